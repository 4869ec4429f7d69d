/*
 * Runs the screen that creates a new sub-user or edits an existing one; the isCreate intent extra
 * picks the mode and toggles which sections show. In create mode it builds an empty detail model;
 * in edit mode it fetches the user's detail from the server, fills the form and locks the name
 * fields. The role list is fetched at the same time. Each picker, radio choice and dialog writes
 * its result straight into detailBean's result object. requestSave then copies the text fields
 * into that object and posts it as JSON through ChildUserManageActHelper. Save and delete return
 * RESULT_OK to the caller; enable/disable reloads the detail and broadcasts a refresh string on
 * EventBus.
 */
package com.beldalin.brivaren.ui.me;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.ChildUserDetailBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RoleBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog2;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.vehicle.DepartmentGroupActvity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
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

/**
 * 新建/修改子用户
 */
public class ChildUserAddActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Title text is chosen in initViews from isCreate, using the create or modify string resource.
     */
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * The click attribute makes the afinal injector route taps on this view to onClick(View) by
     * method name; every other view declared with click = "onClick" is handled by the same switch.
     */
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;

    //新建
    @ViewInject(id = R.id.add_createLay)
    LinearLayout createLay;
    /**
     * The login password sections are shown only in create mode; edit mode never sends a new
     * password.
     */
    @ViewInject(id = R.id.add_newPasswordLay)
    LinearLayout newPasswordLay;
    @ViewInject(id = R.id.add_surePasswordLay)
    LinearLayout surePasswordLay;
    @ViewInject(id = R.id.add_tipTv)
    TextView tipTv;
    @ViewInject(id = R.id.add_tipLine)
    View tipLine;
    @ViewInject(id = R.id.add_newPasswordLine)
    View newPasswordLine;
    /**
     * Filled by the new-password watcher with either a length message or a strength message.
     */
    @ViewInject(id = R.id.add_newPasswordTipTv)
    TextView newPasswordTipTv;
    @ViewInject(id = R.id.add_surePasswordTipTv)
    TextView surePasswordTipTv;
    @ViewInject(id = R.id.add_surePasswordLay)
    View surePasswordLine;
    /* 新建 */

    /* 修改 */
    @ViewInject(id = R.id.add_editLay)
    LinearLayout editLay;
    /* 修改 */

    /* 公共 */
    @ViewInject(id = R.id.add_nameEt)
    EditText nameEt;
    @ViewInject(id = R.id.add_userNameEt)
    EditText userNameEt;
    @ViewInject(id = R.id.add_apartmentTv, click = "onClick")
    TextView apartmentTv;
    @ViewInject(id = R.id.add_roleTv, click = "onClick")
    TextView roleTv;
    @ViewInject(id = R.id.add_newPasswordEt)
    EditText newPasswordEt;
    @ViewInject(id = R.id.add_surePasswordEt)
    EditText surePasswordEt;
    @ViewInject(id = R.id.add_newPasswordClearIv, click = "onClick")
    ImageView newPasswordClearIv;
    @ViewInject(id = R.id.add_surePasswordClearIv, click = "onClick")
    ImageView surePasswordClearIv;
    @ViewInject(id = R.id.add_apartmentControlTv, click = "onClick")
    TextView apartmentControlTv;
    @ViewInject(id = R.id.add_userCarTv, click = "onClick")
    TextView userCarTv;
    /**
     * Its text is switched between the department-monitoring explanation and the
     * vehicle-assignment explanation by the two monitoring-mode branches of onClick.
     */
    @ViewInject(id = R.id.add_controlTipTv, click = "onClick")
    TextView controlTipTv;
    @ViewInject(id = R.id.add_customTv, click = "onClick")
    TextView customTv;
    @ViewInject(id = R.id.add_noLimitTv, click = "onClick")
    TextView noLimitTv;
    @ViewInject(id = R.id.add_timeTv, click = "onClick")
    TextView timeTv;
    /**
     * Prefilled from the detail's safePassword and written back unchanged as plain text in
     * requestSave.
     */
    @ViewInject(id = R.id.add_safePasswordEt)
    EditText safePasswordEt;
    @ViewInject(id = R.id.add_safePasswordClearIv, click = "onClick")
    ImageView safePasswordClearIv;
    @ViewInject(id = R.id.add_safePasswordLay)
    RelativeLayout safePasswordLay;
    @ViewInject(id = R.id.add_safePasswordLay)
    View safePasswordLine;
    /**
     * The mobile number; it is saved as phone1, while the fixed-line field below is saved as
     * phone.
     */
    @ViewInject(id = R.id.add_phoneEt)
    EditText phoneEt;
    @ViewInject(id = R.id.add_phoneClearIv, click = "onClick")
    ImageView phoneClearIv;
    @ViewInject(id = R.id.tv_phone_tips)
    TextView tv_phone_tips;
    @ViewInject(id = R.id.add_linePhoneEt)
    EditText linePhoneEt;
    @ViewInject(id = R.id.add_linePhoneClearIv, click = "onClick")
    ImageView linePhoneClearIv;
    @ViewInject(id = R.id.ll_fix_phone)
    LinearLayout ll_fix_phone;
    @ViewInject(id = R.id.add_emailEt)
    EditText emailEt;
    @ViewInject(id = R.id.add_emailClearIv, click = "onClick")
    ImageView emailClearIv;
    /**
     * Saved as emailBox; it is optional, but any non-empty value must pass BrivarenUtils.isEmail
     * before saving.
     */
    @ViewInject(id = R.id.add_copyEmailEt)
    EditText copyEmailEt;
    @ViewInject(id = R.id.add_copyEmailClearIv, click = "onClick")
    ImageView copyEmailClearIv;
    @ViewInject(id = R.id.add_chooseCarTv, click = "onClick")
    TextView chooseCarTv;
    /**
     * Its label tracks the user's enabled state. The same label text is spliced into the
     * confirmation question, so the dialog asks about the action the label offers.
     */
    @ViewInject(id = R.id.add_stopUseTv, click = "onClick")
    TextView stopUseTv;
    @ViewInject(id = R.id.add_deleteTv, click = "onClick")
    TextView deleteTv;
    /**
     * Two confirm buttons share one handler in onClick; sureBtn is hidden when the create
     * privilege is missing, and sureBtn2 is made invisible when the edit privilege is missing.
     */
    @ViewInject(id = R.id.add_sureBtn, click = "onClick")
    Button sureBtn;
    @ViewInject(id = R.id.add_sureBtn2, click = "onClick")
    Button sureBtn2;
    @ViewInject(id = R.id.add_cancelBtn, click = "onClick")
    Button cancelBtn;
    /**
     * Visible only while vehicle-assignment monitoring is selected.
     */
    @ViewInject(id = R.id.add_chooseCarLay)
    LinearLayout chooseCarLay;
    /**
     * Visible only while a custom data start time is selected.
     */
    @ViewInject(id = R.id.add_timeLay)
    LinearLayout timeLay;
    /* 公共 */

    private final int SEL_DEPARTMENT = 4105;
    /**
     * Request codes for the vehicle picker and, one line above, the department picker;
     * onActivityResult switches on these two values.
     */
    private final int SEL_MUTIL_CAR = 4104;
    /**
     * Read from the intent with a default of false, so a start call without the flag opens edit
     * mode.
     */
    public boolean isCreate;
    /**
     * Defaults to 0 when the extra is absent; it is sent by initData and by requestStop.
     */
    private int userId;
    /**
     * carIds starts empty and is passed to the vehicle picker as its current selection.
     */
    private String orgid, orgname, groupid, carIds = "";
    /**
     * Built lazily on the first role tap and then reused for later taps.
     */
    private ListViewStringDialog2 roleDialog;

    //true为部门控制，false为用户分车
    private boolean isApartmentControl = true, isNoLimit, isClickName, isClickApartmentTv, isClickUserName, isClickNewPassword, isCLickSurePassword, isClickPhone, isClickLinePhone, isClickRoleTv;
    /**
     * Filled by requestRoleSuccess; entries are appended and the list is never cleared here.
     */
    private List<StringCheckBean> roleList = new ArrayList<>();
    private Calendar calendar;
    /**
     * Shared form model. It is null until onCreate's create branch runs or the detail response
     * arrives, which is why onClick refuses most taps while it or its result is null.
     */
    private ChildUserDetailBean detailBean;
    /**
     * Request code used by both start methods; the caller learns of a successful save or delete
     * through RESULT_OK.
     */
    public static final int TYPE_REFRESH = 1;
    /**
     * Posted on the default EventBus after a successful enable/disable, so listening screens can
     * reload their lists.
     */
    public static final String TYPE_CHILDUSER_REFRESH = "type_childuser_refresh";

    /**
     * Each pattern is tested with String.matches over the whole text, so the leading and trailing
     * .* turn it into a "contains at least one" test.
     */
    private String REGEX1 = ".*[0-9]+.*";                     // 数字
    private String REGEX2 = ".*[a-zA-Z]+.*";                  // 字母
    /**
     * Matches when the text contains a printable ASCII character from 0x21 to 0x7e that is neither
     * a letter nor a digit. The space character 0x20 is outside that range and does not count.
     */
    private String REGEX3 = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9])+.*";        // 特殊符号
    /**
     * Strength of the last password text evaluated, from 0 to 2. Both password watchers write it,
     * so whichever field changed last sets its value.
     */
    private int localLevel = 0;
    /**
     * Required strength level, read from the saved setting userLevel_2 with a default of 0, so a
     * missing setting accepts any strength.
     */
    private int userLevel = 0;

    public ChildUserAddActivity() {
    }

    /**
     * Opens the screen for a given user, normally in edit mode, and waits for a result under
     * TYPE_REFRESH.
     */
    public static void start(Activity activity, boolean isCreate, int userId) {
        Intent intent = new Intent(activity, ChildUserAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, TYPE_REFRESH);
    }

    /**
     * Leaves userId out, so it reads as 0; used for create mode.
     */
    public static void start(Activity activity, boolean isCreate) {
        Intent intent = new Intent(activity, ChildUserAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        activity.startActivityForResult(intent, TYPE_REFRESH);
    }

    /**
     * The order matters: initGetIntent must set isCreate before initViews reads it. The helper's
     * setupView runs only after the views are configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_user_add);

        initGetIntent();
        initViews();
        ChildUserAddActHelperKt.setupView(this);
        // The role list is requested in both modes so the role dialog has entries to show.
        requestRole();
        if (!isCreate) {
            showLoadingDialog("正在获取数据，请稍候...");
            initData();
        } else {
            // In create mode there is nothing to fetch. An empty result with roleIds set to ""
            // gives the role dialog a non-null preselection. Monitor type 1 matches the default
            // isApartmentControl value of true.
            detailBean = new ChildUserDetailBean();
            detailBean.setResult(new ChildUserDetailBean.ResultBean());
            detailBean.getResult().setRoleIds("");
            detailBean.getResult().setMonitorType(1);
        }
    }

    // 请求角色
    private void requestRole() {
        // Sends a GET request with no parameters. On failure it only shows a toast and leaves
        // roleList empty, so a later role tap shows the "role fetch failed" toast instead of
        // opening the dialog.
        try {
            AjaxParams params = new AjaxParams();
            HttpUtils.getFinalClinet(this).get(YunUrlHelper.getUserAllRole(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String entity) {
                            hiddenLoadingDialog();
                            requestRoleSuccess(entity);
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
     * A code of 1 is treated as success, and each role becomes a StringCheckBean of its name and
     * id. Any other code leaves roleList as it was. The response is assumed to parse into a
     * non-null RoleBean.
     */
    private void requestRoleSuccess(String str) {
        RoleBean bean = new Gson().fromJson(str, RoleBean.class);

        if (bean.getCode() == 1) {
            for (int i = 0; i < bean.getResult().size(); i++) {
                roleList.add(new StringCheckBean(bean.getResult().get(i).getRoleName(), bean.getResult().get(i).getRoleId()));
            }
        }
    }

    /**
     * Sends a GET request for the detail of userId. It runs when edit mode starts and again after
     * a successful enable/disable, so the form shows the server's current state.
     */
    private void initData() {
        try {
            AjaxParams params = new AjaxParams();
            params.put("userId", String.valueOf(userId));

            HttpUtils.getFinalClinet(this).get(YunUrlHelper.getUserDetail(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String entity) {
                            hiddenLoadingDialog();
                            requestDetailSuccess(entity);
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
     * Replaces detailBean entirely, so any choices made before the response are discarded. With a
     * code other than 1 the form stays empty, and onClick's null-result guard may then block
     * interaction.
     */
    private void requestDetailSuccess(String str) {
        detailBean = new Gson().fromJson(str, ChildUserDetailBean.class);

        if (detailBean.getCode() == 1) {
            nameEt.setText(detailBean.getResult().getUserName());
            userNameEt.setText(detailBean.getResult().getUserCode());
            // In edit mode the display name and the login name cannot be changed, so focus is
            // turned off and the text is greyed.
            nameEt.setFocusable(false);
            nameEt.setFocusableInTouchMode(false);
            nameEt.setTextColor(getResources().getColor(R.color.black_text_light));
            userNameEt.setFocusable(false);
            userNameEt.setFocusableInTouchMode(false);
            userNameEt.setTextColor(getResources().getColor(R.color.black_text_light));
            apartmentTv.setText(detailBean.getResult().getOrgName());
            roleTv.setText(detailBean.getResult().getRoleName());
            safePasswordEt.setText(detailBean.getResult().getSafePassword());
            // Calls performClick so onClick's own branch sets the drawables, the layout visibility
            // and the monitorType. This works only because detailBean was assigned above, which
            // lets the call pass onClick's guard.
            if (detailBean.getResult().getMonitorType() == 1) {
                apartmentControlTv.performClick();
            } else {
                userCarTv.performClick();
                // Shows the number of comma-separated vehicle ids; for example "12,15,30" gives 3,
                // and an empty value gives 0.
                chooseCarTv.setText("已选择：" + (TextUtils.isEmpty(detailBean.getResult().getVehicleIds()) ? 0 : detailBean.getResult().getVehicleIds().split(",").length));
                carIds = detailBean.getResult().getVehicleIds();
            }
            // An empty begin time means no limit. Otherwise timeTv is set before customTv is
            // clicked, because the custom branch copies timeTv's text back into dataBeginTime.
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
            // An enabled value of 2 means the user is currently disabled, so the label offers
            // enabling; any other value offers disabling.
            stopUseTv.setText(detailBean.getResult().getEnabled() == 2 ? "启用" : "停用");
        }
    }

    private void initGetIntent() {
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        userId = getIntent().getIntExtra("userId", 0);
    }

    /**
     * Shows the create-only sections (password fields, their separator lines and the tip) only
     * when isCreate is true, and shows the edit section otherwise.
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

        //密码强度要求等级
        userLevel = mCore.getShareHelper().getSetting("userLevel_2", 0);

        //匹配新建、修改、删除权限
        String privStr = mCore.getShareHelper().getSetting("menuPriv", "");
        // hasOptPrivate(privStr, 127) is read as a flag array. Index 1 gates deleteTv and index 2
        // gates sureBtn2 in edit mode, and index 0 gates sureBtn in create mode; a 0 hides the
        // control.
        if (!isCreate) {
            if (MenuPrivateBean.hasOptPrivate(privStr, 127)[1] == 0) {
                deleteTv.setVisibility(View.INVISIBLE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
            }
            if (MenuPrivateBean.hasOptPrivate(privStr, 127)[2] == 0) {
                sureBtn2.setVisibility(View.INVISIBLE);
            }
        } else {
            if (MenuPrivateBean.hasOptPrivate(privStr, 127)[0] == 0) {
                sureBtn.setVisibility(View.GONE);
            }
        }

        // The custom time starts as the current time, so choosing "custom" without opening the
        // picker saves the current time.
        timeTv.setText(TimeUtils.getCurrentTime());

        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space as it is typed; for example "ab c" becomes "abc". Calling
                // setText runs the watcher again, but the new text has no space, so it does not
                // loop. The cursor is placed at the offset where the edit began.
                if (s.toString().contains(" ")) {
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
            public void afterTextChanged(Editable s) {
                // The clear icon and the live length and strength hints run only when the helper's
                // mInWhite flag is true. Otherwise create mode checks the password at save time
                // with ifMeetNotInWhiteListPwdRule.
                if (!ChildUserManageActHelper.INSTANCE.getMInWhite()) {
                    return;
                }
                newPasswordClearIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // Counts the character classes present. "12345678" has 1 class and gives level 0,
                // "abc12345" has 2 and gives level 1, and "abc123!@" has 3 and gives level 2.
                int matchCount = 0;
                if (s.toString().matches(REGEX1)) {
                    matchCount++;
                }
                if (s.toString().matches(REGEX2)) {
                    matchCount++;
                }
                if (s.toString().matches(REGEX3)) {
                    matchCount++;
                }
                if (matchCount == 3) {
                    localLevel = 2;
                } else if (matchCount == 2) {
                    localLevel = 1;
                } else {
                    localLevel = 0;
                }
                // The length check runs first, and strength is judged only for 8 to 15 characters.
                // For example, with userLevel 2, "abc12345" (level 1) shows the strength message,
                // while "abc123!@" clears the tip.
                if (newPasswordEt.getText().toString().length() > 15 || newPasswordEt.getText().toString().length() < 8) {
                    newPasswordTipTv.setVisibility(View.VISIBLE);
                    newPasswordTipTv.setText("密码长度在8~15位之间");
                } else {
                    if (userLevel > localLevel) {
                        newPasswordTipTv.setVisibility(View.VISIBLE);
                        newPasswordTipTv.setText("密码强度不符合要求，请重新设置");
                    } else {
                        newPasswordTipTv.setVisibility(View.GONE);
                        newPasswordTipTv.setText("");
                    }
                }

                // An empty field hides the tip even though its length of 0 triggered the length
                // message above.
                if (TextUtils.isEmpty(s.toString())) {
                    newPasswordTipTv.setVisibility(View.GONE);
                }
            }
        });

        // Applies the same space-stripping, mInWhite gate and length and strength rules to the
        // confirm field and its own tip.
        surePasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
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
            public void afterTextChanged(Editable s) {
                if (!ChildUserManageActHelper.INSTANCE.getMInWhite()) {
                    return;
                }
                surePasswordClearIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                int matchCount = 0;
                if (s.toString().matches(REGEX1)) {
                    matchCount++;
                }
                if (s.toString().matches(REGEX2)) {
                    matchCount++;
                }
                if (s.toString().matches(REGEX3)) {
                    matchCount++;
                }
                if (matchCount == 3) {
                    localLevel = 2;
                } else if (matchCount == 2) {
                    localLevel = 1;
                } else {
                    localLevel = 0;
                }
                if (surePasswordEt.getText().toString().length() > 15 || surePasswordEt.getText().toString().length() < 8) {
                    surePasswordTipTv.setVisibility(View.VISIBLE);
                    surePasswordTipTv.setText("密码长度在8~15位之间");
                } else {
                    if (userLevel > localLevel) {
                        surePasswordTipTv.setVisibility(View.VISIBLE);
                        surePasswordTipTv.setText("密码强度不符合要求，请重新设置");
                    } else {
                        surePasswordTipTv.setVisibility(View.GONE);
                        surePasswordTipTv.setText("");
                    }
                }

                // Final visibility depends on emptiness alone, so it overrides the GONE set in the
                // branch above whenever the text is non-empty.
                surePasswordTipTv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        // The safe password field gets no strength checks; its watcher only shows the clear icon
        // when the field has text.
        safePasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                safePasswordClearIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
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
            public void afterTextChanged(Editable s) {
            }
        });

        // Shows the fixed-line clear icon only while the field has text; the email watchers below
        // do the same for their icons.
        linePhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                linePhoneClearIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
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
            public void afterTextChanged(Editable s) {
                emailClearIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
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
            public void afterTextChanged(Editable s) {
                copyEmailClearIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        // Registers the touch handler that tracks which required fields the user has visited.
        nameEt.setOnTouchListener(this);
        userNameEt.setOnTouchListener(this);
        newPasswordEt.setOnTouchListener(this);
        surePasswordEt.setOnTouchListener(this);
        phoneEt.setOnTouchListener(this);
        linePhoneEt.setOnTouchListener(this);
        emailEt.setOnTouchListener(this);
        copyEmailEt.setOnTouchListener(this);
    }

    /**
     * Repaints each tracked hint red if that field was touched before, then marks the field just
     * touched and keeps its own hint normal. For example, touching name and then phone turns the
     * empty name hint red. Returning false lets normal focus and keyboard handling continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //已点过的项提示显示红色
        nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        apartmentTv.setHintTextColor(isClickApartmentTv ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        roleTv.setHintTextColor(isClickRoleTv ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
        switch (v.getId()) {
            case R.id.add_nameEt:
                isClickName = true;
                nameEt.setHintTextColor(getResources().getColor(R.color.black_text_light));
                break;
            case R.id.add_userNameEt:
                isClickUserName = true;
                userNameEt.setHintTextColor(getResources().getColor(R.color.black_text_light));
                break;
            case R.id.add_newPasswordEt:
                isClickNewPassword = true;
                newPasswordEt.setHintTextColor(getResources().getColor(R.color.black_text_light));
                break;
            case R.id.add_surePasswordEt:
                isCLickSurePassword = true;
                surePasswordEt.setHintTextColor(getResources().getColor(R.color.black_text_light));
                break;
            case R.id.add_phoneEt:
                isClickPhone = true;
                phoneEt.setHintTextColor(getResources().getColor(R.color.black_text_light));
                break;
            case R.id.add_linePhoneEt:
                isClickLinePhone = true;
                linePhoneEt.setHintTextColor(getResources().getColor(R.color.black_text_light));
                break;
            // The email fields are not tracked, so touching them only repaints the others.
            case R.id.add_emailEt:
            case R.id.add_copyEmailEt:
            default:
                break;
        }
        return false;
    }

    /**
     * Every tap except back is refused while detailBean or its result is null, for example before
     * the edit detail arrives. Programmatic performClick calls from requestDetailSuccess pass
     * because detailBean is set by then.
     */
    public void onClick(View v) {
        if ((detailBean == null || detailBean.getResult() == null) && v.getId() != R.id.btn_common_back) {
            ToastUtils.show(this, "数据获取失败，请稍后再试");
            return;
        }
        String tipStr = "选择部门监控，则子用户可查看所属部门及以下部门的车辆。";
        switch (v.getId()) {
            // Marks the department as visited, repaints the other hints in the same red or normal
            // way as onTouch, and opens the department picker. Its answer is handled in
            // onActivityResult under SEL_DEPARTMENT.
            case R.id.add_apartmentTv://选择部门
                isClickApartmentTv = true;
                apartmentTv.setHintTextColor(getResources().getColor(R.color.black_text_light));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                roleTv.setHintTextColor(isClickRoleTv ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));

                startActivityForResult(new Intent(ChildUserAddActivity.this, DepartmentGroupActvity.class), SEL_DEPARTMENT);
                break;
            case R.id.add_roleTv://选择角色
                isClickRoleTv = true;
                roleTv.setHintTextColor(getResources().getColor(R.color.black_text_light));
                nameEt.setHintTextColor(isClickName ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                userNameEt.setHintTextColor(isClickUserName ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                newPasswordEt.setHintTextColor(isClickNewPassword ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                surePasswordEt.setHintTextColor(isCLickSurePassword ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                phoneEt.setHintTextColor(isClickPhone ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                linePhoneEt.setHintTextColor(isClickLinePhone ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));
                apartmentTv.setHintTextColor(isClickApartmentTv ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black_text_light));

                // Without roles, the role dialog is not opened.
                if (roleList == null || roleList.size() == 0) {
                    ToastUtils.show(ChildUserAddActivity.this, "角色获取失败");
                    return;
                }
                // The dialog is built once, using the roleIds held at that moment as its
                // preselection. A pick stores a single role id as a string together with the role
                // name in detailBean.
                if (roleDialog == null) {
                    roleDialog = new ListViewStringDialog2(ChildUserAddActivity.this, false, getResources().getString(R.string.tv_choose_role), roleList, detailBean.getResult().getRoleIds(), new ListViewStringDialog2.onCheckListener() {
                        @Override
                        public void onCheck(StringCheckBean bean) {
                            roleDialog.dismiss();
                            roleTv.setText(bean.getName());
                            detailBean.getResult().setRoleName(bean.getName());
                            detailBean.getResult().setRoleIds(String.valueOf(bean.getId()));
                        }
                    });
                }
                roleDialog.show();
                break;
            // Department monitoring sets monitorType 1 and hides the vehicle chooser; carIds and
            // the saved vehicleIds are left as they were.
            case R.id.add_apartmentControlTv://部门控制
                isApartmentControl = true;
                apartmentControlTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_blue));
                userCarTv.setBackground(!isApartmentControl ? getResources().getDrawable(R.drawable.icon_circle_blue) : getResources().getDrawable(R.drawable.icon_circle_gray_dark));
                chooseCarLay.setVisibility(!isApartmentControl ? View.VISIBLE : View.GONE);
                controlTipTv.setText(isApartmentControl ? tipStr : "选择用户分车，则只可查看所选择的车辆。");
                detailBean.getResult().setMonitorType(1);
                break;
            // Vehicle assignment sets monitorType 2 and shows the chooser; vehicles are picked
            // separately through chooseCarTv.
            case R.id.add_userCarTv://用户分车
                isApartmentControl = false;
                apartmentControlTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_gray_dark));
                userCarTv.setBackground(!isApartmentControl ? getResources().getDrawable(R.drawable.icon_circle_blue) : getResources().getDrawable(R.drawable.icon_circle_gray_dark));
                chooseCarLay.setVisibility(!isApartmentControl ? View.VISIBLE : View.GONE);
                controlTipTv.setText(isApartmentControl ? tipStr : "选择用户分车，则只可查看所选择的车辆。");
                detailBean.getResult().setMonitorType(2);
                break;
            // Passes the current carIds so the multi-vehicle picker can start from the existing
            // selection; the answer comes back under SEL_MUTIL_CAR.
            case R.id.add_chooseCarTv://选择车辆
                Intent mutilVehicleIntent = new Intent(ChildUserAddActivity.this, MutilVehicleSelectActivity.class);
                Bundle b = new Bundle();
                b.putString("vehicleStr", "locationSer");
                b.putString("vehicleType", "0");
                b.putString("carIds", carIds);
                mutilVehicleIntent.putExtras(b);
                startActivityForResult(mutilVehicleIntent, SEL_MUTIL_CAR);
                break;
            // Choosing custom immediately stores timeTv's current text as the data begin time.
            case R.id.add_customTv://自定义
                isNoLimit = false;
                noLimitTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_gray_dark));
                customTv.setBackground(!isNoLimit ? getResources().getDrawable(R.drawable.icon_circle_blue) : getResources().getDrawable(R.drawable.icon_circle_gray_dark));
                timeLay.setVisibility(isNoLimit ? View.GONE : View.VISIBLE);

                detailBean.getResult().setDataBeginTime(timeTv.getText().toString());
                break;
            // An empty begin time is the no-limit marker, the same value requestDetailSuccess
            // tests for when it restores the radio choice.
            case R.id.add_noLimitTv://无限制
                isNoLimit = true;
                noLimitTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_blue));
                customTv.setBackground(!isNoLimit ? getResources().getDrawable(R.drawable.icon_circle_blue) : getResources().getDrawable(R.drawable.icon_circle_gray_dark));
                timeLay.setVisibility(isNoLimit ? View.GONE : View.VISIBLE);

                detailBean.getResult().setDataBeginTime("");
                break;
            // Opens the date-time picker at timeTv's current value with the yyyy-MM-dd HH:mm:ss
            // pattern. Only the confirm button writes the chosen time, into both timeTv and
            // dataBeginTime; cancel changes nothing.
            case R.id.add_timeTv://选择时间
                calendar = Calendar.getInstance();
                final DatePickerDialog dateDialog = new DatePickerDialog(this, 5, timeTv.getText().toString(), "yyyy-MM-dd HH:mm:ss");
                View dateview = dateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                Button btn_datetime_sure = (Button) dateview.findViewById(R.id.btn_datetime_sure);
                Button btn_datetime_cancel = (Button) dateview.findViewById(R.id.btn_datetime_cancel);
                btn_datetime_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendar = dateDialog.getCalendar();
                        timeTv.setText(dateDialog.getYearMonthDayHourMinSec());
                        dateDialog.dismiss();

                        detailBean.getResult().setDataBeginTime(dateDialog.getYearMonthDayHourMinSec());
                    }
                });
                btn_datetime_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dateDialog.dismiss();
                    }
                });
                break;
            // Clearing the text runs the field's watcher, which hides the matching clear icon
            // again.
            case R.id.add_safePasswordClearIv://清空安全密码
                safePasswordEt.setText("");
                break;
            case R.id.add_phoneClearIv://清空手机号
                phoneEt.setText("");
                break;
            case R.id.add_linePhoneClearIv://清空固定电话号
                linePhoneEt.setText("");
                break;
            case R.id.add_emailClearIv://清空邮箱地址
                emailEt.setText("");
                break;
            case R.id.add_copyEmailClearIv://清空抄送邮箱地址
                copyEmailEt.setText("");
                break;
            case R.id.add_newPasswordClearIv://清空登录密码
                newPasswordEt.setText("");
                break;
            case R.id.add_surePasswordClearIv://清空确认登录密码
                surePasswordEt.setText("");
                break;
            // Asks for confirmation, then sends the opposite state: a current enabled value of 2
            // sends 1, and any other value sends 2.
            case R.id.add_stopUseTv:
                final CommonDialog stopDialog = new CommonDialog(this, "提示", "是否" + (stopUseTv.getText().toString()) + "此子用户？", "确定", "取消");
                stopDialog.show();
                stopDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        stopDialog.hidden();
                        showLoadingDialog("正在提交数据，请稍候...");
                        requestStop(detailBean.getResult().getEnabled() == 2 ? 1 : 2);
                    }
                });
                stopDialog.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        stopDialog.hidden();
                    }
                });
                break;
            // Deletion sends the userKey and userId from the fetched detail, not the activity's
            // userId field.
            case R.id.add_deleteTv:
                final CommonDialog deleteDialog = new CommonDialog(this, "提示", "是否删除此子用户？", "确定", "取消");
                deleteDialog.show();
                deleteDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        deleteDialog.hidden();
                        showLoadingDialog("正在提交数据，请稍候...");
                        requestDelete(detailBean.getResult().getUserKey(), detailBean.getResult().getUserId());
                    }
                });
                deleteDialog.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        deleteDialog.hidden();
                    }
                });
                break;
            // The checks run in order, and the first failure shows a toast and stops the save.
            // Name, login name, department and role are required in both modes; the two email
            // fields are optional but must be well formed when filled.
            case R.id.add_sureBtn:
            case R.id.add_sureBtn2:
                String strNewPassword = newPasswordEt.getText().toString();
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    ToastUtils.show(this, "请输入姓名");
                } else if (TextUtils.isEmpty(userNameEt.getText().toString())) {
                    ToastUtils.show(this, "请输入用户名");
                } else if (TextUtils.isEmpty(apartmentTv.getText().toString())) {
                    ToastUtils.show(this, "请选择部门");
                } else if (TextUtils.isEmpty(roleTv.getText().toString())) {
                    ToastUtils.show(this, "请选择角色");
                } else if (!TextUtils.isEmpty(emailEt.getText().toString()) && !BrivarenUtils.isEmail(emailEt.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的邮箱地址");
                } else if (!TextUtils.isEmpty(copyEmailEt.getText().toString()) && !BrivarenUtils.isEmail(copyEmailEt.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的抄送邮箱地址");
                } else if (isCreate) {
                    String phoneNumber = phoneEt.getText().toString();
                    if(ChildUserManageActHelper.INSTANCE.getMInWhite()){
                        if (TextUtils.isEmpty(phoneNumber)) {
                            ToastUtils.show(this, "请输入手机号");
                        } else if (!TextUtils.isEmpty(phoneNumber) && !MeCommonExtKt.isValidChinesePhoneNumber(phoneNumber)){
                            ToastUtils.show(this, "手机号格式错误");
                        } else {
                            requestSave();
                        }
                    }else{
                        // Otherwise create mode requires both passwords, matching each other, at
                        // least one of mobile or fixed line, a valid mobile number if one is
                        // given, and a password accepted by ifMeetNotInWhiteListPwdRule.
                        if (TextUtils.isEmpty(strNewPassword)) {
                            ToastUtils.show(this, "请输入密码");
                        } else if (TextUtils.isEmpty(surePasswordEt.getText().toString())) {
                            ToastUtils.show(this, "请确认密码");
                        } else if (!strNewPassword.equals(surePasswordEt.getText().toString())) {
                            ToastUtils.show(this, "两次密码输入不一致，请重新输入");
                        } else if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(linePhoneEt.getText().toString())) {
                            ToastUtils.show(this, "手机号/固定电话必须二选一，至少填写一个");
                        } else if (!TextUtils.isEmpty(phoneNumber) && !MeCommonExtKt.isValidChinesePhoneNumber(phoneNumber)){
                            ToastUtils.show(this, "手机号格式错误");
                        } else if(ChildUserAddActHelperKt.ifMeetNotInWhiteListPwdRule(strNewPassword)) {
                            requestSave();
                        }else {
                            showToast("密码至少包含大小写字母、数字，长度不少于8位不超过32位");
                        }
                    }
                } else {
                    // Edit mode skips password checks and requires only the phone rule: at least
                    // one number, and a valid mobile number when one is entered.
                    String phoneNumber = phoneEt.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(linePhoneEt.getText().toString())) {
                        ToastUtils.show(this, "手机号/固定电话必须二选一，至少填写一个");
                    } else if (!TextUtils.isEmpty(phoneNumber) && !MeCommonExtKt.isValidChinesePhoneNumber(phoneNumber)){
                        ToastUtils.show(this, "手机号格式错误");
                    } else {
                        requestSave();
                    }
                }
                break;
            // Closes the screen after confirmation without setting a result, so the caller gets no
            // RESULT_OK.
            case R.id.add_cancelBtn:
                final CommonDialog cancelDialog = new CommonDialog(this, "提示", "是否取消新建子用户？", "确定", "取消");
                cancelDialog.show();
                cancelDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        cancelDialog.hidden();
                        finish();
                    }
                });
                cancelDialog.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        cancelDialog.hidden();
                    }
                });
                break;
            case R.id.btn_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 启用/停用：1启用，2停用
     **/
    private void requestStop(int enable) {
        // Sends the new state with the activity's userId. The server message is toasted whatever
        // the code. On code 1 the detail is reloaded, which refreshes the label and the stored
        // enabled value, and the refresh string is posted for other screens.
        try {
            AjaxParams params = new AjaxParams();
            params.put("enabled", String.valueOf(enable));//1启用，2停用
            params.put("userId", String.valueOf(userId));

            HttpUtils.getFinalClinet(this).get(YunUrlHelper.enableUser(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String entity) {
                            hiddenLoadingDialog();
                            try {
                                // A response that is not JSON is only logged, and the loading
                                // dialog has already been hidden.
                                JSONObject jsonObject = new JSONObject(entity);
                                ToastUtils.show(ChildUserAddActivity.this, jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 1) {
                                    showLoadingDialog("正在获取数据，请稍候...");
                                    initData();
                                    EventBus.getDefault().post(TYPE_CHILDUSER_REFRESH);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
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

    private void requestDelete(String userKey, int userId) {
        // On code 1 it returns RESULT_OK and closes the screen so the caller can reload its list;
        // the server message is toasted in every case.
        try {
            AjaxParams params = new AjaxParams();
            params.put("userKey", userKey);
            params.put("userId", String.valueOf(userId));

            HttpUtils.getFinalClinet(this).get(YunUrlHelper.deleteUser(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String entity) {
                            hiddenLoadingDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(entity);
                                ToastUtils.show(ChildUserAddActivity.this, jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 1) {
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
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
        // serializeNulls writes unset fields as JSON null instead of leaving them out of the
        // payload.
        Gson gson = new GsonBuilder().serializeNulls().create();
        //设置登录密码
        if (isCreate) {
            // In create mode the password is encrypted with DES3 and each "+" is replaced with
            // "%2B", its URL-encoded form. If encryption throws, the password is left unset and
            // the save still goes ahead.
            try {
                detailBean.getResult().setWebgisPassword(new DES3().encrypt(newPasswordEt.getText().toString()).replace("+", "%2B"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Text fields are copied only at save time; picker and radio choices were already written
        // into the result as they were made.
        detailBean.getResult().setUserName(nameEt.getText().toString());
        detailBean.getResult().setUserCode(userNameEt.getText().toString());
        detailBean.getResult().setSafePassword(safePasswordEt.getText().toString());
        detailBean.getResult().setPhone1(phoneEt.getText().toString());
        detailBean.getResult().setPhone(linePhoneEt.getText().toString());
        detailBean.getResult().setEmailAddr(emailEt.getText().toString());
        detailBean.getResult().setEmailBox(copyEmailEt.getText().toString());

        // Only the inner result object is serialized, not the code/result wrapper.
        String json = gson.toJson(detailBean.getResult());

        try {
            showLoadingDialog("正在提交数据，请稍候...");
            // The helper reports through two callbacks. The success callback receives a
            // JSONObject, and code 1 returns RESULT_OK and closes the screen. The error callback
            // shows the message. Both return null to satisfy the Kotlin function types they
            // implement.
            ChildUserManageActHelper.INSTANCE.saveUser(json, result -> {
                hiddenLoadingDialog();

                try {
                    ToastUtils.show(ChildUserAddActivity.this, result.optString("message"));
                    if (result.optInt("code") == 1) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }, (msg) -> {
                hiddenLoadingDialog();
                showToast(msg);
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the most recently created loading dialog; each showLoadingDialog call replaces the
     * reference.
     */
    private Dialog prodia;

    @Override
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialog.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Cancels only when a dialog exists and is visible, so calling it without a shown dialog
        // does nothing.
        if (prodia != null && prodia.isShowing()) prodia.cancel();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Results other than RESULT_OK, such as a picker left with back, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case SEL_DEPARTMENT:// 选择部门
                // The department picker must return a numeric orgid, because it is also parsed
                // into the integer orgId; Integer.parseInt throws NumberFormatException otherwise.
                // The same text is stored as orgIds.
                orgid = data.getStringExtra("orgid");
                orgname = data.getStringExtra("orgname");
                apartmentTv.setText(orgname);
                detailBean.getResult().setOrgIds(orgid);
                detailBean.getResult().setOrgName(orgname);
                detailBean.getResult().setOrgId(Integer.parseInt(orgid));
                break;

            case SEL_MUTIL_CAR:// 选择车辆
                // The picker returns comma-separated ids; for example "3,7" shows a count of 2.
                // groupid and orgid are reset to "0" here, while detailBean's orgId stays
                // unchanged.
                carIds = data.getStringExtra("carIds");
                groupid = "0";
                orgid = "0";
                chooseCarTv.setText("已选择：" + carIds.split(",").length);
                detailBean.getResult().setVehicleIds(carIds);
                break;
            default:
                break;
        }
    }
}
