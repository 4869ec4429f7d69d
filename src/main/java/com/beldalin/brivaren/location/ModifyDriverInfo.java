/*
 * Lets the user edit a driver's name and phone number. onCreate fills both fields from the intent
 * extras. The save button builds a JSON request with the driver id, the edited values and the
 * stored user id, version and token, encrypts it with DES3 and posts it as the single "sid"
 * parameter with a one-minute timeout. A status of "1" shows a success toast, posts
 * VehicleDetailNewActivity.ADD_DRIVER_SUCCESS on the default EventBus and closes the screen. Any
 * other reply shows the server's "msg" if one is present.
 */
package com.beldalin.brivaren.location;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyDriverInfo extends MyBaseActivity{
	
	/**用户信息配置文件*/
	private UserMsgSharedPreference uspf;
	/**请求id*/
	private String webgisUserId="";
	/**请求版本信息*/
	private String localVersionCode="";

	
	private String driverName="";
	private String driverId="";
	private String tellPhone="";
	private Dialog prodia;
	@ViewInject(id=R.id.radio_back,click="toBack")
	private RadioButton radio_back;
	@ViewInject(id=R.id.et_driverName)
	private EditText et_driverName;
	@ViewInject(id=R.id.et_phoneNum)
	private EditText et_phoneNum;
	@ViewInject(id=R.id.tv_save,click="toModifyDriverInfo")
	private TextView tv_save;
	
	private final static String URL_MODIFY_DRIVER = UrlBean.getUrlPrex()+"/TMS/UpdateDriver";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_driver_info);
		uspf = new UserMsgSharedPreference(this);
		this.webgisUserId = uspf.getWebgisUserId();
		this.localVersionCode=uspf.getVersionCode();
		driverId=this.getIntent().getStringExtra("driverId");
		tellPhone=this.getIntent().getStringExtra("tellPhone");
		driverName=this.getIntent().getStringExtra("driverName");
		// getStringExtra may return null here. setText treats null as empty text, so the field
		// starts blank.
		et_driverName.setText(driverName);
		et_phoneNum.setText(tellPhone);
	}
	
	/** 修改司机信息*/
	public void toModifyDriverInfo(View v){
		//请求参数 version 查询版本信息      webgisuserid 请求编号   
		try {
			JSONObject obj= new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid",webgisUserId);
			// A null driverId removes the key, since JSONObject.put drops a name mapped to null.
			obj.put("driverid", driverId);
			// Sent exactly as typed, with no trimming or emptiness check.
			obj.put("name", et_driverName.getText().toString());
			obj.put("phone", et_phoneNum.getText().toString());
			obj.put("token",uspf.getToken());
			DES3 des3 = new DES3();
			String encryStr = des3.encrypt(obj.toString());
			encryStr=encryStr.replace("+", "%2B"); //防止加号被HTTP传输变为空格
			AjaxParams params = new AjaxParams();
			params.put("sid", encryStr);
			
			// Created only after encryption succeeds; both callbacks dismiss it before doing
			// anything else.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在提交数据，请稍后...",
					true);
			prodia.show();
		
			FinalHttp sslFinalClinet = HttpUtils.getSSLFinalClinet();
			sslFinalClinet.configTimeout(60000); //设置超时时间为1分钟
			sslFinalClinet.post(URL_MODIFY_DRIVER, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String result) {
							prodia.dismiss();
							try {
								//解析返回值
								JSONObject objRet = new JSONObject(result);
								if(objRet.has("status")&& "1".equals(objRet.getString("status"))){
									ToastUtils.show(ModifyDriverInfo.this, "司机信息修改成功");
									// Lets screens subscribed on the default EventBus learn of the
									// change before this one finishes.
									EventBus.getDefault().post(VehicleDetailNewActivity.ADD_DRIVER_SUCCESS);
									ModifyDriverInfo.this.finish();
								}else{
									// Without a "msg" field, a failed reply shows nothing and the
									// screen stays open for another try.
									if(objRet.has("msg")){
										ToastUtils.show(ModifyDriverInfo.this, objRet.getString("msg"));
									}
								}

							} catch (JSONException e) {
								Log.e("msg", e.getMessage());
								ToastUtils.show(ModifyDriverInfo.this, "数据解析异常,请稍后再试");
							}
						}
						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							ToastUtils.show(ModifyDriverInfo.this, "网络异常,请检查网络连接或稍后再试");
						}
					});
			
		} catch (JSONException e) {
			// Failures while building or encrypting the request are only printed; no request is
			// sent and no dialog is shown.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	

	/**
	 * Bound to radio_back through the click attribute of its ViewInject annotation.
	 */
	public void toBack(View v){
		this.onBackPressed();
	}

}
