/*
 * Holds the navigation arguments for the locker booking screen: a required QR code and an integer
 * status that defaults to 0. It writes them to, and reads them back from, a Bundle or a
 * SavedStateHandle under the keys "qrCode" and "status".
 */
package com.daltavo.skedway.ui.features.locker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BookingLockerFragmentArgs(
  val qrCode: String,
  val status: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("qrCode", this.qrCode)
    result.putInt("status", this.status)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("qrCode", this.qrCode)
    result.set("status", this.status)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): com.daltavo.skedway.ui.features.locker.BookingLockerFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(com.daltavo.skedway.ui.features.locker.BookingLockerFragmentArgs::class.java.classLoader)
      val __qrCode : String?
      if (bundle.containsKey("qrCode")) {
        __qrCode = bundle.getString("qrCode")
        // A present key can still hold null, so a missing key and a null value both end in an
        // IllegalArgumentException.
        if (__qrCode == null) {
          throw IllegalArgumentException("Argument \"qrCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
      }
      val __status : Int
      // A missing status falls back to 0, the same as the constructor default, and getInt never
      // returns null, so no null check follows.
      if (bundle.containsKey("status")) {
        __status = bundle.getInt("status")
      } else {
        __status = 0
      }
      return com.daltavo.skedway.ui.features.locker.BookingLockerFragmentArgs(__qrCode, __status)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        com.daltavo.skedway.ui.features.locker.BookingLockerFragmentArgs {
      val __qrCode : String?
      if (savedStateHandle.contains("qrCode")) {
        __qrCode = savedStateHandle["qrCode"]
        if (__qrCode == null) {
          throw IllegalArgumentException("Argument \"qrCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
      }
      // Unlike the Bundle path, the handle holds boxed values, so a stored null status throws,
      // while a missing key gives 0; for example, a handle holding only qrCode yields status 0.
      val __status : Int?
      if (savedStateHandle.contains("status")) {
        __status = savedStateHandle["status"]
        if (__status == null) {
          throw IllegalArgumentException("Argument \"status\" of type integer does not support null values")
        }
      } else {
        __status = 0
      }
      return com.daltavo.skedway.ui.features.locker.BookingLockerFragmentArgs(__qrCode, __status)
    }
  }
}
