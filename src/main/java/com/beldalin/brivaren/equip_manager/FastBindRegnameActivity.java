/*
 * Binds one equipment terminal to a vehicle. The terminal's id and name arrive as intent extras,
 * and the user picks a vehicle through VehicleSelectActivity. onActivityResult writes the chosen
 * plate and vehicle id into two text views, and toSave later reads them back from those views, so
 * the views are the only place the selection is kept. toSave checks the inputs, posts the binding,
 * and on a "1" code broadcasts BIND_REGNAME_SUCCESS on the default EventBus and closes the screen.
 */
package com.beldalin.brivaren.equip_manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**@explain 设备绑车页
 * @see 选中车辆就可以绑定车牌号和设备编号
 * */
public class FastBindRegnameActivity extends MyBaseActivity {
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.et_equip_name)
	private EditText equipNameEt;
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vechileIdTv;
	@ViewInject(click = "toSelRegname", id = R.id.tv_sel_regname)
	private TextView selRegnameTv;
	@ViewInject(click = "toSave", id = R.id.btn_save)
	private Button saveBtn;
	
	/**
	 * Only the prefilled starting value; the user may edit the name field, and toSave sends the
	 * edited text, not this field.
	 */
	private String equipName;
	/**
	 * Taken from the intent and never shown or edited; toSave sends it as dataTerminalId without
	 * checking it.
	 */
	private String equipId;
	
	private Dialog prodia;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	
	/**选中车辆标志*/
	private static final int SEL_CAR = 0x1001;
	
	private String url = UrlBean.urlJavaPrex
			+ "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/updFastBindVehicle";

	/**
	 * The string itself is posted as the event, so subscribers receive a plain String and must
	 * compare it with this constant.
	 */
	public static final String BIND_REGNAME_SUCCESS = "com.bind.regname.success";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_bind_regname);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(FastBindRegnameActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		//获取传值
		equipId = getIntent().getStringExtra("equipId");
		equipName = getIntent().getStringExtra("equipName");
		initViews();
	}
	
	public void initViews(){
		titleTv.setText("快速绑车");
		backBtn.setVisibility(View.VISIBLE);
		equipNameEt.setText(equipName);
	}
	/**@explain 跳去选择车辆页*/
	public void toSelRegname(View v){
		Intent intent = new Intent(FastBindRegnameActivity.this, VehicleSelectActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleStr", "");
		mBundle.putString("vehicleType", "0");
		intent.putExtras(mBundle);
		// SEL_CAR tags this request so onActivityResult can recognise the picker's reply.
		startActivityForResult(intent, SEL_CAR);
	}
	
	public void toSave(View v){
		String equipName = equipNameEt.getText().toString();
		String equipId = this.equipId;
		// Empty until a vehicle has been picked, which makes the check below prompt the user to
		// choose a plate.
		String vehicleId = vechileIdTv.getText().toString();
		String vehicleNo = selRegnameTv.getText().toString();
		
		// The name is checked before the vehicle, so only the first missing input is reported.
		if(StringUtils.isNull(equipName)){
			ToastUtils.show(FastBindRegnameActivity.this, "请输入设备名称");
			return;
		}
		if(StringUtils.isNull(vehicleId)){
			ToastUtils.show(FastBindRegnameActivity.this, "请选择车牌");
			return;
		}
		
		try {
			AjaxParams params = new AjaxParams();
			params.put("vehicleId", vehicleId);
			params.put("vehicleNo", vehicleNo);
			params.put("dataTerminalId", equipId);
			params.put("dataTerminalName", equipName);
			
			// The dialog is shown only after validation passes, so the early returns above never
			// leave it open.
			showLoadingDialog();
			HttpUtils.getFinalClinet(FastBindRegnameActivity.this).post(url, params, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						try {
							// The dialog is hidden before parsing, so a JSON error still closes
							// it.
							hiddenLoadingDialog();
							JSONObject jso = new JSONObject(t);
							// getString throws when "code" is missing; that case lands in the
							// catch and shows the generic failure toast.
							if("1".equals(jso.getString("code"))){
								ToastUtils.show(FastBindRegnameActivity.this, "绑定成功");
								// The event is posted before finish, so listeners can refresh
								// while this screen is closing.
								EventBus.getDefault().post(BIND_REGNAME_SUCCESS);
								finish();
							}else{
								ToastUtils.show(FastBindRegnameActivity.this, jso.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.show(FastBindRegnameActivity.this, "绑定失败");
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						hiddenLoadingDialog();
						Toast.makeText(FastBindRegnameActivity.this,
								"网络异常,请检查网络连接或稍后再试",
								Toast.LENGTH_LONG).show();
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing, so any earlier selection stays in the views.
		if(Activity.RESULT_OK==resultCode){
			switch(requestCode){
			case SEL_CAR:
				Bundle mBundle = data.getExtras();
				//返回车牌号
				String regName = mBundle.getString("vehicleName");
				selRegnameTv.setText(regName);
				vechileIdTv.setText(mBundle.getString("vehicleId"));
				break;
			}
		}
	}
	
	/**
	 * 显示进度弹窗
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
				FastBindRegnameActivity.this, "正在提交数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * 隐藏进度弹窗
	 */
	public void hiddenLoadingDialog() {
		// The isShowing check keeps a second hide call harmless.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	public void toBack(View v){
		onBackPressed();
	}
	

}
