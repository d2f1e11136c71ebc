/*
 * Chains a newly created scheduling into a check-in: it builds a request from the scheduling id
 * and the asset's email, then has the view model check in while showing a processing status.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.SpaceAux
import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest

internal class CreateSchedulingSuccessHandler(
    private val asset: SpaceAux,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(scheduling: SavedScheduling) {
        // A missing id is sent as 0 and a null email as an empty string; the last two request
        // fields stay null.
        val checkinRequest = CheckInRequest(
            scheduling.id ?: 0,
            asset.email.orEmpty(),
            null,
            null
        )
        viewModel.checkin(
            body = checkinRequest,
            message = NfcStateMessage.Status(R.string.processing_checkin)
        )
    }
}
