/*
 * Holds orgname, subUserName and a checked flag; only the flag has a setter, so nothing in this
 * class assigns either name.
 */
package com.beldalin.brivaren.data.model;

public class SelSubUserBean {
    private String orgname;
    private String subUserName;
    private boolean checked;

    public String getOrgname() {
        return orgname;
    }

    public String getSubUserName() {
        return subUserName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
