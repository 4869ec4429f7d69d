/*
 * Groups one order's GoodNumBean entries with the order id and number, a selection flag and a plan
 * number.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class GoodBean {
    /**
     * The list is stored and returned by reference and is null until set.
     */
    private List<GoodNumBean> gnbLst;
    private String orderId;
    private String orderNo;
    private boolean checked;
    /**
     * planNo has a setter but no getter in this class.
     */
    private String planNo;

    public List<GoodNumBean> getGnbLst() {
        return gnbLst;
    }

    public void setGnbLst(List<GoodNumBean> gnbLst) {
        this.gnbLst = gnbLst;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }
}
