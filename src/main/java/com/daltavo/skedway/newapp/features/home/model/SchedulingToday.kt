/*
 * Describes one scheduling and derives display values from it. timeLabel parses the start and end
 * strings into times for a localized range label. getFocusEndDateTime picks a focus-mode end
 * timestamp from either the end date or the current clock.
 */
package com.daltavo.skedway.newapp.features.home.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.formatToUtc
import com.daltavo.skedway.app.extension.getLabelHour
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.model.entity.BaseType
import com.daltavo.skedway.model.entity.CustomForm
import java.util.Calendar

data class SchedulingToday(
    val id: Int?,
    val subject: String?,
    val startDate: String?,
    val endDate: String?,
    val assetNames: String?,
    val assetPicture: String?,
    val checkedIn: Boolean = false,
    val baseType: BaseType?,
    val customForm: CustomForm?,
    val userAsset: UserAsset?,
    val baseCount: Int = 0
) {
    @Composable
    fun timeLabel(): String{
        // Start and end are parsed with the same UTC-suffixed pattern, and a null string yields a
        // null Date for getLabelHour.
        val start = startDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time

        val finish = endDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time

        return stringResource(R.string.schedule_time, start.getLabelHour(), finish.getLabelHour())
    }

    fun getFocusEndDateTime(
        focusModeDuration: FocusModeDuration?
    ): String{
        val calendar = Calendar.getInstance()
        // UntilEndScheduling returns endDate as stored, falling back to now, and null means now.
        // Any other duration adds its hours, so 2 at 23:30 gives 01:30 on the next day, because
        // Calendar.add carries into the date.
        when(focusModeDuration){
            FocusModeDuration.UntilEndScheduling -> {
                return endDate ?: calendar.time.formatToUtc(FormatDate.DateFull.value)
            }
            null -> {
                return calendar.time.formatToUtc(FormatDate.DateFull.value)
            }
            else -> {
                calendar.add(Calendar.HOUR_OF_DAY, focusModeDuration.duration)
                return calendar.time.formatToUtc(FormatDate.DateFull.value)
            }
        }
    }

}
