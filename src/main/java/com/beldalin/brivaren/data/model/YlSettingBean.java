/*
 * Holds three string fields, each null until set; values are stored exactly as given, so
 * numeric-looking text such as ylTemperature is never parsed or range-checked here.
 */
package com.beldalin.brivaren.data.model;

public class YlSettingBean {
    private String ylTemperature;
    private String ylCarsCnt;
    private String ylId;

    public String getYlTemperature() {
        return ylTemperature;
    }

    public void setYlTemperature(String ylTemperature) {
        this.ylTemperature = ylTemperature;
    }

    public String getYlCarsCnt() {
        return ylCarsCnt;
    }

    public void setYlCarsCnt(String ylCarsCnt) {
        this.ylCarsCnt = ylCarsCnt;
    }

    public void setYlId(String ylId) {
        this.ylId = ylId;
    }
}
