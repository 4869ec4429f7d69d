/*
 * Carries one block's id, height, time, route, check status and remark, plus the list of hash
 * beans belonging to it, as plain settable fields with no logic.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：哈希区块
 */
public class TempBlockItemBean {
    private String blockId;
    private String blockTime;
    private String blockHeight;
    private String dataRoute;
    private String chkRemark;
    private String timeArea;

    public String getTimeArea() {
        return timeArea;
    }

    public void setTimeArea(String timeArea) {
        this.timeArea = timeArea;
    }

    public int getChkStatus() {
        return chkStatus;
    }

    public void setChkStatus(int chkStatus) {
        this.chkStatus = chkStatus;
    }

    /**
     * Declared after its accessors; field order has no effect in Java. As an int, it reads 0 until
     * it is set.
     */
    private int chkStatus;

    public String getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    public String getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(String blockHeight) {
        this.blockHeight = blockHeight;
    }

    public String getDataRoute() {
        return dataRoute;
    }

    public void setDataRoute(String dataRoute) {
        this.dataRoute = dataRoute;
    }

    public String getChkRemark() {
        return chkRemark;
    }

    public void setChkRemark(String chkRemark) {
        this.chkRemark = chkRemark;
    }

    /**
     * Starts as an empty ArrayList, so getHashLst returns null only after setHashLst(null). The
     * getter returns the stored list itself, so changes made through it alter this bean.
     */
    private List<TempBlockHashBean> hashLst = new ArrayList<>();

    public List<TempBlockHashBean> getHashLst() {
        return hashLst;
    }

    public void setHashLst(List<TempBlockHashBean> hashLst) {
        this.hashLst = hashLst;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
