/*
 * Binds over-temperature alarm settings to rows of item_overtemperaturesetting. Each row shows a
 * vehicle or all-vehicles title, pre-alert and call-police badges, the area judgement and the time
 * limit text. Its nested ListView lists per-channel limits, built as HTLTBean objects and handed
 * to a new OverTemperatureSettingItemAdapter. Taps on the row or on any nested row go to the
 * registered listener with the outer row position. htltBeanList and the time-formatting fields are
 * instance state that each bind overwrites, so they reflect the last row bound.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.data.model.OverTemperatureSettingBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OverTemperatureSettingAdapter extends BaseAdapter {

    private final Context context;
    private List<OverTemperatureSettingBean.DataBean> list;
    private OverTemperatureSettingAdapter.onItemViewClickListener listener;
    /**
     * Rebuilt on every getView call, so it holds the channels of the most recently bound row,
     * which is what getItemList returns.
     */
    private List<HTLTBean> htltBeanList;
    /**
     * Scratch values for formatting daily ranges; each loop pass overwrites them, so between binds
     * they only hold the last range formatted.
     */
    private String endHourData;
    private String  endMinData;
    private String  startHourData;
    private String startMinData;
    private String startTime;
    private String endTime;
    private String time;

    public OverTemperatureSettingAdapter(Context c, List<OverTemperatureSettingBean.DataBean> l) {
        this.context = c;
        this.list = l;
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
        OverTemperatureSettingAdapter.ViewHolder holder = null;
        // Children are looked up once per inflated view and cached in the tag; recycled views skip
        // findViewById.
        if (convertView == null) {
            holder = new OverTemperatureSettingAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overtemperaturesetting, null);
            holder.layout = convertView.findViewById(R.id.item_overtemperaturesetting_layout);
            holder.listview = convertView.findViewById(R.id.item_overtemperaturesetting_listview);
            holder.carNameTv = convertView.findViewById(R.id.item_overtemperaturesetting_carNameTv);
            holder.overTempJudgeTv = convertView.findViewById(R.id.item_overtemperaturesetting_overTempJudgeTv);
            holder.limitedTimeSettingTv = convertView.findViewById(R.id.item_overtemperaturesetting_limitedTimeSettingTv);
            holder.callPoliceStatusTv = convertView.findViewById(R.id.item_overtemperaturesetting_callPoliceStatusTv);
            holder.alertStatusTv = convertView.findViewById(R.id.item_overtemperaturesetting_alertStatusTv);
            convertView.setTag(holder);
        } else {
            holder = (OverTemperatureSettingAdapter.ViewHolder) convertView.getTag();
        }

        //数据填充
        //车辆名称
        String carName = list.get(position).getAlCommonAlarmSetPO().getIsOverall()==1 ?
                context.getResources().getString(R.string.tv_all_car) : list.get(position).getVehicleNo();
        // An isOverall of 1 on the nested common settings shows the all-vehicles string, otherwise
        // the vehicle number.
        holder.carNameTv.setText(carName);

        //预警状态
        holder.alertStatusTv.setText(list.get(position).getIsPreApply()==1 ?
                context.getResources().getString(R.string.tv_alert_open) :
                context.getResources().getString(R.string.tv_alert_close));
        // An isPreApply of 1 gives the open text on a green rounded background, and anything else
        // gives the closed text on gray. Setting both each time keeps recycled views from showing
        // the previous row's state.
        holder.alertStatusTv.setBackground(list.get(position).getIsPreApply()==1 ?
                context.getDrawable(R.drawable.bg_green_corner_mini) : context.getDrawable(R.drawable.bg_gray_label));

        //接警台告警状态
        holder.callPoliceStatusTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsApply()==1 ?
                context.getResources().getString(R.string.tv_callpolice_open) :
                context.getResources().getString(R.string.tv_callpoloce_close));
        // The call-police badge follows the same rule, driven by isApply of the nested common
        // settings object.
        holder.callPoliceStatusTv.setBackground(list.get(position).getAlCommonAlarmSetPO().getIsApply()==1 ?
                context.getDrawable(R.drawable.bg_green_corner_mini) : context.getDrawable(R.drawable.bg_gray_label));

        //超温判定
        switch (list.get(position).getAreaInOut()) {
            // For an areaInOut other than 0, 1 or 2 no case matches, and the view keeps the text
            // from its previous row.
            case 0:
                holder.overTempJudgeTv.setText(context.getResources().getString(R.string.tv_whole_judge));
                break;
            case 1:
                // The area count is the number of comma-separated pieces in areaIds, so "3,7,9"
                // gives 3. An empty string still splits into one piece and counts as 1, and a null
                // areaIds throws.
                holder.overTempJudgeTv.setText(context.getResources().getString(R.string.tv_area_outter_judge)
                        +"-共"+Arrays.asList(list.get(position).getAreaIds().split(",")).size()+"个区域");
                break;
            case 2:
                holder.overTempJudgeTv.setText(context.getResources().getString(R.string.tv_area_inner_judge)
                        +"-共"+Arrays.asList(list.get(position).getAreaIds().split(",")).size()+"个区域");
                break;

        }

        //温度限制设置 - 定时温度
        switch (list.get(position).getJudgePattern()) {
            // A judgePattern of 0 formats daily ranges and 1 formats a start and end date. Any
            // other value leaves the text from the view's previous row.
            case 0: //按每日时段
                if (TextUtils.isEmpty(list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr())) {
                    holder.limitedTimeSettingTv.setText(context.getResources().getString(R.string.close));
                } else {
                    // alarmTimeStr holds ranges separated by ";", each a start and end value in
                    // seconds separated by ",". An entry without a comma has no data[1] and
                    // throws.
                    String[] items = list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
                    String itemStr = "";
                    for (int i = 0; i < items.length; i++) {
                        String[] data = items[i].split(",");
                        // Hours come from dividing by 3600 and minutes from the remainder over 60,
                        // so 30600 gives 8 h and 1800/60 = 30 min. A part containing NaN counts as
                        // 0; other non-numeric text makes Long.valueOf throw
                        // NumberFormatException.
                        long startHour = data[0].contains("NaN") ? 0 : Long.valueOf(data[0])/3600;
                        long startMin = data[0].contains("NaN") ? 0 : (Long.valueOf(data[0])%3600)/60;
                        long endHour = data[1].contains("NaN") ? 0 : Long.valueOf(data[1])/3600;
                        long endMin = data[1].contains("NaN") ? 0 : (Long.valueOf(data[1])%3600)/60;
                        Log.d("devuser_times",endHour+"----"+endMin);
                        // Parts under 10 get a leading zero so each range reads hh:mm, turning 8
                        // and 5 into "08:05"; larger values are printed as they are.
                        if (startHour < 10) {
                            startHourData = "0"+startHour;
                        } else {
                            startHourData = startHour+"";
                        }
                        if (startMin < 10) {
                            startMinData = "0"+startMin;
                        } else {
                            startMinData = startMin+"";
                        }
                        if (endHour < 10) {
                            endHourData = "0"+endHour;
                        } else {
                            endHourData = endHour+"";
                        }
                        if (endMin < 10) {
                            endMinData = "0"+endMin;
                        } else {
                            endMinData = endMin+"";
                        }
                        startTime = startHourData + ":" + startMinData;
                        endTime = endHourData + ":" + endMinData;
                        // Each range is followed by ";" and the last one is trimmed below. Two
                        // ranges read as "08:30至12:00;13:00至18:00".
                        itemStr = itemStr+startTime +"至"+endTime+";";
                    }
                    if (itemStr.length() > 0) {
                        itemStr = itemStr.substring(0, itemStr.length() - 1);
                    }
                    holder.limitedTimeSettingTv.setText(itemStr);
                }
                break;

            case 1: //按起止日期
                String startDataStr = list.get(position).getbAlarmDateStr();
                String endDataStr = list.get(position).geteAlarmDateStr();
                // Empty dates, or dates shorter than nine characters, show the closed text.
                // Otherwise each date loses its last nine characters before the two are joined
                // with 至.
                if (TextUtils.isEmpty(startDataStr) || startDataStr.length() < 9 || TextUtils.isEmpty(endDataStr) || endDataStr.length() < 9) {
                    holder.limitedTimeSettingTv.setText(context.getResources().getString(R.string.close));
                } else {
                    startDataStr = startDataStr.substring(0,startDataStr.length()-9);
                    endDataStr = endDataStr.substring(0,endDataStr.length()-9);
                    holder.limitedTimeSettingTv.setText(startDataStr+"至"+endDataStr);
                }
                break;
        }

        //以下步骤用于生成ListView。将各路的温度设定传入到子Listview
        htltBeanList = new ArrayList<>();
        // Channels 1 to 16 are checked in order, each giving an HTLTBean of low limit, high limit,
        // channel name and duration as strings. A channel is skipped only when both its limits
        // equal -999.0, so one limit set is enough to list it.
        if (list.get(position).getLt1()!=-999.0 || list.get(position).getHt1()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt1()),String.valueOf(list.get(position).getHt1()),
                    context.getResources().getString(R.string.tv_road_1),String.valueOf(list.get(position).getContinueTime())));
        }
        if (list.get(position).getLt2()!=-999.0 || list.get(position).getHt2()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt2()),String.valueOf(list.get(position).getHt2()),
                    context.getResources().getString(R.string.tv_road_2),String.valueOf(list.get(position).getContinueTime2())));
        }
        if (list.get(position).getLt3()!=-999.0 || list.get(position).getHt3()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt3()),String.valueOf(list.get(position).getHt3()),
                    context.getResources().getString(R.string.tv_road_3),String.valueOf(list.get(position).getContinueTime3())));
        }
        if (list.get(position).getLt4()!=-999.0 || list.get(position).getHt4()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt4()),String.valueOf(list.get(position).getHt4()),
                    context.getResources().getString(R.string.tv_road_4),String.valueOf(list.get(position).getContinueTime4())));
        }
        if (list.get(position).getLt5()!=-999.0 || list.get(position).getHt5()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt5()),String.valueOf(list.get(position).getHt5()),
                    context.getResources().getString(R.string.tv_road_5),String.valueOf(list.get(position).getContinueTime5())));
        }
        if (list.get(position).getLt6()!=-999.0 || list.get(position).getHt6()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt6()),String.valueOf(list.get(position).getHt6()),
                    context.getResources().getString(R.string.tv_road_6),String.valueOf(list.get(position).getContinueTime6())));
        }
        if (list.get(position).getLt7()!=-999.0 || list.get(position).getHt7()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt7()),String.valueOf(list.get(position).getHt7()),
                    context.getResources().getString(R.string.tv_road_7),String.valueOf(list.get(position).getContinueTime7())));
        }
        if (list.get(position).getLt8()!=-999.0 || list.get(position).getHt8()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt8()),String.valueOf(list.get(position).getHt8()),
                    context.getResources().getString(R.string.tv_road_8),String.valueOf(list.get(position).getContinueTime8())));
        }
        if (list.get(position).getLt9()!=-999.0 || list.get(position).getHt9()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt9()),String.valueOf(list.get(position).getHt9()),
                    context.getResources().getString(R.string.tv_road_9),String.valueOf(list.get(position).getContinueTime9())));
        }
        if (list.get(position).getLt10()!=-999.0 || list.get(position).getHt10()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt10()),String.valueOf(list.get(position).getHt10()),
                    context.getResources().getString(R.string.tv_road_10),String.valueOf(list.get(position).getContinueTime10())));
        }
        if (list.get(position).getLt11()!=-999.0 || list.get(position).getHt11()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt11()),String.valueOf(list.get(position).getHt11()),
                    context.getResources().getString(R.string.tv_road_11),String.valueOf(list.get(position).getContinueTime11())));
        }
        if (list.get(position).getLt12()!=-999.0 || list.get(position).getHt12()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt12()),String.valueOf(list.get(position).getHt12()),
                    context.getResources().getString(R.string.tv_road_12),String.valueOf(list.get(position).getContinueTime12())));
        }
        if (list.get(position).getLt13()!=-999.0 || list.get(position).getHt13()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt13()),String.valueOf(list.get(position).getHt13()),
                    context.getResources().getString(R.string.tv_road_13),String.valueOf(list.get(position).getContinueTime13())));
        }
        if (list.get(position).getLt14()!=-999.0 || list.get(position).getHt14()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt14()),String.valueOf(list.get(position).getHt14()),
                    context.getResources().getString(R.string.tv_road_14),String.valueOf(list.get(position).getContinueTime14())));
        }
        if (list.get(position).getLt15()!=-999.0 || list.get(position).getHt15()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt15()),String.valueOf(list.get(position).getHt15()),
                    context.getResources().getString(R.string.tv_road_15),String.valueOf(list.get(position).getContinueTime15())));
        }
        if (list.get(position).getLt16()!=-999.0 || list.get(position).getHt16()!=-999.0) {
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt16()),String.valueOf(list.get(position).getHt16()),
                    context.getResources().getString(R.string.tv_road_16),String.valueOf(list.get(position).getContinueTime16())));
        }
        // A new item adapter is built on every bind, so a recycled view's nested list shows this
        // row's channels and not those of its previous row.
        OverTemperatureSettingItemAdapter itemAdapter = new OverTemperatureSettingItemAdapter(context, htltBeanList);

        holder.listview.setAdapter(itemAdapter);

        // Listeners are reattached on each bind so the captured position is that of the row now
        // shown, not the row the view was first created for.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(position);
                }
            }
        });
        //让子ListView也具有父ListView一样的行为
        holder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap on a nested row reports the outer row position; the nested pos and id are not
            // passed on, so the callback cannot tell which channel was tapped.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (listener != null) {
                    listener.onItemViewClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView carNameTv; //车牌号
        TextView overTempJudgeTv; //超温判定
        TextView limitedTimeSettingTv; //时间限制设定
        TextView callPoliceStatusTv; //接警台告警状态
        TextView alertStatusTv; //预警状态
        ListView listview; //各路温度设定
    }

    public void setNewList(List<OverTemperatureSettingBean.DataBean> list2) {
        this.list = list2;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it affect the rows without a redraw
     * until notifyDataSetChanged is called.
     */
    public List<OverTemperatureSettingBean.DataBean> getList() {
        return list;
    }

    /**
     * Returns the channel list of whichever row was bound last, not of a chosen position, and null
     * before the first getView call.
     */
    public List<HTLTBean> getItemList() {
        return htltBeanList;
    }

    /**
     * Appends into the current list object in place and redraws.
     */
    public void setMoreList(List<OverTemperatureSettingBean.DataBean> list2) {
        this.list.addAll(list2);
        notifyDataSetChanged();
    }

    public interface onItemViewClickListener {
        void onItemViewClick(int position);

    }

    public void setOnItemViewClickListener(OverTemperatureSettingAdapter.onItemViewClickListener l) {
        this.listener = l;
    }
}
