/*
 * Shows system messages as rows with a type name, publish time and content, each read from the
 * message list at the row's position. A row is inflated only when the list view offers none to
 * reuse. No holder is kept, so the three text views are looked up again on every bind. addNewItem
 * appends to the same list the adapter reads.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SysMessageBean;
import java.util.List;

public class SysMesseageAdapter extends BaseAdapter{
	private Activity mActivity; 
	private List<SysMessageBean> sysMsgLst;
	private LayoutInflater inflater;  
	
    public SysMesseageAdapter(Activity mActivity,List<SysMessageBean> sysMsgLst) { 
    	this.mActivity = mActivity;
    	this.sysMsgLst = sysMsgLst;
    }  
	@Override
	public int getCount() {
		return sysMsgLst.size();
	}

	@Override
	public Object getItem(int position) {
		return sysMsgLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {  
            // The inflater is fetched from the activity only when a row must be inflated, then
            // kept in the field.
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            // Inflating with a null parent means the root layout parameters of the item layout are
            // not applied from a parent.
            view = inflater.inflate(R.layout.sys_message_lst_item, null);  
        }  
        
        TextView typeNameTv = (TextView) view.findViewById(R.id.tv_typeName);
        TextView timeTv = (TextView) view.findViewById(R.id.tv_time);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_msg_content);
        typeNameTv.setText(sysMsgLst.get(position).getTypeName());
        timeTv.setText(sysMsgLst.get(position).getPubTime());
        contentTv.setText(sysMsgLst.get(position).getContent());
        
        return view;  
	}
	/**
	 * Appends without notifying; call notifyDataSetChanged afterwards so the new message is drawn.
	 */
	public void addNewItem(SysMessageBean msgBean){
		sysMsgLst.add(msgBean);
	}
}
