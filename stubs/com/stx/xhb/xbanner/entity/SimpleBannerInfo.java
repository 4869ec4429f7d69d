// Stand-in for XBanner's SimpleBannerInfo (not served as a jar): one banner item and its image address.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
