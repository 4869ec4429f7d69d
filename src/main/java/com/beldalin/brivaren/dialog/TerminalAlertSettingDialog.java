/*
 * Shows a full-width dialog anchored to the bottom of the screen with one editable text field, and
 * reports the user's choice to a callback. The field is prefilled with the passed-in content, or
 * with a default message chosen by type when that content is empty. The constructor inflates the
 * view and sizes the window, so the dialog is ready before any show call. Cancel reports the
 * cancel button id with null content. Confirm first rejects empty text with a toast, then reports
 * the confirm button id with the field's current text.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

public class TerminalAlertSettingDialog extends Dialog implements View.OnClickListener {

    private EditText contentEt;
    private TextView sureTv;
    private TextView cancelTv;
    private TextView chooseStartTimeTv;
    private final Context context;
    private onItemViewClickListener listener;
    private final String terminalContent;

    private final String type;
    /**
     * type picks the default text and must be "type_tired" or "type_temp" for any prefill to
     * happen; any other value leaves the field as the layout defines it, even when terminalContent
     * is non-empty.
     */
    public TerminalAlertSettingDialog(String type,Context context, String terminalContent, onItemViewClickListener listener){
        super(context, R.style.dialog);
        this.context = context;
        this.terminalContent = terminalContent;
        this.listener = listener;
        this.type = type;
        initView();
        setHeight();
    }

    /**
     * 初始化view
     */
    private void initView(){
        View inflate = View.inflate(context, R.layout.dialog_terminal_alert, null);
        cancelTv = inflate.findViewById(R.id.terminalAlert_cancelTv);
        sureTv = inflate.findViewById(R.id.terminalAlert_sureTv);
        contentEt = inflate.findViewById(R.id.terminalAlert_contentEt);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        setContentView(inflate);
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (type){
            case "type_tired":
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // string resource.
                String s_tired = TextUtils.isEmpty(terminalContent) ? context.getResources().getString(R.string.tip_terminal_time_tired) : terminalContent;
                contentEt.setText(s_tired);
                break;
            case "type_temp":
                String s_temp = TextUtils.isEmpty(terminalContent) ? context.getResources().getString(R.string.tip_terminal_time_temp) : terminalContent;
                contentEt.setText(s_temp);
                break;
        }
    }

    private void setHeight(){
        Window window = getWindow();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only the width is changed, to the full screen width in pixels; the height stays as the
        // layout and style give it.
        attributes.width = metrics.widthPixels;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.terminalAlert_cancelTv:
                if (listener != null){
                    listener.onItemViewClick(R.id.terminalAlert_cancelTv,null);
                }
                break;
            case R.id.terminalAlert_sureTv:
                // The check is on the raw text, so whitespace-only input such as "  " passes and
                // is reported as content.
                if (TextUtils.isEmpty(contentEt.getText().toString())){
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_terminal_content_not_null));
                    return;
                }
                // The dialog never dismisses itself on either button; closing it is left to the
                // listener.
                if (listener != null){
                    listener.onItemViewClick(R.id.terminalAlert_sureTv,contentEt.getText().toString());
                }
                break;
        }
    }


    public interface onItemViewClickListener{
        void onItemViewClick(int viewId,String content);
    }
}
