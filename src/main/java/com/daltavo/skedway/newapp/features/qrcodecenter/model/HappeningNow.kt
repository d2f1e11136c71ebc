/*
 * Holds one scheduled item whose data fields are all nullable and whose two flags default to
 * false. timeLabel must run in composition because it reads a string resource that joins the
 * formatted start and end hours. isCheckIn is true only when action is exactly "checkin", so null
 * or other casing gives false.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getLabelHour
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.entity.BaseType

data class HappeningNow(
    val id: Int?,
    val subject: String?,
    val startDate: String?,
    val endDate: String?,
    val action: String?,
    val assetEmails: List<String>?,
    val assetNames: String?,
    val baseType: BaseType?,
    val checkedIn: Boolean = false,
    val geolocationCheckin: Boolean = false
) {
    @Composable
    fun timeLabel(): String {
        // A null startDate skips parsing and passes null straight to getLabelHour.
        val start = getLabelHour(
            startDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time
        )
        val end = getLabelHour(
            endDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time
        )
        return stringResource(R.string.schedule_time, start, end)
    }

    fun isCheckIn() = action == "checkin"
}
