/*
 * Represents a selectable contact in a list: a name and id, an isChecked flag starting false, and
 * three delivery flags named message, email and wechat. The three constructors each fill a
 * different subset and leave the rest at null or false. toString prints only isChecked and
 * contactName.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

public class ContactListBean implements Serializable {
    private String contactName;
    private String contactId;
    private boolean isChecked = false;
    /**
     * The accessors drop the is prefix from these field names, as in isMessage and setMessage, so
     * the bean properties are message, email and wechat.
     */
    private boolean isMessage;
    private boolean isEmail;
    private boolean isWechat;

    /**
     * Leaves every field at its default: null strings and false flags.
     */
    public ContactListBean(){}
    /**
     * Sets only the name; contactId stays null and all flags false.
     */
    public ContactListBean(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Sets id and the three flags but not the name, so toString on such a bean prints
     * contactName='null'.
     */
    public ContactListBean(String contactId, boolean isMessage, boolean isEmail, boolean isWechat) {
        this.contactId = contactId;
        this.isMessage = isMessage;
        this.isEmail = isEmail;
        this.isWechat = isWechat;
    }

    public boolean isMessage() {
        return isMessage;
    }

    public void setMessage(boolean message) {
        isMessage = message;
    }

    public boolean isEmail() {
        return isEmail;
    }

    public void setEmail(boolean email) {
        isEmail = email;
    }

    public boolean isWechat() {
        return isWechat;
    }

    public void setWechat(boolean wechat) {
        isWechat = wechat;
    }

    /**
     * Example: a checked bean named A prints ContactListBean{isChecked=true, contactName='A'}.
     */
    @Override
    public String toString() {
        return "ContactListBean{" +
                "isChecked=" + isChecked +
                ", contactName='" + contactName + '\'' +
                '}';
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
