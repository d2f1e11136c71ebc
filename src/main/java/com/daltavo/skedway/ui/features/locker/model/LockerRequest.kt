/*
 * Maps an email, a QR code and a use value to the JSON keys CustomUserId, QRCode and Uso for Gson,
 * and parcels them as two strings followed by an int.
 */
package com.daltavo.skedway.ui.features.locker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockerRequest(
  @field:SerializedName("CustomUserId")
  val userEmail: String,
  @field:SerializedName("QRCode")
  val qrCode: String,
  @field:SerializedName("Uso")
  val use: Int
): Parcelable {
  /**
   * The order must mirror writeToParcel: userEmail, qrCode, then use; any mismatch would put the
   * email into qrCode or misread the int.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(userEmail)
    parcel.writeString(qrCode)
    parcel.writeInt(use)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LockerRequest> {
    override fun createFromParcel(parcel: Parcel): LockerRequest {
      return LockerRequest(parcel)
    }

    override fun newArray(size: Int): Array<LockerRequest?> {
      return arrayOfNulls(size)
    }
  }
}
