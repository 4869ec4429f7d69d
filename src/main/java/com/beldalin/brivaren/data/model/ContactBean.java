/*
 * Plain bean for one contact. Only ContactName has a default, the empty string, and the other
 * three fields start null.
 */
package com.beldalin.brivaren.data.model;

public class ContactBean {

    /**
     * Fields start with a capital, yet the accessors are getContactName and the like, so the bean
     * properties are contactName, contactHead and contactPhone; the setters need no this because
     * the parameter names differ in case.
     */
    private String ContactName="";
    private String ContactHead;//只能显示比如头像那里显示 与上面name一致
    private String sortLetters;//拼音开头字母，这里用于联系人邮箱 比如:Q-->QQ邮箱，W-->微信，S-->短信
    private String ContactPhone;//联系人邮箱、微信号、手机号

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactHead() {
        return ContactHead;
    }

    public void setContactHead(String contactHead) {
        ContactHead = contactHead;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }


}
