/*
 * Group holds a group's id, name, owner, order, two date strings and an optional list of member
 * users, and is Parcelable so Android can flatten and rebuild it. A Parcel stores no field names,
 * so writeToParcel and createFromParcel must read and write the same fields in the same order with
 * the same types. Members are nested through User's own parcel methods.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class Group(
    val id: Long = 0,
    val name: String? = null,
    val owner: Long = 0,
    val order: Long = 0,
    val createdDate: String? = null,
    val updatedDate: String? = null,
    val members: List<User>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(owner)
        parcel.writeLong(order)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        // 0 marks a missing list; otherwise 1, the size and each member follow
        val members = members
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            for (user in members) {
                user.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            val id = parcel.readLong()
            val name = parcel.readString()
            val owner = parcel.readLong()
            val order = parcel.readLong()
            val createdDate = parcel.readString()
            val updatedDate = parcel.readString()
            // The leading int keeps a null list apart from an empty one: null reads back as null,
            // while an empty list was written as 1 then size 0.
            val members = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is presized to the stored count, so a size of 3 reads exactly three
                // User records, one after another.
                val list = ArrayList<User>(size)
                for (i in 0 until size) {
                    list.add(User.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return Group(id, name, owner, order, createdDate, updatedDate, members)
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

}
