/*
 * Holds one goods line: a name, a remark, an id and a number, plus count, weight and volume, each
 * kept in five string fields with the suffixes none, PS, JS, Yj and Sj. The variants are
 * independent, and no field is derived from another, so a caller that compares or sums them must
 * parse each String and handle null. The class is Serializable but declares no serialVersionUID,
 * so Java serialization computes one from the class shape, and adding or removing a field changes
 * it.
 */
package com.beldalin.brivaren.bean;

import java.io.Serializable;

public class GoodNumBean implements Serializable{
	private String goodName;
	/**
	 * Counts are Strings, not numbers, so "10" and "10.0" are different values here and any
	 * equality check compares text.
	 */
	private String goodNums;
	private String goodNumsPS;
	private String goodNumsJS;
	/**
	 * Weight and volume follow the same five-variant pattern as the counts, each an independent
	 * String with its own getter and setter.
	 */
	private String goodWeight;
	private String goodWeightPS;
	private String goodWeightJS;
	private String goodVolum;
	private String goodVolumPS;
	private String goodVolumJS;
	private String goodRemark;
	private String goodId;//货品id
	private String goodNo;//货品编号
	/**
	 * This pair and the four fields below it sit beside the plain, PS and JS variants declared
	 * earlier, and setting one group does not update the others.
	 */
	private String goodNumsYj;//应件
	private String goodNumsSj;//实件
	private String goodWeightYj;//应重
	private String goodWeightSj;//实重
	private String goodVolumYj;//应体
	private String goodVolumSj;//实体
	
	
	
	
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
