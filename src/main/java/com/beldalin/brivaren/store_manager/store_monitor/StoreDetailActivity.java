/*
 * Shows one store's cold-chain monitoring detail as a paged list of cabinets, each carrying its
 * monitoring points and their route readings. onCreate reads the store id, name and scroll
 * position from the intent, then initData posts a JSON query built from the filter flags and page
 * fields. dealRetData parses the reply into beans, updates the summary counts and either replaces
 * the adapter (refresh) or appends to it (page load). The three filter tags and pull-to-refresh
 * reset to page 1, while dividePage derives the next page from the rows already shown. Tapping a
 * cabinet opens the temperature/humidity report only when the user's menu privilege allows it.
 */
package com.beldalin.brivaren.store_manager.store_monitor;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.StoreDetailAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.PointMonitorRoutesBean;
import com.beldalin.brivaren.data.model.StoreDetailBean;
import com.beldalin.brivaren.data.model.StoreDetailPointBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.store_manager.store_th_report.StoreTHDetailActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 门店监控详情
 */
public class StoreDetailActivity extends MyBaseActivity implements
		XListView.XListViewListener {
	/**
	 * The click attribute names the method below that handles taps; the other annotated fields are
	 * bound to their layout ids the same way.
	 */
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn; // 返回
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv; // 标题
	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;

	/**
	 * These three tags act as filter toggles, and dealRetData rewrites their text with the
	 * matching count from each reply.
	 */
	@ViewInject(click = "toCallPolice", id = R.id.tv_store_callPolice)
	private TextView callPoliceTv; // 报警
	@ViewInject(click = "toPrePolice", id = R.id.tv_store_prePolice)
	private TextView prePolicetTv;// 预警
	@ViewInject(click = "toOutline", id = R.id.tv_store_outline)
	private TextView outLineTv; // 掉线
	/**
	 * initData adds one code per set flag (3, 2 and 4 in that order) and sends an empty array when
	 * none is set.
	 */
	private boolean callPoliceCheckType; // 报警选中类型
	private boolean prePoliceCheckType; // 预警选中类型
	private boolean outLineCheckType; // 掉线选中类型
	@ViewInject(id = R.id.lst_store_detail)
	private XListView storeDetailLstView; // 列表
	/**
	 * Inflated once in initViews and attached only through addFoot; hasFoot stops it being added
	 * or removed twice.
	 */
	private View footView; // 列表底部显示
	private boolean hasFoot; // 是否显示底部加载视图
	@ViewInject(id = R.id.tv_store_name)
	private TextView storeNameTv; // 门店名称
	/**
	 * Rebuilt on each non-empty reply, so it holds only the latest page, not every row shown.
	 */
	private List<StoreDetailBean> list; // 列表显示数据源
	private StoreDetailAdapter adapter; // 适配器
	@ViewInject(id = R.id.tv_labels_cnt)
	private TextView lablesCntTv; // 门店所有温度采集设备数量
	@ViewInject(id = R.id.tv_freezer_cnt)
	private TextView freezerCntTv; // 双温区数量
	private String storeName; // 门店名称
	private int storeId; // 门店id
	/**
	 * Row to scroll to after the first refresh; it is then reset to 0 so later refreshes do not
	 * jump.
	 */
	private int childPosition; // 列表跳转位置

	private Dialog prodia; // 进度显示
	/**
	 * One-based page sent as curPage; refresh paths set it to 1 and dividePage computes it from
	 * the adapter count.
	 */
	private int currentPage = 1; // 当前页数
	private int pageSize = 20; // 每页显示数量
	/**
	 * totalRecords from the last successful reply, compared with the adapter count to decide on
	 * the footer and on further paging.
	 */
	private int recordCount; // 数据总数量
	private String url = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorDetail"; // 地址
	private UserMsgSharedPreference userMsg; // 用户工具类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		// Must exist before any row click, since the click handler reads menu privileges from it.
		userMsg=new UserMsgSharedPreference(this);
		// initViews runs first because it sets storeId from the intent and creates the dialog that
		// the request callbacks dismiss.
		initViews();
		initData(true);
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		ActivityManager.getScreenManager().pushActivity(this);

		titleTv.setText("门店监控详情");
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titleLay.setBackgroundResource(R.color.white);
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		storeDetailLstView.setXListViewListener(this);
		backBtn.setVisibility(View.VISIBLE);
		Drawable drawable_back= getResources().getDrawable(R.drawable.ic_back_top);
		drawable_back.setBounds(0, 0, drawable_back.getMinimumWidth(), drawable_back.getMinimumHeight());
		backBtn.setCompoundDrawables(drawable_back,null,null,null);


		// Missing extras leave storeId and childPosition at 0 and storeName null.
		if (getIntent() != null) {
			if (getIntent().hasExtra("childPosition"))
				childPosition = getIntent().getIntExtra("childPosition", 0);
			if (getIntent().hasExtra("storeId"))
				storeId = getIntent().getIntExtra("storeId", 0);
			storeName = getIntent().getStringExtra("storeName");
		}
		storeNameTv.setText(storeName);
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * 查询门店列表详情
	 *@param isRefresh 是否是刷新
	 */
	public void initData(final boolean isRefresh) {
		// With the alarm and offline tags set on page 1, the body is
		// {"monitorTypeList":[3,4],"storeId":…,"pageParamVO":{"curPage":1,"pageSize":20}}.
		try {
			JSONObject jsonObject=new JSONObject();
			JSONArray monitorTypeLst=new JSONArray();
			if(callPoliceCheckType||prePoliceCheckType||outLineCheckType){ //勾选时才有值
				if(callPoliceCheckType){
					monitorTypeLst.put(3);
				}
				if(prePoliceCheckType){
					monitorTypeLst.put(2);
				}
				if(outLineCheckType){
					monitorTypeLst.put(4);
				}
			}
			jsonObject.put("monitorTypeList",monitorTypeLst);
			jsonObject.put("storeId",storeId);
			JSONObject jsonParam=new JSONObject();
			jsonParam.put("curPage",currentPage);
			jsonParam.put("pageSize",pageSize);
			jsonObject.put("pageParamVO",jsonParam);

			RequestParams params= HttpUtils.getSSLxUtils3JsonParam(this, url, jsonObject);
			x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String o) {
					// The reply is parsed before the dialog is dismissed, so the list is already
					// updated when the dialog closes.
					dealRetData(o, isRefresh);
					if (prodia != null && prodia.isShowing()) {
						prodia.dismiss();
					}
					if(storeDetailLstView!=null){
						storeDetailLstView.onRefreshComplete();
					}
				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					// currentPage keeps whatever value the caller set; nothing is rolled back on
					// failure.
					ToastUtils.show(StoreDetailActivity.this, "网络异常,请稍后再试2");
					throwable.printStackTrace();
					if (prodia != null && prodia.isShowing()) {
						prodia.dismiss();
					}
					if(storeDetailLstView!=null){
						storeDetailLstView.onRefreshComplete();
					}
				}

				@Override
				public void onCancelled(Callback.CancelledException e) {
					if (prodia != null && prodia.isShowing()) {
						prodia.dismiss();
					}
					if(storeDetailLstView!=null){
						storeDetailLstView.onRefreshComplete();
					}
				}

				// onFinished follows the other callbacks, so the dismiss and refresh-completion
				// steps repeat; the isShowing check makes the second dismiss do nothing.
				@Override
				public void onFinished() {
					if (prodia != null && prodia.isShowing()) {
						prodia.dismiss();
					}
					if(storeDetailLstView!=null){
						storeDetailLstView.onRefreshComplete();
					}
				}
			});
		} catch (Exception e) {
			// A failure while building the body is only printed and no request is sent.
			e.printStackTrace();
		}
	}

	/**
	 * 处理返回数据
	 */
	private void dealRetData(String o, boolean isRefresh) {
		try {
			// Ending the refresh first means the indicator stops even if parsing below throws.
			if(storeDetailLstView!=null){
				storeDetailLstView.onRefreshComplete();
			}
			JSONObject object = new JSONObject(o);
			// The code is compared as a string, so both "1" and a numeric 1 in the JSON count as
			// success.
			if ("1".equals(object.optString("code"))) { // 成功返回
				JSONObject resultObj=object.optJSONObject("result");
				// A missing result, data or storage object gives null, and the next call on it
				// throws into the catch, leaving the screen as it was.
				JSONObject dataObj=resultObj.optJSONObject("data");
				JSONObject storageObj=resultObj.optJSONObject("storage");
				// Updated on page loads as well as refreshes, so the last reply always sets the
				// total.
				recordCount=dataObj.optInt("totalRecords");  // 设置总数量
				freezerCntTv.setText(storageObj.optString("locationCount"));// 设置双温度柜总数量
				lablesCntTv.setText(storageObj.optString("monitorPointCount")); // 总温度设备数量
				// Each tag shows its label followed by the count, e.g. an alarmLocCount of 5 gives
				// "报警5".
				callPoliceTv.setText("报警"+storageObj.optString("alarmLocCount"));
				prePolicetTv.setText("预警"+storageObj.optString("warnLocCount"));
				outLineTv.setText("掉线"+storageObj.optString("offlineLocCount"));
				JSONArray dataArray=dataObj.optJSONArray("data");
				if(dataArray.length()>0){
					list=new ArrayList<>();
					for(int i=0;i<dataArray.length();i++){
						StoreDetailBean storeDetailBean = new StoreDetailBean();
						JSONObject storeObject=dataArray.getJSONObject(i);
						storeDetailBean.setFreezerId(storeObject.optString("locationId"));
						storeDetailBean.setFreezerName(storeObject.optString("locationName"));
						List<StoreDetailPointBean> pointLst=new ArrayList<>();
						// A cabinet without "storageMonitorPointList" throws here. The whole
						// response is then dropped in the catch, and the list keeps what it showed
						// before. A point without "labelModel" shows no label values.
						JSONArray pointArray=storeObject.getJSONArray("storageMonitorPointList");
						for(int j=0;j<pointArray.length();j++){
							StoreDetailPointBean pointBean=new StoreDetailPointBean();
							JSONObject pointObjet=pointArray.getJSONObject(j);
							// optInt yields 0 when the key is absent, so a point without
							// isBindLabel is stored as 0.
							pointBean.setIsBindLable(pointObjet.optInt("isBindLabel"));
							pointBean.setPointId(pointObjet.optString("pointId"));
							pointBean.setPointName(pointObjet.optString("pointName"));

							JSONObject detailObjet= pointObjet.optJSONObject("labelModel");
							// Substituting an empty object gives 0 for both values and a null
							// route array, instead of a null dereference.
							if (detailObjet == null) {
								detailObjet = new JSONObject();
							}
							pointBean.setElecValue(detailObjet.optInt("elecValue")); //电量
							pointBean.setSignalValue(detailObjet.optInt("signalValue")); //信号Level
							JSONArray routeLst=detailObjet.optJSONArray("routeDetail");
							List<PointMonitorRoutesBean> routesList=new ArrayList<>();
							// The null check sits in the loop condition, so a point without
							// routeDetail gets an empty route list.
							for(int k=0;routeLst!=null&&k<routeLst.length();k++){
								PointMonitorRoutesBean routesBean=new PointMonitorRoutesBean();
								JSONObject routesObject=routeLst.getJSONObject(k);
								routesBean.setDate(routesObject.optString("date"));
								routesBean.setHum(routesObject.optDouble("hum"));
								// optDouble returns NaN for a missing hum or tem, and the optInt
								// calls return 0.
								routesBean.setHumAlarmLevel(routesObject.optInt("humAlarmLevel",0));
								routesBean.setHumAlarmStatus(routesObject.optInt("humAlarmStatus"));
								routesBean.setLabelId(routesObject.optString("labelId"));
								routesBean.setRoute(routesObject.optInt("route"));
								routesBean.setRouteStatus(routesObject.optInt("routeStatus"));
								routesBean.setTempAlarmLevel(routesObject.optInt("tempAlarmLevel"));
								routesBean.setTempAlarmStatus(routesObject.optInt("tempAlarmStatus"));
								routesBean.setTempTrend(routesObject.optInt("tempTrend"));
								// The reply key is "tem" while the bean setter is setTmp.
								routesBean.setTmp(routesObject.optDouble("tem"));
								routesList.add(routesBean);
							}
							pointBean.setRoutesLst(routesList);
							pointLst.add(pointBean); // 每个点位的集合
						}
						storeDetailBean.setSdpbLst(pointLst); // 每个冷链柜点位集合
						list.add(storeDetailBean);
					}
					if(list==null||list.size()==0) return;
					if (!isRefresh && adapter != null) {
						adapter.addNewItem(list);
					}
					if (isRefresh) {
						// A refresh discards earlier rows by building a new adapter from this page
						// only.
						adapter = new StoreDetailAdapter(this, list);
						storeDetailLstView.setAdapter(adapter);
						Log.d("fantasychong_position",childPosition+"");
						storeDetailLstView.setSelection(childPosition+1); // 跳转位置+header bar
						childPosition = 0;
						// For example, 20 rows shown with recordCount 45 adds the footer, while 45
						// of 45 removes it.
						if (adapter.getCount() < recordCount) {
							addFoot();
						} else {
							removeFoot();
						}
						adapter.notifyDataSetChanged();
					} else {
						if (adapter != null) {
							// The footer is removed and the toast shown only when the count equals
							// recordCount exactly.
							if (adapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(this, "全部数据加载完成",
										Toast.LENGTH_LONG).show();
							}
							adapter.notifyDataSetChanged();
						}
					}
					adapter.notifyDataSetChanged();
					// The click listener is attached again each time, because a refresh creates a
					// new adapter without one.
					initViewClick(adapter);
				}else if(isRefresh){
					// An empty refreshed page swaps in the no-data adapter; an empty page load
					// keeps the rows already shown.
					List<String> noDataLst=new ArrayList<>();
					noDataLst.add("暂无数据");
					NoDataAdapter noDataAdapter=new NoDataAdapter(this,noDataLst);
					storeDetailLstView.setAdapter(noDataAdapter);
				}
			} else { // 错误码处理
				// Every non-success code, together with the server message, is handed to the
				// shared filter.
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击事件
	 */
	private void initViewClick(StoreDetailAdapter adapter) {
		adapter.setOnItemClickListener(new StoreDetailAdapter.onItemClickListener() {
			@Override
			public void onItemClick(StoreDetailBean storeDetailBean) {
				// The report opens only when element 3 of the array returned for menu id 3665
				// equals 1.
				if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),
						3665)[3]==1) {
					Intent intent = new Intent(StoreDetailActivity.this,
							StoreTHDetailActivity.class);
					intent.putExtra("storeName", storeName);
					// The report screen receives storeId as a string, although this screen reads
					// it as an int extra.
					intent.putExtra("storeId", String.valueOf(storeId));
					intent.putExtra("freezerIds", storeDetailBean.getFreezerId());
					intent.putExtra("minutes", "5");
					intent.putExtra("hasWd", true);
					intent.putExtra("hasHd", true);
					intent.putExtra("baseline", "");
					intent.putExtra("hline", "");
					// The range covers the current date from 00:00:00 to 23:59:59.
					intent.putExtra("startTime", TimeBean.getCurrentDate2()
							+ " 00:00:00");
					intent.putExtra("endTime", TimeBean.getCurrentDate2() + " 23:59:59");
					startActivity(intent);
				} else {
					ToastUtils.show(StoreDetailActivity.this, "您没有权限查看报表");
				}
			}
		});



	}

	/**
	 * 隐藏加载层
	 */
	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			// cancel, unlike dismiss, also fires any cancel listener set on the dialog.
			prodia.cancel();
		}
	}

	/**
	 * 点击关闭窗口
	 */
	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * 报警
	 */
	public void toCallPolice(View view) {
		// Each tap flips the flag, restyles the tag and reloads page 1 with the new filter set;
		// toPrePolice and toOutline follow the same steps.
		callPoliceCheckType = !callPoliceCheckType;
		callPoliceTv.setBackground(callPoliceCheckType?
				getResources().getDrawable(R.drawable.bg_monitor_tag_selected):
				getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
		callPoliceTv.setTextColor(callPoliceCheckType ?
				getResources().getColor(R.color.white) : getResources()
				.getColor(R.color.tx_black_333333));
		initDrawableleft(callPoliceTv,
				callPoliceCheckType?
						R.drawable.icon_selected_callpolice:R.drawable.icon_unselected_callpolice);
		// A new dialog replaces the reference, and the request callbacks dismiss whichever dialog
		// prodia points to at that moment.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
		// Filtered results start again from the first page, and initData(true) replaces the
		// adapter.
		currentPage = 1;
		initData(true);
	}

	/**
	 * 预警
	 */
	public void toPrePolice(View view) {
		prePoliceCheckType = !prePoliceCheckType;
		prePolicetTv.setBackground(prePoliceCheckType?
				getResources().getDrawable(R.drawable.bg_monitor_tag_selected):
				getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
		prePolicetTv.setTextColor(prePoliceCheckType ?
				getResources().getColor(R.color.white) : getResources()
				.getColor(R.color.tx_black_333333));
		initDrawableleft(prePolicetTv,
				prePoliceCheckType?
						R.drawable.icon_selected_prepolice:R.drawable.icon_unselected_prepolice);
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
		currentPage = 1;
		initData(true);
	}

	/**
	 * 掉线
	 */
	public void toOutline(View view) {
		outLineCheckType = !outLineCheckType;
		outLineTv.setBackground(outLineCheckType?
				getResources().getDrawable(R.drawable.bg_monitor_tag_selected):
				getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
		outLineTv.setTextColor(outLineCheckType ?
				getResources().getColor(R.color.white) : getResources()
				.getColor(R.color.tx_black_333333));
		initDrawableleft(outLineTv,
				outLineCheckType?
						R.drawable.icon_selected_outline:R.drawable.icon_unselected_outline);
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
		currentPage = 1;
		initData(true);
	}

	public void showMessage(String str) {
		Toast.makeText(StoreDetailActivity.this, str, Toast.LENGTH_SHORT).show();
	}


	public void initDrawableleft(TextView view,int recource){
		Drawable drawable = getResources().getDrawable(recource);
		// setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
		// is applied first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(drawable, null, null, null);
	}

	/**************************************************
	 * XlistView 重写方法
	 ***************************************************/

	/**
	 * scroll down
	 */
	@Override
	public void onRefresh() {
		// Pull-down always reloads the first page and rebuilds the adapter.
		currentPage=1;
		initData(true);
	}

	/**
	 * scroll bottom
	 */
	@Override
	public void dividePage() {
		// Paging stops once the adapter holds as many rows as the last reported total.
		if (adapter != null && adapter.getCount() < recordCount) {
			// With 40 rows shown and pageSize 20, this requests page 40/20+1 = 3.
			currentPage = (adapter.getCount() / pageSize) + 1;
			initData(false);
		}
	}

	/**
	 * add foot
	 */
	public void addFoot() {
		if (!hasFoot) {
			storeDetailLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	/**
	 * remove foot
	 */
	public void removeFoot() {
		if (hasFoot) {
			storeDetailLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}
}
