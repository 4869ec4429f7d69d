/*
 * Holds the detail of one freezer: a numeric id, name, remark, two counts and a list of
 * point-to-equipment beans, each behind a plain get/set pair with no checks.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class StoreDetailFreezerBean {
    private int freezerId;
    private String freezerName;
    /**
     * Both counts are stored apart from pbbLst, and nothing recomputes them from the list. They
     * can therefore disagree with its size, and an unset count reads as 0.
     */
    private int pointCnt;
    private int bindEquipCnt;
    private String freezerRemark;
    private List<PointBindEquipBean> pbbLst;


    public int getFreezerId() {
        return freezerId;
    }

    public void setFreezerId(int freezerId) {
        this.freezerId = freezerId;
    }

    public String getFreezerName() {
        return freezerName;
    }

    public void setFreezerName(String freezerName) {
        this.freezerName = freezerName;
    }

    public int getPointCnt() {
        return pointCnt;
    }

    public void setPointCnt(int pointCnt) {
        this.pointCnt = pointCnt;
    }

    public int getBindEquipCnt() {
        return bindEquipCnt;
    }

    public void setBindEquipCnt(int bindEquipCnt) {
        this.bindEquipCnt = bindEquipCnt;
    }

    public String getFreezerRemark() {
        return freezerRemark;
    }

    public void setFreezerRemark(String freezerRemark) {
        this.freezerRemark = freezerRemark;
    }

    /**
     * Returns the stored list object itself, so edits are shared with this bean; it is null until
     * setPbbLst is called.
     */
    public List<PointBindEquipBean> getPbbLst() {
        return pbbLst;
    }

    public void setPbbLst(List<PointBindEquipBean> pbbLst) {
        this.pbbLst = pbbLst;
    }
}
