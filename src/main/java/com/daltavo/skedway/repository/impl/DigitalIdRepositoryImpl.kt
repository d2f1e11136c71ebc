/*
 * Fetches the digital ID for an auth token through DigitalIdApi, running the call inside getResult
 * inherited from BaseApiSource and returning its BaseResult.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.DigitalId
import com.daltavo.skedway.repository.api.DigitalIdApi
import com.daltavo.skedway.repository.subscription.DigitalIdRepository

class DigitalIdRepositoryImpl(private val api: DigitalIdApi) :
    DigitalIdRepository,
    BaseApiSource() {
    override suspend fun getDigitalId(authToken: String): BaseResult<DigitalId> {
        return getResult { api.getDigitalId(authToken) }
    }
}
