/*
 * Shows one vehicle's summary and record list over a time range, filled from two HTTP posts.
 * onCreate reads the vehicle, time range, area filter and stop-time filter from the launching
 * Intent, fills the header, opens a loading dialog and fires both posts through xUtils with
 * near-identical JSON bodies. One post puts the open count and total stop time into two TextViews.
 * The other fetches all records in a single page and hands the JSON to dealRecordsRet, which fills
 * the ListView or a placeholder row. Only the records request dismisses the loading dialog, and it
 * does so in each of its callbacks.
 */
package com.beldalin.brivaren.ui.report.coldanalys;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.ColdAnalysDtBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.adapter.ColdAnalysDtAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class ColdAnalysDetailActivity extends BaseActivity {

    /**
     * These views are bound by the ViewInject annotation, and nothing in this class assigns them,
     * so they must be bound before initViews runs.
     */
    @ViewInject(id= R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id= R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id= R.id.tv_times)
    private TextView seTimesTv;
    @ViewInject(id= R.id.tv_open_cnt)
    private TextView openCntTv;
    @ViewInject(id= R.id.tv_open_times)
    private TextView openTimesTv;
    @ViewInject(id= R.id.lst_cold_records)
    private ListView coldRdsLstView;
    @ViewInject(id= R.id.lay_error)
    private LinearLayout errorLay;
    @ViewInject(id= R.id.lay_data_panel)
    private LinearLayout dataPanelLay;
    /**
     * The click attribute routes taps on this button to toBack.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    /**
     * Holds the current loading dialog, or null once hiddenLoadingDialog has dismissed it.
     */
    private Dialog prodia;
    private ColdAnalysDtAdapter coldAdapter;

    private String webgisUserId="";//访问网关userId
    private String localVersionCode = "";//当前版本号

    /**
     * getBundleData fills these from Intent extras. vehicleId, the times, areaType, areaIds and
     * minute go into both request bodies, and regname and the times fill the header.
     */
    private String vehicleId;
    private String regname;
    private String stime;
    private String etime;
    /**
     * Is 0 when the extra is absent.
     */
    private int areaType;
    private String areaIds;
    /**
     * Sent as stopTime.
     */
    private String minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_analys_detail);

        this.webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        this.localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        // The extras must be read before initViews formats them and before initData builds the
        // requests, and the dialog must open before the requests so their callbacks have a dialog
        // to dismiss.
        getBundleData();
        initViews();
        showLoadingDialog("正在获数据,请稍等...");
        initData();
    }

    private void getBundleData(){
        vehicleId = getIntent().getStringExtra("vehicleId");
        regname = getIntent().getStringExtra("regname");
        stime = getIntent().getStringExtra("stime");
        etime = getIntent().getStringExtra("etime");
        areaType = getIntent().getIntExtra("areaType",0);
        areaIds = getIntent().getStringExtra("areaIds");
        minute = getIntent().getStringExtra("minute");
    }

    private void initViews(){
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("冷机分析");
        regnameTv.setText(regname);
        // Drops the last three characters of each time, e.g. "08:30:15" becomes "08:30"; stime and
        // etime must be non-null and at least three characters long, or this throws.
        seTimesTv.setText(stime.substring(0,stime.length()-3)+"至"+etime.substring(0,etime.length()-3));
    }

    private void initData(){
        // 获取数据
        getTotalData();
        // Both requests run asynchronously and independently, so the summary and the list can
        // arrive in either order.
        getColdRecordsData();
    }

    /**
     * 请求总页面数据
     */
    private void getTotalData(){
        // Builds the summary body: firstType 1 and secondType 0, the times as epoch milliseconds
        // from TimeBean.converCalendar, and a one-element vehicleIds array. areaIds is split on
        // commas and left as an empty array when StringUtils.isNull accepts the string; areaType
        // and stopTime are added last.
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("firstType", 1);
            reqJson.put("beginTime", TimeBean.converCalendar(stime).getTimeInMillis());
            reqJson.put("endTime", TimeBean.converCalendar(etime).getTimeInMillis());
            JSONArray carIdsJson = new JSONArray();
            carIdsJson.put(vehicleId);
            reqJson.put("vehicleIds", carIdsJson);

            JSONArray areaJson = new JSONArray();
            if(!StringUtils.isNull(areaIds)){
                String[] areas = areaIds.split(",");
                for(int i = 0;i<areas.length;i++){
                    areaJson.put(areas[i]);
                }
            }
            reqJson.put("areaIds",areaJson);
            reqJson.put("areaType",areaType);
            reqJson.put("stopTime",minute);
            reqJson.put("secondType",0);

            String req_url = YunUrlHelper.findStatisticsInfo();
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(ColdAnalysDetailActivity.this, req_url, reqJson),new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                Log.i("msg", s);
                                JSONObject resultJson = new JSONObject(s);
                                int resCode = resultJson.optInt("code");
                                // Code 1 means success; any other code goes with its message to
                                // HttpRespCodeFilter, and the summary views are left unset.
                                if (resCode == 1) {
                                    JSONObject objResult = resultJson.getJSONObject("result");
                                    // optString returns an empty string for a missing key, so a
                                    // missing count shows as the unit suffix alone.
                                    openCntTv.setText(objResult.optString("openNum")+"次");
                                    openTimesTv.setText(objResult.optString("sumStopSecondStr"));
                                } else {
                                    HttpRespCodeFilter.doCodeFilter(getBaseContext(), resultJson.optInt("code"), resultJson.optString("message"));
                                }
                            } catch (Exception err) {
                                err.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            // A summary failure is only logged; closing the dialog is left to the
                            // records request.
                            Log.e("msg", throwable.getMessage());
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    }
            );
        }catch (Exception e){
            // Any exception while the body is built means no summary request is sent; the
            // exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 请求冷机分析相关记录数据
     */
    private void getColdRecordsData(){
        // Uses the same body as getTotalData plus pageParamVO.
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("firstType", 1);
            reqJson.put("beginTime", TimeBean.converCalendar(stime).getTimeInMillis());
            reqJson.put("endTime", TimeBean.converCalendar(etime).getTimeInMillis());
            JSONArray carIdsJson = new JSONArray();
            carIdsJson.put(vehicleId);
            reqJson.put("vehicleIds", carIdsJson);

            JSONArray areaJson = new JSONArray();
            if(!StringUtils.isNull(areaIds)){
                String[] areas = areaIds.split(",");
                for(int i = 0;i<areas.length;i++){
                    areaJson.put(areas[i]);
                }
            }
            reqJson.put("areaIds",areaJson);
            reqJson.put("areaType",areaType);
            reqJson.put("stopTime",minute);
            reqJson.put("secondType",0);

            JSONObject pageParamJson = new JSONObject();
            pageParamJson.put("curPage",1);
            // Page 1 with pageSize Integer.MAX_VALUE asks for all records in one page, with the
            // newest beginTime first.
            pageParamJson.put("pageSize",Integer.MAX_VALUE);
            pageParamJson.put("sortIndx","beginTime");
            pageParamJson.put("sortDir","desc");
            reqJson.put("pageParamVO",pageParamJson);

            String req_url = YunUrlHelper.findByPageHydrumatic();
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(ColdAnalysDetailActivity.this, req_url, reqJson),new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // hiddenLoadingDialog sets prodia to null after dismissing it, so the
                            // onFinished call that follows finds nothing to do.
                            hiddenLoadingDialog();
                            dealRecordsRet(s);
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            hiddenLoadingDialog();
                            Log.e("msg", throwable.getMessage());
                            // Unlike the summary request, a failure here also shows a toast.
                            Toast.makeText(ColdAnalysDetailActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onFinished() {
                            hiddenLoadingDialog();
                        }
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void dealRecordsRet(String result){
        try {
            Log.i("msg", result);
            JSONObject resultJson = new JSONObject(result);
            int resCode = resultJson.optInt("code");
            // On code 1, result.data must be an array; otherwise getJSONArray throws, the
            // exception is printed and the list keeps its previous adapter.
            if (resCode == 1) {
                JSONObject objResult = resultJson.getJSONObject("result");
                JSONArray objData = objResult.getJSONArray("data");
                if (objData.length() > 0) {
                    List<ColdAnalysDtBean> coldList = new ArrayList<ColdAnalysDtBean>();
                    for (int i = 0; i < objData.length(); i++) {
                        JSONObject dataObj = objData.getJSONObject(i);
                        // Each record maps JSON keys to bean fields by hand, e.g. beginTimeStr to
                        // openTime and endPlace to closeAddress; missing keys become empty
                        // strings.
                        ColdAnalysDtBean coldBean = new ColdAnalysDtBean();
                        coldBean.setArea(dataObj.optString("area"));
                        coldBean.setCloseAddress(dataObj.optString("endPlace"));
                        coldBean.setCloseTime(dataObj.optString("endTimeStr"));
                        coldBean.setOpenAddress(dataObj.optString("beginPlace"));
                        coldBean.setOpenTime(dataObj.optString("beginTimeStr"));
                        coldBean.setTimes(dataObj.optString("stopSecondStr"));
                        coldBean.setCloseArea(dataObj.optString("endAreaName"));
                        coldList.add(coldBean);
                    }
                    coldAdapter = new ColdAnalysDtAdapter(ColdAnalysDetailActivity.this,coldList);
                    coldRdsLstView.setAdapter(coldAdapter);
                } else {
                    // An empty data array shows a single placeholder row through NoDataAdapter,
                    // and coldAdapter is cleared so it does not refer to a list that is no longer
                    // shown.
                    List<String> nulldata = new ArrayList<String>();
                    nulldata.add("暂无数据");
                    NoDataAdapter adapter = new NoDataAdapter(ColdAnalysDetailActivity.this, nulldata);
                    coldRdsLstView.setAdapter(adapter);
                    coldAdapter = null;
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), resultJson.optInt("code"), resultJson.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Each call builds and shows a new dialog and stores it in prodia; onCreate calls this
        // once, before the requests start.
        prodia = ProgressDialog.createLoadingDialog(ColdAnalysDetailActivity.this,msg
                ,true);
        prodia.show();
    }

    public void hiddenLoadingDialog(){
        // The null check makes repeated calls harmless, since several callbacks of one request
        // each call this method.
        if(prodia != null){
            prodia.dismiss();
            prodia = null;
        }
    }

    public void toBack(View v) {
        // Bound as the back button's click handler; it behaves like the system back key.
        onBackPressed();
    }
}
