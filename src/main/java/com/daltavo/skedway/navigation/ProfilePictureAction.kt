/*
 * Action for a profile picture tap: it records the tap event, then opens the More screen through
 * the context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToMoreScreen
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class ProfilePictureAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        Analytics.trackEvent(AnalyticsText.ProfilePictureWasTapped)
        context.goToMoreScreen()
    }
}
