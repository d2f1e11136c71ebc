/*
 * Parcels a page of users with its Meta and Links as a user count, each User, then Meta, then
 * Links. createFromParcel reads the same sequence, so each nested type must consume exactly what
 * it wrote.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ListUsers(
    val items: List<User>,
    val meta: Meta,
    val links: Links
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items)
            item.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListUsers> {
        override fun createFromParcel(parcel: Parcel): ListUsers {
            return ListUsers(
                parcel.readInt().let { size ->
                    List(size) {
                        // List(size) runs this once per index in order, reading consecutive User
                        // records; a count of 0 gives an empty list.
                        User.CREATOR.createFromParcel(parcel)
                    }
                },
                parcelableCreator<Meta>().createFromParcel(parcel),
                Links.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ListUsers?> {
            return arrayOfNulls(size)
        }
    }
}
