/*
 * Uploads one face image as a multipart part to a caller-supplied URL with a language query
 * parameter, discarding the response body.
 */
package com.daltavo.skedway.repository.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface FaceRegisterService {

    @Multipart
    @POST
    suspend fun sendImage(
        @Url url: String,
        @Query("lang") lang: String,
        @Part face: MultipartBody.Part
    ): Response<Unit>

}
