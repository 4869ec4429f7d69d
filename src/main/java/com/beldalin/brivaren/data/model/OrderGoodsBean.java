/*
 * Describes one goods line of an order. Every field, including the count, volume and weight, is a
 * String with a plain getter or setter, so no parsing, units or validation happen here.
 */
package com.beldalin.brivaren.data.model;

public class OrderGoodsBean {
    /**
     * goodsCnt is text, so a caller summing counts must parse it and handle null or non-numeric
     * values. As text, "10" sorts before "9".
     */
    private String goodsCnt;
    private String goodsId;
    private String goodsName;
    /**
     * goodsVolum and goodsWeight are free text with no unit fixed by this class.
     */
    private String goodsVolum;
    private String goodsWeight;
    /**
     * isLeave and needZhb are String flags, not booleans. The class fixes no allowed values, so
     * any test depends on the exact stored text and must allow for null.
     */
    private String isLeave;
    private String needZhb;
    /**
     * zhbCode and zhbId are independent fields; setting one leaves the other unchanged.
     */
    private String zhbCode;
    private String zhbId;
    private String bindType;

    public String getGoodsCnt() {
        return goodsCnt;
    }

    public void setGoodsCnt(String goodsCnt) {
        this.goodsCnt = goodsCnt;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsVolum() {
        return goodsVolum;
    }

    public void setGoodsVolum(String goodsVolum) {
        this.goodsVolum = goodsVolum;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
    }

    public String getNeedZhb() {
        return needZhb;
    }

    public void setNeedZhb(String needZhb) {
        this.needZhb = needZhb;
    }

    public String getZhbCode() {
        return zhbCode;
    }

    public void setZhbCode(String zhbCode) {
        this.zhbCode = zhbCode;
    }

    public String getZhbId() {
        return zhbId;
    }

    public void setZhbId(String zhbId) {
        this.zhbId = zhbId;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }
}
