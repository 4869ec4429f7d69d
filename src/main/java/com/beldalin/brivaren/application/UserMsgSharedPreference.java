/*
 * Keeps the user's login identity, app settings and one-off UI flags in the private
 * SharedPreferences file named by PREFS_NAME, with one key for each value. Most getters read the
 * file again on every call, and most setters commit at once, copying the value into an instance
 * field as well. Identity values such as the web user ids, name, code, company, phone, GUID,
 * vehicle, password and version first check an in-memory cache held on the PubParamsApplication.
 * When that cache holds an empty or null value (and for most of them also "0"), the getter reloads
 * the value from the file and refills the cache. The password is stored through DES3 under an
 * MD5-derived key, the account history as a Gson JSON array, and each vehicle filter bean as five
 * separate string keys. Because the file is the real store, separate instances built on the same
 * app see each other's writes.
 */
package com.beldalin.brivaren.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldalin.brivaren.adapter.UserHistoryBean;
import com.beldalin.brivaren.data.model.CarMonitorFilterBean;
import com.beldalin.brivaren.data.model.CarrigeTempFilterBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a Context, so building one per use is cheap. A new instance reads current values
 * because every accessor goes back to the file or the application cache.
 */
public class UserMsgSharedPreference {
	/**
	 * Every accessor reads and writes this single file name. Changing it would leave all values
	 * already stored under the old file unreachable.
	 */
	private static final String PREFS_NAME = "BRIVAREN_E6_USER";
	private Context context;
	/**
	 * The current field value also serves as the lookup default in getE6AppType, so a fresh
	 * instance with no stored key returns "0".
	 */
	private String e6AppType="0";//用户版本类型
	private String OrgName;//所属车队名
	private int OrgId;//所属车队id
	private String webgisUserId="";//webgis者登录名
	private String pWebgisUserId="";//客运用户平台用户ID
	/**
	 * Has no initial value and is set only by getUserID or setUserID.
	 */
	private String userID;
	private String userName="";
	private String userCode="";
	private String corpName="";//车队名称
	private String userPhone="";//手机号码
	private String userPassword="";
	private String vehicleId="";//车辆ID
	private String GUID="";//app手机标识
	private String hasPubWaybll="0";
	private String hasAddCar="0";
	private String hasAddDri="0";
	private String versionName="";//当前版本
	private String versionCode="";//当前版本代码
	private int notifyId=0;//通知栏ID
	private int requestId=0;
	private String hasSound="1";//0:无声音，1：有声音
	private String hasVibrate="1";//0:无震动，1：有震动
	private String token;
	private int configVersion;//配置文件版本
	/**
	 * Only the two-argument constructor extends this name. No accessor in this class uses it; they
	 * all use PREFS_NAME.
	 */
	private String PREFS_NAME_TELPHONE="BRIVAREN_E6_USER_";
	private boolean isFirstIn=true;//app第一次进入
	private boolean hasNewMsg=false;//app当前是否有未读消息
	private String hasMF;
	private int voiceTipsCnt=0;//声音提醒次数
	private String navPointHistory;
	private String corpId;
	private String secret;
	private int userLevel=1;//用户体验级别
	private String unloadUrl;
	/**
	 * Lives only in memory and is never written to the file, so a new instance returns null until
	 * setUnloadUrl is called on that same instance.
	 */
	public String getUnloadUrl() {
		return unloadUrl;
	}
	public void setUnloadUrl(String unloadUrl) {
		this.unloadUrl = unloadUrl;
	}
	private String menuSnStr;
	private String menuPriv;
	
	public String getMenuSnStr() {
		// Reads the file each time. It falls back to "" when the key was never written.
		menuSnStr=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("menuSnStr", "");
		return menuSnStr;
	}
	public void setMenuSnStr(String menuSnStr) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("menuSnStr", menuSnStr);
		// commit() writes to disk on the calling thread before returning, so the new value is on
		// disk once the setter returns.
		editor.commit();
		this.menuSnStr=menuSnStr;
	}
	
	public String getMenuPriv() {
		menuPriv=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("menuPriv", "");
		return menuPriv;
	}
	public void setMenuPriv(String menuPriv) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("menuPriv", menuPriv);
		editor.commit();
		this.menuPriv=menuPriv;
	}
	
	public String getE6AppType() {
		// The default is the field's current value, not a literal. With nothing stored and no
		// earlier set on this instance, it yields "0".
		e6AppType=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("e6AppType", e6AppType);
		return e6AppType;
	}
	public void setE6AppType(String e6AppType) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("e6AppType", e6AppType);
		editor.commit();
		this.e6AppType=e6AppType;
	}
	/**
	 * Has no backing field. The value lives only in the file and defaults to "".
	 */
	public String getSelectPro() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("selectPro", "");
	}
	public void setSelectPro(String selectPro) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("selectPro", selectPro);
		editor.commit();
	}
	
	public String getSelectCity() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("selectCity", "");
	}
	
	public void setSelectCity(String selectCity) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("selectCity", selectCity);
		editor.commit();
	}
	
	public String getSelectArea() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("selectArea", "");
	}
	public void setSelectArea(String selectArea) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("selectArea", selectArea);
		editor.commit();
	}
	public String getHasPubWaybll() {
		// Like e6AppType, it uses the field (initially "0") as the default when the key is absent.
		hasPubWaybll=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("hasPubWaybll", hasPubWaybll);
		return hasPubWaybll;
	}
	public void setHasPubWaybll(String hasPubWaybll) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("hasPubWaybll", hasPubWaybll);
		editor.commit();
		this.hasPubWaybll=hasPubWaybll;
	}
	public String getHasAddCar() {
		hasAddCar=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("hasAddCar", hasAddCar);
		return hasAddCar;
	}
	public void setHasAddCar(String hasAddCar) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("hasAddCar", hasAddCar);
		editor.commit();
		this.hasAddCar=hasAddCar;
	}
	public String getHasAddDri() {
		hasAddDri=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("hasAddDri", hasAddDri);
		return hasAddDri;
	}
	public void setHasAddDri(String hasAddDri) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("hasAddDri", hasAddDri);
		editor.commit();
		this.hasAddDri=hasAddDri;
	}
	public String getVersionCode() {
		// Prefers the application's cached copy and goes to the file only when that copy is empty
		// or null. Unlike the identity getters, "0" counts as a real value here.
		versionCode=((PubParamsApplication)context.getApplicationContext()).getVersionCode();
		if("".equals(versionCode)||versionCode==null){
			// The default passed here is the empty or null cached value, so a missing key leaves
			// the result empty or null.
			versionCode=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
					.getString("versionCode", versionCode);
			((PubParamsApplication)context.getApplicationContext()).setVersionCode(versionCode);
		}
		return versionCode;
	}
	/**
	 * Updates the application cache first, then the file. Later getVersionCode calls therefore hit
	 * the cache without reading the file.
	 */
	public void setVersionCode(String versionCode) {
		((PubParamsApplication)context.getApplicationContext()).setVersionCode(versionCode);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("versionCode", versionCode);
		editor.commit();
		this.versionCode=versionCode;
	}
	public int getConfigVersion() {
		// Returns -1 when no configuration version has ever been stored, which tells that case
		// apart from any stored version.
		configVersion=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("conf_version", -1);
		return configVersion;
	}
	public void setConfigVersion(int configversion) {
		// The field is set before the file write here, the reverse of most setters. Nothing in
		// this class reads the field, so the order has no visible effect.
		this.configVersion=configversion;
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("conf_version", configversion).commit();
	}
	
	public boolean isFirstIn() {
		// Defaults to true, so a fresh install counts as a first entry until setFirstIn(false) is
		// committed.
		isFirstIn=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean("isFirstIn", true);
		return isFirstIn;
	}
	public void setFirstIn(boolean isFirstIn) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", isFirstIn);
		editor.commit();
		this.isFirstIn=isFirstIn;
	}
	public boolean getHasNewMsg() {
		// Defaults to true when the key is absent. An install that has never called setHasNewMsg
		// therefore reports unread messages.
		hasNewMsg=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean("hasNewMsg", true);
		return hasNewMsg;
	}
	public void setHasNewMsg(boolean hasNewMsg) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("hasNewMsg", hasNewMsg);
		editor.commit();
		this.hasNewMsg=hasNewMsg;
	}
	
	public String getVersionName() {
		 // Same cache-then-file path as getVersionCode: empty or null triggers a reload, while "0"
		 // is kept.
		 versionName=((PubParamsApplication)context.getApplicationContext()).getVersionName();
		if("".equals(versionName)||versionName==null){
			versionName=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
					.getString("versionName", versionName);
			((PubParamsApplication)context.getApplicationContext()).setVersionName(versionName);
		}
		return versionName;
	}
	
	public void setVersionName(String versionName) {
		((PubParamsApplication)context.getApplicationContext()).setVersionName(versionName);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("versionName", versionName);
		editor.commit();
		this.versionName=versionName;
	}
	/**
	 * Stores the Context used for every file access. It must not be null, and its application
	 * object must be a PubParamsApplication for the cache-backed accessors.
	 */
	public UserMsgSharedPreference(Context context) {
		super();
		this.context = context;
	}
	
	public UserMsgSharedPreference(Context context,String telphone) {
		super();
		this.context = context;
		// Appends the phone string to the prefix. For example, prefix "BRIVAREN_E6_USER_" plus "X"
		// gives "BRIVAREN_E6_USER_X".
		PREFS_NAME_TELPHONE=PREFS_NAME_TELPHONE+telphone;
	}

	public String getWebgisUserId() {
		// Reads the application's copy first; the file is consulted only when that copy is
		// missing.
		webgisUserId=((PubParamsApplication)context.getApplicationContext()).getWebgisUserId();
		// "0" is treated like empty. Because the file default is also "0", an id that was never
		// stored makes every call read the file again.
		if(("".equals(webgisUserId)||webgisUserId==null||"0".equals(webgisUserId))){
			// A missing key yields "0", which is then written into the application cache as the
			// id.
			webgisUserId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("webgisUserId", "0");
			((PubParamsApplication)context.getApplicationContext()).setWebgisUserId(webgisUserId);
		}
		return webgisUserId;
	}

	/**
	 * Writes the field, then the application cache, then the file, so the next getter call is
	 * served from the cache.
	 */
	public void setWebgisUserId(String webgisUserId) {
		this.webgisUserId = webgisUserId;
		((PubParamsApplication)context.getApplicationContext()).setWebgisUserId(webgisUserId);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("webgisUserId", webgisUserId);
		editor.commit();
	}
	public String getPwebgisUserId() {
		// Same cache-first rule as getWebgisUserId, with empty, null and "0" all causing a reload
		// from the file.
		pWebgisUserId=((PubParamsApplication)context.getApplicationContext()).getpWebgisUserId();
		if(("".equals(pWebgisUserId)||pWebgisUserId==null||"0".equals(pWebgisUserId))){
			pWebgisUserId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("pWebgisUserId", "0");
			((PubParamsApplication)context.getApplicationContext()).setpWebgisUserId(pWebgisUserId);
		}
		return pWebgisUserId;
	}
	
	public void setPwebgisUserId(String pWebgisUserId) {
		this.pWebgisUserId = pWebgisUserId;
		((PubParamsApplication)context.getApplicationContext()).setpWebgisUserId(pWebgisUserId);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("pWebgisUserId", pWebgisUserId);
		editor.commit();
	}

	public String getUserID() {
		 // Goes to the file only; there is no application cache for this id. A missing key yields
		 // "0".
		 userID =context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("userID", "0");
		return userID;
	}

	public void setUserID(String userID) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("userID", userID);
		editor.commit();
		this.userID = userID;
	}

	public String getUserName() {
		 // Cache first. On empty, null or "0" it reloads from the file, where a missing key
		 // defaults to "" and that "" is copied into the cache.
		 userName=((PubParamsApplication)context.getApplicationContext()).getUserName();
		if(("".equals(userName)||userName==null||"0".equals(userName))){
			userName=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("userName", "");
			((PubParamsApplication)context.getApplicationContext()).setUserName(userName);
		}
		return userName;
	}

	public void setUserName(String userName) {
		// Field, application cache and file are all updated, so both read paths agree after the
		// call.
		this.userName = userName;
		((PubParamsApplication)context.getApplicationContext()).setUserName(userName);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public String getUserCode() {
		 // Same reload rule as getUserName: empty, null or "0" in the cache causes a file read
		 // that defaults to "".
		 userCode=((PubParamsApplication)context.getApplicationContext()).getUserCode();
		if(("".equals(userCode)||userCode==null||"0".equals(userCode))){
			userCode=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("userCode", "");
			((PubParamsApplication)context.getApplicationContext()).setUserCode(userCode);
		}
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
		((PubParamsApplication)context.getApplicationContext()).setUserCode(userCode);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				 Context.MODE_PRIVATE).edit();
		editor.putString("userCode", userCode);
		editor.commit();
	}
	public String getCorpName() {
		// Cache-first lookup. Note that a company name stored literally as "0" is always reloaded
		// from the file.
		corpName=((PubParamsApplication)context.getApplicationContext()).getCorpName();
		if(("".equals(corpName)||corpName==null||"0".equals(corpName))){
			corpName=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("corpName", "");
			((PubParamsApplication)context.getApplicationContext()).setCorpName(corpName);
		}
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
		((PubParamsApplication)context.getApplicationContext()).setCorpName(corpName);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("corpName", corpName);
		editor.commit();
	}
	public String getUserPhone() {
		// Same cache-then-file path; a missing key leaves "" in both the result and the cache.
		userPhone=((PubParamsApplication)context.getApplicationContext()).getUserPhone();
		if("".equals(userPhone)||userPhone==null||"0".equals(userPhone)){
			userPhone=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("userPhone", "");
			((PubParamsApplication)context.getApplicationContext()).setUserPhone(userPhone);
		}
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
		((PubParamsApplication)context.getApplicationContext()).setUserPhone(userPhone);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("userPhone", userPhone);
		editor.commit();
	}
	public String getGUID() {
		// Cache-first with reload on empty, null or "0". With nothing stored it returns "" every
		// time.
		GUID=((PubParamsApplication)context.getApplicationContext()).getGUID();
		if("".equals(GUID)||GUID==null||"0".equals(GUID)){
			GUID=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("GUID", "");
			((PubParamsApplication)context.getApplicationContext()).setGUID(GUID);
		}
		return GUID;
	}
	public void setGUID(String gUID) {
		// The parameter is named gUID so that it does not shadow the GUID field being assigned.
		GUID = gUID;
		((PubParamsApplication)context.getApplicationContext()).setGUID(GUID);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("GUID", GUID);
		editor.commit();
	}
	public String getVehicleId() {
		// Falls back to the file with default "0", so an unset vehicle id reads as "0", the same
		// value that triggers the reload.
		vehicleId=((PubParamsApplication)context.getApplicationContext()).getVehicleId();
		if(("".equals(vehicleId)||vehicleId==null||"0".equals(vehicleId))){
			vehicleId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("vehicleId", "0");
			((PubParamsApplication)context.getApplicationContext()).setVehicleId(vehicleId);
		}
		return vehicleId;
	}
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
		((PubParamsApplication)context.getApplicationContext()).setVehicleId(vehicleId);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("vehicleId", vehicleId);
		editor.commit();
	}
	/**
	 * Checks the application's plain-text copy first. Only when that copy is empty, null or "0"
	 * does it read the stored ciphertext and decrypt it.
	 */
	public String getUserPassword() {
		try{
			userPassword=((PubParamsApplication)context.getApplicationContext()).getUserPassword();
			if(("".equals(userPassword)||userPassword==null||"0".equals(userPassword))){
				SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 
						Context.MODE_PRIVATE);
				//密码以DES3加密后存放在MD5处理过的键下
				userPassword = sharedPreferences.getString(MD5Util.str2MD5("userPassword"),"" );
				
				// The decrypted text is placed into the application cache, so later calls skip
				// decryption until the cache is cleared.
				userPassword=new DES3().decrypt(userPassword);
				
				((PubParamsApplication)context.getApplicationContext()).setUserPassword(userPassword);
			}
		}catch(Exception e){
			// Any exception from the cast, the hash or the decryption is printed and swallowed.
			// The method then returns whatever the field holds at that point.
			e.printStackTrace();
		}
		return userPassword;
	}
	/**
	 * Keeps the plain text in the field and the application cache, but writes only the DES3
	 * ciphertext to the file.
	 */
	public void setUserPassword(String userPassword) {
		try{
			this.userPassword = userPassword;
			((PubParamsApplication)context.getApplicationContext()).setUserPassword(userPassword);
			SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE).edit();
			
			// The key is the MD5 of the literal "userPassword", so getUserPassword must hash the
			// same literal to find the value.
			editor.putString(MD5Util.str2MD5("userPassword"), new DES3().encrypt(userPassword));
			
			editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Empties the field and the application cache so the next getUserPassword falls through to the
	 * file.
	 */
	public void setClearPassword() {
		try{
			this.userPassword = "";
			((PubParamsApplication)context.getApplicationContext()).setUserPassword(userPassword);
			SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE).edit();
			
			// Writes "" under the plain key name. getUserPassword never reads this key; it reads
			// only the hashed one removed below.
			editor.putString("userPassword", userPassword);
			// Removing the hashed key means no ciphertext remains for getUserPassword to decrypt.
			editor.remove(MD5Util.str2MD5("userPassword"));
			
			editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns 0 until an id has been stored; the caller decides what the numbers mean.
	 */
	public int getRequestId() {
		 requestId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getInt("requestId", 0);
		return requestId;
	}
	
	public void setRequestId(int requestId) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("requestId", requestId);
		editor.commit();
		this.requestId = requestId;
	}

	/**
	 * Stored notification id, defaulting to 0 when none has been written.
	 */
	public int getNotifyId() {
		 notifyId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getInt("notifyId", 0);
		return notifyId;
	}
	
	public void setNotifyId(int notifyId) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("notifyId", notifyId);
		editor.commit();
		this.notifyId = notifyId;
	}
	/**
	 * Defaults to "1", matching the field comment's meaning of sound on, so sound is enabled until
	 * set to "0".
	 */
	public String getHasSound() {
		 hasSound=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("hasSound", "1");
		return hasSound;
	}
	
	public void setHasSound(String hasSound) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("hasSound", hasSound);
		editor.commit();
		this.hasSound = hasSound;
	}
	
	/**
	 * Defaults to "1", so vibration is on until explicitly set to "0".
	 */
	public String getHasVibrate() {
		 hasVibrate=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("hasVibrate", "1");
		return hasVibrate;
	}
	
	public void setHasVibrate(String hasVibrate) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("hasVibrate", hasVibrate);
		editor.commit();
		this.hasVibrate = hasVibrate;
	}
	/**
	 * Returns "" when no token has been saved.
	 */
	public String getToken() {
		 token=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("token", "");
		return token;
	}

	public void setToken(String token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("token", token);
		editor.commit();
		this.token = token;
	}
	
	/**
	 * Defaults to "" rather than "0", so callers must handle an empty value as well.
	 */
	public String getHasMF() {
		 hasMF=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("hasMF", "");
		return hasMF;
	}
	
	public void setHasMF(String hasMF) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("hasMF", hasMF);
		editor.commit();
		this.hasMF = hasMF;
	}
	
	/**
	 * The stored key is spelled "CorpID", not "corpId". Getter and setter must keep the same
	 * spelling or values stop round-tripping.
	 */
	public String getCorpId() {
		corpId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("CorpID", "");
		return corpId;
	}
	public void setCorpId(String corpID) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("CorpID", corpID);
		editor.commit();
		this.corpId = corpID;
	}
	private String mPathImage;
	/**
	 * File-only value with "" as the default.
	 */
	public String getmPathImage() {
		mPathImage=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getString("mPathImage", "");;
		return mPathImage;
	}
	public void setmPathImage(String mPathImage) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("mPathImage", mPathImage);
		editor.commit();
		this.mPathImage = mPathImage;
	}
	//0 不允许分享，1允许分享
	private String canShare;
	public String getCanShare() {
		// Defaults to "0", so sharing is off until setCanShare("1") is committed.
		canShare=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getString("canShare", "0");;
		return canShare;
	}
	public void setCanShare(String canShare) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("canShare", canShare);
		editor.commit();
		this.canShare = canShare;
	}
	/**
	 * Uses a local variable, so no field keeps the value. A missing key reads as false.
	 */
	public boolean getIsManagerClick() {
		boolean isManagerClick=false;
		isManagerClick=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("isManagerClick", false);
		return isManagerClick;
	}
	public void setIsManagerClick(boolean isManagerClick) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isManagerClick", isManagerClick);
		editor.commit();
	}
	
	/**
	 * Same file-only pattern as getIsManagerClick, defaulting to false.
	 */
	public boolean getIsChangeClick() {
		boolean isChangeClick=false;
		isChangeClick=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("isChangeClick", false);
		return isChangeClick;
	}
	public void setIsChangeClick(boolean isChangeClick) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isChangeClick", isChangeClick);
		editor.commit();
	}
	
	/**
	 * 历史账号存储
	 */
	public List<UserHistoryBean> getUserList(){
		
		// Reads the JSON array written by setUserList or setUserList2.
		SharedPreferences  preferences=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		String userList = preferences.getString("userList", "");
		// Gson returns null for an empty string, which is what a missing key gives here.
		List<UserHistoryBean> list=new Gson().fromJson(userList, new TypeToken<List<UserHistoryBean>>() {}.getType());
		// Replaces null with an empty list, so callers always get a list they can add to.
		if(list==null){
			list=new ArrayList<>();
		}
			
		
		return list;
		
	}
	/**
	 * 历史账号存储，最多保留10条，新账号放在最前
	 */
	public void setUserList(UserHistoryBean userHistoryBean){

		// Loads the whole list, changes it in memory, then writes the whole list back as one JSON
		// string.
		SharedPreferences.Editor editor=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

		 // getUserList never returns null, so size() and add() are safe to call here.
		 List<UserHistoryBean> userList =getUserList();
		 // Only a list of exactly ten entries is trimmed. Dropping index 9 before inserting at 0
		 // keeps it at ten, with the oldest entry lost.
		 if(userList.size()==10){
			 userList.remove(9);
		 }
		 // There is no check for an existing entry for the same account, so logging in again with
		 // that account adds another copy at the front.
		 userList.add(0,userHistoryBean);
		 String jsonArray=new Gson().toJson(userList);
		editor.putString("userList", jsonArray);
		editor.commit();

	}

	/**
	 * 历史账号存储
	 */
	public void setUserList2(List<UserHistoryBean> list){
		// Replaces the whole stored history with the given list. There is no size limit and no
		// reordering.
		SharedPreferences.Editor editor=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

		// Gson writes a null list as the JSON literal null; getUserList then turns that back into
		// an empty list.
		String jsonArray=new Gson().toJson(list);
		editor.putString("userList", jsonArray);
		editor.commit();

	}
	
	/**
	 * Stored as an opaque string; no parsing is done here.
	 */
	public String getNavPointHistory() {
		 navPointHistory=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("navPointHistory", "");
		return navPointHistory;
	}

	public void setNavPointHistory(String navPointHistory) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("navPointHistory", navPointHistory);
		editor.commit();
		this.navPointHistory = navPointHistory;
	}
	
	/**
	 * Keeps only the text before the first comma. For example, stored "abc,def" returns "abc", and
	 * stored "" returns "".
	 */
	public String getSecret() {
		 secret=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
					).getString("secret", "");
		 secret=secret.split(",")[0];
		return secret;
	}

	public void setSecret(String secret) {
		// Trims at the first comma before storing, so the file never holds the comma part. A null
		// argument throws NullPointerException before anything is written.
		secret=secret.split(",")[0];
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("secret", secret);
		editor.commit();
		this.secret = secret;
	}
	/**
	 * Count of voice reminders, defaulting to 0.
	 */
	public int getVoiceTipsCnt() {
		voiceTipsCnt=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("voiceTipsCnt", 0);
		return voiceTipsCnt;
	}
	public void setVoiceTipsCnt(int voiceTipsCnt) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("voiceTipsCnt", voiceTipsCnt);
		editor.commit();
		this.voiceTipsCnt=voiceTipsCnt;
	}
	public int getUserLevel() {
		// Returns 0 when nothing is stored, even though the field starts at 1.
		userLevel=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("userLevel", 0);
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("userLevel", userLevel);
		editor.commit();
		this.userLevel=userLevel;
	}
	
	private int carIconType=1;
	
	public int getCarIconType() {
		// Defaults to icon type 1 when no choice is stored.
		carIconType=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("carIconType", 1);
		return carIconType;
	}

	public void setCarIconType(int carIconType) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("carIconType", carIconType);
		editor.commit();
		this.carIconType=carIconType;
	}

	private int hasBluetoothElockOpen=0;
	
	public int getHasBluetoothElockOpen() {
		// Integer flag defaulting to 0; the file holds whatever number the caller passes.
		hasBluetoothElockOpen=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("hasBluetoothElockOpen", 0);
		return hasBluetoothElockOpen;
	}

	public void setHasBluetoothElockOpen(int hasBluetoothElockOpen) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("hasBluetoothElockOpen", hasBluetoothElockOpen);
		editor.commit();
		this.hasBluetoothElockOpen=hasBluetoothElockOpen;
	}
	
	private int hasBluetoothElockClose=0;

	public int getHasBluetoothElockClose() {
		// Same pattern as the open flag, stored under its own key with default 0.
		hasBluetoothElockClose=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("hasBluetoothElockClose", 0);
		return hasBluetoothElockClose;
	}

	public void setHasBluetoothElockClose(int hasBluetoothElockClose) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("hasBluetoothElockClose", hasBluetoothElockClose);
		editor.commit();
		this.hasBluetoothElockClose=hasBluetoothElockClose;
	}
	
	/**
	 * Writes under "OrgId", which getOrgId reads with default 0.
	 */
	public void setOrgId(int OrgId) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("OrgId", OrgId);
		editor.commit();
		this.OrgId=OrgId;
	}
	
	public int getOrgId() {
		// A missing value reads as 0, so the caller cannot tell it apart from a stored 0.
		OrgId=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt("OrgId", 0);
		return OrgId;
	}
	
	public void setOrgName(String OrgName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("OrgName", OrgName);
		editor.commit();
		this.OrgName=OrgName;
	}
	
	public String getOrgName() {
		// Returns "" when no organization name has been saved.
		OrgName=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString("OrgName", "");
		return OrgName;
	}
	
	private boolean isLocusFirstIn=true;

	public boolean isLocusFirstIn() {
		// Defaults to true, so the first visit counts as first until setLocusFirstIn(false) is
		// committed.
		isLocusFirstIn=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("isLocusFirstIn", true);
		return isLocusFirstIn;
	}

	public void setLocusFirstIn(boolean isLocusFirstIn) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isLocusFirstIn", isLocusFirstIn);
		editor.commit();
		this.isLocusFirstIn=isLocusFirstIn;
	}
	
	private boolean isLocationMonitorFirstIn=true;

	public boolean isLocationMonitorFirstIn() {
		// Same first-entry flag pattern, defaulting to true.
		isLocationMonitorFirstIn=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("isLocationMonitorFirstIn", true);
		return isLocationMonitorFirstIn;
	}

	public void setLocationMonitorFirstIn(boolean isLocationMonitorFirstIn) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isLocationMonitorFirstIn", isLocationMonitorFirstIn);
		editor.commit();
		this.isLocationMonitorFirstIn=isLocationMonitorFirstIn;
	}
	
	private boolean isMapMonitorFirstIn=true;

	public boolean isMapMonitorFirstIn() {
		// First-entry flag for its own screen, defaulting to true.
		isMapMonitorFirstIn=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("isMapMonitorFirstIn", true);
		return isMapMonitorFirstIn;
	}

	public void setMapMonitorFirstIn(boolean isMapMonitorFirstIn) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isMapMonitorFirstIn", isMapMonitorFirstIn);
		editor.commit();
		this.isMapMonitorFirstIn=isMapMonitorFirstIn;
	}
	private boolean isMapSelectFirstIn=true;
	
	public boolean isMapSelectFirstIn() {
		// First-entry flag defaulting to true when the key is absent.
		isMapSelectFirstIn=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("isMapSelectFirstIn", true);
		return isMapSelectFirstIn;
	}
	
	public void setMapSelectFirstIn(boolean isMapSelectFirstIn) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isMapSelectFirstIn", isMapSelectFirstIn);
		editor.commit();
		this.isMapSelectFirstIn=isMapSelectFirstIn;
	}

	/**
	 * Backs getClickNum. The stored key is "isClickThreeTime", which holds a running count rather
	 * than a boolean.
	 */
	private int isClickThreeTime=0;
	
	public int getClickNum() {
		// Returns the accumulated count, or 0 when no clicks have been recorded.
		isClickThreeTime=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getInt("isClickThreeTime", 0);
		return isClickThreeTime;
	}

	//在已存的点击次数上累加
	public void setClickNum(int clickNum) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		// Reads the current total through a fresh instance; it reads the same file, so the result
		// matches this instance's getClickNum.
		int click=new UserMsgSharedPreference(context).getClickNum();
		// Adds to the stored total instead of replacing it. For example, stored 2 and
		// setClickNum(1) store 3; passing a negative number lowers the total.
		editor.putInt("isClickThreeTime", click+clickNum);
		editor.commit();
	}
	/**
	 * Unlike getClickNum and setClickNum, this pair stores the given count as is, with no
	 * accumulation.
	 */
	public int getClickNumCXWD() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getInt("isClickThreeTimeCXWD", 0);
	}
	public void setClickNumCXWD(int clickNum) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("isClickThreeTimeCXWD", clickNum);
		editor.commit();
	}
	/**
	 * Overwrite-style counter, defaulting to 0.
	 */
	public int getClickNumContact() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getInt("isClickThreeTimeContact", 0);
	}
	public void setClickNumContact(int clickNum) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putInt("isClickThreeTimeContact", clickNum);
		editor.commit();
	}
	private CarMonitorFilterBean carFilterBean;

	public CarMonitorFilterBean getCarFilterBean() {
		// Builds a new bean on every call, so the result is never null and changing it does not
		// touch the file.
		carFilterBean=new CarMonitorFilterBean();
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		carFilterBean.setCarFilterIds(sharedPreferences.getString("carFilterIds", ""));
		// Id keys default to "0" and name keys to "", the same values setCarFilterBean writes for
		// null.
		carFilterBean.setGroupFilterId(sharedPreferences.getString("groupFilterId", "0"));
		carFilterBean.setGroupFilterName(sharedPreferences.getString("groupFilterName", ""));
		carFilterBean.setOrgFilterId(sharedPreferences.getString("orgFilterId", "0"));
		carFilterBean.setOrgFilterName(sharedPreferences.getString("orgFilterName", ""));
		return carFilterBean;
	}

	public void setCarFilterBean(CarMonitorFilterBean carFilterBean) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		// A null bean resets all five keys to the same defaults getCarFilterBean uses, so after a
		// reset the getter returns what it would return had the filter never been set.
		if(carFilterBean!=null){
			editor.putString("carFilterIds", carFilterBean.getCarFilterIds());
			editor.putString("groupFilterId", carFilterBean.getGroupFilterId());
			editor.putString("groupFilterName", carFilterBean.getGroupFilterName());
			editor.putString("orgFilterId", carFilterBean.getOrgFilterId());
			editor.putString("orgFilterName", carFilterBean.getOrgFilterName());
		}else{
			editor.putString("carFilterIds", "");
			editor.putString("groupFilterId", "0");
			editor.putString("groupFilterName", "");
			editor.putString("orgFilterId", "0");
			editor.putString("orgFilterName", "");
		}
		editor.commit();
		// The field keeps the caller's reference, including null, while getCarFilterBean always
		// builds a fresh bean from the file.
		this.carFilterBean = carFilterBean;
	}
	
	private CarrigeTempFilterBean carrigeTempFilterBean;

	public CarrigeTempFilterBean getCarrigeTempFilterBean() {
		// Uses its own "carrige"-prefixed keys, so this filter and the car monitor filter are
		// stored apart.
		carrigeTempFilterBean=new CarrigeTempFilterBean();
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		carrigeTempFilterBean.setCarFilterIds(sharedPreferences.getString("carrigeCarFilterIds", ""));
		carrigeTempFilterBean.setGroupFilterId(sharedPreferences.getString("carrigeGroupFilterId", "0"));
		carrigeTempFilterBean.setGroupFilterName(sharedPreferences.getString("carrigeGroupFilterName", ""));
		carrigeTempFilterBean.setOrgFilterId(sharedPreferences.getString("carrigeOrgFilterId", "0"));
		carrigeTempFilterBean.setOrgFilterName(sharedPreferences.getString("carrigeOrgFilterName", ""));
		return carrigeTempFilterBean;
	}

	public void setCarrigeTempFilterBean(CarrigeTempFilterBean carrigeTempFilterBean) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		// A null bean writes the same defaults that getCarrigeTempFilterBean falls back to, so the
		// reset is equal to no filter.
		if(carrigeTempFilterBean!=null){
			editor.putString("carrigeCarFilterIds", carrigeTempFilterBean.getCarFilterIds());
			editor.putString("carrigeGroupFilterId", carrigeTempFilterBean.getGroupFilterId());
			editor.putString("carrigeGroupFilterName", carrigeTempFilterBean.getGroupFilterName());
			editor.putString("carrigeOrgFilterId", carrigeTempFilterBean.getOrgFilterId());
			editor.putString("carrigeOrgFilterName", carrigeTempFilterBean.getOrgFilterName());
		}else{
			editor.putString("carrigeCarFilterIds", "");
			editor.putString("carrigeGroupFilterId", "0");
			editor.putString("carrigeGroupFilterName", "");
			editor.putString("carrigeOrgFilterId", "0");
			editor.putString("carrigeOrgFilterName", "");
		}
		editor.commit();
		this.carrigeTempFilterBean = carrigeTempFilterBean;
	}

	private String equipFilterIds="";

	/**
	 * Plain string of equipment filter ids, defaulting to "".
	 */
	public String getEquipFilterIds() {
		equipFilterIds=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getString("equipFilterIds", "");
		return equipFilterIds;
	}

	public void setEquipFilterIds(String equipFilterIds) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("equipFilterIds", equipFilterIds);
		editor.commit();
		this.equipFilterIds = equipFilterIds;
	}
	
	private boolean msgRightNewShow=true;

	/**
	 * Defaults to true when the key is absent, so the indicator shows until it is set to false.
	 */
	public boolean isMsgRightNewShow() {
		msgRightNewShow=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("msgRightNewShow", true);
		return msgRightNewShow;
	}

	public void setMsgRightNewShow(boolean msgRightNewShow) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("msgRightNewShow", msgRightNewShow);
		editor.commit();
		this.msgRightNewShow = msgRightNewShow;
	}

	private boolean areaRightNewShow=true;
	/**
	 * Same default-true pattern as msgRightNewShow.
	 */
	public boolean isAreaRightNewShow() {
		areaRightNewShow=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("areaRightNewShow", true);
		return areaRightNewShow;
	}
	
	public void setAreaRightNewShow(boolean areaRightNewShow) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("areaRightNewShow", areaRightNewShow);
		editor.commit();
		this.areaRightNewShow = areaRightNewShow;
	}
	
	private boolean videoTakeRightNewShow=true;
	/**
	 * Defaults to true until it is turned off.
	 */
	public boolean isVideoTakeRightNewShow() {
		videoTakeRightNewShow=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("videoTakeRightNewShow", true);
		return videoTakeRightNewShow;
	}
	
	public void setVideoTakeRightNewShow(boolean videoTakeRightNewShow) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("videoTakeRightNewShow", videoTakeRightNewShow);
		editor.commit();
		this.videoTakeRightNewShow = videoTakeRightNewShow;
	}
	private boolean isShowTempTimeSecs=false;
	public boolean isShowTempTimeSecs() {
		// The stored key is "showTempTimeSecs", without the "is" prefix used by the field and
		// method names.
		isShowTempTimeSecs=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("showTempTimeSecs", false);
		return isShowTempTimeSecs;
	}
	
	public void setShowTempTimeSecs(boolean isShowTempTimeSecs) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("showTempTimeSecs", isShowTempTimeSecs);
		editor.commit();
		this.isShowTempTimeSecs = isShowTempTimeSecs;
	}
	private boolean manageAppLockNeedPic=false;
	/**
	 * Defaults to false when no choice is stored.
	 */
	public boolean isManageAppLockNeedPic() {
		manageAppLockNeedPic=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("manageAppLockNeedPic", false);
		return manageAppLockNeedPic;
	}
	
	public void setManageAppLockNeedPic(boolean manageAppLockNeedPic) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("manageAppLockNeedPic", manageAppLockNeedPic);
		editor.commit();
		this.manageAppLockNeedPic = manageAppLockNeedPic;
	}
	private boolean manageAppOpenNeedPic=false;
	/**
	 * Same default-false pattern as manageAppLockNeedPic, under its own key.
	 */
	public boolean isManageAppOpenNeedPic() {
		manageAppOpenNeedPic=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE
				).getBoolean("manageAppOpenNeedPic", false);
		return manageAppOpenNeedPic;
	}
	
	public void setManageAppOpenNeedPic(boolean manageAppOpenNeedPic) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("manageAppOpenNeedPic", manageAppOpenNeedPic);
		editor.commit();
		this.manageAppOpenNeedPic = manageAppOpenNeedPic;
	}
}
