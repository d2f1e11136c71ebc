/*
 * Holds the QR code booking screen's loading, error, asset and attendee state, and builds a color
 * matrix that is either greyscale or unchanged.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import androidx.compose.ui.graphics.ColorMatrix
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetStatus
import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class QrCodeBookingUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val asset: Asset? = null,
    val attendees: List<User>? = null,
) {
    fun getColorMatrix(status: AssetStatus): ColorMatrix {
        val matrix = ColorMatrix()
        // Any non-null asset message forces saturation zero whatever the status; with a null
        // asset, only ANONYMOUS or BLOCKED do, otherwise the identity matrix stays.
        if (
            asset?.message != null
            || status == AssetStatus.ANONYMOUS
            || status == AssetStatus.BLOCKED
        ) matrix.setToSaturation(0f)
        return matrix
    }
}
