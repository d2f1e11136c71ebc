/*
 * Fetches the schedulable types for one language as a single TypeResponse, authenticated by the
 * token query parameter.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.TypeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductApi {

    @GET("syncSchedulableType.php")
    suspend fun fetchProducts(
        @Query("authToken") userToken: String,
        @Query("lang") lang: String
    ): Response<TypeResponse>

}
