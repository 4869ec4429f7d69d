/*
 * Shows one row per vehicle, with a shortened vehicle name above a nested MyListView of that
 * vehicle's insurance items. Each bind builds a fresh InsuranceItemAdapter from the vehicle's item
 * list and the listener held at that moment. setNewList replaces the list and addMoreList appends
 * to it, and both redraw.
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
import com.beldalin.brivaren.data.model.InsuranceManagerBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class InsuranceManagerAdapter extends BaseAdapter {
    private final Context context;
    private List<InsuranceManagerBean> list;
    private InsuranceItemAdapter.onItemViewClickListener listener;

    public InsuranceManagerAdapter(Context context,List<InsuranceManagerBean> list,InsuranceItemAdapter.onItemViewClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurancemanager, null);
            holder.carnumberTv = (TextView)convertView.findViewById(R.id.item_carnumberTv);
            holder.listview = (MyListView)convertView.findViewById(R.id.item_listview);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // A null or empty name shows "---" instead.
        if(!TextUtils.isEmpty(list.get(position).getVechileName())){
            // Any name longer than 21 characters becomes exactly 23 characters: 10 + "..." + 10. A
            // 30-character name has characters 10 to 19 replaced.
            if(list.get(position).getVechileName().length() > 21){
                // keep the first and last 10 characters of long names
                StringBuilder carName = new StringBuilder(list.get(position).getVechileName());
                carName.replace(10, list.get(position).getVechileName().length() - 10, "...");
                holder.carnumberTv.setText(carName.toString());
            }else{
                holder.carnumberTv.setText(list.get(position).getVechileName());
            }
        }else{
            holder.carnumberTv.setText("---");
        }
        // The child adapter keeps its own reference to the listener, so setListener affects only
        // rows bound after the call, not child lists already shown.
        InsuranceItemAdapter itemAdapter = new InsuranceItemAdapter(context,list.get(position).getItemLst(),listener);
        holder.listview.setAdapter(itemAdapter);
        return convertView;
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

    class ViewHolder{
        TextView carnumberTv;
        MyListView listview;
    }

    public InsuranceItemAdapter.onItemViewClickListener getListener() {
        return listener;
    }

    public void setListener(InsuranceItemAdapter.onItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNewList(List<InsuranceManagerBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void addMoreList(List<InsuranceManagerBean> listBeans){
        // Appends to the list currently held, which is the very list passed in through the
        // constructor or setNewList, so the caller's list grows too.
        this.list.addAll(listBeans);
        notifyDataSetChanged();
    }
}
