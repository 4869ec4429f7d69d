/*
 * Builds the user's "me" screen. On create it reads the stored user id, version code, flag string
 * and token, then sends two encrypted POST requests, one for report permissions and one for the
 * user profile. Each request puts version, webgisuserid and token into a JSON object, encrypts it
 * with DES3 and sends it as the single "sid" parameter. The replies set boolean permission fields
 * and fill the name and company views. Click handlers bound by ViewInject read those booleans
 * before opening report screens, and the back key must be pressed twice within three seconds to
 * exit.
 */
package com.beldalin.brivaren.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.business.BusinessActivity;
import com.beldalin.brivaren.business.BusinessServiceRecordsActivity;
import com.beldalin.brivaren.business.CtcSmsCodeCheckActivity;
import com.beldalin.brivaren.business.MaintainApplyActivity;
import com.beldalin.brivaren.business.ModifyRegNameActivity;
import com.beldalin.brivaren.business.OpenApplyActivity;
import com.beldalin.brivaren.business.ReInstallApplyActivity;
import com.beldalin.brivaren.business.StopApplyActivity;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.gateway.HumitureConditionActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.set.SetActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each ViewInject annotation binds a field to a layout view by id, and its click attribute names
 * the method of this class that receives the clicked View.
 */
public class Me1Activity extends FinalActivity {

	/**
	 * Created in onCreate before either request is sent, because both requests read the token from
	 * it.
	 */
	private UserMsgSharedPreference uspf; 
	@ViewInject(click = "toSet", id = R.id.lay_setting)
	private LinearLayout settinLay;
	@ViewInject(click = "toBusinessAct", id = R.id.lay_business)
	private LinearLayout businessLay;
	@ViewInject(click = "toWxAct", id = R.id.lay_wx)
	private LinearLayout wxLay;
	@ViewInject(click = "toKtAct", id = R.id.lay_kt)
	private LinearLayout ktLay;
	@ViewInject(click = "toBtAct", id = R.id.lay_bt)
	private LinearLayout btLay;
	@ViewInject(click = "toCzAct", id = R.id.lay_cz)
	private LinearLayout czLay;
	@ViewInject(click = "toXzAct", id = R.id.lay_xz)
	private LinearLayout xzLay;
	private Dialog prodia;
	
	/**
	 * Permission endpoint, built once per instance from the UrlBean prefix; the profile endpoint
	 * is urlPrex below.
	 */
	private final String urlPrex_report = UrlBean.getUrlPrex()+"/MgtApp/SelReportMenuPri";

	private String webgisUserId="";
	private String localVersionCode = "";
	/**
	 * Stored as a string and parsed as an integer in initReportPermissions; only its areaTH bit is
	 * tested.
	 */
	private String hasMF;
	/**
	 * Each report type owns one bit of the server's privilege integer, e.g. privilege 0x15 = 0x01
	 * | 0x04 | 0x10 grants mileage detail, temperature detail and humidity detail.
	 */
	private int odoDetail = 0x01;// 里程明细报表
	private int odoDaily = 0x02;// 里程日报表
	private int terDetail = 0x04;// 温度明细报表
	private int oilDetail = 0x08;// 油量明细报表
	private int humidityDetail = 0x10;// 湿度明细报表
	/**
	 * Besides setting isWireless, this bit is the only thing that makes thPanelLay visible.
	 */
	private int wirelessDetail = 0x20;
	/**
	 * Tested against the stored hasMF value, not against the server privilege like the other
	 * masks.
	 */
	private int areaTH = 0x40; 
	/**
	 * All flags start false and are only ever set to true, so a report button is refused until the
	 * matching bit has been seen.
	 */
	private boolean isOdoDetail = false;
	private boolean isOdoDaily = false;
	private boolean isTerDetail = false;
	private boolean isOilDetail = false;
	private boolean isHumidity = false;
	private boolean isWireless = false; 
	private boolean isAreaTH = false; 
	@ViewInject(click = "toMileageDaily", id = R.id.lay_mileage_daily)
	private LinearLayout mileageDailyLay;
	@ViewInject(click = "toMileageDetail", id = R.id.lay_mileage_detail)
	private LinearLayout mileageDetailLay;
	@ViewInject(click = "toTemperatureCurve", id = R.id.lay_temperature_curve)
	private LinearLayout temperatureCureLay;
	@ViewInject(click = "toHumidityCurve", id = R.id.lay_humidity_curve)
	private LinearLayout humidityCureLay; 
	@ViewInject(click = "toOilCurve", id = R.id.lay_oil_curve)
	private LinearLayout oilCureLay;
	@ViewInject(id = R.id.tv_userName)
	private TextView tv_userName;
	@ViewInject(id = R.id.tv_company)
	private TextView tv_corpName;

	@ViewInject(click = "toServiceRecord", id = R.id.lay_service_record)
	private LinearLayout serviceRecordLay;
	@ViewInject(click = "toModifyRegname", id = R.id.lay_modify_regname)
	private LinearLayout modifyRegnameLay;
	// 魔方温湿度报表面板，有权限时显示
	@ViewInject(id = R.id.lay_th_panel)
	private LinearLayout thPanelLay; 
	// 温区温湿度报表
	@ViewInject(click = "toAreaTHReport", id = R.id.lay_area_th_panel)
	private LinearLayout areaTHLay; 
	@ViewInject(click = "toWirelessTemperatureHumidity", id = R.id.lay_wireless_temperature_humidity)
	private LinearLayout wirelessTemperatureHumidityLay;
	
	/**
	 * Profile values from the user-info reply; of these only the name and company reach views in
	 * this class.
	 */
	private String userCode;
	private String userName;
	private String corpName;
	private String shortName;
	private String addressName;
	private final String urlPrex = UrlBean.getUrlPrex() + "/Mine/GetUserInfo";

	private String localVersionName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me1);
		// Pushes this activity onto the ActivityManager screen stack.
		ActivityManager.getScreenManager().pushActivity(this);
		uspf = new UserMsgSharedPreference(this);
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();
		// Read before initReportPermissions, which parses it immediately.
		hasMF = uspf.getHasMF();

		// Both requests are sent back to back, so their replies may arrive in either order; each
		// handler writes only its own fields.
		initReportPermissions();
		getUserMsg();
	}

	/**
	 * 跟服务器进行通信，获取所有详细报表的权限，包括定期报表（是否合格报告），明细报表（温度，油量，里程）
	 */
	public void initReportPermissions() {
		try {

			// 温区温湿度报表权限
			if ((Integer.valueOf(hasMF) & areaTH) == areaTH) {
				isAreaTH = true;
				// The area panel is only ever made visible here, never hidden.
				areaTHLay.setVisibility(View.VISIBLE);
			} 
			
			JSONObject js = new JSONObject();
			js.put("version", localVersionCode);
			js.put("webgisuserid", webgisUserId);
			js.put("token", uspf.getToken());
			
			//加密并传输
			String resultStr = new DES3().encrypt(js.toString()).replace("+",
					"%2B");
			// The encrypted text, with each "+" replaced by "%2B", travels as the only request
			// parameter, sid.
			AjaxParams params = new AjaxParams();
			params.put("sid", resultStr);
			// Kept in a field so both callbacks can dismiss it once the request ends.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(Me1Activity.this,"正在获取权限信息，请稍候...",true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(urlPrex_report, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) { 
							// 处理http请求返回的结果
							dealPermissionsRet(t);
								// Dismissed only after dealPermissionsRet returns, so the dialog
								// stays up while the reply is handled.
								prodia.dismiss();;
						}

						@Override
						public void onFailure(Throwable t, final String strMsg) {
							// On failure all server-based flags stay false, so every gated report
							// button except the area report shows its no-permission toast.
							prodia.dismiss();;
							// 操作失败，返回相应提示
							ToastUtils.show(Me1Activity.this,
									"网络异常,请检查网络连接或稍后再试");
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 处理Http请求返回的结果
	 */
	public void dealPermissionsRet(String ret) {
		try {
			JSONObject data = new JSONObject(ret);
			// Status "1" carries the privilege bits; each test (mask & privilege) == mask is true
			// when that bit is set, e.g. privilege 0x03 sets only isOdoDetail and isOdoDaily.
			if (data.has("status") && "1".equals(data.getString("status"))) {
				int privilege = Integer.valueOf(data.getString("privilege"));
				if ((odoDetail & privilege) == odoDetail) {
					isOdoDetail = true;
				}
				if ((odoDaily & privilege) == odoDaily) {
					isOdoDaily = true; 
				}
				if ((terDetail & privilege) == terDetail) {
					isTerDetail = true;
				}
				if ((oilDetail & privilege) == oilDetail) {
					isOilDetail = true;
				}
				if ((humidityDetail & privilege) == humidityDetail) {
					isHumidity = true;
				}
				if ((privilege & this.wirelessDetail) == wirelessDetail) {
					isWireless = true;
					thPanelLay.setVisibility(View.VISIBLE);
				} 
			} else if (data.has("status")
					&& "6".equals(data.getString("status"))) {
				if (data.has("version")) {
					JSONObject version = data.getJSONObject("version");

					if (version.has("vercode")) {
						version.getString("vercode");
					}  
					String url = "";
					if (version.has("url")) {
						url = version.getString("url");
					}
					String newVersionName = "";
					if (version.has("vername")) {
						newVersionName = version.getString("vername");
					}
					String versionInfo = "";
					if (version.has("verupdinfo")) {
						versionInfo = version.getString("verupdinfo");
					}
					UpdateDialogBuilder updateDialog = new UpdateDialogBuilder(this, versionInfo,
							url,newVersionName, "立即更新", "取消");
					updateDialog.show();
				}
			}else if ("7".equals(data.getString("status"))) {
				TokenEnable2Login tk2Login = new TokenEnable2Login(Me1Activity.this);
				tk2Login.show();
			}
			else {
				// Any other status toasts the server's msg; a missing msg throws and ends in the
				// same catch.
				Toast toast = Toast.makeText(this, data.getString("msg"),
						Toast.LENGTH_LONG);
				toast.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 获取用户的基本信息
	 */
	public void getUserMsg() {
		try {
			// Same encrypted payload as the permission request, but no progress dialog is shown
			// for this one.
			JSONObject js = new JSONObject();
			js.put("version", localVersionCode);
			js.put("webgisuserid", webgisUserId);
			js.put("token", uspf.getToken());
			
			
			//加密并传输
			String resultStr = new DES3().encrypt(js.toString()).replace("+",
					"%2B"); 
			AjaxParams params = new AjaxParams();
			params.put("sid", resultStr);
			HttpUtils.getSSLFinalClinet().post(urlPrex, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// The raw reply is logged through E6Log before it is parsed.
							E6Log.printd("userData:", t);
							// 处理http请求返回的结果
							UserDataHandle(t);
						}

						@Override
						public void onFailure(Throwable t, final String strMsg) {
							// 操作失败，返回相应提示
							ToastUtils.show(Me1Activity.this,
									"网络异常,请检查网络连接或稍后再试");
						}
					});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	/*
	 * 处理http请求返回的结果
	 */
	public void UserDataHandle(String data) {
		try {
			JSONObject json = new JSONObject(data);

			// Each profile key is optional; a missing key keeps the field's previous value and
			// leaves its view unchanged.
			if (json.has("status") && "1".equals(json.getString("status"))) {
				if (json.has("Code")) {
					userCode = json.getString("Code");
				}
				if (json.has("Name")) {
					userName = json.getString("Name");
					tv_userName.setText(userName);
				}
				if (json.has("CorpName")) {
					corpName = json.getString("CorpName");
					tv_corpName.setText(corpName);
				}
				if (json.has("SimName")) {
					shortName = json.getString("SimName");
				}
				if (json.has("Addr")) {
					addressName = json.getString("Addr");
				}

			} else if (json.has("status")
					&& "6".equals(json.getString("status"))) {
				if (json.has("version")) {
					// Unlike dealPermissionsRet, the update details are written to fields, so
					// values from an earlier reply stay when a later one omits a key.
					JSONObject version = json.getJSONObject("version");
					if (version.has("url")) {
						apkUrl = version.getString("url");
					}
					if (version.has("vername")) {
						newVersionName = version.getString("vername");
					}
					if (version.has("verupdinfo")) {
						versionInfo = version.getString("verupdinfo");
					}
					UpdateDialogBuilder updateDialog = new UpdateDialogBuilder(this, versionInfo,
							apkUrl,newVersionName, "立即更新", "取消");
					updateDialog.show();
				}
			}else if ("7".equals(json.getString("status"))) {
				TokenEnable2Login tk2Login = new TokenEnable2Login(Me1Activity.this);
				tk2Login.show();
			}
			else {
				// Unlike the permission handler, a missing msg is checked first and simply shows
				// nothing.
				if (json.has("msg")) {
					ToastUtils.show(this, json.getString("msg"));
				}
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * Written only by the status "6" branch of UserDataHandle and passed to its update dialog.
	 */
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	
	/*
	 * 打开设置的窗口
	 */ 
	public void toSet(View v) {
		Intent intent = new Intent(this, SetActivity.class);
		startActivity(intent);
	}
	
	/*
	 * 打开业务办理的窗口
	 */ 
	public void toBusinessAct(View v) {
		Intent intent = new Intent(this, BusinessActivity.class);
		startActivity(intent);
	}
	
	/*
	 * 打开申请维修的窗口
	 */ 
	public void toWxAct(View view) {
		// When the application's business-contact flag is not set, CtcSmsCodeCheckActivity opens
		// instead and gets the target's fully qualified class name under "toClassName"; that
		// string must match the real class name. Otherwise the target opens directly.
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact() ) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.MaintainApplyActivity");
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, MaintainApplyActivity.class);
			startActivity(intent);
		}
		
	}
	
	/*
	 * 打开申请开通的窗口
	 */ 
	public void toKtAct(View view) {
		// Same gate as toWxAct, with OpenApplyActivity as the target.
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact() ) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.OpenApplyActivity");
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, OpenApplyActivity.class);
			startActivity(intent);
		}
		
	}
	
	/*
	 * 打开办理停用的窗口
	 */ 
	public void toBtAct(View view) {
		// Same gate, with StopApplyActivity as the target.
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact() ) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.StopApplyActivity");
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, StopApplyActivity.class);
			startActivity(intent);
		}
		
	}
	
	/*
	 * 打开办理重装的窗口
	 */ 
	public void toCzAct(View view) {
		// Same gate, with ReInstallApplyActivity as the target.
		if (!PubParamsApplication.getInstance().isHasChkBusinessContact() ) {
			Intent intent = new Intent(this, CtcSmsCodeCheckActivity.class);
			intent.putExtra("toClassName", "com.beldalin.brivaren.business.ReInstallApplyActivity");
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, ReInstallApplyActivity.class);
			startActivity(intent);
		}
		
	}
	
	/*
	 * 查看业务服务记录
	 */
	public void toServiceRecord(View view) {
		Intent intent = new Intent(this, BusinessServiceRecordsActivity.class);
		startActivity(intent);
	}
	/*
	 * 修改车牌号
	 */
	public void toModifyRegname(View view){
		Intent intent = new Intent(this, ModifyRegNameActivity.class);
		startActivity(intent);
	}

	/**
	 * 处理里程日报按钮事件
	 * 
	 * @param v
	 */
	public void toMileageDaily(View v) {
		// The report launchers all send ConditionSelectActivity the same keys, with empty vehicle
		// and time strings and timeId 0; only vehicleType and isWhat differ between them.
		if (!isOdoDaily) {
			ToastUtils.show(this, "您没有里程日报表权限!");
			return;
		}
		Bundle b = new Bundle();
		//单位类型，0里程，1温度，3油量，14温湿度
		b.putString("vehicleType", "0");
		b.putString("vehicleName", "");
		b.putString("vehicleId", "");
		b.putInt("timeId", 0);
		b.putString("startTime", "");
		b.putString("endTime", "");
		// Daily and detail mileage both use vehicleType "0", so isWhat is the only value that
		// tells them apart.
		b.putString("isWhat", "isNoDaily");

		Intent intent = new Intent();
		intent.setClass(this, ConditionSelectActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * 处理里程明细按钮事件
	 * 
	 * @param v
	 */
	public void toMileageDetail(View v) {
		if (!isOdoDetail) {
			ToastUtils.show(this, "您没有里程明细表权限!");
			return;
		}
		Bundle b = new Bundle();
		//单位类型，0里程，1温度，3油量，14温湿度
		b.putString("vehicleType", "0");
		b.putString("vehicleName", "");
		b.putString("vehicleId", "");
		b.putInt("timeId", 0);
		b.putString("startTime", "");
		b.putString("endTime", "");
		b.putString("isWhat", "isNoMileage");

		Intent intent = new Intent();
		intent.setClass(this, ConditionSelectActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * 处理温度明细按钮事件
	 * 
	 * @param v
	 */
	public void toTemperatureCurve(View v) {
		if (!isTerDetail) {
			ToastUtils.show(this, "您没有温度明细报表权限!");
			return;
		}
		Bundle b = new Bundle();
		//单位类型，0里程，1温度，3油量，14温湿度
		b.putString("vehicleType", "1");
		b.putString("vehicleName", "");
		b.putString("vehicleId", "");
		b.putInt("timeId", 0);
		b.putString("startTime", "");
		b.putString("endTime", "");
		b.putString("isWhat", "isNoTemp");

		Intent intent = new Intent();
		intent.setClass(this, ConditionSelectActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * 处理湿度明细按钮事件
	 * 
	 * @param v
	 */
	public void toHumidityCurve(View v) {
		if (!isHumidity) {
			ToastUtils.show(this, "您没有湿度明细报表权限!");
			return;
		}
		Bundle b = new Bundle();
		//单位类型，0里程，1温度，3油量，14温湿度
		b.putString("vehicleType", "14");
		b.putString("vehicleName", "");
		b.putString("vehicleId", "");
		b.putInt("timeId", 0);
		b.putString("startTime", "");
		b.putString("endTime", "");
		b.putString("isWhat", "isNoTempH");

		Intent intent = new Intent();
		intent.setClass(this, ConditionSelectActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * 处理油量明细按钮事件
	 * 
	 * @param v
	 */
	public void toOilCurve(View v) {
		if (!isOilDetail) {
			ToastUtils.show(this, "您没有油量明细报表权限!");
			return;
		}
		Bundle b = new Bundle();
		//单位类型，0里程，1温度，3油量，14温湿度
		b.putString("vehicleType", "3");
		b.putString("vehicleName", "");
		b.putString("vehicleId", "");
		b.putInt("timeId", 0);
		b.putString("startTime", "");
		b.putString("endTime", "");
		b.putString("isWhat", "isNoOil");

		Intent intent = new Intent();
		intent.setClass(this, ConditionSelectActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/* 温区温湿度报表 */ 
	public void toAreaTHReport(View v) {
		if (!isAreaTH) {
			ToastUtils.show(this, "您没有温区温湿度报表权限!");
			return;
		}
		Bundle b = new Bundle();
		// Uses the temperature type "1"; the isWhat value "isAreaTH" separates it from
		// toTemperatureCurve.
		b.putString("vehicleType", "1");
		b.putString("vehicleName", "");
		b.putString("vehicleId", "");
		b.putInt("timeId", 0);
		b.putString("startTime", "");
		b.putString("endTime", "");
		b.putString("isWhat", "isAreaTH");

		Intent intent = new Intent();
		intent.setClass(this, ConditionSelectActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}
	
	/* 魔方温湿度报表 */
	public void toWirelessTemperatureHumidity(View v) {
		if (!isWireless) {
			ToastUtils.show(this, "您没有魔方温湿度报表权限!");
			return;
		}
		// This report opens a different condition screen and passes no extras.
		Intent intent = new Intent();
		intent.setClass(this, HumitureConditionActivity.class);
		startActivity(intent);
	}

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long firstime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the toast and stores 10000; a press at 12500 ms
			// gives a gap of 2500 ≤ 3000 and exits; a press at 14000 ms instead gives 4000 and
			// shows the toast again.
			if (secondTime - firstime > 3000) {
				Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				firstime = secondTime;// 更新firstTime
				return true;
			} else { // 两次按键间隔不超过3秒时，退出应用
				AppExit appExit = new AppExit(this, "0");
				appExit.close();
				// After AppExit.close the method returns false without calling super.
				return false;
			}
		}
		// Every key other than back keeps the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
