/*
 * Add/edit screen for a parking alarm rule. In create mode, initViews builds an empty
 * StopCarDetailBean with defaults: an engine-on alarm after 4 minutes and a whole-day alarm
 * window. In edit mode, requestData fetches the rule by alarmSetId and dealRetData copies it onto
 * the views and state fields. Each row opens a dialog or child activity whose callback writes into
 * detailBean and updates the row's status text. That status text is read back later, both to
 * preselect options and to validate on confirm. requestSave copies the switch states into the
 * bean, serializes its result with Gson and sends it to the save or update endpoint; a successful
 * save or delete returns RESULT_OK to the caller.
 */
package com.beldalin.brivaren.ui.dynamic.stopcar;

import android.app.Activity;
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
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StopCarDetailBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewMultipleDialogKt;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.StopcarTimeDialog;
import com.beldalin.brivaren.ui.dynamic.overspeed.SplashSetDialog;
import com.beldalin.brivaren.ui.dynamic.overtemperature.SetTimeSlotActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StopCarAddActivity extends BaseActivity {
    /**
     * Request code both start methods pass to startActivityForResult, so the caller receives 0 as
     * requestCode in its onActivityResult; a finished save or delete reports RESULT_OK under it.
     */
    public static final int TYPE_ADD_SUCCESS = 0;
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.add_sureBtn, click = "onClick")
    Button sureBtn;
    @ViewInject(id = R.id.rl_chooseCarnumber, click = "onClick")
    RelativeLayout chooseCarnumberRl;
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView deleteTv;
    @ViewInject(id = R.id.add_chooseCarnumberTv)
    TextView chooseCarnumberTv;
    @ViewInject(id = R.id.add_policeStatusTb)
    ToggleButton policeStatusTb;
    @ViewInject(id = R.id.add_allLay, click = "onClick")
    LinearLayout allLay;

    @ViewInject(id = R.id.add_stopcarStatusTv)
    TextView stopcarStatusTv;
    @ViewInject(id = R.id.add_notcutoffStatusTv)
    TextView notcutoffStatusTv;
    @ViewInject(id = R.id.tv_stop_add_time)
    TextView mTvTime;
    @ViewInject(id = R.id.add_platformShowTb)
    ToggleButton platformShowTb;
    @ViewInject(id = R.id.add_alarmVoiceTb)
    ToggleButton alarmVoiceTb;

    @ViewInject(id = R.id.add_notifyPersonStatusTv)
    TextView notifyPersonStatusTv;
    @ViewInject(id = R.id.add_notifyTerminalStatusTb)
    ToggleButton notifyTerminalStatusTb;
    @ViewInject(id = R.id.add_quickPhotoStatusTv)
    TextView quickPhotoStatusTv;
    @ViewInject(click = "onClick", id = R.id.rl_stopcarStatus)
    RelativeLayout rlStopcarStatus;
    @ViewInject(click = "onClick", id = R.id.rl_address)
    RelativeLayout rl_address;
    @ViewInject(id = R.id.tv_address_arrow)
    TextView tv_address_arrow;
    @ViewInject(id = R.id.tv_address_content)
    TextView tv_address_content;
    @ViewInject(click = "onClick", id = R.id.rl_notcutoffStatus)
    RelativeLayout rlNotcutoffStatus;
    @ViewInject(click = "onClick", id = R.id.rl_notifyPersonStatus)
    RelativeLayout rlNotifyPersonStatus;
    @ViewInject(click = "onClick", id = R.id.rl_quickPhotoStatus)
    RelativeLayout rlQuickPhotoStatus;
    @ViewInject(id = R.id.add_alarmVoiceLay)
    RelativeLayout alarmVoiceLay;
    /**
     * Multi-choice dialog for the special-spot filter; it is rebuilt on every click of rl_address
     * from selectAddrArr, so each opening starts from the rule's current bitmask.
     */
    ListViewMultipleDialogKt addrLvDialog;

    /**
     * Kept as fields rather than locals because nested callbacks close the dialog that opened
     * them, and onActivityResult closes carAreaDialog once the vehicle picker returns.
     */
    private ListViewStringDialog stopcarDialog, notcutoffDialog, notifyPersonDialog, quickPhotoDialog, carAreaDialog;
    @ViewInject(click = "onClick", id = R.id.rl_stopcarTime)
    RelativeLayout rlStopcarTime;
    /**
     * Menu-permission string from user preferences; hasOptPrivate(menuPriv, 11) is read in
     * initViews to gate the confirm button and in dealRetData to gate the delete link.
     */
    private String menuPriv;

    /**
     * True when adding, false when editing; decides the title, whether the vehicle row is
     * selectable, which defaults are built, whether the rule is fetched, and which URL requestSave
     * posts to.
     */
    private boolean isCreate;
    /**
     * Id of the rule being edited; 0 when the intent carries none, as with the two-argument start.
     */
    private int alarmSetId;
    /**
     * Shared by the engine-off and engine-on rows; each sure or cancel callback dismisses
     * whichever instance this field holds at that moment.
     */
    private StopcarTimeDialog stopcarTimeDialog;
    /**
     * Working copy of the rule: every dialog callback writes into it and requestSave serializes
     * its result. Create mode builds it in initViews; edit mode sets it only when dealRetData
     * parses the response.
     */
    private StopCarDetailBean detailBean;
    /**
     * Request code for the multi-vehicle picker, kept apart from SetTimeSlotActivity.SEL_TIME so
     * onActivityResult can tell the two results apart.
     */
    private final int SEL_MUTIL_CAR = 1;
    /**
     * Comma-joined vehicle ids and names from the picker; carids is sent back to the picker as the
     * preselection and split into vehicleIdList by requestSave.
     */
    private String carids = "", carnames = "";
    /**
     * Contacts chosen for notification; passed to ListViewContactDialog as the preselection and
     * rebuilt from the stored linkman id string in dealRetData.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    /**
     * Photo/video settings kept between openings of SplashSetDialog; null means they must be
     * seeded again from the rule's stored values.
     */
    private SplashData selSplanSet;
    /**
     * Engine-off duration as text; null until chosen or loaded, and TextUtils.isEmpty treats null
     * as missing in the confirm check.
     */
    private String stopcarTime;
    /**
     * Engine-on duration as text; starts at "4" to match the setStopTimeAccOn(4) default built for
     * a new rule, and becomes "0" when that row is closed.
     */
    private String stopcutTime = "4";
    /**
     * Units default to minutes; dealRetData replaces them from the stored keys, and the time
     * dialogs update them on confirm.
     */
    private StopcarTimeDialog.StopTimeUnit stopTimeAccOnUnit = StopcarTimeDialog.StopTimeUnit.MINUTE;
    private StopcarTimeDialog.StopTimeUnit stopTimeAccOffUnit = StopcarTimeDialog.StopTimeUnit.MINUTE;
    /**
     * Slots as start/end time text, in HH:mm or HH:mm:ss form; sent to SetTimeSlotActivity and
     * converted to seconds-of-day pairs when it returns.
     */
    private List<SetTimeSlotBean> mListStopTime;//设置时段
    /**
     * Special-spot options whose ids are distinct powers of two, so any set of them sums to a
     * unique mask stored in checkedSpecialSpot.
     */
    List<StringCheckBean> selectAddrArr = new ArrayList<>();


    /**
     * Opens the screen for a given rule; the id is read back in initGetIntent and used by the
     * fetch, update and delete requests.
     */
    public static void start(Activity activity, boolean isCreate, int alarmSetId) {
        Intent intent = new Intent(activity, StopCarAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("alarmSetId", alarmSetId);
        activity.startActivityForResult(intent, TYPE_ADD_SUCCESS);
    }

    /**
     * Variant without an id; alarmSetId then falls back to 0, which fits create mode.
     */
    public static void start(Activity activity, boolean isCreate) {
        Intent intent = new Intent(activity, StopCarAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        activity.startActivityForResult(intent, TYPE_ADD_SUCCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopcaradd);
        // Must run before initViews, which reads isCreate for the title, the permission check and
        // the defaults.
        initGetIntent();
        initViews();
        // Only edit mode fetches; create mode already has its default bean from initViews.
        if (!isCreate)
            requestData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are handled; cancelled child screens leave the rule
        // unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == SEL_MUTIL_CAR) {

            carids = data.getStringExtra("carIds");
            carnames = data.getStringExtra("carNames");
            // Choosing specific vehicles makes the rule non-global; choosing the global option in
            // the car-area dialog sets the flag back to 1.
            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(0);
            // Several names show as a count. A single name longer than 21 characters keeps its
            // first and last 10 characters around "...", so 25 characters become 10 + 3 + 10 = 23.
            if (carnames.split(",").length > 1) {
                chooseCarnumberTv.setText("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）");
            } else {
                if (carnames.length() > 21) {
                    StringBuilder sb = new StringBuilder(carnames);
                    sb.replace(10, carnames.length() - 10, "...");
                    chooseCarnumberTv.setText(sb.toString());
                } else
                    chooseCarnumberTv.setText(carnames);
            }
            // The car-area dialog stays open while the picker runs and is closed only when a
            // selection comes back here.
            if (carAreaDialog != null) {
                carAreaDialog.dismiss();
            }
        } else if (requestCode == SetTimeSlotActivity.SEL_TIME) {
            // The returned list replaces the one sent in; it drives both the display text and the
            // alarm time string built below.
            mListStopTime = (List<SetTimeSlotBean>) data.getSerializableExtra("timelist");

            StringBuilder timeStr = new StringBuilder();
            for (int i = 0; i < mListStopTime.size(); i++) {
                if (timeStr.length() > 0) {
                    timeStr.append("；");
                }
                timeStr.append(mListStopTime.get(i).getStartDate() + getString(R.string.to) + mListStopTime.get(i).getEndDate());
            }
            mTvTime.setText(timeStr.toString());
            // Encodes each slot as start and end seconds of the day, with pairs joined by ";". A
            // missing seconds part counts as 0 for a start and 59 for an end, so 08:30 to 17:00
            // gives 30600,61259, and 00:00:00 to 23:59:59 gives 0,86399.
            String timestr = "";
            for (int i = 0; i < mListStopTime.size(); i++) {
                String start = mListStopTime.get(i).getStartDate();
                String end = mListStopTime.get(i).getEndDate();
                int starthour = Integer.parseInt(start.substring(0, 2));
                int startminute = Integer.parseInt(start.substring(3, 5));
                int startsecond = start.length() > 6 ? Integer.valueOf(start.substring(6)) : 00;
                int endhour = Integer.parseInt(end.substring(0, 2));
                int endminute = Integer.parseInt(end.substring(3, 5));
                int endsecond = end.length() > 6 ? Integer.valueOf(end.substring(6)) : 59;
                int startlong = starthour * 3600 + startminute * 60 + startsecond;
                int endlong = endhour * 3600 + endminute * 60 + endsecond;
                timestr = timestr + startlong + "," + endlong + ";";
            }
            // Drops the trailing ";" the loop leaves after the last pair.
            timestr = timestr.substring(0, timestr.length() - 1);
            detailBean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr(timestr);
        }
    }

    private void initGetIntent() {
        // Defaults apply when extras are absent: false (edit mode) and id 0.
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
        }
    }

    private void initViews() {

        // These ids are the bit values tested against, and summed into, checkedSpecialSpot in the
        // rl_address branch of onClick.
        selectAddrArr.add(new StringCheckBean("加油站 ", 1, false));
        selectAddrArr.add(new StringCheckBean("收费站 ", 2, false));
        selectAddrArr.add(new StringCheckBean("服务区 ", 4, false));
        selectAddrArr.add(new StringCheckBean("停车场 ", 8, false));
        selectAddrArr.add(new StringCheckBean("高速路 ", 16, false));
        selectAddrArr.add(new StringCheckBean("快速路 ", 32, false));
        selectAddrArr.add(new StringCheckBean("普通路 ", 64, false));

        // Starts empty; create mode adds the whole-day slot below, and edit mode appends the
        // loaded slots in dealRetData.
        mListStopTime = new ArrayList<>();
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        // Checks the menu-11 permission array at index 0 when creating and at index 2 when
        // editing; a 0 there hides the confirm button, so the rule can't be submitted.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 11)[2] == 0 && !isCreate
                || MenuPrivateBean.hasOptPrivate(menuPriv, 11)[0] == 0 && isCreate) {
            sureBtn.setVisibility(View.GONE);
        }
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_stopcar_add) : getResources().getString(R.string.tv_stopcar_setting));
        // Vehicle scope can be chosen only when creating, and only then does the row get its
        // right-arrow drawable.
        chooseCarnumberTv.setEnabled(isCreate);
        chooseCarnumberRl.setEnabled(isCreate);
        if (isCreate) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            chooseCarnumberTv.setCompoundDrawables(null, null, drawable, null);
            chooseCarnumberTv.setCompoundDrawablePadding(5);
        }

        // Sub-settings are visible only while the alarm switch is on; dealRetData also sets this
        // visibility directly after restoring the switch.
        policeStatusTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        if (isCreate) {
            // Builds an empty rule with defaults: an engine-on alarm after 4 (matching stopcutTime
            // and the minute unit) and the whole day as the alarm window, mirrored in
            // mListStopTime and mTvTime.
            detailBean = new StopCarDetailBean();
            detailBean.setResult(new StopCarDetailBean.ResultBean());
            detailBean.getResult().setAlCommonAlarmSetPO(new StopCarDetailBean.ResultBean.AlCommonAlarmSetPOBean());
            detailBean.getResult().setStopTimeAccOn(4);//默认4分钟
            detailBean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr("0,86399");
            SetTimeSlotBean dbean = new SetTimeSlotBean();
            dbean.setStartDate("00:00:00");
            dbean.setEndDate("23:59:59");
            mListStopTime.add(dbean);
            mTvTime.setText("00:00:00" + getString(R.string.to) + "23:59:59");
            // The engine-on row is shown as on because of that default duration.
            notcutoffStatusTv.setText("开启");
            notcutoffStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
        }
        // The alarm-sound row is shown only while platform display is switched on.
        platformShowTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarmVoiceLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Click handler bound through the ViewInject click attributes, branching on view id. Most
     * branches read or write detailBean, which in edit mode exists only after the fetch has
     * returned.
     */
    public void onClick(View v) throws JSONException {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.rl_stopcarTime:
                // Current slots go to SetTimeSlotActivity; the edited list comes back under
                // SEL_TIME in onActivityResult.
                SetTimeSlotActivity.start(this, mListStopTime, true);
                break;
            case R.id.rl_address:
                //以位与运算决定被选中的项的id
                int checkedSpecialSpot = detailBean.getResult().checkedSpecialSpot;
                // Seeds each option's default check from the stored mask, so mask 5 checks ids 1
                // and 4. onCancel restores these defaults, so abandoned ticks don't carry into the
                // next opening.
                for (StringCheckBean bean : selectAddrArr) {
                    bean.setupDefaultCheck((bean.getId() & checkedSpecialSpot) == bean.getId());
                }

                addrLvDialog = new ListViewMultipleDialogKt(this, getResources().getString(R.string.tv_stopcar_police), selectAddrArr,
                        new ListViewMultipleDialogKt.IActionListener() {
                            @Override
                            public void onCancel() {
                                //恢复默认选项(丢弃已选的)
                                for (StringCheckBean bean : selectAddrArr) {
                                    bean.restoreDefaultCheck();
                                }
                            }

                            @Override
                            public void onCheck(StringCheckBean check) {

                            }

                            @Override
                            public void onConfirm() {
                                //计算选中的项的特殊点标识的总值
                                int sumId = 0;
                                // Summing the checked ids rebuilds the mask: ids 1 and 8 give 9.
                                // With nothing checked the sum is 0, and the row shows as closed.
                                for (StringCheckBean bean : selectAddrArr) {
                                    if (bean.isCheck()) {
                                        sumId += bean.getId();
                                    }
                                }
                                //赋值
                                detailBean.getResult().checkedSpecialSpot = sumId;

                                //更新UI
                                if (sumId > 0) {
                                    tv_address_arrow.setText("开启");
                                    tv_address_arrow.setTextColor(getResources().getColor(R.color.color_56bb25));
                                } else {
                                    tv_address_arrow.setText("关闭");
                                    tv_address_arrow.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                                }
                            }
                        });
                // Neither the back key nor an outside tap closes this dialog.
                addrLvDialog.setCanceledOnTouchOutside(false);
                addrLvDialog.setCancelable(false);
                addrLvDialog.show();
                break;
            case R.id.rl_stopcarStatus:
                List<StringCheckBean> stopPolicePeople = new ArrayList<>();
                // Preselects the option matching the row's current status text, compared against
                // R.string.close.
                if (getResources().getString(R.string.close).equals(stopcarStatusTv.getText().toString())) {
                    stopPolicePeople.add(new StringCheckBean("关闭", true));
                    stopPolicePeople.add(new StringCheckBean("开启（需设置停车时长）", false));
                } else {
                    stopPolicePeople.add(new StringCheckBean("关闭", false));
                    stopPolicePeople.add(new StringCheckBean("开启（需设置停车时长）", true));
                }
                stopcarDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_stopcar_police), stopPolicePeople, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog contactDialog;

                    @Override
                    public void onCheck(String title) {
                        // Closing stores a duration of 0 and empties stopcarTime, which is the
                        // value the next time dialog is seeded with.
                        if (getResources().getString(R.string.close).equals(title)) {
                            stopcarStatusTv.setText("关闭");
                            stopcarDialog.dismiss();
                            stopcarTime = "";
                            detailBean.getResult().setStopTimeAccOff(0);
                            stopcarStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                        } else {
                            // Opening asks for a duration, seeded with the previous value and
                            // unit; the rule changes only if sure is pressed.
                            stopcarTimeDialog = new StopcarTimeDialog(StopCarAddActivity.this, stopcarTime, stopTimeAccOffUnit, new StopcarTimeDialog.onItemViewClickListener() {
                                @Override
                                public void sure(StopcarTimeDialog.StopTimeUnit stopTimeUnit, String time) {
                                    stopcarTime = time;
                                    stopTimeAccOffUnit = stopTimeUnit;
                                    StopCarDetailBean.ResultBean resultBean = detailBean.getResult();
                                    // The returned text is parsed as an integer and stored with
                                    // the unit's key; both dialogs then close so the row shows the
                                    // new state.
                                    resultBean.setStopTimeAccOff(Integer.parseInt(stopcarTime));
                                    resultBean.stopTimeAccOffUnit = stopTimeAccOffUnit.key;

                                    stopcarStatusTv.setText("开启");
                                    stopcarStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                    stopcarTimeDialog.dismiss();
                                    stopcarDialog.dismiss();
                                }

                                @Override
                                public void cancel() {
                                    // Cancelling closes only the time dialog; the on/off list
                                    // stays open and the rule is untouched.
                                    stopcarTimeDialog.dismiss();
                                }
                            });
                            stopcarTimeDialog.show();
                        }
                    }
                });
                stopcarDialog.show();
                break;
            case R.id.rl_notcutoffStatus://未熄火
                // Same flow as the engine-off row, but it writes the engine-on duration and unit.
                List<StringCheckBean> notcutoffPeople = new ArrayList<>();
                if (getResources().getString(R.string.close).equals(notcutoffStatusTv.getText().toString())) {
                    notcutoffPeople.add(new StringCheckBean("关闭", true));
                    notcutoffPeople.add(new StringCheckBean("开启（需设置停车时长）", false));
                } else {
                    notcutoffPeople.add(new StringCheckBean("关闭", false));
                    notcutoffPeople.add(new StringCheckBean("开启（需设置停车时长）", true));
                }
                notcutoffDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_stopcar_notcutoff_police), notcutoffPeople, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog contactDialog;

                    @Override
                    public void onCheck(String title) {
                        if (getResources().getString(R.string.close).equals(title)) {
                            notcutoffStatusTv.setText("关闭");
                            notcutoffDialog.dismiss();
                            // Unlike the engine-off branch, closing sets the text to "0" rather
                            // than empty.
                            stopcutTime = "0";
                            detailBean.getResult().setStopTimeAccOn(0);
                            notcutoffStatusTv.setTextColor(getResources().getColor(R.color.tx_grey_999999));
                        } else {

                            stopcarTimeDialog = new StopcarTimeDialog(StopCarAddActivity.this, stopcutTime, stopTimeAccOnUnit, new StopcarTimeDialog.onItemViewClickListener() {
                                @Override
                                public void sure(StopcarTimeDialog.StopTimeUnit stopTimeUnit, String time) {
                                    stopcutTime = time;
                                    stopTimeAccOnUnit = stopTimeUnit;
                                    StopCarDetailBean.ResultBean resultBean = detailBean.getResult();
                                    // Writes the number and the unit key into the engine-on fields
                                    // of the result.
                                    resultBean.setStopTimeAccOn(Integer.parseInt(stopcutTime));
                                    resultBean.stopTimeAccOnUnit = stopTimeAccOnUnit.key;

                                    notcutoffStatusTv.setText("开启");
                                    notcutoffStatusTv.setTextColor(getResources().getColor(R.color.color_56bb25));
                                    stopcarTimeDialog.dismiss();
                                    notcutoffDialog.dismiss();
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
                notcutoffDialog.show();
                break;
            case R.id.rl_notifyPersonStatus:
                List<StringCheckBean> choosePerson = new ArrayList<>();
                // When on, the row's own status text becomes the selected option, so the list
                // shows the contact count the row displays.
                if (getResources().getString(R.string.close).equals(notifyPersonStatusTv.getText().toString())) {
                    choosePerson.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    choosePerson.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    choosePerson.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    choosePerson.add(new StringCheckBean(notifyPersonStatusTv.getText().toString(), true));
                }

                notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), choosePerson, new ListViewStringDialog.onCheckListener() {
                    private List<ContactListBean> list;
                    private ListViewContactDialog contactDialog;

                    @Override
                    public void onCheck(String title) {
                        // Turning notification off clears the chosen contacts and the notify flag;
                        // the stored linkman id string is not touched.
                        if (getResources().getString(R.string.close).equals(title)) {
                            notifyPersonStatusTv.setText(getResources().getString(R.string.close));
                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                        } else {
                            // The current selection is passed in so earlier choices show as
                            // checked.
                            contactDialog = new ListViewContactDialog(StopCarAddActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {

                                @Override
                                public void onCheck(List<ContactListBean> list) {
                                    notifyPersonSelectlist = list;
                                    Log.d("devuser_contact", list.toString());
                                    notifyPersonStatusTv.setText("开启（已选" + list.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    notifyPersonDialog.dismiss();
                                    // Encodes each contact as id:status, where status sums 1 for
                                    // message, 2 for email and 4 for wechat. Message plus wechat
                                    // gives 5, so two contacts could give "12:5,34:2". The comma
                                    // after the last entry is cut; an empty list leaves the string
                                    // empty.
                                    String contact_id = "";
                                    for (int i = 0; i < list.size(); i++) {
                                        int status = 0;
                                        status += list.get(i).isMessage() ? 1 : 0;
                                        status += list.get(i).isEmail() ? 2 : 0;
                                        status += list.get(i).isWechat() ? 4 : 0;
                                        contact_id = contact_id + "" + list.get(i).getContactId() + ":" + status + ",";
                                        if (i == list.size() - 1) {
                                            contact_id = contact_id.substring(0, contact_id.length() - 1);
                                        }
                                    }
                                    detailBean.getResult().getAlCommonAlarmSetPO().setLinkmanId(contact_id);
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
                                }
                            });
                            contactDialog.show();
                        }
                    }
                });
                notifyPersonDialog.show();
                break;
            case R.id.rl_quickPhotoStatus:
                List<StringCheckBean> quickPhotoList = new ArrayList<>();
                // Three options (off, photo, video); the one equal to the current status text is
                // preselected.
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoList.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoStatusTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), quickPhotoList, new ListViewStringDialog.onCheckListener() {

                    @Override
                    public void onCheck(final String title) {
                        if (title.equals(getResources().getString(R.string.close))) {
                            quickPhotoStatusTv.setText(title);
                            quickPhotoDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(0);//不拍照
                            // Closing clears the kept photo settings, so a later open seeds them
                            // again from the rule.
                            selSplanSet = null;
                        } else {

                            int type;
                            // Seeds the settings from the rule on the first opening or after
                            // closing. A stored 0 falls back to 1 photo, a 1-minute interval and a
                            // 10-second video, and each stored route number j becomes a checked
                            // route labelled with j.
                            if (selSplanSet == null) {
                                selSplanSet = new SplashData();
                                selSplanSet.setTakePhotoCnt(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber());//默认是1
                                selSplanSet.setTakePhotoMinute(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval());//默认是1
                                if (detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList() != null && detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList().size() > 0) {
                                    List<RouteBean> routes = new ArrayList<>();
                                    for (int j : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList()) {
                                        routes.add(new RouteBean(j, j + "路", true));
                                    }
                                    selSplanSet.setRouteLst(routes);
                                }
                                selSplanSet.setVideoTimes(detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds() == 0 ? 10 : detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds());//默认是10s
                            }
                            // When the chosen mode differs from the stored isPhoto (1 photo, 2
                            // video), every kept route is unchecked so the dialog opens with none
                            // selected.
                            if (title.equals(getResources().getString(R.string.tv_open_take_photo))) {
                                type = 1;//拍照
                                if (selSplanSet != null && detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 2) {
                                    for (int j = 0; j < selSplanSet.getRouteLst().size(); j++) {
                                        selSplanSet.getRouteLst().get(j).setChecked(false);
                                    }
                                }
                            } else if (title.equals(getResources().getString(R.string.tv_open_10s_video))) {
                                type = 2;
                                if (selSplanSet != null && detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 1) {
                                    for (int j = 0; j < selSplanSet.getRouteLst().size(); j++) {
                                        selSplanSet.getRouteLst().get(j).setChecked(false);
                                    }
                                }
                            } else {
                                // Any other title falls back to photo mode.
                                type = 1;
                            }
                            // The dialog starts from selSplanSet and reports back through
                            // onSureClick, giving the mode p it ended on.
                            SplashSetDialog dialog = new SplashSetDialog(StopCarAddActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                @Override
                                public void onSureClick(int p, SplashData splashData) {
                                    //回调的就是selSplanSet
                                    selSplanSet = splashData;
                                    quickPhotoStatusTv.setText(title);
                                    quickPhotoDialog.dismiss();
                                    // Mode 1 writes photo count and interval, mode 2 writes video
                                    // length; the other mode's fields keep their values. Routes
                                    // are written for either mode from the checked entries.
                                    if (p == 1) {
                                        detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(1);//拍照
                                        detailBean.getResult().getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());//拍照数量
                                        detailBean.getResult().getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());//拍照间隔（分钟）
                                    } else if (p == 2) {
                                        detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(2);//录像
                                        detailBean.getResult().getAlCommonAlarmSetPO().setVideoSeconds(splashData.getVideoTimes());//录像时长（秒）
                                    }
                                    List<Integer> list = new ArrayList<>();
                                    for (RouteBean routeBean : splashData.getRouteLst()) {
                                        if (routeBean.isChecked()) {
                                            list.add(routeBean.getRouteNo());
                                        }
                                    }
                                    detailBean.getResult().getAlCommonAlarmSetPO().setPhotoRouteList(list);//选中路数
                                }

                                @Override
                                public void onCancleClick() {
                                    // Cancel also closes the option list, leaving the status text
                                    // and the rule unchanged.
                                    quickPhotoDialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.tv_delete:
                // Deletion runs only after the user confirms in this dialog.
                CommonDialog dialog = new CommonDialog(this, "删除", "确定删除此停车报警？");
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        requestDelete();
                    }
                });
                dialog.show();
                break;
            case R.id.rl_chooseCarnumber:
                List<StringCheckBean> listVir = new ArrayList<>();
                // Preselects global when the row shows the global text. Otherwise the custom
                // option is preselected, labelled like the row: a vehicle count for several names,
                // or the single name.
                if ("全局（所有车辆）".equals(chooseCarnumberTv.getText().toString())) {
                    listVir.add(new StringCheckBean("全局（所有车辆）", true));
                    listVir.add(new StringCheckBean("自定义车辆（车辆自定义规则将覆盖全局规则）", false));
                } else {
                    listVir.add(new StringCheckBean("全局（所有车辆）", false));
                    if (carnames.split(",").length > 1)
                        listVir.add(new StringCheckBean("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）", true));
                    else
                        listVir.add(new StringCheckBean(carnames, true));
                }
                carAreaDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_application_area), listVir, new ListViewStringDialog.onCheckListener() {

                    @Override
                    public void onCheck(String title) {
                        // Global sets isOverall to 1 and closes immediately. Custom opens the
                        // vehicle picker with the current ids preselected; this dialog is closed
                        // in onActivityResult once a selection returns.
                        if ("全局（所有车辆）".equals(title)) {
                            chooseCarnumberTv.setText("全局（所有车辆）");
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(1);
                            carAreaDialog.dismiss();
                        } else {

                            Intent intent = new Intent(StopCarAddActivity.this, MutilVehicleSelectActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("vehicleStr", "");
                            mBundle.putString("vehicleType", "0");
                            mBundle.putString("carIds", carids);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        }
                    }
                });
                carAreaDialog.show();
                break;
            case R.id.add_sureBtn:
                // With the alarm on, an on engine-on row needs stopcutTime, then an on engine-off
                // row needs stopcarTime; a missing value stops with a toast. With the alarm off,
                // the rule is saved without these checks.
                if (policeStatusTb.isChecked()) {
                    if ("开启".equals(notcutoffStatusTv.getText().toString())) {
                        if (TextUtils.isEmpty(stopcutTime)) {
                            ToastUtils.show(this, "请设置停车未熄火报警时长");
                            return;
                        } else {
                            if ("开启".equals(stopcarStatusTv.getText().toString())) {
                                if (TextUtils.isEmpty(stopcarTime)) {
                                    ToastUtils.show(this, "请设置停车报警时长");
                                    return;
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
                                return;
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
            default:
                break;

        }
    }

    /**
     * Fetches the rule through the xUtils client with alarmSetId as a body parameter. A parse
     * error or network error shows a toast and closes the screen.
     */
    private void initDataNet() {

        showLoadingDialog("正在获取数据，请稍候...");
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.getStopCarAlarmSet(), null);
        params.addBodyParameter("alarmSetId", String.valueOf(alarmSetId));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // Dismissing before parsing keeps the loading dialog from staying up if
                    // dealRetData throws.
                    stopDialog();
                    dealRetData(result);
                } catch (Exception e) {

                    e.printStackTrace();
                    ToastUtils.show(StopCarAddActivity.this, "获取数据失败，请稍后再试！");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                ex.printStackTrace();
                ToastUtils.show(StopCarAddActivity.this, "网络异常，请稍后再试！");
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();
            }

        });
    }

    /**
     * Loads the rule for edit mode through the core HTTP client, sending alarmSetId as a
     * parameter, and passes the JSON to dealRetData as text. onError only dismisses the loading
     * dialog, onFailure also shows a network toast; either way the screen stays open.
     */
    private void requestData() {
        showLoadingDialog(R.string.loading_wait);
        HashMap<String, String> param = new HashMap<>();
        param.put("alarmSetId", String.valueOf(alarmSetId));
        mCore.getHttpClient().requestByGet(YunUrlHelper.getStopCarAlarmSet(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                stopDialog();
                dealRetData(json.toString());
            }

            @Override
            public void onError(String msg) {
                stopDialog();
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }

    private void dealRetData(String result) {
        // detailBean is replaced by the parsed response, so all later callbacks write into the
        // loaded rule.
        detailBean = new Gson().fromJson(result, StopCarDetailBean.class);
        StopCarDetailBean.ResultBean bean = detailBean.getResult();

        int checkedSpecialSpot = bean.checkedSpecialSpot;
        // Any non-zero special-spot mask shows the row as on.
        if (checkedSpecialSpot > 0) {
            tv_address_arrow.setText("开启");
            tv_address_arrow.setTextColor(getResources().getColor(R.color.color_56bb25));
        } else {
            tv_address_arrow.setText("关闭");
            tv_address_arrow.setTextColor(getResources().getColor(R.color.tx_grey_999999));
        }

        // A global rule shows the all-cars text and never offers delete; otherwise the vehicle
        // number is shown and delete depends on index 1 of the menu-11 permission array.
        chooseCarnumberTv.setText(bean.getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car)
                : bean.getVehicleNo());
        if (bean.getAlCommonAlarmSetPO().getIsOverall() == 1) {
            deleteTv.setVisibility(View.GONE);
        } else {
            if (MenuPrivateBean.hasOptPrivate(menuPriv, 11)[1] == 0)
                deleteTv.setVisibility(View.GONE);
            else
                deleteTv.setVisibility(View.VISIBLE);
        }
        policeStatusTb.setChecked(bean.getAlCommonAlarmSetPO().getIsApply() == 1);//是否启用报警（0：否；1：是）
        allLay.setVisibility(policeStatusTb.isChecked() ? View.VISIBLE : View.GONE);
        // A stored duration of 0 means the row is off. The duration text is still kept, so "0"
        // counts as set in the confirm check.
        notcutoffStatusTv.setText(bean.getStopTimeAccOn() == 0 ? "关闭" : "开启");
        notcutoffStatusTv.setTextColor(bean.getStopTimeAccOn() == 0 ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.color_56bb25));
        stopcutTime = String.valueOf(bean.getStopTimeAccOn());//停车未熄火时长
        stopcarStatusTv.setText(bean.getStopTimeAccOff() == 0 ? "关闭" : "开启");
        stopcarStatusTv.setTextColor(bean.getStopTimeAccOff() == 0 ? getResources().getColor(R.color.tx_grey_999999) : getResources().getColor(R.color.color_56bb25));
        stopcarTime = String.valueOf(bean.getStopTimeAccOff());
        //停车时间单位
        stopTimeAccOffUnit = StopcarTimeDialog.StopTimeUnit.getByKey(bean.stopTimeAccOffUnit);
        stopTimeAccOnUnit = StopcarTimeDialog.StopTimeUnit.getByKey(bean.stopTimeAccOnUnit);
        //设置时间段
        String[] twoTimes = bean.getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
        String dataStr = "";
        for (int i = 0; i < twoTimes.length; i++) {
            long from = Long.parseLong(twoTimes[i].split(",")[0]);
            long to = Long.parseLong(twoTimes[i].split(",")[1]);
            String fromStr = DateUtils.formatDateWithLongShort(from);
            String toStr = DateUtils.formatDateWithLongShort(to);
            String myDate = fromStr + getString(R.string.to) + toStr;
            if (TextUtils.isEmpty(dataStr)) {
                dataStr = myDate;
            } else {
                dataStr = dataStr + ";" + myDate;
            }
            SetTimeSlotBean dbean = new SetTimeSlotBean();
            dbean.setStartDate(fromStr);
            dbean.setEndDate(toStr);
            mListStopTime.add(dbean);
        }

        mTvTime.setText(dataStr);
        platformShowTb.setChecked(bean.getAlCommonAlarmSetPO().getIsPlatformShow() == 1);//是否平台显示（0：否；1：是）
        alarmVoiceTb.setChecked(bean.getAlCommonAlarmSetPO().getIsAlarmSound() == 1);//是否报警声音提示（0：否；1：是）
        String ids = "";
        ids = bean.getAlCommonAlarmSetPO().getLinkmanId();
        // Notification shows as on, with a contact count, only when the flag is 1 and the id
        // string is non-empty; otherwise the row reads as closed.
        String status = bean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1 ?
                (!TextUtils.isEmpty(ids) && ids.length() > 0
                        ? "开启（已选" + ids.split(",").length + "个联系人，可重新选择）"
                        : getResources().getString(R.string.close)) :
                getResources().getString(R.string.close);
        if (bean.getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1 && !TextUtils.isEmpty(ids) && ids.length() > 0) {
            String str[] = ids.split(",");
            Log.d("devuser_ids", str.toString());
            notifyPersonSelectlist.clear();
            for (int i = 0; i < str.length; i++) {
                // 末位是通知方式的位标识：1 短信，2 邮件，4 微信
                String id = str[i].substring(str[i].length() - 1);
                // Each flag is set when its bit is in the digit: message for odd values, email for
                // 2, 3, 6 and 7, wechat for 4 to 7.
                boolean message = id.equals("1") || id.equals("3") || id.equals("5") || id.equals("7");
                boolean emall = id.equals("2") || id.equals("3") || id.equals("6") || id.equals("7");
                boolean wechat = id.equals("4") || id.equals("5") || id.equals("6") || id.equals("7");
                // The id is the entry minus its last two characters (":" and the digit), so "12:5"
                // gives contact 12 with message and wechat on. The 1+2+4 encoding keeps the status
                // to one digit, at most 7.
                notifyPersonSelectlist.add(new ContactListBean(str[i].substring(0, str[i].length() - 2), message, emall, wechat));
            }
        }
        notifyPersonStatusTv.setText(status);
        notifyTerminalStatusTb.setChecked(bean.getAlCommonAlarmSetPO().getIsTerminalShow() == 1);//是否通知车机（0：否；1：是）
        int p = bean.getAlCommonAlarmSetPO().getIsPhoto();
        // isPhoto 1 or 2 selects the photo or video label, and any other value shows closed;
        // onClick later preselects by comparing this same text.
        String quickPhotoStatus = p == 1 ? getResources().getString(R.string.tv_open_take_photo) : (p == 2) ? getResources().getString(R.string.tv_open_10s_video) : getResources().getString(R.string.close);
        quickPhotoStatusTv.setText(quickPhotoStatus);
    }

    /**
     * Deletes the rule through the afinal client with a GET carrying alarmSetId. Only response
     * code "1" sets RESULT_OK and closes; other codes show the server message and keep the screen
     * open.
     */
    private void requestDelete() {
        try {
            showLoadingDialog("正在提交数据，请稍候...");
            AjaxParams param = new AjaxParams();
            param.put("alarmSetId", String.valueOf(alarmSetId));
            HttpUtils
                    .getFinalClinet(this).get(YunUrlHelper.deleteAlarmCommonSetById(),
                    param, new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {

                            try {
                                // The loading dialog is dismissed first, so a body that isn't
                                // valid JSON is only printed, leaving no spinner behind.
                                stopDialog();
                                JSONObject jb = new JSONObject(t);

                                if ("1".equals(jb.optString("code"))) {
                                    ToastUtils.show(StopCarAddActivity.this, jb.optString("message"));

                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } else {
                                    ToastUtils.show(StopCarAddActivity.this, jb.optString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            stopDialog();

                            Toast.makeText(StopCarAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg,
                                    Toast.LENGTH_LONG).show();
                        }

                    });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Only a new rule with chosen vehicles gets vehicleIdList, parsed from carids, so "3,7" gives
     * [3, 7]; in edit mode the list is not touched here.
     */
    private void requestSave() {
        showLoadingDialog(R.string.submitting_wait);
        if (isCreate && !StringUtils.isNull(carids)) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < carids.split(",").length; i++) {
                list.add(Integer.valueOf(carids.split(",")[i]));
            }
            detailBean.getResult().setVehicleIdList(list);
        }
        // serializeNulls keeps unset fields as explicit nulls in the request body instead of
        // dropping them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // The four switches are read only here, at submit time, rather than tracked as they
        // change.
        detailBean.getResult().getAlCommonAlarmSetPO().setIsApply(policeStatusTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsPlatformShow(platformShowTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsAlarmSound(alarmVoiceTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsTerminalShow(notifyTerminalStatusTb.isChecked() ? 1 : 0);
        String json = gson.toJson(detailBean.getResult());
        JSONObject jsonObject = null;
        // If the Gson output can't be parsed, the error is only logged and jsonObject stays null
        // for the request.
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        // Create posts to the save URL and edit to the update URL. Success shows the server
        // message and returns RESULT_OK. Errors show a message and keep the form, so the user can
        // retry.
        mCore.getHttpClient().request(isCreate ? YunUrlHelper.saveStopCarAlarmSet() : YunUrlHelper.updateStopCarAlarmSet(), jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                stopDialog();
                showToast(json.optString("message"));
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                stopDialog();
                showToast(msg);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });

    }


}
