/*
 * Holds one snapshot of the check-in center screen state: loading flags, an optional API error, an
 * item message, the current happening list, a pending error dialog and a pending checkout id.
 * Every field defaults to an idle or empty value, so a bare constructor call gives a blank screen.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningMessage
import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningNow
import com.daltavo.skedway.newapp.features.checkincenter.model.QrCodeErrorType
import com.daltavo.skedway.newapp.network.utils.BaseApiError

/**
 * isRefreshing is a var, so it can change without copy(), and such a change also alters the equals
 * and hashCode of an existing instance.
 */
data class CheckInCenterUiState(
    val onLoading: Boolean = false,
    val onItemLoading: Int? = null,
    val onError: BaseApiError? = null,
    val onItemMessage: HappeningMessage? = null,
    var isRefreshing: Boolean = false,
    val happeningNow: List<HappeningNow> = emptyList(),
    val errorDialog: QrCodeErrorType? = null,
    val doingCheckIn: Boolean = false,
    val requestedCheckout: Int? = null
)
