/*
 * Stores one bind entry with a name, a time string and an int bindTag. The tag defaults to 0, so
 * an unset tag reads the same as an explicit 0.
 */
package com.beldalin.brivaren.data.model;

public class EquipDetailBindItemBean {
    private String bindName;
    private int bindTag;
    private String bindTime;

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public int getBindTag() {
        return bindTag;
    }

    public void setBindTag(int bindTag) {
        this.bindTag = bindTag;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }
}
