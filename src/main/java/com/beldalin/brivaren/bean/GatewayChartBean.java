/*
 * Carries one gateway's chart data: identity strings, two sets of temperature and humidity
 * statistics, and a list of readings in thLst. The plain fields hold the first set, and the fields
 * ending in 2 hold the second. Each of the twelve statistic fields is a String set on its own.
 * Nothing here computes them from thLst, so they agree with the list only if the caller fills them
 * consistently.
 */
package com.beldalin.brivaren.bean;

import com.beldalin.brivaren.data.model.GatewayTHbean;
import java.util.List;

//网关查看网关数据list
public class GatewayChartBean {
	private String gatewayId;
	private String gatewayCode;
	private String gatewayName;
	private String avgT;
	private String maxT;
	private String minT;
	private String avgH;
	private String maxH;
	private String minH;
	/**
	 * This second statistic set parallels the six fields above; nothing forces it to be filled, so
	 * any of these fields may still be null when read.
	 */
	private String avgT2;
	private String maxT2;
	private String minT2;
	private String avgH2;
	private String maxH2;
	private String minH2;
	/**
	 * Starts null, and getThLst returns the stored list itself, so edits made through the returned
	 * list change this bean's data.
	 */
	private List<GatewayTHbean> thLst;

	public List<GatewayTHbean> getThLst() {
		return thLst;
	}

	public void setThLst(List<GatewayTHbean> thLst) {
		this.thLst = thLst;
	}

	public String getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(String gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getGatewayCode() {
		return gatewayCode;
	}

	public void setGatewayCode(String gatewayCode) {
		this.gatewayCode = gatewayCode;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public String getAvgT() {
		return avgT;
	}

	public void setAvgT(String avgT) {
		this.avgT = avgT;
	}

	public String getMaxT() {
		return maxT;
	}

	public void setMaxT(String maxT) {
		this.maxT = maxT;
	}

	public String getMinT() {
		return minT;
	}

	public void setMinT(String minT) {
		this.minT = minT;
	}

	public String getAvgH() {
		return avgH;
	}

	public void setAvgH(String avgH) {
		this.avgH = avgH;
	}

	public String getMaxH() {
		return maxH;
	}

	public void setMaxH(String maxH) {
		this.maxH = maxH;
	}

	public String getMinH() {
		return minH;
	}

	public void setMinH(String minH) {
		this.minH = minH;
	}

	public String getAvgT2() {
		return avgT2;
	}

	public void setAvgT2(String avgT2) {
		this.avgT2 = avgT2;
	}

	public String getMaxT2() {
		return maxT2;
	}

	public void setMaxT2(String maxT2) {
		this.maxT2 = maxT2;
	}

	public String getMinT2() {
		return minT2;
	}

	public void setMinT2(String minT2) {
		this.minT2 = minT2;
	}

	public String getAvgH2() {
		return avgH2;
	}

	public void setAvgH2(String avgH2) {
		this.avgH2 = avgH2;
	}

	public String getMaxH2() {
		return maxH2;
	}

	public void setMaxH2(String maxH2) {
		this.maxH2 = maxH2;
	}

	public String getMinH2() {
		return minH2;
	}

	public void setMinH2(String minH2) {
		this.minH2 = minH2;
	}
}
