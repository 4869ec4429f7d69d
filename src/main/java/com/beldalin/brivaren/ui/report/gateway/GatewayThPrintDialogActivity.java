/*
 * A dialog-styled screen that collects the settings for printing gateway temperature and humidity
 * records: time range, interval in minutes, labels, company name, and which of the two readings to
 * include. On creation it copies intent extras into static fields, sizes the window to the full
 * width and three quarters of the height, and loads the company list. Submitting validates the
 * form and requests readings for the chosen labels. The response is converted into
 * GatewayChartBean entries in the static printDataLst, and then ChatDeviceActivity is started with
 * type "12" and the company name. The public static fields are shared by every instance, and each
 * new creation overwrites them from its intent.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙打印温度界面
 */
public class GatewayThPrintDialogActivity extends BaseActivity {

    private UserMsgSharedPreference userMsg;

    private String webgisUserId = "";
    private String localVersionCode = "";

    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;// 取消

    @ViewInject(id = R.id.tv_add)
    private TextView addTv;

    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;

    @ViewInject(click = "toSelectCmp", id = R.id.tv_sel_cmp)
    private TextView tv_sel_cmp;// 选择公司

    @ViewInject(id = R.id.tv_ids)
    private TextView tv_ids;

    @ViewInject(id = R.id.et_ls)
    private TextView et_ls;// 选中标签

    /**
     * Filled only by dealPrintDataRet and cleared at the start of each request, so it holds just
     * the latest response.
     */
    public static List<GatewayChartBean> printDataLst = new ArrayList<GatewayChartBean>();// 最终打印的列表数据

    private static final String TAG = "GatewayThPrintDialogActivity";

    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;

    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;

    /**
     * Set from the "hasWd" intent extra, then kept equal to wdChk by myCheck; hasHd works the same
     * way with hdChk.
     */
    public static boolean hasWd;

    public static boolean hasHd;

    @ViewInject(click = "toSelLableRoutes", id = R.id.tv_sel_ls)
    private TextView selLsTv;

    // 时间选择
    private DatePickerDialog dDialog;
    /**
     * Null until a time is confirmed in a picker. After that, both the start and end pickers open
     * at the last confirmed value, whichever field it was set for.
     */
    private Calendar calendar;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";

    public static String startTime = ""; // 开始时间：yyyy-MM-dd HH:mm

    public static String endTime = ""; // 结束时间：yyyy-MM-dd HH:mm

    public static String gatewayName;

    private String gatewayId;// 车id

    /**
     * Comma-separated label ids. The label count shown to the user is the number of pieces after
     * splitting on commas.
     */
    public static String lableIds;

    /**
     * Semicolon-separated routes returned by PrintSelLabelRouteActivity. The route count is the
     * number of pieces after splitting on ';'.
     */
    public static String lableRoutes;// 选中标签路段

    /**
     * Interval in minutes as text, read from minutesTv when the form is submitted.
     */
    public static String interval;// 间隔

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;

    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;

    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;// 打印

    @ViewInject(id = R.id.lay_alert)
    private LinearLayout alertLay;// 提示layout

    @ViewInject(id = R.id.et_corpName)
    private EditText et_corpName;// 公司名称

    @ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;// 分钟数

    @ViewInject(click = "toBack", id = R.id.tv_back)
    private TextView backTv;// 返回

    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(id = R.id.lstv_cmps)
    private ListView cmpsLstView;

    @ViewInject(id = R.id.lay_lst_cmps)
    private LinearLayout cmpsLay;

    /**
     * The full company name. et_corpName may show a shortened form of it, and toPrint swaps the
     * full name back in.
     */
    private String corpName;

    public static ArrayList<String> titleLst = new ArrayList<String>();

    public static ArrayList<String> itemLst = new ArrayList<String>();

    public static List<EquipTHBean> prtLst;// 要打印的标签列表

    /**
     * Request code for the label picker, matched again in onActivityResult.
     */
    private static final int TO_SEL_LABLES_ROUTE = 4097;

    /**
     * Copies each checkbox state into its static flag. It is registered only after initViews
     * applies the initial checks, so those programmatic changes do not pass through it.
     */
    private CompoundButton.OnCheckedChangeListener myCheck = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == wdChk) {
                if (isChecked) {
                    hasWd = true;
                } else {
                    hasWd = false;
                }
            }

            if (buttonView == hdChk) {
                if (isChecked) {
                    hasHd = true;
                } else {
                    hasHd = false;
                }
            }

        }
    };
    private String minutes;
    /**
     * Company list text from the server. A non-empty value means the list is loaded, and
     * toSelectCmp checks that before opening the list.
     */
    private String printCmpStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_th_print_dialog);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Must run before initViews, which fills the time fields, label text and checkboxes from
        // the static fields set here.
        initBundleData();
        initViews();
        // Parses a list that is already held; otherwise fetches one, and the callback then calls
        // parseCmpData itself.
        if (!StringUtils.isNull(printCmpStr)) {
            parseCmpData();
        } else {
            requestPrintCmpData();
        }

    }

    private void initBundleData() {
        gatewayId = getIntent().getStringExtra("gatewayId");
        gatewayName = getIntent().getStringExtra("gatewayName");
        lableIds = getIntent().getStringExtra("lableIds");
        lableRoutes = getIntent().getStringExtra("routes");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        interval = getIntent().getStringExtra("interval");

        // An absent extra defaults to false, which leaves that checkbox unchecked.
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
    }

    public void initViews() {

        WindowManager m = getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用

        int width = d.widthPixels;
        int height = d.heightPixels;

        // Full width and three quarters of the height; for example, a 1080×1920 screen gives a
        // 1080×1440 window. onAttachedToWindow then anchors it to the bottom.
        getWindow().setLayout(width, height * 3 / 4);

        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);

        // For example, "3,7,9" splits into three parts and shows a count of 3.
        if (!StringUtils.isNull(lableIds))
            et_ls.setText("已选中" + lableIds.split(",").length + "个标签");

        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);

        if (hasWd)
            wdChk.setChecked(true);

        if (hasHd)
            hdChk.setChecked(true);

        hdChk.setOnCheckedChangeListener(myCheck);
        wdChk.setOnCheckedChangeListener(myCheck);

        reduceTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String data = minutesTv.getText().toString();
                if (!StringUtils.isNull(data)) {
                    // The decremented value is applied only if it is above zero, so 1 is the
                    // lowest interval reachable with this button.
                    int newDate = Integer.valueOf(data) - 1;

                    if (newDate > 0)
                        minutesTv.setText(String.valueOf(newDate));
                }
            }
        });

        addTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String data = minutesTv.getText().toString();
                if (!StringUtils.isNull(data)) {
                    // Increments without an upper bound.
                    int newDate = Integer.valueOf(data) + 1;
                    minutesTv.setText(String.valueOf(newDate));
                }
            }
        });

        startTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(startTimeEditText);

            }
        });

        endTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(endTimeEditText);

            }
        });
    }

    /**
     * Opens the label and route picker with the current routes; the choice comes back through
     * onActivityResult.
     */
    public void toSelLableRoutes(View v) {
        Intent intent = new Intent(GatewayThPrintDialogActivity.this, PrintSelLabelRouteActivity.class);
        intent.putExtra("gatewayId", gatewayId);
        intent.putExtra("lableRoutes", lableRoutes);
        startActivityForResult(intent, TO_SEL_LABLES_ROUTE);
    }

    /**
     * Shows the company list in place of the form, but only once the list text has loaded; toBack
     * reverses the swap.
     */
    public void toSelectCmp(View v) {
        if (!StringUtils.isNull(printCmpStr)) {
            cmpsLay.setVisibility(View.VISIBLE);
            alertLay.setVisibility(View.GONE);
        }
    }

    public void toBack(View v) {
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the form back into the static fields, then checks in order: at least one reading type,
     * a non-empty company, and the time order. Ranges longer than one day need confirmation before
     * the request is sent.
     */
    public void toSubmit(View view) {
        startTime = startTimeEditText.getText().toString();
        endTime = endTimeEditText.getText().toString();
        String corpNameText = et_corpName.getText().toString();
        interval = minutesTv.getText().toString();

        boolean whd = wdChk.isChecked();
        boolean hhd = hdChk.isChecked();
        if (!whd && !hhd) {
            Toast.makeText(GatewayThPrintDialogActivity.this, "请选择温湿度", Toast.LENGTH_LONG).show();
            return;
        }

        if (StringUtils.isNull(corpNameText)) {
            Toast.makeText(GatewayThPrintDialogActivity.this, "请选择公司", Toast.LENGTH_LONG).show();
            return;
        }

        // A true result from TimeUtils.compareDateTime is treated as the start lying after the
        // end, and submission stops there.
        if (TimeUtils.compareDateTime(startTime, endTime)) {
            Toast.makeText(GatewayThPrintDialogActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }

        // When TimeUtils.daysBetween gives more than 1, the loading dialog and request start only
        // after the user confirms in CommonDialog.
        if (TimeUtils.daysBetween(startTime, endTime) > 1) {
            CommonDialog commonDailog = new CommonDialog(GatewayThPrintDialogActivity.this, "提示",
                    "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            commonDailog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                @Override
                public void onSubmitClick() {
                    showLoadingDialog(R.string.loading_wait);
                    requestGatewayThData();
                }
            });
            commonDailog.show();
        } else {
            showLoadingDialog(R.string.loading_wait);
            requestGatewayThData();
        }
    }

    /**
     * 处理打印数据
     */
    public void dealPrintDataRet(JSONArray result) {
        // An empty array shows a toast and does not start printing.
        if (result.length() > 0) {
            for (int i = 0; i < result.length(); i++) {
                GatewayChartBean gatewayChartBean = new GatewayChartBean();
                JSONObject obj = result.optJSONObject(i);
                gatewayChartBean.setGatewayId(obj.optString("equipId"));
                gatewayChartBean.setGatewayName(obj.optString("equipName"));
                gatewayChartBean.setGatewayCode(obj.optString("equipCode"));
                List<GatewayTHbean> lstThBeans = new ArrayList<>();
                JSONArray arr = obj.optJSONArray("arr");
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject itemObj = arr.optJSONObject(j);
                    GatewayTHbean th = new GatewayTHbean();
                    th.setTime(itemObj.optString("viewTime"));
                    // -999 marks a missing temperature and -1 a missing humidity; both become "".
                    // For example, temp 4.5 gives "4.5" and temp -999 gives "". If a key is
                    // absent, optDouble returns NaN, the comparison fails, and optString also
                    // returns "".
                    th.setT(itemObj.optDouble("temp") == -999 ? "" : itemObj.optString("temp"));
                    th.setH(itemObj.optDouble("hum") == -1 ? "" : itemObj.optString("hum"));
                    th.setT2(itemObj.optDouble("temp2") == -999 ? "" : itemObj.optString("temp2"));
                    th.setH2(itemObj.optDouble("hum2") == -1 ? "" : itemObj.optString("hum2"));
                    lstThBeans.add(th);
                }
                gatewayChartBean.setThLst(lstThBeans);
                // Appended rather than replaced; this relies on requestGatewayThData clearing the
                // list first.
                printDataLst.add(gatewayChartBean);
            }
            // 打印数据
            toPrint();
        } else {
            ToastUtils.show(GatewayThPrintDialogActivity.this, "暂无魔方温湿度数据");
        }

    }

    public void toPrint() {
        minutes = minutesTv.getText().toString();
        Intent pintent = new Intent(GatewayThPrintDialogActivity.this, ChatDeviceActivity.class);
        pintent.putExtra("type", "12");
        String shown = et_corpName.getText().toString();
        // Sends the full name only when the field still shows exactly its 25-character form plus
        // "...". For example, a 30-character name displayed shortened is sent in full. Any other
        // text, including a user edit, is sent as shown.
        pintent.putExtra("corpName", corpName != null && corpName.length() > 25
                && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
        startActivity(pintent);
    }

    public void toCancel(View v) {
        finish();
    }

    public void parseCmpData() {

        if (!StringUtils.isNull(printCmpStr)) {
            // Turns JSON array text into plain names. For example, ["A","B"] becomes A,B and then
            // the items A and B. The first name becomes the default company.
            printCmpStr = printCmpStr.replace("[", "").replace("]", "").replace("\"", "");
            String[] strs = printCmpStr.split(",");
            if (strs.length > 0) {
                corpName = strs[0];
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    list.add(strs[i]);
                }
                // Tapping an item makes it the current company, shows it with the same
                // 25-character shortening, and switches back from the list to the form.
                final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(GatewayThPrintDialogActivity.this, list);
                cmpsLstView.setAdapter(adapter);
                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        corpName = adapter.getItem(position).toString();
                        if (corpName.length() > 25) {
                            String str = corpName.substring(0, 25) + "...";
                            et_corpName.setText(str);
                            // Moves the cursor to the end of the shown text.
                            et_corpName.setSelection(str.length());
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
        // Shows the current company, normally the first in the list, using the same shortening as
        // the item click handler.
        if (corpName.length() > 25) {
            String str = corpName.substring(0, 25) + "...";
            et_corpName.setText(str);
            et_corpName.setSelection(str.length());
        } else {
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }
    }

    /**
     * 时间对话框
     */
    public void showDialog(final TextView timetv) {
        // A new picker is created on every call. The button handlers read the dDialog field, so
        // they act on the picker most recently shown.
        dDialog = new DatePickerDialog(this);

        View view = dDialog.show(calendar, hasTime, hasTimeStr);

        Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);

        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saved so the next picker opens at the time just chosen.
                calendar = dDialog.getCalendar();// 得到选中之后的时间
                timetv.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // The decor view has window layout params only once it is attached, which is why gravity
        // is changed here. Combined with the three-quarter height, this places the dialog at the
        // bottom of the screen.
        WindowManager.LayoutParams wl = (WindowManager.LayoutParams) decorView.getLayoutParams();
        wl.gravity = Gravity.BOTTOM;
        WindowManager wm = getWindowManager();
        wm.updateViewLayout(decorView, wl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled picker leaves the labels and routes as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case TO_SEL_LABLES_ROUTE:
                lableIds = data.getStringExtra("lableIds");
                data.getStringExtra("lableNames");
                lableRoutes = data.getStringExtra("routes");
                Log.e("msg", "lableIds=" + lableIds + "\nlableRoutes=" + lableRoutes);
                if (!StringUtils.isNull(lableIds)) {
                    // For example, ids "1,2,3" and routes "a;b" show 3 labels and 2 routes.
                    et_ls.setText("已选中" + lableIds.split(",").length + "个标签(" + lableRoutes.split(";").length
                            + "路)");
                }

                break;
            }
        }
        // Called for every result, whether handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a JSON payload with the version, user id, token, time range, gateway id, interval and
     * label ids. It encrypts the payload with DES3, replaces each '+' with %2B, and posts the
     * result as the "sid" parameter. Both callbacks close the loading dialog, and a failure also
     * shows a network error toast.
     */
    public void getGatewayThDataNet() {
        try {
            printDataLst.clear();

            JSONObject jsobj = new JSONObject();
            jsobj.put("version", localVersionCode);
            jsobj.put("webgisuserid", webgisUserId);
            jsobj.put("token", userMsg.getToken());
            jsobj.put("stime", startTime);
            jsobj.put("etime", endTime);
            jsobj.put("vehicleid", gatewayId);
            // Converts the minutes to seconds; for example, 5 becomes 300.
            jsobj.put("interval", Integer.valueOf(interval) * 60);
            jsobj.put("equipids", lableIds);
            DES3 des = new DES3();
            String jsons = des.encrypt(jsobj.toString());
            jsons = jsons.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", jsons);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    ToastUtils.show(GatewayThPrintDialogActivity.this, "网络异常，请稍后再试...");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求打印数据
     */
    private void requestGatewayThData() {
        // Cleared before sending so a repeated submit does not add to results from an earlier one.
        printDataLst.clear();
        JSONObject obj = new JSONObject();
        try {
            obj.put("stime", startTime);
            obj.put("etime", endTime);
            obj.put("vehicleId", gatewayId);
            // Sent as the unchanged minutes text, unlike the seconds conversion in
            // getGatewayThDataNet.
            obj.put("interval", interval);
            obj.put("equipIds", lableIds);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with the fields added
            // before the error.
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.getGatewayThByEquipIds(), obj, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject t) {
                // The loading dialog is closed before parsing, because dealPrintDataRet may go on
                // to start the print screen.
                stopDialog();
                dealPrintDataRet(t.optJSONArray("result"));
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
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
     * 获取要打印的公司
     */
    public void initPrintCmpData() {
        try {
            JSONObject jsobj = new JSONObject();
            jsobj.put("version", localVersionCode);
            jsobj.put("webgisuserid", webgisUserId);
            jsobj.put("token", userMsg.getToken());
            DES3 des = new DES3();
            String jsons = des.encrypt(jsobj.toString());
            jsons = jsons.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", jsons);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject obj = new JSONObject(t);
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            printCmpStr = obj.getString("data");
                            parseCmpData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success, the "result" array is stored as text and parsed. On an error or failure a toast
     * is shown, printCmpStr stays unset, and toSelectCmp keeps the list closed.
     */
    private void requestPrintCmpData() {
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject t) {
                printCmpStr = t.optJSONArray("result").toString();
                parseCmpData();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }

}
