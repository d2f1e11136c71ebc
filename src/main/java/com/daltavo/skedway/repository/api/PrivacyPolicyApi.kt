/*
 * Fetches the latest policy text for a language and records the user's acceptance of it, both
 * authenticated by the token query parameter.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PrivacyPolicyApi {

    @GET("latestPolicy.php")
    suspend fun getPolicy(
        @Query("authToken") authToken: String,
        @Query("lang") lang: String
    ): Response<PrivacyPolicyResponse>

    /**
     * Returns the reply unparsed as a raw ResponseBody, unlike getPolicy.
     */
    @GET("saveUserPolicyAcceptance.php")
    suspend fun saveUserPolicyAcceptance(
        @Query("authToken") authToken: String,
        @Query("lang") lang: String
    ): Response<ResponseBody>

}
