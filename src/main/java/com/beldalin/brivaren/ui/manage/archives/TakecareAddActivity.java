/*
 * Lets the user create a vehicle maintenance record, or view, edit or delete an existing one,
 * along with its detail items and up to five photos. start() passes isCreate and keepNo. onCreate
 * reads them, sets up the form and permissions, then loads the record detail (edit) or the
 * maintenance type list (create). The picture grid is set up last. On confirm, the form is
 * validated and existing photo URLs are gathered into picUrls. Local photos are uploaded on a
 * worker thread, which then posts upload_finished to uploadHandler, so requestSave always runs on
 * the main thread after uploads. A successful save or delete posts REFRESH_TAKECARE_MANAGER_DATA
 * on EventBus and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.KeepTypeBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.data.model.TakecareAddBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterPicAddCallBack;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.PictureAddAdapter;
import com.beldalin.brivaren.ui.adapter.TakecareAddAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewCareTypeDialog;
import com.beldalin.brivaren.ui.dialog.PicSelDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.media.E6ImageBeanPageActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.MyListView;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 保养档案添加
 *
 */
public class TakecareAddActivity extends BaseActivity {

    /**
     * Tag used by the E6Log debug lines in requestSave.
     */
    private static final String TAG = "TakecareAddActivity";
    /**
     * Request code for the camera and storage permission request issued from checkPhotoPermission.
     */
    private static final int REQUEST_PERMISSIONS_PHOTO = 101;

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * The click attribute routes this view's clicks to onClick below, which dispatches on the view
     * id; the other click-bound views work the same way.
     */
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView deleteTv;
    @ViewInject(click = "onClick", id = R.id.add_chooseCarTv)
    TextView chooseCarTv;
    @ViewInject(click = "onClick", id = R.id.add_typeTv)
    TextView typeTv;
    @ViewInject(click = "onClick", id = R.id.add_takecareTimeTv)
    TextView takecareTimeTv;
    @ViewInject(id = R.id.add_moneyEt)
    EditText moneyEt;
    @ViewInject(id = R.id.add_meterEt)
    EditText meterEt;
    @ViewInject(id = R.id.add_circleEt)
    EditText circleEt;
    @ViewInject(id = R.id.add_dateEt)
    EditText dateEt;
    @ViewInject(click = "onClick", id = R.id.add_monthTv)
    TextView monthTv;
    @ViewInject(click = "onClick", id = R.id.add_dayTv)
    TextView dayTv;
    @ViewInject(id = R.id.add_remarkEt)
    EditText remarkEt;
    @ViewInject(id = R.id.add_remarkNumberTv)
    TextView remarkNumberTv;
    @ViewInject(click = "onClick", id = R.id.add_addTv)
    TextView addTv;
    @ViewInject(click = "onClick", id = R.id.add_sureBtn)
    Button sureBtn;
    @ViewInject(click = "onClick", id = R.id.add_arrowIv)
    ImageView arrowIv;
    @ViewInject(id = R.id.add_listview)
    MyListView listView;
    /**
     * Holds the maintenance detail items (CarsKeepDetailPOListBean); its list is what requestSave
     * sends as carsKeepDetailPOList.
     */
    private TakecareAddAdapter adapter;
    @ViewInject(id = R.id.tv_pic_cnt)
    private TextView picCntTv;

    @ViewInject(id = R.id.grd_pics)
    private MyGridView picGrdView;
    private PictureAddAdapter addPicAdapter;
    /**
     * An entry with isAddImv set to 1 is the add tile; it is appended after the pictures whenever
     * fewer than five pictures are listed.
     */
    private List<PictureAddBean> pabLst = new ArrayList<>();   // 逻辑，整个显示的图片列表
    private String keepNo;//保养单号
    private boolean isCreate;//是否新建
    /**
     * Request codes matched in onActivityResult for the vehicle picker, the camera and the album.
     */
    private static final int SEL_VECHILE = 0x1001;
    private static final int PHOTO_GRAPH = 0x2101;
    private static final int PHOTO_ALBUM = 0x2102;

    /**
     * Payload built by requestSave; in edit mode it is the detailBean result itself, so the fields
     * set there overwrite the loaded detail and untouched fields go back unchanged.
     */
    private TakecareAddBean.ResultBean resultBean;
    private TakecareAddBean detailBean;//详情类

    /**
     * Date picker used by the detail item chooseTime callback; its button listeners read this
     * field when clicked.
     */
    private DatePickerDialog dialog;
    private Calendar calendar;

    /**
     * Today's date, captured once in initViews; month is stored 1-based (Calendar.MONTH plus one)
     * and feeds the default maintenance time and new detail rows.
     */
    private Calendar c;
    private int year;
    private int month;
    private int day;
    private String startTime;
    /**
     * Filled by getCardTypeSuccess, which only runs in create mode; the type picker refuses to
     * open while it is null or empty.
     */
    private List<KeepTypeBean.ResultBean> typeList;
    private ListViewCareTypeDialog typeDialog;
    private String vehicleId;
    private String vehicleName;

    /**
     * Type id and name of the selected maintenance type, copied into a new record by requestSave.
     */
    private int keepType;
    private String keepTypeName;
    /**
     * Decides whether the number in dateEt is saved as rbTime (month mode, the default) or as
     * cycleByDay (day mode).
     */
    private boolean isMonth = true;
    /**
     * Last expand-all state chosen by the arrow, which picks the up or down arrow icon.
     */
    private boolean isExpand = true;
    private UserMsgSharedPreference uspf;

    private CommonDialog deleteDialog;

    //图片上传
    private String mPathImage;

    /**
     * Reset to empty at each save; already uploaded URLs are added first, then newly uploaded
     * ones, each followed by ';', and the final ';' is trimmed before requestSave reads it.
     */
    private String picUrls;   // 图片上传成功后的图片URL（分号分隔）

    /**
     * Message code posted by UploadRunnable when its loop ends.
     */
    private final int upload_finished = 0x1007;
    /**
     * Created on the main thread with the activity, so handleMessage runs requestSave there after
     * the worker thread's uploads, whether or not the uploads succeeded.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == upload_finished) {
                requestSave();
            }
        }
    };

    /**
     * Event string posted after a successful save or delete so listening screens reload their
     * data.
     */
    public static final String REFRESH_TAKECARE_MANAGER_DATA = "com.refresh.takecare.manager.data";//刷新数据

    /**
     * Only sets isCreate and keepNo; a preselected vehicle needs the vechileId and vechileName
     * extras that initGetIntent also reads.
     */
    public static void start(Context context, boolean isCreate, String keepNo) {
        Intent intent = new Intent(context, TakecareAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("keepNo", keepNo);
        context.startActivity(intent);
    }

    /**
     * initGetIntent must run first because initViews and initData branch on isCreate. The detail
     * request is asynchronous, so its callback arrives after initAddPicViews has created
     * addPicAdapter.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takecareadd);
        initGetIntent();
        initViews();
        initData();
        if (isCreate)//新建时获取保养类型列表
        {
            getCardType();
        }
        initAddPicViews();
    }

    /**
     * Starts the picture list with only the add tile, and wires the adapter callbacks: delete with
     * confirmation, add after a permission check, and full-screen viewing.
     */
    private void initAddPicViews() {
        pabLst.clear();
        PictureAddBean pab = new PictureAddBean();
        pab.setIsAddImv(1);
        pabLst.add(pab);
        addPicAdapter = new PictureAddAdapter(this, pabLst, new AdapterPicAddCallBack() {
            @Override
            public void doDelPic(int pos) {
                CommonDialog dialog = new CommonDialog(TakecareAddActivity.this, "删除", "确定删除这张照片吗？");
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        // Decrements the count shown in picCntTv. A count of 4 means the list was
                        // full at five with no add tile, so the tile is appended again. For
                        // example, deleting one of five pictures leaves four pictures plus the
                        // tile. At lower counts the tile is already present.
                        pabLst.remove(pos);
                        int picCnt = Integer.valueOf(picCntTv.getText().toString());
                        picCntTv.setText(String.valueOf(--picCnt));
                        if (picCnt == 4) { // 张数低于上限时恢复添加按钮
                            PictureAddBean pab = new PictureAddBean();
                            pab.setIsAddImv(1);
                            pabLst.add(pab);
                        }
                        addPicAdapter.setPabLst(pabLst);
                        addPicAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }

            @Override
            public void doAddPic(int pos) {
                // When permissions are missing, checkPhotoPermission starts a request and returns
                // false, so the picker only opens on a later tap.
                if (checkPhotoPermission()) {
                    addImageClick();
                }
            }

            @Override
            public void doLookBigPic(int pos) {
                // Opens the viewer at the tapped position over the adapter's current picture list.
                Intent intent = new Intent(TakecareAddActivity.this, E6ImageBeanPageActivity.class);
                intent.putExtra("position", pos);
                intent.putParcelableArrayListExtra("picBeanLst", addPicAdapter.getPabLst());
                startActivity(intent);
            }
        });
        picGrdView.setAdapter(addPicAdapter);
    }

    /**
     * 检查相机和文件读写权限是否获取
     *
     * @return true 已经获取到了权限
     */
    private boolean checkPhotoPermission() {
        // Below Android M, permissions are granted at install, so the method returns true straight
        // away. Otherwise only the permissions not yet granted are collected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionsStorage = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            List<String> needPermissionList = new ArrayList<>();
            for (String p : permissionsStorage) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    needPermissionList.add(p);
                }
            }
            // Sized to the missing permissions so toArray fills this array instead of allocating
            // another.
            String[] needPermissionArray = new String[needPermissionList.size()];
            if (!needPermissionList.isEmpty()) {
                // 当前未获取到对应权限，提示用户即将请求对应权限
                CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByUploadPhoto(this, () -> {
                    // 请求所需权限
                    ActivityCompat.requestPermissions(
                            this,
                            needPermissionList.toArray(needPermissionArray),
                            REQUEST_PERMISSIONS_PHOTO
                    );
                });
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the maintenance type list with a GET carrying no extra parameters; errors only show a
     * toast, leaving typeList null.
     */
    private void getCardType() {
        try {
            Map<String, Object> params = new HashMap<>();
            RequestParams ajaxParams = HttpUtils.getxUtils3Param(this, YunUrlHelper.getCarKeepType(), params);
            x.http().get(ajaxParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    getCardTypeSuccess(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(TakecareAddActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {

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
     * Preselects the first type: it shows its name, stores its id and name, and marks it checked
     * so the type dialog opens with it selected. An empty list leaves the type unset.
     */
    private void getCardTypeSuccess(String result) {
        KeepTypeBean bean = new Gson().fromJson(result, KeepTypeBean.class);
        typeList = bean.getResult();
        if (typeList.size() > 0) {
            typeTv.setText(typeList.get(0).getName());
            keepType = typeList.get(0).getId();
            typeList.get(0).setCheck(true);
            keepTypeName = typeList.get(0).getName();
        }
    }

    /**
     * Only edit mode loads an existing record; create mode starts from the defaults set in
     * initViews.
     */
    private void initData() {
        if (!isCreate) {
            getDetail();
        }
    }

    /**
     * Fetches the record by keepNo. The loading dialog is stopped in every callback, since
     * onFinished follows success, error or cancel.
     */
    private void getDetail() {
        showLoadingDialog("正在获取数据，请稍等...");
        RequestParams ajaxParams = HttpUtils.getxUtils3Param(this, YunUrlHelper.findDetailCarKeep(), null);
        ajaxParams.addBodyParameter("keepNo", keepNo);
        x.http().get(ajaxParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopDialog();
                    handleDetailData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                ex.printStackTrace();
                ToastUtils.show(TakecareAddActivity.this, "网络异常，请稍后再试！");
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
     * Copies the loaded record into the form. Any parse exception is caught by the try in
     * onSuccess, which leaves the form filled only up to the failing step.
     */
    private void handleDetailData(String result) {
        detailBean = new Gson().fromJson(result, TakecareAddBean.class);

        // The expand arrow is shown only when the record has detail items.
        arrowIv.setVisibility(detailBean.getResult().getCarsKeepDetailPOList().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Names over 21 characters keep their first and last 10 characters around "...". For
        // example, 25 characters become 10 + "..." + 10 = 23.
        if (detailBean.getResult().getVehicleNo().length() > 21) {
            StringBuilder stringBuilder = new StringBuilder(detailBean.getResult().getVehicleNo());
            stringBuilder.replace(10, detailBean.getResult().getVehicleNo().length() - 10, "...");
            chooseCarTv.setText(stringBuilder.toString());
        } else {
            chooseCarTv.setText(detailBean.getResult().getVehicleNo());
        }
        typeTv.setText(detailBean.getResult().getKeepTypeName() );
        takecareTimeTv.setText(detailBean.getResult().getInDate());
        moneyEt.setText(detailBean.getResult().getKeeMoney());
        // An odometer or period value of zero is shown as an empty field; save rejects a typed
        // zero, but an empty field is allowed.
        meterEt.setText(Double.valueOf(detailBean.getResult().getKeepCarOdometerStr()) == 0 ? "" : detailBean.getResult().getKeepCarOdometerStr());

        circleEt.setText(Double.valueOf(detailBean.getResult().getOdomKeepPeriod()) == 0 ? "" : detailBean.getResult().getOdomKeepPeriod());
        // A positive day cycle selects day mode and styling; otherwise a positive month value
        // selects month mode. When both are zero, dateEt stays empty and month mode remains.
        if (detailBean.getResult().getCycleByDay() > 0) {
            dateEt.setText("" + detailBean.getResult().getCycleByDay());
            isMonth = false;
            monthTv.setBackground(null);
            monthTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
            dayTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_corner_mini));
            dayTv.setTextColor(getResources().getColor(R.color.white));
        } else if (detailBean.getResult().getRbTime() > 0) {
            dateEt.setText("" + detailBean.getResult().getRbTime());
            isMonth = true;
            monthTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_corner_mini));
            monthTv.setTextColor(getResources().getColor(R.color.white));
            dayTv.setBackground(null);
            dayTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        }
        remarkEt.setText(detailBean.getResult().getKeepFactory());
        // Each item starts expanded, and is editable only when element 2 of the privilege array
        // for menu 179 is 1.
        for (int i = 0; i < detailBean.getResult().getCarsKeepDetailPOList().size(); i++) {
            detailBean.getResult().getCarsKeepDetailPOList().get(i).setExpand(true);
            detailBean.getResult().getCarsKeepDetailPOList().get(i).setEditable(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[2] == 1);
        }
        if (adapter != null) {
            adapter.setNewList(detailBean.getResult().getCarsKeepDetailPOList());
        }

        // 取值，支持多张展示
        String attachment = detailBean.getResult().getAttachment();
        // The attachment holds semicolon-separated URLs. For example, "a;b" gives two remote
        // entries plus the add tile, and the counter reads 2. An empty attachment keeps the
        // initial list holding only the tile.
        if (attachment.length() > 0) {
            String[] uls = attachment.split(";");
            picCntTv.setText(String.valueOf(uls.length));

            pabLst.clear();
            for (int i = 0; i < uls.length; i++) {
                PictureAddBean pab = new PictureAddBean();
                pab.setPicUrl(uls[i]);
                pabLst.add(pab);
            }
            // Five or more URLs leave out the add tile, keeping the five-picture cap.
            if (uls.length < 5) {
                PictureAddBean pab = new PictureAddBean();
                pab.setIsAddImv(1);
                pabLst.add(pab);
            }
            if (addPicAdapter != null) {
                addPicAdapter.setPabLst(pabLst);
                addPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Missing extras leave isCreate false and the strings null.
     */
    private void initGetIntent() {
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            keepNo = getIntent().getStringExtra("keepNo");
            vehicleId = getIntent().getStringExtra("vechileId");
            vehicleName = getIntent().getStringExtra("vechileName");
        }
    }

    private void initViews() {
        uspf = new UserMsgSharedPreference(this);
        // Registers toRefreshData as the subscriber method by name; onDestroy unregisters it.
        EventBus.getDefault().register(this, "toRefreshData");//订阅，必须先定义一个返回方法
        titleTv.setText(isCreate ? getResources().getString(R.string.tv_takecare_add) : getResources().getString(R.string.tv_takecare_detail));
        deleteTv.setVisibility(isCreate ? View.GONE : View.VISIBLE);

        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);


        // Create mode: both pickers get arrow icons. A preselected vehicle locks the vehicle
        // picker and shows the name, truncated like the detail view.
        if (isCreate) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_right);
            chooseCarTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            chooseCarTv.setCompoundDrawablePadding(10);
            if (!TextUtils.isEmpty(vehicleName)) {
                chooseCarTv.setEnabled(false);

                if (vehicleName.length() > 21) {
                    StringBuilder stringBuilder = new StringBuilder(vehicleName);
                    stringBuilder.replace(10, vehicleName.length() - 10, "...");
                    chooseCarTv.setText(stringBuilder.toString());
                } else {
                    chooseCarTv.setText(vehicleName);
                }

            } else {
                chooseCarTv.setEnabled(true);

            }
            typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            typeTv.setCompoundDrawablePadding(10);
            typeTv.setEnabled(true);
            // Defaults to today at 08:00 with zero-padded month and day; for example, month 3 and
            // day 7 become "-03-07 08:00".
            takecareTimeTv.setText(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day) + " 08:00");
        } else {
            // Edit mode locks vehicle and type. Element 1 of the privilege array for menu 179
            // controls the delete action, and element 2 controls save, add and every editable
            // field.
            chooseCarTv.setCompoundDrawables(null, null, null, null);
            typeTv.setCompoundDrawables(null, null, null, null);
            chooseCarTv.setEnabled(false);
            typeTv.setEnabled(false);

            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[1] == 1) {
                deleteTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.GONE);
            }
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[2] == 1) {
                sureBtn.setVisibility(View.VISIBLE);
                addTv.setVisibility(View.VISIBLE);
                takecareTimeTv.setEnabled(true);
                moneyEt.setEnabled(true);
                meterEt.setEnabled(true);
                circleEt.setEnabled(true);
                dateEt.setEnabled(true);
                monthTv.setEnabled(true);
                dayTv.setEnabled(true);
                remarkEt.setEnabled(true);
            } else {
                sureBtn.setVisibility(View.GONE);
                addTv.setVisibility(View.GONE);
                takecareTimeTv.setEnabled(false);
                moneyEt.setEnabled(false);
                meterEt.setEnabled(false);
                circleEt.setEnabled(false);
                dateEt.setEnabled(false);
                monthTv.setEnabled(false);
                dayTv.setEnabled(false);
                remarkEt.setEnabled(false);
            }
        }


        // The adapter starts empty and gets its items from handleDetailData or the add button.
        adapter = new TakecareAddAdapter(this, new ArrayList<>());
        adapter.setOnItemViewClickListener(new TakecareAddAdapter.onItemViewClickListener() {
            @Override
            public void delete(int position) {
                // Removes the item and hides the expand arrow once the list is empty.
                List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list = adapter.getList();
                list.remove(position);
                adapter.setNewList(list);
                if (list.size() == 0) {
                    arrowIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void chooseTime(int position) {
                // Writes the picked date into that item's detailInDate and refreshes the list when
                // confirmed.
                dialog = new DatePickerDialog(TakecareAddActivity.this);
                View view = dialog.show(calendar, false, getResources().getString(R.string.tv_choose_time));
                Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
                Button cancleBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list = adapter.getList();
                        list.get(position).setDetailInDate(dialog.getDateTime());
                        adapter.setNewList(list);
                        dialog.dismiss();
                    }
                });
                cancleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        listView.setAdapter(adapter);
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the trimmed length over 32, so leading and trailing spaces are not
                // counted.
                remarkNumberTv.setText(s.toString().trim().length() + "/32");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);//解注册
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tv_delete://删除
                // Confirming hides the dialog and sends the delete request.
                deleteDialog = new CommonDialog(this, "提示", "删除此保养？", "确定", "取消");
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
            case R.id.add_chooseCarTv://选择车辆
                // Opens the vehicle selector for a result with an empty vehicleStr and vehicleType
                // "0"; the choice arrives in onActivityResult as SEL_VECHILE.
                Bundle bundle = new Bundle();
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, VehicleSelectActivity.class);
                startActivityForResult(intent, SEL_VECHILE);
                break;
            case R.id.add_typeTv://选择保养类型
                // The type dialog is built once and reused, so the checked state in typeList
                // carries over between openings.
                if (typeList != null && typeList.size() != 0) {
                    if (typeDialog == null) {
                        typeDialog = new ListViewCareTypeDialog(this, true, getResources().getString(R.string.tv_takecare_type), typeList, new ListViewCareTypeDialog.onCheckListener() {
                            @Override
                            public void onCheck(KeepTypeBean.ResultBean bean) {
                                typeTv.setText(bean.getName());
                                keepType = bean.getId();
                                keepTypeName = bean.getName();
                                typeDialog.dismiss();
                            }
                        });
                    }

                    typeDialog.show();
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.tip_cardtype_null));
                }
                break;
            case R.id.add_takecareTimeTv://选择保养时间
                // The picker is seeded from the current text using the same pattern it writes
                // back, so reopening it shows the chosen time.
                final DatePickerDialog dialog = new DatePickerDialog(this, 3, takecareTimeTv.getText().toString(), "yyyy-MM-dd HH:mm");
                View view = dialog.show(calendar, true, getResources().getString(R.string.time_select));
                Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
                Button cancleBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takecareTimeTv.setText(dialog.getYearMonthDayHourMin());
                        dialog.dismiss();
                    }
                });
                cancleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.add_monthTv://月
                // The month and day toggles only switch isMonth and styling; the number in dateEt
                // is kept and read in the new unit at save.
                isMonth = true;
                monthTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_corner_mini));
                monthTv.setTextColor(getResources().getColor(R.color.white));
                dayTv.setBackground(null);
                dayTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
                break;
            case R.id.add_arrowIv://展开、收缩
                // If any item is collapsed, all are expanded; otherwise all are collapsed. For
                // example, [expanded, collapsed] becomes all expanded with the up arrow. With no
                // items, isExpand keeps its last value.
                if (adapter != null) {
                    List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> list = adapter.getList();
                    boolean isCurrent = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).isExpand()) {
                            isCurrent = true;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (isCurrent) {
                            list.get(i).setExpand(true);
                            isExpand = true;
                        } else {
                            list.get(i).setExpand(false);
                            isExpand = false;
                        }
                    }
                    arrowIv.setImageResource(isExpand ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
                    adapter.setNewList(list);
                }

                break;
            case R.id.add_dayTv://天
                isMonth = false;
                monthTv.setBackground(null);
                monthTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
                dayTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_corner_mini));
                dayTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.add_addTv://添加
                // Appends one blank detail row dated today, without a time, with amount 0.0, and
                // shows the arrow as expanded.
                List list = new ArrayList<>();
                list.add(new TakecareAddBean.ResultBean.CarsKeepDetailPOListBean(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day), 0.0));

                if (adapter != null) {
                    adapter.setMoreList(list);
                }

                arrowIv.setVisibility(View.VISIBLE);
                arrowIv.setImageResource(R.mipmap.ic_arrow_up);
                break;

            case R.id.add_sureBtn:
                // Checks in order: vehicle text, required money, and that optional odometer,
                // period and cycle are not zero ("0" and "0.0" are both rejected, empty passes).
                // Every detail item must also have a keeDetailItem.
                if (TextUtils.isEmpty(chooseCarTv.getText().toString())) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_choose_car_number));
                    return;
                }
                if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_takecare_money_not_null));
                    return;
                }

                if (!TextUtils.isEmpty(meterEt.getText().toString())) {
                    if (Double.valueOf(meterEt.getText().toString()) == 0) {
                        ToastUtils.show(this, getResources().getString(R.string.tip_meter_not_0));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(circleEt.getText().toString())) {
                    if (Double.valueOf(circleEt.getText().toString()) == 0) {
                        ToastUtils.show(this, getResources().getString(R.string.tip_circle_not_0));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(dateEt.getText().toString())) {
                    if (Double.valueOf(dateEt.getText().toString()) == 0) {
                        ToastUtils.show(this, getResources().getString(R.string.tip_date_not_0));
                        return;
                    }
                }
                if (adapter != null) {
                    if (adapter.getList().size() > 0) {
                        boolean noItem = false;
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (TextUtils.isEmpty(adapter.getList().get(i).getKeeDetailItem())) {
                                noItem = true;
                            }
                        }
                        if (noItem) {
                            ToastUtils.show(this, getResources().getString(R.string.tip_other_project_not_null));
                            return;
                        }
                    }
                    // Starts the photo step, which ends in requestSave; validation failures return
                    // before the loading dialog appears.
                    uploadImagesAndSave();
                }

                break;
        }
    }

    /**
     * Deletes by keepNo. Code 1 toasts, broadcasts the refresh event and closes; any other code
     * shows the server message.
     */
    private void requestDelete() {
        showLoadingDialog("正在提交数据,请稍等...");
        Map<String, Object> maps = new HashMap<>();
        maps.put("keepNo", keepNo);
        RequestParams ajaxParams = HttpUtils.getxUtils3Param(this, YunUrlHelper.deleteCarKeep(), maps);
        x.http().get(ajaxParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopDialog();
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    if (code == 1) {
                        ToastUtils.show(TakecareAddActivity.this, "删除成功");
                        EventBus.getDefault().post(REFRESH_TAKECARE_MANAGER_DATA);//通知需要刷新的界面去请求数据
                        finish();
                    } else {
                        ToastUtils.show(TakecareAddActivity.this, "删除失败，失败原因：" + json.optString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                ex.printStackTrace();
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
     * Shows the loading dialog, which requestSave's callbacks dismiss. Entries with a picUrl are
     * added to picUrls; entries with only a local path set hasLocal.
     */
    private void uploadImagesAndSave() {
        showLoadingDialog("正在提交数据,请稍等...");

        picUrls = "";  // 初始化
        boolean hasLocal = false;
        if ((addPicAdapter != null) && (addPicAdapter.getPabLst().size() > 0)) {
            for (int i = 0; i < addPicAdapter.getPabLst().size(); i++) {
                PictureAddBean pab = addPicAdapter.getPabLst().get(i);
                if (!StringUtils.isNull(pab.getPicUrl())) {  // 已经是上传好的，直接拼成字符串即可
                    picUrls += pab.getPicUrl() + ";";
                } else {
                    if (!StringUtils.isNull(pab.getPicLocPath())) {
                        hasLocal = true;
                    }
                }
            }
        }

        // With no local photos, the trailing ';' is trimmed and saving starts at once; for
        // example, remote a and b give "a;b". Otherwise uploads run off the main thread, and the
        // uploaded URLs land after the remote ones.
        if (!hasLocal) { // 表示所有都是远程的采用缺省插入
            if (picUrls.length() > 0) {
                picUrls = picUrls.substring(0, picUrls.length() - 1);
            }
            requestSave();
        } else {
            Thread thread = new Thread(new UploadRunnable());
            thread.start();
        }
    }

    /**
     * Create mode builds a new bean from the chosen type and vehicle, with vehicleId parsed to an
     * int and wrapped in a one-item list. Edit mode reuses the loaded result.
     */
    private void requestSave() {
        if (isCreate) {
            resultBean = new TakecareAddBean.ResultBean();
            resultBean.setKeepType(keepType);
            resultBean.setCarKeepName(keepTypeName);
            resultBean.setVehicleId(Integer.parseInt(vehicleId));
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(vehicleId));
            resultBean.setVehicleIdList(list);
            resultBean.setVehicleNo(vehicleName);
        } else {
            resultBean = detailBean.getResult();
        }
        // Money, odometer and period are written both as the Str fields and as the plain fields,
        // from the same text.
        resultBean.setAttachment(picUrls);
        resultBean.setInDate(takecareTimeTv.getText().toString());
        resultBean.setKeeMoneyStr(moneyEt.getText().toString());
        resultBean.setKeeMoney(moneyEt.getText().toString());
        resultBean.setKeepCarOdometerStr(meterEt.getText().toString());
        resultBean.setKeepCarOdometer(meterEt.getText().toString());
        resultBean.setOdomKeepPeriodStr(circleEt.getText().toString());
        resultBean.setOdomKeepPeriod(circleEt.getText().toString());
        // For example, dateEt "6" in month mode saves rbTime 6 and cycleByDay 0; day mode swaps
        // them. An empty field saves 0 in both.
        if (isMonth) {//勾选月
            resultBean.setRbTime(TextUtils.isEmpty(dateEt.getText().toString()) ? 0 : Double.valueOf(dateEt.getText().toString()));
            resultBean.setCycleByDay(0);
        } else {
            resultBean.setRbTime(0);
            resultBean.setCycleByDay(TextUtils.isEmpty(dateEt.getText().toString()) ? 0 : Double.valueOf(dateEt.getText().toString()));
        }
        resultBean.setKeepFactory(remarkEt.getText().toString());
        if (adapter != null) {
            resultBean.setCarsKeepDetailPOList(adapter.getList());
        }

        // serializeNulls writes unset fields as explicit nulls; a parse failure leaves object
        // null.
        String json = new GsonBuilder().serializeNulls().create().toJson(resultBean);
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Picks the insert endpoint for a new record and the update endpoint for an existing one.
        String url = isCreate ? YunUrlHelper.insertCarKeep() : YunUrlHelper.updateCarKeep();
        E6Log.d(TAG, "url:" + url);
        E6Log.d(TAG, "params:" + object);
        RequestParams ajaxParams = HttpUtils.getSSLxUtils3JsonParam(this, url, object);
        x.http().post(ajaxParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, "result:" + result);
                try {
                    stopDialog();
                    JSONObject json = new JSONObject(result);
                    // The code is compared as the string "1"; any other code goes to
                    // HttpRespCodeFilter with the server message.
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.show(TakecareAddActivity.this, json.optString("message"));
                        EventBus.getDefault().post(REFRESH_TAKECARE_MANAGER_DATA);//通知需要刷新的界面去请求数据
                        finish();
                    } else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(TakecareAddActivity.this, "网络异常,请稍后再试");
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

    /**
     * EventBus订阅回调
     */
    public void toRefreshData(String msg) {

    }

    // 进入到选择图片的环节：弹出对话框，2个选择，拍照和从相册选择
    public void addImageClick() {
        // Offers camera or album; the choice is routed through picSelCallBack.
        PicSelDialog dlg = new PicSelDialog(this, picSelCallBack);
        dlg.show();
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

    // 调用相机进行拍照，然后再进行回调处理
    public void enterPhotoGraph() {
        // 文件名称=图片的文件夹地址+图片文件名称
        mPathImage = getImagePath() + getImageFileName();
        // The path is kept in shared preferences, and the PHOTO_GRAPH result reads it back from
        // there rather than from the field.
        UserMsgSharedPreference uspf = new UserMsgSharedPreference(this);
        uspf.setmPathImage(mPathImage);
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file, so the result intent's
        // data is not read.
        it.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(mPathImage));
        startActivityForResult(it, PHOTO_GRAPH);
    }

    // 进入到相册选择
    public void enterAlbumSel() {
        /*
         * 开启相册，且设置类型为图片。
         */
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The album result is resolved to a file path in onActivityResult under PHOTO_ALBUM.
        it.setType("image/*");
        startActivityForResult(it, PHOTO_ALBUM);
    }

    /**
     * 获取图片所在文件夹
     */
    public String getImagePath() {
        // 获取外部缓存目录
        File imageDir = getExternalCacheDir();
        // Falls back to a "cache" folder beside the external files directory, creates the folder
        // when missing, and returns the path with a trailing '/'.
        if (imageDir == null) {
            imageDir = new File(getExternalFilesDir("").getParentFile(), "cache");
        }

        if (imageDir != null) {
            // 如果文件夹不存在则创建
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
        }
        return imageDir.getPath() + '/';
    }

    /**
     * 以当前的日期时间作为图片名称
     */
    public String getImageFileName() {
        // Time-based names keep each photo separate; for example, 14:05:09.123 ends in
        // "_14-05-09_123.jpg" after the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        String fileName = sdf.format(ts);
        fileName += ".jpg";
        return fileName;
    }

    /**
     * 指定Uri图片
     *
     * @return 指定图片的Uri
     */
    public Uri getImageFileUri(String imageFile) {
        File file = new File(imageFile);
        Uri imageFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".e6FileProvider", file);
        } else {
            imageFileUri = Uri.fromFile(file);
        }
        return imageFileUri;
    }

    // 将图片添加到界面上
    public void addPic2Lay() {
        try {
            // Both the camera and album paths arrive here through mPathImage; an empty path only
            // shows a toast.
            if (StringUtils.isNull(mPathImage)) {
                ToastUtils.show(this, "图片为空");
                return;
            }

            // 更新数据
            if (addPicAdapter != null) {
                PictureAddBean pab = new PictureAddBean();
                pab.setPicLocPath(mPathImage);
                addPicAdapter.addNewItem(pab);
                // The counter is taken from the grid's child view count right after the item is
                // added.
                int childCnt = picGrdView.getChildCount();
                picCntTv.setText(String.valueOf(childCnt));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers change nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case SEL_VECHILE:
                    // Stores the picked vehicle for requestSave and shows the name, truncated to
                    // 10 + "..." + 10 when over 21 characters.
                    vehicleId = data.getExtras().getString("vehicleId");
                    vehicleName = data.getExtras().getString("vehicleName");
                    if (vehicleName.length() > 21) {
                        StringBuilder stringBuilder = new StringBuilder(vehicleName);
                        stringBuilder.replace(10, vehicleName.length() - 10, "...");
                        chooseCarTv.setText(stringBuilder.toString());
                    } else {
                        chooseCarTv.setText(vehicleName);
                    }

                    break;

                case PHOTO_GRAPH: // 操作拍照
                    UserMsgSharedPreference uspf = new UserMsgSharedPreference(this);
                    mPathImage = uspf.getmPathImage();
                    addPic2Lay();
                    break;

                case PHOTO_ALBUM: // 从相册选择图片
                    // Queries the DATA column of the picked image to get a file path and reads the
                    // first row. A null cursor shows a toast and returns before
                    // super.onActivityResult.
                    Cursor cursor = managedQuery(ImageUtil.geturi(this, data), new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    if (null == cursor) {
                        ToastUtils.show(this, "选择照片失败");
                        return;
                    }
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    cursor.moveToFirst();
                    mPathImage = cursor.getString(columnIndex);
                    addPic2Lay();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on a worker thread. It uploads, one at a time, each entry that has a local path but no
     * URL, appending the first returned fileUrl to picUrls. A non-1 code or an empty result skips
     * that photo. An exception ends the loop, but the finally block still posts upload_finished.
     */
    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            if (addPicAdapter == null) {
                return;
            }
            try {
                List<PictureAddBean> tLst = addPicAdapter.getPabLst();
                for (int i = 0; i < tLst.size(); i++) {
                    // 上传添加的图片，并获取上传后的url
                    if (!StringUtils.isNull(tLst.get(i).getPicUrl())) {  // 已经上传的直接忽略
                        continue;
                    } else {
                        if (!StringUtils.isNull(tLst.get(i).getPicLocPath())) { // 本地路径则上传现场图片
                            // postSync blocks this worker thread until each upload returns or
                            // times out.
                            FinalHttp fh = HttpUtils.getFinalClinet(TakecareAddActivity.this);
                            fh.configTimeout(300000);               // 5min超时
                            AjaxParams ajaxParams = new AjaxParams();
                            ajaxParams.put("customerId", "CUSTOMER_ID_PLACEHOLDER");
                            ajaxParams.put("busibessJoin", "");
                            ajaxParams.put("businessTypeKey", "maintenance"); // 保养 写死
                            ajaxParams.put("isReturnUrl", "1");               // 返回是url
                            // The upload file name is the part of the local path after the last
                            // '/'.
                            String currInputName = tLst.get(i).getPicLocPath().substring(tLst.get(i).getPicLocPath().lastIndexOf("/") + 1);
                            // The image is sent as a stream from ImageUtil.getCmpImg2Stream, given
                            // the bounds 768 and 1024.
                            ajaxParams.put("files", ImageUtil.getCmpImg2Stream(tLst.get(i).getPicLocPath(), 768f, 1024f), currInputName);
                            String result = fh.postSync(YunUrlHelper.getFileUploadUrl(), ajaxParams).toString();
                            JSONObject json = new JSONObject(result);
                            int code = json.optInt("code");
                            if (code == 1) {
                                // 得到url
                                JSONArray ja = json.optJSONArray("result");
                                if (ja.length() > 0) {
                                    String singleUrl = ja.optJSONObject(0).optString("fileUrl");
                                    picUrls += singleUrl + ";";
                                }
                            }
                        }
                    }
                } // for

                // Trims the final ';' so the list matches the format used when there are no local
                // photos.
                if (picUrls.length() > 0) {
                    picUrls = picUrls.substring(0, picUrls.length() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Always posts the finish message, so requestSave runs and dismisses the loading
                // dialog even after a failure.
                Message uploadMsg = new Message();
                uploadMsg.what = upload_finished;
                uploadHandler.sendMessage(uploadMsg);
            }
        }
    }
}
