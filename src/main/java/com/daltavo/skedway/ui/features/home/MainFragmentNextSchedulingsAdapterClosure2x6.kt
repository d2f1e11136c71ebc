/*
 * Handles a form click from the next-schedulings list by logging analytics, then opening the form.
 */
package com.daltavo.skedway.ui.features.home

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.utils.Analytics

internal class MainFragmentNextSchedulingsAdapterClosure2x6(private val fragment: MainFragment) : (String) -> Unit {
  override fun invoke(form: String) {
    // Tracking runs first, so the event is recorded even if showing the form fails.
    Analytics.trackEvent(AnalyticsText.HOME_FORM_FINISH_CLICKED)
    fragment.showForm(form)
  }
}
