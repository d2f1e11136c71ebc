/*
 * Declares fetching the privacy policy in a BaseResult and recording acceptance, whose raw
 * Retrofit response callers must check.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import okhttp3.ResponseBody
import retrofit2.Response

interface PrivacyPolicyRepository {
    suspend fun getPolicy(authToken: String): BaseResult<PrivacyPolicyResponse>
    suspend fun saveUserPolicyAcceptance(authToken: String): Response<ResponseBody>
}
