/*
 * Asks for an in-app Play review when no review date has been stored or four calendar months have
 * passed since it. The request runs in two async steps: fetching review info, then launching the
 * flow. Only the launch's completion writes the new date to preferences. Each path logs an
 * analytics event, and the shared RefreshHomeState.checkLastReview flag is cleared on every call.
 */
package com.daltavo.skedway.newapp.utils.review

import android.app.Activity
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.utils.Analytics
import com.google.android.play.core.review.ReviewManager
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar

class SkedwayReviewUtils: KoinComponent {

    private val preferences: SkedwayPreferences by inject()
    private val reviewManager: ReviewManager by inject()

    fun checkLastReview(activity: Activity) {
        // Zero is read as never reviewed, so the first call asks straight away.
        if (preferences.lastReviewDate == 0L) {
            val analyticsData = JSONObject()
            analyticsData.put("event_type", "FIRST_REVIEW")
            Analytics.trackEvent(AnalyticsText.AppReview.text, analyticsData)

            requestAppReview(activity)
        } else {
            val reviewDate = Calendar.getInstance()
            reviewDate.timeInMillis = preferences.lastReviewDate
            // Calendar.add clamps the day of month, so the 31st plus four months lands on the last
            // day of a shorter target month.
            reviewDate.add(Calendar.MONTH, 4)

            val currentDate = Calendar.getInstance()

            if (currentDate.timeInMillis >= reviewDate.timeInMillis) {
                val analyticsData = JSONObject()
                analyticsData.put("event_type", "REQUEST_REVIEW")
                // The logged value is the due date, which is the stored date plus four months, not
                // the stored date itself.
                analyticsData.put("last_review", reviewDate.time)
                Analytics.trackEvent(AnalyticsText.AppReview.text, analyticsData)

                requestAppReview(activity)
            }
        }

        // Runs even when no request was made, so the flag is reset once per check.
        RefreshHomeState.checkLastReview = false
    }

    private fun requestAppReview(activity: Activity) {
        // A failed info request ends silently: no event is logged and the stored date is left
        // unchanged.
        reviewManager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                reviewManager.launchReviewFlow(activity, it.result).addOnCompleteListener {
                    val analyticsData = JSONObject()
                    analyticsData.put("event_type", "REVIEW_COMPLETED_OR_DECLINED")
                    Analytics.trackEvent(
                        AnalyticsText.AppReview.text,
                        analyticsData
                    )

                    // Launch completion does not reveal whether a review was left, so the date is
                    // updated either way.
                    preferences.updateReviewDate(System.currentTimeMillis())
                }
            }
        }
    }

}
