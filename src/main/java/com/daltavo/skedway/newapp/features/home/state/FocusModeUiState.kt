/*
 * Holds the focus-mode screen's loading, error and dialog state, with callbacks that do nothing by
 * default.
 */
package com.daltavo.skedway.newapp.features.home.state

import com.daltavo.skedway.newapp.network.utils.BaseApiError

data class FocusModeUiState(
    var onLoading: Boolean = false,
    var onError: BaseApiError? = null,
    val showFocusModeDialog: Boolean = false,
    val onShowFocusModeDialogChange: (Boolean) -> Unit = {},
    val onErrorChange: () -> Unit = {},
)
