/*
 * Pairs blockRk with hashValue; only hashValue has a setter, so nothing in this class assigns
 * blockRk.
 */
package com.beldalin.brivaren.data.model;

public class TempBlockHashBean {
    private String blockRk;
    private String hashValue;

    public String getBlockRk() {
        return blockRk;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }
}
