/*
 * Sends events to AnalyticsDelegate's Mixpanel instance; the enum overload sends empty properties,
 * and events are dropped while there is no app context.
 */
package com.daltavo.skedway.utils

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.features.SkedwayApplication
import org.json.JSONObject

object Analytics {

    fun trackEvent(eventType: AnalyticsText) = trackEvent(eventType.text, JSONObject())

    fun trackEvent(name: String, props: JSONObject) {
        val context = SkedwayApplication.appContext ?: return
        AnalyticsDelegate.getInstance(context).track(name, props)
    }
}
