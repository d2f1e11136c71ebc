/*
 * Declares the Retrofit calls used for booking: checking for schedulings in a date range, checking
 * in, saving a scheduling and confirming an anonymous one. Most calls carry an authToken query
 * parameter. confirmAnonymousScheduling instead takes a full URL and a JSON body.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.data.TakeAnonymousSchedulingRequest
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.TypeSchedulingResponse
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BookingApi {

    /**
     * Returns the parsed body directly rather than a Response, so a non-2xx status surfaces as an
     * HttpException thrown from the suspend call.
     */
    @GET("checkHasScheduling.php")
    suspend fun checkHasScheduling(
        @Query("authToken") authToken: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("baseType") basetype: Long,
    ): TypeSchedulingResponse

    /**
     * A null lat or lng is left out of the URL instead of being sent empty.
     */
    @GET("v3/checkIn.php")
    suspend fun checkIn(
        @Query("authToken") authToken: String,
        @Query("schedulingId") schedulingId: Int,
        @Query("spaceEmail") spaceEmail: String,
        @Query("lang") lang: String,
        @Query("lat") lat: String?,
        @Query("lng") lng: String?,
    ): Response<ResponseBody>

    @POST
    suspend fun confirmAnonymousScheduling(
        @Url url: String,
        @Query("lang") lang: String,
        @Body request: TakeAnonymousSchedulingRequest,
    ): Response<BaseResponse<Any>>

    /**
     * The scheduling travels as a query string. deviceType defaults to 0, and passing null omits
     * it.
     */
    @GET("v4/saveScheduling.php")
    suspend fun saveScheduling(
        @Query("authToken") authToken: String,
        @Query("recurrence") recurrence: Boolean,
        @Query("scheduling") scheduling: String,
        @Query("lang") lang: String,
        @Query("lat") lat: String?,
        @Query("lng") lng: String?,
        @Query("deviceType") deviceType: Int? = 0
    ): Response<SavedScheduling>

}
