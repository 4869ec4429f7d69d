/*
 * Shows one driver's details, passed in through the launching intent's extras. From this screen
 * the user can call the driver, open the bound vehicle's detail screen, open the edit screen, send
 * or resend an invitation, or delete the driver. onCreate sets the layout and calls initData,
 * which copies the extras and preference values into fields that every later request and
 * navigation method reads. The invite and delete buttons go through onClick, which asks for
 * confirmation before calling getInvite or getDeleteDriverMsg. Both requests encrypt a JSON
 * payload with DES3, post it as a single sid parameter over the HttpUtils SSL client, and branch
 * on the response status: 1 is success, 6 is an update prompt, 7 is the token dialog, and anything
 * else shows the server's msg.
 */
package com.beldalin.brivaren.driver;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.location.VehicleDetailActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Driver message display
 */
public class ShowDriverMsgActivity extends MyBaseActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.et_driverName)
	private TextView tv_driverName;
	@ViewInject(id = R.id.et_phoneNum)
	private TextView tv_phoneNum;
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView tv_vehicleName;
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView tv_vehicleId;

	@ViewInject(click = "toVehicleDetail", id = R.id.lay_vehicleDetail)
	private LinearLayout lay_vehicleDetail;
	@ViewInject(click = "toTell", id = R.id.lay_toTell)
	private LinearLayout lay_toTell;
	@ViewInject(id = R.id.lay_realName)
	private LinearLayout lay_realName;

	@ViewInject(id = R.id.btn_delete)
	private LinearLayout btn_delete;
	
	@ViewInject(id = R.id.btn_delete1)
	private Button btn_delete1;

	@ViewInject(id = R.id.btn_invite)
	private Button btn_invite;

	@ViewInject(id = R.id.lay_noLogin)
	private LinearLayout lay_noLogin;
	@ViewInject(id = R.id.lay_noLogin1)
	private LinearLayout lay_noLogin1;

	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton radio_back;
	@ViewInject(click = "toAlter", id = R.id.tv_alter)
	private TextView tv_alter;
	
	

	/**
	 * One field is shared by every confirmation dialog. Each handler replaces it with a new
	 * dialog, and the listeners call hidden on whatever dialog the field holds at that moment.
	 */
	private CommonAlertDialog builder = null;

	/**
	 * These are copied from the intent extras in initData and feed the views, the request payloads
	 * and the extras passed to the edit and vehicle screens.
	 */
	private String driverName = "";
	private String vehicleName = "";
	private String vehicleId = "";
	private String tellPhone = "";
	private String driverId = "";
	/**
	 * The values -1 and 0 select the invite layout and, in getInvite, the first or repeat invite
	 * endpoint; any other value shows the registered layout.
	 */
	private String driverStatus = "";

	/**
	 * Each endpoint is built once at class load from the UrlBean prefix and receives a form post
	 * with one sid parameter.
	 */
	private static final String URL_DELETE_DRIVER_MSG = UrlBean.getUrlPrex() + "/TMS/DeleteDriver";
	private static final String URL_INVITE_INTALL = UrlBean.getUrlPrex() + "/TMS/InviteDriver";// 第一次邀请
	private static final String URL_INVITE_AGAIN = UrlBean.getUrlPrex() + "/TMS/AgainInviteDriver";// 再次邀请

	private UserMsgSharedPreference uspf;
	/**
	 * Holds the loading dialog of whichever request ran last; each request reassigns it, and that
	 * request's callbacks dismiss it.
	 */
	private Dialog prodia;

	private String webgisUserId = "";
	private String localVersionCode = "";// 本地版本号
	/**
	 * These three are filled from the version object of a status 6 response and handed to
	 * UpdateDialogBuilder.
	 */
	private String apkUrl="";//新版本apk下载地址
	private String versionInfo="";//新版本版本内容
	private String newVersionName="";//新版本版本名

	private String userName = "";
	private String PWebgisUserId = "";//父id


	/**
	 * To monitor Android phone back button
	 * 
	 * @param keyCode 点的按钮
	 * @param event
	 * @return false when the back key is handled here
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		} else {
			// Keys other than back get the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initData runs after setContentView because it uses the view fields bound to this layout.
		setContentView(R.layout.show_driver_msg);

		MobclickAgent.updateOnlineConfig(this);

		/**
		 * 将当前Activity压入栈
		 */
		ActivityManager.getScreenManager().pushActivity(this);

		initData();
	}

	/**
	 * Initializing data
	 */
	public void initData() {

		uspf = new UserMsgSharedPreference(ShowDriverMsgActivity.this);
		// The user id and version code read here are sent in every request payload.
		webgisUserId = uspf.getWebgisUserId();

		localVersionCode = uspf.getVersionCode();// 本地版本号
		PWebgisUserId = uspf.getPwebgisUserId();// 父id


		// Get the data passed from the previous activity
		Bundle bundle = this.getIntent().getExtras();
		// A missing key leaves its field null. The literal-first equals checks below then treat a
		// null as non-empty, so the matching rows stay visible.
		tellPhone = bundle.getString("tellPhone");
		driverName = bundle.getString("driverName");
		vehicleName = bundle.getString("vehicleName");
		vehicleId = bundle.getString("vehicleId");
		driverId = bundle.getString("driverId");
		driverStatus = bundle.getString("driverStatus");

		// Hide the call entry when there is no phone number
		if ("".equals(tellPhone)) {
			lay_toTell.setVisibility(View.GONE);
		}

		// Hide the vehicle detail entry when no vehicle is bound
		if ("无车辆".equals(vehicleName)) {
			lay_vehicleDetail.setVisibility(View.GONE);
		}

		// Hide the name row when there is no name
		if ("".equals(driverName)) {
			lay_realName.setVisibility(View.GONE);
		}
		
		E6Log.printd("driverStatus:", driverStatus);
		if ("-1".equals(driverStatus)) {
			// Driver not registered yet: show the invite layout
			lay_noLogin.setVisibility(View.VISIBLE);
			lay_noLogin1.setVisibility(View.GONE);		
		}else if("0".equals(driverStatus)){
			
			// Driver already invited but not registered: show the invite layout
			lay_noLogin.setVisibility(View.VISIBLE);
			lay_noLogin1.setVisibility(View.GONE);
			
			// Status 0 relabels the invite button for a repeat invitation; getInvite picks the
			// matching endpoint from the same status.
			btn_invite.setText("重新邀请");
			
		}else {
			// Driver registered: show the layout without invite
			lay_noLogin.setVisibility(View.GONE);
			lay_noLogin1.setVisibility(View.VISIBLE);
		}

		tv_driverName.setText(driverName);
		tv_phoneNum.setText(tellPhone);
		tv_vehicleName.setText(vehicleName);
		tv_vehicleId.setText(vehicleId);

		// The invite button and both delete buttons are routed through onClick. The other
		// clickable views are bound by method name through their ViewInject click attributes.
		btn_invite.setOnClickListener(ShowDriverMsgActivity.this);
		btn_delete.setOnClickListener(ShowDriverMsgActivity.this);
		btn_delete1.setOnClickListener(ShowDriverMsgActivity.this);

	}

	/**
	 * 删除司机
	 */
	public void getDeleteDriverMsg() {

		// Any exception while building or sending the request is only logged, so the user sees no
		// message if encryption fails.
		try {
			JSONObject jsonObject = new JSONObject();
		
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("driverid", driverId);
			jsonObject.put("token", uspf.getToken());
			
			DES3 des3 = new DES3();
			// The JSON text is encrypted as one string, and every '+' in the result is rewritten
			// as %2B before it becomes the sid value.
			String skey = des3.encrypt(jsonObject.toString()).replace("+", "%2B");

			AjaxParams params = new AjaxParams();
			params.put("sid", skey);

			// The loading dialog is created only after the payload is built, so an exception above
			// never leaves a dialog on screen.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(ShowDriverMsgActivity.this, "正在删除司机信息，请稍后...", true);
			prodia.show();

			HttpUtils.getSSLFinalClinet().post(URL_DELETE_DRIVER_MSG, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {

					// The dialog is dismissed on entry and again in finally, so it closes whether
					// or not the body parses.
					prodia.dismiss();

					E6Log.printd("ColleagueDeleteData:", t);

					try {
						JSONObject jsonObject = new JSONObject(t);

						// On status 1, an event is posted on the default EventBus and this screen
						// finishes, returning the user to the previous one.
						if (jsonObject.has("status")
								&& "1".equals(jsonObject.getString("status"))) {

							ToastUtils.show(ShowDriverMsgActivity.this, "司机信息删除成功");
							
							EventBus.getDefault().post(new MyEventBus("删除司机"));
							
							// 关闭界面
							ShowDriverMsgActivity.this.finish();

						} else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {

							// Status 6 shows the update dialog only when a version object is
							// present. Each field inside it is optional and keeps its previous
							// value when absent.
							if (jsonObject.has("version")) {
								JSONObject jsonObject2 = jsonObject.getJSONObject("version");
								if (jsonObject2.has("vercode")) {
									userName = jsonObject2.getString("vercode");
								}
							
								if (jsonObject2.has("url")) {
									apkUrl = jsonObject2.getString("url");
								}
								
								if (jsonObject2.has("vername")) {
									newVersionName = jsonObject2.getString("vername");
								}
								
								if (jsonObject2.has("verupdinfo")) {
									versionInfo = jsonObject2.getString("verupdinfo");
								}
								UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(ShowDriverMsgActivity.this, versionInfo, apkUrl, newVersionName, "立即更新", "取消");
								updateDialogBuilder.show();
							}
						} else if ("7".equals(jsonObject.getString("status"))) {
							
							// Status 7 opens the token dialog in place of any toast.
							TokenEnable2Login token = new TokenEnable2Login(ShowDriverMsgActivity.this);
							token.show();
							
						} else {
							
							// Any other status shows the server's msg text if one is sent, and
							// nothing otherwise.
							if (jsonObject.has("msg")) {
								ToastUtils.show(ShowDriverMsgActivity.this, jsonObject.getString("msg"));
							}
						}
						

					} catch (JSONException e) {
						// A body that is not valid JSON is only logged; the finally block still
						// closes the dialog.
						Log.e("msg", e.getMessage());
					}finally{
						prodia.dismiss();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					
					prodia.dismiss();
					// A transport failure closes the dialog and shows a generic network message.
					ToastUtils.show(ShowDriverMsgActivity.this, "网络异常,请检查网络连接或稍后再试");
				}

			});

		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}

	}
	
	

	/**
	 * 邀请司机
	 */
	public void getInvite() {
		
		// The number is read from the view, while the payload sends tellPhone. Both come from the
		// same extra, because initData copies it into the view.
		String phone = tv_phoneNum.getText().toString();

		// An empty number, or one that StringUtils.isMobileNO rejects, stops here with a toast and
		// no request.
		if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNO(phone)) {

			ToastUtils.show(ShowDriverMsgActivity.this, "手机号不正确,无法发送邀请");

		} else {

			try {
				JSONObject jsonObject = new JSONObject();

				jsonObject.put("version", localVersionCode);
				jsonObject.put("webgisuserid", webgisUserId);
				jsonObject.put("name", driverName);
				jsonObject.put("phone", tellPhone);
				jsonObject.put("token", uspf.getToken());
				
				String url = "";
				// Only a first invitation (status -1) adds driverid and uses URL_INVITE_INTALL.
				// Status 0 uses URL_INVITE_AGAIN without driverid.
				if ("-1".equals(driverStatus)) {
					
					jsonObject.put("driverid", driverId);
					url = URL_INVITE_INTALL;
					E6Log.printd("URL_INVITE_INTALL", URL_INVITE_INTALL);
					
				}else if("0".equals(driverStatus)){
					
					url = URL_INVITE_AGAIN;
					E6Log.printd("URL_INVITE_AGAIN", URL_INVITE_AGAIN);
					
				}
				
				DES3 des3 = new DES3();
				String skey = des3.encrypt(jsonObject.toString());
				// This is the same encoding as in getDeleteDriverMsg: every '+' in the encrypted
				// text becomes %2B.
				String sid = skey.replace("+", "%2B");
				AjaxParams params = new AjaxParams();
				params.put("sid", sid);

				// This dialog replaces whatever prodia held before, and the callbacks below
				// dismiss it.
				prodia = ProgressDialogLoadingBuilder.createLoadingDialog(ShowDriverMsgActivity.this, "正在提交邀请信息，请稍后...", true);
				prodia.show();

				HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {

						prodia.dismiss();

						E6Log.printd("ColleagueInviteAgainData:", t);

						try {
							JSONObject jsonObject = new JSONObject(t);

							// Unlike delete, a successful invite keeps the screen open.
							if (jsonObject.has("status")
									&& "1".equals(jsonObject.getString("status"))) {

								ToastUtils.show(ShowDriverMsgActivity.this, "邀请信息发送成功");
								
								EventBus.getDefault().post(new MyEventBus("邀请司机"));
								// The button is relabelled and made unclickable, so the invitation
								// cannot be sent again from this screen.
								btn_invite.setText("已发邀请");
								btn_invite.setClickable(false);
								

							} else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {

								if (jsonObject.has("version")) {
									JSONObject jsonObject2 = jsonObject.getJSONObject("version");
									if (jsonObject2.has("vercode")) {
										userName = jsonObject2.getString("vercode");
									}
								
									if (jsonObject2.has("url")) {
										apkUrl = jsonObject2.getString("url");
									}
									
									if (jsonObject2.has("vername")) {
										newVersionName = jsonObject2.getString("vername");
									}
									
									if (jsonObject2.has("verupdinfo")) {
										versionInfo = jsonObject2.getString("verupdinfo");
									}
									UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(ShowDriverMsgActivity.this, versionInfo, apkUrl, newVersionName, "立即更新", "取消");
									updateDialogBuilder.show();
								}
							}else if("7".equals(jsonObject.getString("status"))){
								
								// Status 7 handling matches the delete request.
								TokenEnable2Login token = new TokenEnable2Login(ShowDriverMsgActivity.this);
								token.show();
							} else {
								if (jsonObject.has("msg")) {
									ToastUtils.show(ShowDriverMsgActivity.this, jsonObject.getString("msg"));
								}
							}
							

						} catch (JSONException e) {
							Log.e("msg", e.getMessage());
						}finally{
							prodia.dismiss();
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// A network failure leaves the invite button clickable, so the user can
						// retry.
						prodia.dismiss();
						ToastUtils.show(ShowDriverMsgActivity.this, "网络异常,请检查网络连接或稍后再试");
					}

				});

			} catch (Exception e) {
				Log.e("msg", e.getMessage());
			}

		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param v 点击的按钮
	 */
	public void toTell(View v) {
		// The confirmation shows the name and number. Confirming starts ACTION_CALL with a tel:
		// URI, which dials at once and needs the CALL_PHONE permission.
		builder = new CommonAlertDialog(ShowDriverMsgActivity.this, "电话联系", driverName+" "+tellPhone, "确定", "取消");
		builder.show();
		builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

			@Override
			public void onSubmitClick() {
				builder.hidden();

				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ tellPhone));
				startActivity(intent);
			}
		});

		builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

			@Override
			public void onCancleClick() {
				builder.hidden();
			}
		});
	}

	/**
	 * 查看车辆详情页
	 * 
	 * @param v
	 */
	public void toVehicleDetail(View v) {
		
		// A vehicleId of "0" opens nothing. The row itself is hidden in initData when the vehicle
		// name is the no-vehicle label.
		if ("0".equals(vehicleId)) {
			
			return;
		}
		
		Intent intent = new Intent(ShowDriverMsgActivity.this,
				VehicleDetailActivity.class);

		Bundle bundle = new Bundle();
		// VehicleDetailActivity receives only the vehicle id.
		bundle.putString("vehicleId", vehicleId);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	/**
	 * backspace event
	 * 
	 * @param v
	 */
	public void toBack(View v) {
		this.onBackPressed();
	}

	/**
	 * Open the screen for editing the driver's information
	 * 
	 * @param v
	 */
	public void toAlter(View v) {

		Intent intent = new Intent(ShowDriverMsgActivity.this,
				AlterDriverMsgActivity.class);
		Bundle bundle = new Bundle();
		// The edit screen gets the same keys this screen received, except driverStatus, plus a
		// type value.
		bundle.putString("type", "修改司机信息");
		bundle.putString("tellPhone", tellPhone);
		bundle.putString("driverName", driverName);
		bundle.putString("vehicleName", vehicleName);
		bundle.putString("vehicleId", vehicleId);
		bundle.putString("driverId", driverId);

		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end is paired with the page start in onResume, so each visit is counted as one page
		// view.
		MobclickAgent.onPageEnd("ShowDriverMsgActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start is paired with the page end in onPause.
		MobclickAgent.onPageStart("ShowDriverMsgActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		// btn_delete and btn_delete1 sit in the two status layouts, so only one is visible at a
		// time. Both open the same confirmation, which leads to getDeleteDriverMsg.
		switch (v.getId()) {
		case R.id.btn_invite:
			
			// Each click creates a fresh dialog and listeners. Submit hides the dialog before
			// getInvite validates the number and shows its own loading dialog.
			builder = new CommonAlertDialog(ShowDriverMsgActivity.this, "邀请提示", "此司机未登录激活账号，是否邀请TA加入？", "确定", "取消");
			builder.show();
			builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

				@Override
				public void onSubmitClick() {
					builder.hidden();

					getInvite();
				}
			});

			builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

				@Override
				public void onCancleClick() {
					builder.hidden();
				}
			});
			
			break;
		case R.id.btn_delete:
			
			builder = new CommonAlertDialog(ShowDriverMsgActivity.this, "删除提示", "您确定删除该司机信息？", "确定", "取消");
			builder.show();
			builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

				@Override
				public void onSubmitClick() {
					// The confirmation is hidden before the request's loading dialog appears.
					builder.hidden();
					
					getDeleteDriverMsg();
				}
			});

			builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

				@Override
				public void onCancleClick() {
					builder.hidden();
				}
			});
			
			break;
			
		case R.id.btn_delete1:
			
			builder = new CommonAlertDialog(ShowDriverMsgActivity.this, "删除提示", "您确定删除该司机信息？", "确定", "取消");
			builder.show();
			builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

				@Override
				public void onSubmitClick() {
					// This is the same flow as btn_delete for the layout shown to registered
					// drivers.
					builder.hidden();
					
					getDeleteDriverMsg();
				}
			});

			builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

				@Override
				public void onCancleClick() {
					builder.hidden();
				}
			});
			
			break;

		default:
			break;
		}
		
	}
}
