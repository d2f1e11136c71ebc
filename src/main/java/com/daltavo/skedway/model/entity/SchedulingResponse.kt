/*
 * Wraps one page of reservation items along with its meta and links.
 */
package com.daltavo.skedway.model.entity

import com.daltavo.skedway.model.Links
import com.daltavo.skedway.model.Meta

data class SchedulingResponse(
    val data: List<ReservationModel.ReservationItem>,
    val meta: Meta,
    val links: Links
)
