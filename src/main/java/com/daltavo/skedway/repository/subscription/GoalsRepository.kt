/*
 * Declares one suspending fetch of MonthGoalsResponse keyed by a Calendar, with no auth token
 * parameter.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.data.MonthGoalsResponse
import java.util.Calendar

interface GoalsRepository {
    suspend fun getMonthRecords(date: Calendar): SkBaseResult<MonthGoalsResponse>
}
