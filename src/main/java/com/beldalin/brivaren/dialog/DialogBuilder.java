/*
 * Builds a dialog styled dialog1, cancelable or not as asked, whose content view fills the window;
 * it is returned unshown, so callers call show() themselves.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalin.brivaren.R;

/**
 * 全屏Dlg
 */
public class DialogBuilder {

    /**
     * 用给定的视图创建对话框
     */
    public static Dialog createDialogByView(Context mActivity, View contentView, boolean isCancle) {

        Dialog dlg = new Dialog(mActivity, R.style.dialog1);
        dlg.setCancelable(isCancle);
        // MATCH_PARENT on both axes makes the inflated layout occupy the dialog's whole window.
        dlg.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return dlg;
    }

}
