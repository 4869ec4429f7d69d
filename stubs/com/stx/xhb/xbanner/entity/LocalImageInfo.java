// Stand-in for XBanner's LocalImageInfo (not served as a jar): a banner item showing a drawable resource.
package com.stx.xhb.xbanner.entity;

public class LocalImageInfo extends SimpleBannerInfo {
    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return bannerRes;
    }
}
