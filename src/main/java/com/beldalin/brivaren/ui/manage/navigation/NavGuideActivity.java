/*
 * Lets the user choose a start point, an end point and up to three waypoints on a Baidu map, then
 * plans a route and opens the guidance screen. Each point lives only in its row of TextViews
 * (label, latitude, longitude). The swap, redraw and route-planning methods all read and write
 * those texts, and clearToAddMarks redraws every marker from them after each change. Picking a
 * point opens NavGuideAddressSelectActivity with a request code chosen from the point's tag, and
 * onActivityResult writes the returned place back into the matching row. The navigation engine
 * starts only after the privacy check passes and initDirs succeeds, and may first wait for the
 * location permission; TTS setup starts only after the engine reports success. toGuide checks the
 * points and the engine before routeplanToNavi sends start, waypoints and end to the route
 * planner.
 */
package com.beldalin.brivaren.ui.manage.navigation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.baidu.navisdk.tts.ITTSInitListener;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.NavLatLonBean;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ReminderArrears;
import com.beldalin.brivaren.utils.DeviceLocationUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NavGuideActivity extends BaseActivity {

    private static final String TAG = "NavGuideActivity";

    //起点 终点 途经点
    private static final int SEL_START_POINT = 0x1001;
    /**
     * With SEL_START_POINT, these are the request codes for the address picker; onActivityResult
     * switches on them to decide which row the returned place fills.
     */
    private static final int SEL_END_POINT = 0x1002;
    private static final int SEL_MIDD_POINT = 0x1003;

    @ViewInject(id = R.id.mapView)
    private MapView mMapView;

    @ViewInject(id = R.id.lay_points)
    private LinearLayout middPointLay;

    /**
     * Holds the saved place history that saveHistory reads and appends to.
     */
    private UserMsgSharedPreference userMsg;

    private BaiduMap mBaiduMap;

    /**
     * Guards removeViewAt(2) in initViews, which runs again after a permission grant, so that only
     * one child of the map view is ever removed.
     */
    private boolean mapChildRemoved = false;

    @ViewInject(click = "toAddMiddPoint", id = R.id.lay_add_point)
    private LinearLayout addPointLay;

    @ViewInject(click = "toBack", id = R.id.imv_back)
    private ImageView backImv;

    //路线规划方式
    @ViewInject(id = R.id.group_menu)
    private RadioGroup routePlanRgp;

    @ViewInject(id = R.id.lay_end_left)
    private LinearLayout endLeftLay;

    @ViewInject(click = "toSelStartPoint", id = R.id.tv_start_point)
    private TextView startPointTv;

    @ViewInject(id = R.id.tv_start_point_lat)
    private TextView startPointLatTv;

    @ViewInject(id = R.id.tv_start_point_lon)
    private TextView startPointLonTv;

    @ViewInject(click = "toSelEndPoint", id = R.id.tv_end_point)
    private TextView endPointTv;

    @ViewInject(id = R.id.tv_end_point_lat)
    private TextView endPointLatTv;
    @ViewInject(id = R.id.tv_end_point_lon)
    private TextView endPointLonTv;

    @ViewInject(click = "toGuide", id = R.id.btn_to_guide)
    private Button goGuideBtn;

    @ViewInject(id = R.id.lay_swap_point)
    private LinearLayout swapPointLay;

    @ViewInject(click = "toSwapPoint", id = R.id.lay_swap_last)
    private LinearLayout swapLastLay;

    /**
     * Kept so that a new start or end selection can remove the previous marker; clearToAddMarks
     * reassigns both after it clears the map.
     */
    private Marker startMarker, endMarker;

    /**
     * Destination passed in through the intent; a latitude or longitude of 0, the default for a
     * missing extra, means no destination, and initViews then leaves the end row empty.
     */
    private double lon, lat;
    private String regname, address;

    private NavLatLonBean bdLatlon;
    private NavLatLonBean gdLatlon;

    /**
     * 起点类型
     */
    private int startTag = 0;

    /**
     * 终点类型
     */
    private int endTag = -99;

    /**
     * 第一个途经点
     */
    private int middTag = 1;
    /**
     * Last waypoint tag handed out; doAddMidPt pre-increments it, so tags start at 1 and are never
     * reused, even after a waypoint is deleted.
     */
    private int middTagSeq = 0;

    /**
     * Route preference passed to routePlan; starts at 1 and is changed only by the radio group
     * listener set up in initViews.
     */
    private int routPlanType = 1;

    /**
     * Folder that initDirs creates under mSDCardPath before the engine starts.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    /**
     * Set by initDirs from getSdcardDir and passed to the engine as its root path; stays null when
     * storage is not mounted.
     */
    private String mSDCardPath = null;

    /**
     * Bundle key under which the start node is handed to ToBeingGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    /**
     * Set only in the engine's initSuccess callback; routeplanToNavi refuses to plan until it is
     * true.
     */
    private boolean hasInitSuccess = false;

    /**
     * Start node of the latest route request, kept so the route handler can pass it on once
     * planning finishes.
     */
    private BNRoutePlanNode mStartNode = null;

    /**
     * Request code that onRequestPermissionsResult checks before acting on the location permission
     * result.
     */
    private static final int authBaseRequestCode = 1;

    /**
     * Permissions that hasBasePhoneAuth requires; only fine location at present.
     */
    private static final String[] authBaseArr = {
            Manifest.permission.ACCESS_FINE_LOCATION

    };

    private IBNTTSManager.IBNOuterTTSPlayerCallback mTTSCallback = new IBNTTSManager.IBNOuterTTSPlayerCallback() {

        @Override
        public void stopTTS() {
            Log.e("BNSDKDemo", "stopTTS");
        }

        @Override
        public int playTTSText(String speech, String s1, int bizId,String utteranceId) {
            Log.e("BNSDKDemo", "playTTSText:" + speech);

            return 0;
        }

        @Override
        public String getCurTTSSpeech() {
            return "";
        }

        @Override
        public int getTTSState() {
            return 0x01;
        }
    };

    /**
     * Extras are read before initViews because initViews uses lat and lon to place the end marker.
     * The engine setup runs only from the privacy check's accept callback; the decline callback
     * leaves the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_guide);

        userMsg = new UserMsgSharedPreference(NavGuideActivity.this);

        Intent intent = getIntent();

        // A missing extra yields 0, which initViews treats as having no destination.
        lon = intent.getDoubleExtra("lon", 0);
        lat = intent.getDoubleExtra("lat", 0);
        regname = intent.getStringExtra("regname");
        address = intent.getStringExtra("address");

        initViews();

        G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByMapSDK(NavGuideActivity.this,
                new Runnable() {
                    @Override
                    public void run() {
                        // initNavi is skipped when initDirs fails, so the engine never starts and
                        // toGuide later reports an init failure.
                        if (initDirs()) {
                            initNavi();
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });

    }

    /**
     * The three lifecycle overrides forward to the MapView. The null checks matter after
     * onDestroy, which clears mMapView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mMapView != null) {
            mMapView.onDestroy();
            // Clearing the field also turns setMapCenter into a no-op from here on.
            mMapView = null;
        }
    }

    /**
     * Results with any code other than RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled selections change nothing.
        if (RESULT_OK == resultCode) {
            // tag is only used for waypoints, to find the row whose view tag matches it.
            String tag = data.getStringExtra("tag");
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String lon = data.getStringExtra("lon");
            String lat = data.getStringExtra("lat");
            E6Log.i(TAG, lon + "," + lat);

            // A picked place without both coordinates shows a toast and leaves every row and
            // marker as it was.
            if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                showToast(R.string.select_place_failure);
            } else {
                switch (requestCode) {
                    case SEL_START_POINT: {
                        // The label is name, two spaces, then address, the same format initViews
                        // uses for a destination passed in the intent.
                        startPointTv.setText(name + "  " + address);
                        startPointLonTv.setText(lon);
                        startPointLatTv.setText(lat);
                        // History entries have the form lat,lon,name,address followed by ';', for
                        // example "30.5,114.3,Park,Road 1;".
                        saveHistory(lat + "," + lon + "," + name + "," + address + ";");

                        // Drops the previous start marker before adding the new one;
                        // clearToAddMarks below rebuilds all markers anyway.
                        if (null != startMarker) {
                            startMarker.remove();
                        }

                        OverlayOptions options = new MarkerOptions()
                                .position(new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
                                .zIndex(10)
                                .draggable(false)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start_navi));

                        startMarker = (Marker) (mBaiduMap.addOverlay(options));
                    }
                    break;
                    case SEL_END_POINT: {
                        endPointTv.setText(name + "  " + address);
                        endPointLonTv.setText(lon);
                        endPointLatTv.setText(lat);
                        saveHistory(lat + "," + lon + "," + name + "," + address + ";");

                        if (null != endMarker) {
                            endMarker.remove();
                        }

                        OverlayOptions options = new MarkerOptions()
                                .position(new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
                                .zIndex(10)
                                .draggable(false)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end_navi));
                        // The returned coordinate strings are parsed with Double.valueOf, so
                        // non-numeric text would throw here.
                        endMarker = (Marker) (mBaiduMap.addOverlay(options));
                    }
                    break;
                    case SEL_MIDD_POINT: {
                        // Every waypoint row whose tag matches gets the place; tags are unique, so
                        // at most one row is updated.
                        for (int i = 0; i < middPointLay.getChildCount(); i++) {
                            View layoutView = middPointLay.getChildAt(i);
                            // The returned "tag" extra is compared with each waypoint view's tag
                            // as text. Waypoint tags are Integers from 1, so a tag of 2 matches the
                            // string "2".
                            if (tag.equals(layoutView.getTag().toString())) {
                                TextView nameTv = (TextView) layoutView.findViewById(R.id.tv_midd_point);
                                TextView latTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lat);
                                TextView lonTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lon);
                                nameTv.setText(name + "  " + address);
                                lonTv.setText(lon);
                                latTv.setText(lat);
                                saveHistory(lat + "," + lon + "," + name + "," + address + ";");

                                OverlayOptions options = new MarkerOptions()
                                        .position(new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
                                        .zIndex(10)
                                        .draggable(false)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_way_navi));

                                // The waypoint marker is not kept in a field; the redraw below
                                // recreates it from the row's texts.
                                mBaiduMap.addOverlay(options);
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Runs after every accepted pick, even for an unknown request code, and redraws
                // all markers and refits the camera.
                clearToAddMarks();
            }
        }
    }

    /**
     * 地图上的图标标注
     */
    public void initViews() {
        // Also called 2500 ms after the location permission is granted, so it must cope with
        // running twice: the removal is guarded, and the start marker is removed before it is
        // re-added.
        mBaiduMap = mMapView.getMap();
        // This removes the child at index 2 of the map view on the first call only.
        if (!mapChildRemoved) {
            mMapView.removeViewAt(2);
            mapChildRemoved = true;
        }
        // countX holds longitude and countY latitude. Without a location fix both stay 0, so the
        // start row shows "0.0" and "0.0", which is why toGuide also rejects "0.0".
        double countX = 0, countY = 0;

        String startAddressStr = "";
        if (null != mCore.getBDLocation()) {
            countX = mCore.getBDLocation().getLongitude();
            countY = mCore.getBDLocation().getLatitude();
            startAddressStr = mCore.getBDLocationAddressStr();
        }
        E6Log.d(TAG, "init lon " + countX + " lat " + countY + " address " + startAddressStr);

        // The current location always overwrites the start row, including any start the user
        // picked before initViews runs again.
        startPointTv.setText(startAddressStr);
        startPointLatTv.setText(String.valueOf(countY));
        startPointLonTv.setText(String.valueOf(countX));

        //定位地图中心点
        setMapCenter(new LatLng(countY, countX));

        //添加起点，并进入界面时将起点标记展示出来
        if (null != startMarker) {
            startMarker.remove();
        }
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(new LatLng(countY, countX))
                .zIndex(10)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start_navi));
        // Keeps the marker so that a later start selection can remove it.
        startMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));

        //传入了终点坐标时放置终点
        if (lat != 0 && lon != 0) {
            // The map is centered on the start first and then on this destination, so the
            // destination wins when both are set.
            endPointTv.setText(regname + "  " + address);
            endPointLatTv.setText(String.valueOf(lat));
            endPointLonTv.setText(String.valueOf(lon));

            //定位地图中心点
            setMapCenter(new LatLng(lat, lon));

            //放置终点标识
            if (null != endMarker) {
                endMarker.remove();
            }

            OverlayOptions endOverlayOptions = new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .zIndex(10)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end_navi));
            // Kept so that a later end selection can remove it.
            endMarker = (Marker) (mBaiduMap.addOverlay(endOverlayOptions));
        }

        //菜单选择
        routePlanRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checked) {
                // Each known radio id sets the value that routeplanToNavi passes to routePlan; any
                // other id leaves the previous value in place.
                switch (checked) {
                    case R.id.rd_menu_default:
                        routPlanType = 1;
                        break;
                    case R.id.rd_menu_gaosu: //高速优先
                        routPlanType = 512;
                        break;
                    case R.id.rd_menu_non_gaosu:
                        routPlanType = 8;
                        break;
                    case R.id.rd_menu_traffic_jam:
                        routPlanType = 16;
                        break;
                }
            }
        });

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Checked once the map has loaded; when location is off, a ReminderArrears screen
                // opens with the header, message and button text given as extras.
                if (!isLocationEnabled()) {
                    Intent intent = new Intent(NavGuideActivity.this, ReminderArrears.class);
                    intent.putExtra("header", "提示");
                    intent.putExtra("message", "检测到手机未开启GPS，将无法获取当前位置");
                    intent.putExtra("sureStr", "确定");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A missing LOCATION_MODE setting counts as disabled; every mode other than LOCATION_MODE_OFF
     * counts as enabled.
     */
    private boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * The rows' texts are the only source for markers: this clears all overlays, adds a marker for
     * each row with both coordinates, and collects those points into one bounds box. Any
     * exception, such as a NumberFormatException from text that is not a number, is printed and
     * stops the redraw part way.
     */
    private void clearToAddMarks() {
        //绘制起点终点途经点标记
        try {
            if (null != mBaiduMap) {
                mBaiduMap.clear();

                String startAddress = startPointTv.getText().toString();
                String startLat = startPointLatTv.getText().toString();
                String startLon = startPointLonTv.getText().toString();

                String endAddress = endPointTv.getText().toString();
                String endLat = endPointLatTv.getText().toString();
                String endLon = endPointLonTv.getText().toString();

                LatLng ll;

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                //起点标记点
                if (!StringUtils.isNull(startLat) && !StringUtils.isNull(startLon)) {
                    ll = new LatLng(Double.valueOf(startLat), Double.valueOf(startLon));

                    OverlayOptions options = new MarkerOptions()
                            .position(ll)
                            .zIndex(10)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start_navi));

                    startMarker = (Marker) (mBaiduMap.addOverlay(options));
                    builder.include(ll);
                }

                //终点标记点
                if (!StringUtils.isNull(endLat) && !StringUtils.isNull(endLon)) {
                    ll = new LatLng(Double.valueOf(endLat), Double.valueOf(endLon));

                    OverlayOptions options = new MarkerOptions()
                            .position(ll)
                            .zIndex(10)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end_navi));

                    endMarker = (Marker) (mBaiduMap.addOverlay(options));
                    builder.include(ll);
                }

                //途经点
                for (int i = 0; i < middPointLay.getChildCount(); i++) {
                    View layoutView = middPointLay.getChildAt(i);

                    TextView nameTv = (TextView) layoutView.findViewById(R.id.tv_midd_point);
                    TextView latTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lat);
                    TextView lonTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lon);

                    String mdLon = lonTv.getText().toString();
                    String mdLat = latTv.getText().toString();
                    String mdAddress = nameTv.getText().toString();

                    if (!StringUtils.isNull(mdLon) && !StringUtils.isNull(mdLat)) {
                        ll = new LatLng(Double.valueOf(mdLat), Double.valueOf(mdLon));

                        OverlayOptions options = new MarkerOptions()
                                .position(ll)
                                .zIndex(10)
                                .draggable(false)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_way_navi));

                        mBaiduMap.addOverlay(options);
                        builder.include(ll);
                    }
                }

                if (null != mBaiduMap) {
                    //每次刷新之后，缩放地图恰当的级别
                    LatLngBounds bounds = builder.build();
                    // Zooms and moves the map so that every point added to the builder is in view.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(bounds);
                    mBaiduMap.setMapStatus(msu);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地点互换
     */
    public void toSwapPoint(View view) {
        // With no waypoints this swaps start and end. Otherwise it swaps the last waypoint with
        // the end, so that the point next to the end changes places with it.
        int childCount = middPointLay.getChildCount();

        if (childCount == 0) {
            String startAddress = startPointTv.getText().toString();
            String startLat = startPointLatTv.getText().toString();
            String startLon = startPointLonTv.getText().toString();

            String endAddress = endPointTv.getText().toString();
            String endLat = endPointLatTv.getText().toString();
            String endLon = endPointLonTv.getText().toString();

            // Returns only when both sides are empty or have a "0" coordinate. If one side is
            // filled the swap goes ahead, for example moving a filled end into an empty start and
            // leaving the end empty.
            if ((StringUtils.isNull(startAddress) || "0".equals(startLat) || "0".equals(startLon))
                    && (StringUtils.isNull(endAddress) || "0".equals(endLat) || "0".equals(endLon))) {
                return;
            }
            startPointTv.setText(endAddress);
            startPointLatTv.setText(endLat);
            startPointLonTv.setText(endLon);

            endPointTv.setText(startAddress);
            endPointLatTv.setText(startLat);
            endPointLonTv.setText(startLon);
        } else {
            // The last row is the waypoint next to the end.
            View layoutView = middPointLay.getChildAt(childCount - 1);
            TextView addressTv = (TextView) layoutView.findViewById(R.id.tv_midd_point);
            TextView latTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lat);
            TextView lonTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lon);

            String mdAddress = addressTv.getText().toString();
            String mdLat = latTv.getText().toString();
            String mdLon = lonTv.getText().toString();

            String endAddress = endPointTv.getText().toString();
            String endLat = endPointLatTv.getText().toString();
            String endLon = endPointLonTv.getText().toString();

            if ((StringUtils.isNull(mdAddress) || "0".equals(mdLat) || "0".equals(mdLon))
                    && (StringUtils.isNull(endAddress) || "0".equals(endLat) || "0".equals(endLon))) {
                return;
            }

            //交换位置
            addressTv.setText(endAddress);
            latTv.setText(endLat);
            lonTv.setText(endLon);

            endPointTv.setText(mdAddress);
            endPointLatTv.setText(mdLat);
            endPointLonTv.setText(mdLon);
        }

        // Redraws so that the markers match the swapped texts.
        clearToAddMarks();
    }

    /**
     * 从起点交换到第一个途经点
     */
    private void switchStartPiont() {
        // Needs at least one waypoint row at index 0. The swap button at index 0 that calls this
        // is added and removed together with a waypoint row, so the row exists whenever the button
        // does.
        String startAddress = startPointTv.getText().toString();
        String startLat = startPointLatTv.getText().toString();
        String startLon = startPointLonTv.getText().toString();

        View layoutView = middPointLay.getChildAt(0);
        TextView addressTv = (TextView) layoutView.findViewById(R.id.tv_midd_point);
        TextView latTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lat);
        TextView lonTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lon);

        String mdAddress = addressTv.getText().toString();
        String mdLat = latTv.getText().toString();
        String mdLon = lonTv.getText().toString();

        // Uses the same both-empty guard as toSwapPoint: the swap is skipped only when neither
        // side holds a usable point.
        if ((StringUtils.isNull(startAddress) || "0".equals(startLat) || "0".equals(startLon))
                && (StringUtils.isNull(mdAddress) || "0".equals(mdLat) || "0".equals(mdLon))) {
            return;
        }
        startPointTv.setText(mdAddress);
        startPointLatTv.setText(mdLat);
        startPointLonTv.setText(mdLon);

        addressTv.setText(startAddress);
        latTv.setText(startLat);
        lonTv.setText(startLon);

        clearToAddMarks();
    }

    /**
     * Swaps the label and coordinates of waypoint rows idx1 and idx2. Both rows must exist; swap
     * buttons and waypoint rows are added and removed in pairs, so swap button n exists only when
     * waypoint n exists.
     */
    private void switchMidPoint(int idx1, int idx2) {
        View layoutView = middPointLay.getChildAt(idx1);
        TextView addressTv = (TextView) layoutView.findViewById(R.id.tv_midd_point);
        TextView latTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lat);
        TextView lonTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lon);

        String mdAddress1 = addressTv.getText().toString();
        String mdLat1 = latTv.getText().toString();
        String mdLon1 = lonTv.getText().toString();

        View child = middPointLay.getChildAt(idx2);
        TextView addressTv2 = (TextView) child.findViewById(R.id.tv_midd_point);
        TextView latTv2 = (TextView) child.findViewById(R.id.tv_midd_point_lat);
        TextView lonTv2 = (TextView) child.findViewById(R.id.tv_midd_point_lon);

        String mdAddress2 = addressTv2.getText().toString();
        String mdLat2 = latTv2.getText().toString();
        String mdLon2 = lonTv2.getText().toString();

        // Skips the swap only when both waypoints are empty or have a "0" coordinate.
        if ((StringUtils.isNull(mdAddress1) || "0".equals(mdLat1) || "0".equals(mdLon1))
                && (StringUtils.isNull(mdAddress2) || "0".equals(mdLat2) || "0".equals(mdLon2))) {
            return;
        }

        //交换位置
        addressTv.setText(mdAddress2);
        latTv.setText(mdLat2);
        lonTv.setText(mdLon2);

        addressTv2.setText(mdAddress1);
        latTv2.setText(mdLat1);
        lonTv2.setText(mdLon1);

        clearToAddMarks();
    }

    /**
     * Shared layout params for swapLastLay, created on the first doAddMidPt call before any delete
     * listener can use it, and given new margins each time the waypoint count crosses three.
     */
    LinearLayout.LayoutParams lp;

    /**
     * Click target for the add-waypoint row, bound through its ViewInject annotation.
     */
    public void toAddMiddPoint(View view) {
        doAddMidPt();
    }

    private void doAddMidPt() {
        // The swap button's current position in the swap list picks the pair. 0 swaps the start
        // with waypoint 0, 1 swaps waypoints 0 and 1, and 2 swaps waypoints 1 and 2.
        final int swapTagId = swapPointLay.getChildCount();

        // Each waypoint gets its own swap button row in swapPointLay, added alongside the waypoint
        // row in middPointLay.
        final View swapView = getLayoutInflater().inflate(R.layout.item_swap_point, null);
        ImageView swapImv = (ImageView) swapView.findViewById(R.id.imv_swap);
        swapImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at click time, so after a deletion the remaining buttons map
                // to pairs by their new positions.
                int swapIdx = swapPointLay.indexOfChild(swapView);
                if (swapIdx == 0) {
                    //从第一个点和起点交换位置
                    switchStartPiont();
                } else if (swapIdx == 1) {
                    //交换第一个点和第二个点的位置
                    switchMidPoint(0, 1);
                } else if (swapIdx == 2) {
                    //交换第二个点和第三个点的位置
                    switchMidPoint(1, 2);
                }
            }
        });

        // The tag records the count at creation only; the click handler above uses the live index
        // instead.
        swapView.setTag(swapTagId);
        swapPointLay.addView(swapView);

        // Built once and reused by every later add and delete.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.dim_46));
        }

        // Waypoint tags come from a counter starting at 1, so each waypoint's tag is unique. They
        // never equal startTag (0) or endTag (-99), so selPointAddress always sends them with
        // SEL_MIDD_POINT.
        final int tagId = ++middTagSeq;

        // One waypoint row, holding the label, latitude and longitude texts that all point methods
        // read.
        final View cv = getLayoutInflater().inflate(R.layout.item_nav_guide_point, null);
        ImageView deleteImv = (ImageView) cv.findViewById(R.id.imv_delete);

        // Deleting removes both the row and its paired swap button. Below three rows the add
        // button and the wider margins come back, and the map is redrawn without the removed
        // point.
        deleteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != middPointLay) {
                    middPointLay.removeView(cv);

                    if (middPointLay.getChildCount() < 3) {
                        addPointLay.setVisibility(View.VISIBLE);
                        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_15), 0, 0);
                        swapLastLay.setLayoutParams(lp);

                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_20), 0, 0);
                        endLeftLay.setLayoutParams(lp1);
                    }
                }

                if (null != swapPointLay) {
                    swapPointLay.removeView(swapView);
                }

                clearToAddMarks();
            }
        });


        // Tapping the label marks this row as the one being picked and opens the picker with its
        // tag, which comes back as the "tag" extra that onActivityResult matches.
        TextView selTv = (TextView) cv.findViewById(R.id.tv_midd_point);
        selTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                middTag = tagId;
                selPointAddress(middTag);
            }
        });

        TextView tv2 = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
        TextView lon = (TextView) cv.findViewById(R.id.tv_midd_point_lon);

        // The tag is an Integer; onActivityResult matches it through toString, so tag 2 matches
        // the extra "2".
        cv.setTag(tagId);
        middPointLay.addView(cv);


        // Three waypoints is the cap: the add button is hidden, so there are at most three swap
        // buttons, matching the indices 0 to 2 that the swap handler covers.
        if (middPointLay.getChildCount() >= 3) {
            addPointLay.setVisibility(View.GONE);
            lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_5__), 0, 0);
            swapLastLay.setLayoutParams(lp);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_5__), 0, 0);
            endLeftLay.setLayoutParams(lp1);

        } else {
            addPointLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择起点
     */
    public void toSelStartPoint(View view) {
        // Start and end keep fixed tags, 0 and -99, so selPointAddress sends them with their own
        // request codes.
        selPointAddress(startTag);
    }

    /**
     * 选择终点
     */
    public void toSelEndPoint(View view) {
        selPointAddress(endTag);
    }

    /**
     * 选择地址
     *
     * @param tag
     */
    public void selPointAddress(int tag) {
        // The request code is chosen by comparing the tag with startTag and endTag; any other
        // value, such as waypoint tag 2, goes out as SEL_MIDD_POINT. The tag also goes to the
        // picker as an int extra.
        Intent intent = new Intent(NavGuideActivity.this, NavGuideAddressSelectActivity.class);
        intent.putExtra("tag", tag);

        if (tag == startTag) {
            startActivityForResult(intent, SEL_START_POINT);
        } else if (tag == endTag) {
            startActivityForResult(intent, SEL_END_POINT);
        } else {
            startActivityForResult(intent, SEL_MIDD_POINT);
        }
    }

    /**
     * 本地保存历史记录
     *
     * @param address
     */
    public void saveHistory(String address) {
        // History is one string of entries separated by ';'. The argument must end in ';' and be
        // non-empty, since its last character is cut off before comparing; every caller here
        // passes a string ending in ";". If stored "1,2,a,b;" and the new "1,2,a,b;" is passed,
        // the split entry "1,2,a,b" equals the trimmed argument, so nothing is appended.
        String str = userMsg.getNavPointHistory();
        String[] addressArray = str.split(";");
        boolean isExist = false;

        for (int i = 0; i < addressArray.length; i++) {
            if (addressArray[i].equals(address.substring(0, address.length() - 1))) {
                isExist = true;
            }
        }

        if (!isExist) {
            userMsg.setNavPointHistory(str + address);
        }

    }

    /**
     * 地图中心点定位
     *
     * @param ll 位置信息
     */
    public void setMapCenter(LatLng ll) {
        // Animates only the map's target; nothing is done once the map view has been destroyed or
        // before the map is set.
        if (mMapView != null && mBaiduMap != null) {
            MapStatus mMapStatus = new MapStatus.Builder().target(ll).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.animateMapStatus(mMapStatusUpdate);
        }
    }

    /**
     * 判断基本权限是否通过
     */
    private boolean hasBasePhoneAuth() {
        // True only when every permission in authBaseArr is granted to this package.
        PackageManager pm = this.getPackageManager();


        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    /**
     * 初始化目录
     */
    private boolean initDirs() {
        // Returns false only when storage is not mounted or mkdir throws; the engine is then not
        // started from onCreate.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    private void initNavi() {

        // From Android 6.0, runtime permissions apply. Without fine location, the helper's flow
        // ends in requestPermissions and this returns; onRequestPermissionsResult calls initNavi
        // again once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只有在拥有基本权限的情况下，才允许定位
            if (!hasBasePhoneAuth()) {
                CommonPermissionCheckHelper.INSTANCE.checkGpsAndSdkCardPermission(this, new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(authBaseArr, authBaseRequestCode);
                    }
                });
                return;
            }
        }

        // These settings are applied before init, on every call, including the repeat call after a
        // permission grant.
        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(true);
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().enableRouteSort(true);

        // 引擎初始化
        BNaviInitConfig config = new BNaviInitConfig.Builder()
                .sdcardRootPath(mSDCardPath)
                .naviInitListener(new IBaiduNaviManager.INaviInitListener() {

                    @Override
                    public void onAuthResult(int status, String msg) {
                        E6Log.d(TAG, "onAuthResult " + status + " " + msg);
                    }

                    @Override
                    public void initStart() {
                        Toast.makeText(NavGuideActivity.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void initSuccess() {
                        Toast.makeText(NavGuideActivity.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                        // TTS setup starts only here, after the engine reports success.
                        hasInitSuccess = true;
                        initTTS();
                    }

                    @Override
                    public void initFailed(int code) {
                        E6Log.w(TAG, "initFailed " + code);
                        Toast.makeText(NavGuideActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                    }
                }).build();


        // The engine reports back asynchronously through the listener above.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this, config);
    }

    /**
     * Checks that external storage is mounted but returns the path of the application's files
     * directory, which becomes the engine root.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return YunApplication.getInstance().getFilesDir().getAbsolutePath();
        }
        return null;
    }

    /**
     * Uses the app key and auth values from the static getters below; the result is only logged.
     */
    private void initTTS() {

        BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                .context(getApplicationContext())
                .appId("YOUR_TTS_APP_ID")
                .appKey(getTTSAppKey())
                .authSn(getAuth())
                .listener(new ITTSInitListener() {
                    @Override
                    public void onSuccess() {
                        E6Log.d(TAG, "onSuccess");
                    }

                    @Override
                    public void onFail(int errCode) {
                        E6Log.d(TAG, "onFail," + errCode);
                    }
                }).build();


        BaiduNaviManagerFactory.getTTSManager().initTTS(config);
    }


    /**
     * 发起路线规划
     */
    private void routeplanToNavi() {
        // Two checks are needed: toGuide asks the engine's isInited, and this also requires the
        // initSuccess callback to have fired.
        if (!hasInitSuccess) {
            Toast.makeText(this, "还未初始化!", Toast.LENGTH_SHORT).show();
            return;
        }

        String endLon = endPointLonTv.getText().toString();
        String endLat = endPointLatTv.getText().toString();
        String endName = endPointTv.getText().toString();

        String startLon = startPointLonTv.getText().toString();
        String startLat = startPointLatTv.getText().toString();
        String startName = startPointTv.getText().toString();

        // A coordinate that is empty or exactly "0" means the point is missing.
        if (StringUtils.isNull(startLat) || StringUtils.isNull(startLon) || "0".equals(startLat) || "0".equals(startLon)) {
            ToastUtils.show(this, "请选择起点");
            return;
        }

        if (StringUtils.isNull(endLat) || StringUtils.isNull(endLon) || "0".equals(endLat) || "0".equals(endLon)) {
            ToastUtils.show(this, "请选择终点");
            return;
        }

        //判断手机网络
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no network, so nothing is sent.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            ToastUtils.show(this, "网络不可用,请开启网络！");
            return;
        }

        // Disabled so that a second tap can't start another request while one is running; the
        // handler enables it again.
        goGuideBtn.setEnabled(false);

        BNRoutePlanNode sNode = new BNRoutePlanNode.Builder()
                .latitude(Double.valueOf(startLat))
                .longitude(Double.valueOf(startLon))
                .name(startName)
                .description(startName).build();

        BNRoutePlanNode eNode = new BNRoutePlanNode.Builder()
                .latitude(Double.valueOf(endLat))
                .longitude(Double.valueOf(endLon))
                .name(endName)
                .description(endName).build();

        // Saved for the handler, which passes it to the guidance screen.
        mStartNode = sNode;

        // Node order is start, then waypoints in layout order, then end. Waypoints missing a
        // coordinate are skipped, so a row with only a label adds no node.
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);

        for (int i = 0; i < middPointLay.getChildCount(); i++) {
            View layoutView = middPointLay.getChildAt(i);

            TextView nameTv = (TextView) layoutView.findViewById(R.id.tv_midd_point);

            TextView latTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lat);
            TextView lonTv = (TextView) layoutView.findViewById(R.id.tv_midd_point_lon);

            String mdLon = lonTv.getText().toString();
            String mdLat = latTv.getText().toString();
            String mdAddress = nameTv.getText().toString();

            if (!StringUtils.isNull(mdLon) && !StringUtils.isNull(mdLat)) {
                BNRoutePlanNode node = new BNRoutePlanNode.Builder()
                        .latitude(Double.valueOf(mdLat))
                        .longitude(Double.valueOf(mdLon))
                        .name(mdAddress)
                        .description(mdAddress).build();

                list.add(node);
            }
        }

        list.add(eNode);

        // The handler runs on the main looper, so its toasts and the activity launch run on the UI
        // thread.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, routPlanType, null, new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {

                // 算路状态消息
                switch (msg.what) {
                    // Codes 1000, 1002 and 1003 only show toasts; 8000 also opens
                    // ToBeingGuideActivity with the start node. Any other code does nothing beyond
                    // re-enabling the button.
                    case 1000:
                        Toast.makeText(NavGuideActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                        break;
                    case 1002:
                        Toast.makeText(NavGuideActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 1003:
                        Toast.makeText(NavGuideActivity.this, "请选择其他导航路径开始导航", Toast.LENGTH_SHORT).show();
                        break;
                    case 8000:
                        Toast.makeText(NavGuideActivity.this, "算路成功准备进入导航", Toast.LENGTH_SHORT).show();

                        //启动导航前，先切换至导航页面
                        Intent intent = new Intent(NavGuideActivity.this, ToBeingGuideActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(ROUTE_PLAN_NODE, mStartNode);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        break;

                    default:
                        break;

                }
                // Runs for every message, so the button becomes clickable again after the first
                // status message arrives.
                goGuideBtn.setEnabled(true);
            }
        });
    }


    /**
     * 定位权限授予后刷新起点并初始化导航
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any non-granted result (PERMISSION_GRANTED is 0) shows a toast and returns, so initViews
        // and initNavi are not rerun.
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                if (ret != 0) {
                    Toast.makeText(this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // With no location fix yet, the location client restarts and a fresh fix is requested,
            // which the delayed initViews below can then pick up.
            if (null == mCore.getBDLocation()) {
                mCore.getmLocationClient().restart();
                DeviceLocationUtils.getInstance().getLocations(mCore.getContext());
            }
            // initViews runs after 2500 ms so that a fix produced by the restart above can fill
            // the start point. It re-adds the start marker.
            startPointTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initViews();
                }
            },2500);

            // The permission is now held, so hasBasePhoneAuth passes and the engine init proceeds.
            initNavi();
        }
    }


    /**
     * 返回
     */
    public void toBack(View view) {
        // Click target for the back icon, bound through its ViewInject annotation.
        onBackPressed();
    }

    /**
     * 开始导航
     */
    public void toGuide(View view) {
        // Checks the start and end before asking the engine to plan.
        String startLon = startPointLonTv.getText().toString();
        String startLat = startPointLatTv.getText().toString();
        String startAddress = startPointTv.getText().toString();

        String endLon = endPointLonTv.getText().toString();
        String endLat = endPointLatTv.getText().toString();
        String endAddress = endPointTv.getText().toString();

        // A point counts as missing when a coordinate is empty or exactly "0"; the start also when it is "0.0".
        if (StringUtils.isNull(startLat) || StringUtils.isNull(startLon) || "0".equals(startLat) || "0".equals(startLon)
                || "0.0".equals(startLat) || "0.0".equals(startLon)) {
            ToastUtils.show(this, "请选择起点");
            return;
        }

        if (StringUtils.isNull(endLat) || StringUtils.isNull(endLon) || "0".equals(endLat) || "0".equals(endLon)) {
            ToastUtils.show(this, "请选择终点");
            return;
        }

        try {
            // Planning starts only when the engine reports it is initialized; any exception thrown
            // here is printed and nothing is planned.
            if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {  //引擎成功初始化
                routeplanToNavi();
            } else {
                ToastUtils.show(this, "导航初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies authSn for initTTS.
     */
    public static String getAuth() {
        return "YOUR_TTS_AUTH_SN";
    }

    /**
     * Supplies appKey for initTTS.
     */
    public static String getTTSAppKey() {
        return "YOUR_TTS_APP_KEY";
    }

    public static String getTTSsecretKey() {
        return "YOUR_TTS_SECRET_KEY";
    }

}
