/*
 * Renders one monitoring point per row: its name, a signal-strength icon, a coloured battery bar
 * with a percentage, and a bound or unbound state. Each row also fills a nested MyListView with
 * the label's route entries through WarehousePointRouteAdapter. Views are cached in a ViewHolder
 * stored as the row's tag. All values come from the point's label model.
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
import com.beldalin.brivaren.data.model.HouseDetailBean2;
import com.beldalin.brivaren.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import com.beldalin.brivaren.ui.adapter.WarehousePointRouteAdapter;

public class HouseDetailListAdapter extends BaseAdapter {

    private final List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean> list;
    private final Context context;

    public HouseDetailListAdapter(Context context, List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_detail_list, null);
            holder.title = convertView.findViewById(R.id.detaillist_title);
            holder.signal = convertView.findViewById(R.id.batterylayout_signal);
            holder.cell = convertView.findViewById(R.id.batterylayout_cell);
            holder.cellpercent = convertView.findViewById(R.id.batterylayout_cellpercent);
            holder.point = convertView.findViewById(R.id.batterylayout_point);
            holder.noneText = convertView.findViewById(R.id.detaillist_nonetext);
            holder.batterylayout = convertView.findViewById(R.id.battery_layout);

            holder.routesLstView = convertView.findViewById(R.id.lv_routes); // 手机端验涂的位置信息列表

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The label model is also read again through getLabelModel below, so a null label model
        // would throw at the signal lookup.
        HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean.LabelModelBean labelModel = list.get(position).getLabelModel();

        holder.title.setText(list.get(position).getPointName());
        // Signal buckets: 0 or below is level 0, 1 to 35 level 1, 36 to 60 level 2, 61 to 80 level
        // 3, above 80 level 4. For example, 50 gives level 2.
        int signal = list.get(position).getLabelModel().getSignalValue();
        if (signal <= 0){
            //signal
            holder.signal.setImageResource(R.drawable.icon_signal_level0);
        }else if (signal > 0 && signal <= 35){
            //signal_1
            holder.signal.setImageResource(R.drawable.icon_signal_level1);
        }else if (signal > 35 && signal <= 60){
            //signal_2
            holder.signal.setImageResource(R.drawable.icon_signal_level2);
        }else if (signal > 60 && signal <= 80){
            //signal_3
            holder.signal.setImageResource(R.drawable.icon_signal_level3);
        }else if (signal > 80){
            //signal_4
            holder.signal.setImageResource(R.drawable.icon_signal_level4);
        }
        // The raw elec value goes straight into the progress bar and the percent label.
        holder.cell.setProgress(list.get(position).getLabelModel().getElecValue());

        int lableModel = list.get(position).getLabelModel().getElecValue();
        // Colour buckets: above 80 green, 51 to 80 yellow, 21 to 50 orange, 0 to 20 red. For
        // example, 65 gives yellow and 20 gives red.
        if (lableModel > 80){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_green));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_67c23a));
        }else if (lableModel > 50 && lableModel <= 80){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_yellow));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_e6a23c));
        }else if (lableModel > 20 && lableModel <= 50){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_orange));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f68a4f));
        }else if (lableModel >= 0 && lableModel <= 20){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_red));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f56c6c));
        }

        holder.cellpercent.setText(list.get(position).getLabelModel().getElecValue()+"%");

        // Any nonzero isBindLabel counts as bound. A bound point with no route entries still hides
        // the battery and shows the same text as an unbound one, so the battery shows only when
        // the point is bound and has routes.
        if (list.get(position).getIsBindLabel() != 0){

            //未验涂的列表为空或没数据时
            if (labelModel.getRouteDetail() == null || labelModel.getRouteDetail().size() == 0){
                holder.noneText.setVisibility(View.VISIBLE);
                holder.batterylayout.setVisibility(View.GONE);
                holder.noneText.setText("未绑定标签");

            //已绑定且验涂列表有数据的情况
            }else{
                holder.noneText.setVisibility(View.GONE);
                holder.batterylayout.setVisibility(View.VISIBLE);
            }

        }else{
                //未绑定标签
                holder.noneText.setVisibility(View.VISIBLE);
                holder.batterylayout.setVisibility(View.GONE);
                holder.noneText.setText("未绑定标签");
        }

        // Defaults to an empty list so the route adapter below always gets a non-null list.
        List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean.LabelModelBean.RouteDetailBean> routeDetail = new ArrayList<>();

        if (labelModel.getRouteDetail() != null) {
            routeDetail = labelModel.getRouteDetail();
        }

        // A new route adapter is built on each bind, matching the point this recycled row now
        // shows.
        holder.routesLstView.setAdapter(new WarehousePointRouteAdapter(context, routeDetail));

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView point;
        ImageView signal;
        ProgressBar cell;
        TextView cellpercent;

        TextView noneText;
        LinearLayout batterylayout;

        MyListView routesLstView;
    }
}
