/*
 * Handles JPush broadcasts by action. Registration is ignored and received notifications are only
 * logged, while custom messages go to processCustomMessage and opened notifications go to
 * processNotificationMessage. Both handlers parse the JSON in the extras string and pick a branch
 * by one integer field. Custom messages either post a string event on the default EventBus for
 * subscribers elsewhere or raise a local notification; opened notifications start a screen. Parse
 * errors are logged and dropped.
 */
package com.beldalin.brivaren.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.msg.CarAlarmPubUtil;
import com.beldalin.brivaren.msg.EquipChargingNoticeActivity;
import com.beldalin.brivaren.msg.MsgActivity;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.util.TimeBean;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver
 *         Desription
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "msg";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "[JPushReceiver] onReceive");

        // The action string picks the branch, and actions not listed fall through with nothing
        // done.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册广播不做处理
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "[JPushReceiver] 接收到推送下来的通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(TAG, "[JPushReceiver] 用户点击打开了通知");
            processNotificationMessage(context,bundle);
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {

        // 发过来的消息
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // EXTRA_EXTRA carries the custom key-value extras as a JSON string.
        String msgKey = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.i(TAG, "extras"+msgKey);

        // Missing or empty extras are skipped, so the JSONObject constructor is never given null.
        if(!TextUtils.isEmpty(msgKey)){
            try {
                JSONObject obj = new JSONObject(msgKey);

                // An empty object such as {} is skipped.
                if(obj.length() > 0 ){
                    // optInt returns 0 when exType is missing or not numeric, and 0 matches no
                    // branch, so such a message is dropped.
                    int  msgType = obj.optInt("exType");
                    //1=车辆消息；2=异常消息；3=系统消息
                    if(1 == msgType){
                        EventBus.getDefault().post("has.new.alarm.message");
                    }else if(2 == msgType){
                        EventBus.getDefault().post("has.new.exception.message");
                    }else if(3 == msgType){
                        EventBus.getDefault().post("has.new.sys.message");
                    }else if(21 == msgType){
                        Intent intent = new Intent(context,EquipChargingNoticeActivity.class);
                        // Type 21 raises a local notification instead of posting an event. Tapping
                        // it opens the charging notice screen, and the pushed text is appended
                        // after a fixed prefix.
                        NotificationManger.showNotice(context,"提醒","设备充电提醒,"+content, R.drawable.logo_manager_new,intent);
                    }
                }
            } catch (JSONException e) {
                E6Log.printw(TAG, e.toString());
            }
        }

    }


    /**
     * Opens a screen for a tapped notification, chosen by dynamics_type: 1 opens the alarm list
     * through CarAlarmPubUtil, while 0 and 2 to 5 open the in-app browser at a URL held in
     * MsgActivity. Other values do nothing.
     */
    private void processNotificationMessage(Context context, Bundle bundle) {
        // 发过来的消息
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String msgKey = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if(!TextUtils.isEmpty(msgKey)){
            try {
                // 传递的数据为json格式，按 dynamics_type 打开对应页面
                JSONObject obj = new JSONObject(msgKey);
                if(obj.length() > 0 ){
                    // optInt gives 0 when dynamics_type is absent, so a payload without the key
                    // takes the type 0 branch and opens the car manager page.
                    int type = obj.optInt("dynamics_type");
                    if(type == 0){
                        Intent intent = new Intent(context, MyBrowserAcitivity.class);
                        // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                        // needed to start an activity from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","车辆管理提醒");
                        intent.putExtra("url",MsgActivity.url_car_manager);
                        intent.putExtra("hasTiltle",false);
                        context.startActivity(intent);
                    }else if(type == 1){
                        CarAlarmPubUtil util = new CarAlarmPubUtil(context);
                        // The range covers the whole current day, from midnight to the last
                        // second; the first two arguments are passed as empty strings.
                        String dateStart = TimeBean.getCurrentDate2() + " 00:00:00";
                        String endStart = TimeBean.getCurrentDate2() + " 23:59:59";
                        util.openCarAlarm("","",dateStart,endStart);
                    }else if(type == 2){
                        Intent intent = new Intent(context, MyBrowserAcitivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","设备异常");
                        intent.putExtra("hasTiltle",false);
                        intent.putExtra("url",MsgActivity.url_equip_exp);
                        context.startActivity(intent);
                    }else if(type == 3){
                        Intent intent = new Intent(context, MyBrowserAcitivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","仓库报警");
                        intent.putExtra("url",MsgActivity.url_warehose);
                        intent.putExtra("hasTiltle",false);
                        context.startActivity(intent);
                    }else if(type == 4){
                        Intent intent = new Intent(context, MyBrowserAcitivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","设备电量");
                        intent.putExtra("url",MsgActivity.url_equip_charge);
                        intent.putExtra("hasTiltle",false);
                        context.startActivity(intent);
                    }else if(type == 5){
                        Intent intent = new Intent(context, MyBrowserAcitivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title","门店报警");
                        intent.putExtra("hasTiltle",false);
                        intent.putExtra("url",MsgActivity.url_store);
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // Catches any exception, including failures to start an activity, and only logs
                // it.
                E6Log.printw(TAG, e.toString());
            }
        }
    }
}
