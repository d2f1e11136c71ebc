/*
 * Picks the next step for an asset email from a list of happening-now entries. It uses the first
 * entry whose assetEmails holds the lowercased email. If that entry allows check-in, it calls
 * checkin with a status message. If not, it shows an asset-not-available error in the NFC state.
 * Null data or no match falls back to getAssetByEmail.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse

import kotlinx.coroutines.flow.update

suspend fun HomeViewModel.onHappeningLoaded(assetEmail: String, response: BaseResponse<List<HappeningNow>>) {
    if (response.data != null) {
        // Only assetEmail is lowercased, so entries in assetEmails match only if they are already
        // lowercase.
        val happeningNow = response.data.firstOrNull { (it.assetEmails ?: listOf()).contains(assetEmail.lowercase()) }
        if (happeningNow != null) {
            if (happeningNow.isCheckIn)
                // A null happening id is sent as 0.
                checkin(
                    checkInRequest = CheckInRequest(happeningNow.id ?: 0, assetEmail.lowercase(), null, null),
                    initialMessage = NfcStateMessage.Status(R.string.scheduling_found_checking_you_in)
                )
            else {
                _nfcUiState.update {
                    it.copy(
                        nfcStateMessage = NfcStateMessage.Status(R.string.asset_not_available),
                        nfcLoading = false,
                        nfcError = true)
                }
            }
        } else
            getAssetByEmail(assetEmail.lowercase())
    } else
        getAssetByEmail(assetEmail.lowercase())
}
