/*
 * Shows one warehouse's details and the monitoring points in each of its areas, and lets the user
 * bind, change or unbind the device on a point. onCreate reads the intent extras and calls
 * initData, which fetches the detail; dealDetailRet turns the reply into the area list and gives
 * the adapter freezerPointEquipCallBack. Those callbacks record the target area, point and
 * bindType before opening a dialog. The dialog's equipCallBack either scans a code
 * (CaptureActivity, then onActivityResult, then scanToCheckEquip, which fills the dialog) or picks
 * a device, which goes to saveData. A successful save calls initData again so the list is rebuilt
 * from the server.
 */
package com.beldalin.brivaren.ui.manage.warehouse.manage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.PointBindEquipBean;
import com.beldalin.brivaren.data.model.WarehouseDetailAreaBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.FreezerPointEquipCallBack;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.WarehouseAreaAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.WarehouseSelEquipBindDialog;
import com.beldalin.brivaren.utils.E6Log;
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

public class WarehouseDetailActivity extends BaseActivity {

    private static final String TAG = "WarehouseDetailActivity";

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_warehouse_name)
    private TextView warehouseNameTv;
    @ViewInject(id = R.id.tv_warehouse_code)
    private TextView warehouseCodeTv;
    @ViewInject(id = R.id.tv_warehouse_address)
    private TextView warehouseAddressTv;
    @ViewInject(click = "toWarehouseContact",id = R.id.lay_warehouse_contact)
    private LinearLayout contactLay;
    @ViewInject(id = R.id.tv_contact_cnt)
    private TextView contactCntTv;
    @ViewInject(id = R.id.lst_warehouse_detail)
    private ListView warehouseAreaLstView;

    @ViewInject(click = "toBack",id=R.id.btn_common_back)
    private Button backBtn;

    /**
     * Filled from the intent extras; corpId is later compared with the warehouse's monitoring
     * company, and warehouseId is both a path segment and a parameter in every request.
     */
    private String corpId;
    private String warehouseId;
    private String warehouseName;

    private List<WarehouseDetailAreaBean> areaLst;
    private WarehouseAreaAdapter warehouseAreaAdapter;
    /**
     * Raw contact strings from the last detail reply, passed unparsed to the contact screen; they
     * stay null until a detail load succeeds.
     */
    private String alarmLinkManStr,preLinkManStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_manage_detail);
        getIntentData();
        initViews();
        // The dialog opened here is closed by initData's callbacks on every outcome: success,
        // error, cancel or finish.
        showLoadingDialog("正在获取数据,请稍等...");
        initData();
    }

    private void getIntentData(){
        corpId = getIntent().getStringExtra("corpId");
        warehouseId = getIntent().getStringExtra("warehouseId");
        warehouseName = getIntent().getStringExtra("warehouseName");
    }

    public void initViews(){
        titleTv.setText("仓库详情");
        warehouseNameTv.setText(warehouseName);
    }

    /**
     * Fetches the warehouse detail with the storage id both in the URL path and in the parameters.
     * Runs on create and again after each successful bind, change or unbind, so the list always
     * comes from a fresh reply.
     */
    private void initData(){
        Map<String,Object> paramMap = new HashMap();
        paramMap.put("storageId",warehouseId);
        paramMap.put("corpId",corpId);
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.queryStorageDetail() + "/" + warehouseId, paramMap);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG,"onSuccess:" + result);
                stopDialog();
                dealDetailRet(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                stopDialog();
                ToastUtils.show(WarehouseDetailActivity.this,"网络异常，请稍后再试！");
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

    /**
     * Treats only code 1 as success; optInt gives 0 for a missing code, so such a reply shows its
     * message as a toast. A missing result or locationList throws, and the catch only prints it,
     * leaving the screen as it was.
     */
    private void dealDetailRet(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject resultObj = jsonObject.getJSONObject("result");
                JSONObject storageBaseObj = resultObj.optJSONObject("storageBase");
                String warehouseCode = storageBaseObj.optString("storageCode");//仓库编码
                String monitCorpId = storageBaseObj.optString("monitCorpId"); //监控公司id
                // The text is set even when the code is empty; the view is then hidden instead, so
                // no bare "编码|" label shows.
                warehouseCodeTv.setText("编码|"+warehouseCode);
                if (StringUtils.isNull(warehouseCode)){
                    warehouseCodeTv.setVisibility(View.GONE);
                }else {
                    warehouseCodeTv.setVisibility(View.VISIBLE);
                }
                warehouseAddressTv.setText(storageBaseObj.optString("placeName"));
                contactCntTv.setText(resultObj.optString("alarmLinkMenNum"));
                alarmLinkManStr = resultObj.optString("alarmLinkmen");
                preLinkManStr = resultObj.optString("preLinkmen");
                JSONArray locaLst = resultObj.getJSONArray("locationList");
                // An empty locationList swaps in a one-row placeholder adapter and drops the area
                // adapter; areaLst is only rebuilt when there is at least one location.
                if (locaLst.length() > 0){
                    areaLst = new ArrayList<>();
                    for (int i=0; i<locaLst.length(); i++){
                        JSONObject locaObj = locaLst.getJSONObject(i);
                        WarehouseDetailAreaBean areaBean = new WarehouseDetailAreaBean();
                        areaBean.setAreaId(locaObj.optInt("locationId"));
                        areaBean.setAreaName(locaObj.optString("locationName"));
                        areaBean.setPointCnt(locaObj.optInt("pointCount"));
                        areaBean.setBindEquipCnt(locaObj.optInt("equipCount"));

                        JSONArray pointLst = locaObj.getJSONArray("pointList");
                        List<PointBindEquipBean> pointBeans = new ArrayList<>();
                        for (int j=0; j<pointLst.length(); j++){
                            JSONObject pointObj = pointLst.getJSONObject(j);
                            PointBindEquipBean pointBindEquipBean = new PointBindEquipBean();
                            // Every parsed point is marked as allowing bind, change and unbind
                            // alike, whatever the server returned.
                            pointBindEquipBean.setCanBindEquip(1);
                            pointBindEquipBean.setCanChangeEqup(1);
                            pointBindEquipBean.setCanUnbindEquip(1);
                            pointBindEquipBean.setPointId(pointObj.optString("pointId"));
                            pointBindEquipBean.setPointName(pointObj.optString("pointName"));
                            int hasBindEquipInt = 0;
                            // A point counts as bound only when equipId reads as a positive
                            // number. For example, 123 or "123" gives 1, while a missing field, 0
                            // or a non-numeric string all give optInt's default of 0 and thus 0.
                            if (pointObj.optInt("equipId")>0){
                                hasBindEquipInt=1;
                            }
                            pointBindEquipBean.setHasBindEquip(hasBindEquipInt);
                            pointBindEquipBean.setEquipId(pointObj.optString("equipId"));
                            pointBindEquipBean.setDataTerminalId(pointObj.optString("dataTerminalId"));
                            pointBindEquipBean.setEquipName(pointObj.optString("bindDetail"));
                            pointBeans.add(pointBindEquipBean);
                        }
                        areaBean.setPbbLst(pointBeans);
                        areaLst.add(areaBean);
                    }

                    // True when the warehouse's monitoring company differs from the corp this
                    // screen was opened for; for example, corpId "12" with monitCorpId "7" gives
                    // true. The adapter receives this flag along with the callbacks that start
                    // bind operations.
                    boolean notSameCorp = false;
                    if (!corpId.equals(monitCorpId)){
                        notSameCorp = true;
                    }
                    warehouseAreaAdapter = new WarehouseAreaAdapter(this,areaLst,notSameCorp,freezerPointEquipCallBack);
                    warehouseAreaLstView.setAdapter(warehouseAreaAdapter);
                }else {
                    List<String> noDataLst = new ArrayList<>();
                    noDataLst.add("暂无区位数据");
                    warehouseAreaLstView.setAdapter(new NoDataAdapter(this,noDataLst));
                    warehouseAreaAdapter=null;
                }
            }else{
                ToastUtils.show(this,jsonObject.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the bind, change or unbind request for the point chosen earlier. bindType picks the
     * endpoint: bind and change share the update URL and only differ in the dialog text, while
     * unbind has its own URL. The point id is appended as a path segment, and the route is sent
     * only for bind and change.
     */
    private void saveData(String equipId,String dataTerId,int route){
        String url = "";
        String dialogMsg = "";
        if (bindType == isBindEquip){
            url = YunUrlHelper.updBindEquipStorage();
            dialogMsg = "绑定中...";
        }else if(bindType == isChangeEquip){
            url = YunUrlHelper.updBindEquipStorage();
            dialogMsg = "更换中...";
        }else if (bindType == isUnbindEquip){
            url = YunUrlHelper.unbindEquipStorage();
            dialogMsg = "解绑中...";
        }
        url = url + "/" + currentPointId;

        showLoadingDialog(dialogMsg);
        try{
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("storageId",warehouseId);
            paramMap.put("locationId",currentAreaId);
            paramMap.put("pointId",currentPointId);
            paramMap.put("equipId",equipId);
            paramMap.put("dataTerminalId",dataTerId);
            if (bindType == isBindEquip || bindType == isChangeEquip) {
                paramMap.put("terRoute",route);
            }
            E6Log.d(TAG, "url:" + url);
            E6Log.d(TAG, "params:" + paramMap.toString());
            RequestParams params = HttpUtils.getxUtils3Param(this, url, paramMap);
            x.http().post(params, new Callback.CommonCallback<String>() {
                // Set once a save succeeds, so that onFinished, which runs after onSuccess, leaves
                // open the loading dialog that the reload has just shown; the reload's own
                // callbacks close it.
                private boolean reloading = false;

                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG,"onSuccess:" + result);
                    try{
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            String tips = "";
                            if (bindType == isBindEquip){
                                tips = "绑定成功";
                                // Closes the dialog that started this operation; unbind was
                                // confirmed through a CommonDialog, so there is nothing of ours to
                                // dismiss.
                                equipBindDialog.dismiss();
                            }else if (bindType == isChangeEquip){
                                tips = "更换成功";
                                changeEquipDialog.dismiss();
                            }else if (bindType == isUnbindEquip){
                                tips = "解绑成功";
                            }
                            ToastUtils.show(WarehouseDetailActivity.this,tips);
                            //操作成功后刷新界面
                            reloading = true;
                            showLoadingDialog("正在更新数据,请稍等...");
                            initData();
                        }else {
                            // Replies whose code is not 1 are passed with their code and message
                            // to the shared response-code handler.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(),jsonObject.optInt("code"),jsonObject.optString("message"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    ToastUtils.show(WarehouseDetailActivity.this,"网络异常，请稍后再试！");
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

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * State shared between the adapter callbacks, the dialog callbacks and saveData. The point and
     * area must be recorded before saveData runs, because both the request and the success
     * handling read them. isBindEquip, isUnbindEquip and isChangeEquip are the three values
     * bindType takes.
     */
    int currentAreaId;
    String currentPointId;
    int isBindEquip = 1;
    int isUnbindEquip = 2;
    int isChangeEquip = 3;
    int bindType;
    /**
     * Kept so a successful save can dismiss the right dialog and a scan result can be pushed into
     * it. Once created they stay set, so a scan result goes to every dialog opened so far.
     */
    WarehouseSelEquipBindDialog equipBindDialog = null,changeEquipDialog=null;
    /**
     * The positions index areaLst and then that area's point list, in the order dealDetailRet
     * parsed them from locationList and pointList.
     */
    private FreezerPointEquipCallBack freezerPointEquipCallBack = new FreezerPointEquipCallBack() {
        @Override
        public void doBindEquip(int areaPos, int pointPos) {
            bindType = isBindEquip;

            currentAreaId = areaLst.get(areaPos).getAreaId();
            currentPointId = areaLst.get(areaPos).getPbbLst().get(pointPos).getPointId();

            // A new binding starts with an empty current device id and name; doChangeEquip passes
            // the point's present device instead.
            equipBindDialog =  new WarehouseSelEquipBindDialog(WarehouseDetailActivity.this, "","", equipCallBack);
            equipBindDialog.show();
        }

        @Override
        public void doUnBindEquip(int areaPos, int pointPos) {
            bindType = isUnbindEquip;
            currentAreaId = areaLst.get(areaPos).getAreaId();
            currentPointId = areaLst.get(areaPos).getPbbLst().get(pointPos).getPointId();

            final String equipId = areaLst.get(areaPos).getPbbLst().get(pointPos).getEquipId();
            final String dataTerminalId = areaLst.get(areaPos).getPbbLst().get(pointPos).getDataTerminalId();
            CommonDialog commonDialog = new CommonDialog(WarehouseDetailActivity.this, "解除绑定", "确定解除监测点与设备的绑定关系吗？");

            commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // Unbinding reuses the point's stored device and terminal ids; the route 0 is
                    // ignored because saveData only adds terRoute for bind and change.
                    saveData(equipId,dataTerminalId,0);//解绑无需路由参数
                }
            });
            commonDialog.show();
        }

        @Override
        public void doChangeEquip(int areaPos, int pointPos) {
            bindType = isChangeEquip;
            currentAreaId = areaLst.get(areaPos).getAreaId();
            currentPointId = areaLst.get(areaPos).getPbbLst().get(pointPos).getPointId();
            String currentEquipId = areaLst.get(areaPos).getPbbLst().get(pointPos).getEquipId();
            String currentEquipName = areaLst.get(areaPos).getPbbLst().get(pointPos).getEquipName();
            changeEquipDialog = new WarehouseSelEquipBindDialog(WarehouseDetailActivity.this, currentEquipId,currentEquipName, equipCallBack);
            changeEquipDialog.show();
        }
    };

    /**
     * 4105 tags the scanner result in onActivityResult; 101 tags the permission request made by
     * checkPhotoPermission.
     */
    private final int TO_GET_SCANSTR = 4105;
    private static final int REQUEST_PERMISSIONS_PHOTO = 101;
    private WarehouseSelEquipBindDialog.SelEquipCallBack equipCallBack = new WarehouseSelEquipBindDialog.SelEquipCallBack() {
        @Override
        public void toScanEquip() {
            // When any permission is missing, this tap only starts the permission request and
            // returns without opening the scanner.
            if (checkPhotoPermission()) {
                Intent intent = new Intent(WarehouseDetailActivity.this, CaptureActivity.class);
                intent.putExtra("from", "scan");
                startActivityForResult(intent, TO_GET_SCANSTR);
            }
        }

        @Override
        public void doSelEquip(BindEquipBean equipBean) {
            //监测点绑定设备
            saveData(equipBean.getEquipId(),equipBean.getDataTerminalId(),equipBean.getRouteValue());
        }
    };

    /**
     * On Android 6.0 and later, collects whichever of camera, read-storage and write-storage are
     * not yet granted. For example, with camera granted and both storage permissions denied, the
     * list holds two entries and the request covers just those two. If any are missing, it hands
     * the request to the helper and returns false; on older versions, or when all are granted, it
     * returns true.
     */
    private boolean checkPhotoPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            List<String> needPermissionLists = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    needPermissionLists.add(permission);
                }
            }
            String[] needPermissions = new String[needPermissionLists.size()];
            if (!needPermissionLists.isEmpty()) {
                // The helper decides when to run the request.
                CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByUploadPhoto(this, () -> {
                    ActivityCompat.requestPermissions(this, needPermissionLists.toArray(needPermissions), REQUEST_PERMISSIONS_PHOTO);
                });
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results from the scanner are handled; the scanned text comes back in the
        // "code" extra, and an empty one is ignored.
        if (resultCode == RESULT_OK) {
            //处理扫描结果（在界面上显示）
            if (requestCode == TO_GET_SCANSTR) {
                String result = data.getStringExtra("code");
                if(!StringUtils.isNull(result)){
                    scanToCheckEquip(result);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 扫码核查设备
     * @param equipCode
     */
    private void scanToCheckEquip(String equipCode){
        // Looks up the scanned equipment code on the server and shows the returned showName in the
        // open bind or change dialog. A failed lookup shows the server message; a network failure
        // shows the generic error toast.
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("equipCode",equipCode);
        showLoadingDialog("正在查询,请稍等...");
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.queryEquipCodeStorage(), paramMap);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    stopDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        stopDialog();

                        JSONObject resultObj = jsonObject.optJSONObject("result");
                        String showName = resultObj.optString("showName");
                        //扫码查询操作，只有在绑定、更换操作时有关联弹窗
                        if (equipBindDialog != null){
                            equipBindDialog.setScanCode(showName);
                        }
                        if (changeEquipDialog != null){
                            changeEquipDialog.setScanCode(showName);
                        }
                    }else {
                        ToastUtils.show(WarehouseDetailActivity.this,jsonObject.optString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                stopDialog();
                ToastUtils.show(WarehouseDetailActivity.this,"网络异常，请稍后再试！");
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

    public void toBack(View view){
        onBackPressed();
    }

    /**
     * Opens the contact screen with the two raw contact strings from the last detail reply; before
     * that reply arrives both extras are null.
     */
    public void toWarehouseContact(View view) {
        Intent intent = new Intent(this,WarehouseContactActivity.class);
        intent.putExtra("alarmLinkManStr",alarmLinkManStr);
        intent.putExtra("preLinkManStr",preLinkManStr);
        startActivity(intent);
    }
}
