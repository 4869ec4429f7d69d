/*
 * Collects a new password twice, enables the next button only when both entries match and are at
 * least six characters long, and forwards the password to NewCorpActivity with the sign-up details
 * received from the previous screen. Two text watchers and a focus listener drive the error labels
 * and clear icons. Each edit ends in updateLayoutState, which alone decides whether the button is
 * enabled. The four extras read in onCreate stay in fields until toSetCorpInfo copies them, with
 * the password, into the next intent.
 */
package com.beldalin.brivaren.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.util.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SetPasswordActivity extends FinalActivity implements View.OnClickListener {
    private UserMsgSharedPreference uspf;
    @ViewInject(id = R.id.tv_login, click = "toLogin")
    private TextView tv_login;
    @ViewInject(id = R.id.et_setPsw)
    private EditText et_setPsw;
    @ViewInject(id = R.id.btn_comfirm)
    private Button BtnNext;
    @ViewInject(id = R.id.et_pswAgain)
    private EditText et_pswAgain;
    @ViewInject(id = R.id.iv_clear_psw1, click = "clearPsw1")
    private ImageView clearPsw1;
    @ViewInject(id = R.id.iv_clear_psw2, click = "clearPsw2")
    private ImageView clearPsw2;
    @ViewInject(id = R.id.tv_pswagain_error)
    private TextView tv_pswagain_error;
    @ViewInject(id = R.id.tv_setpsw_error)
    private TextView tv_setpsw_error;
    /**
     * These defaults are replaced in onCreate by the intent extras, and getStringExtra yields null
     * for a missing key, so an absent extra leaves null here rather than an empty string.
     */
    private String userCode = "";
    private String realName = "";
    private String phone = "";
    private String verifyCode = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed straight to onBackPressed and false is returned, while every
        // other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
               onBackPressed();

                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    private long firstime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(this);
        userCode = getIntent().getStringExtra("userCode");
        realName = getIntent().getStringExtra("realName");
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        // Runs after setContentView and after the extras are read, because it works on the
        // layout's views, and updateLayoutState reads both password fields.
        initView();
    }

    public void initView() {
        BtnNext.setText("下一步");
        et_setPsw.addTextChangedListener(setPswWatcher);
        et_pswAgain.addTextChangedListener(pswAgainWatcher);
        BtnNext.setOnClickListener(this);
        // The short-password error is updated only when this field loses focus, for example
        // leaving it with "abc12" (five characters) shows the error and with "abc123" hides it,
        // and INVISIBLE keeps the label's space in the layout.
        et_setPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 失去焦点时校验密码长度
                    if(et_setPsw.getText().toString().length()<6) {
                        tv_setpsw_error.setVisibility(View.VISIBLE);
                    } else {
                        tv_setpsw_error.setVisibility(View.INVISIBLE);
                    }

                }
            }

        });
        // Evaluated once here so the button starts disabled while both fields are empty.
        updateLayoutState();
    }

    /**
     * Called by name through the click attribute of the tv_login injection, it opens the login
     * screen with a type extra of "1" and finishes this screen, so back does not return here.
     */
    public void toLogin(View v) {
        Intent login = new Intent(SetPasswordActivity.this, LoginActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString("type","1");
        login.putExtras(bundle);
        startActivity(login);
        finish();
    }

    /**
     * Setting empty text fires setPswWatcher, which also hides the icon and disables the button,
     * so the explicit GONE repeats only the icon part.
     */
    public void clearPsw1(View v) {
        et_setPsw.setText("");
        clearPsw1.setVisibility(View.GONE);
    }

    public void clearPsw2(View v) {
        et_pswAgain.setText("");
        clearPsw2.setVisibility(View.GONE);
    }

    /**
     * Watches the first field, showing its clear icon only while it holds text and re-evaluating
     * the button, but it never touches the mismatch label, which changes only when the second
     * field is edited.
     */
    private TextWatcher setPswWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入文本之后的状态
            if ("".equals(et_setPsw.getText().toString())) {

                clearPsw1.setVisibility(View.GONE);
            } else {

                clearPsw1.setVisibility(View.VISIBLE);
            }
           updateLayoutState();
        }
    };

    private TextWatcher pswAgainWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //确认密码
            String pwd1 = et_setPsw.getText().toString();
            String pwd2 = et_pswAgain.getText().toString();
            // The mismatch error shows when the confirmation is empty or differs from the first
            // entry, e.g. "abc123" against "abc124".
            if ("".equals(pwd2) || !pwd1.equals(pwd2)) {
                tv_pswagain_error.setVisibility(View.VISIBLE);
            } else {
                tv_pswagain_error.setVisibility(View.INVISIBLE);
            }

            if ("".equals(pwd2)) {
                clearPsw2.setVisibility(View.GONE);
            } else {
                clearPsw2.setVisibility(View.VISIBLE);
            }
            updateLayoutState();
        }
    };

    /**
     * The button is enabled only when both fields are non-empty, both have six or more characters
     * and they are equal, so "abc123"/"abc123" enables it while "abc12"/"abc12" or
     * "abc123"/"abc1234" keep it disabled.
     */
    private void updateLayoutState() {
        boolean pswFirst;
        String pwd1 = et_setPsw.getText().toString();
        String pwd2 = et_pswAgain.getText().toString();
        if (!TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2) && pwd1.length() >= 6 ? true : false) {
            if (pwd2.length() >= 6 && pwd1.equals(pwd2) ? true : false) {
                pswFirst = true;
            } else {
                pswFirst = false;
            }
        } else {
            pswFirst = false;
        }
        if (pswFirst) {
            BtnNext.setEnabled(true);
        } else {
            BtnNext.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comfirm:
                toSetCorpInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Only the first field is read, since the button can be clicked only after updateLayoutState
     * found both fields equal, and this screen is not finished, so it stays below NewCorpActivity
     * on the back stack.
     */
    private void toSetCorpInfo() {
        String psw = et_setPsw.getText().toString();

        Intent newcorp = new Intent(SetPasswordActivity.this, NewCorpActivity.class);
        newcorp.putExtra("userCode", userCode);
        newcorp.putExtra("realName", realName);
        newcorp.putExtra("phone", phone);
        newcorp.putExtra("verifyCode", verifyCode);
        newcorp.putExtra("psw", psw);
        startActivity(newcorp);
    }



    /**
     * Page end and pause use the same page name as onResume, so the analytics start and end calls
     * stay paired.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPasswordActivity");
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetPasswordActivity");
        MobclickAgent.onResume(this);
    }
}
