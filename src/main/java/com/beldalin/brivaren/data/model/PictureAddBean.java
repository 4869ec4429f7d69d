/*
 * Holds one picture entry, made of an int marker plus a local path and a URL, and implements
 * Parcelable so that Android can pass it between components.
 */
package com.beldalin.brivaren.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureAddBean implements Parcelable {

    private int isAddImv;
    private String picLocPath;
    private String picUrl;
    public String getPicLocPath() {
        return picLocPath;
    }

    public void setPicLocPath(String picLocPath) {
        this.picLocPath = picLocPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsAddImv() {
        return isAddImv;
    }

    public void setIsAddImv(int isAddImv) {
        this.isAddImv = isAddImv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(isAddImv);

        parcel.writeString(picLocPath);

        parcel.writeString(picUrl);
    }

    /**
     * This constructor is needed because declaring the Parcel constructor removes Java's implicit
     * no-argument one.
     */
    public PictureAddBean(){}
    protected PictureAddBean(Parcel in) {
        isAddImv=in.readInt();
        picLocPath=in.readString();
        picUrl=in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances.
     */
    public static final Creator<PictureAddBean> CREATOR = new Creator<PictureAddBean>() {
        @Override
        public PictureAddBean createFromParcel(Parcel in) {
            return new PictureAddBean(in);
        }

        @Override
        public PictureAddBean[] newArray(int size) {
            return new PictureAddBean[size];
        }
    };
}
