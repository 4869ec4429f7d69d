/*
 * Shows a grid of time-range labels and returns the chosen one to the caller through setResult.
 * onCreate reads the "type" and "isWhat" extras and picks a string array resource: plantes1 when
 * isWhat is "isLocus" or "isNoLocus", otherwise plantes. It binds each label into the grid through
 * a SimpleAdapter keyed on "time". A tap looks the label up by position in timeArray, maps it to a
 * numeric id, and finishes with RESULT_OK carrying both. The close view and the back key finish
 * the page without setting a result.
 */
package com.beldalin.brivaren.condition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SelectTimeActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.title_activity_select_time)
	TextView tv_title;

	@ViewInject(id = R.id.gridview_select_time)
	GridView gridView;

	@ViewInject(click = "toClose", id = R.id.tv_close)
	TextView closeTv;

	/**
	 * Taken from the "type" extra; -1, the default when the extra is absent, skips building the
	 * grid entirely and leaves an empty page.
	 */
	private int type;
	/**
	 * Holds the labels in the same order as the adapter rows, so onItemClick can index it by the
	 * clicked position.
	 */
	private String[] timeArray;
	/**
	 * Last id computed by setTimeId, kept across calls, so a label matching none of the five known
	 * strings returns whatever was set before (0 if nothing was).
	 */
	private int timeId;
	private String isWhat = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);
		MobclickAgent.updateOnlineConfig(this);
		// Registered with the app's activity stack here and removed in onDestroy, so the two calls
		// must stay paired.
		ActivityManager.getScreenManager().pushActivity(this);
		type = getIntent().getIntExtra("type", -1);
		isWhat = getIntent().getStringExtra("isWhat");

		if (type != -1){
			int mId = 0;
			switch (type) {
				case 0:
					if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {
						mId = R.array.plantes1;
					}else {
						mId = R.array.plantes;
					}

					tv_title.setText(getString(R.string.str_time));
					break;
			}
			timeArray = getResources().getStringArray(mId);
			List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			for (String time1 : timeArray) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("time", time1);
				list.add(hm);
			}
			// Each map supplies its "time" value to the tv_time_item TextView of one
			// select_time_item row.
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.select_time_item, new String[]{"time"}, new int[]{R.id.tv_time_item});
			gridView.setAdapter(simpleAdapter);
			gridView.setOnItemClickListener(this);
		}



	}

	public void toClose(View v) {
		finish();
	}

	/**
	 * Maps the five fixed label strings to ids 0 through 4 in the order checked; for example, the
	 * third label yields 2. Because equals is used, the labels must match the array resource text
	 * exactly.
	 */
	public int setTimeId(String time) {
		if ("今天".equals(time)) {
			timeId = 0;
		} else if ("昨天".equals(time)) {
			timeId = 1;
		} else if ("3天内".equals(time)) {
			timeId = 2;
		} else if ("7天内".equals(time)) {
			timeId = 3;
		} else if ("自定义".equals(time)){
			timeId = 4;
		}

		return timeId;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		String reg = timeArray[position];
		intent.putExtra("RegTime", reg);
		intent.putExtra("timeId", setTimeId(reg));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	// 触屏监听
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果触屏动作为按下，且点击事件在对话框之外
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& isOutOfBounds(SelectTimeActivity.this, event)) {
			return super.onTouchEvent(event);
		}
		// 其他情况关闭页面
		finish();
		return true;
	}

	/**
	 * Treats a point as outside when it lies more than the system window touch slop beyond the
	 * decor view's edges; with slop 16 and a 720-wide decor view, x = 740 is outside while x = 730
	 * is not.
	 */
	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计时长
		MobclickAgent.onPageEnd("SelectTimeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计时长
		MobclickAgent.onPageStart("SelectTimeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getScreenManager().popActivity(this);
	}
}
