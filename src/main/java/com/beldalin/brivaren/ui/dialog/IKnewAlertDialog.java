/*
 * Wraps a one-button notice. show inflates the layout, builds and shows a Dialog through
 * DialogUtils, and fills in the text. The close button dismisses the dialog and then calls the
 * optional OnCloseClickListener.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

/**
 * 提示信息Dialog
 */
public class IKnewAlertDialog {
    private Activity activity;
    /**
     * 提示内容
     */
    private String  content;
    private Dialog  proDia;
    private OnCloseClickListener onCloseClickListener;

    public IKnewAlertDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    /**
     * Each call inflates a new view and replaces proDia, so hidden only dismisses the dialog from
     * the latest show.
     */
    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_know_alert, null);
        proDia = DialogUtils.createDialogByView(activity, view, true);
        proDia.show();

        final Button bt_close = (Button) view.findViewById(R.id.bt_close);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        bt_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // already closed.
                hidden();
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
    }

    public void hidden() {
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    public OnCloseClickListener getOnCloseClickListener() {
        return onCloseClickListener;
    }

    /**
     * The listener is read at click time, so it can be set either before or after show.
     */
    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

}
