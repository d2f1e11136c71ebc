/*
 * Loads users whose name matches a query, for Paging 3, with item offsets as keys. load turns the
 * offset and load size into a page number for the request URL, then wraps the returned items in a
 * page. getRefreshKey picks the offset to reload around.
 */
package com.daltavo.skedway.repository.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.daltavo.skedway.app.extension.nextKey
import com.daltavo.skedway.app.extension.prevKey
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.User
import com.daltavo.skedway.repository.api.MyGroupsApi

class FriendGroupPagingSource(private val myGroupsApi: MyGroupsApi, private val query: String) :
    PagingSource<Int, User>() {

    override fun getRefreshKey(state: PagingState<Int, User>): Int? {

        // Starts the reload half an initial load before the anchor, so 50 with size 30 gives 35;
        // anchors under 15 give 0.
        return ((state.anchorPosition ?: 0) - state.config.initialLoadSize / 2).coerceAtLeast(0)

    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {

        return try {

            // The offset becomes a 1-based page, so key 40 with loadSize 20 is page 3, and a null
            // key is page 1.
            val response = myGroupsApi.fetchUsers(
                SKUrl.newBaseUrl + "users?filterName=" + query + "&page=" + ((params.key ?: 0) / params.loadSize + 1) + "&limit=" + params.loadSize
            ).body()

            if (currentPage < (response?.meta?.totalPages ?: 0L)) {
                currentPage += 1
            }

            // A null body yields an empty page, and the total passed to nextKey falls back to 0.
            LoadResult.Page(
                data = response?.items ?: emptyList(),
                prevKey = params.prevKey(),
                nextKey = params.nextKey(response?.meta?.totalItems?.toInt() ?: 0)
            )

        } catch (e: Exception) {
            // Any exception, network failures included, becomes an error result.
            LoadResult.Error(e)

        }

    }

}
