/*
 * Declares fetching booking suggestions and saving a scheduling from start and end dates plus a
 * space email, both with an auth token.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.entity.suggestion.SkBookingSuggest

interface SmartBookingRepository {
    suspend fun fetchSuggestions(authToken: String): SkBaseResult<List<SkBookingSuggest>>

    suspend fun saveScheduling(authToken: String, startDate: String, endDate: String, spaceEmail: String): SkBaseResult<Unit>
}
