package com.beldalin.brivaren.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.dialog.DownExcelDialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.location.CarRunRecordsLstActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 
 * 描述：里程明细
 * 
 */
public class MileageDetailActivity extends MyBaseActivity implements View.OnClickListener{
	/**
	 * The click attribute names the method called on tap, here toBack; ids bind each field to its
	 * view in mileage_detail.
	 */
	@ViewInject(click="toBack",id=R.id.radio_back)
	private RadioButton back;
	@ViewInject(id=R.id.tv_vehicleName)
	private TextView tv_vehicleName;
	@ViewInject(id=R.id.tv_vehicleId)
	private TextView tv_vehicleId;
	@ViewInject(id=R.id.tv_timeArea)
	private TextView tv_timeArea;
	@ViewInject(id=R.id.tv_mileage)
	private TextView tv_mileage;
	@ViewInject(id=R.id.tv_time)
	private TextView tv_time;
	@ViewInject(id=R.id.tv_aveSpeed)
	private TextView tv_aveSpeed;
	@ViewInject(id=R.id.tv_startMil)
	private TextView tv_startMil;
	@ViewInject(id=R.id.tv_endMil)
	private TextView tv_endMil;
	@ViewInject(id=R.id.tv_stime)
	private TextView stimeTV;
	@ViewInject(id=R.id.tv_etime)
	private TextView etimeTV;
	@ViewInject(id=R.id.tv_saddress)
	private TextView sAddressTV;
	@ViewInject(id=R.id.tv_eaddress)
	private TextView eAddressTV;
	@ViewInject(click="toDownExcel",id=R.id.tv_download)
	private TextView downTv;
	@ViewInject(id = R.id.lay_query)
	private ImageView lay_query;
	/**
	 * The loading dialog currently shown, or null when none is. showLoadingDialog sets it and
	 * hiddenLoadingDialog clears it.
	 */
	private Dialog prodia;
    private String webgisUserId="";
    private String vehicleId="";
    private String vehicleName="";
    private String localVersionCode="";
    private String startTime="";
    private String endTime="";
    /**
     * selTime and timeId are not used on this screen; they are only handed back to
     * ConditionSelectActivity in onClick.
     */
    private String selTime="";
    private int timeId=0;
    private final String urlPrex = UrlBean.getUrlPrex()+"/MgtApp/GetOdometerDetailsAjax";
    private String url_down = UrlBean.getUrlPrex() + "/MgtApp/GetExportOdoCollectAjax";
        private UserMsgSharedPreference userMsg;
		@ViewInject(id=R.id.tv_driver_record)
		private TextView driverRecordsTv;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through onBackPressed and the event is reported as not consumed.
		if(KeyEvent.KEYCODE_BACK==keyCode){
			this.onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mileage_detail);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Expects the launching intent to carry these extras; a missing string key leaves the
		// field null.
		Bundle bundle = getIntent().getExtras();
		vehicleId = bundle.getString("vehicleId");
		vehicleName = bundle.getString("vehicleName");
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		selTime = bundle.getString("selTime");
		timeId = bundle.getInt("timeId");
		// The header reads as "<startTime>至<endTime>", for example "2020-01-01 00:00至2020-01-02
		// 00:00".
		tv_timeArea.setText(startTime+"至"+endTime);
		tv_vehicleName.setText(vehicleName);
		tv_vehicleId.setText(vehicleId);
		lay_query.setOnClickListener(this);
		driverRecordsTv.setOnClickListener(this);
		// Runs last so that every field used to build the request is already set.
		initData();
	}


	/**
	 * 请求服务器获取数据
	 * param:vehicleid,version,webgisuserid,stime,etime,token
	 */
	public void initData(){
		// Any exception while building or sending the request, including encryption, is only
		// logged, and the loading dialog is not shown in that case.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("vehicleid", vehicleId);
			jsonObject.put("version",localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("stime", startTime);
			jsonObject.put("etime", endTime);
			jsonObject.put("token", userMsg.getToken());
			String json =  jsonObject.toString();
			DES3 des = new DES3();
			String str = des.encrypt(json);
			// Each "+" in the encrypted text is replaced by "%2B" before it is sent, so "ab+c"
			// goes out as "ab%2Bc".
			str = str.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", str);
			showLoadingDialog("正在加载里程数据，请稍候...");
			HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String mileageDetailStr) {
					// The dialog is closed before parsing, so a parse error cannot leave it on
					// screen.
					hiddenLoadingDialog();
					boolean mStatusIsTrue = true;
					E6Log.printd("mileageDetailStr:", mileageDetailStr);
					try {
						JSONObject mileageDetailObj = new JSONObject(mileageDetailStr);
						// Status "1" shows the figures, "6" offers an update if a "version" object
						// exists, "7" asks the user to log in again, and anything else toasts
						// "msg". If "status" is absent, the getString call for "7" throws and the
						// outer catch logs it.
						if (mileageDetailObj.has("status") && "1".equals(mileageDetailObj.getString("status"))) {
							mStatusIsTrue = true;
						} else if (mileageDetailObj.has("status") && "6".equals(mileageDetailObj.getString("status"))) {
							mStatusIsTrue = false;
							//更新程序
							if(mileageDetailObj.has("version")){
								JSONObject jsonObject = mileageDetailObj.getJSONObject("version");
								if(jsonObject.has("vercode")){
									jsonObject.getString("vercode");
								}
								String url="";
								if(jsonObject.has("url")){
									url = jsonObject.getString("url");
								}
								String vername="";
								if(jsonObject.has("vername")){
									vername = jsonObject.getString("vername");
								}
								String dialogtitle="";
								if(jsonObject.has("verupdinfo")){
									dialogtitle = jsonObject.getString("verupdinfo");
								}
								//升级更新
								UpdateDialogBuilder udb = new UpdateDialogBuilder(MileageDetailActivity.this,dialogtitle,url,vername,"立即更新","取消");
								udb.show();
							}
						} else if ("7".equals(mileageDetailObj.getString("status"))) {
							new TokenEnable2Login(MileageDetailActivity.this).show();
							mStatusIsTrue = false;
						} else {
							Toast.makeText(MileageDetailActivity.this, mileageDetailObj.getString("msg"), Toast.LENGTH_LONG).show();
							mStatusIsTrue = false;
						}
						// Only status "1" reaches here with the flag still true, since every other
						// branch clears it.
						if(mStatusIsTrue){
							if(mileageDetailObj.has("ododetails")){
								downTv.setVisibility(View.VISIBLE);
								try{
									JSONObject ododetailsObj = mileageDetailObj.getJSONObject("ododetails");
									String RunOdometer = ododetailsObj.getString("RunOdometer");
									String RunTime = ododetailsObj.getString("RunTime");
									String AvgSpeed = ododetailsObj.getString("AvgSpeed");
									String BOdometer = ododetailsObj.getString("BOdometer");
									String EOdometer = ododetailsObj.getString("EOdometer");
									String BTime = ododetailsObj.optString("BTime");
									String ETime = ododetailsObj.optString("ETime");
									String BPlace = ododetailsObj.optString("BPlace");
									String EPlace = ododetailsObj.optString("EPlace");
									// At most one decimal place, with no trailing zero: "12.34"
									// shows as "12.3" and "12.0" as "12".
									DecimalFormat decimalFormat = new DecimalFormat("#.#");
									tv_mileage.setText(decimalFormat.format(Double.valueOf(RunOdometer))+"KM");
									// The two characters are stripped from the server text, so
									// "2小时30分钟" becomes "2时30分".
									tv_time.setText(RunTime.replace("小", "").replace("钟", ""));
									tv_aveSpeed.setText(decimalFormat.format(Double.valueOf(AvgSpeed))+"KM/H");
									tv_startMil.setText(decimalFormat.format(Double.valueOf(BOdometer))+"KM");
									tv_endMil.setText(decimalFormat.format(Double.valueOf(EOdometer))+"KM");
									stimeTV.setText("("+BTime+")");
									etimeTV.setText("("+ETime+")");
									sAddressTV.setText(BPlace);
									eAddressTV.setText(EPlace);
								}catch(NumberFormatException numberFormat){
									Log.e("msg", numberFormat.getMessage());
									numberFormat.printStackTrace();
								}
							}
						}
					} catch (JSONException e) {
						Log.e("msg", e.getMessage());
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoadingDialog();
					Toast.makeText(MileageDetailActivity.this,"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
				
			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}
	/**
	 * 
	 * 描述：弹出等待框
	 *
	 * @param msg void
	 */
	public void showLoadingDialog(String msg) {
		// Each call creates a new dialog and stores it in prodia, replacing any earlier reference.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
		prodia.show();
	}
	/**
	 * 
	 * 描述：隐藏等待框
	 *
	 * void
	 */
	public void hiddenLoadingDialog() {
		if(prodia!=null){
			prodia.dismiss();
			prodia = null;
		}
	}
	/**
	 * 
	 * 描述：导出Excel
	 * void
	 */
	public void toDownExcel(View v){
		try {
			Map<String, Object> params = new HashMap<String,Object>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", vehicleId);
			jsonObject.put("stime", startTime);
			jsonObject.put("etime", endTime);
			// Apart from the extra "type" field, the payload matches initData's and is encrypted
			// and escaped the same way.
			jsonObject.put("type", 3);
			String json =  jsonObject.toString();
			DES3 des = new DES3();
			String str = des.encrypt(json);
			str = str.replace("+", "%2B");
			params.put("sid", str);
			showLoadingDialog("正在生成excel,请稍等...");
			x.http().post(HttpUtils.getxUtils3Param(this,url_down,params), new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						hiddenLoadingDialog();
						JSONObject object=new JSONObject(result);
						// optInt returns 0 when "status" is missing, so such a reply goes to the
						// code filter branch.
						if (object.optInt("status")==1) {
							String url=object.optString("url");
							String fileName=object.optString("fileName");
							String fileSize=object.optString("fileSize");
							DownExcelDialogBuilder downExcelDialogBuilder = new DownExcelDialogBuilder(MileageDetailActivity.this, url, "确定", "取消");
							downExcelDialogBuilder.show();
							// The directory, name and size are set after show(), so the dialog is
							// already showing when it receives them.
							downExcelDialogBuilder.setexcelDir(BrivarenUtil.getFilePath(MileageDetailActivity.this));
							downExcelDialogBuilder.setexcelName(fileName);
							downExcelDialogBuilder.setexcelSize(fileSize);
						}
						else {
							// Non-success replies are handed to the shared code filter along with
							// the server's "code" and "message".
							HttpRespCodeFilter.doCodeFilter(getBaseContext(),object.optInt("code"),object.optString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hiddenLoadingDialog();
					Toast.makeText(MileageDetailActivity.this,"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					hiddenLoadingDialog();
				}

				@Override
				public void onFinished() {
					// onFinished runs after success, error or cancel, so the dialog is closed on
					// every path.
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void toBack(View v){
		this.onBackPressed();
	}
	@Override
	public void onClick(View view) {
		// Each case starts a different screen with the current vehicle and time range.
		switch (view.getId()) {
		case R.id.lay_query:
			Bundle bundle = new Bundle();
			bundle.putString("vehicleType", "0");
			bundle.putString("vehicleName", vehicleName);
			bundle.putString("vehicleId", vehicleId);
			bundle.putString("startTime", startTime);
			bundle.putString("endTime", endTime);
			// The condition screen receives the full query, including "isMileage" as the isWhat
			// value, selTime and timeId.
			bundle.putString("isWhat", "isMileage");
			bundle.putString("selTime", selTime);
			bundle.putInt("timeId", timeId);
			Intent intent = new Intent();
			intent.setClass(MileageDetailActivity.this, ConditionSelectActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			// This screen is finished after launching the condition screen, so going back from
			// there does not return here.
			this.finish();
			break;
			case R.id.tv_driver_record:
				Intent intentDriver=new Intent(MileageDetailActivity.this, CarRunRecordsLstActivity.class);
				// This target uses its own key names ("vechileId", "stime", "etime"), which differ
				// from the keys this activity reads.
				intentDriver.putExtra("vechileId",vehicleId);
				intentDriver.putExtra("vechileName",vehicleName);
				intentDriver.putExtra("stime",startTime);
				intentDriver.putExtra("etime",endTime);
				startActivity(intentDriver);
				break;
		default:
			break;
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page and session timing that onResume starts, so the two calls stay paired.
		MobclickAgent.onPageEnd("MileageDetailActivity"); 
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MileageDetailActivity");
		MobclickAgent.onResume(this);
	}
	
}
