/*
 * Carries three String values, equipid, equipcode and placeroad, each with a getter and a setter;
 * none is checked or derived, and all stay null until set. placeroad is declared after its
 * accessors, which Java allows.
 */
package com.beldalin.brivaren.data.model;

public class ScanSelTagsBean {

    private String equipid;
    private String equipcode;

    public String getPlaceroad() {
        return placeroad;
    }

    public void setPlaceroad(String placeroad) {
        this.placeroad = placeroad;
    }

    private String placeroad;

    public String getEquipid() {
        return equipid;
    }

    public void setEquipid(String equipid) {
        this.equipid = equipid;
    }

    public String getEquipcode() {
        return equipcode;
    }

    public void setEquipcode(String equipcode) {
        this.equipcode = equipcode;
    }
}
