/*
 * Mutable holder for one equipment item: string identifiers and names, two flags, an int value and
 * a list of EquipRouteBean entries. It does no validation or derivation; each getter returns the
 * field as stored and each setter overwrites it.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;
import java.util.List;

public class BindEquipBean {
    private String dataTerminalId;
    private String equipId;
    private String equipCode;
    private String typeName;
    private String equipName;
    private boolean isShowRoute;
    private int routeValue;
    /**
     * Explicitly false, the same as the Java default for a boolean field.
     */
    private boolean whChecked = false;


    public boolean isWhChecked() {
        return whChecked;
    }

    public void setWhChecked(boolean whChecked) {
        this.whChecked = whChecked;
    }

    public int getRouteValue() {
        return routeValue;
    }

    public void setRouteValue(int routeValue) {
        this.routeValue = routeValue;
    }

    /**
     * Starts as an empty ArrayList, so getRouteLst returns non-null until setRouteLst is given
     * null.
     */
    private List<EquipRouteBean> routeLst = new ArrayList<>();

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object's
     * routes.
     */
    public List<EquipRouteBean> getRouteLst() {
        return routeLst;
    }

    public void setRouteLst(List<EquipRouteBean> routeLst) {
        this.routeLst = routeLst;
    }

    public boolean isShowRoute() {
        return isShowRoute;
    }

    public void setShowRoute(boolean showRoute) {
        isShowRoute = showRoute;
    }
}
