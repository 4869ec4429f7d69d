/*
 * Persists the signed-in user's profile, session values, UI flags and list filters in the Android
 * SharedPreferences file named by PREFS_NAME, opened with mode 0 on every access. Nearly every
 * property has a setter that puts its key, commits, and mirrors the value into a same-named field,
 * plus a getter that reads the key back. Most getters re-read storage on each call, so instances
 * built on the same Context see each other's writes. The identity getters (versions, ids, names,
 * phone, GUID, password) go to storage only while their field is empty, null or, except for the
 * two version getters, "0". The password sits under a hashed key in DES3-encrypted form, the login
 * history is one Gson JSON list trimmed when a ten-entry list grows, and each filter bean is
 * spread over five keys.
 */
package com.beldalin.brivaren.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.data.model.CarMonitorFilterBean;
import com.beldalin.brivaren.data.model.CarrigeTempFilterBean;
import com.beldalin.brivaren.data.model.UserHistoryModel;
import com.beldalin.brivaren.utils.DES3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserMsgSharedPreference {

    /**
     * Every accessor below opens this one file with mode 0, which is Context.MODE_PRIVATE, so
     * separate instances share the stored values even though each instance keeps its own copies in
     * the fields.
     */
    private static final String PREFS_NAME = "BRIVAREN_E6_USER";//指定文件名，用名字
    private String PREFS_NAME_TELPHONE = "BRIVAREN_E6_USER_";//指定文件名，用名字
    /**
     * Some initial values double as fallbacks: getE6AppType, getHasPubWaybll, getHasAddCar and
     * getHasAddDri pass the current field as the default of getString, so a key never written
     * yields the field's initial "0".
     */
    private String e6AppType = "0";
    private String webgisUserId = "";
    private String pWebgisUserId = "";
    private String userName = "";
    private String userCode = "";
    private String corpName = "";
    private String corpId;
    private String userPhone = "";
    private String userPassword = "";
    private String vehicleId = "";
    private String GUID = "";
    private String hasPubWaybll = "0";
    private String hasAddCar = "0";
    private String hasAddDri = "0";
    private String mPathImage;
    private String versionName = "";
    private String versionCode = "";
    private int configVersion;//conf_version
    private int notifyId = 0;//通知指定id
    private int requestId = 0;//请求指定id
    private String hasSound = "1";//是否打开声音
    private String hasVibrate = "1";//是否打开振动
    private String token;//token
    private String userID;//userID
    /**
     * For the boolean and int fields the getters supply their own default literals instead of the
     * field, e.g. getHasNewMsg falls back to true and getUserLevel to 0 although these fields
     * start at false and 1.
     */
    private boolean isFirstIn = true;//首次登陆
    private boolean hasNewMsg = false;//新消息提示
    private String hasMF;
    private int voiceTipsCnt = 0;
    private int carIconType = 1;//车标类型
    private int userLevel = 1;//用户级别
    private boolean isLocusFirstIn = true;//轨迹回放首次登陆引导窗口
    private boolean isLocationMonitorFirstIn = true;//位置监控首次登陆引导窗口
    private boolean isMapMonitorFirstIn = true;//地图监控首次登陆引导窗口
    private boolean isMapSelectFirstIn = true;//地图监控功能首次登陆引导窗口
    /**
     * Replaced with a freshly built bean on each getCarFilterBean call, so it only holds the last
     * bean this instance built or was given.
     */
    private CarMonitorFilterBean carFilterBean;
    private CarrigeTempFilterBean carrigeTempFilterBean;
    private String equipFilterIds = "";
    private String canShare;
    private boolean isManagerClick = false;//车管家功能弹窗是否弹出过
    private String navPointHistory;
    private String secret;
    private int hasBluetoothElockOpen;//是否支持开锁
    private int hasBluetoothElockClose;//是否支持关锁
    private boolean msgRightNewShow = true;//消息保留的“新”标志显示
    private boolean areaRightNewShow = true;//区域管理保留的“新”标志显示
    private boolean videoTakeRightNewShow = true;//视频与抓拍图片保留的“新”标志显示
    private int clickNum;
    private boolean isShowTempTimeSecs = false;
    private boolean manageAppLockNeedPic = false;//管家通行业务是否开锁需要拍照（默认false为不需要）
    private boolean manageAppOpenNeedPic = false;//管家通行业务是否闭锁需要拍照（默认false为不需要）

    public String getMenuSnStr() {
        // Reads storage on every call instead of trusting menuSnStr, so a value committed by
        // another instance is seen here; a missing key yields "".
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        menuSnStr = settingsRestore.getString("menuSnStr", "");
        return menuSnStr;
    }

    public void setMenuSnStr(String menuSnStr) {
        // Setters share one pattern: take an Editor, put the key, commit, then copy the argument
        // into the field. commit() writes synchronously and returns a success flag that this code
        // does not check.
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("menuSnStr", menuSnStr);
        editor.commit();
        this.menuSnStr = menuSnStr;
    }

    private String menuSnStr;

    public String getMenuPriv() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Same always-read behaviour as getMenuSnStr, under the key "menuPriv".
        menuPriv = settingsRestore.getString("menuPriv", "");
        return menuPriv;
    }

    public void setMenuPriv(String menuPriv) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("menuPriv", menuPriv);
        editor.commit();
        this.menuPriv = menuPriv;
    }

    private String menuPriv;

    public String getUnloadUrl() {
        // Held only in memory on this instance; nothing is written to the preferences file, so a
        // new instance starts with null here.
        return unloadUrl;
    }

    public void setUnloadUrl(String unloadUrl) {
        this.unloadUrl = unloadUrl;
    }

    private String unloadUrl;

    public String getE6AppType() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // The field is passed as the default, so a missing key returns the field's current value,
        // "0" on a fresh instance, and the value read then replaces the field.
        e6AppType = settingsRestore.getString("e6AppType", e6AppType);
        return e6AppType;
    }

    public void setE6AppType(String e6AppType) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("e6AppType", e6AppType);
        editor.commit();
        this.e6AppType = e6AppType;
    }
    public String getSelectPro() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // The province, city and area selections have no backing field; each call reads the key
        // directly and a missing key gives "".
        return settingsRestore.getString("selectPro", "");
    }

    public void setSelectPro(String selectPro) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("selectPro", selectPro);
        // Nothing is mirrored into a field, so only the stored key carries the selection between
        // calls.
        editor.commit();
    }

    public String getSelectCity() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        return settingsRestore.getString("selectCity", "");
    }

    public void setSelectCity(String selectCity) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("selectCity", selectCity);
        editor.commit();
    }

    public String getSelectArea() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        return settingsRestore.getString("selectArea", "");
    }

    public void setSelectArea(String selectArea) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("selectArea", selectArea);
        editor.commit();
    }

    public String getHasPubWaybll() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Same fallback-to-field rule as getE6AppType; getHasAddCar and getHasAddDri below work
        // the same way with their own keys.
        hasPubWaybll = settingsRestore.getString("hasPubWaybll", hasPubWaybll);
        return hasPubWaybll;
    }

    public void setHasPubWaybll(String hasPubWaybll) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("hasPubWaybll", hasPubWaybll);
        editor.commit();
        this.hasPubWaybll = hasPubWaybll;
    }

    //hasAddCar
    public String getHasAddCar() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        hasAddCar = settingsRestore.getString("hasAddCar", hasAddCar);
        return hasAddCar;
    }

    public void setHasAddCar(String hasAddCar) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("hasAddCar", hasAddCar);
        editor.commit();
        this.hasAddCar = hasAddCar;
    }

    //hasAddDri
    public String getHasAddDri() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        hasAddDri = settingsRestore.getString("hasAddDri", hasAddDri);
        return hasAddDri;
    }

    public void setHasAddDri(String hasAddDri) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("hasAddDri", hasAddDri);
        editor.commit();
        this.hasAddDri = hasAddDri;
    }

    public String getVersionCode() {
        // Storage is read only while the field is empty or null; once this instance holds a value
        // it keeps returning it, even if another instance later commits a different versionCode.
        // "0" does not trigger a reload here, unlike the id and name getters further down.
        if ("".equals(versionCode) || versionCode == null) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            // The field is the default, so a missing key leaves the field as it was.
            versionCode = settingsRestore.getString("versionCode", versionCode);
        }
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("versionCode", versionCode);
        editor.commit();
        this.versionCode = versionCode;
    }

    public int getConfigVersion() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key yields -1 rather than the field's zero initial value; the field is
        // overwritten on every call.
        configVersion = settingsRestore.getInt("conf_version", -1);
        return this.configVersion;
    }

    public void setConfigVersion(int version) {
        this.configVersion = version;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // The field is assigned before the write, and putInt and commit are chained on the same
        // Editor. The key "conf_version" differs from the field name, so this setter and
        // getConfigVersion must keep using that exact text.
        editor.putInt("conf_version", version).commit();
    }

    //isFirstIn
    public boolean isFirstIn() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key counts as true, so the flag stays true for every instance until
        // setFirstIn(false) is committed.
        isFirstIn = settingsRestore.getBoolean("isFirstIn", true);
        return isFirstIn;
    }

    public void setFirstIn(boolean isFirstIn) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isFirstIn", isFirstIn);
        editor.commit();
        this.isFirstIn = isFirstIn;
    }

    //hasNewMsg
    public boolean getHasNewMsg() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as true, so a new install reports a new message until
        // setHasNewMsg(false) is committed; the field's false initial value is replaced on this
        // call.
        hasNewMsg = settingsRestore.getBoolean("hasNewMsg", true);
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("hasNewMsg", hasNewMsg);
        editor.commit();
        this.hasNewMsg = hasNewMsg;
    }

    public String getVersionName() {
        // Same cached read as getVersionCode: storage is consulted only while the field is empty
        // or null.
        if ("".equals(versionName) || versionName == null) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            versionName = settingsRestore.getString("versionName", versionName);
        }
        return versionName;
    }

    public void setVersionName(String versionName) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("versionName", versionName);
        editor.commit();
        this.versionName = versionName;
    }

    public String getWebgisUserId() {
        // Reloads while the field is empty, null or "0". A missing key returns "0", so until
        // setWebgisUserId stores another id every call goes back to storage; once a non-"0" id is
        // held, later writes from other instances are not seen through this instance.
        if ("".equals(webgisUserId) || webgisUserId == null || "0".equals(webgisUserId)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            webgisUserId = settingsRestore.getString("webgisUserId", "0");
        }
        return webgisUserId;
    }

    public void setWebgisUserId(String webgisUserId) {
        // The field is updated first, so getWebgisUserId on this instance returns the new id
        // without touching storage, unless the id is empty or "0".
        this.webgisUserId = webgisUserId;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("webgisUserId", webgisUserId);
        editor.commit();
    }

    public String getPwebgisUserId() {
        // Mirrors getWebgisUserId for the key "pWebgisUserId", with the same "0" fallback and
        // reload rule.
        if ("".equals(pWebgisUserId) || pWebgisUserId == null || "0".equals(pWebgisUserId)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            pWebgisUserId = settingsRestore.getString("pWebgisUserId", "0");
        }
        return pWebgisUserId;
    }

    public void setPwebgisUserId(String pWebgisUserId) {
        this.pWebgisUserId = pWebgisUserId;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("pWebgisUserId", pWebgisUserId);
        editor.commit();
    }

    public String getUserID() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Unlike webgisUserId, this id is read from storage on every call; a missing key gives
        // "0".
        userID = settingsRestore.getString("userID", "0");
        return userID;
    }

    public void setUserID(String userID) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("userID", userID);
        editor.commit();
        this.userID = userID;
    }

    public String getUserName() {
        // Reloads while the field is empty, null or "0", but a missing key yields "" here; a
        // stored name of exactly "0" is therefore fetched again on each call.
        if ("".equals(userName) || userName == null || "0".equals(userName)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            userName = settingsRestore.getString("userName", "");
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("userName", userName);
        editor.commit();
    }

    public String getUserCode() {
        // Same reload rule as getUserName for the key "userCode"; getCorpName, getUserPhone and
        // getGUID below follow it with their own keys.
        if ("".equals(userCode) || userCode == null || "0".equals(userCode)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            userCode = settingsRestore.getString("userCode", "");
        }
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("userCode", userCode);
        editor.commit();
    }

    public String getCorpName() {
        if ("".equals(corpName) || corpName == null || "0".equals(corpName)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            corpName = settingsRestore.getString("corpName", "");
        }
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("corpName", corpName);
        editor.commit();
    }

    public String getUserPhone() {
        if ("".equals(userPhone) || userPhone == null || "0".equals(userPhone)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            userPhone = settingsRestore.getString("userPhone", "");
        }
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("userPhone", userPhone);
        editor.commit();
    }

    public String getGUID() {
        if ("".equals(GUID) || GUID == null || "0".equals(GUID)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            GUID = settingsRestore.getString("GUID", "");
        }
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("GUID", GUID);
        editor.commit();
    }

    public String getVehicleId() {
        // Like getWebgisUserId, a missing key yields "0", which keeps the reload condition true
        // until a non-"0" vehicle id is stored.
        if ("".equals(vehicleId) || vehicleId == null || "0".equals(vehicleId)) {
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            vehicleId = settingsRestore.getString("vehicleId", "0");
        }
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("vehicleId", vehicleId);
        editor.commit();
    }

    public String getUserPassword() {
        try {
            // Storage is consulted only when the plain-text field is empty, null or "0"; a
            // password already held by this instance is returned as is, without decryption.
            if ("".equals(userPassword) || userPassword == null || "0".equals(userPassword)) {
                SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
                // The value lives under the key that MD5Util.str2MD5 produces for the text
                // "userPassword", so setUserPassword and setClearPassword must derive the key the
                // same way.
                userPassword = settingsRestore.getString(MD5Util.str2MD5("userPassword"), "");
                // If DES3.decrypt throws, the catch below only prints the trace, and the field
                // keeps the stored text exactly as read, which this call then returns.
                userPassword = new DES3().decrypt(userPassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        try {
            // The field keeps the plain text while storage gets the encrypted form; because the
            // field is assigned before encryption, a failure in DES3.encrypt leaves this instance
            // returning the new password although nothing was committed.
            this.userPassword = userPassword;
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            Editor editor = settingsRestore.edit();
            String password = userPassword;
            DES3 des3 = new DES3();
            // Encryption runs before putString, so an exception here leaves the stored password
            // unchanged.
            password = des3.encrypt(password);
            editor.putString(MD5Util.str2MD5("userPassword"), password);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClearPassword() {
        try {
            // The empty field makes getUserPassword go back to storage on its next call; the empty
            // text below is stored as is, without passing through DES3.
            this.userPassword = "";
            SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
            Editor editor = settingsRestore.edit();
            // the password is stored under the hashed key, see setUserPassword
            editor.putString(MD5Util.str2MD5("userPassword"), userPassword);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getRequestId() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Read fresh on every call with default 0; setRequestId stores exactly the value given, so
        // advancing the id is up to the caller.
        requestId = settingsRestore.getInt("requestId", 0);
        return requestId;
    }

    public void setRequestId(int requestId) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("requestId", requestId);
        editor.commit();
        this.requestId = requestId;
    }

    public int getNotifyId() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Same shape as getRequestId under the key "notifyId".
        notifyId = settingsRestore.getInt("notifyId", 0);
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("notifyId", notifyId);
        editor.commit();
        this.notifyId = notifyId;
    }

    public String getHasSound() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Kept as a string flag, not a boolean; a missing key gives "1", matching the field's
        // initial value. getHasVibrate uses the same convention.
        hasSound = settingsRestore.getString("hasSound", "1");
        return hasSound;
    }

    public void setHasSound(String hasSound) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("hasSound", hasSound);
        editor.commit();
        this.hasSound = hasSound;
    }

    public String getHasVibrate() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        hasVibrate = settingsRestore.getString("hasVibrate", "1");
        return hasVibrate;
    }

    public void setHasVibrate(String hasVibrate) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("hasVibrate", hasVibrate);
        editor.commit();
        this.hasVibrate = hasVibrate;
    }

    public String getToken() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Always read from storage; a missing token yields "", the same as a token stored as empty
        // text.
        token = settingsRestore.getString("token", "");
        return token;
    }

    public void setToken(String token) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("token", token);
        editor.commit();
        this.token = token;
    }

    public String getHasMF() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // The field has no initial value; a missing key returns "".
        hasMF = settingsRestore.getString("hasMF", "");
        return hasMF;
    }

    public void setHasMF(String hasMF) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("hasMF", hasMF);
        editor.commit();
        this.hasMF = hasMF;
    }

    public String getCorpId() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // The stored key is "CorpID", spelled differently from the field corpId; getCorpId and
        // setCorpId must agree on that spelling.
        corpId = settingsRestore.getString("CorpID", "");
        return corpId;
    }

    public void setCorpId(String corpId) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("CorpID", corpId);
        editor.commit();
        this.corpId = corpId;
    }

    public String getmPathImage() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        mPathImage = settingsRestore.getString("mPathImage", "");
        return mPathImage;
    }

    public void setmPathImage(String CorpId) {
        // The parameter named CorpId carries the image path; it is stored under "mPathImage" and
        // mirrored into that field.
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("mPathImage", CorpId);
        editor.commit();
        mPathImage = CorpId;
    }


    public String getCanShare() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key yields "0" even though the field starts as null.
        canShare = settingsRestore.getString("canShare", "0");
        return canShare;
    }


    public void setCanShare(String canShare) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("canShare", canShare);
        editor.commit();
        this.canShare = canShare;
    }

    public boolean getIsManagerClick() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // No field is read or written; the stored key alone holds the flag, false when absent.
        return settingsRestore.getBoolean("isManagerClick", false);
    }

    public void setIsManagerClick(boolean isManagerClick2) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isManagerClick", isManagerClick2);
        editor.commit();
    }


    private Context context;

    public UserMsgSharedPreference(Context mContext) {

        // Every accessor dereferences this context, so a null Context throws NullPointerException
        // on the first accessor call.
        this.context = mContext;

    }

    /**
     * Appends userId to the per-user file name, e.g. userId "42" gives "BRIVAREN_E6_USER_42". A null
     * userId appends the text "null".
     */
    public UserMsgSharedPreference(Context mContext, String userId) {
        this.context = mContext;
        PREFS_NAME_TELPHONE = PREFS_NAME_TELPHONE + userId;

    }

    public boolean getIsChangeClick() {
        // Flag read without a backing field; false when the key is absent.
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        boolean isChangeClick = settingsRestore.getBoolean("isChangeClick", false);
        return isChangeClick;
    }

    public void setIsChangeClick(boolean isChangeClick2) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isChangeClick", isChangeClick2);
        editor.commit();
    }

    /**
     * 获取历史userlist
     */
    public List<UserHistoryModel> getUserList() {
        // Returns a mutable list decoded from the JSON string under "userList"; setUserList relies
        // on that to insert and remove entries in place.
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);

        String userListHistory = settingsRestore.getString("userList", "");
        Gson gson = new Gson();
        // Gson returns null for an empty input, which is the case before any list has been saved;
        // malformed JSON is not caught and propagates as an exception.
        List<UserHistoryModel> userLists = gson.fromJson(userListHistory, new TypeToken<List<UserHistoryModel>>() {
        }.getType());
        // Null becomes a new empty list so callers can always call size() and add() on the result.
        if (userLists == null) {
            return new ArrayList<>();
        } else {
            return userLists;
        }


    }

    /**
     * SaveUserList2
     */
    public void setUserList2(List<UserHistoryModel> userList) {
        // Replaces the whole stored list with the JSON of the given one, without the ten-entry
        // trim of setUserList; a null list is written as Gson's JSON for null, which getUserList
        // reads back as an empty list.
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userList);
        editor.putString("userList", json);
        editor.commit();

    }

    /**
     * SaveUserList
     */
    public void setUserList(UserHistoryModel userModel) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // Loads the current history, then trims and prepends in memory before writing the whole
        // list back as one JSON string.
        List<UserHistoryModel> userLists = getUserList();
        // Only a list of exactly ten entries is trimmed: with entries A to J stored, adding K
        // removes J at index 9 and gives K, A … I. A longer list saved through setUserList2 is not
        // trimmed and grows by one.
        if (userLists.size() == 10) {
            userLists.remove(9);
        }
        // The newest entry goes to index 0; there is no check for an existing entry for the same
        // user, so repeats appear as separate items.
        userLists.add(0, userModel);
        Gson gson = new Gson();
        String json = gson.toJson(userLists);
        editor.putString("userList", json);
        editor.commit();

    }


    public String getNavPointHistory() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Stored and returned as a single string; this class does not parse it.
        navPointHistory = settingsRestore.getString("navPointHistory", "");
        return navPointHistory;
    }

    public void setNavPointHistory(String navPointHistory) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("navPointHistory", navPointHistory);
        editor.commit();
        this.navPointHistory = navPointHistory;
    }


    public String getSecret() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        secret = settingsRestore.getString("secret", "");
        // Only the text before the first comma is kept, so a stored "ab,cd" returns "ab";
        // setSecret already cuts the value the same way before storing.
        String[] split = secret.split(",");
        secret = split[0];
        return secret;
    }

    public void setSecret(String Secret) {
        // The argument is cut at its first comma before storing, so "ab,cd" is saved and mirrored
        // as "ab"; a null argument throws at split before anything is written.
        String[] split = Secret.split(",");
        Secret = split[0];
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("secret", Secret);
        editor.commit();
        this.secret = Secret;
    }

    public int getVoiceTipsCnt() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Default 0 when absent; setVoiceTipsCnt overwrites the count with the given value, unlike
        // setClickNum, which adds.
        voiceTipsCnt = settingsRestore.getInt("voiceTipsCnt", 0);
        return voiceTipsCnt;
    }

    public void setVoiceTipsCnt(int voiceTipsCnt) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("voiceTipsCnt", voiceTipsCnt);
        editor.commit();
        this.voiceTipsCnt = voiceTipsCnt;
    }

    public int getUserLevel() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key yields 0, not the field's initial 1.
        userLevel = settingsRestore.getInt("userLevel", 0);
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("userLevel", userLevel);
        editor.commit();
        this.userLevel = userLevel;
    }

    public int getCarIconType() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // The default 1 matches the field's initial value.
        carIconType = settingsRestore.getInt("carIconType", 1);
        return carIconType;
    }

    public void setCarIconType(int carIconType) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("carIconType", carIconType);
        editor.commit();
        this.carIconType = carIconType;
    }

    public int getHasBluetoothElockOpen() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Stored as an int, 0 when absent; the setter writes whatever int it receives, and
        // getHasBluetoothElockClose uses the same convention with its own key.
        hasBluetoothElockOpen = settingsRestore.getInt("hasBluetoothElockOpen", 0);
        return hasBluetoothElockOpen;
    }

    public void setHasBluetoothElockOpen(int hasBluetoothElockOpen) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("hasBluetoothElockOpen", hasBluetoothElockOpen);
        editor.commit();
        this.hasBluetoothElockOpen = hasBluetoothElockOpen;
    }
    public int getHasBluetoothElockClose() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        hasBluetoothElockClose = settingsRestore.getInt("hasBluetoothElockClose", 0);
        return hasBluetoothElockClose;
    }

    public void setHasBluetoothElockClose(int hasBluetoothElockClose) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("hasBluetoothElockClose", hasBluetoothElockClose);
        editor.commit();
        this.hasBluetoothElockClose = hasBluetoothElockClose;
    }
    public void setOrgId(int orgId) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // The key "OrgId" starts with a capital letter; getOrgId reads the same spelling.
        editor.putInt("OrgId", orgId);
        editor.commit();
        this.OrgId = orgId;
    }
    /**
     * 组织ID
     */
    public int getOrgId() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Default 0 when no org id has been stored.
        OrgId = settingsRestore.getInt("OrgId", 0);
        return OrgId;
    }

    public void setOrgName(String orgName) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("OrgName", orgName);
        editor.commit();
        this.OrgName = orgName;
    }
    /**
     * 组织名称
     */
    public String getOrgName() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Default "" when no org name has been stored.
        OrgName = settingsRestore.getString("OrgName", "");
        return OrgName;
    }
    /**
     * Declared after their accessors; they only mirror the last value read or written by this
     * instance.
     */
    private int OrgId;
    private String OrgName;
    public boolean isLocusFirstIn() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // This and the three guide flags below all default to true when absent, so each reads true
        // until its setter stores false.
        isLocusFirstIn = settingsRestore.getBoolean("isLocusFirstIn", true);
        return isLocusFirstIn;
    }

    public void setLocusFirstIn(boolean isLocusFirstIn) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isLocusFirstIn", isLocusFirstIn);
        editor.commit();
        this.isLocusFirstIn = isLocusFirstIn;
    }

    public boolean isLocationMonitorFirstIn() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        isLocationMonitorFirstIn = settingsRestore.getBoolean("isLocationMonitorFirstIn", true);
        return isLocationMonitorFirstIn;
    }

    public void setLocationMonitorFirstIn(boolean isLocationMonitorFirstIn) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isLocationMonitorFirstIn", isLocationMonitorFirstIn);
        editor.commit();
        this.isLocationMonitorFirstIn = isLocationMonitorFirstIn;
    }

    public boolean isMapMonitorFirstIn() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        isMapMonitorFirstIn = settingsRestore.getBoolean("isMapMonitorFirstIn", true);
        return isMapMonitorFirstIn;
    }

    public void setMapMonitorFirstIn(boolean isMapMonitorFirstIn) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isMapMonitorFirstIn", isMapMonitorFirstIn);
        editor.commit();
        this.isMapMonitorFirstIn = isMapMonitorFirstIn;
    }

    public boolean isMapSelectFirstIn() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        isMapSelectFirstIn = settingsRestore.getBoolean("isMapSelectFirstIn", true);
        return isMapSelectFirstIn;
    }

    public void setMapSelectFirstIn(boolean isMapSelectFirstIn) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("isMapSelectFirstIn", isMapSelectFirstIn);
        editor.commit();
        this.isMapSelectFirstIn = isMapSelectFirstIn;
    }

    public int getClickNum() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // The key is "isClickThreeTime", not "clickNum"; setClickNum updates the same key.
        clickNum = settingsRestore.getInt("isClickThreeTime", 0);
        return clickNum;
    }

    // adds the given count to the stored click number
    public void setClickNum(int clickNum) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // A second instance on the same Context reads the current stored count, the same value
        // getClickNum on this instance would read. Example: stored 2 and argument 1 give 3
        // written.
        int total = new UserMsgSharedPreference(context).getClickNum();
        // Plain int addition wraps past Integer.MAX_VALUE, and a negative argument lowers the
        // total.
        total = total + clickNum;
        editor.putInt("isClickThreeTime", total);
        // The clickNum field is not updated here; it changes only when getClickNum is called.
        editor.commit();
    }

    public int getClickNumCXWD() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // setClickNumCXWD and setClickNumContact overwrite their counts with the given value
        // rather than adding; neither count has a backing field.
        return settingsRestore.getInt("isClickThreeTimeCXWD", 0);
    }

    public void setClickNumCXWD(int clickNumCXWD) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("isClickThreeTimeCXWD", clickNumCXWD);
        editor.commit();
    }

    public int getClickNumContact() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        return settingsRestore.getInt("isClickThreeTimeContact", 0);
    }

    public void setClickNumContact(int clickNumContact) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putInt("isClickThreeTimeContact", clickNumContact);
        editor.commit();
    }

    public CarMonitorFilterBean getCarFilterBean() {
        // A new bean is built on every call from five keys, so the result is never null; absent
        // keys give "" for the id list and names and "0" for the group and org ids.
        carFilterBean = new CarMonitorFilterBean();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        carFilterBean.setCarFilterIds(sharedPreferences.getString("carFilterIds", ""));
        carFilterBean.setGroupFilterId(sharedPreferences.getString("groupFilterId", "0"));
        carFilterBean.setGroupFilterName(sharedPreferences.getString("groupFilterName", ""));
        carFilterBean.setOrgFilterId(sharedPreferences.getString("orgFilterId", "0"));
        carFilterBean.setOrgFilterName(sharedPreferences.getString("orgFilterName", ""));
        return carFilterBean;
    }

    public void setCarFilterBean(CarMonitorFilterBean carFilterBean) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // A null bean writes the same defaults the getter uses for absent keys, so a cleared
        // filter and one never set read back identically.
        if (carFilterBean != null) {
            editor.putString("carFilterIds", carFilterBean.getCarFilterIds());
            editor.putString("groupFilterId", carFilterBean.getGroupFilterId());
            editor.putString("groupFilterName", carFilterBean.getGroupFilterName());
            editor.putString("orgFilterId", carFilterBean.getOrgFilterId());
            editor.putString("orgFilterName", carFilterBean.getOrgFilterName());
        } else {
            editor.putString("carFilterIds", "");
            editor.putString("groupFilterId", "0");
            editor.putString("groupFilterName", "");
            editor.putString("orgFilterId", "0");
            editor.putString("orgFilterName", "");
        }
        editor.commit();
        // The field may end up null after a null argument, but getCarFilterBean rebuilds it from
        // storage on its next call.
        this.carFilterBean = carFilterBean;
    }

    public CarrigeTempFilterBean getCarrigeTempFilterBean() {
        carrigeTempFilterBean = new CarrigeTempFilterBean();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        // Same five-field layout as the car monitor filter, with every key prefixed "carrige" so
        // the two filters are stored independently in the same file.
        carrigeTempFilterBean.setCarFilterIds(sharedPreferences.getString("carrigeCarFilterIds", ""));
        carrigeTempFilterBean.setGroupFilterId(sharedPreferences.getString("carrigeGroupFilterId", "0"));
        carrigeTempFilterBean.setGroupFilterName(sharedPreferences.getString("carrigeGroupFilterName", ""));
        carrigeTempFilterBean.setOrgFilterId(sharedPreferences.getString("carrigeOrgFilterId", "0"));
        carrigeTempFilterBean.setOrgFilterName(sharedPreferences.getString("carrigeOrgFilterName", ""));
        return carrigeTempFilterBean;
    }

    public void setCarrigeTempFilterBean(CarrigeTempFilterBean carrigeTempFilterBean) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // Null handling mirrors setCarFilterBean: the defaults are written, so the getter returns
        // a bean with the same field values as an unset one.
        if (carrigeTempFilterBean != null) {
            editor.putString("carrigeCarFilterIds", carrigeTempFilterBean.getCarFilterIds());
            editor.putString("carrigeGroupFilterId", carrigeTempFilterBean.getGroupFilterId());
            editor.putString("carrigeGroupFilterName", carrigeTempFilterBean.getGroupFilterName());
            editor.putString("carrigeOrgFilterId", carrigeTempFilterBean.getOrgFilterId());
            editor.putString("carrigeOrgFilterName", carrigeTempFilterBean.getOrgFilterName());
        } else {
            editor.putString("carrigeCarFilterIds", "");
            editor.putString("carrigeGroupFilterId", "0");
            editor.putString("carrigeGroupFilterName", "");
            editor.putString("carrigeOrgFilterId", "0");
            editor.putString("carrigeOrgFilterName", "");
        }
        editor.commit();
        this.carrigeTempFilterBean = carrigeTempFilterBean;
    }

    public String getEquipFilterIds() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Stored and returned as one string, "" when absent.
        equipFilterIds = settingsRestore.getString("equipFilterIds", "");
        return equipFilterIds;
    }

    public void setEquipFilterIds(String equipFilterIds) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putString("equipFilterIds", equipFilterIds);
        editor.commit();
        this.equipFilterIds = equipFilterIds;
    }

    public boolean isMsgRightNewShow() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // This and the two "new" marker flags below default to true, so each marker reads true
        // until its setter commits false.
        msgRightNewShow = settingsRestore.getBoolean("msgRightNewShow", true);
        return msgRightNewShow;
    }

    public void setMsgRightNewShow(boolean msgRightNewShow) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("msgRightNewShow", msgRightNewShow);
        editor.commit();
        this.msgRightNewShow = msgRightNewShow;
    }

    public boolean isAreaRightNewShow() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        areaRightNewShow = settingsRestore.getBoolean("areaRightNewShow", true);
        return areaRightNewShow;
    }

    public void setAreaRightNewShow(boolean areaRightNewShow) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("areaRightNewShow", areaRightNewShow);
        editor.commit();
        this.areaRightNewShow = areaRightNewShow;
    }

    public boolean isVideoTakeRightNewShow() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        videoTakeRightNewShow = settingsRestore.getBoolean("videoTakeRightNewShow", true);
        return videoTakeRightNewShow;
    }

    public void setVideoTakeRightNewShow(boolean videoTakeRightNewShow) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("videoTakeRightNewShow", videoTakeRightNewShow);
        editor.commit();
        this.videoTakeRightNewShow = videoTakeRightNewShow;
    }

    /**
     * 控制时间是否显示 “秒”
     *
     * @param isShowTempTimeSecs 是否显示秒
     */
    public void setShowTempTimeSecs(boolean isShowTempTimeSecs) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        // The key "showTempTimeSecs" drops the "is" prefix of the field; the getter below reads
        // that same key.
        editor.putBoolean("showTempTimeSecs", isShowTempTimeSecs);
        editor.commit();
        this.isShowTempTimeSecs = isShowTempTimeSecs;
    }

    public boolean isShowTempTimeSecs() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        isShowTempTimeSecs = settingsRestore.getBoolean("showTempTimeSecs", false);
        return isShowTempTimeSecs;
    }

    public boolean isManageAppLockNeedPic() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        // Default false when absent; the open-side flag below keeps its own key,
        // "manageAppOpenNeedPic".
        manageAppLockNeedPic = settingsRestore.getBoolean("manageAppLockNeedPic", false);
        return manageAppLockNeedPic;
    }

    /**
     * 控制管家通行业务是否开锁需要拍照（默认false为不需要）
     */
    public void setManageAppLockNeedPic(boolean manageAppLockNeedPic) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("manageAppLockNeedPic", manageAppLockNeedPic);
        editor.commit();
        this.manageAppLockNeedPic = manageAppLockNeedPic;
    }

    public boolean isManageAppOpenNeedPic() {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        manageAppOpenNeedPic = settingsRestore.getBoolean("manageAppOpenNeedPic", false);
        return manageAppOpenNeedPic;
    }

    /**
     * 控制管家通行业务是否闭锁需要拍照（默认false为不需要）
     */
    public void setManageAppOpenNeedPic(boolean manageAppOpenNeedPic) {
        SharedPreferences settingsRestore = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settingsRestore.edit();
        editor.putBoolean("manageAppOpenNeedPic", manageAppOpenNeedPic);
        editor.commit();
        this.manageAppOpenNeedPic = manageAppOpenNeedPic;
    }
}
