/*
 * Shows one vehicle's cold-unit usage for a chosen time range. It reads the query from intent
 * extras, fills the header views, then sends two POST requests with the same filter body: one for
 * totals (open count and summed duration) and one for the record list. The query fields are set
 * once by getBundleData and read by both request builders. The loading dialog opened in onCreate
 * is closed only by the record request's callbacks. Replies with a code other than 1 go to
 * HttpRespCodeFilter.
 */
package com.beldalin.brivaren.report.cold_analys;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.ColdAnalysDtAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ColdAnalysDtBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class ColdAnalysDetailActivity extends MyBaseActivity {
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_times)
    private TextView seTimesTv;
    @ViewInject(id = R.id.tv_open_cnt)
    private TextView openCntTv;
    @ViewInject(id = R.id.tv_open_times)
    private TextView openTimesTv;

    @ViewInject(id = R.id.lst_cold_records)
    private ListView coldRdsLstView;

    /**
     * Query parameters copied from the launching intent in getBundleData; they stay unchanged for
     * the activity's life.
     */
    private String vehicleId;
    private String regname;
    private String stime;
    private String etime;
    private int areaType;
    private String areaIds;
    private String minute;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    private ColdAnalysDtAdapter coldAdapter;

    /**
     * Holds the visible loading dialog, or null once hiddenLoadingDialog has dismissed it.
     */
    private Dialog prodia;

    @ViewInject(id = R.id.lay_error)
    private LinearLayout errorLay;
    @ViewInject(id = R.id.lay_data_panel)
    private LinearLayout dataPanelLay;

    /**
     * The totals endpoint answers openNum and sumStopSecondStr under result; the records endpoint
     * answers a paged list under result.data.
     */
    private String url_total = UrlBean.urlJavaPrex + "/COMMON-REPORT-BASE-WEB/app/report/hydraumaticDetail/findStatisticsInfo";
    private String url_records = UrlBean.urlJavaPrex + "/COMMON-REPORT-BASE-WEB/app/report/hydraumaticDetail/findByPage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_analys_detail);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Order matters: initViews reads regname, stime and etime, so the extras must be loaded
        // first, and the dialog must exist before initData so the record callbacks have something
        // to dismiss.
        getBundleData();
        initViews();
        showLoadingDialog("正在获数据,请稍等...");
        initData();
    }

    private void getBundleData() {
        vehicleId = getIntent().getStringExtra("vehicleId");
        regname = getIntent().getStringExtra("regname");
        stime = getIntent().getStringExtra("stime");
        etime = getIntent().getStringExtra("etime");
        // Falls back to 0 when the caller passed no areaType extra.
        areaType = getIntent().getIntExtra("areaType", 0);
        areaIds = getIntent().getStringExtra("areaIds");
        minute = getIntent().getStringExtra("minute");
    }

    private void initViews() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("冷机分析");
        regnameTv.setText(regname);
        // Drops the last three characters of each time string, e.g. a 19-character value becomes
        // its first 16 characters, and joins the start and end with a separator.
        seTimesTv.setText(stime.substring(0, stime.length() - 3) + "至" + etime.substring(0, etime.length() - 3));
    }

    private void initData() {
        // Both requests are asynchronous and run independently, so either may finish first; only
        // the record request hides the loading dialog.
        getTotalData();
        getColdRecordsData();
    }

    private void getTotalData() {
        try {
            JSONObject json = new JSONObject();
            json.put("firstType", 1);
            // Both bounds are sent as epoch milliseconds, parsed from the intent's time strings by
            // TimeBean.converCalendar.
            json.put("beginTime", TimeBean.converCalendar(stime).getTimeInMillis());
            json.put("endTime", TimeBean.converCalendar(etime).getTimeInMillis());

            JSONArray vehicleIdsArry = new JSONArray();
            vehicleIdsArry.put(vehicleId);
            json.put("vehicleIds", vehicleIdsArry);

            JSONArray areas = new JSONArray();
            // areaIds is a comma-separated list, e.g. "3,7" becomes ["3","7"] as strings; when
            // StringUtils.isNull reports it absent, an empty array is still sent.
            if (!StringUtils.isNull(areaIds)) {
                String[] areaids = areaIds.split(",");
                for (int i = 0; i < areaids.length; i++) {
                    areas.put(areaids[i]);
                }
            }
            json.put("areaIds", areas);
            json.put("areaType", areaType);
            // The minute extra is passed unchanged as the stopTime filter.
            json.put("stopTime", minute);
            json.put("secondType", 0);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_total, json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        Log.i("msg", s);
                        JSONObject jsonObject = new JSONObject(s);
                        // Code 1 marks success; optString yields an empty string for a missing
                        // field, so the count would show only the suffix.
                        if (jsonObject.optInt("code") == 1) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            openCntTv.setText(result.optString("openNum") + "次");
                            openTimesTv.setText(result.optString("sumStopSecondStr"));
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed totals request is only logged and leaves the count and duration
                    // views as they were.
                    Log.e("msg", throwable.getMessage());

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            // If the body cannot be built, for example when a time string fails to parse, no
            // request is sent and the exception is only printed.
            e.printStackTrace();
        }
    }


    private void getColdRecordsData() {
        try {
            JSONObject json = new JSONObject();
            json.put("firstType", 1);
            json.put("beginTime", TimeBean.converCalendar(stime).getTimeInMillis());
            json.put("endTime", TimeBean.converCalendar(etime).getTimeInMillis());

            JSONArray vehicleIdsArry = new JSONArray();
            vehicleIdsArry.put(vehicleId);
            json.put("vehicleIds", vehicleIdsArry);

            JSONArray areas = new JSONArray();
            if (!StringUtils.isNull(areaIds)) {
                String[] areaids = areaIds.split(",");
                for (int i = 0; i < areaids.length; i++) {
                    areas.put(areaids[i]);
                }
            }
            json.put("areaIds", areas);
            json.put("areaType", areaType);
            json.put("stopTime", minute);
            json.put("secondType", 0);

            // Asks for page 1 with a page size of Integer.MAX_VALUE so that every matching record
            // comes back in one page, newest beginTime first.
            JSONObject pageParamVO = new JSONObject();
            pageParamVO.put("curPage", 1);
            pageParamVO.put("pageSize", Integer.MAX_VALUE);
            pageParamVO.put("sortIndx", "beginTime");
            pageParamVO.put("sortDir", "desc");
            json.put("pageParamVO", pageParamVO);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_records, json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // onFinished also calls hiddenLoadingDialog after this callback; the second
                    // call does nothing because the first one nulls prodia.
                    hiddenLoadingDialog();
                    dealRecordsRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    Log.e("msg", throwable.getMessage());
                    // Unlike the totals request, a network failure here is also reported to the
                    // user with a toast.
                    Toast.makeText(ColdAnalysDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_SHORT).show();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the record reply into ColdAnalysDtBean rows, or into a one-row placeholder when the
     * list is empty.
     */
    private void dealRecordsRet(String s) {
        try {
            Log.i("msg", s);
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 1) {
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray data = result.getJSONArray("data");
                // An empty list shows a single placeholder row through NoDataAdapter and clears
                // coldAdapter, so no stale record adapter stays referenced.
                if (data.length() > 0) {
                    List<ColdAnalysDtBean> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        ColdAnalysDtBean itemBean = new ColdAnalysDtBean();
                        // Each JSON key maps to one bean field; begin fields become the open side
                        // and end fields the close side, and missing keys become empty strings.
                        itemBean.setArea(obj.optString("area"));
                        itemBean.setCloseAddress(obj.optString("endPlace"));
                        itemBean.setCloseTime(obj.optString("endTimeStr"));
                        itemBean.setOpenAddress(obj.optString("beginPlace"));
                        itemBean.setOpenTime(obj.optString("beginTimeStr"));
                        itemBean.setTimes(obj.optString("stopSecondStr"));
                        itemBean.setCloseArea(obj.optString("endAreaName"));
                        list.add(itemBean);
                    }
                    // A new adapter is created for each reply rather than refilling an old one.
                    coldAdapter = new ColdAnalysDtAdapter(this, list);
                    coldRdsLstView.setAdapter(coldAdapter);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add("暂无数据");
                    NoDataAdapter adapter = new NoDataAdapter(this, list);
                    coldRdsLstView.setAdapter(adapter);
                    coldAdapter = null;
                }
            } else {
                // For an error code the list view keeps whatever adapter it had before.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog(String msg) {
        // Overwrites prodia, so each call replaces the reference to any previous dialog.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null check makes repeated calls harmless, which the record callbacks rely on.
        if (prodia != null) {
            prodia.dismiss();
            prodia = null;
        }
    }

    /**
     * Bound as the click handler of backBtn through the ViewInject annotation; it behaves the same
     * as the system back key.
     */
    public void toBack(View v) {
        onBackPressed();
    }
}
