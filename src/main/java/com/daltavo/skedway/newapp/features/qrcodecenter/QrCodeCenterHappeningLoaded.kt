/*
 * Stores a loaded happenings list, clears the loading and refreshing flags, and publishes the
 * list's size to the shared home state.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import kotlinx.coroutines.flow.update

internal fun QrCodeCenterViewModel.onHappeningLoaded(response: BaseResponse<List<HappeningNow>>) {
    _uiState.update {
        it.copy(
            loading = false,
            isRefreshing = false,
            happening = response.data ?: emptyList()
        )
    }
    // Null data counts as zero, matching the empty list stored above; three items give 3.
    RefreshHomeState.availableActions = response.data?.size ?: 0
}
