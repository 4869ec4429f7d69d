/*
 * Shows a list of service areas as rows of name and address, reading each row straight from a
 * caller-supplied list that the adapter holds by reference. A single flag decides whether the
 * address line is shown, and getView reads it on every bind. Changes made through setAddressShow,
 * setLabLst or addNewItem appear only after the list view redraws, which none of these methods
 * triggers.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.LogisticsAreaBean;

import java.util.List;

public class LogisticsAreaAdapter extends BaseAdapter {

    /**
     * Defaults to true and is read in getView for every row.
     */
    private boolean isAddressShow=true;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<LogisticsAreaBean> labLst;  //服务网点名录

    public LogisticsAreaAdapter(Activity act, List<LogisticsAreaBean> labList) {
        mActivity = act;
        this.labLst = labList;
    }

    public boolean isAddressShow() {
        return isAddressShow;
    }

    public void setAddressShow(boolean addressShow) {
        this.isAddressShow = addressShow;
    }

    @Override
    public int getCount() {
        return labLst.size();
    }

    @Override
    public Object getItem(int position) {

        return labLst.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so only a null convertView needs a fresh inflate; the inflater is
        // fetched from the activity at that point.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_logistics_area, null);
        }

        TextView areaName = (TextView) convertView.findViewById(R.id.tv_area_name);
        TextView areaAddress = (TextView) convertView.findViewById(R.id.tv_area_address);

        areaName.setText(labLst.get(position).getAreaName());
        areaAddress.setText(labLst.get(position).getAreaAddress());
        // Visibility is set in both branches because a recycled row may still carry the state from
        // its previous use.
        if (isAddressShow){
            areaAddress.setVisibility(View.VISIBLE);
        }else{
            areaAddress.setVisibility(View.GONE);
        }
        return convertView;
    }

    public List<LogisticsAreaBean> getLabLst() {
        return labLst;
    }

    public void setLabLst(List<LogisticsAreaBean> labLst) {
        this.labLst = labLst;
    }

    /**
     * Adds to the same list the caller passed in, since the adapter keeps that reference rather
     * than a copy.
     */
    public void addNewItem(LogisticsAreaBean lab) {
        labLst.add(lab);
    }
}
