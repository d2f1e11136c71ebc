/*
 * Declares one suspend call that fetches the user profile, with a NetworkResult wrapped around a
 * BaseResponse.
 */
package com.daltavo.skedway.newapp.network.repository

import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.ui.features.profile.UserProfile

interface ProfileRepository {
    suspend fun getProfile(): NetworkResult<BaseResponse<UserProfile>>
}
