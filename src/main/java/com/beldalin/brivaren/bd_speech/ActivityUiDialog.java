// Stand-in for the voice-input dialog screen built on Baidu's speech recognition SDK (not served): the engine is not rebuilt.
package com.beldalin.brivaren.bd_speech;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Voice-input screen opened from the home menu. Without the speech engine it says so and closes;
 * the caller reads nothing back.
 */
public class ActivityUiDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "语音识别不可用", Toast.LENGTH_SHORT).show();
		finish();
	}
}
