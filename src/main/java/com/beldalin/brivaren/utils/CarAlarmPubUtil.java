/*
 * Opens the vehicle alarm web page for one vehicle and time range in WebActivity, passing it a URL
 * built from YunUrlHelper.vehicleAlarm().
 */
package com.beldalin.brivaren.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.web.WebActivity;

/**
 * <p>
 * 类说明：打开车辆报警记录 工具类
 * </p>
 */
public class CarAlarmPubUtil {
    private Context context;

    public CarAlarmPubUtil(Context ctx){
        context = ctx;
    }

    public void openCarAlarm(String carId,String carName,String btime,String etime){
        Intent it = new Intent(context, WebActivity.class);
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("title", "");
        it.putExtra("hasTiltle", false);
        // Each value is percent-encoded, so commas, spaces or ampersands in names and times cannot
        // break the query string.
        String url = YunUrlHelper.vehicleAlarm()+"?vehicleid=" + Uri.encode(carId) + "&vehiclename=" + Uri.encode(carName) + "&btime=" + Uri.encode(btime) + "&etime=" + Uri.encode(etime)+"&isClose=1";
        it.putExtra("url", url);
        context.startActivity(it);
    }
}
