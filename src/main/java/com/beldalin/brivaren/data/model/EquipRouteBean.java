/*
 * Pairs a numeric route with its display name and two flags that a caller sets and reads back,
 * with no logic of its own.
 */
package com.beldalin.brivaren.data.model;

public class EquipRouteBean {
    private int route;
    private String routeName;
    /**
     * checked and hasUsed both start false and change only through their setters.
     */
    private boolean checked;
    private boolean hasUsed;

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHasUsed() {
        return hasUsed;
    }

    public void setHasUsed(boolean hasUsed) {
        this.hasUsed = hasUsed;
    }
}
