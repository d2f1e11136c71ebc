/*
 * Stores the error from a failed happenings load and clears the loading and refreshing flags,
 * keeping the previous happening list.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.network.utils.BaseApiError
import kotlinx.coroutines.flow.update

internal fun QrCodeCenterViewModel.onHappeningFailed(e: BaseApiError) {
    _uiState.update {
        it.copy(
            loading = false,
            happeningError = e,
            isRefreshing = false
        )
    }
}
