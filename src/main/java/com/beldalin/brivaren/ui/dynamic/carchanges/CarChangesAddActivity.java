/*
 * Creates or edits one vehicle movement alarm rule held in a CarChangeDetailBean. In create mode
 * the bean is built with defaults; in edit mode it is fetched by alarmSetId and parsed into the
 * form. Each row opens a dialog or a child screen, and that result is written straight back into
 * the bean's alarm-set object, while the toggle switches are copied in only at save time.
 * requestSave serializes the bean and posts it to a save or update endpoint, and requestDelete
 * removes the rule by id. Both close the screen with RESULT_OK when the server returns code "1".
 */
package com.beldalin.brivaren.ui.dynamic.carchanges;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarChangeDetailBean;
import com.beldalin.brivaren.data.model.ChangeTimeSettingBean;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.dialog.StopcarTimeDialog;
import com.beldalin.brivaren.ui.dynamic.overspeed.SplashSetDialog;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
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

/**
 * The shared detailBean must exist before any row handler runs, because every dialog callback
 * writes into its alarm-set object. onCreate guarantees this in create mode; in edit mode it
 * exists only after the fetch has been parsed.
 */
public class CarChangesAddActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.add_allLay, click = "onClick")
    LinearLayout allLay;
    @ViewInject(id = R.id.rl_chooseCarnumber, click = "onClick")
    RelativeLayout rlChooseCarnumber;
    @ViewInject(id = R.id.add_chooseCarnumberTv)
    TextView chooseCarnumberTv;        //选择车辆
    @ViewInject(id = R.id.add_policeStatusTb)
    ToggleButton policeStatusTb;       //是否开启
    @ViewInject(id = R.id.rl_changeTimes, click = "onClick")
    RelativeLayout rlChangeTimes;        //报警时间选择
    @ViewInject(id = R.id.add_changeTimesTv)
    TextView changeTimesTv;

    @ViewInject(id = R.id.add_platformShowTb)
    ToggleButton platformShowTb;          //监管平台显示
    @ViewInject(id = R.id.add_alarmVoiceTb)
    ToggleButton alarmVoiceTb;          //报警语音
    @ViewInject(id = R.id.add_alarmVoiceLay)
    RelativeLayout alarmVoiceLay;

    @ViewInject(id = R.id.rl_notifyPersonStatus, click = "onClick")
    RelativeLayout rlNotifyPersonStatus;
    @ViewInject(id = R.id.add_notifyPersonStatusTv)
    TextView notifyPersonStatusTv;
    @ViewInject(id = R.id.add_notifyTerminalStatusTb)
    ToggleButton notifyTerminalStatusTb;
    @ViewInject(id = R.id.rl_quickPhotoStatus, click = "onClick")
    RelativeLayout rlQuickPhotoStatus;
    @ViewInject(id = R.id.add_quickPhotoStatusTv)
    TextView quickPhotoStatusTv;

    @ViewInject(id = R.id.add_changeTimeSettingTv)
    TextView changeTimeSettingTv;

    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView deleteTv;
    @ViewInject(id = R.id.add_sureBtn, click = "onClick")
    Button sureBtn;

    /**
     * Id of the rule being edited. It stays 0 when the screen is opened through the overload that
     * passes no id, which is the create path.
     */
    private int alarmSetId;

    /**
     * Request code used to match the multi-vehicle picker's result in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 1;       //选择多个车辆

    private ListViewStringDialog carAreaDialog;
    private ListViewStringDialog stopcarDialog;
    private ListViewStringDialog notcutoffDialog;
    private ListViewStringDialog notifyPersonDialog;    //通知联系人
    private ListViewStringDialog quickPhotoDialog;    //快拍

    private StopcarTimeDialog stopcarTimeDialog;
    /**
     * These fields and the unused dialogs above hold state that no method shown here ever reads.
     */
    private String stopcarTime;
    private String stopcutTime;

    /**
     * Photo or video settings last confirmed in the quick-photo dialog. It is rebuilt lazily from
     * detailBean when null, and reset to null when quick photo is switched off, so the next
     * opening reloads values from the bean.
     */
    private SplashData selSplanSet;

    /**
     * Comma-separated vehicle ids and names returned by the vehicle picker. carids is parsed into
     * integers on save, and carnames drives the label and the car-area dialog options.
     */
    private String carids = "";
    private String carnames = "";

    /**
     * Permission string read from shared preferences. It is passed to
     * MenuPrivateBean.hasOptPrivate with the fixed value 3520; individual slots of the returned
     * array gate create, edit and delete.
     */
    private String menuPriv;//菜单权限
    private boolean isCreate;//：true:新增 false：更改
    private CarChangeDetailBean detailBean;

    // 进入方法
    public static void start(Activity activity, boolean isCreate, int alarmSetId) {
        Intent intent = new Intent(activity, CarChangesAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("alarmSetId", alarmSetId);
        activity.startActivityForResult(intent, TYPE_ADD_SUCCESS);
    }

    /**
     * Create-mode entry point; because no id is passed, initGetIntent falls back to 0 for
     * alarmSetId.
     */
    public static void start(Activity activity, boolean isCreate) {
        Intent intent = new Intent(activity, CarChangesAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        activity.startActivityForResult(intent, TYPE_ADD_SUCCESS);
    }

    /**
     * Request code that callers receive in onActivityResult after a save or a delete.
     */
    public static final int TYPE_ADD_SUCCESS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carchangesadd);
        // Mode and id must be read before initViews, because view setup and the decision to fetch
        // data both depend on isCreate.
        initGetIntent();
        initViews();
        if (!isCreate) {
            initData();
        }
    }

    /**
     * A missing extra defaults to edit mode (false) with id 0.
     */
    private void initGetIntent() {
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
        }
    }

    private void initViews() {//初始化

        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();

        // A zero in slot 2 hides the save button when editing, and a zero in slot 0 hides it when
        // creating, so a user without that right can view the form but not submit it.
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[2] == 0 && !isCreate)
                || ((MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[0] == 0) && isCreate)) {
            sureBtn.setVisibility(View.GONE);
        }

        titleTv.setText(isCreate ? getResources().getString(R.string.tv_changes_add) : getResources().getString(R.string.tv_changes_setting));
        // The vehicle row is clickable only when creating, so an existing rule's vehicle scope
        // cannot be changed from this screen.
        chooseCarnumberTv.setEnabled(isCreate);
        rlChooseCarnumber.setEnabled(isCreate);

        if (isCreate) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_right);//获得右箭头
            // setCompoundDrawables draws nothing unless the bounds are set first; here the
            // drawable's own minimum size is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            chooseCarnumberTv.setCompoundDrawables(null, null, drawable, null);
            chooseCarnumberTv.setCompoundDrawablePadding(5);
        }


        // When the master switch is off, every detailed setting is hidden. The switch state is
        // still saved as isApply.
        policeStatusTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //报警开关
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean is) {
                allLay.setVisibility(is ? View.VISIBLE : View.GONE);
            }
        });
        // The alarm voice row appears only while platform display is on.
        platformShowTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {   //监管平台显示
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean is) {
                alarmVoiceLay.setVisibility(is ? View.VISIBLE : View.GONE);
            }
        });

        if (isCreate) {
            // A new rule starts with an empty result and alarm-set object so that every dialog
            // callback has a target. The default time range "0,86399" is seconds of day and covers
            // 00:00:00 to 23:59:59, and the duration is 10.
            detailBean = new CarChangeDetailBean();
            detailBean.setResult(new CarChangeDetailBean.ResultBean());
            detailBean.getResult().setAlCommonAlarmSetPO(new CarChangeDetailBean.ResultBean.AlCommonAlarmSetPOBean());
            detailBean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr("0,86399");
            detailBean.getResult().setContinueTime(10);
        }
    }


    /**
     * Loads the rule by alarmSetId with an xUtils GET. Success feeds dealRetData; a network error
     * shows a message and closes the screen, because there is nothing to edit.
     */
    private void initData() {
        showLoadingDialog("正在获取数据，请稍候...");
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.getAbnormalRunAlarmSet(), null);
        params.addBodyParameter("alarmSetId", String.valueOf(alarmSetId));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The dialog is hidden before parsing. A response that fails to parse closes
                    // the screen with a message, as the rule cannot be edited without it.
                    hiddenLoadingDialog();
                    dealRetData(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(CarChangesAddActivity.this, "数据异常，请稍后再试！");
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                hiddenLoadingDialog();
                throwable.printStackTrace();
                ToastUtils.show(CarChangesAddActivity.this, "网络异常，请稍后再试！");
                finish();
            }

            @Override
            public void onCancelled(CancelledException e) {
                hiddenLoadingDialog();
            }

            // onFinished runs after success, error or cancel as well, so the dialog may be hidden
            // twice; hiddenLoadingDialog checks isShowing, which makes repeat calls do nothing.
            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

    private Dialog prodia;

    @Override
    public void showLoadingDialog(String title) {
        // Each call builds a new dialog and replaces the reference, so only the most recent one
        // can be hidden through prodia.
        prodia = ProgressDialog.createLoadingDialog(this,
                title, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing())
            prodia.cancel();
    }

    /**
     * Replaces detailBean with the parsed server object and fills each row from it. Any parse or
     * field error propagates to initData's catch block, which closes the screen.
     */
    private void dealRetData(String s) {
        detailBean = new Gson().fromJson(s, CarChangeDetailBean.class);

        chooseCarnumberTv.setText(detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getResult().getVehicleNo());

        // Global rules (isOverall 1) cannot be deleted here, and the delete link is also hidden
        // when slot 1 of the permission array is zero.
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1 || MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[1] == 0) {
            deleteTv.setVisibility(View.GONE);
        } else
            deleteTv.setVisibility(View.VISIBLE);

        policeStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsApply() == 1);

        // continueTime is kept as a string so it can be handed to ChangeTimeSettingActivity
        // unchanged.
        continueTime = String.valueOf(detailBean.getResult().getContinueTime());
        if (!TextUtils.isEmpty(detailBean.getResult().getAlCommonAlarmSetPO().getAlarmTimeStr())) {
            // alarmTimeStr holds ranges separated by ";", each given as "startSeconds,endSeconds"
            // counted from midnight. Every range becomes a zero-padded HH:mm:ss pair, is appended
            // to the label, and is added to timelist for the time-setting screen.
            String[] timeArray = detailBean.getResult().getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
            String timeStr = "";
            for (int i = 0; i < timeArray.length; i++) {
                String[] str1 = timeArray[i].split(",");
                // Example for 86399: hour 86399/3600 = 23; minute (86399%3600)/60 = 3599/60 = 59;
                // second 86399 − 82800 − 2940... checked as 86399 − 23·3600 − 59·60 = 59, which
                // gives 23:59:59.
                long hour1 = Long.valueOf(str1[0]) / 3600;
                long minute1 = (Long.valueOf(str1[0]) % 3600) / 60;
                long second1 = (Long.valueOf(str1[0]) - hour1 * 3600 - minute1 * 60);
                long hour2 = Long.valueOf(str1[1]) / 3600;
                long minute2 = (Long.valueOf(str1[1]) % 3600) / 60;
                long second2 = (Long.valueOf(str1[1]) - hour2 * 3600 - minute2 * 60);
                // Each part is padded to two digits so the label and timelist both read HH:mm:ss.
                // onActivityResult relies on exactly that layout when it parses the times back
                // into seconds.
                if (hour1 < 10) {
                    startHourData = "0" + hour1;
                } else {
                    startHourData = String.valueOf(hour1);
                }
                if (minute1 < 10) {
                    startMinData = "0" + minute1;
                } else {
                    startMinData = String.valueOf(minute1);
                }
                if (second1 < 10) {
                    startSecData = "0" + second1;
                } else {
                    startSecData = String.valueOf(second1);
                }
                if (hour2 < 10) {
                    endHourData = "0" + hour2;
                } else {
                    endHourData = String.valueOf(hour2);
                }
                if (minute2 < 10) {
                    endMinData = "0" + minute2;
                } else {
                    endMinData = String.valueOf(minute2);
                }
                if (second2 < 10) {
                    endSecData = "0" + second2;
                } else {
                    endSecData = String.valueOf(second2);
                }
                String startTime = startHourData + ":" + startMinData + ":" + startSecData;
                String endTime = endHourData + ":" + endMinData + ":" + endSecData;
                timeStr = timeStr + startTime + "至" + endTime + "；";
                timelist.add(new ChangeTimeSettingBean(startTime, endTime, "时间段" + (i + 1)));
            }
            // Drops the trailing separator left after the last range.
            if (timeStr.length() > 0) {
                timeStr = timeStr.substring(0, timeStr.length() - 1);
            }
            changeTimesTv.setText(timeStr + "   持续" + detailBean.getResult().getContinueTime() + "秒");
        }
        // Set explicitly because setChecked fires the listener only when the state actually
        // changes. A rule that loads as off would otherwise keep the layout visible.
        allLay.setVisibility(policeStatusTb.isChecked() ? View.VISIBLE : View.GONE);

        platformShowTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsPlatformShow() == 1);
        alarmVoiceTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsAlarmSound() == 1);

        // linkmanId is a comma list of "contactId:type" entries, where type is a bit sum: 1 for
        // SMS, 2 for email and 4 for WeChat. The contact callback in onClick writes it in this
        // same format.
        String linkman_idList = detailBean.getResult().getAlCommonAlarmSetPO().getLinkmanId();
        String notifyPersonStatus = "";

        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
            if (!TextUtils.isEmpty(linkman_idList) && linkman_idList.length() > 0) {

                String[] str1 = linkman_idList.split(",");
                notifyPersonStatus = "开启（已选" + str1.length + "个联系人，可重新选择）";
                Log.d("tag_ids", str1.toString());
                notifyPersonSelectlist.clear();
                for (int i = 0; i < str1.length; i++) {
                    // The type is read as the last character, and the id as everything before the
                    // final two characters, which removes ":type". For example, "12:5" gives id
                    // "12" with SMS and WeChat set. This holds only while the type is a single
                    // digit, and the bit sum never exceeds 7.
                    String mtrype = str1[i].substring(str1[i].length() - 1);
                    boolean is_sms, is_email, is_wecaht;

                    switch (mtrype) {
                        case "1":              //短信
                            is_sms = true;
                            is_wecaht = false;
                            is_email = false;
                            break;
                        case "2":              //邮箱
                            is_sms = false;
                            is_wecaht = false;
                            is_email = true;
                            break;
                        case "3":              //短信与邮箱
                            is_sms = true;
                            is_email = true;
                            is_wecaht = false;
                            break;
                        case "4":              //微信
                            is_sms = false;
                            is_wecaht = true;
                            is_email = false;
                            break;
                        case "5":              //微信与短信
                            is_sms = true;
                            is_wecaht = true;
                            is_email = false;
                            break;
                        case "6":              //微信与邮箱
                            is_sms = false;
                            is_wecaht = true;
                            is_email = true;
                            break;
                        case "7":               //微信与邮箱与短信
                            is_sms = true;
                            is_wecaht = true;
                            is_email = true;
                            break;
                        // Any other digit leaves all three channels off but still adds the
                        // contact.
                        default:
                            is_sms = false;
                            is_wecaht = false;
                            is_email = false;
                            break;
                    }
                    notifyPersonSelectlist.add(new ContactListBean(str1[i].substring(0, str1[i].length() - 2), is_sms, is_email, is_wecaht));
                }
            } else {
                notifyPersonStatus = getResources().getString(R.string.close);
            }
        } else {
            notifyPersonStatus = getResources().getString(R.string.close);
        }
        notifyPersonStatusTv.setText(notifyPersonStatus);

        // isPhoto is mapped back to the label text. onClick later compares against these same
        // strings to decide which quick-photo option is checked.
        notifyTerminalStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsTerminalShow() == 1 ? true : false);

        int camera_config = detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto();  //0关闭，1拍照，2录制视频
        String camera_msg;

        if (camera_config == 1) {
            camera_msg = getResources().getString(R.string.tv_open_take_photo);
        } else if (camera_config == 2) {
            camera_msg = getResources().getString(R.string.tv_open_10s_video);
        } else {
            camera_msg = getResources().getString(R.string.close);
        }
        quickPhotoStatusTv.setText(camera_msg);

    }

    public void onClick(View v) throws JSONException {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.rl_chooseCarnumber:

                List<StringCheckBean> stringList = new ArrayList<>();
                // Which option starts checked is decided by comparing the current label with the
                // literal global text, so the label is the only state this dialog reads.
                if ("全局（所有车辆）".equals(chooseCarnumberTv.getText().toString())) {
                    stringList.add(new StringCheckBean("全局（所有车辆）", true));
                    stringList.add(new StringCheckBean("自定义车辆（车辆自定义规则将覆盖全局规则）", false));
                } else {
                    stringList.add(new StringCheckBean("全局（所有车辆）", false));
                    // With several vehicles chosen, the second option shows a count; with one, it
                    // shows that name.
                    if ((carnames.split(",")).length > 1) {
                        stringList.add(new StringCheckBean("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）", true));
                    } else {
                        stringList.add(new StringCheckBean(carnames, true));
                    }
                }

                carAreaDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_application_area), stringList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String checkedTxt) {
                        // Choosing global sets isOverall to 1 at once. Choosing custom opens the
                        // picker with the current ids preselected and leaves this dialog open;
                        // onActivityResult dismisses it once vehicles come back.
                        if ("全局（所有车辆）".equals(checkedTxt)) {
                            chooseCarnumberTv.setText("全局（所有车辆）");
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(1);
                            carAreaDialog.dismiss();
                        } else {
                            Intent intent = new Intent(CarChangesAddActivity.this, MutilVehicleSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleStr", "");
                            bundle.putString("vehicleType", "0");
                            bundle.putString("carIds", carids);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, SEL_MUTIL_CAR);//进入选中车辆界面
                        }
                    }
                });
                carAreaDialog.show();
                break;
            case R.id.rl_notifyPersonStatus: //通知人

                List<StringCheckBean> stringList2 = new ArrayList<>();
                // The "close" option is checked only when the label equals the close string
                // exactly. Otherwise the current label is offered again as the checked "open"
                // option.
                if (getResources().getString(R.string.close).equals(notifyPersonStatusTv.getText().toString())) {
                    stringList2.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    stringList2.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    stringList2.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    stringList2.add(new StringCheckBean(notifyPersonStatusTv.getText().toString(), true));
                }

                notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), stringList2, new ListViewStringDialog.onCheckListener() {

                    private ListViewContactDialog contactDialog;
                    private List<ContactListBean> list;

                    @Override
                    public void onCheck(String str) {
                        // Switching off clears the selected contacts and sets isNotifyLinkman to
                        // 0; the old linkmanId string is left in the bean.
                        if (getResources().getString(R.string.close).equals(str)) {
                            notifyPersonStatusTv.setText(getResources().getString(R.string.close));

                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(0);

                        } else {
                            // The current selection is passed in so the contact dialog can show
                            // which contacts are already chosen.
                            contactDialog = new ListViewContactDialog(CarChangesAddActivity.this, getResources().getString(R.string.select_contacts), list,notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> stringCheckBean) {
                                    notifyPersonSelectlist = stringCheckBean;
                                    Log.d("tag_contact", stringCheckBean.toString());
                                    notifyPersonStatusTv.setText("开启（已选" + stringCheckBean.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();//先关联系人弹窗
                                    notifyPersonDialog.dismiss();//再关联系人总弹窗

                                    String linkmanIdStr = "";
                                    Integer typeInt;
                                    // Encodes every contact as id:type with SMS = 1, email = 2 and
                                    // WeChat = 4. For example, contact 12 with SMS and WeChat
                                    // gives "12:5", joined by commas and with the last comma
                                    // trimmed.
                                    for (int i = 0; i < stringCheckBean.size(); i++) {
                                        typeInt = (stringCheckBean.get(i).isMessage() ? 1 : 0) + (stringCheckBean.get(i).isEmail() ? 2 : 0) + (stringCheckBean.get(i).isWechat() ? 4 : 0);
                                        linkmanIdStr += stringCheckBean.get(i).getContactId() + ":" + typeInt + ",";
                                    }
                                    // An empty selection leaves an empty string instead of
                                    // trimming a character that does not exist.
                                    linkmanIdStr = linkmanIdStr.length() > 0 ? linkmanIdStr.substring(0, linkmanIdStr.length() - 1) : linkmanIdStr;
                                    detailBean.getResult().getAlCommonAlarmSetPO().setLinkmanId(linkmanIdStr);
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
                                }
                            });
                            contactDialog.show();
                        }
                    }

                });
                notifyPersonDialog.show();
                break;
            case R.id.rl_quickPhotoStatus: //快拍

                List<StringCheckBean> stringList3 = new ArrayList<>();
                // Each of the three options is marked checked when its text equals the current
                // label.
                stringList3.add(new StringCheckBean(getResources().getString(R.string.close), (getResources().getString(R.string.close)).equals(quickPhotoStatusTv.getText().toString())));
                stringList3.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), (getResources().getString(R.string.tv_open_take_photo)).equals(quickPhotoStatusTv.getText().toString())));
                stringList3.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), (getResources().getString(R.string.tv_open_10s_video)).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), stringList3, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String str) {
                        // Switching off stores isPhoto 0 and drops the cached settings.
                        if (str.equals(getResources().getString(R.string.close))) {
                            quickPhotoStatusTv.setText(str);
                            quickPhotoDialog.dismiss();

                            detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(0);

                            selSplanSet=null;
                        } else {
                            int beforeHint;
                            // Seeds the settings from the bean the first time: photo count and
                            // interval default to 1 when stored as 0, and video length defaults to
                            // 10 when 0. Every stored route number becomes a checked RouteBean
                            // labelled with the number and "路".
                            if (selSplanSet == null) {
                                detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList();
                                selSplanSet = new SplashData();
                                selSplanSet.setTakePhotoCnt(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber()==0?1:(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber()));
                                selSplanSet.setTakePhotoMinute(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval()==0?1:detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval());

                                if(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList() != null && detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList().size()>0) {
                                    List<RouteBean> routeList = new ArrayList<>();
                                    for (int index : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList()) {
                                        routeList.add(new RouteBean(index, index + "路", true));
                                    }

                                    selSplanSet.setRouteLst(routeList);
                                }

                                detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds();
                                selSplanSet.setVideoTimes(detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds() == 0 ? 10 : detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds());
                            }


                            // When the chosen mode differs from the stored isPhoto (1 photo, 2
                            // video), all route checks are cleared, so routes picked for one mode
                            // are not carried over to the other. beforeHint tells the dialog which
                            // mode to show first.
                            if (str.equals(getResources().getString(R.string.tv_open_take_photo))) {

                                if (selSplanSet != null)
                                    if (detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 2) {
                                        for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                            selSplanSet.getRouteLst().get(i).setChecked(false);
                                        }
                                    }
                                beforeHint = 1;
                            } else if (str.equals(getResources().getString(R.string.tv_open_10s_video))) {

                                if (selSplanSet != null)
                                    if (detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 1) {
                                        for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                            selSplanSet.getRouteLst().get(i).setChecked(false);
                                        }
                                    }
                                beforeHint = 2;

                            } else {
                                beforeHint = 1;
                            }
                            new SplashSetDialog(CarChangesAddActivity.this, beforeHint, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                @Override
                                public void onCancleClick() {

                                    quickPhotoDialog.dismiss();
                                }

                                @Override
                                public void onSureClick(int switchType, SplashData splashData) {

                                    // The confirmed data is cached so that reopening the dialog
                                    // shows it instead of reloading from the bean.
                                    selSplanSet = splashData;

                                    quickPhotoStatusTv.setText(str);
                                    quickPhotoDialog.dismiss();
                                    // switchType 1 stores the photo count and interval; switchType
                                    // 2 stores the video length. The fields of the other mode keep
                                    // their earlier values.
                                    if (switchType == 1) {//拍照
                                        detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(1);//1拍照
                                        detailBean.getResult().getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());
                                        detailBean.getResult().getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());


                                    } else if (switchType == 2) {//录制
                                        detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(2);//2录制视频
                                        detailBean.getResult().getAlCommonAlarmSetPO().setVideoSeconds(splashData.getVideoTimes());

                                    }


                                    // Collects the route number of every RouteBean in the returned
                                    // list, whatever its checked flag.
                                    List<Integer>  photoRouteList = new ArrayList<>();

                                    for (RouteBean routeBean : splashData.getRouteLst()) {
                                        photoRouteList.add(routeBean.getRouteNo());
                                    }
                                    detailBean.getResult().getAlCommonAlarmSetPO().setPhotoRouteList(photoRouteList);


                                }
                            }).show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.add_sureBtn:

                requestSave();
                break;
            case R.id.rl_changeTimes:

                // Hands the current ranges and duration to the time-setting screen. Its result
                // comes back in onActivityResult under ChangeTimeSettingActivity.TIME_SETTING.
                ChangeTimeSettingActivity.start(CarChangesAddActivity.this, timelist, continueTime);

                break;
            case R.id.tv_delete:
                // Deletion runs only after the user confirms in this dialog.
                CommonDialog dialog = new CommonDialog(CarChangesAddActivity.this, "删除", "确定删除此车辆异动报警？");
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {//删除
                    @Override
                    public void onSubmitClick() {
                        requestDelete();
                    }
                });
                dialog.show();
                break;

        }
    }

    /**
     * Deletes the rule by alarmSetId with an afinal GET. Code "1" returns RESULT_OK and closes the
     * screen; any other code shows the server message and keeps the screen open.
     */
    private void requestDelete() {
        try {

            showLoadingDialog("正在提交数据，请稍候...");

            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(alarmSetId));

            HttpUtils.getFinalClinet(this).get(YunUrlHelper.deleteAlarmCommonSetById(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();

                        // A body that is not valid JSON is caught here and only logged, after the
                        // loading dialog has already been hidden.
                        JSONObject json = new JSONObject(s);

                        if ("1".equals(json.optString("code"))) {//成功

                            ToastUtils.show(CarChangesAddActivity.this, json.optString("message"));
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(CarChangesAddActivity.this, json.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(CarChangesAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg,
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Contacts currently chosen for notification. It is filled from linkmanId in dealRetData and
     * replaced by the contact dialog's result.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    private String startTime = "", endTime = "";

    /**
     * Time ranges shown on the time-setting row, as HH:mm:ss start and end strings.
     */
    private List<ChangeTimeSettingBean> timelist = new ArrayList<>();


    /**
     * Scratch fields for the padded parts of the range being formatted in dealRetData; after the
     * loop they hold the last range's values.
     */
    private String startHourData, startMinData, startSecData, endHourData, endMinData, endSecData;
    /**
     * Seconds the condition must last; "10" matches the default written into a new bean.
     */
    private String continueTime = "10";


    /**
     * Builds the request from detailBean and posts it. The toggles are copied in here rather than
     * in their listeners, so the server receives their state at the moment of saving.
     */
    public void requestSave() throws JSONException {

        // Only a new rule with picked vehicles sends a vehicle id list, parsed from carids; for
        // example, "3,7" becomes [3, 7]. A global rule sends none.
        if (isCreate && !StringUtils.isNull(carids)) {

            List<Integer> mVdl = new ArrayList<>();
            for (int i = 0; i < (carids.split(",")).length; i++) {
                mVdl.add(Integer.valueOf((carids.split(",")[i])));
            }
            detailBean.getResult().setVehicleIdList(mVdl);

        }

        // serializeNulls makes unset fields appear as JSON null instead of being omitted.
        Gson gson = new GsonBuilder().serializeNulls().create();

        detailBean.getResult().getAlCommonAlarmSetPO().setIsApply(policeStatusTb.isChecked()?1:0);//是否开启
        detailBean.getResult().getAlCommonAlarmSetPO().setIsPlatformShow(platformShowTb.isChecked()?1:0);//监管平台显示

        detailBean.getResult().getAlCommonAlarmSetPO().setIsAlarmSound(alarmVoiceTb.isChecked()?1:0);//报警语音

        detailBean.getResult().getAlCommonAlarmSetPO().setIsTerminalShow(notifyTerminalStatusTb.isChecked()?1:0);//通知终端

        String detailStr =gson.toJson(detailBean.getResult());
        JSONObject json = new JSONObject(detailStr);

        showLoadingDialog("正在提交数据，请稍候...");

        // isCreate selects the save endpoint or the update endpoint; the body is the same
        // serialized result object in both cases.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, isCreate ? YunUrlHelper.saveAbnormalRunAlarmSet() : YunUrlHelper.updateAbnormalRunAlarmSet(), json), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    hiddenLoadingDialog();

                    JSONObject json = new JSONObject(s);

                    if ("1".equals(json.optString("code"))) {//成功

                        ToastUtils.show(CarChangesAddActivity.this, json.optString("message"));
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Non-success codes go to HttpRespCodeFilter, which receives the numeric
                        // code and the server message.
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.show(CarChangesAddActivity.this, "网络异常,请稍后再试");
                throwable.printStackTrace();
                hiddenLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                hiddenLoadingDialog();
            }

            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == SEL_MUTIL_CAR) {

                carids = data.getStringExtra("carIds");
                carnames = data.getStringExtra("carNames");

                // Picking specific vehicles turns the rule from global into custom.
                detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(0);

                if ((carnames.split(",")).length > 1) {
                    chooseCarnumberTv.setText("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）");

                } else {
                    // A single long name is shortened by keeping its first and last 10 characters
                    // around "...". For example, a 25-character name becomes 10 + 3 + 10 = 23
                    // characters.
                    if (carnames.length() > 21) {
                        StringBuilder sb = new StringBuilder(carnames);
                        sb.replace(10, carnames.length() - 10, "...");
                        chooseCarnumberTv.setText(sb.toString());
                    } else {
                        chooseCarnumberTv.setText(carnames);
                    }
                }

                // The car-area dialog stayed open while the picker was shown, so it is closed
                // here.
                if (carAreaDialog != null) {
                    carAreaDialog.dismiss();
                }

            } else if (requestCode ==ChangeTimeSettingActivity.TIME_SETTING){
                timelist = (List<ChangeTimeSettingBean>) data.getSerializableExtra("timelist");
                continueTime = data.getStringExtra("continueTime");
                String timeStr = "";

                for (int i = 0; i < timelist.size(); i++) {
                    // Ranges are shown joined by "，" and followed by the duration, with the last
                    // separator removed.
                    timeStr += timelist.get(i).getStartTime() + "至" + timelist.get(i).getEndTime() + "，";
                }

                if (timeStr.length() > 0) {

                    timeStr = timeStr.substring(0, timeStr.length() - 1);
                }

                changeTimesTv.setText(timeStr + "   持续" + continueTime + "s");

                StringBuilder timesb = new StringBuilder();
                for (int i = 0; i < timelist.size(); i++) {
                    if (timesb.length() > 0)
                        timesb.append("；");
                    timesb.append(timelist.get(i).getStartTime() + "至" + timelist.get(i).getEndTime());
                }

                String alarmtime = "";
                // Converts each HH:mm:ss pair back into seconds of day by fixed character
                // positions. For example, 08:30:15 becomes 8·3600 + 30·60 + 15 = 30615. Pairs are
                // joined as "start,end" with ";", the same format dealRetData splits.
                for (int i = 0; i < timelist.size(); i++) {

                    String startTime = timelist.get(i).getStartTime();
                    String endTime = timelist.get(i).getEndTime();
                    int secondStart = Integer.parseInt(startTime.substring(0, 2)) * 3600 + Integer.parseInt(startTime.substring(3, 5)) * 60 + Integer.parseInt(startTime.substring(6, 8));
                    int secondEnd = Integer.parseInt(endTime.substring(0, 2)) * 3600 + Integer.parseInt(endTime.substring(3, 5)) * 60 + Integer.parseInt(endTime.substring(6, 8));
                    alarmtime += secondStart + "," + secondEnd + ";";
                }
                alarmtime = alarmtime.substring(0, alarmtime.length() - 1);

                detailBean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr(alarmtime);
                // The duration string from the time screen is parsed into an int, so it must be a
                // plain integer.
                detailBean.getResult().setContinueTime(Integer.parseInt(continueTime));
            }
        }
    }

}
