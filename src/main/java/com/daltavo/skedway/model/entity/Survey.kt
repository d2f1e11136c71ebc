/*
 * Carries a survey and its translation through Gson and Android Parcels. The write and read sides
 * must keep the same order: name, then translation, then flag.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Survey(
    @SerializedName("updatedUserName") val updatedUserName: String,
    @SerializedName("surveyTranslation") val surveyTranslation: SurveyTranslation,
    @SerializedName("interruptUse") val interruptUse: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updatedUserName)
        // The translation is written inline with no null marker, so the reader must rebuild it at
        // exactly this position.
        surveyTranslation.writeToParcel(parcel, flags)
        parcel.writeInt(if (interruptUse) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Survey> {
        override fun createFromParcel(parcel: Parcel): Survey {
            return Survey(
                parcel.readString()!!,
                parcelableCreator<SurveyTranslation>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = Creator()
    }
}
