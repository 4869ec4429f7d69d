/*
 * Lets the user create, view and edit one robbery alarm setting, or delete it. In edit mode it
 * loads the setting with a GET request and parses it into detailBean. It then fills the toggles
 * and summary texts from that bean. The vehicle, contact and photo dialogs write their choices
 * straight into detailBean. On save, the three toggle states are copied into the same bean, which
 * is serialised with Gson and posted to the save or update URL. A result code of "1" from the
 * server on save or delete sets RESULT_OK and closes the screen, so the caller can refresh.
 */
package com.beldalin.brivaren.robpolice.activity;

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
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RobPoliceDetailBean;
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

/**
 * All dialogs and both network calls share detailBean, carids and notifyPersonSelectlist. The
 * order of changes only matters in that each dialog overwrites the fields it owns.
 */
public class RobPoliceAddActivity extends MyBaseActivity {
    /**
     * Request code for MutilVehicleSelectActivity; onActivityResult reads the picked ids and names
     * only for this code.
     */
    private final int SEL_MUTIL_CAR = 1;
    /**
     * Request code that both start methods pass to the caller's startActivityForResult. The caller
     * gets RESULT_OK back after a successful save or delete.
     */
    public static final int TYPE_ADD_SUCCESS = 0;

    /**
     * True for a new setting. It picks the title, whether vehicles can be chosen, which privilege
     * bit controls the save button, whether data is loaded, and whether requestSave posts to
     * saveUrl or updateUrl.
     */
    private boolean isCreate;
    /**
     * Comma-separated vehicle ids from the vehicle picker. It is empty until a pick returns; in
     * create mode requestSave parses it into integers.
     */
    private String carids = "";
    /**
     * Comma-separated plate names from the same pick. Its entry count decides whether the label
     * shows a count or the name itself.
     */
    private String carnames = "";
    /**
     * Privilege string from shared preferences, checked with hasOptPrivate(menuPriv, 10). As used
     * here, index 0 gates adding, 1 gates deleting and 2 gates saving.
     */
    private String menuPriv;
    /**
     * Id of the setting being edited; it defaults to 0 when the intent carries none, as with the
     * two-argument start. It is sent to both the detail and the delete request.
     */
    private int alarmSetId;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView deleteTv;
    @ViewInject(click = "onClick", id = R.id.police_sureBtn)
    Button sureBtn;
    @ViewInject(id = R.id.police_policeStatusTb)
    ToggleButton policeStatusTb;
    @ViewInject(id = R.id.police_allLay)
    LinearLayout allLay;
    @ViewInject(click = "onClick", id = R.id.police_chooseCarnumberTv)
    TextView chooseCarnumberTv;  //车牌号
    @ViewInject(id = R.id.police_platfromShowTb)
    ToggleButton platfromShowTb;
    @ViewInject(id = R.id.add_alarmVoiceLay)
    RelativeLayout alarmVoiceLay;
    @ViewInject(id = R.id.police_voiceTipTb)
    ToggleButton voiceTipTb;
    @ViewInject(click = "onClick", id = R.id.police_notifyPersonTv)
    TextView notifyPersonTv;
    private ListViewStringDialog notifyPersonDialog;
    @ViewInject(click = "onClick", id = R.id.police_quickPhotoTv)
    TextView quickPhotoTv;
    private ListViewStringDialog quickPhotoDialog;
    /**
     * Last confirmed photo or video options. It stays null until the first non-close choice, at
     * which point it is seeded from detailBean. Choosing close resets it to null.
     */
    private SplashSetDialog.SplashData selSplanSet;
    private ListViewStringDialog carAreaDialog;
    /**
     * Single model the whole screen edits. It is built empty in initViews when creating and
     * replaced by the parsed response in dealRetData when editing.
     */
    private RobPoliceDetailBean detailBean;
    /**
     * Contacts currently chosen for notification. It is rebuilt from linkmanId when loading,
     * handed to the contact dialog as the preselection, and replaced by that dialog's returned
     * list.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
    /**
     * Only the most recently created loading dialog is kept, so hiddenLoadingDialog can cancel
     * only that one.
     */
    private Dialog prodia;

    /**
     * Opens the screen for an existing setting; isCreate is expected to be false so that initData
     * fetches alarmSetId.
     */
    public static void start(Activity activity, boolean isCreate, int alarmSetId) {
        Intent intent = new Intent(activity, RobPoliceAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("alarmSetId", alarmSetId);
        activity.startActivityForResult(intent, TYPE_ADD_SUCCESS);
    }

    /**
     * Opens the screen without an id, which suits creating a new setting.
     */
    public static void start(Activity activity, boolean isCreate) {
        Intent intent = new Intent(activity, RobPoliceAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        activity.startActivityForResult(intent, TYPE_ADD_SUCCESS);
    }

    /**
     * initGetIntent must run before initViews, because initViews reads isCreate and menuPriv
     * decisions depend on it. Data is requested only after the views and listeners exist, so
     * dealRetData can fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robpoliceadd);
        initGetIntent();
        initViews();
        if (!isCreate) {
            initData();
        }
    }

    /**
     * Built when the activity object is constructed, so it uses the gateway prefix in effect at
     * that moment.
     */
    private String detailUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/robbing/getRobbingAlarmSet";

    /**
     * Shows a loading dialog, then asks for the setting with alarmSetId. Any failure to load or
     * parse closes the screen, because there is nothing valid to edit.
     */
    private void initData() {
        showLoadingDialog("正在获取数据，请稍候...");
        RequestParams params = HttpUtils.getxUtils3Param(RobPoliceAddActivity.this, detailUrl, null);
        params.addBodyParameter("alarmSetId", String.valueOf(alarmSetId));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A parse error in dealRetData, such as a missing result object, is caught here.
                // The screen is then closed, since it has no complete data to edit.
                try {
                    // The dialog is hidden before parsing, so an exception in dealRetData still
                    // leaves the spinner closed.
                    hiddenLoadingDialog();
                    dealRetData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(RobPoliceAddActivity.this, "获取数据失败，请稍后再试！");
                    finish();
                }
            }

            // Network errors also close the screen, the same as a parse failure.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hiddenLoadingDialog();
                ex.printStackTrace();
                ToastUtils.show(RobPoliceAddActivity.this, "网络异常，请稍后再试！");
                finish();
            }

            // Cancel and finish both hide the dialog again; repeat calls do nothing because
            // hiddenLoadingDialog checks isShowing.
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

    /**
     * Parses the response into detailBean and copies its fields into the views. Every field is
     * read from getResult().getAlCommonAlarmSetPO() except the vehicle number.
     */
    private void dealRetData(String result) {
        Gson gson = new Gson();
        detailBean = gson.fromJson(result, RobPoliceDetailBean.class);   //解析报警信息
        // A global setting (isOverall 1) shows the all-vehicles label; otherwise the label shows
        // the vehicle number from the result.
        chooseCarnumberTv.setText(detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getResult().getVehicleNo());
        // A global setting never offers delete. A per-vehicle one offers it only if privilege
        // index 1 is non-zero.
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1) {
            deleteTv.setVisibility(View.GONE);
        } else {
            if (MenuPrivateBean.hasOptPrivate(menuPriv, 10)[1] == 0) {//无删除权限时隐藏
                deleteTv.setVisibility(View.GONE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
            }

        }
        policeStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsApply() == 1);  //报警状态
        // The listener set in initViews fires only when the checked state actually changes, so the
        // visibility is also set here directly.
        allLay.setVisibility(policeStatusTb.isChecked() ? View.VISIBLE : View.GONE);
        // alarmVoiceLay follows this toggle only through its listener, so it changes only if this
        // call changes the state.
        platfromShowTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsPlatformShow() == 1);
        voiceTipTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsAlarmSound() == 1);
        // 通知一个或多个联系人
        String notifyPersonStr = "";
        // linkmanId holds comma-separated entries, each ending in a one-digit notification flag.
        // The flag bits are SMS 1, email 2 and WeChat 4. For example, "12:3,40:4" gives contact 12
        // with SMS and email, and contact 40 with WeChat only.
        String contactStr = detailBean.getResult().getAlCommonAlarmSetPO().getLinkmanId();   //contactId拼接后的字符串
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
            if (!TextUtils.isEmpty(contactStr) && contactStr.length() > 0) {
                String[] contactsIds = contactStr.split(",");
                notifyPersonStr = "开启（已选" + contactsIds.length + "个联系人，可重新选择）";
                Log.d("devuser_ids", contactsIds.toString());
                // Cleared first, so the list holds only the contacts from this response.
                notifyPersonSelectlist.clear();
                for (int i = 0; i < contactsIds.length; i++) {
                    boolean isMessageMode = false, isEmailMode = false, isWeChatMode = false;
                    // The last character selects the modes. A digit outside 1 to 7 leaves all
                    // three flags false.
                    switch (contactsIds[i].substring(contactsIds[i].length() - 1)) {
                        case "1": //短信
                            isMessageMode = true;
                            isEmailMode = false;
                            isWeChatMode = false;
                            break;
                        case "2": //邮箱
                            isMessageMode = false;
                            isEmailMode = true;
                            isWeChatMode = false;
                            break;
                        case "3": //短信+邮箱
                            isMessageMode = true;
                            isEmailMode = true;
                            isWeChatMode = false;
                            break;
                        case "4": //微信
                            isMessageMode = false;
                            isEmailMode = false;
                            isWeChatMode = true;
                            break;
                        case "5": //微信+短信
                            isMessageMode = true;
                            isEmailMode = false;
                            isWeChatMode = true;
                            break;
                        case "6": //邮箱+微信
                            isMessageMode = false;
                            isEmailMode = true;
                            isWeChatMode = true;
                            break;
                        case "7": //微信+短信+邮箱
                            isMessageMode = true;
                            isEmailMode = true;
                            isWeChatMode = true;
                            break;
                    }
                    // Two characters are dropped from the end, the separator and the flag, so
                    // "12:3" yields id "12". An entry shorter than two characters makes substring
                    // throw, which the caller's catch turns into closing the screen.
                    notifyPersonSelectlist.add(new ContactListBean(contactsIds[i].substring(0, contactsIds[i].length() - 2), isMessageMode, isEmailMode, isWeChatMode));
                }
            } else {
                notifyPersonStr = getResources().getString(R.string.close);
            }
        } else {
            notifyPersonStr = getResources().getString(R.string.close);
        }
        notifyPersonTv.setText(notifyPersonStr);
        String quickPhotoStr = "";
        // Any isPhoto value other than 1 or 2 is shown as closed.
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 1) {//0-不操作 1-立即拍照 2-10s小视频
            quickPhotoStr = getResources().getString(R.string.tv_open_take_photo);
        } else if (detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 2) {
            quickPhotoStr = getResources().getString(R.string.tv_open_10s_video);
        } else {
            quickPhotoStr = getResources().getString(R.string.close);
        }
        quickPhotoTv.setText(quickPhotoStr);
    }


    /**
     * Missing extras fall back to false and 0, which means edit mode with id 0.
     */
    private void initGetIntent() {
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
        }
    }


    /**
     * Reads the privilege string and hides the save button when the needed bit is 0. It enables
     * vehicle choice only when creating, and attaches the two toggle listeners.
     */
    private void initViews() {
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        // In edit mode save depends on index 2; the next check uses index 0 for create mode.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 10)[2] == 0 && !isCreate) {//保存按钮 0-添加 2-保存
            sureBtn.setVisibility(View.GONE);
        }
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 10)[0] == 0 && isCreate) {//0-添加 2-保存
            sureBtn.setVisibility(View.GONE);
        }
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_robpolice_add) : getResources().getString(R.string.tv_robpolice_setting));
        // Vehicles can be picked only for a new setting; an existing one keeps its vehicle. The
        // arrow icon is shown only when picking is possible.
        chooseCarnumberTv.setEnabled(isCreate);
        if (isCreate){
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first, or
            // the icon would not show at the right size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            chooseCarnumberTv.setCompoundDrawables(null, null, drawable, null);
            chooseCarnumberTv.setCompoundDrawablePadding(5);

        }
        policeStatusTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        platfromShowTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarmVoiceLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Create mode has no server response, so an empty bean chain is built. The dialogs and
        // requestSave can then call getResult().getAlCommonAlarmSetPO() on it.
        if (isCreate) {
            detailBean = new RobPoliceDetailBean();
            detailBean.setResult(new RobPoliceDetailBean.ResultBean());
            detailBean.getResult().setAlCommonAlarmSetPO(new RobPoliceDetailBean.ResultBean.AlCommonAlarmSetPOBean());
        }
    }


    /**
     * Each call makes a new dialog and overwrites prodia.
     */
    public void showLoadingDialog(String contentDesc) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, contentDesc, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Click target wired by the ViewInject annotations for back, delete, save, vehicle, contact
     * and photo views. It declares JSONException because requestSave converts the Gson output with
     * JSONObject.
     */
    public void onClick(View v) throws JSONException {
        switch (v.getId()) {
            case R.id.btn_common_back://返回
                finish();
                break;
            case R.id.police_chooseCarnumberTv: // 选择车牌号
                List<StringCheckBean> mList1 = new ArrayList<>();
                // The preselected option comes from the label text. The global option is checked
                // only when the label equals that literal.
                if ("全局（所有车辆）".equals(chooseCarnumberTv.getText().toString())) {
                    mList1.add(new StringCheckBean("全局（所有车辆）", true));
                    mList1.add(new StringCheckBean("自定义车辆（车辆自定义规则将覆盖全局规则）", false));
                } else {
                    mList1.add(new StringCheckBean("全局（所有车辆）", false));
                    // With more than one name the second option shows a count; "A,B,C" gives three
                    // vehicles. A single name is shown as is.
                    if (carnames.split(",").length > 1) {
                        mList1.add(new StringCheckBean("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）", true));
                    } else {
                        mList1.add(new StringCheckBean(carnames, true));
                    }
                }

                carAreaDialog = new ListViewStringDialog(this,
                        false, getResources().getString(R.string.tv_car_application_area), mList1, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String title) {
                        // Choosing global changes only the label and closes the list.
                        if ("全局（所有车辆）".equals(title)) {
                            chooseCarnumberTv.setText("全局（所有车辆）");
                            carAreaDialog.dismiss();
                        } else {
                            // Custom opens the vehicle picker with the current carids as
                            // preselection. The list dialog stays open until onActivityResult
                            // dismisses it.
                            Intent intent = new Intent(RobPoliceAddActivity.this, MutilVehicleSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleStr", "");
                            bundle.putString("vehicleType", "0");
                            bundle.putString("carIds", carids);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        }
                    }
                });
                carAreaDialog.show();
                break;
            case R.id.tv_delete:
                // Asks for confirmation; only the submit button calls requestDelete.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this, "删除", "确定删除此劫警报警？");
                commonAlertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        requestDelete();
                    }
                });
                commonAlertDialog.show();

                break;
            case R.id.police_notifyPersonTv: // 报警时通知联系人
                List<StringCheckBean> mList2 = new ArrayList<>();
                // The preselected option again comes from the label: "close" or the current
                // summary text.
                if (getResources().getString(R.string.close).equals(notifyPersonTv.getText().toString())) {
                    mList2.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    mList2.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    mList2.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    mList2.add(new StringCheckBean(notifyPersonTv.getText().toString(), true));
                }
                notifyPersonDialog = new ListViewStringDialog(this,
                        false, getResources().getString(R.string.tv_call_person), mList2, new ListViewStringDialog.onCheckListener() {
                    private ListViewContactDialog contactDialog;
                    private List<ContactListBean> list;

                    @Override
                    public void onCheck(String title) {
                        // Closing notification clears the chosen contacts and sets isNotifyLinkman
                        // to 0 on both the PO and the result.
                        if (getResources().getString(R.string.close).equals(title)) {
                            notifyPersonTv.setText(getResources().getString(R.string.close));
                            notifyPersonSelectlist.clear();
                            notifyPersonDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                            detailBean.getResult().setIsNotifyLinkman(0);
                        } else {
                            // The current selection is passed in so the contact dialog can show it
                            // ticked.
                            contactDialog = new ListViewContactDialog(RobPoliceAddActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(List<ContactListBean> list) {
                                    notifyPersonSelectlist = list;
                                    Log.d("devuser_contact", list.toString());
                                    notifyPersonTv.setText("开启（已选" + list.size() + "个联系人,可重新选择）");
                                    contactDialog.dismiss();
                                    notifyPersonDialog.dismiss();
                                    String tempStr = "";
                                    // Each contact becomes "id:flag", using the same bits
                                    // dealRetData reads: SMS 1, email 2, WeChat 4. For SMS plus
                                    // WeChat, 1 + 4 = 5, so the entry is "12:5". The entries are
                                    // comma-joined.
                                    for (int i = 0; i < list.size(); i++) {
                                        int flag = 0;
                                        flag += list.get(i).isMessage() ? 1 : 0;
                                        flag += list.get(i).isEmail() ? 2 : 0;
                                        flag += list.get(i).isWechat() ? 4 : 0;
                                        tempStr += list.get(i).getContactId() + ":" + flag + ",";
                                    }
                                    // Removes the trailing comma; an empty list leaves an empty
                                    // string.
                                    if (tempStr.length() > 0) {
                                        tempStr = tempStr.substring(0, tempStr.length() - 1);
                                    }
                                    // linkmanId and isNotifyLinkman are written to both the PO and
                                    // the result, the same pair the close branch resets.
                                    detailBean.getResult().getAlCommonAlarmSetPO().setLinkmanId(tempStr);
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
                                    detailBean.getResult().setLinkmanId(tempStr);
                                    detailBean.getResult().setIsNotifyLinkman(1);
                                }
                            });
                            contactDialog.show();

                        }
                    }
                });
                notifyPersonDialog.show();
                break;
            case R.id.police_quickPhotoTv: // 劫警时快速拍照
                List<StringCheckBean> mList = new ArrayList<>();
                // Three fixed options; the one whose text matches the current label is checked.
                mList.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoTv.getText().toString())));
                mList.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoTv.getText().toString())));
                mList.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoTv.getText().toString())));
                quickPhotoDialog = new ListViewStringDialog(this,
                        false, getResources().getString(R.string.tv_quick_photo), mList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String title) {
                        // Close sets isPhoto to 0 and only changes the label and that field.
                        if (title.equals(getResources().getString(R.string.close))) {
                            quickPhotoTv.setText(title);
                            quickPhotoDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(0);
                            // The earlier choices are cleared, so the next opening seeds them again
                            // from the bean. Only isPhoto is cleared; the stored routes, count and
                            // interval stay in the bean.
                            selSplanSet = null;
                        } else {
                            // title is one of the two open options here, so type ends as 1 for
                            // photo or 2 for video.
                            int type = 1; // 1:开启立即拍照 2:开启10s短视频
                            // On first use the routes, photo count and interval are seeded from
                            // the bean. A stored 0 count or interval becomes 1, so the dialog
                            // starts at a usable value.
                            if (selSplanSet == null) {
                                selSplanSet = new SplashSetDialog.SplashData();
                                selSplanSet.setRoute1Chked(detailBean.getResult().getAlCommonAlarmSetPO().isFirstWay());
                                selSplanSet.setRoute2Chked(detailBean.getResult().getAlCommonAlarmSetPO().isSecondWay());
                                selSplanSet.setRoute3Chked(detailBean.getResult().getAlCommonAlarmSetPO().isThirdWay());
                                selSplanSet.setRoute4Chked(detailBean.getResult().getAlCommonAlarmSetPO().isForthWay());
                                selSplanSet.setRoute5Chked(detailBean.getResult().getAlCommonAlarmSetPO().isFifthWay());
                                selSplanSet.setRoute6Chked(detailBean.getResult().getAlCommonAlarmSetPO().isSixthWay());
                                selSplanSet.setTakePhotoCnt(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber());
                                selSplanSet.setTakePhotoMinute(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval());
                            }
                            if (title.equals(getResources().getString(R.string.tv_open_take_photo))) {
                                type = 1;
                            } else if (title.equals(getResources().getString(R.string.tv_open_10s_video))) {
                                type = 2;
                            }
                            new SplashSetDialog(RobPoliceAddActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                        @Override
                                        public void onCancleClick() {
                                            quickPhotoDialog.dismiss();
                                        }

                                        @Override
                                        public void onSureClick(int type, SplashSetDialog.SplashData data) {
                                            selSplanSet = data;
                                            quickPhotoTv.setText(title);
                                            quickPhotoDialog.dismiss();
                                            if (type == 1) {//立即拍照
                                                detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(1);
                                                detailBean.getResult().getAlCommonAlarmSetPO().setPhotoNumber(data.getTakePhotoCnt());
                                                detailBean.getResult().getAlCommonAlarmSetPO().setPhotoInterval(data.getTakePhotoMinute());
                                            } else if (type == 2) {
                                                detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(2);
                                            }
                                            detailBean.getResult().getAlCommonAlarmSetPO().setFirstWay(data.isRoute1Chked());
                                            detailBean.getResult().getAlCommonAlarmSetPO().setSecondWay(data.isRoute2Chked());
                                            detailBean.getResult().getAlCommonAlarmSetPO().setThirdWay(data.isRoute3Chked());
                                            detailBean.getResult().getAlCommonAlarmSetPO().setForthWay(data.isRoute4Chked());
                                            detailBean.getResult().getAlCommonAlarmSetPO().setFifthWay(data.isRoute5Chked());
                                            detailBean.getResult().getAlCommonAlarmSetPO().setSixthWay(data.isRoute6Chked());
                                            // Checked routes are joined in order, so routes 1, 3
                                            // and 6 give "1,3,6". No checked route gives an empty
                                            // string.
                                            String routes = "";
                                            if (data.isRoute1Chked()) {
                                                routes += "" + "1,";
                                            }
                                            if (data.isRoute2Chked()) {
                                                routes += "2,";
                                            }
                                            if (data.isRoute3Chked()) {
                                                routes += "3,";
                                            }
                                            if (data.isRoute4Chked()) {
                                                routes += "4,";
                                            }
                                            if (data.isRoute5Chked()) {
                                                routes += "5,";
                                            }
                                            if (data.isRoute6Chked()) {
                                                routes += "6,";
                                            }
                                            if (routes.length() > 0) {
                                                routes = routes.substring(0, routes.length() - 1);
                                            }
                                            detailBean.getResult().getAlCommonAlarmSetPO().setPhotoRoute(routes);
                                        }
                                    }
                            ).show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.police_sureBtn:
                // Validation, if any, happens on the server side of requestSave; the result code
                // decides whether the screen closes.
                requestSave();
                break;
            default:
                break;
        }
    }

    /**
     * Delete endpoint, called with the same alarmSetId used to load the setting.
     */
    private String deleteUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/deleteAlarmCommonSetById";

    /**
     * Sends alarmSetId with the afinal HTTP client. On code "1" it shows the message, sets
     * RESULT_OK and closes; any other code only shows the message.
     */
    private void requestDelete() {

        try {
            showLoadingDialog("正在提交数据，请稍候...");
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(alarmSetId));

            HttpUtils.getFinalClinet(this).get(deleteUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // Hidden before parsing, so a malformed reply, which is only logged, does
                        // not leave the spinner up.
                        hiddenLoadingDialog();
                        JSONObject json = new JSONObject(s);
                        if ("1".equals(json.optString("code"))) {
                            ToastUtils.show(RobPoliceAddActivity.this, json.optString("message"));
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(RobPoliceAddActivity.this, json.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // The client's failure text is appended to the network message.
                    hiddenLoadingDialog();
                    Toast.makeText(RobPoliceAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String saveUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/robbing/saveRobbingAlarmSet";
    private String updateUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/robbing/updateRobbingAlarmSet";

    /**
     * Copies the vehicle ids and the three toggle states into detailBean, then posts the whole
     * result object. A new setting goes to saveUrl and an edit goes to updateUrl.
     */
    public void requestSave() throws JSONException {
        if (isCreate) {
            // Only a new setting sends vehicle ids. "5,8" becomes the list [5, 8]; an empty carids
            // sends no list.
            if (!StringUtils.isNull(carids)) {
                List<Integer> idList = new ArrayList<>();
                for (int i = 0; i < carids.split(",").length; i++) {
                    idList.add(Integer.parseInt(carids.split(",")[i]));
                }
                detailBean.getResult().setVehicleIdList(idList);
            }
        }
        // serializeNulls keeps unset fields in the JSON as nulls instead of dropping them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // The toggles are read at save time; their listeners only change visibility, never the
        // bean.
        detailBean.getResult().getAlCommonAlarmSetPO().setIsApply(policeStatusTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsPlatformShow(platfromShowTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsAlarmSound(voiceTipTb.isChecked() ? 1 : 0);
        String json = gson.toJson(detailBean.getResult());
        // The Gson string is re-parsed into a JSONObject because getSSLxUtils3JsonParam takes that
        // type.
        JSONObject jsonObject = new JSONObject(json);
        showLoadingDialog("正在提交数据，请稍候...");
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, isCreate ? saveUrl : updateUrl, jsonObject), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    if ("1".equals(code)) {
                        ToastUtils.show(RobPoliceAddActivity.this, object.optString("message"));
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Non-success codes go to HttpRespCodeFilter as an int, while success is
                        // checked as the string "1".
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The screen stays open after a network error, so the user can retry the save.
                ToastUtils.show(RobPoliceAddActivity.this, "网络异常,请稍后再试");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SEL_MUTIL_CAR: // 选择车牌号结果
                        // carids is what requestSave later parses; carnames drives the label and
                        // the next vehicle dialog.
                        carids = data.getStringExtra("carIds");
                        carnames = data.getStringExtra("carNames");
                        if (carnames.split(",").length > 1) {
                            chooseCarnumberTv.setText("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）");
                        } else {
                            // One long name keeps its first and last 10 characters with "..."
                            // between them. A 25-character name has indices 10 to 14 replaced,
                            // giving 10 + 3 + 10 = 23 characters.
                            if (carnames.length()>21){
                                StringBuilder sb = new StringBuilder(carnames);
                                sb.replace(10,carnames.length()-10,"...");
                                chooseCarnumberTv.setText(sb.toString());
                            }else {
                                chooseCarnumberTv.setText(carnames);
                            }
                        }
                        // The vehicle list dialog was left open while the picker ran, so it is
                        // closed here once a pick returns.
                        if (carAreaDialog != null) {
                            carAreaDialog.dismiss();
                        }
                        break;
                }
                break;
        }
    }
}
