/*
 * Collects a repair and maintenance request and posts it to the server. A vehicle comes back from
 * BussCarSelectActivity into two text views, a date comes from a wheel DatePickerDialog, and
 * contact, phone, address and remark are typed in. toSmtMaintainData checks these in order, packs
 * them with the stored user id, version and token into JSON, encrypts the result with DES3 as the
 * sid parameter and posts it. The server status decides the outcome: success broadcasts a refresh
 * event and closes, status 7 shows the token re-login dialog, and anything else shows the server's
 * message.
 */
package com.beldalin.brivaren.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修保养申请
 */
public class MaintainApplyActivity extends MyBaseActivity {

    /**
     * Holds the chosen vehicle's id from the picker result; it is sent as terminalId, and an empty
     * value means no vehicle has been chosen.
     */
    @ViewInject(id = R.id.tv_car_id)
    private TextView carIdTv;
    /**
     * Tapping opens the vehicle picker; the view shows the chosen vehicle's name.
     */
    @ViewInject(click = "toSelCar", id = R.id.tv_car)
    private TextView carTv;

    /**
     * Tapping opens the date picker; the view's text is sent unchanged as fixTime.
     */
    @ViewInject(click = "openDateTimeDialog", id = R.id.tv_date)
    private TextView dateTimeTv;

    @ViewInject(id = R.id.et_contact)
    private EditText contactEt;
    @ViewInject(id = R.id.et_contact_phone)
    private EditText phoneEt;
    @ViewInject(id = R.id.et_address)
    private EditText addressEt;
    @ViewInject(id = R.id.et_remark)
    private EditText remarkEt;

    @ViewInject(click = "toSmtMaintainData", id = R.id.btn_click_comfirm)
    private Button confirmBtn;

    @ViewInject(click = "toBack", id = R.id.lay_back)
    private LinearLayout backLay;

    private MaintainApplyActivity act = MaintainApplyActivity.this;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "", localVersionCode = "";
    private Dialog prodia;

    /**
     * Request code that matches the vehicle picker result in onActivityResult.
     */
    private final int selCarCode = 0x101;

    /**
     * Endpoint for saving the repair request, built from the shared URL prefix.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/SaveRepairApplyAjax";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivity_maintain_apply);
        ActivityManager.getScreenManager().pushActivity(act);

        userMsg = new UserMsgSharedPreference(act);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

    }

    //选择车辆
    public void toSelCar(View view) {
        Intent it = new Intent(act, BussCarSelectActivity.class);
        it.putExtra("taskType", "1");
        startActivityForResult(it, selCarCode);
    }

    public void toBack(View view) {
        onBackPressed();
    }



    /**
     * Keeps the last confirmed date so that reopening the picker starts from it; it starts at the
     * current time, and cancelling leaves it unchanged.
     */
    Calendar calendar=Calendar.getInstance();
    public void openDateTimeDialog(View view){
        final DatePickerDialog dateDialog = new DatePickerDialog(this);
        View dateView = dateDialog.show(calendar, true, "时间选择");
        Button btnSure = (Button) dateView.findViewById(R.id.btn_datetime_sure);
        Button btnCancle = (Button) dateView.findViewById(R.id.btn_datetime_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies both the picker's calendar and its formatted text; this is the
                // only path that changes calendar and the date field.
                calendar=dateDialog.getCalendar();
                dateTimeTv.setText(dateDialog.getDateTime());
                dateDialog.dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
    }

    //提交申请
    public void toSmtMaintainData(View view) {
        // Fields are checked in screen order, and the first failure shows a toast and stops;
        // remark is the only optional field.
        String carId = carIdTv.getText().toString();
        if (StringUtils.isNull(carId)) {
            ToastUtils.show(act, "请选择车辆，不能为空!");
            return;
        }

        String fixTime = dateTimeTv.getText().toString();
        if (StringUtils.isNull(fixTime)) {
            ToastUtils.show(act, "请选择时间，不能为空!");
            return;
        }

        String contactName = contactEt.getText().toString();
        if (StringUtils.isNull(contactName)) {
            ToastUtils.show(act, "联系人不能为空!");
            return;
        }

        String contactPhone = phoneEt.getText().toString();
        if (StringUtils.isNull(contactPhone)) {
            ToastUtils.show(act, "联系人电话不能为空!");
            return;
        }

        // After the non-empty check, the phone must also pass StringUtils.isMobileNO.
        if (!StringUtils.isMobileNO(contactPhone)) {
            ToastUtils.show(act, "请输入正确的电话号码!");
            return;
        }

        String address = addressEt.getText().toString();
        if (StringUtils.isNull(address)) {
            ToastUtils.show(act, "地址不能为空!");
            return;
        }

        try {
            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            jo.put("terminalId", carId);
            jo.put("fixTime", fixTime);
            jo.put("contactName", contactName);
            jo.put("contactPhone", contactPhone);
            // cityID is always sent as "0".
            jo.put("cityID", "0");
            jo.put("address", address);
            jo.put("remark", remarkEt.getText().toString());
            jo.put("token", userMsg.getToken());

            DES3 des = new DES3();
            // Each '+' in the ciphertext becomes %2B so it is not read as a space in the form
            // value.
            String sid = des.encrypt(jo.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(act, "正在提交维修申请...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    prodia.dismiss();
                    try {
                        JSONObject jo = new JSONObject(t);
                        // Status "1" means success and closes the screen; status "7" opens the
                        // token re-login dialog; any other status shows the server's msg.
                        if (jo.has("status") && "1".equals(jo.getString("status"))) {
                            Toast.makeText(act, "维修申请提交成功，稍后会有专人联系您", Toast.LENGTH_LONG).show();
                            // Posts a plain string event on the default EventBus so that
                            // subscribers can refresh task progress before this screen closes.
                            EventBus.getDefault().post("com.task.progress.refresh");
                            finish();
                        } else if ("7".equals(jo.getString("status"))) {
                            TokenEnable2Login tem = new TokenEnable2Login(act);
                            tem.show();
                        } else {
                            // A missing msg field also throws JSONException, which is caught below
                            // and shown as the plain failure toast.
                            Toast.makeText(act, "维修申请提交失败" + jo.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        E6Log.printe("msg", e.getMessage());
                        Toast.makeText(act, "维修申请提交失败", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(
                            act,
                            "网络异常,请检查网络连接或稍后再试",
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for selCarCode fills the vehicle views, with vehicleId and
        // vehicleName read from the result's extras.
        if (resultCode == RESULT_OK && requestCode == selCarCode) {
            String vehicleId = data.getExtras().getString("vehicleId");
            String vehicleName = data.getExtras().getString("vehicleName");
            carIdTv.setText(vehicleId);
            carTv.setText(vehicleName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
