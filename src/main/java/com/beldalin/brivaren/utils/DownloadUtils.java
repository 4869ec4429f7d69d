/*
 * Downloads files with the client from HttpUtils.getSSLFinalClinet into the app's external cache
 * directory and reports progress on the UI. APK downloads drive a ProgressBar and then open the
 * package installer, while spreadsheet downloads update a DownExcelDialog's title and pass it the
 * local path. After either download succeeds, exec runs chmod 644 on the file. The instance keeps
 * the Activity used for storage paths, toasts, intents and finishing, along with fields that the
 * last successful APK download fills in. openFile reads those fields, so it must run only after
 * onSuccess has set currentTempFilePath.
 */
package com.beldalin.brivaren.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.dialog.ApkDownLoadingDialog;
import com.beldalin.brivaren.ui.dialog.DownExcelDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 下载工具
 */
public class DownloadUtils {

    public static final String TAG = "DownloadUtils";

    private Activity activity;
    /**
     * Absolute path of the last APK download, set in onSuccess before openFile runs the chmod on
     * it.
     */
    private String currentTempFilePath;
    private String fileEx, fileNa;


    public DownloadUtils(Activity activity) {
        this.activity = activity;
    }


    /**
     * 获取临时文件存储路径
     *
     * @return
     */
    public String getFilePath() {
        // Uses the external cache directory when one is available; otherwise it falls back to a
        // "cache" folder beside the external files directory and creates it if needed.
        File file = activity.getExternalCacheDir();
        if (file == null) {
            file = new File(activity.getExternalFilesDir("").getParentFile(), "cache");
        }
        if (null != file && !file.exists()) {
            file.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return file.getPath() + "/";
    }


    public Uri getFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity.getApplicationContext(),
                    activity.getPackageName() + ".e6FileProvider",
                    file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * When type is 0, the activity is finished after a failure and also after the installer is
     * launched. A null or empty url, or the literal text "null", returns without doing anything.
     */
    public void download(final int type, final String url, final ProgressBar progress, final ApkDownLoadingDialog dialog) {

        if (url == null || "".equals(url) || "null".equals(url)) {
            return;
        }
        final String path = getFilePath();
        // 显示进度条
        progress.setMax(100);
        progress.setIndeterminate(false);

        String temp = "";
        try {
            // Keeps the text from the last "/" through ".apk", so "…/app.apk?x=1" gives "app.apk".
            // With no ".apk", indexOf gives -1 and the end index becomes 3, which lies below the
            // start for any URL whose last slash is past index 2. That throws, and the catch falls
            // back to everything after the last slash.
            temp = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".apk") + 4);
        } catch (Exception e) {
            temp = url.substring(url.lastIndexOf("/") + 1);
        }
        final String fileName = temp;
        HttpUtils.getSSLFinalClinet().download(url,
                path + fileName,
                new AjaxCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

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
                        int value = 0;
                        // A finished transfer maps straight to 100; otherwise the ratio is
                        // truncated, e.g. 512 of 2048 bytes gives 25.
                        if (current == count) {
                            value = 100;
                        } else {
                            float tmp = (float) current / (float) count;
                            value = (int) (tmp * 100);
                        }
                        // 设置进度条进度
                        progress.setProgress(value);
                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        dialog.hidden();
                        currentTempFilePath = t.getAbsolutePath();
                        fileEx = currentTempFilePath.substring(currentTempFilePath.lastIndexOf(".") + 1, currentTempFilePath.length()).toLowerCase();
                        fileNa = currentTempFilePath.substring(currentTempFilePath.lastIndexOf("/") + 1, currentTempFilePath.lastIndexOf("."));
                        // openFile depends on currentTempFilePath, which is set just above.
                        openFile(t);
                        if (type == 0) {
                            activity.finish();
                        }
                    }
                }.progress(true, 1));
    }

    public void downloadExcel(String url, final DownExcelDialog dialog) {
        if (url == null || "".equals(url) || "null".equals(url)) {
            return;
        }
        boolean sdCardExist = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());   //判断sd卡是否存在
        String path = getFilePath();
        // The file name is taken before spaces are encoded, so the local file keeps its spaces
        // while the request URL uses %20.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        url = url.replaceAll(" ", "%20");
        E6Log.d(TAG, "urlEncode " + url);
        final String localPath = path + fileName;
        HttpUtils.getSSLFinalClinet().download(url,
                path + fileName,
                new AjaxCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        E6Log.w(TAG, "onFailure " + strMsg);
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
                        // Mode 644 makes the saved file readable by other apps that the dialog may
                        // hand the path to.
                        exec(new String[]{"chmod", "644", localPath});
                        dialog.setTitle("下载成功");
                        dialog.setFilePath(localPath);
                    }
                }.progress(true, 1));
    }

    /**
     * 打开文件
     *
     * @param file
     */
    private void openFile(File file) {
        // Mode 644 lets the installer read the file from the app's cache directory.
        exec(new String[]{"chmod", "644", currentTempFilePath});

        Log.i("msg", "apk path: " + file.getPath());
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is set, and on N and later the read-URI grant is added, because
        // the content URI from getFileUri needs that grant before another app can open it.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // 7.0+以上版本
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        installIntent.setDataAndType(getFileUri(file),
                "application/vnd.android.package-archive");
        Log.i("msg", "start to install apk");
        activity.startActivity(installIntent);

    }

    /**
     * 获取分享或打开文件类型
     *
     * @param f
     * @return
     */
    private String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        /* 取得扩展名 */
        String fileEx = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        /* 依扩展名的类型决定MimeType */
        if (fileEx.equals("m4a") || fileEx.equals("mp3") || fileEx.equals("mid")
                || fileEx.equals("xmf") || fileEx.equals("ogg")
                || fileEx.equals("wav")) {
            type = "audio";
        } else if (fileEx.equals("3gp") || fileEx.equals("mp4")) {
            type = "video";
        } else if (fileEx.equals("jpg") || fileEx.equals("gif")
                || fileEx.equals("png") || fileEx.equals("jpeg")
                || fileEx.equals("bmp")) {
            type = "image";
        } else if (fileEx.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        /*如果无法直接打开，就跳出软件列表给用户选择 */
        if (!fileEx.equals("apk")) {
            type += "/*";
        }
        return type;
    }


    /**
     * Runs the command directly, without a shell. It reads stderr to the end, adds a newline, then
     * reads stdout, and returns both as one string. Any exception gives "", and the finally block
     * closes both streams and destroys the process.
     */
    public static String exec(String[] command) {
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        InputStream inputStream = null;
        InputStream errorStream = null;
        Process process = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            process = processBuilder.start();

            errorStream = process.getErrorStream();
            int read = -1;
            while ((read = errorStream.read()) != -1) {
                baos.write(read);
            }
            baos.write('\n');

            inputStream = process.getInputStream();
            while ((read = inputStream.read()) != -1) {
                baos.write(read);
            }
            byte[] data = baos.toByteArray();
            return new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (errorStream != null)
                    errorStream.close();

                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }
}
