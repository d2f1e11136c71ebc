/*
 * Holds row counts, a warning value, a server string and an elapsed time; with no SerializedName
 * annotations, Gson matches JSON keys to the field names as written, so renaming a field changes
 * its key.
 */
package com.daltavo.skedway.ui.features.locker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LockerStatus(
  val foundRows: Int,
  val changedRows: Int,
  val warningStatus: Int,
  val server: String,
  val elapsedTime: Float
) : Parcelable {
  /**
   * Reads three ints, one string and one float in the same order writeToParcel writes them.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readFloat()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(foundRows)
    parcel.writeInt(changedRows)
    parcel.writeInt(warningStatus)
    parcel.writeString(server)
    parcel.writeFloat(elapsedTime)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<LockerStatus> {
    override fun createFromParcel(parcel: Parcel): LockerStatus {
      return LockerStatus(parcel)
    }

    override fun newArray(size: Int): Array<LockerStatus?> {
      return arrayOfNulls(size)
    }
  }
}
