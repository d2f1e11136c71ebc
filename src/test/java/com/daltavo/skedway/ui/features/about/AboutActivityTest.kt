/*
 * Builds AboutActivity in the local environment and checks its version and environment labels,
 * then checks that the rate and policy links start the store page and PrivacyPolicyActivity.
 */
package com.daltavo.skedway.ui.features.about

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    /**
     * Runs in the constructor, so each test's activity is built in the local environment.
     */
    init { StubSession.useLocal() }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun versionAndEnvironmentAreShownAndRateOpensTheStorePage() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 62.0.0", activity.findViewById<TextView>(R.id.about_txt_version).text.toString())
        assertEquals("Environment: Local", activity.findViewById<TextView>(R.id.about_txt_environment).text.toString())

        activity.findViewById<View>(R.id.about_txt_rate).performClick()
        val store = shadowOf(activity).nextStartedActivity
        // Action and package are compared as one pair, so a mismatch in either fails the test.
        assertEquals(Intent.ACTION_VIEW to "com.android.vending", store.action to store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.daltavo.skedway", store.dataString)

        activity.findViewById<View>(R.id.about_txt_policy).performClick()
        // Tapping the policy link must start PrivacyPolicyActivity.
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
