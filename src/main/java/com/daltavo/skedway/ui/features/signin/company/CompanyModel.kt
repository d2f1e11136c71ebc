/*
 * Holds one company's sign-in settings so they can travel between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Each nullable
 * field that is not a String gets an int presence flag first: 0 means null, and 1 means the value
 * follows.
 */
package com.daltavo.skedway.ui.features.signin.company

import android.os.Parcel
import android.os.Parcelable

class CompanyModel(
    val id: Int, 
    val name: String, 
    val logoUrl: String?, 
    val saml: String? = null, 
    val passwordCreated: Boolean? = null,
    val username: String? = null,
    val primaryColor: Long? = null, 
    val integration: Int? = null,
    val wizardApp: Boolean? = null,
    val loginExclusiveSSO: Boolean? = null
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both. For example, passwordCreated = false is written as 1 then 0. Here the
     * first int is not 0, so the second readInt() != 0 yields false. A null is written as a single
     * 0, and nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readLong(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
        parcel.writeString(saml)
        if(passwordCreated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (passwordCreated) 1 else 0)
        }
        parcel.writeString(username)
        // primaryColor is written with writeLong after its flag, matching the readLong in the
        // constructor.
        if(primaryColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(primaryColor)
        }
        if(integration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(integration)
        }
        if(wizardApp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (wizardApp) 1 else 0)
        }
        if(loginExclusiveSSO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (loginExclusiveSSO) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through the static field named CREATOR, so this
     * companion's name cannot change.
     */
    companion object CREATOR : Parcelable.Creator<CompanyModel> {
        override fun createFromParcel(parcel: Parcel): CompanyModel {
            return CompanyModel(parcel)
        }

        override fun newArray(size: Int): Array<CompanyModel?> {
            return arrayOfNulls(size)
        }
    }
}
