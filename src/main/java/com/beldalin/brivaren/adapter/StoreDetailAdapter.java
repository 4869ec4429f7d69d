/*
 * Feeds a ListView with one row per StoreDetailBean, showing its freezer name and an inner
 * ListView built from the bean's point list through StoreDetailListAdapter. Taps on a row's toData
 * view go to the listener registered with setOnItemClickListener, carrying that row's bean; with
 * no listener set, the tap does nothing. The bean list is held by reference, so addNewItem and the
 * caller work on the same list.
 */
package com.beldalin.brivaren.adapter;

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

/**
 * 冷库监控列表适配器
 */
public class StoreDetailAdapter extends BaseAdapter{
    private final Context context;
    private final List<StoreDetailBean> list;
    /**
     * Reassigned on every getView call, so it refers only to the nested adapter of the row bound
     * last.
     */
    private StoreDetailListAdapter adapter;
    private onItemClickListener listener;

    public StoreDetailAdapter(Context context, List<StoreDetailBean> list) {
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

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled row brings its ViewHolder in the tag, so findViewById runs only once per
        // inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
          holder = new ViewHolder();
          convertView = LayoutInflater.from(context).inflate(R.layout.item_store_detail, null);
          holder.listView = (ListView) convertView.findViewById(R.id.lv_item_house_detail);
          holder.title = (TextView) convertView.findViewById(R.id.house_detail_title);
          holder.outline = (TextView) convertView.findViewById(R.id.tv_house_outline);
          holder.toData = (TextView) convertView.findViewById(R.id.house_detail_toData);
          convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(list.get(position).getFreezerName());
        // A new click listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled view reports the bean at its current position.
        holder.toData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(list.get(position));
                }
            }
        });
        adapter = new StoreDetailListAdapter(context, list.get(position).getSdpbLst());
        holder.listView.setAdapter(adapter);
        return convertView;
    }
    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }


    /**
     * 装liststoredetaildata的ListView
     */
    class ViewHolder{
       ListView listView;
       TextView title;
       TextView outline;
       TextView toData;

       TextView callPolice;
       TextView prePolice;
    }

    /**
     * 内部接口
     */
    public interface onItemClickListener {
        void onItemClick(StoreDetailBean item);
    }

    /**
     * 追加数据
     */
    public void addNewItem(List<StoreDetailBean> list) {
        // Appends to the held list. Rows appear only once notifyDataSetChanged runs on this
        // adapter, and this method does not call it.
        this.list.addAll(list);
    }

}
