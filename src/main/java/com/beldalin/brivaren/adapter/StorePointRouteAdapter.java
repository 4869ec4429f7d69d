/*
 * Renders each route reading of a monitoring point: a route label, temperature and humidity
 * values, a time, and an alarm arrow with a level number for each value. Route status drives the
 * offline handling. Status 2 adds "(掉线)" to the time and greys the values, and status 1 or 2 hides
 * all arrows. Temperature and humidity follow the same arrow and color rules but use different
 * alarm status codes: 1 and 2 for temperature, 3 and 4 for humidity. Texts, visibilities and
 * colors are written on every bind, so a recycled row does not carry them over from an earlier
 * route.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointMonitorRoutesBean;
import java.util.List;

/**
 * 监测点路径列表适配器
 */
public class StorePointRouteAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, one row per route.
     */
    private List<PointMonitorRoutesBean> routeLst;

    public StorePointRouteAdapter(Context context, List<PointMonitorRoutesBean> list) {
        this.context = context;
        this.routeLst = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The nine views are looked up once per inflated row; recycled rows reuse the holder in
        // the tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_store_point_route_item, null);
            holder.innerLayout = (RelativeLayout) convertView.findViewById(R.id.detaillist_innerlayout);
            holder.innerDegree = (TextView) convertView.findViewById(R.id.innerlayout_degree);
            holder.innerPercent = (TextView) convertView.findViewById(R.id.innerlayout_percent);
            holder.innerTime = (TextView) convertView.findViewById(R.id.innerlayout_time);
            holder.innerTv = (TextView) convertView.findViewById(R.id.innerTv);

            holder.innerPercentArrow = (TextView) convertView.findViewById(R.id.innerlayout_percent_arrow);
            holder.innerPercentArrowNum = (TextView) convertView.findViewById(R.id.innerlayout_percent_arrownum);
            holder.innerDegreeArrow = (TextView) convertView.findViewById(R.id.innerlayout_degree_arrow);
            holder.innerDegreeArrowNum = (TextView) convertView.findViewById(R.id.innerlayout_degree_arrownum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A route of 1 or below is labelled "内". Higher routes are numbered from 1 after "外", so
        // route 3 becomes "外2".
        if (routeLst.get(position).getRoute() > 1){
            holder.innerTv.setText("外" + (routeLst.get(position).getRoute() - 1));
        }else{
            holder.innerTv.setText("内");
        }

        // A temperature of -999 shows as empty text; any other value gets "°C", so -18 gives
        // "-18°C".
        String temp = routeLst.get(position).getTmp() != -999 ? routeLst.get(position).getTmp() + "°C" : "";
        holder.innerDegree.setText(temp);

        // A humidity of -1 likewise shows empty; other values get "%RH", so 65 gives "65%RH".
        String hum = routeLst.get(position).getHum() != -1 ? routeLst.get(position).getHum() + "%RH" : "";
        holder.innerPercent.setText(hum);

        // getDate must be non-null and at least five characters long, since the first five are cut
        // off.
        String date = routeLst.get(position).getDate().substring(5);
        // Routes with status 2 keep the shortened time and gain the "(掉线)" suffix.
        date = routeLst.get(position).getRouteStatus() == 2 ? date + "(掉线)" : date;
        holder.innerTime.setText(date);

        // Route status 1 or 2 hides both temperature arrow views; any other status shows them, and
        // the alarm block below may hide the arrow again.
        if (routeLst.get(position).getRouteStatus() == 2 || routeLst.get(position).getRouteStatus() == 1) {
            holder.innerDegreeArrow.setVisibility(View.INVISIBLE);
            holder.innerDegreeArrowNum.setVisibility(View.INVISIBLE);
        }else{
            holder.innerDegreeArrow.setVisibility(View.VISIBLE);
            holder.innerDegreeArrowNum.setVisibility(View.VISIBLE);
        }
        // Temperature alarm status 1 is the upper limit and 2 the lower. Alarm level 0 uses the
        // orange arrow and any other level the red one. Status 0 hides the arrow; other statuses
        // leave the arrow background unchanged.
        if(routeLst.get(position).getTempAlarmStatus() != 0) {//发生故障
            if(routeLst.get(position).getTempAlarmStatus() == 1) {//上限故障
                if(routeLst.get(position).getTempAlarmLevel() == 0){ // 橙色一级
                    holder.innerDegreeArrow.setBackgroundResource(R.drawable.orange_up);
                } else { // 红色二级以上
                    holder.innerDegreeArrow.setBackgroundResource(R.drawable.shang);
                }
            } else if(routeLst.get(position).getTempAlarmStatus() == 2) {//下限故障
                if(routeLst.get(position).getTempAlarmLevel() == 0){ // 橙色一级
                    holder.innerDegreeArrow.setBackgroundResource(R.drawable.orange_down);
                } else { // 红色二级以上
                    holder.innerDegreeArrow.setBackgroundResource(R.drawable.xia);
                }
            }
        } else {
            // This hide runs after the visibility reset above, so with no alarm only the
            // level-number view stays visible.
            holder.innerDegreeArrow.setVisibility(View.INVISIBLE);
        }
        // The level number appears only from level 2 upward. Levels 0 and 1 clear the text.
        if (routeLst.get(position).getTempAlarmLevel() > 1) {
            holder.innerDegreeArrowNum.setText(String.valueOf(routeLst.get(position).getTempAlarmLevel()));
        } else {
            holder.innerDegreeArrowNum.setText("");
        }

        // Both branches that end in black leave one effective rule: alarm status 0 gives black
        // text, an active alarm at level 0 gives orange, and any higher level gives red. For
        // example, status 1 with level 2 is red and the number shows "2".
        if (routeLst.get(position).getRouteStatus() == 0 && routeLst.get(position).getTempAlarmLevel() == 0 &&
                routeLst.get(position).getTempAlarmStatus() == 0) {
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        } else {
            if(routeLst.get(position).getTempAlarmStatus() == 0) { //正常灰色字
                holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
                holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            } else if(routeLst.get(position).getTempAlarmLevel() == 0) { //橙色一级报警的字变橙色
                holder.innerDegree.setTextColor(context.getResources().getColor(R.color.orange));
                holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.orange));
            } else { //红色的字
                holder.innerDegree.setTextColor(context.getResources().getColor(R.color.red));
                holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // 掉线状态灰色字
        if(routeLst.get(position).getRouteStatus() == 2) {
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }

        // From here humidity mirrors the temperature handling, with the same hiding for route
        // status 1 or 2.
        if (routeLst.get(position).getRouteStatus() == 2 || routeLst.get(position).getRouteStatus() == 1) {
            holder.innerPercentArrow.setVisibility(View.INVISIBLE);
            holder.innerPercentArrowNum.setVisibility(View.INVISIBLE);
        }else{
            holder.innerPercentArrow.setVisibility(View.VISIBLE);
            holder.innerPercentArrowNum.setVisibility(View.VISIBLE);
        }
        // For humidity, alarm status 3 is the upper limit and 4 the lower; any other nonzero
        // status leaves the arrow background unchanged.
        if(routeLst.get(position).getHumAlarmStatus() != 0) {//发生故障
            if(routeLst.get(position).getHumAlarmStatus() == 3) {//湿度上限故障
                if(routeLst.get(position).getHumAlarmLevel() == 0){ // 橙色一级
                    holder.innerPercentArrow.setBackgroundResource(R.drawable.orange_up);
                } else { // 红色二级以上
                    holder.innerPercentArrow.setBackgroundResource(R.drawable.shang);
                }
            } else if(routeLst.get(position).getHumAlarmStatus() == 4) {//下限故障
                if(routeLst.get(position).getHumAlarmLevel() == 0){ // 橙色一级
                    holder.innerPercentArrow.setBackgroundResource(R.drawable.orange_down);
                } else { // 红色二级以上
                    holder.innerPercentArrow.setBackgroundResource(R.drawable.xia);
                }
            }
        } else {
            holder.innerPercentArrow.setVisibility(View.INVISIBLE);
        }
        // As with temperature, the humidity level number shows only for levels above 1 and is
        // cleared otherwise, so a recycled row drops an old number.
        if (routeLst.get(position).getHumAlarmLevel() > 1) {
            holder.innerPercentArrowNum.setText(String.valueOf(routeLst.get(position).getHumAlarmLevel()));
        } else {
            holder.innerPercentArrowNum.setText("");
        }

        // Same effective color rule as for temperature: status 0 is black, level 0 orange and
        // higher levels red. For example, status 4 with level 0 gives orange text and a blank
        // number.
        if (routeLst.get(position).getRouteStatus() == 0 && routeLst.get(position).getHumAlarmLevel() == 0 &&
                routeLst.get(position).getHumAlarmStatus() == 0) {
            holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        } else {
            if(routeLst.get(position).getHumAlarmStatus() == 0) { //正常灰色字
                holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
                holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            } else if(routeLst.get(position).getHumAlarmLevel() == 0) { //橙色一级报警的字变橙色
                holder.innerPercent.setTextColor(context.getResources().getColor(R.color.orange));
                holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.orange));
            } else { //红色的字
                holder.innerPercent.setTextColor(context.getResources().getColor(R.color.red));
                holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // 掉线状态灰色字
        if(routeLst.get(position).getRouteStatus() == 2) {
            holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
            holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }

        return convertView;
    }

    /**
     * Holds the temperature, humidity and time views, plus an arrow and level-number pair for each
     * of the two values.
     */
    class ViewHolder {
        RelativeLayout innerLayout;
        TextView innerDegree;
        TextView innerDegreeArrow;
        TextView innerDegreeArrowNum;
        TextView innerPercent;
        TextView innerPercentArrow;
        TextView innerPercentArrowNum;
        TextView innerTime;
        TextView innerTv;
    }
}
