/*
 * Declares two paged Retrofit queries for upcoming and past bookings, and both deserialize into
 * the same SchedulingResponse.
 */
package com.daltavo.skedway.newapp.network.api

import com.daltavo.skedway.model.entity.SchedulingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ReservationService {

    /**
     * A null endDate, baseType or checkIn is omitted from the URL. A baseType list repeats the
     * parameter, so listOf(1, 3) sends baseType=1&baseType=3.
     */
    @GET
    suspend fun getFuture(
        @Url url: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("baseType") baseType: List<Int>?,
        @Query("checkIn") checkIn: Boolean?,
        @Query("timezone") timezone: String
    ): Response<SchedulingResponse>

    @GET
    suspend fun getHistory(
        @Url url: String,
        @Query("startDate") startDate: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("baseType") baseType: List<Int>?,
        @Query("checkIn") checkIn: Boolean?,
        @Query("timezone") timezone: String
    ): Response<SchedulingResponse>
}
