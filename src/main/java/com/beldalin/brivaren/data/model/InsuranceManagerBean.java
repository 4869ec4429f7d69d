/*
 * Groups insurance items under one vehicle: a vehicle id and name plus a list of ItemBean. Each
 * item holds a kind and insuranceKindStr, an id, expireDays and expireDaysStr, and a long etime.
 * Both classes are Serializable plain holders, so the whole object can pass through Java
 * serialization provided the list set into it is serializable.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

public class InsuranceManagerBean implements Serializable {

    private String vechileId;
    private String vechileName;
    /**
     * Stored and returned as the same reference with no copy; null until setItemLst runs.
     */
    private List<ItemBean> itemLst;

    public String getVechileId() {
        return vechileId;
    }

    public void setVechileId(String vechileId) {
        this.vechileId = vechileId;
    }

    public String getVechileName() {
        return vechileName;
    }

    public void setVechileName(String vechileName) {
        this.vechileName = vechileName;
    }

    public List<ItemBean> getItemLst() {
        return itemLst;
    }

    public void setItemLst(List<ItemBean> itemLst) {
        this.itemLst = itemLst;
    }

    /**
     * Static nested class, so items can be created without an enclosing InsuranceManagerBean.
     */
    public static class ItemBean implements Serializable {

        private String insuranceKind;
        private String insuranceKindStr;
        private String insuranceId;
        /**
         * expireDays is a String, not a number, so sorting or comparing items by it needs parsing.
         * expireDaysStr is a separate value that nothing here derives from expireDays.
         */
        private String expireDays;
        private String expireDaysStr;
        /**
         * The only numeric field in the item; it defaults to 0 when never set.
         */
        private long etime;

        public String getInsuranceKind() {
            return insuranceKind;
        }

        public void setInsuranceKind(String insuranceKind) {
            this.insuranceKind = insuranceKind;
        }

        public String getInsuranceKindStr() {
            return insuranceKindStr;
        }

        public void setInsuranceKindStr(String insuranceKindStr) {
            this.insuranceKindStr = insuranceKindStr;
        }

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public String getExpireDays() {
            return expireDays;
        }

        public void setExpireDays(String expireDays) {
            this.expireDays = expireDays;
        }

        public String getExpireDaysStr() {
            return expireDaysStr;
        }

        public void setExpireDaysStr(String expireDaysStr) {
            this.expireDaysStr = expireDaysStr;
        }

        public long getEtime() {
            return etime;
        }

        public void setEtime(long etime) {
            this.etime = etime;
        }
    }
}
