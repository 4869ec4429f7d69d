/*
 * Lists recent transport plans filtered by one of five status groups chosen with radio tabs, and
 * opens a detail screen for a tapped plan. initData puts the group and a date window into a JSON
 * request, DES3-encrypts it into a "sid" parameter and posts it; the success callback hands the
 * body to dealRet, which relabels all five tabs with their counts and replaces the list adapter.
 * The type field holds the selected group: the tab listener sets it and onRefresh reuses it.
 * tpmAdapter is the only source the item click listener uses to find a plan, and it is null
 * whenever the list shows no plans.
 */
package com.beldalin.brivaren.ui.manage.transplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TransPlanBena;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.TransPlanMonitorAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransPlanMonitorActivity extends BaseActivity implements XListView.XListViewListener{

	@ViewInject(id = R.id.grp_monitor)
	private RadioGroup monitorRroup;
	@ViewInject(id = R.id.rad_all)
	private RadioButton allRad;// 全部
	@ViewInject(id = R.id.rad_wait_sche)
	private RadioButton waitScheRad;// 待调度
	@ViewInject(id = R.id.rad_wait_trans)
	private RadioButton waitTransRad;// 待运输
	@ViewInject(id = R.id.rad_transing)
	private RadioButton transingRad;// 运输中
	@ViewInject(id = R.id.rad_finish)
	private RadioButton finishRad;// 已结束
	@ViewInject(id = R.id.lst_transplan_monitor)
	private XListView tsplanLstView;

	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private TransPlanMonitorAdapter tpmAdapter;
	/**
	 * Current status group, "0" to "4" as listed in initData's doc; the initial "0" matches the
	 * explicit initData("0") in onCreate.
	 */
	private String type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transplan_monitor);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		showLoadingDialog(getString(R.string.loading));
		initData("0");
	}

	public void initViews() {
		titleTv.setText("运输计划监控");
		monitorRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only one id can match; if none did, type would keep its old value and the same
				// group would be requested again.
				if (allRad.getId() == checkedId) {
					type = "0";
				}
				if (waitScheRad.getId() == checkedId) {
					type = "1";
				}
				if (waitTransRad.getId() == checkedId) {
					type = "2";
				}
				if (transingRad.getId() == checkedId) {
					type = "3";
				}
				if (finishRad.getId() == checkedId) {
					type = "4";
				}
				showLoadingDialog(getString(R.string.loading));
				initData(type);
			}
		});
		tsplanLstView.setXListViewListener(this);
		tsplanLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Null before the first non-empty reply and after an empty one, so a tap on the
				// placeholder row does nothing.
				if (tpmAdapter != null) {
					List<TransPlanBena> tpLst = tpmAdapter.getTpLst();
					// position 0 is the list header
					String transPlanId =tpLst.get(position - 1).getTransPlanId();
					// With the header at position 0, position 1 reads tpLst index 0.
					String transPlanNo =tpLst.get(position - 1).getTransPlanNo();
					Intent intent = new Intent(TransPlanMonitorActivity.this,
							TransMonitorDetailActivity.class);
					// The extra named planNo carries the plan id taken from the server's PlanNo;
					// showPlanNo carries the ViewPlanNo used for display.
					intent.putExtra("planNo", transPlanId);
					intent.putExtra("showPlanNo", transPlanNo);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * @param type: 0全部,1待调度,2待运输,3运输中,4已结束
	 */
	public void initData(String type) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			// Keeps the first ten characters, the date part that the appended time of day relies
			// on, to span three days back to the end of today: on day 10 the window runs from day
			// 7 00:00:00 to day 10 23:59:59.
			obj.put("bt", TimeUtils.addDayFormat(TimeUtils.getCurrentDate(), -3).substring(0, 10) + " 00:00:00");
			obj.put("et", TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59");
			// Uses the parameter, not the field: onCreate passes "0", while the tab listener and
			// onRefresh pass the field.
			obj.put("statusgroup", type);
			obj.put("curpage", "1");
			obj.put("pagesize", "9999");

			DES3 des3 = new DES3();
			String sid = des3.encrypt(obj.toString());
			// A '+' in form-encoded data stands for a space, so it is written as %2B in the
			// ciphertext.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.trsptMonitListAjax(),
					params, new AjaxCallBack<String>() {
						public void onSuccess(String t) {
							stopDialog();
							if (tsplanLstView != null) {
								tsplanLstView.onRefreshComplete();
							}
							dealRet(t);
						}

						public void onFailure(Throwable t, String strMsg) {
							Toast.makeText(TransPlanMonitorActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
							stopDialog();
							if (tsplanLstView != null) {
								tsplanLstView.onRefreshComplete();
							}

						}

					});

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	public void dealRet(String ret) {
		try {
			Log.i("msg", "-->" + ret);
			List<TransPlanBena> tpmLst = null;
			JSONObject retObj = new JSONObject(ret);
			// Only the string status "1" is success; otherwise the server's msg is shown, and a
			// missing msg throws into the catch below.
			if (retObj.has("status") && "1".equals(retObj.getString("status"))) {
				String allCnt = retObj.optString("allCnt");
				String waitScheCnt = retObj.optString("waitScheCnt");
				String waitTransCnt = retObj.optString("waitTransCnt");
				String inTransCnt = retObj.optString("inTransCnt");
				String finishCnt = retObj.optString("finishCnt");
				// The tab counts are updated whether or not the list is empty.
				allRad.setText(allCnt + "\n全部");
				waitScheRad.setText(waitScheCnt + "\n待调度");
				waitTransRad.setText(waitTransCnt + "\n待运输");
				transingRad.setText(inTransCnt + "\n运输中");
				finishRad.setText(finishCnt + "\n已结束");
				// A missing planArr throws JSONException, so the tabs are relabelled but the list
				// is left unchanged.
				JSONArray retArr = retObj.getJSONArray("planArr");

				TransPlanBena tpmBean = null;
				if (retArr.length() > 0) {
					tpmLst = new ArrayList<TransPlanBena>();
					JSONObject retElem = null;
					for (int i = 0; i < retArr.length(); i++) {
						tpmBean = new TransPlanBena();
						retElem = retArr.getJSONObject(i);
						tpmBean.setDriverName(retElem
								.optString("DriverName"));// 驾驶员
						tpmBean.setDriverPhone(retElem
								.optString("DriverPhone"));// 驾驶员联系方式
						tpmBean.setEndStoreAddrs(retElem.optString("EAddress"));// 卸货取点定位地址
						tpmBean.setEndStoreName(retElem.optString("EAreaName"));// 卸货点名称
						// The unloading point's order is PassCnt + 2, with the loading point fixed
						// at "1" below: PassCnt 3 gives "5", and an absent PassCnt (optInt gives
						// 0) gives "2".
						tpmBean.setEndStoreNo(String.valueOf((retElem
								.optInt("PassCnt") + 2)));// 卸货点顺序
						tpmBean.setGpsAddress(retElem.optString("PlaceName"));// 车辆定位地址
						tpmBean.setGpsTime(retElem.optString("GpsTime"));// 定位时间
						tpmBean.setPlanName(retElem.optString("PlanName"));// 计划名称
						tpmBean.setPointNums(retElem.optString("PassCnt"));// 需经过点数
						tpmBean.setRegName(retElem.optString("VehicleNo"));// 车牌号
						tpmBean.setStartStoreAddrs(retElem.optString("BAddress"));// 装货取点定位地址
						tpmBean.setStartStoreName(retElem.optString("BAreaName"));// 装货点名称
						tpmBean.setStartStoreNo("1");// 装货点顺序
						tpmBean.setStatus(retElem
								.optString("PlanStatusView"));
						// The status is kept both as display text and as the numeric PlanStatus,
						// which defaults to 0 when absent.
						tpmBean.setStat(retElem.optInt("PlanStatus"));
						tpmBean.setTransPlanId(retElem.optString("PlanNo"));
						tpmBean.setTransPlanNo(retElem
								.optString("ViewPlanNo"));
						tpmBean.setIsApp(retElem.optString("IsApp"));
						// Built from up to four channels; each non-null T value adds "n路(value)"
						// plus two spaces, so T1 "5" and T3 "-2" give "1路(5)  3路(-2)  ", and no
						// channels give "".
						String temperature = "";
						if(!StringUtils.isNull(retElem.optString("T1"))){
							temperature += "1路(" + retElem.optString("T1") + ")  ";
						}
						if(!StringUtils.isNull(retElem.optString("T2"))){
							temperature += "2路(" + retElem.optString("T2") + ")  ";
						}
						if(!StringUtils.isNull(retElem.optString("T3"))){
							temperature += "3路(" + retElem.optString("T3") + ")  ";
						}
						if(!StringUtils.isNull(retElem.optString("T4"))){
							temperature += "4路(" + retElem.optString("T4") + ")  ";
						}
						tpmBean.setTemperature(temperature);// 各路温度
						tpmBean.setAlarm(retElem.optString("AlarmStr"));// 运输告警
						tpmLst.add(tpmBean);
					}
					// Replacing the adapter also replaces the list the item click listener reads.
					tpmAdapter = new TransPlanMonitorAdapter(
							TransPlanMonitorActivity.this, tpmLst);
					tsplanLstView.setAdapter(tpmAdapter);
				} else {
					// Cleared so a tap on the placeholder row cannot index into the previous plan
					// list.
					tpmAdapter = null;
					List<String> noDataLst = new ArrayList<String>();
					noDataLst.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(
							TransPlanMonitorActivity.this, noDataLst);
					tsplanLstView.setAdapter(noDataAdapter);
				}
			} else {
				String msgStr = retObj.getString("msg");
				Toast.makeText(TransPlanMonitorActivity.this, msgStr,
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void toBack(View view) {
		onBackPressed();
	}

	@Override
	public void onRefresh() {
		// Pull-down reloads the group from the tab that is currently selected.
		initData(type);
	}

	@Override
	public void dividePage() {
		
	}

}
