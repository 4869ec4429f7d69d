/*
 * Holds a route string together with maxTemp, avgeTemp and minTemp strings.
 */
package com.beldalin.brivaren.data.model;

public class HisTemperatureBean {
    private String route;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public String getAvgeTemp() {
        return avgeTemp;
    }

    public void setAvgeTemp(String avgeTemp) {
        this.avgeTemp = avgeTemp;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    /**
     * These fields are declared after the accessors but behave the same. All start null, and none
     * is checked against the others, so maxTemp may be below minTemp.
     */
    private String maxTemp;
    private String avgeTemp;
    private String minTemp;
}
