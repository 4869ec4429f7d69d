/*
 * Shows a store's sign-off orders as a list with two tabs: awaiting signature (type "1") and
 * awaiting delivery (type "2"). initData puts the user id, token, version, status and a single
 * large page into JSON, encrypts it with DES3 and posts it as "sid". doDealRet turns the reply
 * into OrderSignBean rows, each with a nested list of GoodsOdBean, and shows them through
 * OrderSignAdapter, or a one-row placeholder when the list is empty. Reloads come from onCreate,
 * tab changes, pull-to-refresh and EventBus messages. All of them reuse the shared type field, so
 * the current tab is kept. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GoodsOdBean;
import com.beldalin.brivaren.data.model.OrderSignBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.OrderSignAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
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
 * 签收订单列表
 */
public class OrderSignActivity extends BaseActivity implements XListView.XListViewListener {

	// common:title
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	/**
	 * These click attributes bind handlers by method name, so toBack and toHistory must keep these
	 * names.
	 */
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.ib_common_other, click = "toHistory")
	private ImageView rightImg;

	/** 签收状态单选框 */
	@ViewInject(id = R.id.grp_sign)
	private RadioGroup signRgp;
	@ViewInject(id = R.id.rad_wait_sign)
	private RadioButton waiteSignRad;
	@ViewInject(id = R.id.rad_wait_deliver)
	private RadioButton waiteDeliverRad;

	/** 签收列表 */
	@ViewInject(id = R.id.lst_store_sign)
	private XListView sSignLstView;

	/**
	 * Replaced by a new adapter on every successful load that returns orders.
	 */
	private OrderSignAdapter odSignAdapter;
	/**
	 * Read once in onCreate; the token, by contrast, is fetched from userMsg on every request.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;

	/** 1：待签收 2：待送达 */
	private String type = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_sign);
		// Must be created before initData runs, since each request reads the token through it.
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode(); // 版本号

		initViews();
		// Both request callbacks close this dialog with stopDialog.
		showLoadingDialog(R.string.loading);
		initData(type);
		// The string names the subscriber method, so it must stay in step with
		// refreshOrderSignLst.
		EventBus.getDefault().register(this, "refreshOrderSignLst");// 注册订阅者
	}

	/**
	 * 更新门店签收订单列表
	 * @param msg
	 */
	public void refreshOrderSignLst(String msg) {
		// Only these two messages trigger a reload. Any other string is ignored.
		if ("refresh.home.wait.sign.cnt".equals(msg) || "refresh.wait.sign.lst".equals(msg)) {
			initData(type);
		}
	}

	public void initViews() {
		titleTv.setText("门店签收");
		signRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking either button sets type and then reloads, so the list always matches
				// the selected tab.
				if (waiteSignRad.getId() == checkedId) {
					type = "1";
				}
				if (waiteDeliverRad.getId() == checkedId) {
					type = "2";
				}
				showLoadingDialog(R.string.loading);
				initData(type);
			}
		});
		// A pull-to-refresh calls onRefresh; that path shows no loading dialog.
		sSignLstView.setXListViewListener(this);

		rightImg.setVisibility(View.VISIBLE); // --历史按钮
	}

	/**
	 * 查询签收订单列表
	 * @param type
	 */
	public void initData(String type) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode); // 最新版本号
			jsonObject.put("webgisuserid", webgisUserId); // 用户id
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("orderstatus", type); // 1：待签收  2：待送达
			// Asks for one page of up to 9999 rows, so the whole list arrives in a single request
			// and dividePage has nothing to do.
			jsonObject.put("curpage", "1");// n代表第N页
			jsonObject.put("pagesize", "9999");// 每页几条
			DES3 des3 = new DES3();
			// Plus signs in the ciphertext are sent pre-escaped as "%2B".
			String sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", sid);
			// Both callbacks stop the dialog and end the list's refresh state; only a success
			// parses the reply.
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getStoreSignOrderListAjax(), ajaxParams, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					stopDialog();
					sSignLstView.onRefreshComplete();
					doDealRet(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(OrderSignActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					stopDialog();
					sSignLstView.onRefreshComplete();
				}

			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reply is used only when status is "1". The counts update the tab labels, e.g. a
	 * waitSignCount of "5" gives "待签收5", and a missing count gives just "待签收" because optString
	 * returns "".
	 */
	public void doDealRet(String ret) {
		try {
			JSONObject jsonObject = new JSONObject(ret);
			if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
				String waitSignNum = jsonObject.optString("waitSignCount");
				String waitTransitNum = jsonObject.optString("waitArriveCount");
				waiteSignRad.setText("待签收" + waitSignNum);
				waiteDeliverRad.setText("待送达" + waitTransitNum);

				// If "orderArr" or an order's "List" is missing, getJSONArray throws, the catch
				// below logs it, and the previous adapter stays on screen.
				JSONArray jsonArray = jsonObject.getJSONArray("orderArr");
				if (jsonArray.length() > 0) {
					List<OrderSignBean> odLst = new ArrayList<OrderSignBean>();
					for (int i = 0; i < jsonArray.length(); i++) {
						OrderSignBean orderSignBean = new OrderSignBean();
						JSONObject objDetail = jsonArray.getJSONObject(i);

						List<GoodsOdBean> gobLst = new ArrayList<GoodsOdBean>();
						orderSignBean.setDriver(objDetail.optString("DriverName"));
						orderSignBean.setPhone(objDetail.optString("DriverPhone"));
						orderSignBean.setRegName(objDetail.optString("VehicleNo"));
						orderSignBean.setStoreName(objDetail.optString("AreaName"));
						orderSignBean.setTime(objDetail.optString("DeliveryTimeStr"));
						orderSignBean.setArriveTime(objDetail.optString("ArriveTimeStr"));
						orderSignBean.setPlanNo(objDetail.optString("PlanNo"));
						orderSignBean.setGpsTime(objDetail.optString("GpsTime"));
						orderSignBean.setGpsAddress(objDetail.optString("Position"));

						JSONArray odArray = objDetail.getJSONArray("List");
						for (int j = 0; j < odArray.length(); j++) {
							GoodsOdBean goodsOdBean = new GoodsOdBean();
							JSONObject innerObj = odArray.getJSONObject(j);
							goodsOdBean.setGoodsName(innerObj.optString("GoodsName"));

							goodsOdBean.setNums(innerObj.optString("GoodsNum"));
							goodsOdBean.setOrderId(innerObj.optString("WaybillNo"));
							goodsOdBean.setOrderNo(innerObj.optString("CustomWaybillNo"));
							goodsOdBean.setWeight(innerObj.optString("GoodsWeight"));
							gobLst.add(goodsOdBean);
						}
						orderSignBean.setGobLst(gobLst);

						odLst.add(orderSignBean);
					}
					// The current type is handed to the adapter along with the rows.
					odSignAdapter = new OrderSignAdapter(this, odLst, type);
					sSignLstView.setAdapter(odSignAdapter);
				} else {

					// An empty order array swaps in a single "暂无数据" row, so rows from an earlier
					// load do not linger.
					List<String> nothingLst = new ArrayList<String>();
					nothingLst.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(this, nothingLst);
					sSignLstView.setAdapter(noDataAdapter);

				}
			} else {
				// Any other status shows the server's "msg". If that key is absent, getString
				// throws and the error is only logged.
				Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	public void toBack(View vw) {
		onBackPressed();
	}

	public void toHistory(View vw) {
		startActivity(new Intent(this, SignHistoryActivity.class));
	}

	@Override
	public void onRefresh() {
		// Reloads the tab that is currently selected.
		initData(type);
	}

	@Override
	public void dividePage() {
	}

	// 取消注册操作
	@Override
	protected void onDestroy() {
		// Balances the register call in onCreate, so the destroyed activity no longer receives
		// refresh messages.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
