/*
 * Serializable holder of four strings whose constructors each fill a different subset. The (name,
 * preHigh, preLow) form leaves preT null, the (name, preT) form leaves preHigh and preLow null,
 * and the no-argument form leaves all four null for later setters.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

public class PreTBean implements Serializable {

    private String name;
    private String preT;
    private String preHigh;
    private String preLow;

    public String getPreHigh() {
        return preHigh;
    }

    public void setPreHigh(String preHigh) {
        this.preHigh = preHigh;
    }

    public String getPreLow() {
        return preLow;
    }

    public void setPreLow(String preLow) {
        this.preLow = preLow;
    }

    public PreTBean(String name, String preHigh, String preLow) {
        this.name = name;
        this.preHigh = preHigh;
        this.preLow = preLow;
    }

    public PreTBean() {
    }

    public PreTBean(String name, String preT) {
        this.name = name;
        this.preT = preT;
    }

    /**
     * Prints only name and preT, so preHigh and preLow never appear in the output even when set; a
     * null field prints as null.
     */
    @Override
    public String toString() {
        return "PreTBean{" +
                "name='" + name + '\'' +
                ", preT='" + preT + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreT() {
        return preT;
    }

    public void setPreT(String preT) {
        this.preT = preT;
    }
}
