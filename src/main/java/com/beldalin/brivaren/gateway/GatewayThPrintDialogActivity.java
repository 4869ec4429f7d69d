/*
 * Shows a bottom-anchored print dialog for temperature and humidity records of one gateway's
 * labels, and fetches those records before opening the print screen. Setup reads the launch extras
 * into mostly static fields, fills the form, and loads the company list either from a held string
 * or from the server. The user picks labels in a separate screen, picks a company from an in-place
 * list, and sets times and an interval. On submit the form is validated, an encrypted request is
 * posted, and the reply is parsed into the static printDataLst before the print activity starts.
 * The two panes, the form and the company list, swap visibility in place rather than opening new
 * windows.
 */
package com.beldalin.brivaren.gateway;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.beldalin.brivaren.bean.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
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

public class GatewayThPrintDialogActivity extends FinalActivity {
    private String TAG = "GatewayThPrintDialogActivity";
    private String gatewayId;
    /**
     * Static, so the chosen label ids outlive this instance. The value is a comma-separated list
     * and is counted by splitting on commas.
     */
    public static  String lableIds;

    @ViewInject(id = R.id.lay_alert)
    private LinearLayout alertLay;

    @ViewInject(id = R.id.lay_lst_cmps)
    private LinearLayout cmpsLay;


    @ViewInject(id = R.id.et_ls)
    private TextView et_ls;
    @ViewInject(id = R.id.tv_ids)
    private TextView tv_ids;

    @ViewInject(id = R.id.et_corpName)
    private EditText et_corpName;
    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;

    /**
     * Request code that onActivityResult matches to recognise the label and route picker's reply.
     */
    private static final int TO_SEL_LABLES_ROUTE = 0x1001;
    private Dialog prodia;

    /**
     * The public static fields below hold the last form state and are overwritten both from the
     * launch intent and again on each submit.
     */
    public static String startTime = "";
    public static String endTime = "";
    public  static  String gatewayName;
    public  static String interval;
    public static boolean hasWd;
    public static boolean hasHd;
    public static  String lableRoutes;

    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;

    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;

    @ViewInject(id = R.id.et_condition_interval)
    private TextView minutesTv;
    @ViewInject(id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.tv_add)
    private TextView addTv;

    @ViewInject(id = R.id.lstv_cmps)
    private ListView cmpsLstView;

    /**
     * printDataLst receives one GatewayChartBean per equipment from dealPrintDataRet. It is
     * cleared at the start of each data request, so a repeated submit replaces the list rather
     * than appending to it.
     */
    public static List<EquipTHBean> prtLst;
    public static ArrayList<String> titleLst = new ArrayList<String>();
    public static ArrayList<String> itemLst = new ArrayList<String>();
    public static List<GatewayChartBean> printDataLst=new ArrayList<GatewayChartBean>();
    private DatePickerDialog dDialog;
    /**
     * Shared by the start and end pickers, so each picker opens from whatever value was last
     * confirmed in either one.
     */
    private Calendar calendar;
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Full name of the chosen company, which can be longer than the text shown in et_corpName.
     * toSubmit checks the field's text through a local of the same name, while toPrint reads this
     * field.
     */
    private String corpName;
    /**
     * Raw company list from the server. parseCmpData strips it in place, and toSelectCmp uses it
     * to decide whether the list pane may open.
     */
    private String printCmpStr;

    private String minutes;

    @ViewInject(click = "toBack", id = R.id.tv_back)
    private TextView backTv;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;

    @ViewInject(click = "toSelLableRoutes", id = R.id.tv_sel_ls)
    private TextView selLsTv;
    @ViewInject(click = "toSelectCmp", id = R.id.tv_sel_cmp)
    private TextView tv_sel_cmp;
    @ViewInject(click = "toSubmit", id = R.id.btn_submit)
    private Button submitBtn;

    @ViewInject(click = "toCancel", id = R.id.btn_cancle)
    private Button cancleBtn;
    private final String url_sel_print_cmp = UrlBean.getUrlPrex()+"/MgtApp/SelPrintCorpAjax";
    private final String url_print_data = UrlBean.getUrlPrex()+"/MgtApp/GateWayTHByEquipIds";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gateway_th_print_dialog);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Extras are read before initViews because initViews fills the widgets from the fields set
        // here.
        initBundleData();
        initViews();
        // When a company list string is already held it is parsed directly. Otherwise it is
        // fetched, and the fetch's success callback parses it.
        if (!StringUtils.isNull(printCmpStr)) {
            parseCmpData();
        } else {
            initPrintCmpData();
        }
    }

    private void initBundleData() {
        // Absent string extras leave these fields null, and the booleans default to false. The
        // route list arrives under "routes", but it is sent onward to the picker under
        // "lableRoutes".
        gatewayId = getIntent().getStringExtra("gatewayId");
        gatewayName= getIntent().getStringExtra("gatewayName");
        lableIds = getIntent().getStringExtra("lableIds");
        lableRoutes= getIntent().getStringExtra("routes");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        interval = getIntent().getStringExtra("interval");
        hasWd=getIntent().getBooleanExtra("hasWd",false);
        hasHd=getIntent().getBooleanExtra("hasHd",false);
    }

    public void initViews() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindowManager();
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Window dialogWindow = this.getWindow();
        // Full screen width and three quarters of its height. For example, a 1080×1920 display
        // gives a 1080×1440 window, which onAttachedToWindow then pins to the bottom.
        dialogWindow.setLayout(screenWidth, screenHeight * 3 / 4);

        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
        if(!StringUtils.isNull(lableIds)){
             // Counts labels by commas, so "a,b,c" shows three labels.
             et_ls.setText("已选中" + lableIds.split(",").length + "个标签");
        }


        alertLay.setVisibility(View.VISIBLE);
        cmpsLay.setVisibility(View.GONE);

        // The boxes are checked before the listener is attached, so this initial setup does not go
        // through myCheck.
        if(hasWd){
            wdChk.setChecked(true);
        }

        if(hasHd){
            hdChk.setChecked(true);
        }

        hdChk.setOnCheckedChangeListener(myCheck);
        wdChk.setOnCheckedChangeListener(myCheck);

        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = minutesTv.getText().toString();
                if(!StringUtils.isNull(num))
                {
                    // The value is only written back when the decrement stays above 0, so the
                    // interval never drops below 1. For example, 1 stays 1 and 2 becomes 1.
                    int  temp=Integer.valueOf(num)-1;
                    if(temp>0){
                        minutesTv.setText(String.valueOf(temp));
                    }
                }
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = minutesTv.getText().toString();
                if(!StringUtils.isNull(num))
                {
                    // There is no upper bound, so each tap adds one.
                    int  temp=Integer.valueOf(num);
                    minutesTv.setText(String.valueOf(temp+1));
                }
            }
        });



        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(startTimeEditText);
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(endTimeEditText);
            }
        });
    }

    /**
     * Mirrors each checkbox into the static hasWd and hasHd flags. Submission itself reads
     * isChecked directly.
     */
    private CompoundButton.OnCheckedChangeListener myCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            if(compoundButton == wdChk){
                if(b)
                {
                    hasWd=true;
                }else{
                    hasWd=false;
                }
            }

            if(compoundButton == hdChk){
                if(b){
                    hasHd = true;
                }else{
                    hasHd = false;
                }
            }
        }
    };



    public void toSelLableRoutes(View v) {
        Intent intent = new Intent(this,PrintSelLabelRouteActivity.class);
        intent.putExtra("gatewayId",gatewayId);
        intent.putExtra("lableRoutes",lableRoutes);
        // The result returns through onActivityResult under TO_SEL_LABLES_ROUTE.
        startActivityForResult(intent, TO_SEL_LABLES_ROUTE);
    }

    public void toSelectCmp(View v) {
        // Does nothing until a company list has been received, so the list pane never opens empty.
        if (StringUtils.isNull(printCmpStr)) {
            return;
        }
        cmpsLay.setVisibility(View.VISIBLE);
        alertLay.setVisibility(View.GONE);
    }

    public void toBack(View v) {
        cmpsLay.setVisibility(View.GONE);
        alertLay.setVisibility(View.VISIBLE);
    }

    public void toSubmit(View v) {
        // Form values are copied into the static fields here, and getGatewayThData later reads the
        // times and interval from them.
        startTime = startTimeEditText.getText().toString();
        endTime = endTimeEditText.getText().toString();
        String corpName = et_corpName.getText().toString();
        interval = minutesTv.getText().toString();
        boolean isWdRw =  wdChk.isChecked();
        boolean isHdRw = hdChk.isChecked();

        if(!isWdRw && !isHdRw){
            Toast.makeText(this, "请选择温湿度", Toast.LENGTH_LONG).show();
            return;
        }

        if (StringUtils.isNull(corpName)) {
            Toast.makeText(this, "请选择公司", Toast.LENGTH_LONG).show();
            return;
        }
        // When compareDateTime returns true, the start is treated as later than the end and
        // submission stops.
        if (TimeBean.compareDateTime(startTime,endTime)) {
            Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
            return;
        }
        // A span that daysBetween reports as more than one day needs confirmation first.
        // Cancelling the dialog sends no request.
        int days = TimeBean.daysBetween(startTime, endTime);
        if (days > 1) {
            CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "您选择的打印时间段超过24小时,打印会占用较长时间，是否继续?");
            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // The loading dialog is shown before the request on both paths, so the success
                    // and failure callbacks can always hide it.
                    showLoadingDialog();
                    getGatewayThData();
                }
            });
            dialog.show();
        } else {
            showLoadingDialog();
            getGatewayThData();
        }
    }
    public void getGatewayThData(){
        try
        {
            printDataLst.clear();
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("stime",startTime);
            json.put("etime",endTime);
            json.put("vehicleid", gatewayId);
            // The interval stepper's value is multiplied by 60, so "5" is sent as 300. A
            // non-numeric value throws here, and the general catch below hides the loading dialog.
            json.put("interval",Integer.valueOf(interval)*60);
            // Sends the comma-joined label ids exactly as the picker returned them.
            json.put("equipids",lableIds);

            String params = json.toString();
            DES3 des = new DES3();
            // The JSON parameters travel only as one DES3-encrypted string in the "sid" form
            // field.
            String sid = des.encrypt(params);
            // Every '+' in the cipher text is replaced by %2B before posting, just as in
            // initPrintCmpData.
            sid = sid.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_print_data, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    hiddenLoadingDialog();
                    dealPrintDataRet(data);
                }

                @Override
                public void onFailure(Throwable ex, String strMsg) {
                    hiddenLoadingDialog();
                    ToastUtils.show(GatewayThPrintDialogActivity.this, "网络异常，请稍后再试...");
                }
            });

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            hiddenLoadingDialog();
        }
    }

    public void dealPrintDataRet(String data)
    {
        try
        {
            JSONObject jsdata = new JSONObject(data);
            // Only status "1" is parsed. Any other status shows the server's "msg" text.
            if ("1".equals(jsdata.optString("status")))
            {
                JSONArray jaryDatas = jsdata.getJSONArray("equipArr");
                // An empty equipArr shows a "no data" toast and returns before toPrint, so the
                // print screen opens only when at least one equipment arrived.
                if (jaryDatas.length() > 0)
                {
                    for (int i = 0; i < jaryDatas.length(); i++)
                    {
                        GatewayChartBean   print=new GatewayChartBean();
                        JSONObject json = jaryDatas.getJSONObject(i);
                        // The equipment's id, name and code are stored in the bean's gateway
                        // fields.
                        print.setGatewayId(json.optString("EquipId"));
                        print.setGatewayName(json.optString("EquipName"));
                        print.setGatewayCode(json.optString("EquipCode"));
                        List<GatewayTHbean> thDatas=new ArrayList<GatewayTHbean>();
                        // getJSONArray throws when "arr" is missing. The catch then skips toPrint,
                        // and printDataLst keeps only the equipment parsed before that point.
                        JSONArray jsarr=json.getJSONArray("arr");
                        for(int ii=0; ii<jsarr.length();ii++){
                            JSONObject obj = jsarr.getJSONObject(ii);
                            GatewayTHbean th=new GatewayTHbean();
                            th.setTime(obj.optString("Time"));
                            // -999 (temperature) and -1 (humidity) mark missing readings
                            th.setT(obj.optDouble("T") == -999 ? "" :  obj.optString("T"));
                            th.setH(obj.optDouble("H") == -1 ? "" : obj.optString("H"));
                            th.setT2(obj.optDouble("T2") == -999 ? "" : obj.optString("T2"));
                            th.setH2(obj.optDouble("H2") == -1 ? "" :obj.optString("H2"));
                            thDatas.add(th);
                        }
                        print.setThLst(thDatas);
                        printDataLst.add(print);
                    }
                }else{
                    ToastUtils.show(GatewayThPrintDialogActivity.this, "暂无魔方温湿度数据");
                    return;
                }
                // Reached only after every equipment has been added to printDataLst.
                toPrint();
            }
            else
            {
                ToastUtils.show(GatewayThPrintDialogActivity.this, jsdata.optString("msg"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void toPrint() {
        minutes = minutesTv.getText().toString();
        Intent intent = new Intent(this, ChatDeviceActivity.class);
        // The intent carries just the type "12" and the company name. The fetched records remain
        // in the static printDataLst.
        intent.putExtra("type", "12");
        // The field's shortened display of a long picked name prints as the full name.
        String shown = et_corpName.getText().toString();
        // This relies on the same 25-character cut as parseCmpData. For example, a 30-character
        // name shows as 25 characters plus "...", and the full 30 are sent. If the user edited the
        // field, the edited text is sent instead.
        intent.putExtra("corpName", corpName != null && corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown);
        startActivity(intent);
    }

    public void toCancel(View v) {
        finish();
    }

    public void initPrintCmpData() {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            String params = json.toString();
            DES3 des = new DES3();
            String sid = des.encrypt(params);
            sid = sid.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            // The reply's "data" value is kept as a raw string. A failed request leaves
            // printCmpStr null, so the company list cannot be opened.
            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, ajaxParams, new AjaxCallBack<String>() {

                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String t) {
                    try {
                        JSONObject json = new JSONObject(t);
                        // A reply without status "1" leaves the list unset and changes nothing on
                        // screen.
                        if (json.has("status") && "1".equals(json.getString("status"))) {
                            printCmpStr = json.getString("data");
                            parseCmpData();
                        } else {
                            return;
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

    public void parseCmpData() {
        if (!StringUtils.isNull(printCmpStr)) {
            // Brackets and quotes are removed before splitting on commas, so ["A","B"] becomes the
            // two entries A and B. A name that contains a comma is split into two entries.
            printCmpStr = printCmpStr.replace("[", "");
            printCmpStr = printCmpStr.replace("]", "");
            printCmpStr = printCmpStr.replace("\"", "");
            String[] cmpsArr = printCmpStr.split(",");
            if (cmpsArr.length > 0) {
                // The first company becomes the preselected choice before the user picks from the
                // list.
                corpName = cmpsArr[0];
                List<String> data = new ArrayList<String>();
                for (int i = 0; i < cmpsArr.length; i++) {
                    data.add(cmpsArr[i]);
                }
                final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(this, data);
                cmpsLstView.setAdapter(adapter);
                cmpsLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A pick stores the full name in corpName but shows at most 25 characters
                        // plus "...", then returns to the form pane.
                        corpName = adapter.getItem(position).toString();
                        if(corpName.length()>25){
                            String shortName = corpName.substring(0,25)+"...";
                            et_corpName.setText(shortName);
                            // Puts the cursor at the end of the shown text.
                            et_corpName.setSelection(shortName.length());
                        }else{
                            et_corpName.setText(corpName);
                            et_corpName.setSelection(corpName.length());
                        }

                        cmpsLay.setVisibility(View.GONE);
                        alertLay.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Without a parsed list there is no default company, and the field is left as it is.
        if (corpName == null) {
            return;
        }
        // Shows the default company with the same 25-character cut used for picks. toPrint depends
        // on this exact format to recover the full name.
        if(corpName.length()>25){
            String shortName = corpName.substring(0,25)+"...";
            et_corpName.setText(shortName);
            et_corpName.setSelection(shortName.length());
        }else{
            et_corpName.setText(corpName);
            et_corpName.setSelection(corpName.length());
        }
    }

    public void showDialog(TextView textView) {
        dDialog = new DatePickerDialog(this);
        // Builds a fresh picker on each call, seeded from the shared calendar.
        View view = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
        final TextView btnTextView = textView;
        sureBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // The confirmed value is written into whichever field opened the picker, and the
                // shared calendar is updated to match.
                calendar = dDialog.getCalendar();
                btnTextView.setText(dDialog.getDateTime());
                dDialog.dismiss();

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The check allows this to be called when no dialog was shown, or when it was already
        // dismissed.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        // Anchors the window to the bottom of the screen. Combined with the three-quarter height
        // from initViews, the dialog rises from the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        WindowManager wm = this.getWindowManager();
        wm.updateViewLayout(decorView, lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current labels and routes unchanged.
        if(resultCode==RESULT_OK){
            if(requestCode==TO_SEL_LABLES_ROUTE){
                 lableIds= data.getStringExtra("lableIds");
                 String lableNames = data.getStringExtra("lableNames");
                lableRoutes= data.getStringExtra("routes");
                Log.e("msg","lableIds="+lableIds+"\nlableRoutes="+lableRoutes);
                if(!StringUtils.isNull(lableIds)){
                    // Labels are counted by commas and routes by semicolons. For example, ids
                    // "a,b,c" with routes "r1;r2" show three labels across two routes.
                    et_ls.setText("已选中" + lableIds.split(",").length + "个标签"
                            +"("+lableRoutes.split(";").length+"路)");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
