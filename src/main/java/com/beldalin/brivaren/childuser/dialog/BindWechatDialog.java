/*
 * Shows a full-width dialog pinned to the bottom of the screen, where a phone number is entered to
 * request a verification code for WeChat binding. Tapping the get-code button checks that the
 * number is non-empty and passes StringUtils.isMobileNO, then asks for confirmation in a
 * CommonAlertDialog. Only confirming forwards the text view and number to the listener's getCode.
 * The clear icon follows the field's content, and the close icon delegates hiding to the listener;
 * the code here never calls dismiss. Window sizing and all view wiring happen once, in onCreate.
 */
package com.beldalin.brivaren.childuser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

public class BindWechatDialog extends Dialog {

    /**
     * Supplies the display metrics, the string resources and the toasts, and owns the confirmation
     * dialog.
     */
    private final Activity context;
    private final onItemViewClickListener listener;

    private TextView statusTv,getCodeTv;
    private EditText phonenumberEt;
    private ImageView phoneClearIv,deleteIv;

    public BindWechatDialog(@NonNull Activity context,onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bindwechat);
        initViews();
    }

    private void initViews(){
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Height is capped only when the decor view is already at least 60% of the screen height.
        // On a 2000 px tall screen, for example, any height of 1200 px or more becomes 1200, and a
        // smaller one keeps the window's existing height setting.
        int height = dialogWindow.getDecorView().getHeight();
        if (height>=(int)(d.heightPixels*0.6)){
            p.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        // Width spans the full screen in pixels, and together with bottom gravity this makes the
        // dialog a bottom sheet.
        p.width = d.widthPixels; // 宽度设置为全屏
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        phonenumberEt = findViewById(R.id.bind_phonenumberEt);

        statusTv = findViewById(R.id.bind_statusTv);
        getCodeTv = findViewById(R.id.bind_getCodeTv);
        deleteIv = findViewById(R.id.bind_deleteIv);
        phoneClearIv = findViewById(R.id.bind_phoneClearIv);

        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast shows:
                // empty input is tested first, then the number format.
                if (TextUtils.isEmpty(phonenumberEt.getText().toString())) {
                    ToastUtils.show(context,context.getResources().getString(R.string.hint_phone_number));
                    return;
                }
                if (!StringUtils.isMobileNO(phonenumberEt.getText().toString())) {
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_input_correct_phone_number));
                    return;
                }
                // A second confirmation step comes before the code is requested, and the listener
                // is reached only through its submit callback.
                final CommonAlertDialog builder=new CommonAlertDialog(context,"提示","是否获取验证码？","确定","取消");
                builder.show();
                builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        builder.hidden();
                        if (listener != null) {
                            // The number is read again at confirmation time. The get-code text
                            // view itself is handed over so the listener can change it.
                            listener.getCode(getCodeTv,phonenumberEt.getText().toString());
                        }
                    }
                });
                builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        // Cancelling only hides the confirmation and leaves this dialog and its
                        // input as they were.
                        builder.hidden();
                    }
                });
            }
        });

        phoneClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires afterTextChanged below, which then hides this icon.
                phonenumberEt.setText("");
            }
        });

        phonenumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (TextUtils.isEmpty(s.toString())){
                    phoneClearIv.setVisibility(View.GONE);
                }else {
                    phoneClearIv.setVisibility(View.VISIBLE);
                }
            }
        });

        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!= null){
                    // Hiding is left to the listener; nothing in this class closes the dialog.
                    listener.hide();
                }
            }
        });

    }

    public interface onItemViewClickListener{

        void getCode(TextView getCodeTv,String mobileNo);
        void hide();
    }
}
