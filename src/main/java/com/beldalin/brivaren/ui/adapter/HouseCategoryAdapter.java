/*
 * Renders each monitoring location of a storage as a cell with its name and status icons derived
 * from integer flags. Each bind first hides the four colored icons and then picks one case: no
 * label bound, no data uploaded, or a mix of red, orange and gray icons, with green shown only
 * when all three of those flags are zero. Taps on the cell's layout go to an optional listener set
 * through setOnItemViewClickListener, which receives the cell's position.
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
import com.beldalin.brivaren.data.model.HouseMonitorBean2;

import java.util.List;

public class HouseCategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> list;
    private onItemViewClickListener listener;

    /**
     * Keeps the caller's list by reference; a null list makes getCount throw.
     */
    public HouseCategoryAdapter(Context context, List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated with the parent for layout params and not attached; recycled
        // cells reuse the holder from the tag.
        if (view == null) {
            holder=new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_house_category, parent, false);
            holder.houseCategoryName = view.findViewById(R.id.item_category_name);
            holder.houseMonitorRed = view.findViewById(R.id.icon_monitor_red);
            holder.houseMonitorOrange = view.findViewById(R.id.icon_monitor_orange);
            holder.houseMonitorGray = view.findViewById(R.id.icon_monitor_gray);
            holder.houseMonitorCorrect = view.findViewById(R.id.icon_monitor_correct);
            holder.houseMonitorNone = view.findViewById(R.id.icon_monitor_none);
            holder.layout=view.findViewById(R.id.item_category_layout);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        holder.houseCategoryName.setText(list.get(position).getLocationName());

        HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean storageMonitorLocationListBean = list.get(position);
        // Hiding all four colored icons first matters because a recycled cell would otherwise keep
        // icons from an earlier location; the no-data text is set in every branch below.
        holder.houseMonitorRed.setVisibility(View.GONE);
        holder.houseMonitorOrange.setVisibility(View.GONE);
        holder.houseMonitorGray.setVisibility(View.GONE);
        holder.houseMonitorCorrect.setVisibility(View.GONE);
        // 未绑定标签
        if (storageMonitorLocationListBean.getIsBindLabel() == 0) {
            holder.houseMonitorNone.setVisibility(View.VISIBLE);
            holder.houseMonitorNone.setText("未绑定标签");
        } else {
            holder.houseMonitorNone.setVisibility(View.GONE);
            // 未上传数据
            if (storageMonitorLocationListBean.getIsUpload() == 0) {
                holder.houseMonitorNone.setVisibility(View.VISIBLE);
                holder.houseMonitorNone.setText("未上传数据");
            } else {
                // 红色
                if (storageMonitorLocationListBean.getIsAlarm() == 0) {
                    holder.houseMonitorRed.setVisibility(View.GONE);
                } else {
                    holder.houseMonitorRed.setVisibility(View.VISIBLE);
                }
                // 橙色
                if (storageMonitorLocationListBean.getIsWarn() == 0) {
                    holder.houseMonitorOrange.setVisibility(View.GONE);
                } else {
                    holder.houseMonitorOrange.setVisibility(View.VISIBLE);
                }
                // 灰色
                if (storageMonitorLocationListBean.getIsOffline() == 0) {
                    holder.houseMonitorGray.setVisibility(View.GONE);
                } else {
                    holder.houseMonitorGray.setVisibility(View.VISIBLE);
                }
                // 绿色
                if (storageMonitorLocationListBean.getIsAlarm() == 0
                        && storageMonitorLocationListBean.getIsWarn() == 0
                        && storageMonitorLocationListBean.getIsOffline() == 0) {
                    holder.houseMonitorCorrect.setVisibility(View.VISIBLE);
                } else {
                    holder.houseMonitorCorrect.setVisibility(View.GONE);
                }
            }
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; with none set, clicks do nothing.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.viewItemClick(position);
                }
            }
        });

        return view;
    }

    class ViewHolder{
        LinearLayout layout;
        // 房子类别名称
        TextView houseCategoryName;

        // 监控状态
        // 红色
        ImageView houseMonitorRed;
        // 橙色
        ImageView houseMonitorOrange;
        // 灰色
        ImageView houseMonitorGray;
        // 绿色
        ImageView houseMonitorCorrect;
        // 未绑定标签
        TextView houseMonitorNone;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped cell's index in this adapter's list.
     */
    public interface onItemViewClickListener {
        void viewItemClick(int position);
    }
}
