/*
 * Shows one row per warehouse choice with its name and its area, point and equipment counts,
 * reusing rows through a ViewHolder kept in the view tag. The adapter works directly on the list
 * passed to it, so addNewItem and setSsbLst change what is displayed once the list view is
 * notified.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WarehouseSelBean;

import java.util.List;

public class WarehouseSelectAdapter extends BaseAdapter {
    private List<WarehouseSelBean> ssbLst;
    private Context context;
    public WarehouseSelectAdapter(Context context, List<WarehouseSelBean> ssbLst) {
        this.context = context;
        this.ssbLst =ssbLst;
    }
    @Override
    public int getCount() {
        return ssbLst.size();
    }

    @Override
    public Object getItem(int i) {
        return ssbLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are looked up only when a new row is inflated; recycled rows get them back
        // from the tag.
        if(view==null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_warehouse_select, null);
            holder.warehouseNameTv = view.findViewById(R.id.tv_warehouse_name);
            holder.areaCntTv = view.findViewById(R.id.tv_area_cnt);
            holder.pointCnTv = view.findViewById(R.id.tv_point_cnt);
            holder.equipCntTv = view.findViewById(R.id.tv_equip_cnt);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.warehouseNameTv.setText(ssbLst.get(i).getWarehouseName());
        holder.areaCntTv.setText(ssbLst.get(i).getAreaCnt());
        holder.pointCnTv.setText(ssbLst.get(i).getPointCnt());
        holder.equipCntTv.setText(ssbLst.get(i).getEquipCnt());
        return view;
    }
    class ViewHolder{
        TextView warehouseNameTv,areaCntTv,pointCnTv,equipCntTv;
    }

    public List<WarehouseSelBean> getSsbLst() {
        return ssbLst;
    }

    public void setSsbLst(List<WarehouseSelBean> ssbLst) {
        this.ssbLst = ssbLst;
    }

    /**
     * Appends to the held list, which is the same object the caller passed in or set, and does not
     * notify the list view itself.
     */
    public void addNewItem(WarehouseSelBean warehouseSelBean) {
        this.ssbLst.add(warehouseSelBean);
    }
}
