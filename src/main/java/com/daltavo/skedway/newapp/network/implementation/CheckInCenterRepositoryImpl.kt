/*
 * Connects the check-in center repository contract to its service: each of the three methods calls
 * one service endpoint with that route's complete URL and the language from SkUtils, and runs the
 * call inside handleApiCall from ApiHandler so callers get a NetworkResult instead of the raw
 * service value.
 */
package com.daltavo.skedway.newapp.network.implementation

import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.checkincenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.api.CheckInCenterService
import com.daltavo.skedway.newapp.network.repository.CheckInCenterRepository
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.utils.SkUtils

/**
 * The service is passed in through the constructor, and the repository keeps no state of its own
 * between calls.
 */
class CheckInCenterRepositoryImpl(
    private val service: CheckInCenterService
) : CheckInCenterRepository,
    ApiHandler {

    /**
     * Unlike check-in and check-out, this result keeps the BaseResponse envelope around the list.
     */
    override suspend fun getHappening(): NetworkResult<BaseResponse<List<HappeningNow>>> {
        return handleApiCall { service.getHappening(SkedwayApiRoutes.HappeningNow.completeUrl, SkUtils.lang) }
    }

    override suspend fun checkin(request: CheckInRequest): NetworkResult<CheckInResponse> {
        return handleApiCall { service.checkin(SkedwayApiRoutes.CheckIn.completeUrl, SkUtils.lang, request) }
    }

    override suspend fun checkout(request: CheckOutRequest): NetworkResult<CheckOutResponse> {
        return handleApiCall { service.checkout(SkedwayApiRoutes.CheckOut.completeUrl, SkUtils.lang, request) }
    }
}
