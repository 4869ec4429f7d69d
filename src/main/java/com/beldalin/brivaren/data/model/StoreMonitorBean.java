/*
 * Groups a store id and name with its list of StoreCategoryBean entries.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class StoreMonitorBean {
    private List<StoreCategoryBean> scbLst;
    private String storeId;
    private String storeName;

    public List<StoreCategoryBean> getScbLst() {
        return scbLst;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits to that list are seen here;
     * null is stored as given.
     */
    public void setScbLst(List<StoreCategoryBean> scbLst) {
        this.scbLst = scbLst;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
