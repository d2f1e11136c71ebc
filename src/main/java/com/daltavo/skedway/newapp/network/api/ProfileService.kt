/*
 * Declares one Retrofit call that fetches the user profile from a caller-built URL in a given
 * language, wrapped in BaseResponse.
 */
package com.daltavo.skedway.newapp.network.api

import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.ui.features.profile.UserProfile
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ProfileService {
    @GET
    suspend fun getProfile(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<BaseResponse<UserProfile>>
}
