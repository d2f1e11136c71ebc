/*
 * Wraps one page of attendee search results with its paging values.
 */
package com.daltavo.skedway.model.entity.nearby

data class AttendeeResponse(
    val response: List<AttendeeSearch>? = null,
    val size: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val hasNextPage: Boolean? = null
)
