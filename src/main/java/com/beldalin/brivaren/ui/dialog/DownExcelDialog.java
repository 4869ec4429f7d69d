/*
 * Shows the progress and result of an Excel download and lets the user retry or open the file.
 * show() builds the Dialog through DialogUtils, keeps the header, icon, name label, divider and
 * both buttons in fields, and wires the buttons. setTitle moves the dialog between three states
 * based on the exact status string, changing the icon, the header colour, which controls are
 * visible and the cancel button's label. When that label reads 打开文件, cancel opens the file set
 * through setFilePath. Submit restarts the download of fileurl through DownloadUtils, passing this
 * same instance.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.DownloadUtils;
import com.beldalin.brivaren.utils.LocationUtils;

import java.io.File;

/**
 * 描述：下载EXCEL弹窗
 */
public class DownExcelDialog {

    private Activity activity;
    private Dialog proDia;
    private String str_submit;
    private String str_cancle;
    private String title;
    /**
     * The constructor always overwrites this default, so a null argument leaves the field null.
     */
    private String fileurl = "";
    private Boolean isCancle = true;
    private TextView lineTv;
    private Button submitBtn;
    private Button cancleBtn;
    private ImageView img_download;
    private TextView tv_header;
    private TextView tv_excelname;

    private OnSubmitClickListener onSubmitClickListener;
    private OnCancleClickListener onCancleClickListener;

    public DownExcelDialog(Activity activity,String str_submit,String str_cancle,String fileurl){
        this.activity = activity;
        this.str_submit = str_submit;
        this.str_cancle = str_cancle;
        this.fileurl = fileurl;
    }

    /**
     * This getter and the two below return null until show() has looked up the views, so setTitle
     * and outside callers may use them only after show().
     */
    public Button getSubmitBtn() {
        return submitBtn;
    }

    public Button getCancleBtn() {
        return cancleBtn;
    }

    public TextView getLineTv() {
        return lineTv;
    }

    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    public void setexcelName(String name){
        if(tv_excelname != null){
            tv_excelname.setText(name);
        }
    }

    /**
     * While this is empty, the open action shows its toast but launches nothing.
     */
    private String filepath = "";

    public void setFilePath(String path){
        this.filepath = path;
    }

    /**
     * Does nothing before show(), because tv_header is still null. Only the exact strings 下载失败 and
     * 下载成功 are matched; any other status, such as a progress text, takes the in-progress branch.
     */
    public void setTitle(String status){
        if(tv_header != null){
            // Failure state: red header, the fail icon, the retry button and divider shown, and
            // the cancel button labelled 取消下载.
            if("下载失败".equals(status)){
                tv_header.setTextColor(activity.getResources().getColor(R.color.red));
                img_download.setBackgroundResource(R.mipmap.ic_download_fail);
                getSubmitBtn().setVisibility(View.VISIBLE);
                getCancleBtn().setVisibility(View.VISIBLE);
                getLineTv().setVisibility(View.VISIBLE);
                getCancleBtn().setText("取消下载");
            }else if("下载成功".equals(status)){
                tv_header.setTextColor(activity.getResources().getColor(R.color.black_text_dark));
                img_download.setBackgroundResource(R.mipmap.ic_download_success);
                getSubmitBtn().setVisibility(View.GONE);
                getCancleBtn().setVisibility(View.VISIBLE);
                getLineTv().setVisibility(View.GONE);
                getCancleBtn().setText("打开文件");
            }else{
                img_download.setBackgroundResource(R.mipmap.ic_downloading);
                tv_header.setTextColor(activity.getResources().getColor(R.color.black_text_dark));
                getSubmitBtn().setVisibility(View.GONE);
                getCancleBtn().setVisibility(View.VISIBLE);
                getLineTv().setVisibility(View.GONE);
                getCancleBtn().setText("取消下载");
            }
            // Whichever branch ran, the status text itself becomes the header.
            tv_header.setText(status);
        }
    }


    public void show(){
        if(activity != null){
            LayoutInflater myInflater = activity.getLayoutInflater();
            View myView = myInflater.inflate(R.layout.dialog_down_excel,null);
            // 定义Dialog布局和参数
            proDia = DialogUtils.createDialogByView(activity, myView, isCancle);
            proDia.show();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            int h_1_4 = heightPixels / 4;
            int h_1_8 = heightPixels / 8;
            int w_4_5 = widthPixels * 4 / 5;
            FrameLayout fLayout = (FrameLayout) myView.findViewById(R.id.framedialog);
            // The frame width is four fifths of the display width (1080 pixels wide gives 864),
            // and the height fills the parent.
            LayoutParams oLayout = new LayoutParams(w_4_5, LayoutParams.MATCH_PARENT);
            fLayout.setLayoutParams(oLayout);
            tv_excelname = (TextView) myView.findViewById(R.id.tv_excelname);
            tv_header = (TextView) myView.findViewById(R.id.tv_header);
            img_download = (ImageView) myView.findViewById(R.id.img_download);
            lineTv = (TextView) myView.findViewById(R.id.tv_line);
            submitBtn = (Button) myView.findViewById(R.id.btn_submit);
            submitBtn.setText(str_submit);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reuses this instance: it is dismissed here and then passed back to
                    // DownloadUtils with the same fileurl.
                    hidden();//处理失败--重新下载
                    if(onSubmitClickListener != null){
                        onSubmitClickListener.onSubmitClick();
                    }
                    DownloadUtils downloadUtils = new DownloadUtils(activity);
                    downloadUtils.downloadExcel(fileurl,DownExcelDialog.this);
                }
            });

            cancleBtn = (Button) myView.findViewById(R.id.btn_cancle);
            cancleBtn.setText(str_cancle);
            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidden();//关闭
                    if(onCancleClickListener != null){
                        onCancleClickListener.onCancleClick();
                    }

                    // The button label, not a flag, marks the success state set by setTitle, so
                    // the 打开文件 text must stay identical in both places for the file to open.
                    if("打开文件".equals(cancleBtn.getText().toString())){
                        // The path is shown in a toast before the empty check runs, so an empty
                        // path still produces a toast.
                        Toast.makeText(activity,filepath,Toast.LENGTH_LONG).show();
                        if(!"".equals(filepath)){
                            try {
                                // If LocationUtils.isAvilible reports that package as installed,
                                // the file goes straight to that package's activity with a
                                // read-only option. Otherwise, a generic VIEW intent typed as
                                // Excel lets the system choose an app.
                                if(LocationUtils.isAvilible(activity, "cn.wps.moffice_eng")){
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("OpenMode", "ReadOnly");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // From Android N on, the data is a FileProvider content Uri,
                                    // and this flag grants the receiving app permission to read
                                    // it.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intent.setAction(Intent.ACTION_VIEW);

                                    String className = "cn.wps.moffice.documentmanager.PreStartActivity2";
                                    intent.setClassName("cn.wps.moffice_eng", className);
                                    intent.setData(getFileUri(filepath));
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }else{
                                    Intent intent = getExcelFileIntent(filepath);
                                    activity.startActivity(intent);
                                }
                            }catch (Exception e){
                                // Any failure, such as no matching activity or a path FileProvider
                                // cannot map, ends in a short 无法打开文件 toast instead of a launch.
                                e.printStackTrace();
                                Toast.makeText(activity,"无法打开文件",Toast.LENGTH_SHORT).show();
                            }

                        }


                    }
                }
            });
        }
    }

    public Uri getFileUri(String filePath){
        File file = new File(filePath);
        Uri uri = null;
        //大于7.0使用此方法
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(activity, activity.getPackageName()+".e6FileProvider", file);
        }else{
            //小于7.0就使用从前的方法
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Builds a VIEW intent typed application/vnd.ms-excel, so only apps that handle that type
     * match it; NEW_TASK and the read-grant flag mirror the direct launch in the cancel handler.
     */
    public Intent getExcelFileIntent(String filePath){
        Intent intent=new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Uri uri = getFileUri(filePath);
        intent.setDataAndType(uri,"application/vnd.ms-excel");
        return intent;
    }


    /**
     * Before show(), proDia is null and this does nothing.
     */
    public void hidden(){
        if(proDia != null){
            proDia.dismiss();
        }
    }

    public OnSubmitClickListener getOnSubmitClickListener() {
        return onSubmitClickListener;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public OnCancleClickListener getOnCancleClickListener() {
        return onCancleClickListener;
    }

    public void setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
    }

    /**
     * Optional; called on submit, just before the retry download starts.
     */
    public interface OnSubmitClickListener{
        void onSubmitClick();
    }

    /**
     * Optional; called on cancel, before the check that decides whether to open the file.
     */
    public interface OnCancleClickListener{
        void onCancleClick();
    }
}
