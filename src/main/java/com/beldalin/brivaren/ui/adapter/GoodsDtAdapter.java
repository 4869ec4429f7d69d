/*
 * Read-only list adapter that shows one row per GoodsOdBean in item_store_sgoods: the order
 * number, goods name, weight text and a count summary. Rows carry no listeners, so the adapter
 * only renders items and exposes its list.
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
import com.beldalin.brivaren.data.model.GoodsOdBean;

import java.util.List;

public class GoodsDtAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GoodsOdBean> gbLst;
    private LayoutInflater inflater;

    public GoodsDtAdapter(Activity activity,List<GoodsOdBean> lst){
        mActivity = activity;
        gbLst = lst;
    }


    @Override
    public int getCount() {
        return gbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_store_sgoods, null);
        }
        TextView tvGoodsNoView = (TextView) convertView.findViewById(R.id.tv_goodsNo);
        TextView tvGoodsNameView = (TextView) convertView.findViewById(R.id.tv_goodsName);
        TextView tvGoodsWeightView = (TextView) convertView.findViewById(R.id.tv_goodsWeight);
        TextView tvGoodsNumsView = (TextView) convertView.findViewById(R.id.tv_goodsNums);
        tvGoodsNoView.setText(gbLst.get(position).getOrderNo());
        tvGoodsNameView.setText(gbLst.get(position).getGoodsName());
        // Weight is shown exactly as returned, with no unit added.
        tvGoodsWeightView.setText(gbLst.get(position).getWeight());
        // The count becomes a summary phrase: 3 shows as "等3个货物".
        tvGoodsNumsView.setText("等"+gbLst.get(position).getNums()+"个货物");
        return convertView;
    }

    public List<GoodsOdBean> getGbLst() {
        return gbLst;
    }

    /**
     * Swaps the list reference without refreshing; call notifyDataSetChanged afterwards.
     */
    public void setGbLst(List<GoodsOdBean> gbLst) {
        this.gbLst = gbLst;
    }
}
