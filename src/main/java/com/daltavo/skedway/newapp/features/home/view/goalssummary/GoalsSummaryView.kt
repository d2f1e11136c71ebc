/*
 * Draws the home goals card from GoalsSummaryUiState: a title, then exactly one of a spinner, an
 * error card with retry, or the week ring beside the month counts. The state decides every branch;
 * the composable keeps no state of its own and only sends refresh and animation-stop events back
 * through its two callbacks.
 */
package com.daltavo.skedway.newapp.features.home.view.goalssummary

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.state.GoalsSummaryUiState
import com.daltavo.skedway.newapp.features.home.view.ErrorCardView
import com.daltavo.skedway.newapp.features.home.view.HomeTitle
import com.daltavo.skedway.ui.compose.components.GoalsSummaryCircularProgressBar

// Home card of the office goals: this week's days on site against the weekly goal, this month's count
@Composable
fun GoalsSummaryView(
    context: Context,
    goalsSummaryUiState: GoalsSummaryUiState,
    onRefreshGoalsSummary: () -> Unit,
    onStopAnimationGoalsSummary: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The title is drawn in every state, above the spinner, the error card or the content.
        HomeTitle(title = goalsSummaryUiState.getTitle())
        // Holding the summary in a local val lets the null check below smart-cast it, so the else
        // branch reads its fields without safe calls.
        val summary = goalsSummaryUiState.goalsSummary
        when {
            // Loading is tested first, so a state that is loading and also has an error shows only
            // the spinner.
            goalsSummaryUiState.onLoading -> CircularProgressIndicator()
            // A null summary with no error also lands here and shows the generic unknown-error
            // text; retry calls onRefreshGoalsSummary.
            goalsSummaryUiState.onError != null || summary == null -> ErrorCardView(
                goalsSummaryUiState.onError?.message ?: stringResource(R.string.error_unknow),
                onRefreshGoalsSummary
            )
            else -> Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null week count or goal becomes 0, so a summary with weekGoal null draws a
                // ring with total 0.
                GoalsSummaryCircularProgressBar(
                    progress = summary.countDaysOnSiteWeek ?: 0,
                    total = summary.weekGoal ?: 0,
                    hasGoals = goalsSummaryUiState.hasGoals,
                    cardSize = 96.dp,
                    reloadAnimation = goalsSummaryUiState.loadAnimation,
                    onStopAnimation = onStopAnimationGoalsSummary,
                )
                Column {
                    Text(goalsSummaryUiState.getCardTitle(context))
                    // Null month values print as 0: count 5 with monthGoal null reads "<label>:
                    // 5/0".
                    Text("${goalsSummaryUiState.currentMonthLabel}: ${summary.countDaysOnSiteMonth ?: 0}/${summary.monthGoal ?: 0}")
                }
            }
        }
    }
}
