/*
 * Shows a paged list of waybills filtered by a status group, a date range, a search text and an
 * area, with a count for each status group on its tab button. Every load goes through initData,
 * which first sends the count request in getTypeCnt and then posts the list query; both send their
 * JSON parameters DES3-encrypted as a single sid field. The fields type, currentPage, startTime,
 * endTime, orderNo and areaId hold the shared query state. The tab listener, the filter screen
 * result, pull-to-refresh and paging each change some of them and then call initData. A fresh load
 * replaces the adapter, a paged load appends to it, and the footer shows whether more records
 * remain.
 */
package com.beldalin.brivaren.ui.manage.ordermonitor;

import android.app.Activity;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderMonitorBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.OrderMonitorAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.store.sign.OrderSignDetailActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单监控
 */
public class OrderMonitorActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Request code that pairs the filter screen launch with its result in onActivityResult.
     */
    private static final int ORDER_QUERY_QARAM = 0x1001;

    /**
     * Filled from UserMsgSharedPreference in onCreate and sent in every request body.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    private String type = "0"; //0:全部,1:待调度,2:待运输,3:运输中,4:已结束

    /**
     * Sent as Pagesize, and also used by dividePage to work out the next page number from the
     * number of rows already loaded.
     */
    private int pageSize = 20; //分页
    private int currentPage = 1; //当前页

    @ViewInject(id = R.id.lst_order_monitor)
    private XListView orderMonitorLstView;
    /**
     * Records whether footView is attached, so repeated addFoot or removeFoot calls change the
     * list only once per state.
     */
    private Boolean hasFoot = false;
    private View footView;
    private OrderMonitorAdapter orderMonitorAdapter;
    /**
     * Total matching records from the last successful list response; compared with the adapter
     * count to decide whether more pages exist.
     */
    private int recordCount;

    private UserMsgSharedPreference userMsg;

    @ViewInject(id = R.id.tv_datetime)
    private TextView dateTimeTv;

    /**
     * The default range starts two days before today. The queries append 00:00:00 to the start and
     * 23:59:59 to the end, so both bounds cover whole days.
     */
    private String startTime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -2);
    private String endTime = TimeUtils.getCurrentTime().substring(0, 10);

    //查询条件
    private String orderNo = "";
    /**
     * Search text and area filter, empty by default and replaced by the filter screen result.
     */
    private String areaId = "";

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
    @ViewInject(id=R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id=R.id.btn_common_back,click = "toBack")
    private Button backBtn;

    @ViewInject(id=R.id.ib_common_other)
    ImageView otherImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_monitor);

        // The user id and version are read before any request is built, since initData and
        // getTypeCnt put them in every body.
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        initViews();

        // This dialog is closed in the success or failure callback of the list request.
        showLoadingDialog(getString(R.string.loading));
        initData(false);
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        titleTv.setText("订单监控");

        dateTimeTv.setText(startTime + "至" + endTime);

        // At most one of the five checks matches the checked button, setting the status group
        // code. Switching tabs then restarts from page 1 with a full reload.
        orderMtGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (allRad.getId() == checkedId) {
                    type = "0";
                }
                if (waitSchRad.getId() == checkedId) {
                    type = "1";
                }
                if (waitTransRad.getId() == checkedId) {
                    type = "2";
                }
                if (beTransingRad.getId() == checkedId) {
                    type = "3";
                }
                if (finishedRad.getId() == checkedId) {
                    type = "4";
                }

                showLoadingDialog(getString(R.string.loading));
                currentPage = 1;
                initData(false);
            }
        });

        // Inflated once and reused; it is attached only through addFoot so that hasFoot stays
        // accurate.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        orderMonitorLstView.setXListViewListener(this);

        otherImg.setVisibility(View.VISIBLE);
        otherImg.setImageResource(R.mipmap.ic_top_filter);
        // Opens the filter screen; the chosen range, search text and area come back in
        // onActivityResult.
        otherImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(OrderMonitorActivity.this,OrderParamSelActivity.class);
                startActivityForResult(it, ORDER_QUERY_QARAM);
            }
        });

        orderMonitorLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the data index, so position 1 is the first
                // order. A click beyond the last order, such as on the footer at size plus one, is
                // ignored, as is any click while the no-data placeholder is shown.
                if (orderMonitorAdapter == null
                        || position - 1 >= orderMonitorAdapter.getOmbLst().size()) {
                    return;
                }
                OrderMonitorBean ombi = orderMonitorAdapter.getOmbLst().get(position - 1);
                // Orders with sub-status 1500 or 1300 are not opened. The messages tell the user
                // either that they refused the order or that the upstream delegation was
                // cancelled.
                if(Integer.valueOf(ombi.getSubStatus()) == 1500){
                    ToastUtils.show(OrderMonitorActivity.this,"该订单您已拒绝，无权限查看详情");
                    return;
                }

                if(Integer.valueOf(ombi.getSubStatus()) == 1300){
                    ToastUtils.show(OrderMonitorActivity.this,"该订单上游已取消委派，您无权限查看详情");
                    return;
                }

                // The order number is passed under three keys, planNo, orderId and orderNo,
                // together with the custom order number.
                Intent detailIt = new Intent(OrderMonitorActivity.this, OrderSignDetailActivity.class);
                detailIt.putExtra("planNo", ombi.getOrderNo());
                detailIt.putExtra("orderId", ombi.getOrderNo());
                detailIt.putExtra("orderNo", ombi.getOrderNo());
                detailIt.putExtra("customOrderNo",ombi.getCustomOrderNo());
                startActivity(detailIt);
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param ismore 是否为加载更多
     */
    public void initData(final boolean ismore) {
        try {
            // Counts are requested on every load, including paged loads, with the same filters but
            // no paging. That response arrives independently of the list response.
            getTypeCnt();

            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("Curpage", currentPage);
            obj.put("Pagesize", pageSize);
            obj.put("WaybillStatusGroup", type);
            // A range from one date to the same date therefore covers that entire day.
            obj.put("BTime", startTime + " 00:00:00");
            obj.put("ETime", endTime + " 23:59:59");
            obj.put("QueryContent", orderNo);
            obj.put("EAreas", areaId);

            // The whole parameter object is encrypted and sent as the single sid form field.
            DES3 des = new DES3();
            String sIdStr = des.encrypt(obj.toString());
            // Each '+' in the encrypted text becomes %2B so that it is not read as a space when
            // the form is decoded.
            String sid = sIdStr.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selWaybillNewListAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // Refresh state and dialog are ended before parsing, so they stop even if the
                    // response is not valid JSON.
                    orderMonitorLstView.onRefreshComplete();
                    stopDialog();
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.has("status") && "1".equals(object.getString("status"))) {
                            // Read on every success; the footer decisions below depend on it.
                            recordCount = object.getInt("totalRecords");
                            JSONArray omArray = object.getJSONArray("data");
                            int omLength = omArray.length();
                            if (omLength > 0) {
                                List<OrderMonitorBean> omLst = new ArrayList<OrderMonitorBean>();
                                for (int i = 0; i < omLength; i++) {
                                    JSONObject omObj = omArray.getJSONObject(i);
                                    OrderMonitorBean omb = new OrderMonitorBean();
                                    omb.setCreateTime(omObj.optString("CreatedTime"));
                                    omb.setEndAddress(omObj.optString("EndAddress"));
                                    omb.setEndStore(omObj.optString("EndPointName"));
                                    omb.setOrderNo(omObj.optString("WaybillNO"));
                                    omb.setStartAddress(omObj.optString("StartAddress"));
                                    omb.setStartStore(omObj.optString("StartPointName"));
                                    omb.setStatus(omObj.optString("WaybillStatusGroup"));
                                    omb.setHistoryType(omObj.optString("CarrierName"));
                                    omb.setIsMainOrder(omObj.optString("IsMainOrder"));
                                    omb.setSubStatus(omObj.optString("WaybillStatus"));
                                    omb.setStatusStr(omObj.optString("WaybillStatusStr"));
                                    omb.setOrderId(omObj.optString("WaybillID"));
                                    omb.setCustomOrderNo(omObj.optString("CustomWaybillNo"));
                                    //上拉刷新不一样,加多行
                                    if (!ismore) {
                                        // A fresh load collects rows into a new list, while a
                                        // paged load appends each row straight into the existing
                                        // adapter.
                                        omLst.add(omb);
                                    } else {
                                        if(orderMonitorAdapter!=null){
                                            orderMonitorAdapter.addNewItem(omb);
                                        }
                                    }

                                }
                                // A fresh load replaces the adapter and shows the footer only if
                                // fewer rows arrived than the total, for example 20 of 45.
                                if (!ismore) {
                                    orderMonitorAdapter = new OrderMonitorAdapter(OrderMonitorActivity.this, omLst);
                                    orderMonitorLstView.setAdapter(orderMonitorAdapter);
                                    if (orderMonitorAdapter.getCount() < recordCount) {
                                        addFoot();
                                    } else {
                                        removeFoot();
                                    }
                                    orderMonitorAdapter.notifyDataSetChanged();
                                } else {
                                    if(orderMonitorAdapter!=null){
                                        // Paging ends when the adapter count equals the total
                                        // exactly. With 45 records and pages of 20, the count goes
                                        // 20, 40 and then 45, when the footer is removed and a
                                        // toast says all data is loaded.
                                        if (orderMonitorAdapter.getCount() == recordCount) {
                                            removeFoot();
                                            Toast.makeText(OrderMonitorActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                                        }
                                        orderMonitorAdapter.notifyDataSetChanged();
                                    }

                                }

                            } else if (ismore) {
                                // An empty page while paging only removes the footer and keeps the
                                // rows already shown.
                                removeFoot();
                            } else {
                                // An empty first page replaces the list with a single placeholder
                                // row and removes the footer.
                                orderMonitorAdapter = null;
                                List<String> msg = new ArrayList<String>();
                                msg.add("暂无数据");
                                NoDataAdapter adapter = new NoDataAdapter(OrderMonitorActivity.this, msg);
                                orderMonitorLstView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                removeFoot();
                            }
                        } else {
                            // A missing status or any status other than "1" shows the server's msg
                            // text. A response without msg throws JSONException, which is logged.
                            String msg = object.getString("msg");
                            Toast.makeText(OrderMonitorActivity.this, msg, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // Failure also ends the dialog and refresh state, but leaves the current list
                    // and footer as they are.
                    stopDialog();
                    orderMonitorLstView.onRefreshComplete();
                    Toast.makeText(OrderMonitorActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the count for each status group and writes it above the label on the matching tab
     * button. A non-success status or a failed request leaves the previous labels unchanged.
     */
    public void getTypeCnt(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("WaybillStatusGroup", type);
            obj.put("BTime", startTime + " 00:00:00");
            obj.put("ETime", endTime + " 23:59:59");
            obj.put("QueryContent", orderNo);
            obj.put("EAreas", areaId);

            DES3 des = new DES3();
            String sIdStr = des.encrypt(obj.toString());
            String sid = sIdStr.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getWaybillListCountAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.has("status") && "1".equals(object.getString("status"))) {
                            JSONObject data = object.getJSONObject("data");
                            allRad.setText(data.optString("Status0")+"\n全部");
                            waitSchRad.setText(data.optString("Status1")+"\n待调度");
                            waitTransRad.setText(data.optString("Status2")+"\n待运输");
                            beTransingRad.setText(data.optString("Status3")+"\n运输中");
                            finishedRad.setText(data.optString("Status4")+"\n已结束");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the filter screen is applied, and its intent is expected to carry
        // all four extras. It replaces the date range, search text and area, updates the shown
        // range and reloads from page 1. The selected status tab is kept.
        if(resultCode == Activity.RESULT_OK && requestCode == ORDER_QUERY_QARAM){
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            orderNo = data.getStringExtra("orderNo");
            areaId = data.getStringExtra("areaId");
            dateTimeTv.setText(startTime + "至" + endTime);
            currentPage = 1;
            showLoadingDialog(getString(R.string.loading));
            initData(false);
        }
    }

    public void toBack(View v){
        finish();
    }

    /**
     * 加载更多数据时
     */
    public void addFoot() {
        if (!hasFoot) {
            orderMonitorLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除footview
     */
    public void removeFoot() {
        if (hasFoot) {
            orderMonitorLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 without showing the loading dialog.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // Paging needs an existing adapter with fewer rows than the total. The next page is the
        // row count divided by pageSize, plus one, so 40 rows give page 3. Because integer
        // division truncates, 45 rows would also give page 3.
        if (orderMonitorAdapter != null) {
            if (orderMonitorAdapter.getCount() < recordCount) {
                currentPage = orderMonitorAdapter.getCount() / pageSize + 1;
                initData(true);
            }
        }
    }

}
