/*
 * Wraps a two-button message dialog that is built on demand from the common_dialog layout through
 * DialogBuilder. The constructors only store the title, the body (plain text or a clickable span)
 * and the button labels, and nothing is inflated until show. show builds a new Dialog each time it
 * is called, sizes it to four fifths of the screen width and binds both buttons. Each button first
 * dismisses the dialog and then calls its listener if one is set. Because the listeners are read
 * at click time, they can be set before or after show.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 公共的AlertDialog
 */
public class CommonAlertDialog {
    // 取消按钮的回调接口
    public interface OnCancleClickListener {
        void onCancleClick();
    }

    // 确认按钮的回调接口
    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

    /**
     * Both listeners may be null, in which case the button only closes the dialog.
     */
    private OnSubmitClickListener onSubmitClickListener;
    private OnCancleClickListener onCancleClickListener;

    // Activity
    private Activity activity;
    // 窗口
    private Dialog proDia;
    // 标题
    private String title;
    // 内容
    private String content;

    // 内容文本
    private TextView contentTv;


    //内容文本
    private SpannableString contentSpan;

    // 确认文字
    private String str_submit;
    // 取消文字
    private String str_cancle;
    //是否允许返回键取消对话框
    private Boolean isCancle = true;


    /**
     * Takes the button labels from string resources, so both buttons are visible.
     */
    public CommonAlertDialog(Activity activiy, String title, String content) {
        this.activity = activiy;
        this.content = content;
        this.str_submit = activiy.getResources().getString(R.string.str_btn_confirm);
        this.str_cancle = activiy.getResources().getString(R.string.str_btn_cancle);
        this.title = title;
    }


    public CommonAlertDialog(Activity activiy, String title, String content, String str_submit, String str_cancle) {
        this.activity = activiy;
        this.content = content;
        this.str_submit = str_submit;
        this.str_cancle = str_cancle;
        this.title = title;
    }

    /**
     * The span is used in place of plain content. Its clickable parts work because show installs a
     * LinkMovementMethod.
     */
    public CommonAlertDialog(Activity activiy, String title, SpannableString span, String str_submit, String str_canle) {
        this.activity = activiy;
        this.contentSpan = span;
        this.str_submit = str_submit;
        this.str_cancle = str_canle;
        this.title = title;
    }


    /**
     * 设置是否允许返回键取消对话框
     *
     * @param isCancleAble
     */
    public void setCancleAble(Boolean isCancleAble) {
        this.isCancle = isCancleAble;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // With a null activity, show does nothing and proDia stays null.
        if (activity != null) {
            // 获取弹出窗口
            final View dialog = activity.getLayoutInflater().inflate(
                    R.layout.common_dialog, null);
            // Each call creates and shows a new Dialog. hidden only dismisses the one created most
            // recently.
            proDia = DialogBuilder.createDialogByView(activity, dialog, isCancle);
            proDia.show();

            // 获得窗口大小
            DisplayMetrics size = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(size);
            int width = size.widthPixels;
            int height = size.heightPixels;
            // 设置高度
            int contentHeight = height / 4;
            // 设置标题高度
            int titleHeight = height / 8;

            // 获取对话框布局
            final FrameLayout layout = dialog
                    .findViewById(R.id.framedialog);
            // Width is four fifths of the screen; for example, 1080px gives 864px. The height
            // follows the content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(lp);

            //标题
            TextView tv_title = dialog
                    .findViewById(R.id.tv_header);
            tv_title.setText(title);
            // 内容
            contentTv = dialog.findViewById(
                    R.id.tv_content);
            // A span takes priority over plain content when both are present.
            if (contentSpan != null) {
                // 设置内容
                contentTv.setText(contentSpan);
                // 设置透明，防止文字点击时有背景色
                contentTv.setHighlightColor(ContextCompat.getColor(activity,R.color.transparent));
                // 必须设置这个属性，否则点击事件无效
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // 设置内容
                contentTv.setText(content);
            }


            // 获取窗口的确认按钮
            Button btn_submit = dialog
                    .findViewById(R.id.btn_submit);
            btn_submit.setText(str_submit);
            btn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hidden();
                    if(onSubmitClickListener != null){
                        onSubmitClickListener.onSubmitClick();
                    }
                }
            });

            // 取消按钮
            Button btn_cancle = dialog
                    .findViewById(R.id.btn_cancle);
            // A null or empty cancel label hides the cancel button, which leaves a single-button
            // dialog.
            btn_cancle
                    .setVisibility(TextUtils.isEmpty(str_cancle) ? View.GONE : View.VISIBLE);

            btn_cancle.setText(str_cancle);
            btn_cancle
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            hidden();
                            //取消回调
                            if (onCancleClickListener != null) {
                                onCancleClickListener.onCancleClick();
                            }
                        }
                    });
        }
    }

    /**
     * 隐藏对话框
     */
    public void hidden() {
        // Safe to call before show, since a null proDia is skipped.
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    /**
     * Returns null until show has run, and afterwards the view from the latest show.
     */
    public TextView getContentTv() {
        return contentTv;
    }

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
