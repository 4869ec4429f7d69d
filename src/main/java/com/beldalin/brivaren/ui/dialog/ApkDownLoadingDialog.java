/*
 * Shows the APK download layout in a dialog the user cannot cancel. show() returns the inflated
 * view so the caller can update its widgets, and hidden() dismisses the dialog.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

/**
 * Description 自定义加载bar对话框
 */

public class ApkDownLoadingDialog {

    private Activity activity;
    /**
     * Overwritten by each show() call; hidden() dismisses only the most recent dialog.
     */
    private Dialog proDia;

    public ApkDownLoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public View show() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_apk_download, null);
        proDia = DialogUtils.createDialogByView(activity, view, true);
        proDia.show();
        // After this, the back key and outside taps no longer close the dialog; only hidden()
        // does.
        proDia.setCancelable(false);
        return view;
    }

    public void hidden() {
        if (proDia != null) {
            proDia.dismiss();
        }
    }

}
