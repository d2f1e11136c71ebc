/*
 * State of the QR-code scan: loading, success and error flags, the API error and the Asset found.
 * All flags start false and both objects start null.
 */
package com.daltavo.skedway.newapp.features.availconfig.qrcodescan

import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset
import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class QrCodeScanUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val error: BaseApiError? = null,
    val asset: Asset? = null,
)
