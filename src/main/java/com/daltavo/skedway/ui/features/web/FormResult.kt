/*
 * Holds whether a web form was answered; it is read from JSON by Gson and can travel in a Parcel,
 * where the boolean is stored as an int, 1 for true and 0 for false.
 */
package com.daltavo.skedway.ui.features.web

import android.os.Parcel
import android.os.Parcelable

data class FormResult(val answered: Boolean) : Parcelable {

    /**
     * Reads back the int that writeToParcel wrote, and any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (answered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormResult> {
        override fun createFromParcel(parcel: Parcel): FormResult {
            return FormResult(parcel)
        }

        override fun newArray(size: Int): Array<FormResult?> {
            return arrayOfNulls(size)
        }
    }
}
