/*
 * No-argument action that logs an analytics event and then opens working groups through the
 * context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToWorkingGroups
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class WorkingGroupsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // This is the same event constant that ColleagueClickHandler records.
        Analytics.trackEvent(AnalyticsText.OfficeColleaguesColleagueClicked)
        context.goToWorkingGroups()
    }
}
