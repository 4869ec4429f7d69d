/*
 * Shows a paged, filterable list of safety events from a JSON endpoint and lets the user act on
 * one event. Filter state lives in fields (stime/etime, level, dealSts, carids, typestr,
 * driverids, currentPage). Each filter change resets currentPage to 1 and calls initData(false),
 * which posts the whole filter as one JSON body and passes the reply to dealSecuritDataRet. That
 * method rebuilds the adapter for a first page or appends rows for a later page, and shows or
 * hides the footer by comparing the loaded count with totalRecords. Row actions arrive through
 * dealEventCallBack, which opens dialogs for voice talk, marking and voice messages.
 */
package com.beldalin.brivaren.securit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterDealEventCallBack;
import com.beldalin.brivaren.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.SecuritAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.DealEventMarkerDialog;
import com.beldalin.brivaren.dialog.DealEventSendMsg2VoiceDialog;
import com.beldalin.brivaren.dialog.DealEventTypeDialog;
import com.beldalin.brivaren.dialog.EventCarSpeekVoiceDialog;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 安全事件列表
 */
public class SecuritLstActivity extends MyBaseActivity implements
		XListView.XListViewListener {

	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;
	
	/**
	 * The afinal click attribute binds taps on this view to the public method with that name, here
	 * toBack(View), so the string and the method name must stay in step.
	 */
	@ViewInject(click = "toBack",id = R.id.btn_common_back)
	private Button backBtn;
	
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	
	/**
	 * Opens SecuritFilterActivity. Its icon switches between the plain and the filtered drawable
	 * in onActivityResult, depending on whether any filter string came back non-empty.
	 */
	@ViewInject(click = "toSearchItem",id = R.id.ib_common_other)
	private ImageView rightImg;

	@ViewInject(id = R.id.lst_view)
	private XListView lst_view;
	
	/**
	 * Tapping this row opens the date preset popup, which is anchored below it.
	 */
	@ViewInject(click="chooseTime",id = R.id.lay_time)
	private LinearLayout timeLay;
	
	@ViewInject(id = R.id.tv_time)
	private TextView tv_time;// 时间
	
	/**
	 * Shows the active range as "start至end" for the preset choices. It is hidden while the custom
	 * mode is shown.
	 */
	@ViewInject(id = R.id.tv_extra)
	private TextView tv_extra;// 时间
	
	@ViewInject(click="choosetype",id = R.id.lay_level)
	private LinearLayout levelLay;
	
	@ViewInject(id = R.id.tv_securittype)
	private TextView tv_securittype;// 级别
	
	/**
	 * Holds the start and end pickers and the search button. It is visible only after the "自定义"
	 * preset is chosen.
	 */
	@ViewInject(id = R.id.lay_search)
	private LinearLayout lay_search;
	
	@ViewInject(click = "toSearch", id = R.id.btn_search)
	private Button btn_search;// 搜索按钮 
	
	@ViewInject(click="chooseDealStatus",id = R.id.lay_deal_status)
	private LinearLayout dealStsLay;
	
	@ViewInject(id = R.id.tv_deal_sts)
	private TextView dealStsTv;// 处理状态
	
	@ViewInject(click = "chooseStart", id = R.id.tv_starttime)
	private TextView tv_starttime;// 开始时间
	
	@ViewInject(click = "chooseEnd", id = R.id.tv_endtime)
	private TextView tv_endtime;// 结束时间 
	
	private InsuranceSelAdapter dateSelAdapter;
	
	/**
	 * Holds the calendar from the last confirmed picker and is passed to the next
	 * DatePickerDialog.show call. It is null until a picker is first confirmed.
	 */
	private Calendar calendar;
	
	private DatePickerDialog dDialog;// 自定义查询框
	
	/**
	 * Each popup and its adapter are created on the first tap and reused afterwards, so checked
	 * marks survive between openings.
	 */
	private ListViewPopupWindow dateSelPopWin=null;
	
	private List<ModelBean> dateSelLst;
	
	private ListViewPopupWindow levelSelPopWin=null;
	
	private InsuranceSelAdapter levelSelAdapter;
	
	private List<ModelBean> levelSelLst;
	
	private ListViewPopupWindow dealStsSelPopWin=null;
	
	private InsuranceSelAdapter dealStsSelAdapter;
	
	private List<ModelBean> dealStsSelLst;
	
	private Dialog prodia;
	
	/**
	 * Sent as pageSize in every request. dividePage also uses it to work out which page to ask for
	 * next.
	 */
	private int pageSize = 30;
	
	private int currentPage = 1;
	
	/**
	 * Set from result.totalRecords on each successful reply. The footer and paging decisions
	 * compare the adapter count with this value.
	 */
	private int recordCount;
	
	private View footView;
	
	/**
	 * Guards against adding the footer twice or removing one that is not attached.
	 */
	private Boolean hasFoot = false;
	
	private String mEndDate;
	
	private String mStartDate;
	
	private SecuritAdapter securitAdapter;
	
	/**
	 * Request code for SecuritFilterActivity, matched in onActivityResult.
	 */
	private static final int TO_FILTER=1;
	
	private UserMsgSharedPreference userMsg;
	
	private String webgisUserId="";
	
	private String localVersionCode="";
	
	private String url=UrlBean.urlJavaPrex+"/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/queryActiveSafetyEvents";
	
	private final String urlGetVehicle=UrlBean.getUrlPrex()+"/MgtApp/GetVehiclesLocationAjax";
	
	private final String urlEventMarker=UrlBean.urlJavaPrex+"/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/updateMarkEventResult";
	
	private final String urlSendMsgVoice=UrlBean.urlJavaPrex+"/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/sendVoiceAlerts";
	
	/**
	 * The range defaults to the whole current day. These strings go into the request unchanged as
	 * beginTime and endTime.
	 */
	private String stime = TimeBean.getCurrentDate2()+" 00:00:00"; 	
	private String etime = TimeBean.getCurrentDate2()+" 23:59:59"; 	
	private Boolean hasTime = true; 	
	private String  hasTimeStr = "日期与时间选择"; 
	
	/**
	 * "-1" matches the id of the "全部状态" entry and is sent as handleStatus as it is.
	 */
	private String dealSts="-1";
	
	/**
	 * "0" matches the id of the "全部" entry. For that value initData sends an empty eventLevels
	 * array.
	 */
	private String level="0";
	
	/**
	 * carids, typestr and driverids are comma-separated id lists. They are handed to the filter
	 * screen and read back from it, and initData splits them on commas.
	 */
	private String carids="";
	
	private String typestr="";
	
	private String driverids="";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_securit_lst);
		ActivityManager.getScreenManager().pushActivity(SecuritLstActivity.this);
		userMsg=new UserMsgSharedPreference(SecuritLstActivity.this);
		webgisUserId=userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		// A vehicleId extra pre-fills the vehicle filter, so the first load is already limited to
		// those vehicles.
		String carIds=getIntent().getStringExtra("vehicleId");
		if(!StringUtils.isNull(carIds)){
			carids=carIds;
		}
		
		// The three option lists must exist before any popup is opened, because each popup adapter
		// wraps one of them.
		initDateSelAttr();
		initLevelSelAttr();
		initDealStsAttr();
		initViews();
		// Registers refreshData by name as the event handler. onDestroy unregisters this activity.
		EventBus.getDefault().register(this, "refreshData");
		showLoadingDialog("正在获取数据，请稍候...");
		// The first load uses the defaults: today, all levels, all states, and page 1.
		initData(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 初始化
	public void initViews() {

		// 初始化主标题
		titleTv.setText("安全事件");
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titleLay.setBackgroundResource(R.color.white);
		// 初始化标题右边区域		
		backBtn.setVisibility(View.VISIBLE);
	
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
		// to its minimum size first.
		Drawable drawable= getResources().getDrawable(R.drawable.ic_back_top);   
        drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());   
        backBtn.setCompoundDrawables(drawable,null, null, null);
		
		rightImg.setVisibility(View.VISIBLE);	
		rightImg.setImageResource(R.drawable.icon_top_filter);
		
		// The footer view is inflated once and reused. addFoot and removeFoot attach and detach
		// this same instance.
		footView = getLayoutInflater()
				.inflate(R.layout.xlistview_footer, null);
		lst_view.setXListViewListener(this);
		tv_time.setText("今天");
		lay_search.setVisibility(View.GONE);
		tv_extra.setText(stime+"至"+etime);
		tv_extra.setVisibility(View.VISIBLE);
		// The short labels drop the first five characters of each time stamp.
		tv_starttime.setText(stime.substring(5));
		tv_endtime.setText(etime.substring(5));
		
		lst_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long arg3) {
				// The list position runs one ahead of the adapter index, so position 0 opens
				// nothing. The size check stops a tap on the footer from reading past the end of
				// the list.
				if (securitAdapter != null && pos >= 1
						&& pos - 1 < securitAdapter.getEmbLst().size()) {
					SecuritBean scb = securitAdapter.getEmbLst().get(
							pos-1);
					Intent it=new Intent(SecuritLstActivity.this,SecuritEventDetailActivity.class);
                    it.putExtra("vehicleId", scb.getVehicleID());
                    it.putExtra("centerId", scb.getMcenterNo());
                    it.putExtra("eventType",scb.getEventType());
                    it.putExtra("eventTime",scb.getBGpsTimeStr()); 
                    startActivity(it);
				}
			}
		});
	}
	
	// 搜索数据
	public void toSearch(View v) {
		// Used in custom mode. It loads page 1 with whatever stime and etime the pickers last set.
		currentPage=1;
		showLoadingDialog("正在获取数据，请稍候...");
		initData(false);
	}
	
	// 选择开始时间
	public void chooseStart(View v) {
		showDialogDate(true);
	}
	
		// 选择结束时间
	public void chooseEnd(View v) {		
		showDialogDate(false);		
	}
	
	// 筛选数据
	public void toSearchItem(View v) {
		Intent it=new Intent(SecuritLstActivity.this,SecuritFilterActivity.class);
		it.putExtra("carids",carids);
		it.putExtra("typestr",typestr);
		it.putExtra("driverids",driverids);
		// The current filters are passed in so the filter screen can show them. The result comes
		// back under TO_FILTER.
		startActivityForResult(it, TO_FILTER);
	}
	
	public void showDialogDate(final boolean startTime) {
		 
		// 日期时间选择器
		dDialog = new DatePickerDialog(this);
		// show returns the dialog's view, and the confirm and cancel buttons are looked up in it.
		View dateView=dDialog.show(calendar, hasTime,hasTimeStr);
		
		Button sureBtn = (Button) dateView
				.findViewById(R.id.btn_datetime_sure);
		Button cancelBtn = (Button) dateView
				.findViewById(R.id.btn_datetime_cancel);
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming changes only the chosen end of the range and its label. Nothing is
				// reloaded until toSearch runs.
				calendar = dDialog.getCalendar();
				if (startTime) {
					mStartDate = dDialog.getDateTime();
					stime=mStartDate;
					tv_starttime.setText(stime.substring(5));
				} else {
					mEndDate = dDialog.getDateTime();
					etime=mEndDate;
					tv_endtime.setText(etime.substring(5));
				}

				dDialog.dismiss();
			}

		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dDialog.dismiss();
			}

		});

	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){	
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, so cancelling the filter screen keeps the
		// previous filters.
		if (resultCode == RESULT_OK
				) {
			switch (requestCode) {
			case TO_FILTER:
				carids=data.getStringExtra("carids");
				typestr=data.getStringExtra("typestr");
				driverids=data.getStringExtra("driverids");
				// A missing extra gives null, and "".equals(null) is false, so a null value also
				// shows the filtered icon.
				if("".equals(carids) && "".equals(typestr) && "".equals(driverids)){
					rightImg.setImageResource(R.drawable.icon_top_filter);
				}else{
					rightImg.setImageResource(R.drawable.icon_top_filtered);
				}
				currentPage=1;
				showLoadingDialog("正在获取数据，请稍候...");
				initData(false);
				break;
			}
		}
	}
	
		// 级别选择
	public void choosetype(View v) {
		// The popup and its click handler are built only once. Later taps just show the existing
		// popup again.
		if(levelSelPopWin==null){
			levelSelAdapter=new InsuranceSelAdapter(SecuritLstActivity.this, levelSelLst);
			levelSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
				
				@Override
				public void onItemViewClick(int position) {
					if(levelSelPopWin!=null){
						levelSelPopWin.dismiss();
					}
					// Keeps exactly one entry checked: the tapped one is set and every other one
					// is cleared.
					for(int j=0;j<levelSelAdapter.getGcbLst().size();j++){
						if(position==j){
							levelSelAdapter.getGcbLst().get(j).setChecked(true);
						}else{
							levelSelAdapter.getGcbLst().get(j).setChecked(false);
						}
					}
					levelSelAdapter.notifyDataSetChanged();
					ModelBean gcb=levelSelAdapter.getGcbLst().get(position);		
					tv_securittype.setText(gcb.getName());
					// The level id is stored for initData. For example, choosing "高危" sets level
					// to "4", which is then sent as eventLevels ["4"].
					level=gcb.getId();
					currentPage=1;
					showLoadingDialog("正在获取数据，请稍候...");
					initData(false);
				}
				
			});
			
			levelSelPopWin=new ListViewPopupWindow(SecuritLstActivity.this,levelSelAdapter);
		}
		levelSelPopWin.showAsDropDown(levelLay);
	}
	
	/**
	 * The ids "1" to "4" are the keys chooseTime switches on. "今天" starts checked to match the
	 * default range.
	 */
	private void initDateSelAttr(){
		dateSelLst=new ArrayList<ModelBean>();
		
		ModelBean gcb=new ModelBean();
		gcb.setId("1");
		gcb.setName("今天");
		gcb.setChecked(true);
		dateSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("2");
		gcb.setName("昨天");
		dateSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("3");
		gcb.setName("3天内");
		dateSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("4");
		gcb.setName("自定义");
		dateSelLst.add(gcb);
	}
	
	/**
	 * "全部" is listed last with id "0" and starts checked, which matches the default value of
	 * level.
	 */
	private void initLevelSelAttr(){
		levelSelLst= new ArrayList<ModelBean>();
		ModelBean gcb= new ModelBean();
		gcb.setId("1");
		gcb.setName("低危");
		levelSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("2");
		gcb.setName("中危");
		levelSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("4");
		gcb.setName("高危");
		levelSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("0");
		gcb.setName("全部");
		gcb.setChecked(true);
		levelSelLst.add(gcb);
	}
	
	/**
	 * Ids -1, 1 and 0 are sent as handleStatus as they are. "全部状态" starts checked to match the
	 * default value of dealSts.
	 */
	private void initDealStsAttr(){	
		dealStsSelLst=new ArrayList<ModelBean>();
		ModelBean gcb=new ModelBean();
		gcb.setId("-1");
		gcb.setName("全部状态");
		gcb.setChecked(true);
		dealStsSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("1");
		gcb.setName("已处理");
		dealStsSelLst.add(gcb);
		
		gcb=new ModelBean();
		gcb.setId("0");
		gcb.setName("未处理");
		dealStsSelLst.add(gcb);
	}
	
	// 处理状态选择
	public void chooseDealStatus(View v) {		
		if(dealStsSelPopWin==null){
			dealStsSelAdapter=new InsuranceSelAdapter(SecuritLstActivity.this, dealStsSelLst);
			dealStsSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
				
				@Override
				public void onItemViewClick(int position) {
					if(dealStsSelPopWin!=null){
						dealStsSelPopWin.dismiss();
					}
					for(int j=0;j<dealStsSelAdapter.getGcbLst().size();j++){
						if(position==j){
							dealStsSelAdapter.getGcbLst().get(j).setChecked(true);
						}else{
							dealStsSelAdapter.getGcbLst().get(j).setChecked(false);
						}
					}
					dealStsSelAdapter.notifyDataSetChanged();
					ModelBean gcb=dealStsSelAdapter.getGcbLst().get(position);
					dealSts=gcb.getId();
					dealStsTv.setText(gcb.getName());
					currentPage=1;
					showLoadingDialog("正在获取数据，请稍候...");
					initData(false);
				}
				
			});
			dealStsSelPopWin=new ListViewPopupWindow(SecuritLstActivity.this,dealStsSelAdapter);
		}
		dealStsSelPopWin.showAsDropDown(dealStsLay);
	}
	

	// 单击选择时间，自定义时间搜索
	public void  chooseTime(View v) {
			if(dateSelPopWin==null){
				dateSelAdapter=new InsuranceSelAdapter(SecuritLstActivity.this, dateSelLst);
				dateSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
					
					@Override
					public void onItemViewClick(int position) {
						if(dateSelPopWin!=null){
							dateSelPopWin.dismiss();
						}
						for(int j=0;j<dateSelAdapter.getGcbLst().size();j++){
							if(position==j){
								dateSelAdapter.getGcbLst().get(j).setChecked(true);
							}else{
								dateSelAdapter.getGcbLst().get(j).setChecked(false);
							}
						}
						dateSelAdapter.notifyDataSetChanged();
						ModelBean gcb=dateSelAdapter.getGcbLst().get(position);
						// The custom choice only shows the pickers and does not reload. The fetch
						// waits for toSearch.
						if("4".equals(gcb.getId())){
							tv_time.setText("自定义");
							lay_search.setVisibility(View.VISIBLE);
							tv_extra.setVisibility(View.GONE);
						}else{
							if("1".equals(gcb.getId())){
								stime = TimeBean.getCurrentDate2()+" 00:00:00"; 
								etime=TimeBean.getCurrentDate2()+" 23:59:59"; 
							} else if("2".equals(gcb.getId())){
								// "Yesterday" runs from 00:00:00 to 23:59:59 of the current date
								// moved back by one day.
								stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1)+" 00:00:00"; 
								etime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -1)+" 23:59:59"; 
							} else if("3".equals(gcb.getId())){
								// "3天内" runs from the start of the day two days back to the end of
								// today, so it covers three calendar days.
								stime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), -2)+" 00:00:00"; 
								etime = TimeBean.addDayFormatDate(TimeBean.getCurrentDate(), 0)+" 23:59:59"; 
							}
							tv_time.setText(gcb.getName());
							lay_search.setVisibility(View.GONE);
							tv_extra.setText(stime+"至"+etime);
							tv_extra.setVisibility(View.VISIBLE);
							tv_starttime.setText(stime.substring(5));
							tv_endtime.setText(etime.substring(5));
							currentPage=1;
							showLoadingDialog("正在获取数据，请稍候...");
							initData(false);
						}					
					}
					
				});
				
				dateSelPopWin=new ListViewPopupWindow(SecuritLstActivity.this,dateSelAdapter);
			}
			dateSelPopWin.showAsDropDown(timeLay);
		}
	
	// 对讲
	private void toSpeekVoiceDialogShow(SecuritBean scb) {
        EventCarSpeekVoiceDialog speekDialog= new EventCarSpeekVoiceDialog(SecuritLstActivity.this, scb.getVehicleID(), scb.getMcenterNo(),scb.getEventType(),scb.getBGpsTimeStr());
        speekDialog.setCancleAble(false);
        speekDialog.show();
	}
	
	// 标记
	private void doMarkerEvent(String vehicleId,String eventType,String balarmTime,String isExact,String remark) {
		try {
			AjaxParams params = new AjaxParams();

			params.put("isExact",isExact);
			params.put("eventType",eventType);
			params.put("balarmTime",balarmTime);
			params.put("vehicleId",vehicleId);
			params.put("remark",remark);
			showLoadingDialog("正在提交数据...");	
			HttpUtils.getFinalClinet(SecuritLstActivity.this).post(urlEventMarker,
					params, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							try {
								hiddenLoadingDialog();
								JSONObject obj = new JSONObject(t);
								// The reply code is compared as the string "1" here, while
								// dealSecuritDataRet reads it with optInt.
								if("1".equals(obj.optString("code"))){
									ToastUtils.show(SecuritLstActivity.this, "数据提交成功");
									currentPage=1;
									showLoadingDialog("正在获取数据...");
									initData(false);
								}else{
									ToastUtils.show(SecuritLstActivity.this, obj.optString("message"));
								}								
							} catch (JSONException e) {							
								// A reply that cannot be parsed still shows a failure toast and
								// reloads page 1, so the list reflects the server state.
								e.printStackTrace();
								ToastUtils.show(SecuritLstActivity.this, "数据提交失败");
								currentPage=1;
								showLoadingDialog("正在获取数据...");
								initData(false);
							}

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							hiddenLoadingDialog();							
							ToastUtils.show(SecuritLstActivity.this, "网络异常请稍后再试");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 发送语音提示
	private void doSendMsgVoice(String vehicleId,String eventType,String balarmTime,String message,String wid) {
		try {
			AjaxParams params = new AjaxParams();

			params.put("message",message);
			params.put("balarmTime",balarmTime);
			params.put("eventType",eventType);
			params.put("vehicleId",vehicleId);
			params.put("wid",wid);
			showLoadingDialog("正在提交数据...");	
			HttpUtils.getFinalClinet(SecuritLstActivity.this).post(urlSendMsgVoice,
					params, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							try {
								hiddenLoadingDialog();
								JSONObject obj = new JSONObject(t);
								if("1".equals(obj.optString("code"))){
									ToastUtils.show(SecuritLstActivity.this, "数据发送成功");
								}else{
									ToastUtils.show(SecuritLstActivity.this, obj.optString("message"));
								}								
							} catch (JSONException e) {							
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							hiddenLoadingDialog();							
							ToastUtils.show(SecuritLstActivity.this, "网络异常请稍后再试");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 加载安全事件数据
	@SuppressWarnings("unchecked")
	public void initData(final boolean isMore) {
		try {
			JSONObject jb = new JSONObject();
			jb.put("beginTime", stime);
			jb.put("endTime", etime);
			JSONArray jsonArr=new JSONArray();
			// The JSON array holds at most one level. For the "all" choice it stays empty.
			if(!"0".equals(level)){
				jsonArr.put(level);
			}			
			jb.put("eventLevels", jsonArr);	
			jb.put("handleStatus", dealSts);
			JSONArray carIdArr=new JSONArray();
			if(!StringUtils.isNull(carids)){
				String[] cars=carids.split(",");
				for(int i=0;i<cars.length;i++){
					carIdArr.put(cars[i]);
				}
			}
			jb.put("vehicleIds", carIdArr);
			JSONArray driverIdArr=new JSONArray();
			if(!StringUtils.isNull(driverids)){
				String[] drivers=driverids.split(",");
				for(int i=0;i<drivers.length;i++){
					driverIdArr.put(drivers[i]);
				}
			}
			jb.put("driverIds", driverIdArr);			
			String typeIds=typestr.replace("A", "10").replace("B", "11").replace("C", "12").replace("D", "13").replace("E", "14")
					.replace("F", "15").replace("G", "16").replace("H", "17").replace("I", "18");
			JSONArray typeArr=new JSONArray();
			if(!StringUtils.isNull(typeIds)){
				String[] types=typeIds.split(",");
				for(int i=0;i<types.length;i++){
					typeArr.put(types[i]);
				}
			}
			jb.put("eventTypes", typeArr);
			// currentPage is 1 for a fresh load. dividePage raises it before a load with isMore
			// set to true.
			JSONObject pageObj=new JSONObject();
			pageObj.put("pageSize", pageSize);
			pageObj.put("curPage", currentPage);
			jb.put("pageParamVO", pageObj); 
			RequestParams p = HttpUtils.getSSLxUtils3JsonParam(SecuritLstActivity.this, url, jb);
			// 请求
			x.http().post(p, new Callback.CommonCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					hiddenLoadingDialog();
					lst_view.onRefreshComplete();
					dealSecuritDataRet(isMore, result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hiddenLoadingDialog();
					lst_view.onRefreshComplete();
					ex.printStackTrace();
					ToastUtils.show(SecuritLstActivity.this, "网络异常，请稍后再试！");
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {	
					hiddenLoadingDialog();
					lst_view.onRefreshComplete();
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
					lst_view.onRefreshComplete();
				}
			});

		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	
	/**
	 * A code of 1 with a non-empty data array either builds a new SecuritAdapter (first page) or
	 * appends each bean to the current one (more). Any other code goes to HttpRespCodeFilter.
	 */
	public void dealSecuritDataRet(boolean ismore, String result){
		try {
			Log.i("msg", result);
			JSONObject op=new JSONObject(result);
			if(op.optInt("code")==1){
				JSONObject jsobj = op.getJSONObject("result");		
				recordCount = jsobj.optInt("totalRecords");
				JSONArray embAttr = jsobj.getJSONArray("data");
				int embAttrLen = embAttr.length();
				// On a first-page load an empty data array replaces the list with a single "暂无数据"
				// row and drops the footer. An empty "more" load only drops the footer.
				if (embAttrLen > 0) {
					List<SecuritBean> gcblst = null;
					// gcblst is created only for a first-page load. A more-load writes straight
					// into the existing adapter instead.
					if (!ismore) {
						gcblst = new ArrayList<SecuritBean>();
					}
					for (int i = 0; i < embAttrLen; i++) {
						JSONObject embobj = embAttr.getJSONObject(i);
						SecuritBean gcb = new SecuritBean();
						gcb.setEventType(embobj.optString("eventType"));
						gcb.setEventName(embobj.optString("eventName"));
						gcb.setEventLevel(embobj.optString("eventLevel"));
						gcb.setShowEventLevel(embobj.optString("showEventLevel"));
						gcb.setBGpsTimeStr(embobj.optString("bAlarmTime"));
						gcb.setBSpeed(embobj.optString("bSpeed"));
						gcb.setVehicleID(embobj.optString("id"));
						gcb.setVehicleNo(embobj.optString("licensePlate"));
						gcb.setDriverName(embobj.optString("driverName"));
						gcb.setPlaceName(embobj.optString("placeName"));
						gcb.setMcenterNo(embobj.optString("wid"));
						
						gcb.setDealRemark(embobj.optString("handleContent"));
						gcb.setDealStatus(embobj.optString("isHandled"));
						gcb.setDealTime(embobj.optString("handleTime"));
						gcb.setDealUser(embobj.optString("handleUserName"));
						gcb.setPicUrls(embobj.optString("imageUrls"));
						gcb.setVideoUrls(embobj.optString("videoUrls"));
						gcb.setRunDuration(embobj.optString("runDuration"));
						if (!ismore) {
							gcblst.add(gcb);
						} else {
							// If the list currently shows the no-data adapter, securitAdapter is
							// null and appended rows are dropped.
							if(securitAdapter!=null){
								securitAdapter.addNewItem(gcb);
							}							
						}
					}
					if (!ismore) {
						securitAdapter = new SecuritAdapter(SecuritLstActivity.this, gcblst);
						securitAdapter.setDealEventCallBack(dealEventCallBack);
						lst_view.setAdapter(securitAdapter);
						// For example, 30 rows loaded out of 75 in totalRecords adds the footer,
						// while 12 of 12 removes it.
						if (securitAdapter.getCount() < recordCount) {
							addFoot();
						} else {
							removeFoot();
						}
						securitAdapter.notifyDataSetChanged();
					}else{
						if(securitAdapter!=null){
							// The footer is removed only when the count equals recordCount
							// exactly. The "全部数据加载完成" toast fires at that point.
							if (securitAdapter.getCount()==recordCount) {								
								removeFoot();
								Toast.makeText(SecuritLstActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}
							securitAdapter.notifyDataSetChanged();
						}
					}
				}else if (ismore) {
					removeFoot();
				}else {
					securitAdapter = null;
					List<String> cglst = new ArrayList<String>();
					cglst.add("暂无数据");
					NoDataAdapter nda = new NoDataAdapter(SecuritLstActivity.this, cglst);
					lst_view.setAdapter(nda);
					nda.notifyDataSetChanged();
					removeFoot();
				}
			}else{
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), op.optInt("code"), op.optString("message"));
			}
		} catch (JSONException e) {		
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call builds a new dialog and overwrites prodia, so hiddenLoadingDialog can only cancel
	 * the most recent one.
	 */
	public void showLoadingDialog(String str) {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
				SecuritLstActivity.this, str, true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	/**
	 * addFoot and removeFoot change the list only when hasFoot says the footer's state actually
	 * differs.
	 */
	public void addFoot() {
		if (hasFoot == false) {
			lst_view.addFooterView(footView);
			hasFoot = true;
		}
	}

	public void removeFoot() {
		if (hasFoot == true) {
			lst_view.removeFooterView(footView);
			hasFoot = false;
		}
	}
	
	// 返回
	public void toBack(View v){
		onBackPressed();
	}

	@Override
	public void onRefresh() {	
		// Pull-to-refresh reloads page 1 without the modal dialog. The list's own refresh state
		// ends in the request callbacks.
		currentPage=1;
		initData(false);
	}

	@Override
	public void dividePage() {
		if(securitAdapter!=null){
			if (securitAdapter.getCount() < recordCount) {
				int cp = (securitAdapter.getCount() / pageSize) + 1;
				currentPage=cp;
				initData(true);
			}
		}
	}
	
/**
 * The EventBus handler named in onCreate. It receives a String event.
 */
public void refreshData(String result) {
		
	}
	
	/**
	 * The adapter calls this for a row's action. It opens DealEventTypeDialog, whose three choices
	 * lead to voice talk, marking or a voice message for that row's event.
	 */
	private AdapterDealEventCallBack dealEventCallBack=new AdapterDealEventCallBack() {

		@Override
		public void doDealEvent(final SecuritBean scb) {
			
			DealEventTypeDialog detd=new DealEventTypeDialog(SecuritLstActivity.this, new DealEventTypeDialog.DealEventCall() {
				
				@Override
				public void toSpeek() {

					// Builds the vehicle-status request from the stored version, user id and token
					// plus the event's vehicle and centre number. It is DES3-encrypted and sent as
					// the single parameter sid.
					JSONObject j=new JSONObject();
					String res="";

					try {
						j.put("version",localVersionCode);
						j.put("webgisuserid",webgisUserId);
						j.put("token", userMsg.getToken());
						j.put("vehicleId", scb.getVehicleID());
						j.put("wid", scb.getMcenterNo());	
						// 加密
						res=new DES3().encrypt(j.toString()).replace("+", "%2B");
					} catch (Exception e) {
						e.printStackTrace();
					}

					AjaxParams params=new AjaxParams();
					params.put("sid", res);
					showLoadingDialog("正在获取数据，请稍候...");
					HttpUtils.getSSLFinalClinet().post(urlGetVehicle, params, new AjaxCallBack<String>() {
                
						@Override
						public void onFailure(Throwable arg0, String msg) {
							hiddenLoadingDialog();
							ToastUtils.show(SecuritLstActivity.this, "网络异常请稍后再试");
						}
						
						@Override
						public void onSuccess(String rest) {
							try {
								hiddenLoadingDialog();
								JSONObject restObj=new JSONObject(rest);
								// Only a true Success flag is treated as a valid status. An absent
								// or false flag shows the "获取车辆状态失败" toast.
								if(restObj.has("Success") && restObj.optBoolean("Success")){
									JSONObject dataObj=restObj.optJSONObject("data");
									int carState=dataObj.optInt("OnLineStatus");
									int accState=dataObj.optInt("AccStatus");
									// OnLineStatus must be 1, otherwise talk is refused with a
									// toast.
									if(carState!=1){
										ToastUtils.show(SecuritLstActivity.this, "当前车辆不在线，无法进行语音对讲");
										return;
									}									
									// An AccStatus other than 2 needs confirmation in
									// CommonAlertDialog before talk opens. An AccStatus of 2 opens
									// talk directly.
									if(accState!=2 && carState==1){
										
										CommonAlertDialog ad=new CommonAlertDialog(SecuritLstActivity.this, "提示", "ACC关，使用对讲功能会导致电源电量过度消耗，可能会导致车辆无法启动", "继续对讲", "取消");		
										ad.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
											
											@Override
											public void onSubmitClick() {
												toSpeekVoiceDialogShow(scb);
											}
										});
										ad.show();
									}else if(accState==2 && carState==1){
										toSpeekVoiceDialogShow(scb);
									}
								}else{
									ToastUtils.show(SecuritLstActivity.this, "获取车辆状态失败");
								}

							} catch (Exception e) {
								ToastUtils.show(SecuritLstActivity.this, "获取车辆状态异常");
							}
							
						}
					});	
				}
				
				@Override
				public void toMarker() {
					// The marker dialog is shown with the event name. Confirming posts through
					// doMarkerEvent with the chosen result and remark.
					DealEventMarkerDialog deold=new DealEventMarkerDialog(SecuritLstActivity.this, scb.getEventName(), new DealEventMarkerDialog.EventMarkerCall() {
						
						@Override
						public void doSureMarker(String isTure, String remark) {		
							doMarkerEvent(scb.getVehicleID(), scb.getEventType(),scb.getBGpsTimeStr(), isTure, remark);
						}
					});
					deold.show();
				}
				
				@Override
				public void toVoiceMsg() {						

					// The text typed in DealEventSendMsg2VoiceDialog is sent through
					// doSendMsgVoice together with the row's vehicle, event type, alarm time and
					// centre number.
					DealEventSendMsg2VoiceDialog deord=new DealEventSendMsg2VoiceDialog(SecuritLstActivity.this, new DealEventSendMsg2VoiceDialog.EventSendVoiceCall() {
						
						@Override
						public void doSendMsg2Voice(String msg) {	

							doSendMsgVoice(scb.getVehicleID(), scb.getEventType(),scb.getBGpsTimeStr(), msg, scb.getMcenterNo());
						}
					});
					deord.show();
				}
			});
			detd.show();
		}

		
	};

}
