/*
 * Writes a group's name, order and optional member ids into a Parcel and rebuilds a group from
 * one; writer and reader must keep the same field order.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class NewGroup(val name: String? = null,
                    val order: Long = 0,
                    val members: List<Int>? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeLong(order)
        // A flag int tells a null list (0) from a present one (1, then size, then each id), so [4,
        // 9] is written as 1, 2, 4, 9.
        if (members == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(members.size)
            members.forEach { out.writeInt(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<NewGroup> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            NewGroup(readString(), readLong(),
                     if (readInt() == 0) null else (0 until readInt()).map { readInt() })
        }

        override fun newArray(size: Int): Array<NewGroup?> = arrayOfNulls(size)
    }

}
