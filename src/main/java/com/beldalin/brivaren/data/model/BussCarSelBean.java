/*
 * Stores a car's id and display name as two mutable strings, with no checks, so either value can
 * be null.
 */
package com.beldalin.brivaren.data.model;

public class BussCarSelBean {
    private String carId;
    private String carName;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
