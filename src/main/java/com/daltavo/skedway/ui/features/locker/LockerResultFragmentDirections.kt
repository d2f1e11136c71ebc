/*
 * Builds the navigation action from the locker result screen to the locker booking screen. The
 * factory wraps qrCode and status, with status defaulting to 0, into a NavDirections bound to the
 * navigateToBookingLocker action.
 */
package com.daltavo.skedway.ui.features.locker

import android.os.Bundle

import androidx.navigation.NavDirections

import com.daltavo.skedway.R

class LockerResultFragmentDirections private constructor() {
  private data class NavigateToBookingLocker(
    val qrCode: String,
    val status: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToBookingLocker

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("qrCode", this.qrCode)
        result.putInt("status", this.status)
        return result
      }
  }

  companion object {
    fun navigateToBookingLocker(qrCode: String, status: Int = 0): NavDirections = NavigateToBookingLocker(qrCode, status)
  }
}
