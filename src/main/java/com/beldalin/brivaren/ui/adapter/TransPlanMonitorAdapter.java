/*
 * Fills each row of a transport plan monitor list from a TransPlanBena item: plan number, status,
 * name, start and end stores, vehicle, driver, last position fix, temperature and alarm text. Each
 * optional field is then hidden when StringUtils.isNull reports it empty. The status background is
 * chosen from the numeric code by statColor, and the position source is labelled APP or GPS.
 * Tapping the driver phone opens a CommonDialog, and submitting it dials the number directly with
 * ACTION_CALL. setTpLst swaps the list, but the adapter does not notify the list view itself.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TransPlanBena;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class TransPlanMonitorAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Read by getCount, getItem, getView and the phone click handler, and replaced by setTpLst.
     */
    private List<TransPlanBena> tpLst;

    public TransPlanMonitorAdapter(Activity mActivity, List<TransPlanBena> tpLst) {
        this.mActivity = mActivity;
        this.tpLst = tpLst;
    }

    @Override
    public int getCount() {
        return tpLst.size();
    }

    @Override
    public Object getItem(int position) {
        return tpLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No holder is kept, so each bind calls findViewById again for every view in the row.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_transplan_monitor, null);
        }

        TextView transNo = convertView.findViewById(R.id.tv_trans_no);
        TextView transStatus = convertView.findViewById(R.id.tv_trans_status);
        TextView transName = convertView.findViewById(R.id.tv_trans_name);
        TextView startNo = convertView.findViewById(R.id.tv_startNo);
        TextView endNo = convertView.findViewById(R.id.tv_endNo);
        TextView startStore = convertView.findViewById(R.id.tv_startStore);
        TextView startAdds = convertView.findViewById(R.id.tv_startStoreAdds);
        TextView pointNum = convertView.findViewById(R.id.tv_pointNum);
        TextView endStore = convertView.findViewById(R.id.tv_endStore);
        TextView endAdds = convertView.findViewById(R.id.tv_endStoreAdds);
        TextView regName = convertView.findViewById(R.id.tv_regName);
        TextView driverName = convertView.findViewById(R.id.tv_driver_name);
        TextView driverPhone = convertView.findViewById(R.id.tv_driver_phone);
        TextView gpsTime = convertView.findViewById(R.id.tv_gpsTime);
        TextView gpsAdds = convertView.findViewById(R.id.tv_address);
        TextView tvTemperatue = convertView.findViewById(R.id.tv_temperatue);
        TextView tvAlarmstr = convertView.findViewById(R.id.tv_alarmstr);
        TextView isAppGps = convertView.findViewById(R.id.tv_isapp_gps);


        transNo.setText(tpLst.get(position).getTransPlanNo());
        transStatus.setText(tpLst.get(position).getStatus());
        transName.setText(tpLst.get(position).getPlanName());
        startNo.setText(tpLst.get(position).getStartStoreNo());
        endNo.setText(tpLst.get(position).getEndStoreNo());
        startStore.setText(tpLst.get(position).getStartStoreName());
        startAdds.setText(tpLst.get(position).getStartStoreAddrs());
        // The via-point count arrives as a string. For example, "3" shows "3个途径点", while "0" or a
        // negative value hides the field. A null or non-numeric value throws
        // NumberFormatException, which is logged and hides the field too.
        try{
            if (Integer.valueOf(tpLst.get(position).getPointNums()) > 0){
                pointNum.setText(tpLst.get(position).getPointNums() + "个途径点");
                pointNum.setVisibility(View.VISIBLE);
            }else {
                pointNum.setVisibility(View.GONE);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            pointNum.setVisibility(View.GONE);
        }
        endStore.setText(tpLst.get(position).getEndStoreName());
        endAdds.setText(tpLst.get(position).getEndStoreAddrs());
        regName.setText(tpLst.get(position).getRegName());
        driverName.setText(tpLst.get(position).getDriverName());
        driverPhone.setText(tpLst.get(position).getDriverPhone());
        gpsTime.setText(tpLst.get(position).getGpsTime());
        gpsAdds.setText(tpLst.get(position).getGpsAddress());
        tvTemperatue.setText(tpLst.get(position).getTemperature());
        tvAlarmstr.setText(tpLst.get(position).getAlarm());

        // The background comes from the numeric getStat, while the text shown comes from
        // getStatus. The two are separate fields of the item.
        transStatus.setBackgroundResource(statColor(tpLst.get(position).getStat()));
        // Each optional field is shown or hidden on every bind, because a reused row keeps
        // whatever visibility the previous item left.
        if (StringUtils.isNull(tpLst.get(position).getRegName())){
            regName.setVisibility(View.GONE);
        }else {
            regName.setVisibility(View.VISIBLE);
        }
        // Name and phone are hidden together only when both are empty. If either has a value, both
        // are shown, so one of them may appear blank.
        if (StringUtils.isNull(tpLst.get(position).getDriverName())
                && StringUtils.isNull(tpLst.get(position).getDriverPhone())){
            driverName.setVisibility(View.GONE);
            driverPhone.setVisibility(View.GONE);
        }else {
            driverName.setVisibility(View.VISIBLE);
            driverPhone.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(tpLst.get(position).getGpsTime())){
            gpsTime.setVisibility(View.GONE);
        }else {
            gpsTime.setVisibility(View.VISIBLE);
        }
        // isApp "1" marks the fix as coming from the app, with a blue badge and blue time text.
        // Any other value, null included, gets the GPS label with green styling.
        if ("1".equals(tpLst.get(position).getIsApp())){
            isAppGps.setText("APP");
            isAppGps.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_blue));
            gpsTime.setTextColor(mActivity.getResources().getColor(R.color.blue_text));
        }else {
            isAppGps.setText("GPS");
            isAppGps.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_green));
            gpsTime.setTextColor(mActivity.getResources().getColor(R.color.green_circle));
        }
        // The source badge shows when at least one of GPS time and address is present. For
        // example, an address with no time still shows the badge.
        if (StringUtils.isNull(tpLst.get(position).getGpsTime())
                && StringUtils.isNull(tpLst.get(position).getGpsAddress())){
            isAppGps.setVisibility(View.GONE);
        }else {
            isAppGps.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(tpLst.get(position).getGpsAddress())){
            gpsAdds.setVisibility(View.GONE);
        }else {
            gpsAdds.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(tpLst.get(position).getAlarm())){
            tvAlarmstr.setVisibility(View.GONE);
        }else {
            tvAlarmstr.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(tpLst.get(position).getTemperature())){
            tvTemperatue.setVisibility(View.GONE);
        }else {
            tvTemperatue.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, replacing the one left on a reused row, so a tap
        // always refers to this row's current position.
        driverPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again from tpLst at click time, not from the text shown, so
                // an empty number makes the tap do nothing.
                final String phone = tpLst.get(position).getDriverPhone();
                if (!StringUtils.isNull(phone)){
                    // The dialog title and message ask the user to confirm calling the driver's
                    // name and number taken from the item.
                    CommonDialog dialog = new CommonDialog(mActivity,
                            "拨打电话","确认拨打" + tpLst.get(position).getDriverName() + " "
                            + tpLst.get(position).getDriverPhone() + "?");
                    dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            // ACTION_CALL dials straight away, without the system dialer asking
                            // again, and Android requires the CALL_PHONE permission for it. The
                            // dialog above is the only confirmation step.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            // Starts the call in a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);
                        }
                    });
                    dialog.show();
                }
            }
        });

        return convertView;

    }

    public List<TransPlanBena> getTpLst() {
        return tpLst;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must trigger that for
     * the rows to refresh.
     */
    public void setTpLst(List<TransPlanBena> tpLst) {
        this.tpLst = tpLst;
    }

    /**
     * Maps each listed status code to its own background drawable. Any code not listed, for
     * example 1050, falls back to the 1000 background.
     */
    private int statColor(int stat) {
        switch (stat) {
            case 1000:
                return R.drawable.bg_status_1000;
            case 1100:
                return R.drawable.bg_status_1100;
            case 1200:
                return R.drawable.bg_status_1200;
            case 1300:
                return R.drawable.bg_status_1300;
            case 1400:
                return R.drawable.bg_status_1400;
            case 1500:
                return R.drawable.bg_status_1500;
            case 1600:
                return R.drawable.bg_status_1600;
            case 1700:
                return R.drawable.bg_status_1700;
            case 1800:
                return R.drawable.bg_status_1800;
            case 1810:
                return R.drawable.bg_status_1810;
            case 1900:
                return R.drawable.bg_status_1900;
            case 2000:
                return R.drawable.bg_status_2000;
            case 2100:
                return R.drawable.bg_status_2100;
            case 2200:
                return R.drawable.bg_status_2200;
        }
        return R.drawable.bg_status_1000;
    }

}
