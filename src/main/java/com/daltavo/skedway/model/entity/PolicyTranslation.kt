/*
 * Pairs a policy text with a lang value and carries it through a Parcel. It writes content and
 * then lang, and reads them back in that same order.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

data class PolicyTranslation(val content: String, val lang: String) : Parcelable {
    /**
     * The !! calls require both strings to be present, so a null read throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    parcel.readString()!!)
    {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolicyTranslation> {
        override fun createFromParcel(parcel: Parcel): PolicyTranslation {
            return PolicyTranslation(parcel)
        }

        override fun newArray(size: Int): Array<PolicyTranslation?> {
            return arrayOfNulls(size)
        }
    }
}
