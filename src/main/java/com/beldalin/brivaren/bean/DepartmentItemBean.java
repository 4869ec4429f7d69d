/*
 * Holds one department record as plain string fields; departParentId refers to another record's
 * departId, which lets a caller link records into a hierarchy.
 */
package com.beldalin.brivaren.bean;

public class DepartmentItemBean {
	private String departId; //部门id
	private String departName;//部门名
	private String departParentId;//部门父id
	private String rversion;//部门层级
	private int currLevel; //当前部门层级
	
	/**
	 * Takes only the four string fields, so currLevel is not set here and a new instance reports
	 * level 0 until setCurrLevel runs.
	 */
	public DepartmentItemBean(String departId,String departName,String departParentId,String rversion){
		this.departId = departId;
		this.departName = departName;
		this.departParentId = departParentId;
		this.rversion = rversion;
	}
	
	public String getDepartId() {
		return departId;
	}
	public void setDepartId(String departId) {
		this.departId = departId;
	}
	public String getDepartName() {
		return departName;
	}
	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getDepartParentId() {
		return departParentId;
	}
	public void setDepartParentId(String departParentId) {
		this.departParentId = departParentId;
	}
	public String getRversion() {
		return rversion;
	}
	public void setRversion(String rversion) {
		this.rversion = rversion;
	}
	public int getCurrLevel() {
		return currLevel;
	}
	public void setCurrLevel(int currLevel) {
		this.currLevel = currLevel;
	}

}
