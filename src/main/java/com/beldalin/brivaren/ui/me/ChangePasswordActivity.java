/*
 * Lets a user change their password using three fields for the old password, the new one and a
 * repeat of the new one. Each field's TextWatcher strips spaces as the user types and then
 * re-evaluates the confirm button, which is enabled only while all three fields are non-empty. The
 * new-password watcher also scores strength into localLevel and colours three bars. On confirm,
 * doModifyPwd runs its local checks in a fixed order and, only if all pass, requestModify posts
 * both passwords as JSON; success sends the user to the login screen and finishes this activity.
 */
package com.beldalin.brivaren.ui.me;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.OnlyKnowDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ChangePasswordActivity";
	@ViewInject(id = R.id.et_old_pwd)
	private EditText oldPwdEt;

	@ViewInject(id = R.id.et_new_pwd)
	private EditText newPwdEt;

	@ViewInject(id = R.id.et_re_new_pwd)
	private EditText reNewPwdEt;

	@ViewInject(id = R.id.btn_click_comfirm, click = "toSave")
	private Button btn_click_comfirm;

	@ViewInject(id = R.id.img_visible1)
	private ImageView img_visible1;

	@ViewInject(id = R.id.img_visible2)
	private ImageView img_visible2;

	@ViewInject(id = R.id.img_visible3)
	private ImageView img_visible3;

	@ViewInject(id = R.id.tv_1)
	private TextView tv_1;

	@ViewInject(id = R.id.tv_2)
	private TextView tv_2;

	@ViewInject(id = R.id.tv_3)
	private TextView tv_3;

	@ViewInject(id = R.id.ll_pwd_level)
	private LinearLayout ll_pwd_level;

	@ViewInject(id = R.id.tv_level)
	private TextView tv_level;


	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;

	private Dialog prodia;

	private String webgisUserId = "";

	private String localVersionCode = "";

	/**
	 * Each pattern that matches adds one point in newPswWatcher: REGEX1 needs a digit, REGEX2
	 * needs an ASCII letter, and REGEX3 needs a printable ASCII character (0x21–0x7e) that is
	 * neither a letter nor a digit.
	 */
	private String REGEX1 = ".*[0-9]+.*";
	private String REGEX2 = ".*[a-zA-Z]+.*";
	private String REGEX3 = ".*((?=[\\x21-\\x7e]+)[^A-Za-z0-9])+.*";
	/**
	 * localLevel is 0–2 and reflects the last non-empty new password; userLevel is the required
	 * minimum read from settings, defaulting to 0. For example, with userLevel 1, "abc123" scores
	 * two points, so localLevel becomes 1 and passes; "abcdef" scores one point, gives 0 and is
	 * rejected.
	 */
	private int localLevel = 0;
	private int userLevel = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false after onBackPressed means the key is not handed to the superclass, so
		// back is handled only once.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// The settings are read before initUi, so userLevel is already set before any typing can
		// trigger validation.
		webgisUserId = mCore.getShareHelper().getSetting("webgisUserId","");
		localVersionCode = mCore.getShareHelper().getSetting("versionCode","");
		userLevel = mCore.getShareHelper().getSetting("userLevel_2", 0);
		initUi();
	}

	private void initUi() {
		img_visible1.setOnClickListener(this);
		img_visible2.setOnClickListener(this);
		img_visible3.setOnClickListener(this);
		oldPwdEt.addTextChangedListener(oldPswWatcher);
		newPwdEt.addTextChangedListener(newPswWatcher);
		reNewPwdEt.addTextChangedListener(newAgainPswWatcher);
		// The fields start empty, so this first call leaves the confirm button disabled.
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
			// setText re-enters this watcher, but the rebuilt text has no spaces, so the second
			// pass does nothing. The cursor goes back to start, the index where the edit began.
			// For example, typing a space after "ab" gives start 2, the text becomes "ab", and the
			// cursor is placed at 2.
			boolean contains = s.toString().contains(" ");
			if (contains) {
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
			boolean contains = s.toString().contains(" ");
			if (contains) {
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
			String str = s.toString();
			// Clearing the field greys all three bars and blanks the label, but localLevel keeps
			// its previous value.
			if("".equals(str)){
				tv_1.setBackgroundResource(R.drawable.bg_gray);
				tv_2.setBackgroundResource(R.drawable.bg_gray);
				tv_3.setBackgroundResource(R.drawable.bg_gray);
				tv_level.setText("");
			}else {
				int num = 0;
				if(str.matches(REGEX1)){
					num++;
				}
				if(str.matches(REGEX2)){
					num++;
				}
				if(str.matches(REGEX3)){
					num++;
				}
				E6Log.d("msg", "数字和==" + num);
				// "Ab1!" matches all three patterns, so it scores three and gets level 2; "ab12"
				// scores two and gets level 1.
				if(num == 3){
					E6Log.d("msg", "密码强度强");
					localLevel = 2;
					tv_1.setBackgroundResource(R.drawable.bg_red_light);
					tv_2.setBackgroundResource(R.drawable.bg_orange);
					tv_3.setBackgroundResource(R.drawable.bg_green);
					tv_level.setText("强");
				}else if(num == 2){
					E6Log.d("msg", "密码强度中");
					localLevel = 1;
					tv_1.setBackgroundResource(R.drawable.bg_red_light);
					tv_2.setBackgroundResource(R.drawable.bg_orange);
					tv_3.setBackgroundResource(R.drawable.bg_gray);
					tv_level.setText("中");
				}else{
					E6Log.d("msg", "密码强度弱");
					localLevel = 0;
					tv_1.setBackgroundResource(R.drawable.bg_red_light);
					tv_2.setBackgroundResource(R.drawable.bg_gray);
					tv_3.setBackgroundResource(R.drawable.bg_gray);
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
			boolean contains = s.toString().contains(" ");
			if (contains) {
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
	 * The visibility check compares against the shared HideReturnsTransformationMethod instance.
	 * Any other method, including none, counts as hidden, so the next tap reveals the text.
	 */
	private void onCheck(EditText pw, ImageView iv) {
		if (pw.getTransformationMethod() == HideReturnsTransformationMethod
				.getInstance()) {
			iv.setImageResource(R.mipmap.ic_eye);
			pw.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		} else {
			iv.setImageResource(R.mipmap.ic_eye_open);
			pw.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		}
		BrivarenUtils.setEdiTextSection(pw);
	}

	public void setSaveButtonStatus(){
		String oldpsw = oldPwdEt.getText().toString().trim();
		String newpsw = newPwdEt.getText().toString().trim();
		String retry = reNewPwdEt.getText().toString().trim();

		// trim also treats tabs or newlines alone as empty, even though the watchers remove only
		// spaces.
		if(!"".equals(oldpsw) && !"".equals(newpsw) && !"".equals(retry)){
			btn_click_comfirm.setEnabled(true);
		}else{
			btn_click_comfirm.setEnabled(false);
		}
	}

	private void doModifyPwd(){
		String oldpsw = oldPwdEt.getText().toString().trim();
		String newpsw = newPwdEt.getText().toString().trim();
		String retry = reNewPwdEt.getText().toString().trim();

		// The checks run in this order and the first failure stops the method. This empty check
		// repeats setSaveButtonStatus because toSave can be reached directly.
		if("".equals(oldpsw) || "".equals(newpsw) || "".equals(retry)){
			Toast.makeText(ChangePasswordActivity.this,"密码不可为空",Toast.LENGTH_LONG).show();
			return;
		}

		if(!newpsw.equals(retry)){
			Toast.makeText(ChangePasswordActivity.this,"两次输入新密码不一致，请重新输入",Toast.LENGTH_LONG).show();
			// Clearing both fields fires newPswWatcher, which greys the bars and disables the
			// confirm button through setSaveButtonStatus.
			newPwdEt.setText("");
			reNewPwdEt.setText("");
			return;
		}

		if(oldpsw.equals(newpsw)){
			Toast.makeText(ChangePasswordActivity.this,"新密码与旧密码不能相同，请重新输入",Toast.LENGTH_LONG).show();
			newPwdEt.setText("");
			reNewPwdEt.setText("");
			return;
		}

		// This uses localLevel from the last strength calculation on the new-password field.
		if(userLevel > localLevel) {
			new OnlyKnowDialog(ChangePasswordActivity.this, "密码强度不符合要求，请重新设置").show();
			return;
		}

		// This rule is checked in addition to the strength level, and the toast text describes it
		// to the user.
		if (!ChildUserAddActHelperKt.ifMeetNotInWhiteListPwdRule(newpsw)){
			showToast("密码至少包含大小写字母、数字，长度不少于8位不超过32位");
			return;
		}

		requestModify(oldpsw, newpsw);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each MobclickAgent call here reports the page end and pause to Umeng analytics under
		// this screen name.
		MobclickAgent.onPageEnd("ChangePasswordActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_visible1:
			onCheck(oldPwdEt, img_visible1);
			break;
		case R.id.img_visible2:
			onCheck(newPwdEt, img_visible2);
			break;
		case R.id.img_visible3:
			onCheck(reNewPwdEt, img_visible3);
			break;
		}
	}
	
	/**
	 * limitStr is used as a regular expression, and every match in str is removed.
	 */
	private String clearLimitStr(String limitStr, String str){
		return str.replaceAll(limitStr,"");
	}

	private void navigateToLoginActivity() {
		YunCoreHelper.INSTANCE.navigateLoginActivity();
		// finish removes this screen, so back from the login screen does not return here.
		finish();
	}

	private void requestModify(String oldPassword, String newPassword) {
		// Each of the three callbacks below dismisses this dialog with stopDialog before showing
		// its toast.
		showLoadingDialog(R.string.submitting_wait);
		JSONObject json = new JSONObject();
		try {
			json.put("oldPassword", oldPassword);
			json.put("newPassword", newPassword);
		} catch (JSONException e) {
			// If the JSON build fails, the error is only logged and the request is still sent with
			// whatever fields were added.
			E6Log.w("jsonException", e.toString());
		}
		mCore.getHttpClient().request(YunUrlHelper.modifyPassword(),json,new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				stopDialog();
				showToast(R.string.modify_password_success_login_again);
				navigateToLoginActivity();
			}

			@Override
			public void onError(String msg) {
				stopDialog();
				// On onError the message from the client is shown as is, while onFailure falls
				// back to a fixed network-error string.
				showToast(msg);
			}

			@Override
			public void onFailure() {
				stopDialog();
				showToast(R.string.internet_error);
			}
		});
	}
}
