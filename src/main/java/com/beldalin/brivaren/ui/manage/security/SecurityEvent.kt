/*
 * Holds one selectable filter event, with an id, a display name, a checked flag and an optional
 * value that parseSelectFilter prefers over the id. It is Parcelable: the fields are written and
 * read as id, name, flag (as 1 or 0) and value.
 */
package com.beldalin.brivaren.ui.manage.security

import android.os.Parcel
import android.os.Parcelable

data class SecurityEvent(
    val id: Int,
    val name: String,
    var ifChecked: Boolean = false,
    val value: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (ifChecked) 1 else 0)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SecurityEvent> {
        override fun createFromParcel(parcel: Parcel): SecurityEvent {
            // Reads the fields in the order writeToParcel wrote them. A null name or value in the
            // parcel throws at the !!.
            return SecurityEvent(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SecurityEvent?> {
            return arrayOfNulls(size)
        }
    }
}
