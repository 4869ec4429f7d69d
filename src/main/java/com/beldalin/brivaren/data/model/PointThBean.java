/*
 * Pairs a point id and name with a list of GatewayTHbean items.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class PointThBean {
    private String pointId;
    private String pointName;
    /**
     * getThLst hands out the stored list itself, so editing that list changes this object. The
     * field is null until setThLst runs.
     */
    private List<GatewayTHbean> thLst;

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

    public List<GatewayTHbean> getThLst() {
        return thLst;
    }

    public void setThLst(List<GatewayTHbean> thLst) {
        this.thLst = thLst;
    }
}
