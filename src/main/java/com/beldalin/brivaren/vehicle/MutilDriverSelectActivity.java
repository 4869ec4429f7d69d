/*
 * Shows a searchable, multi-select list of drivers fetched from the server and returns the chosen
 * ids and names to the calling screen. onCreate reads the preselected comma-separated ids, then
 * textEdit_infor wires the select-all box and the search field and calls initData, which posts an
 * encrypted request; handleVehicleData parses the reply into allDriverList and builds the adapter.
 * The adapter's list is either allDriverList itself or a filtered list holding the same DriverBean
 * objects, so a check state set through either is seen by both. The count label is rewritten by
 * the select-all box, the clear action and each row's checkbox, and toSelCarSure reads it together
 * with the checked rows to build the result.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutilDriverSelectActivity extends MyBaseActivity {

	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(id = R.id.listView)
	private ListView listView;
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;
	private InputMethodManager imm;
	private MutilDriverAdapter adapter;
	/**
	 * Every driver from the server reply, in reply order; handleVehicleData appends to it and the
	 * search filter always starts from it.
	 */
	private List<DriverBean> allDriverList = new ArrayList<DriverBean>();
	/**
	 * Used only by getNewData.
	 */
	private List<DriverBean> selDriverList = new ArrayList<DriverBean>();
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;
	@ViewInject(id = R.id.btn_sure, click = "toSelCarSure")
	private Button sureBtn;
	@ViewInject(id = R.id.tv_car_cnt)
	private TextView selCarCntTv;
	@ViewInject(id = R.id.tv_clear, click = "toClearSel")
	private TextView clearTv;

	private Dialog prodia;
	private final String URL_GET_ALL_DRIVERS = UrlBean.getUrlPrex()+"/MgtApp/GetDriverList";

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String code = "";
	private String driverIds = "";
	/**
	 * Stays null when no ids were passed in, and then no row starts checked.
	 */
	private String[] driveridArr;
	/**
	 * Set while code unchecks the select-all box, so its listener returns early and leaves the
	 * rows' check states alone.
	 */
	private boolean ignoreAllChkChange = false;
	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton back;
	@ViewInject(id=R.id.dialog_deleteIv, click="toDelete")
	ImageView deleleIv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_mutil_select_list);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this); // 管理此Activity
		Intent intent = getIntent();
		driverIds = intent.getStringExtra("driverIds");
		// The passed ids prefill the count before the list loads, e.g. "12,34" splits into two
		// entries and the label shows 2.
		if (driverIds.length() > 0) {
			driveridArr = driverIds.split(",");
			selCarCntTv.setText(String.valueOf(driveridArr.length));
			clearTv.setVisibility(View.VISIBLE);
		}
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		// Runs last because it calls initData, which needs userMsg, webgisUserId and
		// localVersionCode set just above.
		textEdit_infor();
	}
	
	public void toDelete(View v){
		searchEdit.setText("");
	}

	/**
	 * 再搜索框变动的事件
	 */
	@SuppressWarnings("deprecation")
	public void textEdit_infor() {
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (ignoreAllChkChange) {
					return;
				}
				// Only rows in the adapter's current list are affected, so with a search active,
				// select-all checks just the shown rows and the count becomes their number.
				List<DriverBean> childList = adapter != null ? adapter.getList() : new ArrayList<DriverBean>();
				if (adapter != null) {
					for (int j = 0; j < childList.size(); j++) {
						childList.get(j).setChecked(isChecked);
					}
					adapter.setList(childList);
					adapter.notifyDataSetChanged();
				}
				if (isChecked) {
					selCarCntTv.setText(String.valueOf(childList.size()));
				} else {
					selCarCntTv.setText(String.valueOf(0));

				}
			}
		});

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initData();
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				E6Log.printd("areaName:", searchEdit.getText().toString());
				if (!hasFocus) {
					searchEdit.setText("");
				}
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
                String mStr = searchEdit.getText().toString();
				
				// Nothing is filtered before the server reply has created the adapter.
				if(adapter!=null){
					List<DriverBean> selProvincesList = new ArrayList<DriverBean>();
					if(StringUtils.isNull(mStr)){
						adapter.setList(allDriverList);
						// Without the flag, unchecking the box here would run its listener and
						// uncheck every driver when the search is cleared.
						ignoreAllChkChange = true;
						allChk.setChecked(false);
						ignoreAllChkChange = false;
						
					}else{
						if(allDriverList!=null){
							for(int i=0;i<allDriverList.size();i++){
								// Checked drivers stay in the filtered list even when their name
								// does not match, so a search never hides a selection; e.g. typing
								// "an" shows every checked driver plus any whose name contains
								// "an".
								if(allDriverList.get(i).isChecked()||allDriverList.get(i).getDriverName().contains(mStr)){
									selProvincesList.add(allDriverList.get(i));
								}
							}
							adapter.setList(selProvincesList);
						}
					}
					adapter.notifyDataSetChanged();
				}
				deleleIv.setVisibility(TextUtils.isEmpty(arg0.toString()) ? View.GONE
						: View.VISIBLE);
			}
		});
	}

	/**
	 * 确认选定的司机
	 * 
	 * @param view
	 */
	public void toSelCarSure(View view) {
		String ids = "";
		String driverNames = "";
		// The label text is parsed as a number; a count of 0 returns empty ids and names.
		if (adapter == null || Integer.valueOf(selCarCntTv.getText().toString()) == 0) {
			ids = "";
		} else {
			// Reading only the adapter's list is enough because the search filter keeps every
			// checked driver in it.
			List<DriverBean> childList = adapter.getList();
			for (int j = 0; j < childList.size(); j++) {
				if (childList.get(j).isChecked()) {
					ids = ids + childList.get(j).getDriverId() + ",";
					driverNames = driverNames + childList.get(j).getDriverName()
							+ ",";
				}
			}
			if (ids.length() > 0) {
				// Drops the trailing comma, e.g. ids 5 and 9 give "5,9," and then "5,9".
				ids = ids.substring(0, ids.length() - 1);
				driverNames = driverNames.substring(0, driverNames.length() - 1);
			}
		}

		// 返回选择结果
		Intent intent = new Intent();
		intent.putExtra("driverids", ids);
		intent.putExtra("driverNames", driverNames);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 清空已选司机
	 * 
	 * @param view
	 */
	public void toClearSel(View view) {
		if (adapter != null) {
			List<DriverBean> childList = adapter.getList();
			for (int j = 0; j < childList.size(); j++) {
				childList.get(j).setChecked(false);
			}
			adapter.setList(childList);
			adapter.notifyDataSetChanged();
		}
		selCarCntTv.setText("0");
		// Unchecking the box also runs its listener, which unchecks the current rows again and
		// sets the count to 0.
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}

	public void initData() {

		try {
			JSONObject param = new JSONObject();
			// The request body is this JSON object encrypted with DES3 and sent as the single form
			// field "sid".
			param.put("version", localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", this.userMsg.getToken());

			// 加密
			DES3 des = new DES3();
			String sid = des.encrypt(param.toString());
			// Each '+' in the encrypted text is sent as "%2B".
			String urlcode = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", urlcode);

			// 提示信息
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在查询数据,请稍后", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(URL_GET_ALL_DRIVERS, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// The dialog is dismissed on both success and failure, so it never
							// stays open once the request ends.
							prodia.dismiss();
							handleVehicleData(t);
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(MutilDriverSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}

					});
		} catch (JSONException e1) {
			Log.e("msg", e1.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以json 字符串 加载司机信息
	 * 
	 * @param obj
	 */
	public void handleVehicleData(String obj) {

		try {
			E6Log.printi("msg", obj);
			JSONObject jsonObj = new JSONObject(obj);

			// Status "1" carries the drivers in "dataArr"; an empty array shows the failure view
			// instead of an empty list.
			if (jsonObj.has("status") && "1".equals(jsonObj.getString("status"))) {
				JSONArray jsonArray = (JSONArray) jsonObj.get("dataArr");
				int size = jsonArray.length();
				if (size == 0) {
					queryfail.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					for (int i = 0; i < size; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String tempId = jsonObject.getString("Value");
						DriverBean bean = new DriverBean();
						bean.setChecked(false);
						// A driver starts checked when its "Value" equals any of the passed ids.
						if (driveridArr != null) {
							for (int j = 0; j < driveridArr.length; j++) {
								if (tempId.equals(driveridArr[j])) {

									bean.setChecked(true);
								}
							}
						}
						// Whitespace and hyphens are stripped from the name, e.g. " A b-c "
						// becomes "Abc"; the search then matches against this stripped form.
						bean.setDriverName(jsonObject.getString("Text").trim().replaceAll("\\s*", "").replaceAll("-", ""));
						bean.setDriverId(jsonObject.getString("Value"));

						allDriverList.add(bean);
					}

					queryfail.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// The adapter is given allDriverList itself, so unfiltered row changes write
					// straight into the full list.
					adapter = new MutilDriverAdapter(this, allDriverList);
					listView.setAdapter(adapter);
				}
			} else if (jsonObj.has("status")&& "6".equals(jsonObj.getString("status"))) {
				if (jsonObj.has("version")) {
					JSONObject json = jsonObj.getJSONObject("version");
					String vercode = "";// 更新版本号
					if (json.has("vercode")) {
						vercode = json.getString("vercode");
					}
					String url = "";
					if (json.has("url")) {
						url = json.getString("url");
					}
					String vername = "";
					if (json.has("vername")) {
						vername = json.getString("vername");
					}
					String info = "";
					if (json.has("verupdinfo")) {
						info = json.getString("verupdinfo");
					}
					UpdateDialogBuilder dialog = new UpdateDialogBuilder(this,
							info, url, vername, "立即更新", "取消");
					dialog.show();
				}
			} else if ("7".equals(jsonObj.getString("status"))) {
				new TokenEnable2Login(this).show();
			} else {
				queryfail.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
			queryfail.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}// end try

	}

	/**
	 * 过滤数据
	 * 
	 * @param str
	 * @return
	 */
	public List<DriverBean> getNewData(String str) {
		// An empty search returns allDriverList itself; otherwise matching drivers are added to
		// selDriverList, which is not cleared first.
		if (StringUtils.isNull(str)) {
			selDriverList = allDriverList;
		} else {
			if (allDriverList != null) {
				for (int i = 0; i < allDriverList.size(); i++) {
					if (allDriverList.get(i).isChecked()
							|| allDriverList.get(i).getVehicleName()
									.contains(str)) {
						selDriverList.add(allDriverList.get(i));
					}
				}
			}
		}
		return selDriverList;
	}

	public void toBack(View v) {
		this.onBackPressed();
	}

	/**
	 * 适配器
	 */
	class MutilDriverAdapter extends BaseAdapter {
		private Activity activity;
		private List<DriverBean> list;

		MutilDriverAdapter(Activity a, List<DriverBean> list) {
			this.activity = a;
			this.list = list;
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
			// Item ids are list positions, so the same id refers to different drivers after the
			// list is swapped for a filtered one.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View view = convertView;
			if (view == null) {
				// Recycled row views are reused as they are; only their contents and listeners are
				// rebound below.
				view = activity.getLayoutInflater().inflate(
						R.layout.driver_mutil_select_item, null);
			}
			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.lay_driver_item);
			TextView nameText = (TextView) view
					.findViewById(R.id.driver_name);
			TextView idText = (TextView) view
					.findViewById(R.id.driver_id);

			final CheckBox selCarChk = (CheckBox) view
					.findViewById(R.id.chk_sel_driver);
			final String deriverId = list.get(position).getDriverId();
			nameText.setText(list.get(position).getDriverName());
			idText.setText(deriverId);
			// The listener is replaced before the checkbox state is set below, so a recycled row
			// never fires a listener still bound to its old position.
			selCarChk
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							list.get(position).setChecked(isChecked);
							selCarChk.setChecked(isChecked);
							// Writes the state into the full list by driver id, stopping at the
							// first match, so the selection holds when the search changes.
							for (int i = 0; i < allDriverList.size(); i++) {
								if (allDriverList.get(i).getDriverId().equals(deriverId)) {
									allDriverList.get(i).setChecked(isChecked);
									break;
								}
							}
							int selCnt = 0;
							// Counts only rows in the current list, which with a search active is
							// the shown rows.
							for (int i = 0; i < getCount(); i++) {
								if (list.get(i).isChecked()) {
									selCnt++;
								}
							}
							if(selCnt>0){
								selCarCntTv.setText(String.valueOf(selCnt));
								clearTv.setVisibility(View.VISIBLE);
							}else{
								selCarCntTv.setText(String.valueOf(0));
								clearTv.setVisibility(View.INVISIBLE);
							}
						}
					});
			// Tapping anywhere on the row toggles the checkbox, which runs the listener above.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selCarChk.isChecked()) {
						selCarChk.setChecked(false);
					} else {
						selCarChk.setChecked(true);
					}
				}
			});
			// Setting the state here also runs the new listener, which stores the same value and
			// recounts.
			if (list.get(position).isChecked()) {
				selCarChk.setChecked(true);
			} else {
				selCarChk.setChecked(false);
			}
			return view;
		}

		public List<DriverBean> getList() {
			return list;
		}

		public void setList(List<DriverBean> list) {
			this.list = list;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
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
		// 反注册事件
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.onBackPressed();
			// The back key goes through onBackPressed and returns false, so no selection result is
			// set.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
