// Stand-in for the Baidu map SDK's MapStatusUpdate (not served as a jar): a camera change applied to the current MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus current, int width, int height);
    }

    private final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        return change.apply(current, width, height);
    }
}
