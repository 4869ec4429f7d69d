/*
 * Holds one order's summary: identifiers, start and end stores and addresses, a creation time and
 * several status fields. Every field is a String and none is parsed or checked, so times and codes
 * stay exactly as stored.
 */
package com.beldalin.brivaren.data.model;

public class OrderMonitorBean {
    /**
     * createTime is a String, so sorting by it compares text, not instants, unless the caller
     * parses it first.
     */
    private String createTime;
    /**
     * customOrderNo and orderNo are kept side by side, and nothing here ties one to the other.
     */
    private String customOrderNo;
    private String endAddress;
    private String endStore;
    /**
     * historyType is plain text with no fixed set of values in this class.
     */
    private String historyType;
    /**
     * isMainOrder is a String, not a boolean, so a test must compare against the exact stored text
     * and handle null.
     */
    private String isMainOrder;
    private String orderNo;
    private String startAddress;
    private String startStore;
    /**
     * status, subStatus and statusStr are independent, so updating status does not refresh
     * statusStr.
     */
    private String status;
    private String statusStr;
    private String subStatus;
    private String orderId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomOrderNo() {
        return customOrderNo;
    }

    public void setCustomOrderNo(String customOrderNo) {
        this.customOrderNo = customOrderNo;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndStore() {
        return endStore;
    }

    public void setEndStore(String endStore) {
        this.endStore = endStore;
    }

    public String getHistoryType() {
        return historyType;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public String getIsMainOrder() {
        return isMainOrder;
    }

    public void setIsMainOrder(String isMainOrder) {
        this.isMainOrder = isMainOrder;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartStore() {
        return startStore;
    }

    public void setStartStore(String startStore) {
        this.startStore = startStore;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
