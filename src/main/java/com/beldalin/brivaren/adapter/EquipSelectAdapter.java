/*
 * Shows a list of EquipBean entries as rows with a name, a type name and a code, reading straight
 * from the list given to the constructor or set later. getView reuses a recycled row when one is
 * passed in and inflates the item layout otherwise. It then fills every field again, so nothing
 * from an earlier binding survives. The list is held by reference, so changes made through
 * addNewItem or by the caller appear only after the adapter is told its data changed.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.EquipBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * Depicted：选择设备适配器
 */

public class EquipSelectAdapter extends BaseAdapter {
    /**
     * Used only in getView, to get the LayoutInflater system service.
     */
    private Activity mActivity;
    private List<EquipBean> bbLst;
    private LayoutInflater inflater;

    /**
     * Keeps the given list itself, not a copy; it must be non-null because getCount reads its
     * size.
     */
    public EquipSelectAdapter(Activity mActivity, List<EquipBean> bbLst){
        this.mActivity = mActivity;
        this.bbLst = bbLst;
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
        // The row id is just the position, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        View rowView = view;

        if (view == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.equip_select_item, null);
        }

        LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.lay_name);
        TextView equipName = (TextView) rowView.findViewById(R.id.tv_equipName);
        TextView equipType = (TextView) rowView.findViewById(R.id.tv_equipTypeName);
        TextView equipCode = (TextView) rowView.findViewById(R.id.tv_equipCode);

        String name = bbLst.get(i).getEquipName();
        equipName.setText(name);
        equipType.setText(bbLst.get(i).getEquipTypeName());
        equipCode.setText(bbLst.get(i).getEquipCode());

        // The name row is collapsed when StringUtils.isNull(name) is true, so a missing name takes
        // no space while the type and code still show; both branches are set because the row may
        // be recycled.
        if (!StringUtils.isNull(name)){
            layout.setVisibility(View.VISIBLE);
        }else {
            layout.setVisibility(View.GONE);
        }

        return rowView;
    }

    public List<EquipBean> getBbLst() {
        return bbLst;
    }

    public void setBbLst(List<EquipBean> bbLst) {
        this.bbLst = bbLst;
    }

    /**
     * 追加一项数据
     * @param equipBean
     */
    public void addNewItem(EquipBean equipBean){
        // Appends to the same list the adapter reads, so the new row appears only after
        // notifyDataSetChanged is called.
        bbLst.add(equipBean);

    }
}
