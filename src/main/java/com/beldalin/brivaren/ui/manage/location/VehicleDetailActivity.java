/*
 * Shows a live detail screen for one vehicle, chosen by the "vehicleId" intent extra. onCreate
 * starts three independent GET requests: the vehicle detail, today's usage compared with
 * yesterday, and the extra sensor device panel. dealData turns the detail into views for status,
 * oil, load, drivers, temperature/humidity zones and bound equipment. It also starts
 * reverse-geocode lookups, and AddressByLanLngResult tells their results apart by comparing
 * coordinates with oilLat/oilLon. Driver changes made through the popup, the dialogs and the
 * result of ModifyDriverMfActivity re-run requestData, as does an EventBus String event equal to
 * ADD_DRIVER_SUCCESS. vehicleName, pointInfo, hasThArea and oilLat/oilLon are written by dealData
 * and read later by click handlers and the geocode callback, so those paths give full results only
 * after the first detail response.
 */
package com.beldalin.brivaren.ui.manage.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.data.model.TemDemDialogBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.listener.AddressByLanLngInterfaces;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.adapter.OpenDoorAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.PioneerAlarmDialog;
import com.beldalin.brivaren.ui.dialog.ShareVehicleDialog;
import com.beldalin.brivaren.ui.dialog.TemperatureDemandDialog;
import com.beldalin.brivaren.ui.manage.driver.AlterDriverMsgActivity;
import com.beldalin.brivaren.ui.manage.driver.ModifyDriverInfo;
import com.beldalin.brivaren.ui.manage.driver.ModifyDriverMfActivity;
import com.beldalin.brivaren.ui.manage.record.CarRunRecordsLstActivity;
import com.beldalin.brivaren.ui.report.TempDetailActivity;
import com.beldalin.brivaren.ui.report.areath.AreaTHReportActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.CarAlarmPubUtil;
import com.beldalin.brivaren.utils.CommonUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆详情
 */
public class VehicleDetailActivity extends BaseActivity implements AddressByLanLngInterfaces {
    /**
     * The annotation binds the field to the view id, and the click attribute names the public
     * method taking a View that handles taps. toBack, toTempLimit, toThChart, toAddDriver and
     * toDriverRecords are wired only by these strings, so renaming one of those methods silently
     * breaks its button.
     */
    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton back;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_status)
    private TextView statusTv;
    @ViewInject(id = R.id.tv_orgname)
    private TextView orgnameTv;
    @ViewInject(id = R.id.lay_alarm_status)
    private LinearLayout alarmLay;
    @ViewInject(id = R.id.tv_exception)
    private TextView exceptionTv;
    @ViewInject(id = R.id.lay_exception)
    private LinearLayout exceptionLay;
    @ViewInject(id = R.id.lay_vs_status)
    private LinearLayout vsStatusLay;
    @ViewInject(id = R.id.tv_vsstatus)
    private TextView vsStatusTv;
    @ViewInject(id = R.id.lay_exp_alarm)
    private LinearLayout expAlarmLay;
    @ViewInject(id = R.id.tv_location_type)
    private TextView locationTypeTv;
    @ViewInject(id = R.id.tv_lable_speed)
    private TextView speedLbTv;
    @ViewInject(id = R.id.tv_speed)
    private TextView speedTv;
    @ViewInject(id = R.id.imv_icon_speed)
    private ImageView speedIconImv;
    @ViewInject(id = R.id.lay_location)
    private LinearLayout locationLay;
    @ViewInject(id = R.id.tv_car_position)
    private TextView carPositionTv;
    @ViewInject(id = R.id.tv_car_type)
    private TextView carTypeTv;
    @ViewInject(id = R.id.tv_weight)
    private TextView weightTv;
    @ViewInject(id = R.id.tv_length)
    private TextView lenghtTv;
    @ViewInject(id = R.id.tv_time)
    private TextView timeTv;
    @ViewInject(id = R.id.lay_history)
    private LinearLayout historyLay;
    @ViewInject(id = R.id.lay_load_weight)
    private LinearLayout loadWeightLay;
    @ViewInject(id = R.id.tv_load_weight)
    private TextView loadWeightTv;
    @ViewInject(id = R.id.lay_driver)
    private LinearLayout driverLay;
    @ViewInject(id = R.id.lay_area)
    private LinearLayout areaLay;
    @ViewInject(id = R.id.tv_area)
    private TextView areaTv;
    @ViewInject(id = R.id.lay_wh_lable)
    private LinearLayout thLableLay;
    @ViewInject(id = R.id.lay_wh_panel)
    private LinearLayout whPanelLay;
    @ViewInject(id = R.id.tv_tempreature_chart)
    private TextView temperatureChartTv;
    @ViewInject(id = R.id.tv_mileage)
    private TextView mileageTv;
    @ViewInject(id = R.id.tv_oil)
    private TextView oilTv;
    @ViewInject(id = R.id.tv_oil_chart)
    private TextView oilChartTv;
    @ViewInject(id = R.id.lay_oil_chart)
    private LinearLayout oilChartLay;
    @ViewInject(id = R.id.tv_oil_today)
    private TextView oilTodayTv;
    @ViewInject(id = R.id.tv_oil_time)
    private TextView oilTimeTv;
    @ViewInject(id = R.id.tv_oil_address)
    private TextView oilAddressTv;
    @ViewInject(id = R.id.lay_oil_off)
    private LinearLayout oilOffLineLay;

    //定义经纬度
    double oilLat, oilLon;

    @ViewInject(id = R.id.tv_today_mileage)
    private TextView todayMileageTv;
    @ViewInject(id = R.id.tv_run_time)
    private TextView todayRunTimeTv;
    @ViewInject(id = R.id.tv_today_alarm)
    private TextView todayAlarmTv;
    @ViewInject(id = R.id.tv_today_exp)
    private TextView todayExpTv;
    /**
     * Each day-over-day comparison uses a pair of views. The view whose name ends in "__" shows
     * the sign ("+" or "-") in its own colour, and the plain-named view shows the magnitude with
     * the sign stripped; requestVehicleUsing fills both.
     */
    @ViewInject(id = R.id.tv_mileage_yest)
    private TextView mileageYestTv;
    @ViewInject(id = R.id.tv_mileage_yest__)
    private TextView mileageYestTv__;
    @ViewInject(id = R.id.tv_runtime_yest)
    private TextView runtimeYestTv;
    @ViewInject(id = R.id.tv_runtime_yest__)
    private TextView runtimeYestTv__;
    @ViewInject(id = R.id.tv_alarm_yest)
    private TextView alarmYestTv;
    @ViewInject(id = R.id.tv_alarm_yest__)
    private TextView alarmYestTv__;
    @ViewInject(id = R.id.tv_exp_yest)
    private TextView expYestTv;
    @ViewInject(id = R.id.tv_exp_yest__)
    private TextView expYestTv__;
    @ViewInject(id = R.id.lst_open_door)
    private MyListView openDoorLstView;
    @ViewInject(id = R.id.lay_open_door)
    private LinearLayout openDoorLay;
    @ViewInject(id = R.id.lay_share)
    private LinearLayout shareLay;
    @ViewInject(id = R.id.lay_extend_panel)
    private LinearLayout extendLay;
    @ViewInject(id = R.id.tv_shock_level)
    private TextView shockLevelTv;
    @ViewInject(id = R.id.tv_beam_alarm)
    private TextView beamAlarmTv;
    @ViewInject(id = R.id.tv_incline)
    private TextView inclineTv;
    @ViewInject(id = R.id.tv_que_alarm_set)
    private TextView queAlarmSetTv;
    @ViewInject(id = R.id.lay_equips_panel)
    private LinearLayout equipPanelLay;
    @ViewInject(id = R.id.lay_bind_equips)
    private LinearLayout bindEquipsLay;

    @ViewInject(id = R.id.tv_offline)
    private TextView oilOfflineTv;
    /**
     * Tapping this fetches the temperature requirement ranges through requestTempLimit and shows
     * them in a dialog, or a toast when there are none.
     */
    @ViewInject(click = "toTempLimit", id = R.id.tv_temp_limit)
    private TextView tempLimitTv;
    /**
     * Opens today's temperature report; toThChart picks the multi-zone or single-channel screen
     * from hasThArea.
     */
    @ViewInject(click = "toThChart", id = R.id.tv_th_chart)
    private TextView thChartTv;
    /**
     * Holds the area text from the detail response. dealData writes it into areaTv, and
     * AddressByLanLngResult reads it again to decide whether areaLay is shown once the position
     * lookup returns.
     */
    String pointInfo;
    @ViewInject(click = "toAddDriver", id = R.id.tv_add_driver)
    private TextView addDriverTv;
    @ViewInject(id = R.id.lay_alarm_records)
    private LinearLayout alarmRecordsLay;

    @ViewInject(click = "toDriverRecords", id = R.id.tv_driver_records)
    private TextView driverRecordsTv;

    /**
     * Flag string matched by refreshDetaiData; a String event with exactly this value on the
     * default EventBus makes the screen reload the vehicle detail.
     */
    public static final String ADD_DRIVER_SUCCESS = "com.add.driver.success.refresh";
    private WechatShareManager mShareManager;
    /**
     * Read from the intent in onCreate and sent as the vehicleId parameter of every request and
     * passed to every screen opened from here.
     */
    private String vehicleId = "";
    /**
     * Stays empty until the first detail response sets it from vehicleNo. toDriverRecords does
     * nothing while it is empty, and the chart, locus, share and alarm paths pass whatever value
     * it holds at tap time.
     */
    private String vehicleName = "";
    /**
     * dealData sets this when any tempArr zone has a non-empty "ta" name. Nothing in this class
     * sets it back to false, so a reload that no longer has named zones keeps the earlier true
     * value.
     */
    private boolean hasThArea = false;
    /**
     * Request code for the replace-driver screen; onActivityResult uses it to route the returned
     * ids into requestChangeDriver.
     */
    private static final int CHANGE_DRIVER = 4101;
    private UserMsgSharedPreference userMsg;
    /**
     * Request code for the CALL_PHONE runtime permission, matched in onRequestPermissionsResult to
     * resume the call.
     */
    private static final int REQUEST_PERMISSIONS_PHONE = 100;
    private static final String TAG = "VehicleDetailActivity";
    /**
     * Number to dial. It is stored before the permission check because the permission prompt is
     * asynchronous and navigateToPhone may run later from onRequestPermissionsResult.
     */
    private String mPhoneDriver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        userMsg = new UserMsgSharedPreference(this);
        // The activity must be started with extras. vehicleType, vehicleWeight and vehicleLength
        // are optional; when they are non-empty, dealData shows them in place of the server
        // values.
        Bundle bundle = getIntent().getExtras();
        vehicleId = bundle.getString("vehicleId");
        E6Log.d(TAG, "type " + bundle.getString("vehicleType"));
        // The share entry is visible for any canShare value other than "1", including null or
        // empty, and hidden only when it equals "1".
        if (!"1".equals(userMsg.getCanShare())) {
            shareLay.setVisibility(View.VISIBLE);
        } else {
            shareLay.setVisibility(View.GONE);
        }
        // hasOptPrivate decodes the stored menu-permission setting for menu 110 into an int array.
        // Element 3 being 1 shows the history-track entry; any other value hides it.
        if (MenuPrivateBean.hasOptPrivate(mCore.getShareHelper().getSetting("menuPriv", "")
                , 110)[3] == 1) {
            historyLay.setVisibility(View.VISIBLE);
        } else {
            historyLay.setVisibility(View.GONE);
        }
        // One loading dialog covers all three requests, but only requestData's callbacks dismiss
        // it. The usage and equipment requests finish silently and may return before or after the
        // detail.
        showLoadingDialog("正在获取数据...");
        // The three calls are asynchronous and write separate views, so the order of their
        // callbacks does not matter.
        requestData();  //车辆详情
        requestVehicleUsing(); //当天同昨天的使用情况
        requestPointEquip(); // 尖兵设备
        // The share manager is only used later by the share dialog's listener, so getting it after
        // the requests start causes no ordering problem.
        mShareManager = WechatShareManager.getInstance(this);
        // Registers the method named refreshDetaiData as this subscriber's handler on the default
        // bus, so String events posted there reach it. The string must match the method name; the
        // registration is undone in onDestroy.
        EventBus.getDefault().register(this, "refreshDetaiData");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only one permission is requested under this code, so only grantResults[0] is checked. An
        // empty array, which the platform reports when the request is interrupted, is treated as a
        // denial.
        if (requestCode == REQUEST_PERMISSIONS_PHONE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)  //PERMISSION_GRANTED = 0;授权同意
            {
                navigateToPhone();
            } else {
                showToast(R.string.user_denied_permission);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so that a later ADD_DRIVER_SUCCESS post
        // cannot call requestData on a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 电话权限检查
     */
    private void checkPhonePermission() {
        //运行时权限需在android 6.0以上系统判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果该权限未授权
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions exists only from API 23, which the version check guards. The
                // call returns at once, and dialing resumes from onRequestPermissionsResult if the
                // user grants it.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISSIONS_PHONE);
            }
            //如果该权限已经授权
            else {
                //已经授权，执行功能
                navigateToPhone();
            }
        } else { //6.0以下版本，在安装时已默认授予权限
            // Below API 23 the permission is granted at install time, so the call starts directly.
            navigateToPhone();
        }
    }

    /**
     * 跳转拨打电话页面
     */
    private void navigateToPhone() {
        // ACTION_CALL places the call without going through the dialer, which is why CALL_PHONE is
        // checked first. An empty mPhoneDriver still produces a "tel:" URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneDriver));
        startActivity(intent);
    }


    /**
     * EventBus handler for String events. Any value other than ADD_DRIVER_SUCCESS is ignored, and
     * the reload shows no loading dialog; dealData rebinds the existing views in place.
     */
    public void refreshDetaiData(String flag) {
        if (ADD_DRIVER_SUCCESS.equals(flag)) {
            requestData();
        }
    }

    public void toDriverRecords(View v) {
        // Both values must be non-empty, so taps made before the detail response has set
        // vehicleName do nothing. The records screen gets today's range from 00:00:00 to 23:59:59
        // and type 0. Extras are looked up by their exact key strings, so the keys must stay
        // spelled as written.
        if (!StringUtils.isNull(vehicleId) && !StringUtils.isNull(vehicleName)) {
            Intent intent = new Intent(this, CarRunRecordsLstActivity.class);
            intent.putExtra("vechileId", vehicleId);
            intent.putExtra("vechileName", vehicleName);
            intent.putExtra("orgname", orgnameTv.getText().toString());
            intent.putExtra("type", 0);
            String startTime = TimeUtils.getCurrentDate2() + " 00:00:00";
            String endTime = TimeUtils.getCurrentDate2() + " 23:59:59";
            intent.putExtra("stime", startTime);
            intent.putExtra("etime", endTime);
            startActivity(intent);
        }
    }

    /**
     * 进行司机的操作
     *
     * @param v
     */
    public void initParamPopWin(View v, final String id, final String isMain, final String name, final String phone) {
        // Builds a per-driver menu with three actions. Replace starts ModifyDriverMfActivity for a
        // result and finishes in onActivityResult. Modify opens the driver editor. Unbind asks for
        // confirmation and then calls requestUnbindDriver. The captured id, isMain, name and phone
        // come from the driver row that was tapped.
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.dialog_manager_driver, null, false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is one third of the screen width; a 1080 px wide display gives 360 px.
        int width = dm.widthPixels * 1 / 3;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The popup is created focusable and outside-touchable so that a tap elsewhere closes it.
        // Every action also calls pw.dismiss() before doing its work.
        final PopupWindow pw = new PopupWindow(popupWindow, width, height, true);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        TextView tv_replace = (TextView) popupWindow.findViewById(R.id.tv_replace);
        TextView tv_modify = (TextView) popupWindow.findViewById(R.id.tv_modify);
        TextView tv_untie = (TextView) popupWindow.findViewById(R.id.tv_untie);
        //绑定点击事件
        tv_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent intent = new Intent(VehicleDetailActivity.this, ModifyDriverMfActivity.class);
                // The current driver id is sent as tagId. onActivityResult reads tagId back from
                // the result intent and uses it as the old driver id in the change request.
                intent.putExtra("tagId", id);
                intent.putExtra("isMain", isMain);
                startActivityForResult(intent, CHANGE_DRIVER);
            }
        });
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Intent intent = new Intent(VehicleDetailActivity.this, ModifyDriverInfo.class);
                intent.putExtra("driverId", id);
                intent.putExtra("tellPhone", phone);
                intent.putExtra("driverName", name);
                startActivity(intent);
            }
        });
        tv_untie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                String ontent = "";
                // isMain equal to "1" names the driver as main driver in the confirmation text;
                // any other value names them as assistant driver.
                if ("1".equals(isMain)) {
                    ontent = "您确定解除该车与[主司机：" + name + "]绑定关系？";
                } else {
                    ontent = "您确定解除该车与[副司机：" + name + "]绑定关系？";
                }
                final CommonDialog dialog = new CommonDialog(VehicleDetailActivity.this,
                        "提示",
                        ontent);
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    // Only confirming sends the unbind request; dismissing the dialog leaves the
                    // binding unchanged.
                    @Override
                    public void onSubmitClick() {
                        //点击确认,请求接口
                        requestUnbindDriver(id);
                    }
                });
                dialog.show();
            }

        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // With NO_GRAVITY the offsets are measured from the screen's top-left. The popup's left
        // edge sits two anchor widths plus 50 px left of the anchor, level with its top. For
        // example, an anchor at x=900 that is 60 px wide puts the popup at x=900-120-50=730.
        pw.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - v.getWidth() * 2 - 50, location[1]);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on, and for CHANGE_DRIVER the result intent must be
        // non-null because its extras are read directly. It supplies isMain, the new driverId and
        // the echoed tagId as the old id.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_DRIVER:
                    String oldDriverId = data.getStringExtra("tagId");
                    requestChangeDriver(data.getStringExtra("isMain"), data.getStringExtra("driverId"),
                            oldDriverId);
                    break;
            }
        }
        // super is still called so other request codes reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toTempLimit(View v) {
        requestTempLimit();
    }


    public void toThChart(View v) {
        TimeUtils.getCurrentDate();
        // The first ten characters of getCurrentTime are taken as the date, so that string must
        // start with a ten-character date. This range ends at 23:59:00, unlike the 23:59:59 used
        // by the records and alarm screens.
        String startTime = TimeUtils.getCurrentTime().substring(0, 10) + " 00:00:00";
        String endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:00";
        // Both branches pass the same time range, timeId 0 and interval "5". The multi-zone report
        // gets standardLine "60", while the single-channel temperature detail gets standardLine
        // "5" plus the user's isShowSecs setting.
        if (hasThArea) {//多路温度
            Bundle bundle = new Bundle();
            bundle.putString("vehicleId", vehicleId);
            bundle.putString("vehicleName", vehicleName);
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("selTime", startTime + "~" + endTime);
            bundle.putInt("timeId", 0);
            bundle.putString("standardLine", "60");
            bundle.putString("interval", "5");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(VehicleDetailActivity.this, AreaTHReportActivity.class);
            startActivity(intent);
        } else {  //单路温度
            Bundle bundle = new Bundle();
            bundle.putString("vehicleId", vehicleId);
            bundle.putString("vehicleName", vehicleName);
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("selTime", startTime + "~" + endTime);
            bundle.putInt("timeId", 0);
            bundle.putString("standardLine", "5");
            bundle.putString("interval", "5");
            bundle.putBoolean("isShowSecs", userMsg.isShowTempTimeSecs());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(VehicleDetailActivity.this, TempDetailActivity.class);
            startActivity(intent);
        }
    }

    public void toAddDriver(View v) {
        // Opens the driver editor in add mode with driverId "0", an empty phone and name, and this
        // vehicle's id. The empty vehicleName rides in a Bundle merged through putExtras. The
        // editor is not started for a result, so this screen refreshes only if an
        // ADD_DRIVER_SUCCESS event is posted.
        Intent intent = new Intent(this, AlterDriverMsgActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("type", "车辆添加新司机");
        intent.putExtra("driverId", "0");
        intent.putExtra("tellPhone", "");
        intent.putExtra("driverName", "");
        bundle.putString("vehicleName", "");
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toBack(View v) {
        onBackPressed();
    }


    /**
     * Shared listener dispatched by view id. dealData attaches it to the chart, alarm, location,
     * history and share views each time it runs, and setOnClickListener replaces the earlier
     * listener, so repeated loads do not stack handlers.
     */
    private View.OnClickListener myClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_oil_chart:
                    Intent intent = new Intent(VehicleDetailActivity.this, WebActivity.class);
                    intent.putExtra("title", "油量分析");
                    // The oil-analysis page gets vehicleid, vehiclename and isClose=1 as query
                    // parameters. The values are concatenated as raw text, and the web screen is
                    // told to hide its title bar.
                    intent.putExtra("url", YunUrlHelper.oilAnalyse() + "?vehicleid=" + vehicleId + "&vehiclename=" + vehicleName +
                            "&isClose=1");
                    intent.putExtra("hasTiltle", false);
                    startActivity(intent);
                    break;
                case R.id.lay_alarm_records: //车辆告警记录
                    CarAlarmPubUtil carAlarmPubUtil = new CarAlarmPubUtil(VehicleDetailActivity.this);
                    // Opens the alarm list for today from 00:00:00 to 23:59:59, using the date
                    // from getCurrentDate2.
                    carAlarmPubUtil.openCarAlarm(vehicleId, vehicleName, TimeUtils.getCurrentDate2() + " 00:00:00", TimeUtils.getCurrentDate2() + " 23:59:59");
                    break;

                case R.id.lay_history://历史轨迹
                    Intent intent1 = new Intent(VehicleDetailActivity.this, VehicleLocusActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleId);
                    bundle.putString("vehicleName", vehicleName);
                    // The locus screen receives empty start and end times together with isWhat
                    // "isNoLocus" and vehicleType "0".
                    bundle.putString("startTime", "");
                    bundle.putString("endTime", "");
                    bundle.putString("isWhat", "isNoLocus");
                    bundle.putString("vehicleType", "0");
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    break;

                case R.id.lay_location: //车辆定位
                    Intent intent2 = new Intent(VehicleDetailActivity.this, VehicleLocationActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("vehicleId", vehicleId);
                    bundle2.putString("vehicleName", vehicleName);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    break;

                case R.id.lay_share:
                    // Sharing runs only after the privacy check passes, which runs the first
                    // Runnable. The second Runnable is empty, so a failed check just leaves the
                    // screen as it is.
                    G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByWXSdkShare(VehicleDetailActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    break;
            }
        }
    };

    protected void showShareDialog() {
        // The dialog is seeded with this vehicle and today's range up to 23:59:00. The listener
        // receives the pressed view, whose tag must be a Bundle carrying key, type, vehicle and
        // shareType.
        ShareVehicleDialog dialog = new ShareVehicleDialog();
        dialog.setVehicleIds(vehicleId);
        dialog.setVehicleNames(vehicleName);
        dialog.setDateStart(TimeUtils.getCurrentTime().substring(0, 10) + " 00:00:00");
        dialog.setDateEnd(TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:00");
        dialog.setListener(btn -> {
            Bundle data = (Bundle) btn.getTag();
            // Builds the mini-program path from the shared-data title string, the server key and
            // the type. For example, key "abc" and type 2 give
            // "...index?title=<title>&key=abc&type=2".
            String shareUrl = "subPages1/pages/share/vehicle/index?title=" + getString(R.string.brivaren_data_share)
                    + "&key=" + data.getString("key") + "&type=" + data.getInt("type");
            E6Log.d(TAG, "share url " + shareUrl);
            String vehicle = data.getString("vehicle");
            int shareType = data.getInt("shareType");
            String realInfo = "";
            // shareType 1 shares the live location and 2 shares the track. Any other value,
            // including a missing one read as 0, shares both, and track shares carry the fixed
            // 00:00 to 23:59 window.
            if (shareType == 1) { //实时定位
                realInfo = "定位分享：" + vehicle;
            } else if (shareType == 2) { //实时轨迹
                realInfo = "轨迹分享：" + vehicle + " 00:00 23:59";
            } else {
                realInfo = "定位及轨迹分享：" + vehicle + " 00:00 23:59";
            }
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_real);
            // The map thumbnail is decoded from resources and compressed with the 400 by 320 and
            // 128 limits before it is handed to the WeChat share content as a stream.
            InputStream isBm = ImageUtil.comp2InputStream(bit, 400f, 320f, 128);
            final WechatShareManager.WXMiniShareContentWebpage shareContentWebpage = (WechatShareManager.WXMiniShareContentWebpage) mShareManager.getWXMiniShareContentWebpag(realInfo, "", shareUrl, isBm);
            mShareManager.shareByWebchat(shareContentWebpage, 5);
        });
        dialog.show(getFragmentManager(), "");
    }


    private void requestData() {
        // Fetches the full vehicle detail. On success the "result" object goes to dealData, which
        // must receive a non-null object. Errors and network failures dismiss the loading dialog
        // and show a toast. requestData is reused after unbinding, after changing a driver and on
        // the refresh event.
        HashMap<String, String> param = new HashMap<>();
        param.put("vehicleId", vehicleId);
        mCore.getHttpClient().requestByGet(YunUrlHelper.getVehicleMonitDetail(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                stopDialog();
                JSONObject result = respObj.optJSONObject("result");
                dealData(result);
            }

            @Override
            public void onError(String errorStr) {
                stopDialog();
                showToast(errorStr);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);

            }
        });
    }

    public void dealData(final JSONObject result) {
        // vehicleName is the only value here kept in a field besides pointInfo; later clicks and
        // requests read it.
        vehicleName = result.optString("vehicleNo");
        String vehicleType = result.optString("vehicleTypeName");
        String gpsTime = result.optString("gpsTimeStr");
        String placeName = result.optString("placeName");
        pointInfo = result.optString("pointInfo");
        String speed = result.optString("speed");
        String odometer = result.optString("odometer");
        String oil = result.optString("oil");
        String vStatus = result.optString("vStatus");
        String load = result.optString("approvedLoad");
        String len = result.optString("overallLength");
        int alarmSta = result.optInt("alarmStatus");
        String alarmInfo = result.optString("alarmInfo");
        String expInfo = result.optString("expInfo");
        String orgName = result.optString("orgName");
        // optDouble returns NaN when lat or lon is missing. The LatLng is still built and sent for
        // geocoding, and the callback's rounding then throws and is caught, so the position text
        // stays as placeName.
        double lat = result.optDouble("lat");
        double lng = result.optDouble("lon");
        final String stopInfo = result.optString("stopInfo");
        regnameTv.setText(vehicleName);
        locationTypeTv.setText("GPS");
        // Intent extras take priority over server values for type, weight and length. Extras are
        // shown exactly as given, with no unit, while server values are formatted and get a unit.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("vehicleType"))) {
            //车辆类型名称
            carTypeTv.setText(getIntent().getStringExtra("vehicleType"));
            E6Log.d(TAG, "intent data vehicleType" + getIntent().getExtras().getString("vehicleType"));
        } else {
            E6Log.d(TAG, "vehicleType " + vehicleType);
            carTypeTv.setText(vehicleType);
        }
        //车辆载重
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("vehicleWeight"))) {
            weightTv.setText(getIntent().getExtras().getString("vehicleWeight"));
        } else {
            // approvedLoad must parse as a number, because Double.valueOf throws on an empty or
            // non-numeric string. It is shown with one decimal: "15" gives "15.0 吨".
            DecimalFormat df2 = new DecimalFormat("0.0");
            weightTv.setText(df2.format(Double.valueOf(load)) + " 吨");
        }
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("vehicleLength"))) {
            lenghtTv.setText(getIntent().getExtras().getString("vehicleLength"));
        } else {
            DecimalFormat df2 = new DecimalFormat("0.0");
            // overallLength must parse as a number, or Double.valueOf throws
            // NumberFormatException. It is divided by 1000 and shown with one decimal, so 12500
            // gives "12.5 米".
            lenghtTv.setText(df2.format(Double.valueOf(len) / 1000) + " 米");
        }
        areaTv.setText(pointInfo);
        E6Log.d(TAG, "placeName:" + placeName);
        carPositionTv.setText(placeName);
        timeTv.setText(gpsTime);
        exceptionTv.setText(expInfo);
        statusTv.setText(alarmInfo);
        // optInt defaults to 0, so a missing alarmStatus shows the alarm text in black; any
        // positive value turns it red.
        if (alarmSta > 0) {
            statusTv.setTextColor(getResources().getColor(R.color.red));
        } else {
            statusTv.setTextColor(getResources().getColor(R.color.black_text));
        }
        orgnameTv.setText(orgName);
        vsStatusTv.setText(vStatus);
        // Each of the three status rows is hidden when its own text is null or empty, and the
        // block around them is hidden only when all three are empty.
        if (StringUtils.isNull(expInfo)) {
            exceptionLay.setVisibility(View.GONE);
        } else {
            exceptionLay.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(alarmInfo)) {
            alarmLay.setVisibility(View.GONE);
        } else {
            alarmLay.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(vStatus)) {
            vsStatusLay.setVisibility(View.GONE);
        } else {
            vsStatusLay.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNull(expInfo) && StringUtils.isNull(alarmInfo) && StringUtils.isNull(vStatus)) {
            expAlarmLay.setVisibility(View.GONE);
        } else {
            expAlarmLay.setVisibility(View.VISIBLE);
        }
        //油箱
        if (!StringUtils.isNull(oil)) {
            oil += "L";
        }
        oilTv.setText(oil);
        oilTodayTv.setText(oil);

        //里程
        mileageTv.setText(odometer + "KM");
        //速度
        speedTv.setText(speed + "KM/H");
        //停车
        if (!StringUtils.isNull(stopInfo)) {
            // When stopInfo is present, the speed row is reused for parking time: the label and
            // icon change and the characters "小" and "钟" are removed. "2小时5分钟" becomes "2时5分". The
            // label and icon are not switched back in this method when a later reload has no
            // stopInfo.
            speedTv.setText(stopInfo.replace("小", "").replace("钟", ""));
            speedLbTv.setText("停车时长");
            speedIconImv.setImageResource(R.mipmap.ic_speed_stop);
        }
        //开关门信息
        if (!StringUtils.isNull(result.optString("openDoorInfo"))) {
            JSONArray openDoorInfo = result.optJSONArray("openDoorInfo");
            if (openDoorInfo.length() > 0) {
                List<OpenDoorBean> doorLst = new ArrayList<>();
                for (int i = 0; i < openDoorInfo.length(); i++) {
                    OpenDoorBean doorBean = new OpenDoorBean();
                    JSONObject odi = openDoorInfo.optJSONObject(i);
                    doorBean.setDoorType(odi.optString("doorType"));
                    doorBean.setOpenTime(odi.optString("openTime"));
                    doorBean.setContinueTime(odi.optString("continueTime"));
                    doorLst.add(doorBean);
                }
                OpenDoorAdapter doorAdapter = new OpenDoorAdapter(this, doorLst);
                doorAdapter.setTx_color(R.color.tx_black_666666);//文字色值
                openDoorLstView.setAdapter(doorAdapter);
                openDoorLay.setVisibility(View.VISIBLE);
            }
        }
        //重量
        String reWet = result.optString("loadWeight", "-1");
        loadWeightLay.setVisibility(View.GONE);
        float rw = Float.valueOf(reWet);
        if (rw > -1) {
            loadWeightLay.setVisibility(View.VISIBLE);
            loadWeightTv.setText(BrivarenUtils.floatFormat2b(rw / 1000));
        }
        //如果返回的油箱是null或者""都隐藏油量图表控件
        if (StringUtils.isNull(oil)) {
            oilChartLay.setVisibility(View.GONE);
        } else {
            oilChartLay.setVisibility(View.VISIBLE);
            if (result.has("oilUpLatestInfo")) {
                JSONObject oilUpLatestInfo = result.optJSONObject("oilUpLatestInfo");
                String isException = oilUpLatestInfo.optString("isException");
                String oilTime = oilUpLatestInfo.optString("oilUpLatestGpsTime");
                oilLat = oilUpLatestInfo.optDouble("oilUpLatestLat");
                oilLon = oilUpLatestInfo.optDouble("oilUpLatestLon");
                oilTimeTv.setText(oilTime);
                // isException "1" shows the oil-anomaly row and starts a reverse-geocode of the
                // anomaly coordinates. The address arrives in AddressByLanLngResult, which
                // recognises it by matching oilLat/oilLon.
                if ("1".equals(isException)) {//油量异常
                    oilOffLineLay.setVisibility(View.VISIBLE);
                    //逆地址解析
                    LatLng oilLan = new LatLng(oilLat, oilLon);
                    CommonUtils.getAddressByLanLng(oilLan, this);//上报经纬度，返回地址

                } else {
                    oilOffLineLay.setVisibility(View.GONE);
                }

            }
        }


        //车辆普通定位信息
        LatLng loc = new LatLng(lat, lng);
        //逆地址解析
        CommonUtils.getAddressByLanLng(loc, this);//上报经纬度，返回地址
        //司机信息
        if (result.has("driverList")) {
            // isUpdDriver must be exactly 1 for this vehicle's drivers to be added or edited; any
            // other value, including a missing key, blocks both.
            int isUpdDriver = result.optInt("isUpdDriver");
            boolean updDriver = false;
            if (isUpdDriver == 1) {
                updDriver = true;
            }
            JSONArray driverList = result.optJSONArray("driverList");
            //新司机添加
            int[] newDriver = MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv()
                    , 120);
            // The add-driver link is hidden when element 0 of the menu-120 permission array is 0,
            // when three or more drivers are bound, or when editing is blocked. For example, two
            // drivers, element 0 equal to 1 and isUpdDriver 1 show it.
            if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv()
                    , 120)[0] == 0
                    || driverList.length() >= 3
                    || !updDriver) {
                addDriverTv.setVisibility(View.GONE);
            } else {
                if (updDriver) {
                    addDriverTv.setVisibility(View.VISIBLE);
                }
            }
            if (driverList.length() > 0) {
                driverLay.setVisibility(View.VISIBLE);
                // Rows are rebuilt from scratch so a reload after a driver change does not
                // duplicate them.
                driverLay.removeAllViews();
                for (int i = 0; i < driverList.length(); i++) {
                    JSONObject json = driverList.optJSONObject(i);
                    final String name = json.optString("driverName");
                    final String id = json.optString("driverId");
                    final String phone = json.optString("phoneNo");
                    final String isMain = json.optString("isMainDriver");
                    View view = getLayoutInflater().inflate(R.layout.item_vehicle_detail_dirver, null);
                    TextView driverLableTv = (TextView) view.findViewById(R.id.tv_driver_lable);
                    TextView driverNameTv = (TextView) view.findViewById(R.id.tv_driver);
                    TextView driverIdTv = (TextView) view.findViewById(R.id.tv_driver_id);
                    final TextView mdfDriverTv = (TextView) view.findViewById(R.id.tv_mdf_driver);
                    if ("1".equals(isMain)) {
                        driverLableTv.setText("主司机");
                    } else {
                        driverLableTv.setText("副司机");
                    }
                    driverNameTv.setText(name + "  " + phone);
                    driverIdTv.setText(id);
                    // The row's tag holds the driver id; the popup and call handlers use the
                    // values captured in this loop instead.
                    view.setTag(id);
                    //更改司机图标事件
                    mdfDriverTv.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initParamPopWin(mdfDriverTv, id, isMain, name, phone);
                                }
                            }
                    );
                    // The per-driver edit icon needs element 2 of the menu-120 permission array to
                    // be 1 and editing to be allowed for this vehicle.
                    if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv()
                            , 120)[2] == 1
                            && updDriver) {
                        mdfDriverTv.setVisibility(View.VISIBLE);
                    } else {
                        mdfDriverTv.setVisibility(View.GONE);
                    }
                    //点击司机号打电话
                    driverNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirmation text is read from the row's label and name views at
                            // tap time. The number used for dialing is the captured phone, stored
                            // in mPhoneDriver only when the user confirms.
                            String ontent = "确定给" + driverLableTv.getText().toString()
                                    + driverNameTv.getText().toString() + "打电话?";
                            CommonDialog dialog = new CommonDialog(VehicleDetailActivity.this,
                                    "提示",
                                    ontent);
                            dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                                @Override
                                public void onSubmitClick() {
                                    mPhoneDriver = phone;
                                    checkPhonePermission();
                                }
                            });
                            dialog.show();
                        }
                    });
                    driverLay.addView(view);
                }
            } else {
                driverLay.setVisibility(View.GONE);
            }
        }

        //温湿度信息--多路
        if (result.has("tempArr")) {
            JSONArray tempArr = result.optJSONArray("tempArr");
            if (tempArr.length() > 0) {
                whPanelLay.removeAllViews();
                for (int i = 0; i < tempArr.length(); i++) {
                    JSONObject json = tempArr.optJSONObject(i);
                    String ta = json.optString("ta");
                    int tas = json.optInt("s");
                    View areaView = getLayoutInflater().inflate(R.layout.item_vehicle_detail, null);
                    TextView taTv = (TextView) areaView.findViewById(R.id.tv_area_name);
                    TextView tTv = (TextView) areaView.findViewById(R.id.tv_t_a);
                    TextView tSignTv = (TextView) areaView.findViewById(R.id.tv_t_as);
                    TextView hTv = (TextView) areaView.findViewById(R.id.tv_h_a);
                    TextView hSignTv = (TextView) areaView.findViewById(R.id.tv_h_as);
                    // A zone with no "ta" name hides its header and arrows, and its channel rows
                    // still follow. A named zone sets hasThArea and shows its arrows only when its
                    // bits are set, so s=5 shows the temperature up and humidity up icons.
                    if (StringUtils.isNull(ta)) {
                        taTv.setVisibility(View.GONE);
                        tTv.setVisibility(View.GONE);
                        tSignTv.setVisibility(View.GONE);
                        hTv.setVisibility(View.GONE);
                        hSignTv.setVisibility(View.GONE);
                    } else {
                        taTv.setText("[" + ta + "]");
                        taTv.setVisibility(View.VISIBLE);
                        hasThArea = true;
                        tTv.setVisibility(View.GONE);
                        tSignTv.setVisibility(View.GONE);
                        hTv.setVisibility(View.GONE);
                        hSignTv.setVisibility(View.GONE);
                        if ((tas & 1) == 1) {//温度异常
                            tTv.setVisibility(View.VISIBLE);
                            tSignTv.setBackgroundResource(R.mipmap.shang);
                            tSignTv.setVisibility(View.VISIBLE);
                        }
                        if ((tas & 2) == 2) {//温度异常
                            tTv.setVisibility(View.VISIBLE);
                            tSignTv.setBackgroundResource(R.mipmap.xia);
                            tSignTv.setVisibility(View.VISIBLE);
                        }
                        if ((tas & 4) == 4) {//湿度异常
                            hTv.setVisibility(View.VISIBLE);
                            hSignTv.setBackgroundResource(R.mipmap.shang_h);
                            hSignTv.setVisibility(View.VISIBLE);
                        }
                        if ((tas & 8) == 8) {//湿度异常
                            hTv.setVisibility(View.VISIBLE);
                            hSignTv.setBackgroundResource(R.mipmap.xia_h);
                            hSignTv.setVisibility(View.VISIBLE);
                        }
                    }
                    LinearLayout thLay = (LinearLayout) areaView.findViewById(R.id.lay_ath);
                    // Every zone must carry a wayArr array, because its length is read without a
                    // null check.
                    JSONArray wayArr = json.optJSONArray("wayArr");
                    thLay.removeAllViews();
                    for (int j = 0; j < wayArr.length(); j++) {
                        JSONObject jsonObject = wayArr.optJSONObject(j);
                        String way = jsonObject.optString("way");
                        String t = jsonObject.optString("t");
                        String h = jsonObject.optString("h");
                        int s = jsonObject.optInt("s");
                        // e defaults to 0. When it is 1 the channel counts as offline: both
                        // readings turn grey, the arrows are hidden and the time row shows with
                        // the offline suffix.
                        int e = jsonObject.optInt("e", 0); //掉线
                        String time = jsonObject.optString("time");
                        View thView = getLayoutInflater().inflate(R.layout.item_vehicle_detail_th, null);
                        TextView wayTv = (TextView) thView.findViewById(R.id.tv_lable_name);
                        TextView tvt = (TextView) thView.findViewById(R.id.tv_t);
                        TextView tvts = (TextView) thView.findViewById(R.id.tv_t_s);
                        TextView tvh = (TextView) thView.findViewById(R.id.tv_h);
                        TextView tvhs = (TextView) thView.findViewById(R.id.tv_h_s);
                        TextView tvtm = (TextView) thView.findViewById(R.id.tv_time);
                        tvtm.setText(time + " 掉线");
                        wayTv.setText(way + "路");
                        // The temperature value must be empty or parse as a float. -999 is treated
                        // as no reading and hides the temperature; for humidity the equivalent
                        // value is -1.
                        if (StringUtils.isNull(t) || Float.valueOf(t) == -999) {
                            tvt.setVisibility(View.GONE);
                        } else {
                            tvt.setText(t + "℃");
                        }
                        if (StringUtils.isNull(h) || Float.valueOf(h) == -1) {
                            tvh.setVisibility(View.GONE);
                        } else {
                            tvh.setText(h + "%RH");
                        }
                        //掉线，无箭头，置灰
                        if (e == 1) {
                            tvt.setTextColor(getResources().getColor(R.color.tx_grey_7f7f7f));
                            tvh.setTextColor(getResources().getColor(R.color.tx_grey_7f7f7f));
                            tvts.setVisibility(View.GONE);
                            tvhs.setVisibility(View.GONE);
                            tvtm.setVisibility(View.VISIBLE);
                        } else {
                            tvtm.setVisibility(View.GONE);
                            tvt.setTextColor(getResources().getColor(R.color.tx_black_444444));
                            tvh.setTextColor(getResources().getColor(R.color.tx_black_444444));
                            tvts.setVisibility(View.GONE);
                            tvhs.setVisibility(View.GONE);
                            // The channel-level bits mirror the zone bits, except that they also
                            // turn the reading red and humidity uses the plain shang/xia icons.
                            // s=6, for example, gives a red temperature with the down arrow and a
                            // red humidity with the up arrow.
                            if ((s & 1) == 1) {//温度异常上
                                tvt.setTextColor(getResources().getColor(R.color.red));
                                tvts.setBackgroundResource(R.mipmap.shang);
                                tvts.setVisibility(View.VISIBLE);
                            }
                            if ((s & 2) == 2) {//温度异常下
                                tvt.setTextColor(getResources().getColor(R.color.red));
                                tvts.setBackgroundResource(R.mipmap.xia);
                                tvts.setVisibility(View.VISIBLE);
                            }
                            if ((s & 4) == 4) {//湿度异常上
                                tvh.setTextColor(getResources().getColor(R.color.red));
                                tvhs.setBackgroundResource(R.mipmap.shang);
                                tvhs.setVisibility(View.VISIBLE);
                            }
                            if ((s & 8) == 8) {//湿度异常下
                                tvh.setTextColor(getResources().getColor(R.color.red));
                                tvhs.setBackgroundResource(R.mipmap.xia);
                                tvhs.setVisibility(View.VISIBLE);
                            }
                        }
                        // Because && binds tighter than ||, a channel row is added when it has a
                        // real temperature or a real humidity reading. A row with neither is
                        // dropped, even if it is offline.
                        if (!StringUtils.isNull(t) && Float.valueOf(t) != -999
                                || !StringUtils.isNull(h) && Float.valueOf(h) != -1) {
                            thLay.addView(thView);
                        }
                        // As soon as any zone holds a channel row, the chart link, the panel and
                        // its label are shown. They are not hidden again inside this loop.
                        if (thLay.getChildCount() > 0) {//有温湿度显示查看详情按钮
                            thChartTv.setVisibility(View.VISIBLE);
                            whPanelLay.setVisibility(View.VISIBLE);
                            thLableLay.setVisibility(View.VISIBLE);
                        }
                    }
                    // The zone view is added even when none of its channels produced a row, so a
                    // named zone can appear with only its header.
                    whPanelLay.addView(areaView);
                }
            } else {
                // An empty tempArr hides the panel; a response without the key leaves the panel as
                // it was.
                whPanelLay.setVisibility(View.GONE);
            }
        }
        //绑定设备
        if (result.has("equipList") && result.optJSONArray("equipList").length() > 0) {
            JSONArray equipList = result.optJSONArray("equipList");
            equipPanelLay.setVisibility(View.VISIBLE);
            bindEquipsLay.removeAllViews();
            for (int i = 0; i < equipList.length(); i++) {
                View equipView = getLayoutInflater().inflate(R.layout.item_common_select_noline, null);
                TextView nameTv = equipView.findViewById(R.id.tv_name);
                TextView typeTv = equipView.findViewById(R.id.tv_type);
                String typeName = equipList.optJSONObject(i).optString("deviceTypeName");
                String equipNum = equipList.optJSONObject(i).optString("equipNum");
                typeTv.setText(typeName);
                nameTv.setText(equipNum);
                bindEquipsLay.addView(equipView);
            }
        } else {
            equipPanelLay.setVisibility(View.GONE);
        }
        //温度详细界面
        temperatureChartTv.setOnClickListener(myClick);
        //油量分析界面
        oilChartTv.setOnClickListener(myClick);
        //单车告警按钮
        alarmRecordsLay.setOnClickListener(myClick);
        //定位界面
        locationLay.setOnClickListener(myClick);
        historyLay.setOnClickListener(myClick);
        shareLay.setOnClickListener(myClick);
    }

    /**
     * 车辆的使用情况
     */
    private void requestVehicleUsing() {
        // Fetches today's mileage, running time, alarm count and exception count along with their
        // differences from yesterday. Error and failure callbacks do nothing, so on failure the
        // views keep their layout text. The response must carry a "result" object.
        HashMap<String, String> param = new HashMap<>();
        param.put("vehicleId", vehicleId);
        mCore.getHttpClient().requestByGet(YunUrlHelper.getSingleVehicleUsing(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                JSONObject result = respObj.optJSONObject("result");
                String totalOdo = result.optString("totalOdo");
                String runTimeView = result.optString("runTimeView");
                String alarmCount = result.optString("alarmCount");
                String expCount = result.optString("expCount");
                String totalOdoDiff = result.optString("totalOdoDiff");
                String runTimeDiff = result.optString("runTimeDiff");
                String alarmCountDiff = result.optString("alarmCountDiff");
                String expCountDiff = result.optString("expCountDiff");
                // Units are appended only to non-empty values: "KM" for mileage, "次" for counts.
                // The running time is shown exactly as the server formats it.
                if (!StringUtils.isNull(totalOdo)) {
                    totalOdo += "KM";
                }
                todayMileageTv.setText(totalOdo);
                todayRunTimeTv.setText(runTimeView);
                if (!StringUtils.isNull(alarmCount)) {
                    alarmCount += "次";

                }
                todayAlarmTv.setText(alarmCount);
                if (!StringUtils.isNull(expCount)) {
                    expCount += "次";

                }
                todayExpTv.setText(expCount);
                //昨日对比
                if (!StringUtils.isNull(totalOdoDiff)) {
                    if (totalOdoDiff.contains("-")) {
                        mileageYestTv__.setText("-");
                        mileageYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                    } else {
                        mileageYestTv__.setText("+");
                        mileageYestTv__.setTextColor(getResources().getColor(R.color.orange));
                    }
                    mileageYestTv__.setVisibility(View.VISIBLE);
                    mileageYestTv.setText(totalOdoDiff.substring(1));
                } else {
                    mileageYestTv__.setVisibility(View.GONE);
                    mileageYestTv.setText("~");
                }
                if (!StringUtils.isNull(runTimeDiff)) {
                    if (runTimeDiff.contains("-")) {
                        runtimeYestTv__.setText("-");
                        runtimeYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                    } else {
                        runtimeYestTv__.setText("+");
                        runtimeYestTv__.setTextColor(getResources().getColor(R.color.orange));
                    }
                    runtimeYestTv__.setVisibility(View.VISIBLE);
                    runtimeYestTv.setText(runTimeDiff.substring(1));
                } else {
                    runtimeYestTv__.setVisibility(View.GONE);
                    runtimeYestTv.setText("~");
                }
                if (!StringUtils.isNull(alarmCountDiff)) {
                    if (alarmCountDiff.contains("-")) {
                        alarmYestTv__.setText("-");
                        alarmYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                    } else {
                        alarmYestTv__.setText("+");
                        alarmYestTv__.setTextColor(getResources().getColor(R.color.orange));
                    }
                    alarmYestTv__.setVisibility(View.VISIBLE);
                    alarmYestTv.setText(alarmCountDiff.substring(1));
                } else {
                    alarmYestTv__.setVisibility(View.GONE);
                    alarmYestTv.setText("~");
                }
                if (!StringUtils.isNull(expCountDiff)) {
                    if (expCountDiff.contains("-")) {
                        expYestTv__.setText("-");
                        expYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                    } else {
                        expYestTv__.setText("+");
                        expYestTv__.setTextColor(getResources().getColor(R.color.orange));
                    }
                    expYestTv__.setVisibility(View.VISIBLE);
                    expYestTv.setText(expCountDiff.substring(1));
                } else {
                    expYestTv__.setVisibility(View.GONE);
                    expYestTv.setText("~");
                }
            }

            @Override
            public void onError(String errorStr) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取设备信息
     */
    private void requestPointEquip() {
        HashMap<String, String> param = new HashMap<>();
        param.put("vehicleId", vehicleId);
        // Loads the extra sensor device state for this vehicle. Error and failure callbacks do
        // nothing, leaving the panel in its layout state.
        mCore.getHttpClient().requestByGet(YunUrlHelper.getPointEquipInfoByCarId(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                JSONObject jsonObject = respObj.optJSONObject("result");
                // dataTerminalId "0" means no device and hides the whole panel. Any other value,
                // including empty, fills the shock, light and incline rows.
                if ("0".equals(jsonObject.optString("dataTerminalId"))) {
                    //无设备
                    extendLay.setVisibility(View.GONE);
                } else {
                    extendLay.setVisibility(View.VISIBLE);
                    String shockLevel = jsonObject.optString("shockLevel");
                    String isShockAlarm = jsonObject.optString("isShockAlarm");
                    String isLightAlarm = jsonObject.optString("isLightAlarm");
                    String leanValue = jsonObject.optString("leanValue");
                    String isLeanAlarm = jsonObject.optString("isLeanAlarm");
                    // A shock level of "-1" is shown as the "暂无" placeholder; other values get the
                    // "级" suffix. isShockAlarm "1" turns the text red.
                    if ("-1".equals(shockLevel)) {
                        shockLevel = "暂无";
                    } else {
                        shockLevel += "级";
                    }
                    shockLevelTv.setText(shockLevel);
                    if ("1".equals(isShockAlarm)) {
                        shockLevelTv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        shockLevelTv.setTextColor(getResources().getColor(R.color.tx_black_444444));
                    }
                    if ("1".equals(isLightAlarm)) {
                        beamAlarmTv.setText("报警");
                        beamAlarmTv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        beamAlarmTv.setText("不报警");
                        beamAlarmTv.setTextColor(getResources().getColor(R.color.tx_black_444444));
                    }
                    if ("-1".equals(leanValue)) {
                        leanValue = "暂无";
                    } else {
                        // A lean value of "15" becomes "倾斜15°", and "-1" becomes the "暂无"
                        // placeholder.
                        leanValue = "倾斜" + leanValue + "°";
                    }
                    inclineTv.setText(leanValue);
                    if ("1".equals(isLeanAlarm)) {
                        inclineTv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        inclineTv.setTextColor(getResources().getColor(R.color.tx_black_444444));
                    }
                    // The listener keeps the response object and reads the apply flags and maximum
                    // shock and lean values from it only when tapped. The alarm-settings dialog
                    // therefore shows the data from the latest request at the time the listener
                    // was set.
                    queAlarmSetTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(jsonObject.optString("dataTerminalId"))) {
                                ToastUtils.show(VehicleDetailActivity.this, "未设置尖兵报警");
                                return;
                            }
                            String isApplyShock = jsonObject.optString("isApplyShock");
                            String maxShockLevel = jsonObject.optString("maxShockLevel");
                            String isApplyLight = jsonObject.optString("isApplyLight");
                            String isApplyLean = jsonObject.optString("isApplyLean");
                            String maxLeanValue = jsonObject.optString("maxLeanValue");
                            PioneerAlarmDialog pioneerAlarmDialog = new PioneerAlarmDialog(
                                    VehicleDetailActivity.this,
                                    isApplyShock,
                                    maxShockLevel,
                                    isApplyLight,
                                    isApplyLean,
                                    maxLeanValue);
                            pioneerAlarmDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onError(String errorStr) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取温度定制信息
     */
    private void requestTempLimit() {
        // Shows the waiting dialog, then fetches the temperature requirement list; every callback
        // dismisses the dialog before anything else.
        showLoadingDialog(R.string.loading_wait);
        HashMap<String, String> param = new HashMap<>();
        param.put("vehicleId", vehicleId);
        E6Log.i(TAG, param.toString());
        E6Log.i(TAG, YunUrlHelper.getTempAlarmSet());
        mCore.getHttpClient().requestByGet(YunUrlHelper.getTempAlarmSet(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                stopDialog();
                E6Log.i(TAG, "" + respObj);
                JSONArray result = respObj.optJSONArray("result");
                // "result" must be an array, because its length is read without a null check. Each
                // element supplies the area title, range and time of one dialog row, and an empty
                // array shows a toast instead.
                if (result.length() > 0) {
                    List<TemDemDialogBean> list = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json = result.optJSONObject(i);
                        TemDemDialogBean bean = new TemDemDialogBean();
                        bean.setAreaname(json.optString("title"));
                        bean.setRange(json.optString("range"));
                        bean.setTime(json.optString("time"));
                        list.add(bean);
                    }
                    TemperatureDemandDialog demandDialog = new TemperatureDemandDialog(
                            VehicleDetailActivity.this,
                            list);
                    demandDialog.show();
                } else {
                    showToast("暂无温度要求");
                }
            }

            @Override
            public void onError(String errorStr) {
                stopDialog();
                showToast(errorStr);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }

    /**
     * 车辆解绑司机信息
     */
    private void requestUnbindDriver(String driverId) {
        showLoadingDialog(R.string.submitting_wait);
        // Unbinding sends isValid 0 to the same endpoint that requestChangeDriver calls with
        // isValid 1. The JSONException branch only logs, so the request is still sent.
        JSONObject param = new JSONObject();
        try {
            param.put("vehicleId", vehicleId);
            param.put("driverId", driverId);
            param.put("isValid", 0);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.updVehicleDriverCon(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                // On success the submitting dialog is swapped for a loading dialog, which
                // requestData's callbacks dismiss after the reload.
                stopDialog();
                showToast("司机解绑成功");
                showLoadingDialog(R.string.loading_wait);
                requestData();
            }

            @Override
            public void onError(String errorStr) {
                stopDialog();
                showToast(errorStr);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * 车辆更改主副司机
     */
    private void requestChangeDriver(String isMain, String driverId, String oldDriverId) {
        showLoadingDialog(R.string.submitting_wait);
        // Sends the new driverId, the replaced oldDriverId and isMain with isValid 1. On success
        // the screen reloads through requestData in the same way as after an unbind.
        JSONObject param = new JSONObject();
        try {
            param.put("vehicleId", vehicleId);
            param.put("driverId", driverId);
            param.put("oldDriverId", oldDriverId);
            param.put("isMain", isMain);
            param.put("isValid", 1);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.updVehicleDriverCon(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respObj) {
                stopDialog();
                showToast("司机更改成功");
                showLoadingDialog(R.string.loading_wait);
                requestData();
            }

            @Override
            public void onError(String errorStr) {
                stopDialog();
                showToast(errorStr);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * 精度至小数点6位,四舍五入
     *
     * @param value
     * @return
     */
    private double formatDouble_6(double value) {
        // new BigDecimal(double) uses the exact binary value, which is then rounded half-up to six
        // places, so 116.40397681 becomes 116.403977. A NaN argument makes the constructor throw
        // NumberFormatException.
        java.math.BigDecimal bd = new java.math.BigDecimal(value);
        return bd.setScale(6, java.math.BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    @Override
    public void AddressByLanLngResult(String addressS, LatLng Lat_Lng) {
        // Receives every reverse-geocode result started in dealData, in whatever order they
        // finish. addressS may be empty, in which case the existing text is kept.
        E6Log.i(TAG, "onGetReverseGeoCodeResult");
        //逆地址解析回调
        try {
            // If the lookup coordinates are NaN, this rounding throws and the catch below swallows
            // it, so neither the oil address nor the position text changes.
            double newLat = formatDouble_6(Lat_Lng.latitude);
            double newLng = formatDouble_6(Lat_Lng.longitude);
            // Both reverse-geocode lookups from dealData report here. A result whose coordinates,
            // rounded to six places, equal oilLat/oilLon is treated as the oil-anomaly lookup; any
            // other result is the vehicle position. oilLat/oilLon are rounded the same way before
            // the comparison. They stay 0.0 until an oilUpLatestInfo block is parsed.
            if (!Double.isNaN(oilLat) && !Double.isNaN(oilLon)
                    && newLat == formatDouble_6(oilLat) && newLng == formatDouble_6(oilLon)) {
                if (!StringUtils.isNull(addressS)) {
                    oilAddressTv.setText(addressS);
                }
                oilAddressTv.setVisibility(View.VISIBLE);
            } else {
                // Visibility of the area row is decided here rather than in dealData, so areaLay
                // keeps its layout state until the position lookup returns.
                if (!StringUtils.isNull(pointInfo)) {
                    areaTv.setText(pointInfo);
                    areaLay.setVisibility(View.VISIBLE);
                } else {
                    areaLay.setVisibility(View.GONE);
                }
                if (!StringUtils.isNull(addressS)) {
                    E6Log.d(TAG, addressS);
                    carPositionTv.setText(addressS);
                }
            }

        } catch (Exception e) {
            // Any exception in the callback, including the NaN rounding case, is only printed and
            // does not reach the caller.
            e.printStackTrace();
        }
    }
}
