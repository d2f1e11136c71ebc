/*
 * Holds display data for one scheduling, with every field nullable and checkedIn false unless
 * given. It derives a time range label and whether its action is a check-in.
 */
package com.daltavo.skedway.newapp.features.checkincenter.model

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
    val checkedIn: Boolean = false
) {

    @Composable
    fun timeLabel(): String {
        // A null date skips parsing and passes a null time on to getLabelHour.
        val startTime = startDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time
        val start = startTime.getLabelHour()
        val endTime = endDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time
        val end = endTime.getLabelHour()
        return stringResource(R.string.schedule_time, start, end)
    }

    fun isCheckIn(): Boolean {
        // Only the exact lowercase "checkin" matches, so a null action gives false.
        return action == "checkin"
    }
}
