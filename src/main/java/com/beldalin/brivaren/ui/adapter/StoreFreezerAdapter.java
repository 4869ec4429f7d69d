/*
 * Lists StoreDetailFreezerBean entries, each row showing a freezer name, a point count, a
 * bound-equipment count, an optional remark and a nested list of point equipment. getView recycles
 * the row through the ViewHolder tag and rebinds every field from the bean at that position. The
 * nested list gets a new PointEquipAdapter per bind, which receives the row position together with
 * the FreezerPointEquipCallBack handed to this adapter's constructor. setSdfbLst swaps the backing
 * list that getCount and getView read.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreDetailFreezerBean;
import com.beldalin.brivaren.listener.FreezerPointEquipCallBack;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

/**
 * 专柜柜 适配器
 */

public class StoreFreezerAdapter extends BaseAdapter {

    private Context context;
    private List<StoreDetailFreezerBean> sdfbLst;
    /**
     * Passed on unchanged to each nested PointEquipAdapter.
     */
    private FreezerPointEquipCallBack freezerPointEquipCallBack;

    public StoreFreezerAdapter(Context context,List<StoreDetailFreezerBean> sdfbLst,FreezerPointEquipCallBack freezerPointEquipCallBack) {
        this.context = context;
        this.sdfbLst = sdfbLst;
        this.freezerPointEquipCallBack = freezerPointEquipCallBack;
    }

    @Override
    public int getCount() {
        return sdfbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return sdfbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // With no recycled view a new row is inflated and its views are cached in the tag; a
        // recycled view is reused as is and only its holder is fetched.
        if(view==null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_store_detail_freezer, null);
            holder.freezerNameTv = view.findViewById(R.id.tv_freezer_name);
            holder.pointCntTv = view.findViewById(R.id.tv_point_cnt);
            holder.equipCntTv = view.findViewById(R.id.tv_equip_cnt);
            holder.freezerRemarkTv = view.findViewById(R.id.tv_freezer_remark);
            holder.pointEquipLstView = view.findViewById(R.id.lst_point_equip);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        holder.freezerNameTv.setText(sdfbLst.get(position).getFreezerName());
        // Counts are wrapped in String.valueOf because setText with a bare int would be taken as a
        // string resource id.
        holder.pointCntTv.setText(String.valueOf(sdfbLst.get(position).getPointCnt()));
        holder.equipCntTv.setText(String.valueOf(sdfbLst.get(position).getBindEquipCnt()));
        String freezerRemark = sdfbLst.get(position).getFreezerRemark();
        holder.freezerRemarkTv.setText(freezerRemark);
        // Visibility is set in both branches, so a recycled row that hid an earlier empty remark
        // shows this one, and the reverse.
        if(StringUtils.isNull(freezerRemark))
            holder.freezerRemarkTv.setVisibility(View.GONE);
        else
            holder.freezerRemarkTv.setVisibility(View.VISIBLE);
        holder.pointEquipLstView.setAdapter(new PointEquipAdapter(context,sdfbLst.get(position).getPbbLst(),position,freezerPointEquipCallBack));

        return view;
    }

    public List<StoreDetailFreezerBean> getSdfbLst() {
        return sdfbLst;
    }

    /**
     * Replaces the list reference only; call notifyDataSetChanged afterwards for the ListView to
     * redraw.
     */
    public void setSdfbLst(List<StoreDetailFreezerBean> sdfbLst) {
        this.sdfbLst = sdfbLst;
    }

    class ViewHolder{
        TextView freezerNameTv;//专区名
        TextView pointCntTv;//探头数
        TextView equipCntTv;//设备数
        TextView freezerRemarkTv;//专区备注信息
        MyListView pointEquipLstView;
    }
}
