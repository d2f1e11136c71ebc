/*
 * Room row for the attendee table that is also passed between Android components as a Parcelable.
 * The parcel constructor reads the five fields in exactly the order writeToParcel writes them, so
 * adding or moving a field means changing both together. Identity rests on the id alone, and
 * toSchedulingAttendee copies the shared fields into a new SchedulingAttendee.
 */
package com.daltavo.skedway.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo
import androidx.room.Index

import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "attendee", indices = [Index("created_date")])
class Attendee() : Parcelable {
    @PrimaryKey var id: Int = 0
    var email: String? = null
    var name: String? = null
    @ColumnInfo(name = "picture_url") var pictureUrl: String? = null
    @ColumnInfo(name = "created_date") var createdDate: Long = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        email = parcel.readString()
        name = parcel.readString()
        pictureUrl = parcel.readString()
        createdDate = parcel.readLong()
    }

    /**
     * Only id is compared, so two instances with id 5 and different emails are equal; hashCode
     * returns id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val attendee = other as Attendee?

        return id == attendee!!.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        // With a null email this falls back to the default Object text.
        return email ?: super.toString()
    }

    /**
     * createdDate is not carried over.
     */
    fun toSchedulingAttendee(): SchedulingAttendee {
        return SchedulingAttendee().apply {
            userId = id
            email = this@Attendee.email
            name = this@Attendee.name
            userPictureUrl = pictureUrl
        }
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
        parcel.writeLong(createdDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attendee> {
        override fun createFromParcel(parcel: Parcel): Attendee {
            return Attendee(parcel)
        }

        override fun newArray(size: Int): Array<Attendee?> {
            return arrayOfNulls(size)
        }
    }
}
