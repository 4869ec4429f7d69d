/*
 * Shows one store's freezers and their monitoring points, and lets the user bind, change or unbind
 * the device on each point. onCreate reads the store ids from the intent, and initData fetches the
 * store detail, which dealDetailRet turns into a StoreDetailFreezerBean list for
 * StoreFreezerAdapter. The adapter reports taps through freezerPointEquipCallBack with freezer and
 * point indexes. Each handler records bindType, currentFreezerId and currentPointId, then opens a
 * dialog whose confirmation reaches saveData, which reads that shared state to choose the URL and
 * request parameters. A scan result comes back through onActivityResult and is checked by
 * scanToCheckEquip, and a successful save reloads the detail through initData.
 */
package com.beldalin.brivaren.ui.manage.store.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.PointBindEquipBean;
import com.beldalin.brivaren.data.model.StoreDetailFreezerBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.FreezerPointEquipCallBack;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.StoreFreezerAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.SelEquipBindDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.scanner.CaptureActivity;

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

public class StoreDetailActivity extends BaseActivity{
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_store_name)
    private TextView storeNameTv;
    @ViewInject(id = R.id.tv_store_address)
    private TextView storeAddressTv;
    @ViewInject(id = R.id.tv_store_code)
    private TextView storeCodeTv;
    @ViewInject(id = R.id.lst_store_detail)
    private ListView storeFrezeerLstView;
    @ViewInject(id = R.id.btn_common_back,click = "toBack")
    private Button backBtn;

    /**
     * Filled from intent extras in getIntentData; corpId is sent as a query parameter, and storeId
     * is appended to the detail URL and sent with every save.
     */
    private String corpId;
    private String storeId;
    private String storeName;

    /**
     * Rebuilt by dealDetailRet only when the response has at least one freezer, and left unchanged
     * otherwise; the callback handlers index into it with positions from the adapter, so its order
     * must match what the adapter shows.
     */
    private List<StoreDetailFreezerBean> freezerLst;

    /**
     * Set by each FreezerPointEquipCallBack handler before its dialog opens, then read by saveData
     * and its response handler, so they always describe the last point the user acted on.
     */
    int currentFreezerId;
    String currentPointId;
    int bindType;
    /**
     * Codes compared against bindType: 1 binds, 2 unbinds, 3 changes; bind and change share a URL
     * but differ in loading text and in which dialog is dismissed.
     */
    int isBindEquip =1;
    int isUnbindEquip =2;
    int isChangeEquip =3;


    /**
     * Kept as fields so the save response can dismiss the right dialog and a scan result can be
     * pushed into it; they are never reset to null, so both can be non-null at once.
     */
    SelEquipBindDialog equipBindDialog = null;
    SelEquipBindDialog changeEquipDialog = null;

    private StoreFreezerAdapter storeFreezerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage_detail);
        getIntentData();
        initViews();
        // The loading dialog is opened here rather than in initData, so that saveData can open its
        // own "updating" dialog before it calls initData again.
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

    /**
     * 访问网络获取数据
     */
    private void initData() {
        String url;
        Map<String,Object> tokenMap = new HashMap<>();
        tokenMap.put("corpId", corpId);
        // The store id is a path segment, for example base + "/" + "12", while corpId travels in
        // the parameter map.
        url = YunUrlHelper.queryStoreDeatil()+"/"+storeId;
        final RequestParams params = HttpUtils.getxUtils3Param(this,url,tokenMap);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                stopDialog();
                dealDetailRet(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                stopDialog();
                ToastUtils.show(StoreDetailActivity.this, "网络异常，请稍后再试！");
            }
            @Override
            public void onCancelled(CancelledException cex) {
                stopDialog();
            }
            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess, onError or onCancelled, so the dialog
                // is closed here even if another callback did not close it.
                stopDialog();
            }
        });

    }

    private void dealDetailRet(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // Only code 1 counts as success; any other code shows the server's message and leaves
            // the current list as it is.
            if (json.optInt("code") == 1) {
                JSONObject resultObj = json.getJSONObject("result");
                String storeCode = resultObj.optString("storeCode");

                // The text is set before the visibility check, and an empty storeCode hides the
                // view so the "编码|" prefix never appears on its own.
                storeCodeTv.setText("编码|"+storeCode);
                if (StringUtils.isNull(storeCode)) {
                    storeCodeTv.setVisibility(View.GONE);
                } else {
                    storeCodeTv.setVisibility(View.VISIBLE);
                }
                storeAddressTv.setText(resultObj.optString("placeName"));

                // These three permission flags apply to the whole store and are copied onto every
                // point below, so the adapter can decide per point which actions to offer.
                int isBindTer = resultObj.optInt("isBindTer");
                int isChangeTer = resultObj.optInt("isChangeTer");
                int isUnBindTer = resultObj.optInt("isUnBindTer");

                /**
                 * 组装冷柜信息
                 */
                JSONArray freezerLstArray = resultObj.getJSONArray("freezerList");

                if(freezerLstArray.length()>0){
                    freezerLst = new ArrayList<>();
                    for (int i = 0; i <freezerLstArray.length(); i++) {
                        JSONObject freezerObj = freezerLstArray.getJSONObject(i);
                        StoreDetailFreezerBean freezerBean = new StoreDetailFreezerBean();
                        freezerBean.setFreezerId(freezerObj.optInt("freezerId"));
                        freezerBean.setFreezerName(freezerObj.optString("freezerName"));
                        freezerBean.setPointCnt(freezerObj.optInt("pointCount"));
                        freezerBean.setBindEquipCnt(freezerObj.optInt("equipCount"));

                        /**
                         * 处理阈值信息
                         */
                        int categoryId = freezerObj.optInt("categoryId");
                        String categoryName = freezerObj.optString("categoryName");
                        String freezerRemark = "";
                        // With categoryId 0 or missing, the remark stays empty; otherwise it
                        // starts with the category name.
                        if(categoryId>0){
                            freezerRemark = categoryName+"  ";
                            // The temperature range is added only when neither lt nor ht equals
                            // -999, and the humidity range only when neither lh nor hh equals -1.
                            // For example, category "A", lt 2, ht 8 and lh -1 give "A  2~8℃  ".
                            // The displayed numbers come from optString, so they keep the server's
                            // own formatting.
                            if(freezerObj.optDouble("lt")!=-999&&freezerObj.optDouble("ht")!=-999) {
                                freezerRemark += freezerObj.optString("lt") + "~" + freezerObj.optString("ht") + "℃"+"  ";
                            }
                            if(freezerObj.optDouble("lh")!=-1&&freezerObj.optDouble("hh")!=-1) {
                                freezerRemark += freezerObj.optString("lh") + "%RH" + "~" + freezerObj.optString("hh") + "%RH";
                            }
                        }
                        freezerBean.setFreezerRemark(freezerRemark);

                        JSONArray pointLstArray =  freezerObj.getJSONArray("pointList");

                        List<PointBindEquipBean>  pbbLst = new ArrayList<>();
                        for (int i1 = 0; i1 < pointLstArray.length(); i1++) {
                            JSONObject pointObj = pointLstArray.getJSONObject(i1);
                            PointBindEquipBean pbbObj = new PointBindEquipBean();
                            /**
                             * 设置标志位
                             */
                            pbbObj.setCanBindEquip(isBindTer);
                            pbbObj.setCanChangeEqup(isChangeTer);
                            pbbObj.setCanUnbindEquip(isUnBindTer);

                            pbbObj.setPointId(pointObj.optString("pointId"));
                            pbbObj.setPointName(pointObj.optString("pointName"));

                            // A missing equipId reads as 0 through optInt, so the point counts as
                            // unbound; the same key is also stored as a string for later requests.
                            int equipId = pointObj.optInt("equipId");
                            if(equipId>0){
                                pbbObj.setHasBindEquip(1);
                            }else{
                                pbbObj.setHasBindEquip(0);
                            }

                            pbbObj.setDataTerminalId(pointObj.optString("dataTerminalId"));
                            pbbObj.setEquipId(pointObj.optString("equipId"));
                            // bindDetail serves as the equipment name, and doChangeEquip later
                            // passes it to the dialog as the old equipment number.
                            pbbObj.setEquipName(pointObj.optString("bindDetail"));
                            pbbLst.add(pbbObj);
                        }
                        freezerBean.setPbbLst(pbbLst);
                        freezerLst.add(freezerBean);
                    }
                    // The adapter receives freezerPointEquipCallBack, and the indexes it reports
                    // are positions in freezerLst and each freezer's point list.
                    storeFreezerAdapter = new StoreFreezerAdapter(StoreDetailActivity.this,freezerLst,freezerPointEquipCallBack);
                    storeFrezeerLstView.setAdapter(storeFreezerAdapter);
                }else{
                    // With no freezers, a one-row placeholder adapter is shown and
                    // storeFreezerAdapter is cleared, but freezerLst keeps any earlier contents.
                    List<String> dataList = new ArrayList<>();
                    dataList.add("暂无冷柜数据");
                    storeFrezeerLstView.setAdapter(new NoDataAdapter(StoreDetailActivity.this,dataList));
                    storeFreezerAdapter = null;
                }

            } else {
                ToastUtils.show(this, json.optString("message"));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FreezerPointEquipCallBack freezerPointEquipCallBack = new FreezerPointEquipCallBack() {
        @Override
        public void doBindEquip(int freezerIndex, int pointIndex){
            // Binding a new device passes an empty old id and name to the selection dialog, unlike
            // doChangeEquip.
            StoreDetailActivity.this.bindType = StoreDetailActivity.this.isBindEquip;
            StoreDetailActivity.this.currentFreezerId = freezerLst.get(freezerIndex).getFreezerId();
            StoreDetailActivity.this.currentPointId = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getPointId();

            equipBindDialog = new SelEquipBindDialog(StoreDetailActivity.this,"","",equipCallBack);
            equipBindDialog.show();
        }

        @Override
        public void doUnBindEquip(int freezerIndex, int pointIndex) {
            StoreDetailActivity.this.bindType = StoreDetailActivity.this.isUnbindEquip;
            StoreDetailActivity.this.currentFreezerId = freezerLst.get(freezerIndex).getFreezerId();
            StoreDetailActivity.this.currentPointId = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getPointId();
            // The equipment and terminal ids are captured as finals now, so the confirm button
            // unbinds exactly the point that was tapped.
            final String unBindEquipId = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getEquipId();
            final String unBindTeriId = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getDataTerminalId();
            CommonDialog commonDialog = new CommonDialog(StoreDetailActivity.this,"解除绑定","确定解除监测点与设备的绑定关系吗？");
            commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // The route value 0 is a placeholder only; saveData does not send terRoute
                    // when unbinding.
                    StoreDetailActivity.this.saveData(unBindTeriId,unBindEquipId,0);
                }
            });
            commonDialog.show();
        }

        @Override
        public void doChangeEquip(int freezerIndex, int pointIndex) {
            StoreDetailActivity.this.bindType = StoreDetailActivity.this.isChangeEquip;
            StoreDetailActivity.this.currentFreezerId = freezerLst.get(freezerIndex).getFreezerId();
            StoreDetailActivity.this.currentPointId = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getPointId();
            String oldEquipId = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getEquipId();
            String oldEquipNo = freezerLst.get(freezerIndex).getPbbLst().get(pointIndex).getEquipName();
            // The dialog gets the current equipment id and name so the user can see what is being
            // replaced.
            changeEquipDialog = new SelEquipBindDialog(StoreDetailActivity.this,oldEquipId,oldEquipNo,equipCallBack);
            changeEquipDialog.show();
        }
    };

    /**
     * Request code for CaptureActivity, matched in onActivityResult to recognize a scan result.
     */
    private final int TO_GET_SCANSTR = 4105;
    private SelEquipBindDialog.SelEquipCallBack equipCallBack = new SelEquipBindDialog.SelEquipCallBack() {
        @Override
        public void toScanEquip() {
            Intent intent = new Intent(StoreDetailActivity.this, CaptureActivity.class);
            intent.putExtra("from", "scan");
            startActivityForResult(intent, TO_GET_SCANSTR);
        }

        @Override
        public void doSelEquip(BindEquipBean bindEquipBean) {
             // The chosen device's terminal id, equipment id and route go to saveData, while
             // bindType still holds the value set by the handler that opened this dialog.
             saveData(bindEquipBean.getDataTerminalId(),bindEquipBean.getEquipId(),bindEquipBean.getRouteValue());

        }
    };

    /**
     * Builds one bind, change or unbind request for currentPointId, chosen by bindType. On success
     * it closes the related dialog and reloads the whole store detail.
     */
    private void saveData(String terminalId, String equipId,int terRoute) {
        String url = "";
        String showStr = "";
        if (bindType == isBindEquip) {
            url = YunUrlHelper.updBindEquip();//绑定
            showStr = "绑定中...";
        } else if (bindType == isChangeEquip) {
            url = YunUrlHelper.updBindEquip();//变更

            showStr = "更换中...";
        }else if (bindType == isUnbindEquip) {
            url = YunUrlHelper.unbindEquip();  //解绑

            showStr = "解绑中...";
        }
        // The point id is sent as a path segment and again as a parameter.
        url = url+"/"+currentPointId;

        showLoadingDialog(showStr);
        try {
            Map<String,Object> param = new HashMap<>();

            param.put("storeId",storeId);
            param.put("freezerId",currentFreezerId);
            param.put("pointId",currentPointId);
            param.put("dataTerminalId",terminalId);
            param.put("equipId",equipId);
            // terRoute is sent only for bind and change, because the unbind request does not use a
            // route.
            if (bindType == isBindEquip||bindType == isChangeEquip) {
                param.put("terRoute",terRoute);
            }

            final RequestParams params = HttpUtils.getxUtils3Param(this,url,param);
            x.http().get(params, new Callback.CommonCallback<String>() {
                // Set once a successful save starts the reload. xUtils calls onFinished after
                // onSuccess, so without this flag onFinished would at once close the "updating"
                // dialog that initData is still using.
                private boolean reloading = false;

                @Override
                public void onSuccess(String result) {
                    try {
                        stopDialog();
                        JSONObject  json = new JSONObject(result);
                        if(json.optInt("code")==1){
                            String  showStr = "";
                            if (bindType == isBindEquip) {
                                showStr = "绑定成功";
                                // The dialog is non-null here because doBindEquip created it
                                // before this request could be sent; the change branch relies on
                                // doChangeEquip in the same way.
                                equipBindDialog.dismiss();
                            } else if (bindType == isChangeEquip) {
                                showStr = "更换成功";
                                changeEquipDialog.dismiss();
                            }else if (bindType == isUnbindEquip) {
                                showStr = "解绑成功";
                            }

                            ToastUtils.show(StoreDetailActivity.this,showStr);
                            reloading = true;
                            showLoadingDialog("正在更新数据,请稍等...");
                            // Reloads the full detail, not just the changed point, so every
                            // point's bound state and counts match the server.
                            initData();
                        }else{
                            ToastUtils.show(StoreDetailActivity.this,json.optString("message"));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    ToastUtils.show(StoreDetailActivity.this, "网络异常，请稍后再试！");
                }
                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }
                @Override
                public void onFinished() {
                    if (!reloading) {
                        stopDialog();
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码返回后访问网络判断扫码结果的设备是否可用
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the scanner with this request code is handled, and an
        // empty "code" extra is ignored.
        if (resultCode == Activity.RESULT_OK&&requestCode==TO_GET_SCANSTR) {
            String code = data.getStringExtra("code");
            if(!StringUtils.isNull(code)){
                scanToCheckEquip(code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up a scanned equipment code and, if the device is usable, puts its display name into
     * the open selection dialog, which then goes through doSelEquip.
     */
    private void scanToCheckEquip(String  code) {
        Map<String,Object> param = new HashMap<>();
        param.put("equipCode",code);
        showLoadingDialog("正在查询,请稍等...");

        final RequestParams params = HttpUtils.getxUtils3Param(this,YunUrlHelper.queryEquipCode(),param);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopDialog();
                    JSONObject  json = new JSONObject(result);
                    if(json.optInt("code")==1){
                        stopDialog();
                        JSONObject resultObj = json.optJSONObject("result");

                        JSONArray routeArray = resultObj.optJSONArray("routeList");
                        // A device is rejected only when routeList has exactly one entry and that
                        // entry has isUsed 1. With two routes where one is used, the device is
                        // still offered, and the dialog is left to pick the route.
                        if((routeArray.length()==1)&&(routeArray.getJSONObject(0).optInt("isUsed")==1)) {
                            ToastUtils.show(StoreDetailActivity.this,"此设备已被绑定");
                        }else{
                            String equipCode = resultObj.optString("showName");
                            // Both dialogs may still exist from earlier actions, so each non-null
                            // one receives the scanned name.
                            if(!(equipBindDialog==null)){
                                equipBindDialog.setScanCode(equipCode);
                            }
                            if(!(changeEquipDialog==null)){
                                changeEquipDialog.setScanCode(equipCode);
                            }

                        }
                    }else{
                        ToastUtils.show(StoreDetailActivity.this,json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                stopDialog();
                ToastUtils.show(StoreDetailActivity.this, "网络异常，请稍后再试！");
            }
            @Override
            public void onCancelled(CancelledException cex) {
                stopDialog();
            }
            @Override
            public void onFinished() {
                stopDialog();
            }
        });
    }
    //返回
    public  void toBack(View view){
        // Called through the click attribute of backBtn's ViewInject annotation, so its public
        // name and View parameter must stay as they are.
        onBackPressed();
    }
}
