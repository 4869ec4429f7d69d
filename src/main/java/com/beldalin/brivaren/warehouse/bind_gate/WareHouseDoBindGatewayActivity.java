/*
 * Shows the gateways that are not yet in use, each with its labels, and lets the user check some
 * of them and bind them to the warehouse whose code arrives in the intent. onCreate reads the
 * user's ID, version and token, then initData posts an encrypted request; dealRetData parses the
 * reply into two parallel lists and hands them to the expandable list adapter. The text watcher
 * filters the adapter's lists against the full lists, and toBindGateWay reads the checked gateways
 * back from the adapter and posts them. Until a load succeeds with at least one gateway, the
 * adapter and full lists are null, so filtering and binding do nothing.
 */
package com.beldalin.brivaren.warehouse.bind_gate;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.UnBindLablesAdpater;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.GateWayBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓库绑定网关
 */

public class WareHouseDoBindGatewayActivity extends MyBaseActivity {

    /**
     * Both come from intent extras in onCreate; warehouseCode is sent as "storageid" in the bind
     * request.
     */
    private String warehouseName, warehouseCode; //仓库名称，仓库编码
    @ViewInject(id = R.id.et_search_wgateway)
    private EditText wgatewaySearchEt; //搜索网关
    @ViewInject(id = R.id.lst_warehouse_bind_gateways)
    private ExpandableListView houseBindGateLstView; //可绑定的网关列表
    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;
    //绑定网关
    @ViewInject(click = "toBindGateWay", id = R.id.btn_bind_gateways)
    private Button bindGateWayBtn;
    /**
     * One field holds the loading dialog for both requests; each request creates and shows a new
     * one, and that request's callbacks dismiss it.
     */
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    /**
     * Starts as "" and is replaced in onCreate before any request is built; both request bodies
     * send it.
     */
    private String webgisUserId = "";//登陆成功后的用户ID（webgis）
    private String localVersionCode = ""; //记录当前版本号

    /**
     * Both endpoints are built when the field is initialised, from the prefix that
     * UrlBean.getUrlPrex() returns.
     */
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/SelUnUseGateWayLableListAjax";
    private final String bindurl = UrlBean.getUrlPrex() + "/MgtApp/UpdStorageBindGWAjax";

    /**
     * Replaced with a new adapter on each successful load; toBindGateWay reads its current group
     * list, not allGroupArr.
     */
    private UnBindLablesAdpater adapter; //可绑定网关、标签列表适配器
    /**
     * allGroupArr and allChildArr are parallel: entry i of allChildArr holds the label names of
     * gateway i. Both are set only after the whole reply has parsed.
     */
    private List<GateWayBean> allGroupArr; //记录全部可绑定网关数据
    private List<List<String>> allChildArr; //记录全部可绑定网关下的标签数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_dobind_gateway);
        // Registers this screen with the shared ActivityManager stack.
        ActivityManager.getScreenManager().pushActivity(this);
        warehouseCode = getIntent().getStringExtra("warehouseCode");
        warehouseName = getIntent().getStringExtra("warehouseName");

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();//获取当前登录人信息
        localVersionCode = userMsg.getVersionCode(); //记录当前版本号

        // The watcher must be attached before data arrives; initData only starts the request, and
        // the reply is handled later in dealRetData.
        initViews();
        initData();
    }

    /**
     * 初始化
     */
    public void initViews() {

        wgatewaySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable gateWaySearch) {
                // Clearing the text restores the full lists, if an adapter exists yet.
                if (StringUtils.isNull(gateWaySearch.toString())) { //为空则显示全部列表
                    if (adapter != null) {
                        adapter.setGroupArr(allGroupArr);
                        adapter.setChildArr(allChildArr);
                        adapter.notifyDataSetChanged();
                    }
                }else{ //根据输入的数据查询
                    // Before the first successful load allGroupArr is null, so typing changes
                    // nothing.
                    if(allGroupArr != null){
                        List<GateWayBean> groupList = new ArrayList<>(); //根据条件符合则加入到当前适配器中
                        List<List<String>> childList = new ArrayList<>(); //根据条件符合则加入到当前适配器中
                        for (int i = 0; i < allGroupArr.size(); i++) {
                            // The match is a case-sensitive substring test on the gateway number,
                            // and checked gateways are always kept so a selection is not hidden by
                            // the filter. Example: with text "12", an unchecked "GW123" stays, an
                            // unchecked "GW45" is dropped, and a checked "GW45" stays. Using the
                            // same index for both lists keeps groups and labels aligned.
                            if(allGroupArr.get(i).getGatewayNo().contains(gateWaySearch.toString()) || allGroupArr.get(i).isChecked()){
                                groupList.add(allGroupArr.get(i));
                                childList.add(allChildArr.get(i));
                            }
                        }
                        // The filtered list holds the same GateWayBean objects as allGroupArr, so
                        // their checked flags are shared between the full and the filtered list.
                        adapter.setGroupArr(groupList);
                        adapter.setChildArr(childList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 业务逻辑处理
     */
    public void initData() {
        try {
            // The request body carries version, user ID and token, and is encrypted with DES3 into
            // a single "sid" parameter.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);//当前用户ID
            obj.put("token", userMsg.getToken());
            // Each "+" in the encrypted text is replaced with %2B, so it is sent as its
            // percent-encoded form rather than as a raw plus.
            String sidValue = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sidValue);

            // The dialog is shown before the post, and both callbacks dismiss it.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(WareHouseDoBindGatewayActivity.this,
                    "正在查询数据,请稍候...", true);
            prodia.show();
            // The post is asynchronous; onSuccess passes the raw reply to dealRetData.
            HttpUtils.getSSLFinalClinet().post(url, ajaxParams, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String ret) {
                    prodia.dismiss();
                    dealRetData(ret);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(WareHouseDoBindGatewayActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply counts as success only when "status" is the string "1". Each item of "data" gives
     * GWID, GWName and Cnt (optString yields "" when they are missing) and a "Lables" array of
     * objects with LName. A missing "Lables" array throws in getJSONArray, and the exception is
     * only printed. Because results go into temporary lists first, a failure halfway leaves the
     * earlier fields and adapter as they were.
     */
    public void dealRetData(String data) {
        try {
            Log.i("msg", data);
            JSONObject jsonObject = new JSONObject(data);
            // 状态值为1表示成功
            if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                JSONArray jsonData = jsonObject.getJSONArray("data");
                int length = jsonData.length();
                // An empty "data" array shows a toast and leaves the lists and adapter untouched.
                if (length > 0) {
                    List<GateWayBean> allTempGroupArr = new ArrayList<>();
                    List<List<String>> allTempChildArr = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject gateways = jsonData.getJSONObject(i);
                        List<String> listLables = new ArrayList<>();
                        GateWayBean gateWayBean = new GateWayBean();
                        gateWayBean.setGatewayId(gateways.optString("GWID"));
                        gateWayBean.setGatewayNo(gateways.optString("GWName"));
                        gateWayBean.setLablesCnt(gateways.optString("Cnt"));
                        // Every gateway starts unchecked; only the user's choices set the flag
                        // later.
                        gateWayBean.setChecked(false); //默认为不选择状态
                        //标签LName
                        JSONArray jsonLables = gateways.getJSONArray("Lables");
                        for (int j = 0; j < jsonLables.length(); j++) {
                            JSONObject jsonLable = jsonLables.getJSONObject(j);
                            listLables.add(jsonLable.optString("LName"));
                        }
                        allTempGroupArr.add(gateWayBean);
                        allTempChildArr.add(listLables);
                    }
                    // The fields are assigned only after the loop ends, so the watcher never sees
                    // a half-built list.
                    allGroupArr = allTempGroupArr; //记录全部数据
                    allChildArr = allTempChildArr; //记录全部数据
                    adapter = new UnBindLablesAdpater(WareHouseDoBindGatewayActivity.this, allTempGroupArr, allTempChildArr);
                    houseBindGateLstView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // length > 0 guarantees group 0 exists. It is expanded before the listener
                    // below is attached, so this first expansion runs no collapsing.
                    houseBindGateLstView.expandGroup(0);
                    // When a group is expanded, every other group is collapsed, so the list keeps
                    // at most one group open.
                    houseBindGateLstView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            for (int i = 0; i < houseBindGateLstView.getExpandableListAdapter()
                                    .getGroupCount(); i++) {
                                if (groupPosition != i) {
                                    if (houseBindGateLstView.isGroupExpanded(groupPosition)) {
                                        houseBindGateLstView.collapseGroup(i);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.show(WareHouseDoBindGatewayActivity.this, "没有魔方数据");
                }
            } else {
                // The server's "msg" text, or "" if it is absent, is appended to the error toast.
                ToastUtils.show(WareHouseDoBindGatewayActivity.this, "获取魔方数据错误" + jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 绑定网关
     */
    public void toBindGateWay(View v) {
        // With no adapter, because nothing has loaded or the reply was empty, the button does
        // nothing.
        if(adapter != null){
            List<GateWayBean> list = adapter.getGroupArr();
            String gateWayIds = ""; //选择的网关IDs
            // IDs are joined with a trailing comma. For example, checked IDs "7" and "9" build
            // "7,9,", which becomes "7,9" after the substring below.
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isChecked()){
                   gateWayIds += list.get(i).getGatewayId() + ",";
                }
            }

            // An empty string means no gateway is checked, so the request is not sent.
            if(gateWayIds.length()<=0){
                ToastUtils.show(WareHouseDoBindGatewayActivity.this, "请选择魔方");
            }else{
                gateWayIds = gateWayIds.substring(0,gateWayIds.length() - 1); //去掉末尾的逗号
                Log.i("msg","选择魔方："+gateWayIds);
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("version", localVersionCode);
                    obj.put("webgisuserid", webgisUserId);//当前用户ID
                    obj.put("token", userMsg.getToken());
                    obj.put("storageid",warehouseCode); //仓库ID
                    obj.put("gwids",gateWayIds); //网关ID，多网关逗号拼接
                    // Built and encrypted like the query request, with the warehouse code and the
                    // joined gateway IDs added.
                    String sidValue = new DES3().encrypt(obj.toString()).replace("+", "%2B");
                    AjaxParams ajaxParams = new AjaxParams();
                    ajaxParams.put("sid", sidValue);
                    prodia = ProgressDialogLoadingBuilder.createLoadingDialog(WareHouseDoBindGatewayActivity.this,
                            "正在提交数据,请稍候...", true);
                    prodia.show();
                    HttpUtils.getSSLFinalClinet().post(bindurl, ajaxParams, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The dialog is dismissed before parsing, so it closes even if the
                                // reply is not valid JSON.
                                prodia.dismiss();
                                JSONObject jsonObject = new JSONObject(data);
                                // 状态值为1表示成功
                                if (jsonObject.has("status") && "1".equals(jsonObject.optString("status"))) {
                                    ToastUtils.show(WareHouseDoBindGatewayActivity.this, "绑定成功");
                                    // The screen closes first, then the event string is posted on
                                    // the default EventBus so subscribers to it can reload their
                                    // binding data.
                                    finish();
                                    //通知列表界面刷新
                                    EventBus.getDefault().post("com.refresh.warehouse.binds.gateway.data");
                                } else {
                                    // On a non-success status, only the server's "msg" is shown
                                    // and the screen stays open for another try.
                                    ToastUtils.show(WareHouseDoBindGatewayActivity.this, jsonObject.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // A network failure keeps the screen and the user's selection, so
                            // binding can be retried.
                            prodia.dismiss();
                            Toast.makeText(WareHouseDoBindGatewayActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
