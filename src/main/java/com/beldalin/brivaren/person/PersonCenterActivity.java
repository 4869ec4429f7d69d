/*
 * Shows the person-center layout, refreshes Umeng online configuration on creation, and pushes
 * itself onto the ActivityManager screen manager.
 */
package com.beldalin.brivaren.person;

import android.app.Activity;
import android.os.Bundle;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.ActivityManager;
import com.umeng.analytics.MobclickAgent;

public class PersonCenterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_center);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
	}

}
