/*
 * Shows an upgrade prompt that lists the changes. When the user confirms, it replaces the prompt
 * with a download-progress dialog and starts fetching the package. Callers build it, may set the
 * cancelable and force-update flags and the two click listeners, then call show. show reads these
 * settings once, when it inflates the layout. Both buttons close the prompt through hidden before
 * they notify their listener.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.DownloadUtils;

public class UpgradeDialog{
    private Dialog proDia;
    private Activity activity;
    /**
     * Boxed flag handed to DialogUtils when the dialog is created; it defaults to true.
     */
    private Boolean isCancle=true;
    private boolean isForceUpdate=false;
    private String apkUrl;
    private String title;
    private String content;
    private String newVersionName,str_submit,str_cancle;
    private TextView contentTv;

    /**
     * Uses the app's own OK and Cancel strings as button labels; the download URL and the version
     * name stay unset.
     */
    public UpgradeDialog(Activity mActivity, String title, String content) {
        this.activity = mActivity;
        this.content=content;
        str_submit=mActivity.getResources().getString(R.string.ok);
        str_cancle=mActivity.getResources().getString(R.string.cancel);
        this.title=title;
    }
    /**
     * Constructor for offering a download: the labels, the version name and the package URL all
     * come from the caller.
     */
    public UpgradeDialog(Activity mActivity,String content,String apkUrl,String newVersionName,String str_submit,String str_cancle) {
        this.activity = mActivity;
        this.content=content;
        this.str_submit=str_submit;
        this.str_cancle=str_cancle;
        this.newVersionName=newVersionName;
        this.apkUrl=apkUrl;
    }

    /**
     * Set this and the force-update flag before show, because show reads them only while building
     * the dialog.
     */
    public void setCancleAble(Boolean tag) {
        isCancle = tag;
    }
    public void setForceUpdate(boolean isForceUpdate){
        this.isForceUpdate=isForceUpdate;
    }

    public void show() {
        // Without an Activity there is no inflater or window manager, so nothing is shown.
        if(activity==null){
            return;
        }
        final View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_upgrade, null);
        proDia = DialogUtils.createDialogByView(activity, contentView, isCancle);
        proDia.show();

        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;

        int dialogHeight = displayHeight / 4;
        // The dialog body is 4/5 of the screen width, for example 864 px on a 1080 px display; the
        // download dialog's view later gets the same width.
        int dialogWidth = displayWidth * 4 / 5;
        int contentHeight = displayHeight / 8;
        FrameLayout frame=(FrameLayout)contentView.findViewById(R.id.framedialog);
        frame.setLayoutParams(new FrameLayout.LayoutParams(
                dialogWidth, FrameLayout.LayoutParams.MATCH_PARENT));

        ((TextView)contentView.findViewById(R.id.tv_header)).setText("发现新版本 "+newVersionName);
        LinearLayout layout_content=(LinearLayout)contentView.findViewById(R.id.lay_content);
        // Comma-separated content becomes one trimmed row per item, so "Fix crash, New map" gives
        // two rows. String.split drops trailing empty items, so a trailing comma adds no row. Text
        // without a comma is shown as a single row, untrimmed.
        if(content.contains(",")){
            String[] strings=content.split(",");
            for(int i=0;i<strings.length;i++){
                View view=activity.getLayoutInflater().inflate(R.layout.item_upgrade_content, null);
                ((TextView)view.findViewById(R.id.tv_content)).setText(strings[i].trim());
                layout_content.addView(view);
            }
        }else{
            View view=activity.getLayoutInflater().inflate(R.layout.item_upgrade_content, null);
            ((TextView)view.findViewById(R.id.tv_content)).setText(content);
            layout_content.addView(view);
        }

        Button btn_submit=(Button)contentView.findViewById(R.id.btn_submit);
        btn_submit.setText(str_submit);
        btn_submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The prompt is dismissed and the listener is notified before the download dialog
                // is created.
                hidden();
                if(mOnSubmitClickListener!=null){
                    mOnSubmitClickListener.onSubmitClick();
                }

                ApkDownLoadingDialog apkDownLoadingDialog = new ApkDownLoadingDialog(activity);
                // show returns the download dialog's view, which is resized to the prompt's width.
                // Its progress bar is passed to DownloadUtils along with apkUrl and the dialog
                // itself.
                View view = apkDownLoadingDialog.show();
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
                ProgressBar progressBar = view.findViewById(R.id.progressBar);
                DownloadUtils downloadUtils=new DownloadUtils(activity);
                downloadUtils.download(0,apkUrl,progressBar,apkDownLoadingDialog);
            }
        });
        Button btn_cancle=(Button)contentView.findViewById(R.id.btn_cancle);
        btn_cancle.setText(str_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                hidden();
                if(mOnCancleClickListener!=null){
                    mOnCancleClickListener.onCancleClick();
                }
            }
        });

        //强制更新
        TextView vline=(TextView)contentView.findViewById(R.id.tv_line);
        // A forced update hides the cancel button and the divider beside it, leaving submit as the
        // only button.
        if (isForceUpdate) {
            btn_cancle.setVisibility(View.GONE);
            vline.setVisibility(View.GONE);
        } else {
            btn_cancle.setVisibility(View.VISIBLE);
            vline.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Does nothing until show has created the dialog.
     */
    public void hidden() {
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    public TextView getContentTv() {
        return contentTv;
    }

    /**
     * Optional; checked for null before it is called.
     */
    private OnSubmitClickListener mOnSubmitClickListener;

    public OnSubmitClickListener getOnSubmitClickListener() {
        return mOnSubmitClickListener;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.mOnSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

    private OnCancleClickListener mOnCancleClickListener;

    public OnCancleClickListener getOnCancleClickListener() {
        return mOnCancleClickListener;
    }

    public void setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.mOnCancleClickListener = onCancleClickListener;
    }

    public interface OnCancleClickListener {
        void onCancleClick();
    }
}
