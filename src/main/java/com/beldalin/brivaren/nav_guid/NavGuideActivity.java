/*
 * Lets the user pick a start, an end and up to three middle points for a drive, shows them as
 * markers on a Baidu map, and hands them to the Baidu navigation SDK to plan a route. The text
 * views in the layout are the only store of each point: name, latitude and longitude are read back
 * from them whenever markers are redrawn, points are swapped or a route is planned. Picking a
 * point opens NavGuideAddressSelectActivity, and the choice comes back through onActivityResult,
 * which writes the views, records history and redraws all markers. Navigation setup starts in
 * onCreate, possibly after a permission round trip, and must have reported success before toGuide
 * can plan a route. A planned route then opens ToBeingGuideActivity.
 */
package com.beldalin.brivaren.nav_guid;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.arrears.ReminderArrears;
import com.beldalin.brivaren.ui.manage.navigation.ToBeingGuideActivity;
import com.beldalin.brivaren.utils.BaiduOnceLocation;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Screen state lives in the bound views plus a few fields: the two endpoint markers, the route
 * preference, the engine-ready flag and the counter for middle-row tags.
 */
public class NavGuideActivity extends MyBaseActivity {
    /**
     * Folder created under the external storage root by initDirs, and passed to both the
     * navigation engine and TTS setup as their working folder.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Request codes for the point selector. selPointAddress chooses one from the tag it is given,
     * and onActivityResult uses it to decide which point the returned place fills.
     */
    private static final int SEL_START_POINT = 0x1001;
    private static final int SEL_END_POINT = 0x1002;
    private static final int SEL_MIDD_POINT = 0x1003;
    /**
     * Permissions the navigation setup needs. On Android M and later, initNavi requests both
     * together when either is missing and waits for onRequestPermissionsResult.
     */
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Matched in onRequestPermissionsResult so only this permission request retries initNavi.
     */
    private static final int authBaseRequestCode = 1;
    /**
     * Fields are bound by the ViewInject annotation, and a click attribute names the public method
     * of this class that handles taps on that view, such as toBack for the back image.
     */
    @ViewInject(id = R.id.tv_start_point_lon)
    private TextView startPointLonTv;
    @ViewInject(id = R.id.tv_start_point_lat)
    private TextView startPointLatTv;
    @ViewInject(id = R.id.tv_end_point_lon)
    private TextView endPointLonTv;
    @ViewInject(id = R.id.tv_end_point_lat)
    private TextView endPointLatTv;
    @ViewInject(click = "toBack", id = R.id.imv_back)
    private ImageView backImv;
    @ViewInject(id = R.id.mapView)
    private MapView mMapView;
    /**
     * Holds one inflated row per middle point, in route order. Each row's tag is its middle tag,
     * and its three text views hold name, latitude and longitude.
     */
    @ViewInject(id = R.id.lay_points)
    private LinearLayout middPointLay;//中间点集合
    @ViewInject(click = "toAddMiddPoint", id = R.id.lay_add_point)
    private LinearLayout addPointLay;//添加点
    @ViewInject(click = "toSwapPoint", id = R.id.lay_swap_last)
    private LinearLayout swapLastLay;//交换相邻点
    @ViewInject(click = "toGuide", id = R.id.btn_to_guide)
    private Button goGuideBtn;//去导航
    @ViewInject(click = "toSelStartPoint", id = R.id.tv_start_point)
    private TextView startPointTv;//选择起点
    @ViewInject(click = "toSelEndPoint", id = R.id.tv_end_point)
    private TextView endPointTv;//选择终点
    /**
     * Holds one swap row per middle row. Both are added and deleted together, so the two lists
     * always have the same length.
     */
    @ViewInject(id = R.id.lay_swap_point)
    private LinearLayout swapPointLay;//交换点集合
    @ViewInject(id = R.id.group_menu)
    private RadioGroup routePlanRgp;
    @ViewInject(id = R.id.lay_end_left)
    private LinearLayout endLeftLay;
    /**
     * One-shot location whose result fills the start point.
     */
    private BaiduOnceLocation bdOneLocation;
    private BaiduMap mBaiduMap;
    private UserMsgSharedPreference userMsg;
    /**
     * Destination passed in the launching intent. Each defaults to 0 when the extra is missing,
     * and initViews then presets no end point.
     */
    private double lon;
    private double lat;

    private String regname;
    private String address;
    /**
     * Route preference sent to the planner. It starts at the value the default radio button sets,
     * and the radio group listener changes it.
     */
    private int routPlanType = 1;//默认算路类型
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String mSDCardPath = null;
    /**
     * Set only in the initSuccess callback. routeplanToNavi refuses to plan while it is false.
     */
    private boolean hasInitSuccess = false;
    static final String ROUTE_PLAN_NODE = "routePlanNode";//传给ToBeingGuideActivity的值
    /**
     * Start node of the last planning request, kept so the planner's handler can forward it to the
     * guidance screen.
     */
    private BNRoutePlanNode mStartNode = null;

    /**
     * Current start and end markers are kept so a new pick can remove the old marker before adding
     * its replacement. clearToAddMarks reassigns them after it clears the map.
     */
    private Marker startMarker;
    private Marker endMarker;

    /**
     * Shared layout params for the swap-last row. They are created with height dim_46 when the
     * first middle point is added, and the margins change when the three-row cap is reached or
     * left.
     */
    LinearLayout.LayoutParams lp;
    /**
     * Counter behind the middle-row tags. It only grows, so a tag is never reused after its row is
     * deleted.
     */
    private int middTagSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView, so the MapView in the layout is created
        // with the SDK ready.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_nav_guide);
        ActivityManager.getScreenManager().pushActivity(NavGuideActivity.this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Missing coordinates come back as 0, which initViews treats as "no destination given".
        lon = getIntent().getDoubleExtra("lon", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        regname = getIntent().getStringExtra("regname");
        address = getIntent().getStringExtra("address");
        initViews();
        // The navigation engine is set up only when external storage is mounted, because its
        // working folder lives there. Otherwise hasInitSuccess stays false and planning is
        // refused.
        if (initDirs()) {
            initNavi();
        }
    }

    /**
     * 判断定位服务是否开启
     */
    private boolean isLocationEnabled() {
        try {
            // A location_mode of 0 means location is switched off. A missing setting is also
            // treated as off, so the GPS prompt is shown.
            return Settings.Secure.getInt(getContentResolver(), "location_mode") != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void initViews() {
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(2);
        // The single location fix fills the start point's address and coordinates, centres the map
        // on it and replaces any earlier start marker with a new one.
        bdOneLocation = new BaiduOnceLocation(this);
        bdOneLocation.setListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                double fLon = location.getLongitude();
                double fLat = location.getLatitude();
                String aName = location.getAddrStr();
                location.getCity();
                startPointTv.setText(aName);
                startPointLatTv.setText(String.valueOf(fLat));
                startPointLonTv.setText(String.valueOf(fLon));
                setMapCenter(new LatLng(fLat, fLon));
                if (startMarker != null) {
                    startMarker.remove();
                }

                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(fLat, fLon))
                        .zIndex(10)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.qi_nav));
                startMarker = (Marker) mBaiduMap.addOverlay(options);
            }
        });
        bdOneLocation.start();
        // The intent's destination is shown only when both coordinates are non-zero. For example,
        // lat 0 with lon 120.1 leaves the end point empty for the user to pick.
        if (lat != 0 && lon != 0) {
            endPointTv.setText(regname + "  " + address);
            endPointLatTv.setText(String.valueOf(lat));
            endPointLonTv.setText(String.valueOf(lon));
            setMapCenter(new LatLng(lat, lon));
            if (endMarker != null) {
                endMarker.remove();
            }
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .zIndex(10)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.zhong_nav));
            endMarker = (Marker) mBaiduMap.addOverlay(options);
        }
        // Each radio choice sets the route preference for the next routeplanToNavi call. An id not
        // listed in the switch keeps the previous value.
        routePlanRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_menu_default:
                        routPlanType = 1;
                        break;
                    case R.id.rd_menu_gaosu:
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
        // Once the map has loaded, a prompt activity is opened if system location is off, because
        // the start point cannot then be filled automatically.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (!isLocationEnabled()) {
                    Intent intent4 = new Intent(NavGuideActivity.this, ReminderArrears.class);
                    intent4.putExtra("header", "提示");
                    intent4.putExtra("message", "检测到手机未开启GPS，将无法获取当前位置");
                    intent4.putExtra("sureStr", "确定");
                    startActivity(intent4);
                }
            }

        });
    }

    /**
     * Rebuilds every overlay from the text views. It clears the map, adds a start, end and middle
     * marker for each point whose coordinate texts are non-empty, then fits the map to the bounds
     * of the drawn points. Any exception, such as text that Double.valueOf cannot parse, is
     * printed and ends the redraw early.
     */
    private void clearToAddMarks() {
        try {
            if (mBaiduMap != null) {
                // clear removes every overlay, so the start and end markers are re-created below
                // and their fields reassigned. Middle markers are not kept in fields, so this
                // rebuild is the only way to move or remove them.
                mBaiduMap.clear();
                String startPStr = startPointTv.getText().toString();
                String startLatStr = startPointLatTv.getText().toString();
                String startLonStr = startPointLonTv.getText().toString();
                String endPStr = endPointTv.getText().toString();
                String endLatStr = endPointLatTv.getText().toString();
                String endLonStr = endPointLonTv.getText().toString();
                // Collects each drawn point, so the final bounds cover exactly the markers shown.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (!StringUtils.isNull(startLatStr) && !StringUtils.isNull(startLonStr)) {
                    LatLng point = new LatLng(Double.valueOf(startLatStr), Double.valueOf(startLonStr));
                    MarkerOptions options = new MarkerOptions()
                            .position(point)
                            .zIndex(10)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.qi_nav));
                    startMarker = (Marker) mBaiduMap.addOverlay(options);
                    builder.include(point);
                }

                if (!StringUtils.isNull(endLatStr) && !StringUtils.isNull(endLonStr)) {
                    LatLng point = new LatLng(Double.valueOf(endLatStr), Double.valueOf(endLonStr));
                    MarkerOptions options = new MarkerOptions()
                            .position(point)
                            .zIndex(10)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.zhong_nav));
                    endMarker = (Marker) mBaiduMap.addOverlay(options);
                    builder.include(point);
                }
                // Middle rows are drawn in layout order. A row whose latitude or longitude text is
                // empty gets no marker and does not widen the bounds.
                for (int i = 0; i < middPointLay.getChildCount(); i++) {
                    View cv = middPointLay.getChildAt(i);
                    TextView middPointTv = (TextView) cv.findViewById(R.id.tv_midd_point);
                    TextView middPointLatTv = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
                    TextView middPointLonTv = (TextView) cv.findViewById(R.id.tv_midd_point_lon);
                    String middLon = middPointLonTv.getText().toString();
                    String middLat = middPointLatTv.getText().toString();
                    String middName = middPointTv.getText().toString();
                    if (!StringUtils.isNull(middLon) && !StringUtils.isNull(middLat)) {
                        LatLng point = new LatLng(Double.valueOf(middLat), Double.valueOf(middLon));
                        MarkerOptions options = new MarkerOptions()
                                .position(point)
                                .zIndex(10)
                                .draggable(false)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.tu_nav));
                        mBaiduMap.addOverlay(options);
                        builder.include(point);
                    }
                }
                if (mBaiduMap != null) {
                    // Moving the camera to these bounds brings start, end and every drawn middle
                    // point into view after each change.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                }

            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交换点
     */
    public void toSwapPoint(View v) {
        // With no middle rows, the start and end are exchanged. Otherwise the end is exchanged
        // with the last middle row, and the start is left alone.
        int countMiddle = middPointLay.getChildCount();

        if (countMiddle == 0) {//无中间点
            String qiAddress = startPointTv.getText().toString();
            String qiLat = startPointLatTv.getText().toString();
            String qiLon = startPointLonTv.getText().toString();
            String lastAddress = endPointTv.getText().toString();
            String lastLat = endPointLatTv.getText().toString();
            String lastLon = endPointLonTv.getText().toString();
            // && binds tighter than ||, so the exchange happens when either side has a non-empty
            // name and coordinates other than the literal text "0". One filled side is enough, and
            // a tap with both sides empty returns without a redraw.
            if (!StringUtils.isNull(qiAddress) && !"0".equals(qiLat) && !"0".equals(qiLon) || !StringUtils.isNull(lastAddress) && !"0".equals(lastLat) && !"0".equals(lastLon)) {
                startPointTv.setText(lastAddress);
                startPointLatTv.setText(lastLat);
                startPointLonTv.setText(lastLon);
                endPointTv.setText(qiAddress);
                endPointLatTv.setText(qiLat);
                endPointLonTv.setText(qiLon);
            } else {
                return;
            }
        } else {//有中间点
            View cv = middPointLay.getChildAt(countMiddle - 1);
            TextView middPointTv = (TextView) cv.findViewById(R.id.tv_midd_point);
            TextView middPointLatTv = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
            TextView middPointLonTv = (TextView) cv.findViewById(R.id.tv_midd_point_lon);
            String middName = middPointTv.getText().toString();
            String middLat = middPointLatTv.getText().toString();
            String middLon = middPointLonTv.getText().toString();
            String lastName = endPointTv.getText().toString();
            String lastLat = endPointLatTv.getText().toString();
            String lastLon = endPointLonTv.getText().toString();
            // Same either-side test as above, applied to the last middle row and the end.
            if (!StringUtils.isNull(middName) && !"0".equals(middLat) && !"0".equals(middLon) || !StringUtils.isNull(lastName) && !"0".equals(lastLat) && !"0".equals(lastLon)) {
                middPointTv.setText(lastName);
                middPointLatTv.setText(lastLat);
                middPointLonTv.setText(lastLon);
                endPointTv.setText(middName);
                endPointLatTv.setText(middLat);
                endPointLonTv.setText(middLon);
            } else {
                return;
            }
        }
        // Views now hold the new order, so the markers are rebuilt from them.
        clearToAddMarks();
    }

    /**
     * Exchanges the start with the first middle row, using the same either-side-filled test as
     * toSwapPoint. It is only reached from swap row 0, which exists only while at least one middle
     * row exists, so getChildAt(0) has a row.
     */
    private void switchStartPiont() {
        String qiAddress = startPointTv.getText().toString();
        String qiLat = startPointLatTv.getText().toString();
        String qiLon = startPointLonTv.getText().toString();
        View cv = middPointLay.getChildAt(0);
        TextView middPointTv = (TextView) cv.findViewById(R.id.tv_midd_point);
        TextView middPointLatTv = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
        TextView middPointLonTv = (TextView) cv.findViewById(R.id.tv_midd_point_lon);
        String middName = middPointTv.getText().toString();
        String middLat = middPointLatTv.getText().toString();
        String middLon = middPointLonTv.getText().toString();
        if (!StringUtils.isNull(qiAddress) && !"0".equals(qiLat) && !"0".equals(qiLon) || !StringUtils.isNull(middName) && !"0".equals(middLat) && !"0".equals(middLon)) {
            startPointTv.setText(middName);
            startPointLatTv.setText(middLat);
            startPointLonTv.setText(middLon);
            middPointTv.setText(qiAddress);
            middPointLatTv.setText(qiLat);
            middPointLonTv.setText(qiLon);
            clearToAddMarks();
        } else {
            return;
        }
    }

    /**
     * Exchanges name and coordinates between middle rows aPoint and bPoint, then redraws. Callers
     * pass (0,1) from swap row 1 or (1,2) from swap row 2. Swap row i exists only when middle row
     * i exists, so both indexes point at real rows.
     */
    private void switchMidPoint(int aPoint, int bPoint) {
        View cv1 = middPointLay.getChildAt(aPoint);
        TextView middPointTv1 = (TextView) cv1.findViewById(R.id.tv_midd_point);
        TextView middPointLatTv1 = (TextView) cv1.findViewById(R.id.tv_midd_point_lat);
        TextView middPointLonTv1 = (TextView) cv1.findViewById(R.id.tv_midd_point_lon);
        String middName1 = middPointTv1.getText().toString();
        String middLat1 = middPointLatTv1.getText().toString();
        String middLon1 = middPointLonTv1.getText().toString();

        View cv2 = middPointLay.getChildAt(bPoint);
        TextView middPointTv2 = (TextView) cv2.findViewById(R.id.tv_midd_point);
        TextView middPointLatTv2 = (TextView) cv2.findViewById(R.id.tv_midd_point_lat);
        TextView middPointLonTv2 = (TextView) cv2.findViewById(R.id.tv_midd_point_lon);
        String middName2 = middPointTv2.getText().toString();
        String middLat2 = middPointLatTv2.getText().toString();
        String middLon2 = middPointLonTv2.getText().toString();


        if (!StringUtils.isNull(middName1) && !"0".equals(middLat1) && !"0".equals(middLon1) || !StringUtils.isNull(middName2) && !"0".equals(middLat2) && !"0".equals(middLon2)) {
            middPointTv1.setText(middName2);
            middPointLatTv1.setText(middLat2);
            middPointLonTv1.setText(middLon2);
            middPointTv2.setText(middName1);
            middPointLatTv2.setText(middLat1);
            middPointLonTv2.setText(middLon1);
            clearToAddMarks();
        } else {
            return;
        }
    }

    /**
     * 添加中间点
     *
     * @param v
     */

    public void toAddMiddPoint(View v) {
        doAddMidPt();
    }

    /**
     * Adds a middle row and its swap row as a pair. Once three middle rows exist, the add button
     * is hidden and two margins shrink to dim_5__. For example, the third add makes the count 3
     * and hides the button, while a later delete brings the count to 2, shows the button again and
     * restores margins of dim_15 and dim_20.
     */
    private void doAddMidPt() {
        final int swapTagId = swapPointLay.getChildCount();
        // The swap row is captured by its click listener, which looks up the row's live index on
        // each tap rather than the index it was created with.
        final View swapCv = getLayoutInflater().inflate(R.layout.activity_swap_point_item, null);
        ImageView swapImv = (ImageView) swapCv.findViewById(R.id.imv_swap);
        swapImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap row's current position in the swap list picks the pair. Row 0
                // swaps the start with middle 0, row 1 swaps middles 0 and 1, and row 2 swaps
                // middles 1 and 2. Any other index does nothing.
                int swapIdx = swapPointLay.indexOfChild(swapCv);
                if (swapIdx == 0) {//起点
                    switchStartPiont();

                } else if (swapIdx == 1) {//1点
                    switchMidPoint(0, 1);
                } else if (swapIdx == 2) {//2点
                    switchMidPoint(1, 2);
                }
            }
        });
        swapCv.setTag(swapTagId);
        swapPointLay.addView(swapCv);
        // Created once and reused. The delete handler below also uses it, and delete can only
        // happen after an add has set it.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dim_46));
        }

        // Middle tags come from a counter starting at 1, so each row's tag is unique and never
        // equals startTag 0 or endTag -99, and selPointAddress sends them to SEL_MIDD_POINT.
        final int tagId = ++middTagSeq;
        final View cv = getLayoutInflater().inflate(R.layout.activity_nav_guide_point_item, null);
        ImageView deleteImv = (ImageView) cv.findViewById(R.id.imv_delete);
        deleteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes this middle row and the swap row created with it. The remaining
                // swap rows take their pairs from their new positions.
                if (middPointLay != null) {
                    middPointLay.removeView(cv);
                    // The count is checked after removal, so going from 3 rows to 2 restores the
                    // add button and the wider spacing.
                    if (middPointLay.getChildCount() < 3) {
                        addPointLay.setVisibility(View.VISIBLE);
                        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_15), 0, 0);
                        swapLastLay.setLayoutParams(lp);
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp2.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_20), 0, 0);
                        endLeftLay.setLayoutParams(lp2);
                    }
                }
                if (swapPointLay != null) {
                    // The swap row created alongside this middle row is removed too, which keeps
                    // the swap list as long as the middle list.
                    swapPointLay.removeView(swapCv);
                }
                // Markers are redrawn so the deleted point's marker disappears.
                clearToAddMarks();

            }
        });
        // Tapping the middle row's name records its tag and opens the selector. The tag travels
        // with the request so the result can find this row again.
        TextView middPointTv = (TextView) cv.findViewById(R.id.tv_midd_point);
        middPointTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                middTag = tagId;
                selPointAddress(middTag);
            }
        });
        TextView middPointlLatTv = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
        TextView middPointlLongTv = (TextView) cv.findViewById(R.id.tv_midd_point_lon);
        // onActivityResult compares this tag, as a string, with the returned tag extra to find
        // which row to fill.
        cv.setTag(tagId);
        // The row is appended at the end, so route order follows the order in which points were
        // added until they are swapped.
        middPointLay.addView(cv);
        if (middPointLay.getChildCount() >= 3) {
            addPointLay.setVisibility(View.GONE);
            lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_5__), 0, 0);
            swapLastLay.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dim_5__), 0, 0);
            endLeftLay.setLayoutParams(lp2);
        } else {
            addPointLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择起点
     */
    int startTag = 0;

    public void toSelStartPoint(View V) {
        selPointAddress(startTag);
    }

    /**
     * 选择终点
     */
    int endTag = -99;

    public void toSelEndPoint(View V) {
        selPointAddress(endTag);
    }

    /**
     * Tag of the middle row most recently tapped. It is overwritten before each middle-row
     * selection.
     */
    int middTag = 1;

    /**
     * A tag of 0 (startTag) selects the start, -99 (endTag) selects the end, and any other value
     * is a middle row. Middle tags start at 1, so they never collide with those two. The tag is
     * also sent as the tag extra to the selector.
     */
    public void selPointAddress(int position) {
        Intent intent = new Intent(this, NavGuideAddressSelectActivity.class);
        intent.putExtra("tag", position);
        if (position == startTag) {
            startActivityForResult(intent, SEL_START_POINT);
        } else if (position == endTag) {
            startActivityForResult(intent, SEL_END_POINT);
        } else {
            startActivityForResult(intent, SEL_MIDD_POINT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results with RESULT_OK are read, so a cancelled selection leaves all points
        // unchanged.
        if (RESULT_OK == resultCode) {
            String tag = intent.getStringExtra("tag");
            String name = intent.getStringExtra("name");
            String address = intent.getStringExtra("address");
            String resultLon = intent.getStringExtra("lon");
            String resultLat = intent.getStringExtra("lat");
            Log.i("msg", resultLon + "," + resultLat);
            switch (requestCode) {
                case SEL_START_POINT://起点
                    // The shown text is the name and address joined by two spaces. The same name
                    // and address are recorded in history as comma-separated fields with the
                    // coordinates.
                    startPointTv.setText(name + "  " + address);
                    startPointLonTv.setText(resultLon);
                    startPointLatTv.setText(resultLat);
                    saveHistory(resultLat + "," + resultLon + "," + name + "," + address + ";");
                    if (startMarker != null) {
                        startMarker.remove();
                    }
                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(Double.valueOf(resultLat), Double.valueOf(resultLon)))
                            .zIndex(10)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.qi_nav));
                    startMarker = (Marker) mBaiduMap.addOverlay(options);
                    break;
                case SEL_END_POINT://终点
                    endPointTv.setText(name + "  " + address);
                    endPointLonTv.setText(resultLon);
                    endPointLatTv.setText(resultLat);
                    saveHistory(resultLat + "," + resultLon + "," + name + "," + address + ";");
                    if (endMarker != null) {
                        endMarker.remove();
                    }
                    MarkerOptions options2 = new MarkerOptions()
                            .position(new LatLng(Double.valueOf(resultLat), Double.valueOf(resultLon)))
                            .zIndex(10)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.zhong_nav));
                    endMarker = (Marker) mBaiduMap.addOverlay(options2);
                    break;
                case SEL_MIDD_POINT://中间点
                    // Every middle row whose tag string equals the returned tag is filled. Tags
                    // are unique, so at most one row matches.
                    for (int i = 0; i < middPointLay.getChildCount(); i++) {
                        View cv = middPointLay.getChildAt(i);
                        String checkTag = cv.getTag().toString();
                        if (tag.equals(checkTag)) {
                            TextView middPointTv = (TextView) cv.findViewById(R.id.tv_midd_point);
                            TextView middPointLatTv = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
                            TextView middPointLonTv = (TextView) cv.findViewById(R.id.tv_midd_point_lon);
                            middPointTv.setText(name + "  " + address);
                            middPointLonTv.setText(resultLon);
                            middPointLatTv.setText(resultLat);
                            saveHistory(resultLat + "," + resultLon + "," + name + "," + address + ";");
                            MarkerOptions options3 = new MarkerOptions()
                                    .position(new LatLng(Double.valueOf(resultLat), Double.valueOf(resultLon)))
                                    .zIndex(10)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.tu_nav));
                            mBaiduMap.addOverlay(options3);
                        }

                    }
                    break;
                default:
                    break;
            }
            // The full redraw replaces the marker just added in whichever branch ran, and refits
            // the map to all points.
            clearToAddMarks();
        }

    }

    /**
     * 历史记录
     */
    public void saveHistory(String address) {
        // History is one stored string of entries, each ending in ';', for example
        // "30.1,120.2,A,B;". The new entry is compared without its trailing ';' against each
        // stored entry. With that history, the same entry passed again matches "30.1,120.2,A,B",
        // and nothing is appended. Otherwise the entry, including its ';', is added to the end and
        // saved.
        String navPointeHistoryStr = userMsg.getNavPointHistory();
        String[] toArray = navPointeHistoryStr.split(";");
        boolean saved = false;
        for (int i = 0; i < toArray.length; i++) {
            if (toArray[i].equals(address.substring(0, address.length() - 1))) {
                saved = true;
            }
        }
        if (!saved) {
            navPointeHistoryStr += address;
            userMsg.setNavPointHistory(navPointeHistoryStr);
        }
    }

    /**
     * Animates the camera to the point. It does nothing once onDestroy has nulled mMapView, so a
     * late location callback cannot reach a destroyed map here.
     */
    public void setMapCenter(LatLng point) {
        if (mMapView != null && mBaiduMap != null) {
            MapStatus mMapStatus = new MapStatus.Builder().target(point).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        }
    }

    /**
     * Returns false when external storage is not mounted, which skips navigation setup completely.
     * Otherwise it makes sure the APP_FOLDER_NAME folder exists under the storage root.
     */
    private boolean initDirs() {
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

    /**
     * Returns false at the first permission in authBaseArr that this package has not been granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * On Android M and later, missing permissions are requested and setup stops here.
     * onRequestPermissionsResult calls this method again once both permissions are granted. Then
     * it enables multiple routes and route sorting, and starts the engine with the storage path
     * and folder. Only the initSuccess callback marks setup as done.
     */
    private void initNavi() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                this.requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }

        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(true);
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().enableRouteSort(true);
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
                mSDCardPath, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {

                    @Override
                    public void onAuthResult(int status, String msg) {
                        if (0 != status) {
                            String result = "key校验失败, " + msg;
                        }
                    }

                    @Override
                    public void initStart() {
                        Toast.makeText(NavGuideActivity.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void initSuccess() {
                        Toast.makeText(NavGuideActivity.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                        // This flag is what routeplanToNavi checks. TTS is set up only after the
                        // engine reports success.
                        hasInitSuccess = true;
                        initTTS();
                    }

                    @Override
                    public void initFailed() {
                        Toast.makeText(NavGuideActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Returns null unless the storage state is MEDIA_MOUNTED. initDirs and initTTS both build
     * their paths from this.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Starts the SDK's built-in TTS in the same storage folder, with the app ID from NormalUtils.
     * It registers a synchronous state listener and a main-looper handler, and both of them only
     * log.
     */
    private void initTTS() {

        // 使用内置TTS
        BaiduNaviManagerFactory.getTTSManager().initTTS(getApplicationContext(),
                getSdcardDir(), APP_FOLDER_NAME, NormalUtils.getTTSAppID());

        // 注册同步内置tts状态回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {//开始播报回调
                Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String utteranceId) {//结束播报回调
                Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int code, String message) {//语音播报错误回调
                Log.e("BNSDKDemo", "ttsCallback.onPlayError");
            }
        });
        // 注册异步内置tts状态回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }

    /**
     * Builds the route as the start, then every middle row with non-empty coordinates in layout
     * order, then the end, and asks the planner using routPlanType. It first checks engine
     * readiness, both endpoints and an active network, showing a toast and returning at the first
     * failure.
     */
    private void routeplanToNavi() {
        if (!hasInitSuccess) {
            Toast.makeText(this, "还未初始化!", Toast.LENGTH_SHORT).show();
            return;
        }
        String qiLon = startPointLonTv.getText().toString();
        String qiLat = startPointLatTv.getText().toString();
        String qiName = startPointTv.getText().toString();
        String lastLon = endPointLonTv.getText().toString();
        String lastLat = endPointLatTv.getText().toString();
        String lastName = endPointTv.getText().toString();
        // An endpoint counts as missing when either coordinate text is empty or is exactly "0",
        // the value a missing intent extra would show.
        if (StringUtils.isNull(qiLat) || StringUtils.isNull(qiLon) || "0".equals(qiLat) || "0".equals(qiLon)) {
            ToastUtils.show(this, "请选择起点");
            return;
        }
        if (StringUtils.isNull(lastLat) || StringUtils.isNull(lastLon) || "0".equals(lastLat) || "0".equals(lastLon)) {
            ToastUtils.show(this, "请选择终点");
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network means planning is not attempted, and the button stays enabled.
        if (null == activeNetworkInfo) {
            ToastUtils.show(this, "网络不可用,请开启网络！");
            return;
        }
        ToastUtils.show(this, "正在算路,请稍等...");
        // The button is disabled so repeated taps cannot start overlapping plans. The handler
        // below re-enables it.
        goGuideBtn.setEnabled(false);
        // Longitude is passed before latitude, and the shown name fills both text fields of the
        // node.
        BNRoutePlanNode sNode = new BNRoutePlanNode(Double.valueOf(qiLon),
                Double.valueOf(qiLat), qiName, qiName, 3);

        BNRoutePlanNode lNode = new BNRoutePlanNode(Double.valueOf(lastLon),
                Double.valueOf(lastLat), lastName, lastName, 3);
        // Kept in a field so the handler's navigation branch can forward it.
        mStartNode = sNode;
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);
        for (int i = 0; i < middPointLay.getChildCount(); i++) {
            View cv = middPointLay.getChildAt(i);
            TextView middPointTv = (TextView) cv.findViewById(R.id.tv_midd_point);
            TextView middPointLatTv = (TextView) cv.findViewById(R.id.tv_midd_point_lat);
            TextView middPointLonTv = (TextView) cv.findViewById(R.id.tv_midd_point_lon);
            String middLon = middPointLonTv.getText().toString();
            String middLat = middPointLatTv.getText().toString();
            String middName = middPointTv.getText().toString();
            // Unfilled middle rows are skipped. For example, with three rows where the second is
            // empty, the list becomes start, row 1, row 3, end.
            if (!StringUtils.isNull(middLon) && !StringUtils.isNull(middLat)) {
                BNRoutePlanNode middNode = new BNRoutePlanNode(Double.valueOf(middLon),
                        Double.valueOf(middLat), middName, middName, 3);
                list.add(middNode);
            }

        }
        list.add(lNode);
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(
                list,
                routPlanType,
                null,//自定义参数设置，暂无
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {

                        switch (msg.what) {
                            case 1000://算路开始
                                Toast.makeText(NavGuideActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            case 1002://算路成功
                                Toast.makeText(NavGuideActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                                break;
                            case 1003:
                                Toast.makeText(NavGuideActivity.this, "请选择其他导航路径开始导航", Toast.LENGTH_SHORT).show();
                                break;
                            case 8000://算路成功，进入导航
                                Toast.makeText(NavGuideActivity.this, "算路成功准备进入导航", Toast.LENGTH_SHORT).show();

                                // The start node travels to ToBeingGuideActivity serialised under
                                // ROUTE_PLAN_NODE.
                                Intent intent = new Intent(NavGuideActivity.this, ToBeingGuideActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ROUTE_PLAN_NODE, mStartNode);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        // The button is re-enabled after every message from the planner, including
                        // the start message, not only after a final outcome.
                        goGuideBtn.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any grant result other than 0 (PERMISSION_GRANTED) shows a toast and stops. initNavi is
        // retried only when every result is granted, and it then passes its own permission check.
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                if (ret == 0) {
                    continue;
                } else {
                    Toast.makeText(NavGuideActivity.this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            initNavi();
        }
    }


    /**
     * 返回
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 去导航
     */
    public void toGuide(View v) {
        // Checks both endpoints first, so the user hears which point is missing before any engine
        // check. routeplanToNavi repeats these checks and also requires hasInitSuccess and a
        // network. Exceptions thrown by the engine check or by planning are printed and swallowed.
        String qiLon = startPointLonTv.getText().toString();
        String qiLat = startPointLatTv.getText().toString();
        String qiName = startPointTv.getText().toString();
        String lastLon = endPointLonTv.getText().toString();
        String lastLat = endPointLatTv.getText().toString();
        String lastName = endPointTv.getText().toString();
        if (StringUtils.isNull(qiLat) || StringUtils.isNull(qiLon) || "0".equals(qiLat) || "0".equals(qiLon)) {
            ToastUtils.show(this, "请选择起点");
            return;
        }
        if (StringUtils.isNull(lastLat) || StringUtils.isNull(lastLon) || "0".equals(lastLat) || "0".equals(lastLon)) {
            ToastUtils.show(this, "请选择终点");
            return;
        }
        try {
            // Asks the SDK itself whether the engine is ready. routeplanToNavi additionally checks
            // this activity's own success flag.
            if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                routeplanToNavi();
            } else {
                ToastUtils.show(this, "导航初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            // The MapView is forwarded resume, pause and destroy as the map SDK expects. Each call
            // is guarded because mMapView is null after destroy.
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
            // Nulling the view makes setMapCenter and the later lifecycle guards skip the
            // destroyed map.
            mMapView = null;
        }
    }


    /**
     * External TTS player callback that only logs the text it is asked to speak and any stop
     * request. It returns 0 from playTTSText and always reports state 1.
     */
    private IBNTTSManager.IBNOuterTTSPlayerCallback mTTSCallback = new IBNTTSManager.IBNOuterTTSPlayerCallback() {
        @Override
        public int playTTSText(String speech, String utteranceId, int queueMode, String option) {
            Log.e("BNSDKDemo", "playTTSText:" + speech);
            return 0;
        }

        @Override
        public void stopTTS() {
            Log.e("BNSDKDemo", "stopTTS");
        }

        //语音状态
        @Override
        public int getTTSState() {
            return 1;
        }
    };
}
