/*
 * A selectable route whose number and name are fixed at construction; only checked can change
 * afterwards.
 */
package com.beldalin.brivaren.data.model;

public class RouteBean {
    private String routeName;
    /**
     * routeNo is a boxed Integer and may be null, in which case unboxing it to int would throw.
     */
    private Integer routeNo;
    private boolean checked;

    public RouteBean(Integer routeNo, String routeName, boolean checked) {
        this.routeNo = routeNo;
        this.routeName = routeName;
        this.checked = checked;
    }

    public String getRouteName() {
        return routeName;
    }

    public Integer getRouteNo() {
        return routeNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
