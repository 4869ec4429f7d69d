// Stand-in for the Baidu navigation SDK's BNRoutePlanNode (not served as a jar): a route point (position, name, description).
package com.baidu.navisdk.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No getters, unlike the Baidu node, so a node's values come back out only through toString and
 * the parcel.
 */
public class BNRoutePlanNode implements Parcelable, Serializable {
    private double longitude;
    private double latitude;
    private String name;
    private String description;
    private int coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    @Override
    public String toString() {
        return name + " (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(coordinateType);
    }

    public static final Creator<BNRoutePlanNode> CREATOR = new Creator<BNRoutePlanNode>() {
        @Override
        public BNRoutePlanNode createFromParcel(Parcel in) {
            return new BNRoutePlanNode(in.readDouble(), in.readDouble(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public BNRoutePlanNode[] newArray(int size) {
            return new BNRoutePlanNode[size];
        }
    };

    public static class Builder {
        private double longitude;
        private double latitude;
        private String name;
        private String description;
        private int coordinateType = 3;

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(longitude, latitude, name, description, coordinateType);
        }
    }
}
