/*
 * Lets the user pick several vehicles from a server list and hands their ids and names back to the
 * calling activity. onCreate reads the preselected ids from the intent, then textEdit_infor either
 * parses a vehicle list passed in by the caller or calls initData. initData builds a JSON query,
 * encrypts it with DES3 and posts it, and handleVehicleData turns the reply into VehicleBean rows
 * for the inner adapter. The search box (Enter key or a 500 ms pause after typing) and the search
 * button restart from page 1, while dividePage, called by the XListView, appends later pages.
 * Checked state lives on the beans shared by allVechicleList, the adapter's list and
 * selVehicleList, and toSelCarSure joins the checked rows into comma-separated result extras.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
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

/**
 * 车辆选择功能
 */
public class MutilVehicleSelectActivity extends MyBaseActivity implements XListView.XListViewListener {
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;
	@ViewInject(id = R.id.listView)
	private XListView listView;
	@ViewInject(id=R.id.layVechicle)
	private LinearLayout layVechicle;
	@ViewInject(id=R.id.layDes)
	private LinearLayout layDes;
	@ViewInject(id=R.id.queryfail)
	private LinearLayout queryfail;
	private Dialog prodia;
	private View footView;
	/**
	 * Records whether footView is attached, so addFoot never adds it twice and removeFoot never
	 * removes a footer that is not there.
	 */
	private Boolean hasFoot = false;// foot 是否存在
	// 车辆信息
	private List<VehicleBean> allVechicleList = new ArrayList<>();
	/**
	 * Checked beans kept across reloads: handleVehicleData puts them at the head of
	 * allVechicleList before the new rows, and both loaders skip incoming rows whose id is already
	 * in this list.
	 */
	private List<VehicleBean> selVehicleList = new ArrayList<>();

	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;
	
	@ViewInject(click="toBack",id = R.id.radio_back)
	private RadioButton back;
	@ViewInject(click = "toSearch", id = R.id.btn_search)
	private Button btn_search;
	@ViewInject(click = "toSelectProvince", id = R.id.btn_set_provinceCode)
	private Button btn_set_provinceCode;
	@ViewInject(click = "toSelectCity",id = R.id.btn_set_cityCode)
	private Button btn_set_cityCode;
	
	private InputMethodManager imm;
	/**
	 * Rebuilt on every successful handleVehicleData and null until then, which is why the click
	 * handlers test it before use.
	 */
	private MutilVehicleBeanAdapter adapter;
	
	@ViewInject(click="toClearSel",id = R.id.tv_clear)
	private TextView clearTv;
	@ViewInject(id = R.id.tv_car_cnt)
	private TextView selCarCntTv;
	@ViewInject(click="toSelCarSure",id = R.id.btn_sure)
	private Button sureBtn;
	@ViewInject(click="toAddVehicle",id = R.id.tv_addVehicle)
	private TextView tv_addVehicle;
	private UserMsgSharedPreference userMsg;
	/**
	 * When the caller passes a non-empty value other than "locationSer", it is parsed as a reply
	 * by handleVehicleData and no first query is sent.
	 */
	private String vehicleStr;
	/**
	 * Comma-separated ids preselected by the caller; onCreate reads its length, so the intent must
	 * carry this extra.
	 */
	private String carIds;
	/**
	 * Ids split from carIds; each row built from a reply is checked when its Id equals an entry.
	 * Entries become null when the user unchecks that car, and toClearSel drops the whole array.
	 */
	private String[] caridArr;
	@ViewInject(click="clearName",id = R.id.iv_clear)
	private ImageView clearImg;
	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;

	//添加司机信息
	private final static String URL_GET_CARS = UrlBean.getUrlPrex()+"/TMS/GetDriverAddCarList";
	//获取所有车信息
	private final String URL_GET_ALL_CARS = UrlBean.getUrlPrex()+"/MgtApp/GetVehicleSelAjax";
	//获取临时车信息
	private final String URL_GET_TEMP_CARS = UrlBean.getUrlPrex()+"/MgtApp/GetAllTempVehicle";
	
	//请求码
    private final static int REQUEST_CODE_SELECT_PROVINCE = 0;
    private final static int REQUEST_CODE_SELECT_CITY = 1;
    
    private String driverId ="";
    private String type = "";
    private String tellPhone = "";
    private String driverName ="";
    private String vehicleId ="";
    private String vehicleName ="";
	private String webgisUserId="";
	private String localVersionCode="";
	private String vehicleType="0";
	/**
	 * Last province or city text picked; both pickers share it and send it back as "key" when
	 * reopened.
	 */
	private String code = "";
	
	/**
	 * Same value as the 300 threshold that hides the select-all box in handleVehicleData and
	 * dividePage.
	 */
	private int pageSize=300;
	/**
	 * Reset to 1 by initData, raised by dividePage before each page request and lowered again if
	 * that request fails, so the same page is asked for next time.
	 */
	private int currentPage=1;
	/**
	 * Total row count reported by the server, compared with the adapter's size to decide whether
	 * more pages exist.
	 */
	private int recordCount;
	private int totalPage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_mutil_select_list);

		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		// Paired with the unregister in onDestroy; events arrive in onEventMainThread.
		EventBus.getDefault().register(this);

		listView.setXListViewListener(this);
		// Pull-to-refresh is switched off, which is why onRefresh is empty; only paging via
		// dividePage is used.
		listView.setRefresh(false);
		// Inflated once and then attached or detached by addFoot and removeFoot to show that more
		// rows can be loaded.
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		vehicleType = getIntent().getStringExtra("vehicleType");
		vehicleStr = getIntent().getStringExtra("vehicleStr");
		carIds = getIntent().getStringExtra("carIds");
		// Example: "12,34" gives caridArr {"12","34"} and a count label of 2; an empty string
		// leaves caridArr null and hides the clear link.
		if(carIds.length()>0){
			caridArr = carIds.split(",");
			selCarCntTv.setText(String.valueOf(caridArr.length));
			clearTv.setVisibility(View.VISIBLE);
		}else{
			clearTv.setVisibility(View.INVISIBLE);
		}
		type = getIntent().getStringExtra("type");
		driverId = getIntent().getStringExtra("driverId");
		tellPhone = getIntent().getStringExtra("tellPhone");
		driverName = getIntent().getStringExtra("driverName");
		vehicleId = getIntent().getStringExtra("vehicleId");
		vehicleName = getIntent().getStringExtra("vehicleName");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		userMsg.getHasAddCar();
		// Performs the first load and installs the search and select-all listeners.
		textEdit_infor();
	}

	public void toSearch(View v){
		initData();
	}
	/**
	 * When another screen posts one of the two driver messages with a non-null vehicle, the list
	 * is reloaded through textEdit_infor, which again follows the vehicleStr rule below.
	 */
	public void onEventMainThread(MyEventBus myBusEvent) {
		VehicleBean newVeBean = myBusEvent.getVehicleBean();
		String flagStr = myBusEvent.getMsg();
		if("修改司机信息".equals(flagStr) || "添加新司机".equals(flagStr)){
			if(newVeBean !=null){
				textEdit_infor();
			}
		}
	}

	public void textEdit_infor() {
		// Select-all sets the same checked state on every bean in the adapter's list, then shows
		// either that list's size or 0 as the selected count.
		allChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
				List<VehicleBean> vechicleList = adapter != null ? adapter.getList() : new ArrayList<VehicleBean>();
				if(adapter!=null){
					for (int i = 0; i < vechicleList.size(); i++) {
						vechicleList.get(i).setChecked(ischecked);
					}
					adapter.setList(vechicleList);
					adapter.notifyDataSetChanged();
				}
				if(ischecked){
					selCarCntTv.setText(String.valueOf(vechicleList.size()));
				}else{
					selCarCntTv.setText(String.valueOf(0));
				}
			}
		});

		
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A list handed in by the caller is shown as it is; otherwise the server is queried with
		// the current filters.
		if (!"".equals(vehicleStr) && !"locationSer".equals(vehicleStr)) {
			handleVehicleData(vehicleStr);
		} else {

			initData();
		}
        //输入框模糊查询
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听enter键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					BrivarenUtil.closeInoutDecorView(MutilVehicleSelectActivity.this);
                    initData();
                }
                return false;
            }
        });
        //输入框获取焦点时,切换图片资源
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
				String areaName =  searchEdit.getText().toString();
				E6Log.printd("areaName:",areaName);
                if (hasFocus) {
						clearImg.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus clears the text, and through the TextWatcher below that
                    // schedules a new unfiltered query 500 ms later.
                    searchEdit.setText("");
                    clearImg.setVisibility(View.GONE);
                }
				if("".equals(areaName)){
					clearImg.setVisibility(View.GONE);
				}
            }
        });
        //输入框内容改变时
        searchEdit.addTextChangedListener(new TextWatcher() {
            
            //                初始化条件,再次创建条件,查询
            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(searchEdit.getText().toString())) {
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
                // Debounce: onTextChanged has already removed any pending run, so typing "ab"
                // quickly sends only one query, 500 ms after the last change.
                etHandler.postDelayed(delayRunnable, 500);
            }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(delayRunnable!=null){
					etHandler.removeCallbacks(delayRunnable);
				}
			}
        });
	}

	/**
	 * Builds the result from the adapter's checked beans, not from caridArr, so preselected cars
	 * that are not loaded in the list are not returned.
	 */
	public void toSelCarSure(View v){
    	String allIds = "";
    	String allNames = "";
    	// The count label is parsed as the selection count; zero or a missing adapter returns
    	// empty id and name strings.
    	int selCnt = Integer.valueOf(selCarCntTv.getText().toString());
    	if(selCnt==0 || adapter==null){
    		allIds = "";
    		allNames = "";
    	}else{
			List<VehicleBean> selVeBeanList = adapter.getList();
			for (int i = 0; i < selVeBeanList.size(); i++) {
				if(selVeBeanList.get(i).isChecked()){
					allIds = allIds + selVeBeanList.get(i).getVehicleId()+",";
					allNames = allNames + selVeBeanList.get(i).getVehicleName()+",";
				}
			}
			// Example: checked ids 12 and 34 build "12,34,", and cutting the last character gives
			// "12,34"; the names are trimmed the same way.
			if(allIds.length()>0){
				allIds = allIds.substring(0,allIds.length()-1);
				allNames = allNames.substring(0,allNames.length()-1);
			}else{
				allIds = "";
				allNames = "";
			}
    	}
		Intent intent = new Intent();
		intent.putExtra("carIds", allIds);
		intent.putExtra("carNames", allNames);
		// Counts the checked beans directly, separately from the label used above.
		intent.putExtra("size", adapter != null ? adapter.getSelectList().size() : 0);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Unchecks every bean and also drops caridArr, so later reloads do not mark the preselected
	 * ids as checked again.
	 */
	public void toClearSel(View v){
		if(adapter!=null){
			List<VehicleBean> vechicleList = adapter.getList();
			for (int i = 0; i < vechicleList.size(); i++) {
				vechicleList.get(i).setChecked(false);
			}
			adapter.setList(vechicleList);
			adapter.notifyDataSetChanged();
		}
		selVehicleList.clear();
		caridArr = null;
		selCarCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}
	/**
	 * Forwards the driver details to AddNewVehicleActivity; this screen closes only for the two
	 * driver-edit types and otherwise stays open underneath.
	 */
	public void toAddVehicle(View v){
		Intent intent = new Intent(MutilVehicleSelectActivity.this, AddNewVehicleActivity.class);
		intent.putExtra("type",type);
		intent.putExtra("driverId",driverId);
		intent.putExtra("tellPhone",tellPhone);
		intent.putExtra("driverName",driverName);
		intent.putExtra("vehicleId",vehicleId);
		intent.putExtra("vehicleName",vehicleName);
		startActivity(intent);
		if("修改司机信息".equals(type) || "添加新司机".equals(type)){
			finish();
		}

	}

	public void clearName(View v){
		searchEdit.setText("");
		clearImg.setVisibility(View.GONE);
	}

	public void toSelectProvince(View view) {
        // The keyboard is hidden before the picker opens; the city picker does not do this.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0) ;
		Intent intent = new Intent(MutilVehicleSelectActivity.this, SelectProvinceActivity.class);
        intent.putExtra("type",0);
        intent.putExtra("key",code);
		startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE);
	}
	public void toSelectCity(View view) {
		Intent intent = new Intent(MutilVehicleSelectActivity.this, SelectProvinceActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("key",code);
		startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
	}
	
	 @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
            	if(data!=null){
	            	code = data.getStringExtra("RegTag");
	                // The "无" choice greys the button and empties code, so that part drops out of
	                // the keyWord sent in the next query.
	                if ("无".equals(code)) {
	                	btn_set_provinceCode.setTextColor(Color.parseColor("#999999"));
	                	code = "";
	                }
	                btn_set_provinceCode.setText(code);
            	}
            }else if(requestCode == REQUEST_CODE_SELECT_CITY){
				if(data!=null){
					code = data.getStringExtra("RegTag");
					if ("无".equals(code)) {
						btn_set_cityCode.setTextColor(Color.parseColor("#999999"));
						code = "";
					}
					btn_set_cityCode.setText(code);
				}
			}
        }
    }

    //输入框模糊查询
	private Handler etHandler = new Handler();
    /**
     * Posted by the TextWatcher and run on the UI thread after the pause; it hides the keyboard
     * and reloads from page 1.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
        	imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            initData();
        }
    };
	public void initData() {
		currentPage = 1;
		try {
			JSONObject json = new JSONObject();
			String urlStr = "";
			// vehicleType selects the endpoint: the driver-edit value uses the driver car list
			// with driverid, "-99" uses the temporary vehicle list, and any other value uses the
			// full list with type.
			if("添加修改司机".equals(vehicleType)){
				urlStr = URL_GET_CARS;
				driverId = getIntent().getStringExtra("driverId");
				json.put("driverid",driverId);
			}else if("-99".equals(vehicleType)){//手机只显示临时车列表
				urlStr = URL_GET_TEMP_CARS;
			}else{
				urlStr = URL_GET_ALL_CARS;
				json.put("type", vehicleType);
			}
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());
			// keyWord is the text of the province and city buttons; keyWord2 is the search box text.
			json.put("keyWord",btn_set_provinceCode.getText().toString() + btn_set_cityCode.getText().toString());
			json.put("keyWord2", searchEdit.getText().toString());
			json.put("pageIndex", currentPage);
			json.put("pageSize", pageSize);
			// "1" marks a fresh first-page query; dividePage sends "0" for later pages.
			json.put("refresh", "1");
			DES3 mDes = new DES3();
			String encryptStr = mDes.encrypt(json.toString());
			// A literal "+" in form data would be read back as a space, so it is sent escaped.
			String encrypt = encryptStr.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", encrypt);
			// One loading dialog is created lazily and reused for every query.
			if (prodia == null) {
				prodia = ProgressDialogLoadingBuilder.createLoadingDialog(MutilVehicleSelectActivity.this,
						"正在查询数据,请稍后", true);
			}
			if (!prodia.isShowing()) {
				prodia.show();
			}
			HttpUtils.getSSLFinalClinet().post(urlStr,
					params, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String o) {
							listView.onRefreshComplete();
							prodia.dismiss();
							// Replaces the whole list with the parsed reply; on failure the
							// current list stays as it is and only a toast is shown.
							handleVehicleData(o);
						}
						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(MutilVehicleSelectActivity.this, "网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 处理车辆数据
	 * @param str
	 */
	public void handleVehicleData(String str) {
		// Clears the rows and the select-all box before parsing, so a reply that fails to parse
		// leaves an empty list behind.
		allVechicleList.clear();
		allChk.setChecked(false);
		try {
			E6Log.printi("msg", str);
			JSONObject job = new JSONObject(str);
			String status = "";
			JSONArray carArr2;
			if (job.has("status")) {
				status = job.getString("status");
			} else {
				status = "";
			}
			if (!"".equals(status) && "1".equals(status)) {
					carArr2 = (JSONArray) job.get("carArr");
					recordCount = job.optInt("recordCount");
					E6Log.printd("TsUtils", "总条数=="+recordCount);
                    // Previously checked beans go first, so they stay visible whatever the new
                    // search filters return.
                    if(selVehicleList.size()>0){
                        for (int k = 0; k < selVehicleList.size(); k++) {
                        	allVechicleList.add(selVehicleList.get(k));
                        }
                    }
					// With more than 300 rows in total not all of them fit on one page, so
					// select-all is hidden.
					if(recordCount>300){
						allChk.setVisibility(View.INVISIBLE);
					}else{
						allChk.setVisibility(View.VISIBLE);
					}
                    int length = carArr2.length();
					// 显示错误情况
					if (length == 0) {
						queryfail.setVisibility(View.VISIBLE);
						listView.setVisibility(View.INVISIBLE);
						removeFoot();
					}else{
						JSONObject jsonObject;
						for (int i = 0; i < length; i++) {
							jsonObject = carArr2.getJSONObject(i);
							String carIdStr = jsonObject.getString("Id");
                            VehicleBean vehicleBean = new VehicleBean();
                            vehicleBean.setChecked(false);
							if(caridArr!=null){
							    for (int j = 0; j < caridArr.length; j++) {
							        if(carIdStr.equals(caridArr[j])){
							        	vehicleBean.setChecked(true);
							        }
                                }
							}
							// The driver-edit type and type "0" also read TN, Length and Load, and
							// "0" reads DS as well; getString throws on a missing key, which
							// aborts the whole parse into the catch below.
							if("添加修改司机".equals(vehicleType)){
								vehicleBean.setVehicleId(jsonObject.getString("Id"));
								vehicleBean.setVehicleName(jsonObject.getString("Name"));
								vehicleBean.setcType(jsonObject.getString("TN"));
								vehicleBean.setLength(jsonObject.getString("Length"));
								vehicleBean.setLoadWeight(jsonObject.getString("Load"));
							}else {
								vehicleBean.setVehicleId(jsonObject.getString("Id"));
								vehicleBean.setVehicleName(jsonObject.getString("Name"));
								if("0".equals(vehicleType)){
									vehicleBean.setcType(jsonObject.getString("TN"));
									vehicleBean.setLength(jsonObject.getString("Length"));
									vehicleBean.setLoadWeight(jsonObject.getString("Load"));
									vehicleBean.setDs(jsonObject.getString("DS"));
								}
							}
                            // Skips rows already carried over from selVehicleList so each id
                            // appears once; newly built rows that caridArr marks as checked join
                            // selVehicleList.
                            boolean flag = false;
                            if(selVehicleList.size()>0){
                                for (int k = 0; k < selVehicleList.size(); k++) {
                                    if(carIdStr.equals(selVehicleList.get(k).getVehicleId())){
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if(!flag){
                                if(vehicleBean.isChecked()){
									selVehicleList.add(vehicleBean);
								}
								allVechicleList.add(vehicleBean);
                            }
						}
						
						queryfail.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// The adapter wraps allVechicleList itself, so rows that dividePage
						// appends through addNewsItem show up in this adapter.
						adapter = new MutilVehicleBeanAdapter(this, allVechicleList);
						listView.setAdapter(adapter);
						// Example: recordCount 450 with 300 rows loaded adds the footer;
						// carried-over selections count toward the 300.
						if (adapter.getCount() < recordCount) {
							addFoot();
						} else {
							removeFoot();
						}
					}
			} else if(!"".equals(status) && "6".equals(status)){
				if(job.has("version")){
					 JSONObject temp = job.getJSONObject("version");
					 if(temp.has("vercode")){
						 temp.getString("vercode");
					 }
					 String url="";
					 if(temp.has("url")){
						 url = temp.getString("url");
					 }
					 String vername="";
					 if(temp.has("vername")){
						 vername = temp.getString("vername");
					 }
					 String verupdinfo="";
					 if(temp.has("verupdinfo")){
						 verupdinfo = temp.getString("verupdinfo");
					 }
					 new UpdateDialogBuilder(MutilVehicleSelectActivity.this,verupdinfo,url,vername,"立即更新","取消").show();
				}
			} else if("7".equals(job.getString("status"))){
				new TokenEnable2Login(this).show();
			}else {
				removeFoot();
				queryfail.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		}
	}

	// 添加footview
	public void addFoot() {

		// Guard keeps addFooterView from running twice for the same view.
		if (hasFoot==false) {
			listView.addFooterView(footView);
			hasFoot = true;
		}
	}

	// remove footview
	public void removeFoot() {

		if (hasFoot==true) {
			listView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	/**
	 * An empty keyword makes selVehicleList the same list object as allVechicleList; otherwise
	 * checked beans and beans whose name contains the keyword are appended to selVehicleList's
	 * current contents.
	 */
	public List<VehicleBean> getNewData(String keywords) {
		if (StringUtils.isNull(keywords)) {
			return selVehicleList = allVechicleList;
		}
		if (allVechicleList != null) {

			for (int i = 0; i < allVechicleList.size(); i++) {
				boolean isSelect = allVechicleList.get(i).isChecked();
				if (isSelect || allVechicleList.get(i).getVehicleName()
						.contains(keywords) ) {
					selVehicleList.add(allVechicleList.get(i));
				}
			}
		}
		return selVehicleList;
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * Row adapter whose list is allVechicleList after handleVehicleData, so changes to a row's
	 * checked state act on the activity's shared beans.
	 */
	class MutilVehicleBeanAdapter extends BaseAdapter {
		private List<VehicleBean> list;

		MutilVehicleBeanAdapter(Activity act, List<VehicleBean> list) {
			this.act = act;
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int i) {
			return list.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View view, ViewGroup group) {
			if(view == null)
				view = act.getLayoutInflater().inflate(R.layout.vehicle_mutil_select_item, null);
			LinearLayout carItemLay = view.findViewById(R.id.lay_car_item);
			TextView tv_vehicle_name = view.findViewById(R.id.vehicle_name);
			TextView tv_vehicle_id = view.findViewById(R.id.vehicle_id);
			final CheckBox selectChk = view.findViewById(R.id.chk_sel_car);
			final String carId = list.get(position).getVehicleId();
			tv_vehicle_name.setText(list.get(position).getVehicleName());
			tv_vehicle_id.setText(carId);
			// Type, load and length are shown only for vehicleType "0", the only type whose rows
			// read these fields in both loaders.
			if("0".equals(vehicleType)){
			    LinearLayout layCarParam = view.findViewById(R.id.lay_car_param);
				TextView tv_car_type = view.findViewById(R.id.tv_car_type);
				TextView tv_car_load = view.findViewById(R.id.tv_car_weight);
				TextView tv_car_length = view.findViewById(R.id.tv_car_length);
				String cType = list.get(position).getcType();
                // An empty load or length becomes "0"; any other text that is not numeric makes
                // Double.valueOf throw.
                String load = StringUtils.isNull(list.get(position).getLoadWeight())==false?list.get(position).getLoadWeight():"0";
                String length = StringUtils.isNull(list.get(position).getLength())==false?list.get(position).getLength():"0";
				// Divided by 1000 and truncated: "12500" shows as 12, and an empty value shows as 0.
				String loadW = String.valueOf((int) (Double.valueOf(load)/1000));
				String lengthStr = String.valueOf((int) (Double.valueOf(length)/1000));
                tv_car_type.setText(cType);
                tv_car_load.setText(loadW);
                tv_car_length.setText(lengthStr);
                layCarParam.setVisibility(View.VISIBLE);
            }

			// The listener is replaced before the checkbox state is restored below, so restoring a
			// recycled row runs this listener for the current position with the bean's own value
			// instead of changing the previous row's bean.
			selectChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton compoundButton,
						boolean isCheck) {
					list.get(position).setChecked(isCheck);
					// Clears this id from the preselection array so a later reload does not check
					// it again.
					if(!isCheck && caridArr!=null){
						for (int i = 0; i < caridArr.length; i++) {
							if(carId.equals(caridArr[i])){
								caridArr[i] = null;
							}
						}
					}
					selectChk.setChecked(isCheck);
					// Keeps the bean with the same id in allVechicleList in step, then
					// selVehicleList is rebuilt from every checked bean there.
					for (int i = 0; i < allVechicleList.size(); i++) {
						if(allVechicleList.get(i).getVehicleId().equals(carId)){
							allVechicleList.get(i).setChecked(isCheck);
							break;
						}
					}
					selVehicleList.clear();
					for (int i = 0; i < allVechicleList.size(); i++) {
						if(allVechicleList.get(i).isChecked()){
							selVehicleList.add(allVechicleList.get(i));
						}
					}
					int selCnt = 0;
					for (int i = 0; i < getCount(); i++) {
						if(list.get(i).isChecked()){
							selCnt = selCnt+1;
						}
					}
					if(selCnt>0){
						selCarCntTv.setText(String.valueOf(selCnt));
						clearTv.setVisibility(View.VISIBLE);
						// A partial selection clears the select-all box; a count of zero also
						// hides the clear link.
						if(selCnt!=allVechicleList.size()){
							allChk.setChecked(false);
						}
					}else{
						selCarCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
						allChk.setChecked(false);
					}
				}
			});
			// Tapping anywhere on the row toggles the checkbox, which then runs the listener
			// above.
			carItemLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (selectChk.isChecked()) {
						selectChk.setChecked(false);
					} else {
						selectChk.setChecked(true);
					}
				}
			});
			if(list.get(position).isChecked()){
				selectChk.setChecked(true);
			}else{
				selectChk.setChecked(false);
			}
			return view;
		}

		private Activity act;
		private List<VehicleBean> selectList;

		public List<VehicleBean> getList() {
			return list;
		}

		public void setList(List<VehicleBean> list) {

			this.list = list;
		}

		/**
		 * Appends to the activity's allVechicleList, which is this adapter's list once
		 * handleVehicleData has run, so the new row appears after notifyDataSetChanged.
		 */
		public void addNewsItem(VehicleBean vehicleBean) {
			allVechicleList.add(vehicleBean);
		}

		/**
		 * Builds a new list on each call from the beans currently checked.
		 */
		public List<VehicleBean> getSelectList() {
			selectList = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {

				if (list.get(i).isChecked()) {

					selectList.add(list.get(i));

				}

			}
			return selectList;
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void dividePage() {

		// Rows carried over from selVehicleList are left out of the comparison. Example: 300
		// adapter rows with none carried and recordCount 450 requests page 2.
		if (adapter.getCount() > selVehicleList.size()) {
			if (adapter != null
					&& adapter.getCount() - selVehicleList.size() < recordCount) {
				String urlStr = "";
				currentPage++;
				try{
					JSONObject json = new JSONObject();
					if("添加修改司机".equals(vehicleType)){
						urlStr = URL_GET_CARS;
						driverId = getIntent().getStringExtra("driverId");
						json.put("driverid",driverId);
					}else if("-99".equals(vehicleType)){//手机只显示临时车列表
						urlStr = URL_GET_TEMP_CARS;
					}else{
						urlStr = URL_GET_ALL_CARS;
						json.put("type", vehicleType);
					}
					json.put("version", localVersionCode);
					json.put("webgisuserid", webgisUserId);
					json.put("token", userMsg.getToken());
					json.put("keyWord",btn_set_provinceCode.getText().toString() + btn_set_cityCode.getText().toString());
					json.put("keyWord2", searchEdit.getText().toString());
					json.put("pageIndex", currentPage);
					json.put("pageSize", pageSize);
					// Marks this as a follow-on page rather than a fresh query.
					json.put("refresh", "0");
					DES3 mDes = new DES3();
					String encryptStr = mDes.encrypt(json.toString());
					String encrypt = encryptStr.replace("+", "%2B");
					AjaxParams params = new AjaxParams();
					params.put("sid", encrypt);
					HttpUtils.getSSLFinalClinet().post(urlStr,
							params, new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String o) {
									listView.onRefreshComplete();
									try {
										E6Log.printi("msg", o);
										JSONObject job = new JSONObject(o);
										JSONArray carArr;
										String status = job.has("status") ? job.getString("status") : "";
										if ("1".equals(status)) {
											carArr = (JSONArray) job.get("carArr");
											int length = carArr.length();
											if (length > 0) {
												JSONObject jsonObject;
												for (int i = 0; i < length; i++) {

													jsonObject = carArr.getJSONObject(i);
													String carIdStr = jsonObject.getString("Id");
													VehicleBean vehicleBean = new VehicleBean();
													vehicleBean.setChecked(false);
													if(caridArr!=null){
														for (int j = 0; j < caridArr.length; j++) {
															if(carIdStr.equals(caridArr[j])){
																vehicleBean.setChecked(true);
															}
														}
													}
													if("添加修改司机".equals(vehicleType)){
														vehicleBean.setVehicleId(jsonObject.getString("Id"));
														vehicleBean.setVehicleName(jsonObject.getString("Name"));
														vehicleBean.setcType(jsonObject.getString("TN"));
														vehicleBean.setLength(jsonObject.getString("Length"));
														vehicleBean.setLoadWeight(jsonObject.getString("Load"));
													}else {
														vehicleBean.setVehicleId(jsonObject.getString("Id"));
														vehicleBean.setVehicleName(jsonObject.getString("Name"));
														if("0".equals(vehicleType)){
															vehicleBean.setcType(jsonObject.getString("TN"));
															vehicleBean.setLength(jsonObject.getString("Length"));
															vehicleBean.setLoadWeight(jsonObject.getString("Load"));
															vehicleBean.setDs(jsonObject.getString("DS"));
														}
													}
													// Appends vehicles not already carried over to
													// allVechicleList, which is the adapter's own list.
													boolean carried = false;
													// Skips ids already carried over from
													// selVehicleList, matching the duplicate rule in
													// handleVehicleData.
													for (int k = 0; k < selVehicleList.size(); k++) {
														if(carIdStr.equals(selVehicleList.get(k).getVehicleId())){
															carried = true;
															break;
														}
													}
													if(!carried){
														adapter.addNewsItem(vehicleBean);
													}
													adapter.notifyDataSetChanged();
												}
												// Once the adapter holds exactly recordCount rows,
												// the footer is removed and a toast says everything
												// has loaded.
												if(adapter.getCount()==recordCount){
													removeFoot();
													Toast.makeText(MutilVehicleSelectActivity.this, "数据全部加载完成",
															Toast.LENGTH_LONG).show();
												}
											}

										} else if(!"".equals(status) && "6".equals(status)){
											if(job.has("version")){
												JSONObject temp = job.getJSONObject("version");
												if(temp.has("vercode")){
													temp.getString("vercode");
												}
												String url="";
												if(temp.has("url")){
													url = temp.getString("url");
												}
												String vername="";
												if(temp.has("vername")){
													vername = temp.getString("vername");
												}
												String verupdinfo="";
												if(temp.has("verupdinfo")){
													verupdinfo = temp.getString("verupdinfo");
												}
												new UpdateDialogBuilder(MutilVehicleSelectActivity.this,verupdinfo,url,vername,"立即更新","取消").show();
											}
										} else if("7".equals(job.getString("status"))){
											new TokenEnable2Login(MutilVehicleSelectActivity.this).show();
										} else {
											// 显示错误情况
											removeFoot();
											queryfail.setVisibility(View.VISIBLE);
											listView.setVisibility(View.GONE);

										}
									} catch (JSONException e) {
										Log.e("msg", e.getMessage());
									}

									return;
								}

								@Override
								public void onFailure(Throwable t, String strMsg) {
									// Undoes the increment so the next dividePage asks for the
									// same page again.
									currentPage--;
									if (prodia != null) {
										prodia.dismiss();
									}
									Toast.makeText(MutilVehicleSelectActivity.this, "网络异常,请检查网络连接或稍后再试",
											Toast.LENGTH_LONG).show();
									return;
								}
							});
				} catch (JSONException e) {
					Log.e("msg", e.getMessage());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// When no page is requested, select-all is hidden if loaded rows plus carried
			// selections go above 300.
			int newTotleCnt = adapter.getCount()+selVehicleList.size();
			if(newTotleCnt>300){//选中车的数量与总车辆数量之和大于300,则不能全选
				allChk.setVisibility(View.INVISIBLE);
			}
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
		// Drops a pending debounced search so initData cannot run after the activity is gone, and
		// dismisses the dialog before the window is torn down.
		etHandler.removeCallbacks(delayRunnable);
		if (prodia != null && prodia.isShowing()) {
			prodia.dismiss();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through onBackPressed, so it finishes without a result, unlike
		// toSelCarSure.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
