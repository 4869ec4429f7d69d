// Stand-in for the Baidu map SDK's Marker (not served as a jar): an icon at a position; keeps what the code sets.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    boolean draggable;
    String title;

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Screen rectangle the icon covers (a small square when there is no icon). */
    RectF bounds(Projection projection) {
        Point p = projection.toScreenLocation(position);
        Bitmap b = icon != null ? icon.bitmap : null;
        float w = b != null ? b.getWidth() : 24;
        float h = b != null ? b.getHeight() : 24;
        float left = p.x - w * anchorX;
        float top = p.y - h * anchorY;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (position == null || icon == null || icon.bitmap == null) return;
        RectF r = bounds(projection);
        canvas.drawBitmap(icon.bitmap, r.left, r.top, null);
    }
}
