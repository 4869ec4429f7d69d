/*
 * Shows one vehicle's last reported position on a map, with its place, GPS time and speed.
 * onCreate reads vehicleId and vehicleName from the intent, then waits on the map privacy check:
 * agreeing runs initMap and then requestData, refusing leaves through onBackPressed. requestData
 * sends a GET for the vehicle's detail. showVehicle fills the texts and, when coordinates are
 * present, draws a single marker and keeps the point in mVehiclePoint for the locate button. The
 * map view follows the activity through onResume, onPause and onDestroy.
 */
package com.beldalin.brivaren.ui.manage.location;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityVehicleLocationBinding;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 车辆定位: one vehicle's last position on the map, with its place, GPS time and speed. Opened from
 * the vehicle detail screen with the extras vehicleId and vehicleName; the refresh button asks again.
 */
public class VehicleLocationActivity extends BaseActivity {

    private ActivityVehicleLocationBinding mBinding;
    /**
     * Null until the privacy check passes; showVehicle and the receiver test it before touching
     * the map.
     */
    private BaiduMap mBaiduMap;
    /**
     * Last drawn position, null until a reply carried coordinates; the locate button does nothing
     * while it is null.
     */
    private LatLng mVehiclePoint;
    private String vehicleId;
    private String vehicleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityVehicleLocationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        // Shown at once; showVehicle replaces it with the server's vehicleNo when that is not
        // empty.
        mBinding.tvVehicleName.setText(vehicleName);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mBinding.back.setOnClickListener(backListener);
        mBinding.imvBack.setOnClickListener(backListener);
        // The map is used only after the user agreed to share data with the map service.
        G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByMapSDK(this, new Runnable() {
            @Override
            public void run() {
                initMap();
                requestData();
            }
        }, new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    private void initMap() {
        mBaiduMap = mBinding.mapView.getMap();
        // The traffic layer starts off; imgLukang flips it on each tap.
        mBaiduMap.setTrafficEnabled(false);
        mBinding.imgZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
            }
        });
        mBinding.imgZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        mBinding.imgLukang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setTrafficEnabled(!mBaiduMap.isTrafficEnabled());
            }
        });
        mBinding.chkMapType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBaiduMap.setMapType(isChecked ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
            }
        });
        mBinding.mButtonVehicleLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVehiclePoint != null) {
                    // Moves the map centre to the vehicle and keeps the current zoom.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mVehiclePoint));
                }
            }
        });
        mBinding.imgShuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * The same detail query as the vehicle detail screen.
     */
    private void requestData() {
        // Closed in all three callbacks.
        showLoadingDialog(getString(R.string.loading));
        HashMap<String, String> param = new HashMap<>();
        param.put("vehicleId", vehicleId);
        mCore.getHttpClient().requestByGet(YunUrlHelper.getVehicleMonitDetail(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                stopDialog();
                JSONObject result = respObj.optJSONObject("result");
                // A reply without result closes the dialog and leaves the screen as it was.
                if (result != null) {
                    showVehicle(result);
                }
            }

            @Override
            public void onError(String errorStr) {
                stopDialog();
                showToast(errorStr);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }

    private void showVehicle(JSONObject result) {
        String name = result.optString("vehicleNo");
        if (!name.isEmpty()) {
            mBinding.tvVehicleName.setText(name);
        }
        // optString yields "" for missing fields, so the views are emptied rather than left with
        // old text.
        mBinding.tvPlace.setText(result.optString("placeName"));
        mBinding.tvGpsTime.setText(result.optString("gpsTimeStr"));
        mBinding.tvSpeed.setText(result.optString("speed"));
        // optDouble gives NaN for a missing or non-numeric field. The check below then returns
        // after the texts are set, keeping the old marker and mVehiclePoint.
        double lat = result.optDouble("lat");
        double lng = result.optDouble("lon");
        if (Double.isNaN(lat) || Double.isNaN(lng) || mBaiduMap == null) {
            return;
        }
        mVehiclePoint = new LatLng(lat, lng);
        // One marker only: the previous position is cleared on each refresh.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(mVehiclePoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_vehicle_online))
                .anchor(0.5f, 0.5f));
        // Centres on the vehicle at zoom 16 on every reply, so a zoom the user set is reset by
        // each refresh.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mVehiclePoint, 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity itself.
        mBinding.mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Receiver for the position broadcasts of LocationUpdateService (action
     * com.beldalin.brivaren.action.my_broadcast): a new position asks for the vehicle again.
     */
    public class MyBroadcastReciver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            // Asks again only once the map exists, that is after the privacy check passed.
            if (mBaiduMap != null) {
                requestData();
            }
        }
    }
}
