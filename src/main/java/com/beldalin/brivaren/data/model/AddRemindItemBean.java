/*
 * Holds the form state for one reminder: two int notification switches, the selected recipients as
 * ID strings and as ContactListBean lists, display text for each recipient group, and mileage and
 * expiry-day values.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;
import java.util.List;

public class AddRemindItemBean {
    //权限被打开还是被关闭
    private int notifyLinkman, notifyDriver;
    //被通知人
    private String subUserIds, linkManIds;
    /**
     * Both lists start empty, so the getters return non-null lists unless a setter is given null.
     */
    private List<ContactListBean> subUserLst=new ArrayList<>(), linkManLst=new ArrayList<>();
    /**
     * Default display text shown until recipient names are set.
     */
    private String showSubUserNames = "关闭";
    private String showLinkManNames = "关闭";
    /**
     * Starts at 0 for mileage and 10 for expireDay until a setter changes them.
     */
    private int mileage = 0;
    private int expireDay = 10;

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public int getNotifyLinkman() {
        return notifyLinkman;
    }

    public void setNotifyLinkman(int notifyLinkman) {
        this.notifyLinkman = notifyLinkman;
    }

    public int getNotifyDriver() {
        return notifyDriver;
    }

    public void setNotifyDriver(int notifyDriver) {
        this.notifyDriver = notifyDriver;
    }

    public String getShowSubUserNames() {
        return showSubUserNames;
    }

    public void setShowSubUserNames(String showSubUserNames) {
        this.showSubUserNames = showSubUserNames;
    }

    public String getShowLinkManNames() {
        return showLinkManNames;
    }

    public void setShowLinkManNames(String showLinkManNames) {
        this.showLinkManNames = showLinkManNames;
    }

    public String getSubUserIds() {
        return subUserIds;
    }

    public void setSubUserIds(String subUserIds) {
        this.subUserIds = subUserIds;
    }

    public String getLinkManIds() {
        return linkManIds;
    }

    public void setLinkManIds(String linkManIds) {
        this.linkManIds = linkManIds;
    }

    public List<ContactListBean> getSubUserLst() {
        return subUserLst;
    }

    public void setSubUserLst(List<ContactListBean> subUserLst) {
        this.subUserLst = subUserLst;
    }

    public List<ContactListBean> getLinkManLst() {
        return linkManLst;
    }

    public void setLinkManLst(List<ContactListBean> linkManLst) {
        this.linkManLst = linkManLst;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
