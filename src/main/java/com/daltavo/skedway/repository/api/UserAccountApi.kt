/*
 * Retrofit calls that change a user's password and profile; each returns Response<Unit>, so
 * callers check only the HTTP status.
 */
package com.daltavo.skedway.repository.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserAccountApi {

    /**
     * Passwords go in the form-encoded body, while the token and language stay in the URL query.
     */
    @FormUrlEncoded
    @POST("v2/updatePassword.php")
    suspend fun updatePassword(
        @Query("authToken") authToken: String,
        @Field("currentPassword") currentPassword: String,
        @Field("newPassword") newPassword: String,
        @Query("lang") lang: String
    ): Response<Unit>

    /**
     * Retrofit omits null query values, so any null field is left out of the request.
     */
    @PUT("v3/updateProfile.php")
    suspend fun updateProfile(
        @Query("authToken") userToken: String,
        @Query("pin") pin: String?,
        @Query("companyPhone") companyPhone: String?,
        @Query("mobilePhone") mobilePhone: String?
    ): Response<Unit>

}
