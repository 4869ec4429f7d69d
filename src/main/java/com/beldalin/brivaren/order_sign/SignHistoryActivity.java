/*
 * Shows the store's signed or refused order history in a pull-to-refresh list. Each load packs the
 * user id, version, token, chosen status and a single 9999-row page into JSON, encrypts it with
 * DES3 and posts it as the sid parameter. The reply goes through dealRet, which fills the two tab
 * counts and swaps in a fresh adapter. The shared type field drives the request and is switched by
 * the radio group. It is checked again when a reply arrives, so a reply for a tab the user has
 * already left is dropped.
 */
package com.beldalin.brivaren.order_sign;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.SignHistoryAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.SignHistoryBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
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
 * A pull-down calls onRefresh, which reloads the tab now selected; dividePage does nothing, since
 * each load asks for up to 9999 rows on page 1.
 */
public class SignHistoryActivity extends MyBaseActivity implements XListView.XListViewListener{
    @ViewInject(id=R.id.lst_sign_history)private XListView signHisLstView;
    private SignHistoryAdapter signHisAdapter;
    private Dialog prodia;
    /**
     * afinal binds this button's click to the method named in click, so toBack must keep that name
     * and its View parameter.
     */
    @ViewInject(id=R.id.btn_common_back,click="toBack") private Button backBtn ;
    @ViewInject(id=R.id.tv_common_top) private TextView titleTv;
    @ViewInject(id=R.id.grp_sign_history) private RadioGroup signHisRgp;
    @ViewInject(id=R.id.rad_sign) private RadioButton signRad;
    @ViewInject(id=R.id.rad_resume) private RadioButton resumeRad;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Sent as orderstatus, switched by the radio listener, compared with the captured reqType in
     * onSuccess and passed to SignHistoryAdapter, so all of them must use the same "1"/"2" values.
     */
    private String type = "1";// 默认签收（1：签收；2：拒签）

    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetStoreSignHistoryOrderAjax";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_sign_history);
		ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
        // userMsg must be assigned before initData, which reads the token from it on every call;
        // the user id and version were read once above.
        initViews();
        showLoadingDialog();
        initData();
    }

    public void initViews(){
        titleTv.setText("历史签收记录");
        // 单选按钮监听点击事件
        signHisRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // If checkedId matches neither button, type keeps its old value, yet the data
                    // is still reloaded below.
                    if(signRad.getId() == checkedId){
                        type="1";

                    }
                if(resumeRad.getId() == checkedId){
                    type="2";
                }
                showLoadingDialog();
                initData();
            }
        });
        signHisLstView.setXListViewListener(this);
    }

    /**
     * Each call fires a new request without cancelling earlier ones; only the reqType check in
     * onSuccess keeps a reply from another tab off the list.
     */
    public void initData(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("orderstatus", type);
            // Example: the sign tab (type "1") is loading and the user taps refuse; type becomes
            // "2", the old reply still carries reqType "1" and returns early, so it cannot
            // overwrite the refused list.
            final String reqType = type;
            obj.put("curpage", "1");
            obj.put("pagesize", "9999");

            DES3 des3 = new DES3();
            // Every '+' in the ciphertext is sent as %2B.
            String sid = des3.encrypt(obj.toString()).replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url, params,new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    if (!reqType.equals(type)) {
                        return;
                    }
                    hiddenLoadingDialog();
                    if(signHisLstView!=null){
                        signHisLstView.onRefreshComplete();
                    }
                    dealRet(t);
                }
                // This path has no reqType check, so a failure of any earlier request still shows
                // the toast and hides the current dialog.
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(SignHistoryActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                    if(signHisLstView!=null){
                        signHisLstView.onRefreshComplete();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealRet(String ret){
        try {
            Log.i("msg", ">>>" + ret);
            JSONObject obj = new JSONObject(ret);
            if (obj.has("status") && "1".equals(obj.getString("status"))) {
                // optString gives "" for a missing count, so the label then shows only its prefix;
                // a signCount of 5 gives "签收订单5".
                signRad.setText("签收订单"+obj.optString("signCount"));
                resumeRad.setText("拒签订单"+obj.optString("denySignCount"));
                // getJSONArray throws if data is missing, after the tab labels were already
                // changed; the exception is only printed and the list keeps its old adapter.
                JSONArray arr = obj.getJSONArray("data");

                // Each success builds a new list and adapter instead of updating the old one; an
                // empty array shows NoDataAdapter with one placeholder row.
                if (arr.length() > 0) {
                    List<SignHistoryBean> resumeHisLst = new ArrayList<SignHistoryBean>();
                    JSONObject objTmp;
                    for (int i = 0; i < arr.length(); i++) {
                        objTmp = arr.getJSONObject(i);
                        SignHistoryBean bean = new SignHistoryBean();
                        bean.setGoodName(objTmp.optString("GoodsName"));
                        bean.setGoodNums(objTmp.optString("GoodsNum"));
                        bean.setOperateTime(objTmp.optString("OperateTimeStr"));
                        bean.setOrderId(objTmp.optString("WaybillNo"));
                        bean.setOrderNo(objTmp.optString("CustomWaybillNo"));
                        bean.setPlanNo(objTmp.optString("PlanNo"));
                        bean.setReason(objTmp.optString("Reason"));
                        bean.setPicUrls(objTmp.optString("ImageUrl"));
                        resumeHisLst.add(bean);
                    }
                    signHisAdapter = new SignHistoryAdapter(this, resumeHisLst,type);
                    signHisLstView.setAdapter(signHisAdapter);
                } else {
                    List<String> strLst= new ArrayList<String>();
                    strLst.add("暂无数据");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(this,strLst);
                    signHisLstView.setAdapter(noDataAdapter);
                }
            }else{
                Toast.makeText(this, obj.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
	 * 隐藏对话框
	 */
	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}


    public void toBack(View v){
        onBackPressed();
    }
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void dividePage() {

    }
}
