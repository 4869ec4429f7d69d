/*
 * Holds one area's id and name, a checked flag that starts false, and a color string.
 */
package com.beldalin.brivaren.data.model;

public class AreasNameBean {
    private String areaId;
    private String areaName;
    private boolean checked;
    /**
     * Has a setter but no getter here, so the color can be stored but not read back through this
     * class.
     */
    private String color;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
