/*
 * Declares the QR code center's suspend calls: check-in, check-out and listing what is happening
 * now. Each result is a NetworkResult, so callers handle Success and Error the same way for all
 * three.
 */
package com.daltavo.skedway.newapp.network.repository

import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult

interface QrCodeCenterRepository {

    /**
     *  Realizar check-in
     * */
    suspend fun checkin(request: CheckInRequest): NetworkResult<CheckInResponse>

    /**
     *  Realizar check-out
     * */
    suspend fun checkout(request: CheckOutRequest): NetworkResult<CheckOutResponse>

    /**
     * The list is double-wrapped: NetworkResult carries the failure path, and BaseResponse.data
     * holds the list and may be null.
     */
    suspend fun getHappening(): NetworkResult<BaseResponse<List<HappeningNow>>>
}
