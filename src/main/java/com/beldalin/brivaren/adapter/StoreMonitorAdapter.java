/*
 * Shows one row per store: the store name and a MyGridView of its categories backed by
 * StoreCategoryAdapter. Tapping the name or a grid item starts StoreDetailActivity with the
 * store's id, its name and a childPosition. childPosition is 0 for a tap on the name and the
 * tapped item's index for a tap in the grid. Rows are bound from smbLst, which setHmbLst replaces
 * and addNewItem appends to.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreMonitorBean;
import com.beldalin.brivaren.store_manager.store_monitor.StoreDetailActivity;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

/**
 * 冷库监控门店列表适配器
 */
public class StoreMonitorAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;  // 用来导入布局
    private List<StoreMonitorBean> smbLst;
    /**
     * Overwritten on each getView, so it refers only to the grid adapter of the row bound most
     * recently.
     */
    private StoreCategoryAdapter adapter;

    public StoreMonitorAdapter(Activity activity, List<StoreMonitorBean> dataList) {
        this.mActivity = activity;
        this.smbLst = dataList;
    }

    // 获得数据项的总个数
    @Override
    public int getCount() {
        return smbLst.size();
    }

    // 获得数据项集合中的某一项
    @Override
    public Object getItem(int position) {
        return smbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 获得数据项中指定索引的ID
        return position;
    }

    // 处理要显示的每一个item项，在listview每显示新的item项，都会被系统调用
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            // The inflater is fetched only when a new row must be inflated; recycled rows reuse
            // the holder in their tag.
            inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_store_monitor_item, null);
            holder = new ViewHolder();
            holder.storeName = (TextView) convertView.findViewById(R.id.tv_storeName);
            holder.storeCategory = (MyGridView) convertView.findViewById(R.id.gv_storeCategory);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.storeName.setText(smbLst.get(position).getStoreName());
        // 防止gridView选中变黑
        holder.storeCategory.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new StoreCategoryAdapter(mActivity, smbLst.get(position).getScbLst());
        // The grid adapter reports only the tapped child index. The store id and name come from
        // this row's bean through the captured final position.
        adapter.setOnItemViewClickListener(new StoreCategoryAdapter.onItemViewClickListener() {
            @Override
            public void viewItemClick(int childPosition) {
                // 跳转详情界面
                Intent intent = new Intent(mActivity,StoreDetailActivity.class);
                intent.putExtra("storeId", Integer.valueOf(smbLst.get(position).getStoreId()));
                intent.putExtra("storeName", smbLst.get(position).getStoreName());
                intent.putExtra("childPosition", childPosition);
                mActivity.startActivity(intent);
            }
        });
        // Tapping the store name sends the same extras as a grid tap, but with childPosition fixed
        // at 0.
        holder.storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转详情界面
                Intent intent = new Intent(mActivity,StoreDetailActivity.class);
                intent.putExtra("storeId", Integer.valueOf(smbLst.get(position).getStoreId()));
                intent.putExtra("storeName", smbLst.get(position).getStoreName());
                intent.putExtra("childPosition", 0);
                mActivity.startActivity(intent);
            }
        });
        // The grid adapter is attached after its listener is set, so each bound grid already has
        // click handling.
        holder.storeCategory.setAdapter(adapter);
        return convertView;
    }

    /**
     * Returns the live list the adapter reads, not a copy.
     */
    public List<StoreMonitorBean> getHmbLst() {
        return smbLst;
    }

    public void setHmbLst(List<StoreMonitorBean> smbLst) {
        this.smbLst = smbLst;
    }

    /**
     * 追加数据
     * @param bean
     */
    public void addNewItem(StoreMonitorBean bean) {
        // Appends one store to the shared list; it shows after the adapter's data-change
        // notification runs.
        smbLst.add(bean);
    }

    class ViewHolder {
        TextView storeName;
        // 冷库和房间列表
        MyGridView storeCategory;
    }
}
