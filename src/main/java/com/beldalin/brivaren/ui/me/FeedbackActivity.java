/*
 * Collects a feedback message, a contact phone number and one to three pictures, then posts them
 * as a multipart request on a worker thread. Pictures come from the camera or the gallery: a
 * privacy check runs first, then a runtime permission check, and onRequestPermissionsResult
 * resumes the same flow once the user grants access. onActivityResult turns each result into a
 * file path, and addPic2Lay adds a thumbnail to the picture panel. Each thumbnail stores its path
 * in a hidden text view. The submit button checks the inputs, reads those paths back into picPaths
 * and starts UploadRunnable, which reports success or failure to uploadHandler on the main thread.
 */
package com.beldalin.brivaren.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.CommonDialog.OnSubmitClickListener;
import com.beldalin.brivaren.ui.dialog.PicSelDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:  意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";
    @ViewInject(id = R.id.conlayText)
    private EditText conText;
    @ViewInject(id = R.id.contextsize)
    private TextView textsize;
    @ViewInject(id = R.id.bt_save)
    private Button saveBtn;
    @ViewInject(click = "onClickPhoto", id = R.id.btn_img_add)
    private ImageButton imgAddBtn;     // 添加图片点击
    @ViewInject(id = R.id.radio_back)
    private RadioButton back;
    @ViewInject(id = R.id.tv_phone)
    private TextView phoneTv;  // 电话图标
    @ViewInject(id = R.id.telText)
    private EditText telText;   // 用户电话号码输入
    @ViewInject(id = R.id.lay_pic_panel)
    private LinearLayout picAddPanelLay;        // 图片区域
    @ViewInject(id = R.id.tv_pic_cnt)
    private TextView picCntTv;
    @ViewInject(id = R.id.tv_pic_max)
    private TextView picMaxTv;      // 最大图片数量
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    /**
     * Message codes that the upload callbacks send to uploadHandler. They are final fields set to
     * constants, so they count as compile-time constants and can serve as case labels in
     * handleMessage.
     */
    private final int uploadSucess = 1;
    private final int uploadFailed = 2;
    /**
     * Feedback text captured when submit is pressed and read later by requestUpload on the worker
     * thread; initData copies it into the input box while it is still empty.
     */
    private String inPuText = "";
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Hotline dialog kept in a field so its submit and cancel listeners can hide it;
     * showPhoneDialog replaces it on each call.
     */
    private CommonDialog builder = null;
    private String type = "1";
    /**
     * Receives the upload result from the worker thread so the dialog, toast and finish() calls
     * run on the thread that built the activity.
     */
    private Handler uploadHandler;

    /**
     * Request codes that onRequestPermissionsResult uses to tell which action to resume once
     * access is granted.
     */
    private static final int REQUEST_PERMISSIONS_PHONE = 100;
    private static final int REQUEST_PERMISSIONS_PHOTO = 101;
    private static final int REQUEST_PERMISSIONS_CAMERA = 102;
    /**
     * Request codes for startActivityForResult; onActivityResult picks how to obtain the image
     * path by these values.
     */
    private static final int PHOTO_GRAPH = 8449;      // 选择图片（拍照）
    private static final int PHOTO_ALBUM = 8450;      // 选择图片（相册）

    /**
     * Path of the most recent picture, set by enterPhotoGraph or by the gallery result and
     * consumed by addPic2Lay.
     */
    private String mPathImage;                          // 用户拍照图片路径
    /**
     * Filled by the submit click from the thumbnails' hidden path views, in panel order, just
     * before the confirmation dialog; requestUpload sends them as file1, file2 and file3.
     */
    private List<String> picPaths;      // 上传图片集合

    public FeedbackActivity() {
        // The no-argument Handler binds to the Looper of the thread that constructs the activity,
        // which is why worker-thread results land where UI calls are allowed.
        uploadHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case uploadSucess:
                        // stopDialog closes the loading dialog opened before the upload started.
                        stopDialog();
                        showToast("信息提交成功,谢谢您的反馈！");
                        // Success closes the screen; failure keeps it open, with the inputs
                        // intact, so the user can submit again.
                        finish();
                        break;
                    case uploadFailed:
                        stopDialog();
                        showToast("数据提交失败");
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Both values come from shared settings with an empty default; versionCode is sent as
        // versionNumber in the upload.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. For the photo
        // requests, that is the first permission that was still missing, because
        // checkPhotoPermission asks only for those.
        if (REQUEST_PERMISSIONS_PHONE == requestCode) {
            if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                showPhoneDialog();
            } else {
                showToast(R.string.user_denied_permission);
            }
        } else if (REQUEST_PERMISSIONS_PHOTO == requestCode) {
            if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                enterAlbumSel();
            } else {
                showToast(R.string.user_denied_permission);
            }
        } else if (REQUEST_PERMISSIONS_CAMERA == requestCode) {
            if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                enterPhotoGraph();
            } else {
                showToast(R.string.user_denied_permission);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PHOTO_GRAPH:
                    // The path is read back from the settings where enterPhotoGraph saved it
                    // before launching the camera, so it does not depend on this field surviving
                    // while the camera app is in front.
                    mPathImage = mCore.getShareHelper().getSetting("mPathImage", "");
                    addPic2Lay();
                    break;
                case PHOTO_ALBUM:
                    // Resolves the picked item to a content Uri, then asks the media provider for
                    // its DATA column, which holds the file path that addPic2Lay and the upload
                    // need.
                    Uri uri = ImageUtil.geturi(this, data);
                    Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    // A null cursor shows a toast and returns without adding a picture.
                    if (cursor == null) {
                        showToast("选择照片失败");
                        return;
                    }
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is used; a pick yields a single image.
                    cursor.moveToFirst();
                    mPathImage = cursor.getString(column_index);
                    addPic2Lay();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initData() {
        // inPuText is still empty at this point, so this clears the box and puts the cursor at the
        // start.
        conText.setText(inPuText);
        conText.setSelection(0);
        conText.setFocusable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        conText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length as a count, for example five characters give "5个字"; an
                // empty box shows a bare "0".
                if (!"".equals(conText.getText().toString())) {
                    String countString = conText.getText().toString().length() + "";
                    textsize.setText(countString + "个字");
                } else {
                    textsize.setText("0");
                    conText.setSelection(0);
                    conText.setFocusable(true);
                }
            }
        });
        phoneTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the permission is still missing, the request is started and the dialog
                // opens later from onRequestPermissionsResult if the user grants it.
                if (checkPhonePermission()) {
                    showPhoneDialog();
                }
            }
        });
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
        saveBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = conText.getText().toString();
                String tel = telText.getText().toString();
                // Checks run in this order and stop at the first failure: empty text, text over
                // 200 characters, empty phone number, no pictures.
                if (text.length() == 0) {
                    Toast.makeText(FeedbackActivity.this, "请输入您宝贵的意见或者建议",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (text.length() > 200) {
                    Toast.makeText(FeedbackActivity.this, "最多可输入200个字符",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                inPuText = conText.getText().toString();
                if (StringUtils.isNull(tel)) {
                    Toast.makeText(FeedbackActivity.this, "请输入您的联系电话",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // Pictures are counted from the panel's children, so deleting a thumbnail also
                // removes it from the upload.
                int picCount = picAddPanelLay.getChildCount();
                E6Log.d(TAG, "图片个数：" + picCount);
                if (picCount == 0) {
                    showToast(R.string.please_upload_photos);
                    return;
                }
                picPaths = new ArrayList<String>();
                for (int i = 0; i < picCount; i++) {
                    View picPanelView = picAddPanelLay.getChildAt(i);
                    // Each thumbnail keeps its file path in a hidden text view that addPic2Lay
                    // filled in.
                    String path = ((TextView) picPanelView.findViewById(R.id.tv_img_path)).getText().toString();
                    picPaths.add(path);
                }

                final CommonDialog builder = new CommonDialog(FeedbackActivity.this,
                        "提示", "确定提交您宝贵的意见？");
                builder.setOnSubmitClickListener(new OnSubmitClickListener() {

                    @Override
                    public void onSubmitClick() {
                        // The loading dialog is opened before the thread starts and is closed by
                        // uploadHandler on either result.
                        showLoadingDialog(getString(R.string.submitting_wait), false);
                        new Thread(new UploadRunnable()).start();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Moves the network upload off the main thread.
     */
    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            requestUpload();
        }
    }

    private boolean checkPhonePermission() {
        // Below Android M, permissions are granted at install time, so the check passes straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.CALL_PHONE;
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //申请CALL_PHONE权限
                String[] permissions = new String[1];
                permissions[0] = permission;
                // Returns false after asking; the caller must not open the dialog yet, because the
                // grant arrives asynchronously.
                requestPermissions(permissions, REQUEST_PERMISSIONS_PHONE);
                return false;
            }
        }
        return true;
    }

    /**
     * 检测图片用到的相机和相册权限
     */
    String[] camera = new String[]{Manifest.permission.CAMERA};
    /**
     * camera above and photo here are the permission sets passed to checkPhotoPermission by the
     * camera and gallery paths.
     */
    String[] photo = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Asks only for the permissions still missing and returns true only when none are missing. For
     * example, with READ_EXTERNAL_STORAGE already granted and WRITE_EXTERNAL_STORAGE not, it
     * requests only WRITE_EXTERNAL_STORAGE and returns false. The parameter named photo hides the
     * field of the same name.
     */
    private boolean checkPhotoPermission(String[] photo, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            for (String per : photo) {
                if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    list.add(per);
                }
            }
            String[] permissions = new String[list.size()];
            if (!list.isEmpty()) {//未授予的权限为空，表示都授予了
                // 请求权限方法
                ActivityCompat.requestPermissions(this, list.toArray(permissions), requestCode);
                return false;
            }
        }
        return true;

    }

    /**
     * 照片事件（拍照/相册选择）
     *
     * @param view
     */
    public void onClickPhoto(View view) {
        // Called through the click attribute on the add-image button. The limit of three matches
        // the count at which addPic2Lay hides that button.
        if (picAddPanelLay.getChildCount() >= 3) {
            showToast("最多上传三张照片");
            return;
        }
        showPhotoDialog();
    }

    private PicSelDialog.PicSelCallback picSelCallBack = new PicSelDialog.PicSelCallback() {
        @Override
        public void toPhotoGraph() {
            // The first Runnable runs the permission check and opens the camera at once when
            // access is already granted. Otherwise onRequestPermissionsResult opens it after a
            // grant. The second Runnable has an empty body, so that outcome does nothing here.
            G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByCamera(FeedbackActivity.this,
                    new Runnable() {
                        @Override
                        public void run() {
                            if (checkPhotoPermission( camera,REQUEST_PERMISSIONS_CAMERA)) {
                                enterPhotoGraph();
                            }
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
        }

        @Override
        public void toAlbumSel() {
            // Works like toPhotoGraph, but checks the storage permissions and opens the gallery.
            G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByAlbum(FeedbackActivity.this,
                    new Runnable() {
                        @Override
                        public void run() {
                            if (checkPhotoPermission( photo,REQUEST_PERMISSIONS_PHOTO)) {
                                enterAlbumSel();
                            }
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
        }
    };

    public void enterPhotoGraph() {
        // The path is chosen before the camera starts and saved to settings so onActivityResult
        // can find the file the camera writes.
        mPathImage = getImagePath() + getImageFileName();
        mCore.getShareHelper().setSetting("mPathImage", mPathImage);
        Intent openCamera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this Uri, which is why PHOTO_GRAPH
        // handling ignores the returned Intent.
        openCamera.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(mPathImage));
        startActivityForResult(openCamera, PHOTO_GRAPH);
    }

    public void enterAlbumSel() {
        Intent intent_album = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent_album.setType("image/*");
        startActivityForResult(intent_album, PHOTO_ALBUM);
    }

    public String getImagePath() {
        // Prefers the external cache directory. If it is unavailable, it falls back to a "cache"
        // folder beside the external files directory and creates it if missing.
        File cache = getExternalCacheDir();
        if (cache == null) {
            cache = new File(getExternalFilesDir("").getParentFile(), "cache");
        }

        if (cache != null && !cache.exists()) {
            cache.mkdirs();
        }
        // The trailing slash lets a file name be appended directly.
        return cache.getPath() + "/";
    }

    public String getImageFileName() {
        // Builds a name from the current time down to the milliseconds field plus ".jpg", so only
        // photos taken within the same millisecond would share a name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        Timestamp curDate = new Timestamp(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        str = str + ".jpg";
        return str;
    }

    public Uri getImageFileUri(String path1) {
        final File file = new File(path1);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, getPackageName() + ".e6FileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }


    public void addPic2Lay()

    {
        try {

            // An empty path, as when the saved setting is missing, adds nothing.
            if (StringUtils.isNull(mPathImage)) {
                showToast("图片为空");
                return;
            }

            final View view = getLayoutInflater()
                    .inflate(R.layout.item_picture, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 40, 0);
            view.setLayoutParams(params);
            ImageView picImg = (ImageView) view.findViewById(R.id.img_pic);

            // The 128 by 128 arguments request a small thumbnail for display; the upload re-reads
            // the file from the stored path.
            Bitmap bitmap = ImageUtil.getimage(mPathImage, 128f, 128f);

            picImg.setImageBitmap(bitmap);
            ((TextView) view.findViewById(R.id.tv_img_path)).setText(mPathImage);

            ((ImageView) view.findViewById(R.id.btn_del_img)).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Deleting updates the count and always shows the add button again,
                            // since the panel then holds fewer than three pictures.
                            picAddPanelLay.removeView(view);
                            //更新照片个数
                            int c = picAddPanelLay.getChildCount();
                            picCntTv.setText(String.valueOf(c));
                            imgAddBtn.setVisibility(View.VISIBLE);
                        }
                    });
            picAddPanelLay.addView(view);
            //更新照片个数
            int count = picAddPanelLay.getChildCount();
            picCntTv.setText(String.valueOf(count));
            // Hides the add button at three pictures, which together with the check in
            // onClickPhoto keeps the panel at three or fewer.
            if (count >= 3) {
                imgAddBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is only printed; if it happens before addView, the panel and the count
            // stay as they were.
            e.printStackTrace();
        }
    }

    public void back() {
        this.finish();
        // Hides the soft keyboard that initData asked to show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 拨打电话
     */

    private void showPhoneDialog() {
        // The same hotline string is used as the dialog message and as the number dialled.
        builder = new CommonDialog(FeedbackActivity.this, "服务咨询热线", getResources()
                .getString(R.string.hot_line_e6), "免费拨打",
                "取消");
        builder.show();
        builder.setOnSubmitClickListener(new OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                builder.hidden();
                // ACTION_CALL dials without further confirmation and needs CALL_PHONE, which is
                // why the phone icon checks that permission before this dialog opens.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + getResources().getString(R.string.hot_line_e6)));
                startActivity(intent);

            }
        });
        builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {

            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    private void showPhotoDialog() {
        PicSelDialog dlg = new PicSelDialog(this, picSelCallBack);
        dlg.show();
    }

    /**
     * Runs on the UploadRunnable thread. Every failure path, whether server code, JSON parse,
     * network or a thrown exception, sends uploadFailed, so the loading dialog is always closed.
     */
    private void requestUpload() {
        try {
            AjaxParams params = new AjaxParams();
            params.put("content", inPuText);
            // Brand and model are joined with no separator.
            params.put("phoneModel", Build.BRAND + Build.MODEL);
            params.put("informationSources", "0");
            params.put("phoneNumber", telText.getText().toString());
            params.put("versionNumber", localVersionCode);
            params.put("systemType", "Android");
            params.put("contentType", "image/jpeg");

            for (int i = 0; i < picPaths.size(); i++) {
                // Each picture is sent as a compressed stream under "file1", "file2", and so on,
                // with 768 and 1024 as the size arguments.
                params.put("file" + (i + 1), ImageUtil.getCmpImg2Stream(picPaths.get(i), 768f, 1024f));

            }

            // Gives this worker thread a Looper. loop() below blocks until a callback calls quit,
            // so the thread ends only after the response has been handled.
            Looper.prepare();
            final Looper looper = Looper.myLooper();
            FinalHttp fh = HttpUtils.getFinalClinet(this);
            // The timeout is set to 300000.
            fh.configTimeout(300000);

            E6Log.d(TAG, "params:" + params.toString());
            E6Log.d(TAG, "url:" + YunUrlHelper.ideaFeedback());
            fh.post(YunUrlHelper.ideaFeedback(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            E6Log.d(TAG, "onSuccess " + t);
                            try {
                                JSONObject jsobj = new JSONObject(t);
                                // Only a "code" field equal to the string "1" counts as success.
                                // For example, {"code":"1"} finishes the screen, while
                                // {"code":"0"} or a reply with no code shows the failure toast.
                                if (jsobj.has("code") && "1".equals(jsobj.getString("code"))) {
                                    Message msg = new Message();
                                    msg.what = uploadSucess;
                                    uploadHandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = uploadFailed;
                                    uploadHandler.sendMessage(msg);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                uploadHandler.sendEmptyMessage(uploadFailed);
                            }
                            // Ends Looper.loop() so the worker thread can exit.
                            looper.quit();
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            E6Log.d(TAG, "onFailure " + strMsg);
                            t.printStackTrace();
                            Message msg = new Message();
                            msg.what = uploadFailed;
                            uploadHandler.sendMessage(msg);
                            // Ends the loop on failure too; without it the thread would stay
                            // blocked in loop().
                            looper.quit();
                        }
                    });
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
            uploadHandler.sendEmptyMessage(uploadFailed);
        }
    }

}
