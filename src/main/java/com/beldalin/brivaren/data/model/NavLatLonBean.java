/*
 * Mutable holder for route points: the no-argument constructor leaves the start, the end and the
 * intermediate list null, and each setter stores the given object as it is, so callers fill the
 * holder field by field.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

/**
 * 规划路线的起始 中间 终点坐标
 */
public class NavLatLonBean {

    private PointLlBean sLatLon;
    private PointLlBean eLatLon;
    private List<PointLlBean> midLatLons;

    public NavLatLonBean() {
    }

    public PointLlBean getsLatLon() {
        return sLatLon;
    }

    public void setsLatLon(PointLlBean sLatLon) {
        this.sLatLon = sLatLon;
    }

    public PointLlBean geteLatLon() {
        return eLatLon;
    }

    public void seteLatLon(PointLlBean eLatLon) {
        this.eLatLon = eLatLon;
    }

    public List<PointLlBean> getMidLatLons() {
        return midLatLons;
    }

    public void setMidLatLons(List<PointLlBean> midLatLons) {
        this.midLatLons = midLatLons;
    }
}
