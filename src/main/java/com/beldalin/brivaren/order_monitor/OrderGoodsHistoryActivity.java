/*
 * Shows the tracking of one waybill's goods on a map. On create it reads the user's credentials
 * and the waybill number and status, builds the views, and posts a DES3-encrypted request for the
 * waybill. Each returned goods item becomes a GoodItemFragment page with a matching page dot, and
 * start and end markers that carry their details in Bundles are placed on the Baidu map. Selecting
 * a page (and page 0 after loading) clears the map, re-adds both markers and requests that
 * device's track, which is drawn as a polyline. Both paths share optionsList, which showAllOverlay
 * uses to fit the camera, while historySeq drops track replies that are out of date.
 */
package com.beldalin.brivaren.order_monitor;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.beldalin.brivaren.bean.EquipBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述:运单货物跟踪
 * */
public class OrderGoodsHistoryActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    private Button backBtn;
    private TextView titleTv;
    private ViewPager goodsVp;
    private GuidePageAdapter mAdapter;
    private List<Fragment> pageList;
    private LinearLayout dotGroup;
    //底部小圆点图片
    private ImageView[] imgViews;
    private ImageView backInfoImg;
    private FrameLayout goodsInfoLay;
    private LinearLayout startEndInfoLay;
    private TextView typeNameTv;
    private TextView storeNameTv;
    private TextView addressTv;
    private TextView arriveTimeTv;
    private TextView arriveRemarkTv;
    private TextView arriveLableTv;
    private ImageView mapZoomInImg;
    private ImageView mapZoomOutImg;

    /**
     * Overlays currently drawn on the map, used by showAllOverlay to compute the zoom span.
     * getHistoryByIndex clears it, so it holds the two markers plus at most one track polyline.
     */
    private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
    /**
     * Kept after the waybill response so that getHistoryByIndex can re-add both markers after
     * mBaiduMap.clear(). It stays null until that response has been parsed.
     */
    private MarkerOptions startMarker = null;
    private MarkerOptions endMarker = null;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private LinearLayout pointsGrpLay;
    //数据提示
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    /**
     * Read from preferences in onCreate and sent in both request payloads, along with the version
     * code and token.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Endpoint that returns the waybill's goods list, start and end points and time window.
     */
    private String url = UrlBean.getUrlPrex()+"/MgtApp/QueryTrackWaybillNewAjax";
    private String orderNo;
    private String orderSts;
    /**
     * Endpoint that returns the GPS points for one device between bTime and eTime.
     */
    private String url_history = UrlBean.getUrlPrex()+"/MgtApp/QueryTrackByZHBIDAjax";
    /**
     * Incremented once per track request and captured in the callback. A reply whose captured
     * value no longer matches is ignored, so after quick swipes from page 0 to 1 to 2, only the
     * reply for page 2 draws.
     */
    private int historySeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_history);
        //将当前Activity添加到堆栈管理中
        ActivityManager.getScreenManager().pushActivity(this);
        //UserInfo实例化
        userMsg = new UserMsgSharedPreference(OrderGoodsHistoryActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // orderNo is sent as pWaybillNo, and orderSts is handed to every goods page fragment.
        orderNo = getIntent().getStringExtra("orderNo");
        orderSts = getIntent().getStringExtra("orderSts");
        // initViews must run before initData, because the response callback uses the map, the dot
        // group and the pager set up there.
        initViews();
        initData();
    }

    public void initViews() {
        backBtn = (Button) findViewById(R.id.btn_common_back);
        titleTv = (TextView) findViewById(R.id.tv_common_top);

        backInfoImg = (ImageView) findViewById(R.id.img_info_back);
        goodsInfoLay = (FrameLayout) findViewById(R.id.flay_goods_info);
        goodsVp = (ViewPager) findViewById(R.id.viewpager_goods);
        pointsGrpLay = (LinearLayout) findViewById(R.id.lay_view_group);
        startEndInfoLay = (LinearLayout) this.findViewById(R.id.lay_start_end_info);
        typeNameTv = (TextView) findViewById(R.id.tv_typeName);
        storeNameTv = (TextView) findViewById(R.id.tv_store_name);
        addressTv = (TextView) findViewById(R.id.tv_address);
        arriveLableTv = (TextView) findViewById(R.id.tv_arrive_lable);
        arriveTimeTv = (TextView) findViewById(R.id.tv_arrive_time);
        arriveRemarkTv = (TextView) findViewById(R.id.tv_arrive_remark);

        mapZoomInImg = (ImageView) findViewById(R.id.img_zoom_in);
        mapZoomOutImg = (ImageView) findViewById(R.id.img_zoom_out);

        // Same id as pointsGrpLay; dotGroup is the reference that receives the page dots.
        dotGroup = (LinearLayout) findViewById(R.id.lay_view_group);
        pageList = new ArrayList<Fragment>();
        titleTv.setText("货物轨迹");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        backInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInfoBack();
            }
        });
        mapZoomInImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the zoom clicks, although mBaiduMap is assigned later in this same method
                // before any click can happen.
                if (mBaiduMap != null) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                }
            }
        });
        mapZoomOutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaiduMap != null) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                }
            }
        });

        mMapView = (MapView) findViewById(R.id.map_order_history);
        // The map reference is needed before the marker listener is set and before any overlay is
        // added in initData.
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(2);
        //设置点击监听
        mBaiduMap.setOnMarkerClickListener(onMarkerClick);

    }
    public void initData(){
        try {

            // Request payload for the goods list; the track request builds the same credential
            // fields.
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("pWaybillNo", orderNo);
            DES3 mDes3 = new DES3();
            // The JSON is DES3-encrypted, and each '+' is replaced with %2B so it is not read as a
            // space when sent as the form parameter sid.
            String sid = mDes3.encrypt(json.toString()).replace("+","%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            // The loading dialog is hidden in both onSuccess and onFailure. An exception thrown
            // before the post leaves no dialog, because this call comes after all the steps that
            // can throw.
            showLoadingDialog();
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        Log.i("msg", "goods:" + t);
                        hiddenLoadingDialog();
                        JSONObject json = new JSONObject(t);
                        // A status of "1" means success. Any other status only shows msg as a
                        // toast, and nothing is drawn.
                        if("1".equals(json.optString("status"))){
                            if(!StringUtils.isNull(json.optString("msg"))) {
                                ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, json.optString("msg"));
                            }
                            JSONObject jObj = json.getJSONObject("data");
                            String bTime = jObj.optString("BTime");
                            String eTime = jObj.optString("ETime");
                            // getJSONObject and getJSONArray throw if "data" or "GoodsList" is
                            // missing, which ends in the parse-error toast below.
                            JSONArray dataArray = jObj.getJSONArray("GoodsList");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject page = dataArray.getJSONObject(i);
                                EquipBean eb = new EquipBean();
                                eb.setAddress(page.optString("PlaceName"));
                                eb.setElec(page.optString("Electricity"));
                                // Every page gets the waybill-level BTime and ETime, which later
                                // become the bTime and eTime of its track query.
                                eb.setStartTime(bTime);
                                eb.setEndTime(eTime);
                                // The device id, number and name are the keys that
                                // getHistoryByIndex sends to the track endpoint.
                                eb.setEquipId(page.optString("EquID"));//历史track查询时需要ID
                                eb.setEquipName(page.optString("EquipName"));
                                eb.setEquipNo(page.optString("EquNO"));
                                eb.setEquipType(page.optString("EquType"));
                                eb.setEquipTypeName(page.optString("EquTypeStr"));
                                eb.setGoodsName(page.optString("GoodsInfo"));
                                eb.setGpsTime(page.optString("GpsTime"));

                                GoodItemFragment itemFragment = new GoodItemFragment();
                                itemFragment.setEb(eb);
                                itemFragment.setOrderSts(orderSts);
                                pageList.add(itemFragment);
                            }

                            // The number of pages; exactly one dot is created per page.
                            int index = pageList.size();

                            //将小圆点图片显示在底部对应界面的下方
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            //由于是线性布局,可以设置间距
                            layoutParams.setMargins(10, 5, 10, 5);
                            imgViews = new ImageView[index];
                            for (int i=0; i< index; i++) {

                                ImageView imgView = new ImageView(OrderGoodsHistoryActivity.this);
                                imgView.setLayoutParams(layoutParams);
                                imgViews[i] = imgView;
                                // The first dot starts highlighted to match page 0, which is
                                // selected below.
                                if (i==0) {
                                    imgViews[i].setBackgroundResource(R.drawable.ad_dot_now);
                                }else{
                                    imgViews[i].setBackgroundResource(R.drawable.ad_dot);
                                }
                                dotGroup.addView(imgViews[i]);
                            }
                            mAdapter = new GuidePageAdapter(getSupportFragmentManager(),pageList);
                            goodsVp.setAdapter(mAdapter);
                            goodsVp.setOnPageChangeListener(OrderGoodsHistoryActivity.this);
                            // With an empty GoodsList there is no page and no track request, but
                            // the start and end markers are still placed.
                            if(index > 0){
                                goodsVp.setCurrentItem(0);
                                // This track request runs before the markers exist, so its clear
                                // finds both markers null. The markers are added just below, so
                                // they are already in optionsList when the track reply arrives.
                                getHistoryByIndex(0);
                            }
                            //终点
                            getMarkerIcon(2,true);
                            Bundle extraInfo2 = new Bundle();
                            extraInfo2.putInt("sn", 2);// 2:终点;1:起点
                            extraInfo2.putString("storeName", jObj.optString("EndPointName"));
                            extraInfo2.putString("address", jObj.optString("EndAddress"));
                            extraInfo2.putString("arriveTime", jObj.optString("EndPointArriveTime"));
                            extraInfo2.putString("arriveRemark", json.optString("EndPointStr"));
                            extraInfo2.putString("leaveTime", "");
                            extraInfo2.putString("leaveRemark", json.optString("StartPointStr"));
                            extraInfo2.putString("expTime", jObj.optString("ExpectDeliverTime"));
                            extraInfo2.putString("expTimeEnd", jObj.optString("ExpectDeliverTimeEnd"));
                            // A blank arrival time, or the placeholder "1900-01-01 00:00:00",
                            // counts as not yet arrived. For example, a blank value leaves isNull
                            // true, so getMarkerIcon(2, false) returns the grey end icon.
                            String arriveTime = jObj.optString("EndPointArriveTime");
                            boolean isNull = true;
                            if(!StringUtils.isNull(arriveTime) && !"1900-01-01 00:00:00".equals(arriveTime)){
                                isNull = false;
                            }
                            BitmapDescriptor eIcon = getMarkerIcon(2, !isNull);
                            // Missing receiver coordinates fall back to 0.0. These are Baidu
                            // coordinates, so unlike track points they are not converted.
                            LatLng lng = new LatLng(jObj.optDouble("ReceiverLatBaidu", 0.0), jObj.optDouble("ReceiverLonBaidu", 0.0));
                            // zIndex 10 keeps the markers above the track polyline, which uses
                            // zIndex 5.
                            endMarker = new MarkerOptions().position(lng).zIndex(10)
                                    .draggable(false).icon(eIcon).extraInfo(extraInfo2);
                            mBaiduMap.addOverlay(endMarker);
                            optionsList.add(endMarker);
                            //起点
                            BitmapDescriptor sIcon = getMarkerIcon(1,true);
                            Bundle extraInfo1 = new Bundle();
                            extraInfo1.putInt("sn", 1);
                            extraInfo1.putString("storeName", jObj.optString("StartPointName"));
                            extraInfo1.putString("address", jObj.optString("StartAddress"));
                            extraInfo1.putString("arriveTime", "");
                            extraInfo1.putString("arriveRemark", json.optString("EndPointStr"));
                            extraInfo1.putString("leaveTime", jObj.optString("StartPointLeaveTime"));
                            extraInfo1.putString("leaveRemark", json.optString("StartPointStr"));
                            extraInfo1.putString("expTime", jObj.optString("ExpectReceiveTime"));
                            extraInfo1.putString("expTimeEnd", jObj.optString("ExpectReceiveTimeEnd"));
                            // Shipper coordinates also default to 0.0 when absent.
                            LatLng lng2 = new LatLng(jObj.optDouble("ShipperLatBaidu", 0.0), jObj.optDouble("ShipperLonBaidu", 0.0));
                            startMarker = new MarkerOptions().position(lng2).zIndex(10)
                                    .draggable(false).icon(sIcon).extraInfo(extraInfo1);
                            mBaiduMap.addOverlay(startMarker);
                            optionsList.add(startMarker);

                            // Fits the camera to the two markers. The track reply refits once the
                            // polyline is added.
                            showAllOverlay();
                        }else{
                            // A failed status still shows the server's msg; an empty msg yields an
                            // empty toast.
                            ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, "数据解析异常,请稍后再试");
                    }
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderGoodsHistoryActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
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
     * Inflated once and reused. Each getMarkerIcon call rewrites its text and image and then
     * snapshots the view with fromView, so each descriptor keeps the state it had at that call.
     */
    View iconView;
    /**
     * sn 1 builds the start icon labelled "起", green when isArrive is true and grey otherwise. Any
     * other sn builds the end icon labelled "终", using icon_marker when arrived and grey
     * otherwise.
     */
    public BitmapDescriptor getMarkerIcon(int sn,boolean isArrive){
        BitmapDescriptor sIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_green);
        if(iconView == null) {
            iconView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker_icon, null, false);
        }
        TextView numTv = (TextView) iconView.findViewById(R.id.tv_num);
        ImageView iconImg = (ImageView) iconView.findViewById(R.id.imv_icon);
        String name = "";
        if(sn == 1){
            name = "起";
            if(isArrive){
                iconImg.setImageResource(R.drawable.icon_marker_green);
            }else{
                iconImg.setImageResource(R.drawable.icon_marker_grey);
            }
        }else{
            name = "终";
            if(isArrive){
                iconImg.setImageResource(R.drawable.icon_marker);
            }else{
                iconImg.setImageResource(R.drawable.icon_marker_grey);
            }
        }
        numTv.setText(name);
        sIcon = BitmapDescriptorFactory.fromView(iconView);
        return sIcon;
    }

    //点击图层事件
    private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The Bundle is the one attached to the marker in initData, and its key "sn" tells
            // start (1) from end (2).
            Bundle extraInfo = marker.getExtraInfo();
            // Start marker: the time shown is the leave time, labelled "离", and the circles are
            // always green.
            if(1 ==  extraInfo.getInt("sn")){
                typeNameTv.setText("起");
                arriveLableTv.setText("离");
                typeNameTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                arriveLableTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                String leaveTime = extraInfo.getString("leaveTime");
                String arriveTimeStr = "";
                // The leave time is shown as "实际" plus the formatted time unless it is blank or
                // the 1900 placeholder, in which case the line stays empty.
                if(!StringUtils.isNull(leaveTime) && !"1900-01-01 00:00:00".equals(leaveTime)){
                    arriveTimeStr = "实际"+TimeBean.formatTime(leaveTime);
                }
                arriveTimeTv.setText(arriveTimeStr);
                String arriveRemark = extraInfo.getString("leaveRemark");
                arriveRemarkTv.setText(arriveRemark);
                // The remark is coloured by its first matching keyword, checked in order: "准"
                // blue, "前" green, "晚" red, and grey for anything else. A remark containing both
                // "前" and "晚" is therefore green.
                if(arriveRemark.contains("准")){
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                }else if(arriveRemark.contains("前")){
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                }else if(arriveRemark.contains("晚")){
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                }else{
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }
            }else if(2 ==  extraInfo.getInt("sn")){
                typeNameTv.setText("终");
                arriveLableTv.setText("到");
                String arriveTime = extraInfo.getString("arriveTime");
                String arriveTimeStr = "";
                if(!StringUtils.isNull(arriveTime) && !"1900-01-01 00:00:00".equals(arriveTime)){
                    arriveTimeStr = "实际"+TimeBean.formatTime(arriveTime);
                    typeNameTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    arriveLableTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                }else{
                    String etime = extraInfo.getString("expTime");
                    String etimeend = extraInfo.getString("expTimeEnd");
                    // The window is built from two optional parts. With both times set the result
                    // is "要求" + start + "~" + end; with only the end set it becomes "~" + end.
                    if(!StringUtils.isNull(etime) && !"1900-01-01 00:00:00".equals(etime)){
                        arriveTimeStr = "要求"+TimeBean.formatTime(etime);
                    }
                    if(!StringUtils.isNull(etimeend) && !"1900-01-01 00:00:00".equals(etimeend)){
                        arriveTimeStr = arriveTimeStr+"~"+TimeBean.formatTime(etimeend);
                    }
                    typeNameTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                    arriveLableTv.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                }
                arriveTimeTv.setText(arriveTimeStr);
                String arriveRemark = extraInfo.getString("arriveRemark");
                arriveRemarkTv.setText(arriveRemark);
                if(arriveRemark.contains("准")){
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                }else if(arriveRemark.contains("前")){
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                }else if(arriveRemark.contains("晚")){
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                }else{
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }
            }
            // The store name and address come from the marker's Bundle for either kind of marker.
            storeNameTv.setText(extraInfo.getString("storeName"));
            addressTv.setText(extraInfo.getString("address"));

            // Swaps the goods pager panel for the start/end detail panel and shows the back image,
            // which calls toInfoBack.
            goodsInfoLay.setVisibility(View.GONE);
            startEndInfoLay.setVisibility(View.VISIBLE);
            backInfoImg.setVisibility(View.VISIBLE);
            // Returning true consumes the click.
            return true;
        }
    };
    /**
     * 返回详情
     * */
    public void toInfoBack(){
        // Reverses the panel swap done in onMarkerClick.
        goodsInfoLay.setVisibility(View.VISIBLE);
        startEndInfoLay.setVisibility(View.GONE);
        backInfoImg.setVisibility(View.GONE);
    }



    //显示缩放大小
    protected void showAllOverlay(){
        // A temporary manager adds copies of every overlay in optionsList and zooms the camera to
        // fit them. It then removes only the copies it added, leaving the overlays that were added
        // directly in place.
        MyOverlayManager ol = new MyOverlayManager(mBaiduMap);
        ol.setData(optionsList);
        ol.addToMap();
        ol.zoomToSpan();
        ol.removeFromMap();
    }
    //设置地图中心点
    public void setMapCenter(LatLng latLng){
        // Centres the map on latLng with an animation and leaves the zoom unchanged.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }
    /**
     * Lets showAllOverlay reuse OverlayManager's span fitting over an arbitrary list of overlay
     * options.
     */
    public class MyOverlayManager extends OverlayManager {
        private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
        public MyOverlayManager(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public List<OverlayOptions> getOverlayOptions() {
            // Returns the list passed to setData by reference, so it is the activity's optionsList
            // itself.
            return optionsList;
        }
        public void setData(List<OverlayOptions> optionsList){
            this.optionsList = optionsList;
        }
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning true consumes clicks on overlays this manager added.
            return true;
        }
    }

    /**
     * Converts a raw GPS (WGS-84) point into Baidu's coordinate system, so the track lines up with
     * the markers, which already use Baidu latitude and longitude fields.
     */
    public LatLng toBd09(LatLng sourceLatLng){
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return converter.convert();
    }
    public void getHistoryByIndex(int index){
        try {
            // Clearing removes the previous device's polyline along with everything else. That is
            // why both markers are re-added right after, once they exist.
            mBaiduMap.clear();
            optionsList.clear();
            if(startMarker != null && endMarker != null){
                mBaiduMap.addOverlay(startMarker);
                optionsList.add(startMarker);
                mBaiduMap.addOverlay(endMarker);
                optionsList.add(endMarker);
            }

            // Uses the pager's fragment at index to get the device and time window for the query.
            GoodItemFragment item = (GoodItemFragment) mAdapter.getItem(index);
            EquipBean eb = item.getEb();
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("pEquID", eb.getEquipId());
            json.put("pEquNo",eb.getEquipNo());
            json.put("pEquipName",eb.getEquipName());
            json.put("bTime",eb.getStartTime());
            json.put("eTime",eb.getEndTime());
            DES3 mDes3 = new DES3();
            String sid = mDes3.encrypt(json.toString()).replace("+","%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            showLoadingDialog();
            // The request number is captured before posting so the reply can tell whether it is
            // still the latest.
            final int seq = ++historySeq;
            HttpUtils.getSSLFinalClinet().post(url_history, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Drops out-of-date replies without hiding the dialog, which the latest reply
                    // hides. Failures are not filtered this way.
                    if (seq != historySeq) {
                        return;
                    }
                    try {
                        hiddenLoadingDialog();
                        JSONObject json = new JSONObject(t);
                        if("1".equals(json.optString("status"))){
                            JSONArray dataArray = json.getJSONArray("data");
                            List<LatLng> latlngList = new ArrayList<LatLng>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject page = dataArray.getJSONObject(i);
                                LatLng latlng = new LatLng(page.optDouble("Lat"), page.optDouble("Lon"));
                                // Each server point is converted from GPS to Baidu coordinates
                                // before drawing.
                                latlng = toBd09(latlng);
                                latlngList.add(latlng);
                            }
                            //定义折线的点
                            if(latlngList.size() >= 2){
                                //折线
                                OverlayOptions overlay = new PolylineOptions().points(latlngList).
                                        color(Color.parseColor("#39a71b")).width(7).zIndex(5);
                                mBaiduMap.addOverlay(overlay);
                                optionsList.add(overlay);
                            }else{
                                ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, "未查询到轨迹数据");
                            }
                            showAllOverlay();
                        }else{
                            ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderGoodsHistoryActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        Log.i("msg", "onPageSelected>>>" + index);
        // Highlights the dot at index and resets every other dot, so exactly one dot is marked.
        for (int i = 0; i < imgViews.length; i++) {
            imgViews[index].setBackgroundResource(R.drawable.ad_dot_now);
            if (index != i) {
                imgViews[i].setBackgroundResource(R.drawable.ad_dot);
            }
        }
        // Each page change loads that page's device track, replacing the previous one on the map.
        getHistoryByIndex(index);
    }
    //显示数据等待提示
    public void showLoadingDialog(){
        // Creates a new dialog on each call and replaces the reference. hiddenLoadingDialog
        // cancels only the one that reference points to.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(OrderGoodsHistoryActivity.this,"正在获取数据，请稍候...",true);
        prodia.show();
    }
    //隐藏数据等待提示
    public void hiddenLoadingDialog(){
        // Safe to call when no dialog was ever shown or when it is already dismissed.
        if(prodia != null && prodia.isShowing()){
            prodia.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView's onDestroy, onResume and onPause are forwarded so the map follows the
        // activity's lifecycle.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }
}
