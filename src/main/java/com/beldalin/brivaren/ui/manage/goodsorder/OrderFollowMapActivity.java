/*
 * Shows one goods order's tracking on a Baidu map. onCreate reads the order id, equipment id and
 * mileage from the intent, then sends three encrypted POST requests one after another. One request
 * fills the event list under the map. One turns map events into markers that carry their bean in
 * the marker's extra info. One draws the equipment track as a polyline. The marker and track
 * callbacks both add to the shared optionsList and call showAllOverlay, so the map is framed over
 * whatever has arrived so far, and the last of the two replies sets the final view.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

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
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderMapItemBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.OrderFollowMapAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.FollowOrderPointInfoDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFollowMapActivity extends BaseActivity {

    /**
     * The click attribute names toBack, which the annotation binds as the back icon's click
     * handler.
     */
    @ViewInject(click = "toBack", id = R.id.imv_back)
    private ImageView backImv;

    @ViewInject(id = R.id.mapView)
    private MapView mMapView;
    /**
     * Taken from mMapView in iniViews. Every overlay and listener call goes through it, so
     * iniViews must run before any request reply is handled.
     */
    private BaiduMap mBaiduMap;

    @ViewInject(id = R.id.lst_follow_records)
    private ListView followRecordsLstView;
    private OrderFollowMapAdapter fmapAdapter;

    @ViewInject(id = R.id.tv_mileage)
    private TextView mileageTv;
    /**
     * Shown as it comes from the intent extra; nothing here computes it.
     */
    private String mileage;

    private UserMsgSharedPreference userMsg;
    private String orderId;
    private String equipid;
    /**
     * Overlays that showAllOverlay frames: the markers from initMapData, except type 19, plus the
     * track polyline. The nested manager receives this same list reference through setData.
     */
    private List<OverlayOptions> optionsList = new ArrayList<>();

    /**
     * Both start empty and are replaced in onCreate from the stored user data, then sent in every
     * request body.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_follow_map);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        orderId = getIntent().getStringExtra("orderId");
        mileage = getIntent().getStringExtra("mileage");
        equipid = getIntent().getStringExtra("equipid");
        // Must come before the requests, because their callbacks add overlays and rely on the
        // marker listener set here.
        iniViews();
        // Only initData's callbacks close this dialog; the map and track requests leave it as it
        // is.
        showLoadingDialog(getString(R.string.loading));
        initData();
        initHistory();
        getMapEventData();
    }

    public void iniViews() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(onMarkerClick);
        mileageTv.setText("预计总里程:" + mileage);
    }

    /**
     * Builds a JSON body of version, user id, token and order id, encrypts it with DES3, and posts
     * it as the single sid parameter. getMapEventData uses the same body, while initHistory also
     * adds equipid. The reply goes to dealRetData.
     */
    public void initData() {
        try {
            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());
            object.put("id", orderId);
            String elc = object.toString();
            DES3 des3 = new DES3();
            String ret = des3.encrypt(elc);
            // Each plus sign in the cipher text is rewritten as %2B before it goes into the form
            // parameter; the other two requests do the same.
            ret = ret.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", ret);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getWaybillEventList(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // Closed before parsing, so the dialog goes away whatever dealRetData finds in
                    // the reply.
                    stopDialog();
                    dealRetData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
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
     * Accepts the reply only when status is the string "1". data must be an array, otherwise
     * getJSONArray throws and the reply is dropped after the stack trace. A non-empty array
     * becomes one bean per item for the list adapter. An empty array gives a no-data toast, and
     * any other status shows the server's msg.
     */
    public void dealRetData(String strValue) {
        try {
            JSONObject object = new JSONObject(strValue);
            if (object.has("status") && "1".equals(object.getString("status"))) {
                JSONArray jsonArray = object.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    List<OrderMapItemBean> obList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        OrderMapItemBean ob = new OrderMapItemBean();
                        ob.setZhbName(jsonObject.optString(""));
                        ob.setZhbElec(jsonObject.optString(""));
                        // Only a few fields are filled from named keys here: time, car and goods
                        // place, content, operation info and event name. These beans carry no
                        // usable coordinates or type id.
                        ob.setGpstime(jsonObject.optString("TimeStr"));
                        ob.setCarAddress(jsonObject.optString("CarPlace"));
                        ob.setDealType(jsonObject.optString(""));
                        ob.setEtime(jsonObject.optString(""));
                        ob.setGcDistance(jsonObject.optString(""));
                        ob.setLat(jsonObject.optString(""));
                        ob.setGoodsAddress(jsonObject.optString("EquPlace"));
                        ob.setLimitRevTime(jsonObject.optString(""));
                        ob.setLimitSendTime(jsonObject.optString(""));
                        ob.setLon(jsonObject.optString(""));
                        ob.setRealRecTime(jsonObject.optString(""));
                        ob.setRealSendTime(jsonObject.optString(""));
                        ob.setRemark(jsonObject.optString("Content"));
                        ob.setOptRk(jsonObject.optString("OprInfo"));
                        ob.setSendRk(jsonObject.optString(""));
                        ob.setRevRk(jsonObject.optString(""));
                        ob.setStime(jsonObject.optString(""));
                        ob.setStopAddress(jsonObject.optString(""));
                        ob.setStopTime(jsonObject.optString(""));
                        ob.setTransferStation(jsonObject.optString(""));
                        ob.setTstationAddress(jsonObject.optString(""));
                        ob.setTypeId(jsonObject.optString(""));
                        ob.setTypeName(jsonObject.optString("EventName"));
                        ob.setAreaName(jsonObject.optString(""));
                        ob.setAreaAddress(jsonObject.optString(""));
                        obList.add(ob);
                    }
                    // A new adapter replaces any earlier one on each successful reply.
                    fmapAdapter = new OrderFollowMapAdapter(this, obList);
                    followRecordsLstView.setAdapter(fmapAdapter);
                } else {
                    ToastUtils.show(this, "暂无数据");
                }
            } else {
                ToastUtils.show(this, object.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the order's map events with the same encrypted body as initData. In the callback it
     * maps each item to a bean that carries coordinates and event type, then passes the list to
     * initMapData. Unlike initData, neither outcome closes the loading dialog.
     */
    public void getMapEventData() {
        try {
            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());
            object.put("id", orderId);
            String elc = object.toString();
            DES3 des3 = new DES3();
            String ret = des3.encrypt(elc);
            ret = ret.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", ret);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getEventForMapAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.has("status") && "1".equals(object.getString("status"))) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                List<OrderMapItemBean> obList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    OrderMapItemBean ob = new OrderMapItemBean();
                                    ob.setZhbName(jsonObject.optString("EquipName"));
                                    // Appends a percent sign to the raw value, so 85 becomes "85%"
                                    // and a missing key gives just "%".
                                    ob.setZhbElec(jsonObject.optString("Electric") + "%");
                                    ob.setGpstime(jsonObject.optString("TimeStr"));
                                    ob.setCarAddress(jsonObject.optString("CarPlace"));
                                    ob.setDealType(jsonObject.optString(""));
                                    ob.setEtime(jsonObject.optString("ETStr"));
                                    ob.setGcDistance(jsonObject.optString("Distance"));
                                    ob.setLat(jsonObject.optString("EquLat"));
                                    ob.setGoodsAddress(jsonObject.optString("EquPlace"));
                                    // Both limit times come from TimeStr and are blanked when
                                    // StringUtils.isNull accepts it or it contains 1900-01-01. For
                                    // example, "1900-01-01 00:00:00" yields "".
                                    ob.setLimitRevTime(StringUtils.isNull(jsonObject.optString("TimeStr")) || jsonObject.optString("TimeStr").contains("1900-01-01") ? "" : jsonObject.optString("TimeStr"));
                                    ob.setLimitSendTime(StringUtils.isNull(jsonObject.optString("TimeStr")) || jsonObject.optString("TimeStr").contains("1900-01-01") ? "" : jsonObject.optString("TimeStr"));
                                    ob.setLon(jsonObject.optString("EquLon"));
                                    // Same rule on BTStr for both actual times; stime below keeps
                                    // BTStr unfiltered.
                                    ob.setRealRecTime(StringUtils.isNull(jsonObject.optString("BTStr")) || jsonObject.optString("BTStr").contains("1900-01-01") ? "" : jsonObject.optString("BTStr"));
                                    ob.setRealSendTime(StringUtils.isNull(jsonObject.optString("BTStr")) || jsonObject.optString("BTStr").contains("1900-01-01") ? "" : jsonObject.optString("BTStr"));
                                    ob.setRemark(jsonObject.optString("Content"));
                                    // One Status value feeds both the send and the receive remark.
                                    ob.setSendRk(jsonObject.optString("Status"));
                                    ob.setRevRk(jsonObject.optString("Status"));
                                    ob.setStime(jsonObject.optString("BTStr"));
                                    ob.setStopAddress(jsonObject.optString("StopSite"));
                                    ob.setStopTime(jsonObject.optString("DiffTStr"));
                                    ob.setTransferStation(jsonObject.optString("TypePlace"));
                                    ob.setTstationAddress(jsonObject.optString("StopSite"));
                                    // EventID decides the marker icon and whether the marker joins
                                    // the framing list.
                                    ob.setTypeId(jsonObject.optString("EventID"));
                                    ob.setTypeName(jsonObject.optString("EventName"));
                                    ob.setAreaName(jsonObject.optString("AreaName"));
                                    ob.setAreaAddress(jsonObject.optString("Address"));
                                    obList.add(ob);
                                }
                                // Markers are added only after the whole array parses, so a
                                // JSONException partway through leaves the map without any marker
                                // from this reply.
                                initMapData(obList);
                            } else {
                                ToastUtils.show(OrderFollowMapActivity.this, "暂无数据");
                            }
                        } else {
                            ToastUtils.show(OrderFollowMapActivity.this, object.optString("msg"));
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
     * An item whose lat or lon does not parse as a double gets no marker.
     */
    public void initMapData(List<OrderMapItemBean> obList) {
        // Each bean gets a non-draggable marker at z-index 10, above the track line's 5. The bean
        // is stored under the key "ob" for the click listener.
        for (int i = 0; i < obList.size(); i++) {
            LatLng point;
            try {
                // optString returns "" for a missing key, and Double.valueOf("") throws
                // NumberFormatException, so an item without coordinates reaches continue.
                point = new LatLng(Double.valueOf(obList.get(i).getLat()), Double.valueOf(obList.get(i).getLon()));
            } catch (NumberFormatException e) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("ob", obList.get(i));
            OverlayOptions options = new MarkerOptions().position(point).zIndex(10).draggable(false)
                    .icon(getMarkerIcon(obList.get(i))).extraInfo(bundle);
            // Added to the map directly, apart from the manager that showAllOverlay later builds
            // and removes.
            mBaiduMap.addOverlay(options);
            //终点不加入覆盖物列表
            if (!"19".equals(obList.get(i).getTypeId())) {
                optionsList.add(options);
            }
        }
        // Runs once per reply, after all markers are added, so the framing covers this batch
        // together with any track line already in optionsList.
        showAllOverlay();
    }


    /**
     * Posts the order id plus equipid and draws the returned points, in reply order, as one green
     * polyline of width 7.
     */
    public void initHistory() {
        try {
            JSONObject object = new JSONObject();
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("token", userMsg.getToken());
            object.put("id", orderId);
            object.put("equipid", equipid);
            String elc = object.toString();
            DES3 des3 = new DES3();
            String ret = des3.encrypt(elc);
            ret = ret.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", ret);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getEquipTrackLineAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.has("status") && "1".equals(object.getString("status"))) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<LatLng> traceList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // optDouble yields NaN for a missing or non-numeric Lat or Lon,
                                // and such points are still added to the list.
                                traceList.add(new LatLng(jsonObject.optDouble("Lat"), jsonObject.optDouble("Lon")));
                            }
                            // Fewer than two points gives no line, and only the framing runs.
                            if (traceList.size() >= 2) {
                                OverlayOptions traceOption = new PolylineOptions().points(traceList).color(Color.parseColor("#39a71b")).width(7).zIndex(5);
                                mBaiduMap.addOverlay(traceOption);
                                // Adding the line to optionsList makes the framing cover the track
                                // as well as the markers.
                                optionsList.add(traceOption);
                            }
                            // Runs even when no line was drawn, so markers that are already
                            // present are framed again.
                            showAllOverlay();
                        } else {
                            ToastUtils.show(OrderFollowMapActivity.this, object.optString("msg"));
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
     * Inflated once, on first use, then reused for every later marker.
     */
    View iconView;

    /**
     * Picks the marker image by type id through an if/else chain. A type id that matches none of
     * the listed values, including an empty one, keeps the orange dot. Each call also writes the
     * bean's event name into iconView.
     */
    public BitmapDescriptor getMarkerIcon(OrderMapItemBean ob) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dot_orange);
        if (iconView == null) {
            iconView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_icon_follow_order_point, null, false);
        }
        ((TextView) iconView.findViewById(R.id.tv_event_name)).setText(ob.getTypeName());
        if ("18".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start_red);
        } else if ("19".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end_yellow);
        }else if ("20".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_polymerization);
        } else if ("11".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_park_red);
        } else if ("10".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_transit);
        } else if ("9".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_sepatate);
        } else if ("12".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_low_electronic_yellow);
        } else if ("13".equals(ob.getTypeId())) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_away);
        }
        return bitmap;
    }

    /**
     * Frames the map over optionsList. A fresh manager adds those options, zoomToSpan fits the
     * camera to them, then removeFromMap takes away what the manager added. The overlays placed
     * earlier through mBaiduMap.addOverlay were added separately from this manager.
     */
    protected void showAllOverlay() {
        MyOverlayManager overlayManager = new MyOverlayManager(mBaiduMap);
        overlayManager.setData(optionsList);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
        overlayManager.removeFromMap();
    }

    /**
     * Gives OverlayManager its options through setData instead of building them. It answers true
     * to marker clicks and false to polyline clicks.
     */
    public class MyOverlayManager extends OverlayManager {

        private List<OverlayOptions> optionsList = new ArrayList<>();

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
            // Keeps the caller's list reference, so the manager reads the activity's current
            // optionsList.
            this.optionsList = optionsList;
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
     * Animates the camera so the given point becomes the center, using a status built with only a
     * target.
     */
    public void setMapCenter(LatLng latLng) {
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
        mBaiduMap.animateMapStatus(msu);
    }

    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * Registered on the map in iniViews. Reads the bean that initMapData stored under "ob" and
     * shows it in a point info dialog. Returning true marks the tap as handled.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClick = new BaiduMap.OnMarkerClickListener() {
        public boolean onMarkerClick(Marker marker) {

            Bundle bundle = marker.getExtraInfo();
            OrderMapItemBean pointItem = (OrderMapItemBean) bundle.getSerializable("ob");

            FollowOrderPointInfoDialog f = new FollowOrderPointInfoDialog(OrderFollowMapActivity.this, pointItem);
            f.show();

            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's lifecycle passed on to it; this resumes it after the
        // activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // Paused before super, the reverse of the order in onResume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view before the activity finishes its own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
