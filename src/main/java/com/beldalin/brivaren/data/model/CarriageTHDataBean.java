/*
 * Carries one time-stamped row for four channels numbered 1 to 4. Each channel has its own String
 * fields suffixed with its number, an int HLstatus and an offline time. chartRoute and mcStr sit
 * alongside. All values are kept as given: nothing here converts the strings, validates them or
 * keeps the four channel groups in step.
 */
package com.beldalin.brivaren.data.model;

public class CarriageTHDataBean {
    private String time;
    private String t1;
    private String h1;
    /**
     * The HLstatus fields are ints that read 0 when unset, while their String neighbours read
     * null.
     */
    private int HLstatus1;
    private String t2;
    private String h2;
    private int HLstatus2;
    private String t3;
    private String h3;
    private int HLstatus3;
    private String t4;
    private String h4;
    private int HLstatus4;
    /**
     * Offline times are independent of the other per-channel fields; nothing clears a reading when
     * an offline time is set, or the reverse.
     */
    private String offlineTime1;
    private String offlineTime2;
    private String offlineTime3;
    private String offlineTime4;
    /**
     * Defaults to 0, outside the 1 to 4 values listed beside it, so an unset route can be told
     * apart from every listed one.
     */
    private int chartRoute;//1 表示一路，2表示二路，3表示三路，4表示四路
    /**
     * Only ever set from outside; this class does not build it from the other fields.
     */
    private String mcStr;//拼接一路，二路，三路，四路
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    /**
     * The accessor name starts with two capitals, so JavaBean introspection keeps the property
     * name as HLstatus1 rather than lowercasing it.
     */
    public int getHLstatus1() {
        return HLstatus1;
    }

    public void setHLstatus1(int HLstatus1) {
        this.HLstatus1 = HLstatus1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public int getHLstatus2() {
        return HLstatus2;
    }

    public void setHLstatus2(int HLstatus2) {
        this.HLstatus2 = HLstatus2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getH3() {
        return h3;
    }

    public void setH3(String h3) {
        this.h3 = h3;
    }

    public int getHLstatus3() {
        return HLstatus3;
    }

    public void setHLstatus3(int HLstatus3) {
        this.HLstatus3 = HLstatus3;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getH4() {
        return h4;
    }

    public void setH4(String h4) {
        this.h4 = h4;
    }

    public int getHLstatus4() {
        return HLstatus4;
    }

    public void setHLstatus4(int HLstatus4) {
        this.HLstatus4 = HLstatus4;
    }

    public String getOfflineTime1() {
        return offlineTime1;
    }

    public void setOfflineTime1(String offlineTime1) {
        this.offlineTime1 = offlineTime1;
    }

    public String getOfflineTime2() {
        return offlineTime2;
    }

    public void setOfflineTime2(String offlineTime2) {
        this.offlineTime2 = offlineTime2;
    }

    public String getOfflineTime3() {
        return offlineTime3;
    }

    public void setOfflineTime3(String offlineTime3) {
        this.offlineTime3 = offlineTime3;
    }

    public String getOfflineTime4() {
        return offlineTime4;
    }

    public void setOfflineTime4(String offlineTime4) {
        this.offlineTime4 = offlineTime4;
    }

    public int getChartRoute() {
        return chartRoute;
    }

    public void setChartRoute(int chartRoute) {
        this.chartRoute = chartRoute;
    }

    public String getMcStr() {
        return mcStr;
    }

    public void setMcStr(String mcStr) {
        this.mcStr = mcStr;
    }
}
