/*
 * Renders a vehicle's trip timeline in a list. Each CarRunRecordsBean becomes a driving row, a
 * parking row or an event row, chosen from its numeric type code by getItemViewType. getView
 * inflates or reuses a per-layout holder, fills it from the bean, sets the timeline connector
 * lines by position, and picks an icon through setTypeImage. Driving rows also wire two buttons:
 * one opens the alarm lookup in CarAlarmPubUtil for the trip's time span, and the other starts
 * VehicleLocusActivity with the trip's times and places. The adapter reads from and appends to the
 * caller's list directly.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarRunRecordsBean;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.msg.CarAlarmPubUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

public class CarRunRecordsAdapter extends BaseAdapter {
    /**
     * Used to reach the layout inflater service and to launch the alarm and track screens from row
     * buttons.
     */
    private Activity mActivity;
    /**
     * Reassigned on every fresh inflation rather than fetched once in the constructor.
     */
    private LayoutInflater inflater;
    /**
     * Live list owned by the caller; getView indexes it on every bind, so it must not shrink
     * without a refresh.
     */
    private List<CarRunRecordsBean> crbLst;
    /**
     * Passed unchanged to the alarm lookup and to the track screen as the vehicle's identity.
     */
    private String vechileId;
    private String vechileName;

    public CarRunRecordsAdapter(Activity mActivity, List<CarRunRecordsBean> crbLst, String vechileId, String vechileName) {
        this.mActivity = mActivity;
        this.crbLst = crbLst;
        this.vechileId = vechileId;
        this.vechileName = vechileName;
    }


    @Override
    public int getItemViewType(int position) {
        // The type string must parse as an integer; Integer.valueOf throws for null or non-numeric
        // text. Code 1 maps to view type 0 (driving), code 3 maps to 1 (parking), and every other
        // code, such as 2 or 10, maps to 2 (event).
        int type = Integer.valueOf(crbLst.get(position).getType());
        switch (type) {
            case 1:
                return 0;
            case 3:
                return 1;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns (0 to 2), so that ListView recycles
        // a convertView only into a row of the same layout and the getTag casts below hold.
        return 3;
    }

    public int getCount() {
        return crbLst.size();
    }

    public Object getItem(int position) {
        return crbLst.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        RunRecordsViewHolder recordsViewHolder;
        StopRecordsViewHolder stopRecordsViewHolder;
        EventRecordsViewHolder eventRecordsViewHolder;

        // getItemViewType is evaluated again for each branch, parsing the type string up to twice
        // per bind.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                inflater =(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_car_run_records_item, null);
                recordsViewHolder = new RunRecordsViewHolder();
                recordsViewHolder.mileageTv = (TextView) convertView.findViewById(R.id.tv_mileage);
                recordsViewHolder.avgSpeedTv = (TextView) convertView.findViewById(R.id.tv_avg_speed);
                recordsViewHolder.sgpsTimeTv = (TextView) convertView.findViewById(R.id.tv_sgps_time);
                recordsViewHolder.saddressTv = (TextView) convertView.findViewById(R.id.tv_saddress);
                recordsViewHolder.egpsTimeTv = (TextView) convertView.findViewById(R.id.tv_egps_time);
                recordsViewHolder.eaddressTv = (TextView) convertView.findViewById(R.id.tv_eaddress);
                recordsViewHolder.eaddressTv1 = (TextView) convertView.findViewById(R.id.tv_eaddress1);
                recordsViewHolder.alarmTv = (TextView) convertView.findViewById(R.id.tv_alarm);
                recordsViewHolder.historyTv = (TextView) convertView.findViewById(R.id.tv_history);
                recordsViewHolder.tv_no_alarm = (TextView) convertView.findViewById(R.id.tv_no_alarm);
                recordsViewHolder.tv_statusStr = (TextView) convertView.findViewById(R.id.tv_statusStr);
                recordsViewHolder.topLineTv = (TextView) convertView.findViewById(R.id.tv_top_line);
                recordsViewHolder.bottomLineTv = (TextView) convertView.findViewById(R.id.tv_bottom_line);
                recordsViewHolder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                recordsViewHolder.typeImv = (ImageView) convertView.findViewById(R.id.imv_type);

                // The holder is kept on the view so that a recycled row skips the findViewById
                // lookups; every field set below must be reset on each bind, because a reused view
                // keeps its last row's state.
                convertView.setTag(recordsViewHolder);
            } else {
                recordsViewHolder = (RunRecordsViewHolder) convertView.getTag();
            }
            // The mileage string must parse as a float. A value of "0" or a negative value shows
            // as "--KM", while "12.5" shows as "12.5KM".
            String mileageStr =  Float.valueOf(crbLst.get(position).getMileage()) > 0?crbLst.get(position).getMileage() : "--";
            // A null speed, the literal text "null", zero, a negative value or NaN (which fails
            // the > 0 test) all show as "--KM/H"; otherwise the raw speed string is shown.
            String avgSpeed = crbLst.get(position).getSpeed() == null
                    || "null".equals(crbLst.get(position).getSpeed())
                    || !(Float.valueOf(crbLst.get(position).getSpeed()) > 0)
                    ? "--" : crbLst.get(position).getSpeed();
            // Removes those two characters from the duration text, so "2小时30分钟" becomes "2时30分"
            // before the "行驶 " prefix is added.
            String stopTime = crbLst.get(position).getStopTime().replace("小","").replace("钟","");
            recordsViewHolder.tv_statusStr.setText("行驶 "+stopTime);
            recordsViewHolder.mileageTv.setText(mileageStr + "KM");
            recordsViewHolder.avgSpeedTv.setText(avgSpeed + "KM/H");
            recordsViewHolder.sgpsTimeTv.setText(crbLst.get(position).getStime());
            recordsViewHolder.saddressTv.setText(crbLst.get(position).getSaddress());
            recordsViewHolder.egpsTimeTv.setText(crbLst.get(position).getEtime());
            recordsViewHolder.eaddressTv.setText(crbLst.get(position).getEaddress());
            // These are the timeline connectors: the first row hides its top line and the last row
            // hides its bottom line. A single-row list hides both.
            if (position == 0) {
                recordsViewHolder.topLineTv.setVisibility(View.INVISIBLE);
                recordsViewHolder.bottomLineTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == getCount() - 1) {
                recordsViewHolder.topLineTv.setVisibility(View.VISIBLE);
                recordsViewHolder.bottomLineTv.setVisibility(View.INVISIBLE);
            } else {
                recordsViewHolder.topLineTv.setVisibility(View.VISIBLE);
                recordsViewHolder.bottomLineTv.setVisibility(View.VISIBLE);
            }
            // The type code is passed as a string, so it must be non-null here.
            setTypeImage(recordsViewHolder.typeImv, crbLst.get(position).getType());
            // Builds the timeline time label from an end time laid out as "yyyy-MM-dd HH:mm:ss".
            // substring(5, 16) keeps "MM-dd HH:mm", and the space is later turned into a line
            // break. A blank end time or the "01-01 00:00" placeholder is replaced with the
            // current time. If a substring throws, the exception is only logged and the label
            // keeps its earlier value, which is empty on the first branch.
            String time = "";
            try {
                if (!StringUtils.isNull(crbLst.get(position).getEtime())) {
                    time = crbLst.get(position).getEtime().substring(5, 16);
                    if (time.equals("01-01 00:00")) {
                        time = TimeBean.getCurrentTime().substring(5, 16);
                    }
                } else {
                    time = TimeBean.getCurrentTime().substring(5, 16);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            time = time.replace(" ", "\n");
            recordsViewHolder.timeTv.setText(time);

            // A negative or zero flag hides the alarm button and shows the no-alarm text; a
            // positive flag does the reverse. Here the no-alarm text becomes INVISIBLE rather than
            // GONE, so its space in the layout is kept.
            if(crbLst.get(position).getHasAlarm()<0){
                recordsViewHolder.alarmTv.setVisibility(View.GONE);
                recordsViewHolder.tv_no_alarm.setVisibility(View.VISIBLE);
            }else if(crbLst.get(position).getHasAlarm() >0){
                recordsViewHolder.alarmTv.setVisibility(View.VISIBLE);
                recordsViewHolder.tv_no_alarm.setVisibility(View.INVISIBLE);
            }else{
                recordsViewHolder.alarmTv.setVisibility(View.GONE);
                recordsViewHolder.tv_no_alarm.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on every bind so that a recycled view acts on the row now
            // shown; the final position is captured by the anonymous class.
            recordsViewHolder.alarmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String endTime = crbLst.get(position).getEtime();
                    // An unfinished trip has no end time, so the alarm search runs up to the
                    // current moment.
                    if (StringUtils.isNull(endTime))
                        endTime = TimeBean.getCurrentTime();
                    CarAlarmPubUtil cap = new CarAlarmPubUtil(mActivity);
                    cap.openCarAlarm(vechileId, vechileName, crbLst.get(position).getStime(), endTime);
                }
            });

            // Unlike the alarm button, this passes the stored end time unchanged, even when it is
            // empty; the bundle keys are read by VehicleLocusActivity.
            recordsViewHolder.historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(mActivity, VehicleLocusActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vechileId);
                    bundle.putString("vehicleName", vechileName);
                    bundle.putString("startTime", crbLst.get(position).getStime());
                    bundle.putString("endTime", crbLst.get(position).getEtime());
                    bundle.putString("startPlace", crbLst.get(position).getSaddress());
                    bundle.putString("endPlace", crbLst.get(position).getEaddress());
                    bundle.putString("isWhat", "isNoLocus");
                    bundle.putString("vehicleType", "0");
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });

            // An empty end time together with an empty end address marks a trip still in progress.
            // The end time and end address are hidden and the substitute text view shows the
            // in-progress message. The else branch restores all three views, because a recycled
            // row may have been in the hidden state.
            if(StringUtils.isNull(crbLst.get(position).getEtime()) && StringUtils.isNull(crbLst.get(position).getEaddress())){
                recordsViewHolder.egpsTimeTv.setVisibility(View.GONE);
                recordsViewHolder.eaddressTv.setVisibility(View.GONE);
                recordsViewHolder.eaddressTv1.setVisibility(View.VISIBLE);
                recordsViewHolder.eaddressTv1.setText("车辆行驶中,行程未结束");
            }else{
                recordsViewHolder.eaddressTv.setVisibility(View.VISIBLE);
                recordsViewHolder.eaddressTv1.setVisibility(View.GONE);
                recordsViewHolder.egpsTimeTv.setVisibility(View.VISIBLE);
            }
        } else if (getItemViewType(position) == 1) {
            // Parking rows have no buttons; they show the stop duration, its start and end span,
            // and the parking address taken from the start address field.
            if (convertView == null) {
                inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_car_stop_records_item, null);
                stopRecordsViewHolder = new StopRecordsViewHolder();
                stopRecordsViewHolder.stopTimeTv = (TextView) convertView.findViewById(R.id.tv_stop_time);
                stopRecordsViewHolder.startEndTimeTv = (TextView) convertView.findViewById(R.id.tv_start_end_time);
                stopRecordsViewHolder.stopAddressTv = (TextView) convertView.findViewById(R.id.tv_stop_address);
                stopRecordsViewHolder.topLineTv = (TextView) convertView.findViewById(R.id.tv_top_line);
                stopRecordsViewHolder.bottomLineTv = (TextView) convertView.findViewById(R.id.tv_bottom_line);
                stopRecordsViewHolder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                stopRecordsViewHolder.typeImv = (ImageView) convertView.findViewById(R.id.imv_type);
                convertView.setTag(stopRecordsViewHolder);
            } else {
                stopRecordsViewHolder = (StopRecordsViewHolder) convertView.getTag();
            }
            // The leading space separates the duration from the text before it in the layout.
            stopRecordsViewHolder.stopTimeTv.setText(" " + crbLst.get(position).getStopTime());
            stopRecordsViewHolder.startEndTimeTv.setText(crbLst.get(position).getStartAndEndTime());
            stopRecordsViewHolder.stopAddressTv.setText(crbLst.get(position).getSaddress());

            if (position == 0) {
                stopRecordsViewHolder.topLineTv.setVisibility(View.INVISIBLE);
                stopRecordsViewHolder.bottomLineTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == getCount() - 1) {
                stopRecordsViewHolder.topLineTv.setVisibility(View.VISIBLE);
                stopRecordsViewHolder.bottomLineTv.setVisibility(View.INVISIBLE);
            } else {
                stopRecordsViewHolder.topLineTv.setVisibility(View.VISIBLE);
                stopRecordsViewHolder.bottomLineTv.setVisibility(View.VISIBLE);
            }
            setTypeImage(stopRecordsViewHolder.typeImv, crbLst.get(position).getType());
            // Same time-label derivation as the driving row: "MM-dd HH:mm" from the end time,
            // falling back to the current time when the end time is blank or the placeholder.
            String time = "";
            try {
                if (!StringUtils.isNull(crbLst.get(position).getEtime())) {
                    time = crbLst.get(position).getEtime().substring(5, 16);
                    if (time.equals("01-01 00:00")) {
                        time = TimeBean.getCurrentTime().substring(5, 16);
                    }
                } else {
                    time = TimeBean.getCurrentTime().substring(5, 16);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            time = time.replace(" ", "\n");
            stopRecordsViewHolder.timeTv.setText(time);

        }else {
            // Event rows cover every type code other than 1 and 3.
            if (convertView == null) {
                eventRecordsViewHolder = new EventRecordsViewHolder();
                inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_car_records_event_item, null);
                eventRecordsViewHolder.eventNameTv = (TextView) convertView.findViewById(R.id.tv_statusStr);
                eventRecordsViewHolder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
                eventRecordsViewHolder.topLineTv = (TextView) convertView.findViewById(R.id.tv_top_line);
                eventRecordsViewHolder.bottomLineTv = (TextView) convertView.findViewById(R.id.tv_bottom_line);
                eventRecordsViewHolder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                eventRecordsViewHolder.typeImv = (ImageView) convertView.findViewById(R.id.imv_type);
                convertView.setTag(eventRecordsViewHolder);
            } else {
                eventRecordsViewHolder = (EventRecordsViewHolder) convertView.getTag();
            }

            eventRecordsViewHolder.eventNameTv.setText(crbLst.get(position).getTypeName());
            eventRecordsViewHolder.addressTv.setText(crbLst.get(position).getEventAddress());
            String time = "";
            // The event time is shown whole, not cut to "MM-dd HH:mm", with its space turned into
            // a line break; a blank event time leaves the label empty.
            if (!StringUtils.isNull(crbLst.get(position).getEventTime())) {
                time = crbLst.get(position).getEventTime().replace(" ", "\n");
            }
            eventRecordsViewHolder.timeTv.setText(time);

            if (position == 0) {
                eventRecordsViewHolder.topLineTv.setVisibility(View.INVISIBLE);
                eventRecordsViewHolder.bottomLineTv.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == getCount() - 1) {
                eventRecordsViewHolder.topLineTv.setVisibility(View.VISIBLE);
                eventRecordsViewHolder.bottomLineTv.setVisibility(View.INVISIBLE);
            } else {
                eventRecordsViewHolder.topLineTv.setVisibility(View.VISIBLE);
                eventRecordsViewHolder.bottomLineTv.setVisibility(View.VISIBLE);
            }
            setTypeImage(eventRecordsViewHolder.typeImv, crbLst.get(position).getType());
        }

        return convertView;
    }

    /**
     * The first icon is the default, so code "1" and any code not matched below, such as "9" or
     * "11", keep it. Codes "5", "7" and "8" share one icon. type must be non-null, since equals is
     * called on it.
     */
    private void setTypeImage(ImageView typeImv, String type) {
        typeImv.setImageResource(R.drawable.icon_3_);
        if (type.equals("1")) {
            typeImv.setImageResource(R.drawable.icon_3_);
        } else if (type.equals("3")) {
            typeImv.setImageResource(R.drawable.icon_parking_);
        } else if (type.equals("2")) {
            typeImv.setImageResource(R.drawable.icon_brake_);
        } else if (type.equals("4")) {
            typeImv.setImageResource(R.drawable.icon_ignition_);
        } else if (type.equals("5") || type.equals("7")) {
            typeImv.setImageResource(R.drawable.icon_city_);
        } else if (type.equals("8")) {
            typeImv.setImageResource(R.drawable.icon_city_);
        } else if (type.equals("6")) {
            typeImv.setImageResource(R.drawable.icon_4_);
        } else if (type.equals("10")) {
            typeImv.setImageResource(R.drawable.icon_card_);
        } else if (type.equals("12")) {
            typeImv.setImageResource(R.drawable.icon_card_2);
        }
    }

    /**
     * Caches the driving-row views; eaddressTv1 is the substitute line shown in place of the end
     * time and address while a trip is unfinished.
     */
    class RunRecordsViewHolder {
        TextView mileageTv;
        TextView avgSpeedTv;
        TextView sgpsTimeTv;
        TextView saddressTv;
        TextView egpsTimeTv;
        TextView eaddressTv;
        TextView eaddressTv1;
        TextView alarmTv;
        TextView historyTv;
        TextView topLineTv;
        TextView bottomLineTv;
        TextView timeTv;
        ImageView typeImv;
        TextView tv_no_alarm;//无报警
        TextView tv_statusStr;//行驶 x小时x分钟
    }

    /**
     * Caches the parking-row views for reuse across binds.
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
     * Caches the event-row views; eventNameTv is bound to the layout's status text view.
     */
    class EventRecordsViewHolder {
        TextView eventNameTv;
        TextView addressTv;
        TextView topLineTv;
        TextView bottomLineTv;
        TextView timeTv;
        ImageView typeImv;
    }

    /**
     * Appends to the shared list without calling notifyDataSetChanged, so the caller must refresh
     * the list view afterwards.
     */
    public void addNewItem(CarRunRecordsBean carRunRecordsBean) {
        crbLst.add(carRunRecordsBean);
    }

    /**
     * Returns the same list instance the adapter renders, not a copy.
     */
    public List<CarRunRecordsBean> getList() {
        return this.crbLst;
    }

}
