/*
 * Holds one string, set by the constructor or the setter; the no-argument constructor leaves it
 * null, which RegionModelDao stores as SQL NULL.
 */
package com.beldalin.brivaren.data.model;

public class RegionModel {
    /**
     * 地址经纬度,包括多个经纬度点
     */
    private String strLonLat;

    public RegionModel(String strLonLat) {
        this.strLonLat = strLonLat;
    }

    public RegionModel() {
    }

    public String getStrLonLat() {
        return strLonLat;
    }

    public void setStrLonLat(String strLonLat) {
        this.strLonLat = strLonLat;
    }
}
