/*
 * Wraps a Gson result whose "D" key holds the two-locker Locker object and whose "S" key holds a
 * LockerStatus. It parcels both by handing the parcel to each one's own writer.
 */
package com.daltavo.skedway.ui.features.locker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockerResult(
  @field:SerializedName("D")
  val description: Locker,
  @field:SerializedName("S")
  val status: LockerStatus
) : Parcelable {
  /**
   * Rebuilds description before status because writeToParcel writes them in that order into the
   * same parcel stream.
   */
  constructor(parcel: Parcel) : this(
    Locker.CREATOR.createFromParcel(parcel),
    LockerStatus.CREATOR.createFromParcel(parcel),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    description.writeToParcel(parcel, flags)
    status.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<LockerResult> {
    override fun createFromParcel(parcel: Parcel): LockerResult {
      return LockerResult(parcel)
    }

    override fun newArray(size: Int): Array<LockerResult?> {
      return arrayOfNulls(size)
    }
  }
}
