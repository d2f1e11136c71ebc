/*
 * Fetches goals from a full URL the caller builds, parsed into GoalsResponse.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.data.GoalsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface GoalsApi {

    @GET
    suspend fun getGoals(
        @Url url: String
    ): Response<GoalsResponse>

}
