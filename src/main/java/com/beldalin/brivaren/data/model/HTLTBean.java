/*
 * Serializable holder of four strings, lt, ht, name and continueTime, with constructors for common
 * subsets and a toString that prints all four.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

public class HTLTBean implements Serializable {
    private String lt;
    private String ht;
    private String name;
    /**
     * Defaults to "120". The constructors that omit it keep that default; only the four-argument
     * constructor or the setter replaces it.
     */
    private String continueTime = "120";

    public HTLTBean() {
    }

    public HTLTBean(String lt, String ht, String name) {
        this.lt = lt;
        this.ht = ht;
        this.name = name;
    }

    /**
     * Name-only construction leaves lt and ht null, which toString prints as the text null.
     */
    public HTLTBean(String name) {
        this.name = name;
    }

    public HTLTBean(String lt, String ht, String name, String continueTime) {
        this.lt = lt;
        this.ht = ht;
        this.name = name;
        this.continueTime = continueTime;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; for example, lt "2", ht "8" and name "A" give
        // HTLTBean{lt='2', ht='8', name='A', continueTime='120'}.
        return "HTLTBean{" +
                "lt='" + lt + '\'' +
                ", ht='" + ht + '\'' +
                ", name='" + name + '\'' +
                ", continueTime='" + continueTime + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public String getHt() {
        return ht;
    }

    public void setHt(String ht) {
        this.ht = ht;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }
}
