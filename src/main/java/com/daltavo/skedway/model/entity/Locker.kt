/*
 * Pairs two locker descriptions that Gson maps from JSON keys "0" and "1", and parcels them by
 * writing each description's fields back to back with no marker between them.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Locker(
		@SerializedName("0")
		val firstLocker: LockerDescription,
		@SerializedName("1")
		val secondLocker: LockerDescription
) : Parcelable {
	/**
	 * Each creator call reads one description from the current parcel position, so the first read
	 * gets what writeToParcel wrote first.
	 */
	constructor(parcel: Parcel) : this(
		parcelableCreator<LockerDescription>().createFromParcel(parcel),
		parcelableCreator<LockerDescription>().createFromParcel(parcel)) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes no class name, which is why the reader calls a creator directly instead of
		// readParcelable.
		firstLocker.writeToParcel(parcel, flags)
		secondLocker.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Locker> {
			override fun createFromParcel(parcel: Parcel): Locker {
				return Locker(parcel)
			}

			override fun newArray(size: Int): Array<Locker?> {
				return arrayOfNulls(size)
			}
		}
	}
}
