/*
 * Collects a new company's full name, short name and province/city/county address, then registers
 * it with the server in two steps. Pressing confirm first posts the full name, stored version,
 * user id and token to a name-check endpoint. Only when that reply has status "1" does it post the
 * full registration, which combines the form with the values passed in from the previous screen.
 * Both requests send their JSON DES3-encrypted in one "sid" parameter and share the loading dialog
 * opened by the name check. Address choices come from a picker activity through onActivityResult,
 * and each new higher-level pick clears the lower ones.
 */
package com.beldalin.brivaren.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.jpush.JpushUtil;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新企业名称注册页面
 * 
 */

public class NewCorpActivity extends MyBaseActivity implements View.OnClickListener{

	/** 企业全称显示 */
	@ViewInject(id = R.id.tv_uName)
	private TextView tv_uName;
	/** 企业状态页面 */
	@ViewInject(id = R.id.lay_newCorp)
	private LinearLayout lay_newCorp;
	/** 注册页面 */
	@ViewInject(id = R.id.lay_register)
	private LinearLayout lay_register;
	/**跳转登录页面*/
	@ViewInject(id = R.id.tv_login,click = "toLogin")
	private TextView tv_login;
	/** 企业全称*/
	@ViewInject(id = R.id.et_corpFullName)
	private EditText et_corpFullName;
	/** 企业简称*/
	@ViewInject(id = R.id.et_corpShortName)
	private EditText et_corpShortName;
	/** 企业所在地*/
	@ViewInject(id = R.id.et_province)
	private TextView btn_province;
	/** 企业所在地*/
	@ViewInject(id = R.id.et_city)
	private TextView btn_city;
	/** 企业所在地*/
	@ViewInject(id = R.id.et_county)
	private TextView btn_county;
	/** 详细地址*/
	@ViewInject(id = R.id.et_detail_address)
	private EditText et_detail_address;
	/** 清除企业全称 */
	@ViewInject(id = R.id.iv_clear_full, click = "clearFullName")
	private ImageView clearFullName;
	/** 清除企业简称 */
	@ViewInject(id = R.id.iv_clear_short, click = "clearShortName")
	private ImageView clearShortName;
	/** 清除详细地址 */
	@ViewInject(id = R.id.iv_clear_detail, click = "clearDetailAddress")
	private ImageView clearDetailAddress;
	/** 企业全称错误 */
	@ViewInject(id = R.id.lay_full_error)
	private LinearLayout lay_full_error;
	/** 企业简称错误 */
	@ViewInject(id = R.id.lay_short_error)
	private LinearLayout lay_short_error;
	/** 完成注册*/
	@ViewInject(id=R.id.btn_comfirm)
	private Button BtnRegister;
	/**
	 * Request codes tell onActivityResult which picker returned; the same numbers 0/1/2 are sent
	 * to the picker as its "type" extra.
	 */
	private final static int REQUEST_CODE_SELECT_PROVINCE = 0;
	private final static int REQUEST_CODE_SELECT_CITY = 1;
	private final static int REQUEST_CODE_SELECT_COUNTY = 2;
	/**
	 * Stays -1 until a province is picked; it is sent with every picker request so city and county
	 * lists can be tied to it.
	 */
	private int provinceId = -1;
	private int cityId = -1; 
	/**
	 * These last-picked names are set in onActivityResult; toRegister declares locals of the same
	 * names and reads the TextViews instead.
	 */
	private String strProvince = "";
	private String strCity = "";
	private String strCounty = "";
	private UserMsgSharedPreference userMsg;
	/**
	 * Read from preferences in onCreate and sent with the name check; overwritten and saved again
	 * after a successful registration.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	private String userName = "";
	//取检查企业名的URL
	private static final String URL_CHECK_CORPNAME = UrlBean.getUrlPrex() + "/Registe/CheckCorpName";
	//注册的URL
	private static final String URL_CHECK_REGISTER = UrlBean.getUrlPrex() + "/Registe/Register";
	private String password = "";
	private String pWebGisUserID = "";
	private String mUserID = "";
	/**
	 * Created in checkCorpName but also dismissed by toRegister's callbacks, so toRegister must
	 * run only after checkCorpName has set it.
	 */
	private Dialog prodia;
	private String corpName = "";
	//前一页面传过来的参数
	private String userCode = "";
	private String realName = "";
	private String phone = "";
	private String verifyCode = "";
	private String psw = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the back key to onBackPressed instead of the default key handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, which uses the view fields bound to this layout.
		setContentView(R.layout.new_corp_register);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		userCode = this.getIntent().getStringExtra("userCode");
		realName = this.getIntent().getStringExtra("realName");
		phone = this.getIntent().getStringExtra("phone");
		verifyCode = this.getIntent().getStringExtra("verifyCode");
		psw = this.getIntent().getStringExtra("psw");
		initView();
	}

	/**
	 * 界面的以及数据的初始化
	 */
	public void initView() {

		BtnRegister.setText("完成注册");
		et_corpFullName.addTextChangedListener(fullNameWatcher);
		et_corpShortName.addTextChangedListener(shortNameWatcher);
		et_detail_address.addTextChangedListener(detailAddWatcher);

		BtnRegister.setOnClickListener(this);
		// Both name fields are empty at start, so this leaves the register button disabled until
		// they are filled.
		updateLayoutState();
		/*
		 * 省份
		 */
		btn_province.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Type 0 asks the picker for a province; provinceId is -1 on the first pick.
				intent.putExtra("type", 0);
				intent.putExtra("provinceId", provinceId);
				intent.setClass(NewCorpActivity.this,
						PCCSelectActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE);
			}
		});
		/*
		 * 城市
		 */
		btn_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The city picker opens only once the province text is non-empty.
				if("".equals(btn_province.getText().toString())){
					ToastUtils.show(NewCorpActivity.this, "请先选择省份");
				}else{
					Intent intent = new Intent();
					intent.putExtra("type", 1);
					intent.putExtra("provinceId", provinceId);
					intent.setClass(NewCorpActivity.this,
							PCCSelectActivity.class);
					startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
				}
			}
		});
		/*
		 * 区县
		 */
		btn_county.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if("".equals(btn_province.getText().toString())){
					ToastUtils.show(NewCorpActivity.this, "请先选择省份");
				}
				// This city check alone decides whether the county picker opens; picking a
				// province clears the city, so an empty province also means an empty city.
				if("".equals(btn_city.getText().toString())){
					ToastUtils.show(NewCorpActivity.this, "请先选择城市");
				}else{
					Intent intent = new Intent();
					intent.putExtra("type", 2);
					intent.putExtra("provinceId", provinceId);
					// cityId stays -1 until a city has been picked.
					intent.putExtra("cityId", cityId);
					intent.setClass(NewCorpActivity.this,
							PCCSelectActivity.class);
					startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTY);
				}
			}
		});
	}
	/**
	 * @param v 马上登录（跳转登录页面）
	 */
	public void toLogin(View v){
		Intent intent = new Intent(NewCorpActivity.this,
				LoginActivity.class);
		Bundle bundle = new Bundle();
		// Opens LoginActivity with type "1" and finishes this screen, so Back does not return to
		// the form.
		bundle.putString("type", "1");
		intent.putExtras(bundle);
		startActivity(intent);
		NewCorpActivity.this.finish();
	}
	/**
	 * @param v 清除企业全称
	 */
	public void clearFullName(View v){
		// Clearing the full name fires fullNameWatcher, which empties the short name too and
		// disables the register button.
		et_corpFullName.setText("");
		clearFullName.setVisibility(View.GONE);	
	}
	/**
	 * @param v 企业名称简称
	 */
	public void clearShortName(View v){
		et_corpShortName.setText("");
		clearShortName.setVisibility(View.GONE);	
	}
	/**
	 * @param v 清除详细地址
	 */
	public void clearDetailAddress(View v){
		et_detail_address.setText("");
		clearDetailAddress.setVisibility(View.GONE);	
	}
	/**
	 * 更新完善注册信息界面的状态
	 */
	 private void updateLayoutState()
	{
	        // Register is enabled only when both names are non-empty and the short name has at
	        // most 5 characters. For example, full "ABCDEFG" with short "ABCDE" enables it, and a
	        // 6-character short name disables it. The detail address is not part of the rule.
	        String fullName = this.et_corpFullName.getText().toString();
	        String shortName = this.et_corpShortName.getText().toString();
	        
	        if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(shortName) || shortName.length() > 5)
	        {
	        	BtnRegister.setEnabled(false);
	        }
	        else
	        {
	        	BtnRegister.setEnabled(true);
	        }
	    }
	/**
	 * 完善注册
	 */
	@Override
	public void onClick(View v) {
		// Only the confirm button is given this listener, in initView.
		if (v.getId() == R.id.btn_comfirm) {
			checkCorpName();
		}
	}
	/**
	 * 校验企业名称，通过后注册
	 */
	public void checkCorpName() {
		String fullName = this.et_corpFullName.getText().toString();
		E6Log.printd("corpName：", fullName);
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("corpname", fullName);
			json.put("token", userMsg.getToken());
			DES3 ds = new DES3();
			// The whole request is encrypted so the server receives only the "sid" parameter.
			String postString = ds.encrypt(json.toString());
			// In form-encoded data a bare '+' decodes as a space, so each '+' in the ciphertext is
			// written as %2B.
			postString = postString.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", postString);
			// The dialog stays open through a successful check so that toRegister's reply can
			// close it.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(NewCorpActivity.this,"正在注册验证，请稍后...",true);
			FinalHttp http = HttpUtils.getSSLFinalClinet();
			http.post(URL_CHECK_CORPNAME, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String string) {	
					E6Log.printd("CheckCorpNameData:", string);
					try {
						JSONObject jsonObject = new JSONObject(string);
						
						// Status "1" means the name was accepted: the screen switches to the
						// register layout showing the full name, and the registration is posted
						// right away.
						if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
							lay_newCorp.setVisibility(View.GONE);
							lay_register.setVisibility(View.VISIBLE);
							tv_uName.setText(et_corpFullName.getText().toString());
							toRegister();
						}else if(jsonObject.has("status") && "6".equals(jsonObject.getString("status"))){
							prodia.dismiss();
							lay_newCorp.setVisibility(View.VISIBLE);
							lay_register.setVisibility(View.GONE);
							if(jsonObject.has("version")){
								JSONObject versionObj = jsonObject.getJSONObject("version");
								if(versionObj.has("vercode")){
									userName = versionObj.getString("vercode");
								}
								if(versionObj.has("url")){
									apkUrl = versionObj.getString("url");
								}
								if(versionObj.has("vername")){
									newVersionName = versionObj.getString("vername");
								}
								if(versionObj.has("verupdinfo")){
									versionInfo = versionObj.getString("verupdinfo");
								}
								new UpdateDialogBuilder(NewCorpActivity.this, versionInfo, apkUrl, newVersionName, "立即更新", "取消").show();
							}
						}else if("7".equals(jsonObject.getString("status"))){
							prodia.dismiss();
							new TokenEnable2Login(NewCorpActivity.this).show();
						}else{
							prodia.dismiss();
							lay_newCorp.setVisibility(View.VISIBLE);
							lay_register.setVisibility(View.GONE);
							if(jsonObject.has("msg")){
								ToastUtils.show(NewCorpActivity.this,jsonObject.getString("msg"));
							}
						}
					} catch (JSONException e) {
						Log.e("msg", e.getMessage());
						prodia.dismiss();
						lay_newCorp.setVisibility(View.VISIBLE);
						lay_register.setVisibility(View.GONE);
						ToastUtils.show(NewCorpActivity.this,"网络异常,请检查网络连接或稍后再试");
					}
						
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					lay_newCorp.setVisibility(View.VISIBLE);
					lay_register.setVisibility(View.GONE);
					ToastUtils.show(NewCorpActivity.this,"网络异常,请检查网络连接或稍后再试");
				}

			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}
	/**
	 * 完成注册
	 */
	private void toRegister(){
		String strCorpFullName = et_corpFullName.getText().toString();
		String strCorpShortName = et_corpShortName.getText().toString();
		String strProvince = btn_province.getText().toString();
		String strCity = btn_city.getText().toString();
		String strCounty = btn_county.getText().toString();
		String detailAdd = et_detail_address.getText().toString();
		// The parts are joined with no separator. For example, province "A", city "B", county "C"
		// and detail "D" give "ABCD".
		String address = strProvince + strCity + strCounty + detailAdd;
		try {
			JSONObject json = new JSONObject();
			json.put("phone", phone);
			json.put("code", userCode);
			json.put("name", realName);
			// The password comes from the previous screen's "psw" extra.
			json.put("password", psw);
			json.put("corpname", strCorpFullName);
			json.put("corpsname", strCorpShortName);
			json.put("address", address);
			json.put("version", localVersionCode);
			json.put("token", userMsg.getToken());
			// Logs the corpName field, which is set only from a registration reply, so it is
			// normally "" here.
			E6Log.printd("register:", corpName + "," + strCorpShortName);
			DES3 ds = new DES3();
			String postString = ds.encrypt(json.toString());
			postString = postString.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", postString);
			FinalHttp http = HttpUtils.getSSLFinalClinet();
			//设置网络超时时间60s
			http.configTimeout(1000 * 60);
			http.post(URL_CHECK_REGISTER, params, new AjaxCallBack<String>() {
				
				@Override
				public void onSuccess(String string) {
					// The dialog is dismissed again in finally, which also covers every other
					// branch below.
					prodia.dismiss();
					E6Log.printd("RegisterData:", string);
					try {
						JSONObject jsonObject = new JSONObject(string);
						// On status "1", the credentials from the form are saved first; values in
						// the "user" object then replace the saved code, name, company and ids.
						if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
							ToastUtils.show(NewCorpActivity.this, "注册成功");
							//设置极光推送标签
							setJpushStyleAndAlia("");
							userMsg.setUserCode(userCode);
							userMsg.setUserPassword(psw);
							if(jsonObject.has("user")){
								JSONObject userObj = jsonObject.getJSONObject("user");
								if(userObj.has("UserCode")){
									userCode = userObj.getString("UserCode");
									userMsg.setUserCode(userCode);
								}
								if(userObj.has("UserName")){
									userName = userObj.getString("UserName");
									userMsg.setUserName(userName);
								}
								if(userObj.has("CorpName")){
									corpName = userObj.getString("CorpName");
									userMsg.setCorpName(corpName);
								}
								if(userObj.has("WebGisUserID")){
									webgisUserId = userObj.getString("WebGisUserID");
									userMsg.setWebgisUserId(webgisUserId);
									userMsg.setUserPassword(psw);
								}
								if(userObj.has("PWebGisUserID")){
									pWebGisUserID = userObj.getString("PWebGisUserID");
									userMsg.setPwebgisUserId(pWebGisUserID);
								}
								if(userObj.has("PWebGisUserID")){
									pWebGisUserID = userObj.getString("PWebGisUserID");
									userMsg.setPwebgisUserId(pWebGisUserID);
								}
								if(userObj.has("UserID")){
									mUserID = userObj.getString("UserID");
								}
								
								// With a "user" object, LoginActivity is opened with type "0".
								// Without one it gets type "2" and the entered userCode. This
								// screen is not finished in either case.
								Intent intent = new Intent(NewCorpActivity.this, LoginActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("type", "0");
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent intent = new Intent(NewCorpActivity.this, LoginActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("type", "2");
								bundle.putString("userCode", userCode);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}else if(jsonObject.has("status") && "6".equals(jsonObject.getString("status"))){
							prodia.dismiss();
							lay_newCorp.setVisibility(View.VISIBLE);
							lay_register.setVisibility(View.GONE);
							if(jsonObject.has("version")){
								JSONObject versionObj = jsonObject.getJSONObject("version");
								if(versionObj.has("vercode")){
									userName = versionObj.getString("vercode");
								}
								if(versionObj.has("url")){
									apkUrl = versionObj.getString("url");
								}
								if(versionObj.has("vername")){
									newVersionName = versionObj.getString("vername");
								}
								if(versionObj.has("verupdinfo")){
									versionInfo = versionObj.getString("verupdinfo");
								}
								new UpdateDialogBuilder(NewCorpActivity.this, versionInfo, apkUrl, newVersionName, "立即更新", "取消").show();
							}
						}else if("7".equals(jsonObject.getString("status"))){
							// The dialog for this branch is closed by the finally block.
							new TokenEnable2Login(NewCorpActivity.this).show();
						}else{
							prodia.dismiss();
							lay_newCorp.setVisibility(View.VISIBLE);
							lay_register.setVisibility(View.GONE);
							if(jsonObject.has("msg")){
								ToastUtils.show(NewCorpActivity.this,jsonObject.getString("msg"));
							}
						}
					} catch (JSONException e) {
						// An unparsable reply is reported as a network error, and finally still
						// closes the dialog.
						Log.e("msg", e.getMessage());
						ToastUtils.show(NewCorpActivity.this,"网络异常,请检查网络连接或稍后再试");
					}finally{
						prodia.dismiss();
					}
				}
				
				@Override
				public void onFailure(Throwable t, String strMsg) {
					// Transport failures return the user to the form layout.
					prodia.dismiss();
					lay_newCorp.setVisibility(View.VISIBLE);
					lay_register.setVisibility(View.GONE);
					ToastUtils.show(NewCorpActivity.this,"网络异常,请检查网络连接或稍后再试");
				}
			});
		}catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
		
	}


	private TextWatcher fullNameWatcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Each full-name edit overwrites the short name with the first 5 characters of the
			// full name. For example, "ABCDEFGH" becomes "ABCDE" and "ABC" stays "ABC". Setting
			// the short name fires shortNameWatcher, which updates its error row.
			String strFullName = et_corpFullName.getText().toString();
	        String strShortName = et_corpShortName.getText().toString();

		    // 简称默认取全称的前5个字
		    if(strFullName.length()>5 ){
		        et_corpShortName.setText(strFullName.substring(0,5));
		      }else{
		        et_corpShortName.setText(strFullName);
		      }
			updateLayoutState();
		}
	};

	private TextWatcher shortNameWatcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			String strFullName = et_corpFullName.getText().toString();
	        String strShortName = et_corpShortName.getText().toString();

	        // The short-name error row shows when the short name is empty or longer than 5
	        // characters. When it has 1 to 5 characters the row becomes INVISIBLE, which keeps its
	        // layout space.
	        if(!"".equals(strShortName)){
	          if(strShortName.length()>5){
	            lay_short_error.setVisibility(View.VISIBLE);
	          }else{
	            lay_short_error.setVisibility(View.INVISIBLE);
	          }
	        }else{
	          lay_short_error.setVisibility(View.VISIBLE);
	        }

			updateLayoutState();
		}
	};

	private TextWatcher detailAddWatcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Calls the shared check even though the address does not affect whether the button is
			// enabled.
			updateLayoutState();
		}
	};



	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with non-null data is applied, so a cancelled pick keeps the earlier
		// choice.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
				if (data != null) {
					strProvince = data.getStringExtra("provinceName");
					E6Log.printd("strProvince:", strProvince);
					// Falls back to -1 when the picker returns no id.
					provinceId = data.getIntExtra("provinceId", -1);
					btn_province.setText(strProvince);
					// A new province clears the city and county text, so both must be picked
					// again.
					btn_city.setText("");
					btn_county.setText("");
				}
			} else if (requestCode == REQUEST_CODE_SELECT_CITY) {
				if (data != null) {
					strCity = data.getStringExtra("cityName");
					cityId = data.getIntExtra("cityId", -1);
					btn_city.setText(strCity);
					// A new city clears only the county.
					btn_county.setText("");
				}
			} else if (requestCode == REQUEST_CODE_SELECT_COUNTY) {
				if (data != null) {
					strCounty = data.getStringExtra("countyName");
					btn_county.setText(strCounty);
				}
			}
		}
	}
	
	/**
	 * @param alias 别名
	 */
	public void setJpushStyleAndAlia(String alias){
		// Calls resumePush, setNoticeStyle and setAlia, in that order, on a new JpushUtil bound to
		// this activity.
		JpushUtil ju = new JpushUtil(NewCorpActivity.this);
		ju.resumePush();
		//设置提示音
		ju.setNoticeStyle();
		//设置别名
		ju.setAlia(alias);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// The page name given to onPageEnd must match the one given to onPageStart in onResume so
		// that the page visit pairs up.
		MobclickAgent.onPageEnd("NewCorpActivity"); 
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewCorpActivity"); 
		MobclickAgent.onResume(this);
	}
	
}
