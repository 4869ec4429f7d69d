/*
 * Runs a login screen where the user types an account and password, or picks one from a
 * saved-account dropdown. The login button is enabled only while both fields hold text. A login
 * posts the account and an MD5 hash of the password. On success it stores the user model,
 * privilege flags, the home menu set and the account history, sets a push alias and opens the main
 * screen. The intent extra "type" decides how the fields are prefilled. The fields userCode,
 * password and userName are kept in step with the text boxes by watchers and read during login.
 */
package com.beldalin.brivaren.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuPrivateModel;
import com.beldalin.brivaren.data.model.UserHistoryModel;
import com.beldalin.brivaren.data.model.login.UserModel;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityLoginBinding;
import com.beldalin.brivaren.ui.adapter.UserHistoryAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.main.MainActivity;
import com.beldalin.brivaren.utils.AppExit;
import com.beldalin.brivaren.utils.CommonUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.JpushUtils;
import com.beldalin.brivaren.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoginActivity extends BaseBindActivity<ActivityLoginBinding> implements View.OnClickListener, View.OnFocusChangeListener{

    private static final String TAG = "LoginActivity";
    /**
     * Copied from the text fields by toLogon just before requestLogin sends them, and also updated
     * by the user-name watcher; the password is sent only as its MD5 hash.
     */
    private String            userCode = "";
    private String            password = "";
    private EditText userNameEt,passwordEt;
    private Button            btn_click_comfirm;
    private TextView          tv_phoneNum_error,tv_password_error;

    /**
     * Filled from PackageInfo in initData and saved to settings; they stay empty if the package
     * lookup fails.
     */
    private String localVersionCode = "";
    private String localVersionName = "";
    private String type = "0";//登陆类型，0为默认，1为退出登录，2为切换用户
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows the hint.
     */
    private long mFirsTime = 0;

    private ImageView img_visible,clearUserName,arrowIv;

    private InputMethodManager imm;
    private ListView listView;

    private LinearLayout layout;
    /**
     * Kept equal to the user-name field by its watcher and focus listener; saved as the third
     * value of a history entry after a successful login.
     */
    private String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        E6Log.i(TAG, "onDestory");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - mFirsTime > 3000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                mFirsTime = secondTime;
                //不退出
                return true;
            } else {
                finish();
                AppExit.close(0);
                //退出
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initView()
    {
         userNameEt = findViewById(R.id.et_userName);
         tv_phoneNum_error = findViewById(R.id.tv_phoneNum_error);
        clearUserName = findViewById(R.id.iv_clear_userName);
         passwordEt = findViewById(R.id.et_password);
         tv_password_error = findViewById(R.id.tv_password_error);
         btn_click_comfirm = findViewById(R.id.btn_click_comfirm);
         img_visible = findViewById(R.id.img_visible);
         listView = findViewById(R.id.login_listview);
        layout = findViewById(R.id.layout);
        arrowIv = findViewById(R.id.login_arrowIv);
        clearUserName.setOnClickListener(this);
        layout.setOnClickListener(this);


    }

    /**
     * Wires all listeners, fills the history dropdown, saves the app version and prefills the
     * fields according to the "type" extra. The first updateUI call sets the button state before
     * any watcher is attached.
     */
    private void initData() {
        updateUI();

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");

        userNameEt.addTextChangedListener(new MyTextWatcher(1, tv_phoneNum_error));
        passwordEt.addTextChangedListener(new MyTextWatcher(2, tv_password_error));

        btn_click_comfirm.setOnClickListener(this);
        userNameEt.setOnFocusChangeListener(this);
        passwordEt.setOnFocusChangeListener(this);
        img_visible.setOnClickListener(this);
        // Tapping a history row copies its account and password into the fields. It puts each
        // cursor at the end of its text, then closes the dropdown and turns the arrow back to 0
        // degrees.
        final UserHistoryAdapter adapter = new UserHistoryAdapter(this, mCore.getShareHelper().getUserList(), new UserHistoryAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(UserHistoryModel userHistoryModel) {
                userNameEt.setText(userHistoryModel.getAccount());
                passwordEt.setText(userHistoryModel.getPassword());
                userNameEt.setSelection(userNameEt.getText().toString().length());
                passwordEt.setSelection(passwordEt.getText().toString().length());
                listView.setVisibility(View.GONE);
                arrowIv.setRotation(0);
            }
        });
        listView.setAdapter(adapter);
        // Touching the user-name box opens the history list and points the arrow up. Returning
        // false lets the EditText still handle the touch itself, so it keeps focus and cursor
        // placement.
        userNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listView.setVisibility(View.VISIBLE);
                arrowIv.setRotation(180);
                return false;
            }
        });
        // The list height is capped once more than four saved accounts exist. For example, 5
        // entries give a fixed height of 400 pixels with scrolling, while 3 entries wrap their
        // content.
        if (adapter.getCount() > 4) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();//取控件listView当前的布局参数
            layoutParams.height = 400;//控制listView的高度
            listView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();//取控件listView当前的布局参数
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//控制listView的高度
            listView.setLayoutParams(layoutParams);
        }
        // A failed package lookup is only printed, so the version settings keep whatever they held
        // before.
        try{
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(),
                    0);
            localVersionCode = String.valueOf(pinfo.versionCode);
            localVersionName = pinfo.versionName;
            mCore.getShareHelper().setSetting("versionCode",localVersionCode);
            mCore.getShareHelper().setSetting("versionName",localVersionName);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        userCode = mCore.getShareHelper().getSetting("userCode", "");
        if(TextUtils.isEmpty(userCode))
        {
            userCode = "";
            password = "";
        }
        // Type "1" (logout) refills the saved account and clears the password. Type "2" (switch)
        // uses the "userCode" extra from the same bundle. Any other value refills the saved
        // account and the password field, and logs in at once when both are non-empty.
        if("1".equals(type)){//用户退出登录
            userNameEt.setText(userCode);
            passwordEt.setText("");
            userNameEt.setSelection(userCode.length());
        } else if ("2".equals(type)) {//用户切换
            String switchUserCode = bundle.getString("userCode");
            userNameEt.setText(switchUserCode);
            passwordEt.setText("");
            userNameEt.setSelection(switchUserCode.length());
        }else{//默认
            userNameEt.setText(userCode);
            passwordEt.setText(password);
            userNameEt.setSelection(userCode.length());
            if(!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(password))
            {
                toLogon();
            }

        }
        // Shows the clear icon only while the user name has text, and refreshes the button state
        // on every edit.
        userNameEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                userName = userNameEt.getText().toString();
                if ("".equals(userName)){
                    clearUserName.setVisibility(View.GONE);
                }else{
                    clearUserName.setVisibility(View.VISIBLE);
                }
                updateUI();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                password = passwordEt.getText().toString();
                updateUI();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }
        });
        // On losing focus, closes the dropdown, resets the arrow and hides the keyboard. The clear
        // icon shows only while focused and non-empty.
        userNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userName = userNameEt.getText().toString();
                if(hasFocus){
                    clearUserName.setVisibility(View.VISIBLE);
                }else{
                    clearUserName.setVisibility(View.GONE);
                  listView.setVisibility(View.GONE);
                  arrowIv.setRotation(0);
                    imm.hideSoftInputFromWindow(layout.getWindowToken(), 0); //强制隐藏键盘
                }
                if ("".equals(userName)){
                    clearUserName.setVisibility(View.GONE);
                }
                updateUI();
            }
        });

        // Captures the password text on every focus change and hides the keyboard when the field
        // loses focus.
        passwordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                password = passwordEt.getText().toString();
                if(!hasFocus){
                    imm.hideSoftInputFromWindow(layout.getWindowToken(), 0); //强制隐藏键盘
                }
                updateUI();
            }
        });

        btn_click_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLogon();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_userName:// 清空输入的帐号
                clearUserName(v);
                break;
            case R.id.img_visible:// 密码可读
                onCheck();
                break;
            case R.id.layout:
                listView.setVisibility(View.GONE);
                arrowIv.setRotation(0);
                imm.hideSoftInputFromWindow(layout.getWindowToken(), 0); //强制隐藏键盘
                break;

        }
    }


    /**
     * 清除帐号搜索框中的内容 *
     */
    public void clearUserName(View v) {
        // Setting empty text also fires the user-name watchers, which disable the login button.
        userNameEt.setText("");
        clearUserName.setVisibility(View.GONE);
    }



    /**
     * 点击了登录按钮 *
     */
    public void toLogon() {
        userCode = userNameEt.getText().toString();
        password = passwordEt.getText().toString();
        if (("").equals(userCode) || ("").equals(password)) {
            Toast toast =Toast.makeText(LoginActivity.this, "用户名或密码不能为空", Toast.LENGTH_SHORT);
            // Centers the toast and halves its current offsets.
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        } else {
            requestLogin();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.et_userName:
                if (b) {
                    clearUserName.setVisibility(View.VISIBLE);
                    CommonUtils.setEdiTextSection(userNameEt);
                } else {
                    clearUserName.setVisibility(View.GONE);
                }
                if("".equals(userCode)){
                    clearUserName.setVisibility(View.GONE);
                }
                break;

            case R.id.et_password:
                if (b) {
                   CommonUtils.setEdiTextSection(passwordEt);
                }
                break;
        }
    }

    private void onCheck() {
        // The comparison is by identity against the shared HideReturnsTransformationMethod
        // instance, which this method installs when the password is readable. Any other method
        // counts as masked, so the first tap shows the password and sets the open-eye icon.
        if (passwordEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            img_visible.setImageResource(R.mipmap.ic_eye);
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            img_visible.setImageResource(R.mipmap.ic_eye_open);
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method redraws the text, so setEdiTextSection is called on
        // the password field again afterwards.
        CommonUtils.setEdiTextSection(passwordEt);
    }

    /**
     * 更新UI；文本框输入后调用该方法 *
     */
    private void updateUI() {
        // The button is enabled only when both fields are non-empty; a single space counts as text
        // here.
        if (TextUtils.isEmpty(userNameEt.getText().toString()) || TextUtils.isEmpty(passwordEt.getText().toString())) {
            btn_click_comfirm.setEnabled(false);
        } else {
            btn_click_comfirm.setEnabled(true);
        }
    }



    /**
     * Static, so it can run without an activity. It starts from the application context, which
     * needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes activities stacked above an existing
     * LoginActivity. Type "1" makes initData keep the account and blank the password.
     */
    public static void navigateBackLogin() {
        Intent intent = new Intent(YunApplication.getInstance(),LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");// 用户退出登录
        intent.putExtras(bundle);
        YunApplication.getInstance().startActivity(intent);
    }



    /**
     * Finishing after the start removes the login screen from the back stack.
     */
    private void navigateMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }


    /**
     * Builds the request with fixed empty code and equId, loginType and terminalType "0", the
     * account, and the MD5 of the password. A JSONException is only logged and the request is
     * still sent with whatever keys were added.
     */
    private void requestLogin() {
        showLoadingDialog("正在验证用户信息，请稍候...", true);
        JSONObject params = new JSONObject();
        try {
            params.put("code", "");
            params.put("equId", "");
            params.put("loginType", "0");
            params.put("terminalType", "0");
            params.put("userCode", userCode);
            params.put("userPassword", MD5Utils.str2MD5(password));
            params.put("featuresPermission", MenuPrivateModel.getMenuIds());
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        E6Log.d(TAG, YunUrlHelper.getLogin());
        mCore.getHttpClient().requestWithoutToken(YunUrlHelper.getLogin(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                E6Log.d(TAG, json.toString());
                UserModel modelUser = UserModel.createByJson(json.optJSONObject("result"));
                modelUser.setUserCode(userCode);
                mCore.setModelUser(modelUser);
                dealLoginData(modelUser);
                // The push alias is an MD5 of the user's web GIS id wrapped in a fixed prefix and
                // suffix.
                new JpushUtils(LoginActivity.this).setAlia(MD5Utils.str2MD5("e6_gps" + modelUser.getWebGisUserId() + "!OhMyGod"));

                // When push setup was deferred, it is started now and the deferred state is saved,
                // so later logins skip this block if isLazyPush then reports false.
                if(YunApplication.getInstance().isLazyPush()){
                    YunApplication.getInstance().initJPushSDK();
                    YunApplication.getInstance().saveLazyPush();
                }
                stopDialog();
                navigateMainActivity();
            }

            @Override
            public void onError(String message) {
                stopDialog();
                showToast(message);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(getString(R.string.internet_error));
            }
        });
    }

    public void dealLoginData(UserModel modelUser) {
        // The array from hasOptPrivate for code 120 supplies index 0, saved as a string under
        // "hasAddDri". The array for code 3640 supplies index 5 for "hasBluetoothElockOpen" and
        // index 4 for "hasBluetoothElockClose", both saved as ints.
        int[] privateArr = MenuPrivateModel.hasOptPrivate(modelUser.getUserPrivileage(), 120);
        String hasAddDri = String.valueOf(privateArr[0]);
        //保存用户是否有添加司机的权限到sp
        mCore.getShareHelper().setSetting("hasAddDri", hasAddDri);
        int[] buleArr = MenuPrivateModel.hasOptPrivate(modelUser.getUserPrivileage(), 3640);
        int bluetoothElockOpen = buleArr[5];
        mCore.getShareHelper().setSetting("hasBluetoothElockOpen", bluetoothElockOpen);
        int bluetoothElockClose = buleArr[4];
        mCore.getShareHelper().setSetting("hasBluetoothElockClose", bluetoothElockClose);
        String menuSnStr;
        try {
            // An empty home menu set skips the save. A parse error or a missing "showMenuArr"
            // array is logged, and "menuSnStr" keeps its previous value.
            if (!TextUtils.isEmpty(modelUser.getAppHomePageMenuSet())){

                JSONObject homePageJson = new JSONObject(modelUser.getAppHomePageMenuSet());
                JSONArray arrts = homePageJson.getJSONArray("showMenuArr");
                menuSnStr = arrts.toString();
                E6Log.i(TAG, "menusn=" + menuSnStr);
                mCore.getShareHelper().setSetting("menuSnStr", menuSnStr);
            }
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        boolean isNewAcount = false;
        int index = 0;
        // Despite its name, isNewAcount is true when a saved entry's account equals the typed user
        // name. If several entries match, index ends on the last one.
        for(int i = 0; i< mCore.getShareHelper().getUserList().size(); i++){
            if( mCore.getShareHelper().getUserList().get(i).getAccount().equals(userNameEt.getText().toString())){
                isNewAcount = true;
                index = i;
            }
        }
        // With no match, a new history entry is stored from the current field texts and userName.
        // Otherwise the entry at index gets the current account, password and userName, and the
        // whole list is saved with setUserList2.
        if(!isNewAcount){//新账号，存数据库
            mCore.getShareHelper().setUserList(new UserHistoryModel(userNameEt.getText().toString(),passwordEt.getText().toString(),userName));
        }else{//老账号，更新信息
            List<UserHistoryModel> list = new ArrayList<>();
            list.addAll( mCore.getShareHelper().getUserList());
            list.get(index).setAccount(userNameEt.getText().toString());
            list.get(index).setPassword(passwordEt.getText().toString());
            list.get(index).setUsername(userName);
            mCore.getShareHelper().setUserList2(list);
        }
    }

    /**
     * The type value 1 marks the user-name field, which also updates userCode and the clear icon.
     * Other values only refresh the button. The tv view passed in is stored but not read here.
     */
    class MyTextWatcher implements TextWatcher {
        private int type;
        private TextView tv;

        public MyTextWatcher(int type, TextView tv) {
            this.type = type;
            this.tv = tv;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (1 == type) {
                userCode = userNameEt.getText().toString();
                if("".equals(userCode)){
                    clearUserName.setVisibility(View.GONE);
                }else{
                    clearUserName.setVisibility(View.VISIBLE);
                }
            }
            updateUI();
        }



    }
}
