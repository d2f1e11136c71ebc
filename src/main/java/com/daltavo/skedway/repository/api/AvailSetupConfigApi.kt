/*
 * Looks up a space on the same v2/getSpace.php endpoint that SpaceApi.getSpace uses, but keyed by
 * email instead of numeric id.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.SpaceId
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AvailSetupConfigApi {

    @GET("v2/getSpace.php")
    suspend fun getSpaceByEmail(
        @Query("authToken") userToken: String,
        @Query("email") email: String,
        @Query("bringSchedule") bringSchedule: Boolean
    ): Response<SpaceId>

}
