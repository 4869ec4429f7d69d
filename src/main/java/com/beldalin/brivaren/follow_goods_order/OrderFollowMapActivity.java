/*
 * Shows a waybill's follow-up events both as a list and as markers on a Baidu map, with the
 * tracked device's history drawn as a line. onCreate reads the order id, mileage and device id
 * from the intent, then starts three independent encrypted POST requests: the event list fills the
 * ListView, the map events become markers, and the track becomes a green polyline. Markers and the
 * line are also collected in the shared optionsList. After each map-related reply the camera is
 * fitted to everything collected so far, so the final view depends on which reply arrives last.
 * Tapping a marker opens a detail dialog built from the bean stored on that marker.
 */
package com.beldalin.brivaren.follow_goods_order;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.OrderFollowMapAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderMapItemBean;
import com.beldalin.brivaren.dialog.FollowOrderPointInfoDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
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

/**
 * 跟单事件记录及轨迹地图
 */
public class OrderFollowMapActivity extends MyBaseActivity {

    /**
     * Injected from the layout by the ViewInject annotation. mBaiduMap is taken from it in
     * iniViews, and its lifecycle is forwarded in onResume, onPause and onDestroy.
     */
    @ViewInject(id = R.id.mapView)
    private MapView mMapView;//地图控件
    private BaiduMap mBaiduMap;

    @ViewInject(id = R.id.lst_follow_records)
    private ListView followRecordsLstView;//跟单记录listview
    private OrderFollowMapAdapter fmapAdapter;//跟单记录适配器

    @ViewInject(id = R.id.tv_mileage)
    private TextView mileageTv;//公里数

    /**
     * The click attribute names the toBack method as a string, so renaming toBack disconnects the
     * back button.
     */
    @ViewInject(id = R.id.imv_back, click = "toBack")
    private ImageView backImv;//返回

    private Dialog prodia;//进度圈圈
    private UserMsgSharedPreference userMsg;//用户信息
    private String orderId;
    private String mileage, equipid;
    /**
     * Cached marker label view, inflated on the first getMarkerIcon call and reused for every
     * later marker.
     */
    View iconView;

    /**
     * Options used only for fitting the camera. Markers from initMapData (except type 19) and the
     * track polyline from initHistory both append here, and showAllOverlay reads the whole list
     * each time.
     */
    private List<OverlayOptions> optionsList = new ArrayList<>();//本地mark的options
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Each of the three endpoints receives a single sid form parameter holding the encrypted JSON
     * request built in initData, getMapEventData or initHistory.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetWaybillEventList";//运单事件列表
    private String url_map = UrlBean.getUrlPrex() + "/MgtApp/GetEventForMapAjax";//地图事件点
    private String url_history = UrlBean.getUrlPrex() + "/MgtApp/GetEquipTrackLineAjax";//历史轨迹

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_follow_map);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        orderId = getIntent().getStringExtra("orderId");
        mileage = getIntent().getStringExtra("mileage");
        equipid = getIntent().getStringExtra("equipid");
        // iniViews must run before the requests, because their callbacks add overlays to
        // mBaiduMap, which it sets.
        iniViews();
        // The dialog is shown once here, and only the event-list request in initData hides it, on
        // both success and failure.
        showLoadingDialog();
        initData();//初始化事件记录列表
        initHistory();//查询历史轨迹
        getMapEventData();//查询地图事件点
    }

    /**
     * 初始化
     */
    public void iniViews() {
        // The click listener registered here handles every marker added later. The mileage text is
        // taken straight from the intent extra, so a missing extra shows as "预计总里程:null" through
        // string concatenation.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(onMarkerClick);
        mileageTv.setText("预计总里程:" + mileage);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        try {
            // The payload carries version, user id, token and order id. It is encrypted with DES3,
            // and every plus in the result becomes %2B, because a bare plus in a form body is read
            // as a space.
            JSONObject js = new JSONObject();
            js.put("version", localVersionCode);
            js.put("webgisuserid", webgisUserId);
            js.put("token", userMsg.getToken());
            js.put("id", orderId);
            DES3 des3 = new DES3();
            String json = des3.encrypt(js.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", json);
            // On success the reply is parsed by dealRetData. Both paths cancel the loading dialog
            // first.
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    dealRetData(result);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(OrderFollowMapActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            // If building or encrypting the request throws, the exception is only logged: no
            // request is sent, no toast appears and the loading dialog stays up.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理list数据，是否有数据
     */
    public void dealRetData(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            // A reply counts as successful only when status is present and its string form is "1".
            // Any other status shows the server's msg as a toast, which is empty when msg is
            // absent.
            if (jo.has("status") && "1".equals(jo.getString("status"))) {
                JSONArray jr = jo.getJSONArray("data");
                // An empty data array leaves the ListView unchanged and shows a no-data toast.
                if (jr.length() > 0) {
                    // Each array element becomes one bean, in server order, with values taken from
                    // TimeStr, CarPlace, EquPlace, Content, OprInfo and EventName.
                    List<OrderMapItemBean> mList = new ArrayList<>();
                    JSONObject attrs;
                    for (int i = 0; i < jr.length(); i++) {
                        attrs = jr.getJSONObject(i);
                        OrderMapItemBean item = new OrderMapItemBean();
                        item.setZhbName(attrs.optString(""));
                        item.setZhbElec(attrs.optString(""));
                        item.setGpstime(attrs.optString("TimeStr"));
                        item.setCarAddress(attrs.optString("CarPlace"));
                        item.setDealType(attrs.optString(""));
                        item.setEtime(attrs.optString(""));
                        item.setGcDistance(attrs.optString(""));
                        item.setLat(attrs.optString(""));
                        item.setGoodsAddress(attrs.optString("EquPlace"));
                        item.setLimitRevTime(attrs.optString(""));//限制收货时间
                        item.setLimitSendTime(attrs.optString(""));
                        item.setLon(attrs.optString(""));
                        item.setRealRecTime(attrs.optString(""));
                        item.setRealSendTime(attrs.optString(""));
                        item.setRemark(attrs.optString("Content"));
                        item.setOptRk(attrs.optString("OprInfo"));
                        item.setSendRk(attrs.optString(""));
                        item.setRevRk(attrs.optString(""));
                        item.setStime(attrs.optString(""));
                        item.setStopAddress(attrs.optString(""));
                        item.setStopTime(attrs.optString(""));
                        item.setTransferStation(attrs.optString(""));
                        item.setTstationAddress(attrs.optString(""));
                        item.setTypeId(attrs.optString(""));
                        item.setTypeName(attrs.optString("EventName"));
                        item.setAreaName(attrs.optString(""));
                        item.setAreaAddress(attrs.optString(""));
                        mList.add(item);
                    }
                    // A fresh adapter replaces any previous one, so a repeated call rebuilds the
                    // list instead of appending to it.
                    fmapAdapter = new OrderFollowMapAdapter(this, mList);
                    followRecordsLstView.setAdapter(fmapAdapter);
                } else {
                    ToastUtils.show(this, "暂无数据");
                }
            } else {
                ToastUtils.show(this, jo.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询地图事件点
     */
    public void getMapEventData() {
        try {
            JSONObject js = new JSONObject();
            js.put("version", localVersionCode);
            js.put("webgisuserid", webgisUserId);
            js.put("token", userMsg.getToken());
            js.put("id", orderId);
            DES3 des3 = new DES3();
            // Sends the same payload as initData but to url_map. Neither callback touches the
            // loading dialog.
            String json = des3.encrypt(js.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", json);
            HttpUtils.getSSLFinalClinet().post(url_map, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        if (jo.has("status") && "1".equals(jo.getString("status"))) {
                            JSONArray jr = jo.getJSONArray("data");
                            if (jr.length() > 0) {
                                List<OrderMapItemBean> mapList = new ArrayList<>();
                                JSONObject attrs;
                                for (int i = 0; i < jr.length(); i++) {
                                    attrs = jr.getJSONObject(i);
                                    OrderMapItemBean item = new OrderMapItemBean();
                                    item.setZhbName(attrs.optString("EquipName"));
                                    // Electric gets a percent sign appended, e.g. 85 becomes
                                    // "85%".
                                    item.setZhbElec(attrs.optString("Electric") + "%");
                                    item.setGpstime(attrs.optString("TimeStr"));
                                    item.setCarAddress(attrs.optString("CarPlace"));
                                    item.setDealType(attrs.optString(""));
                                    item.setEtime(attrs.optString("ETStr"));
                                    item.setGcDistance(attrs.optString("Distance"));
                                    item.setLat(attrs.optString("EquLat"));
                                    item.setGoodsAddress(attrs.optString("EquPlace"));
                                    // 限制收货、发货时间，忽略1900-01-01占位时间
                                    String sendRevTime = "";
                                    if (!StringUtils.isNull(attrs
                                            .optString("TimeStr"))
                                            && !attrs.optString("TimeStr")
                                            .contains("1900-01-01")) {
                                        sendRevTime = attrs.optString("TimeStr");
                                    }
                                    // Both limit fields receive the same TimeStr value. If TimeStr
                                    // is missing or contains that date, both stay empty.
                                    item.setLimitRevTime(sendRevTime);//限制收货时间
                                    item.setLimitSendTime(sendRevTime);
                                    item.setLon(attrs.optString("EquLon"));
                                    // 真实收货、发货时间，忽略1900-01-01占位时间
                                    String realTime = "";
                                    if (!StringUtils.isNull(attrs
                                            .optString("BTStr"))
                                            && !attrs.optString("BTStr")
                                            .contains("1900-01-01")) {
                                        realTime = attrs.optString("BTStr");
                                    }
                                    // The real receive and send times likewise share the filtered
                                    // BTStr, while stime below keeps BTStr unfiltered.
                                    item.setRealRecTime(realTime);
                                    item.setRealSendTime(realTime);
                                    item.setRemark(attrs.optString("Content"));
                                    // Status fills both the send and the receive remark.
                                    item.setSendRk(attrs.optString("Status"));
                                    item.setRevRk(attrs.optString("Status"));
                                    item.setStime(attrs.optString("BTStr"));
                                    item.setStopAddress(attrs.optString("StopSite"));
                                    item.setStopTime(attrs.optString("DiffTStr"));
                                    item.setTransferStation(attrs.optString("TypePlace"));
                                    item.setTstationAddress(attrs.optString("StopSite"));
                                    item.setTypeId(attrs.optString("EventID"));
                                    item.setTypeName(attrs.optString("EventName"));
                                    item.setAreaName(attrs.optString("AreaName"));
                                    item.setAreaAddress(attrs.optString("Address"));
                                    mapList.add(item);
                                }
                                // Markers are drawn only when at least one event came back. With
                                // an empty array, initHistory can still fit the track.
                                initMapData(mapList);
                            } else {
                                ToastUtils.show(OrderFollowMapActivity.this, "暂无数据");
                            }
                        } else {
                            ToastUtils.show(OrderFollowMapActivity.this, jo.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // This failure path only shows the toast and does not touch the loading
                    // dialog.
                    Toast.makeText(OrderFollowMapActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each bean into a marker whose extra info holds the bean under key ob, which
     * onMarkerClick reads back. Coordinates are parsed from the lat and lon strings. An item whose
     * text is not a valid double is skipped, so it gets no marker and is not counted in the zoom.
     * After the loop the camera is fitted to all collected options.
     */
    public void initMapData(List<OrderMapItemBean> mapList) {
        OrderMapItemBean item;
        for (int i = 0; i < mapList.size(); i++) {
            item = mapList.get(i);
            LatLng latlng;
            try {
                latlng = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLon()));
            } catch (NumberFormatException e) {
                continue;
            }
            Bundle bl = new Bundle();
            bl.putSerializable("ob", item);
            // zIndex 10 keeps markers above the track polyline, which is drawn at zIndex 5.
            // Markers cannot be dragged.
            MarkerOptions option = new MarkerOptions()
                    .position(latlng)
                    .zIndex(10)
                    .draggable(false)
                    .icon(getMarkerIcon(mapList.get(i)))
                    .extraInfo(bl);
            // The marker stays on the map permanently. The same option object goes into
            // optionsList only for zoom fitting.
            mBaiduMap.addOverlay(option);
            // 终点不参与缩放范围计算
            if (!"19".equals(mapList.get(i).getTypeId())) {
                optionsList.add(option);
            }
        }
        // Runs even when every item was skipped. In that case only earlier entries, such as the
        // track, are fitted.
        showAllOverlay();
    }

    /**
     * 历史轨迹
     */
    public void initHistory() {
        try {
            JSONObject js = new JSONObject();
            js.put("version", localVersionCode);
            js.put("webgisuserid", webgisUserId);
            js.put("token", userMsg.getToken());
            js.put("id", orderId);
            // Only this request also sends equipid from the intent.
            js.put("equipid", equipid);
            DES3 des3 = new DES3();
            String json = des3.encrypt(js.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", json);
            HttpUtils.getSSLFinalClinet().post(url_history, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        if (jo.has("status") && "1".equals(jo.getString("status"))) {
                            JSONArray jr = jo.getJSONArray("data");
                            JSONObject attrs;
                            List<LatLng> pointList = new ArrayList<>();
                            for (int i = 0; i < jr.length(); i++) {
                                attrs = jr.getJSONObject(i);
                                // A missing Lat or Lon yields NaN from optDouble, and that point
                                // is still added to the list.
                                LatLng latLng = new LatLng(attrs.optDouble("Lat"), attrs.optDouble("Lon"));
                                pointList.add(latLng);
                            }
                            // A line needs at least two points. With zero or one point nothing is
                            // drawn, but showAllOverlay still refits to the markers gathered so
                            // far.
                            if (pointList.size() >= 2) {
                                PolylineOptions polylineOptions = new PolylineOptions().points(pointList).color(Color.parseColor("#39a71b")).width(7).zIndex(5);
                                mBaiduMap.addOverlay(polylineOptions);
                                // The same polyline options go into optionsList, so the zoom
                                // covers the whole route as well as the markers.
                                optionsList.add(polylineOptions);
                            }
                            showAllOverlay();
                        } else {
                            ToastUtils.show(OrderFollowMapActivity.this, jo.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(OrderFollowMapActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a throwaway manager over the shared list. It temporarily adds its own copies of those
     * overlays to compute their span, moves the camera to fit that span, and removes the copies
     * again; the overlays added directly through mBaiduMap stay. Because both map callbacks call
     * this, whichever finishes second fits the markers and the track together.
     */
    protected void showAllOverlay() {
        // 自定义OverlayManager添加Overlay, 并对Markers进行管理
        MyOverlayManager overlayManager = new MyOverlayManager(mBaiduMap);
        overlayManager.setData(optionsList);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
        overlayManager.removeFromMap();
    }

    /**
     * OverlayManager subclass that only exposes a supplied options list, so zoomToSpan can measure
     * it.
     */
    public class MyOverlayManager extends OverlayManager {

        /**
         * Replaced by setData. The initial empty list is used only if setData is never called.
         */
        private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

        /**
         * 通过一个BaiduMap 对象构造
         *
         * @param baiduMap
         */
        public MyOverlayManager(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        public void setData(List<OverlayOptions> optionsList) {
            // Keeps a reference to the caller's list, not a copy, so later additions to the
            // activity's list are visible here.
            this.optionsList = optionsList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returns true for every click and takes no other action.
            return true;
        }
    }

    /**
     * Picks a drawable by the item's type id and falls back to jiedian_fwl for any id not listed:
     * "18" gets qidian_fwl, while "7" keeps the default. Each call also writes the event name into
     * the cached iconView label.
     */
    public BitmapDescriptor getMarkerIcon(OrderMapItemBean item) {
        // A default descriptor is always created first and is replaced when a listed id matches.
        BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.jiedian_fwl);//图标
        if (iconView == null) {
            iconView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker_icon_follow_order_point, null, false);
        }
        TextView tv = (TextView) iconView.findViewById(R.id.tv_event_name);
        tv.setText(item.getTypeName());
        if ("18".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.qidian_fwl);//图标
        } else if ("19".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.zhong_fwl);//图标
        } else if ("20".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_polymerization);
        } else if ("11".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.map_cstc);//图标
        } else if ("10".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.map_zz);//图标
        } else if ("9".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.map_chfl);//图标
        } else if ("12".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.map_ddgz);//图标
        } else if ("13".equals(item.getTypeId())) {
            bitmaps = BitmapDescriptorFactory.fromResource(R.drawable.map_tlgz);//图标
        }
        return bitmaps;
    }

    /* 点击事件点弹出详情*/
    private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Every marker added by initMapData carries a bundle holding the bean under ob, and
            // the cast relies on that. Returning true consumes the tap.
            Bundle bundle = marker.getExtraInfo();
            OrderMapItemBean item = (OrderMapItemBean) bundle.getSerializable("ob");
            FollowOrderPointInfoDialog mWindow = new FollowOrderPointInfoDialog(OrderFollowMapActivity.this, item);
            mWindow.show();
            return true;
        }
    };

    /**
     * Animates the camera so that latLng becomes the centre, using a map status with only the
     * target set.
     */
    public void setMapCenter(LatLng latLng) {
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 显示提示加载
     */
    public void showLoadingDialog() {
        // Each call creates a new dialog and overwrites prodia, so hiddenLoadingDialog can only
        // hide the latest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(OrderFollowMapActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏提示加载
     */
    public void hiddenLoadingDialog() {
        // Does nothing when no dialog was created or it is already closed, so a second call has no
        // effect.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void toBack(View v) {
        // Behaves exactly like the hardware back key.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed after the activity, following its lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own onPause.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity finishes its own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

}
