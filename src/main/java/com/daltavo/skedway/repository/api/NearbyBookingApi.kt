/*
 * Declares Retrofit calls to list another user's schedulings, search attendees page by page and
 * save a scheduling through the v3 endpoint. Each call is authenticated by an authToken query
 * parameter.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.nearby.AttendeeResponse
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NearbyBookingApi {

    @GET("listUserScheduling.php")
    suspend fun getAttendeeSchedulingWith(
        @Query("authToken") authToken: String,
        @Query("userId") userId: Int,
        @Query("lang") lang: String
    ): Response<List<AttendeeScheduling>>

    /**
     * Unlike the v4 save in BookingApi, the response body is discarded as Unit.
     */
    @GET("v3/saveScheduling.php")
    suspend fun saveScheduling(
        @Query("authToken") authToken: String,
        @Query("recurrence") recurrence: Boolean,
        @Query("scheduling") scheduling: String,
        @Query("lang") lang: String,
        @Query("lat") lat: String?,
        @Query("lng") lng: String?,
        @Query("deviceType") deviceType: Int? = 0
    ): Response<Unit>

    /**
     * limit and offset page the search; for example, limit 20 with offset 40 requests the third
     * page of 20.
     */
    @GET("v2/suggestAttendee.php")
    suspend fun findAttendeeWith(
        @Query("authToken") authToken: String,
        @Query("query") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<AttendeeResponse>

}
