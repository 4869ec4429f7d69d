/*
 * Shows one vehicle's entries into and exits from areas over a time range, and offers an Excel
 * export of the same query. onCreate reads the vehicle, the time range and an optional area id
 * from the launching Intent, fills the header, shows a loading dialog and calls requestData.
 * dealRetData turns the JSON reply into InoutAreaRecordsBean rows, or into a single no-data row.
 * The download link runs requestDownload, which sends the same filters plus moduleId to the export
 * endpoint and opens a DownExcelDetailDialog with the returned file URL, name and size. The fields
 * set in onCreate feed every request builder, so they must be read before any request runs.
 */
package com.beldalin.brivaren.ui.report.outarea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.InoutAreaRecordsBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.InoutAreaRecordsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.DownExcelDetailDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 进出区域记录(单车)
 */
public class InoutAreaRecordsActivity extends BaseActivity {

    /**
     * ViewInject binds this click to the method named toBack, so renaming that method silently
     * unbinds the back button.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;//牌照号
    @ViewInject(id = R.id.tv_time_tips)
    private TextView timeTipsTv;

    @ViewInject(id = R.id.lst_inout_records)
    private XListView inoutAreaLstView;

    /**
     * Bound by name to onDown. The view is only made visible by dealRetData when records exist.
     */
    @ViewInject(click = "onDown", id = R.id.tv_modify)
    private TextView downTv;

    private InoutAreaRecordsAdapter adapter;

    /**
     * Each is set once in onCreate from Intent extras. areaId comes from the extra named "id" and
     * may be null or empty, which the request builders treat as no area filter.
     */
    private String vehicleId, vehicleName, startTime, endTime, areaId;
    /**
     * These are read from shared settings with "" as the default. Only the sid-building methods
     * use them.
     */
    private String webgisUserId = "", localVersionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_area_records);
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        areaId = getIntent().getStringExtra("id");

        // initViews reads vehicleName, startTime and endTime, so the extras must be read before it
        // runs.
        initViews();

        // Each requestData callback dismisses this dialog through stopDialog.
        showLoadingDialog(R.string.loading_wait);

        requestData();
    }

    public void initViews() {
        titleTv.setText("进出区域记录");
        backBtn.setVisibility(View.VISIBLE);
        downTv.setText("下载");

        regnameTv.setText(vehicleName);
        // Shows the range as startTime~endTime.
        timeTipsTv.setText(startTime + "~" + endTime);
        inoutAreaLstView.setRefresh(false);

    }

    public void toBack(View v) {
        onBackPressed();
    }

    public void onDown(View v) {
        requestDownload();
    }

    /**
     * Builds the query body from the time range, a one-element vehicleList and an areaList holding
     * areaId or nothing. It asks for page 1 with a page size of Integer.MAX_VALUE, so the whole
     * result arrives in one reply.
     */
    private void requestData() {
        JSONObject obJson = new JSONObject();
        try {
            obJson.put("btime", startTime);
            obJson.put("etime", endTime);
            JSONArray areaArr = new JSONArray();
            // A null or empty areaId leaves areaList as [] rather than [""].
            if (!TextUtils.isEmpty(areaId)) {
                areaArr.put(areaId);
            }
            obJson.put("areaList", areaArr);

            JSONArray vehicleIdArr = new JSONArray();
            vehicleIdArr.put(vehicleId);
            obJson.put("vehicleList", vehicleIdArr);

            JSONObject pageParamJson = new JSONObject();
            pageParamJson.put("curPage", 1);
            pageParamJson.put("pageSize", Integer.MAX_VALUE);
            obJson.put("pageParamNewVO", pageParamJson);

        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.selInOutAreaData(), obJson, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject responseInfo) {
                // The dialog is closed before parsing, so it is already gone if dealRetData fails
                // on the reply.
                stopDialog();
                JSONObject retJson = responseInfo.optJSONObject("result");
                dealRetData(retJson);
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * Maps each element of result.data to an InoutAreaRecordsBean and shows the list, or shows a
     * single no-data message row when the array is empty. The download link is revealed only in
     * the non-empty case.
     */
    public void dealRetData(JSONObject retJson) {
        JSONArray dataArr = retJson.optJSONArray("data");

        int n = dataArr.length();
        if (n > 0) {
            downTv.setVisibility(View.VISIBLE);
            List<InoutAreaRecordsBean> lstRecords = new ArrayList<InoutAreaRecordsBean>();
            for (int i = 0; i < n; i++) {
                JSONObject itemJson = dataArr.optJSONObject(i);
                InoutAreaRecordsBean bean = new InoutAreaRecordsBean();
                bean.setAreaAddress(itemJson.optString("areaLocation"));
                bean.setAreaname(itemJson.optString("areaName"));
                bean.setAreaTypeName(itemJson.optString("areaTypeName"));
                String areaTypeStr = itemJson.optString("areaType");
                // When StringUtils.isNull reports the type as null, the bean gets "" instead.
                if (StringUtils.isNull(areaTypeStr))
                    areaTypeStr = "";
                bean.setAreaType(areaTypeStr);

                // Odometer readings get a unit suffix, so "1234.5" becomes "1234.5KM". A value
                // that StringUtils.isNull reports as null becomes "", so no bare "KM" is shown.
                String inMileageStr = itemJson.optString("inDometer");
                if (!StringUtils.isNull(inMileageStr))
                    inMileageStr += "KM";
                else
                    inMileageStr = "";
                bean.setInMileage(inMileageStr);
                bean.setInTime(itemJson.optString("beginTimeStr"));
                String outMileageStr = itemJson.optString("outDometer");
                if (!StringUtils.isNull(outMileageStr))
                    outMileageStr += "KM";
                else
                    outMileageStr = "";
                bean.setOutMileage(outMileageStr);
                bean.setOutTime(itemJson.optString("endTimeStr"));

                // duration is stored as the server's text, with no conversion here.
                bean.setStopTime(itemJson.optString("duration"));

                lstRecords.add(bean);
            }

            // A fresh adapter is made from this reply's beans and replaces whatever the list
            // showed before.
            adapter = new InoutAreaRecordsAdapter(this, lstRecords);
            inoutAreaLstView.setAdapter(adapter);
        } else {
            // NoDataAdapter gets a one-item list holding the no-data string, so the list shows
            // that text as its only row.
            List<String> dataLst = new ArrayList<String>();
            dataLst.add(getString(R.string.no_data_temporarily));
            NoDataAdapter noDataAdapter = new NoDataAdapter(this, dataLst);
            inoutAreaLstView.setAdapter(noDataAdapter);
            noDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same filters as requestData plus moduleId. The export endpoint answers under result
     * with the generated file's url, fileName and fileSize.
     */
    private void requestDownload() {
        JSONObject obJson = new JSONObject();
        try {
            obJson.put("btime", startTime);
            obJson.put("etime", endTime);
            JSONArray areaArr = new JSONArray();
            if (!TextUtils.isEmpty(areaId)) {
                areaArr.put(areaId);
            }
            obJson.put("areaList", areaArr);

            JSONArray vehicleIdArr = new JSONArray();
            vehicleIdArr.put(vehicleId);
            obJson.put("vehicleList", vehicleIdArr);

            obJson.put("moduleId", 31);//excel moduleId:31

            JSONObject pageParamJson = new JSONObject();
            pageParamJson.put("curPage", 1);
            pageParamJson.put("pageSize", Integer.MAX_VALUE);
            obJson.put("pageParamNewVO", pageParamJson);

        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.getExportAreaOutAndInDetail(), obJson, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject responseInfo) {
                // onDown opens no loading dialog, so this stopDialog call only closes one left
                // open by other code.
                stopDialog();
                JSONObject retJson = responseInfo.optJSONObject("result");
                String excelUrl = retJson.optString("url");
                String fileName = retJson.optString("fileName");
                String fileSize = retJson.optString("fileSize");
                // The dialog is given the URL and button labels here. The target directory, file
                // name and size are set right after show().
                DownExcelDetailDialog downloadDialog = new DownExcelDetailDialog(InoutAreaRecordsActivity.this, excelUrl, "确定", "取消");
                downloadDialog.show();
                // The file is saved under the directory returned by BrivarenUtils.getFilePath.
                downloadDialog.setexcelDir(BrivarenUtils.getFilePath(InoutAreaRecordsActivity.this));
                downloadDialog.setexcelName(fileName);
                downloadDialog.setexcelSize(fileSize);
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * An alternate export path. It packs the filters together with version, user id and the stored
     * token into JSON, encrypts that with DES3 into a single sid form field, and posts it with
     * xUtils to the same export URL that requestDownload uses.
     */
    public void toDownExcelAbandon(View v) {
        try {
            Map<String, Object> bodyParams = new HashMap<String, Object>();

            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            json.put("vehicleid", this.vehicleId);

            json.put("stime", this.startTime);
            json.put("etime", this.endTime);
            json.put("areaids", this.areaId);

            String sid = new DES3().encrypt(json.toString());
            // Every '+' in the encrypted text is sent as %2B, so "ab+c" becomes "ab%2Bc".
            sid = sid.replace("+", "%2B");
            bodyParams.put("sid", sid);

            // Dismissed in onFinished, which xUtils calls after success, error or cancel.
            showLoadingDialog("正在生成excel,请稍等...");
            x.http().post(HttpUtils.getxUtils3Param(InoutAreaRecordsActivity.this, YunUrlHelper.getExportAreaOutAndInDetail(), bodyParams),
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(InoutAreaRecordsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {
                            stopDialog();
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // Only status 1 carries a file. Any other status shows the
                                // server's msg as a toast.
                                int status = json.optInt("status");
                                if (status == 1) {
                                    String excelUrl = json.optString("url");
                                    String fileName = json.optString("fileName");
                                    String fileSize = json.optString("fileSize");
                                    DownExcelDetailDialog downloadDialog = new DownExcelDetailDialog(InoutAreaRecordsActivity.this, excelUrl, "确定", "取消");
                                    downloadDialog.show();
                                    downloadDialog.setexcelDir(BrivarenUtils.getFilePath(InoutAreaRecordsActivity.this));
                                    downloadDialog.setexcelName(fileName);
                                    downloadDialog.setexcelSize(fileSize);

                                } else {
                                    ToastUtils.show(InoutAreaRecordsActivity.this, json.optString("msg"));
                                }
                            } catch (Exception e) {
                                // If the reply fails to parse, the error is only printed;
                                // onFinished has already closed the dialog.
                                e.printStackTrace();
                            }
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initDataAbandon() {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            json.put("vehicleid", this.vehicleId);
            json.put("btime", this.startTime);
            json.put("etime", this.endTime);
            json.put("areaid", this.areaId);

            String sid = new DES3().encrypt(json.toString());
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selInOutAreaData(), params, new AjaxCallBack<String>() {

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(InoutAreaRecordsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(String t) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
