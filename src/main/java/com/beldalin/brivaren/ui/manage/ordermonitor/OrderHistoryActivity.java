/*
 * Shows the route of one waybill on a Baidu map. onCreate reads the waybill number and a status
 * code from the launching intent. initData then posts an encrypted request for the vehicle,
 * driver, current position and stop list, and draws markers for the stops, plus the truck when the
 * status is below 4. Only after that reply does it call getHistoryData, because that request needs
 * the vehicle, driver and time window from the first reply. The returned GPS track is converted to
 * Baidu coordinates and drawn as one line, and showAllOverlay fits the view to everything gathered
 * in optionsList. Tapping a marker swaps the bottom panel between the vehicle summary and a stop
 * detail built from that marker's Bundle.
 */
package com.beldalin.brivaren.ui.manage.ordermonitor;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity  extends BaseActivity {

    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.map_order_history)
    private MapView mMapView;

    /**
     * Tapping the phone number opens the confirm-and-call dialog in toTelPhone, which reads the
     * number back from this view's text.
     */
    @ViewInject(click = "toTelPhone", id = R.id.tv_driverPhone)
    private TextView driverPhoneTv;
    @ViewInject(id = R.id.tv_driverName)
    private TextView driverNameTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_time)
    private TextView timeTv;
    @ViewInject(id = R.id.tv_position)
    private TextView positionTv;

    /**
     * 起始点或终点信息弹出框
     */
    @ViewInject(id = R.id.lay_car_default)
    private LinearLayout carInfoLay;
    /**
     * This panel and carInfoLay are shown one at a time: the marker listener shows this one for a
     * stop, and toInfoBack or a truck-marker tap restores carInfoLay.
     */
    @ViewInject(id = R.id.lay_start_end_info)
    private LinearLayout startEndInfoLay;
    /**
     * Visible only while a stop's detail is shown, so the user can return to the vehicle summary.
     */
    @ViewInject(id = R.id.img_info_back,click="toInfoBack")
    private ImageView backInfoImg;
    @ViewInject(id = R.id.tv_typeName)
    private TextView typeNameTv;
    @ViewInject(id = R.id.tv_store_name)
    private TextView storeNameTv;
    @ViewInject(id = R.id.tv_address)
    private TextView addressTv;
    @ViewInject(id = R.id.tv_arrive_lable)
    private TextView arriveLableTv;
    @ViewInject(id = R.id.tv_arrive_time)
    private TextView arriveTimeTv;
    @ViewInject(id = R.id.tv_arrive_remark)
    private TextView arriveRemarkTv;
    /**
     * Row with the departure time and remark, hidden for the end stop unless it has a leave time.
     */
    @ViewInject(id = R.id.lay_leave)
    private LinearLayout leaveLay;
    @ViewInject(id = R.id.tv_leave_lable)
    private TextView leaveLableTv;
    @ViewInject(id = R.id.tv_leave__time)
    private TextView leaveTimeTv;
    @ViewInject(id = R.id.tv_leave_remark)
    private TextView leaveRemarkTv;

    /**
     * 地图缩放按钮
     */
    @ViewInject(click = "toZoomIn", id = R.id.img_zoom_in)
    private ImageView mapZoomInImg;
    @ViewInject(click = "toZoomOut", id = R.id.img_zoom_out)
    private ImageView mapZoomOutImg;

    /**
     * Waybill number from the intent; it is sent as waybillNo in both requests.
     */
    private String orderNo;
    /**
     * Status from the intent, parsed as an integer in initData; it must hold a decimal number for
     * that parse to succeed.
     */
    private String orderSts;
    private String orderStatus;

    /**
     * The fields from here through orderEtime are filled from the first reply and sent back in the
     * track request, so getHistoryData must not run before initData succeeds.
     */
    private String carId;
    private String driverid;
    private String isApp;
    private String orderStime;
    private String orderEtime;
    /**
     * Current truck position and heading from the first reply; direct picks one of the truck icons
     * in getCurrentPositionBitmapDescriptor.
     */
    private double lon;
    private double lat;
    private int direct;

    private BaiduMap mBaiduMap;

    /**
     * Every overlay added to the map is also kept here, so showAllOverlay can fit the view to the
     * truck, the stop markers and the track line together.
     */
    private List<OverlayOptions> optionsList=new ArrayList<>();

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Marker layout inflated once by getMarkerIcon and reused for each icon it renders.
     */
    View iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        // Login data read from shared preferences; the user id, version and token go into every
        // request body.
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        orderNo=getIntent().getStringExtra("orderNo");
        orderSts=getIntent().getStringExtra("orderSts");
        // initViews must run before initData, because the response handlers draw on mBaiduMap,
        // which is created there.
        initViews();
        // The loading dialog is closed by stopDialog in either callback of initData.
        showLoadingDialog(getString(R.string.loading));
        initData();
    }

    /**
     * Returns the panel to the vehicle summary, undoing what a stop-marker tap does.
     */
    public void toInfoBack(View v){
        carInfoLay.setVisibility(View.VISIBLE);
        startEndInfoLay.setVisibility(View.GONE);
        backInfoImg.setVisibility(View.GONE);
    }
    /**
     * Sets the title, gets the BaiduMap from the view and registers the marker listener that
     * drives the bottom panel.
     */
    public void initViews(){
        titleTv.setText("订单轨迹");
        mMapView = (MapView) findViewById(R.id.map_order_history);
        mBaiduMap = mMapView.getMap();
        // Removes the map view's child at index 2.
        mMapView.removeViewAt(2);
        mBaiduMap.setOnMarkerClickListener(onMarkerClick);
    }
    /**
     * Requests the waybill's vehicle, driver, current position and stop list, and draws them on
     * success.
     */
    public void initData(){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("waybillNo", orderNo);
            // The JSON body is DES3-encrypted and sent as the single form field sid; each '+' in
            // the cipher text is replaced with %2B so it survives form encoding.
            String sid = new DES3().encrypt(jsonObject.toString()).replace("+","%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid",sid);

            FinalHttp fh = HttpUtils.getSSLFinalClinet();
            fh.post(YunUrlHelper.vehicleByWaybillNoAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String respObj) {
                    try {
                        JSONObject jsonObject=new JSONObject(respObj);
                        // Only status "1" counts as success; any other status shows the server's
                        // msg as a toast and no markers are drawn.
                        if("1".equals(jsonObject.optString("status"))){
                            JSONObject objectData=jsonObject.getJSONObject("data");
                            JSONArray jsonArray=jsonObject.getJSONArray("list");

                            // The order's start and end times are kept both for the displayed time
                            // span and for the track query window.
                            orderStime=objectData.optString("Stime");
                            orderEtime=objectData.optString("Etime");

                            carId=objectData.optString("VehicleID");
                            driverid=objectData.optString("DriverID");
                            isApp=objectData.optString("IsApp");
                            orderStatus=objectData.optString("WaybillStatus");

                            timeTv.setText(TimeUtils.formatTime(orderStime)+"~"+TimeUtils.formatTime(orderEtime));
                            regnameTv.setText(objectData.optString("VehicleNo"));
                            driverNameTv.setText(objectData.optString("DriverName"));
                            driverPhoneTv.setText(objectData.optString("DriverPhone"));

                            //车辆当前位置
                            String gpsTime=jsonObject.optString("GpsTime");
                            String position="";
                            if(!"1900-01-01 00:00:00".equals(gpsTime)){
                                position=jsonObject.optString("GpsTime");
                            }
                            position=position+" "+jsonObject.optString("PlaceName");
                            positionTv.setText(position);

                            lon=jsonObject.optDouble("Lon",0);
                            lat=jsonObject.optDouble("Lat",0);
                            direct=jsonObject.optInt("Direction",0);
                            // Status 4 or higher hides the position line and skips the truck
                            // marker; a lower status draws the truck at lat and lon with an icon
                            // rotated by direction.
                            if(Integer.valueOf(orderSts)>=4){
                                positionTv.setVisibility(View.GONE);
                            }else{
                                positionTv.setVisibility(View.VISIBLE);
                                //把车辆当前位置添加在地图上
                                Bundle bundle=new Bundle();
                                // The car marker is the only one with a type key. Stop markers
                                // have none, so Bundle.getInt returns 0 for them and the click
                                // listener takes its stop branch.
                                bundle.putInt("type",1);//1为车辆当前位置；
                                MarkerOptions overlayOptions =new MarkerOptions()
                                        .position(new LatLng(lat,lon))
                                        .zIndex(10)
                                        .draggable(false)
                                        .icon(getCurrentPositionBitmapDescriptor(direct))
                                        .extraInfo(bundle);
                                // Each overlay is added to the map and also recorded in
                                // optionsList for showAllOverlay.
                                mBaiduMap.addOverlay(overlayOptions);
                                optionsList.add(overlayOptions);
                            }
                            // The icon is chosen per stop inside the loop. A stop whose SN is
                            // neither 1 nor 2 keeps the icon of the previous stop, or this start
                            // icon if it comes first.
                            BitmapDescriptor bitmap = getMarkerIcon(1,true);

                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject storeObject=jsonArray.getJSONObject(i);
                                // Everything the stop detail panel shows is packed into the
                                // marker's Bundle, so the click listener needs no further lookup.
                                Bundle bundle=new Bundle();
                                bundle.putInt("sn",storeObject.optInt("SN"));
                                bundle.putString("storeName",storeObject.optString("AreaName"));
                                bundle.putString("address",storeObject.optString("Position"));
                                bundle.putString("arriveTime",storeObject.optString("ArriveTimeStr"));
                                bundle.putString("arriveRemark",storeObject.optString("ArriveStatusStr"));
                                bundle.putString("leaveTime",storeObject.optString("LeaveTimeStr"));
                                bundle.putString("leaveRemark",storeObject.optString("LeaveStatusStr"));
                                bundle.putString("expArriveSTime",storeObject.optString("ExpectArriveTimeStart"));
                                bundle.putString("expArriveETime",storeObject.optString("ExpectArriveTimeEnd"));
                                bundle.putString("expLeaveSTime",storeObject.optString("ExpectLeaveTimeStart"));
                                bundle.putString("expLeaveETime",storeObject.optString("ExpectLeaveTimeEnd"));
                                // The end stop (SN 2) gets the coloured icon once ArriveTimeStr is
                                // non-empty, otherwise the grey one. For example, a list of SN 1
                                // then SN 2 with no arrival gives a green start marker and a grey
                                // end marker.
                                if(2==storeObject.optInt("SN")){
                                    boolean isArrived=!StringUtils.isNull(storeObject.optString("ArriveTimeStr"));
                                    bitmap = getMarkerIcon(2,isArrived);
                                }else if(1==storeObject.optInt("SN")){
                                   bitmap = getMarkerIcon(1,true);
                                }

                                // Stop markers use the LatBaidu and LonBaidu fields directly, with
                                // no coordinate conversion.
                                MarkerOptions overlayOptions =new MarkerOptions()
                                        .position(new LatLng(storeObject.optDouble("LatBaidu", 0), storeObject.optDouble("LonBaidu", 0)))
                                        .zIndex(10)
                                        .draggable(false)
                                        .icon(bitmap)
                                        .extraInfo(bundle);
                                mBaiduMap.addOverlay(overlayOptions);
                                optionsList.add(overlayOptions);
                            }
                            // The track request is chained here because it needs carId, driverid,
                            // isApp and the time window set above.
                            getHistoryData();
                        }else{
                            ToastUtils.toastMessage(OrderHistoryActivity.this,jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed once this reply is handled, even on a JSON error, and
                    // without waiting for the track request.
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderHistoryActivity.this, "网络异常,请检查网络连接" +
                            "或稍后再试", Toast.LENGTH_LONG)
                            .show();
                    stopDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a heading in degrees to one of eight truck icons, each covering a sector of roughly 45
     * degrees. For example, 90 falls in (65,115] and gives truck2, 200 gives truck4, and 25 or 335
     * fall through to truck0. Values outside 0 to 360 also give truck0.
     */
    public BitmapDescriptor getCurrentPositionBitmapDescriptor(int direct){
        BitmapDescriptor currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck0);
        if(direct>25&&direct<=65){
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck1);
        }else if(direct>65&&direct<=115){
            //东
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck2);
        }else if(direct>115&&direct<=160){
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck3);
        }else if(direct>160&&direct<=205){
            //南
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck4);
        }else if(direct>205&&direct<=250){
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck5);
        }else if(direct>250&&direct<=295){
            //西
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck6);
        }else if(direct>295&&direct<335){
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck7);
        }else{
            //北
            currentBitMap = BitmapDescriptorFactory.fromResource(com.beldalin.brivaren.R.mipmap.truck0);
        }
        return currentBitMap;
    }
    /**
     * Renders a start or end marker from the reused layout. An sn of 1 gives the green start icon
     * and label. Any other sn gives the end label, with ic_marker if arrived and ic_marker_grey if
     * not. The first fromResource value is always replaced by the fromView result.
     */
    public BitmapDescriptor getMarkerIcon(int sn,boolean isArrived){
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_green);
        if (iconView == null) {
            iconView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.layout_marker_icon, null, false);
        }

        // The same inflated view is changed in place before each fromView snapshot, so every call
        // must set both the image and the label before rendering.
        TextView tv_num = (TextView) iconView.findViewById(R.id.tv_num);
        ImageView img=(ImageView)iconView.findViewById(R.id.imv_icon);
        String num="";
        if(sn==1){
            img.setImageResource(R.mipmap.ic_marker_green);
            num="起";
        }else{
            if(isArrived){
                img.setImageResource(R.mipmap.ic_marker);
            }else{
                img.setImageResource(R.mipmap.ic_marker_grey);
            }
            num="终";
        }
        tv_num.setText(num);
        bitmap = BitmapDescriptorFactory.fromView(iconView);
        return bitmap;
    }

    /**
     * 百度坐标转换
     * @param sourceLatLng
     * @return
     */
    public LatLng toBd09(LatLng sourceLatLng) {
        // Converts a coordinate from the GPS type to the map's Baidu coordinates; track points are
        // passed through here before they are drawn.
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return  converter.convert();
    }

    /**
     * 获取订单轨迹
     */
    public void getHistoryData(){
        // The body reuses the first reply's vehicle, driver and time fields; page 1 with a page
        // size of 999999 asks for the whole track in one reply.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("waybillNo",orderNo);
            jsonObject.put("vehicleid",carId);
            jsonObject.put("driverid", driverid);
            jsonObject.put("isApp", isApp);
            jsonObject.put("sTime", orderStime);
            jsonObject.put("eTime",orderEtime);
            jsonObject.put("distance", 3000);
            jsonObject.put("second", 0);
            jsonObject.put("stopSecond", 180);
            jsonObject.put("Curpage", 1);
            jsonObject.put("Pagesize", 999999);

            // Encrypted and escaped the same way as in initData.
            String sid = new DES3().encrypt(jsonObject.toString()).replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid",sid);
            FinalHttp fh = HttpUtils.getSSLFinalClinet();
            fh.post(YunUrlHelper.getTrackTablePageListAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String respObj) {
                    try {
                        JSONObject jsonObject=new JSONObject(respObj);
                        if("1".equals(jsonObject.optString("status"))){
                            JSONArray jsonArray=jsonObject.getJSONArray("data");

                            List<LatLng> points = new ArrayList<>();
                            // Each point's Lat and Lon are converted one by one, so the line lines
                            // up with the stop markers, which already use Baidu coordinates.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject obj=jsonArray.getJSONObject(i);
                                LatLng point=new LatLng(obj.optDouble("Lat"),obj.optDouble("Lon"));
                                LatLng newBdPoint=toBd09(point);
                                points.add(newBdPoint);
                            }
                            // A line is drawn only for two or more points; with fewer, a toast
                            // reports that no track was found. The view is fitted to the markers
                            // either way.
                            if (points.size() >= 2) {
                                // zIndex 5 keeps the line below the markers, which use zIndex 10.
                                OverlayOptions ooPolyline = new PolylineOptions().points(points)
                                        .color(Color.parseColor("#39a71b"))
                                        .width(7)
                                        .zIndex(5);
                                mBaiduMap.addOverlay(ooPolyline);
                                optionsList.add(ooPolyline);
                            } else {
                                ToastUtils.toastMessage(OrderHistoryActivity.this,"未查询到轨迹数据");
                            }

                            showAllOverlay();
                        }else{
                            ToastUtils.toastMessage(OrderHistoryActivity.this,jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderHistoryActivity.this, "网络异常,请检查网络连接" +
                            "或稍后再试", Toast.LENGTH_LONG)
                            .show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the map view to every overlay recorded in optionsList through
     * OverlayManager.zoomToSpan. The manager adds its own copy of those overlays, fits the view to
     * them and removes its copy. The overlays added earlier with addOverlay are left on the map.
     */
    protected void showAllOverlay() {
        MyOverlayManager myOverlayManager=new MyOverlayManager(mBaiduMap);
        myOverlayManager.setData(optionsList);
        myOverlayManager.addToMap();
        myOverlayManager.zoomToSpan();
        myOverlayManager.removeFromMap();
    }

    /**
     * 把车辆当前位置设为地图中心
     * */
    public void setMapCenter(LatLng currentLatLng){
        // Animates the map so the given point becomes its centre.
        MapStatusUpdate mapStatusUpdate=MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(currentLatLng).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }
    /**
     * Adapts the shared overlay list to OverlayManager so showAllOverlay can use its span fitting.
     */
    public class MyOverlayManager extends OverlayManager {

        private List<OverlayOptions> optionsList=new ArrayList<>();

        /**
         * 通过一个BaiduMap 对象构造
         *
         * @param baiduMap
         */
        public MyOverlayManager(BaiduMap baiduMap) {
            super(baiduMap);
        }
        /**
         * Keeps a reference to the caller's list rather than a copy.
         */
        public void setData(List<OverlayOptions> optionsList) {
            this.optionsList = optionsList;
        }
        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        /**
         * Returning true reports the marker click as handled by this manager.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            return  true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

    /**
     * Switches the bottom panel by marker kind. The truck marker (type 1) shows the vehicle
     * summary. Any other marker fills the stop panel from its Bundle and shows it. Returning true
     * marks the click as consumed.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {
        /**
         * 地图 Marker 覆盖物点击事件监听函数
         * @param marker 被点击的 marker
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle bundle=marker.getExtraInfo();

            if(1==bundle.getInt("type")){
                carInfoLay.setVisibility(View.VISIBLE);
                startEndInfoLay.setVisibility(View.GONE);
                backInfoImg.setVisibility(View.GONE);
            }else{
                // Start and end get different labels and colours. A stop with another SN leaves
                // the label and backgrounds from the previous tap unchanged.
                if(1==bundle.getInt("sn")){
                    typeNameTv.setText("起");
                    typeNameTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                    arriveLableTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                    leaveLay.setVisibility(View.VISIBLE);
                }else if(2==bundle.getInt("sn")){
                    typeNameTv.setText("终");
                    leaveLay.setVisibility(View.GONE);
                    // The end stop is drawn grey until it has an arrival time. Its leave row
                    // appears only when a leave time exists.
                    if(StringUtils.isNull(bundle.getString("arriveTime"))){
                        typeNameTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_gray));
                        arriveLableTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_gray));
                      }else{
                        typeNameTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                        arriveLableTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                    }
                    if(!StringUtils.isNull(bundle.getString("leaveTime"))){
                        leaveLay.setVisibility(View.VISIBLE);
                    }
                }
                OrderHistoryActivity.this.storeNameTv.setText(bundle.getString("storeName"));
                OrderHistoryActivity.this.addressTv.setText(bundle.getString("address"));

                // An actual arrival time wins and is prefixed with the actual-time text. Otherwise
                // the required window is built from the expected start and end, and
                // placeholder-date values count as absent. For example, start S and end E give the
                // required prefix with S~E, end only gives ~E, and neither gives an empty text.
                String arriveTime=bundle.getString("arriveTime");
                String expArriveSTime = "";
                if(!StringUtils.isNull(arriveTime)&&!"1900-01-01 00:00:00".equals(arriveTime)){
                    expArriveSTime="实际"+TimeUtils.formatTime(arriveTime);
                }else{
                    expArriveSTime = bundle.getString("expArriveSTime");
                    String expArriveETime = bundle.getString("expArriveETime");
                    if(!StringUtils.isNull(expArriveSTime)&&!"1900-01-01 00:00:00".equals(expArriveSTime)){
                        expArriveSTime = "要求"+TimeUtils.formatTime(expArriveSTime);
                    }else{
                        expArriveSTime = "";
                    }
                    if(!StringUtils.isNull(expArriveETime)&&!"1900-01-01 00:00:00".equals(expArriveETime)){
                        expArriveSTime = expArriveSTime+"~"+TimeUtils.formatTime(expArriveETime);
                    }
                }
                OrderHistoryActivity.this.arriveTimeTv.setText(expArriveSTime);
                // optString never returns null, so the remark is at worst empty. The colour
                // follows the first listed character found in it, and an empty or unmatched remark
                // gets the grey 666666 colour.
                String arriveRemark=bundle.getString("arriveRemark");
                OrderHistoryActivity.this.arriveRemarkTv.setText(arriveRemark);
                if(arriveRemark.contains("准")){
                    OrderHistoryActivity.this.arriveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                }else if(arriveRemark.contains("前")){
                    OrderHistoryActivity.this.arriveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                }else if(arriveRemark.contains("晚")){
                    OrderHistoryActivity.this.arriveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                }else{
                    OrderHistoryActivity.this.arriveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }

                // Same rules as the arrival time above, applied to the departure time and its
                // expected window.
                String leaveTime=bundle.getString("leaveTime");
                String expLeaveSTime = "";
                if(!StringUtils.isNull(leaveTime)&&!"1900-01-01 00:00:00".equals(leaveTime)){
                    expLeaveSTime="实际"+TimeUtils.formatTime(leaveTime);
                }else{
                    expLeaveSTime = bundle.getString("expLeaveSTime");
                    String expLeaveETime = bundle.getString("expLeaveETime");
                    if(!StringUtils.isNull(expLeaveSTime)&&!"1900-01-01 00:00:00".equals(expLeaveSTime)){
                        expLeaveSTime = "要求"+TimeUtils.formatTime(expLeaveSTime);
                    }else{
                        expLeaveSTime = "";
                    }
                    if(!StringUtils.isNull(expLeaveETime)&&!"1900-01-01 00:00:00".equals(expLeaveETime)){
                        expLeaveSTime = expLeaveSTime+"~"+TimeUtils.formatTime(expLeaveETime);
                    }
                }
                OrderHistoryActivity.this.leaveTimeTv.setText(expLeaveSTime);

                String leaveRemark=bundle.getString("leaveRemark");
                OrderHistoryActivity.this.leaveRemarkTv.setText(leaveRemark);
                if(leaveRemark.contains("准")){
                    OrderHistoryActivity.this.leaveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                }else if(leaveRemark.contains("前")){
                    OrderHistoryActivity.this.leaveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                }else if(leaveRemark.contains("晚")){
                    OrderHistoryActivity.this.leaveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                }else{
                    OrderHistoryActivity.this.leaveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }
                // Shows the stop panel and its back button in place of the vehicle summary.
                carInfoLay.setVisibility(View.GONE);
                startEndInfoLay.setVisibility(View.VISIBLE);
                backInfoImg.setVisibility(View.VISIBLE);

            }

            return true;
        }
    };

    public void toBack(View v){
        OrderHistoryActivity.this.onBackPressed();
    }

    /**
     * 地图缩放
     * */
    public void toZoomIn(View v) {
        // The null check covers clicks arriving before initViews has set mBaiduMap.
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }
    public void toZoomOut(View v) {
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * Does nothing when the phone text is empty. Otherwise it asks for confirmation and starts an
     * ACTION_CALL intent, which places the call directly and needs the CALL_PHONE permission.
     */
    public void toTelPhone(View view) {
        final String phone = driverPhoneTv.getText().toString();
        if (!StringUtils.isNull(phone)) {
            CommonDialog ordialog = new CommonDialog(OrderHistoryActivity.this, "拨打电话", "确认拨打" + driverNameTv.getText().toString() + driverPhoneTv.getText().toString()+"?");
            ordialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + phone));
                    startActivity(intent);
                }
            });
            ordialog.show();
        }
    }

    /**
     * MapView needs the activity's lifecycle forwarded to it. Here it is destroyed before the
     * activity's own teardown, while resume and pause follow the super call.
     */
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
