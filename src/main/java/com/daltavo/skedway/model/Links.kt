/*
 * Holds four optional pagination link strings and parcels them in the order first, previous, next,
 * last. createFromParcel reads them back by position, so reordering either side would cross the
 * links.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class Links(
    val first: String? = null,
    val previous: String? = null,
    val next: String? = null,
    val last: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so absent links survive.
        parcel.writeString(first)
        parcel.writeString(previous)
        parcel.writeString(next)
        parcel.writeString(last)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            return Links(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }
}
