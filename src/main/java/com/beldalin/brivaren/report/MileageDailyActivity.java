/*
 * Shows a paged list of per-day mileage rows for one vehicle over a time range passed in through
 * the launching Intent's extras. onCreate reads those extras and the stored user data, then
 * initData posts a JSON request, passed through DES3.encrypt into a single "sid" form field, and
 * fills a LocationBaseAdapter of DailyBean rows from the reply. A refresh from the list (onRefresh
 * → initPullData) reloads the page named by currentPage. dividePage appends the next page to the
 * same adapter while its count stays below recordCount, adding or removing a footer view tracked
 * by hasFoot. All three requests dispatch on the reply's status: "1" carries data, "6" shows an
 * update dialog, "7" shows a token dialog, and anything else takes an error path.
 */
package com.beldalin.brivaren.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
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

/**
 * Serves as its own click listener for the query button and as xListView's listener, so xListView
 * calls back into onRefresh and dividePage.
 */
public class MileageDailyActivity extends MyBaseActivity implements View.OnClickListener, XListView.XListViewListener  {

    /**
     * Sent as "pagesize" in every request and also used by dividePage to derive the next page
     * number, so the server and the paging math must agree on it.
     */
    private int pageSize = 10;
    /**
     * recordCount holds the server's "recordcnt" total; comparing it with the adapter's row count
     * decides whether the footer shows and whether dividePage fetches more.
     */
    private int recordCount ,totalPage;
    /**
     * Nothing in this class reassigns currentPage, so initData and initPullData always ask for
     * page "1"; later pages are requested only by dividePage.
     */
    String currentPage ="1";
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot can be called repeatedly
     * without adding the footer twice or removing one that is absent.
     */
    private Boolean hasFoot = false;
    /**
     * Inflated once in onCreate and reused by every addFoot/removeFoot call.
     */
    private View footView;
    /**
     * The ViewInject click attribute binds this button to the toBack method by name, so renaming
     * toBack breaks the binding.
     */
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton back;
    @ViewInject(id = R.id.dailyListView)
    private XListView xListView;

    /**
     * Read from UserMsgSharedPreference in onCreate and sent as "webgisuserid".
     */
    private String webgisUserId = "";

    /**
     * Both come from the Intent extras, are shown in the header, and are handed back to
     * ConditionSelectActivity in onClick.
     */
    private String vehicleId = "";
    private String vehicleName = "";

    @ViewInject(id = R.id.tv_vehicleName)
    private  TextView tv_vehicleName;
    @ViewInject(id = R.id.tv_vehicleId)
    private  TextView tv_vehicleId;
    @ViewInject(id = R.id.tv_timeArea)
    private TextView tv_timeArea;

    /**
     * Stays null until a status-"1" reply with at least one row arrives; dividePage does nothing
     * while it is null, and each such reply replaces it with a new instance.
     */
    private LocationBaseAdapter adapter;

    /**
     * Holds the loading animation that initData starts while lay_refresh covers the list.
     */
    @ViewInject(id = R.id.imv_loading_anim)
    private ImageView loadingAnimImv;
    @ViewInject(id = R.id.lay_refresh)
    private LinearLayout lay_refresh;
    @ViewInject(id = R.id.lay_query)
    private ImageView lay_query;

    /**
     * Sent as "version" in each request; a status-"6" reply answers it with the update dialog.
     */
    private String localVersionCode = "";

    private UserMsgSharedPreference userMsg;

    /**
     * Shown in tv_timeArea and sent as "stime"/"etime" unchanged.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * selTime and timeId are not used in any request; onClick only passes them back to
     * ConditionSelectActivity.
     */
    private String selTime ="";
    private int timeId = 0;
    List<DailyBean> allDailyList = new ArrayList<DailyBean>();
    List<DailyBean> selDailyList = new ArrayList<DailyBean>();

    /**
     * Every request in this class posts to this single endpoint.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetOdoDayReportAjax";

    /**
     * The back key goes to onBackPressed and returns false; every other key falls through to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Requires extras on the launching Intent: getExtras() returns null when there are none, and
     * bundle.getString would then throw. A missing "timeId" reads as 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mileage_daily_list);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Inflated with a null parent because it is attached later through addFooterView.
        footView = this.getLayoutInflater().inflate(R.layout.xlistview_footer,null);
        // Registers this activity so the list's refresh and load-more actions reach onRefresh and
        // dividePage.
        xListView.setXListViewListener(this);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        Bundle bundle = getIntent().getExtras();
        vehicleId = bundle.getString("vehicleId");
        vehicleName = bundle.getString("vehicleName");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        selTime = bundle.getString("selTime");
        timeId = bundle.getInt("timeId");

        // Joins start and end times with a separator character for the header.
        tv_timeArea.setText(startTime + "至" + endTime);
        tv_vehicleName.setText(vehicleName);
        tv_vehicleId.setText(vehicleId);

        // The query button is wired here to onClick rather than through ViewInject.
        lay_query.setOnClickListener(this);

        // Runs last because it reads the ids, times and version set above.
        initData();
    }

    /**
     * Target of the ViewInject click binding on the back radio button.
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 初始化从网络获取的数据
     */
    public void initData(){
        // Loads the first page with a full-screen loading overlay. It builds the request, posts it
        // asynchronously, and lets the callbacks rebuild the list, set the footer, or show the
        // no-data row.
        E6Log.printd("startTime:",startTime);
        E6Log.printd("endTime:",endTime);
        // The overlay is hidden in onSuccess and onFailure. If building or encrypting the request
        // throws, the outer catch only logs, and the overlay stays visible.
        lay_refresh.setVisibility(View.VISIBLE);
        loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
        // The cast requires anim_loading_page to be an animation drawable. It runs outside the try
        // block, so any other drawable type would crash.
        AnimationDrawable animDraw = (AnimationDrawable) loadingAnimImv.getDrawable();
        animDraw.start();

        try{
            // Request keys: version, webgisuserid, vehicleid, curpage, pagesize, stime, etime,
            // token. The server reads these names.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("vehicleid",vehicleId);
            obj.put("curpage", currentPage);
            obj.put("pagesize", pageSize);
            obj.put("stime",startTime);
            obj.put("etime",endTime);
            obj.put("token",userMsg.getToken());

            DES3 des = new DES3();
            // Replaces each '+' in the encrypted text with "%2B" before the text goes into the
            // form field.
            String sid = des.encrypt(obj.toString());
            sid = sid.replace("+", "%2B");

            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String dailyStr) {
                    E6Log.printd("dailyStr:", dailyStr);
                    // Hides the overlay before parsing, so it disappears whatever the status turns
                    // out to be.
                    lay_refresh.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(dailyStr);
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            // getInt throws if "recordcnt" is missing or not numeric; the catch
                            // below then shows the no-data row.
                            recordCount = jsonObject.getInt("recordcnt");
                            if (jsonObject.has("ododayArr")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("ododayArr");
                                int length = jsonArray.length();
                                if (length > 0) {
                                    // Each element needs RunOdo, RunTime, AvgSpeed and Time,
                                    // because getString throws on a missing key. BPlace and EPlace
                                    // use optString and become "" when absent.
                                    List<DailyBean> dailyList = new ArrayList<DailyBean>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject dailyObj = jsonArray.getJSONObject(i);

                                        String runMileage = dailyObj.getString("RunOdo");
                                        String runTime = dailyObj.getString("RunTime");
                                        String avgSpeed = dailyObj.getString("AvgSpeed");
                                        String time = dailyObj.getString("Time");
                                        DailyBean dailyBean = new DailyBean();

                                        dailyBean.setAvgSpeed(avgSpeed);
                                        dailyBean.setRunMileage(runMileage);
                                        dailyBean.setRunTime(runTime);
                                        dailyBean.setTime(time);
                                        dailyBean.setsAddress(dailyObj.optString("BPlace"));
                                        dailyBean.seteAddress(dailyObj.optString("EPlace"));
                                        dailyList.add(dailyBean);
                                    }
                                    // Builds a fresh adapter instead of appending, so a reload
                                    // discards earlier pages.
                                    adapter = new LocationBaseAdapter(MileageDailyActivity.this, dailyList);
                                    xListView.setAdapter(adapter);

                                    // For example, 10 rows received with recordcnt 23 adds the
                                    // footer for loading more; 10 rows with recordcnt 10 removes
                                    // it.
                                    if(adapter.getCount() < recordCount){
                                        addFoot();
                                    }else{
                                        removeFoot();
                                    }
                                }else{
                                    noDataShow();
                                    removeFoot();
                                }
                            }
                        } else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
                            // Status "6" opens the update dialog with the reply's url, vername and
                            // verupdinfo; any missing field defaults to "".
                            if (jsonObject.has("version")) {
                                JSONObject versionJson = jsonObject.getJSONObject("version");
                                String url = "";
                                String vername = "";
                                String verupdinfo = "";
                                if (versionJson.has("vercode")) {
                                    versionJson.getString("vercode");
                                }
                                if (versionJson.has("url")) {
                                    url = versionJson.getString("url");
                                }
                                if (versionJson.has("vername")) {
                                    vername = versionJson.getString("vername");
                                }
                                if (versionJson.has("verupdinfo")) {
                                    verupdinfo = versionJson.getString("verupdinfo");
                                }
                                UpdateDialogBuilder dialog = new UpdateDialogBuilder(MileageDailyActivity.this, verupdinfo, url, vername, "立即更新", "取消");
                                dialog.show();
                            }
                        }else if("7".equals(jsonObject.getString("status"))){
                            TokenEnable2Login tokenDialog = new TokenEnable2Login(MileageDailyActivity.this);
                            tokenDialog.show();
                        }else{
                            // Other statuses show the server's "msg" text. If "msg" is missing,
                            // getString throws first and the catch still shows the no-data row.
                            Toast.makeText(MileageDailyActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            noDataShow();
                        }
                    } catch (JSONException e) {
                        Log.e("msg", e.getMessage());
                        noDataShow();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(MileageDailyActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    lay_refresh.setVisibility(View.GONE);
                }
            });

        }catch (Exception e){
            Log.e("msg",e.getMessage());
        }
    }

    /**
     * 增加底部
     */
    public void addFoot(){
        // Attaches the footer only when it is not already there.
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }
    /**
     * 移除底部
     */
    public void removeFoot(){
        // Detaches the footer only when it is attached.
        if(hasFoot){
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * Puts a one-row NoDataAdapter on the list. The adapter field keeps its old value, so
     * dividePage may still see a non-null adapter after this.
     */
    public void noDataShow() {
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "");
        map.put("ret", "暂无里程日报数据");
        mapList.add(map);
        NoDataAdapter adapter = new NoDataAdapter(MileageDailyActivity.this, mapList);
        xListView.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh reload with the same request as initData, but no loading overlay. On a
     * status-"1" reply it replaces the adapter without touching the footer, and other statuses
     * show the no-data row without a toast.
     */
    public void initPullData(){
        try{
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("vehicleid",vehicleId);
            obj.put("curpage", currentPage);
            obj.put("pagesize", pageSize);
            obj.put("stime",startTime);
            obj.put("etime",endTime);
            obj.put("token",userMsg.getToken());

            DES3 des = new DES3();
            // Unlike initData, the encrypted text goes into "sid" without replacing '+'.
            String sid = des.encrypt(obj.toString());

            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String dailyStr) {
                    Log.i("msg:",dailyStr);
                    // Ends the refresh indicator first, so it stops for every status and even when
                    // parsing fails.
                    xListView.onRefreshComplete();
                    try{
                        JSONObject jsonObject = new JSONObject(dailyStr);
                        if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
                            recordCount = jsonObject.getInt("recordcnt");

                            if(jsonObject.has("ododayArr")){
                                JSONArray jsonArray = jsonObject.getJSONArray("ododayArr");
                                int length = jsonArray.length();
                                if(length > 0){
                                    List<DailyBean> dailyList = new ArrayList<DailyBean>();
                                    for(int i=0;i<length;i++){
                                        JSONObject dailyObj = jsonArray.getJSONObject(i);

                                        String runMileage = dailyObj.getString("RunOdo");
                                        String runTime = dailyObj.getString("RunTime");
                                        String avgSpeed = dailyObj.getString("AvgSpeed");
                                        String time = dailyObj.getString("Time");
                                        DailyBean dailyBean = new DailyBean();
                                        dailyBean.setAvgSpeed(avgSpeed);
                                        dailyBean.setRunMileage(runMileage);
                                        dailyBean.setRunTime(runTime);
                                        dailyBean.setTime(time);
                                        dailyBean.setsAddress(dailyObj.optString("BPlace"));
                                        dailyBean.seteAddress(dailyObj.optString("EPlace"));
                                        dailyList.add(dailyBean);
                                    }
                                    // Replaces the adapter; hasFoot and the footer stay as they
                                    // were.
                                    adapter = new LocationBaseAdapter(MileageDailyActivity.this, dailyList);
                                    xListView.setAdapter(adapter);
                                }else{
                                    noDataShow();
                                    removeFoot();
                                }
                            }
                        } else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
                            if (jsonObject.has("version")) {
                                JSONObject versionJson = jsonObject.getJSONObject("version");
                                String url = "";
                                String vername = "";
                                String verupdinfo = "";
                                if (versionJson.has("vercode")) {
                                    versionJson.getString("vercode");
                                }
                                if (versionJson.has("url")) {
                                    url = versionJson.getString("url");
                                }
                                if (versionJson.has("vername")) {
                                    vername = versionJson.getString("vername");
                                }
                                if (versionJson.has("verupdinfo")) {
                                    verupdinfo = versionJson.getString("verupdinfo");
                                }
                                UpdateDialogBuilder dialog = new UpdateDialogBuilder(MileageDailyActivity.this, verupdinfo, url, vername, "立即更新", "取消");
                                dialog.show();
                            }
                        }else if("7".equals(jsonObject.getString("status"))){
                            TokenEnable2Login tokenDialog = new TokenEnable2Login(MileageDailyActivity.this);
                            tokenDialog.show();
                        }else {
                            // Any status other than 1, 6 or 7 shows the no-data row and drops the
                            // footer.
                            noDataShow();
                            removeFoot();
                        }
                    }catch (JSONException e){
                        // A parse failure only logs, leaving the earlier list on screen.
                        Log.e("msg",e.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(MileageDailyActivity.this,"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    // Ends the refresh indicator on network failure as well.
                    xListView.onRefreshComplete();
                }
            });

        }catch (Exception e){
            Log.e("msg",e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lay_query) {
            final Bundle bundle = new Bundle();
            bundle.putString("vehicleType", "0");
            bundle.putString("vehicleName", vehicleName);
            bundle.putString("vehicleId", vehicleId);
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("isWhat", "isDaily");
            bundle.putString("selTime", selTime);
            bundle.putInt("timeId", timeId);

            final Intent intent = new Intent();
            intent.setClass(MileageDailyActivity.this,ConditionSelectActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Adapter over a list of DailyBean rows. It holds the caller's list by reference, so
     * addNewsItem grows that same list.
     */
    class LocationBaseAdapter extends BaseAdapter {
        private Activity activity;
        private List<DailyBean> dailyList;
        public LocationBaseAdapter(Activity a, List<DailyBean> d) {
            activity = a;
            dailyList=d;
        }
        public int getCount() {
            return dailyList.size();
        }
        public Object getItem(int position) {
            return dailyList.get(position);
        }
        /**
         * Uses the position as the id, so ids are not stable across list changes.
         */
        public long getItemId(int position) {
            return position;
        }
        /**
         * Reuses convertView when given and inflates mileage_daily_item otherwise. The child views
         * are looked up again on each call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            if(convertView==null)
                vi = activity.getLayoutInflater().inflate(R.layout.mileage_daily_item, null);


            String avgSpeed = dailyList.get(position).getAvgSpeed();
            String runMileage = dailyList.get(position).getRunMileage();
            String runTime = dailyList.get(position).getRunTime();
            String time = dailyList.get(position).getTime();
            String sAddress= dailyList.get(position).getsAddress();
            String eAddress = dailyList.get(position).geteAddress();

            TextView tvTime = (TextView)vi.findViewById(R.id.tv_time);
            TextView tvMileage = (TextView)vi.findViewById(R.id.tv_mileage);
            TextView tvRunTime = (TextView)vi.findViewById(R.id.tv_runTime);
            TextView tvAvgSpeed = (TextView)vi.findViewById(R.id.tv_avgSpeed);
            TextView tv_saddress = (TextView)vi.findViewById(R.id.tv_saddress);
            TextView tv_eaddress = (TextView)vi.findViewById(R.id.tv_eaddress);

            // Formats mileage to at most one decimal place: "12.34" shows as "12.3KM" and "7.0" as
            // "7KM". A non-numeric RunOdo makes Double.valueOf throw while the row is drawn.
            DecimalFormat df = new DecimalFormat("#.#");
            tvTime.setText(time);
            tvMileage.setText(df.format(Double.valueOf(runMileage)) + "KM");
            // Strips every occurrence of those two characters from the run-time text before
            // showing it.
            tvRunTime.setText(runTime.replace("小","").replace("钟",""));
            // Average speed is shown as received, without the rounding applied to mileage.
            tvAvgSpeed.setText(avgSpeed + "KM/H");
            // A missing BPlace or EPlace became "" earlier, so only the label prefix shows.
            tv_saddress.setText("起点：  " + sAddress);
            tv_eaddress.setText("终点：  " + eAddress);
            return vi;
        }

        /**
         * Returns the live backing list, not a copy.
         */
        public List<DailyBean> getareaDetailList() {
            return dailyList;
        }

        /**
         * Swaps the backing list without notifying the list view; the caller has to call
         * notifyDataSetChanged.
         */
        public void setUsersList(List<DailyBean> d) {
            dailyList = d;
        }

        /**
         * Appends without notifying; dividePage calls notifyDataSetChanged after each append.
         */
        public void addNewsItem(DailyBean bean){
            dailyList.add(bean);
        }

    }

    /**
     * One day's row; every value is kept as the string received from the server.
     */
    class DailyBean {
        private String RunMileage;
        private String runTime;
        private String avgSpeed;
        private String time;
        private String sAddress;
        private String eAddress;

        public String getRunMileage() {
            return (RunMileage);
        }

        public void setRunMileage(String RunMileage) {
            this.RunMileage = RunMileage;
        }

        public String getRunTime() {
            return (runTime);
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public String getAvgSpeed() {
            return (avgSpeed);
        }

        public void setAvgSpeed(String avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public String getTime() {
            return (time);
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String geteAddress() {
            return (eAddress);
        }

        public void seteAddress(String eAddress) {
            this.eAddress = eAddress;
        }

        public String getsAddress() {
            return (sAddress);
        }

        public void setsAddress(String sAddress) {
            this.sAddress = sAddress;
        }
    }

    @Override
    public void onRefresh() {
        initPullData();
    }

    @Override
    public void dividePage() {
        E6Log.printd("startTime11:",startTime);
        E6Log.printd("endTime11:",endTime);
        // With no adapter yet, meaning no first page has loaded, there is nothing to extend.
        if(adapter != null){
            if(adapter.getCount() < recordCount){
                try{
                    // Integer division picks the next page: 10 rows with pageSize 10 gives page 2,
                    // and 20 rows gives page 3.
                    Integer curPage = adapter.getCount()/pageSize + 1;

                    JSONObject obj = new JSONObject();
                    obj.put("version", localVersionCode);
                    obj.put("webgisuserid", webgisUserId);
                    obj.put("vehicleid",vehicleId);
                    obj.put("curpage", curPage);
                    obj.put("pagesize", pageSize);
                    obj.put("stime",startTime);
                    obj.put("etime",endTime);
                    obj.put("token",userMsg.getToken());

                    DES3 des = new DES3();
                    String sid = des.encrypt(obj.toString());

                    AjaxParams ajaxParams = new AjaxParams();
                    ajaxParams.put("sid", sid);
                    HttpUtils.getSSLFinalClinet().post(urlPrex, ajaxParams, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String dailyStr) {
                            Log.i("msg:",dailyStr);
                            // Also ends the list's loading indicator before parsing.
                            xListView.onRefreshComplete();
                            try{
                                JSONObject jsonObject = new JSONObject(dailyStr);
                                // Unlike the first-page loads, recordCount is not refreshed from
                                // this reply.
                                if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){

                                    if(jsonObject.has("ododayArr")){
                                        JSONArray jsonArray = jsonObject.getJSONArray("ododayArr");
                                        int length = jsonArray.length();
                                        if(length > 0){
                                            List<DailyBean> dailyList = new ArrayList<DailyBean>();
                                            for(int i=0;i<length;i++){
                                                JSONObject dailyObj = jsonArray.getJSONObject(i);

                                                String runMileage = dailyObj.getString("RunOdo");
                                                String runTime = dailyObj.getString("RunTime");
                                                String avgSpeed = dailyObj.getString("AvgSpeed");
                                                String time = dailyObj.getString("Time");
                                                DailyBean dailyBean = new DailyBean();
                                                dailyBean.setAvgSpeed(avgSpeed);
                                                dailyBean.setRunMileage(runMileage);
                                                dailyBean.setRunTime(runTime);
                                                dailyBean.setTime(time);
                                                dailyBean.setsAddress(dailyObj.optString("BPlace"));
                                                dailyBean.seteAddress(dailyObj.optString("EPlace"));
                                                // Appends to the existing adapter's backing list and
                                                // redraws after each row.
                                                adapter.addNewsItem(dailyBean);
                                                adapter.notifyDataSetChanged();

                                            }
                                            // The footer is removed and the completion toast shown
                                            // only when the count equals recordCount exactly; for
                                            // example, 23 of 23 rows.
                                            if(adapter.getCount() == recordCount){
                                                removeFoot();
                                                Toast.makeText(MileageDailyActivity.this,"数据全部加载完成",Toast.LENGTH_LONG).show();
                                            }
                                        }else{
                                            // An empty page returns quietly, leaving the footer
                                            // attached.
                                            return;
                                        }
                                    }
                                }else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
                                    if (jsonObject.has("version")) {
                                        JSONObject versionJson = jsonObject.getJSONObject("version");
                                        String url = "";
                                        String vername = "";
                                        String verupdinfo = "";
                                        if (versionJson.has("vercode")) {
                                            versionJson.getString("vercode");
                                        }
                                        if (versionJson.has("url")) {
                                            url = versionJson.getString("url");
                                        }
                                        if (versionJson.has("vername")) {
                                            vername = versionJson.getString("vername");
                                        }
                                        if (versionJson.has("verupdinfo")) {
                                            verupdinfo = versionJson.getString("verupdinfo");
                                        }
                                        UpdateDialogBuilder dialog = new UpdateDialogBuilder(MileageDailyActivity.this, verupdinfo, url, vername, "立即更新", "取消");
                                        dialog.show();
                                    }
                                }else if("7".equals(jsonObject.getString("status"))){
                                    TokenEnable2Login tokenDialog = new TokenEnable2Login(MileageDailyActivity.this);
                                    tokenDialog.show();
                                }else {
                                    // Other statuses drop the footer and toast the server's
                                    // "msgDesc", a different key from the "msg" that initData
                                    // reads. If it is missing, the JSONException is only logged.
                                    removeFoot();
                                    Toast.makeText(MileageDailyActivity.this,jsonObject.getString("msgDesc"),Toast.LENGTH_LONG).show();
                                }
                            }catch (JSONException e){
                                Log.e("msg",e.getMessage());
                            }
                        }
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // A network failure only shows a toast; the footer and the rows
                            // already loaded are kept.
                            Toast.makeText(MileageDailyActivity.this,"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
                }catch (Exception e){
                    Log.e("msg",e.getMessage());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MileageDailyActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MileageDailyActivity");
        MobclickAgent.onResume(this);
    }



}
