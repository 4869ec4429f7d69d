/*
 * Shows a user's name, username and last modification time and collects a new password for them.
 * Which validation applies is decided at confirm time by
 * ChildUserManageActHelper.INSTANCE.getMInWhite(). When it is false, a single helper rule decides.
 * When it is true, the code checks length 8–15, a strength level computed while typing against a
 * stored minimum, and a matching confirmation entry. A valid password is passed to the listener,
 * and the dialog does not dismiss itself. Views are bound in onCreate, so the fields stay null
 * until the dialog is first shown.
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
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.model.PasswordInfoBean;
import com.beldalin.brivaren.ui.me.ChildUserAddActHelperKt;
import com.beldalin.brivaren.ui.me.ChildUserManageActHelper;
import com.beldalin.brivaren.utils.ToastUtils;

public class ChangePasswordDialog extends Dialog {

    private final Activity context;
    private final onItemViewClickListener listener;
    private final PasswordInfoBean.ResultBean bean;
    private TextView nameTv, usernameTv;
    public TextView tv_pwd_info;
    private TextView changeTimeTv;
    public TextView sureTv;
    private TextView cancelTv;
    private EditText surePasswordEt, phonenumberEt;
    private TextView getCodeTv, statusTv;
    private ImageView deleteIv;
    private EditText newPasswordEt;
    private Dialog prodia;
    /**
     * Each pattern detects one character class anywhere in the text: a digit, an ASCII letter, or
     * a printable ASCII character that is neither letter nor digit.
     */
    private String REGEX1 = ".*[0-9]+.*";
    private String REGEX2 = ".*[a-zA-Z]+.*";
    private String REGEX3 = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9])+.*";
    /**
     * Strength of the current input, from 0 to 2, updated only when getMInWhite() is true;
     * userLevel is the stored minimum and defaults to 0, which accepts any strength.
     */
    private int localLevel = 0;
    private int userLevel = 0;

    public ChangePasswordDialog(Activity context, PasswordInfoBean.ResultBean bean, onItemViewClickListener listener) {
        super(context, R.style.dialogWhite);
        this.context = context;
        this.listener = listener;
        this.bean = bean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_password);

        initViews();
    }

    private void initViews() {
        userLevel = YunApplication.getInstance().getCore().getShareHelper().getSetting("userLevel_2", 0);
        Window dialogWindow = getWindow();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Caps the window at 60% of screen height, e.g. a 2000px screen limits it to 1200px; the
        // width always spans the full screen.
        int dialogHeight = dialogWindow.getDecorView().getHeight();
        // 高度最多为屏幕高度的60%
        if (dialogHeight >= (int) (screenHeight * 0.6)) {
            lp.height = (int) (screenHeight * 0.6);
        }
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        tv_pwd_info = findViewById(R.id.tv_pwd_info);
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
        // Receives the dialog once its public views (sureTv, tv_pwd_info) are bound.
        ChildUserAddActHelperKt.setupView(this);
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
                // 去除输入的空格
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
                if (!ChildUserManageActHelper.INSTANCE.getMInWhite()) return;
                String newPwd = s.toString();
                int lev = 0;
                // One point per class present, e.g. "abc12345" scores 2 and maps to level 1, while
                // "abc123!x" scores 3 and maps to level 2.
                if (newPwd.matches(REGEX1))
                    lev++;
                if (newPwd.matches(REGEX2))
                    lev++;
                if (newPwd.matches(REGEX3))
                    lev++;
                if (lev == 3)
                    localLevel = 2;
                else if (lev == 2)
                    localLevel = 1;
                else
                    localLevel = 0;
            }
        });
        //密码长度8-15位以内
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = newPasswordEt.getText().toString();
                // When getMInWhite() is false, only ifMeetNotInWhiteListPwdRule decides, and the
                // confirmation field is not read.
                if (!ChildUserManageActHelper.INSTANCE.getMInWhite()) {
                    //密码复杂度要求:至少包含大小写字母、数字，长度不小于8位不超过32位
                    if (ChildUserAddActHelperKt.ifMeetNotInWhiteListPwdRule(pwd)) {
                        if (listener != null)
                            listener.changePassword(pwd);
                    } else {
                        Toast.makeText(context, "密码至少包含大小写字母、数字，长度不少于8位不超过32位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if ("".equals(pwd)) {
                        Toast.makeText(context, "密码不可为空", Toast.LENGTH_SHORT).show();
                    } else if (pwd.length() < 8 || pwd.length() > 15) {
                        Toast.makeText(context, "密码长度必须在8-15位之间，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if (userLevel > localLevel) {
                        Toast.makeText(context, "密码强度不符合要求，请重新设置", Toast.LENGTH_SHORT).show();
                    } else {
                        //两次输入新密码是否一致
                        if (TextUtils.isEmpty(surePasswordEt.getText().toString())) {
                            ToastUtils.show(context, "请确认密码");
                        } else if (!surePasswordEt.getText().toString().equals(pwd)) {
                            Toast.makeText(context, "两次输入新密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                        } else {
                            if (listener != null)
                                listener.changePassword(pwd);
                        }
                    }
                }
            }
        });
    }

    // 监听接口
    public interface onItemViewClickListener {
        /**
         * Called with the validated password; closing the dialog is left to the caller.
         */
        void changePassword(String newPassword);
    }

}
