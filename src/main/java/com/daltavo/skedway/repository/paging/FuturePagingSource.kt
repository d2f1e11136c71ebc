/*
 * Pages through future reservations for a date range, optional base types and a check-in flag,
 * asking for 20 items per page in the app's time zone. Keys are 1-based page numbers checked
 * against the server's total page count. A response without a body becomes an error carrying
 * either the message parsed from the error JSON or a generic message, and any thrown exception
 * also becomes an error result.
 */
package com.daltavo.skedway.repository.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.model.entity.ReservationModel
import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.network.api.ReservationService
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import com.daltavo.skedway.newapp.network.utils.BaseResponse
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson

class FuturePagingSource(
    private val api: ReservationService,
    private val startDate: String,
    private val endDate: String?,
    private val baseType: List<Int>?,
    private val checkIn: Boolean?
) : PagingSource<Int, ReservationModel.ReservationItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReservationModel.ReservationItem> {
        return try {

            // A first load has no key, so it starts at page 1.
            val currentPage = params.key ?: 1

            with(api.getFuture(
                SkedwayApiRoutes.Future.completeUrl,
                page = currentPage,
                limit = 20,
                startDate = startDate,
                endDate = endDate,
                baseType = baseType,
                checkIn = checkIn,
                timezone = SkUtils.timeZone
            )) {
                // With totalPages 3, page 1 gives keys null and 2, page 2 gives 1 and 3, and page
                // 3 gives 2 and null.
                this.body()?.let { responsePaging ->
                    LoadResult.Page(
                        data = responsePaging.data,
                        prevKey = if (currentPage > 1) currentPage - 1 else null,
                        nextKey = if (currentPage < responsePaging.meta.totalPages) currentPage + 1 else null
                    )
                } ?: if (errorBody() != null) {
                    LoadResult.Error(Exception(handleApiError(this.errorBody()?.string() ?: "").message))
                } else {
                    LoadResult.Error(Exception(getGenericApiError().message))
                }
            }


        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ReservationModel.ReservationItem>): Int? {
        // Refresh resumes from the next key of the last page that held items, which is null once
        // that page was the final one.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.nextKey
    }

    /**
     * Reads the error field of a BaseResponse parsed from the error JSON, falling back to the
     * generic error when that field is null or parsing throws.
     */
    private fun handleApiError(errorJson: String): BaseApiError {
        return try {
            Gson().fromJson(errorJson, BaseResponse::class.java).error ?: getGenericApiError()
        } catch (e: Exception) {
            getGenericApiError()
        }
    }

    /**
     * Built locally with status code 0 and the generic title and message texts.
     */
    private fun getGenericApiError(): BaseApiError {
        return BaseApiError(
            statusCode = 0,
            title = BaseError.GenericTitle.print(),
            message = BaseError.GenericError.print()
        )
    }

}
