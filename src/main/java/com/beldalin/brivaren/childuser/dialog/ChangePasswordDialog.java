/*
 * Presents a bottom-anchored dialog to set a new password for a user whose name, user name and
 * last modification time come from the PasswordInfoBean passed in. Spaces are stripped from the
 * new-password field as they are typed, and after each change a strength level from 0 to 2 is
 * computed from the character classes the text contains. On confirm, a chain of checks runs:
 * non-empty, 6 to 15 characters, strength at least the level stored in UserMsgSharedPreference,
 * confirmation present and equal. The chain stops at the first failure with a toast, and only when
 * all pass is the password sent to the listener. Cancel dismisses the dialog, but success does
 * not.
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
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.PasswordInfoBean;
import com.beldalin.brivaren.utils.ToastUtils;

public class ChangePasswordDialog extends Dialog {

    private final Activity context;
    private final onItemViewClickListener listener;
    private final PasswordInfoBean.ResultBean bean;

    private TextView nameTv,usernameTv,changeTimeTv,cancelTv,sureTv;
    private EditText newPasswordEt,surePasswordEt;
    /**
     * Matches any text containing at least one digit.
     */
    private String REGEX1 = ".*[0-9]+.*";
    /**
     * Matches any text containing at least one ASCII letter.
     */
    private String REGEX2 = ".*[a-zA-Z]+.*";
    /**
     * Matches any text containing at least one printable ASCII character in 0x21 to 0x7e, space
     * excluded, that is neither a letter nor a digit, such as "!" or "@". The lookahead limits the
     * range and the negated class excludes letters and digits.
     */
    private String REGEX3 = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9])+.*";
    private Dialog prodia;
    private TextView statusTv,getCodeTv;
    private EditText phonenumberEt;
    private ImageView deleteIv;
    /**
     * localLevel is the strength of the current input, and userLevel is the minimum required,
     * loaded from shared preferences in initViews.
     */
    private int localLevel=0,userLevel=0;

    public ChangePasswordDialog(@NonNull Activity context,PasswordInfoBean.ResultBean bean,onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changepassword);
        initViews();
    }

    private void initViews(){
        UserMsgSharedPreference sp = new UserMsgSharedPreference(context);
        // Read once when the dialog is created, so a level stored later has no effect on this
        // dialog.
        userLevel = sp.getUserLevel();
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        int height = dialogWindow.getDecorView().getHeight();
        // Caps the height at 60% of the screen only when the decor view already reaches that size;
        // for example, a 2000 px screen caps it at 1200 px.
        if (height>=(int)(d.heightPixels*0.6)){
            p.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        p.width = d.widthPixels; // 宽度设置为全屏
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        nameTv = findViewById(R.id.change_nameTv);
        usernameTv = findViewById(R.id.change_usernameTv);
        newPasswordEt = findViewById(R.id.change_newPasswordEt);
        surePasswordEt = findViewById(R.id.change_surePasswordEt);
        changeTimeTv = findViewById(R.id.change_changeTimeTv);
        cancelTv = findViewById(R.id.change_cancelTv);
        sureTv = findViewById(R.id.change_sureTv);

        nameTv.setText(bean.getName());
        usernameTv.setText(bean.getUserName());
        changeTimeTv.setText(bean.getModifyTime());

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any space makes the text be rebuilt from the pieces between spaces, so "ab c d"
                // becomes "abcd". The setText call re-enters this watcher, which stops once no
                // space is left. The cursor then goes where the edit started, which lies within
                // the shortened text because everything before it was already free of spaces.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < str.length; i++) {
                        withoutSpaces += str[i];
                    }
                    newPasswordEt.setText(withoutSpaces);
                    newPasswordEt.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isValid1 = s.toString().matches(REGEX1);
                boolean isValid2 = s.toString().matches(REGEX2);
                boolean isValid3 = s.toString().matches(REGEX3);
                // The number of matched classes maps down to a level: all three give 2, two give
                // 1, and one or none give 0. For example, "abc123" matches digits and letters, so
                // 2 classes give level 1, while "abc12!" matches all three and reaches level 2.
                int temploclevel = (isValid1?1:0)+(isValid2?1:0)+(isValid3?1:0);
                if (temploclevel==3){
                    localLevel=2;
                }else if(temploclevel==2){
                    localLevel=1;
                }else {
                    localLevel=0;
                }
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run top to bottom and only the first failing one shows its message.
                if ("".equals(newPasswordEt.getText().toString())) {
                    Toast.makeText(context, "密码不可为空", Toast.LENGTH_SHORT).show();
                } else if (newPasswordEt.getText().toString().length() < 6 || newPasswordEt.getText().toString().length() > 15) {
                    Toast.makeText(context, "密码长度必须在6-15位之间，请重新输入", Toast.LENGTH_SHORT).show();
                } else if (userLevel>localLevel){
                    Toast.makeText(context, "密码强度不符合要求，请重新设置", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(surePasswordEt.getText().toString())){
                    ToastUtils.show(context, "请确认密码");
                } else if (!surePasswordEt.getText().toString().equals(newPasswordEt.getText().toString())) {
                    Toast.makeText(context, "两次输入新密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null){
                        // Only the new password is passed on. The dialog stays open, so closing it
                        // after success is up to the listener.
                        listener.changePassword(newPasswordEt.getText().toString());
                    }
                }
            }
        });

    }

    public interface onItemViewClickListener{

        void changePassword(String password);

    }
}
