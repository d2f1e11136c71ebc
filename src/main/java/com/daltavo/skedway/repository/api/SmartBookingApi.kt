/*
 * Lists booking suggestions and creates a scheduling from one by sending its start date, end date
 * and space email as query strings.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.suggestion.SkBookingSuggest
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SmartBookingApi {

    @GET("listSmartBooking.php")
    suspend fun fetchSuggestions(
        @Query("authToken") authToken: String,
        @Query("lang") lang: String,
    ): Response<List<SkBookingSuggest>>

    /**
     * The dates are sent as plain strings, so their format is whatever the caller builds, and the
     * Unit response carries only the HTTP status.
     */
    @GET("createScheduling.php")
    suspend fun saveScheduling(
        @Query("authToken") authToken: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("spaceEmail") spaceEmail: String,
        @Query("lang") lang: String,
    ): Response<Unit>

}
