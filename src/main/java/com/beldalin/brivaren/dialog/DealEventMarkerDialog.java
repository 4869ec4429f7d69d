/*
 * Shows a bottom-anchored dialog that asks whether a named event occurred and reports the answer
 * through an EventMarkerCall. The constructor stores the activity, event name and callback, and
 * setCancleAble may change the back-key flag before show() builds the dialog through
 * DialogBuilder. Pressing submit dismisses the dialog and passes a yes/no code plus the typed
 * remark to the callback, while cancel only dismisses it.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 事件标注弹框
 */
public class DealEventMarkerDialog {
    private Activity activity;
    private Dialog myDialog;
    /**
     * Passed to Dialog.setCancelable only while show() builds the dialog, so it must be set before
     * show(); a null value would throw when unboxed.
     */
    private Boolean isCancle=true;
    private String eventName;
    private EventMarkerCall eventMarkerCall;
    public DealEventMarkerDialog(Activity activity,String eventName,EventMarkerCall eventMarkerCall) {
        this.activity = activity;
        this.eventName=eventName;
        this.eventMarkerCall=eventMarkerCall;
    }
    public void show() {
        if(activity!=null){
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_deal_event_marker, null);
            // A new dialog replaces myDialog on every call, so hidden() only dismisses the one
            // shown last.
            myDialog = DialogBuilder.createDialogByView(activity, dialogView, isCancle);
            if(myDialog.getWindow()!=null){
                myDialog.getWindow().setGravity(Gravity.BOTTOM);//设置菜单出现的位置 最下面
            }
            myDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenheight = dm.heightPixels;
            int screenHeight4 = screenheight/4;
            int screenHeight8 = screenheight/8;
            int screenWidth5 = screenWidth*4/5;
            FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.framedialog);
            // The frame spans the full screen width, for example 1080 pixels on a 1080-pixel-wide
            // display, and is as tall as its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(params);

            TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
            RadioButton rad_yes = (RadioButton) dialogView.findViewById(R.id.rad_yes);
            RadioButton rad_no = (RadioButton) dialogView.findViewById(R.id.rad_no);
            EditText et_remark = (EditText)dialogView.findViewById(R.id.et_remark);
            Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
            Button btn_cancle = (Button) dialogView.findViewById(R.id.btn_cancle);
            // A null eventName is concatenated as the text "null" inside the quotes.
            tv_content.setText("确认发生“"+eventName+"”?");

            btn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hidden();
                    // Defaults to "1" and becomes "0" only when the no button is checked, so
                    // leaving both radio buttons unchecked reports "1".
                    String markerResult="1";
                    if(rad_no.isChecked()){
                        markerResult="0";
                    }
                    // The remark is read from the same view after the dialog is dismissed; an
                    // untouched field yields an empty string.
                    String remark = et_remark.getText().toString();
                    if(eventMarkerCall!=null)eventMarkerCall.doSureMarker(markerResult,remark);
                }
            });
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidden();
                }
            });
        }


    }
    public interface EventMarkerCall{
        void doSureMarker(String markerResult,String remark);
    }
    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }
    public void hidden() {

        if (myDialog != null) {
            myDialog.dismiss();
        }
    }



}
