/*
 * Holds one freezer's chart summary: text averages and extremes for T and H, the point name for
 * each extreme, a set of boolean flags, and two lists of per-point beans. Every member is a plain
 * field behind a get/set pair, with no validation or derived values. Whatever a caller stores
 * comes back unchanged, so keeping the fields consistent with each other rests entirely on the
 * code that fills the bean.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class StoreChartBean {
    /**
     * Kept as a String here, while StoreDetailFreezerBean holds freezerId as an int, so moving an
     * id between the two beans needs an explicit conversion.
     */
    private String freezerId;
    private String freezerName;
    /**
     * The statistics are Strings, so no parsing, rounding or range check happens here. An unset
     * value reads as null, and nothing keeps minT at or below avgT or maxT.
     */
    private String avgT;
    private String maxT;
    /**
     * This point name is paired with maxT, but each has its own setter, so a caller must update
     * both together or the name can describe a stale extreme.
     */
    private String maxTpointname;
    private String minT;
    private String minTpointname;
    private String avgH;
    private String maxH;
    private String maxHpointname;
    private String minH;
    private String minHpointname;

    /**
     * All flags start false, so a bean that was never configured reports every flag as unset
     * rather than failing.
     */
    private boolean isChecked = false;
    private boolean hasWd = false;
    private boolean hasHd = false;

    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasH1 = false;
    private boolean hasH2 = false;

    /**
     * Returns the stored list object itself, so a caller's changes to it show up in this bean. It
     * is null until setPthLst is called.
     */
    public List<PointThBean> getPthLst() {
        return pthLst;
    }

    public void setPthLst(List<PointThBean> pthLst) {
        this.pthLst = pthLst;
    }

    private List<PointThBean> pthLst;

    public String getFreezerId() {
        return freezerId;
    }

    public void setFreezerId(String freezerId) {
        this.freezerId = freezerId;
    }

    public String getFreezerName() {
        return freezerName;
    }

    public void setFreezerName(String freezerName) {
        this.freezerName = freezerName;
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
     * Under JavaBeans naming this isChecked/setChecked pair exposes a property called checked, not
     * isChecked, which matters to any reflection-based mapper.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * This pair likewise exposes property hasT1. The four hasT/hasH flags and hasWd/hasHd are
     * independent, and nothing ties them to whether the matching statistics or lists are filled.
     */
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

    public List<PointAlarmTotalBean> getPabLst() {
        return pabLst;
    }

    public void setPabLst(List<PointAlarmTotalBean> pabLst) {
        this.pabLst = pabLst;
    }

    /**
     * Declared after its accessors, like pthLst. It stays null until setPabLst is called, so
     * readers must check for null before iterating it.
     */
    private List<PointAlarmTotalBean> pabLst;
}
