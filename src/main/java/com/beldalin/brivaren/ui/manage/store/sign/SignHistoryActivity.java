/*
 * Shows the store's signed or refused order history in a pull-to-refresh list, with one radio tab
 * for each kind. onCreate reads the user id and version from shared preferences, then initData
 * puts them, the token and the current type into a JSON request, encrypts it with DES3 into a
 * single "sid" form parameter and posts it. The success callback passes the body to dealRet, which
 * relabels both tabs with their counts and replaces the list adapter. The tab listener and
 * onRefresh both rerun initData using the shared type field.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.SignHistoryBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.SignHistoryAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignHistoryActivity extends BaseActivity implements XListView.XListViewListener{

	@ViewInject(id = R.id.grp_sign_history)
	private RadioGroup signHisRgp;
	@ViewInject(id = R.id.rad_sign)
	private RadioButton signRad;
	@ViewInject(id = R.id.rad_resume)
	private RadioButton resumeRad;
	@ViewInject(id = R.id.lst_sign_history)
	private XListView signHisLstView;

	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Sent as orderstatus and handed to the adapter: "1" while signRad is checked, "2" while
	 * resumeRad is checked.
	 */
	private String type = "1";
	private SignHistoryAdapter signHisAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_sign_history);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		// Shown before the first request; both callbacks close it with stopDialog.
		showLoadingDialog(R.string.loading);
		initData();
	}

	public void initViews() {
		titleTv.setText("历史签收记录");
		signHisRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// type must be set before initData, because initData reads the field to build the
				// request.
				if(signRad.getId() == checkedId){
					type = "1";
				}
				if(resumeRad.getId() == checkedId){
					type = "2";
				}
				showLoadingDialog(R.string.loading);
				initData();
			}
		});
		signHisLstView.setXListViewListener(this);
	}

	public void initData() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("orderstatus", type);
			// Snapshot of the tab at send time, so onSuccess can compare it with the field and
			// ignore a reply to a tab the user has since left.
			final String reqType = type;
			// Page 1 with a page size of 9999 asks for the whole history in one response, which is
			// why dividePage has nothing to do.
			obj.put("curpage", "1");
			obj.put("pagesize", "9999");
			DES3 des3 = new DES3();
			String sid = des3.encrypt(obj.toString());
			// A '+' in form-encoded data stands for a space, so each '+' in the ciphertext is
			// written as %2B before it becomes the sid value.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(
					YunUrlHelper.getStoreSignHistoryOrderAjax(), params,
					new AjaxCallBack<String>() {
						public void onSuccess(String t) {
							if (!reqType.equals(type)) {
								return;
							}
							// Reached only when the reply matches the tab that is still selected;
							// otherwise the dialog stays up for the newer request.
							stopDialog();
							if (signHisLstView != null) {
								signHisLstView.onRefreshComplete();
							}
							dealRet(t);
						}

						public void onFailure(Throwable t, String strMsg) {
							// On network failure the current list is left as it is; only the
							// dialog and the pull-to-refresh state are reset.
							Toast.makeText(SignHistoryActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
							stopDialog();
							if (signHisLstView != null) {
								signHisLstView.onRefreshComplete();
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
			Log.i("msg", ">>>" + ret);
			List<SignHistoryBean> signHisLst = null;
			JSONObject retObj = new JSONObject(ret);
			// Only the string status "1" counts as success; any other value shows the server's
			// msg. getString throws if msg is absent, and that is caught below.
			if (retObj.has("status") && "1".equals(retObj.getString("status"))) {
				String signCount = retObj.optString("signCount");
				String denySignCount = retObj.optString("denySignCount");
				// Both tab labels are refreshed from every successful reply, whichever tab asked;
				// optString gives "" for a missing count.
				signRad.setText("签收订单" + signCount);
				resumeRad.setText("拒签订单" + denySignCount);
				// A missing data array throws JSONException, which skips the list update.
				JSONArray retArr = retObj.getJSONArray("data");
				SignHistoryBean signHisBean = null;
				if (retArr.length() > 0) {
					signHisLst = new ArrayList<SignHistoryBean>();
					JSONObject retElem = null;
					for (int i = 0; i < retArr.length(); i++) {
						signHisBean = new SignHistoryBean();
						retElem = retArr.getJSONObject(i);
						signHisBean.setGoodName(retElem
								.optString("GoodsName"));// 货物名称
						signHisBean.setGoodNums(retElem
								.optString("GoodsNum"));// 货物数量
						signHisBean.setOperateTime(retElem
								.optString("OperateTimeStr"));// 操作日期
						signHisBean.setOrderId(retElem
								.optString("WaybillNo"));// 运单编号
						signHisBean.setOrderNo(retElem
								.optString("CustomWaybillNo"));// 订单号
						signHisBean
								.setPlanNo(retElem.optString("PlanNo"));// 计划编号
						signHisBean
								.setReason(retElem.optString("Reason"));// 备注
						signHisBean.setPicUrls(retElem
								.optString("ImageUrl"));// 签收图片
						signHisLst.add(signHisBean);
					}
					// A new adapter is built on each reply, and it is given type so it knows which
					// tab's rows it shows.
					signHisAdapter = new SignHistoryAdapter(
							SignHistoryActivity.this, signHisLst, type);
					signHisLstView.setAdapter(signHisAdapter);
				} else {
					// An empty result shows a one-row placeholder adapter instead of leaving the
					// previous rows visible.
					List<String> noDataLst = new ArrayList<String>();
					noDataLst.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(
							SignHistoryActivity.this, noDataLst);
					signHisLstView.setAdapter(noDataAdapter);
				}
			} else {
				String msgStr = retObj.getString("msg");
				Toast.makeText(SignHistoryActivity.this, msgStr,
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * Pull-down reloads the tab that is currently selected.
	 */
	@Override
	public void onRefresh() {
		initData();
	}

	/**
	 * Left empty; every row already arrives on the first page.
	 */
	@Override
	public void dividePage() {
		
	}
}
