/*
 * Builds the rows of a vehicle's timeline list from a shared list of CarRunRecordsBean, picking
 * one of three row layouts per record: a trip row, a stop row or an event row. getItemViewType
 * maps each record's numeric type string to a layout index. getView then inflates or reuses the
 * matching layout through its view holder, fills it from the record, and sets the connector lines
 * above and below the row so the rows join into one column. The vehicle id and name given at
 * construction are passed on when a trip row's alarm or history button opens another screen. The
 * list is held by reference, so records added through addNewItem or getList only show after
 * notifyDataSetChanged.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarRunRecordsBean;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.utils.CarAlarmPubUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;

import java.util.List;

public class CarRunRecordsAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Backing list, shared by reference with the caller; every row reads its record from here by
     * position.
     */
    private List<CarRunRecordsBean> crbLst;
    /**
     * Fetched again from the activity each time a new row view is inflated.
     */
    private LayoutInflater inflater;
    /**
     * The vehicle id and the name below are only forwarded to the alarm screen and to
     * VehicleLocusActivity.
     */
    private String vechileId;
    private String vechileName;



    public CarRunRecordsAdapter(Activity context, List<CarRunRecordsBean> crbList, String vechileId, String vechileName) {
        this.mActivity = context;
        this.crbLst = crbList;
        this.vechileId = vechileId;
        this.vechileName = vechileName;
    }


    public int getItemViewType(int position) {
        // The type must be a numeric string, because Integer.valueOf throws on anything else. Type
        // 1 maps to index 0 (trip row) and type 3 to index 1 (stop row); every other value, e.g.
        // 12, maps to index 2 (event row).
        int type = Integer.valueOf(crbLst.get(position).getType());
        int pos;
        switch (type) {
            case 1:
                pos = 0;
                break;
            case 3:
                pos = 1;
                break;
            default:
                pos = 2;
                break;
        }
        return pos;
    }

    @Override
    public int getCount() {
        return crbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return crbLst.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of indexes getItemViewType can return (0, 1, 2), so the list only
        // hands back a convertView built for the same type and the getTag casts in getView get the
        // holder class they expect.
        return 3;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays empty if the time parsing below fails or an event has no time, so the time label
        // is then cleared rather than keeping a recycled row's text.
        String time = "";
        if (getItemViewType(position) == 0) {
            final RunRecordsViewHolder holder;
            if (convertView == null) {
                // Inflated with no parent, so the list does not apply the root's layout params at
                // this point.
                inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_car_run_records, null);
                holder = new RunRecordsViewHolder();
                holder.mileageTv = (TextView) convertView.findViewById(R.id.tv_mileage);
                holder.avgSpeedTv = (TextView) convertView.findViewById(R.id.tv_avg_speed);
                holder.sgpsTimeTv = (TextView) convertView.findViewById(R.id.tv_sgps_time);
                holder.saddressTv = (TextView) convertView.findViewById(R.id.tv_saddress);
                holder.egpsTimeTv = (TextView) convertView.findViewById(R.id.tv_egps_time);
                holder.eaddressTv = (TextView) convertView.findViewById(R.id.tv_eaddress);
                holder.eaddressTv1 = (TextView) convertView.findViewById(R.id.tv_eaddress1);
                holder.alarmTv = (TextView) convertView.findViewById(R.id.tv_alarm);
                holder.historyTv = (TextView) convertView.findViewById(R.id.tv_history);
                holder.tv_no_alarm = (TextView) convertView.findViewById(R.id.tv_no_alarm);
                holder.tv_statusStr = (TextView) convertView.findViewById(R.id.tv_statusStr);
                holder.topLineTv = (TextView) convertView.findViewById(R.id.tv_top_line);
                holder.bottomLineTv = (TextView) convertView.findViewById(R.id.tv_bottom_line);
                holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                holder.typeImv = (ImageView) convertView.findViewById(R.id.imv_type);
                convertView.setTag(holder);
            } else {
                holder = (RunRecordsViewHolder) convertView.getTag();
            }

            // Mileage must parse as a float; zero or negative shows -- instead, so 0 gives --KM.
            // Speed is also checked for null and for the literal text null before parsing, so a
            // missing speed gives --KM/H.
            String mileage = Float.valueOf(crbLst.get(position).getMileage()) > 0 ? crbLst.get(position).getMileage() : "--";
            String avgSpeed = (crbLst.get(position).getSpeed() != null && !"null".equals(crbLst.get(position).getSpeed()) && Float.valueOf(crbLst.get(position).getSpeed()) > 0) ? crbLst.get(position).getSpeed() : "--";
            // Removes every 小 and 钟 character from the stop-time text, so for instance 1小时20分钟
            // becomes 1时20分 before it is shown after 行驶.
            String stopTime = crbLst.get(position).getStopTime().replace("小", "").replace("钟", "");

            holder.tv_statusStr.setText("行驶 " + stopTime);
            holder.mileageTv.setText(mileage + "KM");
            holder.avgSpeedTv.setText(avgSpeed + "KM/H");
            holder.sgpsTimeTv.setText(crbLst.get(position).getStime());
            holder.saddressTv.setText(crbLst.get(position).getSaddress());
            holder.egpsTimeTv.setText(crbLst.get(position).getEtime());
            holder.eaddressTv.setText(crbLst.get(position).getEaddress());

            //设置虚线方式
            if (position == 0) {
                // The first row hides its upper connector and the last row hides its lower one; a
                // single-row list hides both, since position 0 is then also the last position.
                holder.topLineTv.setVisibility(View.INVISIBLE);
                holder.bottomLineTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == getCount() - 1) {
                holder.topLineTv.setVisibility(View.VISIBLE);
                holder.bottomLineTv.setVisibility(View.INVISIBLE);
            } else {
                // Both lines are set in every branch because a recycled view may still carry the
                // hidden state of a former first or last row.
                holder.topLineTv.setVisibility(View.VISIBLE);
                holder.bottomLineTv.setVisibility(View.VISIBLE);
            }

            //类型图片
            setTypeImage(holder.typeImv, crbLst.get(position).getType());

            //设置时间
            try {
                // The time column shows characters 5 to 15 of the end time, which is MM-dd HH:mm
                // for a value shaped yyyy-MM-dd HH:mm:ss. An end time of 01-01 00:00, or an empty
                // one, is replaced by the current time. A string too short for substring throws,
                // is caught, and leaves time empty.
                if (!StringUtils.isNull(crbLst.get(position).getEtime())) {
                    time = crbLst.get(position).getEtime().substring(5, 16);
                    if (time.equals("01-01 00:00")) {
                        time = TimeUtils.getCurrentTime().substring(5, 16);
                    }
                } else {
                    time = TimeUtils.getCurrentTime().substring(5, 16);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Puts the date part and the clock part on separate lines, so MM-dd HH:mm shows as
            // MM-dd above HH:mm.
            String showTimeStr = time.replace(" ", "\n");
            holder.timeTv.setText(showTimeStr);

            // A positive hasAlarm shows the alarm button, while zero or negative shows the
            // no-alarm text. When alarms exist, the no-alarm text is made INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            if (crbLst.get(position).getHasAlarm() < 0) {
                holder.alarmTv.setVisibility(View.GONE);
                holder.tv_no_alarm.setVisibility(View.VISIBLE);
            } else if (crbLst.get(position).getHasAlarm() > 0) {
                holder.tv_no_alarm.setVisibility(View.INVISIBLE);
                holder.alarmTv.setVisibility(View.VISIBLE);
            } else {
                holder.alarmTv.setVisibility(View.GONE);
                holder.tv_no_alarm.setVisibility(View.VISIBLE);
            }

            // Listeners are set on every bind, not only at inflation, so a recycled row uses its
            // current position rather than the one it was first built for.
            holder.alarmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unfinished trip has no end time, so the alarm query then runs from the
                    // trip's start time up to the current time.
                    String etime = crbLst.get(position).getEtime();
                    if (StringUtils.isNull(etime)) {
                        etime = TimeUtils.getCurrentTime();
                    }
                    CarAlarmPubUtil alarm = new CarAlarmPubUtil(mActivity);
                    alarm.openCarAlarm(vechileId, vechileName, crbLst.get(position).getStime(), etime);
                }
            });

            holder.historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the track screen for this trip's time range and start and end places;
                    // end time and end place are passed as they are in the record.
                    Intent intent = new Intent(mActivity, VehicleLocusActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("vehicleId", vechileId);
                    mBundle.putString("vehicleName", vechileName);
                    mBundle.putString("startTime", crbLst.get(position).getStime());
                    mBundle.putString("endTime", crbLst.get(position).getEtime());
                    mBundle.putString("startPlace", crbLst.get(position).getSaddress());
                    mBundle.putString("endPlace", crbLst.get(position).getEaddress());
                    // Fixed values sent with every trip rather than taken from the record.
                    mBundle.putString("isWhat", "isNoLocus");
                    mBundle.putString("vehicleType", "0");
                    intent.putExtras(mBundle);
                    mActivity.startActivity(intent);

                }
            });

            //判断etime与eaddress是不是未空,如果全空，则这条行程还没结束
            if (StringUtils.isNull(crbLst.get(position).getEtime()) && StringUtils.isNull(crbLst.get(position).getEaddress())) {
                // Only both fields being empty counts as unfinished; a trip with just one of them
                // set still shows the normal end fields.
                holder.egpsTimeTv.setVisibility(View.GONE);
                holder.eaddressTv.setVisibility(View.GONE);
                holder.eaddressTv1.setVisibility(View.VISIBLE);
                holder.eaddressTv1.setText("车辆行驶中,行程未结束");
            } else {
                // Restores the end fields and hides the placeholder, because a recycled view may
                // come from an unfinished trip.
                holder.eaddressTv.setVisibility(View.VISIBLE);
                holder.eaddressTv1.setVisibility(View.GONE);
                holder.egpsTimeTv.setVisibility(View.VISIBLE);
            }


        } else if (getItemViewType(position) == 1) {
            final StopRecordsViewHolder holder;
            if (convertView == null) {
                inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_car_stop_records, null);
                holder = new StopRecordsViewHolder();
                holder.stopTimeTv = (TextView) convertView.findViewById(R.id.tv_stop_time);
                holder.startEndTimeTv = (TextView) convertView.findViewById(R.id.tv_start_end_time);
                holder.stopAddressTv = (TextView) convertView.findViewById(R.id.tv_stop_address);
                holder.topLineTv = (TextView) convertView.findViewById(R.id.tv_top_line);
                holder.bottomLineTv = (TextView) convertView.findViewById(R.id.tv_bottom_line);
                holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                holder.typeImv = (ImageView) convertView.findViewById(R.id.imv_type);
                convertView.setTag(holder);
            } else {
                holder = (StopRecordsViewHolder) convertView.getTag();
            }

            // The stop duration is shown with a leading space and without the character stripping
            // used in trip rows; the stop address comes from the record's start address.
            holder.stopTimeTv.setText(" " + crbLst.get(position).getStopTime());
            holder.startEndTimeTv.setText(crbLst.get(position).getStartAndEndTime());
            holder.stopAddressTv.setText(crbLst.get(position).getSaddress());

            //设置虚线方式
            if (position == 0) {
                holder.topLineTv.setVisibility(View.INVISIBLE);
                holder.bottomLineTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == getCount() - 1) {
                holder.topLineTv.setVisibility(View.VISIBLE);
                holder.bottomLineTv.setVisibility(View.INVISIBLE);
            } else {
                holder.topLineTv.setVisibility(View.VISIBLE);
                holder.bottomLineTv.setVisibility(View.VISIBLE);
            }

            //类型图片
            setTypeImage(holder.typeImv, crbLst.get(position).getType());


            //设置时间
            try {
                // Same end-time rule as the trip row: MM-dd HH:mm taken from the end time, or the
                // current time when the end time is empty or reads 01-01 00:00.
                if (!StringUtils.isNull(crbLst.get(position).getEtime())) {
                    time = crbLst.get(position).getEtime().substring(5, 16);
                    if (time.equals("01-01 00:00")) {
                        time = TimeUtils.getCurrentTime().substring(5, 16);
                    }
                } else {
                    time = TimeUtils.getCurrentTime().substring(5, 16);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String showTimeStr = time.replace(" ", "\n");
            holder.timeTv.setText(showTimeStr);

        } else {
            // Every type other than 1 and 3 uses this event layout; its text comes from the type
            // name, the event address and the event time.
            final EventRecordsViewHolder holder;
            if (convertView == null) {
                holder = new EventRecordsViewHolder();
                inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_car_records_event, null);
                holder.eventNameTv = (TextView) convertView.findViewById(R.id.tv_statusStr);
                holder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
                holder.topLineTv = (TextView) convertView.findViewById(R.id.tv_top_line);
                holder.bottomLineTv = (TextView) convertView.findViewById(R.id.tv_bottom_line);
                holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                holder.typeImv = (ImageView) convertView.findViewById(R.id.imv_type);
                holder.llPunchDuration = convertView.findViewById(R.id.ll_item_run_records_punch_duration);
                holder.tvPunchDuration = convertView.findViewById(R.id.tv_item_run_records_punch_duration);
                convertView.setTag(holder);
            } else {
                holder = (EventRecordsViewHolder) convertView.getTag();
            }

            //事件名称
            holder.eventNameTv.setText(crbLst.get(position).getTypeName());

            //地址
            holder.addressTv.setText(crbLst.get(position).getEventAddress());

            //设置时间
            if (!StringUtils.isNull(crbLst.get(position).getEventTime())) {
                // The event time is shown whole, with its space turned into a line break, and is
                // not cut to MM-dd HH:mm; when it is empty the label is cleared.
                time = crbLst.get(position).getEventTime().replace(" ", "\n");
            }
            holder.timeTv.setText(time);

            //设置虚线方式
            if (position == 0) {
                holder.topLineTv.setVisibility(View.INVISIBLE);
                holder.bottomLineTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == getCount() - 1) {
                holder.topLineTv.setVisibility(View.VISIBLE);
                holder.bottomLineTv.setVisibility(View.INVISIBLE);
            } else {
                holder.topLineTv.setVisibility(View.VISIBLE);
                holder.bottomLineTv.setVisibility(View.VISIBLE);
            }
            //类型图片
            setTypeImage(holder.typeImv, crbLst.get(position).getType());
            //处理打卡时长
            if (crbLst.get(position).getType().equals("12")) {
                // Only type 12 shows the duration box, filled from getContinueTime; every other
                // event row sets it to GONE, which also resets recycled views.
                holder.llPunchDuration.setVisibility(View.VISIBLE);
                holder.tvPunchDuration.setText(crbLst.get(position).getContinueTime());
            } else {
                holder.llPunchDuration.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void setTypeImage(ImageView imageView, String type) {
        // The default icon is set first, so any type not listed below, such as 9 or 11, shows the
        // trip icon and a recycled view never keeps an older icon. The type must be non-null.
        // Types 5, 7 and 8 share one icon.
        imageView.setImageResource(R.mipmap.ic_vechile_record);
        if (type.equals("1")) {
            //正常行驶
            imageView.setImageResource(R.mipmap.ic_vechile_record);
        } else if (type.equals("3")) {
            //停车
            imageView.setImageResource(R.mipmap.ic_park_record);
        } else if (type.equals("2")) {
            //急刹车
            imageView.setImageResource(R.mipmap.ic_brake);
        } else if (type.equals("4")) {
            //启动
            imageView.setImageResource(R.mipmap.ic_ignition);
        } else if (type.equals("5") || type.equals("7")) {
            //geo、r围栏
            imageView.setImageResource(R.mipmap.ic_city);
        } else if (type.equals("8")) {
            //进出
            imageView.setImageResource(R.mipmap.ic_city);
        } else if (type.equals("6")) {
            //急加速
            imageView.setImageResource(R.mipmap.ic_speed_record);
        } else if (type.equals("10")) {
            //下卡
            imageView.setImageResource(R.mipmap.ic_card_down);
        } else if (type.equals("12")) {
            //上卡
            imageView.setImageResource(R.mipmap.ic_card_up);
        }
    }

    public void addNewItem(CarRunRecordsBean crb) {
        // Only appends to the shared list; the caller must call notifyDataSetChanged for the new
        // row to appear.
        crbLst.add(crb);
    }

    public List<CarRunRecordsBean> getList() {
        // Returns the same list the adapter reads, not a copy, so changes made to it change the
        // rows.
        return crbLst;
    }

    /**
     * 行程
     */
    class RunRecordsViewHolder {
        TextView topLineTv;
        TextView bottomLineTv;
        /**
         * Shows 行驶 followed by the stripped stop-time text.
         */
        TextView tv_statusStr;
        TextView mileageTv;
        TextView avgSpeedTv;
        TextView sgpsTimeTv;
        TextView saddressTv;
        TextView egpsTimeTv;
        TextView eaddressTv;
        /**
         * Placeholder text shown in place of the end time and end address while a trip is
         * unfinished.
         */
        TextView eaddressTv1;
        TextView alarmTv;
        TextView historyTv;
        TextView timeTv;
        TextView tv_no_alarm;
        ImageView typeImv;
    }

    /**
     * 停车
     */
    class StopRecordsViewHolder {
        TextView stopTimeTv;
        TextView startEndTimeTv;
        TextView stopAddressTv;
        TextView topLineTv;
        TextView bottomLineTv;
        TextView timeTv;
        ImageView typeImv;
    }

    /**
     * 事件报警
     */
    class EventRecordsViewHolder {
        TextView eventNameTv;
        TextView addressTv;
        TextView topLineTv;
        TextView bottomLineTv;
        TextView timeTv;
        ImageView typeImv;
        /**
         * Container shown only for type 12 events; it holds tvPunchDuration.
         */
        LinearLayout llPunchDuration;
        TextView tvPunchDuration;
    }
}
