/*
 * Pairs a label name with a color string. Both are stored as given, and the color's format is
 * whatever the caller supplies.
 */
package com.beldalin.brivaren.data.model;

public class ChartLableBean {
    private String lableColor;
    private String lableName;

    public String getLableColor() {
        return lableColor;
    }

    public void setLableColor(String lableColor) {
        this.lableColor = lableColor;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }
}
