/*
 * Shows the goods of one waybill on a map: a pager of per-device goods pages, a start and an end
 * marker, and the recorded track of the device whose page is selected. onCreate reads the order
 * number and status from the intent and wires the views. initData then posts one encrypted
 * request, and its reply builds a GoodItemFragment per device, the page dots and both markers.
 * Selecting a page calls getHistoryByIndex, which clears the map, puts the stored markers back and
 * requests that device's track, drawn as a polyline. The shared optionsList records every overlay
 * drawn so showAllOverlay can frame them, and a marker tap swaps the goods panel for a start/end
 * detail panel until the back image restores it.
 */
package com.beldalin.brivaren.ui.manage.ordermonitor;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own ViewPager listener once the goods pages exist; only onPageSelected does
 * any work.
 */
public class OrderGoodsHistoryActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{

    private ViewPager goodsVp;
    private ViewGroup dotGroup;
    private GuidePageAdapter mAdapter;
    private List<Fragment> pageList;
    /**
     * One dot per goods page, in the same order as pageList; built in initData's success handler
     * and null until then.
     */
    private ImageView[] imgViews;
    private Button backBtn;
    private TextView titleTv;
    private ImageView backInfoImg;
    private FrameLayout goodsInfoLay;
    private LinearLayout startEndInfoLay;
    private TextView typeNameTv;
    private TextView storeNameTv;
    private TextView addressTv;
    private TextView arriveLableTv;
    private TextView arriveTimeTv;
    private TextView arriveRemarkTv;
    private ImageView mapZoomInImg;
    private ImageView mapZoomOutImg;
    private LinearLayout pointsGrpLay;

    private Dialog prodia;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Every overlay this screen currently draws. It is cleared in getHistoryByIndex and handed by
     * reference to MyOverlayManager, so showAllOverlay frames all of them.
     */
    private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
    /**
     * Kept after the first reply so that each page change can put both markers back after
     * mBaiduMap.clear(); null until initData succeeds.
     */
    private MarkerOptions startMarker = null;
    private MarkerOptions endMarker = null;

    private UserMsgSharedPreference userMsg;

    private String orderNo;
    private String orderSts;
    /**
     * Counts track requests. Each request captures the new value, and its reply is applied only if
     * no later request has started.
     */
    private int historySeq = 0;
    private String orderStime;
    private String orderEtime;
    /**
     * Both are read from preferences in onCreate and put, with the token, into every request body.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_history);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // orderSts is not used by this class itself; it is handed to every GoodItemFragment.
        orderNo = getIntent().getStringExtra("orderNo");
        orderSts = getIntent().getStringExtra("orderSts");

        // initViews must run first, because initData's reply writes into dotGroup, goodsVp and
        // mBaiduMap, which initViews looks up.
        initViews();
        initData();
    }

    public void initViews(){
        backBtn = findViewById(R.id.btn_common_back);
        titleTv = findViewById(R.id.tv_common_top);
        backInfoImg = findViewById(R.id.img_info_back);
        goodsInfoLay = findViewById(R.id.flay_goods_info);
        goodsVp = findViewById(R.id.viewpager_goods);
        pointsGrpLay = findViewById(R.id.lay_view_group);
        startEndInfoLay = findViewById(R.id.lay_start_end_info);

        typeNameTv = findViewById(R.id.tv_typeName);
        storeNameTv = findViewById(R.id.tv_store_name);
        addressTv = findViewById(R.id.tv_address);
        arriveLableTv = findViewById(R.id.tv_arrive_lable);
        arriveTimeTv = findViewById(R.id.tv_arrive_time);
        arriveRemarkTv = findViewById(R.id.tv_arrive_remark);
        mapZoomInImg = findViewById(R.id.img_zoom_in);
        mapZoomOutImg = findViewById(R.id.img_zoom_out);

        // Uses the same id as pointsGrpLay, so both fields hold the same layout; the page dots are
        // added through dotGroup.
        dotGroup = findViewById(R.id.lay_view_group);
        pageList = new ArrayList<>();

        titleTv.setText("货物轨迹");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderGoodsHistoryActivity.this.onBackPressed();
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
            public void onClick(View view) {
                if(mBaiduMap != null){
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                }
            }
        });
        mapZoomOutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBaiduMap != null){
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                }
            }
        });

        mMapView = (MapView) findViewById(R.id.map_order_history);
        mBaiduMap = mMapView.getMap();
        //移除百度地图自带放大缩小控件
        mMapView.removeViewAt(2);
        // Marker taps go to onMarkerClick below, which reads the sn extra that both markers carry.
        mBaiduMap.setOnMarkerClickListener(onMarkerClick);
    }
    /**
     * Loads the waybill once. It builds the pages and dots, starts the first track request, then
     * places both markers and frames the view.
     */
    public void initData(){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("pWaybillNo", orderNo);
            String json = jsonObject.toString();
            DES3 des3 = new DES3();
            // The request JSON is DES3-encrypted and sent as a single sid form field, with each
            // '+' of the cipher text written as %2B.
            String sid = des3.encrypt(json).replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            //正在提交请求请稍后
            showLoadingDialog();
            // If encryption threw, the catch blocks below were reached before showLoadingDialog,
            // so no dialog is left open. On a network failure, onFailure closes it.
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.queryTrackWaybillNewAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        Log.i("msg", "goods:" + s);
                        // The dialog is closed before parsing, so it closes even when a
                        // JSONException follows.
                        hiddenLoadingDialog();
                        JSONObject object = new JSONObject(s);
                        // Only status "1" counts as success; any other value just shows msg. On
                        // success a non-empty msg is still toasted.
                        if ("1".equals(object.optString("status"))) {
                            if (!StringUtils.isNull(object.optString("msg"))) {
                                ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, object.optString("msg"));
                            }
                            JSONObject data = object.getJSONObject("data");
                            String bTime = data.optString("BTime");
                            String eTime = data.optString("ETime");
                            // Each GoodsList entry is one device. The batch-wide BTime and ETime
                            // go into every bean and later bound that device's track query.
                            JSONArray tmpArr = data.getJSONArray("GoodsList");
                            for (int i = 0; i < tmpArr.length(); i++){
                                JSONObject obj = tmpArr.getJSONObject(i);
                                EquipBean eb = new EquipBean();
                                eb.setAddress(obj.optString("PlaceName"));
                                eb.setElec(obj.optString("Electricity"));
                                eb.setStartTime(bTime);
                                eb.setEndTime(eTime);
                                eb.setEquipId(obj.optString("EquID"));
                                eb.setEquipName(obj.optString("EquipName"));
                                eb.setEquipNo(obj.optString("EquNO"));
                                eb.setEquipType(obj.optString("EquType"));
                                eb.setEquipTypeName(obj.optString("EquTypeStr"));
                                eb.setGoodsName(obj.optString("GoodsInfo"));
                                eb.setGpsTime(obj.optString("GpsTime"));
                                GoodItemFragment fragment = new GoodItemFragment();
                                fragment.setEb(eb);
                                fragment.setOrderSts(orderSts);
                                // Page order equals GoodsList order, and that index is what
                                // getHistoryByIndex later receives.
                                pageList.add(fragment);
                            }
                            int len = pageList.size();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                                            .LayoutParams.WRAP_CONTENT);
                            // These margins are raw pixels, not dp.
                            params.setMargins(10, 5, 10, 5);
                            imgViews = new ImageView[len];
                            for (int i = 0; i < len; i++) {
                                ImageView imageView = new ImageView(OrderGoodsHistoryActivity.this);
                                imageView.setLayoutParams(params);
                                imgViews[i] = imageView;
                                if (i == 0) {
                                    // 默认选中第一张图片
                                    imgViews[i].setBackgroundResource(R.mipmap.ic_dot_blue);
                                } else {
                                    imgViews[i].setBackgroundResource(R.mipmap.ic_dot_blue_light);
                                }
                                dotGroup.addView(imgViews[i]);
                            }
                            mAdapter = new GuidePageAdapter(getSupportFragmentManager(), pageList);
                            goodsVp.setAdapter(mAdapter);
                            goodsVp.setOnPageChangeListener(OrderGoodsHistoryActivity.this);
                            // With an empty GoodsList there is no page, dot or track request, but
                            // the markers below are still placed.
                            if(len > 0){
                                goodsVp.setCurrentItem(0);
                                // This runs before the markers exist, so its mBaiduMap.clear()
                                // happens first and the markers added below stay. The track
                                // polyline arrives later.
                                getHistoryByIndex(0);
                            }
                            getMarkerIcon(2, true);
                            //终点
                            Bundle bundles2 = new Bundle();
                            bundles2.putInt("sn", 2);
                            bundles2.putString("storeName", data.optString("EndPointName"));
                            bundles2.putString("address", data.optString("EndAddress"));
                            bundles2.putString("arriveTime", data.optString("EndPointArriveTime"));
                            // The remark strings come from the top-level response object, not from
                            // data. Both markers carry both remarks, and onMarkerClick picks one
                            // by sn.
                            bundles2.putString("arriveRemark", object.optString("EndPointStr"));
                            bundles2.putString("leaveTime",  "");
                            bundles2.putString("leaveRemark", object.optString("StartPointStr"));
                            bundles2.putString("expTime", data.optString("ExpectDeliverTime"));
                            bundles2.putString("expTimeEnd", data.optString("ExpectDeliverTimeEnd"));

                            // An empty arrival time and the value 1900-01-01 00:00:00 both count
                            // as not yet arrived and give the grey end icon. Example: "" gives
                            // endFlag false, while a real time gives true.
                            String tmpArriveTime2 = data.optString("EndPointArriveTime");
                            boolean endFlag = (StringUtils.isNull(tmpArriveTime2) ? false : true);
                            if ("1900-01-01 00:00:00".equals(tmpArriveTime2)) {
                                endFlag = false;
                            }
                            BitmapDescriptor endIcon = getMarkerIcon(2, endFlag);
                            //添加卸货点
                            endMarker = new MarkerOptions().position(new LatLng(data.optDouble("ReceiverLatBaidu", 0), data.optDouble("ReceiverLonBaidu", 0)))
                                    .zIndex(10).draggable(false).icon(endIcon).extraInfo(bundles2);
                            // The coordinates are used as Baidu coordinates as given, and a
                            // missing field becomes 0. The end marker is placed before the start
                            // marker, and both go into optionsList for framing.
                            mBaiduMap.addOverlay(endMarker);
                            optionsList.add(endMarker);

                            // The start marker is always drawn with the reached icon.
                            BitmapDescriptor startIcon = getMarkerIcon(1, true);
                            //起点
                            Bundle bundles = new Bundle();
                            bundles.putInt("sn", 1);
                            bundles.putString("storeName", data.optString("StartPointName"));
                            bundles.putString("address", data.optString("StartAddress"));
                            bundles.putString("arriveTime",  "");
                            bundles.putString("arriveRemark", object.optString("EndPointStr"));
                            bundles.putString("leaveTime", data.optString("StartPointLeaveTime"));
                            bundles.putString("leaveRemark", object.optString("StartPointStr"));
                            bundles.putString("expTime", data.optString("ExpectReceiveTime"));
                            bundles.putString("expTimeEnd", data.optString("ExpectReceiveTimeEnd"));

                            //添加装货点
                            startMarker = new MarkerOptions().position(new LatLng(data.optDouble("ShipperLatBaidu", 0), data.optDouble("ShipperLonBaidu", 0))).zIndex(10).draggable(false).icon(startIcon).extraInfo(bundles);
                            mBaiduMap.addOverlay(startMarker);
                            optionsList.add(startMarker);

                            // Frames both markers now; when the track reply arrives, the view is
                            // framed again with the line included.
                            showAllOverlay();
                        } else {
                            ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, object.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Also reached when data or GoodsList is missing, since getJSONObject and
                        // getJSONArray throw where optString would not.
                        ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, "数据解析异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderGoodsHistoryActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取Marker点图标
     * @param sn 1:装货点 2:卸货点
     * @param reached 是否到达
     * @return
     */
    View iconView;
    /**
     * Renders the shared layout_marker_icon view into a descriptor. sn 1 gives the 起 label with a
     * green or grey pin; any other sn gives 终 with ic_marker or grey. The view is inflated once
     * and reused, so its image and text are reset on every call before fromView renders it.
     */
    public BitmapDescriptor getMarkerIcon(int sn, boolean reached){
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_marker_green);
        String type = "";
        if(iconView == null) {
            iconView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_marker_icon, null, false);
        }
        TextView tv = iconView.findViewById(R.id.tv_num);
        ImageView imageView = iconView.findViewById(R.id.imv_icon);

        if(sn == 1){//装货地点
            if(reached){
                imageView.setImageResource(R.mipmap.ic_marker_green);
            }else{
                imageView.setImageResource(R.mipmap.ic_marker_grey);
            }
            type = "起";
        }else{//卸货地点
            if(reached){
                imageView.setImageResource(R.mipmap.ic_marker);
            }else{
                imageView.setImageResource(R.mipmap.ic_marker_grey);
            }
            type = "终";
        }
        tv.setText(type);
        bitmap = BitmapDescriptorFactory.fromView(iconView);
        return bitmap;
    }

    /**
     * Fills the start/end detail panel from the tapped marker's extraInfo and hides the goods
     * panel; returning true marks the tap as handled. Both markers on this screen carry an sn of 1
     * or 2.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClick = new  BaiduMap.OnMarkerClickListener(){
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            // Start point: shows the actual leave time, left blank when empty or 1900-01-01
            // 00:00:00, and always uses green badges.
            if(1 == extraInfo.getInt("sn")){//装点
                typeNameTv.setText("起");
                arriveLableTv.setText("离");
                typeNameTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                arriveLableTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                String leaveTime = extraInfo.getString("leaveTime");
                String timeStr = "";
                if(!StringUtils.isNull(leaveTime)){
                    if(!"1900-01-01 00:00:00".equals(leaveTime)){
                        timeStr = "实际"+TimeUtils.formatTime(leaveTime);
                    }
                }
                arriveTimeTv.setText(timeStr);
                // These extras were filled from optString, which returns a string rather than
                // null, so contains below always has a string to test. An empty remark falls
                // through to the grey colour.
                String arriveRemark = extraInfo.getString("leaveRemark");
                arriveRemarkTv.setText(arriveRemark);
                // The checks run in this order and the first match wins. Example: a remark holding
                // both 准 and 晚 is shown blue.
                if (arriveRemark.contains("准")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                } else if (arriveRemark.contains("前")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                } else if (arriveRemark.contains("晚")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }
            }else if(2 == extraInfo.getInt("sn")){//卸点
                typeNameTv.setText("终");
                arriveLableTv.setText("到");
                String arriveTime = extraInfo.getString("arriveTime");
                String timeStr = "";
                if(!StringUtils.isNull(arriveTime) && !"1900-01-01 00:00:00".equals(arriveTime)){
                    timeStr = "实际"+TimeUtils.formatTime(arriveTime);
                    typeNameTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                    arriveLableTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_green));
                }else{
                    // Example: with expTime and expTimeEnd both set, the text is
                    // "要求<start>~<end>". With only expTimeEnd set, it starts with "~". With
                    // neither, it stays empty.
                    String expTime = extraInfo.getString("expTime");
                    String expTimeEnd = extraInfo.getString("expTimeEnd");
                    if(!StringUtils.isNull(expTime)){
                        if(!"1900-01-01 00:00:00".equals(expTime)){
                            timeStr = "要求"+TimeUtils.formatTime(expTime);
                        }
                    }
                    if(!StringUtils.isNull(expTimeEnd)){
                        if(!"1900-01-01 00:00:00".equals(expTimeEnd)) {
                            timeStr += ("~" + TimeUtils.formatTime(expTimeEnd));
                        }
                    }
                    typeNameTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_gray));
                    arriveLableTv.setBackground(getResources().getDrawable(R.drawable.icon_circle_gray));
                }
                arriveTimeTv.setText(timeStr);
                String arriveRemark = extraInfo.getString("arriveRemark");
                arriveRemarkTv.setText(arriveRemark);
                if (arriveRemark.contains("准")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.blue_text));
                } else if (arriveRemark.contains("前")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.green));
                } else if (arriveRemark.contains("晚")) {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    arriveRemarkTv.setTextColor(getResources().getColor(R.color.tx_black_666666));
                }
            }
            // Shared by both branches; the panel stays shown until toInfoBack runs.
            storeNameTv.setText(extraInfo.getString("storeName"));
            addressTv.setText(extraInfo.getString("address"));
            goodsInfoLay.setVisibility(View.GONE);
            startEndInfoLay.setVisibility(View.VISIBLE);
            backInfoImg.setVisibility(View.VISIBLE);
            return true;
        }
    };

    /**
     * Reverses a marker tap: the goods pages come back, and the detail panel and its back image
     * are hidden.
     */
    public void toInfoBack(){
        goodsInfoLay.setVisibility(View.VISIBLE);
        startEndInfoLay.setVisibility(View.GONE);
        backInfoImg.setVisibility(View.GONE);
    }

    /**
     * 地图中心移动
     * @param ll 中心点
     */
    public void setMapCenter(LatLng ll){
        // Only the target is set on the builder, and the change is animated rather than applied at
        // once.
        MapStatus mapStatus = new MapStatus.Builder().target(ll).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Fits the camera to the overlay options it is given; marker taps are consumed and polyline
     * taps passed on.
     */
    public class MyOverlayManager extends OverlayManager {

        /**
         * This field shadows the activity's list. setData replaces it with the caller's list
         * itself, so both names refer to the same object.
         */
        private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

        public MyOverlayManager(BaiduMap map) {
            super(map);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        public void setData(List<OverlayOptions> list) {
            optionsList = list;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

    /**
     * 显示所有覆盖物(Marker点，Polyline折线)
     */
    protected void showAllOverlay() {
        // Builds a new manager on each call over the shared optionsList, so framing covers every
        // marker and polyline recorded there. addToMap, zoomToSpan and removeFromMap run in that
        // order, and the manager is discarded right after.
        MyOverlayManager overlayManager = new MyOverlayManager(mBaiduMap);
        overlayManager.setData(optionsList);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
        overlayManager.removeFromMap();
    }

    //百度地图工具类:GPS转百度坐标
    public LatLng toBd09(LatLng sourceLatLng){
        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter  = new CoordinateConverter();
        // Track points arrive as GPS coordinates, unlike the marker positions, so each one passes
        // through here before drawing.
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * Redraws the map for one page. It clears everything, restores the two stored markers, then
     * requests the track of that page's device within the batch's BTime to ETime window and draws
     * it as a polyline.
     */
    public void getHistoryByIndex(int position){
        try {
            // clear() also removes the previous device's polyline. optionsList is cleared
            // alongside it so framing leaves out removed overlays.
            mBaiduMap.clear();
            optionsList.clear();
            //添加装货点
            if(startMarker != null && endMarker != null){
                mBaiduMap.addOverlay(startMarker);
                optionsList.add(startMarker);
                mBaiduMap.addOverlay(endMarker);
                optionsList.add(endMarker);
            }

            // The adapter's item at position is the GoodItemFragment built for that GoodsList
            // entry; the cast relies on pageList holding only those.
            GoodItemFragment goodItemFragment = (GoodItemFragment) mAdapter.getItem(position);
            EquipBean eb = goodItemFragment.getEb();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("pEquID", eb.getEquipId());
            jsonObject.put("pEquNo", eb.getEquipNo());
            jsonObject.put("pEquipName", eb.getEquipName());
            jsonObject.put("bTime", eb.getStartTime());
            jsonObject.put("eTime", eb.getEndTime());
            String json = jsonObject.toString();
            DES3 des3 = new DES3();
            String sid = des3.encrypt(json).replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            //正在提交请求请稍后
            showLoadingDialog();
            // Example: swiping to page 1 and then quickly to page 2 gives seq 1 and then 2. When
            // the reply for seq 1 comes in afterwards, 1 differs from historySeq (2), so it
            // returns before touching the map.
            final int seq = ++historySeq;
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.queryTrackByZHBIDAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (seq != historySeq) {
                        return;
                    }
                    try {
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.optString("status"))) {
                            JSONArray arr = jsonObject.getJSONArray("data");
                            List<LatLng> pointLst = new ArrayList<>();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                LatLng ll = new LatLng(obj.optDouble("Lat"), obj.optDouble("Lon"));
                                ll = toBd09(ll);
                                pointLst.add(ll);
                            }
                            // A polyline needs at least two points. With zero or one point the
                            // user is told no track was found, and only the markers are framed.
                            if (pointLst.size() >= 2) {
                                //添加路线
                                PolylineOptions ooPoly = new PolylineOptions().points(pointLst)
                                        .color(Color.parseColor("#39a71b")).width(7).zIndex(5);
                                mBaiduMap.addOverlay(ooPoly);
                                optionsList.add(ooPoly);
                            } else {
                                ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, "未查询到轨迹数据");
                            }
                            showAllOverlay();
                        } else {
                            ToastUtils.toastMessage(OrderGoodsHistoryActivity.this, jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // Parse errors here are only logged; the dialog was already closed before
                        // parsing.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderGoodsHistoryActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i("msg", "onPageSelected>>>" + position);
        // Marks the selected dot dark and every other dot light. imgViews holds one dot per page,
        // so position indexes it within range.
        for (int i = 0; i < imgViews.length; i++) {
            imgViews[position].setBackgroundResource(R.mipmap.ic_dot_blue);
            if (position != i)
                imgViews[i].setBackgroundResource(R.mipmap.ic_dot_blue_light);
        }
        // Each selection starts a new track request, and historySeq makes earlier, slower replies
        // drop out.
        getHistoryByIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 显示正在加载数据dialog
     */
    public void showLoadingDialog() {
        // Creates a new dialog for each request, replacing the one held in prodia.
        prodia = ProgressDialog.createLoadingDialog(OrderGoodsHistoryActivity.this, "正在获取数据，请稍候...",true);
        prodia.show();
    }

    /**
     * 隐藏正在加载数据dialog
     */
    public void hiddenLoadingDialog() {
        // prodia is null until the first request, and a dialog that is no longer showing is left
        // alone.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // These lifecycle overrides pass destroy, resume and pause on to the MapView. Destroy and
        // pause reach the map before the activity's super call; resume reaches it after.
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
