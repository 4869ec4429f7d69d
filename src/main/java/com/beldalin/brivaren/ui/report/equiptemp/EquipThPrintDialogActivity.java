/*
 * Bottom-anchored dialog activity that collects print options for a device's temperature and
 * humidity report, fetches the matching readings and hands off to ChatDeviceActivity for printing.
 * onCreate reads the device, types, interval and time range from the launching Intent and loads
 * the company list, either from the string cached in EquipTHReportActivity or by a network
 * request. Submitting validates the form, fetches readings, builds the column titles from the
 * checked sensor types, the chosen channels and the device's channel bitmasks, then calls toPrint.
 * The column lists, channel flags and readings are public static fields, because the print Intent
 * carries only the type, company name and equipment type.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Field injection through ViewInject binds each annotated view by id, and its click attribute
 * names the public method (for example toSubmit) that receives that button's clicks.
 */
public class EquipThPrintDialogActivity extends BaseActivity {

    private DatePickerDialog dDialog;
    private Dialog prodia;
    private Calendar calendar;
    /**
     * Passed to DatePickerDialog.show together with hasTimeStr, so the picker offers a time as
     * well as a date.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private String corpName;
    @ViewInject(id = R.id.tv_ids)
    private TextView tv_ids;
    /**
     * Comma-separated channel numbers chosen in LSSelectActivity; getEquipThData only tests it
     * with contains("1") through contains("4"), so the order and separators do not matter.
     */
    private String ids = "1,2,3,4";
    private String deviceId;
    private String equipType;

    /**
     * Static copies of the Intent values; the checkbox listeners in initViews rewrite the two type
     * strings to "1" or "0", and toPrint refreshes minutes from the interval field.
     */
    public static String humidityType;
    public static String temperatureType;
    public static String minutes;
    /**
     * Channel bitmasks from the server: bit 1, 2, 4 and 8 mark channels 1 to 4 as present, so a
     * value of 5 (binary 0101) means channels 1 and 3.
     */
    public static int humidityCount;
    public static int temperatureCount;
    /**
     * Number of channels picked in LSSelectActivity; it is sent back to that screen, and any value
     * above 3 shows the all-four-channels label.
     */
    public static int printLCount = 4;
    public static String startTime = "";
    public static String endTime = "";


    @ViewInject(id = R.id.et_corpName)
    private EditText et_corpName;
    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;
    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;// 温度
    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;// 湿度
    @ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;

    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;
    @ViewInject(click = "toSelectCmp", id = R.id.btn_sel_cmp)
    private Button btn_sel_cmp;
    @ViewInject(click = "toSelectLs", id = R.id.btn_sel_ls)
    private Button btn_sel_ls;
    @ViewInject(id = R.id.et_ls)
    private TextView et_ls;
    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.tv_add)
    private TextView addTv;
    @ViewInject(id = R.id.lay_alert)
    private LinearLayout alertLay;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(id = R.id.lay_lst_cmps)
    private LinearLayout cmpsLay;
    @ViewInject(click = "toBack", id = R.id.tv_back)
    private TextView backTv;
    @ViewInject(id = R.id.lstv_cmps)
    private ListView cmpsLstView;

    private String TAG = "EquipThPrintDialogActivity";

    /**
     * titleLst always starts with the time column, followed by one entry per printed channel, and
     * itemLst holds the same channels with units. Both are cleared and rebuilt on every successful
     * fetch, because as static lists they keep their contents between fetches and between
     * instances.
     */
    public static ArrayList<String> titleLst = new ArrayList<String>();
    public static ArrayList<String> itemLst = new ArrayList<String>();
    /**
     * One flag per temperature or humidity channel, set only when that channel is printed; all
     * eight are reset before each rebuild.
     */
    public static boolean isT1 = false;
    public static boolean isT2 = false;
    public static boolean isT3 = false;
    public static boolean isT4 = false;

    public static boolean isH1 = false;
    public static boolean isH2 = false;
    public static boolean isH3 = false;
    public static boolean isH4 = false;

    /**
     * Readings from the last fetch that returned any rows; an empty result leaves the previous
     * list in place.
     */
    public static List<EquipTHBean> prtLst;


    private final int SEL_EQUIP = 0x1001;
    private static final int TO_GET_SCANSTR = 0X09;
    /**
     * Request code for the channel picker; onActivityResult acts only on this code with RESULT_OK.
     */
    private static final int TO_GET_LS = 0X0a;

    /**
     * Starts from the string cached by the report screen; parseCmpData later strips it to a plain
     * comma-separated list, and the network callbacks replace it.
     */
    private String printCmpStr = EquipTHReportActivity.printCmpStr;
    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Removes the title bar before super.onCreate and setContentView, because window features must
     * be requested before content is added. The injected views are filled from the Intent before
     * initViews reads temperatureType and humidityType to set the checkboxes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏顶部标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_th_print_dialog);

        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");

        deviceId = getIntent().getStringExtra("deviceId");
        equipType = getIntent().getStringExtra("equipType");
        humidityType = getIntent().getStringExtra("humidityType");
        temperatureType = getIntent().getStringExtra("temperatureType");
        minutes = getIntent().getStringExtra("intervalTime");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");


        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
        minutesTv.setText(minutes);

        initViews();

        // 获取打印公司列表
        if (!StringUtils.isNull(printCmpStr)) {
            parseCmpData();
        } else {
            requestPrintCmpData();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain, because the system can show the bars again, for example
        // after another dialog takes focus; the sticky immersive flag lets a swipe show them
        // briefly.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }


    /**
     * 获取设备温湿度数据
     */
    public void getEquipThData() {
        // Sends the current field values, not the Intent values, so edits made in the dialog
        // apply. The interval is sent as the field's text, and the type strings reflect any
        // checkbox changes.
        try {
            JSONObject params = new JSONObject();
            params.put("bTime", startTimeEditText.getText().toString());
            params.put("eTime", endTimeEditText.getText().toString());
            params.put("humidityType", humidityType);
            params.put("temperatureType", temperatureType);
            params.put("intervalTime", minutesTv.getText().toString());
            params.put("deviceId", deviceId);

            E6Log.d("msg", "设备温湿度参数:" + params.toString());

            RequestParams rParams = HttpUtils.getSSLxUtils3JsonParam(EquipThPrintDialogActivity.this, YunUrlHelper.getDeviceTemperatureAndHumidity(), params);
            // xUtils calls onSuccess or onError first and onFinished last, so the loading dialog
            // is hidden on every outcome; hiding it twice is harmless because hiddenLoadingDialog
            // checks isShowing.
            x.http().post(rParams, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.show(EquipThPrintDialogActivity.this, "网络异常，请稍后再试！");
                    E6Log.d("msg", "onError:" + ex.toString());
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }

                @Override
                public void onSuccess(String result) {
                    E6Log.d("msg", "设备温湿度数据返回:" + result);
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(result);
                        // Success is the string "1" in code; any other code goes to
                        // HttpRespCodeFilter with its message.
                        if (obj.has("code") && "1".equals(obj.getString("code"))) {
                            JSONObject resultObj = obj.getJSONObject("result");
                            JSONArray deviceTemperatureArray = resultObj.getJSONArray("deviceTemperatureAndHumidityVO");
                            // 温湿度分析
                            resultObj.getJSONArray("temperatureAndHumidityAnalysisVO");
                            E6Log.d("msg", "设备温度count1:" + resultObj.optString("temperatureCount"));
                            E6Log.d("msg", "设备湿度count1:" + resultObj.optString("humidityCount"));
                            // Without temperatureCount the titles and flags from the previous
                            // fetch are left as they were.
                            if (resultObj.has("temperatureCount")) {

                                temperatureCount = Integer.valueOf(resultObj.getString("temperatureCount"));
                                humidityCount = Integer.valueOf(resultObj.getString("humidityCount"));

                                // Both bitmasks at zero means the device has no channel to print,
                                // so no readings are parsed.
                                if (temperatureCount == 0 && humidityCount == 0) {
                                    Toast.makeText(EquipThPrintDialogActivity.this, "无设备温湿度分析数据", Toast.LENGTH_LONG).show();
                                    return;
                                }


                                titleLst.clear();
                                itemLst.clear();
                                isT1 = isT2 = isT3 = isT4 = false;
                                isH1 = isH2 = isH3 = isH4 = false;
                                titleLst.add("时间");

                                // A column is added only when all three conditions hold: the
                                // channel is in ids, the type's checkbox is checked, and the
                                // device's bit for that channel is set. Example: ids "2,4", only
                                // temperature checked and temperatureCount 3 (bits 1 and 2) give
                                // titles time and temperature 2, because channel 4 has no bit and
                                // channel 1 was not chosen.
                                if (ids.contains("1")) {
                                    if (wdChk.isChecked()) {
                                        if ((temperatureCount & 1) == 1) {
                                            isT1 = true;
                                            titleLst.add("温度1");
                                            itemLst.add("温度1(℃)");
                                        }
                                    }
                                    if (hdChk.isChecked()) {
                                        if ((humidityCount & 1) == 1) {
                                            isH1 = true;
                                            titleLst.add("湿度1");
                                            itemLst.add("湿度1(%RH)");
                                        }
                                    }
                                }

                                if (ids.contains("2")) {
                                    if (wdChk.isChecked()) {
                                        if ((temperatureCount & 2) == 2) {
                                            isT2 = true;
                                            titleLst.add("温度2");
                                            itemLst.add("温度2(℃)");
                                        }
                                    }
                                    if (hdChk.isChecked()) {
                                        if ((humidityCount & 2) == 2) {
                                            isH2 = true;
                                            titleLst.add("湿度2");
                                            itemLst.add("湿度2(%RH)");
                                        }
                                    }
                                }

                                if (ids.contains("3")) {
                                    if (wdChk.isChecked()) {
                                        if ((temperatureCount & 4) == 4) {
                                            isT3 = true;
                                            titleLst.add("温度3");
                                            itemLst.add("温度3(℃)");
                                        }
                                    }
                                    if (hdChk.isChecked()) {
                                        if ((humidityCount & 4) == 4) {
                                            isH3 = true;
                                            titleLst.add("湿度3");
                                            itemLst.add("湿度3(%RH)");
                                        }
                                    }
                                }

                                if (ids.contains("4")) {
                                    if (wdChk.isChecked()) {
                                        if ((temperatureCount & 8) == 8) {
                                            isT4 = true;
                                            titleLst.add("温度4");
                                            itemLst.add("温度4(℃)");
                                        }

                                    }
                                    if (hdChk.isChecked()) {
                                        if ((humidityCount & 8) == 8) {
                                            isH4 = true;
                                            titleLst.add("湿度4");
                                            itemLst.add("湿度4(%RH)");
                                        }
                                    }
                                }

                            }



                            // Each array element becomes one EquipTHBean. optString yields an
                            // empty string for a missing key, so rows lacking some channels still
                            // parse.
                            if (deviceTemperatureArray.length() > 0) {
                                prtLst = new ArrayList<>();
                                for (int i = 0; i < deviceTemperatureArray.length(); i++) {
                                    EquipTHBean bean = new EquipTHBean();
                                    JSONObject itemObj = deviceTemperatureArray.getJSONObject(i);
                                    bean.setPickTime(itemObj.optString("pickTime"));
                                    bean.setLat(itemObj.optString("lat"));
                                    bean.setLon(itemObj.optString("lon"));
                                    bean.setT1(itemObj.optString("temperatureOne"));
                                    bean.setH1(itemObj.optString("humidityOne"));
                                    bean.setT2(itemObj.optString("temperatureTwo"));
                                    bean.setH2(itemObj.optString("humidityTwo"));
                                    bean.setT3(itemObj.optString("temperatureThree"));
                                    bean.setH3(itemObj.optString("humidityThree"));
                                    bean.setT4(itemObj.optString("temperatureFour"));
                                    bean.setH4(itemObj.optString("humidityFour"));

                                    prtLst.add(bean);
                                }

                                // Printing starts only when rows exist; toPrint then checks that
                                // at least one channel column was built.
                                toPrint();

                            } else {
                                ToastUtils.show(EquipThPrintDialogActivity.this,"无设备温湿度数据");
                            }
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(EquipThPrintDialogActivity.this, "设备温湿度数据解析异常");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        WindowManager wm = getWindowManager();
        DisplayMetrics dis = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dis);
        int width = dis.widthPixels;
        int height = dis.heightPixels;
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);

        et_ls.setText("已选全部查询的路数（4路）");

        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);
        // Only the exact string "1" checks a box, so a missing extra leaves it unchecked.
        if ("1".equals(temperatureType)) {
            wdChk.setChecked(true);
        } else {
            wdChk.setChecked(false);
        }
        if ("1".equals(humidityType)) {
            hdChk.setChecked(true);
        } else {
            hdChk.setChecked(false);
        }

        wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    temperatureType = "1";
                } else {
                    temperatureType = "0";
                }
            }
        });

        hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    humidityType = "1";
                } else {
                    humidityType = "0";
                }
            }
        });

        // The interval is parsed as an int and lowered by one, and the field is left unchanged if
        // the result would be negative, so the minimum shown is 0; an empty field is ignored.
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = minutesTv.getText().toString();
                if (!StringUtils.isNull(str)) {
                    int min = Integer.valueOf(str);
                    min--;
                    if (min >= 0) {
                        minutesTv.setText(String.valueOf(min));
                    }
                }
            }
        });

        // Raises the interval by one with no upper limit; an empty field is ignored.
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = minutesTv.getText().toString();
                if (!StringUtils.isNull(str)) {
                    int min = Integer.valueOf(str);
                    min++;
                    minutesTv.setText(String.valueOf(min));
                }
            }
        });

        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(startTimeEditText);
            }
        });

        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(endTimeEditText);
            }
        });
    }

    /**
     * The company list opens only after a list string exists, from the cache or from
     * requestPrintCmpData.
     */
    public void toSelectCmp(View v) {
        if (!StringUtils.isNull(printCmpStr)) {
            cmpsLay.setVisibility(View.VISIBLE);
            alertLay.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current channel choice and count so the picker can start from them; the result
     * arrives in onActivityResult.
     */
    public void toSelectLs(View v) {
        Intent intent = new Intent(EquipThPrintDialogActivity.this, LSSelectActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("lCount", printLCount);
        startActivityForResult(intent, TO_GET_LS);
    }

    public void toBack(View v) {
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: at least one sensor type, a non-empty company field, then the time
     * order; the first failure shows a toast and stops.
     */
    public void toSubmit(View v) {
        final String startTimeStr = startTimeEditText.getText().toString();
        final String endTimeStr = endTimeEditText.getText().toString();
        String corpNameStr = et_corpName.getText().toString();
        boolean tChk = wdChk.isChecked();
        boolean hChk = hdChk.isChecked();


        if (!tChk && !hChk) {
            Toast.makeText(EquipThPrintDialogActivity.this, "请选择温湿度", Toast.LENGTH_LONG).show();
            return;
        }


        if (StringUtils.isNull(corpNameStr)) {
            Toast.makeText(EquipThPrintDialogActivity.this, "请选择公司", Toast.LENGTH_LONG).show();
            return;
        }

        // Stops when TimeUtils.compareDateTime returns true for start and end.
        if (TimeUtils.compareDateTime(startTimeStr, endTimeStr)) {
            Toast.makeText(EquipThPrintDialogActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }

        // When daysBetween returns more than 1, the fetch starts only after the user confirms in
        // CommonDialog; otherwise it starts at once. Both paths show the loading dialog before
        // getEquipThData.
        if (TimeUtils.daysBetween(startTimeStr, endTimeStr) > 1) {
            CommonDialog commonDialog = new CommonDialog(EquipThPrintDialogActivity.this, "提示", "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    showLoadingDialog();
                    getEquipThData();
                }
            });
            commonDialog.show();

        } else {
            // 获取数据
            showLoadingDialog();
            getEquipThData();
        }
    }

    //公司打印
    public void toPrint() {
        E6Log.d("msg", "EquipThPrintDialogActivity设备类型:" + equipType);
        minutes = minutesTv.getText().toString();

        if (titleLst.size() <= 1) {
            Toast.makeText(EquipThPrintDialogActivity.this, "请选择设备温湿度打印路数", Toast.LENGTH_LONG).show();
            return;
        }

        Intent deviceIntent = new Intent(EquipThPrintDialogActivity.this, ChatDeviceActivity.class);
        deviceIntent.putExtra("type", "11");
        // The field's shortened display of a long picked name prints as the full name.
        String shown = et_corpName.getText().toString();
        // Example: a 30-character picked name shows as its first 25 characters plus "...", and
        // when the field still equals that text the full 30-character name is sent; text the user
        // typed is sent as typed.
        deviceIntent.putExtra("corpName", corpName != null && corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
        deviceIntent.putExtra("equipType", equipType);
        startActivity(deviceIntent);

    }

    public void toCancel(View v) {
        finish();
    }

    /**
     * Turns a JSON array string such as ["A","B"] into A and B by removing brackets and quotes and
     * splitting on commas, then shows them in the list. The first company is the default, and
     * tapping an entry replaces it and closes the list.
     */
    public void parseCmpData() {

        if (!StringUtils.isNull(printCmpStr)) {
            // printCmpStr keeps the stripped form, so a later call parses the same names again.
            printCmpStr = printCmpStr.replace("[", "");
            printCmpStr = printCmpStr.replace("]", "");
            printCmpStr = printCmpStr.replace("\"", "");

            String[] cmpAry = printCmpStr.split(",");
            if (cmpAry.length > 0) {
                corpName = cmpAry[0];
                List<String> alertItems = new ArrayList<String>();
                for (int i = 0; i < cmpAry.length; i++) {
                    alertItems.add(cmpAry[i]);
                }

                final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(this, alertItems);
                cmpsLstView.setAdapter(adapter);
                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        corpName = adapter.getItem(i).toString();
                        // Names over 25 characters are shown as the first 25 plus "..."; toPrint
                        // relies on this exact form to recover the full name.
                        if (corpName.length() > 25) {
                            String cmpName = corpName.substring(0, 25) + "...";
                            et_corpName.setText(cmpName);
                            et_corpName.setSelection(cmpName.length());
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
        // Applies the same 25-character display to the default or current company after each
        // parse.
        if (corpName.length() > 25) {
            String cmpName = corpName.substring(0, 25) + "...";
            et_corpName.setText(cmpName);
            et_corpName.setSelection(cmpName.length());
        } else {
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }
    }

    /**
     * Serves both time fields. The calendar field is shared, so after one pick the next picker
     * opens at the last confirmed value; Cancel closes without changing the field or the calendar.
     */
    public void showDialog(final TextView v) {
        dDialog = new DatePickerDialog(this);
        View myview = dDialog.show(calendar, hasTime, hasTimeStr);
        Button ok = (Button) myview.findViewById(R.id.btn_datetime_sure);
        Button cancel = (Button) myview.findViewById(R.id.btn_datetime_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                calendar = dDialog.getCalendar();
                v.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dDialog.dismiss();
            }
        });

    }

    /**
     * A new dialog is created on each call and replaces the reference, so only the latest one can
     * be hidden through prodia.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The decor view's own layout params are changed and pushed with updateViewLayout, keeping
        // the window at the bottom once it is attached.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        WindowManager wm = getWindowManager();
        wm.updateViewLayout(decorView, lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {// 结果码判断
            if (requestCode == TO_GET_LS) {
                // The three extras are read only after RESULT_OK, so backing out of the picker
                // keeps the previous selection.
                ids = data.getStringExtra("ids");
                String path = data.getStringExtra("names");
                printLCount = data.getIntExtra("lCount", 4);

                E6Log.d(TAG, "已选路数：" + printLCount);
                // A count above 3 means every channel, shown with the fixed label; smaller counts
                // show the names the picker returned.
                if (printLCount > 3) {
                    et_ls.setText("已选全部查询的路数（4路）");
                } else {
                    et_ls.setText(path);
                }

                tv_ids.setText(ids);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds a JSON body with the app version, user id and stored token, encrypts it with DES3,
     * and posts it as the sid form field. Each plus sign is escaped as %2B so form decoding does
     * not read it as a space. On status "1" the data string replaces printCmpStr and is parsed.
     */
    public void initPrintCmpDataNet() {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            DES3 des3 = new DES3();
            String destr = des3.encrypt(json.toString());
            destr = destr.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", destr);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String str) {
                    try {
                        JSONObject obj = new JSONObject(str);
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The result array is turned back into JSON text so parseCmpData can handle it like the cached
     * string; errors only show a toast, leaving the list empty.
     */
    private void requestPrintCmpData() {
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                printCmpStr = response.optJSONArray("result").toString();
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
