/*
 * Shows the temperature and humidity readings of the labels under one gateway, for a time range
 * passed in by the launching intent. onCreate reads the intent extras, sets up the title bar and
 * posts a JSON request. dealGatewayThRet parses the response's result array into one
 * GatewayChartBean per label, each holding its list of readings. That list feeds
 * GatewayChartAdapter for the all-labels list and, through initTabLablesData, a row of radio tabs
 * whose checked index chooses which label's readings fill the single-label list. The top-right
 * icon swaps between the list and chart layouts, and the print link and the chart callback open
 * other activities with the same query values.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.ui.adapter.GatewayChartAdapter;
import com.beldalin.brivaren.ui.adapter.GatewayThLstAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the intent extras, the static fields at the bottom hand state to other screens;
 * chartBean carries the tapped label's bean to the full-screen chart.
 */
@SuppressWarnings("deprecation")
public class GateWayTHDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;   // 列表样式时，右上角图标为折线图；折线图样式时，右上角图标为列表；
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;

    @ViewInject(id = R.id.lay_chartlst_nodata)
    private LinearLayout chartlstNodataLay;
    @ViewInject(id = R.id.lst_lable)
    private ListView lableLstView;
    @ViewInject(id = R.id.rgp_lables)
    private RadioGroup lablesRgp;
    @ViewInject(id = R.id.lay_line)
    private LinearLayout bLinesLay;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;

    @ViewInject(id = R.id.lst_th_data)
    private ListView thLstView;  // 单个标签的温湿度数据展示列表
    @ViewInject(id = R.id.lay_lst_data_header)
    private LinearLayout lstThHeaderLay;
    @ViewInject(id = R.id.lay_chart_data)
    private LinearLayout thChartLay;   // 折线图布局
    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout thDataLay;   // 列表布局
    @ViewInject(click = "toPrintDialog", id = R.id.tv_print)
    private TextView printTv;  // 打印

    /**
     * Read in onCreate for the user id and version code, and in initDataNet for the token.
     */
    private UserMsgSharedPreference uspf;
    private boolean isHasdata = false; // 判断是否有下列数据 ，true-有，false-无
    private GatewayThLstAdapter thLstAdapter;  //单个标签清单适配器
    private GatewayChartAdapter chartAdapter; // 全部标签的温湿度列表适配器
    private NoDataAdapter noDataAdapter; // 无数据时的适配器
    private String gatewayName = "";  // 网关名称
    private String gatewayId = ""; // 网关ID
    private String lableIds = ""; // 标签ID
    private String startTime = ""; // 开始结束时间
    private String endTime = "";
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String selTime = ""; // 选择时间
    private String interval = ""; // 采样时间间隔
    private String routes = "";
    /**
     * Both default to false when the extras are absent. They are passed to both adapters through
     * setHasWH and forwarded to the print and full-screen activities.
     */
    private boolean hasWd = false, hasHd = false;
    private Dialog prodia;
    private String baseline = "";  // 温湿度基线
    private String hline = "";  // 湿度基线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gateway_th_detail);

        // The user id and version code are read once here and later used only when initDataNet
        // builds its JSON.
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();

        // Extras must be read before initViews, because initViews copies gatewayName and the time
        // range into the header text views.
        initBundleData();
        initViews();
        // This loading dialog is closed by stopDialog in each of the three request callbacks,
        // whether the request succeeds, errors or fails.
        showLoadingDialog(R.string.loading_wait);
        requestData(); // 请求数据接口
    }

    private void initBundleData() {
        // getStringExtra returns null for an absent key, so these fields can become null despite
        // their empty-string defaults.
        gatewayName = getIntent().getStringExtra("gatewayName"); // 网关名称
        gatewayId = getIntent().getStringExtra("gatewayId"); // 网关ID
        lableIds = getIntent().getStringExtra("lableIds"); // 标签ID
        routes = getIntent().getStringExtra("routes");
        startTime = getIntent().getStringExtra("startTime"); // 开始时间
        endTime = getIntent().getStringExtra("endTime"); // 结束时间
        selTime = getIntent().getStringExtra("selTime"); // 选择时间
        interval = getIntent().getStringExtra("interval"); // 采样时间
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");
    }

    public void initViews() {
        titleTv.setText("魔方温湿度明细");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        rightImg.setVisibility(View.VISIBLE);
        // Starts with the list icon, the icon this screen uses while the chart layout is visible.
        rightImg.setImageResource(R.mipmap.ic_list);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap flips which of the two layouts is visible. The icon is then set to
                // point at the other layout: ic_list while the chart shows, ic_chart while the
                // list shows.
                if (thDataLay.getVisibility() == View.VISIBLE) {
                    thDataLay.setVisibility(View.GONE);
                    thChartLay.setVisibility(View.VISIBLE);
                    rightImg.setImageResource(R.mipmap.ic_list);
                } else {
                    thDataLay.setVisibility(View.VISIBLE);
                    thChartLay.setVisibility(View.GONE);
                    rightImg.setImageResource(R.mipmap.ic_chart);
                }
            }
        });
        regnameTv.setText(gatewayName);
        qtimeTv.setText(startTime + "至" + endTime);

        // Single message row that noDataAdapter shows whenever the selected label has no readings.
        List<String> list = new ArrayList<String>();
        list.add("该标签暂无温湿度数据");
        noDataAdapter = new NoDataAdapter(this, list);

    }

    /**
     * Builds one radio tab and one blue underline per label, in list order. Index i is therefore
     * the id of the tab, the id of its underline and the label's position in gcbLst, and the
     * listener relies on this to turn a checked id back into a bean. An empty list adds nothing
     * and registers no listener.
     */
    public void initTabLablesData(final List<GatewayChartBean> gcbLst) {
        if (gcbLst.size() > 0) {
            for (int i = 0; i < gcbLst.size(); i++) {
                GatewayChartBean bean = gcbLst.get(i);
                String itemId = bean.getGatewayId();
                String itemName = bean.getGatewayName();

                // When a name exists, the tab text becomes name(code). For example, name Cold01
                // with code A123 gives Cold01(A123).
                String itemCode = bean.getGatewayCode();
                if (!StringUtils.isNull(itemName)) {
                    itemCode = itemName + "(" + itemCode + ")";
                }
                // Caps the tab text at 8 characters plus an ellipsis, so Cold01(A123), which is 12
                // characters, becomes Cold01(A followed by three dots.
                if (itemCode.length() > 8) {
                    itemCode = itemCode.substring(0, 8) + "...";
                }
                RadioButton rb = new RadioButton(this);
                setRaidBtnAttribute(rb, itemCode, i);
                // The first tab is checked before the listener is registered at the end of the
                // loop, so this initial selection fires no callback. The first label's readings
                // are loaded directly below instead.
                if (i == 0) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                lablesRgp.addView(rb);

                TextView linetv = new TextView(this);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_100), getResources()
                        .getDimensionPixelSize(R.dimen.dim_3));
                param.setMargins(getResources().getDimensionPixelSize(R.dimen.dim_25), 0, getResources().getDimensionPixelSize
                        (R.dimen.dim_25), 0);
                // Shares id i with the matching radio button so the listener can locate this
                // underline by the checked id.
                linetv.setId(i);
                linetv.setBackgroundResource(R.color.blue);
                linetv.setLayoutParams(param);
                if (i == 0) {
                    linetv.setVisibility(View.VISIBLE);
                } else {
                    linetv.setVisibility(View.INVISIBLE);
                }
                bLinesLay.addView(linetv);
                // Only the first label's readings are shown at first. If that label has none,
                // thLstAdapter stays null and is created later by the listener.
                if (i == 0) {
                    if (gcbLst.get(i).getThLst().size() > 0) {
                        thLstAdapter = new GatewayThLstAdapter(this, gcbLst.get(i).getThLst());
                        thLstAdapter.setHasWH(hasWd, hasHd);
                        thLstView.setAdapter(thLstAdapter);
                        lstThHeaderLay.setVisibility(View.VISIBLE);
                    } else {
                        thLstView.setAdapter(noDataAdapter);
                        lstThHeaderLay.setVisibility(View.GONE);
                    }
                }
            }
            lablesRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    if (bLinesLay != null && bLinesLay.getChildCount() > 0) {
                        for (int j = 0; j < bLinesLay.getChildCount(); j++) {
                            // Shows only the underline whose index equals the checked id.
                            // findViewById(j) on child j returns the child itself because that
                            // child carries id j.
                            if (arg1 == j) bLinesLay.getChildAt(j).findViewById(j).setVisibility(View.VISIBLE);
                            else bLinesLay.getChildAt(j).findViewById(j).setVisibility(View.INVISIBLE);
                        }
                    }
                    // arg1 is the checked radio id, which equals the label's index in gcbLst.
                    if (gcbLst.get(arg1).getThLst().size() > 0) {
                        // Reuses the existing adapter by swapping its list rather than building a
                        // new one. It is reattached because the list view may currently hold
                        // noDataAdapter.
                        if (thLstAdapter != null) {
                            thLstAdapter.setThLst(gcbLst.get(arg1).getThLst());
                            thLstView.setAdapter(thLstAdapter);
                            thLstAdapter.notifyDataSetChanged();
                            lstThHeaderLay.setVisibility(View.VISIBLE);
                        } else {
                            thLstAdapter = new GatewayThLstAdapter(GateWayTHDetailActivity.this, gcbLst.get(arg1).getThLst());
                            thLstAdapter.setHasWH(hasWd, hasHd);
                            thLstView.setAdapter(thLstAdapter);
                            lstThHeaderLay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        thLstView.setAdapter(noDataAdapter);
                        lstThHeaderLay.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Hides the radio circle so that only centred single-line text on a white background remains.
     * The view id is set to the index that the checked-change listener maps back to a label.
     */
    private void setRaidBtnAttribute(RadioButton rb, String name, int id) {
        if (rb == null) {
            return;
        }
        rb.setBackgroundResource(R.color.white);
        rb.setTextColor(getResources().getColorStateList(R.color.blue_black));
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉RadioButton左边的空白，使RadioButton布局居中
        rb.setLines(1);
        rb.setId(id);
        rb.setText(name);
        rb.setPadding(getResources().getDimensionPixelSize(R.dimen.dim_10), 0, getResources().getDimensionPixelSize(R.dimen.dim_10),
                0);
        rb.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_150), getResources()
                .getDimensionPixelSize(R.dimen.dim_30));
        rb.setLayoutParams(layoutParams);
    }

    /**
     * 打开打印页面
     */
    public void toPrintDialog(View v) {
        // chartAdapter is created only after a response with a non-empty result. The check
        // therefore blocks printing before data arrives or when the server returned no labels.
        if (chartAdapter == null) {
            ToastUtils.show(this, "暂无魔方温湿度数据");
            return;
        }
        // Forwards the query values this screen was opened with, together with the channel flags.
        Intent it = new Intent(this, GatewayThPrintDialogActivity.class);
        it.putExtra("gatewayId", gatewayId);
        it.putExtra("gatewayName", gatewayName);
        it.putExtra("lableIds", lableIds);
        it.putExtra("routes", routes);
        it.putExtra("startTime", startTime); // 开始时间
        it.putExtra("endTime", endTime); // 结束时间
        it.putExtra("interval", interval);
        it.putExtra("hasWd", hasWd);
        it.putExtra("hasHd", hasHd);
        startActivity(it);
    }

    public void toBack(View v) {
        finish();
    }


    /**
     * 发送数据接口
     */
    private void requestData() {
        // A JSONException is only logged, and the request is still sent with whatever keys were
        // put. The gateway id goes out as vehicleId, the label ids as equipIds, and interval is
        // sent unchanged as a string.
        JSONObject json = new JSONObject();
        try {
            json.put("stime", startTime);
            json.put("etime", endTime);
            json.put("vehicleId", gatewayId);
            json.put("equipIds", lableIds);
            json.put("interval", interval);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getGatewayThDetails(), json, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject jo) {
                stopDialog();
                JSONArray jsonArray = jo.optJSONArray("result");
                dealGatewayThRet(jsonArray);
            }

            @Override
            public void onError(String message) {
                showToast(message);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * Maps each element of the array to a GatewayChartBean holding average, maximum and minimum
     * values for the fields with and without the 2 suffix. Its arr entries become GatewayTHbean
     * rows of viewTime, temp, hum, temp2 and hum2. optString gives an empty string for a missing
     * key. An empty array only shows a toast and leaves the views unchanged.
     */
    public void dealGatewayThRet(JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            List<GatewayChartBean> gcbLst = new ArrayList<GatewayChartBean>();
            for (int i = 0; i < jsonArray.length(); i++) {
                GatewayChartBean bean = new GatewayChartBean();
                JSONObject nextObject = jsonArray.optJSONObject(i);
                bean.setAvgH(nextObject.optString("avgH"));
                bean.setAvgH2(nextObject.optString("avgH2"));
                bean.setAvgT(nextObject.optString("avgT"));
                bean.setAvgT2(nextObject.optString("avgT2"));

                bean.setGatewayCode(nextObject.optString("equipCode"));
                bean.setGatewayId(nextObject.optString("equipId"));
                bean.setGatewayName(nextObject.optString("equipName"));
                bean.setMaxH(nextObject.optString("maxH"));
                bean.setMaxH2(nextObject.optString("maxH2"));
                bean.setMaxT(nextObject.optString("maxT"));
                bean.setMaxT2(nextObject.optString("maxT2"));
                bean.setMinH(nextObject.optString("minH"));
                bean.setMinH2(nextObject.optString("minH2"));
                bean.setMinT(nextObject.optString("minT"));
                bean.setMinT2(nextObject.optString("minT2"));
                JSONArray jsa = nextObject.optJSONArray("arr");

                // isHasdata becomes true once any label has at least one reading and is not reset
                // here. A single non-empty label is therefore enough to show the list, the switch
                // icon and the print link.
                if (jsa.length() > 0) {
                    isHasdata = true;
                }
                List<GatewayTHbean> thList = new ArrayList<GatewayTHbean>();
                for (int j = 0; j < jsa.length(); j++) {
                    GatewayTHbean gth = new GatewayTHbean();
                    JSONObject json = jsa.optJSONObject(j);
                    gth.setH(json.optString("hum"));
                    gth.setH2(json.optString("hum2"));
                    gth.setT(json.optString("temp"));
                    gth.setT2(json.optString("temp2"));

                    gth.setTime(json.optString("viewTime"));
                    thList.add(gth);
                }
                bean.setThLst(thList);
                gcbLst.add(bean);
            }
            // The same gcbLst backs both this adapter and the tabs built below, so an adapter
            // position and a tab index refer to the same bean.
            chartAdapter = new GatewayChartAdapter(this, gcbLst, new ApaterGateChartCallBack() {
                @Override
                public void toFullScreenChart(int position) {
                    // The tapped bean is handed over through the static chartBean field. The
                    // intent itself carries only the flags and the baselines.
                    chartBean = chartAdapter.getGctLst().get(position);
                    Intent it = new Intent(GateWayTHDetailActivity.this, THchartFullSreenActivity.class);
                    it.putExtra("hasWd", hasWd);
                    it.putExtra("hasHd", hasHd);
                    it.putExtra("baseline", baseline);
                    it.putExtra("hline", hline);
                    startActivity(it);
                }
            });
            chartAdapter.setHasWH(hasWd, hasHd, baseline, hline);
            lableLstView.setAdapter(chartAdapter);
            // Tabs are built only after the chart adapter exists and with the same list, so the
            // first label's readings appear as soon as the response is handled.
            initTabLablesData(gcbLst);

            // Visibility is decided after every label has been parsed, so isHasdata reflects the
            // whole response.
            if (isHasdata) {
                lableLstView.setVisibility(View.VISIBLE);
                chartlstNodataLay.setVisibility(View.GONE);
                rightImg.setVisibility(View.VISIBLE);
                printTv.setVisibility(View.VISIBLE);
            } else {
                lableLstView.setVisibility(View.GONE);
                chartlstNodataLay.setVisibility(View.VISIBLE);
                rightImg.setVisibility(View.GONE);
                printTv.setVisibility(View.GONE);

            }
        } else {
            ToastUtils.show(this, "暂无魔方温湿度数据");
        }
    }

    /**
     * Builds a JSON body holding the version, user id, token, time range, gateway id, interval in
     * seconds and label ids. It encrypts the body with DES3 and posts the result as the sid form
     * parameter through the client from HttpUtils.getSSLFinalClinet. Success only closes the
     * loading dialog, while failure also shows a long toast. Any exception thrown while building
     * or sending is caught and its stack trace printed.
     */
    private void initDataNet() {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", uspf.getToken());
            json.put("stime", startTime);
            json.put("etime", endTime);
            json.put("vehicleid", gatewayId);
            // interval is parsed as an integer and multiplied by 60, so 5 is sent as 300. A null
            // or non-numeric interval throws here, which skips the post entirely.
            json.put("interval", Integer.valueOf(interval) * 60);
            json.put("equipidstr", lableIds);

            String code = json.toString();
            DES3 des = new DES3();

            String code2 = des.encrypt(code);
            // Each plus sign in the ciphertext is replaced with %2B before it is placed in the sid
            // parameter.
            code2 = code2.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", code2);

            FinalHttp fh = HttpUtils.getSSLFinalClinet();
            fh.post(YunUrlHelper.getGatewayThDetails(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(GateWayTHDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These fields are public and static, so a single copy is shared by every instance of this
     * activity and can be read from other classes without an intent.
     */
    public static ArrayList<ArrayList<Map<String, String>>> mainListArr;
    public static ArrayList<Map<String, String>> mapArr;

    public static ArrayList<String> titleLst_hum = new ArrayList<String>(); // 最左侧Y轴标题列表。
    public static String[] xLable_hum;
    public static ArrayList<String> colorLst_hum = new ArrayList<String>(); // 折线标签颜色列表
    public static ArrayList<ArrayList<Entry>> yLeftVals_hum = new ArrayList<ArrayList<Entry>>();
    // 左侧折线图数据列表

    public static ArrayList<String> titleLst_temp = new ArrayList<String>(); // 最左侧Y轴标题列表。
    public static String[] xLable_temp = null;
    public static ArrayList<String> colorLst_temp = new ArrayList<String>(); // 折线标签颜色列表
    public static ArrayList<ArrayList<Entry>> yLeftVals_temp = new ArrayList<ArrayList<Entry>>();
    /**
     * Set in the toFullScreenChart callback to the bean at the tapped adapter position, just
     * before the full-screen activity is started.
     */
    public static GatewayChartBean chartBean;
}
