/*
 * Declares the Retrofit calls for listing what is happening now and for posting check-ins and
 * check-outs, each to a caller-built URL with a lang parameter. The list comes wrapped in
 * BaseResponse, while check-in and check-out deserialize their own response types directly.
 */
package com.daltavo.skedway.newapp.network.api

import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutRequest
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckOutResponse
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface QrCodeCenterService {
    @GET
    suspend fun getHappening(
        @Url url: String,
        @Query("lang") lang: String
    ): Response<BaseResponse<List<HappeningNow>>>

    @POST
    suspend fun checkin(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: CheckInRequest
    ): Response<CheckInResponse>

    /**
     * This has its own request and response types, so a check-out body is never sent through
     * checkin.
     */
    @POST
    suspend fun checkout(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: CheckOutRequest
    ): Response<CheckOutResponse>
}
