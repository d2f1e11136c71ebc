/*
 * Holds one attendee of a grouped booking as nullable values and moves it through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * each nullable number is preceded by a presence flag.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

data class GroupAttendee(val id: Int? = null, val scheduling:Long? = null, val startDate:String? = null, val endDate:String? = null, val name:String? = null, val email:String? = null, val pictureUrl:String? = null, val mapBookingUrl:String? = null) : Parcelable {
    /**
     * Reads values back in write order. A leading flag of 0 gives null and does not read a number,
     * because nothing was written after it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as a single 0, and a present id as 1 followed by the value. For
        // example, id 7 becomes the ints 1, 7.
        if(id == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        if(scheduling == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(scheduling)
        }

        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(pictureUrl)
        parcel.writeString(mapBookingUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupAttendee> {
        override fun createFromParcel(parcel: Parcel): GroupAttendee {
            return GroupAttendee(parcel)
        }

        override fun newArray(size: Int): Array<GroupAttendee?> {
            return arrayOfNulls(size)
        }
    }

}
