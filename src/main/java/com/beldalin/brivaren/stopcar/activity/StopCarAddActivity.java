/*
 * Edits one stop-car alarm rule: it either creates a new rule or loads an existing one by
 * alarmSetId. In edit mode, initData fetches the rule and dealRetData copies it into the views and
 * into detailBean. In create mode, initViews builds an empty detailBean with defaults. Each row
 * click opens a chooser dialog, and its callback writes the choice both to the row label and into
 * detailBean. requestSave then copies the four toggle states into detailBean, serializes it and
 * posts it. A successful save or delete returns RESULT_OK to the caller and finishes, and the menu
 * permission string decides whether the confirm and delete controls appear.
 */
package com.beldalin.brivaren.stopcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SplashSetDialog;
import com.beldalin.brivaren.dialog.StopcarPoliceTimeDialog;
import com.beldalin.brivaren.dialog.StopcarTimeDialog;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.stopcar.bean.StopCarDetailBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StopCarAddActivity extends MyBaseActivity {

    /**
     * Shown only in edit mode, for a rule that is not global, when permission index 1 is non-zero
     * (see dealRetData).
     */
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView deleteTv;

    /**
     * Holds the detailed settings and is visible only while policeStatusTb is checked.
     */
    @ViewInject(id = R.id.add_allLay, click = "onClick")
    LinearLayout allLay;

    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.add_policeStatusTb)
    ToggleButton policeStatusTb;

    @ViewInject(id = R.id.add_chooseCarnumberTv, click = "onClick")
    TextView chooseCarnumberTv;//选择车辆

    @ViewInject(id = R.id.add_notcutoffStatusTv, click = "onClick")
    TextView notcutoffStatusTv;//停车未熄火报警

    @ViewInject(id = R.id.add_stopcarStatusTv, click = "onClick")
    TextView stopcarStatusTv;//停车报警

    @ViewInject(id = R.id.add_stopcarTimeTv, click = "onClick")
    TextView stopcarTimeTv;//停车报警时段

    @ViewInject(id = R.id.add_platformShowTb)
    ToggleButton platformShowTb;//平台显示
    @ViewInject(id = R.id.add_alarmVoiceTb)
    ToggleButton alarmVoiceTb;//语音播报
    /**
     * Its visibility follows platformShowTb through the listener set in initViews.
     */
    @ViewInject(id = R.id.add_alarmVoiceLay)
    RelativeLayout alarmVoiceLay;//语音播报
    @ViewInject(id = R.id.add_notifyPersonStatusTv, click = "onClick")
    TextView notifyPersonStatusTv;//被通知人
    @ViewInject(id = R.id.add_notifyTerminalStatusTb)
    ToggleButton notifyTerminalStatusTb;//终端显示

    @ViewInject(id = R.id.add_quickPhotoStatusTv, click = "onClick")
    TextView quickPhotoStatusTv;//快拍快录

    @ViewInject(id = R.id.add_sureBtn, click = "onClick")
    Button sureBtn;


    /**
     * Chooser between the global scope and a custom vehicle list. It is kept in a field so
     * onActivityResult can dismiss it after vehicles are picked.
     */
    private ListViewStringDialog carAreaDialog;
    private ListViewStringDialog notcutoffDialog;//停车未熄火报警
    private StopcarTimeDialog stopcarTimeDialog;//设置停车报警时长
    /**
     * The default "4" matches the StopTimeAccOn value of 4 that initViews puts into a new
     * detailBean. It becomes "0" when the alarm is turned off.
     */
    private String stopcutTime = "4";//停车未熄火时长
    private StopcarPoliceTimeDialog stopcarPoliceTimeDialog;//设置停车报警时段
    /**
     * Null until a rule is loaded or a duration is chosen. Save validation treats null or empty as
     * not set. It becomes "" when the alarm is turned off.
     */
    private String stopcarTime;//停车报警时长
    private ListViewStringDialog stopcarDialog;
    private ListViewStringDialog notifyPersonDialog;

    /**
     * Shared model for the whole form. It is filled by dealRetData or built empty in initViews,
     * then mutated by every dialog callback and serialized by requestSave.
     */
    private StopCarDetailBean detailBean;
    /**
     * Full contact list handed to ListViewContactDialog as the choices.
     */
    private List<ContactListBean> list;
    /**
     * Contacts currently chosen for notification, with their channel flags. It is rebuilt from
     * LinkmanId in dealRetData and replaced by the contact dialog's callback.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    private ListViewContactDialog contactDialog;
    /**
     * Raw window bounds from the server or the time dialog. They can stay empty even while the
     * label shows the 00:00:00 to 23:59:59 defaults.
     */
    private String startTime = "";
    private String endTime = "";
    private ListViewStringDialog quickPhotoDialog;
    /**
     * Request code the caller's startActivityForResult uses. The caller receives RESULT_OK after a
     * successful save or delete.
     */
    public final static int TYPE_ADD_SUCCESS = 0;

    /**
     * Request code for the vehicle picker, checked in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 1;
    /**
     * True for a new rule. It picks saveUrl over updateUrl, the title text, whether the vehicle
     * row is clickable, and which permission index governs the confirm button.
     */
    private boolean isCreate;
    /**
     * Id of the rule being edited. It is 0 when the intent did not carry one, which is the case
     * for the two-argument start.
     */
    private int alarmSetId;
    private String menuPriv;
    /**
     * Comma-separated vehicle ids from the picker. It is sent as VehicleIdList only when creating,
     * and passed back to the picker to preselect them.
     */
    private String carids = "";
    /**
     * Comma-separated names that match carids, used only to build the row label.
     */
    private String carnames = "";
    private Dialog prodia;
    /**
     * Current quick-photo settings. It is null until first needed, then seeded from detailBean,
     * and reset to null when quick photo is turned off.
     */
    private SplashSetDialog.SplashData selSplanSet;

    //接口
    private String detailUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/stop/getStopCarAlarmSet";
    /**
     * Used when isCreate is true. updateUrl is used for an existing rule.
     */
    private String saveUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/stop/saveStopCarAlarmSet";
    private String updateUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/stop/updateStopCarAlarmSet";
    private String deleteUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/deleteAlarmCommonSetById";

    /**
     * Opens the editor for an existing rule. isCreate would normally be false here so that
     * alarmSetId is used to load it.
     */
    public static void start(Activity context, boolean isCreate, int alarmSetId) {
        Intent starter = new Intent(context, StopCarAddActivity.class);
        starter.putExtra("isCreate", isCreate);
        starter.putExtra("alarmSetId", alarmSetId);
        context.startActivityForResult(starter, TYPE_ADD_SUCCESS);
    }

    /**
     * Opens the editor without an id, so alarmSetId reads as 0. This form suits isCreate true,
     * where no data is loaded.
     */
    public static void start(Activity context, boolean isCreate) {
        Intent starter = new Intent(context, StopCarAddActivity.class);
        starter.putExtra("isCreate", isCreate);
        context.startActivityForResult(starter, TYPE_ADD_SUCCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopcaradd);
        // Must run before initViews, which reads isCreate to choose the title, the defaults and
        // the permission checks.
        initGetIntent();
        initViews();
        // Only an existing rule is fetched. In create mode initViews has already built an empty
        // detailBean.
        if (!isCreate) {
            initData();
        }
    }

    /**
     * Loads the rule by alarmSetId with a GET and hands the raw JSON to dealRetData. Any network
     * error closes the activity, because the form cannot work without detailBean.
     */
    private void initData() {
        showLoadingDialog("正在获取数据，请稍候...");
        RequestParams params = HttpUtils.getxUtils3Param(this, detailUrl, null);
        params.addBodyParameter("alarmSetId", String.valueOf(alarmSetId));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    // A parse failure or a null nested object throws here. The activity then closes,
                    // since the form cannot be edited without a complete detailBean.
                    dealRetData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(StopCarAddActivity.this, "获取数据失败，请稍后再试！");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hiddenLoadingDialog();
                ex.printStackTrace();
                ToastUtils.show(StopCarAddActivity.this, "网络异常，请稍后再试！");
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                hiddenLoadingDialog();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the dialog is hidden again.
                // hiddenLoadingDialog ignores a dialog that is no longer showing.
                hiddenLoadingDialog();
            }
        });

    }

    /**
     * Parses the response into detailBean and mirrors each field onto its row. A numeric value of
     * 0 means "off" for both stop durations, and 1 means true for the flag fields.
     */
    private void dealRetData(String result) {
        Gson gson = new Gson();
        detailBean = gson.fromJson(result, StopCarDetailBean.class);
        //发布区域
        chooseCarnumberTv.setText(detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getResult().getVehicleNo());
        //删除
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1) {
            // A global rule (IsOverall 1) never offers delete, whatever the permissions.
            deleteTv.setVisibility(View.GONE);
        } else {
            // Element 1 of the permission array for menu 11 gates delete. 0 means not allowed.
            if ((MenuPrivateBean.hasOptPrivate(menuPriv, 11)[1] == 0)) {
                deleteTv.setVisibility(View.GONE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
            }
        }
        //是否应用
        policeStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsApply() == 1);
        // setChecked fires the listener from initViews only when the state actually changes, so
        // the layout visibility is also set here for the case where it does not.
        allLay.setVisibility(policeStatusTb.isChecked() ? View.VISIBLE : View.GONE);
        //停车未熄火报警
        notcutoffStatusTv.setText(detailBean.getResult().getStopTimeAccOn() == 0 ? "关闭" : "开启");
        notcutoffStatusTv.setTextColor(detailBean.getResult().getStopTimeAccOn() == 0 ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.color_56bb25));
        // Kept as a string because StopcarTimeDialog takes the current duration as text. For
        // example, a loaded value of 0 becomes "0".
        stopcutTime = String.valueOf(detailBean.getResult().getStopTimeAccOn());
        //停车报警
        stopcarStatusTv.setText(detailBean.getResult().getStopTimeAccOff() == 0 ? "关闭" : "开启");
        stopcarStatusTv.setTextColor(detailBean.getResult().getStopTimeAccOff() == 0 ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.color_56bb25));
        stopcarTime = String.valueOf(detailBean.getResult().getStopTimeAccOff());
        //停车报警时段
        stopcarTimeTv.setText((TextUtils.isEmpty(detailBean.getResult().getBTimePoint()) ? "00:00:00" : detailBean.getResult().getBTimePoint()) + "至" + (TextUtils.isEmpty(detailBean.getResult().getETimePoint()) ? "23:59:59" : detailBean.getResult().getETimePoint()));
        //时间
        startTime = detailBean.getResult().getBTimePoint();
        endTime = detailBean.getResult().getETimePoint();
        //平台显示
        platformShowTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsPlatformShow() == 1);
        //语音报警
        alarmVoiceTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsAlarmSound() == 1);
        //被通知人
        String notifyPerson = detailBean.getResult().getAlCommonAlarmSetPO().getLinkmanId();
        String notifyContent = "";
        // The contact list is rebuilt only when notification is on and LinkmanId is non-empty.
        // Otherwise the row shows the close text and the previous selection list is left as it is.
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
            if (!TextUtils.isEmpty(notifyPerson)) {
                if (notifyPerson.length() > 0) {
                    String[] ids = notifyPerson.split(",");
                    notifyContent = "开启（已选" + ids.length + "个联系人，可重新选择）";
                    boolean noticesms, noticewechat, noticemail;
                    Log.d("fantasychong_ids", ids.toString());
                    notifyPersonSelectlist.clear();
                    for (int i = 0; i < ids.length; i++) {
                        // 末位数字为通知方式的位组合：1短信、2邮件、4微信
                        switch (ids[i].substring(ids[i].length() - 1)) {
                            case "1":
                                noticesms = true;
                                noticemail = false;
                                noticewechat = false;
                                break;
                            case "2":
                                noticesms = false;
                                noticemail = true;
                                noticewechat = false;
                                break;
                            case "3":
                                noticesms = true;
                                noticemail = true;
                                noticewechat = false;
                                break;
                            case "4":
                                noticesms = false;
                                noticemail = false;
                                noticewechat = true;
                                break;
                            case "5":
                                noticesms = true;
                                noticemail = false;
                                noticewechat = true;
                                break;
                            case "6":
                                noticesms = false;
                                noticemail = true;
                                noticewechat = true;
                                break;
                            case "7":
                                noticesms = true;
                                noticemail = true;
                                noticewechat = true;
                                break;

                            default:
                                noticesms = false;
                                noticemail = false;
                                noticewechat = false;
                                break;
                        }
                        // Drops the last two characters, the colon and the mask digit. For
                        // example, "34:6" gives contact id "34" with email and WeChat on and SMS
                        // off. This assumes a single-digit mask.
                        notifyPersonSelectlist.add(new ContactListBean(ids[i].substring(0, ids[i].length() - 2), noticesms, noticemail, noticewechat));
                    }

                }
            } else {
                notifyContent = getResources().getString(R.string.close);

            }
        } else {
            notifyContent = getResources().getString(R.string.close);
        }
        notifyPersonStatusTv.setText(notifyContent);
        //终端显示
        notifyTerminalStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsTerminalShow() == 1);
        //快拍快录
        String quickContent = "";
        int type = detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto();
        if (type == 1) {
            quickContent = getResources().getString(R.string.tv_open_take_photo);
        } else if (type == 2) {
            quickContent = getResources().getString(R.string.tv_open_10s_video);
        } else {
            quickContent = getResources().getString(R.string.close);
        }
        quickPhotoStatusTv.setText(quickContent);

    }

    /**
     * Builds a new dialog on every call and replaces prodia, so hiddenLoadingDialog only reaches
     * the most recent one.
     */
    public void showLoadingDialog(String loadingText) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(StopCarAddActivity.this, loadingText, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The isShowing check lets success, error and onFinished each call this without acting
        // twice.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    private void initGetIntent() {
        if (getIntent() != null) {
            // Both defaults apply when an extra is absent: false gives edit mode, and 0 gives no
            // id.
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
        }
    }

    /**
     * Reads the permission string, sets the title and the vehicle row according to mode, and wires
     * the two toggles to show or hide their dependent layouts. In create mode it also builds the
     * empty detailBean that every later callback writes into.
     */
    private void initViews() {
        UserMsgSharedPreference share = new UserMsgSharedPreference(StopCarAddActivity.this);
        menuPriv = share.getMenuPriv();
        // 无修改权限（编辑）或无新增权限（新建）时隐藏确认按钮
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 11)[2] == 0 && !isCreate)
                || (MenuPrivateBean.hasOptPrivate(menuPriv, 11)[0] == 0 && isCreate)) {
            sureBtn.setVisibility(View.GONE);
        }

        //标题
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_stopcar_add) : getResources().getString(R.string.tv_stopcar_setting));

        //车辆选择
        chooseCarnumberTv.setEnabled(isCreate);

        //车辆选择选择框
        if (isCreate) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            // setCompoundDrawables needs explicit bounds, unlike
            // setCompoundDrawablesWithIntrinsicBounds. Without them the arrow would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            chooseCarnumberTv.setCompoundDrawables(null, null, drawable, null);
            chooseCarnumberTv.setCompoundDrawablePadding(5);

        }

        //是否应用
        policeStatusTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        //创建默认值
        if (isCreate) {
            detailBean = new StopCarDetailBean();
            detailBean.setResult(new StopCarDetailBean.ResultBean());
            detailBean.getResult().setAlCommonAlarmSetPO(new StopCarDetailBean.ResultBean.AlCommonAlarmSetPOBean());
            detailBean.getResult().setStopTimeAccOn(4);
            notcutoffStatusTv.setText("开启");
            notcutoffStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
        }
        //平台显示--语音播报
        platformShowTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarmVoiceLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SEL_MUTIL_CAR) {
            carids = data.getStringExtra("carIds");
            carnames = data.getStringExtra("carNames");
            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(0);
            // Several names show only a count. For example, "A,B,C" gives the label with 3
            // vehicles.
            if (carnames.split(",").length > 1) {
                chooseCarnumberTv.setText("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）");
            } else {
                if (carnames.length() > 21) {
                    StringBuilder stb = new StringBuilder(carnames);
                    // A single name longer than 21 characters keeps its first 10 and last 10
                    // characters around "...". For example, 25 characters become 10 + 3 + 10 = 23.
                    stb.replace(10, carnames.length() - 10, "...");
                    chooseCarnumberTv.setText(stb.toString());
                } else {
                    chooseCarnumberTv.setText(carnames);
                }
            }
            // The scope chooser stays open while the picker runs and is closed only once a
            // selection comes back.
            if (carAreaDialog!=null){
                carAreaDialog.dismiss();
            }
        }
    }

    /**
     * Dispatches every click bound through the view annotations. Each alarm row rebuilds a fresh
     * two- or three-option list whose checked entry matches the row's current label, then opens
     * the matching dialog.
     */
    public void onClick(View view) throws JSONException {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.add_chooseCarnumberTv://选择车辆发布区域
                List<StringCheckBean> choosePeople = new ArrayList<>();

                // The checked option is decided by comparing the label text with the literal
                // global caption.
                if ("全局（所有车辆）".equals(chooseCarnumberTv.getText().toString())) {
                    choosePeople.add(new StringCheckBean("全局（所有车辆）", true));
                    choosePeople.add(new StringCheckBean("自定义车辆（车辆自定义规则将覆盖全局规则）", false));
                } else {
                    choosePeople.add(new StringCheckBean("全局（所有车辆）", false));
                    if (carnames.split(",").length > 1) {
                        choosePeople.add(new StringCheckBean("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）", true));
                    } else {
                        // With one vehicle, or none picked yet, the name string itself becomes the
                        // custom option's caption.
                        choosePeople.add(new StringCheckBean(carnames, true));
                    }
                }

                carAreaDialog = new ListViewStringDialog(StopCarAddActivity.this, false, getResources().getString(R.string.tv_car_application_area), choosePeople, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String name) {
                        // Choosing global sets IsOverall to 1 and closes at once. Any other choice
                        // opens the picker seeded with the current carids, and the result arrives
                        // in onActivityResult.
                        if ("全局（所有车辆）".equals(name)) {
                            chooseCarnumberTv.setText("全局（所有车辆）");
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(1);
                            carAreaDialog.dismiss();
                        } else {
                            Intent intent = new Intent(StopCarAddActivity.this, MutilVehicleSelectActivity.class);
                            Bundle b = new Bundle();
                            b.putString("vehicleStr", "");
                            b.putString("vehicleType", "0");
                            b.putString("carIds", carids);
                            intent.putExtras(b);
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        }

                    }
                });
                carAreaDialog.show();

                break;
            case R.id.add_notcutoffStatusTv://停车未熄火报警
                List<StringCheckBean> notcutoffPeople = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(notcutoffStatusTv.getText().toString())) {
                    notcutoffPeople.add(new StringCheckBean("关闭", true));
                    notcutoffPeople.add(new StringCheckBean("开启（需设置停车时长）", false));
                } else {
                    notcutoffPeople.add(new StringCheckBean("关闭", false));
                    notcutoffPeople.add(new StringCheckBean("开启（需设置停车时长）", true));
                }
                // Choosing close writes 0 into both stopcutTime and the bean. Choosing open asks
                // for a duration first, and only the time dialog's confirm closes the chooser.
                notcutoffDialog = new ListViewStringDialog(StopCarAddActivity.this, false, getResources().getString(R.string.tv_stopcar_notcutoff_police), notcutoffPeople, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String name) {
                        if (getResources().getString(R.string.close).equals(name)) {
                            notcutoffStatusTv.setText("关闭");
                            notcutoffDialog.dismiss();
                            stopcutTime = "0";
                            detailBean.getResult().setStopTimeAccOn(0);
                            notcutoffStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                        } else {
                            stopcarTimeDialog = new StopcarTimeDialog(StopCarAddActivity.this, stopcutTime, new StopcarTimeDialog.onItemViewClickListener() {
                                @Override
                                public void sure(String time) {
                                    stopcutTime = time;
                                    // The returned duration must be a whole number, because it is
                                    // parsed straight into the bean.
                                    detailBean.getResult().setStopTimeAccOn(Integer.parseInt(stopcutTime));
                                    notcutoffStatusTv.setText("开启");
                                    notcutoffStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                    stopcarTimeDialog.dismiss();
                                    notcutoffDialog.dismiss();
                                }

                                @Override
                                public void cancel() {
                                    // Cancel closes only the time dialog, leaving the on/off
                                    // chooser open and the previous values unchanged.
                                    stopcarTimeDialog.dismiss();
                                }
                            });
                            stopcarTimeDialog.show();
                        }
                    }
                });
                notcutoffDialog.show();
                break;
            case R.id.add_stopcarStatusTv://停车报警
                List<StringCheckBean> stopPolicePeople = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(stopcarStatusTv.getText().toString())) {
                    stopPolicePeople.add(new StringCheckBean("关闭", true));
                    stopPolicePeople.add(new StringCheckBean("开启（需设置停车时长）", false));
                } else {
                    stopPolicePeople.add(new StringCheckBean("关闭", false));
                    stopPolicePeople.add(new StringCheckBean("开启（需设置停车时长）", true));
                }
                // Same flow as the engine-on alarm, but for StopTimeAccOff. Here close clears
                // stopcarTime to "" rather than "0".
                stopcarDialog = new ListViewStringDialog(StopCarAddActivity.this, false, getResources().getString(R.string.tv_stopcar_police), stopPolicePeople, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String name) {
                        if (getResources().getString(R.string.close).equals(name)) {
                            stopcarStatusTv.setText("关闭");
                            stopcarDialog.dismiss();
                            stopcarTime = "";
                            detailBean.getResult().setStopTimeAccOff(0);
                            stopcarStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                        } else {
                            stopcarTimeDialog = new StopcarTimeDialog(StopCarAddActivity.this, stopcarTime, new StopcarTimeDialog.onItemViewClickListener() {
                                @Override
                                public void sure(String time) {
                                    stopcarTime = time;
                                    detailBean.getResult().setStopTimeAccOff(Integer.parseInt(stopcarTime));
                                    stopcarStatusTv.setText("开启");
                                    stopcarStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                    stopcarTimeDialog.dismiss();
                                    stopcarDialog.dismiss();
                                }

                                @Override
                                public void cancel() {
                                    stopcarTimeDialog.dismiss();
                                }
                            });
                            stopcarTimeDialog.show();
                        }
                    }
                });
                stopcarDialog.show();
                break;
            case R.id.add_stopcarTimeTv://停车报警时段
                // The dialog is seeded with the raw bounds, which can be empty. A confirmed choice
                // updates the fields, the label and both time points in the bean together.
                stopcarPoliceTimeDialog = new StopcarPoliceTimeDialog(StopCarAddActivity.this, startTime, endTime, new StopcarPoliceTimeDialog.onItemViewClickListener() {
                    @Override
                    public void sure(String chooseStartTime, String chooseEndTime) {
                        startTime = chooseStartTime;
                        endTime = chooseEndTime;
                        stopcarTimeTv.setText(startTime + "至" + endTime);
                        detailBean.getResult().setBTimePoint(startTime);
                        detailBean.getResult().setETimePoint(endTime);
                        stopcarPoliceTimeDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        stopcarPoliceTimeDialog.dismiss();
                    }
                });
                stopcarPoliceTimeDialog.show();
                break;
            case R.id.add_notifyPersonStatusTv://被通知人
                List<StringCheckBean> choosePerson = new ArrayList<>();
                // When notification is on, the second option reuses the row's current label so it
                // appears checked.
                if (getResources().getString(R.string.close).equals(notifyPersonStatusTv.getText().toString())) {
                    choosePerson.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    choosePerson.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    choosePerson.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    choosePerson.add(new StringCheckBean(notifyPersonStatusTv.getText().toString(), true));
                }
                notifyPersonDialog = new ListViewStringDialog(StopCarAddActivity.this, false, getResources().getString(R.string.tv_call_person), choosePerson, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String name) {
                        // Turning notification off empties the local selection and sets
                        // IsNotifyLinkman to 0.
                        if (getResources().getString(R.string.close).equals(name)) {//选择关闭
                            notifyPersonStatusTv.setText(getResources().getString(R.string.close));
                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                        } else {//选择联系人
                            // The picker gets the full list and the current selection, so earlier
                            // picks and their channels show as already ticked.
                            contactDialog = new ListViewContactDialog(StopCarAddActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> contact) {
                                    notifyPersonSelectlist = contact;
                                    Log.d("fantasychog_contact",contact.toString());
                                    notifyPersonStatusTv.setText("开启（已选" + contact.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    notifyPersonDialog.dismiss();
                                    String linkman = "";
                                    for (int i = 0; i < contact.size(); i++) {
                                        // Encodes the channels as a bit mask: SMS 1, email 2,
                                        // WeChat 4. For example, SMS plus WeChat gives 5, written
                                        // as "id:5". This is the reverse of the parsing in
                                        // dealRetData.
                                        int type = (contact.get(i).isMessage() ? 1 : 0) + (contact.get(i).isEmail() ? 2 : 0) + (contact.get(i).isWechat() ? 4 : 0);

                                        linkman = linkman + contact.get(i).getContactId() + ":" + type + ",";
                                    }
                                    String newlinkman = "";
                                    // Removes the trailing comma, so "12:1,34:6," becomes
                                    // "12:1,34:6". An empty selection gives "".
                                    if (linkman.length() > 0) {
                                        newlinkman = linkman.substring(0, linkman.length() - 1);
                                    } else {
                                        newlinkman = linkman;
                                    }

                                    detailBean.getResult().getAlCommonAlarmSetPO().setLinkmanId(newlinkman);
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
                                }
                            });
                            contactDialog.show();
                        }

                    }
                });
                notifyPersonDialog.show();
                break;
            case R.id.add_quickPhotoStatusTv://快拍快录

                List<StringCheckBean> quickPhotoList = new ArrayList<>();
                // Three options. Each one is checked only if it equals the row's current label, so
                // a label matching none leaves all three unchecked.
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(StopCarAddActivity.this, false, getResources().getString(R.string.tv_quick_photo), quickPhotoList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String nameStr) {
                        if (nameStr.equals(getResources().getString(R.string.close))) {
                            quickPhotoStatusTv.setText(nameStr);
                            quickPhotoDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(0);
                            // After "off" the old selection is cleared, so the next open seeds it
                            // again from the bean below.
                            selSplanSet = null;
                            return;
                        }
                        int type = 1;
                        // The first open after loading or after turning off seeds the six route
                        // flags and the photo count and interval from the bean, using 1 in place
                        // of 0 for the two numbers.
                        if (selSplanSet==null){
                            selSplanSet = new SplashSetDialog.SplashData();
                            selSplanSet.setRoute1Chked(detailBean.getResult().getAlCommonAlarmSetPO().isFirstWay());
                            selSplanSet.setRoute2Chked(detailBean.getResult().getAlCommonAlarmSetPO().isSecondWay());
                            selSplanSet.setRoute3Chked(detailBean.getResult().getAlCommonAlarmSetPO().isThirdWay());
                            selSplanSet.setRoute4Chked(detailBean.getResult().getAlCommonAlarmSetPO().isForthWay());
                            selSplanSet.setRoute5Chked(detailBean.getResult().getAlCommonAlarmSetPO().isFifthWay());
                            selSplanSet.setRoute6Chked(detailBean.getResult().getAlCommonAlarmSetPO().isSixthWay());

                            selSplanSet.setTakePhotoCnt(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber()==0?1:detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber());
                            selSplanSet.setTakePhotoMinute(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval()==0?1:detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval());
                        }
                        // type tells SplashSetDialog which mode to edit: 1 for photo, 2 for video.
                        // It starts at 1 if the name matches neither.
                        if (nameStr.equals(getResources().getString(R.string.tv_open_take_photo))) {
                            type = 1;
                        } else if (nameStr.equals(getResources().getString(R.string.tv_open_10s_video))) {
                            type = 2;
                        }

                        new SplashSetDialog(StopCarAddActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                            @Override
                            public void onCancleClick() {
                                // Cancelling the settings also closes the chooser, so the row
                                // keeps its previous label.
                                quickPhotoDialog.dismiss();
                            }

                            @Override
                            public void onSureClick(int type, SplashSetDialog.SplashData splashData) {

                                selSplanSet = splashData;
                                quickPhotoStatusTv.setText(nameStr);
                                quickPhotoDialog.dismiss();
                                // Only photo mode stores the count and interval. Video mode sets
                                // IsPhoto to 2 and leaves the earlier numbers in the bean.
                                if (type == 1) {
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(1);
                                    detailBean.getResult().getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());
                                    detailBean.getResult().getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());
                                } else if (type == 2) {
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(2);

                                }
                                detailBean.getResult().getAlCommonAlarmSetPO().setFirstWay(splashData.isRoute1Chked());
                                detailBean.getResult().getAlCommonAlarmSetPO().setSecondWay(splashData.isRoute2Chked());
                                detailBean.getResult().getAlCommonAlarmSetPO().setThirdWay(splashData.isRoute3Chked());
                                detailBean.getResult().getAlCommonAlarmSetPO().setForthWay(splashData.isRoute4Chked());
                                detailBean.getResult().getAlCommonAlarmSetPO().setFifthWay(splashData.isRoute5Chked());
                                detailBean.getResult().getAlCommonAlarmSetPO().setSixthWay(splashData.isRoute6Chked());

                                // Builds a comma list of the checked routes. For example, routes 1
                                // and 3 give "1,3," and then "1,3" after trimming. No routes gives
                                // "".
                                String photoRoute = "";
                                if (splashData.isRoute1Chked()) {
                                    photoRoute = photoRoute + "1,";
                                }
                                if (splashData.isRoute2Chked()) {
                                    photoRoute = photoRoute + "2,";
                                }
                                if (splashData.isRoute3Chked()) {
                                    photoRoute = photoRoute + "3,";
                                }
                                if (splashData.isRoute4Chked()) {
                                    photoRoute = photoRoute + "4,";
                                }
                                if (splashData.isRoute5Chked()) {
                                    photoRoute = photoRoute + "5,";
                                }
                                if (splashData.isRoute6Chked()) {
                                    photoRoute = photoRoute + "6,";
                                }
                                if (photoRoute.length() > 0) {
                                    photoRoute = photoRoute.substring(0, photoRoute.length() - 1);
                                }

                                detailBean.getResult().getAlCommonAlarmSetPO().setPhotoRoute(photoRoute);
                            }
                        }).show();
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.add_sureBtn://确认
                // Validation runs only when the rule is applied. Each stop alarm whose label reads
                // "开启" must have a non-empty duration string. Otherwise requestSave is called
                // directly.
                if (policeStatusTb.isChecked()) {
                    if ("开启".equals(notcutoffStatusTv.getText().toString())) {
                        if (TextUtils.isEmpty(stopcutTime)) {
                            ToastUtils.show(this, "请设置停车未熄火报警时长");
                        } else {
                            if ("开启".equals(stopcarStatusTv.getText().toString())) {
                                if (TextUtils.isEmpty(stopcarTime)) {
                                    ToastUtils.show(this, "请设置停车报警时长");
                                } else {
                                    requestSave();
                                }

                            } else {
                                requestSave();
                            }
                        }
                    } else {
                        if ("开启".equals(stopcarStatusTv.getText().toString())) {
                            if (TextUtils.isEmpty(stopcarTime)) {
                                ToastUtils.show(this, "请设置停车报警时长");
                            } else {
                                requestSave();
                            }

                        } else {
                            requestSave();
                        }
                    }
                } else {
                    requestSave();
                }
                break;
            case R.id.tv_delete:
                // Deletion happens only after this confirmation is submitted.
                CommonAlertDialog ad = new CommonAlertDialog(StopCarAddActivity.this, "删除", "确定删除此停车报警？");
                ad.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        requestDelete();
                    }
                });
                ad.show();
                break;
        }

    }


    /**
     * Sends a GET with alarmSetId through the afinal client. A code of "1" returns RESULT_OK and
     * finishes. Any other code only shows the server message and stays on the screen.
     */
    private void requestDelete() {

        try {
            showLoadingDialog("正在提交数据，请稍候...");
            AjaxParams param = new AjaxParams();
            param.put("alarmSetId", String.valueOf(alarmSetId));
            HttpUtils.getFinalClinet(StopCarAddActivity.this).get(deleteUrl, param, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject json = new JSONObject(result);
                        if ("1".equals(json.optString("code"))) {
                            ToastUtils.show(StopCarAddActivity.this, json.optString("message"));
                            Intent resultIntent = new Intent();
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            ToastUtils.show(StopCarAddActivity.this, json.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    // The library's failure message is appended to the toast text.
                    Toast.makeText(StopCarAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the four toggle states into detailBean, serializes its result object and posts it as
     * JSON, to saveUrl when creating or to updateUrl otherwise. The other fields must already have
     * been written into the bean by the dialog callbacks.
     */
    public void requestSave() throws JSONException {

        // Vehicle ids go into the request only for a new rule with picked vehicles. For example,
        // "3,17" becomes [3, 17]. A non-numeric id would throw here.
        if (isCreate&&!StringUtils.isNull(carids)) {
            List<Integer> vehicleIds = new ArrayList<>();
            for (int i = 0; i < carids.split(",").length; i++) {
                vehicleIds.add(Integer.valueOf(carids.split(",")[i]));
            }
            detailBean.getResult().setVehicleIdList(vehicleIds);
        }
        // serializeNulls makes fields never set on the bean appear as JSON null, rather than being
        // left out.
        Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        detailBean.getResult().getAlCommonAlarmSetPO().setIsApply(policeStatusTb.isChecked() ? 1 : 0);//是否应用
        detailBean.getResult().getAlCommonAlarmSetPO().setIsPlatformShow(platformShowTb.isChecked() ? 1 : 0);//平台显示
        detailBean.getResult().getAlCommonAlarmSetPO().setIsAlarmSound(alarmVoiceTb.isChecked() ? 1 : 0);//语音播报
        detailBean.getResult().getAlCommonAlarmSetPO().setIsTerminalShow(notifyTerminalStatusTb.isChecked() ? 1 : 0);//终端显示
        String play = gsonBuilder.toJson(detailBean.getResult());
        // Re-parsed into a JSONObject because the request builder takes one.
        JSONObject json = new JSONObject(play);
        showLoadingDialog("正在提交数据，请稍候...");

        x.http().post(HttpUtils.getSSLxUtils3JsonParam(StopCarAddActivity.this, isCreate ? saveUrl : updateUrl, json), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject json = new JSONObject(result);
                    // Success returns RESULT_OK to the caller and finishes. Any other code is
                    // passed, with its message, to HttpRespCodeFilter.doCodeFilter, and the form
                    // stays open.
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.show(StopCarAddActivity.this, json.optString("message"));
                        Intent resultIntent = new Intent();
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        HttpRespCodeFilter.doCodeFilter(StopCarAddActivity.this.getBaseContext(), json.optInt("code"), json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(StopCarAddActivity.this, "网络异常,请稍后再试");
                ex.printStackTrace();
                hiddenLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                hiddenLoadingDialog();
            }

            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

}
