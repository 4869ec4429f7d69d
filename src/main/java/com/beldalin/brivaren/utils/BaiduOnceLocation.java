package com.beldalin.brivaren.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One position fix from the Baidu location client, in BD-09 (the map's coordinates) and with
 * its address: start() asks once, the listener gets the first fix and the client is stopped.
 */
public class BaiduOnceLocation {
    private final LocationClient client;
    private BDLocationListener listener;

    private final BDLocationListener once = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            stop();
            if (listener != null && location != null) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public BaiduOnceLocation(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void setListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        client.unRegisterLocationListener(once);
        client.registerLocationListener(once);
        client.start();
    }

    public void stop() {
        client.unRegisterLocationListener(once);
        client.stop();
    }
}
