// Stand-in for the Baidu map SDK's Polygon (not served as a jar): a filled outline; keeps what the code sets.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int fillColor = 0xFF000000;
    Stroke stroke;

    @Override
    void draw(Canvas canvas, Projection projection) {
        if (points.size() < 3) return;
        Path path = Polyline.path(points, projection);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.strokeWidth);
            canvas.drawPath(path, paint);
        }
    }
}
