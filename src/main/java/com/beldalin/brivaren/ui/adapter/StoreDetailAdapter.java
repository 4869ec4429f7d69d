/*
 * Adapts a list of StoreDetailBean into rows that each show the bean's freezer name, a nested
 * ListView of its point entries, and a clickable link. getView reuses recycled row views through
 * the ViewHolder tag, then rebinds the title, a click listener and a fresh StoreDetailListAdapter
 * for the nested list. Clicks on the link go to the single listener set through
 * setOnItemClickListener, and addNewItem grows the same list the adapter counts and reads.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreDetailBean;

import java.util.List;

public class StoreDetailAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller or addNewItem makes to this list are what getCount
     * and getView see.
     */
    private final List<StoreDetailBean> list;
    private final Context context;
    /**
     * Overwritten on every getView call, so it only holds the adapter of the last row bound.
     */
    private StoreDetailListAdapter adapter;
    private onItemClickListener listener;

    public StoreDetailAdapter(Context context, List<StoreDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {//返回值是item的数量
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;

        // A null convertView means no recycled row is offered, so a new one is inflated and its
        // views are looked up once and stored in the tag; otherwise the tag's holder is reused.
        if(convertView==null){
            holder = new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_store_detail, null);
            holder.listView=(ListView) view.findViewById(R.id.lv_item_house_detail);
            holder.title=(TextView) view.findViewById(R.id.house_detail_title);
            holder.outline=(TextView) view.findViewById(R.id.tv_house_outline);
            holder.toData=(TextView) view.findViewById(R.id.house_detail_toData);
            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ViewHolder) view.getTag();
        }
        holder.title.setText(list.get(position).getFreezerName());
        // A new listener is set on each bind, replacing the one from the row's earlier position;
        // it reads the listener field at click time, so a listener set later still takes effect.
        holder.toData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(list.get(position));
                }
            }
        });

        // A new nested adapter is built on every bind because a recycled row may have shown
        // another bean's points.
        adapter=new StoreDetailListAdapter(context,list.get(position).getSdpbLst());
        holder.listView.setAdapter(adapter);

        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener=listener;
    }

    public interface onItemClickListener{
        void onItemClick(StoreDetailBean bean);
    }

    class ViewHolder {
        ListView listView;
        TextView title;
        TextView outline;
        TextView callPolice;
        TextView prePolice;
        TextView toData;
    }

    /**
     * Appends to the shared list; the ListView shows the new rows only after notifyDataSetChanged
     * is called.
     */
    public void addNewItem(List<StoreDetailBean> beanList) {
        list.addAll(beanList);
    }
}
