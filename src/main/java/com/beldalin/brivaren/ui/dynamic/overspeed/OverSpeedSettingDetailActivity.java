/*
 * Shows and edits one overspeed alarm setting, either loading an existing one by id from the
 * server or starting a new one with preset values, and posts the result back as JSON.
 * overSpeedDetail and its nested common part alCommonAlarmSetPO form the shared model. The loader
 * fills the model and the status text views from the server reply. Each option row opens a list
 * dialog whose callbacks write both the row label and the model, and the confirm button serializes
 * the model to the update or save endpoint. The row labels also act as state, because several
 * dialogs choose their preselected item by comparing the label text with resource strings. After a
 * successful save or delete, an EventBus string event asks subscribers to refresh the overspeed
 * list, and the screen finishes.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.OverSpeedSettingBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SpeedBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.CustomSetLowSpeedDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.SpecialTimeOverSpeedDialog;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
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

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 超速设置界面
 */
public class OverSpeedSettingDetailActivity extends BaseActivity {

    public static final String TYPE_OVERSPEED = "type_overspeed";
    /**
     * Intent extra key for the alarm setting id. start() writes it and initGetIntent() reads it;
     * the id is later sent as alarmSetId when loading and deleting.
     */
    public static final String TYPE_OVERSPEED_SET_ID = "overspeedSetId";
    /**
     * Passed as the type argument to CustomSetSpeedDialog when the custom high-speed option is
     * chosen in showOverHighSpeedDialog.
     */
    public static final String TYPE_OVERHIGHSPEED = "type_overhighspeed";
    public static final String TYPE_OVERLOWSPEED = "type_overlowspeed";
    /**
     * Request code for the multi-vehicle picker. onActivityResult only handles results that carry
     * this code.
     */
    private final int SEL_MUTIL_CAR = 4104;

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;//标题
    @ViewInject(id = R.id.overspeedsettingdetail_titlelayout)
    RelativeLayout titlelayout;//标题
    @ViewInject(id = R.id.arrow1)
    ImageView arrow1;
    @ViewInject(id = R.id.overspeedsettingdetail_callPoliceOpenStatusTb)
    ToggleButton callPoliceOpenStatusTb;//是否开启报警
    @ViewInject(id = R.id.overspeedsettingdetail_carRangeTv)
    TextView carRangeTv;//适用车辆范围
    private ListViewStringDialog carDialog;
    @ViewInject(id = R.id.overspeedsettingdetail_overhighspeedOpenStatusTv)
    TextView overhighspeedOpenStatusTv;//是否开启超高速报警
    private String highspeed;
    private String quickspeed;
    private String normalspeed;
    private String dangerspeed;
    private String setContinueTime;
    /**
     * Danger speed used to prefill RoadSetSpeedDialog. It starts empty, is filled from the loaded
     * detail when the judge pattern is 1 (road mode), is replaced by the dialog result, and is
     * cleared when high speed is turned off.
     */
    private String setDangerSpeed = "";
    private String lowContinueTime;
    private CustomSetSpeedDialog customSetSpeedDialog;
    private RoadSetSpeedDialog roadSetSpeedDialog;
    private ListViewStringDialog overhighspeedDialog;
    private ListViewStringDialog overlowspeedDialog;
    @ViewInject(id = R.id.overspeedsettingdetail_specialtimeOpenStatusTv)
    TextView specialtimeOpenStatusTv;//特殊时段是否开启
    @ViewInject(id = R.id.overspeedsettingdetail_specialtimeInfoTv)
    TextView specialtimeInfoTv;//特殊时段描述
    private ListViewStringDialog specialtimeDialog;
    private SpecialTimeOverSpeedDialog specialTimeOverSpeedDialog;
    @ViewInject(id = R.id.overspeedsettingdetail_overlowspeedOpenStatusTv)
    TextView overlowspeedOpenStatusTv;//是否开启超低速报警
    /**
     * Prefill for CustomSetLowSpeedDialog. Null means no low-speed values are known: it is null
     * for a new setting, null after the low-speed option is closed, and null when the loaded
     * detail has low speed off.
     */
    private SpeedBean lowSpeedBean;
    private String lowHighspeend = "";
    private String lowQuickspeed = "";
    private String lowNormalspeed = "";
    @ViewInject(id = R.id.overspeedsettingdetail_notifyPersonOpenStatusTv)
    TextView notifyPersonOpenStatusTv;//是否通知联系人
    /**
     * Contacts with their chosen channels (SMS, email, WeChat). dealDetailRet fills it by parsing
     * linkmanId, the contact dialog replaces it with its result, and it is handed back to
     * ListViewContactDialog as the current selection.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<ContactListBean>();//联系人选取回显
    private ListViewStringDialog notifyPersonDialog;
    @ViewInject(id = R.id.overspeedsettingdetail_policeVoiceAlertTb)
    ToggleButton policeVoiceAlertTb;//警报声音
    @ViewInject(id = R.id.overspeedsettingdetail_platformShowTb)
    ToggleButton platformShowTb;//平台是否显示
    @ViewInject(id = R.id.overspeedsettingdetail_quickPhotoOpenStatusTv)
    TextView quickPhotoOpenStatusTv;//快速拍照是否开启
    private ListViewStringDialog quickPhotoDialog;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;//返回
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;//删除
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_carRangeLayout)
    RelativeLayout carRangeLayout;//车辆适用范围可点击
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_overhighspeedLayout)
    RelativeLayout overhighspeedLayout;//是否开启超高速报警
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_sureBtn)
    Button sureBtn;//确定按钮
    /**
     * Prefill for the custom high-speed dialog, holding the highway, fast-road, general-road,
     * continue-time and danger values as strings. It is set to null when high speed is switched
     * off.
     */
    private SpeedBean speedBean;
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_specialtimeLayout)
    RelativeLayout specialtimeLayout;//是否开启特殊时段报警
    /**
     * Start and end of the special period as "HH:mm" without seconds. When either is empty at
     * confirm time, 22:00 or 06:00 is used instead.
     */
    private String startTime;
    private String endTime;
    private Calendar calendar;
    /**
     * Special-period speed percent kept as a string for the dialog prefill. It is parsed with
     * Integer.valueOf when the special period is confirmed.
     */
    private String speedPercent;
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_overlowspeedLayout)
    RelativeLayout overlowspeedLayout;//是否开启超低速报警
    private CustomSetLowSpeedDialog customSetlowSpeedDialog;
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_notifyPersonLayout)
    RelativeLayout notifyPersonLayout;//是否通知联系人
    @ViewInject(click = "onClick", id = R.id.overspeedsettingdetail_quickPhotoLayout)
    RelativeLayout quickPhotoLayout;//快速拍照开启
    @ViewInject(id = R.id.lay_over_speed_set)
    LinearLayout overSpeedSetLay;//超速设置布局

    @ViewInject(click = "onClick", id = R.id.rl_over_speed_terminal)
    RelativeLayout mRlTerminal;//终端开关布局
    @ViewInject(id = R.id.tv_over_speed_terminal)
    TextView mTvTerminal;//终端开关
    @ViewInject(click = "onClick", id = R.id.rl_over_speed_level)
    RelativeLayout mRlLevel;//超速等级布局
    @ViewInject(id = R.id.tv_over_speed_level)
    TextView mTvLevel;//超速等级开关
    /**
     * Defaults to 0 when the intent lacks the type_source extra, so such a launch takes the edit
     * path and requests id 0.
     */
    private int source;//0，编辑，1新建
    private OverSpeedSettingBean overSpeedDetail;
    private String menuPriv;//菜单权限
    /**
     * Stays null in edit mode until the detail load succeeds. The toggle listener and onClick
     * return early while it is null, so nothing can be edited before the data arrives.
     */
    private OverSpeedSettingBean.AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    /**
     * Comma-separated vehicle ids from the picker. They are sent back to the picker as its
     * preselection and cleared when "all vehicles" is chosen.
     */
    private String carIds = "";//选取车辆的ids
    private int overspeedSetId;
    /**
     * Photo and video options cached between openings of the quick photo dialog. It is created
     * lazily from alCommonAlarmSetPO the first time a non-close option is picked, then replaced by
     * each confirmed SplashSetDialog result.
     */
    private SplashData selSplanSet;

    /**
     * 界面跳转，source 0，编辑，1新建
     *
     * @param activity
     * @param source
     */
    public static void start(Context activity, int source, int overspeedSetId) {
        // Carries the mode (0 edit, 1 new) and the setting id. On the new path the id is stored
        // but never read, because saving a new setting does not send it.
        Intent intent = new Intent(activity, OverSpeedSettingDetailActivity.class);
        intent.putExtra("type_source", source);
        intent.putExtra(TYPE_OVERSPEED_SET_ID, overspeedSetId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menuPriv must be read before initViews(), which uses it to decide whether the confirm
        // button is hidden. initGetIntent() must also run first, because source selects the branch
        // in initViews().
        setContentView(R.layout.activity_overspeedsettingdetail);

        //菜单权限
        UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(this);
        menuPriv = userMsgSharedPreference.getMenuPriv();

        initGetIntent();
        initViews();
    }

    private void initGetIntent() {
        // The extras are read only when type_source is present. Otherwise source and
        // overspeedSetId keep their default of 0.
        if (getIntent() != null && getIntent().hasExtra("type_source")) {
            source = getIntent().getIntExtra("type_source", 0);//0,编辑，1，新建
            overspeedSetId = getIntent().getIntExtra(TYPE_OVERSPEED_SET_ID, 0);
        }
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        // Mode 0 loads the saved setting asynchronously, and the model stays null until the reply
        // is parsed. Mode 1 builds the model locally, so it can be edited at once.
        switch (source) {
            case 0://进入超速设置列表点击进来
                titleTv.setText(R.string.tv_over_speed_setting);
                createTv.setText(R.string.delete);
                arrow1.setVisibility(View.INVISIBLE);
                // This loading dialog is closed by stopDialog() in both initData callbacks.
                showLoadingDialog("正在获取数据，请稍候...");
                initData();
                break;
            case 1://进入超速设置列表点击新增报警
                titleTv.setText(R.string.tv_over_speed_setting_edit);
                createTv.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                // Defaults for a new setting: terminal alarm notice once, terminal continue time
                // 5, high-speed continue time 30, special window 22:00:00 to 06:00:00, and high
                // speed on. The common part is set to all vehicles, applied, and shown on both the
                // platform and the terminal. The common part stays separate from overSpeedDetail
                // until toSureSubmit attaches it.
                overSpeedDetail = new OverSpeedSettingBean();//新建
                overSpeedDetail.setTerminalAlarmNoticeOnlyOne(1);
                overSpeedDetail.setTerminalContinueTime(5);
                overSpeedDetail.setHContinueTime(30);
                alCommonAlarmSetPO = new OverSpeedSettingBean.AlCommonAlarmSetPOBean();
                overSpeedDetail.setBTimePoint("22:00:00");
                overSpeedDetail.setETimePoint("06:00:00");
                overSpeedDetail.setIsHighSpeed(1);
                alCommonAlarmSetPO.setIsOverall(1);
                alCommonAlarmSetPO.setIsApply(1);
                alCommonAlarmSetPO.setIsPlatformShow(1);
                alCommonAlarmSetPO.setIsTerminalShow(1);
                break;
        }

        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable left = getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic
        // minimum size first; with empty bounds the back arrow would not be drawn.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(left, null, null, null);
        createTv.setTextSize(15);

        // One listener serves three toggles and dispatches by view id. In edit mode, the
        // setChecked calls in dealDetailRet reach this listener only when the checked state
        // actually changes.
        callPoliceOpenStatusTb.setOnCheckedChangeListener(myToBtnClick);
        platformShowTb.setOnCheckedChangeListener(myToBtnClick);
        policeVoiceAlertTb.setOnCheckedChangeListener(myToBtnClick);

        // && binds tighter than ||, so this reads as (edit and element 2 of the privilege array is
        // 0) or (new and element 0 is 0). For example, an edit with element 2 at 0 hides the
        // confirm button, so changes cannot be submitted.
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 2)[2] == 0 && source == 0 ||
                (MenuPrivateBean.hasOptPrivate(menuPriv, 2)[0] == 0 && source == 1))) {
            //不显示确定按钮
            sureBtn.setVisibility(View.GONE);
        }
    }

    private CompoundButton.OnCheckedChangeListener myToBtnClick = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Toggles pressed before the detail has loaded are ignored here, so a null common part
            // is never written to.
            if (alCommonAlarmSetPO == null)
                return;
            switch (buttonView.getId()) {
                case R.id.overspeedsettingdetail_callPoliceOpenStatusTb://报警开关
                    if (isChecked) {
                        // isApply also controls validation in toSureSubmit: with the alarm off,
                        // missing high-speed values do not block saving. The settings block is
                        // shown or hidden to match.
                        alCommonAlarmSetPO.setIsApply(1);//显示
                        overSpeedSetLay.setVisibility(View.VISIBLE);
                    } else {
                        alCommonAlarmSetPO.setIsApply(0);//不显示
                        overSpeedSetLay.setVisibility(View.GONE);
                    }
                    break;
                case R.id.overspeedsettingdetail_platformShowTb://平台显示
                    alCommonAlarmSetPO.setIsPlatformShow(isChecked ? 1 : 0);
                    break;
                case R.id.overspeedsettingdetail_policeVoiceAlertTb://警报声音
                    alCommonAlarmSetPO.setIsAlarmSound(isChecked ? 1 : 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取数据
     */
    public void initData() {
        // GET request with alarmSetId. Both callbacks close the loading dialog opened in
        // initViews; on failure the error number is appended to the network error toast.
        AjaxParams params = new AjaxParams();
        params.put("alarmSetId", String.valueOf(overspeedSetId));
        HttpUtils.getFinalClinet(this).get(YunUrlHelper.getOverSpeedAlarmSet(), params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                stopDialog();
                dealDetailRet(t);
            }

            @Override
            public void onFailure(Throwable t, String errorNo) {
                stopDialog();
                Toast.makeText(OverSpeedSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + errorNo, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 处理详情返回结果
     *
     * @param t
     */
    private void dealDetailRet(String t) {
        // Parses the detail reply and fills the model fields and every status label. Any exception
        // is only printed, so labels after the failing step keep their previous text.
        try {
            JSONObject VehicleInfo;
            JSONObject object = new JSONObject(t);
            // Code "1" means success. Any other code shows the server message and leaves the model
            // null, which keeps editing blocked by onClick.
            if ("1".equals(object.optString("code"))) {
                VehicleInfo = object.getJSONObject("result");
                // Gson maps the result object straight onto OverSpeedSettingBean. The nested
                // common part becomes alCommonAlarmSetPO and is attached again in toSureSubmit
                // before posting.
                overSpeedDetail = new Gson().fromJson(VehicleInfo.toString(), OverSpeedSettingBean.class);
                alCommonAlarmSetPO = overSpeedDetail.getAlCommonAlarmSetPO();
                String carname = "";
                // isOverall 1 means all vehicles: delete is hidden and the range label shows the
                // all-vehicles string. For a vehicle subset, delete appears only when element 1 of
                // the privilege array is nonzero, and the range shows the vehicle number.
                if (alCommonAlarmSetPO.getIsOverall() == 1) {//全部车辆
                    carname = getResources().getString(R.string.tv_all_car);
                    createTv.setVisibility(View.GONE);
                } else {
                    if (MenuPrivateBean.hasOptPrivate(menuPriv, 2)[1] == 0) {
                        createTv.setVisibility(View.GONE);
                    } else {
                        createTv.setVisibility(View.VISIBLE);
                    }
                    carname = overSpeedDetail.getVehicleNo();
                }
                carRangeTv.setText(carname);
                callPoliceOpenStatusTb.setChecked(alCommonAlarmSetPO.getIsApply() == 1);
                String isChecked = "";
                // High speed on: judge pattern 1 is road mode, which keeps the continue time and
                // danger speed as strings (setDangerSpeed prefills RoadSetSpeedDialog). Any other
                // pattern is custom mode, which builds speedBean from five values for the custom
                // dialog.
                if (overSpeedDetail.getIsHighSpeed() == 1) {//超高速
                    if (overSpeedDetail.getJudgePattern() == 1) {
                        isChecked = getResources().getString(R.string.tv_open_road_set_speed);
                        setContinueTime = overSpeedDetail.getHContinueTime() + "";
                        setDangerSpeed = overSpeedDetail.getHDangerSpeed() + "";
                    } else {
                        isChecked = getResources().getString(R.string.tv_open_custom_set_speed);
                        speedBean = new SpeedBean(overSpeedDetail.getHHighWaySpeed() + "", overSpeedDetail.getHFastRoadSpeed() + "",
                                overSpeedDetail.getHGeneralRoadSpeed() + "", overSpeedDetail.getHContinueTime() + "", overSpeedDetail.getHDangerSpeed() + "");
                    }
                    mRlLevel.setVisibility(View.VISIBLE);
                    // The level label comes from the highest level whose continue time is
                    // positive. For example, fourth level 0 and third level 15 gives grade 3; if
                    // all three are 0, grade 1 is shown. showLevelDialog applies the same rule.
                    if (overSpeedDetail.getFourLevelContinueTime() > 0) {
                        mTvLevel.setText(R.string.tv_grade4);
                    } else if (overSpeedDetail.getThirdLevelContinueTime() > 0) {
                        mTvLevel.setText(R.string.tv_grade3);
                    } else if (overSpeedDetail.getSecondLevelContinueTime() > 0) {
                        mTvLevel.setText(R.string.tv_grade2);
                    } else {
                        mTvLevel.setText(R.string.tv_grade1);
                    }
                } else {
                    isChecked = getResources().getString(R.string.close);
                    mRlLevel.setVisibility(View.GONE);
                }
                overhighspeedOpenStatusTv.setText(isChecked);

                String bTime = "";
                String eTime = "";
                isChecked = "";
                if (overSpeedDetail.getIsSpecialTimeRang() == 1) {//开启特殊时段
                    // Removes the last three characters to drop the seconds, for example
                    // "22:00:00" (length 8) becomes substring(0,5) = "22:00". A null or too-short
                    // time throws and ends parsing in the outer catch.
                    bTime = overSpeedDetail.getBTimePoint().substring(0, overSpeedDetail.getBTimePoint().length() - 3);//去掉时间的秒
                    eTime = overSpeedDetail.getETimePoint().substring(0, overSpeedDetail.getETimePoint().length() - 3);//去掉时间的秒
                    // Produces a label such as "开启（22:00至06:00）". showSpecialTimeDialog reuses
                    // whatever non-close text is shown here as its preselected second item.
                    isChecked = getResources().getString(R.string.open) + "（" + bTime + "至" + eTime + "）";
                    startTime = bTime;
                    endTime = eTime;
                    speedPercent = overSpeedDetail.getSpeedPercent() + "";
                } else {
                    isChecked = getResources().getString(R.string.close);
                }
                specialtimeOpenStatusTv.setText(isChecked);

                isChecked = "";
                if (overSpeedDetail.getIsLowSpeed() == 1) {//开启超低速
                    isChecked = getResources().getString(R.string.open);
                } else {
                    isChecked = getResources().getString(R.string.close);
                }
                overlowspeedOpenStatusTv.setText(isChecked);

                // Low-speed prefill is built only when low speed is on, from the highway,
                // fast-road and general-road speeds and the continue time. Otherwise lowSpeedBean
                // keeps its earlier value.
                if (overSpeedDetail.getIsLowSpeed() == 1) {
                    //低速的三个速度
                    lowSpeedBean = new SpeedBean(overSpeedDetail.getLHighWaySpeed() + "", overSpeedDetail.getLFastRoadSpeed() + "", overSpeedDetail.getLGeneralRoadSpeed() + "",
                            overSpeedDetail.getLContinueTime() + "");
                }

                platformShowTb.setChecked(alCommonAlarmSetPO.getIsPlatformShow() == 1);
                policeVoiceAlertTb.setChecked(alCommonAlarmSetPO.getIsAlarmSound() == 1);

                // linkmanId is a comma-separated list of "contactId:flag" entries. The flag is a
                // bit sum (1 SMS, 2 email, 4 WeChat), the same encoding that
                // showNodifyPersonDialog builds.
                String ids = "";
                ids = alCommonAlarmSetPO.getLinkmanId();//通知的联系人的id
                String notiySwithstatus = "";
                if (alCommonAlarmSetPO.getIsNotifyLinkman() == 1) {
                    notiySwithstatus = "开启";
                    // With notification on but no ids (null or empty), the label falls back to the
                    // close string, as if notification were off.
                    if (!TextUtils.isEmpty(ids) && ids.length() > 0) {//如果ids不为空
                        String[] ids2 = ids.split(",");
                        notiySwithstatus += "（已选" + ids2.length + "个联系人，可重新选择）";
                        Log.d("devlog_ids", ids2.toString());
                        // Clearing before refilling keeps a repeated load from duplicating
                        // contacts.
                        notifyPersonSelectlist.clear();
                        for (int i = 0; i < ids2.length; i++) {
                            boolean checkMessage = false;
                            boolean checkEmail = false;
                            boolean checkWecha = false;
                            // 末位为通知方式位标记：1短信，2邮件，4微信
                            switch (ids2[i].substring(ids2[i].length() - 1)) {
                                case "1":
                                    checkMessage = true;
                                    break;
                                case "2":
                                    checkEmail = true;
                                    break;
                                case "3":
                                    checkMessage = true;
                                    checkEmail = true;
                                    break;
                                case "4":
                                    checkWecha = true;
                                    break;
                                case "5":
                                    checkMessage = true;
                                    checkWecha = true;
                                    break;
                                case "6":
                                    checkEmail = true;
                                    checkWecha = true;
                                    break;
                                case "7":
                                    checkMessage = true;
                                    checkEmail = true;
                                    checkWecha = true;
                                    break;
                            }
                            // Removing the last two characters drops ":" and the one-digit flag,
                            // for example "12:3" becomes contact id "12". This depends on the flag
                            // being a single digit.
                            notifyPersonSelectlist.add(new ContactListBean(ids2[i].substring(0, ids2[i].length() - 2), checkMessage,
                                    checkEmail, checkWecha));
                        }
                    } else {
                        notiySwithstatus = getResources().getString(R.string.close);
                    }
                } else {
                    notiySwithstatus = getResources().getString(R.string.close);
                }
                notifyPersonOpenStatusTv.setText(notiySwithstatus);

                isChecked = "";
                // isPhoto 1 means photo and 2 means video; any other value, including 0, shows
                // close. showQuickPhotoDialog compares these same label strings to preselect an
                // item.
                int isQuickPhoto = alCommonAlarmSetPO.getIsPhoto();//1拍照，2录像
                if (isQuickPhoto == 1) {
                    isChecked = getResources().getString(R.string.tv_open_take_photo);
                } else if (isQuickPhoto == 2) {
                    isChecked = getResources().getString(R.string.tv_open_10s_video);
                } else {
                    isChecked = getResources().getString(R.string.close);
                }
                quickPhotoOpenStatusTv.setText(isChecked);

                // Only isTerminalShow 1 reads as open. showTerminalListDialog uses the same test
                // for its preselection.
                if (alCommonAlarmSetPO.getIsTerminalShow() == 1) {
                    mTvTerminal.setText(getString(R.string.open));
                } else {
                    mTvTerminal.setText(getString(R.string.close));
                }
            } else {
                ToastUtils.show(this, object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击确定
     */
    public void toSureSubmit() {
        // Validates, attaches the common part, serializes the whole model, and posts it to update
        // (edit) or save (new). Exceptions during building are only printed, so the loading dialog
        // is not shown for them.
        try {
            //超高速判断
            if (overSpeedDetail.getIsHighSpeed() == 1) {
                // The check applies only when the alarm is applied. Road mode needs a nonzero
                // continue time and danger speed. Custom mode also needs all three road speeds,
                // for example highway 120, fast 100, general 80 with danger 0 stops here with a
                // toast and sends nothing.
                if (overSpeedDetail.getJudgePattern() == 1) {//路况设置速度
                    if (alCommonAlarmSetPO.getIsApply() == 1 && (overSpeedDetail.getHContinueTime() == 0 || overSpeedDetail.getHDangerSpeed() == 0)) {
                        ToastUtils.show(this, "请设置超高速");
                        return;
                    }
                } else {//自定义速度
                    if (alCommonAlarmSetPO.getIsApply() == 1 && (overSpeedDetail.getHHighWaySpeed() == 0 || overSpeedDetail.getHFastRoadSpeed() == 0 || overSpeedDetail.getHGeneralRoadSpeed() == 0
                            || overSpeedDetail.getHContinueTime() == 0 || overSpeedDetail.getHDangerSpeed() == 0)) {
                        ToastUtils.show(this, "请设置超高速");
                        return;
                    }
                }

            }
            //通用设置
            overSpeedDetail.setAlCommonAlarmSetPO(alCommonAlarmSetPO);

            String url = "";
            // serializeNulls keeps null fields as JSON null instead of leaving them out of the
            // payload.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(overSpeedDetail);
            // The JSON string is turned into a JSONObject because the request builder takes one. A
            // source other than 0 or 1 leaves url empty.
            JSONObject jsonObject = new JSONObject(json);
            switch (source) {
                case 0:
                    url = YunUrlHelper.updateOverSpeedAlarmSet();
                    break;
                case 1:
                    url = YunUrlHelper.saveOverSpeedAlarmSet();
                    break;
            }
            showLoadingDialog("正在提交数据,请稍等...");
            // On code "1": show the message, post the refresh event, and finish. Any other code
            // goes to HttpRespCodeFilter with the numeric code and message.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        stopDialog();
                        JSONObject json = new JSONObject(result);
                        if ("1".equals(json.optString("code"))) {
                            ToastUtils.show(OverSpeedSettingDetailActivity.this, json.optString("message"));
                            EventBus.getDefault().post("com.refresh.over.speed.data");//刷新超速列表数据
                            finish();
                        } else {
                            // The filter receives getBaseContext() rather than the activity
                            // itself.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(OverSpeedSettingDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    stopDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the loading
                    // dialog is closed even if an earlier callback stopped before its own
                    // stopDialog.
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除超速
    private void toDeleteOverSpeed() {
        // Reached only from the confirm button of the delete dialog in onClick. It sends the same
        // alarmSetId as the loader and posts the same refresh event on success, so the overspeed
        // list updates after a delete too.
        try {
            showLoadingDialog("正在删除数据,请稍等...");
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(overspeedSetId));
            HttpUtils.getFinalClinet(this).get(YunUrlHelper.deleteAlarmCommonSetById(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        stopDialog();
                        JSONObject json = new JSONObject(t);
                        if ("1".equals(json.optString("code"))) {
                            ToastUtils.show(OverSpeedSettingDetailActivity.this, "数据提交成功");
                            //刷新数据
                            EventBus.getDefault().post("com.refresh.over.speed.data");//刷新超速列表数据
                            finish();
                        } else {
                            // A non-success code only shows the server message; the screen stays
                            // open.
                            ToastUtils.show(OverSpeedSettingDetailActivity.this, json.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String errorNo) {
                    stopDialog();
                    Toast.makeText(OverSpeedSettingDetailActivity.this, "网络异常,请检查网络连接或稍后再试" + errorNo, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        // Until both model objects exist, only back and delete get through. For example, after a
        // failed load in edit mode, every option row does nothing.
        if ((overSpeedDetail == null || alCommonAlarmSetPO == null) && view.getId() != R.id.btn_common_back && view.getId() != R.id.tv_delete)
            return;//详情未加载成功时不可编辑
        switch (view.getId()) {
            case R.id.btn_common_back://返回
                finish();
                break;
            case R.id.overspeedsettingdetail_carRangeLayout:
                showCarRangeDialog();
                break;
            case R.id.overspeedsettingdetail_overhighspeedLayout:
                showOverHighSpeedDialog();
                break;
            case R.id.overspeedsettingdetail_overlowspeedLayout:
                showLowSpeedDialog();
                break;
            case R.id.overspeedsettingdetail_specialtimeLayout:
                showSpecialTimeDialog();
                break;
            case R.id.overspeedsettingdetail_notifyPersonLayout:
                showNodifyPersonDialog();
                break;
            case R.id.overspeedsettingdetail_quickPhotoLayout:
                showQuickPhotoDialog();
                break;
            case R.id.tv_delete:
                // Asks for confirmation first. Only the submit button calls toDeleteOverSpeed, and
                // both buttons hide the dialog.
                CommonDialog dialog = new CommonDialog(this, getResources().getString(R.string.prompt),
                        getResources().getString(R.string.tip_delete_overspeed));
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        dialog.hidden();
                        toDeleteOverSpeed();
                    }
                });
                dialog.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        dialog.hidden();
                    }
                });
                dialog.show();
                break;
            case R.id.overspeedsettingdetail_sureBtn://确定
                // Runs validation and submission. The button may be hidden by the privilege check
                // in initViews.
                toSureSubmit();
                break;
            case R.id.rl_over_speed_level:
                showLevelDialog();
                break;
            case R.id.rl_over_speed_terminal:
                showTerminalListDialog();
                break;
            default:
                break;
        }
    }

    //添加使用车辆的范围
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current vehicle range unchanged.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case SEL_MUTIL_CAR:
                    // The picker returns ids ("carIds"), names ("carNames") and a count ("size").
                    // The count decides whether the label shows the name or a summary.
                    carIds = data.getStringExtra("carIds");
                    String carIdStr = data.getStringExtra("carNames");
                    int count = data.getIntExtra("size", 0);
                    Log.d("devlog_car", carIds + "------" + carIdStr + "----" + count);
                    // More than one vehicle shows "自定义（已选N辆车）", for example N = 3. One vehicle
                    // shows its name as returned.
                    if (count > 1) {//选取为自定义车
                        carRangeTv.setText(getResources().getText(R.string.tv_custom) + "（已选" + count + "辆车）");
                    } else {
                        carRangeTv.setText(carIdStr);
                    }
                    // Any confirmed pick switches the range from all vehicles to a subset.
                    alCommonAlarmSetPO.setIsOverall(0);//选取部分车辆
                    //需要赋值给实体类
                    List<Integer> vehicleIds = new ArrayList<>();
                    // Each id is parsed with Integer.valueOf, for example "3,8,15" becomes [3, 8,
                    // 15]. An empty or non-numeric entry throws NumberFormatException.
                    String[] ids = carIds.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        vehicleIds.add(Integer.valueOf(ids[i]));
                    }
                    overSpeedDetail.setVehicleIdList(vehicleIds);
                    break;
            }
        }
    }

    /**
     * 使用车辆范围
     */
    private void showCarRangeDialog() {
        // In edit mode the vehicle range cannot be changed, so the dialog never opens.
        if (source == 0) return;
        // The list is rebuilt on every call but passed only when carDialog is first created. Later
        // openings reuse the first dialog, which has "all vehicles" preselected.
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();
        list.add(new StringCheckBean(getResources().getString(R.string.tv_all_car), true));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_custom_car)));
        if (carDialog == null) {
            carDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_suit_range), list, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String status) {
                    // Custom opens the multi-vehicle picker with the current carIds as its
                    // preselection; the result returns through onActivityResult. Choosing "all
                    // vehicles" resets the label and carIds and sets isOverall to 1.
                    if (getResources().getString(R.string.tv_custom_car).equals(status)) {
                        Intent intent = new Intent(OverSpeedSettingDetailActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr", "locationSer");//页面类别，用来获取车辆类别
                        bundle.putString("vehicleType", "0");//获取车辆类别
                        bundle.putString("carIds", carIds);//选中过的车辆id
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_CAR);
                    } else if (getResources().getString(R.string.tv_all_car).equals(status)) {
                        carRangeTv.setText(getResources().getString(R.string.tv_all_car));//选择为全部车辆
                        carIds = "";
                        //更新数据
                        alCommonAlarmSetPO.setIsOverall(1);
                    }
                    carDialog.dismiss();
                }
            });
        }
        carDialog.show();
    }

    /**
     * 选择快速拍照
     */
    private void showQuickPhotoDialog() {
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();
        // Each item is preselected when its text matches the current label, so the label written
        // by dealDetailRet or a previous pick decides the checked item.
        list.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoOpenStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoOpenStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoOpenStatusTv.getText().toString())));
        quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(final String status) {
                if (status.equals(getResources().getString(R.string.close))) {
                    quickPhotoOpenStatusTv.setText(status);
                    quickPhotoDialog.dismiss();
                    // Closing sets isPhoto to 0. The photo count, interval and routes stay in the
                    // model.
                    alCommonAlarmSetPO.setIsPhoto(0);//拍照快速
                } else {
                    // First use seeds the cache from the model. A photo count or interval of 0
                    // becomes 1, and a video length of 0 becomes 10. Saved route numbers become
                    // checked routes labelled "N路", for example 2 becomes "2路".
                    if (selSplanSet == null) {
                        selSplanSet = new SplashData();
                        selSplanSet.setTakePhotoCnt(alCommonAlarmSetPO.getPhotoNumber() == 0 ? 1 : alCommonAlarmSetPO.getPhotoNumber());
                        selSplanSet.setTakePhotoMinute(alCommonAlarmSetPO.getPhotoInterval() == 0 ? 1 : alCommonAlarmSetPO.getPhotoInterval());
                        if (alCommonAlarmSetPO.getPhotoRouteList() != null && alCommonAlarmSetPO.getPhotoRouteList().size() > 0) {
                            List<RouteBean> list = new ArrayList<>();
                            for (int i : alCommonAlarmSetPO.getPhotoRouteList()) {
                                list.add(new RouteBean(i, i + "路", true));
                            }
                            selSplanSet.setRouteLst(list);
                        }
                        selSplanSet.setVideoTimes(alCommonAlarmSetPO.getVideoSeconds() == 0 ? 10 : alCommonAlarmSetPO.getVideoSeconds());//录像时长录制时间长度
                    }
                    int select = 1;
                    if (status.equals(getResources().getString(R.string.tv_open_take_photo))) {
                        select = 1;
                        // Switching to photo while the model says video (or the reverse in the
                        // branch below) unchecks every cached route, so routes picked for one mode
                        // do not carry over to the other.
                        if (selSplanSet != null && (alCommonAlarmSetPO.getIsPhoto() == 2)) {
                            for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                selSplanSet.getRouteLst().get(i).setChecked(false);
                            }
                        }
                    } else if (status.equals(getResources().getString(R.string.tv_open_10s_video))) {
                        select = 2;
                        if (selSplanSet != null && (alCommonAlarmSetPO.getIsPhoto() == 1)) {
                            for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                selSplanSet.getRouteLst().get(i).setChecked(false);
                            }
                        }
                    }

                    // On confirm, the result replaces the cache and the label takes the chosen
                    // option. Photo writes count and interval, video writes length and seconds
                    // before the event, and both write the route numbers of every route in the
                    // returned list. Cancel closes the list dialog as well.
                    new SplashSetDialog(OverSpeedSettingDetailActivity.this, select, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                        @Override
                        public void onCancleClick() {
                            quickPhotoDialog.dismiss();
                        }

                        @Override
                        public void onSureClick(int select, SplashData splashData) {
                            selSplanSet = splashData;
                            quickPhotoOpenStatusTv.setText(status);
                            quickPhotoDialog.dismiss();
                            if (select == 1) {//拍照
                                alCommonAlarmSetPO.setIsPhoto(1);
                                alCommonAlarmSetPO.setPhotoNumber(splashData.getTakePhotoCnt());
                                alCommonAlarmSetPO.setPhotoInterval(splashData.getTakePhotoMinute());
                            } else if (select == 2) {//录像
                                alCommonAlarmSetPO.setIsPhoto(2);
                                alCommonAlarmSetPO.setVideoSeconds(splashData.getVideoTimes());
                                alCommonAlarmSetPO.setBeforeSeconds(splashData.getHappenTimes());
                            }
                            List<Integer> list = new ArrayList<>();
                            for (RouteBean bean : splashData.getRouteLst()) {
                                list.add(bean.getRouteNo());
                            }
                            alCommonAlarmSetPO.setPhotoRouteList(list);
                        }
                    }).show();
                }
            }
        });
        quickPhotoDialog.show();
    }

    /**
     * 选择通知联系人
     */
    private void showNodifyPersonDialog() {
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();

        // When notification is open, the second item shows the current label text, for example
        // "开启（已选2个联系人，可重新选择）". Any item other than close opens the contact picker.
        if (getResources().getString(R.string.close).equals(notifyPersonOpenStatusTv.getText().toString())) {
            list.add(new StringCheckBean(getResources().getString(R.string.close), true));
            list.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
        } else {
            list.add(new StringCheckBean(getResources().getString(R.string.close), false));
            list.add(new StringCheckBean(notifyPersonOpenStatusTv.getText().toString(), true));
        }

        notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), list, new ListViewStringDialog.onCheckListener() {
            // Kept as a listener field so the inner contact callback can dismiss the picker after
            // a selection.
            private ListViewContactDialog contactDialog;
            private List<ContactListBean> list;

            @Override
            public void onCheck(final String status) {
                //选择联系人
                if (getResources().getString(R.string.close).equals(status)) {
                    notifyPersonOpenStatusTv.setText(getResources()
                            .getString(R.string.close));//关闭报警
                    // Closing clears the contact selection and turns off isNotifyLinkman; the
                    // stored linkmanId string is not changed.
                    notifyPersonSelectlist.clear();
                    notifyPersonDialog.dismiss();
                    //联系人关闭通知
                    alCommonAlarmSetPO.setIsNotifyLinkman(0);//联系人通知关闭
                    return;
                } else {//选取联系人
                    // notifyPersonSelectlist is passed as the current selection, so earlier
                    // choices appear checked in the picker.
                    contactDialog = new ListViewContactDialog(OverSpeedSettingDetailActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {

                        @Override
                        public void onCheck(List<ContactListBean> selectContactList) {
                            // The returned list replaces the field's reference, and it becomes the
                            // preselection the next time the picker opens.
                            notifyPersonSelectlist = selectContactList;
                            Log.d("devlog_contact", selectContactList.toString());
                            notifyPersonOpenStatusTv.setText("开启（已选" + selectContactList.size() + "个联系人,可重新选择）");
                            contactDialog.dismiss();
                            notifyPersonDialog.dismiss();
                            String ids = "";//保存选取的联系人的id
                            int flag = 0;
                            for (int i = 0; i < selectContactList.size(); i++) {
                                boolean message = selectContactList.get(i).isMessage();
                                boolean email = selectContactList.get(i).isEmail();
                                boolean wechat = selectContactList.get(i).isWechat();
                                // Builds the channel bit sum. For example, SMS with WeChat gives 1
                                // + 4 = 5, and contact 12 is written as "12:5". dealDetailRet
                                // decodes the same format.
                                flag = (message ? 1 : 0) + (email ? 2 : 0) + (wechat ? 4 : 0);
                                ids += selectContactList.get(i).getContactId() + ":" + flag + ",";
                            }
                            //去除末尾的逗号
                            if (ids.length() > 0) {
                                ids = ids.substring(0, ids.length() - 1);
                            }
                            //重新赋值
                            alCommonAlarmSetPO.setLinkmanId(ids);
                            alCommonAlarmSetPO.setIsNotifyLinkman(1);//联系人选取是 打钩状态
                        }
                    });
                    contactDialog.show();
                }
            }
        });
        notifyPersonDialog.show();
    }

    /**
     * 是否开启超低速报警
     */
    private void showLowSpeedDialog() {
        //是否开启超低速报警对话框
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();
        // Preselection compares each item with the current label text, as in the other option
        // dialogs.
        list.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(overlowspeedOpenStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_set_speed), getResources().getString(R.string.tv_open_set_speed).equals(overlowspeedOpenStatusTv.getText().toString())));
        overlowspeedDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_over_low_speed), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(final String status) {
                if (getResources().getString(R.string.close).equals(status)) {
                    overlowspeedDialog.dismiss();
                    // Closing clears the cached low-speed strings and the prefill bean and sets
                    // isLowSpeed to 0. The previous L speed values stay in the model.
                    lowHighspeend = "";
                    lowQuickspeed = "";
                    lowNormalspeed = "";
                    lowContinueTime = "";
                    lowSpeedBean = null;
                    overlowspeedOpenStatusTv.setText(getResources().getString(R.string.close));
                    overSpeedDetail.setIsLowSpeed(0);
                } else {
                    // The dialog is prefilled from lowSpeedBean, which is null when no low-speed
                    // values are known.
                    customSetlowSpeedDialog = new CustomSetLowSpeedDialog(OverSpeedSettingDetailActivity.this, lowSpeedBean, new CustomSetLowSpeedDialog.onItemViewClickListener() {

                        @Override
                        public void sure(String speed1, String speed2, String speed3, String time) {
                            lowHighspeend = speed1;
                            lowQuickspeed = speed2;
                            lowNormalspeed = speed3;
                            lowContinueTime = time;
                            //实体类回显
                            lowSpeedBean = new SpeedBean(lowHighspeend, lowQuickspeed, lowNormalspeed, lowContinueTime);
                            overlowspeedOpenStatusTv.setText(getResources().getString(R.string.tv_open_set_speed));
                            customSetlowSpeedDialog.dismiss();
                            overlowspeedDialog.dismiss();
                            //低速开启
                            overSpeedDetail.setIsLowSpeed(1);
                            // The dialog returns strings that are parsed with Integer.valueOf, so
                            // a non-numeric value would throw inside this callback after the label
                            // has already changed.
                            overSpeedDetail.setLHighWaySpeed(Integer.valueOf(speed1));
                            overSpeedDetail.setLFastRoadSpeed(Integer.valueOf(speed2));
                            overSpeedDetail.setLGeneralRoadSpeed(Integer.valueOf(speed3));
                            overSpeedDetail.setLContinueTime(Integer.valueOf(time));
                        }

                        @Override
                        public void cancel() {
                            customSetlowSpeedDialog.dismiss();
                        }
                    });
                    customSetlowSpeedDialog.show();
                }
            }
        });
        overlowspeedDialog.show();
    }

    /**
     * 特殊时段超速报警
     */
    private void showSpecialTimeDialog() {
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();
        // When the label is not the close string, its current text (for example "开启（22:00至06:00）")
        // becomes the preselected second item.
        if (getResources().getString(R.string.close).equals(specialtimeOpenStatusTv.getText().toString())) {
            list.add(new StringCheckBean(getResources().getString(R.string.close), true));
            list.add(new StringCheckBean(getResources().getString(R.string.tv_open_specialtime), false));
        } else {
            list.add(new StringCheckBean(getResources().getString(R.string.close), false));
            list.add(new StringCheckBean(specialtimeOpenStatusTv.getText().toString(), true));
        }
        specialtimeDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_special_time_over_high_speed), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(String status) {
                if (getResources().getString(R.string.close).equals(status)) {
                    // Closing clears the prefill strings and sets isSpecialTimeRang to 0.
                    // BTimePoint and ETimePoint stay in the model.
                    speedPercent = "";
                    startTime = "";
                    endTime = "";
                    specialtimeOpenStatusTv.setText(getResources().getString(R.string.close));
                    specialtimeDialog.dismiss();
                    overSpeedDetail.setIsSpecialTimeRang(0);
                } else {
                    // Prefilled with the current start, end and percent. The single callback tells
                    // the clicked control apart by view id.
                    specialTimeOverSpeedDialog = new SpecialTimeOverSpeedDialog(OverSpeedSettingDetailActivity.this, startTime, endTime, speedPercent, new SpecialTimeOverSpeedDialog.onItemViewClickListener() {

                        @Override
                        public void onItemViewClick(int id, final TextView chooseTimeTv, final String codeStr) {
                            switch (id) {
                                case R.id.specialtime_cancelTv:
                                    specialTimeOverSpeedDialog.dismiss();
                                    break;
                                case R.id.specialtime_chooseStartTimeTv:
                                    // The picker opens at the current time. Its confirm button
                                    // stores getHourMin() in startTime and in the dialog's text
                                    // view, and cancel only closes the picker.
                                    calendar = Calendar.getInstance();
                                    final DatePickerDialog startDateDialog = new DatePickerDialog(OverSpeedSettingDetailActivity.this, 1);
                                    View view = startDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                    Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
                                    Button cancelBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
                                    sureBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            calendar = startDateDialog.getCalendar();
                                            startTime = startDateDialog.getHourMin();
                                            chooseTimeTv.setText(startTime);
                                            startDateDialog.dismiss();
                                        }
                                    });
                                    cancelBtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            startDateDialog.dismiss();
                                        }
                                    });
                                    break;
                                case R.id.specialtime_chooseEndTimeTv:
                                    // Same flow as the start picker, but the result goes to
                                    // endTime.
                                    calendar = Calendar.getInstance();
                                    final DatePickerDialog endDateDialog = new DatePickerDialog(OverSpeedSettingDetailActivity.this, 1);
                                    view = endDateDialog.show(calendar, true, getResources().getString(R.string.time_select));
                                    sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
                                    cancelBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
                                    sureBtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            calendar = endDateDialog.getCalendar();
                                            endTime = endDateDialog.getHourMin();
                                            chooseTimeTv.setText(endTime);
                                            endDateDialog.dismiss();
                                        }
                                    });
                                    cancelBtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            endDateDialog.dismiss();
                                        }
                                    });
                                    break;
                                case R.id.specialtime_sureTv:
                                    speedPercent = codeStr;
                                    // Empty times fall back to 22:00 and 06:00, the same defaults
                                    // as a new setting. For example, start "23:30" with no end
                                    // gives the label "开启（23:30至06:00）", BTimePoint "23:30:00" and
                                    // ETimePoint "06:00:00".
                                    String trueStartTime = (TextUtils.isEmpty(startTime)) ? "22:00" : startTime;
                                    String trueEndTime = (TextUtils.isEmpty(endTime)) ? "06:00" : endTime;
                                    specialtimeOpenStatusTv.setText("开启（" + trueStartTime + "至" + trueEndTime + "）");
                                    specialTimeOverSpeedDialog.dismiss();
                                    specialtimeDialog.dismiss();
                                    //开启特殊时段
                                    overSpeedDetail.setIsSpecialTimeRang(1);
                                    overSpeedDetail.setBTimePoint(trueStartTime + ":00");
                                    overSpeedDetail.setETimePoint(trueEndTime + ":00");
                                    // codeStr from the dialog becomes the percent and is parsed
                                    // with Integer.valueOf, so it must be numeric.
                                    overSpeedDetail.setSpeedPercent(Integer.valueOf(speedPercent));
                                    break;
                            }
                        }
                    });
                    specialTimeOverSpeedDialog.show();
                }
            }
        });
        specialtimeDialog.show();
    }

    /**
     * 超高速报警
     */
    private void showOverHighSpeedDialog() {
        //是否开启超高速报警对话框
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();
        // Three options: close, custom speeds, road-based speeds. Preselection compares each with
        // the current label text.
        list.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(overhighspeedOpenStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_custom_set_speed), getResources().getString(R.string.tv_open_custom_set_speed).equals(overhighspeedOpenStatusTv.getText().toString())));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_road_set_speed), getResources().getString(R.string.tv_open_road_set_speed).equals(overhighspeedOpenStatusTv.getText().toString())));
        overhighspeedDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_over_high_speed), list, new ListViewStringDialog.onCheckListener() {

            @Override
            public void onCheck(final String status) {
                if (getResources().getString(R.string.tv_open_custom_set_speed).equals(status)) {
                    // Custom mode is prefilled from speedBean. The dialog returns highway,
                    // fast-road, general-road and danger speeds but no time, so the rebuilt
                    // speedBean takes its continue time from the model, for example 30 for a new
                    // setting.
                    customSetSpeedDialog = new CustomSetSpeedDialog(OverSpeedSettingDetailActivity.this, TYPE_OVERHIGHSPEED, speedBean, new CustomSetSpeedDialog.onItemViewClickListener() {

                        @Override
                        public void sure(String speed1, String speed2, String speed3, String speed4) {
                            Log.d("devlog_speed", speed1 + "===" + speed2 + "===" + speed3 + "===" + speed4);
                            highspeed = speed1;
                            quickspeed = speed2;
                            normalspeed = speed3;
                            dangerspeed = speed4;
                            //实体类回显
                            speedBean = new SpeedBean(speed1, speed2, speed3, overSpeedDetail.getHContinueTime() + "", speed4);
                            overhighspeedOpenStatusTv.setText(getResources().getString(R.string.tv_open_custom_set_speed));
                            customSetSpeedDialog.dismiss();
                            overhighspeedDialog.dismiss();
                            //超速赋值
                            overSpeedDetail.setIsHighSpeed(1);//超高速开启
                            // Judge pattern 0 marks custom speeds; dealDetailRet and toSureSubmit
                            // read the same value to choose their branch.
                            overSpeedDetail.setJudgePattern(0);//超速判断模式自定义速度
                            overSpeedDetail.setHHighWaySpeed(Integer.valueOf(speed1));
                            overSpeedDetail.setHFastRoadSpeed(Integer.valueOf(speed2));
                            overSpeedDetail.setHGeneralRoadSpeed(Integer.valueOf(speed3));
                            overSpeedDetail.setHDangerSpeed(Integer.valueOf(speed4));
                        }

                        @Override
                        public void cancel() {
                            customSetSpeedDialog.dismiss();
                        }
                    });
                    customSetSpeedDialog.show();
                } else if (getResources().getString(R.string.tv_open_road_set_speed).equals(status)) {
                    // Road mode asks only for the danger speed, prefilled from setDangerSpeed, and
                    // sets judge pattern 1.
                    roadSetSpeedDialog = new RoadSetSpeedDialog(OverSpeedSettingDetailActivity.this, setDangerSpeed, new RoadSetSpeedDialog.onItemViewClickListener() {
                        @Override
                        public void sure(String speed1) {
                            setDangerSpeed = speed1;
                            overhighspeedOpenStatusTv.setText(getResources().getString(R.string.tv_open_road_set_speed));
                            roadSetSpeedDialog.dismiss();
                            overhighspeedDialog.dismiss();
                            //超速赋值
                            overSpeedDetail.setIsHighSpeed(1);//超高速开启
                            overSpeedDetail.setJudgePattern(1);//超速判断模式路况速度
                            overSpeedDetail.setHDangerSpeed(Integer.valueOf(speed1));
                        }

                        @Override
                        public void cancel() {
                            roadSetSpeedDialog.dismiss();
                        }
                    });
                    roadSetSpeedDialog.show();
                } else {
                    // Closing resets the prefill values and sets high speed off with pattern 0.
                    // toSureSubmit then skips the high-speed checks.
                    overhighspeedDialog.dismiss();
                    overhighspeedOpenStatusTv.setText(getResources()
                            .getString(R.string.close));
                    speedBean = null;
                    setContinueTime = "";
                    setDangerSpeed = "";
                    overSpeedDetail.setIsHighSpeed(0);//超高速关闭
                    overSpeedDetail.setJudgePattern(0);//超速判断模式自定义速度
                }

            }
        });
        overhighspeedDialog.show();
    }

    /*
     * 选择超速等级
     */
    private void showLevelDialog() {
        // GradeAlertDialog receives the model itself. After confirm, the label is recomputed from
        // the model's level continue times using the same highest-positive-level rule as
        // dealDetailRet; cancel changes nothing.
        GradeAlertDialog dialog = new GradeAlertDialog(this, overSpeedDetail, new GradeAlertDialog.onCheckListener() {
            @Override
            public void sure() {
                if (overSpeedDetail.getFourLevelContinueTime() > 0) {
                    mTvLevel.setText(R.string.tv_grade4);
                } else if (overSpeedDetail.getThirdLevelContinueTime() > 0) {
                    mTvLevel.setText(R.string.tv_grade3);
                } else if (overSpeedDetail.getSecondLevelContinueTime() > 0) {
                    mTvLevel.setText(R.string.tv_grade2);
                } else {
                    mTvLevel.setText(R.string.tv_grade1);
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * 显示终端开关选择
     */
    private void showTerminalListDialog() {
        List<StringCheckBean> list = new ArrayList<StringCheckBean>();
        // Only isTerminalShow 1 preselects the open item; every other value preselects close.
        int isTerminalShow = alCommonAlarmSetPO.getIsTerminalShow();
        list.add(new StringCheckBean(getResources().getString(R.string.close), isTerminalShow != 1));
        list.add(new StringCheckBean(getResources().getString(R.string.tv_open_alertcontent), isTerminalShow == 1));
        // This reuses the quickPhotoDialog field for the terminal list, replacing the photo dialog
        // reference. Choosing close sets isTerminalShow to 0.
        quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_terminal), list, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(final String status) {
                if (status.equals(getResources().getString(R.string.close))) {
                    mTvTerminal.setText(status);
                    quickPhotoDialog.dismiss();
                    alCommonAlarmSetPO.setIsTerminalShow(0);//终端不显示
                } else {
                    // Choosing open sets no model field in this method. It opens the terminal
                    // settings sheet instead.
                    quickPhotoDialog.dismiss();
                    //终端参数显示弹窗
                    showTerminalSettingDialog();
                }
            }
        });
        quickPhotoDialog.show();
    }

    /**
     * 显示终端设置弹窗
     */
    private void showTerminalSettingDialog() {
        // The fragment receives both model objects. Its click listener only changes the terminal
        // label to open.
        TerminalSettingFragment fragment = new TerminalSettingFragment();
        fragment.setCommonModel(alCommonAlarmSetPO);
        fragment.setModel(overSpeedDetail);
        fragment.setListener(new E6OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTerminal.setText(R.string.open);
            }
        });
        // Shown through the platform fragment manager with an empty tag.
        fragment.show(getFragmentManager(), "");
    }
}
