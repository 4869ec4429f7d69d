/*
 * Shows the tags bound to one gateway and lets the user bind more tags, either by scanning a code
 * or by picking them from a list. The gateway's id, number and code arrive through the intent.
 * Each request builds a JSON object holding the version, the user id and the token, encrypts it
 * with DES3 and posts it as the single sid parameter. The list loads in pages of pageSize: a
 * non-refresh load rebuilds the adapter from page one, and dividePage appends later pages. A
 * footer view stays on while fewer rows are loaded than the server's cnt, and an EventBus message
 * reloads page one after a bind status change.
 */
package com.beldalin.brivaren.bind_gateways;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.GateBindTagsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.GateBindTagsBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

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
 * 绑定列表
 * 
 */
public class GateBindsTagsActivity extends MyBaseActivity implements XListView.XListViewListener {

	@ViewInject(id = R.id.lst_gateway_bind_tags)
	private XListView bindTagsLstView;
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout refreshLay;
	@ViewInject(id = R.id.tv_gateway_no)
	private TextView gatewayNoTv;
	@ViewInject(id = R.id.tv_gateway_name)
	private TextView gatewayNameTv;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	@ViewInject(click = "toScanTag", id = R.id.tv_scan_tag)
	private LinearLayout scanTagTv;
	@ViewInject(click = "toSelectTag", id = R.id.tv_select_tag)
	private LinearLayout selectTagTv;
	/**
	 * Shows the server's cnt total, not the number of rows loaded so far.
	 */
	@ViewInject(id = R.id.tv_bind_tags_cnt)
	private TextView bindTagsCntTv;
	/**
	 * Display-only: dealGateBindRet sets it from workMode and then always disables it.
	 */
	@ViewInject(id = R.id.chk_type)
	private CheckBox gateTypeChk;

	private String webgisUserId = "";// 用户id
	private String localVersionCode = "";// 本地客户端版本号
	private UserMsgSharedPreference userMsg;// sp类
	private Dialog prodia;

	private GateBindTagsAdapter bindTagsAdapter;
	private View footView;

	/**
	 * Rows requested per page; dividePage also uses it to work out the next page number.
	 */
	private int pageSize = 20;
	private int currentPage = 1;
	/**
	 * Total row count reported by the server as cnt. The footer and the end-of-list toast both
	 * compare the adapter size against it.
	 */
	private int recordCount;
	/**
	 * Tracks whether footView is attached, so addFoot and removeFoot never add or remove the
	 * footer twice.
	 */
	private Boolean hasFoot = false;

	private String gatewayId;
	private String gatewayNo;

	/**
	 * Request code for TagsSelectActivity, matched in onActivityResult.
	 */
	private static final int SEL_LABLES = 0x1001;

	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetlabelListByVehicleIDAjax";
	private final String url_chk_sancode = UrlBean.getUrlPrex() + "/MgtApp/IsBindlabelAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gate_bind_tags_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		gatewayId = getIntent().getStringExtra("gatewayId");
		gatewayNo = getIntent().getStringExtra("gatewayNo");
		String code = getIntent().getStringExtra("code");
		refreshLay.setVisibility(View.VISIBLE);
		// The first load runs before the listener is set, so the initial fetch does not depend on
		// a pull-to-refresh.
		initData(false);
		bindTagsLstView.setXListViewListener(this);
		gatewayNameTv.setText(gatewayNo);
		gatewayNoTv.setText(code);
		// With no code extra, the code line is hidden and only the gateway number is shown.
		if (StringUtils.isNull(code)) {
			gatewayNameTv.setText(gatewayNo);
			gatewayNoTv.setVisibility(View.GONE);
		}
		// Registers by method name, so a posted String reaches refreshBindTagsData. The matching
		// unregister is in onDestroy.
		EventBus.getDefault().register(this, "refreshBindTagsData");
	}

	public void refreshBindTagsData(String msg) {
		// Only this exact message reloads the list, and it restarts from page one with a full
		// rebuild.
		if ("bind.status.change.success".equals(msg)) {
			currentPage = 1;
			refreshLay.setVisibility(View.VISIBLE);
			initData(false);
		}
	}

	/**
	 * 获取标签绑定列表信息
	 * 
	 * @param isRefresh
	 */
	public void initData(boolean isRefresh) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", gatewayId);
			jsonObject.put("curpage", currentPage);
			jsonObject.put("pagesize", pageSize);

			String jsonstring = jsonObject.toString();
			// The plus signs in the encrypted text are replaced with %2B, so they are sent escaped
			// rather than as literal plus characters.
			final String sid = new DES3().encrypt(jsonstring).replace("+", "%2B");
			AjaxParams cartaxParam = new AjaxParams();
			cartaxParam.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(url, cartaxParam, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String strResult) {
					refreshLay.setVisibility(View.GONE);
					bindTagsLstView.onRefreshComplete();
					// isRefresh is captured by the callback, so the response is handled as a
					// rebuild or an append according to the call that made the request.
					dealGateBindRet(isRefresh, strResult);

				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(GateBindsTagsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
							.show();
					refreshLay.setVisibility(View.GONE);
					bindTagsLstView.onRefreshComplete();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绑定列表信息处理
	 * 
	 * @param isRefresh
	 * @param strResult
	 */
	public void dealGateBindRet(boolean isRefresh, String strResult) {

		try {
			Log.i("msg", strResult);
			JSONObject jsonObject = new JSONObject(strResult);

			if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
				// getInt throws if cnt is missing, and the catch below then skips the whole
				// response.
				recordCount = jsonObject.getInt("cnt");
				String gatetype = jsonObject.optString("workMode");
				// 匹配模式 leaves the box unchecked and marks every row as operable, 自有模式 checks it,
				// and any other value hides the box.
				if ("匹配模式".equals(gatetype)) {
					gateTypeChk.setChecked(false);
					gateTypeChk.setText("匹配模式");
				} else if ("自有模式".equals(gatetype)) {
					gateTypeChk.setChecked(true);
					gateTypeChk.setText("自有模式");
				} else {
					gateTypeChk.setVisibility(View.GONE);
				}
				gateTypeChk.setEnabled(false);
				bindTagsCntTv.setText(String.valueOf(recordCount));
				JSONArray labelArr = jsonObject.getJSONArray("labelArr");
				int lablesCnt = labelArr.length();
				GateBindTagsBean gateWayBean = null;
				if (lablesCnt > 0) {
					List<GateBindTagsBean> gatewaysList = new ArrayList<GateBindTagsBean>();
					JSONObject labelArrObj = null;
					for (int i = 0; i < lablesCnt; i++) {
						gateWayBean = new GateBindTagsBean();
						labelArrObj = labelArr.getJSONObject(i);

						gateWayBean.setEquipCode(labelArrObj.getString("EquipCode"));
						gateWayBean.setEquipId(labelArrObj.getString("EquipID"));
						gateWayBean.setEquipName(labelArrObj.optString("EquipName"));
						gateWayBean.setPlaceName(labelArrObj.getString("PlaceName"));
						gateWayBean.setViewStatus(labelArrObj.getString("BindStatus"));
						if ("匹配模式".equals(gatetype)) {
							gateWayBean.setCanOpt(true);
						}
						// For a first-page load, rows are collected into a new list. For a later
						// page, they go straight into the existing adapter, and they are dropped
						// if no adapter exists yet.
						if (!isRefresh) {
							gatewaysList.add(gateWayBean);
						} else {
							if (bindTagsAdapter != null) {
								bindTagsAdapter.addNewItem(gateWayBean);
							}
						}
					}
					if (!isRefresh) {

						bindTagsAdapter = new GateBindTagsAdapter(GateBindsTagsActivity.this, gatewaysList, gatewayId);

						bindTagsLstView.setAdapter(bindTagsAdapter);

						// Example: cnt 45 with 20 rows loaded adds the footer, so that scrolling
						// can ask for more.
						if (bindTagsAdapter.getCount() < recordCount) {
							addFoot();
						} else {
							removeFoot();
						}

						bindTagsAdapter.notifyDataSetChanged();
					} else {
						if (bindTagsAdapter != null) {
							// The footer is removed only when the row count exactly equals cnt.
							if (bindTagsAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(GateBindsTagsActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}
							bindTagsAdapter.notifyDataSetChanged();
						}
					}
				} else if (isRefresh) {
					removeFoot();
				} else {
					// An empty first page replaces the list with a single 暂无数据 row.
					List<String> infos = new ArrayList<String>();
					infos.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(GateBindsTagsActivity.this, infos);
					bindTagsLstView.setAdapter(noDataAdapter);
					noDataAdapter.notifyDataSetChanged();
				}
			} else {
				// Any status other than "1" shows the server's msg text instead.
				ToastUtils.show(GateBindsTagsActivity.this, jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A scanned code is checked against the server before any bind happens.
			if (requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) { // 扫描标签二维码
				String qrCode = data.getStringExtra("qrCode");
				Log.i("msg", "扫描二维码： " + qrCode);
				checkScanGateCode(qrCode);
			} else if (requestCode == SEL_LABLES) {
				String tagIds = data.getStringExtra("tagIds");
				String tagCodes = data.getStringExtra("tagCodes");
				String places = data.getStringExtra("places");
				// The ids, codes and places come back from TagsSelectActivity and are passed on
				// together in a single status change for this gateway.
				new BindStatusChange().doStatusChange(this, "1", gatewayId, tagIds, tagCodes, places);

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Looks up the scanned equipment code. Depending on labStatus, it either binds the tag at
	 * once, explains why it can't, or offers to open the gateway the tag is already bound to.
	 */
	public void checkScanGateCode(final String code) {

		try {

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("equipcode", code);

			String jsonstring = jsonObject.toString();
			final String sid = new DES3().encrypt(jsonstring).replace("+", "%2B");
			AjaxParams cartaxParam = new AjaxParams();
			cartaxParam.put("sid", sid);

			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在校验扫描标签号,请稍等...", true);
			prodia.show();

			HttpUtils.getSSLFinalClinet().post(url_chk_sancode, cartaxParam, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String strResult) {
					try {
						// The dialog is dismissed before parsing, so a malformed response still
						// closes it.
						prodia.dismiss();
						JSONObject jsonObject = new JSONObject(strResult);
						if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
							final String equipId = jsonObject.getString("equipid");
							final String status = jsonObject.getString("labStatus");
							// Status "0" binds the tag to this gateway directly, using the equipid
							// returned by the server and the scanned code.
							if ("0".equals(status)) {
								new BindStatusChange().doStatusChange(GateBindsTagsActivity.this, "1", gatewayId,
										equipId, code, "");
							} else if ("3".equals(status)) {
								ToastUtils.show(GateBindsTagsActivity.this, "该标签处于绑定失败状态，请在绑定列表重新绑定");
								return;
							} else if ("-1".equals(status)) {
								ToastUtils.show(GateBindsTagsActivity.this, "该标签不属于当前公司，请换个标签扫描");
								return;
							} else {
								// These locals shadow the fields, so the dialog names and opens
								// the gateway the tag is already bound to, not the one on this
								// screen.
								final String gatewayId = jsonObject.optString("VehicleID");
								final String gatewayNo = jsonObject.optString("VehicleNo");
								CommonAlertDialog dialog = new CommonAlertDialog(GateBindsTagsActivity.this, "提示", "该标签与魔方[" + gatewayNo + "]"
										+ "存在绑定关系,是否去查看?!");
								dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
									@Override
									public void onSubmitClick() {
										// Opens another instance of this screen for that gateway.
										// No code extra is passed, so its code line will be
										// hidden.
										Intent intent = new Intent(GateBindsTagsActivity.this, GateBindsTagsActivity.class);
										intent.putExtra("gatewayId", gatewayId);
										intent.putExtra("gatewayNo", gatewayNo);
										startActivity(intent);
									}
								});
								dialog.show();

							}
						} else {
							Toast.makeText(GateBindsTagsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// The loading dialog is closed on failure as well as on success.
					prodia.dismiss();
					Toast.makeText(GateBindsTagsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
							.show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toBack(View v) {
		onBackPressed();
	}

	public void toScanTag(View v) {
		// The scan result comes back through onActivityResult with ACTIVITY_RESULT_CAPTURE.
		E6CaptureInterface.init(this);
	}

	public void toSelectTag(View v) {
		Intent intent = new Intent(this, TagsSelectActivity.class);
		intent.putExtra("gatewayId", gatewayId);
		startActivityForResult(intent, SEL_LABLES);
	}

	/**
	 * 加载底部数据正在加载界面
	 */
	public void addFoot() {

		if (!hasFoot) {
			// 加载尾部的刷新界面
			bindTagsLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	/**
	 * 移除底部刷新界面
	 */
	public void removeFoot() {
		if (hasFoot) {
			bindTagsLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page one and replaces the adapter.
		currentPage = 1;
		initData(false);
	}

	@Override
	public void dividePage() {
		if (bindTagsAdapter != null) {

			if (bindTagsAdapter.getCount() < recordCount) {
				currentPage = bindTagsAdapter.getCount() / pageSize + 1;
				initData(true);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Pairs with the register in onCreate, so no events are delivered to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
