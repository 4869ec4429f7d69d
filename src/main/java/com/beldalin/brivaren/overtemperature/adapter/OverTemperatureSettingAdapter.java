/*
 * Binds each over-temperature alarm setting record to one list row. A row shows the vehicle name
 * or an all-vehicles label, the pre-alarm and alarm on/off badges, the area judgement mode, the
 * time window or date range, and a nested ListView of per-channel temperature limits. getView
 * reads everything from the DataBean at its position and formats the time text through instance
 * fields that it reuses on every call. It then builds a fresh HTLTBean list for the row and hands
 * it to OverTemperatureSettingItemAdapter. A click on the row, or on any line of the nested list,
 * reports the outer position to the one registered onItemViewClickListener. setNewList replaces
 * the backing list and setMoreList appends to it, and both then ask the ListView to redraw.
 */
package com.beldalin.brivaren.overtemperature.adapter;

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
    /**
     * Rows shown by the adapter. setNewList replaces this reference, while setMoreList adds into
     * the same object, so a list handed in by the caller is itself changed by setMoreList.
     */
    private List<OverTemperatureSettingBean.DataBean> list;
    private onItemViewClickListener listener;
    /**
     * Scratch values for the time-window text, rewritten by getView in the judge-pattern 0 branch;
     * they carry nothing meaningful from one row to the next.
     */
    private String time,startTime,endTime;
    /**
     * Zero-padded parts of one start/end pair, rebuilt for each segment of the alarm time string.
     */
    private String startHourData, startMinData, endHourData, endMinData;
    /**
     * Channel list of the row most recently bound by getView, not of any fixed position; it is
     * null until the first bind, and getItemList returns it.
     */
    private List<HTLTBean> htltBeanList;

    public OverTemperatureSettingAdapter(Context context, List<OverTemperatureSettingBean.DataBean> list) {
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
        // The id is just the row index, so it shifts when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are inflated and looked up only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag, so every view below has to be set on each call or it keeps
        // the previous row's content.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overtemperaturesetting, null);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.item_overtemperaturesetting_layout);
            viewHolder.listview = (ListView) convertView.findViewById(R.id.item_overtemperaturesetting_listview);
            viewHolder.carNameTv = (TextView) convertView.findViewById(R.id.item_overtemperaturesetting_carNameTv);
            viewHolder.overTempJudgeTv = (TextView) convertView.findViewById(R.id.item_overtemperaturesetting_overTempJudgeTv);
            viewHolder.limitedTimeSettingTv = (TextView) convertView.findViewById(R.id.item_overtemperaturesetting_limitedTimeSettingTv);
            viewHolder.callPoliceStatusTv = (TextView) convertView.findViewById(R.id.item_overtemperaturesetting_callPoliceStatusTv);
            viewHolder.alertStatusTv = (TextView) convertView.findViewById(R.id.item_overtemperaturesetting_alertStatusTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // IsOverall == 1 on the common alarm settings shows the all-vehicles string instead of the
        // vehicle number; any other value shows getVehicleNo().
        viewHolder.carNameTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsOverall() == 1 ? context.getResources().getString(R.string.tv_all_car) : list.get(position).getVehicleNo());
        // IsPreApply == 1 gives the open text and, on the next line, the green background; any
        // other value gives the close text and the gray background.
        viewHolder.alertStatusTv.setText(list.get(position).getIsPreApply() == 1 ? context.getResources().getString(R.string.tv_alert_open) : context.getResources().getString(R.string.tv_alert_close));
        viewHolder.alertStatusTv.setBackground(list.get(position).getIsPreApply() == 1 ? context.getDrawable(R.drawable.bg_green) : context.getDrawable(R.drawable.bg_gray));
        // Same pattern for IsApply on the common alarm settings: 1 means open text on green,
        // anything else means close text on gray.
        viewHolder.callPoliceStatusTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsApply() == 1 ? context.getResources().getString(R.string.tv_callpolice_open) : context.getResources().getString(R.string.tv_callpoloce_close));
        viewHolder.callPoliceStatusTv.setBackground(list.get(position).getAlCommonAlarmSetPO().getIsApply() == 1 ? context.getDrawable(R.drawable.bg_green) : context.getDrawable(R.drawable.bg_gray));
        // areaInOut picks the judgement text. 0 is the whole-range label. 1 and 2 are the outer
        // and inner area labels, followed by the count of comma-separated area ids; for example,
        // areaIds "4,7,9" splits into 3 entries and gives the 3-area suffix.
        switch (list.get(position).getAreaInOut()) {
            case 0:
                viewHolder.overTempJudgeTv.setText(context.getResources().getString(R.string.tv_whole_judge));


                break;
            case 1:
                viewHolder.overTempJudgeTv.setText(context.getResources().getString(R.string.tv_area_outter_judge) + "-共" + Arrays.asList(list.get(position).getAreaIds().split(",")).size() + "个区域");

                break;
            case 2:
                viewHolder.overTempJudgeTv.setText(context.getResources().getString(R.string.tv_area_inner_judge) + "-共" + Arrays.asList(list.get(position).getAreaIds().split(",")).size() + "个区域");

                break;
        }
        //0限时|1限日期
        switch (list.get(position).getJudgePattern()) {
            // Pattern 0 formats the alarm time string as time windows; an empty or null string
            // shows the close text instead.
            case 0:
                if (!TextUtils.isEmpty(list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr())) {


                    // Segments are separated by ';', and each holds a start and an end as counts
                    // of seconds joined by ','. A segment without a comma makes indexTime[1]
                    // throw, and non-numeric text makes Long.valueOf throw.
                    String[] timeStr = list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
                    time = "";
                    for (int i = 0; i < timeStr.length; i++) {
                        String[] indexTime = timeStr[i].split(",");
                        // Hours are whole multiples of 3600 s and minutes are the remainder
                        // divided by 60; leftover seconds are dropped. For example, "3600,5400"
                        // gives 1 h 0 min and 1 h 30 min, formatted below as 01:00至01:30.
                        long startHour = Long.valueOf(indexTime[0]) / 3600;
                        long startMin = Long.valueOf(indexTime[0]) % 3600 / 60;
                        long endHour = Long.valueOf(indexTime[1]) / 3600;
                        long endMin = Long.valueOf(indexTime[1]) % 3600 / 60;
                        Log.d("devuser_times", endHour + "----" + endMin);
                        // Values under 10 get a leading zero, so each part is at least two digits;
                        // for example, 5 becomes "05".
                        if (startHour < 10) {
                            startHourData = "0" + startHour;
                        } else {
                            startHourData = String.valueOf(startHour);
                        }
                        if (startMin < 10) {
                            startMinData = "0" + startMin;
                        } else {
                            startMinData = String.valueOf(startMin);
                        }
                        if (endHour < 10) {
                            endHourData = "0" + endHour;
                        } else {
                            endHourData = String.valueOf(endHour);
                        }
                        if (endMin < 10) {
                            endMinData = "0" + endMin;
                        } else {
                            endMinData = String.valueOf(endMin);
                        }
                        startTime = startHourData + ":" + startMinData;
                        endTime = endHourData + ":" + endMinData;
                        // Each window is appended with a trailing ';', so two segments build
                        // "01:00至01:30;02:00至03:00;" before the last ';' is cut off below.
                        time = time + startTime + "至" + endTime + ";";
                    }
                    // The guard keeps substring from getting an end of -1 when split yields no
                    // segment, for example for a string made only of ';'.
                    if(time.length()>0) {
                        time = time.substring(0, time.length() - 1);
                    }


                    viewHolder.limitedTimeSettingTv.setText(time);
                }else{
                    viewHolder.limitedTimeSettingTv.setText(context.getResources().getString(R.string.close));
                }
                break;
            // Pattern 1 shows the begin and end date strings with their last 9 characters dropped.
            // Both must be non-empty and at least 9 characters long, otherwise the close text is
            // shown.
            case 1:
                if (!TextUtils.isEmpty(list.get(position).getbAlarmDateStr()) && list.get(position).getbAlarmDateStr().length() >= 9 && !TextUtils.isEmpty(list.get(position).geteAlarmDateStr()) && list.get(position).geteAlarmDateStr().length() >= 9) {
                    // A 19-character value keeps its first 10 characters, and a value of exactly 9
                    // characters becomes empty.
                    viewHolder.limitedTimeSettingTv.setText(list.get(position).getbAlarmDateStr().substring(0, list.get(position).getbAlarmDateStr().length() - 9)
                            + "至" + list.get(position).geteAlarmDateStr().substring(0, list.get(position).geteAlarmDateStr().length() - 9));
                } else {
                    viewHolder.limitedTimeSettingTv.setText(context.getResources().getString(R.string.close));

                }
                break;
        }

        // A new list is built on every bind, so the nested adapter never shares entries with
        // another row.
        htltBeanList = new ArrayList<HTLTBean>();
        // Each of the 16 channels is added only when its low or its high limit differs from -999;
        // a channel with both at -999 is left out. The other limit of the pair may still be -999,
        // and the item adapter checks for that when choosing its wording.
        if (list.get(position).getLt1() != -999 || list.get(position).getHt1() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt1()),
                    String.valueOf(list.get(position).getHt1()), context.getResources().getString(R.string.tv_road_1),
                    String.valueOf(list.get(position).getContinueTime())));
        if (list.get(position).getLt2() != -999|| list.get(position).getHt2() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt2()),
                    String.valueOf(list.get(position).getHt2()), context.getResources().getString(R.string.tv_road_2),
                    String.valueOf(list.get(position).getContinueTime2())));
        if (list.get(position).getLt3() != -999|| list.get(position).getHt3() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt3()),
                    String.valueOf(list.get(position).getHt3()), context.getResources().getString(R.string.tv_road_3),
                    String.valueOf(list.get(position).getContinueTime3())));
        if (list.get(position).getLt4() != -999|| list.get(position).getHt4() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt4()),
                    String.valueOf(list.get(position).getHt4()), context.getResources().getString(R.string.tv_road_4),
                    String.valueOf(list.get(position).getContinueTime4())));
        if (list.get(position).getLt5() != -999|| list.get(position).getHt5() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt5()),
                    String.valueOf(list.get(position).getHt5()), context.getResources().getString(R.string.tv_road_5),
                    String.valueOf(list.get(position).getContinueTime5())));

        if (list.get(position).getLt6() != -999|| list.get(position).getHt6() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt6()),
                    String.valueOf(list.get(position).getHt6()), context.getResources().getString(R.string.tv_road_6),
                    String.valueOf(list.get(position).getContinueTime6())));
        if (list.get(position).getLt7() != -999|| list.get(position).getHt7() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt7()),
                    String.valueOf(list.get(position).getHt7()), context.getResources().getString(R.string.tv_road_7),
                    String.valueOf(list.get(position).getContinueTime7())));
        if (list.get(position).getLt8() != -999|| list.get(position).getHt8() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt8()),
                    String.valueOf(list.get(position).getHt8()), context.getResources().getString(R.string.tv_road_8),
                    String.valueOf(list.get(position).getContinueTime8())));
        if (list.get(position).getLt9() != -999|| list.get(position).getHt9() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt9()),
                    String.valueOf(list.get(position).getHt9()), context.getResources().getString(R.string.tv_road_9),
                    String.valueOf(list.get(position).getContinueTime9())));
        if (list.get(position).getLt10() != -999|| list.get(position).getHt10() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt10()),
                    String.valueOf(list.get(position).getHt10()), context.getResources().getString(R.string.tv_road_10),
                    String.valueOf(list.get(position).getContinueTime10())));
        if (list.get(position).getLt11() != -999|| list.get(position).getHt11() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt11()),
                    String.valueOf(list.get(position).getHt11()), context.getResources().getString(R.string.tv_road_11),
                    String.valueOf(list.get(position).getContinueTime11())));
        if (list.get(position).getLt12() != -999|| list.get(position).getHt12() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt12()),
                    String.valueOf(list.get(position).getHt12()), context.getResources().getString(R.string.tv_road_12),
                    String.valueOf(list.get(position).getContinueTime12())));
        if (list.get(position).getLt13() != -999|| list.get(position).getHt13() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt13()),
                    String.valueOf(list.get(position).getHt13()), context.getResources().getString(R.string.tv_road_13),
                    String.valueOf(list.get(position).getContinueTime13())));
        if (list.get(position).getLt14() != -999|| list.get(position).getHt14() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt14()),
                    String.valueOf(list.get(position).getHt14()), context.getResources().getString(R.string.tv_road_14),
                    String.valueOf(list.get(position).getContinueTime14())));
        if (list.get(position).getLt15() != -999|| list.get(position).getHt15() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt15()),
                    String.valueOf(list.get(position).getHt15()), context.getResources().getString(R.string.tv_road_15),
                    String.valueOf(list.get(position).getContinueTime15())));
        if (list.get(position).getLt16() != -999|| list.get(position).getHt16() != -999)
            htltBeanList.add(new HTLTBean(String.valueOf(list.get(position).getLt16()),
                    String.valueOf(list.get(position).getHt16()), context.getResources().getString(R.string.tv_road_16),
                    String.valueOf(list.get(position).getContinueTime16())));

        // A new nested adapter is set on every bind, replacing whatever a recycled row held.
        viewHolder.listview.setAdapter(new OverTemperatureSettingItemAdapter(context, htltBeanList));
        // The listener field is read when the click happens, so a listener set after binding still
        // receives it; position is the outer row captured at bind time.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(position);
                }
            }
        });
        // Taps on a channel line report the outer row position rather than position1, so the whole
        // row behaves as one click target.
        viewHolder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                if (listener != null) {
                    listener.onItemViewClick(position);
                }
            }
        });
        return convertView;
    }

    //作为刷新页面
    public void setNewList(List<OverTemperatureSettingBean.DataBean> obList) {
        // Uses the caller's list object itself as the new backing list, then redraws.
        list = obList;
        notifyDataSetChanged();
    }

    public List<OverTemperatureSettingBean.DataBean> getList() {
        return list;
    }

    public List<HTLTBean> getItemList() {
        return htltBeanList;
    }

    //作为分页刷新页面加载
    public void setMoreList(List<OverTemperatureSettingBean.DataBean> obList) {

        // Adds into the current backing list object, so the list last passed to the constructor or
        // to setNewList grows as well.
        list.addAll(obList);
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the outer row position for both row taps and nested-line taps.
     */
    public interface onItemViewClickListener {
        void onItemViewClick(int position);
    }

    /**
     * Views of one row, looked up once at inflation and kept in the row's tag.
     */
    class ViewHolder {
        TextView overTempJudgeTv;
        TextView limitedTimeSettingTv;
        TextView carNameTv;
        TextView callPoliceStatusTv;
        TextView alertStatusTv;
        ListView listview;
        RelativeLayout layout;
    }
}
