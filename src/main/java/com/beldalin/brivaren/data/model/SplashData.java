/*
 * Holds four int settings and a list of RouteBean as a mutable bean; each int starts at its
 * declared default (1, 1, 10, 10) and keeps it until its setter runs.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class SplashData {
    private int takePhotoCnt = 1;//拍照数量
    private int takePhotoMinute = 1;//拍照间隔时间分钟

    /**
     * Returns the stored list itself, not a copy, and null until setRouteLst has been called.
     */
    public List<RouteBean> getRouteLst() {
        return routeLst;
    }

    public void setRouteLst(List<RouteBean> routeLst) {
        this.routeLst = routeLst;
    }

    private List<RouteBean> routeLst;

    /**
     * 视频录制默认时间10S
     */
    private int videoTimes = 10;
    /**
     * 发生报警后拍照 10S
     */
    private int happenTimes = 10;

    public int getTakePhotoCnt() {
        return takePhotoCnt;
    }

    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    public void setTakePhotoCnt(int takePhotoCnt) {
        this.takePhotoCnt = takePhotoCnt;
    }

    public int getTakePhotoMinute() {
        return takePhotoMinute;
    }

    public void setTakePhotoMinute(int takePhotoMinute) {
        this.takePhotoMinute = takePhotoMinute;
    }

    public int getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(int videoTimes) {
        this.videoTimes = videoTimes;
    }

    public int getHappenTimes() {
        return happenTimes;
    }

    public void setHappenTimes(int happenTimes) {
        this.happenTimes = happenTimes;
    }
}
