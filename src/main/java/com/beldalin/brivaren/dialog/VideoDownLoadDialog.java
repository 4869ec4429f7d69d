/*
 * Downloads a list of video URLs and shows the state in a centred, non-cancelable dialog that is
 * replaced, not updated, as the state changes. Type 0 starts one xUtils GET per URL right away
 * during construction and shows an animation. Each saved file is broadcast to the media scanner,
 * and a shared counter tracks downloads not yet finished. When the counter reaches zero, the
 * dialog dismisses itself and opens a new instance of type 1 or type -1. Type -1 offers a retry
 * that opens a fresh type 0 dialog with its URL list, and type 1 opens the system video
 * collection.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.TimeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoDownLoadDialog extends Dialog {
    private Context context;
    private int type;//0:下载中 1:下载成功 -1:下载失败
    private ImageView downImv;
    private TextView titleTv;
    private TextView downRemarkTv;
    private String downRemark;
    private TextView cancelTv;
    private TextView sureTv;
    private String title;
    private List<String> mp4UrlLst;
    /**
     * Set to the list size in downMp4 and decremented in onSuccess and onError; the callback that
     * brings it to zero opens the result dialog.
     */
    int videoCnt;
    /**
     * Collects the URLs whose download reported an error. It becomes the URL list of the failure
     * dialog, which its retry hands to a new type 0 dialog.
     */
    private List<String> failUrlLst = new ArrayList<>();
    /**
     * Holds only the most recent request handle; downloadRequests keeps every handle so that
     * cancel can stop them all.
     */
    private Callback.Cancelable downloadRequest = null;
    private List<Callback.Cancelable> downloadRequests = new ArrayList<>();

    public VideoDownLoadDialog(Context context, int type, String title, String downRemark, List<String> mp4UrlLst) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        this.title = title;
        this.downRemark = downRemark;
        this.mp4UrlLst = mp4UrlLst;
        failUrlLst.clear();
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        View inflate = View.inflate(context, R.layout.dialog_video_down_load, null);
        downImv = inflate.findViewById(R.id.imv_down);
        titleTv = inflate.findViewById(R.id.tv_title);
        downRemarkTv = inflate.findViewById(R.id.tv_down_remark);
        cancelTv = inflate.findViewById(R.id.dialog_select_cancelTv);
        sureTv = inflate.findViewById(R.id.dialog_select_sureTv);
        titleTv.setText(title);

        // The retry passes this dialog's own list. For example, if 3 URLs were tried and 1 failed,
        // this dialog holds that 1 URL, and the retry downloads just that one.
        if (type == -1) {
            downImv.setImageResource(R.drawable.icon_download_fail);
            downRemarkTv.setText("手机4G网络开启或连接WIFI，才能正常下载哦~");
            cancelTv.setText("取消下载");
            sureTv.setText("重新下载");
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    VideoDownLoadDialog dialog = new VideoDownLoadDialog(context, 0, "正在下载中...", downRemark, mp4UrlLst);
                    dialog.show();
                }
            });
        } else if (type == 0) {
            // The drawable must be an animation list, because the cast to AnimationDrawable throws
            // ClassCastException otherwise. downMp4 then starts the requests before setContentView
            // or show.
            downImv.setImageResource(R.drawable.anim_down_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) downImv.getDrawable();
            animationDrawable.start();
            downRemarkTv.setText(downRemark);
            cancelTv.setText("取消下载");
            sureTv.setVisibility(View.GONE);
            downMp4();
        } else if (type == 1) {
            downImv.setImageResource(R.drawable.icon_download_success);
            downRemarkTv.setText(downRemark);
            cancelTv.setText("取消");
            sureTv.setText("查看");
            // Opens ACTION_VIEW on the external video content URI, which shows the video
            // collection rather than a specific downloaded file.
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    context.startActivity(intent);
                }
            });
        }

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Only a type 0 dialog has requests to cancel; for the other types this button
                // just closes the dialog.
                if (type == 0) {
                    for (Callback.Cancelable request : downloadRequests) {
                        request.cancel();
                    }
                }
            }
        });
        // With setCancelable false, the back key and outside touches do not close the dialog, so
        // only the buttons can.
        setCancelable(false);
        setContentView(inflate);
        Window window = getWindow();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is four fifths of the screen width, for example 1080 px gives 864 px.
        attributes.width = metrics.widthPixels * 4 / 5;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    private void downMp4() {
        // A null or empty list starts nothing and leaves videoCnt unchanged, so a type 0 dialog
        // keeps its animation until the user cancels.
        if (mp4UrlLst == null || mp4UrlLst.size() <= 0) {
            return;
        }
        videoCnt = mp4UrlLst.size();
        for (int i = 0; i < videoCnt; i++) {
            final String url = mp4UrlLst.get(i);
            RequestParams requestParams = new RequestParams(url);
            // The name is the TimeBean timestamp, then "_" and the 1-based position, then ".mp4",
            // so the first URL ends in "_1.mp4" and names in one batch differ by index.
            final String fileName = TimeBean.getCurrentDateMillis() + "_" + (i + 1) + ".mp4";
            requestParams.setSaveFilePath(getVideoPath() + fileName);
            requestParams.setAutoRename(true);
            downloadRequest = x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {

                }

                @Override
                public void onSuccess(File result) {
                    Log.i("msg", "下载成功:" + result.getPath());
                    // 保存文件到媒体库，这样用户可以在图片库应用里面看到。
                    // 这个广播会扫描对应的文件并加入到媒体库
                    Intent intentMedia = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(result);
                    intentMedia.setData(uri);
                    context.sendBroadcast(intentMedia);
                    // At zero, this dialog is replaced by the success dialog, which gets a null
                    // list because it downloads nothing, or by the failure dialog if any failed.
                    videoCnt--;
                    if (videoCnt == 0) {
                        dismiss();
                        VideoDownLoadDialog dialog = failUrlLst.isEmpty()
                                ? new VideoDownLoadDialog(context, 1, "下载成功", downRemark, null)
                                : new VideoDownLoadDialog(context, -1, "下载失败", downRemark, failUrlLst);
                        dialog.show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The failed URL is recorded before the zero check, so an earlier error is
                    // also seen by a later success. For example, with success, error, success, the
                    // last success finds one failed URL and opens the failure dialog.
                    videoCnt--;
                    failUrlLst.add(url);
                    if (videoCnt == 0) {
                        dismiss();
                        VideoDownLoadDialog dialog = new VideoDownLoadDialog(context, -1, "下载失败", downRemark, failUrlLst);
                        dialog.show();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
            downloadRequests.add(downloadRequest);
        }
    }

    /**
     * Reads the external storage root on every call, once per URL in downMp4, and appends a fixed
     * folder under Pictures.
     */
    private String getVideoPath() {
        // Files are saved under Pictures/brivaren on external storage; the trailing slash is needed
        // because fileName is appended directly.
        return Environment.getExternalStorageDirectory().getPath() + "/Pictures/e6yun/";
    }
}
