/*
 * Searches attendees by query for the Paging library using offset keys: each key is the index of
 * the first item to fetch, starting at 0 and stepping by the requested load size. Paging forward
 * stops at the first empty or missing response.
 */
package com.daltavo.skedway.repository.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import com.daltavo.skedway.repository.api.NearbyBookingApi

/**
 * First offset; a load at this key gets no previous key.
 */
private const val StartApiIndex = 0

class NearbyPagingSource(
    private val nearbyApi: NearbyBookingApi,
    private val authToken: String,
    private val query: String
) : PagingSource<Int, AttendeeSearch>() {

    override fun getRefreshKey(state: PagingState<Int, AttendeeSearch>): Int? {
        // Reuses the anchor item index directly as the refresh offset.
        return state.anchorPosition
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttendeeSearch> {

        val position = params.key ?: StartApiIndex

        return try {

            val apiResponse = nearbyApi.findAttendeeWith(authToken, query, params.loadSize, position).body()

            // With loadSize 20 at position 40, prevKey is 20 and nextKey is 60.
            val prevKey = if (position == StartApiIndex) null else position - params.loadSize
            val nextKey = if (apiResponse?.response.isNullOrEmpty()) null else position + params.loadSize

            LoadResult.Page(
                data = apiResponse?.response ?: emptyList(),
                prevKey = prevKey,
                nextKey = nextKey
            )

        } catch (e: Throwable) {
            // Catches any Throwable, not only exceptions, and reports it as a load error.
            LoadResult.Error(e)

        }

    }

}
