/*
 * Loads attendee search results page by page for a fixed query through the Paging 3 library. load
 * requests one page from QrCodeBookingService. A body with data becomes a Page whose neighbouring
 * keys come from the page number and the reported total pages. Otherwise load builds an Error from
 * the parsed error body or a generic message.
 */
package com.daltavo.skedway.newapp.network.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.network.api.QrCodeBookingService
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson

class AttendeePagingSource(
    private val service: QrCodeBookingService,
    private val query: String
) : PagingSource<Int, AttendeeSearchItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttendeeSearchItem> {
        return try {
            // Pages are 1-based, and a null key (the first load, or a refresh with no refresh key)
            // starts at page 1.
            val page = params.key ?: 1

            val response = service.searchAttendee(
                url = SkedwayApiRoutes.SearchAttendee.completeUrl,
                lang = SkUtils.lang,
                limit = 20,
                page = page,
                query = query
            )

            val body = response.body()
            val items = body?.data

            // An empty list still counts as a page. Only a missing body or missing data falls
            // through to the error path.
            if(items != null) {
                // With totalPages 3, page 2 gives nextKey 3 and page 3 gives null. A missing meta
                // also ends paging.
                LoadResult.Page(
                    data = items,
                    prevKey = if(page > 1) page - 1 else null,
                    nextKey = if(body.meta?.totalPages != null && page < body.meta.totalPages) page + 1 else null
                )
            } else {
                val errorBody = response.errorBody()
                if(errorBody != null) {
                    val baseApiError = handleApiError(errorBody.string())
                    LoadResult.Error(Exception(baseApiError.message))
                } else {
                    LoadResult.Error(Exception(getGenericApiError().message))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh resumes at the key after the last non-empty loaded page rather than around the
     * anchor position. A null result restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AttendeeSearchItem>): Int? =
        state.pages.lastOrNull { it.data.isNotEmpty() }?.nextKey

    /**
     * A parse failure or an absent error field falls back to the generic error instead of failing.
     */
    private fun handleApiError(errorJson: String): BaseApiError {
        return try {
            val baseResponse = Gson().fromJson(
                errorJson,
                BaseResponse::class.java
            )
            baseResponse.error ?: getGenericApiError()
        } catch (e: Exception) {
            getGenericApiError()
        }
    }

    private fun getGenericApiError() = BaseApiError(
        statusCode = 0,
        title = BaseError.GenericTitle.print(),
        message = BaseError.GenericError.print()
    )

}
