/*
 * Bottom-anchored, full-width dialog that takes a phone number and, after a confirmation prompt,
 * asks the listener to request a verification code. Views and listeners are set up in onCreate, so
 * they exist only once the dialog is first shown. The close icon does not dismiss the dialog
 * itself; closing is left to the listener's hide().
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

public class BindWechatDialog extends Dialog {
    private final Activity context;
    private EditText phonenumberEt;//手机号
    private TextView statusTv;//状态
    private TextView getCodeTv;//获取验证码
    private ImageView deleteIv; //关闭
    private ImageView phoneClearIv;
    /**
     * May be null; every call on it is guarded.
     */
    private final onItemViewClickListener listener;

    /**
     * getCode receives the code TextView together with the entered number; hide is called from the
     * close icon.
     */
    public interface onItemViewClickListener {
        void getCode(TextView getCodeTv, String phoneNumber);//获取验证码

        void hide(); //隐藏
    }

    public BindWechatDialog(Activity context, onItemViewClickListener listener) {
        super(context, R.style.dialogWhite);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_wechat);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes();
        // The height is capped at 60% of the screen height, e.g. 1200 px on a 2000 px screen, but
        // only when the decor view already measures at least that much. Otherwise the height from
        // the style and layout stays.
        int maxHeight = (int) (d.heightPixels * 0.6);
        int maxWidth = d.widthPixels;
        if (window.getDecorView().getHeight() >= maxHeight) {
            p.height = maxHeight;
        }
        p.width = maxWidth;
        window.setAttributes(p);
        // The width fills the screen and the window sits at the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        phonenumberEt = findViewById(R.id.bind_phonenumberEt);
        statusTv = findViewById(R.id.bind_statusTv);
        getCodeTv = findViewById(R.id.bind_getCodeTv);
        deleteIv = findViewById(R.id.bind_deleteIv);
        phoneClearIv = findViewById(R.id.bind_phoneClearIv);

        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty field first, then StringUtils.isMobileNO. Either
                // failure shows a toast and no prompt.
                if (TextUtils.isEmpty(phonenumberEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.hint_phone_number));
                } else if (!StringUtils.isMobileNO(phonenumberEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_input_correct_phone_number));
                } else {
                    // A second CommonDialog asks for confirmation. Its submit and cancel both
                    // close it with hidden(), and only submit calls listener.getCode.
                    CommonDialog builder = new CommonDialog(context, "提示", "是否获取验证码？", "确定", "取消");
                    builder.show();
                    builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            builder.hidden();
                            if (null != listener) {
                                // The number is read again at confirmation time, not captured when
                                // the code link was tapped.
                                listener.getCode(getCodeTv, phonenumberEt.getText().toString());
                            }
                        }
                    });
                    builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                        @Override
                        public void onCancleClick() {
                            builder.hidden();
                        }
                    });
                }
            }
        });
        phoneClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phonenumberEt.setText("");
            }
        });

        phonenumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text. Clearing through setText
                // fires this watcher, which hides the icon again.
                if (TextUtils.isEmpty(editable.toString())) {
                    phoneClearIv.setVisibility(View.GONE);
                } else {
                    phoneClearIv.setVisibility(View.VISIBLE);
                }
            }
        });

        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open unless the listener's hide() closes it.
                if (null != listener) {
                    listener.hide();
                }
            }
        });
    }

}
