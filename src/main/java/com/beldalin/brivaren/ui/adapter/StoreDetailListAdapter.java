/*
 * Binds StoreDetailPointBean entries to rows showing a point name, a signal-strength icon, a
 * battery bar with a percentage and a colour marker, and a nested list of routes. getView reuses
 * recycled views through the ViewHolder tag, then maps the signal and battery values onto image,
 * drawable and colour buckets. A point whose label is unbound or which has no routes shows a
 * placeholder text in place of the battery block. The routes themselves are rendered by a fresh
 * StorePointRouteAdapter on every bind.
 */
package com.beldalin.brivaren.ui.adapter;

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

public class StoreDetailListAdapter extends BaseAdapter {
    private final Context context;
    private final List<StoreDetailPointBean> list;

    public StoreDetailListAdapter(Context context, List<StoreDetailPointBean> list) {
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
        if(convertView==null){
            holder = new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_store_detail_list, null);
            holder.title=(TextView) view.findViewById(R.id.detaillist_title);
            holder.signal=(ImageView) view.findViewById(R.id.batterylayout_signal);
            holder.cell=(ProgressBar) view.findViewById(R.id.batterylayout_cell);
            holder.cellpercent=(TextView) view.findViewById(R.id.batterylayout_cellpercent);
            holder.point=(TextView) view.findViewById(R.id.batterylayout_point);
            holder.noneText=(TextView) view.findViewById(R.id.detaillist_nonetext);
            holder.batterylayout=(LinearLayout) view.findViewById(R.id.battery_layout);
            holder.routesLstView=(MyListView)view.findViewById(R.id.lv_routes);

            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }

        StoreDetailPointBean spb = list.get(position);
        holder.title.setText(spb.getPointName());

        // Five buckets cover every int: 0 or less gives level0, 1–35 level1, 36–60 level2, 61–80
        // level3, above 80 level4; for example 50 falls in level2.
        int signalValue = spb.getSignalValue();
        if (signalValue<=0) {
            holder.signal.setImageResource(R.mipmap.icon_signal_level0);
        } else if(signalValue > 0 && signalValue <= 35){
            holder.signal.setImageResource(R.mipmap.icon_signal_level1);
        }else if(signalValue > 35 && signalValue <= 60){
            holder.signal.setImageResource(R.mipmap.icon_signal_level2);
        }else if(signalValue > 60 && signalValue <= 80){
            holder.signal.setImageResource(R.mipmap.icon_signal_level3);
        }else if(signalValue > 80){
            holder.signal.setImageResource(R.mipmap.icon_signal_level4);
        }

        // The raw getElecValue is used as the bar's progress, and below for the colour bucket and
        // the percent label.
        holder.cell.setProgress(spb.getElecValue());
        int progress=spb.getElecValue();
        // Colour buckets: above 80 green, 51–80 yellow, 21–50 orange, 0–20 red; for example 45
        // gives orange. A negative value matches no branch, so a recycled row keeps its previous
        // drawable and marker colour.
        if (progress>80) {
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_green));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_67c23a));
        } else if (progress>50&&progress<=80) {
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_yellow));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_e6a23c));
        } else if (progress>20&&progress<=50  ) {
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_orange));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f68a4f));
        }else if(progress>=0&&progress<=20){
            holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_red));
            holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f56c6c));
        }
            // Shows the value followed by a percent sign, so 45 becomes "45%".
            holder.cellpercent.setText(spb.getElecValue()+"%");


        // getIsBindLable() of 0, a null route list or an empty one all count as unbound; the null
        // check comes before size(), so a null list does not throw here.
        if(spb.getIsBindLable()==0||spb.getRoutesLst()==null||spb.getRoutesLst().size()==0){
        	holder.noneText.setVisibility(View.VISIBLE);
        	holder.batterylayout.setVisibility(View.GONE);
            holder.noneText.setText("未绑定标签");
        }else{
            // Both visibilities are set in each branch because a recycled row may carry the
            // opposite state.
            holder.noneText.setVisibility(View.GONE);
            holder.batterylayout.setVisibility(View.VISIBLE);
        }
        // 组建内部routelayout
        holder.routesLstView.setAdapter(
        		new StorePointRouteAdapter(context,spb.getRoutesLst()));
        return view;
    }

    class ViewHolder {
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
