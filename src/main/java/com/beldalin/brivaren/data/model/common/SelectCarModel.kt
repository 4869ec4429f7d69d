/*
 * Lets the five-property model cross Android Parcel boundaries: writeToParcel flattens the
 * properties in constructor order, and CREATOR rebuilds an instance through the parcel
 * constructor, so both sides must keep the same order and types.
 */
package com.beldalin.brivaren.data.model.common

import android.os.Parcel
import android.os.Parcelable

 class SelectCarModel( var businessAuth:Boolean=false,
                            var isAuthorization:Int=0,
                            var vehicleId:Long=0,
                            var vehicleNo:String="",
                            var ifSelect: Boolean=false):Parcelable {

     /**
      * Reads in exactly the order writeToParcel writes; each boolean is rebuilt as true for any
      * non-zero int, and a null vehicleNo throws.
      */
     constructor(parcel: Parcel) : this(
         parcel.readInt() != 0,
         parcel.readInt(),
         parcel.readLong(),
         parcel.readString()!!,
         parcel.readInt() != 0
    ) {
    }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeInt(if (businessAuth) 1 else 0)
         parcel.writeInt(isAuthorization)
         parcel.writeLong(vehicleId)
         parcel.writeString(vehicleNo)
         parcel.writeInt(if (ifSelect) 1 else 0)
     }

     override fun describeContents(): Int {
         return 0
     }

     companion object CREATOR : Parcelable.Creator<SelectCarModel> {
         override fun createFromParcel(parcel: Parcel): SelectCarModel {
             return SelectCarModel(parcel)
         }

         override fun newArray(size: Int): Array<SelectCarModel?> {
             return arrayOfNulls(size)
         }
     }
 }
