/*
 * Single-choice channel list shown as a full-width sheet at the bottom of the screen. It lists the
 * names passed under "names". A tap finishes with RESULT_OK and the row's position in the
 * "position" extra, so the caller maps it back through the order it sent.
 */
package com.beldalin.brivaren.vedio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.vedio.adapter.ChannelSelectSingleAdapter;

import java.util.ArrayList;

public class VedioSelectSingleChannelActivity extends Activity {

	public static final String INTENT_KEY_ARRAY_NAMES = "names";

	/*-------------------------Variable Area------------------------*/
	private static final String TAG = "VedioSelectSingleChannelActivity";

	private ListView mLv;

	private ChannelSelectSingleAdapter mAdapter;

	private ArrayList<String> mListData;

	/*-------------------------Activity Function------------------------*/

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Must run before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vedio_channel_single_select);
		initUI();
		initData();
	}

	/*-------------------------Custom Function------------------------*/

	private void initUI() {
		mLv = (ListView) findViewById(R.id.lv_vedio_channel);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("position", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initData() {
		// 设置Dialog 属性
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		// Full screen width, height fitted to the list, anchored at the bottom.
		getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		mListData = new ArrayList<>();
		ArrayList<String> names = getIntent().getStringArrayListExtra(
				INTENT_KEY_ARRAY_NAMES);
		for (int i = 0; i < names.size(); i++) {
			mListData.add(names.get(i));
		}
		mAdapter = new ChannelSelectSingleAdapter(this, mListData);
		mLv.setAdapter(mAdapter);
	}
}
