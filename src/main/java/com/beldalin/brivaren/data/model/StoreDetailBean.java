/*
 * Groups one freezer's id and name with its list of StoreDetailPointBean entries.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class StoreDetailBean {
    private String freezerId;
    private String freezerName;
    private List<StoreDetailPointBean> sdpbLst;

    public String getFreezerId() {
        return freezerId;
    }

    public void setFreezerId(String freezerId) {
        this.freezerId = freezerId;
    }

    public String getFreezerName() {
        return freezerName;
    }

    public void setFreezerName(String freezerName) {
        this.freezerName = freezerName;
    }

    public List<StoreDetailPointBean> getSdpbLst() {
        return sdpbLst;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getSdpbLst; null is stored unchanged.
     */
    public void setSdpbLst(List<StoreDetailPointBean> sdpbLst) {
        this.sdpbLst = sdpbLst;
    }
}
