/*
 * Stores one contact as four mutable strings: an id, a name and two separate phone values. Nothing
 * is validated, and each setter writes only its own field.
 */
package com.beldalin.brivaren.data.model;

public class BussCtcBean {
    private String contactId;
    private String contactName;
    private String contactPhone;
    /**
     * Independent of contactPhone: setting one never changes the other, so a caller who wants them
     * in step must set both.
     */
    private String contactRealPhone;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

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

    public String getContactRealPhone() {
        return contactRealPhone;
    }

    public void setContactRealPhone(String contactRealPhone) {
        this.contactRealPhone = contactRealPhone;
    }
}
