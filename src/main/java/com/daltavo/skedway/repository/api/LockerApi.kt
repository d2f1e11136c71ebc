/*
 * Declares Retrofit calls for lockers. getLockerAuth uses the app's authToken against the base
 * URL. The other four go to a caller-supplied URL and carry a token in the x-api-tk header. Those
 * four all return LockerResult and differ in their query parameters; bookLocker sends a JSON body
 * by PUT.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.ui.features.locker.model.LockerAuth
import com.daltavo.skedway.ui.features.locker.model.LockerRequest
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface LockerApi {

    @GET("lockerAuth.php")
    suspend fun getLockerAuth(
        @Query("authToken") authToken: String,
        @Query("lang") lang: String,
    ): Response<LockerAuth>

    @GET
    suspend fun getLockersNear(
        @Url url: String,
        @Query("CustomUserId") userEmail: String,
        @Query("QRCode") qrCode: String,
        @Header("x-api-tk") apiToken: String
    ): Response<LockerResult>

    @GET
    suspend fun getLocker(
        @Url url: String,
        @Query("QRCode") qrCode: String,
        @Header("x-api-tk") apiToken: String
    ): Response<LockerResult>

    /**
     * Takes only the user identifier, with no QR code, unlike getLockersNear.
     */
    @GET
    suspend fun getCustomUserId(
        @Url url: String,
        @Query("CustomUserId") userEmail: String,
        @Header("x-api-tk") apiToken: String
    ): Response<LockerResult>

    @PUT
    suspend fun bookLocker(
        @Url url: String,
        @Body request: LockerRequest,
        @Header("x-api-tk") apiToken: String
    ): Response<LockerResult>

}
