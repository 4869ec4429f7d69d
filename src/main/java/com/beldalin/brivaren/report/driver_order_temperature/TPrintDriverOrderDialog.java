/*
 * Collects options for printing a vehicle order's temperature report and then hands off to a
 * Bluetooth print screen, shown as a full-width panel at the bottom of the screen. onCreate reads
 * the vehicle, order, time range and eight route flags from the Intent, builds a checkbox grid of
 * the enabled routes, and loads the printable company list either from
 * DriverOrderReportActivity.printCmpStr or from a server request. On submit it checks the company
 * and the time range, posts the report query, and fills the public static fields avgLst, dbLst,
 * titleLst and map. It then starts ChatDeviceActivity, passing only a type and the company name in
 * the Intent.
 */
package com.beldalin.brivaren.report.driver_order_temperature;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.adapter.RouteCheckedAdapter;
import com.beldalin.brivaren.adapter.RouteCheckedCallBack;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import com.beldalin.brivaren.data.model.RouteCheckedBean;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Two panels share the layout: the options panel (alertLay) and the company list (cmpsLay). Only
 * one of them is visible at a time, and toSelectCmp, toBack and a company pick swap them.
 */
public class TPrintDriverOrderDialog extends FinalActivity {

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;

    @ViewInject(id = R.id.lay_alert)
    private LinearLayout alertLay;
    @ViewInject(id = R.id.grd_route)
    private MyGridView routeGridview;
    /**
     * The click attribute names the public method, taking a View, that the afinal ViewInject
     * binding attaches to this button. Renaming toCancel, toSubmit, toBack or toSelectCmp means
     * changing these strings too.
     */
    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;
    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;
    @ViewInject(id = R.id.lay_lst_cmps)
    private LinearLayout cmpsLay;
    @ViewInject(click = "toBack", id = R.id.tv_back)
    private TextView backTv;
    @ViewInject(id = R.id.et_corpName)
    private EditText et_corpName;

    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(id = R.id.lstv_cmps)
    private ListView cmpsLstView;

    @ViewInject(click = "toSelectCmp", id = R.id.btn_sel_cmp)
    private Button btn_sel_cmp;

    private String orderNo;
    private String vehicleId;
    private String vehicleName;

    private String corpName;

    /**
     * Flags for temperature routes 1 to 8. They are seeded from the Intent, toggled by the route
     * grid and read when titleLst is built. Because they are static, they keep their values after
     * this screen closes, until the next getIntentData overwrites them.
     */
    public static boolean hasT1;
    public static boolean hasT2;
    public static boolean hasT3;
    public static boolean hasT4;
    public static boolean hasT5;
    public static boolean hasT6;
    public static boolean hasT7;
    public static boolean hasT8;
    /**
     * Holds one AvgeBean per element of the response's tempAnalysisList. It is cleared and
     * refilled only after a response with code 1.
     */
    public static List<AvgeBean> avgLst = new ArrayList<AvgeBean>();

    /**
     * Holds one row per element of the response's temperatureVOList, with all eight temperature
     * columns filled whatever routes are checked.
     */
    public static List<DriverOrderLstDataBean> dbLst = new ArrayList<DriverOrderLstDataBean>();

    /**
     * Column titles for the checked routes, always in route order; for example, routes 2 and 5
     * checked gives ["温度2", "温度5"].
     */
    public static ArrayList<String> titleLst = new ArrayList<String>();

    /**
     * Passed with hasTimeStr to DatePickerDialog.show in showDialog.
     */
    private Boolean hasTime = true;

    private String hasTimeStr = "日期与时间选择";
    private String startTime;
    private String endTime;
    private Calendar calendar;
    private DatePickerDialog dDialog;

    private Dialog prodia;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Header values for the printout, replaced by a new map on every initPrintData call.
     */
    public static Map<String, String> map;
    /**
     * normalMinute is sent as intervalTime and highMinute as overTempIntervalTime. Both are also
     * stored in map as spantime and spantime1.
     */
    private int normalMinute = 5;
    private int highMinute = 2;

    /**
     * Copied once when the instance is created. initPrintCmpData and parseCmpData reassign only
     * this instance field, so the static in DriverOrderReportActivity is left unchanged.
     */
    private String printCmpStr = DriverOrderReportActivity.printCmpStr;// 要打印的公司列表
    /**
     * The report query goes through xUtils with a JSON body. The company list (next field) goes
     * through the afinal client with an encrypted form field.
     */
    private String url_order_rpt = UrlBean.urlJavaPrex + "/E6-CUSTOMER-WEB/app/renfu/temp/getTemperDetailList";
    private final String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature to run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_print_driver_order_dialog);
        // Must run before initViews, which reads startTime, endTime and the hasT flags.
        getIntentData();
        initViews();
        //拉取要打印的公司列表
        if (!StringUtils.isNull(printCmpStr)) {
            parseCmpData();
        } else {
            initPrintCmpData();
        }
    }

    /**
     * 获取意图数据
     */
    private void getIntentData() {
        // Supplies the user id, version code and token that initPrintCmpData puts into the
        // company-list request.
        userMsg = new UserMsgSharedPreference(TPrintDriverOrderDialog.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        // A missing extra defaults to false, so that route is left out of the grid and out of
        // titleLst.
        hasT1 = getIntent().getBooleanExtra("hasT1", false);
        hasT2 = getIntent().getBooleanExtra("hasT2", false);
        hasT3 = getIntent().getBooleanExtra("hasT3", false);
        hasT4 = getIntent().getBooleanExtra("hasT4", false);
        hasT5 = getIntent().getBooleanExtra("hasT5", false);
        hasT6 = getIntent().getBooleanExtra("hasT6", false);
        hasT7 = getIntent().getBooleanExtra("hasT7", false);
        hasT8 = getIntent().getBooleanExtra("hasT8", false);
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        //设置宽度
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Full screen width, content height and bottom gravity give the window its bottom-panel
        // look.
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // These texts are what toSubmit validates and what initPrintData prints.
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);

        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);

        // Adds one pre-checked RouteCheckedBean per enabled flag, in route order. For example,
        // hasT1 and hasT3 give the routes [1, 3].
        List<RouteCheckedBean> routeLst = new ArrayList<>();
        if (hasT1) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(1);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT2) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(2);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT3) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(3);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT4) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(4);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT5) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(5);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT6) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(6);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT7) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(7);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        if (hasT8) {
            RouteCheckedBean routeCheckedBean = new RouteCheckedBean();
            routeCheckedBean.setRoute(8);
            routeCheckedBean.setChecked(true);
            routeLst.add(routeCheckedBean);
        }

        // Copies the bean's checked state into the static flag for its route number. Route numbers
        // outside 1 to 8 are ignored by the default branch.
        RouteCheckedAdapter adapter = new RouteCheckedAdapter(TPrintDriverOrderDialog.this, routeLst, new RouteCheckedCallBack() {
            @Override
            public void doChkClick(int position, RouteCheckedBean routeBean) {
                switch (routeBean.getRoute()) {
                    case 1:
                        hasT1 = routeBean.isChecked();
                        break;
                    case 2:
                        hasT2 = routeBean.isChecked();
                        break;
                    case 3:
                        hasT3 = routeBean.isChecked();
                        break;
                    case 4:
                        hasT4 = routeBean.isChecked();
                        break;
                    case 5:
                        hasT5 = routeBean.isChecked();
                        break;
                    case 6:
                        hasT6 = routeBean.isChecked();
                        break;
                    case 7:
                        hasT7 = routeBean.isChecked();
                        break;
                    case 8:
                        hasT8 = routeBean.isChecked();
                        break;
                    default:
                        break;
                }
            }
        });
        routeGridview.setAdapter(adapter);
    }

    /**
     * 选择公司
     *
     * @param v
     */
    public void toSelectCmp(View v) {
        // With no company string yet (for example, while the list request is pending or after it
        // failed), the tap does nothing.
        if (!StringUtils.isNull(printCmpStr)) {
            cmpsLay.setVisibility(View.VISIBLE);
            alertLay.setVisibility(View.GONE);
        }
    }

    /**
     * 返回
     *
     * @param v
     */
    public void toBack(View v) {
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    /**
     * 取消
     *
     * @param v
     */
    public void toCancel(View v) {
        finish();
    }

    /**
     * 提交
     *
     * @param v
     */
    public void toSubmit(View v) {
        // Both times come from the text views, so they are whatever initViews or showDialog last
        // wrote there.
        String startTimeStr = startTimeEditText.getText().toString();
        String endTimeStr = endTimeEditText.getText().toString();
        // An empty company field stops submission before any time check.
        if (StringUtils.isNull(et_corpName.getText().toString())) {
            Toast.makeText(this, "请选择公司", Toast.LENGTH_LONG).show();
            return;
        }

        // A true result from TimeBean.compareDateTime stops submission with a toast and no
        // request.
        if (TimeBean.compareDateTime(startTimeStr, endTimeStr)) {
            Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }

        // A span reported as more than one day needs confirmation, and the fetch then runs only
        // from the dialog's submit listener. A result of exactly 1 goes straight to the fetch.
        if (TimeBean.daysBetween(startTimeStr, endTimeStr) > 1) {
            CommonAlertDialog dialog = new CommonAlertDialog(TPrintDriverOrderDialog.this, "提示", "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    getOrderRptData();
                }
            });
            dialog.show();
        } else {
            getOrderRptData();
        }
    }

    /**
     * 拉取对帐单报表数据
     */
    private void getOrderRptData() {
        try {
            // bTime and eTime are taken from the startTime and endTime fields filled from the
            // Intent, not from the text views that toSubmit checked.
            JSONObject json = new JSONObject();
            json.put("vehicleId", vehicleId);
            json.put("taskId", orderNo);
            json.put("bTime", startTime);
            json.put("eTime", endTime);
            json.put("intervalTime", normalMinute);
            json.put("overTempIntervalTime", highMinute);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(TPrintDriverOrderDialog.this, url_order_rpt, json);
            // Shown just before the post. Every callback hides it, and hiddenLoadingDialog checks
            // isShowing, so the second hide from onFinished after onSuccess has no effect.
            showLoadingDialog();
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    dealOrderRptRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(TPrintDriverOrderDialog.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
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
     * 处理获取对帐单数据返回
     *
     * @param result
     */
    public void dealOrderRptRet(String result) {
        try {
            JSONObject resJson = new JSONObject(result);
            int code = resJson.optInt("code");
            // Only code 1 is treated as success. Any other code, or a missing one (optInt gives
            // 0), is passed with the message to HttpRespCodeFilter.
            if (code == 1) {
                // getJSONObject and getJSONArray throw if a key is missing. That exception happens
                // before the clear calls, so the previous lists are kept and nothing is printed.
                JSONObject body = resJson.getJSONObject("result");
                JSONArray avgArr = body.getJSONArray("tempAnalysisList");
                JSONArray dbArr = body.getJSONArray("temperatureVOList");
                avgLst.clear();
                dbLst.clear();
                for (int i = 0; i < avgArr.length(); i++) {
                    AvgeBean avgeBean = new AvgeBean();
                    JSONObject avgObj = avgArr.getJSONObject(i);
                    avgeBean.setRoute(avgObj.optString("route"));
                    avgeBean.setAvgeT(avgObj.optString("averageTemperature"));
                    avgeBean.setMaxT(avgObj.optString("highestTemperature"));
                    avgeBean.setMinT(avgObj.optString("lowestTemperature"));
                    avgLst.add(avgeBean);
                }

                for (int i = 0; i < dbArr.length(); i++) {
                    DriverOrderLstDataBean dataBean = new DriverOrderLstDataBean();
                    JSONObject dbObj = dbArr.getJSONObject(i);
                    String time = dbObj.optString("gpsTime");
                    // Drops the last three characters of gpsTime, so a value ending in "10:20:30"
                    // becomes "10:20". A string shorter than three characters throws and is caught
                    // below.
                    dataBean.setTime(time.substring(0, time.length() - 3));
                    // -999 in a field becomes an empty cell. A missing or non-numeric field gives
                    // NaN from optDouble, so optString decides the cell; for a missing key that is
                    // an empty string.
                    dataBean.setT1(dbObj.optDouble("th1") == -999 ? "" : dbObj.optString("th1"));
                    dataBean.setT2(dbObj.optDouble("th2") == -999 ? "" : dbObj.optString("th2"));
                    dataBean.setT3(dbObj.optDouble("th3") == -999 ? "" : dbObj.optString("th3"));
                    dataBean.setT4(dbObj.optDouble("th4") == -999 ? "" : dbObj.optString("th4"));
                    dataBean.setT5(dbObj.optDouble("th5") == -999 ? "" : dbObj.optString("th5"));
                    dataBean.setT6(dbObj.optDouble("th6") == -999 ? "" : dbObj.optString("th6"));
                    dataBean.setT7(dbObj.optDouble("th7") == -999 ? "" : dbObj.optString("th7"));
                    dataBean.setT8(dbObj.optDouble("th8") == -999 ? "" : dbObj.optString("th8"));
                    dbLst.add(dataBean);
                }

                // Rebuilt from the flags as they are now, after any grid toggles, while dbLst
                // still carries all eight columns.
                titleLst.clear();
                if (hasT1) titleLst.add("温度1");
                if (hasT2) titleLst.add("温度2");
                if (hasT3) titleLst.add("温度3");
                if (hasT4) titleLst.add("温度4");
                if (hasT5) titleLst.add("温度5");
                if (hasT6) titleLst.add("温度6");
                if (hasT7) titleLst.add("温度7");
                if (hasT8) titleLst.add("温度8");

                // initPrintData runs first so map is filled before toPrint starts the print
                // screen.
                initPrintData();
                toPrint();
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), code, resJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据选择参数初始化打印数据
     */
    private void initPrintData() {
        // The header times come from the text views, while the query used the Intent times.
        map = new HashMap<String, String>();
        map.put("vehicleName", vehicleName);
        map.put("startTime", startTimeEditText.getText().toString());
        map.put("endTime", endTimeEditText.getText().toString());
        map.put("spantime", String.valueOf(normalMinute));
        map.put("spantime1", String.valueOf(highMinute));

    }

    /**
     * 跳转蓝牙打印
     */
    public void toPrint() {
        // At least one entry in titleLst is needed to open the printer screen. With no route
        // checked, only the message is shown.
        if (titleLst.size() > 0) {
            Intent intent = new Intent(TPrintDriverOrderDialog.this, ChatDeviceActivity.class);
            // The print screen receives "99" as its type. All other report data is left in this
            // class's static fields.
            intent.putExtra("type", "99");
            // The field's shortened display of a long picked name prints as the full name.
            String shown = et_corpName.getText().toString();
            // For example, a 30-character pick is shown as its first 25 characters plus "..." (28
            // characters), and the full 30-character name is sent.
            intent.putExtra("corpName", corpName != null && corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
            startActivity(intent);
        } else {
            // No request is repeated here; the fetched data stays in the static lists until the
            // next successful response.
            Toast.makeText(TPrintDriverOrderDialog.this, "请选择温度打印路数", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 拉取打印公司列表
     */
    public void initPrintCmpData() {
        try {
            JSONObject jsonObj = new JSONObject();
            // The version, web user id and token are encrypted together with DES3 and sent as the
            // single form field sid.
            jsonObj.put("version", localVersionCode);
            jsonObj.put("webgisuserid", webgisUserId);
            jsonObj.put("token", userMsg.getToken());
            String encrypted = new DES3().encrypt(jsonObj.toString());
            encrypted = encrypted.replace("+", "%2B");// 解决加密串里面的“+”号问题
            AjaxParams params = new AjaxParams();
            params.put("sid", encrypted);
            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params, new AjaxCallBack<String>() {

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject json = new JSONObject(t);
                        if (json.has("status")) {
                            String status = json.getString("status");
                            // Only status "1" stores and parses the list. Any other status, or no
                            // status, leaves printCmpStr as it was, with no message.
                            if ("1".equals(status)) {
                                printCmpStr = json.getString("data");
                                parseCmpData();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // The company list stays empty, so the select button keeps doing nothing.
                    ToastUtils.show(TPrintDriverOrderDialog.this, "网络异常，请稍后再试！");
                }
            });

        } catch (JSONException e2) {
            // JSONException is caught before the general Exception, but both are only printed.
            e2.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 解析下拉返回要打印的公司列表
     */
    public void parseCmpData() {
        if (!StringUtils.isNull(printCmpStr)) {
            // Turns a JSON-style array string into plain names by removing brackets and quotes,
            // then splitting on commas. For example, ["A","B"] becomes A,B and then the names A
            // and B.
            printCmpStr = printCmpStr.replace("[", "");
            printCmpStr = printCmpStr.replace("]", "");
            printCmpStr = printCmpStr.replace("\"", "");
            String[] printCmp = printCmpStr.split(",");
            // split on a non-empty string returns at least one element, so this branch runs
            // whenever the string is non-empty.
            if (printCmp.length > 0) {
                // The first company is preselected and shown in the field by the block below, so
                // submission can go ahead without opening the list.
                corpName = printCmp[0];
                List<String> cmpsLst = new ArrayList<String>();
                for (int i = 0; i < printCmp.length; i++) {
                    cmpsLst.add(printCmp[i]);
                }
                final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(TPrintDriverOrderDialog.this, cmpsLst);
                cmpsLstView.setAdapter(adapter);

                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        corpName = adapter.getItem(position).toString();
                        // Names over 25 characters are shown as the first 25 plus "...". corpName
                        // keeps the full name, which toPrint sends while the field shows that
                        // shortened form.
                        if (corpName.length() > 25) {
                            String shortCorp = corpName.substring(0, 25) + "...";
                            et_corpName.setText(shortCorp);
                            et_corpName.setSelection(shortCorp.length());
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

        // Shows the preselected company in the field, applying the same 25-character rule that a
        // list pick uses.
        if (corpName.length() > 25) {
            String shortCorp = corpName.substring(0, 25) + "...";
            et_corpName.setText(shortCorp);
            et_corpName.setSelection(shortCorp.length());
        } else {
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }

    }

    // 显示日期选择对话框
    public void showDialog(final TextView textView) {
        // Opens the wheel picker seeded with the last confirmed calendar. Confirming stores the
        // new calendar and writes the picker's date-time text into the given view; cancelling
        // changes nothing.
        dDialog = new DatePickerDialog(TPrintDriverOrderDialog.this);
        View v = dDialog.show(calendar, hasTime, hasTimeStr);
        Button btnDateSure = (Button) v.findViewById(R.id.btn_datetime_sure);
        Button btnDateCancel = (Button) v.findViewById(R.id.btn_datetime_cancel);
        btnDateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        btnDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    //显示加载层
    public void showLoadingDialog() {
        // A new loading dialog is created on every call. Only the latest one is kept in prodia for
        // hiddenLoadingDialog.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    //隐藏加载层
    public void hiddenLoadingDialog() {
        // A null check and an isShowing check make repeated calls harmless.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Once the window is attached, sets bottom gravity again on the decor view's layout params and
     * pushes them to the window manager, so the panel stays anchored at the bottom.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View v = window.getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        getWindowManager().updateViewLayout(v, lp);
    }

}
