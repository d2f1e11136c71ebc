/*
 * Declares one Retrofit GET that fetches access badge data for the user identified by the
 * authToken query parameter.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.DigitalId
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DigitalIdApi {

    @GET("v2/getAccessBadge.php")
    suspend fun getDigitalId(
        @Query("authToken") authToken: String
    ): Response<DigitalId>

}
