/*
 * Binds a list of reminder rules to list rows and writes the user's edits straight back into those
 * same bean objects. Each row shows a day count with minus and plus buttons, a mileage field for
 * type 3 only, a driver-notify toggle and the chosen sub-user and link-man names. Tapping either
 * names field first copies the typed day count and mileage into the row's bean, then hands the
 * bean to the callback. Deleting a row shrinks the list before the callback is told. The hasEdit
 * flag is read on every bind to enable or disable all of a row's controls.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.AddRemindItemBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class AddRemindItemAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so removals, additions and field edits made here change the caller's list
	 * too.
	 */
	private List<AddRemindItemBean> ribLst;
	private Context context;
	/**
	 * Starts true. A change made through setHasEdit reaches rows only when they are next bound,
	 * for example after notifyDataSetChanged.
	 */
	private boolean hasEdit = true;
	/**
	 * Any value other than 1, 2 or 3 leaves the day label empty and the mileage panel hidden.
	 */
	private int remindType;   //1 证件，2 保险，3保养
	
	/**
	 * Receives row removals and the two names-field taps. It is called without a null check, so
	 * one must be supplied.
	 */
	private AdapterAddRemindCallBack remindCallBack;
	
	public AddRemindItemAdapter(Context context, 
			List<AddRemindItemBean> ribLst,
			int remindType,
			AdapterAddRemindCallBack remindCallBack){
		this.context = context;
		this.ribLst = ribLst;
		this.remindType = remindType;
		this.remindCallBack = remindCallBack;
	}

	public boolean isHasEdit() {
		return hasEdit;
	}

	public void setHasEdit(boolean hasEdit) {
		this.hasEdit = hasEdit;
	}

	@Override
	public int getCount() {
		return ribLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ribLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled row through its ViewHolder tag, then rebinds every value and listener for
	 * this position, because a recycled view still carries the previous row's state and handlers.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder;
		// Child views are looked up only when a row is first inflated; later binds reach them
		// through the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_add_remind_set_item, null);
			
			viewHolder.delImv = (ImageView) convertView.findViewById(R.id.imv_delete);
			viewHolder.remindDayLableTv = (TextView) convertView.findViewById(R.id.tv_remind_day_lable);
			viewHolder.reduceTv = (TextView) convertView.findViewById(R.id.tv_reduce);
			viewHolder.remindDayEt = (EditText) convertView.findViewById(R.id.et_remind_day);
			viewHolder.addTv = (TextView) convertView.findViewById(R.id.tv_add);
			viewHolder.mileageLay = (LinearLayout) convertView.findViewById(R.id.lay_mileage);
			viewHolder.mileageEt = (EditText) convertView.findViewById(R.id.et_mileage);
			viewHolder.notifySubUserIdsTv = (TextView) convertView.findViewById(R.id.tv_subuser_ids);
			viewHolder.notifySubUserNamesTv = (TextView) convertView.findViewById(R.id.tv_notice_subuser);
			viewHolder.notifyLinkManIdsTv = (TextView) convertView.findViewById(R.id.tv_man_ids);
			viewHolder.notifyLinkManNamesTv = (TextView) convertView.findViewById(R.id.tv_notice_man);
			viewHolder.notifyDriverTbtn = (ToggleButton) convertView.findViewById(R.id.tbtn_notify);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		viewHolder.remindDayEt.setText(String.valueOf(ribLst.get(position).getExpireDay()));
		// The new listener is attached before setChecked. The check change below then fires this
		// row's listener, which only writes the same value back, instead of a recycled row's old
		// listener, which would write it into another row's bean.
		viewHolder.notifyDriverTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ribLst.get(position).setNotifyDriver(isChecked?1:0);
			}
		});
		viewHolder.notifyDriverTbtn.setChecked(ribLst.get(position).getNotifyDriver()==1);
		
		// With a single row the delete icon is hidden, so the list cannot be emptied from the
		// screen. INVISIBLE keeps the icon's space in the layout.
		if (getCount()==1) {
			viewHolder.delImv.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.delImv.setVisibility(View.VISIBLE);
		}
		viewHolder.delImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position was captured at bind time. notifyDataSetChanged rebinds the
				// remaining rows so their listeners pick up the shifted indexes, and the callback
				// receives the index of a row that is already gone.
				ribLst.remove(position);
				notifyDataSetChanged();
				remindCallBack.removeItem(position);
			}
		});
		
		
		// Hidden by default on every bind and shown again only for remind type 3.
		viewHolder.mileageLay.setVisibility(View.GONE);
		
		String dayNote = "";
		if (remindType==1) {
			dayNote = "证件到期前";
		} else 
			if (remindType==2) {
				dayNote = "保险到期前";
			} else 
				if (remindType==3) {
					dayNote = "保养到期前";
					viewHolder.mileageLay.setVisibility(View.VISIBLE);
					int mileage = ribLst.get(position).getMileage() ;
					// A mileage of 0 shows as an empty field. An empty field is never written
					// back, so in that case the bean keeps 0.
					if (mileage!=0) {
						viewHolder.mileageEt.setText(String.valueOf(mileage));
					} else {
						viewHolder.mileageEt.setText("");
					}
				}
		
		viewHolder.remindDayLableTv.setText(dayNote);
		// Minus works from the text in the field, not from the bean, and stops at 1. A field
		// reading 5 becomes 4 and the bean's expire day is set to 4, while 1 stays 1. An empty
		// field does nothing.
		viewHolder.reduceTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dayStr = viewHolder.remindDayEt.getText().toString();
				if (!StringUtils.isNull(dayStr)) {
					int dayInt = Integer.valueOf(dayStr);
					if (dayInt==1) {
						return;
					}
					int dd  = dayInt - 1;
					viewHolder.remindDayEt.setText(String.valueOf(dd));
					ribLst.get(position).setExpireDay(dd);
				}
			}
		});
		// Plus has no upper limit: 5 becomes 6 in both the field and the bean.
		viewHolder.addTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dayStr = viewHolder.remindDayEt.getText().toString();
				if (!StringUtils.isNull(dayStr)) {
					int dayInt = Integer.valueOf(dayStr);
					int dd = dayInt + 1;
					viewHolder.remindDayEt.setText(String.valueOf(dd));
					ribLst.get(position).setExpireDay(dd);
				}
			}
		});
		
		viewHolder.notifySubUserIdsTv.setText(ribLst.get(position).getSubUserIds());
		viewHolder.notifySubUserNamesTv.setText(ribLst.get(position).getShowSubUserNames());
		viewHolder.notifyLinkManIdsTv.setText(ribLst.get(position).getLinkManIds());
		viewHolder.notifyLinkManNamesTv.setText(ribLst.get(position).getShowLinkManNames());
		
		// A day count typed without pressing minus or plus reaches the bean only when one of these
		// names fields is tapped.
		viewHolder.notifySubUserNamesTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Syncs the typed day count and mileage into the bean first, so the callback sees
				// what is on screen. Empty fields leave the bean's values unchanged.
				AddRemindItemBean myRIB = ribLst.get(position);
				String expireDay = viewHolder.remindDayEt.getText().toString();
				if (!StringUtils.isNull(expireDay)) {
					myRIB.setExpireDay(Integer.valueOf(expireDay));
				}
				
				String mileage = viewHolder.mileageEt.getText().toString();
				if (!StringUtils.isNull(mileage)) {
					myRIB.setMileage(Integer.valueOf(mileage));
				}
				
				remindCallBack.subUserItemCall(position, myRIB);
			}
		});
		// Same sync as the sub-user tap, after which the bean goes to the link-man callback.
		viewHolder.notifyLinkManNamesTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddRemindItemBean myRIB = ribLst.get(position);
				String expireDay = viewHolder.remindDayEt.getText().toString();
				if (!StringUtils.isNull(expireDay)) {
					myRIB.setExpireDay(Integer.valueOf(expireDay));
				}
				
				String mileage = viewHolder.mileageEt.getText().toString();
				if (!StringUtils.isNull(mileage)) {
					myRIB.setMileage(Integer.valueOf(mileage));
				}
				remindCallBack.linkManItemCall(position, myRIB);
			}
		});
		
		
		// Enabled state is applied on every bind so that recycled rows follow the current hasEdit
		// value.
		viewHolder.delImv.setEnabled(hasEdit);
		viewHolder.reduceTv.setEnabled(hasEdit);
		viewHolder.remindDayEt.setEnabled(hasEdit);
		viewHolder.addTv.setEnabled(hasEdit);
		viewHolder.mileageEt.setEnabled(hasEdit);
		viewHolder.notifySubUserNamesTv.setEnabled(hasEdit);
		viewHolder.notifyLinkManNamesTv.setEnabled(hasEdit);
		viewHolder.notifyDriverTbtn.setEnabled(hasEdit);
		
		return convertView;
	}
	
	/**
	 * Copies the expire day, driver flag, sub-user and link-man lists and link-man notify flag
	 * from updateItem into the existing bean at position, so the list keeps the same object.
	 * Mileage is not copied. The rows are then redrawn.
	 */
	public void updateItemData(int position, AddRemindItemBean updateItem){
		
		ribLst.get(position).setExpireDay(updateItem.getExpireDay());
		ribLst.get(position).setNotifyDriver(updateItem.getNotifyDriver());
		
		ribLst.get(position).setSubUserLst(updateItem.getSubUserLst());
		ribLst.get(position).setLinkManLst(updateItem.getLinkManLst());
		
		ribLst.get(position).setNotifyLinkman(updateItem.getNotifyLinkman());
		notifyDataSetChanged();
	}
	
	public List<AddRemindItemBean> getRibLst() {
		return ribLst;
	}

	/**
	 * Does not refresh the list; the caller must call notifyDataSetChanged for the new row to
	 * appear.
	 */
	public void addNewItem(AddRemindItemBean item){
		ribLst.add(item);
	}
	
	/**
	 * Replaces the backing list without redrawing, so notifyDataSetChanged is needed afterwards.
	 */
	public void setRibLst(List<AddRemindItemBean> ribLst) {
		this.ribLst = ribLst;
	}
	
	/**
	 * Caches a row's child views in the row's tag so getView can skip findViewById on reused rows.
	 */
	class ViewHolder {
		ImageView delImv;
		TextView 
		remindDayLableTv,
		reduceTv,
		addTv,
		notifySubUserIdsTv,
		notifySubUserNamesTv,
		notifyLinkManIdsTv,
		notifyLinkManNamesTv;
		EditText 
		remindDayEt,
		mileageEt;
		ToggleButton notifyDriverTbtn;
		LinearLayout mileageLay;
	}
	
}
