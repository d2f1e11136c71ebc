/*
 * Declares one Retrofit PUT call that sends an attendee's response code as query parameters and
 * returns the raw response body.
 */
package com.daltavo.skedway.repository.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Query

interface AnswerApi {

    @PUT("answerScheduling.php")
    suspend fun answerScheduling(
        @Query("authToken") authToken: String,
        @Query("attendeeId") attendeeId: Int,
        @Query("response") response: Int
    ): Response<ResponseBody>

}
