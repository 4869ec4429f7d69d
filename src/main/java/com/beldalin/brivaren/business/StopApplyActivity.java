/*
 * Collects a stop request for one vehicle and posts it to SaveStopApplyAjax along a pick,
 * validate, encrypt and send path. Picking a vehicle starts BussCarSelectActivity for a result,
 * and onActivityResult fills carIdTv and carTv. Tapping removeTypeTv opens a context menu whose
 * item ids 0 and 1 are copied into removeValueTv, and toSmtStopData sends that text as
 * isDisasseble. The stop type is fixed at 1 and never read from a view. The payload is
 * DES3-encrypted into one sid parameter; a status of 1 finishes the screen, 7 prompts re-login,
 * and any other value shows the server message.
 */
package com.beldalin.brivaren.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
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
 * 报停申请类
 */
public class StopApplyActivity extends MyBaseActivity {

	@ViewInject(click = "toBack", id = R.id.lay_back)
	private LinearLayout backLay;// 返回
	@ViewInject(click = "toShowMenu", id = R.id.tv_remove_type)
	private TextView removeTypeTv;//是否拆机
	/**
	 * Starts empty, so submission is refused until a menu choice writes 0 or 1 here.
	 */
	@ViewInject(id = R.id.tv_remove_value)
	private TextView removeValueTv;//是否拆机值0 不拆机 1拆机

	/**
	 * These constants are both the context menu item ids and the values stored in removeValueTv,
	 * so the item id alone tells onContextItemSelected which choice was made.
	 */
	private final int Fremove = 1;// 拆机
	private final int nFremove = 0;// 不拆机

	@ViewInject(id = R.id.tv_car_id)
	private TextView carIdTv;// 车号
	@ViewInject(id = R.id.tv_stop_type)
	private TextView stopTypeTv;//报停类型 
	/**
	 * Sent as an integer, unlike isDisasseble, which is sent as the string read from
	 * removeValueTv.
	 */
	private final int stopTypeValue = 1;// 报停类型 :1, "定期报停",
	@ViewInject(click = "toSelCar", id = R.id.tv_car)
	private TextView carTv;// 车辆名称
	/**
	 * Request code for the car picker (0x103); only results with this code update the vehicle
	 * fields.
	 */
	private final int selCarCode = 0x103;// 选车标识

	@ViewInject(click = "openDateTimeDialog", id = R.id.tv_stop_date)
	private TextView dateTimeTv;
	@ViewInject(id = R.id.et_contact)
	private EditText contactEt;
	@ViewInject(id = R.id.et_contact_phone)
	private EditText phoneEt;
	@ViewInject(id = R.id.et_address)
	private EditText addressEt;

	@ViewInject(id = R.id.et_remark)
	private EditText remarkEt;
	@ViewInject(click = "toSmtStopData", id = R.id.btn_click_comfirm)
	private Button confirmBtn;// 提交
	private UserMsgSharedPreference userMsg;// 用户信息
	private String webgisUserId = "";// webgis用户ID
	private String localVersionCode = "";// 本地版本号
	private Dialog prodia;
	private String url = UrlBean.getUrlPrex() + "/MgtApp/SaveStopApplyAjax";
	Calendar calendar = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actitivity_stop_apply);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();// 用户id
		localVersionCode = userMsg.getVersionCode();// 版本号
		
		// Registration lets the showContextMenu call in toShowMenu reach onCreateContextMenu for
		// this view.
		registerForContextMenu(removeTypeTv);
	}
	/**
	 * 显示菜单
	 * @param v
	 */
	public void toShowMenu(View v){
		v.showContextMenu();
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Example: choosing 拆机 has id 1, so the label becomes 拆机 and removeValueTv becomes 1; any
		// other id changes nothing, yet the method still returns true.
		switch (item.getItemId()) {
		case nFremove:
			removeTypeTv.setText(item.getTitle());
			removeValueTv.setText(String.valueOf(nFremove));
			break;

		case Fremove:
			removeTypeTv.setText(item.getTitle());
			removeValueTv.setText(String.valueOf(Fremove));
			break;
		}
		return true;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Items are added only for the remove-type view, while the header title is set for any
		// view that opens a menu.
		menu.setHeaderTitle("请选择");
		switch (v.getId()) {
		case R.id.tv_remove_type:// 拆机选择

			menu.add(0, Fremove, 0, "拆机");
			menu.add(0, nFremove, 0, "不拆机");
			break;
		}	

		super.onCreateContextMenu(menu, v, menuInfo);
	}
	public void toSelCar(View v) {
		Intent intent = new Intent(StopApplyActivity.this,
				BussCarSelectActivity.class);
		// taskType 2 is passed to the picker, which returns vehicleId and vehicleName.
		intent.putExtra("taskType", "2");
		startActivityForResult(intent, selCarCode);
	}

	/**
	 * 结束当前Activity
	 */
	public void toBack(View v) {

		onBackPressed();

	}

	/**
	 * 时间选择
	 * 
	 * @param v
	 */
	public void openDateTimeDialog(View v) {
		final DatePickerDialog dateDialog = new DatePickerDialog(this);
		View view = dateDialog.show(calendar, true, "时间选择");
		final Button sureBtn = (Button) view
				.findViewById(R.id.btn_datetime_sure);
		Button cancelBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				calendar = dateDialog.getCalendar();
				dateTimeTv.setText(dateDialog.getDateTime());
				dateDialog.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dateDialog.dismiss();
			}
		});
	}

	/**
	 * 报停申请提交
	 * 
	 * @param v
	 */
	public void toSmtStopData(View v) {
		// Validation stops at the first failing field with a toast; the remove value is checked
		// right after the vehicle, and remark is optional.
		String carId = carIdTv.getText().toString();
		if (StringUtils.isNull(carId)) {
			ToastUtils.show(StopApplyActivity.this, "请选择车辆，不能为空!");
			return;
		}
		stopTypeTv.getText().toString();
		
		String isDisasseble=removeValueTv.getText().toString();//0:"不拆机", 1:"拆机",
		if(StringUtils.isNull(isDisasseble)){
			ToastUtils.show(StopApplyActivity.this, "请选择拆机类型，不能为空!");
			return;
		}
		
		String scheduledTime = dateTimeTv.getText().toString();
		if (StringUtils.isNull(scheduledTime)) {
			ToastUtils.show(StopApplyActivity.this, "请选择时间，不能为空!");
			return;
		}
		String person = contactEt.getText().toString();
		if (StringUtils.isNull(person)) {
			ToastUtils.show(StopApplyActivity.this, "联系人不能为空!");
			return;
		}
		String phone = phoneEt.getText().toString();
		if (StringUtils.isNull(phone)) {
			ToastUtils.show(StopApplyActivity.this, "联系人电话不能为空!");
			return;
		}
		// A non-empty phone must also pass StringUtils.isMobileNO.
		if (!StringUtils.isMobileNO(phone)) {
			ToastUtils.show(this, "请输入正确的电话号码!");
			return;
		}
		String address = addressEt.getText().toString();
		if (StringUtils.isNull(address)) {
			ToastUtils.show(StopApplyActivity.this, "地址不能为空!");
			return;
		}
		try {
			JSONObject device = new JSONObject();
			device.put("version", localVersionCode);
			device.put("webgisuserid", webgisUserId);
			device.put("terminalId", carId);
			device.put("stopType", stopTypeValue);//stopType 报停类型 :1, "定期报停",
			device.put("isDisasseble", isDisasseble);//是否拆机0:"不拆机", 1:"拆机",
			device.put("stopTime", scheduledTime);
			device.put("contactName", person);
			device.put("contactPhone", phone);
			// cityID is always the string 0.
			device.put("cityID", "0");
			device.put("address", address);
			device.put("remark", remarkEt.getText().toString());
			device.put("token", userMsg.getToken());
			String str = device.toString();
			// The JSON is DES3-encrypted, plus signs are replaced by %2B, and the result becomes
			// the sid parameter, the only field posted.
			String myStr = new DES3().encrypt(str).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", myStr);

			// Shown only after the payload is built and encrypted; each of the two callbacks
			// dismisses it first.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
					StopApplyActivity.this, "正在提交报停申请...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							prodia.dismiss();
							try {
								JSONObject obj = new JSONObject(t);
								// A missing status, or a missing msg in the failure branch, throws
								// JSONException and ends in the generic failure toast.
								if (obj.has("status")
										&& "1".equals(obj.getString("status"))) {
									Toast.makeText(StopApplyActivity.this,
											"报停申请提交成功，稍后会有专人联系您", Toast.LENGTH_LONG)
											.show();
									// Posted before finish so subscribers on the default EventBus
									// learn of the new request.
									EventBus.getDefault().post(
											"com.task.progress.refresh");
									finish();
								} else {
									if ("7".equals(obj.getString("status"))) {
										// 弹出凭证过期对话框
										new TokenEnable2Login(StopApplyActivity.this)
												.show();
										return;
									}
									
									Toast.makeText(StopApplyActivity.this,
											"报停申请提交失败" + obj.getString("msg"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								E6Log.printe("msg", e.getMessage());
								Toast.makeText(StopApplyActivity.this,
										"报停申请提交失败", Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(StopApplyActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});

		} catch (JSONException e) {
			// Errors while building or encrypting are only printed, so no request is sent and the
			// user sees no message.
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选车设置相关
		if (resultCode == RESULT_OK && requestCode == selCarCode) {
			// The vehicle id lands in carIdTv, the value toSmtStopData requires and sends as
			// terminalId.
			String temp_terminalId = data.getExtras().getString("vehicleId");
			String temp_deviceName = data.getExtras().getString("vehicleName");
			carIdTv.setText(temp_terminalId);
			carTv.setText(temp_deviceName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
 
}
