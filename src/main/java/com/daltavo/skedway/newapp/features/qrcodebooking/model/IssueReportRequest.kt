/*
 * Pairs the ids of the reported amenities with a free-text description.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class IssueReportRequest(
    val amenitiesId: List<Int>,
    val description: String
)
