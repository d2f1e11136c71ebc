/*
 * Starts its own stub server rather than StubSession's, and points the Local host property at it.
 * It initialises the feature flags and polls until PostHog has loaded use-new-home, idling the
 * main looper so queued callbacks run. It then switches the stored company id and checks that
 * useNewHome reads it on each call.
 */
package com.daltavo.skedway.newapp.utils.featureflags

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.content.SkedwayPreferences
import com.posthog.PostHog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The new home is on only for the companies the stub's `use-new-home` payload lists (Acme = 1, not Beta Labs = 2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkedwayFeatureFlagsTest {

    /**
     * Started when the test instance is built, so there is one server per test method; tearDown
     * stops it.
     */
    private val server = StubServer().start()

    @After
    fun tearDown() {
        // Closing PostHog and clearing the host property lets the next initialisation start from
        // nothing.
        PostHog.close()
        System.clearProperty("skedway.local.host")
        server.stop()
    }

    @Test
    fun useNewHomeFollowsTheCompanyInThePayload() {
        System.setProperty("skedway.local.host", "127.0.0.1:${server.port}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = SkedwayPreferences.getInstance(app)
        SkedwayFeatureFlags.initialize(app)
        // Waits at most 10 s. If the flags never load, the loop simply ends and the assertions
        // below fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (PostHog.getFeatureFlag("use-new-home", null) == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        // The flags stay loaded as they are; only the company id differs between the two checks.
        prefs.editor.putInt(SkedwayPreferences.PREF_COMPANY_ID, 1).commit()
        assertTrue(SkedwayFeatureFlags.useNewHome(app))
        prefs.editor.putInt(SkedwayPreferences.PREF_COMPANY_ID, 2).commit()
        assertFalse(SkedwayFeatureFlags.useNewHome(app))
    }
}
