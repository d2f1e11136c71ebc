/*
 * Supplies a single shared function object that accepts an optional focus mode and ignores it.
 */
package com.daltavo.skedway.newapp.features.home.view.scheduling

import com.daltavo.skedway.newapp.features.home.model.FocusModeModel

// Default no-op callback for HomeSchedulingItemView
internal object SchedulingTodayItemViewHomeSchedulingItemViewClosure3: (FocusModeModel?) -> Unit {
    /**
     * Returns without reading the argument, so null and non-null focus modes behave identically.
     */
    override fun invoke(focusMode: FocusModeModel?) {
    }
}
