// Stand-in for the Baidu map SDK's MapView (not served as a jar): a FrameLayout that draws the overlays of its BaiduMap (no base-map tiles) and turns taps and drags into the map's listener calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Surface surface;
    private final TextView scaleView;
    private View infoView;
    private boolean laidOut;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        // children in the SDK's order: map surface, logo, zoom controls, scale
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The logo is only the grey word "map", where the Baidu SDK shows its logo image.
        TextView logo = new TextView(context);
        logo.setText("map");
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        LinearLayout zoom = new LinearLayout(context);
        zoom.setOrientation(LinearLayout.VERTICAL);
        Button in = new Button(context);
        in.setText("+");
        in.setOnClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomIn()));
        Button out = new Button(context);
        out.setText("-");
        out.setOnClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomOut()));
        zoom.addView(in);
        zoom.addView(out);
        addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        scaleView = new TextView(context);
        scaleView.setTextColor(Color.DKGRAY);
        addView(scaleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        updateScale();
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Only redraws the overlays here, whereas the SDK's onResume resumes map rendering.
     */
    public void onResume() {
        surface.invalidate();
    }

    /**
     * Does nothing in this stub, whereas the SDK's onPause pauses map rendering.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
        map.markerClickListener = null;
        map.mapClickListener = null;
        map.markerDragListener = null;
        map.mapLoadedCallback = null;
    }

    public void setScaleControlPosition(Point p) {
        if (p == null) return;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = p.x;
        lp.topMargin = p.y;
        scaleView.setLayoutParams(lp);
    }

    int mapWidth() {
        if (getWidth() > 0) return getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    int mapHeight() {
        if (getHeight() > 0) return getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    void redraw() {
        surface.invalidate();
    }

    void onStatusChanged() {
        updateScale();
        surface.invalidate();
        if (infoView != null) requestLayout();
    }

    private void updateScale() {
        // metres covered by 100 px at the camera's centre
        float px = map.getProjection().metersToPixels(1);
        int meters = px > 0 ? Math.round(100 / px) : 0;
        scaleView.setText(meters >= 1000 ? (meters / 1000) + " km / 100px" : meters + " m / 100px");
    }

    void showInfoWindow(InfoWindow window) {
        infoView = window.view;
        if (infoView.getParent() == null) {
            addView(infoView);
        }
    }

    void hideInfoWindow(InfoWindow window) {
        if (window.view.getParent() == this) {
            removeView(window.view);
        }
        if (infoView == window.view) infoView = null;
    }

    void notifyLoadedIfReady() {
        if (laidOut && map.mapLoadedCallback != null) {
            final BaiduMap.OnMapLoadedCallback callback = map.mapLoadedCallback;
            post(() -> {
                if (map.mapLoadedCallback == callback) callback.onMapLoaded();
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (infoView != null && window != null) {
            Point p = map.getProjection().toScreenLocation(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = p.x - w / 2;
            int t = p.y - window.yOffset - h;
            infoView.layout(l, t, l + w, t + h);
        }
        if (!laidOut && getWidth() > 0 && getHeight() > 0) {
            laidOut = true;
            notifyLoadedIfReady();
        }
    }

    /** Draws the overlays and handles taps (marker or map click), pans and marker drags. */
    private final class Surface extends View {
        private final GestureDetector detector;
        private Marker dragging;

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(245, 243, 240));
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Marker hit = markerAt(e.getX(), e.getY(), false);
                    if (hit != null && map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(hit);
                    } else if (hit == null && map.mapClickListener != null) {
                        map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    map.setMapStatus(MapStatusUpdateFactory.zoomIn());
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (dragging != null) return true;
                    LatLng target = map.getProjection().fromScreenLocation(
                            new Point(Math.round(mapWidth() / 2f + dx), Math.round(mapHeight() / 2f + dy)));
                    map.setMapStatus(MapStatusUpdateFactory.newLatLng(target));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dragging = markerAt(e.getX(), e.getY(), true);
                    if (dragging != null && map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragStart(dragging);
                    }
                }
            });
        }

        private Marker markerAt(float x, float y, boolean draggableOnly) {
            Projection projection = map.getProjection();
            List<Overlay> overlays = map.getOverlaysInDrawOrder();
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay o = overlays.get(i);
                if (o instanceof Marker && o.visible) {
                    Marker m = (Marker) o;
                    if (draggableOnly && !m.draggable) continue;
                    RectF r = m.bounds(projection);
                    if (r.contains(x, y)) return m;
                }
            }
            return null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (dragging != null) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_MOVE) {
                    dragging.position = map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY()));
                    dragging.changed();
                    if (map.markerDragListener != null) map.markerDragListener.onMarkerDrag(dragging);
                    return true;
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    Marker done = dragging;
                    dragging = null;
                    if (map.markerDragListener != null) map.markerDragListener.onMarkerDragEnd(done);
                    return true;
                }
            }
            return detector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Projection projection = map.getProjection();
            for (Overlay o : map.getOverlaysInDrawOrder()) {
                if (o.visible) o.draw(canvas, projection);
            }
        }
    }
}
