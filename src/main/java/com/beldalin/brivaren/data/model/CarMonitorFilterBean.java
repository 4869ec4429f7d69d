/*
 * Holds vehicle, organization and group filter choices as strings. A fresh instance has non-null
 * ids, an empty car id string and "0" for organization and group, while both name fields stay null
 * until set.
 */
package com.beldalin.brivaren.data.model;

public class CarMonitorFilterBean {
    /**
     * The setters accept null, which replaces these defaults; the matching getters then return
     * null.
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
