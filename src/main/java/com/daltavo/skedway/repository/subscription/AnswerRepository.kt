/*
 * Declares one suspending call that answers for an attendee and returns the raw Retrofit response.
 */
package com.daltavo.skedway.repository.subscription

import okhttp3.ResponseBody
import retrofit2.Response

interface AnswerRepository {
    suspend fun answerScheduling(
        authToken: String,
        attendeeId: Int,
        response: Int
    ): Response<ResponseBody>
}
