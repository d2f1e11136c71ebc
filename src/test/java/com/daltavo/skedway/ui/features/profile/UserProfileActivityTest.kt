/*
 * Opens the profile screen and waits on its ViewFlipper, where child 1 shows the loaded profile
 * and child 2 an error. With a user signed in, the name, e-mail, PIN and mobile phone must appear.
 * With no one signed in, the load fails and the error text must not be empty.
 */
package com.daltavo.skedway.ui.features.profile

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
class UserProfileActivityTest {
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

    private fun open() = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()

    @Test
    fun profileFromTheServerIsShown() {
        StubSession.signIn()
        val activity = open()
        // displayedChild is polled until it is 1; takeIf turns any other index into null, so await
        // keeps waiting.
        StubSession.await { activity.findViewById<ViewFlipper>(R.id.profileViewFlipper).displayedChild.takeIf { it == 1 } }
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Ana Souza" to "ana@acme.example", text(R.id.name_view) to text(R.id.email_view))
        // endsWith allows a label before the value, and the text itself is passed as the assertion
        // message so a failure shows it.
        assertTrue(text(R.id.pin_text), text(R.id.pin_text).endsWith("1001"))
        assertTrue(text(R.id.mobile_phone_text), text(R.id.mobile_phone_text).endsWith("+55 11 99000-1001"))
    }

    @Test
    fun failedLoadShowsTheErrorView() {
        val activity = open()
        // This test signs no one in, so the flipper must reach child 2.
        StubSession.await { activity.findViewById<ViewFlipper>(R.id.profileViewFlipper).displayedChild.takeIf { it == 2 } }
        assertTrue(activity.findViewById<TextView>(R.id.error_text).text.isNotEmpty())
    }
}
