/*
 * Holds one authorization record between two corporations and converts it to and from an Android
 * Parcel. writeToParcel writes the fields in declaration order. It writes the share-type list as a
 * count followed by its entries, and the global flag as 0 or 1. CREATOR.createFromParcel reads the
 * values back in exactly that order, so the two methods must always change together.
 */
package com.beldalin.brivaren.data.model.common

import android.os.Parcel
import android.os.Parcelable

class AuthorizeModel(
    var status:Int = 0,
    var authorizeTime:String = "",
    var authorizeType:Int = 0,
    var authorizerCorpId:Int = 0,
    var authorizerCorpName:String = "",
    var modifiedTime:String = "",
    var shareTypeSet:List<Int> = listOf(),
    var vehicleIsGlobal:Boolean = false,
    var statusDesc:String = "",
    var userCorpId:Int = 0,
    var userCorpName:String = ""
): Parcelable {

    companion object CREATOR : Parcelable.Creator<AuthorizeModel> {
        /**
         * Each read must match the matching write in writeToParcel; swapping two reads shifts
         * every later value.
         */
        override fun createFromParcel(parcel: Parcel): AuthorizeModel {
            val status = parcel.readInt()
            val authorizeTime = parcel.readString()
            val authorizeType = parcel.readInt()
            val authorizerCorpId = parcel.readInt()
            val authorizerCorpName = parcel.readString()
            val modifiedTime = parcel.readString()
            // The count comes first: the ints 2, 1, 4 rebuild shareTypeSet as [1, 4].
            val shareTypeSetSize = parcel.readInt()
            val shareTypeSet = mutableListOf<Int>()
            repeat(shareTypeSetSize) {
                shareTypeSet.add(parcel.readInt())
            }
            val vehicleIsGlobal = parcel.readInt() != 0
            val statusDesc = parcel.readString()
            val userCorpId = parcel.readInt()
            val userCorpName = parcel.readString()

            // The strings are written from non-null properties, so these !! assertions only fail
            // on a parcel that writeToParcel did not produce.
            return AuthorizeModel(
                status, authorizeTime!!, authorizeType, authorizerCorpId, authorizerCorpName!!,
                modifiedTime!!, shareTypeSet, vehicleIsGlobal, statusDesc!!, userCorpId, userCorpName!!
            )
        }

        override fun newArray(size: Int): Array<AuthorizeModel?> {
            return arrayOfNulls(size)
        }
    }
    //状态(0-未使用，1-使用中，2-已停用)
    fun isUnUse() = status == 0
    fun isUsing() = status == 1
    fun isStop() = status == 2

    /**
     * This list is never written to or read from the parcel, so an unparceled copy starts with an
     * empty list.
     */
    var vehicleShareTypes: List<Any> = listOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)  {
        dest.apply {
            writeInt(status)
            writeString(authorizeTime)
            writeInt(authorizeType)
            writeInt(authorizerCorpId)
            writeString(authorizerCorpName)
            writeString(modifiedTime)
            writeInt(shareTypeSet.size)
            for (item in shareTypeSet) {
                writeInt(item)
            }
            // The flag is stored as an int; on reading, any nonzero value becomes true.
            writeInt(if (vehicleIsGlobal) 1 else 0)
            writeString(statusDesc)
            writeInt(userCorpId)
            writeString(userCorpName)
        }
    }
}
