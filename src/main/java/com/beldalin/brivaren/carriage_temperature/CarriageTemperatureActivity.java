/*
 * Shows a server-side list of carriage temperature records in pages, with filter tabs, a
 * plate-number search and pull-to-refresh. onCreate reads the user id, version and token holder
 * from preferences, wires the views, then loads page 1 through initData(false). Filter changes,
 * the search button and pull-to-refresh all reset currentPage to 1 and rebuild the adapter.
 * Scrolling to the bottom calls dividePage, which works out the next page and calls initData(true)
 * to append to the existing adapter. recordCount and hasFoot decide whether the footer stays and
 * whether more pages are requested.
 */
package com.beldalin.brivaren.carriage_temperature;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CarriageTempItemAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarriageTempBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.location.VehicleDetailNewActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车厢温度
 */
public class CarriageTemperatureActivity extends MyBaseActivity implements XListView.XListViewListener{

	/**
	 * The click attribute names toBack, so that public method must keep its name and (View)
	 * parameter for the binding to work.
	 */
	@ViewInject(click="toBack",id=R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;

	/**
	 * The click attribute names toYlSetting, which opens the settings screen.
	 */
	@ViewInject(click="toYlSetting",id=R.id.ib_common_other)
	private ImageView rightImg;

	//全部
	@ViewInject(id=R.id.rad_all)
	private RadioButton allRad;
	/**
	 * The line TextViews act as underline indicators; onCheckedChanged shows only the one under
	 * the checked filter.
	 */
	@ViewInject(id=R.id.tv_line_all)
	private TextView allLineTv;
	//正常
	@ViewInject(id=R.id.rad_normal)
	private RadioButton normalRad;
	@ViewInject(id=R.id.tv_line_normal)
	private TextView normalLineTv;
	//超温
	@ViewInject(id=R.id.rad_htemp)
	private RadioButton htempRad;
	@ViewInject(id=R.id.tv_line_htemp)
	private TextView htempLineTv;
	//异常
	@ViewInject(id=R.id.rad_exception)
	private RadioButton exceptionRad;
	@ViewInject(id=R.id.tv_line_exception)
	private TextView exceptionLineTv;
	@ViewInject(id=R.id.grp_carriage)
	private RadioGroup carriageGrp;
	
	//搜索框
	@ViewInject(id=R.id.et_search)
	private EditText searchEt;
	@ViewInject(id=R.id.btn_search)
	private Button searchBtn;
	
	
	//当前车厢温度列表
	@ViewInject(id=R.id.lst_carriage_temperature)
	private XListView carriageLstView;
	/**
	 * Stays null until a load returns at least one record; dividePage and the append branch check
	 * for null.
	 */
	private CarriageTempItemAdapter carriageTempAdapter;
	
	/**
	 * Replaced on every showLoadingDialog call, so hiddenLoadingDialog can only cancel the most
	 * recent dialog.
	 */
	private Dialog prodia;
	//车厢温度信息分页参数
	private int pageSize = 20;
	/**
	 * One-based page index, sent as "curpage".
	 */
	private int currentPage = 1;
	//所有信息的数量
	private int recordCount;
	//是否增加footview
	private Boolean hasFoot = false;
	private View footView;
	/**
	 * Must be set before initData runs, because each request reads the token from it.
	 */
	private UserMsgSharedPreference userMsg;
	// 用户id
	private String webgisUserId = "";
	// 获取版本号
	private String localVersionCode = "";
	//车厢温度筛选类别
	private String type = "0";
	//url地址
	private String url = UrlBean.getUrlPrex() + "/MgtApp/GetCarriageTempList";
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_carriage_temperature);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		// The preferences are read before initData, because every request carries webgisUserId and
		// the version code.
		localVersionCode = userMsg.getVersionCode();
		initViews();
		showLoadingDialog();
    	initData(false);
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		String title = "车厢温度";
		titleTv.setText(title);
		
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.top_setup);
		
		// The footer is inflated once; addFoot and removeFoot add and remove this same instance.
		footView = this.getLayoutInflater().inflate(R.layout.xlistview_footer,null);
		
		carriageLstView.setXListViewListener(this);
		carriageLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// The list can hold NoDataAdapter's placeholder string instead of beans, and this
				// check ignores clicks on it.
				if(!(item instanceof CarriageTempBean)){
					return;
				}
				CarriageTempBean bean = (CarriageTempBean)item;
				Intent intent = new Intent(CarriageTemperatureActivity.this,VehicleDetailNewActivity.class);
				Bundle bundl = new Bundle();
				// VehicleDetailNewActivity receives the vehicle id and plate name under these two
				// extra keys.
				bundl.putString("vehicleId", bean.getVehicleId());
				bundl.putString("vehicleName", bean.getVehicleName());
				intent.putExtras(bundl);
				startActivity(intent);
			}
		});
		
		carriageGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkId) {
				// Each branch sets type and shows only the matching underline; after any change
				// the list reloads from page 1.
				if(allRad.getId()==checkId){
					type = "0";
					allLineTv.setVisibility(View.VISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
				}
				if(normalRad.getId()==checkId){
					type = "1";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.VISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
				}
				if(htempRad.getId()==checkId){
					type="2";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.VISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
				}
				if(exceptionRad.getId()==checkId){
					type="3";
					allLineTv.setVisibility(View.INVISIBLE);
					normalLineTv.setVisibility(View.INVISIBLE);
					htempLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.VISIBLE);
				}
				showLoadingDialog();
				// A new filter must start from the first page, otherwise the old page offset would
				// be sent with the new type.
				currentPage = 1;
		    	initData(false);
			}
		});
		
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// initData reads the text from searchEt itself, so the button only resets paging
				// and reloads with the current filter.
				currentPage = 1;
				showLoadingDialog();
		    	initData(false);
			}
		});
	}
	
	/**
	 * 查询车厢当前温度信息
	 */
	public void initData(final boolean isMore){
		try{
			JSONObject jsonUrlPra = new JSONObject();
			jsonUrlPra.put("version", localVersionCode);
			jsonUrlPra.put("webgisuserid", webgisUserId);
			jsonUrlPra.put("token", userMsg.getToken());
			// 当前页数
			jsonUrlPra.put("curpage", currentPage);
			// 每页显示多少条记录
			jsonUrlPra.put("pagesize", pageSize);
			//信息类别
			jsonUrlPra.put("type",type);
			//是否为初始化加载
			if(!isMore){
				// "refresh" is "1" for an initial or reset load and "0" for a paging request.
				jsonUrlPra.put("refresh", "1");
			}else{
				jsonUrlPra.put("refresh", "0");
			}
			//车牌号
			jsonUrlPra.put("vehicleno", searchEt.getText().toString());
			// The whole parameter object goes through DES3.encrypt and is posted as a single "sid"
			// field.
			String des = (new DES3()).encrypt(jsonUrlPra.toString());
			// Only '+' is escaped before the value is put into the params; all other characters
			// pass through unchanged.
			des = des.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", des);
			HttpUtils.getSSLFinalClinet().post(url,params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						// The dialog and the pull-to-refresh state are cleared before parsing, so
						// a parse error still leaves the screen usable.
						hiddenLoadingDialog();
						carriageLstView.onRefreshComplete();
						try {
							Log.i("msg", t);
							JSONObject jsonBjBeforTest = new JSONObject(t);
							// A status of "1" means success; any other response shows the server's
							// "msg" text instead.
							if (jsonBjBeforTest.has("status")&& "1".equals(jsonBjBeforTest.getString("status"))){
								//一共多少条记录
								recordCount = jsonBjBeforTest.optInt("totalcnt");
								//统计数量信息
								JSONObject statusJson = jsonBjBeforTest.optJSONObject("statusObj");
								// The tab labels get the server counts appended, for example "全部"
								// plus "12" gives "全部12".
								allRad.setText("全部"+statusJson.optString("AllCount"));
								normalRad.setText("正常"+statusJson.optString("NormalCount"));
								htempRad.setText("超温"+statusJson.optString("OverTempCount"));
								exceptionRad.setText("异常"+statusJson.optString("ExpCount"));
								
								//车厢温度信息
								JSONArray carriageTempArr = jsonBjBeforTest.getJSONArray("monitArr");
								int carriageTempArrLen = carriageTempArr.length();
								if (carriageTempArrLen > 0){
									List<CarriageTempBean> carriageTempList = new ArrayList<CarriageTempBean>();
									JSONArray tempArray = new JSONArray();
									for (int i = 0; i < carriageTempArrLen; i++) {
										JSONObject jsonObject = carriageTempArr.getJSONObject(i);
										CarriageTempBean carriageTempBean = new CarriageTempBean();
										//车厢地址
										String address = jsonObject.optString("PlaceName");
										carriageTempBean.setAddress(address);
										//采集时间
										String cjTime = jsonObject.optString("GPSTiem");
										carriageTempBean.setCjTime(cjTime);
										//车牌号
										String regName = jsonObject.optString("RegName");
										carriageTempBean.setRegname(regName);
										//预冷状态
										String ylStatus = jsonObject.optString("PreColdStatusStr");
										carriageTempBean.setYlStatus(ylStatus);
										//预冷时的温度
										String ylTemperaure = jsonObject.optString("TempValue");
										carriageTempBean.setYlTemperaure(ylTemperaure);
										//预冷时间
										String ylTime = jsonObject.optString("");
										carriageTempBean.setYlTime(ylTime);
										//分区温度json数组
										JSONArray areaTHArr = jsonObject.getJSONArray("TArr");
										carriageTempBean.setAreaTHArr(areaTHArr);
										//报警记录
										String alarmStatus = jsonObject.optString("AlarmInfo");
										carriageTempBean .setAlarmStatus(alarmStatus);
										//车牌号
										carriageTempBean.setVehicleName(jsonObject.getString("RegName"));
										//车辆id
										carriageTempBean.setVehicleId(jsonObject.getString("VehicleID"));
										// An initial load collects beans into a new list, while a
										// paging load appends each bean directly to the current
										// adapter.
										if(!isMore){
											carriageTempList.add(carriageTempBean);
										}else{
											if(carriageTempAdapter != null){
												carriageTempAdapter.addNewItem(carriageTempBean);
											}
										}
									}
									if(!isMore){
										//初始化加载数据，新建适配器
										carriageTempAdapter = new CarriageTempItemAdapter(CarriageTemperatureActivity.this, carriageTempList);
										carriageLstView.setAdapter(carriageTempAdapter);
										//判断当前列表的所有数据是否等于服务端所有的数据,不等于时增加foot,否则删除foot
										if (carriageTempAdapter.getCount() < recordCount) {
											addFoot();
										} else {
											removeFoot();
										}
										carriageTempAdapter.notifyDataSetChanged();
									}else{
										//当向适配器添加数据后，需要刷新适配器数据，否则无法及时刷新列表
										if(carriageTempAdapter != null){
											// The footer is removed and the completion toast shown
											// only when the adapter count exactly equals
											// recordCount.
											if(carriageTempAdapter.getCount()==recordCount){
												removeFoot();
												Toast.makeText(CarriageTemperatureActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
											}
											carriageTempAdapter.notifyDataSetChanged();
										}
									}
								} else if(!isMore){
									// An empty first page swaps in a one-row NoDataAdapter; an
									// empty paging response leaves the list as it was.
									List<String> list = new ArrayList<String>();
									list.add("暂无数据");
									NoDataAdapter myAdapter = new NoDataAdapter(CarriageTemperatureActivity.this, list);
									carriageLstView.setAdapter(myAdapter);
									myAdapter.notifyDataSetChanged();
								}
							}else{
								Toast.makeText(CarriageTemperatureActivity.this, jsonBjBeforTest.getString("msg"), Toast.LENGTH_LONG).show();
							}
						}catch(JSONException e){
							e.printStackTrace();
							Toast.makeText(CarriageTemperatureActivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// On network failure only a toast is shown; currentPage and the list stay
						// unchanged.
						hiddenLoadingDialog();
						carriageLstView.onRefreshComplete();
						Toast.makeText(CarriageTemperatureActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					}
				}
			);
			}catch(JSONException e){
				// Errors while building or encrypting the request are only logged, so no request
				// is sent and no toast appears.
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
	}

	/**
	 * 响应设置按钮
	 * @param v
	 */
	public void toYlSetting(View v){
		startActivity(new Intent(CarriageTemperatureActivity.this,CarrigeSettingActivity.class));
	}
	
	/**
	 * 显示获取数据的loading框
	 */
	public void showLoadingDialog(){
		// A new dialog is created on every call rather than reusing prodia.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(CarriageTemperatureActivity.this, "正在获取数据，请稍候...", true);
		prodia.show();
	}
	
	/**
	 * 隐藏loading框
	 */
	public void hiddenLoadingDialog(){
		// The null check covers calls made before any dialog has been created.
		if(prodia!=null && prodia.isShowing()){
			prodia.cancel();
		}
	}
	
	/**
	 * 添加footview
	 */
	public void addFoot(){
		// hasFoot makes repeated calls add the footer only once.
		if(!hasFoot){
			carriageLstView.addFooterView(footView);
			hasFoot = true;
		}
	}
	
	/**
	 * 删除footview
	 */
	public void removeFoot(){
		// Without the flag, removing a footer that was never added would be attempted.
		if(hasFoot){
			carriageLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}
	
	/* 
	 * 刷新页面数据
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh resets to the first page and rebuilds the adapter, without showing the
		// loading dialog.
		currentPage = 1;
		initData(false);
	}

	/* 
	 * 当滑动到底部时进行分页
	 */
	@Override
	public void dividePage() {
		// No request is sent when nothing has loaded yet or when every record is already in the
		// list.
		if (carriageTempAdapter != null && carriageTempAdapter.getCount() < recordCount) {
			// The next page comes from the loaded count; for example, 40 rows with pageSize 20
			// gives 40 / 20 + 1 = 3.
			currentPage = carriageTempAdapter.getCount() / pageSize + 1;
			initData(true);
		}
	}

	/**
	 * 响应后退键
	 * @param v
	 */
	public void toBack(View v){
		// Behaves the same as the system back key.
		onBackPressed();
	}
}
