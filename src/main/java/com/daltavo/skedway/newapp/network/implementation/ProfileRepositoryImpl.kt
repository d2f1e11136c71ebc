/*
 * Implements the profile repository by building the profile URL and reading the current language
 * on each call, then passing the service's Response through handleApiCall to get a NetworkResult.
 */
package com.daltavo.skedway.newapp.network.implementation

import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.network.api.ProfileService
import com.daltavo.skedway.newapp.network.repository.ProfileRepository
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.ui.features.profile.UserProfile
import com.daltavo.skedway.utils.SkUtils

class ProfileRepositoryImpl(private val service: ProfileService) : ProfileRepository, ApiHandler {
    override suspend fun getProfile(): NetworkResult<BaseResponse<UserProfile>> {
        return handleApiCall {
            val completeUrl = SkedwayApiRoutes.Profile.completeUrl
            val lang = SkUtils.lang
            // The NetworkResult keeps the BaseResponse wrapper, so callers unwrap the UserProfile
            // themselves.
            service.getProfile(completeUrl, lang)
        }
    }

}
