/*
 * Shows BaseBean names with checkboxes and keeps each bean's checked flag in step with its box.
 * getSelLst later collects the checked beans in list order. Tapping anywhere on the row toggles
 * the box, which in turn updates the bean through the change listener.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BaseBean;
import java.util.ArrayList;
import java.util.List;

public class CommonChkAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater inflater;
	private List<BaseBean> bbLst;
	
	public CommonChkAdapter(Context mContext,List<BaseBean>list){
		this.mContext=mContext;
		this.bbLst=list;
	}

	@Override
	public int getCount() {
		return bbLst.size();
	}

	@Override
	public Object getItem(int i) {
		return bbLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.dialog_commen_chk_item, null);
		}
		final LinearLayout layItem=(LinearLayout)view.findViewById(R.id.lay_item);
		CheckBox selChk=(CheckBox)view.findViewById(R.id.chk_sel);
		TextView tvName=(TextView)view.findViewById(R.id.tv_name);
		tvName.setText(bbLst.get(position).getName());
		final CheckBox testChk=selChk;
		// The listener for this position is installed before the setChecked call below. Restoring
		// a recycled row's state therefore writes the bean's own value back to it, instead of
		// firing the old listener into the bean the row showed before.
		selChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bbLst.get(position).setChecked(isChecked);
				testChk.setChecked(isChecked);
			}
		});
		layItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling through setChecked fires the change listener above, which records the
				// new state in the bean.
				if(testChk.isChecked()){
					testChk.setChecked(false);
				}else{
					testChk.setChecked(true);
				}
			}
		});
		
		selChk.setChecked(bbLst.get(position).isChecked());
		return view;
	}

	public List<BaseBean> getBbLst() {
		return bbLst;
	}

	public void setBbLst(List<BaseBean> bbLst) {
		this.bbLst = bbLst;
	}
	/**
	 * Builds a new list holding the checked beans in their original order; it is empty when none
	 * are checked.
	 */
	public List<BaseBean> getSelLst(){
		List<BaseBean> selLst=new ArrayList<BaseBean>();
		for(int i=0;i<bbLst.size();i++){
			if(bbLst.get(i).isChecked()){
				selLst.add(bbLst.get(i));
			}
		}
		return selLst;
	}
	
}
