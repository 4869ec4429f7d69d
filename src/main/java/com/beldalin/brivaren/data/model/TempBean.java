/*
 * Holds name and strings t1 to t4 with getters only; nothing in this class assigns them, so they
 * stay null unless set from outside.
 */
package com.beldalin.brivaren.data.model;

public class TempBean {
    private String name;
    private String t1;
    private String t2;
    private String t3;
    private String t4;

    public String getName() {
        return name;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }
}
