/*
 * Shows a temperature and humidity report for one device. onCreate reads the device, period,
 * interval and channel switches from the launching Intent and shows them in the header. It then
 * posts one JSON query, and the reply fills a reading list, a line chart and an averages list. Two
 * bitmasks in the reply decide which of four temperature and four humidity channels get a label
 * and a series, and initChartDataLay places readings 100 x-units apart with their time labels kept
 * in xLable. Much of this state is public and static, so it outlives this instance; a second,
 * encrypted request loads the print company name into printCmpStr.
 */
package com.beldalin.brivaren.report.equip_tem_hum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.EquipAvgeTHAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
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
 * Click handlers toThLst, toPrint, toBack and toFullScreen are bound by name through the
 * ViewInject click attributes, so renaming any of them breaks its click.
 */
public class EquipTHReportActivity extends MyBaseActivity {

    /**
     * Combined chart holding every temperature and humidity line; temperature series use its left
     * axis and humidity series its right axis.
     */
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.tv_equipname)
    private TextView equipnameTv;
    @ViewInject(id = R.id.tv_equipCode)
    private TextView equipCodeTv;
    @ViewInject(id = R.id.tv_equipId)
    private TextView equipIdTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id = R.id.tv_full_screen)
    private ImageView fullScreenTv;
    @ViewInject(id = R.id.tv_lst_data)
    private TextView lstDataTv;
    /**
     * Averages list, filled from the analysis part of the reply.
     */
    @ViewInject(id = R.id.lst_avge_data)
    private ListView avgeTHLstView;
    @ViewInject(click = "toThLst", id = R.id.tv_data_lst)
    private ImageView toThLstTv;
    @ViewInject(click = "toPrint", id = R.id.btn_print)
    private Button printBtn;
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton backBtn;

    @ViewInject(click = "toFullScreen", id = R.id.ll_to_full)
    private LinearLayout ll_to_full;

    /**
     * Header and query values from the Intent; the public static ones are shared beyond this
     * instance and hold the values of the last report opened.
     */
    public static String equipname;
    private String equipType;
    private String equipid;
    private String equipcode;
    public static String minutes;
    /**
     * Whether temperature or humidity is wanted; initViews maps each to a "1"/"0" request type,
     * and the chart draws a series group only when its flag is true.
     */
    public static boolean hasWd;
    public static boolean hasHd;
    private String baseline;
    private String hline;
    public static String startTime;
    public static String endTime;
    /**
     * Readings from the last reply, in reply order; rebuilt only when the reply has at least one
     * reading, so an empty reply leaves the previous list in place.
     */
    public static List<EquipTHBean> thLst;

    /**
     * Time label for each reading, indexed by reading position; chart x value i*100 maps back to
     * index i in the axis formatter.
     */
    public static String[] xLable;
    /**
     * Bitmasks from the reply: bits 1, 2, 4 and 8 switch on channels 1 to 4.
     */
    public static int temperatureCount;
    public static int humidityCount;
    /**
     * Labels for the enabled channels in bit order: titleLst holds all of them, titleLeftLst only
     * temperatures, titleRightLst only humidities, and itemLst the same with units plus a final 位置
     * entry.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();
    public static ArrayList<String> titleLeftLst = new ArrayList<String>();
    public static ArrayList<String> titleRightLst = new ArrayList<String>();
    public static ArrayList<String> itemLst = new ArrayList<>();
    /**
     * One entry list per enabled channel, in the same order as titleLeftLst and titleRightLst,
     * which the drawing loops rely on when they pair index i of both.
     */
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    public static ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();
    /**
     * Set true when the matching bit appears in a reply and never set back to false in this class;
     * they decide which series lists go into yLeftVals.
     */
    private boolean isT1 = false;
    private boolean isT2 = false;
    private boolean isT3 = false;
    private boolean isT4 = false;

    // 曲线颜色：前四种用于温度，后四种用于湿度
    public static int[] colors = {R.color.label_business, R.color.label_clerk,
            R.color.label_company_partner, R.color.label_other, R.color.label_driver, R.color.label_manage,
            R.color.label_diapatch, R.color.label_warehouse};


    /**
     * Humidity counterparts of isT1 to isT4, driven by humidityCount and deciding what goes into
     * yrightVals.
     */
    private boolean isH1 = false;
    private boolean isH2 = false;
    private boolean isH3 = false;
    private boolean isH4 = false;

    /**
     * Request flags "1" or "0", derived from hasHd and hasWd in initViews; the defaults hold only
     * until then.
     */
    private String humidityType = "0";
    private String temperatureType = "0";

    private EquipAvgeTHAdapter avgeTHAdapter;
    private UserMsgSharedPreference uspf;
    private String webgisUserId = "";
    private String localVersionCode = "";
    public static List<EquipTHBean> prtLst;
    /**
     * Starts empty and receives the print company name when initPrintCmpData gets status "1".
     */
    public static String printCmpStr = "";
    /**
     * The reading query is built on UrlBean.urlJavaPrex, while the two print company endpoints
     * below use UrlBean.getUrlPrex().
     */
    private final String url_equip_th = UrlBean.urlJavaPrex
            + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/device/temperatureAndHumidity/getDeviceTemperatureAndHumidity";

    private final String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";
    private final String url_save_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/UpdPrintCorpInfoAjax";
    /**
     * Loading dialog created by showLoadingDialog; it stays null until then, which
     * hiddenLoadingDialog checks for.
     */
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th_equip_report);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        // Every extra is read before initViews, since initViews and the request both use these
        // fields; a missing string extra arrives as null and a missing boolean as false.
        equipname = getIntent().getStringExtra("equipname");
        //设备类型
        equipType = getIntent().getStringExtra("equipType");
        //设备id
        equipid = getIntent().getStringExtra("equipid");
        //设备编号
        equipcode = getIntent().getStringExtra("equipcode");
        //时间间隔
        minutes = getIntent().getStringExtra("minutes");
        //是否显示温度
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        //是否显示湿度
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        //温度基准线
        baseline = getIntent().getStringExtra("baseline");
        //湿度基准线
        hline = getIntent().getStringExtra("hline");

        //开始时间
        startTime = getIntent().getStringExtra("startTime");
        //结束时间
        endTime = getIntent().getStringExtra("endTime");

        // Order matters here. initViews sets temperatureType and humidityType, which
        // getEquipThData puts into the request, and the loading dialog must exist before the reply
        // handlers hide it.
        initViews();
        showLoadingDialog();
        getEquipThData();

        // Starts independently of the reading query; its reply only fills printCmpStr and does not
        // touch the chart.
        initPrintCmpData();
    }

    public void initViews() {

        // hasWd true gives temperatureType "1" and false gives "0"; humidity follows the same
        // rule.
        if (hasWd) {
            temperatureType = "1";
        } else {
            temperatureType = "0";
        }
        if (hasHd) {
            humidityType = "1";
        } else {
            humidityType = "0";
        }
        backBtn.setVisibility(View.VISIBLE);

        equipnameTv.setText(equipname);
        equipCodeTv.setText(equipcode);
        equipIdTv.setText(equipid);
        // Period shown as start, 至, end, with the times exactly as passed in.
        qtimeTv.setText(startTime + "至" + endTime);

    }

    /**
     * 跳转至温湿度列表页
     *
     * @param view
     */
    public void toThLst(View view) {
        // Opens the list only when more than three readings were loaded; with three or fewer, or
        // before any reply, the tap does nothing.
        if (thLst != null && thLst.size() > 3) {
            Intent intent = new Intent(this, EquipTHListActivity.class);

            // Name, code and id are copied from the header views, which initViews filled from the
            // same extras.
            intent.putExtra("equipname", equipnameTv.getText().toString());
            intent.putExtra("equipcode", equipCodeTv.getText().toString());
            intent.putExtra("equipid", equipIdTv.getText().toString());
            //时间间隔
            intent.putExtra("minutes", minutes);
            //是否显示温度
            intent.putExtra("hasWd", hasWd);
            //是否显示湿度
            intent.putExtra("hasHd", hasHd);
            //温度基准线
            intent.putExtra("baseline", baseline);
            //开始时间
            intent.putExtra("startTime", startTime);
            //结束时间
            intent.putExtra("endTime", endTime);
            startActivity(intent);
        }
    }

    /**
     * 获取设备温湿度数据
     */
    public void getEquipThData() {
        try {
            // Any of these values may be null when an extra was missing; org.json's put with a
            // null value removes the key instead of sending it.
            JSONObject json = new JSONObject();
            //开始时间
            json.put("bTime", startTime);
            //结束时间
            json.put("eTime", endTime);
            //湿度监控
            json.put("humidityType", humidityType);
            //温度监控
            json.put("temperatureType", temperatureType);
            //采集间隔
            json.put("intervalTime", minutes);
            json.put("deviceId", equipid);
            E6Log.printd("msg", "设备温湿度参数:" + json.toString());

            // HttpUtils builds xUtils request parameters for this URL and JSON body, and the reply
            // arrives in onSuccess or onError.
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_equip_th, json);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    E6Log.printd("msg", "设备温湿度数据返回:" + result);
                    try {
                        // The dialog is hidden before parsing, so it closes even when the reply is
                        // malformed or reports an error code.
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(result);
                        // Only code "1" is handled as data; any other code, or a missing one
                        // (optInt gives 0), goes to HttpRespCodeFilter with the reply message.
                        if (obj.has("code") && "1".equals(obj.getString("code"))) {
                            JSONObject resultObj = obj.getJSONObject("result");

                            // Both arrays are required: if either key is missing, getJSONArray
                            // throws and the catch below drops the whole reply.
                            JSONArray deviceAry = resultObj.getJSONArray("deviceTemperatureAndHumidityVO");
                            JSONArray avgeAry = resultObj.getJSONArray("temperatureAndHumidityAnalysisVO");
                            //温度、湿度通道按位标识
                            E6Log.printd("msg", "设备温度count:" + resultObj.optString("temperatureCount"));
                            E6Log.printd("msg", "设备湿度count:" + resultObj.optString("humidityCount"));
                            // Channel setup runs only when the reply carries temperatureCount;
                            // humidityCount is then read too, and if it is absent the
                            // JSONException aborts the reply.
                            if (resultObj.has("temperatureCount")) {
                                temperatureCount = Integer.valueOf(resultObj.getString("temperatureCount"));
                                humidityCount = Integer.valueOf(resultObj.getString("humidityCount"));


                                // With both masks 0 nothing is charted. The method returns before
                                // readings and analysis are read, leaving the previous chart,
                                // lists and labels as they were.
                                if (temperatureCount == 0 && humidityCount == 0) {
                                    Toast.makeText(EquipTHReportActivity.this, "无设备温湿度分析数据", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Label lists are cleared only here, so a reply without
                                // temperatureCount keeps the labels from the previous reply.
                                titleLst.clear();
                                itemLst.clear();
                                titleLeftLst.clear();
                                titleRightLst.clear();

                                // Each set bit adds one channel in bit order; for example,
                                // temperatureCount 5 (binary 101) enables 温度1 and 温度3, giving
                                // titleLeftLst [温度1, 温度3].
                                if ((temperatureCount & 1) == 1) {
                                    isT1 = true;
                                    titleLst.add("温度1");
                                    titleLeftLst.add("温度1");
                                    itemLst.add("温度1(℃)");
                                }
                                if ((temperatureCount & 2) == 2) {
                                    isT2 = true;
                                    titleLst.add("温度2");
                                    titleLeftLst.add("温度2");
                                    itemLst.add("温度2(℃)");
                                }
                                if ((temperatureCount & 4) == 4) {
                                    isT3 = true;
                                    titleLst.add("温度3");
                                    titleLeftLst.add("温度3");
                                    itemLst.add("温度3(℃)");
                                }
                                if ((temperatureCount & 8) == 8) {
                                    isT4 = true;
                                    titleLst.add("温度4");
                                    titleLeftLst.add("温度4");
                                    itemLst.add("温度4(℃)");
                                }
                                // Humidity labels come after all temperature labels in titleLst
                                // and itemLst; for example, humidityCount 2 adds only 湿度2.
                                if ((humidityCount & 1) == 1) {
                                    isH1 = true;
                                    titleLst.add("湿度1");
                                    titleRightLst.add("湿度1");
                                    itemLst.add("湿度1(%RH)");
                                }
                                if ((humidityCount & 2) == 2) {
                                    isH2 = true;
                                    titleLst.add("湿度2");
                                    titleRightLst.add("湿度2");
                                    itemLst.add("湿度2(%RH)");
                                }
                                if ((humidityCount & 4) == 4) {
                                    isH3 = true;
                                    titleLst.add("湿度3");
                                    titleRightLst.add("湿度3");
                                    itemLst.add("湿度3(%RH)");
                                }
                                if ((humidityCount & 8) == 8) {
                                    isH4 = true;
                                    titleLst.add("湿度4");
                                    titleRightLst.add("湿度4");
                                    itemLst.add("湿度4(%RH)");
                                }
                                // 位置 is always the last itemLst entry, after any channel labels.
                                itemLst.add("位置");
                            }

                            if (deviceAry.length() > 0) {

                                E6Log.printd("msg", "温湿度数据条数==" + deviceAry.length());
                                // Each reading keeps all four temperature and humidity values as
                                // strings; optString turns a missing key into an empty string.
                                thLst = new ArrayList<EquipTHBean>();
                                for (int i = 0; i < deviceAry.length(); i++) {
                                    EquipTHBean eb = new EquipTHBean();
                                    JSONObject readingObj = deviceAry.getJSONObject(i);
                                    eb.setPickTime(readingObj.optString("pickTime"));
                                    eb.setLat(readingObj.optString("lat"));
                                    eb.setLon(readingObj.optString("lon"));
                                    eb.setT1(readingObj.optString("temperatureOne"));//温度数据
                                    eb.setH1(readingObj.optString("humidityOne"));//湿度数据
                                    eb.setT2(readingObj.optString("temperatureTwo"));
                                    eb.setH2(readingObj.optString("humidityTwo"));
                                    eb.setT3(readingObj.optString("temperatureThree"));
                                    eb.setH3(readingObj.optString("humidityThree"));
                                    eb.setT4(readingObj.optString("temperatureFour"));
                                    eb.setH4(readingObj.optString("humidityFour"));
                                    thLst.add(eb);
                                }
                                // The chart is rebuilt from the new readings only here; a reply
                                // with no readings shows a toast and keeps the previous chart.
                                initChartDataLay();
                            }else{
                                ToastUtils.show(EquipTHReportActivity.this, "无设备温湿度数据");
                            }
                            // Analysis rows whose number is "0" are left out. The adapter is
                            // replaced on each reply with at least one analysis row, even when
                            // every row was filtered out.
                            if (avgeAry.length() > 0) {
                                //设备温湿度分析数据
                                E6Log.printd("msg", "设备温湿度分析数据:" + avgeAry.toString());
                                List<EquipBean> lst = new ArrayList<EquipBean>();
                                for (int i = 0; i < avgeAry.length(); i++) {
                                    EquipBean eb = new EquipBean();
                                    JSONObject analysisObj = avgeAry.getJSONObject(i);
                                    E6Log.printd("msg", "设备温湿度平均温度:" + analysisObj.optString("averageTemperature"));
                                    eb.setAvgH(analysisObj.optString("averageHumidity"));
                                    eb.setAvgT(analysisObj.optString("averageTemperature"));
                                    eb.setMaxH(analysisObj.optString("highestHumidity"));
                                    eb.setMaxT(analysisObj.optString("highestTemperature"));
                                    eb.setMinH(analysisObj.optString("lowestHumidity"));
                                    eb.setMinT(analysisObj.optString("lowestTemperature"));
                                    eb.setNum(analysisObj.optString("number"));
                                    if (!"0".equals(analysisObj.optString("number"))) {
                                        lst.add(eb);
                                    }
                                }

                                avgeTHAdapter = new EquipAvgeTHAdapter(EquipTHReportActivity.this, lst);
                                avgeTHLstView.setAdapter(avgeTHAdapter);
                                // The adapter gets the same hasWd and hasHd switches that gate the
                                // chart series.
                                avgeTHAdapter.setHasWH(hasWd, hasHd);

                            }else{
                                ToastUtils.show(EquipTHReportActivity.this, "无设备温湿度分析数据");
                            }

                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
                        }

                    } catch (JSONException e) {
                        // JSON errors are only printed; the dialog was already hidden, so the
                        // screen stays as it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or server failure: hides the dialog and shows a retry toast without
                    // changing any state.
                    hiddenLoadingDialog();
                    ex.printStackTrace();
                    ToastUtils.show(EquipTHReportActivity.this, "网络异常，请稍后再试！");
                    E6Log.printd("msg", "onError:" + ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图形渲染数据
     */
    public void clearData() {
        // Empties the shared series and baseline lists so each build starts from nothing; without
        // this, each rebuild would append a second copy of every series.
        yLeftVals.clear();
        yrightVals.clear();
        tLine.clear();
        hLine.clear();

    }

    /**
     * 构建温湿度曲线图
     */
    public void initChartDataLay() {

        // Must run first, because yLeftVals, yrightVals, tLine and hLine are static and still hold
        // the last chart's entries.
        clearData();
        //数据
        int count = thLst.size();
        ArrayList<Entry> yVal1 = new ArrayList<Entry>();//温度1
        ArrayList<Entry> yVal2 = new ArrayList<Entry>();//温度2
        ArrayList<Entry> yVal3 = new ArrayList<Entry>();//温度3
        ArrayList<Entry> yVal4 = new ArrayList<Entry>();//温度4
        ArrayList<Entry> yVal5 = new ArrayList<Entry>();//湿度1
        ArrayList<Entry> yVal6 = new ArrayList<Entry>();//湿度2
        ArrayList<Entry> yVal7 = new ArrayList<Entry>();//湿度3
        ArrayList<Entry> yVal8 = new ArrayList<Entry>();//湿度4

        // One label per reading; the array is sized before the empty check, so an empty list
        // leaves a zero-length array.
        xLable = new String[count];

        if (thLst.size() <= 0) {

            ToastUtils.show(EquipTHReportActivity.this, "暂无图表数据");
            return;
        }
        // Readings are placed 100 x-units apart: the third reading (i = 2) sits at x 200, and the
        // axis formatter divides by 100 to get back index 2.
        for (int i = 0; i < count; i++) {
            // Baselines get a single entry, at x 0, from the baseline and hline extras, so each
            // baseline data set holds one point at the first reading's position.
            if (i == 0) {
                if (!StringUtils.isNull(baseline)) {
                    tLine.add(new Entry(i * 100, Float.valueOf(baseline)));
                }
                if (!StringUtils.isNull(hline)) {
                    hLine.add(new Entry(i * 100, Float.valueOf(hline)));
                }
            }
            //x轴数据
            xLable[i] = thLst.get(i).getPickTime();
            //y轴温度数据，值为-999时不显示

            if (StringUtils.isNotEmpty(thLst.get(i).getT1()) && StringUtils.isNumber(thLst.get(i).getT1()) && Float.valueOf(thLst.get(i).getT1()) != -999F) {
                // A temperature point is added only when the text is non-empty, numeric and not
                // -999. Otherwise that reading is missing from the channel's list, so channels can
                // differ in length while sharing x positions.
                yVal1.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT1()), "温度"));
            }

            if (StringUtils.isNotEmpty(thLst.get(i).getT2()) && StringUtils.isNumber(thLst.get(i).getT2()) && Float.valueOf(thLst.get(i).getT2()) != -999F) {
                yVal2.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT2()), "温度"));
            }
            if (StringUtils.isNotEmpty(thLst.get(i).getT3()) && StringUtils.isNumber(thLst.get(i).getT3()) && Float.valueOf(thLst.get(i).getT3()) != -999F) {
                yVal3.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT3()), "温度"));
            }
            if (StringUtils.isNotEmpty(thLst.get(i).getT4()) && StringUtils.isNumber(thLst.get(i).getT4()) && Float.valueOf(thLst.get(i).getT4()) != -999F) {
                yVal4.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT4()), "温度"));
            }
            //湿度数据，值为-1时不显示
            if (StringUtils.isNotEmpty(thLst.get(i).getH1()) && StringUtils.isNumber(thLst.get(i).getH1()) && Float.valueOf(thLst.get(i).getH1()) != -1F) {
                // Humidity uses -1 as its no-value marker; for example, H1 "-1" at i = 4 adds
                // nothing to yVal5, while "55.2" would add the point (400, 55.2).
                yVal5.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH1()), "湿度"));
            }
            if (StringUtils.isNotEmpty(thLst.get(i).getH2()) && StringUtils.isNumber(thLst.get(i).getH2()) && Float.valueOf(thLst.get(i).getH2()) != -1F) {
                yVal6.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH2()), "湿度"));
            }
            if (StringUtils.isNotEmpty(thLst.get(i).getH3()) && StringUtils.isNumber(thLst.get(i).getH3()) && Float.valueOf(thLst.get(i).getH3()) != -1F) {
                yVal7.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH3()), "湿度"));
            }
            if (StringUtils.isNotEmpty(thLst.get(i).getH4()) && StringUtils.isNumber(thLst.get(i).getH4()) && Float.valueOf(thLst.get(i).getH4()) != -1F) {
                yVal8.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH4()), "湿度"));
            }
        }
        // Only enabled channels enter yLeftVals and yrightVals, in bit order, matching the title
        // lists; with isT1 and isT3 set, yLeftVals is [yVal1, yVal3].
        if (isT1) {
            yLeftVals.add(yVal1);
        }
        if (isT2) {
            yLeftVals.add(yVal2);
        }
        if (isT3) {
            yLeftVals.add(yVal3);
        }
        if (isT4) {
            yLeftVals.add(yVal4);
        }
        if (isH1) {
            yrightVals.add(yVal5);
        }
        if (isH2) {
            yrightVals.add(yVal6);
        }
        if (isH3) {
            yrightVals.add(yVal7);
        }
        if (isH4) {
            yrightVals.add(yVal8);
        }

        // Appearance: no description, no clicking or double-tap zoom, a white background and no
        // grid background.
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);//关闭双击缩放
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // Only the LINE layer is in the draw order, so the CombinedChart draws line data and no
        // bar layer.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });
        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // Humidity series scale against the right axis and temperature series against the left, as
        // set per data set in generateLineData; only the left axis draws grid lines.
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        rightAxis.setLabelCount(6);


        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        leftAxis.setLabelCount(12);

        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is replaced further down by the data's own x range once the data is built.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        //x轴自定义数据显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast binds before the division, so 250.7 gives 250 / 100 = 2. Negative
                // values such as -15 truncate to 0, and anything past the last reading is clamped
                // to the last label, keeping the index inside xLable.
                int val = (int) value / 100;
                if (val >= xLable.length) {
                    val = xLable.length - 1;
                }
                return xLable[val];
            }
        });

        CombinedData data = new CombinedData();
        // Every series, baselines included, goes into this one LineData inside the CombinedData.
        LineData lines = new LineData();

        // A baseline is drawn only when its channel group is enabled and a value was given; the
        // temperature baseline uses the left axis and the humidity one the right.
        if (hasWd && tLine.size() > 0) {
            //基准线黑色
            lines.addDataSet(generateLineData(tLine, "温度基准线", getResources().getColor(R.color.tx_black_444444), true));
        }
        if (hasHd && hLine.size() > 0) {
            lines.addDataSet(generateLineData(hLine, "湿度基准线", getResources().getColor(R.color.tx_grey_888888), false));
        }

        Log.i("msg", titleLeftLst.size() + "-->" + titleRightLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
        // Pairs titleLeftLst[i] with yLeftVals[i] and colors[i]; a channel whose list came out
        // empty adds no line, and no temperature line is added when hasWd is false.
        for (int i = 0; i < titleLeftLst.size(); i++) {
            if (yLeftVals.size() > 0 && yLeftVals.get(i).size() > 0 && hasWd)
                lines.addDataSet(generateLineData(yLeftVals.get(i), titleLeftLst.get(i), getResources().getColor(colors[i]), true));
        }
        //湿度曲线使用后四种颜色
        for (int i = 0; i < titleRightLst.size(); i++) {
            // titleRightLst holds at most four labels, so i + 4 never passes the last color index,
            // 7.
            if (yrightVals.size() > 0 && yrightVals.get(i).size() > 0 && hasHd)
                lines.addDataSet(generateLineData(yrightVals.get(i), titleRightLst.get(i), getResources().getColor(colors[i + 4]), false));
        }


        data.setData(lines);

        //x轴范围随数据调整
        xAxis.setAxisMaximum(data.getXMax() + 15);
        // Pads the x range by 15 units on each side. With five readings the data spans 0 to 400,
        // so the axis runs from -15 to 415, and the formatter maps both ends to the first and last
        // labels.
        xAxis.setAxisMinimum(data.getXMin() - 15);

        areaTHChart.setData(data);

        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart
        // Forces a redraw with the new data and marker.
        areaTHChart.invalidate();
        Log.i("msg", "after  areaTHChart.invalidate()");
    }

    /**
     * Baseline entries, static like the series lists and emptied by clearData before each rebuild.
     */
    public static ArrayList<Entry> tLine = new ArrayList<Entry>();
    public static ArrayList<Entry> hLine = new ArrayList<Entry>();

    /**
     * Builds one styled line series; isLeft picks the left or right axis. Circles and value labels
     * are off, so the circle and value text settings apply only if those are turned back on.
     */
    private LineDataSet generateLineData(ArrayList<Entry> e, String label, int color, boolean isLeft) {
        LineDataSet set = new LineDataSet(e, label);

        set.setColor(color);

        set.setLineWidth(2f);

        set.setCircleColor(color);

        set.setCircleRadius(2f);

        set.setFillColor(color);

        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(14f);
        set.setValueTextColor(color);
        if (isLeft)
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    /**
     * 生成只含一组数据的柱状图数据
     *
     * @return
     */
    private BarData generateBarData(ArrayList<BarEntry> e, String label, String color) {

        // Builds a single-series bar data set on the right axis; color must be a string
        // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
        BarDataSet d1 = new BarDataSet(e, label);
        d1.setColor(Color.parseColor(color));
        d1.setValueTextColor(Color.parseColor(color));
        d1.setValueTextSize(14);
        d1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData cd = new BarData(d1);
        // Bar width is in x units, and readings sit 100 apart, so a bar spans 30 of those units.
        cd.setBarWidth(30f);
        return cd;
    }

    /**
     * 设备温湿度全屏显示
     *
     * @param view
     */
    public void toFullScreen(View view) {
        // && binds tighter than ||, so this opens the full-screen view when either series list has
        // any channel list, even an empty one; no extras are passed.
        if ((yLeftVals != null && yLeftVals.size() > 0) || yrightVals != null && yrightVals.size() > 0) {
            Intent intent = new Intent(this, EquipTHReportScreenFullActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, "无设备温湿度数据", Toast.LENGTH_LONG).show();
        }
    }


    public void toPrint(View view) {
        // Passes the query settings under the request's own keys (humidityType, temperatureType,
        // intervalTime, deviceId), plus equipType and the period.
        Intent intent = new Intent(this, EquipThPrintDialogActivity.class);
        //湿度监控
        intent.putExtra("humidityType", humidityType);
        //温度监控
        intent.putExtra("temperatureType", temperatureType);
        intent.putExtra("equipType", equipType);
        //采集间隔
        intent.putExtra("intervalTime", minutes);
        intent.putExtra("deviceId", equipid);
        //开始时间
        intent.putExtra("startTime", startTime);
        //结束时间
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    public void initPrintCmpData() {
        try {
            // The body carries version, user id and token from UserMsgSharedPreference, and is
            // sent DES3-encrypted as the single sid parameter.
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", uspf.getToken());

            // A '+' in the encrypted text is replaced with its escape %2B, because form decoding
            // would read a bare '+' as a space.
            String param = new DES3().encrypt(json.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", param);

            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Only status "1" stores data into printCmpStr; other statuses and
                        // failures leave the previous value, which starts empty.
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {

                            printCmpStr = obj.getString("data");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    /**
     * 保存打印单位名称
     */
    public void updatePrintCmp(String cmpStr) {
        try {
            JSONObject json = new JSONObject();
            // Uses the same encrypted sid scheme as initPrintCmpData, adding the new name as corp;
            // the reply and any failure are ignored, so printCmpStr is not changed here.
            json.put("corp", cmpStr);
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", uspf.getToken());

            String param = new DES3().encrypt(json.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", param);

            HttpUtils.getSSLFinalClinet().post(url_save_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String result) {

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

    public void toBack(View view) {
        // Gives the same result as the system back action.
        onBackPressed();
    }

    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The guard lets this run when showLoadingDialog never ran or the dialog is already
        // closed.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
}
