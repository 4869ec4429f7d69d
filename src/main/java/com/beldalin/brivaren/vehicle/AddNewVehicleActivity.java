/*
 * Lets the user enter a new vehicle and submit it to the InsertVehicle service. The plate is
 * assembled from two picker buttons and a text field, while vehicle type, length and up to three
 * drivers come back from picker screens through onActivityResult. Each change re-runs
 * setConfirmBtnStatus, so the save view is enabled only when the required fields are filled.
 * Saving serializes the form to JSON, encrypts it with DES3 and posts it; the response status then
 * selects one outcome: finish with an EventBus notification, show an update dialog, show a
 * re-login dialog or toast a message.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.driver.DriverRecordActivity;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewVehicleActivity extends MyBaseActivity implements View.OnClickListener{
	/**
	 * Endpoint built once from the shared URL prefix; AddNewVehicle posts the encrypted form here.
	 */
	private static final String URL_ADD_VEHICLE_MSG = UrlBean.getUrlPrex()
			+ "/TMS/InsertVehicle";

	/**
	 * Request codes for startActivityForResult; the seven values 0 to 6 are distinct, so
	 * onActivityResult can tell which picker returned.
	 */
	private static final int SELECT_MAIN_DRIVER = 4;// 主驾驶员
	private static final int SELECT_SECOND_DRIVER = 5;// 副驾驶员
	private static final int SELECT_THIRD_DRIVER = 6;// 三驾驶员

	private static final int SELECT_VEHICLE_TYPE = 2;// 选择车型类型
	private static final int SELECT_VEHICLE_LENGTH = 3;// 选择车辆长度

	private static final int REQUEST_CODE_SELECT_PROVINCE = 0;// 省级悬着
	private static final int REQUEST_CODE_SELECT_CITY = 1;// 市级选择

	private Dialog prodia;
	private String PWebgisUserId = "";
	private String pWebGisUserId = "";
	private String colWebGisUserID = "";

	/**
	 * Read from UserMsgSharedPreference in onCreate and placed in the request JSON as
	 * webgisuserid.
	 */
	private String webgisUserId = "";
    /**
     * Sent as the request's version field; the four fields after it are filled only from a
     * status-6 response and are passed to the update dialog.
     */
    private String localVersionCode = "";
    private String apkUrl ="";
    private String versionInfo = "";
    private String newVersionName = "";
    private String newVersionCode = "";
	
	
	/**
	 * Source of the user id, version code and token used when building the request.
	 */
	private UserMsgSharedPreference uspf;// 保存用户名称
	@ViewInject(click = "clearName", id = R.id.iv_clear)
	private ImageView clearImg;// 清空车牌号码

	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton radio_back;

	@ViewInject(id = R.id.lay_selDrivers)
	private LinearLayout lay_selDrivers;// 驾驶员布局。在选在驾驶员的情况下。就隐藏该布局

	@ViewInject(id = R.id.tv_mainDriver)
	private TextView tv_mainDriver;// 主驾驶员姓名
	@ViewInject(id = R.id.lay_mainClear)
	private LinearLayout lay_mainClear;

	/**
	 * Hidden holder for the main driver's numeric id; AddNewVehicle parses it, and an empty value
	 * is sent as 0. The second and third driver id views work the same way.
	 */
	@ViewInject(id = R.id.tv_mainDriverId)
	private TextView tv_mainDriverId;

	@ViewInject(id = R.id.tv_secondDriver)
	private TextView tv_secondDriver;// 第二驾驶员姓名
	@ViewInject(id = R.id.lay_secondClear)
	private LinearLayout lay_secondClear;

	@ViewInject(id = R.id.tv_secondDriverId)
	private TextView tv_secondDriverId;

	@ViewInject(id = R.id.tv_thirdDriver)
	private TextView tv_thirdDriver;// 第三驾驶员姓名
	@ViewInject(id = R.id.lay_thirdClear)
	private LinearLayout lay_thirdClear;

	@ViewInject(id = R.id.tv_thirdDriverId)
	private TextView tv_thirdDriverId;

	@ViewInject(click = "toSelectCity", id = R.id.btn_set_cityCode)
	private Button btn_set_cityCode; // 车牌市级
	@ViewInject(click = "toSelectProvince", id = R.id.btn_set_provinceCode)
	private Button btn_set_provinceCode; // 车牌号码省级

	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit; // 车牌code

	@ViewInject(id = R.id.et_vehicleWeight)
	private EditText et_vehicleWeight;// 车辆载重

	@ViewInject(id = R.id.tv_vehicleType)
	private TextView tv_vehicleType;// 车辆类型

	@ViewInject(id = R.id.tv_vehicleLength)
	private TextView tv_vehicleLength;// 车辆长度

	@ViewInject(id = R.id.tv_save)
	private TextView tv_save;// 保存

	/**
	 * Passed as the key extra to the province and city pickers.
	 */
	private String code = "";
	private String driverId = "";
	/**
	 * Mode string supplied by the caller's intent: it decides whether the driver section is shown,
	 * and it is forwarded with the saved vehicle in the EventBus event.
	 */
	private String type = "";
	private String tellPhone = "";
	private String driverName = "";

	private String vehicleId = "";// 车辆ID

	private String vehicleName = "";// 车牌号

	/**
	 * Routes the back key through onBackPressed and returns false instead of passing the event to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_vehicle);
		MobclickAgent.updateOnlineConfig(this);
		// Registers this screen with the app's activity stack.
		ActivityManager.getScreenManager().pushActivity(this);
		uspf = new UserMsgSharedPreference(AddNewVehicleActivity.this);
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();
		PWebgisUserId = uspf.getPwebgisUserId();
		
		Intent it = getIntent();
		// An absent extra leaves its field null; type is only compared with equals on a constant,
		// so a null type shows the driver section.
		type = it.getStringExtra("type");

		driverId = it.getStringExtra("driverId");
		tellPhone = it.getStringExtra("tellPhone");
		driverName = it.getStringExtra("driverName");
		vehicleId = it.getStringExtra("vehicleId");
		vehicleName = it.getStringExtra("vehicleName");

		// Runs after setContentView because it works on the layout's views.
		initListener();
	}

	/**
	 * 初始化监听
	 */
	public void initListener() {
		// Hides the clear buttons of empty driver slots before any listener is attached.
		setClearImgStatus();

		// Either constant string hides the whole driver-selection block; any other type, including
		// null, shows it.
		if ("添加新司机".equals(type) || "修改司机信息".equals(type)) {// 如果是添加新司或者修改司机信息，驾驶员布局不显示
			lay_selDrivers.setVisibility(View.GONE);
		} else {
			lay_selDrivers.setVisibility(View.VISIBLE);
		}

		tv_mainDriver.setOnClickListener(this);
		tv_secondDriver.setOnClickListener(this);
		tv_thirdDriver.setOnClickListener(this);

		lay_mainClear.setOnClickListener(this);
		lay_secondClear.setOnClickListener(this);
		lay_thirdClear.setOnClickListener(this);

		tv_vehicleType.setOnClickListener(this);
		tv_vehicleLength.setOnClickListener(this);
		tv_save.setOnClickListener(this);

		// Each edit of the plate text toggles the clear icon and rechecks whether saving is
		// allowed.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(searchEdit.getText().toString())) {
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				setConfirmBtnStatus();
			}
		});

		// The weight field has no clear icon, so its edits only recheck the save state.
		et_vehicleWeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setConfirmBtnStatus();
			}
		});
	}

	/**
	 * 
	 * Description: 根据驾驶员内容设置各清除按钮的显示状态
	 */
	public void setClearImgStatus() {
		// A clear button is shown exactly when its driver text is non-empty, for example after a
		// pick has filled it with a name and phone.
		String tv_mainDriver_content = tv_mainDriver.getText().toString();
		String tv_secondDriver_content = tv_secondDriver.getText().toString();
		String tv_thirdDriver_content = tv_thirdDriver.getText().toString();

		if ("".equals(tv_mainDriver_content)) {
			lay_mainClear.setVisibility(View.GONE);
		} else {
			lay_mainClear.setVisibility(View.VISIBLE);
		}
		if ("".equals(tv_secondDriver_content)) {
			lay_secondClear.setVisibility(View.GONE);
		} else {
			lay_secondClear.setVisibility(View.VISIBLE);
		}
		if ("".equals(tv_thirdDriver_content)) {
			lay_thirdClear.setVisibility(View.GONE);
		} else {
			lay_thirdClear.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * Description: 对确认按钮做一个基础状态判断，每当驾驶员那里因为值初始化的。然后值发生了变化，就应该对其做出改变
	 * Param * Return void
	 */
	public void setConfirmBtnStatus() {
		// The views are read fresh on every call, so no separate state has to be kept in sync with
		// them.
		String btn_set_provinceCode_content = btn_set_provinceCode.getText()
				.toString();
		String btn_set_cityCode_content = btn_set_cityCode.getText()
				.toString();
		String searchEdit_content = searchEdit.getText().toString();

		String vehicleType = tv_vehicleType.getText().toString();
		String vehicleLength = tv_vehicleLength.getText().toString();
		String vehicleWeight = et_vehicleWeight.getText().toString();

		// The driver texts are read but not tested below, so a vehicle can be saved with no
		// drivers.
		String tv_mainDriver_content = tv_mainDriver.getText().toString();
		String tv_secondDriver_content = tv_secondDriver.getText().toString();
		String tv_thirdDriver_content = tv_thirdDriver.getText().toString();

		// All six inputs (type, length, weight, province, city, plate text) must be non-empty;
		// only emptiness is checked here, so the number format of the weight is checked later, in
		// AddNewVehicle.
		if ("".equals(vehicleType) || "".equals(vehicleLength)
				|| "".equals(vehicleWeight) || "".equals(btn_set_provinceCode_content)
				|| "".equals(btn_set_cityCode_content)
				|| "".equals(searchEdit_content)
				) {

            // Grey text and disabled, so the save view cannot reach AddNewVehicle through onClick.
            tv_save.setTextColor(Color.parseColor("#888888"));
            tv_save.setEnabled(false);

		} else {

            tv_save.setTextColor(Color.parseColor("#FFFFFF"));
            tv_save.setEnabled(true);
		}
	
	}

	/**
	 * Builds the request from the current view texts, posts it asynchronously and handles the
	 * reply in the callback; a parsing failure stops before any network call.
	 */
	public void AddNewVehicle() {
		// 添加新车辆

		String vName = btn_set_provinceCode.getText().toString()
				+ btn_set_cityCode.getText().toString()
				+ searchEdit.getText().toString();
		// vName joins the province tag, the city tag and the typed text with no separators; it is
		// sent as regname and reused in the success event.
		try {
			JSONObject jsonContent = new JSONObject();
			// 版本号
            jsonContent.put("version", localVersionCode);
			// 用户ID
			jsonContent.put("webgisuserid", webgisUserId);
			// 车辆车牌
			jsonContent.put("regname", vName);
			// 车型
			jsonContent.put("cartype", getVehicleTypeId(tv_vehicleType.getText()
					.toString()));
			// 载重量
			double vehicleWeight = Double.valueOf(et_vehicleWeight.getText()
					.toString());

			// The entered weight is multiplied by 1000 before sending, e.g. "2.5" becomes 2500.0
			// and is sent as the string "2500.0".
			vehicleWeight = vehicleWeight * 1000;
			jsonContent.put("load", String.valueOf(vehicleWeight));
			// 车长
			double vehicleLength = Double.valueOf(tv_vehicleLength.getText()
					.toString().replace(" ", "").replace("米", ""));
			// The length text from the picker first has its spaces and the 米 suffix removed, e.g.
			// "9.6 米" becomes "9.6", then 9600.0, sent as "9600.0"; text that is still not a
			// number throws NumberFormatException.
			vehicleLength = vehicleLength * 1000;
			jsonContent.put("length", String.valueOf(vehicleLength));
			// 主驾驶员ID
			int mdriverid = 0;
			int driverid1 = 0;
			int driverid2 = 0;
			// Each driver slot sends 0 when its hidden id view is empty, otherwise the parsed
			// integer id.
			if ("".equals(tv_mainDriverId.getText().toString())) {
				mdriverid = 0;
			} else {
				mdriverid = Integer.valueOf(tv_mainDriverId.getText()
						.toString());
			}
			if ("".equals(tv_secondDriverId.getText().toString())) {
				driverid1 = 0;
			} else {
				driverid1 = Integer.valueOf(tv_secondDriverId.getText()
						.toString());
			}
			if ("".equals(tv_thirdDriverId.getText().toString())) {
				driverid2 = 0;
			} else {
				driverid2 = Integer.valueOf(tv_thirdDriverId.getText()
						.toString());
			}

			jsonContent.put("mdriverid", mdriverid);

			jsonContent.put("driverid1", driverid1);

			jsonContent.put("driverid2", driverid2);

			// The session token travels inside the encrypted payload, not as a separate parameter.
			jsonContent.put("token", uspf.getToken());

			String jsonString = jsonContent.toString();

			DES3 des3 = new DES3();
			// The whole JSON string is encrypted, and each '+' in the result is replaced by its
			// percent-escape %2B before it goes into sid, the only form field sent.
			String sid = des3.encrypt(jsonString).replace("+", "%2B");

			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", sid);
			prodia = ProgressDialogLoadingBuilder
					.createLoadingDialog(AddNewVehicleActivity.this,
							"正在提交数据，请稍后...", true);
			prodia.show();
			// HTTP client from HttpUtils with a 60-second timeout; the loading dialog shown just
			// before is dismissed in both callbacks.
			FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
			finalHttp.configTimeout(60 * 1000);// 设置超时时间为60s
			finalHttp.post(URL_ADD_VEHICLE_MSG, ajaxParams,
					new AjaxCallBack<String>(){

						@Override
						public void onFailure(Throwable arg0, String arg1) {
							// On a network failure only the dialog is closed and a toast shown;
							// the form keeps its input, so the user can retry.
							prodia.dismiss();
							ToastUtils.show(AddNewVehicleActivity.this, "网络异常,请检查网络连接或稍后再试");
						}

						@Override
						public void onSuccess(String ret) {
		                    prodia.dismiss();
		                    E6Log.printd("AddVehicleData:", ret);
							try {
	                            JSONObject jo = new JSONObject(ret);
	                            // Status "1": the new VehicleID from the reply and the form's
	                            // type, length, weight and plate are packed into a VehicleBean and
	                            // posted on the default EventBus with this screen's type, and then
	                            // the screen finishes.
	                            if(jo.has("status") && "1".equals(jo.getString("status"))){
	                                ToastUtils.show(AddNewVehicleActivity.this,"车辆添加成功");
	                                String VehicleID = jo.getString("VehicleID");
	                                VehicleBean updData = new VehicleBean();
	                                updData.setcType(tv_vehicleType.getText().toString());
	                                updData.setLength(tv_vehicleLength.getText().toString());
	                                updData.setLoadWeight(et_vehicleWeight.getText().toString());
	                                updData.setVehicleId(VehicleID);
	                                updData.setVehicleName(vName);
	                                EventBus.getDefault().post(new MyEventBus(updData, type));
	                                AddNewVehicleActivity.this.finish();	
	                            }else if(jo.has("status") && "6".equals(jo.getString("status"))){
	                            	// Status "6" opens the update dialog only when a version
	                            	// object is present; a missing sub-key keeps the field's
	                            	// previous value, which starts as an empty string.
	                            	if(jo.has("version")){
		                    			JSONObject newVersion = jo.getJSONObject("version");
		                    			if(newVersion.has("vercode")){
		                    				newVersionCode = newVersion.getString("vercode");	    		
		                    			}
		                    			if(newVersion.has("url")){
		                    				apkUrl = newVersion.getString("url");
		                    			}
		                    			if(newVersion.has("vername")){
		                    				newVersionName = newVersion.getString("vername");
		                    			}
		                    			if(newVersion.has("verupdinfo")){
		                    				versionInfo = newVersion.getString("verupdinfo");
		                    			}
		                    			new UpdateDialogBuilder(AddNewVehicleActivity.this, versionInfo,apkUrl,newVersionName,"立即更新","取消").show();
	                            	}
	                            }else if("7".equals(jo.optString("status"))){
	        						// Status "7" is read with optString, so a missing status reads
	        						// as empty and does not match; a match opens the re-login
	        						// dialog.
	        						new TokenEnable2Login(AddNewVehicleActivity.this).show();
	        					}else if (jo.has("msg")){
	                                // Any other reply shows the server's msg if it has one;
	                                // otherwise nothing visible happens.
	                                ToastUtils.show(AddNewVehicleActivity.this, jo.getString("msg"));
	                            }
		                    } catch (JSONException e) {
		                        // Malformed JSON, or a success reply without VehicleID, is only
		                        // logged, and the finally still closes the dialog.
		                        Log.e("msg", e.getMessage());
		                    } finally{
		                        prodia.dismiss();
		                    }
						}
					});

			
		} catch (NumberFormatException e) {
			// Thrown by any of the number parses above, before the dialog is shown or the request
			// is sent.
			Log.e("msg", String.valueOf(e.getMessage()));
			ToastUtils.show(AddNewVehicleActivity.this, "请输入正确的车辆载重");
		} catch (Exception e) {
			// Other exceptions are only logged; if one occurs before the post, no request is made.
			Log.e("msg", e.getMessage());
		}
	}

	public void toBack(View v) {
		this.onBackPressed();
	}

	/** 清空司机车牌 */
	public void clearName(View v) {
		// Setting empty text also fires the plate TextWatcher, which disables saving as well.
		searchEdit.setText("");
		clearImg.setVisibility(View.GONE);
	}

	public void toSelectProvince(View v) {
		Intent it = new Intent(this, SelectProvinceActivity.class);
		// Type 0 asks the shared picker for a province tag, returned under request code 0.
		it.putExtra("type", 0);
		it.putExtra("key", code);
		startActivityForResult(it, REQUEST_CODE_SELECT_PROVINCE);
	}

	public void toSelectCity(View v) {
		Intent it = new Intent(this, SelectProvinceActivity.class);
		// Type 1 asks the same picker for a city tag, returned under request code 1.
		it.putExtra("type", 1);
		it.putExtra("key", code);
		startActivityForResult(it, REQUEST_CODE_SELECT_CITY);
	}
	
	@Override
	public void onClick(View v) {
		// Both intents are built on each click, but only the one matching the clicked view is
		// started.
		Intent it = new Intent(AddNewVehicleActivity.this, SelectProvinceActivity.class);
		Intent itToDriver = new Intent(AddNewVehicleActivity.this, DriverRecordActivity.class);
		switch (v.getId()) {
		// Clearing a driver empties both the visible name and the hidden id, so AddNewVehicle
		// sends 0 for that slot.
		case R.id.lay_mainClear:// 主驾驶员清除
			tv_mainDriver.setText("");
			tv_mainDriverId.setText("");
			setConfirmBtnStatus();
			setClearImgStatus();
			break;
		case R.id.lay_secondClear:// 副
			tv_secondDriver.setText("");
			tv_secondDriverId.setText("");
			setConfirmBtnStatus();
			setClearImgStatus();
			break;
		case R.id.lay_thirdClear:// 三
			tv_thirdDriver.setText("");
			tv_thirdDriverId.setText("");
			setConfirmBtnStatus();
			setClearImgStatus();
			break;
		case R.id.tv_mainDriver:// 选择主驾驶员
			// All three driver slots open the same driver list with type "1" and vehicleId "0";
			// only the request code tells them apart.
			itToDriver.putExtra("type", "1");// 从添加车辆界面中得到的
			itToDriver.putExtra("vehicleId", "0");
			startActivityForResult(itToDriver, SELECT_MAIN_DRIVER);
			break;
		case R.id.tv_secondDriver:// 选择副驾驶员
			itToDriver.putExtra("type", "1");// 从添加车辆界面中得到的
			itToDriver.putExtra("vehicleId", "0");
			startActivityForResult(itToDriver, SELECT_SECOND_DRIVER);
			break;
		case R.id.tv_thirdDriver:// 选择三驾驶员
			itToDriver.putExtra("type", "1");// 从添加车辆界面中得到的
			itToDriver.putExtra("vehicleId", "0");
			startActivityForResult(itToDriver, SELECT_THIRD_DRIVER);
			break;
		case R.id.tv_vehicleType:// 选择车辆类型
			// The province picker is reused with type 3 for vehicle types and type 4 for lengths.
			it.putExtra("type", 3);
			startActivityForResult(it, SELECT_VEHICLE_TYPE);
			break;
		case R.id.tv_vehicleLength:// 选择车辆长度
			it.putExtra("type", 4);
			startActivityForResult(it, SELECT_VEHICLE_LENGTH);
			break;
		case R.id.tv_save:// 添加新车
			// Reachable only while setConfirmBtnStatus has tv_save enabled.
			AddNewVehicle();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results and null data are ignored, so the previous value stays.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
				if (data != null) {
					// Pickers return their choice in the RegTag extra, which is written straight
					// into the matching view.
					String RegTag = data.getStringExtra("RegTag");
					btn_set_provinceCode.setText(RegTag);

					setConfirmBtnStatus();
				}
			} else if (requestCode == REQUEST_CODE_SELECT_CITY) {
				if (data != null) {
					String RegTag = data.getStringExtra("RegTag");
					btn_set_cityCode.setText(RegTag);

					setConfirmBtnStatus();
				}
			} else if (requestCode == SELECT_MAIN_DRIVER) {// 主驾驶员信息
				if (data != null) {
					// These locals shadow the fields of the same name, so the driver fields set
					// from the intent stay unchanged.
					String driverId = data.getStringExtra("driverId");
					String driverName = data.getStringExtra("driverName");
					String tellPhone = data.getStringExtra("tellPhone");

					// Shows the name and phone separated by a space; a missing extra appears as
					// the text "null".
					tv_mainDriver.setText(driverName + " " + tellPhone);
					tv_mainDriverId.setText(driverId);

					setConfirmBtnStatus();
					setClearImgStatus();
				}
			} else if (requestCode == SELECT_SECOND_DRIVER) {// 副驾驶员
				if (data != null) {
					String driverId = data.getStringExtra("driverId");
					String driverName = data.getStringExtra("driverName");
					String tellPhone = data.getStringExtra("tellPhone");

					tv_secondDriver.setText(driverName + " " + tellPhone);
					tv_secondDriverId.setText(driverId);
					setConfirmBtnStatus();
					setClearImgStatus();
				}
			} else if (requestCode == SELECT_THIRD_DRIVER) {// 三驾驶员
				if (data != null) {
					String driverId = data.getStringExtra("driverId");
					String driverName = data.getStringExtra("driverName");
					String tellPhone = data.getStringExtra("tellPhone");

					tv_thirdDriver.setText(driverName + " " + tellPhone);
					tv_thirdDriverId.setText(driverId);

					setConfirmBtnStatus();

					setClearImgStatus();
				}
			} else if (requestCode == SELECT_VEHICLE_TYPE) {// 选择车辆类型
				if (data != null) {
					String RegTag = data.getStringExtra("RegTag");
					tv_vehicleType.setText(RegTag);

					setConfirmBtnStatus();
				}
			} else if (requestCode == SELECT_VEHICLE_LENGTH) {// 选择车辆长度
				if (data != null) {
					String RegTag = data.getStringExtra("RegTag");
					tv_vehicleLength.setText(RegTag);

					setConfirmBtnStatus();
				}
			}
		}
	}

	/**
	 * 平板车 厢式车 高栏车 低栏车 自卸车 冷藏车 半封闭车 其他
	 * 
	 * 1 2 3 4 5 6 7 99
	 */
	public int getVehicleTypeId(String type) {
		// Unknown or null text maps to 0; e.g. 冷藏车 gives 6 and 其他 gives 99, and the result is sent
		// as cartype.
		int typeId = 0;
		if ("平板车".equals(type)) {
			typeId = 1;
		} else if ("厢式车".equals(type)) {
			typeId = 2;
		} else if ("高栏车".equals(type)) {
			typeId = 3;
		} else if ("低栏车".equals(type)) {
			typeId = 4;
		} else if ("自卸车".equals(type)) {
			typeId = 5;
		} else if ("冷藏车".equals(type)) {
			typeId = 6;
		} else if ("半封闭车".equals(type)) {
			typeId = 7;
		} else if ("其他".equals(type)) {
			typeId = 99;
		}
		return typeId;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd("AddNewVehicleActivity");
		// Ends the analytics page that onResume starts, keeping the start and end calls paired.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("AddNewVehicleActivity");
		MobclickAgent.onResume(this);

	}
}
