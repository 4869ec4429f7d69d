/*
 * Shows a paged list of tracking equipment fetched from the server, filtered by a status tab and
 * an optional comma-separated set of equipment ids. onCreate loads the saved id filter and calls
 * initData, which posts a JSON query. dealEqupRets parses the reply, relabels the four status tabs
 * with their counts, and either replaces the adapter (first page) or appends to it (next page).
 * The fields epSts, equipids, currentPage, recordCount, equipManagerAdapter and hasFoot carry the
 * list state between these calls. Unbind and bind requests come from the adapter through
 * unbindCallBack; each success reloads page 1.
 */
package com.beldalin.brivaren.equip_manager;

import android.app.Dialog;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterEquipUnbindCallBack;
import com.beldalin.brivaren.adapter.EquipManagerAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipManagerBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.EquipBindCarSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EquipManagerLstActivity extends MyBaseActivity implements XListView.XListViewListener {

	/**
	 * The same string that refreshData compares against. Receiving it through EventBus reloads the
	 * first page.
	 */
	public static final String REFRESH_LST_DATA = "com.refresh.equip.manager.list";
	/**
	 * Holds the dialog made by the latest showLoadingDialog call; hiddenLoadingDialog cancels this
	 * one if it is showing.
	 */
	private Dialog prodia;
	@ViewInject(id = R.id.lst_equip_manager)
	private XListView equipManagerLstView;
	@ViewInject(id = R.id.lay_error)
	private LinearLayout networkErrorLay;

	/**
	 * currentPage is 1-based and is sent to the server as curPage; pageSize is also the number of
	 * rows that one page adds.
	 */
	private int pageSize = 50, currentPage = 1;
	private View footView;
	/**
	 * Records whether footView is attached, so addFoot and removeFoot never add it twice or remove
	 * it when it is absent.
	 */
	private Boolean hasFoot = false;
	/**
	 * Total number of matching records, taken from result.recordCount. It is compared with the
	 * adapter's count to decide the footer and whether dividePage fetches more.
	 */
	private int recordCount;
	private EquipManagerAdapter equipManagerAdapter;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(click = "errorReload", id = R.id.tv_error_reload)
	private TextView reloadTv;
	@ViewInject(id = R.id.rad_online)
	private RadioButton onlineRad;
	@ViewInject(id = R.id.rad_offline)
	private RadioButton offlineRad;
	@ViewInject(id = R.id.rad_exception)
	private RadioButton exceptionRad;
	@ViewInject(id = R.id.rad_all)
	private RadioButton allRad;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.grp_equip_manager)
	private RadioGroup equipManagerGrp;
	@ViewInject(click = "toSearchEquip", id = R.id.ib_common_other)
	private ImageView rightImg;
	//行
	@ViewInject(id = R.id.tv_line_online)
	private TextView lineOnlineTv;
	@ViewInject(id = R.id.tv_line_offline)
	private TextView lineOfflineTv;
	@ViewInject(id = R.id.tv_line_all)
	private TextView lineAllTv;
	@ViewInject(id = R.id.tv_line_exception)
	private TextView lineExceptionTv;
	
	/**
	 * Status filter sent as "status": "" for all, or "online", "offline" or "lowpower", set by the
	 * radio group listener.
	 */
	private String epSts = "";
	/**
	 * Request code for the EquipMultiSelActivity filter screen, checked in onActivityResult.
	 */
	private static int SEL_QEUIP = 4103;
	//筛选条件id
	private String equipids = "";
	/**
	 * Request code for VehicleSelectActivity when binding a vehicle, checked in onActivityResult.
	 */
	private final int EQUIP_BIND=4104;
	/**
	 * Saved when a bind choice is confirmed, because the vehicle is only known later in
	 * onActivityResult or createNewCarToBind.
	 */
	private String curEquipId,curEquipName;
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "", localVersionCode = "";
	
	//设备信息
	private String url = UrlBean.urlJavaPrex+"/COMMON-MODULE-TERMINAL-WEB/app/terminalTrack/equipments";
	/**
	 * Unbind endpoint, posted as form parameters through FinalHttp.
	 */
	private String url_unbind = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/updUnBindProtEquip";
	/**
	 * Bind endpoint, posted as a JSON body through xUtils.
	 */
	private String url_bind = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/updFastBindVehicle";
	/**
	 * Status-count endpoint used by initEquipCnts.
	 */
	private String url_cnt = UrlBean.urlJavaPrex+"/COMMON-MODULE-TERMINAL-WEB/app/terminalTrack/getTerminalStatusCountApp";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equip_manager_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		// Registers refreshData by name for String events; onDestroy unregisters it.
		EventBus.getDefault().register(this,"refreshData");
		showLoadingDialog("正在获取数据，请稍候...");
		// The saved id filter must be loaded before initData, because the request reads equipids.
		equipids = userMsg.getEquipFilterIds();
		initData(false);
	}

	public void initViews() {
		titleTv.setText("设备管理");
		backBtn.setVisibility(View.VISIBLE);
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.title_top_search);
		// Inflated once so that the same instance is added and removed as the footer.
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		equipManagerLstView.setXListViewListener(this);
		// The "all" tab starts bold, matching the initial empty epSts.
		allRad.getPaint().setFakeBoldText(true);
		equipManagerGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets the status filter, shows only the selected tab's underline, and
				// bolds only the selected label.
				switch (checkedId) {
				case R.id.rad_online:
					epSts = "online";
					lineOnlineTv.setVisibility(View.VISIBLE);
					lineOfflineTv.setVisibility(View.INVISIBLE);
					lineAllTv.setVisibility(View.INVISIBLE);
					lineExceptionTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					onlineRad.getPaint().setFakeBoldText(true);
					offlineRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(false);
					break;
				case R.id.rad_all:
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
				case R.id.rad_offline:
					epSts = "offline";
					lineOfflineTv.setVisibility(View.VISIBLE);
					lineOnlineTv.setVisibility(View.INVISIBLE);
					lineAllTv.setVisibility(View.INVISIBLE);
					lineExceptionTv.setVisibility(View.INVISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					onlineRad.getPaint().setFakeBoldText(false);
					offlineRad.getPaint().setFakeBoldText(true);
					exceptionRad.getPaint().setFakeBoldText(false);
					break;
				case R.id.rad_exception:
					epSts = "lowpower";
					lineOfflineTv.setVisibility(View.INVISIBLE);
					lineOnlineTv.setVisibility(View.INVISIBLE);
					lineAllTv.setVisibility(View.INVISIBLE);
					lineExceptionTv.setVisibility(View.VISIBLE);
					allRad.getPaint().setFakeBoldText(false);
					onlineRad.getPaint().setFakeBoldText(false);
					offlineRad.getPaint().setFakeBoldText(false);
					exceptionRad.getPaint().setFakeBoldText(true);
					break;
				}
				// A filter change restarts at page 1 and replaces the whole list (isMore is
				// false).
				currentPage = 1;
				showLoadingDialog("正在获取数据，请稍候...");
				initData(false);
			}
		});

		equipManagerLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

				// The row index is position - 1. The size check rejects positions past the last
				// item, such as the footer.
				if (equipManagerAdapter != null && position - 1 < equipManagerAdapter.getEmbLst().size()) {
					Intent intent = new Intent(EquipManagerLstActivity.this, EquipManagerDetailActivity.class);
					intent.putExtra("equipId", equipManagerAdapter.getEmbLst().get(position - 1).getEquipId());
					startActivity(intent);
				}
			}

		});
	}

	/**
	 * Reloads page 1 for either of two action strings. Unlike errorReload, it shows no loading
	 * dialog.
	 */
	public void refreshData(String action){
		if("com.bind.regname.success".equals(action)||"com.refresh.equip.manager.list".equals(action)){
			//refresh
			currentPage = 1;
			initData(false);
		}
	}
	
	/**
	 * Click handler on the error layout's reload text; it retries from page 1.
	 */
	public void errorReload(View view) {
		currentPage = 1;
		showLoadingDialog("正在获取数据，请稍候...");
		initData(false);
	}

	public void toSearchEquip(View view){
		Intent intent = new Intent(EquipManagerLstActivity.this, EquipMultiSelActivity.class);
		intent.putExtra("isAllEquipType", true);
		// Passes the current filter so the selection screen can start from it; the reply arrives
		// in onActivityResult under SEL_QEUIP.
		intent.putExtra("equipids", equipids);
		startActivityForResult(intent,SEL_QEUIP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled. For the filter screen, equipids is replaced by the
		// returned "equipIds" string and the list restarts at page 1.
		if(resultCode == RESULT_OK){
			if(requestCode==SEL_QEUIP){
				equipids = data.getStringExtra("equipIds");
				currentPage = 1;
				showLoadingDialog("正在获取数据,请稍等...");
				initData(false);
			}else if(requestCode==EQUIP_BIND){
				//终端绑定后调用
				Bundle bundle = data.getExtras();
				
				// The chosen vehicle's name and id are paired with curEquipId and curEquipName,
				// which were stored before VehicleSelectActivity was launched.
				String vehicleName = bundle.getString("vehicleName");
				final String vehicleId = bundle.getString("vehicleId");
				doBindRegname(vehicleId, vehicleName, curEquipId, curEquipName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//进行终端绑定
	private void doBindRegname(final String vehicleId,final String vehicleNo, final String equipId, final String equipName) {
		try {
			JSONObject parmes = new JSONObject();
			parmes.put("vehicleId",vehicleId);
			parmes.put("vehicleNo", vehicleNo);
			parmes.put("dataTerminalId", equipId);
			parmes.put("dataTerminalName", equipName);
			showLoadingDialog("正在提交数据,请稍等...");
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(EquipManagerLstActivity.this, url_bind, parmes), new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException arg0) {
					hiddenLoadingDialog();
				}
				
				@Override
				public void onError(Throwable arg0, boolean arg1) {
					hiddenLoadingDialog();
					Toast.makeText(EquipManagerLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					
				}
				
				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}
				
				@Override
				public void onSuccess(String result) {
					try {
						hiddenLoadingDialog();
						JSONObject jsonObject = new JSONObject(result);
						// The code is compared as the string "1", so a numeric 1 and a string "1"
						// both match.
						if ("1".equals(jsonObject.getString("code"))) {
							ToastUtils.show(EquipManagerLstActivity.this, "绑定成功");
							currentPage = 1;
							showLoadingDialog("正在获取数据,请稍等...");
							initData(false);
						}else {
							HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fetches only the four status counts, posting empty form parameters, and writes them into the
	 * tab labels the same way dealEqupRets does.
	 */
	public void initEquipCnts(){
		AjaxParams ajaxParams = new AjaxParams();
		HttpUtils.getFinalClinet(this).post(url_cnt, ajaxParams, new AjaxCallBack<String>() {

			@Override
            public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					if ("1".equals(jsonObject.optString("code"))) {
						jsonObject = jsonObject.getJSONObject("result");
						int allCnt = jsonObject.optInt("allCount");
						allRad.setText("全部" + allCnt);
						onlineRad.setText("在线" + jsonObject.optInt("onLineCount"));
						offlineRad.setText("掉线" + jsonObject.optInt("offLineCount"));
						exceptionRad.setText("低电" + jsonObject.optInt("lowPowerCount"));
						
						// The search icon is hidden only when there is no equipment at all and no
						// id filter is active. With a filter set, it stays visible so the filter
						// can be changed.
						if(allCnt<=0&&StringUtils.isNull(equipids)){
							rightImg.setVisibility(View.GONE);;
						}else{
							rightImg.setVisibility(View.VISIBLE);;
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }

			@Override
            public void onFailure(Throwable t, String strMsg) {
				hiddenLoadingDialog();
            }
		});
	}
	/**
	 * Builds the list query. For example, equipids "12,7" with the online tab on page 1 gives
	 * {"status":"online","dataTerminalIds":[12,7],"pageParamVO":{"pageSize":50,"curPage":1}}. A
	 * non-numeric id throws before the post, and the catch only logs it.
	 */
	public void initData(final boolean isMore) {
		try {
			JSONObject param = new JSONObject();
			param.put("status", epSts);

			JSONArray equipArr = new JSONArray();
			if(!StringUtils.isNull(equipids)){
				String[] arr_equipid=equipids.split(",");
				for(int i=0;i<arr_equipid.length;i++){
					equipArr.put(Integer.valueOf(arr_equipid[i]));
				}
			}
			param.put("dataTerminalIds", equipArr);

			JSONObject pagePara = new JSONObject();
			pagePara.put("pageSize", pageSize);
			pagePara.put("curPage", currentPage);
			param.put("pageParamVO", pagePara);
			
			RequestParams params = HttpUtils.getSSLxUtils3JsonParam(EquipManagerLstActivity.this, url, param);
			x.http().post(params, new Callback.CommonCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					hiddenLoadingDialog();
					// Ends the pull-to-refresh or load-more state whether or not the reply parses.
					equipManagerLstView.onRefreshComplete();
					dealEqupRets(isMore, result);
					// A successful reply brings back the list and hides the error layout.
					networkErrorLay.setVisibility(View.GONE);
					equipManagerLstView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hiddenLoadingDialog();
					equipManagerLstView.onRefreshComplete();
					Toast.makeText(EquipManagerLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					// A network error swaps the list for the error layout, whose reload text calls
					// errorReload.
					networkErrorLay.setVisibility(View.VISIBLE);
					equipManagerLstView.setVisibility(View.GONE);
				}
				
				@Override
				public void onCancelled(Callback.CancelledException cex) {
					hiddenLoadingDialog();
					equipManagerLstView.onRefreshComplete();
				}
				
				@Override
				public void onFinished() {
					hiddenLoadingDialog();
					equipManagerLstView.onRefreshComplete();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses one page of the list reply. It updates recordCount and the tab counts, then converts
	 * each item of "equips" into an EquipManagerBean. Any parse or number error falls to the outer
	 * catch, which abandons the rest of the reply.
	 */
	public void dealEqupRets(boolean isMore, String ret) {
		try {
			JSONObject jsonObject = new JSONObject(ret);
			if (jsonObject.has("code") && "1".equals(jsonObject.getString("code"))) {
				jsonObject = jsonObject.getJSONObject("result");
				recordCount = jsonObject.optInt("recordCount");
				
				int allCnt = jsonObject.optInt("allCount");
				allRad.setText("全部" + allCnt);
				onlineRad.setText("在线" + jsonObject.optInt("onLineCount"));
				offlineRad.setText("掉线" + jsonObject.optInt("offLineCount"));
				exceptionRad.setText("低电" + jsonObject.optInt("lowPowerCount"));
				
				if(allCnt<=0&&StringUtils.isNull(equipids)){
					rightImg.setVisibility(View.GONE);;
				}else{
					rightImg.setVisibility(View.VISIBLE);;
				}
				
				// getJSONArray throws if "equips" is missing, so the list is left as it was.
				JSONArray equipmentArr = jsonObject.getJSONArray("equips");
				int equipCnt = equipmentArr.length();
				if (equipCnt > 0) {
					List<EquipManagerBean> embNewLst = new ArrayList<EquipManagerBean>();
					for (int i = 0; i < equipCnt; i++) {
						jsonObject = equipmentArr.getJSONObject(i);

						EquipManagerBean emb = new EquipManagerBean();
						emb.setAddress(jsonObject.optString("position"));
						emb.setEquipId(jsonObject.optString("id"));
						emb.setEquipName(jsonObject.optString("name"));
						emb.setEquipCode(jsonObject.optString("code"));
						emb.setEquipType(jsonObject.optString("type"));
						emb.setGpsTime(jsonObject.optString("time"));
						
						// userObj holds the bound vehicle; vehicleId and regname are filled only
						// when that field is non-empty.
						if(!StringUtils.isNull(jsonObject.optString("userObj"))){
							JSONObject jsonVec	= jsonObject.getJSONObject("userObj");
							emb.setVehicleId(jsonVec.optString("id"));
							emb.setRegname(jsonVec.optString("name"));
						}
						emb.setSpeed(jsonObject.optString("speed"));
						emb.setElec(jsonObject.optString("electric"));
						emb.setLat(jsonObject.optDouble("lat"));
						emb.setLon(jsonObject.optDouble("lon"));
						emb.setOnline(jsonObject.optInt("onLine"));
						
						// Each sensor string is "temperature,humidity". "23.5,60" becomes "23.5℃
						// 60%RH", "23.5,-1" becomes "23.5℃", and a first value of -999 leaves the
						// text empty.
						String s1Str = jsonObject.optString("s1Str");
						String s2Str = jsonObject.optString("s2Str");
						String s3Str = jsonObject.optString("s3Str");
						String s4Str = jsonObject.optString("s4Str");
						String t1 = "",t2 = "",t3 = "",t4 = "";
						
						if(!StringUtils.isNull(s1Str) && (Double.valueOf(s1Str.split(",")[0])!=-999)){
							t1 = s1Str.split(",")[0] + "℃";
							if((Integer.valueOf(s1Str.split(",")[1])!=-1)){
								t1 = t1 + "    " +s1Str.split(",")[1] + "%RH";
							}
						}
						
						if(!StringUtils.isNull(s2Str) && (Double.valueOf(s2Str.split(",")[0])!=-999)){
							t2 = s2Str.split(",")[0] + "℃";
							if((Integer.valueOf(s2Str.split(",")[1])!=-1)){
								t2 = t2 + "    " +s2Str.split(",")[1] + "%RH";
							}
						}
						
						if(!StringUtils.isNull(s3Str) && (Double.valueOf(s3Str.split(",")[0])!=-999)){
							t3 = s3Str.split(",")[0] + "℃";
							if((Integer.valueOf(s3Str.split(",")[1])!=-1)){
								t3 = t3 + "    " +s3Str.split(",")[1] + "%RH";
							}
						}
						
						if(!StringUtils.isNull(s4Str) && (Double.valueOf(s4Str.split(",")[0])!=-999)){
							t4 = s4Str.split(",")[0] + "℃";
							if((Integer.valueOf(s4Str.split(",")[1])!=-1)){
								t4 = t4 + "    " +s4Str.split(",")[1] + "%RH";
							}
						}
						
						emb.setT1(t1);
						emb.setT2(t2);
						emb.setT3(t3);
						emb.setT4(t4);
						
						// A first-page load collects rows into a new list, while a next-page load
						// appends each row straight to the existing adapter.
						if (!isMore) {
							embNewLst.add(emb);
						} else {
							if (equipManagerAdapter != null) {
								equipManagerAdapter.addNewItem(emb);
							}
						}
					}

					// Footer rule for a first page. With recordCount 120 and 50 rows, 50 < 120
					// adds the footer and 50 < 50 keeps it. With recordCount 30, both checks
					// remove it.
					if (!isMore) {
						equipManagerAdapter = new EquipManagerAdapter(EquipManagerLstActivity.this, embNewLst);
						equipManagerLstView.setAdapter(equipManagerAdapter);
						//设置绑定变更监听
						equipManagerAdapter.setUnbindCallBack(unbindCallBack);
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
							// After an append, reaching recordCount removes the footer and
							// announces that everything is loaded. For example, 120 rows after the
							// third page of 50.
							if (equipManagerAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(EquipManagerLstActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}
							equipManagerAdapter.notifyDataSetChanged();
						}
					}
				} else if (!isMore) {
					// On a first-page load, an empty equips array swaps in the no-data adapter and nulls
					// equipManagerAdapter. Row clicks and paging then do nothing, because both
					// check it for null.
					List<String> listData = new ArrayList<String>();
					listData.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(this, listData);
					equipManagerLstView.setAdapter(noDataAdapter);
					noDataAdapter.notifyDataSetChanged();
					equipManagerAdapter = null;
					removeFoot();
				}
			} else {
				// Any reply whose code is not "1" goes to HttpRespCodeFilter with its numeric code
				// and message.
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row actions from the adapter. doUnbind asks for confirmation before posting, and doEquipBind
	 * chooses between an existing vehicle and a new one.
	 */
	private AdapterEquipUnbindCallBack unbindCallBack = new AdapterEquipUnbindCallBack() {
		@Override
        public void doUnbind(final EquipManagerBean emb) {
			// The prompt names the bound vehicle by regname. Submitting posts vehicleId and
			// dataTerminalID as form fields.
			final CommonAlertDialog dialog = new CommonAlertDialog(EquipManagerLstActivity.this,"解绑","不再绑定车辆\""+emb.getRegname()+"\"?");
			dialog.show();
			dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
				@Override
                public void onSubmitClick() {
					try {
						AjaxParams ajaxPara = new AjaxParams();
						ajaxPara.put("vehicleId", emb.getVehicleId());
						ajaxPara.put("dataTerminalID", emb.getEquipId());
						
						FinalHttp finalClinet = HttpUtils.getFinalClinet(EquipManagerLstActivity.this);
						showLoadingDialog("正在提交数据,请稍等...");
						finalClinet.post(url_unbind, ajaxPara, new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								try {
                                    hiddenLoadingDialog();
                                    JSONObject jsonObject = new JSONObject(t);
									if ("1".equals(jsonObject.optString("code"))) {
										ToastUtils.show(EquipManagerLstActivity.this, "解除绑定成功");
										currentPage=1;
										showLoadingDialog("正在获取数据，请稍候...");
										initData(false);
									} else {
										// On a non-"1" code, the server's message is shown as-is.
										ToastUtils.show(EquipManagerLstActivity.this, jsonObject.optString("message"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFailure(Throwable t, String strMsg) {
								hiddenLoadingDialog();
								Toast.makeText(EquipManagerLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
			});
		}
		
		@Override
        public void doEquipBind(final EquipManagerBean emb) {
        	new EquipBindCarSelDialog(EquipManagerLstActivity.this, new EquipBindCarSelDialog.OnclickCallBack() {
				@Override
				public void onSureClick(int buttonPosition, String regName) {
					// The equipment is saved before either branch, because both finish through
					// doBindRegname using these fields.
					curEquipId = emb.getEquipId();
					curEquipName = emb.getEquipName();
					// Button 1 opens VehicleSelectActivity with vehicleType "18" and returns under
					// EQUIP_BIND. Button 2 binds a new vehicle under the typed name.
					if (buttonPosition == 1) {
						Intent intent = new Intent(EquipManagerLstActivity.this, VehicleSelectActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("vehicleStr", "");
						bundle.putString("vehicleType", "18");
						intent.putExtras(bundle);
						startActivityForResult(intent, EQUIP_BIND);

					} else if (buttonPosition == 2) {
						createNewCarToBind(regName);
					}

				}
			}).show();
        }
	};
	/**
	 * Binds using vehicleId "0" plus the entered name, together with the equipment saved by
	 * doEquipBind.
	 */
	private void createNewCarToBind(String regName) {
		doBindRegname("0", regName, curEquipId, curEquipName);
	}
	/**
	 * Creates a new dialog on each call and keeps only the newest in prodia.
	 */
	public void showLoadingDialog(String text) {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, text, true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing())
			prodia.cancel();
	}

	/**
	 * Idempotent: hasFoot keeps the footer from being attached twice.
	 */
	public void addFoot() {
		if (!hasFoot) {
			equipManagerLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	/**
	 * Idempotent: removes the footer only if it was attached.
	 */
	public void removeFoot() {
		if (hasFoot) {
			equipManagerLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * Pull-to-refresh reloads page 1 without a loading dialog.
	 */
	@Override
	public void onRefresh() {
		currentPage = 1;
		initData(false);
	}

	/**
	 * Computes the next page from the rows already loaded. For example, 100 rows with pageSize 50
	 * requests page 3. Nothing is fetched after a no-data load, because equipManagerAdapter is
	 * null then.
	 */
	@Override
	public void dividePage() {
		if (equipManagerAdapter != null && equipManagerAdapter.getCount() < recordCount) {
			currentPage = equipManagerAdapter.getCount() / pageSize + 1;
			initData(true);
		}
	}

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so EventBus stops delivering refreshData to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
