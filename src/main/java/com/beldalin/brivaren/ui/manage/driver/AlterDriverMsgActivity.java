/*
 * Edits or creates a driver for a vehicle: the screen is filled from Intent extras, and the save
 * button is enabled only while both the name and phone fields hold text. The name and phone can be
 * typed, picked from the phone's contacts through ContactActivity after a READ_CONTACTS prompt, or
 * taken from an existing platform driver, which also sets driverId. On save, a driverId other than
 * "0" sends a vehicle–driver link update, while otherwise a new-driver insert is sent for the type
 * values that allow it. Either success posts a refresh string on the default EventBus and closes
 * the screen.
 */
package com.beldalin.brivaren.ui.manage.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LocationDetailBean;
import com.beldalin.brivaren.data.model.MyEventBus;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterDriverMsgActivity extends BaseActivity implements View.OnClickListener {

	private final static int REQUEST_CODE_SELECT_CONTACT = 0;//选择通讯录
	private final static int REQUEST_CODE_SELECT_VEHICLE = 1;//选择车辆
	/**
	 * Request code for the contacts permission; onRequestPermissionsResult matches it before
	 * opening the contact picker.
	 */
	private static final int MY_PERMISSIONS_LST = 8452;
	private String driverName = "";
	private String vehicleName = "";
	private String vehicleId = "";
	private String driverId = "";
	private String tellPhone = "";
	/**
	 * Screen mode, overwritten by the Intent extra of the same name. initView and the save branch
	 * compare it with fixed title strings, and a missing extra leaves it null, which matches none
	 * of them.
	 */
	private String type = "0";
	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;

	@ViewInject(id = R.id.et_driverName)
	private EditText et_driverName;

	@ViewInject(id = R.id.et_phoneNum)
	private EditText et_phoneNum;

	@ViewInject(id = R.id.lay_cb)
	private LinearLayout lay_cb;

	@ViewInject(id = R.id.checkBox)
	private CheckBox checkBox;

	@ViewInject(id = R.id.rad_mdriver)
	private RadioButton mDriverRad;

	@ViewInject(id = R.id.rad_fdriver)
	private RadioButton fDriverRad;

	@ViewInject(id = R.id.btn_save)
	private Button saveBtn;
	private UserMsgSharedPreference uspf;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	/**
	 * Request code for picking an existing driver, distinct from the 0 and 1 codes so
	 * onActivityResult can tell the results apart.
	 */
	private static final int CHANGE_DRIVER = 0x1005;//选择司机

	@ViewInject(id = R.id.btn_has_exist)
	private Button btn_has_driver;
	private String userName;
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton radio_back;
	private int isInvite = 1;

	/**
	 * The back key goes through onBackPressed and returns false; every other key gets the default
	 * handling.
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
		setContentView(R.layout.activity_alter_driver_msg);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives events only
		// while the activity exists.
		EventBus.getDefault().register(this);
		uspf = new UserMsgSharedPreference(this);
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();
		// All six extras are read as strings, and any extra not supplied comes back null.
		type = getIntent().getStringExtra("type");
		driverId = getIntent().getStringExtra("driverId");
		tellPhone = getIntent().getStringExtra("tellPhone");
		driverName = getIntent().getStringExtra("driverName");
		vehicleId = getIntent().getStringExtra("vehicleId");
		vehicleName = getIntent().getStringExtra("vehicleName");

		// The fields are filled before initView attaches the watchers, so these two calls do not
		// run updateLayoutState; initView calls it once at its end instead.
		et_driverName.setText(driverName);
		et_phoneNum.setText(tellPhone);
		initView();
	}

	public void initView() {
		btn_contact.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		btn_has_driver.setOnClickListener(this);
		// Only the add-new-driver type forces driverId to "0", which sends save down the insert
		// path instead of the link update. The two vehicle-side add types hide the checkbox row,
		// and the edit type only sets the title.
		if ("添加新司机".equals(type)) {
			tv_title.setText("添加新司机");
			driverId = "0";
		} else if ("修改司机信息".equals(type)) {
			tv_title.setText("修改司机信息");
		} else if ("车辆添加新司机".equals(type) || "车辆详情无司机添加新司机".equals(type)) {
			lay_cb.setVisibility(View.GONE);
		}
		// Places the cursor after the prefilled name, so driverName must be non-null here.
		et_driverName.setSelection(driverName.length());
		et_driverName.addTextChangedListener(driverNameWatcher);
		et_phoneNum.addTextChangedListener(phoneNumWatcher);
		updateLayoutState();
	}
	public void toBack(View v) {
		onBackPressed();
	}
	/**
	 * Both watchers re-run updateLayoutState after each edit, so the save button follows the
	 * fields whether the user types or a picker result is written into them.
	 */
	private TextWatcher driverNameWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateLayoutState();
		}
	};


	private TextWatcher phoneNumWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateLayoutState();
		}
	};

	/**
	 * Enables save only when both fields are non-empty; a name with an empty phone leaves it
	 * disabled. Text made only of spaces counts as non-empty.
	 */
	private void updateLayoutState() {
		String des_driverName = et_driverName.getText().toString();
		String des_phoneNum = et_phoneNum.getText().toString();
		if (!TextUtils.isEmpty(des_driverName) && !TextUtils.isEmpty(des_phoneNum)) {
			saveBtn.setEnabled(true);
		} else {
			saveBtn.setEnabled(false);
		}
	}

	@ViewInject(id = R.id.btn_contact)
	private Button btn_contact;

	/**
	 * Without READ_CONTACTS, a confirm dialog appears first, and only its submit button triggers
	 * the system request; the picker then opens from onRequestPermissionsResult. With the
	 * permission already granted, ContactActivity starts directly.
	 */
	private void toPhoneContact() {
		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_CONTACTS);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			final CommonDialog mDialog = new CommonDialog(this, "提示", "需要开启手机通讯录权限，获取通讯录信息，是否开启？");
			mDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
				@Override
				public void onSubmitClick() {
					ActivityCompat.requestPermissions(AlterDriverMsgActivity.this, new String[]{ Manifest.permission.READ_CONTACTS }, MY_PERMISSIONS_LST);
				}
			});
			mDialog.show();
		} else {
			Intent ISelectContact = new Intent(this,ContactActivity.class);
			startActivityForResult(ISelectContact, REQUEST_CODE_SELECT_CONTACT);
		}
	}

	/**
	 * An empty or refused result shows the failure toast whatever the request code. Only a grant
	 * for MY_PERMISSIONS_LST opens the picker.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// If request is cancelled, the result arrays are empty.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				case MY_PERMISSIONS_LST:
					Intent ISelectContact = new Intent(this,ContactActivity.class);
					startActivityForResult(ISelectContact, REQUEST_CODE_SELECT_CONTACT);
					break;
			}
		} else {
			ToastUtils.show(AlterDriverMsgActivity.this, "获取通讯录信息失败");
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_contact:
				toPhoneContact();
				break;

			case R.id.btn_save:
				String driverName = et_driverName.getText().toString();
				String phoneNum = et_phoneNum.getText().toString();

				// These checks repeat the button rule and catch a save that arrives while a field
				// is empty.
				if("".equals(driverName)) {
					ToastUtils.show(this, "司机姓名不能为空");
					return;
				}
				if("".equals(phoneNum)) {
					ToastUtils.show(this, "司机电话不能为空");
					return;
				}
				// A driverId that passes StringUtils.isNull and is not "0" links that driver to
				// the vehicle. For example, "57" calls requestAddDriver, while "0" with the
				// add-new-driver type checks vehicleName and then calls requestInsDriver. Any
				// other type with no usable driverId does nothing.
				if(!StringUtils.isNull(driverId) && !"0".equals(driverId)) {
					requestAddDriver();
				} else {
					if ("添加新司机".equals(type)) {
						// vehicleName comes only from the Intent extra, so an empty extra stops
						// this path with a toast.
						if ("".equals(vehicleName)) {
							ToastUtils.show(this, "请选择车辆");
							return;
						}
						requestInsDriver(driverName, phoneNum);
					} else if ("车辆添加新司机".equals(type) || "车辆详情无司机添加新司机".equals(type)) {
						requestInsDriver(driverName, phoneNum);
					}
				}
				break;
			// Opens the existing-driver list, whose result returns through onActivityResult under
			// CHANGE_DRIVER.
			case R.id.btn_has_exist:
				//跳转已存在司机
				Intent intent = new Intent(this, ModifyDriverMfActivity.class);
				intent.putExtra("title", "平台司机");
				startActivityForResult(intent, CHANGE_DRIVER);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored entirely, and each case checks data for null
		// before reading its extras.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_SELECT_VEHICLE:
					// 选择车辆成功后结果处理
					if (data != null) {
						Bundle b = data.getExtras();
						b.getString("vehicleId");
						b.getString("vehicleName");
						updateLayoutState();
					}
					break;
				case REQUEST_CODE_SELECT_CONTACT:
					// 选择联系人成功后结果处理
					if (data != null) {
						String driverName = data.getExtras().getString("contactName");
						String driverPhone = data.getExtras().getString("contactPhone");
						// Setting the text fires both watchers, so the save button state follows
						// the picked contact.
						et_driverName.setText(driverName);
						et_phoneNum.setText(driverPhone);
						updateLayoutState();
					}
					break;
				case CHANGE_DRIVER:
					//已存在司机
					if (data != null) {
						// Stores the picked id so the next save takes the link-update path rather
						// than the insert path.
						driverId = data.getStringExtra("driverId");
						String modifyDriver = data.getStringExtra("driverName");
						String modifyDriverPhone = data.getStringExtra("driverPhone");
						et_driverName.setText(modifyDriver);
						et_phoneNum.setText(modifyDriverPhone);
					}
					break;
			}
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// The page-end and pause analytics calls pair with the page-start and resume calls in
		// onResume.
		MobclickAgent.onPageEnd("AlterDriverMsgActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AlterDriverMsgActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	public void onEventMainThread(MyEventBus myEventBus) {
		myEventBus.getMsg();
	}

	/**
	 * 添加司机
	 */
	private void requestAddDriver() {
		showLoadingDialog(R.string.submitting_wait);
		// isMain stays "1" unless the second radio button is checked, so having neither button
		// checked still sends "1".
		String isMain = "1";
		if (mDriverRad.isChecked()) {
			isMain = "1";
		} else if (fDriverRad.isChecked()) {
			isMain = "2";
		}
		// A JSONException is only logged, and the request is still sent with whatever fields were
		// already put.
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("vehicleId", vehicleId);
			jobj.put("driverId", driverId);
			jobj.put("isMain", isMain);
			jobj.put("isValid", 1);

		} catch (JSONException e) {
			E6Log.w("jsonException", e.toString());
		}
		// On success the dialog closes, a refresh string is posted to EventBus subscribers and the
		// screen finishes. On an error or a network failure, the dialog closes and a toast leaves
		// the form open for another try.
		mCore.getHttpClient().request(YunUrlHelper.updVehicleDriverCon(), jobj, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject respond) {
				stopDialog();
				showToast(R.string.deal_success);
				EventBus.getDefault().post("com.add.driver.success.refresh");
				finish();
			}

			@Override
			public void onError(String error) {
				stopDialog();
				showToast(error);
			}

			@Override
			public void onFailure() {
				showToast(R.string.internet_error);
				stopDialog();
			}
		});
	}

	/**
	 * 添加新司机
	 *
	 * @param driverName
	 * @param driverPhone
	 */
	private void requestInsDriver(final String driverName, String driverPhone) {
		showLoadingDialog(R.string.submitting_wait);
		String isMain = "1";
		if (mDriverRad.isChecked()) {
			isMain = "1";
		} else if (fDriverRad.isChecked()) {
			isMain = "2";
		}
		// Unlike the link update, this body carries the name and phone instead of driverId and
		// sends no isValid.
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("name", driverName);
			jobj.put("phone", driverPhone);
			jobj.put("vehicleId", vehicleId);
			jobj.put("isMain", isMain);

		} catch (JSONException e) {
			E6Log.w("jsonException", e.toString());
		}
		mCore.getHttpClient().request(YunUrlHelper.insDriverInfo(), jobj, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject respond) {
				stopDialog();
				// Only the vehicle-detail add type also posts a LocationDetailBean holding the new
				// name, ahead of the shared refresh string. This is why driverName is final.
				if ("车辆详情无司机添加新司机".equals(type)) {
					LocationDetailBean bean = new LocationDetailBean();
					bean.setDriverName(driverName);
					EventBus.getDefault().post(new MyEventBus(bean));
				}
				showToast(R.string.deal_success);
				EventBus.getDefault().post("com.add.driver.success.refresh");
				finish();
			}

			@Override
			public void onError(String error) {
				stopDialog();
				showToast(error);
			}

			@Override
			public void onFailure() {
				showToast(R.string.internet_error);
				stopDialog();
			}
		});
	}
}
