/*
 * Declares one suspending lookup of companies for an email at a given url; list entries may be
 * null.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.ui.features.signin.company.CompanyModel

interface SignInEmailRepository {
    suspend fun listCompany(url: String, email: String): BaseResult<List<CompanyModel?>>
}
