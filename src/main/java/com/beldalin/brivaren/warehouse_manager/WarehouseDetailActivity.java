/*
 * Shows one warehouse's details and lets the user bind, change or unbind the monitoring device on
 * each point. The warehouse id and name arrive in the launching intent. A GET request fetches the
 * detail, which is parsed into area beans, each holding point beans, and shown through a list
 * adapter. Adapter callbacks record the action type and the target area and point in fields. They
 * then open a device-selection dialog or a confirm dialog, and both lead to saveData. saveData
 * posts the change and, on success, reloads the detail. A scanned QR code is looked up, and the
 * device name it returns is pushed into the open selection dialog.
 */
package com.beldalin.brivaren.warehouse_manager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.FreezerPointEquipCallBack;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.WarehouseAreaAdapter;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.PointBindEquipBean;
import com.beldalin.brivaren.data.model.WarehouseDetailAreaBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.WarehouseSelEquipBindDialog;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.ui.manage.warehouse.manage.WarehouseContactActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.scanner.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WarehouseDetailActivity extends MyBaseActivity{

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_warehouse_name)
    private TextView warehouseNameTv;

    @ViewInject(id = R.id.tv_warehouse_code)
    private TextView warehouseCodeTv;

    @ViewInject(id = R.id.tv_warehouse_address)
    private TextView warehouseAddressTv;

    @ViewInject(id = R.id.tv_contact_cnt)
    private TextView contactCntTv;

    @ViewInject(id = R.id.lst_warehouse_detail)
    private ListView warehouseAreaLstView;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(click = "toWarehouseContact", id = R.id.lay_warehouse_contact)
    private LinearLayout contactLay;

    private WarehouseAreaAdapter warehouseAreaAdapter;

    /**
     * Alarm and pre-alarm contact strings from the last detail response, passed unchanged to the
     * contact screen; they stay null until a detail load succeeds.
     */
    private String alarmLinkManStr;
    private String preLinkManStr;
    private String corpId;
    private String warehouseId;
    private String warehouseName;
    /**
     * Holds only the most recently created loading dialog, because showLoadingDialog replaces it
     * on every call; hiddenLoadingDialog can only close that latest one.
     */
    private Dialog prodia;

    /**
     * Rebuilt only when the response has at least one area; the callbacks index into it with the
     * adapter's area and point positions, so it must match what the list shows.
     */
    private List<WarehouseDetailAreaBean> areaLst;

    /**
     * The detail and both bind endpoints get an id appended as a path segment. Binding and
     * changing share url_equip_bind_change; the server tells them apart only by the data sent.
     */
    private String url_warehouse_detail = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/queryStorageDetail";
    private String url_equip_bind_change = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/updBindEquip";
    private String url_unbind = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/unbindEquip";
    private String url_scan_equip = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/queryEquipCode";
    /**
     * Holds one of the three codes below; saveData and its success handler branch on it, so a
     * callback must set it before any dialog that may lead to saveData.
     */
    int bindType;
    int isBindEquip = 1;
    int isUnbindEquip = 2;
    int isChangeEquip = 3;
    /**
     * Target area and point of the pending action, copied from areaLst when a callback fires and
     * read later by saveData.
     */
    int currentAreaId;
    String currentPointId;
    /**
     * Kept in fields so the save success handler can dismiss the dialog that started the action,
     * and so a scan result can fill in its device name.
     */
    WarehouseSelEquipBindDialog equipBindDialog = null;
    WarehouseSelEquipBindDialog changeEquipDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_manage_detail);
        // Registers this activity with the app's shared screen manager.
        ActivityManager.getScreenManager().pushActivity(this);
        // Intent data must be read before initViews, which shows warehouseName, and before
        // initData, which needs warehouseId.
        getIntentData();
        initViews();
        // Shown before the request starts, because every callback of that request hides it.
        showLoadingDialog("正在获取数据,请稍等...");
        initData();
    }

    private void getIntentData(){
        corpId = getIntent().getStringExtra("corpId");
        warehouseId = getIntent().getStringExtra("warehouseId");
        warehouseName = getIntent().getStringExtra("warehouseName");
    }

    public void initViews() {
        titleTv.setText("仓库详情");
        warehouseNameTv.setText(warehouseName);
    }
    /**
     * Sends storageId both as a path segment and as a request parameter. onFinished also runs
     * after success or error, so the loading dialog is hidden even when the other callbacks
     * already hid it.
     */
    private void initData(){
        Map<String, Object> map = new HashMap<>();
        map.put("storageId", warehouseId);
        RequestParams requestParams = HttpUtils.getxUtils3Param(this, url_warehouse_detail + "/" + warehouseId, map);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hiddenLoadingDialog();
                dealDetailRet(result);
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hiddenLoadingDialog();
                ToastUtils.show(WarehouseDetailActivity.this, "网络异常，请稍后再试！");
            }
            @Override
            public void onCancelled(CancelledException e) {
                hiddenLoadingDialog();
            }
            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

    /**
     * A code of 1 means success; any other code only shows the server message. Any parse failure,
     * such as a missing result, storageBase or locationList, is caught and printed, so the screen
     * keeps whatever it showed before.
     */
    private void dealDetailRet(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1){
                JSONObject resultObj = jsonObject.getJSONObject("result");
                JSONObject baseObject = resultObj.optJSONObject("storageBase");
                //处理基本信息
                String code = baseObject.optString("storageCode");
                // The text is set first, and the view is then hidden when StringUtils.isNull
                // reports the code empty, so an empty code never shows a bare prefix.
                warehouseCodeTv.setText("编码|"+code);
                if (StringUtils.isNull(code)){
                    warehouseCodeTv.setVisibility(View.GONE);
                }else{
                    warehouseCodeTv.setVisibility(View.VISIBLE);
                }
                warehouseAddressTv .setText(baseObject.optString("placeName"));
                contactCntTv.setText(resultObj.optString("alarmLinkMenNum"));
                //点位绑定信息列表
                alarmLinkManStr = resultObj.optString("alarmLinkmen");
                preLinkManStr = resultObj.optString("preLinkmen");
                // getJSONArray throws when locationList is absent, so nothing below runs and the
                // list keeps its previous adapter.
                JSONArray areaArray = resultObj.getJSONArray("locationList");
                if (areaArray.length()>0) {
                    // A fresh list on each load, so a reload after a save replaces the areas
                    // instead of appending to them.
                    areaLst = new ArrayList<>();
                    for (int i = 0; i < areaArray.length(); i++) {
                        JSONObject areaObject = areaArray.getJSONObject(i);
                        WarehouseDetailAreaBean areaBean = new WarehouseDetailAreaBean();
                        areaBean.setAreaId(areaObject.optInt("locationId"));
                        areaBean.setAreaName(areaObject.optString("locationName"));
                        areaBean.setPointCnt(areaObject.optInt("pointCount"));
                        areaBean.setBindEquipCnt(areaObject.optInt("equipCount"));
                        JSONArray pointArray = areaObject.getJSONArray("pointList");
                        List<PointBindEquipBean> subLst = new ArrayList<>();
                        for (int j=0;j<pointArray.length();j++) {
                            JSONObject pointObj = pointArray.getJSONObject(j);
                            PointBindEquipBean pointBindBean = new PointBindEquipBean();
                            // Every point is marked as allowing all three actions; nothing in the
                            // response limits them here.
                            pointBindBean.setCanBindEquip(1);
                            pointBindBean.setCanChangeEqup(1);
                            pointBindBean.setCanUnbindEquip(1);
                            pointBindBean.setPointId(pointObj.optString("pointId"));
                            pointBindBean.setPointName(pointObj.optString("pointName"));
                            // optInt turns a missing or non-numeric equipId into 0. For example,
                            // "57" gives 1 (bound), while "0" or an absent field gives 0
                            // (unbound). The raw string is still stored on the next line.
                            pointBindBean.setHasBindEquip(pointObj.optInt("equipId")>0?1:0);
                            pointBindBean.setEquipId(pointObj.optString("equipId"));
                            pointBindBean.setDataTerminalId(pointObj.optString("dataTerminalId"));
                            pointBindBean.setEquipName(pointObj.optString("bindDetail"));
                            subLst.add(pointBindBean);
                        }
                        areaBean.setPbbLst(subLst);
                        areaLst.add(areaBean);
                    }
                    // The adapter gets freezerPointEquipCallBack, and that is how row buttons
                    // reach the bind, unbind and change handlers below.
                    warehouseAreaAdapter = new WarehouseAreaAdapter(this,areaLst,freezerPointEquipCallBack);
                    warehouseAreaLstView.setAdapter(warehouseAreaAdapter);
                }else{
                    // With no areas, a placeholder adapter with one message row replaces the list,
                    // and the area adapter reference is cleared.
                    List<String> noDataLst = new ArrayList<>();
                    noDataLst.add("暂无区位数据");
                    warehouseAreaLstView.setAdapter(new NoDataAdapter(this,noDataLst));
                    warehouseAreaAdapter = null;

                }
            }else {
                ToastUtils.show(this,jsonObject.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * areaPosition indexes areaLst, and pointPosition indexes that area's point list; both must be
     * valid for the list as last loaded.
     */
    private FreezerPointEquipCallBack freezerPointEquipCallBack = new FreezerPointEquipCallBack() {
        @Override
        public void doBindEquip(int areaPosition, int pointPosition) {
            bindType = isBindEquip;
            currentAreaId = areaLst.get(areaPosition).getAreaId();
            currentPointId = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getPointId();
            // Empty id and name, because a new binding has no current device to preselect.
            equipBindDialog = new WarehouseSelEquipBindDialog(WarehouseDetailActivity.this,"","",equipCallBack);
            equipBindDialog.show();
        }

        @Override
        public void doUnBindEquip(int areaPosition, int pointPosition) {
            bindType = isUnbindEquip;
            currentAreaId = areaLst.get(areaPosition).getAreaId();
            currentPointId = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getPointId();
            // Copied into final locals so the confirm listener can use them after this method
            // returns; unbinding sends the point's existing device and terminal ids.
            final String equipId = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getEquipId();
            final String terminalId = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getDataTerminalId();
            CommonAlertDialog dialog = new CommonAlertDialog(WarehouseDetailActivity.this, "解除绑定", "确定解除监测点与设备的绑定关系吗？");
            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // Runs only when the user confirms; closing the dialog any other way sends
                    // nothing.
                    saveData(equipId, terminalId);
                }
            });
            dialog.show();
        }

        @Override
        public void doChangeEquip(int areaPosition, int pointPosition) {
            bindType = isChangeEquip;
            currentAreaId = areaLst.get(areaPosition).getAreaId();
            currentPointId = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getPointId();
            String equipId = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getEquipId();
            String equipName = areaLst.get(areaPosition).getPbbLst().get(pointPosition).getEquipName();
            // Prefilled with the point's current device id and name so the dialog can show what
            // will be replaced.
            changeEquipDialog = new WarehouseSelEquipBindDialog(WarehouseDetailActivity.this,equipId,equipName,equipCallBack);
            changeEquipDialog.show();
        }
    };

    private WarehouseSelEquipBindDialog.SelEquipCallBack equipCallBack = new WarehouseSelEquipBindDialog.SelEquipCallBack() {
        @Override
        public void toScanEquip() {
            Intent intent = new Intent(WarehouseDetailActivity.this,CaptureActivity.class);
            intent.putExtra("from","scan");
            // The request code is matched in onActivityResult to route the scanned text into
            // scanToCheckEquip.
            startActivityForResult(intent,TO_GET_SCANSTR);
        }

        @Override
        public void doSelEquip(BindEquipBean bindEquipBean) {
            // Both binding and changing end here; which request saveData builds depends on the
            // bindType set by the callback that opened the dialog.
            saveData(bindEquipBean.getEquipId(),bindEquipBean.getDataTerminalId());
        }
    };

    /**
     * Picks the loading text and endpoint from bindType, then appends currentPointId. For example,
     * with bindType 3 (change) and point "P7", it posts to url_equip_bind_change + "/P7". The body
     * also carries storage, area, point, device and terminal ids.
     */
    private void saveData(final String equipId,final String terminalId) {
        String loadingMsg = "";
        String url = "";
        if (bindType == isBindEquip) {
            loadingMsg = "绑定中...";
            url = url_equip_bind_change;
        } else if (bindType == isChangeEquip) {
            loadingMsg = "更换中...";
            url = url_equip_bind_change;
        } else if (bindType == isUnbindEquip) {
            loadingMsg = "解绑中...";
            url = url_unbind;
        }
        String urlStr = url + "/" + currentPointId;
        showLoadingDialog(loadingMsg);

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("storageId", warehouseId);
            map.put("locationId", currentAreaId);
            map.put("pointId", currentPointId);
            map.put("equipId", equipId);
            map.put("dataTerminalId", terminalId);
            RequestParams params = HttpUtils.getxUtils3Param(WarehouseDetailActivity.this, urlStr, map);
            x.http().post(params, new Callback.CommonCallback<String>() {
                // onFinished runs after onSuccess. Without this flag it would close the "updating"
                // dialog that onSuccess has just opened for the reload; initData's own callbacks
                // close that dialog instead.
                private boolean reloading = false;

                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("code") == 1) {
                            String message = "";
                            if (bindType == isBindEquip) {
                                message = "绑定成功";
                                // Closes the selection dialog that started this bind; the change
                                // branch closes its own dialog, and unbind has none left open.
                                equipBindDialog.dismiss();
                            } else if (bindType == isChangeEquip) {
                                message = "更换成功";
                                changeEquipDialog.dismiss();
                            } else if (bindType == isUnbindEquip) {
                                message = "解绑成功";
                            }
                            ToastUtils.show(WarehouseDetailActivity.this, message);
                            reloading = true;
                            showLoadingDialog("正在更新数据,请稍等...");
                            // Reloads the whole detail so the point's binding state and the area
                            // counts come from the server rather than being patched locally.
                            initData();
                        } else {
                            // Other codes go to HttpRespCodeFilter along with the server message,
                            // and the selection dialog stays open.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(),jsonObject.optInt("code"),jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(WarehouseDetailActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException e) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    if (!reloading) {
                        hiddenLoadingDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for the scanner activity; it must match between startActivityForResult and
     * onActivityResult.
     */
    private final int TO_GET_SCANSTR = 0x1001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result with this request code, and ignores an empty scan.
        // super is still called for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_GET_SCANSTR) {
                String scanStr = data.getStringExtra("code");
                //扫描二维码返回
                if (!StringUtils.isNull(scanStr)){
                    scanToCheckEquip(scanStr);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the scanned code and sends the returned showName to each selection dialog still
     * referenced. Both fields persist after dismissal, so both can receive it.
     */
    private void scanToCheckEquip(String equipCode){
        Map<String,Object> map = new HashMap<>();
        map.put("equipCode",equipCode);
        showLoadingDialog("正在查询,请稍等...");
        RequestParams params = HttpUtils.getxUtils3Param(this,url_scan_equip,map);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1 fills the dialogs; any other code shows the server message, and
                    // the dialog keeps its current text.
                    if (jsonObject.optInt("code")==1){
                        hiddenLoadingDialog();
                        JSONObject resultObj = jsonObject.optJSONObject("result");
                        String scanName =  resultObj.optString("showName");
                        if (equipBindDialog!=null){
                            equipBindDialog.setScanCode(scanName);
                        }
                        if (changeEquipDialog!=null){
                            changeEquipDialog.setScanCode(scanName);
                        }
                    }else{
                        ToastUtils.show(WarehouseDetailActivity.this,jsonObject.optString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hiddenLoadingDialog();
                ToastUtils.show(WarehouseDetailActivity.this, "网络异常，请稍后再试！");
            }

            @Override
            public void onCancelled(CancelledException e) {
                hiddenLoadingDialog();
            }

            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

    /**
     * Builds a new dialog on every call, so each show must be paired with a hide before the next
     * show, or the earlier dialog can no longer be reached.
     */
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * The null check covers a hide before any show, and isShowing skips a dialog that is already
     * closed, so repeated calls from several callbacks do no harm.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
    public void toBack(View v) {
        onBackPressed();
    }
    /**
     * Passes the contact strings from the last successful detail load; before one succeeds, both
     * extras are null.
     */
    public void toWarehouseContact(View v) {
        Intent intent = new Intent(WarehouseDetailActivity.this,WarehouseContactActivity.class);
        intent.putExtra("alarmLinkManStr",alarmLinkManStr);
        intent.putExtra("preLinkManStr",preLinkManStr);
        startActivity(intent);
    }
}
