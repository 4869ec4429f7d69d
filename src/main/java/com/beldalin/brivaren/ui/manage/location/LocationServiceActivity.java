/*
 * Shows the user's vehicles in a pull-to-refresh list and routes each row to other screens.
 * onCreate hides the map views, binds VehicleAdapter to the list and calls requestData, which also
 * runs on each pull-down. requestData posts one query for the first page of vehicles.
 * handleVehicleData rebuilds mVehicleList from the reply and notifies the adapter, which reads
 * that same list for every row. A row tap or its location entry opens VehicleDetailActivity, the
 * track entry opens VehicleLocusActivity, and the alarm entry opens the current day's alarms
 * through CarAlarmPubUtil.
 */
package com.beldalin.brivaren.ui.manage.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityVehicleLocationListBinding;
import com.beldalin.brivaren.databinding.ItemVehicleLocationBinding;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.CarAlarmPubUtil;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆监控: the list of the user's vehicles. A row opens the vehicle's position screen; its track
 * and alarm entries open the track replay and today's alarms.
 */
public class LocationServiceActivity extends BaseActivity {

    private static final String TAG = "LocationServiceActivity";

    private ActivityVehicleLocationListBinding mBinding;

    /**
     * Backing list read by VehicleAdapter; handleVehicleData clears and refills it in place, so
     * the adapter always sees the current contents.
     */
    private List<VehicleBean> mVehicleList = new ArrayList<VehicleBean>();

    private VehicleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityVehicleLocationListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the list mode is offered; the map, its panels and the status tabs stay hidden.
        mBinding.layMap.setVisibility(View.GONE);
        mBinding.grpCarType.setVisibility(View.GONE);
        mBinding.hscrollTab.setVisibility(View.GONE);
        mBinding.lstCarMonitor.setVisibility(View.VISIBLE);
        mAdapter = new VehicleAdapter();
        mBinding.lstCarMonitor.setAdapter(mAdapter);
        mBinding.lstCarMonitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toVehicleDetail((VehicleBean) parent.getItemAtPosition(position));
            }
        });
        mBinding.lstCarMonitor.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<android.widget.ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                // There is no further page to load, so pulling up only ends the refresh animation.
                mBinding.lstCarMonitor.onRefreshComplete();
            }
        });
        requestData();
    }

    /**
     * The same vehicle query the vehicle picker sends for all terminal types, page 1 of 100.
     */
    private void requestData() {
        // Each of the three callbacks closes this dialog and ends the list refresh, so neither
        // stays open whatever the outcome.
        showLoadingDialog(getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("terminalType", 0);
            jsonObject.put("vehicleNo", "");
            JSONObject pageJson = new JSONObject();
            // Only page 1 with a page size of 100 is asked for, so a user with more vehicles sees
            // the first 100 the server returns.
            pageJson.put("curPage", 1);
            pageJson.put("pageSize", 100);
            jsonObject.put("pageParamNewVO", pageJson);
        } catch (JSONException e) {
            // The failure is only logged; the request still goes out with the fields already put.
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getVehicleNoListWithPropertyByTerminalType(), jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                stopDialog();
                mBinding.lstCarMonitor.onRefreshComplete();
                handleVehicleData(data);
            }

            @Override
            public void onError(String msg) {
                stopDialog();
                mBinding.lstCarMonitor.onRefreshComplete();
                showToast(msg);
            }

            @Override
            public void onFailure() {
                stopDialog();
                mBinding.lstCarMonitor.onRefreshComplete();
                showToast(R.string.internet_error);
            }
        });
    }

    private void handleVehicleData(JSONObject mJson) {
        // Cleared first, so a reply without result or data leaves an empty list on screen.
        mVehicleList.clear();
        try {
            JSONObject resultObject = mJson.optJSONObject("result");
            JSONArray mArry = resultObject == null ? null : resultObject.optJSONArray("data");
            // The null check sits in the loop condition, so a missing array skips the loop without
            // a separate branch.
            for (int m = 0; mArry != null && m < mArry.length(); m++) {
                JSONObject mObject = mArry.getJSONObject(m);
                VehicleBean vBean = new VehicleBean();
                // getString throws on a missing vehicleId, which ends the loop at that item;
                // vehicles parsed before it stay in the list. The other fields use optString and
                // become "" when absent.
                vBean.setVehicleId(mObject.getString("vehicleId")); // 车辆ID
                vBean.setVehicleName(mObject.optString("regName")); // 车牌
                vBean.setOrgname(mObject.optString("orgName"));//部门名称
                vBean.setcType(mObject.optString("vehicleTypeName")); // 车型
                vBean.setLength(mObject.optString("vehicleInLength")); // 长度
                vBean.setLoadWeight(mObject.optString("approvedLoad")); // 载重
                mVehicleList.add(vBean);
            }
        } catch (JSONException e) {
            E6Log.w(TAG, e.toString());
        }
        // Runs after a parse exception too, so a partly filled list is still shown.
        mAdapter.notifyDataSetChanged();
    }

    private void toVehicleDetail(VehicleBean vehicleBean) {
        // Passes the vehicle's id, plate, type, load and length as string extras under these keys.
        Intent intent = new Intent(this, VehicleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleId", vehicleBean.getVehicleId());
        bundle.putString("vehicleName", vehicleBean.getVehicleName());
        bundle.putString("vehicleType", vehicleBean.getcType());
        bundle.putString("vehicleWeight", vehicleBean.getLoadWeight());
        bundle.putString("vehicleLength", vehicleBean.getLength());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toLocus(VehicleBean vehicleBean) {
        // Opens the track screen with empty start and end times, isWhat "isNoLocus" and
        // vehicleType "0".
        Intent intent = new Intent(this, VehicleLocusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleId", vehicleBean.getVehicleId());
        bundle.putString("vehicleName", vehicleBean.getVehicleName());
        bundle.putString("startTime", "");
        bundle.putString("endTime", "");
        bundle.putString("isWhat", "isNoLocus");
        bundle.putString("vehicleType", "0");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One row per vehicle: plate and department, with entries for its position, track and alarms.
     */
    class VehicleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mVehicleList.size();
        }

        @Override
        public Object getItem(int position) {
            return mVehicleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, not the vehicle id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is rebound instead of inflated. The listeners below are set
            // again on each call, so they always hold this row's bean.
            ItemVehicleLocationBinding item = convertView == null
                    ? ItemVehicleLocationBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemVehicleLocationBinding.bind(convertView);
            final VehicleBean bean = mVehicleList.get(position);
            item.tvVehicleName.setText(bean.getVehicleName());
            item.tvVehicleId.setText(bean.getVehicleId());
            item.tvPlaceName.setText(bean.getOrgname());
            // These parts are hidden on every call, recycled rows included, so no part set visible
            // elsewhere in the layout shows in this list.
            item.checkBox.setVisibility(View.GONE);
            item.layWhPanel.setVisibility(View.GONE);
            item.layOil.setVisibility(View.GONE);
            item.layNav.setVisibility(View.GONE);
            item.layEvent.setVisibility(View.GONE);
            item.layLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toVehicleDetail(bean);
                }
            });
            item.layLocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLocus(bean);
                }
            });
            item.layAlarmRecords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The span runs from 00:00:00 to 23:59:59 of the date string
                    // TimeUtils.getCurrentDate2 returns, joined with a space.
                    new CarAlarmPubUtil(LocationServiceActivity.this).openCarAlarm(bean.getVehicleId(), bean.getVehicleName(),
                            TimeUtils.getCurrentDate2() + " 00:00:00", TimeUtils.getCurrentDate2() + " 23:59:59");
                }
            });
            return item.getRoot();
        }
    }
}
