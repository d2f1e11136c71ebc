/*
 * Declares three suspending check-in center operations, each returning its payload wrapped in a
 * NetworkResult.
 */
package com.daltavo.skedway.newapp.network.repository

import com.daltavo.skedway.newapp.features.checkincenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult

interface CheckInCenterRepository {
    /**
     * Unlike the other two, the list sits inside a BaseResponse envelope, so callers unwrap it
     * twice.
     */
    suspend fun getHappening(): NetworkResult<BaseResponse<List<HappeningNow>>>
    /**
     * The CheckInResponse sits directly inside NetworkResult.
     */
    suspend fun checkin(request: CheckInRequest): NetworkResult<CheckInResponse>
    /**
     * Mirrors checkin, using the check-out request and response types.
     */
    suspend fun checkout(request: CheckOutRequest): NetworkResult<CheckOutResponse>
}
