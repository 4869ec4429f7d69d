/*
 * Supplies list rows for StoreSelBean entries, each showing a store name and three counts from the
 * bean. getView inflates item_store_select only for new rows and caches the four TextViews in a
 * ViewHolder kept as the view's tag. The list is held by reference, and none of its mutators
 * notifies the attached view.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreSelBean;

import java.util.List;

public class StoreSelectAdapter extends BaseAdapter{

    private Context                 context;

    private List<StoreSelBean>      ssbLst;

    public StoreSelectAdapter(Context context, List<StoreSelBean> ssbLst) {
        this.context = context;
        this.ssbLst = ssbLst;
    }

    @Override
    public int getCount() {
        return ssbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return ssbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so a bean's id shifts whenever items are inserted ahead of it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TextView storeNameTv,freezerCntTv,pointCnTv,equipCntTv;
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row to reuse, so one is inflated and given a
        // holder; otherwise the holder set here is read back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_store_select, null);
            storeNameTv = (TextView) view.findViewById(R.id.tv_store_name);
            freezerCntTv = (TextView) view.findViewById(R.id.tv_freezer_cnt);
            pointCnTv = (TextView) view.findViewById(R.id.tv_point_cnt);
            equipCntTv = (TextView) view.findViewById(R.id.tv_equip_cnt);
            viewHolder.storeNameTv = storeNameTv;
            viewHolder.freezerCntTv = freezerCntTv;
            viewHolder.pointCnTv = pointCnTv;
            viewHolder.equipCntTv = equipCntTv;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            storeNameTv = viewHolder.storeNameTv;
            freezerCntTv = viewHolder.freezerCntTv;
            pointCnTv = viewHolder.pointCnTv;
            equipCntTv = viewHolder.equipCntTv;
        }
        // These run on both branches, so a recycled row always shows this position's values rather
        // than those of the row it last displayed.
        storeNameTv.setText(ssbLst.get(position).getStoreName());
        freezerCntTv.setText(ssbLst.get(position).getFreezerCnt());
        pointCnTv.setText(ssbLst.get(position).getPointCnt());
        equipCntTv.setText(ssbLst.get(position).getEquipCnt());
        return view;
    }

    class ViewHolder {
        TextView storeNameTv,freezerCntTv,pointCnTv,equipCntTv;
    }

    public List<StoreSelBean> getSsbLst() {
        return ssbLst;
    }

    public void setSsbLst(List<StoreSelBean> ssbLst) {
        this.ssbLst = ssbLst;
    }

    /**
     * Appends to the shared list without notifyDataSetChanged, so the new row appears only once
     * the adapter is next notified.
     */
    public void addNewItem(StoreSelBean bean) {
        ssbLst.add(bean);
    }

}
