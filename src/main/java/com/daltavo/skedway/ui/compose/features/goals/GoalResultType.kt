/*
 * Maps each goal outcome to the message string and medal drawable shown for it.
 */
package com.daltavo.skedway.ui.compose.features.goals

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.daltavo.skedway.R

/**
 * Completed and Exceeded outcomes share one medal icon per result across both periods, so only the
 * message tells weekly from monthly.
 */
enum class GoalResultType(
    @StringRes val message: Int,
    @DrawableRes val icon: Int,
) {
    MonthlyCompleted(
        message = R.string.completed_monthly_goal,
        icon = R.drawable.ic_medal_completed,
    ),
    MonthlyExceeded(
        message = R.string.exceeded_monthly_goal,
        icon = R.drawable.ic_medal_exceeded,
    ),
    WeeklyCompleted(
        message = R.string.completed_weekly_goal,
        icon = R.drawable.ic_medal_completed,
    ),
    WeeklyExceeded(
        message = R.string.exceeded_weekly_goal,
        icon = R.drawable.ic_medal_exceeded,
    ),
    /**
     * This one value carries the no-medal icon and is the only value not split by week or month.
     */
    Incomplete(
        message = R.string.incomplete_monthly_goal,
        icon = R.drawable.ic_medal_incompleted,
    ),
}
