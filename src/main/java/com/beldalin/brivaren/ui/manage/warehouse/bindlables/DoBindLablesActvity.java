/*
 * Shows a confirmation screen for binding one label to one storage location, then sends that
 * binding to the server when the user confirms. onCreate reads the area, label and department
 * values from the launching Intent and the user id and version from UserMsgSharedPreference, and
 * initViews copies them into the text views. toSubmit builds a JSON request from those fields plus
 * the stored token, encrypts it with DES3 and posts it as the single "sid" parameter. On success
 * the callback posts an EventBus event and finishes; on a failure status it leaves the screen open
 * with an alert.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.IKnewAlertDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成区位与标签的绑定,调用通用接口传入相关参数,成功后
 * 通知关闭标签选择页面
 */

public class DoBindLablesActvity extends BaseActivity {
    /**
     * Set in onCreate before any click can arrive, and read again in toSubmit to fetch the token
     * for each request.
     */
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * These five come from Intent extras; a missing extra leaves the field null, which shows as
     * empty text and, for areaId or lableCode, makes JSONObject.put drop that key from the
     * request.
     */
    private String areaId;
    private String areaName;
    private String lableCode;
    private String lableName;
    private String ownDepart;

    @ViewInject(id = R.id.tv_area)
    private TextView areaTv;
    @ViewInject(id = R.id.tv_depart)
    private TextView departTv;
    @ViewInject(id = R.id.tv_lable)
    private TextView lableTv;

    @ViewInject(id = R.id.tv_common_top, click = "")
    private TextView titleTv;

    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    /**
     * The afinal click attribute names the handler by string, so toSubmit must keep this exact
     * name and its public (View) signature.
     */
    @ViewInject(id = R.id.btn_sure, click = "toSubmit")
    private Button sureBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_bind_lables);
        ActivityManager.getScreenManager().pushActivity(this);
        areaId=getIntent().getStringExtra("areaId");
        areaName=getIntent().getStringExtra("areaName");
        lableCode=getIntent().getStringExtra("lableCode");
        lableName=getIntent().getStringExtra("lableName");
        ownDepart=getIntent().getStringExtra("ownDepart");

        userMsg=new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
        localVersionCode=userMsg.getVersionCode();

        initViews();
    }

    public void initViews(){
        titleTv.setText("绑定标签");
        areaTv.setText(areaName);
        departTv.setText(ownDepart);
        lableTv.setText(lableName);
    }


    /**
     * 提交绑定数据
     * @param v
     */
    public void toSubmit(View v){
        try {
            JSONObject jb = new JSONObject();
            jb.put("version", localVersionCode);
            jb.put("webgisuserid",webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("locationid",areaId);//区位id
            // Sent here as the number 0, while the unbind request in HasBindsAreaActivity sends
            // the string "0".
            jb.put("gatewayid",0);//暂传0
            jb.put("lableid",lableCode);//要绑定的标签ID
            jb.put("oprtype","1");  //1、绑定 2、解绑

            DES3 des3=new DES3();
            // The ciphertext travels as a form parameter, where a literal '+' decodes as a space,
            // so each '+' is escaped to %2B first.
            String retJB=des3.encrypt(jb.toString()).replace("+", "%2B");

            AjaxParams ap=new AjaxParams();
            ap.put("sid", retJB);

            showLoadingDialog(R.string.submitting_wait);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.updLocationLableOprAjax(), ap, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        stopDialog();
                        JSONObject jb=new JSONObject(t);
                        // Success requires a "status" field equal to the string "1"; a missing
                        // status or another value such as "0" takes the alert branch and keeps
                        // this screen open for a retry.
                        if(jb.has("status") && "1".equals(jb.getString("status"))){
                            ToastUtils.show(DoBindLablesActvity.this,lableName+"已绑定至["+areaName+"]");
                            // The event payload is this literal string, so a receiver has to
                            // compare against exactly the same text.
                            EventBus.getDefault().post("com.close.lables.select.page");
                            //关闭选择标签的页面
                            finish();
                        }else{
                            new IKnewAlertDialog(DoBindLablesActvity.this,lableName+"绑定["+areaName+"]失败,请重试!").show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged: the dialog is already
                        // closed and no message is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // Network or HTTP failure: the dialog is closed and the screen stays open so
                    // the user can press submit again.
                    stopDialog();
                    Toast.makeText(DoBindLablesActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void toBack(View v){
        onBackPressed();
    }
}
