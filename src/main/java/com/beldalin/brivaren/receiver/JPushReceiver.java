/*
 * Receives push events from the JPush SDK and turns their JSON extras into app actions. For custom
 * messages, the integer exType is read and rebroadcast on the default EventBus as one of three
 * fixed string events. For opened notifications, dynamics_type is read, and the code either starts
 * WebActivity with a matching URL or hands off to CarAlarmPubUtil. Arriving notifications are only
 * logged. Both paths do nothing on empty extras, an empty JSON object or an unlisted type code,
 * and they log parse failures instead of throwing.
 */
package com.beldalin.brivaren.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.CarAlarmPubUtil;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    /**
     * Arrival leads to logging only; navigation happens just when the user opens the notification.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        processNotificationMessage(context,notificationMessage);
    }


    private static final String TAG = "jiguang";

    private void processCustomMessage(Context context, CustomMessage customMessage) {

        String message = customMessage.message;
        String extras= customMessage.extra;

        Log.i(TAG,"extras"+extras);

        // TextUtils.isEmpty is true for both null and "", so either case skips parsing and posts
        // nothing.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                /**
                 *exType  消息类型 1报警、2异常、3系统消息
                 */;
                if (extraJson.length() > 0) {
                    // optInt returns 0 when exType is absent or not numeric, and 0 matches no
                    // branch below. A numeric string is coerced, so {"exType":"2"} still posts the
                    // exception event.
                    int exType = extraJson.optInt("exType");

                    if (1==exType){
                        // The posted String is the whole event payload, so a subscriber can tell
                        // the three kinds apart only by this exact literal.
                        EventBus.getDefault().post("has.new.alarm.message");
                    }else if (2 == exType){
                        EventBus.getDefault().post("has.new.exception.message");
                    }else if (3 == exType){
                        EventBus.getDefault().post("has.new.sys.message");
                    }
                }


            } catch (JSONException e) {
                // A malformed extras string is logged and dropped; the exception does not leave
                // the receiver.
                E6Log.w(TAG,e.toString());
            }
        }
    }

    /**
     * Reads notificationExtras, chooses a destination by dynamics_type and starts it from the
     * receiver's context.
     */
    private void processNotificationMessage(Context context, NotificationMessage notificationMessage) {
        {

            String noticeExtras = notificationMessage.notificationExtras;

            if (!TextUtils.isEmpty(noticeExtras)) {
                try {
                    JSONObject extraJson = new JSONObject(noticeExtras);
                /**
                 *dynamics_type  dynamics_type 0：车辆提醒 1：车辆报警 2：车辆异常 3：仓库报警 4：设备异常 5：门店报警 9：系统提醒
                 */;

                if (extraJson.length() > 0){
                    // Unlike exType, a missing or non-numeric dynamics_type gives 0 from optInt,
                    // and 0 takes the vehicle reminder branch. Codes 6 to 8, and anything above 9,
                    // match no branch.
                    int dynamicsType = extraJson.optInt("dynamics_type");

                    if ( dynamicsType == 0){//车辆提醒
                        // Every WebActivity branch passes the same three extras (title, url, and
                        // hasTiltle set to false); only the title text and the YunUrlHelper URL
                        // differ.
                        Intent intent=new Intent(context,WebActivity.class);
                        // Starting an activity from a non-Activity context such as a receiver's
                        // requires FLAG_ACTIVITY_NEW_TASK; each branch sets it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","车辆管理提醒");
                        intent.putExtra("url", YunUrlHelper.vehicleManageWarn());
                        intent.putExtra("hasTiltle",false);
                        context.startActivity(intent);

                    } else if (dynamicsType == 1){//车辆报警

                        // Type 1 goes to CarAlarmPubUtil instead of a web page. It passes two
                        // empty strings and a range from 00:00:00 to 23:59:59 on the date string
                        // from TimeUtils.getCurrentDate2, which covers that whole day.
                        CarAlarmPubUtil carAlarmPubUtil = new CarAlarmPubUtil(context);
                        carAlarmPubUtil.openCarAlarm("", "", TimeUtils.getCurrentDate2()+" 00:00:00",
                                TimeUtils.getCurrentDate2()+" 23:59:59");

                    } else if (dynamicsType == 2) {//车辆异常
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","设备异常");
                        intent.putExtra("hasTiltle",false);
                        intent.putExtra("url", YunUrlHelper.deviceException());
                        context.startActivity(intent);
                    }else if(dynamicsType == 3){//仓库报警    警告
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","仓库报警");
                        intent.putExtra("url", YunUrlHelper.warehouseAlarm());
                        intent.putExtra("hasTiltle",false);
                        context.startActivity(intent);
                    }else if(dynamicsType == 4){//设备异常  电量
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","设备电量");
                        intent.putExtra("url", YunUrlHelper.deviceElectric());
                        intent.putExtra("hasTiltle",false);
                        context.startActivity(intent);
                    }else if (dynamicsType == 5){//门店报警
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","门店报警");
                        intent.putExtra("hasTiltle",false);
                        intent.putExtra("url", YunUrlHelper.storeAlarm());
                        context.startActivity(intent);
                    }else if(dynamicsType == 9){//系统提醒
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","系统提醒");
                        intent.putExtra("hasTiltle",false);
                        intent.putExtra("url", YunUrlHelper.systemRemind());   // 系统提醒
                        context.startActivity(intent);
                    }

                }


                } catch (Exception e) {
                    // The catch covers any Exception, not only JSONException, so a failure while
                    // starting an activity is also logged here rather than propagating out of the
                    // receiver.
                    E6Log.w(TAG,e.toString());
                }
            }
        }
    }


}
