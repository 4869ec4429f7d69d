/*
 * Shows orders filtered by a server-side state code, with four tabs (all, waiting to bind, bound,
 * expired) and a search box that filters locally. Tab changes, pull-to-refresh through onRefresh
 * and the first load in onCreate all call initData. initData encrypts a JSON request into a "sid"
 * parameter and posts it, and dealRet parses the reply, sets the tab counts and rebuilds the
 * adapter. The last full reply is kept in allZhbLst so that searching needs no new request.
 * loadSeq makes sure only the reply to the latest request is parsed.
 */
package com.beldalin.brivaren.bind_zhb;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.OrderBindZhbAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderZhbBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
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

/**
 * 订单列表界面(有绑定智慧保需求的订单)
 */
public class OderBindZhbActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.lst_order_bind_zhb)
    private XListView orderBindZhbLstView;

    @ViewInject(id = R.id.et_bdzhb_search)
    private EditText searchEt;

    @ViewInject(id = R.id.group_orderBdZhb)
    private RadioGroup orderBdZhbBtn;

    @ViewInject(id = R.id.rd_all_order)
    private RadioButton allOrderRdBtn;

    @ViewInject(id = R.id.rd_wait_bind)
    private RadioButton waitBindRdBtn;

    @ViewInject(id = R.id.rd_has_bind)
    private RadioButton hasBindRdBtn;

    @ViewInject(id = R.id.rd_over_due)
    private RadioButton overDueRdBtn;

    /**
     * The click attribute binds a tap on btn_back to the toBack method below.
     */
    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;
    /**
     * The user id and version code are read once here and sent with every request, while the token
     * is read again on each request.
     */
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * 获取订单列表
     */
    private final String url_order = UrlBean.getUrlPrex() + "/MgtApp/SelWaybillListAjax";

    /**
     * This adapter exists only after the first non-empty reply, so the search listener and the
     * empty-reply branch check it for null.
     */
    OrderBindZhbAdapter orderBindZhbAdapter;
    /**
     * This is the full, unfiltered result of the latest parsed reply, and the search box always
     * filters from this list.
     */
    List<OrderZhbBean> allZhbLst;
    private Dialog prodia;
    /**
     * This flag is true only for a pull-to-refresh load, which then shows no loading dialog. Tab
     * switches set it back to false, but a refresh leaves it true until the next tab switch.
     */
    private boolean isRefresh = false;
    /**
     * This counter goes up by one per request, and a reply is parsed only if its captured value
     * still equals it. For example, switching tabs while request 1 is pending starts request 2, so
     * a late reply to request 1 is dropped.
     */
    private int loadSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bind_zhb_lst);
        ActivityManager.getScreenManager().pushActivity(OderBindZhbActivity.this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // The first load uses state "2", the code the tab listener maps to the waiting-to-bind
        // tab.
        initData("2");

    }

    public void initViews() {
        // 切换tab状态
        orderBdZhbBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to a state code: all "1", waiting "2", bound "3", expired "4".
                // onRefresh must use the same mapping.
                switch (checkedId) {
                    case R.id.rd_all_order:// 全部订单
                        isRefresh = false;
                        initData("1");
                        break;
                    case R.id.rd_has_bind:// 已绑定
                        isRefresh = false;
                        initData("3");
                        break;
                    case R.id.rd_over_due:// 已过期
                        isRefresh = false;
                        initData("4");
                        break;
                    case R.id.rd_wait_bind:// 待绑定
                        isRefresh = false;
                        initData("2");
                        break;
                }
            }
        });
        // 搜索订单
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 开始搜索条件中包含关键字的订单
                String kStr = searchEt.getText().toString();
                // Empty text restores the full list. Any other text keeps orders whose number or
                // company name contains it as an exact, case-sensitive substring.
                if (StringUtils.isNull(kStr)) {
                    if (orderBindZhbAdapter != null) {
                        orderBindZhbAdapter.setOrzbLst(allZhbLst);
                        orderBindZhbAdapter.notifyDataSetChanged();
                    }
                } else {
                    List<OrderZhbBean> saveLst = new ArrayList<>();
                    if (allZhbLst != null) {
                        for (int i = 0; i < allZhbLst.size(); i++) {
                            OrderZhbBean zb = allZhbLst.get(i);
                            if (zb.getOrderNo().contains(kStr) || zb.getCompanyName().contains(kStr)) {
                                saveLst.add(zb);
                            }
                        }
                    }
                    // Until a first non-empty reply has created the adapter, typing changes
                    // nothing on screen.
                    if (orderBindZhbAdapter != null) {
                        orderBindZhbAdapter.setOrzbLst(saveLst);
                        orderBindZhbAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        orderBindZhbLstView.setXListViewListener(this);
    }

    /**
     * The state code is sent as-is with the version, user id and token. The JSON is encrypted with
     * DES3, and each '+' in the cipher text is replaced by "%2B" before it goes into the sid
     * parameter.
     */
    public void initData(String state) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("state", state);
            // 加密
            String sid = new DES3().encrypt(jsonObject.toString()).replace("+",
                    "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            // The loading dialog is shown only for tab loads and the first load, not for
            // pull-to-refresh.
            if (!isRefresh) {
                prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍候...",
                        true);
                prodia.show();
            }
            // The dialog for this request is captured here because prodia is overwritten by the
            // next load, so each callback dismisses its own dialog. During a refresh this is null
            // and nothing is dismissed.
            final Dialog loadDialog = isRefresh ? null : prodia;
            final int seq = ++loadSeq;
            HttpUtils.getSSLFinalClinet().post(url_order, ajaxParams, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    // Ending the refresh and dismissing the dialog happen for every reply, stale
                    // ones included; only the parsing is gated by the sequence check.
                    orderBindZhbLstView.onRefreshComplete();
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                    if (seq == loadSeq) {
                        dealRet(t);
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    orderBindZhbLstView.onRefreshComplete();
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                    Toast.makeText(OderBindZhbActivity.this, "网络异常,请检查网络连接或稍后再试",
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析接口返回的数据
     */
    public void dealRet(String t) {
        try {
            Log.i("msg", t);
            JSONObject obj = new JSONObject(t);
            // A reply with no "status" key is ignored. Only status "1" updates the list and the
            // counts.
            if (obj.has("status")) {
                if ("1".equals(obj.getString("status"))) {
                    JSONArray data = obj.getJSONArray("data");

                    // Each count is read from the "sta" object. If any key is missing, a
                    // JSONException goes to the catch block, which clears the list.
                    String allCnt = obj.getJSONObject("sta").getString("AllCnt");// 全部
                    String dBCnt = obj.getJSONObject("sta").getString("DBCnt");// 待绑定
                    String ybCnt = obj.getJSONObject("sta").getString("YBCnt");// 已绑定
                    String gqCnt = obj.getJSONObject("sta").getString("GQCnt");// 已过期
                    // Each tab label becomes its name followed by the count, so AllCnt "12" gives
                    // "全部12".
                    allOrderRdBtn.setText("全部" + allCnt);
                    waitBindRdBtn.setText("待绑定" + dBCnt);
                    hasBindRdBtn.setText("已绑定" + ybCnt);
                    overDueRdBtn.setText("已过期" + gqCnt);
                    int length = data.length();
                    // A non-empty reply replaces allZhbLst and the adapter, and the current search
                    // text is not applied again to the new rows.
                    if (length > 0) {
                        List<OrderZhbBean> orderZhbLst = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            OrderZhbBean orderZhb = new OrderZhbBean();
                            JSONObject jobj = data.getJSONObject(i);
                            orderZhb.setAllCnt(jobj.optString("AllCnt"));
                            orderZhb.setBindCnt(jobj.optString("BindCnt"));
                            orderZhb.setCompanyName(jobj.optString("CusName"));
                            orderZhb.setOrderId(jobj.optString("WaybillID"));
                            orderZhb.setOrderNo(jobj.optString("WaybillNO"));
                            orderZhb.setRecvAddrss(jobj.optString("RecAdd"));
                            orderZhb.setRecvTime(jobj.optString("DelTime"));
                            orderZhb.setSendAddrss(jobj.optString("ShiAdd"));
                            // The send time is read from "RecTime" and the receive time from
                            // "DelTime".
                            orderZhb.setSendTime(jobj.optString("RecTime"));
                            orderZhb.setIsLeave(jobj.optString("IsLeave"));
                            orderZhb.setOrderSts(jobj.optString("WaybillStatus"));
                            orderZhbLst.add(orderZhb);
                        }
                        allZhbLst = orderZhbLst;
                        orderBindZhbAdapter = new OrderBindZhbAdapter(OderBindZhbActivity.this,
                                orderZhbLst);
                        orderBindZhbLstView.setAdapter(orderBindZhbAdapter);
                        orderBindZhbAdapter.notifyDataSetChanged();
                    } else {
                        // An empty reply clears both allZhbLst and the shown rows, so the previous
                        // tab's orders do not stay on screen.
                        ToastUtils.show(this, "没有订单列表数据");
                        allZhbLst = new ArrayList<>();
                        if (orderBindZhbAdapter != null) {// 清空列表中已有的数据
                            orderBindZhbAdapter.setOrzbLst(new ArrayList<OrderZhbBean>());
                            orderBindZhbAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A status other than "1" keeps the existing list and counts, and shows the
                    // server's msg.
                    ToastUtils.show(this, "获取订单列表错误" + obj.optString("msg"));
                }
            }

        } catch (JSONException e) {
            // If parsing fails after the tab labels were set, the new counts stay while the list
            // is cleared.
            e.printStackTrace();
            ToastUtils.show(this, "获取订单列表错误");
            allZhbLst = new ArrayList<>();
            if (orderBindZhbAdapter != null) {// 清空列表中已有的数据
                orderBindZhbAdapter.setOrzbLst(new ArrayList<OrderZhbBean>());
                orderBindZhbAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 返回键
     */
    public void toBack(View v) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // The state is taken from the checked tab, defaulting to "1" if none is checked; each
        // later check overrides the earlier ones.
        String state = "1";
        if (allOrderRdBtn.isChecked()) {
            state = "1";
        }
        if (waitBindRdBtn.isChecked()) {
            state = "2";
        }
        if (hasBindRdBtn.isChecked()) {
            state = "3";
        }
        if (overDueRdBtn.isChecked()) {
            state = "4";
        }
        // The flag is set before the load so initData skips the loading dialog.
        isRefresh = true;
        initData(state);
    }

    @Override
    public void dividePage() {

    }
}
