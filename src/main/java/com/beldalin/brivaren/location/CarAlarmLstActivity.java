/*
 * Shows one vehicle's alarm records. onCreate reads the vehicle id, type and start/end times from
 * the launching intent. initData then builds a JSON request, encrypts it with DES3 and posts it as
 * the single "sid" parameter, and dealRetData fills the summary text views and the list from the
 * reply. The search icon opens AlarmRecordsDialog, whose chosen time type is stored in timeTypy
 * before initData runs again. When type is "1" the icon is hidden, the passed times are shown and
 * timetype 0 is sent. A loading dialog is shown before each post and cancelled in both callbacks.
 */
package com.beldalin.brivaren.location;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CarAlarmAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarAlarmBean;
import com.beldalin.brivaren.dialog.AlarmRecordsDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarAlarmLstActivity extends FinalActivity {
	/**车辆id*/
	private String carId;
	/**标题栏*/
	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;
	/**标题栏布局*/
	@ViewInject(id=R.id.lay_main_title)
	private RelativeLayout titleLay;
	/**返回键*/
	@ViewInject(id=R.id.btn_common_back,click="toBack")
	private Button backBtn;
	/**时间筛选*/
	@ViewInject(id=R.id.ib_common_other)
	private ImageView rightImg;
	/**车辆回放开始时间*/
	private String sTime;
	/**车辆回放结束时间*/
	private String eTime;
	/**提示窗口*/
	private Dialog prodia;
	/**用户信息配置文件*/
	private UserMsgSharedPreference userMsg;
	/**请求id*/
	private String webgisUserId="";
	/**请求版本信息*/
	private String localVersionCode="";
	/**
	 * 回放类型 type:1 轨迹回放和告警查询:0
	 * */
	private String type;
	@ViewInject(id=R.id.tv_regname)
	private TextView regnameTv;
	@ViewInject(id=R.id.tv_mileage)
	private TextView mileageTv;
	@ViewInject(id=R.id.tv_avg_speed)
	private TextView avgSpeedTv;
	@ViewInject(id=R.id.tv_stime)
	private TextView stimeTv;
	@ViewInject(id=R.id.tv_etime)
	private TextView etimeTv;
	@ViewInject(id=R.id.tv_orgname)
	private TextView orgnameTv;
	@ViewInject(id=R.id.lst_car_alarm)
	private ListView carAlarmLstView;
	private CarAlarmAdapter carAlarmAdapter;
	/**
	 * Time type sent when type is not "1". It starts at 24 and is replaced by whatever value the
	 * filter dialog reports.
	 */
	int timeTypy=24;
	private final String urlPrex = UrlBean.getUrlPrex()+"/MgtApp/GetAlarmRecordByVID";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_alarm_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		
	    // Runs before the intent extras are read, so type is still null here and the type "1"
	    // branch is skipped. The second call below repeats the setup once type and the times are
	    // set.
	    initViews();
	    
	    userMsg = new UserMsgSharedPreference(this);
	    this.webgisUserId = userMsg.getWebgisUserId();
	    this.localVersionCode=userMsg.getVersionCode();
	    // getStringExtra yields null for a missing extra. A null value passed to JSONObject.put
	    // removes that key, so missing ids or times are simply left out of the request.
	    carId = getIntent().getStringExtra("carId");
	    type=getIntent().getStringExtra("type");
	    sTime=getIntent().getStringExtra("stime");
	    eTime=getIntent().getStringExtra("etime");
	    initViews();
	    initData();
	}
	
	public void initViews(){
		titleTv.setTextColor(getResources().getColor(R.color.white));
	    titleLay.setBackgroundResource(R.drawable.bg_jbs_blue);
	    backBtn.setVisibility(View.VISIBLE);
	    Drawable drawable= getResources().getDrawable(R.drawable.back);  
	    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	    backBtn.setCompoundDrawables(drawable,null,null,null); //设置左图标  
	    titleTv.setText("报警记录");
	    rightImg.setVisibility(View.VISIBLE);
	    
	    rightImg.setImageResource(R.drawable.iconw_search);
	    // In type "1" mode the times come from the intent and are fixed, so the filter icon is
	    // hidden and the given range is shown straight away.
	    if("1".equals(type)){
	    	rightImg.setVisibility(View.GONE);
    		stimeTv.setText(sTime);
    		etimeTv.setText(eTime);
	    }
	    rightImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlarmRecordsDialog(CarAlarmLstActivity.this, new AlarmRecordsDialog.OnAlarmTimeClick() {
					
					@Override
					public void onClick(int timetypy) {
						timeTypy=timetypy;
						// Each pick sends a fresh request whose reply replaces the list and
						// summary shown.
						initData();
					}

					@Override
					public void onClick(String StartTime, String EndTime) {
						
					}
				}).show();
				
			}
		});
	}
	
	public void initData() {
		/**
		 * vehicleid 车辆id
			version 查询版本信息
			webgisuserid 请求编号
			timetype 获取报警记录时间类型
			btime 开始时间
			etime 结束时间
		 * */
		try {
			JSONObject obj = new JSONObject();
			obj.put("vehicleid", carId);
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			// Type "1" always sends timetype 0 and ignores any filter choice; other types send the
			// current timeTypy.
			if("1".equals(type)){
				obj.put("timetype", 0);
	    		}else{
	    			obj.put("timetype", timeTypy);
	    		}
			obj.put("btime", sTime);
			obj.put("etime", eTime);
			
			DES3 des3 = new DES3();
			String encryStr = des3.encrypt(obj.toString());
			encryStr=encryStr.replace("+", "%2B"); //防止加号被HTTP传输变为空格

			AjaxParams params = new AjaxParams();
			params.put("sid", encryStr);
			FinalHttp sslFinalClinet = HttpUtils.getSSLFinalClinet();
			// Shown only after encryption has succeeded, so an exception above leaves no dialog
			// open.
			showLoadingDialog();
			sslFinalClinet.post(urlPrex, params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					hiddenLoadingDialog();
					dealRetData(result);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoadingDialog();
					Toast.makeText(CarAlarmLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			// Errors while building or encrypting the request are only printed; no request is sent
			// and nothing is shown to the user.
			e.printStackTrace();
		}
	}
	
	public void dealRetData(String result){
		try {
			Log.i("msg",result);
				JSONObject objRet = new JSONObject(result);
				// Only a "status" of "1" counts as success. getString coerces a numeric 1 to "1",
				// so both forms pass.
				if(objRet.has("status")&& "1".equals(objRet.getString("status"))){//获取车辆报警记录成功时 赋值，并更新界面
					//更新界面
					JSONObject data=objRet.getJSONObject("data");
					// optString returns an empty string for missing keys, so absent fields show
					// blank, or just the unit suffix such as "KM".
					regnameTv.setText(data.optString("VehicleNO"));
					mileageTv.setText(data.optString("Distance")+"KM");
					avgSpeedTv.setText(data.optString("Speed")+"KM/H");
					stimeTv.setText(data.optString("TimeStart"));
					etimeTv.setText(data.optString("TimeEnd"));
					orgnameTv.setText(data.optString("OrgName"));
					if(StringUtils.isNull(data.optString("OrgName"))){
						orgnameTv.setVisibility(View.GONE);
					}
					// getJSONArray throws when AlarmList is missing. That lands in the catch below
					// and shows the error toast after the summary has already been filled.
					JSONArray alarmlst=data.getJSONArray("AlarmList");
					if(alarmlst.length()>0){
					List<CarAlarmBean> list=new ArrayList<CarAlarmBean>();
					   for(int i=0;i<alarmlst.length();i++){
						   JSONObject alarm=alarmlst.getJSONObject(i);
						   CarAlarmBean carAlarmBean=new CarAlarmBean();
						   carAlarmBean.setAlarmRk(alarm.optString("AlarmTypeName"));
						   carAlarmBean.setTlong(alarm.optString("ViewContinueTime"));
						   carAlarmBean.setStime(alarm.optString("ViewBTime"));
						   carAlarmBean.setSplace(alarm.optString("BPlaceName"));
						   carAlarmBean.setEtime(alarm.optString("ViewETime"));
						   carAlarmBean.setEpalce(alarm.optString("EPlaceName"));
						   carAlarmBean.setAlarmSts(alarm.optString("AlarmStatus"));
						   
						   
						   
						   list.add(carAlarmBean);
					   }
					   
					   // A new adapter is made for each reply, replacing whatever list was shown
					   // before.
					   carAlarmAdapter=new CarAlarmAdapter(this, list);
					   carAlarmLstView.setAdapter(carAlarmAdapter);
					}else{
						// An empty array shows a single row with a no-records message through
						// NoDataAdapter instead of an empty list.
						List<String> nodatas=new ArrayList<String>();
						nodatas.add("暂无车辆报警记录");
						NoDataAdapter noDataAdapter=new NoDataAdapter(this, nodatas);
						carAlarmLstView.setAdapter(noDataAdapter);
					}
				}else{
					ToastUtils.show(this, "获取车辆报警列表错误");
				}
		
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(this, "获取车辆报警列表错误");
		}
	}
	
	
	public void showLoadingDialog() {
		// Builds a new dialog on every call and keeps only the latest in prodia, which
		// hiddenLoadingDialog cancels.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...",
				true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		// The null check covers a call before any dialog has been built; cancel runs only while
		// the dialog is showing.
		if (null != prodia) {
			if (prodia.isShowing()) {
				prodia.cancel();
			}
		}
	}
	/**
	 * Bound to backBtn through the click attribute of its ViewInject annotation.
	 */
	public void toBack(View v)
	{
		this.onBackPressed();
	}
}
