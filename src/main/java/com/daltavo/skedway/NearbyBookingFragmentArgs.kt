/*
 * Moves the two required arguments of the nearby booking screen, an AttendeeScheduling and a
 * NearbySpace, between a typed value object and either a Bundle or a SavedStateHandle. toBundle
 * and toSavedStateHandle write each value under the keys "attendeeScheduling" and "nearbySpace",
 * and fromBundle and fromSavedStateHandle read those same keys back. A value is only found when
 * the writer and the reader use the exact same key string, so all four methods must agree on the
 * keys. Neither argument has a default, so reading throws when either key is absent or holds null.
 */
package com.daltavo.skedway

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.model.entity.nearby.NearbySpace
import java.io.Serializable

/**
 * Both properties are non-null, so every instance returned by the factory methods below has passed
 * their missing-key and null checks; being a data class, equality and copy cover both values.
 */
data class NearbyBookingFragmentArgs(
  val attendeeScheduling: AttendeeScheduling,
  val nearbySpace: NearbySpace,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test runs on the declared class, not on the instance, so every call takes the same
    // branch; Parcelable is tried first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
      result.putParcelable("attendeeScheduling", this.attendeeScheduling as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
      result.putSerializable("attendeeScheduling", this.attendeeScheduling as
          Serializable)
    } else {
      // An enum would take the Serializable branch, because Java enums implement Serializable, so
      // this throw is reached only by a type that implements neither interface.
      throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same Parcelable-first rule as above, applied to the second argument under its own key.
    if (Parcelable::class.java.isAssignableFrom(NearbySpace::class.java)) {
      result.putParcelable("nearbySpace", this.nearbySpace as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NearbySpace::class.java)) {
      result.putSerializable("nearbySpace", this.nearbySpace as Serializable)
    } else {
      throw UnsupportedOperationException(NearbySpace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Writes the same keys in the same Parcelable-then-Serializable order as toBundle, so
   * fromSavedStateHandle can read the result back.
   */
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
    if (Parcelable::class.java.isAssignableFrom(NearbySpace::class.java)) {
      result.set("nearbySpace", this.nearbySpace as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NearbySpace::class.java)) {
      result.set("nearbySpace", this.nearbySpace as Serializable)
    } else {
      throw UnsupportedOperationException(NearbySpace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NearbyBookingFragmentArgs {
      // The class loader is set before the first read so that unparcelling can resolve the app's
      // own classes, such as AttendeeScheduling, when the Bundle came from a parcel.
      bundle.classLoader = NearbyBookingFragmentArgs::class.java.classLoader
      val __attendeeScheduling : AttendeeScheduling?
      if (bundle.containsKey("attendeeScheduling")) {
        if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java) ||
            Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
          // get returns whatever toBundle stored, whether Parcelable or Serializable, so this one
          // cast covers both branches; a value of another type under this key fails the cast with
          // ClassCastException.
          __attendeeScheduling = bundle.get("attendeeScheduling") as AttendeeScheduling?
        } else {
          throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Catches a key that is present but null, for example a Bundle built with
        // putParcelable("attendeeScheduling", null).
        if (__attendeeScheduling == null) {
          throw IllegalArgumentException("Argument \"attendeeScheduling\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"attendeeScheduling\" is missing and does not have an android:defaultValue")
      }
      val __nearbySpace : NearbySpace?
      if (bundle.containsKey("nearbySpace")) {
        if (Parcelable::class.java.isAssignableFrom(NearbySpace::class.java) ||
            Serializable::class.java.isAssignableFrom(NearbySpace::class.java)) {
          __nearbySpace = bundle.get("nearbySpace") as NearbySpace?
        } else {
          throw UnsupportedOperationException(NearbySpace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__nearbySpace == null) {
          throw IllegalArgumentException("Argument \"nearbySpace\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearbySpace\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here, because every null or missing path above has
      // already thrown.
      return NearbyBookingFragmentArgs(__attendeeScheduling, __nearbySpace)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NearbyBookingFragmentArgs {
      // Same key-then-null checks as fromBundle, but reading through SavedStateHandle's typed get;
      // no class loader setup is done here.
      val __attendeeScheduling : AttendeeScheduling?
      if (savedStateHandle.contains("attendeeScheduling")) {
        if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java) ||
            Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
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
      val __nearbySpace : NearbySpace?
      if (savedStateHandle.contains("nearbySpace")) {
        if (Parcelable::class.java.isAssignableFrom(NearbySpace::class.java) ||
            Serializable::class.java.isAssignableFrom(NearbySpace::class.java)) {
          __nearbySpace = savedStateHandle["nearbySpace"]
        } else {
          throw UnsupportedOperationException(NearbySpace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__nearbySpace == null) {
          throw IllegalArgumentException("Argument \"nearbySpace\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearbySpace\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values are present and non-null.
      return NearbyBookingFragmentArgs(__attendeeScheduling, __nearbySpace)
    }
  }
}
