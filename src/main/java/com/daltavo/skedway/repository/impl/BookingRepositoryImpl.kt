/*
 * Forwards booking operations to BookingApi, passing the caller's auth token where needed and the
 * language value from SkUtils. saveScheduling, checkIn and confirmAnonymousScheduling run their
 * calls inside getResult from BaseApiSource and return a BaseResult, while checkHasScheduling
 * returns the API response directly. The methods share no state and can be called in any order.
 */
package com.daltavo.skedway.repository.impl

import android.location.Location
import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.data.TakeAnonymousSchedulingRequest
import com.daltavo.skedway.model.entity.SavedScheduling
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.TypeSchedulingResponse
import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.repository.api.BookingApi
import com.daltavo.skedway.repository.subscription.BookingRepository
import com.daltavo.skedway.utils.SkUtils
import okhttp3.ResponseBody

class BookingRepositoryImpl(
    private val api: BookingApi
) : BaseApiSource(),
    BookingRepository {

    /**
     * Serializes the scheduling with toJSON and turns the optional location into three nullable
     * query values before calling the API.
     */
    @Suppress("MoveVariableDeclarationIntoWhen")
    override suspend fun saveScheduling(
        authToken: String,
        recurrence: Boolean,
        scheduling: Scheduling,
        location: Location?
    ): BaseResult<SavedScheduling> {
        // Latitude, longitude and a location flag; all null when no location is given
        val locationQueries = location?.let {
            // For latitude -23.5 and longitude -46.6 this yields ("-23.5", "-46.6", 1).
            Triple(location.latitude.toString(), location.longitude.toString(), 1)
        } ?: Triple(null, null, null)
        return getResult {
            api.saveScheduling(
                authToken, recurrence, scheduling.toJSON(), SkUtils.lang,
                locationQueries.first, locationQueries.second, locationQueries.third)
        }
    }

    /**
     * Not wrapped in getResult, so any exception thrown by the API call propagates to the caller.
     */
    override suspend fun checkHasScheduling(
        authToken: String,
        startDate: String,
        endDate: String,
        typeId: Long,
    ): TypeSchedulingResponse = api.checkHasScheduling(
        authToken,
        startDate,
        endDate,
        typeId
    )

    override suspend fun checkIn(
        authToken: String,
        schedulingId: Int,
        spaceEmail: String,
        latitude: String?,
        longitude: String?
    ): BaseResult<ResponseBody> {
        // Coordinates are passed through as given, possibly null, without the location flag that
        // saveScheduling sends.
        return getResult { api.checkIn(authToken, schedulingId, spaceEmail, SkUtils.lang, latitude, longitude) }
    }

    override suspend fun confirmAnonymousScheduling(schedulingId: Int): BaseResult<BaseResponse<Any>> {
        return getResult {
            // Sends no auth token; the full URL comes from the TakeAnonymousScheduling route and
            // the scheduling id travels in the request body.
            api.confirmAnonymousScheduling(
                SkedwayApiRoutes.TakeAnonymousScheduling.getCompleteUrl(),
                SkUtils.lang,
                TakeAnonymousSchedulingRequest(schedulingId)
            )
        }
    }
}
