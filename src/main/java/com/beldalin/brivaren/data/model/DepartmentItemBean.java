/*
 * Holds one department record (its id, name, parent id and rversion string) plus a currLevel
 * number that is set separately after construction.
 */
package com.beldalin.brivaren.data.model;

public class DepartmentItemBean {
    private String departId, departName, departParentId, rversion;
    /**
     * The constructor does not take currLevel, so it stays 0 until setCurrLevel is called.
     */
    private int currLevel;

    /**
     * All four strings are stored as given and may be null; nothing checks that departParentId
     * matches any existing departId.
     */
    public DepartmentItemBean(String departId, String departName, String departParentId, String rversion) {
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
