/*
 * A time range whose label and both date strings may be null.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class TimeBlock(
    val label: String?,
    val startDate: String?,
    val endDate: String?
)
