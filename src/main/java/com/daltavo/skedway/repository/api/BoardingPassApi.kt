/*
 * Declares Retrofit calls to fetch a single scheduling, answer it for an attendee and cancel it,
 * each authenticated by an authToken query parameter. The answer and cancel calls discard the body
 * and return Response<Unit>.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.NewScheduling
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface BoardingPassApi {

    @GET("getScheduling.php")
    suspend fun getScheduling(
        @Query("authToken") authToken: String,
        @Query("schedulingId") schedulingId: Int
    ): Response<NewScheduling>

    @PUT("answerScheduling.php")
    suspend fun answerScheduling(
        @Query("authToken") authToken: String,
        @Query("attendeeId") attendeeId: Int,
        @Query("response") response: Int
    ): Response<Unit>

    /**
     * Retrofit leaves out a query parameter whose value is null, so recurrence is sent only when
     * set.
     */
    @GET("cancelScheduling.php")
    suspend fun cancelScheduling(
        @Query("authToken") authToken: String,
        @Query("schedulingId") schedulingId: Int,
        @Query("reason") reason: String,
        @Query("recurrence") cancelRecur: Boolean? = null
    ): Response<Unit>

}
