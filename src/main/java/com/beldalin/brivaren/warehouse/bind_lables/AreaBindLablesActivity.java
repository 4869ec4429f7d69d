/*
 * Shows the storage areas of one warehouse together with their label bindings, and lets the user
 * scan a label's QR code to bind it to an area. initData posts an encrypted request, and
 * dealRetData fills the header views and turns each returned row into a BindLablesBean. It keeps
 * the full list in allLbsLst and shows it through a new AreaBindLablesAdapter, which the search
 * box then filters. Tapping scan on a row records clickAreaCode and clickAreaName and opens the
 * scanner. onActivityResult passes the scanned code to checkLableStatus, which opens one of two
 * follow-up pages depending on the LocationID the server returns. String events arriving through
 * EventBus at refreshData reload the list or reopen the scanner.
 */
package com.beldalin.brivaren.warehouse.bind_lables;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AreaBindLablesAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BindLablesBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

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
 * 区位绑定主页面
 */
public class AreaBindLablesActivity extends MyBaseActivity {

    @ViewInject(id = R.id.lst_area_bind_lables)
    private ListView areaBindLablesLstView;
    private String warehouseCode;
    private String warehouseName;
    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_warehouse_name)
    private TextView warehouseNameTv;
    @ViewInject(id = R.id.tv_warehouse_code)
    private TextView warehouseCodeTv;
    @ViewInject(id = R.id.tv_warehouse_address)
    private TextView warehouseAddressTv;
    @ViewInject(click = "toContact", id = R.id.tv_contact)
    private TextView contactTv;
    @ViewInject(click = "toEmployee", id = R.id.tv_employee)
    private TextView employeeTv;
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView areaCntTv;
    @ViewInject(id = R.id.tv_lables_cnt)
    private TextView lablesTv;
    @ViewInject(id = R.id.et_area_search)
    private EditText areaSearchEt;

    /**
     * Read from UserMsgSharedPreference in onCreate and sent as "webgisuserid" in every request
     * made here.
     */
    private String webgisUserId = "";//webgisuserid
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    /**
     * Also read in onCreate and sent as "version" in both requests.
     */
    private String localVersionCode = "";//版本号
    /**
     * Endpoint that returns the warehouse detail and its area list, used by initData.
     */
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/SelStorageLocationListAjax";
    /**
     * Endpoint that checks a scanned label code, used by checkLableStatus.
     */
    private final String url_chk = UrlBean.getUrlPrex() + "/MgtApp/SelLableIsOKAjax";

    private AreaBindLablesAdapter areaBdLableAdapter;//适配器

    /**
     * The unfiltered list from the last load that returned rows. The search filter always scans
     * this list, and it restores it when the box is cleared, so both narrowing and widening a
     * search work.
     */
    private List<BindLablesBean> allLbsLst;
    /**
     * Set by the adapter's scan callback just before the scanner opens. It is read again when the
     * scan result arrives and when the bind page is opened, so it must be set before any scan
     * started from a row.
     */
    private String clickAreaCode;//当前操作的区位
    private String clickAreaName;//当前操作的区位名称

    /**
     * AreaDoBindLablesActivity posts this string through EventBus after a successful bind, and
     * refreshData then reloads the list.
     */
    public static final String REFRESH_BIND_LABLES_DATA = "com.refresh.area.bind.lables.data";// 刷新区位绑定数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_bind_lables);
        ActivityManager.getScreenManager().pushActivity(this);
        // The warehouse code is sent as "storageid" and handed to the adapter and to the employee
        // and contact pages.
        this.warehouseCode = getIntent().getStringExtra("warehouseCode");
        this.warehouseName = getIntent().getStringExtra("warehouseName");
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // initData runs after the preference fields are read because its request body uses them.
        initViews();
        initData();
        // Registers with the method name "refreshData", so String events posted on the default bus
        // are delivered to refreshData(String).
        EventBus.getDefault().register(this,"refreshData");
    }

    /**
     * 初始化界面控件
     */
    public void initViews() {
        // The name and code come straight from the starting intent. The address and counts are
        // filled later by dealRetData.
        warehouseNameTv.setText(warehouseName);
        warehouseCodeTv.setText(warehouseCode);
        areaSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sName = areaSearchEt.getText().toString();
                // When the text is not empty, rows are kept whose area name contains it as a
                // case-sensitive substring. For example, "A1" keeps "A1", "A10" and "BA1" but not
                // "a1". Nothing happens until a load has created the adapter.
                if(!StringUtils.isNull(sName)){
                    if(areaBdLableAdapter!=null){
                        List<BindLablesBean> tmpBlbLst = new ArrayList<BindLablesBean>();
                        for(int i=0;i<allLbsLst.size();i++){
                            if(allLbsLst.get(i).getAreaName().contains(sName)){
                                tmpBlbLst.add(allLbsLst.get(i));
                            }
                        }
                        // Only the adapter's list is replaced. allLbsLst stays whole for the next
                        // keystroke.
                        areaBdLableAdapter.setBlbLst(tmpBlbLst);
                        areaBdLableAdapter.notifyDataSetChanged();
                    }
                }else{
                    if(areaBdLableAdapter!=null){
                        // When the box is cleared, the adapter gets the full list back.
                        areaBdLableAdapter.setBlbLst(allLbsLst);
                        areaBdLableAdapter.notifyDataSetChanged();
                    }

                }
            }

        });
    }

    /**
     * 刷新数据的事件订阅
     * @param str 事件标识
     */
    public void refreshData(String str){
        // Both the refresh string and "com.close.lables.select.page" reload the data.
        // "com.re.scan.qr.code" reopens the scanner without touching clickAreaCode, so its result
        // is checked against the row tapped last.
        switch (str){
            case AreaBindLablesActivity.REFRESH_BIND_LABLES_DATA:
            case "com.close.lables.select.page":
                initData();
                break;
            case "com.re.scan.qr.code":
                E6CaptureInterface.init(AreaBindLablesActivity.this);
                break;
        }
    }


    /**
     * 初始化数据
     */
    public void initData() {
        try {
            // 传递的json参数
            JSONObject jsonParam = new JSONObject();
            // The same four fields (version, user id, token, warehouse) begin both requests in
            // this class.
            jsonParam.put("version", localVersionCode);
            jsonParam.put("webgisuserid", webgisUserId);
            jsonParam.put("token", userMsg.getToken());
            jsonParam.put("storageid", warehouseCode);
            DES3 des = new DES3();
            // The JSON text goes through DES3.encrypt and is sent as the single form parameter
            // "sid".
            String paramJs = des.encrypt(jsonParam.toString());
            // Each plus sign in the encrypted text is replaced by its percent-encoded form before
            // the value is put in the parameters.
            paramJs = paramJs.replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", paramJs);

            // --------------- 数据分析过程 -----------------------------------------------
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍候...", true);
            prodia.show();

            HttpUtils.getSSLFinalClinet().post(url, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            // --------------- 数据获取失败 -----------------------------------------------
                            Toast.makeText(AreaBindLablesActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                                    .show();
                        }

                        @Override
                        public void onSuccess(String strResult) {
                            // --------------- 成功获取数据 -----------------------------------------------
                            prodia.dismiss();
                            dealRetData(strResult);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回来的数据
     * @param strResult
     */
    public void dealRetData(String strResult){
        try {
            Log.i("msg", strResult);
            JSONObject jsonObj = new JSONObject(strResult);
            // Only a "status" of "1" is treated as success. Any other value, or no status at all,
            // shows the server's "msg" in a toast.
            if (jsonObj.has("status") && "1".equals(jsonObj.getString("status"))) {
                String cnt = jsonObj.optString("cnt");
                areaCntTv.setText(cnt);//区位数量
                // The "detail" object is read with getJSONObject, so a reply without it throws
                // JSONException. That exception is caught below, after the area count has already
                // been set.
                warehouseAddressTv.setText(jsonObj.getJSONObject("detail").optString("Position"));//所在地
                // Builds the link text from the "YGCnt" count. optInt gives 0 when the count is
                // missing, producing "查看仓库员工(0)".
                employeeTv.setText("查看仓库员工(" + jsonObj.getJSONObject("detail").optInt("YGCnt") + ")");//员工
                contactTv.setText("查看仓库联系人(" + jsonObj.getJSONObject("detail").optInt("LinkManCnt") + ")");//联系人
                lablesTv.setText(jsonObj.optString("labelCnt"));//标签数量
                JSONArray arrays = jsonObj.getJSONArray("data");
                int leg = arrays.length();
                // A non-empty "data" array builds a new list and a new adapter. Each element maps
                // the keys QWID, QWName, IsBind, BQID, BQName, MFID and MFName onto one
                // BindLablesBean.
                if (leg > 0) {
                    List<BindLablesBean> tmpBdhsLst = new ArrayList<BindLablesBean>();
                    for (int i = 0; i < leg; i++) {
                        JSONObject jTmpObj = arrays.getJSONObject(i);
                        BindLablesBean tmpBdh = new BindLablesBean();
                        tmpBdh.setAreaCode(jTmpObj.optString("QWID"));
                        tmpBdh.setAreaName(jTmpObj.optString("QWName"));
                        tmpBdh.setIsHasBind(jTmpObj.optString("IsBind"));
                        tmpBdh.setLableCode(jTmpObj.optString("BQID"));
                        tmpBdh.setLableName(jTmpObj.optString("BQName"));
                        tmpBdh.setPgatewayCode(jTmpObj.optString("MFID"));
                        tmpBdh.setPgatewayName(jTmpObj.optString("MFName"));
                        tmpBdhsLst.add(tmpBdh);
                    }
                    // allLbsLst and the new adapter start out holding the same list instance.
                    allLbsLst = tmpBdhsLst;
                    areaBdLableAdapter = new AreaBindLablesAdapter(AreaBindLablesActivity.this, tmpBdhsLst, warehouseCode);
                    // The scan callback saves the tapped row's area id and name and then launches
                    // the capture screen. The scan result comes back in onActivityResult.
                    areaBdLableAdapter.setScanCall(new E6ScanCallBack() {
                        @Override
                        public void startScan(String areaId, String areaName) {
                            clickAreaCode = areaId;
                            clickAreaName = areaName;
                            E6CaptureInterface.init(AreaBindLablesActivity.this);
                        }
                    });
                    areaBindLablesLstView.setAdapter(areaBdLableAdapter);
                    areaBdLableAdapter.notifyDataSetChanged();
                } else {//加载空数据
                    // An empty array shows the single NoDataAdapter message only if an earlier
                    // load had created an area adapter. On a first load that returns no rows, the
                    // list view is left unchanged.
                    if(areaBdLableAdapter!=null){
                        List<String> noLst = new ArrayList<String>();
                        noLst.add("没有已绑定的数据");
                        NoDataAdapter noDataAdapter = new NoDataAdapter(AreaBindLablesActivity.this,noLst);
                        areaBindLablesLstView.setAdapter(noDataAdapter);
                        areaBdLableAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.show(AreaBindLablesActivity.this, "获取区位标签错误" + jsonObj.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the capture request code is handled. The scanned text is
        // read from the "qrCode" extra.
        if (resultCode == RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {//扫描二维码返回的值
            Log.i("msg", clickAreaCode + "-->" + data.getStringExtra("qrCode"));
            String lableCode = data.getStringExtra("qrCode");
            // The scanned code is checked together with the area recorded by the last scan
            // callback.
            checkLableStatus(clickAreaCode,lableCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据扫描过后的信息请求是否可以绑定标签
     *
     * @param lCode
     */
    public void checkLableStatus(String areaCode, final String lCode) {
        try {
            // 传递的json参数
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("version", localVersionCode);
            jsonParam.put("webgisuserid", webgisUserId);
            jsonParam.put("token", userMsg.getToken());
            jsonParam.put("storageid", warehouseCode);
            // Unlike initData, this request also carries the scanned code as "lablecode".
            jsonParam.put("lablecode", lCode);
            DES3 des = new DES3();
            String paramJs = des.encrypt(jsonParam.toString());
            paramJs = paramJs.replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", paramJs);

            // --------------- 数据分析过程 -----------------------------------------------
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在校验标签,请稍候...", true);
            prodia.show();

            HttpUtils.getSSLFinalClinet().post(url_chk, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            // --------------- 数据获取失败 -----------------------------------------------
                            Toast.makeText(AreaBindLablesActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                                    .show();
                        }
                        @Override
                        public void onSuccess(String strResult) {
                            try {
                                Log.i("msg", strResult);
                                // --------------- 成功获取数据 -----------------------------------------------
                                prodia.dismiss();
                                JSONObject jsonObj = new JSONObject(strResult);
                                if (jsonObj.has("status") && "1".equals(jsonObj.optString("status"))) {
                                    JSONObject child = jsonObj.getJSONObject("data");//数据
                                    String gatewayCode = child.optString("GWID");
                                    String gatewayName = child.optString("GWName");
                                    String lableCode = child.optString("LID");
                                    String lableName = child.optString("LName");
                                    String lableOwnDepartName = child.optString("LOrgName");
                                    // LocationID defaults to "0" when the key is absent. The value
                                    // is then parsed as an integer to choose the next page.
                                    String areaId = child.optString("LocationID","0");
                                    String areaName = child.optString("LocationName");
                                    // A LocationID of 0 opens DoBindLablesActvityV18_5 with the
                                    // area recorded when the scan began. For example, "0" sends
                                    // clickAreaCode as areaId.
                                    if(!StringUtils.isNull(areaId) && 0 == Integer.valueOf(areaId)){
                                        Intent intent = new Intent(AreaBindLablesActivity.this,DoBindLablesActvityV18_5.class);
                                        intent.putExtra("lableCode",lableCode);
                                        intent.putExtra("lableName",lableName);
                                        intent.putExtra("ownDepart",lableOwnDepartName);
                                        intent.putExtra("areaId",clickAreaCode);
                                        intent.putExtra("areaName",clickAreaName);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(AreaBindLablesActivity.this,HasBindsAreaActivity.class);
                                        intent.putExtra("lableCode",lableCode);
                                        intent.putExtra("lableName",lableName);
                                        intent.putExtra("areaId",areaId);
                                        intent.putExtra("areaName", areaName);
                                        startActivity(intent);
                                    }
                                } else {
                                    // A status other than "1" shows the server's "msg" text in a
                                    // long toast.
                                    Toast.makeText(AreaBindLablesActivity.this, jsonObj.optString("msg"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        // The back button is bound through @ViewInject, and its handler just defers to the normal
        // back behaviour.
        onBackPressed();
    }

    /**
     * 员工
     *
     * @param view
     */
    public void toEmployee(View view) {
        Intent intent = new Intent(AreaBindLablesActivity.this, EmployeeActivity.class);
        // The warehouse code is passed under the key "warehouseId". The contact page below uses
        // the same key.
        intent.putExtra("warehouseId", warehouseCode);
        startActivity(intent);
    }

    /**
     * 联系人
     *
     * @param view
     */
    public void toContact(View view) {
        Intent intent = new Intent(AreaBindLablesActivity.this, ContactActivity.class);
        intent.putExtra("warehouseId", warehouseCode);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops posted refresh and rescan strings from reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
