/*
 * A screen for ticking several storage entries from a server list, keeping earlier picks,
 * filtering by name and returning the chosen IDs and names as comma-joined extras. onCreate reads
 * preselected IDs, and names when given, from the intent; textEdit_infor wires the select-all box
 * and search field and calls requestData, whose success path passes the JSON to handleVehicleData
 * to rebuild allVechicleList and install a fresh adapter. allVechicleList, selVehicleList and the
 * adapter's own list share the same bean objects, so a checked flag set through one is seen in the
 * others. Row and select-all listeners keep the count label current, and toSelCarSure reads that
 * label when returning the result.
 */
package com.beldalin.brivaren.ui.manage.warehouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.beldalin.brivaren.data.model.MyEventBus;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the XListView listener so a pull-to-refresh reloads the whole list through
 * requestData.
 */
public class WareHouseSelectMultipleActivity extends BaseActivity implements XListView.XListViewListener {
	private MutilVehicleBeanAdapter adapter;
	@ViewInject(id =R.id.listView)
	private XListView listView;
	@ViewInject(id =R.id.layVechicle)
	private LinearLayout layVechicle;
	@ViewInject(id =R.id.lay_inputLay)
	private LinearLayout lay_inputLay;
	@ViewInject(click = "clearName", id = R.id.iv_clear)
	private ImageView clearImg;
	private View footView;
	@ViewInject(id =R.id.textEdit_infor)
	private EditText searchEdit;
	@ViewInject(id =R.id.layDes)
	private LinearLayout layDes;
	private int recordCount;
	@ViewInject(click = "toBack", id =R.id.radio_back)
	private RadioButton back;
	/** 提交车辆选择数据 */
	@ViewInject(click = "toSelCarSure", id =R.id.btn_sure)
	private Button sureBtn;
	/** 已选数量  */
	@ViewInject(id =R.id.tv_car_cnt)
	private TextView selCarCntTv;
	/** 确认全选  */
	@ViewInject(id =R.id.chk_all)
	private CheckBox allChk;
	/** 行勾选变化时同步全选框，不触发全选处理 */
	private boolean ignoreAllChk = false;
	/** 清除 */
	@ViewInject(click = "toClearSel", id =R.id.tv_clear)
	private TextView clearTv;
	
	@ViewInject(click = "onClickSearch", id =R.id.btn_search)
	private Button btn_search;
	@ViewInject(id =R.id.queryfail)
	private LinearLayout queryfail;
	/**
	 * 所有车辆列表
	 */
	private List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();
	/**
	 * 选择的车辆列表
	 */
	private List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();
	/**
	 * Guards addFoot and removeFoot so footView is attached at most once.
	 */
	private Boolean hasFoot = false;
	/**  编辑时输入法 */
	private InputMethodManager imm;
	private Handler etHandler = new Handler();
	/**
	 * 网络请求延时runnable
	 */
	private Runnable delayRunnable = new Runnable() {
		public void run() {
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			requestData();
		}
	};
	
	/** 已选车辆ID集合 */
	private String carIds;
	/**
	 * caridArr and carNameArr are parallel arrays split on commas, so carNameArr[i] is the name
	 * for caridArr[i]; isShare is true only when the intent carries "warehouseName".
	 */
	private String carNames;
	private String[] caridArr;
	private String[] carNameArr;
	private boolean isShare;
	private static final String TAG = "WareHouseSelectMultipleActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_select_multiple);
		listView.setXListViewListener(this);
		listView.setRefresh(false);		
		// Inflated once and reused by addFoot and removeFoot.
		footView = this.getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
		
		carIds   = getIntent().getStringExtra("warehouseId");
		if(getIntent().hasExtra("warehouseName")){
			carNames = getIntent().getStringExtra("warehouseName");
			isShare = true;
		}
		
		// For example "3,7" gives caridArr of length 2 and the label shows "2".
		if(carIds.length()>0){
			caridArr = carIds.split(",");
			if(isShare){
				carNameArr = carNames.split(",");
			}
			selCarCntTv.setText(String.valueOf(caridArr.length));
			clearTv.setVisibility(View.VISIBLE);
		}else{
			clearTv.setVisibility(View.INVISIBLE);
		}
		// Prebuilds checked beans for the passed IDs and names; handleVehicleData later puts these
		// same objects at the front of allVechicleList.
		if(isShare){
			if(carIds.length()>0){
				for(int i =0; i < caridArr.length;i++){
					VehicleBean bean = new  VehicleBean();
					bean.setVehicleId(caridArr[i]);	
					bean.setVehicleName(carNameArr[i]);	
					bean.setChecked(true);
					selVehicleList.add(bean);
				}
			}
		}
		

		// Also triggers the first data load.
		textEdit_infor();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键交给 onBackPressed 处理
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds the filtered view: every selected bean first, then unchecked beans whose name
	 * contains the input (case-sensitive substring). Input "A2" over [X checked, A21, B3] shows
	 * [X, A21]; empty input shows the full list.
	 */
	public void onClickSearch(View view) {
		String input = searchEdit.getText().toString();
		if(!TextUtils.isEmpty(input)){
			List<VehicleBean> tempList = new ArrayList<VehicleBean>();
			tempList.addAll(selVehicleList);
			for(int i = 0 ; i < allVechicleList.size(); ++i){
				VehicleBean cinfo = allVechicleList.get(i);
				// Checked beans are skipped because the selected ones were already copied in from
				// selVehicleList.
				if(cinfo.isChecked()) continue;
				if(cinfo.getVehicleName().contains(input)){
					tempList.add(cinfo);
				}
			}
			adapter.setList(tempList);
		}else{
			adapter.setList(allVechicleList);
		}
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Called by EventBus on the main thread; only the two listed messages with a non-null bean
	 * rerun the setup, which reloads the list.
	 */
	public void onEventMainThread(MyEventBus event){
		VehicleBean bean   = event.getVehicleBean();
		String msg =event.getMsg();
		if("修改司机信息".equals(msg)||"添加新司机".equals(msg)){
			if(bean!=null){
				textEdit_infor();
			}
		}
	}

	/**
	 * Each call reattaches the select-all, key and focus listeners and issues a new request.
	 */
	public void textEdit_infor() {
		
		//添加选择监听事件
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {				
					// Set by the row listener while it syncs this box, so only a user tap reaches
					// the code below.
					if (ignoreAllChk) {
						return;
					}
					// 全选
					List<VehicleBean> tempList = new ArrayList<VehicleBean>();
	                if (adapter != null) {
	                	// Acts on the adapter's current list, meaning the filtered rows when a
	                	// search is active. Removing those beans before adding them back avoids
	                	// duplicates: selected [A], visible [A,B], tick gives [A,B].
	                	tempList = adapter.getList();
	                	for(int i = 0 ; i < tempList.size(); ++i){
	                		tempList.get(i).setChecked(isChecked);
	                	}
	                	selVehicleList.removeAll(tempList);
	                	if (isChecked) {
	                		selVehicleList.addAll(tempList);
	                	}
	                    adapter.setList(tempList);
	                    adapter.notifyDataSetChanged();
	                }
					// The label shows the number of visible rows, or 0 when unticked.
					if(isChecked){
						selCarCntTv.setText(String.valueOf(tempList.size()));
					}else{
						selCarCntTv.setText(String.valueOf(0));
					}
			}
		});
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		requestData();
		searchEdit.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 如果是回车键
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					BrivarenUtils.closeInoutDecorView(WareHouseSelectMultipleActivity.this);
					onClickSearch(v);
				}
				return false;
			}
		});
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Captured before the text is cleared, so the empty check below uses the text as
				// it was at the focus change.
				String areaName = searchEdit.getText().toString();
				E6Log.d("areaName:", areaName);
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
	
	/**
	 * Parses the count label; "0" returns empty extras. Otherwise only the adapter's current rows
	 * are scanned and checked ones joined, so IDs 7 and 9 yield "7,9".
	 */
	public void toSelCarSure(View v){
		int vehicleCnt = Integer.valueOf(selCarCntTv.getText().toString());
		String vehicleCarIds ="";
		String vehicleCarNames ="";
		if(vehicleCnt!=0){
			List<VehicleBean> tempList = adapter.getList();
			for(int i =0 ; i < tempList.size(); ++i){
				if(tempList.get(i).isChecked()){
					vehicleCarIds +=tempList.get(i).getVehicleId()+",";
					vehicleCarNames+=tempList.get(i).getVehicleName()+",";
				}
			}
			// Strips the trailing comma; guarded because a nonzero count can still find no checked
			// row in the current list.
			if(vehicleCarIds.length()>0){
				vehicleCarIds= vehicleCarIds.substring(0, vehicleCarIds.length() - 1);
				vehicleCarNames= vehicleCarNames.substring(0, vehicleCarNames.length() - 1);
			}
		}
		
		Intent intent = new Intent();
		intent.putExtra("warehouseId",vehicleCarIds);
		intent.putExtra("warehouseName",vehicleCarNames);
		setResult(RESULT_OK, intent);
		finish();
	}


	/**
	 * 清除已选车辆
	 * @param view
	 */
	public void toClearSel(View view){		
		// Unchecks every loaded bean and shows the full list again before the selection and label
		// are reset.
		if (adapter != null) {
        	for(int i = 0 ; i < allVechicleList.size(); ++i){
        		allVechicleList.get(i).setChecked(false);
        	}
            adapter.setList(allVechicleList);
            adapter.notifyDataSetChanged();
        }
		selVehicleList.clear();
		selCarCntTv.setText("0");
		// Fires the select-all listener only if the box was ticked, since CompoundButton reports
		// only real state changes.
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}

	public void clearName(View view) {
		searchEdit.setText("");
		clearImg.setVisibility(View.GONE);
	}

	public void addFoot() {
		if (hasFoot == false) {
			listView.addFooterView(footView);
			hasFoot = true;
		}
	}

	public void removeFoot() {
		if (hasFoot == true) {
			listView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	public void toBack(View view) {
		this.onBackPressed();
	}

	@Override
	public void onRefresh() {
		requestData();
	}

	/**
	 * Paging does nothing here; each request fetches the full list.
	 */
	@Override
	public void dividePage() {
	}

	/**
	 * onSuccess ends the refresh and parses, onError shows the failure panel and hides the list,
	 * onFailure only shows a toast and leaves the views as they were.
	 */
	private void requestData(){
		showLoadingDialog(R.string.loading_wait);
		String url = YunUrlHelper.getMyLocationStorageList();
		mCore.getHttpClient().request(url, null, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject response) {
				listView.onRefreshComplete();
				stopDialog();
				handleVehicleData(response.toString());
			}

			@Override
			public void onError(String error) {
				stopDialog();
				removeFoot();
				queryfail.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onFailure() {
				showToast(R.string.internet_error);
				stopDialog();
			}
		});
	}
	
	/**
	 * 处理车辆查询返回的数据
	 */
	public void handleVehicleData(String responseStr){
		// If select-all was ticked, unticking it here fires its listener, which unchecks the old
		// adapter rows and removes them from selVehicleList before the rebuild.
		allVechicleList.clear();
		allChk.setChecked(false);
		try {
			JSONObject response = new JSONObject(responseStr);
			// 车辆列表返回成功可以获取数据
			if (response.has("code")&& "1".equals(response.getString("code"))) {
				JSONArray jd = response.optJSONArray("result");
				recordCount = jd.length();
				// Existing selections go first so they keep their bean objects and appear at the
				// top.
				if(selVehicleList.size()>0){
					for(int i = 0 ; i < selVehicleList.size();++i){
						allVechicleList.add(selVehicleList.get(i));
					}
				}
				
				int length = jd.length();
				//车辆列表可以获取到数据
				if (length != 0) {
					for (int i = 0; i < length; i++) {
						JSONObject dickJs = jd.getJSONObject(i);
						String vid =dickJs.optString("storageId");
						VehicleBean vBean = new VehicleBean();
						vBean.setChecked(false);
						// A server entry starts checked when its storageId matches one of the IDs
						// passed in.
						if(caridArr!=null){
							for(int k =0; k < caridArr.length;++k){
								if(vid.equals(caridArr[k])){
									vBean.setChecked(true);
								}
							}
						}
						vBean.setVehicleId(dickJs.optString("storageId"));
						vBean.setVehicleName(dickJs.optString("storageName"));
						boolean isexist = false;
						//查询出来已选车辆在原来车辆集合中是否存在
						if(selVehicleList.size()>0){
							// When the ID is already selected the existing bean is kept and the
							// new one is dropped, so no duplicate row appears.
							for(int j = 0 ; j < selVehicleList.size();++j){
								if(vid.equals(selVehicleList.get(j).getVehicleId())){
									isexist =  true;
									selVehicleList.get(j).setcType(vBean.getcType());
									selVehicleList.get(j).setLength(vBean.getLength());
									selVehicleList.get(j).setLoadWeight(vBean.getLoadWeight());
									break;
								}
							}
						}
						//不存在时放到所有车辆集合中，已勾选的同时放到已选车辆集合中
						if(!isexist){
							if(vBean.isChecked()){
								selVehicleList.add(vBean);
							}
							allVechicleList.add(vBean);
						}	
					}
					
					//判断已选车辆集合中是否存在未添加到已选集合中的车辆ID					
   					if(isShare&&carIds.length()>0){
						for(int k =0; k < caridArr.length;++k){
							boolean isAdd =false;
							for(int j = 0 ; j < selVehicleList.size();++j){
								if(selVehicleList.get(j).getVehicleId().equals(caridArr[k])){
									isAdd =true;
								}
							}
							if(!isAdd){
								VehicleBean item = new VehicleBean();
								item.setChecked(true);
								item.setVehicleId(caridArr[k]);
								item.setVehicleName(carNameArr[k]);
								selVehicleList.add(item);
							}
						}
   					}
					queryfail.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// A new adapter copies allVechicleList, so later list changes reach the rows
					// only through setList or another adapter.
					adapter = new MutilVehicleBeanAdapter(this, allVechicleList);
					listView.setAdapter(adapter);
				} else {//处理获取的车辆列表数据为空时
					queryfail.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException je) {
			// Parse errors are only logged; the list stays cleared.
			Log.e("jsonException", je.getMessage());
		}
	}
	
	/**
	 * Holds its own copy of the shown beans, while row events also update the outer selection
	 * lists.
	 */
	class MutilVehicleBeanAdapter extends BaseAdapter {
		private Activity activity;
		private List<VehicleBean> list;
		private List<VehicleBean> selectList;
		MutilVehicleBeanAdapter(Activity a, List<VehicleBean> l) {
			this.activity = a;
			this.list = new ArrayList<VehicleBean>(l);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position is used as the item ID.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Views are recycled, so every listener and value below is reset on each bind.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.item_vehicle_mutil_select, null);
			}
			// 车辆布局
			final LinearLayout vehicleLay = (LinearLayout) convertView.findViewById(R.id.lay_car_item);
			// 车辆名称
			TextView vehicleName = (TextView) convertView.findViewById(R.id.vehicle_name);
			// 车辆ID
			TextView vehicleId = (TextView) convertView.findViewById(R.id.vehicle_id);
			// 选择框
			final CheckBox selCarChk = (CheckBox) convertView.findViewById(R.id.chk_sel_car);
			
			final String vid=list.get(position).getVehicleId();
			
			vehicleName.setText(list.get(position).getVehicleName());
			vehicleId.setText(vid);
			selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Writes the flag to the shown bean and to the bean with the same ID in
					// allVechicleList, then rebuilds selVehicleList from every checked bean in
					// allVechicleList.
					list.get(position).setChecked(isChecked);
					selCarChk.setChecked(isChecked);
					for(int i =0; i < allVechicleList.size();++i){
						if(allVechicleList.get(i).getVehicleId().equals(vid)){
							allVechicleList.get(i).setChecked(isChecked);
							break;
						}
					}
					selVehicleList.clear();
					for(int i =0; i <  allVechicleList.size();++i){
						if(allVechicleList.get(i).isChecked()){
							selVehicleList.add(allVechicleList.get(i));
						}
					}
					// Counts checked rows in this adapter's list only; 2 of 5 shown rows checked
					// sets the label to "2".
					int num = 0;
					for(int i = 0; i < MutilVehicleBeanAdapter.this.getCount(); i++){
						if(list.get(i).isChecked()){ num++; }
					}
					if(num>0){
						selCarCntTv.setText(String.valueOf(num));
						clearTv.setVisibility(View.VISIBLE);
						// When not every row is checked, the box is unticked with ignoreAllChk set
						// so its listener doesn't untick all rows.
						if(num!=allVechicleList.size()){
							ignoreAllChk = true;
							allChk.setChecked(false);
							ignoreAllChk = false;
						}
					}else{
						selCarCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
						// Here the flag is not set, so the select-all listener runs and sets the
						// count to 0 again.
						allChk.setChecked(false);
					}
				}
			});
			// Tapping anywhere on the row toggles the checkbox, which runs the listener above.
			vehicleLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selCarChk.isChecked()) {
						selCarChk.setChecked(false);
					} else {
						selCarChk.setChecked(true);
					}

				}
			});
			// The listener is attached before the stored state is applied, so a recycled checkbox
			// in a different state runs it for this position and recounts.
			if (list.get(position).isChecked()) {
				selCarChk.setChecked(true);
			} else {
				selCarChk.setChecked(false);
			}

			return convertView;
		}
		
		public List<VehicleBean> getList() {
			return list;
		}
		
		/**
		 * Copies the given list so later changes to the source list do not alter the rows.
		 */
		public void setList(List<VehicleBean> l) {
			list = new ArrayList<VehicleBean>(l);
		}

		/**
		 * Appends to the outer allVechicleList, not to this adapter's copy, so the bean is shown
		 * only after setList or a new adapter.
		 */
		public void addNewsItem(VehicleBean bean) {
			allVechicleList.add(bean);
		}

		/**
		 * Builds a fresh list of the checked beans in the current rows on each call.
		 */
		public List<VehicleBean> getSelectList() {
			selectList  = new ArrayList<VehicleBean>();
			for(int i =0 ; i <list.size(); ++i){
				if(list.get(i).isChecked()){
					selectList.add(list.get(i));
				}
			}
			return selectList;
		}
	}
}
