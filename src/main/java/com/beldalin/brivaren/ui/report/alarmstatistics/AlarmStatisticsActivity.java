/*
 * Shows the alarm summary header for one vehicle over a time range. onCreate sets the title and
 * copies the vehicle id and times from the intent. It then posts them as JSON; on success the
 * result object is parsed with Gson and fills the vehicle number and organisation name. The
 * loading dialog is closed in each of the three callbacks.
 */
package com.beldalin.brivaren.ui.report.alarmstatistics;

import android.os.Bundle;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.alarmstatistics.VehicleAlarmBaseModel;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityAlarmStatisticsBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警统计 页面
 */
public class AlarmStatisticsActivity extends BaseBindActivity<ActivityAlarmStatisticsBinding> {

    private String mVehicleId;
    private String mStartTime;
    private String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        requestData();
    }

    private void initView() {
        mViewBinding.layNavigate.tvCommonTop.setText(R.string.alarm_statistics);
    }

    private void initData() {
        // Expects extras under vehicleId, startTime and endTime; a missing key leaves its field
        // null.
        mVehicleId = this.getIntent().getExtras().getString("vehicleId");
        mStartTime = this.getIntent().getExtras().getString("startTime");
        mEndTime = this.getIntent().getExtras().getString("endTime");
    }

    public void onClickBack(View view) {
        finish();
    }

    private void requestData() {
        showLoadingDialog(getString(R.string.loading));

        // The server takes the start and end as btime and etime. A failed put is only logged, and
        // the request is still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("vehicleId", mVehicleId);
            obj.put("btime", mStartTime);
            obj.put("etime", mEndTime);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.vehicleAlarmSummaryReport(), obj, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                stopDialog();
                // The payload sits under the result key.
                JSONObject object = data.optJSONObject("result");
                Gson gson = new Gson();
                VehicleAlarmBaseModel baseModel = gson.fromJson(object.toString(),VehicleAlarmBaseModel.class);
                mViewBinding.tvVehicle.setText(baseModel.getVehicleNo());
                mViewBinding.tvDepartment.setText(baseModel.getOrgName());
            }

            @Override
            public void onError(String msg) {
                // Errors show the server message and failures a fixed network string; both close
                // the dialog.
                showToast(msg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });


    }
}
