/*
 * Lists transport plans for one status group, which the user picks from five radio tabs, and shows
 * a count on each tab. onCreate reads the user id, version code and token from
 * UserMsgSharedPreference and then loads group "0". A tab change or a pull-to-refresh calls
 * initData, which builds a JSON request, encrypts it with DES3 and posts it as form field "sid".
 * The success callback passes the reply to dealRet, which sets the tab counts and fills the list
 * with TransPlanBena rows or a single no-data row. Tapping a row opens TransMonitorDetailActivity
 * for that plan.
 */
package com.beldalin.brivaren.transplan;

import android.app.Dialog;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.TransPlanMonitorAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TransPlanBena;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 运输计划监控
 */
public class TransPlanMonitorActivity extends MyBaseActivity implements XListView.XListViewListener {
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	@ViewInject(id=R.id.rad_all)
	private RadioButton allRad;
	@ViewInject(id=R.id.rad_wait_sche)
	private RadioButton waitScheRad;
	@ViewInject(id=R.id.rad_wait_trans)
	private RadioButton waitTransRad;
	@ViewInject(id=R.id.rad_transing)
	private RadioButton transingRad;
	@ViewInject(id=R.id.rad_finish)
	private RadioButton finishRad;
	@ViewInject(id=R.id.grp_monitor)
	private RadioGroup monitorRroup;
	@ViewInject(id=R.id.lst_transplan_monitor)
	private XListView tsplanLstView;
	private Dialog prodia;
	private TransPlanMonitorAdapter tpmAdapter;

	private String webgisUserId="";
	private String localVersionCode="";

	private UserMsgSharedPreference userMsg;

	/**
	 * Holds the status group code "0" to "4" of the checked tab, so onRefresh reloads the same
	 * group; onCreate passes "0" literally instead of reading this field.
	 */
	private String type = "0";

	private String url = UrlBean.getUrlPrex() + "/MgtApp/TrsptMonitListAjax";

	@Override
	protected void onCreate(Bundle awndSavedInstance) {
		super.onCreate(awndSavedInstance);
		setContentView(R.layout.activity_transplan_monitor);
		// Pushing onto ActivityManager's stack lets popAllActivity, which TokenEnable2Login calls,
		// close this screen as well.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(TransPlanMonitorActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		// The dialog is shown before the request because both initData callbacks hide it.
		showLoadingDialog();
		initData("0");
	}
	public void initViews(){
		titleTv.setText("运输计划监控");
		monitorRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// i is the id of the checked button, and each test maps one button to its code; an
				// id that matches none leaves type unchanged but still reloads.
				if(allRad.getId()==i){
					type="0";
				}
				if(waitScheRad.getId()==i){
					type="1";
				}
				if(waitTransRad.getId()==i){
					type="2";
				}
				if(transingRad.getId()==i){
					type="3";
				}
				if(finishRad.getId()==i){
					type="4";
				}
				showLoadingDialog();
				initData(type);
			}
		});

		tsplanLstView.setXListViewListener(this);

		tsplanLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// tpmAdapter is null while the no-data placeholder is shown, so a tap on that row
				// is ignored.
				if(tpmAdapter != null){
					List<TransPlanBena> planLt = tpmAdapter.getTpLst();

					// position 0 is the list header
					String transPlanId = planLt.get(position-1).getTransPlanId();
					String planNo = planLt.get(position-1).getTransPlanNo();
					Intent intent = new Intent(TransPlanMonitorActivity.this,TransMonitorDetailActivity.class);
					// "planNo" carries the server's PlanNo, used to look up the detail, while
					// "showPlanNo" carries ViewPlanNo, used only for display.
					intent.putExtra("planNo",transPlanId);
					intent.putExtra("showPlanNo",planNo);
					startActivity(intent);

				}
			}
		});
	}

	public void initData(String type){
		try{
			JSONObject param = new JSONObject();
			param.put("version",localVersionCode);
			param.put("webgisuserid",webgisUserId);
			param.put("token", userMsg.getToken());
			// The first ten characters of the date three days before now get " 00:00:00" appended,
			// and the end time is today with " 23:59:59", so the query covers the last four
			// calendar days.
			param.put("bt", TimeBean.addDayFormat(TimeBean.getCurrentDate(), -3).substring(0,10)+" 00:00:00");
			param.put("et",TimeBean.getCurrentTime().substring(0,10)+" 23:59:59");
			param.put("statusgroup",type);
			// Page 1 with a size of 9999 asks for every matching plan in one reply.
			param.put("curpage","1");
			param.put("pagesize","9999");

			DES3 des3 = new DES3();
			String strPasswordEncryption = des3.encrypt(param.toString());
			// A bare plus sign in form data decodes as a space, so each '+' in the ciphertext is
			// sent as %2B.
			strPasswordEncryption = strPasswordEncryption.replace("+", "%2B");

			AjaxParams params = new AjaxParams();
			params.put("sid",strPasswordEncryption);
			HttpUtils.getSSLFinalClinet().post(url,params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String o) {
					// On success the refresh spinner is ended before parsing. On failure the dialog
					// is hidden and the refresh spinner is ended too.
					hiddenLoadingDialog();
					if(tsplanLstView !=null){
						tsplanLstView.onRefreshComplete();
					}
					dealRet(o);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// On failure the list and tab counts keep whatever the last successful load
					// set.
					Toast.makeText(TransPlanMonitorActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					hiddenLoadingDialog();
					if(tsplanLstView !=null){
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

	public void dealRet(String ret){
		try{
			Log.i("msg","-->"+ret);
			JSONObject orderRet = new JSONObject(ret);
			JSONObject order;
			String alCnt = "0";
			String waitScheCnt = "0";
			String waitTransCnt = "0";
			String inTransCnt = "0";
			String finshCnt = "0";

			// Only status "1" counts as success; any other reply shows its "msg" text, and if
			// "msg" is missing the JSONException is caught and only printed.
			if(orderRet.has("status") && "1".equals(orderRet.getString("status"))){
				// optString gives "" for a missing key, so a tab would then show only its label
				// under an empty line.
				alCnt = orderRet.optString("allCnt");
				waitScheCnt = orderRet.optString("waitScheCnt");
				waitTransCnt = orderRet.optString("waitTransCnt");
				inTransCnt = orderRet.optString("inTransCnt");
				finshCnt = orderRet.optString("finishCnt");
				// The tab counts are updated whether or not the list is empty.
				allRad.setText(alCnt+"\n全部");
				waitScheRad.setText(waitScheCnt+"\n待调度");
				waitTransRad.setText(waitTransCnt+"\n待运输");
				transingRad.setText(inTransCnt+"\n运输中");
				finishRad.setText(finshCnt+"\n已结束");
				// getJSONArray throws if "planArr" is missing; the tab counts have already been
				// updated, but the list stays as it was.
				JSONArray orderLst = orderRet.getJSONArray("planArr");
				if(orderLst.length() >0){
					List<TransPlanBena> tpmLst = new ArrayList<>();
					for(int i=0;i<orderLst.length();i++){
						order = orderLst.getJSONObject(i);
						TransPlanBena bena = new TransPlanBena();

						bena.setDriverName(order.optString("DriverName"));
						bena.setDriverPhone(order.optString("DriverPhone"));
						bena.setEndStoreAddrs(order.optString("EAddress"));
						bena.setEndStoreName(order.optString("EAreaName"));
						// The start store is numbered 1 and each pass point takes one number, so
						// the end store is PassCnt + 2; for example, PassCnt 3 gives "5", and a
						// missing PassCnt gives "2".
						bena.setEndStoreNo(String.valueOf(order.optInt("PassCnt")+2));
						bena.setGpsAddress(order.optString("PlaceName"));
						bena.setGpsTime(order.optString("GpsTime"));   //车辆定位时间
						bena.setPlanName(order.optString("PlanName"));
						bena.setPointNums(order.optString("PassCnt"));   //点位数
						bena.setRegName(order.optString("VehicleNo"));  //车牌号
						bena.setStartStoreAddrs(order.optString("BAddress"));
						bena.setStartStoreName(order.optString("BAreaName"));
						bena.setStartStoreNo("1");
						bena.setStatus(order.optString("PlanStatusView"));  //计划状态 显示
						bena.setStat(order.optInt("PlanStatus"));   //计划状态
						bena.setTransPlanId(order.optString("PlanNo"));   //计划单号（详情参数）
						bena.setTransPlanNo(order.optString("ViewPlanNo"));   //计划单号（显示参数）
						bena.setIsApp(order.optString("IsApp"));

						// Each temperature channel T1 to T4 that StringUtils.isNull does not
						// reject is appended as "n路(value)" followed by two spaces; for example,
						// T1 "5" and T3 "7" give "1路(5)  3路(7)  ".
						String temperureData = "";
						if(StringUtils.isNull(order.optString("T1"))){
							temperureData = temperureData+"";
						}else{
							temperureData = temperureData+"1路("+order.optString("T1")+")"+"  ";
						}
						if(StringUtils.isNull(order.optString("T2"))){
							temperureData = temperureData+"";
						}else{
							temperureData = temperureData+"2路("+order.optString("T2")+")"+"  ";
						}
						if(StringUtils.isNull(order.optString("T3"))){
							temperureData = temperureData+"";
						}else{
							temperureData = temperureData+"3路("+order.optString("T3")+")"+"  ";
						}
						if(StringUtils.isNull(order.optString("T4"))){
							temperureData = temperureData+"";
						}else{
							temperureData = temperureData+"4路("+order.optString("T4")+")"+"  ";
						}
						bena.setTemperature(temperureData);
						bena.setAlarm(order.optString("AlarmStr")); //报警(显示)
						tpmLst.add(bena);
					}

					// A new adapter replaces the old one on every load, and the click handler
					// reads rows from it.
					tpmAdapter = new TransPlanMonitorAdapter(TransPlanMonitorActivity.this,tpmLst);
					tsplanLstView.setAdapter(tpmAdapter);
				}else{
					List<String> tpList1 = new ArrayList<>();
					tpList1.add("暂无数据");

					// Clearing tpmAdapter keeps the click handler from indexing plans that are no
					// longer shown.
					tpmAdapter = null;
					NoDataAdapter adapter = new NoDataAdapter(TransPlanMonitorActivity.this,tpList1);
					tsplanLstView.setAdapter(adapter);
				}
			}else{
				Toast.makeText(TransPlanMonitorActivity.this,orderRet.getString("msg"),Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void showLoadingDialog(){
		// Each call makes a new dialog and overwrites prodia, so hiddenLoadingDialog can only
		// cancel the dialog created most recently.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(TransPlanMonitorActivity.this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog(){
		// Calling this before any dialog exists, or after it is already hidden, does nothing.
		if(null !=prodia && prodia.isShowing()){
			prodia.cancel();
		}
	}

	public void toBack(View view){
		onBackPressed();
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reloads without a loading dialog; both callbacks end the list's
		// refresh state.
		initData(type);
	}

	@Override
	public void dividePage() {

	}
}
