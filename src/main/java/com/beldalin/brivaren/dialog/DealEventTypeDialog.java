/*
 * Shows a bottom-anchored menu of event handling choices and routes each tap to one method of a
 * DealEventCall. show() inflates the menu, builds the dialog through DialogBuilder and attaches
 * the single shared listener myClick to all four entries; that listener dismisses the dialog first
 * and then picks the callback by the tapped view's id.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 事件处理选择弹框
 */
public class DealEventTypeDialog {
    private Activity activity;
    private Dialog myDialog;
    /**
     * Read by show() when the dialog is created, so changes made after show() do not reach the
     * dialog already on screen.
     */
    private Boolean isCancle=true;
    private DealEventCall dealEventCall;
   public DealEventTypeDialog(Activity activity, DealEventCall dealEventCall) {
        this.activity = activity;
        this.dealEventCall=dealEventCall;
    }
    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }
    public void show() {
        if(activity!=null){
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_deal_event_type, null);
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
            // Here the frame takes the full screen width and matches the parent's height rather
            // than wrapping its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);

            TextView tv_marker = (TextView) dialogView.findViewById(R.id.tv_marker);
            TextView tv_voice = (TextView) dialogView.findViewById(R.id.tv_voice);
            TextView tv_speek = (TextView) dialogView.findViewById(R.id.tv_speek);
            TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);

            tv_marker.setOnClickListener(myClick);
            tv_voice.setOnClickListener(myClick);
            tv_speek.setOnClickListener(myClick);
            tv_cancle.setOnClickListener(myClick);
        }


    }
    /**
     * Kept as a field so one listener serves all four entries; dealEventCall must be non-null
     * whenever the marker, voice or speak entry is tapped.
     */
    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hidden();
            // The cancel entry matches no case, so tapping it only dismisses the dialog through
            // the hidden() call above.
            switch (v.getId()){
                case R.id.tv_marker:
                    hidden();
                    dealEventCall.toMarker();
                    break;
                case R.id.tv_voice:
                    dealEventCall.toVoiceMsg();
                    break;
                case R.id.tv_speek:
                    dealEventCall.toSpeek();
                    break;
            }
        }
    };
    public void hidden() {

        if (myDialog != null) {
            myDialog.dismiss();
        }
    }
    public interface DealEventCall{
        void toMarker();//标注
        void toVoiceMsg();//语音短信
        void toSpeek();//语音朗读

    }



}
