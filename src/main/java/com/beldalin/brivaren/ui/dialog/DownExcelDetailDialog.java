/*
 * Shows a download-finished dialog with name, directory and size labels and two buttons whose
 * labels come from the constructor. show() must run before the setexcel* setters, because those
 * write only to TextViews that show() looks up, and they skip silently while those fields are
 * still null. Cancel closes the dialog and notifies the optional cancel listener. Submit closes
 * it, notifies the optional submit listener, and then starts a new download of fileUrl by opening
 * a DownExcelDialog and passing it to DownloadUtils.downloadExcel.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.DownloadUtils;

/**
 * 描述：下载完成弹窗信息
 */
public class DownExcelDetailDialog {

    private Activity activity;
    private Dialog proDia;
    private String str_submit;
    private String str_cancle;
    private String title;
    /**
     * Read when show() builds the dialog, so setCancleAble only matters if it is called before
     * show().
     */
    private Boolean isCancle = true;

    private OnSubmitClickListener onSubmitClickListener;
    private OnCancleClickListener onCancleClickListener;
    private TextView tv_excelname;
    private TextView tv_exceldir;
    private TextView tv_excelsize;
    private String fileUrl;


    public DownExcelDetailDialog(Activity activity, String fileUrl, String str_submit, String str_cancle){
        this.activity = activity;
        this.str_submit = str_submit;
        this.str_cancle = str_cancle;
        this.fileUrl = fileUrl;
    }

    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    /**
     * Before show(), tv_excelname is null and the name is dropped rather than kept for later.
     */
    public void setexcelName(String name){
        if(tv_excelname != null){
            tv_excelname.setText(name);
        }
    }

    public void setexcelDir(String name){
        if(tv_exceldir != null){
            tv_exceldir.setText(name);
        }
    }

    public void setexcelSize(String exceldesc){
        if(tv_excelsize != null){
            // Text that already contains KB is shown as it is. Anything else is parsed as a whole
            // number of bytes and turned into KB by integer division, so 2048 becomes 2KB, 1500
            // becomes 1KB and 900 becomes 0KB. A non-numeric string throws NumberFormatException
            // from Integer.valueOf.
            if(exceldesc.contains("KB")){
                tv_excelsize.setText(exceldesc);
            }else{
                int desc = Integer.valueOf(exceldesc).intValue()/1024;
                tv_excelsize.setText( desc+ "KB");
            }
        }
    }


    public void show(){
        if(activity != null){
            LayoutInflater myInflater = activity.getLayoutInflater();
            View myView = myInflater.inflate(R.layout.dialog_down_excel_detail,null);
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
            // The frame takes four fifths of the display width (864 pixels on a screen 1080 pixels
            // wide) and fills the parent's height.
            LayoutParams oLayout = new LayoutParams(w_4_5, LayoutParams.MATCH_PARENT);
            fLayout.setLayoutParams(oLayout);
            // These views are kept in fields so the setexcel* setters can update them after show()
            // returns.
            tv_excelname = (TextView) myView.findViewById(R.id.tv_excelname);
            tv_exceldir = (TextView) myView.findViewById(R.id.tv_exceldir);
            tv_excelsize = (TextView) myView.findViewById(R.id.tv_excelsize);
            Button btn_submit = (Button) myView.findViewById(R.id.btn_submit);
            btn_submit.setText(str_submit);
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail dialog is dismissed before the download dialog is created, so the
                    // two are not on screen together.
                    hidden();
                    if(onSubmitClickListener != null){
                        onSubmitClickListener.onSubmitClick();
                    }
                    //重新下载 -- 弹出下载UI框
                    DownExcelDialog downExcelDialog = new DownExcelDialog(activity,"重新下载","取消下载",fileUrl);
                    downExcelDialog.show();
                    // These calls have to follow downExcelDialog.show(), because DownExcelDialog
                    // looks up its name label, submit button and divider only inside show();
                    // before that the getters return null.
                    downExcelDialog.setexcelName(tv_excelname.getText().toString());
                    // Hiding the retry button and its divider leaves only the cancel button while
                    // the new download runs; DownExcelDialog.setTitle shows them again on failure.
                    downExcelDialog.getSubmitBtn().setVisibility(View.GONE);
                    downExcelDialog.getLineTv().setVisibility(View.GONE);
                    DownloadUtils downloadUtils = new DownloadUtils(activity);
                    // The new download reuses the fileUrl this detail dialog was built with and
                    // receives the download dialog instance opened just above.
                    downloadUtils.downloadExcel(fileUrl, downExcelDialog);
                }
            });

            Button btn_cancle = (Button) myView.findViewById(R.id.btn_cancle);
            btn_cancle.setText(str_cancle);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidden();
                    // The cancel listener is optional; when it is null, cancel only closes the
                    // dialog.
                    if(onCancleClickListener != null){
                        onCancleClickListener.onCancleClick();
                    }
                }
            });
        }
    }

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

    public interface OnSubmitClickListener{
        void onSubmitClick();
    }

    public interface OnCancleClickListener{
        void onCancleClick();
    }
}
