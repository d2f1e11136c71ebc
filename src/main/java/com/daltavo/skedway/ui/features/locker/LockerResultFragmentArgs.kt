/*
 * Holds the four navigation arguments for the locker result screen and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers store each field under a key equal to its property
 * name, and the two companion readers look up those same keys, so a key renamed in one place must
 * be renamed in all four. qrCode, status and location are required: a missing key or a null string
 * throws IllegalArgumentException. isMainOrigin is optional and falls back to false when its key
 * is absent.
 */
package com.daltavo.skedway.ui.features.locker

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class LockerResultFragmentArgs(
  val qrCode: String,
  val status: Int,
  val location: String,
  val isMainOrigin: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("qrCode", this.qrCode)
    result.putInt("status", this.status)
    result.putString("location", this.location)
    result.putBoolean("isMainOrigin", this.isMainOrigin)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("qrCode", this.qrCode)
    result.set("status", this.status)
    result.set("location", this.location)
    result.set("isMainOrigin", this.isMainOrigin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LockerResultFragmentArgs {
      bundle.setClassLoader(LockerResultFragmentArgs::class.java.classLoader)
      val __qrCode : String?
      if (bundle.containsKey("qrCode")) {
        __qrCode = bundle.getString("qrCode")
        // getString returns null both for a stored null and for a value of another type under this
        // key, so both cases are rejected here.
        if (__qrCode == null) {
          throw IllegalArgumentException("Argument \"qrCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
      }
      val __status : Int
      if (bundle.containsKey("status")) {
        // containsKey is checked first because getInt returns 0 for an absent key, which could not
        // be told apart from a real status of 0.
        __status = bundle.getInt("status")
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      val __location : String?
      if (bundle.containsKey("location")) {
        __location = bundle.getString("location")
        if (__location == null) {
          throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __isMainOrigin : Boolean
      if (bundle.containsKey("isMainOrigin")) {
        __isMainOrigin = bundle.getBoolean("isMainOrigin")
      } else {
        // An absent flag takes the same false default as the constructor, so a Bundle without it
        // still yields valid arguments.
        __isMainOrigin = false
      }
      return LockerResultFragmentArgs(__qrCode, __status, __location, __isMainOrigin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LockerResultFragmentArgs {
      val __qrCode : String?
      if (savedStateHandle.contains("qrCode")) {
        __qrCode = savedStateHandle["qrCode"]
        if (__qrCode == null) {
          throw IllegalArgumentException("Argument \"qrCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
      }
      val __status : Int?
      if (savedStateHandle.contains("status")) {
        // A SavedStateHandle stores boxed values, so unlike the Bundle path a null status can be
        // present and has to be rejected explicitly.
        __status = savedStateHandle["status"]
        if (__status == null) {
          throw IllegalArgumentException("Argument \"status\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      val __location : String?
      if (savedStateHandle.contains("location")) {
        __location = savedStateHandle["location"]
        if (__location == null) {
          throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __isMainOrigin : Boolean?
      if (savedStateHandle.contains("isMainOrigin")) {
        __isMainOrigin = savedStateHandle["isMainOrigin"]
        if (__isMainOrigin == null) {
          throw IllegalArgumentException("Argument \"isMainOrigin\" of type boolean does not support null values")
        }
      } else {
        // The fallback matches fromBundle, so both readers build equal objects from the same key
        // set.
        __isMainOrigin = false
      }
      return LockerResultFragmentArgs(__qrCode, __status, __location, __isMainOrigin)
    }
  }
}
