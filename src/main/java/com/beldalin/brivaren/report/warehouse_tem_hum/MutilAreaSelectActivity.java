/*
 * Loads the locations of one warehouse from the server, shows them as checkable rows, and returns
 * between one and four of the chosen ones to the calling screen. onCreate reads the user settings
 * and the "warehouseId" and "areaIds" extras, then initData posts an encrypted request and, on
 * status "1", builds one bean per location into allVechicleList, pre-checking ids listed in
 * areaIds. The adapter's checkbox listener keeps each bean's checked flag and the on-screen
 * counter in step. toSelSure reads the flags back, checks the count and finishes with the ids and
 * names joined by commas.
 */
package com.beldalin.brivaren.report.warehouse_tem_hum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutilAreaSelectActivity extends MyBaseActivity {

	@ViewInject(id = R.id.listView)
	private ListView areaLstView;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;

	@ViewInject(id = R.id.tv_area_cnt)
	private TextView selAreaCntTv;// 显示选择了几个区位

	@ViewInject(click = "toClearSel", id = R.id.tv_clear)
	private TextView clearTv;

	@ViewInject(id = R.id.tv_max_tips)
	private TextView maxTipsTv;

	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;

	@ViewInject(click = "toSelSure", id = R.id.btn_sure)
	private Button sureBtn;

	private Dialog prodia;

	private MutilVehicleBeanAdapter adapter;

	/**
	 * Filled only by a successful load and handed to the adapter as its list, so the adapter and
	 * this field share the same bean objects.
	 */
	private List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();

	private List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();

	private UserMsgSharedPreference userMsg;

	/**
	 * Comma-separated location ids from the caller, used only to pre-check matching rows when the
	 * list arrives.
	 */
	private String areaIds;
	private String warehouseId;
	private final String URL_GET_ALL_AREA = UrlBean.getUrlPrex()
			+ "/MgtApp/GetLocationSelListByStorageID";

	private String webgisUserId = "";
	private String localVersionCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_mutil_select_area_list);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		warehouseId = getIntent().getStringExtra("warehouseId");
		areaIds = getIntent().getStringExtra("areaIds");
		// Starts the network load; the list and adapter stay empty until the callback runs.
		initData();// 初始化区位列表
	}

	public void initData() {
		try {
			JSONObject object = new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			object.put("token", userMsg.getToken());
			object.put("storageid", warehouseId);
			// The JSON with version, user id, token and warehouse id is DES3-encrypted and sent as
			// the single "sid" form parameter.
			String encrypt = new DES3().encrypt(object.toString());
			// Every '+' in the encrypted text is turned into the three characters "%2B" before it
			// becomes the parameter value.
			encrypt = encrypt.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", encrypt);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在查询数据,请稍后", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(URL_GET_ALL_AREA, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							try {
								// The dialog is dismissed before parsing, so it closes even when
								// the body is not valid JSON.
								prodia.dismiss();
								JSONObject object = new JSONObject(t);
								// Only status "1" is handled; a missing or other status leaves the
								// views as they were once the dialog closes.
								if (object.has("status")
										&& "1".equals(object
												.getString("status"))) {
									JSONArray jsonArray = object
											.getJSONArray("locationList");
									int length = jsonArray.length();
									if (length == 0) {
										queryfail.setVisibility(View.VISIBLE);
										areaLstView.setVisibility(View.GONE);
									} else {
										for (int i = 0; i < length; i++) {
											JSONObject jsonObject = jsonArray
													.getJSONObject(i);
											VehicleBean bean = new VehicleBean();
											bean.setChecked(false);
											bean.setVehicleId(jsonObject
													.optString("LocationID"));
											bean.setVehicleName(jsonObject
													.optString("Name"));
											// Pre-selection example: areaIds "3,7" splits into
											// ["3","7"], so a row whose LocationID is "7" starts
											// checked and one with "5" does not.
											if (!StringUtils
													.isNull(areaIds)) {
												String[] areaIdArr = areaIds
														.split(",");
												for (int j = 0; j < areaIdArr.length; j++) {
													if (jsonObject
															.optString("LocationID")
															.equals(areaIdArr[j])) {
														bean.setChecked(true);
														break;
													}
												}
											}
											allVechicleList.add(bean);
										}
										// The list is shown and the empty-result panel hidden only
										// when at least one location came back.
										queryfail.setVisibility(View.GONE);
										areaLstView.setVisibility(View.VISIBLE);
										adapter = new MutilVehicleBeanAdapter(
												MutilAreaSelectActivity.this,
												allVechicleList);
										areaLstView.setAdapter(adapter);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							// A network failure only shows a toast; no retry is made and no
							// adapter is created.
							Toast.makeText(MutilAreaSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) {
			// A failure while building or encrypting the request is only printed, so no request is
			// sent and no dialog appears.
			e.printStackTrace();
		}
	}

	public void toSelSure(View view) {
		// 列表未加载时按未选择处理
		List<VehicleBean> list = adapter != null ? adapter.getList()
				: new ArrayList<VehicleBean>();
		// Checked rows are joined in list order; for checked ids "A" and "B" the loop builds
		// "A,B," and the trailing comma is cut below to give "A,B".
		String areaIdStr = "";
		String areaNameStr = "";
		int selCount = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
				areaIdStr += list.get(i).getVehicleId() + ",";
				areaNameStr += list.get(i).getVehicleName() + ",";
				selCount++;
			}
		}
		if (areaIdStr.length() > 0) {
			areaIdStr = areaIdStr.substring(0, areaIdStr.length() - 1);
			areaNameStr = areaNameStr.substring(0, areaNameStr.length() - 1);
		}

		// A result is returned only for one to four checked rows; zero or more than four shows a
		// toast and keeps the screen open.
		if (selCount == 0) {
			ToastUtils.show(this, "请选择区位");
			return;
		} else if (selCount > 4) {
			ToastUtils.show(this, "最多选择4个区位");
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("areaIds", areaIdStr);
		intent.putExtra("areaNames", areaNameStr);
		// The caller receives "areaIds" and "areaNames" as matching comma-separated strings in the
		// same order.
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Unchecks every bean and redraws, then resets the counter, the select-all box, the clear link
	 * and the limit tip; before the list loads only the views are reset.
	 */
	public void toClearSel(View view) {
		if (adapter != null) {
			List<VehicleBean> list = adapter.getList();
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChecked(false);
			}
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
		selAreaCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
		maxTipsTv.setVisibility(View.GONE);
	}

	public void toBack(View view) {
		// The back button behaves the same as the system back key, so no result is set.
		this.onBackPressed();
	}

	/**
	 * Binds each VehicleBean to a row with a name, an id and a checkbox, and writes checkbox
	 * changes back into the bean.
	 */
	class MutilVehicleBeanAdapter extends BaseAdapter {

		private Activity activity;
		private List<VehicleBean> list;

		MutilVehicleBeanAdapter(Activity activity, List<VehicleBean> list) {
			this.activity = activity;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Recycled rows are reused as they are, so the listener and checked state below are
			// set again on every bind.
			if (view == null) {
				view = activity.getLayoutInflater().inflate(
						R.layout.vehicle_mutil_select_item, null);
			}
			LinearLayout layCarItem = (LinearLayout) view.findViewById(R.id.lay_car_item);
			TextView stateTv = (TextView) view.findViewById(R.id.vehicle_name);
			TextView carIdTv = (TextView) view.findViewById(R.id.vehicle_id);
			final CheckBox selCarChk = (CheckBox) view.findViewById(R.id.chk_sel_car);
			final String carId = list.get(position).getVehicleId();

			stateTv.setText(list.get(position).getVehicleName());
			carIdTv.setText(carId);

			// 勾选变化时同步选中状态并刷新已选数量
			selCarChk
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							list.get(position).setChecked(isChecked);
							selCarChk.setChecked(isChecked);
							// Also marks the bean with the same id in allVechicleList; while the
							// adapter holds that same list, this is the bean already updated
							// above.
							for (int i = 0; i < allVechicleList.size(); i++) {
								if (allVechicleList.get(i).getVehicleId()
										.equals(carId)) {
									allVechicleList.get(i).setChecked(isChecked);
									break;
								}
							}
							// Counts every checked bean in the adapter list, not just visible
							// rows, to drive the counter.
							int searchVehCnt = 0;
							for (int j = 0; j < getCount(); j++) {
								if (list.get(j).isChecked()) {
									searchVehCnt++;
								}
							}
							if (searchVehCnt > 0) {
								// Up to four the counter shows the count; a fifth check shows the
								// limit tip and leaves the counter at its last value, e.g. still
								// "4".
								if (searchVehCnt <= 4) {
									selAreaCntTv.setText(String
											.valueOf(searchVehCnt));
									clearTv.setVisibility(View.VISIBLE);
									maxTipsTv.setVisibility(View.GONE);
								} else {
									maxTipsTv.setVisibility(View.VISIBLE);
								}
							} else {
								selAreaCntTv.setText(String.valueOf(0));
								clearTv.setVisibility(View.INVISIBLE);
								maxTipsTv.setVisibility(View.GONE);
							}
						}
					});

			// Tapping anywhere on the row flips the checkbox, which runs the listener above.
			layCarItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					if (selCarChk.isChecked()) {
						selCarChk.setChecked(false);
					} else {
						selCarChk.setChecked(true);
					}
				}
			});

			// 设置是否选中
			if (list.get(position).isChecked()) {
				// The stored state is applied after the listener is attached, so when a recycled
				// row's checkbox changes state the listener runs for this position and refreshes
				// the counter.
				selCarChk.setChecked(true);
			} else {
				selCarChk.setChecked(false);
			}

			return view;
		}

		public List<VehicleBean> getList() {
			return list;
		}

		/**
		 * Replaces the adapter's list reference; toClearSel passes back the same list it read, so
		 * the sharing with allVechicleList is kept.
		 */
		public void setList(List<VehicleBean> list) {
			this.list = list;
		}

	}

}
