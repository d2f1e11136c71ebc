/*
 * Builds the navigation action that leads from the web-view booking screen to the nearby booking
 * screen. The public factory wraps an AttendeeScheduling and a NearbySpace in a NavDirections
 * whose actionId is R.id.toNearbyBookingFragment. Its arguments Bundle uses the keys that
 * NearbyBookingFragmentArgs.fromBundle reads.
 */
package com.daltavo.skedway

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.model.entity.nearby.NearbySpace
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to use this class.
 */
class NearbyBookingWebViewFragmentDirections private constructor() {
  /**
   * Kept private so that callers see only the NavDirections interface; as a data class, two
   * actions with equal arguments compare equal.
   */
  private data class ToNearbyBookingFragment(
    val attendeeScheduling: AttendeeScheduling,
    val nearbySpace: NearbySpace,
  ) : NavDirections {
    override val actionId: Int = R.id.toNearbyBookingFragment

    /**
     * A getter rather than a stored value, so each access builds a fresh Bundle from the current
     * properties, with Parcelable tried before Serializable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
          result.putParcelable("attendeeScheduling", this.attendeeScheduling as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AttendeeScheduling::class.java)) {
          result.putSerializable("attendeeScheduling", this.attendeeScheduling as
              Serializable)
        } else {
          throw UnsupportedOperationException(AttendeeScheduling::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys written here must match the ones NearbyBookingFragmentArgs reads, or the
        // destination throws a missing-argument error.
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
  }

  companion object {
    /**
     * The only public entry point; both arguments are required and have no defaults.
     */
    fun toNearbyBookingFragment(
      attendeeScheduling: AttendeeScheduling,
      nearbySpace: NearbySpace,
    ): NavDirections = ToNearbyBookingFragment(attendeeScheduling, nearbySpace)
  }
}
