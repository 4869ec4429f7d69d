/*
 * Multi-choice channel dialog that receives channel names under "names" and the indexes to
 * preselect under "items", and shows them as VedioModel rows. On OK it returns the indexes of
 * every selected row under "items". OK with nothing selected shows a toast and keeps the dialog
 * open; Cancel closes it without a result.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.vedio.adapter.ChannelSelectAdapter;
import com.beldalin.brivaren.data.model.VedioModel;
import java.util.ArrayList;

public class VedioSelectChanelActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Carries indexes in both directions: the preselection coming in and the final selection going
	 * out.
	 */
	public static final String INTENT_KEY_ARRAY_ITEMS = "items";

	public static final String INTENT_KEY_ARRAY_NAMES = "names";


	/*-------------------------Variable Area------------------------*/
	private static final String TAG = "VedioSelectChanelActivity";

	private Button mBtnOk;

	private Button mBtnCancel;

	private ListView mLv;

	private ChannelSelectAdapter mAdapter;

	/**
	 * One model per received name, in the same order, so a row's index is the index sent back.
	 */
	private ArrayList<VedioModel> mListData;

	/*-------------------------Activity Function------------------------*/

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vedio_channel_select);
		initUI();
		initData();
	}

	/*-------------------------Interface Function------------------------*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_vedio_channel_ok :
				// Collects list indexes, not channel numbers, of every model whose isSelect is
				// true.
				ArrayList<Integer> items = new ArrayList<>();
				for (int i = 0; i < mListData.size(); i++) {
					if (mListData.get(i).isSelect()) {
						items.add(i);
					}
				}
				if (items.size() > 0) {
					Intent intent = new Intent();
					intent.putIntegerArrayListExtra(INTENT_KEY_ARRAY_ITEMS, items);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Toast.makeText(this, R.string.vedio_channel_select_please, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_vedio_channel_cancel :
				finish();
				break;
		}
	}

	/*-------------------------Custom Function------------------------*/

	private void initUI() {
		mLv = (ListView) findViewById(R.id.lv_vedio_channel);
		mBtnOk = (Button) findViewById(R.id.btn_vedio_channel_ok);
		mBtnCancel = (Button) findViewById(R.id.btn_vedio_channel_cancel);
		mBtnOk.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
	}

	private void initData() {
		// 设置Dialog 属性
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		// The window is 70% of the screen width wide and 1.2 times the width tall; a
		// 1080-pixel-wide screen gives 756 by 1296 pixels.
		getWindow().setLayout((int) (screenWidth * 0.7),
				(int) (screenWidth * 1.2));
		getWindow().setGravity(Gravity.CENTER);

		mListData = new ArrayList<>();
		ArrayList<Integer> items = (ArrayList<Integer>) getIntent()
				.getIntegerArrayListExtra(INTENT_KEY_ARRAY_ITEMS);
		ArrayList<String> names = getIntent().getStringArrayListExtra(
				INTENT_KEY_ARRAY_NAMES);
		for (int i = 0; i < names.size(); i++) {
			VedioModel model = new VedioModel();
			model.setName(names.get(i));
			// Marks the row selected when its index appears anywhere in items; a repeated index
			// just sets it again.
			for (int j = 0; j < items.size(); j++) {
				if (i == items.get(j)) {
					model.setSelect(true);
				}
			}
			mListData.add(model);
		}
		mAdapter = new ChannelSelectAdapter(this, mListData, null);
		mLv.setAdapter(mAdapter);
	}
}
