/*
 * Loads one tracked goods order by its id and fills the detail screen from the server's reply.
 * onCreate reads the order id from the launching Intent and the user id, version code and token
 * from UserMsgSharedPreference, shows a loading dialog and calls initData. initData sends an
 * encrypted request; its callback hides the dialog and passes the reply to dealRetData, which
 * fills the views and attaches the click listeners for the receipt remark and event tracking. The
 * two phone fields ask for confirmation before placing a call to the number currently displayed.
 * The equipid field is set while parsing and later read by the event-tracking click.
 */
package com.beldalin.brivaren.follow_goods_order;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 追货订单详情
 */
public class FollowGoodsOrderDetailActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_order_no)
    private TextView orderNoTv;
    @ViewInject(id = R.id.tv_limit_time)
    private TextView limitTimeTv;
    @ViewInject(id = R.id.tv_mileage)
    private TextView mileageTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_car_time)
    private TextView cartimeTv;
    @ViewInject(id = R.id.tv_address)
    private TextView carAddressTv;
    @ViewInject(id = R.id.tv_rev_goods_address)
    private TextView revAddressTv;
    @ViewInject(id = R.id.tv_rev_user)
    private TextView revUserTv;
    @ViewInject(click="toTelRevUser",id = R.id.tv_rev_user_tel)
    private TextView revUserTelTv;
    @ViewInject(id = R.id.tv_customer_name)
    private TextView custemorNameTv;
    @ViewInject(id = R.id.tv_customer_orderno)
    private TextView custemorOrderNoTv;
    @ViewInject(id = R.id.tv_goods)
    private TextView goodsTv;
    @ViewInject(click="toTelSendUser",id = R.id.tv_send_user_tel)
    private TextView sendUserTelTv;
    @ViewInject(id = R.id.tv_send_depart)
    private TextView sendDepartTv;
    @ViewInject(id = R.id.tv_limit_time_rev)
    private TextView revLimitTimeTv;
    @ViewInject(id = R.id.tv_real_time_rev)
    private TextView revRealTimeTv;
    @ViewInject(id = R.id.lay_car)
    private LinearLayout carLay;

    @ViewInject(id = R.id.tv_send_user)
    private TextView sendUserTv;
    @ViewInject(id = R.id.tv_send_goods_address)
    private TextView sendAddressTv;
    @ViewInject(id = R.id.tv_real_time)
    private TextView realTimeTv;
    @ViewInject(id = R.id.tv_follow_rk)
    private TextView followRkTv;
    @ViewInject(id = R.id.tv_real_time_rk)
    private TextView realTimeRkTv;
    @ViewInject(id = R.id.tv_real_time_rev_rk)
    private TextView realTimeRevRkTv;
    @ViewInject(id = R.id.tv_follow_rk_time)
    private TextView followRkTimeTv;
    @ViewInject(id = R.id.tv_follow_back_order)
    private TextView followBackOrderTv;
    @ViewInject(id = R.id.tv_order_remark)
    private TextView orderRemarkTv;
    @ViewInject(id = R.id.tv_remark)
    private TextView remarkTv;
    @ViewInject(id=R.id.tv_chfl)
    private TextView chflTv;
    @ViewInject(id=R.id.tv_ddgz)
    private TextView ddgzTv;
    @ViewInject(id=R.id.tv_csfh)
    private TextView csfhTv;
    @ViewInject(id=R.id.tv_cssh)
    private TextView csshTv;
    @ViewInject(id = R.id.tv_status)
    private TextView statusTv;

    @ViewInject(id = R.id.lay_rdrk)
    private LinearLayout odrkLa;
    @ViewInject(id = R.id.lay_event_follow) //事件跟踪
    private LinearLayout eventFlwLay;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    //追货宝
    @ViewInject(id = R.id.lay_zhb)  //追货宝
    private LinearLayout zhbLay;
    @ViewInject(id = R.id.progress_bar) //电量进度条
    private ProgressBar prgBar;
    @ViewInject(id = R.id.tv_prg_header)    //电量进度条显示内容
    private TextView prgBarHeaderTV;
    @ViewInject(id = R.id.tv_elec)  //电量
    private TextView elecTv;
    @ViewInject(id = R.id.tv_bind_status)   //绑定状态
    private TextView bindStsTv;
    @ViewInject(id = R.id.tv_zhb_name)  //追货宝名称
    private TextView zhbNameTv;
    @ViewInject(id = R.id.tv_zhb_address)   //追货宝地址
    private TextView zhbAddressTv;
    @ViewInject(id = R.id.tv_zhb_time)  //追货宝时间
    private TextView zhbTimeTv;
    @ViewInject(id=R.id.lay_status)
    private LinearLayout stsLay;
    @ViewInject(id=R.id.lay_zhb_address) //追货宝地址
    private LinearLayout zhbAddressLay;

    /**
     * orderId comes from the "orderId" Intent extra. webgisUserId and localVersionCode start as ""
     * but are replaced from preferences in onCreate. equipid is written only by a successful
     * dealRetData and is read by the event-tracking listener, which is attached in that same
     * branch.
     */
    private String orderId, webgisUserId = "", localVersionCode = "", equipid;
    private UserMsgSharedPreference userMsg;
    /**
     * Built when the field is initialised, so the prefix is read from UrlBean once, when the
     * activity object is constructed.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetWaybillDetail";
    /**
     * Created by showLoadingDialog and closed by hiddenLoadingDialog, which tolerates it still
     * being null.
     */
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_goods_order_detail);
        // Registers this screen with the app's ActivityManager stack right after the layout is
        // set.
        ActivityManager.getScreenManager().pushActivity(this);
        // If the extra is absent this is null, and that null is what goes into the request's "id"
        // field.
        orderId = getIntent().getStringExtra("orderId");
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // The dialog is shown before the request starts because both the success and failure
        // callbacks close it.
        showLoadingDialog();
        initData();
    }

    public void initViews(){
        titleTv.setText("追货订单详情");
        backBtn.setVisibility(View.VISIBLE);
    }

    public void initData(){

        try{
            // Request body fields are version, webgisuserid, token and id. The whole JSON text is
            // encrypted and sent as the single form parameter "sid".
            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());
            object.put("id",orderId);
            // After DES3 encryption, every '+' in the result is replaced by the literal "%2B"
            // before the text is put into the form parameters.
            String sid = new DES3().encrypt(object.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid",sid);
            // Posted through the client returned by HttpUtils.getSSLFinalClinet. The callbacks
            // handle the reply and errors separately: a reply goes to dealRetData, and a failure
            // shows a long toast.
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // The dialog is closed before parsing, so it disappears even when dealRetData
                    // finds the status is not "1" or the JSON is malformed.
                    hiddenLoadingDialog();
                    dealRetData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(FollowGoodsOrderDetailActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                            .show();
                }
            });

        }catch(JSONException e){
            // If building or encrypting the request throws, only the stack trace is printed and no
            // request is posted.
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void dealRetData(String s){

        try{
            Log.i("msg", s);
            JSONObject object = new JSONObject(s);
            // Success requires a "status" key whose string form equals "1"; getString turns a
            // numeric 1 into "1" as well. For any other reply, the else branch toasts the reply's
            // "msg" text, which is empty when absent. A missing "data" object makes getJSONObject
            // throw, which lands in the catch below.
            if (object.has("status") && "1".equals(object.getString("status"))) {
                JSONObject jsonObject = object.getJSONObject("data");

                //填充数据
                orderNoTv.setText(jsonObject.optString("WaybillNO"));   //订单号
                // optString returns "" for absent keys, so a missing field shows as blank text
                // rather than failing.
                statusTv.setText(jsonObject.optString("WaybillStatusStr")); //订单状态
                // A Distance of "12.5" displays as "12.5KM"; a missing one displays as "KM". This
                // displayed text is what the event-tracking screen later receives as "mileage".
                mileageTv.setText( jsonObject.optString("Distance") + "KM");   //里程

                followRkTv.setText(jsonObject.optString("EventInfo")); //事件信息
                followRkTimeTv.setText(jsonObject.optString("EventTime")); //事件时间

                // Kept in a field because the event-tracking click listener passes it on as
                // "equipid".
                equipid = jsonObject.optString("EquipID");
                String zhbName = jsonObject.optString("EquipName"); //追货宝名称
                String strZhb = "";
                // With EquipName "A" and EquipNO "77" the label is "A(77)". When
                // StringUtils.isNull judges the name empty, only "77" is shown.
                if (StringUtils.isNull(zhbName)) {  //追货宝名称为空时用追货宝编码
                    strZhb = jsonObject.optString("EquipNO");
                } else {
                    strZhb = zhbName + "(" + jsonObject.optString("EquipNO") + ")";
                }
                zhbNameTv.setText(strZhb);

                String zhbTime = jsonObject.optString("ZhbGpsTime");    //追货宝时间
                String zhbTimeStr = "";
                if (StringUtils.isNull(zhbTime)) {
                    zhbTimeStr = "";
                } else {
                    zhbTimeStr = zhbTime;
                }
                zhbTimeTv.setText(zhbTimeStr);

                //订单状态为1或6时显示绑定状态，否则显示追货宝
                String waybillStatus = jsonObject.optString("WaybillStatus");
                // Status "1" or "6" shows the bind-status text and hides the whole device layout.
                // Any other status does the reverse.
                if ("1".equals(waybillStatus) || "6".equals(waybillStatus)) {
                    bindStsTv.setVisibility(View.VISIBLE);
                    zhbLay.setVisibility(View.GONE);
                } else {
                    bindStsTv.setVisibility(View.GONE);
                    zhbLay.setVisibility(View.VISIBLE);
                }

                // An empty Electricity value leaves the bar at 0 with the red style.
                if (StringUtils.isNull(jsonObject.optString("Electricity"))) {
                    prgBar.setProgress(0);
                    prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_red));
                    prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
                } else {
                    //设置进度条
                    int progress;
                    try {
                        // Parsed as a double and then truncated, so "45.8" becomes 45 and shows
                        // green (above 40). "40" and "20" fall in the orange band, and "19.9"
                        // becomes 19, which is red. Text that is not a number is treated as 0 and
                        // is also red.
                        progress = (int) Double.parseDouble(jsonObject.optString("Electricity"));
                    } catch (NumberFormatException e) {
                        progress = 0;
                    }
                    prgBar.setProgress(progress);
                    if (progress > 40) {
                        prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg));
                        prgBarHeaderTV.setBackgroundResource(R.color.green_5FC540);
                    } else if (progress >= 20 && progress <= 40){
                        prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_orange));
                        prgBarHeaderTV.setBackgroundResource(R.color.orange);
                    } else{
                        prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_red));
                        prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
                    }
                }
                // Shows the raw Electricity text with "%" appended, regardless of parsing, so "-1"
                // would read "-1%" if the views were visible.
                elecTv.setText(
                        jsonObject.optString("Electricity") + "%");    //电量

                String strZhbAddr = jsonObject.optString("ZhbPlaceName");
                if (StringUtils.isNull(strZhbAddr)) {
                    strZhbAddr = "";
                }
                zhbAddressTv.setText(strZhbAddr);   //追货宝地址

                // Battery text, bar and header are hidden when Electricity is exactly "-1" or the
                // order status is "6", and shown otherwise.
                if ("-1".equals(jsonObject.optString("Electricity")) || "6".equals(waybillStatus) || "6".equals(waybillStatus)) {
                    elecTv.setVisibility(View.GONE);
                    prgBar.setVisibility(View.GONE);
                    prgBarHeaderTV.setVisibility(View.GONE);
                } else {
                    elecTv.setVisibility(View.VISIBLE);
                    prgBar.setVisibility(View.VISIBLE);
                    prgBarHeaderTV.setVisibility(View.VISIBLE);
                }
                // Only hides the address text; nothing in this method makes it visible again.
                if (StringUtils.isNull(jsonObject.optString("ZhbPlaceName"))) {
                    zhbAddressTv.setVisibility(View.GONE);
                }

                regnameTv.setText(jsonObject.optString("VehicleNO"));  //车辆信息

                String strCarTime = jsonObject.optString("GpsTime"); //车辆gps时间
                if (StringUtils.isNull(strCarTime)) {
                    strCarTime = "";
                }
                cartimeTv.setText(strCarTime);

                String strPlaceName = jsonObject.optString("PlaceName"); //车辆地址
                if (StringUtils.isNull(strPlaceName)) {
                    strPlaceName = "";
                }
                carAddressTv.setText(strPlaceName);

                // The whole vehicle block is hidden when there is no vehicle number, even if GPS
                // time or place were returned.
                if (StringUtils.isNull(jsonObject.optString("VehicleNO"))) {
                    carLay.setVisibility(View.GONE);
                } else {
                    carLay.setVisibility(View.VISIBLE);
                }

                sendDepartTv.setText(jsonObject.optString("OrgName"));   //发货部门
                custemorOrderNoTv.setText(jsonObject.optString("CustomerWaybillNO"));//客户单号
                custemorNameTv.setText(jsonObject.optString("CustomerName"));
                // GoodsName "Box", GoodsNum "3" and GoodsUnit "pcs" display as "Box(3pcs)".
                // Missing fields leave just the brackets, e.g. "()".
                goodsTv.setText(
                        jsonObject.optString("GoodsName") +
                                "(" +
                                jsonObject.optString("GoodsNum") +
                                jsonObject.optString("GoodsUnit") +
                                ")"
                );       //  货物

                sendUserTv.setText(jsonObject.optString("Recipient"));
                // toTelSendUser dials whatever text this view holds, so this value is the number
                // used for that call.
                sendUserTelTv.setText(jsonObject.optString("RecipientPhone"));
                sendAddressTv.setText(jsonObject.optString("BAreasName") + "(" + jsonObject.optString("BAddress") + ")");
                String limitTimeStr = jsonObject.optString("ExpBStr");  //发货时间
                if(StringUtils.isNull(limitTimeStr)){
                    limitTimeStr = "";
                }else{
                    // A time containing "1900-01-01" is blanked, the same as a missing one. The
                    // three other time fields below follow the same rule.
                    if(limitTimeStr.contains("1900-01-01")){
                        limitTimeStr = "";
                    }
                }
                limitTimeTv.setText(limitTimeStr);    //发货限时
                String realRevTimeStr = jsonObject.optString("RealStartT");

                if(StringUtils.isNull(realRevTimeStr)){
                    realRevTimeStr = "";
                }else{
                    if(realRevTimeStr.contains("1900-01-01")){
                        realRevTimeStr = "";
                    }
                }
                realTimeTv.setText(realRevTimeStr);

                revUserTv.setText(jsonObject.optString("Addresser"));    //收货
                // toTelRevUser reads this view's text as the number to dial.
                revUserTelTv.setText(jsonObject.optString("AddresserPhone"));
                revAddressTv.setText(jsonObject.optString("EAreasName") + "(" + jsonObject.optString("EAddress") + ")");
                String revlimitTimeStr = jsonObject.optString("ExpEStr");
                if(StringUtils.isNull(revlimitTimeStr)){
                    revlimitTimeStr = "";
                }else{
                    if(revlimitTimeStr.contains("1900-01-01")) revlimitTimeStr = "";
                }
                revLimitTimeTv.setText(revlimitTimeStr);   //收货限时

                String revRealTime = jsonObject.optString("RealArriveT");

                if(StringUtils.isNull(revRealTime)){
                    revRealTime = "";
                }else{
                    if(revRealTime.contains("1900-01-01")){
                        revRealTime = "";
                    }
                }
                revRealTimeTv.setText(revRealTime);


                followBackOrderTv.setText(jsonObject.optString("IsReceiptStr"));   //回单
                orderRemarkTv.setText(jsonObject.optString("ReceiptDesc"));    //回单备注
                remarkTv.setText(jsonObject.optString("Remark"));

                // The receipt remark and its layout are shown only when IsReceiptStr is exactly
                // "是"; any other value hides both.
                if("是".equals(jsonObject.optString("IsReceiptStr"))){
                    orderRemarkTv.setVisibility(View.VISIBLE);
                    odrkLa.setVisibility(View.VISIBLE);
                }else{
                    orderRemarkTv.setVisibility(View.GONE);
                    odrkLa.setVisibility(View.GONE);
                }

                String realRkTime = jsonObject.optString("StartView");
                String realRevRkTime = jsonObject.optString("ArriveView");

                // Declared final so the click listener below can capture it.
                final String fbOrderId = jsonObject.optString("ReceiptID");
                realTimeRkTv.setText(realRkTime);
                realTimeRevRkTv.setText(realRevRkTime);

                //按准时/提前/晚点设置颜色
                if(!StringUtils.isNull(realRkTime)){
                    // The checks run in order "准", "前", "晚", so text containing more than one of
                    // them takes the first match's color. Text matching none keeps its default
                    // color but is still made visible. The view is never hidden here when the
                    // value is empty.
                    if(realRkTime.contains("准")){
                        realTimeRkTv.setTextColor(getResources().getColor(R.color.tx_blue_39A1E7));
                    }else if(realRkTime.contains("前")) {
                        realTimeRkTv.setTextColor(getResources().getColor(R.color.green_5FC540));
                    }else if(realRkTime.contains("晚")){
                        realTimeRkTv.setTextColor(getResources().getColor(R.color.red));
                    }
                    realTimeRkTv.setVisibility(View.VISIBLE);
                }

                if(!StringUtils.isNull(realRevRkTime)){
                    // Same coloring order and visibility rule as the start-time label above,
                    // applied to the arrival label.
                    if(realRevRkTime.contains("准")){
                        realTimeRevRkTv.setTextColor(getResources().getColor(R.color.tx_blue_39A1E7));
                    }else if(realRevRkTime.contains("前")) {
                        realTimeRevRkTv.setTextColor(getResources().getColor(R.color.green_5FC540));
                    }else if(realRevRkTime.contains("晚")){
                        realTimeRevRkTv.setTextColor(getResources().getColor(R.color.red));
                    }
                    realTimeRevRkTv.setVisibility(View.VISIBLE);
                }

                // The remark becomes clickable only when all of these hold: ReceiptID is non-empty
                // and not "0", the receipt flag is "是", the remark text is non-empty, and the
                // status text does not contain "结束". A click opens a new instance of this activity
                // for the receipt order and finishes the current one, so Back does not return
                // here.
                if(!StringUtils.isNull(fbOrderId) && !"0".equals(fbOrderId) && "是".equals(jsonObject.optString("IsReceiptStr")) && !StringUtils.isNull(jsonObject.optString("ReceiptDesc")) && !jsonObject.optString("WaybillStatusStr").contains("结束")){
                    orderRemarkTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FollowGoodsOrderDetailActivity.this,FollowGoodsOrderDetailActivity.class);
                            intent.putExtra("orderId",fbOrderId);
                            startActivity(intent);
                            finish();
                        }
                    });

                }

                String remark = jsonObject.optString("WaybillRemark");

                // Each digit 1 to 4 found anywhere in the text reveals one tag. For example, "1,3"
                // shows the chfl and csfh tags. Because contains matches substrings, "12" reveals
                // both the 1 and 2 tags. Tags are only ever made visible here, never hidden.
                if(remark.length()>0){
                    if(remark.contains("1")){
                        chflTv.setVisibility(View.VISIBLE);
                    }
                    if(remark.contains("2")){
                        ddgzTv.setVisibility(View.VISIBLE);
                    }
                    if(remark.contains("3")){
                        csfhTv.setVisibility(View.VISIBLE);
                    }
                    if(remark.contains("4")){
                        csshTv.setVisibility(View.VISIBLE);
                    }
                }

                // Attached only after a successful reply, so a click always has the order id, the
                // displayed mileage text (including "KM") and the equipid from this response to
                // send to OrderFollowMapActivity.
                eventFlwLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //事件跟踪
                        Intent intent = new Intent(FollowGoodsOrderDetailActivity.this, OrderFollowMapActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("mileage", mileageTv.getText().toString());
                        intent.putExtra("equipid", equipid);
                        startActivity(intent);

                    }
                });

            }else{
                //数据异常
                ToastUtils.show(this,object.optString("msg"));
            }

        }catch(JSONException e){
            // A parse error part-way through leaves the views already filled in place and shows
            // the user nothing.
            e.printStackTrace();
        }
    }

    /***
     * 拨打电话
     * @param v
     */
    public void toTelSendUser(View v){
        // Reads the number from the displayed text rather than from the response, so it is empty
        // until data has loaded, and an empty number does nothing.
        String tel = sendUserTelTv.getText().toString();
        if(StringUtils.isNull(tel)) return;
        toTelPhone(tel);
    }

    /***
     * 拨打电话
     * @param v
     */
    public void toTelRevUser(View v){
        // Same as toTelSendUser, but reads the view filled from AddresserPhone.
        String tel = revUserTelTv.getText().toString();
        if(StringUtils.isNull(tel)) return;
        toTelPhone(tel);
    }

    /**
     * Asks for confirmation first. Only the dialog's submit button places the call.
     */
    public void toTelPhone(final String tel){
        String msg = "确定给" + tel +"打电话?";
        CommonAlertDialog dialog = new CommonAlertDialog(FollowGoodsOrderDetailActivity.this,
                "提示", msg);
        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // The Android CALL action dials immediately instead of opening the dialer, and it
                // needs the CALL_PHONE permission.
                Intent myIntentDial = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + tel));
                startActivity(myIntentDial);
            }
        });
        dialog.show();
    }

    public void showLoadingDialog() {
        // A new dialog is created on each call, and the previous one is no longer referenced once
        // this field is replaced.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null check covers a call before any dialog was created. cancel runs only while the
        // dialog is still showing.
        if (null != prodia) {
            if (prodia.isShowing()) {
                prodia.cancel();
            }
        }
    }

    public void toBack(View v){
        // Delegates to onBackPressed so the on-screen back button behaves like the system Back
        // key.
        this.onBackPressed();
    }
}
