/*
 * Asks for a name for a coordinate point and reports the user's choice through one of two
 * callbacks. show() inflates the layout, builds and shows the dialog at four fifths of the screen
 * width, and wires the two buttons. Each button dismisses the dialog, then reads the typed text
 * and passes it to its listener. Unlike the route dialog, both callbacks receive the text. Both
 * listeners must be set before a button is tapped, because the handlers call them without a null
 * check.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * @Description: 保存坐标点对话框
 *
 */
public class SavePointDialog {
    private Activity activity;
    private OnSavePointClickListener onSaveClickListener;
    private OnTmpPointClickListener onTmpClickListener;
    /**
     * Assigned by show() so that hidden() can dismiss it.
     */
    private Dialog proDia;

    public SavePointDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        View view = mLayoutInflater.inflate(R.layout.dialog_save_point, null);
        proDia = DialogBuilder.createDialogByView(activity, view, true);
        proDia.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int mDialogTop = screenHeight / 4;
        int gap = screenHeight / 8;
        // For example, a 1080 px wide screen gives 864 px, with the height following the content.
        int dialogWidth = screenWidth * 4 / 5;
        LinearLayout lay_dialog = view.findViewById(R.id.lay_dialog);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lay_dialog.setLayoutParams(param);
        final EditText pointNameEt = view.findViewById(R.id.et_point_name);
        TextView tv_save_point = view.findViewById(R.id.tv_save_point);
        TextView tv_not_save_point = view.findViewById(R.id.tv_not_save_point);
        tv_save_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EditText keeps its text after the dialog is dismissed, so reading it on the
                // next line still returns the user's input.
                hidden();
                String pathName = pointNameEt.getText().toString();
                // The text may be empty; it is passed through unchecked.
                onSaveClickListener.onSaveClick(pathName);
            }
        });
        tv_not_save_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                // This path also reads the field, so the tmp listener gets whatever name was
                // typed, even an empty one.
                String pathName = pointNameEt.getText().toString();
                onTmpClickListener.onTmpClick(pathName);
            }
        });
    }

    public void hidden() {
        // Does nothing if show() has not created a dialog yet.
        if (proDia != null)
            proDia.dismiss();
    }

    public OnSavePointClickListener getOnSaveClickListener() {
        return onSaveClickListener;
    }

    public void setOnSaveClickListener(OnSavePointClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public OnTmpPointClickListener getOnTmpClickListener() {
        return onTmpClickListener;
    }

    public void setOnTmpClickListener(OnTmpPointClickListener onTmpClickListener) {
        this.onTmpClickListener = onTmpClickListener;
    }

    public interface OnSavePointClickListener {
        public void onSaveClick(String pathName);
    }

    public interface OnTmpPointClickListener {
        /**
         * Receives the same typed text as the save callback would, not a separate value.
         */
        public void onTmpClick(String pathName);
    }
}
