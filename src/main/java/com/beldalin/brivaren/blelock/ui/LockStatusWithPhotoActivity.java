/*
 * Shows the result of a Bluetooth lock or unlock and collects up to two proof photos, one of the
 * device and one of the vehicle, before reporting them to the server. Tapping an add tile records
 * which slot is active, saves a new file path in UserMsgSharedPreference and opens the camera.
 * onActivityResult reads that path back and shows a preview. Submitting starts UploadRunnable on a
 * background thread, which uploads each photo in turn and stores the returned URLs. Its finally
 * block posts a message to uploadHandler, whose doSaveLockAndPhoto sends the voucher JSON, posts
 * an EventBus success string and closes the screen.
 */
package com.beldalin.brivaren.blelock.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.media.E6ImagePageActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class LockStatusWithPhotoActivity extends MyBaseActivity {
    /**
     * Posted on EventBus only when the user confirms leaving without uploading. Subscribers must
     * match this exact string value.
     */
    public static final String CLOSE_BLUTOOTH_SCAN_ACTIVITY = "com.close.blutooth.scan.activity";
    /**
     * Posted on EventBus only after the voucher endpoint answers with code "1".
     */
    public static final String LOCK_PIC_UPLOAD_SUCCESS = "com.lock.pic.upload.success";

    /**
     * Also selects the title, icon and colours in initViews, and operateType 1 (lock) or 2
     * (unlock) in the voucher JSON.
     */
    private boolean isLock;//true锁车成功false解锁成功
    /**
     * Sent to the server unchanged as "rightToken".
     */
    private String id;
    private String equipNo;
    private String vehicleName;
    private String dateTime;
    private String location;

    private Dialog prodia;
    /**
     * Receives the JSON built in doSaveLockAndPhoto after the photos have been uploaded.
     */
    private String url_upload_voucher = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/uploadVoucher";//上传凭证
    /**
     * Request code that onActivityResult matches before it accepts a camera result.
     */
    private static final int PHOTO_GRAPH = 0x2101;
    /**
     * Set just before the camera opens, so addImageToView knows which slot the returned photo
     * fills.
     */
    private ImageType curImageType;// 当前拍照类型
    /**
     * Null or empty means the slot has no photo. Submission, preview enlargement and upload all
     * test these two paths.
     */
    private String blePhotoPath;// 用于图片路径中转
    private String carPhotoPath;// 用于图片路径中转
    /**
     * Written only by UploadRunnable and cleared when the matching photo is deleted. A null value
     * leaves that key out of the voucher.
     */
    private String blePicUrl;// 上传后的图片路径
    private String carPicUrl;// 上传后的图片路径
    /**
     * Cleared and rebuilt on every enlargement, so it never keeps entries from an earlier call.
     */
    private ArrayList<String> urls = new ArrayList<>();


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


    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;//标题

    /**
     * The click attribute names the handler method as a string, so renaming onMyViewClick or
     * toBack means updating every such attribute.
     */
    @ViewInject(click = "onMyViewClick", id = R.id.btn_lock_state)
    private Button submit;//提交
    @ViewInject(click = "onMyViewClick", id = R.id.flay_add_pic_vehicle)
    private FrameLayout addPicVechileFlay;// 车辆图片
    @ViewInject(click = "onMyViewClick", id = R.id.flay_add_pic_ble)
    private FrameLayout addPicBleFlay;// 设备图片
    @ViewInject(click = "onMyViewClick", id = R.id.imv_car)
    private ImageView carImv;
    @ViewInject(click = "onMyViewClick", id = R.id.imv_blelock)
    private ImageView bleLockImv;
    @ViewInject(click = "onMyViewClick", id = R.id.imv_close_car)
    private ImageView carCloseImv;
    @ViewInject(click = "onMyViewClick", id = R.id.imv_close_ble)
    private ImageView bleCloseImv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;// 标题返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blelock_status_with_photo);

        // Must run before initViews, which reads isLock and the display strings that it fills.
        getIntentData();
        initViews();
    }

    private void getIntentData() {
        // A missing extra gives false, so the screen then shows the unlock variant.
        isLock = getIntent().getBooleanExtra("isLock", false);
        id = getIntent().getStringExtra("id");
        equipNo = getIntent().getStringExtra("equipNo");
        vehicleName = getIntent().getStringExtra("vehicleName");
        dateTime = getIntent().getStringExtra("dateTime");
        location = getIntent().getStringExtra("location");
    }


    private void initViews() {
        if (isLock) {
            titleTv.setText("上传施封凭证");
            mIvState.setImageDrawable(getResources().getDrawable(R.drawable.icon_activity_lock));
            mTvState.setText(getString(R.string.lock_succeed));
            mTvTip.setText(getString(R.string.lock_succeed_go));
            mTvTip.setTextColor(getResources().getColor(R.color.green_ble));
            mIvDivider.setImageDrawable(getResources().getDrawable(R.drawable.bg_ble_dialog_top_green));
        } else {
            titleTv.setText("上传解封凭证");
            mIvState.setImageDrawable(getResources().getDrawable(R.drawable.icon_activity_unlock));
            mTvTip.setTextColor(getResources().getColor(R.color.blue_ble));
            mTvState.setText(getString(R.string.unlock_succeed));
            mTvTip.setText(getString(R.string.unlock_succeed_tip));
            mIvDivider.setImageDrawable(getResources().getDrawable(R.drawable.bg_ble_dialog_top_blue));
        }
        mTvEquip.setText(equipNo);
        mTvVehicle.setText(vehicleName);
        mTvTime.setText(dateTime);
        mTvLocation.setText(location);
    }

    private void gotoBigPhoto(int position) {
        urls.clear();
        if (!StringUtils.isNull(blePhotoPath)) {
            urls.add("file://" + blePhotoPath);
        }
        if (!StringUtils.isNull(carPhotoPath)) {
            urls.add("file://" + carPhotoPath);
        }
        // With no photos taken, nothing is opened.
        if (urls.size() > 0) {
            Intent i = new Intent(LockStatusWithPhotoActivity.this, E6ImagePageActivity.class);
            i.putExtra("position", position);
            i.putStringArrayListExtra("picUrls", urls);
            startActivity(i);
        }
    }

    public void onMyViewClick(View v) {
        switch (v.getId()) {
            case R.id.imv_blelock://蓝牙锁图片放大
                gotoBigPhoto(0);
                break;
            case R.id.imv_car://车辆图片放大
                gotoBigPhoto(1);
                break;

            case R.id.flay_add_pic_ble:// 加载图层点击，调用相机
                // The type must be set before enterPhotoGraph, because the camera result arrives
                // later in onActivityResult.
                curImageType = ImageType.bleImage;
                enterPhotoGraph();
                break;

            case R.id.flay_add_pic_vehicle:// 加载图层点击，调用相机
                curImageType = ImageType.carImage;
                enterPhotoGraph();
                break;

            case R.id.imv_close_ble:// 蓝牙图片的删除按钮
                // Resets the path to "" and the uploaded URL to null, then restores the add tile,
                // so this slot is neither submitted nor enlarged.
                blePhotoPath = "";
                blePicUrl = null;
                bleLockImv.setVisibility(View.GONE);
                addPicBleFlay.setVisibility(View.VISIBLE);
                bleCloseImv.setVisibility(View.GONE);
                break;
            case R.id.imv_close_car:// 车辆图片的删除按钮
                carPhotoPath = "";
                carPicUrl = null;
                carImv.setVisibility(View.GONE);
                addPicVechileFlay.setVisibility(View.VISIBLE);
                carCloseImv.setVisibility(View.GONE);
                break;
            case R.id.btn_lock_state:// 提交
                toSubmitData();
                break;

            default:
                break;
        }
    }

    public void toSubmitData() {
        // At least one local photo is required. Only after that check is the loading dialog shown.
        if (StringUtils.isNull(blePhotoPath) && StringUtils.isNull(carPhotoPath)) {
            ToastUtils.show(LockStatusWithPhotoActivity.this, "请至少上传一张照片");
        }else {
            showLoadingDialog("正在提交数据,请稍等...");

            // postSync blocks, so both uploads run off the main thread. The result returns through
            // uploadHandler.
            new Thread(new UploadRunnable()).start();
        }
    }


    private final int upload_finished = 0x1007;
    /**
     * Built with no Looper argument while the activity is being constructed, so it is bound to the
     * main thread's Looper. doSaveLockAndPhoto and its dialog handling therefore run on the UI
     * thread.
     */
    private Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == upload_finished) {
                doSaveLockAndPhoto();
            }
        }
    };

    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            // Clears both URLs first, so a retry never reuses URLs from an earlier submission.
            blePicUrl = null;
            carPicUrl = null;
            try {
                FinalHttp finalClinet = HttpUtils.getFinalClinet(LockStatusWithPhotoActivity.this);
                // A 300 * 1000 timeout applies to both synchronous posts made with this client.
                finalClinet.configTimeout(300 * 1000);

                // 上传蓝牙锁图片
                if (!StringUtils.isNull(blePhotoPath)) {
                    try {
                        AjaxParams params = new AjaxParams();
                        // Both uploads send the same form fields. Only the file stream and its
                        // name differ.
                        params.put("customerId", "brivaren");
                        params.put("busibessJoin", "");
                        params.put("businessTypeKey", "certificate");
                        params.put("isReturnUrl", "1");
                        // The upload name is the part after the last "/", for example a path
                        // ending in "/cache/a.jpg" gives "a.jpg".
                        String sourcePath = blePhotoPath.substring(blePhotoPath.lastIndexOf("/") + 1);

                        params.put("files", ImageUtil.getCmpImg2Stream(blePhotoPath, 1920, 1080), sourcePath);
                        String res = finalClinet.postSync(UrlBean.urlOssFileUpload, params).toString();
                        JSONObject json = new JSONObject(res);
                        // Only code 1 with a non-empty result array yields a URL; the first
                        // entry's fileUrl is used. A failure here does not stop the vehicle photo's
                        // upload.
                        if (json.optInt("code") == 1) {
                            JSONArray picArray = json.optJSONArray("result");
                            if (picArray.length() > 0) {
                                blePicUrl = picArray.optJSONObject(0).optString("fileUrl");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 上传车辆图片
                if (!StringUtils.isNull(carPhotoPath)) {
                    // There is no inner try here, so an exception jumps to the outer catch and
                    // carPicUrl stays null.
                    AjaxParams params = new AjaxParams();
                    params.put("customerId", "brivaren");
                    params.put("busibessJoin", "");
                    params.put("businessTypeKey", "certificate");
                    params.put("isReturnUrl", "1");
                    String sourcePath = carPhotoPath.substring(carPhotoPath.lastIndexOf("/") + 1);
                    params.put("files", ImageUtil.getCmpImg2Stream(carPhotoPath, 1920, 1080), sourcePath);

                    String res = finalClinet.postSync(UrlBean.urlOssFileUpload, params).toString();
                    JSONObject json = new JSONObject(res);
                    if (json.optInt("code") == 1) {
                        JSONArray picArray = json.optJSONArray("result");
                        if (picArray.length() > 0) {
                            carPicUrl = picArray.optJSONObject(0).optString("fileUrl");
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Runs even after an exception, so the main thread always gets control back and
                // can close the dialog or report failure.
                Message msg = new Message();
                msg.what = upload_finished;
                uploadHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 保存锁车和提交图片
     */
    private void doSaveLockAndPhoto() {
        // Fails only when both URLs are missing. If one upload succeeds, the voucher is sent with
        // that URL alone.
        if (StringUtils.isNull(blePicUrl) && StringUtils.isNull(carPicUrl)) {
            hiddenLoadingDialog();
            ToastUtils.show(this, "照片上传失败,请重试!");
            return;

        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("operateType", isLock ? 1 : 2);
                json.put("rightToken", id);
                // org.json's put removes the key when the value is null, so a missing photo is
                // left out of the request instead of being sent as null.
                json.put("equipCodePictureUrl", blePicUrl);
                json.put("vehiclePictureUrl", carPicUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_upload_voucher, json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonBack = new JSONObject(result);
                        // optString turns a numeric 1 into "1", so the server may send the code as
                        // either a number or a string.
                        if ("1".equals(jsonBack.optString("code"))) {
                            ToastUtils.show(LockStatusWithPhotoActivity.this, "数据保存成功");
                            EventBus.getDefault().post(LOCK_PIC_UPLOAD_SUCCESS);
                            finish();
                        } else {
                            // Any other code goes to the shared filter as an int. The activity
                            // stays open, so the user can submit again.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonBack.optInt("code"), jsonBack.optString("message"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(LockStatusWithPhotoActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // This hides the dialog again after success, error or cancel. Repeated calls
                    // do nothing, because hiddenLoadingDialog checks isShowing.
                    hiddenLoadingDialog();
                }
            });
        }
    }

    /**
     * 显示提交数据dialog
     */
    public void showLoadingDialog(String msg) {
        // Each call creates a new dialog and replaces the reference, so hiddenLoadingDialog only
        // closes the most recent one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * 隐藏提交数据加载条
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照成功后显示图片
        if (Activity.RESULT_OK == resultCode && requestCode == PHOTO_GRAPH) {
            UserMsgSharedPreference ums = new UserMsgSharedPreference(this);
            // The path comes from the value stored in enterPhotoGraph before the camera opened,
            // not from the result intent.
            String mPathImage = ums.getmPathImage();
            addImageToView(mPathImage);
        }
    }

    private void addImageToView(String mPathImage) {
        // No stored path produces a toast and leaves both slots unchanged.
        if (StringUtils.isNull(mPathImage)) {
            ToastUtils.show(this, "图片为空");
            return;
        }

        if (curImageType == ImageType.bleImage) {// 蓝牙图片
            blePhotoPath = mPathImage;
            // The preview is a scaled bitmap from getimage with 300 and 400. The full-size file
            // stays at the stored path for upload.
            bleLockImv.setImageBitmap(ImageUtil.getimage(mPathImage, 300f, 400f));
            bleLockImv.setVisibility(View.VISIBLE);
            addPicBleFlay.setVisibility(View.GONE);
            bleCloseImv.setVisibility(View.VISIBLE);

        } else if (curImageType == ImageType.carImage) {// 车辆图片
            carPhotoPath = mPathImage;
            carImv.setImageBitmap(ImageUtil.getimage(mPathImage, 300f, 400f));
            carImv.setVisibility(View.VISIBLE);
            addPicVechileFlay.setVisibility(View.GONE);
            carCloseImv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳入系统相机
     */
    public void enterPhotoGraph() {
        // getImagePath ends with "/", so the name can be appended directly.
        String imageFilePath = getImagePath()
                + getImageFileName();
        UserMsgSharedPreference ums = new UserMsgSharedPreference(this);
        // Stored in preferences so that onActivityResult can find the file the camera writes to.
        ums.setmPathImage(imageFilePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this URI instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(imageFilePath));
        startActivityForResult(intent, PHOTO_GRAPH);
    }

    /**
     * 获取存储图片的路径
     */
    public String getImagePath() {
        // Uses the app's external cache directory. If that is null, it uses a "cache" folder
        // beside the external files directory.
        File tempFile = getExternalCacheDir();
        if (tempFile == null) {
            File mFilesDir = getExternalFilesDir("");
            tempFile = new File(mFilesDir.getParentFile(), "cache");
        }
        if (tempFile != null && !tempFile.exists()) {
            tempFile.mkdirs();
        }
        // The trailing "/" lets callers concatenate a file name without adding a separator.
        return tempFile.getPath() + "/";
    }

    /**
     * 获取存储图片名称
     */
    public String getImageFileName() {
        // "SS" adds the milliseconds, so two shots get different names unless they happen in the
        // same millisecond.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        Timestamp buydate = new Timestamp(System.currentTimeMillis());
        String date = dateFormat.format(buydate);
        String filename = date + ".jpg";
        return filename;
    }

    /**
     * uri转换方法
     */
    public Uri getImageFileUri(String imageFilePath) {
        Uri imageFileUri;
        File file = new File(imageFilePath);
        boolean sdkVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (sdkVersion) {
            imageFileUri =
                    FileProvider.getUriForFile(this, getPackageName() + ".e6FileProvider", file);
        } else {
            imageFileUri = Uri.fromFile(file);
        }
        return imageFileUri;
    }


    /**
     * 返回按钮提示
     */
    private void backAlert() {
        SpannableString msg = new SpannableString(BrivarenUtil.ToDBC("确定不上传照片?\n若不上传照片,将无法进行开关锁操作"));
        // Index 9 is just past the "?" and the newline in the literal, so only the second sentence
        // turns red. The end is the literal's length, measured before ToDBC.
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                9, "确定不上传照片?\n若不上传照片,将无法进行开关锁操作".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommonAlertDialog alertDialog = new CommonAlertDialog(LockStatusWithPhotoActivity.this, "提示",
                msg, "确定", "取消");
        alertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                // Leaving without photos also tells the scan screen, through EventBus, to close.
                EventBus.getDefault().post(CLOSE_BLUTOOTH_SCAN_ACTIVITY);
                finish();
            }
        });
        alertDialog.show();
    }

    public void toBack(View v) {
        backAlert();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the same confirmation as the title back button. Any
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAlert();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
