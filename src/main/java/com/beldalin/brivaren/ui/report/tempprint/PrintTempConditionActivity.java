/*
 * Collects the conditions for printing a vehicle's temperature records and starts the print
 * hand-off. The conditions are the vehicle, the company name, the time range, and a normal and an
 * alarm sampling interval. onCreate wires the views and asks the server for the company list and
 * the default intervals. The print button runs requestData, which checks the input and queries the
 * records. dealTempDataRet parses the reply into the public static fields, and toSelPrintRoute
 * then offers the channels present in mWayNum. Confirming that dialog fills the static title list
 * and flags, builds map and starts ChatDeviceActivity. Any class can read those static fields, and
 * they outlive this activity instance.
 */
package com.beldalin.brivaren.ui.report.tempprint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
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

public class PrintTempConditionActivity extends BaseActivity {

    @ViewInject(id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.printBtn)
    private Button printBtn;

    //车辆选择
    private static final int REQUEST_CODE_SELECT_VEHICLE = 0;
    /**
     * Tapping opens vehicle selection; requestData reads this text back as vehicleName.
     */
    @ViewInject(id = R.id.tv_vehicleName)
    private TextView regnameTv;
    /**
     * Holds the chosen vehicle id; while it is empty, both query paths stop with a "choose
     * vehicle" toast.
     */
    @ViewInject(id = R.id.tv_vehicleId)
    private TextView vehicleIdTv;
    @ViewInject(id = R.id.tv_other_corp)
    private TextView otherCorpTv;
    /**
     * Editable company name; it is filled from the first fetched company or a popup pick, passed
     * to ChatDeviceActivity and saved back to the server after each query.
     */
    @ViewInject(id = R.id.et_corpName)
    private EditText corpNameEt;

    //日期选择
    private DatePickerDialog dDialog;
    /**
     * One Calendar shared by all three time pickers; the last confirmed or parsed value seeds the
     * next dialog that opens.
     */
    private Calendar calendar;
    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;
    @ViewInject(id = R.id.rad_yestoday)
    private RadioButton yestoDayRad;
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;
    /**
     * Visible only while timeId is 4 (custom range); setStartEndTime toggles it.
     */
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    /**
     * Optional update-time filter; when left empty, requestData sends an empty string for it.
     */
    @ViewInject(id = R.id.createTime)
    private TextView createTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.ll_condition_interval)
    LinearLayout mLlInterval;
    @ViewInject(id = R.id.ll_condition_interval1)
    LinearLayout mLlInterval1;
    /**
     * Normal interval text; requestData parses it into mInterval, and the +/- buttons keep it at 1
     * or more.
     */
    @ViewInject(id = R.id.et_condition_interval)
    EditText mEtInterval;
    /**
     * Alarm interval text, parsed into hgInterval; it is filled from the server's
     * alarmIntervalForTempPrint default.
     */
    @ViewInject(id = R.id.et_condition_interval1)
    EditText mEtInterval1;

    @ViewInject(id = R.id.tv_add)
    private TextView addTv;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.tv_add1)
    private TextView add1Tv;
    @ViewInject(id = R.id.tv_reduce1)
    private TextView reduce1Tv;

    /**
     * The vehicle fields start empty and are overwritten from the two vehicle text views before
     * every query.
     */
    private String vehicleId = "";
    private String vehicleName = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * Range selector set by the radio group: 0 today, 1 yesterday, 2 third-day option, 4 custom.
     */
    private int timeId = 0;

    /**
     * Defaults to 5 until getDefaltSetData or the user's input replaces it; the same holds for
     * hgInterval.
     */
    private int mInterval = 5;

    private int hgInterval = 5;
    private String corpName;

    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Both values are passed straight to DatePickerDialog.show in showDialog.
     */
    private Boolean hasTime = true;// 日期显示时间则为true，日期不显示时间则为false
    private String hasTimeStr = "日期与时间选择";// 设置加载datetimedialog的标题名

    /**
     * Backs the company popup; dealCompanyData clears and refills it, and while it is empty the
     * popup is refused.
     */
    private List<ModelBean> cmpsLst = new ArrayList<>();
    private InsuranceSelAdapter cmpAdapter;
    private ListViewPopupWindow cmpPopWin;
    /**
     * Channel bit mask from the reply's temperAttr; bit k means channel k+1, so 5 (binary 101)
     * offers channels 1 and 3.
     */
    private int mWayNum;
    /**
     * On confirm, rebuilds the static print state from the chosen ids. For ids "1" and "3":
     * titleLst is [时间, 温度1, 温度3], tLsStr is "温度1,温度3", temSB is "13", and isT1 and isT3 are true.
     */
    private GridMutilSelDialog.OnclickCallBack selRouteCall = new GridMutilSelDialog.OnclickCallBack() {

        @Override
        public void clickSure(List<ModelBean> lst) {
            // An empty choice leaves the previous static state untouched and nothing is printed.
            if (lst == null || lst.size() == 0) {
                ToastUtils.show(PrintTempConditionActivity.this, "请选择需要打印的路数");
                return;
            }
            // The statics persist from any earlier print, so every flag and string is reset before
            // the rebuild.
            titleLst.clear();
            tLsStr = "";
            titleLst.add("时间");
            isT1 = false;
            isT2 = false;
            isT3 = false;
            isT4 = false;
            isT5 = false;
            isT6 = false;
            isT7 = false;
            isT8 = false;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).getId().equals("1")) {
                    isT1 = true;
                    titleLst.add("温度1");
                    // Channel 1 assigns instead of appending, which gives the right string only
                    // when id "1" comes before other ids in lst.
                    tLsStr = "温度1";
                }
                if (lst.get(i).getId().equals("2")) {
                    isT2 = true;
                    titleLst.add("温度2");
                    // The first channel seen sets tLsStr without a leading comma; later ones
                    // append ",温度N".
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度2";
                    } else {
                        tLsStr = tLsStr + ",温度2";
                    }
                }
                if (lst.get(i).getId().equals("3")) {
                    isT3 = true;
                    titleLst.add("温度3");
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度3";
                    } else {
                        tLsStr = tLsStr + ",温度3";
                    }
                }
                if (lst.get(i).getId().equals("4")) {
                    isT4 = true;
                    titleLst.add("温度4");
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度4";
                    } else {
                        tLsStr = tLsStr + ",温度4";
                    }
                }
                if (lst.get(i).getId().equals("5")) {
                    isT5 = true;
                    titleLst.add("温度5");
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度5";
                    } else {
                        tLsStr = tLsStr + ",温度5";
                    }
                }
                if (lst.get(i).getId().equals("6")) {
                    isT6 = true;
                    titleLst.add("温度6");
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度6";
                    } else {
                        tLsStr = tLsStr + ",温度6";
                    }
                }
                if (lst.get(i).getId().equals("7")) {
                    isT7 = true;
                    titleLst.add("温度7");
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度7";
                    } else {
                        tLsStr = tLsStr + ",温度7";
                    }
                }
                if (lst.get(i).getId().equals("8")) {
                    isT8 = true;
                    titleLst.add("温度8");
                    if (("").equals(tLsStr)) {
                        tLsStr = "温度8";
                    } else {
                        tLsStr = tLsStr + ",温度8";
                    }
                }
                // Ids are joined without separators; this stays unambiguous because every id is a
                // single digit.
                sb.append(lst.get(i).getId());
            }
            temSB = sb.toString();
            // Must follow the loop, because initPrintData copies tLsStr into map.
            initPrintData();
            toPrint();
        }
    };
    List<ModelBean> routeSelLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_temp_condition_select);
        // Both settings are read before any request; they go into the encrypted request bodies.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        initViews();
        // The company list and the default intervals are fetched independently; either reply may
        // arrive first.
        requestPrintCmpData();
        getDefaltSetData();
    }

    private void initViews() {
        titleTv.setText("温度打印");
        // Decrement that never drops below 1: from 1, interval - 1 is 0, so the text stays "1".
        reduceTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String spanTime = mEtInterval.getText().toString();
                if (!StringUtils.isNull(spanTime)) {
                    int interval = Integer.valueOf(spanTime);
                    if (interval - 1 > 0) {
                        mEtInterval.setText(String.valueOf(interval - 1));
                    }
                }
            }
        });
        // Increment with no upper bound; empty text is ignored.
        addTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String spanTime = mEtInterval.getText().toString();
                if (!StringUtils.isNull(spanTime)) {
                    int interval = Integer.valueOf(spanTime);
                    mEtInterval.setText(String.valueOf(interval + 1));
                }
            }
        });

        // Same rule as the normal interval, applied to the alarm interval field.
        reduce1Tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String spanTime = mEtInterval1.getText().toString();
                if (!StringUtils.isNull(spanTime)) {
                    int interval = Integer.valueOf(spanTime);
                    if (interval - 1 > 0) {
                        mEtInterval1.setText(String.valueOf(interval - 1));
                    }
                }
            }
        });
        add1Tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String spanTime = mEtInterval1.getText().toString();
                if (!StringUtils.isNull(spanTime)) {
                    int interval = Integer.valueOf(spanTime);
                    mEtInterval1.setText(String.valueOf(interval + 1));
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens vehicle selection with an empty vehicleStr and vehicleType "1"; the result arrives
        // in onActivityResult under REQUEST_CODE_SELECT_VEHICLE.
        regnameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("vehicleStr", "");
                extras.putString("vehicleType", "1");
                Intent intent = new Intent();
                intent.putExtras(extras);
                // 跳转到车辆选择界面
                intent.setClass(PrintTempConditionActivity.this, VehicleSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
            }
        });

        // All three time fields share showDialog, which writes the picked value back into the
        // tapped view.
        startTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PrintTempConditionActivity.this.showDialog(startTimeEditText);
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintTempConditionActivity.this.showDialog(endTimeEditText);
            }
        });

        createTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintTempConditionActivity.this.showDialog(createTimeEditText);
            }
        });

        // Maps the checked radio to timeId and recomputes the range; the custom option also
        // reveals the custom time layout.
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_today:
                        timeId = 0;
                        PrintTempConditionActivity.this.setStartEndTime();
                        break;
                    case R.id.rad_yestoday:
                        timeId = 1;
                        PrintTempConditionActivity.this.setStartEndTime();
                        break;
                    case R.id.rad_third_day:
                        timeId = 2;
                        PrintTempConditionActivity.this.setStartEndTime();
                        break;
                    case R.id.rad_custom:
                        timeId = 4;
                        PrintTempConditionActivity.this.setStartEndTime();
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking this radio fires the listener above, so the screen opens on yesterday's full
        // day. This line must come after setOnCheckedChangeListener.
        yestoDayRad.setChecked(true);

        otherCorpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup needs the fetched list; without it the user is told to type the name.
                if (null == cmpsLst || cmpsLst.size() == 0) {
                    ToastUtils.show(PrintTempConditionActivity.this, "未获取到公司名称,请输入");
                    return;
                }
                initParamPopWin(otherCorpTv);
            }
        });
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void getDefaltSetData() {
        // Reads the default intervals from the common settings. Only code 1 is accepted, and a
        // missing key falls back to 5.
        x.http().get(HttpUtils.getxUtils3Param(this, YunUrlHelper.selCommonSet(), null), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONObject jobj = jsonObject.optJSONObject("result");
                        mInterval = jobj.optInt("normalIntervalForTempPrint", 5);
                        hgInterval = jobj.optInt("alarmIntervalForTempPrint", 5);
                        // The text is set through titleTv.post so it runs on the UI thread; a late
                        // reply overwrites whatever the user typed.
                        titleTv.post(() -> {
                            mEtInterval.setText("" + mInterval);
                            mEtInterval1.setText("" + hgInterval);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds one pre-checked option per set bit of mWayNum, so every available channel starts
     * selected. With mWayNum 6 (binary 110), only "2路" and "3路" are offered. A value of 0 means no
     * channels are known, and no dialog appears.
     */
    private void toSelPrintRoute() {
        if (mWayNum == 0) {
            ToastUtils.show(this, "未获取到温度路数");
            return;
        }
        routeSelLst = new ArrayList<>();
        if ((mWayNum & 1) == 1) {
            ModelBean bean = new ModelBean();
            bean.setId("1");
            bean.setName("1路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        if ((mWayNum & 2) == 2) {
            ModelBean bean = new ModelBean();
            bean.setId("2");
            bean.setName("2路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }

        if ((mWayNum & 4) == 4) {
            ModelBean bean = new ModelBean();
            bean.setId("3");
            bean.setName("3路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        if ((mWayNum & 8) == 8) {
            ModelBean bean = new ModelBean();
            bean.setId("4");
            bean.setName("4路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        if ((mWayNum & 16) == 16) {
            ModelBean bean = new ModelBean();
            bean.setId("5");
            bean.setName("5路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        if ((mWayNum & 32) == 32) {
            ModelBean bean = new ModelBean();
            bean.setId("6");
            bean.setName("6路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        if ((mWayNum & 64) == 64) {
            ModelBean bean = new ModelBean();
            bean.setId("7");
            bean.setName("7路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        if ((mWayNum & 128) == 128) {
            ModelBean bean = new ModelBean();
            bean.setId("8");
            bean.setName("8路");
            bean.setChecked(true);
            routeSelLst.add(bean);
        }
        // The dialog hands the checked options to selRouteCall when the user confirms.
        GridMutilSelDialog gridMutilSelDialog = new GridMutilSelDialog(this, routeSelLst, "取消", "确定", selRouteCall);
        gridMutilSelDialog.setTitleShow(true, "选择打印路数");
        gridMutilSelDialog.show();
    }

    /**
     * Replaces map on every print. The interval values are the ones requestData last parsed, and
     * the time values are read from the views at this moment.
     */
    private void initPrintData() {
        map = new HashMap<String, String>();
        map.put("vehicleName", vehicleName);
        map.put("tLsStr", tLsStr);
        map.put("startTime", startTimeEditText.getText().toString());
        map.put("endTime", endTimeEditText.getText().toString());
        map.put("spantime", String.valueOf(mInterval));
        map.put("spantime1", String.valueOf(hgInterval));
    }

    /**
     * The eight flags mark which channels were chosen in the last confirmed dialog.
     */
    public static boolean isT1 = false;
    public static boolean isT2 = false;
    public static boolean isT3 = false;
    public static boolean isT4 = false;
    public static boolean isT5 = false;
    public static boolean isT6 = false;
    public static boolean isT7 = false;
    public static boolean isT8 = false;
    /**
     * Concatenated channel ids of the last selection, for example "13".
     */
    public static String temSB = "";
    /**
     * Always starts with "时间" after a selection, so a size of 1 or less means no temperature
     * channel is chosen.
     */
    public static ArrayList<String> titleLst = new ArrayList<String>();
    public static String tLsStr = "";
    public static Map<String, String> map;
    /**
     * Per-channel extremes keyed H1..Hn (maximum) and L1..Ln (minimum); the value is empty where
     * the server sent -999.
     */
    public static Map<String, String> maxminT;
    /**
     * printTemp from the last reply; it keeps its previous value when the reply lacks that key.
     */
    public static int PT = 0;
    /**
     * Parsed rows of the last non-empty reply; an empty reply leaves the previous list in place.
     */
    public static List<THBean> prtLst;

    /**
     * Starts ChatDeviceActivity with type "13" and the company name. The row data itself travels
     * through the static fields, not the intent.
     */
    public void toPrint() {
        if (titleLst.size() <= 1) {
            Toast.makeText(this, "请选择温度打印路数", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, ChatDeviceActivity.class);
            intent.putExtra("type", "13");
            intent.putExtra("corpName", corpNameEt.getText().toString());
            startActivity(intent);
        }
    }

    public void initParamPopWin(View view) {
        // The popup and adapter are built once and reused on later taps.
        if (null == cmpPopWin) {
            cmpAdapter = new InsuranceSelAdapter(this, cmpsLst);
            cmpAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int groupPosition) {
                    if (null != cmpPopWin) {
                        cmpPopWin.dismiss();
                    }
                    // Single selection: only the clicked row stays checked. Its name then becomes
                    // corpName and fills the edit text.
                    for (int i = 0; i < cmpAdapter.getGcbLst().size(); i++) {
                        if (groupPosition == i) {
                            cmpAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            cmpAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    cmpAdapter.notifyDataSetChanged();
                    corpName = cmpAdapter.getGcbLst().get(groupPosition).getName();
                    corpNameEt.setText(corpName);
                }
            });
            cmpPopWin = new ListViewPopupWindow(this, cmpAdapter);
        }
        cmpPopWin.showAsDropDown(view);
    }

    /**
     * Builds a fresh picker on each tap. The tapped field's text seeds the picker only when it is
     * a full 19-character date-time such as those setStartEndTime writes; otherwise the shared
     * calendar keeps its last value.
     */
    public void showDialog(final TextView textView) {
        dDialog = new DatePickerDialog(PrintTempConditionActivity.this, 3);
        String timeStr = textView.getText().toString();
        if (!StringUtils.isNull(timeStr) && timeStr.length() == 19) {
            calendar = TimeUtils.converCalendar(timeStr);
        }
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirmed Calendar is stored so that the next picker opens at this value.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果操作界面返回-1 则执行
        if (RESULT_OK != resultCode) {
            return;
        }

        if (data == null) {
            // 如果返回数据为null 则停止执行程序
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        // 根据用户当前操作请求码依次判断返回界面并执行相关界面数据刷新
        switch (requestCode) {
            case REQUEST_CODE_SELECT_VEHICLE:
                // The selection screen returns the id and name under the keys vehicleId and
                // vehicleName.
                this.vehicleId = extras.getString("vehicleId");
                this.vehicleName = extras.getString("vehicleName");
                regnameTv.setText(vehicleName);
                vehicleIdTv.setText(vehicleId);
                break;
            default:
                break;

        }
        // super is reached only on the path that gets through every early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据timeId值，设置开始时间和结束时间
     */
    public void setStartEndTime() {
        // Only the custom option shows the manual start and end fields.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        String nowTimeFormat = TimeUtils.getCurrentDate();
        // Adding 0 minutes just formats the current time the same way as startTimeC.
        String endTimeC = TimeUtils.addMinuteRetFormat(nowTimeFormat, 0);
        // Despite its name, this is a minute offset: -1440 for yesterday and -2880 for the
        // third-day option; it stays 0 for today and custom.
        int addYear = 0;
        switch (timeId) {
            case 0:
                addYear = 0;
                break;
            case 1:
                addYear = -1 * 60 * 24;
                break;
            case 2:
                addYear = -2 * 60 * 24;
                break;
        }
        String startTimeC = TimeUtils.addMinuteRetFormat(nowTimeFormat, addYear);
        // The first 10 characters are taken as the date and padded to whole-day bounds. Yesterday
        // uses yesterday's date for both ends. The third-day option falls to default, running from
        // two days back at 00:00:00 to today at 23:59:59. Custom starts with today's full day for
        // the user to edit.
        switch (timeId) {
            case 0:
                // 今天
                startTime = startTimeC.substring(0, 10) + " 00:00:00";
                endTime = endTimeC.substring(0, 10) + " 23:59:59";
                break;
            case 1:
                // 昨天
                startTime = startTimeC.substring(0, 10) + " 00:00:00";
                endTime = startTimeC.substring(0, 10) + " 23:59:59";
                break;
            case 4:
                // 自定义
                startTime = TimeUtils.getCurrentTime().substring(0, 10) + " 00:00:00";
                endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";
                break;
            default:
                startTime = startTimeC.substring(0, 10) + " 00:00:00";
                endTime = endTimeC.substring(0, 10) + " 23:59:59";
                break;
        }
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    /**
     * Turns a JSON array of names into plain text by stripping brackets and quotes, then splits on
     * commas. For example, ["A","B"] gives beans with ids "1" and "2", where A is checked and
     * becomes corpName. A name containing a comma is split into two. Empty input leaves the list
     * as it was, but the edit text is still set from corpName.
     */
    private void dealCompanyData(String jsonRet) {
        if (!StringUtils.isNull(jsonRet)) {
            jsonRet = jsonRet.replace("[", "").replace("]", "").replace("\"", "");
            String[] cmpArr = jsonRet.split(",");
            if (cmpArr.length > 0) {
                cmpsLst.clear();
                corpName = cmpArr[0];
                for (int i = 0; i < cmpArr.length; i++) {
                    ModelBean bean = new ModelBean();
                    bean.setId(String.valueOf(i + 1));
                    bean.setName(cmpArr[i]);
                    if (i == 0) {
                        bean.setChecked(true);
                    }
                    cmpsLst.add(bean);
                }
            }
        }
        corpNameEt.setText(corpName);
    }

    /**
     * Encrypted-form variant of the query. It applies the same checks as requestData, but sends
     * both intervals multiplied by 60 under lower-case keys.
     */
    private void getTempToPrintNet() {
        try {
            vehicleName = regnameTv.getText().toString();
            vehicleId = vehicleIdTv.getText().toString();
            if (StringUtils.isNull(vehicleId)) {
                ToastUtils.show(this, "请选择车辆");
                return;
            }
            corpName = corpNameEt.getText().toString();
            if (StringUtils.isNull(corpName)) {
                ToastUtils.show(this, "打印公司名称不能为空");
                return;
            }
            String startTimeStr = startTimeEditText.getText().toString();
            String endTimeStr = endTimeEditText.getText().toString();
            // Rejects the range when compareDateTime reports that the start is after the end.
            if (TimeUtils.compareDateTime(startTimeStr, endTimeStr)) {
                Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                return;
            }
            double daysNum = TimeUtils.daysBetween(startTimeStr, endTimeStr);
            // The span must be 7 days or less; exactly 7 passes.
            if (daysNum > 7) {
                Toast.makeText(this, "查询时间间隔不能超过7天", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject json = new JSONObject();
            json.put("vehicleid", vehicleId);
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("stime", startTimeStr);
            json.put("etime", endTimeStr);
            json.put("interval", String.valueOf(mInterval * 60));
            json.put("overtempinterval", String.valueOf(hgInterval * 60));
            json.put("isshowsec", 0);
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            json.put("onlyPrintTemp", 1);
            DES3 des = new DES3();
            String sjson = des.encrypt(json.toString());
            // After encryption, '+' becomes %2B so that it survives form encoding in the sid
            // parameter.
            sjson = sjson.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sjson);
            showLoadingDialog("正在获取数据,请稍等...");
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    dealTempDataRet(null);
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(PrintTempConditionActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
            // The company name is saved as soon as the query is posted, without waiting for the
            // reply.
            requestUpdatePrintCmp(corpName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates in order: vehicle, company, time order, a span of 7 days or less, non-empty
     * intervals, then intervals of 1 or more. The first failure shows a toast and stops. On
     * success, the detail query is posted and the company name is saved.
     */
    private void requestData() {
        vehicleName = regnameTv.getText().toString();
        vehicleId = vehicleIdTv.getText().toString();
        if (StringUtils.isNull(vehicleId)) {
            ToastUtils.show(this, "请选择车辆");
            return;
        }
        corpName = corpNameEt.getText().toString();
        if (StringUtils.isNull(corpName)) {
            ToastUtils.show(this, "打印公司名称不能为空");
            return;
        }
        String startTimeStr = startTimeEditText.getText().toString();
        String endTimeStr = endTimeEditText.getText().toString();
        if (TimeUtils.compareDateTime(startTimeStr, endTimeStr)) {
            Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }
        double daysNum = TimeUtils.daysBetween(startTimeStr, endTimeStr);
        if (daysNum > 7) {
            Toast.makeText(this, "查询时间间隔不能超过7天", Toast.LENGTH_LONG).show();
            return;
        }
        String strInterval = mEtInterval.getText().toString().trim();
        String strInterval1 = mEtInterval1.getText().toString().trim();
        String createTimeStr = createTimeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(strInterval) || TextUtils.isEmpty(strInterval1)) {
            ToastUtils.show(this, "请输入时间间隔");
            return;
        }
        // The parsed values overwrite the fields, so initPrintData later sends what the user
        // typed.
        mInterval = Integer.parseInt(strInterval);
        hgInterval = Integer.parseInt(strInterval1);
        if (mInterval < 1 || hgInterval < 1) {
            ToastUtils.show(this, "请输入有效的时间间隔");
            return;
        }

        // The loading dialog opens before the request, and every callback below closes it.
        showLoadingDialog(R.string.loading_wait);
        JSONObject json = new JSONObject();
        try {
            json.put("vehicleId", vehicleId);
            json.put("beginTime", startTimeStr);
            json.put("endTime", endTimeStr);
            json.put("updateTimeFilter", TextUtils.isEmpty(createTimeStr) ? "" : createTimeStr);
            json.put("timeInterval", mInterval);
            json.put("overTempTimeInteral", hgInterval);
            json.put("baseTemp", 5);
            // Seconds are requested only when the stored showTempTimeSecs setting is true.
            json.put("showSecond", mCore.getShareHelper().getSetting("showTempTimeSecs", false) ? 1 : 0);
            JSONObject pageJson = new JSONObject();
            pageJson.put("curPage", 1);
            // Page 1 with Integer.MAX_VALUE rows asks for the whole range in a single page.
            pageJson.put("pageSize", Integer.MAX_VALUE);
            json.put("pageParamVO", pageJson);
        } catch (JSONException e) {
            // A JSONException is only logged; the request still goes out with the fields added so
            // far.
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.getTempDetails(), json, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject result) {
                dealTempDataRet(result.optJSONObject("result"));
                stopDialog();
            }

            @Override
            public void onError(String error) {
                showToast(error);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
        // Saves the company name in parallel with the query; its result is ignored.
        requestUpdatePrintCmp(corpName);
    }

    private void dealTempDataRet(JSONObject resultObj) {
        // temperAttr arrives as a string and is parsed into the channel mask used by
        // toSelPrintRoute.
        if (resultObj.has("temperAttr")) {
            mWayNum = Integer.valueOf(resultObj.optString("temperAttr"));
        }
        // Without allData, the statistics below are skipped too, so maxminT and PT keep their
        // earlier values.
        if (!resultObj.has("allData")) {
            return;
        }
        JSONArray allData = resultObj.optJSONArray("allData");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (allData.length() > 0) {
            prtLst = new ArrayList<THBean>();
            for (int i = 0; i < allData.length(); i++) {
                JSONObject obj = allData.optJSONObject(i);
                THBean bean = new THBean();
                bean.setTime(obj.optString("gpsTime"));
                // -999 marks a missing reading; such a channel is stored as an empty string
                // instead of the number.
                bean.setTh1(obj.optDouble("t1") != -999 ? obj.optString("t1") : "");
                bean.setTh2(obj.optDouble("t2") != -999 ? obj.optString("t2") : "");
                bean.setTh3(obj.optDouble("t3") != -999 ? obj.optString("t3") : "");
                bean.setTh4(obj.optDouble("t4") != -999 ? obj.optString("t4") : "");
                bean.setTh5(obj.optDouble("t5") != -999 ? obj.optString("t5") : "");
                bean.setTh6(obj.optDouble("t6") != -999 ? obj.optString("t6") : "");
                bean.setTh7(obj.optDouble("t7") != -999 ? obj.optString("t7") : "");
                bean.setTh8(obj.optDouble("t8") != -999 ? obj.optString("t8") : "");
                prtLst.add(bean);
            }
            // The channel dialog is only shown here. The statistics below are filled synchronously
            // afterwards, so they are ready before the user can confirm the dialog.
            toSelPrintRoute();
        } else {
            Toast.makeText(this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
        }

        if (resultObj.has("printTemp")) {
            PT = resultObj.optInt("printTemp");
        }
        JSONObject avgTem = resultObj.optJSONObject("avgT");
        JSONObject maxAvg = resultObj.optJSONObject("maxT");
        JSONObject minAvg = resultObj.optJSONObject("minT");
        // The avgT keys are used only as a count. With n keys, indices 1..n are read from maxT and
        // minT, for example maxT1 and minT1. As a worked case, maxT {maxT1: 8, maxT2: -999} gives
        // H1 "8.0" and H2 "", since the double is turned into text.
        Iterator<String> it = avgTem.keys();
        maxminT = new HashMap<String, String>();
        int i = 0;
        while (it.hasNext()) {
            it.next();
            i++;
            maxminT.put("H" + i, maxAvg.optDouble("maxT" + i) == -999 ? "" : "" + maxAvg.optDouble("maxT" + i));
            maxminT.put("L" + i, minAvg.optDouble("minT" + i) == -999 ? "" : "" + minAvg.optDouble("minT" + i));
        }
    }

    /**
     * 获取打印公司名称
     */
    public void initPrintCmpDataNet() {
        // Sends the version, the user id and the token DES3-encrypted in a sid form field. The raw
        // reply goes to dealCompanyData, and failures are ignored.
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            DES3 des = new DES3();
            String sjson = des.encrypt(json.toString());
            sjson = sjson.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sjson);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    dealCompanyData(t);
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

    private void requestPrintCmpData() {
        // Passes the result array's JSON text to dealCompanyData; errors and failures are only
        // shown as toasts.
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject result) {
                String jRet = result.optJSONArray("result").toString();
                dealCompanyData(jRet);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }

    /**
     * 修改打印公司名称
     *
     * @param corp
     */
    public void updatePrintCmpNet(String corp) {
        // Posts the new name in the same encrypted sid form as the other form requests; both
        // outcomes are ignored.
        try {
            JSONObject json = new JSONObject();
            json.put("corp", corp);
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", mCore.getShareHelper().getSetting("token", ""));
            DES3 des = new DES3();
            String sjson = des.encrypt(json.toString());
            sjson = sjson.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sjson);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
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
     * 修改公司名称
     *
     * @param corp
     */
    private void requestUpdatePrintCmp(String corp) {
        // The name is URL-encoded into the query string, so "A B" is sent as "A%20B". Every
        // outcome of the request is ignored.
        String url = YunUrlHelper.updPrintCorpInfo() + "?corpName=" + Uri.encode(corp);
        mCore.getHttpClient().request(url, null, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject result) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
