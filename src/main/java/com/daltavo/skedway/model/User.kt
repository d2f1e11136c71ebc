/*
 * Holds a person's id, name, e-mail, three picture fields and an external-guest flag, and writes
 * them into a Parcel by hand so a User can be passed between Android components.
 */
package com.daltavo.skedway.model

import android.os.Parcel
import android.os.Parcelable

/** A person shown in groups, digital ID and booking attendees; the API sends userId, name, email, pictureUrl. */
data class User(
    val userId: Long = 0,
    val name: String? = null,
    val email: String? = null,
    val pictureUrl: String? = null,
    val profilePicture: String? = null,
    val profilePictureURL: String? = null,
    val isExternalGuest: Boolean = false
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly; the boolean goes
     * out as one byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(pictureUrl)
        parcel.writeString(profilePicture)
        parcel.writeString(profilePictureURL)
        parcel.writeByte(if (isExternalGuest) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android looks up to
     * rebuild a User from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = User(parcel.readLong(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readByte() != 0.toByte())

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
