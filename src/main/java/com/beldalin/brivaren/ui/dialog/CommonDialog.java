/*
 * Builds and shows a confirm-style dialog with a title, a message and up to two buttons, all taken
 * from constructor arguments. show() inflates a fresh layout, wraps it in a Dialog through
 * DialogUtils, shows it, and only then finds and fills the views. Each button first closes the
 * dialog through hidden() and then calls its listener, if one is set. A SpannableString message
 * gets clickable links; otherwise the plain string is shown. setCancleAble must run before show(),
 * while the listeners are read at click time and can be set any time before a tap.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

public class CommonDialog {
    private Activity activity;
    private Dialog proDia;
    private Button btn_submit, btn_cancle;
    private TextView tv_title, contentTv;
    private FrameLayout frameLayout;

    private String str_submit;
    private String str_cancle;
    private SpannableString contentSpan;
    private String content;

    private OnSubmitClickListener onSubmitClickListener;
    private OnCancleClickListener onCancleClickListener;
    private String title;

    /**
     * Passed to DialogUtils when show() builds the dialog, so changing it after show() does not
     * affect a dialog already on screen.
     */
    private Boolean isCancle = true;

    /**
     * Takes both button labels from the app's ok and cancel string resources.
     */
    public CommonDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.content = content;
        this.str_submit = activity.getResources().getString(R.string.ok);
        this.str_cancle = activity.getResources().getString(R.string.cancel);
        this.title = title;
    }

    /**
     * A null or empty str_cancle makes show() hide the cancel button, leaving a single-button
     * dialog.
     */
    public CommonDialog(Activity activity, String title, String content, String str_submit, String str_cancle) {
        this.activity = activity;
        this.content = content;
        this.str_submit = str_submit;
        this.str_cancle = str_cancle;
        this.title = title;
    }

    /**
     * Leaves content null; show() then displays contentSpan and turns on link handling.
     */
    public CommonDialog(Activity activity, String title, SpannableString contentSpan, String str_submit, String str_cancle) {
        this.activity = activity;
        this.contentSpan = contentSpan;
        this.str_submit = str_submit;
        this.str_cancle = str_cancle;
        this.title = title;
    }


    public void setCancleAble(Boolean cancle) {
        isCancle = cancle;
    }

    /**
     * Does nothing without an activity. Every call inflates a new view and creates a new Dialog in
     * proDia, so hidden() afterwards dismisses only the latest one.
     */
    public void show() {
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_common, null);
        proDia = DialogUtils.createDialogByView(activity, dialogView, isCancle);
        proDia.show();

        int width;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        final int height = screenHeigh / 4;
        int Top = screenHeigh / 8;
        // The content frame is 4/5 of the screen width, e.g. 864 px on a 1080 px wide screen, and
        // its height wraps the content.
        width = screenWidth * 4 / 5;

        frameLayout = (FrameLayout) dialogView.findViewById(R.id.framedialog);
        FrameLayout.LayoutParams forPlayerParam4 = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(forPlayerParam4);

        tv_title = (TextView) dialogView.findViewById(R.id.tv_header);
        tv_title.setText(title);

        contentTv = (TextView) dialogView.findViewById(R.id.tv_content);
        // A span takes precedence over plain content. LinkMovementMethod is what lets
        // ClickableSpans receive taps, and the transparent highlight color keeps a pressed link
        // from showing a colored box.
        if (contentSpan != null) {
            contentTv.setText(contentSpan);
            contentTv.setHighlightColor(ContextCompat.getColor(activity, R.color.transparent));
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentTv.setText(content);
        }

        btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        btn_submit.setText(str_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the listener runs with this dialog already
                // closed.
                hidden();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onSubmitClick();
                }
            }
        });
        btn_cancle = (Button) dialogView.findViewById(R.id.btn_cancle);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the cancel button.
        btn_cancle.setVisibility(!TextUtils.isEmpty(str_cancle) ? View.VISIBLE : View.GONE);
        btn_cancle.setText(str_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                if (onCancleClickListener != null) {
                    onCancleClickListener.onCancleClick();
                }
            }
        });
    }


    /**
     * Does nothing before show(), since proDia stays null until then.
     */
    public void hidden() {
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    //接口回调
    public OnSubmitClickListener getOnSubmitClickListener() {
        return onSubmitClickListener;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener {
        public void onSubmitClick();
    }

    /**
     * Returns null until show() has run, because the view is only looked up there.
     */
    public TextView getContentTv() {
        return contentTv;
    }

    public OnCancleClickListener getOnCancleClickListener() {
        return onCancleClickListener;
    }

    public void setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
    }

    public interface OnCancleClickListener {
        public void onCancleClick();
    }

}
