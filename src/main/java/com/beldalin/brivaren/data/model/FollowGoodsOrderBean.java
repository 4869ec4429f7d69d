/*
 * Holds one order's tracking record as sixteen strings: identifiers, two address and time pairs,
 * mileage, a status and sub-status, and a group of fields prefixed zhb. Every field passes through
 * its setter and getter unchanged, with no parsing and no link enforced between fields.
 */
package com.beldalin.brivaren.data.model;

public class FollowGoodsOrderBean {
    private String createTime;
    private String eaddress;
    private String etime;
    /**
     * isBindZhb is a string, not a boolean, so a caller testing it must compare against whatever
     * text the source sends and handle null.
     */
    private String isBindZhb;
    /**
     * mileage is kept as text; numeric use needs parsing with a guard for null or malformed
     * values.
     */
    private String mileage;
    private String orderId;
    private String orderNo;
    private String saddress;
    /**
     * status and subSts are separate strings, and no code here relates one to the other.
     */
    private String status;
    private String stime;
    private String subSts;
    /**
     * The zhb fields are set independently of isBindZhb; nothing here clears them when that flag
     * changes, so a reader should check the flag before relying on them.
     */
    private String zhbAddress;
    private String zhbElec;
    private String zhbId;
    private String zhbName;
    private String zhbTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEaddress() {
        return eaddress;
    }

    public void setEaddress(String eaddress) {
        this.eaddress = eaddress;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getIsBindZhb() {
        return isBindZhb;
    }

    public void setIsBindZhb(String isBindZhb) {
        this.isBindZhb = isBindZhb;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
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

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getSubSts() {
        return subSts;
    }

    public void setSubSts(String subSts) {
        this.subSts = subSts;
    }

    public String getZhbAddress() {
        return zhbAddress;
    }

    public void setZhbAddress(String zhbAddress) {
        this.zhbAddress = zhbAddress;
    }

    public String getZhbElec() {
        return zhbElec;
    }

    public void setZhbElec(String zhbElec) {
        this.zhbElec = zhbElec;
    }

    public String getZhbId() {
        return zhbId;
    }

    public void setZhbId(String zhbId) {
        this.zhbId = zhbId;
    }

    public String getZhbName() {
        return zhbName;
    }

    public void setZhbName(String zhbName) {
        this.zhbName = zhbName;
    }

    public String getZhbTime() {
        return zhbTime;
    }

    public void setZhbTime(String zhbTime) {
        this.zhbTime = zhbTime;
    }
}
