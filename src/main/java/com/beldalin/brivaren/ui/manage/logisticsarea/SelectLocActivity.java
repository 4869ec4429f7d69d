/*
 * Lets the user pick a point and a radius on a Baidu map and returns them, with a reverse-geocoded
 * address, to the activity that launched it. The static start method packs the area's icon,
 * colour, name, range and coordinates into the intent. onCreate then reads those extras, prepares
 * the hint animations, and builds the map with a draggable marker and a coloured circle around the
 * shared center field. Dragging the marker, tapping the map, picking a search result or receiving
 * a one-shot device fix all move center, redraw the overlays and refresh the address. The four
 * radius buttons redraw the circle and set a matching zoom level. The confirm button sends center,
 * radius and address back to the caller.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.listener.AddressByLanLngInterfaces;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.navigation.NavGuideAddressSelectActivity;
import com.beldalin.brivaren.utils.BaiduOnceLocation;
import com.beldalin.brivaren.utils.CommonUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Acts as its own OnCheckedChangeListener for the four radius buttons. The ViewInject fields are
 * bound from activity_selectloc.
 */
public class SelectLocActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * In the ViewInject annotations below, the click attribute names onClick as the method that
     * receives taps on that view.
     */
    @ViewInject(id = R.id.selectloc_mapview)
    MapView mapView;

    @ViewInject(id = R.id.selectloc_radiusRg)
    RadioGroup radiusRg;

    //卫星地图
    @ViewInject(id = R.id.selectloc_satelliteMapIv,click = "onClick")
    ImageView satelliteMapIv;

    @ViewInject(id = R.id.selectlocRb_100,click = "onClick")
    RadioButton selectlocTv100;
    @ViewInject(id = R.id.selectlocRb_200,click = "onClick")
    RadioButton selectlocTv200;
    @ViewInject(id = R.id.selectlocRb_500,click = "onClick")
    RadioButton selectlocTv500;
    @ViewInject(id = R.id.selectlocRb_1000,click = "onClick")
    RadioButton selectlocTv1000;

    //交通灯
    @ViewInject(id = R.id.selectloc_trafficlightsIv,click = "onClick")
    ImageView trafficlightsIv;
    //定位
    @ViewInject(id = R.id.selectloc_locIv,click = "onClick")
    ImageView locIv;

    @ViewInject(id = R.id.selectloc_addressTv,click = "onClick")
    TextView addressTv;
    @ViewInject(id = R.id.selectloc_searchTv,click = "onClick")
    TextView searchTv;

    @ViewInject(id = R.id.selectloc_cancelTv,click = "onClick")
    TextView cancelTv;
    @ViewInject(id = R.id.selectloc_sureTv,click = "onClick")
    TextView sureTv;


    @ViewInject(id = R.id.btn_common_back,click = "onClick")
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.selectloc_titlelayout)
    RelativeLayout titlelayout;

    /**
     * The circle overlay currently on the map. It is removed before each redraw so only one circle
     * is shown. It is null before the first draw and after a map clear.
     */
    private Overlay mCircle;
    private CircleOptions mCircleOptions;
    private BaiduMap       mBaiduMap;

    private MapStatus            mMapStatus;
    private UserMsgSharedPreference userMsg;
    /**
     * The last address returned by reverse geocoding for center. It is sent back as the "address"
     * extra on confirm.
     */
    private String address;

    // 定位
    private LocationClient        mLocationClient;
    private BitmapDescriptor      mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private int                   accuracyCircleFillColor;
    private int                   accuracyCircleStrokeColor;
    private RelativeLayout layout;

    // 地址
    private GeoCoder mSearch;

    /**
     * The selected point. Both the marker and the circle are drawn here, and it is returned as
     * "lat" and "lon". Every path that moves the selection sets this field before calling
     * setUserMapCenter, initCircle or initMarker, because those methods read it instead of taking
     * a parameter.
     */
    private LatLng center;

    private boolean isQueShow = true;

    private boolean isCityShow = true;
    /**
     * Zoom level paired with the radius: 100 m uses 18, 200 m uses 17, 500 m uses 16 and 1000 m
     * uses 15. setUserMapCenter reuses it when panning.
     */
    private float zoomlevel=18f;
    /**
     * Circle radius in metres. It stays 0 if the launch extras are incomplete. initCircle then
     * draws 200 m, and confirm also returns 200.
     */
    private int radius;//范围

    //是否开启实时路况
    private boolean trafficEnable;

    private String areaIcon;
    private String sourceType;
    /**
     * Expected as "#" followed by six hex digits, because initCircle inserts an alpha byte after
     * the "#" to build the fill colour.
     */
    private String areaColor;
    private String position;
    private String areaName;
    private double areaAc;
    private double lat;
    private double lon;

    //提示动画
    private AnimationSet amtSets2,amtSets3;
    private TranslateAnimation moveAmt2,moveAmt3;
    private ScaleAnimation showAmt1,showAmt2,showAmt3;//放大动画
    private ScaleAnimation hiddenAmt1,hiddenAmt2,hiddenAmt3;//缩小动画
    private ScaleAnimation maxAmt,minAmt;
    //向上移动动画
    private TranslateAnimation upAmt1,upAmt2;

    /**
     * Hint overlay shown on first entry. While it is visible, map taps dismiss it instead of
     * moving the point.
     */
    @ViewInject(id = R.id.selectloc_tipLayout)
    LinearLayout tipLayout;
    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    private BaiduOnceLocation bdOneLocation;

    private int type;
    private final int time=500;
    /**
     * Makes sure the closing hint animation is started only once.
     */
    private boolean isShow=true;

    /**
     * 启动区域选择
     *
     * @param activity
     * @param areaIcon 图标
     * @param areaColor 颜色
     * @param position 定位
     * @param areaName 区域名字
     * @param areaAc
     * @param lat 纬度
     * @param lon 经度
     */
    public static void start(Activity activity,String sourceType,String areaIcon,String areaColor,String position,String areaName,Double areaAc,int range,double lat,double lon){
        // areaAc is passed as a boxed Double. A null value still counts as present in
        // initGetIntent and reads back as 0.
        Intent intent=new Intent(activity,SelectLocActivity.class);
        intent.putExtra("areaIcon",areaIcon);
        intent.putExtra("sourceType",sourceType);
        intent.putExtra("areaColor",areaColor);
        intent.putExtra("position",position);
        intent.putExtra("areaAc",areaAc);
        intent.putExtra("areaName",areaName);
        intent.putExtra("range",range);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        // Request code 1. The chosen point comes back with RESULT_CANCELED and the extras "address",
        // "radius", "lat" and "lon".
        activity.startActivityForResult(intent, 1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectloc);
        // Extras are read first so that initViews and initMap draw with the caller's point, colour
        // and radius.
        initGetIntent();
        initAnimation();
        initViews();
    }

    /**
     * 实例化参数
     */
    private void initGetIntent(){
        // The fields are filled only when all nine keys are present. Otherwise lat and lon stay 0,
        // radius stays 0 and position stays null, so initMap starts device location to find a real
        // point.
        if (getIntent()!=null&&getIntent().hasExtra("areaIcon")&&getIntent().hasExtra("sourceType")&&getIntent().hasExtra("areaColor")&&getIntent().hasExtra("position")&&getIntent().hasExtra("areaAc")&&getIntent().hasExtra("areaName")&&getIntent().hasExtra("range")&&getIntent().hasExtra("lat")&&getIntent().hasExtra("lon")){
            areaIcon = getIntent().getStringExtra("areaIcon");
            areaColor = getIntent().getStringExtra("areaColor");
            position = getIntent().getStringExtra("position");
            areaName = getIntent().getStringExtra("areaName");
            areaAc = getIntent().getDoubleExtra("areaAc", 0);
            lat= getIntent().getDoubleExtra("lat",0);
            lon= getIntent().getDoubleExtra("lon",0);
            position = getIntent().getStringExtra("position");
            radius = getIntent().getIntExtra("range", 200);
        }
    }

    /**
     * 实例化view
     */
    private void initViews(){
        titleTv.setText(R.string. tv_area_select);
        titleTv.setTextColor(getResources().getColor(R. color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        // Bounds must be set explicitly because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        Drawable drawable=getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable,null,null,null);
        // Must run before initRadius. Checking a radius button there fires onCheckedChanged, which
        // needs mBaiduMap and the circle that initMap creates.
        initMap();
        userMsg = new UserMsgSharedPreference(this);
        initRadius();
    }

    private void initRadius(){
        selectlocTv100.setOnCheckedChangeListener(this);
        selectlocTv200.setOnCheckedChangeListener(this);
        selectlocTv500.setOnCheckedChangeListener(this);
        selectlocTv1000.setOnCheckedChangeListener(this);
        // Any range other than the four preset values, for example 300 or 0, leaves every button
        // unchecked. Because the listeners are attached first, checking a button here also runs
        // initNewStatus. For example, a range of 500 redraws the circle and zooms to 16 after 200
        // ms.
        switch (radius){
            case 100:
                selectlocTv100.setChecked(true);
                break;
            case 200:
                selectlocTv200.setChecked(true);
                break;
            case 500:
                selectlocTv500.setChecked(true);
                break;
            case 1000:
                selectlocTv1000.setChecked(true);
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_common_back://头部后退

                finish();
                break;
            case R.id.selectloc_trafficlightsIv://交通灯

                // Flips the traffic layer and swaps the icon so the icon always shows the current
                // state.
                trafficEnable=!trafficEnable;
                if (trafficEnable){
                    trafficlightsIv.setImageResource(R.mipmap.ic_traffic_checked);
                }else{
                    trafficlightsIv.setImageResource(R.mipmap.ic_traffic);
                }
                mBaiduMap.setTrafficEnabled(trafficEnable);
                break;
            case R.id.selectloc_locIv://定位

                // Pans back to the selected point, not the device position, and redraws the circle
                // there.
                setUserMapCenter(center.latitude, center.longitude);
                break;
            case R.id.selectloc_satelliteMapIv://卫星/地图切换

                // Toggles between normal and satellite map, keeping the icon in step with the map
                // type.
                if(mBaiduMap.getMapType()==BaiduMap.MAP_TYPE_NORMAL){
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    satelliteMapIv.setImageResource(R.mipmap.icon_map_type_chk);
                }else{
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    satelliteMapIv.setImageResource(R.mipmap.icon_map_type_default);
                }
                break;
            case R.id.selectloc_cancelTv://取消

                finish();
                break;
            case R.id.selectloc_sureTv://确定

                // Only the four preset radii are returned. Any other value, such as 0 or 300, goes
                // back as 200.
                if(radius != 100 && radius != 200 && radius != 500 && radius != 1000){
                    radius = 200;
                }

                Intent resultData = new Intent();
                resultData.putExtra("address",address);
                resultData.putExtra("radius",radius);
                resultData.putExtra("lat",center.latitude);
                resultData.putExtra("lon",center.longitude);

                // The result is RESULT_CANCELED, so the caller has to read these extras
                // without testing for RESULT_OK. address is still null if no reverse-geocode
                // result has come back.
                setResult(RESULT_CANCELED, resultData);
                finish();
                break;


            case R.id.selectloc_addressTv://搜索地址

                break;
            case R.id.selectloc_searchTv://搜索

                // The chosen place comes back through onActivityResult, which moves the selection
                // and records it in the history.
                startActivityForResult(new Intent(this, NavGuideAddressSelectActivity.class), 1);
                break;

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. The RadioGroup unchecks the previous button, which
        // fires with isChecked false and is ignored. Larger radii are paired with lower zoom
        // levels so the whole circle stays in view.
        if(isChecked){
            switch (buttonView.getId())
            {
                case R.id.selectlocRb_100:
                    zoomlevel=18f;
                    radius=100;
                    initNewStatus(zoomlevel, radius);
                    break;
                case R.id.selectlocRb_200:
                    zoomlevel=17f;
                    radius=200;
                    initNewStatus(zoomlevel,radius);
                    break;
                case R.id.selectlocRb_500:
                    zoomlevel=16f;
                    radius=500;
                    initNewStatus(zoomlevel,radius);
                    break;
                case R.id.selectlocRb_1000:
                    zoomlevel=15f;
                    radius=1000;
                    initNewStatus(zoomlevel,radius);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * 初始化地图
     */
    private void initMap(){
        mapView.removeViewAt(2);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Turns on the map's my-location layer.
        mBaiduMap.setMyLocationEnabled(true);
        // Any exception during setup is rethrown unchecked, so a failure stops onCreate instead of
        // leaving a half-built map.
        try{
            // The location SDK requires privacy consent to be set before a LocationClient is
            // constructed.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(this);
            LocationClientOption option=new LocationClientOption();

            option.setOpenGps(true);//是否打开GPS
            option.setCoorType("bd09ll");//设置返回值的坐标类型
            // A scan span of 0 asks for a single fix. The listener also stops the client after its
            // first callback.
            option.setScanSpan(0);//设置发起定位请求的时间间隔
            option.setIsNeedLocationDescribe(true);//设置定位结果包含位置描述
            option.setIsNeedAddress(false);
            mLocationClient.setLocOption(option);

            MyLocationListener myListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myListener);

            // A device fix is requested only when no position was passed in. Otherwise the
            // caller's coordinates stay the selection.
            if (TextUtils.isEmpty(position)) {
                mLocationClient.start();
            }

            Log.d("devuser_latlon",lat+"=="+lon);
            // Center must be set before setUserMapCenter, because the circle that method draws
            // reads center.
            center=new LatLng(lat,lon);
            setUserMapCenter(lat, lon);

            initMarker();
            // Drops the circle drawn by setUserMapCenter before drawing it again, so one circle
            // remains.
            if(mCircle != null){
                mCircle.remove();
            }
            initCircle(radius);

            getAddress(center);
            // Shows the hint overlay the first time the user opens this screen.
            openTipAnimation();
            mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                    Log.d("devuser_marker",marker.getPosition().latitude+", "+marker.getPosition().longitude);
                    if(mCircle != null){
                        mCircle.remove();
                    }
                    center = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    initCircle(radius);

                    getAddress(center);
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {

                }

                @Override
                public void onMarkerDragStart(Marker marker) {

                }
            });
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Log.d("devuser_latlng",latLng.latitude+"===="+latLng.longitude);
                    // The first tap while the hint is showing only dismisses it. Later taps move
                    // the selection.
                    if (tipLayout.getVisibility()==View.VISIBLE){
                        toAnimation();
                    }else{
                        initClickNewStatus(latLng);
                    }
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                    Log.d("devuser_latlng",mapPoi.getPosition().latitude+"===="+mapPoi.getPosition().longitude);
                    if (tipLayout.getVisibility()==View.VISIBLE){
                        toAnimation();
                    }else{
                        initClickNewStatus(new LatLng(mapPoi.getPosition().latitude,mapPoi.getPosition().longitude));
                    }
                }
            });
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化新的状态
     * @param latLng
     */
    private void initClickNewStatus(LatLng latLng){
        // Acts only after both a marker and a circle have been drawn. Clearing the map removes
        // every overlay, so both are drawn again at the new point, and the address is fetched
        // again.
        if(bitmapDescriptor != null && mCircle != null){
            mBaiduMap.clear();
            bitmapDescriptor = null;
            mCircle = null;
            center = latLng;
            initCircle(radius);
            initMarker();

            getAddress(center);
        }
    }

    /**
     * 获取指定地点的详细地址
     * @param center
     */
    private void getAddress(LatLng center){
        // The callback stores the address for the confirm result and shows it. An empty result
        // shows a placeholder string instead.
        CommonUtils.getAddressByLanLng(center, new AddressByLanLngInterfaces() {
            @Override
            public void AddressByLanLngResult(String address, LatLng latlng) {
                SelectLocActivity.this.address=address;
                addressTv.setText(TextUtils.isEmpty(SelectLocActivity.this.address)?getResources().getString(R.string.tv_nowposition_null):SelectLocActivity.this.address);
            }
        });
    }

    /**
     * 设置图标marker
     */
    private BitmapDescriptor bitmap;
    /**
     * Besides holding the marker icon, this is checked by initClickNewStatus as a sign that a
     * marker exists.
     */
    private BitmapDescriptor bitmapDescriptor;
    private Marker startMarker;
    /**
     * The marker overlay is not kept, so only mBaiduMap.clear removes it. Callers clear the map
     * first or draw it just once.
     */
    private void initMarker() {
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_shape_marker, null);
        ImageView markerIcon = (ImageView) mView.findViewById(R.id.marker_icon);
        // The icon name is mapped to a drawable resource by stripping ".png". For example,
        // "area_icon_3.png" looks up drawable "area_icon_3". An empty name uses area_icon_15.
        markerIcon.setImageResource(TextUtils.isEmpty(areaIcon)?R.mipmap.area_icon_15:getResources().getIdentifier(areaIcon.replace(".png",""), "drawable", getPackageName()));
        bitmapDescriptor = BitmapDescriptorFactory.fromView(mView);
        // zIndex 12 keeps the marker above the circle at 11. The centre anchor puts the icon on
        // the point, and draggable enables the drag listener in initMap.
        MarkerOptions options=new MarkerOptions()
                .position(center)
                .zIndex(12)
                .draggable(true)
                .anchor(0.5f, 0.5f)
                .icon(bitmapDescriptor);
        mBaiduMap.addOverlay(options);
    }

    /**
     * 初始化地图缩放状态
     */
    private void initNewStatus(float zoomLevel,int radius){
        // type works as a busy flag. While a redraw is pending, further calls are ignored; the
        // pending redraw uses the latest zoomlevel and radius fields, and initCircle sets it back
        // to 0. Nothing is redrawn unless a circle already exists.
        if (type==1) return;
        type=1;
        if (mCircle!=null) {
            mCircle.remove();
            // Waits 200 ms after removing the old circle, then zooms and redraws at center. It
            // reads the radius field, not the parameter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomlevel));
                    initCircle(SelectLocActivity.this.radius);
                }
            }, 200);
        }
    }

    /**
     * Pans to the given coordinates at the current zoomlevel. The replacement circle is drawn
     * around the center field, so callers set center to the same point first.
     */
    private void setUserMapCenter(double latx, double lotx){
        LatLng target = new LatLng(latx, lotx);
        mMapStatus = new MapStatus.Builder().target(target).zoom(zoomlevel).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        if(mCircle != null){
            mCircle.remove();
        }
        initCircle(radius);
    }

    private void initCircle(int radius){
        // A missing colour falls back to black so the colour parsing below does not fail.
        if (TextUtils.isEmpty(areaColor)){
            areaColor="#000000";
        }
        // Changes only the local value. The radius field keeps 0.
        if(radius == 0){
            radius = 200;
        }
        Log.d("devuser_color",areaColor);
        // 在颜色值前插入透明度作为填充色
        StringBuilder fillColor=new StringBuilder(areaColor);
        // Example: "#FF8800" becomes "#50FF8800". The fill has alpha 0x50, which is 80 of 255 or
        // about 31 % opacity, while the stroke keeps the opaque colour.
        fillColor.insert(1,"50");
        mCircleOptions = new CircleOptions().center(center).radius(radius)
                .stroke(new Stroke(2, Color.parseColor(areaColor)))
                .zIndex(11)
                .fillColor(Color.parseColor(fillColor.toString()));
        // Overwrites the reference without removing anything, so callers remove or clear the
        // previous circle first.
        mCircle = mBaiduMap.addOverlay(mCircleOptions);
        // Releases the busy flag set by initNewStatus.
        type=0;
    }

    private void openTipAnimation(){
        UserMsgSharedPreference userMsg=new UserMsgSharedPreference(this);
        // Runs only while the stored first-entry flag is set, then clears the flag so later visits
        // skip the hint. The tv2 and tv3 sets repeat indefinitely until toAnimation clears them.
        if (!userMsg.isMapSelectFirstIn()) return;
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.startAnimation(maxAmt);
        tv3.startAnimation(amtSets3);
        tv2.startAnimation(amtSets2);
        tv1.startAnimation(showAmt1);
        userMsg.setMapSelectFirstIn(false);
    }

    private void closeQueAnimation(){
        tipLayout.startAnimation(minAmt);
        tv3.startAnimation(hiddenAmt1);
        tv3.startAnimation(hiddenAmt2);
        tv3.startAnimation(hiddenAmt3);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // lat and lon arrive as strings and must be numeric, because
        // Double.valueOf throws on anything else.
        if (RESULT_OK == resultCode) {
            // The search screen returns all fields as strings.
            String tag = data.getStringExtra("tag");
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String lon = data.getStringExtra("lon");
            String lat = data.getStringExtra("lat");
            Log.d("devuser_info",tag+"==="+name+"==="+address+"==="+lon+"==="+lat);
            // Stores an entry in the form "lat,lon,name,address;" unless the same entry is already
            // present.
            saveHistory(lat + "," + lon + "," + name + "," + address + ";");

            // initClickNewStatus moves center to the picked place, so setUserMapCenter then pans
            // there and redraws the circle on the same point.
            initClickNewStatus(new LatLng(Double.valueOf(lat),Double.valueOf(lon)));

            setUserMapCenter(Double.valueOf(lat), Double.valueOf(lon));
        }
    }

    public void saveHistory(String historyStr) {

        // The history is a sequence of entries, each ending in ";". The new string must end in
        // ";", since its last character is cut off before comparing.
        String navPointHistory = userMsg.getNavPointHistory();

        String[] tmp = navPointHistory.split(";");
        boolean histotyRepeatHit = false;
        for (int i = 0; i < tmp.length; i++) {
            // Example: with stored "1.0,2.0,A,B;", the split gives "1.0,2.0,A,B", which matches
            // the new "1.0,2.0,A,B;" without its ";", so nothing is appended. An empty history
            // splits to one empty entry and never matches.
            if (tmp[i].equals(historyStr.substring(0, historyStr.length() - 1))) {
                histotyRepeatHit = true;
            }
        }
        if (!histotyRepeatHit) {
            userMsg.setNavPointHistory(navPointHistory + historyStr);
        }
    }

    private void initAnimation(){
        // Grows the hint box from zero around its bottom-right corner over 1 s. minAmt reverses
        // this, and its end listener hides the box.
        maxAmt=new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        maxAmt.setDuration(1000);
        maxAmt.setFillAfter(true);

        minAmt=new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        minAmt.setDuration(1000);
        minAmt.setFillAfter(true);
        minAmt.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Grows tv1 from its bottom centre. fillAfter keeps the final frame visible.
        showAmt1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
        showAmt1.setDuration(1500);
        showAmt1.setFillAfter(true);
        //缩放动画
        showAmt2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        showAmt2.setDuration(1500);
        showAmt2.setFillAfter(true);
        showAmt2.setRepeatCount(Animation.INFINITE);

        showAmt3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        showAmt3.setDuration(1500);
        showAmt3.setFillAfter(true);
        showAmt3.setRepeatCount(Animation.INFINITE);

        hiddenAmt1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
        hiddenAmt1.setDuration(1000);
        hiddenAmt1.setFillAfter(true);

        hiddenAmt2 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        hiddenAmt2.setDuration(500);
        hiddenAmt2.setFillAfter(true);
        hiddenAmt2.setStartOffset(500);

        hiddenAmt3 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        hiddenAmt3.setDuration(500);
        hiddenAmt3.setFillAfter(true);
        hiddenAmt3.setStartOffset(500);

        // tv2 and tv3 slide diagonally from a dim_15 offset back to their place while growing, and
        // repeat indefinitely.
        int dimen = getResources().getDimensionPixelSize(R.dimen.dim_15);
        moveAmt2=new TranslateAnimation(dimen,0f,dimen,0f);
        moveAmt2.setDuration(1500);
        moveAmt2.setRepeatCount(Animation.INFINITE);

        moveAmt3=new TranslateAnimation(dimen,0f,dimen,0f);
        moveAmt3.setDuration(1500);
        moveAmt3.setRepeatCount(Animation.INFINITE);
        //再组装
        amtSets2 = new AnimationSet(true);

        amtSets2.addAnimation(showAmt2);
        amtSets2.addAnimation(moveAmt2);

        amtSets3 = new AnimationSet(true);
        amtSets3.addAnimation(showAmt3);
        amtSets3.addAnimation(moveAmt3);

        int dimen1 = getResources().getDimensionPixelSize(R.dimen.dim_8);
        upAmt1 = new TranslateAnimation(0, 0, dimen1, 0);
        upAmt1.setRepeatCount(5);
        upAmt1.setDuration(1500);
        upAmt1.setFillAfter(false);

        upAmt2 = new TranslateAnimation(0, 0, dimen1, 0);
        upAmt2.setRepeatCount(5);
        upAmt2.setDuration(1500);
        upAmt2.setFillAfter(false);
        upAmt2.setStartOffset(25);
    }

    private void toAnimation(){
        // Cancels every running hint animation and clears them from the views, so the closing
        // animations start from a clean state.
        maxAmt.cancel();
        minAmt.cancel();
        tipLayout.clearAnimation();

        showAmt1.cancel();
        hiddenAmt1.cancel();
        tv1.clearAnimation();

        showAmt2.cancel();
        hiddenAmt2.cancel();
        tv2.clearAnimation();

        showAmt3.cancel();
        hiddenAmt3.cancel();
        tv3.clearAnimation();

        // Plays the closing animation once. minAmt's end listener then sets the hint to GONE,
        // after which taps reach initClickNewStatus.
        if (isShow){
            closeAnimation();
            isShow=false;
        }
    }

    private void closeAnimation(){
        // tv2 and tv3 wait 500 ms and shrink for 500 ms, so they finish together with the 1 s
        // shrink of the box and tv1.
        tipLayout.startAnimation(minAmt);
        tv1.startAnimation(hiddenAmt1);
        tv2.startAnimation(hiddenAmt2);
        tv3.startAnimation(hiddenAmt3);
    }

    private void openAnimation(){
        UserMsgSharedPreference userMsg=new UserMsgSharedPreference(this);
        if (!userMsg.isLocusFirstIn()) return;
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.startAnimation(maxAmt);
        tv3.startAnimation(amtSets3);
        tv2.startAnimation(amtSets2);
        tv1.startAnimation(showAmt1);
        userMsg.setLocusFirstIn(false);
    }
    @Override
    protected void onResume() {
        // The Baidu MapView must receive the activity lifecycle calls to resume and pause
        // rendering.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location before the map is destroyed. Setting mapView to null makes any fix that
        // arrives later return early in the listener.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdLocation == null || mapView == null) {
                return;
            }
            // Stops after the first callback, whatever its result.
            mLocationClient.stop();
            // Only GPS, network and offline fixes are used. Any other result type leaves the
            // current selection unchanged.
            if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                    && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                    && bdLocation.getLocType() != BDLocation.TypeOffLineLocation) {
                return;
            }
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            center=new LatLng(latitude,longitude);
            // Clearing removes the marker and circle. mCircle is reset so setUserMapCenter does
            // not try to remove a circle that is no longer on the map, then the circle and marker
            // are drawn at the fix.
            mBaiduMap.clear();
            mCircle = null;
            setUserMapCenter(latitude,longitude);
            initMarker();

            getAddress(center);

            Log.d("devuser_address",address+"==="+latitude+"==="+longitude);
        }
    }
}
