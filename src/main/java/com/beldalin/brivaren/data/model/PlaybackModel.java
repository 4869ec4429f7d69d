/*
 * Describes one playback item: a url, a channel, begin and end time text, a play state, position
 * and duration counters, a checked flag and a file size, all held in plain fields.
 */
package com.beldalin.brivaren.data.model;

public class PlaybackModel {
    /**
     * beginTime and endTime are Strings, while currentPos and duration are longs, and nothing here
     * keeps the two pairs consistent.
     */
    private String beginTime;
    private int channelId;
    /**
     * currentPos and duration have no unit fixed here, and nothing checks that currentPos stays
     * within duration.
     */
    private long currentPos;
    private long duration;
    private String endTime;
    /**
     * playState is a bare int; the class defines no constants for its values.
     */
    private int playState;
    private String url;
    private boolean checked;
    private long filesize;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
}
