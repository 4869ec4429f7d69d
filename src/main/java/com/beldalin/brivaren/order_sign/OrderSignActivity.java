/*
 * Lists store deliveries waiting to be signed or waiting to arrive, fetched from the server and
 * shown in a pull-to-refresh list. The active tab is held in the type field; initData sends an
 * encrypted query for that type, and doDealRet parses the reply into orders with nested goods
 * lines and installs a new adapter. A reload is started by the tab change, pull-to-refresh, and
 * EventBus string messages. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.beldalin.brivaren.order_sign;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.OrderSignAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GoodsOdBean;
import com.beldalin.brivaren.data.model.OrderSignBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: 门店签收列表 </p> 
 */
public class OrderSignActivity extends MyBaseActivity implements XListView.XListViewListener{
	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(click="toBack",id=R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(click="toHistory",id=R.id.ib_common_other)
	private ImageView rightImg;
	
	@ViewInject(id=R.id.grp_sign)
	private RadioGroup signRgp;
	@ViewInject(id=R.id.rad_wait_sign)
	private RadioButton waiteSignRad;
	@ViewInject(id=R.id.rad_wait_deliver)
	private RadioButton waiteDeliverRad;
	@ViewInject(id=R.id.lst_store_sign)
	private XListView sSignLstView;
	/**
	 * Each showLoadingDialog call replaces this reference with a newly created dialog, and
	 * hiddenLoadingDialog cancels whichever dialog it holds.
	 */
	private Dialog prodia;
	private OrderSignAdapter odSignAdapter;
	
	//全局变量
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * This is built once, when the field is initialized, from the URL prefix current at that
	 * moment.
	 */
	private String url = UrlBean.getUrlPrex() +"/MgtApp/GetStoreSignOrderListAjax";
	
	/**
	 * "1" selects the waiting-for-sign tab and "2" the waiting-for-delivery tab; onRefresh,
	 * refreshOrderSignLst and doDealRet all read the current value.
	 */
	private String type = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_sign);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		// The dialog opened here is closed by either HTTP callback in initData.
		showLoadingDialog();
		initData(type);
		//注册EventBus
		EventBus.getDefault().register(this, "refreshOrderSignLst");
	}

	/**
	 * 刷新列表
	 */
	public void refreshOrderSignLst(String msgType){
		// onCreate registers this method with EventBus by name; only these two message strings
		// trigger a reload, and no loading dialog is shown for them.
		if("refresh.home.wait.sign.cnt".equals(msgType)||"refresh.wait.sign.lst".equals(msgType)){
			initData(type);
		}
	}
	
	/**
	 * 
	* @Title: initViews 
	* @Description: 初始化界面 
	* @return void    
	 */
	public void initViews() {
		titleTv.setText("门店签收");
		signRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup rgp, int rbtId) {
				// A checked id matching neither button leaves type unchanged, but the list still
				// reloads.
				if(waiteSignRad.getId()==rbtId){
					type = "1";
				}
				if(waiteDeliverRad.getId()==rbtId){
					type = "2";
				}
				showLoadingDialog();
				initData(type);
			}
		});
		sSignLstView.setXListViewListener(this);
		rightImg.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void dividePage() {
		
	}
	
	/**
	 * 
	* @Title: initData 
	* @Description: 查询签收数据 
	* @return void    
	 */
	public void initData(String type){
		try {
			// The query for the selected status, serialized to JSON and then encrypted into one
			// "sid" parameter.
			JSONObject mObject = new JSONObject();
			mObject.put("version", localVersionCode);
			mObject.put("webgisuserid", webgisUserId);
			mObject.put("token", userMsg.getToken());
			mObject.put("orderstatus", type);
			mObject.put("curpage", "1");
			mObject.put("pagesize", "9999");
			// Turning each "+" into "%2B" keeps plus signs in the encrypted text from being read
			// as spaces when the form body is decoded.
			String sid = new DES3().encrypt(mObject.toString()).replace("+", "%2B");
			AjaxParams tempParams = new AjaxParams();
			tempParams.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url, tempParams, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					hiddenLoadingDialog();
					sSignLstView.onRefreshComplete();
					doDealRet(result);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// On failure, the adapter already on the list stays as it was; only the dialog
					// and the refresh header are cleared.
					Toast.makeText(OrderSignActivity.this,
							"网络异常,请检查网络连接或稍后再试",
							Toast.LENGTH_LONG).show();
					hiddenLoadingDialog();
					sSignLstView.onRefreshComplete();
				}
			});
		}catch (JSONException e2) {
			e2.printStackTrace();
		}	catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void doDealRet(String result){
		try {
			JSONObject obj = new JSONObject(result);
			//数据获取成功
			if(obj.has("status") && "1".equals(obj.getString("status"))){
				// optString returns an empty string for a missing count, so the tab then shows
				// only its label.
				String waitSignCnt = obj.optString("waitSignCount");
				String waitArrCnt = obj.optString("waitArriveCount");
				waiteSignRad.setText("待签收"+waitSignCnt);
				waiteDeliverRad.setText("待送达"+waitArrCnt);
				// If "orderArr" or an order's "List" array is missing, getJSONArray throws, the
				// catch below only prints it, and the list keeps its previous adapter.
				JSONArray orderArr = obj.getJSONArray("orderArr");
				if(orderArr.length()>0){
					List<OrderSignBean> orderSignLst = new ArrayList<OrderSignBean>();
					for (int i = 0; i < orderArr.length(); i++) {
						OrderSignBean orderSign = new OrderSignBean();
						JSONObject objDetail = orderArr.getJSONObject(i);
						List<GoodsOdBean> gbLst = new ArrayList<GoodsOdBean>();
						orderSign.setDriver(objDetail.optString("DriverName"));
						orderSign.setPhone(objDetail.optString("DriverPhone"));
						orderSign.setRegName(objDetail.optString("VehicleNo"));
						orderSign.setStoreName(objDetail.optString("AreaName"));
						orderSign.setTime(objDetail.optString("DeliveryTimeStr"));
						orderSign.setArriveTime(objDetail.optString("ArriveTimeStr"));
						orderSign.setPlanNo(objDetail.optString("PlanNo"));
						orderSign.setGpsTime(objDetail.optString("GpsTime"));
						orderSign.setGpsAddress(objDetail.optString("Position"));
						// Every goods entry of this order becomes one GoodsOdBean, attached to the
						// order through setGobLst.
						JSONArray goodLst = objDetail.getJSONArray("List");
						for (int j = 0; j < goodLst.length(); j++) {
							GoodsOdBean gb = new GoodsOdBean();
							JSONObject innerObj = goodLst.getJSONObject(j);
							gb.setGoodsName(innerObj.optString("GoodsName"));
							gb.setNums(innerObj.optString("GoodsNum"));
							gb.setOrderId(innerObj.optString("WaybillNo"));
							gb.setOrderNo(innerObj.optString("CustomWaybillNo"));
							gb.setWeight(innerObj.optString("GoodsWeight"));
							gbLst.add(gb);
						}
						orderSign.setGobLst(gbLst);
						orderSignLst.add(orderSign);
					}
					// The adapter receives the type field as it stands when the reply is handled;
					// if the tab changed after the request was sent, that can differ from the type
					// the query used.
					odSignAdapter = new OrderSignAdapter(OrderSignActivity.this,orderSignLst,type);
					sSignLstView.setAdapter(odSignAdapter);
				}else{
					// An empty result shows a single placeholder row through NoDataAdapter instead
					// of an empty list.
					List<String> nodataLst = new ArrayList<String>();
					nodataLst.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(OrderSignActivity.this, nodataLst);
					sSignLstView.setAdapter(noDataAdapter);
				}
			}else{
				//数据获取失败
				String exceptionMsg = obj.getString("msg");
				// If the reply has no "msg" key, getString throws before this toast, and the error
				// is only printed.
				Toast.makeText(OrderSignActivity.this, exceptionMsg, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示正在加载数据的Dialog
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
		
	}
	
	/**
	 * 隐藏正在加载数据的Dialog
	 */
	public void hiddenLoadingDialog() {
		// Guarded so that a callback arriving before any dialog exists, or after it has closed,
		// does nothing.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	public void toBack(View v){
		this.onBackPressed();
	}
	
	public void toHistory(View v){
		startActivity(new Intent(OrderSignActivity.this,SignHistoryActivity.class));
	}
	
	@Override
	public void onRefresh() {
		initData(type);
	}
	
	@Override
	protected void onDestroy() {
		//解除EventBus与订阅者的订阅关系
		EventBus.getDefault().unregister(this);
		// Unregistering before the superclass teardown stops EventBus from delivering messages to
		// this activity after it is destroyed.
		super.onDestroy();
	}
 
}
