/*
 * Reads one space by id, with its schedule included when bringSchedule is true. It also marks or
 * unmarks the space as a favourite and files an issue report.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.Space
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface SpaceApi {

    @GET("v2/getSpace.php")
    suspend fun getSpace(
        @Query("authToken") userToken: String,
        @Query("spaceId") spaceId: Int,
        @Query("bringSchedule") bringSchedule: Boolean
    ): Response<Space>


    /**
     * Adding and removing share favoriteSpace.php with identical parameters, so only the HTTP
     * method, PUT or DELETE, tells the two requests apart.
     */
    @PUT("favoriteSpace.php")
    suspend fun addFavorite(
        @Query("authToken") userToken: String,
        @Query("spaceId") spaceInt: Int
    ): Response<ResponseBody>

    @DELETE("favoriteSpace.php")
    suspend fun removerFavorite(
        @Query("authToken") userToken: String,
        @Query("spaceId") spaceInt: Int
    ): Response<ResponseBody>

    /**
     * The issue text travels as a query parameter, not in a request body.
     */
    @POST("createIssue.php")
    suspend fun report(
        @Query("authToken") authToken: String,
        @Query("issue") issue: String
    ): Response<Unit>


}
