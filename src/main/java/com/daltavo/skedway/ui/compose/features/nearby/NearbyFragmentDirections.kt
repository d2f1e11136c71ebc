/*
 * Builds the navigation action that carries an AttendeeSearch to the attendee scheduling screen;
 * callers get it only from the companion factory, and each read of arguments builds a fresh
 * Bundle.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import java.io.Serializable

class NearbyFragmentDirections private constructor() {
  private data class ToAttendeeSchedulingFragment(
    val attendee: AttendeeSearch
  ) : NavDirections {
    override val actionId: Int = R.id.toAttendeeSchedulingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable under
        // the "attendee" key.
        if (Parcelable::class.java.isAssignableFrom(AttendeeSearch::class.java)) {
          result.putParcelable("attendee", this.attendee as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AttendeeSearch::class.java)) {
          result.putSerializable("attendee", this.attendee as Serializable)
        } else {
          // The failure surfaces only when arguments is read, not when the factory creates the
          // action.
          throw UnsupportedOperationException(AttendeeSearch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toAttendeeSchedulingFragment(attendee: AttendeeSearch): NavDirections =
        ToAttendeeSchedulingFragment(attendee)
  }
}
