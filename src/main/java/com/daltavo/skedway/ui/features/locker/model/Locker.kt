/*
 * Holds a pair of locker descriptions that Gson reads from a JSON object keyed "0" and "1". It
 * moves between Android components as a Parcelable by writing each description in turn.
 */
package com.daltavo.skedway.ui.features.locker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Locker(
  @field:SerializedName("0")
  val firstLocker: LockerDescription,
  @field:SerializedName("1")
  val secondLocker: LockerDescription
) : Parcelable {
  /**
   * Reads the first description, then the second, in the order writeToParcel writes them into the
   * shared parcel; swapping either side would swap the lockers.
   */
  constructor(parcel: Parcel) : this(
    LockerDescription.CREATOR.createFromParcel(parcel),
    LockerDescription.CREATOR.createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    firstLocker.writeToParcel(parcel, flags)
    secondLocker.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Locker> {
    override fun createFromParcel(parcel: Parcel): Locker {
      return Locker(parcel)
    }

    override fun newArray(size: Int): Array<Locker?> {
      return arrayOfNulls(size)
    }
  }
}
