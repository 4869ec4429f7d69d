/*
 * Lets the user pick, from the labels attached to one gateway, up to four to hand back to the
 * screen that opened it. onCreate reads the gateway id and any earlier selection from the intent,
 * then initData posts an encrypted query and turns each returned label into a VehicleBean,
 * pre-checking those already chosen. allVechicleList is handed to the adapter, so the adapter's
 * list and that field are the same object, and both checkbox listeners and toSelSure read and
 * write it. toSelSure returns comma-joined ids, names and a route string with RESULT_OK.
 */
package com.beldalin.brivaren.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectLabelActivity_V19_3 extends MyBaseActivity {

	@ViewInject(id = R.id.listView)
	private ListView areaLstView;
	@ViewInject(id = R.id.tv_area_cnt)
	private TextView selAreaCntTv;
	@ViewInject(id = R.id.tv_max_tips)
	private TextView maxTipsTv;
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(click = "toSelSure", id = R.id.btn_sure)
	private Button sureBtn;
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton back;
	@ViewInject(click = "toClearSel", id = R.id.tv_clear)
	private TextView clearTv;

	/**
	 * Filled only by initData's success path; it stays empty when the query fails or returns no
	 * labels.
	 */
	private List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();
	private List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();

	private Dialog prodia;
	private MutilVehicleBeanAdapter adapter;
	private String lableIds;
	private String gatewayId;
	/**
	 * Label query endpoint, built from the prefix UrlBean supplies.
	 */
	private final String URL_GET_ALL_LABLES = UrlBean.getUrlPrex()+ "/MgtApp/GetlabelListByVehicleIDAjax";
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mutil_select_lable_list);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		// Both extras may be absent; a null lableIds simply means nothing is pre-checked.
		gatewayId = getIntent().getStringExtra("gatewayId");
		lableIds = getIntent().getStringExtra("lableIds");
		initData();
	}

//通过网关Id获取下面挂载的标签
	public void initData() {
		try {
			JSONObject tempJson = new JSONObject();
			tempJson.put("version", localVersionCode);
			tempJson.put("webgisuserid", webgisUserId);
			tempJson.put("token", userMsg.getToken());
			tempJson.put("vehicleid", gatewayId);
			// Page 1 with a page size of 9999 asks for the whole label list in one response.
			tempJson.put("curpage", 1);
			tempJson.put("pagesize", 9999);
			// Rewrites each plus sign in the encrypted payload as %2B before sending; in
			// form-encoded data a bare plus is read as a space.
			String sid = new DES3().encrypt(tempJson.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
					SelectLabelActivity_V19_3.this, "正在查询数据,请稍后", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(URL_GET_ALL_LABLES, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							try {
								// The dialog is closed first so it goes away whatever the parse
								// does next.
								prodia.dismiss();
								JSONObject jsonObject = new JSONObject(t);
								// A missing status or any value other than "1" leaves both the
								// list and the failure view as they were.
								if (jsonObject.has("status")&&"1".equals(jsonObject.getString("status"))) {
									JSONArray jsonArray = jsonObject.getJSONArray("labelArr");
									int arrCnt = jsonArray.length();
									if (arrCnt == 0) {
										queryfail.setVisibility(View.VISIBLE);
										areaLstView.setVisibility(View.GONE);
									} else {
										for (int i=0;i<arrCnt;i++) 
										{
											JSONObject jobj = jsonArray.getJSONObject(i);
											VehicleBean vehicleBean = new VehicleBean();
											vehicleBean.setChecked(false);
											vehicleBean.setVehicleId(jobj.optString("EquipID"));
											String vehicleName = jobj.optString("EquipCode");
											// Shows "name(code)" when a name is present, otherwise
											// just the code; for example name Tag and code 07 give
											// "Tag(07)".
											if(!StringUtils.isNull(jobj.optString("EquipName"))){
												vehicleName = jobj.optString("EquipName") +"(" + vehicleName+ ")";
											}
											vehicleBean.setVehicleName(vehicleName);
											if("1".equals(jobj.optString("IsExistOutRoute"))){
												vehicleBean.setExistOutRoute(true);
											}
											// Splits the earlier selection on commas for every row
											// and checks this bean if any part equals its EquipID
											// exactly, so "3,5" pre-checks ids 3 and 5 but not 35.
											if(!StringUtils.isNull(lableIds))
											{
												String[] lableIdArr = lableIds.split(",");
												for (int j = 0; j < lableIdArr.length; j++) {
													if(jobj.optString("EquipID").equals(lableIdArr[j])){
														vehicleBean.setChecked(true);
														break;
													}
												}
											}
											allVechicleList.add(vehicleBean);
										}
										queryfail.setVisibility(View.GONE);
										areaLstView.setVisibility(View.VISIBLE);
										adapter = new MutilVehicleBeanAdapter(SelectLabelActivity_V19_3.this,allVechicleList);
										areaLstView.setAdapter(adapter);
									}
								}
							} catch (JSONException e) {
								// Any parse error swaps the list for the failure view, even if
								// some rows were already added.
								e.printStackTrace();
								queryfail.setVisibility(View.VISIBLE);
								areaLstView.setVisibility(View.GONE);
								Toast.makeText(SelectLabelActivity_V19_3.this,
										"数据异常,请稍后再试", Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(SelectLabelActivity_V19_3.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

	// 提交选定的标签信息
	public void toSelSure(View view) {
		// The adapter is null when loading failed or returned no labels; the empty list then leads
		// to the "choose a label" toast.
		List<VehicleBean> vehicleList = adapter != null ? adapter.getList() : new ArrayList<VehicleBean>();
		int cnt = 0;
		String vehicleIds = "";
		String vehicleNames = "";
		String routes ="";   //标签类型,是否抱死脱离
		for (int i = 0; i < vehicleList.size(); i++) {
			if (vehicleList.get(i).isChecked()) {
				vehicleIds += vehicleList.get(i).getVehicleId() + ",";
				vehicleNames += vehicleList.get(i).getVehicleName() + ",";
				// Every checked label gets an "id,1;" entry, and labels flagged IsExistOutRoute
				// also get "id,2;". For example, checked A (flagged) and B give routes
				// "A,1;A,2;B,1;" and ids "A,B".
				routes += vehicleList.get(i).getVehicleId()+ ",1;"; //从属于网关
				if(vehicleList.get(i).isExistOutRoute()){
					routes += vehicleList.get(i).getVehicleId()+ ",2;"; //独立于网关无路径
				}
				cnt++;
			}
		}
		
		// Drops the trailing comma; the routes string keeps its final semicolon.
		if (vehicleIds.length() > 0) {
			vehicleIds = vehicleIds.substring(0, vehicleIds.length() - 1);
			vehicleNames = vehicleNames.substring(0, vehicleNames.length() - 1);
		}
		
		// The result is returned only for one to four checked labels; otherwise a toast is shown
		// and the screen stays open.
		if (cnt == 0) {
			ToastUtils.show(SelectLabelActivity_V19_3.this, "请选择标签");
		} else if (cnt > 4) {
			ToastUtils.show(SelectLabelActivity_V19_3.this, "最多选择4个标签");
		} else{
			Intent intent = new Intent();
			intent.putExtra("lableIds", vehicleIds);
			intent.putExtra("lableNames", vehicleNames);
			intent.putExtra("routes", routes);
			setResult(RESULT_OK,intent);
			finish();
		}
	}
	
	/**
	 * Unchecks every bean, then notifies the adapter so visible rows redraw unchecked, and resets
	 * the counter, the select-all box and the hint views.
	 */
	public void toClearSel(View view){
		if(adapter != null )
		{
			List<VehicleBean> vehicleList = adapter.getList();
			for (int i = 0; i < vehicleList.size(); i++) 
			{
				vehicleList.get(i).setChecked(false);
			}
			adapter.setList(vehicleList);
			adapter.notifyDataSetChanged();
		}
		
		selAreaCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
		maxTipsTv.setVisibility(View.GONE);
	}

	/**
	 * Binds each VehicleBean to a row with a checkbox, and keeps the bean's checked flag and the
	 * header counter in step with user taps.
	 */
	class MutilVehicleBeanAdapter extends BaseAdapter {

		private Activity activity;
		private List<VehicleBean> list;

		MutilVehicleBeanAdapter(Activity a, List<VehicleBean> list) {
			this.activity = a;
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			// Uses the position as the id; rows have no separate stable id.
			return position;
		}

		public View getView(final int position, View convertView,ViewGroup parent) 
		{
			// Recycled row views are reused, so every listener and checked state below must be set
			// again on each bind.
			if (convertView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.vehicle_mutil_select_item, null);
			}
			LinearLayout layCarItem = (LinearLayout)convertView.findViewById(R.id.lay_car_item);
			TextView vehicleNameTv = (TextView) convertView.findViewById(R.id.vehicle_name);
			TextView vehicleIdTv = (TextView) convertView.findViewById(R.id.vehicle_id);
			final CheckBox selCarChk = (CheckBox) convertView.findViewById(R.id.chk_sel_car);
			final String vehicleId = list.get(position).getVehicleId();
			vehicleNameTv.setText(list.get(position).getVehicleName());
			vehicleIdTv.setText(vehicleId);
			selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					// Writes the new state into the bean at this position, so the choice survives
					// scrolling and is what toSelSure reads.
					list.get(position).setChecked(isChecked);
					selCarChk.setChecked(isChecked);
					// Also updates the first bean in allVechicleList with the same id; since that
					// is the adapter's own list, this normally reaches the bean just set.
					for (int i = 0; i < allVechicleList.size(); i++) 
					{
						if (allVechicleList.get(i).getVehicleId().equals(vehicleId)) 
						{
							allVechicleList.get(i).setChecked(isChecked);
							break;
						}
					}
					// Recounts every checked bean instead of adjusting a running total.
					int cnt = 0;
					for (int i = 0; i < getCount(); i++) {
						if (list.get(i).isChecked()) {
							cnt++;
						}
					}
					if(cnt>0)
					{
						if(cnt<=4)
						{
							selAreaCntTv.setText(String.valueOf(cnt));
							clearTv.setVisibility(View.VISIBLE);
							maxTipsTv.setVisibility(View.GONE);
						}else
						{
						    maxTipsTv.setVisibility(View.VISIBLE);
						}
					}else
					{
						selAreaCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
						maxTipsTv.setVisibility(View.GONE);
					}
				}
			});
			// Tapping anywhere on the row flips the checkbox, which runs the change listener
			// above.
			layCarItem.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View view) {
					if (selCarChk.isChecked()) {
						selCarChk.setChecked(false);
					} else {
						selCarChk.setChecked(true);
					}
				}
			});

			// Restores the checkbox from the bean, since the recycled view may still show another
			// row's state.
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

		public void setList(List<VehicleBean> list) {
			this.list = list;
		}
	}

	/**
	 * The back radio button uses the normal back handling, so no result is set.
	 */
	public void toBack(View view) {
		onBackPressed();
	}
	
}
