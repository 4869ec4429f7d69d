/*
 * Lists the freezers of a store. Each row shows the freezer's name, monitoring point count, bound
 * equipment count and an optional remark, plus a nested MyListView whose rows come from
 * PointEquipAdapter. The FreezerPointEquipCallBack given to the constructor is passed unchanged to
 * every nested adapter, together with the parent row's position. setSdfbLst swaps the list that
 * getCount, getItem and getView read.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreDetailFreezerBean;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 库房列表适配器
 */
public class StoreFreezerAdapter extends BaseAdapter {
    private Context context;
    // 库房列表
    private List<StoreDetailFreezerBean> sdfbLst;
    private FreezerPointEquipCallBack freezerPointEquipCallBack;

    public StoreFreezerAdapter(Context context, List<StoreDetailFreezerBean> dataList, FreezerPointEquipCallBack freezerPointEquipCallBack) {
        this.context = context;
        this.sdfbLst = dataList;
        this.freezerPointEquipCallBack = freezerPointEquipCallBack;
    }

    @Override
    public int getCount() {
        return sdfbLst.size();
    }

    @Override
    public Object getItem(int i) {
        return sdfbLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        StoreFreezerAdapter.ViewHolder holder;

        // A recycled row keeps its ViewHolder in the tag, so the five views are looked up only
        // when the row is first inflated.
        if (convertView == null) {
            holder=new StoreFreezerAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.activity_store_detail_freezer_item, null);
            holder.freezerNameTv = (TextView) convertView.findViewById(R.id.tv_freezer_name);
            holder.pointCntTv =  (TextView) convertView.findViewById(R.id.tv_point_cnt);
            holder.equipCntTv =  (TextView) convertView.findViewById(R.id.tv_equip_cnt);
            holder.freezerRemarkTv =  (TextView) convertView.findViewById(R.id.tv_freezer_remark);
            holder.pointEquipLstView = (MyListView) convertView.findViewById(R.id.lst_point_equip);
            convertView.setTag(holder);
        } else {
            holder = (StoreFreezerAdapter.ViewHolder) convertView.getTag();
        }
        holder.freezerNameTv.setText(sdfbLst.get(position).getFreezerName());
        // Counts go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        holder.pointCntTv.setText(String.valueOf(sdfbLst.get(position).getPointCnt()));
        holder.equipCntTv.setText(String.valueOf(sdfbLst.get(position).getBindEquipCnt()));
        String freezerRemark = sdfbLst.get(position).getFreezerRemark();
        holder.freezerRemarkTv.setText(freezerRemark);
        // The remark view is hidden when StringUtils.isNull returns true for it and shown
        // otherwise, so a recycled row does not stay hidden.
        if (StringUtils.isNull(freezerRemark)) {
            holder.freezerRemarkTv.setVisibility(View.GONE);
        } else {
            holder.freezerRemarkTv.setVisibility(View.VISIBLE);
        }
        // A new PointEquipAdapter is built on each bind from this freezer's point list; it gets
        // the row index and the shared callback.
        holder.pointEquipLstView
                .setAdapter(new PointEquipAdapter(context, sdfbLst.get(position).getPbbLst(), position, freezerPointEquipCallBack));
        return convertView;
    }

    class ViewHolder{
        // 冷库名称
        private TextView freezerNameTv;
        // 监测点数
        private TextView pointCntTv;
        // 绑定设备数
        private TextView equipCntTv;
        // 冷库备注
        private TextView freezerRemarkTv;
        // 监测点和设备列表
        private MyListView pointEquipLstView;
    }

    public List<StoreDetailFreezerBean> getSdfbLst() {
        return sdfbLst;
    }

    /**
     * Replaces the list reference only. The view refreshes once the adapter's data-change
     * notification runs.
     */
    public void setSdfbLst(List<StoreDetailFreezerBean> sdfbLst) {
        this.sdfbLst = sdfbLst;
    }
}
