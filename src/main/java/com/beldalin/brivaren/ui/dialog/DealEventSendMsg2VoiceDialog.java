/*
 * Shows a dialog anchored to the bottom of the screen that collects a text remark and passes it to
 * a caller-supplied EventSendVoiceCall when submit is pressed. The caller builds it with an
 * Activity and the callback and may call setCancleAble before show(). show() inflates the layout,
 * builds the Dialog through DialogBuilder with the current isCancle flag, and wires the two
 * buttons. Both buttons close the dialog through hidden(), which works on the myDialog field that
 * show() sets.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.wheelview.DialogBuilder;

/**
 * 描述：发送短信转语音提示弹窗
 */
public class DealEventSendMsg2VoiceDialog {

    private Activity activity;
    private EventSendVoiceCall eventSendVoiceCall;
    /**
     * Read only when show() builds the dialog, so changing it after show() does not affect the
     * dialog already on screen.
     */
    private Boolean isCancle = true;
    private Dialog myDialog;


    public DealEventSendMsg2VoiceDialog(Activity activity, EventSendVoiceCall eventSendVoiceCall){
        this.activity = activity;
        this.eventSendVoiceCall = eventSendVoiceCall;
    }

    public void show(){
        // With a null activity, show() does nothing and myDialog stays null, so a later hidden()
        // is a no-op.
        if(activity != null){
            LayoutInflater myInflater = activity.getLayoutInflater();
            View myView = myInflater.inflate(R.layout.dialog_deal_event_send_msg_2voice,null);
            // 定义Dialog布局和参数
            myDialog = DialogBuilder.createDialogByView(activity, myView, isCancle);
            if(myDialog.getWindow() != null){
                myDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            // The dialog is shown before the frame's layout params are set; the views already
            // exist because the layout was inflated above.
            myDialog.show();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            int h_1_4 = heightPixels / 4;
            int h_1_8 = heightPixels / 8;
            int w_4_5 = widthPixels * 4 / 5;
            FrameLayout fLayout = (FrameLayout) myView.findViewById(R.id.framedialog);
            // The frame spans the full pixel width reported by the default display, and its height
            // wraps its content.
            LayoutParams oLayout = new LayoutParams(widthPixels,LayoutParams.WRAP_CONTENT);
            fLayout.setLayoutParams(oLayout);
            final EditText et_remark = myView.findViewById(R.id.et_remark);
            Button btn_submit = myView.findViewById(R.id.btn_submit);
            Button btn_cancle = myView.findViewById(R.id.btn_cancle);
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, and the remark is read afterwards; the
                    // EditText still holds its text then, so an empty field sends an empty string.
                    hidden();
                    final String remark = et_remark.getText().toString();
                    // With a null callback, submit only closes the dialog and the remark is
                    // discarded.
                    if(eventSendVoiceCall != null){
                        eventSendVoiceCall.doSendMsg2Voice(remark);
                    }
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

    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    public void hidden(){
        if(myDialog != null){
            myDialog.dismiss();
        }
    }

    /**
     * Receives the text typed by the user, and only on submit; cancel never calls it.
     */
    public interface EventSendVoiceCall{
        void doSendMsg2Voice(String remark);
    }

}
