/*
 * Forwards password and profile updates to UserAccountApi and wraps each call in getResult, so
 * both return BaseResult<Unit>.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.repository.api.UserAccountApi
import com.daltavo.skedway.repository.subscription.UserAccountRepository
import com.daltavo.skedway.utils.SkUtils

class UserAccountImpl(
    private val api:UserAccountApi
): BaseApiSource(),UserAccountRepository {
    override suspend fun updatePassword(
        authToken: String,
        currentPassword: String,
        newPassword: String
    ): BaseResult<Unit> {
        // SkUtils.lang is read on each call here, so each password update sends the current
        // language, while the profile update sends none.
        return getResult { api.updatePassword(authToken,currentPassword,newPassword, SkUtils.lang) }
    }

    override suspend fun updateProfile(
        authToken: String,
        pin: String?,
        companyPhone: String?,
        mobilePhone: String?
    ): BaseResult<Unit> {
        // The nullable profile fields are passed through as given.
        return getResult { api.updateProfile(authToken,pin,companyPhone,mobilePhone) }
    }
}
