/*
 * Opens PrivacyPolicyActivity and waits on its ViewFlipper's displayed child. Index 2 means the
 * signed-in company's policy text is shown, and index 1 means the error view is shown when nobody
 * is signed in. The constructor selects the local environment and pauses the Choreographer before
 * any activity is built.
 */
package com.daltavo.skedway.ui.features.about

import android.widget.TextView
import android.widget.ViewFlipper
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    init {
        StubSession.useLocal()
        // the screen's endless progress animation would keep each idle() running frames forever: frames come only as the clock moves
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun companyPolicyIsShown() {
        // Signs in as an account of the company whose policy text is checked below.
        StubSession.signIn("eva@beta.example", "eva12345", 2)
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val flipper = activity.findViewById<ViewFlipper>(R.id.home_view_flipper)!!
        // await returns the block's non-null value; takeIf makes every other child index null, so
        // only index 2 ends the wait.
        StubSession.await { flipper.displayedChild.takeIf { it == 2 } }
        val text = activity.findViewById<TextView>(R.id.policeContent).text.toString()
        assertTrue(text, text.contains("Beta Labs only uses your data for space booking."))
    }

    @Test
    fun notSignedInShowsTheErrorView() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val flipper = activity.findViewById<ViewFlipper>(R.id.home_view_flipper)!!
        // Without a session the flipper must settle on child 1, the error view.
        assertEquals(1, StubSession.await { flipper.displayedChild.takeIf { it == 1 } })
    }
}
