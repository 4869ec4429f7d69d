/*
 * Describes one order with counts, company, identifiers, state and send and receive places and
 * times. All of these are Strings behind getters and setters, without checks.
 */
package com.beldalin.brivaren.data.model;

public class OrderZhbBean {
    /**
     * allCnt and bindCnt are text, so checking whether bindCnt has reached allCnt needs numeric
     * parsing first. Compared as strings, "10" is less than "9".
     */
    private String allCnt;
    private String bindCnt;
    private String companyName;
    /**
     * isLeave is a String flag here, as in OrderGoodsBean, not a boolean.
     */
    private String isLeave;
    /**
     * orderId and orderNo are both stored, and neither is derived from the other.
     */
    private String orderId;
    private String orderNo;
    /**
     * orderSts is text with no fixed set of values in this class.
     */
    private String orderSts;
    private String recvAddrss;
    /**
     * recvTime and sendTime are Strings, so any time arithmetic needs parsing by the caller.
     */
    private String recvTime;
    private String sendAddrss;
    private String sendTime;

    public String getAllCnt() {
        return allCnt;
    }

    public void setAllCnt(String allCnt) {
        this.allCnt = allCnt;
    }

    public String getBindCnt() {
        return bindCnt;
    }

    public void setBindCnt(String bindCnt) {
        this.bindCnt = bindCnt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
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

    public String getOrderSts() {
        return orderSts;
    }

    public void setOrderSts(String orderSts) {
        this.orderSts = orderSts;
    }

    public String getRecvAddrss() {
        return recvAddrss;
    }

    public void setRecvAddrss(String recvAddrss) {
        this.recvAddrss = recvAddrss;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public String getSendAddrss() {
        return sendAddrss;
    }

    public void setSendAddrss(String sendAddrss) {
        this.sendAddrss = sendAddrss;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
