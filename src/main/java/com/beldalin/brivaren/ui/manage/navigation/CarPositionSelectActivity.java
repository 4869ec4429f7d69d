/*
 * Lets the user pick one vehicle from the account's vehicle list and returns its name, address and
 * Baidu-converted position to the calling screen. On creation it reads the user id and version
 * from shared preferences, wires the search box and requests the list, and handleVehicleData then
 * fills allVechicleList and shows it. Typing in the search box, or coming back from the province
 * or city picker, rebuilds selVehicleList through getNewData and swaps in a new adapter, showing
 * the failure layout when nothing matches. Tapping a row converts its coordinates, sets the result
 * and finishes. A driver edit or add event from EventBus re-wires the search box and reloads the
 * list.
 */
package com.beldalin.brivaren.ui.manage.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MyEventBus;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.LatLonBdUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPositionSelectActivity extends BaseActivity {
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;

	@ViewInject(id = R.id.listView)
	private XListView listView;
	@ViewInject(click = "clearName", id = R.id.iv_clear)
	private ImageView clearImg;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;
	@ViewInject(id = R.id.btn_search)
	private Button searchBtn;
	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;
	@ViewInject(click = "toAddVehicle", id = R.id.tv_addVehicle)
	private TextView tv_addVehicle;
	@ViewInject(click = "toSelectProvince", id = R.id.btn_set_provinceCode)
	private Button btn_set_provinceCode;

	@ViewInject(click = "toSelectCity", id = R.id.btn_set_cityCode)
	private Button btn_set_cityCode;

	private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
	private static final int REQUEST_CODE_SELECT_CITY = 1;

	@ViewInject(id = R.id.layDes)
	private LinearLayout layDes;
	@ViewInject(id = R.id.layVechicle)
	private LinearLayout layVechicle;
	/**
	 * Every vehicle from the last successful load. Filtering only reads it, and handleVehicleData
	 * clears and refills it.
	 */
	List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();
	/**
	 * Output list of getNewData, which appends into it, so callers clear it first. The adapter
	 * built after a filter holds this same instance, so clearing it also empties the rows on
	 * screen until the new adapter is set.
	 */
	List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();
	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;

	private InputMethodManager imm;
	private VehicleBeanAdapter adapter;
	/**
	 * Last code returned by the picker. Province and city requests share it and pass it back to
	 * the picker as "key", and it is reset to "" when the picker returns a placeholder value.
	 */
	private String code = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, because Android requires window
		// features to be set before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_select_list);
		// 注册 EventBus
		EventBus.getDefault().register(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		textEdit_infor();
		// 初始化车辆列表
		requestData();
	}

	/**
	 * 收到司机信息修改或新增事件后,重新初始化搜索框
	 */
	public void onEventMainThread(MyEventBus event) {
		VehicleBean bean = event.getVehicleBean();
		String msg = event.getMsg();

		// The search box is re-initialised and the list reloaded only when a driver was edited or
		// added and the event carries a vehicle.
		if (("修改司机信息".equals(msg) || "添加新司机".equals(msg)) && bean != null) {
			textEdit_infor();
			requestData();
		}
	}

	/**
	 *
	 * 初始化搜索输入框
	 * */
	public void textEdit_infor() {
		imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);// 虚拟键盘
		// Tapping the vehicle bar hides the description layout, shows the input row, focuses the
		// search box and forces the keyboard open.
		layVechicle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lay_inputLay.setVisibility(View.VISIBLE);
				layDes.setVisibility(View.GONE);
				searchEdit.setVisibility(View.VISIBLE);
				searchEdit.setFocusable(true);// 获取焦点
				searchEdit.requestFocus();
				// 强制显示键盘
				imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
			}
		});
		// On losing focus the input row is hidden and the text cleared, and that setText("") fires
		// the TextWatcher below, so the list is refiltered by the province text alone. areaName is
		// read before the clear, so the clear icon shows only while the box is focused and was
		// non-empty when focus changed.
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				String areaName = searchEdit.getText().toString();
				E6Log.d("areaName:", areaName);
				if (!hasFocus) {// 失去焦点
					layDes.setVisibility(View.VISIBLE);
					lay_inputLay.setVisibility(View.GONE);
					searchEdit.setText("");
					clearImg.setVisibility(View.GONE);
				} else {// 获得焦点
					clearImg.setVisibility(View.VISIBLE);
				}
				if ("".equals(areaName)) {
					clearImg.setVisibility(View.GONE);
				}

			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			// Every edit filters from scratch: selVehicleList is emptied, getNewData refills it
			// from the province button text and the search text, and a new adapter replaces the
			// old one. With no match the failure layout takes the list's place.
			public void afterTextChanged(Editable s) {
				selVehicleList.clear();
				String area = searchEdit.getText().toString();
				List<VehicleBean> newData = new ArrayList<VehicleBean>();
				if (StringUtils.isNull(area)) {
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				// 初始化adapter 时,传入输入框中的值
				newData = getNewData(btn_set_provinceCode.getText()
						.toString(), searchEdit.getText().toString());
				adapter = new VehicleBeanAdapter(
						CarPositionSelectActivity.this, newData);
				listView.setAdapter(adapter);
				if (adapter.getCount() == 0) {
					queryfail.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					queryfail.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}

			}
		});
		listView.setRefresh(false);
	}

	/**
	 *
	 * 清空搜索输入框
	 */
	public void clearName(View view) {
		// Clearing the text also fires the TextWatcher, which refilters the list with an empty
		// name.
		searchEdit.setText("");
		clearImg.setVisibility(View.GONE);
	}

	/**
	 *
	 * 选择省
	 */
	public void toSelectProvince(View v) {
		// The picker opens with type 0 and the current code, and its answer comes back in
		// onActivityResult under REQUEST_CODE_SELECT_PROVINCE.
		Intent intent = new Intent(this, SelectProvinceActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("key", code);
		startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE);
	}

	/**
	 * 选择城市
	 */
	public void toSelectCity(View v) {
		// Same picker with type 1, and the answer comes back under REQUEST_CODE_SELECT_CITY.
		Intent intent = new Intent(this, SelectProvinceActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("key", code);
		startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
	}

	/**
	 * 页面跳转时,接收请求页面返回的数据
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK with data updates the buttons. The refilter after this block runs for
		// any result, cancelled ones included.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
				if (data != null) {
					code = data.getStringExtra("RegTag");
					// "无" and "全部" both grey the button and blank the code, so the button shows
					// empty text and getNewData stops filtering by province. Any other value is
					// shown as it is and becomes text that vehicle names must contain.
					if ("无".equals(code)) {
						btn_set_provinceCode.setTextColor(Color
								.parseColor("#999999"));
						code = "";
					} else if ("全部".equals(code)) {
						btn_set_provinceCode.setTextColor(Color
								.parseColor("#999999"));
						code = "";
					}

					btn_set_provinceCode.setText(code);
				}
			} else if (requestCode == REQUEST_CODE_SELECT_CITY) {
				if (data != null) {
					code = data.getStringExtra("RegTag");
					// For the city only "无" resets the code. The city button text is not passed to
					// getNewData, which filters on the province button alone.
					if ("无".equals(code)) {
						btn_set_cityCode.setTextColor(Color
								.parseColor("#999999"));

						code = "";
					}
					btn_set_cityCode.setText(code);
				}
			}
		}
		// Cleared before getNewData because getNewData appends, and earlier matches would
		// otherwise appear twice.
		selVehicleList.clear();
		List<VehicleBean> newData = new ArrayList<VehicleBean>();
		newData = getNewData(btn_set_provinceCode.getText().toString(),
				searchEdit.getText().toString());
		adapter = new VehicleBeanAdapter(CarPositionSelectActivity.this, newData);
		listView.setAdapter(adapter);
		if (adapter.getCount() == 0) {
			queryfail.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			queryfail.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Adapter over a given list, where a null list counts as empty. Each row shows the vehicle
	 * name, id and address line, and the org name is set but hidden.
	 */
	class VehicleBeanAdapter extends BaseAdapter {

		private Activity activity;
		private List<VehicleBean> list;

		VehicleBeanAdapter(Activity activity, List<VehicleBean> list) {

			this.activity = activity;
			this.list = list;
		}

		public int getCount() {
			if (this.list != null) {
				return this.list.size();
			}
			return 0;
		}

		public Object getItem(int position) {
			return list.get(position);

		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is given; otherwise the recycled row is
			// refilled. For that reason both branches below set the visibility of the parameter
			// row.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_vehicle_select, null);
			}
			LinearLayout layCarParam = (LinearLayout) convertView
					.findViewById(R.id.lay_car_param);
			TextView tvCarType = (TextView) convertView
					.findViewById(R.id.tv_car_type);
			TextView tvCarWeight = (TextView) convertView
					.findViewById(R.id.tv_car_weight);
			TextView tvCarLength = (TextView) convertView
					.findViewById(R.id.tv_car_length);
			TextView tv1 = (TextView) convertView
					.findViewById(R.id.vehicle_name);
			TextView tv_VehicleId = (TextView) convertView
					.findViewById(R.id.vehicle_id);
			TextView tv2 = (TextView) convertView
					.findViewById(R.id.tv_orgName);
			TextView tvAddress = (TextView) convertView
					.findViewById(R.id.tv_address);
			String vehicleId = list.get(position).getVehicleId();
			tv1.setText(list.get(position).getVehicleName());
			tv_VehicleId.setText(vehicleId);
			tv2.setText("(" + list.get(position).getOrgname() + ")");
			tvAddress.setText(list.get(position).getAddress());

			tv2.setVisibility(View.GONE);
			tvAddress.setVisibility(View.VISIBLE);
			// The parameter row is shown only when type, load and length are all non-empty, and
			// one missing value hides all three.
			if (StringUtils.isNull(list.get(position).getcType())
					|| StringUtils.isNull(list.get(position).getLoadWeight())
					|| StringUtils.isNull(list.get(position).getLength())) {
				layCarParam.setVisibility(View.GONE);
			} else {
				// 复用的条目可能已被隐藏
				layCarParam.setVisibility(View.VISIBLE);
				String carType = list.get(position).getcType();
				String carWeight = StringUtils.isNull(
						list.get(position).getLoadWeight()) ? "0" : list.get(
						position).getLoadWeight();
				String carLength = StringUtils.isNull(list.get(position)
						.getLength()) ? "0" : list.get(position).getLength();
				// Load and length are number strings divided by 1000 and truncated to a whole
				// number, so "12500" shows as "12". A decimal value such as "12500.5" is accepted.
				carWeight = String.valueOf((int) (Double.valueOf(carWeight) / 1000));
				carLength = String.valueOf((int) (Double.valueOf(carLength) / 1000));
				tvCarType.setText(carType);
				tvCarWeight.setText(carWeight);
				tvCarLength.setText(carLength);
			}

			return convertView;
		}
	}

	public void handleVehicleData(JSONObject result) {
		// Vehicles are read from "result". An empty array shows the failure layout, hides the
		// vehicle bar and returns before any click listener is set.
		JSONArray arrayResult = result.optJSONArray("result");
		int size = arrayResult.length();
		if (size == 0) {
			queryfail.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			layVechicle.setVisibility(View.GONE);
			return;
		} else {
			allVechicleList.clear();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObject = arrayResult.optJSONObject(i);
				VehicleBean vo = new VehicleBean();
				vo.setVehicleId(jsonObject.optString("vehicleId"));
				vo.setVehicleName(jsonObject.optString("regName"));
				// The address line is the place name and the GPS time joined by four spaces. The
				// click handler strips semicolons from it before returning it.
				vo.setAddress(jsonObject.optString("placeName") + "    "
						+ jsonObject.optString("gpsTimeStr"));
				vo.setLat(jsonObject.optString("lat"));
				vo.setLon(jsonObject.optString("lon"));

				vo.setcType(jsonObject.optString("tn"));
				vo.setLength(jsonObject.optString("length"));
				vo.setLoadWeight(jsonObject.optString("load"));

				// The full list that filtering reads from is emptied and refilled on each load.
				allVechicleList.add(vo);
			}
			queryfail.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter = new VehicleBeanAdapter(CarPositionSelectActivity.this,
					allVechicleList);
			listView.setAdapter(adapter);
		}
		// The listener reads the adapter field at click time, so after a filter it picks from the
		// filtered list rather than allVechicleList. The position is shifted down by one before
		// the lookup, so the row at position 1 maps to list index 0.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
					VehicleBean item = (VehicleBean) adapter
							.getItem(position - 1);
					Intent intent = new Intent();
					intent.putExtra("address", item.getAddress().replaceAll(
							";", ""));
					intent.putExtra("name", item.getVehicleName());
					// Coordinates arrive as WGS-84 strings and are converted to Baidu coordinates
					// for the caller. An empty or non-numeric lat/lon throws
					// NumberFormatException, which is caught below with a message, and the
					// screen stays open.
					com.baidu.mapapi.model.LatLng bdLng = LatLonBdUtils.ll84ToBaidu(new  com.baidu.mapapi.model.LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLon())));
					intent.putExtra("lat", String.valueOf(bdLng.latitude));
					intent.putExtra("lon", String.valueOf(bdLng.longitude));
					// The caller receives address, name, lat and lon as strings with RESULT_OK,
					// and this screen closes.
					setResult(RESULT_OK, intent);
					finish();
				} catch (NumberFormatException e) {
					e.printStackTrace();
					showToast("该司机暂无位置信息");
				}
			}
		});
	}

	/**
	 * Appends to selVehicleList each vehicle whose name contains name and, when regPrex is
	 * non-empty, also contains regPrex. An empty name matches every vehicle because contains("")
	 * is true. For example, regPrex "A" and name "12" keep "A123" and drop "B123". Because the
	 * list is not cleared here, every caller clears it first.
	 */
	public List<VehicleBean> getNewData(String regPrex, String name) {
		for (int i = 0; i < allVechicleList.size(); i++) {
			String regNum = allVechicleList.get(i).getVehicleName();
			if (StringUtils.isNull(regPrex)) {
				if (regNum.contains(name)) {
					selVehicleList.add(allVechicleList.get(i));
				}
			} else {
				if (regNum.contains(regPrex) && regNum.contains(name)) {
					selVehicleList.add(allVechicleList.get(i));
				}
			}

		}
		return selVehicleList;
	}

	public void toBack(View v) {
		this.onBackPressed();
	}

	@Override
	public void onPause() {

		super.onPause();
		// Umeng page tracking: onPageEnd here pairs with onPageStart in onResume under the same
		// page name.
		MobclickAgent.onPageEnd("VehicleSelectActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("VehicleSelectActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The bus registration made in onCreate is undone here, so events stop reaching this
		// activity once it is destroyed.
		super.onDestroy();
		// 反注册 EventBus
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 屏蔽返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to onBackPressed directly, and false is returned, so the key
		// event is reported as not consumed.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/***
	 * 从服务器初始化车辆数据
	 ***/
	public void initDataNet() {
		try {
			// The request body holds an empty vehicle number, the stored version, the user id and
			// the token. It is DES3-encrypted as one JSON string, has its "+" characters replaced
			// with "%2B", and is posted as the "sid" form field.
			JSONObject finalJsonObj = new JSONObject();
			finalJsonObj.put("vehicleno", "");
			finalJsonObj.put("version", localVersionCode);
			finalJsonObj.put("webgisuserid", webgisUserId);
			finalJsonObj.put("token", userMsg.getToken());
			// 加密
			String desParam = new DES3().encrypt(finalJsonObj.toString())
					.replace("+", "%2B");
			// 请求服务器
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", desParam);
			showLoadingDialog("正在查询数据,请稍候...");
			HttpUtils.getSSLFinalClinet().post("",
					ajaxParams, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String res) {
							// The response body is not read, and success only closes the loading
							// dialog.
							stopDialog();
						}

						/**
						 * 网络异常处理
						 */
						@Override
						public void onFailure(Throwable t, String errorNo) {
							stopDialog();
							Toast.makeText(CarPositionSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
						}
					});
		} catch (JSONException e) {
			// JSON building errors are logged. Any other exception, including one from encryption,
			// is printed.
			Log.e("msg", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化车辆列表
	 */
	private void requestData() {
		// Fetches the list with an empty vehicleNo, and on success handleVehicleData builds and
		// shows it.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vehicleNo", "");
		mCore.getHttpClient().requestByGet(
				YunUrlHelper.getVehicleListForNavigation(), params,
				new EHttpClient.HttpCallBack() {

					@Override
					public void onSuccess(JSONObject response) {
						stopDialog();
						handleVehicleData(response);
					}

					@Override
					public void onError(String msg) {
						// An error reply shows the same empty state as a zero-length result. A
						// transport failure in onFailure below only shows a toast and leaves the
						// screen as it was.
						stopDialog();
						queryfail.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						layVechicle.setVisibility(View.GONE);
					}

					@Override
					public void onFailure() {
						stopDialog();
						showToast(R.string.internet_error);
					}

				});
	}

}
