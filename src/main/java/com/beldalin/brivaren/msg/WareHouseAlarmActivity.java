/*
 * Shows a paged list of warehouse alarms from the StorageAlarmListAjax endpoint, with the same
 * request, paging and footer flow as the system message screen. onCreate loads the user fields
 * from UserMsgSharedPreference, shows the loading overlay and asks for page 1 through initData.
 * The response callback maps each alarm object to a WareHouseAlarmBean. It then either installs a
 * new adapter (b false) or appends to the current one (b true). onRefresh resets to page 1, and
 * dividePage picks the next page from the adapter's item count; recordCount and hasFoot carry
 * state between requests.
 */
package com.beldalin.brivaren.msg;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.WareHouseAlarmAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.WareHouseAlarmBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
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

public class WareHouseAlarmActivity extends MyBaseActivity implements XListView.XListViewListener{
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	@ViewInject(click = "doBack", id = R.id.btn_common_back)
	Button btn_common_back;
	@ViewInject(id = R.id.tv_common_top)
	TextView tv_common_top;
	@ViewInject(id=R.id.lst_warehouse_alarm)
	private XListView whAlarmLstView;
	private int pageSize = 20;
	private int currentPage = 1;
	private Boolean hasFoot = false; // 是否有加载更多按钮，默认为没有
	private WareHouseAlarmAdapter whouseAdapter;
	private View footView;
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;
	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;
	/**
	 * Server total from cnt, compared with the adapter count to decide whether the footer stays
	 * and whether dividePage requests more.
	 */
	private int recordCount;
	private String url = UrlBean.getUrlPrex()+"/MgtApp/StorageAlarmListAjax";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ware_house_alarm_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Inflated with a null parent and kept so addFoot and removeFoot always work on the same
		// footer instance.
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		whAlarmLstView.setXListViewListener(this);
		lay_refresh.setVisibility(View.VISIBLE);
		loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
		AnimationDrawable ad = (AnimationDrawable) loadingAnimImv
				.getDrawable();
		ad.start();
		tv_common_top.setText("仓库报警");
		initData(false);
	}

	// 初始化数据
	public void initData(final boolean b) {
		// b false replaces the list with a fresh adapter (first load or refresh); b true appends
		// to the current adapter. currentPage must already be set by the caller.
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());
			json.put("curpage", currentPage);
			json.put("pagesize", pageSize);
			// The JSON query is encrypted into the single sid parameter, and each plus sign is
			// rewritten as %2B before posting.
			String sid = new DES3().encrypt(json.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// Clearing the overlay and refresh state first keeps the screen usable
							// even when the body fails to parse.
							lay_refresh.setVisibility(View.GONE);
							whAlarmLstView.onRefreshComplete();
							try {
								// Logs the raw response body under the tag msg.
								Log.i("msg",t);
								JSONObject jsonObj = new JSONObject(t);
								if (jsonObj.has("status")
										&& "1".equals(jsonObj.getString("status"))) {
									// optInt gives 0 when cnt is missing, so a non-empty first
									// page then detaches the footer, since no count is below 0.
									recordCount = jsonObj.optInt("cnt");
									// A missing alarmArr throws here; the catch below only logs
									// it.
									JSONArray alarmArr = jsonObj.getJSONArray("alarmArr");
									int len = alarmArr.length();
									if (len > 0) {
										List<WareHouseAlarmBean> whouseLst = new ArrayList<WareHouseAlarmBean>();
										for (int i = 0; i < len; i++) {
											JSONObject alarmObj = alarmArr.getJSONObject(i);
											WareHouseAlarmBean whouseAlarmBean = new WareHouseAlarmBean();
											// optString returns an empty string for a missing key,
											// so an incomplete alarm object still yields a row
											// instead of aborting the page.
											whouseAlarmBean.setAlarmRemark(alarmObj
													.optString("Content"));
											// IsOver true is shown as ended; false or a missing
											// key is shown as still ongoing.
											whouseAlarmBean
													.setAlarmStatus(alarmObj.optBoolean("IsOver") ? "已结束"
															: "报警持续中");
											whouseAlarmBean.setAlarmTime(alarmObj
													.optString("Time"));
											whouseAlarmBean.setAlarmType(alarmObj.optString("Type"));
											whouseAlarmBean.setAreaName(alarmObj.optString("Name"));
											whouseAlarmBean.setWarehouseName(alarmObj.optString("CKName"));
											if (b == false) {
												whouseLst.add(whouseAlarmBean);
											} else {
												// Load-more results arriving before any adapter
												// exists are discarded.
												if (whouseAdapter != null) {
													whouseAdapter.addNewItem(whouseAlarmBean);
												}
											}
										}
										if (b == false) {
											whouseAdapter = new WareHouseAlarmAdapter(
													WareHouseAlarmActivity.this,
													whouseLst);
											whAlarmLstView
													.setAdapter(whouseAdapter);
											
											// Example: 20 alarms with cnt 33 attaches the footer;
											// 20 alarms with cnt 20 detaches it.
											if (whouseAdapter.getCount() < recordCount) {
												addFoot();
											} else {
												removeFoot();
											}
											whouseAdapter.notifyDataSetChanged();
										} else {
											if (whouseAdapter!=null) {
												// The footer is removed only on an exact match with
												// cnt; a total above cnt leaves it attached.
												if(whouseAdapter.getCount( )==recordCount){
													removeFoot();
													Toast.makeText(WareHouseAlarmActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
												}
												whouseAdapter.notifyDataSetChanged();
											}

										}

									} else if (b == false) {
										// An empty first page shows a one-row placeholder adapter;
										// an empty load-more page changes nothing.
										List<String> noDataLst = new ArrayList<String>();
										noDataLst.add("暂无数据");
										NoDataAdapter noDataAdapter = new NoDataAdapter(
												WareHouseAlarmActivity.this, noDataLst);
										whAlarmLstView
												.setAdapter(noDataAdapter);
										noDataAdapter.notifyDataSetChanged();
									}
								} else {
									String alarmMsg = jsonObj.getString("msg");
									Toast.makeText(WareHouseAlarmActivity.this,
											alarmMsg, Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							Toast.makeText(WareHouseAlarmActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
							lay_refresh.setVisibility(View.GONE);
							whAlarmLstView.onRefreshComplete();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doBack(View view) {
		this.finish();
	}

	// 添加按钮
	public void addFoot() {
		// hasFoot prevents attaching the footer twice; unlike the system message screen, no footer
		// animation is started.
		if (!hasFoot) {
			whAlarmLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	// 删除按钮
	public void removeFoot() {
		// Detaches only if currently attached, so repeated calls are harmless.
		if (hasFoot) {
			whAlarmLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1 and replaces the adapter.
		currentPage = 1;
		initData(false);
	}

	@Override
	public void dividePage() {
		// Next page comes from items held: 60 alarms with pageSize 20 gives 60 / 20 + 1 = 4.
		// Skipped until the first load creates the adapter, and once cnt alarms are shown.
		if (whouseAdapter != null && whouseAdapter.getCount() < recordCount) {
			currentPage = whouseAdapter.getCount() / pageSize + 1;
			initData(true);
		}
	}
}
