/*
 * Presents an event-type menu anchored to the bottom of the screen, whose three options lead to
 * the matching method of a caller-supplied DealEventCall. show() inflates the layout, builds the
 * Dialog through DialogUtils with the isCancle flag, sizes the frame to the full screen width and
 * the parent's full height, and attaches one shared listener to all four text views. That listener
 * dismisses the dialog and then dispatches on the clicked view's id. hidden() relies on the
 * myDialog field that show() sets.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

/**
 * 描述：事件类型选择弹窗
 */
public class DealEventTypeDialog {

    private Activity activity;
    private DealEventCall dealEventCall;
    /**
     * Read once, when show() builds the dialog, so setCancleAble has to be called before show() to
     * take effect.
     */
    private Boolean isCancle = true;
    private Dialog myDialog;

    public DealEventTypeDialog(Activity activity, DealEventCall dealEventCall){
        this.activity = activity;
        this.dealEventCall = dealEventCall;
    }


    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    public void show(){
        if(activity != null){
            LayoutInflater myInflater = activity.getLayoutInflater();
            View myView = myInflater.inflate(R.layout.dialog_deal_event_type,null);
            // 定义Dialog布局和参数
            myDialog = DialogUtils.createDialogByView(activity, myView, isCancle);
            if(myDialog.getWindow() != null){
                myDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            myDialog.show();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            int h_1_4 = heightPixels / 4;
            int h_1_8 = heightPixels / 8;
            int w_4_5 = widthPixels * 4 / 5;
            FrameLayout fLayout = (FrameLayout) myView.findViewById(R.id.framedialog);
            // The width is the display's full pixel width, and the height fills the parent.
            LayoutParams oLayout = new LayoutParams(widthPixels,LayoutParams.MATCH_PARENT);
            fLayout.setLayoutParams(oLayout);
            TextView tv_marker = myView.findViewById(R.id.tv_marker);
            TextView tv_voice = myView.findViewById(R.id.tv_voice);
            TextView tv_speek = myView.findViewById(R.id.tv_speek);
            TextView tv_cancle = myView.findViewById(R.id.tv_cancle);
            // All four views share myClick, so the action that runs is decided only by the view id
            // inside the listener.
            tv_marker.setOnClickListener(myClick);
            tv_voice.setOnClickListener(myClick);
            tv_speek.setOnClickListener(myClick);
            tv_cancle.setOnClickListener(myClick);
        }
    }

    public void hidden(){
        if(myDialog != null){
            myDialog.dismiss();
        }
    }




    /**
     * 监听
     */
    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click, cancel included, closes the dialog first, so each callback runs after
            // this dialog has already been dismissed.
            hidden();
            // tv_cancle has no case of its own and falls to default, so cancel only closes the
            // dialog.
            switch (v.getId()){
                case R.id.tv_marker:
                    hidden();
                    // dealEventCall is called without a null check, so a non-null DealEventCall
                    // must be passed to the constructor before any option is tapped.
                    dealEventCall.toMarker();
                    break;
                case R.id.tv_voice:
                    dealEventCall.toVoiceMsg();
                    break;
                case R.id.tv_speek:
                    dealEventCall.toSpeek();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each method belongs to one option view: toMarker to tv_marker, toVoiceMsg to tv_voice and
     * toSpeek to tv_speek.
     */
    public interface DealEventCall{
        void toMarker();
        void toVoiceMsg();
        void toSpeek();
    }

}
