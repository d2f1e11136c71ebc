/*
 * Covers the meeting detail screen for the signed-in Ana in three tests. One opens a seeded
 * meeting, accepts it, and checks both the attendee's response on the server and the label. One
 * opens an id with no booking and checks that the server's error text is shown. One follows the
 * map link and checks that the started intent points at the finder page on the local stub server,
 * then fetches that page.
 */
package com.daltavo.skedway.ui.features.scheduling

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import com.posthog.PostHog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Details of a meeting Ana is invited to (getScheduling.php) and her answer (answerScheduling.php); an unknown one shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class SchedulingViewActivityTest {

    /**
     * Each test runs as Ana, the attendee with userId 1 whose answer is checked below.
     */
    @Before
    fun signIn() { StubSession.signIn("ana@acme.example", "ana12345", 1) }

    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    /**
     * visible() attaches the activity's window, so view visibility and clicks behave as on a shown
     * screen. The booking id travels as the EXTRA_SCHEDULING_ID extra.
     */
    private fun open(id: Int) = Robolectric.buildActivity(SchedulingViewActivity::class.java, Intent(StubSession.app, SchedulingViewActivity::class.java)
        .putExtra(SchedulingViewActivity.EXTRA_SCHEDULING_ID, id)).setup().visible().get()

    @Test
    fun anInvitationIsShownAndAccepted() {
        // Looks the meeting up by subject in the stub server's state, so the test uses its real
        // id.
        val meeting = StubSession.server.state.bookings.first { it.subject == "Sprint planning" }
        val activity = open(meeting.id)
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.subject_text).text.toString() == "Sprint planning" })
        // The answer buttons must be visible for an invitee before Accept can be tapped.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_bar).visibility)
        activity.findViewById<View>(R.id.accept_button).performClick()
        // Accepting changes the server's state: Ana's attendee entry must end with response 2.
        assertTrue(StubSession.waitUntil { meeting.attendees.first { it.userId == 1 }.response == 2 })
        // The screen must also show the accepted label once the answer is saved.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.response_text).text.toString() == activity.getString(R.string.response_accepted) })
    }

    @Test
    fun anUnknownBookingShowsTheServersMessage() {
        // No seeded booking has id 999999, so the server answers with its not-found message.
        val activity = open(999999)
        // If error_text is missing, `?.text` is null and `toString()` gives "null", so the wait
        // keeps going instead of throwing.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.error_text)?.text.toString() == "Booking 999999 was not found." })
    }

    @Test
    fun findOnTheMapOpensTheFinderPageAtTheLocalHost() {
        val meeting = StubSession.server.state.bookings.first { it.subject == "Sprint planning" }
        val activity = open(meeting.id)
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.subject_text).text.toString() == "Sprint planning" })
        activity.findViewById<View>(R.id.map_meeting_text).performClick()
        // The lambda gives null until an activity has been started, and the non-null data URI
        // string is used below.
        val page = StubSession.await { shadowOf(activity).nextStartedActivity?.data?.toString() }
        assertTrue(page, page.startsWith("http://127.0.0.1:${StubSession.server.port}/Workspace/Workspace/webview/app/webview-map-finder.php?"))
        // The query ends with the e-mail of the meeting's first space.
        assertTrue(page, page.endsWith("&spaceEmail=" + StubSession.server.state.space(meeting.spaceIds.first())!!.email))
        // Opens a real HTTP request to the stub server to confirm the URL serves the map page.
        assertTrue(URL(page).readText().contains("<title>Skedway map</title>"))
    }
}
