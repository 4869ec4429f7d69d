/*
 * Lists the user's task applications from the past year in a paged, pull-to-refresh list and opens
 * a detail screen for a tapped row. initData() puts the query into JSON, encrypts it with DES3 and
 * posts it, and its callback hands the reply to dealRetData(). dealRetData() builds a fresh
 * adapter for page one or appends rows for later pages. XListView calls onRefresh() to reload and
 * dividePage() for the next page, while a String event on EventBus reaches refreshTaskData() to
 * reload. addFoot() and removeFoot() show the footer only while records remain to load.
 */
package com.beldalin.brivaren.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.TaskProgressAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TaskProgressBean;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends MyBaseActivity implements	XListView.XListViewListener {

	@ViewInject(id = R.id.lay_myMsg)
	private LinearLayout lay_myMsg;
	@ViewInject(id = R.id.lst_task_progress)
	private XListView taskProLst;
	@ViewInject(id = R.id.pb_loading)
	private ProgressBar taskProgressLoading;
	@ViewInject(click = "toBack", id = R.id.lay_back)
	private LinearLayout backLay;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private View footView;
	private TaskProgressAdapter taskProAdapter;
	private List<TaskProgressBean> tpbLst;
	/**
	 * Endpoint for the task progress query, built from the shared URL prefix.
	 */
	private String url = UrlBean.getUrlPrex() + "/MgtApp/GetTaskProcessAjax";
	private int totalPage;
	private int pageSize = 10;
	/**
	 * Total count reported by the server; comparing it with the adapter count decides whether the
	 * footer shows.
	 */
	private int recordCount;
	/**
	 * Page number sent by the next load-more request; dividePage() sets it.
	 */
	String currentPage = "1";

	/**
	 * Tracks whether footView is attached, so it is never added twice or removed when absent.
	 */
	private Boolean hasFoot = false;

	/**
	 * Event tag that refreshTaskData() reacts to; any other posted string is ignored.
	 */
	public static final String refreshTaskPrg = "com.task.progress.refresh";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);
		ActivityManager.getScreenManager().pushActivity(this);
		// Registers refreshTaskData(String) as the handler for String events; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this, "refreshTaskData", String.class);

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		taskProLst.setXListViewListener(this);

		taskProgressLoading.setVisibility(View.VISIBLE);
		// The loading bar is shown first because refreshTaskData uses its visibility to tell
		// whether a request is still pending.
		initData(false);
	}

	public void initData(final boolean isMore) {
		try {
			JSONObject jb = new JSONObject();
			jb.put("version", localVersionCode);
			jb.put("webgisuserid", webgisUserId);
			jb.put("tasktype", "0");
			jb.put("applystatus", "0");
			// The query window runs from one year before today up to now.
			jb.put("starttime",TimeBean.addYearFormat(TimeBean.getCurrentDate(), -1));
			jb.put("endtime", TimeBean.getCurrentTime());
			// Refreshes always ask for page 1; load-more uses currentPage.
			if (!isMore)
				jb.put("pageno", 1);
			else
				jb.put("pageno", currentPage);
			jb.put("pagesize", pageSize);
			jb.put("token",userMsg.getToken());
			DES3 des3 = new DES3();
			// The whole query, token included, travels as one encrypted sid parameter. Each '+' in
			// the ciphertext is sent as the literal text %2B.
			String sid = des3.encrypt(jb.toString());
			sid = sid.replace("+", "%2B");

			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					taskProgressLoading.setVisibility(View.GONE);
					dealRetData(t, isMore);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					taskProgressLoading.setVisibility(View.GONE);
					Toast.makeText(BusinessActivity.this,"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});

		} catch (JSONException e) {
			taskProgressLoading.setVisibility(View.GONE);
			e.printStackTrace();
		}catch (Exception e){
			taskProgressLoading.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}

	/**
	 * Status "1" carries totalCount and a data array, "7" opens the token re-login dialog, and any
	 * other status shows a failure toast. A reply without status only ends the refresh animation.
	 * A JSON error is printed and the list is left as it is.
	 */
	public void dealRetData(String t, boolean isMore) {
		try {
			taskProLst.onRefreshComplete();
			JSONObject json = new JSONObject(t);
			if (json.has("status")) {
				String status = json.getString("status");
				if ("1".equals(status)) {
					recordCount = json.getInt("totalCount");
					// tpbLst holds only this response's rows; in load-more mode the adapter keeps
					// the earlier ones.
					tpbLst = new ArrayList<TaskProgressBean>();
					JSONArray ja = json.getJSONArray("data");
					for (int i = 0, len = ja.length(); i < len; i++) {
						TaskProgressBean tpb = new TaskProgressBean();
						JSONObject jb = ja.getJSONObject(i);
						tpb.setRegName(jb.getString("REG_NAME_INFO"));
						String time = jb.getString("SCHEDULEDATE");
						if (StringUtils.isNull(time))
							time = "";
						tpb.setDiliverTime(time);
						String engineer = jb.getString("ENGINEER_NAME");
						if (StringUtils.isNull(engineer))
							engineer = "";
						tpb.setEngineerName(engineer);
						tpb.setTaskStatus(jb.getString("APPLY_STATUS"));
						tpb.setApplyId(jb.getString("SELF_SERVICE_APPLY_ID"));
						tpb.setApplyType(jb.getString("APPLY_TYPE"));
						tpb.setApplayTime(jb.optString("CREATED_TIME"));
						tpbLst.add(tpb);
						// On load-more each row is appended to the existing adapter, and
						// notifyDataSetChanged below redraws once after the loop.
						if (isMore && taskProAdapter != null)
							taskProAdapter.addNewItem(tpb);
					}

					if (!isMore) {
						// An empty first page shows a single message row through NoDataAdapter
						// instead of the task adapter.
						if (tpbLst.size() == 0) {
							List<Map<String, String>> lstData = new ArrayList<Map<String, String>>();
							Map<String, String> map = new HashMap<String, String>();
							map.put("ret", "您暂时没有工程任务申请");
							lstData.add(map);
							NoDataAdapter adapter = new NoDataAdapter(this,lstData);
							taskProLst.setAdapter(adapter);
						} else {
							taskProAdapter = new TaskProgressAdapter(this,tpbLst);
							taskProLst.setAdapter(taskProAdapter);
							taskProLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
									TextView applyType = (TextView) view.findViewById(R.id.tv_applyType);
									TextView applyTypeId = (TextView) view.findViewById(R.id.tv_applyTypeId);
									// Rows lacking these views, such as the no-data row, are
									// ignored.
									if (applyType == null || applyTypeId == null || view.findViewById(R.id.tv_applyId) == null)
										return;
									String apId = ((TextView) view.findViewById(R.id.tv_applyId)).getText().toString();
									String apTypeId = applyTypeId.getText().toString();
									String apType = applyType.getText().toString();

									Intent intent = new Intent(BusinessActivity.this, TaskProgressDetail.class);
									intent.putExtra("applyId", apId);
									intent.putExtra("applyTypeId", apTypeId);
									intent.putExtra("applyType", apType);
									startActivity(intent);
								}
							});
							// E.g. with 10 rows loaded of 23 records the footer is added, so the
							// list can ask for more.
							if (taskProAdapter.getCount() < recordCount) {
								addFoot();
							} else {
								removeFoot();
							}
						}
					} else {
						if (taskProAdapter != null) {
							taskProAdapter.notifyDataSetChanged();
							// The footer is removed only when the loaded count equals recordCount
							// exactly.
							if (taskProAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(this, "数据全部加载完成", Toast.LENGTH_LONG)
										.show();
							}
						}
					}
				} else if ("7".equals(status)) {
					new TokenEnable2Login(this).show();
				} else {
					Toast.makeText(this, "获取工程任务申请列表失败", Toast.LENGTH_LONG).show();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addFoot() {
		if (!hasFoot) {
			taskProLst.addFooterView(footView);
			hasFoot = true;
		}
	}

	public void removeFoot() {
		if (hasFoot) {
			taskProLst.removeFooterView(footView);
			hasFoot = false;
		}
	}

	public void toBack(View v) {
		onBackPressed();
	}

	public void refreshTaskData(String tag) {
		if (refreshTaskPrg.equals(tag)) {
			// Skips the reload while the loading bar is visible, meaning an earlier initData from
			// onCreate or a previous event has not answered yet.
			if (taskProgressLoading.getVisibility() != View.VISIBLE) {
				taskProgressLoading.setVisibility(View.VISIBLE);
				initData(false);
			}

		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 without showing the loading bar.
		initData(false);

	}

	@Override
	public void dividePage() {
		// The next page is count / pageSize + 1, so with 20 rows loaded and pageSize 10, page 3 is
		// requested.
		if (taskProAdapter != null && taskProAdapter.getCount() < recordCount) {
			currentPage = String.valueOf(taskProAdapter.getCount() / pageSize
					+ 1);
			initData(true);
		}
	}
}
