package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.Day
import com.daltavo.skedway.utils.Analytics

internal class MainGroupsScreenDayEventCardItemClosure4x1x3(
    private val onSchedulingWorkPositionClick: (String) -> Unit,
    private val day: Day
) : Function0<Unit> {
    /**
     * Invoke the action that books a desk for the configured day and record an analytics event.
     *
     * Tracks the WORKING_GROUPS_BOOK_DESK_BUTTON_CLICKED event and triggers the onSchedulingWorkPositionClick
     * callback with the configured day's date.
     */
    override fun invoke() {
        Analytics.trackEvent(AnalyticsText.WORKING_GROUPS_BOOK_DESK_BUTTON_CLICKED)
        onSchedulingWorkPositionClick(day.date)
    }
}
