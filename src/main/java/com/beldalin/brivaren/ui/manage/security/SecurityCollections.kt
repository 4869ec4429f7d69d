/*
 * Holds one category of security events: its name, its events and an expanded flag, and makes it
 * Parcelable. The parcel stores the name, the event count, each event in SecurityEvent's own
 * layout, and then the flag as 1 or 0. The Parcel constructor reads these back in the same order.
 */
package com.beldalin.brivaren.ui.manage.security

import android.os.Parcel
import android.os.Parcelable

//主表
data class SecurityCollections(
    val name: String,
    val mSecurityEvents: List<SecurityEvent>,
    var isExpanded: Boolean = false
) : Parcelable {
    /**
     * The event count written before the events tells List how many to read. A null name in the
     * parcel throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { SecurityEvent.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(mSecurityEvents.size)
        mSecurityEvents.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SecurityCollections> {
        override fun createFromParcel(source: Parcel): SecurityCollections {
            return SecurityCollections(source)
        }

        override fun newArray(size: Int): Array<SecurityCollections?> {
            return arrayOfNulls(size)
        }
    }
}
