/*
 * Shows the result of a lock or unlock operation passed in through the launching Intent, and
 * collects up to two proof photos, one of the lock device and one of the vehicle, before saving
 * the record to the server. Each photo is taken by the system camera into a file. Its path is
 * stored in UserMsgSharedPreference and read back in onActivityResult, and curImageType decides
 * which slot the photo fills. Submitting posts any remark on its own and uploads the photos on a
 * background thread. A Handler message then brings control back to the main thread, which saves
 * the record with the returned URLs. A confirmed exit or a successful save both send a broadcast
 * so another screen can close, then finish this one.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.media.E6ImagePageActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 开关锁成功后“拍照”界面
 */
public class LockStatusWithPhotoActivity extends BaseActivity {

    /**
     * Broadcast action sent after the record and its photo URLs are saved successfully.
     */
    public static final String LOCK_PIC_UPLOAD_SUCCESS = "com.lock.pic.upload.success";
    /**
     * Broadcast action sent when the user confirms leaving without uploading.
     */
    public static final String CLOSE_BLUTOOTH_SCAN_ACTIVITY = "com.close.blutooth.scan.activity";

    private static final String TAG = "LockStatusWithPhotoActivity";
    //跳转到photograph界面
    private static final int PHOTO_GRAPH = 0x2101;
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult; the two must match
     * for the camera to open after a grant.
     */
    private static final int REQUEST_PERMISSIONS_PHOTO = 100;
    //顶部
    @ViewInject(id = R.id.cl_lock_state_top)
    private RelativeLayout mClTop;
    @ViewInject(id = R.id.iv_lock_state)
    private ImageView mIvState;
    @ViewInject(id = R.id.tv_lock_state)
    private TextView mTvState;
    @ViewInject(id = R.id.tv_lock_state_tip)
    private TextView mTvTip;
    @ViewInject(id = R.id.iv_lock_state_divider)
    private ImageView mIvDivider;
    @ViewInject(id = R.id.tv_lock_state_equip)
    private TextView mTvEquip;
    @ViewInject(id = R.id.tv_lock_state_vehicle)
    private TextView mTvVehicle;
    @ViewInject(id = R.id.tv_lock_state_time)
    private TextView mTvTime;
    @ViewInject(id = R.id.tv_lock_state_location)
    private TextView mTvLocation;
    @ViewInject(id = R.id.tv_lock_state_area)
    private TextView mTvArea;
    @ViewInject(id = R.id.ll_lock_state_status)
    private LinearLayout mLlStatus;

    /**
     * The click attribute names the public method that receives the click, so renaming toBack,
     * onMyViewClick or onCLearRemark must be mirrored in these annotations.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    //补拍
    @ViewInject(id = R.id.tv_lock_photo_state)
    private TextView mTvPhotoState;

    @ViewInject(click = "onMyViewClick", id = R.id.flay_add_pic_ble)
    private FrameLayout addPicBleFlay;

    @ViewInject(click = "onMyViewClick", id = R.id.flay_add_pic_vehicle)
    private FrameLayout addPicVechileFlay;

    @ViewInject(click = "onMyViewClick", id = R.id.imv_blelock)
    private ImageView bleLockImv;

    @ViewInject(click = "onMyViewClick", id = R.id.imv_close_ble)
    private ImageView bleCloseImv;

    @ViewInject(click = "onMyViewClick", id = R.id.imv_car)
    private ImageView carImv;

    @ViewInject(click = "onMyViewClick", id = R.id.imv_close_car)
    private ImageView carCloseImv;

    @ViewInject(click = "onMyViewClick", id = R.id.btn_lock_state)
    private Button submit;

    @ViewInject(id = R.id.tv_bloock_record)
    private TextView mTvLength;

    @ViewInject(click = "onCLearRemark", id = R.id.ib_bloock_record)
    private ImageButton mIbClear;

    @ViewInject(id = R.id.et_bloock_record)
    private EditText mEtRemark;


    /**
     * Local file paths of the taken photos; a null or empty value means that slot has no photo,
     * and it is skipped by preview, the submit check and upload.
     */
    private String blePhotoPath;
    private String carPhotoPath;

    //ble图片路径
    private String blePicUrl;
    //vihicle图片路径
    private String carPicUrl;

    private ArrayList<String> urls = new ArrayList<>();


    //图片类型
    private enum ImageType {
        //电门锁图片
        bleImage,
        //车辆图片
        carImage
    }

    /**
     * Set just before the permission check or camera launch and read when the photo comes back, so
     * it decides whether the result lands in the lock slot or the vehicle slot.
     */
    private ImageType curImageType;


    //开关锁标志
    private boolean isLock;
    //tokenId
    private String id;
    //设备号
    private String equipNo;
    //车牌号
    private String vehicleName;
    //日期
    private String dateTime;
    //地点
    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blelock_status_with_photo);
        // getIntentData must run before initViews, because initViews reads isLock and the other
        // extras to pick texts, colours and images.
        getIntentData();
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for this screen's photo request are handled; the first entry of
        // grantResults decides whether the camera opens.
        if (requestCode == REQUEST_PERMISSIONS_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已授权，可以拍照
                enterPhotoGraph();
            } else {
                //没有完全权限拍不了照
                showToast(R.string.user_denied_permission);

            }
        }
    }

    /**
     * Copies the Intent extras into fields; missing strings stay null and a missing isLock counts
     * as unlock.
     */
    private void getIntentData() {
        //锁定标志
        isLock = getIntent().getBooleanExtra("isLock", false);
        //tokenId
        id = getIntent().getStringExtra("id");
        //设备号
        equipNo = getIntent().getStringExtra("equipNo");
        //车牌号
        vehicleName = getIntent().getStringExtra("vehicleName");
        //操作时间
        dateTime = getIntent().getStringExtra("dateTime");
        //操作地点
        location = getIntent().getStringExtra("location");
    }

    /**
     * Chooses the lock or unlock title, icon, tip colour and divider from isLock, then fills the
     * detail rows from the extras.
     */
    private void initViews() {

        if (isLock) {
            titleTv.setText("上传施封凭证");
            mIvState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_activity_lock));
            mTvState.setText(getString(R.string.lock_succeed));
            mTvTip.setText(getString(R.string.lock_succeed_go));
            mTvTip.setTextColor(getResources().getColor(R.color.green_ble));
            mIvDivider.setImageDrawable(getResources().getDrawable(R.mipmap.bg_ble_dialog_top_green));

            mTvPhotoState.setText(getString(R.string.lock_photo));

        } else {

            titleTv.setText("上传解封凭证");

            mIvState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_activity_unlock));
            mTvTip.setTextColor(getResources().getColor(R.color.blue_ble));
            mTvState.setText(getString(R.string.unlock_succeed));
            mTvTip.setText(getString(R.string.unlock_succeed_tip));
            mIvDivider.setImageDrawable(getResources().getDrawable(R.mipmap.bg_ble_dialog_top_blue));

            mTvPhotoState.setText(getString(R.string.unlock_photo));
        }

        mTvEquip.setText(equipNo);
        mTvVehicle.setText(vehicleName);
        mTvTime.setText(dateTime);
        mTvLocation.setText(location);
        mTvArea.setText(getIntent().getStringExtra("areaName"));

        //是否显示解锁异常
        if (getIntent().getIntExtra("alarm", 0) == 1) {
            // The abnormal-status row is made visible only when the alarm extra equals 1; any
            // other value, including a missing extra that defaults to 0, leaves it as the layout
            // set it.
            mLlStatus.setVisibility(View.VISIBLE);
        }

        // Starts the counter at zero by replacing the ${NUM} placeholder; mTextWatcher updates it
        // on every edit.
        mTvLength.setText(getString(R.string.edit_text_input_length).replace("${NUM}","0"));
        mEtRemark.addTextChangedListener(mTextWatcher);

    }

    /**
     * Returns true when the camera may be opened right away. Below Android 6.0 no runtime check is
     * made and it returns true.
     */
    private boolean checkPhotoPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] neededPermissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // Only permissions not yet granted are collected, so the request asks for just those.
            List<String> permissionList = new ArrayList<>();

            for (String permission : neededPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            // Sized to the missing count so toArray fills this array instead of allocating a new
            // one.
            final  String[] disPermissions = new String[permissionList.size()];
            if (!permissionList.isEmpty()) {
                // The helper is given the request as a callback and false is returned, so the
                // caller does not open the camera; if the permissions are granted, the camera
                // opens later from onRequestPermissionsResult.
                CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByUploadPhoto ( this,
                        () -> ActivityCompat.requestPermissions(LockStatusWithPhotoActivity.this, permissionList.toArray(disPermissions),
                                REQUEST_PERMISSIONS_PHOTO) );
                return  false;
            }
        }

        return true;
    }

    /**
     * Builds the preview list in fixed order, lock photo first and vehicle photo second, skipping
     * empty slots, then opens the pager at the given position; with no photos nothing opens.
     */
    private void gotoBigPhoto(int position) {
        urls.clear();

        if (!StringUtils.isNull(blePhotoPath)) {
            urls.add("file://" + blePhotoPath);
        }

        if (!StringUtils.isNull(carPhotoPath)) {
            urls.add("file://" + carPhotoPath);
        }

        if (urls.size() > 0) {
            Intent intent = new Intent(this, E6ImagePageActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("picUrls", urls);
            startActivity(intent);
        }
    }

    /**
     * Clearing the text also fires mTextWatcher, which resets the counter to zero.
     */
    public void onCLearRemark(View view) {
        mEtRemark.setText("");
    }

    //初始化点击事件
    public void onMyViewClick(View view) {
        // Each add-photo frame records its slot before the permission check, because the grant
        // path calls enterPhotoGraph without knowing which frame was tapped.
        switch (view.getId()) {
            case R.id.flay_add_pic_ble://电门锁图片

                curImageType = ImageType.bleImage;
                //        摄像头权限检查
                if (checkPhotoPermission()) {
                    enterPhotoGraph();
                }

                break;
            case R.id.flay_add_pic_vehicle://车辆图片

                curImageType = ImageType.carImage;
                //        摄像头权限检查
                if (checkPhotoPermission()) {
                    enterPhotoGraph();
                }

                break;
            case R.id.imv_blelock://电门锁图片
                gotoBigPhoto(0);
                break;
            case R.id.imv_car://车辆图片
                gotoBigPhoto(1);

                break;
            case R.id.imv_close_ble://关闭后电门锁图片

                // Clearing the path to an empty string makes the submit check and the upload skip
                // this photo, and its earlier upload is not sent.
                blePhotoPath = "";
                blePicUrl = null;
                bleLockImv.setVisibility(View.GONE);
                addPicBleFlay.setVisibility(View.VISIBLE);
                bleCloseImv.setVisibility(View.GONE);
                break;
            case R.id.imv_close_car://关闭后汽车图片

                // Same reset as for the lock photo, applied to the vehicle slot.
                carPhotoPath = "";
                carPicUrl = null;
                carImv.setVisibility(View.GONE);
                addPicVechileFlay.setVisibility(View.VISIBLE);
                carCloseImv.setVisibility(View.GONE);

                break;
            case R.id.btn_lock_state://确认

                toSubmitData();

                break;
        }

    }

    /**
     * Requires at least one local photo. The remark request runs independently and its result is
     * ignored, so a failed remark does not stop the photo upload.
     */
    public void toSubmitData() {

        //拍摄至少一张照片
        if (StringUtils.isNull(blePhotoPath) && StringUtils.isNull(carPhotoPath)) {
            ToastUtils.show(this, "请至少上传一张照片");
            return;
        }

        //填写了操作备注
        String remark = mEtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            requestUploadRemark(remark);
        }

        // The loading dialog stays up until doSaveLockAndPhoto or one of its request callbacks
        // calls stopDialog.
        showLoadingDialog("正在提交数据,请稍等...");
        new Thread(new UploadRunnable()).start();
    }


    /**
     * Runs the blocking uploads off the main thread and ends by posting upload_finished, whether
     * the uploads succeeded or not.
     */
    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            // Clearing both URLs first means a repeated submit never reuses a URL from an earlier
            // attempt; only uploads that succeed in this run set them again.
            blePicUrl = null;
            carPicUrl = null;
            try {

                FinalHttp finalHttp = HttpUtils.getFinalClinet(LockStatusWithPhotoActivity.this);
                // 5 * 60 * 1000 = 300000 ms, so each synchronous post may block this thread for up
                // to five minutes.
                finalHttp.configTimeout(5 * 60 * 1000);
                if (!StringUtils.isNull(blePhotoPath)) {
                    try {
                        AjaxParams params = new AjaxParams();
                        params.put("customerId", "brivaren");
                        params.put("busibessJoin", "");
                        params.put("businessTypeKey", "certificate");
                        params.put("isReturnUrl", "1");

                        // Keeps only the text after the last slash, e.g. /cache/a.jpg gives a.jpg,
                        // which is sent as the uploaded file name.
                        String photoName = blePhotoPath.substring(blePhotoPath.lastIndexOf("/") + 1);

                        // The image is sent as a stream that ImageUtil produces from the file with
                        // the bounds 1920 by 1080.
                        params.put("files", ImageUtil.getCmpImg2Stream(blePhotoPath, 1920.0F, 1080.0F), photoName);
                        String resp = finalHttp.postSync(YunUrlHelper.getFileUploadUrl(), params).toString();
                        JSONObject object = new JSONObject(resp);

                        // The URL is kept only when code is 1 and the result array has at least
                        // one entry. Otherwise blePicUrl stays null, and doSaveLockAndPhoto checks
                        // for that. A failure here does not stop the vehicle photo's upload.
                        if (object.optInt("code") == 1) {
                            JSONArray jsonArray = object.optJSONArray("result");
                            if (jsonArray.length() > 0) {
                                blePicUrl = jsonArray.optJSONObject(0).optString("fileUrl");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Unlike the lock photo, this upload has no inner try, so an exception here goes
                // to the outer catch, and a lock URL already set is kept.
                if (!StringUtils.isNull(carPhotoPath)) {
                    AjaxParams params = new AjaxParams();
                    params.put("customerId", "brivaren");
                    params.put("busibessJoin", "");
                    params.put("businessTypeKey", "certificate");
                    params.put("isReturnUrl", "1");
                    String photoName = carPhotoPath.substring(carPhotoPath.lastIndexOf("/") + 1);
                    params.put("files", ImageUtil.getCmpImg2Stream(carPhotoPath, 1920.0F, 1080.0F), photoName);
                    String resp = finalHttp.postSync(YunUrlHelper.getFileUploadUrl(), params).toString();
                    JSONObject object = new JSONObject(resp);

                    if (object.optInt("code") == 1) {
                        JSONArray jsonArray = object.optJSONArray("result");
                        if (jsonArray.length() > 0) {
                            carPicUrl = jsonArray.optJSONObject(0).optString("fileUrl");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posting from finally means the main thread is resumed even when an upload
                // throws, so the loading dialog is always dealt with.
                Message msg = new Message();
                msg.what = upload_finished;
                uploadHandler.sendMessage(msg);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; a cancelled camera leaves both slots unchanged.
        if (-1 == resultCode) {
            if (requestCode == PHOTO_GRAPH) {
                // The path is read back from preferences rather than from data, because with
                // EXTRA_OUTPUT the camera writes to the file chosen before launch.
                String filepath = new UserMsgSharedPreference(this).getmPathImage();
                addImageToView(filepath);
            }

        }

    }

    /**
     * Stores the path in the slot named by curImageType, shows a 300 by 400 preview built by
     * ImageUtil, and swaps the add frame for the image and its close button.
     */
    private void addImageToView(String path) {
        if (StringUtils.isNull(path)) {
            ToastUtils.show(this, "图片为空");
            return;
        }

        if (curImageType == ImageType.bleImage) {
            blePhotoPath = path;
            bleLockImv.setImageBitmap(ImageUtil.getimage(path, 300.0F, 400.0F));
            bleLockImv.setVisibility(View.VISIBLE);
            addPicBleFlay.setVisibility(View.GONE);
            bleCloseImv.setVisibility(View.VISIBLE);
        } else if (curImageType == ImageType.carImage) {
            carPhotoPath = path;
            carImv.setImageBitmap(ImageUtil.getimage(path, 300.0F, 400.0F));
            carImv.setVisibility(View.VISIBLE);
            addPicVechileFlay.setVisibility(View.GONE);
            carCloseImv.setVisibility(View.VISIBLE);
        }
    }

    //设置进入拍照
    public void enterPhotoGraph() {
        // Directory plus timestamped name; it is saved to preferences before the camera starts so
        // onActivityResult can find the same file.
        String path = getImagePath() + getImageFileName();

        //通过UserMsgSharedPreference存储当前图片路径，拍照返回后读取
        new UserMsgSharedPreference(this).setmPathImage(path);

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //  调用系统相机
        Uri imageflieUri = getImageFileUri(path);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, imageflieUri);    //  设置图片输出路径
        startActivityForResult(camera, PHOTO_GRAPH);
    }


    //缓存路径
    public String getImagePath() {
        //优先使用外部缓存目录，用来缓存拍照的照片
        File file = getExternalCacheDir();
        // When the external cache is unavailable, a cache folder beside the external files folder
        // is used instead.
        if (null == file) {
            file = new File(getExternalFilesDir("").getParentFile(), "cache");
        }

        if (null != file && !file.exists()) {
            file.mkdirs();
        }

        // The trailing slash lets callers append the file name directly.
        return file.getPath() + "/";
    }


    //图片名字
    public String getImageFileName() {

        //"yyyy-MM-dd_HH-mm-ss_SS"格式化时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");

        //系统当前时间
        Timestamp d = new Timestamp(System.currentTimeMillis());
        // S is milliseconds with at least two digits, so 7 ms prints as 07 and 345 ms as 345.
        String date = dateFormat.format(d);
        String filename = date + ".jpg";
        return filename;
    }

    //获取图片的Uri
    public Uri getImageFileUri(String path) {

        File file = new File(path);
        //判断版本，7.0及以上系统使用FileProvider的方式创建一个Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(
                    this, getPackageName() + ".e6FileProvider", file);
            return contentUri;
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 退出提示
     */
    private void backAlert() {

        // Offsets 9 to 26 in the span below cover the second line of this text, from just after
        // the newline to its end, which is shown in red.
        String normal = "确定不上传照片?\n若不上传照片,将无法进行开关锁操作";

        SpannableString spanString = new SpannableString(BrivarenUtils.ToDBC(normal));
        spanString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.red)), 9, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommonDialog backDialog = new CommonDialog(this, "提示", spanString, "确定", "取消");
        backDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            // Only the confirm button leaves; the broadcast is sent before finish so receivers can
            // close their screen as well.
            @Override
            public void onSubmitClick() {
                //退出
                broadcastUpdate(CLOSE_BLUTOOTH_SCAN_ACTIVITY);
                finish();
            }
        });
        backDialog.show();
    }

    //返回（头部）
    public void toBack(View view) {
        backAlert();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted and returns false, so the screen closes only through the dialog's
        // confirm button or a successful save.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            backAlert();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    //通知关闭Activity
    private void broadcastUpdate(final String action) {
        // Sends an Intent with only the action set, so receivers match on the action string alone.
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    //请求upload finish标示
    private final int upload_finished = 0x1007;

    //request upload handler
    private Handler uploadHandler = new Handler() {
        // The Handler is created along with the activity on the main thread, so handleMessage runs
        // there and may touch views after the background upload; upload_finished is the only code
        // it acts on.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == upload_finished) {
                doSaveLockAndPhoto();
            }
        }
    };


    /**
     * 保存开关锁记录及图片
     */
    private void doSaveLockAndPhoto() {

        //非空判断
        if (StringUtils.isNull(blePicUrl) && StringUtils.isNull(carPicUrl)) {
            // Both uploads failed or returned no URL; the dialog is closed and no record is saved,
            // so the user can submit again.
            stopDialog();
            ToastUtils.show(this, "照片上传失败,请重试!");
            return;
        }

        JSONObject param = new JSONObject();

        try {
            // 1 marks a lock record and 2 an unlock record; a null URL makes JSONObject.put drop
            // that key, so only the photos that uploaded are sent.
            param.put("operateType", isLock ? 1 : 2);
            param.put("rightToken", id);
            param.put("equipCodePictureUrl", blePicUrl);
            param.put("vehiclePictureUrl", carPicUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs asynchronously and its callbacks run on the main thread, where they
        // close the dialog and show toasts.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.uploadVoucher(), param), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopDialog();

                    JSONObject jsonObject = new JSONObject(result);
                    // Success needs code equal to the string 1; other codes go to
                    // HttpRespCodeFilter and the screen stays open so the user can retry.
                    if ("1".equals(jsonObject.optString("code"))) {
                        ToastUtils.show(LockStatusWithPhotoActivity.this, "数据保存成功");

                        //通知电门锁 扫描Actitity关闭
                        broadcastUpdate(LOCK_PIC_UPLOAD_SUCCESS);
                        finish();

                    } else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(LockStatusWithPhotoActivity.this, "网络异常,请稍后再试");
                ex.printStackTrace();
                stopDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                stopDialog();
            }

            // onFinished also closes the dialog, so stopDialog can run twice for one request.
            @Override
            public void onFinished() {
                stopDialog();
            }
        });


    }

    /**
     * Posts the remark keyed by device code and operation time; all three callbacks ignore the
     * outcome.
     */
    private void requestUploadRemark(String remark) {
        JSONObject jB = new JSONObject();
        try {
            jB.put("equipCode", equipNo);
            jB.put("operateTime", dateTime);
            jB.put("remark", remark);

        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.operateLogRemark(), jB, new EHttpClient.HttpCallBack() {
            @Override
            public void onError(String error) {
                //no -op
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                //no -op
            }

            @Override
            public void onFailure() {
                //no -op
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Shows the current length, e.g. typing five characters replaces ${NUM} with 5.
            String length = getString(R.string.edit_text_input_length).replace("${NUM}", String.valueOf(s.length()));
            mTvLength.setText(length);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
