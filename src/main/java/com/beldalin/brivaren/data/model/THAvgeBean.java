/*
 * Holds one area's name together with text average, maximum and minimum values for T and H, each
 * behind a plain get/set pair.
 */
package com.beldalin.brivaren.data.model;

public class THAvgeBean {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAvgeH() {
        return avgeH;
    }

    public void setAvgeH(String avgeH) {
        this.avgeH = avgeH;
    }

    public String getAvgeT() {
        return avgeT;
    }

    public void setAvgeT(String avgeT) {
        this.avgeT = avgeT;
    }

    public String getMaxH() {
        return maxH;
    }

    public void setMaxH(String maxH) {
        this.maxH = maxH;
    }

    public String getMaxT() {
        return maxT;
    }

    public void setMaxT(String maxT) {
        this.maxT = maxT;
    }

    public String getMinH() {
        return minH;
    }

    public void setMinH(String minH) {
        this.minH = minH;
    }

    public String getMinT() {
        return minT;
    }

    public void setMinT(String minT) {
        this.minT = minT;
    }

    /**
     * These fields sit below their accessors but are ordinary private state. The values are
     * Strings, so no parsing happens and nothing checks that min is at most avge, which is at most
     * max. Unset values read as null.
     */
    private String avgeH;
    private String  avgeT;
    private String maxH;
    private String maxT;
    private String minH;
    private String minT;
}
