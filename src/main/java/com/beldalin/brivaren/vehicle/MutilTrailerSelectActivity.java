/*
 * Loads the trailer list once with a GET request, shows it as a checkable list, and returns the
 * checked rows' ids and labels to the caller. Ids passed in the "trailerIds" extra are matched
 * against the loaded rows in handleData, so they show as already checked. dataList keeps every
 * loaded row, while the adapter shows only the rows that pass the text and province filters. Check
 * marks are set on the row beans, and the count label is recounted over dataList after each
 * change. The confirm button reads the checks back from dataList.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.MutilTrailerAdapter;
import com.beldalin.brivaren.data.model.MutilTrailerBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.xutils.common.Callback;
import org.xutils.x;

public class MutilTrailerSelectActivity extends MyBaseActivity {
	private final String URL_GET_ALL_CARS = UrlBean.urlJavaPrex + "/COMMON-MODULE-MONITOR-WEB/monitor/trailer/getTrailerList";
	private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(click = "onClick", id = R.id.btn_common_back)
	Button commonbackBtn;
	@ViewInject(click = "onClick", id = R.id.trailer_searchBtn)
	Button searchBtn;
	@ViewInject(id = R.id.trailer_contentEt)
	EditText contentEt;
	@ViewInject(id = R.id.listView)
	XListView listView;
	@ViewInject(id = R.id.emptyView)
	LinearLayout emptyView;
	@ViewInject(click = "onClick", id = R.id.trailer_clearTv)
	TextView clearTv;
	@ViewInject(click = "onClick", id = R.id.trailer_sureBtn)
	Button sureBtn;
	@ViewInject(click = "onClick", id = R.id.trailer_chooseAllLayout)
	LinearLayout chooseAllLayout;
	@ViewInject(id = R.id.trailer_chooseIv)
	ImageView chooseIv;
	@ViewInject(id = R.id.tv_car_cnt)
	TextView chooseNumberTv;
	private MutilTrailerAdapter adapter;
	/**
	 * Starts empty, so a filter run before the response arrives just produces an empty list.
	 */
	private List<MutilTrailerBean.ResultBean> dataList = new ArrayList<>();
	/**
	 * Flipped only by the select-all layout and reset by clear; it decides the select-all icon in
	 * those two paths.
	 */
	private boolean isChooseAll = false;
	/**
	 * Set from the size of the loaded result. Once the checked count equals it, the select-all
	 * icon shows as selected.
	 */
	private int totalRecords;// 挂车总数
	/**
	 * Comma-separated ids; handleData compares each piece with String.valueOf of a row id.
	 */
	private String trailerIds;// 选中的挂车ID集合
	@ViewInject(click = "onClick", id = R.id.btn_set_provinceCode)
	Button provinceBtn;
	/**
	 * Sent as the "key" extra to the province picker; nothing in this class assigns it, so it
	 * stays empty.
	 */
	private String code = "";
	/**
	 * Filled from the picker's "RegTag" extra. "全部" turns the province filter off, and the initial
	 * empty string matches every label, because contains("") is true.
	 */
	private String provinceCode="";
	private Dialog prodia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiltrailer);
		initGetIntent();
		initViews();
		initData();
	}

	/**
	 * Runs before initData, so the preset ids are already known when the response is handled.
	 */
	private void initGetIntent() {
		if (getIntent() != null && getIntent().hasExtra("trailerIds")) {
			trailerIds = getIntent().getStringExtra("trailerIds");
		}
	}

	private void initViews() {
		titleTv.setText(this.getResources().getString(R.string.tv_choose_trailer));
		adapter = new MutilTrailerAdapter(this, new ArrayList<MutilTrailerBean.ResultBean>());
		adapter.setOnItemViewClickListener(new MutilTrailerAdapter.onItemViewClickListner() {
			@Override
			public void onCheck(final int position, MutilTrailerBean.ResultBean Entity) {
				// position indexes the adapter's current list, which may be filtered, not
				// dataList.
				List<MutilTrailerBean.ResultBean> newList = adapter.getList();
				newList.get(position).setCheck(!newList.get(position).isCheck());
				adapter.setNewList(newList);
				// Counted over all loaded rows, as the confirm button returns them.
				int num = 0;
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i).isCheck()) {
						num = num + 1;
					}
				}
				chooseNumberTv.setText("" + num);
				// Example: 3 of 5 loaded rows checked gives 3 < 5, so the unselected icon shows.
				chooseIv.setImageResource(num < totalRecords ? R.drawable.weixuanzhong : R.drawable.xuanzhong);
			}
		});
		listView.setAdapter(adapter);
		listView.setRefresh(false);

		contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Keeps a row when its label contains the new text and either the province is "全部"
				// or the label also contains provinceCode. Example: text "12" with province "P"
				// keeps "P12" and drops "Q12".
				if (adapter != null) {
					List<MutilTrailerBean.ResultBean> newList = new ArrayList<>();
					for (int j = 0; j < dataList.size(); j++) {
						if (dataList.get(j).getLabel().contains(charSequence.toString())) {
							if ("全部".equals(provinceCode)){
								newList.add(dataList.get(j));
							}else if (dataList.get(j).getLabel().contains(provinceCode)) {
								newList.add(dataList.get(j));
							}
						}
					}
					adapter.setNewList(newList);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	/**
	 * Bound by the click attribute of the ViewInject annotations above.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_common_back:// 返回
			this.finish();
			break;
		case R.id.btn_set_provinceCode: {
			// The result comes back in onActivityResult under REQUEST_CODE_SELECT_PROVINCE.
			Intent i = new Intent(MutilTrailerSelectActivity.this, SelectProvinceActivity.class);
			i.putExtra("type", 0);
			i.putExtra("key", code);
			startActivityForResult(i, REQUEST_CODE_SELECT_PROVINCE);
			break;
		}
		case R.id.trailer_searchBtn:// 搜索
			// Same filter as the text watcher, but it reads the field's current text.
			if (adapter != null) {
					List<MutilTrailerBean.ResultBean> newList = new ArrayList<>();
					for (int j = 0; j < dataList.size(); j++) {
						if (dataList.get(j).getLabel().contains(contentEt.getText().toString())) {
							if ("全部".equals(provinceCode)) {
								newList.add(dataList.get(j));
							} else if (dataList.get(j).getLabel().contains(provinceCode)) {
								newList.add(dataList.get(j));
							}
						}
					}
				adapter.setNewList(newList);
			}
			break;
		case R.id.trailer_clearTv:// 清除
			if (adapter != null) {
				// Check state lives on the bean objects shared with dataList, so rows hidden by
				// the filter are cleared too.
				for (int i = 0; i < dataList.size(); i++) {
					dataList.get(i).setCheck(false);
				}
				// The adapter's own list is handed back so the rows redraw with their cleared
				// marks.
				List<MutilTrailerBean.ResultBean> newList = adapter.getList();
				adapter.setNewList(newList);
				isChooseAll = false;
				chooseIv.setImageResource(!isChooseAll ? R.drawable.weixuanzhong : R.drawable.xuanzhong);
				chooseNumberTv.setText("0");
			}
			break;
		case R.id.trailer_chooseAllLayout:// 全选
			if (adapter != null) {
				// Only rows in the adapter's current list are toggled. Example: with 10 rows
				// loaded and 4 shown, turning it on checks those 4, and rows hidden by the filter
				// keep their state.
				isChooseAll = !isChooseAll;
				for (int i = 0; i < adapter.getList().size(); i++) {
					adapter.getList().get(i).setCheck(isChooseAll);
				}
				List<MutilTrailerBean.ResultBean> newList = adapter.getList();
				adapter.setNewList(newList);
			}
			// The icon follows the toggle, while the count below is taken over all loaded rows.
			chooseIv.setImageResource(!isChooseAll ? R.drawable.weixuanzhong : R.drawable.xuanzhong);
			int chooseNumber = 0;
			for (int i = 0; i < dataList.size(); i++) {
				if (dataList.get(i).isCheck()) {
					chooseNumber = chooseNumber + 1;
				}
			}
			chooseNumberTv.setText("" + chooseNumber);
			break;
		case R.id.trailer_sureBtn:// 确定
			// Checked rows of all loaded ones are returned, also those a filter hides. IDs and
			// labels are joined with commas, e.g. ids 12 and 34 give "12,34". With nothing checked,
			// both extras are empty strings.
			List<MutilTrailerBean.ResultBean> newList = dataList;
			String ids = "";
			String names = "";
			for (int i = 0; i < newList.size(); i++) {
				if (newList.get(i).isCheck()) {
					ids += newList.get(i).getId() + ",";
					names += newList.get(i).getLabel() + ",";
				}
			}
			// Each checked row adds one trailing comma to both strings, so one trim on each
			// removes the last comma.
			if (ids.length() > 0) {
				ids = ids.substring(0, ids.length() - 1);
				names = names.substring(0, names.length() - 1);
			}
			Intent intent = new Intent();
			intent.putExtra("trailerIds", ids);
			intent.putExtra("trailerNames", names);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_PROVINCE && data != null) {
			// The new province is applied together with the text already in the field.
			provinceCode = data.getStringExtra("RegTag");
			provinceBtn.setText(provinceCode);
			if (adapter != null) {
				List<MutilTrailerBean.ResultBean> newList = new ArrayList<>();
				for (int j = 0; j < dataList.size(); j++) {
					if (dataList.get(j).getLabel().contains(contentEt.getText().toString())) {
						if ("全部".equals(provinceCode)) {
							newList.add(dataList.get(j));
						} else if (dataList.get(j).getLabel().contains(provinceCode)) {
							newList.add(dataList.get(j));
						}
					}
				}
				adapter.setNewList(newList);
			}
		}
	}

	/**
	 * Shows the loading dialog, created only once, and then starts an asynchronous GET with an
	 * empty parameter map.
	 */
	public void initData() {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			if (null == prodia) {
				prodia = ProgressDialogLoadingBuilder.createLoadingDialog(MutilTrailerSelectActivity.this, "正在查询数据,请稍后", true);
			}
			if (!prodia.isShowing()) {
				prodia.show();
			}
			x.http().get(HttpUtils.getxUtils3Param(MutilTrailerSelectActivity.this, URL_GET_ALL_CARS, params), new Callback.CommonCallback<String>() {
				//获得数据
				@Override
				public void onSuccess(String response) {
					// The dialog is closed before parsing. onFinished closes it again after
					// success or error.
					prodia.dismiss();
					handleData(response);
				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					ToastUtils.show(MutilTrailerSelectActivity.this, "网络异常,请稍后再试");
					throwable.printStackTrace();
					prodia.dismiss();
				}

				@Override
				public void onCancelled(Callback.CancelledException e) {
					prodia.dismiss();
				}

				@Override
				public void onFinished() {
					prodia.dismiss();
				}
			});

		} catch (Exception e) {
			Log.e("msg", e.getMessage());

		}
	}

	private void handleData(String datas) {
		// The whole response is mapped with Gson, and result is taken as the row list.
		MutilTrailerBean bean = new Gson().fromJson(datas, MutilTrailerBean.class);
		totalRecords = bean.getResult().size();
		dataList = bean.getResult();
		if (adapter != null) {
			adapter.setNewList(dataList);
			int selectNum = 0;
			for (int i = 0; i < adapter.getList().size(); i++) {
				// Example: trailerIds "12,34" against rows 12, 34 and 56 checks two rows, so
				// selectNum is 2. Since 2 < 3, the selected icon is not set.
				for (int j = 0; trailerIds != null && j < trailerIds.split(",").length; j++) {
					if (String.valueOf(adapter.getList().get(i).getId()).equals(trailerIds.split(",")[j])) {
						adapter.getList().get(i).setCheck(true);
						selectNum = selectNum + 1;
					}
				}
			}
			List<MutilTrailerBean.ResultBean> newList = adapter.getList();
			adapter.setNewList(newList);
			// This path sets the icon only when every loaded row was preset.
			if (totalRecords == selectNum) {
				chooseIv.setImageResource(R.drawable.xuanzhong);
			}

			chooseNumberTv.setText("" + selectNum);
		}
		// An empty result hides the list and shows emptyView in its place.
		if (totalRecords == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

	}
}
