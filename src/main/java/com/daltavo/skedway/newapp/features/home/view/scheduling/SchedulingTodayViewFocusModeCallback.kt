/*
 * No-op callback that accepts a nullable focus-mode request, null included, and ignores it.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest

internal object SchedulingTodayViewFocusModeCallback : (FocusModeRequest?) -> Unit {
    override fun invoke(request: FocusModeRequest?) {}
}
