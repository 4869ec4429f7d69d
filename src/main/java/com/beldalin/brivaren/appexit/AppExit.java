/*
 * Ends the user session on exit. When type is "1" the saved password is blanked first. Push is
 * then stopped, every activity tracked by ActivityManager is popped, and the shared core from
 * PubParamsApplication is cleared.
 */
package com.beldalin.brivaren.appexit;

import android.app.Activity;

import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.util.ActivityManager;

/** 
 * 退出回调
 */
public class AppExit {
	
	public Activity activity = null;
	public String type;
	
	public AppExit(Activity activity,String type){
		this.activity=activity;
		this.type = type;
	}
	
	public void close(){
		// Any type other than "1", including null, keeps the stored password and runs only the
		// shutdown steps.
		if ("1".equals(type)) {
			UserMsgSharedPreference userMsg = new UserMsgSharedPreference(activity);
			userMsg.setUserPassword("");
		}
		PubParamsApplication.getInstance().stopJpush();
		ActivityManager.getScreenManager().popAllActivity();
    	PubParamsApplication.getInstance().getCore().clear();
	}
}
