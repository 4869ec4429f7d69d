/*
 * Collects print options for one device's temperature and humidity report in a dialog docked at
 * the bottom of the screen, fetches the readings from the cold-chain service, and then opens
 * ChatDeviceActivity to print them. Intent extras seed the time range, the interval and the
 * channel types. The user adjusts these, picks a company from a list (taken from
 * EquipTHReportActivity.printCmpStr or fetched over HTTP) and picks channels through
 * LSSelectActivity. toSubmit validates the choices, shows the loading dialog and calls
 * getEquipThData. Its success callback rebuilds the public static column lists, channel flags and
 * prtLst before toPrint starts the printer screen.
 */
package com.beldalin.brivaren.report.equip_tem_hum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EquipThPrintDialogActivity extends FinalActivity{
	
	/**
	 * Log tag; toPrint puts it in front of its log message.
	 */
	private String TAG = "EquipThPrintDialogActivity";
	@ViewInject(click = "toBack", id = R.id.tv_back)
	private TextView backTv;
	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;
	@ViewInject(id = R.id.tv_add)
	private TextView addTv;
	@ViewInject(id = R.id.tv_reduce)
	private TextView reduceTv;
	@ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;
	@ViewInject(id = R.id.et_ls)
	private TextView et_ls;
	@ViewInject(id = R.id.et_corpName)
	private EditText et_corpName;
	
	@ViewInject(id = R.id.lay_alert)
	private LinearLayout alertLay;
	@ViewInject(id = R.id.lay_lst_cmps)
	private LinearLayout cmpsLay;
	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;
	
    @ViewInject(click = "toSelectCmp", id = R.id.btn_sel_cmp)
    private Button btn_sel_cmp;
    @ViewInject(click = "toSelectLs", id = R.id.btn_sel_ls)
    private Button btn_sel_ls;
    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;
    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;
    @ViewInject(id = R.id.lstv_cmps)
    private ListView cmpsLstView;
    
    private DatePickerDialog dDialog;
    private Calendar calendar;
    private String corpName;
    
    /**
     * Rows from the last response whose reading array was non-empty. A new list is made for each
     * such response, and the field is null until the first one.
     */
    public static List<EquipTHBean> prtLst;
    /**
     * Print column headers: the time column first, then one entry per kept channel. itemLst holds
     * the same channel entries with units and no time entry.
     */
    public static ArrayList<String> titleLst = new ArrayList<String>();
    public static ArrayList<String> itemLst = new ArrayList<String>();
    /**
     * Channel count chosen in LSSelectActivity, where 4 means all of them. It is sent back to that
     * screen as its starting value.
     */
    public static int printLCount = 4;
    
    /**
     * Each type is "1" while its checkbox is ticked and "0" otherwise, and goes into the request
     * body unchanged.
     */
    public static String humidityType;
    public static String temperatureType;
    /**
     * minutes is refreshed from the interval field in toPrint. startTime and endTime hold the
     * extras, but the request reads the views instead.
     */
    public static String minutes;
    public static String startTime = "";
    public static String endTime = "";
    private String deviceId;
    private String equipType;
    /**
     * Per-channel bitmasks from the response, where bit values 1, 2, 4 and 8 mark channels 1 to 4.
     */
    public static int  temperatureCount;
    public static int  humidityCount;

    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;
    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;
    
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Comma-separated channel numbers from LSSelectActivity. getEquipThData tests them with
     * contains, so "1,3" keeps only channels 1 and 3.
     */
    private String ids = "1,2,3,4";
    private final int SEL_EQUIP = 4097;
    /**
     * hasTime and hasTimeStr are passed unchanged to DatePickerDialog.show in showDialog.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    /**
     * Company list already loaded by EquipTHReportActivity. When it is empty, onCreate fetches it,
     * and parseCmpData rewrites it in place into a plain comma list.
     */
    private String printCmpStr = EquipTHReportActivity.printCmpStr;
    
    /**
     * Marks which channels made it into the print columns; all eight are reset to false before
     * each column rebuild.
     */
    public static boolean isT1 = false;
    public static boolean isT2 = false;
    public static boolean isT3 = false;
    public static boolean isT4 = false;
    public static boolean isH1 = false;
    public static boolean isH2 = false;
    public static boolean isH3 = false;
    public static boolean isH4 = false;

	private final static int TO_GET_SCANSTR = 9;
	private final static int TO_GET_LS = 10;
	@ViewInject(id =R.id.tv_ids)
	private TextView tv_ids;
    /**
     * url_sel_print_cmp returns the company list; url_equip_th returns the readings.
     */
    private final String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";
    private final String url_equip_th = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/device/temperatureAndHumidity/getDeviceTemperatureAndHumidity";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equip_th_print_dialog);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // The three time extras are also written into the views, and those views are what toSubmit
        // and getEquipThData later read.
        deviceId = getIntent().getStringExtra("deviceId");
    	equipType = getIntent().getStringExtra("equipType");
    	humidityType = getIntent().getStringExtra("humidityType");
    	temperatureType =  getIntent().getStringExtra("temperatureType");
    	minutes = getIntent().getStringExtra("intervalTime");
    	startTime = getIntent().getStringExtra("startTime");
    	endTime = getIntent().getStringExtra("endTime");
    	startTimeEditText.setText(startTime);
    	endTimeEditText.setText(endTime);
    	minutesTv.setText(minutes);
    	initViews();
        // Reuses the preloaded company list when it exists. Otherwise parseCmpData runs later,
        // from the network callback of initPrintCmpData.
        if (!StringUtils.isNull(printCmpStr)) {
            parseCmpData();
        } else {
            initPrintCmpData();
        }

    }
    /**
     * Posts the range, channel types, interval and device ID as JSON through xUtils and turns the
     * reply into print data. The caller has already shown the loading dialog. Both onSuccess and
     * onFinished close it; the isShowing check makes the second close do nothing.
     */
    public void getEquipThData(){
        try {
            JSONObject jObject = new JSONObject();
            // The times and interval come from the views rather than the static copies, so edits
            // made in the dialog are the values sent.
            jObject.put("bTime", startTimeEditText.getText().toString());
            jObject.put("eTime", endTimeEditText.getText().toString());
            jObject.put("humidityType",humidityType);
            jObject.put("temperatureType",temperatureType);
            jObject.put("intervalTime",minutesTv.getText().toString());
            jObject.put("deviceId",deviceId);
            E6Log.printd("msg", "设备温湿度参数:"+jObject.toString());
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_equip_th, jObject);
            x.http().post(params, new Callback.CommonCallback<String>() {
                 @Override
                 public void onSuccess(String result) {
                         E6Log.printd("msg", "设备温湿度数据返回:"+result);
                         try {
                             // Closes the dialog before parsing, so every branch below, including
                             // the early return and the parse-error toast, leaves it closed.
                             hiddenLoadingDialog();
                             JSONObject json = new JSONObject(result);
                             // Only code "1" counts as success. Any other code goes, with the
                             // server message, to HttpRespCodeFilter.
                             if (json.has("code") && "1".equals(json.getString("code"))) {
                             JSONObject obj = json.getJSONObject("result");
                             JSONArray jsonArr = obj.getJSONArray("deviceTemperatureAndHumidityVO");
                             // The returned array is not kept. getJSONArray still throws
                             // JSONException when the key is missing, which leads to the
                             // parse-error toast.
                             obj.getJSONArray("temperatureAndHumidityAnalysisVO");
                             // 后台返回0表示传的参数无了，用“&”筛选，未选的路不赋值（2^n）
                             E6Log.printd("msg", "设备温度count1:"+obj.optString("temperatureCount"));
                             E6Log.printd("msg", "设备湿度count1:"+obj.optString("humidityCount"));
                             //判断上面json值后进行数据路数选择
//                           1 0000 0001
//                           2 0000 0010
//                           4 0000 0100
//                           8 0000 1000
                             if (obj.has("temperatureCount")){
                           	  temperatureCount = Integer.valueOf(obj.getString("temperatureCount"));
                           	  humidityCount = Integer.valueOf(obj.getString("humidityCount"));
                           	  // Both masks zero means no channel has data. The column lists are
                           	  // left as they were and nothing is printed.
                           	  if(temperatureCount==0&&humidityCount==0) {
                           		  Toast.makeText(EquipThPrintDialogActivity.this, "无设备温湿度分析数据", Toast.LENGTH_LONG).show();
                           		  return;
                           	  }
       					         // Clears the columns and flags so channels from an earlier fetch
       					         // do not remain.
       					         titleLst.clear();
       					         itemLst.clear();
       					         isT1 = isT2 = isT3 = isT4 = false;
       					         isH1 = isH2 = isH3 = isH4 = false;
       					         titleLst.add("时间");
       						// Channel n is kept only if ids contains n, its checkbox is ticked and
       						// bit 2^(n-1) of the matching mask is set. Example: temperatureCount 5
       						// (binary 0101), humidityCount 1, both boxes ticked and ids "1,2,3,4"
       						// give 时间, 温度1, 湿度1, 温度3.
       						if(ids.contains("1")) {
       						    if(wdChk.isChecked()&&(temperatureCount&1)==1) {
       						    	isT1 = true;
       						    	titleLst.add("温度1");
       						        itemLst.add("温度1(℃)");
       						    }
       					        if(hdChk.isChecked()&&(humidityCount&1)==1) {
       					        	isH1 = true;
       				            	titleLst.add("湿度1");
       				            	itemLst.add("湿度1(%RH)");
       						    }
       						}
       						 if(ids.contains("2")) {
       					         if(wdChk.isChecked()&&(temperatureCount&2)==2) {
       					        	 isT2 = true;
       					        	 titleLst.add("温度2");
       						         itemLst.add("温度2(℃)");
       					         }
       					        if(hdChk.isChecked()&&(humidityCount&2)==2) {
       					        	isH2 = true;
       			            		titleLst.add("湿度2");
       			            		itemLst.add("湿度2(%RH)");
       					        }
       					        }
       					        if(ids.contains("3")) {
       					         if(wdChk.isChecked()&&(temperatureCount&4)==4) {
       					        	 isT3 = true;
       					        	 titleLst.add("温度3");
       						         itemLst.add("温度3(℃)");
       					         }
       					        if(hdChk.isChecked()&&(humidityCount&4)==4) {
       					        	isH3 = true;
       					        	titleLst.add("湿度3");
       					        	itemLst.add("湿度3(%RH)");
       					        }
       					        }
       					        if(ids.contains("4")) {
       					         if(wdChk.isChecked()&&(temperatureCount&8)==8) {
       					        	 isT4 = true;
       					        	 titleLst.add("温度4");
       						         itemLst.add("温度4(℃)");
       					         }
       					        if(hdChk.isChecked()&&(humidityCount&8)==8) {
       					        	isH4 = true;
       					        	titleLst.add("湿度4");
       					        	itemLst.add("湿度4(%RH)");
       					        }
       					        }
       						}

                             // An empty reading array only shows a toast, and prtLst keeps its
                             // previous list.
                             if (jsonArr.length() > 0) {
					// Each element becomes one EquipTHBean. optString yields "" for absent keys,
					// so unused channels become empty strings instead of raising errors.
					prtLst = new ArrayList<EquipTHBean>();
					for (int i = 0; i < jsonArr.length(); i++) {
						EquipTHBean thBean = new EquipTHBean();
						JSONObject newObj = jsonArr.getJSONObject(i);
						// 采集时间
						thBean.setPickTime(newObj.optString("pickTime"));
						//纬度
						thBean.setLat(newObj.optString("lat"));
						//经度
						thBean.setLon(newObj.optString("lon"));
						thBean.setT1(newObj.optString("temperatureOne"));
						thBean.setH1(newObj.optString("humidityOne"));
						thBean.setT2(newObj.optString("temperatureTwo"));
						thBean.setH2(newObj.optString("humidityTwo"));
						thBean.setT3(newObj.optString("temperatureThree"));
						thBean.setH3(newObj.optString("humidityThree"));
						thBean.setT4(newObj.optString("temperatureFour"));
						thBean.setH4(newObj.optString("humidityFour"));
						prtLst.add(thBean);
					}
					// Printing starts only after prtLst is filled; toPrint then checks the columns
					// itself.
					toPrint();
				} else {
					ToastUtils.show(EquipThPrintDialogActivity.this, "无设备温湿度数据");
				}
                             } else {
                                 HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                             ToastUtils.show(EquipThPrintDialogActivity.this, "设备温湿度数据解析异常");
                         }
                 }
                 @Override
                 public void onError(Throwable ex, boolean isOnCallback) {
                 	ex.printStackTrace();
					ToastUtils.show(EquipThPrintDialogActivity.this, "网络异常，请稍后再试！" );
                 	E6Log.printd("msg", "onError:"+ex.toString());
                 }
        	@Override
        	public void onCancelled(Callback.CancelledException cex) {
				
			}
        	@Override
        	public void onFinished() {
        		hiddenLoadingDialog();
				
			}
           });
        }catch (JSONException ex) {
            ex.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Sizes the window to full screen width and wrapped height at the bottom of the screen. It
     * also sets the default channel label, hides the company list, ticks the checkboxes from the
     * type extras, and wires up the interval and time controls.
     */
    public void initViews() {
    	WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);//宽度、高度
        getWindow().setGravity(Gravity.BOTTOM);//靠底部
        // Same label that onActivityResult shows when more than three channels are chosen, which
        // matches the default ids of all four.
        et_ls.setText("已选全部查询的路数（4路）");
        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);
        if("1".equals(temperatureType)) {
        	wdChk.setChecked(true);
        }else {
        	wdChk.setChecked(false);
        }
        if("1".equals(humidityType)) {
        	hdChk.setChecked(true);
        }else {
        	hdChk.setChecked(false);
        }
        
        // These listeners keep the static type strings in step with the boxes, so the next request
        // sends "1" or "0" to match.
        wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                        boolean isChecked) {
                                //按钮状态是否选中
                                if(isChecked) {
                                	temperatureType = "1";
                                } else {
                                	temperatureType = "0";
                                }
                        }
        });


        hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                boolean isChecked) {
                        //按钮状态是否选中
                        if(isChecked) {
                            humidityType = "1";
                        } else {                        
                       	  	humidityType = "0";
                        }
                }
        });
        
        // Lowers the interval by one, but never below 0. From "0" the computed -1 is dropped and
        // the text stays "0"; empty text is ignored.
        reduceTv.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View view) {
 				String minuteStr=minutesTv.getText().toString();
 				if(!StringUtils.isNull(minuteStr)) {
 					int minute = Integer.valueOf(minuteStr)-1;
 					if (minute>=0) {
	 					minutesTv.setText(String.valueOf(minute));
 					}
 				}
 			}

        });
        
        // Raises the interval by one with no upper limit; empty text is ignored.
        addTv.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View view) {
 				String minuteStr=minutesTv.getText().toString();
 				if(!StringUtils.isNull(minuteStr)) {
 					int minute = Integer.valueOf(minuteStr);
 					minutesTv.setText(String.valueOf(minute+1));
 				}
 			}

        });
        
        // Both time fields open the same picker helper, which writes the confirmed value back into
        // the field that was tapped.
        startTimeEditText.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View view) {
  				showDialog(startTimeEditText);
  			}
        });
           
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View view) {
  				showDialog(endTimeEditText);
  			}
        });
    }
    /**
     * Swaps the options panel for the company list, but only once company data exists; with none
     * loaded, the tap does nothing.
     */
    public void toSelectCmp(View view) {
        if (!StringUtils.isNull(printCmpStr)) {
            cmpsLay.setVisibility(View.VISIBLE);
            alertLay.setVisibility(View.GONE);
        }

    }
    //选择线路
    public void toSelectLs(View view) {
    	// Sends ids and lCount as the selector's current state. The result comes back to
    	// onActivityResult under TO_GET_LS.
    	Intent intent = new Intent(this, LSSelectActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("lCount", printLCount);
        startActivityForResult(intent, TO_GET_LS);
    }
    
    /**
     * Returns from the company list to the options panel without closing the activity.
     */
    public void toBack(View view){
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    //校验条件后获取数据
    public void toSubmit(View view){
        // Checks stop at the first failure, in this order: no type ticked, empty company field,
        // then start after end (compareDateTime returns true).
        String beginTime = startTimeEditText.getText().toString();
        String endTime = endTimeEditText.getText().toString();
        String cName = et_corpName.getText().toString();
        boolean isTem = wdChk.isChecked();
        boolean isHum = hdChk.isChecked();
        if (!isTem&&!isHum) {
        	Toast.makeText(EquipThPrintDialogActivity.this, "请选择温湿度", Toast.LENGTH_LONG).show();
		}else if(StringUtils.isNull(cName)) {
        	Toast.makeText(EquipThPrintDialogActivity.this, "请选择公司", Toast.LENGTH_LONG).show();
        }else if (TimeBean.compareDateTime(beginTime,endTime)) {
            Toast.makeText(EquipThPrintDialogActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
        } else if (TimeBean.daysBetween(beginTime,endTime) > 1) {
            CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    showLoadingDialog();
                    getEquipThData();
                }
            });
            dialog.show();
        } else {
            showLoadingDialog();
            getEquipThData();
        }
    }

    //打印
    public void toPrint(){
		E6Log.printd("msg", TAG+"设备类型:"+equipType);
    	// Saves the current interval into the static minutes before leaving.
    	minutes = minutesTv.getText().toString();
         // A size of 1 means only the time column is present, so there is no channel to print.
         if(titleLst.size() <=1) {
        	 Toast.makeText(EquipThPrintDialogActivity.this, "请选择设备温湿度打印路数", Toast.LENGTH_LONG).show();
        	 return;
         }
        // The rows, columns and channel flags are not put in the intent; they stay in this class's
        // public static fields.
        Intent intent = new Intent(this, ChatDeviceActivity.class);
        intent.putExtra("type", "11");
        // Sends the text shown in the field, or the full picked name while the field shows its
        // 25-character form with "..." appended.
        String shown = et_corpName.getText().toString();
        intent.putExtra("corpName", corpName != null && corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
        intent.putExtra("equipType", equipType);
        startActivity(intent);
    }

    /**
     * Closes the dialog without fetching anything.
     */
    public void toCancel(View view) {
        finish();
    }

    /**
     * Builds a JSON object with the version, user ID and token, passes it through DES3.encrypt,
     * replaces each '+' with %2B, and posts it as the single sid parameter. On status "1" the data
     * string becomes printCmpStr and parseCmpData fills the list. A failure or any other status
     * leaves the company field empty, so toSubmit asks for a company.
     */
    public void initPrintCmpData() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("version", localVersionCode);
            jObject.put("webgisuserid", webgisUserId);
            jObject.put("token", userMsg.getToken());
            String sid = new DES3().encrypt(jObject.toString());
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(String result) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            printCmpStr = obj.getString("data");
                            parseCmpData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips square brackets and double quotes from printCmpStr and splits it on commas, so
     * ["A","B"] becomes A and B. The first name becomes the default corpName, and all names go to
     * the list adapter. Tapping a name sets corpName, shows it in the field and returns to the
     * options panel. Names longer than 25 characters are shown as their first 25 plus "...", so a
     * 30-character name shows as 28 characters.
     */
    public void parseCmpData() {
        if (!StringUtils.isNull(printCmpStr)) {
            printCmpStr = printCmpStr.replace("[", "");
            printCmpStr = printCmpStr.replace("]", "");
            printCmpStr = printCmpStr.replace("\"", "");

            final String[] nameValues = printCmpStr.split(",");
            if (nameValues.length > 0) {
                corpName = nameValues[0];
                List<String> nameList = new ArrayList<String>();
                for (int i = 0; i < nameValues.length; i++) {
                    nameList.add(nameValues[i]);
                }
                final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(this, nameList);
                cmpsLstView.setAdapter(adapter);
                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        corpName = adapter.getItem(position).toString();
                        if (corpName.length() > 25) {
                            String tempCorp = corpName.substring(0, 25) + "...";
                            et_corpName.setText(tempCorp);
                            et_corpName.setSelection(tempCorp.length());
                        } else {
                            et_corpName.setText(corpName);
                            et_corpName.setSelection(corpName.length());
                        }

                        cmpsLay.setVisibility(View.GONE);
                        alertLay.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
        // corpName is still null when no company data was parsed, and the field is left as it was.
        if (corpName == null) {
            return;
        }
        // Same display rule as the item click; toPrint compares against this exact form to send
        // the full name.
        if (corpName.length() > 25) {
            String tempCorp = corpName.substring(0, 25) + "...";
            et_corpName.setText(tempCorp);
            et_corpName.setSelection(tempCorp.length());
        } else {
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }
    }

    /**
     * Opens the picker at the last confirmed calendar, which both fields share, so the end picker
     * starts from the start time just chosen. Confirm stores the calendar and writes getDateTime
     * into the tapped field; cancel only dismisses.
     */
    @SuppressWarnings("deprecation")
    public void showDialog(final TextView tv) {
        this.dDialog = new DatePickerDialog(this);
        View layout = dDialog.show(this.calendar, hasTime, hasTimeStr);
        Button btn_sure = (Button) layout.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_datetime_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calendar = dDialog.getCalendar();
                tv.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }
    /**
     * Each call creates a new dialog and overwrites prodia.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * The isShowing check means repeated calls cancel the dialog only once.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Sets bottom gravity again on the decor view's layout params once the window is attached, in
     * addition to the setGravity call in initViews.
     */
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        Window w = getWindow();
        View v = w.getDecorView();//取到Decorview
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        getWindowManager().updateViewLayout(v, lp);
    }
	/**
	 * Handles only RESULT_OK. data is read without a null check, so the channel selector has to
	 * return an intent. The returned ids, names and count replace the current selection; a count
	 * above 3 shows the all-four label, otherwise the names are shown. tv_ids echoes ids.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) { //是否成功
			switch (requestCode) {
			case TO_GET_LS:
				ids = data.getStringExtra("ids");
				String names = data.getStringExtra("names");
				// Falls back to 4, meaning all channels, when the extra is absent.
				printLCount = data.getIntExtra("lCount", 4);
				E6Log.printd(TAG, "已选路数："+printLCount);
				if(printLCount>3) {
					et_ls.setText("已选全部查询的路数（4路）");
				}else {
					et_ls.setText(names);
				}
				tv_ids.setText(ids);
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
