/*
 * Shows a label that is already bound to an area and lets the user rescan or unbind it. onCreate
 * reads the user data and the label and area from the launching intent. toRescan posts
 * RE_SCAN_QRCODE on the default EventBus and closes without a request. toUnbind asks for
 * confirmation and only on submit calls bindOrUnBind. That method posts an encrypted request with
 * operation type "2" to the endpoint the binding screen also uses. On status "1" it posts a
 * refresh event and finishes; otherwise it shows a toast and stays open.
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
import com.beldalin.brivaren.dialog.CommonAlertDialog;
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

public class HasBindsAreaActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_area_name)
    private TextView areaNameTv;

    @ViewInject(id = R.id.tv_lable_name)
    private TextView lableNameTv;

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(click = "toRescan", id = R.id.btn_re_scan)
    private Button reScanBtn;

    @ViewInject(click = "toUnbind", id = R.id.btn_unbind)
    private Button unbindBtn;

    private UserMsgSharedPreference userMsg;

    //区域和标签信息
    private String lableCode;
    private String lableName;
    private String areaId;
    private String areaName;

    private String webgisUserId = "";
    private String localVersionCode = "";

    private final String url = UrlBean.getUrlPrex() + "/MgtApp/UpdLocationLableOprAjax";

    private Dialog prodia;

    //重新扫码
    public static final String RE_SCAN_QRCODE = "com.re.scan.qr.code";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_binds_area);
        ActivityManager.getScreenManager().pushActivity(this);

        //这里获取初始化信息
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        lableCode = getIntent().getStringExtra("lableCode");
        lableName = getIntent().getStringExtra("lableName");
        areaId = getIntent().getStringExtra("areaId");
        areaName = getIntent().getStringExtra("areaName");

        initViews();
    }

    //重新扫描
    public void toRescan(View view) {
        // Posts the event and closes this screen; no server call is made on this path.
        EventBus.getDefault().post(RE_SCAN_QRCODE);
        finish();
    }

    //解绑
    public void toUnbind(View view) {
        // Nothing is sent unless the user presses submit; dismissing the dialog leaves the binding
        // unchanged.
        CommonAlertDialog dialog = new CommonAlertDialog(HasBindsAreaActivity.this, "提示", "您确定要解除区位与标签的绑定关系?");
        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                //解绑
                bindOrUnBind(areaId,lableCode);
            }
        });
        dialog.show();
    }

    //解绑，成功后通知刷新绑定信息
    public void bindOrUnBind(String locationId,String lableId) {
        try {

            JSONObject object = new JSONObject();

            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());

            // The area id goes in as "locationid" and the label code as "lableid". Here
            // "gatewayid" is the string "0", not the number the binding screen sends.
            object.put("locationid", locationId);
            object.put("gatewayid", "0");
            object.put("lableid", lableId);
            //oprtype:1绑定  2.解绑
            object.put("oprtype", "2");

            // The JSON is encrypted with DES3, and each "+" in the result is written as "%2B", so
            // "ab+c" is sent as "ab%2Bc".
            String sid = new DES3().encrypt(object.toString());
            sid = sid.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            // A new dialog is created for each unbind attempt; both callbacks dismiss the one
            // stored here.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在提交数据,请稍候...", true);
            prodia.show();

            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                public void onSuccess(String t) {
                    try {

                        // Dismissed before parsing, so even an unreadable response closes the
                        // dialog.
                        prodia.dismiss();
                        JSONObject object = new JSONObject(t);

                        // has() confirms the key exists, and optString then compares its text with
                        // "1".
                        if (object.has("status")
                                && "1".equals(object.optString("status"))) {

                            ToastUtils.show(HasBindsAreaActivity.this, "解绑成功");
                            //通知刷新绑定信息
                            EventBus.getDefault().post("com.refresh.area.bind.lables.data");

                            finish();

                        } else {
                            // The server message is appended; if "msg" is missing the toast reads
                            // just "解绑失败,".
                            ToastUtils.show(HasBindsAreaActivity.this, "解绑失败," + object.optString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not valid JSON is reported as an unbind failure, and
                        // the screen stays open for a retry.
                        ToastUtils.show(HasBindsAreaActivity.this, "解绑失败");
                    }
                }

                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(HasBindsAreaActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        // Fills the label and area name views from the intent extras read in onCreate.
        lableNameTv.setText(lableName);
        areaNameTv.setText(areaName);
    }

    public void toBack(View view) {
        this.onBackPressed();
    }
}
