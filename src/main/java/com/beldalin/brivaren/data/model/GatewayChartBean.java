/*
 * Bundles one gateway's identity, a list of GatewayTHbean entries, and two parallel sets of
 * summary strings: avgT, maxT, minT, avgH, maxH and minH, plus the same six names ending in 2. All
 * values are stored exactly as set, and the class derives none of the summaries from thLst.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class GatewayChartBean {
    /**
     * The unsuffixed and 2-suffixed groups are separate fields with separate accessors, so setting
     * maxT never changes maxT2, and callers must fill each group on its own.
     */
    private String gatewayId, gatewayCode, gatewayName, avgT, maxT, minT, avgH, maxH, minH, avgT2, maxT2, minT2, avgH2, maxH2, minH2;
    /**
     * setThLst keeps the caller's list reference, and thLst is null until set, so readers should
     * check for null before iterating.
     */
    private List<GatewayTHbean> thLst;

    public List<GatewayTHbean> getThLst() {
        return thLst;
    }

    public void setThLst(List<GatewayTHbean> thLst) {
        this.thLst = thLst;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGatewayCode() {
        return gatewayCode;
    }

    public void setGatewayCode(String gatewayCode) {
        this.gatewayCode = gatewayCode;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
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

    public String getMinT() {
        return minT;
    }

    public void setMinT(String minT) {
        this.minT = minT;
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

    public String getMinH() {
        return minH;
    }

    public void setMinH(String minH) {
        this.minH = minH;
    }

    /**
     * From here on, the getter and setter pairs mirror the first group one for one, for the
     * 2-suffixed fields.
     */
    public String getAvgT2() {
        return avgT2;
    }

    public void setAvgT2(String avgT2) {
        this.avgT2 = avgT2;
    }

    public String getMaxT2() {
        return maxT2;
    }

    public void setMaxT2(String maxT2) {
        this.maxT2 = maxT2;
    }

    public String getMinT2() {
        return minT2;
    }

    public void setMinT2(String minT2) {
        this.minT2 = minT2;
    }

    public String getAvgH2() {
        return avgH2;
    }

    public void setAvgH2(String avgH2) {
        this.avgH2 = avgH2;
    }

    public String getMaxH2() {
        return maxH2;
    }

    public void setMaxH2(String maxH2) {
        this.maxH2 = maxH2;
    }

    public String getMinH2() {
        return minH2;
    }

    public void setMinH2(String minH2) {
        this.minH2 = minH2;
    }
}
