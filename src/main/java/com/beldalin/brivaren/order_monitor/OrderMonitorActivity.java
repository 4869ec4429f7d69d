/*
 * Lists waybills for the signed-in user within a date range, filtered by a status-group tab and by
 * an optional order number and area chosen on a filter screen, with paged loading. Each load sends
 * two independent encrypted POSTs: a count request whose result labels the five tabs, and a page
 * request that fills the list. Both requests read the shared filter fields type, startTime,
 * endTime, orderNo and areaId. Every filter change resets currentPage to 1 and reloads, while the
 * load-more path computes the next page from the number of rows already loaded. Tapping a row
 * opens the detail screen unless its sub-status is 1500 or 1300.
 */
package com.beldalin.brivaren.order_monitor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.OrderMonitorAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderMonitorBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.order_sign.OrderSignDetailActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMonitorActivity extends MyBaseActivity implements
        XListView.XListViewListener {

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lst_order_monitor)
    private XListView orderMonitorLstView;
    @ViewInject(id = R.id.tv_datetime)
    private TextView dateTimeTv;
    @ViewInject(id = R.id.grp_order_mt)
    private RadioGroup orderMtGrp;

    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;
    @ViewInject(id = R.id.rad_wait_sche)
    private RadioButton waitSchRad;
    @ViewInject(id = R.id.rad_wait_trans)
    private RadioButton waitTransRad;
    @ViewInject(id = R.id.rad_be_transing)
    private RadioButton beTransingRad;
    @ViewInject(id = R.id.rad_finished)
    private RadioButton finishedRad;

    @ViewInject(id = R.id.ib_common_other)
    ImageView otherImg;

    private OrderMonitorAdapter orderMonitorAdapter;
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    /**
     * Read from UserMsgSharedPreference in onCreate and sent with every request, together with
     * localVersionCode and the stored token.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String url_cnt = UrlBean.getUrlPrex() + "/MgtApp/GetWaybillListCountAjax";
    private String url = UrlBean.getUrlPrex() + "/MgtApp/SelWaybillNewListAjax";

    /**
     * Status group sent as WaybillStatusGroup: "0" for all, "1" to "4" for the four other tabs,
     * set by the radio group listener.
     */
    private String type = "0";
    private View footView;
    private int pageSize = 20;
    /**
     * totalRecords from the last successful page response; it is compared with the adapter's row
     * count to decide whether the footer stays and whether more pages exist.
     */
    private int recordCount;
    /**
     * One-based page number sent as Curpage; it is reset to 1 on every filter change or refresh.
     */
    private int currentPage = 1;
    /**
     * Tracks whether footView is currently attached, so addFoot and removeFoot never add or remove
     * it twice.
     */
    private Boolean hasFoot = false;
    /**
     * The default range starts two days before the current date and ends on the first 10
     * characters of the current time string; the filter screen can replace both.
     */
    private String startTime = TimeBean.addDayFormatDate(
            TimeBean.getCurrentDate(), -2);
    private String endTime = TimeBean.getCurrentTime().substring(0, 10);
    private String orderNo = "";
    private String areaId = "";

    /**
     * Request code that marks results coming back from OrderParamSelActivity.
     */
    private static final int ORDER_QUERY_QARAM = 0x1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_monitor);
        // Registers this activity with the app's ActivityManager screen stack.
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // The dialog shown here is hidden by the page request's onSuccess or onFailure callback.
        showLoadingDialog();
        initData(false);
    }

    public void initViews() {
        titleTv.setText("订单监控");
        dateTimeTv.setText(startTime + "至" + endTime);
        orderMtGrp
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checks are independent, and only the one whose id matches checkedId
                        // changes type; an unmatched id leaves type as it was.
                        if (allRad.getId() == checkedId) {// 全部
                            type = "0";
                        }
                        if (waitSchRad.getId() == checkedId) {// 待调度
                            type = "1";
                        }
                        if (waitTransRad.getId() == checkedId) {// 待运输
                            type = "2";
                        }
                        if (beTransingRad.getId() == checkedId) {// 运输中
                            type = "3";
                        }
                        if (finishedRad.getId() == checkedId) {// 已结束
                            type = "4";
                        }
                        showLoadingDialog();
                        // A new tab always starts again from the first page, and initData(false)
                        // replaces the adapter rather than appending to it.
                        currentPage = 1;
                        initData(false);
                    }
                });

        // Inflated once here; after that it is only attached or detached through addFoot and
        // removeFoot.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        orderMonitorLstView.setXListViewListener(this);

        otherImg.setVisibility(View.VISIBLE);
        otherImg.setImageResource(R.drawable.icon_top_filter);

        otherImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderMonitorActivity.this,
                        OrderParamSelActivity.class);
                startActivityForResult(intent, ORDER_QUERY_QARAM);
            }
        });

        orderMonitorLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions are one ahead of the adapter list, so position 1 maps to index 0.
                // The guard ignores clicks while the no-data placeholder is shown (the adapter is
                // null then) and clicks at or past the end of the list, such as the footer row.
                if (orderMonitorAdapter == null
                        || position - 1 >= orderMonitorAdapter.getOmbLst().size()) {
                    return;
                }
                OrderMonitorBean bean = orderMonitorAdapter.getOmbLst().get(
                        position - 1);
                // 订单已拒绝
                if(Integer.valueOf(bean.getSubStatus()) == 1500){
                    ToastUtils.show(OrderMonitorActivity.this, "该订单您已拒绝，无权限查看详情");
                    return ;
                }
                
                // 上游已取消委派
                if(Integer.valueOf(bean.getSubStatus()) == 1300){
                    ToastUtils.show(OrderMonitorActivity.this, "该订单上游已取消委派，您无权限查看详情");
                    return ;
                }
                
                Intent intent = new Intent(OrderMonitorActivity.this,
                        OrderSignDetailActivity.class);
                // The same order number is passed under the three keys planNo, orderId and
                // orderNo.
                intent.putExtra("planNo", bean.getOrderNo());
                intent.putExtra("orderId", bean.getOrderNo());
                intent.putExtra("orderNo", bean.getOrderNo());
                intent.putExtra("customOrderNo", bean.getCustomOrderNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the filter screen applies here; all four filter fields are
        // replaced together by its extras, and the list reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == ORDER_QUERY_QARAM) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            orderNo = data.getStringExtra("orderNo");
            areaId = data.getStringExtra("areaId");
            dateTimeTv.setText(startTime + "至" + endTime);
            currentPage = 1;
            showLoadingDialog();
            initData(false);
        }
    }

    /**
     * Loads one page of waybills. isMore=false rebuilds the list from page 1, and isMore=true
     * appends rows to the existing adapter. The tab counts are refreshed first, but the two
     * requests run asynchronously, so their responses can arrive in either order.
     */
    public void initData(final boolean isMore) {
        try {

            getTypeCnt();

            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());
            object.put("Curpage", currentPage);
            object.put("Pagesize", pageSize);
            object.put("WaybillStatusGroup", type);
            // Times are widened to whole days: the start date begins at 00:00:00 and the end date
            // runs to 23:59:59, so a range from D1 to D2 covers every moment of both days.
            object.put("BTime", startTime + " 00:00:00");
            object.put("ETime", endTime + " 23:59:59");
            object.put("QueryContent", orderNo);
            object.put("EAreas", areaId);
            DES3 des3 = new DES3();
            // The JSON parameters are sent DES3-encrypted as the single sid parameter, with each
            // '+' in the ciphertext replaced by %2B.
            String sid = des3.encrypt(object.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url, params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            // Ends the pull-to-refresh state and hides the loading dialog before
                            // parsing, so both happen even when the body is an error or fails to
                            // parse.
                            orderMonitorLstView.onRefreshComplete();
                            hiddenLoadingDialog();
                            try {
                                JSONObject object = new JSONObject(t);
                                // 判断返回数据是否异常
                                if (object.has("status")
                                        && "1".equals(object.getString("status"))) {
                                    // 总记录数
                                    recordCount = object.getInt("totalRecords");
                                    JSONArray array = object.getJSONArray("data");
                                    int arrLen = array.length();
                                    if (arrLen > 0) {
                                        List<OrderMonitorBean> omb = new ArrayList<OrderMonitorBean>();
                                        JSONObject obj = null;
                                        for (int i = 0; i < arrLen; i++) {
                                            obj = array.getJSONObject(i);
                                            OrderMonitorBean orderMonitorBean = new OrderMonitorBean();
                                            orderMonitorBean.setCreateTime(obj
                                                    .optString("CreatedTime"));
                                            orderMonitorBean
                                                    .setEndAddress(obj
                                                            .optString("EndAddress"));
                                            orderMonitorBean
                                                    .setEndStore(obj.optString("EndPointName"));
                                            orderMonitorBean.setOrderNo(obj
                                                    .optString("WaybillNO"));
                                            orderMonitorBean
                                                    .setStartAddress(obj
                                                            .optString("StartAddress"));
                                            orderMonitorBean
                                                    .setStartStore(obj.optString("StartPointName"));
                                            orderMonitorBean.setStatus(obj
                                                    .optString("WaybillStatusGroup"));

                                            orderMonitorBean
                                                    .setHistoryType(obj
                                                            .optString("CarrierName"));
                                            orderMonitorBean.setIsMainOrder(obj
                                                    .optString("IsMainOrder"));
                                            orderMonitorBean
                                                    .setSubStatus(obj.optString("WaybillStatus"));
                                            orderMonitorBean
                                                    .setStatusStr(obj.optString("WaybillStatusStr"));

                                            orderMonitorBean.setOrderId(obj.optString("WaybillID"));
                                            orderMonitorBean
                                                    .setCustomOrderNo(obj.optString("CustomWaybillNo"));
                                            // On a first load, rows are collected into omb for a
                                            // new adapter; on load-more they are appended straight
                                            // to the existing adapter, and none are added when no
                                            // adapter exists.
                                            if (!isMore) {// 初始化
                                                omb.add(orderMonitorBean);
                                            } else {// 更多
                                                if (orderMonitorAdapter != null) {
                                                    orderMonitorAdapter
                                                            .addNewItem(orderMonitorBean);
                                                }
                                            }
                                        }
                                        // 初始化
                                        if (!isMore) {
                                            orderMonitorAdapter = new OrderMonitorAdapter(
                                                    OrderMonitorActivity.this,
                                                    omb);
                                            orderMonitorLstView
                                                    .setAdapter(orderMonitorAdapter);
                                            // Example: with recordCount 45 the first page holds 20
                                            // rows, so the footer is added; pages 2 and 3 bring
                                            // the count to 40 and then 45.
                                            if (orderMonitorAdapter.getCount() < recordCount) {
                                                addFoot();
                                            } else {
                                                removeFoot();
                                            }
                                            orderMonitorAdapter
                                                    .notifyDataSetChanged();
                                        } else {// 更多
                                            if (orderMonitorAdapter != null) {
                                                // When the appended rows bring the count to exactly
                                                // recordCount (45 in the example above), the footer
                                                // is removed and a "all data loaded" toast is shown.
                                                if (orderMonitorAdapter
                                                        .getCount() == recordCount) {
                                                    removeFoot();
                                                    Toast.makeText(
                                                            OrderMonitorActivity.this,
                                                            "全部数据加载完成",
                                                            Toast.LENGTH_LONG)
                                                            .show();
                                                }
                                                orderMonitorAdapter
                                                        .notifyDataSetChanged();
                                            }
                                        }
                                    } else if (isMore) {
                                        removeFoot();
                                    } else {
                                        // An empty first page shows a single placeholder row and
                                        // removes the footer; an empty load-more page only
                                        // removes the footer.
                                        orderMonitorAdapter = null;
                                        // Clearing the adapter field makes dividePage and row
                                        // clicks return early while the single "no data"
                                        // placeholder row is shown.
                                        List<String> noData = new ArrayList<String>();
                                        noData.add("暂无数据");
                                        NoDataAdapter adapter = new NoDataAdapter(
                                                OrderMonitorActivity.this,
                                                noData);
                                        orderMonitorLstView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        removeFoot();
                                    }
                                } else {
                                    // The server's msg text is shown for any status other than
                                    // "1"; a response without msg throws JSONException, which is
                                    // caught below, so nothing is shown.
                                    Toast.makeText(OrderMonitorActivity.this,
                                            object.getString("msg"),
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // Network failure keeps the current list and footer, and only ends the
                            // loading and refresh states with a network-error toast.
                            hiddenLoadingDialog();
                            orderMonitorLstView.onRefreshComplete();
                            Toast.makeText(OrderMonitorActivity.this,
                                    "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same filter parameters as initData, without paging, and writes the five counts
     * from data.Status0 to Status4 above the tab labels. Failures are ignored, so the labels keep
     * their previous text.
     */
    public void getTypeCnt() {
        try {

            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());
            object.put("WaybillStatusGroup", type);
            object.put("BTime", startTime + " 00:00:00");
            object.put("ETime", endTime + " 23:59:59");
            object.put("QueryContent", orderNo);
            object.put("EAreas", areaId);

            DES3 des3 = new DES3();
            String sid = des3.encrypt(object.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_cnt, params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject object = new JSONObject(t);
                                // 判断返回数据是否异常
                                if (object.has("status")
                                        && "1".equals(object.getString("status"))) {
                                    JSONObject obj = object.getJSONObject("data");

                                    // The count comes first and the tab name follows on a new
                                    // line, for example "12\n全部" for the all tab.
                                    allRad.setText(obj.optString("Status0") + "\n全部");
                                    waitSchRad.setText(obj.optString("Status1")
                                            + "\n待调度");
                                    waitTransRad.setText(obj
                                            .optString("Status2") + "\n待运输");
                                    beTransingRad
                                            .setText(obj.optString("Status3")
                                                    + "\n运输中");
                                    finishedRad
                                            .setText(obj.optString("Status4")
                                                    + "\n已结束");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toBack(View view) {
        finish();
    }

    public void addFoot() {
        if (!hasFoot) {
            orderMonitorLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            orderMonitorLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showLoadingDialog() {
        // Each call builds a new dialog and stores it in prodia; hiddenLoadingDialog cancels the
        // one held in prodia, and only when it is showing.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                OrderMonitorActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters and without the loading dialog,
     * replacing the adapter.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        if (orderMonitorAdapter != null
                && orderMonitorAdapter.getCount() < recordCount) {
            // The next page is derived from the rows already loaded: with 20 rows and pageSize 20
            // it requests page 20/20+1 = 2, and with 40 rows it requests page 3. No request is
            // made once the count reaches recordCount or while no adapter exists.
            currentPage = orderMonitorAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }
}
