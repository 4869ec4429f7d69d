/*
 * Carries one alarm-setting entry: two int settings, a text content and two ids. It moves between
 * Android components through Parcel, and the platform rebuilds instances through CREATOR.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order:
 * alarmSetId, id, warningFn, warningDistance, then warningContent.
 */
package com.beldalin.brivaren.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InAreaPreAlarmBean implements Parcelable{

    private int warningFn;
    private int warningDistance;

    public int getWarningFn() {
        return warningFn;
    }

    public void setWarningFn(int warningFn) {
        this.warningFn = warningFn;
    }

    public int getWarningDistance() {
        return warningDistance;
    }

    public void setWarningDistance(int warningDistance) {
        this.warningDistance = warningDistance;
    }

    public String getWarningContent() {
        return warningContent;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }

    public int getAlarmSetId() {
        return alarmSetId;
    }

    public void setAlarmSetId(int alarmSetId) {
        this.alarmSetId = alarmSetId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String warningContent;
    private int alarmSetId;
    private int id;
    public static final Creator<InAreaPreAlarmBean> CREATOR = new Creator<InAreaPreAlarmBean>() {
        @Override
        public InAreaPreAlarmBean createFromParcel(Parcel in) {
            return new InAreaPreAlarmBean(in);
        }

        @Override
        public InAreaPreAlarmBean[] newArray(int size) {
            return new InAreaPreAlarmBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read at the same position in the Parcel constructor.
     * Otherwise every later value is read into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alarmSetId);
        dest.writeInt(id);
        dest.writeInt(warningFn);
        dest.writeInt(warningDistance);
        dest.writeString(warningContent);
    }

    /**
     * Public no-arg constructor for building an instance field by field. The Parcel constructor is
     * protected and is reached through CREATOR.
     */
    public InAreaPreAlarmBean(){

    }

    protected InAreaPreAlarmBean(Parcel in) {
        // 1.读数据
        // 读取顺序要和写入的时候一致
        alarmSetId = in.readInt() ;
        id = in.readInt() ;
        warningFn = in.readInt();
        warningDistance = in.readInt();
        warningContent = in.readString();
    }
}
