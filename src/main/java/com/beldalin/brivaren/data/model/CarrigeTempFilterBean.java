/*
 * Has the same fields and defaults as CarMonitorFilterBean but is a separate type, so neither can
 * be passed where the other is expected, and a default changed in one does not change in the
 * other.
 */
package com.beldalin.brivaren.data.model;

public class CarrigeTempFilterBean {
    /**
     * Passing null to a setter replaces these defaults, and the matching getter then returns null.
     */
    private String carFilterIds="";
    private String orgFilterId="0";
    private String orgFilterName;
    private String groupFilterId="0";
    private String groupFilterName;

    public String getCarFilterIds() {
        return carFilterIds;
    }

    public void setCarFilterIds(String carFilterIds) {
        this.carFilterIds = carFilterIds;
    }

    public String getOrgFilterId() {
        return orgFilterId;
    }

    public void setOrgFilterId(String orgFilterId) {
        this.orgFilterId = orgFilterId;
    }

    public String getOrgFilterName() {
        return orgFilterName;
    }

    public void setOrgFilterName(String orgFilterName) {
        this.orgFilterName = orgFilterName;
    }

    public String getGroupFilterId() {
        return groupFilterId;
    }

    public void setGroupFilterId(String groupFilterId) {
        this.groupFilterId = groupFilterId;
    }

    public String getGroupFilterName() {
        return groupFilterName;
    }

    public void setGroupFilterName(String groupFilterName) {
        this.groupFilterName = groupFilterName;
    }
}
