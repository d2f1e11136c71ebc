/*
 * Passes space operations to SpaceApi. Adding and removing a favorite return the raw Retrofit
 * response, while the space lookup and issue reports go through getResult and come back as
 * BaseResult.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.entity.SpaceIssue
import com.daltavo.skedway.repository.api.SpaceApi
import com.daltavo.skedway.repository.subscription.NewSpaceRepository
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Response

class SpaceRepositoryImpl(
    private val api:SpaceApi
): BaseApiSource(),NewSpaceRepository {

    /**
     * The response is returned unwrapped, so callers must check the HTTP status themselves.
     */
    override suspend fun addFavorite(authToken: String, spaceId: Int): Response<ResponseBody> {
        return api.addFavorite(authToken, spaceId)
    }

    override suspend fun removeFavorite(authToken: String, spaceId: Int): Response<ResponseBody> {
        return api.removerFavorite(authToken,spaceId)
    }

    override suspend fun getSpace(
        authToken: String,
        spaceId: Int,
        bringSchedule: Boolean
    ): BaseResult<Space> {
        return getResult { api.getSpace(authToken, spaceId, bringSchedule) }
    }

    override suspend fun report(authToken: String, issue: SpaceIssue): BaseResult<Unit> {
        // The issue is serialized to a JSON string inside the block given to getResult, and the
        // API receives that string, not the object.
        return getResult {
            val issueJson = Gson().toJson(issue)
            api.report(authToken,issueJson)
        }
    }
}
