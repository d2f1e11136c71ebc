/*
 * Takes a scheduling id, logs the open-items-accessed event, and then opens the scheduling details
 * for that id through the context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToSchedulingDetails
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class OpenItemsAccessedHandler(private val context: Context) : (Int) -> Unit {
    override fun invoke(id: Int) {
        Analytics.trackEvent(AnalyticsText.OpenItemsAccessed)
        context.goToSchedulingDetails(id)
    }
}
