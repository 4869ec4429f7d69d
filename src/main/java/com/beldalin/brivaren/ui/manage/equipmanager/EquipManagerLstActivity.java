/*
 * Shows a paged list of equipment records fetched from the server. Each record is filtered by a
 * status tab and by an optional set of equipment IDs, and the activity also lets a row be bound to
 * or unbound from a vehicle. Every load goes through initData, which posts the filter and page,
 * and then dealEqupRets, which rebuilds or extends the adapter, sets the tab counts and toggles
 * the "load more" footer. The fields currentPage, epSts, equipids, recordCount and
 * equipManagerAdapter are shared by the tab listener, pull-to-refresh, dividePage and the result
 * handlers. A bind stores the chosen row in curEquipId and curEquipName before the vehicle picker
 * opens, so that onActivityResult can finish the bind later.
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipManagerBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterEquipUnbindCallBack;
import com.beldalin.brivaren.ui.adapter.EquipManagerAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.EquipBindCarSelDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * XListView calls onRefresh for pull-to-refresh and dividePage for loading the next page.
 */
public class EquipManagerLstActivity extends BaseActivity implements XListView.XListViewListener {

	/**
	 * Checking a tab here sets epSts, resets to page 1 and reloads.
	 */
	@ViewInject(id = R.id.grp_equip_manager)
	private RadioGroup equipManagerGrp;

	// 全部
	@ViewInject(id = R.id.rad_all)
	private RadioButton allRad;

	/**
	 * Underline under the "all" tab; the tab listener keeps exactly one of the four underlines
	 * visible.
	 */
	@ViewInject(id = R.id.tv_line_all)
	private TextView lineAllTv;

	// 在线
	@ViewInject(id = R.id.rad_online)
	private RadioButton onlineRad;

	@ViewInject(id = R.id.tv_line_online)
	private TextView lineOnlineTv;

	// 掉线
	@ViewInject(id = R.id.rad_offline)
	private RadioButton offlineRad;

	@ViewInject(id = R.id.tv_line_offline)
	private TextView lineOfflineTv;

	// 低电
	@ViewInject(id = R.id.rad_exception)
	private RadioButton exceptionRad;

	@ViewInject(id = R.id.tv_line_exception)
	private TextView lineExceptionTv;

	/**
	 * Item positions are offset by one from adapter indexes, as the click handler shows.
	 */
	@ViewInject(id = R.id.lst_equip_manager)
	private XListView equipManagerLstView;

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	// 右侧搜索按钮
	@ViewInject(id = R.id.ib_common_other, click = "toSearchEquip")
	private ImageView rightImg;

	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;

	/**
	 * Replaced on every first-page load and set to null when the first page is empty; appended
	 * loads add rows to it.
	 */
	private EquipManagerAdapter equipManagerAdapter;

	private UserMsgSharedPreference userMsg;

	/**
	 * Number of records per request; dividePage also uses it to work out the next page number.
	 */
	private int pageSize = 50;

	/**
	 * One-based page number sent as curPage; every load that replaces the list resets it to 1.
	 */
	private int currentPage = 1;

	private View footView;

	/**
	 * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
	 */
	private Boolean hasFoot = false;

	/**
	 * Sent as "status"; "" is used for the all tab, and the other tabs send "online", "offline" or
	 * "lowpower".
	 */
	private String epSts = "";

	/**
	 * Comma-separated IDs; initData turns them into a JSON array of integers.
	 */
	private String equipids = "";// 当前登录用户选择的终端ID;

	// 刷新设备列表的事件
	public static final String REFRESH_LST_DATA = "com.refresh.equip.manager.list";

	/**
	 * Request code for the equipment picker opened by toSearchEquip.
	 */
	private static int SEL_QEUIP = 4103;

	/**
	 * Shown in place of the list when the list request fails.
	 */
	@ViewInject(id = R.id.lay_error)
	private LinearLayout networkErrorLay;

	// 重新加载
	@ViewInject(id = R.id.tv_error_reload, click = "errorReload")
	private TextView reloadTv;

	/**
	 * Total number of matching records reported by the server, compared with the adapter count to
	 * decide on paging.
	 */
	private int recordCount;

	/**
	 * Set when a bind choice is made and read back in onActivityResult, because the vehicle
	 * picker's result arrives in a later callback.
	 */
	private String curEquipId;
	private String curEquipName;
	/**
	 * Request code for the vehicle picker used when binding.
	 */
	private final int EQUIP_BIND = 4104;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equip_manager_lst);
		userMsg = new UserMsgSharedPreference(this);
		initViews();
		// The second argument is the handler method name, matched by refreshData(String);
		// onDestroy unregisters.
		EventBus.getDefault().register(this, "refreshData");
		showLoadingDialog("正在获取数据，请稍候...");
		// The saved filter is loaded before the first request so that request already uses it.
		equipids = userMsg.getEquipFilterIds();
		initData(false);
	}

	public void initViews() {

		titleTv.setText("设备管理");
		backBtn.setVisibility(View.VISIBLE);
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.mipmap.ic_search_big);
		footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
		equipManagerLstView.setXListViewListener(this);
		// Matches the default epSts of "", which is the all tab.
		allRad.getPaint().setFakeBoldText(true);
		equipManagerGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets the status filter, shows only its own underline and bolds only
				// its own label.
				switch (checkedId) {
				case R.id.rad_all:// 全部
					epSts = "";
					lineAllTv.setVisibility(View.VISIBLE);
					lineOnlineTv.setVisibility(View.INVISIBLE);
					lineOfflineTv.setVisibility(View.INVISIBLE);
					lineExceptionTv.setVisibility(View.INVISIBLE);

					allRad.getPaint().setFakeBoldText(true);
					onlineRad.getPaint().setFakeBoldText(false);
					offlineRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);

					break;
				case R.id.rad_online:// 在线
					epSts = "online";
					lineAllTv.setVisibility(View.INVISIBLE);
					lineOnlineTv.setVisibility(View.VISIBLE);
					lineOfflineTv.setVisibility(View.INVISIBLE);
					lineExceptionTv.setVisibility(View.INVISIBLE);

					allRad.getPaint().setFakeBoldText(false);
					onlineRad.getPaint().setFakeBoldText(true);
					offlineRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);

					break;
				case R.id.rad_offline:// 掉线
					epSts = "offline";
					lineAllTv.setVisibility(View.INVISIBLE);
					lineOnlineTv.setVisibility(View.INVISIBLE);
					lineOfflineTv.setVisibility(View.VISIBLE);
					lineExceptionTv.setVisibility(View.INVISIBLE);

					allRad.getPaint().setFakeBoldText(false);
					onlineRad.getPaint().setFakeBoldText(false);
					offlineRad.getPaint().setFakeBoldText(true);
					exceptionRad.getPaint().setFakeBoldText(false);

					break;
				case R.id.rad_exception:// 低电
					epSts = "lowpower";
					lineAllTv.setVisibility(View.INVISIBLE);
					lineOnlineTv.setVisibility(View.INVISIBLE);
					lineOfflineTv.setVisibility(View.INVISIBLE);
					lineExceptionTv.setVisibility(View.VISIBLE);

					allRad.getPaint().setFakeBoldText(false);
					onlineRad.getPaint().setFakeBoldText(false);
					offlineRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(true);

					break;
				}
				// A new filter must start from page 1; the old page number could lie past the end
				// of the new result.
				currentPage = 1;
				showLoadingDialog("正在获取数据，请稍候...");
				initData(false);
			}
		});

		equipManagerLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The size check rejects rows past the data, such as the footer. With 50 rows the
				// footer at position 51 gives index 50, which is not below 50.
				if (equipManagerAdapter != null && position - 1 < equipManagerAdapter.getEmbLst().size()) {
					Intent i = new Intent(EquipManagerLstActivity.this, EquipManagerDetailActivity.class);
					i.putExtra("equipId", equipManagerAdapter.getEmbLst().get(position - 1).getEquipId());
					startActivity(i);
				}
			}
		});

	}

	/**
	 * Reloads page 1 for either of two action strings and ignores other events; no loading dialog
	 * is shown here.
	 */
	public void refreshData(String action) {
		if ("com.bind.regname.success".equals(action) || REFRESH_LST_DATA.equals(action)) {
			currentPage = 1;
			initData(false);
		}
	}

	/**
	 * Handler for the reload text on the error layout; a successful load hides that layout again.
	 */
	public void errorReload(View v) {
		currentPage = 1;
		showLoadingDialog("正在获取数据，请稍候...");
		initData(false);
	}

	/** 搜索终端 **/
	public void toSearchEquip(View v) {
		// Passes the current selection to the picker; the picker's result comes back under
		// SEL_QEUIP.
		Intent in = new Intent(EquipManagerLstActivity.this, EquipMultiSelActivity.class);
		in.putExtra("isAllEquipType", true);
		in.putExtra("equipids", equipids);
		startActivityForResult(in, SEL_QEUIP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only results confirmed with RESULT_OK change anything; for those, data is read without a
		// null check.
		if (resultCode == RESULT_OK) {
			if (requestCode == SEL_QEUIP) {
				// Replaces the whole filter with the returned "equipIds" and reloads from page 1.
				equipids = data.getStringExtra("equipIds");
				currentPage = 1;
				showLoadingDialog("正在获取数据,请稍等...");
				initData(false);
			}else if(requestCode == EQUIP_BIND){
				Bundle b = data.getExtras();
				String vehicleName = b.getString("vehicleName");
				// Uses the equipment captured in onSureClick before the picker was opened.
				doBindRegname(b.getString("vehicleId"), vehicleName, curEquipId, curEquipName);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Posts the bind as a JSON body. On code "1" it shows a toast and reloads page 1; any other
	 * code goes to HttpRespCodeFilter along with the server message.
	 */
	private void doBindRegname(String vehicleId,String vehicleNo, String equipId,String equipName){
		try {
			JSONObject jo = new JSONObject();
			jo.put("vehicleId", vehicleId);
			jo.put("vehicleNo", vehicleNo);
			jo.put("dataTerminalId", equipId);
			jo.put("dataTerminalName", equipName);
			showLoadingDialog("正在提交数据,请稍等...");
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,YunUrlHelper.updFastBindVehicle(),jo), new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {

					try {
						stopDialog();
						JSONObject joRet = new JSONObject(result);
						if ("1".equals(joRet.getString("code"))) {
							ToastUtils.show(EquipManagerLstActivity.this,"绑定成功");
							currentPage = 1;
							showLoadingDialog("正在获取数据,请稍等...");
							initData(false);
						} else {
							HttpRespCodeFilter.doCodeFilter(getBaseContext(), joRet.optInt("code"), joRet.optString("message"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					stopDialog();

					Toast.makeText(EquipManagerLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();

				}

				@Override
				public void onCancelled(Callback.CancelledException arg0) {
					stopDialog();
				}

				@Override
				public void onFinished() {
					stopDialog();
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches only the tab counts, with empty parameters, and updates the labels and search icon
	 * the same way dealEqupRets does; a failure only closes the dialog.
	 */
	public void initEquipCnts() {
		AjaxParams params = new AjaxParams();

		HttpUtils.getFinalClinet(this).post(YunUrlHelper.getTerminalStatusCountApp(), params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {

				try {
					JSONObject jo = new JSONObject(result);
					if ("1".equals(jo.optString("code"))) {
						JSONObject joRet = jo.getJSONObject("result");
						int allCount = joRet.optInt("allCount");
						allRad.setText("全部" + allCount);
						onlineRad.setText("在线" + joRet.optInt("onLineCount"));
						offlineRad.setText("掉线" + joRet.optInt("offLineCount"));
						exceptionRad.setText("低电" + joRet.optInt("lowPowerCount"));
						// The search icon stays visible while a filter is set, even if allCount is
						// 0, so the filter can still be changed.
						if (allCount > 0 || !StringUtils.isNull(equipids)) {
							rightImg.setVisibility(View.VISIBLE);
						} else {
							rightImg.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				stopDialog();
			}

		});

	}

	/**
	 * Builds {status, dataTerminalIds, pageParamVO{pageSize, curPage}}. For example, equipids
	 * "12,7" gives [12,7]. A non-numeric ID throws before the post, and the outer catch swallows
	 * it. isMore is passed through so dealEqupRets knows whether to append or replace.
	 */
	public void initData(final boolean isMore) {

		try {
			JSONObject jo = new JSONObject();
			jo.put("status", epSts);
			JSONArray array = new JSONArray();
			if (!StringUtils.isNull(equipids)) {
				String[] equips = equipids.split(",");
				for (int i = 0; i < equips.length; i++) {
					array.put(Integer.valueOf(equips[i]));
				}
			}
			jo.put("dataTerminalIds", array);

			// 分页参数
			JSONObject pageParamObj = new JSONObject();
			pageParamObj.put("pageSize", pageSize);
			pageParamObj.put("curPage", currentPage);
			jo.put("pageParamVO", pageParamObj);

			x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,YunUrlHelper.equipments(),jo), new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					E6Log.d("equipments", "" + result);
					stopDialog();
					// Ends the pull-to-refresh state in every outcome, including success, error,
					// cancel and finish.
					equipManagerLstView.onRefreshComplete();
					dealEqupRets(isMore, result);
					networkErrorLay.setVisibility(View.GONE);

					equipManagerLstView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					stopDialog();
					equipManagerLstView.onRefreshComplete();
					Toast.makeText(EquipManagerLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					// On failure the list is swapped for the error layout until a later request
					// succeeds.
					networkErrorLay.setVisibility(View.VISIBLE);

					equipManagerLstView.setVisibility(View.GONE);

				}

				@Override
				public void onCancelled(Callback.CancelledException arg0) {
					stopDialog();
					equipManagerLstView.onRefreshComplete();
				}

				@Override
				public void onFinished() {
					stopDialog();
					equipManagerLstView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the list response, updates the counts and either builds a new adapter (isMore false)
	 * or appends to the existing one (isMore true).
	 */
	public void dealEqupRets(final boolean isMore, String ret) {
		try {
			JSONObject resultObject = new JSONObject(ret);
			if (resultObject.has("code") && "1".equals(resultObject.getString("code"))) {

				JSONObject data = resultObject.getJSONObject("result");

				// Drives the footer and dividePage: more pages remain while the adapter holds
				// fewer rows than this.
				recordCount = data.optInt("recordCount");
				int onlineTotal = data.optInt("onLineCount"); // 在线总条数
				int offlineTotal = data.optInt("offLineCount"); // 离线总条数
				int allTotal = data.optInt("allCount"); // 全部总条数
				int pwrlowTotal = data.optInt("lowPowerCount"); // 低电总条数

				allRad.setText("全部" + allTotal);
				onlineRad.setText("在线" + onlineTotal);
				offlineRad.setText("掉线" + offlineTotal);
				exceptionRad.setText("低电" + pwrlowTotal);
				if (allTotal > 0 || !StringUtils.isNull(equipids)) {
					rightImg.setVisibility(View.VISIBLE);
				} else {
					rightImg.setVisibility(View.GONE);
				}

				JSONArray result = data.getJSONArray("equips");
				int len = result.length();
				if (len > 0) {
					List<EquipManagerBean> embLst = new ArrayList<EquipManagerBean>();
					for (int i = 0; i < len; i++) {
						JSONObject jo = result.getJSONObject(i);
						EquipManagerBean emb = new EquipManagerBean();
						emb.setAddress(jo.optString("position"));
						emb.setEquipId(jo.optString("id"));
						emb.setEquipName(jo.optString("name"));
						emb.setEquipCode(jo.optString("code"));
						emb.setEquipType(jo.optString("type"));
						emb.setGpsTime(jo.optString("time"));
						// userObj is read only when it is non-empty; it carries the bound
						// vehicle's id and name.
						String userObjStr = jo.optString("userObj");
						if (!StringUtils.isNull(userObjStr)) {
							JSONObject objLeft = jo.getJSONObject("userObj");
							emb.setVehicleId(objLeft.optString("id"));
							emb.setRegname(objLeft.optString("name"));
						}
						emb.setSpeed(jo.optString("speed"));
						emb.setElec(jo.optString("electric"));
						emb.setLat(jo.optDouble("lat"));
						emb.setLon(jo.optDouble("lon"));
						emb.setOnline(jo.optInt("onLine"));

						// Each sensor string holds a temperature and a humidity separated by a
						// comma. "23.5,60" becomes "23.5℃    60%RH", "23.5,-1" becomes "23.5℃",
						// and "-999,40" leaves the text empty.
						String s1Str = jo.optString("s1Str");
						String s2Str = jo.optString("s2Str");
						String s3Str = jo.optString("s3Str");
						String s4Str = jo.optString("s4Str");

						String t1 = "";
						String t2 = "";
						String t3 = "";
						String t4 = "";

						if (!StringUtils.isNull(s1Str) && Double.valueOf(s1Str.split(",")[0]) != -999) {
							t1 = s1Str.split(",")[0] + "℃";
							if (Integer.valueOf(s1Str.split(",")[1]) != -1) {
								t1 += "    " + s1Str.split(",")[1] + "%RH";
							}
						}

						if (!StringUtils.isNull(s2Str) && Double.valueOf(s2Str.split(",")[0]) != -999) {
							t2 = s2Str.split(",")[0] + "℃";
							if (Integer.valueOf(s2Str.split(",")[1]) != -1) {
								t2 += "    " + s2Str.split(",")[1] + "%RH";
							}
						}

						if (!StringUtils.isNull(s3Str) && Double.valueOf(s3Str.split(",")[0]) != -999) {
							t3 = s3Str.split(",")[0] + "℃";
							if (Integer.valueOf(s3Str.split(",")[1]) != -1) {
								t3 += "    " + s3Str.split(",")[1] + "%RH";
							}
						}

						if (!StringUtils.isNull(s4Str) && Double.valueOf(s4Str.split(",")[0]) != -999) {
							t4 = s4Str.split(",")[0] + "℃";
							if (Integer.valueOf(s4Str.split(",")[1]) != -1) {
								t4 += "    " + s4Str.split(",")[1] + "%RH";
							}
						}

						emb.setT1(t1);
						emb.setT2(t2);
						emb.setT3(t3);
						emb.setT4(t4);

						// Appended rows go straight into the existing adapter; rows for a first
						// page are collected and put into a new adapter below.
						if (!isMore) {
							embLst.add(emb);
						} else {
							if (equipManagerAdapter != null) {
								equipManagerAdapter.addNewItem(emb);
							}
						}
					}

					if (!isMore) {

						equipManagerAdapter = new EquipManagerAdapter(this, embLst);
						equipManagerLstView.setAdapter(equipManagerAdapter);
						equipManagerAdapter.setUnbindCallBack(unbindCallBack);

						// For example, with recordCount 120 the first page of 50 rows adds the
						// footer, while with recordCount 30 the 30 rows remove it. The next check
						// also removes the footer whenever fewer than pageSize rows came back.
						if (equipManagerAdapter.getCount() < recordCount) {
							addFoot();
						} else {
							removeFoot();
						}
						if (equipManagerAdapter.getCount() < pageSize) {
							removeFoot();
						}

						equipManagerAdapter.notifyDataSetChanged();
					} else {
						if (equipManagerAdapter != null) {
							// Once the loaded rows reach the total, the footer is removed and the
							// user is told everything has loaded. For example, after three pages
							// of a 120-record result, 120 equals 120.
							if (equipManagerAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(EquipManagerLstActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}
							equipManagerAdapter.notifyDataSetChanged();
						}
					}

				} else if (!isMore) {
					List<String> embLst = new ArrayList<String>();
					embLst.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(this, embLst);
					equipManagerLstView.setAdapter(noDataAdapter);
					noDataAdapter.notifyDataSetChanged();
					equipManagerAdapter = null;
					removeFoot();
				}
			}else{
				// Any code other than "1", or a missing code, is passed to HttpRespCodeFilter.
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), resultObject.optInt("code"), resultObject.optString("message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 回调
	private AdapterEquipUnbindCallBack unbindCallBack = new AdapterEquipUnbindCallBack() {
		@Override
		public void doEquipBind(final EquipManagerBean emb) {
			//绑车/新建车辆
			new EquipBindCarSelDialog(EquipManagerLstActivity.this, new EquipBindCarSelDialog.OnclickCallBack() {
				
				@Override
				public void onSureClick(int type, String vehicleName) {
					// Stored before branching because with type 1 the bind only completes in
					// onActivityResult.
					curEquipId = emb.getEquipId();
					curEquipName = emb.getEquipName();
					// Type 1 opens the vehicle picker, whose result returns under EQUIP_BIND; type
					// 2 binds straight away using the typed vehicle name.
					if(type==1){
						Intent carIntent = new Intent(EquipManagerLstActivity.this, VehicleSelectActivity.class);
						Bundle bu = new Bundle();
						bu.putString("vehicleStr", "");
						bu.putString("vehicleType", "18");
						bu.putBoolean("isAddCode",true);
						carIntent.putExtras(bu);
						startActivityForResult(carIntent, EQUIP_BIND);
					}else if(type==2){
						createNewCarToBind(vehicleName);
					}
						
				}
			}).show();
		}

		@Override
		public void doUnbind(final EquipManagerBean emb) {
			
			// The confirmation dialog names the currently bound vehicle; the request is sent only
			// on submit.
			CommonDialog dia = new CommonDialog(EquipManagerLstActivity.this, "解绑", "不再绑定车辆\"" + emb.getRegname() + "\"?");
			dia.show();
			dia.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
				@Override
				public void onSubmitClick() {
					try {
						AjaxParams params = new AjaxParams();
						params.put("vehicleId", emb.getVehicleId());
						// Sent as form parameters through FinalHttp, with the key spelled
						// "dataTerminalID", unlike the JSON key used when binding.
						params.put("dataTerminalID", emb.getEquipId());
						FinalHttp fh = HttpUtils.getFinalClinet(EquipManagerLstActivity.this);
						showLoadingDialog("正在提交数据,请稍等...");
						fh.post(YunUrlHelper.updUnBindProtEquip(), params, new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								try {
									stopDialog();
									JSONObject joRet = new JSONObject(t);
									// On success it reloads page 1; on failure it shows the
									// server's message directly instead of passing it to
									// HttpRespCodeFilter.
									if ("1".equals(joRet.optString("code"))) {
										ToastUtils.show(EquipManagerLstActivity.this, "解除绑定成功");
										currentPage = 1;
										showLoadingDialog("正在获取数据，请稍候...");
										initData(false);
									} else {
										ToastUtils.show(EquipManagerLstActivity.this, joRet.optString("message"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(Throwable t, String strMsg) {
								stopDialog();
								Toast.makeText(EquipManagerLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
							}

						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
		}
	};
	/**
	 * Binds with vehicle id "0" and the typed name, using the equipment stored in onSureClick.
	 */
	private void createNewCarToBind(String vehicleName){
		doBindRegname("0", vehicleName, curEquipId, curEquipName);
	}

	/**
	 * The hasFoot guard makes repeated calls harmless.
	 */
	public void addFoot() {
		if (!hasFoot) {
			equipManagerLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	public void removeFoot() {
		if (hasFoot) {
			equipManagerLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * Pull-to-refresh replaces the list from page 1 without a loading dialog.
	 */
	@Override
	public void onRefresh() {
		currentPage = 1;
		initData(false);

	}

	@Override
	public void dividePage() {
		// The next page is worked out from the rows loaded so far. For example, 100 rows with
		// pageSize 50 give page 3. Nothing loads once the count reaches recordCount or when there
		// is no adapter.
		if (equipManagerAdapter != null && equipManagerAdapter.getCount() < recordCount) {
			currentPage = equipManagerAdapter.getCount() / pageSize + 1;
			initData(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the register call in onCreate, so a destroyed activity no longer receives
		// refresh events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
