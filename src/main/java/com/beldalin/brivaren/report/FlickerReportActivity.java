/*
 * Shows a filterable, paged grid of captured flicker pictures for a time range, with a bar list of
 * counts per event type, and polls for newly arrived captures. The filter values live in the stime
 * and etime fields and in the TextViews carIdTv, eventTypeIdsTv and selRouteIdsTv, and every
 * request builder reads them when it assembles its JSON. Each filter change resets pageindex to 1
 * and calls initFlickerEventTotalData, then initData. dealRetData replaces the grid on page 1,
 * appends on later pages and saves lastTime. A Timer posts to a main-thread Handler every ten
 * minutes so getNewCntData can count captures newer than lastTime and show a banner.
 */
package com.beldalin.brivaren.report;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.EventTypeSelectAdapter;
import com.beldalin.brivaren.adapter.FickerAdapter;
import com.beldalin.brivaren.adapter.FlickerEventTotalAdapter;
import com.beldalin.brivaren.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EventTypeSelectBean;
import com.beldalin.brivaren.data.model.FlickerEventTypeBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.VideoBean;
import com.beldalin.brivaren.ui.dialog.GridMutilSelPopupWindow;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪拍监控
 *
 */
public class FlickerReportActivity extends MyBaseActivity {

    /**
     * Tag that toLoadMoreData compares against; String events carrying any other value are ignored
     * by this activity.
     */
    public static final String TO_LOAD_MORE_DATA = "com.flicker.load.more.data";
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * Request code passed to startActivityForResult when picking a vehicle, and checked again in
     * onActivityResult before the result is used.
     */
    private static final int SEL_REGNAME = 1;
    /**
     * Holds the picker opened by the latest showDialog call; the sure listener reads the chosen
     * value back through this field.
     */
    private DatePickerDialog dDialog;
    /**
     * Last calendar handed to or read from the picker. showDialog keeps the previous value when
     * the stored time string is not 19 characters long, so it can still be null on first use.
     */
    private Calendar calendar;
    /**
     * hasTime and hasTimeStr are passed unchanged to DatePickerDialog.show on every open.
     */
    private Boolean hasTime = true;// 是否包含时间
    private String hasTimeStr = "日期与时间选择";
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    @ViewInject(id = R.id.scroll_panel)
    private PullToRefreshScrollView panelScrollView;// 刷新
    /**
     * 1-based page number sent as pageindex. dealRetData branches on it, replacing the grid data
     * when it is 1 and appending otherwise.
     */
    private int pageindex = 1;// 页码
    /**
     * Sent with every list request, and also used to work out the next page and to decide whether
     * pull-up loading stays enabled.
     */
    private int pagesize = 30;// 页记录数
    /**
     * webgisUserId and localVersionCode are read once in onCreate and sent with every request.
     */
    private String webgisUserId = "";
    private String localVersionCode="";

    @ViewInject(id = R.id.lst_safe_event_cnt)
    private MyListView eventTotalLstView;
    private FlickerEventTotalAdapter eventTotalAdapter;

    @ViewInject(id = R.id.tv_stime, click = "toSelStartTime")
    private TextView stimeTv;// 起始时间
    /**
     * The default range covers the whole current day. The fixed suffix gives the 19-character
     * "yyyy-MM-dd HH:mm:ss" form that showDialog checks for and formatTimeStr trims.
     */
    private String stime = TimeBean.getCurrentDate2() + " 00:00:00";
    @ViewInject(id = R.id.tv_etime, click = "toSelEndTime")
    private TextView etimeTv;// 结束时间
    private String etime = TimeBean.getCurrentDate2() + " 23:59:59";

    @ViewInject(id = R.id.tv_new_cnt)
    private TextView newCntTv;
    @ViewInject(id = R.id.lay_new_cnt, click = "getFlickerData")
    private LinearLayout newCntLay;
    @ViewInject(id = R.id.imv_close, click = "closeNewCntLay")
    private ImageView closeImv;
    /**
     * Holds the selected vehicle id as text. onActivityResult writes it, and every request sends
     * it as vehicleid, empty until a vehicle is chosen.
     */
    @ViewInject(id = R.id.tv_carid)
    private TextView carIdTv;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.grd_flicker)
    private MyGridView flickerGrdView;
    private FickerAdapter fickerAdapter;
    /**
     * Total record count the server reports for the current filters. It is compared with the
     * adapter size to stop paging and passed to ImageVideoActivity on item click.
     */
    private int recordCount;
    // 查询
    @ViewInject(id = R.id.btn_query, click = "toQueryData")
    private Button queryBtn;
    // 注册名称
    @ViewInject(id = R.id.tv_regname, click = "toSelRegname")
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_date, click = "toSelDate")
    private TextView dateTv;

    // 自定义日期显示
    @ViewInject(id = R.id.lay_custom_date)
    private LinearLayout dateSelLay;

    // 时间段：今天/昨天/3天内/自定义
    private List<ModelBean> dateSelLst;

    /**
     * Built once by initParamPopWin and reused on later opens, so the checked entry in dateSelLst
     * persists between openings.
     */
    private ListViewPopupWindow dateSelPopWin;
    private InsuranceSelAdapter dateSelAdapter;

    @ViewInject(id = R.id.tv_lable)
    private TextView lableTv;// 闪拍总数
    // 选择事件/异常类型
    @ViewInject(id = R.id.tv_event_type, click = "toSelEventType")
    private TextView eventTypeTv;
    /**
     * Comma-joined ids of the checked event types, written by the sure button of the event type
     * popup and sent as types.
     */
    @ViewInject(id = R.id.tv_event_type_ids)
    private TextView eventTypeIdsTv;
    /**
     * Recreated on each event type popup opening, over the same evtSelLst entries.
     */
    private EventTypeSelectAdapter evtSelAdapter;
    /**
     * Event type groups built by dealEventTypeRet. It stays null until that response arrives,
     * which toSelEventType checks. The check state of each entry lives in these beans and survives
     * between popup openings.
     */
    private List<EventTypeSelectBean> evtSelLst;
    /**
     * Width limit handed to FlickerEventTotalAdapter together with the largest count.
     */
    private int maxWidth;
    // 多路
    @ViewInject(id = R.id.tv_route, click = "toSelRoute")
    private TextView selRouteTv;
    /**
     * Comma-joined channel ids such as "1,3,5". It is sent as channelIds and parsed back by
     * initRoutePopWin to pre-check the grid.
     */
    @ViewInject(id = R.id.tv_route_ids)
    private TextView selRouteIdsTv;
    private PopupWindow routePopWin = null;

    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;

    /**
     * Paged picture list endpoint. The next three fetch per-type counts, the event type tree and
     * the count of new pictures, all under the prefix from UrlBean.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetFlickerPicDetailList";
    private final String urlPrex_Event = UrlBean.getUrlPrex() + "/MgtApp/GetFlickerPicCountDetailList";
    private final String urlPrex_EventType = UrlBean.getUrlPrex() + "/MgtApp/SelPictureEventTypeTreeListV2";
    private final String urlPrex_NewCnt = UrlBean.getUrlPrex() + "/MgtApp/GetFlickerPicCount";

    /**
     * Value the server returns with each list page. getNewCntData does nothing until dealRetData
     * has set it, then sends it so the count covers only later captures.
     */
    private String lastTime;// 获取增量数据参数
    // 视频图片信息数据源
    public static List<VideoBean> vbLst;
    // 计时器
    Timer timer = null;
    /**
     * Runs on the Timer's background thread, so it only posts message 0x808 rather than touching
     * views; the Handler below turns that into a getNewCntData call.
     */
    private TimerTask myTaskTimer = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0x808;
            myHandler.sendMessage(msg);
        }
    };
    /**
     * A Handler made without a Looper argument binds to the creating thread. As a field
     * initializer it is created with the activity on the main thread, so getNewCntData and its
     * view updates run there.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0x808:
                    getNewCntData();
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flicker);
        // Registers this activity with the app's ActivityManager screen stack.
        ActivityManager.getScreenManager().pushActivity(this);
        // Must run before any date popup opens, because initParamPopWin builds its adapter from
        // dateSelLst.
        initDateSelAttr();
        initViews();
        // userMsg must exist before the request methods below run, since each one reads
        // userMsg.getToken().
        userMsg = new UserMsgSharedPreference(FlickerReportActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // 最大宽度
        maxWidth = BrivarenUtil.getWidthPixels(this) * 2 / 3 - 160;
        dateTv.setText("今天");
        // Only the list request's callbacks hide this dialog; the type and count requests leave it
        // alone.
        showLoadingDialog();
        initEventTypeData();// 事件类型
        initFlickerEventTotalData();
        initData();
        // Timer(true) runs its task on a daemon thread, so that thread alone will not keep the
        // process alive.
        if (timer == null) {
            timer = new Timer(true);
        }
        // 每10分钟查询一次新闪拍
        timer.schedule(myTaskTimer, 1000 * 60 * 10, 1000 * 60 * 10);
        // 注册
        EventBus.getDefault().register(this, "toLoadMoreData");
    }

    /**
     * 起停时间转换，如 2017-05-27 18:48:39 转为 05-27 18:48
     *
     * @param time
     * @return
     */
    private String formatTimeStr(String time) {
        // Keeps characters 5 to 15 of a "yyyy-MM-dd HH:mm:ss" value, dropping the year and the
        // seconds to give "MM-dd HH:mm". Strings shorter than 16 characters come back unchanged.
        String newTime = time;
        if (time.length() >= 16) {
            newTime = time.substring(5, 16);
        }
        return newTime;
    }

    /**
     * 加载更多数据
     *
     * @param tag
     */
    public void toLoadMoreData(String tag) {
        if (TO_LOAD_MORE_DATA.equals(tag)) {
            if (fickerAdapter != null) {
                // Integer division picks the next page from the rows already loaded. With 60 rows
                // and pagesize 30 it asks for page 60/30+1 = 3; with 45 rows it asks for 45/30+1 =
                // 2.
                pageindex = Integer.valueOf(fickerAdapter.getCount() / pagesize + 1);
                initData();
            }
        }
    }

    public void initViews() {
        titleTv.setText("闪拍监控");
        titleTv.requestFocus();
        stimeTv.setText(formatTimeStr(stime));
        etimeTv.setText(formatTimeStr(etime));
        // 设置上拉刷新加载模式
        panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        panelScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts from page 1 and refreshes the per-type counts as well as the
                // grid.
                pageindex = 1;
                panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                initFlickerEventTotalData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up works out the next page from the adapter size in the same way as
                // toLoadMoreData, and does nothing before the first page has built an adapter.
                if (fickerAdapter != null) {
                    pageindex = Integer.valueOf(fickerAdapter.getCount() / pagesize + 1);
                    initData();
                }
            }

        });
        flickerGrdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes vbLst directly, so the grid must show vbLst in the same
                // order. The item, its position and recordCount go to ImageVideoActivity.
                if (vbLst != null) {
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
    }

    /**
     * 初始化时间段：今天/昨天/3天内/自定义
     */
    private void initDateSelAttr() {
        // initParamPopWin matches ids "1" to "4" to choose the range. Only the first entry starts
        // checked, which matches the default whole-day stime and etime and the label set in
        // onCreate.
        dateSelLst = new ArrayList<ModelBean>();
        ModelBean modelBean = new ModelBean();
        modelBean.setId("1");
        modelBean.setName("今天");
        modelBean.setChecked(true);
        dateSelLst.add(modelBean);

        ModelBean modelBean2 = new ModelBean();
        modelBean2.setId("2");
        modelBean2.setName("昨天");
        dateSelLst.add(modelBean2);

        ModelBean modelBean3 = new ModelBean();
        modelBean3.setId("3");
        modelBean3.setName("3天内");
        dateSelLst.add(modelBean3);

        ModelBean modelBean4 = new ModelBean();
        modelBean4.setId("4");
        modelBean4.setName("自定义");
        dateSelLst.add(modelBean4);
    }

    /**
     * 刷新数据
     *
     * @param view
     */
    public void getFlickerData(View view) {
        // Click handler of the new-capture banner: it hides the banner, then reloads the counts
        // and page 1 with the current filters.
        newCntLay.setVisibility(View.GONE);
        showLoadingDialog();
        pageindex = 1;
        panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        initFlickerEventTotalData();
        initData();
    }

    public void closeNewCntLay(View view) {
        newCntLay.setVisibility(View.GONE);
    }


    /**
     * 选择事件类型
     *
     * @param view
     */
    public void toSelEventType(View view) {
        // evtSelLst is filled asynchronously by dealEventTypeRet, so a tap before that response,
        // or after a failed or empty one, shows a toast instead of the popup.
        if (evtSelLst != null && evtSelLst.size() > 0) {
            initEventTypePopWin(eventTypeTv);
        } else {
            ToastUtils.show(this, "未获取到事件类型数据");
        }
    }

    /**
     * 选择通道
     */
    public void toSelRoute(View view) {
        initRoutePopWin();
    }

    /**
     * 路数弹出框
     */
    private void initRoutePopWin() {
        // Rebuilds nine channel entries, ids "1" to "9", on every opening. An entry starts checked
        // when its id appears in the saved comma list, so "2,5" checks 2路 and 5路.
        String selectIdsStr = selRouteIdsTv.getText().toString();
        List<ModelBean> gcbLst = new ArrayList<ModelBean>();
        for (int i = 0; i < 9; i++) {
            ModelBean modelBean = new ModelBean();
            String str = String.valueOf(i + 1);
            modelBean.setId(str);
            modelBean.setName(str + "路");
            modelBean.setChecked(false);

            if (!StringUtils.isNull(selectIdsStr)) {
                String ids[] = selectIdsStr.split(",");
                for (int j = 0; j < ids.length; j++) {
                    if (str.equals(ids[j])) {
                        modelBean.setChecked(true);
                        break;
                    }
                }
            }
            gcbLst.add(modelBean);
        }

        if (gcbLst.size() == 0) {
            ToastUtils.show(this, "通道路数为空");
            return;
        }

        routePopWin = new GridMutilSelPopupWindow(this, gcbLst, new GridMutilSelPopupWindow.OnclickCallBack() {

            @Override
            public void clickSure(List<ModelBean> gcbLst) {
                String selectRoute = "";
                if (gcbLst.size() > 0) {
                    if (gcbLst.size() > 1) {
                        for (int i = 0; i < gcbLst.size(); i++) {
                            selectRoute = selectRoute + gcbLst.get(i).getId() + ",";
                        }
                        if (selectRoute.length() > 0) {
                            // Drops the trailing comma left by the loop, turning "1,3," into
                            // "1,3".
                            selectRoute = selectRoute.substring(0, selectRoute.length() - 1);
                        }
                        selRouteTv.setText("已选" + gcbLst.size() + "路");
                        selRouteIdsTv.setText(selectRoute);
                    } else {
                        selectRoute = gcbLst.get(0).getName();
                        selRouteTv.setText(selectRoute);
                        selRouteIdsTv.setText(gcbLst.get(0).getId());
                    }
                } else {
                    selRouteTv.setText("");
                    selRouteIdsTv.setText("");
                }
                pageindex = 1;
                showLoadingDialog();
                panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                initFlickerEventTotalData();
                initData();
            }
        });
        routePopWin.showAsDropDown(selRouteTv);
    }

    /**
     * 时间范围
     *
     * @param view
     */
    public void toSelDate(View view) {
        initParamPopWin(dateTv);
    }

    /**
     * 选择车辆
     *
     * @param view
     */
    public void toSelRegname(View view) {
        // Opens VehicleSelectActivity with vehicleType "4" and an empty vehicleStr; the chosen
        // vehicle returns through onActivityResult under SEL_REGNAME.
        Intent intent = new Intent(FlickerReportActivity.this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        bundle.putString("vehicleType", "4");
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_REGNAME);
    }

    /**
     * 查询
     *
     * @param view
     */
    public void toQueryData(View view) {
        String vehicleId = carIdTv.getText().toString(); // 获取选择的车辆信息
        // Ranges for which TimeBean.daysBetween reports more than 10 are refused with a toast and
        // nothing is loaded. The time pickers do not reload on their own, so this button is what
        // applies a custom range.
        int days = TimeBean.daysBetween(stime, etime);
        if (days > 10) {
            Toast.makeText(FlickerReportActivity.this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
            return;
        }
        pageindex = 1;
        showLoadingDialog();
        panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        initFlickerEventTotalData();
        initData();
    }

    /**
     * 定时查询
     */
    public void getNewCntData() {
        // Skipped until a list response has supplied lastTime, so the first timer tick before any
        // successful load sends nothing.
        if(StringUtils.isNull(lastTime)){
            return;
        }
        try {
            JSONObject req = new JSONObject();
            req.put("version", localVersionCode);
            req.put("webgisuserid", webgisUserId);
            req.put("token", userMsg.getToken());
            req.put("lastTime",lastTime);
            req.put("vehicleid", carIdTv.getText().toString());
            req.put("types", eventTypeIdsTv.getText().toString());
            req.put("channelIds", selRouteIdsTv.getText().toString());
            // The JSON is encrypted with DES3 and sent as the single form field sid. Each '+'
            // becomes "%2B" because a raw plus in form data is decoded as a space. The other
            // request methods build sid the same way.
            String sid = new DES3().encrypt(req.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex_NewCnt, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            JSONObject retObj;
                            try {
                                retObj = new JSONObject(t);
                                // The banner is shown only for status "1" with totalCount above
                                // zero, and a zero count hides it. Parse errors and network
                                // failures leave it as it was.
                                if ("1".equals(retObj.optString("status"))) {
                                    int totalCount = retObj.optInt("totalCount");
                                    if (totalCount > 0) {
                                        newCntTv.setText("发现" + totalCount + "条新闪拍,点击获取…");
                                        newCntLay.setVisibility(View.VISIBLE);
                                    }else{
                                        newCntLay.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {

                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 闪拍统计
     */
    public void initFlickerEventTotalData() {
        // Sends the same filters as initData but without paging, and dealEventTotalRet handles the
        // reply. Failures are silent, and this call never hides the loading dialog.
        try {

            JSONObject req = new JSONObject();
            req.put("version", localVersionCode);
            req.put("webgisuserid", webgisUserId);
            req.put("token", userMsg.getToken());
            req.put("btime", stime);
            req.put("etime", etime);
            req.put("vehicleid", carIdTv.getText().toString());
            req.put("types", eventTypeIdsTv.getText().toString());
            req.put("channelIds", selRouteIdsTv.getText().toString());
            String sid = new DES3().encrypt(req.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex_Event, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            dealEventTotalRet(t);
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {

                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 事件类型统计
     *
     * @param jsonStr
     */
    public void dealEventTotalRet(String jsonStr) {
        try {
            JSONObject retObj = new JSONObject(jsonStr);
            // A missing or non-"1" status hides the count list and toasts the server msg, or a
            // default text when msg is absent.
            if (!retObj.has("status") || !"1".equals(retObj.optString("status"))) {
                eventTotalLstView.setVisibility(View.GONE);
                Toast.makeText(this, retObj.optString("msg", "获取事件统计错误"), Toast.LENGTH_LONG).show();
                return;
            } else {
                JSONArray arrJsonArray = retObj.getJSONArray("countArr");
                if (arrJsonArray.length() > 0) {
                    int maxCnt = 0;
                    List<FlickerEventTypeBean> evtTotalLst = new ArrayList<FlickerEventTypeBean>();
                    for (int i = 0; i < arrJsonArray.length(); i++) {
                        JSONObject itemObj = arrJsonArray.getJSONObject(i);
                        int evtCnt = itemObj.optInt("EventCount");
                        // Zero counts are skipped, but the colour uses the array index i + 1, so a
                        // type keeps the colour of its server position. Counts [3, 0, 7] give two
                        // rows, maxCnt 7, and colours for positions 1 and 3.
                        if (evtCnt > 0) {
                            FlickerEventTypeBean bean = new FlickerEventTypeBean();
                            bean.setEventCnt(evtCnt);
                            bean.setEventTypeName(itemObj.optString("EventName"));
                            bean.setEventColor(getBgColor(i + 1));
                            // 事件类型
                            evtTotalLst.add(bean);
                            // 统计次数
                            if (evtCnt > maxCnt) {
                                maxCnt = evtCnt;
                            }
                        }

                    }
                    // The adapter receives the largest count and maxWidth along with the rows; a
                    // fresh adapter replaces the previous one on every response.
                    eventTotalAdapter = new FlickerEventTotalAdapter(this, evtTotalLst, maxCnt,
                            maxWidth);
                    eventTotalLstView.setAdapter(eventTotalAdapter);
                    eventTotalLstView.setVisibility(View.VISIBLE);

                } else {
                    eventTotalLstView.setVisibility(View.GONE);
                    Toast.makeText(this, "无事件统计数据", Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 依据排序获取bg color
     *
     * @param sort
     * @return
     */
    private int getBgColor(int sort) {
        // Colours cycle every five positions: 1 label_manage, 2 label_business, 3 label_clerk, 4
        // label_other, 5 label_company_partner, and 6 starts again at label_manage.
        int ret = R.color.label_manage;
        // sort % 5 only yields 0 to 4, so the multiples of 5 take label_company_partner through
        // case 0.
        switch (sort % 5) {
            case 1:
                ret = R.color.label_manage;
                break;
            case 2:
                ret = R.color.label_business;
                break;
            case 3:
                ret = R.color.label_clerk;
                break;
            case 4:
                ret = R.color.label_other;
                break;
            case 0:
                ret = R.color.label_company_partner;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * 事件类型数据
     */
    public void initEventTypeData() {
        // Sends only version, user id and token, because the event type tree does not depend on
        // the filters. The reply goes to dealEventTypeRet.
        try {
            JSONObject req = new JSONObject();
            req.put("version", localVersionCode);
            req.put("webgisuserid", webgisUserId);
            req.put("token", userMsg.getToken());
            String sid = new DES3().encrypt(req.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex_EventType, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            dealEventTypeRet(t);
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {

                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 事件类型数据处理
     *
     * @param jsonStr
     */
    public void dealEventTypeRet(String jsonStr) {
        try {
            JSONObject retObj = new JSONObject(jsonStr);
            // evtSelLst is replaced only for status "1" with a non-empty data array; otherwise the
            // previous list and its check states are kept.
            if (retObj.has("status") && "1".equals(retObj.optString("status"))) {
                JSONArray eventTypeObj = retObj.getJSONArray("data");
                if (eventTypeObj.length() > 0) {
                    evtSelLst = new ArrayList<EventTypeSelectBean>();
                    for (int i = 0; i < eventTypeObj.length(); i++) {
                        JSONObject tmpObj = eventTypeObj.getJSONObject(i);
                        EventTypeSelectBean bean = new EventTypeSelectBean();
                        bean.setTypeName(tmpObj.optString("Name"));
                        JSONArray evtJsonArray = tmpObj.getJSONArray("list");
                        // setEvtLst is called only when a group's list has entries, so a group
                        // with an empty list keeps whatever event list EventTypeSelectBean starts
                        // with.
                        if (evtJsonArray.length() > 0) {
                            List<FlickerEventTypeBean> evtLst = new ArrayList<FlickerEventTypeBean>();
                            for (int j = 0; j < evtJsonArray.length(); j++) {
                                JSONObject evtObj = evtJsonArray.getJSONObject(j);
                                FlickerEventTypeBean evtBean = new FlickerEventTypeBean();
                                // Every entry starts unchecked, so a fresh response clears the
                                // checks shown in the popup.
                                evtBean.setChecked(false);
                                evtBean.setEventTypeId(evtObj.optString("ID"));
                                evtBean.setEventTypeName(evtObj.optString("Name"));
                                evtLst.add(evtBean);
                            }
                            bean.setEvtLst(evtLst);
                        }
                        evtSelLst.add(bean);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initData() {
        try {
            Log.i("msg", stime + "---" + etime);
            JSONObject req = new JSONObject();
            req.put("version", localVersionCode);
            req.put("webgisuserid", webgisUserId);
            req.put("token", userMsg.getToken());
            req.put("btime", stime);
            req.put("etime", etime);
            req.put("vehicleid", carIdTv.getText().toString());
            req.put("types", eventTypeIdsTv.getText().toString());
            req.put("channelIds", selRouteIdsTv.getText().toString());
            // Paging fields are added only here; the count and new-capture requests send the same
            // filters without them.
            req.put("pageindex", pageindex);
            req.put("pagesize", pagesize);
            String sid = new DES3().encrypt(req.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Both callbacks hide the dialog and call onRefreshComplete, so a pull gesture
                    // never keeps spinning after success or failure.
                    hiddenLoadingDialog();
                    panelScrollView.onRefreshComplete();
                    dealRetData(t);

                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    panelScrollView.onRefreshComplete();
                    Toast.makeText(FlickerReportActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                            .show();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 事件处理
     *
     * @param jsonStr
     */
    public void dealRetData(String jsonStr) {
        try {
            Log.i("msg", jsonStr);
            JSONObject retObj = new JSONObject(jsonStr);
            if (retObj.has("status") && "1".equals(retObj.getString("status"))) {
                lableTv.setVisibility(View.VISIBLE);
                // The total comes from totalRecords and drives both the label and the end-of-data
                // checks below.
                recordCount = retObj.optInt("totalRecords");
                lableTv.setText("共" + recordCount + "条闪拍");
                // 保存最后执行时间
                lastTime = retObj.optString("lastTime");
                JSONArray dataArray = retObj.getJSONArray("picArr");
                // 第一页数据
                if (pageindex == 1) {
                    if (dataArray.length() > 0) {
                        vbLst = new ArrayList<VideoBean>();
                        nodataLay.setVisibility(View.GONE);
                        eventTotalLstView.setVisibility(View.VISIBLE);
                        flickerGrdView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataArray.length(); i++) {
                            VideoBean vb = new VideoBean();
                            JSONObject videoInfo = dataArray.getJSONObject(i);
                            vb.setTime(videoInfo.optString("Time")); // 时间
                            // URLType picks the picture address: "2" uses CURL and "1" uses URL,
                            // while any other value leaves it unset. The video address is always
                            // URL.
                            if ("2".equals(videoInfo.optString("URLType"))) {
                                vb.setPicUrl(videoInfo.optString("CURL"));
                            } else if ("1".equals(videoInfo.optString("URLType"))) {
                                vb.setPicUrl(videoInfo.optString("URL")); // 显示的图片地址
                            }
                            vb.setUrlType(videoInfo.optString("URLType")); // 图片类型
                            vb.setVideoUrl(videoInfo.optString("URL"));
                            vb.setType(videoInfo.optString("TName")); // 类型
                            vb.setImgUrls(null);

                            vb.setSpeed(videoInfo.optString("Speed")); // 速度
                            // 优先取ItemType，为空时取Route
                            vb.setRoute(videoInfo.optString(StringUtils.isNull(videoInfo
                                    .optString("ItemType")) ? "Route" : "ItemType"));
                            vb.setAddress(videoInfo.optString("")); // 地址
                            vb.setLat(videoInfo.optDouble("Lat")); // 纬度
                            vb.setLon(videoInfo.optDouble("Lon")); // 经度
                            vb.setRegname(videoInfo.optString("VNO")); // 车牌号
                            vbLst.add(vb);
                            // This runs inside the loop, so the adapter is rebuilt and rebound for
                            // every row; the one left bound wraps the complete vbLst.
                            fickerAdapter = new FickerAdapter(FlickerReportActivity.this, vbLst);
                            flickerGrdView.setAdapter(fickerAdapter);
                        }
                    } else {
                        nodataLay.setVisibility(View.VISIBLE);
                        eventTotalLstView.setVisibility(View.GONE);
                        flickerGrdView.setVisibility(View.GONE);
                    }
                    // 数据全部加载完成，禁用上拉加载
                    if (recordCount <= pagesize) {
                        panelScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // 其它页
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            VideoBean vb = new VideoBean();
                            JSONObject videoInfo = dataArray.getJSONObject(i);
                            vb.setTime(videoInfo.optString("Time")); // 时间
                            if ("2".equals(videoInfo.optString("URLType"))) {
                                vb.setPicUrl(videoInfo.optString("CURL"));
                            } else if ("1".equals(videoInfo.optString("URLType"))) {
                                vb.setPicUrl(videoInfo.optString("URL")); // 显示的图片地址
                            }
                            vb.setUrlType(videoInfo.optString("URLType")); // 图片类型
                            vb.setVideoUrl(videoInfo.optString("URL"));
                            vb.setType(videoInfo.optString("TName")); // 类型
                            vb.setImgUrls(null);

                            vb.setSpeed(videoInfo.optString("Speed")); // 速度
                            // 优先取ItemType，为空时取Route
                            vb.setRoute(videoInfo.optString(StringUtils.isNull(videoInfo
                                    .optString("ItemType")) ? "Route" : "ItemType"));
                            vb.setAddress(videoInfo.optString("")); // 地址
                            vb.setLat(videoInfo.optDouble("Lat")); // 纬度
                            vb.setLon(videoInfo.optDouble("Lon")); // 经度
                            vb.setRegname(videoInfo.optString("VNO")); // 车牌号
                            // Later pages append to the existing adapter and never replace vbLst
                            // here.
                            fickerAdapter.addNewItem(vb);
                            fickerAdapter.notifyDataSetChanged();
                            // The check runs after each appended row. With 72 records, pages of
                            // 30, 30 and 12 bring the count to 72, which toasts and disables
                            // pull-up.
                            if (fickerAdapter.getCount() == recordCount) {
                                ToastUtils.show(this, "数据全部加载完成");
                                // 数据全部加载完成，禁用上拉加载
                                panelScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                    }

                }
            } else {
                // For a non-"1" status only the server msg is toasted; the grid, labels and paging
                // mode stay as they were.
                ToastUtils.show(this, retObj.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件类型弹出框
     *
     * @param view
     */
    @SuppressWarnings("deprecation")
    public void initEventTypePopWin(View view) {
        // A new popup and adapter are built on each call, over the shared evtSelLst beans.
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_event_type_select, null,
                false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int phoneWidth = dm.widthPixels;
        int phoneHeight = dm.heightPixels;

        // Full screen width and half the screen height plus 140 pixels. The true flag makes it
        // focusable, so outside taps and back dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popView, phoneWidth,
                phoneHeight / 2 + 140, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        ListView lstEvtType = (ListView) popView.findViewById(R.id.lst_event_type);

        Button btnReset = (Button) popView.findViewById(R.id.btn_reset);
        Button btnSure = (Button) popView.findViewById(R.id.btn_sure);

        if (evtSelLst != null && evtSelLst.size() > 0) {
            evtSelAdapter = new EventTypeSelectAdapter(this, evtSelLst);
            lstEvtType.setAdapter(evtSelAdapter);
        }

        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset clears every check in place and refreshes the list, but does not close the
                // popup or reload data.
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

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sure closes the popup and joins every checked id across all groups. Three checks
                // give "3个类型" and ids such as "12,15,40"; none gives "选择类型" and an empty types
                // filter. Then counts and page 1 reload.
                popupWindow.dismiss();
                if (evtSelAdapter != null && evtSelLst != null) {
                    String evtIdStr = "";
                    int total = 0;
                    for (int i = 0; i < evtSelLst.size(); i++) {
                        for (int j = 0; j < evtSelLst.get(i).getEvtLst().size(); j++) {
                            if (evtSelLst.get(i).getEvtLst().get(j).isChecked()) {
                                evtIdStr = evtIdStr + evtSelLst.get(i).getEvtLst().get(j).getEventTypeId()
                                        + ",";
                                total++;
                            }
                        }
                    }
                    if (evtIdStr.length() > 0) {
                        evtIdStr = evtIdStr.substring(0, evtIdStr.length() - 1);
                    }
                    if (total > 0) {
                        eventTypeTv.setText(total + "个类型");
                    } else {
                        eventTypeTv.setText("选择类型");
                    }
                    eventTypeIdsTv.setText(evtIdStr);

                    showLoadingDialog();
                    pageindex = 1;
                    panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    initFlickerEventTotalData();
                    initData();

                }

            }

        });

        popupWindow.showAsDropDown(view);
    }

    /**
     * 显示时间段弹出框
     */
    @SuppressWarnings("deprecation")
    public void initParamPopWin(View view) {
        if (dateSelPopWin == null) {
            dateSelAdapter = new InsuranceSelAdapter(this, dateSelLst);
            dateSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int position) {

                    if (dateSelPopWin != null) {
                        dateSelPopWin.dismiss();
                    }
                    // 移除选中
                    for (int i = 0; i < dateSelAdapter.getGcbLst().size(); i++) {
                        // 如果选中
                        if (position == i) {
                            dateSelAdapter.getGcbLst().get(i).setChecked(true);

                        } else {
                            dateSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    dateSelAdapter.notifyDataSetChanged();
                    ModelBean mb = dateSelAdapter.getGcbLst().get(position);
                    // "自定义" only reveals the custom range row and does not reload; the range is
                    // then set with the pickers and applied by the query button.
                    if ("4".equals(mb.getId())) {
                        dateTv.setText("自定义");
                        dateSelLay.setVisibility(View.VISIBLE);
                    } else {
                        if ("1".equals(mb.getId())) {
                            stime = TimeBean.getCurrentDate2() + " 00:00:00";
                            etime = TimeBean.getCurrentDate2() + " 23:59:59";
                        } else if ("2".equals(mb.getId())) {
                            // "昨天" spans the whole of the day before today.
                            stime = TimeBean
                                    .addDayFormatDate(TimeBean.getCurrentDate(), -1) + " 00:00:00";
                            etime = TimeBean
                                    .addDayFormatDate(TimeBean.getCurrentDate(), -1) + " 23:59:59";

                        } else if ("3".equals(mb.getId())) {
                            // "3天内" starts two days back and ends at the end of today, covering
                            // three calendar days.
                            stime = TimeBean
                                    .addDayFormatDate(TimeBean.getCurrentDate(), -2) + " 00:00:00";
                            etime = TimeBean
                                    .addDayFormatDate(TimeBean.getCurrentDate(), 0) + " 23:59:59";
                        }
                        dateTv.setText(mb.getName());
                        dateSelLay.setVisibility(View.GONE);
                        // The trimmed labels are refreshed before reloading so the visible range
                        // matches the values sent.
                        stimeTv.setText(FlickerReportActivity.this.formatTimeStr(stime));
                        etimeTv.setText(FlickerReportActivity.this.formatTimeStr(etime));
                        showLoadingDialog();
                        pageindex = 1;
                        panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                        initFlickerEventTotalData();
                        initData();
                    }

                }
            });

            dateSelPopWin = new ListViewPopupWindow(FlickerReportActivity.this, dateSelAdapter);
        }
        dateSelPopWin.showAsDropDown(view);
    }

    /**
     * 通过结果选择注册名称
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, or for another request code, are ignored apart from the
        // super call.
        switch (resultCode) {
            case RESULT_OK: {
                if (requestCode == SEL_REGNAME) {
                    String vid = data.getExtras().getString("vehicleId"); // 得到新Activity关闭后返回的数据
                    String regname = data.getExtras().getString("vehicleName"); // 得到新Activity关闭后返回的数据
                    carIdTv.setText(vid);
                    String vName = regname;
                    // Names longer than four characters are cut to their first four plus "...", so
                    // a six-character name shows four characters and the ellipsis; the full id
                    // still goes to carIdTv.
                    vName = regname.length() > 4 ? regname.substring(0, 4) + "..." : regname;
                    regnameTv.setText(vName);
                    showLoadingDialog();
                    pageindex = 1;
                    panelScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    initFlickerEventTotalData();
                    initData();
                }
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // A new dialog is created on every call and stored in prodia, so hiddenLoadingDialog
        // cancels only the most recently created one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...",
                true);
        prodia.show();
    }

    /**
     * 隐藏加载框
     */
    public void hiddenLoadingDialog() {
        // Guarding on isShowing lets both list callbacks call this even after the dialog has
        // already been dismissed.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 选择开始时间
     *
     * @param view
     */
    public void toSelStartTime(View view) {
        showDialog("1");
    }

    /**
     * 选择结束时间
     *
     * @param view
     */
    public void toSelEndTime(View view) {
        showDialog("2");
    }

    public void showDialog(final String type) {

        dDialog = new DatePickerDialog(this);

        // Type "1" edits the start time and "2" the end time; any other type opens on stime but
        // writes nothing back.
        String str_time = stime;
        if ("1".equals(type)) {
            str_time = stime;
        } else if ("2".equals(type)) {
            str_time = etime;
        }
        // Only a full 19-character value is converted; otherwise the picker opens on the calendar
        // left from the previous use.
        if (!StringUtils.isNull(str_time) && str_time.length() == 19) {
            calendar = TimeBean.converCalendar(str_time);
        }

        View view = dDialog.show(calendar, hasTime, hasTimeStr);

        Button btnSure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sure writes the chosen value into stime or etime and its trimmed label, but does
                // not query; the query button applies the change.
                calendar = dDialog.getCalendar();
                if ("1".equals(type)) {
                    stime = dDialog.getDateTime();
                    stimeTv.setText(formatTimeStr(stime));
                } else if ("2".equals(type)) {
                    etime = dDialog.getDateTime();
                    etimeTv.setText(formatTimeStr(etime));
                }
                dDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        this.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps the ten-minute check from posting to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        // vbLst is class-level, so it is emptied and nulled here rather than left holding this
        // screen's data after the activity is gone.
        if (vbLst != null) {
            vbLst.clear();
            vbLst = null;
        }
        super.onDestroy();
    }

}
