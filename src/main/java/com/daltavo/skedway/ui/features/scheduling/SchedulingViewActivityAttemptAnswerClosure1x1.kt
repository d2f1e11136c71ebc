/*
 * Acts as a click listener: invoke ignores the clicked view and calls attemptAnswer with the
 * captured view, attendeeId and response.
 */
package com.daltavo.skedway.ui.features.scheduling

import android.view.View

internal class SchedulingViewActivityAttemptAnswerClosure1x1(
    private val activity: SchedulingViewActivity,
    private val view: View,
    private val attendeeId: Int,
    private val response: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.attemptAnswer(view, attendeeId, response)
    }

}
