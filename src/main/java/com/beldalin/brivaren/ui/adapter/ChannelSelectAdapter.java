/*
 * Shows channel checkboxes for VedioModel items and tracks selection in two places. Each model's
 * select flag drives what the checkbox shows. A SparseBooleanArray keyed by position is passed to
 * a CheckedAllListener after every user toggle. The array is static and shared by all instances,
 * and each new adapter replaces it and sets every item to false.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.VedioModel;
import com.beldalin.brivaren.listener.CheckedAllListener;

import java.util.ArrayList;

public class ChannelSelectAdapter extends BaseAdapter {
    private ArrayList<VedioModel> mListData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One array for the whole class; the latest constructor or setSelectedArray call decides which
     * array every instance reads and writes.
     */
    private static SparseBooleanArray selectedArray;
    private CheckedAllListener checkedAllListener;

    /**
     * Writes the value for indices 0 to size minus 1 but leaves the models' select flags alone, so
     * the checkboxes keep showing the models' state until those flags change too.
     */
    public void initData(boolean orderFlag) {
        for (int i = 0; i < mListData.size(); i++) {
            getSelectedArray().put(i, orderFlag);
        }
    }

    public static SparseBooleanArray getSelectedArray() {
        return selectedArray;
    }

    public static void setSelectedArray(SparseBooleanArray selectedArray) {
        ChannelSelectAdapter.selectedArray = selectedArray;
    }

    public ChannelSelectAdapter(Context c, ArrayList<VedioModel> orders_temp, CheckedAllListener checkedAllListener) {
        this.mContext = c;
        this.mListData = orders_temp;
        mInflater = LayoutInflater.from(mContext);
        this.checkedAllListener = checkedAllListener;
        Log.d("msg", "订单大小====" + mListData.size());
        // Must exist before initData, which writes into it through getSelectedArray.
        selectedArray = new SparseBooleanArray();
        initData(false);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public VedioModel getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelSelectAdapter.Holder holder;
        if (convertView == null) {
            holder = new ChannelSelectAdapter.Holder();
            convertView = mInflater.inflate(R.layout.item_vedio_select, null);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_item_vedio);
            holder.iv = (CheckBox) convertView.findViewById(R.id.iv_item_vedio_select);
            convertView.setTag(holder);
        } else {
            holder = (ChannelSelectAdapter.Holder) convertView.getTag();
        }
        processItemData(position, holder);
        return convertView;

    }

    public class Holder {
        RelativeLayout rl;
        CheckBox iv;
    }


    /**
     * 处理item的点击方法
     *
     * @param position
     * @param holder
     */
    private void processItemData(final int position, final ChannelSelectAdapter.Holder holder) {
        // The row's tag holds its position for any code that reads it from the row view.
        holder.rl.setTag(position);
        holder.iv.setText(mListData.get(position).getName());
        //多选框的展示
        holder.iv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is attached before the setChecked call below, and that call fires
                // it when it changes the state. Since only a pressed button passes, binding never
                // rewrites the selection or calls CheckAll.
                if (buttonView.isPressed()) {//点击时才监听，主要解决刷新问题
                    selectedArray.put(position, isChecked);
                    mListData.get(position).setSelect(isChecked);
                    //根据选择结果控制全部车辆多选框展示
                    checkedAllListener.CheckAll(selectedArray, position);
                }
            }
        });
        //多选框是否勾选
        holder.iv.setChecked(mListData.get(position).isSelect());
    }

    public ArrayList<VedioModel> getList() {
        return mListData;
    }

    /**
     * Swaps only the list; the selection array keeps its old size and values, and nothing is
     * redrawn here.
     */
    public void setList(ArrayList<VedioModel> mListData) {
        this.mListData = mListData;
    }


}
