/*
 * Describes one grid cell either by color or by a picture with a checked flag; each constructor
 * sets only its own fields, leaving the rest null or false.
 */
package com.beldalin.brivaren.data.model;

public class GridBean {
    private String color;
    private String pic;
    private boolean checked;

    public GridBean(String color) {
        this.color = color;
    }

    public GridBean(String pic, boolean checked) {
        this.pic = pic;
        this.checked = checked;
    }

    public String getColor() {
        return color;
    }

    public String getPic() {
        return pic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
