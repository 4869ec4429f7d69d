/*
 * Binds each route detail of a warehouse monitoring point to one list row. The row shows the route
 * number, temperature, humidity and reading time, plus an alarm arrow and alarm-level number for
 * temperature and for humidity. getView reuses rows through a ViewHolder kept in the view tag, so
 * each bind resets every visibility, text and color it may have changed for an earlier item. Route
 * status, alarm status and alarm level together decide the arrow images, whether arrows appear and
 * the text colors. Route status 2 overrides the colors last.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HouseDetailBean2;

import java.util.List;

public class WarehousePointRouteAdapter  extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes made to it show up in
     * getCount and getView once the list view is notified.
     */
    private List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean.LabelModelBean.RouteDetailBean> routeLst;
    public WarehousePointRouteAdapter(Context context, List<HouseDetailBean2.ResultBean.DataBeanX.DataBean.StorageMonitorPointListBean.LabelModelBean.RouteDetailBean> routeLst) {
        this.context = context;
        this.routeLst = routeLst;
    }
    @Override
    public int getCount() {
        return routeLst.size();
    }

    @Override
    public Object getItem(int i) {
        return routeLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no row is available for recycling, so a new row is inflated, its child
        // views are looked up once, and they are cached in a holder stored as the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_warehouse_point_route, null);
            holder.innerLayout = (RelativeLayout) view.findViewById(R.id.detaillist_innerlayout);
            holder.innerDegree = (TextView) view.findViewById(R.id.innerlayout_degree);
            holder.innerPercent = (TextView) view.findViewById(R.id.innerlayout_percent);
            holder.innerTime = (TextView) view.findViewById(R.id.innerlayout_time);

            holder.innerTv = (TextView) view.findViewById(R.id.innerTv);
            holder.innerPercentArrow = (TextView) view.findViewById(R.id.innerlayout_percent_arrow);
            holder.innerPercentArrowNum = (TextView) view.findViewById(R.id.innerlayout_percent_arrownum);
            holder.innerDegreeArrow = (TextView) view.findViewById(R.id.innerlayout_degree_arrow);
            holder.innerDegreeArrowNum = (TextView) view.findViewById(R.id.innerlayout_degree_arrownum);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        holder.innerTv.setText(routeLst.get(i).getRoute()+"路");
        String strTmp = "";
        // A temperature of -999 marks a missing reading and leaves the field empty instead of
        // printing a number.
        if(routeLst.get(i).getTem() != -999){
            strTmp = routeLst.get(i).getTem()+ "°C";
        }
        holder.innerDegree.setText(strTmp);
        strTmp = "";
        // Likewise a humidity of -1 leaves the field blank; any other value, including 0, is shown
        // with %RH.
        if(routeLst.get(i).getHum() != -1){
            strTmp = routeLst.get(i).getHum() + "%RH";
        }
        holder.innerPercent.setText(strTmp);
        // Drops the first five characters of the date string; a date shorter than five characters
        // throws StringIndexOutOfBoundsException, and a null date throws NullPointerException.
        strTmp = routeLst.get(i).getDate().substring(5);
        // Route status 2 appends the 掉线 marker to the time text.
        if(routeLst.get(i).getRouteStatus() == 2){
            strTmp = strTmp + "(掉线)";
        }
        holder.innerTime.setText(strTmp);
        // Route statuses 1 and 2 hide the temperature arrow and level number. Any other status
        // first makes them visible again so a recycled row does not keep the hidden state, and the
        // alarm check below can still hide the arrow.
        if(routeLst.get(i).getRouteStatus() == 2 || routeLst.get(i).getRouteStatus() == 1){
            holder.innerDegreeArrow.setVisibility(View.INVISIBLE);
            holder.innerDegreeArrowNum.setVisibility(View.INVISIBLE);
        }else {
            holder.innerDegreeArrow.setVisibility(View.VISIBLE);
            holder.innerDegreeArrowNum.setVisibility(View.VISIBLE);
        }
        // Alarm status 1 picks an up arrow and 2 a down arrow; level 0 uses the orange variant and
        // any other level uses shang or xia. Alarm status 0 hides the arrow even after the route
        // status made it visible.
        if(routeLst.get(i).getTempAlarmStatus() != 0){
            if(routeLst.get(i).getTempAlarmStatus() == 1){  //上升
                if(routeLst.get(i).getTempAlarmLevel() == 0) {
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.orange_up);
                }else{
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.shang);
                }
            }else if(routeLst.get(i).getTempAlarmStatus() == 2) {  //下降
                if (routeLst.get(i).getTempAlarmLevel() == 0) {
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.orange_down);
                } else {
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.xia);
                }
            }
        }else {
            holder.innerDegreeArrow.setVisibility(View.INVISIBLE);
        }
        // The level number appears only above 1, so levels 0 and 1 leave it blank. For example,
        // alarm status 1 with level 3 shows the shang arrow with "3" in red, while level 0 shows
        // orange_up, no number and orange text.
        if(routeLst.get(i).getTempAlarmLevel() > 1){
            holder.innerDegreeArrowNum.setText(String.valueOf(routeLst.get(i).getTempAlarmLevel()));
        }else {
            holder.innerDegreeArrowNum.setText("");
        }
        // The first two branches set the same black color, so in effect alarm status 0 gives
        // black; otherwise level 0 gives orange and any other level red.
        if(routeLst.get(i).getRouteStatus() == 0 && routeLst.get(i).getTempAlarmLevel() == 0 && routeLst.get(i).getTempAlarmStatus() == 0) {
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else if(routeLst.get(i).getTempAlarmStatus() == 0) {
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else {
            if (routeLst.get(i).getTempAlarmLevel() == 0) {
                holder.innerDegree.setTextColor(context.getResources().getColor(R.color.orange));
                holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.innerDegree.setTextColor(context.getResources().getColor(R.color.red));
                holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // Runs after the alarm colors so that an offline route (status 2) is always grey, whatever
        // its alarm state.
        if(routeLst.get(i).getRouteStatus() == 2) {
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }
        // Humidity repeats the temperature rules, except that its rising and falling alarm
        // statuses are 3 and 4 rather than 1 and 2.
        if(routeLst.get(i).getRouteStatus() == 2 || routeLst.get(i).getRouteStatus() == 1){
            holder.innerPercentArrow.setVisibility(View.INVISIBLE);
            holder.innerPercentArrowNum.setVisibility(View.INVISIBLE);
        }else {
            holder.innerPercentArrow.setVisibility(View.VISIBLE);
            holder.innerPercentArrowNum.setVisibility(View.VISIBLE);
        }
        if(routeLst.get(i).getHumAlarmStatus() != 0){
            if(routeLst.get(i).getHumAlarmStatus() == 3){  //上升
                if(routeLst.get(i).getHumAlarmLevel() == 0) {
                    holder.innerPercentArrow.setBackgroundResource(R.mipmap.orange_up);
                }else{
                    holder.innerPercentArrow.setBackgroundResource(R.mipmap.shang);
                }
            }else if(routeLst.get(i).getHumAlarmStatus() == 4) {  //下降
                if (routeLst.get(i).getHumAlarmLevel() == 0) {
                    holder.innerPercentArrow.setBackgroundResource(R.mipmap.orange_down);
                } else {
                    holder.innerPercentArrow.setBackgroundResource(R.mipmap.xia);
                }
            }
        }else {
            holder.innerPercentArrow.setVisibility(View.INVISIBLE);
        }
        // As with temperature, humidity levels 0 and 1 show no number.
        if(routeLst.get(i).getHumAlarmLevel() > 1){
            holder.innerPercentArrowNum.setText(String.valueOf(routeLst.get(i).getHumAlarmLevel()));
        }else {
            holder.innerPercentArrowNum.setText("");
        }
        if(routeLst.get(i).getRouteStatus() == 0 && routeLst.get(i).getHumAlarmLevel() == 0 && routeLst.get(i).getHumAlarmStatus() == 0) {
            holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else if(routeLst.get(i).getHumAlarmStatus() == 0) {
            holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else {
            if (routeLst.get(i).getHumAlarmLevel() == 0) {
                holder.innerPercent.setTextColor(context.getResources().getColor(R.color.orange));
                holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.innerPercent.setTextColor(context.getResources().getColor(R.color.red));
                holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // The grey color for status 2 again overrides the humidity alarm colors, so this block has
        // to stay after them.
        if(routeLst.get(i).getRouteStatus() == 2) {
            holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
            holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }
        return view;
    }
    /**
     * Caches the row's child views so that binding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        RelativeLayout innerLayout;
        TextView innerDegree;
        TextView innerPercent;
        TextView innerTime;
        TextView innerTv;
        TextView innerPercentArrow;  //湿度报警升降判断
        TextView innerPercentArrowNum;  //湿度报警级别
        TextView innerDegreeArrow;   //温度报警升降判断
        TextView innerDegreeArrowNum;  //温度报警级别
    }
}
