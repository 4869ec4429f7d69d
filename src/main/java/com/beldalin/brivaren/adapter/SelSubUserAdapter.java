/*
 * Shows a list of SelSubUserBean rows, each with a checkbox, user name and org name, and keeps the
 * selection in each bean's checked flag. A row tap or a checkbox change updates that flag.
 * notifyDataSetChanged then redraws the list, and the MultAreaPointsAapterCall's refreshSelectCnt
 * lets the owner refresh its count.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelSubUserBean;
import java.util.List;

public class SelSubUserAdapter extends BaseAdapter {

	private Context context;
	private List<SelSubUserBean> subLst;
	/**
	 * Called without a null check after every flag change, so it must be non-null before any row
	 * is tapped.
	 */
	private MultAreaPointsAapterCall adapterCall;
	
	public SelSubUserAdapter(Context context,
			List<SelSubUserBean> subLst, MultAreaPointsAapterCall adapterCall) {
		super();
		this.context = context;
		this.subLst = subLst;
		this.adapterCall = adapterCall;
	}

	@Override
	public int getCount() {
		return subLst.size();
	}

	@Override
	public Object getItem(final int position) {
		return subLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// 重用视图
		final View view;

		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.activity_select_sub_user_item, null);
			holder.itemLay = (LinearLayout) view.findViewById(R.id.lay_item);
			holder.subUserChk = (CheckBox) view.findViewById(R.id.chk_sub_user);
			holder.userNameTv = (TextView) view.findViewById(R.id.tv_username);
			holder.orgnameTv = (TextView) view.findViewById(R.id.tv_orgname);
			view.setTag(holder);
		} else {
			// 复用
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		// 先移除旧监听，避免复用时回写到上一个位置的数据
		holder.subUserChk.setOnCheckedChangeListener(null);
		// Set from the bean on every bind, since a recycled row still shows the state of the
		// position it displayed before.
		holder.subUserChk.setChecked(subLst.get(position).isChecked());
		holder.userNameTv.setText(subLst.get(position).getSubUserName());
		holder.orgnameTv.setText(subLst.get(position).getOrgname());
		
		holder.itemLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles the flag, e.g. false becomes true; the redraw then sets the checkbox
				// while its listener is detached, so the checkbox callback does not also run for
				// this tap.
				boolean isChecked = subLst.get(position).isChecked();
				subLst.get(position).setChecked(!isChecked);
				notifyDataSetChanged();
				adapterCall.refreshSelectCnt();
			}
		});
		
		// Attached after setChecked, so it reacts only to user changes; rebinding it on every call
		// keeps it writing to the position the row now shows.
		holder.subUserChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				subLst.get(position).setChecked(isChecked);
				notifyDataSetChanged();
				adapterCall.refreshSelectCnt();
			}
		});

		return view;
	}

	public List<SelSubUserBean> getSubLst() {
		return subLst;
	}

	/**
	 * Swaps the list without redrawing, so notifyDataSetChanged must follow.
	 */
	public void setSubLst(List<SelSubUserBean> subLst) {
		this.subLst = subLst;
	}


	public class ViewHolder {
		LinearLayout itemLay;
		CheckBox subUserChk;
		TextView userNameTv;
		TextView orgnameTv;
	}

}
