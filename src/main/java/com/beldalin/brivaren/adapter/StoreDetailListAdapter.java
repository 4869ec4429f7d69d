/*
 * Binds one row per monitoring point: its name, a signal-strength icon, a battery bar with a
 * matching color dot and percentage, and a nested list of route readings drawn by
 * StorePointRouteAdapter. Points with no bound label or no routes show the "未绑定标签" text in place
 * of the battery layout. Each bind rebuilds the nested route adapter from the bean's current route
 * list.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreDetailPointBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

/**
 * 冷库所有点数据适配器
 */
public class StoreDetailListAdapter extends BaseAdapter {

    private final Context context;
    private final List<StoreDetailPointBean> list;

    public StoreDetailListAdapter(Context context, List<StoreDetailPointBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in the tag; later binds read them
        // back from it.
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_detail_list, null);
            holder.title = (TextView) convertView.findViewById(R.id.detaillist_title);
            holder.signal = (ImageView) convertView.findViewById(R.id.batterylayout_signal);
            holder.cell = (ProgressBar) convertView.findViewById(R.id.batterylayout_cell);
            holder.cellpercent = (TextView) convertView.findViewById(R.id.batterylayout_cellpercent);
            holder.point = (TextView) convertView.findViewById(R.id.batterylayout_point);
            holder.noneText = (TextView) convertView.findViewById(R.id.detaillist_nonetext);
            holder.batterylayout = (LinearLayout) convertView.findViewById(R.id.battery_layout);
            holder.routesLstView = (MyListView) convertView.findViewById(R.id.lv_routes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StoreDetailPointBean boxBean = list.get(position);
        holder.title.setText(boxBean.getPointName());

        // 设置信号
        int signal = boxBean.getSignalValue();
        // Signal maps to five icons by range: up to 0 is level 0, 1–35 level 1, 36–60 level 2,
        // 61–80 level 3, above 80 level 4. For example, 50 falls in 36–60 and shows level 2. The
        // ranges cover every int, so the icon is set on each bind.
        if(signal <= 0){
            holder.signal.setImageResource(R.drawable.icon_signal_level0);
        }else if(0 < signal && signal <= 35){
            holder.signal.setImageResource(R.drawable.icon_signal_level1);
        }else if(35 < signal && signal <= 60){
            holder.signal.setImageResource(R.drawable.icon_signal_level2);
        }else if(60 < signal && signal <= 80){
            holder.signal.setImageResource(R.drawable.icon_signal_level3);
        }else if(signal > 80){
            holder.signal.setImageResource(R.drawable.icon_signal_level4);
        }

        // 设置电池电量
        holder.cell.setProgress(boxBean.getElecValue());
        // Battery color bands are above 80 green, 51–80 yellow, 21–50 orange and 0–20 red, and
        // each band sets both the bar drawable and the point color; for example, 45 gives orange.
        // A value below 0 matches no band and leaves both unchanged.
        int elecValue = boxBean.getElecValue();
        if(elecValue > 80){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_green));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_67c23a));
        }else if(50 < elecValue && elecValue <= 80){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_yellow));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_e6a23c));
        }else if(20 < elecValue && elecValue <= 50){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_orange));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f68a4f));
        }else if(0 <= elecValue && elecValue <= 20){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_red));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f56c6c));
        }
        // Shows the raw value with a percent sign, so 45 becomes "45%".
        holder.cellpercent.setText(boxBean.getElecValue() + "%");

        // Each branch sets both visibilities because a recycled row may carry either state from an
        // earlier point.
        if(boxBean.getIsBindLable() == 0 || boxBean.getRoutesLst() == null || boxBean.getRoutesLst().size() == 0){
            holder.noneText.setVisibility(View.VISIBLE);
            holder.batterylayout.setVisibility(View.GONE);
            holder.noneText.setText("未绑定标签");
        }else{
            holder.noneText.setVisibility(View.GONE);
            holder.batterylayout.setVisibility(View.VISIBLE);
        }
        // A new route adapter is created on every bind, including rows that show the unbound text.
        holder.routesLstView.setAdapter(new StorePointRouteAdapter(context,boxBean.getRoutesLst()));
        return convertView;
    }

    /**
     * Caches this row's view lookups; batterylayout and noneText are toggled against each other.
     */
    class ViewHolder{
        TextView title;
        ImageView signal;
        ProgressBar cell;
        TextView cellpercent;
        TextView point;
        TextView noneText;
        LinearLayout batterylayout;
        MyListView routesLstView;
    }
}
