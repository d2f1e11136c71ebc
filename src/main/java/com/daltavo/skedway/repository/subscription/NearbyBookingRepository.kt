/*
 * Declares calls for a coworker list (insert, delete, read), a paged attendee search, a lookup of
 * schedulings shared with a user id, and saving a scheduling. The coworker calls take no auth
 * token, while the rest take one.
 */
package com.daltavo.skedway.repository.subscription

import android.location.Location
import androidx.paging.PagingData
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.nearby.AttendeeScheduling
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import kotlinx.coroutines.flow.Flow

interface NearbyBookingRepository {
    suspend fun insertCoworker(newCoworker: AttendeeSearch): SkBaseResult<Unit>
    suspend fun deleteCoworker(newCoworker: AttendeeSearch): SkBaseResult<Unit>
    suspend fun getCoworkers(): SkBaseResult<List<AttendeeSearch>>
    /**
     * Not suspending; pages of AttendeeSearch arrive as the Flow is collected.
     */
    fun fetchAttendees(authToken: String, query: String): Flow<PagingData<AttendeeSearch>>
    suspend fun getAttendeeSchedulingWith(authToken: String, userId: Int): SkBaseResult<List<AttendeeScheduling>>
    suspend fun saveScheduling(authToken: String, recurrence: Boolean, scheduling: Scheduling, location: Location?): SkBaseResult<Unit>
}
