/*
 * A shared no-op callback that receives a FocusModeModel and ignores it entirely.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.newapp.features.home.model.FocusModeModel

internal object SchedulingTodayViewSchedulingTodayViewClosure5 : (FocusModeModel) -> Unit {
    override fun invoke(model: FocusModeModel) = Unit
}
