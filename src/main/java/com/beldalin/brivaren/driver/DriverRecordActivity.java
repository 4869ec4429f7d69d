/*
 * Shows a searchable, letter-indexed list of drivers fetched from the server, in one of two modes
 * chosen by the "type" extra. In mode "0" a tap opens a driver detail screen; in mode "1" the list
 * belongs to one vehicle and a tap returns the chosen driver to the caller. getDriverList posts
 * DES3-encrypted session data to one of two endpoints, and on success rebuilds sortDataList and
 * calls initData, which assigns sort letters, sorts and binds the adapter. The search box, side
 * bar and pull-to-refresh all work on that shared list and adapter, and EventBus messages about
 * adding, deleting or inviting drivers trigger a reload.
 */
package com.beldalin.brivaren.driver;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DriverRecordAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.CharacterParser;
import com.beldalin.brivaren.view.DriverPinyinComparator;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.beldalin.brivaren.widget.SideBar;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverRecordActivity extends MyBaseActivity implements
		SideBar.OnTouchingLetterChangedListener, TextWatcher, XListView.XListViewListener {

	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton radio_back;

	@ViewInject(click = "toAddDriver", id = R.id.tv_addDriver)
	private TextView tv_addDriver;
	/**
	 * These views are looked up in getDriverList rather than onCreate, so every reload binds them
	 * again before the request is sent.
	 */
	private XListView mListView;
	private SideBar mSideBar;
	private TextView mDialog;
	private EditText mSearchInput;
	private DriverRecordAdapter mAdapter;
	private DriverPinyinComparator pinyinComparator;

	private CharacterParser characterParser;
	/**
	 * Holds every driver from the last successful response; it is cleared only when a status "1"
	 * reply arrives, so error replies leave the old list in place.
	 */
	private List<DriverBean> sortDataList = new ArrayList<DriverBean>();
	private String vehicleId = "";
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String apkUrl = "";
	private String versionInfo = "";
	private String newVersionName = "";
	/**
	 * Overwritten from the Intent's "type" extra on each getDriverList call; "1" selects the
	 * vehicle mode, and any other value is treated like "0".
	 */
	private String type = "0";
	private Dialog prodia;
	private String userName;
	private static final String URL_GET_DRIVER = UrlBean.getUrlPrex()
			+ "/TMS/GetDriverInfoList";
	private static final String URL_GET_DRIVER1 = UrlBean.getUrlPrex()
			+ "/TMS/GetCarAddDriverList";
	private UserMsgSharedPreference uspf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_record_list);
		MobclickAgent.updateOnlineConfig(DriverRecordActivity.this);
		ActivityManager.getScreenManager().pushActivity(this);
		EventBus.getDefault().register(this);
		// The initial load passes 0 so the loading dialog is shown.
		getDriverList(0);
	}
	/**
	 * Runs on the main thread because of the onEventMainThread name; any of the three messages
	 * reloads the list with the loading dialog.
	 */
	public void onEventMainThread(MyEventBus event){
		String msg = event.getMsg();
		if("添加司机".equals(msg)||"删除司机".equals(msg)||"邀请司机".equals(msg)){
			getDriverList(0);
		}
	}

	/**
	 * Runs only after sortDataList is filled; characterParser must be assigned first because
	 * fillData uses it to derive sort letters.
	 */
	private void initData() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new DriverPinyinComparator();
		fillData(sortDataList);
		Collections.sort(sortDataList, pinyinComparator);
		mAdapter = new DriverRecordAdapter(DriverRecordActivity.this,
				sortDataList, type);
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);

		/**
		 * 文本框添加文本改变监听器，当文本改变时，重新将匹配的列表显示
		 */
		mSearchInput.addTextChangedListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position is shifted down by one before indexing, and it is read from the
				// adapter's current list, so a tap on a filtered result maps to the filtered bean.
				DriverBean bean = mAdapter.getNewList().get(position - 1);
				if ("0".equals(type)) {
					Intent intent = new Intent(DriverRecordActivity.this,
							ShowDriverMsgActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("tellPhone", bean.getDriverPhone());
					bundle.putString("driverName", bean.getDriverName());
					bundle.putString("vehicleName", bean.getVehicleName());
					bundle.putString("vehicleId", bean.getVehicleId());
					bundle.putString("driverId", bean.getDriverId());
					bundle.putString("driverStatus", bean.getDriverStatus());
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// Vehicle mode returns the chosen driver with RESULT_OK and closes this screen
					// instead of opening a detail page.
					Intent intent = new Intent();
					intent.putExtra("driverId", bean.getDriverId());
					intent.putExtra("driverName", bean.getDriverName());
					intent.putExtra("tellPhone", bean.getDriverPhone());
					// The caller reads driverId, driverName and
					// tellPhone from this Intent.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

	}

	/**
	 * onRefresh is 0 for a normal load, which shows the blocking dialog, and 1 for
	 * pull-to-refresh, which relies on the list header instead.
	 */
	public void getDriverList(final int onRefresh) {
		uspf = new UserMsgSharedPreference(this);
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();
		String tell_sid = "";
		String hasAddDri = uspf.getHasAddDri();
		E6Log.printd("DriverhasAddDri:",hasAddDri);
		// A stored hasAddDri of "0" hides the add button; INVISIBLE keeps its space in the layout.
		if("0".equals(hasAddDri)){
			tv_addDriver.setVisibility(View.INVISIBLE);
		}else{
			tv_addDriver.setVisibility(View.VISIBLE);
		}
		type = getIntent().getExtras().getString("type");
		vehicleId = getIntent().getStringExtra("vehicleId");

		mListView = (XListView) findViewById(R.id.record_list);
		mListView.setXListViewListener(this);
		mSideBar = (SideBar) findViewById(R.id.record_sidrbar);
		mDialog = (TextView) findViewById(R.id.head_dialog);
		mSearchInput = (EditText) findViewById(R.id.record_search_input);
		mSideBar.setTextView(mDialog);
		mSideBar.setOnTouchingLetterChangedListener(this);
		try {
			JSONObject object = new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			// 特别注意,需要登录验证
			object.put("token", uspf.getToken());
			String requestUrl = "";
			if ("1".equals(type)) {
				// Only the vehicle mode sends vehicleid and uses the GetCarAddDriverList endpoint.
				object.put("vehicleid", vehicleId);
				requestUrl = URL_GET_DRIVER1;
			} else {
				requestUrl = URL_GET_DRIVER;
			}
			DES3 des3 = new DES3();
			// A "+" in the ciphertext is escaped as "%2B" so it is not read as a space when the
			// form value is decoded.
			tell_sid = des3.encrypt(object.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", tell_sid);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在加载数据，请稍后...", true);
			if (0 == onRefresh)
				prodia.show();
			HttpUtils.getSSLFinalClinet().post(requestUrl, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// The refresh header and dialog are closed before parsing; the finally
							// block dismisses the dialog again for every path through the parser.
							mListView.onRefreshComplete();
							prodia.dismiss();
							E6Log.printd("DriverData:", t);
							JSONObject temp = null;
							JSONArray mArray = null;
							JSONObject object = null;
							try {
								object = new JSONObject(t);
								// Status "1" carries the list, "6" an update notice, "7" a login
								// prompt, and any other status shows the server's msg text if
								// present.
								if (object.has("status")
										&& "1".equals(object
												.getString("status"))) {
									sortDataList.clear();
									mArray = (JSONArray) object
											.get("driArr");
									int count = mArray.length();
									// An empty driArr replaces the list with a single placeholder
									// row instead of building a driver adapter.
									if (count > 0) {
										for (int i = 0; i < count; i++) {
											temp = mArray.getJSONObject(i);
											DriverBean bean = new DriverBean();
											// Vehicle mode entries carry only ID, Name and Phone,
											// so the vehicle fields get fixed placeholder values.
											if("1".equals(type)){
												// Whitespace anywhere in the name is removed, then
												// hyphens; for example " Li - Wei " trims to "Li -
												// Wei", becomes "Li-Wei", then "LiWei".
												String removeBackSlant = temp
														.getString(
																"Name")
														.trim()
														.replaceAll(
																"\\s*|\t|\r|\n",
																"").replaceAll(
																"-", "");
												bean.setDriverName(removeBackSlant);
												bean.setDriverId(temp
														.getString("ID"));
												bean.setDriverPhone(temp
														.getString("Phone"));
												bean.setVehicleName("");
												bean.setVehicleId("0");
												bean.setVehicleType("0");
												bean.setVehicleWeight("0");
												bean.setVehicleLength("0");
												bean.setDriverStatus("");
											}else{
												// Same cleanup as the vehicle branch, using only the
												// \s* pattern, which already covers tabs and line
												// breaks.
												String removeBackSlant = temp
														.getString(
																"Name")
														.trim()
														.replaceAll(
																"\\s*", "")
														.replaceAll(
																"-", "");
												bean.setDriverName(removeBackSlant);
												bean.setDriverId(temp
														.getString("DriverID"));
												bean.setDriverPhone(temp
														.getString("Phone"));
												bean.setVehicleName(temp
														.getString("RegName"));
												bean.setVehicleId(temp
														.getString("VehicleID"));
												bean.setVehicleType(temp
														.getString("TypeName"));
												bean.setVehicleWeight(temp
														.getString("Load"));
												bean.setVehicleLength(temp
														.getString("Length"));
												bean.setDriverStatus(temp
														.getString("Status"));
											}

											sortDataList.add(bean);
										}
										initData();
									} else {
										noDataShow();
									}
								} else if (object.has("status")
										&& "6".equals(object
												.getString("status"))) {
									// Each version field is optional; a missing field keeps
									// whatever the member held before, initially an empty string.
									if (object.has("version")) {
										object = object
												.getJSONObject("version");
										if (object.has("vercode")) {
											userName = object
													.getString("vercode");
										}
										if (object.has("url")) {
											apkUrl = object.getString("url");
										}
										if (object.has("vername")) {
											newVersionName = object
													.getString("vername");
										}
										if (object.has("verupdinfo")) {
											versionInfo = object
													.getString("verupdinfo");
										}

										new UpdateDialogBuilder(
												DriverRecordActivity.this,
												versionInfo, apkUrl,
												newVersionName, "立即更新",
												"取消").show();
									}
								} else if ("7".equals(object
										.getString("status"))) {
									new TokenEnable2Login(
											DriverRecordActivity.this).show();
								} else {
									if (object.has("msg")) {
										ToastUtils.show(
												DriverRecordActivity.this,
												object.getString("msg"));
									}
								}
							} catch (JSONException e) {
								Log.e("msg", e.getMessage());
							} finally {
								prodia.dismiss();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							// Network failures only close the dialog and show a toast; the current
							// list stays as it was.
							prodia.dismiss();
							ToastUtils
									.show(DriverRecordActivity.this,
											"网络异常,请检查网络连接或稍后再试");
						}
					});

		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * Null input yields an empty string; \s* already matches tab, carriage return and newline, so
	 * "a\tb c" becomes "abc".
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * Swaps in a one-row NoDataAdapter showing the empty message and closes the refresh header.
	 */
	public void noDataShow() {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "");
		map.put("ret", "暂无司机信息");
		data.add(map);
		NoDataAdapter adapter = new NoDataAdapter(this, data);
		mListView.setAdapter(adapter);
		mListView.onRefreshComplete();
	}

	public void toBack(View v) {
		onBackPressed();
	}

	public void toAddDriver(View v) {
		Intent intent = new Intent(DriverRecordActivity.this,
				AlterDriverMsgActivity.class);
		Bundle bundle = new Bundle();
		// The "type" label tells the next screen whether the new driver belongs to a vehicle;
		// driverId "0" with empty fields marks a new entry.
		if ("1".equals(type)) {
			intent.putExtra("type", "车辆添加新司机");
		} else {
			intent.putExtra("type", "添加新司机");
		}
		intent.putExtra("driverId", "0");
		intent.putExtra("tellPhone", "");
		intent.putExtra("driverName", "");
		// vehicleName travels in the bundle, which putExtras merges into the same Intent as the
		// other extras.
		bundle.putString("vehicleName", "");
		intent.putExtra("vehicleId", "");
		intent.putExtras(bundle);
		startActivity(intent);
		// Both branches finish this screen after starting the add screen.
		if ("1".equals(type)) {
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// With no adapter yet, position stays 0 and the list jumps to the top; a letter with no
		// drivers gives -1, so the selection is left unchanged.
		int position = 0;
		if (mAdapter != null) {
			position = mAdapter.getPositionForSection(s.charAt(0));
		}
		if (position != -1) {
			mListView.setSelection(position);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filters on every keystroke against the full list, not the previous result.
		filterData(s.toString(), sortDataList);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Empty because the list loads in one request with no paging.
	 */
	@Override
	public void dividePage() {
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 * @param list
	 */
	private void filterData(String filterStr, List<DriverBean> list) {
		// 列表尚未加载时无可过滤的数据
		if (mAdapter == null) {
			return;
		}
		// An empty filter reuses the full list itself, so the sort below reorders sortDataList in
		// place.
		List<DriverBean> filterDateList = new ArrayList<DriverBean>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (DriverBean sortModel : list) {
				String name = sortModel.getDriverName();
				String vehicleName = sortModel.getVehicleName();
				String driverTell = sortModel.getDriverPhone();
				// A driver matches if the text occurs in the name, vehicle name or phone, or if
				// getSelling of the name or vehicle name starts with it; matching is
				// case-sensitive, so typing "138" finds any phone containing 138.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())
						|| vehicleName.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(vehicleName).startsWith(
								filterStr.toString())
						|| driverTell.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter keeps the filtered list, which the item click handler reads through
		// getNewList.
		mAdapter.updateListView(filterDateList);
	}

	/**
	 * 填充数据
	 * 
	 * @param sortDatas
	 * 
	 */
	@SuppressLint("DefaultLocale")
	private void fillData(List<DriverBean> sortDatas) {

		// Takes getSelling of the name's first character and upper-cases that result's first
		// character; if getSelling returns "zhang" the letter is "Z", and a result starting with a
		// digit or symbol gives "#".
		for (DriverBean bean : sortDatas) {
			if (bean != null) {
				String drivername = bean.getDriverName().trim();
				if (!"".equals(drivername) && null != drivername) {
					String sortString = characterParser
							.getSelling(drivername.substring(0, 1))
							.substring(0, 1).toUpperCase();
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						bean.setSortLetters(sortString);
					} else {
						bean.setSortLetters("#");
					}
				} else {
					// An empty name after trimming also falls into the "#" section.
					bean.setSortLetters("#");
				}
			}

		}
	}

	public void onPause() {
		super.onPause();
		// Page end is reported before the session pause, mirroring the start order in onResume.
		MobclickAgent.onPageEnd("DriverRecordActivity");
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DriverRecordActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		// Passes 1 so the pull-to-refresh header, not the dialog, shows progress.
		getDriverList(1);
	}

}
