/*
 * Parses a JSON humidity payload into per-channel arrays and draws up to four humidity channels as
 * line charts. onCreate takes the payload from mCore and the time range, interval and vehicle from
 * the Intent, and seeds the static print header map. handleData then parses the rows into arrays
 * and into the static mainList, and calls initMpChartData to build the MPAndroidChart
 * CombinedChart. The channel check boxes redraw that chart through myChkChangeListener from the
 * entry lists initMpChartData leaves behind, so they rely on that build having run. showData
 * builds a separate achartengine time chart from the same arrays, with its own toggle boxes, and
 * the print button opens a channel-picker dialog that leads to ChatDeviceActivity.
 */
package com.beldalin.brivaren.ui.report;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.ui.report.bluetooth.TemAlertDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureAndHumidityActivity extends BaseActivity {
    private static final String TAG = "TemperatureAndHumidityActivity";

    /**
     * Series used only by showData. Its click handlers add and remove these same objects, so they
     * must stay the instances already placed in the dataset.
     */
    private TimeSeries seriesH1, seriesH2, seriesH3, seriesH4;
    private XYMultipleSeriesDataset mDataset;
    private boolean isT1 = false;
    private boolean isT2 = false;
    private boolean isT3 = false;
    private boolean isT4 = false;
    /**
     * Set from the outHumidity bitmask in handleData. A true flag makes initMpChartData and
     * showData build that channel and show its check box.
     */
    private boolean isH1 = false;
    private boolean isH2 = false;
    private boolean isH3 = false;
    private boolean isH4 = false;
    private double[] temp1 = null;
    private double[] temp2 = null;
    private double[] temp3 = null;
    private double[] temp4 = null;
    /**
     * Per-row humidity for each channel, index-aligned with date and dateTime. An empty reading
     * becomes -1, which initMpChartData skips but showData plots.
     */
    private double[] h1 = null;
    private double[] h2 = null;
    private double[] h3 = null;
    private double[] h4 = null;
    /**
     * Filled with the value of standardLine for every row when standardLine is non-empty.
     */
    private double[] line = null;
    /**
     * Parsed gpsTime per row, used as x values by showData.
     */
    private Date[] date = null;
    /**
     * JSON payload copied from mCore in onCreate and parsed by handleData.
     */
    private String tempHStr = "";
    private double tempMax = 100;
    private double tempMin = -100;
    /**
     * Raw gpsTime strings per row, copied into xLable to label the x axis.
     */
    private String[] dateTime = null;
    private XYSeriesRenderer rh1, rh2, rh3, rh4;
    /**
     * Interval from the Intent, stored in the print header map under spantime.
     */
    private int mInterval = 0;
    /**
     * Channel selection returned by the print dialog. It is static, so it keeps its last value
     * across instances.
     */
    public static String temSB = "";
    /**
     * One map per data row holding h1 to h4, time and regName. It is rebuilt by initPrintData and
     * filled by handleData, and it is public static so it can be read without this instance.
     */
    public static ArrayList<Map<String, String>> mainList;
    /**
     * Header values for the same report: startTime, endTime and spantime.
     */
    public static Map<String, String> map;
    /**
     * Check boxes found in the layout that showData inflates; these are separate from the injected
     * checkBox and h*Chk fields.
     */
    private CheckBox c1, c2, c3, c4, ch1, ch2, ch3, ch4;
    /**
     * Copied into line[] for each row, so it must parse as a double whenever it is non-empty.
     */
    private String standardLine = "1";
    private String startTime = "";
    private String endTime = "";
    /**
     * First and last gpsTime of the parsed rows.
     */
    private String minTime = "";
    private String maxTime = "";
    private String vehicleId = "";
    private String vehicleName = "";
    private String corpName = "";
    /**
     * Container that showData fills with its toggle row and chart view.
     */
    @ViewInject(id = R.id.lay_chart)
    private LinearLayout lay_chart;
    /**
     * Chart built by initMpChartData and redrawn by myChkChangeListener.
     */
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.back, click = "toClose")
    private ImageView lay_close;//关闭
    @ViewInject(id = R.id.btn_h_print, click = "toPtint")
    private Button btn_h_print;
    @ViewInject(id = R.id.checkBox1)
    private CheckBox checkBox1;
    @ViewInject(id = R.id.checkBox2)
    private CheckBox checkBox2;
    @ViewInject(id = R.id.checkBox3)
    private CheckBox checkBox3;
    @ViewInject(id = R.id.checkBox4)
    private CheckBox checkBox4;

    /**
     * Humidity toggles for the MPAndroidChart view. Each becomes visible once initMpChartData
     * finds its channel enabled.
     */
    @ViewInject(id = R.id.checkBoxH1)
    private CheckBox h1Chk;
    @ViewInject(id = R.id.checkBoxH2)
    private CheckBox h2Chk;
    @ViewInject(id = R.id.checkBoxH3)
    private CheckBox h3Chk;
    @ViewInject(id = R.id.checkBoxH4)
    private CheckBox h4Chk;

    /**
     * Raw outHumidity bitmask, kept whole so it can be passed to the print dialog.
     */
    private int mWayNum;

    /**
     * Sends the back key through onBackPressed, then returns false, so the event is reported as
     * not consumed even though the screen has already handled it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achartengine_th);

        corpName = mCore.getShareHelper().getSetting("corpName", "");
        tempHStr = mCore.getDataHumidity();

        // The stored payload is cleared right after it is copied, so tempHStr is the only copy
        // this screen works from.
        mCore.setDataHumidity("");

        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        E6Log.d(TAG, startTime);
        E6Log.d(TAG, endTime);
        // The interval extra must be a decimal integer string. On anything else, including a
        // missing extra, parseInt throws here, outside handleData's try block.
        mInterval = Integer.parseInt(getIntent().getStringExtra("interval"));
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");

        E6Log.i(TAG, tempHStr);
        E6Log.d(TAG, "standardLine " + standardLine);

        // Listeners are attached before handleData so that, when a box starts unchecked, the
        // setChecked(true) calls in initMpChartData fire myChkChangeListener. The setData at the
        // end of initMpChartData then replaces whatever those calls drew.
        h1Chk.setOnCheckedChangeListener(myChkChangeListener);
        h2Chk.setOnCheckedChangeListener(myChkChangeListener);
        h3Chk.setOnCheckedChangeListener(myChkChangeListener);
        h4Chk.setOnCheckedChangeListener(myChkChangeListener);

        // initPrintData must run first, because handleData adds rows to the mainList it creates.
        initPrintData();
        handleData();
    }

    /**
     * Creates fresh static report containers, dropping rows left by any earlier instance.
     */
    private void initPrintData() {
        mainList = new ArrayList<Map<String, String>>();
        map = new HashMap<String, String>();

        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("spantime", String.valueOf(mInterval));
    }

    /**
     * Expects
     * {"code":"1","result":{"outTemperaturectrl","outHumidity","data":[{"gpsTime","t1".."t4","h1".."h4"}]}}.
     * With any other code or no code, no chart is built and the screen stays open. Any exception
     * ends parsing at that point and closes the screen with a message; rows parsed before it stay
     * in mainList and the arrays.
     */
    public void handleData() {
        try {
            // optJSONObject gives null when result is missing. With code 1, the has() calls below
            // then throw NullPointerException, which the generic catch turns into the no-data
            // message.
            JSONObject jSONObject = new JSONObject(tempHStr);
            JSONObject result = jSONObject.optJSONObject("result");
            if (jSONObject.has("code")) {
                String code = jSONObject.getString("code");
                if ("1".equals(code)) {
                    String t;
                    int tbin, tempBinary;
                    // Bits 1, 2, 4 and 8 of outTemperaturectrl enable temperature channels 1 to 4;
                    // for "5" (binary 0101), isT1 and isT3 are set. A non-integer string throws
                    // NumberFormatException.
                    if (result.has("outTemperaturectrl")) {
                        t = result.getString("outTemperaturectrl");
                        tbin = Integer.valueOf(t);
                        tempBinary = tbin;
                        if ((tempBinary & 1) == 1) {//001
                            isT1 = true;
                        }
                        if ((tempBinary & 2) == 2) {//010
                            isT2 = true;
                        }
                        if ((tempBinary & 4) == 4) {//100
                            isT3 = true;
                        }
                        if ((tempBinary & 8) == 8) {//1000
                            isT4 = true;
                        }
                    }

                    // Humidity uses the same bit layout: "6" (binary 0110) enables channels 2 and
                    // 3.
                    if (result.has("outHumidity")) {
                        t = result.getString("outHumidity");
                        tbin = Integer.valueOf(t);
                        tempBinary = tbin;
                        mWayNum = tbin;
                        if (mWayNum != 0) {
                            if ((tempBinary & 1) == 1) {//001
                                isH1 = true;
                            }
                            if ((tempBinary & 2) == 2) {//010
                                isH2 = true;
                            }
                            if ((tempBinary & 4) == 4) {//100
                                isH3 = true;
                            }
                            if ((tempBinary & 8) == 8) {//1000
                                isH4 = true;
                            }
                        } else {
                            // A zero mask means no humidity channel. finish() does not leave this
                            // method, so the data block below is still parsed.
                            Toast.makeText(TemperatureAndHumidityActivity.this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        E6Log.d(TAG, isH1 + "=" + isH2 + "=" + isH3 + "=" + isH4);
                    }

                    if (result.has("data")) {
                        JSONArray array = result.getJSONArray("data");

                        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        int size = array.length();
                        // All arrays share length size, so index i refers to the same row in every
                        // one of them.
                        if (size > 0) {
                            date = new Date[array.length()];
                            dateTime = new String[array.length()];
                            line = new double[size];
                            temp1 = new double[size];
                            temp2 = new double[size];
                            temp3 = new double[size];
                            temp4 = new double[size];

                            h1 = new double[size];
                            h2 = new double[size];
                            h3 = new double[size];
                            h4 = new double[size];

                            String t1, t2, t3, t4, h1s, h2s, h3s, h4s;
                            for (int i = 0; i < size; i++) {
                                // gpsTime must begin with text in yyyy-MM-dd HH:mm form. Otherwise
                                // a ParseException ends parsing through the generic catch.
                                date[i] = myDateFormat.parse(array.getJSONObject(i).getString("gpsTime"));

                                dateTime[i] = array.getJSONObject(i).getString("gpsTime");

                                // With standardLine at its initial "1", every line[i] is 1.0.
                                if (!"".equals(standardLine))
                                    line[i] = Double.valueOf(standardLine);
                                t1 = array.getJSONObject(i).getString("t1");
                                t2 = array.getJSONObject(i).getString("t2");
                                t3 = array.getJSONObject(i).getString("t3");
                                t4 = array.getJSONObject(i).getString("t4");
                                // Temperatures have no empty-string fallback: an empty or
                                // non-numeric t1 to t4 throws NumberFormatException and aborts the
                                // whole parse.
                                temp1[i] = Double.valueOf(t1);
                                temp2[i] = Double.valueOf(t2);
                                temp3[i] = Double.valueOf(t3);
                                temp4[i] = Double.valueOf(t4);

                                h1s = array.getJSONObject(i).getString("h1");
                                h2s = array.getJSONObject(i).getString("h2");
                                h3s = array.getJSONObject(i).getString("h3");
                                h4s = array.getJSONObject(i).getString("h4");

                                // A reading of "" is stored as -1 and a "-1" is kept as -1, so the
                                // chart leaves both out.
                                h1[i] = h1s.equals("") ? -1 : Double.valueOf(h1s);
                                h2[i] = h2s.equals("") ? -1 : Double.valueOf(h2s);
                                h3[i] = h3s.equals("") ? -1 : Double.valueOf(h3s);
                                h4[i] = h4s.equals("") ? -1 : Double.valueOf(h4s);

                                // This local map shadows the static field map. Each row gets its
                                // own map, and the static header map is left untouched.
                                Map<String, String> map = new HashMap<>();
                                // For printing, a "-1" reading becomes an empty cell; any other
                                // string, including "", is copied as is.
                                if ("-1".equals(array.getJSONObject(i).getString("h1"))) {
                                    map.put("h1", "");
                                } else {
                                    map.put("h1", array.getJSONObject(i).getString("h1"));
                                }

                                if ("-1".equals(array.getJSONObject(i).getString("h2"))) {
                                    map.put("h2", "");
                                } else {
                                    map.put("h2", array.getJSONObject(i).getString("h2"));
                                }

                                if ("-1".equals(array.getJSONObject(i).getString("h3"))) {
                                    map.put("h3", "");
                                } else {
                                    map.put("h3", array.getJSONObject(i).getString("h3"));
                                }

                                if ("-1".equals(array.getJSONObject(i).getString("h4"))) {
                                    map.put("h4", "");
                                } else {
                                    map.put("h4", array.getJSONObject(i).getString("h4"));
                                }
                                // Date.toString() has the form dow mon dd hh:mm:ss zzz yyyy, so
                                // characters 10 to 15 are a space followed by hh:mm in the
                                // device's default time zone.
                                map.put("time", myDateFormat.parse(array.getJSONObject(i).getString("gpsTime")).toString().substring(10, 16));
                                map.put("regName", vehicleName);

                                mainList.add(map);
                            }
                            // These come from the first and last rows, so they are the range ends
                            // only when rows arrive in time order.
                            minTime = array.getJSONObject(0).getString("gpsTime");
                            maxTime = array.getJSONObject(size - 1).getString("gpsTime");

                            // Charting runs only after every row has parsed; an exception in any
                            // row skips it.
                            initMpChartData();
                        } else {
                            // An empty data array shows the no-data message and closes the screen.
                            Toast.makeText(TemperatureAndHumidityActivity.this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // JSON errors log only their message. Any other failure, such as a bad number, a bad
            // date or a null result, prints the stack trace instead. Both paths end with the
            // no-data message and finish().
            Log.e("msg", e.getMessage());
            Toast.makeText(TemperatureAndHumidityActivity.this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TemperatureAndHumidityActivity.this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Bound to the back image through the click attribute of its ViewInject.
     */
    public void toClose(View v) {
        finish();
    }

    /**
     * Opens the channel-picker dialog, seeded with corpName and the humidity bitmask mWayNum.
     * Submitting stores the selection in the static temSB and starts ChatDeviceActivity with type
     * 2 and the dialog's corpName. An empty selection shows a prompt and returns without starting
     * anything.
     */
    public void toPtint(View v) {
        final TemAlertDialog cad = new TemAlertDialog(this, "请选择湿度路数", corpName, "", "确定", "取消", mWayNum, 2);
        cad.show();
        cad.setOnSubmitClickListener(new TemAlertDialog.OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                // This logs temSB before it is reassigned, so the log shows the previous
                // selection.
                E6Log.d("TemperatureAndHumidityActivity", "checked:" + temSB);
                temSB = cad.getTheCheck();
                if (TextUtils.isEmpty(temSB)) {
                    Toast.makeText(TemperatureAndHumidityActivity.this, "请选择湿度路数", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(TemperatureAndHumidityActivity.this, ChatDeviceActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("corpName", cad.getCorpName());
                startActivity(intent);

            }
        });
        // Cancel only hides the dialog, and temSB keeps its earlier value.
        cad.setOnCancleClickListener(new TemAlertDialog.OnCancleClickListener() {

            @Override
            public void onCancleClick() {
                cad.hidden();
            }
        });
    }

    /**
     * Parallel static lists: entry i of titleLst, colorLst and yLeftVals describe the same
     * channel, which the build loop in initMpChartData relies on.
     */
    public static ArrayList<String> titleLst = new ArrayList<String>();
    public static ArrayList<String> colorLst = new ArrayList<String>();
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<ArrayList<Entry>>();
    /**
     * X-axis labels indexed by row. The axis formatter maps x / 100 to an index in this array.
     */
    public static String[] xLable;

    /**
     * The lists are static and outlive an instance, so each build clears them first to avoid
     * duplicate channels.
     */
    public void clearLst() {
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
    }

    /**
     * Turns the parsed arrays into chart entries and configures the CombinedChart. Row i is placed
     * at x = i * 100, and readings of -1 are skipped. For example, h1 of 50, -1, 52 gives entries
     * (0, 50) and (200, 52), and the line joins the neighbours across the missing row.
     */
    public void initMpChartData() {
        clearLst();
        int xSize = dateTime.length;
        xLable = new String[xSize];
        for (int i = 0; i < xSize; i++) {
            xLable[i] = dateTime[i];
        }

        // Each enabled channel adds its title, color and entry list in the same branch. This keeps
        // the three static lists aligned even when a channel has no valid readings.
        if (isH1 != false) {
            h1Chk.setChecked(true);
            h1Chk.setVisibility(View.VISIBLE);
            titleLst.add(titleH1);
            colorLst.add(colorH1);
            lValsH1 = new ArrayList<Entry>();
            for (int i = 0, len = h1.length; i < len; i++) {
                if (-1 != h1[i]) {
                    lValsH1.add(new Entry(i * 100, (float) h1[i], titleH1));
                }
            }
            yLeftVals.add(lValsH1);
        }
        if (isH2 != false) {
            h2Chk.setChecked(true);
            h2Chk.setVisibility(View.VISIBLE);
            titleLst.add(titleH2);
            colorLst.add(colorH2);
            lValsH2 = new ArrayList<Entry>();
            for (int i = 0, len = h2.length; i < len; i++) {
                if (-1 != h2[i]) {
                    lValsH2.add(new Entry(i * 100, (float) h2[i], titleH2));
                }
            }
            yLeftVals.add(lValsH2);
        }
        if (isH3 != false) {
            h3Chk.setChecked(true);
            h3Chk.setVisibility(View.VISIBLE);
            titleLst.add(titleH3);
            colorLst.add(colorH3);
            lValsH3 = new ArrayList<Entry>();
            for (int i = 0, len = h3.length; i < len; i++) {
                if (-1 != h3[i]) {
                    lValsH3.add(new Entry(i * 100, (float) h3[i], titleH3));
                }
            }
            yLeftVals.add(lValsH3);
        }
        if (isH4 != false) {
            h4Chk.setChecked(true);
            h4Chk.setVisibility(View.VISIBLE);
            titleLst.add(titleH4);
            colorLst.add(colorH4);
            lValsH4 = new ArrayList<Entry>();
            for (int i = 0, len = h4.length; i < len; i++) {
                if (-1 != h4[i]) {
                    lValsH4.add(new Entry(i * 100, (float) h4[i], titleH4));
                }
            }
            yLeftVals.add(lValsH4);
        }

        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);//禁止点击
        areaTHChart.setDoubleTapToZoomEnabled(false);//禁止双击缩放

        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // Only LINE is listed in the draw order, and only line data is set below.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });

        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        // Twelve labels on the left axis and three on the x axis; the x labels are row times
        // produced by the formatter below.
        leftAxis.setLabelCount(12);

        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is replaced by xMin - 15 once the data is known.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // The cast applies before the division, so 250.5 becomes 250 and then row 2. Values past
        // the last row are clamped to it. The lower padding gives (int)-15 / 100 = 0, because
        // integer division truncates toward zero, so the left edge maps to row 0.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int val = (int) value / 100;
                if (val >= xLable.length) {
                    val = xLable.length - 1;
                }
                return xLable[val];
            }
        });

        CombinedData cd = new CombinedData();
        LineData ld = new LineData();
        // Channels whose readings were all -1 are left out here. Their titles and colors stay in
        // the lists but are never drawn.
        for (int i = 0, len = titleLst.size(); i < len; i++) {
            if (yLeftVals.get(i).size() > 0)
                ld.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), colorLst.get(i), true));
        }

        cd.setData(ld);

        // Pads the x range by 15 units on each side, 0.15 of the row spacing, so end points do not
        // sit on the axis edge.
        xAxis.setAxisMaximum(cd.getXMax() + 15f);
        xAxis.setAxisMinimum(cd.getXMin() - 15f);

        areaTHChart.setData(cd);

        // The marker shares the axis formatter, so its popup shows the same gpsTime label as the
        // axis.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart

        areaTHChart.invalidate();
    }

    /**
     * Swaps in new data without touching the axis limits set by initMpChartData.
     */
    public void refreshChartData(CombinedData cd) {
        areaTHChart.setData(cd);
        areaTHChart.invalidate();
    }

    /**
     * Builds one styled line set. The color must be a string that Color.parseColor accepts, such
     * as the #RRGGBB constants below, or it throws IllegalArgumentException. Circles and values
     * are turned off, so their sizes and colors only apply if they are re-enabled. Every call in
     * this class passes isLeft as true.
     */
    private LineDataSet generateLineData(ArrayList<Entry> colsb, String title, String color, boolean isLeft) {

        LineDataSet d = new LineDataSet(colsb, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(2.0f);
        d.setCircleColor(Color.parseColor(color));
        d.setCircleRadius(2f);
        d.setFillColor(Color.parseColor(color));
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);

        d.setValueTextSize(14f);
        d.setValueTextColor(Color.parseColor(color));

        if (isLeft) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return d;
    }

    /**
     * Builds an achartengine time chart from date[] and h1 to h4, and places it under a row of
     * toggle boxes in lay_chart. It requires handleData to have filled these arrays. Unlike
     * initMpChartData, it plots every row, including -1 readings. Renderer k is paired with series
     * k, so each channel adds its renderer and its series in the same branch.
     */
    public void showData() {
        final XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(2);

        final XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();

        mRenderer.setChartTitle("湿度明细");
        mRenderer.setXTitle("时间");
        mRenderer.setYTitle("温度（℃）");
        mRenderer.setYTitle("湿度（%RH）");

        // Scale 1 gets its axis on the right, with labels aligned left.
        mRenderer.setYAxisAlign(Paint.Align.RIGHT, 1);
        mRenderer.setYLabelsAlign(Paint.Align.LEFT, 1);

        mRenderer.setXLabels(8);
        mRenderer.setYLabels(10);

        mRenderer.setShowGrid(true); // 显示网格

        mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);

        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setZoomRate(1.05f);

        mRenderer.setLabelsColor(Color.BLACK);
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setYLabelsColor(0, Color.BLACK);
        mRenderer.setYLabelsColor(1, Color.BLACK);

        mRenderer.setChartTitleTextSize(30);
        mRenderer.setAxisTitleTextSize(25);
        mRenderer.setLabelsTextSize(25);
        mRenderer.setLegendTextSize(25);

        mRenderer.setMarginsColor(Color.WHITE);

        // Margins are given as top, left, bottom, right.
        mRenderer.setMargins(new int[]{20, 55, 50, 20});

        GregorianCalendar cal = new GregorianCalendar();
        Date currentDate = new Date();
        String maxDateStr = maxTime;
        Calendar maxDate = TimeUtils.converCalendar(maxDateStr);
        maxDate.add(Calendar.DATE, 1);

        // Each enabled channel gets a fixed color and a series covering all rows.
        if (isH1 != false) {
            rh1 = new XYSeriesRenderer();
            rh1.setColor(Color.rgb(216, 0, 216));
            rh1.setPointStyle(PointStyle.POINT);
            rh1.setFillPoints(true);
            rh1.setLineWidth(5);
            mRenderer.addSeriesRenderer(rh1);

            seriesH1 = new TimeSeries("湿度1");
            int length = date.length;

            for (int i = 0; i < length; i++) {
                seriesH1.add(date[i], h1[i]);
            }
            mDataset.addSeries(seriesH1);
        }

        if (isH2 != false) {
            rh2 = new XYSeriesRenderer();
            rh2.setColor(Color.rgb(134, 25, 153));
            rh2.setPointStyle(PointStyle.POINT);
            rh2.setFillPoints(true);
            rh2.setLineWidth(5);
            mRenderer.addSeriesRenderer(rh2);

            seriesH2 = new TimeSeries("湿度2");
            int length = date.length;

            for (int i = 0; i < length; i++) {
                seriesH2.add(date[i], h2[i]);
            }
            mDataset.addSeries(seriesH2);
        }

        if (isH3 != false) {
            rh3 = new XYSeriesRenderer();
            rh3.setColor(Color.rgb(32, 56, 192));
            rh3.setPointStyle(PointStyle.POINT);
            rh3.setFillPoints(true);
            rh3.setLineWidth(5);
            mRenderer.addSeriesRenderer(rh3);

            seriesH3 = new TimeSeries("湿度3");
            int length = date.length;

            for (int i = 0; i < length; i++) {
                seriesH3.add(date[i], h3[i]);
            }
            mDataset.addSeries(seriesH3);
        }

        if (isH4 != false) {
            rh4 = new XYSeriesRenderer();
            rh4.setColor(Color.rgb(178, 95, 130));
            rh4.setPointStyle(PointStyle.POINT);
            rh4.setFillPoints(true);
            rh4.setLineWidth(5);
            mRenderer.addSeriesRenderer(rh4);

            seriesH4 = new TimeSeries("湿度4");
            int length = date.length;

            for (int i = 0; i < length; i++) {
                seriesH4.add(date[i], h4[i]);
            }
            mDataset.addSeries(seriesH4);
        }

        // Date values become the x axis, labelled with the MM-dd HH:mm pattern.
        final GraphicalView view = ChartFactory.getTimeChartView(this, mDataset, mRenderer, "MM-dd HH:mm");
        View layoutView = getLayoutInflater().inflate(R.layout.layout_cbs, null);
        c1 = (CheckBox) layoutView.findViewById(R.id.checkBox1);
        c2 = (CheckBox) layoutView.findViewById(R.id.checkBox2);
        c3 = (CheckBox) layoutView.findViewById(R.id.checkBox3);
        c4 = (CheckBox) layoutView.findViewById(R.id.checkBox4);
        ch1 = (CheckBox) layoutView.findViewById(R.id.checkBoxH1);
        ch2 = (CheckBox) layoutView.findViewById(R.id.checkBoxH2);
        ch3 = (CheckBox) layoutView.findViewById(R.id.checkBoxH3);
        ch4 = (CheckBox) layoutView.findViewById(R.id.checkBoxH4);

        // Only boxes for enabled channels become visible and start checked, matching the series
        // already added.
        if (isH1) {
            ch1.setVisibility(View.VISIBLE);
            ch1.setChecked(true);
        }
        if (isH2) {
            ch2.setVisibility(View.VISIBLE);
            ch2.setChecked(true);
        }
        if (isH3) {
            ch3.setVisibility(View.VISIBLE);
            ch3.setChecked(true);
        }
        if (isH4) {
            ch4.setVisibility(View.VISIBLE);
            ch4.setChecked(true);
        }

        // Checking adds the renderer and series back at the end of both lists together, so the
        // pairing stays intact. Unchecking removes both, unless this is the last checked box; then
        // the box is re-checked and the chart keeps at least one series.
        ch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    mRenderer.addSeriesRenderer(rh1);
                    mDataset.addSeries(seriesH1);
                    view.repaint();
                } else {
                    if (ch2.isChecked() || ch3.isChecked() || ch4.isChecked()) {
                        mRenderer.removeSeriesRenderer(rh1);
                        mDataset.removeSeries(seriesH1);
                        view.repaint();
                    } else {
                        cb.setChecked(true);
                    }
                }
            }
        });
        ch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    mRenderer.addSeriesRenderer(rh2);
                    mDataset.addSeries(seriesH2);
                    view.repaint();
                } else {
                    if (ch1.isChecked() || ch3.isChecked() || ch4.isChecked()) {
                        mRenderer.removeSeriesRenderer(rh2);
                        mDataset.removeSeries(seriesH2);
                        view.repaint();
                    } else {
                        cb.setChecked(true);
                    }
                }
            }
        });
        ch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    mRenderer.addSeriesRenderer(rh3);
                    mDataset.addSeries(seriesH3);
                    view.repaint();
                } else {
                    if (ch1.isChecked() || ch2.isChecked() || ch4.isChecked()) {
                        mRenderer.removeSeriesRenderer(rh3);
                        mDataset.removeSeries(seriesH3);
                        view.repaint();
                    } else {
                        cb.setChecked(true);
                    }
                }
            }
        });
        ch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    mRenderer.addSeriesRenderer(rh4);
                    mDataset.addSeries(seriesH4);
                    view.repaint();
                } else {
                    // This handler also counts c1 to c4 from the same inflated layout when
                    // deciding whether another series is still shown.
                    if (ch1.isChecked() || ch2.isChecked() || ch3.isChecked()
                            || c1.isChecked() || c2.isChecked() || c3.isChecked() || c4.isChecked()) {
                        mRenderer.removeSeriesRenderer(rh4);
                        mDataset.removeSeries(seriesH4);
                        view.repaint();
                    } else {
                        cb.setChecked(true);
                    }
                }
            }
        });

        // The toggle row is added first, so it sits above the chart in lay_chart.
        lay_chart.addView(layoutView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        lay_chart.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.repaint();
    }

    /**
     * Rebuilds the line data from scratch from the checked boxes whose entry lists exist; a list
     * stays null until initMpChartData builds that channel. clear() runs first, so unchecking
     * every box leaves the chart empty rather than keeping old lines. Empty entry lists are not
     * filtered here, and the axis limits from initMpChartData are not recomputed.
     */
    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            E6Log.i(TAG, "onCheckedChanged " + isChecked);
            if (areaTHChart != null) {
                areaTHChart.clear();

                CombinedData cd = new CombinedData();
                LineData ld = new LineData();

                if (h1Chk.isChecked() && lValsH1 != null) {
                    ld.addDataSet(generateLineData(lValsH1, titleH1, colorH1, true));
                }
                if (h2Chk.isChecked() && lValsH2 != null) {
                    ld.addDataSet(generateLineData(lValsH2, titleH2, colorH2, true));
                }
                if (h3Chk.isChecked() && lValsH3 != null) {
                    ld.addDataSet(generateLineData(lValsH3, titleH3, colorH3, true));
                }
                if (h4Chk.isChecked() && lValsH4 != null) {
                    ld.addDataSet(generateLineData(lValsH4, titleH4, colorH4, true));
                }

                if (ld.getDataSets().size() > 0) {
                    cd.setData(ld);

                    refreshChartData(cd);
                }
            }
        }
    };
    /**
     * Titles and #RRGGBB colors shared by both line builders. The listener above reads them only
     * when it fires, after field initialisation has finished.
     */
    String titleH1 = "湿度1";
    String colorH1 = "#E48701";
    String titleH2 = "湿度2";
    String colorH2 = "#a5bc4e";
    String titleH3 = "湿度3";
    String colorH3 = "#0f5175";
    String titleH4 = "湿度4";
    String colorH4 = "#8000ff";
    /**
     * Entry lists built by initMpChartData and reused by myChkChangeListener; a list is null for
     * any channel that was never enabled.
     */
    ArrayList<Entry> lValsH1, lValsH2, lValsH3, lValsH4;

}
