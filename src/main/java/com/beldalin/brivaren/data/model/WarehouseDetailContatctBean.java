/*
 * Holds one contact's name, phone and type as strings behind plain getters and setters; nothing is
 * checked or converted, so each field stays null until its setter runs.
 */
package com.beldalin.brivaren.data.model;

public class WarehouseDetailContatctBean {
    private String contactName;
    private String contactPhone;
    private String contactType;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }
}
