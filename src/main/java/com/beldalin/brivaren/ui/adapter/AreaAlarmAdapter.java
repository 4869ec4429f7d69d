/*
 * Renders one row per AreaAlarmBean in the area alarm settings list. A row shows the vehicle name,
 * the master alarm switch, the area name, three per-area switches and the armed time windows. A
 * switch string equal to "1" shows as open; any other value shows as closed. Time windows arrive
 * as second counts and are reformatted into HH:mm:ss ranges. The list is held by reference, and
 * neither addNewItem nor setAabLst redraws it.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaAlarmBean;

import java.util.List;

/**
 *  区域报警设置列表适配器
 *
 */
public class AreaAlarmAdapter extends BaseAdapter {

    private  Context context;

    private List<AreaAlarmBean> aabLst;


    public AreaAlarmAdapter(Context context, List<AreaAlarmBean> aabLst) {
        this.context = context;
        this.aabLst = aabLst;
    }

    @Override
    public int getCount() {
        return aabLst.size();
    }

    @Override
    public Object getItem(int position) {
        return aabLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder caches the row's views in the convertView tag, so lookups run only for newly
        // inflated rows.
        AreaAlarmHodler  hodler=null;

        if (convertView==null){

            hodler=new AreaAlarmHodler();
            convertView=View.inflate(context, R.layout.item_area_alarm_set_lst, null);
            hodler.regNameTv=(TextView)convertView.findViewById(R.id.tv_regname);
            hodler.alarmStsTv=(TextView)convertView.findViewById(R.id.tv_alarm_status);
            hodler.areaTv=(TextView)convertView.findViewById(R.id.tv_area_name);

            hodler.inAreaAlarmStsTv=(TextView)convertView.findViewById(R.id.tv_inarea_status);
            hodler.inAreaPreAlarmStsTv=(TextView)convertView.findViewById(R.id.tv_inarea_prealarm_status);

            hodler.outAreaAlarmStsTv=(TextView)convertView.findViewById(R.id.tv_outarea_status);
            hodler.alarmTimesTv=(TextView)convertView.findViewById(R.id.tv_alarm_times);

            convertView.setTag(hodler);

        }else {
            hodler=(AreaAlarmHodler)convertView.getTag();
        }

        hodler.regNameTv.setText(aabLst.get(position).getVehicleName());

        // 报警开关状态
        hodler.alarmStsTv.setText(aabLst.get(position).getAlarmStatus().equals("1")?context.getResources().getString(R.string.tv_callpolice_open):context.getResources().getString(R.string.tv_callpoloce_close));
        // The same "1" test also picks the green background; any other value gets the gray label.
        hodler.alarmStsTv.setBackgroundResource(aabLst.get(position).getAlarmStatus().equals("1")?R.drawable.bg_green_corner_mini:R.drawable.bg_gray_label);
        hodler.areaTv.setText(aabLst.get(position).getAreaName());



        hodler.inAreaAlarmStsTv.setText(aabLst.get(position).getInAreaAlarm().equals("1")?context.getResources().getString(R.string.open):context.getResources().getString(R.string.close));
        hodler.inAreaPreAlarmStsTv.setText(aabLst.get(position).getInAreaPreAlarm().equals("1")?context.getResources().getString(R.string.open):context.getResources().getString(R.string.close));
        hodler.outAreaAlarmStsTv.setText(aabLst.get(position).getOutAreaAlarm().equals("1")?context.getResources().getString(R.string.open):context.getResources().getString(R.string.close));

        /**
         *  888,11111;666,88888;8888,999999
         */

        // 把 布防时间段输出
        if (!TextUtils.isEmpty(aabLst.get(position).getAlarmTimes())){

            // The expected format is "start,end" pairs separated by ";", each number a count of
            // seconds. For example, "3661,7322" becomes 01:01:01至02:02:02.
            String [] times=aabLst.get(position).getAlarmTimes().split(";");
            String resultStr="";
            for (int i = 0; i <times.length ; i++) {

                String [] timsItem=times[i].split(",");

                // 3661 gives 3661/3600 = 1 hour, 3661%3600 = 61 and 61/60 = 1 minute, and 61%60 =
                // 1 second. Hours are not wrapped, so 90000 prints as 25:00:00.
                long  m2hStart=Long.valueOf(timsItem[0])/3600;
                long  m2mStart=Long.valueOf(timsItem[0])%3600/60;
                long  m2sStart=Long.valueOf(timsItem[0])%3600%60;

                long  m2hEnd=Long.valueOf(timsItem[1])/3600;
                long  m2mEnd=Long.valueOf(timsItem[1])%3600/60;
                long  m2sEnd=Long.valueOf(timsItem[1])%3600%60;

                Log.d("fanatscyhong_times",m2hEnd+"----"+m2mEnd);

                // Each part under 10 gets a leading zero; larger parts print unchanged.
                String timsStartStr=
                        (m2hStart<10?"0"+m2hStart:String.valueOf(m2hStart))
                        +":"
                        +(m2mStart<10?"0"+m2mStart:String.valueOf(m2mStart))
                        +":"
                        +(m2sStart<10?"0"+m2sStart:String.valueOf(m2sStart));

                String timsEndStr=
                        (m2hEnd<10?"0"+m2hEnd:String.valueOf(m2hEnd))
                        +":"
                        +(m2mEnd<10?"0"+m2mEnd:String.valueOf(m2mEnd))
                        +":"
                        +(m2sEnd<10?"0"+m2sEnd:String.valueOf(m2sEnd));

                // Every range is followed by ";", and the last one is trimmed below.
                resultStr=resultStr+timsStartStr+"至"+timsEndStr+";";

            }

            // Dropping the trailing ";" makes two pairs print as "A至B;C至D"; the length check keeps
            // substring off an empty string.
            if (resultStr.length()>0){
                resultStr=resultStr.substring(0,resultStr.length()-1);
            }

            hodler.alarmTimesTv.setText(resultStr);

        }else {
            // The text is cleared explicitly so a recycled row does not keep the previous
            // vehicle's times.
            hodler.alarmTimesTv.setText("");
        }


        return convertView;
    }


    class AreaAlarmHodler{

        TextView  regNameTv;
        TextView  alarmStsTv;
        TextView  areaTv;


        TextView  inAreaAlarmStsTv;
        TextView  inAreaPreAlarmStsTv;
        TextView  outAreaAlarmStsTv;

        TextView alarmTimesTv;


    }


    /**
     * addNewItem appends to the shared list without redrawing it.
     */
    public void addNewItem(AreaAlarmBean bean){
        aabLst.add(bean);
    }

    public List<AreaAlarmBean> getAabLst() {
        return aabLst;
    }

    public void setAabLst(List<AreaAlarmBean> aabLst) {
        this.aabLst = aabLst;
    }
}
