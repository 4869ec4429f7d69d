/*
 * Holds a name, an optional int id and a check flag that remembers its starting value. The
 * constructors that take a check flag copy it into defaultCheck as well, so restoreDefaultCheck
 * can later undo any setCheck calls; the other two constructors leave both flags false.
 */
package com.beldalin.brivaren.data.model;

public class StringCheckBean {
    private int id;
    private String name;
    private boolean check;
    private boolean upDefaultCheck;
    private boolean defaultCheck;

    /**
     * Here id stays 0 and both flags stay false, so restoreDefaultCheck sets check back to false.
     */
    public StringCheckBean(String name) {
        this.name = name;
    }

    public StringCheckBean(String name, boolean check) {
        this.name = name;
        this.check = check;
        this.defaultCheck = check;
    }

    public StringCheckBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public StringCheckBean(String name, int id, boolean check) {
        this.name = name;
        this.id = id;
        this.check = check;
        this.defaultCheck = check;
    }

    /** Puts check back to the value it was built with, dropping a choice not confirmed. */
    public void restoreDefaultCheck() {
        this.check = defaultCheck;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setupDefaultCheck(boolean upDefaultCheck) {
        this.upDefaultCheck = upDefaultCheck;
    }
}
