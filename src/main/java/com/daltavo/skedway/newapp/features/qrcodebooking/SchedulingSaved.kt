package com.daltavo.skedway.newapp.features.qrcodebooking

import com.daltavo.skedway.newapp.features.qrcodebooking.model.SchedulingResponse
import kotlinx.coroutines.flow.update

private suspend fun QrCodeBookingViewModel.schedulingSaved(response: SchedulingResponse) {
    _saveUiState.update {
        // loading off, no error message, third flag off, booking confirmed, response kept
        it.copy(
            false,
            null,
            false,
            true,
            response
        )
    }
}
