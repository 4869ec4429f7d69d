/*
 * Describes one department node by its id, name, rversion, a sub-count and a level, all as
 * strings.
 */
package com.beldalin.brivaren.data.model;

public class GroupChildBean {
    private String departId;
    private String departName;
    private String rversion;
    /**
     * subCarsCtn is text, so adding counts across departments needs parsing and a null guard.
     */
    private String subCarsCtn;
    /**
     * level has a setter but no getter in this class.
     */
    private String level;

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

    public String getRversion() {
        return rversion;
    }

    public void setRversion(String rversion) {
        this.rversion = rversion;
    }

    public String getSubCarsCtn() {
        return subCarsCtn;
    }

    public void setSubCarsCtn(String subCarsCtn) {
        this.subCarsCtn = subCarsCtn;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
