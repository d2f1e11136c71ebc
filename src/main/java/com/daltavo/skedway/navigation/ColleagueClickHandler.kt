/*
 * Handles a tap on a colleague: it records the office-colleagues click event first, then opens the
 * nearby screen for the tapped GroupAttendee through the context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToNearbyScreen
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.utils.Analytics

internal class ColleagueClickHandler(private val context: Context) : (GroupAttendee) -> Unit {
    override fun invoke(groupAttendee: GroupAttendee) {
        Analytics.trackEvent(AnalyticsText.OfficeColleaguesColleagueClicked)
        context.goToNearbyScreen(groupAttendee)
    }
}
