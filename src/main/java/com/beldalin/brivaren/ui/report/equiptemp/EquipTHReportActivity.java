/*
 * Shows a temperature and humidity report for one device over a time range. onCreate reads the
 * device, time range, sampling interval and baseline values from the launching Intent, then posts
 * them as JSON. The success callback turns the response's sensor bitmasks into column titles, its
 * raw samples into chart lines and its per-probe summaries into a list adapter. The titles,
 * samples, chart entry lists and x-axis labels live in public static fields, so they outlive this
 * instance and other classes can read them. Buttons open a full-screen chart, a sample list and a
 * print dialog, and a second request fills printCmpStr with the print company list.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EquipAvgeTHAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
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
 * 设备温湿度分析界面
 */
public class EquipTHReportActivity extends BaseActivity {

    /**
     * Combined chart that holds every temperature and humidity line plus the two baselines;
     * initChartDataLay configures and fills it.
     */
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;

    @ViewInject(id = R.id.tv_full_screen)
    private ImageView fullScreenTv;

    /**
     * Set from the launching Intent in onCreate. Because they are static, the values of the last
     * report opened stay in place for any class that reads them.
     */
    public static String equipname, endTime, startTime, minutes;

    /**
     * Baseline texts from the Intent: baseline becomes the flat temperature line on the left axis
     * and hline the flat humidity line on the right axis, each only when non-empty.
     */
    private String baseline, hline;

    /**
     * equipid is sent as deviceId to the data request and the print dialog, equipcode is only
     * displayed, and equipType is only forwarded to the print dialog.
     */
    private String equipcode, equipid, equipType;

    /**
     * Read from shared settings in onCreate with "" as the default; used only in the encrypted
     * body built by initPrintCmpDataNet.
     */
    private String webgisUserId = "";

    private String localVersionCode = "";

    @ViewInject(id = R.id.tv_equipname)
    private TextView equipnameTv;

    @ViewInject(id = R.id.tv_equipCode)
    private TextView equipCodeTv;

    @ViewInject(id = R.id.tv_equipId)
    private TextView equipIdTv;

    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;

    /**
     * Intent extras that default to false; they choose the type flags sent to the server and
     * decide whether temperature or humidity lines are drawn.
     */
    public static boolean hasWd, hasHd;

    /**
     * Titles of every enabled probe, temperatures first and then humidities, rebuilt from the
     * bitmasks on each successful response that carries them.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();

    /**
     * Temperature titles only; position i matches yLeftVals position i and colour colors[i].
     */
    public static ArrayList<String> titleLeftLst = new ArrayList<>();

    /**
     * Humidity titles only; position i matches yrightVals position i and colour colors[i + 4].
     */
    public static ArrayList<String> titleRightLst = new ArrayList<>();

    /**
     * One heading with its unit per enabled probe, always followed by a final 位置 heading.
     */
    public static ArrayList<String> itemLst = new ArrayList<>();

    @ViewInject(id = R.id.lst_avge_data)
    private ListView avgeTHLstView;

    /**
     * Raw text from whichever print-company request succeeded last: requestPrintCmpData stores a
     * JSON array text, and initPrintCmpDataNet stores the response's data field.
     */
    public static String printCmpStr = "";

    @ViewInject(click = "toPrint", id = R.id.btn_print)
    private Button printBtn;

    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton backBtn;

    @ViewInject(id = R.id.tv_lst_data)
    private TextView lstDataTv;

    @ViewInject(click = "toThLst", id = R.id.tv_data_lst)
    private ImageView toThLstTv;

    /**
     * thLst holds one bean per raw sample, in response order; each response with samples replaces
     * the list instead of clearing it.
     */
    public static List<EquipTHBean> thLst, prtLst;

    /**
     * Bitmasks from the response: bits 0x01, 0x02, 0x04 and 0x08 enable probes 1 to 4. They are
     * updated only when the response carries temperatureCount.
     */
    public static int temperatureCount, humidityCount;

    /**
     * x-axis labels: index i holds the pickTime of sample i. The array is reallocated to thLst's
     * size on each chart build.
     */
    public static String[] xLable;

    private Dialog prodia;

    /**
     * "1" when the matching Intent flag is set, otherwise "0"; set in initViews and sent both to
     * the server and to the print dialog.
     */
    private String humidityType ="0";

    private String temperatureType = "0";

    /**
     * One entry list per enabled temperature probe for the left axis (and yrightVals per humidity
     * probe for the right axis), in probe order. clearData empties them before each build.
     */
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();

    public static ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();

    /**
     * Baseline points with one entry per sample, at the same x values as the data, built from
     * baseline and hline.
     */
    public static ArrayList<Entry> tLine = new ArrayList<>();

    public static ArrayList<Entry> hLine = new ArrayList<>();

    /**
     * Colour resource IDs, resolved with getResources().getColor: the first four colour
     * temperature lines by their position in titleLeftLst, and the last four colour humidity lines
     * at position plus 4.
     */
    public static int[] colors = {R.color.label_business, R.color.label_clerk, R.color.label_company_partner, R.color.label_other, R.color.label_driver, R.color.label_manage, R.color.label_diapatch, R.color.label_warehouse};

    private EquipAvgeTHAdapter avgeTHAdapter;

    @ViewInject(id = R.id.ll_to_full, click = "toFullScreen")
    private LinearLayout ll_to_full;

    /**
     * Each flag is set to true when the matching bit of temperatureCount or humidityCount is seen.
     * The flags decide which per-probe lists go into yLeftVals and yrightVals.
     */
    private boolean isT1 = false, isT2 = false, isT3 = false, isT4 = false, isH1 = false, isH2 = false, isH3 = false, isH4 = false;

    /**
     * Every Intent extra is read before initViews, because initViews derives the type flags from
     * hasWd and hasHd and fills the header, and getEquipThData sends these values. The loading
     * dialog is shown before the request and is hidden in its callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th_equip_report);

        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        equipname = getIntent().getStringExtra("equipname");
        equipType = getIntent().getStringExtra("equipType");
        equipid = getIntent().getStringExtra("equipid");
        equipcode = getIntent().getStringExtra("equipcode");
        // minutes is passed on unchanged as the request's intervalTime and to the list and print
        // screens.
        minutes = getIntent().getStringExtra("minutes");
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        baseline = getIntent().getStringExtra("baseline");
        this.hline = getIntent().getStringExtra("hline");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        initViews();
        showLoadingDialog();
        getEquipThData();

        // Runs alongside the data request. Its reply only touches printCmpStr, so the order in
        // which the two replies arrive does not matter.
        requestPrintCmpData();
    }

    /**
     * Converts hasWd and hasHd into the "1" and "0" strings sent to the server, and fills the
     * header texts. It must run after the extras are read and before getEquipThData.
     */
    public void initViews() {

        if(hasWd)
            temperatureType = "1";
        else
            temperatureType = "0";
        if(hasHd)
            humidityType = "1";
        else
            humidityType = "0";

        backBtn.setVisibility(View.VISIBLE);
        equipnameTv.setText(equipname);
        equipCodeTv.setText(equipcode);
        equipIdTv.setText(equipid);
        // Shows the range as start, 至, end; a missing extra appears as the text "null", which Java
        // string concatenation produces.
        qtimeTv.setText(startTime + "至" + endTime);

    }

    /**
     * 设备温湿度分析数据（二）
     */
    public void toThLst(View view) {
        // The list screen opens only when more than 3 samples were loaded. thLst stays null until
        // the first response with raw data, so a tap before then does nothing.
        if (thLst != null && thLst.size() > 3) {
            // Forwards the displayed name, code and id texts rather than the fields, together with
            // the interval, flags, baseline and time range.
            Intent intent = new Intent(this, EquipTHListActivity.class);
            intent.putExtra("equipname", equipnameTv.getText().toString());
            intent.putExtra("equipcode", equipCodeTv.getText().toString());
            intent.putExtra("equipid", equipIdTv.getText().toString());
            intent.putExtra("minutes", minutes);
            intent.putExtra("hasWd", hasWd);
            intent.putExtra("hasHd", hasHd);
            intent.putExtra("baseline", baseline);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            startActivity(intent);
        }
    }

	/**
	 * 设备温湿度分析数据
	 */
	public void getEquipThData() {
        // Builds the request body, posts it through xUtils, and does all parsing in onSuccess. A
        // JSON error while building the body is printed and no request is sent.
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("bTime", startTime);
            jObject.put("eTime", endTime);
            jObject.put("humidityType", humidityType);
            jObject.put("temperatureType", temperatureType);
            jObject.put("intervalTime", minutes);
            jObject.put("deviceId", equipid);
            E6Log.d("msg", "设备温湿度参数:" + jObject.toString());

            // HttpUtils wraps the device temperature/humidity URL and the JSON body into xUtils
            // request parameters.
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getDeviceTemperatureAndHumidity(), jObject);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d("msg", "设备温湿度数据返回:" + result);
                    try {
                        // The dialog is hidden first, so it also closes on the early return and on
                        // the error branches below.
                        hiddenLoadingDialog();
                        JSONObject reJsonObject = new JSONObject(result);

                        // Success requires a code whose string form is "1". Any other code, or no
                        // code, goes to HttpRespCodeFilter with optInt's numeric code (0 when
                        // absent) and the message.
                        if (reJsonObject.has("code") && "1".equals(reJsonObject.getString("code"))) {
                            JSONObject jObject = reJsonObject.getJSONObject("result");
                            // Both arrays must be present: getJSONArray throws JSONException when
                            // either is missing, and the catch below only prints the stack trace,
                            // so nothing on screen changes.
                            JSONArray thArray = jObject.getJSONArray("deviceTemperatureAndHumidityVO");
                            JSONArray prtArray = jObject.getJSONArray("temperatureAndHumidityAnalysisVO");

                            E6Log.d("msg", "设备温度count:" + jObject.optString("temperatureCount"));
                            E6Log.d("msg", "设备湿度count:" + jObject.optString("humidityCount"));
                            // Titles are rebuilt only when temperatureCount is present, otherwise
                            // those from an earlier response remain. humidityCount is read with
                            // getString here, so the response needs both keys together.
                            if (jObject.has("temperatureCount")) {
                                temperatureCount = Integer.valueOf(jObject.getString("temperatureCount"));
                                humidityCount = Integer.valueOf(jObject.getString("humidityCount"));
                                // Both masks at zero means no probe is enabled. The code shows a
                                // toast and returns before reading either array, so the chart and
                                // list keep their earlier state.
                                if (temperatureCount == 0 && humidityCount == 0) {
                                    Toast.makeText(EquipTHReportActivity.this, "无设备温湿度分析数据", Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                                titleLst.clear();
                                itemLst.clear();
                                titleLeftLst.clear();
                                titleRightLst.clear();
                                // Each bit of temperatureCount enables one temperature probe.
                                // Example: temperatureCount = 5 (binary 0101) enables probes 1 and
                                // 3, so titleLeftLst becomes [温度1, 温度3].
                                if ((temperatureCount & 0x01) == 0x01) {
                                    isT1 = true;
                                    titleLst.add("温度1");
                                    titleLeftLst.add("温度1");
                                    itemLst.add("温度1(℃)");
                                }
                                if ((temperatureCount & 0x02) == 0x02) {
                                    isT2 = true;
                                    titleLst.add("温度2");
                                    titleLeftLst.add("温度2");
                                    itemLst.add("温度2(℃)");
                                }
                                if ((temperatureCount & 0x04) == 0x04) {
                                    isT3 = true;
                                    titleLst.add("温度3");
                                    titleLeftLst.add("温度3");
                                    itemLst.add("温度3(℃)");
                                }
                                if ((temperatureCount & 0x08) == 0x08) {
                                    isT4 = true;
                                    titleLst.add("温度4");
                                    titleLeftLst.add("温度4");
                                    itemLst.add("温度4(℃)");
                                }
                                // Humidity bits work the same way. With humidityCount = 2 only 湿度2
                                // is added, so together with the example above titleLst is [温度1,
                                // 温度3, 湿度2] and itemLst is [温度1(℃), 温度3(℃), 湿度2(%RH), 位置].
                                if ((humidityCount & 0x01) == 0x01) {
                                    isH1 = true;
                                    titleLst.add("湿度1");
                                    titleRightLst.add("湿度1");
                                    itemLst.add("湿度1(%RH)");
                                }
                                if ((humidityCount & 0x02) == 0x02) {
                                    isH2 = true;
                                    titleLst.add("湿度2");
                                    titleRightLst.add("湿度2");
                                    itemLst.add("湿度2(%RH)");
                                }
                                if ((humidityCount & 0x04) == 0x04) {
                                    isH3 = true;
                                    titleLst.add("湿度3");
                                    titleRightLst.add("湿度3");
                                    itemLst.add("湿度3(%RH)");
                                }
                                if ((humidityCount & 0x08) == 0x08) {
                                    isH4 = true;
                                    titleLst.add("湿度4");
                                    titleRightLst.add("湿度4");
                                    itemLst.add("湿度4(%RH)");
                                }
                                // The location heading always comes last, after every probe
                                // heading.
                                itemLst.add("位置");
                            }

                            // 温湿度原始数据
                            if (thArray.length() > 0) {
                                E6Log.d("msg", "温湿度数据条数==" + thArray.length());
                                EquipTHBean thEquip;
                                // A fresh list is built for each response. optString turns missing
                                // fields into "", and the chart code skips those. When the array
                                // is empty, thLst keeps earlier samples and only a toast is shown.
                                thLst = new ArrayList<EquipTHBean>();
                                for (int i = 0; i < thArray.length(); i++) {
                                    thEquip = new EquipTHBean();
                                    JSONObject temp = thArray.getJSONObject(i);
                                    thEquip.setPickTime(temp.optString("pickTime"));
                                    thEquip.setLat(temp.optString("lat"));
                                    thEquip.setLon(temp.optString("lon"));
                                    thEquip.setT1(temp.optString("temperatureOne"));
                                    thEquip.setH1(temp.optString("humidityOne"));
                                    thEquip.setT2(temp.optString("temperatureTwo"));
                                    thEquip.setH2(temp.optString("humidityTwo"));
                                    thEquip.setT3(temp.optString("temperatureThree"));
                                    thEquip.setH3(temp.optString("humidityThree"));
                                    thEquip.setT4(temp.optString("temperatureFour"));
                                    thEquip.setH4(temp.optString("humidityFour"));
                                    thLst.add(thEquip);
                                }

                                // Called only when thLst is non-empty and after the bitmask flags
                                // are set, because the chart picks its lines from isT1 to isH4.
                                initChartDataLay();
                            } else
                                ToastUtils.show(EquipTHReportActivity.this, "无设备温湿度数据");

                            // 温湿度分析数据
                            if (prtArray.length() > 0) {
                                E6Log.d("msg", "设备温湿度分析数据:" + prtArray.toString());
                                // A local list, separate from the static prtLst. A row whose
                                // number field is exactly "0" is dropped; a missing number yields
                                // "" and the row is kept.
                                List<EquipBean> prtLst = new ArrayList<>();
                                EquipBean equip;
                                for (int i = 0; i < prtArray.length(); i++) {
                                    equip = new EquipBean();
                                    JSONObject temp = prtArray.getJSONObject(i);
                                    E6Log.d("msg", "设备温湿度平均温度:" + temp.optString("averageTemperature"));
                                    equip.setAvgH(temp.optString("averageHumidity"));
                                    equip.setAvgT(temp.optString("averageTemperature"));
                                    equip.setMaxH(temp.optString("highestHumidity"));
                                    equip.setMaxT(temp.optString("highestTemperature"));
                                    equip.setMinH(temp.optString("lowestHumidity"));
                                    equip.setMinT(temp.optString("lowestTemperature"));
                                    equip.setNum(temp.optString("number"));
                                    if (!"0".equals(temp.optString("number")))
                                        prtLst.add(equip);
                                }

                                // A new adapter is created on each response, and setHasWH passes
                                // it the same hasWd and hasHd flags that shaped the request.
                                avgeTHAdapter = new EquipAvgeTHAdapter(EquipTHReportActivity.this, prtLst);
                                avgeTHLstView.setAdapter(avgeTHAdapter);
                                avgeTHAdapter.setHasWH(hasWd, hasHd);
                            } else {
                                ToastUtils.show(EquipTHReportActivity.this, "无设备温湿度分析数据");
                            }

                        } else {
                            // 错误数据信息返回
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), reJsonObject.optInt("code"),
                                    reJsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network failure hides the dialog, prints the error and shows a toast; no static
                // report data is changed.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    ex.printStackTrace();
                    ToastUtils.show(EquipTHReportActivity.this, "网络异常，请稍后再试！");
                    E6Log.d("msg", "onError:" + ex.toString());
                }

                // Cancel and finish do nothing here; the dialog is hidden only in onSuccess and
                // onError.
                @Override
                public void onCancelled(CancelledException cex) {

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
     * Empties the four static entry lists used by the chart; titles, xLable and thLst are left as
     * they are.
     */
    public void clearData() {
        yLeftVals.clear();
        yrightVals.clear();
        tLine.clear();
        hLine.clear();
    }

    /**
     * 温湿度图
     */
    public void initChartDataLay() {
        // Turns thLst into chart entries and configures the chart. Sample i gets x = i * 100, so
        // samples are evenly spaced whatever their pickTime, and the axis formatter maps x back to
        // a label. It relies on the flags and title lists set from the same response.
        clearData();
        int cnt = thLst.size();

        // 温湿度数据
        ArrayList<Entry> t1Line = new ArrayList<>();
        ArrayList<Entry> t2Line = new ArrayList<>();
        ArrayList<Entry> t3Line = new ArrayList<>();
        ArrayList<Entry> t4Line = new ArrayList<>();
        ArrayList<Entry> h1Line = new ArrayList<>();
        ArrayList<Entry> h2Line = new ArrayList<>();
        ArrayList<Entry> h3Line = new ArrayList<>();
        ArrayList<Entry> h4Line = new ArrayList<>();
        // The array is sized before the empty check; with zero samples it stays empty and the
        // method returns after the toast.
        xLable = new String[cnt];

        if (thLst.size() <= 0) {
            ToastUtils.show(EquipTHReportActivity.this, "暂无图表数据");
            return;
        }

        // One pass per sample fills the baselines, the label and up to eight probe lines. Every
        // line uses the same x for the same sample, so the points line up vertically and under the
        // marker.
        for (int i = 0; i < cnt; i++) {
            // A non-empty baseline adds one equal point per sample, which draws a flat line; an
            // empty or null baseline adds nothing, so no baseline data set is drawn.
            if (!StringUtils.isNull(baseline))
                tLine.add(new Entry(i * 100, Float.valueOf(baseline)));
            if (!StringUtils.isNull(hline))
                hLine.add(new Entry(i * 100, Float.valueOf(hline)));
            xLable[i] = thLst.get(i).getPickTime();
            // A temperature of -999 and a humidity of -1 are skipped, which leaves a gap in that
            // line instead of a plotted point. A reading that does not parse as a float, such as
            // the "" that optString gives for a missing key, is skipped in the same way.
            if (StringUtils.isNotEmpty(thLst.get(i).getT1()) && StringUtils.isNumber(thLst.get(i).getT1()) && Float.valueOf(thLst.get(i).getT1()) != -999.0f)
                t1Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT1()), "温度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getT2()) && StringUtils.isNumber(thLst.get(i).getT2()) && Float.valueOf(thLst.get(i).getT2()) != -999.0f)
                t2Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT2()), "温度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getT3()) && StringUtils.isNumber(thLst.get(i).getT3()) && Float.valueOf(thLst.get(i).getT3()) != -999.0f)
                t3Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT3()), "温度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getT4()) && StringUtils.isNumber(thLst.get(i).getT4()) && Float.valueOf(thLst.get(i).getT4()) != -999.0f)
                t4Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getT4()), "温度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getH1()) && StringUtils.isNumber(thLst.get(i).getH1()) && Float.valueOf(thLst.get(i).getH1()) != -1.0f)
                h1Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH1()), "湿度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getH2()) && StringUtils.isNumber(thLst.get(i).getH2()) && Float.valueOf(thLst.get(i).getH2()) != -1.0f)
                h2Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH2()), "湿度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getH3()) && StringUtils.isNumber(thLst.get(i).getH3()) && Float.valueOf(thLst.get(i).getH3()) != -1.0f)
                h3Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH3()), "湿度"));
            if (StringUtils.isNotEmpty(thLst.get(i).getH4()) && StringUtils.isNumber(thLst.get(i).getH4()) && Float.valueOf(thLst.get(i).getH4()) != -1.0f)
                h4Line.add(new Entry(i * 100, Float.valueOf(thLst.get(i).getH4()), "湿度"));
        }

        // Only probes flagged by the bitmasks get a list, in probe order. With temperatureCount =
        // 5, yLeftVals is [t1Line, t3Line], matching titleLeftLst [温度1, 温度3] index by index.
        if (isT1)
            yLeftVals.add(t1Line);
        if (isT2)
            yLeftVals.add(t2Line);
        if (isT3)
            yLeftVals.add(t3Line);
        if (isT4)
            yLeftVals.add(t4Line);

        if (isH1)
            yrightVals.add(h1Line);
        if (isH2)
            yrightVals.add(h2Line);
        if (isH3)
            yrightVals.add(h3Line);
        if (isH4)
            yrightVals.add(h4Line);

        // Taps, double-tap zoom and full-bar highlighting are off, and the description label is
        // hidden.
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // Only line data is drawn.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });

        // The legend sits centred below the chart and wraps, so many series fit.
        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // The right axis carries humidity sets (isLeft false) with 6 labels and no grid. The left
        // axis carries temperature sets with 12 labels and grid lines.
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        rightAxis.setLabelCount(6);

        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        leftAxis.setLabelCount(12);

        // The minimum of 0 set here is replaced below once the data range is known.
        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values are index * 100
                int num = (int) value / 100;
                // Turns x back into a sample index: 250 gives 2, which shows xLable[2]. Indexes
                // past the end are clamped to the last label, which covers the padding to the
                // right. The left padding of -15 casts to -15 and divides to 0, because Java
                // integer division truncates toward zero.
                if (num >= xLable.length) {
                    num = xLable.length - 1;
                }
                return xLable[num];
            }

        });

        CombinedData data = new CombinedData();

        LineData lineData = new LineData();
        // Baselines are added first, so they lead the legend. Each appears only when its flag is
        // on and a baseline value was given.
        if (hasWd && tLine.size() > 0)
            lineData.addDataSet(generateLineData(tLine, "温度基准线", getResources().getColor(R.color.black_text_dark), true));
        if (hasHd && hLine.size() > 0)
            lineData.addDataSet(generateLineData(hLine, "湿度基准线", getResources().getColor(R.color.black_text_light), false));
        Log.i("msg", titleLeftLst.size() + "-->" + titleRightLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
        // The i-th title, the i-th list in yLeftVals and colors[i] belong together. A list with no
        // valid points is left out, so its title does not appear in the legend.
        for (int i = 0; i < titleLeftLst.size(); i++) {
            if (yLeftVals.size() > 0 && yLeftVals.get(i).size() > 0 && hasWd) {
                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLeftLst.get(i), getResources().getColor(colors[i]), true));
            }
        }
        for (int i = 0; i < titleRightLst.size(); i++) {
            if (yrightVals.size() > 0 && yrightVals.get(i).size() > 0 && hasHd) {
                // Humidity colours start at index 4, so humidity probe i uses colors[i + 4]; with
                // at most four humidity titles the index stays within the eight colours.
                lineData.addDataSet(generateLineData(yrightVals.get(i), titleRightLst.get(i), getResources().getColor(colors[i + 4]), false));
            }
        }
        data.setData(lineData);

        // Pads 15 units on each side so the end points sit off the axis edges. Example: 10 samples
        // span x 0 to 900, so the axis runs from -15 to 915.
        xAxis.setAxisMaximum(data.getXMax() + 15f);
        xAxis.setAxisMinimum(data.getXMin() - 15f);

        areaTHChart.setData(data);
        // The marker uses the same formatter, so a highlighted point shows its sample's pickTime.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the areaTHChart
        areaTHChart.invalidate();
        Log.i("msg", "after  areaTHChart.invalidate()");
    }

    /**
     * Builds a 2-unit-wide linear line without circles or value labels. The colour is used for the
     * line, circles, fill and value text, and isLeft picks the axis. The circle and text settings
     * take effect only if circles or values are turned on.
     */
    private LineDataSet generateLineData(ArrayList<Entry> entries, String label, int color, boolean isLeft) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleColor(color);
        lineDataSet.setCircleRadius(2.0f);
        lineDataSet.setFillColor(color);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(14.0f);
        lineDataSet.setValueTextColor(color);
        if (isLeft)
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return lineDataSet;
    }

    /**
     * Builds a single bar data set on the right axis with bars 30 x units wide. Color.parseColor
     * throws IllegalArgumentException for colour text it does not recognise.
     */
    private BarData generateBarData(ArrayList<BarEntry> entries, String label, String color) {
        BarDataSet set1 = new BarDataSet(entries, label);
        set1.setColor(Color.parseColor(color));
        set1.setValueTextColor(Color.parseColor(color));
        set1.setValueTextSize(14.0f);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData d = new BarData(set1);
        d.setBarWidth(30.0f);

        return d;
    }

    /**
     * The Intent carries no extras; the full-screen activity opens only when one of the static
     * value lists has content.
     */
    public void toFullScreen(View v) {
        // Through the nested checks, the toast is shown and the method returns only when both
        // lists are null or empty.
        if (EquipTHReportActivity.yLeftVals == null || EquipTHReportActivity.yLeftVals.size() <= 0) {
            if (EquipTHReportActivity.yrightVals == null || EquipTHReportActivity.yrightVals.size() <= 0) {
                Toast.makeText(this, "无设备温湿度数据", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Intent intent = new Intent(EquipTHReportActivity.this, EquipTHReportScreenFullActivity.class);
        startActivity(intent);
    }

    /**
     * Forwards the same parameters used by the data request, with the type strings from initViews
     * and the equipment type.
     */
    public void toPrint(View view) {
        Intent intent = new Intent(this, EquipThPrintDialogActivity.class);
        intent.putExtra("humidityType", humidityType);
        intent.putExtra("temperatureType", temperatureType);
        intent.putExtra("equipType", equipType);
        intent.putExtra("intervalTime", minutes);
        intent.putExtra("deviceId", equipid);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    public void toBack(View view) {
        onBackPressed();
    }


    /**
     * Creates a new dialog on each call and keeps only the latest one in prodia, which
     * hiddenLoadingDialog closes.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(this,
                "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Sends the version, user id and stored token as a DES3-encrypted JSON string in the sid form
     * field. When status is "1" it stores the data field in printCmpStr; failures are ignored.
     */
    public void initPrintCmpDataNet() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("version", localVersionCode);
            jObject.put("webgisuserid", webgisUserId);
            jObject.put("token", mCore.getShareHelper().getSetting("token", ""));
            String arg = jObject.toString();
            DES3 des = new DES3();
            // Each '+' in the ciphertext is written as %2B, because a raw '+' in form-encoded data
            // is read as a space.
            String sendStr = des.encrypt(arg).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sendStr);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject reJObject = new JSONObject(t);
                        // status must have the string form "1"; any other reply leaves printCmpStr
                        // unchanged.
                        if (reJObject.has("status") && "1".equals(reJObject.getString("status"))) {
                            printCmpStr = reJObject.getString("data");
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
     * 获取打印方名称
     */
    private void requestPrintCmpData() {
        // Requests the print company list without parameters, and on success stores the result
        // array's JSON text in printCmpStr.
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                printCmpStr = response.optJSONArray("result").toString();
            }

            @Override
            public void onError(String failedMsg) {
                // The server's message is shown as a toast, and printCmpStr keeps its earlier
                // value.
                showToast(failedMsg);
            }

            @Override
            public void onFailure() {
                // A transport failure shows the generic network error string, and printCmpStr
                // keeps its earlier value.
                showToast(R.string.internet_error);
            }
        });
    }

}
