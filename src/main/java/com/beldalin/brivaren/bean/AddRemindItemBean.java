/*
 * Holds one reminder's settings as a mutable bean: a mileage (default 0), an expiry-day count
 * (default 10), two notify flags kept as ints, and two contact groups. Each group is stored as a
 * list of ContactListBean beside a display-name string and an id string. Nothing here derives the
 * names or ids from the lists, so callers must keep each trio in step.
 */
package com.beldalin.brivaren.bean;

import com.beldalin.brivaren.data.model.ContactListBean;
import java.util.ArrayList;
import java.util.List;

public class AddRemindItemBean {


    private int mileage =0;


    private int expireDay = 10;

    private int notifyDriver;

    private int notifyLinkman;

    /**
     * Starts empty, not null. The getter hands out this live list and the setter stores the
     * caller's list by reference, so edits made either way are shared.
     */
    private List<ContactListBean> subUserLst = new ArrayList<>();
    /**
     * Shows a fixed placeholder label until a caller sets names; the matching id string starts
     * null.
     */
    private String showSubUserNames ="关闭";
    private String subUserIds;

    private List<ContactListBean> linkManLst = new ArrayList<>();
    private String showLinkManNames ="关闭";
    private String linkManIds;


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
