/*
 * Boarding pass calls that answer, cancel and fetch a scheduling, each routed through
 * BaseApiSource's getResult, so the caller gets a BaseResult instead of a raw response.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.repository.api.BoardingPassApi
import com.daltavo.skedway.repository.subscription.BoardingPassRepository

class BoardingPassRepositoryImpl(private val api: BoardingPassApi) : BaseApiSource(), BoardingPassRepository {

    override suspend fun answerScheduling(authToken: String, attendeeId: Int, response: Int): BaseResult<Unit> =
        getResult { api.answerScheduling(authToken, attendeeId, response) }

    /**
     * reason and the nullable cancelRecur are sent exactly as given.
     */
    override suspend fun cancelScheduling(authToken: String, schedulingId: Int, reason: String, cancelRecur: Boolean?): BaseResult<Unit> =
        getResult { api.cancelScheduling(authToken, schedulingId, reason, cancelRecur) }

    override suspend fun getScheduling(authToken: String, schedulingId: Int): BaseResult<NewScheduling> =
        getResult { api.getScheduling(authToken, schedulingId) }
}
