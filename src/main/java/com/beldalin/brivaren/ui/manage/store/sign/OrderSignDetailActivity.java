/*
 * Shows the details of one waybill. onCreate reads the user's credentials from
 * UserMsgSharedPreference and the order identifiers from the launching Intent, shows the custom
 * order number at once, then posts a DES3-encrypted request for the order details. The success
 * callback hands the response to dealRet, which fills the sender, receiver, vehicle and driver
 * fields and builds the goods list. Tapping the driver phone number opens a confirmation dialog
 * and then places the call.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.OrderDetailGoodAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSignDetailActivity extends BaseActivity {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	/**
	 * The click attribute wires this button to toBack.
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
	 * The click attribute wires this text view to toTelPhone, so the loaded phone number is also
	 * the call trigger.
	 */
	@ViewInject(id = R.id.tv_drivPhone,click = "toTelPhone")
	private TextView driverPhoneTv;

	@ViewInject(id = R.id.lst_goods)
	private XListView odGoodLstView;

	private OrderDetailGoodAdapter odGoodAdapter;

	/**
	 * Read once in onCreate and sent in the request body together with the current token.
	 */
	private String webgisUserId = "";

	private String localVersionCode = "";

	private UserMsgSharedPreference userMsg;

	/**
	 * Copied from Intent extras, so each is null if the launcher did not supply it; planNo and
	 * orderId go into the request as planno and waybillno, and customOrderNo is shown in the
	 * header.
	 */
	private String planNo;
	private String orderId;
	private String orderNo;
	private String customOrderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_sign_detail);

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		planNo = getIntent().getStringExtra("planNo");
		orderId = getIntent().getStringExtra("orderId");
		orderNo = getIntent().getStringExtra("orderNo");
		customOrderNo = getIntent().getStringExtra("customOrderNo");

		// initViews runs before the request so the header text is visible while the details are
		// still loading.
		initViews();

		// The loading dialog is closed by stopDialog in both the success and the failure callback.
		showLoadingDialog(R.string.loading);
		initData();
	}

	public void initData() {
		try {
			// The plain JSON holds the credentials and order ids; only its DES3-encrypted form is
			// sent, as the single "sid" form field, with every "+" written as %2B.
			JSONObject jsonO = new JSONObject();
			jsonO.put("version", localVersionCode);
			jsonO.put("webgisuserid", webgisUserId);
			jsonO.put("token", userMsg.getToken());
			jsonO.put("waybillno", orderId);
			jsonO.put("planno", planNo);
			DES3 des3 = new DES3();
			String sidS = des3.encrypt(jsonO.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sidS);
			FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
			// The post is asynchronous: initData returns immediately and the fields are filled
			// later by the callback.
			finalHttp.post(YunUrlHelper.getOrderDetailsAjax(), params,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							stopDialog();
							dealRet(t);
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							// A network failure shows a toast and leaves every detail field empty.
							Toast.makeText(OrderSignDetailActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
							stopDialog();
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a status string of exactly "1" counts as success; any other status shows the server's
	 * "msg" as a toast. Missing text keys become empty strings through optString. A malformed
	 * body, or a success response without "data" or "GoodsList", throws JSONException, which is
	 * only printed.
	 */
	public void dealRet(String sRet) {
		try {
			Log.i("msg", sRet);
			JSONObject retObj = new JSONObject(sRet);

			if (retObj.has("status")
					&& "1".equals(retObj.getString("status"))) {
				JSONObject data = retObj.getJSONObject("data");
				// 发货方信息
				sendNameTv.setText(data.optString("SendName"));
				sendPhoneTv.setText(data.optString("SendPhone"));
				sendAddressTv.setText(data.optString("SendAddr"));

				// 收货方信息
				revAddressTv.setText(data.optString("RecAddr"));

				revNameTv.setText(data.optString("RecName"));
				revPhoneTv.setText(data.optString("RecPhone"));

				regNameTv.setText(data.optString("VehicleNo"));
				driverNameTv.setText(data.optString("DriverName"));
				driverPhoneTv.setText(data.optString("DriverPhone"));

				// getJSONArray throws when GoodsList is missing, which happens after the text
				// fields above are already set, so they stay filled.
				JSONArray listJArry = data.getJSONArray("GoodsList");
				if (listJArry.length() > 0) {
					List<GoodNumBean> goodNums = new ArrayList<GoodNumBean>();

					// Each entry carries count, weight and volume, each split into estimate,
					// total, sign, damage and deny values. For example, EstimateNumber goes to
					// setGoodNumsYj, TotalNumber to setGoodNumsSj and SignNumber to setGoodNums.
					for (int m = 0; m < listJArry.length(); m++) {
						GoodNumBean goodNum = new GoodNumBean();

						JSONObject goodNumJson = listJArry.getJSONObject(m);
						goodNum.setGoodName(goodNumJson.optString("GoodName"));
						goodNum.setGoodNumsYj(goodNumJson
								.optString("EstimateNumber"));
						goodNum.setGoodNumsSj(goodNumJson
								.optString("TotalNumber"));
						goodNum.setGoodNums(goodNumJson
								.optString("SignNumber"));
						goodNum.setGoodNumsPS(goodNumJson
								.optString("DamageNumber"));
						goodNum.setGoodNumsJS(goodNumJson
								.optString("DenyNumber"));

						goodNum.setGoodWeightYj(goodNumJson
								.optString("EstimateWeight"));
						goodNum.setGoodWeightSj(goodNumJson
								.optString("TotalWeight"));
						goodNum.setGoodWeight(goodNumJson
								.optString("SignWeight"));
						goodNum.setGoodWeightPS(goodNumJson
								.optString("DamageWeight"));
						goodNum.setGoodWeightJS(goodNumJson
								.optString("DenyWeight"));

						goodNum.setGoodVolumYj(goodNumJson
								.optString("EstimateVolume"));
						goodNum.setGoodVolumSj(goodNumJson
								.optString("TotalVolume"));
						goodNum.setGoodVolum(goodNumJson
								.optString("SignVolume"));
						goodNum.setGoodVolumPS(goodNumJson
								.optString("DamageVolume"));
						goodNum.setGoodVolumJS(goodNumJson
								.optString("DenyVolume"));

						goodNums.add(goodNum);
					}
					odGoodAdapter = new OrderDetailGoodAdapter(this, goodNums);
					odGoodLstView.setAdapter(odGoodAdapter);
				} else {
					// An empty goods array shows a single placeholder row through NoDataAdapter
					// instead of an empty list.
					List<String> idatas = new ArrayList<String>();
					idatas.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(this, idatas);
					odGoodLstView.setAdapter(noDataAdapter);
				}

				odGoodLstView.setRefresh(false);
			} else {
				Toast.makeText(this, retObj.optString("msg"),
						Toast.LENGTH_LONG).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void initViews() {
		titleTv.setText("订单详情");

		orderNoTv.setText(customOrderNo);
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * 拨打司机电话
	 * 
	 * @param view
	 */
	public void toTelPhone(View view) {
		// The number comes from the text view that dealRet filled, so before the details arrive it
		// holds no number.
		String phone = driverPhoneTv.getText().toString();
		if (StringUtils.isNull(phone)) {
			return;
		}
		final CommonDialog thisD = new CommonDialog(this, "拨打电话", "确认拨打"
				+ driverNameTv.getText().toString()
				+ driverPhoneTv.getText().toString() + "?");

		thisD.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

			@Override
			public void onSubmitClick() {

				// ACTION_CALL places the call directly, without the dialer, and needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + phone));
				startActivity(intent);

			}
		});
		thisD.show();
	}
}
