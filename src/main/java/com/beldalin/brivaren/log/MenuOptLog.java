/*
 * Sends a menu-click tracking record to the server. It packs the current user's stored session
 * values and the clicked menu's id and name into JSON, encrypts the JSON with DES3 and posts it as
 * one form field. The request's outcome is not used.
 */
package com.beldalin.brivaren.log;

import android.content.Context;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜单操作日志
 */

public class MenuOptLog {

	/**
	 * Built once per instance, from whatever prefix UrlBean holds when the object is constructed.
	 */
	private String url_opt_menu = UrlBean.getUrlPrex() + "/";

	private Context mContext;

	public MenuOptLog(Context context) {
		this.mContext = context;
	}

	/**
	 * 菜单点击埋点
	 */
	public void uploadOptMenuName(String menuId, String menuName) {

		try {
			// A new preference reader is made on each call, so the version, user id and token are
			// read fresh for every click.
			UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(mContext);

			JSONObject object = new JSONObject();
			object.put("version", userMsgSharedPreference.getVersionCode());
			object.put("webgisuserid", userMsgSharedPreference.getWebgisUserId());
			object.put("token", userMsgSharedPreference.getToken());
			object.put("menuId", menuId);
			object.put("menuName", menuName);

			String des3str = new DES3().encrypt(object.toString());
			// Replaces each '+' in the encrypted text with its percent-encoded form before the
			// text is posted as "sid".
			String enStr = des3str.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", enStr);
			// Both callbacks are empty, so a failed upload is dropped silently and nothing is
			// retried.
			HttpUtils.getSSLFinalClinet().post(url_opt_menu, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {

				}

				@Override
				public void onFailure(Throwable t, String strMsg) {

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
