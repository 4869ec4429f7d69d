/*
 * Opens the vehicle alarm web page for one vehicle and time range in MyBrowserAcitivity, using the
 * Context given to the constructor. The page URL is built from a prefix taken from UrlBean.
 */
package com.beldalin.brivaren.msg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.MyBrowserAcitivity;

public class CarAlarmPubUtil {
	//车辆报警URL
	public final  String url_car_alarm = UrlBean.getGunliPrex()+"/vehicleAlarm";
	private Context context;
	public CarAlarmPubUtil(Context c){
		context=c;
	}
	//vehicleId车辆Id vehicleName车辆名称 beginTime 开始时间 endTime 结束时间
	public void openCarAlarm(String vehicleId,String vehicleName,String beginTime,String endTime){
		Intent intent = new Intent(context, MyBrowserAcitivity.class);
		// The new-task flag lets startActivity work even when the stored Context is not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title", "车辆报警");
		intent.putExtra("hasTiltle", false);
		// The parameters are URL-encoded before concatenation, and isClose=1 is always appended.
		intent.putExtra("url", url_car_alarm+"?vehicleid="+Uri.encode(vehicleId)+"&vehiclename="+Uri.encode(vehicleName)+"&btime="+Uri.encode(beginTime)+"&etime="+Uri.encode(endTime)+"&isClose=1");
		context.startActivity(intent);
	}
	
}
