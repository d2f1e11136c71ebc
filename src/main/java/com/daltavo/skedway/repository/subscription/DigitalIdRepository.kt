/*
 * Declares one suspending fetch of a DigitalId for an auth token, wrapped in BaseResult.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.DigitalId

interface DigitalIdRepository {
    suspend fun getDigitalId(authToken: String): BaseResult<DigitalId>
}
