/*
 * Shows the detail of one tracked waybill. onCreate takes the waybill id from the launching intent
 * and reads the user id, version code and token from stored user data. initData DES3-encrypts them
 * into a single "sid" parameter and posts it to the waybill detail URL. dealRetData then fills the
 * injected views, picks colours and visibility from the status, battery and timing fields, and
 * wires two click handlers: one opens the map screen, the other reopens this screen for the linked
 * receipt order. The two phone views lead to toTelPhone, which dials only after a confirm dialog.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 追货运单详情
 */
public class FollowGoodsOrderDetailActivity extends BaseActivity {
    /**
     * Section layouts whose visibility dealRetData switches. zhbLay is hidden for waybill status 1
     * or 6, carLay when there is no vehicle number, and odrkLa unless IsReceiptStr is "是".
     * eventFlwLay is the tap target for the map screen.
     */
    @ViewInject(id = R.id.lay_zhb)
    private LinearLayout zhbLay;
    @ViewInject(id = R.id.lay_zhb_address)
    private LinearLayout zhbAddressLay;
    @ViewInject(id = R.id.lay_status)
    private LinearLayout stsLay;
    @ViewInject(id = R.id.lay_car)
    private LinearLayout carLay;
    @ViewInject(id = R.id.lay_rdrk)
    private LinearLayout odrkLa;
    @ViewInject(id = R.id.lay_event_follow)
    private LinearLayout eventFlwLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * The click attribute binds this button to toBack by method name, so renaming toBack breaks
     * the binding without a compile error.
     */
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;

    //基本信息
    @ViewInject(id = R.id.tv_order_no)//运单号
     private TextView orderNoTv;
    @ViewInject(id = R.id.tv_status)//运单状态
     private TextView statusTv;
    @ViewInject(id = R.id.tv_mileage)//里程
     private TextView mileageTv;
    @ViewInject(id = R.id.tv_regname)//挂车牌号
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_car_time)//挂车时间
    private TextView cartimeTv;
    @ViewInject(id = R.id.tv_zhb_name)//手机终端设备
    private TextView zhbNameTv;
    @ViewInject(id = R.id.tv_zhb_time)//手机终端时间
    private TextView zhbTimeTv;
    @ViewInject(id = R.id.tv_address)//挂车地址
     private TextView carAddressTv;
    @ViewInject(id = R.id.tv_zhb_address)//手机终端地址
    private TextView zhbAddressTv;
    @ViewInject(id = R.id.tv_send_depart)//安行部门
     private TextView sendDepartTv;
    //发站内容
    @ViewInject(id = R.id.tv_customer_orderno)//客户单号
     private TextView custemorOrderNoTv;
    @ViewInject(id = R.id.tv_customer_name)//客户名称
     private TextView custemorNameTv;
    @ViewInject(id = R.id.tv_goods)//托运货物
     private TextView goodsTv;
    @ViewInject(id = R.id.tv_send_user)//发站联系人
     private TextView sendUserTv;
    /**
     * Tapping calls toTelSendUser by name. That method dials whatever text dealRetData put in this
     * view.
     */
    @ViewInject(id = R.id.tv_send_user_tel, click = "toTelSendUser")//发站联系电话
     private TextView sendUserTelTv;
    @ViewInject(id = R.id.tv_send_goods_address)//发站地址
     private TextView sendAddressTv;
    @ViewInject(id = R.id.tv_limit_time)//发站时限
     private TextView limitTimeTv;
    @ViewInject(id = R.id.tv_real_time)//发站实收时间
     private TextView realTimeTv;


    //到站内容
    @ViewInject(id = R.id.tv_rev_user)//到站联系人
     private TextView revUserTv;
    /**
     * Tapping calls toTelRevUser by name, the same way as the send-side phone view.
     */
    @ViewInject(id = R.id.tv_rev_user_tel, click = "toTelRevUser")//到站联系方式
     private TextView revUserTelTv;
    @ViewInject(id = R.id.tv_rev_goods_address)//到站地址
     private TextView revAddressTv;
    @ViewInject(id = R.id.tv_limit_time_rev)//到站时效
     private TextView revLimitTimeTv;
    @ViewInject(id = R.id.tv_real_time_rev)//到站签收时间
     private TextView revRealTimeTv;


     //其他
    @ViewInject(id = R.id.tv_follow_back_order)//是否回单
    private TextView followBackOrderTv;
    @ViewInject(id = R.id.tv_follow_rk)//事件
    private TextView followRkTv;
    @ViewInject(id = R.id.tv_follow_rk_time)//事件时间
    private TextView followRkTimeTv;
    @ViewInject(id = R.id.tv_order_remark)//回单备注
    private TextView orderRemarkTv;
    @ViewInject(id = R.id.tv_remark)//订单备注
    private TextView remarkTv;
    /**
     * realTimeRkTv and realTimeRevRkTv show the StartView and ArriveView texts, coloured by
     * wording in dealRetData.
     */
    @ViewInject(id = R.id.tv_real_time_rk)
    private TextView realTimeRkTv;
    @ViewInject(id = R.id.tv_real_time_rev_rk)
    private TextView realTimeRevRkTv;
    @ViewInject(id = R.id.tv_bind_status)//绑定状态
    private TextView bindStsTv;

    /**
     * Progress is the whole-number part of the Electricity value, and the drawable is chosen by
     * its range.
     */
    @ViewInject(id = R.id.progress_bar)
    private ProgressBar prgBar;

    @ViewInject(id = R.id.tv_prg_header)//手机终端电量标签
    private TextView prgBarHeaderTV;

    @ViewInject(id = R.id.tv_elec)//手机终端电量百分比
    private TextView elecTv;

    //运单状态
    @ViewInject(id = R.id.tv_chfl)
    private TextView chflTv;
    /**
     * This view, chflTv above it, and the two below are each made visible when WaybillRemark
     * contains the digit 1, 2, 3 or 4 respectively.
     */
    @ViewInject(id = R.id.tv_ddgz)
    private TextView ddgzTv;
    @ViewInject(id = R.id.tv_csfh)
    private TextView csfhTv;
    @ViewInject(id = R.id.tv_cssh)
    private TextView csshTv;


    /**
     * Source of the user id, version code and token sent with every detail request.
     */
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Waybill id from the "orderId" extra, sent as "id" in the request and passed on to the map
     * screen.
     */
    private String orderId;
    /**
     * Equipment id saved from the response so the map click handler, which runs later, can pass it
     * on.
     */
    private String equipid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because the annotated fields are only bound to
        // views once the content view exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_goods_order_detail);
        // Reads the same "orderId" extra that this screen puts when it reopens itself for a
        // receipt order.
        Intent i=getIntent();
        orderId=i.getStringExtra("orderId");
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Order matters: the fields read above feed the request in initData, and the loading
        // dialog shown here is closed by stopDialog in both network callbacks.
        initViews();
        showLoadingDialog(getString(R.string.loading));
        initData();
    }

    /**
     * 初始化View
     */
    public void initViews() {
        titleTv.setText("追货订单详情");
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a JSON object with version, webgisuserid, token and id, encrypts its text with DES3
     * and posts it as the form field "sid". The reply goes to dealRetData; a network failure shows
     * a long toast instead. JSON or encryption exceptions are only printed.
     */
    public void initData() {
        try {
            JSONObject param = new JSONObject();
            param.put("version",localVersionCode);
            param.put("webgisuserid",webgisUserId);
            param.put("token",userMsg.getToken());
            param.put("id",orderId);
            String sid = new DES3().encrypt(param.toString());
            // Every "+" in the ciphertext is replaced with its percent-encoded form "%2B" before
            // the value is added as a parameter.
            sid = sid.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getWaybillDetail(), ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    stopDialog();
                    dealRetData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(FollowGoodsOrderDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply text. Only a "status" of "1" fills the screen from the "data" object; any
     * other status shows the reply's "msg" as a toast. Malformed JSON or a missing "data" object
     * throws JSONException, which is printed and leaves the views unchanged. Missing fields come
     * back from optString as empty strings, so labels may show only their suffixes, such as "KM".
     */
    public void dealRetData(String s){
        try {
            Log.i("msg",s);
            JSONObject mJson=new JSONObject(s);
            if(mJson.has("status") && "1".equals(mJson.getString("status"))){
                JSONObject data=mJson.getJSONObject("data");
                orderNoTv.setText(data.optString("WaybillNO"));//运单号
                statusTv.setText(data.optString("WaybillStatusStr"));//运单状态
                // For example, a Distance of "120.5" is shown as "120.5KM". This exact text is
                // later passed to the map screen as "mileage".
                mileageTv.setText(data.optString("Distance")+"KM");//里程
                followRkTv.setText(data.optString("EventInfo"));
                followRkTimeTv.setText(data.optString("EventTime"));
                equipid=data.optString("EquipID");

                // Example: EquipName "A" with EquipNO "123" gives "A(123)". An empty name gives
                // just "123".
                String equipName=data.optString("EquipName");
                if (StringUtils.isNull(equipName)){
                    equipName=data.optString("EquipNO");
                }else{
                    equipName=equipName+"("+data.optString("EquipNO")+")";
                }
                zhbNameTv.setText(equipName);
                String zhbTime=data.optString("ZhbGpsTime");
                if (StringUtils.isNull(zhbTime)){zhbTime="";}
                zhbTimeTv.setText(zhbTime);
                String orderStatus=data.optString("WaybillStatus");
                // Status 1 or 6 shows the bind-status label in place of the phone-terminal
                // section; any other status shows the section and hides the label.
                if("1".equals(orderStatus)|| "6".equals(orderStatus) ){
                    bindStsTv.setVisibility(View.VISIBLE);
                    zhbLay.setVisibility(View.GONE);
                }else {
                    bindStsTv.setVisibility(View.GONE);
                    zhbLay.setVisibility(View.VISIBLE);
                }

                //手机电量//
                if(StringUtils.isNull(data.optString("Electricity"))){
                    // With no battery value, the bar is set to 0 and styled red, the same as a low
                    // battery.
                    prgBar.setProgress(0);
                    prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
                    prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
                }else{
                    // Electricity is parsed as a number, and its whole part becomes the bar
                    // progress. A value that cannot be parsed counts as 0.
                    int elec;
                    try {
                        elec=(int)Double.parseDouble(data.optString("Electricity"));
                    } catch (NumberFormatException e) {
                        elec=0;
                    }
                    prgBar.setProgress(elec);
                    // Examples: "55" gives 55, so green; "37.8" gives 37, so orange; "abc" gives 0
                    // and "-1" gives -1, both red. The range check 20 to 40 is inclusive at both
                    // ends.
                    if (elec>40){
                        prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_green));
                        prgBarHeaderTV.setBackgroundResource(R.color.green_5FC540);
                    }else if(elec>=20 && elec<=40){
                        prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_orange));
                        prgBarHeaderTV.setBackgroundResource(R.color.orange);
                    }else{
                        prgBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
                        prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
                    }
                }
                // The percent text is built from the raw string, so an empty value shows just "%".
                elecTv.setText(data.optString("Electricity")+"%");
                String zhbAddres=data.optString("ZhbPlaceName");
                if(StringUtils.isNull(zhbAddres)){zhbAddres="";}
                zhbAddressTv.setText(zhbAddres);
                // A battery value of "-1" or waybill status "6" hides the bar, its label and the
                // percent text, overriding the styling chosen above.
                if("-1".equals(data.optString("Electricity")) || "6".equals(orderStatus) || "6".equals(orderStatus) ){
                    elecTv.setVisibility(View.GONE);
                    prgBar.setVisibility(View.GONE);
                    prgBarHeaderTV.setVisibility(View.GONE);
                }else {
                    elecTv.setVisibility(View.VISIBLE);
                    prgBar.setVisibility(View.VISIBLE);
                    prgBarHeaderTV.setVisibility(View.VISIBLE);
                }
                // Only hides the address view when ZhbPlaceName is empty. Nothing here sets it
                // back to visible.
                if( StringUtils.isNull(data.optString("ZhbPlaceName"))){
                    zhbAddressTv.setVisibility(View.GONE);
                }
                //手机电量end

                //卡车设备//
                regnameTv.setText(data.optString("VehicleNO"));//车牌号
                // Empty GPS time and place become "" so the views show nothing rather than a
                // placeholder.
                String gpstime=data.optString("GpsTime");
                if (StringUtils.isNull(gpstime)){gpstime="";}
                cartimeTv.setText(gpstime);
                String place=data.optString("PlaceName");
                if (StringUtils.isNull(place)){place="";}
                carAddressTv.setText(place);
                // The whole vehicle section depends only on VehicleNO being present, not on the
                // GPS time or place.
                if(StringUtils.isNull(data.optString("VehicleNO"))){
                    carLay.setVisibility(View.GONE);
                }else{
                    carLay.setVisibility(View.VISIBLE);
                }
                //卡车//

                sendDepartTv.setText(data.optString("OrgName"));//安行部门
                custemorOrderNoTv.setText(data.optString("CustomerWaybillNO"));//客户单号
                custemorNameTv.setText(data.optString("CustomerName"));//客户名称

                // Example: GoodsName "Steel", GoodsNum "10", GoodsUnit "t" gives "Steel(10t)".
                // Area and address on the send and arrival rows are joined the same way.
                goodsTv.setText(data.optString("GoodsName")+"("+data.optString("GoodsNum")+data.optString("GoodsUnit")+")");//货物

                sendUserTv.setText(data.optString("Recipient"));//发站联系人
                sendUserTelTv.setText(data.optString("RecipientPhone"));//联系电话
                sendAddressTv.setText(data.optString("BAreasName")+"("+data.optString("BAddress")+")");//发站地址
                String limittime=data.optString("ExpBStr");
                // Any time text containing "1900-01-01" is shown blank, like an empty value. The
                // three other time fields below follow the same rule.
                if(StringUtils.isNull(limittime) || limittime.contains("1900-01-01")){limittime="";}
                limitTimeTv.setText(limittime);  //发站时效
                String realtime=data.optString("RealStartT");
                if(StringUtils.isNull(realtime) || realtime.contains("1900-01-01")){realtime="";}
                realTimeTv.setText(realtime);//发站签收时间

                revUserTv.setText(data.optString("Addresser"));//到站联系人
                revUserTelTv.setText(data.optString("AddresserPhone"));//到站联系方式
                revAddressTv.setText(data.optString("EAreasName")+"("+data.optString("EAddress")+")");//到站地址
                String realtimerev=data.optString("ExpEStr");
                if(StringUtils.isNull(realtimerev) || realtimerev.contains("1900-01-01")){realtimerev="";}
                revLimitTimeTv.setText(realtimerev);//到站时效
                String realarriveT=data.optString("RealArriveT");
                if(StringUtils.isNull(realarriveT) || realarriveT.contains("1900-01-01")){realarriveT="";}
                revRealTimeTv.setText(realarriveT);//到站签收时间

                followBackOrderTv.setText(data.optString("IsReceiptStr")); //是否回单
                orderRemarkTv.setText(data.optString("ReceiptDesc"));//回单备注
                remarkTv.setText(data.optString("Remark"));//订单备注

                //回单
                if("是".equals(data.optString("IsReceiptStr"))){
                    // The receipt remark and its row are shown only when IsReceiptStr is exactly
                    // "是". For any other value both are hidden.
                    orderRemarkTv.setVisibility(View.VISIBLE);
                    odrkLa.setVisibility(View.VISIBLE);
                }else{
                    orderRemarkTv.setVisibility(View.GONE);
                    odrkLa.setVisibility(View.GONE);
                }
                //end 回单

                final String fbOrderId=data.optString("ReceiptID");
                // StartView and ArriveView are shown as given. Their wording picks the colour
                // below, and an empty value leaves the view as the layout set it.
                String stViewStr=data.optString("StartView");
                String arViewStr=data.optString("ArriveView");
                realTimeRkTv.setText(stViewStr);
                realTimeRevRkTv.setText(arViewStr);
                //设置坐标实收签收颜色
                if (!StringUtils.isNull(stViewStr)){
                    // Checks run in this order and the first match wins: "准" gives blue, then "前"
                    // gives green, then "晚" gives red. A text with none of them keeps its current
                    // colour.
                    if ( stViewStr.contains("准") ){
                        realTimeRkTv.setTextColor(getResources().getColor(R.color.tx_blue_39A1E7));
                    }else if ( stViewStr.contains("前") ){
                        realTimeRkTv.setTextColor(getResources().getColor(R.color.green_5FC540));
                    }
                    else if ( stViewStr.contains("晚")){
                        realTimeRkTv.setTextColor(getResources().getColor(R.color.red));
                    }
                    realTimeRkTv.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isNull(arViewStr)){
                    if ( arViewStr.contains("准") ){
                        realTimeRevRkTv.setTextColor(getResources().getColor(R.color.tx_blue_39A1E7));
                    }else  if ( arViewStr.contains("前") ){
                        realTimeRevRkTv.setTextColor(getResources().getColor(R.color.green_5FC540));
                    }
                    else if ( arViewStr.contains("晚")){
                        realTimeRevRkTv.setTextColor(getResources().getColor(R.color.red));
                    }
                    realTimeRevRkTv.setVisibility(View.VISIBLE);
                }

                //退货
                if(!StringUtils.isNull(fbOrderId) && !"0".equals(fbOrderId) &&  "是".equals(data.optString("IsReceiptStr")) && !StringUtils.isNull(data.optString("ReceiptDesc"))){
                    // Reached only when ReceiptID is non-empty and not "0", IsReceiptStr is "是",
                    // and ReceiptDesc is non-empty. A status text containing "结束" skips the link,
                    // so the remark is not clickable.
                    if(!data.optString("WaybillStatusStr").contains("结束")){
                        orderRemarkTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a new instance of this screen for the receipt order and
                                // finishes the current one, so Back does not return to this
                                // waybill.
                                Intent intent = new Intent(FollowGoodsOrderDetailActivity.this,FollowGoodsOrderDetailActivity.class);
                                intent.putExtra("orderId",fbOrderId);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }

                //end 退货
                //运单状态
                String waybillREmark=data.optString("WaybillRemark");
                // WaybillRemark is searched as text, so for example "1,3" shows chflTv and csfhTv.
                // These views are only ever made visible here, never hidden.
                if(waybillREmark.length()>0){
                  if(waybillREmark.contains("1")){  chflTv.setVisibility(View.VISIBLE); }
                  if(waybillREmark.contains("2")){  ddgzTv.setVisibility(View.VISIBLE); }
                  if(waybillREmark.contains("3")){  csfhTv.setVisibility(View.VISIBLE); }
                  if(waybillREmark.contains("4")){  csshTv.setVisibility(View.VISIBLE); }
                }

                //跳转运单跟踪地图
                eventFlwLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so the extras carry the mileage text (with its "KM"
                        // suffix) and equipid as set by the last dealRetData call.
                        Intent orderDetail = new Intent(FollowGoodsOrderDetailActivity.this,OrderFollowMapActivity.class);
                        orderDetail.putExtra("orderId",orderId);
                        orderDetail.putExtra("mileage",mileageTv.getText().toString());
                        orderDetail.putExtra("equipid",equipid);
                        startActivity(orderDetail);
                    }
                });
                //跳转运单跟踪地图end

            }else {
                // Failure replies show the server's "msg" text. The progress dialog was already
                // stopped in onSuccess.
                ToastUtils.show(this, mJson.optString("msg"));
            }

        } catch (JSONException e) {
            // A parse error part way through leaves the views filled up to that point and does not
            // notify the user.
            e.printStackTrace();
        }

    }


    /**
     * 给发货联系人打电话
     */
    public void toTelSendUser(View v){
        // The number comes from the view's text, so before data loads it is empty and nothing
        // happens.
        String userPhone = sendUserTelTv.getText().toString();
        if(StringUtils.isNull(userPhone)) return;
        toTelPhone(userPhone);
    }


    /**
     * 给收货联系人打电话
     */
    public void toTelRevUser(View v){
        String userPhone = revUserTelTv.getText().toString();
        if(StringUtils.isNull(userPhone)) return;
        toTelPhone(userPhone);
    }

    /**
     * 电话系统
     */
    public void toTelPhone(final String tel){
        // The call starts only if the user confirms in the dialog; cancelling just closes it.
        String strMsg = "确定给" + tel + "打电话?";
        CommonDialog mDialog = new CommonDialog(this, "提示", strMsg);
        mDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // ACTION_CALL places the call directly rather than opening the dialer, and Android
                // requires the CALL_PHONE permission for it.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + tel));
                startActivity(intent);
            }
        });
        mDialog.show();
    }

    /**
     * 返回
     */
    public void toBack(View v){
        // Behaves exactly like the system Back key.
        onBackPressed();
    }

}
