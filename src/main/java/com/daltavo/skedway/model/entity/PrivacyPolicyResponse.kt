/*
 * Carries a privacy policy's validity string and its translation through a Parcel. The validity is
 * written first, then the translation's own fields inline with no null marker, so reading must
 * take them in that order.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPolicyResponse(
        val validity: String,
        val policyTranslation: PolicyTranslation): Parcelable {

    /**
     * If the validity string read back is null, the !! throws, so a missing value stops
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PolicyTranslation.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validity)
        policyTranslation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivacyPolicyResponse> {
        override fun createFromParcel(parcel: Parcel): PrivacyPolicyResponse {
            return PrivacyPolicyResponse(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyPolicyResponse?> {
            return arrayOfNulls(size)
        }
    }

}
