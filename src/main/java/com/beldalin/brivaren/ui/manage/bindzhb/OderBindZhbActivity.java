/*
 * Lists the signed-in user's waybill orders by binding state, with counts per state and a local
 * search. Each query sends the state code inside a DES3-encrypted sid parameter to
 * selWaybillListAjax: "1" all, "2" not bound, "3" bound, "4" overdue. A query starts from the
 * default load in onCreate, from a tab change or from a pull-to-refresh. dealRet turns the reply
 * into OrderZhbBean rows, writes the four counts into the tab labels and keeps the full list in
 * allZhbLst. The search box filters only that cached list, isRefresh tells initData whether to
 * show a loading dialog, and loadSeq lets only the newest reply fill the list.
 */
package com.beldalin.brivaren.ui.manage.bindzhb;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderZhbBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.OrderBindZhbAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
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

public class OderBindZhbActivity extends BaseActivity implements XListView.XListViewListener {

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(id = R.id.rd_all_order)
    private RadioButton allOrderRdBtn;

    @ViewInject(id = R.id.rd_wait_bind)
    private RadioButton waitBindRdBtn;
    @ViewInject(id = R.id.rd_has_bind)
    private RadioButton hasBindRdBtn;
    @ViewInject(id = R.id.rd_over_due)
    private RadioButton overDueRdBtn;

    @ViewInject(id = R.id.group_orderBdZhb)
    private RadioGroup orderBdZhbBtn;

    @ViewInject(id = R.id.et_bdzhb_search)
    private EditText searchEt;

    @ViewInject(id = R.id.lst_order_bind_zhb)
    private XListView orderBindZhbLstView;
    /**
     * Full result of the last successful query; the search filter always reads from this rather
     * than from what the adapter shows, so clearing the search restores every row.
     */
    List<OrderZhbBean> allZhbLst;
    /**
     * Null until the first non-empty reply and replaced by a new instance on each one after, which
     * is why the search and list-clearing code check it before use.
     */
    OrderBindZhbAdapter orderBindZhbAdapter;
    /**
     * 请求提示信息
     */
    private Dialog prodia;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;

    /**
     * True only for a pull-to-refresh load: onRefresh sets it so that load runs without the
     * loading dialog, and the tab listener sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Incremented once per request in initData; a successful reply is used only if its captured
     * number still equals this, meaning no newer request was sent meanwhile.
     */
    private int loadSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bind_zhb_lst);
        //每次都获取最新的
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId= userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        //默认获取未绑定的列表
        initData("2");
    }


    /**
     * 初始化界面
     */
    public void initViews() {
        //切换绑定状态时，按对应状态查询订单列表
        orderBdZhbBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch clears isRefresh before loading so a tab change always shows the
                // loading dialog.
                switch (checkedId) {
                    case R.id.rd_all_order:
                        isRefresh=false;
                        initData("1");
                        break;
                    case R.id.rd_wait_bind:
                        isRefresh=false;
                        initData("2");
                        break;
                    case R.id.rd_has_bind:
                        isRefresh=false;
                        initData("3");
                        break;
                    case R.id.rd_over_due:
                        isRefresh=false;
                        initData("4");
                        break;
                    default:
                        break;
                }

            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a plain case-sensitive substring test on order number or company
                // name over the cached list, with no new request; for example "A12" keeps an order
                // numbered "SA123" and drops one where neither field contains it.
                String str = searchEt.getText().toString();
                //当未输入搜索条件时显示所有查询列表
                if (StringUtils.isNull(str)) {
                    if (orderBindZhbAdapter != null) {
                        orderBindZhbAdapter.setOrzbLst(allZhbLst);
                        orderBindZhbAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Filtered rows go into the existing adapter while allZhbLst stays untouched,
                    // so each keystroke filters the full list again rather than the previous
                    // result.
                    List<OrderZhbBean> mSearchResultList = new ArrayList<OrderZhbBean>();
                    if (allZhbLst != null) {
                        for (int i = 0; i < allZhbLst.size(); i++) {
                            OrderZhbBean zhbBean = allZhbLst.get(i);
                            String orderNo = zhbBean.getOrderNo();
                            String companyName = zhbBean.getCompanyName();
                            if (orderNo.contains(str) || companyName.contains(str)) {
                                mSearchResultList.add(zhbBean);
                            }
                        }
                    }
                    if (orderBindZhbAdapter != null) {
                        orderBindZhbAdapter.setOrzbLst(mSearchResultList);
                        orderBindZhbAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        orderBindZhbLstView.setXListViewListener(this);
    }

    /**
     * 初始化查询数据
     *
     * @param bindType 查询哪种绑定状态的数据
     *                 1、全部
     *                 2、未绑定
     *                 3、已绑定
     *                 4、过期单
     */
    public void initData(String bindType) {
        try {
            // The four fields are serialized to one JSON string, DES3-encrypted and sent as the
            // single sid form parameter.
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("state", bindType);
            DES3 des3 = new DES3();
            String sidStr = des3.encrypt(json.toString());
            // In form-encoded data a bare plus is read as a space, so each '+' in the ciphertext
            // is written in its percent form '%2B'.
            sidStr = sidStr.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sidStr);
            if(!isRefresh) {
                prodia = ProgressDialog.createLoadingDialog(this, "正在查询数据,请稍候...", true);
                prodia.show();
            }
            // Captured per request so each callback dismisses the dialog it opened, even after a
            // later request has put a new dialog in prodia; a refresh load captures null and
            // dismisses nothing.
            final Dialog loadDialog = isRefresh ? null : prodia;
            // Example: tab "3" sends seq 1, then tab "4" sends seq 2; if the reply for seq 1
            // arrives last, 1 != 2 and that reply is dropped.
            final int seq = ++loadSeq;
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selWaybillListAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String strRet) {
                    // Both callbacks end the refresh header and close their own dialog before
                    // handling the result, so neither stays up after a failure. Only the latest
                    // load fills the list.
                    orderBindZhbLstView.onRefreshComplete();
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                    if (seq == loadSeq) {
                        dealRet(strRet);
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // A failed request shows a toast and leaves the current list and tab counts as
                    // they were.
                    orderBindZhbLstView.onRefreshComplete();
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                    Toast.makeText(OderBindZhbActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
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
     * 处理返回结果
     *
     * @param strRet 返回结果
     */
    public void dealRet(String strRet) {
        try {
            Log.i("msg",strRet);
            JSONObject json = new JSONObject(strRet);
            // Only status "1" counts as success; any other status shows the server's msg and keeps
            // the old list and counts.
            if (json.has("status") && "1".equals(json.getString("status"))) {
                JSONArray jsonArray = json.getJSONArray("data");
                //订单统计对象
                String allStr = json.getJSONObject("sta").getString("AllCnt");
                String waitBdStr = json.getJSONObject("sta").getString("DBCnt");
                String bindStr = json.getJSONObject("sta").getString("YBCnt");
                String guoqiStr = json.getJSONObject("sta").getString("GQCnt");
                allOrderRdBtn.setText("全部" + allStr);
                waitBindRdBtn.setText("待绑定" + waitBdStr);
                hasBindRdBtn.setText("已绑定" + bindStr);
                overDueRdBtn.setText("已过期" + guoqiStr);
                // optString returns "" for a missing field, so a row with gaps still becomes a
                // bean.
                int jsArL = jsonArray.length();
                if (jsArL > 0) {
                    List<OrderZhbBean> orderLst = new ArrayList<OrderZhbBean>();
                    for (int i = 0; i < jsArL; i++) {
                        OrderZhbBean bean = new OrderZhbBean();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        bean.setAllCnt(jsonObj.optString("AllCnt"));
                        bean.setBindCnt(jsonObj.optString("BindCnt"));
                        bean.setCompanyName(jsonObj.optString("CusName"));
                        bean.setOrderId(jsonObj.optString("WaybillID"));
                        bean.setOrderNo(jsonObj.optString("WaybillNO"));
                        bean.setRecvAddrss(jsonObj.optString("RecAdd"));
                        bean.setRecvTime(jsonObj.optString("DelTime"));
                        bean.setSendAddrss(jsonObj.optString("ShiAdd"));
                        bean.setSendTime(jsonObj.optString("RecTime"));
                        bean.setIsLeave(jsonObj.optString("IsLeave"));
                        bean.setOrderSts(jsonObj.optString("WaybillStatus"));

                        orderLst.add(bean);
                    }
                    //记住当前所有列表，用于搜索数据转换
                    allZhbLst = orderLst;
                    // A fresh adapter holding the full new list is set on each non-empty reply.
                    orderBindZhbAdapter = new OrderBindZhbAdapter(this, orderLst);
                    orderBindZhbLstView.setAdapter(orderBindZhbAdapter);
                    orderBindZhbAdapter.notifyDataSetChanged();
                } else {
                    // An empty data array empties both the cache and the shown list, so the search
                    // cannot bring back rows from an earlier state.
                    ToastUtils.show(this, "没有订单列表数据");
                    allZhbLst = new ArrayList<>();
                    //清空列表
                    if (orderBindZhbAdapter != null) {
                        orderBindZhbAdapter.setOrzbLst(new ArrayList<OrderZhbBean>());
                        orderBindZhbAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.show(this, "获取订单列表错误" + json.optString("msg"));
            }

        } catch (JSONException e) {
            // A malformed reply empties the cache and the shown list in the same way as an empty
            // one.
            e.printStackTrace();
            ToastUtils.show(this, "获取订单列表错误");
            allZhbLst = new ArrayList<>();
            //清空列表
            if (orderBindZhbAdapter != null) {
                orderBindZhbAdapter.setOrzbLst(new ArrayList<OrderZhbBean>());
                orderBindZhbAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // The checks run in tab order and a later checked tab overwrites flg; if no tab is
        // checked, the default "1" (all) is used.
        boolean wl = allOrderRdBtn.isChecked();
        String flg = "1";
        boolean wb = waitBindRdBtn.isChecked();
        if (wb) {
            flg = "2";
        }
        boolean hb = hasBindRdBtn.isChecked();
        if (hb) {
            flg = "3";
        }
        boolean gq = overDueRdBtn.isChecked();
        if (gq) {
            flg = "4";
        }
        // Set before initData so this load skips the loading dialog; it stays true until the next
        // tab change.
        isRefresh = true;
        //刷新当前显示的列表
        initData(flg);

    }

    @Override
    public void dividePage() {

    }

}
