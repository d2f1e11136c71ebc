/*
 * Exposes the QR code center endpoints (what is happening now, check-in and check-out) as
 * suspending repository calls that return NetworkResult values. Each method resolves its full URL
 * from SkedwayApiRoutes, reads the current language from SkUtils.lang at call time, and passes the
 * service call as a lambda to handleApiCall from ApiHandler, which produces the wrapped result.
 * The class keeps no state beyond the injected service.
 */
package com.daltavo.skedway.newapp.network.implementation

import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.api.QrCodeCenterService
import com.daltavo.skedway.newapp.network.repository.QrCodeCenterRepository
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.utils.SkUtils

class QrCodeCenterRepositoryImpl(
    private val service: QrCodeCenterService
) : QrCodeCenterRepository, ApiHandler {

    /**
     * Unlike check-in and check-out, this result keeps the BaseResponse envelope inside the
     * NetworkResult, so callers unwrap the list from it themselves.
     */
    override suspend fun getHappening(): NetworkResult<BaseResponse<List<HappeningNow>>> {
        return handleApiCall {
            service.getHappening(
                url = SkedwayApiRoutes.HappeningNow.completeUrl,
                lang = SkUtils.lang
            )
        }
    }

    override suspend fun checkin(request: CheckInRequest): NetworkResult<CheckInResponse> {
        return handleApiCall {
            service.checkin(
                url = SkedwayApiRoutes.CheckIn.completeUrl,
                lang = SkUtils.lang,
                request = request
            )
        }
    }
    override suspend fun checkout(request: CheckOutRequest): NetworkResult<CheckOutResponse> {
        return handleApiCall {
            service.checkout(
                url = SkedwayApiRoutes.CheckOut.completeUrl,
                lang = SkUtils.lang,
                request = request
            )
        }
    }
}
