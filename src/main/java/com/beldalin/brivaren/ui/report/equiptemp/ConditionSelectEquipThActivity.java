/*
 * Builds the query screen for an equipment temperature and humidity report and launches
 * EquipTHReportActivity with the chosen criteria. A device is picked either from
 * EquipSelectQueryActivity or by scanning a code, which is looked up over HTTP; both paths fill
 * the same name, id, type and code views. The date radio group drives setStartEndTime, which
 * writes a start and end time into two text views that the date picker dialog can then edit. The
 * query button reads every view back, checks the device, the time range, the checkboxes and the
 * baseline ranges in a fixed order, and stops at the first failure with a toast.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.equipmanager.EquipSelectQueryActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.scanner.CaptureActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 设备温湿度查询
 */
public class ConditionSelectEquipThActivity extends BaseActivity {
    private String TAG = "ConditionSelectEquipThActivity";
    /**
     * Request codes that onActivityResult uses to tell a device-list result from a scan result.
     */
    private final int SEL_EQUIP = 4097, TO_GET_SCANSTR = 9;
    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton rb_back;
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.lay_to_scan_equip)
    private LinearLayout scanEquipLay;
    @ViewInject(id = R.id.tv_equip_name)
    private TextView equipNameTv;
    @ViewInject(id = R.id.tv_equipId)
    private TextView equipIdTv;
    @ViewInject(id = R.id.tv_equipType)
    private TextView equipTypeTv;
    @ViewInject(id = R.id.tv_equipCode)
    private TextView equipCodeTv;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.tv_add)
    private TextView addTv;
    /**
     * Holds the report interval in minutes as text; the minus and plus buttons edit it, and the
     * query passes it on unchanged.
     */
    @ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;


    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;

    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;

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

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;

    /**
     * Shown only while the temperature checkbox is checked, and the same holds for the humidity
     * row below with its checkbox.
     */
    @ViewInject(id = R.id.lay_line)
    private LinearLayout tLineLay;//T
    @ViewInject(id = R.id.lay_line_h)
    private LinearLayout hLineLay;//H
    @ViewInject(id = R.id.tv_line)
    private TextView tv_line;
    @ViewInject(id = R.id.et_line_h)
    private EditText hlineEt;
    @ViewInject(id = R.id.et_line)
    private EditText lineEt;
    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;


    private Dialog prodia;
    private String webgisUserId = "", localVersionCode = "";
    /**
     * Shared by every showDialog call, so a field that does not hold a full date-time opens the
     * picker at the last date picked.
     */
    private Calendar calendar;
    /**
     * Rewritten by setStartEndTime each time the date choice changes; the query reads the text
     * views instead, so picker edits are honoured.
     */
    private String startTime = "", endTime = "";//开始时间与结束时间
    private String selTime = "";//选择的时间
    /**
     * Kept in step with the two baseline edit texts by their text watchers.
     */
    private String tLine = "", hLine = "";//温湿度基线
    private int timeId = 0; //0 今天；1 昨天；2 三天内；4 自定义
    /**
     * Passed to the date picker together with the title text on each showDialog call.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_select_equip_tem_hum);
        // Both values come from the app's shared settings and default to empty strings.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        // Must run after setContentView, because the injected views it wires up come from that
        // layout.
        initViews();
    }

    //判断摄像头权限，无则申请
    private boolean checkCameraPermission() {
        // Before API 23 permissions are granted at install time, so the method returns true and
        // scanning starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //摄像头权限
            String permissionStr[] = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Collects only the permissions not yet granted, so a second tap after granting them
            // all skips the request.
            ArrayList<String> permissionList = new ArrayList<>();
            for (String permission : permissionStr) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);//添加还未授予的权限
                }
            }
            //申请权限
            String[] permissionArrayStr = new String[permissionList.size()];

            if (!permissionList.isEmpty()) {  //未授予的权限为空，表示都授予了
                // The helper runs the callback, which asks the system for just the missing
                // permissions under REQUEST_PERMISSIONS_CAMERA.
                CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByUploadPhoto(this, () -> {
                    ActivityCompat.requestPermissions(ConditionSelectEquipThActivity.this, permissionList.toArray(permissionArrayStr), REQUEST_PERMISSIONS_CAMERA);
                });
                // False tells the caller not to start scanning now; onRequestPermissionsResult
                // starts it once the camera is granted.
                return false;
            }
        }
        return true;
    }

    private static final int REQUEST_PERMISSIONS_CAMERA = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission is checked here, so scanning starts even if a storage
        // permission was denied.
        if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
            //摄像头权限申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {//权限被允许
                toCapture();
            }
        }
    }


    /**
     * Opens the scanner; the scanned text comes back to onActivityResult under TO_GET_SCANSTR in
     * the extra "code".
     */
    public void toCapture() {
        Intent intentCap = new Intent(ConditionSelectEquipThActivity.this, CaptureActivity.class);
        intentCap.putExtra("from", "scan");
        startActivityForResult(intentCap, TO_GET_SCANSTR);
    }

    /**
     * Sets the titles, attaches every listener, then checks the today button so the time fields
     * are filled before the user acts.
     */
    public void initViews() {
        tv_title.setText("设备温湿度查询");
        queryBtn.setText("查询");

        lineEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the temperature baseline has text, and the
                // humidity watcher below does the same for its own icon.
                tLine = lineEt.getText().toString();
                if ("".equals(tLine)) {
                    iv_clear1.setVisibility(View.GONE);
                } else {
                    iv_clear1.setVisibility(View.VISIBLE);
                }
            }
        });
        hlineEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hLine = hlineEt.getText().toString();
                if ("".equals(hLine)) {
                    iv_clear2.setVisibility(View.GONE);
                } else {
                    iv_clear2.setVisibility(View.VISIBLE);
                }
            }
        });

        scanEquipLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permissions missing, the scan is deferred to the permission callback rather
                // than started here.
                if (checkCameraPermission()) {
                    toCapture();
                }
            }
        });

        equipNameTv.setOnClickListener(new View.OnClickListener() {//添加设备
            @Override
            public void onClick(View v) {
                Intent intentSearchEquip = new Intent(ConditionSelectEquipThActivity.this, EquipSelectQueryActivity.class);
                // The device list is asked for the types "101,102,103", and the choice returns
                // under SEL_EQUIP.
                intentSearchEquip.putExtra("type", "101,102,103");
                startActivityForResult(intentSearchEquip, SEL_EQUIP);
            }
        });
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time_str = minutesTv.getText().toString();
                if (!StringUtils.isNull(time_str)) {
                    // Subtracts one and keeps the result only if it is not negative, so "0" stays
                    // "0" instead of becoming "-1".
                    int time = Integer.valueOf(time_str) - 1;
                    if (time >= 0) {
                        minutesTv.setText(String.valueOf(time));
                    }
                }
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time_str = minutesTv.getText().toString();
                if (!StringUtils.isNull(time_str)) {
                    // No upper limit: each tap adds one, for example "15" becomes "16".
                    int time = Integer.valueOf(time_str);
                    time = time + 1;
                    minutesTv.setText(String.valueOf(time));
                }
            }
        });
        // Each button sets timeId and recomputes the range; the custom button also reveals the
        // start and end time row.
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_today:// 今天
                        timeId = 0;
                        //显示开始时间与结束时间
                        setStartEndTime();
                        break;
                    case R.id.rad_yestoday:// 昨天
                        timeId = 1;
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day:// 三天内
                        timeId = 2;
                        setStartEndTime();
                        break;
                    case R.id.rad_custom:// 自定义时间段
                        timeId = 4;
                        setStartEndTime();
                        break;
                }
            }
        });
        // Fires the listener above, so timeId becomes 0 and today's range is shown; the listener
        // must be attached before this line for that to happen.
        todayRad.setChecked(true);
        wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tLineLay.setVisibility(View.VISIBLE);
                } else {
                    tLineLay.setVisibility(View.GONE);
                }
            }
        });

        hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hLineLay.setVisibility(View.VISIBLE);
                } else {
                    hLineLay.setVisibility(View.GONE);
                }
            }
        });

        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything is read from the views at click time, whichever path filled them,
                // scan or list.
                String equipNameStr = equipNameTv.getText().toString();
                String equipIdStr = equipIdTv.getText().toString();
                String equipTypeStr = equipTypeTv.getText().toString();
                String timeIntervalStr = minutesTv.getText().toString();
                boolean hasWd = wdChk.isChecked();
                boolean hasHd = hdChk.isChecked();
                String baselineStr = lineEt.getText().toString();
                String hlineStr = hlineEt.getText().toString();
                String startTimeStr = startTimeEditText.getText().toString();
                String endTimeStr = endTimeEditText.getText().toString();

                // The device id view is filled by both the device list and the scan lookup, so an
                // empty id means no device was chosen.
                if (StringUtils.isNull(equipIdStr)) {
                    Toast.makeText(ConditionSelectEquipThActivity.this, "请选择或扫描设备", Toast.LENGTH_LONG).show();
                    return;
                }

                if (StringUtils.isNull(startTimeStr) || StringUtils.isNull(endTimeStr)) {
                    Toast.makeText(ConditionSelectEquipThActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    TimeUtils.getCurrentTime();
                    // Rejected when the start comes after the end according to TimeUtils, for
                    // example a start of day D at 00:00:00 against an end of day D-1 at 23:59:59.
                    if (TimeUtils.compareDateTime(startTimeStr, endTimeStr)) {
                        Toast.makeText(ConditionSelectEquipThActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // More than ten days between start and end is refused; a custom range from day
                    // D-6 to day D passes this check.
                    if (TimeUtils.daysBetween(startTimeStr, endTimeStr) > 10) {
                        Toast.makeText(ConditionSelectEquipThActivity.this, "查询时间段超过十天,请重新选择", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // At least one of temperature and humidity must be checked.
                if (!hasWd && !hasHd) {
                    Toast.makeText(ConditionSelectEquipThActivity.this, "请选择温湿度", Toast.LENGTH_LONG).show();
                    return;
                }

                // Since && binds tighter than ||, the upper limit of 80 applies only when
                // temperature is checked, while the lower limit of -50 applies to any non-empty
                // baseline, checked or not. Text that is not a whole number, such as 12.5, gets the
                // same toast.
                if (!TextUtils.isEmpty(baselineStr) && !StringUtils.isInteger(baselineStr) ||
                        hasWd && !TextUtils.isEmpty(baselineStr) && Integer.valueOf(baselineStr) > 80 ||
                        (!TextUtils.isEmpty(baselineStr) && Integer.valueOf(baselineStr) < -50)) {
                    showToast(R.string.temperature_baseline_values_range_form_minus_50_to_80);
                    return;
                }

                // As with temperature, the upper limit of 95 is checked only when humidity is
                // checked, while a non-empty value below 0 or one that is not a whole number is
                // always refused.
                if (!TextUtils.isEmpty(hlineStr) && !StringUtils.isInteger(hlineStr) ||
                        hasHd && !TextUtils.isEmpty(hlineStr) && Integer.valueOf(hlineStr) > 95 ||
                        (!TextUtils.isEmpty(hlineStr) && Integer.valueOf(hlineStr) < 0)) {
                    showToast(R.string.humidity_baseline_values_range_form_minus_0_to_95);
                    return;
                }

                // Extra keys are the contract with the report screen; the checkbox states go as
                // booleans and everything else as strings.
                Intent equipTHQIntent = new Intent(ConditionSelectEquipThActivity.this, EquipTHReportActivity.class);
                equipTHQIntent.putExtra("equipname", equipNameStr);
                equipTHQIntent.putExtra("equipid", equipIdStr);
                // Sends the view's text, which carries the "编号：" prefix added when the code was
                // shown, or is empty when there was no code.
                equipTHQIntent.putExtra("equipcode", equipCodeTv.getText().toString());
                equipTHQIntent.putExtra("equipType", equipTypeStr);
                equipTHQIntent.putExtra("minutes", timeIntervalStr);
                equipTHQIntent.putExtra("hasWd", hasWd);
                equipTHQIntent.putExtra("hasHd", hasHd);
                equipTHQIntent.putExtra("baseline", baselineStr);
                equipTHQIntent.putExtra("hline", hlineStr);
                equipTHQIntent.putExtra("startTime", startTimeStr);
                equipTHQIntent.putExtra("endTime", endTimeStr);
                startActivity(equipTHQIntent);
            }
        });
        // Both time fields open the same picker, which writes the chosen time back into the field
        // that was tapped.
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

    @ViewInject(id = R.id.iv_clear1, click = "clearTLine")
    private ImageView iv_clear1;

    /**
     * Clearing the text also runs the watcher, which empties tLine and hides the icon.
     */
    public void clearTLine(View v) {
        lineEt.setText("");
        iv_clear1.setVisibility(View.GONE);
    }

    @ViewInject(id = R.id.iv_clear2, click = "clearHLine")
    private ImageView iv_clear2;

    public void clearHLine(View v) {
        hlineEt.setText("");
        iv_clear2.setVisibility(View.GONE);
    }

    private DatePickerDialog dDialog;

    /**
     * 弹出日期时间选择框，确定后将所选时间写入控件
     *
     * @param textView 显示所选时间的控件
     */
    public void showDialog(final TextView textView) {

        dDialog = new DatePickerDialog(ConditionSelectEquipThActivity.this, 3);
        String text = textView.getText().toString();
        // Nineteen characters matches the strings setStartEndTime builds, a ten-character date
        // plus " 00:00:00" or " 23:59:59", so these reload into the picker.
        if (!StringUtils.isNull(text) && text.length() == 19) {
            calendar = TimeUtils.converCalendar(text);
        }
        // The returned view holds the confirm and cancel buttons, which are wired up here.
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button cancleBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the confirmed calendar so the next picker opening on a field without a
                // full time starts from it.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * 按所选时间段设置开始与结束时间：今天为今天00时至24时，昨天为昨天00时至24时，三天内为前两天00时至今天24时，自定义默认为前六天00时至今天24时
     */
    public void setStartEndTime() {
        // The editable time row is visible only for the custom choice; the other choices just
        // display their computed range.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        int startMinutes = 0;
        int endMinutes = 0;
        // Every bound is worked out from this one current value, so start and end refer to the
        // same day even near midnight.
        String oriCurTime = TimeUtils.getCurrentDate();
        // With an offset of 0 this is today; for yesterday the end is later rebuilt from the start
        // instead.
        endTime = TimeUtils.addMinuteRetFormat(oriCurTime, endMinutes);
        if (timeId == 0) {
            selTime = "今天";
            startMinutes = 0;
        } else if (timeId == 1) {
            selTime = "昨天";
            // One day back is 24 × 60 = 1440 minutes, and three days is 2 × 1440 = 2880 minutes
            // back.
            startMinutes = -24 * 60;
        } else if (timeId == 2) {
            selTime = "3天内";
            startMinutes = -24 * 60 * 2;
        }
        // For the custom choice startMinutes is still 0 here; its start is recomputed below.
        startTime = TimeUtils.addMinuteRetFormat(oriCurTime, startMinutes);

        if (timeId == 0) {
            startTime = startTime.substring(0, 10) + " 00:00:00";
            endTime = endTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            startTime = startTime.substring(0, 10) + " 00:00:00";
            // Built from the start's date, so yesterday covers 00:00:00 to 23:59:59 of day D-1.
            endTime = startTime.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            // Six days back is 6 × 1440 = 8640 minutes, giving day D-6 00:00:00 to day D 23:59:59,
            // seven calendar days.
            startMinutes = -6 * 24 * 60;
            startTime = TimeUtils.addMinuteRetFormat(oriCurTime, startMinutes);
            startTime = startTime.substring(0, 10) + " 00:00:00";
            // The custom end takes its date from the current time instead of oriCurTime, then
            // forces the time to 23:59:59.
            endTime = TimeUtils.getCurrentTime();
            endTime = endTime.substring(0, 10) + " 23:59:59";
        } else {
            startTime = startTime.substring(0, 10) + " 00:00:00";
            endTime = endTime.substring(0, 10) + " 23:59:59";
        }

        E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        //显示开始时间与结束时间
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing; the super call still runs for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_EQUIP) {
                // Fills the same views as a scan lookup, so the query button treats both sources
                // alike.
                String equipName = data.getStringExtra("equipName");
                String equipId = data.getStringExtra("equipId");
                String equipCode = data.getStringExtra("equipCode");
                String equipType = data.getStringExtra("equipType");
                equipNameTv.setText(equipName);
                equipIdTv.setText(equipId);
                equipTypeTv.setText(equipType);
                E6Log.d(TAG, "设备名称：" + equipName);
                E6Log.d(TAG, "设备id：" + equipId);
                E6Log.d(TAG, "设备编码：" + equipCode);
                E6Log.d(TAG, "设备类型：" + equipType);
                // The code row is shown for a non-empty code, and cleared otherwise.
                if (!"".equals(equipCode)) {
                    equipCodeTv.setText("编号：" + equipCode);
                    equipCodeTv.setVisibility(View.VISIBLE);
                } else {
                    equipCodeTv.setText("");
                    equipCodeTv.setVisibility(View.GONE);
                }
            } else if (requestCode == TO_GET_SCANSTR) {
                // A scan result can come back without an Intent, so it is checked before its extra
                // is read.
                if (data != null) {
                    String resultStr = data.getStringExtra("code");
                    Log.d(TAG, "扫描返回数据串：" + resultStr);
                    if (!"".equals(resultStr)) {
                        // The scanned code is looked up on the server instead of being used as the
                        // device id directly.
                        getEquipInfo(resultStr);
                    } else {
                        Toast.makeText(this, "未获取到扫描数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 扫码获取设备信息
     */
    public void getEquipInfo(String equipCode) {
        try {
            // Sends the scanned code as the search keyword, asking for up to 100 results, of which
            // only the first is used.
            AjaxParams params = new AjaxParams();
            params.put("keyword", equipCode);//设备码
            params.put("pageSize", "100");
            prodia = ProgressDialog.createLoadingDialog(this, "正在查询数据,请稍后", true);
            prodia.show();
            // The loading dialog is dismissed in both callbacks, so it closes on success, on a
            // parse error and on a network failure.
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.queryEquip(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        prodia.dismiss();
                        JSONObject resObj = new JSONObject(t);
                        // Only a response whose "code" is "1" holds results; otherwise the
                        // server's "message" is shown.
                        if (resObj.has("code") && "1".equals(resObj.getString("code"))) {
                            JSONArray jsonArray = resObj.getJSONArray("result");
                            if (jsonArray.length() > 0) {
                                // When several devices match the keyword, the first one in the
                                // result array fills the views.
                                JSONObject temObj = jsonArray.getJSONObject(0);
                                equipNameTv.setText(temObj.optString("equipName"));
                                // The id view takes the server's "dataTerminalId"; the query
                                // button later requires that view to be non-empty.
                                equipIdTv.setText(temObj.optString("dataTerminalId"));
                                equipTypeTv.setText(temObj.optString("deviceTypeName"));
                                if (!"".equals(temObj.optString("equipCode"))) {
                                    equipCodeTv.setText("编号：" + temObj.optString("equipCode"));
                                    equipCodeTv.setVisibility(View.VISIBLE);
                                } else {
                                    equipCodeTv.setText("");
                                    equipCodeTv.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.show(ConditionSelectEquipThActivity.this, "未查询到设备信息");
                            }
                        } else {
                            ToastUtils.show(ConditionSelectEquipThActivity.this, resObj.optString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(ConditionSelectEquipThActivity.this, "未查询到设备信息");
                    }

                }

                // Network errors only show a toast; the device views keep whatever they held
                // before the scan.
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(ConditionSelectEquipThActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //返回
    public void toBack(View view) {
        // Handles the back radio button, bound through the click attribute of its view injection.
        this.onBackPressed();
    }
}
