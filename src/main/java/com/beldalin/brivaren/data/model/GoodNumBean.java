/*
 * Serializable record for one goods line: id, number, name, a remark, and three groups of five
 * strings each for counts, weights and volumes. Each group has a base value plus PS, JS, Yj and Sj
 * variants, all stored and returned unchanged with no arithmetic between them.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java object serialization, and every
 * field is a String, which is itself serializable.
 */
public class GoodNumBean implements Serializable {
    private String goodId;
    private String goodNo;
    private String goodName;
    /**
     * Quantities are strings, so a value such as "12" or "12.5" is kept exactly as supplied;
     * summing or comparing them requires parsing by the caller.
     */
    private String goodNums, goodNumsPS, goodNumsJS, goodNumsYj, goodNumsSj;//件数
    /**
     * Each weight variant is independent of the count variants above, so changing goodNums does
     * not update goodWeight.
     */
    private String goodWeight, goodWeightPS, goodWeightJS, goodWeightYj, goodWeightSj;//重量
    /**
     * As with counts and weights, the five volume fields have no enforced relation, so goodVolum
     * need not equal any sum of the other four.
     */
    private String goodVolum, goodVolumPS, goodVolumJS, goodVolumYj, goodVolumSj;//体积
    /**
     * goodRemark is free text with no length or null check.
     */
    private String goodRemark;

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

    public String getGoodNumsPS() {
        return goodNumsPS;
    }

    public void setGoodNumsPS(String goodNumsPS) {
        this.goodNumsPS = goodNumsPS;
    }

    public String getGoodNumsJS() {
        return goodNumsJS;
    }

    public void setGoodNumsJS(String goodNumsJS) {
        this.goodNumsJS = goodNumsJS;
    }

    public String getGoodWeight() {
        return goodWeight;
    }

    public void setGoodWeight(String goodWeight) {
        this.goodWeight = goodWeight;
    }

    public String getGoodWeightPS() {
        return goodWeightPS;
    }

    public void setGoodWeightPS(String goodWeightPS) {
        this.goodWeightPS = goodWeightPS;
    }

    public String getGoodWeightJS() {
        return goodWeightJS;
    }

    public void setGoodWeightJS(String goodWeightJS) {
        this.goodWeightJS = goodWeightJS;
    }

    public String getGoodVolum() {
        return goodVolum;
    }

    public void setGoodVolum(String goodVolum) {
        this.goodVolum = goodVolum;
    }

    public String getGoodVolumPS() {
        return goodVolumPS;
    }

    public void setGoodVolumPS(String goodVolumPS) {
        this.goodVolumPS = goodVolumPS;
    }

    public String getGoodVolumJS() {
        return goodVolumJS;
    }

    public void setGoodVolumJS(String goodVolumJS) {
        this.goodVolumJS = goodVolumJS;
    }

    public String getGoodRemark() {
        return goodRemark;
    }

    public void setGoodRemark(String goodRemark) {
        this.goodRemark = goodRemark;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    /**
     * The accessors for the Yj and Sj variants follow here, one getter and setter per field,
     * separate from the PS and JS accessors above.
     */
    public String getGoodNumsYj() {
        return goodNumsYj;
    }

    public void setGoodNumsYj(String goodNumsYj) {
        this.goodNumsYj = goodNumsYj;
    }

    public String getGoodNumsSj() {
        return goodNumsSj;
    }

    public void setGoodNumsSj(String goodNumsSj) {
        this.goodNumsSj = goodNumsSj;
    }

    public String getGoodWeightYj() {
        return goodWeightYj;
    }

    public void setGoodWeightYj(String goodWeightYj) {
        this.goodWeightYj = goodWeightYj;
    }

    public String getGoodWeightSj() {
        return goodWeightSj;
    }

    public void setGoodWeightSj(String goodWeightSj) {
        this.goodWeightSj = goodWeightSj;
    }

    public String getGoodVolumYj() {
        return goodVolumYj;
    }

    public void setGoodVolumYj(String goodVolumYj) {
        this.goodVolumYj = goodVolumYj;
    }

    public String getGoodVolumSj() {
        return goodVolumSj;
    }

    public void setGoodVolumSj(String goodVolumSj) {
        this.goodVolumSj = goodVolumSj;
    }
}
