/*
 * Offers four preset remark texts and a cancel button in a dialog two thirds of the screen wide.
 * Each call to show builds and shows a new dialog and replaces proDia. Each preset row closes the
 * dialog and passes that row's displayed text to the OnItemClick set through setOnItemClick. The
 * callback is read at tap time, so it must be set before the user taps a preset, though it may be
 * set after show.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

public class OrderSignRemarkDialog {
    private Activity activity;
    /**
     * Holds the dialog from the latest show, and hidden closes only that one.
     */
    private Dialog proDia;

    public OrderSignRemarkDialog(Activity activity) {
        this.activity = activity;
    }

    private OnItemClick onItemClick;

    public void show() {
        // Requires a non-null activity.
        LayoutInflater inflater =activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_order_sign_remark,
                null);
        proDia = DialogUtils.createDialogByView(activity, layout,true);
        proDia.show();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels; // 宽度
        int height = metrics.heightPixels; // 高度

        int height_4 = height / 4; // 1/4屏高
        int height_8 = height / 8; // 1/8屏高

        // Two thirds of the screen width, e.g. widthPixels 1080 gives 720, while the height
        // follows the content.
        int dialogWidth = width  * 2 / 3;
        int dialogHeight= ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout mdialog = layout.findViewById(R.id.lay_dialog);
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        mdialog.setLayoutParams(dialogParams);

        TextView item1Tv = layout.findViewById(R.id.tv_item1);
        item1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSignRemarkDialog.this.hidden();
                // The callback gets the row's on-screen text, so the remark values come from the
                // layout. The dialog is already closed when the callback runs.
                onItemClick.onClick(item1Tv.getText().toString());
            }
        });

        TextView item2Tv = layout.findViewById(R.id.tv_item2);
        item2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSignRemarkDialog.this.hidden();
                onItemClick.onClick(item2Tv.getText().toString());
            }
        });

        TextView item3Tv = layout.findViewById(R.id.tv_item3);
        item3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSignRemarkDialog.this.hidden();
                onItemClick.onClick(item3Tv.getText().toString());
            }
        });

        TextView item4Tv = layout.findViewById(R.id.tv_item4);
        item4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSignRemarkDialog.this.hidden();
                onItemClick.onClick(item4Tv.getText().toString());
            }
        });

        // Cancel only closes the dialog and never reaches the callback.
        TextView cancleTv = layout.findViewById(R.id.tv_cancle);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSignRemarkDialog.this.hidden();
            }
        });


    }

    /**
     * Does nothing if show has never run.
     */
    public void hidden() {
        if(proDia!=null){
            proDia.dismiss();
        }
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface  OnItemClick {
        void onClick(String str);
    }
}
