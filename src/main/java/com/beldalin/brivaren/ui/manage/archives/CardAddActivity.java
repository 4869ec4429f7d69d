/*
 * Adds a new certificate record or shows and edits an existing one, depending on the isCreate
 * extra that the start methods set. onCreate reads the intent, then sets up the views and the edit
 * and delete rights, loads the detail for an existing record, fetches the certificate type list
 * and builds the photo grid. The owner (vehicle, driver or trailer) is picked in selector screens;
 * their results set firstType, the id and name fields and a default secondType. Photos come from
 * the camera or the gallery into the grid adapter. Saving first uploads any local photos on a
 * background thread and passes the outcome to uploadHandler on the main thread. It then posts the
 * record as JSON, and on success posts REFRESH_CARD_MANAGER_DATA on EventBus and closes.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CardDetailBean;
import com.beldalin.brivaren.data.model.CardTypeBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterPicAddCallBack;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.PictureAddAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ListViewTypeDialog;
import com.beldalin.brivaren.ui.dialog.PicSelDialog;
import com.beldalin.brivaren.ui.manage.vehicle.DriverSelectActivity;
import com.beldalin.brivaren.vehicle.TrailerSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.media.E6ImageBeanPageActivity;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 证件添加/详情
 */

public class CardAddActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * True for a new record. It decides the title, whether delete shows, which selectors are
     * enabled, and whether requestSave builds a fresh ResultBean or reuses the loaded detail.
     */
    private boolean isCreate;
    /**
     * Parsed detail response; set only when isCreate is false, and its result object is what
     * requestSave updates and resends for an existing record.
     */
    private CardDetailBean detailBean;

    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView deleteTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;

    @ViewInject(click = "onClick", id = R.id.add_chooseObjectTv)
    TextView chooseObjectTv;
    @ViewInject(click = "onClick", id = R.id.add_chooseCardTypeTv)
    TextView chooseCardTypeTv;
    @ViewInject(id = R.id.grd_pics)
    private MyGridView picGrdView;
    /**
     * Holds the photo count as text; doDelPic parses it back with Integer.valueOf, so it must stay
     * numeric.
     */
    @ViewInject(id = R.id.tv_pic_cnt)
    private TextView picCntTv;//照片数量

    /**
     * Filled by getCardTypeSuccess and empty until that response arrives; onActivityResult and
     * initScreenList read it for defaults and filtering.
     */
    private List<CardTypeBean.ResultBean> cardTypeList = new ArrayList<>();
    /**
     * Rebuilt by initScreenList each time the type selector opens, so it always reflects the
     * current firstType.
     */
    private List<CardTypeBean.ResultBean> screenTypeList;

    /**
     * Kept as a field so onActivityResult can dismiss it after a selector screen returns a result.
     */
    private ListViewStringDialog objectDialog;
    private ListViewTypeDialog typeDialog;
    private CommonDialog deleteDialog;

    @ViewInject(click = "onClick", id = R.id.add_startTimeTv)
    TextView startTimeTv;
    @ViewInject(click = "onClick", id = R.id.add_endTimeTv)
    TextView endTimeTv;
    @ViewInject(id = R.id.card_layout)
    LinearLayout layout;
    @ViewInject(click = "onClick", id = R.id.add_cardCodeEt)
    EditText cardCodeEt;
    @ViewInject(click = "onClick", id = R.id.add_cardStaffEt)
    EditText cardStaffEt;
    @ViewInject(id = R.id.add_remarkEt)
    EditText remarkEt;
    @ViewInject(id = R.id.add_remarkNumberTv)
    TextView remarkNumberTv;
    @ViewInject(click = "onClick", id = R.id.add_sureBtn)
    Button sureBtn;

    /**
     * The date-time strings that requestSave actually sends. handleDetailData and the accepted
     * branch of showTimeDialog set them together with the two time views; they are not read back
     * from the view text.
     */
    private String startTime;
    private String endTime;

    private DatePickerDialog dialog;
    /**
     * 0 when the extra is absent; used in the detail URL and in the delete request body.
     */
    private int certId;
    /**
     * After any selector result only one of carnames, drivernames and trailerNames is non-empty,
     * because each result clears the other two; the object dialog pre-checks the entry for the
     * non-empty one.
     */
    private String carnames=""; //勾选车牌号
    private String drivernames="";//勾选司机名字
    private String trailerNames="";//勾选挂车车牌号
    /**
     * Owner kind sent with a new record. requestSave labels 1, 2 and 3 as vehicle, driver and
     * trailer, 0 means none chosen yet, and initScreenList filters types by it.
     */
    private int firstType;
    /**
     * Id of the chosen certificate type, set by the default rules in getCardTypeSuccess and
     * onActivityResult or by the type dialog.
     */
    private int secondType;

    private String objName;//证件所属对象
    private Calendar calendar;

    //多选车辆司机
    private String carids = "";
    private String driverids = "";
    /**
     * Request codes for the selector screens, matched in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 1;
    private final int SEL_MUTIL_DRIVER = 2;
    private final int SEL_MUTIL_TRAILER = 3;
    private String trailerIds="";
    private PictureAddAdapter addPicAdapter;
    /**
     * Grid data source: photo items with a remote URL or a local path, plus an add-button item
     * (isAddImv 1) while fewer than five photos are shown.
     */
    private List<PictureAddBean> pabLst = new ArrayList<>();
    private UserMsgSharedPreference uspf;
    private CardDetailBean.ResultBean resultBean;
    /**
     * Also stored in UserMsgSharedPreference before the camera starts, and onActivityResult reads
     * it back from there instead of trusting this field.
     */
    private String mPathImage;//正在拍摄的照片地址--
    /**
     * Semicolon-joined remote photo URLs built during saving and sent as the attachment.
     */
    private String picUrls;
    /**
     * Request codes for the camera and album intents, matched in onActivityResult.
     */
    private static final int PHOTO_GRAPH = 0x2101;// 拍照
    private static final int PHOTO_ALBUM = 0x2102; // 从相册中选择
    // 6.0以上需要动态申请权限
    private static final int REQUEST_PERMISSIONS_PHOTO = 101;



    /**
     * 界面跳转入口
     *
     * @param context
     * @param create
     */
    public static void start(Context context, boolean create) {
        // With no certId extra, initGetIntent reads certId as 0; this entry suits creating a
        // record.
        Intent intent = new Intent(context, CardAddActivity.class);
        intent.putExtra("isCreate", create);
        context.startActivity(intent);
    }

    /**
     * 查看详情启动页面
     *
     * @param context
     * @param create
     * @param certId
     */
    public static void start(Context context, boolean create, int certId) {
        // certId is needed when create is false, because requestDetail and requestDelete build
        // their requests from it.
        Intent intent = new Intent(context, CardAddActivity.class);
        intent.putExtra("isCreate", create);
        intent.putExtra("certId", certId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcard);
        // initGetIntent must run first, since initViews reads isCreate and carnames and initData
        // reads isCreate. requestDetail only starts a request, so the adapter made by
        // initAddPicViews exists by the time handleDetailData runs.
        initGetIntent();
        initViews();
        initData();
        getCardType();
        initAddPicViews();
    }

    /**
     * @Description: TODO(初始化拍照按钮等)
     */
    private void initAddPicViews() {
        // The grid starts with only the add-button item, so an empty record still offers a way to
        // add photos.
        pabLst.clear();//清空以前数据源
        PictureAddBean addBean = new PictureAddBean();
        addBean.setIsAddImv(1);//按钮
        pabLst.add(addBean);
        addPicAdapter = new PictureAddAdapter(this, pabLst,  new AdapterPicAddCallBack(){

            @Override
            public void doDelPic(final int position) {//删除子项
                // Asks for confirmation; the removal happens only in the submit callback.
                final CommonDialog dialog=new CommonDialog(CardAddActivity.this, "删除", "确定删除这张照片吗？");
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        // Removes by adapter position, then lowers the shown count by one. A full
                        // grid of five photos has no add button, so when the count drops from 5 to
                        // 4 the button is appended again; for example, 5 photos, delete one, 5 - 1
                        // == 4, button added.
                        pabLst.remove(position);
                        int picCnt = Integer.valueOf(picCntTv.getText()
                                .toString());
                        picCntTv.setText(String.valueOf(picCnt - 1));
                        if (picCnt - 1 == 4) {
                            PictureAddBean addBean = new PictureAddBean();
                            addBean.setIsAddImv(1);//按钮
                            pabLst.add(addBean);
                        }
                        addPicAdapter.setPabLst(pabLst);
                        addPicAdapter.notifyDataSetChanged();

                    }
                });
                dialog.show();
            }

            @Override
            public void doAddPic(int position) {
                //添加照片
                if (checkPhotoPermission()) {
                    addImageClick();
                }

            }

            @Override
            public void doLookBigPic(int position) {
                //查看大图
                Intent intent = new Intent(CardAddActivity.this,
                        E6ImageBeanPageActivity.class);
                // Passes the adapter's whole list and the tapped position to the viewer.
                intent.putExtra("position",position);
                intent.putParcelableArrayListExtra("picBeanLst", addPicAdapter.getPabLst());
                startActivity(intent);

            }
        });
        picGrdView.setAdapter(addPicAdapter);
    }

    /**
     * @Description 需要申请读写权限（适配6.0）
     */
    private boolean checkPhotoPermission() {
        // Below API 23 permissions are granted at install time, so the method returns true at
        // once. Otherwise each missing permission is collected and requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //需要申请的权限
            List<String> applyPermissionList = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (ContextCompat.checkSelfPermission(this, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    //拒绝
                    applyPermissionList.add(permission);
                }
            }

            //没有完全允许的权限
            String[] tmpList = new String[applyPermissionList.size()];
            if (!applyPermissionList.isEmpty()) {
                // A helper runs before the system request; the method returns false right away, so
                // the caller does not open the picker on this tap.
                CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByUploadPhoto(this, () -> {
                    ActivityCompat.requestPermissions(this,
                            applyPermissionList.toArray(tmpList),
                            REQUEST_PERMISSIONS_PHOTO);
                });
                return false;
            }
        }
        return true;
    }

    /**
     * @Description: TODO(获取证件类型数据)
     */
    private void getCardType() {
        try {
            //参数
            Map<String, Object> params = new HashMap<String, Object>();
            // Fixed query values sent with every type-list request.
            params.put("notSet", 0);
            params.put("remindType", 1);
            params.put("isTree", 0);
            RequestParams params2 = HttpUtils.getxUtils3Param(this, YunUrlHelper.getRemindObjTypes(), params);
            // Asynchronous GET; a successful response fills cardTypeList through
            // getCardTypeSuccess, and an error only shows a toast, leaving the list empty.
            x.http().get(params2, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    getCardTypeSuccess(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.show(CardAddActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * @Description: TODO(获取处理证件类型数据)
     * @param json
     */
    private void getCardTypeSuccess(String json) {
        // Replaces the whole type list with the parsed result.
        CardTypeBean typeBean = new Gson().fromJson(json, CardTypeBean.class);
        cardTypeList = new ArrayList<>();
        cardTypeList.addAll(typeBean.getResult());
        for (int i = 0; i < cardTypeList.size(); i++) {
            // Preselects the entry labelled "营运证" with pid 1 (the vehicle kind) and stores its id
            // in secondType. A record opened from a vehicle page, where initViews sets firstType
            // to 1, then already has a type without using the type dialog.
            if ("营运证".equals(cardTypeList.get(i).getLabel())) {
                if (cardTypeList.get(i).getPid() == 1) {
                    cardTypeList.get(i).setCheck(true);
                    secondType = cardTypeList.get(i).getId();
                }

            }

        }

    }

    private void initData() {
        if (!isCreate) {
            requestDetail();
        }
    }

    //获取界面传递的Intent
    private void initGetIntent() {
        if (getIntent() != null) {
            // isCreate defaults to false, so a missing extra opens detail mode. vechileId and
            // vechileName come back null when absent, and the later TextUtils.isEmpty checks treat
            // null as empty.
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            certId = getIntent().getIntExtra("certId", 0);
            carids = getIntent().getStringExtra("vechileId");
            carnames = getIntent().getStringExtra("vechileName");
        }
    }

    private void initViews() {
        uspf = new UserMsgSharedPreference(this);
        //注册事件
        EventBus.getDefault().register(this, "toRefreshData");
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_add_card) : getResources().getString(R.string.tv_card_detail));
        deleteTv.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        // Create mode shows arrows on both selectors. When a vehicle arrived through the intent,
        // the object selector is locked to it and firstType becomes 1.
        if (isCreate) {
            //车辆信息判断，从车辆跳转过来
            Drawable mArrowUpDrawable = getResources().getDrawable(R.mipmap.ic_arrow_right);
            chooseObjectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mArrowUpDrawable, null);
            chooseObjectTv.setCompoundDrawablePadding(10);
            if (!TextUtils.isEmpty(carnames)) {
                chooseObjectTv.setEnabled(false);
                // Names longer than 21 characters keep the first and last 10 characters with "..."
                // between them. For example, 25 characters: replace(10, 15, "...") drops 5 and
                // inserts 3, giving 23.
                if (carnames.length() > 21) {
                    StringBuilder builder = new StringBuilder(carnames);
                    builder.replace(10, carnames.length() - 10, "...");
                    chooseObjectTv.setText(builder.toString());
                } else {
                    chooseObjectTv.setText(carnames);
                }
                firstType = 1;
            } else {
                chooseObjectTv.setEnabled(true);

            }
            chooseCardTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mArrowUpDrawable, null);
            chooseCardTypeTv.setCompoundDrawablePadding(10);
            chooseCardTypeTv.setEnabled(true);

        } else {
            // Detail mode removes the arrows and disables both selectors, so the owner and type of
            // an existing record cannot change here.
            chooseObjectTv.setCompoundDrawables(null, null, null, null);
            chooseCardTypeTv.setCompoundDrawables(null, null, null, null);
            chooseObjectTv.setEnabled(false);
            chooseCardTypeTv.setEnabled(false);
            //权限单独验证，如果删除权限不可见，如果修改权限不可操作
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[1] == 1) {
                deleteTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.GONE);
            }
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[2] == 1) {//修改
                sureBtn.setVisibility(View.VISIBLE);
                cardCodeEt.setEnabled(true);
                startTimeTv.setEnabled(true);
                endTimeTv.setEnabled(true);
                cardStaffEt.setEnabled(true);
                remarkEt.setEnabled(true);
            } else {
                sureBtn.setVisibility(View.GONE);
                cardCodeEt.setEnabled(false);
                startTimeTv.setEnabled(false);
                endTimeTv.setEnabled(false);
                cardStaffEt.setEnabled(false);
                remarkEt.setEnabled(false);
            }
        }

        //备注字数统计
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed length, so leading and trailing spaces are not counted; the
                // 100 is only shown in the label.
                remarkNumberTv.setText(s.toString().trim().length() + "/" + 100);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters to balance the register call in initViews.
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);

    }


    //EventBus 事件回调
    public void toRefreshData(String data) {
    }

    /**
     * @Description: 获取证件详情
     */
    public void requestDetail() {
        // The dialog is closed in every callback path; onFinished closes it again after success or
        // error.
        showLoadingDialog("正在获取数据，请稍等...");
        // The certificate id is appended to the detail URL as a path segment.
        RequestParams params2 = HttpUtils.getxUtils3Param(this, YunUrlHelper.findDetailCertificate() + "/" + certId, null);
        x.http().get(params2, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    stopDialog();
                    // A parse or field error is caught and printed, so the form stays partly or
                    // fully empty.
                    handleDetailData(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                stopDialog();
                throwable.printStackTrace();
                ToastUtils.show(CardAddActivity.this, "网络异常，请稍后再试！");

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();
            }
        });

    }


    /**
     * @Description: TODO(处理证件详情)
     * @param json
     */
    private void handleDetailData(String json) {
        // Fills the views and also startTime and endTime, so saving without touching the dates
        // resends the loaded times.
        detailBean = new Gson().fromJson(json, CardDetailBean.class);
        // Same 21-character, 10-plus-10 shortening as for vehicle names in initViews.
        if (detailBean.getResult().getObjectName().length() > 21) {
            StringBuilder builder = new StringBuilder(detailBean.getResult().getObjectName());
            builder.replace(10,  detailBean.getResult().getObjectName().length() - 10, "...");
            chooseObjectTv.setText(builder.toString());
        } else {
            chooseObjectTv.setText(detailBean.getResult().getObjectName());
        }
        chooseCardTypeTv.setText(detailBean.getResult().getSecondTypeName());
        cardCodeEt.setText(detailBean.getResult().getCertCode());
        startTimeTv.setText(detailBean.getResult().getBeginTimeStr());
        endTimeTv.setText(detailBean.getResult().getEndTimeStr());
        // A negative cost is shown as an empty field.
        cardStaffEt.setText(detailBean.getResult().getCertCost()>=0?detailBean.getResult().getCertCost()+"":"");
        remarkEt.setText(detailBean.getResult().getRemark());
        startTime = detailBean.getResult().getBeginTimeStr();
        endTime = detailBean.getResult().getEndTimeStr();

        // This local variable hides the picUrls field; the field is rebuilt from the adapter list
        // when saving.
        String picUrls = detailBean.getResult().getAttachment();
        // The attachment is a semicolon-separated URL list. For example, "a;b" gives two photo
        // items and a count of 2. An empty string leaves the grid with just the add button that
        // initAddPicViews added.
        if (picUrls.length() > 0) {
            String[] arrays = picUrls.split(";");
            pabLst.clear();//清空以前数据源
            picCntTv.setText(String.valueOf(arrays.length));
            for (int i = 0; i < arrays.length; i++) {
                PictureAddBean uploadBean = new PictureAddBean();
                uploadBean.setPicUrl(arrays[i]);
                pabLst.add(uploadBean);
            }
            // Fewer than five photos get a trailing add button; five or more do not.
            if(arrays.length<5){
                //不够五张，有添加
                PictureAddBean addBean = new PictureAddBean();
                addBean.setIsAddImv(1);//按钮
                pabLst.add(addBean);
            }
            if (this.addPicAdapter != null) {
                addPicAdapter.setPabLst(pabLst);
                addPicAdapter.notifyDataSetChanged();
            }
        }


    }

    public void onClick(View view) {
        // Handles the clicks that the ViewInject annotations route to onClick.
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;

            //删除当前的证件信息
            case R.id.tv_delete:
                // Confirm hides the dialog and sends the delete; cancel only hides it.
                deleteDialog = new CommonDialog(this, "提示", "删除此证件？", "确定", "取消");
                deleteDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        deleteDialog.hidden();
                        requestDelete();
                    }
                });
                deleteDialog.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        deleteDialog.hidden();
                    }
                });
                deleteDialog.show();
                break;

            //选择添加证件的对象
            case R.id.add_chooseObjectTv:
                List<StringCheckBean> objectList = new ArrayList<>();
                // Builds three entries (vehicle, driver, trailer). Whichever kind already has
                // names is checked and shows those names in brackets.
                if (!TextUtils.isEmpty(carnames)) {
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_car) + "（" + carnames + "）", true));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_driver)));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                } else if (!TextUtils.isEmpty(drivernames)) {
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_driver) + "（" + drivernames + "）", true));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                } else if (!TextUtils.isEmpty(trailerNames)) {
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_driver)));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_handcar) + "（" + trailerNames + "）", true));
                } else {
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_driver)));
                    objectList.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                }

                objectDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.tv_card_object), objectList, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String result) {
                        // The chosen text is matched with contains in vehicle, driver, trailer
                        // order, and the first match opens its selector for a result.
                        if (result.contains(getResources().getString(R.string.tv_car))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleStr", "");
                            bundle.putString("vehicleType", "0");
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(CardAddActivity.this, VehicleSelectActivity.class);
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        } else if (result.contains(getResources().getString(R.string.tv_driver))) {
                            Intent intent = new Intent(CardAddActivity.this, DriverSelectActivity.class);
                            // The current driver ids go to the driver selector.
                            intent.putExtra("driverIds", driverids);
                            startActivityForResult(intent, SEL_MUTIL_DRIVER);
                        } else if (result.contains(getResources().getString(R.string.tv_handcar))) {
                            Intent intent = new Intent(CardAddActivity.this, TrailerSelectActivity.class);
                            startActivityForResult(intent, SEL_MUTIL_TRAILER);
                        }
                    }
                });
                objectDialog.show();


                break;

            //开始时间
            case R.id.add_startTimeTv:
                showTimeDialog(startTimeTv);
                break;

            //结束时间
            case R.id.add_endTimeTv:
                showTimeDialog(endTimeTv);
                break;

            //保存
            case R.id.add_sureBtn:
                //验证
                if (TextUtils.isEmpty(chooseObjectTv.getText().toString())) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_choose_cardobject));
                    return;
                }
                if (TextUtils.isEmpty(startTimeTv.getText().toString())) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_choose_starttime));
                    return;
                }
                if (TextUtils.isEmpty(endTimeTv.getText().toString())) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_choose_endtime));
                    return;
                }

                // Shows the loading dialog and either saves at once or uploads local photos first.
                uploadImagesAndSave();


                break;

            //选择证件类型
            case R.id.add_chooseCardTypeTv:
                // An empty filtered list, such as before the type list has loaded or when no type
                // matches firstType, shows a toast instead of the dialog.
                initScreenList();
                if (screenTypeList == null || screenTypeList.size() == 0) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_cardtype_null));
                } else {
                    typeDialog = new ListViewTypeDialog(this, false, getResources().getString(R.string.tv_card_type), screenTypeList, new ListViewTypeDialog.onCheckListener() {
                        @Override
                        public void onCheck(CardTypeBean.ResultBean data) {
                            // Stores the picked type id and drops the dialog so the next open
                            // builds a fresh one.
                            secondType = data.getId();
                            typeDialog.dismiss();
                            typeDialog = null;
                            chooseCardTypeTv.setText(data.getLabel());

                        }

                    });
                    typeDialog.show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * @Description: TODO(初始化选择类型数据)
     */
    private void initScreenList() {
        // cardTypeList is only filled by getCardTypeSuccess; until then no type is listed.
        screenTypeList = new ArrayList<>();
        // With firstType 0 every type is kept; otherwise only those whose pid equals firstType, so
        // firstType 2 keeps types with pid 2.
        for (int i = 0; cardTypeList != null && i < cardTypeList.size(); i++) {
            if (firstType != 0) {
                if (cardTypeList.get(i).getPid() == firstType) {
                    screenTypeList.add(cardTypeList.get(i));
                }
            } else {
                screenTypeList.add(cardTypeList.get(i));
            }

        }
    }

    /**
     * @Description: TODO(证件删除)
     */
    private void requestDelete() {
        // The body is {"certIds":[certId]}, a one-element list sent to the batch delete endpoint.
        showLoadingDialog("正在提交数据,请稍等...");
        JSONObject object=new JSONObject();
        JSONArray array=new JSONArray();
        array.put(certId);
        try {
            object.put("certIds",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.batchDeleteCertificate(), object), new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    stopDialog();
                    JSONObject obj = new JSONObject(s);
                    // The code is compared as the string "1"; any other code goes to
                    // HttpRespCodeFilter with the server message.
                    if ("1".equals(obj.optString("code"))) {
                        ToastUtils.show(CardAddActivity.this, obj.optString("message"));
                        // Posts the refresh string on EventBus before closing this screen.
                        EventBus.getDefault().post(REFRESH_CARD_MANAGER_DATA);
                        finish();
                    } else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.show(CardAddActivity.this, "网络异常,请稍后再试");
                throwable.printStackTrace();
                stopDialog();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();

            }
        });

    }

    /**
     * String posted on EventBus after a successful save or delete.
     */
    public static final String REFRESH_CARD_MANAGER_DATA = "com.refresh.card.manager.data";

    /**
     * 上传图片并且最终保存
     */
    private void uploadImagesAndSave() {
        // The dialog shown here is closed by requestSave's callbacks or by uploadHandler on upload
        // failure.
        showLoadingDialog("正在提交数据,请稍等...");
        boolean isHasAdd = false;
        // Reset on every save attempt, so a failed earlier attempt leaves no partial list behind.
        picUrls = "";
        if (addPicAdapter != null) {
            if (addPicAdapter.getPabLst().size() > 0) {
                // Items that already have a remote URL are appended with a trailing ";". Items
                // with only a local path mark an upload as needed; items with neither are skipped.
                for (int i = 0; i < addPicAdapter.getPabLst().size(); i++) {
                    PictureAddBean pb = addPicAdapter.getPabLst().get(i);
                    if (StringUtils.isNull(pb.getPicUrl())) {
                        if (!StringUtils.isNull(pb.getPicLocPath())) {
                            isHasAdd = true;
                        }

                    } else {
                        picUrls += pb.getPicUrl() + ";";
                    }
                }
            }
        }

        // With nothing to upload, the trailing separator is cut and the save runs directly on the
        // main thread; for example "u1;u2;" becomes "u1;u2".
        if (!isHasAdd) {
            if (picUrls.length() > 0) {
                picUrls = picUrls.substring(0, picUrls.length() - 1);
            }
            requestSave();
            return;
        }

        //本地有图片需要上传,异步上传
        new Thread(new UploadRunnable()).start();
    }

    /**
     * 异步上传图片
     */
    private class UploadRunnable implements Runnable {

        @Override
        public void run() {

            // Appends to the picUrls field, which still holds the remote URLs with their trailing
            // ";" from uploadImagesAndSave. Existing URLs therefore come first: "u1;" plus
            // uploaded "n1;" becomes "u1;n1" after the final cut.
            if (addPicAdapter != null) {
                boolean uploadFailed = false;
                try {
                    List<PictureAddBean> pabLst = addPicAdapter.getPabLst();
                    for (int i = 0; i < pabLst.size(); i++) {
                        if (StringUtils.isNull(pabLst.get(i).getPicUrl())) {
                            if (!StringUtils.isNull(pabLst.get(i).getPicLocPath())) {

                                // Each upload gets its own client with a 300000 ms (five-minute)
                                // timeout.
                                FinalHttp fh = HttpUtils.getFinalClinet(CardAddActivity.this);
                                //以相机框的大小比例压缩
                                fh.configTimeout(300000);
                                AjaxParams params = new AjaxParams();
                                // Fixed form fields sent with every uploaded file.
                                params.put("customerId", "brivaren");
                                params.put("busibessJoin", "");
                                params.put("businessTypeKey", "certificate");
                                params.put("isReturnUrl", "1");

                                String locPath = pabLst.get(i).getPicLocPath();
                                // The upload file name is the part of the local path after the
                                // last "/".
                                String fname = locPath.substring(locPath.lastIndexOf("/") + 1);
                                // Sends the stream that ImageUtil.getCmpImg2Stream returns for the
                                // 768 and 1024 values, not the raw file.
                                params.put("files", ImageUtil.getCmpImg2Stream(pabLst.get(i).getPicLocPath(), 768f, 1024f), fname);
                                String rtn = fh.postSync(YunUrlHelper.getFileUploadUrl(), params).toString();
                                JSONObject obj = new JSONObject(rtn);
                                // A failed upload (code not 1, or no result) stops the uploads,
                                // and the save does not go ahead.
                                JSONArray rtnArray = obj.optJSONArray("result");
                                if (obj.optInt("code") == 1 && rtnArray != null && rtnArray.length() > 0) {
                                    // Only the first result's fileUrl is used for each file.
                                    picUrls += rtnArray.optJSONObject(0).optString("fileUrl") + ";";
                                } else {
                                    uploadFailed = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Cuts the final ";" left by the last appended URL.
                    if (picUrls.length() > 0) {
                        picUrls = picUrls.substring(0, picUrls.length() - 1);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    uploadFailed = true;
                } finally {
                    // The result is posted from finally to the main thread; a failed upload or
                    // an upload exception stops the save.
                    Message msg = new Message();
                    msg.what = upload_finished;
                    // arg1 carries the outcome: 1 for failure, 0 for success.
                    msg.arg1 = uploadFailed ? 1 : 0;
                    uploadHandler.sendMessage(msg);
                }

            }
        }
    }

    /**
     * Message code shared by UploadRunnable and uploadHandler.
     */
    private final int upload_finished = 4103;

    /**
     * Created without a Looper during activity construction, so it is bound to the main thread;
     * requestSave and the toasts run there, not on the upload thread.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case upload_finished:
                    // On failure the dialog closes and a toast shows; a later save rebuilds
                    // picUrls from scratch.
                    if (msg.arg1 == 1) {
                        stopDialog();
                        ToastUtils.show(CardAddActivity.this, "图片上传失败，请稍后再试！");
                    } else {
                        requestSave();
                    }
                    break;
            }
        }
    };

    /**
     * @Description: TODO(证件保存详情)
     */
    private void requestSave() {
        if (isCreate) {
            // A new record takes its owner kind, type and object name from the current state; the
            // name is the displayed text, which may be the shortened form with "...".
            resultBean = new CardDetailBean.ResultBean();
            resultBean.setFirstType(firstType);
            resultBean.setSecondType(secondType);
            resultBean.setObjectName(chooseObjectTv.getText().toString());
            switch (firstType) {
                case 1:
                    resultBean.setFirstTypeName("车辆");
                    // The id string that matches firstType is parsed as an int; firstType 0 sets
                    // no owner id.
                    resultBean.setVehicleId(Integer.parseInt(carids));
                    break;
                case 2:
                    resultBean.setFirstTypeName("司机");
                    resultBean.setDriverId(Integer.parseInt(driverids));
                    break;
                case 3:
                    resultBean.setFirstTypeName("挂车");
                    resultBean.setVehicleId(Integer.parseInt(trailerIds));
                    break;
                default:
                    break;
            }
        }else {
            // Editing reuses the parsed detail object, so any field not overwritten below keeps
            // the value loaded from the server.
            resultBean=detailBean.getResult();
        }
        resultBean.setAttachment(picUrls);
        resultBean.setCertCode(cardCodeEt.getText().toString());
        resultBean.setBeginTimeStr(startTime);
        resultBean.setEndTimeStr(endTime);
        // Dates are derived from the stored strings by TimeUtils.getStringToDate, alongside the
        // string forms.
        resultBean.setBeginTime(TimeUtils.getStringToDate(startTime));
        resultBean.setEndTime(TimeUtils.getStringToDate(endTime));
        resultBean.setCertCostStr(cardStaffEt.getText().toString());
        resultBean.setRemark(remarkEt.getText().toString());
        // serializeNulls writes unset fields as JSON null instead of leaving them out.
        Gson gson=new GsonBuilder()
                .serializeNulls()
                .create();
        String json =gson.toJson(resultBean);
        JSONObject jo= null;
        try {
            jo = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new record's JSON carries no certId key at all, not even as null.
        if(isCreate){
            jo.remove("certId");
        }
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveCertificate(), jo), new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    stopDialog();
                    JSONObject obj = new JSONObject(s);
                    // Same success rule as delete: code "1" shows the message, posts the refresh
                    // event and closes.
                    if ("1".equals(obj.optString("code"))) {
                        ToastUtils.show(CardAddActivity.this, obj.optString("message"));
                        EventBus.getDefault().post(REFRESH_CARD_MANAGER_DATA);
                        finish();
                    } else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.show(CardAddActivity.this, "网络异常,请稍后再试");
                throwable.printStackTrace();
                stopDialog();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();

            }
        });
    }

    public void addImageClick(){
        // The dialog calls back toPhotoGraph or toAlbumSel below.
        new PicSelDialog(this,picSelCallBack).show();
    }

    private PicSelDialog.PicSelCallback picSelCallBack = new PicSelDialog.PicSelCallback() {
        @Override
        public void toPhotoGraph() {
            enterPhotoGraph();
        }

        @Override
        public void toAlbumSel() {
            enterAlbumSel();
        }
    };

    public void enterPhotoGraph() {//选择照片-拍照
        // The target file is the image directory plus a timestamp name; the path is saved in
        // preferences so the camera result can find it.
        mPathImage = getImagePath() + getImageFileName();
        UserMsgSharedPreference usp = new UserMsgSharedPreference(this);
        usp.setmPathImage(mPathImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the picture to this URI.
        Uri imgUri = getImageFileUri(mPathImage);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, PHOTO_GRAPH);
    }

    public void enterAlbumSel() {
        // Picks from the external image store; the result is resolved to a file path in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    public String getImagePath() {
        // Prefers the external cache directory. If that is null, it uses a "cache" folder next to
        // the external files directory, creates it when missing, and returns the path with a
        // trailing "/".
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            File photoDir = getExternalFilesDir("");
            cacheDir = new File(photoDir.getParentFile(),
                    "cache");
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getPath() + "/";
    }

    public String getImageFileName() {
        // The file name is the current time down to a fraction of a second plus ".jpg", so photos
        // taken at different moments get distinct names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd_HH-mm-ss_SS");
        String date = dateFormat
                .format(new Timestamp(System.currentTimeMillis()));
        return date + ".jpg";
    }

    public Uri getImageFileUri(String mPathImage) {
        File phontofile = new File(mPathImage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, this.getPackageName() + ".e6FileProvider", phontofile);
        } else {
            return Uri.fromFile(phontofile);
        }
    }


    public void addPic2Lay() {
        try {
            // Used for both camera and album results; no path means nothing is added.
            if (StringUtils.isNull(mPathImage)) {
                ToastUtils.show(this, "图片为空");
                return;
            }
            if (addPicAdapter != null) {
                //需要给当前的适配器数据源加一个子项
                PictureAddBean addBean = new PictureAddBean();
                addBean.setPicLocPath(mPathImage);
                // The new item holds only a local path, which marks it for upload when saving.
                addPicAdapter.addNewItem(addBean);
                // The shown count is taken from the grid's current child views.
                int picCnt = picGrdView.getChildCount();
                picCntTv.setText(String.valueOf(picCnt));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled selector or picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {//车辆
                // A vehicle result clears the driver and trailer fields so only one owner kind is
                // kept. An empty name resets the label; otherwise firstType becomes 1 and the
                // "营运证" type with pid 1 is selected again.
                carids = data.getStringExtra("vehicleId");
                carnames = data.getStringExtra("vehicleName");
                driverids = "";
                drivernames = "";
                trailerIds = "";
                trailerNames = "";
                if (TextUtils.isEmpty(carnames)) {
                    chooseObjectTv.setText(getResources().getString(R.string.tv_choose_card_object));
                } else {
                    if (carnames.length() > 21) {
                        StringBuilder builder = new StringBuilder(carnames);
                        builder.replace(10, carnames.length() - 10, "...");
                        chooseObjectTv.setText(builder.toString());
                    } else {
                        chooseObjectTv.setText(carnames);
                    }
                    firstType = 1;
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        cardTypeList.get(i).setCheck(false);

                    }
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        if ("营运证".equals(cardTypeList.get(i).getLabel())) {
                            if (cardTypeList.get(i).getPid() == 1) {
                                cardTypeList.get(i).setCheck(true);
                                secondType = cardTypeList.get(i).getId();
                            }

                        }

                    }
                    chooseCardTypeTv.setText("营运证");

                }
            } else if (requestCode == SEL_MUTIL_DRIVER) {//司机
                driverids = data.getStringExtra("driverIds");
                drivernames = data.getStringExtra("driverNames");
                carids = "";
                carnames = "";
                trailerIds = "";
                trailerNames = "";
                if (TextUtils.isEmpty(drivernames)) {
                    chooseObjectTv.setText(getResources().getString(R.string.tv_choose_card_object));
                } else {
                    // Driver names longer than 30 characters keep the first and last 4; for
                    // example 35 characters: replace(4, 31, "...") gives 4 + 3 + 4 = 11.
                    if (drivernames.length() > 30) {
                        StringBuilder builder = new StringBuilder(drivernames);
                        builder.replace(4, drivernames.length() - 4, "...");
                        chooseObjectTv.setText(builder.toString());
                    } else {
                        chooseObjectTv.setText(drivernames);
                    }
                    // Driver owners default to the type labelled "驾驶证" whose pid is 2, after all
                    // check marks are cleared.
                    firstType = 2;
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        cardTypeList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        if ("驾驶证".equals(cardTypeList.get(i).getLabel())) {
                            if (cardTypeList.get(i).getPid() == 2) {
                                cardTypeList.get(i).setCheck(true);
                                secondType = cardTypeList.get(i).getId();
                            }
                        }
                    }
                    chooseCardTypeTv.setText("驾驶证");
                }
            } else if (requestCode == SEL_MUTIL_TRAILER) {//挂车
                carids = "";
                carnames = "";
                driverids = "";
                drivernames = "";
                // A trailer result clears the vehicle and driver fields; names use the same
                // 30-character, 4-plus-4 shortening.
                trailerIds = data.getStringExtra("trailerId");
                trailerNames = data.getStringExtra("trailerName");
                if (TextUtils.isEmpty(trailerNames)) {
                    chooseObjectTv.setText(getResources().getString(R.string.tv_choose_card_object));
                } else {
                    if (trailerNames.length() > 30) {
                        StringBuilder builder = new StringBuilder(trailerNames);
                        builder.replace(4, trailerNames.length() - 4, "...");
                        chooseObjectTv.setText(builder.toString());
                    } else {
                        chooseObjectTv.setText(trailerNames);
                    }
                    // Trailer owners default to the "营运证" type whose pid is 3, the same label as
                    // for vehicles but under a different parent.
                    firstType = 3;
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        cardTypeList.get(i).setCheck(false);

                    }
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        if ("营运证".equals(cardTypeList.get(i).getLabel())) {
                            if (cardTypeList.get(i).getPid() == 3) {
                                cardTypeList.get(i).setCheck(true);
                                secondType = cardTypeList.get(i).getId();
                            }

                        }

                    }
                    chooseCardTypeTv.setText("营运证");
                }
            } else if (requestCode == PHOTO_GRAPH) { // 发送照片
                // The path is read back from preferences, where enterPhotoGraph stored it before
                // starting the camera.
                UserMsgSharedPreference usp = new UserMsgSharedPreference(this);
                mPathImage = usp.getmPathImage();
                addPic2Lay();
            } else if (requestCode == PHOTO_ALBUM) {// 直接从相册获取
                @SuppressWarnings("deprecation")
                Cursor cursor = managedQuery(ImageUtil.geturi(this, data), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    ToastUtils.show(this, "选择照片失败");
                    return;
                }
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                // 得到图片路径
                mPathImage = cursor.getString(column_index);
                addPic2Lay();
            }

            // Any successful result closes the object dialog that started the selector.
            if (objectDialog != null) {
                objectDialog.dismiss();
            }


        }


    }

    /**
     * 展示日期选择框
     */
    public void showTimeDialog(TextView tv) {
        // The picker is seeded with the view's current text.
        dialog = new DatePickerDialog(this, tv.getText().toString());
        String date = tv.getText().toString();
        if (!StringUtils.isNull(date)) {
            // Only a 19-character text is converted into the calendar; otherwise the calendar from
            // an earlier call, or null the first time, is passed to the picker.
            if (date.length() == 19) {
                calendar = TimeUtils.converCalendar(date);
            }
        }
        // show returns the dialog's view so its confirm and cancel buttons can be wired here.
        View v = dialog.show(calendar, false, getResources().getString(R.string.tv_choose_time));
        Button btnSure = (Button) v.findViewById(R.id.btn_datetime_sure);// 确认
        Button btnCancel = (Button) v.findViewById(R.id.btn_datetime_cancel);// 取消
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked value is checked with the other stored one and kept only when the
                // pair is accepted.
                String newStart = startTime;
                String newEnd = endTime;
                if (tv == startTimeTv) {
                    newStart = dialog.getDateTime();
                } else if (tv == endTimeTv) {
                    newEnd = dialog.getDateTime();
                }
                // When compareDateTime1 returns true for the pair, only a toast shows and the
                // dialog stays open, so neither the view nor the stored times change.
                if (TimeUtils.compareDateTime1(newStart, newEnd)) {
                    ToastUtils.show(CardAddActivity.this, getResources().getString(R.string.tip_endtime_starttime_not_delay));
                } else {
                    startTime = newStart;
                    endTime = newEnd;
                    // On acceptance both stored times and the tapped view are updated together,
                    // and then the dialog closes.
                    tv.setText(dialog.getDateTime());
                    dialog.dismiss();
                }


            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel closes the picker without changing any value.
                dialog.dismiss();
            }
        });

    }
}
