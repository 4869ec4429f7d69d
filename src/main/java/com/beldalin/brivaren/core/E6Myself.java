/*
 * Holds the logged-in user's identity and session state for the app core. The string fields act as
 * a cache over YunCore's settings store. Each getter returns the in-memory value and, when it is
 * empty, reloads it from the setting under a fixed key. Each setter updates memory and writes the
 * setting at once. Network status, user status and the unread-news flag live only in memory and
 * reset with each new instance, and the version code falls back to YunCore while it holds -1.
 */
package com.beldalin.brivaren.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * 当前登录用户信息模型
 *
 */
public class E6Myself {
    /* 网络连接状态*/
    /**网络未连接**/
    public final static int NET_UNCONNECTED = 0;
    /**网络连接中**/
    public final static int NET_CONNECTING  = 1;
    /**网络连接成功**/
    public final static int NET_CONNECTED   = 2;
    
    /*用户状态*/
    /**下线**/
    public final static int STATUS_OFFLINE   = 0;
    /**隐身**/
    public final static int STATUS_INVISIBLE = 1;
    /**离开**/
    public final static int STATUS_AWAY      = 2;
    /**忙碌**/
    public final static int STATUS_BUSY      = 3;
    /**在线**/
    public final static int STATUS_ONLINE    = 4;

	/*网络连接*/
	private int mNetConnection;
	/*用户状态*/
	private int mStatusUser;
    private Context mContext;
	/*环信id*/
    private String hxId;
	/*登录用户名*/
    private String userName;
	/*密码*/
    private String password;
	/*webgis的id*/
    private String webgisId;
    /**登录用户ID**/
    private String userId;
    /*用户昵称*/
    private String nick;
    /*当前app的版本*/
    private int versionCode;
    /**登陆用户是否有未读的e6资讯*/
    private boolean hasUnreadDynamic;

    private YunCore mCore;

    /**
     * The core must be non-null, since every string getter and setter reads or writes through its
     * settings.
     */
    public E6Myself(YunCore yuncore){
        this.mCore = yuncore;
        
        initData();
    }

    /**
     * 初始化用户信息
     */
    private void initData() {
        // Strings start empty rather than null so the getters' isEmpty checks trigger a load from
        // settings on first use.
        this.mNetConnection = E6Myself.NET_UNCONNECTED;
        this.mStatusUser = E6Myself.STATUS_OFFLINE;
        this.hxId = "";
        this.userName = "";
        this.password = "";
        this.webgisId = "";
        this.nick = "";
        this.versionCode = -1;
        this.userId = "";
        hasUnreadDynamic = false;
    }

	public int getmNetConnection() {
		return mNetConnection;
	}

	/**
	 * Expected to be one of the NET_ constants; the value is neither checked nor persisted.
	 */
	public void setmNetConnection(int mNetConnection) {
		this.mNetConnection = mNetConnection;
	}

	public int getmStatusUser() {
		return mStatusUser;
	}

	/**
	 * Expected to be one of the STATUS_ constants; the value is neither checked nor persisted.
	 */
	public void setmStatusUser(int mStatusUser) {
		this.mStatusUser = mStatusUser;
	}

	/**
	 * 获取环信ID
     */
	public String getHxId() {
		// Empty counts as not loaded, so a stored empty value is re-read from settings on every
		// call; the other string getters follow the same rule with their own keys.
		if (TextUtils.isEmpty(hxId)) {
	    	hxId = mCore.getmSetting().getSetting("hx_id", "");
		}
		return hxId;
	}

    /**
     * 设置环信ID
     */
	public void setHxId(String mHxId) {
		hxId = mHxId;
		// Written through immediately so the value survives a restart; the setters below do the
		// same with their own keys.
		mCore.getmSetting().setSetting("hx_id", hxId);
	}

    /**
     * 获取用户名称
     */
	public String getUserName() {
		if (TextUtils.isEmpty(userName)) {
			userName = mCore.getmSetting().getSetting("user_name", "");
		}
		return userName;
	}

    /**
     * 设置用户名称
     */
	public void setUserName(String mUserName) {
		userName = mUserName;
		mCore.getmSetting().setSetting("user_name", userName);
	}

    /**
     * 获取密码
     */
	public String getPassword() {
		if (TextUtils.isEmpty(password)) {
			password = mCore.getmSetting().getSetting("password", "");
		}
		return password;
	}

    /**
     * 设置密码
     */
	public void setPassword(String password) {
		this.password = password;
		mCore.getmSetting().setSetting("password", password);
	}

    /**
     * 获取WebgisId
     */
	public String getWebgisId() {
		if (TextUtils.isEmpty(webgisId)) {
			webgisId = mCore.getmSetting().getSetting("webgis_id", "");
		}
		return webgisId;
	}

    /**
     * 设置WebgisId
     */
	public void setWebgisId(String webgisId) {
		this.webgisId = webgisId;
		mCore.getmSetting().setSetting("webgis_id", this.webgisId);
	}

    /**
     * 获取用户Id
     */
	public String getUserId() {
		if (TextUtils.isEmpty(userId)) {
			userId = mCore.getmSetting().getSetting("user_id", "");
		}
		return userId;
	}

    /**
     * 设置用户Id
     */
	public void setUserId(String userId) {
		this.userId = userId;
		mCore.getmSetting().setSetting("user_id", this.userId);
	}

    /**
     * 获取用户昵称
     */
	public String getNick() {
		if (TextUtils.isEmpty(nick)) {
			nick = mCore.getmSetting().getSetting("user_nick", "");
		}
		return nick;
	}

    /**
     * 设置用户昵称
     */
	public void setNick(String nick) {
		this.nick = nick;
		mCore.getmSetting().setSetting("user_nick", this.nick);
	}
	
    /**
     * 获取当前版本
     */
	public int getVersionCode() {
        // -1 is the unset marker from initData; while it holds, each call asks the core again
        // instead of caching its answer.
        if (versionCode == -1) {
            return mCore.getVersionCode();
        }
		return versionCode;
	}

    /**
     * 是否有未读e6动态
     */
    public boolean isHasUnreadDynamic() {
        return hasUnreadDynamic;
    }

    /**
     * 是否有未读e6动态
     */
    public void setHasUnreadDynamic(boolean hasUnreadDynamic) {
        this.hasUnreadDynamic = hasUnreadDynamic;
    }

}
