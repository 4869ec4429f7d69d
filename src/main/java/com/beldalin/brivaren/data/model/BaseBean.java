/*
 * Pairs a string id and name with a checked flag that starts false. The setters store values as
 * given, with no checks.
 */
package com.beldalin.brivaren.data.model;

public class BaseBean {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
