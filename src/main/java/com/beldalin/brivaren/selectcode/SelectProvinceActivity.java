/*
 * Shows a grid of choices picked by the "type" intent extra and returns the chosen text to the
 * caller as the "RegTag" result extra. onCreate maps type 0 to 4 to a string array resource and a
 * title, wraps each entry in a ProvinceSelBean that is checked when it equals the "key" extra, and
 * hands the list to SelectProvinceAdapter. regNameArray is kept so onItemClick can return the
 * tapped entry by position. Type 4 also shows a text field whose value toBackVehicleLen returns
 * instead. The window is pinned to the bottom of the screen at full width, and touches and the
 * back key close it.
 */
package com.beldalin.brivaren.selectcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.SelectProvinceAdapter;
import com.beldalin.brivaren.data.model.ProvinceSelBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 选择车牌号开头字母
 */
public class SelectProvinceActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.gridview_select_regName)
	GridView gridView;

	@ViewInject(id = R.id.title_activity_select_regName)
    TextView tv_title;

	@ViewInject(id = R.id.lay_addLength)
	LinearLayout lay_addLength;

	@ViewInject(id = R.id.et_vehicleWeight)
	EditText et_vehicleWeight;

	/**
	 * The click attribute names toBackVehicleLen as this view's click handler, so the method name
	 * and this string must stay in step.
	 */
	@ViewInject(click = "toBackVehicleLen", id = R.id.tv_save)
	TextView tv_save;

	/**
	 * Text of the entry to show as checked. It falls back to the default value when the caller
	 * passes no usable key.
	 */
	private String key = "全部";

	/**
	 * Filled in onCreate and indexed by grid position in onItemClick. It stays null when type is
	 * -1.
	 */
	private String[] regNameArray;

	/**
	 * Stays -1 when the intent has no "type" extra, and then no grid content is built.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province);
		MobclickAgent.updateOnlineConfig(SelectProvinceActivity.this);
		ActivityManager.getScreenManager().pushActivity(this);

		type = getIntent().getIntExtra("type", -1);
		key = getIntent().getStringExtra("key");
		// getStringExtra gives null when the extra is absent, and this fallback keeps the
		// key.equals call below from working on null.
		if (StringUtils.isNull(key)) {
			key = "全部";
		}

		if (type != -1) {
			int resId = 0;
			switch (type) {
				case 0:
					resId = R.array.RegName_short_name_array;
					tv_title.setText(getString(R.string.title_activity_select_regName));
					break;
				case 1:
					resId = R.array.RegName_short_word_array;
					tv_title.setText(getString(R.string.title_activity_select_word));
					break;
				case 2:
					// The group and car type lists use two columns and the length list uses three.
					// Types 0 and 1 keep the layout's column count.
					gridView.setNumColumns(2);
					resId = R.array.array_colleague_group;
					tv_title.setText(getString(R.string.title_activity_select_group));
					break;
				case 3:
					gridView.setNumColumns(2);
					resId = R.array.array_car_type;
					tv_title.setText(getString(R.string.title_activity_select_model));
					break;
				case 4:
					// Only type 4 shows the manual entry row, whose save button returns the typed
					// value through toBackVehicleLen.
					lay_addLength.setVisibility(View.VISIBLE);
					gridView.setNumColumns(3);
					resId = R.array.array_car_length;
					et_vehicleWeight.setHint(getString(R.string.hint_activity_select_length1));
					tv_title.setText(getString(R.string.title_activity_select_length));
					break;
				default:
					break;
			}

			regNameArray = getResources().getStringArray(resId);

			List<ProvinceSelBean> mProvinceSelBeanList = new ArrayList<ProvinceSelBean>();
			for (int i = 0; i < regNameArray.length; i++) {
				ProvinceSelBean mProvinceSelBean = new ProvinceSelBean();
				mProvinceSelBean.setChecked(false);
				mProvinceSelBean.setPrvName(regNameArray[i]);
				// Matching is exact string equality, so every entry equal to key is checked and no
				// entry is checked when nothing matches.
				if (key.equals(regNameArray[i])) {
					mProvinceSelBean.setChecked(true);
				}
				mProvinceSelBeanList.add(mProvinceSelBean);

			}
			// The beans are added in the same order as regNameArray, so an adapter position is
			// also an index into that array.
			gridView.setAdapter(new SelectProvinceAdapter(this,
					mProvinceSelBeanList));
			gridView.setOnItemClickListener(this);
		}

	}

	/**
	 * Returns the typed text unchanged as "RegTag". Empty text shows a toast and keeps the screen
	 * open, but text made only of spaces is accepted.
	 */
	public void toBackVehicleLen(View view) {
		String vehicleLen = et_vehicleWeight.getText().toString();
		if ("".equals(vehicleLen)) {
			ToastUtils.show(this, "请输入车长");
			return;
		}

		Intent data = new Intent();
		data.putExtra("RegTag", vehicleLen);
		this.setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position indexes regNameArray directly: tapping the third cell returns
		// regNameArray[2].
		data.putExtra("RegTag", regNameArray[position]);
		this.setResult(Activity.RESULT_OK, data);
		finish();

	}

	@Override
	public void onAttachedToWindow() {
		// By now the decor view is attached and has layout params. Bottom gravity, full width and
		// content height are set on them and applied again through updateViewLayout.
		super.onAttachedToWindow();
		Window window = getWindow();
		View decorView = window.getDecorView();
		WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) decorView
				.getLayoutParams();
		lp.gravity = Gravity.BOTTOM;
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		getWindowManager().updateViewLayout(decorView, lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On ACTION_DOWN, a point outside the window bounds goes to default handling and a point
		// inside finishes the activity. Any other action finishes it and consumes the event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isOutOfBounds(this, event)) {
				return super.onTouchEvent(event);
			} else {
				finish();
			}
			return true;
		} else {
			finish();
			return true;
		}

	}

	/***
	 * 窗口以外的部分不能点击
	 */
	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The slop widens the accepted area on every side: with a slop of 8 and a width of 1080, x
		// from -8 to 1088 still counts as inside.
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * onPageEnd uses the same page name as onPageStart in onResume so the analytics page pair
	 * matches.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectProvinceActivity");
		MobclickAgent.onPause(SelectProvinceActivity.this);
	}


	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectProvinceActivity");
		MobclickAgent.onResume(SelectProvinceActivity.this);
	}


	protected void onDestroy() {
		super.onDestroy();
		// Removes the entry pushed onto ActivityManager in onCreate.
		ActivityManager.getScreenManager().popActivity(this);
	}
}
