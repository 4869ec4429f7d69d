/*
 * Lets the user edit one driver's name and phone number and sends the change to the server.
 * onCreate fills the two edit boxes from the driverName and tellPhone extras and keeps the
 * driverId extra. The save button runs requestModifyDriver, which posts that id with the boxes'
 * current text through the core HTTP client; on success it shows a toast, posts the refresh string
 * on EventBus and finishes. toModifyDriverNet sends the same update plus version code, user id and
 * token as one DES3-encrypted form field through FinalHttp, and reads the reply's status and msg
 * itself.
 */
package com.beldalin.brivaren.ui.manage.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改司机信息
 */
public class ModifyDriverInfo extends BaseActivity {
    /**
     * Login values are read once in onCreate, and only toModifyDriverNet sends the user id and
     * version code; uspf must be set before that method can read the token.
     */
    private UserMsgSharedPreference uspf;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private Dialog prodia;
    /**
     * 司机姓名输入框
     */
    @ViewInject(id = R.id.et_driverName)
    private EditText et_driverName;
    /**
     * 手机号码输入框
     */
    @ViewInject(id = R.id.et_phoneNum)
    private EditText et_phoneNum;

    // 司机姓名，司机id，联系电话
    private String driverName = "", driverId = "", tellPhone = "";
    // 标题栏右侧按钮
    @ViewInject(click = "toModifyDriverInfo", id = R.id.tv_save)
    private TextView tv_save;
    //标题栏返回按钮
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton radio_back;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_driver_info);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        // Missing extras come back as null. driverId is never shown or edited, so it is sent back
        // exactly as received to name the driver being updated.
        driverId = getIntent().getStringExtra("driverId");
        tellPhone = getIntent().getStringExtra("tellPhone");
        driverName = getIntent().getStringExtra("driverName");
        et_driverName.setText(driverName);
        et_phoneNum.setText(tellPhone);
    }

    /**
     * 提交修改
     * @param view
     */
    public void toModifyDriverInfo(View view) {
        requestModifyDriver();
    }

    /**
     * 返回
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    public void toModifyDriverNet() {
        try {
            // Builds the plain JSON request, then passes its text through DES3.encrypt and sends
            // the cipher text as the single form field sid.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", this.webgisUserId);
            obj.put("driverid", driverId);// 司机id
            obj.put("name", et_driverName.getText().toString());// 司机名字
            obj.put("phone", et_phoneNum.getText().toString());// 司机电话
            obj.put("token", uspf.getToken());//身份验证

            DES3 des3 = new DES3();
            String paramsJson = obj.toString();
            paramsJson = des3.encrypt(paramsJson);
            // Every '+' in the cipher text is replaced with its percent-encoded form %2B, since a
            // bare plus in form data is decoded as a space.
            paramsJson = paramsJson.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", paramsJson);


            prodia = ProgressDialog.createLoadingDialog(ModifyDriverInfo.this, "正在提交数据，请稍后...", true);
            prodia.show();

            FinalHttp fh = HttpUtils.getSSLFinalClinet();

            // 60000 ms, that is 60 seconds.
            int timeOut = 60000;
            fh.configTimeout(timeOut);

            // 跳转修改提交接口
            fh.post("", params, new AjaxCallBack<String>() {

                public void onSuccess(String c) {
                    // The dialog is dismissed before parsing, so it closes even when the reply is
                    // malformed or reports an error.
                    prodia.dismiss();
                    String retData = c;

                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(retData);
                        // Only a status of exactly the string "1" counts as success. Any other
                        // status shows the server's msg, and a reply with neither closes the
                        // dialog without any message.
                        if (jsonObj.has("status")
                                && "1".equals(jsonObj.getString("status"))) {

                            ToastUtils.show(ModifyDriverInfo.this,
                                    "司机信息修改成功");
                            //跳转页面，发送全局广播刷新司机列表
                            EventBus.getDefault().post("com.add.driver.success.refresh");
                            finish();
                        } else if (jsonObj.has("msg")) {
                            ToastUtils
                                    .show(ModifyDriverInfo.this, jsonObj
                                            .getString("msg"));
                        }
                    } catch (JSONException e) {
                        Log.e("msg", e.getMessage());
                        ToastUtils.show(ModifyDriverInfo.this, "数据解析异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    ToastUtils.show(ModifyDriverInfo.this,
                            getString(R.string.internet_error));
                }

            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestModifyDriver() {
        // This is the base-class loading dialog, which the error callbacks close with stopDialog.
        showLoadingDialog(R.string.submitting_wait);

        JSONObject params = new JSONObject();
        try {
            // Name and phone come from the edit boxes at click time, not from the extras, so the
            // user's edits are what get saved.
            params.put("driverId", driverId);
            params.put("name", et_driverName.getText().toString());
            params.put("phone", et_phoneNum.getText().toString());
        } catch (JSONException e) {
            // A JSON failure is only logged, and the request is still sent with whatever fields
            // were put before it.
            E6Log.w("jsonException",e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.updDriverInfo(), params, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject result) {
                showToast("司机信息修改成功");
                //跳转页面，发送全局广播刷新司机列表
                EventBus.getDefault().post("com.add.driver.success.refresh");
                finish();
            }

            @Override
            public void onError(String desc) {
                stopDialog();
                showToast(desc);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

}
