/*
 * Each instance shows one state of a video download, chosen by type: -1 is a failure with a retry
 * button, 0 is downloading, and 1 is a success with a button that opens the video. The constructor
 * first runs a privacy check and a storage-permission check, and only when both pass are the views
 * built and show allowed. The downloading state starts every URL at once and counts the results.
 * When the last result arrives, it dismisses itself and opens a new instance in the success or
 * failure state.
 */
package com.beldalin.brivaren.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.utils.MediaDownUtil;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoDownLoadDialog extends Dialog {
    private TextView titleTv,downRemarkTv,cancelTv,sureTv;
    private ImageView downImv;
    private Context context;
    private String title,downRemark;
    private int type;
    /**
     * The URLs to fetch in the downloading state; a failure dialog gets the failed URLs here, and
     * its retry downloads them again.
     */
    List<String> mp4UrlLst;
    private List<String> failUrlLst= new ArrayList<>();
    /**
     * Downloads still outstanding; each callback that gets past the cancelled check lowers it by
     * one.
     */
    int videoCnt;
    boolean initSuccess = false;
    private List<Call> downloadCalls = new ArrayList<>();
    private boolean cancelled = false;
    /**
     * Set by the code that creates the success dialog before it calls show; the "view" button
     * passes it to the video viewer.
     */
    public Uri sUri;
    /**
     *
     * @param context
     * @param type //下载类型 -1 失败 0下载中 1成功
     * @param title
     */
    public VideoDownLoadDialog(Context context, int type, String title, String downRemark,List<String> mp4UrlLst) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        this.title = title;
        this.downRemark = downRemark;
        this.mp4UrlLst = mp4UrlLst;
        failUrlLst.clear();
        // The context must be an Activity, since it is cast here for the permission helpers.
        Activity activity = (Activity) context;
        G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkSaveMediaByAlbum(
                activity
                , () -> {
                    if(checkPhotoPermission(
                            activity
                            , new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }
                            , 10003)) {
                        initSuccess = true;
                        initViews();
                    }else {
                        ToastUtils.show("未授权相册读写权限");
                    }
                }
                , () -> {
                    ToastUtils.show("未授权相册读写权限");
                }
        );
    }

    private void initViews() {
        View view = View.inflate(context, R.layout.dialog_video_down_load, null);
        downImv = view.findViewById(R.id.imv_down);
        titleTv = view.findViewById(R.id.tv_title);
        downRemarkTv = view.findViewById(R.id.tv_down_remark);
        cancelTv = view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = view.findViewById(R.id.dialog_select_sureTv);
        titleTv.setText(title);
        if(type == -1){
            downImv.setImageResource(R.mipmap.ic_download_fail);
            downRemarkTv.setText("手机4G网络开启或连接WIFI，才能正常下载哦~");
            cancelTv.setText("取消下载");
            sureTv.setText("重新下载");
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Retry builds a new downloading dialog after 500 ms and reuses mp4UrlLst,
                    // which in this state holds only the URLs that failed.
                    new Handler().postDelayed( ()->{
                        VideoDownLoadDialog dialog = new VideoDownLoadDialog(context,0,"正在下载中...",downRemark,mp4UrlLst);
                        dialog.show();
                    }, 500);
                }
            });
        }else if(type == 0){
            downImv.setImageResource(R.drawable.anim_down_loading);
            ((AnimationDrawable)downImv.getDrawable()).start();
            downRemarkTv.setText(downRemark);
            cancelTv.setText("取消下载");
            sureTv.setVisibility(View.GONE);
            // Downloads start while the views are still being built, before setContentView runs
            // and before the dialog is shown.
            downMp4();
        }else if(type == 1){
            downImv.setImageResource(R.mipmap.ic_download_success);
            downRemarkTv.setText(downRemark);
            cancelTv.setText("取消");
            sureTv.setText("查看");
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent=new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    // setDataAndType replaces the collection URI given to the constructor, so the
                    // viewer receives sUri with the MP4 type and read access to it.
                    intent.setDataAndType(sUri, "video/mp4");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                }
            });
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The downloads still running report nothing once cancelled.
                cancelled = true;
                if (type == 0) {
                    for (Call call : downloadCalls) {
                        call.cancel();
                    }
                }
            }
        });
        // The back key and touches outside the dialog do not close it.
        setCancelable(false);
        setContentView(view);
        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口属性
        // 设置窗口的宽
        lp.width = (d.widthPixels *4 /5);
        // The width is 4/5 of the screen, for example 864 px on a 1080 px display, and the window
        // is centred.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    //下载mp4
    private void downMp4(){
        MediaDownUtil mediaDownUtil = new MediaDownUtil(context);
        if(mp4UrlLst != null && mp4UrlLst.size() > 0){
            videoCnt=mp4UrlLst.size();
            for(int i=0;i<videoCnt;i++){
                final String downUrl = mp4UrlLst.get(i);
                // Each name is the value from TimeUtils.getCurrentDateMillis followed by "_" and
                // the URL's 1-based position, so the first URL gets the suffix _1.
                String fileName = TimeUtils.getCurrentDateMillis() + "_" + (i+1);
                downloadCalls.add(mediaDownUtil.doDownMediaFileByInfer(fileName,mp4UrlLst.get(i)
                        ,(Uri param)->{
                            // Returning early leaves videoCnt unchanged, so a cancelled batch
                            // never reaches zero.
                            if (cancelled) return null;
                            videoCnt--;
                            // Whichever callback brings the count to zero picks the next dialog.
                            // With three URLs and one failure, the count goes 3, 2, 1, 0 and ends
                            // in a failure dialog that carries that single URL. sUri comes from
                            // the download that finished last.
                            if(videoCnt==0){
                                dismiss();
                                VideoDownLoadDialog dialog = failUrlLst.isEmpty()
                                        ? new VideoDownLoadDialog(context,1,"下载成功",downRemark,null)
                                        : new VideoDownLoadDialog(context,-1,"下载失败",downRemark,failUrlLst);
                                dialog.sUri  = param;
                                dialog.show();
                            }
                                return null;
                        }
                        ,()->{
                            if (cancelled) return;
                            videoCnt--;
                            // The URL is recorded before the count check, so the failure dialog
                            // below receives it.
                            failUrlLst.add(downUrl);
                            if(videoCnt == 0){
                                dismiss();
                                VideoDownLoadDialog dialog = new VideoDownLoadDialog(context,-1,"下载失败",downRemark,failUrlLst);
                                dialog.show();
                            }
                        }
                ));
            }
        }else {
            // With a null or empty list there is nothing to wait for, so the dialog closes at
            // once.
            dismiss();
        }
    }

    /**
     * Builds a path to a folder under Pictures on the external storage root; it only returns the
     * string and creates nothing.
     */
    private String getVideoPath() {
        File directory = Environment.getExternalStorageDirectory();
        String filePath = directory.getPath() + "/Pictures/e6yun/";
        return filePath;
    }

    @Override
    public void show() {
        // Display is held back until the permission path has set initSuccess and built the views.
        if (!initSuccess) return;
        super.show();
    }

    /**
     * 获取图片读写权限
     * @param activity 上下文
     * @param permisions 权限数组
     * @param requestcode 权限请求码
     * @return 是否已经获取相关权限
     */
    private boolean checkPhotoPermission(Activity activity, String[] permisions, int requestcode) {
        //判断当前设备版本是否不低于23
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            //检查权限
            int i;
            // On API 23 and above, only the permissions not yet granted are collected, for example
            // READ alone when WRITE is already held.
            List<String> mPermissionList = new ArrayList<>();
            for(i=0; i<permisions.length;i++) {
                if (ContextCompat.checkSelfPermission(activity, permisions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permisions[i]);
                }
            }
            String[] permissions = new String[mPermissionList.size()];
            if (!mPermissionList.isEmpty()){//存在未授予的权限
                //请求权限
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(permissions), requestcode);
                // After the request is sent this instance stays uninitialised; the answer goes to
                // the Activity with request code 10003.
                return false;
            }
        }
        // Below API 23, permissions are granted at install time, so no runtime check is made.
        return true;
    }
}
