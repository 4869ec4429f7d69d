/*
 * Posts the stored user id, version code, vehicle id and token, DES3-encrypted as the "sid"
 * parameter, to the map monitor data endpoint, then rebroadcasts the response text inside the app.
 * onStart reloads these values from UserMsgSharedPreference before calling initData, so each start
 * request sends the values stored at that moment. Listeners get the result only through the
 * MY_BROADCAST intent with the "locationStr" extra. A failed request sends no broadcast, and an
 * exception while building the request is only logged.
 */
package com.beldalin.brivaren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.location.VehicleLocationActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class LocationUpdateService extends Service {
    private static final String TAG = "LocationUpdateService";
    private static final String MY_BROADCAST = "com.beldalin.brivaren.action.my_broadcast";
    private VehicleLocationActivity.MyBroadcastReciver myBroadCastReceiver;
    /**
     * Built once when the service instance is created, from the prefix UrlBean returns at that
     * time.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetMapMonitData";
    private UserMsgSharedPreference userMsg;

    private String vehicleId = "", webgisUserId = "", localVersionCode = "";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "onStart");
        Log.d(TAG, TimeBean.getCurrentTime());
        // A new preference reader is made and the fields refreshed on every start, so values
        // changed since the last request are picked up.
        userMsg = new UserMsgSharedPreference(LocationUpdateService.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        vehicleId = userMsg.getVehicleId();
        initData();
    }


    public void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vehicleid", vehicleId);
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            // The whole JSON text, with the keys written here, is encrypted into one string and
            // sent as the single "sid" field.
            String des = new DES3().encrypt(jsonObject.toString());
            AjaxParams params = new AjaxParams();
            params.put("sid", des);
            // The post is asynchronous, so initData returns before either callback runs.
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String message) {
                    E6Log.printd("MyBroadcastMapStr:", message);
                    registerMyReceiver(message);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {

                }
            });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

    public void registerMyReceiver(String str) {
        Intent intent = new Intent();
        intent.setAction(MY_BROADCAST);
        // setPackage limits delivery to receivers in this app's own package. The raw response
        // string is passed on without parsing.
        intent.setPackage(getPackageName());
        intent.putExtra("locationStr", str);
        sendBroadcast(intent);
        E6Log.printd("broadcast：", "发送广播成功");
    }
}
