/*
 * Lists vehicles, each row holding the vehicle number and an embedded list of that vehicle's
 * maintenance items. getView creates a new TakecareItemAdapter from the vehicle's item list on
 * every bind and forwards that adapter's item clicks, by keepNo, to this adapter's own listener.
 * The data is replaced through setNewList or extended through setMoreList.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakecareManagerBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class TakecareManagerAdapter extends BaseAdapter {
    private final Context context;
    private List<TakecareManagerBean.ResultBean.DataBean> list;
    private onItemViewClickListener listener;

    public TakecareManagerAdapter(Context context, List<TakecareManagerBean.ResultBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and cache the number label and the nested list only for a new row. A recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurancemanager, null);
            holder.carnumberTv = convertView.findViewById(R.id.item_carnumberTv);
            holder.listview = convertView.findViewById(R.id.item_listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(list.get(position).getVehicleNo())) {
            // Vehicle numbers longer than 21 characters keep their first 10 and last 10 characters
            // around ..., the same rule used for item names.
            if (list.get(position).getVehicleNo().length() > 21) {
                StringBuilder builder = new StringBuilder(list.get(position).getVehicleNo());
                builder.replace(10, list.get(position).getVehicleNo().length() - 10, "...");
                holder.carnumberTv.setText(builder.toString());
            } else {
                holder.carnumberTv.setText(list.get(position).getVehicleNo());
            }
        } else {
            holder.carnumberTv.setText("---");
        }
        // A fresh inner adapter is built on every bind, so a recycled row always shows the current
        // vehicle's items and never a list left from another position.
        TakecareItemAdapter adapter = new TakecareItemAdapter(context, list.get(position).getAppCarKeepVOList());
        adapter.setOnItemViewClickListener(new TakecareItemAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(String keepNo) {
                // The outer listener is checked when the click happens, so clicks are ignored
                // until a listener is set.
                if (listener != null) {
                    listener.onItemViewClick(keepNo);
                }
            }
        });
        holder.listview.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        TextView carnumberTv;
        MyListView listview;
    }

    public void setNewList(List<TakecareManagerBean.ResultBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<TakecareManagerBean.ResultBean.DataBean> list) {
        // Appends into the current list object without copying it, so the caller's list grows too.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface onItemViewClickListener {
        void onItemViewClick(String keepNo);
    }
}
