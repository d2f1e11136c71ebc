/*
 * Screen state for an anonymous booking; only showSuccessDialog can change in place, the rest need
 * copy().
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class TakeAnonymousSchedulingState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    var showSuccessDialog: Boolean = false
)
