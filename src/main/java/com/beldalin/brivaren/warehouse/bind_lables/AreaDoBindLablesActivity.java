package com.beldalin.brivaren.warehouse.bind_lables;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区位绑定中执行绑定的页面
 */
public class AreaDoBindLablesActivity extends MyBaseActivity {

    /**
     * Request codes for the two pickers, which tell their results apart in onActivityResult.
     */
    private final static int SEL_GATEWAY = 1;
    private final static int SEL_LABLE = 2;
    private String warehouseCode;
    /**
     * Sent as "locationid" in the bind request.
     */
    private String areaCode;
    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(click = "toSelGateway",id = R.id.tv_gateway_name)
    private TextView gatewayNameTv;
    @ViewInject(id = R.id.tv_gateway_code)
    private TextView gatewayCodeTv;

    @ViewInject(id = R.id.lay_lable_panel)
    private LinearLayout lableLay;
    @ViewInject(click = "toSelLable",id = R.id.tv_lable_name)
    private TextView lableNameTv;
    @ViewInject(id = R.id.tv_lable_code)
    private TextView lableCodeTv;

    @ViewInject(click = "toDoBindLables",id = R.id.btn_do_bind_lables)
    private Button doBindBtn;

    private String webgisUserId = "";//webgisuserid
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    private String localVersionCode = "";//版本号
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/UpdLocationLableOprAjax";// 提交数据
    /**
     * These extras are used only by initViews to prefill the form. After that, the text views hold
     * the current selection.
     */
    private String gatewayCode,gatewayName,lableCode,lableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_dobind_lables);
        ActivityManager.getScreenManager().pushActivity(this);
        this.warehouseCode = getIntent().getStringExtra("warehouseCode");
        this.areaCode = getIntent().getStringExtra("areaCode");
        gatewayCode = getIntent().getStringExtra("gatewayCode");
        gatewayName = getIntent().getStringExtra("gatewayName");
        lableCode = getIntent().getStringExtra("lableCode");
        lableName = getIntent().getStringExtra("lableName");
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
    }

    /**
     * 初始化界面
     */
    public void initViews(){
        // The form is prefilled, and the label panel and bind button are shown, only when all four
        // extras pass StringUtils.isNull. Otherwise the layout's own visibility is kept.
        if(!StringUtils.isNull(gatewayCode) && !StringUtils.isNull(gatewayName) && !StringUtils.isNull(lableCode) && !StringUtils.isNull(lableName)){
            gatewayNameTv.setText(gatewayName);
            gatewayCodeTv.setText(gatewayCode);
            lableCodeTv.setText(lableCode);
            lableNameTv.setText(lableName);
            lableLay.setVisibility(View.VISIBLE);
            doBindBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns no RESULT_OK, so it leaves the form as it was.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                // A new gateway empties the label fields, because the label picker lists labels
                // for the gateway code shown.
                case SEL_GATEWAY:
                    gatewayNameTv.setText(data.getStringExtra("gatewayName"));
                    gatewayCodeTv.setText(data.getStringExtra("gatewayCode"));
                    lableLay.setVisibility(View.VISIBLE);
                    lableCodeTv.setText("");
                    lableNameTv.setText("");
                    doBindBtn.setVisibility(View.GONE);
                    break;
                // Choosing a label reveals the bind button. Changing the gateway later hides it
                // again until a new label is chosen.
                case SEL_LABLE:
                    lableCodeTv.setText(data.getStringExtra("lableCode"));
                    lableNameTv.setText(data.getStringExtra("lableName"));
                    doBindBtn.setVisibility(View.VISIBLE);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 执行绑定
     * @param view
     */
    public void toDoBindLables(View view){
        // The codes are taken from the text views, not from the intent fields, so a later pick
        // replaces any prefilled value.
        String mfCode = gatewayCodeTv.getText().toString();
        String lCode = lableCodeTv.getText().toString();
        try {
            // 传递的json参数
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("version", localVersionCode);
            jsonParam.put("webgisuserid", webgisUserId);
            jsonParam.put("token",userMsg.getToken());
            jsonParam.put("locationid", areaCode);
            jsonParam.put("gatewayid", mfCode);
            jsonParam.put("lableid", lCode);
            // Besides the fixed fields, the request sends the area, gateway and label codes and a
            // fixed "oprtype" of "1".
            jsonParam.put("oprtype", "1");
            DES3 des = new DES3();
            String paramJs = des.encrypt(jsonParam.toString());
            // Plus signs in the encrypted text are percent-encoded, as in the other requests of
            // this package, before it becomes the "sid" parameter.
            paramJs = paramJs.replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", paramJs);

            // --------------- 数据分析过程 -----------------------------------------------
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(AreaDoBindLablesActivity.this,"正在提交数据,请稍候...",true);
            prodia.show();

            HttpUtils.getSSLFinalClinet().post(url, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            // --------------- 数据获取失败 -----------------------------------------------
                            Toast.makeText(AreaDoBindLablesActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                                    .show();
                        }
                        @Override
                        public void onSuccess(String strResult) {
                            // --------------- 成功获取数据 -----------------------------------------------
                            prodia.dismiss();
                            try {
                                JSONObject object = new JSONObject(strResult);
                                // On success the refresh string is posted before finish(), so the
                                // list page reloads while this page closes.
                                if (object.has("status") && "1".equals(object.optString("status"))) {
                                    ToastUtils.show(AreaDoBindLablesActivity.this,"绑定成功");
                                    EventBus.getDefault().post(AreaBindLablesActivity.REFRESH_BIND_LABLES_DATA);
                                    finish();
                                } else {
                                    ToastUtils.show(AreaDoBindLablesActivity.this, "绑定失败," + object.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show(AreaDoBindLablesActivity.this, "绑定失败");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择网关
     * @param view
     */
    public void toSelGateway(View view){
        // The gateway picker is limited to this warehouse through the "warehouseCode" extra.
        Intent intent = new Intent(this,SelGatewayOfWarehouseActivity.class);
        intent.putExtra("warehouseCode",warehouseCode);
        startActivityForResult(intent,SEL_GATEWAY);
    }

    /**
     * 选择标签
     * @param view
     */
    public void toSelLable(View view){
        Intent intent = new Intent(this,SelLableOfGatewayActivity.class);
        // The label picker receives whatever gateway code is shown, which is an empty string if no
        // gateway has been chosen.
        intent.putExtra("gatewayCode",gatewayCodeTv.getText().toString());
        startActivityForResult(intent,SEL_LABLE);
    }
}
