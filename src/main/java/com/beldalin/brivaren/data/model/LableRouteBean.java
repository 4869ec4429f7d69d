/*
 * Ties a route number to a vehicle's id and name, with a checked flag for selection and two more
 * strings, hasOutRoute and routeName, that have setters only.
 */
package com.beldalin.brivaren.data.model;

public class LableRouteBean {
    private String routeNo;
    private String vehicleId;
    private String vehicleName;
    private boolean checked;
    /**
     * hasOutRoute is a string rather than a boolean, so a test on it must compare text and allow
     * for null.
     */
    private String hasOutRoute;
    private String routeName;

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setHasOutRoute(String hasOutRoute) {
        this.hasOutRoute = hasOutRoute;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
