/*
 * Renders each monitoring point of a location with its name, a signal-strength icon, a battery bar
 * with a colored marker and percent text, and a nested list of route entries. Signal and battery
 * values come from the point's label model, which every point needs to have non-null. When the
 * point has no bound label or no route details, the battery area is hidden and a fixed notice text
 * is shown in its place.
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
import com.beldalin.brivaren.data.model.HouseDetailBean2;
import com.beldalin.brivaren.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailListAdapter extends BaseAdapter{

  //声明listview上的数据
  private final List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean> list;
  //上下文环境
  private final Context context;

  public HouseDetailListAdapter(Context context, List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean> list) {
    this.list = list;
    this.context = context;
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
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {

      holder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item_house_detail_list, null);
      holder.title= convertView.findViewById(R.id.detaillist_title);
      holder.signal=convertView.findViewById(R.id.batterylayout_signal);
      holder.cell=convertView.findViewById(R.id.batterylayout_cell);
      holder.cellpercent=convertView.findViewById(R.id.batterylayout_cellpercent);
      holder.point=convertView.findViewById(R.id.batterylayout_point);
      holder.noneText=convertView.findViewById(R.id.detaillist_nonetext);
      holder.batterylayout=convertView.findViewById(R.id.battery_layout);
      holder.routesLstView = convertView.findViewById(R.id.lv_routes);
      convertView.setTag(holder);
    } else {
    holder = (ViewHolder) convertView.getTag();
    }

    // The label model is dereferenced below without a null check, so every point must carry one.
    HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean.LabelModelBean labelModelBean = list.get(position).getLabelModel();

    holder.title.setText(list.get(position).getPointName());

    // 信号强度
    int signal = list.get(position).getLabelModel().getSignalValue();
    // Signal bands: 0 or less level 0, 1 to 35 level 1, 36 to 60 level 2, 61 to 80 level 3, above
    // 80 level 4; for example 50 gives level 2. Every int falls into exactly one band.
    if (signal <= 0) {
      holder.signal.setImageResource(R.mipmap.icon_signal_level0);
    } else if (signal > 0 && signal <= 35) {
      holder.signal.setImageResource(R.mipmap.icon_signal_level1);
    } else if (signal > 35 && signal <= 60) {
      holder.signal.setImageResource(R.mipmap.icon_signal_level2);
    } else if (signal > 60 && signal <= 80) {
      holder.signal.setImageResource(R.mipmap.icon_signal_level3);
    } else if (signal > 80) {
      holder.signal.setImageResource(R.mipmap.icon_signal_level4);
    }

    // 电池电量
    holder.cell.setProgress(list.get(position).getLabelModel().getElecValue());
    // Battery bands: above 80 green, 51 to 80 yellow, 21 to 50 orange, 0 to 20 red; for example 45
    // gives orange. A negative value matches no branch, so the bar drawable and marker color stay
    // as they were.
    int cellProgress = list.get(position).getLabelModel().getElecValue();
    if (cellProgress > 80) {
      holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_green));
      holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_67c23a));
    } else if (cellProgress > 50 && cellProgress <= 80) {
      holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_yellow));
      holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_e6a23c));
    } else if (cellProgress > 20 && cellProgress <= 50) {
      holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_orange));
      holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f68a4f));
    } else if (cellProgress >= 0 && cellProgress <= 20) {
      holder.cell.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_red));
      holder.point.setBackgroundColor(context.getResources().getColor(R.color.color_f56c6c));
    }
    // Shows the raw value with a percent sign, for example 45 becomes "45%".
    holder.cellpercent.setText(list.get(position).getLabelModel().getElecValue()+"%");

    // Either condition alone hides the battery area; route details are checked for null before
    // their size is read.
    if(list.get(position).getIsBindLabel()==0||labelModelBean.getRouteDetail()==null||labelModelBean.getRouteDetail().size()==0){
      holder.noneText.setVisibility(View.VISIBLE);
      holder.batterylayout.setVisibility(View.GONE);
      holder.noneText.setText("未绑定标签");
    }else{
      holder.noneText.setVisibility(View.GONE);
      holder.batterylayout.setVisibility(View.VISIBLE);
    }

    // A new route adapter on every bind; a null route list becomes an empty list, so the nested
    // list is cleared rather than keeping a recycled row's routes.
    WarehousePointRouteAdapter routeAdapter = new WarehousePointRouteAdapter(context,
        labelModelBean.getRouteDetail() != null ? labelModelBean.getRouteDetail() : new ArrayList<>());
    holder.routesLstView.setAdapter(routeAdapter);
    return convertView;
  }

  class ViewHolder {
    TextView title;
    ProgressBar cell;
    TextView cellpercent;
    ImageView signal;
    TextView point;
    TextView noneText;
    LinearLayout batterylayout;
    MyListView routesLstView;
  }
}
