/*
 * Carries a group's id and order across Android parcels as two ints, written in a fixed sequence
 * that createFromParcel reads back in the same sequence.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class GroupDetail(
    val id: Int,
    val order: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupDetail> {
        /**
         * Reads must mirror writeToParcel: id first, then order.
         */
        override fun createFromParcel(parcel: Parcel): GroupDetail {
            return GroupDetail(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GroupDetail?> {
            return arrayOfNulls(size)
        }
    }
}
