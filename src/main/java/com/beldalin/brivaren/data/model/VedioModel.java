/*
 * Holds one video entry's fields (name, url and rtmpUrl, result code and message, status ints,
 * selection flags) and carries them between Android components through Parcel. writeToParcel,
 * readFromParcel and the Parcel constructor all handle the same eleven fields in one fixed order.
 * playStatus and plVideo are left out of that layout, so a copy rebuilt from a Parcel has
 * playStatus 0 and plVideo null. stopVideo is the one method that touches the attached player: it
 * stops playback if a player is set, then sets playStatus to 1.
 */
package com.beldalin.brivaren.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldalin.brivaren.ui.manage.vedio.BrivaRenVideoV2;

/**
 * 视频模型视频模块
 */
public class VedioModel implements Parcelable {
    private String name;
    private String url;
    private String rtmpUrl;
    private boolean isSelect;
    private int no;
    private String resultCode;
    private String resultMessage;
    private boolean success;
    private int videoStatus;
    private String wid;
    private int playStatus;//播放状态 0播放中1停止
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public VedioModel() {
    }

    /**
     * The null check lets this run on models that have no player, such as ones rebuilt from a
     * Parcel. playStatus is still set to 1 in that case.
     */
    public void stopVideo(){
        if (plVideo!=null){
            plVideo.stopPlayback();
        }
        setPlayStatus(1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Public and not parcelled, so it exists only on the instance it was assigned to; stopVideo
     * reads it.
     */
    public BrivaRenVideoV2 plVideo;

    /**
     * Each boolean is written as one byte, 1 or 0. The order of writes here defines the layout,
     * and both readers must consume fields in exactly this order, or every later field is read
     * from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.no);
        dest.writeString(this.name);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.rtmpUrl);
        dest.writeString(this.resultCode);
        dest.writeString(this.resultMessage);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoStatus);
        dest.writeString(this.wid);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel, and any nonzero byte reads
     * as true. playStatus and plVideo are not in the layout, so they keep whatever they held
     * before.
     */
    public void readFromParcel(Parcel source) {
        this.no = source.readInt();
        this.name = source.readString();
        this.isSelect = source.readByte() != 0;
        this.url = source.readString();
        this.rtmpUrl = source.readString();
        this.resultCode = source.readString();
        this.resultMessage = source.readString();
        this.success = source.readByte() != 0;
        this.videoStatus = source.readInt();
        this.wid = source.readString();
        this.isChecked = source.readByte() != 0;
    }

    /**
     * Used by CREATOR to build a new instance with the same read sequence as readFromParcel; keep
     * both in step with writeToParcel.
     */
    protected VedioModel(Parcel in) {
        this.no = in.readInt();
        this.name = in.readString();
        this.isSelect = in.readByte() != 0;
        this.url = in.readString();
        this.rtmpUrl = in.readString();
        this.resultCode = in.readString();
        this.resultMessage = in.readString();
        this.success = in.readByte() != 0;
        this.videoStatus = in.readInt();
        this.wid = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and arrays; newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<VedioModel> CREATOR = new Creator<VedioModel>() {
        @Override
        public VedioModel createFromParcel(Parcel source) {
            return new VedioModel(source);
        }

        @Override
        public VedioModel[] newArray(int size) {
            return new VedioModel[size];
        }
    };
}
