/*
 * Builds and shows an update prompt from an Activity. The prompt has a header, the content split
 * on commas into one row per item, and a confirm button that starts an APK download behind a
 * progress dialog. A cancel button is also shown, and it can be hidden for forced updates. Options
 * and listeners must be set before show, because show reads them once while wiring the views.
 * hidden dismisses the dialog created by the latest show.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.apkload.DownloadUtil;

public class UpdateDialogBuilder {  
    private Dialog proDia;  
    private Activity activity;
    private OnSubmitClickListener onSubmitClickListener;
    private TextView contentTv;  
    private String title;  
    private String content;
    private String apkUrl;
    private Boolean isCancle=true;
    private boolean isForceUpdate =false;
    private String str_submit,str_cancle;
    private OnCancleClickListener onCancleClickListener;
    private String newVersionName;
    /**
     * This form takes a title and uses the confirm and cancel labels from string resources; apkUrl
     * and newVersionName stay null, so the header shows the title.
     */
    public UpdateDialogBuilder(Activity activity, String title, String content){  
        this.activity = activity;
        this.content = content;
        str_submit = activity.getResources().getString(R.string.str_btn_confirm);
        str_cancle = activity.getResources().getString(R.string.str_btn_cancle);
        this.title = title;
    }
    /**
     * This form leaves title null and takes the button labels as arguments. The header shows a
     * fixed prefix followed by newVersionName, or the null title if newVersionName is null.
     */
    public UpdateDialogBuilder(Activity activity, String content,String apkUrl,String newVersionName,String btn_submit,String btn_cance){
        this.activity=activity;
        this.content=content;
        this.str_submit=btn_submit;
        this.str_cancle=btn_cance;
        this.newVersionName=newVersionName;
        this.apkUrl=apkUrl;
    }

    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }
    public void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    /**
     * Does nothing when activity is null. The dialog is shown before its sizes and texts are set,
     * and the width w is four fifths of the default display width, for example 1080 px gives 864
     * px.
     */
    public  void show(){
        if(activity != null ){
            LayoutInflater inflater = activity.getLayoutInflater();
            final View view = inflater.inflate(R.layout.update_dialog, null);
            proDia = DialogBuilder.createDialogByView(activity, view,isCancle);
            proDia.show();
            DisplayMetrics dm=new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width=dm.widthPixels;
            int height=dm.heightPixels;
            int hei_1_4=height/4;
            int hei_1_8=height/8;
            final int w=width*4/5;

            FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.framedialog);
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(layoutParams);
            TextView tv_header = (TextView)view.findViewById(R.id.tv_header);
            tv_header.setText(newVersionName != null ? "发现新版本 "+newVersionName : title);
            LinearLayout lay=(LinearLayout)view.findViewById(R.id.lay_content);
            // content must not be null. "Fix crash, Faster start" gives two rows, "Fix crash" and
            // "Faster start", after trimming. split drops trailing empty strings, so "a,b," gives
            // two rows while "a,,b" gives an empty middle row. Text without a comma becomes one
            // untrimmed row.
            if(content.contains(",")){
                String[] temps=content.split(",");
                for(int i=0;i<temps.length;i++){
                    View rowView=activity.getLayoutInflater().inflate(R.layout.update_content_item,null);
                    TextView textView=(TextView)rowView.findViewById(R.id.tv_content);
                    textView.setText(temps[i].trim());
                    lay.addView(rowView);
                }
            }else{
                View rowView=activity.getLayoutInflater().inflate(R.layout.update_content_item,null);
                TextView textView=(TextView)rowView.findViewById(R.id.tv_content);
                textView.setText(content);
                lay.addView(rowView);
            }
            Button btnSubmit = (Button)view.findViewById(R.id.btn_submit);
            btnSubmit.setText(str_submit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is: close the prompt, notify the listener, then open the download
                    // dialog and start the download. The loading view returned by show gets the
                    // same width w as the prompt, and its progress bar is passed to DownloadUtil
                    // along with apkUrl.
                    hidden();
                    if(onSubmitClickListener != null){
                        onSubmitClickListener.onSubmitClick();
                    }
                    ApkDownLoadingDialog lodingdialog=new ApkDownLoadingDialog(activity);
                    View loadingView = lodingdialog.show();
                    FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(w,ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadingView.setLayoutParams(lp);
                    ProgressBar progressBar=(ProgressBar)loadingView.findViewById(R.id.progressBar);
                    DownloadUtil downloadUtil=new DownloadUtil(activity);
                    downloadUtil.download(0,apkUrl,progressBar,lodingdialog);
                }  
            });
            Button btnCancle = (Button)view.findViewById(R.id.btn_cancle);
            btnCancle.setText(str_cancle);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidden();
                    if(onCancleClickListener != null){
                        onCancleClickListener.onCancleClick();
                    }
                }
            });
            TextView tv_vertical_line=(TextView)view.findViewById(R.id.tv_line);
            // A forced update removes the cancel button and its divider, leaving confirm as the
            // only button.
            if(isForceUpdate){
                btnCancle.setVisibility(View.GONE);
                tv_vertical_line.setVisibility(View.GONE);
            }else{
                btnCancle.setVisibility(View.VISIBLE);
                tv_vertical_line.setVisibility(View.VISIBLE);
            }
        }
    }  
    
    /**
     * Can be called before show; it only dismisses the dialog from the most recent show.
     */
    public  void hidden(){
    	if(proDia != null){
    		proDia.dismiss();
    	}
    }

    public TextView getContentTv() {
        return contentTv;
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

    public static interface OnSubmitClickListener{  
        public void onSubmitClick();  
    }  
    public static interface OnCancleClickListener{
        void onCancleClick();
    }
    
}
