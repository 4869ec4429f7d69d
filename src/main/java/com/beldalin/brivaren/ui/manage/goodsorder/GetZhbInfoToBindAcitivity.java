/*
 * Looks up one device by the zhbCode intent extra, shows its details and returns the confirmed
 * device to the calling screen. onCreate reads the user id, version code and token from
 * UserMsgSharedPreference. initData then posts them with the code, as a single encrypted sid, to
 * the scanBindWaybillEquip URL and fills the text views and charge bar from the reply. The bind
 * button reads the id and code back from those text views, so it only has something to return
 * after a successful lookup. After the user confirms, the pair goes back in a RESULT_OK intent and
 * the activity finishes.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定之前通过追货宝编号获得追货宝信息,再点击绑定追货宝
 */
public class GetZhbInfoToBindAcitivity extends BaseActivity {

    /**
     * The click attribute names the method called when the button is tapped, here toBack.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_zhb_desc)
    private TextView zhbDescTv;
    @ViewInject(id = R.id.tv_zhb_id)
    private TextView zhbIdTv;
    @ViewInject(id = R.id.tv_elec)
    private TextView zhbElecTv;

    /**
     * Tapping submit runs toBindZhb.
     */
    @ViewInject(click = "toBindZhb", id = R.id.btn_submit)
    private Button submitBtn;

    /**
     * Shows the charge percentage; its drawable and the prgBarHeaderTV background colour are
     * chosen together in onSuccess.
     */
    @ViewInject(id = R.id.progress_bar)
    private ProgressBar elecBar;
    @ViewInject(id = R.id.tv_prg_header)
    private TextView prgBarHeaderTV;

    private UserMsgSharedPreference userMsg;
    /**
     * These stay empty strings until onCreate reads them from preferences.
     */
    private String webgisUserId = "", localVersionCode = "";
    /**
     * The code passed in by the caller and sent as equipno; toBindZhb uses a local of the same
     * name read from zhbDescTv instead.
     */
    private String zhbCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_zhb_info_to_bind);
        userMsg = new UserMsgSharedPreference(GetZhbInfoToBindAcitivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        zhbCode = getIntent().getStringExtra("zhbCode");
        initViews();
        initData();
    }

    public void initViews() {
        titleTv.setText("绑定追货宝");
        backBtn.setVisibility(View.VISIBLE);
    }

    public void initData() {
        try {
            // The four fields form the request payload that is encrypted into sid.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("equipno", zhbCode);
            // Every '+' in the encrypted text is replaced with %2B before it is sent as the sid
            // parameter.
            String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            // Both onSuccess and onFailure call stopDialog, so the dialog closes whatever the
            // outcome.
            showLoadingDialog("正在获取数据...");
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.scanBindWaybillEquip(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        stopDialog();
                        JSONObject obj = new JSONObject(t);
                        // Only a status of "1" counts as success; a missing or different status
                        // shows the server's msg instead.
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            JSONObject jsonObj = obj.getJSONObject("info");
                            String equipno = jsonObj.optString("EquNO");
                            String equipId = jsonObj.optString("EquID");
                            String electricity = jsonObj.optString("Electricity");
                            zhbDescTv.setText(equipno);
                            zhbIdTv.setText(equipId);
                            // zhbIdTv is filled here, and its text later decides whether binding
                            // is allowed.
                            zhbElecTv.setText(electricity+"%");
                            // An empty charge value leaves the bar at 0 and marks it red.
                            if (StringUtils.isNull(electricity)) {
                                elecBar.setProgress(0);
                                elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
                                prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
                            } else {
                                // Thresholds: above 40 is green, 20 to 40 is orange, below 20 is
                                // red. For example, "35" sets progress 35 and picks orange.
                                int value = Integer.valueOf(electricity);
                                elecBar.setProgress(value);
                                if(value > 40) {
                                    elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_green));
                                    prgBarHeaderTV.setBackgroundResource(R.color.green_5FC540);
                                } else if (value >= 20 && value <= 40) {
                                    elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orange));
                                    prgBarHeaderTV.setBackgroundResource(R.color.orange);
                                } else {
                                    elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
                                    prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
                                }
                            }
                        } else {
                            Toast.makeText(GetZhbInfoToBindAcitivity.this, obj.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(GetZhbInfoToBindAcitivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(GetZhbInfoToBindAcitivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the id and code from the views rather than from the request fields, so the values
     * returned are the ones the server reported.
     */
    public void toBindZhb(View view) {
        final String zhbId = zhbIdTv.getText().toString();
        final String zhbCode = zhbDescTv.getText().toString();

        // An empty id means no lookup has succeeded yet, so nothing can be bound.
        if (StringUtils.isNull(zhbId)) {
            ToastUtils.show(GetZhbInfoToBindAcitivity.this, "追货宝不能为空");
            return;
        }

        // Binding happens only when the user presses submit in this dialog; dismissing it returns
        // nothing.
        CommonDialog dialog = new CommonDialog(this, "提示", "确认要绑定追货宝[" + zhbCode + "]?");
        dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                doBindZhb(zhbId, zhbCode);
            }
        });
        dialog.show();
    }

    /**
     * 将选中的追货宝返回给上一页面
     */
    public void doBindZhb(String zhbId, String zhbCode) {
        // The caller reads the zhbId and zhbCode extras from this intent in its result handler.
        Intent intent = new Intent();
        intent.putExtra("zhbId", zhbId);
        intent.putExtra("zhbCode", zhbCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The back button behaves the same as the system back key.
     */
    public void toBack(View v) {
        onBackPressed();
    }
}
