package com.beldalin.brivaren.data.model;

public class NavGuideAddressBean {
    private String address;
    private String lonlat;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLonlat() {
        return lonlat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
