/*
 * Loads and shows the details of one order that is waiting to be signed for. onCreate reads the
 * order identifiers from the launching Intent and the user's stored identity, shows the title and
 * order number, opens a loading dialog and then calls initData. initData posts a DES3-encrypted
 * JSON request. Its callbacks close the dialog, and on success dealRet fills the sender, receiver,
 * vehicle and driver fields and the goods list. Tapping the driver's phone number asks for
 * confirmation and then places a call to whatever number dealRet wrote there.
 */
package com.beldalin.brivaren.order_sign;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.OrderDetailGoodAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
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

/**
 * 待签收订单详情
 */
public class OrderSignDetailActivity extends MyBaseActivity {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	/**
	 * The annotation binds this button's click by name to toBack.
	 */
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(id = R.id.tv_order_no)
	private TextView orderNoTv;
	@ViewInject(id = R.id.tv_sendName)
	private TextView sendNameTv;
	@ViewInject(id = R.id.tv_sendPhone)
	private TextView sendPhoneTv;
	@ViewInject(id = R.id.tv_sendAddress)
	private TextView sendAddressTv;
	@ViewInject(id = R.id.tv_revName)
	private TextView revNameTv;
	@ViewInject(id = R.id.tv_revPhone)
	private TextView revPhoneTv;
	@ViewInject(id = R.id.tv_revAddress)
	private TextView revAddressTv;
	@ViewInject(id = R.id.tv_regName)
	private TextView regNameTv;
	@ViewInject(id = R.id.tv_drivName)
	private TextView driverNameTv;
	/**
	 * The click is bound to toTelPhone, which reads the number to dial from this view's own text.
	 */
	@ViewInject(id = R.id.tv_drivPhone, click = "toTelPhone")
	private TextView driverPhoneTv;

	@ViewInject(id = R.id.lst_goods)
	private XListView odGoodLstView;
	/**
	 * A new adapter is built on every successful response and replaces the one before it.
	 */
	private OrderDetailGoodAdapter odGoodAdapter;

	/**
	 * The same dialog is shared by showLoadingDialog and hiddenLoadingDialog.
	 */
	private Dialog prodia;

	private String orderNo;
	private String webgisUserId = "";
	private String localVersionCode = "";

	private UserMsgSharedPreference userMsg;
	/**
	 * planNo and orderId are sent to the server as planno and waybillno, while customOrderNo is
	 * only displayed.
	 */
	private String planNo;
	private String orderId;
	private String customOrderNo;

	//订单详情url
	private String url = UrlBean.getUrlPrex() + "/MgtApp/GetOrderDetailsAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_sign_detail);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		planNo = getIntent().getStringExtra("planNo");
		orderId = getIntent().getStringExtra("orderId");
		orderNo = getIntent().getStringExtra("orderNo");
		customOrderNo = getIntent().getStringExtra("customOrderNo");
		initViews();
		// The dialog opens before the request so that either callback can close it.
		showLoadingDialog();
		initData();
	}

	/**
	 * 获取订单详情 http请求
	 */
	public void initData() {
		try {
			// The request body holds the client version, the user id, the token and the two order
			// keys, all encrypted into a single sid parameter.
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("waybillno", orderId);
			obj.put("planno", planNo);
			DES3 des = new DES3();
			String sid = des.encrypt(obj.toString());
			// Any '+' in the cipher text is escaped as %2B, because a raw '+' in form-encoded data
			// is read as a space.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String strResult) {
							// The dialog closes before parsing, so it stays closed even if dealRet
							// hits a JSON error.
							hiddenLoadingDialog();
							dealRet(strResult);
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							// On network failure only a toast appears and the detail views keep
							// their empty state.
							Toast.makeText(OrderSignDetailActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
							hiddenLoadingDialog();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * 界面渲染
	 * 
	 * @param ret
	 */
	public void dealRet(String ret) {
		try {
			Log.i("msg", ret);
			JSONObject jobj = new JSONObject(ret);
			// getString turns a numeric status into text, so both {"status":1} and {"status":"1"}
			// count as success, while {"status":"0","msg":"x"} shows the toast "x".
			if (jobj.has("status") && "1".equals(jobj.getString("status"))) {
				JSONObject dataSet = jobj.getJSONObject("data");
				// optString returns "" for a missing key, so absent fields show as blank instead
				// of throwing.
				sendNameTv.setText(dataSet.optString("SendName"));
				sendPhoneTv.setText(dataSet.optString("SendPhone"));
				sendAddressTv.setText(dataSet.optString("SendAddr"));
				revAddressTv.setText(dataSet.optString("RecAddr"));
				revNameTv.setText(dataSet.optString("RecName"));
				revPhoneTv.setText(dataSet.optString("RecPhone"));
				// The view named regNameTv shows the vehicle number.
				regNameTv.setText(dataSet.optString("VehicleNo"));
				driverNameTv.setText(dataSet.optString("DriverName"));
				driverPhoneTv.setText(dataSet.optString("DriverPhone"));

				// getJSONArray throws if GoodsList is missing, and the catch below then leaves the
				// header fields already filled and the list unchanged.
				JSONArray goodRecords = dataSet.getJSONArray("GoodsList");
				if (goodRecords.length() > 0) {
					List<GoodNumBean> goodLst = new ArrayList<GoodNumBean>();
					for (int i = 0; i < goodRecords.length(); i++) {
						GoodNumBean goodItem = new GoodNumBean();
						JSONObject goodRecord = goodRecords.getJSONObject(i);
						goodItem.setGoodName(goodRecord.optString("GoodName"));

						// Each good carries count, weight and volume groups, and within each group
						// the Estimate, Total, Sign, Damage and Deny values go to the Yj, Sj,
						// plain, PS and JS setters in that order.
						goodItem.setGoodNumsYj(goodRecord
								.optString("EstimateNumber"));
						goodItem.setGoodNumsSj(goodRecord
								.optString("TotalNumber"));
						goodItem.setGoodNums(goodRecord.optString("SignNumber"));
						goodItem.setGoodNumsPS(goodRecord
								.optString("DamageNumber"));
						goodItem.setGoodNumsJS(goodRecord
								.optString("DenyNumber"));

						goodItem.setGoodWeightYj(goodRecord
								.optString("EstimateWeight"));
						goodItem.setGoodWeightSj(goodRecord
								.optString("TotalWeight"));
						goodItem.setGoodWeight(goodRecord
								.optString("SignWeight"));
						goodItem.setGoodWeightPS(goodRecord
								.optString("DamageWeight"));
						goodItem.setGoodWeightJS(goodRecord
								.optString("DenyWeight"));

						goodItem.setGoodVolumYj(goodRecord
								.optString("EstimateVolume"));
						goodItem.setGoodVolumSj(goodRecord
								.optString("TotalVolume"));
						goodItem.setGoodVolum(goodRecord
								.optString("SignVolume"));
						goodItem.setGoodVolumPS(goodRecord
								.optString("DamageVolume"));
						goodItem.setGoodVolumJS(goodRecord
								.optString("DenyVolume"));

						goodLst.add(goodItem);
					}
					odGoodAdapter = new OrderDetailGoodAdapter(this, goodLst);
					odGoodLstView.setAdapter(odGoodAdapter);
				} else {
					// An empty GoodsList shows one placeholder row through NoDataAdapter instead
					// of an empty list.
					List<String> lst = new ArrayList<String>();
					lst.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(this, lst);
					odGoodLstView.setAdapter(noDataAdapter);
				}
				// setRefresh(false) is applied after either adapter has been set.
				odGoodLstView.setRefresh(false);
			} else {
				// A non-success status shows the server's msg, which is "" when the key is absent.
				Toast.makeText(OrderSignDetailActivity.this,
						jobj.optString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void initViews() {
		titleTv.setText("订单详情");
		orderNoTv.setText(customOrderNo);
	}

	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		// The guard makes hiding harmless when the dialog was never created or is already closed.
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * 拨打司机电话
	 * 
	 * @param v
	 */
	public void toTelPhone(View v) {
		// The number comes from the text view, so it is whatever dealRet wrote, and no dialog
		// appears when StringUtils.isNull rejects it.
		final String phone = driverPhoneTv.getText().toString();
		if (!StringUtils.isNull(phone)) {
			CommonAlertDialog dialog = new CommonAlertDialog(this, "拨打电话",
					"确认拨打"+driverNameTv.getText().toString()+driverPhoneTv.getText().toString()+ "?");
			dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

				@Override
				public void onSubmitClick() {
					// ACTION_CALL dials straight away without going through the dialer screen,
					// which on Android needs the CALL_PHONE permission.
					startActivity(new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + phone)));
				}
			});
			dialog.show();
		}
	}
}
