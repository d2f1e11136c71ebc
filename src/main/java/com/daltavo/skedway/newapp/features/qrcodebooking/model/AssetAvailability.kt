/*
 * Availability state where every field is nullable, and all fields except status default to null
 * when omitted.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

data class AssetAvailability(
    val status: String?,
    val occupantUser: OccupantUser? = null,
    val message: Message? = null,
    val timeBlocks: List<TimeBlock>? = null,
    val schedulingId: Int? = null
)
