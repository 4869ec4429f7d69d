/*
 * Holds one media item: address, lat and lon as doubles, a picture URL, regname, route, speed,
 * time, type, urlType, a video URL and a list of image URLs. It is Serializable, so an instance
 * can be passed whole through Java serialization; imgUrls must then hold a serializable List
 * implementation, or writing the object fails.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {
    private String address;
    /**
     * lat and lon are primitive doubles, so an unset position reads 0.0 rather than null.
     */
    private double lat;
    private double lon;
    private String picUrl;
    private String regname;
    private String route;
    private String speed;
    private String time;
    private String type;
    /**
     * urlType and type are plain strings; nothing here ties them to picUrl or videoUrl.
     */
    private String urlType;
    private String videoUrl;
    private List<String> imgUrls;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRegname() {
        return regname;
    }

    public void setRegname(String regname) {
        this.regname = regname;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this bean.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
