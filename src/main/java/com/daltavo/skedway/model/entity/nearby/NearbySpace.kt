/*
 * Describes a nearby space with an optional id, capacity and integration flag, plus site, building
 * and floor names, and passes it between Android components as a Parcelable. location joins
 * whichever place names are present, most specific first. writeToParcel and
 * Creator.createFromParcel must keep the same field order and the same null flags, or later fields
 * are read from the wrong positions.
 */
package com.daltavo.skedway.model.entity.nearby

import android.os.Parcel
import android.os.Parcelable

data class NearbySpace(
    val id: Int? = null,
    val capacity: Int? = null,
    val name: String? = null,
    val integrated: Boolean? = null,
    val email: String? = null,
    val siteName: String? = null,
    val buildingName: String? = null,
    val floorName: String? = null
) : Parcelable {
    /**
     * For example, floor "2", a null building and site "North" give "2\nNorth". With all three
     * null the result is an empty string.
     */
    val location: String
        get() {
            val locations = mutableListOf<String>()
            floorName?.let { locations.add(it) }
            buildingName?.let { locations.add(it) }
            siteName?.let { locations.add(it) }
            return locations.joinToString(separator = "\n")
        }

    class Creator : Parcelable.Creator<NearbySpace> {
        /**
         * Each nullable Int or Boolean is read as a flag int, then a value only when the flag is
         * nonzero. integrated is decoded from 1 or 0.
         */
        override fun createFromParcel(parcel: Parcel) = NearbySpace(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<NearbySpace?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        capacity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        integrated?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(email)
        parcel.writeString(siteName)
        parcel.writeString(buildingName)
        parcel.writeString(floorName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbySpace> = Creator()
    }
}
