/*
 * Shows a bottom sheet where the user marks an event with one of two options and adds a remark
 * whose length is counted against 30. When ifNeedCheck is true, the question, the option labels
 * and the hint switch to a second set of texts. show() creates the Dialog itself with the
 * BottomDialog style, applies cancelability, and after showing it sets the window to full width at
 * the bottom. Submit reports "1" or "0" plus the remark to EventMarkerCall and leaves the sheet
 * open; the close icon and the cancel button only dismiss it.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class DealEventMarkerDialog {
    private Activity activity;
    private Dialog myDialog;
    private EventMarkerCall eventMarkerCall;
    private String eventName;
    String handleContent ;

    /**
     * handleContent is used only when ifNeedCheck is true, as the start of the question text.
     */
    public DealEventMarkerDialog(Activity activity, String eventName, String handleContent, EventMarkerCall eventMarkerCall) {
        this.activity = activity;
        this.eventName = eventName;
        this.handleContent = handleContent;
        this.eventMarkerCall = eventMarkerCall;
    }

    private Boolean isCancle = true;

    public void setCancleAble(Boolean cancle) {
        isCancle = cancle;
    }
    /**
     * Must be set before show() for the labels to switch; the text watcher also reads it on every
     * change.
     */
    public boolean ifNeedCheck =false;



    public void show() {
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_deal_event_marker, null);
        myDialog = new Dialog(activity, R.style.BottomDialog);
        myDialog.setContentView(dialogView);
        myDialog.setCancelable(isCancle);
        myDialog.setCanceledOnTouchOutside(isCancle);
        myDialog.show();
        if(myDialog.getWindow()!=null){
            myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            myDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        RadioButton rad_yes = dialogView.findViewById(R.id.rad_yes);
        RadioButton rad_no = dialogView.findViewById(R.id.rad_no);
        EditText et_remark = dialogView.findViewById(R.id.et_remark);
        TextView tv_char_count = dialogView.findViewById(R.id.tv_char_count);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);
        Button btn_cancle = dialogView.findViewById(R.id.btn_cancle);
        // handleContent is joined by string concatenation, so a null value shows as the text
        // "null".
        if(ifNeedCheck){
            tv_content.setText(handleContent+"，是否通过复核？");
            rad_yes.setText("通过复核");
            rad_no.setText("不通过复核");
            et_remark.setHint("请输入复核意见");
        }else{
            tv_content.setText("此事件是否准确");
            rad_yes.setText("准确");
            rad_no.setText("不准确");
            et_remark.setHint("请输入备注");
        }
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length, e.g. 12 characters gives (12/30).
                int charCount = charSequence.length();
                tv_char_count.setText("(" + charCount + "/30)");
                // Clearing the text restores a hint showing 0/30.
                if (charCount == 0) {
                    String hint="请输入备注（0/30）";
                    if(ifNeedCheck) hint="请输入复核意见（0/30）";
                    et_remark.setHint(hint);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
            }
        });
        // Submit does not dismiss; whoever implements the callback must call hidden() when done.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Defaults to "1" unless the second option is checked, so a submit with neither
                // option chosen counts as "1".
                String ifRight ="1";
                if(rad_no.isChecked())ifRight="0";
                String remark =et_remark.getText().toString();
                //点击完成之后
                if(eventMarkerCall!=null)eventMarkerCall.doSureMarker(ifRight,remark);

            }
        });


        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
            }
        });


    }
    /**
     * Does nothing until show() has created the dialog.
     */
    public void hidden() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }





    public interface EventMarkerCall {
        void doSureMarker(String ifRight,String remark);
    }
}
