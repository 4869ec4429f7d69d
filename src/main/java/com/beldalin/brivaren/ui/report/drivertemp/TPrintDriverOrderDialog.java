/*
 * An activity shown as a bottom-anchored dialog that collects a company, a time range and a set of
 * temperature channels, fetches temperature report data for one vehicle and order, and opens the
 * Bluetooth device screen to print it. onCreate reads the intent extras, builds the channel grid,
 * and loads the company list from a cached string or, if that is empty, from the server. toSubmit
 * validates the form and calls getOrderRptData. dealOrderRptRet parses the reply into the public
 * static lists, title list and header map before toPrint starts ChatDeviceActivity. Because that
 * data sits in static fields, it outlives this activity instance and is replaced on each
 * successful fetch.
 */
package com.beldalin.brivaren.ui.report.drivertemp;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import com.beldalin.brivaren.data.model.RouteCheckedBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.RouteCheckedCallBack;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.ui.adapter.RouteCheckedAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each click attribute in the ViewInject annotations below names a public method of this class
 * taking a View, so renaming toSelectCmp, toBack, toSubmit or toCancel breaks the click binding.
 */
public class TPrintDriverOrderDialog extends BaseActivity{

    /**
     * Shows the chosen company, cut to 25 characters plus "..." when longer, while the full name
     * is kept in corpName.
     */
    @ViewInject(id = R.id.et_corpName)
    private EditText et_corpName;
    @ViewInject( id = R.id.grd_route )
    private MyGridView routeGridview;
    @ViewInject( click = "toSelectCmp", id = R.id.btn_sel_cmp )
    private Button btn_sel_cmp;
    @ViewInject( id = R.id.tv_back, click = "toBack")
    private TextView backTv;
    @ViewInject( id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject( id = R.id.endTime )
    private TextView endTimeEditText;
    /** 提交、取消按钮 */
    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;
    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;
    /**
     * This list lives in cmpsLay, which toSelectCmp shows in place of alertLay, the main form, and
     * toBack hides again.
     */
    @ViewInject( id = R.id.lstv_cmps)
    private ListView cmpsLstView;
    @ViewInject( id = R.id.lay_lst_cmps )
    private LinearLayout cmpsLay;
    @ViewInject(id = R.id.lay_alert)
    private LinearLayout alertLay;
    /**
     * avgLst receives per-channel average, highest and lowest values, and dbLst receives one row
     * per reading time; both are cleared and refilled on each successful report reply.
     */
    public static List<AvgeBean> avgLst = new ArrayList<>();
    public static List<DriverOrderLstDataBean> dbLst = new ArrayList<>();
    /**
     * Column titles for the checked channels only, in channel order 1 to 8, rebuilt in
     * dealOrderRptRet.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();
    private Calendar calendar;
    private DatePickerDialog dDialog;
    /**
     * Passed with hasTime to DatePickerDialog.show each time the date picker opens.
     */
    private String hasTimeStr = "日期与时间选择";
    private Boolean hasTime = true;
    private String corpName;
    private String vehicleId, vehicleName, orderNo, startTime, endTime;
    /**
     * Print header values, replaced by a new map in initPrintData before each print.
     */
    public static Map<String, String> map;
    /**
     * The eight channel flags start from the intent extras, are changed by the grid's check
     * callback, and decide which titles go into titleLst.
     */
    public static boolean hasT1=false;
    public static boolean hasT2=false;
    public static boolean hasT3=false;
    public static boolean hasT4=false;
    public static boolean hasT5=false;
    public static boolean hasT6=false;
    public static boolean hasT7=false;
    public static boolean hasT8=false;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Sampling intervals in minutes: the normal one goes out as intervalTime, the over-temperature
     * one as overTempIntervalTime, and both also go into map as spantime and spantime1.
     */
    private int normalMinute = 5;
    private int highMinute = 2;
    /**
     * Copied from the report activity when this instance is created; when null or empty, onCreate
     * fetches the list from the server instead.
     */
    private String printCmpStr = DriverOrderReportActivity.printCmpStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_print_driver_order_dialog);
        // Must run before initViews, which reads startTime, endTime and the hasT flags to fill the
        // form and the grid.
        getIntentData();
        initViews();
        if (StringUtils.isNull(printCmpStr)) {
            requestPrintCmpData();
        } else {
            parseCmpData();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, so the full-screen, hidden-navigation
        // state returns after focus leaves and comes back.
        if(hasFocus) {
            View decorView = getWindow().getDecorView();
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flag);
        }
    }

    private void getIntentData() {
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // A missing extra counts as false, so that channel gets no grid entry and no print column
        // unless a later callback sets it.
        hasT1 = getIntent().getBooleanExtra("hasT1", false);
        hasT2 = getIntent().getBooleanExtra("hasT2", false);
        hasT3 = getIntent().getBooleanExtra("hasT3", false);
        hasT4 = getIntent().getBooleanExtra("hasT4", false);
        hasT5 = getIntent().getBooleanExtra("hasT5", false);
        hasT6 = getIntent().getBooleanExtra("hasT6", false);
        hasT7 = getIntent().getBooleanExtra("hasT7", false);
        hasT8 = getIntent().getBooleanExtra("hasT8", false);
    }

    private void initViews() {
        WindowManager wm = this.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Full screen width with height wrapping the content; together with the bottom gravity
        // this makes the activity look like a bottom sheet.
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
        // Opens on the form, with the company list hidden until toSelectCmp is clicked.
        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);
        // One pre-checked entry per channel enabled by the intent; for example, with hasT2 and
        // hasT5 true the grid shows two entries, for channels 2 and 5.
        List<RouteCheckedBean> lst = new ArrayList<>();
        if (hasT1) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(1);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT2) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(2);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT3) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(3);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT4) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(4);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT5) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(5);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT6) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(6);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT7) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(7);
            rb.setChecked(true);
            lst.add(rb);
        }
        if (hasT8) {
            RouteCheckedBean rb = new RouteCheckedBean();
            rb.setRoute(8);
            rb.setChecked(true);
            lst.add(rb);
        }
        // Writes each check change back to the matching static flag, so unchecking channel 2 sets
        // hasT2 false and leaves the title for channel 2 out of the next titleLst.
        RouteCheckedAdapter rca = new RouteCheckedAdapter(this, lst, new RouteCheckedCallBack() {
            @Override
            public void doChkClick(int id, RouteCheckedBean rb) {
                switch (rb.getRoute()) {
                    case 1:
                        hasT1 = rb.isChecked();
                        break;
                    case 2:
                        hasT2 = rb.isChecked();
                        break;
                    case 3:
                        hasT3 = rb.isChecked();
                        break;
                    case 4:
                        hasT4 = rb.isChecked();
                        break;
                    case 5:
                        hasT5 = rb.isChecked();
                        break;
                    case 6:
                        hasT6 = rb.isChecked();
                        break;
                    case 7:
                        hasT7 = rb.isChecked();
                        break;
                    case 8:
                        hasT8 = rb.isChecked();
                        break;
                }
            }
        });
        routeGridview.setAdapter(rca);

    }

    public void toSelectCmp(View v) {
        // With no company data yet, the click does nothing and the form stays visible.
        if (!StringUtils.isNull(printCmpStr)) {
            cmpsLay.setVisibility(View.VISIBLE);
            alertLay.setVisibility(View.GONE);
        }
    }

    public void toBack(View v) {
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    public void toCancel(View v) {
       finish();
    }

    /**
     * Checks run in order: a company must be set, the start must not be after the end, and a range
     * of more than one day needs confirmation before fetching.
     */
    public void toSubmit(View v) {
        String startDateTime = startTimeEditText.getText().toString();
        String endDateTime = endTimeEditText.getText().toString();
        if (StringUtils.isNull(et_corpName.getText().toString())) {
            Toast.makeText(this, "请选择公司", Toast.LENGTH_LONG).show();
        } else if(TimeUtils.compareDateTime(startDateTime, endDateTime)){
            Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
        } else if(TimeUtils.daysBetween(startDateTime, endDateTime)>1.0){
            CommonDialog ad = new CommonDialog(this, "提示", "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            ad.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    getOrderRptData();
                }
            });
            ad.show();
        } else {
            getOrderRptData();
        }
    }

    /**
     * Sends the vehicle id, the order number as taskId, the start and end times read from the
     * intent, and the two interval values as a JSON body over the SSL parameter helper.
     */
    private void getOrderRptData() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("vehicleId", vehicleId);
            jo.put("taskId", orderNo);
            jo.put("bTime", startTime);
            jo.put("eTime", endTime);
            jo.put("intervalTime", normalMinute);
            jo.put("overTempIntervalTime", highMinute);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getTemperDetailList(), jo);
            showLoadingDialog(R.string.loading_wait);
            // Every callback path closes the loading dialog; only a network error also shows a
            // toast, and a reply is handed to dealOrderRptRet.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    dealOrderRptRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    ToastUtils.show(TPrintDriverOrderDialog.this, "网络异常，请稍后再试！");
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A code of 1 means success; any other code, with its message, goes to HttpRespCodeFilter.
     * Parse exceptions are caught and printed.
     */
    public void dealOrderRptRet(String jsonStr) {
        try {

            JSONObject retJo = new JSONObject( jsonStr );
            if (retJo.optInt("code")==1) {
                JSONObject resultJo = retJo.getJSONObject("result");
                JSONArray avgLstJa = resultJo.getJSONArray("tempAnalysisList");
                JSONArray dbLstJa = resultJo.getJSONArray("temperatureVOList");
                // Cleared before refilling so a repeated print does not add rows to the previous
                // data.
                avgLst.clear();
                dbLst.clear();

                for (int i=0; i<avgLstJa.length(); i++) {
                    AvgeBean drb = new AvgeBean();
                    JSONObject adataJo = avgLstJa.getJSONObject(i);
                    drb.setRoute(adataJo.optString("route"));
                    drb.setAvgeT(adataJo.optString("averageTemperature"));
                    drb.setMaxT(adataJo.optString("highestTemperature"));
                    drb.setMinT(adataJo.optString("lowestTemperature"));
                    avgLst.add(drb);
                }
                // -999 表示该路无温度数据
                for (int i=0; i<dbLstJa.length(); i++) {
                    DriverOrderLstDataBean drb = new DriverOrderLstDataBean();
                    JSONObject datsJo = dbLstJa.getJSONObject(i);
                    String timeStr = datsJo.optString("gpsTime");
                    // Drops the last three characters of gpsTime; for example a time ending in
                    // "08:15:30" becomes "08:15".
                    timeStr = timeStr.substring(0, timeStr.length() - 3);
                    drb.setTime(timeStr);
                    // A missing or non-numeric field makes optDouble return NaN, which is not
                    // equal to -999, so optString supplies the cell text, an empty string when the
                    // field is absent.
                    drb.setT1(datsJo.optDouble("th1")!=-999? datsJo.optString("th1"):"");
                    drb.setT2(datsJo.optDouble("th2")!=-999? datsJo.optString("th2"):"");
                    drb.setT3(datsJo.optDouble("th3")!=-999? datsJo.optString("th3"):"");
                    drb.setT4(datsJo.optDouble("th4")!=-999? datsJo.optString("th4"):"");
                    drb.setT5(datsJo.optDouble("th5")!=-999? datsJo.optString("th5"):"");
                    drb.setT6(datsJo.optDouble("th6")!=-999? datsJo.optString("th6"):"");
                    drb.setT7(datsJo.optDouble("th7")!=-999? datsJo.optString("th7"):"");
                    drb.setT8(datsJo.optDouble("th8")!=-999? datsJo.optString("th8"):"");
                    dbLst.add(drb);
                }
                // The flags are read here, at reply time, so grid changes made after submitting
                // still decide the columns.
                titleLst.clear();
                if(hasT1) {
                    titleLst.add("温度1");
                }
                if(hasT2) {
                    titleLst.add("温度2");
                }
                if(hasT3) {
                    titleLst.add("温度3");
                }if(hasT4) {
                    titleLst.add("温度4");
                }
                if(hasT5) {
                    titleLst.add("温度5");
                }
                if(hasT6) {
                    titleLst.add("温度6");
                }
                if(hasT7) {
                    titleLst.add("温度7");
                }
                if(hasT8) {
                    titleLst.add("温度8");
                }

                // The header map must be filled before toPrint starts the print screen.
                initPrintData();
                toPrint();
            }else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), retJo.optInt("code"), retJo.optString("message"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the times from the text views, not from the fields sent in the request.
     */
    private void initPrintData() {
        map = new HashMap<>();
        map.put("vehicleName", vehicleName);
        map.put("startTime", startTimeEditText.getText().toString());
        map.put("endTime", endTimeEditText.getText().toString());
        map.put("spantime", String.valueOf(normalMinute));
        map.put("spantime1", String.valueOf(highMinute));
    }

    /*
        跳转蓝牙设备打印
     */
    public void toPrint() {
        // Needs at least one entry in titleLst; with no route checked only the message is shown.
        if (titleLst.isEmpty()) {
            Toast.makeText(this, "请选择温度打印路数", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, ChatDeviceActivity.class);
            // The print screen receives the type "99" together with the company name.
            intent.putExtra("type", "99");
            // Sends the field text, or the full corpName while the field shows its "..." form.
            String shown = et_corpName.getText().toString();
            intent.putExtra("corpName", corpName != null && corpName.length() > 25
                    && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
            startActivity(intent);
        }
    }

    /**
     * Turns the cached JSON array text into plain names by stripping brackets and quotes and
     * splitting on commas; for example ["A","B"] becomes A and B, and A becomes the default
     * company.
     */
    public void parseCmpData() {
        if (!StringUtils.isNull(printCmpStr)) {
            // Stored back into the field, so later checks in toSelectCmp see the cleaned string.
            printCmpStr = printCmpStr.replace("[", "").replace("]", "").replace("\"", "");
            String[] cmps = printCmpStr.split(",");
            if (cmps.length > 0) {
                corpName = cmps[0];
                List<String> lst = new ArrayList<>();
                for (int i=0; i<cmps.length; i++) {
                    lst.add(cmps[i]);
                }
                DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(this, lst);
                cmpsLstView.setAdapter(adapter);
                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a row replaces the default company and returns to the form.
                        corpName = adapter.getItem(position).toString();
                        // For example, a 30-character name shows as its first 25 characters plus
                        // "...", 28 characters in all, while corpName keeps all 30.
                        if (corpName.length() > 25) {
                            String showName = corpName.substring(0, 25) + "...";
                            et_corpName.setText(showName);
                            et_corpName.setSelection(showName.length());
                        } else {
                            et_corpName.setText(corpName);
                            et_corpName.setSelection(corpName.length());
                        }
                        cmpsLay.setVisibility(View.GONE);
                        alertLay.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Puts the current company, the first one after parsing, into the field with the same
        // 25-character rule, and moves the cursor to its end.
        if (corpName.length() > 25) {
            String showName = corpName.substring(0, 25) + "...";
            et_corpName.setText(showName);
            et_corpName.setSelection(showName.length());
        } else {
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }
    }

    /**
     * Opens the date and time picker from the last confirmed calendar; confirming writes the
     * picked date and time into the given TextView and keeps the calendar for the next opening,
     * and cancelling changes nothing.
     */
    public void showDialog(final TextView tv) {
        dDialog = new DatePickerDialog(this);
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        // 设置选择DatePickerDialog的按钮
        Button sure_btn = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button cancel_btn = (Button) view.findViewById(R.id.btn_datetime_cancel);

        sure_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                calendar = dDialog.getCalendar();
                tv.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams)view.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        getWindowManager().updateViewLayout(view, lp);
    }

    /**
     * 获取可打印的公司列表
     */
    private void requestPrintCmpData() {
        // Sends no parameters; on success the result array is serialized into printCmpStr and
        // parsed, on error the server message is shown, and on failure a network error message is
        // shown.
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(),null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray cmpsArr = response.optJSONArray("result");
                // Kept only in this instance's field; the report activity's cached string is not
                // updated here.
                printCmpStr = cmpsArr.toString();
                parseCmpData();
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }
}
