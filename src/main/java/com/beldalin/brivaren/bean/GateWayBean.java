/*
 * Describes one gateway as a list item: its id, its number, a count of bound tags, and a selection
 * flag that starts false.
 */
package com.beldalin.brivaren.bean;

public class GateWayBean {
    private String gatewayId;//网关id
    private String gatewayNo;//网关编号
    /**
     * The count is a String, so a caller that sums or compares counts must parse it first.
     */
    private String lablesCnt;//网关绑定数量
    private boolean isChecked = false;//选中标志
	public String getGatewayId() {
		return gatewayId;
	}
	public void setGatewayId(String gatewayId) {
		this.gatewayId = gatewayId;
	}
	public String getGatewayNo() {
		return gatewayNo;
	}
	public void setGatewayNo(String gatewayNo) {
		this.gatewayNo = gatewayNo;
	}
	public String getLablesCnt() {
		return lablesCnt;
	}
	public void setLablesCnt(String lablesCnt) {
		this.lablesCnt = lablesCnt;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
    
}
