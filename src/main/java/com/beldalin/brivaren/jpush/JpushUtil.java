/*
 * Wraps JPush calls made with an activity's application context: resuming push, setting the
 * notification style for builder id 1, and setting a single tag. It also implements the tag/alias
 * callback, which only logs whether code 0 came back. dealReciveMsg turns a text into a local
 * notification that opens MainPanelActivity with type "1" in its extras.
 */
package com.beldalin.brivaren.jpush;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.main.MainPanelActivity;

import java.util.HashSet;
import java.util.Set;

public class JpushUtil implements TagAliasCallback {
    private Activity activity;

    public JpushUtil(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     *  完全恢复推送
     */
    public void resumePush(){
        JPushInterface.resumePush(activity.getApplicationContext());

    }

    /**
     * 设置通知栏提醒样式
     */
    public void setNoticeStyle(){
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(activity);
        builder.statusBarDrawable = R.drawable.logo_manager_new;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  // 设置为铃声
        // Registers the style under builder id 1, so it applies to pushes that name that builder
        // id.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
    /**
     * 设置标签
     */
    public void setAlia(String num){
        Set<String> sets = new HashSet<String>();
        sets.add(num);
        // Push is resumed before tagging, so the tag call is made with push active.
        JPushInterface.resumePush(activity.getApplicationContext());
        // Replaces the device's tags with the single given value; 4369 is the sequence number that
        // comes back with the tag result.
        JPushInterface.setTags(activity.getApplicationContext(), 4369, sets); // 设置标签
    }

    @Override
    public void gotResult(int code, String alia, Set<String> set) {
        Log.i("msg","code="+code+",alia="+alia);
        // Any nonzero code is logged as a failure.
        if(code != 0 ){
            Log.e("msg","alia:"+alia+"设置失败");
        }else{
            Log.i("msg","alia:"+alia+"设置成功");
        }

    }

    public void dealReciveMsg(Context context, String msg){

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        intent.putExtras(bundle);
        intent.setClass(context, MainPanelActivity.class);

        NotificationManger.showNotice(context,"星途云提醒",msg,R.drawable.notice,intent);
    }

}
