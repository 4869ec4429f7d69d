/*
 * Binds recommended common-area records to list rows, and makes each row's save button open
 * LogisticsAreaEditActivity in save mode. getView recycles row views through ViewHolder and fills
 * in the stop count, vehicle count, radius and address. It attaches the save listener again on
 * every bind, so a recycled row acts on its current position. setNewList swaps in the caller's
 * list object, and setMoreList appends into whichever list is current.
 */
package com.beldalin.brivaren.logisticsarea.arealist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.data.model.CommonAreaListBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.AreaListDetailBean;
import com.beldalin.brivaren.logisticsarea.newarea.LogisticsAreaEditActivity;

import java.util.List;

public class CommonAreaListAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference, so setMoreList adds into that same object.
     */
    private List<CommonAreaListBean> list;
    private final Activity activity;

    public CommonAreaListAdapter(Activity activity, List<CommonAreaListBean> list) {
        this.activity = activity;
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
        // Ids are just row positions, so they change whenever rows are replaced or inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_common_logistics_area_list, null);
            viewHolder.saveTv = (TextView) convertView.findViewById(R.id.item_commonarea_saveTv);
            viewHolder.stopNumTv = (TextView) convertView.findViewById(R.id.item_commonarea_stopNumTv);
            viewHolder.stopcarNumTv = (TextView) convertView.findViewById(R.id.item_commonarea_stopcarNumTv);
            viewHolder.radiusTv = (TextView) convertView.findViewById(R.id.item_commonarea_radiusTv);
            viewHolder.centerLoc = (TextView) convertView.findViewById(R.id.item_commonarea_centerLoc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each number gets a unit suffix: times for stops, vehicles for vehicle count and metres
        // for radius. For example, a radius of 500 shows as 500米.
        viewHolder.stopNumTv.setText(list.get(position).getStopNumber() + "次");//停车次数
        viewHolder.stopcarNumTv.setText(list.get(position).getStopVids() + "辆");//停车车辆数
        viewHolder.radiusTv.setText(list.get(position).getRadius() + "米");//半径
        viewHolder.centerLoc.setText(list.get(position).getAddress());//中心点

        viewHolder.saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the edit screen's input from this row: the address becomes position, the
                // center becomes lonLatCenterBaid and the radius becomes range.
                AreaListDetailBean detailBean = new AreaListDetailBean();
                detailBean.setPosition(list.get(position).getAddress());
                StringBuffer buffer = new StringBuffer();
                // The center is written as "lat,lon", the same order LogisticsAreaListAdapter
                // splits it back in. For example, lat 31.2 and lon 121.5 give "31.2,121.5".
                buffer.append(list.get(position).getLat()).append(",").append(list.get(position).getLon());
                detailBean.setLonLatCenterBaid(buffer.toString());
                detailBean.setRange(list.get(position).getRadius());
                LogisticsAreaEditActivity.start(activity, detailBean,"type_save");
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView saveTv;//保存为常用区域按钮
        TextView stopNumTv;//停车次数
        TextView stopcarNumTv;//停车车辆数
        TextView radiusTv;//半径
        TextView centerLoc;//中心位置
    }

    /**
     * Keeps the reference rather than copying it, so later setMoreList calls append into this
     * list.
     */
    public void setNewList(List<CommonAreaListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * The current list must be non-null and modifiable, as set by the constructor or setNewList.
     */
    public void setMoreList(List<CommonAreaListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
