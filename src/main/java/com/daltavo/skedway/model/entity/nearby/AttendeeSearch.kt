/*
 * Describes an attendee that is stored as a Room row in the "coworkers" table, keyed by id in
 * column "coworkerId", and can be passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must keep the same field order, email before name, or the string
 * values swap when read back.
 */
package com.daltavo.skedway.model.entity.nearby

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "coworkers")
data class AttendeeSearch(
    @PrimaryKey @ColumnInfo(name = "coworkerId") var id: Int = 0,
    var email: String? = null,
    var name: String? = null,
    var pin: String? = null,
    var pictureUrl: String?= null,
    var createdDate: Long? = null
) : Parcelable {

    /**
     * Builds an entry without an id, so id keeps its default of 0. Assigning by name avoids the
     * primary constructor's parameter order, which puts email before name.
     */
    constructor(name: String?, email: String?, pin: String?, pictureUrl: String?, createdDate: Long?) : this() {
        this.id = id
        this.name = name
        this.email = email
        this.pin = pin
        this.pictureUrl = pictureUrl
        this.createdDate = createdDate
    }

    class Creator : Parcelable.Creator<AttendeeSearch> {
        /**
         * Reads in the order writeToParcel writes. A 0 flag int means createdDate was null, and no
         * long follows it.
         */
        override fun createFromParcel(parcel: Parcel) = AttendeeSearch(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<AttendeeSearch?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(pin)
        parcel.writeString(pictureUrl)
        // A flag comes before createdDate: 1 and then the long, or only 0 for null, since
        // writeLong takes a non-null Long.
        createdDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendeeSearch> = Creator()
    }
}
