/*
 * Lists focus mode lengths in hours, each with a title string, and picks which ones fit before a
 * given end date.
 */
package com.daltavo.skedway.newapp.features.home.model

import androidx.annotation.StringRes
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.utils.DateUtils
import java.util.Calendar

enum class FocusModeDuration(@StringRes val title: Int, val duration: Int) {
    OneHour(R.string.filter_1h, 1),
    TwoHours(R.string.filter_2h, 2),
    UntilEndScheduling(R.string.end_of_the_event, 0);

    companion object {
        fun getFocusModeDuration(endDate: String?): List<FocusModeDuration> {
            // When endDate is null, or toCalendar yields null, the end defaults to the current
            // time.
            val endAt = endDate?.toCalendar(FormatDate.DateFull.value) ?: Calendar.getInstance()
            val now = Calendar.getInstance()
            val hours = DateUtils.diffInHours(now, endAt)
            // For example, 2.5 hours left offers all three options and 1.5 hours offers OneHour
            // and UntilEndScheduling. Because the comparisons are strict, exactly 2 or 1 hours
            // fall to the next branch.
            return when {
                hours > 2f -> listOf(
                    OneHour,
                    TwoHours,
                    UntilEndScheduling
                )

                hours > 1f -> listOf(
                    OneHour,
                    UntilEndScheduling
                )

                else -> listOf(
                    UntilEndScheduling
                )
            }
        }
    }
}
