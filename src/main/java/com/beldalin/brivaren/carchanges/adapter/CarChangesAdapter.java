/*
 * Shows one row per alarm setting: a vehicle number or an all-vehicles label, an open/closed
 * badge, the alarm time ranges and the duration. getAlarmTimeStr() holds a ";"-separated list of
 * "start,end" pairs in seconds. getView converts each pair to HH:mm:ss and uses the
 * startHourData…endSecData fields as scratch. Tapping a row reports its alarmSetId to the
 * listener. setNewList swaps the list and setMoreList appends to it.
 */
package com.beldalin.brivaren.carchanges.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarChangesBean;
import java.util.List;

public class CarChangesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final: setNewList replaces it, and setMoreList adds to whichever list object is held at
     * the time.
     */
    private List<CarChangesBean.ResultBean.DataBean>list;
    private final onItemViewClickListener listener;

    public CarChangesAdapter(Context context, List<CarChangesBean.ResultBean.DataBean> list,onItemViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return  list.size();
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
        // A row view is inflated only when no recycled view is offered. The ViewHolder kept in the
        // tag spares repeated findViewById calls.
        if(convertView==null){
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_carchanges,null);

            holder.carnumberTv = (TextView) convertView.findViewById(R.id.item_carnumberTv);

            holder.callPoliceStatusTv = (TextView) convertView.findViewById(R.id.item_callPoliceStatusTv);

            holder.changeTimeTv = (TextView) convertView.findViewById(R.id.item_changeTimeTv);

            holder.continueTimeTv = (TextView) convertView.findViewById(R.id.item_continueTimeTv);

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // An isOverall of 1 shows the all-vehicles label instead of the vehicle number. An isApply
        // of 1 gives the green open badge, and any other value gives the gray closed one.
        holder.carnumberTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsOverall()==1? context.getResources().getString(R.string.tv_all_car): list.get(position).getVehicleNo());
        holder.callPoliceStatusTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsApply()==1? context.getResources().getString(R.string.tv_callpolice_open):context.getResources().getString(R.string.tv_callpoloce_close));
        holder.callPoliceStatusTv.setBackground(list.get(position).getAlCommonAlarmSetPO().getIsApply()==1?context.getDrawable(R.drawable.bg_green):context.getDrawable(R.drawable.bg_gray));

        if(!TextUtils.isEmpty(list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr())){
            // Each entry is then split at "," into start and end seconds. An entry without two
            // numeric parts throws from the index or from Long.valueOf.
            String[] timeSettingStr = list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
            long hour01 = 0,min01=0,sec01=0,hour02 = 0,min02=0,sec02=0;//需计算的时分秒
            String time = "";


            for(int i=0;i<timeSettingStr.length;i++) {
                String[] timeStr = timeSettingStr[i].split(",");

                 // Seconds become hours, minutes and leftover seconds. For example, 3661 gives
                 // 3661/3600 = 1 hour, (3661 % 3600)/60 = 1 minute and 3661 - 3600 - 60 = 1
                 // second.
                 hour01 = Long.valueOf(timeStr[0]) / 3600;
                 min01 = (Long.valueOf(timeStr[0]) % 3600) / 60;
                sec01 = Long.valueOf(timeStr[0]) - hour01*3600 - min01*60;

                hour02= Long.valueOf(timeStr[1]) / 3600;
                min02 = (Long.valueOf(timeStr[1]) % 3600) / 60;
                 sec02 = Long.valueOf(timeStr[1]) - hour02*3600 - min02*60;

                // Values below 10 get a leading zero, so 1 hour, 1 minute and 1 second print as
                // 01:01:01.
                if (hour01<10){
                    startHourData = "0"+hour01;
                }else{
                    startHourData = String.valueOf(hour01);
                }

                if (min01<10){
                    startMinData = "0"+min01;
                }else{
                    startMinData = String.valueOf(min01);
                }
                if (sec01<10){
                    startSecData = "0"+sec01;
                }else{
                    startSecData = String.valueOf(sec01);
                }
                if (hour02<10){
                    endHourData = "0"+hour02;
                }else{
                    endHourData = String.valueOf(hour02);
                }
                if (min02<10){
                    endMinData = "0"+min02;
                }else{
                    endMinData = String.valueOf(min02);
                }
                if (sec02<10){
                    endSecData = "0"+sec02;
                }else{
                    endSecData = String.valueOf(sec02);
                }

                String time01 = startHourData+":"+startMinData+":"+startSecData;
                String time02 = endHourData+":"+endMinData+":"+endSecData;
                // Each range is appended as start, "至", end and a full-width "；". For example,
                // "3661,7200" gives 01:01:01至02:00:00；.
                time += time01+"至"+time02+"；";
            }

            // Drops the trailing "；" after the last range. The length check guards the substring
            // call.
            if(time.length()>0)
                time =  time.substring(0,time.length()-1);

            holder.changeTimeTv.setText(time);
        }else{
            // Cleared explicitly because a recycled view may still show another row's ranges.
            holder.changeTimeTv.setText("");
        }



        holder.continueTimeTv.setText(list.get(position).getContinueTime()+"秒");


        // Re-set on every bind, so a recycled view reports the alarmSetId of the row it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.toDetail(list.get(position).getAlarmSetId());
                }
            }
        });

        return convertView;
    }


    class ViewHolder{
        TextView carnumberTv;
        TextView callPoliceStatusTv;
        TextView changeTimeTv;
        TextView continueTimeTv;
        RelativeLayout layout;
    }

    /**
     * Scratch values for getView's loop. Each iteration overwrites all six before reading them, so
     * nothing carries over between rows.
     */
    private String startHourData;
    private String startMinData;
    private String startSecData;
    private String endHourData;
    private String endMinData;
    private String endSecData;
    private long startSecond;
    public void setNewList(List<CarChangesBean.ResultBean.DataBean>list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<CarChangesBean.ResultBean.DataBean>list){
        // Appends into the held list object, so a list passed earlier through the constructor or
        // setNewList grows too.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface onItemViewClickListener{
        void toDetail(int alarmSetId);
    }
}
