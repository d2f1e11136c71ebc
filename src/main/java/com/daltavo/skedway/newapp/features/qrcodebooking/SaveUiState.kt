/*
 * Holds the state the screen reads for a scheduling save.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingResponse
import com.daltavo.skedway.newapp.network.utils.BaseApiError

/**
 * The defaults are the idle state, with no loading, no error, no dialog and no response.
 */
data class SaveUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val showErrorDialog: Boolean = false,
    var showSuccessDialog: Boolean = false,
    val response: SchedulingResponse? = null
)
