package com.daltavo.skedway.ui.features.locker

import android.view.View
import android.widget.TextView
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Lockers against the stub server and its locker gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
class LockerActivityTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun aUserHoldingALockerOpensIt() {
        StubSession.signIn("diego@acme.example", "diego123", 1)
        val activity = Robolectric.buildActivity(LockerActivity::class.java).setup().get()

        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvLockerNumber)?.text?.toString() == "LOCKER-A-03" })
        activity.findViewById<View>(R.id.btnOpen).performClick()

        val locker = StubSession.server.state.lockers.first { it.qrCode == "LOCKER-A-03" }
        assertTrue(StubSession.waitUntil { locker.opened == 1 })
        assertEquals("diego@acme.example", locker.holder)
    }
}
