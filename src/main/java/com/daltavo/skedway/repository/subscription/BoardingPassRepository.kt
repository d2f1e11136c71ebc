/*
 * Declares three suspending calls on a single scheduling, each taking an auth token and returning
 * a BaseResult.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.NewScheduling

interface BoardingPassRepository {
    suspend fun answerScheduling(
        authToken: String,
        attendeeId: Int,
        response: Int
    ): BaseResult<Unit>

    /**
     * cancelRecur is a nullable Boolean, so a caller can leave it unset as well as pass true or
     * false.
     */
    suspend fun cancelScheduling(
        authToken: String,
        schedulingId: Int,
        reason: String,
        cancelRecur: Boolean?
    ): BaseResult<Unit>

    suspend fun getScheduling(
        authToken: String,
        schedulingId: Int
    ): BaseResult<NewScheduling>
}
