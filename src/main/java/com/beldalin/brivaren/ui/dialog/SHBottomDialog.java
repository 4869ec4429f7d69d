/*
 * Dialog subclass that fills itself from a layout id and pins its window to the bottom of the
 * screen at full width. Only the constructor taking a layout id, context and theme is public, so
 * every instance is built through initDialog.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class SHBottomDialog extends Dialog {

    private SHBottomDialog(Context context) {
        super(context);
    }

    private SHBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private SHBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SHBottomDialog(int layoutId,Context context, int themeResId) {
        super(context, themeResId);
        initDialog(layoutId);
    }

    private void initDialog(int layoutId){
        // Runs from the constructor before setContentView, the order requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setCanceledOnTouchOutside(false);//不能点击dialog外围取消
        setContentView(layoutId);//dialog弹出显示的布局
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 紧贴底部
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        // Writing the changed attributes back applies the bottom gravity and the match-parent
        // width.
        window.setAttributes(layoutParams);
    }
}
