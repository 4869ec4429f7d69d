/*
 * Wraps a caller-supplied view in a Dialog styled with R.style.dialogCommon, sized to fill the
 * dialog window.
 */
package com.beldalin.brivaren.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalin.brivaren.R;

public class DialogUtils {

    public static Dialog createDialogByView(Context context, View view, boolean cancelwithback) {
        // 自定义对话框布局文件
        Dialog loadDataProgress = new Dialog(context, R.style.dialogCommon);
        // When false, pressing back does not dismiss the dialog.
        loadDataProgress.setCancelable(cancelwithback);
        // FILL_PARENT in both directions makes the view take the whole window that the dialog
        // style provides.
        loadDataProgress.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadDataProgress;
    }
}
