/*
 * Holds one entry with baseinfo, card, insurance and maintain strings, an int carStatus, and
 * vechileId and vechileName.
 */
package com.beldalin.brivaren.data.model;

public class VechileArchivesLstBean {
    /**
     * baseinfo, card, insurance and maintain are plain strings stored as given, so any formatting
     * or parsing of them is left to the caller.
     */
    private String baseinfo;
    /**
     * carStatus is an int, so it reads 0 when never set, the same as a status explicitly set to 0.
     */
    private int carStatus;
    private String card;
    private String insurance;
    private String maintain;
    private String vechileId;
    private String vechileName;

    public String getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getMaintain() {
        return maintain;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public String getVechileId() {
        return vechileId;
    }

    public void setVechileId(String vechileId) {
        this.vechileId = vechileId;
    }

    public String getVechileName() {
        return vechileName;
    }

    public void setVechileName(String vechileName) {
        this.vechileName = vechileName;
    }
}
