/*
 * Declares Retrofit calls that take a full URL from the caller and add a lang query parameter;
 * returning Response means HTTP error statuses come back as values to check rather than thrown.
 */
package com.daltavo.skedway.newapp.network.api

import com.daltavo.skedway.newapp.features.availconfig.model.EnrollRequest
import com.daltavo.skedway.newapp.features.availconfig.model.EnrollResponse
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AvailSetupService {

    @GET
    suspend fun getAsset(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<AssetResponse>

    /**
     * The request body is serialized by whatever converter the Retrofit instance was built with.
     */
    @POST
    suspend fun enroll(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: EnrollRequest
    ): Response<EnrollResponse>
}
