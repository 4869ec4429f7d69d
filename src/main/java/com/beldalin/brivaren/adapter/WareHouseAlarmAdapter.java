/*
 * Lists warehouse alarm records, filling seven text views per row from the bean at that position:
 * area, alarm status, warehouse, alarm type, time and remark. A row is inflated only when the list
 * view offers no recycled view. Its text views are looked up again on each bind because nothing is
 * cached in a tag. The list passed to the constructor is kept by reference and grown in place by
 * addNewItem.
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
import com.beldalin.brivaren.data.model.WareHouseAlarmBean;
import java.util.List;

/**
 * 仓库报警adapter
 */
public class WareHouseAlarmAdapter extends BaseAdapter {
    private List<WareHouseAlarmBean> whLst;
    private Activity mActivity;
    private LayoutInflater inflater;
    public WareHouseAlarmAdapter(Activity mActivity, List<WareHouseAlarmBean> whLst){
        this.mActivity=mActivity;
        this.whLst=whLst;
    }
    @Override
    public int getCount() {
        return whLst.size();
    }
    @Override
    public Object getItem(int position) {
        return whLst.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if another item is inserted
        // ahead of it.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.ware_house_alarm_lst_item, null);
        }
        // Every text view is rewritten on each bind, which keeps a recycled row from showing the
        // previous alarm's text.
        TextView areaName = (TextView) convertView.findViewById(R.id.tv_area_name);
        TextView alarmsts = (TextView) convertView.findViewById(R.id.tv_alarm_status);
        TextView hNameTv  = (TextView) convertView.findViewById(R.id.tv_hname);
        TextView aNameTv  = (TextView) convertView.findViewById(R.id.tv_aname);
        TextView atypeTv  = (TextView) convertView.findViewById(R.id.tv_alarmtype);
        TextView atimeTv  = (TextView) convertView.findViewById(R.id.tv_alarmtime);
        TextView aRemarkTv= (TextView) convertView.findViewById(R.id.tv_alarmremark);
        areaName.setText(whLst.get(position).getAreaName());
        alarmsts.setText(whLst.get(position).getAlarmStatus());
        hNameTv.setText(whLst.get(position).getWarehouseName());
        aNameTv.setText(whLst.get(position).getAreaName());
        atypeTv.setText(whLst.get(position).getAlarmType());
        atimeTv.setText(whLst.get(position).getAlarmTime());
        aRemarkTv.setText(whLst.get(position).getAlarmRemark());
        
        return convertView;
    }

    public void addNewItem(WareHouseAlarmBean wareHouseBean){
        // Appends in place, so getCount grows at once, but the list view redraws only after
        // notifyDataSetChanged.
        whLst.add(wareHouseBean);
    }
}
