// Stand-in for the Baidu location SDK's Address (not served as a jar): the address parts of a fix.
package com.baidu.location;

public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    Address(String address, String country, String province, String city, String district, String street) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
