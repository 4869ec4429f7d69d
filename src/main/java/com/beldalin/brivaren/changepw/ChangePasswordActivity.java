/*
 * Runs the change-password screen for the logged-in user. Its three fields drop spaces as they are
 * typed, the new-password field drives a three-bar strength meter, and the confirm button is
 * enabled only while all three fields hold text. On confirm, doModifyPwd checks the input against
 * the password stored in preferences and against local rules. It then packs version, user id, both
 * passwords and token into JSON, encrypts it with DES3 and posts it as a single "sid" field. The
 * response status chooses between going back to login, an update dialog, a token dialog or the
 * server's message.
 */
package com.beldalin.brivaren.changepw;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.OnlyKnowDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户 修改密码类
 * 
 */
public class ChangePasswordActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * The click attribute names a handler method as a string, so renaming toBack or toSave breaks
	 * the binding.
	 */
	@ViewInject(id = R.id.et_old_pwd)
	private EditText oldPwdEt;
	@ViewInject(id = R.id.et_new_pwd)
	private EditText newPwdEt;
	@ViewInject(id = R.id.et_re_new_pwd)
	private EditText reNewPwdEt;
	@ViewInject(id = R.id.tv_level)
	private TextView tv_level;
	@ViewInject(id = R.id.tv_1)
	private TextView tv_1;
	@ViewInject(id = R.id.tv_2)
	private TextView tv_2;
	@ViewInject(id = R.id.tv_3)
	private TextView tv_3;
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;
	@ViewInject(click = "toSave", id = R.id.btn_click_comfirm)
	private Button btn_click_comfirm;

	@ViewInject(id = R.id.img_visible1)
	private ImageView img_visible1;
	@ViewInject(id = R.id.img_visible2)
	private ImageView img_visible2;
	@ViewInject(id = R.id.img_visible3)
	private ImageView img_visible3;

	/**
	 * Must be set before initUi, because setSaveButtonStatus reads the stored password through it.
	 */
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private Dialog prodia;
	// 修改密码接口
	private final String url_modify_pwd = UrlBean.getUrlPrex() + "/MgtApp/UpdPassWordAjax";
	private String REGEX1 = ".*[0-9]+.*";// 包含数字
	private String REGEX2 = ".*[a-zA-Z]+.*";// 包含字母
	/**
	 * Matches any character from 0x21 to 0x7e that is not a letter or digit, so "abc1!" matches on
	 * '!'. Spaces and non-ASCII characters do not count.
	 */
	private String REGEX3 = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9])+.*";// 包含特殊符号
	/**
	 * Set only by newPswWatcher: 0 weak, 1 medium, 2 strong.
	 */
	private int localLevel = 0;// 用户当前输入的密码级别
	/**
	 * Minimum strength read from preferences; doModifyPwd rejects a new password whose localLevel
	 * is below it.
	 */
	private int userLevel = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key goes through the same path as the on-screen back button.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		// Pushed on the shared stack so popAllActivity after a successful change also closes this
		// screen.
		ActivityManager.getScreenManager().pushActivity(this);
		MobclickAgent.updateOnlineConfig(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		userLevel = userMsg.getUserLevel();
		initUi();
	}

	private void initUi() {
		img_visible1.setOnClickListener(this);
		img_visible2.setOnClickListener(this);
		img_visible3.setOnClickListener(this);
		
		oldPwdEt.addTextChangedListener(oldPswWatcher);
		newPwdEt.addTextChangedListener(newPswWatcher);
		reNewPwdEt.addTextChangedListener(newAgainPswWatcher);
		// Run once here so the button starts disabled while the fields are empty.
		setSaveButtonStatus();
	}

	public void toBack(View view) {
		onBackPressed();
	}

	public void toSave(View view) {
		doModifyPwd();
	}

	private TextWatcher oldPswWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any space is removed by rewriting the field. The setText call fires this watcher
			// again, but the new text has no spaces, so it stops after one pass. Text before start
			// was already space-free, so start never exceeds the new length. For example, typing a
			// space after "abc" gives start 3, and the cursor is put back at 3.
			if (s.toString().contains(" ")) {
				String[] str = s.toString().split(" ");
				String withoutSpaces = "";
				for (int i = 0; i < str.length; i++) {
					withoutSpaces += str[i];
				}
				oldPwdEt.setText(withoutSpaces);
				oldPwdEt.setSelection(start);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			setSaveButtonStatus();
		}
	};

	private TextWatcher newPswWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().contains(" ")) {
				String[] str = s.toString().split(" ");
				String withoutSpaces = "";
				for (int i = 0; i < str.length; i++) {
					withoutSpaces += str[i];
				}
				newPwdEt.setText(withoutSpaces);
				newPwdEt.setSelection(start);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Strength counts how many of digit, letter and symbol appear. For example, "abcdef"
			// scores 1 (weak), "abc123" scores 2 (medium) and "abc12!" scores 3 (strong). Text
			// with only non-ASCII characters scores 0 and counts as weak.
			String showStr = s.toString();
			// An empty field greys all bars and leaves localLevel unchanged; doModifyPwd rejects
			// empty fields before the level matters.
			if ("".equals(showStr)) {
				tv_1.setBackgroundResource(R.drawable.btn_gray_e9e9e9);
				tv_2.setBackgroundResource(R.drawable.btn_gray_e9e9e9);
				tv_3.setBackgroundResource(R.drawable.btn_gray_e9e9e9);
				tv_level.setText("");
			} else {
				int num = 0;
				if (showStr.matches(REGEX1)) {// 包含数字
					num++;
				}
				if (showStr.matches(REGEX2)) {// 包含字母
					num++;
				}
				if (showStr.matches(REGEX3)) {// 包含特殊字符
					num++;
				}
				E6Log.printd("msg", "数字和==" + num);
				if (num == 3) {
					E6Log.printd("msg", "密码强度强");
					localLevel = 2;
					tv_1.setBackgroundResource(R.drawable.btn_ff7f7f);
					tv_2.setBackgroundResource(R.drawable.btn_ffa200);
					tv_3.setBackgroundResource(R.drawable.btn_33cf49);
					tv_level.setText("强");
				} else if (num == 2) {
					E6Log.printd("msg", "密码强度中");
					localLevel = 1;
					tv_1.setBackgroundResource(R.drawable.btn_ff7f7f);
					tv_2.setBackgroundResource(R.drawable.btn_ffa200);
					tv_3.setBackgroundResource(R.drawable.btn_gray_e9e9e9);
					tv_level.setText("中");
				} else if (num < 2) {
					E6Log.printd("msg", "密码强度弱");
					localLevel = 0;
					tv_1.setBackgroundResource(R.drawable.btn_ff7f7f);
					tv_2.setBackgroundResource(R.drawable.btn_gray_e9e9e9);
					tv_3.setBackgroundResource(R.drawable.btn_gray_e9e9e9);
					tv_level.setText("弱");
				}
			}
			setSaveButtonStatus();
		}
	};

	private TextWatcher newAgainPswWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().contains(" ")) {
				String[] str = s.toString().split(" ");
				String withoutSpaces = "";
				for (int i = 0; i < str.length; i++) {
					withoutSpaces += str[i];
				}
				reNewPwdEt.setText(withoutSpaces);
				reNewPwdEt.setSelection(start);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			setSaveButtonStatus();
		}
	};

	/**
	 * 设置确认按钮状态
	 */
	public void setSaveButtonStatus() {
		String oldPswStr = oldPwdEt.getText().toString().trim();
		String newPswStr = newPwdEt.getText().toString().trim();
		String newAgainPswStr = reNewPwdEt.getText().toString().trim();
		String oldPWStr = userMsg.getUserPassword();
		// 判断按钮状态
		if (!"".equals(oldPswStr) && !"".equals(newPswStr) && !"".equals(newAgainPswStr)) {
			btn_click_comfirm.setEnabled(true);
		} else {
			btn_click_comfirm.setEnabled(false);
		}
	}

	/**
	 * 修改密码接口,HttpUtils框架类
	 */
	private void doModifyPwd() {
		// Checks run in order and stop at the first failure. A wrong old password clears all three
		// fields, and a mismatch or a reuse of the old password clears both new fields. Length and
		// strength failures keep what was typed.
		String oldPswStr = oldPwdEt.getText().toString().trim();
		String newPswStr = newPwdEt.getText().toString().trim();
		String newAgainPswStr = reNewPwdEt.getText().toString().trim();
		String oldPWStr = userMsg.getUserPassword();

		if (!"".equals(oldPswStr) && !"".equals(newPswStr) && !"".equals(newAgainPswStr)) {
			// The old password is compared with the copy kept in local preferences, not with the
			// server.
			if (!oldPswStr.equals(oldPWStr)) {
				Toast.makeText(this, "旧密码输入有误，请重新输入", Toast.LENGTH_LONG).show();
				oldPwdEt.setText("");
				newPwdEt.setText("");
				reNewPwdEt.setText("");
				return;
			}
			if (!newPswStr.equals(newAgainPswStr)) {
				Toast.makeText(this, "两次输入新密码不一致，请重新输入", Toast.LENGTH_LONG).show();
				newPwdEt.setText("");
				reNewPwdEt.setText("");
				return;
			}
			if (oldPswStr.equals(newPswStr)) {
				Toast.makeText(this, "新密码与旧密码不能相同，请重新输入", Toast.LENGTH_LONG).show();
				newPwdEt.setText("");
				reNewPwdEt.setText("");
				return;
			}
			// Bounds are inclusive: a 6 or 15 character password passes, and a 16 character one is
			// refused.
			if(newPswStr.length()<6 || newPswStr.length()>15){
				Toast.makeText(this, "密码长度必须在6-15位之间，请重新输入", Toast.LENGTH_LONG).show();
				return;
			}
			// For example, with userLevel 1, "abcdef" (level 0) is refused and "abc123" (level 1)
			// passes.
			if (userLevel > localLevel) {
				new OnlyKnowDialog(this, "密码强度不符合要求，请重新设置").show();
				return;
			}
			JSONObject jo;
			try {
				String oldHex = MD5Util.str2MD5(oldPswStr);
				String newHex = MD5Util.str2MD5(newPswStr);
				jo = new JSONObject();
				jo.put("version", localVersionCode);
				jo.put("webgisuserid", webgisUserId);
				jo.put("oldpw", oldPswStr);
				jo.put("newpw", newPswStr);
				jo.put("token", userMsg.getToken());
				// The whole JSON becomes one encrypted string. Only '+' is escaped, so form
				// decoding on the server does not read it as a space.
				String sid = new DES3().encrypt(jo.toString());
				sid = sid.replace("+", "%2B");
				AjaxParams params = new AjaxParams();
				params.put("sid", sid);
				// Shown before posting; both callbacks dismiss it.
				prodia = ProgressDialogLoadingBuilder.createLoadingDialog(ChangePasswordActivity.this, "正在提交数据,请稍候", true);
				prodia.show();
				HttpUtils.getSSLFinalClinet().post(url_modify_pwd, params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						prodia.dismiss();
						JSONObject jsObj;
						try {
							jsObj = new JSONObject(t);
							// Status "1" opens LoginActivity with type "1", then pops every
							// stacked activity so the user must sign in with the new password.
							if (jsObj.has("status") && "1".equals(jsObj.getString("status"))) {
								prodia.dismiss();
								Toast.makeText(ChangePasswordActivity.this, "密码修改成功,请重新登录!", Toast.LENGTH_LONG).show();
								Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("type", "1");
								intent.putExtras(bundle);
								startActivity(intent);

								ActivityManager.getScreenManager().popAllActivity();
							} else if (jsObj.has("status") && "6".equals(jsObj.getString("status"))) {
								// Missing keys in the version object stay empty strings before the
								// update dialog is built.
								if (jsObj.has("version")) {
									JSONObject versionObject = jsObj.getJSONObject("version");
									String vercode = "";
									String updateContent = "";
									String url = "";
									String vername = "";
									if (versionObject.has("vercode")) {
										vercode = versionObject.getString("vercode");
									}
									if (versionObject.has("url")) {
										url = versionObject.getString("url");
									}
									if (versionObject.has("vername")) {
										vername = versionObject.getString("vername");
									}
									if (versionObject.has("verupdinfo")) {
										updateContent = versionObject.getString("verupdinfo");
									}
									new UpdateDialogBuilder(ChangePasswordActivity.this, updateContent, url, vername,
											"立即更新", "取消").show();

								}
							}else if("7".equals(jsObj.getString("status"))){
								  new TokenEnable2Login(ChangePasswordActivity.this).show();
							  }else {
								prodia.dismiss();
								Toast.makeText(ChangePasswordActivity.this, jsObj.getString("msg"), Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							// The progress dialog was already dismissed at the top of onSuccess,
							// so only the toast is needed here.
							Log.e("msg", e.getMessage());
							Toast.makeText(ChangePasswordActivity.this, "修改密码失败,请稍后再试", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// Transport failures show a network message and leave the fields as typed.
						prodia.dismiss();
						Toast.makeText(ChangePasswordActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					}
				});
			} catch (JSONException e) {
				Log.e("msg", e.getMessage());
			} catch (Exception e) {
				Log.e("msg", e.getMessage());
			}
		} else {
			Toast.makeText(this, "密码不可为空", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page timing started in onResume; the two must stay paired.
		MobclickAgent.onPageEnd("ChangePasswordActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangePasswordActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onClick(View v) {
		// Each eye icon toggles visibility for its own field only.
		switch (v.getId()) {
		case R.id.img_visible1:
			onCheck(oldPwdEt,img_visible1);
			break;
		case R.id.img_visible2:
			onCheck(newPwdEt,img_visible2);
			break;
		case R.id.img_visible3:
			onCheck(reNewPwdEt,img_visible3);
			break;

		default:
			break;
		}
	}
	private void onCheck(EditText et, ImageView iv) {
		// The identity check works because both transformation methods come from getInstance
		// singletons. A field that is not showing plain text is switched to plain text.
		if (et.getTransformationMethod() == HideReturnsTransformationMethod
				.getInstance()) {
			// 设置密码不可见
			iv.setImageResource(R.drawable.bukejian);
			et.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		} else {
			// 反之设置密码可见
			iv.setImageResource(R.drawable.kejian);
			et.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		}
		BrivarenUtil.setEdiTextSection(et);
	}
	 /**
	  * The limit argument is a regular expression, so every match is removed, not a literal
	  * substring.
	  */
	 private String clearLimitStr(String limit,String input){
		 return input.replaceAll(limit, "");
	 }
}
