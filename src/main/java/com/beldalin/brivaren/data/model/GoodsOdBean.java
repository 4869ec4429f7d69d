/*
 * Holds one goods line of an order, namely its name, count, weight and the order's id and number,
 * all as strings.
 */
package com.beldalin.brivaren.data.model;

public class GoodsOdBean {
    private String goodsName;
    /**
     * nums and weight stay text, so totalling them across lines needs parsing with a guard for
     * null or non-numeric input.
     */
    private String nums;
    private String orderId;
    private String orderNo;
    private String weight;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
