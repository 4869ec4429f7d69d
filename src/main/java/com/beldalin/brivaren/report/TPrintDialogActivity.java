/*
 * Shows a full-width, bottom-anchored form where the user picks a company, start and end times,
 * two intervals, and which of up to eight temperature channels to print. It then fetches
 * temperature records and opens ChatDeviceActivity to print them. onCreate reads the intent
 * extras, wires the views, and fills the company list either from TempDetailActivity.printCmpStr
 * or from a server call. toSubmit validates the input and calls initData, which posts an encrypted
 * request. A successful reply fills the public static fields titleLst, tLsStr, prtLst, temSB, map,
 * PT and maxminT, in that order around the toPrint call. Those statics stay set after this
 * activity finishes.
 */
package com.beldalin.brivaren.report;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.ui.report.TempDetailActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.text.SimpleDateFormat;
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

/**
 * 温度打印界面
 */
public class TPrintDialogActivity extends FinalActivity {

    /**
     * Tag used for the E6Log debug lines in initData and getTheCheck.
     */
    private String TAG = "TPrintDialogActivity";

    /**
     * Supplies the user id, version code, token and the show-seconds preference for both server
     * requests.
     */
    private UserMsgSharedPreference userMsg;
    /**
     * Sent as webgisuserid in both requests; read once in onCreate.
     */
    private String webgisUserId = "";
    /**
     * vehicleId and vehicleName come from intent extras, so they are null when the extras are
     * absent; vehicleId goes into the request and vehicleName into the print map.
     */
    private String vehicleId = "";
    private String vehicleName = "";
    /**
     * Sent as the version field of both requests.
     */
    private String localVersionCode = "";
    /**
     * startTime and endTime only seed the two time fields in onCreate; toSubmit and initData read
     * the fields, not these.
     */
    private String startTime = "";
    private String endTime = "";

    @ViewInject(click = "toBack", id = R.id.tv_back)
    private TextView backTv;
    @ViewInject(id = R.id.lay_alert)
    private LinearLayout alertLay;
    @ViewInject(id = R.id.lay_lst_cmps)
    private LinearLayout cmpsLay;// 公司选择布局
    @ViewInject(click = "toSelectCmp", id = R.id.btn_sel_cmp)
    private Button btn_sel_cmp;
    @ViewInject(id = R.id.lstv_cmps)
    private ListView cmpsLstView;// 公司列表

    @ViewInject(id = R.id.et_corpName)
    private EditText et_corpName;// 公司名称

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;
    /**
     * Recreated on every showDialog call; the confirm and cancel handlers use whichever instance
     * is current.
     */
    private DatePickerDialog dDialog;
    /**
     * Shared by both time pickers. It keeps the last parsed or confirmed value, so it seeds the
     * next picker whenever that field's text cannot be parsed; it is null until first set.
     */
    private Calendar calendar;
    /**
     * hasTime and hasTimeStr are passed unchanged to DatePickerDialog.show.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";

    @ViewInject(id = R.id.tv_add)
    private TextView addTv;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.et_line)
    private EditText lineEt;

    @ViewInject(id = R.id.tv_add1)
    private TextView add1Tv;
    @ViewInject(id = R.id.tv_reduce1)
    private TextView reduce1Tv;
    @ViewInject(id = R.id.et_line_h)
    private EditText hlineEt;

    @ViewInject(id = R.id.lay_line)
    private FrameLayout tLineLay;// 线路布局
    @ViewInject(id = R.id.lay_line_h)
    private LinearLayout hLineLay;// h线路布局

    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;//自定义时间界面

    /**
     * Print column headers, rebuilt on each successful reply: "时间" first, then one entry per
     * selected channel. toPrint needs more than one entry.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();
    /**
     * One THBean per returned row. It is replaced only when tempArr is non-empty, so an empty
     * reply leaves the previous list in place.
     */
    public static List<THBean> prtLst;
    /**
     * Comma-joined names of the selected channels; for example, channels 1 and 3 give "温度1,温度3".
     */
    public static String tLsStr = "";
    /**
     * Tags of the checked boxes, joined in channel order by getTheCheck; for example, boxes 2 and
     * 5 give "25".
     */
    public static String temSB = "";
    /**
     * Copied from the reply's PT key when present.
     */
    public static int PT;
    /**
     * Keys H1–H4 and L1–L4 from the reply's maxmin object; a value of -999 is stored as "".
     */
    public static Map<String, String> maxminT;
    /**
     * Header values for the printout, rebuilt by initPrintData just before toPrint.
     */
    public static Map<String, String> map;

    private static final int TO_GET_SCANSTR = 9;

    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;// 提交按钮

    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;// 取消按钮
    /**
     * Loading dialog shared by initData and the show/hide helpers; each show replaces the previous
     * reference.
     */
    private Dialog prodia;// 提示弹框

    private final int SEL_EQUIP = 0X1001;

    /**
     * Captured from TempDetailActivity when this instance is constructed. If it is empty,
     * initPrintCmpData fills it from the server. parseCmpData strips brackets and quotes from it
     * in place.
     */
    private String printCmpStr = TempDetailActivity.printCmpStr;

    /**
     * Full name of the chosen company. It starts as the intent extra, becomes the first list entry
     * in parseCmpData, and is replaced when a list item is clicked.
     */
    private String corpName;

    @ViewInject(id = R.id.et_condition_interval)
    private EditText mEtInterval;

    @ViewInject(id = R.id.ll_condition_interval)
    LinearLayout mLlInterval;

    @ViewInject(id = R.id.ll_condition_interval1)
    LinearLayout mLlInterval1;
    @ViewInject(id = R.id.et_condition_interval1)
    EditText mEtInterval1;

    /**
     * One flag per channel, set by myChkChangeListener and by the reply handler; they are static,
     * so values persist across instances.
     */
    public static boolean isT1, isT2, isT3, isT4, isT5, isT6, isT7, isT8;
    @ViewInject(id = R.id.chk_wk1)
    private CheckBox mCb1;
    @ViewInject(id = R.id.chk_wk2)
    private CheckBox mCb2;
    @ViewInject(id = R.id.chk_wk3)
    private CheckBox mCb3;
    @ViewInject(id = R.id.chk_wk4)
    private CheckBox mCb4;
    @ViewInject(id = R.id.chk_wk5)
    private CheckBox mCb5;
    @ViewInject(id = R.id.chk_wk6)
    private CheckBox mCb6;
    @ViewInject(id = R.id.chk_wk7)
    private CheckBox mCb7;
    @ViewInject(id = R.id.chk_wk8)
    private CheckBox mCb8;

    /**
     * Bitmask of channels: bit 0 is channel 1 and bit 7 is channel 8. The default 1 enables only
     * channel 1; 5 (binary 101) enables channels 1 and 3. The reply's waynum replaces it.
     */
    private int mWayNum;
    /**
     * The two intervals are parsed from their fields in initData and sent multiplied by 60; 5
     * becomes "300".
     */
    private int mInterval;
    private int mInterval1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_print_dialog);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Read before initViews, because updateUI, called from there, uses it to decide which
        // checkboxes appear.
        mWayNum = getIntent().getIntExtra("mWayNum", 1);
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        corpName = getIntent().getStringExtra("corpName");
        // Both intervals default to 5 when their extras are absent.
        mInterval = getIntent().getIntExtra("interval", 5);
        mInterval1 = getIntent().getIntExtra("interval1", 5);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);

        mEtInterval.setText("" + mInterval);
        mEtInterval1.setText("" + mInterval1);
        // These lines measure the display so the window can be set to the full screen width with
        // content-sized height.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        getWindow().setLayout(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT); //设置宽高

        Window window = getWindow();
        // Anchors the dialog-styled window to the bottom; onAttachedToWindow applies the same
        // gravity again.
        window.setGravity(Gravity.BOTTOM); //设置dialog显示在底部

        initViews();
        // A company string passed in is parsed at once; otherwise the server is asked, and its
        // success handler calls parseCmpData.
        if (!StringUtils.isNull(printCmpStr)) {
            parseCmpData();
        } else {// 解析打印公司数据为空
            initPrintCmpData();
        }

    }

    /**
     * 初始化打印数据
     */
    private void initPrintData() {
        // A new map on each call. Values are read at call time, so this must run after the reply
        // handler has rebuilt tLsStr and initData has parsed both intervals.
        map = new HashMap<>();
        map.put("vehicleName", vehicleName);
        map.put("tLsStr", tLsStr);
        map.put("startTime", startTimeEditText.getText().toString());
        map.put("endTime", endTimeEditText.getText().toString());
        map.put("spantime", String.valueOf(mInterval));
        map.put("spantime1", String.valueOf(mInterval1));
    }

    /**
     * 初始化数据
     **/
    public void initData() {
        try {
            // Both interval fields must be filled. Non-numeric text makes Integer.valueOf throw,
            // the outer catch logs it, and no request is sent.
            String tmpInterval = mEtInterval.getText().toString();
            String tmpInterval1 = mEtInterval1.getText().toString();
            if (StringUtils.isNull(tmpInterval) || StringUtils.isNull(tmpInterval1)) {
                ToastUtils.show(TPrintDialogActivity.this, "请输入时间间隔");
                return;
            }
            mInterval = Integer.valueOf(tmpInterval);
            mInterval1 = Integer.valueOf(tmpInterval1);
            JSONObject obj = new JSONObject();
            obj.put("vehicleid", vehicleId);
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("stime", startTimeEditText.getText().toString());
            obj.put("etime", endTimeEditText.getText().toString());
            // Both intervals are sent times 60 as strings; for example, 3 and 10 become "180" and
            // "600".
            obj.put("interval", String.valueOf(mInterval * 60));
            obj.put("overtempinterval", String.valueOf(mInterval1 * 60));
            obj.put("isshowsec", userMsg.isShowTempTimeSecs() ? 1 : 0);// 1代表要秒，0代表不要秒
            obj.put("token", userMsg.getToken());
            // 日志中不输出登录凭据
            JSONObject logObj = new JSONObject(obj.toString());
            logObj.remove("token");
            E6Log.printd(TAG, "温度查询参数：" + logObj.toString());
            // All parameters travel as one encrypted sid value. Each "+" in the encrypted text is
            // rewritten as %2B, the percent-encoded form of "+".
            String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // onSuccess dismisses this dialog before the reply is parsed; onFailure dismisses it too.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在加载温度数据，请稍候...", true);
            prodia.show();
            // Posts to GetTempDetailsAjax; the reply is dispatched on status: "1" data, "6" update
            // prompt, "7" token prompt, anything else shows msg.
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {

                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String response) {
                    E6Log.printd(TAG, "temperate data:" + response);
                    E6Log.printd("tempDetailStr:", response);
                    prodia.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {// 成功

                            // waynum replaces mWayNum. Zero shows the no-data toast, but any
                            // tempArr in the same reply is still processed.
                            if (jsonObject.has("waynum")) {
                                int wayNum = Integer.valueOf(jsonObject.getString("waynum"));
                                mWayNum = wayNum;
                                if (mWayNum != 0) {
                                    // Clearing the headers and tLsStr before rebuilding keeps a
                                    // previous reply's channels out of this print.
                                    titleLst.clear();
                                    tLsStr = "";
                                    titleLst.add("时间");

                                    // A channel is included only if its bit is set in waynum and
                                    // its box is checked. Example: waynum 0x5 with boxes 1 and 3
                                    // checked gives headers 时间, 温度1, 温度3. These branches only ever
                                    // set isTn to true.
                                    if ((wayNum & 0x1) == 0x1) {
                                        if (mCb1.isChecked()) {
                                            isT1 = true;
                                            titleLst.add("温度1");
                                            // tLsStr was just reset to empty, so channel 1 needs
                                            // no separator.
                                            tLsStr = "温度1";
                                        }
                                    }

                                    if ((wayNum & 0x2) == 0x2) {
                                        if (mCb2.isChecked()) {
                                            isT2 = true;
                                            titleLst.add("温度2");
                                            // A comma goes only between names, so a lone channel 2
                                            // gives "温度2", not ",温度2".
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度2";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度2";
                                            }
                                        }
                                    }


                                    if ((wayNum & 0x4) == 0x4) {
                                        if (mCb3.isChecked()) {
                                            isT3 = true;
                                            titleLst.add("温度3");
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度3";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度3";
                                            }
                                        }
                                    }

                                    if ((wayNum & 0x8) == 0x8) {
                                        if (mCb4.isChecked()) {
                                            isT4 = true;
                                            titleLst.add("温度4");
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度4";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度4";
                                            }
                                        }
                                    }

                                    if ((wayNum & 0x10) == 0x10) {
                                        if (mCb5.isChecked()) {
                                            isT5 = true;
                                            titleLst.add("温度5");
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度5";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度5";
                                            }
                                        }
                                    }

                                    if ((wayNum & 0x20) == 0x20) {
                                        if (mCb6.isChecked()) {
                                            isT6 = true;
                                            titleLst.add("温度6");
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度6";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度6";
                                            }
                                        }
                                    }

                                    if ((wayNum & 0x40) == 0x40) {
                                        if (mCb7.isChecked()) {
                                            isT7 = true;
                                            titleLst.add("温度7");
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度7";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度7";
                                            }
                                        }
                                    }

                                    if ((wayNum & 0x80) == 0x80) {
                                        if (mCb8.isChecked()) {
                                            isT8 = true;
                                            titleLst.add("温度8");
                                            if ("".equals(tLsStr)) {
                                                tLsStr = "温度8";
                                            } else {
                                                tLsStr = tLsStr + "," + "温度8";
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(TPrintDialogActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();

                                }
                            }
                            if (jsonObject.has("tempArr")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("tempArr");
                                android.util.Log.i("msg", jsonArray.toString());
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // Rows are parsed, and printing starts, only when the array has at
                                // least one entry.
                                if (jsonArray.length() > 0) {
                                    prtLst = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject object = jsonArray.optJSONObject(i);
                                        THBean tHBean = new THBean();

                                        tHBean.setTime(object.optString("Time"));
                                        // A value of -999 becomes "". A missing key also becomes
                                        // "", since optString defaults to "". For example, T1 of
                                        // -999 gives "" and T1 of 3.5 gives "3.5".
                                        double th1 = object.optDouble("T1");
                                        tHBean.setTh1(th1 == -999 ? "" : object.optString("T1"));

                                        double th2 = object.optDouble("T2");
                                        tHBean.setTh2(th2 == -999 ? "" : object.optString("T2"));

                                        double th3 = object.optDouble("T3");
                                        tHBean.setTh3(th3 == -999 ? "" : object.optString("T3"));

                                        double th4 = object.optDouble("T4");
                                        tHBean.setTh4(th4 == -999 ? "" : object.optString("T4"));
                                        double th5 = object.optDouble("T5");
                                        tHBean.setTh5(th5 == -999 ? "" : object.optString("T5"));
                                        double th6 = object.optDouble("T6");
                                        tHBean.setTh6(th6 == -999 ? "" : object.optString("T6"));
                                        double th7 = object.optDouble("T7");
                                        tHBean.setTh7(th7 == -999 ? "" : object.optString("T7"));

                                        double th8 = object.optDouble("T8");
                                        tHBean.setTh8(th8 == -999 ? "" : object.optString("T8"));
                                        prtLst.add(tHBean);

                                    }

                                    // Order matters: temSB is set, then the header map, then the
                                    // print screen starts. PT and maxminT below are assigned only
                                    // after toPrint is called.
                                    getTheCheck();//获取打印温度路数
                                    initPrintData();
                                    toPrint();

                                } else {
                                    // With an empty array, prtLst keeps its previous contents and
                                    // no print screen opens.
                                    Toast.makeText(TPrintDialogActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
                                }

                                // PT and maxmin are read only inside the tempArr branch, so a
                                // reply without tempArr leaves them unchanged.
                                if (jsonObject.has("PT")) {
                                    PT = jsonObject.getInt("PT");

                                }

                                // Only four channels' highs and lows are read. Each uses the same
                                // -999-to-"" rule as the rows.
                                if (jsonObject.has("maxmin")) {
                                    maxminT = new HashMap<String, String>();
                                    JSONObject maxminObj = jsonObject.optJSONObject("maxmin");

                                    double th1H = maxminObj.optDouble("H1");
                                    maxminT.put("H1", th1H == -999 ? "" : maxminObj.optString("H1"));
                                    double th2H = maxminObj.optDouble("H2");
                                    maxminT.put("H2", th2H == -999 ? "" : maxminObj.optString("H2"));
                                    double th3H = maxminObj.optDouble("H3");
                                    maxminT.put("H3", th3H == -999 ? "" : maxminObj.optString("H3"));
                                    double th4H = maxminObj.optDouble("H4");
                                    maxminT.put("H4", th4H == -999 ? "" : maxminObj.optString("H4"));
                                    double th1L = maxminObj.optDouble("L1");
                                    maxminT.put("L1", th1L == -999 ? "" : maxminObj.optString("L1"));
                                    double th2L = maxminObj.optDouble("L2");
                                    maxminT.put("L2", th2L == -999 ? "" : maxminObj.optString("L2"));
                                    double th3L = maxminObj.optDouble("L3");
                                    maxminT.put("L3", th3L == -999 ? "" : maxminObj.optString("L3"));
                                    double th4L = maxminObj.optDouble("L4");
                                    maxminT.put("L4", th4L == -999 ? "" : maxminObj.optString("L4"));


                                }
                            }
                        } else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
                            // A status of 6 builds an update prompt from url, vername and
                            // verupdinfo, each "" when absent. Nothing is shown when the version
                            // key is missing.
                            JSONObject versionObj = null;
                            if (jsonObject.has("version")) {
                                versionObj = jsonObject.getJSONObject("version");
                                if (versionObj.has("vercode")) {
                                    versionObj.getString("vercode");
                                }
                                String url = "";
                                if (versionObj.has("url")) {
                                    url = versionObj.getString("url");
                                }
                                String vername = "";
                                if (versionObj.has("vername")) {
                                    vername = versionObj.getString("vername");
                                }
                                String verupdinfo = "";
                                if (versionObj.has("verupdinfo")) {
                                    verupdinfo = versionObj.getString("verupdinfo");
                                }
                                UpdateDialogBuilder build = new UpdateDialogBuilder(
                                        TPrintDialogActivity.this,
                                        verupdinfo, url, vername, "立即更新", "取消");
                                build.show();
                            }

                        } else if ("7".equals(jsonObject.getString("status"))) {
                            // When status is missing, the two checks above fail and getString here
                            // throws JSONException, which the catch below logs.
                            new TokenEnable2Login(TPrintDialogActivity.this).show();
                        } else {
                            // Any other status shows the server's msg text as a long toast.
                            Toast.makeText(TPrintDialogActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        }


                    } catch (JSONException ex) {
                        android.util.Log.e("msg", ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // On network failure the loading dialog is closed and a generic network
                    // message is shown.
                    prodia.dismiss();
                    Toast toast = Toast.makeText(TPrintDialogActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG);
                    toast.show();
                }

            });
        } catch (Exception ex) {
            android.util.Log.e("msg", ex.getMessage());

        }
    }

    /**
     * 初始化界面
     */
    public void initViews() {

        // The form is shown first; the company list stays hidden until toSelectCmp.
        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);
        // updateUI runs before the click listeners are attached, so checkbox state and isTn flags
        // are set from mWayNum first.
        updateUI();
        // The minus button lowers the first interval only while the result stays above zero; 1
        // stays 1, 2 becomes 1.
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curLine = mEtInterval.getText().toString();
                if (!StringUtils.isNull(curLine)) {
                    int num = Integer.valueOf(curLine);
                    num -= 1;
                    if (num > 0) {
                        mEtInterval.setText(String.valueOf(num));
                    }
                }
            }
        });

        // The plus button has no upper limit; an empty field is left unchanged.
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curLine = mEtInterval.getText().toString();
                if (!StringUtils.isNull(curLine)) {
                    int num = Integer.valueOf(curLine);
                    num += 1;
                    mEtInterval.setText(String.valueOf(num));
                }
            }
        });

        // Same lower limit of 1 for the second interval.
        reduce1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curLine = mEtInterval1.getText().toString();
                if (!StringUtils.isNull(curLine)) {
                    int num = Integer.valueOf(curLine);
                    num -= 1;
                    if (num > 0) {
                        mEtInterval1.setText(String.valueOf(num));
                    }
                }
            }
        });

        // Same unbounded increment for the second interval.
        add1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curLine = mEtInterval1.getText().toString();
                if (!StringUtils.isNull(curLine)) {
                    int num = Integer.valueOf(curLine);
                    num += 1;
                    mEtInterval1.setText(String.valueOf(num));
                }
            }
        });

        // Both time fields open the same picker helper, which writes the confirmed value back into
        // the tapped field.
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

    public void toSelectCmp(View view) {
        // Until a company string exists, for example while the server request is pending, this
        // button does nothing.
        if (!StringUtils.isNull(printCmpStr)) {
            cmpsLay.setVisibility(View.VISIBLE);
            alertLay.setVisibility(View.GONE);
        }

    }

    // 返回
    public void toBack(View view) {
        // Returns from the company list to the form without changing the selection.
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    /**
     * 提交
     **/
    public void toSubmit(View view) {
        // These locals shadow the startTime and endTime fields; the fields' current text is what
        // gets checked.
        String startTime = startTimeEditText.getText().toString();
        String endTime = endTimeEditText.getText().toString();

        // The company field must be non-empty before anything is sent.
        if (StringUtils.isNull(et_corpName.getText().toString())) {
            Toast.makeText(TPrintDialogActivity.this, "请选择公司", Toast.LENGTH_LONG).show();
            return;
        }
        // A true result from TimeBean.compareDateTime stops submission with the start-after-end
        // message.
        if (TimeBean.compareDateTime(startTime, endTime)) {
            Toast.makeText(TPrintDialogActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }
        //判断时间段，如果大于24小时提醒
        //天数
        int days = TimeBean.daysBetween(startTime, endTime);
        // Only when daysBetween exceeds 1 does the user confirm first; initData runs on confirm,
        // and dismissing the dialog sends nothing.
        if (days > 1) {
            CommonAlertDialog mCommonAlertDialog = new CommonAlertDialog(this, "提示", "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            mCommonAlertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

                @Override
                public void onSubmitClick() {
                    initData();
                }
            });
            mCommonAlertDialog.show();
        } else {
            initData();
        }
    }

    public void toPrint() {
        // More than one header means the time column plus at least one channel; otherwise the user
        // is asked to pick channels.
        if (titleLst.size() > 1) {
            Intent intent = new Intent(this, ChatDeviceActivity.class);
            
            // ChatDeviceActivity receives type "1" and the company name; the print data itself
            // stays in the static fields.
            intent.putExtra("type", "1");
            // The field's shortened display of a long picked name prints as the full name.
            String shown = et_corpName.getText().toString();
            intent.putExtra("corpName", corpName != null && corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
            startActivity(intent);

        } else {
            Toast.makeText(TPrintDialogActivity.this, "请选择温度打印路数", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * 取消
     **/
    public void toCancel(View view) {
        // Closes without a result; the static print fields keep whatever the last reply set.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listeners are attached before setChecked(true), so checking each available box also fires
     * myChkChangeListener and sets its isTn flag.
     */
    private void updateUI() {
        mCb1.setOnCheckedChangeListener(myChkChangeListener);
        mCb2.setOnCheckedChangeListener(myChkChangeListener);
        mCb3.setOnCheckedChangeListener(myChkChangeListener);
        mCb4.setOnCheckedChangeListener(myChkChangeListener);
        mCb5.setOnCheckedChangeListener(myChkChangeListener);
        mCb6.setOnCheckedChangeListener(myChkChangeListener);
        mCb7.setOnCheckedChangeListener(myChkChangeListener);
        mCb8.setOnCheckedChangeListener(myChkChangeListener);

        // Every box is hidden first, then shown and checked only if its bit is in mWayNum. With
        // the default 1, only box 1 appears.
        mCb1.setVisibility(View.GONE);
        mCb2.setVisibility(View.GONE);
        mCb3.setVisibility(View.GONE);
        mCb4.setVisibility(View.GONE);
        mCb5.setVisibility(View.GONE);
        mCb6.setVisibility(View.GONE);
        mCb7.setVisibility(View.GONE);
        mCb8.setVisibility(View.GONE);
        if ((mWayNum & 0x1) == 0x1) {
            mCb1.setVisibility(View.VISIBLE);
            mCb1.setChecked(true);
            // The tag is the channel number that getTheCheck joins into temSB.
            mCb1.setTag(1);
        }
        if ((mWayNum & 0x2) == 0x2) {
            mCb2.setVisibility(View.VISIBLE);
            mCb2.setChecked(true);
            mCb2.setTag(2);
        }
        if ((mWayNum & 0x4) == 0x4) {
            mCb3.setVisibility(View.VISIBLE);
            mCb3.setChecked(true);
            mCb3.setTag(3);
        }
        if ((mWayNum & 0x8) == 0x8) {
            mCb4.setVisibility(View.VISIBLE);
            mCb4.setChecked(true);
            mCb4.setTag(4);
        }
        if ((mWayNum & 0x10) == 0x10) {
            mCb5.setVisibility(View.VISIBLE);
            mCb5.setChecked(true);
            mCb5.setTag(5);
        }
        if ((mWayNum & 0x20) == 0x20) {
            mCb6.setVisibility(View.VISIBLE);
            mCb6.setChecked(true);
            mCb6.setTag(6);
        }
        if ((mWayNum & 0x40) == 0x40) {
            mCb7.setVisibility(View.VISIBLE);
            mCb7.setChecked(true);
            mCb7.setTag(7);
        }
        if ((mWayNum & 0x80) == 0x80) {
            mCb8.setVisibility(View.VISIBLE);
            mCb8.setChecked(true);
            mCb8.setTag(8);
        }

    }

    /**
     * 获取打印温度路数
     **/
    public void getTheCheck() {
        // Tags are appended in channel order 1 to 8, each a single digit, so each character of
        // temSB names one channel.
        StringBuilder sBuilder = new StringBuilder();
        if (mCb1.isChecked()) {
            sBuilder.append(mCb1.getTag().toString());
        }
        if (mCb2.isChecked()) {
            sBuilder.append(mCb2.getTag().toString());
        }
        if (mCb3.isChecked()) {
            sBuilder.append(mCb3.getTag().toString());
        }
        if (mCb4.isChecked()) {
            sBuilder.append(mCb4.getTag().toString());
        }
        if (mCb5.isChecked()) {
            sBuilder.append(mCb5.getTag().toString());
        }
        if (mCb6.isChecked()) {
            sBuilder.append(mCb6.getTag().toString());
        }
        if (mCb7.isChecked()) {
            sBuilder.append(mCb7.getTag().toString());
        }
        if (mCb8.isChecked()) {
            sBuilder.append(mCb8.getTag().toString());
        }
        temSB = sBuilder.toString();
        E6Log.printd(TAG, "温度选择状态:" + temSB);
        E6Log.printd(TAG, "打印标题:" + titleLst.size());
    }

    /**
     * 温度路数点击事件监听
     */
    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Mirrors each box's checked state into its static isTn flag, matched by view id.
            switch (buttonView.getId()) {
                case R.id.chk_wk1:
                    if (isChecked) {
                        isT1 = true;
                    } else {
                        isT1 = false;
                    }
                    break;
                case R.id.chk_wk2:
                    if (isChecked) {
                        isT2 = true;
                    } else {
                        isT2 = false;
                    }
                    break;
                case R.id.chk_wk3:
                    if (isChecked) {
                        isT3 = true;
                    } else {
                        isT3 = false;
                    }
                    break;
                case R.id.chk_wk4:
                    if (isChecked) {
                        isT4 = true;
                    } else {
                        isT4 = false;
                    }
                    break;
                case R.id.chk_wk5:
                    if (isChecked) {
                        isT5 = true;
                    } else {
                        isT5 = false;
                    }
                    break;
                case R.id.chk_wk6:
                    if (isChecked) {
                        isT6 = true;
                    } else {
                        isT6 = false;
                    }
                    break;
                case R.id.chk_wk7:
                    if (isChecked) {
                        isT7 = true;
                    } else {
                        isT7 = false;
                    }
                    break;
                case R.id.chk_wk8:
                    if (isChecked) {
                        isT8 = true;
                    } else {
                        isT8 = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both URLs are built from UrlBean's prefix when the instance is constructed, before onCreate
     * runs.
     */
    private final String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetTempDetailsAjax";


    /**
     * 获取打印公司数据
     **/
    public void initPrintCmpData() {
        try {
            // The company request carries only the version, user id and token, encrypted the same
            // way as the data request.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());// 登录凭据

            String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params, new AjaxCallBack<String>() {

                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Only status "1" stores and parses the list; other statuses and network
                        // failures leave it empty and show nothing.
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {// 成功

                            printCmpStr = jsonObject.getString("data");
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
     * 解析公司数据
     **/
    public void parseCmpData() {
        if (!StringUtils.isNull(printCmpStr)) {
            // Expects array-like text. For example, ["Alpha","Beta"] becomes Alpha,Beta and splits
            // into two names. The stripped text is stored back, so a second call splits the same
            // way.
            printCmpStr = printCmpStr.replace("[", "").replace("]", "").replace("\"", "");// 去除[]字符
            String[] cmpAry = printCmpStr.split(",");

            // For a non-empty string, split yields at least one element, so the first name becomes
            // the default corpName.
            if (cmpAry.length > 0) {
                corpName = cmpAry[0];
                List<String> lst = new ArrayList<>();
                for (int i = 0; i < cmpAry.length; i++) {
                    lst.add(cmpAry[i]);
                }

                final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(this, lst);
                cmpsLstView.setAdapter(adapter);

                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A click replaces corpName with the full item text, even when the field
                        // shows a shortened form.
                        corpName = adapter.getItem(position).toString();

                        // Names longer than 25 characters are shown as their first 25 characters
                        // plus "...". toPrint sends corpName while the field shows that
                        // shortened form, and the field's text once it is edited.
                        if (corpName.length() > 25) {
                            String shortName = corpName.substring(0, 25) + "...";
                            et_corpName.setText(shortName);
                            et_corpName.setSelection(shortName.length());
                        } else {
                            et_corpName.setText(corpName);
                            et_corpName.setSelection(corpName.length());
                        }

                        // Selecting an item returns to the form.
                        cmpsLay.setVisibility(View.GONE);
                        alertLay.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        // This runs outside the if above, so without a company list the field still shows the
        // corpName from the intent. A 30-character name displays as its first 25 characters plus
        // "...", 28 in all, with the cursor at the end.
        if (corpName.length() > 25) {
            String shortName = corpName.substring(0, 25) + "...";
            et_corpName.setText(shortName);
            et_corpName.setSelection(shortName.length());
        } else {
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }

    }

    public void showDialog(final TextView textView) {

        // A fresh picker each time; its second argument is passed as is.
        dDialog = new DatePickerDialog(TPrintDialogActivity.this, 3);
        String currentDateTime = textView.getText().toString();
        if (!StringUtils.isNull(currentDateTime)) {
            // Only text of exactly 19 characters is parsed with TimeBean.converCalendar; otherwise
            // calendar keeps the value last set by either field.
            if (currentDateTime.length() == 19) {
                calendar = TimeBean.converCalendar(currentDateTime);
            }
        }

        // show returns the picker's root view, in which the confirm and cancel buttons are looked
        // up.
        View view = dDialog.show(calendar, hasTime, hasTimeStr);

        Button btnSure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stores the chosen calendar for the next picker, writes the picker's text
                // into the tapped field, and closes.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without touching the field or calendar.
                dDialog.dismiss();
            }
        });
    }

    /**
     * 显示载入框
     */
    public void showLoadingDialog() {
        // Creates and shows a new loading dialog, replacing any previous reference held in prodia.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏载入对话框
     */
    public void hiddenLoadingDialog() {
        // Cancels only a dialog that exists and is showing, so calling this twice or before
        // showLoadingDialog does nothing.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();

        // The decor view has window layout params only after attachment. Gravity is set to bottom
        // here and pushed through updateViewLayout so it takes effect on the attached window.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        WindowManager wm = getWindowManager();
        wm.updateViewLayout(decorView, layoutParams);

    }
}
