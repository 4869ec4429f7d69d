/*
 * Screen where the user types a request of up to 200 characters and a phone number and submits
 * them. After a confirm dialog, the text, type "2", the phone, the stored version code, the webgis
 * user id and the token are put into a JSON object. That object is encrypted with DES3 into the
 * sid field and posted together with the plain text. The response status decides the outcome: "1"
 * shows a success toast and closes the screen, "6" offers an update, "7" asks for a fresh login,
 * and any other status shows the server's msg. The activity registers with ActivityManager so the
 * exit path can close it, and it tracks page time through MobclickAgent in onResume and onPause.
 */
package com.beldalin.brivaren.apply;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.AlertDialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class EnterpriseApplyActivity extends MyBaseActivity {
	
	@ViewInject(id = R.id.bt_save_pwd)
	private Button saveBtn;
	@ViewInject(id = R.id.bt_cancle_pwd)
	private Button cancleBtn;
	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;
	@ViewInject(id = R.id.contextsize)
	private TextView textsize;
	@ViewInject(id = R.id.conlayText)
	private EditText conText;
	@ViewInject(id = R.id.telText)
	private EditText telText;
	@ViewInject(id = R.id.conlayreamrk)
	private LinearLayout conlayreamrk;
	//返回
	@ViewInject(id = R.id.radio_back)
    private RadioButton back;
	
	/**
	 * Starts empty. It takes the entered text only after the save checks pass, and that value is
	 * what gets sent.
	 */
	private String inPuText = "";

	/**
	 * Both of these are read from preferences once, in onCreate. Later changes to the stored
	 * values are not picked up by an open screen.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Fixed request kind placed in the payload as "type".
	 */
	private String type = "2";
	private Boolean btnTag = false;

	private UserMsgSharedPreference userMsg;

	/**
	 * Built when the activity object is constructed, so it uses whatever prefix UrlBean returns at
	 * that moment.
	 */
	private final String urlPrex = UrlBean.getUrlPrex()
			+ "/MgtApp/InsFeedbackInfoAjax";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_msg);
		// Registering here lets AppExit's popAllActivity close this screen.
		ActivityManager.getScreenManager().pushActivity(this);
		MobclickAgent.updateOnlineConfig(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initData();

	}

	public void initData() {
		// inPuText is still empty at this point, so the box starts blank with the cursor at the
		// start and the keyboard shown.
		conText.setText(inPuText);
		conText.setSelection(0);
        conText.setFocusable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		conText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the character count with a suffix, for example "abc" gives
				// "3个字". Empty text shows a bare "0". The counter does not block typing past 200;
				// only the save check enforces that limit.
				if (!"".equals(conText.getText().toString())) {
					String len = conText.getText().toString().length() + "";
					textsize.setText(len + "个字");
				} else {
					textsize.setText("0");
					conText.setSelection(0);
					conText.setFocusable(true);
				}
			}
		});
		// The back radio button and the cancel button behave the same: each closes the screen and
		// hides the keyboard.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
               back();
               getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			}
		});
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			}
		});
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String conMsg = conText.getText().toString();
				final String tel = telText.getText().toString();
				// Length is counted in UTF-16 chars. 0 chars is rejected, and so is 201 or more;
				// for example exactly 200 passes. The phone field is never checked and may be
				// empty.
				if (conMsg.length() == 0) {
					Toast.makeText(EnterpriseApplyActivity.this,
							"请输入您的申请信息", Toast.LENGTH_LONG).show();
				} else if (conMsg.length() > 200) {
					Toast.makeText(EnterpriseApplyActivity.this,
							"最多可输入200个字符", Toast.LENGTH_LONG).show();
				} else {
					inPuText = conText.getText().toString();
					final AlertDialogBuilder alertDialog = new AlertDialogBuilder(
							EnterpriseApplyActivity.this, "确定提交");
					alertDialog.setOnSubmitClickListener(new AlertDialogBuilder.OnSubmitClickListener() {
								@Override
								public void onSubmitClick() {
									try {
										AjaxParams ap = new AjaxParams();
										
										// The request text goes out twice: once in plain form as
										// contentText, and once inside the encrypted sid.
										ap.put("contentText", inPuText);
										JSONObject obj = new JSONObject();
										obj.put("advice", inPuText);
										obj.put("type",type);
										obj.put("tel",tel);
										obj.put("version",localVersionCode);
										obj.put("webgisuserid",webgisUserId);
										obj.put("token", userMsg.getToken());
										DES3 des = new DES3();
										// Every "+" in the encrypted string is replaced with the
										// literal text %2B before the string is sent as sid.
										String sid = des.encrypt(obj.toString()).replace( "+", "%2B" );
										ap.put("sid", sid);
										// Created only after encryption succeeds. Both the success
										// and the failure callbacks dismiss it.
										final Dialog dialog = ProgressDialogLoadingBuilder
												.createLoadingDialog(EnterpriseApplyActivity.this,
														"正在提交数据，请稍候", true);
										dialog.show();
										HttpUtils.getSSLFinalClinet().post(urlPrex, ap,
												new AjaxCallBack<String>() {
													@Override
													public void onSuccess(
															String v) {
														dialog.dismiss();
														Log.i("msg", "意见反馈返回："	+ v);
														try {
															JSONObject result = new JSONObject(v);
															// Status "1" means the request was accepted, so a
															// toast is shown and the screen closes.
															if (result.has("status") && "1".equals(result.getString("status"))) {
																Toast.makeText(EnterpriseApplyActivity.this,"申请成功！客服人员将主动和您联系",Toast.LENGTH_LONG).show();
																finish();
															} else if (result.has("status") && "6".equals(result.getString("status"))) {
																// For status "6" the dialog appears only if a
																// version object is present. Any of its fields that
																// are missing fall back to empty strings.
																if (result.has("version")) {
																	JSONObject vObject = result.getJSONObject("version");
																	String vercode = "";
																	String vername = "";
																	String newVersion = "";
																	String updinfo = "";
																	if (vObject.has("vercode")) {
																		vercode = vObject.getString("vercode");
																	}
																	if (vObject.has("url")) {
																		newVersion = vObject.getString("url");
																	}
																	if (vObject.has("vername")) {
																		vername = vObject.getString("vername");
																	}
																	if (vObject.has("verupdinfo")) {
																		updinfo = vObject.getString("verupdinfo");
																	}
																	new UpdateDialogBuilder(
																			EnterpriseApplyActivity.this,
																			updinfo,
																			newVersion,
																			vername,
																			"立即更新", "取消")
																			.show();
																}
															}else if("7".equals(result.getString("status"))){
										                        TokenEnable2Login tel = new TokenEnable2Login(EnterpriseApplyActivity.this);
										                        tel.show();
										                    } else {
										                    	// If a reply with an unrecognised status has no msg
										                    	// field, that also throws and ends in the same
										                    	// network-error toast.
										                    	Toast.makeText(EnterpriseApplyActivity.this, result.getString("msg"), Toast.LENGTH_LONG).show();
										                    }
														} catch (JSONException e) {
															Log.e("msg",e.getMessage());
															Toast.makeText(EnterpriseApplyActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
														}
													}
													@Override
													public void onFailure(
															Throwable t,
															String strMsg) {
														dialog.dismiss();
														Toast.makeText(EnterpriseApplyActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
													}
										});
									} catch (Exception e) {
										Log.e("msg", e.getMessage());
									}
								}
							});
					alertDialog.setOnCancleClickListener(new AlertDialogBuilder.OnCancleClickListener() {
						@Override
						public void onCancleClick() {
							// Cancelling hides the confirm dialog and sends nothing. The typed
							// text stays in the box.
							alertDialog.hidden();
						}
					});
					alertDialog.show();
				}
			}
		});
	}
	public void back(){
		finish();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	// 事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key closes the screen through back() and returns false instead of
		// passing the event on to the superclass.
		if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume, so the time spent on
		// the screen is counted under one name.
		MobclickAgent.onPageEnd("FeedbackActivity"); 
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackActivity");
		MobclickAgent.onResume(this);
	}
}
