/*
 * Lets the user pick up to four labels of a gateway, each offered as one or two route rows, and
 * hands the picks back to the calling screen. onCreate reads the gateway id and an earlier
 * selection string from the intent, then requestData loads the labels, turns each into rows,
 * pre-ticks rows named in that string and fills the list. selLableIdLst is shared by requestData,
 * the row listener and toClearSel; it holds the distinct ids of labels with a ticked row and
 * drives the count and tip views. toSelSure rebuilds the result from the beans themselves and
 * returns it with RESULT_OK.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.app.Activity;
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

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LableRouteBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintSelLabelRouteActivity extends BaseActivity {
	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton back;
	@ViewInject(id = R.id.listView)
	private ListView areaLstView;
	@ViewInject(id = R.id.btn_sure, click = "toSelSure")
	private Button sureBtn;
	@ViewInject(id = R.id.tv_clear, click = "toClearSel")
	private TextView clearTv;
	@ViewInject(id = R.id.tv_area_cnt)
	private TextView selAreaCntTv;
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;
	/**
	 * Set only once a non-empty label list arrives; until then it is null and every method that
	 * uses it checks for that.
	 */
	private MutilVehicleBeanAdapter adapter;
	/**
	 * Every row of the list, one bean per label route; the adapter holds this same list object, so
	 * ticks made through it are seen here.
	 */
	private List<LableRouteBean> allVechicleList = new ArrayList<LableRouteBean>();
	private List<LableRouteBean> selVehicleList = new ArrayList<LableRouteBean>();
	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	@ViewInject(id = R.id.tv_max_tips)
	private TextView maxTipsTv;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	/**
	 * Gateway whose labels are listed; sent as vehicleId in requestData.
	 */
	private String gatewayId;
	/**
	 * Earlier selection in the "id,route;" form that toSelSure builds; when StringUtils.isNull
	 * reports it empty, no row starts ticked.
	 */
	private String lableRoutes;

	/**
	 * requestData runs last because its request and callback use gatewayId and lableRoutes read
	 * just above.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_select_lable_route_list);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		gatewayId = this.getIntent().getStringExtra("gatewayId");
		lableRoutes = this.getIntent().getStringExtra("lableRoutes");
		requestData();
	}

	/**
	 * Returns two extras. With rows A/1, A/2 and B/1 ticked, "routes" is "A,1;A,2;B,1;" (trailing
	 * ';' kept) and "lableIds" is "A,B" in list order. The count checked is 2
	 * labels, not 3 rows.
	 */
	public void toSelSure(View v) {
		String routes = "";
		List<String> checkedIds = new ArrayList<>();
		// Ticks are read from the beans; if no list has loaded, adapter is null, checkedIds stays
		// empty and the method stops at the "select a label" toast.
		if (adapter != null) {
			List<LableRouteBean> bean = adapter.getList();
			for (int i = 0; i < bean.size(); i++) {
				if (bean.get(i).isChecked()) {
					if (!checkedIds.contains(bean.get(i).getVehicleId())) {
						checkedIds.add(bean.get(i).getVehicleId());
					}
					// Uses the same "id,route;" form that requestData splits on ';' and then ',',
					// so passing this string back as lableRoutes reopens the screen with the same
					// rows ticked.
					routes = routes + bean.get(i).getVehicleId() + ","
							+ bean.get(i).getRouteNo() + ";";
				}
			}
		}
		String resBn = "";
		int cnt = 0;
		// checkedIds holds each ticked label id once, so cnt is the number of labels, not rows.
		for (int i = 0; i < checkedIds.size(); i++) {
			resBn = resBn + checkedIds.get(i) + ",";
			cnt = cnt + 1;
		}
		// Drops the trailing comma, so "A,B," becomes "A,B"; with no ids the string stays empty.
		if (resBn.length() > 0) {
			resBn = resBn.substring(0, resBn.length() - 1);
		}
		if (cnt == 0) {
			ToastUtils.show(PrintSelLabelRouteActivity.this, "请选择标签");
			return;
		}
		// The limit counts labels, not rows: four labels with both routes ticked is eight rows and
		// passes, while a fifth label is refused and the screen stays open.
		if (cnt > 4) {
			ToastUtils.show(PrintSelLabelRouteActivity.this, "最多选择4个标签");
			return;
		}
		Intent inten = new Intent();
		inten.putExtra("lableIds", resBn);
		inten.putExtra("lableNames", "");
		inten.putExtra("routes", routes);
		this.setResult(Activity.RESULT_OK, inten);
		this.finish();
	}

	/**
	 * Unticks every bean in place and redraws the rows, then resets selLableIdLst, the count, the
	 * clear link and the max tip; before the list loads only selLableIdLst and the views are
	 * reset.
	 */
	public void toClearSel(View v) {
		if (adapter != null) {
			List<LableRouteBean> allBeans = adapter.getList();
			for (int i = 0; i < allBeans.size(); i++) {
				allBeans.get(i).setChecked(false);
			}
			adapter.setList(allBeans);
			adapter.notifyDataSetChanged();
		}
		selLableIdLst.clear();
		selAreaCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
		maxTipsTv.setVisibility(View.GONE);
	}

	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * Builds a paged request with the user's version, id and token, encrypts it with DES3 and
	 * posts it as the sid parameter; on status "1" it reads labelArr with the capitalised keys
	 * EquipID, IsExistOutRoute, EquipCode and EquipName into the same one-or-two-row beans as
	 * requestData.
	 */
	private void initDataNet() {
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());
			json.put("vehicleid", gatewayId);
			json.put("curpage", 1);
			json.put("pagesize", 9999);
			DES3 des = new DES3();
			// DES加密
			String destr = des.encrypt(json.toString());
			// Each '+' in the encrypted text is written as %2B before the text goes into the sid
			// parameter.
			destr = destr.replace("+", "%2B");
			AjaxParams aparams = new AjaxParams();
			aparams.put("sid", destr);
			showLoadingDialog(R.string.loading_wait);
			HttpUtils.getSSLFinalClinet().post("", aparams,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String s) {
							try {
								stopDialog();
								JSONObject objT = new JSONObject(s);
								if (objT.has("status")
										&& "1".equals(objT.getString("status"))) {
									JSONArray jsonArr = objT
											.getJSONArray("labelArr");
									int cnt = jsonArr.length();
									if (cnt == 0) {
										queryfail.setVisibility(View.VISIBLE);
										areaLstView.setVisibility(View.GONE);
									} else {
										for (int i = 0; i < cnt; i++) {
											JSONObject obj = jsonArr.getJSONObject(i);
											String isOutRoute = obj.optString("IsExistOutRoute");
											if("0".equals(isOutRoute)){
												LableRouteBean bean2 = new LableRouteBean();
												String vId = obj.optString("EquipID");
												bean2.setChecked(false);
												bean2.setVehicleId(vId);
												if (!StringUtils.isNull(lableRoutes)) {
													String[] routeStr = lableRoutes.split(";");
													for (int k = 0; k < routeStr.length; k++) {
														String[] items = routeStr[k].split(",");
														if (vId.equals(items[0])
																&& "1".equals(items[1])) {
															bean2.setChecked(true);
															break;
														}
													}
												}
												bean2.setRouteNo("1");
												bean2.setRouteName("1路");
												bean2.setHasOutRoute(isOutRoute);
												String car = obj.optString("EquipCode");
												if (!StringUtils.isNull(obj.optString("EquipName"))) {
													car = obj.optString("EquipName")
															+ "(" + car + ")";
												}
												bean2.setVehicleName(car);
												allVechicleList.add(bean2);
											}else{
												LableRouteBean bean2 = new LableRouteBean();
												String vId = obj.optString("EquipID");
												bean2.setChecked(false);
												bean2.setVehicleId(vId);
												if (!StringUtils.isNull(lableRoutes)) {
													String[] routeStr = lableRoutes.split(";");
													for (int k = 0; k < routeStr.length; k++) {
														String[] items = routeStr[k].split(",");
														if (vId.equals(items[0])
																&& "1".equals(items[1])) {
															bean2.setChecked(true);
															break;
														}
													}
												}
												bean2.setRouteNo("1");
												bean2.setRouteName("1路");
												bean2.setHasOutRoute(isOutRoute);
												String car = obj.optString("EquipCode");
												if (!StringUtils.isNull(obj.optString("EquipName"))) {
													car = obj.optString("EquipName")
															+ "(" + car + ")";
												}
												bean2.setVehicleName(car + "  1路");
												allVechicleList.add(bean2);

												LableRouteBean bean3 = new LableRouteBean();
												vId = obj.optString("EquipID");
												bean3.setChecked(false);
												bean3.setVehicleId(vId);
												if (!StringUtils.isNull(lableRoutes)) {
													String[] routeStr = lableRoutes.split(";");
													for (int k = 0; k < routeStr.length; k++) {
														String[] items = routeStr[k].split(",");
														if (vId.equals(items[0])
																&& "2".equals(items[1])) {
															bean3.setChecked(true);
															break;
														}
													}
												}
												bean3.setRouteNo("2");
												bean3.setRouteName("2路");
												bean3.setHasOutRoute(isOutRoute);
												car = obj.optString("EquipCode");
												if (!StringUtils.isNull(obj.optString("EquipName"))) {
													car = obj.optString("EquipName")
															+ "(" + car + ")";
												}
												bean3.setVehicleName(car + "  2路");
												allVechicleList.add(bean3);
											}
										}
										queryfail.setVisibility(View.GONE);
										areaLstView.setVisibility(View.VISIBLE);
										adapter = new MutilVehicleBeanAdapter(PrintSelLabelRouteActivity.this,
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
							stopDialog();
							Toast.makeText(PrintSelLabelRouteActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the list object it is given rather than a copy, so the ticks its rows record are what
	 * toSelSure and toClearSel read back.
	 */
	class MutilVehicleBeanAdapter extends BaseAdapter {
		private List<LableRouteBean> list;
		private Activity activity;

		MutilVehicleBeanAdapter(Activity activity, List<LableRouteBean> list) {
			this.activity = activity;
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int paramInt) {
			return list.get(paramInt);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		/**
		 * A recycled convertView gets a new listener before its box is set to this bean's state;
		 * otherwise that setChecked would run the listener of the row the view showed before and
		 * change that row's bean.
		 */
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_vehicle_mutil_select, null);
			}
			LinearLayout carLay = (LinearLayout) convertView
					.findViewById(R.id.lay_car_item);
			final TextView carName = (TextView) convertView
					.findViewById(R.id.vehicle_name);
			final TextView carId = (TextView) convertView.findViewById(R.id.vehicle_id);
			final CheckBox carChk = (CheckBox) convertView
					.findViewById(R.id.chk_sel_car);
			final String vehicleId = list.get(position).getVehicleId();
			String routeNo = list.get(position).getRouteNo();
			carName.setText(list.get(position).getVehicleName());
			carId.setText(vehicleId);
			// This listener keeps selLableIdLst in step with the beans. Pre-ticked rows get their
			// id added in requestData before the adapter is set.
			carChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Must run before the scan below; otherwise an unticked row would still count
					// as checked and its label would never leave selLableIdLst.
					list.get(position).setChecked(isChecked);
					carChk.setChecked(isChecked);
					// Becomes true only when a ticked row's label is already listed, which stops a
					// second route of the same label from adding a duplicate id.
					boolean isInLst = false;
					for (int i = 0; i < selLableIdLst.size(); i++) {
						if (vehicleId.equals(selLableIdLst.get(i))) {
							if (isChecked) {
								isInLst = true;
							} else {
								// keep the label id while another route of the same label is still checked
								boolean lsChked = false;
								for (int j = 0; j < getCount(); j++) {
									if (vehicleId.equals(list.get(j).getVehicleId())
											&& list.get(j).isChecked()) {
										lsChked = true;
									}
								}
								if (!lsChked) {
									// Each id is listed once, so a change removes at most one
									// entry.
									selLableIdLst.remove(i);
								}
							}
						}
					}
					if (!isInLst) {
						if (isChecked) {
							selLableIdLst.add(vehicleId);
						}
					}
					// When a fifth label is ticked only the max tip appears; the count text keeps
					// its last value, for example "4", and toSelSure will refuse the pick.
					if (selLableIdLst.size() > 0) {
						if (selLableIdLst.size() <= 4) {
							selAreaCntTv.setText(String.valueOf(selLableIdLst.size()));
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
			// Clicking anywhere on the row toggles the box, which fires the listener above, so row
			// clicks and box clicks share one path.
			carLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (carChk.isChecked()) {
						carChk.setChecked(false);
					} else {
						carChk.setChecked(true);
					}
				}
			});
			// Applied after the listener is attached. Ids of pre-ticked beans are already in
			// selLableIdLst.
			if (list.get(position).isChecked()) {
				carChk.setChecked(true);
			} else {
				carChk.setChecked(false);
			}
			return convertView;
		}

		public List<LableRouteBean> getList() {
			return list;
		}

		public void setList(List<LableRouteBean> list) {
			this.list = list;
		}
	}

	/**
	 * Distinct ids of labels with at least one ticked row; seeded in requestData, kept up to date
	 * by the row listener, emptied by toClearSel.
	 */
	private List<String> selLableIdLst = new ArrayList<String>();

	/**
	 * Asks for all labels of gatewayId in one page (curPage 1, pageSize 9999); on success it
	 * builds allVechicleList, seeds selLableIdLst and attaches the adapter, while an empty
	 * labelArr shows only the empty view and sets no adapter, so toSelSure then reports that no
	 * label is selected.
	 */
	private void requestData() {
		showLoadingDialog(R.string.loading_wait);
		JSONObject json = new JSONObject();
		try {
			json.put("vehicleId", gatewayId);
			json.put("curPage", 1);
			json.put("pageSize", 9999);
		} catch (JSONException e1) {
			// A failed put is only logged; the request is still sent with the fields already set.
			E6Log.w("jsonException", e1.toString());
		}
		mCore.getHttpClient().request(YunUrlHelper.getLabelListByVehicleId(), json, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				stopDialog();
				JSONObject jsonResult = jsonObject.optJSONObject("result");
				JSONArray jsonArr = jsonResult.optJSONArray("labelArr");
				int cnt = jsonArr.length();
				if (cnt == 0) {
					queryfail.setVisibility(View.VISIBLE);
					areaLstView.setVisibility(View.GONE);
				} else {
					for (int i = 0; i < cnt; i++) {
						JSONObject obj = jsonArr.optJSONObject(i);
						// Only "0" gives a single route-1 row; any other value, including "" when
						// the key is missing, gives two rows, route 1 and route 2.
						String isOutRoute = obj.optString("isExistOutRoute");
						if("0".equals(isOutRoute)){
							LableRouteBean bean2 = new LableRouteBean();
							String vId = obj.optString("equipId");
							bean2.setChecked(false);
							bean2.setVehicleId(vId);
							if (!StringUtils.isNull(lableRoutes)) {
								// split drops the trailing empty piece, so "A,1;B,2;" gives
								// ["A,1", "B,2"]; a row is ticked only when both id and route
								// number match, here label A's route 1 row.
								String[] routeStr = lableRoutes.split(";");
								for (int k = 0; k < routeStr.length; k++) {
									String[] items = routeStr[k].split(",");
									if (vId.equals(items[0])
											&& "1".equals(items[1])) {
										bean2.setChecked(true);
										break;
									}
								}
							}
							bean2.setRouteNo("1");
							bean2.setRouteName("1路");
							bean2.setHasOutRoute(isOutRoute);
							String car = obj.optString("equipCode");
							if (!StringUtils.isNull(obj.optString("equipName"))) {
								// The display name is "name(code)", for example "Tag(C9)", or just
								// the code when equipName is empty.
								car = obj.optString("equipName")
										+ "(" + car + ")";
							}
							bean2.setVehicleName(car);
							allVechicleList.add(bean2);
						}else{
							LableRouteBean bean2 = new LableRouteBean();
							String vId = obj.optString("equipId");
							bean2.setChecked(false);
							bean2.setVehicleId(vId);
							if (!StringUtils.isNull(lableRoutes)) {
								String[] routeStr = lableRoutes.split(";");
								for (int k = 0; k < routeStr.length; k++) {
									String[] items = routeStr[k].split(",");
									if (vId.equals(items[0])
											&& "1".equals(items[1])) {
										bean2.setChecked(true);
										break;
									}
								}
							}
							bean2.setRouteNo("1");
							bean2.setRouteName("1路");
							bean2.setHasOutRoute(isOutRoute);
							String car = obj.optString("equipCode");
							if (!StringUtils.isNull(obj.optString("equipName"))) {
								car = obj.optString("equipName")
										+ "(" + car + ")";
							}
							// Two-route labels get a route suffix, for example "Tag(C9)  1路" and
							// "Tag(C9)  2路", so their two rows can be told apart.
							bean2.setVehicleName(car + "  1路");
							allVechicleList.add(bean2);

							LableRouteBean bean3 = new LableRouteBean();
							vId = obj.optString("equipId");
							bean3.setChecked(false);
							bean3.setVehicleId(vId);
							if (!StringUtils.isNull(lableRoutes)) {
								String[] routeStr = lableRoutes.split(";");
								for (int k = 0; k < routeStr.length; k++) {
									String[] items = routeStr[k].split(",");
									if (vId.equals(items[0])
											&& "2".equals(items[1])) {
										bean3.setChecked(true);
										break;
									}
								}
							}
							bean3.setRouteNo("2");
							bean3.setRouteName("2路");
							bean3.setHasOutRoute(isOutRoute);
							car = obj.optString("equipCode");
							if (!StringUtils.isNull(obj.optString("equipName"))) {
								car = obj.optString("equipName")
										+ "(" + car + ")";
							}
							bean3.setVehicleName(car + "  2路");
							allVechicleList.add(bean3);
						}
					}
					queryfail.setVisibility(View.GONE);
					areaLstView.setVisibility(View.VISIBLE);
					// The contains check adds a label ticked on both routes only once, so
					// "A,1;A,2;" seeds just A and the limit of four applies to labels.
					for (int i = 0; i < allVechicleList.size(); i++) {
						String vId = allVechicleList.get(i).getVehicleId();
						if (allVechicleList.get(i).isChecked() && !selLableIdLst.contains(vId)) {
							selLableIdLst.add(vId);
						}
					}
					adapter = new MutilVehicleBeanAdapter(PrintSelLabelRouteActivity.this,
							allVechicleList);
					areaLstView.setAdapter(adapter);
				}
			}

			@Override
			public void onError(String errorMessage) {
				stopDialog();
				showToast(errorMessage);
			}

			@Override
			public void onFailure() {
				stopDialog();
				showToast(R.string.internet_error);
			}
		});
	}
}
