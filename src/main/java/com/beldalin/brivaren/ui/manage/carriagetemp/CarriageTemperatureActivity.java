/*
 * Shows a paged list of vehicles with their carriage temperature and humidity, filtered by a
 * status tab and by a saved vehicle, department or custom-group filter. onCreate restores the
 * saved filter, wires the views, then calls initData, which posts the filter and page number to
 * the server. dealCarriageDataRet parses the reply into row beans and either builds a new
 * CarriageThAdapter for a first page or appends rows for a further page. After that, chart data
 * and change history are fetched per row position, for the row at the top of the list whenever
 * scrolling stops. Addresses are reverse-geocoded for the top row and cached by vehicle id in
 * addressMap. The fields type, carIds, orgid, groupid, currentPage and lstViewPosition are shared
 * state, and each reload path shown sets currentPage to 1 and lstViewPosition to 0 before calling
 * initData(false).
 */
package com.beldalin.brivaren.ui.manage.carriagetemp;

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
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarriageTHDataBean;
import com.beldalin.brivaren.data.model.CarriageTHchangeBean;
import com.beldalin.brivaren.data.model.CarriageTemBean;
import com.beldalin.brivaren.data.model.CarrigeTempFilterBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AddressByLanLngInterfaces;
import com.beldalin.brivaren.ui.adapter.CarriageThAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CarMonitorFilterPopupWindow;
import com.beldalin.brivaren.ui.dynamic.overtemperature.OverTemperatureSettingActivity;
import com.beldalin.brivaren.ui.manage.vehicle.CustomeGroupActvity;
import com.beldalin.brivaren.ui.manage.vehicle.DepartmentGroupActvity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.CommonUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshBase;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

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

/**
 * @title : 车厢温度页面
 */

public class CarriageTemperatureActivity extends BaseActivity {
    /**
     * Log tag passed to E6Log by every request in this class.
     */
    public static final String TAG = "CarriageTemperatureActivity";
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lay_error)
    private LinearLayout errorLay;
    @ViewInject(id = R.id.lst_carriage_temperature)
    private PullToRefreshListView carriageLstView;
    /**
     * Holds null until a non-empty first page arrives, and is set back to null when a no-data or
     * error placeholder is shown. Every per-row method checks it before use, and the per-row
     * replies compare it with a captured copy to detect a reload.
     */
    private CarriageThAdapter carriageThAdapter;
    @ViewInject(id = R.id.grp_carriage)
    private RadioGroup carriageGrp;
    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;
    @ViewInject(id = R.id.rad_normal)
    private RadioButton normalRad;
    @ViewInject(id = R.id.rad_htemp)
    private RadioButton htempRad;
    @ViewInject(id = R.id.rad_exception)
    private RadioButton exceptionRad;
    @ViewInject(id = R.id.rad_temp_not_upload)
    private RadioButton tempNotUpRad;

    @ViewInject(id = R.id.tv_line_all)
    private TextView allLineTv;
    @ViewInject(id = R.id.tv_line_normal)
    private TextView normalLineTv;
    @ViewInject(id = R.id.tv_line_htemp)
    private TextView htempLineTv;
    @ViewInject(id = R.id.tv_line_exception)
    private TextView exceptionLineTv;
    @ViewInject(id = R.id.tv_temp_not_upload)
    private TextView tempNotUpLineTv;

    /**
     * Filter icon that opens the filter popup; it shows ic_top_filtered whenever a vehicle,
     * department or group filter is set.
     */
    @ViewInject(id = R.id.imv_query, click = "toSearchCar")
    private ImageView searchImv;
    /**
     * Sent as pageParamVO.pageSize; dividePage also uses it to derive the next page number from
     * the rows already held.
     */
    private int pageSize = 10;
    /**
     * 1-based page number sent as pageParamVO.curPage.
     */
    private int currentPage = 1;
    /**
     * True from the moment initData posts until any of its callbacks runs. While it is true, the
     * scroll handler skips the per-row fetches, because the adapter may be about to be replaced.
     */
    private boolean isLoadData = false;
    /**
     * Total number of matching rows reported by the server for the current tab and filter. It is
     * compared with the adapter's count to decide whether pull-up paging stays enabled.
     */
    private int recordCount;
    /**
     * lstViewPosition is the first visible row when scrolling last stopped, and it is reset to 0
     * on every reload. visibleCnt is how many rows from there get reverse-geocoded; at 1, only the
     * top row is converted.
     */
    private int lstViewPosition = 0, visibleCnt = 1;
    /* 【00:全部】【 01:正常】【02:超温】【03:不上传】【04:异常】 */
    private String carIds = "", groupname, orgname;
    /**
     * The value "0" means no department or custom-group filter. The three filters exclude each
     * other, because each selection in onActivityResult clears the other two.
     */
    private String orgid = "0", groupid = "0";
    @ViewInject(id = R.id.ib_common_other, click = "toAlarmSetting")
    private ImageView rightImg;
    @ViewInject(id = R.id.tv_error_reload, click = "toReloadData")
    private TextView errorReloadTv;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    /**
     * Caches each reverse-geocoded address, already carrying its area prefix, by vehicle id. It
     * outlives reloads, so rebuilt rows show the resolved address instead of the server's
     * placeName.
     */
    private Map<String, String> addressMap = new HashMap<>();

    /**
     * Created in getUspfData; initViews reads the menu privileges from it, so getUspfData must run
     * before initViews.
     */
    private UserMsgSharedPreference userMsg;
    /**
     * Status tab code sent as the "type" parameter, in the single-digit form of the codes listed
     * above. It starts at "0", matching the "all" tab that initViews bolds.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: getUspfData fills userMsg and the filter fields that initViews reads. The
        // loading dialog is shown before initData so that its callbacks can close it with
        // stopDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carriage_temp);
        getUspfData();
        initViews();
        showLoadingDialog(getString(R.string.loading));
        initData(false);
    }

    /**
     * Restores the filter last written by setCarFilterInfo, so the chosen filter persists across
     * visits to this screen.
     */
    private void getUspfData() {
        userMsg = new UserMsgSharedPreference(this);
        carIds = userMsg.getCarrigeTempFilterBean().getCarFilterIds();
        orgid = userMsg.getCarrigeTempFilterBean().getOrgFilterId();
        orgname = userMsg.getCarrigeTempFilterBean().getOrgFilterName();
        groupid = userMsg.getCarrigeTempFilterBean().getGroupFilterId();
        groupname = userMsg.getCarrigeTempFilterBean().getGroupFilterName();
    }

    public void initViews() {
        titleTv.setText("车厢温度");
        // The settings icon is made visible only when the privilege array returned for menu id 83
        // holds 1 at index 3; otherwise the icon keeps its layout state.
        if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 83)[3] == 1) {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.mipmap.ic_setup);
        }

        searchImv.setVisibility(View.VISIBLE);
        searchImv.setImageResource(R.mipmap.ic_top_filter);
        // Any active filter switches the icon to its filtered image; for example, orgid "12" with
        // empty carIds still counts as filtered.
        if (!StringUtils.isNull(carIds) || !"0".equals(orgid) || !"0".equals(groupid)) {
            searchImv.setImageResource(R.mipmap.ic_top_filtered);
        }
        //滚动监听
        carriageLstView.setMode(PullToRefreshBase.Mode.BOTH);
        carriageLstView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                dividePage();
            }
        });
        carriageLstView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Per-row requests are made only when scrolling comes to rest, not on every scroll
                // frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    try {
                        lstViewPosition = carriageLstView.getRefreshableView().getFirstVisiblePosition();
                        View v = carriageLstView.getRefreshableView().getChildAt(0);//获取childAt(0)是listView中的第一个item，才能获得这个item的top
                        // Chart and change requests are skipped while a list request is in flight,
                        // but address conversion below still runs.
                        if (!isLoadData) {
                            getChartDataByIndex(lstViewPosition);
                            getThChangeByIndex(lstViewPosition);
                            // Example: with recordCount 10, a top row at index 8 also triggers
                            // fetches for index 9. The index is compared with the server total,
                            // not with the number of rows loaded.
                            if (lstViewPosition == recordCount - 2) {//如果滑动到倒数第二个，那么下一个条目里面的数据可能存在还未加载的，所以手动加载
                                int nextPosition = lstViewPosition + 1;
                                getChartDataByIndex(nextPosition);
                                getThChangeByIndex(nextPosition);
                            }
                        }
                        // The loop is bounded by both the adapter size and visibleCnt, so near the
                        // end of the list it never reads past the last row.
                        if (carriageThAdapter != null) {
                            for (int i = lstViewPosition; i < carriageThAdapter.getCount() && i < lstViewPosition + visibleCnt; i++) {
                                convertLatLon2AddressByOne(carriageThAdapter.getCtbLst().get(i));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, such as an index past the end of a newly replaced
                        // adapter's list, is only printed, and the scroll state is left as set
                        // above.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        allRad.getPaint().setFakeBoldText(true);
        // Each tab sets type and its own underline and bold styling, then restarts the list from
        // page 1 at the top. The listener also fires when filter code calls
        // allRad.setChecked(true) on an unchecked button, which is how those paths reload.
        carriageGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (allRad.getId() == checkedId) {
                    CarriageTemperatureActivity.this.type = "0";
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
                if (normalRad.getId() == checkedId) {
                    CarriageTemperatureActivity.this.type = "1";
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
                if (htempRad.getId() == checkedId) {
                    CarriageTemperatureActivity.this.type = "2";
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

                if (exceptionRad.getId() == checkedId) {
                    CarriageTemperatureActivity.this.type = "4";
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
                if (tempNotUpRad.getId() == checkedId) {
                    // The tab for not-uploading sends "3", while the exception tab above sends
                    // "4", so the order of these blocks does not follow the code order.
                    CarriageTemperatureActivity.this.type = "3";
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

                // Position and page are reset before initData, so the first page is requested and
                // details are fetched for row 0.
                lstViewPosition = 0;
                showLoadingDialog(getString(R.string.loading));
                currentPage = 1;
                initData(false);
            }
        });
    }

    /**
     * 根据index 获取图表数据
     */
    public void getChartDataByIndex(final int position) {
        if (null != carriageThAdapter) {
            // position must be a valid index into the adapter's list; this lookup sits outside the
            // try below.
            String vehicleId = carriageThAdapter.getCtbLst().get(position).getVehicleId();
            // Captures the adapter as it was at request time, so onSuccess can tell whether a
            // reload has replaced it since.
            final CarriageThAdapter adapter = carriageThAdapter;
            // Marks the row as loading before the request is sent.
            carriageThAdapter.showLoadingTips(position, true);
            try {
                JSONObject params = new JSONObject();
                params.put("vehicleId", vehicleId);
                E6Log.d(TAG, "params:" + params);
                x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getTemperatureDetailInfo(), params),
                        new org.xutils.common.Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                E6Log.d(TAG, "getTemperatureDetailInfo onSuccess:");
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // Only code "1" is treated as success; any other code leaves
                                    // the row's chart as it was.
                                    if ("1".equals(object.optString("code"))) {
                                        JSONArray jsonArray = object.getJSONArray("result");
                                        E6Log.d(TAG, "length:" + jsonArray.length());
                                        List<CarriageTHDataBean> chartList = new ArrayList<>();
                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                CarriageTHDataBean chartBean = new CarriageTHDataBean();
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                chartBean.setTime(jsonObject1.optString("gpsTime"));
                                                chartBean.setT1(jsonObject1.optString("t1"));
                                                chartBean.setT2(jsonObject1.optString("t2"));
                                                chartBean.setT3(jsonObject1.optString("t3"));
                                                chartBean.setT4(jsonObject1.optString("t4"));
                                                chartBean.setH1(jsonObject1.optString("h1"));
                                                chartBean.setH2(jsonObject1.optString("h2"));
                                                chartBean.setH3(jsonObject1.optString("h3"));
                                                chartBean.setH4(jsonObject1.optString("h4"));
                                                // optInt yields 0 when a status field is missing, so
                                                // an absent status is stored as 0.
                                                chartBean.setHLstatus1(jsonObject1.optInt("status1"));
                                                chartBean.setHLstatus2(jsonObject1.optInt("status2"));
                                                chartBean.setHLstatus3(jsonObject1.optInt("status3"));
                                                chartBean.setHLstatus4(jsonObject1.optInt("status4"));
                                                chartBean.setMcStr(jsonObject1.optString("mcStr"));

                                                chartList.add(chartBean);
                                            }
                                        }
                                        if (carriageThAdapter == adapter) {
                                            // position indexes the adapter the request was made
                                            // for; a reply that comes after a reload replaced it
                                            // is dropped.
                                            carriageThAdapter.updateChartData(position, chartList);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // This runs even when parsing fails or the reply is stale.
                                    // Once the adapter holds recordCount rows, pull-up paging is
                                    // switched off.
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
                            public void onCancelled(Callback.CancelledException cex) {
                                // These per-row replies can arrive after the list reply, so they
                                // also close any loading dialog still shown.
                                stopDialog();
                            }

                            @Override
                            public void onFinished() {
                                stopDialog();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据index 获取温湿度变化信息
     */
    public void getThChangeByIndex(final int position) {
        // Mirrors getChartDataByIndex, but fills the row's change history, and it does not mark
        // the row as loading.
        if (null != carriageThAdapter) {
            String vehicleId = carriageThAdapter.getCtbLst().get(position).getVehicleId();
            final CarriageThAdapter adapter = carriageThAdapter;
            try {
                JSONObject params = new JSONObject();
                params.put("vehicleId", vehicleId);
                E6Log.d(TAG, "params:" + params);
                x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getTemperatureChangeInfo(), params),
                        new org.xutils.common.Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                E6Log.d(TAG, "getTemperatureChangeInfo onSuccess:" + result);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if ("1".equals(object.optString("code"))) {
                                        JSONArray jsonArray = object.getJSONArray("result");
                                        List<CarriageTHchangeBean> cctBeanLst = new ArrayList<>();
                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                CarriageTHchangeBean cctBean = new CarriageTHchangeBean();
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                // The server's "info" field is stored as the remark.
                                                cctBean.setRemark(jsonObject1.optString("info"));
                                                cctBean.setStatus(jsonObject1.optString("status"));
                                                cctBean.setWay(jsonObject1.optString("way"));
                                                cctBean.setTime(jsonObject1.optString("time"));
                                                cctBeanLst.add(cctBean);
                                            }
                                        }
                                        // As in the chart request, a reply for an adapter that a
                                        // reload has replaced is dropped.
                                        if (carriageThAdapter == adapter) {
                                            carriageThAdapter.updateChangeLstData(position, cctBeanLst);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finally {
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
                            public void onCancelled(Callback.CancelledException cex) {
                                stopDialog();
                            }

                            @Override
                            public void onFinished() {
                                stopDialog();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化数据
     *
     * @param moreMark 表示是否加载更多标识
     */
    public void initData(final boolean moreMark) {
        try {
            // Restores pull-up paging, which an earlier removeFoot may have switched off;
            // dealCarriageDataRet may switch it off again.
            carriageLstView.setMode(PullToRefreshBase.Mode.BOTH);
            isLoadData = true;
            JSONObject params = new JSONObject();
            // Example body:
            // {"type":"0","vehicleIds":"","orgid":"0","groupid":"0","pageParamVO":{"curPage":1,"pageSize":10}}.
            params.put("type", type);
            params.put("vehicleIds", carIds);
            params.put("orgid", orgid);
            params.put("groupid", groupid);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curPage", currentPage);
            jsonObject.put("pageSize", pageSize);
            params.put("pageParamVO", jsonObject);
            E6Log.d(TAG, "params:" + params);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getTemperatureInfo(), params),
                    new org.xutils.common.Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            E6Log.d(TAG, "getTemperatureInfo onSuccess:" + result);
                            // Any HTTP success hides the error layout; dealCarriageDataRet handles
                            // server codes other than "1" itself.
                            errorLay.setVisibility(View.GONE);
                            carriageLstView.setVisibility(View.VISIBLE);
                            // The flag and the pull-to-refresh state are cleared before parsing,
                            // so a parse failure cannot leave them stuck.
                            isLoadData = false;
                            carriageLstView.onRefreshComplete();
                            stopDialog();
                            dealCarriageDataRet(result, moreMark);

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // On a network failure the error layout, whose reload link calls
                            // toReloadData, replaces the list, and the current adapter is kept.
                            isLoadData = false;
                            ToastUtils.show(CarriageTemperatureActivity.this, "网络异常,请稍后再试");
                            ex.printStackTrace();
                            carriageLstView.onRefreshComplete();
                            stopDialog();
                            errorLay.setVisibility(View.VISIBLE);
                            carriageLstView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            isLoadData = false;
                            stopDialog();
                            carriageLstView.onRefreshComplete();
                        }

                        @Override
                        public void onFinished() {
                            // onFinished repeats the cleanup, so it holds whichever of the earlier
                            // callbacks ran.
                            isLoadData = false;
                            stopDialog();
                            carriageLstView.onRefreshComplete();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 处理返回的数据 */
    private void dealCarriageDataRet(String data, boolean moreMark) {
        try {
            JSONObject object = new JSONObject(data);
            if ("1".equals(object.optString("code"))) {
                JSONObject jsonObject = object.getJSONObject("result");
                // A missing recordCount yields 0, which for a first page leads to the no-data
                // placeholder when monitArr is empty.
                recordCount = jsonObject.optInt("recordCount");
                // The filter icon is hidden only when the unfiltered "all" view reports zero
                // records; any active filter or a nonzero count keeps it visible.
                if (recordCount > 0 || !StringUtils.isNull(carIds)) {
                    searchImv.setVisibility(View.VISIBLE);
                } else if ("0".equals(type) && StringUtils.isNull(carIds) && "0".equals(orgid) && "0".equals(groupid)) {
                    searchImv.setVisibility(View.GONE);
                }
                //解析 statusObj
                int allCount = jsonObject.getJSONObject("statusObj").optInt("allCount");
                int normalCount = jsonObject.getJSONObject("statusObj").optInt("normalCount");
                int overTempCount = jsonObject.getJSONObject("statusObj").optInt("overTempCount");
                int noTempCount = jsonObject.getJSONObject("statusObj").optInt("noTempCount");
                int expCount = jsonObject.getJSONObject("statusObj").optInt("expCount");
                // Tab labels are the tab text followed by its count and are rewritten only for a
                // first page, so loading further pages leaves them unchanged.
                if (!moreMark) {
                    allRad.setText("全部" + allCount);
                    normalRad.setText("正常" + normalCount);
                    htempRad.setText("超温" + overTempCount);
                    tempNotUpRad.setText("不上传" + noTempCount);
                    exceptionRad.setText("异常" + expCount);
                }
                JSONArray jsonArray = jsonObject.getJSONArray("monitArr");
                if (jsonArray.length() > 0) {
                    List<CarriageTemBean> ctbBeanLst = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CarriageTemBean ctBean = new CarriageTemBean();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String vehicleId = jsonObject1.optString("vehicleId");
                        ctBean.setVehicleId(vehicleId);
                        ctBean.setRegname(jsonObject1.optString("vehicleNo"));
                        String placeName = jsonObject1.optString("placeName");
                        String areaName = jsonObject1.optString("areaName");
                        // Example: areaName "A" with placeName "B" gives "【A】B"; an empty areaName
                        // leaves placeName as it is.
                        if (!StringUtils.isNull(areaName)) {
                            placeName = "【" + areaName + "】" + placeName;
                        }
                        // A cached geocoded address, which already carries the area prefix, takes
                        // precedence over the server's place name.
                        if (!StringUtils.isNull(addressMap.get(vehicleId))) {
                            placeName = addressMap.get(vehicleId);
                        }
                        ctBean.setAreaName(areaName);
                        ctBean.setAddress(placeName);
                        ctBean.setAlarmInfo(jsonObject1.optString("alarmInfo"));
                        ctBean.setExpInfo(jsonObject1.optString("expInfo"));
                        ctBean.setGpsTime(jsonObject1.optString("gpsTimeStr"));
                        ctBean.setvStatus(jsonObject1.optString("status"));
                        ctBean.setLat(jsonObject1.optDouble("lat"));
                        ctBean.setLon(jsonObject1.optDouble("lon"));

                        CarriageTHDataBean thcBean = new CarriageTHDataBean();
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("tArr");
                        // tArr is walked from its last element to its first, so the route set
                        // last, and mcStr, come from element 0. Example: ways ["2","1"] set route
                        // 1 at j=1 and then route 2 at j=0, giving route 2. Each way from 1 to 4
                        // fills its own slot, and any other way only updates mcStr.
                        for (int j = jsonArray1.length() - 1; j >= 0; j--) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                            String way = jsonObject2.optString("way");

                            String t = jsonObject2.optString("t");
                            String h = jsonObject2.optString("h");
                            int s = jsonObject2.optInt("s");
                            // A missing "e" field counts as status 0.
                            int hlStatus = jsonObject2.optInt("e", 0);
                            String time = jsonObject2.optString("time");
                            String mcStr = jsonObject2.optString("mcStr");
                            thcBean.setMcStr(mcStr);
                            if ("4".equals(way)) {
                                thcBean.setT4(t);
                                thcBean.setH4(h);
                                thcBean.setOfflineTime4(time);
                                thcBean.setHLstatus4(hlStatus);
                                thcBean.setChartRoute(4);
                                ctBean.setCurrentRoute(4);
                            } else if ("3".equals(way)) {
                                thcBean.setT3(t);
                                thcBean.setH3(h);
                                thcBean.setOfflineTime3(time);
                                thcBean.setHLstatus3(hlStatus);
                                thcBean.setChartRoute(3);
                                ctBean.setCurrentRoute(3);
                            } else if ("2".equals(way)) {
                                thcBean.setT2(t);
                                thcBean.setH2(h);
                                thcBean.setOfflineTime2(time);
                                thcBean.setHLstatus2(hlStatus);
                                thcBean.setChartRoute(2);
                                ctBean.setCurrentRoute(2);
                            } else if ("1".equals(way)) {
                                thcBean.setT1(t);
                                thcBean.setH1(h);
                                thcBean.setOfflineTime1(time);
                                thcBean.setHLstatus1(hlStatus);
                                thcBean.setChartRoute(1);
                                ctBean.setCurrentRoute(1);
                            }
                        }
                        //状态信息
                        ctBean.setLatestTh(thcBean);

                        //门开关信息
                        if (!StringUtils.isNull(jsonObject1.optString("openDoorInfo"))) {
                            // The field is first checked as a string. If it holds something other
                            // than an array, getJSONArray throws, and the JSONException handler at
                            // the end abandons the whole page with a toast.
                            JSONArray jsonArray2 = jsonObject1.getJSONArray("openDoorInfo");
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                List<OpenDoorBean> odbLst = new ArrayList<>();
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    OpenDoorBean odb = new OpenDoorBean();
                                    JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                                    odb.setDoorType(jsonObject2.optString("doorType"));
                                    odb.setOpenTime(jsonObject2.optString("openTime"));
                                    odb.setContinueTime(jsonObject2.optString("continueTime"));
                                    odbLst.add(odb);
                                }
                                ctBean.setOdbLst(odbLst);
                            }
                        }
                        // A first page collects rows into a new list, while a further page appends
                        // each row to the existing adapter. If there is no adapter, a further
                        // page's rows are dropped.
                        if (!moreMark) {
                            ctbBeanLst.add(ctBean);
                        } else if (carriageThAdapter != null) {
                            carriageThAdapter.addNewItem(ctBean);
                        }
                    }

                    if (!moreMark) {
                        // Replacing the adapter makes any per-row reply still in flight stale,
                        // because those replies compare against the adapter captured at request
                        // time.
                        carriageThAdapter = new CarriageThAdapter(this, ctbBeanLst);
                        carriageLstView.setAdapter(carriageThAdapter);
                        //如果达到上限，则移除footer
                        if (carriageThAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        carriageThAdapter.notifyDataSetChanged();
                        // Details are fetched for the row at lstViewPosition, which the reload
                        // paths set to 0 before requesting.
                        getChartDataByIndex(lstViewPosition);
                        getThChangeByIndex(lstViewPosition);
                        // For a short result, every row is fetched now; for example, recordCount 3
                        // also fetches rows 1 and 2. With pageSize 10, all such rows are on this
                        // first page.
                        if (recordCount <= 3) {
                            for (int i = lstViewPosition + 1; i < recordCount; i++) {
                                getChartDataByIndex(i);
                                getThChangeByIndex(i);
                            }
                        }
                        // Only the top row is geocoded here; other rows are converted when
                        // scrolling stops on them.
                        convertLatLon2AddressByOne(ctbBeanLst.get(lstViewPosition));//获取位置
                    } else if (carriageThAdapter != null) {
                        // On a further page that completes the list, pull-up is disabled and a
                        // toast reports that all data is loaded.
                        if (carriageThAdapter.getCount() == recordCount) {
                            removeFoot();
                            Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                        }
                        carriageThAdapter.notifyDataSetChanged();
                    }

                } else if (moreMark) {
                    // An empty further page keeps the rows already listed.
                    removeFoot();
                } else {
                    // For an empty first page, a placeholder adapter is shown and
                    // carriageThAdapter is set to null, so the per-row methods and dividePage do
                    // nothing.
                    removeFoot();
                    List<String> strLst = new ArrayList<>();
                    strLst.add("暂无数据");
                    NoDataAdapter nad = new NoDataAdapter(CarriageTemperatureActivity.this, strLst);
                    carriageLstView.setAdapter(nad);
                    nad.notifyDataSetChanged();
                    carriageThAdapter = null;
                }
            } else {
                // For a server code other than "1", the tab counts are zeroed and the code is
                // passed to HttpRespCodeFilter. The server's message, or a fallback text, is shown
                // as a single placeholder row.
                allRad.setText("全部0");
                normalRad.setText("正常0");
                htempRad.setText("超温0");
                tempNotUpRad.setText("不上传0");
                exceptionRad.setText("异常0");

                HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
                List<String> strLst = new ArrayList<>();
                strLst.add(object.optString("message", "查询车厢温度失败"));
                NoDataAdapter nad = new NoDataAdapter(CarriageTemperatureActivity.this, strLst);
                carriageLstView.setAdapter(nad);
                nad.notifyDataSetChanged();
                carriageThAdapter = null;
            }
        } catch (JSONException e) {
            // A malformed reply only raises a toast, and the list keeps whatever it showed before.
            e.printStackTrace();
            Toast.makeText(this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reached from the reload link on the error layout; it performs the same reset as pull-down
     * refresh, but also shows the loading dialog.
     */
    public void toReloadData(View view) {
        currentPage = 1;
        lstViewPosition = 0;
        showLoadingDialog(getString(R.string.loading));
        initData(false);
    }

    public void toSearchCar(View view) {
        initParamPopWin(searchImv);
    }


    /**
     * Kept as a field so that onActivityResult can dismiss the popup after a picker returns.
     */
    CarMonitorFilterPopupWindow popupWindow;

    /**
     * Builds a new popup on each tap. Its summary lines come from the current filter; for example,
     * carIds "3,7,9" split into 3 ids gives "已选3辆车", and the department and group names are shown
     * only when their ids are not "0".
     */
    public void initParamPopWin(View anchor) {

        popupWindow = new CarMonitorFilterPopupWindow(this, new CarMonitorFilterPopupWindow.onItemViewClickListener() {
            @Override
            public void onDoCarFilter() {
                //选择车辆
                Intent treeIntent = new Intent(CarriageTemperatureActivity.this, MutilVehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vehicleStr", "locationSer");
                bundle.putString("vehicleType", "0");
                bundle.putString("carIds", carIds);
                treeIntent.putExtras(bundle);
                startActivityForResult(treeIntent, SEL_MUTIL_CAR);
            }

            @Override
            public void onDoDepartFilter() {
                //选择部门
                Intent intent = new Intent(CarriageTemperatureActivity.this, DepartmentGroupActvity.class);
                startActivityForResult(intent, SEL_DEPARTMENT);
            }

            @Override
            public void onDoCustomFilter() {
                //选择自定义
                Intent intent = new Intent(CarriageTemperatureActivity.this, CustomeGroupActvity.class);
                startActivityForResult(intent, SEL_CUSTOM_GROUP);
            }

            @Override
            public void onDoResetFilter() {
                // Reset clears all three filters and persists the cleared state before reloading.
                carIds = "";
                orgid = "0";
                groupid = "0";
                setCarFilterInfo();
                popupWindow.dismiss();
                searchImv.setImageResource(R.mipmap.ic_top_filter);
                // Checking the "all" tab fires the tab listener, which reloads. If the tab is
                // already checked, no change event fires, so the reload is done here instead; this
                // avoids loading twice.
                if (!allRad.isChecked()) {
                    allRad.setChecked(true);
                } else {
                    currentPage = 1;
                    lstViewPosition = 0;
                    showLoadingDialog(getString(R.string.loading));
                    initData(false);
                }
            }
        });

        String carSelInfo = "";
        String depSelInfo = "";
        String custSelInfo = "";
        if (!StringUtils.isNull(carIds)) {
            String[] carArr = carIds.split(",");
            carSelInfo = "已选" + carArr.length + "辆车";
        }
        if (!"0".equals(orgid)) {
            depSelInfo = orgname;
        }
        if (!"0".equals(groupid)) {
            custSelInfo = groupname;
        }
        popupWindow.setSelInfo(carSelInfo, depSelInfo, custSelInfo);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Request codes matched in onActivityResult; they only need to differ from each other.
     */
    private final int SEL_MUTIL_CAR = 4104;
    private final int SEL_DEPARTMENT = 4105;
    private final int SEL_CUSTOM_GROUP = 4112;

    /**
     * Writes the whole filter to preferences as one bean, for getUspfData to read back. The names
     * are saved even when their ids have been reset to "0".
     */
    private void setCarFilterInfo() {
        UserMsgSharedPreference userMsg = new UserMsgSharedPreference(this);
        CarrigeTempFilterBean carFilterBean = new CarrigeTempFilterBean();
        carFilterBean.setCarFilterIds(carIds);
        carFilterBean.setOrgFilterId(orgid);
        carFilterBean.setOrgFilterName(orgname);
        carFilterBean.setGroupFilterId(groupid);
        carFilterBean.setGroupFilterName(groupname);
        userMsg.setCarrigeTempFilterBean(carFilterBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without RESULT_OK leaves every filter unchanged and does not reload.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == SEL_MUTIL_CAR) {//选择车辆
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    searchImv.setImageResource(R.mipmap.ic_top_filtered);
                    // Selecting vehicles clears the department and group filters; each branch
                    // below likewise keeps only its own filter.
                    carIds = data.getStringExtra("carIds");
                    groupid = "0";
                    orgid = "0";
                    setCarFilterInfo();
                } else if (requestCode == SEL_DEPARTMENT) {//选择部门
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    searchImv.setImageResource(R.mipmap.ic_top_filtered);
                    carIds = "";
                    orgid = data.getStringExtra("orgid");
                    orgname = data.getStringExtra("orgname");
                    groupid = "0";
                    setCarFilterInfo();
                } else if (requestCode == SEL_CUSTOM_GROUP) {//自定义分组
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    searchImv.setImageResource(R.mipmap.ic_top_filtered);
                    carIds = "";
                    orgid = "0";
                    groupid = data.getStringExtra("groupid");
                    groupname = data.getStringExtra("groupname");
                    setCarFilterInfo();
                }

                // The same reload rule as in reset applies here. It also runs when RESULT_OK
                // arrives with an unmatched request code.
                if (!allRad.isChecked()) {
                    allRad.setChecked(true);
                } else {
                    currentPage = 1;
                    lstViewPosition = 0;
                    showLoadingDialog(getString(R.string.loading));
                    initData(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 移除数据加载完成尾布局
     */
    public void removeFoot() {
        // No footer view is managed here. Only pull-up is disabled, by switching the mode, and
        // initData switches it back to BOTH.
        carriageLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }


    /**
     * description:添加加载的尾布局
     */
    public void addFoot() {

    }


    public void toAlarmSetting(View view) {
        // Opens the over-temperature settings screen; the icon is made visible only for users with
        // the privilege checked in initViews.
        OverTemperatureSettingActivity.start(this);
    }

    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * Pull-down reload keeps the current tab and filter, and it shows no loading dialog.
     */
    public void onRefresh() {
        currentPage = 1;
        lstViewPosition = 0;
        initData(false);
    }

    /**
     * Example: with 20 rows held and pageSize 10, the next page is 20/10+1 = 3. When there is no
     * adapter or every row is loaded, nothing is requested.
     */
    public void dividePage() {
        if (carriageThAdapter != null && carriageThAdapter.getCount() < recordCount) {
            currentPage = carriageThAdapter.getCount() / pageSize + 1;
            initData(true);
        }

    }

    /**
     * 转换地址描述
     */
    public void convertLatLon2AddressByOne(final CarriageTemBean ctBean) {
        // The row to update is found by comparing the returned coordinates with each row's
        // coordinates rounded to 6 decimals, not by index. So the address goes to every row at
        // that spot, and it still applies if the list was rebuilt meanwhile. Example: 31.2345674
        // and 31.2345671 both round to 31.234567.
        if (ctBean != null) {
            CommonUtils.getAddressByLanLng(new LatLng(ctBean.getLat(), ctBean.getLon()), new AddressByLanLngInterfaces() {
                @Override
                public void AddressByLanLngResult(String result, LatLng sourceLatLng) {
                    try {
                        double sourceLat = formatDouble_6(sourceLatLng.latitude);
                        double sourceLon = formatDouble_6(sourceLatLng.longitude);
                        if (carriageThAdapter != null) {
                            int size = carriageThAdapter.getCtbLst().size();
                            for (int i = 0; i < size; i++) {
                                CarriageTemBean temBean = carriageThAdapter.getCtbLst().get(i);
                                // Exact != is workable here only because both sides pass through
                                // the same rounding.
                                if (formatDouble_6(temBean.getLat()) != sourceLat
                                        || formatDouble_6(temBean.getLon()) != sourceLon) {
                                    continue;
                                }
                                String address = result;
                                if (!StringUtils.isNull(temBean.getAreaName())) {
                                    address = "【" + temBean.getAreaName() + "】" + result;
                                }
                                // The cache key is the vehicle id, and the cached value includes
                                // the area prefix that dealCarriageDataRet expects.
                                addressMap.put(temBean.getVehicleId(), address);
                                carriageThAdapter.updateItemAddress(i, address);
                                carriageThAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 四舍五入，保留小数点后6位
     */
    private double formatDouble_6(double v) {
        // new BigDecimal(double) takes the exact binary value and then rounds half-up to 6 places;
        // for example, 39.12345678 becomes 39.123457.
        return new BigDecimal(v).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
