/*
 * Shows one vehicle's driving records for a time range and lets the user filter them by record
 * type, ignition toggle and driver. Every filter change leads to initData, which posts the range,
 * type, driver and page to the dynamic-state endpoint. dealRetData then fills the summary fields,
 * builds the driver list once per range, and either loads or appends rows in the adapter. For
 * running records it sends a per-row alarm-count request, and each reply updates the matching row.
 * A counter, mLoadSeq, lets only the reply to the latest list request change the list, and the
 * scroll position moves the filter bar between an inline parent and a pinned one.
 */
package com.beldalin.brivaren.ui.manage.record;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.CarRunRecordsBean;
import com.beldalin.brivaren.data.model.drivingrecord.DrivingRecordModel;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityCarRunRecordsBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.adapter.CarRunRecordsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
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

//车辆行驶记录列表
public class CarRunRecordsLstActivity extends BaseActivity implements
        XListView.XListViewListener {
    private static final String TAG = "CarRunRecordsLstActivity";
    @ViewInject(id = R.id.grp_run_record)
    private RadioGroup typeRgp;// 类型
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_department_name)
    private TextView departmentNameTv;

    /**
     * toSelTime opens the quick range popup (today, yesterday, three days, custom) anchored under
     * this label.
     */
    @ViewInject(click = "toSelTime", id = R.id.tv_time_sel)
    private TextView timeSelTv;

    @ViewInject(click = "toQuery", id = R.id.btn_query)
    private Button queryBtn;

    @ViewInject(id = R.id.lst_car_run_records)
    private XListView carRunLstView;

    /**
     * Start and end labels of the custom range. toQuery reads their text back, so it must stay in
     * yyyy-MM-dd HH:mm:ss form.
     */
    @ViewInject(click = "toSelStartTime", id = R.id.tv_stime)
    private TextView stimeTv;
    @ViewInject(click = "toSelEndTime", id = R.id.tv_etime)
    private TextView etimeTv;
    /**
     * Shows the active range as stime~etime. It is hidden while the custom range panel is open.
     */
    @ViewInject(id = R.id.tv_date)
    private TextView dateTv;


    /**
     * Summary figures from the response's otherObject, refreshed on every successful list load.
     */
    @ViewInject(id = R.id.tv_run_time)
    private TextView runTimeTv;
    @ViewInject(id = R.id.tv_stop_cnt)
    private TextView stopCntTv;
    @ViewInject(id = R.id.tv_stop_time)
    private TextView stopTimeTv;


    /**
     * Underlines for the type tabs. Each handled tab shows its own underline and hides the others,
     * including the ignition underline from the binding.
     */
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
    //日期选择布局
    @ViewInject(id = R.id.lay_custom_date)
    private LinearLayout dateSelLay;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    /**
     * Recreated on every showDialog call. The calendar survives between calls and seeds the picker
     * when the label text is not a full timestamp.
     */
    private DatePickerDialog dDialog;// 日期控件对象
    private Calendar calendar;// 日历对象，用于封装日期数据

    /**
     * Vehicle id, name and organisation come from the launching intent. The id goes into every
     * list and alarm request.
     */
    private String vechileId;
    private String vechileName;
    private String orgname;
    //时间间隔类型
    private int mTypeDate = 2;

    /**
     * Index into mListDriver of the chosen driver. 0 is the "all" entry inserted by dealRetData,
     * and it sends an empty driverName.
     */
    private int mIndexDriver;
    /**
     * Filled only while empty, so it is built once per time range. Range changes clear it and
     * reset mIndexDriver to 0.
     */
    private List<DrivingRecordModel> mListDriver;

    /**
     * The default range runs from midnight two days back to the end of today. Intent extras may
     * override either end in onCreate.
     */
    private String stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(),
            -2) + " 00:00:00";
    private String etime = TimeUtils.getCurrentDate2() + " 23:59:59";
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private String type = "0";// 0 全部 1 行驶 2 停车 3 区域 4 城市 5 点火
    /**
     * pageSize rows are asked for per request. currentPage is reset to 1 on fresh loads and then
     * overwritten with the server's curPage.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    private int recordCount;//记录总条数
    /**
     * Incremented by each initData call. Callbacks capture the value at request time and skip list
     * updates when a newer request has started.
     */
    private int mLoadSeq;//当前请求序号

    private CarRunRecordsAdapter carRunRecordsAdapter;
    private ActivityCarRunRecordsBinding mViewBinding;

    /**
     * Loading footer shown while more pages remain. hasFoot guards against adding or removing it
     * twice.
     */
    private View footView;
    private Boolean hasFoot = false;
    @ViewInject(id = R.id.scrollView)
    private ScrollView scrollView;
    /**
     * fl_inner holds the filter bar. The scroll listener moves it between insideFixedBarParent
     * (scrolls with the content) and llFixed (pinned).
     */
    @ViewInject(id = R.id.fl_inner)
    FrameLayout fl_inner;
    @ViewInject(id=R.id.inside_fixed_bar_parent)
    LinearLayout insideFixedBarParent;
    @ViewInject(id=R.id.ll_fixed_parent)
    LinearLayout llFixed;
    private int topHeight;//吸顶栏距离上部的距离

    /**
     * 是否显示点火时长
     */
    private boolean mIsShowPunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityCarRunRecordsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        // Extras are read before initViews so that the title block can show the vehicle name and
        // organisation.
        vechileId = this.getIntent().getStringExtra("vechileId");
        vechileName = this.getIntent().getStringExtra("vechileName");
        orgname = this.getIntent().getStringExtra("orgname");
        String st = this.getIntent().getStringExtra("stime");
        String et = this.getIntent().getStringExtra("etime");
        // type indexes R.array.time_interval for the range label. A negative value leaves the
        // label with its layout text.
        mTypeDate = this.getIntent().getIntExtra("type", 2);
        if (!StringUtils.isNull(st)) {
            stime = st;
        }
        if (!StringUtils.isNull(et)) {
            etime = et;
        }
        if (mTypeDate >= 0) {
            timeSelTv.setText(getResources().getStringArray(R.array.time_interval)[mTypeDate]);
        }
        // initViews must run before the first load, because it wires the list listener and creates
        // footView, which dealRetData may add.
        initViews();
        showLoadingDialog(getString(R.string.loading));
        initData(false);
    }

    /**
     * Pull-to-refresh is switched off in initViews, so this has nothing to do. Paging goes through
     * dividePage instead.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
    }

    public void initViews() {
        // footView is created once and reused by addFoot and removeFoot.
        footView = this.getLayoutInflater().inflate(
                R.layout.layout_listview_footer, null);
        carRunLstView.setXListViewListener(this);
        carRunLstView.setRefresh(false);

        //适配Android 5.0以上加载不完全
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // With nested scrolling off, the outer ScrollView drives scrolling. The scroll
            // listener turns it back on only while the bar is pinned and the list has rows.
            carRunLstView.setNestedScrollingEnabled(false);
        }

        //设置XListView的高度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The list gets a fixed height equal to the screen height, so it has a definite size
        // inside the ScrollView.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
        carRunLstView.setLayoutParams(layoutParams);

        // 标题
        titleTv.setText("行驶记录");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable backIcon = getResources().getDrawable(R.mipmap.ic_back);
        backIcon.setBounds(0, 0, backIcon.getMinimumWidth(),
                backIcon.getMinimumHeight());
        backBtn.setCompoundDrawables(backIcon, null, null, null);
        regnameTv.setText(vechileName);

        //设置参数
        departmentNameTv.setText(orgname);
        // The department line is hidden when no organisation name was passed.
        if (StringUtils.isNull(orgname)) {
            departmentNameTv.setVisibility(View.GONE);
        } else {
            departmentNameTv.setVisibility(View.VISIBLE);
        }

        // Toggling ignition sets ignoreListButton to 1 or 0 in the next request and reloads from
        // page 1. The driver list and the chosen driver are kept.
        mViewBinding.tbIgnition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsShowPunch = isChecked;
            showLoadingDialog(getString(R.string.loading));
            initData(false);
        });

        // 记录类型切换
        typeRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to the request type code listed on the type field. An unmatched id
                // keeps the previous type but still reloads below.
                switch (checkedId) {
                    case R.id.rad_all:
                        CarRunRecordsLstActivity.this.type = "0";
                        allLineTv.setVisibility(View.VISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        mViewBinding.tvPunchLine.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_run:
                        // 行驶
                        CarRunRecordsLstActivity.this.type = "1";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.VISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        mViewBinding.tvPunchLine.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_stop:
                        // 停车
                        CarRunRecordsLstActivity.this.type = "2";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.VISIBLE);
                        mViewBinding.tvPunchLine.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_punch:
                        // 点火
                        CarRunRecordsLstActivity.this.type = "5";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        mViewBinding.tvPunchLine.setVisibility(View.VISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_area:
                        // 区域
                        CarRunRecordsLstActivity.this.type = "3";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        mViewBinding.tvPunchLine.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.VISIBLE);
                        cityLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_city:
                        // 城市切换
                        CarRunRecordsLstActivity.this.type = "4";
                        allLineTv.setVisibility(View.INVISIBLE);
                        runLineTv.setVisibility(View.INVISIBLE);
                        stopLineTv.setVisibility(View.INVISIBLE);
                        mViewBinding.tvPunchLine.setVisibility(View.INVISIBLE);
                        areaLineTv.setVisibility(View.INVISIBLE);
                        cityLineTv.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
                // Paging restarts for the new type. The time range and the driver list stay
                // unchanged.
                currentPage = 1;
                showLoadingDialog(getString(R.string.loading));
                initData(false);

                // If the bar is pinned, the ScrollView jumps back to topHeight so the new list
                // starts at its top while the bar stays pinned.
                if (fl_inner.getParent() == llFixed) {
                    scrollView.scrollTo(0, topHeight);
                }
            }
        });

        // Threshold in pixels for pinning the bar, read from a dimension resource.
        topHeight = CarRunRecordsLstActivity.this.getResources().getDimensionPixelSize(R.dimen.dim_190);
        //监听ScrollView滚动位置
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Past the threshold, the bar is moved into llFixed once. The parent check
                    // stops a repeated remove and add on every scroll event. For example, with
                    // topHeight 500, scrollY 520 pins the bar and scrollY 480 puts it back inline.
                    if (scrollY >= topHeight) {
                        if (fl_inner.getParent() != llFixed) {
                            insideFixedBarParent.removeView(fl_inner);
                            llFixed.addView(fl_inner);
                            //让scrollView适配XListView
                            if (carRunRecordsAdapter != null) {
                                // Nested scrolling lets the pinned list scroll by itself, but it
                                // is enabled only when the list has rows.
                                if (carRunLstView.getCount() > 0) {
                                    carRunLstView.setNestedScrollingEnabled(true);
                                } else {
                                    carRunLstView.setNestedScrollingEnabled(false);
                                }
                            } else {
                                carRunLstView.setNestedScrollingEnabled(false);
                            }
                        }
                    } else if (fl_inner.getParent() != insideFixedBarParent) {
                        // Below the threshold, the bar returns inline and nested scrolling is
                        // turned off so the ScrollView scrolls again.
                        llFixed.removeView(fl_inner);
                        insideFixedBarParent.addView(fl_inner);
                        carRunLstView.setNestedScrollingEnabled(false);
                    }
                }
            });
        }

        // Starts empty and is filled by dealRetData from the first response of a range. Until
        // then, tapping the driver label does nothing.
        mListDriver = new ArrayList<>();
        //设置点击
        mViewBinding.tvPunchDriver.setOnClickListener(view -> {
            if (mListDriver.size() > 0) {
                showDriverSelectPopup();
            }
        });
    }

    /**
     * 获取历史行驶记录数据
     *
     * @param isMore
     */
    public void initData(final boolean isMore) {
        // Each call takes a new sequence number. Only the reply whose number still equals mLoadSeq
        // may change the list.
        final int seq = ++mLoadSeq;
        try {
            // The shown range is updated before the request, so it reflects what was asked even if
            // the call fails.
            dateTv.setText(stime + "~" + etime);
            dateTv.setVisibility(View.VISIBLE);
            // isMore 为true，增加更多
            if (!isMore) {
                // Fresh loads (filter, driver or range change) always request page 1. Loads for
                // more keep the page set by dividePage.
                currentPage = 1;
            }
            JSONObject object = new JSONObject();
            object.put("vehicleId", vechileId);
            object.put("beginTime", stime);
            object.put("endTime", etime);
            object.put("type", type);
            object.put("stopTime", "180");
            object.put("ignoreListButton", mIsShowPunch ? 1 : 0);
            // Index 0 is the "all" entry and sends an empty name. Any other index sends that
            // entry's driver name, so mListDriver must still hold it.
            object.put("driverName", mIndexDriver == 0 ? "" : mListDriver.get(mIndexDriver).getDriverName());

            // Paging goes in a nested object. For example, the third page is sent as curPage 3
            // with pageSize 20.
            JSONObject pageSizeObject = new JSONObject();
            pageSizeObject.put("curPage", currentPage);
            pageSizeObject.put("pageSize", pageSize);
            object.put("pageParamNewVO", pageSizeObject);
            E6Log.d(TAG, "行驶记录 参数：" + object);
            E6Log.d(TAG, "行驶记录 url：" + YunUrlHelper.listVehicleDynamicState());

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(CarRunRecordsLstActivity.this,
                    YunUrlHelper.listVehicleDynamicState(), object);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String retStr) {
                    // The loading flag, the dialog and the list's refresh state are cleared for
                    // any reply. Only the data handling below is limited to the latest request.
                    ifLoading = false;
                    stopDialog();
                    carRunLstView.onRefreshComplete();
                    E6Log.d(TAG, "行驶记录：" + retStr);
                    // 处理返回任务信息数据
                    if (seq == mLoadSeq) {
                        dealRetData(isMore, retStr);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean arg1) {
                    // Errors show a toast and leave the list as it was.
                    ifLoading = false;
                    stopDialog();
                    carRunLstView.onRefreshComplete();
                    ex.printStackTrace();
                    ToastUtils.show(CarRunRecordsLstActivity.this, "网络异常，请稍后再试！");
                    E6Log.d("msg", "onError:" + ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                    ifLoading = false;
                    stopDialog();
                    carRunLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // onFinished follows the other callbacks and repeats the same cleanup.
                    ifLoading = false;
                    stopDialog();
                    carRunLstView.onRefreshComplete();
                }
            });

        } catch (JSONException e) {
            // If building the request fails, no request is sent and no callback runs, so nothing
            // here closes the loading dialog the caller opened.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isMore
     * @param retStr void
     * @throws
     * @Title: dealRetData
     * @Description:处理返回数据
     */
    public void dealRetData(final boolean isMore, String retStr) {
        try {
            // Only code 1 counts as success. Any other code, including a missing one (optInt gives
            // 0), goes to HttpRespCodeFilter with the message.
            JSONObject result = new JSONObject(retStr);
            int code = result.optInt("code");
            if (code == 1) {
                JSONObject resultInner = result.optJSONObject("result");
                recordCount = resultInner.optInt("totalRecords");
                // currentPage takes the server's page number, so dividePage continues from what
                // was actually returned.
                currentPage = resultInner.optInt("curPage");
                E6Log.i(TAG, "行驶记录数据条数:" + recordCount);

                JSONObject other = resultInner.optJSONObject("otherObject");
                E6Log.d(TAG, "other:" + other);
                // Durations are shortened by deleting the characters 小 and 钟, so 2小时30分钟 becomes
                // 2时30分.
                runTimeTv.setText(other.optString("runTime").replace("小", "").replace("钟", ""));
                stopCntTv.setText(other.optString("stopCount") + "次");
                stopTimeTv.setText(other.optString("stopTime").replace("小", "").replace("钟", ""));
                //显示点火时间
                String punchTime = other.optString("icTime");
                mViewBinding.tvPunch.setText(punchTime);

                //刷新司机列表
                E6Log.d(TAG, "mListDriver size " + mListDriver.size());
                // The driver list is built only when empty, so paging, tab and ignition reloads
                // keep the selection. Range changes clear the list first.
                if (mListDriver.size() == 0) {
                    JSONArray jsonDriver = other.optJSONArray("driverList");
                    if (jsonDriver.length() > 0) {
                        // An "all" entry is added at index 0, preselected and carrying the total
                        // ignition time. NUM counts real drivers only: 3 drivers give a list of 4
                        // and the label number 3.
                        mListDriver = DrivingRecordModel.createByJSONArray(jsonDriver);
                        DrivingRecordModel driver = new DrivingRecordModel(getString(R.string.all), punchTime);
                        driver.setSelect(true);
                        mListDriver.add(0, driver);
                        mViewBinding.tvPunchDriver.setText(getString(R.string.many_drivers)
                                .replace("${NUM}", String.valueOf(mListDriver.size() - 1)));
                    } else {
                        // With no drivers the list stays empty, so tapping the driver label does
                        // nothing.
                        mViewBinding.tvPunchDriver.setText(getString(R.string.no_punch_driver));
                    }
                }

                // getJSONArray throws when data is absent, and the catch at the end then skips the
                // rest of the update.
                JSONArray dataArr = resultInner.getJSONArray("data");
                int len = dataArr.length();
                if (len > 0) {
                    List<CarRunRecordsBean> list = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = dataArr.getJSONObject(i);
                        CarRunRecordsBean bean = new CarRunRecordsBean();

                        bean.setEaddress(obj.optString("ePlaceName"));
                        // The end time is kept only when showETime is true. An empty end time
                        // later makes the alarm query use the range end etime.
                        bean.setEtime(obj.optBoolean("showETime") ? obj.optString("eTime") : "");
                        bean.setMileage(obj.optString("odometer"));
                        bean.setSaddress(obj.optString("bPlaceName"));
                        bean.setSpeed(obj.optString("speed"));
                        bean.setStime(obj.optString("bTime"));

                        bean.setType(obj.optString("eventType", "0"));
                        bean.setTypeName(obj.optString("eventTypeName"));
                        // sn becomes the flag that ties an alarm-count reply back to this row.
                        bean.setFlag(obj.optInt("sn", 0));
                        bean.setEventTime(obj.optString("time"));
                        //地理位置
                        bean.setEventAddress(obj.optString("bPlaceName"));

                        bean.setStopTime(obj.optString("continueTime"));
                        //tv_start_and_end_time  暂停日期和时间转换
                        String tv_start_and_end_time = null;
                        // Start and end timestamps lose their first five characters, dropping the
                        // yyyy- prefix, so yyyy-MM-dd HH:mm:ss shows as MM-dd HH:mm:ss. Strings of
                        // five characters or fewer are kept whole.
                        if (obj.optString("bTime").length() > 5) {
                            tv_start_and_end_time = obj.optString("bTime").substring(5);
                        } else {
                            tv_start_and_end_time = obj.optString("bTime");
                        }
                        if (obj.optString("eTime").length() > 5) {
                            // This exact end value is shown as 至现在 instead of a date.
                            if ("1900-01-01 00:00:00".equals(obj.optString("eTime"))) {
                                tv_start_and_end_time = tv_start_and_end_time + "至现在";
                            } else {
                                tv_start_and_end_time = tv_start_and_end_time + "至" + obj.optString("eTime").substring(5);
                            }
                        } else {
                            tv_start_and_end_time = tv_start_and_end_time + "至" + obj.optString("eTime");
                        }
                        bean.setStartAndEndTime(tv_start_and_end_time);
                        bean.setStopAddress(obj.optString("ePlaceName"));
                        // Stays 0 until the alarm-count reply for this row arrives.
                        bean.setHasAlarm(0);// 先设个虚拟值
                        bean.setContinueTime(obj.optString("continueTime"));

                        // Fresh loads collect rows for a new adapter. Loads for more append
                        // straight to the existing one.
                        if (!isMore) {
                            list.add(bean);
                        } else if (carRunRecordsAdapter != null) {
                            carRunRecordsAdapter.addNewItem(bean);
                        }
                    }


                    if (!isMore) {
                        // A fresh load replaces the adapter. The footer stays while fewer rows
                        // than totalRecords are held, so 20 of 45 keeps it and 45 of 45 removes
                        // it.
                        carRunRecordsAdapter = new CarRunRecordsAdapter(
                                CarRunRecordsLstActivity.this, list, vechileId, vechileName);
                        carRunLstView.setAdapter(carRunRecordsAdapter);
                        if (carRunRecordsAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        carRunRecordsAdapter.notifyDataSetChanged();
                    } else if (carRunRecordsAdapter != null) {
                        // When appending, the footer is dropped and the toast shown only when the
                        // count reaches totalRecords exactly.
                        if (carRunRecordsAdapter.getCount() == recordCount) {
                            removeFoot();
                            Toast.makeText(CarRunRecordsLstActivity.this, "全部数据加载完成",
                                    Toast.LENGTH_LONG).show();
                        }
                        carRunRecordsAdapter.notifyDataSetChanged();
                    }

                    // Every row of type 1 in the adapter, from all loaded pages, gets an
                    // alarm-count request over its own start time and its end time, or over etime
                    // when the row has none.
                    int alarmIndex = 0;
                    for (int i = 0; i < carRunRecordsAdapter.getCount(); i++) {
                        alarmIndex++;
                        CarRunRecordsBean carBean = carRunRecordsAdapter.getList().get(i);
                        String etimeStr = etime;
                        if (!StringUtils.isNull(carBean.getEtime())) {
                            etimeStr = carBean.getEtime();
                        }
                        if ("1".equals(carBean.getType())) {
                            getAlarmCount(carBean.getStime(), etimeStr, carBean.getFlag(), i, list, alarmIndex);
                        }
                    }
                } else {
                    // An empty data array on any page replaces the list with a single no-data
                    // message row and drops the footer.
                    removeFoot();
                    List<String> list = new ArrayList<>();
                    list.add("暂无该时段车辆行驶记录，请重新选择");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(CarRunRecordsLstActivity.this, list);
                    carRunLstView.setAdapter(noDataAdapter);
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), result.optInt("code"), result.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取报警数量
     *
     * @return void
     * @throws
     * @Title: getAlarmCount
     */
    public void getAlarmCount(String stime, String etime, int flag, final int id,
                              List<CarRunRecordsBean> list, final int index) {
        // The adapter and sequence number are captured at request time. The reply closes the
        // dialog only if no newer list load has started, and updates rows only if the adapter has
        // not been replaced since.
        final CarRunRecordsAdapter reqAdapter = carRunRecordsAdapter;
        final int seq = mLoadSeq;
        try {
            JSONObject object = new JSONObject();
            object.put("vehicleId", vechileId);
            object.put("startTime", stime);
            object.put("endTime", etime);
            // flag is the row's sn. The reply echoes a flag that selects the row to update.
            object.put("flag", flag);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(CarRunRecordsLstActivity.this,
                    YunUrlHelper.getVehicleAlarmCount(), object);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String retStr) {
                    try {
                        if (seq == mLoadSeq) {
                            stopDialog();
                        }
                        JSONObject josnObj = new JSONObject(retStr);
                        // Success requires the code to read as "1". optString also turns a numeric
                        // 1 into "1", so either form passes.
                        if (josnObj.has("code") && "1".equals(josnObj.optString("code"))) {
                            JSONObject rstObj = josnObj.getJSONObject("result");
                            int flag = rstObj.optInt("flag");
                            int count = rstObj.optInt("count");
                            // Only the first row whose flag matches gets the count, and the list
                            // is redrawn right after it.
                            for (int i = 0; reqAdapter == carRunRecordsAdapter && i < carRunRecordsAdapter.getCount(); i++) {
                                if (flag == carRunRecordsAdapter.getList().get(i).getFlag()) {
                                    carRunRecordsAdapter.getList().get(i).setHasAlarm(count);
                                    carRunRecordsAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), josnObj.optInt("code"), josnObj.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean arg1) {
                    ex.printStackTrace();
                    // A failed alarm request shows the same network toast as a failed list load,
                    // and the row keeps its count of 0.
                    ToastUtils.show(CarRunRecordsLstActivity.this, "网络异常，请稍后再试！");
                    E6Log.d("msg", "onError:" + ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException arg0) {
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
     * Opens the quick range popup below the range label.
     */
    public void toSelTime(View v) {
        initParamPopWin(timeSelTv);
    }

    /**
     * The start and end pickers only write into their labels. Nothing is loaded until toQuery.
     */
    public void toSelStartTime(View v) {
        showDialog(stimeTv);
    }

    public void toSelEndTime(View v) {
        showDialog(etimeTv);
    }

    /**
     * The custom range is checked in order: start present, end present, start before end, and a
     * span of at most 10 by TimeUtils.daysBetween. For example, equal start and end fail the third
     * check.
     */
    public void toQuery(View v) {
        stime = stimeTv.getText().toString();
        etime = etimeTv.getText().toString();
        if (StringUtils.isNull(stime)) {
            ToastUtils.show(this, "请选择开始时间");
        } else if (StringUtils.isNull(etime)) {
            ToastUtils.show(this, "请选择结束时间");
        } else if (TimeUtils.converCalendar(stime).getTimeInMillis() >= TimeUtils
                .converCalendar(etime).getTimeInMillis()) {
            ToastUtils.show(this, "开始时间应小于结束时间");
        } else {
            if (TimeUtils.daysBetween(stime, etime) > 10) {
                Toast.makeText(CarRunRecordsLstActivity.this, "查询时间间隔不能超过十天",
                        Toast.LENGTH_LONG).show();
            } else {
                // A valid range closes the custom panel, drops the old driver list and choice, and
                // reloads from page 1.
                dateSelLay.setVisibility(View.GONE);
                mListDriver.clear();
                mIndexDriver = 0;
                showLoadingDialog(getString(R.string.loading));
                initData(false);
            }
        }
    }

    /**
     * 该方法调用后显示日期选择对话框
     */
    public void showDialog(TextView tv) {

        // A new picker is built on each call. The stored calendar is replaced from the label only
        // when it holds a full 19-character timestamp. Otherwise the last picked calendar is
        // passed, which is null before any pick.
        dDialog = new DatePickerDialog(CarRunRecordsLstActivity.this);
        String time = tv.getText().toString();
        if (!StringUtils.isNull(time) && time.length() == 19) {
            calendar = TimeUtils.converCalendar(time);
        }
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sure = (Button) view.findViewById(R.id.btn_datetime_sure);// 确定按钮
        Button cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);// 取消按钮

        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Confirm keeps the picked calendar for the next picker and writes the formatted
                // date-time into the label that opened it.
                calendar = dDialog.getCalendar();
                // "yyyy-MM-dd HH:mm:ss"
                tv.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dDialog.dismiss();
            }
        });
    }

    public void initParamPopWin(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.dialog_datetime_select, null,
                false);
        // 弹窗宽度为屏幕宽度的三分之一
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The popup is one third of the screen wide, so 360 px on a 1080 px wide screen. It takes
        // focus and closes on outside taps.
        int width = 1 * screenWidth / 3;
        final PopupWindow window = new PopupWindow(view, width,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        TextView todayTv = (TextView) view.findViewById(R.id.tv_today);
        TextView yestodyTv = (TextView) view.findViewById(R.id.tv_yestody);
        TextView threeTv = (TextView) view.findViewById(R.id.tv_third_day);
        TextView customTv = (TextView) view.findViewById(R.id.tv_custom);

        // Each quick option closes the popup, hides the custom panel, sets whole-day bounds,
        // clears the drivers and reloads from page 1.
        yestodyTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                timeSelTv.setText("昨天");
                dateSelLay.setVisibility(View.GONE);
                // Yesterday puts both ends on the previous day, from 00:00:00 to 23:59:59.
                stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1)
                        + " 00:00:00";
                etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1)
                        + " 23:59:59";
                mListDriver.clear();
                mIndexDriver = 0;
                showLoadingDialog(getString(R.string.loading));
                initData(false);
            }
        });
        threeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                timeSelTv.setText("3天内");
                dateSelLay.setVisibility(View.GONE);
                // Three days runs from two days back at midnight to the end of today, the same as
                // the default range.
                stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(),
                        -2) + " 00:00:00";
                etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), 0)
                        + " 23:59:59";
                mListDriver.clear();
                mIndexDriver = 0;
                showLoadingDialog(getString(R.string.loading));
                initData(false);
            }
        });
        todayTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                timeSelTv.setText("今天");
                dateSelLay.setVisibility(View.GONE);
                stime = TimeUtils.getCurrentDate2() + " 00:00:00";
                etime = TimeUtils.getCurrentDate2() + " 23:59:59";
                mListDriver.clear();
                mIndexDriver = 0;
                showLoadingDialog(getString(R.string.loading));
                initData(false);
            }
        });
        customTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Custom only opens the panel, prefilled with the current range. The load waits
                // for toQuery.
                window.dismiss();
                timeSelTv.setText("自定义");
                stimeTv.setText(stime);
                etimeTv.setText(etime);
                dateSelLay.setVisibility(View.VISIBLE);
                dateTv.setVisibility(View.GONE);
            }
        });

        window.showAsDropDown(v);
    }

    public void addFoot() {
        // hasFoot keeps the footer attached at most once, so both methods can be called on every
        // load.
        if (!hasFoot) {
            carRunLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            carRunLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * Set by dividePage before a page request and cleared in every callback, so list events do not
     * start a second page while one is pending.
     */
    boolean ifLoading = false;

    @Override
    public void dividePage() {
        E6Log.i(TAG, "dividePage" + ifLoading);
        if (ifLoading) {
            return;
        }
        // More is loaded only while fewer rows than totalRecords are held and currentPage is below
        // totalRecords/pageSize + 1. For example, 45 records give a limit of 3, so pages 2 and 3
        // can follow page 1.
        if (carRunRecordsAdapter != null
                && carRunRecordsAdapter.getCount() < recordCount
                && currentPage < ((recordCount / pageSize) + 1)) {
            ifLoading = true;
            // The next page is derived from the list's current count, so a count of 40 gives 40/20
            // + 1 = 3.
            currentPage = (carRunLstView.getCount() / pageSize) + 1;
            initData(true);
        } else {
            // Otherwise the list's load-more state is simply ended.
            carRunLstView.onRefreshComplete();
        }

    }

    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 显示筛选司机弹窗
     */
    private void showDriverSelectPopup() {
        DriverRecordSelectPopup popup = new DriverRecordSelectPopup(this, mListDriver, new E6OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapped rows carry their index in mListDriver as their tag. Choosing the current
                // driver does nothing.
                int id = (int) v.getTag();
                if (id != mIndexDriver) {
                    // Index 0 ("all") restores the driver-count label. Any other index shows that
                    // driver's short name.
                    if (id == 0) {
                        mViewBinding.tvPunchDriver.setText(getString(R.string.many_drivers)
                                .replace("${NUM}", String.valueOf(mListDriver.size() - 1)));
                    } else {
                        mViewBinding.tvPunchDriver.setText(mListDriver.get(id).getDriverShortName());
                    }
                    // The selection flag moves from the old index to the new one before the
                    // reload, which sends the new driver's name from page 1.
                    mListDriver.get(id).setSelect(true);
                    mListDriver.get(mIndexDriver).setSelect(false);
                    mIndexDriver = id;
                    showLoadingDialog(getString(R.string.loading));
                    initData(false);
                }
            }
        });
        // The popup is shown under the driver label.
        popup.showAsDropDown(mViewBinding.tvPunchDriver);
    }
}
