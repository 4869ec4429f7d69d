/*
 * Lets the user create or edit one vehicle abnormal-movement alarm rule, and delete it in edit
 * mode. The start overloads pass an isCreate flag and, for editing, an alarmSetId. In create mode
 * initViews builds an empty detailBean with whole-day defaults. In edit mode initData fetches the
 * rule and dealRetData fills the widgets from it. Dialog choices and results from the vehicle
 * picker and time-setting screens are written straight into detailBean; requestSave copies the
 * toggle states in at submit time and posts the bean to the save or update endpoint, and a
 * successful save or delete returns RESULT_OK to the caller and closes the screen.
 */
package com.beldalin.brivaren.carchanges.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.model.CarChangeDetailBean;
import com.beldalin.brivaren.data.model.ChangeTimeSettingBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SplashSetDialog;
import com.beldalin.brivaren.dialog.StopcarPoliceTimeDialog;
import com.beldalin.brivaren.dialog.StopcarTimeDialog;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 车辆异动添加页面
 */
public class CarChangesAddActivity extends MyBaseActivity {
	/**
	 * Container for the detailed settings. Its visibility follows policeStatusTb, through that
	 * toggle's listener and again after details are loaded.
	 */
	@ViewInject(id = R.id.add_allLay,click = "onClick") LinearLayout allLay;
	@ViewInject(id = R.id.add_policeStatusTb) ToggleButton policeStatusTb;
	@ViewInject(id = R.id.add_platformShowTb) ToggleButton platformShowTb;
	/**
	 * Shown only while platformShowTb is checked.
	 */
	@ViewInject(id = R.id.add_alarmVoiceLay) RelativeLayout alarmVoiceLay;
	@ViewInject(id = R.id.add_alarmVoiceTb) ToggleButton alarmVoiceTb;
	@ViewInject(id = R.id.add_notifyTerminalStatusTb) ToggleButton notifyTerminalStatusTb;

	@ViewInject(id = R.id.tv_common_top) TextView titleTv;
	@ViewInject(id = R.id.add_chooseCarnumberTv,click = "onClick") TextView chooseCarnumberTv;
	@ViewInject(id = R.id.add_changeTimesTv) TextView changeTimesTv;
	@ViewInject(id = R.id.add_notifyPersonStatusTv,click = "onClick") TextView notifyPersonStatusTv;
	@ViewInject(id = R.id.add_changeTimeSettingTv,click = "onClick") TextView changeTimeSettingTv;
	@ViewInject(id = R.id.add_quickPhotoStatusTv,click = "onClick") TextView quickPhotoStatusTv;
	@ViewInject(id = R.id.add_sureBtn,click = "onClick") Button sureBtn;
	@ViewInject(id = R.id.btn_common_back,click = "onClick") Button backBtn;
	@ViewInject(id = R.id.tv_delete,click = "onClick") TextView deleteTv;

	/**
	 * Request code for the vehicle picker. It must differ from ChangeTimeSettingActivity.TIME_SETTING, which
	 * onActivityResult handles as the time-period result.
	 */
	private final int SEL_MUTIL_CAR = 0x01;
	/**
	 * Comma-separated vehicle ids returned by the vehicle picker. In create mode requestSave
	 * parses them into integers; empty means no custom vehicles were picked.
	 */
	private String carids = "";
	/**
	 * Comma-separated vehicle names from the picker. The number of names decides whether the label
	 * shows a count or the name itself.
	 */
	private String carnames = "";

	private Dialog prodia;
	/**
	 * Read once from the intent. It picks the title, which permission index hides the submit
	 * button, whether details are fetched, and whether saving posts to saveUrl or updateUrl.
	 */
	private boolean isCreate;//true载入异动添加界面  false:载入异动设置界面
	/**
	 * Defaults to 0 when the intent has no id, as with the start overload that takes no id.
	 */
	private int alarmSetId;//告警ID
	/**
	 * Holds every value that is submitted. Click handlers dereference
	 * getResult().getAlCommonAlarmSetPO() without null checks, so in edit mode they rely on the
	 * detail fetch having filled it.
	 */
	private CarChangeDetailBean detailBean;//详情实体
	private ListViewStringDialog carAreaDialog;
	private ListViewStringDialog notcutoffDialog;
	private ListViewStringDialog stopcarDialog;
	private StopcarTimeDialog stopcarTimeDialog;
	private StopcarPoliceTimeDialog stopcarPoliceTimeDialog;
	/**
	 * Current contact selection. It is passed to the contact dialog as the preselection and
	 * replaced by the list that dialog returns.
	 */
	private List<ContactListBean> notifyPersonSelectlist = new ArrayList<>();
	private ListViewStringDialog notifyPersonDialog;
	/**
	 * Scratch holders for the zero-padded hour, minute and second parts while dealRetData formats
	 * each period; each period overwrites them.
	 */
	private String startHourData,startMinData,startSecData,endHourData,endMinData,endSecData;
	private String startTime = "";
	private String endTime = "";
	private String stopcarTime;
	private String stopcutTime;
	private String menuPriv;
	/**
	 * Alarm periods as HH:mm:ss strings. dealRetData fills it, it is handed to
	 * ChangeTimeSettingActivity, and that screen's result replaces it.
	 */
	private List<ChangeTimeSettingBean> timeList = new ArrayList<>();
	/**
	 * Duration in seconds, kept as a string. The default "10" matches the continue time set on the
	 * new bean in create mode.
	 */
	private String continueTime = "10";
	/**
	 * Detail endpoint, called with GET and the alarmSetId; the next three lines are the create,
	 * update and delete endpoints.
	 */
	private String detailUrl = UrlBean.getJavaGateUrlPrex()+"/COMMON-MODULE-ALARM-WEB/app/abnormalRun/getAbnormalRunAlarmSet";
	private String saveUrl = UrlBean.getJavaGateUrlPrex()+"/COMMON-MODULE-ALARM-WEB/app/abnormalRun/saveAbnormalRunAlarmSet";
	private String updateUrl = UrlBean.getJavaGateUrlPrex()+"/COMMON-MODULE-ALARM-WEB/app/abnormalRun/updateAbnormalRunAlarmSet";
	private String deleteUrl = UrlBean.getJavaGateUrlPrex()+"/COMMON-MODULE-ALARM-WEB/app/commonAlarm/deleteAlarmCommonSetById";

	private ListViewStringDialog quickPhotoDialog;

	/**
	 * Photo/video dialog state kept between openings. Null means the next opening seeds it from
	 * the values saved in detailBean.
	 */
	private SplashSetDialog.SplashData selSplanSet;
	/**
	 * Used as the request code by both start overloads. The caller gets RESULT_OK after a
	 * successful save or delete.
	 */
	public static final int TYPE_ADD_SUCCESS = 0x00;//添加成功

	/**
	 * Opens the screen for an existing rule, which is the edit mode when isCreate is false.
	 */
	public static void start(Activity mActivity, boolean isCreate,int alarmSetId){
		Intent intent = new Intent(mActivity,CarChangesAddActivity.class);
		intent.putExtra("isCreate",isCreate);
		intent.putExtra("alarmSetId",alarmSetId);
		mActivity.startActivityForResult(intent,TYPE_ADD_SUCCESS);
	}

	/**
	 * Opens the screen without an id, so alarmSetId reads as 0; used for creating a rule.
	 */
	public static void start(Activity mActivity, boolean isCreate){
		Intent intent = new Intent(mActivity,CarChangesAddActivity.class);
		intent.putExtra("isCreate",isCreate);
		mActivity.startActivityForResult(intent,TYPE_ADD_SUCCESS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initGetIntent must set isCreate before initViews reads it. The detail
		// fetch runs only in edit mode, after the views exist for dealRetData to fill.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carchangesadd);
		initGetIntent();
		initViews();
		if(!isCreate){//设置界面
			initData();
		}
	}
	//获取界面跳转传值
	private void initGetIntent() {
		if(getIntent() != null){
			// A missing extra counts as edit mode (false), and a missing id as 0.
			isCreate = getIntent().getBooleanExtra("isCreate",false);
			alarmSetId = getIntent().getIntExtra("alarmSetId",0);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// hasOptPrivate for menu 3520 returns an array of flags. Index 0 governs adding, index 2
		// editing, and dealRetData uses index 1 for deleting; a 0 hides the matching control.
		menuPriv = new UserMsgSharedPreference(CarChangesAddActivity.this).getMenuPriv();
		if ((MenuPrivateBean.hasOptPrivate(menuPriv,3520)[2] == 0 && !isCreate) || (MenuPrivateBean.hasOptPrivate(menuPriv,3520)[0] == 0 && isCreate)){
			sureBtn.setVisibility(View.GONE);
		}
		titleTv.setText(isCreate?getResources().getString(R.string.tv_changes_add):getResources().getString(R.string.tv_changes_setting));
		//车牌号码可编辑属性设置
		chooseCarnumberTv.setEnabled(isCreate);
		//车牌号码下拉箭头
		if(isCreate){
			// The arrow appears only in create mode, because the vehicle label is disabled when
			// editing. setBounds is required because setCompoundDrawables, unlike the
			// intrinsic-bounds variant, draws nothing without bounds.
			Drawable changeTimeDrawable = getResources().getDrawable(R.drawable.ic_arrow_right);
			changeTimeDrawable.setBounds(0, 0, changeTimeDrawable.getMinimumWidth(), changeTimeDrawable.getMinimumHeight());
			chooseCarnumberTv.setCompoundDrawables(null, null, changeTimeDrawable, null);
			chooseCarnumberTv.setCompoundDrawablePadding(5);
		}

		//异动设置开启事件监听
		policeStatusTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Switching the rule off hides all of its detailed settings.
				allLay.setVisibility(isChecked?View.VISIBLE:View.GONE);
			}
		});
		//平台是否展示开关
		platformShowTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The sound option only matters when the alarm is shown on the platform, so it is
				// hidden otherwise.
				alarmVoiceLay.setVisibility(isChecked?View.VISIBLE:View.GONE);
			}
		});

		if(isCreate){
			// Builds the nested beans so handlers can write into them before any data exists. The
			// alarm time "0,86399" is one period covering the whole day in seconds (86399 is
			// 23:59:59), and the continue time is 10 seconds.
			detailBean = new CarChangeDetailBean();
			detailBean.setResult(new CarChangeDetailBean.ResultBean());
			detailBean.getResult().setAlCommonAlarmSetPO(new CarChangeDetailBean.ResultBean.AlCommonAlarmSetPOBean());
			detailBean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr("0,86399");
			detailBean.getResult().setContinueTime(10);
		}
	}

	/**
	 * 获取异动设置详情
	 */
	private void initData() {
		// A success that fails to parse or to fill the screen shows an error and closes the
		// screen, and so does a network error. The loading dialog is hidden from every callback,
		// including onFinished.
		showLoadingDialog("正在获取数据，请稍候...");
		final RequestParams params = HttpUtils.getxUtils3Param(this, detailUrl, null);
		params.addBodyParameter("alarmSetId",String.valueOf(alarmSetId));
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					hiddenLoadingDialog();
					dealRetData(result);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.show(CarChangesAddActivity.this, "数据异常，请稍后再试！");
					finish();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hiddenLoadingDialog();
				ex.printStackTrace();
				ToastUtils.show(CarChangesAddActivity.this, "网络异常，请稍后再试！");
				finish();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				hiddenLoadingDialog();
			}

			@Override
			public void onFinished() {
				hiddenLoadingDialog();
			}
		});
	}

	//处理请求回来的数据
	private void dealRetData(String result) {
		 // Replaces the whole bean with the response. The fields are read without null checks, so
		 // a missing result throws and initData's catch closes the screen.
		 detailBean =  new Gson().fromJson(result,CarChangeDetailBean.class);
		// isOverall 1 marks a global rule: the label shows the all-vehicles text and the delete
		// action stays hidden. Other rules show the delete action only with the delete permission.
		chooseCarnumberTv.setText(detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1 ? getResources().getString(R.string.tv_all_car) : detailBean.getResult().getVehicleNo());
		if (detailBean.getResult().getAlCommonAlarmSetPO().getIsOverall() == 1) {
			deleteTv.setVisibility(View.GONE);
		}else {
			if (MenuPrivateBean.hasOptPrivate(menuPriv,3520)[1] == 0){
				deleteTv.setVisibility(View.GONE);
			}else {
				deleteTv.setVisibility(View.VISIBLE);
			}
		}
		//是否启用
		policeStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsApply() == 1 ? true : false);
		//持续时间
		continueTime = String.valueOf(detailBean.getResult().getContinueTime());
		//告警时间段，以“;”分隔，每段为“开始秒数,结束秒数”
		if (!TextUtils.isEmpty(detailBean.getResult().getAlCommonAlarmSetPO().getAlarmTimeStr())) {
			// Each ";" segment is "startSeconds,endSeconds". Example: "3600,7199" gives start hour
			// 1, minute 0, second 0, so "01:00:00", and end 7199 gives 1 h 59 min 59 s, so
			// "01:59:59". The seconds come from subtraction, which equals value % 60.
			String[] split = detailBean.getResult().getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
			String timeColStr = "";
			for (int i = 0; i < split.length; i++) {
				String[] split1 = split[i].split(",");
				long startHour = Long.valueOf(split1[0])/(60*60);
				long startMin = Long.valueOf(split1[0])%(60*60)/60;
				long startSec = Long.valueOf(split1[0])-(startHour*60*60)-(startMin*60);
				long endHour = Long.valueOf(split1[1])/(60*60);
				long endMin = Long.valueOf(split1[1])%(60*60)/60;
				long endSec = Long.valueOf(split1[1])-(endHour*60*60)-(endMin*60);
				if(startHour<10){
					startHourData = "0"+String.valueOf(startHour);
				}else{
					startHourData = String.valueOf(startHour);
				}
				if(startMin<10){
					startMinData = "0"+String.valueOf(startMin);
				}else{
					startMinData = String.valueOf(startMin);
				}
				if(startSec<10){
					startSecData = "0"+String.valueOf(startSec);
				}else{
					startSecData = String.valueOf(startSec);
				}
				if(endHour<10){
					endHourData = "0"+String.valueOf(endHour);
				}else{
					endHourData = String.valueOf(endHour);
				}
				if(endMin<10){
					endMinData = "0"+String.valueOf(endMin);
				}else{
					endMinData = String.valueOf(endMin);
				}
				if(endSec<10){
					endSecData = "0"+String.valueOf(endSec);
				}else{
					endSecData = String.valueOf(endSec);
				}
				// These locals shadow the startTime and endTime fields, which stay unchanged here.
				String startTime = startHourData + ":" + startMinData + ":"+ startSecData;
				String endTime = endHourData + ":" + endMinData + ":"+ endSecData;
				timeColStr += (startTime + "至" + endTime+"；");
				// Each period is also appended to timeList, labelled "时间段" plus its 1-based
				// position, so the time-setting screen opens with these periods.
				timeList.add(new ChangeTimeSettingBean(startTime,endTime,"时间段" + (i+1)));
			}
			// Removes the trailing full-width "；" after the last period.
			if(timeColStr.length()>0) timeColStr = timeColStr.substring(0, timeColStr.length() - 1);
			changeTimesTv.setText(timeColStr+ "   持续"+detailBean.getResult().getContinueTime()+"秒");
		}
		// Set explicitly because the toggle listener runs only when setChecked changes the state.
		// A rule loaded as disabled, while the toggle is already unchecked, would otherwise keep
		// the layout as it was.
		allLay.setVisibility(policeStatusTb.isChecked()?View.VISIBLE:View.GONE);
		//平台是否显示异动提醒
		platformShowTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsPlatformShow() == 1 ? true : false);
		//是否声音提醒
		alarmVoiceTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsAlarmSound() == 1 ? true : false);
		// Stays "close" unless notification is on and at least one contact id is stored.
		String notifyPersonText = getResources().getString(R.string.close);
		//推送联系人
		String linkmanId = detailBean.getResult().getAlCommonAlarmSetPO().getLinkmanId();
		if (detailBean.getResult().getAlCommonAlarmSetPO().getIsNotifyLinkman() == 1) {
			if (!TextUtils.isEmpty(linkmanId) && linkmanId.length()>0){
				// Entries are "id:way" separated by commas, the format built in the contact dialog
				// callback. Example: "123:5" gives way 5, so SMS and WeChat, and id "123"; the id
				// drops the last two characters, ":" and the digit.
				String[] split = linkmanId.split(",");
				notifyPersonText = "开启（已选"+split.length+"个联系人，可重新选择）";
				Log.d("demo_dev_ids",split.toString());
				notifyPersonSelectlist.clear();
				for (int i=0;i<split.length;i++) {
					//末位为通知方式位标记：1短信 2邮件 4微信
					boolean message = false;
					boolean email = false;
					boolean wechat = false;
						// The last character is the way bitmask (1 SMS, 2 email, 4 WeChat). Any
						// digit outside 1–7 leaves all three flags false.
						switch (split[i].substring(split[i].length()-1)) {
							case "1":
								message = true;
								email = false;
								wechat = false;
								break;
							case "2":
								message = false;
								email = true;
								wechat = false;

								break;
							case "3":
								message = true;
								email = true;
								wechat = false;

								break;
							case "4":
								message = false;
								email = false;
								wechat = true;

								break;
							case "5":
								message = true;
								email = false;
								wechat = true;

								break;
							case "6":
								message = false;
								email = true;
								wechat = true;

								break;
							case "7":
								message = true;
								email = true;
								wechat = true;

								break;
						}
						notifyPersonSelectlist.add(new ContactListBean(split[i].substring(0,split[i].length()-2),message,email,wechat));
				}
			}
		}
		notifyPersonStatusTv.setText(notifyPersonText);
		//是否显示在车机上  1显示 0不显示
		notifyTerminalStatusTb.setChecked(detailBean.getResult().getAlCommonAlarmSetPO().getIsTerminalShow() == 1 ? true : false);
		//快速拍照
		int isPhoto = detailBean.getResult().getAlCommonAlarmSetPO().getIsPhoto();
		// isPhoto 1 means photo capture, 2 means 10-second video, and any other value shows
		// "close".
		String photoText = isPhoto == 1 ? getResources().getString(R.string.tv_open_take_photo) :isPhoto == 2 ? getResources().getString(R.string.tv_open_10s_video): getResources().getString(R.string.close) ;
		quickPhotoStatusTv.setText(photoText);
	}
	/**
	 * 加载中...
	 */
	public void showLoadingDialog(String text) {
		// Each call creates a new dialog and replaces prodia, so hiddenLoadingDialog acts on the
		// most recent one.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(CarChangesAddActivity.this, text, true);
		prodia.show();
	}
	/**
	 * 隐藏加载中....
	 */
	public void hiddenLoadingDialog(){
		// The null and showing checks let several callbacks hide the dialog without failing;
		// onSuccess and onFinished both call this.
		if(prodia!=null&&prodia.isShowing()){
			prodia.cancel();
		}
	}

	/**
	 * The click handler named in the ViewInject annotations. It declares JSONException because the
	 * submit branch calls requestSave.
	 */
	public void onClick(View v) throws JSONException {
		switch (v.getId()) {
			case R.id.add_chooseCarnumberTv:
				List<StringCheckBean> caraddressrange = new ArrayList<>();
				// The preselected option comes from comparing the current label with the literal
				// global text.
				if ("全局（所有车辆）".equals(chooseCarnumberTv.getText().toString())) {
					caraddressrange.add(new StringCheckBean("全局（所有车辆）",true));
					caraddressrange.add(new StringCheckBean("自定义车辆（车辆自定义规则将覆盖全局规则）",false));
				}else {
					caraddressrange.add(new StringCheckBean("全局（所有车辆）",false));
					// With several names the custom option shows their count; with one name it
					// shows that name.
					if (carnames.split(",").length>1) {
					caraddressrange.add(new StringCheckBean("自定义（已选" + carnames.split(",").length + "辆车，可重新选择）", true));
				}else {
						caraddressrange.add(new StringCheckBean(carnames, true));
					}
				}
				carAreaDialog = new ListViewStringDialog(CarChangesAddActivity.this, false, getResources().getString(R.string.tv_car_application_area), caraddressrange,
						new ListViewStringDialog.onCheckListener() {
							@Override
							public void onCheck(String text) {
								// Global sets isOverall to 1 and closes the list. The custom
								// option opens the picker with the current ids preselected, and
								// onActivityResult closes this dialog after a vehicle result.
								if ("全局（所有车辆）".equals(text)) {
									chooseCarnumberTv.setText("全局（所有车辆）");
									detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(1);
									carAreaDialog.dismiss();
								}else {
									Intent intent = new Intent(CarChangesAddActivity.this, MutilVehicleSelectActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("vehicleStr","");
									bundle.putString("vehicleType","0");
									bundle.putString("carIds", carids);
									intent.putExtras(bundle);
									startActivityForResult(intent, SEL_MUTIL_CAR);
								}
							}
						});
				carAreaDialog.show();
				break;
			case R.id.add_changeTimeSettingTv:
				// The result comes back in onActivityResult under
				// ChangeTimeSettingActivity.TIME_SETTING.
				ChangeTimeSettingActivity.start(CarChangesAddActivity.this,timeList,continueTime);
				break;
			case R.id.add_notifyPersonStatusTv:
				//呼叫人点击事件
				List<StringCheckBean> notifyPerson = new ArrayList<>();
				// Whether notification is off is read from the label text, not from detailBean.
				if (getResources().getString(R.string.close).equals(notifyPersonStatusTv.getText().toString())) {
					notifyPerson.add(new StringCheckBean(getResources().getString(R.string.close),true));
					notifyPerson.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson),false));
				}else {
					notifyPerson.add(new StringCheckBean(getResources().getString(R.string.close),false));
					notifyPerson.add(new StringCheckBean(notifyPersonStatusTv.getText().toString(),true));
				}
				notifyPersonDialog = new ListViewStringDialog(CarChangesAddActivity.this, false, getResources().getString(R.string.tv_call_person), notifyPerson,
						new ListViewStringDialog.onCheckListener() {
							private List<ContactListBean> list; //呼叫人数据
							private ListViewContactDialog contactDialog; //呼叫人对话框
							@Override
							public void onCheck(String text) {
								// Turning notification off clears the selection and sets
								// isNotifyLinkman to 0; the stored linkmanId string is left as it
								// was.
								if (getResources().getString(R.string.close).equals(text)) {//关闭
									notifyPersonStatusTv.setText(getResources().getString(R.string.close));
									notifyPersonSelectlist.clear();
									notifyPersonDialog.dismiss();
									detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(0);
								}else {//开启
										// The contact dialog receives the current selection as its
										// preselection.
										contactDialog = new ListViewContactDialog(CarChangesAddActivity.this, getResources().getString(R.string.select_contacts),
												list, notifyPersonSelectlist, new ListViewContactDialog.onCheckListener() {
													@Override
													public void onCheck(List<ContactListBean> list1) {
														notifyPersonSelectlist = list1;
														Log.d("demo_dev_contact", list1.toString());
														notifyPersonStatusTv.setText("开启（已选"+list1.size()+"个联系人"+",可重新选择）");
														contactDialog.dismiss();
														notifyPersonDialog.dismiss();
														String notifyPersonId = "";
														for (int i = 0;i<list1.size();i++) {
															// Builds the way bitmask (WeChat 4, email 2, SMS 1).
															// Example: email plus SMS gives 3 and the entry
															// "id:3". Entries are comma-joined, the trailing
															// comma is trimmed, and isNotifyLinkman becomes 1.
															int wayType = 0 + (list1.get(i).isWechat()?4:0)+(list1.get(i).isEmail()?2:0)+(list1.get(i).isMessage()?1:0);
															notifyPersonId += (list1.get(i).getContactId()+":"+wayType+",");
														}
														if (notifyPersonId.length()>0) notifyPersonId = notifyPersonId.substring(0, notifyPersonId.length() - 1);
														detailBean.getResult().getAlCommonAlarmSetPO().setLinkmanId(notifyPersonId);
														detailBean.getResult().getAlCommonAlarmSetPO().setIsNotifyLinkman(1);
													}
												});
										contactDialog.show();
								}
							}
						});
				notifyPersonDialog.show();
				break;
			case R.id.add_quickPhotoStatusTv:
				List<StringCheckBean> photo = new ArrayList<>();
				// Each option is preselected when its text equals the current label.
				photo.add(new StringCheckBean(getResources().getString(R.string.close),getResources().getString(R.string.close).equals(quickPhotoStatusTv.getText().toString())));
				photo.add(new StringCheckBean(getResources().getString(R.string.tv_open_take_photo),getResources().getString(R.string.tv_open_take_photo).equals(quickPhotoStatusTv.getText().toString())));
				photo.add(new StringCheckBean(getResources().getString(R.string.tv_open_10s_video),getResources().getString(R.string.tv_open_10s_video).equals(quickPhotoStatusTv.getText().toString())));
				quickPhotoDialog = new ListViewStringDialog(CarChangesAddActivity.this, false, getResources().getString(R.string.tv_quick_photo), photo, new ListViewStringDialog.onCheckListener() {
					@Override
					public void onCheck(final String title) {
						if (title.equals(getResources().getString(R.string.close))){
							quickPhotoStatusTv.setText(title);
							quickPhotoDialog.dismiss();
							// Choosing close writes only isPhoto 0; the route flags and photo
							// counts already in detailBean stay as they were.
							detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(0);
							// Cleared here, so the seeding below runs again and the next open
							// starts from the saved values.
							selSplanSet = null;
						}else{
							// Seeds the dialog from the saved route flags. A stored photo count or
							// interval of 0 is shown as 1.
							if (selSplanSet==null) {
								selSplanSet = new SplashSetDialog.SplashData();
								selSplanSet.setRoute1Chked(detailBean.getResult().getAlCommonAlarmSetPO().isFirstWay());
								selSplanSet.setRoute2Chked(detailBean.getResult().getAlCommonAlarmSetPO().isSecondWay());
								selSplanSet.setRoute3Chked(detailBean.getResult().getAlCommonAlarmSetPO().isThirdWay());
								selSplanSet.setRoute4Chked(detailBean.getResult().getAlCommonAlarmSetPO().isForthWay());
								selSplanSet.setRoute5Chked(detailBean.getResult().getAlCommonAlarmSetPO().isFifthWay());
								selSplanSet.setRoute6Chked(detailBean.getResult().getAlCommonAlarmSetPO().isSixthWay());
								selSplanSet.setTakePhotoCnt(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoNumber());
								selSplanSet.setTakePhotoMinute(detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval() == 0 ? 1 : detailBean.getResult().getAlCommonAlarmSetPO().getPhotoInterval());
							}
							// Type 1 is photo and type 2 is video; only the photo, video and close
							// options exist, and close is handled above.
							int dialogType = 1;
							if (!(title.equals(getResources().getString(R.string.tv_open_take_photo)))){
								if(title.equals(getResources().getString(R.string.tv_open_10s_video))){
									dialogType = 2;
								}
							}
							new SplashSetDialog(CarChangesAddActivity.this, dialogType,selSplanSet, new SplashSetDialog.SplashSetCallBack(){
								@Override
								public void onCancleClick() {
									// Cancelling closes the option list and leaves the label and
									// detailBean unchanged.
									quickPhotoDialog.dismiss();
								}

								@Override
								public void onSureClick(int dialogType, SplashSetDialog.SplashData data) {
									// Photo count and interval are written only for type 1, while
									// the route flags are written for both types. photoRoute lists
									// the chosen route numbers, e.g. routes 1 and 3 give "1,3",
									// and no routes give "".
									selSplanSet = data;
									quickPhotoStatusTv.setText(title);
									quickPhotoDialog.dismiss();
									if(dialogType == 1){
										detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(1);
										detailBean.getResult().getAlCommonAlarmSetPO().setPhotoNumber(data.getTakePhotoCnt());
										detailBean.getResult().getAlCommonAlarmSetPO().setPhotoInterval(data.getTakePhotoMinute());
									}else if(dialogType == 2){
										detailBean.getResult().getAlCommonAlarmSetPO().setIsPhoto(2);
									}
									detailBean.getResult().getAlCommonAlarmSetPO().setFirstWay(data.isRoute1Chked());
									detailBean.getResult().getAlCommonAlarmSetPO().setSecondWay(data.isRoute2Chked());
									detailBean.getResult().getAlCommonAlarmSetPO().setThirdWay(data.isRoute3Chked());
									detailBean.getResult().getAlCommonAlarmSetPO().setForthWay(data.isRoute4Chked());
									detailBean.getResult().getAlCommonAlarmSetPO().setFifthWay(data.isRoute5Chked());
									detailBean.getResult().getAlCommonAlarmSetPO().setSixthWay(data.isRoute6Chked());
									String s = "";
									if(data.isRoute1Chked()){
										s+="1,";
									}
									if(data.isRoute2Chked()){
										s+="2,";
									}
									if(data.isRoute3Chked()){
										s+="3,";
									}
									if(data.isRoute4Chked()){
										s+="4,";
									}
									if(data.isRoute5Chked()){
										s+="5,";
									}
									if(data.isRoute6Chked()){
										s+="6,";
									}
									if(s.length()>0){
										s = s.substring(0,s.length()-1);
									}
									detailBean.getResult().getAlCommonAlarmSetPO().setPhotoRoute(s);
								}
							}).show();
						}
					}
				});
				quickPhotoDialog.show();
				break;
			case R.id.add_sureBtn:
				//提交
				requestSave();
				break;
			case R.id.btn_common_back:
				this.finish();
				break;
			case R.id.tv_delete:
				// Deleting needs a confirmation first; only its submit action sends the request.
				final CommonAlertDialog dialogCl = new CommonAlertDialog(CarChangesAddActivity.this,"删除","确定删除此车辆异动报警？");
				dialogCl.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						requestDelete();
					}
				});
				dialogCl.show();
				break;
		}
	}

	/**
	 * Sends a GET with the alarmSetId. Response code "1" returns RESULT_OK and closes the screen;
	 * any other code shows the server message. A parse failure is only logged, after the loading
	 * dialog is already hidden.
	 */
	private void requestDelete() {
		try {
			showLoadingDialog("正在提交数据，请稍候...");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("alarmSetId",String.valueOf(alarmSetId));
			HttpUtils.getFinalClinet(this).get(deleteUrl, ajaxParams, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					try {
						hiddenLoadingDialog();
						JSONObject object =new JSONObject(s);
						if("1".equals(object.optString("code"))){
							ToastUtils.show(CarChangesAddActivity.this,object.optString("message"));
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						}else {
							ToastUtils.show(CarChangesAddActivity.this,object.optString("message"));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoadingDialog();
					Toast.makeText(CarChangesAddActivity.this,
							"网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	//保存提交
	public void requestSave() throws JSONException {
		// In create mode with vehicles picked, e.g. carids "12,34" becomes [12, 34] as
		// vehicleIdList. With no ids, as for a global rule, no list is set.
		if(isCreate){
			if (!StringUtils.isNull(carids)){
				List<Integer> list = new ArrayList<>();
				for (int i = 0;i<carids.split(",").length;i++) {
					list.add(Integer.valueOf((carids.split(",")[i])));
				}
				detailBean.getResult().setVehicleIdList(list);
			}
		}
		// serializeNulls makes unset fields go out as explicit nulls. The four toggle states are
		// copied into the bean only here, so the states at submit time are what gets saved.
		Gson gson = new GsonBuilder().serializeNulls().create();
		detailBean.getResult().getAlCommonAlarmSetPO().setIsApply(policeStatusTb.isChecked() ? 1 : 0);
		detailBean.getResult().getAlCommonAlarmSetPO().setIsPlatformShow(platformShowTb.isChecked() ? 1 : 0);
		detailBean.getResult().getAlCommonAlarmSetPO().setIsAlarmSound(alarmVoiceTb.isChecked() ? 1 : 0);
		detailBean.getResult().getAlCommonAlarmSetPO().setIsTerminalShow(notifyTerminalStatusTb.isChecked() ? 1 : 0);
		// Only the result part of the bean is sent, turned into a JSONObject for the request
		// helper.
		String  strjson = gson.toJson(detailBean.getResult());
		JSONObject object = new JSONObject(strjson);
		showLoadingDialog("正在提交数据，请稍候...");
		x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, isCreate?saveUrl:updateUrl,object), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					hiddenLoadingDialog();
					JSONObject object = new JSONObject(result);
					// Code "1" is success. Other codes go to HttpRespCodeFilter as a number,
					// together with the message.
					if("1".equals(object.optString("code"))){
						ToastUtils.show(CarChangesAddActivity.this,object.optString("message"));
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					}else{
						HttpRespCodeFilter.doCodeFilter(getBaseContext(),object.optInt("code"),object.optString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Unlike a failed detail fetch, a failed save leaves the screen open so the user
				// can submit again.
				ToastUtils.show(CarChangesAddActivity.this,"网络异常,请稍后再试");
				ex.printStackTrace();
				hiddenLoadingDialog();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				hiddenLoadingDialog();
			}

			@Override
			public void onFinished() {
				hiddenLoadingDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; a cancelled child screen leaves all state unchanged.
		if(resultCode == Activity.RESULT_OK){
			if (requestCode == SEL_MUTIL_CAR){//车辆
				 carids = data.getStringExtra("carIds");
				 carnames = data.getStringExtra("carNames");
				// Picking vehicles makes the rule non-global.
				detailBean.getResult().getAlCommonAlarmSetPO().setIsOverall(0);
				if (carnames.split(",").length>1) {
					chooseCarnumberTv.setText("自定义（已选"+carnames.split(",").length+"辆车，可重新选择）");
				}else {
					// A single name longer than 21 characters keeps its first 10 and last 10
					// characters around "...". Example: 25 characters become 0–9, "...", and
					// 15–24, 23 characters in all.
					if (carnames.length()>21){
						StringBuilder stringBuilder=new StringBuilder(carnames);
						stringBuilder.replace(10, carnames.length()-10, "...");
						chooseCarnumberTv.setText(stringBuilder.toString());
					}else {
						chooseCarnumberTv.setText(carnames);
					}
				}
				if(carAreaDialog != null)
					carAreaDialog.dismiss();

			}else if(requestCode == ChangeTimeSettingActivity.TIME_SETTING){//时间段设置
				timeList = (List<ChangeTimeSettingBean>) data.getSerializableExtra("timelist");
				continueTime = data.getStringExtra("continueTime");
				String tc = "";
				for (int i = 0;i<timeList.size();i++) {
					// The display text joins periods with "，" and ends with the duration in
					// seconds.
					tc += (timeList.get(i).getStartTime()+"至"+timeList.get(i).getEndTime()+"，");
				}
				if(tc.length()>0) tc = tc.substring(0, tc.length() - 1);
				changeTimesTv.setText(tc + "   持续"+continueTime+"s");
				StringBuilder stringBuilder =new StringBuilder();
				for (int i = 0;i<timeList.size();i++) {
					if(stringBuilder.length() >0){
						stringBuilder.append("；");
					}
					stringBuilder.append(timeList.get(i).getStartTime()+"至"+timeList.get(i).getEndTime());
				}
				//HH:mm:ss 转为当天秒数
				String alarmtime = "";
				for(int i = 0;i<timeList.size();i++){
					String startTime = timeList.get(i).getStartTime();
					String endTime = timeList.get(i).getEndTime();
					// Converts HH:mm:ss to seconds of the day, e.g. "01:30:15" gives 3600 + 1800 +
					// 15 = 5415. It writes "start,end" pairs joined by ";", the format dealRetData
					// parses.
					alarmtime += (Integer.parseInt(startTime.substring(0,2))*60*60+Integer.parseInt(startTime.substring(3,5))*60+Integer.parseInt(startTime.substring(6,8)))+","+(Integer.parseInt(endTime.substring(0,2))*60*60+Integer.parseInt(endTime.substring(3,5))*60+Integer.parseInt(endTime.substring(6,8)))+";";
				}
				// Drops the trailing ";". This expects timeList to hold at least one period.
				String alarmTimeStr = alarmtime.substring(0,alarmtime.length()-1);
				detailBean.getResult().getAlCommonAlarmSetPO().setAlarmTimeStr(alarmTimeStr);
				// continueTime must be an integer string here; it is parsed into the bean's
				// continue time.
				detailBean.getResult().setContinueTime(Integer.parseInt(continueTime));
			}
		}
	}

}
