/*
 * Close handler for the details sheet; each call passes the captured state and false to
 * setDetailsSheetOpen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.runtime.MutableState

internal class QrCodeBookingScreen14DetailsClose(
    private val detailsSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setDetailsSheetOpen(detailsSheetOpen, false)
    }
}
