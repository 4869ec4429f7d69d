/*
 * Holds one record for a vehicle: begin, end, range and take times, a route and its text form, a
 * remark, an int takeStatus, commid, and the vehicle's id and name, plus lists of video routes and
 * video URLs. All fields have plain getters and setters. Times and route are strings while
 * takeStatus is an int, which is 0 until set.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class TakeVideoDownBean {
    private String beginTime;
    private String commid;
    private String endTime;
    private String rangeTime;
    /**
     * route is a single string, while videoRoutes holds route numbers as Integers; nothing here
     * keeps the two in step.
     */
    private String route;
    private String routeStr;
    private String takeRemark;
    /**
     * takeStatus defaults to 0, which cannot be told apart from a status explicitly set to 0.
     */
    private int takeStatus;
    private String takeTime;
    private String vehicleId;
    private String vehicleName;
    /**
     * videoRoutes and videoUrls are separate lists with no enforced equal length, so code that
     * pairs them by index must check both sizes.
     */
    private List<Integer> videoRoutes;
    private List<String> videoUrls;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCommid() {
        return commid;
    }

    public void setCommid(String commid) {
        this.commid = commid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRangeTime() {
        return rangeTime;
    }

    public void setRangeTime(String rangeTime) {
        this.rangeTime = rangeTime;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getRouteStr() {
        return routeStr;
    }

    public void setRouteStr(String routeStr) {
        this.routeStr = routeStr;
    }

    public String getTakeRemark() {
        return takeRemark;
    }

    public void setTakeRemark(String takeRemark) {
        this.takeRemark = takeRemark;
    }

    public int getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(int takeStatus) {
        this.takeStatus = takeStatus;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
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

    public List<Integer> getVideoRoutes() {
        return videoRoutes;
    }

    public void setVideoRoutes(List<Integer> videoRoutes) {
        this.videoRoutes = videoRoutes;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }
}
