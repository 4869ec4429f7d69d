package com.beldalin.brivaren.report.in_out_area;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.InoutAreaRecordsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.InoutAreaRecordsBean;
import com.beldalin.brivaren.dialog.DownExcelDialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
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

public class InoutAreaRecordsActivity extends MyBaseActivity {


    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toDownExcel",id = R.id.tv_modify)
    private TextView downTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_time_tips)
    private TextView timeTipsTv;
    @ViewInject(id = R.id.lst_inout_records)
    private XListView inoutAreaLstView;

    private InoutAreaRecordsAdapter inoutAdapter;
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    /**
     * Starts as an empty string and is overwritten from UserMsgSharedPreference in onCreate,
     * before any request is built.
     */
    private String webgisUserId="";
    private String localVersionCode="";
    /**
     * The six Intent values below stay null when the caller omits an extra; org.json's put with a
     * null value drops the key, so the request is then sent without it.
     */
    private String vehicleId;
    private String vehicleName;
    private String startTime;
    private String endTime;
    private String areaId;
    private String areaName;
    /**
     * Both endpoint URLs are built once, when the activity instance is created, from the current
     * UrlBean prefix.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/InOutAreaDataSel";
    private String url_down = UrlBean.getUrlPrex()+"/MgtApp/GetExportAreaOutAndInDetailAjax";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_area_records);
        ActivityManager.getScreenManager().pushActivity(this);
        //获取数据存储类，得到webgisuserId和versionCode
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode =userMsg.getVersionCode();

        // The area extras use the keys "id" and "name", the same keys InoutAreaSelectActivity puts
        // in its result Intent.
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        areaId = getIntent().getStringExtra("id");
        areaName = getIntent().getStringExtra("name");
        initViews();
        // The dialog is shown before initData so that the request callbacks have a dialog to hide.
        showLoadingDialog("正在获取数据，请稍候...");
        initData();
    }

    public void initViews(){
        titleTv.setText("进出区域记录");
        backBtn.setVisibility(View.VISIBLE);
        downTv.setText("下载");
        regnameTv.setText(vehicleName);
        // Shows the range as "start~end", for example "2020-01-01 00:00~2020-01-02 00:00" when the
        // extras hold those strings.
        timeTipsTv.setText(startTime+"~"+endTime);

        inoutAreaLstView.setRefresh(false);
    }

    public void initData(){
        try {
            // 封装json串
            JSONObject o = new JSONObject();
            // The query keys here are btime, etime and areaid; the export request uses stime,
            // etime and areaids for the same values.
            o.put("version", localVersionCode);
            o.put("webgisuserid",webgisUserId);
            o.put("token", userMsg.getToken());
            o.put("vehicleid",vehicleId);
            o.put("btime",startTime);
            o.put("etime",endTime);
            o.put("areaid",areaId);
            // 加密后转义+号
            String jsonStr = new DES3().encrypt(o.toString());
            // Form decoding would otherwise turn a '+' in the cipher text into a space, so the
            // server could not decrypt sid.
            jsonStr = jsonStr.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", jsonStr);
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    // The dialog is hidden before parsing, so it closes whatever dealRetData finds
                    // in the reply.
                    hiddenLoadingDialog();
                    dealRetData(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(InoutAreaRecordsActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            // json异常
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the server reply into rows. Only a status of "1" fills the list; any other status
     * shows the server's msg in a toast. A reply that is not JSON, or one that lacks retArr, ends
     * in the JSONException catch and leaves the list unchanged.
     */
    public void dealRetData(String t){
        try {
            JSONObject retObj = new JSONObject(t);
            if (retObj.has("status") && "1".equals(retObj.getString("status"))) {
                JSONArray retArr = retObj.getJSONArray("retArr");
                if (retArr.length() > 0) {
                    // The download action is made visible only when at least one record came back.
                    downTv.setVisibility(View.VISIBLE);
                    List<InoutAreaRecordsBean> ioabLst = new ArrayList<InoutAreaRecordsBean>();
                    for (int i = 0; i < retArr.length(); i++) {
                        JSONObject o = retArr.getJSONObject(i);
                        InoutAreaRecordsBean ioab = new InoutAreaRecordsBean();
                        ioab.setAreaAddress((o.optString("Position")));
                        ioab.setAreaname(o.optString("AreaName"));
                        String areaType = o.optString("AreaType");
                        if (StringUtils.isNull(areaType)){
                            areaType = "";
                        }
                        ioab.setAreaType(areaType);
                        String inMileage = o.optString("Odometer");
                        // A reading of 1234.5 becomes "1234.5KM"; an empty value stays "" so no
                        // bare unit is shown.
                        ioab.setInMileage(StringUtils.isNull(inMileage)? "" :inMileage+"KM");
                        ioab.setInTime(o.optString("BTime"));
                        // The exit reading is taken from the "Edometer" field, and the exit time
                        // from "ETimeStr" rather than a raw time field.
                        String outMileage = o.optString("Edometer");
                        ioab.setOutMileage(StringUtils.isNull(outMileage)? "" :outMileage+"KM");
                        ioab.setOutTime(o.optString("ETimeStr"));
                        ioab.setStopTime(o.optString("DiffTimeString"));
                        ioabLst.add(ioab);

                    }
                        // A new adapter replaces any earlier one, so each load shows only the rows
                        // from this reply.
                        inoutAdapter = new InoutAreaRecordsAdapter(InoutAreaRecordsActivity.this, ioabLst);
                        inoutAreaLstView.setAdapter(inoutAdapter);


                } else {
                    // An empty result shows a single placeholder row through NoDataAdapter, and
                    // downTv is not made visible.
                    List<String> emptyLst = new ArrayList<String>();
                    emptyLst.add("暂无数据");
                    NoDataAdapter nda = new NoDataAdapter(InoutAreaRecordsActivity.this, emptyLst);
                    inoutAreaLstView.setAdapter(nda);
                    nda.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(InoutAreaRecordsActivity.this, retObj.optString("msg"));
            }

    } catch (JSONException e) {
        e.printStackTrace();
    }
    }

    /**
     * Click handler for the download action. It asks the server to build the Excel file. On status
     * 1 it opens a dialog with the returned url, fileName and fileSize, to be saved under
     * BrivarenUtil.getFilePath.
     */
    public void toDownExcel(View view){
        try {
            Map<String,Object> params = new HashMap<>();
            JSONObject o = new JSONObject();
            o.put("version", localVersionCode);
            o.put("webgisuserid",webgisUserId);
            o.put("token", userMsg.getToken());
            o.put("vehicleid",vehicleId);
            // The export request takes its start time under "stime" and its area under "areaids",
            // unlike the list query.
            o.put("stime",startTime);
            o.put("etime",endTime);
            o.put("areaids",areaId);
            String jsonStr = new DES3().encrypt(o.toString());
            jsonStr = jsonStr.replace("+", "%2B");
            params.put("sid", jsonStr);
            // The dialog is shown only after encryption succeeds, so an exception while building
            // the request leaves no dialog open.
            showLoadingDialog("正在生成excel,请稍等...");
            x.http().post(HttpUtils.getxUtils3Param(this, url_down, params), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject retObj = new JSONObject(result);
                        // optInt gives 0 when status is missing or not numeric, so such replies
                        // fall through to the msg toast.
                        if (retObj.optInt("status") == 1) {
                            String downloadUrl = retObj.optString("url");
                            String serverFileName = retObj.optString("fileName");
                            // 大小
                            String fileSizeParam = retObj.optString("fileSize");
                            DownExcelDialogBuilder dialog = new DownExcelDialogBuilder(InoutAreaRecordsActivity.this,downloadUrl,"确定","取消");
                            dialog.show();
                            // The folder, name and size are set after show(), on the dialog that
                            // is already open.
                            dialog.setexcelDir(BrivarenUtil.getFilePath(InoutAreaRecordsActivity.this));
                            dialog.setexcelName(serverFileName);
                            dialog.setexcelSize(fileSizeParam);
                        } else {
                            ToastUtils.show(InoutAreaRecordsActivity.this,retObj.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    Toast.makeText(InoutAreaRecordsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();

                }

                @Override
                public void onFinished() {
                    // onFinished hides the dialog again after the success or error path;
                    // hiddenLoadingDialog checks isShowing, so these repeated calls do nothing
                    // once the dialog is closed.
                    hiddenLoadingDialog();

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void toBack(View view){
        this.onBackPressed();
    }

    /**
     * Each call creates a new dialog and stores it in prodia, so hiddenLoadingDialog only reaches
     * the dialog made most recently.
     */
    public void showLoadingDialog(String msg){
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                InoutAreaRecordsActivity.this, msg, true);
        prodia.show();
    }
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();

        }
    }
}
