// Stand-in for the Baidu map SDK's BaiduMap (not served as a jar): keeps the overlays, camera and settings the code sets and calls its listeners on taps and drags.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;
    static final float MIN_ZOOM = 4;
    static final float MAX_ZOOM = 21;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    // default camera: the centre of Beijing (BD-09) at city zoom
    private MapStatus status = new MapStatus(new LatLng(39.915119, 116.403963), 12);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private InfoWindow infoWindow;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnMarkerDragListener markerDragListener;
    OnMapLoadedCallback mapLoadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        invalidate();
    }

    /** Overlays from bottom to top (by zIndex, then by order added). */
    List<Overlay> getOverlaysInDrawOrder() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    public final void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        invalidate();
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = update.applyTo(status, mapView.mapWidth(), mapView.mapHeight());
        mapView.onStatusChanged();
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        // This moves the camera at once with no animation, unlike the Baidu map SDK, which
        // animates the change.
        setMapStatus(update);
    }

    public final Projection getProjection() {
        return new Projection(status, mapView.mapWidth(), mapView.mapHeight());
    }

    public final void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setTrafficEnabled(boolean enabled) {
        // Traffic and my-location settings are only stored here. No traffic layer or location
        // layer is drawn, as the Baidu map SDK would draw one.
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.showInfoWindow(window);
    }

    public final void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.hideInfoWindow(infoWindow);
            infoWindow = null;
        }
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** The callback runs once the map view has been laid out (at once if it already has). */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        mapView.notifyLoadedIfReady();
    }

    void invalidate() {
        mapView.redraw();
    }
}
