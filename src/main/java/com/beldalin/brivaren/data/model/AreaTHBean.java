/*
 * Groups name, colour and type Strings, further String values and three lists of AreaH, AreaT and
 * AreaTH entries. Every method only returns or replaces a field. Nothing here computes the avg,
 * max or min values from the lists, so they agree only if whoever fills the bean sets them
 * consistently.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class AreaTHBean {

    private String areaColor;
    /**
     * The three lists are returned as stored, not copied, so edits through a getter change the
     * bean; each list is null until set.
     */
    private List<AreaH> areaHLst;
    private String areaName;
    private List<AreaT> areaTLst;
    private String areaType;
    /**
     * The avg, max and min values are Strings, so callers must parse them to compare them
     * numerically; with Double.parseDouble, a null or non-numeric value throws.
     */
    private String avgH;
    private String avgT;
    private String sn;
    /**
     * Held as a String, whereas AreaAlarmDetailBean keeps vehicleId as an int.
     */
    private String vechileId;
    private List<AreaTH> areaTHLst;
    private String maxH;
    private String maxT;
    private String minH;
    private String minT;

    public String getAreaColor() {
        return areaColor;
    }

    public void setAreaColor(String areaColor) {
        this.areaColor = areaColor;
    }

    public List<AreaH> getAreaHLst() {
        return areaHLst;
    }

    public void setAreaHLst(List<AreaH> areaHLst) {
        this.areaHLst = areaHLst;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<AreaT> getAreaTLst() {
        return areaTLst;
    }

    public void setAreaTLst(List<AreaT> areaTLst) {
        this.areaTLst = areaTLst;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getAvgH() {
        return avgH;
    }

    public void setAvgH(String avgH) {
        this.avgH = avgH;
    }

    public String getAvgT() {
        return avgT;
    }

    public void setAvgT(String avgT) {
        this.avgT = avgT;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getVechileId() {
        return vechileId;
    }

    public void setVechileId(String vechileId) {
        this.vechileId = vechileId;
    }

    public List<AreaTH> getAreaTHLst() {
        return areaTHLst;
    }

    public void setAreaTHLst(List<AreaTH> areaTHLst) {
        this.areaTHLst = areaTHLst;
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
}
