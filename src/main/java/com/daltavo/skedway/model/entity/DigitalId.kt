/*
 * Carries an optional badge token between Android components as a Parcelable; the parcel
 * constructor and writeToParcel read and write one nullable string.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalId (
	val badgeToken: String?
) : Parcelable {
	/**
	 * readString may return null, which the nullable field accepts as is.
	 */
	constructor(parcel: Parcel) : this(parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(badgeToken)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<DigitalId> {
			override fun createFromParcel(parcel: Parcel): DigitalId {
				return DigitalId(parcel)
			}

			override fun newArray(size: Int): Array<DigitalId?> {
				return arrayOfNulls(size)
			}
		}
	}
}
