/*
 * Carries a group's name and the member ids to add and remove, so it can be passed through a
 * Parcel. writeToParcel writes the name, then each list as its size followed by its ints, and
 * Creator reads them back in the same order.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateGroup(
    val name: String,
    val newMembers: MutableList<Int>,
    val removedMembers: MutableList<Int>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The size prefix tells createFromParcel how many ints to read; for example, members [4,
        // 9] are written as 2, 4, 9.
        out.writeInt(newMembers.size)
        newMembers.forEach {
            out.writeInt(it)
        }
        out.writeInt(removedMembers.size)
        removedMembers.forEach {
            out.writeInt(it)
        }
    }

    class Creator : Parcelable.Creator<UpdateGroup> {
        override fun createFromParcel(parcel: Parcel): UpdateGroup {
            val name = parcel.readString()

            val newMembersSize = parcel.readInt()
            val newMembers = ArrayList<Int>(newMembersSize)
            for (i in 0 until newMembersSize) {
                newMembers.add(parcel.readInt())
            }

            val removedMembersSize = parcel.readInt()
            val removedMembers = ArrayList<Int>(removedMembersSize)
            for (i in 0 until removedMembersSize) {
                removedMembers.add(parcel.readInt())
            }

            // This throws a NullPointerException if the parcel held a null name.
            return UpdateGroup(name!!, newMembers, removedMembers)
        }

        override fun newArray(size: Int): Array<UpdateGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateGroup> = Creator()
    }
}
