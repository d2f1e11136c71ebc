package com.daltavo.skedway.ui.features.issue

import androidx.compose.runtime.Composable

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

// Toolbar content of the issue report screen; navigating back closes the activity.
internal class SpaceIssueReportNewActivitySetupToolbarClosure1x1x1(private val activity: SpaceIssueReportNewActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SimpleToolbar(
            title = activity.getString(R.string.title_activity_issue_report_new),
            onClick = { activity.finish() }
        )
    }
}
