/*
 * Shows a bottom-anchored dialog with a remark field and hands the typed text to an
 * EventSendVoiceCall when submit is pressed. setCancleAble must run before show(), since its value
 * is only read while DialogBuilder creates the dialog; cancel just dismisses.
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

import com.beldalin.brivaren.R;

/**
 * 事件发短信语音
 */
public class DealEventSendMsg2VoiceDialog {
    private Activity activity;
    private Dialog myDialog;
    /**
     * Unboxed into Dialog.setCancelable during show(), so a null value would make show() throw.
     */
    private Boolean isCancle = true;
    private EventSendVoiceCall eventSendVoiceCall;

    public DealEventSendMsg2VoiceDialog(Activity activity, EventSendVoiceCall eventSendVoiceCall) {
        this.activity = activity;
        this.eventSendVoiceCall = eventSendVoiceCall;
    }

    public void show() {
        // With a null activity show() creates nothing, and hidden() then has no dialog to dismiss.
        if (activity != null) {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_deal_event_send_msg_2voice, null);
            // Each show() builds and stores a fresh dialog, and hidden() acts only on the latest
            // one.
            myDialog = DialogBuilder.createDialogByView(activity, dialogView, isCancle);
            if (myDialog.getWindow() != null) {
                myDialog.getWindow().setGravity(Gravity.BOTTOM);//设置菜单出现的位置 最下面
            }
            myDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenheight = dm.heightPixels;
            int screenHeight4 = screenheight / 4;
            int screenHeight8 = screenheight / 8;
            int screenWidth5 = screenWidth * 4 / 5;
            FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.framedialog);
            // The frame takes the full screen width and the height of its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(params);


            EditText et_remark = (EditText) dialogView.findViewById(R.id.et_remark);
            Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
            Button btn_cancle = (Button) dialogView.findViewById(R.id.btn_cancle);


            btn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the remark is read and passed on; an empty
                    // field gives an empty string, and nothing is sent when no callback was given.
                    hidden();
                    String remark = et_remark.getText().toString();
                    if (eventSendVoiceCall != null) eventSendVoiceCall.doSendMsg2Voice(remark);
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

    public interface EventSendVoiceCall {
        void doSendMsg2Voice(String remark);
    }

    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    /**
     * Does nothing before show(), when no dialog exists yet.
     */
    public void hidden() {

        if (myDialog != null) {
            myDialog.dismiss();
        }
    }


}
