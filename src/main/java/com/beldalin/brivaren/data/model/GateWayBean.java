/*
 * Holds a gateway's id, number and lablesCnt as strings, plus a selection flag that starts false.
 */
package com.beldalin.brivaren.data.model;

public class GateWayBean {
    /**
     * lablesCnt is a string, so it may be null or non-numeric; nothing here parses or checks it.
     */
    private String gatewayNo, lablesCnt, gatewayId;
    private boolean isChecked = false;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGatewayNo() {
        return gatewayNo;
    }

    public void setGatewayNo(String gatewayNo) {
        this.gatewayNo = gatewayNo;
    }

    public String getLablesCnt() {
        return lablesCnt;
    }

    public void setLablesCnt(String lablesCnt) {
        this.lablesCnt = lablesCnt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
