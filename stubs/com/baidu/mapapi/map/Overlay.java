// Stand-in for the Baidu map SDK's Overlay (not served as a jar): something drawn on the map, kept by its BaiduMap until removed.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    void changed() {
        if (map != null) {
            map.invalidate();
        }
    }

    abstract void draw(Canvas canvas, Projection projection);
}
