/*
 * Mutable holder for four employee strings: name, owning department, phone and subUsername.
 */
package com.beldalin.brivaren.data.model;

public class EmployeeBean {
    /**
     * There is no constructor that takes values, so every field stays null until its setter runs,
     * and none is checked or normalised.
     */
    private String employeeName, ownDepart, phone, subUsername;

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

    public String getSubUsername() {
        return subUsername;
    }

    public void setSubUsername(String subUsername) {
        this.subUsername = subUsername;
    }
}
