/*
 * Declares suspending booking calls: a check over a date range and type id, check-in, confirming a
 * scheduling, and saving a scheduling with optional location.
 */
package com.daltavo.skedway.repository.subscription

import android.location.Location
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.TypeSchedulingResponse
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import okhttp3.ResponseBody

interface BookingRepository {
    /**
     * Returns TypeSchedulingResponse unwrapped, unlike the BaseResult of the other calls.
     */
    suspend fun checkHasScheduling(
        authToken: String,
        startDate: String,
        endDate: String,
        typeId: Long
    ): TypeSchedulingResponse

    /**
     * latitude and longitude are nullable strings rather than numbers, so a check-in can be sent
     * without coordinates.
     */
    suspend fun checkIn(
        authToken: String,
        schedulingId: Int,
        spaceEmail: String,
        latitude: String?,
        longitude: String?
    ): BaseResult<ResponseBody>

    /**
     * Unlike every other call here, it takes no auth token.
     */
    suspend fun confirmAnonymousScheduling(schedulingId: Int): BaseResult<BaseResponse<Any>>

    suspend fun saveScheduling(
        authToken: String,
        recurrence: Boolean,
        scheduling: Scheduling,
        location: Location?
    ): BaseResult<SavedScheduling>
}
