/*
 * Gson-mapped attendee record that can also be parcelled. Because it is a data class, its equality
 * covers every constructor field, not just id. response has no annotation, so Gson maps it by its
 * field name. writeToParcel and createFromParcel must agree field for field, including the
 * presence markers used for the three nullable ids.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attendees(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("schedulingId")
    var schedulingId: Int? = null,
    @SerializedName("userId")
    var userId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("userPictureUrl")
    var userPictureUrl: String? = null,
    @SerializedName("checkedIn")
    var checkedIn: Boolean = false,
    var response: Int = 0

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable id is written as a marker: 0 for null, or 1 followed by the value. For
     * example, schedulingId 7 gives 1, 7, while null gives just 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        when {
            id == null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(id!!)
            }
        }

        when {
            schedulingId == null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(schedulingId!!)
            }
        }

        when {
            userId == null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(userId!!)
            }
        }

        out.writeString(name)
        out.writeString(email)
        out.writeString(userPictureUrl)
        // checkedIn travels as int 1 or 0 and is read back as true for any nonzero value.
        out.writeInt(if (checkedIn) 1 else 0)
        out.writeInt(response)
    }

    companion object CREATOR : Parcelable.Creator<Attendees> {
        override fun createFromParcel(parcel: Parcel): Attendees {
            return Attendees(
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Attendees?> {
            return arrayOfNulls(size)
        }
    }
}
