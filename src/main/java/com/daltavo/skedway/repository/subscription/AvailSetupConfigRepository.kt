/*
 * Declares one suspending lookup of a SpaceId by email, wrapped in SkBaseResult whose payload may
 * be null.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.entity.SpaceId

interface AvailSetupConfigRepository {
    suspend fun getSpace(
        authToken: String,
        email: String,
        bringSchedule: Boolean
    ): SkBaseResult<SpaceId?>
}
