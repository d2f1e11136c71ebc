/*
 * UI state for the QR scan screen; the defaults describe a loading state with no error, no dialog
 * and no space id.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import com.daltavo.skedway.ui.compose.components.SkErrorType

data class QrCodeScanUiState(
    val isLoading: Boolean = true,
    var isSuccess: Boolean = false,
    val isError: Boolean = false,
    var error: SkErrorType? = null,
    val showErrorDialog: Boolean = false,
    val spaceId: Int? = null
)
