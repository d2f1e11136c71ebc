/*
 * Holds one amenity attached to a space, with an optional quantity, and moves it across Parcels;
 * Space reads and writes lists of it through this companion creator. Fields are written and read
 * in the same fixed order, and equality and hashing go by the record id alone.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

class SpaceAmenity : Parcelable {

    /**
     * The record id, not amenityId, decides equality, so two entries for the same amenity with
     * different ids stay distinct.
     */
    var id: Int = 0

    var amenityId: Int = 0

    var amenityName: String? = null

    var quantity: Int? = null

    constructor(): super()

    constructor(parcel: Parcel): this() {
        id = parcel.readInt()
        amenityId = parcel.readInt()
        amenityName = parcel.readString()
        // Returns null when null was written, because writeToParcel stores quantity with
        // writeValue.
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as SpaceAmenity).id
    }

    override fun hashCode() = id

    /**
     * Shows the amenity name, falling back to the default Object text when the name is null.
     */
    override fun toString(): String {
        return amenityName ?: super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(amenityId)
        parcel.writeString(amenityName)
        parcel.writeValue(quantity)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field Android requires.
     */
    companion object CREATOR : Parcelable.Creator<SpaceAmenity> {

        override fun createFromParcel(parcel: Parcel): SpaceAmenity {
            return SpaceAmenity(parcel)
        }

        override fun newArray(size: Int): Array<SpaceAmenity?> {
            return arrayOfNulls(size)
        }
    }
}
