/*
 * Handles a label that is already bound to a location, letting the user scan again or remove the
 * binding. onCreate reads the label and area from the Intent and the user id and version from
 * UserMsgSharedPreference, and initViews shows the two names. toRescan posts RE_SCAN_QRCODE on the
 * EventBus and closes the screen. toUnbind asks for confirmation through CommonDialog and only
 * then calls bindOrUnBind. That method posts an encrypted request with oprtype "2" to the same
 * endpoint DoBindLablesActvity uses for binding.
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
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已绑定标签的区位
 */

public class HasBindsAreaActivity extends BaseActivity {

    /**
     * Public so other classes can post or match the same event string; the string itself is the
     * whole event payload.
     */
    public static final String RE_SCAN_QRCODE="com.re.scan.qr.code";

    private UserMsgSharedPreference userMsg;
    private String webgisUserId="";
    private String localVersionCode="";

    /**
     * All four come from Intent extras; areaId and lableCode are the values later sent as
     * locationid and lableid.
     */
    private String lableCode;
    private String lableName;
    private String areaId;
    private String areaName;

    @ViewInject(id = R.id.btn_back,click = "toBack")
    private Button backBtn;
    @ViewInject(id=R.id.tv_lable_name)
    private TextView lableNameTv;
    @ViewInject(id=R.id.tv_area_name)
    private TextView areaNameTv;
    @ViewInject(id=R.id.btn_re_scan,click = "toRescan")
    private Button reScanBtn;
    @ViewInject(id=R.id.btn_unbind,click = "toUnbind")
    private Button unbindBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_binds_area);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg=new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
        localVersionCode=userMsg.getVersionCode();

        lableCode=getIntent().getStringExtra("lableCode");
        lableName=getIntent().getStringExtra("lableName");
        areaId=getIntent().getStringExtra("areaId");
        areaName=getIntent().getStringExtra("areaName");

        initViews();
    }

    /**
     * 重新扫描
     * @param v
     */
    public void toRescan(View v){
        // Posted before finish so the rescan request goes out while this screen closes.
        EventBus.getDefault().post(RE_SCAN_QRCODE);
        finish();
    }

    /**
     * 解除区位与标签之间的绑定关系
     * @param v
     */
    public void toUnbind(View v){
        // Nothing is sent unless the user presses submit; dismissing the dialog leaves the binding
        // unchanged.
        CommonDialog cd=new CommonDialog(this,"提示","您确定要解除区位与标签的绑定关系?");
        cd.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // Passes the fields captured in onCreate; inside bindOrUnBind the parameter areaId
                // shadows the field of the same name.
                bindOrUnBind(areaId,lableCode);
            }
        });
        cd.show();
    }


    /**
     * 接口接受参数有不同 注意区别
     * 解绑 请求数据
     * @param areaId
     * @param code
     */
    public void bindOrUnBind(String areaId,String code){
        try {
            JSONObject jb = new JSONObject();
            jb.put("version", localVersionCode);
            jb.put("webgisuserid",webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("locationid",areaId);//区位id
            jb.put("gatewayid","0");//暂传0
            jb.put("lableid",code);//要解绑的标签ID
            jb.put("oprtype","2");  //1、绑定 2、解绑

            DES3 des3=new DES3();
            // '+' is escaped to %2B because the value goes into a form parameter, where '+' would
            // decode as a space.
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
                        // Only status "1" counts as success and closes the screen; any other
                        // status keeps it open and appends the server's msg to the failure toast.
                        if(jb.has("status") && "1".equals(jb.optString("status"))){
                            ToastUtils.show(HasBindsAreaActivity.this,"解绑成功");
                            finish();
                        }else{
                            ToastUtils.show(HasBindsAreaActivity.this,"解绑失败,"+jb.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not JSON is reported as a plain failure with no server
                        // message.
                        ToastUtils.show(HasBindsAreaActivity.this,"解绑失败");
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    // Network failure: the dialog closes and the user can confirm the unbind
                    // again.
                    Toast.makeText(HasBindsAreaActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initViews(){
        lableNameTv.setText(lableName);
        areaNameTv.setText(areaName);
    }


    public void toBack(View v){
        onBackPressed();
    }
}
