/*
 * Holds a contact name and three on/off flags for message, email and WeChat checks as a
 * serializable bean, with plain getters and setters and a toString that prints all four fields.
 */
package com.beldalin.brivaren;

import java.io.Serializable;

public class ContactCheckBean implements Serializable {

    private String name;
    /**
     * Each flag starts false until its setter runs; the accessors drop the "is" prefix, so by bean
     * naming the properties are messageCheck, emailCheck and wechatCheck.
     */
    private boolean isMessageCheck, isEmailCheck, isWechatCheck;

    public ContactCheckBean() {
    }

    @Override
    public String toString() {
        return "ContactCheckBean{" +
                "name='" + name + '\'' +
                ", isMessageCheck=" + isMessageCheck +
                ", isEmailCheck=" + isEmailCheck +
                ", isWechatCheck=" + isWechatCheck +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMessageCheck() {
        return isMessageCheck;
    }

    public void setMessageCheck(boolean messageCheck) {
        isMessageCheck = messageCheck;
    }

    public boolean isEmailCheck() {
        return isEmailCheck;
    }

    public void setEmailCheck(boolean emailCheck) {
        isEmailCheck = emailCheck;
    }

    public boolean isWechatCheck() {
        return isWechatCheck;
    }

    public void setWechatCheck(boolean wechatCheck) {
        isWechatCheck = wechatCheck;
    }
}
