/*
 * Lists navigation address choices, each row showing a name above its address from
 * NavGuideAddressBean. The adapter keeps the caller's list by reference. setGabLst swaps it
 * without redrawing, so the owner must call notifyDataSetChanged for the new entries to appear.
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
import com.beldalin.brivaren.data.model.NavGuideAddressBean;

import java.util.List;

public class NavGuideAdddressAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater inflater;
    private List<NavGuideAddressBean> gabLst;

    public NavGuideAdddressAdapter(Activity act, List<NavGuideAddressBean> gabLst) {
        mActivity = act;
        this.gabLst = gabLst;
    }

    @Override
    public int getCount() {
        return gabLst.size();
    }

    @Override
    public Object getItem(int position) {

        return gabLst.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when none is offered for reuse; reused rows are refilled below.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_nav_guide_address_select, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);

        // Both texts are written on every bind, so a recycled row never shows the previous entry's
        // name or address.
        tvName.setText(gabLst.get(position).getName());
        tvAddress.setText(gabLst.get(position).getAddress());

        return convertView;
    }

    public List<NavGuideAddressBean> getGabLst() {
        return gabLst;
    }

    public void setGabLst(List<NavGuideAddressBean> gabLst) {
        this.gabLst = gabLst;
    }


}
