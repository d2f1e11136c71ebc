/*
 * Lists the companies tied to an e-mail through getResult; the url is supplied on each call, and
 * entries in the list may be null.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.repository.api.SignInEmailApi
import com.daltavo.skedway.repository.subscription.SignInEmailRepository
import com.daltavo.skedway.ui.features.signin.company.CompanyModel

class SignInEmailRepositoryImpl(private val api: SignInEmailApi) : BaseApiSource(), SignInEmailRepository {

    override suspend fun listCompany(url: String, email: String): BaseResult<List<CompanyModel?>> =
        getResult { api.listCompany(url, email) }
}
