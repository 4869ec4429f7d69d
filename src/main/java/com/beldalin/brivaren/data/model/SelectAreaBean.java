package com.beldalin.brivaren.data.model;

import java.io.Serializable;

/**
 * One area row of the multi-select list, read by Gson; passed back in the "arealist" extra.
 */
public class SelectAreaBean implements Serializable {
    private int areaId;
    private String areaName;
    private boolean isCheck;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
