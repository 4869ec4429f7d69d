/*
 * Stores one card-expiry row as four strings: type, expiry time, id and status name. expireTime is
 * kept as text, so sorting or comparing dates requires parsing by the reader.
 */
package com.beldalin.brivaren.data.model;

public class CardExpireBean {
    private String cardType;
    private String expireTime;
    private String id;
    /**
     * A ready status label. Nothing here computes it from expireTime, so the two can disagree if
     * only one is updated.
     */
    private String stsName;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStsName() {
        return stsName;
    }

    public void setStsName(String stsName) {
        this.stsName = stsName;
    }
}
