/*
 * Carries a message string, optionally together with a vehicle record, or a location detail record
 * on its own; each getter returns null for any field that the chosen constructor did not set.
 */
package com.beldalin.brivaren.data.model;

public class MyEventBus {
    private String mMsg;
    private VehicleBean vBean;
    private LocationDetailBean bBean;

    public MyEventBus(String msg) {
        mMsg = msg;
    }

    public MyEventBus(VehicleBean bean, String msg) {
        vBean = bean;
        mMsg = msg;
    }

    public MyEventBus(LocationDetailBean bean) {
        bBean = bean;
    }

    public String getMsg() {
        return mMsg;
    }

    public VehicleBean getVehicleBean() {
        return vBean;
    }

    public LocationDetailBean getLocationDetailBean() {
        return bBean;
    }
}
