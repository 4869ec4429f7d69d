/*
 * Shows a report menu whose entries are enabled by a privilege bitmask fetched from the server. In
 * onCreate the activity loads the user id, version and token from preferences, subscribes to
 * red-point events and posts an encrypted request. dealPermissionsRet decodes the reply into one
 * boolean per report. The click handlers read those booleans and either open the matching screen
 * or show a toast. A server status can instead trigger an update dialog or a re-login prompt, and
 * pressing back twice within three seconds exits the app.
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
import com.beldalin.brivaren.gateway.HumitureConditionActivity;
import com.beldalin.brivaren.msg.MsgActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆报表菜单
 */
public class MenuReportActivity extends MyBaseActivity {
	// 报表菜单项
	// 有红点
	@ViewInject(id = R.id.lay_red_point)
	private LinearLayout redPointLay;
	/**
	 * Shown only after the privilege reply carries the wireless bit (0x20), and hidden again if
	 * its entry is tapped without that permission.
	 */
	@ViewInject(id = R.id.lay_th_panel)
	private LinearLayout thPanelLay;
	@ViewInject(click = "toMessage", id = R.id.lay_message)
	private LinearLayout msgLay;
	@ViewInject(click = "toMileageDaily", id = R.id.lay_mileage_daily)
	private LinearLayout mileageDailyLay;
	@ViewInject(click = "toMileageDetail", id = R.id.lay_mileage_detail)
	private LinearLayout mileageDetailLay;
	@ViewInject(click = "toTemperatureCurve", id = R.id.lay_temperature_curve)
	private LinearLayout temperatureCureLay;
	@ViewInject(click = "toHumidityCurve", id = R.id.lay_humidity_curve)// 湿度
	private LinearLayout humidityCureLay;
	@ViewInject(click = "toOilCurve", id = R.id.lay_oil_curve)
	private LinearLayout oilCureLay;
	@ViewInject(click = "toWirelessTemperatureHumidity", id = R.id.lay_wireless_temperature_humidity)
	private LinearLayout wirelessTemperatureHumidityLay;

	/**
	 * Source of the user id, version code and token that go into each permission request.
	 */
	private UserMsgSharedPreference uspf;
	/**
	 * Both initReportPermissions and getPermission post to this endpoint with the same encrypted
	 * payload.
	 */
	private final String urlPrex_report = UrlBean.getUrlPrex()
			+ "/MgtApp/SelReportMenuPri";
	private String webgisUserId = "";
	private String localVersionCode ="";
	/**
	 * Bit flags tested against the server's privilege integer, one bit per report; for example a
	 * privilege of 5 (0x01 | 0x04) grants mileage detail and temperature detail only.
	 */
	private int odoDetail = 0x01;// 里程明细
	private int odoDaily = 0x02;// 里程日报
	private int terDetail = 0x04;// 温度明细
	private int oilDetail = 0x08;// 油量明细
	private int humidityDetail =0x10;// 湿度明细
	private int wirelessDetail = 0x20;// 无线测温
	/**
	 * Each flag starts false and is only ever set to true in dealPermissionsRet, so an entry stays
	 * locked until a successful reply grants it.
	 */
	private boolean isOdoDetail;// 里程明细
	private boolean isOdoDaily;// 里程日报
	private boolean isTerDetail;// 温度明细
	private boolean isOilDetail;// 油量明细
	private boolean isHumidity;// 湿度
	private boolean isWireless;// 无线测温
	/**
	 * 加载数据对话框
	 */
	private Dialog prodia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_menu);
		// Registers this screen with the app's activity stack, which AppExit presumably relies on
		// when closing the app.
		ActivityManager.getScreenManager().pushActivity(this);
		uspf = new UserMsgSharedPreference(MenuReportActivity.this);
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();//本地版本
		
		//注册红点显示消息
		EventBus.getDefault().register(MenuReportActivity.this,
				"toHiddenOrShowRedPoint");
		// Runs on every creation, so the flags are always rebuilt from a fresh server reply rather
		// than restored state.
		initReportPermissions();
	}

	/**
	 * 拉取报表查看权限
	 */
	public void initReportPermissions() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", uspf.getToken());
			// The JSON of version, user id and token is DES3-encrypted and sent as the single sid
			// parameter.
			String s = new DES3().encrypt(obj.toString());
			// Plus signs in the ciphertext become %2B, since in form-encoded data a raw plus would
			// be read as a space.
			s = s.replace("+", "%2B");
			AjaxParams aj = new AjaxParams();
			aj.put("sid", s);			
			prodia = ProgressDialogLoadingBuilder
					.createLoadingDialog(MenuReportActivity.this,
							"正在获取权限信息，请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(urlPrex_report, aj,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// The reply is parsed before the dialog is dismissed; a JSONException
							// there is caught inside dealPermissionsRet, so the dismiss still
							// runs.
							dealPermissionsRet(t);
							prodia.dismiss();
						}
						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
		        			ToastUtils.show(MenuReportActivity.this,
									"网络异常,请检查网络连接或稍后再试");
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理拉取数据获得的报表权限
	 * 
	 * @param t
	 */
	public void dealPermissionsRet(String t) {
		try {
			JSONObject json = new JSONObject(t);
			// A status of 1 means success, and privilege is parsed from a decimal string into the
			// bitmask.
			if (json.has("status") && "1".equals(json.getString("status"))) {
				int permi = Integer.valueOf(json.getString("privilege"));
				if((permi&odoDetail)==odoDetail)
				{
					isOdoDetail = true;
				}
				if((permi&odoDaily)==odoDaily)
				{
					isOdoDaily = true;
				}
				if((permi&terDetail)==terDetail)
				{
					isTerDetail = true;
				}
				if((permi&oilDetail)==oilDetail)
				{
					isOilDetail = true;
				}
				if((permi&humidityDetail)==humidityDetail)
				{
					isHumidity = true;
				}
				// The wireless bit also reveals the panel, because that entry is hidden unless
				// granted.
				if((permi&wirelessDetail)==wirelessDetail){
					isWireless = true;
					thPanelLay.setVisibility(View.VISIBLE);
				}
			} else if (json.has("status") && "6".equals(json.getString("status"))) {
				if(json.has("version")){
					JSONObject ver = json.getJSONObject("version");
					if(ver.has("vercode")){
						ver.getString("vercode");
					}
					String vercode ="";
					if(ver.has("url")){
						vercode  = ver.getString("url");
					}
					String vername = "";
					if(ver.has("vername")){
						vername  = ver.getString("vername");
					}
					String verupdinfo = "";
					if(ver.has("verupdinfo")){
						verupdinfo = ver.getString("verupdinfo");
					}
					UpdateDialogBuilder udb = new UpdateDialogBuilder(
							MenuReportActivity.this, verupdinfo, vercode,
							vername, "立即更新", "取消");
					udb.show();
				}
			} else if ("7".equals(json.getString("status"))) {
				new TokenEnable2Login(MenuReportActivity.this).show();
			}else{
				Toast.makeText(MenuReportActivity.this,
						json.getString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收到消息显示和隐藏红点
	 * 
	 * @param s
	 *            红点信息
	 */
	public void toHiddenOrShowRedPoint(String s) {
		// The hide event is posted by toMessage, here or on a sibling screen. Any of the three
		// new-message events shows the point.
		if ("hidden.menu.top.red.point".equals(s)) {
			hiddenRedPoint();
		} else if ("has.new.alarm.message".equals(s)
				|| "has.new.exception.message".equals(s)
				|| "has.new.sys.message".equals(s)) {
			redPointLay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏红点
	 */
	public void hiddenRedPoint() {
		// Guarded so only a visible point is changed. INVISIBLE keeps its layout space.
		if (redPointLay.getVisibility() == View.VISIBLE) {
			redPointLay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 跳到我的信息页
	 * 
	 * @param v
	 */
	public void toMessage(View v) {
		// 如果有新消息跳转时，并隐藏兄弟页面红点
		if (redPointLay.getVisibility() == View.VISIBLE) {
			EventBus.getDefault().post("hidden.menu.top.red.point");
		}
		// 隐藏该页面顶部红点
		hiddenRedPoint();
		startActivity(new Intent(MenuReportActivity.this, MsgActivity.class));
	}

	public void toMileageDaily(View v)// 里程日报
	{
		// Opens the condition screen with empty vehicle and time defaults; vehicleType and isWhat
		// are what distinguish each report entry.
		if (isOdoDaily) {
			Bundle data = new Bundle();
			data.putString("vehicleType", "0");
			data.putString("vehicleName", "");
			data.putString("vehicleId", "");
			data.putInt("timeId", 0);
			data.putString("startTime", "");
			data.putString("endTime", "");
			data.putString("isWhat", "isNoDaily");
			Intent it = new Intent();
			it.setClass(MenuReportActivity.this, ConditionSelectActivity.class);
			it.putExtras(data);
			startActivity(it);
		} else {
			ToastUtils.show(MenuReportActivity.this, "您没有里程日报表权限!");
		}
	}

	public void toMileageDetail(View v) {// 里程明细
		// Same bundle as the daily report, with isWhat isNoMileage.
		if (isOdoDetail) {
			Bundle data = new Bundle();
			data.putString("vehicleType", "0");
			data.putString("vehicleName", "");
			data.putString("vehicleId", "");
			data.putInt("timeId", 0);
			data.putString("startTime", "");
			data.putString("endTime", "");
			data.putString("isWhat", "isNoMileage");
			Intent it = new Intent();
			it.setClass(MenuReportActivity.this, ConditionSelectActivity.class);
			it.putExtras(data);
			startActivity(it);
		} else {
			ToastUtils.show(MenuReportActivity.this, "您没有里程明细表权限!");
		}
	}

	public void toTemperatureCurve(View v) {// 温度明细
		// Temperature uses vehicleType 1 and isWhat isNoTemp.
		if (isTerDetail) {
			Bundle data = new Bundle();
			data.putString("vehicleType", "1");
			data.putString("vehicleName", "");
			data.putString("vehicleId", "");
			data.putInt("timeId", 0);
			data.putString("startTime", "");
			data.putString("endTime", "");
			data.putString("isWhat", "isNoTemp");
			Intent it = new Intent();
			it.setClass(MenuReportActivity.this, ConditionSelectActivity.class);
			it.putExtras(data);
			startActivity(it);
		} else {
			ToastUtils.show(MenuReportActivity.this, "您没有温度明细报表权限!");
		}
	}

	public void toHumidityCurve(View v) {// 湿度明细
		// Humidity uses vehicleType 14 and isWhat isNoTempH.
		if (isHumidity) {
			Bundle data = new Bundle();
			data.putString("vehicleType", "14");
			data.putString("vehicleName", "");
			data.putString("vehicleId", "");
			data.putInt("timeId", 0);
			data.putString("startTime", "");
			data.putString("endTime", "");
			data.putString("isWhat", "isNoTempH");
			Intent it = new Intent();
			it.setClass(MenuReportActivity.this, ConditionSelectActivity.class);
			
			it.putExtras(data);
			startActivity(it);
		} else {
			ToastUtils.show(MenuReportActivity.this, "您没有湿度明细报表权限!");
		}
	}
	
	public void toOilCurve(View v) {// 油量明细
		// Oil uses vehicleType 3 and isWhat isNoOil.
		if (isOilDetail) {
			Bundle data = new Bundle();
			data.putString("vehicleType", "3");
			data.putString("vehicleName", "");
			data.putString("vehicleId", "");
			data.putInt("timeId", 0);
			data.putString("startTime", "");
			data.putString("endTime", "");
			data.putString("isWhat", "isNoOil");
			Intent it = new Intent();
			it.setClass(MenuReportActivity.this, ConditionSelectActivity.class);
			it.putExtras(data);
			startActivity(it);
		} else {
			ToastUtils.show(MenuReportActivity.this, "您没有油量明细报表权限!");
		}
	}

	public void toWirelessTemperatureHumidity(View v) {
		// Without the wireless permission, tapping hides the panel instead of showing a toast.
		// With it, HumitureConditionActivity opens with no extras.
		if (!isWireless) {
			thPanelLay.setVisibility(View.INVISIBLE);
		} else {
			Intent it2iirelessTemperatureHumidityActivity = new Intent(
					MenuReportActivity.this,
					HumitureConditionActivity.class);

			startActivity(it2iirelessTemperatureHumidityActivity);
		}

	}

	/**
	 * 获取报表权限
	 */
	public void getPermission() {
		// Sends the same request as initReportPermissions but shows no loading dialog. If building
		// the payload throws, the post still goes out without a sid.
		JSONObject js = new JSONObject();
		AjaxParams aj = new AjaxParams();
		try {
			js.put("version", localVersionCode);
			js.put("webgisuserid", webgisUserId);
			js.put("token", uspf.getToken());
			String s = new DES3().encrypt(js.toString());
			s = s.replace("+", "%2B");
			aj.put("sid", s);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpUtils.getSSLFinalClinet().post(urlPrex_report, aj,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						Log.i("msg", "报表权限数据返回：" + t);
						// The reply goes to handleReportRightData, which updates no permission
						// flags.
						handleReportRightData(t);
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						Toast.makeText(MenuReportActivity.this, "网络异常,请检查网络连接或稍后再试",
								Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * 处理权限返回的数据
	 */
	public void handleReportRightData(String msg) {
		try {
			JSONObject json = new JSONObject(msg);
			// Statuses 1 and 3 are deliberately left without any action. Status 6 shows the same
			// update dialog as dealPermissionsRet, and status 7 asks for a new login.
			if (json.has("status") && "1".equals(json.getString("status"))) {
				// 权限照旧则无变化
			}else if (json.has("status") && "6".equals(json.getString("status"))) {
				if(json.has("version")){
					JSONObject ver = json.getJSONObject("version");
					if(ver.has("vercode")){
						ver.getString("vercode");
					}
					String vercode ="";
					if(ver.has("url")){
						vercode  = ver.getString("url");
					}
						
					String vername = "";
					if(ver.has("vername")){
						 vername  = ver.getString("vername");
					}
					String verupdinfo = "";
					if(ver.has("verupdinfo")){
						verupdinfo = ver.getString("verupdinfo");
					}
		
					UpdateDialogBuilder udb = new UpdateDialogBuilder(
							MenuReportActivity.this, verupdinfo, vercode,
							vername, "立即更新", "取消");
					udb.show();
				}
			}else if (json.has("status")
					&& "3".equals(json.getString("status"))) {		//如果没有该权限
			} else if ("7".equals(json.getString("status"))) {
				// As in dealPermissionsRet, a missing status makes getString throw, and the
				// exception is logged here.
				new TokenEnable2Login(MenuReportActivity.this).show();
			} else {
				Toast.makeText(MenuReportActivity.this,
						json.getString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 设置按2次退出
	 */
	private long firstime = 0;

	/**
	 * firstime starts at 0, so the first back press always gives a gap above 3000 ms and only
	 * shows the toast. A second press within 3000 ms, for example 2000 ms later, closes the app
	 * through AppExit and returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			long backtime = System.currentTimeMillis();
			long distime = backtime - firstime;
			if (distime > 3000) {// 三秒钟内再按一次退出
				Toast.makeText(MenuReportActivity.this, "再按一次返回键退出", Toast.LENGTH_SHORT)
						.show();
				firstime = backtime;
				// Returning true consumes the first press so the activity is not finished.
				return true;
			}else{
				new AppExit(MenuReportActivity.this, "0").close();
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops red-point events from reaching a destroyed activity and its views.
		EventBus.getDefault().unregister(MenuReportActivity.this);
	}
}
