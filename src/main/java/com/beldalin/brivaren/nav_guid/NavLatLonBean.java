/*
 * Holds one route's coordinates: a start point, an end point and an ordered list of via points,
 * all as PointLlBean. The setters store whatever reference they are given.
 */
package com.beldalin.brivaren.nav_guid;

import com.beldalin.brivaren.data.model.PointLlBean;
import java.util.List;

public class NavLatLonBean {

    /**
     * 起点坐标
     */
    private PointLlBean sLatLon;


    /**
     * 终点坐标
     */
    private PointLlBean eLatLon;


    /**
     * 途经点
     */
    private List<PointLlBean> midLatLons;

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
