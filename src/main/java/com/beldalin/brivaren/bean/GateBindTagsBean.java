/*
 * Describes one tag bound to a gateway for list display: its id, code, name, place and status
 * text, plus a flag that marks whether it can be selected.
 */
package com.beldalin.brivaren.bean;

public class GateBindTagsBean {
	 private String equipId;//设备id
	 private String equipCode;//标签编号
	 private String equipName;//标签名称
	 private String placeName;//所属地点
	 private String viewStatus;//状态
	 /**
	  * Starts false, so a tag counts as not selectable until setCanOpt(true) is called; viewStatus
	  * is never consulted to set it.
	  */
	 private boolean canOpt = false;//是否可选中
	 
	
	public String getEquipId() {
		return equipId;
	}
	public void setEquipId(String equipId) {
		this.equipId = equipId;
	}
	public String getEquipCode() {
		return equipCode;
	}
	public void setEquipCode(String equipCode) {
		this.equipCode = equipCode;
	}
	public String getEquipName() {
		return equipName;
	}
	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}
	public String getPlaceName() {
		return placeName;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public String getViewStatus() {
		return viewStatus;
	}
	public void setViewStatus(String viewStatus) {
		this.viewStatus = viewStatus;
	}
	public boolean isCanOpt() {
		return canOpt;
	}
	public void setCanOpt(boolean canOpt) {
		this.canOpt = canOpt;
	}
	 
	 

}
