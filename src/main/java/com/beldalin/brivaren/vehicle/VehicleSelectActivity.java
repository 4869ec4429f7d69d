/*
 * Lets the user find a vehicle and then either return it to the calling screen or open a follow-up
 * screen for it. onCreate reads the launch extras, then textEdit_infor loads the list (from a JSON
 * string passed in vehicleStr, or through initData's encrypted POST) and wires the search box,
 * while initTagsCloud separately fetches recent-search tags. handleVehicleData parses a response
 * into allVechicleList, which the inner VehicleBeanAdapter displays directly, and dividePage
 * appends later pages to that same list when the user pulls up. vehicleType, driverRecord and
 * vehicleStr are read throughout and decide which URL, which JSON keys and which click action
 * apply. The search text and the region code chosen through onActivityResult feed every list
 * request.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.SelCarHisTagsAdapter;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.arrears.ReminderArrears;
import com.beldalin.brivaren.data.model.SelCarHisTagsBean;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.location.CarRunRecordsLstActivity;
import com.beldalin.brivaren.location.VehicleDetailActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.vedio.VedioMonitorActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询车辆
 */
public class VehicleSelectActivity extends MyBaseActivity {
	@ViewInject(id = R.id.listView)
	private MyListView listView;
	/**
	 * Rebuilt on every full load in handleVehicleData, always over allVechicleList itself, so a
	 * change to that list shows up after notifyDataSetChanged.
	 */
	private VehicleBeanAdapter adapter;
	private View footView;
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;
	@ViewInject(id = R.id.lay_error)
	private LinearLayout errorLay;
	@ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
	private TextView errorReloadTv;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(click = "toSearch", id = R.id.btn_search)
	private Button btn_search;

    @ViewInject(click = "clearName",id = R.id.iv_clear)
    private ImageView clearImg;
	@ViewInject(click = "toSelectProvince",id = R.id.btn_set_provinceCode)
	private Button btn_set_provinceCode;
	@ViewInject(click = "toSelectCity", id = R.id.btn_set_cityCode)
	private Button btn_set_cityCode;
	@ViewInject(click = "toAllSeled", id = R.id.tv_all_cars)
	private TextView allCarsTv;
    @ViewInject(click = "toAllSeled", id = R.id.tv_clear)
    private TextView tv_clear;
	@ViewInject(click="toBack",id = R.id.radio_back)
	private RadioButton back;
	@ViewInject(id = R.id.scv_panel)
	private PullToRefreshScrollView panelScrollView;

	/**
	 * Backing list shared by the adapter: handleVehicleData clears and refills it, and dividePage
	 * appends to it through addNewsItem.
	 */
	List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();
	/**
	 * Filled only by getNewData, which adds matching entries to it.
	 */
	List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();

	private static final String TAG = "VehicleSelectActivity";
    /**
     * Used when vehicleType equals the driver-edit marker; that request also carries driverid,
     * re-read from the launch intent each time.
     */
    private static final String URL_GET_CARS = UrlBean.getUrlPrex() + "/TMS/GetDriverAddCarList";//查询所有可添加的车辆【修改司机信息】
	private final String URL_GET_ALL_CARS = UrlBean.getUrlPrex() + "/MgtApp/GetVehicleSelAjax";//查询所有车辆
	private static final String URL_GET_VEDIO_CARS = UrlBean.getUrlPrex() + "/MgtApp/GetGBVideoVehicleAjax";//查询视频车辆
	/**
	 * History-tag endpoint posted by initTagsCloud with a plain type parameter, not the
	 * DES3-wrapped sid used by the list requests.
	 */
	private final String url_car_his10 = UrlBean.urlJavaPrex+"/COMMON-MODULE-TMS-WEB/app/vehicle/getVehicleRetrievalHistoryInfo";//查询车辆历史
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String driverId = "", type = "", tellPhone = "", driverName = "", vehicleId = "", vehicleName = "", vehicleStr;
    private String driverRecord = "";
    /**
     * The "0" default does not survive onCreate, which overwrites it with the intent extra; if the
     * extra is absent the value is null and no type comparison in this class matches, so the
     * generic branches apply.
     */
    private String vehicleType = "0", vedioBack = "";
	private Dialog prodia;
	/**
	 * Region filter from the province or city picker, sent as keyWord; the picker's "全部" choice is
	 * stored as an empty string so no region is applied.
	 */
	private String code="";
    private final static int REQUEST_CODE_SELECT_PROVINCE = 0;
    private final static int REQUEST_CODE_SELECT_CITY = 1;
	/**
	 * Page size sent with every list request and also used by dividePage to work out the next page
	 * number.
	 */
	private int pageSize = 100;
	/**
	 * Only ever set to "1" here; dividePage computes its own page index instead of advancing this
	 * field.
	 */
	String currentPage = "1";
    /**
     * Total count reported by the server (optInt, so 0 when the key is absent); pull-up paging
     * stays enabled while the adapter holds fewer rows than this.
     */
    private int recordCount;
	private int totalPage;
	private Boolean hasFoot = false;
    private InputMethodManager imm;
	@ViewInject(id = R.id.flay_tags)
	private TagFlowLayout tagsFlay;
	@ViewInject(id = R.id.layDes)
	private LinearLayout layDes;
	@ViewInject(id = R.id.layVechicle)
	private LinearLayout layVechicle;
 	@ViewInject(id = R.id.lay_tags_panel)
     private LinearLayout tagPanelLay;
	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_select_list_has_history);
		MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        // Registration lets onEventMainThread receive MyEventBus posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
		footView = this.getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        // Each extra below is null when the caller did not supply it; the code compares with
        // "literal".equals(value), so null simply fails every match.
        vehicleType = this.getIntent().getStringExtra("vehicleType");
		// A non-empty value other than "locationSer" is treated as an already fetched list
		// response and parsed without a network call; "locationSer" instead changes what a list
		// click does.
		vehicleStr = this.getIntent().getStringExtra("vehicleStr");
        type = this.getIntent().getStringExtra("type");
        driverId = this.getIntent().getStringExtra("driverId");
        tellPhone = this.getIntent().getStringExtra("tellPhone");
        driverName = this.getIntent().getStringExtra("driverName");
        vehicleId = this.getIntent().getStringExtra("vehicleId");
        vehicleName = this.getIntent().getStringExtra("vehicleName");
        driverRecord = this.getIntent().getStringExtra("driverRecord");
        vedioBack = this.getIntent().getStringExtra("vedioBack");

        userMsg = new UserMsgSharedPreference(this);
		webgisUserId = this.userMsg.getWebgisUserId();
		localVersionCode = this.userMsg.getVersionCode();
		this.userMsg.getHasAddCar();
        // tv_clear and tv_all_cars both call toAllSeled, which returns an empty selection;
        // tv_clear is only made visible for type "4".
        if("4".equals(vehicleType)){
            this.tv_clear.setVisibility(View.VISIBLE);
        }else{
            this.tv_clear.setVisibility(View.INVISIBLE);
        }
		// textEdit_infor must run before any click handler, since it assigns imm, which
		// toSelectProvince, toAllSeled and the list clicks use.
		textEdit_infor();
		initTagsCloud();
	}

	/**
	 * 车辆历史搜索条件
	 */
	private void initTagsCloud(){
		// Types "20" and "21" share one history list on the server, requested as type "18"; every
		// other type is sent unchanged.
		AjaxParams param = new AjaxParams();
		if("20".equals(vehicleType) || "21".equals(vehicleType)){
			param.put("type","18");//车辆类型ID
		}else{
			param.put("type",vehicleType);//车辆类型ID
		}

		// Result code "1" with a non-empty result array shows the tag panel; any other code or an
		// empty array hides it.
		HttpUtils.getFinalClinet(this).post(url_car_his10, param, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String json) {
				try {
					JSONObject jsons = new JSONObject(json);
					String code = jsons.optString("code");

					if ("1".equals(code)) {
						JSONArray arrays = jsons.getJSONArray("result");
						final List<SelCarHisTagsBean> schbLst = new ArrayList<SelCarHisTagsBean>();
						int length = arrays.length();
						// Each tag keeps status fields and channel and centre ids, so
						// carHisTagClick can apply the same online and ACC checks as the main list
						// without another request.
						if (length > 0) {
							for (int i = 0; i < length; i++) {
								JSONObject orderObj = arrays.getJSONObject(i);
								SelCarHisTagsBean schb = new SelCarHisTagsBean();
								schb.setVehicleName(orderObj.optString("vehicleNo"));
								schb.setVehicleId(orderObj.optString("vehicleId"));
								schb.setOnlineSts(orderObj.optString("onlineStatus"));
								schb.setAccSts(orderObj.optString("accStatus"));
								schb.setCenterId(orderObj.optString("commids"));
								schb.setChannel(orderObj.optString("channelIds"));
								schbLst.add(schb);
							}
							final SelCarHisTagsAdapter sctAdapter = new SelCarHisTagsAdapter(VehicleSelectActivity.this, schbLst);
							// Online and ACC status are drawn on the tags only for the two types
							// whose click logic checks them.
							if("20".equals(vehicleType) || "21".equals(vehicleType)){
								sctAdapter.setShowStatus(true);
							}else{
								sctAdapter.setShowStatus(false);

							}
							tagsFlay.setAdapter(sctAdapter);
							// The index passed to the click listener is the position in schbLst,
							// matching the order in which the adapter was given the tags.
							tagsFlay.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
								@Override
								public boolean onTagClick(View view, int index, FlowLayout parent) {
									carHisTagClick(schbLst.get(index));
									return false;
								}
							});
							// Shown only after the adapter and listener are in place; the failure
							// callback below leaves the panel as it was.
							tagPanelLay.setVisibility(View.VISIBLE);
						} else {
							tagPanelLay.setVisibility(View.GONE);
						}
					} else {
						tagPanelLay.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// A malformed response is only logged, so the panel keeps its previous
					// visibility.
					e.printStackTrace();
				}
			}

			// Network failure leaves the tag panel untouched, which keeps it out of the way of the
			// vehicle list results.
			@Override
			public void onFailure(Throwable t, String strMsg) {

			}
		});
	}

	/**
	 * Mirrors the list click logic for a history tag but has no "locationSer" branch, and for
	 * generic types it returns channel, centre and status along with id and name.
	 */
	private void carHisTagClick(final SelCarHisTagsBean em){
		// Online with accSts not "2" asks for confirmation first; online with accSts "2" proceeds
		// at once; offline shows ReminderArrears with a playback or live-monitoring message chosen
		// by whether vedioBack is set.
		if ("20".equals(vehicleType)) {
			//ACC未开 在线
			if (!"2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
				// The dialog only acts on submit; cancelling leaves this screen open with nothing
				// returned.
				Resources res = this.getResources();
				String NullMeg = res.getString(R.string.vedio_warm_acc_off);
				CommonAlertDialog alert = new CommonAlertDialog(this,
						"提示", NullMeg, "继续使用", "取消");
				alert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("vehicleId", em.getVehicleId());
						bundle.putString("vehicleName", em.getVehicleName());
						bundle.putString("channel", em.getChannel());
						bundle.putString("centerId", em.getCenterId());
						bundle.putString("onlineSts", em.getOnlineSts());
						bundle.putString("accSts", em.getAccSts());
						intent.putExtras(bundle);
						// For type 20 the picked vehicle, with channel,
						// centre and status, is handed back to the caller, and this screen closes.
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				alert.show();
			} else if ("2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
				// Same result bundle as the confirmed path above, returned without a prompt
				// because the vehicle is online with accSts "2".
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("vehicleId", em.getVehicleId());
				bundle.putString("vehicleName", em.getVehicleName());
				bundle.putString("channel", em.getChannel());
				bundle.putString("centerId", em.getCenterId());
				bundle.putString("onlineSts", em.getOnlineSts());
				bundle.putString("accSts", em.getAccSts());
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// An offline vehicle is never returned or opened; this screen stays open behind
				// the message so the user can pick another one.
				Intent intent = new Intent(this, ReminderArrears.class);
				intent.putExtra("header", "提示");
				intent.putExtra("message", (!StringUtils.isNull(vedioBack)) ? "当前车辆不在线，无法回放视频" : "当前车辆不在线，无法进行实时监控");
				this.startActivity(intent);
			}
		}else if("21".equals(vehicleType)){
			//ACC未开 在线
			if (!"2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
				// For type "21" a confirmed or ready vehicle opens VedioMonitorActivity directly
				// instead of returning a result, and this screen is not finished.
				Resources res = this.getResources();
				String NullMeg = res.getString(R.string.vedio_warm_acc_off);
				CommonAlertDialog alert = new CommonAlertDialog(this,
						"提示", NullMeg, "继续使用", "取消");
				alert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						// VedioMonitorActivity receives the keys as spelled here, including
						// "mVehcileId", and they must match exactly what it reads.
						Intent intent = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
						intent.putExtra("mVehcileId", em.getVehicleId());
						intent.putExtra("mCenterId", em.getCenterId());
						intent.putExtra("mVehicleName", em.getVehicleName());
						intent.putExtra("mVehicleOnline", em.getOnlineSts());
						intent.putExtra("mVehicleAcc", em.getAccSts());
						intent.putExtra("channel", em.getChannel());
						startActivity(intent);
					}
				});
				alert.show();
			} else if ("2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
				// Same extras as the confirmed path, started without a prompt because the vehicle
				// is online with accSts "2".
				Intent intent = new Intent(this, VedioMonitorActivity.class);
				intent.putExtra("mVehcileId", em.getVehicleId());
				intent.putExtra("mCenterId", em.getCenterId());
				intent.putExtra("mVehicleName", em.getVehicleName());
				intent.putExtra("mVehicleOnline", em.getOnlineSts());
				intent.putExtra("mVehicleAcc", em.getAccSts());
				intent.putExtra("channel", em.getChannel());
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, ReminderArrears.class);
				intent.putExtra("header", "提示");
				intent.putExtra("message", (!StringUtils.isNull(vedioBack)) ? "当前车辆不在线，无法回放视频" : "当前车辆不在线，无法进行实时监控");
				this.startActivity(intent);
			}

		} else {
			// When launched for run records, the tag opens CarRunRecordsLstActivity with an empty
			// orgname, because history tags carry no organisation.
			if("1".equals(driverRecord)){
				Intent intent = new Intent(this,CarRunRecordsLstActivity.class);
				intent.putExtra("vechileId",em.getVehicleId());
				intent.putExtra("vechileName",em.getVehicleName());
				intent.putExtra("orgname","");
				this.startActivity(intent);
			}else{
					// Every other launch returns the tag's vehicle to the caller as a result.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", em.getVehicleId());
					bundle.putString("vehicleName", em.getVehicleName());
					bundle.putString("channel", em.getChannel());
					bundle.putString("centerId", em.getCenterId());
					bundle.putString("onlineSts", em.getOnlineSts());
					bundle.putString("accSts", em.getAccSts());
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
			}
		}
	}

	/**
	 * greenrobot EventBus calls a method named onEventMainThread on the UI thread, so it can touch
	 * views and start requests directly.
	 */
	public void onEventMainThread(MyEventBus event) {
		VehicleBean vehicleBeans = event.getVehicleBean();
		String msg = event.getMsg();
		// Reloads the list only for these two driver messages and only when the event carries a
		// vehicle; other events are ignored.
		if ("修改司机信息".equals(msg)||"添加新司机".equals(msg)) {
			if(vehicleBeans != null){
				this.textEdit_infor();
			}
		}
	}

	/**
	 * 收起键盘，加载车辆数据并设置搜索框监听
	 */
	public void textEdit_infor() {
		// Kept in a field because later handlers and the debounce runnable reuse it to hide the
		// keyboard.
		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        // A passed-in vehicleStr is parsed as if it were a server response, skipping the network
        // and the loading dialog entirely.
        if(vehicleStr != null && !"".equals(vehicleStr) && !"locationSer".equals(vehicleStr)){
            handleVehicleData(vehicleStr);
        }else{
            initData();
        }

		// Losing focus empties the box, which fires the TextWatcher below and so schedules a
		// reload with no keyword 500 ms later.
		this.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String areaName = searchEdit.getText().toString();
                E6Log.printd("areaName:" , areaName);
				// The clear icon tracks focus, but the empty-text check below hides it again
				// whenever the text read on entry was empty.
				if (!hasFocus) {
                    searchEdit.setText("");
                    clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
                // areaName was read before setText("") ran, so this check uses the text as it was
                // when focus changed.
                if("".equals(areaName)){
                    clearImg.setVisibility(View.GONE);
                }
			}
		});
		// Debounced search: each edit cancels the pending query and afterTextChanged schedules a
		// new one, so typing "abc" quickly runs a single initData about 500 ms after the last key.
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Removing callbacks before posting again is what keeps only one delayed query in
				// the handler queue.
				if(delayRunnable != null){
					etHandler.removeCallbacks(delayRunnable);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Also runs when the text is cleared by code (clearName or focus loss), so those
				// paths also trigger a reload.
				if("".equals(searchEdit.getText().toString())){
					clearImg.setVisibility(View.GONE);
				}else{
					clearImg.setVisibility(View.VISIBLE);
				}
				// 输入停止500毫秒后再查询
				etHandler.postDelayed(delayRunnable, 500);
			}
		});
		// The keyboard's search action queries at once; a delayed query already posted by the
		// watcher is not removed here and will still run.
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch(actionId){
					case EditorInfo.IME_ACTION_SEARCH:
                        E6Log.printd("searchEdit:" , "searchEdit");
                        E6Log.printd("searchEdit1:" , searchEdit.getText().toString());
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
						initData();
                        break;
				}
				// Returning false leaves the IME event to default handling after the query has
				// started.
				return false;
			}
		});
		// Only pull-up is handled; pull-down is a no-op, and addFoot and removeFoot decide whether
		// pull-up is possible at all.
		panelScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// dividePage itself checks whether more rows remain, so a pull near the end does
				// nothing when the count already matches.
				dividePage();
			}
		});
	}

	/**
	 * 点击添加车辆按钮
	 * @param v
	 */
	public void toAddVehicle(View v){
		// Forwards the driver context this screen was launched with, so AddNewVehicleActivity can
		// attach the new vehicle to that driver.
		Intent intent = new Intent(this,AddNewVehicleActivity.class);
		intent.putExtra("type",type);
		intent.putExtra("driverId",driverId);
		intent.putExtra("tellPhone",tellPhone);
		intent.putExtra("driverName",driverName);
		intent.putExtra("vehicleId",vehicleId);
		intent.putExtra("vehicleName",vehicleName);
		this.startActivity(intent);
		// In the driver edit and driver add flows this screen closes; after the vehicle is saved,
		// onEventMainThread reloads the list when a similar message arrives.
		if ("修改司机信息".equals(type) ||"添加新司机".equals(type) ) {
			this.finish();
		}
	}

	/**
	 * Queries immediately with the current text and region code, bypassing the 500 ms debounce.
	 */
	public void toSearch(View v) {
		// The history tags are shown only while the search box is empty, so they do not sit above
		// keyword results.
		if(StringUtils.isNull(searchEdit.getText().toString())){
			tagPanelLay.setVisibility(View.VISIBLE);
		}else{
			tagPanelLay.setVisibility(View.GONE);
		}
        initData();
	}

    /**
     * Setting the text to empty also goes through the TextWatcher, which schedules a fresh
     * unfiltered query.
     */
    public void clearName(View v){
        searchEdit.setText("");
        clearImg.setVisibility(View.GONE);
    }

    /**
     * type 0 asks SelectProvinceActivity for provinces, and the current code is passed as key so
     * the picker can open on it.
     */
    public void toSelectProvince(View v) {
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        Intent intent = new Intent(this, SelectProvinceActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("key", code);
        // The reply comes back in onActivityResult under REQUEST_CODE_SELECT_PROVINCE.
        startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE);
        overridePendingTransition(R.anim.side_in_bottom, R.anim.empty_anim);
    }

    /**
     * Uses the same picker with type 1 for cities; both results write the single code field.
     */
    public void toSelectCity(View v) {
        Intent intent = new Intent(this, SelectProvinceActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("key", code);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or a missing data intent leave code and the buttons unchanged; picking
        // a region does not trigger a reload, so it only applies to the next query.
        if(resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {// 省份
                if(data != null){
                    // Province and city both overwrite the same code, so the later pick wins;
                    // choosing a city after a province replaces the province filter.
                    code = data.getStringExtra("RegTag");
                    btn_set_provinceCode.setText(code);
                    // The button keeps showing "全部" while the request sends an empty keyWord.
                    if ("全部".equals(code)) {
                        code = "";
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CITY) {// 城市
                if(data != null){
                    code = data.getStringExtra("RegTag");
                    btn_set_cityCode.setText(code);
                    if ("全部".equals(code)) {
                        code = "";
                    }
                }
            }
        }
    }

    /**
     * Returns an empty id and name to the caller, which the caller can treat as no specific
     * vehicle selected.
     */
    public void toAllSeled(View v) {
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("vehicleId","");
        bundle.putString("vehicleName","");
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs a first-page query: builds a JSON body, DES3-encrypts it as sid, posts it, and lets
     * handleVehicleData rebuild the whole list from the reply.
     */
    public void initData() {
		// A new search always restarts from page one; later pages are requested by dividePage.
		currentPage = "1";
        try {
            JSONObject jsonToken = new JSONObject();
            String url = "";
			// The URL and the type-specific parameter depend on vehicleType: driver-edit sends
			// driverid, "20" and "21" send neither, and all others send type.
			if ("添加修改司机".equals(vehicleType)) {
				url = URL_GET_CARS;
				// Re-read from the intent so the value is the launch driver even if driverId was
				// changed elsewhere.
				driverId = getIntent().getStringExtra("driverId");
                jsonToken.put("driverid",driverId);
			} else if ("20".equals(vehicleType) ||"21".equals(vehicleType) ) {
                // Video types use their own endpoint, whose reply lists vehicles under "data"
                // rather than "carArr".
                E6Log.printd(TAG, "select type is vedio.");
                url = URL_GET_VEDIO_CARS;
            } else {
                url = URL_GET_ALL_CARS;
                jsonToken.put("type", vehicleType);
            }
			// Version, user id and token are sent with every list request; the server's reply
			// status drives the update dialog ("6") and re-login ("7") branches in
			// handleVehicleData.
			jsonToken.put("version", localVersionCode);
            jsonToken.put("webgisuserid", webgisUserId);
            jsonToken.put("token", userMsg.getToken());
            // keyWord carries the region code and keyWord2 the typed text, so both filters apply
            // together.
            jsonToken.put("keyWord", code);
            jsonToken.put("keyWord2", searchEdit.getText().toString());
            // refresh "1" marks a first-page load, while dividePage sends "0".
            jsonToken.put("pageIndex",currentPage);
            jsonToken.put("pageSize",pageSize);
			jsonToken.put("refresh","1");
            E6Log.printi(TAG, url);
            // The whole body travels as one encrypted string in the sid parameter rather than as
            // separate form fields.
            String result = new DES3().encrypt(jsonToken.toString());
            // A bare '+' in a URL-encoded form value is read as a space, so it is escaped to keep
            // the encrypted text intact.
            result = result.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", result);
			// Created once and reused; dividePage never creates it, which is why its failure path
			// checks for null.
			if (prodia == null) {
				prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
						"正在查询数据,请稍后", true);
			}
			// Guards against showing the same dialog twice when a debounced query and a manual
			// search overlap.
			if (!prodia.isShowing()) {
				prodia.show();
			}
            // Both callbacks dismiss the dialog and end the pull-to-refresh animation, so neither
            // stays on screen after a reply.
            HttpUtils.getSSLFinalClinet().post(url, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            // Any HTTP success hides the error panel, even if the body later
                            // parses as a failure status; handleVehicleData then shows queryfail
                            // if needed.
                            errorLay.setVisibility(View.GONE);
							panelScrollView.setVisibility(View.VISIBLE);
							handleVehicleData(t);
							panelScrollView.onRefreshComplete();
							prodia.dismiss();
                        }
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // The error panel holds tv_error_reload, whose click runs toReloadData
                            // and repeats this query.
                            errorLay.setVisibility(View.VISIBLE);
							panelScrollView.setVisibility(View.GONE);
							panelScrollView.onRefreshComplete();
							prodia.dismiss();
                            Toast.makeText(VehicleSelectActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (JSONException e) {
            // Errors building the request are only logged; no dialog has been shown yet, so
            // nothing needs dismissing.
            Log.e("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both for server replies and for the vehicleStr passed at launch; it replaces the list,
     * rebinds the adapter and click handler, and decides whether paging is enabled.
     */
    public void handleVehicleData(String json) {
		// The adapter wraps this same list, so it is told about the clear at once, before parsing
		// can fail and leave it showing rows that are gone.
		allVechicleList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
        try {
            E6Log.printi(TAG, json);
            JSONObject jsons = new JSONObject(json);
			// Status "1" is the only case that fills the list; "6" offers an update, "7" shows the
			// re-login dialog, and any other status shows queryfail.
			if (jsons.has("status") && "1".equals(jsons.getString("status"))) {
                JSONArray array = null;
                // Video types read the array from "data", all others from "carArr"; a missing key
                // makes the cast or get fail and the catch below logs it.
                if("20".equals(vehicleType)|| "21".equals(vehicleType)){
                    array = (JSONArray) jsons.get("data");
                }else{
                    array = (JSONArray) jsons.get("carArr");
                }
				// recordCount is the server's total, not this page's size; with 250 total and 100
				// returned, paging stays on.
				recordCount = jsons.optInt("recordCount");
                int length = array.length();

                // An empty array shows the no-result view and disables pull-up so there is nothing
                // to page.
                if (length == 0) {
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
					removeFoot();
                } else {
                    // getString throws on a missing required key and ends the loop at the catch;
                    // optString fields default to an empty string.
                    for (int i = 0; i < length; i++) {
                        JSONObject item = array.getJSONObject(i);
                        VehicleBean vehicleBean = new VehicleBean();
                        // Driver-edit replies always carry type, length and load; for generic
                        // types these four fields are read only when vehicleType is "0", since
                        // only that type displays them.
                        if ("添加修改司机".equals(vehicleType)) {
                            vehicleBean.setVehicleId(item.getString("Id"));
                            vehicleBean.setVehicleName(item.getString("Name"));
                            vehicleBean.setOrgname(item.optString("OrgName"));
                            vehicleBean.setcType(item.getString("TN"));
                            vehicleBean.setLength(item.getString("Length"));
                            vehicleBean.setLoadWeight(item.getString("Load"));
                        } else if ("20".equals(vehicleType) || "21".equals(vehicleType)){
                            vehicleBean.setVehicleId(item.getString("ID"));
                            vehicleBean.setVehicleName(item.getString("Name"));
                            vehicleBean.setChannel(item.getString("Channel"));
							vehicleBean.setCenterId(item.optString("Commids"));
							vehicleBean.setOnlineSts(item.optString("OnlineStatus"));
							vehicleBean.setAccSts(item.optString("AccStatus"));
                        }else {
                            vehicleBean.setVehicleId(item.getString("Id"));
                            vehicleBean.setVehicleName(item.getString("Name"));
                            vehicleBean.setOrgname(item.optString("OrgName"));
                            if("0".equals(vehicleType)){
                                vehicleBean.setcType(item.getString("TN"));
                                vehicleBean.setLength(item.getString("Length"));
                                vehicleBean.setLoadWeight(item.getString("Load"));
                                vehicleBean.setDs(item.getString("DS"));
                            }
                        }
                            allVechicleList.add(vehicleBean);
                    }
                    // Swaps the no-result view back out, since a previous query may have shown it.
                    queryfail.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // A new adapter is created on every load, over the same allVechicleList object
                    // that dividePage later appends to.
                    adapter = new VehicleBeanAdapter(this, allVechicleList);
                    listView.setAdapter(adapter);
					// With recordCount 250 and 100 rows loaded, pull-up is enabled; when rows
					// reach the total it is disabled.
					if(adapter.getCount() < recordCount){
						addFoot();
					}else{
						removeFoot();
					}
					// Click handling is chosen in order: "locationSer" opens details and finishes,
					// driverRecord "1" opens run records and stays, "20" returns the vehicle, "21"
					// opens monitoring, and anything else returns id and name.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            // This path replaces itself with VehicleDetailActivity instead of
                            // returning a result.
                            if("locationSer".equals(vehicleStr)){
                                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
								Intent intent = new Intent(VehicleSelectActivity.this, VehicleDetailActivity.class);
								Bundle bundle = new Bundle();
								VehicleBean em = (VehicleBean)adapter.getItem(position);
								bundle.putString("vehicleId", em.getVehicleId());
								bundle.putString("vehicleName", em.getVehicleName());
								intent.putExtras(bundle);
								VehicleSelectActivity.this.startActivity(intent);
								VehicleSelectActivity.this.finish();
                            }else if("1".equals(driverRecord)){
                                VehicleBean em = (VehicleBean)adapter.getItem(position);
                                Intent intent = new Intent(VehicleSelectActivity.this,CarRunRecordsLstActivity.class);
                                intent.putExtra("vechileId",em.getVehicleId());
                                intent.putExtra("vechileName",em.getVehicleName());
                                intent.putExtra("orgname",em.getOrgname());
                                VehicleSelectActivity.this.startActivity(intent);
                            }else if ("20".equals(vehicleType)){
								imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
                                // Declared final so the dialog's submit callback can read it
                                // later.
                                final VehicleBean em = (VehicleBean)adapter.getItem(position);
								//ACC未开 在线
								if (!"2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
									Resources res = VehicleSelectActivity.this.getResources();
									String NullMeg = res.getString(R.string.vedio_warm_acc_off);
									CommonAlertDialog alert = new CommonAlertDialog(VehicleSelectActivity.this,
											"提示", NullMeg, "继续使用", "取消");
									alert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
										@Override
										public void onSubmitClick() {
											Intent intent = new Intent();
											Bundle bundle = new Bundle();
											bundle.putString("vehicleId", em.getVehicleId());
											bundle.putString("vehicleName", em.getVehicleName());
											bundle.putString("channel", em.getChannel());
											bundle.putString("centerId", em.getCenterId());
											bundle.putString("onlineSts", em.getOnlineSts());
											bundle.putString("accSts", em.getAccSts());
											intent.putExtras(bundle);
											setResult(RESULT_OK, intent);
											finish();
								}
							});
                            alert.show();
								} else if ("2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("vehicleId", em.getVehicleId());
									bundle.putString("vehicleName", em.getVehicleName());
									bundle.putString("channel", em.getChannel());
									bundle.putString("centerId", em.getCenterId());
									bundle.putString("onlineSts", em.getOnlineSts());
									bundle.putString("accSts", em.getAccSts());
									intent.putExtras(bundle);
									setResult(RESULT_OK, intent);
									finish();
								} else {
									Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
									intent.putExtra("header", "提示");
									intent.putExtra("message", (!StringUtils.isNull(vedioBack)) ? "当前车辆不在线，无法回放视频" : "当前车辆不在线，无法进行实时监控");
									VehicleSelectActivity.this.startActivity(intent);
								}
                            }else if ("21".equals(vehicleType)){
								imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
								final VehicleBean em = (VehicleBean)adapter.getItem(position);
								//ACC未开 在线
								if (!"2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
									Resources res = VehicleSelectActivity.this.getResources();
									String NullMeg = res.getString(R.string.vedio_warm_acc_off);
									CommonAlertDialog alert = new CommonAlertDialog(VehicleSelectActivity.this,
											"提示", NullMeg, "继续使用", "取消");
									alert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
										@Override
										public void onSubmitClick() {
											Intent intent = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
											intent.putExtra("mVehcileId", em.getVehicleId());
											intent.putExtra("mCenterId", em.getCenterId());
											intent.putExtra("mVehicleName", em.getVehicleName());
											intent.putExtra("mVehicleOnline", em.getOnlineSts());
											intent.putExtra("mVehicleAcc", em.getAccSts());
											intent.putExtra("channel", em.getChannel());
											startActivity(intent);
										}
									});
									alert.show();
								} else if ("2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
									Intent intent = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
									intent.putExtra("mVehcileId", em.getVehicleId());
									intent.putExtra("mCenterId", em.getCenterId());
									intent.putExtra("mVehicleName", em.getVehicleName());
									intent.putExtra("mVehicleOnline", em.getOnlineSts());
									intent.putExtra("mVehicleAcc", em.getAccSts());
									intent.putExtra("channel", em.getChannel());
									startActivity(intent);
								} else {
									Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
									intent.putExtra("header", "提示");
									intent.putExtra("message", (!StringUtils.isNull(vedioBack)) ? "当前车辆不在线，无法回放视频" : "当前车辆不在线，无法进行实时监控");
									VehicleSelectActivity.this.startActivity(intent);
								}
                            } else{
								imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                VehicleBean em = (VehicleBean)adapter.getItem(position);
                                bundle.putString("vehicleId", em.getVehicleId());
                                bundle.putString("vehicleName", em.getVehicleName());
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
			} else if (jsons.has("status") && "6".equals(jsons.getString("status"))) {
				// The update dialog is shown only when a version object is present; each field
				// falls back to an empty string when its key is missing.
				if (jsons.has("version")) {
					JSONObject version = jsons.getJSONObject("version");
					@SuppressWarnings("unused")
					String vercode = "";
					String downloadUrl = "";
					String versionName = "";
					String verupdinfo = "";
					if (version.has("vercode")) {
						vercode = version.getString("vercode");
					}
					if (version.has("url")) {
						downloadUrl = version.getString("url");
					}
					if (version.has("vername")) {
						versionName = version.getString("vername");
					}
					if (version.has("verupdinfo")) {
						verupdinfo = version.getString("verupdinfo");
					}
					// The dialog receives the change notes, the download URL and the version name.
					new UpdateDialogBuilder(this, verupdinfo, downloadUrl,
							versionName, "立即更新", "取消").show();
				}
			} else if("7".equals(jsons.getString("status"))){
				// The token dialog is shown and the list is left as it was, already cleared at the
				// top of this method.
				new TokenEnable2Login(this).show();
			}else {
				// Any other status is treated as no result: the list hides, queryfail shows and
				// pull-up is disabled.
				this.removeFoot();
				queryfail.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			// Parse errors are only logged, so the views keep whatever state was reached before
			// the exception.
			Log.e("msg", e.getMessage());
		}
	}
	/**
	 * Enabling PULL_FROM_END is what makes onPullUpToRefresh, and so dividePage, reachable.
	 */
	public void addFoot() {
		panelScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/**
	 * DISABLED turns off pulling entirely, so no further page requests can start.
	 */
	public void removeFoot() {
		panelScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * Returns entries of allVechicleList whose vehicle name contains str, appended to
	 * selVehicleList and returned as that same list object.
	 */
	public List<VehicleBean> getNewData(String str) {
		for (int i = 0; i < allVechicleList.size(); i++) {
			if (allVechicleList.get(i).getVehicleName().contains(str)) {
				selVehicleList.add(allVechicleList.get(i));
			}
		}
		return selVehicleList;
	}

	/**
	 * Click handler of the error panel's reload text; it repeats the first-page query.
	 */
	public void toReloadData(View v) {
		this.initData();
	}

	/**
	 * Routed through onBackPressed so the back button behaves the same as the system back key.
	 */
	public void toBack(View v){
		this.onBackPressed();
	}

	public void onRefresh() {

	}

	/**
	 * Displays allVechicleList rows; status icons appear for types "20" and "21" and size
	 * parameters for type "0".
	 */
	class VehicleBeanAdapter extends BaseAdapter {
		private Activity activity;
		private List<VehicleBean> list;

		VehicleBeanAdapter(Activity a, List<VehicleBean> l) {
			activity = a;
			list = l;
		}

		@Override
		public int getCount() {
			// A null list counts as empty instead of failing.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Positions come from the ListView, which only asks for indexes below getCount.
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Recycled rows are reused as they are, so every branch below sets each field it uses
			// to avoid showing stale values from an earlier row.
			if (view == null) {
				view = activity.getLayoutInflater().inflate(
						R.layout.vehicle_select_item, null);
			}
			TextView vehicleName = (TextView) view
					.findViewById(R.id.vehicle_name);
			TextView vehicleId = (TextView) view.findViewById(R.id.vehicle_id);
			TextView tv_orgName = (TextView) view.findViewById(R.id.tv_orgName);
			LinearLayout layCarStatus = (LinearLayout) view.findViewById(R.id.lay_car_status);
			ImageView imv_online = (ImageView) view.findViewById(R.id.imv_online);
            ImageView imv_acc = (ImageView) view.findViewById(R.id.imv_acc);
			LinearLayout layCarParam = (LinearLayout) view.findViewById(R.id.lay_car_param);

			// The vehicle id is shown next to the name on every row.
			String strId = list.get(position).getVehicleId();
			vehicleName.setText(list.get(position).getVehicleName());
			vehicleId.setText(strId);

			// Video types clear the organisation text and show the status row; other types show
			// the organisation and hide the status row.
			if("20".equals(vehicleType) || "21".equals(vehicleType)){
				tv_orgName.setText("");
				layCarStatus.setVisibility(View.VISIBLE);
				// accSts "2" gets the ACC-open icon and every other value the closed one, matching
				// the "2" test used by the click logic.
				if("2".equals(list.get(position).getAccSts())){
					imv_acc.setImageResource(R.drawable.icon_acc_open);
				}else{
					imv_acc.setImageResource(R.drawable.icon_acc_close);
				}

				// Offline rows hide the ACC icon with INVISIBLE, which keeps its space so names
				// stay aligned.
				if ("1".equals(list.get(position).getOnlineSts())){
					imv_online.setImageResource(R.drawable.icon_online);
					imv_acc.setVisibility(View.VISIBLE);
				}else{
					imv_online.setImageResource(R.drawable.icon_offline);
					imv_acc.setVisibility(View.INVISIBLE);
				}
			}else{
				tv_orgName.setText(list.get(position).getOrgname());
				layCarStatus.setVisibility(View.GONE);
			}

			// Only type "0" shows the size row; for types other than "0", "20" and "21" the row
			// keeps the visibility given by the inflated layout.
			if(("0").equals(vehicleType)){
				TextView tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
				TextView tv_car_weight = (TextView) view.findViewById(R.id.tv_car_weight);
				TextView tv_car_length = (TextView) view.findViewById(R.id.tv_car_length);
                // The type text shown is cType, which was parsed from the "TN" key.
                String ds = list.get(position).getcType();
                // Null or empty load and length become "0" so the parse below does not see an
                // empty string.
                String load = (!StringUtils.isNull(list.get(position).getLoadWeight())) ? list.get(position).getLoadWeight() : "0";
                String leng = (!StringUtils.isNull(list.get(position).getLength())) ? list.get(position).getLength() : "0";
                // Load and length are divided by 1000 and truncated, so "15500" shows as 15 and
                // "999" as 0. Empty values count as "0"; a decimal value such as "15500.5" is
                // accepted.
                String loadWeight = String.valueOf((int) (Double.valueOf(load) / 1000));
                String length = String.valueOf((int) (Double.valueOf(leng) / 1000));
				tv_car_type.setText(ds);
				tv_car_weight.setText(loadWeight);
				tv_car_length.setText(length);
				layCarParam.setVisibility(View.VISIBLE);
			}else if("20".equals(vehicleType) || "21".equals(vehicleType)){
				// Video rows never show size parameters, even though the recycled view may have
				// shown them earlier.
				layCarParam.setVisibility(View.GONE);
			}
			return view;
		}

		/**
		 * Appends to the outer allVechicleList; the adapter sees the row because it was built over
		 * that very list.
		 */
		public void addNewsItem(VehicleBean vehicleBean) {
			allVechicleList.add(vehicleBean);
		}
	}

		/**
		 * 加载分页
		 */
		public void dividePage() {
			// Runs only when a list exists and fewer rows are loaded than recordCount, so a pull
			// after the last page sends nothing.
			if (adapter != null && (adapter.getCount() < recordCount)) {
				// The next page is derived from rows loaded: 100 rows with pageSize 100 give page
				// 2, 200 give page 3, and 150 also give page 2 because of integer division.
				int pageNum = adapter.getCount() / pageSize + 1;
				try {
					JSONObject jsonToken = new JSONObject();
					String url = "";
					if ("添加修改司机".equals(vehicleType)) {
						url = URL_GET_CARS;
						driverId = getIntent().getStringExtra("driverId");
						jsonToken.put("driverid",driverId);
					} else if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
						E6Log.printd(TAG, "select type is vedio.");
						url = URL_GET_VEDIO_CARS;
					} else {
						url = URL_GET_ALL_CARS;
						jsonToken.put("type", vehicleType);
					}

					jsonToken.put("version", localVersionCode);
					jsonToken.put("webgisuserid", webgisUserId);
					jsonToken.put("token", userMsg.getToken());
					jsonToken.put("keyWord", code);
					jsonToken.put("keyWord2", searchEdit.getText().toString());
					jsonToken.put("pageIndex", pageNum);
					jsonToken.put("pageSize", pageSize);
					// refresh "0" marks this as a follow-up page; the rest of the body matches
					// initData so the same filters apply.
					jsonToken.put("refresh","0");
					E6Log.printi(TAG, url);
					String result = new DES3().encrypt(jsonToken.toString());
					result = result.replace("+", "%2B");

					AjaxParams params = new AjaxParams();
					params.put("sid", result);
					// No loading dialog is shown for paging; the pull-to-refresh indicator stands
					// in for it and is ended in both callbacks.
					HttpUtils.getSSLFinalClinet().post(url, params,
							new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String t) {
									// Ends the spinner first so it stops even if parsing below
									// fails.
									panelScrollView.onRefreshComplete();
									try {
										E6Log.printi(TAG, t);
										JSONObject jsons = new JSONObject(t);
										if (jsons.has("status") && "1".equals(jsons.getString("status"))) {
											JSONArray array = null;
											// Same key choice as handleVehicleData: video types
											// read "data", all others "carArr".
											if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
												array = (JSONArray) jsons.get("data");
											} else {
												array = (JSONArray) jsons.get("carArr");
											}
											int length = array.length();
											// An empty page adds nothing and leaves pull-up
											// enabled, so a later pull asks for the same page
											// again.
											if (length <= 0) {
												return;
											}
											for (int i = 0; i < length; i++) {
												JSONObject item = array.getJSONObject(i);
												VehicleBean vehicle = new VehicleBean();
												if ("添加修改司机".equals(vehicleType)) {
													vehicle.setVehicleId(item.getString("Id"));
													vehicle.setVehicleName(item.getString("Name"));
													vehicle.setOrgname(item.optString("OrgName"));
													vehicle.setcType(item.getString("TN"));
													vehicle.setLength(item.getString("Length"));
													vehicle.setLoadWeight(item.getString("Load"));
												} else if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
													vehicle.setVehicleId(item.getString("ID"));
													vehicle.setVehicleName(item.getString("Name"));
													vehicle.setChannel(item.getString("Channel"));
													vehicle.setCenterId(item.optString("Commids"));
													vehicle.setOnlineSts(item.optString("OnlineStatus"));
													vehicle.setAccSts(item.optString("AccStatus"));
												} else {
													vehicle.setVehicleId(item.getString("Id"));
													vehicle.setVehicleName(item.getString("Name"));
													vehicle.setOrgname(item.optString("OrgName"));
													if ("0".equals(vehicleType)) {
														vehicle.setcType(item.getString("TN"));
														vehicle.setLength(item.getString("Length"));
														vehicle.setLoadWeight(item.getString("Load"));
														vehicle.setDs(item.getString("DS"));
													}
													// For type "4" the all-cars text is revealed once a
													// later page loads.
													if("4".equals(vehicleType)){
														allCarsTv.setVisibility(View.VISIBLE);
													}
												}
												// Each row goes into the shared list and the adapter
												// is notified right away, one notify per row.
												adapter.addNewsItem(vehicle);
												adapter.notifyDataSetChanged();
											}
											// Paging ends only on an exact match with recordCount;
											// for example 250 rows of 250 disables pull-up and
											// shows the all-loaded toast.
											if (adapter.getCount() == recordCount) {
												removeFoot();
												Toast.makeText(VehicleSelectActivity.this, "数据全部加载完成", Toast.LENGTH_LONG).show();
											}
										/*
										 * 列表监听
										 */
											listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												// Re-registered with the same branch order as in
												// handleVehicleData; positions index the grown list,
												// so rows from later pages resolve to their own
												// vehicles.
												@Override
												public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
													if("locationSer".equals(vehicleStr)){
														imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
														Intent intent = new Intent(VehicleSelectActivity.this, VehicleDetailActivity.class);
														Bundle bundle = new Bundle();
														VehicleBean em = (VehicleBean)adapter.getItem(position);
														bundle.putString("vehicleId", em.getVehicleId());
														bundle.putString("vehicleName", em.getVehicleName());
														intent.putExtras(bundle);
														VehicleSelectActivity.this.startActivity(intent);
														VehicleSelectActivity.this.finish();
													}else if("1".equals(driverRecord)){
														VehicleBean em = (VehicleBean)adapter.getItem(position);
														Intent intent = new Intent(VehicleSelectActivity.this,CarRunRecordsLstActivity.class);
														intent.putExtra("vechileId",em.getVehicleId());
														intent.putExtra("vechileName",em.getVehicleName());
														intent.putExtra("orgname",em.getOrgname());
														VehicleSelectActivity.this.startActivity(intent);
													} else if ("20".equals(vehicleType)) {
														// Identical online and ACC handling to the
														// first-page listener and carHisTagClick for type
														// "20".
														imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
														final VehicleBean em = (VehicleBean) adapter.getItem(position);
														//ACC未开 在线
														if (!"2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
															Resources res = VehicleSelectActivity.this.getResources();
															String NullMeg = res.getString(R.string.vedio_warm_acc_off);
															CommonAlertDialog alert = new CommonAlertDialog(VehicleSelectActivity.this,
																	"提示", NullMeg, "继续使用", "取消");
															alert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
																@Override
																public void onSubmitClick() {
																	Intent intent = new Intent();
																	Bundle bundle = new Bundle();
																	bundle.putString("vehicleId", em.getVehicleId());
																	bundle.putString("vehicleName", em.getVehicleName());
																	bundle.putString("channel", em.getChannel());
																	bundle.putString("centerId", em.getCenterId());
																	bundle.putString("onlineSts", em.getOnlineSts());
																	bundle.putString("accSts", em.getAccSts());
																	intent.putExtras(bundle);
																	setResult(RESULT_OK, intent);
																	finish();
																}
															});
															alert.show();
														} else if ("2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
															Intent intent = new Intent();
															Bundle bundle = new Bundle();
															bundle.putString("vehicleId", em.getVehicleId());
															bundle.putString("vehicleName", em.getVehicleName());
															bundle.putString("channel", em.getChannel());
															bundle.putString("centerId", em.getCenterId());
															bundle.putString("onlineSts", em.getOnlineSts());
															bundle.putString("accSts", em.getAccSts());
															intent.putExtras(bundle);
															setResult(RESULT_OK, intent);
															finish();
														} else {
															Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
															intent.putExtra("header", "提示");
															intent.putExtra("message", (!StringUtils.isNull(vedioBack)) ? "当前车辆不在线，无法回放视频" : "当前车辆不在线，无法进行实时监控");
															VehicleSelectActivity.this.startActivity(intent);
														}
													}else if ("21".equals(vehicleType)){
														imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
														final VehicleBean em = (VehicleBean)adapter.getItem(position);
														//ACC未开 在线
														if (!"2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
															Resources res = VehicleSelectActivity.this.getResources();
															String NullMeg = res.getString(R.string.vedio_warm_acc_off);
															CommonAlertDialog alert = new CommonAlertDialog(VehicleSelectActivity.this,
																	"提示", NullMeg, "继续使用", "取消");
															alert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
																@Override
																public void onSubmitClick() {
																	Intent intent = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
																	intent.putExtra("mVehcileId", em.getVehicleId());
																	intent.putExtra("mCenterId", em.getCenterId());
																	intent.putExtra("mVehicleName", em.getVehicleName());
																	intent.putExtra("mVehicleOnline", em.getOnlineSts());
																	intent.putExtra("mVehicleAcc", em.getAccSts());
																	intent.putExtra("channel", em.getChannel());
																	startActivity(intent);
																}
															});
															alert.show();
														} else if ("2".equals(em.getAccSts()) && "1".equals(em.getOnlineSts())) {
															Intent intent = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
															intent.putExtra("mVehcileId", em.getVehicleId());
															intent.putExtra("mCenterId", em.getCenterId());
															intent.putExtra("mVehicleName", em.getVehicleName());
															intent.putExtra("mVehicleOnline", em.getOnlineSts());
															intent.putExtra("mVehicleAcc", em.getAccSts());
															intent.putExtra("channel", em.getChannel());
															startActivity(intent);
														} else {
															Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
															intent.putExtra("header", "提示");
															intent.putExtra("message", (!StringUtils.isNull(vedioBack)) ? "当前车辆不在线，无法回放视频" : "当前车辆不在线，无法进行实时监控");
															VehicleSelectActivity.this.startActivity(intent);
														}
												} else {
														imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
														Intent intent = new Intent();
														Bundle bundle = new Bundle();
														VehicleBean em = (VehicleBean)adapter.getItem(position);
														bundle.putString("vehicleId", em.getVehicleId());
														bundle.putString("vehicleName", em.getVehicleName());
														intent.putExtras(bundle);
														setResult(RESULT_OK, intent);
														finish();
													}
												}
											});
										} else if (jsons.has("status") && "6".equals(jsons.getString("status"))) {
											// A paged reply can also ask for an app update,
											// handled the same way as on the first page.
											if (jsons.has("version")) {
												JSONObject version = jsons.getJSONObject("version");
												@SuppressWarnings("unused")
												String vercode = "";
												String downloadUrl = "";
												String versionName = "";
												String verupdinfo = "";
												if (version.has("vercode")) {
													vercode = version.getString("vercode");
												}
												if (version.has("url")) {
													downloadUrl = version.getString("url");
												}
												if (version.has("vername")) {
													versionName = version.getString("vername");
												}
												if (version.has("verupdinfo")) {
													verupdinfo = version.getString("verupdinfo");
												}
												new UpdateDialogBuilder(VehicleSelectActivity.this, verupdinfo, downloadUrl,
														versionName, "立即更新", "取消").show();
											}
										} else if ("7".equals(jsons.getString("status"))) {
											// Shown in place of appending rows; the rows already
											// loaded stay in the list.
											new TokenEnable2Login(VehicleSelectActivity.this).show();
										} else {
											// A failure status on a later page hides the whole
											// list, including rows already loaded, and disables
											// paging.
											removeFoot();
											queryfail.setVisibility(View.VISIBLE);
											listView.setVisibility(View.GONE);
										}
									} catch (JSONException e) {
										Log.e("msg", e.getMessage());
									}
								}

								@Override
								public void onFailure(Throwable t, String strMsg) {
									// The loading dialog may be null when the list came from
									// vehicleStr, because only initData creates it.
									if (prodia != null) {
										prodia.dismiss();
									}
									panelScrollView.onRefreshComplete();
									Toast.makeText(VehicleSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
								}
							});
				} catch (JSONException e) {
					Log.e("msg", e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Replaces the list adapter with a NoDataAdapter holding a single placeholder row with an
		 * empty type and the no-vehicle message.
		 */
		public void noDataShow() {
			List<Map<String, String>> lstMap = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "");
			map.put("ret", "暂无车辆数据");
			lstMap.add(map);
			NoDataAdapter keshiAdapter = new NoDataAdapter(this, lstMap);
			listView.setAdapter(keshiAdapter);
		}

	@Override
	public void onPause() {
		super.onPause();
		// Page end is reported before the session pause, mirroring the start-then-resume order in
		// onResume.
		MobclickAgent.onPageEnd("VehicleSelectActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking uses the same name as onPause so the analytics start and end pair up.
		MobclickAgent.onPageStart("VehicleSelectActivity");
		MobclickAgent.onResume(this);
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
		// Unregisters so a destroyed activity no longer receives driver events.
		EventBus.getDefault().unregister(this);
		// Drops a debounced search still waiting, so initData cannot run after the activity is
		// gone.
		etHandler.removeCallbacks(delayRunnable);
    }

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// The back key is routed to onBackPressed, and false is returned after the back press has
		// been handled.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode,event);
	}

	/**
	 * Created on the main thread during construction, so postDelayed runs delayRunnable on the UI
	 * thread.
	 */
	private Handler etHandler = new Handler();
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this runnable
	 * already exists when textEdit_infor registers the TextWatcher that posts it.
	 */
	private Runnable delayRunnable = new Runnable() {
		@Override
		public void run() {
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
			initData();
		}
	};
}
