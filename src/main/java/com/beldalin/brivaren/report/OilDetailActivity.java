/*
 * Shows one vehicle's fuel-level history and its refuel and theft records for a chosen time range.
 * onCreate reads the vehicle and time range from the launching intent and calls initData, which
 * posts an encrypted request. On success it fills the fuel arrays, draws them through
 * initMpChartData, and loads the refuel and theft lists. onClick switches the list between those
 * two record sets, or hands the current filter to ConditionSelectActivity and closes this screen.
 * The chart series are kept in static lists, and toFullScreen checks them before opening
 * OilChartActivity.
 */
package com.beldalin.brivaren.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.MultiChartUtil;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilDetailActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Supplies the user id, version code and token that initData puts into the request.
     */
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String vehicleId = "";
    private String vehicleName = "";
    private String localVersionCode = "";
    /**
     * Loading dialog created in initData and dismissed in both the success and the failure
     * callback.
     */
    private Dialog prodia;
    /**
     * startTime and endTime are sent as stime and etime. selTime is only shown as a label and
     * forwarded to the filter screen.
     */
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    /**
     * Not used on this screen; it is passed unchanged to the filter screen. bundle.getInt yields 0
     * when the extra is absent.
     */
    private int timeId = 0;
    /**
     * Replaced by a new adapter each time the list switches between refuel and theft records.
     */
    private OilBeanAdapter adapter;
    @ViewInject(id = R.id.lay_chart) private LinearLayout lay_chart;
    @ViewInject(id = R.id.lay_query) private ImageView lay_query;
    @ViewInject(id = R.id.tv_timeArea) private TextView tv_timeArea;
    @ViewInject(id = R.id.tv_vehicleName) private TextView tv_vehicleName;
    @ViewInject(id = R.id.tv_vehicleId) private TextView tv_vehicleId;
    @ViewInject(id = R.id.chart_temperature_area) private CombinedChart areaTHChart;
    @ViewInject(id = R.id.tv_oil) private TextView tv_oil;
    @ViewInject(id = R.id.tv_alarm) private TextView tv_alarm;
    @ViewInject(id = R.id.tv_oilCnt) private TextView tv_oilCnt;
    @ViewInject(id = R.id.tv_alarmCnt) private TextView tv_alarmCnt;
    @ViewInject(id = R.id.tv_oilLine) private TextView tv_oilLine;
    @ViewInject(id = R.id.tv_alarmLine) private TextView tv_alarmLine;
    @ViewInject(click = "toOil", id = R.id.lay_oil) private LinearLayout lay_oil;
    @ViewInject(click = "toOil", id = R.id.lay_alarm) private LinearLayout lay_alarm;
    @ViewInject(id = R.id.listView) private ListView listView;
    @ViewInject(id = R.id.queryfail) private LinearLayout queryfail;
    @ViewInject(click = "toFullScreen", id = R.id.imv_full) private ImageView fullScreenTv;
    @ViewInject(id = R.id.flay_chart_panel) private FrameLayout chartPanelFlay;
    /**
     * These static lists are parallel: index i of titleLst, colorLst and yLeftVals describes one
     * series. Being static, they outlive this instance and are visible to other classes. clearLst
     * empties them before each rebuild.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();
    public static ArrayList<String> colorLst = new ArrayList<>();
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    /**
     * Time label for each sample index; the X-axis formatter maps an x value of i*100 back to
     * xLable[i].
     */
    public static String[] xLable;
    /**
     * Parallel arrays with one slot per oilArr element. They stay null until a response with a
     * non-empty oilArr has been parsed.
     */
    private double[] oilValues = null;
    private Date[] oilTimes = null;
    private String[] dateTime = null;
    // 纵坐标最大值
    private double oilMax = 999;
    /**
     * If the response has no min or max, the defaults of -999 and 999 remain; only showView reads
     * these bounds.
     */
    private double oilMin = -999;
    List<OilBean> oilList = new ArrayList<OilBean>();
    /**
     * Refuel records from addoilArr. Records are only appended here, never cleared, so each
     * instance collects one response.
     */
    List<OilBean> addOilList = new ArrayList<OilBean>();
    /**
     * Theft records from stealoilArr, shown only after the theft tab is tapped.
     */
    List<OilBean> alarmList = new ArrayList<OilBean>();
    /**
     * Raw response body, kept so the click handler in showView can pass it to the chart screen.
     */
    private String oilStr = "";
    @ViewInject(click = "toBack", id = R.id.radio_back) private RadioButton back;

    /**
     * Endpoint built once per instance from the shared URL prefix.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetOilDetailsAjax";

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当用户按下回退按键时会执行到这里来
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key is routed to onBackPressed. Returning false here leaves every other key
            // to the default handling.
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oil_detail_list);
        MobclickAgent.updateOnlineConfig(this);
        //将当前Activity压入栈
        ActivityManager.getScreenManager().pushActivity(OilDetailActivity.this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // The launching intent must carry extras: getExtras returns null otherwise, and the
        // following getString calls would throw.
        Bundle bundle = getIntent().getExtras();
        vehicleId = bundle.getString("vehicleId");
        vehicleName = bundle.getString("vehicleName");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        selTime = bundle.getString("selTime");
        timeId = bundle.getInt("timeId");
        tv_timeArea.setText(selTime);
        tv_vehicleName.setText(vehicleName);
        tv_vehicleId.setText(vehicleId);

        // The query icon and both tabs all report to this activity's onClick, which tells them
        // apart by view id.
        lay_query.setOnClickListener(this);
        lay_oil.setOnClickListener(this);
        lay_alarm.setOnClickListener(this);

        //初始化数据
        initData();
    }

    //初始化数据
    public void initData() {
        try {
            JSONObject jobArgs = new JSONObject();
            jobArgs.put("vehicleid", vehicleId);
            jobArgs.put("version", localVersionCode);
            jobArgs.put("webgisuserid", webgisUserId);
            jobArgs.put("stime", startTime);
            jobArgs.put("etime", endTime);
            //然后给token
            jobArgs.put("token", userMsg.getToken());
            // The encrypted text can contain '+', which form data reads as a space, so each one is
            // replaced with %2B before it becomes sid.
            String sid = new DES3().encrypt(jobArgs.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            //显示加载网络数据对话框
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(OilDetailActivity.this, "正在加载油量数据，请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
                // Dispatches on the status field. "1" carries the data, "6" asks for an app
                // upgrade, "7" forces a re-login, and any other value shows the server's msg. If
                // the status field is missing, the last branch's getString throws a JSONException,
                // which is caught and logged.
                @Override @SuppressLint("SimpleDateFormat") public void onSuccess(String oilDetailStr) {
                    oilStr = oilDetailStr;
                    E6Log.printd("oilDetailStr:", oilDetailStr);
                    // The dialog is dismissed before parsing starts, so it closes even when
                    // parsing throws.
                    prodia.dismiss();
                    try {
                        JSONObject jsonMarkers = new JSONObject(oilDetailStr);
                        if (jsonMarkers.has("status") && "1".equals(jsonMarkers.getString("status"))) {
                            if (jsonMarkers.has("max")) {
                                String oilMaxString = jsonMarkers.getString("max");
                                oilMax = Double.valueOf(oilMaxString);
                                E6Log.printd("oilMax:", oilMax + "");
                            }

                            if (jsonMarkers.has("min")) {
                                String oilMinString = jsonMarkers.getString("min");
                                oilMin = Double.valueOf(oilMinString);
                                E6Log.printd("oilMin:", oilMin + "");
                            }

                            // The oilArr section is parsed first. A ParseException here skips the
                            // addoilArr and stealoilArr sections, because the catch is outside all
                            // three.
                            if (jsonMarkers.has("oilArr")) {
                                JSONArray jsonArrayz = jsonMarkers.getJSONArray("oilArr");
                                if (jsonArrayz.length() > 0) {
                                    // Every Time string must match this pattern exactly; a value
                                    // missing the minutes part, for example, throws a
                                    // ParseException.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    // All three arrays are sized to the response, so index i in
                                    // each refers to the same sample.
                                    oilTimes = new Date[jsonArrayz.length()];
                                    oilValues = new double[jsonArrayz.length()];
                                    dateTime = new String[jsonArrayz.length()];
                                    for (int i = 0; i < jsonArrayz.length(); i++) {
                                        oilTimes[i] = sdf.parse(jsonArrayz.getJSONObject(i).getString("Time"));//时间数据
                                        oilValues[i] = Double.valueOf(jsonArrayz.getJSONObject(i).getString("Oil"));//图像上的输出油量数据
                                        dateTime[i] = jsonArrayz.getJSONObject(i).getString("Time");
                                        E6Log.printd("x[i]:", oilTimes[i] + "");
                                        E6Log.printd("y[i]:", oilValues[i] + "");
                                    }
                                    // The chart is built only after every sample has parsed, so it
                                    // never sees a partly filled array.
                                    initMpChartData();
                                } else {
                                    // With an empty oilArr, the chart is left untouched and only
                                    // this toast appears.
                                    Toast.makeText(OilDetailActivity.this, "该车无油量明细数据", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Each addoilArr element's Time and OilDiff become one refuel row.
                            if (jsonMarkers.has("addoilArr")) {
                                JSONArray jsonArrayz = jsonMarkers.getJSONArray("addoilArr");
                                if (jsonArrayz.length() > 0) {
                                    for (int k = 0; k < jsonArrayz.length(); k++) {
                                        String time = jsonArrayz.getJSONObject(k).getString("Time");
                                        String oil = jsonArrayz.getJSONObject(k).getString("OilDiff");
                                        OilBean oilbean = new OilBean();
                                        oilbean.setOil(oil);
                                        oilbean.setTime(time);
                                        addOilList.add(oilbean);
                                    }
                                    // The refuel list is the one shown first; the theft list waits
                                    // for a tab tap.
                                    adapter = new OilBeanAdapter(OilDetailActivity.this, addOilList);
                                    listView.setAdapter(adapter);
                                } else {
                                    // With no refuel records, the empty-state view is shown and no
                                    // adapter is set.
                                    queryfail.setVisibility(View.VISIBLE);
                                }
                                // This styling matches what onClick applies for the refuel tab, so
                                // the highlighted tab agrees with the list on first load.
                                tv_oilLine.setBackgroundColor(Color.parseColor("#248BD0"));
                                tv_alarmLine.setBackgroundColor(Color.parseColor("#ffffff"));
                                tv_oil.setTextColor(Color.parseColor("#248BD0"));
                                tv_alarm.setTextColor(Color.parseColor("#999999"));
                                tv_alarmCnt.setTextColor(Color.parseColor("#ffffff"));
                                tv_oilCnt.setTextColor(Color.parseColor("#ffffff"));

                                // The count is the array length, so an empty array shows 0.
                                tv_oilCnt.setText(jsonArrayz.length() + "");
                            }

                            // Theft records are only collected here; the list is not switched to
                            // them.
                            if (jsonMarkers.has("stealoilArr")) {
                                JSONArray jsonArrayz = jsonMarkers.getJSONArray("stealoilArr");
                                if (jsonArrayz.length() > 0) {
                                    for (int k = 0; k < jsonArrayz.length(); k++) {
                                        String time = jsonArrayz.getJSONObject(k).getString("Time");
                                        String oil = jsonArrayz.getJSONObject(k).getString("OilDiff");
                                        OilBean oilbean = new OilBean();
                                        oilbean.setOil(oil);
                                        oilbean.setTime(time);
                                        alarmList.add(oilbean);
                                    }
                                }
                                tv_alarmCnt.setText(jsonArrayz.length() + "");
                            }
                        } else if (jsonMarkers.has("status") && "6".equals(jsonMarkers.getString("status"))) {
                            //收到为6的状态码弹出版本升级Dialog
                            if (jsonMarkers.has("version")) {
                                // Every version field defaults to an empty string when absent, so
                                // the dialog always gets non-null arguments.
                                JSONObject versionJson = jsonMarkers.getJSONObject("version");
                                String vercode = "";
                                String url = "";
                                String confirm = "";
                                String cancel = "";
                                String vername = "";
                                String verupdinfo = "";
                                if (versionJson.has("vercode")) {
                                    vercode = versionJson.getString("vercode");
                                }
                                if (versionJson.has("url")) {
                                    url = versionJson.getString("url");
                                }
                                if (versionJson.has("vername")) {
                                    vername = versionJson.getString("vername");
                                }
                                if (versionJson.has("verupdinfo")) {
                                    verupdinfo = versionJson.getString("verupdinfo");
                                }
                                confirm = "立即更新";
                                cancel = "取消";
                                // The dialog receives the update notes, download url, version name
                                // and the two fixed button labels.
                                UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(OilDetailActivity.this, verupdinfo, url, vername, confirm, cancel);
                                updateDialogBuilder.show();
                            }
                        } else {
                            //状态码为7时提示下线
                            if ("7".equals(jsonMarkers.getString("status"))) {
                                // Shows the dialog that sends the user back to login.
                                TokenEnable2Login tokenNull = new TokenEnable2Login(OilDetailActivity.this);
                                tokenNull.show();
                            } else {
                                Toast.makeText(OilDetailActivity.this, jsonMarkers.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        // Parsing errors are only logged, so the screen keeps whatever had been
                        // filled in before the failing field.
                        Log.e("msg", e.getMessage());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.e("msg", e.getMessage());
                    }
                }

                @Override public void onFailure(Throwable t, String strMsg) {
                    // On network failure the dialog is closed and a generic network-error toast is
                    // shown; no data fields change.
                    prodia.dismiss();
                    Toast.makeText(OilDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            Log.e("msg", ex.getMessage());
        }
    }

    /**
     * Without this, each rebuild would add another series to the static lists, and the loop in
     * initMpChartData would draw it twice.
     */
    public void clearLst() {
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
    }

    /**
     * Requires dateTime and oilValues to be non-null and of equal length, which the oilArr branch
     * of initData guarantees before calling here.
     */
    public void initMpChartData() {
        clearLst();
        //x轴时间
        int lineNum = dateTime.length;
        xLable = new String[lineNum];
        int i = 0;
        for (i = 0; i < lineNum; i++) {
            xLable[i] = dateTime[i];
        }
        //油量
        String yName = "油量";
        String yColor = "#E48701";
        titleLst.add(yName);
        colorLst.add(yColor);
        ArrayList<Entry> yVals = new ArrayList<>();
        for (i = 0; i < oilValues.length; i++) {
            // Skipped samples keep their index, so x stays i*100. For example, values [10, -1, 12]
            // give entries at x 0 and 200, and 200 still labels as dateTime[2].
            if (-1.0 != oilValues[i])//去掉-1
                yVals.add(new Entry((i * 100), (float) oilValues[i], "油量"));
        }
        // Goes in at index 0, matching the title and color just added at index 0.
        yLeftVals.add(yVals);

        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        //设置绘制顺序
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[] { CombinedChart.DrawOrder.LINE });

        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        leftAxis.setLabelCount(12);

        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is overwritten below once the data range is known.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Turns an axis value into a sample label with integer division by 100, clamped to the
        // last index. With 10 labels, value 250 gives index 2 and value 1015 gives index 9. The
        // axis starts at the smallest x minus 15, so the lowest value is at least -15, and
        // (int)-15/100 truncates to 0.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value / 100;
                index = index >= xLable.length ? xLable.length - 1 : index;
                return xLable[index];
            }
        });

        CombinedData data = new CombinedData();

        LineData lineData = new LineData();
        for (i = 0; i < titleLst.size(); i++) {
            // A series whose samples were all -1 is left out rather than added as an empty data
            // set.
            if (yLeftVals.get(i).size() > 0)
                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), colorLst.get(i), true));
        }

        data.setData(lineData);

        // Pads 15 units on each side, which is 0.15 of the 100-unit spacing between samples, so
        // the first and last points are not drawn on the chart edge.
        xAxis.setAxisMaximum(data.getXMax() + 15f);
        xAxis.setAxisMinimum(data.getXMin() - 15f);

        areaTHChart.setData(data);

        // The marker uses the same formatter as the axis, so its time text matches the axis
        // labels.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart);
        areaTHChart.setMarker(mv);
        areaTHChart.invalidate();
    }

    /**
     * isLeftAshis picks the Y axis the line is plotted against. Circles and values are turned off,
     * so the circle radius and text settings take effect only if those are re-enabled.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String label, String yColor, boolean isLeftAshis) {
        //折线数据
        LineDataSet lineDataSet = new LineDataSet(yVals, label);
        lineDataSet.setColor(Color.parseColor(yColor));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleColor(Color.parseColor(yColor));
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setFillColor(Color.parseColor(yColor));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(14f);
        lineDataSet.setValueTextColor(Color.parseColor(yColor));
        if (isLeftAshis)
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return lineDataSet;
    }

    /**
     * Opens the larger chart only after a series has been built. It passes no extras, so the only
     * data available is what the static lists hold.
     */
    public void toFullScreen(View view) {
        if (yLeftVals != null && yLeftVals.size() > 0) {
            Intent it = new Intent(OilDetailActivity.this, OilChartActivity.class);
            startActivity(it);
        }
    }

    /**
     * Draws the same samples as a time chart using the achartengine library, with Y bounds taken
     * from oilMin and oilMax. It replaces whatever lay_chart holds, and requires oilTimes and
     * oilValues to be filled.
     */
    @SuppressLint("SimpleDateFormat") public void showView() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<String> titles = new ArrayList<String>();
        titles.add("油量");

        List<Date[]> x = new ArrayList<Date[]>();

        List<double[]> values = new ArrayList<double[]>();
        // Adds one copy of the time array per title; with the single title this adds one.
        for (int i = 0; i < titles.size(); i++) {
            x.add(oilTimes);
        }
        int length = x.size();
        values.add(oilValues);

        List<Integer> colors = new ArrayList<Integer>();
        List<PointStyle> styles = new ArrayList<PointStyle>();
        colors.add(Color.parseColor("#E48701"));
        styles.add(PointStyle.POINT);

        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        MultiChartUtil.setRenderer(renderer, colors, styles);

        // Styles every series renderer that MultiChartUtil created from the colors and styles
        // lists, using the same index for both lists.
        int len = renderer.getSeriesRendererCount();//设置图标上线的颜色点
        for (int i = 0; i < len; i++) {

            XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            r.setColor(colors.get(i));
            r.setPointStyle(styles.get(i));
            r.setLineWidth(10);//宽度
            r.setChartValuesTextSize(15);
            r.setChartValuesSpacing(2);
            r.setFillPoints(true);

            // The later width call is the one that takes effect.
            r.setLineWidth(2f);
        }
        renderer.setXLabels(6);
        renderer.setYLabels(6);
        renderer.setShowGrid(true);
        renderer.setXLabelsAlign(Paint.Align.LEFT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(false);
        renderer.setZoomRate(1.05f);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setPanEnabled(true);
        renderer.setZoomEnabled(true);
        // 设置Y轴最小值和最大值
        renderer.setYAxisMin(oilMin);
        renderer.setYAxisMax(oilMax);
        renderer.setChartTitle("油量明细");
        renderer.setXTitle("时间");
        renderer.setYTitle("油量(L)");
        renderer.setYAxisAlign(Paint.Align.LEFT, 0);
        renderer.setClickEnabled(true);
        renderer.setSelectableBuffer(30);
        renderer.setLegendHeight(100);
        renderer.setMarginsColor(Color.WHITE);
        // The dataset pairs titles, x and values by index. Axis times are printed as month-day
        // hour:minute.
        GraphicalView view = ChartFactory.getTimeChartView(this, MultiChartUtil.buildDateDataset(titles, x, values), renderer, "MM-dd HH:mm");
        lay_chart.removeAllViews();
        lay_chart.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        // Tapping the chart opens the chart screen with the raw response string.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent it = new Intent(OilDetailActivity.this, OilChartActivity.class);
                it.putExtra("oilStr", oilStr);
                startActivity(it);
            }
        });
    }

    public void toBack(View backBtn) {
        onBackPressed();
    }

    /**
     * The two tab cases restyle the tabs and rebuild the list from the stored records. The query
     * case leaves for the filter screen.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_oil://加油
                tv_oilLine.setBackgroundColor(Color.parseColor("#248BD0"));
                tv_alarmLine.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_oil.setTextColor(Color.parseColor("#248BD0"));
                tv_alarm.setTextColor(Color.parseColor("#999999"));
                tv_alarmCnt.setTextColor(Color.parseColor("#ffffff"));
                tv_oilCnt.setTextColor(Color.parseColor("#ffffff"));
                adapter = new OilBeanAdapter(this, addOilList);
                listView.setAdapter(adapter);
                // Unlike initData, which only ever shows the empty-state view, this toggles it
                // both ways, so switching tabs clears an earlier empty state.
                if (adapter.isEmpty()) {
                    queryfail.setVisibility(View.VISIBLE);
                } else {
                    queryfail.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_alarm://偷油
                tv_alarmLine.setBackgroundColor(Color.parseColor("#248BD0"));
                tv_oilLine.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_alarm.setTextColor(Color.parseColor("#248BD0"));
                tv_oil.setTextColor(Color.parseColor("#999999"));
                tv_alarmCnt.setTextColor(Color.parseColor("#ffffff"));
                tv_oilCnt.setTextColor(Color.parseColor("#ffffff"));
                adapter = new OilBeanAdapter(this, alarmList);
                listView.setAdapter(adapter);
                if (adapter.isEmpty()) {
                    queryfail.setVisibility(View.VISIBLE);
                } else {
                    queryfail.setVisibility(View.GONE);
                }
                break;
            // Hands the current vehicle and time range to the filter screen with the fixed
            // vehicleType and isWhat values. This screen then finishes, so new results come from a
            // fresh instance rather than from this one.
            case R.id.lay_query://去筛选
                Bundle bundle = new Bundle();
                bundle.putString("vehicleType", "3");
                bundle.putString("vehicleName", vehicleName);
                bundle.putString("vehicleId", vehicleId);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("isWhat", "isOil");
                bundle.putString("selTime", selTime);
                bundle.putInt("timeId", timeId);
                Intent it = new Intent();
                it.setClass(OilDetailActivity.this, ConditionSelectActivity.class);
                it.putExtras(bundle);
                startActivity(it);
                finish();
                break;
        }
    }

    /**
     * Keeps the list reference it is given, so rows reflect that list as it stands at display
     * time. getCount treats a null list as empty.
     */
    class OilBeanAdapter extends BaseAdapter {
        private Activity activity;
        private List<OilBean> list;

        OilBeanAdapter(Activity a, List<OilBean> l) {
            this.activity = a;
            this.list = l;
        }

        @Override public int getCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override public Object getItem(int position) {
            return list.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and both text fields are rewritten on every call, so no
            // old values remain.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.oil_detail_item, null);
            }
            OilBean oilBean = list.get(position);
            TextView tv_alarmTime = ((TextView) convertView.findViewById(R.id.tv_time));
            TextView tv_oil = ((TextView) convertView.findViewById(R.id.tv_oil));
            tv_alarmTime.setText(oilBean.getTime());
            // The oil difference string is shown as received, with the litre unit appended.
            tv_oil.setText(oilBean.getOil() + "L");
            return convertView;
        }
    }

    /**
     * One list row: a time and an oil difference, both kept as the strings from the response.
     */
    public class OilBean {
        private String time;
        private String oil;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Ends the analytics page session; onResume starts it again, so the two calls stay paired.
        MobclickAgent.onPageEnd("OilDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Starts the page session that onPause closes.
        MobclickAgent.onPageStart("OilDetailActivity");
        MobclickAgent.onResume(this);
    }
}
