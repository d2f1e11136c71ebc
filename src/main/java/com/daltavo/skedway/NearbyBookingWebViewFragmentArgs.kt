/*
 * Moves the single required AttendeeScheduling argument of the web-view booking screen between a
 * typed value object and either a Bundle or a SavedStateHandle. The writers store the value under
 * the key "attendeeScheduling", as a Parcelable if the type implements Parcelable and otherwise as
 * a Serializable. The readers look up the same key and throw IllegalArgumentException when it is
 * missing or holds null. The key string must match between the writers and the readers.
 */
package com.daltavo.skedway

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import java.io.Serializable

data class NearbyBookingWebViewFragmentArgs(
  val attendeeScheduling: AttendeeScheduling,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch is chosen from the declared class, so it is the same on every call, and
    // Parcelable wins when the type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
      result.putParcelable("attendeeScheduling", this.attendeeScheduling as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
      result.putSerializable("attendeeScheduling", this.attendeeScheduling as
          Serializable)
    } else {
      // Enums implement Serializable and so would not reach this point; only a type that
      // implements neither interface does.
      throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
      result.set("attendeeScheduling", this.attendeeScheduling as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
      result.set("attendeeScheduling", this.attendeeScheduling as Serializable)
    } else {
      throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NearbyBookingWebViewFragmentArgs {
      // Set before reading so that a parcelled Bundle can resolve app classes while it is
      // unparcelled.
      bundle.classLoader = NearbyBookingWebViewFragmentArgs::class.java.classLoader
      val __attendeeScheduling : AttendeeScheduling?
      if (bundle.containsKey("attendeeScheduling")) {
        if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java) ||
            Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
          // A single cast covers values stored by either branch of toBundle; a value of a
          // different type under this key throws ClassCastException.
          __attendeeScheduling = bundle.get("attendeeScheduling") as AttendeeScheduling?
        } else {
          throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__attendeeScheduling == null) {
          throw IllegalArgumentException("Argument \"attendeeScheduling\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"attendeeScheduling\" is missing and does not have an android:defaultValue")
      }
      return NearbyBookingWebViewFragmentArgs(__attendeeScheduling)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NearbyBookingWebViewFragmentArgs {
      val __attendeeScheduling : AttendeeScheduling?
      if (savedStateHandle.contains("attendeeScheduling")) {
        if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java) ||
            Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
          // The typed get infers AttendeeScheduling? from the declared local, and the null check
          // that follows turns it into a non-null value for the constructor.
          __attendeeScheduling = savedStateHandle["attendeeScheduling"]
        } else {
          throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__attendeeScheduling == null) {
          throw IllegalArgumentException("Argument \"attendeeScheduling\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"attendeeScheduling\" is missing and does not have an android:defaultValue")
      }
      // Reached only after the key was found and its value was non-null.
      return NearbyBookingWebViewFragmentArgs(__attendeeScheduling)
    }
  }
}
