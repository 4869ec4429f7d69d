/*
 * Holds the logged-in user's account data: identifiers, company and organisation, the token and
 * secret pair, the privilege list and the home-page menu settings. createByJson fills everything
 * except the password from one JSON object, and the getters and setters expose each field.
 * userPassword can only be assigned through setUserPassword and has no getter.
 */
package com.beldalin.brivaren.data.model.login;

import com.beldalin.brivaren.utils.E6Log;

import org.json.JSONObject;

/**
 * UserModel
 *
 * 登录用户实体类
 */
public class UserModel {

    private String  userName;
    private String  userCode;
    private String  userPassword;
    private String  userId;
    private String  webGisUserId;
    private int     pWebGisUserId;
    private String  corpName;
    /**
     * Kept as a String and read with optString, so a numeric corpId in the JSON is stored as its
     * text form.
     */
    private String  corpId;
    private int     orgId;
    private String  token;
    private String  secret;
    private String  orgName;
    /**
     * Holds the JSON text of the privilege array rather than a parsed list, so callers must parse
     * it again to inspect its entries.
     */
    private String  userPrivileage;
    private String  appHomePageMenuSet;
    private int     passwordLevel;


    /**
     * Missing string keys become empty strings and missing int keys become 0. Any exception is
     * caught and its message logged, so the method always returns a model, possibly only partly
     * filled.
     */
    public static UserModel createByJson(JSONObject jsonObject){
        UserModel login = new UserModel();
        try {
            login.setUserName(jsonObject.optString("userName"));
            login.setUserId(jsonObject.optString("userId"));
            login.setUserCode(jsonObject.optString("userCode"));
            login.setWebGisUserId(jsonObject.optString("webGisUserId"));
            // pWebGisUserId is numeric while webGisUserId is text, so they use optInt and
            // optString and their absent values differ: 0 versus an empty string.
            login.setpWebGisUserId(jsonObject.optInt("pWebGisUserId"));
            login.setToken(jsonObject.optString("token"));
            login.setSecret(jsonObject.optString("secret"));
            login.setCorpId(jsonObject.optString("corpId"));
            login.setCorpName(jsonObject.optString("corpName"));
            login.setOrgId(jsonObject.optInt("orgId"));
            login.setOrgName(jsonObject.optString("orgName"));
            login.setPasswordLevel(jsonObject.optInt("passwordLevel"));
            login.setAppHomePageMenuSet(jsonObject.optString("appHomePageMenuSet"));
            // This read sits last. If optJSONArray returns null because the key is absent or not
            // an array, toString throws, but every earlier field is already set and only
            // userPrivileage is left null.
            login.setUserPrivileage(jsonObject.optJSONArray("userPrivileage").toString());
        }catch (Exception e){
            E6Log.w("jsonException",e.getMessage());
        }
        return login;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getWebGisUserId() {
        return webGisUserId;
    }

    public void setWebGisUserId(String webGisUserId) {
        this.webGisUserId = webGisUserId;
    }

    public int getpWebGisUserId() {
        return pWebGisUserId;
    }

    public void setpWebGisUserId(int pWebGisUserId) {
        this.pWebGisUserId = pWebGisUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public void setPasswordLevel(int passwordLevel) {
        this.passwordLevel = passwordLevel;
    }

    public String getAppHomePageMenuSet() {
        return appHomePageMenuSet;
    }

    public void setAppHomePageMenuSet(String appHomePageMenuSet) {
        this.appHomePageMenuSet = appHomePageMenuSet;
    }

    public String getUserPrivileage() {
        return userPrivileage;
    }

    public void setUserPrivileage(String userPrivileage) {
        this.userPrivileage = userPrivileage;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }


    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }
}
