/*
 * Shows a checkable list of tag beans, each row with an equipment code and id, and keeps each
 * bean's checked flag in step with its row's check box. The box itself is made unclickable, so a
 * tap anywhere on the row flips the bean's flag and the box. The box's change listener then stores
 * the flag again and asks the optional AdapterCallBack to recount. Because the selection lives in
 * the beans, callers read it back through getTbLst.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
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
import com.beldalin.brivaren.data.model.TagSelBean;
import java.util.List;

public class TagSelectAdapter extends BaseAdapter{
	private Activity mActivity; 
	private List<TagSelBean> tbLst;
	private LayoutInflater inflater;  
	/**
	 * Optional; while null, check changes still update the beans but no recount is requested.
	 */
	private AdapterCallBack adapterCallBack;
	
    public TagSelectAdapter(Activity mActivity,List<TagSelBean> tbLst) {  
    	this.mActivity = mActivity;
    	this.tbLst = tbLst;
    }  
    
    public AdapterCallBack getAdapterCallBack() {
		return adapterCallBack;
	}

	public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
		this.adapterCallBack = adapterCallBack;
	}

	@Override
	public int getCount() {
		return tbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (null == view) {  
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = inflater.inflate(R.layout.sel_tags_lst_item, null);  
        }  
        
        LinearLayout tagLay = (LinearLayout) view.findViewById(R.id.lay_tag_item);
        TextView equipCodeTv = (TextView) view.findViewById(R.id.tv_tag_equipcode);
        TextView equipIdTv = (TextView) view.findViewById(R.id.tv_tag_equipid);
        final CheckBox selTagChk = (CheckBox) view.findViewById(R.id.chk_select_tag);
        equipCodeTv.setText(tbLst.get(position).getTagEquipCode());
        equipIdTv.setText(tbLst.get(position).getTagEquipId());
        
        // A new listener is attached on every bind, before the state is set below, so on a
        // recycled row it writes to this position's bean and not to the one the row showed before.
        selTagChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int pos = position;
				tbLst.get(pos).setChecked(isChecked);
				// The box already holds this value, so this call does not fire the listener a
				// second time.
				selTagChk.setChecked(isChecked);
				if(adapterCallBack!=null) {
					adapterCallBack.setSelCnt();
				}
			}
			
		});
        // Because the listener is already attached, this fires it whenever a recycled box's state
        // differs from the bean, which stores the same value and calls the callback.
        selTagChk.setChecked(tbLst.get(position).isChecked());
        // the whole row toggles the check box
        selTagChk.setClickable(false);
        tagLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: for an unchecked bean, the tap sets the bean to true and checks the
				// box; the box change runs the listener, which stores true again and calls
				// setSelCnt.
				if(tbLst.get(position).isChecked()) {
					tbLst.get(position).setChecked(false);
					selTagChk.setChecked(false);
				}else {
					tbLst.get(position).setChecked(true);
					selTagChk.setChecked(true);
				}
			}
		});
        
        return view;  
	}
	
	/**
	 * Appends without notifying; the caller must refresh the list view.
	 */
	public void addNewItem(TagSelBean tsb){
		tbLst.add(tsb);
	}

	public List<TagSelBean> getTbLst() {
		return tbLst;
	}

	/**
	 * Replaces the list the adapter reads; the caller must refresh the list view afterwards.
	 */
	public void setTbLst(List<TagSelBean> tbLst) {
		this.tbLst = tbLst;
	}
}
