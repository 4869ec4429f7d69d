/*
 * Shows a vehicle's temperature and humidity report per area. onCreate reads the vehicle, time
 * range, sampling interval and standard line from the intent, then sends two encrypted POSTs: one
 * for the report and one for the saved print company name. The report callback turns each area's
 * route keys and the raw sample rows into AreaTHBean lists and fills the averages list. It then
 * calls initChartDataLay, which places every sample on one shared, sorted time axis and draws, for
 * each area route, temperature on the left axis and humidity on the right axis. Parsed areas,
 * chart rows, labels and print rows live in public static fields, so every instance shares them,
 * and the intents that open the full-screen and printer screens do not carry them. toPrint lets
 * the user pick areas and a company name, saves the name, and flattens the chosen areas into
 * prtLst before opening the printer screen.
 */
package com.beldalin.brivaren.report;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AvgeTHAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaH;
import com.beldalin.brivaren.data.model.AreaT;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreaThPrintBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.data.model.THAvgeBean;
import com.beldalin.brivaren.ui.dialog.AreaTHAlertDialog;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 温区温湿度曲线，温湿度平均值,打印
 */
public class AreaTHReportActivity extends MyBaseActivity {

   /**
    * The click attribute names its handler by string, so toBack, toFullScreen and toPrint must
    * keep these exact names and View parameters.
    */
   @ViewInject(click = "toBack", id = R.id.btn_common_back)
   private Button backBtn;//返回
   @ViewInject(id = R.id.tv_common_top)
   private TextView titleTv;//标题
   @ViewInject(id = R.id.tv_regname)
   private TextView regNameTv;//车牌号
   @ViewInject(id = R.id.tv_qtime)
   private TextView qtimeTv;//时间
   @ViewInject(id = R.id.lst_avge_data)
   private ListView avgeTHLstView;//平均温湿度列表
   @ViewInject(click = "toFullScreen", id = R.id.imv_full)
   private ImageView fullScreenTv;//全屏试图
   @ViewInject(click = "toPrint", id = R.id.btn_print)
   private Button printBtn;//打印

   @ViewInject(id = R.id.chart_temperature_area)
   private CombinedChart areaTHChart;

   /**
    * Public static like the lists below: all instances share one copy, and each new onCreate
    * overwrites the values left by an earlier one.
    */
   public static String startTime;//开始时间
   public static String endTime;//结束时间
   public static String intervalTime;//取点间隔
   /**
    * Sent unchanged as BaseLine in the report request.
    */
   private String baseLine;//标准线

   public static String regName;//车牌号
   private String vechileId;//车辆id

   private UserMsgSharedPreference uspf;
   private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetTemperHumidAreaOverDetailAjax";
   private Dialog prodia;
   /**
    * Empty until onCreate reads them from the shared preferences; every request built here carries
    * both.
    */
   private String webgisUserId = "";
   private String localVersionCode = "";
   /**
    * Parsed areas, one AreaTHBean per THData entry, in server order. It is reassigned rather than
    * cleared, so a reference taken before a reload keeps the old list.
    */
   public static List<AreaTHBean> athbLst = new ArrayList<>();
   /**
    * Parallel rows built by initChartDataLay: row i has title titleLst[i], color colorLst[i],
    * temperature points yLeftVals[i] and humidity points yrightVals[i], so the four lists keep the
    * same size.
    */
   public static ArrayList<String> titleLst = new ArrayList<>();
   public static ArrayList<String> colorLst = new ArrayList<>();
   public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
   public static ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();
   /**
    * Sorted distinct sample times used as x labels. It is null until a chart with points is built,
    * and the x-axis formatter indexes it by x/100.
    */
   public static String[] xLable;
   //温区温湿度平均值
   private AvgeTHAdapter avgeTHAdapter;
   /**
    * Set from each successful report response. They decide whether temperature and humidity lines
    * are drawn, and they are passed to the print dialog.
    */
   public static  boolean hasTwd;//是否有温度设备
   public static  boolean hasHsd;//是否有湿度设备

   /**
    * Company name from SelPrintCorpAjax. It stays empty if that request fails or has not answered
    * by the time toPrint opens the dialog.
    */
   private String printCmpStr="";
   private final String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";
   private final String url_save_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/UpdPrintCorpInfoAjax";

   /**
    * Rows for the Bluetooth printer, rebuilt each time the print dialog is confirmed; null until
    * then.
    */
   public static List<AreaThPrintBean> prtLst;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_temperature_area_report);

       ActivityManager.getScreenManager().pushActivity(this);
       uspf =   new UserMsgSharedPreference(this);

       webgisUserId =  uspf.getWebgisUserId();
       localVersionCode =   uspf.getVersionCode();
       //接收参数
       regName = getIntent().getStringExtra("vehicleName");
       vechileId = getIntent().getStringExtra("vehicleId");
       startTime = getIntent().getStringExtra("startTime");
       endTime = getIntent().getStringExtra("endTime");
       intervalTime = getIntent().getStringExtra("interval");
       baseLine  = getIntent().getStringExtra("standardLine");
       // Emptied before the request, so toPrint returns at once until a report with areas arrives.
       athbLst = new ArrayList<>();
       initViews();
       // Only the report callbacks close this dialog; initPrintCmpData never touches it.
       showLoadingDialog();
       initData();//初始化数据
       initPrintCmpData();//查询打印公司
   }


   public void initViews() {

       backBtn.setVisibility(View.VISIBLE);
       titleTv.setText("车辆温区温湿度");
       regNameTv.setText(regName);
       qtimeTv.setText(startTime+"至"+endTime);

   }


   /**
    * 获取温湿度报表数据，并且进行数据刷新
    */
   public void initData() {
       // Any exception while building or sending the request is only printed, for example a null
       // or non-numeric interval in Integer.valueOf. In that case no request goes out and the
       // dialog opened by onCreate is not closed here.
       try {
           JSONObject object = new JSONObject();
           object.put("version", localVersionCode);
           object.put("webgisuserid", webgisUserId);
           object.put("token", uspf.getToken());
           object.put("VehicleID", vechileId);
           object.put("BTime", startTime);
           object.put("ETime", endTime);
           // For example, an interval of "5" is sent as 300.
           object.put("IntervalTime", Integer.valueOf(intervalTime)*60);//选中的取点间隔时间，本质是分钟，服务器引用的类里面用的是秒，这里转换*60
           object.put("BaseLine", baseLine);
           DES3 des3 = new DES3();
           // Each plus sign is sent as %2B, so a server that form-decodes the value does not read
           // it as a space.
           String encryStr = des3.encrypt(object.toString()).replace("+", "%2B");
           AjaxParams params = new AjaxParams();
           params.put("sid", encryStr);
           // The callbacks run after the request completes. onSuccess is the only place that fills
           // athbLst and the averages list.
           HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

               @Override
               public void onSuccess(String t) {
                   try {
                       // The dialog is closed before parsing, so it goes away even if parsing
                       // fails; parse errors are only printed.
                       hiddenLoadingDialog();
                       JSONObject object = new JSONObject(t);
                       // Any status other than "1" shows the server's msg text and leaves the
                       // earlier data and chart as they were.
                       if (object.has("status") && "1".equals(object.getString("status"))) {
                           Log.i("msg",object.optString("THData"));
                           JSONArray areaArr = object.getJSONArray("THData");//区域集合
                           // data holds one object per sample row: a GPSTime plus values keyed by
                           // the route keys named in the areas' route arrays.
                           JSONArray datadArray = object.getJSONArray("data");//温湿度列表原始数据
                           // optInt gives 0 for a missing key, so an absent flag counts as no
                           // device and hides that kind of line.
                           hasTwd = object.optInt("IsHaveTemperEquip")==1 ?true:false;//是否有温度设备
                           hasHsd = object.optInt("IsHaveHumidEquip")==1 ?true:false;//是否有湿度设备
                           // An empty area array empties athbLst and the chart lists, then
                           // shows a toast.
                           if (areaArr.length()>0) {

                               athbLst = new ArrayList<>();

                               List<THAvgeBean> thAvgeLst = new ArrayList<>();//温区平均值列表

                               for (int i = 0; i < areaArr.length(); i++) {

                                   AreaTHBean areaBean = new AreaTHBean();
                                   THAvgeBean athbean = new THAvgeBean();
                                   JSONObject arroJsonObject = areaArr.getJSONObject(i);
                                   areaBean.setSn(arroJsonObject.optString("SN"));
                                   areaBean.setAreaColor(arroJsonObject.optString("TempAreaColor"));

                                   areaBean.setAreaName(arroJsonObject.optString("TempAreaName"));
                                   areaBean.setAreaType(arroJsonObject.optString("TempAreaTypeStr"));
                                   areaBean.setAvgH(arroJsonObject.optString("AvgH"));//区域平均湿度
                                   areaBean.setAvgT(arroJsonObject.optString("AvgT"));//区域平均温度
                                   List<AreaT> areaTLst = new ArrayList<>();
                                   List<AreaH> areaHLst = new ArrayList<>();
                                   // Route keys arrive as the text of a JSON array. Brackets and
                                   // quotes are stripped and the rest is split on commas, so
                                   // ["a","b"] becomes {a, b}. An empty value yields a single
                                   // empty key.
                                   String[] streamT = arroJsonObject.optString("TemperRouteInfoArray").replace("[","").replace("]","").replace("\"","").split(",");
                                   String[] streamH = arroJsonObject.optString("HumidRouteInfoArray").replace("[","").replace("]","").replace("\"","").split(",");
                                  // Every sample row is checked against every key of this area.
                                  // Points are therefore added in row order, and one row can give
                                  // one point per route.
                                  for (int j = 0; j < datadArray.length(); j++) {
                                      JSONObject dataObject = datadArray.getJSONObject(j);
                                      Log.i("msg","===>>"+dataObject.toString());
                                      for(int t1 = 0;t1 < streamT.length; t1++){
                                          // A value counts only when it is present and not -999.
                                          // optDouble returns NaN for non-numeric text, and NaN
                                          // also passes the -999 test.
                                          if(!StringUtils.isNull(dataObject.optString(streamT[t1])) && -999!=dataObject.optDouble(streamT[t1])){
                                              AreaT areaT = new AreaT();
                                              areaT.setTime(dataObject.optString("GPSTime"));
                                              areaT.setT(dataObject.optString(streamT[t1]));
                                              // The route name comes from the first of the digits
                                              // 1 to 4 found in the key, checked in that order. A
                                              // key containing both 1 and 3 becomes 1路; a key with
                                              // none of these digits keeps AreaT's default route
                                              // name.
                                              if(streamT[t1].contains("1")){
                                                  areaT.settRouteName("1路");
                                              }else if(streamT[t1].contains("2")){
                                                  areaT.settRouteName("2路");
                                              }else if(streamT[t1].contains("3")){
                                                  areaT.settRouteName("3路");
                                              }else if(streamT[t1].contains("4")){
                                                  areaT.settRouteName("4路");
                                              }
                                              areaTLst.add(areaT);
                                          }
                                      }

                                      // Humidity keys follow the same rules and use the same
                                      // GPSTime.
                                      for(int h1 = 0;h1 < streamH.length; h1++){
                                          if(!StringUtils.isNull(dataObject.optString(streamH[h1])) && -999!=dataObject.optDouble(streamH[h1])){
                                              AreaH areaH = new AreaH();
                                              areaH.setTime(dataObject.optString("GPSTime"));
                                              areaH.setH(dataObject.optString(streamH[h1]));
                                              if(streamH[h1].contains("1")){
                                                  areaH.sethRouteName("1路");
                                              }else if(streamH[h1].contains("2")){
                                                  areaH.sethRouteName("2路");
                                              }else if(streamH[h1].contains("3")){
                                                  areaH.sethRouteName("3路");
                                              }else if(streamH[h1].contains("4")){
                                                  areaH.sethRouteName("4路");
                                              }
                                              areaHLst.add(areaH);
                                          }
                                      }
                                  }
                                   areaBean.setAreaHLst(areaHLst);
                                   areaBean.setAreaTLst(areaTLst);

                                   // The averages row copies the raw AvgH and AvgT text without
                                   // parsing it.
                                   athbean.setAreaName(arroJsonObject.optString("TempAreaName"));
                                   athbean.setAvgeH(arroJsonObject.optString("AvgH"));
                                   athbean.setAvgeT(arroJsonObject.optString("AvgT"));

                                   athbLst.add(areaBean);
                                   // An area whose AvgH is exactly -1 and whose AvgT is exactly 0
                                   // stays in athbLst for the chart and printing but is left out
                                   // of the averages list. Either value on its own does not drop
                                   // the area.
                                   if(!(arroJsonObject.optDouble("AvgH")==-1 && arroJsonObject.optDouble("AvgT")==0))
                                       thAvgeLst.add(athbean);
                               }
                               // Each response builds a new adapter, which replaces the earlier
                               // list.
                               avgeTHAdapter = new AvgeTHAdapter(AreaTHReportActivity.this,thAvgeLst);
                               avgeTHLstView.setAdapter(avgeTHAdapter);

                               // Called only after athbLst holds every area, since the chart is
                               // built from that static list.
                               initChartDataLay();//设置图表

                           } else {
                               // Both the area list and the chart rows are emptied, so the print
                               // and full-screen handlers do nothing. The chart view itself is not
                               // redrawn.
                               athbLst = new ArrayList<>();
                               clearLst();
                               ToastUtils.show(AreaTHReportActivity.this,"无温区温湿度数据");
                           }
                       }else{
                           ToastUtils.show(AreaTHReportActivity.this ,object.optString("msg"));
                       }


                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(Throwable t, String strMsg) {
                   // A network failure clears nothing; any earlier data stays on screen.
                   hiddenLoadingDialog();
                   Toast.makeText(AreaTHReportActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
               }
           });
       } catch (JSONException e) {
           e.printStackTrace();
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

    /**
     * 初始化打印的公司名称
     */
    public void initPrintCmpData() {
        // Uses the same encrypted sid envelope as initData but carries only version, user id and
        // token.
        try {
            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", uspf.getToken());
            DES3 des3 = new DES3();
            String encryStr = des3.encrypt(object.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", encryStr);
            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String t) {
                    try {
                        JSONObject object = new JSONObject(t);
                        if (object.has("status") && "1".equals(object.getString("status"))) {
                            // getString throws if data is missing. That exception is only printed,
                            // and the previous name is kept.
                            printCmpStr = object.getString("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failure leaves printCmpStr as it was, which is empty on first load, so the
                // print dialog opens with no preset company.
                @Override
                public void onFailure(Throwable t, String strMsg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A TreeSet, so times are sorted by string order of GPSTime, and equal times from different
     * areas and routes collapse into one label. It is shared with initChartDataLay and cleared by
     * clearLst.
     */
    Set timeSet = new TreeSet();

    /**
     * Empties the time set and all four row lists together so they stay aligned. athbLst is not
     * touched.
     */
    public void clearLst() {
        timeSet.clear();
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
    }

   public void initChartDataLay() {

       // Starts from empty rows, so a reload does not stack new rows on the previous chart.
       clearLst();

       int size = athbLst.size();
       // The times of all areas are gathered first, so that each point can sit at its own time's
       // label also where areas or routes have different times.
       for (int i = 0; i < size; i++) {
           for (AreaT areaT : athbLst.get(i).getAreaTLst()) {
               timeSet.add(areaT.getTime());
           }
           for (AreaH areaH : athbLst.get(i).getAreaHLst()) {
               timeSet.add(areaH.getTime());
           }
       }
       // A sorted copy of the complete set, so binarySearch below always finds each sample's time
       // and returns its label index.
       List<String> timeLst = new ArrayList<String>(timeSet);
       for (int i = 0; i < size; i++) {
           // The area's title and color are added once here; the route loop below reuses this row
           // for the first route.
           titleLst.add(athbLst.get(i).getAreaName());
           colorLst.add(athbLst.get(i).getAreaColor());

           List<AreaT> areaTLst = athbLst.get(i).getAreaTLst();
           List<AreaH> areaHLst = athbLst.get(i).getAreaHLst();
           // An area with neither temperature nor humidity points gets empty lists and is skipped.
           // The method stops only when no area has any points.
           if (areaTLst.size()<=0 && areaHLst.size()<=0) {
               yLeftVals.add(new ArrayList<Entry>());
               yrightVals.add(new ArrayList<Entry>());
               continue;
           }
           // Each route is a line of its own, so the points are kept per route name, in the order
           // the routes first appear.
           Map<String, ArrayList<Entry>> yValuesLst = new LinkedHashMap<String, ArrayList<Entry>>();
           Map<String, ArrayList<Entry>> yRightLst = new LinkedHashMap<String, ArrayList<Entry>>();

           for (int j = 0; j < areaTLst.size(); j++) {
               // A point's x is the index of its time among all labels times 100, and the axis
               // formatter divides by 100 to get back a label index. A point at the fourth time
               // sits at x=300 and shows xLable[3].
               if (!yValuesLst.containsKey(areaTLst.get(j).gettRouteName())) {
                   yValuesLst.put(areaTLst.get(j).gettRouteName(), new ArrayList<Entry>());
               }
               // Float.valueOf throws on non-numeric value text. When called from initData, that
               // ends in onSuccess's catch with the rows only partly built.
               yValuesLst.get(areaTLst.get(j).gettRouteName()).add(new Entry(Collections.binarySearch(timeLst, areaTLst.get(j).getTime())*100,
                       Float.valueOf(areaTLst.get(j).getT()),"温度"));
               // The time is already in timeSet, so neither the set nor xLable grows here.
               timeSet.add(areaTLst.get(j).getTime());
           }


           for (int j1 = 0; j1 < areaHLst.size(); j1++) {

               if (!yRightLst.containsKey(areaHLst.get(j1).gethRouteName())) {
                   yRightLst.put(areaHLst.get(j1).gethRouteName(), new ArrayList<Entry>());
               }
               // Humidity points use the same x scheme on the shared labels, so a temperature
               // sample and a humidity sample at the same time get the same x.
               yRightLst.get(areaHLst.get(j1).gethRouteName()).add(new Entry(Collections.binarySearch(timeLst, areaHLst.get(j1).getTime())*100,
                       Float.valueOf(areaHLst.get(j1).getH()),"湿度"));
               timeSet.add(areaHLst.get(j1).getTime());

           }
           // One row per route: the first route takes the area's row and each further one adds a
           // row after it. With more than one route, each row's title names its route.
           Set<String> routeSet = new LinkedHashSet<String>(yValuesLst.keySet());
           routeSet.addAll(yRightLst.keySet());
           for (String route : routeSet) {
               // Example: area A with routes 1路 and 2路. For 1路 the title list is one longer than
               // the rows, so no title is added and the row is renamed A1路. For 2路 the sizes are
               // equal, so a new A title is added and renamed A2路. The titles end as A1路, A2路.
               if (yLeftVals.size() == titleLst.size()) {
                   titleLst.add(athbLst.get(i).getAreaName());
                   colorLst.add(athbLst.get(i).getAreaColor());
               }
               if (routeSet.size() > 1) {
                   titleLst.set(titleLst.size() - 1, athbLst.get(i).getAreaName() + route);
               }
               // A route with points on only one side gets an empty list on the other side, so the
               // four lists keep the same length.
               yLeftVals.add(yValuesLst.containsKey(route) ? yValuesLst.get(route) : new ArrayList<Entry>());
               yrightVals.add(yRightLst.containsKey(route) ? yRightLst.get(route) : new ArrayList<Entry>());
           }
       }

       // Reached only when no area has any point. The chart keeps what it showed before, and
       // xLable keeps its old value.
       if (timeSet.isEmpty()) {
           ToastUtils.show(AreaTHReportActivity.this,"暂无图表数据");
           return;
       }

       // Iterating the TreeSet gives the same sorted order as timeLst, so xLable[k] is the time
       // whose points sit at x = k*100.
       xLable = new String[timeSet.size()];
       int ijs = 0;
       Iterator itTime = timeSet.iterator();
       while(itTime.hasNext()){
           xLable[ijs] = (String) itTime.next();
           ijs++;
       }

       areaTHChart.getDescription().setEnabled(false);//描述信息不显示
       areaTHChart.setClickable(false);//禁止点击事件
       areaTHChart.setDoubleTapToZoomEnabled(false);//禁止缩放
       areaTHChart.setBackgroundColor(Color.WHITE);
       areaTHChart.setDrawGridBackground(false);
       areaTHChart.setDrawBarShadow(false);
       areaTHChart.setHighlightFullBarEnabled(false);

       // Only LINE is listed in the draw order, so bar data would not be drawn by this chart.
       areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
               CombinedChart.DrawOrder.LINE
       });
       Legend l = areaTHChart.getLegend();
       l.setWordWrapEnabled(true);
       l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
       l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
       l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
       //是否加载在图表内或外
       l.setDrawInside(false);

       YAxis rightAxis = areaTHChart.getAxisRight();
       rightAxis.setDrawGridLines(false);
       rightAxis.setDrawAxisLine(false);
       rightAxis.setLabelCount(6);

       YAxis leftAxis = areaTHChart.getAxisLeft();
       leftAxis.setDrawGridLines(true);
       leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
       leftAxis.setLabelCount(12);

       XAxis xAxis = areaTHChart.getXAxis();
       xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
       // Replaced below by bounds taken from the data.
       xAxis.setAxisMinimum(0F);
       xAxis.setGranularity(1f);
       xAxis.setLabelCount(3);
       xAxis.setDrawGridLines(false);
       xAxis.setDrawAxisLine(true);
       xAxis.setValueFormatter(new IAxisValueFormatter() {//直接使用xLable
           @Override
           public String getFormattedValue(float value, AxisBase axis) {
               // (int)value truncates toward zero, so the -15 padding at the left edge still maps
               // to index 0. With five labels, 415 gives index 4 and 515 is clamped to 4.
               int index  = (int)value/100;
               if(index  >= xLable.length){
                   index  = xLable.length -1;
               }
               return xLable[index ];
           }
       });

       CombinedData data = new CombinedData();
       LineData lineData = new LineData();

       Log.i("msg",titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
       // Each row gives up to two datasets: temperature on the left axis when hasTwd is set, and
       // humidity on the right axis when hasHsd is set. An empty side is skipped.
       for(int i = 0; i < titleLst.size(); i++) {
           if(yLeftVals.get(i).size() > 0  && hasTwd){
               lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", colorLst.get(i), true));
           }
           if(yrightVals.get(i).size() > 0  && hasHsd){
               lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
           }
       }

       data.setData(lineData);
       // 15 x units of padding on each side, which is less than a sixth of the 100 units between
       // labels, so the edge points are not drawn on the chart border.
       xAxis.setAxisMaximum(data.getXMax() + 15f);
       xAxis.setAxisMinimum(data.getXMin() - 15f);
       areaTHChart.setData(data);
       XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
       mv.setChartView(areaTHChart); //为图表视图设置标记
       areaTHChart.setMarker(mv);  //最后为图表对象设置新标记



       areaTHChart.invalidate();
       Log.i("msg","after  areaTHChart.invalidate()");
   }

   /**
    * 创建线性数据，不显示点
    * @param lineData
    * @param title
    * @param color
    * @param leftOrRight true 左轴，false 右轴
    * @return
    */
   private LineDataSet generateLineData(ArrayList<Entry> lineData, String title, String color,boolean leftOrRight) {

       // Color.parseColor throws IllegalArgumentException on text it cannot read, such as an empty
       // area color. The exception reaches the caller, and from initData it ends in onSuccess's
       // catch.
       LineDataSet dataSet = new LineDataSet(lineData, title);
       dataSet.setColor(Color.parseColor(color));
       dataSet.setLineWidth(2f);
       dataSet.setCircleColor(Color.parseColor(color));
       dataSet.setCircleRadius(2f);
       dataSet.setFillColor(Color.parseColor(color));
       // Circles and value labels are switched off, so the circle and value-text settings have an
       // effect only if those are turned back on.
       dataSet.setDrawCircles(false);
       dataSet.setMode(LineDataSet.Mode.LINEAR);
       dataSet.setDrawValues(false);
       dataSet.setValueTextSize(14f);
       dataSet.setValueTextColor(Color.parseColor(color));
       // true puts the set on the left temperature axis; false puts it on the right humidity axis.
       if(leftOrRight){
           dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
       }else{
           dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

       }

       return dataSet;
   }

   /**
    * 创建柱状数据
    * @param lineData
    * @return
    */
   private BarData generateBarData(ArrayList<BarEntry> lineData,String text,String color) {

       // Builds one bar set bound to the right axis. The width of 30 is in x units, under a third
       // of the 100 units between time labels.
       BarDataSet dataSet = new BarDataSet(lineData,text);
       dataSet.setColor(Color.parseColor(color));
       dataSet.setValueTextColor(Color.parseColor(color));
       dataSet.setValueTextSize(14f);

       dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

       BarData barD = new BarData(dataSet);
       barD.setBarWidth(30f);
       return barD;

   }

   /**
    * 全屏显示
    * @param view
    */
   public void toFullScreen(View view){

       // Opens only when at least one chart row exists. The intent carries no extras; the rows,
       // titles and labels remain in this class's static fields.
       if(yLeftVals!=null && yLeftVals.size()>0){
           Intent intent = new Intent(this,AreaTHReportScreenFullActivity.class);
            startActivity(intent);
       }

   }

    /**
     * 打印操作
     * @param view
     */
   public void toPrint(View view){
       // Nothing can be printed until a report with areas has arrived.
       if (athbLst.size() <= 0) {
           return;
       }


       List<AreasNameBean> areaLst = new ArrayList<>();

       // Every area is offered and pre-checked, with its SN used as the area id.
       for(int k =0;k<athbLst.size();k++){
           AreasNameBean bean = new AreasNameBean();
           bean.setChecked(true);
           bean.setAreaName(athbLst.get(k).getAreaName());
           bean.setAreaId(athbLst.get(k).getSn());
           bean.setColor(athbLst.get(k).getAreaColor());
           areaLst.add(bean);
       }
       // printCmpStr is read at this moment, so a company name from initPrintCmpData that arrives
       // later does not appear in this dialog.
       final AreaTHAlertDialog areaTHAlertDialog = new AreaTHAlertDialog(this,printCmpStr,areaLst);

       areaTHAlertDialog.setHasHsd(hasHsd);
       areaTHAlertDialog.setHasTwd(hasTwd);
       areaTHAlertDialog.setClickCallBack(new AreaTHAlertDialog.ClickCallBack() {
           @Override
           public void onOkClick(List<AreasNameBean> areasNameBeans, boolean twd, boolean hsd) {
               //回调选中的区域

               //保存打印公司设置

               updatePrintCmp(areaTHAlertDialog.getCorpName());

               // prtLst is rebuilt on every confirm, and areas are matched by name. If two areas
               // share a name, picking that name adds the rows of both. Within each area, all
               // temperature rows come before its humidity rows, each in sample order.
               prtLst = new ArrayList<AreaThPrintBean>();

               for(int pr = 0; pr<areasNameBeans.size(); pr++){
                   String areaName = areasNameBeans.get(pr).getAreaName();
                   for (int e = 0; e < athbLst.size(); e++) {
                       if(areaName.equals(athbLst.get(e).getAreaName())){
                           List<AreaT> areaTLst = athbLst.get(e).getAreaTLst();
                           List<AreaH> areaHLst = athbLst.get(e).getAreaHLst();

                           // twd and hsd are the choices returned by the dialog, not the hasTwd
                           // and hasHsd fields.
                           if(twd){
                               for(int i = 0;i<areaTLst.size();i++){
                                   AreaThPrintBean apb = new AreaThPrintBean();
                                   apb.setAreaName(areaName);//区域名称
                                   apb.setTime(areaTLst.get(i).getTime());//时间
                                   apb.setRouteName(areaTLst.get(i).gettRouteName()+"温度");//路线名称
                                   apb.setValue(areaTLst.get(i).getT()+"℃");//温度值
                                   prtLst.add(apb);
                               }

                           }

                           if(hsd){
                               for(int i = 0;i<areaHLst.size();i++){
                                   AreaThPrintBean apb = new AreaThPrintBean();
                                   apb.setAreaName(areaName);//区域名称
                                   apb.setValue(areaHLst.get(i).getH()+"RH");//湿度值
                                   apb.setRouteName(areaHLst.get(i).gethRouteName()+"湿度");//路线名称
                                   apb.setTime(areaHLst.get(i).getTime());//时间
                                   prtLst.add(apb);
                               }

                           }


                       }
                   }
               }

                Intent intent = new Intent(AreaTHReportActivity.this, ChatDeviceActivity.class);
                // prtLst is not put in the intent; only the print type and the company name are.
                intent.putExtra("type", "9");//蓝牙打印的类型 9区域温湿度
                intent.putExtra("corpName",areaTHAlertDialog.getCorpName());
                startActivity(intent);
           }

           // Cancelling also saves the dialog's current company name.
           @Override
           public void onCancleClick() {
               //保存打印公司设置
               updatePrintCmp(areaTHAlertDialog.getCorpName());

           }
       });
       areaTHAlertDialog.show();
   }

    /**
     * 更新打印公司名称
     */
    public void updatePrintCmp(String cmpStr) {
        // Sends the new name without waiting: both callbacks are empty, so a failed save goes
        // unreported, and printCmpStr is not changed here.
        try {
            JSONObject object = new JSONObject();
            // corp is added to the same envelope that the other requests use.
            object.put("corp", cmpStr);
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", uspf.getToken());
            DES3 des3 = new DES3();
            String encryStr = des3.encrypt(object.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", encryStr);
            HttpUtils.getSSLFinalClinet().post(url_save_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String t) {

                }
                @Override
                public void onFailure(Throwable t, String strMsg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






   public void toBack(View view){
       onBackPressed();
   }
   /**
    * Every call creates a new dialog and keeps only the latest one in prodia, so
    * hiddenLoadingDialog can close only that one.
    */
   public void showLoadingDialog() {
       // 显示正在加载对话框
       prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
       prodia.show();
   }
   /**
    * Does nothing when no dialog has been created or the dialog is already closed.
    */
   public void hiddenLoadingDialog() {
       // 隐藏正在加载对话框
       if (prodia != null && prodia.isShowing())
           prodia.cancel();
   }
}
