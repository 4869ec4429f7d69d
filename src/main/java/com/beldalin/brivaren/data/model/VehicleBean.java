/*
 * Holds one vehicle's listing fields as strings: name, id, orgname, lat, lon, address, channel
 * data and status values, plus two flags that start false. Each field is a plain getter/setter
 * pair. The exceptions are getChannelBinaryString and getCommids, which turn a null field into an
 * empty string so callers need no null check; every other string getter can return null.
 */
package com.beldalin.brivaren.data.model;

public class VehicleBean {
    private String vehicleName;
    private String vehicleId;
    private String orgname;
    private String loadWeight;
    private String length;
    private String cType;
    private String ds;
    private String address;
    private String lat;
    private String lon;
    private String channel;
    private String centerId;
    private String accSts;
    private String channelBinaryString;//通道的二进制字符串
    private String onlineSts;

    /**
     * Returns "" instead of null when the field was never set or was set to null. The stored field
     * itself stays null.
     */
    public String getChannelBinaryString() {
        return channelBinaryString==null?"":channelBinaryString;
    }

    public void setChannelBinaryString(String channelBinaryString) {
        this.channelBinaryString = channelBinaryString;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getcType() {
        return cType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    /**
     * Selection flag, false until setChecked is called and not tied to any data field.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getAccSts() {
        return accSts;
    }

    public void setAccSts(String accSts) {
        this.accSts = accSts;
    }

    public String getOnlineSts() {
        return onlineSts;
    }

    public void setOnlineSts(String onlineSts) {
        this.onlineSts = onlineSts;
    }

    private boolean isExistOutRoute = false;//是否存在出车线路里面

    public boolean isExistOutRoute() {
        return isExistOutRoute;
    }

    public void setExistOutRoute(boolean existOutRoute) {
        isExistOutRoute = existOutRoute;
    }

    private String commids;

    /**
     * Same null-to-empty rule as getChannelBinaryString. setCommids stores null as given, so only
     * reads through this getter are guarded.
     */
    public String getCommids() {
        return commids==null?"":commids;
    }

    public void setCommids(String commids) {
        this.commids = commids;
    }
}
