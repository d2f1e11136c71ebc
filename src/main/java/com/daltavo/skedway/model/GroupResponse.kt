/*
 * Parcels one Group with a numeric status code and status text, nesting the Group first so its
 * fields are consumed before the long and string.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

data class GroupResponse(
    val data: Group,
    val statusCode: Long,
    val status: String,
) : Parcelable
{

    companion object CREATOR : Parcelable.Creator<GroupResponse> {
        override fun createFromParcel(parcel: Parcel): GroupResponse
        {
            // The !! throws if readString yields null, as when the parcel is out of step with
            // writeToParcel.
            return GroupResponse(
                Group.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GroupResponse?>
        {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        data.writeToParcel(parcel, flags)
        parcel.writeLong(statusCode)
        parcel.writeString(status)
    }

    override fun describeContents(): Int
    {
        return 0
    }
}
