/*
 * Pairs a name string with a boolean flag that starts false and changes only through setChecked.
 */
package com.beldalin.brivaren.data.model;

public class ProvinceSelBean {
    private String prvName;
    private boolean isChecked=false;

    public String getPrvName() {
        return prvName;
    }

    public void setPrvName(String prvName) {
        this.prvName = prvName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
