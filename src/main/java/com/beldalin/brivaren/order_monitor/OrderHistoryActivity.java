/*
 * Shows one waybill's vehicle, its start and end stops and the track it travelled on a Baidu map.
 * onCreate reads the waybill number and status from the intent, shows a loading dialog and calls
 * initData, which posts a request for vehicle and stop data, fills the car panel and adds markers.
 * On success it chains to getHistoryData, which reuses the vehicle id, driver id and time range
 * that initData stored and draws the track as a polyline. Every overlay option added is also kept
 * in optionsList so showAllOverlay can fit the map to all of them. Tapping a marker switches the
 * bottom panel between car info and the stop details carried in that marker's extra Bundle.
 */
package com.beldalin.brivaren.order_monitor;

import android.app.Dialog;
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
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends MyBaseActivity {

    //标题
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_position)
    private TextView positionTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_driverName)
    private TextView driverNameTv;
    @ViewInject(click = "toTelPhone", id = R.id.tv_driverPhone)
    private TextView driverPhoneTv;

    //获取地图控件引用
    @ViewInject(id = R.id.map_order_history)
    private MapView mMapView;
    /**
     * Map controller taken from mMapView in initViews; every marker and polyline in this screen is
     * added through it.
     */
    private BaiduMap mBaiduMap;
    @ViewInject(click = "toZoomIn", id = R.id.img_zoom_in)
    private ImageView mapZoomInImg;//地图放大
    @ViewInject(click = "toZoomOut", id = R.id.img_zoom_out)
    private ImageView mapZoomOutImg;//地图缩小

    //车辆信息显示栏
    @ViewInject(id = R.id.lay_car_default)
    private LinearLayout carInfoLay;
    //起终点显示栏
    @ViewInject(id = R.id.lay_start_end_info)
    private LinearLayout startEndInfoLay;
    @ViewInject(id = R.id.tv_store_name)
    private TextView storeNameTv;
    @ViewInject(id = R.id.tv_typeName)
    private TextView typeNameTv;
    @ViewInject(id = R.id.tv_time)
    private TextView timeTv;
    @ViewInject(id = R.id.tv_address)
    private TextView addressTv;
    @ViewInject(id = R.id.tv_arrive_lable)
    private TextView arriveLableTv;
    @ViewInject(id = R.id.tv_arrive_time)
    private TextView arriveTimeTv;
    @ViewInject(id = R.id.tv_arrive_remark)
    private TextView arriveRemarkTv;
    @ViewInject(id = R.id.lay_leave)
    private LinearLayout leaveLay;
    @ViewInject(id = R.id.tv_leave_lable)
    private TextView leaveLableTv;
    @ViewInject(id = R.id.tv_leave__time)
    private TextView leaveTimeTv;
    @ViewInject(id = R.id.tv_leave_remark)
    private TextView leaveRemarkTv;
    @ViewInject(click = "toInfoBack", id = R.id.img_info_back)
    private ImageView backInfoImg;

    /**
     * Raw Lat and Lon from the vehicle response, defaulting to 0 when missing; unlike the stop
     * markers, they go onto the map without conversion.
     */
    private double lat, lon;//车辆位置坐标
    /**
     * Heading in degrees from the response's Direction, defaulting to 0; it picks one of eight
     * truck icons in getCurrentPositionBitmapDescriptor.
     */
    private int direct;//车辆行进方向

    private UserMsgSharedPreference userMsg;

    /**
     * Read once from the intent in onCreate and sent as waybillNo in both requests.
     */
    private String orderNo;//从前个页面传来的运单号
    /**
     * Status code from the intent; initData parses it as an integer and hides the car marker when
     * it is 4 or more.
     */
    private String orderSts;
    /**
     * orderStime, orderEtime, carId, driverid and isApp stay null until initData's success
     * callback fills them, and getHistoryData sends them, so the track request must come after
     * that callback.
     */
    private String orderStime;
    private String orderEtime;
    private String orderStatus;
    private String carId;
    private String driverid;
    private String isApp;
    /**
     * Empty until onCreate loads it from UserMsgSharedPreference, along with localVersionCode.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * The vehicle and stops endpoint used by initData; url_history below is the track endpoint
     * used by getHistoryData.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/VehicleByWaybillNoAjax";
    private String url_history = UrlBean.getUrlPrex() + "/MgtApp/GetTrackTablePageListAjax";

    /**
     * Shared by initData and getHistoryData: every marker and polyline option added to the map is
     * appended here so showAllOverlay can frame them all.
     */
    private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

    /**
     * Loading dialog created in showLoadingDialog; only initData's callbacks hide it, so the track
     * request runs after it is gone.
     */
    private Dialog prodia;

    /**
     * One inflated marker layout, created on first use by getMarkerIcon and reused for every start
     * and end icon.
     */
    View iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, which looks up the map view and other
        // injected views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Both extras are read before initData runs, because its request body and its marker logic
        // depend on them.
        orderNo = getIntent().getStringExtra("orderNo");
        orderSts = getIntent().getStringExtra("orderSts");

        initViews();
        // The dialog goes up before the request starts, and initData's success and failure
        // callbacks both take it down.
        showLoadingDialog();
        initData();

    }

    /**
     * Returns the panel to the car info state, the same state a tap on the car marker produces.
     */
    public void toInfoBack(View view) {
        carInfoLay.setVisibility(View.VISIBLE);
        startEndInfoLay.setVisibility(View.GONE);
        backInfoImg.setVisibility(View.GONE);
    }

    public void initViews() {
        // Sets the screen title text.
        titleTv.setText("订单轨迹");
        mMapView = (MapView) findViewById(R.id.map_order_history);
        // getMap is taken here, and the marker click listener is registered below before any
        // marker exists, so each marker added later by the callbacks responds to taps.
        mBaiduMap = mMapView.getMap();
        // 移除地图上的一个默认子控件
        mMapView.removeViewAt(2);
        mBaiduMap.setOnMarkerClickListener(onMarkerClick);
    }

    /**
     * 获取车辆，起终点数据
     */
    public void initData() {
        try {
            //请求数据参数
            JSONObject sid = new JSONObject();
            // initData and getHistoryData both build this JSON with the same version, user id,
            // token and waybill number fields before encrypting it.
            sid.put("version", localVersionCode);
            sid.put("webgisuserid", webgisUserId);
            sid.put("token", userMsg.getToken());
            sid.put("waybillNo", orderNo);
            String jsonData = sid.toString();
            DES3 des3 = new DES3();
            //请求数据加密
            String data = des3.encrypt(jsonData).replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", data);
            HttpUtils.getSSLFinalClinet().post(url, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // Anything other than status "1" shows the server's msg as a toast and
                        // draws nothing; the dialog is still hidden afterwards.
                        if ("1".equals(obj.optString("status"))) {
                            JSONObject vehicleObj = obj.getJSONObject("data");
                            JSONArray jsonArray = obj.getJSONArray("list");
                            orderStime = vehicleObj.optString("Stime");
                            orderEtime = vehicleObj.optString("Etime");
                            carId = vehicleObj.optString("VehicleID");
                            driverid = vehicleObj.optString("DriverID");
                            isApp = vehicleObj.optString("IsApp");
                            orderStatus = vehicleObj.optString("WaybillStatus");

                            // The time range from Stime and Etime is stored in fields because
                            // getHistoryData sends them as sTime and eTime.
                            timeTv.setText(TimeBean.formatTime(orderStime) + "~" + TimeBean.formatTime(orderEtime));
                            regnameTv.setText(vehicleObj.optString("VehicleNo"));
                            driverNameTv.setText(vehicleObj.optString("DriverName"));
                            driverPhoneTv.setText(vehicleObj.optString("DriverPhone"));

                            String time = obj.optString("GpsTime");
                            // A GpsTime equal to this placeholder counts as no fix time, so only
                            // the place name is shown.
                            if ("1900-01-01 00:00:00".equals(time)) {
                                time = "";
                            }
                            positionTv.setText(time + " " + obj.optString("PlaceName"));
                            lon = obj.optDouble("Lon", 0);
                            lat = obj.optDouble("Lat", 0);
                            direct = obj.optInt("Direction", 0);
                            //车辆定位点，运单已结束，暂不显示
                            if (Integer.valueOf(orderSts).intValue() >= 4) {
                                positionTv.setVisibility(View.GONE);
                            } else {
                                positionTv.setVisibility(View.VISIBLE);
                                Bundle bundle = new Bundle();
                                // type 1 tells onMarkerClick this is the car marker; stop markers
                                // never set type, so their getInt("type") reads 0.
                                bundle.putInt("type", 1);
                                //构建MarkerOption
                                MarkerOptions markerOptions = new MarkerOptions()
                                        .position(new LatLng(lat, lon))//标注的地理位置
                                        .zIndex(10)//Marker的Zindex，默认为0
                                        .draggable(false)//是否可拖拽，true可以拖拽
                                        .icon(getCurrentPositionBitmapDescriptor(direct))
                                        .extraInfo(bundle);
                                //在地图上添加Marker，并显示
                                mBaiduMap.addOverlay(markerOptions);
                                optionsList.add(markerOptions);
                            }
                            //起终点
                            BitmapDescriptor icon = getMarkerIcon(1, true);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject markerObj = jsonArray.getJSONObject(i);
                                //构建MarkerOption
                                Bundle bundle = new Bundle();
                                // Every field the detail panel needs is copied into the marker's
                                // Bundle, so onMarkerClick can render a stop without another
                                // request.
                                bundle.putInt("sn", markerObj.optInt("SN"));
                                bundle.putString("storeName", markerObj.optString("AreaName"));
                                bundle.putString("address", markerObj.optString("Position"));
                                bundle.putString("arriveTime", markerObj.optString("ArriveTimeStr"));
                                bundle.putString("arriveRemark", markerObj.optString("ArriveStatusStr"));
                                bundle.putString("leaveTime", markerObj.optString("LeaveTimeStr"));
                                bundle.putString("leaveRemark", markerObj.optString("LeaveStatusStr"));
                                bundle.putString("expArriveSTime", markerObj.optString("ExpectArriveTimeStart"));
                                bundle.putString("expArriveETime", markerObj.optString("ExpectArriveTimeEnd"));
                                bundle.putString("expLeaveSTime", markerObj.optString("ExpectLeaveTimeStart"));
                                bundle.putString("expLeaveETime", markerObj.optString("ExpectLeaveTimeEnd"));

                                //未到达的终点Marker进行标灰处理
                                if (2 == markerObj.optInt("SN")) {
                                    boolean can = true;
                                    if (StringUtils.isNull(markerObj.optString("ArriveTimeStr"))) {
                                        can = false;
                                    }
                                    icon = getMarkerIcon(2, can);
                                } else if (1 == markerObj.optInt("SN")) {
                                    icon = getMarkerIcon(1, true);
                                }

                                // Stop markers use the response's LatBaidu and LonBaidu, which are
                                // already in map coordinates, so they skip toBd09.
                                MarkerOptions startMarkerOptions = new MarkerOptions()
                                        .position(new LatLng(markerObj.optDouble("LatBaidu", 0), markerObj.optDouble("LonBaidu", 0)))//标注的地理位置
                                        .zIndex(10)//Marker的Zindex，默认为0
                                        .draggable(false)//是否可拖拽，true可以拖拽
                                        .icon(icon)
                                        .extraInfo(bundle);
                                //在地图上添加Marker，并显示
                                mBaiduMap.addOverlay(startMarkerOptions);
                                optionsList.add(startMarkerOptions);
                            }

                            //获取车辆轨迹
                            getHistoryData();
                        } else {
                            ToastUtils.toastMessage(OrderHistoryActivity.this, obj.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after both a good and a bad status. A JSONException is caught above, so
                    // a malformed body also ends with the dialog gone.
                    hiddenLoadingDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderHistoryActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * marker点击事件
     */
    private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The car marker carries type 1, and stop markers carry sn 1 or 2 with no type, so the
            // first check separates the two kinds.
            Bundle bundle = marker.getExtraInfo();
            if (1 == bundle.getInt("type")) {
                carInfoLay.setVisibility(View.VISIBLE);
                startEndInfoLay.setVisibility(View.GONE);
                backInfoImg.setVisibility(View.GONE);
            } else {
                // A start stop always shows the leave row. An end stop hides it unless a leave
                // time exists, and is grey when it has no arrive time. Other SN values leave the
                // previous label, colours and row visibility as they were.
                if (1 == bundle.getInt("sn")) {
                    typeNameTv.setText("起");
                    typeNameTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    arriveLableTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    leaveLay.setVisibility(View.VISIBLE);
                } else if (2 == bundle.getInt("sn")) {
                    typeNameTv.setText("终");
                    leaveLay.setVisibility(View.GONE);
                    if (StringUtils.isNull(bundle.getString("arriveTime"))) {
                        typeNameTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                        arriveLableTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                    } else {
                        typeNameTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                        arriveLableTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    }
                    if (!StringUtils.isNull(bundle.getString("leaveTime"))) {
                        leaveLay.setVisibility(View.VISIBLE);
                    }
                }
                storeNameTv.setText(bundle.getString("storeName"));
                addressTv.setText(bundle.getString("address"));
                // Arrival text prefers the actual time. Otherwise it builds the expected window:
                // with a start S and an end E it reads "要求" plus formatted S, "~", and formatted
                // E; with only E it is "~" plus formatted E; with neither it stays empty. The
                // placeholder time counts as missing.
                String time = "";
                String arriveTime = bundle.getString("arriveTime");
                if (!StringUtils.isNull(arriveTime) && !"1900-01-01 00:00:00".equals(arriveTime)) {
                    time = "实际" + TimeBean.formatTime(arriveTime);
                } else {
                    String startTime = bundle.getString("expArriveSTime");
                    String endTime = bundle.getString("expArriveETime");
                    if (!StringUtils.isNull(startTime) && !"1900-01-01 00:00:00".equals(startTime)) {
                        time = "要求" + TimeBean.formatTime(startTime);
                    }
                    if (!StringUtils.isNull(endTime) && !"1900-01-01 00:00:00".equals(endTime)) {
                        time = time + "~" + TimeBean.formatTime(endTime);
                    }
                }
                arriveTimeTv.setText(time);
                String arriveRemark = bundle.getString("arriveRemark");
                arriveRemarkTv.setText(arriveRemark);
                // The remark colour depends on the first of three characters the text contains,
                // checked in this order, with grey when none match. The leave remark below uses
                // the same rule.
                if (arriveRemark.contains("准")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                } else if (arriveRemark.contains("前")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                } else if (arriveRemark.contains("晚")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }

                // The leave time reuses the arrival logic, with the leave fields and their
                // expected window.
                time = "";
                String leaveTime = bundle.getString("leaveTime");
                if (!StringUtils.isNull(leaveTime) && !"1900-01-01 00:00:00".equals(leaveTime)) {
                    time = "实际" + TimeBean.formatTime(leaveTime);
                } else {
                    String startTime = bundle.getString("expLeaveSTime");
                    String endTime = bundle.getString("expLeaveETime");
                    if (!StringUtils.isNull(startTime) && !"1900-01-01 00:00:00".equals(startTime)) {
                        time = "要求" + TimeBean.formatTime(startTime);
                    }
                    if (!StringUtils.isNull(endTime) && !"1900-01-01 00:00:00".equals(endTime)) {
                        time = time + "~" + TimeBean.formatTime(endTime);
                    }
                }
                leaveTimeTv.setText(time);
                String leaveRemark = bundle.getString("leaveRemark");
                leaveRemarkTv.setText(leaveRemark);
                if (leaveRemark.contains("准")) {
                    leaveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                } else if (leaveRemark.contains("前")) {
                    leaveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                } else if (leaveRemark.contains("晚")) {
                    leaveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    leaveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }

                // Shows the stop details in place of the car panel and reveals the back image,
                // which restores the car panel through toInfoBack.
                carInfoLay.setVisibility(View.GONE);
                startEndInfoLay.setVisibility(View.VISIBLE);
                backInfoImg.setVisibility(View.VISIBLE);
            }
            // Returning true consumes the tap, so the map does no further marker handling of its
            // own.
            return true;
        }
    };

    /**
     * Picks one of eight truck icons by heading. Headings above 25 up to 65 give truck1, and each
     * later band moves on by about 45 degrees up to truck7, which ends below 335. Anything outside
     * the bands, for example 10, 340 or exactly 335, keeps truck0. Tracing 90: it is above 65 and
     * no more than 115, so truck2.
     */
    public BitmapDescriptor getCurrentPositionBitmapDescriptor(int direct) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck0);
        if (direct > 25 && direct <= 65) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck1);
        } else if (direct > 65 && direct <= 115) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck2);
        } else if (direct > 115 && direct <= 160) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck3);
        } else if (direct > 160 && direct <= 205) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck4);
        } else if (direct > 205 && direct <= 250) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck5);
        } else if (direct > 250 && direct <= 295) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck6);
        } else if (direct > 295 && direct < 335) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.truck7);
        }
        return bitmapDescriptor;
    }

    /**
     * 获取起终点marker图标
     */
    public BitmapDescriptor getMarkerIcon(int type, boolean can) {
        // The icon is built from the shared iconView: the text is set to the start or end label,
        // the image is chosen, and fromView renders the view as it is at that moment. Reusing one
        // view therefore still gives separate icons per call. For the end label, can chooses the
        // normal image over the grey one.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_green);
        if (null == iconView) {
            iconView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker_icon, null, false);
        }
        TextView tv_num = ((TextView) iconView.findViewById(R.id.tv_num));
        ImageView imv_icon = ((ImageView) iconView.findViewById(R.id.imv_icon));
        String num = "";
        if (type == 1) {
            num = "起";
            imv_icon.setImageResource(R.drawable.icon_marker_green);
        } else {
            num = "终";
            if (can) {
                imv_icon.setImageResource(R.drawable.icon_marker);
            } else {
                imv_icon.setImageResource(R.drawable.icon_marker_grey);
            }
        }
        tv_num.setText(num);
        bitmapDescriptor = BitmapDescriptorFactory.fromView(iconView);
        return bitmapDescriptor;
    }

    /**
     * 将GPS坐标系的坐标系转换成百度坐标系
     */
    public LatLng toBd09(LatLng source) {
        // The track points come back in GPS coordinates, so each one is converted to Baidu's
        // coordinate system before it is drawn with the markers.
        CoordinateConverter converter = new CoordinateConverter();
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点
        converter.coord(source);
        return converter.convert();
    }

    //获取车辆轨迹
    public void getHistoryData() {
        try {
            //请求数据参数
            JSONObject sid = new JSONObject();
            sid.put("version", localVersionCode);
            sid.put("webgisuserid", webgisUserId);
            sid.put("token", userMsg.getToken());
            sid.put("waybillNo", orderNo);
            // These values come from initData's response, so the method depends on that callback
            // having run first.
            sid.put("vehicleid", carId);
            sid.put("driverid", driverid);
            sid.put("isApp", isApp);
            sid.put("sTime", orderStime);
            sid.put("eTime", orderEtime);
            // distance, second and stopSecond are sent to the server as they are; nothing here
            // reads them back.
            sid.put("distance", 3000);
            sid.put("second", 0);
            sid.put("stopSecond", 180);

            // Asks for page 1 with a page size of 999999, so the whole track is fetched in one
            // request and no later pages are loaded.
            sid.put("Curpage", 1);
            sid.put("Pagesize", 999999);
            String jsonData = sid.toString();
            DES3 des3 = new DES3();
            //请求数据加密
            String data = des3.encrypt(jsonData).replace("+", "%2B");

            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", data);

            HttpUtils.getSSLFinalClinet().post(url_history, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        if ("1".equals(obj.optString("status"))) {
                            JSONArray jsonArray = obj.getJSONArray("data");
                            LatLng latLng = null;
                            List<LatLng> points = new ArrayList<>();
                            // Each row's Lat and Lon go through toBd09 and are added in order, so
                            // the polyline follows the order the server returns.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject historyObj = jsonArray.getJSONObject(i);
                                //获取历史轨迹数据点
                                latLng = new LatLng(historyObj.optDouble("Lat"), historyObj.optDouble("Lon"));
                                latLng = toBd09(latLng);
                                points.add(latLng);
                            }
                            // The polyline is only built from two or more points, with zIndex 5
                            // under the markers' 10. With fewer points a toast says no track was
                            // found, and the view is still fitted to the markers.
                            if (points.size() >= 2) {
                                //构造对象
                                PolylineOptions polylineOptions = new PolylineOptions()
                                        .points(points)
                                        .color(Color.parseColor("#39a71b"))
                                        .width(7)
                                        .zIndex(5);
                                //在地图上添加该折线
                                mBaiduMap.addOverlay(polylineOptions);
                                optionsList.add(polylineOptions);
                            } else {
                                ToastUtils.toastMessage(OrderHistoryActivity.this, "未查询到轨迹数据");
                            }

                            // Called only when the track response has a good status; if the track
                            // request fails, the map keeps its default view.
                            showAllOverlay();

                        } else {
                            ToastUtils.toastMessage(OrderHistoryActivity.this, obj.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderHistoryActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在地图上添加折线的时候会将控制点全部显示在屏幕内，控制地图状态
     */
    protected void showAllOverlay() {
        // A temporary OverlayManager adds its own copy of each stored option so zoomToSpan can
        // frame them, then removes that copy. The overlays added earlier by initData and
        // getHistoryData stay on the map.
        MyOverlayManager mOverlayManager = new MyOverlayManager(mBaiduMap);
        mOverlayManager.setData(optionsList);
        mOverlayManager.addToMap();
        mOverlayManager.zoomToSpan();
        mOverlayManager.removeFromMap();
    }

    /**
     * Minimal OverlayManager that supplies a given list of options; it is used only to compute the
     * zoom span.
     */
    public class MyOverlayManager extends OverlayManager {

        /**
         * Replaced by setData with the activity's own list, so the manager sees the same options
         * the activity collected.
         */
        private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

        public MyOverlayManager(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        public void setData(List<OverlayOptions> optionsList) {
            this.optionsList = optionsList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Always consumes taps, though the overlays it adds are removed straight after
            // zoomToSpan.
            return true;
        }
    }

    /**
     * 设置地图中心点
     */
    public void setMapCenter(LatLng cenpt) {
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    /**
     * Behaves the same as the system back key.
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 地图放大
     */
    public void toZoomIn(View view) {
        // The null check keeps the zoom buttons from failing before initViews has set mBaiduMap.
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 地图缩小
     */
    public void toZoomOut(View view) {
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * 打电话
     */
    public void toTelPhone(View view) {
        // Nothing happens while the phone text is empty. Otherwise a confirm dialog shows the
        // driver's name and number, and the call starts only when it is confirmed.
        final String phone = driverPhoneTv.getText().toString();
        if (!StringUtils.isNull(phone)) {
            CommonAlertDialog dialog = new CommonAlertDialog(OrderHistoryActivity.this, "拨打电话", "确认拨打" + driverNameTv.getText().toString() + driverPhoneTv.getText().toString() + "?");
            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    // ACTION_CALL places the call directly, without first showing the dialer
                    // screen.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                }
            });
            dialog.show();
        }
    }

    public void showLoadingDialog() {
        // Builds and shows a new dialog each time this is called, and keeps only the latest one in
        // prodia.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Only a dialog that exists and is still showing gets cancelled, so repeated or early
        // calls do nothing.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The Baidu MapView needs each activity lifecycle event forwarded to it; here it is
        // destroyed before the activity itself.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map along with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering along with the activity.
        mMapView.onResume();
    }
}
