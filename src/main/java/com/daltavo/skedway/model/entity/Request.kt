/*
 * Makes an optional id, an optional list of amenities and notes parcelable by hand. Each nullable
 * id or list is preceded by an int flag, where 0 means null and 1 means present. The constructor
 * reads the fields back in the same sequence that writeToParcel writes them.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Request(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("amenities") val amenities: ArrayList<Amenities>? = null,
    val notes: String? = null) : Parcelable {

    /**
     * For example, with the id 7 the parcel holds 1 then 7. An absent list is stored as a single
     * 0. A present list is stored as 1, its length, and then each amenity.
     */
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt(), {
        if(parcel.readInt() != 0) {
            val length = parcel.readInt()
            val list: ArrayList<Amenities> = ArrayList(length)
            for (i in 0 until length) list.add(parcelableCreator<Amenities>().createFromParcel(parcel))
            list
        } else null
    }(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The !! cannot fail here, because id was just checked for null. It is still needed
        // because id is a var, so it can't be smart-cast.
        if(id == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(id!!) }
        if(amenities == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(amenities.size)
            for (amenity in amenities) {
                amenity.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(notes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Request> {
        override fun createFromParcel(parcel: Parcel): Request {
            return Request(parcel)
        }

        override fun newArray(size: Int): Array<Request?> {
            return arrayOfNulls(size)
        }
    }

}
