/*
 * Binds a data terminal, identified by the equipId and equipName extras, to a vehicle chosen in
 * VehicleSelectActivity. toSelRegname opens the picker. onActivityResult writes the chosen vehicle
 * name into selRegnameTv and its id into vechileIdTv, and toSave later reads both texts back as
 * request parameters. On a code "1" reply it posts BIND_REGNAME_SUCCESS on the default EventBus
 * and finishes. Any other code shows the server's "message".
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定设备到车辆
 */
public class FastBindRegnameActivity extends BaseActivity {

    /**
     * Posted as a plain String event, so subscribers must accept String and compare the value.
     */
    public final static String BIND_REGNAME_SUCCESS = "com.bind.regname.success";
    /**
     * Tells onActivityResult that a result came from the vehicle picker.
     */
    private static final int SEL_CAR = 0x1001;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.et_equip_name)
    private EditText equipNameEt;
    /**
     * Holds the selected vehicle id as text; toSave treats an empty value as no vehicle chosen.
     */
    @ViewInject(id = R.id.tv_vehicleId)
    private TextView vechileIdTv;

    //选择车辆
    @ViewInject(click = "toSelRegname", id = R.id.tv_sel_regname)
    private TextView selRegnameTv;


    @ViewInject(click="toSave",id=R.id.btn_save)
    private Button saveBtn;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    private String equipId;
    private String equipName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_bind_regname);
        this.userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Both extras are null if the launching intent omits them.
        equipId=getIntent().getStringExtra("equipId");
        equipName=getIntent().getStringExtra("equipName");
        initViews();
    }


    public void initViews() {
        titleTv.setText("快速绑车");
        backBtn.setVisibility(View.VISIBLE);
        equipNameEt.setText(equipName);
    }

    public void toSelRegname(View v) {
        Intent intent = new Intent(this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        bundle.putString("vehicleType", "0");
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_CAR);
    }

    public void toSave(View v) {
        String equipNameStr=equipNameEt.getText().toString();
        // equipId is sent as is; only the name and the vehicle id are checked below.
        String equipIdStr=equipId;
        String regnameId=vechileIdTv.getText().toString();
        String regname=selRegnameTv.getText().toString();

        // The checks run in order, so with both fields empty only the name prompt appears.
        if(StringUtils.isNull(equipNameStr)){
            ToastUtils.show(this,"请输入设备名称");
            return;
        }
        if(StringUtils.isNull(regnameId)){
            ToastUtils.show(this,"请选择车牌");
            return;
        }

        try{
            AjaxParams params=new AjaxParams();
            params.put("vehicleId",regnameId);
            params.put("vehicleNo",regname);
            params.put("dataTerminalId",equipIdStr);
            params.put("dataTerminalName",equipNameStr);
            // Shown just before the post; each callback calls stopDialog first.
            showLoadingDialog(getString(R.string.loading));
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.updFastBindVehicle(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String o) {
                    try {
                        // Closed before parsing, so a malformed reply still dismisses the dialog
                        // before the catch shows 绑定失败.
                        stopDialog();
                        JSONObject obj = new JSONObject(o);
                        // getString throws when "code" is absent, which lands in the catch and
                        // shows the generic failure toast.
                        if ("1".equals(obj.getString("code"))) {
                            ToastUtils.show(FastBindRegnameActivity.this,"绑定成功");
                            // Posted before finish so subscribers learn of the bind while this
                            // screen is closing.
                            EventBus.getDefault().post(BIND_REGNAME_SUCCESS);
                            finish();
                        } else {
                            ToastUtils.show(FastBindRegnameActivity.this,obj.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(FastBindRegnameActivity.this,"绑定失败");
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(FastBindRegnameActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择车辆返回
        if (resultCode == RESULT_OK && SEL_CAR == requestCode) {
            Bundle bundle = data.getExtras();
            String regname = bundle.getString("vehicleName");
            selRegnameTv.setText(regname);
            vechileIdTv.setText(bundle.getString("vehicleId"));
        }
    }


    /*
     * 返回上一级
     */
    public void toBack(View v) {
        this.onBackPressed();
    }
}
