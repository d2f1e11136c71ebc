/*
 * Holds one snapshot of the QR code center screen: loading and refresh flags, the happening-now
 * list, and nullable error, message, dialog and check-in fields, where null means nothing is set.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningMessage
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.features.qrcodecenter.model.QrCodeErrorType
import com.daltavo.skedway.newapp.network.utils.BaseApiError

/**
 * Every field has a default, so QrCodeCenterUiState() is an idle state with an empty list; the
 * three vars can be reassigned in place.
 */
data class QrCodeCenterUiState(
    val onLoading: Boolean = false,
    val onItemLoading: Int? = null,
    val onError: BaseApiError? = null,
    val onItemMessage: HappeningMessage? = null,
    var isRefreshing: Boolean = false,
    val happeningNow: List<HappeningNow> = listOf(),
    val errorDialog: QrCodeErrorType? = null,
    val doingCheckIn: Boolean = false,
    val requestedCheckout: Int? = null,
    val checkLocation: CheckInRequest? = null,
    var isNavigateToQrCodeBooking: Boolean = false,
    var assetEmailRead: String? = null
)
