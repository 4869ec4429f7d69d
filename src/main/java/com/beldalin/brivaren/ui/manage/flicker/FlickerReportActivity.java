/*
 * Runs a screen for flash-event records with two tabs: a paged grid of picture and video items,
 * and a statistics panel with totals, per-event-type counts and a vehicle ranking. The filters are
 * the start and end times in stime and etime, plus comma-joined vehicle, event-type and channel
 * ids held in text views. Every request reads these filters to build the same JSON body.
 * refreshData resets paging and then picks the requests for the checked tab. Grid paging pairs
 * pageindex with a pageTime cursor returned by the server. The loaded items sit in the static
 * vbLst, which the detail screen reads, and a String posted on EventBus can ask for the next page.
 */
package com.beldalin.brivaren.ui.manage.flicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EventTypeSelectBean;
import com.beldalin.brivaren.data.model.FlickerCarsItemBean;
import com.beldalin.brivaren.data.model.FlickerEventTypeBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.VideoBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EventTypeSelectAdapter;
import com.beldalin.brivaren.ui.adapter.FickerAdapter;
import com.beldalin.brivaren.ui.adapter.FlickerCarsItemAdapter;
import com.beldalin.brivaren.ui.adapter.FlickerEventTotalAdapter;
import com.beldalin.brivaren.ui.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.GridMutilSelPopupWindow;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshBase;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 闪灯管理
 */
public class FlickerReportActivity extends BaseActivity {

    /**
     * Log tag for the request bodies and raw results written in initData and
     * initFlickerEventTotalData.
     */
    private static final String TAG = "FlickerReportActivity";

    /**
     * Request code for the vehicle picker started in toSelRegname; onActivityResult only handles
     * results that carry this code.
     */
    private final static int SEL_REGNAME = 1;
    /**
     * The click attribute names the public handler method below that receives the tapped View; the
     * same pattern wires every clickable field here.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * Switches between the monitor tab (grid) and the statistics tab (scroll panel); its listener
     * is set in initViews.
     */
    @ViewInject(id = R.id.rgp_flicker)
    private RadioGroup flickerTypeRgp;
    @ViewInject(id = R.id.rad_monitor)
    private RadioButton fMonitorRad;
    @ViewInject(id = R.id.rad_statistics)
    private RadioButton fStatisticsRad;
    /**
     * Shows the label of the chosen date preset; tapping it opens the preset popup.
     */
    @ViewInject(click = "toSelDate", id = R.id.tv_date)
    private TextView dateTv;
    /**
     * Shows the chosen vehicle name, cut to four characters plus "..."; the ids themselves are
     * kept in carIdTv.
     */
    @ViewInject(click = "toSelRegname", id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(click = "toSelStartTime", id = R.id.tv_stime)
    private TextView stimeTv;
    @ViewInject(click = "toSelEndTime", id = R.id.tv_etime)
    private TextView etimeTv;
    @ViewInject(click = "toQueryData", id = R.id.btn_query)
    private Button queryBtn;
    /**
     * Shown instead of the grid and panel when the first grid page or the event-type statistics
     * come back empty.
     */
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    /**
     * Receives allCount from the totals request and is made visible once a grid page succeeds.
     */
    @ViewInject(id = R.id.tv_lable)
    private TextView lableTv;
    /**
     * Tapping this banner hides it and refreshes; closeImv only hides it.
     */
    @ViewInject(click = "getFlickerData", id = R.id.lay_new_cnt)
    private LinearLayout newCntLay;
    @ViewInject(id = R.id.tv_new_cnt)
    private TextView newCntTv;
    @ViewInject(click = "closeNewCntLay", id = R.id.imv_close)
    private ImageView closeImv;
    // 自定义日期
    @ViewInject(id = R.id.lay_custom_date)
    private LinearLayout dateSelLay;
    /**
     * Statistics panel, visible only on the statistics tab and only while nodataLay is hidden.
     */
    @ViewInject(id = R.id.scroll_panel)
    private ScrollView panelScrollView;
    /**
     * Pull-down refreshes and pull-up loads the next page; initViews sets the listeners.
     */
    @ViewInject(id = R.id.grd_flicker)
    private PullToRefreshGridView flickerGrdView;
    /**
     * Lists the vehicle ranking built in initFlickerStatisticsData.
     */
    @ViewInject(id = R.id.lst_flicker_cars)
    private MyListView flickerCarsLstView;
    @ViewInject(id = R.id.lay_flicker_statistics)
    private LinearLayout flickerStatisticsLay;
    @ViewInject(id = R.id.lst_safe_event_cnt)
    private MyListView eventTotalLstView;
    /**
     * picCntTv and videoCntTv take pictureCount and videoCount from the totals request as raw
     * strings.
     */
    @ViewInject(id = R.id.tv_pic_cnt)
    private TextView picCntTv;
    @ViewInject(id = R.id.tv_video_cnt)
    private TextView videoCntTv;
    /**
     * Shows "N个类型" or the default prompt; the ids behind it are in eventTypeIdsTv.
     */
    @ViewInject(click = "toSelEventType", id = R.id.tv_event_type)
    private TextView eventTypeTv;
    /**
     * Holds the comma-joined selected event-type ids; the three request builders split it into the
     * eventType array.
     */
    @ViewInject(id = R.id.tv_event_type_ids)
    private TextView eventTypeIdsTv;
    /**
     * Shows the channel selection label; the ids behind it are in selRouteIdsTv.
     */
    @ViewInject(click = "toSelRoute", id = R.id.tv_route)
    private TextView selRouteTv;
    /**
     * Holds the comma-joined channel numbers (1 to 9) that the requests send as channelList.
     */
    @ViewInject(id = R.id.tv_route_ids)
    private TextView selRouteIdsTv;
    /**
     * Holds the comma-joined vehicle ids from the picker result; it is sent as vehicleIds and is
     * empty until a vehicle is chosen.
     */
    @ViewInject(id = R.id.tv_carid)
    private TextView carIdTv;
    /**
     * Message compared in toLoadMoreData; posting this exact String on the default EventBus asks
     * for the next grid page.
     */
    public static final String TO_LOAD_MORE_DATA = "com.flicker.load.more.data";

    /**
     * Date presets built in initDateSelAttr; their ids drive the branches in initParamPopWin.
     */
    private List<ModelBean> dateSelLst;
    private InsuranceSelAdapter dateSelAdapter;
    private ListViewPopupWindow dateSelPopWin;
    /**
     * hasTime and hasTimeStr are passed to DatePickerDialog.show so the picker includes a time
     * part and uses this title.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    /**
     * 1-based page number. A value of 1 makes dealRetData replace the grid; higher values append
     * to it.
     */
    private int pageindex = 1;
    /**
     * Page size sent as pageSize in every request body.
     */
    private int pagesize = 30;
    /**
     * webgisUserId and localVersionCode are read from user preferences in onCreate.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Total from allCount, set by the totals request and passed to the detail screen with each
     * tapped item.
     */
    private int recordCount;
    /**
     * The defaults cover today from 00:00:00 to 23:59:59. The code expects 19-character strings
     * such as "yyyy-MM-dd HH:mm:ss", as formatTimeStr and showDialog rely on that length.
     */
    private String stime = TimeUtils.getCurrentDate2() + " 00:00:00";
    private String etime = TimeUtils.getCurrentDate2() + " 23:59:59";
    /**
     * Paging cursor. It starts at etime, refreshData and the tab switch reset it, and dealRetData
     * replaces it with the server's pageTime after each grid page.
     */
    private String pageTime = etime;
    /**
     * Set from the server's isLastPage flag; pull-up stops asking for pages while it is true.
     */
    boolean isLastPage = false;
    /**
     * Set by every grid load. The statistics tab uses it to reload its data once after the grid
     * has changed under other filters.
     */
    boolean hasDataRefresh = false;
    /**
     * Non-null only after a non-empty first page; load-more paths require it because later pages
     * are appended through it.
     */
    private FickerAdapter fickerAdapter;
    // 路数选择弹框
    private PopupWindow routePopWin = null;
    private FlickerCarsItemAdapter carsItemAdapter;
    private FlickerEventTotalAdapter eventTotalAdapter;
    /**
     * A new picker is created on each showDialog call. calendar carries the last confirmed value
     * into the next opening when the stored time cannot be parsed.
     */
    private DatePickerDialog dDialog;
    private Calendar calendar;
    // 存储的有闪灯数据的视频列表，前面界面点击进入详情后切换数据
    public static List<VideoBean> vbLst;
    /**
     * Daemon Timer created in onCreate and cancelled in onDestroy.
     */
    Timer timer = null;
    private EventTypeSelectAdapter evtSelAdapter;
    /**
     * Two-level event-type tree from the server; it stays null until dealEventTypeRet parses a
     * non-empty result.
     */
    private List<EventTypeSelectBean> evtSelLst;
    private UserMsgSharedPreference userMsg;
    /**
     * Width budget passed with the largest count to FlickerEventTotalAdapter; onCreate computes
     * it.
     */
    private int maxWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flicker);
        // Presets must exist before the date popup can be built, and the views are set up only
        // after setContentView has inflated the layout.
        initDateSelAttr();
        initViews();
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        int widthPixels = BrivarenUtils.getWidthPixels(this);
        // Two thirds of the screen width minus 160 px; for example, a 1080 px wide screen gives
        // 720 - 160 = 560.
        maxWidth = widthPixels * 2 / 3 - 160;
        dateTv.setText("今天");
        // One loading dialog covers the requests started below: event types, totals and the first
        // grid page. The grid callbacks close it.
        showLoadingDialog(getString(R.string.loading));
        initEventTypeData();
        initFlickerEventTotalData();
        initData();
        if (timer == null) timer = new Timer(true);

        // Registers this activity so a String posted on the default bus reaches toLoadMoreData;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this, "toLoadMoreData");
    }

    // 格式化界面显示的时间字符串，不需要显示到秒
    private String formatTimeStr(String ttstr) {
        // For "yyyy-MM-dd HH:mm:ss", characters 5 to 15 give "MM-dd HH:mm", which drops the year
        // and the seconds. Strings shorter than 16 characters come back unchanged.
        if (ttstr.length() >= 16) {
            ttstr = ttstr.substring(5, 16);
        }
        return ttstr;
    }

    public void toLoadMoreData(String msg) {
        // Only the known message counts, and only after a first page has built the adapter. Unlike
        // pull-up, it does not check isLastPage.
        if (TO_LOAD_MORE_DATA.equals(msg)) {
            if (fickerAdapter != null) {
                pageindex++;
                initData();
            }
        }
    }

    public void initViews() {
        titleTv.requestFocus();
        // Shows the default range without year and seconds; stime and etime keep the full values.
        stimeTv.setText(formatTimeStr(stime));
        etimeTv.setText(formatTimeStr(etime));
        // BOTH enables pull-down refresh and pull-up load-more. dealRetData narrows it to
        // pull-down only on the last page, and initData restores it.
        flickerGrdView.setMode(PullToRefreshBase.Mode.BOTH);
        flickerGrdView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                //下拉刷新
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                //上拉加载更多
                if (fickerAdapter != null) {
                    // pageindex is raised before the request, so dealRetData sees a value above 1
                    // and appends.
                    if (!isLastPage) {
                        pageindex++;
                        initData();
                    }
                }
            }
        });
        flickerGrdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is looked up in the static list by its grid position. That item,
                // its position and recordCount go to the detail screen.
                if (vbLst != null) {
                    // 埋点
                    G7BuryPointUtils.G7EventClick(11);
                    VideoBean vb = vbLst.get(position);
                    Intent intent = new Intent(FlickerReportActivity.this, ImageVideoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("recordCount", recordCount);
                    intent.putExtra("videoBean", vb);
                    intent.putExtra("regname", vb.getRegname());
                    startActivity(intent);
                }
            }
        });

        eventTotalLstView.requestFocus();
        // 切换 监控&&统计报表
        flickerTypeRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The grid is shown again only if the no-data layout is hidden, so an empty result
                // stays visible after switching tabs.
                switch (checkedId) {
                    case R.id.rad_monitor:
                        panelScrollView.setVisibility(View.GONE);
                        // The grid becomes visible only when data exists; the panel is hidden
                        // unconditionally.
                        if (nodataLay.getVisibility() != View.VISIBLE) {
                            flickerGrdView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rad_statistics:
                        if (nodataLay.getVisibility() != View.VISIBLE) {
                            panelScrollView.setVisibility(View.VISIBLE);
                        }
                        flickerGrdView.setVisibility(View.GONE);
                        // The grid's paging state is saved, both statistics requests are sent for
                        // page 1 from the top cursor, and then the state is restored. Both methods
                        // build their JSON bodies before returning, so restoring afterwards does
                        // not change what was sent, and the grid's next pull-up continues where it
                        // stopped.
                        if (hasDataRefresh) {
                            hasDataRefresh = false;
                            showLoadingDialog(getString(R.string.loading));
                            int gridPageIndex = pageindex;
                            String gridPageTime = pageTime;
                            pageindex = 1;
                            pageTime = etime;
                            initFlickerEventTotalData();
                            initFlickerStatisticsData();
                            pageindex = gridPageIndex;
                            pageTime = gridPageTime;
                        }
                        // 埋点：报表统计
                        G7BuryPointUtils.G7EventClick(10);
                        break;
                }
            }
        });
    }

    private void refreshData() {
        // A refresh always starts from page 1 and the end of the range.
        pageindex = 1;
        pageTime = etime;
        // Both tabs reload the totals. The monitor tab reloads the grid, and the statistics tab
        // reloads the ranking and the per-type counts.
        if (fMonitorRad.isChecked()) {
            initFlickerEventTotalData();
            initData();
        } else {
            initFlickerEventTotalData();
            initFlickerStatisticsData();
        }
    }

    private void initDateSelAttr() {
        // Ids are matched in initParamPopWin: "1" today, "2" yesterday, "3" last 3 days, "7" last
        // 7 days and "4" custom. The custom preset uses id "4", not a day count.
        dateSelLst = new ArrayList<>();
        ModelBean m1 = new ModelBean();
        m1.setId("1");
        m1.setName("今天");
        // Today starts checked to match the "今天" label and the default stime and etime.
        m1.setChecked(true);
        dateSelLst.add(m1);
        ModelBean m2 = new ModelBean();
        m2.setId("2");
        m2.setName("昨天");
        dateSelLst.add(m2);
        ModelBean m3 = new ModelBean();
        m3.setId("3");
        m3.setName("近3天");
        dateSelLst.add(m3);
        ModelBean m4 = new ModelBean();
        m4.setId("7");
        m4.setName("近7天");
        dateSelLst.add(m4);
        ModelBean m5 = new ModelBean();
        m5.setId("4");
        m5.setName("自定义");
        dateSelLst.add(m5);
    }

    public void getFlickerData(View view) {
        // The banner is hidden first so it does not stay up during the reload.
        newCntLay.setVisibility(View.GONE);
        showLoadingDialog(getString(R.string.loading));
        refreshData();
    }

    public void closeNewCntLay(View view) {
        newCntLay.setVisibility(View.GONE);
    }

    public void toSelEventType(View view) {
        // The popup opens only once the event-type tree has loaded; before that a toast is shown.
        if (evtSelLst != null && evtSelLst.size() > 0) {
            initEventTypePopWin(eventTypeTv);
        } else {
            ToastUtils.show(this, "未获取到事件类型数据");
        }
    }

    public void toSelRoute(View view) {
        initRoutePopWin();//显示popuwindow 选择路数
    }

    private void initRoutePopWin() {
        // The current comma-joined channel ids are read back so the popup shows them as checked.
        String routes = selRouteIdsTv.getText().toString();
        List<ModelBean> routeCheckBoxes = new ArrayList<ModelBean>();
        // Channels are fixed at 1 to 9, and each id is its number as text with "路" appended for
        // the label.
        for (int i = 0; i < 9; i++) {
            int k = i + 1;
            ModelBean gcb1 = new ModelBean();
            String kstr = String.valueOf(k);
            gcb1.setId(kstr);
            gcb1.setName(kstr + "路");
            gcb1.setChecked(false);
            // Example: routes "2,5" checks the boxes for ids "2" and "5" only. An empty string
            // leaves all boxes unchecked.
            if (!StringUtils.isNull(routes)) {
                String[] rStrs = routes.split(",");
                for (int j = 0; j < rStrs.length; j++) {
                    if (kstr.equals(rStrs[j])) {
                        gcb1.setChecked(true);
                        break;
                    }
                }
            }
            routeCheckBoxes.add(gcb1);
        }
        if (routeCheckBoxes.size() == 0) {
            ToastUtils.show(this, "通道路数为空");
        } else {
            routePopWin = new GridMutilSelPopupWindow(this, routeCheckBoxes, new GridMutilSelPopupWindow.OnclickCallBack() {

                @Override
                public void clickSure(List<ModelBean> gcbLst) {
                    // The callback gets only the checked items. Ids 2 and 5 build "2,5,", which is
                    // trimmed to "2,5" with the label "已选2路". A single item shows its own name,
                    // such as "3路". No items clear both views, so requests send an empty
                    // channelList.
                    if (gcbLst.size() > 0) {
                        if (gcbLst.size() > 1) {
                            String routeTmp = "";
                            for (int j = 0; j < gcbLst.size(); j++) {
                                routeTmp = routeTmp + gcbLst.get(j).getId() + ",";
                            }
                            String rtmp = routeTmp;
                            if (routeTmp.length() > 0) {
                                rtmp = routeTmp.substring(0, routeTmp.length() - 1);
                            }
                            selRouteTv.setText("已选" + gcbLst.size() + "路");
                            selRouteIdsTv.setText(rtmp);
                        } else {
                            selRouteTv.setText(gcbLst.get(0).getName());
                            selRouteIdsTv.setText(gcbLst.get(0).getId());
                        }
                    } else {
                        selRouteTv.setText("");
                        selRouteIdsTv.setText("");
                    }
                    // Confirming the popup always reloads with the new channel filter.
                    showLoadingDialog(getString(R.string.loading));
                    refreshData();
                }

            });
            routePopWin.showAsDropDown(selRouteTv);
        }
    }

    public void toSelDate(View view) {
        initParamPopWin(dateTv);
    }

    public void toSelRegname(View view) {
        // The picker gets an empty preset string and type "4"; its result arrives in
        // onActivityResult under SEL_REGNAME.
        Intent intent = new Intent(this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        bundle.putString("vehicleType", "4");
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_REGNAME);
    }

    public void toQueryData(View view) {
        String regname = carIdTv.getText().toString();
        // 开始日期大于结束日期
        if (TimeUtils.compareDateTime(stime, etime)) {
            Toast.makeText(this, "开始时间必须小于结束时间", Toast.LENGTH_LONG).show();
            return;
        }
        // The test is strictly greater than 7, so a span that daysBetween reports as exactly 7
        // still passes.
        double diffDays = TimeUtils.daysBetween(stime, etime);
        if (diffDays > 7) {
            Toast.makeText(this, "查询时间间隔不能超过七天", Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog(getString(R.string.loading));
        refreshData();
    }

    //获取车辆闪灯排行和事件各类型总数
    public void initFlickerStatisticsData() {
        try {
            // The body matches the one in initFlickerEventTotalData and initData: range, pageTime
            // cursor, vehicle, event-type and channel id arrays split on commas, and the page
            // object. Empty text views give empty arrays.
            JSONObject param = new JSONObject();
            param.put("startTime", stime);
            param.put("endTime", etime);
            param.put("pageTime", pageTime);
            JSONArray vehicleIds = new JSONArray();
            if (!StringUtils.isNull(carIdTv.getText().toString())) {
                String[] vehicleArray = carIdTv.getText().toString().split(",");
                for (String regname : vehicleArray) {
                    vehicleIds.put(regname);
                }
            }
            param.put("vehicleIds", vehicleIds);
            JSONArray eventTypes = new JSONArray();
            if (!StringUtils.isNull(eventTypeIdsTv.getText().toString())) {
                String[] types = eventTypeIdsTv.getText().toString().split(",");
                for (String type : types) {
                    eventTypes.put(type);
                }
            }
            param.put("eventType", eventTypes);
            JSONArray channelList = new JSONArray();
            if (!StringUtils.isNull(selRouteIdsTv.getText().toString())) {
                String[] cStrs = selRouteIdsTv.getText().toString().split(",");
                for (String cid : cStrs) {
                    channelList.put(cid);
                }
            }
            param.put("channelList", channelList);
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageindex);
            pageParamNewVO.put("pageSize", pagesize);
            param.put("pageParamNewVO", pageParamNewVO);
            // The body is wrapped into signed request parameters and posted to the ranking
            // endpoint.
            org.xutils.http.RequestParams signParams = HttpUtils.getSSLxUtils3JsonParam(FlickerReportActivity.this, YunUrlHelper.getFlashRanking(), param);
            x.http().post(signParams, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Only this first request closes the loading dialog, whatever its outcome.
                        stopDialog();
                        JSONObject jObj = new JSONObject(result);
                        // A code of 1 means success; other codes leave the previous ranking in
                        // place.
                        if (jObj.optInt("code") == 1) {
                            List<FlickerCarsItemBean> flickerCars = new ArrayList<>();
                            JSONArray res = jObj.getJSONArray("result");
                            for (int i = 0; i < res.length(); i++) {
                                JSONObject os = res.optJSONObject(i);
                                // Plate, time spent and flash count are kept as the strings the
                                // server sent.
                                FlickerCarsItemBean fcb = new FlickerCarsItemBean(
                                        os.optString("vehicleNo"), os.optString("spendTime"),
                                        os.optString("flashCount"));
                                flickerCars.add(fcb);
                            }
                            //显示闪灯最多车辆排行
                            flickerCarsLstView.setAdapter(new FlickerCarsItemAdapter(FlickerReportActivity.this, flickerCars));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
            // The same body object goes to the per-event-type endpoint. Both requests run at the
            // same time, and their callbacks may arrive in either order.
            org.xutils.http.RequestParams flashStateParam = HttpUtils.getSSLxUtils3JsonParam(FlickerReportActivity.this, YunUrlHelper.getFlashStatForEvent(), param);
            x.http().post(flashStateParam, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jObj = new JSONObject(result);
                        if (jObj.optInt("code") == 1) {
                            JSONArray res = jObj.getJSONArray("result");
                            // Types with zero or missing eventCount are skipped. Colours follow
                            // the position in the server array (i + 1), not the position in the
                            // filtered list. Example: counts [3, 0, 8] keep two beans coloured for
                            // indexes 1 and 3, with maxFlicker 8.
                            if (res.length() > 0) {
                                List<FlickerEventTypeBean> etbLst = new ArrayList<>();
                                int maxFlicker = 0;
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject os = res.getJSONObject(i);
                                    int eventCnt = os.optInt("eventCount");
                                    if (eventCnt > 0) {
                                        FlickerEventTypeBean fb = new FlickerEventTypeBean();
                                        fb.setEventCnt(eventCnt);
                                        fb.setEventTypeName(os.optString("eventTypeName"));
                                        int bgColor = getBgColor(i + 1);
                                        fb.setEventColor(bgColor);
                                        etbLst.add(fb);
                                        if (eventCnt > maxFlicker) {
                                            maxFlicker = eventCnt;
                                        }
                                    }
                                }
                                // 显示各事件类型统计
                                eventTotalAdapter = new FlickerEventTotalAdapter(FlickerReportActivity.this, etbLst, maxFlicker, maxWidth);
                                eventTotalLstView.setAdapter(eventTotalAdapter);
                                // Data arrived, so the no-data layout is swapped for the panel.
                                nodataLay.setVisibility(View.GONE);
                                panelScrollView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty array is treated as no data: a toast is shown and the
                                // no-data layout replaces the panel.
                                Toast.makeText(FlickerReportActivity.this, "无事件统计数据", Toast.LENGTH_LONG).show();
                                // 暂无数据 图片
                                nodataLay.setVisibility(View.VISIBLE);
                                panelScrollView.setVisibility(View.GONE);
                            }
                        } else {
                            // Shows the server message, or a fixed fallback text when the response
                            // has no message.
                            Toast.makeText(FlickerReportActivity.this, jObj.optString("message", "获取事件统计错误"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network errors, cancellation and completion change nothing here; the dialog is
                // closed by the ranking request.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 闪灯事件总数统计
     */
    public void initFlickerEventTotalData() {
        try {
            // The body is the same as in initFlickerStatisticsData and is logged before sending.
            JSONObject param = new JSONObject();
            param.put("startTime", stime);
            param.put("endTime", etime);
            param.put("pageTime", pageTime);
            JSONArray vehicleIds = new JSONArray();
            if (!StringUtils.isNull(carIdTv.getText().toString())) {
                String[] vehicleArray = carIdTv.getText().toString().split(",");
                for (String regname : vehicleArray) {
                    vehicleIds.put(regname);
                }
            }
            param.put("vehicleIds", vehicleIds);
            JSONArray eventTypes = new JSONArray();
            if (!StringUtils.isNull(eventTypeIdsTv.getText().toString())) {
                String[] types = eventTypeIdsTv.getText().toString().split(",");
                for (String type : types) {
                    eventTypes.put(type);
                }
            }
            param.put("eventType", eventTypes);
            JSONArray channelList = new JSONArray();
            if (!StringUtils.isNull(selRouteIdsTv.getText().toString())) {
                String[] cStrs = selRouteIdsTv.getText().toString().split(",");
                for (String cid : cStrs) {
                    channelList.put(cid);
                }
            }
            param.put("channelList", channelList);
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageindex);
            pageParamNewVO.put("pageSize", pagesize);
            param.put("pageParamNewVO", pageParamNewVO);
            E6Log.d(TAG, "params:" + param.toString());
            // Posted to the totals endpoint; the callbacks only touch the counter views and
            // recordCount.
            org.xutils.http.RequestParams signParams = HttpUtils.getSSLxUtils3JsonParam(FlickerReportActivity.this, YunUrlHelper.getFlashStat(), param);
            x.http().post(signParams, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "result:" + result);
                    try {
                        JSONObject jObj = new JSONObject(result);
                        if (jObj.optInt("code") == 1) {
                            JSONObject res = jObj.getJSONObject("result");
                            // recordCount is kept for the grid's item clicks, which pass it to the
                            // detail screen.
                            recordCount = res.optInt("allCount");
                            lableTv.setText(String.valueOf(recordCount));
                            // Picture and video counts are shown as strings, so missing keys show
                            // as empty text.
                            picCntTv.setText(res.optString("pictureCount"));
                            videoCntTv.setText(res.optString("videoCount"));
                        } else {
                            Toast.makeText(FlickerReportActivity.this, jObj.optString("message", "获取事件总数错误"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Failures leave the previous totals on screen.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取事件类型数据颜色 5种颜色轮询展示
    private int getBgColor(int index) {
        // Callers pass i + 1, so the first entry gets label_manage. A negative index gives a
        // negative remainder, matches no case and keeps this default.
        int colorId = R.color.label_manage;
        // index % 5 cycles through five colours. A remainder of 0 (index 5, 10, ...) takes
        // label_company_partner.
        switch (index % 5) {
            case 1:
                colorId = R.color.label_manage;
                break;
            case 2:
                colorId = R.color.label_business;
                break;
            case 3:
                colorId = R.color.label_clerk;
                break;
            case 4:
                colorId = R.color.label_other;
                break;
            case 0:
                colorId = R.color.label_company_partner;
                break;
        }
        return colorId;
    }

    public void initEventTypeData() {
        try {
            // A GET request with no parameters that uses the unsigned parameter helper, unlike the
            // three POST requests.
            org.xutils.http.RequestParams eventParams = HttpUtils.getxUtils3Param(this, YunUrlHelper.getTrackPictureType(), null);
            x.http().get(eventParams, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The raw result goes to dealEventTypeRet. Errors leave evtSelLst null, so
                    // toSelEventType keeps showing its toast.
                    dealEventTypeRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealEventTypeRet(String result) {
        try {
            // The expected shape is a top-level array of groups, each with a label and a
            // "children" array of {id, label} types.
            JSONObject eObj = new JSONObject(result);
            if (eObj.optInt("code") == 1) {
                JSONArray eArr = eObj.getJSONArray("result");
                if (eArr.length() > 0) {
                    // The list is replaced only when the result is non-empty, so an empty or
                    // failed reply keeps the last tree.
                    evtSelLst = new ArrayList<>();
                    for (int i = 0; i < eArr.length(); i++) {
                        JSONObject oe = eArr.getJSONObject(i);
                        EventTypeSelectBean ets = new EventTypeSelectBean();
                        ets.setTypeName(oe.optString("label"));
                        // A group without "children" throws here. The catch below then ends
                        // parsing, and evtSelLst keeps only the groups added before it.
                        JSONArray chArr = oe.getJSONArray("children");
                        // Groups with an empty children array are added without calling setEvtLst.
                        if (chArr.length() > 0) {
                            List<FlickerEventTypeBean> evtLst = new ArrayList<>();
                            for (int j = 0; j < chArr.length(); j++) {
                                JSONObject ce = chArr.getJSONObject(j);
                                FlickerEventTypeBean fe = new FlickerEventTypeBean();
                                // Every type starts unchecked; selections live on these beans
                                // afterwards.
                                fe.setChecked(false);
                                fe.setEventTypeId(ce.optString("id"));
                                fe.setEventTypeName(ce.optString("label"));
                                evtLst.add(fe);
                            }
                            ets.setEvtLst(evtLst);
                        }
                        evtSelLst.add(ets);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*初始化闪灯图片视频列表数据*/
    public void initData() {
        try {
            // Marks the statistics tab for one reload the next time it is selected.
            hasDataRefresh = true;
            // Pull-up is restored because the previous last page may have limited the grid to
            // pull-down only.
            flickerGrdView.setMode(PullToRefreshBase.Mode.BOTH);
            JSONObject param = new JSONObject();
            param.put("startTime", stime);
            param.put("endTime", etime);
            param.put("pageTime", pageTime);
            JSONArray vehicleIds = new JSONArray();
            if (!StringUtils.isNull(carIdTv.getText().toString())) {
                String[] vehicleArray = carIdTv.getText().toString().split(",");
                for (String regname : vehicleArray) {
                    vehicleIds.put(regname);
                }
            }
            param.put("vehicleIds", vehicleIds);
            JSONArray eventTypes = new JSONArray();
            if (!StringUtils.isNull(eventTypeIdsTv.getText().toString())) {
                String[] types = eventTypeIdsTv.getText().toString().split(",");
                for (String type : types) {
                    eventTypes.put(type);
                }
            }
            param.put("eventType", eventTypes);
            JSONArray channelList = new JSONArray();
            if (!StringUtils.isNull(selRouteIdsTv.getText().toString())) {
                String[] cStrs = selRouteIdsTv.getText().toString().split(",");
                for (String cid : cStrs) {
                    channelList.put(cid);
                }
            }
            param.put("channelList", channelList);
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageindex);
            pageParamNewVO.put("pageSize", pagesize);
            param.put("pageParamNewVO", pageParamNewVO);
            E6Log.d(TAG, "params:" + param.toString());
            // Posted to the paged picture and video endpoint, using the current pageindex and
            // pageTime cursor.
            org.xutils.http.RequestParams signParams = HttpUtils.getSSLxUtils3JsonParam(FlickerReportActivity.this, YunUrlHelper.getFlashPicturePage(), param);
            x.http().post(signParams, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "result:" + result);
                    // The dialog is closed and the pull animation ended before the result is
                    // parsed, so both end even if parsing fails.
                    stopDialog();
                    flickerGrdView.onRefreshComplete();
                    dealRetData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    flickerGrdView.onRefreshComplete();
                    // The error path adds a toast; onFinished then repeats the cleanup.
                    Toast.makeText(FlickerReportActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    flickerGrdView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    flickerGrdView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dealRetData(String result) {
        try {
            Log.i("msg", result);
            JSONObject jObj = new JSONObject(result);
            if (jObj.optInt("code") == 1) {
                // The count label is shown once a grid page succeeds; its number comes from the
                // totals request.
                lableTv.setVisibility(View.VISIBLE);
                JSONObject dataObj = jObj.getJSONObject("result");
                // 翻页数据关键
                pageTime = dataObj.optString("pageTime");
                // A value of 1 marks the last page; any other or missing value keeps paging open.
                isLastPage = (dataObj.optInt("isLastPage") == 1);
                JSONArray dataArr = dataObj.getJSONArray("data");
                // Page 1 rebuilds the static list and a new adapter, so items from earlier pages
                // are dropped.
                if (pageindex == 1) {
                    if (dataArr.length() > 0) {
                        nodataLay.setVisibility(View.GONE);
                        // Only the checked tab's area is made visible, because each tab shows only
                        // its own view.
                        if (fMonitorRad.isChecked()) {
                            flickerGrdView.setVisibility(View.VISIBLE);
                        }
                        if (fStatisticsRad.isChecked()) {
                            panelScrollView.setVisibility(View.VISIBLE);
                        }
                        Log.i("msg", "before time" + TimeUtils.getCurrentTimeMillis());
                        vbLst = new ArrayList<>();
                        for (int i = 0; i < dataArr.length(); i++) {
                            VideoBean vb = new VideoBean();
                            JSONObject oldata = dataArr.getJSONObject(i);
                            vb.setTime(oldata.optString("gpsTimeView"));
                            // Type "0" is a picture and uses url for its thumbnail. Type "1" is a
                            // video, uses curl for its thumbnail and keeps url as the video
                            // address. Other types get no thumbnail.
                            if ("0".equals(oldata.optString("type"))) {//图片
                                vb.setPicUrl(oldata.optString("url"));
                            } else if ("1".equals(oldata.optString("type"))) {//视频
                                vb.setPicUrl(oldata.optString("curl"));
                            }
                            vb.setUrlType(oldata.optString("type"));
                            vb.setVideoUrl(oldata.optString("url"));
                            vb.setType(oldata.optString("eventTypeName"));
                            vb.setImgUrls(null);
                            vb.setSpeed(oldata.optString("speed"));
                            vb.setRoute(oldata.optString("routeView"));
                            vb.setAddress(oldata.optString("placeName"));
                            // optDouble returns NaN when lat or lon is missing or not numeric.
                            vb.setLat(oldata.optDouble("lat"));
                            vb.setLon(oldata.optDouble("lon"));
                            vb.setRegname(oldata.optString("vehicleNo"));
                            vbLst.add(vb);
                        }
                        // A new adapter over vbLst backs the grid, and later pages are appended
                        // through it.
                        fickerAdapter = new FickerAdapter(this, vbLst);
                        flickerGrdView.setAdapter(fickerAdapter);
                        Log.i("msg", "after time" + TimeUtils.getCurrentTimeMillis());
                    } else {
                        // An empty first page hides both the grid and the panel behind the no-data
                        // layout.
                        nodataLay.setVisibility(View.VISIBLE);
                        flickerGrdView.setVisibility(View.GONE);
                        panelScrollView.setVisibility(View.GONE);
                    }
                    // On the last page only pull-down stays enabled, so pull-up cannot request
                    // pages beyond it.
                    if (isLastPage) {
                        flickerGrdView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Later pages append through the adapter, and an empty later page adds
                    // nothing.
                    if (dataArr.length() > 0) {
                        for (int i = 0; i < dataArr.length(); i++) {
                            //加载更多数据
                            VideoBean vb = new VideoBean();
                            JSONObject oldata = dataArr.getJSONObject(i);
                            vb.setTime(oldata.optString("gpsTimeView"));
                            if ("0".equals(oldata.optString("type"))) {//图片
                                vb.setPicUrl(oldata.optString("url"));
                            } else if ("1".equals(oldata.optString("type"))) {//视频
                                vb.setPicUrl(oldata.optString("curl"));
                            }
                            vb.setUrlType(oldata.optString("type"));
                            vb.setVideoUrl(oldata.optString("url"));
                            vb.setType(oldata.optString("eventTypeName"));
                            vb.setImgUrls(null);
                            vb.setSpeed(oldata.optString("speed"));
                            vb.setRoute(oldata.optString("routeView"));
                            vb.setAddress(oldata.optString("placeName"));
                            vb.setLat(oldata.optDouble("lat"));
                            vb.setLon(oldata.optDouble("lon"));
                            vb.setRegname(oldata.optString("vehicleNo"));
                            fickerAdapter.addNewItem(vb);
                            // The grid is notified after each appended item.
                            fickerAdapter.notifyDataSetChanged();
                        }
                    }
                    // The last page shows a completion toast and limits the grid to pull-down.
                    if (isLastPage) {
                        ToastUtils.show(this, "数据全部加载完成");
                        flickerGrdView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            } else {
                // Non-success codes show the server message, and the paging state already updated
                // for this request is kept.
                ToastUtils.show(this, jObj.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件类型选择弹框
     * @param v
     */
    public void initEventTypePopWin(View v) {
        // 事件类型选择布局
        View vMenuBusiness = LayoutInflater.from(FlickerReportActivity.this).inflate(R.layout.dialog_event_type_select, null, false);

        // 创建弹出popupwindow
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Full screen width and half the screen height plus 140 px; for example, 1920 px tall
        // gives 960 + 140 = 1100.
        int coreWidth = dm.widthPixels;
        int coreHeight = dm.heightPixels / 2 + 140;
        // The popup is focusable, and outside touches close it.
        final PopupWindow popupWindow = new PopupWindow(vMenuBusiness, coreWidth, coreHeight, true);
        // 关键实现点击外部pop可以关闭pop
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        ListView eventTypeLstView = ((ListView) vMenuBusiness.findViewById(R.id.lst_event_type));
        Button resetBt = ((Button) vMenuBusiness.findViewById(R.id.btn_reset));
        Button sureBtn = ((Button) vMenuBusiness.findViewById(R.id.btn_sure));
        // The adapter works on the same evtSelLst beans that the sure button reads. Checks set in
        // the list land on those beans, and reopening shows earlier choices.
        if (evtSelLst != null && evtSelLst.size() > 0) {
            evtSelAdapter = new EventTypeSelectAdapter(this, evtSelLst);
            eventTypeLstView.setAdapter(evtSelAdapter);

        }
        resetBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset unchecks every type in every group but neither closes the popup nor sends
                // a request.
                if (evtSelAdapter != null && evtSelLst != null) {
                    for (int i = 0; i < evtSelLst.size(); i++) {
                        for (int j = 0; j < evtSelLst.get(i).getEvtLst().size(); j++) {
                            evtSelLst.get(i).getEvtLst().get(j).setChecked(false);
                        }
                    }
                    evtSelAdapter.setEvtSelLst(evtSelLst);
                    evtSelAdapter.notifyDataSetChanged();
                }
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first. The checked ids are then joined in group order: types
                // "a" and "b" give "a,b,", trimmed to "a,b", with the label "2个类型".
                popupWindow.dismiss();
                if (evtSelAdapter != null && evtSelLst != null) {
                    String eventIds = "";
                    int typeCnt = 0;
                    for (int i = 0; i < evtSelLst.size(); i++) {
                        for (int j = 0; j < evtSelLst.get(i).getEvtLst().size(); j++) {
                            if (evtSelLst.get(i).getEvtLst().get(j).isChecked()) {
                                eventIds = eventIds + evtSelLst.get(i).getEvtLst().get(j).getEventTypeId() + ",";
                                typeCnt++;
                            }
                        }
                    }
                    if (eventIds.length() > 0) {
                        eventIds = eventIds.substring(0, eventIds.length() - 1);
                    }
                    // With nothing checked, the label returns to "选择类型" and the ids become empty,
                    // so requests send an empty eventType array.
                    if (typeCnt > 0) {
                        eventTypeTv.setText(typeCnt + "个类型");
                    } else {
                        eventTypeTv.setText("选择类型");
                    }
                    eventTypeIdsTv.setText(eventIds);
                    // Confirming always reloads with the new event-type filter.
                    showLoadingDialog(getString(R.string.loading));
                    refreshData();
                }
            }
        });

        popupWindow.showAsDropDown(v);

    }

    /*日期选择弹框*/
    public void initParamPopWin(View v) {
        // The popup and adapter are built once and reused, so the checked preset persists between
        // openings.
        if (dateSelPopWin == null) {
            dateSelAdapter = new InsuranceSelAdapter(this, dateSelLst);
            dateSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int pos) {
                    if (dateSelPopWin != null) dateSelPopWin.dismiss();
                    // Single choice: only the tapped row stays checked.
                    for (int i = 0; i < dateSelAdapter.getGcbLst().size(); i++) {
                        if (pos == i) {
                            dateSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            dateSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    dateSelAdapter.notifyDataSetChanged();
                    ModelBean mb = dateSelAdapter.getGcbLst().get(pos);
                    // 自定义选择日期
                    if ("4".equals(mb.getId())) {
                        dateTv.setText("自定义");
                        dateSelLay.setVisibility(View.VISIBLE);
                        stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -3) + " 00:00:00";
                        etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 23:59:59";

                        stimeTv.setText(formatTimeStr(stime));
                        etimeTv.setText(formatTimeStr(etime));
                    } else {
                        // "1" is today. "2" is all of yesterday. "3" and "7" start 3 or 7 days
                        // back at 00:00:00 and end yesterday at 23:59:59, so they leave out today.
                        if ("1".equals(mb.getId())) {
                            stime = TimeUtils.getCurrentDate2() + " 00:00:00";
                            etime = TimeUtils.getCurrentDate2() + " 23:59:59";
                        } else if ("2".equals(mb.getId())) {
                            stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 00:00:00";
                            etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 23:59:59";
                        } else if ("3".equals(mb.getId())) {
                            stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -3) + " 00:00:00";
                            etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 23:59:59";
                        } else if ("7".equals(mb.getId())) {
                            stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -7) + " 00:00:00";
                            etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 23:59:59";
                        }
                        dateTv.setText(mb.getName());
                        // Presets hide the custom time row and query at once.
                        dateSelLay.setVisibility(View.GONE);
                        stimeTv.setText(formatTimeStr(stime));
                        etimeTv.setText(formatTimeStr(etime));

                        showLoadingDialog(getString(R.string.loading));
                        refreshData();
                    }

                }
            });
            dateSelPopWin = new ListViewPopupWindow(this, dateSelAdapter);
        }
        dateSelPopWin.showAsDropDown(v);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result marked OK for the vehicle picker is handled. The returned Intent must
        // carry both extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {
                String vehicleStr = data.getExtras().getString("vehicleId");
                String vehicleName = data.getExtras().getString("vehicleName");
                // 车辆组 选择
                carIdTv.setText(vehicleStr);
                // Names longer than 4 characters keep the first 4 plus "...". For example,
                // "ABCDEF" shows as "ABCD...".
                if (vehicleName.length() > 4) vehicleName = vehicleName.substring(0, 4) + "...";
                regnameTv.setText(vehicleName);
                showLoadingDialog(getString(R.string.loading));
                // A new vehicle choice reloads at once, starting from page 1.
                refreshData();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toSelStartTime(View view) {
        // The type string "1" edits the start time and "2" edits the end time in showDialog.
        showDialog("1");
    }

    public void toSelEndTime(View view) {
        showDialog("2");
    }

    public void showDialog(final String timetype) {
        // Each call builds a new picker. existStart selects which stored time seeds it.
        dDialog = new DatePickerDialog(this);
        String existStart = stime;
        //自定义日期查询 取对应日期存储时间
        if ("1".equals(timetype)) {
            existStart = stime;
        } else if ("2".equals(timetype)) {
            existStart = etime;
        }
        // Only a full 19-character time is converted. Otherwise the calendar from the last confirm
        // is used, which is null before any confirm.
        if (!StringUtils.isNull(existStart)) {
            if (existStart.length() == 19) {
                calendar = TimeUtils.converCalendar(existStart);
            }
        }
        // show returns the picker's root view, and the sure and cancel buttons are found in it.
        View toDateView = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sureBtn = (Button) toDateView.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = (Button) toDateView.findViewById(R.id.btn_datetime_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed calendar is kept so it can seed a later opening.
                calendar = dDialog.getCalendar();
                if ("1".equals(timetype)) {
                    // Confirming only updates the field and its label. Range checks and loading
                    // wait for the query button.
                    stime = dDialog.getDateTime();
                    stimeTv.setText(formatTimeStr(stime));
                } else if ("2".equals(timetype)) {
                    etime = dDialog.getDateTime();
                    etimeTv.setText(formatTimeStr(etime));
                }
                dDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    public void toBack(View view) {
        onBackPressed();
    }

    private TimerTask myTaskTimer = new TimerTask() {
        @Override
        public void run() {
            // Posts a message to myHandler so that work started from the timer thread reaches the
            // main thread.
            Message msg = new Message();
            msg.what = 2056;
            myHandler.sendMessage(msg);
        }
    };

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler reads msg.what but takes no branch on it.
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching toLoadMoreData while the activity is
        // torn down.
        EventBus.getDefault().unregister(this);
        // Clearing empties the static list that the detail screen reads, and then the reference is
        // dropped.
        if (vbLst != null) {
            vbLst.clear();
            vbLst = null;
        }
        // Cancelling stops the daemon Timer's thread and discards any tasks it still has
        // scheduled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
