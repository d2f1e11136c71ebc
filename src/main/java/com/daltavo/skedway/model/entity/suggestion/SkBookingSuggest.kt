/*
 * Holds one booking suggestion: a space's identifiers, location and map link, plus an optional
 * time window.
 */
package com.daltavo.skedway.model.entity.suggestion

import java.util.Date

/**
 * Only now must be given; every other field defaults to null when left out.
 */
data class SkBookingSuggest(
    val now: Boolean,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val spaceName: String? = null,
    val spaceId: String? = null,
    val spaceEmail: String? = null,
    val baseType: Int? = null,
    val location: String? = null,
    val mapUrl: String? = null
)
