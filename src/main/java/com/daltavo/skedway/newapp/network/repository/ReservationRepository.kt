/*
 * Declares reservation queries. The history and future listings are Paging flows that do no work
 * until collected, so they are not suspend functions. fetchDbTypes returns a plain list.
 */
package com.daltavo.skedway.newapp.network.repository

import androidx.paging.PagingData
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.model.entity.SkType
import kotlinx.coroutines.flow.Flow

interface ReservationRepository {
    /**
     * baseTypes and checkIn default to null, so callers may leave out these filters.
     */
    fun getHistory(date: String, baseTypes: List<Int>? = null, checkIn: Boolean? = null): Flow<PagingData<ReservationModel.ReservationItem>>
    fun getFuture(startDate: String, endDate: String, baseTypes: List<Int>? = null, checkIn: Boolean? = null): Flow<PagingData<ReservationModel.ReservationItem>>
    suspend fun fetchDbTypes(): List<SkType>
}
