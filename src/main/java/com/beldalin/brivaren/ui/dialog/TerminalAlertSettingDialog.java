/*
 * A full-width, bottom-anchored dialog for editing one block of alert text. The type string picks
 * the default text shown when no existing content is given. Confirm refuses empty text with a
 * toast; otherwise it passes the text to the listener together with the confirm button's id.
 * Cancel passes the cancel button's id and null, so a single callback tells the two actions apart
 * by id. The dialog does not dismiss itself on either button.
 */
package com.beldalin.brivaren.ui.dialog;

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
    private final Context context;
    private final String terminalContent;
    private onItemViewClickListener listener;
    private TextView sureTv;
    private TextView cancelTv;
    private TextView chooseStartTimeTv;
    private EditText contentEt;
    private final String type;

    /**
     * type must not be null, because initView switches on it, and a String switch on null throws.
     */
    public TerminalAlertSettingDialog(String type, Context context, String terminalContent, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.terminalContent = terminalContent;
        this.listener = listener;
        this.type = type;

        initView();
        // Sizing runs after initView has set the content view.
        setHeight();
    }

    private void initView() {
        View v = View.inflate(context, R.layout.dialog_terminal_alert, null);

        cancelTv = v.findViewById(R.id.terminalAlert_cancelTv);
        sureTv = v.findViewById(R.id.terminalAlert_sureTv);
        contentEt = v.findViewById(R.id.terminalAlert_contentEt);

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);

        setContentView(v);

        // "type_tired" and "type_temp" choose their default text when terminalContent is empty.
        // Any other type leaves the field with whatever the layout defines.
        switch (type) {
            case "type_tired":
                contentEt.setText(TextUtils.isEmpty(terminalContent)? context.getResources().getString(R.string.tip_terminal_time_tired): terminalContent);
                break;
            case "type_temp":
                contentEt.setText(TextUtils.isEmpty(terminalContent)? context.getResources().getString(R.string.tip_terminal_time_temp): terminalContent);
                break;
        }
    }

    /**
     * Only the width and gravity are changed; the height keeps the window's default.
     */
    private void setHeight(){
        //设置dialog显示的宽度高度
        Window window = getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = displayMetrics.widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.terminalAlert_cancelTv:
                if (listener != null) {
                    listener.onItemViewClick(R.id.terminalAlert_cancelTv,null);
                }
                break;
            case R.id.terminalAlert_sureTv:
                // TextUtils.isEmpty checks length only, so text made only of spaces is accepted.
                if (TextUtils.isEmpty(contentEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_terminal_content_not_null));
                    return;
                }
                if (listener != null) {
                    listener.onItemViewClick(R.id.terminalAlert_sureTv,contentEt.getText().toString());
                }
                break;
        }
    }

    /**
     * id is either the confirm or the cancel button id; content is null for cancel and non-empty
     * for confirm.
     */
    public interface onItemViewClickListener{
        void onItemViewClick(int id,String content);
    }
}
