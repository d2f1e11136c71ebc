/*
 * Fetches the privacy policy and records its acceptance, both sending SkUtils.lang as read at each
 * call.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import com.daltavo.skedway.repository.api.PrivacyPolicyApi
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import com.daltavo.skedway.utils.SkUtils
import okhttp3.ResponseBody
import retrofit2.Response

class PrivacyPolicyRepositoryImpl(private val api: PrivacyPolicyApi) : BaseApiSource(), PrivacyPolicyRepository {

    override suspend fun getPolicy(authToken: String): BaseResult<PrivacyPolicyResponse> =
        getResult { api.getPolicy(authToken, SkUtils.lang) }

    /**
     * Acceptance returns the raw response without getResult, unlike getPolicy.
     */
    override suspend fun saveUserPolicyAcceptance(authToken: String): Response<ResponseBody> =
        api.saveUserPolicyAcceptance(authToken, SkUtils.lang)
}
