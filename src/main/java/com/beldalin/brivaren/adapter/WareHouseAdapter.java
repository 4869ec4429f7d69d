/*
 * Shows warehouses in a list view, each row giving a bean's warehouse name and code. getView
 * inflates the row layout only when no recycled view is offered, and looks up both text views on
 * every call because no holder is cached. The bean list is shared by reference, so addNewItem and
 * setWhbLst change what the next getCount and getView read.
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
import com.beldalin.brivaren.data.model.WareHouseBean;
import java.util.List;

/**
 * 仓库adapter
 */
public class WareHouseAdapter extends BaseAdapter {
    private List<WareHouseBean> whbLst;
    private Activity mActivity;
    private LayoutInflater inflater;
    public WareHouseAdapter(Activity mActivity,List<WareHouseBean> whbLst){
        this.mActivity=mActivity;
        this.whbLst=whbLst;
    }
    @Override
    public int getCount() {
        return whbLst.size();
    }
    @Override
    public Object getItem(int position) {
        return whbLst.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater is fetched from the activity on the first row that needs inflating and
            // kept in the field.
            inflater = (LayoutInflater) mActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.activity_warehouse_select_lst_item, null);
        }
        TextView warehouseNameTv =(TextView)convertView.findViewById(R.id.tv_warehouse_name);
        TextView warehouseCodeTv =(TextView)convertView.findViewById(R.id.tv_warehouse_code);
        // Both texts are rewritten on every bind, so a recycled row never shows the previous
        // warehouse.
        warehouseCodeTv.setText(whbLst.get(position).getWarehouseCode());
        warehouseNameTv.setText(whbLst.get(position).getWarehouseName());
        return convertView;
    }
    public List<WareHouseBean> getWhbLst() {
        return whbLst;
    }
    public void setWhbLst(List<WareHouseBean> whbLst) {
        this.whbLst = whbLst;
    }
    public void addNewItem(WareHouseBean wareHouseBean){
        // No notification is sent here; call notifyDataSetChanged so the list view shows the new
        // warehouse.
        whbLst.add(wareHouseBean);
    }
}
