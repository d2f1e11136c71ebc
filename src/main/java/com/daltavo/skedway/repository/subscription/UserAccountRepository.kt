/*
 * Declares profile and password updates, each taking an auth token and returning a BaseResult with
 * no payload.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult

interface UserAccountRepository {
    /**
     * All three profile fields are nullable, so any of them may be omitted.
     */
    suspend fun updateProfile(
        authToken: String,
        pin: String?,
        companyPhone: String?,
        mobilePhone: String?
    ): BaseResult<Unit>

    suspend fun updatePassword(
        authToken: String,
        currentPassword: String,
        newPassword: String
    ): BaseResult<Unit>
}
