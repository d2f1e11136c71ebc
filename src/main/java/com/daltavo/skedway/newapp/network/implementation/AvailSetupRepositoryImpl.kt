/*
 * Implements the availability-setup repository by running each service call inside handleApiCall,
 * which turns the returned Retrofit Response into a NetworkResult. Each method builds the full
 * endpoint URL from SkedwayApiRoutes and reads the language from SkUtils at call time, so a
 * language change takes effect on the next request.
 */
package com.daltavo.skedway.newapp.network.implementation

import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.features.availconfig.model.EnrollRequest
import com.daltavo.skedway.newapp.features.availconfig.model.EnrollResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import com.daltavo.skedway.newapp.network.api.AvailSetupService
import com.daltavo.skedway.newapp.network.repository.AvailSetupRepository
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.utils.SkUtils

class AvailSetupRepositoryImpl(private val service: AvailSetupService) : AvailSetupRepository, ApiHandler {
    override suspend fun getAsset(assetEmail: String): NetworkResult<AssetResponse> {
        return handleApiCall {
            // The asset email is part of the route, so each asset is fetched from its own URL.
            val completeUrl = SkedwayApiRoutes.Asset(assetEmail = assetEmail).completeUrl
            val lang = SkUtils.lang
            service.getAsset(completeUrl, lang)
        }
    }

    override suspend fun enroll(request: EnrollRequest): NetworkResult<EnrollResponse> {
        return handleApiCall {
            val completeUrl = SkedwayApiRoutes.AvailEnroll.completeUrl
            val lang = SkUtils.lang
            service.enroll(completeUrl, lang, request)
        }
    }
}
