/*
 * Carries the details of one event together with how it was dealt with: the event's name, type,
 * level and time, the deal status, time, user and remark, the driver, address text, speed and
 * media references. Every accessor stores or returns its value unchanged, so parsing, null checks
 * and formatting are left to whoever reads the bean.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;

public class EventDetailItemBean {
    private String address;
    private String dealRemark;
    private String dealSts;
    private String dealTime;
    private String dealUser;
    private String driTime;
    private String driverName;
    private String eventLevel;
    private String eventName;
    private String eventTime;
    private String eventType;
    private String gpsTime;
    /**
     * isOpr is an int with no named values here, and it reads 0 when the field was never set.
     */
    private int isOpr;
    /**
     * The getters return these list objects themselves, not copies, so changes a caller makes to a
     * returned list are seen through this bean; both lists are null until set.
     */
    private ArrayList<String> picTypeLst;
    private ArrayList<String> picUrlLst;
    /**
     * picUrls holds the URLs as one string and picUrlLst as a list; nothing here derives one from
     * the other, so whoever fills the bean decides which form is present.
     */
    private String picUrls;
    private String speed;
    private String vedioUrls;
    /**
     * isReview is a public field with no accessor, read and written directly; like isOpr it
     * defaults to 0.
     */
    public int isReview;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDealRemark() {
        return dealRemark;
    }

    public void setDealRemark(String dealRemark) {
        this.dealRemark = dealRemark;
    }

    public String getDealSts() {
        return dealSts;
    }

    public void setDealSts(String dealSts) {
        this.dealSts = dealSts;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getDriTime() {
        return driTime;
    }

    public void setDriTime(String driTime) {
        this.driTime = driTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getIsOpr() {
        return isOpr;
    }

    public void setIsOpr(int isOpr) {
        this.isOpr = isOpr;
    }

    public ArrayList<String> getPicTypeLst() {
        return picTypeLst;
    }

    public void setPicTypeLst(ArrayList<String> picTypeLst) {
        this.picTypeLst = picTypeLst;
    }

    public ArrayList<String> getPicUrlLst() {
        return picUrlLst;
    }

    public void setPicUrlLst(ArrayList<String> picUrlLst) {
        this.picUrlLst = picUrlLst;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getVedioUrls() {
        return vedioUrls;
    }

    public void setVedioUrls(String vedioUrls) {
        this.vedioUrls = vedioUrls;
    }
}
