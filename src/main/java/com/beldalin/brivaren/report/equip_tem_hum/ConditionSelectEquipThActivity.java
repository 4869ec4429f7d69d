/*
 * Collects the conditions for a device temperature and humidity report and opens
 * EquipTHReportActivity with them as Intent extras. The device comes from EquipSelectQueryActivity
 * or from a scan whose code is looked up over HTTP, and both paths write the same name, id, type
 * and code TextViews that the query button reads. The date range comes from preset radio buttons
 * through setStartEndTime or from the picker in showDialog, and both write into the start and end
 * TextViews. onCreate loads the user preferences and then runs initViews, which wires every
 * listener and selects "today" as the default range.
 */
package com.beldalin.brivaren.report.equip_tem_hum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.equip_manager.EquipSelectQueryActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.scanner.CaptureActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
*    选择条件 选择  设备  温湿度
* */

public class ConditionSelectEquipThActivity extends MyBaseActivity{
	
	/**
	 * Request code for the scanner screen; onActivityResult routes this result to getEquipInfo.
	 */
	private static final int TO_GET_SCANSTR=9;
	private String TAG="ConditionSelectEquipThActivity";
	/**
	 * Request code for the device list screen; it must differ from TO_GET_SCANSTR, because both
	 * results arrive in the same switch.
	 */
	private final int SEL_EQUIP=0x1001;

	//顶部栏
	@ViewInject(id = R.id.tv_title)    		        private TextView  tv_title;
	/**
	 * The click attribute names the handler method toBack, so renaming that method breaks the back
	 * button.
	 */
	@ViewInject(click = "toBack", id = R.id.radio_back)   private RadioButton 		rb_back;

	@ViewInject(id = R.id.tv_equip_name)               private TextView equipNameTv;  //设备名称
	/**
	 * The query requires this text; it is filled from the "equipId" extra or from the lookup's
	 * "dataTerminalId".
	 */
	@ViewInject(id = R.id.tv_equipId)                  private TextView equipIdTv;    //设备id
	/**
	 * Holds the prefix "编号：" plus the code, and that whole text is what the query sends as
	 * "equipcode".
	 */
	@ViewInject(id = R.id.tv_equipCode)                private TextView equipCodeTv;    //设备编码
	@ViewInject(id = R.id.tv_equipType)                private TextView equipTypeTv;   //设备类型
	@ViewInject(id = R.id.tv_reduce)                   private TextView reduceTv;      //减少
	/**
	 * The minus and add buttons parse this text as a whole number of minutes.
	 */
	@ViewInject(id = R.id.et_condition_interval)       private TextView minutesTv;    //间隔
	@ViewInject(id = R.id.tv_add)                      private TextView addTv;        //增加
	@ViewInject(id = R.id.queryBtn)                    private Button   queryBtn;    //查询

	//设备扫描
	@ViewInject(id = R.id.lay_to_scan_equip)           private LinearLayout scanEquipLay;  //扫描布局

	//温湿度复选框
	@ViewInject(id = R.id.chk_w)                       private CheckBox wdChk;      //温度
	@ViewInject(id = R.id.chk_h)                       private CheckBox hdChk;      //湿度

	//温度曲线
	@ViewInject(id = R.id.tv_line)                     private TextView tv_line;         //请输入温度曲线
	@ViewInject(id = R.id.lay_line)                    private FrameLayout tLineLay;          //输入布局
	@ViewInject(id = R.id.et_line)                     private EditText lineEt;
	@ViewInject(click = "clearTLine", id = R.id.iv_clear1)  private ImageView iv_clear1;  //清除1
	//湿度曲线
	@ViewInject(id = R.id.lay_line_h)                       private LinearLayout hLineLay;          //湿度曲线布局
	@ViewInject(id = R.id.et_line_h)                        private EditText hlineEt;     //湿度曲线
	@ViewInject(click = "clearHLine", id = R.id.iv_clear2)  private ImageView iv_clear2;  //清除2

	//日期栏
	@ViewInject(id = R.id.rgp_date_sel)          private RadioGroup dateSelRgp;    //查询日期选择
	@ViewInject(id = R.id.rad_today )             private RadioButton todayRad;
	@ViewInject(id = R.id.rad_yestoday)           private RadioButton yestoDayRad;
	@ViewInject(id = R.id.rad_third_day)          private RadioButton thirdDayRad ;
	@ViewInject(id = R.id.rad_custom)             private RadioButton customRad   ;

	@ViewInject(id = R.id.lay_defineTime)         private LinearLayout lay_defineTime ;
	@ViewInject(id = R.id.startTime)              private TextView startTimeEditText ;
	@ViewInject(id = R.id.endTime)                private TextView endTimeEditText  ;

	/**
	 * A new picker is built on every showDialog call, while calendar persists between calls.
	 */
	private DatePickerDialog dDialog = null;//日期选择器；
	private Calendar calendar;


	private UserMsgSharedPreference userMsg;     //偏好
	private Dialog prodia;

	private String  webgisUserId="";
	private String  localVersionCode="";
	/**
	 * Set by setStartEndTime; the query handler reads the TextViews instead, so a time edited in
	 * the picker is what gets sent.
	 */
	private String  startTime="";
	private String  endTime="";

	private String selTime="";  //选中的时间文字
	private String tLine="";  //温度曲线
	private String hLine="";  //湿度曲线
	/**
	 * 0 means today, 1 yesterday, 2 the last three days and 4 custom; setStartEndTime branches on
	 * this value.
	 */
	private int timeId=0;   //时间选择id
	/**
	 * Both values are passed unchanged to DatePickerDialog.show.
	 */
	private Boolean hasTime=true;  //判断有无时间选择器
	private String hasTimeStr ="日期与时间选择";  //是否有时间 的哪些选项

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.condition_select_equip_tem_hum);

		// Puts this screen on the shared ActivityManager stack.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg=new UserMsgSharedPreference(this);
		webgisUserId =userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();

		// initViews runs after the layout is set, since it configures views of that layout.
		initViews();
	}
	/*
    * 初始化控件
    * */
	public void initViews(){
		tv_title.setText("设备温湿度查询");
		queryBtn.setText("查询");

		//温度曲线数据设置
		lineEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so the clear icon shows only while the field holds text.
				tLine =lineEt.getText().toString();
				if ("".equals(tLine)){
					iv_clear1.setVisibility(View.GONE);
				}else {
					iv_clear1.setVisibility(View.VISIBLE);
				}
			}
		});

		//湿度曲线数据设置
		hlineEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				hLine =hlineEt.getText().toString();
				if ("".equals(hLine)){
					iv_clear2.setVisibility(View.GONE);
				}else {
					iv_clear2.setVisibility(View.VISIBLE);
				}
			}
		});



		//设备扫描
		scanEquipLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ConditionSelectEquipThActivity.this, CaptureActivity.class);
				intent.putExtra("from", "scan");
				// The scanner's result returns with TO_GET_SCANSTR and is expected to carry a
				// "code" extra.
				startActivityForResult(intent, TO_GET_SCANSTR);
			}
		});

		//选择设备
		equipNameTv.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent=new Intent(ConditionSelectEquipThActivity.this, EquipSelectQueryActivity.class);
				startActivityForResult(intent, SEL_EQUIP);
			}

		});

		//间隔 减一分钟
		reduceTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String minutes=minutesTv.getText().toString();
				// An empty field is ignored, and a decrement below zero is discarded, so "0" stays
				// "0".
				if (!StringUtils.isNull(minutes)){
					int minute=Integer.valueOf(minutes)-1;
					if (minute>=0)
						minutesTv.setText(String.valueOf(minute));
				}
			}
		});

		//间隔  增加一分钟
		addTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String minutes=minutesTv.getText().toString();
				if (!StringUtils.isNull(minutes)) {
					// There is no upper bound, so "59" becomes "60".
					int minute = Integer.valueOf(minutes) + 1;
					minutesTv.setText(String.valueOf(minute));
				}
			}
		});

		//查询
		queryBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {  //查询按钮

				String equipName=equipNameTv.getText().toString();   //设备名称
				String equipId=equipIdTv.getText().toString();   //设备id
				String equipType=equipTypeTv.getText().toString();   //设备类型
				String minutes=minutesTv.getText().toString();   //设备间隔时间

				boolean  hasWd=wdChk.isChecked();   //是否需要温度
				boolean  hasHd=hdChk.isChecked();   //是否需要湿度

				String  baseline=lineEt.getText().toString();   //温度基线
				String  hline=hlineEt.getText().toString();   //湿度基线

				String  startTime=startTimeEditText.getText().toString();   //开始时间
				String  endTime=endTimeEditText.getText().toString();   //结束时间

				// Checks run in a fixed order: device, both times, time order, span, then
				// temperature or humidity; the first failure shows a toast and stops the query.
				if (StringUtils.isNull(equipId)){
					Toast.makeText(ConditionSelectEquipThActivity.this, "请选择或扫描设备", Toast.LENGTH_LONG).show();
					return;
				}

				if (StringUtils.isNull(startTime)||StringUtils.isNull(endTime)){
					Toast.makeText(ConditionSelectEquipThActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
					return;
				}

				TimeBean.getCurrentTime();
				// A true result is treated as the start lying after the end, as the toast says.
				if (TimeBean.compareDateTime(startTime,endTime)) {
					Toast.makeText(ConditionSelectEquipThActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					return;
				}
				// Ranges longer than ten days by TimeBean.daysBetween are refused; the custom
				// default of six days back through today is within this limit.
				if (TimeBean.daysBetween(startTime, endTime)>10){
					Toast.makeText(ConditionSelectEquipThActivity.this, "查询时间段超过十天,请重新选择", Toast.LENGTH_LONG).show();
					return;
				}

				if(!hasWd&&!hasHd){
					Toast.makeText(ConditionSelectEquipThActivity.this, "请选择温湿度", Toast.LENGTH_LONG).show();
					return;
				}

				// These extra keys must match the ones EquipTHReportActivity reads; minutes goes
				// as a string, and the baselines go even when their input rows are hidden.
				Intent it =new Intent(ConditionSelectEquipThActivity.this,EquipTHReportActivity.class);
				it.putExtra("equipname", equipName);
				it.putExtra("equipid", equipId);
				it.putExtra("equipcode", equipCodeTv.getText().toString());
				it.putExtra("equipType", equipType);
				it.putExtra("minutes", minutes);    //间隔时长
				it.putExtra("hasWd", hasWd);    //是否需要查温度
				it.putExtra("hasHd", hasHd);    //是否需要查湿度
				it.putExtra("baseline", baseline);    //温度基线
				it.putExtra("hline", hline);    // 湿度基线
				it.putExtra("startTime", startTime);    //开始时间
				it.putExtra("endTime", endTime);    //结束时间

				startActivity(it);
			}
		});

		//时间选择
		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// There is no case for 3, because custom uses 4, the value setStartEndTime tests.
				switch (checkedId) {
					case R.id.rad_today:
						timeId=0;
						setStartEndTime();
						break;
					case R.id.rad_yestoday:
						timeId=1;
						setStartEndTime();
						break;
					case R.id.rad_third_day:
						timeId=2;
						setStartEndTime();
						break;
					case R.id.rad_custom:
						timeId=4;
						setStartEndTime();
						break;
				}
			}
		});
		// Runs after the group listener is registered, so the listener fires and fills the start
		// and end fields with today's range; checking earlier would leave them empty.
		todayRad.setChecked(true);

		//温度选择
		wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					// The temperature baseline input shows only while temperature is checked.
					tLineLay.setVisibility(View.VISIBLE);
				}else {
					tLineLay.setVisibility(View.GONE);
				}
			}
		});
		//湿度选择
		hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					hLineLay.setVisibility(View.VISIBLE);
				}else {
					hLineLay.setVisibility(View.GONE);
				}
			}
		});

		//开始时间
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmed picker value is written straight into this TextView.
				showDialog(startTimeEditText);
			}
		});
		//结束时间
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(endTimeEditText);
			}
		});
	}

	//清除温度基线
	public void clearTLine(View v){
		lineEt.setText("");
		iv_clear1.setVisibility(View.GONE);
	}
	//清除湿度基线
	public void clearHLine(View v){
		hlineEt.setText("");
		iv_clear2.setVisibility(View.GONE);
	}

//-----------------------------------------时间选择器--------------------------------------

	public void showDialog(final TextView textView) {
		this.dDialog = new DatePickerDialog(this,3);
		String preDate =textView.getText().toString();
		// Only 19-character text, the length of preset values such as a date plus " 00:00:00", is
		// parsed back. Otherwise the picker starts from the calendar kept from the last confirm,
		// which is null before the first one.
		if (!StringUtils.isNull(preDate)&&preDate.length()==19){
			this.calendar = TimeBean.converCalendar(preDate);
		}
		View dialog = this.dDialog.show(this.calendar,hasTime,hasTimeStr);
		Button timeSureBtn = (Button) dialog.findViewById(R.id.btn_datetime_sure);
		Button timeCancleBtn = (Button) dialog.findViewById(R.id.btn_datetime_cancel);
		timeSureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Keeping the picked calendar lets the next dialog open on it when the target
				// field is empty or malformed.
				calendar = dDialog.getCalendar();
				textView.setText(dDialog.getDateTime());
				dDialog.dismiss();
			}
		});

		timeCancleBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/*
   * 选择时间
   * */
	public void setStartEndTime(){
		// The manual start and end row is visible only for the custom choice.
		if (4==timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		}else{
			lay_defineTime.setVisibility(View.GONE);
		}

		String realTime = TimeBean.getCurrentDate();
		String dateStr = TimeBean.addMinuteRetFormat(realTime, 0);
		// The first ten characters are the date, so this is the last second of the current day.
		String endDateStr = dateStr.substring(0, 10) + " " + "23:59:59";

		int plusMin=0;

		if (timeId == 0) {
			plusMin=0;
			selTime = "今天";
		} else if (timeId == 1) {
			// -1440 minutes is one day back; -2880 is two days, so "3天内" runs from the day before
			// yesterday at 00:00:00 through today at 23:59:59.
			plusMin=-1440;
			selTime = "昨天";
		} else if (timeId == 2) {
			plusMin=-2880;
			selTime = "3天内";
		}

		String sthedateStr = TimeBean.addMinuteRetFormat(realTime, plusMin);

		if (timeId == 0) {
			// For today, sthedateStr equals the current date, giving today 00:00:00 to today
			// 23:59:59.
			startTime = sthedateStr.substring(0, 10) + " " + "00:00:00";
			endTime = endDateStr;
		} else if (timeId == 1) {
			// Yesterday uses the shifted date for both ends, for example D-1 00:00:00 to D-1
			// 23:59:59.
			startTime =sthedateStr.substring(0, 10) + " " + "00:00:00";
			endTime = sthedateStr.substring(0, 10) + " " + "23:59:59";
		}else if(timeId == 4) {
			//自定义时间
			String date = TimeBean.addMinuteRetFormat(realTime, -8640);//6天前时间
			// -8640 minutes divided by 1440 is 6 days, so the custom default runs from D-6
			// 00:00:00 to today 23:59:59.
			startTime = date.substring(0, 10) + " "
					+ "00:00:00";
			endTime =TimeBean.getCurrentTime().substring(0, 10) + " "
					+ "23:59:59";
		}else {
			// Reached for timeId 2, which combines the shifted start date with today's end of day.
			startTime =sthedateStr.substring(0, 10) + " " + "00:00:00";
			endTime = endDateStr;
		}
		E6Log.printd("seTime:", "startTime="+startTime+"==endTime=="+endTime);
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}
//-----------------------------------------结束--------------------------------------

	// 处理扫描结果与设备选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results skip both cases; the super call below still runs.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				//扫描设备回调
				case TO_GET_SCANSTR:
					if(data!=null) {
						// The code is sent as the lookup keyword, and an empty code only shows a
						// toast.
						String code = data.getStringExtra("code");
						Log.d(TAG,"扫描返回数据串："+code);
						if(!"".equals(code)) {
							getEquipInfo(code);
						}else{
							Toast.makeText(ConditionSelectEquipThActivity.this,"未获取到扫描数据",Toast.LENGTH_LONG).show();
						}
					}
					break;
				//选择设备回调
				case SEL_EQUIP:
					// These extra keys must match what EquipSelectQueryActivity returns.
					String equipName=data.getStringExtra("equipName");
					String equipId=data.getStringExtra("equipId");
					String equipCode=data.getStringExtra("equipCode");
					String equipType=data.getStringExtra("equipType");

					equipNameTv.setText(equipName);
					equipIdTv.setText(equipId);
					// The code row is handled separately below because it carries a prefix and its
					// visibility changes.
					equipTypeTv.setText(equipType);

					E6Log.printd(TAG, "设备名称："+equipName);
					E6Log.printd(TAG, "设备id："+equipId);
					E6Log.printd(TAG, "设备编码："+equipCode);
					E6Log.printd(TAG, "设备类型："+equipType);

					// The code row is updated and shown when the returned code is not empty, and cleared otherwise.
					if (!"".equals(equipCode)){
						equipCodeTv.setText("编号："+equipCode);
						equipCodeTv.setVisibility(View.VISIBLE);
					}else {
						equipCodeTv.setText("");
						equipCodeTv.setVisibility(View.GONE);
					}
					break;
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 	获取设备信息
	 * @param code   设备标识
	 */
	public void getEquipInfo(String code){
		try {
			AjaxParams ajaxParams =new AjaxParams();
			// Up to 100 matches are requested, but only the first is used.
			ajaxParams.put("keyword", code);
			ajaxParams.put("pageSize", "100");

			// The loading dialog is shown before the request and dismissed in both the success and
			// failure callbacks.
			prodia =	ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍后", true);
			prodia.show();

			HttpUtils.getFinalClinet(this).post(URL_GET_EQUIP, ajaxParams, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					try {
						// Dismissing first keeps the dialog from staying up when parsing fails
						// below.
						prodia.dismiss();
						JSONObject jsonObject =new JSONObject(s);

						// Only a "code" of "1" counts as success; any other reply shows the
						// server's "message" field.
						if (jsonObject.has("code") && "1".equals(jsonObject.getString("code"))){
							JSONArray jsonArray =jsonObject.getJSONArray("result");
							if (jsonArray.length()>0){
								JSONObject equipObj = jsonArray.getJSONObject(0);
								equipNameTv.setText( equipObj.optString("equipName") );
								// The device id comes from "dataTerminalId", and it lands in the
								// same TextView the query sends as "equipid".
								equipIdTv.setText( equipObj.optString("dataTerminalId") );
								equipTypeTv.setText( equipObj.optString("deviceTypeName") );
								// The code row follows the same rule as the device list result: a
								// prefixed code is shown when present, otherwise the row is
								// cleared and hidden.
								if (!"".equals(equipObj.optString("equipCode"))){
									equipCodeTv.setText("编号："+equipObj.optString("equipCode"));
									equipCodeTv.setVisibility(View.VISIBLE);
								}else {
									equipCodeTv.setText("");
									equipCodeTv.setVisibility(View.GONE);
								}
							}else {
								ToastUtils.show(ConditionSelectEquipThActivity.this,"未查询到设备信息");
							}
						}else {
							ToastUtils.show(ConditionSelectEquipThActivity.this,jsonObject.optString("message"));
						}
					} catch (JSONException e) {
						// A malformed reply is only printed; the fields keep their earlier values.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					// Any network failure shows this one generic message; the error text from
					// strMsg is not displayed.
					Toast.makeText(ConditionSelectEquipThActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	

	/***-----------------------------------------------------------------------------**/


	/**
	 *    定义的字符串
	 */

//	查询设备信息
	private final String URL_GET_EQUIP = UrlBean.urlJavaPrex+"/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/queryEquip";

/*     	定义结束        */


	public void toBack(View v){
		// Leaves the screen the same way as the system back key.
		onBackPressed();
	}

}
