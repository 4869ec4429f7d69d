/*
 * Lists the vehicles of one area filtered by state and opens a vehicle's detail screen when its
 * row is tapped. requestData fetches the area's vehicles into allList. showData rebuilds showList
 * from allList for curTab and updates the tab marks, and AreaDetailAdapter draws showList.
 * Switching tabs only refilters the data already held, while pull-to-refresh fetches again and
 * keeps the chosen tab. AreaDetailBean is the Gson model for each vehicle in the reply.
 */
package com.beldalin.brivaren.ui.manage.areavehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityAreaDetailBinding;
import com.beldalin.brivaren.databinding.ItemAreaDetailBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.manage.location.VehicleDetailActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 区域车辆: the vehicles in one area, opened from the area list with areaId and areaName. The tabs
 * filter by state (all, run, stop, alarm, exception); a row opens the vehicle's position screen.
 */
public class AreaDetailActivity extends BaseBindActivity<ActivityAreaDetailBinding> implements XListView.XListViewListener {

    /**
     * Set from the areaId extra in initChild and sent with every request; it becomes null when the
     * extra is absent.
     */
    private String areaId = "";

    /**
     * Everything the last successful request returned; tabs filter it without a new request.
     */
    private List<AreaDetailBean> allList = new ArrayList<AreaDetailBean>();

    /**
     * The adapter's data, the part of allList that matches curTab, refilled in place by showData.
     */
    private List<AreaDetailBean> showList = new ArrayList<AreaDetailBean>();

    private RadioButton[] tabs;

    /**
     * Same order as tabs, so curTab indexes both arrays.
     */
    private TextView[] tabLines;

    /**
     * Index into tabs and tabLines; it starts at 0, the all tab, and keeps its value across a
     * refresh.
     */
    private int curTab = 0;

    private AreaDetailAdapter adapter;

    /**
     * Reads the extras and wires the back button, tabs and list before calling requestData, so the
     * adapter exists before the first reply arrives.
     */
    @Override
    public void initChild() {
        areaId = getIntent().getStringExtra("areaId");
        mViewBinding.tvTitle.setText(getIntent().getStringExtra("areaName"));
        mViewBinding.radioBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the list mode is offered; the map and its panels stay hidden.
        mViewBinding.layMap.setVisibility(View.GONE);
        mViewBinding.grpCarType.setVisibility(View.GONE);
        mViewBinding.areaListView.setVisibility(View.VISIBLE);
        tabs = new RadioButton[]{mViewBinding.radAll, mViewBinding.radRun, mViewBinding.radStop,
                mViewBinding.radAlarm, mViewBinding.radException};
        tabLines = new TextView[]{mViewBinding.tvLineAll, mViewBinding.tvLineRun, mViewBinding.tvLineStop,
                mViewBinding.tvLineAlarm, mViewBinding.tvLineException};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own tab index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curTab = index;
                    showData();
                }
            });
        }
        adapter = new AreaDetailAdapter();
        mViewBinding.areaListView.setAdapter(adapter);
        mViewBinding.areaListView.setXListViewListener(this);
        mViewBinding.areaListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // A null item, such as a header or footer row yields, opens nothing.
                AreaDetailBean bean = (AreaDetailBean) parent.getItemAtPosition(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(AreaDetailActivity.this, VehicleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vehicleId", bean.getVehicleId());
                bundle.putString("vehicleName", bean.getVehicleName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        requestData();
    }

    /**
     * Pull-to-refresh reloads the area; the current tab stays selected because curTab is
     * unchanged.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void dividePage() {// 分页
    }

    /**
     * Each of the three outcomes hides the loading panel and ends the refresh header. A success
     * replaces allList entirely, while an error or failure leaves the previous list on screen.
     */
    private void requestData() {
        mViewBinding.layRefresh.getRoot().setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("areaId", areaId);
        mCore.getHttpClient().requestByGet(YunUrlHelper.getIndexAreaStatInfo(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                mViewBinding.layRefresh.getRoot().setVisibility(View.GONE);
                mViewBinding.areaListView.onRefreshComplete();
                allList.clear();
                JSONArray jsonArray = data.optJSONArray("result");
                Gson gson = new Gson();
                // The null check in the loop condition turns a reply without a result array into
                // an empty list and an empty tab.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    // Each element is turned back into text for Gson, which fills an
                    // AreaDetailBean by field name.
                    allList.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), AreaDetailBean.class));
                }
                showData();
            }

            @Override
            public void onError(String message) {
                mViewBinding.layRefresh.getRoot().setVisibility(View.GONE);
                mViewBinding.areaListView.onRefreshComplete();
                // The server's message is shown as it is.
                showToast(message);
            }

            @Override
            public void onFailure() {
                mViewBinding.layRefresh.getRoot().setVisibility(View.GONE);
                mViewBinding.areaListView.onRefreshComplete();
                showToast("网络异常,请检查网络连接或稍后再试");
            }
        });
    }

    /**
     * Fills showList with the vehicles of the current tab: 1 run (status 5), 2 stop (status 2),
     * 3 alarm (alarmStatus above 0), 4 exception (status 3 or an exception text).
     */
    private void showData() {
        showList.clear();
        for (AreaDetailBean bean : allList) {
            // A vehicle can match several tabs. Status "5" with alarmStatus "2" appears under all,
            // run and alarm, while status "1" with no alarm and no exception text appears under
            // all only.
            if (curTab == 0
                    || (curTab == 1 && "5".equals(bean.getStatus()))
                    || (curTab == 2 && "2".equals(bean.getStatus()))
                    || (curTab == 3 && toInt(bean.getAlarmStatus()) > 0)
                    || (curTab == 4 && ("3".equals(bean.getStatus()) || !StringUtils.isNull(bean.getExcInfo())))) {
                showList.add(bean);
            }
        }
        // Checked state and underline are set from curTab rather than left to the radios, so a
        // refresh redraws the same tab; INVISIBLE keeps the hidden underlines' space.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == curTab);
            tabLines[i].setVisibility(i == curTab ? View.VISIBLE : View.INVISIBLE);
        }
        // The adapter reads showList directly, so notifying it is enough to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses alarmStatus for the alarm tab. Null, empty or non-integer text such as "1.5" counts
     * as 0, which keeps that vehicle out of the alarm tab.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads showList from the activity, so it holds no data of its own.
     */
    class AreaDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return showList.size();
        }

        @Override
        public Object getItem(int position) {
            return showList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound with bind instead of being inflated again.
            ItemAreaDetailBinding item = convertView == null
                    ? ItemAreaDetailBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemAreaDetailBinding.bind(convertView);
            AreaDetailBean bean = showList.get(position);
            item.tvVehicleName.setText(bean.getVehicleName());
            item.tvVehicleId.setText(bean.getVehicleId());
            String statusStr = "";
            // Only status 5, 2 and 3 have a label; any other status leaves the text empty.
            if ("5".equals(bean.getStatus())) {
                statusStr = "行驶";
            } else if ("2".equals(bean.getStatus())) {
                statusStr = "停车";
            } else if ("3".equals(bean.getStatus())) {
                statusStr = "异常";
            }
            item.tvCarStatus.setText(statusStr);
            item.tvGpsTime.setText(bean.getGpsTime());
            item.tvPlaceName.setText(bean.getPlaceName());
            item.tvInTime.setText(bean.getInTime());
            item.tvTcsc.setText(bean.getStopTime());
            // The stop-time and driver sections are hidden when StringUtils.isNull accepts their
            // value.
            item.layTcsc.setVisibility(StringUtils.isNull(bean.getStopTime()) ? View.GONE : View.VISIBLE);
            item.tvDriverInfo.setText(bean.getDriverInfo());
            item.layDriverInfo.setVisibility(StringUtils.isNull(bean.getDriverInfo()) ? View.GONE : View.VISIBLE);
            return item.getRoot();
        }
    }

    /**
     * One vehicle in the area, as the area vehicle query returns it. MyAreaItem reads it to draw the
     * vehicle's marker.
     */
    public static class AreaDetailBean {
        /**
         * Field names must match the keys of each result object, since Gson fills them by name;
         * renaming one stops that key from being read.
         */
        private String vehicleId;
        private String vehicleName;
        private String direction;
        /**
         * Status code kept as text; showData and getView compare it with "5", "2" and "3".
         */
        private String status;
        /**
         * Kept as text and parsed through toInt for the alarm tab.
         */
        private String alarmStatus;
        private String speed;
        /**
         * Any text here puts the vehicle in the exception tab, whatever its status.
         */
        private String excInfo;
        private String gpsTime;
        private String placeName;
        private String inTime;
        private String stopTime;
        private String driverInfo;
        private String lat;
        private String lon;
        private boolean clicked;

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getExcInfo() {
            return excInfo;
        }

        public void setExcInfo(String excInfo) {
            this.excInfo = excInfo;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public void setGpsTime(String gpsTime) {
            this.gpsTime = gpsTime;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        /**
         * A null or empty value hides the stop-time section of the row in getView.
         */
        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(String driverInfo) {
            this.driverInfo = driverInfo;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
