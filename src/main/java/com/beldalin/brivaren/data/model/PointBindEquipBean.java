/*
 * Describes a point, the equipment bound to it and int flags for which binding actions apply. Each
 * field is read and written separately, with no link between them.
 */
package com.beldalin.brivaren.data.model;

public class PointBindEquipBean {
    /**
     * canBindEquip, canChangeEqup and canUnbindEquip are ints, not booleans. The class fixes no
     * values, so their meaning comes from the code that sets them.
     */
    private int canBindEquip;
    private int canChangeEqup;
    private int canUnbindEquip;
    /**
     * dataTerminalId, equipId and pointId are String ids, each stored independently.
     */
    private String dataTerminalId;
    private String equipId;
    private String equipName;
    /**
     * hasBindEquip is not derived from equipId, so the two can disagree if only one of them is
     * set.
     */
    private int hasBindEquip;
    private String pointId;
    private String pointName;

    public int getCanBindEquip() {
        return canBindEquip;
    }

    public void setCanBindEquip(int canBindEquip) {
        this.canBindEquip = canBindEquip;
    }

    public int getCanChangeEqup() {
        return canChangeEqup;
    }

    public void setCanChangeEqup(int canChangeEqup) {
        this.canChangeEqup = canChangeEqup;
    }

    public int getCanUnbindEquip() {
        return canUnbindEquip;
    }

    public void setCanUnbindEquip(int canUnbindEquip) {
        this.canUnbindEquip = canUnbindEquip;
    }

    public String getDataTerminalId() {
        return dataTerminalId;
    }

    public void setDataTerminalId(String dataTerminalId) {
        this.dataTerminalId = dataTerminalId;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public int getHasBindEquip() {
        return hasBindEquip;
    }

    public void setHasBindEquip(int hasBindEquip) {
        this.hasBindEquip = hasBindEquip;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
