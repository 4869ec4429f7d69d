/*
 * Carries one sign record as eight string fields: good name and goodNums, operate time, order id
 * and number, picture URLs, plan number and reason. Each field has a plain getter and setter,
 * starts as null, and is stored exactly as given.
 */
package com.beldalin.brivaren.data.model;

public class SignHistoryBean {
    private String goodName;
    /**
     * goodNums is a string, so the caller must parse any count and handle non-numeric text itself.
     */
    private String goodNums;
    private String operateTime;
    private String orderId;
    private String orderNo;
    /**
     * picUrls holds the picture URLs in one string; any splitting is left to the reader.
     */
    private String picUrls;
    private String planNo;
    private String reason;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodNums() {
        return goodNums;
    }

    public void setGoodNums(String goodNums) {
        this.goodNums = goodNums;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
