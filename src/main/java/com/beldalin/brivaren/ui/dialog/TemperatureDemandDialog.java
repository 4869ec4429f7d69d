/*
 * Shows a modal list of TemDemDialogBean entries through TemDemDialogAdapter, with an OK button
 * that dismisses it. show() dismisses any dialog this object created earlier, then builds a new
 * one through DialogBuilder with the current cancelable flag. That flag must therefore be set with
 * setCancleAble before show to take effect. The content frame is sized to four fifths of the
 * screen width, and its height wraps the content.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TemDemDialogBean;
import com.beldalin.brivaren.ui.adapter.TemDemDialogAdapter;
import com.beldalin.brivaren.widget.wheelview.DialogBuilder;

import java.util.List;

public class TemperatureDemandDialog {
    private Dialog myDialog;
    private Activity activity;
    private List<TemDemDialogBean> tddLst;
    /**
     * Passed to DialogBuilder when the dialog is created; it defaults to true.
     */
    private Boolean isCancle=true;

    public TemperatureDemandDialog(Activity activity, List<TemDemDialogBean> tddLst) {
        this.activity = activity;
        this.tddLst = tddLst;
    }
    public void show(){
        // Nothing happens when no activity was given.
        if (activity!=null){
            View view=activity.getLayoutInflater().inflate(R.layout.dialog_temperature_demand,null);
            // Dismisses the previous dialog so that repeated show calls do not stack windows.
            hidden();
            myDialog= DialogBuilder.createDialogByView(activity, view, isCancle);
            myDialog.show();
            //DisplayMetrics获得屏幕信息
            DisplayMetrics dm=new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            //屏幕宽度
            int screenWidth=dm.widthPixels;
            //屏幕高度
            int screenHeight=dm.heightPixels;
            //窗口宽度
            int frameWidth=screenWidth*4/5;
            // 窗口高度
            int frameHeight=1*screenHeight/4;
            int mViewHeight=1*screenHeight/8;
            //控制dialog的尺寸
            FrameLayout frame= (FrameLayout) view.findViewById(R.id.framedialog);
            // The width is 4/5 of the screen, so 1080 px gives 864 px, and the height follows the
            // content.
            FrameLayout.LayoutParams frameParams=new FrameLayout.LayoutParams(frameWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
            frame.setLayoutParams(frameParams);
            ListView lst= (ListView) view.findViewById(R.id.lst_temp_dem);
            TextView tv_ok= (TextView) view.findViewById(R.id.tv_ok);
            TemDemDialogAdapter tddadapter=new TemDemDialogAdapter(activity,tddLst);
            lst.setAdapter(tddadapter);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     hidden();

                }
            });
        }
    }
    public void setCancleAble(Boolean isCanClear){
        this.isCancle=isCanClear;
    }
    /**
     * Does nothing if show has not yet created a dialog.
     */
    public void hidden(){
        if (myDialog!=null){
            myDialog.dismiss();
        }
    }

}
