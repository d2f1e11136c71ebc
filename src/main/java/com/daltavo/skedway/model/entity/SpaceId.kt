/*
 * Wraps a single space id so it can travel in a Parcel as one int. Equality and hashing use that
 * id, so two instances with the same number are interchangeable as keys.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

class SpaceId(): Parcelable {

    var id: Int = 0

    constructor(parcel: Parcel): this() {
        id = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as SpaceId).id
    }

    override fun hashCode() = id

    /**
     * Writes only the id, which the Parcel constructor reads back as its one field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<SpaceId> {

        override fun createFromParcel(parcel: Parcel) = SpaceId(parcel)

        override fun newArray(size: Int): Array<SpaceId?> = arrayOfNulls(size)
    }
}
