/*
 * Builds the NavDirections objects for the three navigation actions that leave the progress
 * screen. Callers use the companion factories, which wrap the given values in private data
 * classes. Each class's arguments getter then packs those values into a Bundle under string keys.
 * The outer class has a private constructor, so it is never instantiated.
 */
package com.daltavo.skedway.ui.features.locker

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltavo.skedway.R

class ProgressFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal fields compare equal.
     */
    private data class NavigateToLockerResult(
        val qrCode: String,
        val status: Int,
        val location: String,
        val isMainOrigin: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToLockerResult

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so editing one returned Bundle leaves later
                // reads unchanged.
                val result = Bundle()
                result.putString("qrCode", this.qrCode)
                result.putInt("status", this.status)
                result.putString("location", this.location)
                result.putBoolean("isMainOrigin", this.isMainOrigin)
                return result
            }
    }

    private data class NavigateToBookingLocker(
        val qrCode: String,
        val status: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToBookingLocker

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("qrCode", this.qrCode)
                // The default status of 0 is still written, so the Bundle always holds a "status"
                // entry.
                result.putInt("status", this.status)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, with no arguments.
         */
        fun navigateToQRCode(): NavDirections = ActionOnlyNavDirections(R.id.navigateToQRCode)

        fun navigateToLockerResult(
            qrCode: String,
            status: Int,
            location: String,
            isMainOrigin: Boolean = false
        ): NavDirections = NavigateToLockerResult(qrCode, status, location, isMainOrigin)

        fun navigateToBookingLocker(qrCode: String, status: Int = 0): NavDirections =
            NavigateToBookingLocker(qrCode, status)
    }
}
