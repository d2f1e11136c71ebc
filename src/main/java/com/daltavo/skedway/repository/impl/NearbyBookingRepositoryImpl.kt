/*
 * Serves nearby-booking data by combining a paged remote attendee search, two remote calls whose
 * outcomes become SkBaseResult values, and local coworker storage through the DAO. Remote calls
 * run through getResult from SkApiSource. One shared priority order then picks returned data
 * first, then a ready error type, then an error body that handleErrorReturn parses, and finally a
 * generic error. Database methods pass DAO results straight into success results.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context
import android.location.Location
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.daltavo.skedway.R
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseErrorResponse
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.database.CoworkerDao
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import com.daltavo.skedway.repository.api.NearbyBookingApi
import com.daltavo.skedway.repository.paging.NearbyPagingSource
import com.daltavo.skedway.repository.subscription.NearbyBookingRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

class NearbyBookingRepositoryImpl(
    private val api: NearbyBookingApi,
    private val context: Context,
    private val dao: CoworkerDao
) : SkApiSource(), NearbyBookingRepository {

    /**
     * Pages of 20 are requested, and the next load starts once 5 unseen items remain. With
     * placeholders off, the list size counts only loaded items.
     */
    override fun fetchAttendees(authToken: String, query: String): Flow<PagingData<AttendeeSearch>> = Pager(
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 5,
            enablePlaceholders = false,
            initialLoadSize = 20
        )
    ) {
        // The factory runs again whenever the paging source is invalidated, so each refresh gets a
        // new source with the same token and query.
        NearbyPagingSource(api, authToken, query)
    }.flow

    override suspend fun getAttendeeSchedulingWith(
        authToken: String,
        userId: Int
    ): SkBaseResult<List<AttendeeScheduling>> {
        val result = getResult { api.getAttendeeSchedulingWith(authToken, userId, SkUtils.lang) }

        val data = result.data
        val errorType = result.errorType
        val errorJson = result.errorJson

        // The order decides the result: data wins even if an error field is also set. An error
        // body that is present but blank still reaches handleErrorReturn and becomes UnknownError.
        return when {
            data != null -> SkBaseResult.success(data)
            errorType != null -> SkBaseResult.error(errorType)
            errorJson != null -> SkBaseResult.error(handleErrorReturn(errorJson))
            else -> SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    override suspend fun saveScheduling(
        authToken: String,
        recurrence: Boolean,
        scheduling: Scheduling,
        location: Location?
    ): SkBaseResult<Unit> {

        // Coordinates go as strings with a third value of 1. Without a location, all three
        // arguments are null.
        val locationInfo = if (location != null) {
            Triple(location.latitude.toString(), location.longitude.toString(), 1)
        } else Triple(null, null, null)

        val result = getResult {
            api.saveScheduling(
                authToken,
                recurrence,
                scheduling.toJSON(),
                SkUtils.lang,
                locationInfo.first,locationInfo.second,locationInfo.third
            )
        }

        val data = result.data
        val errorType = result.errorType
        val errorJson = result.errorJson

        return when {
            data != null -> SkBaseResult.success(data)
            errorType != null -> SkBaseResult.error(errorType)
            errorJson != null -> SkBaseResult.error(handleErrorReturn(errorJson))
            else -> SkBaseResult.error(SkErrorType.GenericError)
        }
    }

//  DATABASE
    override suspend fun getCoworkers(): SkBaseResult<List<AttendeeSearch>> {
      return SkBaseResult.success(dao.getAllCoworkers(5))
    }

    override suspend fun insertCoworker(newCoworker: AttendeeSearch): SkBaseResult<Unit> {
        dao.insertCoworker(newCoworker)
        return SkBaseResult.success(Unit)
    }

    override suspend fun deleteCoworker(newCoworker: AttendeeSearch): SkBaseResult<Unit> {
       // Only the id is used, so the other fields of the passed object do not affect which row is
       // deleted.
       dao.deleteCoworker(newCoworker.id)
        return SkBaseResult.success(Unit)
    }

    /**
     * For example, a parsable body gives a SimpleError with a localized title and the server's
     * title, and a null server message becomes an empty string. Unparsable JSON gives an
     * UnknownError carrying the raw body as its message.
     */
    private fun handleErrorReturn(errorJson: String): SkErrorType {

        return if (errorJson.isNotBlank()) {
            try {
                val skError = Gson().fromJson(errorJson, SkBaseErrorResponse::class.java)
                SkErrorType.SimpleError(
                    icon = R.drawable.ic_new_time,
                    title = context.getString(R.string.ops),
                    boxTitle = skError.error.title,
                    boxMessage = skError.error.message ?: ""
                )
            } catch (e: Exception) {
                // The try covers the field access as well, so a body that parses but cannot be
                // read this way also ends here.
                SkErrorType.UnknownError(exception = Exception(errorJson))
            }
        } else {
            SkErrorType.UnknownError(exception = Exception(BaseError.GenericError.print()))
        }

    }

}
