/*
 * Carries a selectable item with an id, a name and a checked flag, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes id, then name, then checked as one
 * byte. The Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.beldalin.brivaren.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBean implements Parcelable {
    private String id;
    private String name;
    private boolean checked;

    /**
     * Leaves id and name null and checked false.
     */
    public ModelBean() {
    }

    protected ModelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
        @Override
        public ModelBean createFromParcel(Parcel in) {
            return new ModelBean(in);
        }

        @Override
        public ModelBean[] newArray(int size) {
            return new ModelBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
