/*
 * Holds the details of an over-the-air upgrade task and passes them between Android components as
 * a Parcelable. The fields are written and read back in the same order. A nullable number is sent
 * as a flag int followed by the value, so the reader and the writer must agree on that layout.
 * getUpgradeVersion turns the dotted target version into a plain integer for comparison.
 */
package com.beldalin.brivaren.data.model

import android.os.Parcel
import android.os.Parcelable

data class BwlOTAEntity(
    var fileSize: Int?,
    var fileUrl: String?,
    var imei: String?,
    var md5: String?,
    var remark: String?,
    var targetVersion: String?,
    var taskNo: String?,
    var usefulLife: Int?,
    var versionType: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A zero flag yields null
     * without reading a value, and any other flag reads the next int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val fileSize = this.fileSize
        if (fileSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fileSize)
        }
        dest.writeString(fileUrl)
        dest.writeString(imei)
        dest.writeString(md5)
        dest.writeString(remark)
        dest.writeString(targetVersion)
        dest.writeString(taskNo)
        val usefulLife = this.usefulLife
        if (usefulLife == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usefulLife)
        }
        dest.writeString(versionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strips the dots and parses what is left, so "2.0.15" gives 2015. A null, empty, non-numeric
     * or out-of-range version returns 0.
     */
    fun getUpgradeVersion(): Int {
        var version = 0
        if (!targetVersion.isNullOrEmpty()) {
            try {
                val s = targetVersion!!.replace(".", "")
                version = s.toInt()
            } catch (e: Exception) {
            }
        }
        return version
    }

    companion object CREATOR : Parcelable.Creator<BwlOTAEntity> {
        override fun createFromParcel(parcel: Parcel): BwlOTAEntity {
            return BwlOTAEntity(parcel)
        }

        override fun newArray(size: Int): Array<BwlOTAEntity?> {
            return arrayOfNulls(size)
        }
    }
}
