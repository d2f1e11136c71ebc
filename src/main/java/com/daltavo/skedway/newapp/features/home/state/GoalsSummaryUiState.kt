/*
 * Holds the home screen's weekly goals card state: loading and error flags, the fetched summary
 * and display flags. From these it derives the card's title, the remaining-days text and the
 * current month's name.
 */
package com.daltavo.skedway.newapp.features.home.state

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.model.GoalsSummary
import com.daltavo.skedway.newapp.network.utils.BaseApiError
import java.util.Calendar
import java.util.Locale

data class GoalsSummaryUiState(
    val onLoading: Boolean = false,
    val onError: BaseApiError? = null,
    val goalsSummary: GoalsSummary? = null,
    val loadAnimation: Boolean = false,
    val showGoalsSummary: Boolean = false
) {
    /**
     * This is the goal minus the days already on site, and a missing summary counts as 0; for
     * example, weekGoal 3 with 1 day on site gives 2.
     */
    private val daysLeft: Int
        get() = (goalsSummary?.weekGoal ?: 0) - (goalsSummary?.countDaysOnSiteWeek ?: 0)
    val hasGoals: Boolean
        get() = goalsSummary?.goals ?: false

    @Composable
    fun getTitle(): String = if (goalsSummary?.goals == true) {
        stringResource(id = R.string.my_goals)
    } else {
        stringResource(id = R.string.my_days_in_the_office)
    }

    fun getCardTitle(context: Context): String {
        // A count of zero or below shows the completed text instead of a plural count, which
        // includes weeks where days on site exceed the goal.
        return if (daysLeft > 0) {
            context.resources.getQuantityString(
                R.plurals.home_days_to_complete,
                daysLeft,
                daysLeft.toString()
            )
        } else {
            context.getString(R.string.completed_weekly_goal_summary)
        }
    }

    /**
     * Recomputed on every read from the device clock and default locale, with only the first
     * letter upper-cased.
     */
    val currentMonthLabel: String? get() {
        val calendar = Calendar.getInstance()
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        return monthName?.substring(0, 1)?.uppercase() + monthName?.substring(1)
    }
}
