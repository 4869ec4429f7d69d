/*
 * Holds one record of text values, such as area, vehicle, goods, stop and transfer addresses,
 * warehouse names, planned and actual times and a latitude/longitude pair, as private String
 * fields. Each field has one getter and one setter that store and return the reference as given,
 * with no parsing, validation or null check, so a field that was never set reads as null. The
 * class is Serializable, so instances can go through standard Java object serialization.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes that value, and serialized copies made from the earlier shape then fail
 * to deserialize.
 */
public class OrderMapItemBean implements Serializable {


    /**
     * Every field is a String, including times, distance and coordinates, so callers convert them
     * themselves and nothing here enforces a date format or numeric content.
     */
    private String areaName;//区域名称
    private String zhbName;
    private String carAddress;//车辆地址
    private String dealType;//车辆处理状态
    private String etime;//结束时间
    /**
     * gcDistance is also kept as text, so an empty string or a non-numeric value is stored
     * unchanged and only fails where a caller parses it.
     */
    private String gcDistance;

    private String goodsAddress;//货物地址
    private String gpstime;//gps时间
    /**
     * lat and lon are separate strings with no pairing check; setting one leaves the other as it
     * was, so a caller that builds a map point from both must handle either one being null or
     * unparsable.
     */
    private String lat;//纬度
    private String limitRevTime;//限定收货时间

    private String limitSendTime;//限定配送时间
    private String lon;//经度
    private String realRecTime;//实际收货时间
    private String realSendTime;//实际配送时间

    private String remark;//备注
    private String revRk;//收货仓库
    private String sendRk;//配送仓库
    private String stime;//开始时间

    private String stopAddress;//停留地点
    private String stopTime;//停放时间
    private String transferStation;//中转仓
    private String tstationAddress;//中转地点

    /**
     * typeId and typeName are independent fields; calling either setter does not update the other,
     * so the name can fall out of step with the id.
     */
    private String typeId;
    private String typeName;
    private String zhbElec;

    private String areaAddress;

    private String optRk;//作业仓库

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getZhbName() {
        return zhbName;
    }

    public void setZhbName(String zhbName) {
        this.zhbName = zhbName;
    }

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getGcDistance() {
        return gcDistance;
    }

    public void setGcDistance(String gcDistance) {
        this.gcDistance = gcDistance;
    }

    public String getGoodsAddress() {
        return goodsAddress;
    }

    public void setGoodsAddress(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public String getGpstime() {
        return gpstime;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    /**
     * Returns the latitude text exactly as it was set; a value such as "30.5" still needs
     * Double.parseDouble before it can be used as a number.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLimitRevTime() {
        return limitRevTime;
    }

    public void setLimitRevTime(String limitRevTime) {
        this.limitRevTime = limitRevTime;
    }

    public String getLimitSendTime() {
        return limitSendTime;
    }

    public void setLimitSendTime(String limitSendTime) {
        this.limitSendTime = limitSendTime;
    }

    public String getLon() {
        return lon;
    }

    /**
     * Stores the reference without trimming or checking it, so whitespace or null passes straight
     * through to whoever calls getLon.
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getRealRecTime() {
        return realRecTime;
    }

    public void setRealRecTime(String realRecTime) {
        this.realRecTime = realRecTime;
    }

    public String getRealSendTime() {
        return realSendTime;
    }

    public void setRealSendTime(String realSendTime) {
        this.realSendTime = realSendTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRevRk() {
        return revRk;
    }

    public void setRevRk(String revRk) {
        this.revRk = revRk;
    }

    public String getSendRk() {
        return sendRk;
    }

    public void setSendRk(String sendRk) {
        this.sendRk = sendRk;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStopAddress() {
        return stopAddress;
    }

    public void setStopAddress(String stopAddress) {
        this.stopAddress = stopAddress;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getTransferStation() {
        return transferStation;
    }

    public void setTransferStation(String transferStation) {
        this.transferStation = transferStation;
    }

    public String getTstationAddress() {
        return tstationAddress;
    }

    public void setTstationAddress(String tstationAddress) {
        this.tstationAddress = tstationAddress;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getZhbElec() {
        return zhbElec;
    }

    public void setZhbElec(String zhbElec) {
        this.zhbElec = zhbElec;
    }

    /**
     * areaAddress is not linked to areaName in this class; setting one neither fills nor clears
     * the other.
     */
    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getOptRk() {
        return optRk;
    }

    public void setOptRk(String optRk) {
        this.optRk = optRk;
    }
}
