/*
 * An amenity row stored by Room that also passes between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must handle fields in the same order, and identity rests on
 * id alone.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.daltavo.skedway.model.database.amenityTableName
import androidx.room.PrimaryKey

@Entity(tableName = amenityTableName)
class Amenity() : Parcelable {

    /**
     * Primary key. A new Amenity starts at 0, so REPLACE inserts of several unset objects would
     * overwrite one another.
     */
    @PrimaryKey
    var id: Int = 0

    var name: String? = null
    var bindable: Boolean = false
    var requestable: Boolean = false
    /**
     * Stored as JSON text through Converters.
     */
    var spaces: List<SpaceId>? = null

    /**
     * Reads fields in the order writeToParcel writes them: id, name, two flag bytes, then spaces.
     * Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        bindable = parcel.readByte() != 0.toByte()
        requestable = parcel.readByte() != 0.toByte()
        spaces = parcel.createTypedArrayList(SpaceId.CREATOR)
    }

    /**
     * Two amenities with the same id are equal even if their names or flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Amenity
        return id == other.id
    }

    /**
     * Returning id keeps hashCode consistent with equals, so sets and maps treat same-id amenities
     * as one key.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        // Shows the name, and falls back to Object's default text when name is null.
        return name ?: super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Each boolean goes in as one byte, 1 or 0. Reading treats any non-zero byte as true.
        parcel.writeByte(if (bindable) 1 else 0)
        parcel.writeByte(if (requestable) 1 else 0)
        parcel.writeTypedList(spaces)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Amenity> {
        override fun createFromParcel(parcel: Parcel): Amenity {
            return Amenity(parcel)
        }

        override fun newArray(size: Int): Array<Amenity?> {
            return arrayOfNulls(size)
        }
    }
}
