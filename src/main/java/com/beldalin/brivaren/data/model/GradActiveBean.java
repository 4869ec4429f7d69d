/*
 * Carries a picture URL and a type string, and implements Parcelable so it can be passed between
 * Android components.
 */
package com.beldalin.brivaren.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GradActiveBean implements Parcelable {
    private String picUrl;
    private String type;

    public GradActiveBean() {
    }

    /**
     * Reads picUrl then type, the same order writeToParcel writes them; changing or adding a field
     * must keep both methods in the same order, or values land in the wrong fields.
     */
    protected GradActiveBean(Parcel in) {
        picUrl = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradActiveBean> CREATOR = new Creator<GradActiveBean>() {
        @Override
        public GradActiveBean createFromParcel(Parcel in) {
            return new GradActiveBean(in);
        }

        @Override
        public GradActiveBean[] newArray(int size) {
            return new GradActiveBean[size];
        }
    };

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }
}
