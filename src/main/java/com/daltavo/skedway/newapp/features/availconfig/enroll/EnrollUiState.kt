/*
 * Immutable snapshot of one enrollment attempt: whether loading, the error if any, and the
 * response if any.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

import com.daltavo.skedway.newapp.features.availconfig.model.EnrollResponse
import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class EnrollUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val enrollResponse: EnrollResponse? = null
)
