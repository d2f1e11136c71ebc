/*
 * Function object taking an SkType: it logs the carousel booking-started analytics event, then
 * opens the booking flow for that type through the context.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToBooking
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.utils.Analytics

internal class CarouselBookingHandler(private val context: Context) : (SkType) -> Unit {
    override fun invoke(skType: SkType) {
        Analytics.trackEvent(AnalyticsText.CarouselBaseBookingStarted)
        context.goToBooking(skType)
    }
}
