/*
 * Shows the operations-report menu, whose four entries are hidden or kept according to a privilege
 * bitmask fetched from the server when the screen is created. onCreate reads the user id, version
 * code and token from UserMsgSharedPreference. getPermission then sends them as one 3DES-encrypted
 * "sid" parameter and passes the reply to handleData, which also handles update-required,
 * expired-token and error replies. Each visible entry opens ConditionSelectActivity with a
 * report-specific bundle. A second back press within three seconds exits the app.
 */
package com.beldalin.brivaren.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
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
 * 运营统计报表
 * 
 */
public class StatisticReportsActivity extends MyBaseActivity {
	/**
	 * The afinal annotation binds each layout to its view id and wires its click to the named
	 * public method; these four layouts are the report entries that handleData may hide.
	 */
	@ViewInject(id = R.id.lay_lcmx, click="toLcmx")
	private LinearLayout lay_lcmx;
	@ViewInject(id = R.id.lay_lcrb, click="toLcrb")
	private LinearLayout lay_lcrb;
	@ViewInject(id = R.id.lay_wdmx, click="toWdmx")
	private LinearLayout lay_wdmx;
	@ViewInject(id = R.id.lay_ylmx, click="toYlmx")
	private LinearLayout lay_ylmx;
	private Dialog prodia;
	private UserMsgSharedPreference userMsg;
	private String webgisUserId="";
	private String localVersionCode = "";
	/**
	 * Privilege bit masks parsed from binary text give 1, 2, 4 and 8, one per entry layout, in the
	 * same order as the layout fields above.
	 */
	private int odoDetail = Integer.parseInt("00000001", 2);
	private int odoDaily = Integer.parseInt("00000010", 2);
	private int terDetail = Integer.parseInt("00000100", 2);
	private int oilDetail = Integer.parseInt("00001000", 2);
	private final String urlPrex = UrlBean.getUrlPrex()+"/MgtApp/SelReportMenuPri";
	/**
	 * Time of the last back press that was consumed. It starts at 0, so the first press is always
	 * more than 3000 ms after it and only shows the toast.
	 */
	private long firstime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 如果两次按键时间间隔大于3秒，则不退出
			long secondtime = System.currentTimeMillis();
			// Each press outside the window is consumed and restarts the window; only a second
			// press within 3000 ms of the previous one reaches AppExit.
			if (secondtime - firstime > 3000) {
				Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				firstime = secondtime;// 更新firstTime
				return true;
			} else {// 两次按键小于3秒时，退出应用
				new AppExit(this, "0").close();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.statistic_report);
		// 友盟在线参数配置
		MobclickAgent.updateOnlineConfig(this);
		// 添加Activity到堆
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		
		localVersionCode = userMsg.getVersionCode();
		
		// Must run after the two preference reads above, since getPermission sends webgisUserId
		// and localVersionCode.
		getPermission();
	}
	public void getPermission(){
		// The loading dialog is kept in prodia so both callbacks can dismiss it.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询相关权限,请稍候", true);
		prodia.show();
		
		JSONObject jsonObj = new JSONObject();
		AjaxParams ajaxParams = new AjaxParams();
		try {
			jsonObj.put("version", localVersionCode);
			jsonObj.put("webgisuserid", webgisUserId);
			String token = userMsg.getToken();
			jsonObj.put("token", token);
			DES3 des3 = new DES3();
			// If building the JSON or encrypting throws, the error is only printed and the post
			// below still goes out, without the sid parameter.
			String encryptData = des3.encrypt(jsonObj.toString());
			// Plus signs in the encrypted text are percent-encoded as %2B before sending.
			ajaxParams.put("sid", encryptData.replace("+", "%2B"));// 加密
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtils.getSSLFinalClinet().post(urlPrex, ajaxParams, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.i("msg", "报表权限数据返回："+t);
				// handleData runs before the dialog is dismissed, so hidden entries are already
				// gone when the dialog closes.
				handleData(t);
				prodia.dismiss();
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				prodia.dismiss();
				Toast.makeText(StatisticReportsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				// A network failure closes this screen after the toast.
				finish();
			}
		});
	}
	
	/**
	 * Status "1" filters the menu, "6" offers an update and "7" opens the re-login dialog; any
	 * other status shows the reply's msg text. A reply without a status key reaches the "7" check,
	 * where getString throws JSONException, which is only logged.
	 */
	public void handleData(String reuslt){
		try {
			JSONObject jsonObject = new JSONObject(reuslt);
			if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
				int privilege = Integer.valueOf(jsonObject.getString("privilege"));
				
				// An entry stays visible only when its bit is set. For example, privilege 5
				// (binary 101) keeps lay_lcmx and lay_wdmx and hides lay_lcrb and lay_ylmx.
				if ((privilege & odoDetail) != odoDetail) {
					lay_lcmx.setVisibility(View.GONE);
				}
				if ((privilege & odoDaily) != odoDaily) {
					lay_lcrb.setVisibility(View.GONE);
				}
				if ((privilege & terDetail) != terDetail) {
					lay_wdmx.setVisibility(View.GONE);
				}
				if ((privilege & oilDetail) != oilDetail) {
					lay_ylmx.setVisibility(View.GONE);
				}
			} else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
				// Missing version fields stay empty strings; if there is no version object at all,
				// no dialog is shown.
				if (jsonObject.has("version")) {
					JSONObject versionJson = jsonObject.getJSONObject("version");
					String vercode = "";
					String url = "";
					String vername = "";
					String verupdinfo = "";
					if (versionJson.has("vercode")) {
						vercode = versionJson.getString("vercode");
					}
					if (versionJson.has("url")) {
						url = versionJson.getString("url");
					}
					if (versionJson.has("vername")) {
						vername = versionJson.getString("vername");
					}
					if (versionJson.has("verupdinfo")) {
						verupdinfo = versionJson.getString("verupdinfo");
					}
					UpdateDialogBuilder dialog = new UpdateDialogBuilder(StatisticReportsActivity.this, verupdinfo, url, vername,"立即更新","取消");
					dialog.show();
				}
			} else if ("7".equals(jsonObject.getString("status"))) {
				// token失效，弹出登陆干涉框
				TokenEnable2Login dailog = new TokenEnable2Login(this);
				dailog.show();

			} else
				Toast.makeText(StatisticReportsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 里程明细
	 * @param view
	 */
	public void toLcmx(View view){
		// All four entry methods send the same keys with an empty name and empty times; only
		// vehicleType and isWhat differ, here "0" and "isNoMileage".
		Bundle bl = new Bundle();
		bl.putString("vehicleType", "0");
		bl.putString("vehicleName", "");
		bl.putString("startTime", "");
		bl.putString("endTime", "");
		bl.putString("selTime","");
		bl.putString("isWhat", "isNoMileage");
		Intent intent = new Intent();
		intent.setClass(StatisticReportsActivity.this, ConditionSelectActivity.class);
		intent.putExtras(bl);
		startActivity(intent);
	}
	/**
	 * 里程日报
	 * @param view
	 */
	public void toLcrb(View view){
		Bundle bl = new Bundle();
		bl.putString("vehicleType", "0");
		bl.putString("vehicleName", "");
		bl.putString("startTime", "");
		bl.putString("endTime", "");
		bl.putString("selTime","");
		bl.putString("isWhat", "isNoDaily");
		Intent intent = new Intent();
		intent.setClass(StatisticReportsActivity.this, ConditionSelectActivity.class);
		intent.putExtras(bl);
		startActivity(intent);
	}
	/**
	 * 温度明细
	 * @param view
	 */
	public void toWdmx(View view){
		Bundle bl = new Bundle();
		bl.putString("vehicleType", "1");
		bl.putString("vehicleName", "");
		bl.putString("startTime", "");
		bl.putString("endTime", "");
		bl.putString("selTime","");
		bl.putString("isWhat", "isNoTemp");
		Intent intent = new Intent();
		intent.setClass(StatisticReportsActivity.this, ConditionSelectActivity.class);
		intent.putExtras(bl);
		startActivity(intent);
	}
	/**
	 * 油量明细
	 * @param view
	 */
	public void toYlmx(View view){
		Bundle bl = new Bundle();
		bl.putString("vehicleType", "3");
		bl.putString("vehicleName", "");
		bl.putString("startTime", "");
		bl.putString("endTime", "");
		bl.putString("selTime","");
		bl.putString("isWhat", "isNoOil");
		Intent intent = new Intent();
		intent.setClass(StatisticReportsActivity.this, ConditionSelectActivity.class);
		intent.putExtras(bl);
		startActivity(intent);
	}
}
