/*
 * Shows a gateway's temperature and humidity readings for each label, both as charts and as a
 * table, for the time range and labels passed in the launching Intent. onCreate reads the extras,
 * sets up the title bar and views, shows a loading dialog and posts one DES3-encrypted query.
 * dealGatewayThRet parses the response into one GatewayChartBean per label, each holding its
 * GatewayTHbean rows. Those beans feed the chart adapter and the row of label tabs that
 * initTabLablesData builds, where the checked tab's index picks both the visible underline and the
 * rows shown in the table. The top-right icon switches between the chart and table containers, and
 * the print and full-screen actions pass the query settings or the chosen bean on to other
 * activities.
 */
package com.beldalin.brivaren.gateway;

import android.annotation.SuppressLint;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.ui.adapter.GatewayChartAdapter;
import com.beldalin.brivaren.adapter.GatewayThLstAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.report.gateway.GateWayTHDetailActivity;
import com.beldalin.brivaren.ui.report.gateway.THchartFullSreenActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 魔方温湿度数据（按标签查看折线图）
 */
public class GateWayTHDetailActivity_V19_3 extends MyBaseActivity {

    /**
     * ViewInject binds each field to the view with the given id, and its click attribute names the
     * method of this activity that handles clicks, so renaming toBack or toPrintDialog also means
     * changing these annotations.
     */
    @ViewInject(id=R.id.btn_common_back,click = "toBack")
	private Button backBtn;
    @ViewInject(id=R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id=R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id=R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id=R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id=R.id.rgp_lables)
    private RadioGroup lablesRgp;
    @ViewInject(id=R.id.lay_line)
    private LinearLayout bLinesLay;
    @ViewInject(id=R.id.lst_lable)
    private ListView lableLstView;

    @ViewInject(id=R.id.lay_chart_data)
    private LinearLayout thChartLay;                  // 温湿度图

    @ViewInject(click = "toPrintDialog", id = R.id.tv_print)
    // 魔方温湿度打印
    private TextView printTv;                        // 打印
    /**
     * Clicking this icon swaps which of thDataLay and thChartLay is visible; its image always
     * shows the view the user can switch to next.
     */
    @ViewInject(id = R.id.ib_common_other)                  // 图表/列表切换
    private ImageView rightImg;
    /**
     * Shown in place of lableLstView when no label in the response has any rows.
     */
    @ViewInject(id = R.id.lay_chartlst_nodata)
    private LinearLayout chartlstNodataLay;
    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout thDataLay;                 // 温湿度数据
    @ViewInject(id = R.id.lst_th_data)
    private ListView thLstView;
    @ViewInject(id = R.id.lay_lst_data_header)
    private LinearLayout lstThHeaderLay;

    /**
     * Stays null until a response with at least one label is parsed, and toPrintDialog uses that
     * to tell whether any data arrived.
     */
    private GatewayChartAdapter chartAdapter;               // 魔方温湿度图表适配器
    /**
     * Created on the first label that has rows and then reused by swapping in another label's
     * list, so its hasWd/hasHd setting is applied only once, at creation.
     */
    private GatewayThLstAdapter thLstAdapter;               // 魔方温湿度列表适配器
    /**
     * A single-row placeholder built in initViews and shared by every label without rows.
     */
    private NoDataAdapter noDataAdapter;                    // 无数据适配器
    /**
     * Becomes true once any label in the response has at least one row; nothing in this activity
     * sets it back to false.
     */
    private boolean isHasdata = false;         // 是否有数据

    /**
     * Both flags come from the Intent and go unchanged to the two adapters, the full-screen chart
     * and the print screen.
     */
    private boolean hasWd;               // 是否有温度字段
    private boolean hasHd;               // 是否有湿度字段
    /**
     * Baseline strings are taken from the Intent as they are and handed only to the chart adapter
     * and the full-screen chart.
     */
    private String baseline;                // 温度基线
    private String hline;                   // 湿度基线

    private String gatewayName;
    private String gatewayId;
    private String lableIds;
    private String routes;
    /**
     * Sent as stime/etime and shown in qtimeTv joined by "至".
     */
    private String startTime;                   // 查询开始时间
    private String endTime;
    private String selTime;
    /**
     * Minutes as text; initData multiplies it by 60, so a non-numeric or missing value makes the
     * request fail before it is sent.
     */
    private String interval;                    // 查询间隔，分钟

    private Dialog prodia;
    /**
     * Built once per instance from the shared UrlBean prefix.
     */
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetGatewayTHDetail";
    private UserMsgSharedPreference uspf;
    private String webgisUserId = "";
    private String localVersionCode = "";

    // 用于全屏的bean
    public static GatewayChartBean chartBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gateway_th_v19_3);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();

        // Extras must be read first, since initViews shows gatewayName and the time range.
        // initViews must run before the response arrives, because the response handling uses
        // noDataAdapter.
        initBundleData();
        initViews();
        // The dialog is dismissed by both request callbacks; if initData throws before posting,
        // neither callback runs and the dialog stays up.
        showLoadingDialog();
        initData();
	}

    private void initBundleData() {
        // Missing string extras come back as null and missing booleans as false.
        gatewayName = getIntent().getStringExtra("gatewayName");
        gatewayId = getIntent().getStringExtra("gatewayId");        // 魔方ID号
        lableIds = getIntent().getStringExtra("lableIds");          // 温湿度标签
        routes = getIntent().getStringExtra("routes");
        startTime = getIntent().getStringExtra("startTime");        // 开始时间
        endTime = getIntent().getStringExtra("endTime");            // 结束时间
        selTime = getIntent().getStringExtra("selTime");            // 当前选择时间
        interval = getIntent().getStringExtra("interval");          // 间隔时间
        hasWd = getIntent().getBooleanExtra("hasWd", false);        // 是否有温度字段
        hasHd = getIntent().getBooleanExtra("hasHd", false);        // 是否有湿度字段
        baseline = getIntent().getStringExtra("baseline");           // 温度基线
        hline = getIntent().getStringExtra("hline");            // 湿度基线
    }

    public void initViews() {
        titleTv.setText("魔方温湿度明细");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable mDrawableLeft = getResources().getDrawable(R.drawable.ic_back_top);
        // Drawables passed to setCompoundDrawables are drawn only if bounds are set, so the
        // minimum size is applied here.
        mDrawableLeft.setBounds(0, 0, mDrawableLeft.getMinimumWidth(), mDrawableLeft.getMinimumHeight());
        backBtn.setCompoundDrawables(mDrawableLeft, null, null, null);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_th_lst);
        // Chart and table share the screen area; exactly one of the two containers is visible
        // after each click.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thDataLay.getVisibility() == View.VISIBLE) {
                    thDataLay.setVisibility(View.GONE);
                    thChartLay.setVisibility(View.VISIBLE);
                    rightImg.setImageResource(R.drawable.icon_th_lst);
                } else {
                    thDataLay.setVisibility(View.VISIBLE);
                    thChartLay.setVisibility(View.GONE);
                    rightImg.setImageResource(R.drawable.icon_th_chart);
                }
            }
        });
        regnameTv.setText(gatewayName);
        qtimeTv.setText(startTime + "至" + endTime);
        List<String> noDataLst = new ArrayList<>();
        noDataLst.add("该标签暂无温湿度数据");
        // The message list holds one entry, so a label without rows shows just that line in the
        // table.
        noDataAdapter = new NoDataAdapter(this, noDataLst);
    }

    public void initData() {
        try {
            JSONObject json = new JSONObject();
            // Every query field goes into one JSON object, and the whole object is encrypted as a
            // single value.
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", uspf.getToken());
            json.put("stime", startTime);
            json.put("etime", endTime);
            json.put("vehicleid", gatewayId);
            // For example, an interval extra of "5" minutes is sent as 300 seconds.
            json.put("interval", Integer.valueOf(interval) * 60);    // 将前端传来的间隔时间分钟值，转化为秒，给后台
            json.put("equipidstr", lableIds);

            DES3 des3 = new DES3();
            String sid = json.toString();
            // The encrypted text becomes the only request parameter, named "sid".
            sid = des3.encrypt(sid);
            // In form-encoded data a literal '+' is decoded as a space, so it is escaped before
            // the value is sent.
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // Both callbacks close the loading dialog first; only onSuccess goes on to parse the
            // body.
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealGatewayThRet(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(GateWayTHDetailActivity_V19_3.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // This catches errors raised before the request is posted, such as a bad interval;
            // nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * @desc 处理魔方数据温湿度的值
     */
    public void dealGatewayThRet(String json) {
        try{
            // Only status "1" counts as success; any other value shows the server's msg or a
            // fallback text.
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if ("1".equals(status)) {
                // getJSONArray throws when equipArr is missing, which ends parsing in the catch
                // below without changing any view.
                JSONArray equipArr = jsonObj.getJSONArray("equipArr");
                if (equipArr.length() > 0) {
                    List<GatewayChartBean> gctLst = new ArrayList<>();
                    for (int i = 0; i < equipArr.length(); i++) {
                        GatewayChartBean gct = new GatewayChartBean();
                        JSONObject equipObj = equipArr.getJSONObject(i);
                        // optString returns "" for absent keys, so every bean field is non-null,
                        // even for a sparse label.
                        gct.setAvgH(equipObj.optString("avgH"));
                        gct.setAvgH2(equipObj.optString("avgH2"));
                        gct.setAvgT(equipObj.optString("avgT"));
                        gct.setAvgT2(equipObj.optString("avgT2"));
                        gct.setGatewayCode(equipObj.optString("EquipCode"));
                        gct.setGatewayId(equipObj.optString("EquipID"));
                        gct.setGatewayName(equipObj.optString("EquipName"));
                        gct.setMaxH(equipObj.optString("MaxH"));
                        gct.setMaxH2(equipObj.optString("MaxH2"));
                        gct.setMaxT(equipObj.optString("MaxT"));
                        gct.setMaxT2(equipObj.optString("MaxT2"));
                        gct.setMinH(equipObj.optString("MinH"));
                        gct.setMinH2(equipObj.optString("MinH2"));
                        gct.setMinT(equipObj.optString("MinT"));
                        gct.setMinT2(equipObj.optString("MinT2"));
                        // Each label must carry a thArr; a missing one throws and stops parsing
                        // for the whole response.
                        JSONArray thArr = equipObj.getJSONArray("thArr");
                        if (thArr.length() > 0) {
                            // One label with rows is enough to treat the whole response as having
                            // data.
                            isHasdata = true;
                        }
                        List<GatewayTHbean> thLst = new ArrayList<>();
                        for(int j = 0; j < thArr.length(); j++){
                            GatewayTHbean th = new GatewayTHbean();
                            JSONObject thober = thArr.getJSONObject(j);
                            th.setH(thober.optString("H"));
                            th.setH2(thober.optString("H2"));
                            th.setT(thober.optString("T"));
                            th.setT2(thober.optString("T2"));
                            th.setTime(thober.optString("Time"));
                            thLst.add(th);
                        }
                        gct.setThLst(thLst);
                        gctLst.add(gct);
                    }
                    // The full-screen callback gets an adapter position, so the chosen bean is
                    // looked up in the adapter's own list rather than in gctLst.
                    chartAdapter = new GatewayChartAdapter(this, gctLst, new ApaterGateChartCallBack() {
                        @Override
                        public void toFullScreenChart(int position) {
                            // The bean is published through this class's static field and
                            // GateWayTHDetailActivity's one instead of an extra, so it must be set
                            // before startActivity.
                            chartBean = chartAdapter.getGctLst().get(position);
                            GateWayTHDetailActivity.chartBean = chartBean;
                            Intent intent = new Intent(GateWayTHDetailActivity_V19_3.this, THchartFullSreenActivity.class);
                            // 传递温湿度参数
                            intent.putExtra("hasWd", hasWd);
                            intent.putExtra("hasHd", hasHd);
                            intent.putExtra("baseline", baseline);
                            intent.putExtra("hline", hline);
                            startActivity(intent);
                        }
                    });
                    // Flags and baselines are set after construction but before the adapter is
                    // attached to the list.
                    chartAdapter.setHasWH(hasWd, hasHd, baseline, hline);
                    lableLstView.setAdapter(chartAdapter);                          // 先默认展示图表
                    // 初始化标签数据
                    initTabLablesData(gctLst);

                    // Controls visibility for the chart list, icon and print button together, so
                    // the user cannot switch to the table or print when every label is empty.
                    if (isHasdata) {                                    // 是否有表格数据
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
                    // An empty equipArr leaves chartAdapter null and the views as laid out, so
                    // printing later shows this same message.
                    ToastUtils.show(this, "暂无魔方温湿度数据");
                }
            } else {        // status != 1
                // The fallback text is used when msg is absent.
                ToastUtils.show(this, jsonObj.optString("msg", "查询魔方温湿度失败"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 初始化标签数据
     */
    public void initTabLablesData(final List<GatewayChartBean> gcbLst) {
        // With no labels, no tabs are added and no listener is set.
        if (gcbLst.size() > 0) {
            for (int i = 0; i < gcbLst.size(); i++) {
                GatewayChartBean gctb = gcbLst.get(i);
                String lableId = gctb.getGatewayId();
                String lableName = gctb.getGatewayName();
                String labelCode = gctb.getGatewayCode();
                // 组装标签名称，后台返回的名称可能为空
                if (!StringUtils.isNull(lableName)) {
                    labelCode = lableName + "(" + labelCode + ")";
                }
                // 判断若长度大于8，则截取前8个字，后面加上"..."
                if (labelCode.length() > 8) {
                    labelCode = labelCode.substring(0, 8) + "...";
                }
                RadioButton labelBtn = new RadioButton(this);
                // The button's id is its index in gcbLst, which lets the change listener use
                // checkedId directly as a list index.
                setRaidBtnAttribute(labelBtn, labelCode, i);
                // The first tab starts checked; the listener is attached only after the loop, so
                // this does not trigger it.
                if (i == 0) {
                    labelBtn.setChecked(true);      // 默认选择第一条数据
                } else {
                    labelBtn.setChecked(false);
                }
                lablesRgp.addView(labelBtn);              // 添加到按钮组

                // 设置线条
                TextView lineTV = new TextView(this);
                // Each underline is a fixed-size TextView added to bLinesLay in step with its tab,
                // so child i underlines tab i.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize
                        (R.dimen.dim_100), getResources().getDimensionPixelSize(R.dimen.dim_3));
                llp.setMargins(getResources().getDimensionPixelSize(R.dimen.dim_25), 0,
                        getResources().getDimensionPixelSize(R.dimen.dim_25), 0);
                // Uses the same index id as the tab, so findViewById(i) on child i returns the
                // line itself.
                lineTV.setId(i);
                lineTV.setBackgroundResource(R.color.blue);
                lineTV.setLayoutParams(llp);
                if (i == 0) {
                    lineTV.setVisibility(View.VISIBLE);
                } else {
                    lineTV.setVisibility(View.INVISIBLE);
                }
                bLinesLay.addView(lineTV);

                // 将默认list传入列表适配器
                if (i == 0) {
                    // The listener is not attached yet, so the first label's rows are set up here
                    // directly; an empty first label leaves thLstAdapter null.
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
            // 标签选中监听
            lablesRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // Runs on every tab change: it shows only the checked tab's underline, then points
                // the table at that label's rows or at the placeholder.
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // 线条setvisibility
                    if (bLinesLay != null && bLinesLay.getChildCount() > 0) {
                        for (int i = 0; i < bLinesLay.getChildCount(); i++) {
                            if (checkedId == i) {
                                bLinesLay.getChildAt(i).findViewById(i).setVisibility(View.VISIBLE);
                            } else {
                                bLinesLay.getChildAt(i).findViewById(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // checkedId equals the tab index given in setRaidBtnAttribute, so it indexes
                    // gcbLst directly.
                    if (gcbLst.get(checkedId).getThLst().size() > 0) {
                        // The adapter is attached again because the list may be showing
                        // noDataAdapter after an empty label.
                        if (thLstAdapter != null) {
                            thLstAdapter.setThLst(gcbLst.get(checkedId).getThLst());
                            thLstView.setAdapter(thLstAdapter);
                            thLstAdapter.notifyDataSetChanged();
                            lstThHeaderLay.setVisibility(View.VISIBLE);
                        } else {
                            // Reached when the first label had no rows, so no table adapter has
                            // been created yet.
                            thLstAdapter = new GatewayThLstAdapter(GateWayTHDetailActivity_V19_3.this, gcbLst.get(checkedId).getThLst());
                            thLstAdapter.setHasWH(hasWd, hasHd);
                            thLstView.setAdapter(thLstAdapter);
                            lstThHeaderLay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The header row is hidden along with the placeholder, since it only
                        // labels real data columns.
                        thLstView.setAdapter(noDataAdapter);
                        lstThHeaderLay.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
    * @desc 设置按钮属性
    */
    @SuppressLint("ResourceType")
    private void setRaidBtnAttribute(RadioButton rbView, String labelCode, int id) {
        // A null button is ignored rather than styled.
        if (rbView == null) {
            return;
        }
        rbView.setBackgroundResource(R.color.white);
        // Text color follows the color state list named by this resource, so the checked tab is
        // colored differently from the others.
        rbView.setTextColor(getResources().getColorStateList(R.drawable.text_selector_black_to_blue));
        // A transparent button drawable hides the radio circle, leaving a text-only tab.
        rbView.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rbView.setLines(1);
        // This index id is what ties the tab to its bean and underline; the annotation above
        // silences lint's resource-type check on these ids.
        rbView.setId(id);
        rbView.setText(labelCode);
        rbView.setPadding(getResources()
                .getDimensionPixelSize(R.dimen.dim_10), 0, getResources().getDimensionPixelSize
                (R.dimen.dim_10), 0);
        rbView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // Every tab gets the same fixed width, which is why long labels are cut to 8 characters in
        // initTabLablesData.
        rbView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_150),
                getResources().getDimensionPixelSize(R.dimen.dim_30)));
    }

    /**
     * @desc 打印
     */
    public void toPrintDialog(View view) {
        // A null chartAdapter means no label list was parsed, so there is nothing to print.
        if (chartAdapter == null) {
            ToastUtils.show(this, "暂无魔方温湿度数据");
            return;
        }
        // Only the original query settings are forwarded, not the parsed beans.
        Intent intent = new Intent(this, GatewayThPrintDialogActivity.class);
        intent.putExtra("gatewayId", gatewayId);
        intent.putExtra("gatewayName", gatewayName);
        intent.putExtra("lableIds", lableIds);
        intent.putExtra("routes", routes);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("interval", interval);
        intent.putExtra("hasWd", hasWd);
        intent.putExtra("hasHd", hasHd);
        startActivity(intent);
    }

    public void toBack(View view) {
        // Closes only this screen and returns to the previous one.
        finish();
    }

    public void showLoadingDialog() {
        // The dialog is kept in prodia so hiddenLoadingDialog can dismiss this same instance.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Does nothing if the dialog was never created or is already dismissed, so both request
        // callbacks can call it.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

}
