/*
 * Looks up a tracking device by the code passed in through the intent, shows its number, state, ID
 * and charge, and lets the user bind it to a waybill. onCreate reads the intent extras and user
 * settings, then initData posts a DES3-encrypted query; the reply fills the views and replaces
 * zhbCode with the returned EquNO. The bind button reads the displayed EquID and zhbCode, so
 * binding works only after a successful query. A successful bind posts a refresh event on EventBus
 * and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.bindzhb;

import android.app.Dialog;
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
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Scan2BindZhbActivity extends BaseActivity {

    private UserMsgSharedPreference userMsg;
    /**
     * Empty until onCreate copies the saved user id; it is sent in every request.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";


    private String zhbCode;  //编号： 条形码 -- 物理编号
    private String goodsId; //运单的 微关ID
    private String orderNo; //运单号

    /**
     * Shared by both requests: each request makes and shows a new dialog, and its callbacks
     * dismiss whichever dialog this field holds when they run.
     */
    private Dialog prodia;

    @ViewInject(id = R.id.tv_zhb_desc)
    private TextView zhbDescTv;  // 追货宝 编号（typeName ）-- 逻辑编号
    @ViewInject(id = R.id.tv_zhb_id)
    private TextView zhbIdTv;   //追货宝 EquID  --  数据库 编号
    @ViewInject(id = R.id.tv_elec)
    private TextView zhbElecTv; //电量
    @ViewInject(id = R.id.progress_bar)
    private ProgressBar elecBar; //对应的进度条

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(click = "toBindZhb", id = R.id.btn_to_bind_zhb)
    private Button bdZhbBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bind_zhb);
        this.userMsg = new UserMsgSharedPreference(this);
        this.webgisUserId = userMsg.getWebgisUserId();
        this.localVersionCode = userMsg.getVersionCode();

        // getStringExtra gives null for a missing extra, and that null goes into the request JSON
        // as it is.
        zhbCode = getIntent().getStringExtra("zhbCode");
        orderNo = getIntent().getStringExtra("orderNo");
        goodsId = getIntent().getStringExtra("goodsId");

        initData();
    }

    public void initData() {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("equno", zhbCode);
            // The request JSON is encrypted whole into one string, and each '+' in it is replaced
            // with "%2B" before it is sent as the sid parameter.
            String sid = new DES3().encrypt(json.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            prodia = ProgressDialog.createLoadingDialog(this, "正在查询数据,请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selZHBInfoAjax(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String res) {
                   prodia.dismiss();
                    // The dialog is dismissed before the reply is parsed, so it closes even when
                    // the reply is malformed.
                    dealRet(res);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(Scan2BindZhbActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            // Failures while building the request are only printed, so nothing is sent and no
            // message is shown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the reply as a success only when "status" exists and equals the string "1"; otherwise
     * it shows the server's "msg". A reply that cannot be parsed is only printed and leaves the
     * views unchanged.
     */
    public void dealRet(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Missing keys read as "" through optString; for example EquNO "A7" with Working
                // "1" shows "A7" followed by the in-use label in brackets, and any other Working
                // value gives empty brackets.
                zhbDescTv.setText(data.optString("EquNO") + "(" + getWorkStat(data.optString("Working")) + ")");
                // Later binds use this server value, not the scanned code from the intent.
                zhbCode = data.optString("EquNO");
                zhbIdTv.setText(data.optString("EquID"));
                zhbElecTv.setText(data.optString("Elec") + "%");
                // "85" shows "85%" and sets the bar to 85; a value that is not a whole number
                // leaves the bar as it is.
                elecBar.setProgress(Integer.valueOf(data.optString("Elec")));
            } else {
                ToastUtils.show(this, "获取追货宝数据错误" + jsonObject.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public String getWorkStat(String workStatus) {
        // Maps "0" and "1" to their labels; any other value, null included, gives an empty string.
        return "0".equals(workStatus) ? "闲置" : "1".equals(workStatus) ? "已使用" : "";
    }

    public void toBack(View view) {
        onBackPressed();
    }

    public void toBindZhb(View view) {
        // zhbIdTv is filled only by a successful query, so a failed or unfinished query blocks
        // binding here.
        if (StringUtils.isNull(zhbCode) || StringUtils.isNull(zhbIdTv.getText().toString())) {
            ToastUtils.show(this, "追货宝数据为空，不能绑定");
            return;
        }
        doBindZhb(zhbIdTv.getText().toString(), zhbCode);
    }

    /**
     * 进行绑定追货宝
     */
    public void doBindZhb(String equId, String equNO) {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("equid", equId);
            json.put("equno", equNO);
            json.put("waybillno", orderNo);
            json.put("wgid", goodsId);
            // Same encoding as the query, with the waybill number and goods id added so the server
            // can link the device to that order.
            String sid = new DES3().encrypt(json.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            prodia = ProgressDialog.createLoadingDialog(this, "正在提交数据,请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.goodBindZHbBAjax(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String res) {
                    try {
                        prodia.dismiss();
                        JSONObject jsonObject = new JSONObject(res);
                        // Only status "1" counts as bound; any other status keeps the screen open
                        // and shows the server message.
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            ToastUtils.show(Scan2BindZhbActivity.this, "绑定追货宝成功");
                            // Subscribers to this string get it before the screen closes, so they
                            // can reload the goods details.
                            EventBus.getDefault().post("com.refresh.goods.info");
                            finish();
                        } else {
                            ToastUtils.show(Scan2BindZhbActivity.this, "绑定追货宝错误,"+jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(Scan2BindZhbActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
