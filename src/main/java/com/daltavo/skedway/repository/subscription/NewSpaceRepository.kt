/*
 * Declares calls to report a SpaceIssue, fetch a Space whose payload may be null, and add or
 * remove a favourite by space id.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.entity.SpaceIssue
import okhttp3.ResponseBody
import retrofit2.Response

interface NewSpaceRepository {
    suspend fun report(
        authToken: String,
        issue: SpaceIssue
    ): BaseResult<Unit>
    suspend fun getSpace(
        authToken: String,
        spaceId: Int,
        bringSchedule: Boolean
    ): BaseResult<Space?>

    /**
     * Both favourite calls return the raw Retrofit response rather than a BaseResult.
     */
    suspend fun addFavorite(authToken: String, spaceId: Int): Response<ResponseBody>
    suspend fun removeFavorite(authToken: String, spaceId: Int): Response<ResponseBody>
}
