/*
 * Parcels a nullable list of Group values as a presence flag, then a count, then each Group in its
 * own layout. createFromParcel mirrors that layout, so a null list comes back null and an empty
 * list comes back empty.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class GroupListResponse(
    val data: List<Group>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the list is present
        if (data == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            // The count tells the reader how many Group records follow, e.g. 3 then three records.
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupListResponse> {
        override fun createFromParcel(parcel: Parcel): GroupListResponse {
            var list: MutableList<Group>? = null
            if (parcel.readInt() == 0)
                list = null
            else
            {
                list = mutableListOf<Group>()
                val n = parcel.readInt()
                for (i in 0.until(n))
                    // Each call consumes one Group from the shared parcel position, so Group's
                    // write and read layouts must match.
                    list.add(Group.CREATOR.createFromParcel(parcel))
            }
            return GroupListResponse(list)
        }

        override fun newArray(size: Int): Array<GroupListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
