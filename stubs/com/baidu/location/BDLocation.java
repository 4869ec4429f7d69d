// Stand-in for the Baidu location SDK's BDLocation (not served as a jar): one fix as the stand-in LocationClient reports it.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    /**
     * Every fix the stub client builds keeps type 61 (GPS), because nothing except unparcelling
     * changes it. The Baidu SDK sets the type of the fix it actually got, such as 161 for a
     * network fix.
     */
    private int locType = TypeGpsLocation;
    private String coorType;
    private String time;
    private float radius;
    private String locationDescribe;
    private Address address = new Address(null, null, null, null, null, null);

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, String coorType, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.time = time;
    }

    void setAddress(Address address, String locationDescribe) {
        this.address = address;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getCity() {
        return address.city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " type=" + locType + " coor=" + coorType + " addr=" + address.address + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(locType);
        dest.writeString(coorType);
        dest.writeString(time);
        dest.writeFloat(radius);
        dest.writeString(locationDescribe);
        dest.writeString(address.address);
        dest.writeString(address.country);
        dest.writeString(address.province);
        dest.writeString(address.city);
        dest.writeString(address.district);
        dest.writeString(address.street);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation(in.readDouble(), in.readDouble(), null, null);
            l.locType = in.readInt();
            l.coorType = in.readString();
            l.time = in.readString();
            l.radius = in.readFloat();
            l.locationDescribe = in.readString();
            l.address = new Address(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
