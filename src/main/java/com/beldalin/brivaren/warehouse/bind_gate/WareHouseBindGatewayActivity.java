/*
 * Lists the gateways bound to one warehouse, taken from the warehouseCode and warehouseName
 * extras, with each gateway's labels as children in an expandable list. initData encrypts version,
 * user id, token and storage id with DES3 into a single "sid" form field and posts it. dealRetData
 * fills the count and builds parallel gateway and label lists, and afterwards at most one group
 * stays open at a time. The bind button opens WareHouseDoBindGatewayActivity, and a
 * REFRESH_BINDS_GATEWAY_DATA event reloads the list.
 */
package com.beldalin.brivaren.warehouse.bind_gate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.GateWayLablesAdpater;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.GateWayBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WareHouseBindGatewayActivity extends MyBaseActivity {

	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;

	@ViewInject(id = R.id.lst_warehouse_bind_gateways)
	private ExpandableListView houseBindGateLstView;

	@ViewInject(id = R.id.tv_warehouse_name)
	private TextView warehouseNameTv;

	@ViewInject(id = R.id.tv_warehouse_code)
	private TextView warehouseCodeTv;

	@ViewInject(id = R.id.tv_bind_cnts)
	private TextView bindCntsTv;

	@ViewInject(click = "toBindGateWay", id = R.id.btn_bind_gateway)
	private Button bindGateWayBtn;

	private Dialog prodia;
	private GateWayLablesAdpater adapter;
	private UserMsgSharedPreference userMsg;

	private String warehouseCode;
	private String warehouseName;

	private String webgisUserId = "";
	private String localVersionCode = "";

	/**
	 * Event string that makes refreshGateWayData reload the bound gateways.
	 */
	public static final String REFRESH_BINDS_GATEWAY_DATA = "com.refresh.warehouse.binds.gateway.data";

	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetGateWayLableAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_bind_gateway);
		ActivityManager.getScreenManager().pushActivity(this);
		warehouseCode = getIntent().getStringExtra("warehouseCode");
		warehouseName = getIntent().getStringExtra("warehouseName");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		initData();
		EventBus.getDefault().register(this, "refreshGateWayData");
	}

	public void initViews() {
		warehouseNameTv.setText(warehouseName);
		warehouseCodeTv.setText(warehouseCode);
	}

	public void refreshGateWayData(String event) {
		if (REFRESH_BINDS_GATEWAY_DATA.equals(event)) {
			initData();
		}
	}

	public void initData() {
		try {
			JSONObject params = new JSONObject();
			params.put("version", localVersionCode);
			params.put("webgisuserid", webgisUserId);
			params.put("token", userMsg.getToken());
			params.put("storageid", warehouseCode);
			DES3 des3 = new DES3();
			// Each plus in the ciphertext becomes %2B so it is not read back as a space when the
			// form is URL-decoded.
			String sid = des3.encrypt(params.toString()).replace("+", "%2B");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", sid);
			// A new dialog is built for every request, so each refresh shows its own loading
			// indicator.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在查询数据,请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url, ajaxParams,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							prodia.dismiss();
							dealRetData(t);
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(WareHouseBindGatewayActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dealRetData(String sss) {
		try {
			Log.i("msg", sss);
			JSONObject jo = new JSONObject(sss);
			// Only a present status equal to "1" counts as success. If "data" or any gateway's
			// "Lables" is missing, JSONException is caught and the list keeps its previous
			// contents.
			if (jo.has("status") && "1".equals(jo.getString("status"))) {
				JSONArray joa = jo.getJSONArray("data");
				int len = joa.length();
				// The count shown is the number of gateways, including 0 for an empty reply.
				bindCntsTv.setText(String.valueOf(len));
				if (len > 0) {
					List<GateWayBean> gbList = new ArrayList<GateWayBean>();
					// Entry i here holds the label names of gateway i in gbList, and the adapter
					// is given both lists in that parallel order.
					List<List<String>> lablesNameList = new ArrayList<List<String>>();
					for (int i = 0; i < len; i++) {
						JSONObject jj = joa.getJSONObject(i);
						List<String> lablesName = new ArrayList<String>();
						GateWayBean gbb = new GateWayBean();
						gbb.setGatewayId(jj.optString("GWID"));
						gbb.setGatewayNo(jj.optString("GWName"));
						gbb.setLablesCnt(jj.optString("Cnt"));
						JSONArray jja = jj.getJSONArray("Lables");
						for (int j = 0; j < jja.length(); j++) {
							JSONObject jjj = jja.getJSONObject(j);
							lablesName.add(jjj.optString("LName"));
						}
						gbList.add(gbb);
						lablesNameList.add(lablesName);
					}
					adapter = new GateWayLablesAdpater(this, gbList,
							lablesNameList, warehouseCode);
					houseBindGateLstView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// Safe because this branch runs only with at least one gateway; it happens
					// before the listener exists, so no collapsing is triggered.
					houseBindGateLstView.expandGroup(0);
					houseBindGateLstView
							.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
								@Override
								public void onGroupExpand(int groupPosition) {
									// When a group opens, every other group is collapsed, so only
									// the tapped gateway shows its labels.
									for (int i = 0; i < houseBindGateLstView
											.getExpandableListAdapter()
											.getGroupCount(); i++) {
										if (groupPosition != i) {// 当前点击的组不能关闭
											if (houseBindGateLstView
													.isGroupExpanded(groupPosition)) {
												houseBindGateLstView
														.collapseGroup(i);
											}
										}
									}
								}
							});
				} else {
					// If a list was shown before, an empty adapter replaces it; otherwise only a
					// toast says nothing is bound.
					if(adapter != null){
						houseBindGateLstView.setAdapter(new GateWayLablesAdpater(this, new ArrayList<GateWayBean>(), new ArrayList<List<String>>(), warehouseCode));
						adapter.notifyDataSetChanged();
					}else{
						ToastUtils.show(this, "没有已绑定的数据");
					}
				}

			} else {
				// The server's "msg" text is appended to the error toast, or nothing if that field
				// is absent.
				ToastUtils
						.show(this,
								"获取仓库绑定魔方错误"
										+ jo.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void toBack(View v) {
		super.onBackPressed();
	}

	/**
	 * Opens the binding screen for the same warehouse; a refresh event can later reload this list.
	 */
	public void toBindGateWay(View v) {
		Intent toWareHouseSelect = new Intent(this,
				WareHouseDoBindGatewayActivity.class);
		toWareHouseSelect.putExtra("warehouseCode", warehouseCode);
		toWareHouseSelect.putExtra("warehouseName", warehouseName);
		startActivity(toWareHouseSelect);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops refreshGateWayData from receiving events after the screen is gone.
		EventBus.getDefault().unregister(this);
	}
}
