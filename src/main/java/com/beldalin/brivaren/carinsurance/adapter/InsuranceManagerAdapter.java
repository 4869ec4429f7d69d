/*
 * Lists vehicles, each row showing the vehicle name above a nested list of that vehicle's
 * insurance items. Each bind builds a fresh item adapter over the vehicle's item list and gives it
 * the shared click listener, so item taps in any nested list reach that one listener. Data is
 * replaced with setNewList or appended with addMoreList, and both redraw the list.
 */
package com.beldalin.brivaren.carinsurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.carinsurance.bean.InsuranceManagerBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class InsuranceManagerAdapter extends BaseAdapter {
    private final Context context;
    private List<InsuranceManagerBean> list;
    /**
     * Passed to each nested item adapter when its row is bound.
     */
    private InsuranceItemAdapter.onItemViewClickListener listener;

    public InsuranceManagerAdapter(Context context, List<InsuranceManagerBean> list, InsuranceItemAdapter.onItemViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        TextView carnumberTv;
        MyListView listview;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_insurancemanager, null);
            holder.carnumberTv = (TextView) view.findViewById(R.id.item_carnumberTv);
            holder.listview = (MyListView) view.findViewById(R.id.item_listview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null or empty name shows "---". A name longer than 21 characters keeps its first and
        // last 10 characters joined by "...", so a 25-character name loses indices 10 to 14 and
        // becomes 23 characters.
        if (!TextUtils.isEmpty(list.get(position).getVechileName())){
            if (list.get(position).getVechileName().length() > 21) {
                StringBuilder builder = new StringBuilder(list.get(position).getVechileName());
                builder.replace(10, list.get(position).getVechileName().length() - 10, "...");
                holder.carnumberTv.setText(builder.toString());
            }else {
                holder.carnumberTv.setText(list.get(position).getVechileName());
            }
        }else {
            holder.carnumberTv.setText("---");
        }

        // Rebuilt on every bind so a recycled row's nested list shows this position's items. The
        // item list must be non-null because the nested adapter reads its size.
        InsuranceItemAdapter adapter = new InsuranceItemAdapter(context, list.get(position).getItemLst(), listener);
        holder.listview.setAdapter(adapter);
        return view;
    }

    public InsuranceItemAdapter.onItemViewClickListener getListener() {
        return listener;
    }

    /**
     * Nested adapters that already exist keep the old listener until their rows are bound again.
     */
    public void setListener(InsuranceItemAdapter.onItemViewClickListener listener) {
        this.listener = listener;
    }
    public void setNewList(List<InsuranceManagerBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list currently held, so that list must accept additions; after setNewList
     * it is the caller's own list that grows.
     */
    public void addMoreList(List<InsuranceManagerBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
