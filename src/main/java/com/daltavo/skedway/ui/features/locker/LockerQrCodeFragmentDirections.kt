/*
 * Packs a locker QR code, a status number, a location and an origin flag into a navigation action
 * for the locker result destination. The companion factory is the only way to build one, because
 * both constructors are private. Each read of arguments builds a new Bundle that stores every
 * value under its property name.
 */
package com.daltavo.skedway.ui.features.locker

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class LockerQrCodeFragmentDirections private constructor() {
  private data class NavigateToLockerResult(
    val qrCode: String,
    val status: Int,
    val location: String,
    val isMainOrigin: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToLockerResult

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("qrCode", this.qrCode)
        result.putInt("status", this.status)
        result.putString("location", this.location)
        result.putBoolean("isMainOrigin", this.isMainOrigin)
        return result
      }
  }

  companion object {
    /**
     * Callers that leave out isMainOrigin get false.
     */
    fun navigateToLockerResult(
      qrCode: String,
      status: Int,
      location: String,
      isMainOrigin: Boolean = false
    ): NavDirections = NavigateToLockerResult(qrCode, status, location, isMainOrigin)
  }
}
