/*
 * Creates a new alarm setting or loads an existing one by id and lets the user change it. Every
 * choice made in the pickers and toggles goes into one detail object, which is serialized with
 * Gson and posted to the save or update endpoint. Deleting uses a separate GET request. The intent
 * extras must be read first, then the views set up (this also reads menu privileges and, when
 * creating, builds an empty detail object), and only then is an existing setting fetched. When a
 * save or delete succeeds, the screen returns RESULT_OK to its caller and closes.
 */
package com.beldalin.brivaren.ui.dynamic.robpolice;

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
import com.beldalin.brivaren.data.model.RobPoliceDetailBean;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dynamic.overspeed.SplashSetDialog;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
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

public class RobPoliceAddActivity extends BaseActivity {

    private final static String TAG = "RobPoliceAddActivity";

    /**
     * Both start helpers pass this as the request code to startActivityForResult, so a caller
     * matches this screen's result on 0. Despite its name it is not a result code.
     */
    public static final int TYPE_ADD_SUCCESS = 0;

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.police_chooseCarnumberTv)
    TextView chooseCarnumberTv;    // 覆盖车辆

    @ViewInject(id = R.id.police_notifyPersonTv)
    TextView notifyPersonTv;    // 通知人

    @ViewInject(id = R.id.police_quickPhotoTv)
    TextView quickPhotoTv;  // 快拍

    @ViewInject(id = R.id.police_policeStatusTb)
    ToggleButton policeStatusTb;    // 报警状态开关

    @ViewInject(id = R.id.police_platfromShowTb)
    ToggleButton platfromShowTb;    // 是否平台展示

    @ViewInject(id = R.id.police_voiceTipTb)
    ToggleButton voiceTipTb;

    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;

    @ViewInject(click = "onClick", id = R.id.rl_chooseCarnumber)
    RelativeLayout rlChooseCarnumber;   // 覆盖车辆

    @ViewInject(click = "onClick", id = R.id.rl_notifyPerson)
    RelativeLayout rlNotifyPerson;    // 通知人

    @ViewInject(click = "onClick", id = R.id.rl_quickPhoto)
    RelativeLayout rlQuickPhoto;  // 快拍

    /**
     * Visible only while the alarm status toggle is checked. This holds after loading and again on
     * every toggle change.
     */
    @ViewInject(id = R.id.police_allLay)
    LinearLayout allLay;    // 报警设置设置布局（除报警状态）

    @ViewInject(click = "onClick", id = R.id.police_sureBtn)
    Button sureBtn; //  提交按钮

    @ViewInject(click = "onClick", id = R.id.tv_delete)//删除按钮
    TextView deleteTv;

    /**
     * Follows the platform display toggle through the listener set in initViews. Nothing sets its
     * visibility directly when data loads.
     */
    @ViewInject(id = R.id.add_alarmVoiceLay)
    RelativeLayout alarmVoiceLay;

    /**
     * Kept in a field so onActivityResult can dismiss it after the vehicle multi-select returns.
     */
    private ListViewStringDialog carAreaDialog;   // 覆盖车辆dialog
    private ListViewStringDialog notifyPersonDialog;    // 通知人dialog
    private ListViewStringDialog quickPhotoDialog;  //快拍dialog

    /**
     * True when adding. It is read from the intent and decides the title, the privilege check on
     * the save button, the save or update URL and whether details are fetched.
     */
    private boolean isCreate;   // 新增或编辑
    /**
     * Quick-capture settings carried across openings of the capture dialog. Null means the next
     * opening seeds them from detailBean.
     */
    private SplashData selSplanSet;
    /**
     * Every picker writes into this one object. It is built empty in initViews when creating, or
     * parsed from the server response when editing, and requestSave serializes its result part
     * whole.
     */
    private RobPoliceDetailBean detailBean; // 详情

    /**
     * Privilege string from shared preferences, queried for menu 10 in initViews and again when
     * loaded data decides whether the delete button shows.
     */
    private String menuPriv;//功能菜单权限

    /**
     * Request code for the vehicle multi-select; onActivityResult reacts only to this code.
     */
    private final int SEL_MUTIL_CAR = 1;     //车辆多选
    /**
     * Comma-separated ids returned by the multi-select. They are passed back to it on the next
     * opening and parsed into vehicleIdList on save when creating.
     */
    private String carids = "";     // 用来保存多选车辆ids
    private String carnames = "";   // 用来保存多选车辆names
    /**
     * Id of the setting being edited; it is 0 when the screen was opened with the two-argument
     * start.
     */
    private int alarmSetId;

    /**
     * Opens the screen for a given setting id. The caller receives the result under request code
     * TYPE_ADD_SUCCESS.
     */
    public static void start(Activity context, boolean isCreate, int alarmSetId) {
        Intent starter = new Intent(context, RobPoliceAddActivity.class);
        starter.putExtra("isCreate", isCreate);
        starter.putExtra("alarmSetId", alarmSetId);
        context.startActivityForResult(starter, TYPE_ADD_SUCCESS);
    }

    /**
     * Puts no id in the intent, so initGetIntent falls back to 0. That suits creating, because the
     * id is only read when details are fetched or deleted.
     */
    public static void start(Activity context, boolean isCreate) {
        Intent starter = new Intent(context, RobPoliceAddActivity.class);
        starter.putExtra("isCreate", isCreate);
        context.startActivityForResult(starter, TYPE_ADD_SUCCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robpoliceadd);

        // The order matters: initViews reads the isCreate flag set here, and the response handling
        // started by initData reads menuPriv, which initViews sets.
        initGetIntent();
        initViews();
        if (!isCreate) {
            initData();
        }
    }

    /**
     * 获取详情
     */
    private void initData() {
        showLoadingDialog("正在获取数据，请稍候...");
        // The setting id goes in as a body parameter of the detail GET request.
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.getRobbingAlarmSet(), null);
        params.addBodyParameter("alarmSetId", String.valueOf(alarmSetId));
        E6Log.d(TAG, "url:" + YunUrlHelper.getRobbingAlarmSet());
        E6Log.d(TAG, "param:" + String.valueOf(alarmSetId));
        // On success the response is parsed and mirrored into the views. A network error shows a
        // toast and closes the screen, because editing needs loaded data. onFinished closes the
        // loading dialog again on every outcome.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, "onSuccess:" + result);
                try {
                    stopDialog();
                    // A response that fails to parse closes the screen, since it has no complete
                    // data to edit.
                    dealRetData(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(RobPoliceAddActivity.this, "获取数据失败，请稍后再试！");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                ex.printStackTrace();
                ToastUtils.show(RobPoliceAddActivity.this, "网络异常，请稍后再试！");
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
     * Contacts chosen for notification, with their channels. Loaded data fills it from the saved
     * linkmanId string, and it is handed to the contact dialog as the current selection.
     */
    private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();

    /**
     * Parses the response into detailBean and copies its fields into the views. A missing nested
     * object throws here, and the caller catches that and closes the screen.
     */
    private void dealRetData(String result) {
        detailBean = new Gson().fromJson(result, RobPoliceDetailBean.class);
        // 填充数据
        chooseCarnumberTv.setText(detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getResult().getVehicleNo());
        // Global settings never offer delete. For other settings, delete shows only when the
        // menu-10 privilege flag at index 1 is nonzero.
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1) {
            deleteTv.setVisibility(View.GONE);
        } else {
            if (MenuPrivateBean.hasOptPrivate(menuPriv, 10)[1] == 0) {
                deleteTv.setVisibility(View.GONE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
            }
        }
        policeStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsApply() == 1);
        // Set explicitly because the listener from initViews fires only when the checked state
        // changes; a state that stays false would leave the layout as inflated.
        allLay.setVisibility(policeStatusTb.isChecked() ? View.VISIBLE : View.GONE);
        platfromShowTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsPlatformShow() == 1);
        voiceTipTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsAlarmSound() == 1);
        // 消息通知判断isNotifyLinkman
        String content = "";
        // Holds comma-separated "contactId:channels" entries, the same format the contact callback
        // in onClick builds.
        String linkmanId = detailBean.getResult().getAlCommonAlarmSetPO().getLinkmanId();
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
            if (!TextUtils.isEmpty(linkmanId) && linkmanId.length() > 0) {
                String[] ids = linkmanId.split(",");
                content = "开启（已选" + ids.length + "个联系人，可重新选择）";

                Log.d("fantasychong_ids", ids.toString());

                notifyPersonSelectlist.clear();
                for (int i = 0; i < ids.length; i++) {
                    // The last character is the channel sum (message 1, email 2, wechat 4). For
                    // example, "12:5" gives "5", which decodes to message plus wechat. Any
                    // character other than 1 to 7 leaves all three flags false.
                    String id = ids[i].substring(ids[i].length() - 1);
                    boolean isMessage = false, isEmail = false, isWechat = false;
                    switch (id) {
                        case "1":
                            isMessage = true;
                            break;
                        case "2":
                            isEmail = true;
                            break;
                        case "3":
                            isMessage = true;
                            isEmail = true;
                            break;
                        case "4":
                            isWechat = true;
                            break;
                        case "5":
                            isMessage = true;
                            isWechat = true;
                            break;
                        case "6":
                            isEmail = true;
                            isWechat = true;
                            break;
                        case "7":
                            isMessage = true;
                            isEmail = true;
                            isWechat = true;
                            break;
                        default:
                            break;
                    }
                    // Drops the last two characters, the colon and the digit, so "12:5" yields
                    // contact id "12".
                    notifyPersonSelectlist.add(new ContactListBean(ids[i].substring(0, ids[i].length() - 2), isMessage, isEmail, isWechat));
                }
            } else {
                content = getResources().getString(R.string.close);
            }
        } else {
            content = getResources().getString(R.string.close);
        }

        notifyPersonTv.setText(content);

        // 快拍判断isPhoto
        String photo;
        // isPhoto 1 shows photo capture and 2 shows the 10-second video; any other value shows
        // closed.
        if (detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 1) {
            photo = getResources().getString(R.string.tv_open_take_photo);
        } else if (detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 2) {
            photo = getResources().getString(R.string.tv_open_10s_video);
        } else {
            photo = getResources().getString(R.string.close);
        }
        quickPhotoTv.setText(photo);

    }

    /**
     * Missing extras fall back to false, which means edit mode, and to id 0.
     */
    private void initGetIntent() {
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            alarmSetId = getIntent().getIntExtra("alarmSetId", 0);
        }
    }

    private void initViews() {
        UserMsgSharedPreference msgSpf = new UserMsgSharedPreference(this);
        //获取菜单权限，菜单ID为10
        //保存所有权限
        menuPriv = msgSpf.getMenuPriv();
        // Hides the save button when editing and the menu-10 flag at index 2 is 0, or when
        // creating and the flag at index 0 is 0.
        if ((MenuPrivateBean.hasOptPrivate(menuPriv, 10)[2] == 0 && isCreate == false)
                || MenuPrivateBean.hasOptPrivate(menuPriv, 10)[0] == 0 && isCreate == true) {
            sureBtn.setVisibility(View.GONE);
        }
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_robpolice_add) : getResources().getString(R.string.tv_robpolice_setting));
        if (isCreate) {
            chooseCarnumberTv.setEnabled(true);
        } else {
            // In edit mode the vehicle scope is fixed. The row is disabled, so its click never
            // reaches onClick and the scope picker cannot open.
            chooseCarnumberTv.setEnabled(false);
            rlChooseCarnumber.setEnabled(false);

        }
        if (isCreate) {
            // The arrow shows only when creating, when the row opens a picker. setBounds is needed
            // because setCompoundDrawables draws nothing for a drawable without bounds.
            Drawable rightD = getResources().getDrawable(R.mipmap.ic_arrow_right);
            rightD.setBounds(0, 0, rightD.getMinimumWidth(), rightD.getMinimumHeight());
            chooseCarnumberTv.setCompoundDrawables(null, null, rightD, null);
            chooseCarnumberTv.setCompoundDrawablePadding(5);
        }

        // 开关
        policeStatusTb.setOnCheckedChangeListener((buttonView, isChecked) -> allLay.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // The alarm voice row is shown only while platform display is on.
        platfromShowTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarmVoiceLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Creating starts from an empty detail with global scope, so the pickers and requestSave
        // have nested objects to write into.
        if (isCreate) {
            detailBean = new RobPoliceDetailBean();
            RobPoliceDetailBean.ResultBean resultBean = new RobPoliceDetailBean.ResultBean();
            detailBean.setResult(resultBean);

            RobPoliceDetailBean.ResultBean.AlCommonAlarmSetPOBean alCommonAlarmSetPOBean = new RobPoliceDetailBean.ResultBean.AlCommonAlarmSetPOBean();
            // 车辆
            alCommonAlarmSetPOBean.setIsOverall(1);
            detailBean.getResult().setAlCommonAlarmSetPO(alCommonAlarmSetPOBean);
        }
    }

    /**
     * Click target for the ViewInject-bound views. Each picker's callback writes into detailBean
     * and updates the row text, and the next opening reads that text back to decide which option
     * is preselected.
     */
    public void onClick(View v) throws JSONException {
        switch (v.getId()) {
            case R.id.btn_common_back: // 返回
                finish();
                break;
            case R.id.rl_chooseCarnumber: // 覆盖车辆
                List<StringCheckBean> datasCar = new ArrayList<>();
                // Preselects by comparing the displayed text. For a custom scope the second option
                // shows a count when several vehicles were picked, or the name itself when there
                // is one.
                if ("全局（所有车辆）".equals(chooseCarnumberTv.getText().toString())) {
                    datasCar.add(new StringCheckBean("全局（所有车辆）", true));
                    datasCar.add(new StringCheckBean("自定义车辆（车辆自定义规则将覆盖全局规则）", false));
                } else {
                    datasCar.add(new StringCheckBean("全局（所有车辆）", false));
                    if (carnames.split(",").length > 1) {
                        datasCar.add(new StringCheckBean("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）", true));
                    } else {
                        datasCar.add(new StringCheckBean(carnames, true));
                    }
                }
                carAreaDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_car_application_area), datasCar, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String check) {
                        // Choosing global takes effect at once. The custom choice leaves this
                        // dialog open until onActivityResult sets isOverall to 0 and dismisses it.
                        if ("全局（所有车辆）".equals(check)) {
                            chooseCarnumberTv.setText("全局（所有车辆）");
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(1);
                            carAreaDialog.dismiss();
                        } else {
                            Intent intent = new Intent(RobPoliceAddActivity.this, MutilVehicleSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleStr", "");
                            bundle.putString("vehicleType", "0");
                            // Passes the current ids along to the multi-select.
                            bundle.putString("carIds", carids);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        }
                    }
                });
                carAreaDialog.show();
                break;
            case R.id.rl_notifyPerson: // 通知人
                List<StringCheckBean> datas = new ArrayList<>();
                // If the row reads closed, closed is preselected. Otherwise the current row text
                // is offered as the preselected second option.
                if (getResources().getString(R.string.close).equals(notifyPersonTv.getText().toString())) {
                    datas.add(new StringCheckBean(getResources().getString(R.string.close), true));
                    datas.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
                } else {
                    datas.add(new StringCheckBean(getResources().getString(R.string.close), false));
                    datas.add(new StringCheckBean(notifyPersonTv.getText().toString(), true));
                }
                notifyPersonDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_call_person), datas, new ListViewStringDialog.onCheckListener() {
                    private ListViewContactDialog contactlist;
                    private List<ContactListBean> list;

                    @Override
                    public void onCheck(String check) {

                        // Closing clears the chosen contacts and sets isNotifyLinkman to 0 at both
                        // the PO and the result level. The stored linkmanId is left as it is.
                        if (getResources().getString(R.string.close).equals(check)) {
                            notifyPersonTv.setText(getResources().getString(R.string.close));
                            notifyPersonSelectlist.clear();

                            notifyPersonDialog.dismiss();

                            detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
                            detailBean.getResult().setIsNotifyLinkman(0);
                        } else {
                            contactlist = new ListViewContactDialog(RobPoliceAddActivity.this, getResources().getString(R.string.select_contacts), list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
                                @Override
                                public void onCheck(final List<ContactListBean> contactList) {
                                    // Keeps the dialog's returned list, so the next opening starts
                                    // from this selection.
                                    notifyPersonSelectlist = contactList;

                                    Log.d("fantasychog_contact", contactList.toString());
                                    notifyPersonTv.setText("开启（已选" + contactList.size() + "个联系人,可重新选择）");
                                    contactlist.dismiss();
                                    notifyPersonDialog.dismiss();

                                    String idStr = "";

                                    // 通知方式按位相加：短信1，邮件2，微信4
                                    for (int i = 0; i < contactList.size(); i++) {
                                        // For example, message and wechat give 1 + 4 = 5, so
                                        // contact 12 becomes "12:5". Adding contact 30 with email
                                        // only yields "12:5,30:2" after the trailing comma is cut.
                                        int choose = 0;
                                        choose += contactList.get(i).isMessage() ? 1 : 0;
                                        choose += contactList.get(i).isEmail() ? 2 : 0;
                                        choose += contactList.get(i).isWechat() ? 4 : 0;
                                        idStr += contactList.get(i).getContactId() + ":" + choose;
                                        // 每项后加","，最后减掉
                                        idStr = idStr + ",";
                                    }
                                    // With an empty selection idStr stays empty, yet notification
                                    // is still marked on below.
                                    if (idStr.length() > 0) {
                                        idStr = idStr.substring(0, idStr.length() - 1);
                                    }

                                    // The same string and flag go to both the PO and the result
                                    // level, mirroring what the closed branch resets.
                                    detailBean.getResult().getAlCommonAlarmSetPO().setLinkmanId(idStr);
                                    detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(1);

                                    detailBean.getResult().setLinkmanId(idStr);
                                    detailBean.getResult().setIsNotifyLinkman(1);
                                }
                            });

                            contactlist.show();
                        }
                    }
                });
                notifyPersonDialog.show();
                break;
            case R.id.rl_quickPhoto: //快拍
                List<StringCheckBean> datas3 = new ArrayList<>();
                // Each option is preselected only when it equals the current row text.
                datas3.add(new StringCheckBean(getResources().getString(R.string.close), getResources().getString(R.string.close).equals(quickPhotoTv.getText().toString())));
                datas3.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo), getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoTv.getText().toString())));
                datas3.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video), getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoTv.getText().toString())));

                quickPhotoDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_quick_photo), datas3, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String check) {
                        if (check.equals(getResources().getString(R.string.close))) {
                            quickPhotoTv.setText(check);
                            quickPhotoDialog.dismiss();
                            detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(0);
                            // Clears the settings, so a later open seeds them again from the
                            // detail below.
                            selSplanSet = null;

                        } else {
                            if (selSplanSet == null) {     // 首次打开时用详情数据初始化
                                selSplanSet = new SplashData();
                                // A zero photo count or interval from the detail becomes 1, and
                                // zero video seconds becomes 10, so an unset setting opens with
                                // these defaults.
                                selSplanSet.setTakePhotoCnt(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber());
                                selSplanSet.setTakePhotoMinute(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval());
                                if (detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList() != null && detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList().size() > 0) {
                                    List<RouteBean> courseList = new ArrayList<RouteBean>();
                                    for (Integer routeNo : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoRouteList()) {
                                        // Each saved route number becomes a checked entry labelled
                                        // with the number followed by "路".
                                        courseList.add(new RouteBean(routeNo, routeNo + "路", true));
                                    }
                                    selSplanSet.setRouteLst(courseList);
                                }
                                selSplanSet.setVideoTimes(detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds() == 0 ? 10 : detailBean.getResult().getAlCommonAlarmSetPO().getVideoSeconds());
                            }
                            int type = 1;
                            // When the chosen mode differs from the saved isPhoto (video saved and
                            // photo chosen, or the reverse), every route check is cleared first,
                            // so routes saved for the other mode are not preselected.
                            if (check.equals(getResources().getString(R.string.tv_open_take_photo))) {
                                if (selSplanSet != null && detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 2) {
                                    for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                        selSplanSet.getRouteLst().get(i).setChecked(false);
                                    }
                                }
                                type = 1;
                            } else if (check.equals(getResources().getString(R.string.tv_open_10s_video))) {
                                if (selSplanSet != null && detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto() == 1) {
                                    for (int i = 0; i < selSplanSet.getRouteLst().size(); i++) {
                                        selSplanSet.getRouteLst().get(i).setChecked(false);
                                    }
                                }
                                type = 2;
                            }
                            // Type 1 means photo and 2 means video. The dialog hands a type back
                            // to onSureClick, and that returned type decides which fields are
                            // written.
                            SplashSetDialog splashSetDialog = new SplashSetDialog(RobPoliceAddActivity.this, type, selSplanSet, new SplashSetDialog.SplashSetCallBack() {
                                @Override
                                public void onCancleClick() {
                                    quickPhotoDialog.dismiss();
                                }

                                @Override
                                public void onSureClick(int type, SplashData splashData) {
                                    // Keeps the returned settings, so the next opening starts from
                                    // them instead of from detailBean.
                                    selSplanSet = splashData;
                                    quickPhotoTv.setText(check);
                                    quickPhotoDialog.dismiss();
                                    // Photo mode stores the count and interval, and video mode
                                    // stores the seconds. The fields of the other mode keep their
                                    // old values.
                                    if (type == 1) {
                                        detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(1);
                                        detailBean.getResult().getAlCommonAlarmSetPO().setPhotoNumber(splashData.getTakePhotoCnt());
                                        detailBean.getResult().getAlCommonAlarmSetPO().setPhotoInterval(splashData.getTakePhotoMinute());
                                    } else if (type == 2) {
                                        detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(2);
                                        detailBean.getResult().getAlCommonAlarmSetPO().setVideoSeconds(splashData.getVideoTimes());
                                    }

                                    // 设置线路信息
                                    List<Integer> photoRouteList = new ArrayList<Integer>();
                                    // Copies every route in the returned list by number, whatever
                                    // its checked flag.
                                    for (RouteBean routeBean : splashData.getRouteLst()) {
                                        photoRouteList.add(routeBean.getRouteNo());
                                    }
                                    detailBean.getResult().getAlCommonAlarmSetPO().setPhotoRouteList(photoRouteList);
                                }
                            });
                            splashSetDialog.show();
                        }
                    }
                });
                quickPhotoDialog.show();
                break;
            case R.id.police_sureBtn://提交
                requestSave();
                break;
            case R.id.tv_delete://删除
                // Deletion goes through a confirmation dialog; requestDelete runs only on submit.
                final CommonDialog commonDialog = new CommonDialog(this, "删除", "确定删除此劫警报警？");
                commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        requestDelete();
                    }
                });
                commonDialog.show();
                break;
        }
    }

    /**
     * Sends a GET to the delete endpoint with alarmSetId. Code "1" returns RESULT_OK and closes
     * the screen; any other code only shows the server message. A response that fails to parse is
     * just logged, after the loading dialog has already closed.
     */
    private void requestDelete() {
        try {
            showLoadingDialog("正在提交数据，请稍候...");
            AjaxParams params = new AjaxParams();
            params.put("alarmSetId", String.valueOf(alarmSetId));
            HttpUtils.getFinalClinet(this).get(YunUrlHelper.deleteAlarmCommonSetById(), params, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                stopDialog();
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.optString("code");
                                if ("1".equals(code)) {
                                    ToastUtils.show(RobPoliceAddActivity.this, dataJson.optString("message"));
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    ToastUtils.show(RobPoliceAddActivity.this, dataJson.optString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            stopDialog();
                            Toast.makeText(RobPoliceAddActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交
     */
    public void requestSave() throws JSONException {
        // Vehicle ids are sent only when creating with picked vehicles; "3,8" becomes [3, 8]. A
        // non-numeric id throws NumberFormatException out of requestSave before any request is
        // sent.
        if (isCreate && !StringUtils.isNull(carids)) {
            List<Integer> vehicleIdList =new ArrayList<>();
            for (int j = 0; j <carids.split(",").length ; j++) {
                vehicleIdList.add(Integer.valueOf(carids.split(",")[j]));
            }
            detailBean.getResult().setVehicleIdList(vehicleIdList);
        }
        // serializeNulls makes unset fields go out as JSON null instead of being omitted.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // The three toggles are read only here, so their state is committed at submit time.
        detailBean.getResult().getAlCommonAlarmSetPO().setIsApply(policeStatusTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsPlatformShow(platfromShowTb.isChecked() ? 1 : 0);
        detailBean.getResult().getAlCommonAlarmSetPO().setIsAlarmSound(voiceTipTb.isChecked() ? 1 : 0);
        String st = gson.toJson(detailBean.getResult());
        // The Gson output is parsed again into a JSONObject, the form the request helper takes.
        JSONObject params = new JSONObject(st);
        showLoadingDialog("正在提交数据，请稍候...");
        E6Log.d(TAG, "params:" + params.toString());
        E6Log.d(TAG, "url:" + (isCreate ? YunUrlHelper.saveRobbingAlarmSet() : YunUrlHelper.updateRobbingAlarmSet()));
        // isCreate picks the save or update URL. Code "1" returns RESULT_OK and closes the screen;
        // any other code is handed, as an int with its message, to HttpRespCodeFilter.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,isCreate ? YunUrlHelper.saveRobbingAlarmSet() : YunUrlHelper.updateRobbingAlarmSet(), params), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    E6Log.d(TAG, "onSuccess:" + result);
                    stopDialog();
                    JSONObject dataJson = new JSONObject(result);
                    String code = dataJson.optString("code");
                    if ("1".equals(code)) {
                        ToastUtils.show(RobPoliceAddActivity.this, dataJson.optString("message"));
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), dataJson.optInt("code"), dataJson.optString("message"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(RobPoliceAddActivity.this, "网络异常,请稍后再试");
                ex.printStackTrace();
                stopDialog();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the multi-select returning OK, so cancelling leaves the scope unchanged.
        // Afterwards isOverall is set to 0 so the setting is custom, and the scope dialog left
        // open by the custom choice is dismissed.
        if (resultCode == RESULT_OK && requestCode == SEL_MUTIL_CAR) {
            carids = data.getStringExtra("carIds");
            carnames = data.getStringExtra("carNames");
            // Several names show a count. A single name longer than 21 characters is shortened in
            // the middle.
            if (carnames.split(",").length > 1) {
                chooseCarnumberTv.setText("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）");
            } else {
                if (carnames.length() > 21) {
                    StringBuilder sb = new StringBuilder(carnames);
                    // Keeps the first and last 10 characters, so a 25-character name becomes 10 +
                    // "..." + 10 = 23 characters.
                    sb.replace(10, carnames.length() - 10, "...");
                    chooseCarnumberTv.setText(sb.toString());
                } else
                    chooseCarnumberTv.setText(carnames);
            }
            // 设置自定义
            detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(0);
            // 关闭了弹框
            if (carAreaDialog != null)
                carAreaDialog.dismiss();

        }
    }




}
