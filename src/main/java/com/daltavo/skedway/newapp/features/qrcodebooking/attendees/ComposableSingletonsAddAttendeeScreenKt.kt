/*
 * Holds one reusable composable that draws DotLoading as a lazy list item.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daltavo.skedway.ui.compose.components.DotLoading

/**
 * Because this is an object, its lambda is created once and then shared.
 */
object ComposableSingletonsAddAttendeeScreenKt {
    // Loading indicator shown as a list item
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        DotLoading()
    }
}
