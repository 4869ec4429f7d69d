/*
 * Lists temperature entries for a dialog, showing an area name, a range and a time value from the
 * bean at each position. A row is inflated only when none is offered for reuse, and the three text
 * views are looked up on each bind.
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
import com.beldalin.brivaren.data.model.TemDemDialogBean;
import java.util.List;

public class TemDemDialogAdapter extends BaseAdapter{
	private Activity mActivity; 
	private List<TemDemDialogBean> tddLst;
	/**
	 * Set only when a row has to be inflated.
	 */
	private LayoutInflater inflater;  
	
    public TemDemDialogAdapter(Activity mActivity,List<TemDemDialogBean> tddLst) {  
    	this.mActivity = mActivity;
    	this.tddLst = tddLst;
    }  
	@Override
	public int getCount() {
		return tddLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tddLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {  
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = inflater.inflate(R.layout.dialog_temperature_demande_item, null);  
        }  
        
        TextView areaNameTv = (TextView) view.findViewById(R.id.tv_areaname);
        TextView temRangeTv = (TextView) view.findViewById(R.id.tv_tem_range);
        TextView hTemLimitTv = (TextView) view.findViewById(R.id.tv_h_tem_limit);
        areaNameTv.setText(tddLst.get(position).getAreaname());
        temRangeTv.setText(tddLst.get(position).getRange());
        // The view with id tv_h_tem_limit receives the bean's getTime value.
        hTemLimitTv.setText(tddLst.get(position).getTime());
        return view;
	}
}
