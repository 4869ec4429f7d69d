/*
 * Pairs a Baidu map Overlay with an OverlayOptions object in one holder; neither setter checks its
 * argument, and nothing ties the two together, so either may be null.
 */
package com.beldalin.brivaren.data.model;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

public class OverLayOptionBean {

    private Overlay overlay;
    private OverlayOptions overlayOptions;

    public Overlay getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    public OverlayOptions getOverlayOptions() {
        return overlayOptions;
    }

    public void setOverlayOptions(OverlayOptions overlayOptions) {
        this.overlayOptions = overlayOptions;
    }
}
