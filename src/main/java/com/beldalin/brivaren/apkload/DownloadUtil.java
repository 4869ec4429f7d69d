package com.beldalin.brivaren.apkload;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.dialog.ApkDownLoadingDialog;
import com.beldalin.brivaren.dialog.DownExcelDialogBuilder2;
import com.beldalin.brivaren.utils.DownloadUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Downloads for the older dialogs: the update apk (then hands it to the installer) and exported
 * Excel files (then tells the dialog where the file is). Files go to the app's cache folder, the
 * same place {@link DownloadUtils} uses for the newer dialogs.
 */
public class DownloadUtil {
    private Activity activity;
    private DownloadUtils helper;

    public DownloadUtil(Activity activity) {
        this.activity = activity;
        this.helper = new DownloadUtils(activity);
    }

    /**
     * Downloads the apk with the progress shown in the bar, then opens the installer. With type 0
     * (a forced update) the screen is closed afterwards, whether the download worked or not.
     */
    public void download(final int type, String url, final ProgressBar progress, final ApkDownLoadingDialog dialog) {
        if (url == null || "".equals(url) || "null".equals(url)) {
            return;
        }
        progress.setMax(100);
        progress.setIndeterminate(false);
        String fileName;
        int apk = url.indexOf(".apk");
        if (apk > 0) {
            fileName = url.substring(url.lastIndexOf("/", apk) + 1, apk + 4);
        } else {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        HttpUtils.getSSLFinalClinet().download(url, helper.getFilePath() + fileName, new AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                dialog.hidden();
                Toast.makeText(activity, "抱歉,下载失败", Toast.LENGTH_LONG).show();
                if (type == 0) {
                    activity.finish();
                }
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
                int value = (count <= 0 || current >= count) ? 100 : (int) (current * 100 / count);
                progress.setProgress(value);
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                dialog.hidden();
                install(t);
                if (type == 0) {
                    activity.finish();
                }
            }
        }.progress(true, 1));
    }

    /**
     * Downloads an exported file and reports the progress in the dialog title; on success the
     * dialog gets the local path so it can open the file.
     */
    public void downloadExcel(String url, final DownExcelDialogBuilder2 dialog) {
        if (url == null || "".equals(url) || "null".equals(url)) {
            return;
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        final String localPath = helper.getFilePath() + fileName;
        HttpUtils.getSSLFinalClinet().download(url.replaceAll(" ", "%20"), localPath, new AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                dialog.setTitle("下载失败");
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
                dialog.setTitle("正在下载中...");
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                DownloadUtils.exec(new String[]{"chmod", "644", localPath});
                dialog.setTitle("下载成功");
                dialog.setFilePath(localPath);
            }
        }.progress(true, 1));
    }

    private void install(File file) {
        DownloadUtils.exec(new String[]{"chmod", "644", file.getAbsolutePath()});
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        installIntent.setDataAndType(helper.getFileUri(file), "application/vnd.android.package-archive");
        activity.startActivity(installIntent);
    }
}
