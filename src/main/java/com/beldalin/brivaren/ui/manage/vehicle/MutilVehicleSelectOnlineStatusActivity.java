/*
 * Shows a paged, checkable list of vehicles with their online and ACC status, fetched by a JSON
 * POST that filters on the province and city button text plus the typed plate text, and returns
 * the chosen vehicles to the caller. The caller's comma-separated carIds preselect rows as pages
 * arrive, and caridArr and selVehicleList carry that selection across pages and new searches. The
 * adapter holds the activity's allVechicleList object itself, so rows appended to that list appear
 * after notifyDataSetChanged. Scrolling calls dividePage, which loads the next page, and the
 * confirm button sends back the checked ids and names joined by commas.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 选择车辆列表
 */
public class MutilVehicleSelectOnlineStatusActivity extends BaseActivity implements XListView.XListViewListener {
	@ViewInject(id = R.id.listView)
	private XListView listView;
	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;
	@ViewInject(click = "toSearch", id = R.id.btn_search)
	private Button btn_search;
	@ViewInject(click = "toSelectProvince", id = R.id.btn_set_provinceCode)
	private Button btn_set_provinceCode;
	@ViewInject(click = "toSelectCity", id = R.id.btn_set_cityCode)
	private Button btn_set_cityCode;
	@ViewInject(click = "clearName", id = R.id.iv_clear)
	private ImageView clearImg;
	@ViewInject(click = "toAddVehicle", id = R.id.tv_addVehicle)
	private TextView tv_addVehicle;
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;
	@ViewInject(id = R.id.layDes)
	private LinearLayout layDes;
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;
	@ViewInject(id = R.id.layVechicle)
	private LinearLayout layVechicle;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(click = "toSelCarSure", id = R.id.btn_sure)
	private Button sureBtn;
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;
	@ViewInject(id = R.id.tv_car_cnt)
	private TextView selCarCntTv;
	@ViewInject(click = "toClearSel", id = R.id.tv_clear)
	private TextView clearTv;

	private static final int REQUEST_CODE_SELECT_PROVINCE = 0;// 请求码

	private static final int REQUEST_CODE_SELECT_CITY = 1;// 请求码

	private static final String TAG = "MutilVehicleSelectOnlineStatusActivity";

	private InputMethodManager imm;

	/**
	 * Rows shown by the adapter: page 1 rebuilds it and later pages append to it. The adapter
	 * holds this same list object.
	 */
	private List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();

	/**
	 * Checked vehicles. Page 1 of each search lists them first and skips the fetched rows with the
	 * same ids, so a selection survives a new search.
	 */
	private List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();

	private UserMsgSharedPreference userMsg;

	/**
	 * Holds the last province or city pick for both buttons, and is passed as the key to either
	 * selection screen.
	 */
	private String code = "";

	private MutilVehicleBeanAdapter adapter;

	/**
	 * Total count read from each successful response. It decides whether the footer stays and
	 * whether dividePage fetches more.
	 */
	private int recordCount;

	private View footView;

	/**
	 * Comma-separated ids passed in by the caller; an empty string means nothing is preselected.
	 */
	private String carIds = "";

	/**
	 * Preselected ids split from carIds. An entry is set to null when its row is unchecked, so
	 * later page loads stop rechecking it.
	 */
	private String[] caridArr;

	// 请求参数
	private int pageSize = 300;
	private int currentPage = 1;
	/**
	 * Lets addFoot and removeFoot add the footer view at most once and remove it only when it is
	 * present.
	 */
	private Boolean hasFoot = false;
	private int totalPage;
	/**
	 * Set while a row listener unchecks select-all, so the select-all listener returns early
	 * instead of clearing every row.
	 */
	private boolean syncingAllChk = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_mutil_select_list);
		// 配置ListView
		listView.setXListViewListener(this);
		listView.setRefresh(false);
		footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

		// Example: carIds "11,12" gives caridArr {"11","12"} and shows 2 as the count before any
		// page is loaded.
		carIds = getIntent().getStringExtra("carIds");
		if (carIds .length() > 0) {
			caridArr = carIds.split(",");
			selCarCntTv.setText(String.valueOf(caridArr.length));
			clearTv.setVisibility(View.VISIBLE);
		} else
			clearTv.setVisibility(View.INVISIBLE);
		userMsg = new UserMsgSharedPreference(this);
		textEdit_infor();
	}

	public void toSearch(View view) {
		// A new search starts from page 1, which rebuilds the row list.
		currentPage = 1;
		initData();
	}

	public void textEdit_infor() {
		// 全选按钮
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (syncingAllChk)
					return;
				// With no adapter yet the list is empty, so checking select-all shows a count of
				// 0.
				List<VehicleBean> list = adapter != null ? adapter.getList() : new ArrayList<VehicleBean>();
				if (adapter != null) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(isChecked);
					}
					// Only the row beans change here; selVehicleList and caridArr are left as they
					// were.
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				if (isChecked)
					selCarCntTv.setText(String.valueOf(list.size()));
				else
					selCarCntTv.setText(String.valueOf(0));
			} 
		});
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The first page load starts once imm and the select-all listener are set.
		initData();
		// 键盘搜索按钮
		searchEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release triggers the search, so one Enter press sends one request.
				// Returning false lets the EditText handle the key as well.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					BrivarenUtils.closeInoutDecorView(MutilVehicleSelectOnlineStatusActivity.this);
					currentPage = 1;
					initData();
				}
				return false;
			}
		});
		// 清零按钮显示效果
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String areaName = searchEdit.getText().toString();
				E6Log.d("areaName:",areaName);
				// The text is read before it is cleared, so gaining focus with empty text still
				// hides the clear icon. Losing focus empties the field.
				if (!hasFocus) {
					searchEdit.setText("");
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				if ("".equals(areaName)) {
					clearImg.setVisibility(View.GONE);
				}
				
				
			}
		});
	}
	// 确定选择车辆
	public void toSelCarSure(View view){
		// The label text decides whether rows are scanned at all. At 0, the result carries empty
		// id and name strings.
		int cnt = Integer.valueOf(selCarCntTv.getText().toString());
		String selCarids="";
		String selCarNames="";
		if(cnt != 0 && adapter != null){
			List<VehicleBean> list = adapter.getList();
			String carIds="";
			String carNames="";
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).isChecked()){
					carIds+=list.get(i).getVehicleId()+",";
					carNames+=list.get(i).getVehicleName()+",";
				}
			}
			// Each id and name is followed by a comma, so the last character is cut off. For
			// example, "11,12," becomes "11,12".
			if(carIds.length() > 0){
				selCarids = carIds.substring(0,carIds.length()-1);
				selCarNames =carNames.substring(0,carNames.length()-1);
			}
		}
		Intent intent = new Intent();
		intent.putExtra("carIds", selCarids);
		intent.putExtra("carNames", selCarNames);
		// size counts the checked rows in the adapter list, apart from the label count.
		intent.putExtra("size", adapter != null ? adapter.getSelectList().size() : 0);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	//清除所有已选
	public void toClearSel(View view){
		if (adapter != null) {
			List<VehicleBean> list = adapter.getList();
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChecked(false);
			}
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
		selVehicleList.clear();
		// Dropping the preselected ids stops later page loads from rechecking them.
		caridArr = null;
		selCarCntTv.setText("0");
		// If select-all was checked, this fires its listener, which unchecks the rows again and
		// sets the count to 0.
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}

	// 清除车牌号
	public void clearName(View view) {
		searchEdit.setText("");
		clearImg.setVisibility(View.GONE);
	}


	/**
	 * 点击选择省份按钮
	 */
	public void toSelectProvince(View view) {
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		Intent i = new Intent(this, SelectProvinceActivity.class);
		// type is 0 here and 1 in toSelectCity, so both requests go to the same screen. code
		// carries the current pick.
		i.putExtra("type", 0);
		i.putExtra("key", code);
		startActivityForResult(i, REQUEST_CODE_SELECT_PROVINCE);
	}

	/**
	 * 点击选择城市按钮
	 */
	public void toSelectCity(View view) {
		Intent i = new Intent(this, SelectProvinceActivity.class);
		i.putExtra("type", 1);
		i.putExtra("key", code);
		startActivityForResult(i, REQUEST_CODE_SELECT_CITY);
	}

	// 选择省份/城市返回code值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
		super.onActivityResult(requestCode, resultCode, paramIntent);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
				if (paramIntent != null) {
					// A returned "无" clears code and greys the button, so the empty button adds
					// nothing to the vehicle number built in initData.
					code = paramIntent.getStringExtra("RegTag");
					if ("无".equals(code)) {
						btn_set_provinceCode.setTextColor(Color.parseColor("#999999"));
						code = "";
					}
					btn_set_provinceCode.setText(code);
				}
			} else if (requestCode == REQUEST_CODE_SELECT_CITY) {
				if (paramIntent != null) {
					code = paramIntent.getStringExtra("RegTag");
					if ("无".equals(code)) {
						btn_set_cityCode.setTextColor(Color.parseColor("#999999"));
						code = "";
					}
					btn_set_cityCode.setText(code);
				}
			}
		}
	}

	public void initData() {
		try {
			// The vehicle number sent is the province and city buttons' text followed by the typed text.
			String searchNo = btn_set_provinceCode.getText().toString()+ btn_set_cityCode.getText().toString()+ searchEdit.getText().toString();
			JSONObject params = new JSONObject();
			params.put("terminalType", 9);
			params.put("vehicleNo", searchNo);
			
			JSONObject pageParamNewVOParams = new JSONObject();
			// Pages are numbered from 1, with up to pageSize rows per request.
			pageParamNewVOParams.put("curPage", currentPage);
			pageParamNewVOParams.put("pageSize", pageSize);
			params.put("pageParamNewVO", pageParamNewVOParams);
			// Each callback path below closes this dialog.
			showLoadingDialog(R.string.loading_wait);
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(MutilVehicleSelectOnlineStatusActivity.this, YunUrlHelper.getVehicleNoListWithStatusByTerminalType(), params),
					new Callback.CommonCallback<String>() {
						@Override
						public void onSuccess(String result) {
							listView.onRefreshComplete();
							stopDialog();
							handleVehicleData(result);
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							ToastUtils.show(MutilVehicleSelectOnlineStatusActivity.this, "网络异常,请稍后再试");
							// A failed further page is asked for again on the next scroll.
							if (currentPage > 1)
								currentPage--;
							listView.onRefreshComplete();
							stopDialog();
						}

						@Override
						public void onCancelled(Callback.CancelledException cex) {
							stopDialog();
							listView.onRefreshComplete();
						}

						@Override
						public void onFinished() {
							// Repeats the stop calls so the dialog and refresh state end whichever
							// way the request finished.
							stopDialog();
							listView.onRefreshComplete();
						}
					});
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void handleVehicleData(String jsonstr) {
		// The first page rebuilds the row list from scratch, and every response resets select-all
		// before parsing.
		if (currentPage == 1)
			allVechicleList.clear();
		// If select-all was on, unchecking it fires its listener, which clears the check on every
		// row in the current adapter list.
		allChk.setChecked(false);
		try {
			E6Log.i("msg", jsonstr);
			JSONObject jo = new JSONObject(jsonstr);
			// A code of 1 means success. Any other code goes to HttpRespCodeFilter with the server
			// message and shows the empty view.
			int code = jo.optInt("code");
			if (code == 1) {

				JSONObject result = jo.getJSONObject("result");
				JSONArray list = (JSONArray) result.get("data");
				
				// totalRecords is read from the top level of the response, not from result.
				recordCount = jo.optInt("totalRecords");
				E6Log.d(TAG, "总条数=="+recordCount);
				// Selected vehicles go first on page 1. The loop below skips fetched rows with the
				// same ids, so they are not listed twice.
				if(currentPage == 1 && selVehicleList.size()>0){
					for (int i = 0; i < selVehicleList.size(); i++) {
						allVechicleList.add(selVehicleList.get(i));
					}
				}
				// More than 300 records means more than one page, so select-all is hidden, since
				// it checks only loaded rows.
				if (recordCount > 300)
					allChk.setVisibility(View.INVISIBLE);
				else
					allChk.setVisibility(View.VISIBLE);
				int listlength = list.length();
				// An empty data array on any page shows the empty view and drops the footer.
				if (listlength == 0) {
					queryfail.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
					removeFoot();
				} else {
					JSONObject item;
					for (int position = 0; position < listlength; position++) {
						item = list.getJSONObject(position);
						String vid = item.optString("vehicleId");
						VehicleBean vehicle = new VehicleBean();
						boolean bSame = false;
						vehicle.setChecked(bSame);
						// A row starts checked when its id is in caridArr; nulled entries never
						// match.
						if (caridArr != null) {
							for (int i = 0; i < caridArr.length; i++) {
								if (vid.equals(caridArr[i])) {
									bSame = true;
									vehicle.setChecked(bSame);
								}
							}
						}
						vehicle.setVehicleId(vid);
						vehicle.setVehicleName(item.optString("regName"));
						vehicle.setAccSts(item.optString("accStatus"));
						vehicle.setOnlineSts(item.optString("onlineStatus"));

						boolean tag = false;
						//判断重复
						if (selVehicleList.size() > 0) {
							for (int i = 0; i < selVehicleList.size(); i++) {
								if (vid.equals(selVehicleList.get(i).getVehicleId())) {
									tag = true;
									break;
								}
							}
						}
						if (!tag) {
							// Page 1 fills allVechicleList before the adapter is built. Later
							// pages append through the adapter, which adds to that same list.
							if (currentPage == 1) {
								if(vehicle.isChecked())
									selVehicleList.add(vehicle);
								allVechicleList.add(vehicle);
							} else {
								if (adapter != null) {
									adapter.addNewsItem(vehicle);
								}
							}
						}

					}
					queryfail.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

					if (currentPage == 1) {
						// Each page-1 load replaces the old adapter with a new one over
						// allVechicleList.
						adapter = new MutilVehicleBeanAdapter(this, allVechicleList);
						listView.setAdapter(adapter);
					} else {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}

					// Example: with 450 records, page 1 gives 300 rows, so the footer stays. Page
					// 2 adds 150, 450 is not below 450, and the footer goes.
					if (adapter.getCount() < recordCount) {
						addFoot();
					} else {
						removeFoot();
					}

				}
			} else {
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), jo.optInt("code"), jo.optString("message"));
				removeFoot();
				queryfail.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}

	}

	public void addFoot() {
		if (!hasFoot) {
			listView.addFooterView(footView);
			hasFoot = true;
		}
	}

	public void removeFoot() {
		if (hasFoot) {
			listView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	/**
	 * When StringUtils.isNull accepts regName, selVehicleList becomes the very same object as
	 * allVechicleList. Otherwise it keeps what it held and appends checked rows and rows whose
	 * name contains regName.
	 */
	public List<VehicleBean> getNewData(String regName) {
		if (StringUtils.isNull(regName)) {
			selVehicleList = allVechicleList;
		} else {
			if (allVechicleList != null) {
				for (int i = 0; i < allVechicleList.size(); i++) {
					if (allVechicleList.get(i).isChecked() || allVechicleList.get(i).getVehicleName().contains(regName)) {
						selVehicleList.add(allVechicleList.get(i));
					}

				}
			}
		}

		return selVehicleList;
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * Pull-to-refresh is turned off in onCreate, so this has no body.
	 */
	@Override
	public void onRefresh() {
	}

	// 触发滑动事件
	@Override
	public void dividePage() {
		// Example: with 300 rows, 5 selected and 450 records, 295 is below 450, so page 2 is
		// requested. When rows do not exceed the selected count, select-all is hidden once rows
		// plus selected pass 300.
		if(adapter.getCount() > selVehicleList.size()){
			// 还有未加载的数据时加载下一页
			if (adapter != null && (adapter.getCount()-selVehicleList.size()) < recordCount) {
				currentPage++;
				initData();
			}
		}
		else {
			if(adapter.getCount()+selVehicleList.size() > 300)
				allChk.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Binds each vehicle to a row with a checkbox, name, id and status icons. Its list is the
	 * activity's allVechicleList, so row checks and activity code change the same beans.
	 */
	class MutilVehicleBeanAdapter extends BaseAdapter {
		private Activity activity;
		private List<VehicleBean> list;
		private List<VehicleBean> selectList;
		
		MutilVehicleBeanAdapter(Activity act, List<VehicleBean> lt) {
			this.activity = act;
			this.list = lt;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view and inflates one only when none is given.
			if (convertView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.item_vehicle_mutil_select_online, null);
			}
			LinearLayout layCarItem = (LinearLayout) convertView.findViewById(R.id.lay_car_item);
			TextView tvCarName = (TextView) convertView.findViewById(R.id.vehicle_name);
			TextView tvCarIds = (TextView) convertView.findViewById(R.id.vehicle_id);
			final CheckBox selCarChk = (CheckBox) convertView.findViewById(R.id.chk_sel_car);
			ImageView imvOnline = (ImageView) convertView.findViewById(R.id.imv_online);
			ImageView imvAcc= (ImageView) convertView.findViewById(R.id.imv_acc);
			final String vid = list.get(position).getVehicleId();
			tvCarName.setText(list.get(position).getVehicleName());
			tvCarIds.setText(vid);
			// The listener is attached before the checkbox is synced below. Syncing a recycled row
			// therefore fires this row's listener, not the one for the position the view showed
			// before.
			selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					list.get(position).setChecked(isChecked);
					selCarChk.setChecked(isChecked);
					// Unchecking nulls the id in caridArr, so a reload of page 1 does not recheck
					// it.
					if (!isChecked && caridArr != null) {
						for (int i = 0; i < caridArr.length; i++) {
							if (vid.equals(caridArr[i]))
								caridArr[i] = null;
						}
					}
					for (int i = 0; i < allVechicleList.size(); i++) {
						if(allVechicleList.get(i).getVehicleId().equals(vid)){
							allVechicleList.get(i).setChecked(isChecked);						
							break;
						}
					}
					// selVehicleList is rebuilt from all checked rows, so after each row change it
					// matches the checkboxes.
					selVehicleList.clear();
					for (int i = 0; i < allVechicleList.size(); i++) {
						if(allVechicleList.get(i).isChecked()){
							selVehicleList.add(allVechicleList.get(i));						
						}
					}
					// Counts checks in the adapter list, which is allVechicleList, so the label
					// shows the total number checked.
					int count=0;
					for (int i = 0; i < getCount(); i++) {
						if(list.get(i).isChecked())
							count++;
					}
					if(count> 0){
						selCarCntTv.setText(String.valueOf(count));
						clearTv.setVisibility(View.VISIBLE);
						// Select-all is turned off when any row is unchecked. The guard stops its
						// listener from clearing the other rows.
						if(count != allVechicleList.size()){
							syncingAllChk = true;
							allChk.setChecked(false);
							syncingAllChk = false;
						}
					}else{
						selCarCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
						// This call has no guard. The listener runs only if select-all was on, and
						// then clears rows that are already unchecked.
						allChk.setChecked(false);
					}
				}
			});
			layCarItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping anywhere on the row toggles the checkbox, which runs the listener
					// above.
					if(selCarChk.isChecked()){
						selCarChk.setChecked(false);
					}else{
						selCarChk.setChecked(true);
					}
				}
			});
			// 同步勾选状态
			if (list.get(position).isChecked()) {
				selCarChk.setChecked(true);
			} else {
				selCarChk.setChecked(false);
			}
			
			
			// An ACC status of "2" shows the ACC-on icon; any other value shows the off icon.
			if("2".equals(list.get(position).getAccSts())){
				imvAcc.setImageResource(R.mipmap.ic_acc_open);
			}else{
				imvAcc.setImageResource(R.mipmap.icon_acc_close);
			}
			// An online status of "1" shows the online icon. The ACC icon is visible only for
			// online vehicles.
			if("1".equals(list.get(position).getOnlineSts())){
				imvOnline.setImageResource(R.mipmap.icon_online);
				imvAcc.setVisibility(View.VISIBLE);
			}else{
				imvOnline.setImageResource(R.mipmap.icon_offline);
				imvAcc.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		}

		public List<VehicleBean> getList() {
			return list;
		}

		public void setList(List<VehicleBean> list) {
			this.list = list;
		}

		/**
		 * Appends to allVechicleList, which is this adapter's list when it was built over it.
		 */
		public void addNewsItem(VehicleBean vehicle) {
			allVechicleList.add(vehicle);
		}
		/**
		 * Builds a new list of the checked rows on each call.
		 */
		public List<VehicleBean> getSelectList(){
			selectList = new ArrayList<VehicleBean>();
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).isChecked())
					selectList.add(list.get(i));
			}
			return selectList;
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// The page end and pause calls pair with the start and resume calls in onResume for
		// analytics under the same page name.
		MobclickAgent.onPageEnd("VehicleSelectActivity"); 
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VehicleSelectActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 按键监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// Back goes through onBackPressed without a result set, so the caller sees
				// RESULT_CANCELED. super.onKeyDown is not called for this key.
				onBackPressed();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
