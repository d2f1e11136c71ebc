/*
 * Pairs each QR code error case with an icon, a title string and a message string, as fixed
 * singleton objects that a caller can branch on exhaustively.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

import androidx.annotation.StringRes
import com.daltavo.skedway.R

sealed class QrCodeErrorType(
    val icon: Int,
    @StringRes val title: Int,
    @StringRes val message: Int
) {

    /**
     * The two QR code cases share the same icon and title and differ only in their message.
     */
    object TypeQrCodeInvalid: QrCodeErrorType(
        R.drawable.ic_qr_code_scanner,
        R.string.invalid_qr_code,
        R.string.invalid_qr_code_message
    )

    object TypeSchedulingNotFound: QrCodeErrorType(
        R.drawable.ic_qr_code_scanner,
        R.string.invalid_qr_code,
        R.string.scheduling_not_found_message
    )

    /**
     * Both location cases share the alert icon and title, so only the message separates a missing
     * permission from disabled location.
     */
    object TypeLocationPermission: QrCodeErrorType(
        R.drawable.ic_checkin_alert,
        R.string.this_event_validates_your_geolocation,
        R.string.allow_location_permission
    )

    object TypeLocationDisabled: QrCodeErrorType(
        R.drawable.ic_checkin_alert,
        R.string.this_event_validates_your_geolocation,
        R.string.enable_app_location
    )

}
