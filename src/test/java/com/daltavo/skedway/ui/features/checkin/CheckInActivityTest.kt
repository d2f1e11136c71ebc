/*
 * Checks in to a fresh booking by feeding a QR value straight into the camera tab. scan books a
 * space for user 1, opens the check-in screen on that booking, calls the tab's private checkIn
 * with the code, and waits for the resulting dialog. Each test then reads the booking's check-in
 * time and what the screen did.
 */
package com.daltavo.skedway.ui.features.checkin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.testing.StubSession
import com.posthog.PostHog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Booking
import java.time.Instant

/**
 * Check-in by scanning the space's QR code (v3/checkIn.php); the code of another space is refused with the server's message.
 * The camera is a device: the scanned value is handed to the camera tab as its scanner does.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInActivityTest {

    @Before
    fun signIn() {
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        // Stores check-in method 1 before any screen is built. scan then expects exactly one
        // camera tab.
        SkedwayPreferences.getInstance(StubSession.app).editor.putInt(SkedwayPreferences.PREF_CHECK_IN_METHOD, 1).commit()
    }

    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    private val state get() = StubSession.server.state

    private fun scan(space: Int, code: String): Pair<Activity, Booking> {
        val ana = state.users.first { it.id == 1 }
        // The booking starts 300 seconds back and ends 7200 seconds ahead, so now falls inside it.
        val booking = state.book(ana, listOf(space), Instant.now().minusSeconds(300), Instant.now().plusSeconds(7200), ana.timezone, "Focus time")
        val activity = Robolectric.buildActivity(CheckInActivity::class.java, Intent(StubSession.app, CheckInActivity::class.java)
            .putExtra(CheckInActivity.EXTRA_SCHEDULING, Scheduling().apply { id = booking.id })).setup().visible().get()
        val appBar = activity.findViewById<View>(R.id.app_bar)
        // The pager must start below a laid-out app bar, not underneath it.
        assertTrue(appBar.bottom > 0 && activity.findViewById<View>(R.id.view_pager).top >= appBar.bottom)
        // single fails unless exactly one camera tab is attached.
        val camera = activity.supportFragmentManager.fragments.filterIsInstance<CheckInCameraFragment>().single()
        // checkIn is private, so it is reached by reflection and called with the scanned text.
        CheckInCameraFragment::class.java.getDeclaredMethod("checkIn", String::class.java).apply { isAccessible = true }.invoke(camera, code)
        // Both outcomes show a dialog, so this wait alone doesn't tell success from refusal; each
        // test checks that itself.
        assertTrue(StubSession.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return activity to booking
    }

    @Test
    fun theBookedSpacesCodeChecksIn() {
        val (activity, booking) = scan(501, "desk-a01@acme.example")
        assertNotNull(booking.checkIn)
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        // The screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anotherSpacesCodeIsRefused() {
        // Books space 530 and scans the code of a different desk.
        val (_, booking) = scan(530, "desk-a02@acme.example")
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageTextView).text.toString()
        assertEquals("This QR code does not belong to the booked space.", message)
        // The refused scan leaves the booking without a check-in time.
        assertNull(booking.checkIn)
    }
}
