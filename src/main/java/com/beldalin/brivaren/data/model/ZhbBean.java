/*
 * Holds one zhb entry's code, id, stat and elec values as strings, plus a selection flag for list
 * display.
 */
package com.beldalin.brivaren.data.model;

public class ZhbBean {
    private String zhbCode;
    private String zhbId;
    private String zhbStat;
    private String zhbElec;
    /**
     * Starts false, and only setSelected changes it; it is never derived from zhbStat.
     */
    private boolean isSelected = false; //判断是否被选的选项

    public String getZhbCode() {
        return zhbCode;
    }

    public void setZhbCode(String zhbCode) {
        this.zhbCode = zhbCode;
    }

    public String getZhbId() {
        return zhbId;
    }

    public void setZhbId(String zhbId) {
        this.zhbId = zhbId;
    }

    public String getZhbStat() {
        return zhbStat;
    }

    public void setZhbStat(String zhbStat) {
        this.zhbStat = zhbStat;
    }

    public String getZhbElec() {
        return zhbElec;
    }

    public void setZhbElec(String zhbElec) {
        this.zhbElec = zhbElec;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
