/*
 * Holds one employee entry as four string fields with plain getters and setters. Every field
 * starts null and no setter checks its value, so a blank or malformed phone is stored exactly as
 * given.
 */
package com.beldalin.brivaren.bean;

public class EmployeeBean {
	private String employeeName; //员工名字
    private String ownDepart;//所属部门
    private String phone;//手机号
    private String subUsername;//员工用户名
    
    

	public String getSubUsername() {
		return subUsername;
	}

	public void setSubUsername(String subUsername) {
		this.subUsername = subUsername;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getOwnDepart() {
		return ownDepart;
	}

	public void setOwnDepart(String ownDepart) {
		this.ownDepart = ownDepart;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
