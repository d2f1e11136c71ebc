/*
 * Builds paged reservation streams for upcoming and past bookings and reads stored product types
 * from the local database. Each stream method creates a Paging 3 Pager whose factory lambda builds
 * a fresh paging source from the captured filters, and returns its Flow for the UI to collect. The
 * filters stay fixed for the life of that Pager, so new filters need a new call.
 */
package com.daltavo.skedway.newapp.network.implementation

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.daltavo.skedway.model.database.ProductTypesDao
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.network.api.ReservationService
import com.daltavo.skedway.newapp.network.repository.ReservationRepository
import com.daltavo.skedway.repository.paging.FuturePagingSource
import com.daltavo.skedway.repository.paging.HistoryPagingSource
import kotlinx.coroutines.flow.Flow

class ReservationRepositoryImpl(
    private val api: ReservationService,
    private val typeDao: ProductTypesDao
) : ReservationRepository {

    override fun getFuture(
        startDate: String,
        endDate: String,
        baseTypes: List<Int>?,
        checkIn: Boolean?
    ): Flow<PagingData<ReservationModel.ReservationItem>> {
        // Pages hold 20 items and the next one is requested once the user is within 5 items of the
        // end. initialLoadSize is set to 20 so the first load is not the library default of three
        // page sizes (60).
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                FuturePagingSource(
                    api,
                    startDate = startDate,
                    endDate = endDate,
                    baseType = baseTypes,
                    checkIn = checkIn
                )
            }
        ).flow
    }


    override fun getHistory(
        date: String,
        baseTypes: List<Int>?,
        checkIn: Boolean?
    ): Flow<PagingData<ReservationModel.ReservationItem>> {
        // History takes a single date, passed to HistoryPagingSource as startDate with no end
        // date. Its paging configuration is the same as getFuture.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                HistoryPagingSource(
                    api,
                    startDate = date,
                    baseType = baseTypes,
                    checkIn = checkIn
                )
            }
        ).flow
    }

    override suspend fun fetchDbTypes(): List<SkType> = typeDao.fetchProducts()
}
