/*
 * Runs a form screen that either creates a child user or edits an existing one, depending on the
 * boolean extra read in onCreate. onCreate reads the extras, sets up the views for the mode and
 * requests the role list. In edit mode it also requests the user detail, which fills the form; in
 * create mode it builds an empty ChildUserDetailBean instead. That detailBean is the shared model:
 * the click handlers, the date picker, the role dialog and onActivityResult write the user's
 * choices into it, and requestSave copies the text fields in and posts it as JSON. The
 * enable/disable and delete actions call their own endpoints, and a successful save or delete
 * returns RESULT_OK and finishes.
 */
package com.beldalin.brivaren.childuser.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.model.ChildUserDetailBean;
import com.beldalin.brivaren.data.model.RoleBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog2;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.DepartmentGroupActvity;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建编辑子用户
 */

public class ChildUserAddActivity extends MyBaseActivity implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Posted on the default EventBus after an enable/disable request succeeds, so any subscriber
     * listening for this string can reload its list.
     */
    public static final String TYPE_CHILDUSER_REFRESH = "type_childuser_refresh";
    /**
     * Request code used by both start overloads, so the launching activity can tell that a
     * RESULT_OK it receives came from this screen.
     */
    public static final int TYPE_REFRESH = 1;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.add_createLay)
    LinearLayout createLay;
    @ViewInject(id = R.id.add_userNameEt)
    EditText userNameEt;
    @ViewInject(click = "onClick", id = R.id.add_apartmentTv)
    TextView apartmentTv;
    @ViewInject(click = "onClick", id = R.id.add_roleTv)
    TextView roleTv;
    @ViewInject(id = R.id.add_editLay)
    LinearLayout editLay;
    @ViewInject(id = R.id.add_nameEt)
    EditText nameEt;
    @ViewInject(id = R.id.add_newPasswordEt)
    EditText newPasswordEt;
    @ViewInject(click = "onClick", id = R.id.add_newPasswordClearIv)
    ImageView newPasswordClearIv;
    @ViewInject(id = R.id.add_surePasswordEt)
    EditText surePasswordEt;
    @ViewInject(click = "onClick", id = R.id.add_surePasswordClearIv)
    ImageView surePasswordClearIv;
    @ViewInject(id = R.id.add_safePasswordEt)
    EditText safePasswordEt;
    @ViewInject(click = "onClick", id = R.id.add_safePasswordClearIv)
    ImageView safePasswordClearIv;
    @ViewInject(click = "onClick", id = R.id.add_apartmentControlTv)
    TextView apartmentControlTv;
    @ViewInject(click = "onClick", id = R.id.add_userCarTv)
    TextView userCarTv;
    @ViewInject(id = R.id.add_chooseCarLay)
    LinearLayout chooseCarLay;
    @ViewInject(click = "onClick", id = R.id.add_chooseCarTv)
    TextView chooseCarTv;
    @ViewInject(click = "onClick", id = R.id.add_timeTv)
    TextView timeTv;
    @ViewInject(click = "onClick", id = R.id.add_noLimitTv)
    TextView noLimitTv;
    @ViewInject(click = "onClick", id = R.id.add_customTv)
    TextView customTv;
    @ViewInject(id = R.id.add_phoneEt)
    EditText phoneEt;
    @ViewInject(click = "onClick", id = R.id.add_phoneClearIv)
    ImageView phoneClearIv;
    @ViewInject(id = R.id.add_linePhoneEt)
    EditText linePhoneEt;
    @ViewInject(click = "onClick", id = R.id.add_linePhoneClearIv)
    ImageView linePhoneClearIv;
    @ViewInject(id = R.id.add_emailEt)
    EditText emailEt;
    @ViewInject(click = "onClick", id = R.id.add_emailClearIv)
    ImageView emailClearIv;
    @ViewInject(id = R.id.add_copyEmailEt)
    EditText copyEmailEt;
    @ViewInject(click = "onClick", id = R.id.add_copyEmailClearIv)
    ImageView copyEmailClearIv;
    @ViewInject(click = "onClick", id = R.id.add_stopUseTv)
    TextView stopUseTv;
    @ViewInject(click = "onClick", id = R.id.add_deleteTv)
    TextView deleteTv;
    @ViewInject(click = "onClick", id = R.id.add_sureBtn)
    Button sureBtn;
    @ViewInject(click = "onClick", id = R.id.add_sureBtn2)
    Button sureBtn2;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.add_cancelBtn)
    Button cancelBtn;
    @ViewInject(id = R.id.add_newPasswordLay)
    LinearLayout newPasswordLay;
    @ViewInject(id = R.id.add_safePasswordLay)
    RelativeLayout safePasswordLay;
    @ViewInject(id = R.id.add_newPasswordLine)
    View newPasswordLine;
    @ViewInject(id = R.id.add_surePasswordLay)
    LinearLayout surePasswordLay;
    @ViewInject(id = R.id.add_surePasswordLay)
    View surePasswordLine;
    @ViewInject(id = R.id.add_safePasswordLay)
    View safePasswordLine;
    @ViewInject(id = R.id.add_tipTv)
    TextView tipTv;
    @ViewInject(id = R.id.add_tipLine)
    View tipLine;
    @ViewInject(id = R.id.add_timeLay)
    LinearLayout timeLay;
    @ViewInject(click = "onClick", id = R.id.add_controlTipTv)
    TextView controlTipTv;
    @ViewInject(id = R.id.add_newPasswordTipTv)
    TextView newPasswordTipTv;
    @ViewInject(id = R.id.add_surePasswordTipTv)
    TextView surePasswordTipTv;

    /**
     * Read from the intent and false when absent; it selects the title and visible sections, and
     * controls whether the password checks and the password encryption run on save.
     */
    private boolean isCreate;
    /**
     * Defaults to 0 when the extra is missing, as with the two-argument start; the detail and
     * enable requests send this value, while delete sends the id held in detailBean.
     */
    private int userId;

    /**
     * Opens the screen with a user id, the form used for editing; startActivityForResult lets the
     * caller receive the RESULT_OK that a successful save or delete sets.
     */
    public static void start(Activity activity, boolean isCreate, int userId) {
        Intent intent = new Intent(activity, ChildUserAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, TYPE_REFRESH);
    }

    /**
     * Opens the screen without a user id, so initGetIntent falls back to userId 0.
     */
    public static void start(Activity activity, boolean isCreate) {
        Intent intent = new Intent(activity, ChildUserAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        activity.startActivityForResult(intent, TYPE_REFRESH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childuseradd);
        // Must run before initViews, because initViews reads isCreate to choose the title,
        // sections and privilege checks.
        initGetIntent();
        initViews();
        // Roles are fetched in both modes because the role dialog needs roleList whether creating
        // or editing.
        requestRole();
        if (!isCreate) {
            // The callbacks of requestRole and of initData both call hiddenLoadingDialog, so this
            // dialog closes as soon as the first of the two requests returns.
            showLoadingDialog("正在获取数据，请稍候...");
            initData();
        } else {
            // In create mode the model exists at once, so onClick's guard passes; monitor type 1
            // matches the default isApartmentControl = true, and empty roleIds means no role is
            // preselected in the role dialog.
            detailBean = new ChildUserDetailBean();
            detailBean.setResult(new ChildUserDetailBean.ResultBean());
            detailBean.getResult().setRoleIds("");
            detailBean.getResult().setMonitorType(1);
        }
    }

    /**
     * Sends a GET to roleUrl with no parameters; success hands the body to requestRoleSuccess,
     * failure shows a toast that appends the library's message. The catch only covers building and
     * sending the request, not the callbacks.
     */
    private void requestRole() {
        try {
            AjaxParams params = new AjaxParams();
            HttpUtils.getFinalClinet(this).get(roleUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    requestRoleSuccess(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(ChildUserAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the body as a RoleBean and, only when its code is 1, appends one StringCheckBean per
     * role holding the role name and role id. Any other code leaves roleList empty, and the role
     * click then shows the role-fetch-failed toast.
     */
    private void requestRoleSuccess(String s) {
        RoleBean roleBean = new Gson().fromJson(s, RoleBean.class);
        if (roleBean.getCode() == 1) {
            for (int i = 0; i < roleBean.getResult().size(); i++) {
                roleList.add(new StringCheckBean(roleBean.getResult().get(i).getRoleName(), roleBean.getResult().get(i).getRoleId()));
            }
        }
    }

    /**
     * Sends a GET to detailUrl with userId as a string. It runs from onCreate in edit mode and
     * again after a successful enable/disable, so the form is refilled with the server's current
     * state.
     */
    private void initData() {
        try {
            AjaxParams params = new AjaxParams();
            params.put("userId", String.valueOf(userId));
            HttpUtils.getFinalClinet(this).get(detailUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    requestDetailSuccess(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(ChildUserAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDetailSuccess(String s) {
        // detailBean is replaced even when the code is not 1; if the parsed result is then null,
        // onClick's guard blocks every button except back.
        detailBean = new Gson().fromJson(s, ChildUserDetailBean.class);
        if (detailBean.getCode() == 1) {
            nameEt.setText(detailBean.getResult().getUserName());
            userNameEt.setText(detailBean.getResult().getUserCode());
            // In edit mode the name and user code are shown grey and cannot get focus, but
            // requestSave still reads their text back into the model.
            nameEt.setFocusable(false);
            nameEt.setFocusableInTouchMode(false);
            nameEt.setTextColor(getResources().getColor(R.color.tx_grey_999999));
            userNameEt.setFocusable(false);
            userNameEt.setFocusableInTouchMode(false);
            userNameEt.setTextColor(getResources().getColor(R.color.tx_grey_999999));
            apartmentTv.setText(detailBean.getResult().getOrgName());
            roleTv.setText(detailBean.getResult().getRoleName());
            safePasswordEt.setText(detailBean.getResult().getSafePassword());
            if (detailBean.getResult().getMonitorType() == 1) {
                // Routing through performClick lets onClick set the highlight, the car-chooser
                // visibility and the monitor type in detailBean in one place; this needs
                // detailBean already assigned above, or the guard would reject the click.
                apartmentControlTv.performClick();
            } else {
                userCarTv.performClick();
                // The count is the number of comma-separated ids, e.g. "12,15,20" shows 3; an
                // empty or null id string shows 0.
                chooseCarTv.setText("已选择：" + (TextUtils.isEmpty(detailBean.getResult().getVehicleIds()) ? 0 : detailBean.getResult().getVehicleIds().split(",").length));
                // Kept so the vehicle picker opens with the current selection passed in as carIds.
                carIds = detailBean.getResult().getVehicleIds();
            }
            // An empty begin time means no time limit. In the custom branch timeTv must be set
            // before the click, because the customTv handler copies timeTv's text into detailBean.
            if (TextUtils.isEmpty(detailBean.getResult().getDataBeginTime())) {
                noLimitTv.performClick();
            } else {
                timeTv.setText(detailBean.getResult().getDataBeginTime());
                customTv.performClick();
            }
            phoneEt.setText(detailBean.getResult().getPhone1());
            linePhoneEt.setText(detailBean.getResult().getPhone());
            emailEt.setText(detailBean.getResult().getEmailAddr());
            copyEmailEt.setText(detailBean.getResult().getEmailBox());
            // Enabled value 2 shows the enable label, any other value the disable label; the same
            // text is inserted into the confirmation question and decides the value sent by
            // requestStop.
            stopUseTv.setText(detailBean.getResult().getEnabled() == 2 ? "启用" : "停用");

        }
    }

    /**
     * Missing extras give create = false and userId = 0.
     */
    private void initGetIntent() {
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        userId = getIntent().getIntExtra("userId", 0);
    }

    /**
     * Request codes for the department and multi-vehicle pickers; onActivityResult switches on
     * them to tell the two results apart.
     */
    private final int SEL_DEPARTMENT = 0x1009;
    private final int SEL_MUTIL_CAR = 0x1008;

    /**
     * Comma-separated vehicle ids from the vehicle picker or from the loaded detail; starts empty.
     */
    private String carIds = "";

    /**
     * Shows the create or edit sections, applies the privileges read from shared preferences,
     * installs the text watchers and registers the touch handler. It runs before any data arrives,
     * so it touches only views and preferences, never detailBean.
     */
    private void initViews() {
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_create_childuser) : getResources().getString(R.string.tv_modify_childuser));
        createLay.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        editLay.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        newPasswordLay.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        surePasswordLay.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        newPasswordLine.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        surePasswordLine.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        tipTv.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        tipLine.setVisibility(isCreate ? View.VISIBLE : View.GONE);

        // The required password strength for this account; the watchers compare it against the
        // score of the typed password held in localLevel.
        userLevel = new UserMsgSharedPreference(ChildUserAddActivity.this).getUserLevel();
        String priv = new UserMsgSharedPreference(ChildUserAddActivity.this).getMenuPriv();
        if (!isCreate) {
            // Each flag comes from the array returned by hasOptPrivate for menu 127: index 1 zero
            // hides delete and index 2 zero hides the edit-mode save button, both kept as
            // INVISIBLE so their space stays; in create mode index 0 zero removes the save button
            // with GONE.
            if (MenuPrivateBean.hasOptPrivate(priv, 127)[1] == 0) {
                deleteTv.setVisibility(View.INVISIBLE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
            }
            if (MenuPrivateBean.hasOptPrivate(priv, 127)[2] == 0) {
                sureBtn2.setVisibility(View.INVISIBLE);
            }
        } else {
            if (MenuPrivateBean.hasOptPrivate(priv, 127)[0] == 0) {
                sureBtn.setVisibility(View.GONE);
            }
        }
        // Pre-filling the current time means choosing the custom option without opening the picker
        // still stores a begin time.
        timeTv.setText(TimeBean.getCurrentTime());
        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Splitting on a space and joining the pieces drops every space, e.g. "ab c"
                // becomes "abc". The setText triggers this watcher again, but the new text has no
                // spaces so the loop ends there; the cursor is put back at the edit position.
                if (s.toString().contains(" "))
                {
                    String[] str = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < str.length; i++) {
                        withoutSpaces += str[i];
                    }
                    newPasswordEt.setText(withoutSpaces);
                    newPasswordEt.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field has text; its click in onClick
                // empties the field.
                newPasswordClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
                String allstr = editable.toString();
                // Counts how many of the three rules match: "abcdef" matches 1 and scores 0,
                // "abc123" matches 2 and scores 1, "abc123!" matches 3 and scores 2.
                if ((allstr.matches(REGEX1) ? 1 : 0)+(allstr.matches(REGEX2) ? 1 : 0)+(allstr.matches(REGEX3) ? 1 : 0)==3){
                    localLevel=2;
                }else if ((allstr.matches(REGEX1) ? 1 : 0)+(allstr.matches(REGEX2) ? 1 : 0)+(allstr.matches(REGEX3) ? 1 : 0)==2){
                    localLevel=1;
                }else {
                    localLevel =0;
                }
                // Length is checked before strength, so "a1!" (3 chars) shows the length tip even
                // if its strength is enough. With userLevel 2, "abc123" (score 1) passes the
                // length check and shows the strength tip.
                if (newPasswordEt.getText().toString().length() > 15 || newPasswordEt.getText().toString().length() < 6) {
                    newPasswordTipTv.setVisibility(View.VISIBLE);
                    newPasswordTipTv.setText("密码长度在6~15位之间");
                } else if (userLevel > localLevel) {
                    newPasswordTipTv.setVisibility(View.VISIBLE);
                    newPasswordTipTv.setText("密码强度不符合要求，请重新设置");
                } else {
                    newPasswordTipTv.setVisibility(View.GONE);
                    newPasswordTipTv.setText("");
                }
                // An empty field hides the tip whatever the checks above decided, so an untouched
                // or cleared field shows no error.
                if (TextUtils.isEmpty(editable.toString())) {
                    newPasswordTipTv.setVisibility(View.GONE);
                }
            }
        });
        // Applies the same space stripping and scoring to the confirmation field. localLevel is
        // one field shared with the first watcher, so it holds the score of whichever password
        // field changed last, and the save check reads that value.
        surePasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" "))
                {
                    String[] str = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < str.length; i++) {
                        withoutSpaces += str[i];
                    }
                    surePasswordEt.setText(withoutSpaces);
                    surePasswordEt.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                surePasswordClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
                String allstr = editable.toString();
                if ((allstr.matches(REGEX1) ? 1 : 0)+(allstr.matches(REGEX2) ? 1 : 0)+(allstr.matches(REGEX3) ? 1 : 0)==3){
                    localLevel=2;
                }else if ((allstr.matches(REGEX1) ? 1 : 0)+(allstr.matches(REGEX2) ? 1 : 0)+(allstr.matches(REGEX3) ? 1 : 0)==2){
                    localLevel=1;
                }else {
                    localLevel =0;
                }
                if (surePasswordEt.getText().toString().length() > 15 || surePasswordEt.getText().toString().length() < 6) {
                    surePasswordTipTv.setVisibility(View.VISIBLE);
                    surePasswordTipTv.setText("密码长度在6~15位之间");
                } else if (userLevel > localLevel) {
                    surePasswordTipTv.setVisibility(View.VISIBLE);
                    surePasswordTipTv.setText("密码强度不符合要求，请重新设置");
                } else {
                    surePasswordTipTv.setVisibility(View.GONE);
                    surePasswordTipTv.setText("");
                }
                surePasswordTipTv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);

            }
        });
        // The remaining watchers only toggle each field's clear icon according to whether the
        // field has text.
        safePasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                safePasswordClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        linePhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                linePhoneClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                emailClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        copyEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                copyEmailClearIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        //点击输入框时，被点击的hint字体变灰色，已点击过的其他输入框红色提示
        nameEt.setOnTouchListener(this);
        // Every text field that should turn red after being left is routed to onTouch; the email
        // fields are registered too but are not tracked by any flag.
        userNameEt.setOnTouchListener(this);
        newPasswordEt.setOnTouchListener(this);
        surePasswordEt.setOnTouchListener(this);
        phoneEt.setOnTouchListener(this);
        linePhoneEt.setOnTouchListener(this);
        emailEt.setOnTouchListener(this);
        copyEmailEt.setOnTouchListener(this);
    }



    /**
     * Each flag is set the first time its field is touched or clicked and never cleared; onTouch
     * and the department and role clicks paint the hint of every flagged field red and the current
     * field's hint grey.
     */
    private boolean isClickUserName;
    private boolean isClickName;
    private boolean isClickApartmentTv;
    private boolean isClickRoleTv;
    private boolean isClickPhone;
    private boolean isClickLinePhone;
    private boolean isClickNewPassword;
    private boolean isCLickSurePassword;


    /**
     * Empty body, so a focus change triggers nothing here.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
    }

    /**
     * Defaults match the create-mode model: department monitoring (monitor type 1) selected, and
     * the time limit not set to unlimited.
     */
    private boolean isApartmentControl = true;
    private boolean isNoLimit;

    /**
     * The model sent on save; null in edit mode until the detail response is parsed.
     */
    private ChildUserDetailBean detailBean;

    /**
     * Endpoints built on UrlBean.urlJavaPrex for detail, save, roles, enable/disable and delete;
     * only save is posted as JSON, the others are GET requests.
     */
    private String detailUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/getUserDetail";
    private String saveUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/saveUser";
    private String roleUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/getUserAllRole";
    private String stopUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/enableUser";
    private String deleteUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/deleteUser";

    /**
     * Filled by requestRoleSuccess and handed to the role dialog; empty until the role request
     * succeeds with code 1.
     */
    private List<StringCheckBean> roleList = new ArrayList<>();

    /**
     * Created on the first role click and reused afterwards, so it keeps the role ids that were
     * current when it was built.
     */
    private ListViewStringDialog2 roleDialog;

    private Calendar calendar;

    /**
     * Bound to the views through the click attribute of their ViewInject annotations. Every view
     * except back needs detailBean and its result, because most branches write into the model; in
     * edit mode the form is therefore inert until the detail arrives.
     */
    public void onClick(View view) {
        if ((detailBean == null || detailBean.getResult() == null) && view.getId() != R.id.btn_common_back) {
            ToastUtils.show(this, "数据获取失败，请稍后再试");
            return;
        }
        switch (view.getId()) {
            // The ternaries read the flag just set, so department gets the highlighted drawable
            // and user-car the grey one; monitor type 1 hides the vehicle chooser.
            case R.id.add_apartmentControlTv:
                isApartmentControl = true;
                apartmentControlTv.setBackground(isApartmentControl ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                userCarTv.setBackground(!isApartmentControl ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                chooseCarLay.setVisibility(isApartmentControl ? View.GONE : View.VISIBLE);
                controlTipTv.setText(isApartmentControl ? "选择部门监控，则子用户可查看所属部门及以下部门的车辆。" : "选择用户分车，则只可查看所选择的车辆。");
                detailBean.getResult().setMonitorType(1);
                break;
            case R.id.add_userCarTv:
                // User-car monitoring shows the vehicle chooser and stores monitor type 2; the
                // vehicle ids themselves come from onActivityResult.
                isApartmentControl = false;
                apartmentControlTv.setBackground(isApartmentControl ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                userCarTv.setBackground(!isApartmentControl ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                chooseCarLay.setVisibility(isApartmentControl ? View.GONE : View.VISIBLE);
                controlTipTv.setText(isApartmentControl ? "选择部门监控，则子用户可查看所属部门及以下部门的车辆。" : "选择用户分车，则只可查看所选择的车辆。");
                detailBean.getResult().setMonitorType(2);
                break;
            case R.id.add_noLimitTv:
                // No limit clears the begin time in the model, which requestDetailSuccess reads
                // back as the unlimited case.
                isNoLimit = true;
                noLimitTv.setBackground(isNoLimit ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                customTv.setBackground(!isNoLimit ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                timeLay.setVisibility(isNoLimit ? View.GONE : View.VISIBLE);
                detailBean.getResult().setDataBeginTime("");
                break;
            case R.id.add_customTv:
                // Custom copies whatever timeTv shows, either the preset current time or the last
                // value picked in the date dialog.
                isNoLimit = false;
                noLimitTv.setBackground(isNoLimit ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                customTv.setBackground(!isNoLimit ?
                        getResources().getDrawable(R.drawable.fill_content_blue_line_c999) :
                        getResources().getDrawable(R.drawable.bg_grey_10dp));
                timeLay.setVisibility(isNoLimit ? View.GONE : View.VISIBLE);
                detailBean.getResult().setDataBeginTime(timeTv.getText().toString());
                break;
            // Clear icons only empty their field; the field's watcher then hides the icon again.
            case R.id.add_phoneClearIv:
                phoneEt.setText("");
                break;
            case R.id.add_linePhoneClearIv:
                linePhoneEt.setText("");
                break;
            case R.id.add_emailClearIv:
                emailEt.setText("");
                break;
            case R.id.add_copyEmailClearIv:
                copyEmailEt.setText("");
                break;
            case R.id.add_newPasswordClearIv:
                newPasswordEt.setText("");
                break;
            case R.id.add_surePasswordClearIv:
                surePasswordEt.setText("");
                break;
            case R.id.add_safePasswordClearIv:
                safePasswordEt.setText("");
                break;
            case R.id.add_chooseCarTv:
                // Passes the current carIds so the picker can show the existing selection; the
                // chosen ids come back under SEL_MUTIL_CAR.
                Intent intentCar = new Intent(this,
                        MutilVehicleSelectActivity.class);
                Bundle bundleCar = new Bundle();
                bundleCar.putString("vehicleStr", "locationSer");
                bundleCar.putString("vehicleType", "0");
                bundleCar.putString("carIds", carIds);
                intentCar.putExtras(bundleCar);
                startActivityForResult(intentCar, SEL_MUTIL_CAR);
                break;
            case R.id.add_apartmentTv:
                // Marks the department as visited, recolors the other hints by their flags, then
                // opens the department picker whose result is handled under SEL_DEPARTMENT.
                isClickApartmentTv = true;
                apartmentTv.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                roleTv.setHintTextColor(isClickRoleTv ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                Intent intent = new Intent(this, DepartmentGroupActvity.class);
                startActivityForResult(intent, SEL_DEPARTMENT);
                break;
            case R.id.add_timeTv:
                // The picker starts from timeTv's text in the given date-time pattern. Confirm
                // writes the chosen value to both timeTv and the model, while cancel only
                // dismisses, so both keep the previous value.
                calendar = Calendar.getInstance();
                final DatePickerDialog dateDialog = new DatePickerDialog(this,
                        5, timeTv.getText().toString(), "yyyy-MM-dd HH:mm:ss");
                View view1 =dateDialog.show(calendar, true,
                        getResources().getString(R.string.time_select));
                Button btn_sure = (Button) view1
                        .findViewById(R.id.btn_datetime_sure);
                Button btn_cancel = (Button) view1
                        .findViewById(R.id.btn_datetime_cancel);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendar = dateDialog.getCalendar();
                        timeTv.setText(dateDialog.getYearMonthDayHourMinSec());
                        dateDialog.dismiss();
                        detailBean.getResult().setDataBeginTime(dateDialog.getYearMonthDayHourMinSec());
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dateDialog.dismiss();
                    }
                });
                break;
            case R.id.add_roleTv:
                // Recolors hints as the department click does; the role list is checked only
                // afterwards, so the flag is set even when no roles loaded.
                isClickRoleTv = true;

                roleTv.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                apartmentTv.setHintTextColor(isClickApartmentTv ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                if (roleList.size() == 0 || roleList == null) {
                    ToastUtils.show(this, "角色获取失败");
                    return;
                }
                if (null == roleDialog) {
                    // The onCheck callback stores the role name for display and the role id as a
                    // string in roleIds, the field sent on save.
                    roleDialog = new ListViewStringDialog2(ChildUserAddActivity.this,
                            false,
                            getResources().getString(R.string.tv_choose_role),
                            roleList,
                            detailBean.getResult().getRoleIds(),
                            new ListViewStringDialog2.onCheckListener() {
                                @Override
                                public void onCheck(StringCheckBean stringCheckBean) {
                                    roleDialog.dismiss();
                                    roleTv.setText(stringCheckBean.getName());
                                    detailBean.getResult().setRoleName(stringCheckBean.getName());
                                    detailBean.getResult().setRoleIds(String.valueOf(stringCheckBean.getId()));
                                }
                            });
                }
                roleDialog.show();
                break;
            case R.id.add_stopUseTv:
                // The question embeds the current enable/disable label. On submit the enabled
                // value flips: a user whose enabled is 2 is sent 1, any other value is sent 2.
                final CommonAlertDialog builder = new CommonAlertDialog(ChildUserAddActivity.this, "提示",
                        "是否" + stopUseTv.getText().toString() + "此子用户？", "确定", "取消");
                builder.show();
                builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        builder.hidden();
                        showLoadingDialog("正在提交数据，请稍候...");
                        requestStop(detailBean.getResult().getEnabled() == 2 ? 1 : 2);
                    }
                });

                builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        builder.hidden();
                    }
                });
                break;
            case R.id.add_deleteTv:
                // Deletion sends the userKey and userId held in detailBean, so it works only on
                // data loaded from the server.
                final CommonAlertDialog builder1 = new CommonAlertDialog(this,
                        "提示", "是否删除此子用户？", "确定", "取消");
                builder1.show();
                builder1.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        builder1.hidden();
                        showLoadingDialog("正在提交数据，请稍候...");
                        requestDelete(detailBean.getResult().getUserKey(), detailBean.getResult().getUserId());
                    }
                });

                builder1.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        builder1.hidden();
                    }
                });
                break;
            case R.id.add_sureBtn:
            case R.id.add_sureBtn2:
                // Checks run in order and the first failure shows its toast and returns without
                // saving; the password checks apply only in create mode, where the password fields
                // are visible.
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    ToastUtils.show(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(userNameEt.getText().toString())) {
                    ToastUtils.show(this, "请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(apartmentTv.getText().toString())) {
                    ToastUtils.show(this, "请选择部门");
                    return;
                }
                if (TextUtils.isEmpty(roleTv.getText().toString())) {
                    ToastUtils.show(this, "请选择角色");
                    return;
                }
                if (isCreate && TextUtils.isEmpty(newPasswordEt.getText().toString())) {
                    ToastUtils.show(this, "请输入密码");
                    return;
                }
                //密码规则提示
                if (isCreate && (newPasswordEt.getText().toString().length() > 15 || newPasswordEt.getText().toString().length() < 6)) {
                    ToastUtils.show(this, "密码长度在6~15位之间");
                    return;
                }
                // Uses the score last computed by either password watcher; e.g. with userLevel 1 a
                // password of only letters scores 0 and is rejected.
                if (isCreate&&userLevel>localLevel){
                    Toast.makeText(this, "密码强度不符合要求，请重新设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isCreate && TextUtils.isEmpty(surePasswordEt.getText().toString())) {
                    ToastUtils.show(this, "请确认密码");
                    return;
                }
                if (isCreate && !newPasswordEt.getText().toString().equals(surePasswordEt.getText().toString())) {
                    ToastUtils.show(this, "两次密码输入不一致，请重新输入");
                    return;
                }
                // At least one of mobile and landline must be filled; the email fields are
                // optional but must pass BrivarenUtil.isEmail when not empty.
                if (TextUtils.isEmpty(phoneEt.getText().toString()) && TextUtils.isEmpty(linePhoneEt.getText().toString())) {
                    ToastUtils.show(this, "手机号/固定电话必须二选一，至少填写一个");
                    return;
                }
                if (!TextUtils.isEmpty(emailEt.getText().toString()) && !BrivarenUtil.isEmail(emailEt.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的邮箱地址");
                    return;
                }
                if (!TextUtils.isEmpty(copyEmailEt.getText().toString()) && !BrivarenUtil.isEmail(copyEmailEt.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的抄送邮箱地址");
                    return;
                }
                requestSave();
                break;
            case R.id.btn_common_back:
                // Back finishes without setting a result, so the caller gets no RESULT_OK.
                finish();
                break;
            case R.id.add_cancelBtn:
                // Asks for confirmation first and finishes only on submit, again without a result.
                final CommonAlertDialog builder2 = new CommonAlertDialog(ChildUserAddActivity.this, "提示",
                        "是否取消新建子用户？", "确定", "取消");
                builder2.show();
                builder2.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        builder2.hidden();
                        finish();
                    }
                });

                builder2.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        builder2.hidden();
                    }
                });
                break;
        }
    }

    /**
     * Sends enabled and userId as GET parameters. The server message is shown whenever the body
     * parses as JSON; on code 1 the detail is requested again so the label and model reflect the
     * new state, and the refresh event is posted for other screens.
     */
    private void requestStop(int enabled) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("enabled", String.valueOf(enabled));
            params.put("userId", String.valueOf(userId));
            HttpUtils.getFinalClinet(this).get(stopUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        ToastUtils.show(ChildUserAddActivity.this, jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 1) {
                            showLoadingDialog("正在获取数据，请稍候...");
                            initData();
                            EventBus.getDefault().post(TYPE_CHILDUSER_REFRESH);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(ChildUserAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server message; only code 1 sets RESULT_OK and finishes, so a refused deletion
     * leaves the screen open.
     */
    private void requestDelete(String userKey, int userId) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("userKey", userKey);
            params.put("userId", String.valueOf(userId));
            HttpUtils.getFinalClinet(this).get(deleteUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        ToastUtils.show(ChildUserAddActivity.this, jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 1) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(ChildUserAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestSave() {
        // serializeNulls writes model fields that are still null as JSON null instead of leaving
        // them out of the request.
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (isCreate) {
            try {
                // Only new users send a password: it is encrypted with DES3 and each "+" is
                // replaced by its percent-encoding "%2B". If encryption throws, the field is left
                // as it was and the save still goes ahead.
                detailBean.getResult().setWebgisPassword(new DES3().encrypt(newPasswordEt.getText().toString()).replace("+", "%2B"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The text fields are copied in only now; the selections (department, role, monitor type,
        // vehicles, begin time) were written to the model as they were made.
        detailBean.getResult().setUserName(nameEt.getText().toString());
        detailBean.getResult().setUserCode(userNameEt.getText().toString());
        detailBean.getResult().setSafePassword(safePasswordEt.getText().toString());
        detailBean.getResult().setPhone1(phoneEt.getText().toString());
        detailBean.getResult().setPhone(linePhoneEt.getText().toString());
        detailBean.getResult().setEmailAddr(emailEt.getText().toString());
        detailBean.getResult().setEmailBox( copyEmailEt.getText().toString());

        // The model is serialized with Gson, then parsed into a JSONObject because the helper
        // building the xUtils request takes a JSONObject.
        String s = gson.toJson(detailBean.getResult());
        try {
            JSONObject jsonObject = new JSONObject(s);
            showLoadingDialog("正在提交数据，请稍候...");
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, saveUrl, jsonObject);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ToastUtils.show(ChildUserAddActivity.this, jsonObject.optString("message"));
                        // As with delete, only code 1 sets RESULT_OK and finishes; other codes
                        // leave the form open with the server message.
                        if (jsonObject.optInt("code") == 1) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    ToastUtils.show(ChildUserAddActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after the other callbacks, so the dialog may be
                    // hidden twice; hiddenLoadingDialog only cancels a dialog that is showing.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each showLoadingDialog builds a new dialog and overwrites this reference, so
     * hiddenLoadingDialog closes only the most recently created one.
     */
    private Dialog prodia;

    public void showLoadingDialog(String message) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, message, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing())
            prodia.cancel();
    }

    private String groupid;
    private String orgid;
    private String orgname;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the fields and the model
        // unchanged.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case SEL_MUTIL_CAR:
                    // The count shown is the number of comma-separated ids, e.g. "a,b" shows 2;
                    // the ids are also stored in the model for save.
                    carIds = data.getStringExtra("carIds");
                    groupid = "0";
                    orgid = "0";
                    chooseCarTv.setText("已选择：" + carIds.split(",").length);
                    detailBean.getResult().setVehicleIds(carIds);
                    break;
                case SEL_DEPARTMENT:
                    // orgid must be a numeric string, because it is stored both as the org id
                    // string and as an int via Integer.parseInt, which throws on anything else.
                    orgid = data.getStringExtra("orgid");
                    orgname = data.getStringExtra("orgname");
                    apartmentTv.setText(orgname);
                    detailBean.getResult().setOrgIds(orgid);
                    detailBean.getResult().setOrgName(orgname);
                    detailBean.getResult().setOrgId(Integer.parseInt(orgid));
                    break;
            }
    }

    /**
     * 密码强度规则
     */
    private String REGEX1 = ".*[0-9]+.*"; //包含数字
    /**
     * matches() needs the whole string to match, so the .* on both sides turns each pattern into a
     * presence test; REGEX1 needs a digit and REGEX2 an ASCII letter.
     */
    private String REGEX2 = ".*[a-zA-Z]+.*";//包含字母
    /**
     * The lookahead requires a character in the range \x21 to \x7e and the class excludes letters
     * and digits, so "!" counts as special while a space or a non-ASCII character does not.
     */
    private String REGEX3 = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9])+.*";//包含特殊字符

    /**
     * Written by both password watchers and read by them and by the save check.
     */
    private int localLevel=0;//0表示未满足，1表示满足两项内容，2表示满足三项
    /**
     * Replaced in initViews by the value from UserMsgSharedPreference; a password is accepted when
     * localLevel is at least this value.
     */
    private int userLevel=0;//用户密码等级，0为未设置任何强度要求，1为满足2项以上，2为必须满足三项以上。

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Department and role hints are recolored first for every touch, since they are not
        // handled in the per-field cases below.
        apartmentTv.setHintTextColor(isClickApartmentTv ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
        roleTv.setHintTextColor(isClickRoleTv ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
        switch (v.getId()) {
            // Each case marks the touched field, makes its hint grey and paints every other
            // flagged field's hint red, so only fields already visited turn red.
            case R.id.add_userNameEt:
                isClickUserName = true;
                userNameEt.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
            case R.id.add_nameEt:
                isClickName = true;
                nameEt.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
            case R.id.add_newPasswordEt:
                isClickNewPassword = true;
                newPasswordEt.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
            case R.id.add_surePasswordEt:
                isCLickSurePassword = true;
                surePasswordEt.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
            case R.id.add_phoneEt:
                isClickPhone = true;
                phoneEt.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
            case R.id.add_linePhoneEt:
                isClickLinePhone = true;
                linePhoneEt.setHintTextColor(getResources().getColor(R.color.tx_grey_999999));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
            case R.id.add_emailEt:
            // The email fields carry no flag of their own; touching them only recolors the other
            // fields.
            case R.id.add_copyEmailEt:
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.color_f34747) : getResources().getColor(R.color.tx_grey_999999));
                break;
        }
        // Returning false lets the EditText handle the touch normally, so focus and the cursor
        // still work.
        return false;
    }
}
