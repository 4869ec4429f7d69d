/*
 * Shows a confirm dialog with the message passed to the constructor and submit and cancel buttons.
 * Each button dismisses the dialog and then calls its own listener. The dialog is two thirds of
 * the screen width, and its height wraps the content. Both listeners must be set before either
 * button is tapped, since each is called without a guard.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 自定义AlertDialog
 */
public class AlertDialogBuilder {
    /**
     * Holds the dialog from the latest show call for hidden to dismiss.
     */
    private Dialog proDia;
    private Activity activity;
    /**
     * The message text, fixed at construction; it is put into the dialog on every show.
     */
    private String content;

    public AlertDialogBuilder(Activity context, String content) {
        this.activity = context;
        this.content = content;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

    public interface OnCancleClickListener {
        void onCancleClick();
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        proDia = DialogBuilder.createDialogByView(activity, view, true);
        proDia.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthScreen = dm.widthPixels;
        int thirdHeightScreen = dm.heightPixels / 4;
        int eighthHeightScreen = dm.heightPixels / 8;
        // For example, 1080 pixels wide gives 720.
        int widthDia = widthScreen * 2 / 3;
        LinearLayout dialog = (LinearLayout) view.findViewById(R.id.lay_dialog);
        // Unlike the other dialogs in this package, this one applies LinearLayout parameters to
        // the root layout.
        dialog.setLayoutParams(new android.widget.LinearLayout.LayoutParams(widthDia,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button btnSubmit = (Button) view.findViewById(R.id.bt_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first leaves the listener free to open new UI without this dialog on
                // top.
                hidden();
                onSubmitClickListener.onSubmitClick();
            }
        });
        Button btnCancle = (Button) view.findViewById(R.id.bt_cancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                onCancleClickListener.onCancleClick();
            }
        });
    }

    /**
     * Safe to call before show; it does nothing until a dialog exists.
     */
    public void hidden() {
        if (proDia != null)
            proDia.dismiss();
    }


    private OnSubmitClickListener onSubmitClickListener;
    private OnCancleClickListener onCancleClickListener;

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

}
