/*
 * Broadcast receiver that takes no action on any intent delivered to it.
 */
package com.beldalin.brivaren.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FlowReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
