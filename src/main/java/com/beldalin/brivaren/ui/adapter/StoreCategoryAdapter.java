/*
 * Binds a list of store categories to list rows, showing for each row the category name and a
 * monitoring status made of icons or a text notice. getView recycles rows through a ViewHolder
 * kept as the view tag, hides the status icons, then picks a status from the bean's bind, upload,
 * alarm, warn and offline flags. Clicking a row's layout reports its position to the listener
 * given to setOnItemViewClickListener, if one is set.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreCategoryBean;

import java.util.List;

/**
 * Description:仓库物品分类
 */
public class StoreCategoryAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView read its current contents on each call.
     */
    private final List<StoreCategoryBean> list;
    private final Context context;
    /**
     * Null until setOnItemViewClickListener is called; until then row clicks are ignored.
     */
    private onItemViewClickListener listener;

    public StoreCategoryAdapter(Context context, List<StoreCategoryBean> list) {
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
        // The position itself serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle; its child views are looked up
        // once and cached in the holder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_category, parent, false);
            holder.storeCategoryName = convertView.findViewById(R.id.item_category_name);
            holder.storeMonitorRed = convertView.findViewById(R.id.icon_monitor_red);
            holder.storeMonitorOrange = convertView.findViewById(R.id.icon_monitor_orange);
            holder.storeMonitorGray = convertView.findViewById(R.id.icon_monitor_gray);
            holder.storeMonitorCorrect = convertView.findViewById(R.id.icon_monitor_correct);
            holder.storeMonitorNone = convertView.findViewById(R.id.icon_monitor_none);
            holder.layout = convertView.findViewById(R.id.item_category_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.storeCategoryName.setText(list.get(position).getCategoryName());
        StoreCategoryBean c = list.get(position);
        // A recycled row keeps the icon visibility of the item it last showed, so these four icons
        // are hidden first and the branches below show only what applies.
        holder.storeMonitorRed.setVisibility(View.GONE);
        holder.storeMonitorOrange.setVisibility(View.GONE);
        holder.storeMonitorGray.setVisibility(View.GONE);
        holder.storeMonitorCorrect.setVisibility(View.GONE);
        // Status order: an unbound label wins first, then no uploaded data, and only after both
        // checks pass are the alarm, warn and offline icons shown.
        if (c.getIsBindLable() == 0) {
            //未绑定
            holder.storeMonitorNone.setVisibility(View.VISIBLE);
            holder.storeMonitorNone.setText("未绑定标签");
        } else {
            holder.storeMonitorNone.setVisibility(View.GONE);
            if (c.getIsUpload() == 0) {
                //无数据
                holder.storeMonitorNone.setVisibility(View.VISIBLE);
                holder.storeMonitorNone.setText("未上传数据");
            } else {
                //isAlarm:1-有报警数量 0-无报警数量---》对应红色
                if (c.getIsAlarm() == 0) {
                    holder.storeMonitorRed.setVisibility(View.GONE);
                } else {
                    holder.storeMonitorRed.setVisibility(View.VISIBLE);
                }
                //isWarn:1-有预警数量 0-无预警数量---》对应橙色
                if (c.getIsWarn() == 0) {
                    holder.storeMonitorOrange.setVisibility(View.GONE);
                } else {
                    holder.storeMonitorOrange.setVisibility(View.VISIBLE);
                }
                //isOffLine：isOffLine:1-有离线数量 0-无离线数量---》对应灰色
                if (c.getIsOffLine() == 0) {
                    holder.storeMonitorGray.setVisibility(View.GONE);
                } else {
                    holder.storeMonitorGray.setVisibility(View.VISIBLE);
                }
                //全部正常
                if (c.getIsAlarm() == 0 && c.getIsWarn() == 0 && c.getIsOffLine() == 0) {
                    holder.storeMonitorCorrect.setVisibility(View.VISIBLE);
                } else {
                    holder.storeMonitorCorrect.setVisibility(View.GONE);
                }
            }
        }
        // A new click handler is set on each bind so that it captures this call's position, not
        // the position of the item the recycled row showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.viewItemClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView storeCategoryName;
        ImageView storeMonitorRed;
        ImageView storeMonitorOrange;
        ImageView storeMonitorGray;
        ImageView storeMonitorCorrect;
        TextView storeMonitorNone;
        LinearLayout layout;
    }

    /**
     * Callback for row clicks, receiving the adapter position of the clicked row.
     */
    public interface onItemViewClickListener {
        void viewItemClick(int position);
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }
}
