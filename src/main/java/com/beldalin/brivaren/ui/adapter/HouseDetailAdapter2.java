/*
 * Lists storage locations; each row shows the location name and a nested ListView of monitoring
 * points, which gets a new HouseDetailListAdapter on every bind. Taps on a row's toData view pass
 * that row's data bean to a listener set through setOnItemClickListener, and addNewItem appends to
 * the list given to the constructor.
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
import com.beldalin.brivaren.data.model.HouseDetailBean2;

import java.util.List;

public class HouseDetailAdapter2 extends BaseAdapter {
    /**
     * Holds only the child adapter created most recently; each bind replaces it.
     */
    private HouseDetailListAdapter adapter;
    private final Context context;
    private final List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list;
    private onItemClickListener listener;

    public HouseDetailAdapter2(Context context, List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder=new ViewHolder();
            // Inflated with a null parent, so no parent layout params are applied to the row's
            // root.
            view = LayoutInflater.from(context).inflate(R.layout.item_house_detail, null);
            holder.listView=view.findViewById(R.id.lv_item_house_detail);
            holder.title=view.findViewById(R.id.house_detail_title);
            holder.toData=view.findViewById(R.id.house_detail_toData);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }

        holder.title.setText(list.get(position).getLocationName());

        holder.toData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The bean is looked up at click time by the captured position, so it reflects
                    // the list's contents when tapped.
                    listener.onItemClick(list.get(position));
                }
            }
        });

        // A fresh child adapter per bind, because a recycled row may now belong to a different
        // location.
        adapter = new HouseDetailListAdapter(context, list.get(position).getStorageMonitorPointList());
        holder.listView.setAdapter(adapter);

        return view;
    }

    class ViewHolder {
        TextView title;
        ListView listView;
        TextView prePolice;
        TextView callPolice;
        TextView outline;
        TextView toData;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(HouseDetailBean2.ResultBean.DataBeanX.DataBean dataBean);
    }

    /**
     * Appends to the list given to the constructor, so the caller's list grows as well; rows
     * update only after the adapter is notified, which this method does not do.
     */
    public void addNewItem(List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list) {
        this.list.addAll(list);
    }

}
