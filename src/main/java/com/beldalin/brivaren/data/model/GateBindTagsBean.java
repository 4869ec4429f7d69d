/*
 * Holds one equipment entry as five strings (id, code, name, placeName and viewStatus) plus a
 * canOpt flag.
 */
package com.beldalin.brivaren.data.model;

public class GateBindTagsBean {
    /**
     * viewStatus is kept as free text, and this class does not restrict which values it may take.
     */
    private String equipId, equipCode, equipName, placeName, viewStatus;
    /**
     * Starts false, so isCanOpt returns false until setCanOpt(true) is called.
     */
    private boolean canOpt = false;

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
