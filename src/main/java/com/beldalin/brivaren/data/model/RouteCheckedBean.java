/*
 * Pairs an int route number with a checked flag; both start at 0 and false until their setters
 * run.
 */
package com.beldalin.brivaren.data.model;

public class RouteCheckedBean {
    private int route;
    private boolean checked;

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
