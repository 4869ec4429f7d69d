/*
 * Shows a paged, pull-to-refresh list of vehicle carriage temperatures, filtered by a status tab
 * and by a vehicle, department or custom-group filter. It also fills in each vehicle's chart
 * history, change records and address as they are needed. initData posts the filter and page to
 * the server, and dealCarriageDataRet turns the reply into CarriageTemBean rows: on a first load
 * it builds a new adapter, and on a later page it appends to the current one. When scrolling
 * stops, getChartDataByIndex and getThChangeByIndex fetch details for the visible row, and
 * reverse-geocode replies are written back to rows by matching coordinates. Filter choices are
 * saved through UserMsgSharedPreference so the next visit restores them, while fields such as
 * currentPage, lstViewPosition, recordCount and carriageThAdapter are shared by every callback.
 */
package com.beldalin.brivaren.carriage_temperature;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CarriageThAdapterV19_5;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarriageTHDataBean;
import com.beldalin.brivaren.data.model.CarriageTHchangeBean;
import com.beldalin.brivaren.data.model.CarriageTemBean;
import com.beldalin.brivaren.data.model.CarrigeTempFilterBean;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.dialog.CarMonitorFilterPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.overtemperature.view.OverTemperatureSettingActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.CustomeGroupActvity;
import com.beldalin.brivaren.vehicle.DepartmentGroupActvity;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/***************************************************************************************************************************************************************************
 * <b>
 * 1.实时监控最新温度曲线图及温度表
 * 2.提供查看温度更改(改变线路的记录)、车厢开门记录
 * </b>
 ***************************************************************************************************************************************************************************
 */
public class CarriageTemperatureV19_5Activity extends MyBaseActivity implements OnGetGeoCoderResultListener {

	// 返回键
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	// 标题
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	// 右上角警报设置
	@ViewInject(id = R.id.ib_common_other, click = "toAlarmSetting")
	private ImageView rightImg;
	// 筛选
	@ViewInject(id = R.id.imv_query, click = "toSearchCar")
	private ImageView searchImv;

	// 分组选择按钮
	@ViewInject(id = R.id.grp_carriage)
	private RadioGroup carriageGrp;
	/**
	 * The five tabs map to type codes 0 to 4 in onCheckedChanged, and after each first-page load
	 * their labels are rewritten with the per-status counts from the server.
	 */
	@ViewInject(id = R.id.rad_all)
	private RadioButton allRad;
	@ViewInject(id = R.id.rad_normal)
	private RadioButton normalRad;
	@ViewInject(id = R.id.rad_htemp)
	private RadioButton htempRad;
	@ViewInject(id = R.id.rad_temp_not_upload)
	private RadioButton tempNotUpRad;
	@ViewInject(id = R.id.rad_exception)
	private RadioButton exceptionRad;

	// 选中的状态
	// 0:全部
	// 1:正常
	// 2:超温
	// 3:不上传
	// 4:异常
	private String type = "0";

	// 分组下标线
	@ViewInject(id = R.id.tv_line_all)
	private TextView allLineTv;
	@ViewInject(id = R.id.tv_line_normal)
	private TextView normalLineTv;
	@ViewInject(id = R.id.tv_line_htemp)
	private TextView htempLineTv;
	@ViewInject(id = R.id.tv_temp_not_upload)
	private TextView tempNotUpLineTv;
	@ViewInject(id = R.id.tv_line_exception)
	private TextView exceptionLineTv;

	// 车厢温度列表
	private View footView;
	/**
	 * The list's pull mode also works as the "more pages" switch: BOTH allows pull-up paging, and
	 * removeFoot drops it to PULL_FROM_START once every record is loaded.
	 */
	@ViewInject(id = R.id.lst_carriage_temperature)
	private PullToRefreshListView carriageLstView;

	// 异常显示提示
	@ViewInject(id = R.id.lay_error)
	private LinearLayout errorLay;
	/**
	 * This link is shown, together with errorLay, only after a network error in initData, and
	 * tapping it calls toReloadData, which starts again from page 1.
	 */
	@ViewInject(id = R.id.tv_error_reload, click = "toReloadData")
	private TextView errorReloadTv;

	/**
	 * The adapter is replaced on every first-page load and set to null when the reply is empty or
	 * fails, and a null adapter turns detail fetches, paging and address matching into no-ops.
	 */
	private CarriageThAdapterV19_5 carriageThAdapter;

	// 定义每页的数据条数
	private int pageSize = 10;
	// 当前页码
	private int currentPage = 1;
	private Boolean hasFoot = false;
	/**
	 * Set to true while a list request is in flight, and the scroll listener holds off detail
	 * fetches until a list callback clears it.
	 */
	private boolean isLoadData = false;
	/**
	 * This is the first visible row when scrolling last stopped, and it is reset to 0 before each
	 * first-page load so that the new list fetches details for its top row.
	 */
	private int lstViewPosition = 0;
	private int listViewItemTop = 0;
	/**
	 * This is how many rows, counting from lstViewPosition, get an address lookup when scrolling
	 * stops; with 1, only the first visible row is geocoded.
	 */
	private int visibleCnt = 1;

	// 车牌筛选标识
	private String carIds = "";
	// 组织id
	private String orgid = "0";
	// 分组id
	private String groupid = "0";

	/**
	 * These display names for the chosen group and department are shown in the filter popup and
	 * saved together with their ids.
	 */
	private String groupname;
	private String orgname;

	/**
	 * A new popup is built on every filter tap, and the reference is kept so that reset and
	 * onActivityResult can dismiss it.
	 */
	CarMonitorFilterPopupWindow popupWindow;

	/**
	 * This is the server's total number of matching rows for the current filter, not the number
	 * loaded, and it is compared with the adapter count to decide whether paging goes on.
	 */
	private int recordCount;

	/**
	 * Each call to showLoadingDialog overwrites this field, so only the most recent dialog is
	 * reachable from hiddenLoadingDialog.
	 */
	private Dialog prodia;
	// 逆地址编码
	private GeoCoder mSearch = null;
	/**
	 * Maps vehicle id to its geocoded address; the map outlives reloads, so a refreshed list shows
	 * the resolved address instead of the server's place name.
	 */
	private Map<String, String> addressMap = new HashMap<>();
	// 当前用户标识
	private String webgisUserId = "";
	// 当前app version_code
	private String localVersionCode = "";

	/**
	 * The paged list endpoint takes type, vehicleIds, orgid, groupid and a pageParamVO object.
	 */
	private final String url_carriage_data = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureInfo";
	// 查询图表
	private final String url_chart = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureDetailInfo";
	// 更改情况
	private final String url_change = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureChangeInfo";

	private UserMsgSharedPreference userMsg;
	/**
	 * These are the request codes for the three filter pickers, and onActivityResult uses them to
	 * tell which filter came back.
	 */
	private final int SEL_MUTIL_CAR = 4104;
	private final int SEL_DEPARTMENT = 4105;
	private final int SEL_CUSTOM_GROUP = 4112;

	/**
	 * Saved filter state is read before initViews so the filter icon can reflect it, and the
	 * GeoCoder is created before the first load because that load ends with a reverse-geocode
	 * request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carriage_temp_v19_5);
		// 获取数据
		getUspfData();
		//逆地址编码
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		initViews();
		showLoadingDialog();
		initData(false);
	}

	/**
	 * Copies the user id, version code and last saved filter into fields, so the first request
	 * already uses the saved filter.
	 */
	private void getUspfData() {
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		carIds = userMsg.getCarrigeTempFilterBean().getCarFilterIds();
		orgid = userMsg.getCarrigeTempFilterBean().getOrgFilterId();
		orgname = userMsg.getCarrigeTempFilterBean().getOrgFilterName();
		groupid = userMsg.getCarrigeTempFilterBean().getGroupFilterId();
		groupname = userMsg.getCarrigeTempFilterBean().getGroupFilterName();
	}

	/**
	 * 初始化界面控件
	 */
	public void initViews() {

		titleTv.setText("车厢温度");
		// 权限判断
		int[] modulePermission = MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 83);
		// Index 3 of the permission array must equal 1 for the alarm-setting icon to be shown and
		// given its image.
		if (modulePermission[3] == 1) {
			rightImg.setVisibility(View.VISIBLE);
			rightImg.setImageResource(R.drawable.top_setup);
		}

		searchImv.setVisibility(View.VISIBLE);
		searchImv.setImageResource(R.drawable.icon_top_filter);
		// Any active filter (non-empty car ids, or an org or group id other than "0") switches to
		// the filtered icon, because "0" means nothing is selected.
		if (!StringUtils.isNull(carIds) || !"0".equals(orgid) || !"0".equals(groupid)) {
			searchImv.setImageResource(R.drawable.icon_top_filtered);
		}

		// listview
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		// BOTH turns on pull-down refresh and pull-up paging, and each pull calls the matching
		// listener below.
		carriageLstView.setMode(PullToRefreshBase.Mode.BOTH);
		carriageLstView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新操作
				onRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				dividePage();
			}
		});
		//显示车辆的地址
		carriageLstView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Details are fetched only when scrolling comes to rest, not on every onScroll
				// call, which keeps requests to the row the user settles on.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					try {
						lstViewPosition = carriageLstView.getRefreshableView().getFirstVisiblePosition();
						//第一个子项的位置
						View childAt = carriageLstView.getRefreshableView().getChildAt(0);
						listViewItemTop = childAt != null ? childAt.getTop() : 0;
						// This is skipped while a list load is running, because the adapter may be
						// about to be replaced.
						if (!isLoadData) {
							getChartDataByIndex(lstViewPosition);
							getThChangeByIndex(lstViewPosition);
							// When the first visible row is the second-to-last record (for example
							// recordCount 10, position 8), row 9 is fetched as well.
							if (lstViewPosition == recordCount - 2) {
								int nextPosition = lstViewPosition + 1;
								getChartDataByIndex(nextPosition);
								getThChangeByIndex(nextPosition);
							}
						}
						if (carriageThAdapter != null) {
							// The loop stops at whichever comes first, the adapter's count or
							// lstViewPosition plus visibleCnt.
							for (int i = lstViewPosition; i < carriageThAdapter.getCount() && i < (lstViewPosition + visibleCnt); i++) {
								convertLatLon2AddressByOne(carriageThAdapter.getCtbLst().get(i));
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// 设置默认的展示方式
		allRad.getPaint().setFakeBoldText(true);
		// 点击切换数据请求
		carriageGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			// Each tab sets type, shows its own underline and bolds its own label, and then the
			// list reloads from page 1 with the new type.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 全部
				if (allRad.getId() == checkedId) {
					type = "0";
					allLineTv.setVisibility(View.VISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					tempNotUpLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.GONE);

					allRad.getPaint().setFakeBoldText(true);
					normalRad.getPaint().setFakeBoldText(false);
					htempRad.getPaint().setFakeBoldText(false);
					tempNotUpRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				// 正常
				if (normalRad.getId() == checkedId) {
					type = "1";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.VISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					tempNotUpLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.GONE);

					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(true);
					htempRad.getPaint().setFakeBoldText(false);
					tempNotUpRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				// 超温
				if (htempRad.getId() == checkedId) {
					type = "2";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.VISIBLE);
					tempNotUpLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.GONE);

					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					htempRad.getPaint().setFakeBoldText(true);
					tempNotUpRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
				}

				// 异常
				if (exceptionRad.getId() == checkedId) {
					type = "4";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					tempNotUpLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.GONE);

					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					htempRad.getPaint().setFakeBoldText(false);
					tempNotUpRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(true);
				}

				// 不上传
				if (tempNotUpRad.getId() == checkedId) {
					type = "3";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					tempNotUpLineTv.setVisibility(View.VISIBLE);
					exceptionLineTv.setVisibility(View.GONE);

					allRad.getPaint().setFakeBoldText(false);
					normalRad.getPaint().setFakeBoldText(false);
					htempRad.getPaint().setFakeBoldText(false);
					tempNotUpRad.getPaint().setFakeBoldText(true);
					exceptionRad.getPaint().setFakeBoldText(false);
				}
				// Paging and position are reset so the new list starts at the top and loads
				// details for row 0.
				lstViewPosition = 0;
				showLoadingDialog();
				currentPage = 1;
				initData(false);
			}
		});
	}

	/**
	 * @Title: getChartDataByIndex
	 * @Description: 根据位置获取对应车辆的图表数据
	 */
	public void getChartDataByIndex(final int pos) {
		// When there is no adapter (empty or failed list), nothing is fetched; pos must be within
		// getCtbLst, because get is called outside the try and would throw there.
		if (carriageThAdapter != null) {
			String vehicleId = carriageThAdapter.getCtbLst().get(pos).getVehicleId();
			// pos indexes this adapter's list; a reply that comes after a reload replaced it is dropped.
			final CarriageThAdapterV19_5 adapter = carriageThAdapter;
			// Flags row pos as loading in the adapter before the request goes out.
			carriageThAdapter.showLoadingTips(pos, true);

			try {
				JSONObject json = new JSONObject();
				json.put("vehicleId", vehicleId);
				// The request body is only {vehicleId}, and HttpUtils wraps it together with the
				// chart URL into the xUtils request params.
				x.http().post(HttpUtils.getSSLxUtils3JsonParam(CarriageTemperatureV19_5Activity.this, url_chart, json), new Callback.CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {

						try {
							JSONObject entity = new JSONObject(result);
							if ("1".equals(entity.optString("code"))) {
								// Each element becomes one chart point with a time, temperatures
								// t1 to t4, humidities h1 to h4 and four statuses; a missing key
								// gives an empty string or 0.
								JSONArray chartArr = entity.getJSONArray("result");
								List<CarriageTHDataBean> thdLst = new ArrayList<>();
								if (chartArr.length() > 0) {
									for (int i = 0; i < chartArr.length(); i++) {
										CarriageTHDataBean cthBean = new CarriageTHDataBean();
										JSONObject chartData = chartArr.getJSONObject(i);
										String gpsTime = chartData.optString("gpsTime");
										cthBean.setTime(gpsTime);
										String t1 = chartData.optString("t1");
										String t2 = chartData.optString("t2");
										String t3 = chartData.optString("t3");
										String t4 = chartData.optString("t4");
										cthBean.setT1(t1);
										cthBean.setT2(t2);
										cthBean.setT3(t3);
										cthBean.setT4(t4);
										String h1 = chartData.optString("h1");
										String h2 = chartData.optString("h2");
										String h3 = chartData.optString("h3");
										String h4 = chartData.optString("h4");
										cthBean.setH1(h1);
										cthBean.setH2(h2);
										cthBean.setH3(h3);
										cthBean.setH4(h4);
										int s1 = chartData.optInt("status1");
										int s2 = chartData.optInt("status2");
										int s3 = chartData.optInt("status3");
										int s4 = chartData.optInt("status4");
										cthBean.setHLstatus1(s1);
										cthBean.setHLstatus2(s2);
										cthBean.setHLstatus3(s3);
										cthBean.setHLstatus4(s4);
										cthBean.setMcStr(chartData.optString("mcStr"));
										thdLst.add(cthBean);
									}
								}

								if (carriageThAdapter == adapter) {
									carriageThAdapter.updateChartData(pos, thdLst);
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Once the adapter holds all recordCount rows, pull-up paging is
							// turned off, even if this reply itself failed.
							if (carriageThAdapter != null && carriageThAdapter.getCount() == recordCount) {
								removeFoot();
							}
						}

					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						ex.printStackTrace();
					}

					@Override
					public void onCancelled(CancelledException cex) {
						hiddenLoadingDialog();
					}

					// onFinished runs after the other callbacks, so the loading dialog is hidden
					// however the detail request ends.
					@Override
					public void onFinished() {
						hiddenLoadingDialog();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * @Title: getThChangeByIndex
	 * @Description: 根据列表下标更新更改记录数据
	 */
	public void getThChangeByIndex(final int pos) {
		if (carriageThAdapter != null) {
			// Follows the same range rule and the same adapter capture as getChartDataByIndex, so
			// a reply that arrives after a reload is not applied.
			String vehicleId = carriageThAdapter.getCtbLst().get(pos).getVehicleId();
			final CarriageThAdapterV19_5 adapter = carriageThAdapter;
			try {
				JSONObject json = new JSONObject();
				json.put("vehicleId", vehicleId);
				x.http().post(HttpUtils.getSSLxUtils3JsonParam(CarriageTemperatureV19_5Activity.this, url_change, json), new Callback.CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject entity = new JSONObject(result);
							if ("1".equals(entity.optString("code"))) {
								// Each change record maps "info" to remark, and status, way and
								// time are copied as strings.
								JSONArray changeArr = entity.getJSONArray("result");
								List<CarriageTHchangeBean> cgdLst = new ArrayList<>();
								if (changeArr.length() > 0) {
									for (int j = 0; j < changeArr.length(); j++) {
										CarriageTHchangeBean cgBean = new CarriageTHchangeBean();
										JSONObject changeData = changeArr.getJSONObject(j);
										String remark = changeData.optString("info");
										cgBean.setRemark(remark);
										String status = changeData.optString("status");
										cgBean.setStatus(status);
										String way = changeData.optString("way");
										cgBean.setWay(way);
										String time = changeData.optString("time");
										cgBean.setTime(time);
										cgdLst.add(cgBean);
									}
								}

								if (carriageThAdapter == adapter) {
									carriageThAdapter.updateChangeLstData(pos, cgdLst);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (carriageThAdapter != null && carriageThAdapter.getCount() == recordCount) {
								removeFoot();
							}
						}

					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						ex.printStackTrace();
					}

					@Override
					public void onCancelled(CancelledException cex) {
						hiddenLoadingDialog();
					}

					@Override
					public void onFinished() {
						hiddenLoadingDialog();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 提交数据查询车厢温度信息
	 */
	public void initData(final boolean loadAllData) {

		try {
			// Paging is turned back on before every request, and the reply may turn it off again
			// through removeFoot.
			carriageLstView.setMode(PullToRefreshBase.Mode.BOTH);

			// The flag is set before posting so that the scroll listener pauses detail fetches
			// until a callback clears it.
			isLoadData = true;
			JSONObject json = new JSONObject();
			json.put("type", type);
			json.put("vehicleIds", carIds);
			json.put("orgid", orgid);
			json.put("groupid", groupid);
			// For example, currentPage 3 with pageSize 10 asks the server for rows 21 to 30.
			JSONObject page = new JSONObject();
			page.put("curPage", currentPage);
			page.put("pageSize", pageSize);
			json.put("pageParamVO", page);
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(CarriageTemperatureV19_5Activity.this, url_carriage_data, json), new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					// The error panel is hidden and the spinners stopped before parsing, so a
					// parse failure still leaves the list visible.
					errorLay.setVisibility(View.GONE);
					carriageLstView.setVisibility(View.VISIBLE);
					isLoadData = false;
					carriageLstView.onRefreshComplete();
					hiddenLoadingDialog();
					dealCarriageDataRet(result, loadAllData);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// A network failure replaces the list with the error panel and its reload
					// link.
					isLoadData = false;
					ToastUtils.show(CarriageTemperatureV19_5Activity.this, "网络异常,请稍后再试");
					ex.printStackTrace();
					carriageLstView.onRefreshComplete();
					hiddenLoadingDialog();
					errorLay.setVisibility(View.VISIBLE);
					carriageLstView.setVisibility(View.GONE);

				}

				@Override
				public void onCancelled(CancelledException cex) {
					isLoadData = false;
					hiddenLoadingDialog();
					carriageLstView.onRefreshComplete();
				}

				@Override
				public void onFinished() {
					// This runs after success or error as well, so the flag, the dialog and the
					// refresh state are cleared on every path.
					isLoadData = false;
					hiddenLoadingDialog();
					carriageLstView.onRefreshComplete();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the list reply: with loadAllData false (first page or reload) it rewrites the tab
	 * counts and builds a new adapter, and with true (a pull-up page) it appends rows to the
	 * existing adapter and keeps the labels.
	 */
	private void dealCarriageDataRet(String result, boolean loadAllData) {
		try {
			JSONObject entity = new JSONObject(result);
			if ("1".equals(entity.optString("code"))) {
				JSONObject resultDataJson = entity.getJSONObject("result");
				recordCount = resultDataJson.optInt("recordCount");
				// The filter icon stays visible when there are rows or cars are selected, and it
				// is hidden only when the unfiltered "all" tab returns nothing.
				if (recordCount > 0 || !StringUtils.isNull(carIds)) {
					searchImv.setVisibility(View.VISIBLE);
				} else if (recordCount <= 0 && "0".equals(type) && StringUtils.isNull(carIds) && "0".equals(orgid) && "0".equals(groupid)) {
					searchImv.setVisibility(View.GONE);
				}

				// The statusObj counts cover the whole filter whatever tab is selected, which is
				// why every tab label can be refreshed from one reply.
				int allCount = resultDataJson.getJSONObject("statusObj").optInt("allCount");
				int normalcount = resultDataJson.getJSONObject("statusObj").optInt("normalCount");
				int eCount = resultDataJson.getJSONObject("statusObj").optInt("overTempCount");
				int noTempCount = resultDataJson.getJSONObject("statusObj").optInt("noTempCount");
				int expCount = resultDataJson.getJSONObject("statusObj").optInt("expCount");
				if (!loadAllData) {
					allRad.setText("全部" + allCount);
					normalRad.setText("正常" + normalcount);
					htempRad.setText("超温" + eCount);
					tempNotUpRad.setText("不上传" + noTempCount);
					exceptionRad.setText("异常" + expCount);
				}

				JSONArray monitArr = resultDataJson.getJSONArray("monitArr");
				if (monitArr.length() > 0) {
					List<CarriageTemBean> ctbLst = new ArrayList<>();
					for (int i = 0; i < monitArr.length(); i++) {
						CarriageTemBean ctbBean = new CarriageTemBean();
						JSONObject monJson = monitArr.getJSONObject(i);
						String vehicleId = monJson.optString("vehicleId");
						ctbBean.setVehicleId(vehicleId);
						String regName = monJson.optString("vehicleNo");
						ctbBean.setRegname(regName);
						String address = monJson.optString("placeName");
						String areaName = monJson.optString("areaName");
						if (!StringUtils.isNull(areaName)) {
							// The area is put in brackets before the place, so area "A" with place
							// "B" gives "【A】B".
							address = "【" + areaName + "】" + address;
						}
						// An address that reverse geocoding resolved earlier for this vehicle
						// replaces the server's place name.
						if (!StringUtils.isNull(addressMap.get(vehicleId))) {
							address = addressMap.get(vehicleId);
						}
						ctbBean.setAreaName(areaName);
						ctbBean.setAddress(address);
						String alarmInfo = monJson.optString("alarmInfo");
						ctbBean.setAlarmInfo(alarmInfo);

						String expInfo = monJson.optString("expInfo");
						ctbBean.setExpInfo(expInfo);

						String gpsTime = monJson.optString("gpsTimeStr");
						ctbBean.setGpsTime(gpsTime);
						String vStatus = monJson.optString("status");
						ctbBean.setvStatus(vStatus);
						double lat = monJson.optDouble("lat");
						ctbBean.setLat(lat);
						double lon = monJson.optDouble("lon");
						ctbBean.setLon(lon);

						// 温度，倒序遍历各路数据
						CarriageTHDataBean lastestTh = new CarriageTHDataBean();
						JSONArray tArr = monJson.getJSONArray("tArr");
						// The loop runs from last to first, so currentRoute, chartRoute and mcStr
						// end up with the values of the first listed element: ways [1,3] leave
						// route 1.
						for (int index = tArr.length() - 1; index >= 0; index--) {
							JSONObject tData = tArr.getJSONObject(index);
							String way = tData.optString("way");
							String t = tData.optString("t");
							String h = tData.optString("h");
							int s = tData.optInt("s");
							// The key "e" defaults to 0 when missing and is stored as that
							// channel's HL status.
							int status = tData.optInt("e",0);
							String time = tData.optString("time");

							lastestTh.setMcStr(tData.optString("mcStr"));

							// Ways other than 1 to 4 set no channel, but their mcStr is still
							// copied.
							if ("4".equals(way)) {
								lastestTh.setT4(t);
								lastestTh.setH4(h);
								lastestTh.setOfflineTime4(time);
								lastestTh.setHLstatus4(status);
								lastestTh.setChartRoute(4);
								ctbBean.setCurrentRoute(4);
							} else if ("3".equals(way)) {
								lastestTh.setT3(t);
								lastestTh.setH3(h);
								lastestTh.setOfflineTime3(time);
								lastestTh.setHLstatus3(status);
								lastestTh.setChartRoute(3);
								ctbBean.setCurrentRoute(3);
							} else if ("2".equals(way)) {
								lastestTh.setT2(t);
								lastestTh.setH2(h);
								lastestTh.setOfflineTime2(time);
								lastestTh.setHLstatus2(status);
								lastestTh.setChartRoute(2);
								ctbBean.setCurrentRoute(2);
							} else if ("1".equals(way)) {
								lastestTh.setT1(t);
								lastestTh.setH1(h);
								lastestTh.setOfflineTime1(time);
								lastestTh.setHLstatus1(status);
								lastestTh.setChartRoute(1);
								ctbBean.setCurrentRoute(1);
							}
						}
						ctbBean.setLatestTh(lastestTh);

						// If openDoorInfo is missing or empty, the door list is left unset;
						// otherwise it must be a JSON array, because getJSONArray throws and the
						// JSONException stops the whole parse.
						if (StringUtils.isNull(monJson.optString("openDoorInfo"))) {
						} else {
							JSONArray odbJsLst = monJson.getJSONArray("openDoorInfo");
							if (odbJsLst.length() > 0) {
								List<OpenDoorBean> odbLst = new ArrayList<>();
								for (int j = 0; j < odbJsLst.length(); j++) {
									OpenDoorBean odbBean = new OpenDoorBean();
									JSONObject odbJson = odbJsLst.getJSONObject(j);
									String doorType = odbJson.optString("doorType");
									odbBean.setDoorType(doorType);

									String openTime = odbJson.optString("openTime");
									odbBean.setOpenTime(openTime);

									String contiuneTime = odbJson.optString("continueTime");
									odbBean.setContinueTime(contiuneTime);

									odbLst.add(odbBean);
								}
								ctbBean.setOdbLst(odbLst);
							}
						}

						// A first page collects its rows into a new list, while later pages add
						// each row straight to the live adapter.
						if (!loadAllData) {
							ctbLst.add(ctbBean);
						} else {
							if (carriageThAdapter != null) {
								carriageThAdapter.addNewItem(ctbBean);
							}
						}
					}

					if (!loadAllData) {
						// The new adapter replaces the old one, so detail replies tied to the old
						// adapter are dropped by their identity check.
						carriageThAdapter = new CarriageThAdapterV19_5(CarriageTemperatureV19_5Activity.this, ctbLst);
						carriageLstView.setAdapter(carriageThAdapter);
						// For example, 10 rows loaded out of a recordCount of 25 keeps pull-up
						// paging on.
						if (carriageThAdapter.getCount() < recordCount) {
							addFoot();
						} else {
							removeFoot();
						}
						carriageThAdapter.notifyDataSetChanged();
						// Details are fetched for the row at lstViewPosition, which is 0 after
						// every reset path.
						getChartDataByIndex(lstViewPosition);
						getThChangeByIndex(lstViewPosition);
						if (recordCount <= 3) {
							// With three records or fewer, every row is fetched up front; for
							// example, recordCount 3 from position 0 also fetches rows 1 and 2.
							for (int i = lstViewPosition + 1; i < (recordCount); i++) {
								getChartDataByIndex(i);
								getThChangeByIndex(i);
							}
						}
						// Only one row is geocoded here, and the others are resolved as scrolling
						// stops on them.
						convertLatLon2AddressByOne(ctbLst.get(lstViewPosition));
					} else {
						if (carriageThAdapter != null) {
							// Paging ends once the appended rows bring the count to recordCount,
							// for example 25 out of 25.
							if (carriageThAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(CarriageTemperatureV19_5Activity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}
							carriageThAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// An empty result shows a placeholder row and sets carriageThAdapter to null.
					removeFoot();
					List<String> dataEmpty = new ArrayList<>();
					dataEmpty.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(CarriageTemperatureV19_5Activity.this, dataEmpty);
					carriageLstView.setAdapter(noDataAdapter);
					noDataAdapter.notifyDataSetChanged();

					carriageThAdapter = null;
				}

			} else {
				allRad.setText("全部" + 0);
				normalRad.setText("正常" + 0);
				htempRad.setText("超温" + 0);
				tempNotUpRad.setText("不上传" + 0);
				exceptionRad.setText("异常" + 0);
				// HttpRespCodeFilter handles the code first, and then the server message, or a
				// default text, is shown as the only list row.
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), entity.optInt("code"), entity.optString("message"));
				List<String> dataEmpty = new ArrayList<String>();
				dataEmpty.add(entity.optString("message", "查询车厢温度失败"));
				NoDataAdapter nodataAdapter = new NoDataAdapter(CarriageTemperatureV19_5Activity.this, dataEmpty);
				carriageLstView.setAdapter(nodataAdapter);
				nodataAdapter.notifyDataSetChanged();

				carriageThAdapter = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击重新请求数据
	 *
	 * @param v
	 */
	public void toReloadData(View v) {
		// Uses the same reset as a tab change: page 1, top row and the loading dialog.
		currentPage = 1;
		lstViewPosition = 0;
		showLoadingDialog();
		initData(false);
	}

	/**
	 * 筛选
	 *
	 * @param v
	 */
	public void toSearchCar(View v) {
		// 车列表弹出 弹窗
		initParamPopWin(searchImv);
	}

	/**
	 * @Title: initParamPopWin
	 * @Description: 顶部筛选弹窗初始化
	 * @param view 弹窗锚点
	 */
	public void initParamPopWin(View view) {
		// Each callback either opens a picker for a result handled in onActivityResult or resets
		// every filter at once.
		popupWindow = new CarMonitorFilterPopupWindow(CarriageTemperatureV19_5Activity.this, new CarMonitorFilterPopupWindow.onItemViewClickListener() {

			@Override
			public void onDoCarFilter() {
				Intent intent = new Intent(CarriageTemperatureV19_5Activity.this, MutilVehicleSelectActivity.class);
				Bundle b = new Bundle();
				b.putString("vehicleStr", "locationSer");
				b.putString("vehicleType", "0");
				// The current car ids are passed to the vehicle picker along with its mode
				// strings.
				b.putString("carIds", carIds);
				intent.putExtras(b);
				startActivityForResult(intent, SEL_MUTIL_CAR);
			}

			@Override
			public void onDoDepartFilter() {
				Intent intent = new Intent(CarriageTemperatureV19_5Activity.this, DepartmentGroupActvity.class);
				startActivityForResult(intent, SEL_DEPARTMENT);
			}

			@Override
			public void onDoCustomFilter() {
				Intent intent = new Intent(CarriageTemperatureV19_5Activity.this, CustomeGroupActvity.class);
				startActivityForResult(intent, SEL_CUSTOM_GROUP);
			}

			@Override
			public void onDoResetFilter() {
				// 重置车辆过滤器条件
				carIds = "";
				orgid = "0";
				groupid = "0";
				setCarFilterInfo();
				popupWindow.dismiss();
				searchImv.setImageResource(R.drawable.icon_top_filter);
				// If "all" is not checked, checking it fires onCheckedChanged, which reloads the
				// list; otherwise the reload happens directly here, so one load runs either way.
				if (!allRad.isChecked()) {
					allRad.setChecked(true);
				} else {
					currentPage = 1;
					lstViewPosition = 0;
					showLoadingDialog();
					initData(false);
				}
			}
		});

		String carIdsInfo = "";
		if (!StringUtils.isNull(carIds)) {
			// The selected count comes from splitting on commas, so carIds "a,b,c" is reported as
			// 3 cars.
			carIdsInfo = "已选" + carIds.split(",").length + "辆车";
		}
		String orgInfo = "";
		if (!"0".equals(orgid)) {
			// The names are shown only when their matching id is not "0".
			orgInfo = orgname;
		}

		String groupInfo = "";
		if (!"0".equals(groupid)) {
			groupInfo = groupname;
		}
		popupWindow.setSelInfo(carIdsInfo, orgInfo, groupInfo);
		popupWindow.showAsDropDown(view);

	}

	/**
	 * @Title: setCarFilterInfo
	 * @Description: 更新车辆过滤器查询条件缓存
	 */
	private void setCarFilterInfo() {
		// 存储筛选车辆信息
		UserMsgSharedPreference userMsg = new UserMsgSharedPreference(this);
		// All five filter values are saved together, so choosing one kind of filter also saves the
		// two that were cleared.
		CarrigeTempFilterBean ctfBean = new CarrigeTempFilterBean();
		ctfBean.setCarFilterIds(carIds);
		ctfBean.setOrgFilterId(orgid);
		ctfBean.setOrgFilterName(orgname);
		ctfBean.setGroupFilterId(groupid);
		ctfBean.setGroupFilterName(groupname);
		userMsg.setCarrigeTempFilterBean(ctfBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing, and each picker sets its own id and clears the other
		// two, so only one kind of filter is active at a time.
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == SEL_MUTIL_CAR) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					searchImv.setImageResource(R.drawable.icon_top_filtered);
					carIds = data.getStringExtra("carIds");
					groupid = "0";
					orgid = "0";
					setCarFilterInfo();
				} else if (requestCode == SEL_DEPARTMENT) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					searchImv.setImageResource(R.drawable.icon_top_filtered);
					carIds = "";
					orgid = data.getStringExtra("orgid");
					orgname = data.getStringExtra("orgname");
					groupid = "0";
					setCarFilterInfo();
				} else if (requestCode == SEL_CUSTOM_GROUP) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					searchImv.setImageResource(R.drawable.icon_top_filtered);
					carIds = "";
					orgid = "0";
					groupid = data.getStringExtra("groupid");
					groupname = data.getStringExtra("groupname");
					setCarFilterInfo();
				}
				// 重复加载数据
				if (!allRad.isChecked()) {
					allRad.setChecked(true);
				} else {
					currentPage = 1;
					lstViewPosition = 0;
					showLoadingDialog();
					initData(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 展示加载对话框
	 */
	public void showLoadingDialog() {

		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(CarriageTemperatureV19_5Activity.this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * 隐藏加载对话框
	 */
	public void hiddenLoadingDialog() {
		// Does nothing when no dialog exists or it is already closed, which matters because list
		// and detail callbacks all call it.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	public void removeFoot() {
		// Ends pull-up paging by allowing only pull-down refresh; no footer view is touched.
		carriageLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	/**
	 * 跳转超温报警设置
	 */
	public void toAlarmSetting(View v) {
		// This handler is wired through the click attribute of rightImg's ViewInject annotation,
		// and initViews makes the icon visible only when the permission check passes.
		OverTemperatureSettingActivity.start(this);
	}

	/**
	 * 返回回到原窗口
	 */
	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * 下拉刷新时
	 */
	public void onRefresh() {
		// A pull-down refresh reloads page 1 without showing the loading dialog.
		currentPage = 1;
		lstViewPosition = 0;
		initData(false);
	}

	/**
	 * 拉倒底部执行此方法
	 */
	public void dividePage() {
		// 存在未加载完的数据
		if (carriageThAdapter != null && carriageThAdapter.getCount() < recordCount) {
			// The next page comes from the loaded count, so 20 rows with a pageSize of 10 gives
			// page 3.
			currentPage = carriageThAdapter.getCount() / pageSize + 1;
			initData(true);
		}
	}

	//逆地址编码转地址，停止滑动的时候显示地址
	public void convertLatLon2AddressByOne(CarriageTemBean ctbBean) {
		// Results arrive later in onGetReverseGeoCodeResult and are matched to rows by
		// coordinates, not by index.
		if (ctbBean != null)
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().newVersion(1).location(new LatLng(ctbBean.getLat(), ctbBean.getLon())));
	}

	/**
	 * Only reverse geocoding is ever requested, so this callback has nothing to handle.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		try {
			//接收返回的地址信息
			LatLng geoPoint = reverseGeoCodeResult.getLocation();
			String address = reverseGeoCodeResult.getAddress();
			String rgcInfo = reverseGeoCodeResult.getSematicDescription();
			if (!StringUtils.isNull(rgcInfo)) {
				// When the semantic description is present, the address becomes
				// "address|description".
				address = address + "|" + rgcInfo;
			}
			//根据返回坐标找到对应地址插入位置
			double geoLat = formatDouble_6(geoPoint.latitude);
			double geoLon = formatDouble_6(geoPoint.longitude);
			if (carriageThAdapter != null) {
				int ctbSize = carriageThAdapter.getCtbLst().size();
				for (int i = 0; i < ctbSize; i++) {
					CarriageTemBean ctbBean = carriageThAdapter.getCtbLst().get(i);
					if (formatDouble_6(ctbBean.getLat()) == geoLat && formatDouble_6(ctbBean.getLon()) == geoLon) {
						String itemAddress = address;
						if (!StringUtils.isNull(ctbBean.getAreaName())) {
							itemAddress = "【" + ctbBean.getAreaName() + "】" + address;
						}
						// The address is cached by vehicle id so that the next list load keeps it.
						addressMap.put(ctbBean.getVehicleId(), itemAddress);
						//更新视图
						carriageThAdapter.updateItemAddress(i, itemAddress);
						carriageThAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private double formatDouble_6(double value) {
		BigDecimal bd = new BigDecimal(value);
		// Rounds half-up to six decimal places, so 120.1234567 becomes 120.123457, which lets the
		// coordinates be compared with == after rounding.
		return bd.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public void addFoot() {
	}
}
