/*
 * Carries a message string and, optionally, a vehicle bean or a location bean. Each constructor
 * fills only some of the three fields and leaves the rest null, so a reader should null-check
 * whichever getter it relies on.
 */
package com.beldalin.brivaren.eventbus;

import com.beldalin.brivaren.data.model.LocationDetailBean;
import com.beldalin.brivaren.data.model.VehicleBean;
public class MyEventBus {
    private VehicleBean vBean;
    private LocationDetailBean bBean;
    private String mMsg;

    public MyEventBus(String mMsg) {
        this.mMsg = mMsg;
    }

    public MyEventBus(VehicleBean vBean, String mMsg) {
        this.vBean = vBean;
        this.mMsg = mMsg;
    }

    /**
     * Leaves mMsg null, so getMsg returns null for objects built with this constructor.
     */
    public MyEventBus(LocationDetailBean bean) {
        this.bBean = bean;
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
