/*
 * Holds a space record mapped from JSON by Gson and lets it travel through Android Parcels by
 * hand. writeToParcel and Creator.createFromParcel must handle the fields in the same order, or
 * every later value is read from the wrong position.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Spaces(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("companySiteName") val companySiteName: String? = null,
    @SerializedName("buildingName") val buildingName: String? = null,
    @SerializedName("floorName") val floorName: String? = null,
    @SerializedName("mapUrl") val mapUrl: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("checkInGeolocation") val checkInGeolocation: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag: 0 alone for null, or 1 followed by the
        // value, so id 7 becomes the ints 1, 7.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(companySiteName)
        parcel.writeString(buildingName)
        parcel.writeString(floorName)
        parcel.writeString(mapUrl)
        parcel.writeString(address)
        // The same flag scheme is used here, with the Boolean stored as a second int: true becomes
        // 1, 1 and false becomes 1, 0.
        if (checkInGeolocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (checkInGeolocation) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Spaces> {
        override fun createFromParcel(parcel: Parcel): Spaces {
            // The first readInt is the presence flag, and the value is read only when that flag is
            // nonzero. The arguments follow writeToParcel's order.
            return Spaces(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Spaces?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Spaces> = Creator()
    }
}
