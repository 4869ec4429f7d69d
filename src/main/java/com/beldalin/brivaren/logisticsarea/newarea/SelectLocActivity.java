/*
 * Lets the user pick a circular area on a Baidu map: a draggable marker at a center point, a
 * tinted circle of the chosen radius around it, and a reverse-geocoded address shown below. The
 * caller passes the area's icon, color, radius and start point through start; when no position is
 * given, a single location fix replaces that start point. Marker drags, map or POI taps, a result
 * from the address picker and the location fix all move the shared center field, then redraw the
 * circle and marker and request a new address. The radius buttons change radius and zoom together.
 * Confirming puts the address, radius and center into the result intent, and a first-run tip
 * overlay is dismissed by the first map tap while it shows.
 */
package com.beldalin.brivaren.logisticsarea.newarea;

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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.utils.BaiduOnceLocation;
import com.beldalin.brivaren.nav_guid.NavGuideAddressSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class SelectLocActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {
    private UserMsgSharedPreference userMsg;
    private GeoCoder mSearch;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;//标题
    @ViewInject(id = R.id.selectloc_titlelayout)
    RelativeLayout titlelayout;//标题背景

    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;//返回按钮

    @ViewInject(id = R.id.selectloc_radiusRg)
    RadioGroup radiusRg;//选择半径框
    @ViewInject(click = "onClick", id = R.id.selectlocRb_100)
    RadioButton selectlocTv100;
    @ViewInject(click = "onClick", id = R.id.selectlocRb_200)
    RadioButton selectlocTv200;
    @ViewInject(click = "onClick", id = R.id.selectlocRb_500)
    RadioButton selectlocTv500;
    @ViewInject(click = "onClick", id = R.id.selectlocRb_1000)
    RadioButton selectlocTv1000;

    @ViewInject(click = "onClick", id = R.id.selectloc_searchTv)
    TextView searchTv;//搜索跳转按钮
    @ViewInject(click = "onClick", id = R.id.selectloc_locIv)
    ImageView locIv;//定位按钮
    @ViewInject(click = "onClick", id = R.id.selectloc_satelliteMapIv)
    ImageView satelliteMapIv;//卫星图按钮
    @ViewInject(click = "onClick", id = R.id.selectloc_trafficlightsIv)
    ImageView trafficlightsIv;//路况按钮

    @ViewInject(click = "onClick", id = R.id.selectloc_cancelTv)
    TextView cancelTv;//取消按钮
    @ViewInject(click = "onClick", id = R.id.selectloc_sureTv)
    TextView sureTv;//确定按钮
    @ViewInject(click = "onClick", id = R.id.selectloc_addressTv)
    TextView addressTv;//地址显示

    @ViewInject(id = R.id.selectloc_mapview)
    MapView mapView;//地图执行者

    @ViewInject(id = R.id.selectloc_tipLayout)
    LinearLayout tipLayout;//提示框
    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    private AnimationSet amtSets2;
    private AnimationSet amtSets3;
    private TranslateAnimation moveAmt2;
    private TranslateAnimation moveAmt3;
    private ScaleAnimation showAmt2;
    private ScaleAnimation showAmt3;
    private ScaleAnimation minAmt;
    private ScaleAnimation maxAmt;
    private ScaleAnimation showAmt1;
    private ScaleAnimation hiddenAmt1;
    private ScaleAnimation hiddenAmt2;
    private ScaleAnimation hiddenAmt3;
    private TranslateAnimation upAmt1;
    private TranslateAnimation upAmt2;

    /**
     * Drawable file name for the marker icon; a trailing ".png" is stripped before lookup, and an
     * empty value falls back to area_icon_15.
     */
    private String areaIcon;
    private String sourceType;
    /**
     * Color text such as "#RRGGBB", used for the circle stroke and, with an alpha inserted, for
     * its fill; an empty value becomes black in initCircle.
     */
    private String areaColor;
    private BitmapDescriptor bitmapDescriptor;
    private double areaAc;
    private String areaName;
    /**
     * Circle radius in meters; 0, left when the intent extras are incomplete, is drawn and
     * returned as 200.
     */
    private int radius;
    /**
     * Only its emptiness matters here: when empty, initMap starts a one-shot location fix that
     * moves the center to the device.
     */
    private String position;

    private double lat;
    private double lon;
    private boolean isQueShow = true;
    private boolean isCityShow = true;
    /**
     * Zoom paired with the radius button: 18 for 100 m, 17 for 200, 16 for 500 and 15 for 1000;
     * setUserMapCenter and the delayed redraw read it.
     */
    private float zoomlevel = 18f;
    /**
     * Last reverse-geocoded address, returned on confirm; it is null until the first result
     * arrives, or when the geocoder gives no address.
     */
    private String address;
    /**
     * 1 while a radius change waits for its delayed redraw, 0 after any initCircle call.
     */
    private int type;
    /**
     * Ensures toAnimation starts the closing animation only once.
     */
    private boolean isShow = true;
    /**
     * Base animation unit in milliseconds; every duration and offset below is derived from it.
     */
    private final int time = 500;


    /**
     * Opens the picker with request code 1; the radius travels under the key "range", which
     * initGetIntent reads back.
     */
    public static void start(Activity activity, String sourceType, String areaIcon, String areaColor, String position, Double areaAc, String areaName, int row, double lat, double lon) {
        Intent intent = new Intent(activity, SelectLocActivity.class);
        intent.putExtra("areaIcon", areaIcon);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("areaColor", areaColor);
        intent.putExtra("position", position);
        intent.putExtra("areaAc", areaAc);
        intent.putExtra("areaName", areaName);
        intent.putExtra("range", row);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectloc);
        // Must run before initViews, because initMap and initRadius read the fields it fills.
        initGetIntent();//处理intent
        // The animations must exist before initMap calls openTipAnimation.
        initAnimation();
        initViews();//初始化控件
    }

    private void initGetIntent() {
        // If any of these extras is missing, every field keeps its default: radius 0, lat and lon
        // 0 and position null, so the map starts at 0,0 and a location fix is requested.
        if (getIntent() == null ||
                !getIntent().hasExtra("areaIcon") ||
                !getIntent().hasExtra("sourceType") ||
                !getIntent().hasExtra("areaColor") ||
                !getIntent().hasExtra("position") ||
                !getIntent().hasExtra("areaAc") ||
                !getIntent().hasExtra("areaName") ||
                !getIntent().hasExtra("range") ||
                !getIntent().hasExtra("lat") ||
                !getIntent().hasExtra("lon")) {
            return;
        }
        areaIcon = getIntent().getStringExtra("areaIcon");
        areaColor = getIntent().getStringExtra("areaColor");
        position = getIntent().getStringExtra("position");
        areaName = getIntent().getStringExtra("areaName");
        radius = getIntent().getIntExtra("range", 200);
        areaAc = getIntent().getDoubleExtra("areaAc", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        position = getIntent().getStringExtra("position");
    }

    /**
     * 初始化控件 map
     */
    private void initViews() {
        titleTv.setText(R.string.tv_area_select);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_back_top);
        backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(backIcon, null, null, null);
        // initMap runs before initRadius so that a circle already exists when the initial radius
        // button is checked and initNewStatus can schedule its redraw.
        initMap();
        userMsg = new UserMsgSharedPreference(this);
        initRadius();
    }




    private void initRadius() {
        selectlocTv100.setOnCheckedChangeListener(this);
        selectlocTv200.setOnCheckedChangeListener(this);
        selectlocTv500.setOnCheckedChangeListener(this);
        selectlocTv1000.setOnCheckedChangeListener(this);
        // Checking a button fires onCheckedChanged, which sets the matching zoom and schedules a
        // redraw; for example, radius 200 from the intent first shows zoom 18 from initMap, then
        // zoom 17 about 200 ms later. Any other radius leaves all buttons unchecked and the zoom
        // at 18.
        switch (radius) {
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
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.selectloc_cancelTv:
                finish();
                break;
            // Recenters the camera on center, which is the marker's last position rather than a
            // fresh fix, and redraws the circle.
            case R.id.selectloc_locIv:
                //我的位置
                setUserMapCenter(center.latitude, center.longitude);
                break;
            // Toggles between normal and satellite; any other map type also returns to normal.
            case R.id.selectloc_satelliteMapIv:
                //卫星图
                if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    satelliteMapIv.setImageResource(R.drawable.icon_map_type_chk);
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    satelliteMapIv.setImageResource(R.drawable.icon_map_type_default);
                }
                break;
            // The picker's reply comes back in onActivityResult under request code 1.
            case R.id.selectloc_searchTv:
                //地点
                startActivityForResult(new Intent(this, NavGuideAddressSelectActivity.class), 1);
                break;
            // Radius 0 is reported as 200, matching what initCircle draws; lat and lon come from
            // center, so they follow drags, taps and the location fix.
            case R.id.selectloc_sureTv:
                //确定
                Intent in = new Intent();
                in.putExtra("address", address);
                in.putExtra("radius", radius == 0 ? 200 : radius);
                in.putExtra("lat", center.latitude);
                in.putExtra("lon", center.longitude);
                setResult(RESULT_CANCELED, in);
                finish();
                break;
            // trafficEnable starts false, so the first tap turns traffic on.
            case R.id.selectloc_trafficlightsIv:
                trafficEnable = !trafficEnable;
                if (trafficEnable) {
                    trafficlightsIv.setImageResource(R.drawable.icon_traff_chk);
                } else {
                    trafficlightsIv.setImageResource(R.drawable.icon_traff_default);
                }
                mBaiduMap.setTrafficEnabled(trafficEnable);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the RadioGroup's unchecking of the previous button
        // arrives with false and is ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.selectlocRb_100:
                    zoomlevel = 18f;
                    radius = 100;
                    initNewStatus(zoomlevel, radius);
                    break;
                case R.id.selectlocRb_200:
                    zoomlevel = 17f;
                    radius = 200;
                    initNewStatus(zoomlevel, radius);
                    break;
                case R.id.selectlocRb_500:
                    zoomlevel = 16f;
                    radius = 500;
                    initNewStatus(zoomlevel, radius);
                    break;
                case R.id.selectlocRb_1000:
                    zoomlevel = 15f;
                    radius = 1000;
                    initNewStatus(zoomlevel, radius);
                    break;
            }
        }
    }

    private BaiduMap mBaiduMap;
    private BaiduOnceLocation bdOneLocation;
    private LocationClient mLocationClient;
    private CircleOptions mCircleOptions;
    private boolean trafficEnable;
    private BitmapDescriptor bitmap;
    /**
     * Shared point for the marker, circle, geocoding and the confirm result; each move sets it
     * before initCircle, initMarker or getAddress run, since all of them read it.
     */
    private LatLng center;

    /**
     * 初始化地图
     */
    private void initMap() {
        //删除百度地图缩放控件
        mapView.removeViewAt(2);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mBaiduMap.setMyLocationEnabled(true);//显示图层
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll returns Baidu coordinates, which the map takes directly.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of periodic updates; the listener also
        // stops the client after its first callback.
        option.setScanSpan(0);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // 注册LocationListener监听器
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        // A fix is requested only when the caller gave no position; otherwise the passed lat and
        // lon stay the center.
        if(TextUtils.isEmpty(position)){
            mLocationClient.start();
        }
        Log.d("fantaschong_latlon", lat + "==" + lon);
        // Start point from the intent, or 0,0 when the extras were incomplete; a later fix
        // replaces it.
        center = new LatLng(lat, lon);
        setUserMapCenter(lat, lon);
        initMarker();
        // setUserMapCenter has already drawn a circle, so it is removed and drawn again after the
        // marker.
        if (mCircle != null) {
            mCircle.remove();
        }
        initCircle(radius);
        getAddress(center);
        openTipAnimation();
        // Called repeatedly during a drag: each step moves center, replaces the circle and starts
        // a new reverse geocode, and getAddress destroys the previous request.
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                Log.d("fantasychong_marker", marker.getPosition().latitude + ", " + marker.getPosition().longitude);
                if (mCircle != null) {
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
            public void onMapClick(LatLng clickedLatLng) {
                Log.d("fantasychong_latlng", clickedLatLng.latitude + "====" + clickedLatLng.longitude);
                // While the tip overlay shows, a tap only dismisses it; minAmt makes the layout
                // GONE at its end, so later taps move the marker.
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    toAnimation();
                } else {
                    initClickNewStatus(clickedLatLng);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
                Log.d("fantasychong_latlng", poi.getPosition().latitude + "====" + poi.getPosition().longitude);
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    toAnimation();
                } else {
                    initClickNewStatus(new LatLng(poi.getPosition().latitude, poi.getPosition().longitude));
                }
            }
        });
    }

    /**
     * 创建标记物
     */
    private void initClickNewStatus(LatLng newCenter) {
        // Acts only once both the marker icon and the circle exist; clear removes every overlay,
        // so both are rebuilt at the new center.
        if (bitmapDescriptor != null && mCircle != null) {
            mBaiduMap.clear();
            bitmapDescriptor = null;
            mCircle = null;
            center = newCenter;
            initCircle(radius);
            initMarker();
            getAddress(center);
        }
    }

    private void getAddress(LatLng latLng) {
        // The previous GeoCoder is destroyed. The result overwrites address, which is the value
        // returned on confirm.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The address and its semantic description are joined; a result without an address
                // gives null, and the view then shows the fallback string.
                address = reverseGeoCodeResult.getAddress() == null ? null : reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription();
                addressTv.setText(TextUtils.isEmpty(address) ? getResources().getString(R.string.tv_nowposition_null) : address);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }
        });
        ReverseGeoCodeOption reverseOption = new ReverseGeoCodeOption().newVersion(1).location(latLng);
        mSearch.reverseGeoCode(reverseOption);

    }

    /**
     * 添加地点覆盖物
     */
    private void initMarker() {
        View view = LayoutInflater.from(this).inflate(R.layout.bg_shape_marker, null);
        ImageView iv = (ImageView) view.findViewById(R.id.marker_icon);
        // getIdentifier resolves the name without ".png" to a drawable id in this package and
        // returns 0 when none matches.
        iv.setImageResource(TextUtils.isEmpty(areaIcon) ? R.drawable.area_icon_15 : getResources().getIdentifier(areaIcon.replace(".png", ""), "drawable", getPackageName()));
        // The inflated view is rendered into a bitmap, so the icon is fixed when the marker is
        // created; initClickNewStatus nulls this field when it clears the map.
        bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        // zIndex 12 keeps the marker above the circle at 11; draggable enables the drag listener
        // set in initMap, and the 0.5 anchor centers the icon on the point.
        MarkerOptions options = new MarkerOptions().position(center).zIndex(12).draggable(true).anchor(0.5f, 0.5f).icon(bitmapDescriptor);
        mBaiduMap.addOverlay(options);
    }

    private void initNewStatus(float zoomlevel, int radius) {
        // type works as a busy flag: it is set to 1 here and goes back to 0 only in initCircle, so
        // further calls before the delayed redraw are ignored; the redraw uses the latest fields.
        if (type == 1) {
            return;
        }
        type = 1;
        if(mCircle!=null) {
            mCircle.remove();
            // The zoom and new circle are applied 200 ms after the old circle is removed. The
            // runnable reads the fields, so the latest choice is drawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(SelectLocActivity.this.zoomlevel));
                    initCircle(SelectLocActivity.this.radius);
                }
            }, 200);
        }
    }

    /**
     * 设置地图可视范围  更新 mapStatus
     *
     * @param lat 维度
     * @param lon 经度
     */
    private void setUserMapCenter(double lat, double lon) {
        LatLng cenpt = new LatLng(lat, lon);
        // Moves the camera to the point at the current zoomlevel in one step, while the circle is
        // redrawn at center, which this method does not change, so callers set center first.
        mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(zoomlevel)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        if (mCircle != null) {
            mCircle.remove();
        }
        initCircle(radius);
    }

    private int accuracyCircleFillColor;
    private int accuracyCircleStrokeColor;
    private Overlay mCircle;
    private BitmapDescriptor mCurrentMarker;

    /**
     * 绘制圆圈
     */
    private void initCircle(int radius) {
        if (TextUtils.isEmpty(areaColor)) {
            areaColor = "#000000";
        }
        // 0 means no radius was passed, and it is drawn as 200 m.
        int mRadius = radius == 0 ? 200 : radius;

        Log.d("fantasyhong_color", areaColor);
        StringBuilder colorSb = new StringBuilder(areaColor);
        // Inserting "50" after '#' turns "#RRGGBB" into "#50RRGGBB", so the fill is the same color
        // at alpha 0x50, which is 80 of 255 or about 31%; for example, the default "#000000"
        // becomes "#50000000".
        colorSb.insert(1, "50");
        // The stroke has width 2 in the opaque color, and zIndex 11 keeps the circle under the
        // marker.
        mCircleOptions = new CircleOptions().center(center)
                .radius(mRadius)
                .stroke(new Stroke(2, Color.parseColor(areaColor)))
                .zIndex(11)
                .fillColor(Color.parseColor(colorSb.toString()));
        mCircle = mBaiduMap.addOverlay(mCircleOptions);
        // Clears the busy flag set by initNewStatus; every circle draw resets it, not only the
        // delayed one.
        type = 0;
    }

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private MapStatus mMapStatus;
    private Marker startMarker;

    /**
     * 返回地址推荐结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // lat and lon arrive as strings, and Double.valueOf throws on null or
        // non-numeric text.
        if (RESULT_OK == resultCode) {
            // Extras from the address picker; tag is only logged.
            String tag = data.getStringExtra("tag");
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String lon = data.getStringExtra("lon");
            String lat = data.getStringExtra("lat");
            Log.d("fantasychong_info", tag + "===" + name + "===" + address + "===" + lon + "===" + lat);
            // Stored entry format is lat,lon,name,address, with the trailing ';' separating
            // entries.
            saveHistory(lat + "," + lon + "," + name + "," + address + ";");
            // initClickNewStatus moves the marker, circle and address to the picked point;
            // setUserMapCenter then moves the camera there and redraws the circle.
            initClickNewStatus(new LatLng(Double.valueOf(lat), Double.valueOf(lon)));
            setUserMapCenter(Double.valueOf(lat), Double.valueOf(lon));
        }
    }

    /**
     * 保存获取到地址的记录
     *
     * @param string 地址
     */
    public void saveHistory(String string) {
        // History is a single string of ';'-terminated entries.
        String str = userMsg.getNavPointHistory();
        String[] strs = str.split(";");
        boolean flag = false;
        for (int i = 0; i < strs.length; i++) {
            // Each entry is compared with the new one minus its ';'. For example, "1.0,2.0,A,B;"
            // matches a stored "1.0,2.0,A,B", so it is not appended twice.
            if (strs[i].equals(string.substring(0, string.length() - 1))) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            userMsg.setNavPointHistory(str + string);
        }
    }

    private void initAnimation() {
        // Grows the tip layout from its bottom-right corner over 1000 ms, and fillAfter keeps the
        // final frame.
        maxAmt = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        maxAmt.setDuration(time * 2);
        maxAmt.setFillAfter(true);
        minAmt = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        minAmt.setDuration(time * 2);
        minAmt.setFillAfter(true);
        // At the end the layout becomes GONE, which the map click handler reads to stop dismissing
        // and start moving the marker.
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
        // Text 1 grows once from its bottom center over 1500 ms.
        showAmt1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        showAmt1.setDuration(time * 3);
        showAmt1.setFillAfter(true);
        showAmt2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        showAmt2.setDuration(time * 3);
        showAmt2.setFillAfter(true);
        // -1 repeats forever, so texts 2 and 3 keep pulsing until toAnimation clears them.
        showAmt2.setRepeatCount(-1);
        showAmt3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        showAmt3.setDuration(time * 3);
        showAmt3.setFillAfter(true);
        showAmt3.setRepeatCount(-1);
        hiddenAmt1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        hiddenAmt1.setDuration(time * 2);
        hiddenAmt1.setFillAfter(true);
        hiddenAmt2 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        hiddenAmt2.setDuration(time);
        hiddenAmt2.setFillAfter(true);
        // Delayed by 500 ms and lasting 500 ms, so texts 2 and 3 finish shrinking at 1000 ms,
        // together with text 1 and the layout.
        hiddenAmt2.setStartOffset(time);
        hiddenAmt3 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        hiddenAmt3.setDuration(time);
        hiddenAmt3.setFillAfter(true);
        hiddenAmt3.setStartOffset(time);
        int amtUnit = getResources().getDimensionPixelSize(R.dimen.dim_15);
        // Each cycle slides from a dim_15 offset right and down back to the resting position,
        // alongside the scale.
        moveAmt2 = new TranslateAnimation(amtUnit, 0, amtUnit, 0);
        moveAmt2.setDuration(time * 3);
        moveAmt2.setRepeatCount(-1);
        moveAmt3 = new TranslateAnimation(amtUnit, 0, amtUnit, 0);
        moveAmt3.setDuration(time * 3);
        moveAmt3.setRepeatCount(-1);
        // true makes the scale and the slide share one interpolator.
        amtSets2 = new AnimationSet(true);
        amtSets2.addAnimation(showAmt2);
        amtSets2.addAnimation(moveAmt2);
        amtSets3 = new AnimationSet(true);
        amtSets3.addAnimation(showAmt3);
        amtSets3.addAnimation(moveAmt3);

        amtUnit = getResources().getDimensionPixelSize(R.dimen.dim_8);
        upAmt1 = new TranslateAnimation(0, 0, amtUnit, 0);
        // A repeat count of 5 gives six 1500 ms runs, and upAmt2 starts 25 ms later, which is time
        // / 20.
        upAmt1.setRepeatCount(5);
        upAmt1.setDuration(time * 3);
        upAmt1.setFillAfter(false);
        upAmt2 = new TranslateAnimation(0, 0, amtUnit, 0);
        upAmt2.setRepeatCount(5);
        upAmt2.setDuration(time * 3);
        upAmt2.setFillAfter(false);
        upAmt2.setStartOffset(time / 20);
    }


    private void toAnimation() {
        // Stops and clears every running animation first, so the endless pulses of texts 2 and 3
        // do not run over the closing ones.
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
        // isShow stays false afterwards, so taps during or after the close do not restart it.
        if (isShow) {
            closeAnimation();
            isShow = false;
        }
    }

    private void closeAnimation() {
        tipLayout.startAnimation(minAmt);
        tv1.startAnimation(hiddenAmt1);
        tv2.startAnimation(hiddenAmt2);
        tv3.startAnimation(hiddenAmt3);
    }

    private void openTipAnimation() {
        // Shown only while the stored first-visit flag is set; the flag is cleared right after
        // starting, so later launches skip the overlay.
        if (!new UserMsgSharedPreference(this).isMapSelectFirstIn()) {
            return;
        }
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.startAnimation(maxAmt);
        tv3.startAnimation(amtSets3);
        tv2.startAnimation(amtSets2);
        tv1.startAnimation(showAmt1);
        new UserMsgSharedPreference(this).setMapSelectFirstIn(false);
    }

    private void closeQueAnimation() {
        tipLayout.startAnimation(minAmt);
        tv3.startAnimation(hiddenAmt1);
        tv3.startAnimation(hiddenAmt2);
        tv3.startAnimation(hiddenAmt3);
    }

    private void openAnimation() {
        if (!new UserMsgSharedPreference(this).isLocusFirstIn()) {
            return;
        }
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.startAnimation(maxAmt);
        tv3.startAnimation(amtSets3);
        tv2.startAnimation(amtSets2);
        tv1.startAnimation(showAmt1);
        new UserMsgSharedPreference(this).setLocusFirstIn(false);
    }

    @Override
    protected void onResume() {
        // The MapView needs the activity lifecycle forwarded to pause and resume its rendering.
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
        // 退出时销毁定位
        mLocationClient.stop();
        // Releases the last GeoCoder; earlier ones were destroyed in getAddress.
        if (mSearch != null) {
            mSearch.destroy();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            // Stops after the first callback, even one rejected below, so the client is not left
            // requesting further fixes.
            mLocationClient.stop();
            // Only GPS, network and offline fix types are used; any other type leaves the intent's
            // start point in place.
            if (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation) {
                return;
            }
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            // These two are only logged; the shown and returned address comes from getAddress.
            String address = location.getAddrStr();
            String addressDescribe = location.getLocationDescribe();
            center = new LatLng(lat, lon);
            // clear removes the marker and circle, and nulling mCircle keeps setUserMapCenter from
            // removing an already cleared overlay before it draws the new circle.
            mBaiduMap.clear();
            mCircle = null;
            setUserMapCenter(lat, lon);
            initMarker();
            getAddress(center);
            Log.d("fantasychong_address", address+addressDescribe + "===" + lat + "===" + lon);
        }

    }
}
