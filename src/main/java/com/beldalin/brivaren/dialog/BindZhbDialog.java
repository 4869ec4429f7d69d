/*
 * Wraps a Dialog that offers two ways to bind, scanning or selecting. show builds a fresh dialog
 * from the held Activity each time it is called, narrows its frame to four fifths of the screen
 * width, and wires both options. Each option dismisses the dialog before calling the matching
 * callback. hidden closes the most recently shown dialog.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class BindZhbDialog {
    private Dialog myDialog;
    private Activity activity;
    private Boolean isCancle=true;
    private OnBindZhbCallBack onBindZhbCallBack;


    public BindZhbDialog(Activity activity,OnBindZhbCallBack onBindZhbCallBack) {
        this.activity = activity;
        this.onBindZhbCallBack=onBindZhbCallBack;
    }
    /**
     * Read only in show, so it must be set before show is called to affect the next dialog.
     */
    public void setCancleAble(Boolean isCancle){
        this.isCancle=isCancle;
    }

    public void show() {
        // With a null activity nothing is shown, and myDialog keeps its previous value.
        if (this.activity != null) {
            View dialogview = activity.getLayoutInflater().inflate(R.layout.dialog_bind_zhb, null);
            myDialog = DialogBuilder.createDialogByView(activity,dialogview, isCancle);
            myDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int winWidth = dm.widthPixels;
            int winheight = dm.heightPixels;
            int headerAndFooterPadding =winheight/4;
            headerAndFooterPadding = winheight/8;
            // Four fifths of the screen width, for example 864 px on a 1080 px wide screen; the
            // frame keeps the full parent height.
            int avgpadding = winWidth*4/5;
            FrameLayout fl = (FrameLayout) dialogview.findViewById(R.id.framedialog);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(avgpadding, ViewGroup.LayoutParams.MATCH_PARENT);
            fl.setLayoutParams(lp);

            TextView tvzhb=dialogview.findViewById(R.id.tv_scan_zhb);
            TextView tvsel=dialogview.findViewById(R.id.tv_sel_zhb);
            tvzhb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed before the callback runs, so whatever the callback
                    // opens is not covered by this dialog.
                    hidden();
                   onBindZhbCallBack.toScanZhb();
                }
            });
            tvsel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   hidden();
                   onBindZhbCallBack.toSelZhb();
                }
            });


        }
    }




    public interface OnBindZhbCallBack{
        void toScanZhb();
        void toSelZhb();
    }

    /**
     * Safe to call before show, since a null dialog is skipped.
     */
    public void hidden(){
        if(myDialog!=null){
            myDialog.dismiss();
        }
    }
}
