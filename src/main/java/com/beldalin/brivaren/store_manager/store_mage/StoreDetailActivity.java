/*
 * Shows one store's freezers and their monitoring points, and lets the user bind, change or unbind
 * the device on a point. On create it reads the corp id, store id and store name from the
 * launching Intent, shows a loading dialog and fetches the store detail with an xUtils GET. The
 * JSON becomes freezer beans, each holding point beans, which feed StoreFreezerAdapter. Row
 * actions come back through freezerPointEquipCallBack, which records bindType, currentFreezerId
 * and currentPointId before opening a selection or confirm dialog. saveData later reads that
 * shared state to pick the endpoint and parameters, and reloads the detail on success. Scanning
 * goes through CaptureActivity and onActivityResult, then a lookup whose display name is pushed
 * into any existing selection dialog.
 */
package com.beldalin.brivaren.store_manager.store_mage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.FreezerPointEquipCallBack;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.StoreFreezerAdapter;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.PointBindEquipBean;
import com.beldalin.brivaren.data.model.StoreDetailFreezerBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SelEquipBindDialog;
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

public class StoreDetailActivity extends MyBaseActivity {
    /**
     * The click attribute routes taps on this button to toBack(View).
     */
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_store_name)
    private TextView storeNameTv;

    @ViewInject(id = R.id.tv_store_code)
    private TextView storeCodeTv;

    @ViewInject(id = R.id.tv_store_address)
    private TextView storeAddressTv;

    /**
     * Holds either a StoreFreezerAdapter over freezerLst or a single-row NoDataAdapter, depending
     * on whether the last detail load returned any freezers.
     */
    @ViewInject(id = R.id.lst_store_detail)
    private ListView storeFrezeerLstView;

    /**
     * Set by each adapter callback before any dialog opens, then read by saveData and its success
     * callback to choose URL, parameters, messages and which dialog to dismiss.
     */
    int bindType;

    // 各种请求地址
    private String url_store_detail = UrlBean.urlJavaPrex
            + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryStoreDeatil";
    /**
     * Shared by bind and change; saveData appends the current point id as a path segment.
     */
    private String url_equip_bind_change = UrlBean.urlJavaPrex
            + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/updBindEquip";
    private String url_unbind = UrlBean.urlJavaPrex
            + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/unbindEquip";
    /**
     * Used as is, with no path suffix; the scanned code travels in the parameters.
     */
    private String url_scan_equip = UrlBean.urlJavaPrex
            + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryEquipCode";

    // 三个命令 1是绑定 2是解绑 3是更换
    int isBindEquip = 1;
    int isUnbindEquip = 2;
    int isChangeEquip = 3;


    // 当前操作的冰柜ID
    int currentFreezerId;

    // 当前监测点
    String currentPointId;

    /**
     * Only the most recently created loading dialog is referenced, because each showLoadingDialog
     * call replaces it.
     */
    private Dialog prodia;

    private String corpId;
    private String storeId;
    private String storeName;

    private StoreFreezerAdapter storeFreezerAdapter;

    /**
     * Adapter callbacks index into this list with the positions they receive, so those positions
     * must come from the adapter that was built over this same list.
     */
    private List<StoreDetailFreezerBean> freezerLst;

    /**
     * Kept as fields so the save success path can dismiss them and a scan result can fill in the
     * scanned code.
     */
    SelEquipBindDialog equipBindDialog = null;
    SelEquipBindDialog changeEquipDialog = null;

    /**
     * Each method stores the command and the freezer and point ids in fields first, because
     * saveData is reached later from a dialog and reads them from there instead of taking them as
     * arguments.
     */
    private FreezerPointEquipCallBack freezerPointEquipCallBack = new FreezerPointEquipCallBack() {
        @Override
        public void doBindEquip(int freezerPosition, int pointPosition) {
            bindType = isBindEquip;
            currentFreezerId = freezerLst.get(freezerPosition).getFreezerId();
            currentPointId = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getPointId();
            // Empty id and name open the selector with no device preselected, as suits a fresh
            // bind.
            equipBindDialog = new SelEquipBindDialog(StoreDetailActivity.this,
                    "", "", equipCallBack);
            equipBindDialog.show();
        }

        @Override
        public void doUnBindEquip(int freezerPosition, int pointPosition) {
            bindType = isUnbindEquip;
            currentFreezerId = freezerLst.get(freezerPosition).getFreezerId();
            currentPointId = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getPointId();
            // Declared final because the anonymous submit listener below captures them.
            final String equipId = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getEquipId();
            final String terminalId = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getDataTerminalId();

            CommonAlertDialog alertDialog = new CommonAlertDialog(
                    StoreDetailActivity.this, "解除绑定", "确定解除监测点与设备的绑定关系吗？");
            alertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // Route 0 is a placeholder here; for unbind saveData leaves terRoute out of
                    // the request.
                    saveData(terminalId,equipId,0);
                }
            });
            alertDialog.show();

        }

        @Override
        public void doChangeEquip(int freezerPosition, int pointPosition) {
            bindType = isChangeEquip;
            currentFreezerId = freezerLst.get(freezerPosition).getFreezerId();
            currentPointId = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getPointId();
            // 先得到已绑定的设备ID和设备名称
            String equipId = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getEquipId();
            String equipName = freezerLst.get(freezerPosition).getPbbLst()
                    .get(pointPosition).getEquipName();
            // Unlike bind, the selector opens prefilled with the device currently on the point.
            changeEquipDialog = new SelEquipBindDialog(StoreDetailActivity.this, equipId, equipName,
                    equipCallBack);
            changeEquipDialog.show();
        }
    };



    //设备选择之后的回调
    private SelEquipBindDialog.SelEquipCallBack equipCallBack = new SelEquipBindDialog.SelEquipCallBack() {
        @Override
        public void toScanEquip() {
            // The "from" extra is set to "scan"; the scanned code returns in onActivityResult
            // under TO_GET_SCANSTR.
            Intent intent = new Intent(StoreDetailActivity.this, CaptureActivity.class);
            intent.putExtra("from","scan");
            startActivityForResult(intent, TO_GET_SCANSTR);
        }

        @Override
        public void doSelEquip(BindEquipBean bindEquipBean) {
            // Whether this binds or changes depends on the bindType recorded when the dialog was
            // opened.
            saveData(bindEquipBean.getDataTerminalId(),bindEquipBean.getEquipId(),bindEquipBean.getRouteValue());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage_detail);
        // Registers this screen with the app's activity stack manager.
        ActivityManager.getScreenManager().pushActivity(this);
        // Intent data must be read first, since initViews uses storeName and initData uses corpId
        // and storeId.
        getIntentData();
        initViews();
        showLoadingDialog("正在获取数据,请稍等...");
        initData();
    }

    private void getIntentData() {
        corpId = getIntent().getStringExtra("corpId");
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
    }

    public void initViews() {
        titleTv.setText("门店详情");
        storeNameTv.setText(storeName);
    }

    private void initData() {

        Map<String, Object> params = new HashMap<>();
        params.put("corpId", corpId);

        // The store id goes into the URL path, while corpId goes in the params map handed to
        // HttpUtils.
        RequestParams requestParams = HttpUtils.getxUtils3Param(
                StoreDetailActivity.this, url_store_detail + "/" + storeId, params);
        // Several callbacks hide the loading dialog; repeated calls do no harm because
        // hiddenLoadingDialog checks isShowing.
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                hiddenLoadingDialog();
                dealDetailRet(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hiddenLoadingDialog();
                ToastUtils.show(StoreDetailActivity.this, "网络异常，请稍后再试！");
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
     * Success means code == 1; otherwise the server message is toasted. Any parse failure, such as
     * a missing result or freezerList, is caught and printed, and the shown list stays as it was.
     */
    private void dealDetailRet(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("code") == 1) {
                JSONObject resultObj = jsonObject.getJSONObject("result");
                String storeCode = resultObj.optString("storeCode");
                // The text is set even when the code is empty, but the view is then hidden, so no
                // bare label shows.
                storeCodeTv.setText("编码|" + storeCode);
                if (StringUtils.isNull(storeCode)) {
                    storeCodeTv.setVisibility(View.GONE);
                } else {
                    storeCodeTv.setVisibility(View.VISIBLE);
                }
                storeAddressTv.setText(resultObj.optString("placeName"));
                // These three permission flags apply store-wide and are copied onto every point
                // below.
                int isBindTer = resultObj.optInt("isBindTer");
                int isChangeTer = resultObj.optInt("isChangeTer");
                int isUnBindTer = resultObj.optInt("isUnBindTer");
                JSONArray freezerArray = resultObj.getJSONArray("freezerList");
                if (freezerArray.length() > 0) {
                    freezerLst = new ArrayList<>();
                    for (int i = 0; i < freezerArray.length(); i++) {
                        JSONObject object = freezerArray.getJSONObject(i);
                        StoreDetailFreezerBean freezerObj = new StoreDetailFreezerBean();
                        freezerObj.setFreezerId(object.optInt("freezerId"));
                        freezerObj.setFreezerName(object
                                .optString("freezerName"));
                        freezerObj.setPointCnt(object.optInt("pointCount"));
                        freezerObj.setBindEquipCnt(object.optInt("equipCount"));
                        int categoryId = object.optInt("categoryId");
                        String categoryName = object.optString("categoryName");
                        String freezerRemark = "";
                        // A remark is built only for a positive category. Example: categoryName
                        // "A", lt 2, ht 8, lh 30, hh 60 gives "A  2~8℃  30%RH~60%RH". A value of
                        // -999 in either temperature field, or -1 in either humidity field, drops
                        // that range.
                        if (categoryId > 0) {
                            freezerRemark = categoryName + "  ";
                            if (object.optDouble("lt") != -999 &&
                                    object.optDouble("ht") != -999)
                                freezerRemark = freezerRemark + object.optString("lt") + "~" +
                                        object.optString("ht") + "℃  ";
                            if (object.optDouble("lh") != -1 &&
                                    object.optDouble("hh") != -1)
                                freezerRemark = freezerRemark + object.optString("lh") + "%RH~" +
                                        object.optString("hh") + "%RH";
                        }
                        freezerObj.setFreezerRemark(freezerRemark);

                        JSONArray pointArray = object.getJSONArray("pointList");
                        List<PointBindEquipBean> pointArrayLst = new ArrayList<>();
                        for (int j = 0; j < pointArray.length(); j++) {
                            JSONObject pointObject = pointArray.getJSONObject(j);
                            PointBindEquipBean pointObj = new PointBindEquipBean();
                            pointObj.setCanBindEquip(isBindTer);
                            pointObj.setCanChangeEqup(isChangeTer);
                            pointObj.setCanUnbindEquip(isUnBindTer);
                            pointObj.setPointId(pointObject.optString("pointId"));
                            pointObj.setPointName(pointObject.optString("pointName"));
                            // optInt coerces a numeric string, so equipId "12" gives 1, while a
                            // missing or non-positive id gives 0.
                            int hasEquip = pointObject.optInt("equipId") > 0 ? 1 : 0;
                            pointObj.setHasBindEquip(hasEquip);
                            pointObj.setDataTerminalId(pointObject.optString("dataTerminalId"));
                            pointObj.setEquipId(pointObject.optString("equipId"));
                            // The display name for the bound device comes from the bindDetail
                            // field.
                            pointObj.setEquipName(pointObject.optString("bindDetail"));
                            pointArrayLst.add(pointObj);
                        }
                        freezerObj.setPbbLst(pointArrayLst);
                        freezerLst.add(freezerObj);
                    }
                    // A new adapter is built on every successful load, so a reload after a save
                    // rebuilds the whole list.
                    storeFreezerAdapter = new StoreFreezerAdapter(StoreDetailActivity.this,
                            freezerLst, freezerPointEquipCallBack);
                    storeFrezeerLstView.setAdapter(storeFreezerAdapter);
                } else {
                    // With no freezers the list shows one placeholder row, and the freezer adapter
                    // reference is cleared.
                    List<String> dataLst = new ArrayList<String>();
                    dataLst.add("暂无冰柜数据");
                    storeFrezeerLstView.setAdapter(new NoDataAdapter(
                            StoreDetailActivity.this, dataLst));
                    storeFreezerAdapter = null;
                }
            } else {
                ToastUtils.show(StoreDetailActivity.this,jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始进行关系绑定解绑操作
     */
    private void saveData(final String terminalId, final String equipId, final int terRoute) {
        // Bind and change share one endpoint and differ only in loading text and success message;
        // unbind has its own endpoint.
        String loadingMsg = "";
        String urlString = "";
        if (bindType == isBindEquip) {
            loadingMsg = "绑定中...";
            urlString = url_equip_bind_change;
        } else if (bindType == isChangeEquip) {
            loadingMsg = "更换中...";
            urlString = url_equip_bind_change;
        } else if (bindType == isUnbindEquip) {
            loadingMsg = "解绑中...";
            urlString = url_unbind;
        }

        // The point id is appended to the path and also sent as the pointId parameter.
        urlString += "/" + currentPointId;
        showLoadingDialog(loadingMsg);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", storeId);
            params.put("freezerId", currentFreezerId);
            params.put("pointId", currentPointId);
            params.put("dataTerminalId", terminalId);
            params.put("equipId", equipId);
            // Only bind and change send a route; unbind omits it.
            if (bindType == isBindEquip || bindType == isChangeEquip) {
                params.put("terRoute", terRoute);
            }
            RequestParams requestParams = HttpUtils.getxUtils3Param(
                    StoreDetailActivity.this, urlString, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                // On success a reload starts with its own loading dialog. onFinished, which xUtils
                // runs after onSuccess, skips hiding while this flag is true, so the reload dialog
                // stays up until initData's callbacks hide it.
                private boolean reloading = false;

                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("code") == 1) {
                            String tipStr = "";
                            if (bindType == isBindEquip) {
                                tipStr = "绑定成功";
                                // Only the dialog matching the command is dismissed; the unbind
                                // confirm dialog is not tracked in a field.
                                equipBindDialog.dismiss();
                            } else if (bindType == isChangeEquip) {
                                tipStr = "更换成功";
                                changeEquipDialog.dismiss();
                            } else if (bindType == isUnbindEquip) {
                                tipStr = "解绑成功";
                            }

                            ToastUtils.show(StoreDetailActivity.this, tipStr);
                            reloading = true;
                            showLoadingDialog("正在更新数据,请稍等...");
                            // Reloading the full detail updates the point's bound device and the
                            // counts on the adapter.
                            initData();
                        } else {
                            ToastUtils.show(StoreDetailActivity.this, jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(StoreDetailActivity.this, "网络异常，请稍后再试！");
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


    // 扫码需要的常量
    private final int TO_GET_SCANSTR = 4105;
    /**
     * Only RESULT_OK for the scan request is handled; a blank code returned in the "code" extra is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_GET_SCANSTR:{
                    String scanEquipCode = data.getStringExtra("code");
                    if(!StringUtils.isNull(scanEquipCode)){
                        scanToCheckEquip(scanEquipCode);
                    }
                    break;
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up a scanned device code. The device counts as already bound only when routeList has
     * exactly one entry and that entry's isUsed is 1. For example, one entry with isUsed 1 gives
     * flag 1, a toast and an early return, while two entries give 0 whatever their isUsed values.
     * A missing result or routeList throws inside the try and is only printed.
     */
    private void scanToCheckEquip(String scanEquipCode){
        Map<String,Object> params = new HashMap<>();
        params.put("equipCode",scanEquipCode);
        showLoadingDialog("正在查询,请稍等...");
        RequestParams requestParams = HttpUtils.getxUtils3Param(
                this,url_scan_equip,params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try{
                    hiddenLoadingDialog();
                    JSONObject resultJsonObj = new JSONObject(s);
                    if(resultJsonObj.optInt("code") == 1){
                        hiddenLoadingDialog();
                        JSONObject object = resultJsonObj.optJSONObject("result");
                        int bindedFlag = object.optJSONArray("routeList")
                                .length() == 1
                                && object.optJSONArray("routeList")
                                .getJSONObject(0).optInt("isUsed") == 1 ? 1
                                : 0;
                        if(bindedFlag == 1){
                            ToastUtils.show(StoreDetailActivity.this,"此设备已被绑定");
                            return;
                        }
                        // showName, not the raw scanned code, is what the selection dialog
                        // receives.
                        String scanStr = object.optString("showName");
                        // Both dialog fields are checked because either kind may have been opened;
                        // every non-null one receives the name.
                        if(equipBindDialog != null){
                            equipBindDialog.setScanCode(scanStr);
                        }

                        if(changeEquipDialog != null){
                            changeEquipDialog.setScanCode(scanStr);
                        }

                    }else{
                        ToastUtils.show(StoreDetailActivity.this,resultJsonObj.optString("message"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hiddenLoadingDialog();
                ToastUtils.show(StoreDetailActivity.this,"网络异常，请稍后再试！");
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
     * 显示加载框
     *
     * @param msg
     */
    public void showLoadingDialog(String msg) {
        // A new dialog is built on every call, so each call shows a fresh dialog and replaces the
        // reference kept for hiding.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * 隐藏加载框
     */
    public void hiddenLoadingDialog() {
        // Cancelling only when showing lets several callbacks call this in turn without effect
        // after the first.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Reached through the back button's click binding; it simply delegates to the normal back
     * handling.
     */
    public void toBack(View view) {
        // 关闭Activity
        onBackPressed();
    }


}
