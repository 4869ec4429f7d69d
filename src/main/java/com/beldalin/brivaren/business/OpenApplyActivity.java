/*
 * Collects and submits an activation request for a vehicle. The user picks a vehicle in another
 * screen, whose result fills an id view and a name label, and picks a time from a wheel date
 * dialog, whose last confirmed value is kept in a shared Calendar. On submit the fields are
 * checked, packed into JSON, encrypted into one "sid" parameter and posted. The reply either
 * closes the screen and posts a refresh event, asks for a new login, or shows the server's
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
 * 开通申请
 * 
 * 
 */
public class OpenApplyActivity extends MyBaseActivity {
	// 选车
	@ViewInject(click = "toSelCar", id = R.id.tv_car)
	private TextView carTv;
	// 选择日期
	@ViewInject(click = "openDateTimeDialog", id = R.id.tv_date)
	private TextView dateTimeTv;
	// 联系人号码
	@ViewInject(id = R.id.et_contact_phone)
	private EditText phoneEt;
	// 联系人
	@ViewInject(id = R.id.et_contact)
	private EditText contactEt;
	// 地址
	@ViewInject(id = R.id.et_address)
	private EditText addressEt;
	// 备注
	@ViewInject(id = R.id.et_remark)
	private EditText remarkEt;
	// 提交数据
	@ViewInject(click = "toSmtMaintainData", id = R.id.btn_click_comfirm)
	private Button confirmBtn;
	// 车的ID
	@ViewInject(id = R.id.tv_car_id)
	private TextView carIdTv;
	/**
	 * Tapping this layout goes through onBackPressed rather than finish, so any back handling in
	 * the base activity still runs.
	 */
	@ViewInject(click = "toBack", id = R.id.lay_back)
	private LinearLayout backLay;
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Request code for the vehicle picker, matched in onActivityResult.
	 */
	private final int selCarCode = 0x0101;
	private String url = UrlBean.getUrlPrex() + "/MgtApp/SaveOpenApplyAjax";
	private Dialog prodia;
	/**
	 * Shared between dialog openings, so the picker reopens at the last confirmed time; a cancel
	 * leaves it unchanged.
	 */
	Calendar calendar = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actitivity_open_apply);
		// Registers this activity with the ActivityManager screen stack.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

	}

	public void toSelCar(View v) {
		// The picker receives a "taskType" of "3" and is expected to return "vehicleId" and
		// "vehicleName".
		Intent selCarIntent = new Intent(this, BussCarSelectActivity.class);
		selCarIntent.putExtra("taskType", "3");
		startActivityForResult(selCarIntent, selCarCode);
	}

	public void toBack(View v) {
		onBackPressed();
	}

	/*
	 * 开通申请时间选择
	 */
	public void openDateTimeDialog(View v) {
		final DatePickerDialog dateDialog = new DatePickerDialog(this);
		// show() returns the dialog's view, so the buttons are found and wired only after it is
		// displayed.
		View dateView = dateDialog.show(calendar, true, "时间选择");
		Button btnSure = (Button) dateView
				.findViewById(R.id.btn_datetime_sure);
		Button btnCancel = (Button) dateView
				.findViewById(R.id.btn_datetime_cancel);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar = dateDialog.getCalendar();
				dateTimeTv.setText(dateDialog.getDateTime());
				dateDialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateDialog.dismiss();
			}
		});

	}

	/**
	 * 提交数据
	 * 
	 * @param v
	 */
	public void toSmtMaintainData(View v) {
		// The id comes from carIdTv, which only onActivityResult fills, so the check fails until a
		// vehicle has been picked.
		String terminalId = carIdTv.getText().toString();
		if (StringUtils.isNull(terminalId)) {
			ToastUtils.show(this, "请选择车辆，不能为空!");
			return;
		}
		String dateTime = dateTimeTv.getText().toString();
		if (StringUtils.isNull(dateTime)) {
			ToastUtils.show(this, "请选择时间，不能为空!");
			return;
		}
		String contactStr = contactEt.getText().toString();
		if (StringUtils.isNull(contactStr)) {
			ToastUtils.show(this, "联系人不能为空!");
			return;
		}
		String phoneStr = phoneEt.getText().toString();
		if (StringUtils.isNull(phoneStr)) {
			ToastUtils.show(this, "联系人电话不能为空!");
			return;
		} else if (!StringUtils.isMobileNO(phoneStr)) {
			ToastUtils.show(this, "请输入正确的电话号码!");
			return;
		}
		String addressStr = addressEt.getText().toString();
		if (StringUtils.isNull(addressStr)) {
			ToastUtils.show(this, "地址不能为空!");
			return;
		}
		try {
			JSONObject object = new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			object.put("terminalId", terminalId);
			object.put("openTime", dateTime);
			object.put("contactName", contactStr);
			object.put("contactPhone", phoneStr);
			object.put("cityID", "0");
			object.put("address", addressStr);
			// The remark is optional and is sent as typed, even when empty.
			object.put("remark", remarkEt.getText().toString());
			object.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			// Same scheme as the payload building above: DES3 encryption, then each '+' rewritten
			// as "%2B".
			String param = des3.encrypt(object.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", param);
			// Created only after validation and encryption succeed, so a rejected form never shows
			// the dialog.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在提交开通申请...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String result) {
							prodia.dismiss();
							try {
								JSONObject obj = new JSONObject(result);
								// Status "1" means success and status "7" shows a
								// TokenEnable2Login dialog. For any other status, a missing "msg"
								// throws inside getString, so the error is only logged and no
								// toast appears.
								if (obj.has("status")
										&& "1".equals(obj.getString("status"))) {
									Toast.makeText(OpenApplyActivity.this,
											"开通申请提交成功，稍后会有专人联系您",
											Toast.LENGTH_LONG).show();
									// Other screens subscribed on the default EventBus get this
									// string before the activity closes.
									EventBus.getDefault().post(
											"com.task.progress.refresh");
									finish();
								} else if ("7".equals(obj.getString("status"))) {
									new TokenEnable2Login(OpenApplyActivity.this)
											.show();
								} else {
									Toast.makeText(
											OpenApplyActivity.this,
											"开通申请提交失败"
													+ obj.getString("msg"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								E6Log.printe("msg", e.getMessage());
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							// On network failure the dialog closes, but the form stays open so the
							// user can try again.
							prodia.dismiss();
							Toast.makeText(OpenApplyActivity.this, "网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The id goes to the view that submission checks, and the name goes to
		// the visible label.
		if (resultCode == RESULT_OK && requestCode == selCarCode) {
			// A RESULT_OK from the picker with no extras would throw here.
			String terminalId = data.getExtras().getString("vehicleId");
			String terminalCode = data.getExtras().getString("vehicleName");
			carIdTv.setText(terminalId);
			carTv.setText(terminalCode);
		}
		// The superclass sees the result only after the fields are set.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
