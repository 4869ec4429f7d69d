/*
 * Shows a paged list of safety events fetched from a server and lets the user narrow it by time
 * range, risk level, handling status and a separate filter screen. Most filter controls write into
 * shared fields (stime, etime, level, dealSts, carids, driverids, securityCollections), reset
 * currentPage to 1 and call initData(false), which builds a JSON query from those fields and hands
 * the reply to dealSecuritDataRet. That parser either replaces the adapter with a fresh first page
 * or, when dividePage calls initData(true), appends rows to the current adapter. It also adds or
 * removes the list footer by comparing the loaded count with the server's total. Tapping a row
 * opens a detail screen, while the adapter's deal callback either opens a dialog that posts a
 * verdict or voice message, or opens a web page.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.SecuritBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivitySecurityListBinding;
import com.beldalin.brivaren.listener.AdapterDealEventCallBack;
import com.beldalin.brivaren.ui.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.SecuritAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.ui.web.AndroidWebActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the list's refresh and paging listener and as the single click handler for the title bar
 * and filter bar views wired in initUI.
 */
public class SecurityListActivity extends BaseBindActivity<ActivitySecurityListBinding> implements XListView.XListViewListener, android.view.View.OnClickListener {

    /**
     * Created in onCreate after initUI has run.
     */
    private UserMsgSharedPreference userMsg;
    /**
     * Null until the first non-empty first page arrives, and reset to null when a first page comes
     * back empty; dividePage and the append branch check it before use.
     */
    private SecuritAdapter securitAdapter;
    /**
     * Option rows for the time and level popups, built once in onCreate; each row's checked flag
     * records the current choice while the popup is reused.
     */
    private List<ModelBean> dateSelLst,levelSelLst;
    /**
     * Created lazily on the first tap of their bar and reused afterwards, so the checked state in
     * their adapters persists between openings.
     */
    private ListViewPopupWindow dateSelPopWin,levelSelPopWin;
    private InsuranceSelAdapter dateSelAdapter,levelSelAdapter;
    /**
     * Rebuilt on every start or end tap in showDialogDate; the confirm and cancel listeners read
     * this field to close the current dialog.
     */
    private DatePickerDialog dDialog;
    /**
     * Starts as null and is passed into each new date dialog; after a confirm it holds the
     * dialog's calendar, so the next picker opens at the last chosen value.
     */
    private Calendar calendar;
    private String mStartDate,mEndDate;
    /**
     * pageSize is sent as the page length on every query; currentPage is the 1-based page
     * requested next, reset to 1 by every reload and computed from the loaded count by dividePage.
     */
    private int pageSize = 30,currentPage = 1;
    /**
     * Footer row inflated once in initViews and shown only while more records remain on the
     * server.
     */
    private View footView;
    /**
     * Tracks whether footView is attached so addFoot and removeFoot can be called repeatedly
     * without adding or removing it twice.
     */
    private Boolean hasFoot = false;
    /**
     * Query bounds with seconds; trimSeconds cuts them to minutes before they go into the page
     * request or onto labels.
     */
    private String stime,etime;
    private String hasTimeStr;
    /**
     * Passed to the date dialog together with hasTimeStr as its title text.
     */
    private Boolean hasTime = true;
    private static final String TAG = "SecurityListActivity";
    /**
     * Handling status filter; "-1" matches the "全部状态" row from initDealStsAttr and is sent
     * unchanged as handleStatus.
     */
    private String dealSts = "-1";
    /**
     * Risk level filter; "0" is the "全部" row and initData turns it into an empty-string entry
     * rather than a level id.
     */
    private String level = "0";
    private RelativeLayout titleLay;
    private Button backBtn;
    private TextView titleTv;
    private ImageView rightImg;

    /**
     * Comma-separated ids and names, seeded from intent extras and replaced by the filter screen
     * result; initData splits carids on commas to build vehicleIds.
     */
    private String carids = "",carNames = "";//选择的车辆id
    /**
     * Request code for the filter screen, matched in onActivityResult.
     */
    private static final int TO_FILTER = 1;
    /**
     * Event-type groups passed to and returned from the filter screen; onActivityResult and
     * buildFilterDescription scan them for checked events.
     */
    public ArrayList<SecurityCollections> securityCollections;
    /**
     * Event name accepted by refreshData, alongside "refresh.security.event.data", to trigger a
     * reload.
     */
    public static final String EVENT_REFRESH_DATA = "SecurityListActivity_EVENT_REFRESH_DATA";

    /**
     * 处理询证事件
     */
    private AdapterDealEventCallBack dealEventCallBack = new AdapterDealEventCallBack() {
        // When SecurityHelper reports that the row's isReview value allows a check operation, the
        // deal dialog opens; otherwise a web page is opened with a URL built from the row's
        // vehicle id, alarm time, event type and keyGuid.
        @Override
        public void doDealEvent(SecuritBean securitBean) {
            if (SecurityHelper.INSTANCE.hasCheckOperation(securitBean.isReview)) {
                showDealDialog(securitBean);
            } else {
                String url = YunUrlHelper.getInterveneH5Url(securitBean.getVehicleID(), securitBean.getBGpsTimeStr(), securitBean.getEventType(), securitBean.keyGuid);
                Intent intent = new Intent(SecurityListActivity.this, AndroidWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "通知下发");
                startActivity(intent);
            }
        }
    };

    /**
     * Third popup, for handling status, built the same lazy way as the level and time popups.
     */
    private InsuranceSelAdapter dealStsSelAdapter;
    private List<ModelBean> dealStsSelLst;
    private ListViewPopupWindow dealStsSelPopWin;
    /**
     * Comma-separated driver ids returned by the filter screen, sent as driverIds and counted in
     * buildFilterDescription.
     */
    private String driverids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initViews, which writes to the title views and binding views found here.
        initUI();

        userMsg = new UserMsgSharedPreference(this);

        // Extras override the empty defaults only when present, so a launch without them queries
        // all vehicles.
        String carids0 = getIntent().getStringExtra("vehicleId");
        String carNames0 = getIntent().getStringExtra("vehicleName");
        if (!StringUtils.isNull(carids0)){
            carids = carids0;
        }
        if (!StringUtils.isNull(carNames0)){
            carNames = carNames0;
        }

        String stimeFrom = getIntent().getStringExtra("startTime");
        String etimeFrom = getIntent().getStringExtra("endTime");

        // Missing start or end extras fall back to today's full day, from 00:00:00 to 23:59:59.
        if (!TextUtils.isEmpty(stimeFrom)){
            stime = stimeFrom;
        } else {
            stime = TimeUtils.getCurrentDate2() + " 00:00:00";//起始时间
        }
        if (!TextUtils.isEmpty(etimeFrom)){
            etime = etimeFrom;
        } else {
            etime = TimeUtils.getCurrentDate2() + " 23:59:59";//结束时间
        }
        hasTimeStr = "日期与时间选择";
        // The three option lists must exist before any popup is opened, since the popups take them
        // as their adapters' data.
        initDateSelAttr();
        initLevelSelAttr();
        initDealStsAttr();
        initViews();

        // Registers this activity with greenrobot EventBus under the handler method name
        // refreshData, so posted String events reach refreshData, which filters them by name.
        EventBus.getDefault().register(this, "refreshData");

        showLoadingDialog("正在获取数据，请稍候...");
        // First load replaces the list; false tells dealSecuritDataRet to build a new adapter
        // rather than append.
        initData(false);
    }

    /**
     * Looks up the shared title bar views and routes every clickable control to onClick, which
     * dispatches on the view id.
     */
    private void initUI() {
        titleLay = (RelativeLayout) findViewById(R.id.lay_main_title);
        backBtn = (Button) findViewById(R.id.btn_common_back);
        backBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_common_top);
        rightImg = (ImageView) findViewById(R.id.ib_common_other);
        rightImg.setOnClickListener(this);
        mViewBinding.layTime.setOnClickListener(this);
        mViewBinding.layDealStatus.setOnClickListener(this);
        mViewBinding.layLevel.setOnClickListener(this);
        mViewBinding.tvStarttime.setOnClickListener(this);
        mViewBinding.tvEndtime.setOnClickListener(this);
        mViewBinding.btnSearch.setOnClickListener(this);
        mViewBinding.llSecurityListOpen.setOnClickListener(this);
    }

    /**
     * Sets up the title bar with a back button and a filter icon, inflates the paging footer, and
     * fills the range labels from stime and etime.
     */
    public void initViews() {
        titleTv.setText("安全事件");
        titleTv.setTextColor(this.getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_top_filter);

        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        mViewBinding.lstView.setXListViewListener(this);
        mViewBinding.tvTime.setText("今天");
        // The custom start/end row stays hidden until the "自定义" time option is picked.
        mViewBinding.laySearch.setVisibility(View.GONE);

        // For a value laid out as yyyy-MM-dd HH:mm:ss, trimSeconds keeps "yyyy-MM-dd HH:mm" and
        // substring(5) then drops the year, giving "MM-dd HH:mm" for the two short labels.
        mViewBinding.tvExtra.setText(trimSeconds(stime) + "  至  " + trimSeconds(etime));
        mViewBinding.tvExtra.setVisibility(View.VISIBLE);
        mViewBinding.tvStarttime.setText(trimSeconds(stime).substring(5));
        mViewBinding.tvEndtime.setText(trimSeconds(etime).substring(5));

        mViewBinding.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
                // The list reports positions one higher than the adapter index, so position 0 is
                // ignored and pos - 1 is used; the size check also keeps footer taps out of range.
                if (securitAdapter != null && pos >= 1 && pos - 1 < securitAdapter.getEmbLst().size()) {
                    SecuritBean model = securitAdapter.getEmbLst().get(pos - 1);
                    // The detail screen gets the same four keys the deal callback uses: vehicle
                    // id, event type, alarm time and keyGuid.
                    Intent intent = new Intent(SecurityListActivity.this, EventDetailV2Activity.class);
                    intent.putExtra("vehicleId", model.getVehicleID());
                    intent.putExtra("eventType", model.getEventType());
                    intent.putExtra("balarmTime", model.getBGpsTimeStr());
                    intent.putExtra("keyGuid", model.keyGuid);
                    startActivity(intent);
                    G7BuryPointUtils.G7EventClick(12);
                }
            }
        });
    }

    /**
     * Called through EventBus; any other event name is ignored, and a matching one reloads with
     * the current filters, leaving currentPage as it is.
     */
    public void refreshData(String eventName) {
        if (EVENT_REFRESH_DATA.equals(eventName) || "refresh.security.event.data".equals(eventName)) {
            startRefresh();
        }
    }

    /**
     * Search button of the custom range row: requests page 1 with the stime and etime chosen
     * through the date pickers.
     */
    public void toSearch(View v) {
        currentPage = 1;
        showLoadingDialog("正在获取数据，请稍候...");
        initData(false);
        closeSumView();
    }

    public void chooseStart(View v) {
        showDialogDate(true);
    }

    public void chooseEnd(View v) {
        showDialogDate(false);
    }

    /**
     * Sends the current vehicle, driver and event-type selection so the filter screen opens with
     * them pre-set; the result comes back in onActivityResult under TO_FILTER.
     */
    public void toSearchItem(View v) {
        Intent intent = new Intent(this, SecuritFilterActivity.class);
        intent.putExtra("carids",carids);
        intent.putExtra("carNames",carNames);
        intent.putParcelableArrayListExtra("securityCollections", securityCollections);
        intent.putExtra("driverids",driverids);
        startActivityForResult(intent, TO_FILTER);
    }

    /**
     * Opens a date-time picker for one end of the range; confirming only updates stime or etime
     * and its label, and nothing is fetched until the search button calls toSearch.
     */
    public void showDialogDate(final boolean isStart) {
        dDialog = new DatePickerDialog(this, false);
        View viewDate = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sureBtn = (Button) viewDate.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = (Button) viewDate.findViewById(R.id.btn_datetime_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeping the dialog's calendar makes the next picker, for either end, start from
                // this value.
                calendar = dDialog.getCalendar();
                if (isStart) {
                    mStartDate = dDialog.getDateTime();
                    stime = mStartDate;
                    mViewBinding.tvStarttime.setText(trimSeconds(stime).substring(5));
                } else {
                    mEndDate = dDialog.getDateTime();
                    etime = mEndDate;
                    mViewBinding.tvEndtime.setText(trimSeconds(etime).substring(5));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes data is non-null whenever the filter screen returns RESULT_OK, and replaces all
        // four filter fields with what it sends back.
        if (resultCode == RESULT_OK && requestCode == TO_FILTER){
            carids = data.getStringExtra("carids");
            carNames = data.getStringExtra("carNames");
            securityCollections = data.getParcelableArrayListExtra("securityCollections");
            driverids = data.getStringExtra("driverids");
            // 判断是否有筛选条件
            boolean hasVehicleFilter = !StringUtils.isNull(carids);
            boolean hasDriverFilter = !StringUtils.isNull(driverids);
            // Becomes true at the first checked event in any group; the inner break ends the group
            // scan and the outer check then stops the scan over the groups.
            boolean hasEventFilter = false;
            if (securityCollections != null) {
                for (SecurityCollections collections : securityCollections) {
                    // 检查每个分条目下是否有被选中的事件
                    for (SecurityEvent event : collections.getMSecurityEvents()) {
                        if (event.getIfChecked()) {
                            hasEventFilter = true;
                            break;
                        }
                    }
                    if (hasEventFilter) {
                        break;
                    }
                }
            }
            // 应用筛选条件图标使用 ic_top_filtered，否则使用原始图标
            if (hasVehicleFilter || hasDriverFilter || hasEventFilter) {
                rightImg.setImageResource(R.mipmap.ic_top_filtered);
                String filterDesc = buildFilterDescription();
                if (!filterDesc.isEmpty()) {
                    Toast.makeText(this, filterDesc, Toast.LENGTH_SHORT).show();
                }
            } else {
                rightImg.setImageResource(R.mipmap.ic_top_filter);
            }

            // New filters start again from page 1 with a fresh adapter.
            currentPage = 1;
            showLoadingDialog("正在获取数据，请稍候...");
            initData(false);
            closeSumView();
        }
    }

    /**
     * Level popup; choosing a row stores its id in level, relabels the bar and reloads page 1.
     */
    public void choosetype(View v) {
        if (levelSelPopWin == null) {
            levelSelAdapter = new InsuranceSelAdapter(SecurityListActivity.this, levelSelLst);
            levelSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {

                @Override
                public void onItemViewClick(int pos) {
                    if (levelSelPopWin != null) {
                        levelSelPopWin.dismiss();
                    }
                    // Only the tapped row stays checked, so the popup shows a single selection the
                    // next time it opens.
                    for (int i = 0; i < levelSelAdapter.getGcbLst().size(); i++) {
                        if (pos == i) {
                            levelSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            levelSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    levelSelAdapter.notifyDataSetChanged();
                    // Ids map to the rows built in initLevelSelAttr, e.g. tapping "高危" sets level
                    // to "4".
                    ModelBean modelBean = levelSelAdapter.getGcbLst().get(pos);
                    mViewBinding.tvSecurittype.setText(modelBean.getName());
                    level = modelBean.getId();

                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(false);
                    closeSumView();

                    G7BuryPointUtils.G7EventClick(14);
                }
            });
            levelSelPopWin = new ListViewPopupWindow(SecurityListActivity.this, levelSelAdapter);
        }
        levelSelPopWin.showAsDropDown(mViewBinding.layLevel);
    }

    //初始化日期选择列表数据
    private void initDateSelAttr() {
        // Ids "1" to "4" are compared in chooseTime; "今天" starts checked to match the default
        // range set in onCreate.
        dateSelLst = new ArrayList<>();
        ModelBean modelBeanToday = new ModelBean();
        modelBeanToday.setId("1");
        modelBeanToday.setName("今天");
        modelBeanToday.setChecked(true);
        dateSelLst.add(modelBeanToday);
        ModelBean modelBeanYesterday = new ModelBean();
        modelBeanYesterday.setId("2");
        modelBeanYesterday.setName("昨天");
        dateSelLst.add(modelBeanYesterday);
        ModelBean modelBeanIn3Days = new ModelBean();
        modelBeanIn3Days.setId("3");
        modelBeanIn3Days.setName("三天内");
        dateSelLst.add(modelBeanIn3Days);
        ModelBean modelBeanCustomized = new ModelBean();
        modelBeanCustomized.setId("4");
        modelBeanCustomized.setName("自定义");
        dateSelLst.add(modelBeanCustomized);
    }
    /**
     * Rows are in display order low, mid, high, then "全部"; their ids, not their positions, are
     * what goes into level.
     */
    private void initLevelSelAttr() {
        levelSelLst = new ArrayList<>();
        ModelBean modelBeanLow = new ModelBean();
        modelBeanLow.setId("1");
        modelBeanLow.setName("低危");
        levelSelLst.add(modelBeanLow);
        ModelBean modelBeanMid = new ModelBean();
        modelBeanMid.setId("2");
        modelBeanMid.setName("中危");
        levelSelLst.add(modelBeanMid);
        ModelBean modelBeanHigh = new ModelBean();
        modelBeanHigh.setId("4");
        modelBeanHigh.setName("高危");
        levelSelLst.add(modelBeanHigh);
        ModelBean modelBeanAll = new ModelBean();
        modelBeanAll.setId("0");
        modelBeanAll.setName("全部");
        modelBeanAll.setChecked(true);
        levelSelLst.add(modelBeanAll);
    }
    /**
     * Ids here become handleStatus: "-1" for all, "1" for handled, "0" for unhandled.
     */
    private void initDealStsAttr() {
        dealStsSelLst = new ArrayList<>();
        ModelBean modelBeanLow = new ModelBean();
        modelBeanLow.setId("-1");
        modelBeanLow.setName("全部状态");
        modelBeanLow.setChecked(true);
        dealStsSelLst.add(modelBeanLow);
        ModelBean modelBeanMid = new ModelBean();
        modelBeanMid.setId("1");
        modelBeanMid.setName("已处理");
        dealStsSelLst.add(modelBeanMid);
        ModelBean modelBeanHigh = new ModelBean();
        modelBeanHigh.setId("0");
        modelBeanHigh.setName("未处理");
        dealStsSelLst.add(modelBeanHigh);
    }
    /**
     * Handling status popup; same single-selection pattern as choosetype, writing the chosen id
     * into dealSts before reloading page 1.
     */
    public void chooseDealStatus(View v) {
        if (dealStsSelPopWin == null) {
            dealStsSelAdapter = new InsuranceSelAdapter(SecurityListActivity.this, dealStsSelLst);
            dealStsSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {

                @Override
                public void onItemViewClick(int pos) {
                    if (dealStsSelPopWin != null) {
                        dealStsSelPopWin.dismiss();
                    }
                    for (int i = 0; i < dealStsSelAdapter.getGcbLst().size(); i++) {
                        if (pos == i) {
                            dealStsSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            dealStsSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    dealStsSelAdapter.notifyDataSetChanged();
                    ModelBean modelBean = dealStsSelAdapter.getGcbLst().get(pos);
                    dealSts = modelBean.getId();
                    mViewBinding.tvDealSts.setText(modelBean.getName());
                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(false);
                    closeSumView();

                    G7BuryPointUtils.G7EventClick(15);
                }
            });
            dealStsSelPopWin = new ListViewPopupWindow(SecurityListActivity.this, dealStsSelAdapter);
        }
        dealStsSelPopWin.showAsDropDown(mViewBinding.layDealStatus);
    }
    /**
     * Time popup; "自定义" only reveals the start/end row, while the fixed options compute a range
     * and reload at once.
     */
    public void chooseTime(View v) {
        if (dateSelPopWin == null) {
            dateSelAdapter = new InsuranceSelAdapter(this, dateSelLst);
            dateSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {

                @Override
                public void onItemViewClick(int pos) {
                    if (dateSelPopWin != null) {
                        dateSelPopWin.dismiss();
                    }
                    for (int i = 0; i < dateSelAdapter.getGcbLst().size(); i++) {
                        if (pos == i) {
                            dateSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            dateSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    dateSelAdapter.notifyDataSetChanged();
                    ModelBean modelBean = dateSelAdapter.getGcbLst().get(pos);
                    // The custom choice does not fetch; the user must pick the ends and press
                    // search.
                    if ("4".equals(modelBean.getId())) {
                        mViewBinding.tvTime.setText("自定义");
                        mViewBinding.laySearch.setVisibility(View.VISIBLE);
                        mViewBinding.tvExtra.setVisibility(View.GONE);
                    } else {
                        if ("1".equals(modelBean.getId())) {
                            stime = TimeUtils.getCurrentDate2() + " 00:00:00";
                            etime = TimeUtils.getCurrentDate2() + " 23:59:59";
                        } else if ("2".equals(modelBean.getId())) {
                            // "昨天" is the whole previous day; "三天内" runs from two days back at
                            // 00:00:00 through today at 23:59:59, so it covers three calendar
                            // days.
                            stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 00:00:00";
                            etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -1) + " 23:59:59";
                        } else if ("3".equals(modelBean.getId())) {
                            stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -2) + " 00:00:00";
                            etime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), 0) + " 23:59:59";
                        }
                        mViewBinding.tvTime.setText(modelBean.getName());
                        mViewBinding.laySearch.setVisibility(View.GONE);
                        // The range text and the short start/end labels are refreshed too, so
                        // switching to "自定义" later shows the range in use.
                        mViewBinding.tvExtra.setText(trimSeconds(stime) + "  至  " + trimSeconds(etime));
                        mViewBinding.tvExtra.setVisibility(View.VISIBLE);
                        mViewBinding.tvStarttime.setText(trimSeconds(stime).substring(5));
                        mViewBinding.tvEndtime.setText(trimSeconds(etime).substring(5));

                        currentPage = 1;
                        showLoadingDialog("正在获取数据，请稍候...");
                        initData(false);
                        closeSumView();

                        G7BuryPointUtils.G7EventClick(16);
                    }
                }
            });
            dateSelPopWin = new ListViewPopupWindow(this, dateSelAdapter);
        }
        dateSelPopWin.showAsDropDown(mViewBinding.layTime);
    }

    //询证事件
    private void doMarkerEvent(String oTehicleID,String oEventType,String oBGpsTimeStr,String oIsExact,String oRemark, final Runnable runnable) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("isExact", oIsExact);
            params.put("eventType", oEventType);
            params.put("balarmTime", oBGpsTimeStr);
            params.put("vehicleId", oTehicleID);
            params.put("remark", oRemark);

            // The loading dialog is closed in both onSuccess and onFailure before any toast.
            showLoadingDialog("正在提交数据...");
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.updateMarkEventResult(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.optString("code"))) {
                            // The runnable comes from SecurityDealFragment.onMark and runs before
                            // the list reload starts.
                            runnable.run();
                            ToastUtils.show(SecurityListActivity.this, "数据提交成功");
                            currentPage = 1;
                            showLoadingDialog("正在获取数据...");
                            initData(false);
                            closeSumView();
                        } else {
                            // A reply whose code is not "1" shows the server's message and leaves
                            // the list as it is.
                            ToastUtils.show(SecurityListActivity.this, jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON is reported as a failed submit, and the
                        // list is still reloaded from page 1.
                        ToastUtils.show(SecurityListActivity.this, "数据提交失败");
                        currentPage = 1;
                        startRefresh();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    ToastUtils.show(SecurityListActivity.this, "网络异常请稍后再试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //语音通知
    private void doSendMsgVoice(String oTehicleID,String oEventType,String oBGpsTimeStr,String oMsg,String oMcenterNo) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("message", oMsg);
            params.put("balarmTime", oBGpsTimeStr);
            params.put("eventType", oEventType);
            params.put("vehicleId", oTehicleID);
            params.put("wid",oMcenterNo);
            params.put("save","0");

            showLoadingDialog("正在提交数据...");
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.sendVoiceAlerts(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.optString("code"))) {
                            ToastUtils.show(SecurityListActivity.this, "数据发送成功");
                        } else {
                            ToastUtils.show(SecurityListActivity.this, jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged; the dialog has already
                        // been closed above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    ToastUtils.show(SecurityListActivity.this, "网络异常请稍后再试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 构建筛选条件描述
    private String buildFilterDescription() {
        StringBuilder desc = new StringBuilder();
        int count = 0;

        if (!StringUtils.isNull(carids)) {
            String[] carArr = carids.split(",");
            desc.append("已选车辆:").append(carArr.length).append("辆 ");
            count++;
        }
        
        if (!StringUtils.isNull(driverids)) {
            // The count is the number of comma-separated pieces, so it counts ids as they appear
            // in the string.
            String[] driverArr = driverids.split(",");
            desc.append("已选司机:").append(driverArr.length).append("人 ");
            count++;
        }
        
        if (securityCollections != null && !securityCollections.isEmpty()) {
            // This counts the checked events across all groups.
            int eventCount = 0;
            for (SecurityCollections collections : securityCollections) {
                for (SecurityEvent event : collections.getMSecurityEvents()) {
                    if (event.getIfChecked()) {
                        eventCount++;
                    }
                }
            }
            // Groups that exist but have nothing checked add no part and do not raise count.
            if (eventCount > 0) {
                desc.append("已选事件类型:").append(eventCount).append("项 ");
                count++;
            }
        }
        
        // Returns an empty string when no part was added, which onActivityResult checks before
        // showing a toast.
        return count > 0 ? "当前筛选条件：" + desc.toString().trim() : "";
    }

    // 公开方法供外部调用
    public void startRefresh() {
        showLoadingDialog("正在获取数据...");
        initData(false);
        closeSumView();
    }

    /**
     * Sends one page query built from the shared filter fields; flag false means the reply
     * replaces the list, flag true means it is appended, and that value is passed unchanged to
     * dealSecuritDataRet.
     */
    public void initData(final boolean flag) {

        try {
            JSONObject jo = new JSONObject();
            jo.put("beginTime", trimSeconds(stime));
            jo.put("endTime", trimSeconds(etime));
            JSONArray evnetLevels = new JSONArray();
            // The level array always holds one entry: the chosen level id, e.g. ["4"], or an empty
            // string when level is "0".
            if (!"0".equals(level)) {
                evnetLevels.put(level);
            } else {
                evnetLevels.put("");
            }
            jo.put("eventLevels", evnetLevels);
            jo.put("handleStatus",dealSts);

            // Empty carids or driverids give empty arrays; otherwise each comma-separated id
            // becomes one array element.
            JSONArray vehicleIds = new JSONArray();
            if (!StringUtils.isNull(carids)){
                String[] carArr = carids.split(",");
                for (int i = 0; i < carArr.length; i++) {
                    vehicleIds.put(carArr[i]);
                }
            }
            jo.put("vehicleIds",vehicleIds);

            JSONArray driverIds = new JSONArray();
            if (!StringUtils.isNull(driverids)){
                String[] driverArr = driverids.split(",");
                for (int i = 0; i < driverArr.length; i++) {
                    driverIds.put(driverArr[i]);
                }
            }
            jo.put("driverIds",driverIds);

            JSONArray eventTypes = new JSONArray();
            // 从filter参数中获取选中的安全事件类型
            SecuritFilterActivityHelperKt.parseSelectFilter(this, eventTypes);
            jo.put("eventTypes", eventTypes);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("curPage", currentPage);
            // Paging is nested as pageParamVO with pageSize and curPage taken from the fields at
            // call time.
            jo.put("pageParamVO", jsonObject);

            E6Log.d(TAG,"url:" + YunUrlHelper.queryEventPageV2());
            E6Log.d(TAG,"params:" + jo.toString());
            RequestParams rp = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryEventPageV2(), jo);
            org.xutils.x.http().post(rp, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG,result);
                    stopDialog();
                    mViewBinding.lstView.onRefreshComplete();
                    // The loading dialog and the pull-to-refresh state are cleared before parsing,
                    // so a parse that returns early still leaves the list usable.
                    dealSecuritDataRet(flag, result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    mViewBinding.lstView.onRefreshComplete();
                    ex.printStackTrace();
                    // On a failed request the list and currentPage are left as they were.
                    ToastUtils.show(SecurityListActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    // 用户手动取消时调用
                    stopDialog();
                    mViewBinding.lstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // Runs after any of the other callbacks, so the dialog and refresh state are
                    // cleared again whatever the outcome.
                    stopDialog();
                    mViewBinding.lstView.onRefreshComplete();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first 16 characters, e.g. a yyyy-MM-dd HH:mm:ss value becomes yyyy-MM-dd HH:mm;
     * null and shorter strings come back unchanged.
     */
    private String trimSeconds(String tempTimes) {
        if (tempTimes != null && tempTimes.length() >= 16) {
            return tempTimes.substring(0, 16);
        } else {
            return tempTimes;
        }
    }

    /**
     * Total matching records reported by the server for the last query; the footer logic and
     * dividePage compare the loaded row count with it.
     */
    private int recordCount;
    /**
     * Parses a page reply into SecuritBean rows; with flag false it builds a new adapter for them,
     * with flag true it adds them to the existing adapter, then fixes the footer from the new
     * count.
     */
    public void dealSecuritDataRet(boolean flag, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            int length;
            JSONArray array;

            // Only code 1 is read as data; any other code is passed to HttpRespCodeFilter with the
            // server message and the list is left untouched.
            if (code == 1) {
                JSONObject subObject = jsonObject.getJSONObject("result");
                recordCount = subObject.optInt("totalRecords");
                array = subObject.getJSONArray("data");
                length = array.length();
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), code, jsonObject.optString("message"));
                return;
            }

            if (length > 0) {
                List<SecuritBean> securitBeans = new ArrayList<SecuritBean>();
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.getJSONObject(i);

                    SecuritBean securitBean = new SecuritBean();
                    // optInt and optString fall back to 0 or an empty string for missing keys, so
                    // a sparse row still yields a bean; the vehicle id is read from the key "id"
                    // and the alarm time from "bAlarmTime".
                    securitBean.isReview = object.optInt("isReview");
                    securitBean.keyGuid = object.optString("keyGuid");
                    securitBean.setAlarmSource(object.optInt("alarmSource"));
                    securitBean.setEventType(object.optString("eventType"));
                    securitBean.setEventName(object.optString("eventName"));
                    securitBean.setEventLevel(object.optString("eventLevel"));
                    securitBean.setShowEventLevel(object.optString("showEventLevel"));
                    securitBean.setBGpsTimeStr(object.optString("bAlarmTime"));
                    securitBean.setBSpeed(object.optString("bSpeed"));
                    securitBean.setVehicleID(object.optString("id"));
                    securitBean.setVehicleNo(object.optString("licensePlate"));
                    securitBean.setDriverName(object.optString("driverName"));
                    securitBean.setPlaceName(object.optString("placeName"));
                    securitBean.setMcenterNo(object.optString("wid"));
                    securitBean.setDealRemark(object.optString("handleWay"));
                    securitBean.setDealStatus(object.optString("isHandled"));
                    securitBean.setDealTime(object.optString("handleTime"));
                    securitBean.setDealUser(object.optString("handleUserName"));

                    // ==== 解析 media 数组聚合到 SecuritBean ====
                    // 图片地址取 pngUrl，视频地址取 mp4Url，各自以逗号拼接
                    JSONArray mediaArr = object.optJSONArray("media");
                    StringBuilder imgs = new StringBuilder();
                    StringBuilder videos = new StringBuilder();
                    // Entries that are not objects are skipped; e.g. media
                    // [{mp4Url:v1,pngUrl:p1},{pngUrl:p2}] gives picUrls "p1,p2" and videoUrls
                    // "v1", with commas only between non-empty values.
                    if (mediaArr != null && mediaArr.length() > 0) {
                        for (int m = 0; m < mediaArr.length(); m++) {
                            JSONObject mediaItem = mediaArr.optJSONObject(m);
                            if (mediaItem == null) continue;
                            String mp4 = mediaItem.optString("mp4Url");
                            String png = mediaItem.optString("pngUrl");
                            if (!StringUtils.isNull(mp4)) {
                                if (videos.length() > 0) videos.append(",");
                                videos.append(mp4);
                            }
                            if (!StringUtils.isNull(png)) {
                                if (imgs.length() > 0) imgs.append(",");
                                imgs.append(png);
                            }
                        }
                    }
                    securitBean.setPicUrls(imgs.toString());
                    securitBean.setVideoUrls(videos.toString());

                    securitBean.setRunDuration(object.optString("runDuration"));
                    securitBean.setIsOpr(object.optInt("isOpr"));
                    // Appended rows go straight into the existing adapter; if the adapter has been
                    // cleared meanwhile, they are dropped.
                    if (!flag) {
                        securitBeans.add(securitBean);
                    } else {
                        if (securitAdapter != null) {
                            securitAdapter.addNewItem(securitBean);
                        }
                    }
                }
                if (!flag) {
                    securitAdapter = new SecuritAdapter(this, securitBeans);
                    securitAdapter.setDealEventCallBack(dealEventCallBack);
                    mViewBinding.lstView.setAdapter(securitAdapter);

                    // Footer stays while rows remain, e.g. 30 loaded of 75 adds it; in the append
                    // branch it is removed once the count equals the total, as after three pages
                    // of 30, 30 and 15.
                    if (securitAdapter.getCount() < recordCount) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                    securitAdapter.notifyDataSetChanged();
                } else {
                    if (securitAdapter != null) {
                        if (securitAdapter.getCount() == recordCount) {
                            removeFoot();
                            Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                        }
                        securitAdapter.notifyDataSetChanged();
                    }
                }
            } else if (flag) {
                // An empty appended page means nothing more to load, so only the footer goes and
                // the shown rows stay.
                removeFoot();
            } else {
                // An empty first page swaps in a one-row no-data adapter and drops the footer, so
                // paging stops; an empty later page only drops the footer.
                securitAdapter = null;
                List<String> noDataLst = new ArrayList<String>();
                noDataLst.add("暂无数据");
                NoDataAdapter nda = new NoDataAdapter(SecurityListActivity.this, noDataLst);
                mViewBinding.lstView.setAdapter(nda);
                nda.notifyDataSetChanged();
                removeFoot();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //数据全部加载后，去掉底部foot
    public void removeFoot() {
        // Returning when no footer is attached keeps the list from being asked to remove a view it
        // does not hold.
        if (!hasFoot) {
            return;
        } else {
            mViewBinding.lstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    //增加底部foot
    public void addFoot() {
        // The flag keeps the same footer view from being added twice when several first pages in a
        // row have more rows to come.
        if (hasFoot) {
            return;
        } else {
            mViewBinding.lstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
        closeSumView();
    }

    @Override
    public void dividePage() {
        if (securitAdapter != null && securitAdapter.getCount() < recordCount) {
            currentPage = securitAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }

    public void onClickOpen(View view) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                toBack(v);
                break;
            case R.id.ib_common_other:
                toSearchItem(v);
                break;
            case R.id.lay_time:
                chooseTime(v);
                break;
            case R.id.lay_deal_status:
                chooseDealStatus(v);
                break;
            case R.id.lay_level:
                choosetype(v);
                break;
            case R.id.tv_starttime:
                chooseStart(v);
                break;
            case R.id.tv_endtime:
                chooseEnd(v);
                break;
            case R.id.btn_search:
                toSearch(v);
                break;
            case R.id.ll_security_list_open:
                onClickOpen(v);
                break;
        }
    }

    /**
     * Opens the deal dialog for one row; its two callbacks send that row's vehicle id, event type
     * and alarm time with the verdict or the voice text.
     */
    protected void showDealDialog(SecuritBean model) {
        SecurityDealFragment fragment = new SecurityDealFragment();
        fragment.setModel(model);
        fragment.setListener(new SecurityDealFragment.OnDealListener() {

            @Override
            public void onMark(String isExact, String remark, Runnable runnable) {
                doMarkerEvent(model.getVehicleID(), model.getEventType(), model.getBGpsTimeStr(), isExact, remark, runnable);
            }

            @Override
            public void onHint(String hint) {
                doSendMsgVoice(model.getVehicleID(), model.getEventType(), model.getBGpsTimeStr(), hint, model.getMcenterNo());
            }

        });
        // The fragment is shown with an empty tag.
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Posts the same filters to the count endpoint, but with untrimmed stime and etime and an
     * empty level array when level is "0"; a JSON error while building still sends what was put so
     * far.
     */
    private void requestSum() {
        showLoadingDialog(getString(R.string.loading));
        JSONObject jo = new JSONObject();
        try {
            jo.put("beginTime", stime);
            jo.put("endTime", etime);
            JSONArray evnetLevels = new JSONArray();
            if (!"0".equals(level)){
                evnetLevels.put(level);
            }
            jo.put("eventLevels", evnetLevels);
            jo.put("handleStatus",dealSts);

            JSONArray vehicleIds = new JSONArray();
            if (!StringUtils.isNull(carids)){
                String[] carArr = carids.split(",");
                for (int i = 0; i < carArr.length; i++) {
                    vehicleIds.put(carArr[i]);
                }
            }
            jo.put("vehicleIds",vehicleIds);

            JSONArray driverIds = new JSONArray();
            if (!StringUtils.isNull(driverids)){
                String[] driverArr = driverids.split(",");
                for (int i = 0; i < driverArr.length; i++) {
                    driverIds.put(driverArr[i]);
                }
            }
            jo.put("driverIds",driverIds);

            JSONArray eventTypes = new JSONArray();
            // 从filter参数中获取选中的安全事件类型
            SecuritFilterActivityHelperKt.parseSelectFilter(this, eventTypes);
            jo.put("eventTypes", eventTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        E6Log.d(TAG,"url:" + YunUrlHelper.queryActiveSafetyCount());
        E6Log.d(TAG,"params:" + jo.toString());
        RequestParams rp = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryActiveSafetyCount(), jo);
        org.xutils.x.http().post(rp, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                E6Log.d(TAG,"onSuccess:" + result);
                stopDialog();
                // The reply is wrapped in HttpResponseModel and isSuccess is called; no view is
                // updated from it here.
                HttpResponseModel httpResponseModel = new HttpResponseModel(result);
                httpResponseModel.isSuccess();
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                // 网络错误或其它错误(Http Status Code非200)
                ex.printStackTrace();
                stopDialog();
                // Only onError shows a toast; cancellation and finish do nothing here.
                ToastUtils.show(SecurityListActivity.this, getString(R.string.internet_error));
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void closeSumView() {
    }
}
