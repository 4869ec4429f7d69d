/*
 * Confirms and submits the binding of one label to one area. onCreate takes the area id and name,
 * the label code and name, and the owning department from the launching intent and shows the
 * names. Nothing is sent until the confirm button calls toSubmit. toSubmit posts an encrypted
 * request with operation type "1" and shows a progress dialog that both callbacks dismiss. On
 * status "1" it shows a toast, posts a string event on the default EventBus and finishes; on any
 * other status an alert reports the failure and the screen stays open.
 */
package com.beldalin.brivaren.warehouse.bind_lables;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.IKnewAlertDialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DoBindLablesActvityV18_5 extends MyBaseActivity {

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_area)
    private TextView areaTv;

    @ViewInject(id = R.id.tv_lable)
    private TextView lableTv;

    @ViewInject(id = R.id.tv_depart)
    private TextView departTv;

    private Dialog prodia;

    private UserMsgSharedPreference userMsg;

    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * The click value names the handler by string, so it must match toSubmit and its single View
     * parameter.
     */
    @ViewInject(id=R.id.btn_sure, click = "toSubmit")
    private Button sureBtn;

    /**
     * HasBindsAreaActivity uses the same endpoint; the "oprtype" value in the request tells
     * binding from unbinding.
     */
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/UpdLocationLableOprAjax";

    //获取区域ID、名称，标签编码、名称
    private String areaId;
    private String areaName;
    private String lableCode;
    private String lableName;
    //所属部门
    private String ownDepart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_bind_lables_v18_5);
        ActivityManager.getScreenManager().pushActivity(this);

        // These extras are read once here and reused unchanged for both the display and the
        // request.
        areaId = getIntent().getStringExtra("areaId");
        areaName = getIntent().getStringExtra("areaName");
        lableCode = getIntent().getStringExtra("lableCode");
        lableName = getIntent().getStringExtra("lableName");
        ownDepart = getIntent().getStringExtra("ownDepart");

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
    }

    public void initViews() {
        titleTv.setText("绑定标签");
        areaTv.setText(areaName);
        departTv.setText(ownDepart);
        lableTv.setText(lableName);
    }

    //绑定
    public void toSubmit(View view) {
        try {

            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());

            // The area id is sent as "locationid" and the label code as "lableid". "gatewayid" is
            // fixed at the number 0, and oprtype "1" asks for a bind.
            object.put("locationid", areaId);
            object.put("gatewayid", 0);
            object.put("lableid",lableCode);
            object.put("oprtype","1");

            // The JSON text is encrypted with DES3, and each "+" in the result becomes "%2B"
            // before it goes into the "sid" parameter.
            String sid = new DES3().encrypt(object.toString());
            sid = sid.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            // The dialog is created only after the request text has been built, so an exception
            // above leaves no dialog on screen.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在提交数据,请稍候...", true);
            prodia.show();

            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                public void onSuccess(String t) {
                    try {

                        // Dismissed first so the dialog closes whatever the response holds.
                        prodia.dismiss();
                        JSONObject object = new JSONObject(t);

                        // Status must exist and equal "1"; getString also accepts a numeric 1 as
                        // "1".
                        if (object.has("status")
                                && "1".equals(object.getString("status"))) {

                            // With lableName "A1" and areaName "Dock" the toast reads
                            // "A1已绑定至[Dock]".
                            ToastUtils.show(DoBindLablesActvityV18_5.this,lableName + "已绑定至["+areaName+"]");
                            // The event is posted before finish so that any subscriber hears of
                            // the successful bind as this screen closes.
                            EventBus.getDefault().post("com.close.lables.select.page");
                            finish();

                        } else {
                            // On failure the screen stays open, so the user can press confirm
                            // again with the same area and label.
                            new IKnewAlertDialogBuilder(DoBindLablesActvityV18_5.this,lableName + "绑定["+areaName+"]失败,请重试!").show();
                        }

                    } catch (JSONException e) {
                        // A malformed response is only logged; the dialog was already dismissed,
                        // so the screen simply stays as it was.
                        e.printStackTrace();
                    }
                }

                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(DoBindLablesActvityV18_5.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toBack(View view) {
        // Same as the system back key: the screen closes without sending anything.
        this.onBackPressed();
    }
}
