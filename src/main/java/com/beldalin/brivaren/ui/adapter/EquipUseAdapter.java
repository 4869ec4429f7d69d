/*
 * Fills a list with EquipUseBean entries drawn as a timeline: each row shows time, type and
 * remark. Connector views above and below each row are shown or hidden by the row's place in the
 * list, and convertView is reused when given.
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
import com.beldalin.brivaren.data.model.EquipUseBean;

import java.util.List;

public class EquipUseAdapter extends BaseAdapter {

    /**
     * Obtained from the activity the first time a row must be inflated.
     */
    private LayoutInflater inflater;
    private List<EquipUseBean> eubLst;
    private Activity mActivity;

    public EquipUseAdapter(Activity activity, List<EquipUseBean> eubLst){
        this.mActivity = activity;
        this.eubLst = eubLst;
    }

    @Override
    public int getCount() {
        return eubLst.size();
    }

    @Override
    public Object getItem(int position) {
        return eubLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // No holder is kept in a tag, so the five child views are looked up by id on every call,
        // reused rows included.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_equip_detail_use, null);
        }

        TextView topTv = (TextView) convertView.findViewById(R.id.tv_line_top);
        TextView bottomTv = (TextView) convertView.findViewById(R.id.tv_line_bottom);


        TextView timeTv = (TextView) convertView.findViewById(R.id.tv_time);
        TextView typeTv = (TextView) convertView.findViewById(R.id.tv_type);
        TextView remarkTv = (TextView) convertView.findViewById(R.id.tv_remark);

        timeTv.setText(eubLst.get(position).getTime());
        typeTv.setText(eubLst.get(position).getType());
        remarkTv.setText(eubLst.get(position).getRemark());

        // timeline connectors: hide the top one on the first item, the bottom one on the last
        if (position == 0) {
            topTv.setVisibility(View.INVISIBLE);
            // A single-item list is both first and last: with getCount() == 1, position 0 equals
            // getCount() - 1, so both connectors are hidden.
            bottomTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == getCount() - 1) {
            // Every branch sets both connectors, because a recycled row may still carry the
            // visibility of its previous position; middle rows show both.
            topTv.setVisibility(View.VISIBLE);
            bottomTv.setVisibility(View.INVISIBLE);
        } else {
            topTv.setVisibility(View.VISIBLE);
            bottomTv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
