/*
 * Holds chart data for one area. It carries the area's id and name, avg, max and min strings for
 * the T and H series with the point name behind each max and min, and two lists of per-point
 * beans. Six has-flags and a checked flag sit alongside them. The class never derives those flags
 * from the values or lists, so whoever fills the bean must set them.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class WarehouseChartBean {
    private String areaId;
    private String areaName;
    private String avgT;
    private String maxT;
    private String maxTpointname;
    private String minT;
    private String minTpointname;
    private String avgH;
    private String maxH;
    private String maxHpointname;
    private String minH;
    private String minHpointname;

    /**
     * Not initialised, so getPabLst returns null until setPabLst is called. The setter keeps the
     * list reference it is given, so later changes the caller makes to that list show through.
     */
    private List<PointAlarmTotalBean> pabLst;
    /**
     * Same rules as pabLst: null by default and held by reference.
     */
    private List<PointThBean> pthLst;

    public List<PointThBean> getPthLst() {
        return pthLst;
    }

    public void setPthLst(List<PointThBean> pthLst) {
        this.pthLst = pthLst;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAvgT() {
        return avgT;
    }

    public void setAvgT(String avgT) {
        this.avgT = avgT;
    }

    public String getMaxT() {
        return maxT;
    }

    public void setMaxT(String maxT) {
        this.maxT = maxT;
    }

    public String getMaxTpointname() {
        return maxTpointname;
    }

    public void setMaxTpointname(String maxTpointname) {
        this.maxTpointname = maxTpointname;
    }

    public String getMinT() {
        return minT;
    }

    public void setMinT(String minT) {
        this.minT = minT;
    }

    public String getMinTpointname() {
        return minTpointname;
    }

    public void setMinTpointname(String minTpointname) {
        this.minTpointname = minTpointname;
    }

    public String getAvgH() {
        return avgH;
    }

    public void setAvgH(String avgH) {
        this.avgH = avgH;
    }

    public String getMaxH() {
        return maxH;
    }

    public void setMaxH(String maxH) {
        this.maxH = maxH;
    }

    public String getMaxHpointname() {
        return maxHpointname;
    }

    public void setMaxHpointname(String maxHpointname) {
        this.maxHpointname = maxHpointname;
    }

    public String getMinH() {
        return minH;
    }

    public void setMinH(String minH) {
        this.minH = minH;
    }

    public String getMinHpointname() {
        return minHpointname;
    }

    public void setMinHpointname(String minHpointname) {
        this.minHpointname = minHpointname;
    }

    /**
     * Selection flag, false by default and independent of the chart data.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Each flag defaults to false, and only its own setter changes it.
     */
    private boolean hasT1;
    private boolean hasT2;
    private boolean hasH1;
    private boolean hasH2;

    public boolean isHasT1() {
        return hasT1;
    }

    public void setHasT1(boolean hasT1) {
        this.hasT1 = hasT1;
    }

    public boolean isHasT2() {
        return hasT2;
    }

    public void setHasT2(boolean hasT2) {
        this.hasT2 = hasT2;
    }

    public boolean isHasH1() {
        return hasH1;
    }

    public void setHasH1(boolean hasH1) {
        this.hasH1 = hasH1;
    }

    public boolean isHasH2() {
        return hasH2;
    }

    public void setHasH2(boolean hasH2) {
        this.hasH2 = hasH2;
    }

    public boolean isHasWd() {
        return hasWd;
    }

    public void setHasWd(boolean hasWd) {
        this.hasWd = hasWd;
    }

    public boolean isHasHd() {
        return hasHd;
    }

    public void setHasHd(boolean hasHd) {
        this.hasHd = hasHd;
    }

    /**
     * The explicit false matches the Java default the other flags get. These fields are declared
     * after their accessors, which Java allows.
     */
    private boolean hasWd=false;
    private boolean hasHd=false;

    public List<PointAlarmTotalBean> getPabLst() {
        return pabLst;
    }

    public void setPabLst(List<PointAlarmTotalBean> pabLst) {
        this.pabLst = pabLst;
    }

}
