/*
 * Looks up a space by e-mail through AvailSetupConfigApi and wraps the call in SkBaseResult
 * through SkApiSource's getResult.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.entity.SpaceId
import com.daltavo.skedway.repository.api.AvailSetupConfigApi
import com.daltavo.skedway.repository.subscription.AvailSetupConfigRepository

class AvailSetupConfigRepositoryImpl(
    private val context: Context,
    private val api: AvailSetupConfigApi
) : SkApiSource(), AvailSetupConfigRepository {

    /**
     * bringSchedule is passed to the API unchanged.
     */
    override suspend fun getSpace(authToken: String, email: String, bringSchedule: Boolean): SkBaseResult<SpaceId?> =
        getResult { api.getSpaceByEmail(authToken, email, bringSchedule) }
}
