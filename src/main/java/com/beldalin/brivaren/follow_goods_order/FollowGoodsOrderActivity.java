/*
 * Shows tracked shipping orders for the logged-in user one page at a time, filtered by a status
 * tab and by a time range, order number and device name chosen on a condition screen. onCreate and
 * every tab change, refresh, search or successful bind reset currentPage and call initData(false),
 * which posts an encrypted JSON query, rebuilds the adapter and relabels the tabs with per-status
 * counts. Scrolling to the end calls dividePage, which requests the next page with initData(true)
 * and appends the rows. Row buttons report through OrderOptCallBack and store the order id in
 * currOrderId. The device picked or scanned afterwards comes back through onActivityResult and is
 * bound to that stored order by selZhbToBind.
 */
package com.beldalin.brivaren.follow_goods_order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.FollowGoodsOrderAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.FollowGoodsOrderBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.manage.goodsorder.ConditionSelectFollowOrderActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the query state (status code, time range, order and device filters, paging) in fields
 * shared by the tab listener, the result handler and the load methods. Receives the list's
 * pull-to-refresh and load-more events through XListViewListener.
 */
public class FollowGoodsOrderActivity extends MyBaseActivity implements XListView.XListViewListener {
    /**
     * Tab group; its listener in initViews maps the checked button to the status code stored in
     * type and reloads page one.
     */
    @ViewInject(id = R.id.grp_follow_order)
    private RadioGroup followGoodsOrderRgp;

    /**
     * The tab buttons below also show per-status counts, relabelled from the tabInfo array of each
     * successful list response.
     */
    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;

    @ViewInject(id = R.id.rad_wbind)
    private RadioButton wbindRad;

    @ViewInject(id = R.id.rad_wtrans)
    private RadioButton wtransRad;

    @ViewInject(id = R.id.rad_betransing)
    private RadioButton betransingRad;
    @ViewInject(id = R.id.rad_hasfinish)
    private RadioButton hasfinishRad;

    @ViewInject(id = R.id.rad_nonfollow)
    private RadioButton nonFollowRad;

    @ViewInject(id = R.id.rad_nonarrive)
    private RadioButton nonArriveRad;

    @ViewInject(id = R.id.rad_dofinish)
    private RadioButton doFinishRad;

    @ViewInject(id = R.id.rad_exception)
    private RadioButton exceptionRad;

    /**
     * Order list; click positions are shifted down by one before indexing the adapter's list, and
     * position 0 is ignored.
     */
    @ViewInject(id = R.id.lst_follow_goods_order)
    private XListView fgobLstView;

    /**
     * The click attribute names the method this button calls, toBack, through the annotation-based
     * view injection.
     */
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    /**
     * Filter icon; its click runs toSearch, whose result comes back under ORDER_QEURY.
     */
    @ViewInject(id = R.id.ib_common_other, click = "toSearch")
    private ImageView rightImg;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_date_tips)
    private TextView tipsDateTv;

    /**
     * Underline views, one per tab; the tab listener makes only the selected tab's underline
     * visible and hides the other eight.
     */
    @ViewInject(id = R.id.tv_line_all)
    private TextView allLineTv;
    @ViewInject(id = R.id.tv_line_wbind)
    private TextView wbindLineTv;
    @ViewInject(id = R.id.tv_line_wtrans)
    private TextView wtransLineTv;
    @ViewInject(id = R.id.tv_line_betransing)
    private TextView betransingLineTv;
    @ViewInject(id = R.id.tv_line_hasfinish)
    private TextView hasfinishLineTv;
    @ViewInject(id = R.id.tv_line_nonfollow)
    private TextView nonFollowLineTv;
    @ViewInject(id = R.id.tv_line_nonarrive)
    private TextView nonArriveLineTv;
    @ViewInject(id = R.id.tv_line_dofinish)
    private TextView doFinishLineTv;
    @ViewInject(id = R.id.tv_line_exception)
    private TextView exceptionLineTv;

    /**
     * Null until the first non-empty first-page load, and set back to null when a first-page load
     * returns no rows; item clicks and dividePage do nothing while it is null.
     */
    private FollowGoodsOrderAdapter goodsOrderAdapter;
    /**
     * Holds only the most recently created loading dialog, so hiddenLoadingDialog cancels that
     * one.
     */
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    /**
     * Footer row inflated once in initViews and attached or detached by addFoot and removeFoot
     * depending on whether more records remain.
     */
    private View footView;

    //分页参数
    private int pageSize = 20;//分页最大长度
    /**
     * Sent as curpage; set to 1 before each fresh load and recomputed by dividePage from the
     * number of rows already loaded.
     */
    private int currentPage = 1;//当前页
    /**
     * Total matching records from the server's totalRecord; compared with the adapter count to
     * decide whether the footer stays and whether load-more runs.
     */
    private int recordCount;//总记录数
    /**
     * Lets addFoot and removeFoot skip the call when the footer is already attached or already
     * detached.
     */
    private Boolean hasFoot = false;//是否已经有尾部

    //查询条件
    private String stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -2) + " 00:00:00";//格式：2018-01-01 00:00:00
    /**
     * With the default start two days back at midnight, the default window runs from the start of
     * the day before yesterday to the end of today; the condition screen's result replaces both
     * strings.
     */
    private String etime = TimeBean.getCurrentDate2() + " 23:59:59";//结束时间
    private String orderno = "";//订单号
    private String equipname = "";//追货宝设备号
    /**
     * Sent as the list request's type and changed by each tab; the tabInfo counts in the response
     * use the same numbers.
     */
    private String type = "0";//订单类型：0.全部，1.待绑定，2.待运输，3.运输中，6.已完成，7，脱离跟踪，8，未到达，9，手动结束，10，异常

    //网络请求参数
    private String webgisUserId = "";
    /**
     * Read from shared preferences in onCreate and sent as version with every request.
     */
    private String localVersionCode = "";//客户端当前版本号
    /**
     * List endpoint posted to by initData.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetWaybillList";
    private String url_scan_bind = UrlBean.getUrlPrex() + "/MgtApp/ScanBindWaybillEquip";
    /**
     * Endpoint that selZhbToBind posts the order id and device id to.
     */
    private String url_sel_bind = UrlBean.getUrlPrex() + "/MgtApp/BindWaybillEquip";//绑定接口

    //其他
    private static final int SEL_ZHB_CODE = 4097;
    /**
     * Request code for the condition screen opened by toSearch; its result carries the new time
     * range, order number and device filter.
     */
    private static final int ORDER_QEURY = 4098;
    /**
     * Order whose row asked for a bind, stored by toScanZhb or toBindZhb so the device chosen
     * later can be bound to it in selZhbToBind.
     */
    private String currOrderId;

    /**
     * Reads the user id and version from preferences before initViews and the first request,
     * because initData sends both; the dialog shown here is closed in either callback of that
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_goods_order);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(FollowGoodsOrderActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        initViews();

        showLoadingDialog("正在获取数据，请稍候...");
        initData(false);
    }

    //初始化控件
    public void initViews() {
        // Sets up the title bar, the footer and the list and tab listeners; it must run before
        // initData, because the response handler writes to the list view and the tab buttons.
        titleTv.setText("追货订单");

        backBtn.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_top_filter);

        // Inflated without a parent so the same view can be added to and removed from the list as
        // a footer again and again.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        // Sends pull-to-refresh to onRefresh and load-more to dividePage.
        fgobLstView.setXListViewListener(this);
        fgobLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (goodsOrderAdapter != null) {
                    // Example: with three orders loaded, positions 1 to 3 map to indexes 0 to 2,
                    // while position 0 or 4 falls outside and the click is ignored.
                    if (position - 1 < 0 || position - 1 >= goodsOrderAdapter.getFgobLst().size()) {
                        return;
                    }
                    String orderId = goodsOrderAdapter.getFgobLst().get(position - 1).getOrderId();
                    // Rows without an id open no detail screen.
                    if (StringUtils.isNull(orderId)) {
                        return;
                    }
                    Intent intent = new Intent(FollowGoodsOrderActivity.this, FollowGoodsOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });

        followGoodsOrderRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores its status code and shows only its own underline; an id not
                // listed leaves type unchanged but still reloads below.
                switch (checkedId) {
                    case R.id.rad_all:
                        type = "0";
                        allRad.setChecked(true);
                        allLineTv.setVisibility(View.VISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_wbind:
                        type = "1";
                        wbindRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.VISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_wtrans:
                        type = "2";
                        wtransRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.VISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_betransing:
                        type = "3";
                        betransingRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.VISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_hasfinish:
                        type = "6";
                        hasfinishRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.VISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_nonfollow:
                        type = "7";
                        nonFollowRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.VISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_nonarrive:
                        type = "8";
                        nonArriveRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.VISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_dofinish:
                        type = "9";
                        doFinishRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.VISIBLE);
                        exceptionLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_exception:
                        type = "10";
                        exceptionRad.setChecked(true);
                        allLineTv.setVisibility(View.INVISIBLE);
                        wbindLineTv.setVisibility(View.INVISIBLE);
                        wtransLineTv.setVisibility(View.INVISIBLE);
                        betransingLineTv.setVisibility(View.INVISIBLE);
                        hasfinishLineTv.setVisibility(View.INVISIBLE);
                        nonFollowLineTv.setVisibility(View.INVISIBLE);
                        nonArriveLineTv.setVisibility(View.INVISIBLE);
                        doFinishLineTv.setVisibility(View.INVISIBLE);
                        exceptionLineTv.setVisibility(View.VISIBLE);
                        break;
                }

                // Any tab change starts again at page one; the footer is removed first, and the
                // response handler adds it back only if more records remain.
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                removeFoot();
                initData(false);
            }
        });
    }

    //获取网络数据
    public void initData(final boolean isMore) {
        // Builds the filter tip, then posts an encrypted query for page currentPage with pageSize
        // rows. When isMore is false the list gets a new adapter; when it is true the rows are
        // appended to the existing one.
        try {
            // The first ten characters of each time string are its date part; a null or shorter
            // string throws, and the outer catch ends the method before any request is sent.
            String tiptext = stime.substring(0, 10) + "至" + etime.substring(0, 10);
            if (!StringUtils.isNull(orderno)) {
                tiptext += ("   订单:" + orderno);
            }
            if (!StringUtils.isNull(equipname)) {
                tiptext += ("    追货宝:" + equipname);
            }
            tipsDateTv.setText(tiptext);

            // Every query field travels inside this one JSON object, including a token read from
            // preferences on each call.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("curpage", currentPage);
            obj.put("pagesize", pageSize);
            obj.put("type", type);
            obj.put("btime", stime);
            obj.put("etime", etime);
            obj.put("waybillno", orderno);
            obj.put("equipname", equipname);

            DES3 des3 = new DES3();
            // The whole JSON text is encrypted and sent as the single form field sid; plus signs
            // are replaced with their percent escape because a bare plus in a form-encoded body is
            // read as a space.
            String params = des3.encrypt(obj.toString());
            String newParams = params.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", newParams);
            HttpUtils.getSSLFinalClinet().post(url, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String res) {
                    // Both callbacks close the dialog and end the list's refresh state, so neither
                    // stays on screen whatever the outcome.
                    hiddenLoadingDialog();
                    fgobLstView.onRefreshComplete();

                    try {
                        Log.i("msg", res);
                        JSONObject _obj = new JSONObject(res);
                        // Only a status of "1" counts as success; any other status shows the
                        // server's msg instead.
                        if (_obj.has("status") && "1".equals(_obj.getString("status"))) {
                            // optInt yields 0 when totalRecord is missing, and then no row count
                            // is below it, so the footer is removed.
                            recordCount = _obj.optInt("totalRecord");
                            JSONArray tabInfo = _obj.getJSONArray("tabInfo");
                            for (int i = 0; i < tabInfo.length(); i++) {
                                JSONObject temp = tabInfo.getJSONObject(i);
                                // Each entry carries a status code and a count; the code picks the
                                // tab to relabel, and codes not listed are skipped. Example: an
                                // entry with Type 3 and Num 5 sets the in-transit tab to its label
                                // followed by 5.
                                switch (temp.optInt("Type")) {
                                    case 0:
                                        allRad.setText("全部" + temp.optString("Num"));
                                        break;
                                    case 1:
                                        wbindRad.setText("待绑定" + temp.optString("Num"));
                                        break;
                                    case 2:
                                        wtransRad.setText("待运输" + temp.optString("Num"));
                                        break;
                                    case 3:
                                        betransingRad.setText("运输中" + temp.optString("Num"));
                                        break;
                                    case 6:
                                        hasfinishRad.setText("已完成" + temp.optString("Num"));
                                        break;
                                    case 7:
                                        nonFollowRad.setText("脱离跟踪" + temp.optString("Num"));
                                        break;
                                    case 8:
                                        nonArriveRad.setText("未到达" + temp.optString("Num"));
                                        break;
                                    case 9:
                                        doFinishRad.setText("手动结束" + temp.optString("Num"));
                                        break;
                                    case 10:
                                        exceptionRad.setText("异常" + temp.optString("Num"));
                                }
                            }

                            JSONArray cont = _obj.getJSONArray("data");
                            int leng = cont.length();
                            if (leng > 0) {
                                //说明有数据
                                List<FollowGoodsOrderBean> fgobLst = new ArrayList<>();
                                FollowGoodsOrderBean temp;
                                for (int i = 0; i < leng; i++) {
                                    JSONObject obj = cont.getJSONObject(i);
                                    temp = new FollowGoodsOrderBean();
                                    // Display strings get their suffixes here, such as the created
                                    // marker after the time and KM after the distance, so the
                                    // adapter receives ready-to-show text.
                                    temp.setCreateTime(obj.optString("CreateTimeStr") + "创建");
                                    temp.setEaddress(obj.optString("EAddress"));//目的地
                                    temp.setEtime(obj.optString("ExpEStr"));//结束时间
                                    temp.setIsBindZhb(obj.optString("WaybillStatus"));//绑定状态
                                    temp.setMileage(obj.optString("Distance") + "KM");//里程
                                    temp.setOrderId(obj.optString("ID"));
                                    temp.setSaddress(obj.optString("BAddress"));//出发地
                                    temp.setOrderNo(obj.optString("WaybillNO"));
                                    temp.setStatus(obj.optString("WaybillStatusStr"));
                                    temp.setStime(obj.optString("ExpBStr"));
                                    temp.setZhbAddress(obj.optString("Position"));
                                    temp.setZhbElec(obj.optString("Electricity"));
                                    temp.setZhbId(obj.optString("EquipID"));
                                    String equipName = obj.optString("EquipName");
                                    // The device label is the number alone when no name is given,
                                    // otherwise the name followed by the number in parentheses.
                                    temp.setZhbName(StringUtils.isNull(equipName) ? obj.optString("EquipNO") : equipName + "(" + obj.optString("EquipNO") + ")");
                                    temp.setZhbTime(obj.optString("GPSTime"));
                                    temp.setSubSts(obj.optString("WaybillRemark"));

                                    // A first-page load collects rows in fgobLst; a load-more call
                                    // appends each row straight into the current adapter and drops
                                    // it when there is none.
                                    if (!isMore) {
                                        fgobLst.add(temp);
                                    } else {
                                        if (goodsOrderAdapter != null) {
                                            goodsOrderAdapter.addNewItem(temp);
                                        }
                                    }
                                }

                                if (!isMore) {
                                    // Each first-page load replaces the adapter, so the row
                                    // callback is attached again every time.
                                    goodsOrderAdapter = new FollowGoodsOrderAdapter(FollowGoodsOrderActivity.this, fgobLst);
                                    goodsOrderAdapter.setOrderOptCallBack(new OrderOptCallBack() {
                                        @Override
                                        public void toScanZhb(FollowGoodsOrderBean order) {
                                            // The id is kept because the scan result arrives later
                                            // in onActivityResult under
                                            // E6CaptureInterface.ACTIVITY_RESULT_CAPTURE, with no
                                            // order attached.
                                            currOrderId = order.getOrderId();
                                            E6CaptureInterface.init(FollowGoodsOrderActivity.this);
                                        }

                                        @Override
                                        public void toBindZhb(FollowGoodsOrderBean order) {
                                            currOrderId = order.getOrderId();
                                            Intent intent = new Intent(FollowGoodsOrderActivity.this, ZhbSelectActivity.class);
                                            // The picked device comes back under SEL_ZHB_CODE and
                                            // is bound to currOrderId.
                                            startActivityForResult(intent, SEL_ZHB_CODE);
                                        }

                                        @Override
                                        public void toFollowOrder(FollowGoodsOrderBean order) {
                                            // Opens the tracking map for this order and passes its
                                            // id, its displayed mileage string and its device id.
                                            Intent intent = new Intent(FollowGoodsOrderActivity.this, OrderFollowMapActivity.class);
                                            intent.putExtra("orderId", order.getOrderId());
                                            intent.putExtra("mileage", order.getMileage());
                                            intent.putExtra("equipid", order.getZhbId());
                                            startActivity(intent);
                                        }
                                    });
                                    fgobLstView.setAdapter(goodsOrderAdapter);

                                    // Example: with 20 rows shown and a recordCount of 45, the
                                    // footer is added so that load-more can fetch the rest.
                                    if (goodsOrderAdapter.getCount() < recordCount) {
                                        addFoot();
                                    } else {
                                        removeFoot();
                                    }

                                    goodsOrderAdapter.notifyDataSetChanged();
                                } else {
                                    if (goodsOrderAdapter != null) {
                                        // The footer is removed and the completion toast shown
                                        // only when the row count after appending equals
                                        // recordCount exactly.
                                        if (goodsOrderAdapter.getCount() == recordCount) {
                                            removeFoot();
                                            Toast.makeText(FollowGoodsOrderActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                                        }
                                        goodsOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (!isMore) {
                                //说明没有数据
                                goodsOrderAdapter = null;
                                // An empty first page sets the adapter to null, which stops clicks
                                // and paging, and shows a single placeholder row; an empty
                                // load-more page changes nothing.
                                List<String> noData = new ArrayList<String>();
                                noData.add("暂无数据");
                                NoDataAdapter noDataAdapter = new NoDataAdapter(FollowGoodsOrderActivity.this, noData);
                                fgobLstView.setAdapter(noDataAdapter);
                                noDataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // getString throws when msg is absent; the JSONException is caught
                            // below and nothing is shown.
                            Toast.makeText(FollowGoodsOrderActivity.this, _obj.getString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed; the dialog and the refresh state were
                        // already cleared above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    fgobLstView.onRefreshComplete();

                    // On a network failure the list keeps its rows, and currentPage keeps the
                    // value set for this request.
                    Toast.makeText(FollowGoodsOrderActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on RESULT_OK. A picked device is bound to currOrderId, new search conditions
     * replace the filters and reload page one, and a scanned code is sent on for lookup. super
     * runs in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String zhbId;
            String zhbCode;
            switch (requestCode) {
                case SEL_ZHB_CODE:
                    zhbId = data.getStringExtra("zhbId");
                    zhbCode = data.getStringExtra("zhbCode");
                    selZhbToBind(zhbId, zhbCode);
                    break;
                case ORDER_QEURY:
                    // The four filters are taken from the returned intent and used by the next
                    // initData request; the selected tab's type is kept.
                    stime = data.getStringExtra("startTime");
                    etime = data.getStringExtra("endTime");
                    orderno = data.getStringExtra("orderNo");
                    equipname = data.getStringExtra("zhbno");

                    showLoadingDialog("正在获取数据，请稍候...");
                    currentPage = 1;
                    initData(false);
                    break;
                case E6CaptureInterface.ACTIVITY_RESULT_CAPTURE:
                    //扫码结果返回
                    String bindZhbCode = data.getStringExtra("qrCode");
                    Log.i("msg", bindZhbCode);
                    scanToBind(bindZhbCode);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //扫码绑定追货宝
    public void scanToBind(String zhbCode) {
        // Reuses SEL_ZHB_CODE, so the device resolved from the scanned code reaches selZhbToBind
        // the same way as a device picked from the list.
        Intent intent = new Intent(this, GetZhbInfoToBindAcitivity.class);
        intent.putExtra("zhbCode", zhbCode);
        startActivityForResult(intent, SEL_ZHB_CODE);
    }

    //选择追货宝绑定
    public void selZhbToBind(String zhbId, String zhbCode) {
        // Binds the device zhbId to the order in currOrderId in the same encrypted sid format as
        // the list request; on success it reloads page one so the row shows its new state.
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("id", currOrderId);
            obj.put("equipid", zhbId);

            DES3 des3 = new DES3();
            String params = des3.encrypt(obj.toString());
            String newParams = params.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", newParams);
            // The dialog is shown only after encryption succeeds, so an exception above leaves no
            // dialog open.
            showLoadingDialog("正在提交数据...");
            HttpUtils.getSSLFinalClinet().post(url_sel_bind, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String res) {
                    try {
                        hiddenLoadingDialog();

                        JSONObject _obj = new JSONObject(res);
                        if (_obj.has("status") && "1".equals(_obj.getString("status"))) {
                            Toast.makeText(FollowGoodsOrderActivity.this, "绑定成功", Toast.LENGTH_LONG).show();
                            // Reloading after a bind goes back to the first page; the current tab
                            // and filters stay as they are.
                            showLoadingDialog("正在获取数据...");
                            currentPage = 1;
                            initData(false);
                        } else {
                            Toast.makeText(FollowGoodsOrderActivity.this, _obj.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // The dialog is closed and the order in currOrderId stays unbound; the list is
                    // not reloaded.
                    hiddenLoadingDialog();
                    Toast.makeText(FollowGoodsOrderActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new dialog and overwrites prodia.
     */
    public void showLoadingDialog(String content) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(FollowGoodsOrderActivity.this,
                content, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Does nothing when no dialog was created or it is already closed.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            fgobLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            fgobLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * Opens the condition screen; its result is handled under ORDER_QEURY in onActivityResult.
     */
    public void toSearch(View v) {
        Intent intent = new Intent(this, ConditionSelectFollowOrderActivity.class);
        startActivityForResult(intent, ORDER_QEURY);
    }

    public void toBack(View v) {
        // Named in the back button's click attribute; behaves like the system back key.
        this.onBackPressed();
    }

    /**
     * Pull-to-refresh reloads the first page without a loading dialog; the response handler ends
     * the refresh state.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
    }

    /**
     * Load-more from the list; runs only while fewer rows are loaded than recordCount.
     */
    @Override
    public void dividePage() {
        if (goodsOrderAdapter != null && goodsOrderAdapter.getCount() < recordCount) {
            // Example: with 40 rows loaded and pageSize 20, currentPage becomes 40 / 20 + 1 = 3.
            currentPage = goodsOrderAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }

    /**
     * Row actions set on the adapter in initData; each receives the bean of the row that triggered
     * it.
     */
    public interface OrderOptCallBack {
        void toScanZhb(FollowGoodsOrderBean order);//扫码绑定

        void toBindZhb(FollowGoodsOrderBean order);//选择追货宝绑定

        void toFollowOrder(FollowGoodsOrderBean order);//订单跟踪
    }
}
