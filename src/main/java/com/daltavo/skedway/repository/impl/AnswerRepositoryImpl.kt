/*
 * Sends a scheduling answer straight to AnswerApi and returns the raw Retrofit response unwrapped,
 * so callers check its status themselves.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.repository.api.AnswerApi
import com.daltavo.skedway.repository.subscription.AnswerRepository
import okhttp3.ResponseBody
import retrofit2.Response

class AnswerRepositoryImpl(private val api: AnswerApi) : AnswerRepository {

    override suspend fun answerScheduling(authToken: String, attendeeId: Int, response: Int): Response<ResponseBody> =
        api.answerScheduling(authToken, attendeeId, response)
}
