/*
 * Callable that first clears the success dialog in the QR code booking view model, then hands the
 * success flag to the supplied navigation callback.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.qrcodebooking.QrCodeBookingViewModel

internal class SuccessDialogDismissed(
    private val viewModel: QrCodeBookingViewModel,
    private val navigateOnSuccessDialogDismiss: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        viewModel.dismissSuccessDialog()
        navigateOnSuccessDialogDismiss(isSuccess)
    }
}
