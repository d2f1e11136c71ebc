/*
 * Describes one locker entry that Gson maps from the JSON keys UsoRecurso, QRCode, CustomUserId
 * and Local, and flattens into a Parcel as one int followed by three strings.
 */
package com.daltavo.skedway.ui.features.locker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockerDescription(
  @field:SerializedName("UsoRecurso")
  val useResource: Int,
  @field:SerializedName("QRCode")
  val qrCode: String,
  @field:SerializedName("CustomUserId")
  val customUserId: String,
  @field:SerializedName("Local")
  val location: String
) : Parcelable {
  /**
   * Reads the fields in exactly the order writeToParcel writes them: the int, then qrCode,
   * customUserId and location; the !! turns a null string in the parcel into an exception.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(useResource)
    parcel.writeString(qrCode)
    parcel.writeString(customUserId)
    parcel.writeString(location)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<LockerDescription> {
    override fun createFromParcel(parcel: Parcel): LockerDescription {
      return LockerDescription(parcel)
    }

    override fun newArray(size: Int): Array<LockerDescription?> {
      return arrayOfNulls(size)
    }
  }
}
