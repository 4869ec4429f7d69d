/*
 * Screen for entering or editing a driver's name and phone number and linking the driver to a
 * vehicle, then posting the result to the server. The launching Intent's "type" extra chooses the
 * title, which rows are visible and which endpoint is called. Vehicle, phone-contact and
 * platform-driver pickers are started for a result, and onActivityResult copies their picks into
 * the form. Vehicle picks can also arrive through EventBus, so the activity registers in onCreate
 * and unregisters in onDestroy. InsertDriver builds a JSON payload, passes it through DES3.encrypt
 * and posts it as "sid"; a success reply broadcasts EventBus events and then finishes the screen.
 */
package com.beldalin.brivaren.driver;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LocationDetailBean;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.contact.ContactActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.location.VehicleDetailNewActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改司机信息
 *
 */
public class AlterDriverMsgActivity extends MyBaseActivity implements android.view.View.OnClickListener {

    /**
     * The click attribute names toBack as the handler for this button.
     */
    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton radio_back;
    @ViewInject(id = R.id.et_driverName)
    private EditText et_driverName;
    @ViewInject(id = R.id.et_phoneNum)
    private EditText et_phoneNum;
    @ViewInject(id = R.id.tv_vehicleName)
    private TextView tv_vehicleName;
    @ViewInject(id = R.id.tv_vehicleId)
    private TextView tv_vehicleId;
    @ViewInject(id = R.id.btn_contact)
    private Button btn_contact;
    @ViewInject(id = R.id.btn_save)
    private Button saveBtn;
    @ViewInject(id = R.id.btn_has_exist)
    private Button btn_has_driver;
    @ViewInject(id = R.id.checkBox)
    private CheckBox checkBox;
    @ViewInject(id = R.id.rad_mdriver)
    private RadioButton mDriverRad;
    @ViewInject(id = R.id.rad_fdriver)
    private RadioButton fDriverRad;


    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    private Dialog prodia;

    /**
     * These start as "", but onCreate overwrites them with getStringExtra, which yields null for
     * any extra the caller did not supply.
     */
    private String driverName = "";
    private String vehicleName = "";
    private String vehicleId = "";
    private String driverId = "";
    private String tellPhone = "";
    /**
     * One of four known markers: "添加新司机", "修改司机信息", "车辆添加新司机" or "车辆详情无司机添加新司机"; any other value
     * leaves the title and URL unset.
     */
    private String type = "0";

    @ViewInject(id = R.id.lay_vehicleDetail)
    private LinearLayout lay_vehicleDetail;

    @ViewInject(id = R.id.lay_cb)
    private LinearLayout lay_cb;

    private UserMsgSharedPreference uspf;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String userName;
    private String apkUrl = "";
    private String versionInfo = "";
    private String newVersionName = "";
    /**
     * Set to 1 when checkBox is checked and 2 otherwise, each time InsertDriver runs.
     */
    private int isInvite = 1;

    /**
     * URL_INSERT_DRIVER and URL_ALTER_DRIVER are picked by type, and URL_ADD_HAS_DRIVER overrides
     * both whenever driverId holds a real id.
     */
    private static final String URL_INSERT_DRIVER = UrlBean.getUrlPrex() + "/TMS/InsertDriver";
    private static final String URL_ALTER_DRIVER = UrlBean.getUrlPrex() + "/TMS/GetDriverInfoList";

    private static final String URL_ADD_HAS_DRIVER = UrlBean.getUrlPrex() + "/TMS/InsVehicleDriverCon";


    /**
     * onActivityResult tells results apart by these codes, so each of the three must stay
     * distinct.
     */
    private static final int REQUEST_CODE_SELECT_VEHICLE = 1;
    private static final int REQUEST_CODE_SELECT_CONTACT = 0; //启动联系人Activity标识
    private static final int CHANGE_DRIVER = 0x1005;
    /**
     * Matched in onRequestPermissionsResult to open the contact list once access is granted.
     */
    private static final int MY_PERMISSIONS_LST = 0x2104;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, and false is returned because the key has already been
        // handled here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;  //已经自己处理了
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_driver_msg);
        // The activity registers with EventBus before any vehicle event can arrive; onDestroy
        // removes the registration.
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        EventBus.getDefault().register(this);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        // 来自于修改 点击item 和 新司机 点击item 标识
        type = getIntent().getStringExtra("type");

        // The form is pre-filled from the Intent; for an edit these hold the existing driver's
        // data.
        driverId = getIntent().getStringExtra("driverId");
        tellPhone = getIntent().getStringExtra("tellPhone");
        driverName = getIntent().getStringExtra("driverName");
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");

        // Filling the fields here happens before initView adds the text watchers, so these setText
        // calls do not trigger updateLayoutState; initView calls it once at its end instead.
        et_driverName.setText(driverName);
        et_phoneNum.setText(tellPhone);
        tv_vehicleName.setText(vehicleName);
        tv_vehicleId.setText(vehicleId);
        initView();

    }

    /**
     * EventBus delivers this on the main thread, so the labels can be updated directly; events
     * with other messages or with no VehicleBean are ignored.
     */
    public void onEventMainThread(MyEventBus event) {
        String msg = event.getMsg();
        VehicleBean vehicleBean = event.getVehicleBean();
        if ("修改司机信息".equals(msg) || "添加新司机".equals(msg)) {
            if (vehicleBean != null) {
                tv_vehicleName.setText(vehicleBean.getVehicleName());
                tv_vehicleId.setText(vehicleBean.getVehicleId());
            }
        }
    }

    public void initView() {
        btn_contact.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        btn_has_driver.setOnClickListener(this);
        // For an add, driverId is forced to "0" so InsertDriver treats the driver as new, unless a
        // platform driver is picked later.
        if ("添加新司机".equals(type)) {
            tv_title.setText("添加新司机");
            driverId = "0";
        } else if ("修改司机信息".equals(type)) {
            tv_title.setText("修改司机信息");
        } else if ("车辆添加新司机".equals(type) || "车辆详情无司机添加新司机".equals(type)) { //车辆信息添加新司机
            // Vehicle-originated adds hide the vehicle picker row and the checkbox row;
            // tv_vehicleId still holds the vehicleId extra that gets sent.
            lay_vehicleDetail.setVisibility(View.GONE);
            lay_cb.setVisibility(View.GONE);
        }
        // This places the cursor at the end of the preset name; it needs driverName to be
        // non-null.
        et_driverName.setSelection(driverName.length());
        et_driverName.addTextChangedListener(driverNameWatcher);
        et_phoneNum.addTextChangedListener(phoneNumWatcher);
        // The picker receives the values that were read from the Intent; typing in the fields does
        // not change these member fields. Only driverId may differ, for example "0" after an add
        // or an id taken from the platform-driver list.
        tv_vehicleName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent vehicleOrDriver = new Intent();
                vehicleOrDriver.putExtra("vehicleStr", "");
                vehicleOrDriver.putExtra("vehicleType", "添加修改司机");
                vehicleOrDriver.putExtra("type",type);
                vehicleOrDriver.putExtra("driverId",driverId);
                vehicleOrDriver.putExtra("tellPhone",tellPhone);
                vehicleOrDriver.putExtra("driverName",driverName);
                vehicleOrDriver.putExtra("vehicleId",vehicleId);
                vehicleOrDriver.putExtra("vehicleName",vehicleName);

                vehicleOrDriver.setClass(AlterDriverMsgActivity.this, VehicleSelectActivity.class);
                startActivityForResult(vehicleOrDriver, REQUEST_CODE_SELECT_VEHICLE);
            }
        });

        // This sets the save button's starting enabled state from the pre-filled text.
        updateLayoutState();
    }

    public void toBack(View view) {
        onBackPressed();
    }

    // 修改司机或新增司机信息
    public void InsertDriver() {
        // This local name hides the field of the same name, so the payload and the success event
        // use what is typed now.
        final String driverName = et_driverName.getText().toString();
        String phone = et_phoneNum.getText().toString();
        String vehicleNameStr = tv_vehicleName.getText().toString();
        String vehicleIdStr = tv_vehicleId.getText().toString();
        // The save button is already disabled when either field is empty, so these checks guard
        // direct calls; they compare with "" and do not trim, so whitespace-only input passes.
        if ("".equals(driverName)) {
            ToastUtils.show(this, "司机姓名不能为空");
        } else if ("".equals(phone)) {
            ToastUtils.show(this, "司机电话不能为空");
        } else {
            String url = "";
            // Only a plain add needs a vehicle; for example, an empty tv_vehicleName shows a toast
            // and nothing is sent.
            if ("添加新司机".equals(type)) {
                url = URL_INSERT_DRIVER;
                if ("".equals(vehicleNameStr)) {
                    ToastUtils.show(AlterDriverMsgActivity.this, "请选择车辆");
                    return;
                }
            } else if ("修改司机信息".equals(type)) {
                 url = URL_ALTER_DRIVER;
            } else if ("车辆添加新司机".equals(type) || "车辆详情无司机添加新司机".equals(type)) {
                url = URL_INSERT_DRIVER;
            }
            // Example: type "修改司机信息" with driverId "57" first picks URL_ALTER_DRIVER and then
            // switches to URL_ADD_HAS_DRIVER. An add keeps URL_INSERT_DRIVER unless a platform
            // driver was chosen.
            if (!StringUtils.isNull(driverId) && !"0".equals(driverId)) {
                url = URL_ADD_HAS_DRIVER;
            }

            if (checkBox.isChecked()) {
                isInvite = 1;
            } else {
                isInvite = 2;
            }

            try {
                // mDriverRad gives "1" and fDriverRad gives "2"; if neither is checked, the
                // default "1" is kept.
                String mainFlag = "1";
                if (mDriverRad.isChecked()) {
                    mainFlag = "1";
                } else if (fDriverRad.isChecked()) {
                    mainFlag = "2";
                }
                // JSONObject.put throws JSONException on a bad key or value, and the outer catch
                // below logs it without showing a dialog.
                JSONObject json = new JSONObject();
                json.put("version", localVersionCode);
                json.put("webgisuserid", webgisUserId);
                json.put("ismain", mainFlag);
                json.put("name", driverName);
                json.put("phone", phone);
                json.put("vehicleid", vehicleIdStr);
                json.put("token", uspf.getToken());

                // driverid is sent only for an existing driver, using the same test that chose
                // URL_ADD_HAS_DRIVER.
                if (!StringUtils.isNull(driverId) && !"0".equals(driverId)) {
                    json.put("driverid", driverId);
                }
                DES3 des3 = new DES3();
                // Every "+" in the DES3.encrypt output is replaced with "%2B" before it becomes
                // the sid parameter.
                String sid = des3.encrypt(json.toString()).replace("+", "%2B");
                AjaxParams params = new AjaxParams();
                params.put("sid", sid);
                // The loading dialog is shown just before the post, and each callback path below
                // dismisses it.
                prodia = ProgressDialogLoadingBuilder.createLoadingDialog(AlterDriverMsgActivity.this,
                        "正在提交数据，请稍后...", true);
                prodia.show();
                FinalHttp sslFinalClinet = HttpUtils.getSSLFinalClinet();
                // Requests on this client time out after 60 seconds and then end in onFailure.
                sslFinalClinet.configTimeout(60000);
                sslFinalClinet.post(url, params, new AjaxCallBack<String>() {
                    public void onSuccess(String t) {
                        prodia.dismiss();
                        E6Log.printd("InsertDriverData:", t);

                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            // Status "1" means success. Status "6" only shows the update dialog
                            // when a "version" object is present, and status "7" shows
                            // TokenEnable2Login. Any other status shows the server's "msg" if
                            // there is one.
                            if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                                String toastStr = "";
                                if ("修改司机信息".equals(type)) {
                                    toastStr = "司机信息修改成功";
                                } else {
                                    toastStr = "新司机添加成功";
                                }
                                ToastUtils.show(AlterDriverMsgActivity.this, toastStr);
                                // For a vehicle-detail add, listeners get a LocationDetailBean
                                // holding the new name; all other types post the plain "添加司机"
                                // message.
                                if("车辆详情无司机添加新司机".equals(type)){
                                    // 车辆详情无司机 添加新司机
                                    LocationDetailBean locationDetailBean = new LocationDetailBean();
                                    locationDetailBean.setDriverName(driverName); //赋值司机姓名
                                    EventBus.getDefault().post(new MyEventBus(locationDetailBean));
                                }else{
                                    EventBus.getDefault().post(new MyEventBus("添加司机"));
                                }

                                // This is posted for every successful type, and the screen closes
                                // afterwards.
                                EventBus.getDefault().post(VehicleDetailNewActivity.ADD_DRIVER_SUCCESS);
                                finish();
                            } else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
                                if (jsonObject.has("version")) {
                                    JSONObject obj = jsonObject.getJSONObject("version");
                                    if (obj.has("vercode")) {
                                        userName = obj.getString("vercode");
                                    }
                                    if (obj.has("url")) {
                                        apkUrl = obj.getString("url");
                                    }
                                    if (obj.has("vername")) {
                                        newVersionName = obj.getString("vername");
                                    }
                                    if (obj.has("verupdinfo")) {
                                        // 版本更新内容
                                        versionInfo = obj.getString("verupdinfo");
                                    }
                                    new UpdateDialogBuilder(AlterDriverMsgActivity.this, versionInfo,
                                            apkUrl, newVersionName, "立即更新", "取消").show();
                                }

                            } else {
                                // If "status" is missing entirely, this getString throws, and the
                                // catch below logs the error instead of showing a message.
                                if ("7".equals(jsonObject.getString("status"))) {
                                    new TokenEnable2Login(AlterDriverMsgActivity.this).show();
                                    return;
                                }
                                if (jsonObject.has("msg")) {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(AlterDriverMsgActivity.this, msg);
                                }
                            }
                        } catch (JSONException e) {
                            // When the reply is not valid JSON, it is only logged; finally still
                            // dismisses the dialog, and the screen stays open.
                            Log.e("msg", e.getMessage());
                        } finally {
                            prodia.dismiss();
                        }

                    }

                    // On network errors, the form stays filled so the user can try again.
                    public void onFailure(Throwable t, String strMsg) {
                        prodia.dismiss();
                        ToastUtils.show(AlterDriverMsgActivity.this, "网络异常,请检查网络连接或稍后再试");
                    }
                });
            } catch (Exception e) {
                Log.e("msg", e.getMessage());
            }
        }
    }

    /**
     * 更新整个页面输入框的状态，控制按钮的可点击性
     */
    private void updateLayoutState() {
        String driverNameStr = et_driverName.getText().toString();
        String phoneStr = et_phoneNum.getText().toString();
        // Both name and phone must be non-empty; the vehicle label plays no part in this check.
        if (!TextUtils.isEmpty(driverNameStr) && !TextUtils.isEmpty(phoneStr)) {
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setEnabled(false);
        }
    }

    /**
     * Only afterTextChanged is used, so the button state is checked again after each edit,
     * including text set by the pickers.
     */
    private TextWatcher driverNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLayoutState();
        }
    };
    private TextWatcher phoneNumWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLayoutState();
        }
    };


    /**
     * 跳转到手机联系人列表界面
     */
    private void toPhoneContact() {
        // Without READ_CONTACTS, the user is asked first, and the system request is made only if
        // they confirm the dialog.
        if (ContextCompat.checkSelfPermission(AlterDriverMsgActivity.this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "需要开启手机通讯录权限，获取通讯录信息，是否开启？");
            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // The answer comes back in onRequestPermissionsResult with MY_PERMISSIONS_LST.
                    ActivityCompat.requestPermissions(AlterDriverMsgActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_LST);
                }
            });
            dialog.show();
        } else {
            Intent intent = new Intent(this, ContactActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, because a single permission is requested. Any other
        // outcome, including an empty result array, shows a failure toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission Granted

            switch (requestCode) {
                // With no break, this case falls into default, which just breaks.
                case MY_PERMISSIONS_LST:
                    Intent intent = new Intent(this, ContactActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
                default:
                    break;
            }
        } else {
            ToastUtils.show(this, "获取通讯录信息失败");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view) {

        // No checkBox click listener is set in this class, and the case only reads the state;
        // InsertDriver reads checkBox directly.
        switch (view.getId()) {
            case R.id.btn_save: {
                InsertDriver();
                break;
            }
            case R.id.btn_contact: {
                toPhoneContact();
                break;
            }
            case R.id.checkBox: {
                ((CheckBox) view).isChecked();
                break;
            }
            // This opens the platform driver list; its pick comes back under CHANGE_DRIVER and
            // sets driverId, which turns a later save into URL_ADD_HAS_DRIVER.
            case R.id.btn_has_exist: {
                Intent driverIntent = new Intent(this, ModifyDriverMfActivity.class);
                driverIntent.putExtra("title", "平台司机");
                startActivityForResult(driverIntent, CHANGE_DRIVER);

                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return other result codes and leave the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_VEHICLE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Only the labels change here; the vehicleId and vehicleName fields keep their
                    // Intent values.
                    String vehicleId = bundle.getString("vehicleId");
                    String vehicleName = bundle.getString("vehicleName");

                    tv_vehicleName.setText(vehicleName);
                    tv_vehicleId.setText(vehicleId);
                    updateLayoutState();
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CONTACT) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String name = bundle.getString("contactName");
                    String phone = bundle.getString("contactPhone");
                    // These setText calls also trigger the text watchers, so the save button is
                    // updated either way.
                    et_driverName.setText(name);
                    et_phoneNum.setText(phone);
                    updateLayoutState();
                }
            } else if (CHANGE_DRIVER == requestCode) {
                if (data != null) {
                    // driverId becomes whatever the picker returned, and null here makes
                    // InsertDriver fall back to the URL chosen by type.
                    driverId = data.getStringExtra("driverId");
                    String name1 = data.getStringExtra("driverName");
                    String phone1 = data.getStringExtra("driverPhone");
                    et_driverName.setText(name1);
                    et_phoneNum.setText(phone1);
                }
            }
        }
    }

    /**
     * MobclickAgent page timing is ended here and started again in onResume, so each visit to the
     * screen is recorded.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AlterDriverMsgActivity");
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AlterDriverMsgActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so events stop coming to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
