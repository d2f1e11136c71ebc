/*
 * Lists companies for an email address; because of @Url, the caller supplies the full address
 * instead of the Retrofit base URL.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.ui.features.signin.company.CompanyModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface SignInEmailApi {

    @GET
    suspend fun listCompany(
        @Url url: String,
        @Query("email") email: String
    ): Response<List<CompanyModel>>

}
