/*
 * Holds one point's detail: a string id and name, several int readings and flags, and a list of
 * route beans. Fields are declared between the accessors but behave as ordinary bean properties,
 * with no validation.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class StoreDetailPointBean {
    private String pointId;
    private String pointName;
    /**
     * The int fields default to 0, so a value that was never set cannot be told apart from a real
     * 0 reading or flag.
     */
    private int signalValue;
    private int elecValue;
    /**
     * This flag is kept as an int rather than a boolean, and the bean accepts any int without
     * limiting it to 0 and 1.
     */
    private int isBindLable;

    public int getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    private int pointStatus;

    public int getWifiSignal() {
        return wifiSignal;
    }

    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    private int wifiSignal;


    /**
     * Under JavaBeans naming, getIsPower/setIsPower expose a property named isPower, matching the
     * field name.
     */
    public int getIsPower() {
        return isPower;
    }

    public void setIsPower(int isPower) {
        this.isPower = isPower;
    }

    private int isPower;

    public List<PointMonitorRoutesBean> getRoutesLst() {
        return routesLst;
    }

    public void setRoutesLst(List<PointMonitorRoutesBean> routesLst) {
        this.routesLst = routesLst;
    }

    /**
     * Null until setRoutesLst is called. getRoutesLst returns the same list object, so edits made
     * through either side are shared.
     */
    private List<PointMonitorRoutesBean> routesLst;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getSignalValue() {
        return signalValue;
    }

    public void setSignalValue(int signalValue) {
        this.signalValue = signalValue;
    }

    public int getElecValue() {
        return elecValue;
    }

    public void setElecValue(int elecValue) {
        this.elecValue = elecValue;
    }

    public int getIsBindLable() {
        return isBindLable;
    }

    public void setIsBindLable(int isBindLable) {
        this.isBindLable = isBindLable;
    }
}
