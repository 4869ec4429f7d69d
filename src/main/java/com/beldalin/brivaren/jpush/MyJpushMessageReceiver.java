/*
 * Receives JPush results for tag and alias operations, logging success when the error code is 0
 * and failure otherwise.
 */
package com.beldalin.brivaren.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJpushMessageReceiver extends JPushMessageReceiver {

	@Override
	public void onTagOperatorResult(Context context, JPushMessage message) {
		super.onTagOperatorResult(context, message);
		// On success, only the first tag in the returned set is logged.
		if(message.getErrorCode() == 0 )
		Log.i("msg", "标签设置成功"+message.getTags().toArray()[0]);
		else Log.e("msg", "标签设置失败");
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage message) {
		super.onAliasOperatorResult(context, message);
		if(message.getErrorCode() == 0 )
		Log.i("msg", "别名设置成功"+message.getAlias());
		else Log.e("msg", "别名设置失败");
	}

}
