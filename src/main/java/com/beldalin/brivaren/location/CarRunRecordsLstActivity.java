/*
 * Shows one vehicle's driving records for a chosen time range and event type, with summary
 * figures, a paged list and per-row alarm counts. A range comes from intent extras, a preset popup
 * or the custom pickers; a type comes from the radio group. Either change sets stime, etime or
 * type and calls initData, which posts one page request. dealRetData fills the summary and the
 * adapter, then sends one getAlarmCount request for each type "1" row. mLoadSeq and the captured
 * adapter keep late replies off a newer list, and a scroll listener pins or unpins the filter bar
 * at a fixed offset.
 */
package com.beldalin.brivaren.location;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CarRunRecordsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarRunRecordsBean;
import com.beldalin.brivaren.dialog.DateTimeSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * @Description:行驶记录
 */
public class CarRunRecordsLstActivity extends MyBaseActivity implements XListView.XListViewListener {
    /**
     * The title bar, back button and title text are restyled in initViews; the annotation names
     * toBack as the back button's click handler.
     */
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_regname)//车辆名称
    private TextView regnameTv;

    /**
     * runTimeTv, stopCntTv and stopTimeTv show the summary figures from the reply's otherObject;
     * dealRetData rewrites them on each successful load.
     */
    @ViewInject(id = R.id.tv_run_time)//行驶time
    private TextView runTimeTv;
    @ViewInject(id = R.id.tv_stop_cnt)
    private TextView stopCntTv;
    @ViewInject(id = R.id.tv_stop_time)
    private TextView stopTimeTv;

    @ViewInject(id = R.id.tv_department_name)
    private TextView departmentNameTv;

    /**
     * typeRgp picks the event type filter; each choice makes one of the five underline views below
     * VISIBLE and the other four INVISIBLE, so they keep their space.
     */
    @ViewInject(id = R.id.grp_run_record)
    private RadioGroup typeRgp;

    @ViewInject(id = R.id.tv_all_Line)
    private TextView allLineTv;
    @ViewInject(id = R.id.tv_run_Line)
    private TextView runLineTv;
    @ViewInject(id = R.id.tv_stop_Line)
    private TextView stopLineTv;
    @ViewInject(id = R.id.tv_area_Line)
    private TextView areaLineTv;
    @ViewInject(id = R.id.tv_city_Line)
    private TextView cityLineTv;

    /**
     * dateTv shows the queried range as "stime~etime" before each request, and is hidden while the
     * custom date panel is open.
     */
    @ViewInject(id = R.id.tv_date)
    private TextView dateTv;


    @ViewInject(id = R.id.lst_car_run_records)//车辆行驶记录列表
    private XListView carRunLstView;
    /**
     * footView is inflated once in initViews and shown only while fewer rows are loaded than the
     * server's totalRecords; addFoot and removeFoot handle it.
     */
    private View footView;//加载更多

    @ViewInject(id = R.id.tv_time_sel, click = "toSelTime")
    private TextView timeSelTv;

    /**
     * dateSelLay holds the custom start and end pickers and the query button; only the "自定义"
     * choice shows it, and a preset range or a valid toQuery hides it again.
     */
    @ViewInject(id = R.id.lay_custom_date)
    private LinearLayout dateSelLay;

    //自定义日期选择
    @ViewInject(id = R.id.tv_stime, click = "toSelStartTime")
    private TextView stimeTv;
    @ViewInject(id = R.id.tv_etime, click = "toSelEndTime")
    private TextView etimeTv;

    @ViewInject(id = R.id.btn_query, click = "toQuery")
    private Button queryBtn;

    @ViewInject(id = R.id.scrollView)
    private ScrollView scrollView;

    /**
     * fl_inner is the bar that sticks: the scroll listener moves this view between
     * insideFixedBarParent, where it scrolls with the content, and llFixed, where it stays put;
     * its current parent tells the rest of the code whether it is pinned.
     */
    @ViewInject(id = R.id.fl_inner)
    FrameLayout fl_inner;
    //放在非父布局中的fl_inners
    @ViewInject(id = R.id.inside_fixed_bar_parent)
    LinearLayout insideFixedBarParent;
    //放在父布局中的fl_inners
    @ViewInject(id = R.id.ll_fixed_parent)
    LinearLayout llFixed;


    /**
     * Scroll offset in pixels, read from R.dimen.dim_190, at which fl_inner is pinned; the type
     * filter also scrolls back to this offset so a pinned bar stays pinned after a reload.
     */
    private int topHeight;


    private String vechileId;
    private String vechileName;
    private String orgname;
    /**
     * Default range: the start is the current date moved by -2 days at 00:00:00 and the end is
     * today at 23:59:59, the same range the popup's "3天内" choice builds; intent extras in onCreate
     * can replace either end.
     */
    private String stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -2) + " 00:00:00";//开始时间
    private String etime = TimeBean.getCurrentDate2() + " 23:59:59";//结束时间

    private CarRunRecordsAdapter carRunRecordsAdapter;//车辆行驶记录列表适配器


    /**
     * Holds only the newest loading dialog, because showLoadingDialog replaces it on each call.
     */
    private Dialog prodia;


    /**
     * dDialog and calendar serve both the start and end pickers; calendar keeps the last confirmed
     * or parsed value and seeds the next picker.
     */
    private DatePickerDialog dDialog;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private Calendar calendar;

    /**
     * The radio group also sets "3" and "4" for the area and city tabs; the value goes unchanged
     * into the request's "type" field.
     */
    private String type = "0";//事件类型0为全部数据1为行驶数据2为停车数据

    /**
     * pageSize is sent as the page size, and dividePage also uses it to derive the next page
     * number from the list's row count.
     */
    private int pageSize = 20;//每页条目数
    private int currentPage = 1;//当前页码

    /**
     * recordCount is totalRecords from the last successful reply; comparing it with the adapter
     * count decides whether the load-more footer stays.
     */
    private int recordCount;//返回数据的总记录数
    /**
     * Each initData call raises mLoadSeq, and each reply holds the number its request was sent
     * with. A reply is applied only while that number still matches, so a slow reply to an earlier
     * filter cannot overwrite a newer list.
     */
    private int mLoadSeq;//当前请求序号
    private Boolean hasFoot = false;
    private int listViewItemTop;

    private UserMsgSharedPreference userMsg;

    private String webgisUserId = "";

    private String localVersionCode = "";

    private int count = 0;

    /**
     * Both endpoints are built on UrlBean.urlJavaPrex and are posted as JSON bodies through
     * HttpUtils.getSSLxUtils3JsonParam.
     */
    private final String urlPrex = UrlBean.urlJavaPrex + "/COMMON-REPORT-BASE-WEB/app/listVehicleDynamicState";//行驶记录接口
    private final String urlPrex_alarmCount = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/alarm/getVehicleAlarmCount";//获取车辆报警数量


    /**
     * 日期选择监听事件
     */
    private DateTimeSelDialog.OnDateItemClick onDateItemClick = new DateTimeSelDialog.OnDateItemClick() {
        // Each preset handler sets the label, hides the custom panel, sets stime and etime to
        // whole days and starts a fresh first-page load; customClick only shows the custom panel
        // and changes neither the range nor the list.
        @Override
        public void yestodayClick() {
            timeSelTv.setText("昨天");
            dateSelLay.setVisibility(View.GONE);
            stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1) + " 00:00:00";
            etime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1) + " 23:59:59";
            showLoadingDialog();
            initData(false);
        }

        @Override
        public void thirdDayClick() {
            timeSelTv.setText("3天内");
            dateSelLay.setVisibility(View.GONE);
            // This listener's "3天内" start is the current date moved by -3 days, while the popup in
            // initParamPopWin moves it by -2.
            stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -3) + " 00:00:00";
            etime = TimeBean.getCurrentDate2() + " 23:59:59";
            showLoadingDialog();
            initData(false);
        }

        @Override
        public void todayClick() {
            timeSelTv.setText("今天");
            dateSelLay.setVisibility(View.GONE);
            stime = TimeBean.getCurrentDate2() + " 00:00:00";
            etime = TimeBean.getCurrentDate2() + " 23:59:59";
            showLoadingDialog();
            initData(false);
        }

        @Override
        public void customClick() {
            timeSelTv.setText("自定义");
            dateSelLay.setVisibility(View.VISIBLE);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_run_records);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(this);

        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        vechileId = getIntent().getStringExtra("vechileId");
        vechileName = getIntent().getStringExtra("vechileName");
        orgname = getIntent().getStringExtra("orgname");
        // A non-empty "stime" or "etime" extra replaces the default; an "etime" extra also sets
        // the selector label to "自定义", while a start alone keeps the default label.
        String stime1 = getIntent().getStringExtra("stime");
        String etime1 = getIntent().getStringExtra("etime");

        if (!StringUtils.isNull(stime1)) {//起始时间
            stime = stime1;
        }
        if (!StringUtils.isNull(etime1)) {//结束时间
            etime = etime1;
            timeSelTv.setText("自定义");
        }

        initViews();
        showLoadingDialog();
        initData(false);

    }


    public void initViews() {
        // Inflated with no parent; only addFoot attaches it to the list.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);


        carRunLstView.setXListViewListener(this);
        // setRefresh(false) is called and onRefresh below has an empty body. Nested scrolling
        // starts disabled, and the scroll listener turns it on only when the bar is pinned and the
        // list has rows.
        carRunLstView.setRefresh(false);
        carRunLstView.setNestedScrollingEnabled(false);

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The list gets a fixed height equal to the screen height in pixels, not wrap content,
        // because it sits inside the ScrollView.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        carRunLstView.setLayoutParams(params);


        titleTv.setText("行驶记录");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);

        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        regnameTv.setText(vechileName);


        departmentNameTv.setText(orgname);
        // The department line is set GONE when StringUtils.isNull(orgname), so no blank row stays
        // in the header.
        if (StringUtils.isNull(orgname)) {
            departmentNameTv.setVisibility(View.GONE);
        } else {
            departmentNameTv.setVisibility(View.VISIBLE);
        }


        typeRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves type and the underlines as they were, but the code
                // after the switch still reloads.
                switch (checkedId) {
                    case R.id.rad_all:
                        type = "0";
                        allLineTv.setVisibility(View.VISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_run:
                        type = "1";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.VISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_stop:
                        type = "2";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.VISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_area:
                        type = "3";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.VISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_city:
                        type = "4";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.VISIBLE);
                        break;
                }
                // A filter change always restarts at page 1 with a new loading dialog. If the bar
                // is pinned (its parent is llFixed), the ScrollView is set to exactly topHeight,
                // so the bar stays pinned over the new list.
                currentPage = 1;
                showLoadingDialog();
                initData(false);
                if (fl_inner.getParent() == llFixed) {
                    scrollView.scrollTo(0, topHeight);
                }
            }
        });


        topHeight = getResources().getDimensionPixelSize(R.dimen.dim_190);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Crossing topHeight moves fl_inner into llFixed. The parent check makes the move
                // happen once per crossing, not on every scroll event, and removeView runs before
                // addView because a view can have only one parent.
                if (scrollY >= topHeight) {//滚动距离大于t设置悬浮
                    if (fl_inner.getParent() != llFixed) {
                        insideFixedBarParent.removeView(fl_inner);
                        llFixed.addView(fl_inner);
                        // While the bar is pinned, the inner list gets nested scrolling only if it
                        // has rows; with no adapter or zero rows it stays disabled.
                        if (carRunRecordsAdapter != null) {
                            if (carRunLstView.getCount() > 0) {
                                carRunLstView.setNestedScrollingEnabled(true);
                            } else {
                                carRunLstView.setNestedScrollingEnabled(false);

                            }
                        } else {
                            carRunLstView.setNestedScrollingEnabled(false);
                        }


                    }
                } else {
                    // Scrolling back above topHeight returns fl_inner to its in-content parent and
                    // turns nested scrolling off again.
                    if (fl_inner.getParent() != insideFixedBarParent) {
                        //添加到非父布局中
                        llFixed.removeView(fl_inner);
                        insideFixedBarParent.addView(fl_inner);
                        carRunLstView.setNestedScrollingEnabled(false);
                    }
                }
            }
        });

    }

    /**
     * 获取行驶记录
     *
     * @param isMore
     */
    public void initData(final boolean isMore) {
        // Each call takes a new sequence number. onSuccess applies a reply only if no later
        // initData call has been made since, but the dialog and refresh state are reset for every
        // reply.
        final int seq = ++mLoadSeq;
        try {
            dateTv.setText(stime + "~" + etime);
            dateTv.setVisibility(View.VISIBLE);


            // A fresh load (isMore false) resets to page 1; a load-more keeps the page that
            // dividePage set.
            if (!isMore) {
                currentPage = 1;
            }
            // Body shape: vehicleId, beginTime, endTime, type, a fixed stopTime of "180", and
            // pageParamNewVO holding curPage and pageSize, for example {"curPage":2,"pageSize":20}
            // for the second page.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vehicleId", vechileId);
            jsonObject.put("beginTime", stime);
            jsonObject.put("endTime", etime);
            jsonObject.put("type", type);
            jsonObject.put("stopTime", "180");

            JSONObject jsonarray = new JSONObject();
            jsonarray.put("curPage", currentPage);
            jsonarray.put("pageSize", pageSize);
            jsonObject.put("pageParamNewVO", jsonarray);

            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(this, urlPrex, jsonObject);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    carRunLstView.onRefreshComplete();
                    if (seq == mLoadSeq) {
                        dealRetData(isMore, result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean b) {
                    // A failed request shows a toast and leaves the list as it was; there is no
                    // sequence check here, so an error on an earlier request also shows the toast.
                    hiddenLoadingDialog();
                    carRunLstView.onRefreshComplete();
                    ex.printStackTrace();
                    ToastUtils.show(CarRunRecordsLstActivity.this, "网络异常，请稍后再试！");
                    E6Log.printd("msg", "onError:" + ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    hiddenLoadingDialog();
                    carRunLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the reset runs
                    // again; hiddenLoadingDialog checks isShowing, so the second call does
                    // nothing.
                    hiddenLoadingDialog();
                    carRunLstView.onRefreshComplete();

                }
            });
        } catch (JSONException e) {
            // If building the request fails, the exception is only printed and no request is sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a list reply, where code 1 means success. A fresh load builds a new adapter from the
     * page, and a load-more appends each row to the existing adapter. Both paths then ask for
     * alarm counts.
     */
    public void dealRetData(boolean isMore, String result) {
        try {
            JSONObject responseJson = new JSONObject(result);
            if (responseJson.optInt("code") == 1) {
                JSONObject resultjson = responseJson.optJSONObject("result");
                recordCount = resultjson.optInt("totalRecords");
                E6Log.printi("TsUtils","行驶记录数据条数:"+recordCount);
                JSONObject otherObject = resultjson.optJSONObject("otherObject");

                // The unit characters "小" and "钟" are removed, so a value like "1小时20分钟" is shown
                // as "1时20分"; a missing key gives an empty string through optString.
                runTimeTv.setText(otherObject.optString("runTime").replace("小", "").replace("钟", ""));
                stopCntTv.setText(otherObject.optString("stopCount") + "次");
                stopTimeTv.setText(otherObject.optString("stopTime").replace("小", "").replace("钟", ""));

                // getJSONArray throws if "data" is missing, and the catch at the end of this
                // method only prints it, so the old list stays on screen.
                JSONArray data = resultjson.getJSONArray("data");//array数组
                int dataLen = data.length();
                if (dataLen > 0) {
                    List<CarRunRecordsBean> crbLst = new ArrayList<>();
                    int j = 0;
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.getJSONObject(i);//在array数组中找object
                        CarRunRecordsBean crb = new CarRunRecordsBean();
                        crb.setEaddress(jsonObject.optString("ePlaceName"));//结束地点
                        // eTime is kept only when showETime is true; an empty etime makes the
                        // alarm query for that row fall back to the query's end time.
                        if (jsonObject.optBoolean("showETime")) {
                            crb.setEtime(jsonObject.optString("eTime"));//结束时间
                        } else {
                            crb.setEtime("");
                        }
                        crb.setMileage(jsonObject.optString("odometer"));//里程
                        crb.setSaddress(jsonObject.optString("bPlaceName"));//起始地点
                        crb.setSpeed(jsonObject.optString("speed"));//速度
                        crb.setStime(jsonObject.optString("bTime"));//开始时间
                        // A missing eventType defaults to "0", and later only rows of type "1" get
                        // alarm lookups; sn becomes the flag that matches alarm replies to rows.
                        crb.setType(jsonObject.optString("eventType", "0"));//事件类型
                        crb.setTypeName(jsonObject.optString("eventTypeName"));//事件类型名称
                        crb.setFlag(jsonObject.optInt("sn", 0));//记录标识
                        crb.setEventTime(jsonObject.optString("time"));//事件发生时间
                        crb.setEventAddress(jsonObject.optString("bPlaceName"));//事件地点
                        crb.setStopTime(jsonObject.optString("continueTime"));//停车时长

                        // Dropping the first five characters turns a "yyyy-MM-dd HH:mm:ss" value
                        // into "MM-dd HH:mm:ss"; a value of five characters or fewer is kept
                        // whole.
                        String bTime = "";//开始时间
                        if (jsonObject.optString("bTime").length() > 5) {
                            bTime = jsonObject.optString("bTime").substring(5);
                        } else {
                            bTime = jsonObject.optString("bTime");
                        }
                        String timeSpan = "";//时间段
                        if (jsonObject.optString("eTime").length() > 5) {
                            // This fixed eTime is shown as "至现在" instead of a time; any other
                            // eTime longer than five characters is shortened the same way as
                            // bTime.
                            if ("1900-01-01 00:00:00".equals(jsonObject.optString("eTime"))) {
                                timeSpan = bTime + "至现在";
                            } else {
                                timeSpan = bTime + "至" + jsonObject.optString("eTime").substring(5);
                            }
                        } else {
                            timeSpan = bTime + "至" + jsonObject.optString("eTime");
                        }
                        crb.setStartAndEndTime(timeSpan);//开始结束时间

                        crb.setStopAddress(jsonObject.optString("ePlaceName"));//停车地点
                        // hasAlarm starts at 0 for each row, and getAlarmCount replies set it.
                        crb.setHasAlarm(0);//默认无报警

                        // Rows of a fresh page go into crbLst. Load-more rows go straight into the
                        // adapter and are dropped if no adapter exists yet.
                        if (!isMore) {
                            crbLst.add(crb);
                        } else {
                            if (carRunRecordsAdapter != null) {
                                carRunRecordsAdapter.addNewItem(crb);
                            }
                        }
                    }
                    // A fresh load replaces the adapter. A first page of 20 rows with totalRecords
                    // 45 keeps the footer (20 < 45); a page holding every record removes it.
                    if (!isMore) {
                        carRunRecordsAdapter = new CarRunRecordsAdapter(CarRunRecordsLstActivity.this, crbLst, vechileId, vechileName);
                        carRunLstView.setAdapter(carRunRecordsAdapter);
                        if (carRunRecordsAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        carRunRecordsAdapter.notifyDataSetChanged();
                    } else {
                        // On load-more, the footer is removed and the "all loaded" toast appears
                        // only when the adapter count equals recordCount exactly.
                        if (carRunRecordsAdapter != null) {
                            if (carRunRecordsAdapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                            }
                            carRunRecordsAdapter.notifyDataSetChanged();
                        }
                    }
                    // After either kind of load, an alarm request goes out for every type "1" row
                    // in the whole adapter, not only the new page. Each uses the row's stime and
                    // its etime, or the query end time when that is empty; j counts each row
                    // visited and is passed only for logging.
                    for (int i = 0; i < carRunRecordsAdapter.getCount(); i++) {
                        j++;
                        CarRunRecordsBean bean = (CarRunRecordsBean) carRunRecordsAdapter.getList().get(i);
                        String endTime = etime;
                        if (!(StringUtils.isNull(bean.getEtime()))) {
                            endTime = bean.getEtime();
                        }
                        if (("1").equals(bean.getType())) {
                            getAlarmCount(bean.getStime(), endTime, bean.getFlag(), i, crbLst, j);
                        }
                    }
                } else {
                    // With no rows, the footer is removed and a NoDataAdapter with one message
                    // line replaces the list; carRunRecordsAdapter still refers to the previous
                    // adapter.
                    removeFoot();
                    List<String> response = new ArrayList<>();
                    response.add("暂无该时段车辆行驶记录，请重新选择");
                    NoDataAdapter adapter = new NoDataAdapter(CarRunRecordsLstActivity.this, response);
                    carRunLstView.setAdapter(adapter);
                }
            } else {
                // Any code other than 1 is passed with the reply's message to HttpRespCodeFilter.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), responseJson.optInt("code"), responseJson.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取报警数量
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param flag      标识
     */
    public void getAlarmCount(String startTime, String endTime, final int flag, final int position, final List<CarRunRecordsBean> crbLst, final int count) {
        // The adapter and sequence number are captured when the request is sent. The reply is
        // matched to a row by the returned flag, not by position.
        final CarRunRecordsAdapter reqAdapter = carRunRecordsAdapter;
        final int seq = mLoadSeq;
        try {

            JSONObject js = new JSONObject();
            js.put("vehicleId", vechileId);
            js.put("startTime", startTime);
            js.put("endTime", endTime);
            js.put("flag", flag);

            E6Log.printd("msg", "获取报警数量参数:" + js.toString());

            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(this, urlPrex_alarmCount, js);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.printd("msg", "获取报警数量数据返回:" + result);
                    try {
                        // Hiding the loading dialog here does nothing if the main list reply
                        // already hid it; a reply of an earlier load leaves a newer load's dialog.
                        if (seq == mLoadSeq) {
                            hiddenLoadingDialog();
                        }
                        JSONObject responseJson = new JSONObject(result);
                        // optString turns a numeric 1 into "1", so the code matches whether the
                        // server sends it as a number or as a string.
                        if (responseJson.has("code") && "1".equals(responseJson.optString("code"))) {
                            JSONObject object = responseJson.getJSONObject("result");
                            E6Log.printd("msg", "报警数量count:" + object.optString("count"));
                            int recvFlag = object.optInt("flag");
                            int alarmCount = object.optInt("count");
                            object.optString("vehicleId");

                            E6Log.printd("TsUtils", "行驶记录=" + alarmCount + "==" + count + "=" + crbLst.size());
                            // The loop stops at once if the adapter was replaced after this
                            // request, so counts never land on a newer list. Otherwise the first
                            // row whose flag equals the returned flag gets the count and the list
                            // is redrawn.
                            for (int i = 0; reqAdapter == carRunRecordsAdapter && i < carRunRecordsAdapter.getCount(); i++) {
                                if (recvFlag == ((CarRunRecordsBean) (carRunRecordsAdapter.getList().get(i))).getFlag()) {
                                    ((CarRunRecordsBean) (carRunRecordsAdapter.getList().get(i))).setHasAlarm(alarmCount);
                                    carRunRecordsAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), responseJson.optInt("code"), responseJson.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean b) {
                    ex.printStackTrace();
                    // Each failed alarm request shows its own toast, so several failing rows give
                    // several toasts.
                    ToastUtils.show(CarRunRecordsLstActivity.this, "网络异常，请稍后再试！");
                    E6Log.printd("msg", "onError:" + ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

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

    public void toSelTime(View view) {
        // Opens the preset range popup anchored under the selector label.
        initParamPopWin(timeSelTv);
    }

    public void toSelStartTime(View view) {
        showDialog(stimeTv);
    }

    public void toSelEndTime(View view) {
        showDialog(etimeTv);
    }

    public void toQuery(View view) {
        // stime and etime are overwritten before validation, so a rejected query still leaves the
        // new values in the fields for the next load.
        stime = stimeTv.getText().toString();
        etime = etimeTv.getText().toString();
        if (StringUtils.isNull(stime)) {
            ToastUtils.show(this, "请选择开始时间");
            return;
        }
        if (StringUtils.isNull(etime)) {
            ToastUtils.show(this, "请选择结束时间");
            return;
        }
        Calendar stc = TimeBean.converCalendar(stime);//开始时间
        Calendar etc = TimeBean.converCalendar(etime);//结束时间
        // Start must be strictly earlier than end; equal times are rejected.
        if (stc.getTimeInMillis() >= etc.getTimeInMillis()) {
            ToastUtils.show(this, "开始时间应小于结束时间");
            return;
        }
        long days = TimeBean.daysBetween(stime, etime);
        // A span of exactly 10 days as counted by TimeBean.daysBetween passes, while 11 is
        // rejected.
        if (days > 10) {
            Toast.makeText(this, "查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
            return;
        }

        dateSelLay.setVisibility(View.GONE);
        showLoadingDialog();
        initData(false);
    }

    /**
     * 显示日期选择对话框
     *
     * @param tv
     */
    public void showDialog(final TextView tv) {
        // A new picker is built on each call. The view's text is parsed only when it is 19
        // characters long, the length of "yyyy-MM-dd HH:mm:ss"; otherwise calendar keeps its last
        // value.
        dDialog = new DatePickerDialog(CarRunRecordsLstActivity.this);
        String timeStr = tv.getText().toString();
        if (!StringUtils.isNull(timeStr) && timeStr.length() == 19) {
            calendar = TimeBean.converCalendar(timeStr);
        }
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button ds = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button dc = (Button) view.findViewById(R.id.btn_datetime_cancel);
        ds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores the picked calendar and writes getDateTime() into whichever
                // view was passed in; cancelling only dismisses.
                calendar = dDialog.getCalendar();
                tv.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * 初始化里弹出框
     */
    public void initParamPopWin(View view) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.dialog_datetime_select, null, false);

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The popup is a third of the screen width with integer math, e.g. 1080 px gives 360. The
        // last constructor argument makes it focusable, and outside touches are enabled.
        int popWidth = screenWidth * 1 / 3;
        final PopupWindow window = new PopupWindow(popView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        TextView todayBtn = (TextView) popView.findViewById(R.id.tv_today);
        TextView yesBtn = (TextView) popView.findViewById(R.id.tv_yestody);
        TextView thirdBtn = (TextView) popView.findViewById(R.id.tv_third_day);
        TextView customBtn = (TextView) popView.findViewById(R.id.tv_custom);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset dismisses the popup first, then sets the label and range and loads
                // page 1.
                window.dismiss();
                timeSelTv.setText("昨天");
                dateSelLay.setVisibility(View.GONE);
                stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1) + " 00:00:00";
                etime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1) + " 23:59:59";
                showLoadingDialog();
                initData(false);
            }
        });

        thirdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                timeSelTv.setText("3天内");
                dateSelLay.setVisibility(View.GONE);
                // From -2 days to today spans three calendar days, today included.
                stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -2) + " 00:00:00";
                etime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), 0) + " 23:59:59";
                showLoadingDialog();
                initData(false);
            }
        });

        todayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                timeSelTv.setText("今天");
                dateSelLay.setVisibility(View.GONE);
                stime = TimeBean.getCurrentDate2() + " 00:00:00";
                etime = TimeBean.getCurrentDate2() + " 23:59:59";
                showLoadingDialog();
                initData(false);
            }
        });

        customBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                timeSelTv.setText("自定义");

                // The current range is copied into both pickers so editing starts from it; nothing
                // loads until toQuery.
                stimeTv.setText(stime);
                etimeTv.setText(etime);

                dateSelLay.setVisibility(View.VISIBLE);
                dateTv.setVisibility(View.GONE);
            }
        });

        window.showAsDropDown(view);//默认端点下面
    }

    /**
     * 弹出进度对话框
     */
    public void showLoadingDialog() {
        // Builds a new cancellable dialog on each call and overwrites prodia, so
        // hiddenLoadingDialog acts on the dialog shown last.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏进度对话框
     */
    public void hiddenLoadingDialog() {
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }


    @Override
    public void onRefresh() {

    }

    /**
     * 增加foot
     */
    public void addFoot() {
        // hasFoot makes repeated addFoot or removeFoot calls do nothing after the first.
        if (!hasFoot) {
            carRunLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 删除foot
     */
    public void removeFoot() {
        if (hasFoot) {
            carRunLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void dividePage() {
        // A next page is requested only while fewer rows are loaded than totalRecords;
        // onRefreshComplete in initData's callbacks ends the loading state.
        if (carRunRecordsAdapter != null) {
            if (carRunRecordsAdapter.getCount() < recordCount) {
                // The next page uses integer division of the list's count: 20 rows give page 2, 39
                // give page 2, 40 give page 3. initData(true) then appends that page.
                currentPage = (carRunLstView.getCount() / pageSize) + 1;
                initData(true);
            }
        }
    }


    public void toBack(View view) {
        // Routes the title back button to the normal back handling.
        onBackPressed();
    }


}
