/*
 * Shows a paged, pull-to-refresh list of stores and their monitored locations, filtered by a
 * monitoring category picked from a row of radio buttons. Start-up, each tab change and each
 * pull-to-refresh reset the page, bump a sequence counter and post a JSON request. A successful
 * response that still matches the latest sequence goes to dealRetData, which rewrites the
 * per-category counts on the tabs and either replaces the list adapter or appends to it. Category
 * 5 sends no request and shows a placeholder row instead. The "load more" footer is attached and
 * detached only through addFoot and removeFoot, which use hasFoot to keep it attached at most
 * once.
 */
package com.beldalin.brivaren.ui.manage.store.monitor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.StoreCategoryBean;
import com.beldalin.brivaren.data.model.StoreMonitorBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.StoreMonitorAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 门店监控Activity
 */
public class StoreMonitorActivity extends BaseActivity implements XListView.XListViewListener {

	//RadioButton的ID
	@ViewInject(id = R.id.rad_all)
	private RadioButton allRad;
	@ViewInject(id = R.id.rad_normal)
	private RadioButton normalRad;
	@ViewInject(id = R.id.rad_alarm)
	private RadioButton alarmRad;
	@ViewInject(id = R.id.rad_warn)
	private RadioButton warnRad;
	@ViewInject(id = R.id.rad_exception)
	private RadioButton exceptionRad;
	@ViewInject(id = R.id.rad_dismantling)
	private RadioButton dismantlingRad;
	@ViewInject(id = R.id.grp_monitor)
	private RadioGroup monitorGrp;
	@ViewInject(id = R.id.lst_store_monitor)
	private XListView storeMonitorLstView;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;
	//横杠的ID
	@ViewInject(id = R.id.tv_line_all)
	private TextView allLineTv;
	@ViewInject(id = R.id.tv_line_normal)
	private TextView normalLineTv;
	@ViewInject(id = R.id.tv_line_alarm)
	private TextView alarmLineTv;
	@ViewInject(id = R.id.tv_line_warn)
	private TextView warnLineTv;
	@ViewInject(id = R.id.tv_line_exception)
	private TextView exceptionLineTv;
	@ViewInject(id = R.id.tv_line_dismantling)
	private TextView dismantlingTv;
	@ViewInject(id = R.id.et_storename_search)
	private EditText hmtSearchEt;
	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;

	/**
	 * Null until the first refresh that returns rows; each such refresh replaces it, and load-more
	 * responses append to it, so its count is what the footer and paging logic measure.
	 */
	private StoreMonitorAdapter storeMonitorAdapter;
	//默认监控类型
	private int type = 0;
	private View footView;
	/**
	 * True while footView is attached to the list, so repeated addFoot or removeFoot calls do
	 * nothing.
	 */
	private boolean hasFoot;
	private List<StoreMonitorBean> smbLst;
	/**
	 * One-based page sent as curPage; reset to 1 on every refresh and tab change, and recomputed
	 * from the adapter size in dividePage.
	 */
	private int currentPage = 1;
	/**
	 * Total rows the server reports for the current category, compared with the adapter count to
	 * decide whether more pages exist.
	 */
	private int recordCount;
	private UserMsgSharedPreference userMsg;
	private int pageSize = 20;
	/**
	 * Raised only by refresh loads; a response is applied only if the value it captured still
	 * matches, so a late reply for an earlier tab or refresh, or a load-more overtaken by a
	 * refresh, is dropped.
	 */
	private int loadSeq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_monitor);
		userMsg = new UserMsgSharedPreference(this);
		// The dialog opened here is closed by stopDialog in the request callbacks or in the
		// delayed placeholder task.
		showLoadingDialog(getString(R.string.loading));
		initViews();
		initData(type, true);

		hmtSearchEt.setVisibility(View.GONE);//隐藏搜索框

	}

	//初始化控件
	public void initViews() {
		titleTv.setText("门店监控");
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titleLay.setBackgroundResource(R.color.white);
		backBtn.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
		// its intrinsic minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		backBtn.setCompoundDrawables(drawable, null, null, null);
		// Bolds the "all" tab to match the starting type of 0.
		allRad.getPaint().setFakeBoldText(true);
		monitorGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The dismantling underline and bold are cleared for every selection and restored
				// only in its own branch; the other five tabs are reset explicitly inside each
				// branch.
				dismantlingTv.setVisibility(View.INVISIBLE);
				dismantlingRad.getPaint().setFakeBoldText(false);
				// Each branch sets type, shows only its own underline and bolds only its own
				// label.
				if (allRad.getId()==checkedId) {
					type = 0;
					hmtSearchEt.setVisibility(View.GONE);
					//全部
					allLineTv.setVisibility(View.VISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					alarmLineTv.setVisibility(View.INVISIBLE);
					warnLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(true);
					normalRad.getPaint().setFakeBoldText(false);
					alarmRad.getPaint().setFakeBoldText(false);
					warnRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				if (normalRad.getId()==checkedId) {
					type = 1;
					hmtSearchEt.setVisibility(View.GONE);
					//正常
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.VISIBLE);
					alarmLineTv.setVisibility(View.INVISIBLE);
					warnLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(true);
					alarmRad.getPaint().setFakeBoldText(false);
					warnRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				if (alarmRad.getId()==checkedId) {
					type = 3;
					hmtSearchEt.setVisibility(View.GONE);
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					alarmLineTv.setVisibility(View.VISIBLE);
					warnLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					alarmRad.getPaint().setFakeBoldText(true);
					warnRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				if (exceptionRad.getId()==checkedId) {
					type = 4;
					hmtSearchEt.setVisibility(View.GONE);
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					alarmLineTv.setVisibility(View.INVISIBLE);
					warnLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.VISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					alarmRad.getPaint().setFakeBoldText(false);
					warnRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(true);
				}
				if (warnRad.getId()==checkedId) {
					type = 2;
					hmtSearchEt.setVisibility(View.GONE);
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					alarmLineTv.setVisibility(View.INVISIBLE);
					warnLineTv.setVisibility(View.VISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					alarmRad.getPaint().setFakeBoldText(false);
					warnRad.getPaint().setFakeBoldText(true);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				if (dismantlingRad.getId() == checkedId) {
					type = 5;
					dismantlingTv.setVisibility(View.VISIBLE);
					dismantlingRad.getPaint().setFakeBoldText(true);
					hmtSearchEt.setVisibility(View.GONE);
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					alarmLineTv.setVisibility(View.INVISIBLE);
					warnLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					alarmRad.getPaint().setFakeBoldText(false);
					warnRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				// Any tab change starts again from page 1 as a refresh, which also raises loadSeq
				// so replies for the old tab are ignored.
				showLoadingDialog(getString(R.string.loading));
				currentPage = 1;
				initData(type, true);
			}
		});
		storeMonitorLstView.setXListViewListener(this);
		// Inflated once and reused, so addFooterView and removeFooterView always act on the same
		// view.
		footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
	}

	/**
	 * 获取门店监控列表
	 * @param type  0:全部    1：正常    2：预警    3：报警    4：掉线     5：拆移
	 * @param isRefresh 是否刷新(首次进入或手动刷新时为true,加载更多时为false)
	 */
	public void initData(int type, final boolean isRefresh) {
		// Load-more calls keep the current sequence, so they do not invalidate an in-flight
		// refresh.
		if (isRefresh) {
			loadSeq++;
		}
		final int seq = loadSeq;
		// Category 5 makes no request: after 100 ms it stops the dialog and the refresh header,
		// drops the footer and shows a single "no data" row, leaving the tab counts as last
		// loaded.
		if (type == 5) {
			//拆移
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					stopDialog();
					if (storeMonitorLstView != null) {
						storeMonitorLstView.onRefreshComplete();
					}
					removeFoot();
					List<String> list = new ArrayList<String>();
					list.add("暂无数据");
					NoDataAdapter adapter = new NoDataAdapter(StoreMonitorActivity.this, list);
					storeMonitorLstView.setAdapter(adapter);
				}
			}, 100);
			
		}
		else {
			try {
				//参数
				JSONObject params_app_reg = new JSONObject();
				// Request body is {"monitorType": type, "pageParamVO": {"curPage": currentPage,
				// "pageSize": 20}}.
				params_app_reg.put("monitorType", type);	
				//分页信息
				JSONObject pageInfo = new JSONObject();
				pageInfo.put("curPage", currentPage);
				pageInfo.put("pageSize", 20);
				params_app_reg.put("pageParamVO", pageInfo);


				x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.appStoreMonitorList(), params_app_reg), new Callback.CommonCallback<String>() {

					@Override
					public void onCancelled(Callback.CancelledException arg0) {
						stopDialog();
					}

					@Override
					public void onError(Throwable ex, boolean arg1) {
						// A network error shows a toast and ends the pull-to-refresh header; the
						// list keeps what it had.
						ToastUtils.show(StoreMonitorActivity.this,"网络异常,请稍后再试");
						storeMonitorLstView.onRefreshComplete();
						ex.printStackTrace();
						stopDialog();
					}

					@Override
					public void onFinished() {
						stopDialog();
					}

					@Override
					public void onSuccess(String result) {
						// Stale replies are discarded, but the dialog is still closed below.
						if (seq == loadSeq) {
							dealRetData(result, isRefresh);
						}
						stopDialog();
					}

				});
				}
			catch (Exception e) {
				// Reached if building the JSON or the request throws; only the dialog is closed.
				stopDialog();
				e.printStackTrace();
			}

		}

	}

	//处理返回数据
	private void dealRetData(String result, boolean isRefresh) {
		//停止刷新数据
		if (storeMonitorLstView != null) {
			// Stopped before parsing, so the refresh header ends even when the code is not 1 or
			// parsing fails.
			storeMonitorLstView.onRefreshComplete();
		}
		try {
			Log.i("msg", result);
			JSONObject json = new JSONObject(result);
			// Only code 1 counts as success; any other code and its message go to
			// HttpRespCodeFilter and the list is left unchanged.
			if (json.has("code") && json.getInt("code") == 1) {

				//合计数据
				JSONObject statistics = json.optJSONObject("result").optJSONObject("statistics");
				// Every successful response relabels all six tabs as a fixed prefix plus the
				// server count, for example allCount 37 gives the "all" prefix followed by 37.
				allRad.setText("全部"+statistics.optInt("allCount"));
				normalRad.setText("正常" + statistics.optInt("normalCount"));
				alarmRad.setText("报警"+statistics.optInt("alarmCount"));
				exceptionRad.setText("掉线"+statistics.optInt("offLineCount"));
				warnRad.setText("预警"+statistics.optInt("preAlarmCount"));
				//拆移个数
				dismantlingRad.setText("拆移"+statistics.optInt("migrantCount"));
				//详情数据
				JSONObject data = json.optJSONObject("result").optJSONObject("data");
				// Kept as the total for the whole category, not for this page.
				recordCount = data.optInt("totalRecords");
				JSONArray dataArray = data.optJSONArray("data");
				if (dataArray.length() > 0) {
					//有数据
					smbLst = new ArrayList<StoreMonitorBean>();
					for (int i = 0; i < dataArray.length(); i++) {
						//循环获取每个门店实体类
						JSONObject dataJson = dataArray.optJSONObject(i);
						StoreMonitorBean sm = new StoreMonitorBean();
						sm.setStoreId(dataJson.optString("storageId"));
						sm.setStoreName(dataJson.optString("storageName"));	
						JSONArray storageMonitorLocationList = dataJson.optJSONArray("storageMonitorLocationList");
						List<StoreCategoryBean> scbLst = new ArrayList<StoreCategoryBean>();
						// Each location entry becomes a StoreCategoryBean carrying its offline,
						// alarm, warn, label-binding and upload flags.
						for (int j = 0; j < storageMonitorLocationList.length(); j++) {
							//循环获取每个门店分类
							StoreCategoryBean scb = new StoreCategoryBean();
							JSONObject pJson = storageMonitorLocationList.optJSONObject(j);
							scb.setIsOffLine(pJson.optInt("isOffline"));
							scb.setCategoryId(pJson.optString("locationId"));
							scb.setCategoryName(pJson.optString("locationName"));
							scb.setIsAlarm(pJson.optInt("isAlarm"));
							scb.setIsBindLable(pJson.optInt("isBindLabel"));
							scb.setIsUpload(pJson.optInt("isUpload"));
							scb.setIsWarn(pJson.optInt("isWarn"));
							scbLst.add(scb);
						}
						sm.setScbLst(scbLst);
						// Refresh collects rows for a new adapter; load-more appends each row as
						// soon as it is parsed.
						if (isRefresh) {
							smbLst.add(sm);
						}
						else {
							if (storeMonitorAdapter != null) {
								storeMonitorAdapter.addNewItem(sm);
							}
						}
					}
					if (isRefresh) {
						storeMonitorAdapter = new StoreMonitorAdapter(this, smbLst);
						storeMonitorLstView.setAdapter(storeMonitorAdapter);
						//数据总数大于加载的数据条数显示加载更多
						if (storeMonitorAdapter.getCount() < recordCount) {
							addFoot();
						}
						else {
							removeFoot();
						}
						// A first page shorter than pageSize removes the footer even if
						// recordCount is larger, for example 15 rows against 45 total.
						if (storeMonitorAdapter.getCount() < pageSize) {
							removeFoot();
						}
						storeMonitorAdapter.notifyDataSetChanged();
					}
					else {
						if (storeMonitorAdapter != null) {
							//提示已全部加载完毕
							if (storeMonitorAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}
							storeMonitorAdapter.notifyDataSetChanged();
						}
					}
					storeMonitorAdapter.notifyDataSetChanged();
				}
				else {
					// An empty first page replaces the list with a "no data" row; an empty
					// load-more page leaves the list as it is.
					if (isRefresh) {
						removeFoot();
						List<String> list = new ArrayList<String>();
						list.add("暂无数据");
						NoDataAdapter adapter = new NoDataAdapter(StoreMonitorActivity.this, list);
						storeMonitorLstView.setAdapter(adapter);
					}
				}
			}
			else {
				//错误状态码处理
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//单击返回
	public void toBack(View v) {
		// Bound to the back button through the click attribute of its ViewInject annotation.
		onBackPressed();
	}

	//刷新数据
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page 1 with the current tab and raises loadSeq through
		// initData.
		currentPage = 1;
		initData(type, true);

	}

	//分页查询
	@Override
	public void dividePage() {
		// Does nothing before the first non-empty refresh or once every record is loaded.
		if (storeMonitorAdapter != null) {
			if (storeMonitorAdapter.getCount() < recordCount) {
				// Next page comes from integer division of the rows held: 40 rows with pageSize 20
				// gives 40 / 20 + 1 = 3.
				currentPage = storeMonitorAdapter.getCount() / pageSize + 1;
				initData(type, false);
			}
		}
	}

	//添加lsitView的底部
	public void addFoot() {
		// Guarded so the same footer view is never added twice.
		if (hasFoot == false) {
			storeMonitorLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	//去除listview的底部
	public void removeFoot() {
		// Guarded so removeFooterView is called only when the footer is actually attached.
		if (hasFoot) {
			storeMonitorLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}
	
}
