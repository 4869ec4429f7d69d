/*
 * Renders each PointMonitorRoutesBean as a row with a route label, a temperature, a humidity and a
 * reading time, each reading with an alarm arrow and a level number. getView recycles views
 * through the ViewHolder tag and then runs the same sequence twice, once for temperature and once
 * for humidity. That sequence sets arrow visibility from the route status, picks the arrow image
 * from alarm status and level, sets the level number, chooses a text colour, and finally greys the
 * text when the route status is 2. The values -999.0 for temperature and -1.0 for humidity leave
 * that reading blank.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointMonitorRoutesBean;

import java.util.List;

public class StorePointRouteAdapter extends BaseAdapter {

    private Context context;
    private List<PointMonitorRoutesBean> routeLst;

    public StorePointRouteAdapter(Context context, List<PointMonitorRoutesBean> routeLst) {
        this.context = context;
        this.routeLst = routeLst;
    }

    @Override
    public int getCount() {
        return routeLst.size();
    }

    @Override
    public Object getItem(int position) {
        return routeLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view =  null;

        if(convertView==null){
            holder = new ViewHolder() ;
            view =  View.inflate(context, R.layout.item_store_point_route, null);
            holder.innerLayout=(RelativeLayout)view.findViewById(R.id.detaillist_innerlayout);
            holder.innerDegree=(TextView) view.findViewById(R.id.innerlayout_degree);
            holder.innerPercent=(TextView) view.findViewById(R.id.innerlayout_percent);
            holder.innerTime=(TextView) view.findViewById(R.id.innerlayout_time);
            holder.innerTv=(TextView) view.findViewById(R.id.innerTv);
            holder.innerPercentArrow=(TextView) view.findViewById(R.id.innerlayout_percent_arrow);
            holder.innerPercentArrowNum=(TextView) view.findViewById(R.id.innerlayout_percent_arrownum);
            holder.innerDegreeArrow=(TextView) view.findViewById(R.id.innerlayout_degree_arrow);
            holder.innerDegreeArrowNum=(TextView) view.findViewById(R.id.innerlayout_degree_arrownum);

            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }

        // Route 1 or lower gives the "内" label; a higher route shows "外" plus the route minus one,
        // so route 3 gives "外2".
        if(routeLst.get(position).getRoute()>1){ //routes=1为固定探头，routes大于1为外部探头
            holder.innerTv.setText("外"+(routeLst.get(position).getRoute()-1));
        }else{
            holder.innerTv.setText("内");
        }

        // A temperature of exactly -999.0 is treated as no reading and leaves the text empty; any
        // other value gets the °C suffix, so 4.5 shows "4.5°C".
        String tmp ="";
        if(routeLst.get(position).getTmp()!=-999.0)
            tmp = routeLst.get(position).getTmp()+"°C";
        holder.innerDegree.setText(tmp);


        // In the same way a humidity of exactly -1.0 leaves the text empty; other values get the
        // %RH suffix.
        String hum ="";
        if(routeLst.get(position).getHum()!=-1.0)
            hum = routeLst.get(position).getHum()+"%RH";
        holder.innerPercent.setText(hum);
        // substring(5) drops the first five characters of the date string, so getDate must not
        // return null and must be at least five characters long, or this throws.
        String timeS = routeLst.get(position).getDate().substring(5);
        // Route status 2 appends the offline marker after the time.
        holder.innerTime.setText(routeLst.get(position).getRouteStatus()==2?timeS+"(掉线)":timeS);

        //温度异常箭头、模块掉线处理
        if(routeLst.get(position).getRouteStatus()==2||routeLst.get(position).getRouteStatus()==1){//掉线先隐藏
            // Status 1 or 2 hides the temperature arrow and its number; any other status shows
            // both, and the alarm check below can hide the arrow again.
            holder.innerDegreeArrow.setVisibility(View.INVISIBLE);
            holder.innerDegreeArrowNum.setVisibility(View.INVISIBLE);
        }else{
            holder.innerDegreeArrow.setVisibility(View.VISIBLE);
            holder.innerDegreeArrowNum.setVisibility(View.VISIBLE);
        }
        //上下箭头
        if(routeLst.get(position).getTempAlarmStatus()!=0){
            // Alarm status 1 picks an up arrow and 2 a down arrow; level 0 uses the orange image
            // and any other level the plain one. A nonzero status other than 1 or 2 sets no image,
            // so a recycled row keeps its previous one.
            if(routeLst.get(position).getTempAlarmStatus()==1){
                if(routeLst.get(position).getTempAlarmLevel()==0){
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.orange_up);
                }else{
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.shang);
                }
            }else if(routeLst.get(position).getTempAlarmStatus()==2){
                if(routeLst.get(position).getTempAlarmLevel()==0){
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.orange_down);
                }else{
                    holder.innerDegreeArrow.setBackgroundResource(R.mipmap.xia);
                }
            }
        }else{
            // No temperature alarm hides the arrow even when the status check above made it
            // visible; the number view keeps the visibility that check gave it.
            holder.innerDegreeArrow.setVisibility(View.INVISIBLE);
        }
        //箭头数值
        if(routeLst.get(position).getTempAlarmLevel()>1){
            // The number appears only from level 2 upward, so level 3 shows "3". Level 1 or
            // below clears it.
            holder.innerDegreeArrowNum.setText(String.valueOf(routeLst.get(position).getTempAlarmLevel()));
        }else{
            holder.innerDegreeArrowNum.setText("");
        }

        //绑定标签（正常/离线）
        if(routeLst.get(position).getRouteStatus()==0&&routeLst.get(position).getTempAlarmLevel()==0&&routeLst.get(position).getTempAlarmStatus()==0){
            // This branch and the next give the same black colour, so together any row with alarm
            // status 0 is black, whatever its level or route status.
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else if(routeLst.get(position).getTempAlarmStatus()==0){
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else{
            // With an alarm, level 0 is orange and any higher level red; for example status 1 at
            // level 2 shows red text, the plain up arrow and the number "2".
            if(routeLst.get(position).getTempAlarmLevel()==0) {
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.orange));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.red));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // This check must stay after the colour choice: it overrides that choice, so a route with
        // status 2 always shows grey, even with an active alarm.
        if(routeLst.get(position).getRouteStatus()==2){//掉线置灰
            holder.innerDegree.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
            holder.innerDegreeArrowNum.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }

        //湿度异常箭头、模块掉线处理
         if(routeLst.get(position).getRouteStatus()==2||routeLst.get(position).getRouteStatus()==1){
            //掉线箭头隐藏
             holder.innerPercentArrow.setVisibility(View.INVISIBLE);
             holder.innerPercentArrowNum.setVisibility(View.INVISIBLE);
        }else{
             // Same visibility rule as for temperature: route status 1 or 2 hides the arrow and
             // number, any other status shows them.
             holder.innerPercentArrow.setVisibility(View.VISIBLE);
             holder.innerPercentArrowNum.setVisibility(View.VISIBLE);
        }
        //箭头
         if(routeLst.get(position).getHumAlarmStatus()!=0){
             // Humidity uses status 3 for up and 4 for down, not 1 and 2 as temperature does; the
             // level picks the orange or plain image the same way, and any other nonzero status
             // leaves the previous image.
             if(routeLst.get(position).getHumAlarmStatus()==3){
                 if(routeLst.get(position).getHumAlarmLevel()==0){
                     holder.innerPercentArrow.setBackgroundResource(R.mipmap.orange_up);
                 }else{
                     holder.innerPercentArrow.setBackgroundResource(R.mipmap.shang);
                 }
             }else if(routeLst.get(position).getHumAlarmStatus()==4){
                 if(routeLst.get(position).getHumAlarmLevel()==0){
                     holder.innerPercentArrow.setBackgroundResource(R.mipmap.orange_down);
                 }else{
                     holder.innerPercentArrow.setBackgroundResource(R.mipmap.xia);
                 }
             }
         }else{
             // Hides only the humidity arrow; its number keeps the visibility set above.
             holder.innerPercentArrow.setVisibility(View.INVISIBLE);
         }
        //箭头数值
         if(routeLst.get(position).getHumAlarmLevel()>1){
             // Only levels 2 and above are printed; level 0 or 1 blanks the text.
             holder.innerPercentArrowNum.setText(String.valueOf(routeLst.get(position).getHumAlarmLevel()));
         }else{
             holder.innerPercentArrowNum.setText("");
         }

        // Colour follows the temperature pattern: no humidity alarm gives black, an alarm at level
        // 0 gives orange, and an alarm at a higher level gives red.
        if(routeLst.get(position).getRouteStatus()==0&&routeLst.get(position).getHumAlarmLevel()==0&&routeLst.get(position).getHumAlarmStatus()==0){
             holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
             holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else if(routeLst.get(position).getHumAlarmStatus()==0){
            holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
            holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_black_333333));
        }else{
            if(routeLst.get(position).getHumAlarmLevel()==0){
             holder.innerPercent.setTextColor(context.getResources().getColor(R.color.orange));
             holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
             holder.innerPercent.setTextColor(context.getResources().getColor(R.color.red));
             holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
         // Runs last, so the humidity text of a route with status 2 is grey regardless of the
         // alarm colour chosen above.
         if(routeLst.get(position).getRouteStatus()==2){
             holder.innerPercent.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
             holder.innerPercentArrowNum.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }

        return view;
    }

    class ViewHolder{
        RelativeLayout innerLayout;
        TextView innerTv;
        TextView innerPercentArrow;//湿度箭头
        TextView innerPercentArrowNum;//湿度箭头数值
        TextView innerDegreeArrow;//温度箭头
        TextView innerDegreeArrowNum;//温度箭头数值
        TextView innerPercent;
        TextView innerDegree;
        TextView innerTime;
    }
}
