/*
 * Defines a closed set of QR code error cases, each fixing an icon, a title and a message resource
 * id.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

import com.daltavo.skedway.R

sealed class QrCodeErrorType(val icon: Int, val title: Int, val message: Int) {
    object TypeQrCodeInvalid : QrCodeErrorType(
        R.drawable.ic_qr_code_scanner,
        R.string.invalid_qr_code,
        R.string.invalid_qr_code_message
    )

    /**
     * Shares its icon and title with TypeQrCodeInvalid and differs only in its message.
     */
    object TypeSchedulingNotFound : QrCodeErrorType(
        R.drawable.ic_qr_code_scanner,
        R.string.invalid_qr_code,
        R.string.scheduling_not_found_message
    )
}
