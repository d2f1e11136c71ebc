/*
 * Drives the QR-code booking screen under Robolectric against the in-process stub server. Each
 * test seeds or reads the server's state, opens the screen through a NavHost that starts at the
 * asset's route, and clicks through Compose semantics nodes. It then polls the server state until
 * the expected booking, favourite or issue appears. The companion starts the server in
 * @BeforeClass, and every test signs out afterwards so the next one meets fresh seed data. Tests
 * that use the time blocks call sitesAtNoon before opening the screen, so that the site is inside
 * its opening hours whatever the hour of the run.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.R
import com.daltavo.skedway.navigation.home.qrCodeBookingScreen
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The asset page of a scanned QR code: a free desk is booked for the chosen time block; a busy one shows who has it. */
@RunWith(RobolectricTestRunner::class)
class QrCodeBookingScreenTest {

    /**
     * Reading StubSession.server starts the stub and points the Local environment at its port.
     * This has to happen before the application, with its Koin and feature flags, starts.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    /**
     * The rule is empty because each test builds its own activity with Robolectric and sets its
     * content; the rule only finds nodes in it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clears preferences, stops Koin and PostHog, and replaces the server, so state written by one
     * test never reaches the next.
     */
    @After
    fun tearDown() = StubSession.signOut()

    /**
     * Signs in first so the screen finds an auth token and user id. The route carries the asset's
     * email, from which the screen finds the space. Nothing is returned, because the tests read
     * their results from the server state.
     */
    private fun open(assetEmail: String) {
        StubSession.signIn()
        val app = StubSession.app
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = "qrCodeBooking/$assetEmail") { qrCodeBookingScreen(app) }
        }
    }

    /**
     * Polls for up to 30 s for any node whose text contains the given text, ignoring case. On
     * timeout it returns false instead of throwing, which is why callers wrap it in assertTrue.
     */
    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun freeDeskIsBookedForTheChosenTimeBlock() {
        // The "30 min" time block is only offered inside opening hours, so without this the test
        // would depend on the hour of the run.
        StubSession.sitesAtNoon()
        open("desk-c01@acme.example")
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(shows("30 min"))

        // The click is asynchronous, so the assertion below polls the server rather than the UI.
        compose.onNodeWithText(app.getString(R.string.title_booking), ignoreCase = true).performClick()

        val state = StubSession.server.state
        // Passes once any booking that is not canceled holds space 530 for user 1, the account
        // signIn uses by default.
        assertTrue(StubSession.waitUntil { state.bookings.any { 530 in it.spaceIds && it.userId == 1 && it.userId == 1 && !it.canceled } })
    }

    @Test
    fun busyDeskShowsWhoHasIt() {
        val state = StubSession.server.state
        val now = java.time.Instant.now()
        // Books space 510 for user 2 from ten minutes ago to an hour ahead. The booking spans the
        // present moment, so the screen opened next shows the room as taken.
        state.book(state.user(2), listOf(510), now.minusSeconds(600), now.plusSeconds(3600), "America/Sao_Paulo", "Catch-up")
        open("room-amazonas@acme.example")
        assertTrue(shows("Bruno Lima"))
    }

    /**
     * A getter, so each read asks ApplicationProvider again instead of holding a context across
     * tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun favouriteIconMarksTheDeskOnTheServer() {
        open("desk-a02@acme.example")
        assertTrue(shows("Desk A-02"))

        // The second clickable node in tree order is taken as the favourite icon. Adding a
        // clickable element before it changes which node this hits.
        compose.onAllNodes(hasClickAction())[1].performClick()

        val ana = StubSession.server.state.user(1)!!
        // Both the server's favourites for user 1 and the client-side isFavorite flag must hold
        // before the test passes.
        assertTrue(StubSession.waitUntil { 502 in ana.favorites && QrCodeBookingState.isFavorite })
    }

    @Test
    fun reportedIssueReachesTheServer() {
        open("desk-a02@acme.example")
        assertTrue(shows("Desk A-02"))
        // Opens the report dialog. Its title is awaited before typing, so the text field exists.
        compose.onNodeWithText(app.getString(R.string.action_report), ignoreCase = true).performClick()
        assertTrue(shows(app.getString(R.string.action_report_issue)))

        // The first text field found receives the description.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Broken chair")
        // The report label appears on both the opening action and the send button; onLast picks
        // the later node in the tree.
        compose.onAllNodesWithText(app.getString(R.string.action_report), ignoreCase = true).onLast().performClick()

        val state = StubSession.server.state
        // Issues are stored as maps, so the check compares the spaceId and description keys of any
        // stored issue.
        assertTrue(StubSession.waitUntil { state.issues.any { it["spaceId"] == 502 && it["description"] == "Broken chair" } })
    }

    @Test
    fun attendeeFoundFromThreeLettersJoinsTheBooking() {
        StubSession.sitesAtNoon()
        open("spot-g02@acme.example")
        assertTrue(shows("30 min"))
        // Clicking the "+1" count opens the attendee picker.
        compose.onNodeWithText("+1").performClick()

        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Br")
        // Two letters must not find the match, while three letters do. This negative check only
        // returns after its full 30 s timeout, because shows gives false only then.
        assertTrue(!shows("Bruno Lima"))
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Bru")
        assertTrue(shows("Bruno Lima"))
        compose.onNodeWithText("Bruno Lima").performClick()
        compose.onNodeWithText(app.getString(R.string.action_save), ignoreCase = true).performClick()
        // After saving, the count reads "+2", one more than before the attendee was picked.
        assertTrue(shows("+2"))
        compose.onNodeWithText(app.getString(R.string.title_booking), ignoreCase = true).performClick()

        val state = StubSession.server.state
        // The booking on space 521 made by user 1 must list user 2 among its attendees.
        assertTrue(StubSession.waitUntil { state.bookings.any { 521 in it.spaceIds && it.userId == 1 && it.attendees.any { a -> a.userId == 2 } } })
    }

    @Test
    fun anonymousBookingIsTakenByTheUser() {
        val state = StubSession.server.state
        val now = java.time.Instant.now()
        // Creates a booking with no user on space 520, spanning now, which the screen offers to
        // take.
        val booking = state.book(null, listOf(520), now.minusSeconds(600), now.plusSeconds(3600), "America/Sao_Paulo", null)
        open("spot-g01@acme.example")
        assertTrue(shows(app.getString(R.string.take_anonymous_booking)))

        compose.onNodeWithText(app.getString(R.string.take_anonymous_booking), ignoreCase = true).performClick()

        assertTrue(shows(app.getString(R.string.take_anonymous_booking_success)))
        // The stub updates the same booking object the test holds, so the check reads its userId
        // directly.
        assertTrue(booking.userId == 1)
    }

    @Test
    fun anonymousBookingTakenMeanwhileShowsTheServerError() {
        val state = StubSession.server.state
        val now = java.time.Instant.now()
        val booking = state.book(null, listOf(501), now.minusSeconds(600), now.plusSeconds(3600), "America/Sao_Paulo", null)
        open("desk-a01@acme.example")
        assertTrue(shows(app.getString(R.string.take_anonymous_booking)))
        // Giving the booking to user 3 after the screen has loaded means the server refuses the
        // take, while the screen still offers it.
        booking.userId = 3

        compose.onNodeWithText(app.getString(R.string.take_anonymous_booking), ignoreCase = true).performClick()

        // The server's own error text is shown, and user 3 keeps the booking.
        assertTrue(shows("There is no anonymous booking to take."))
        assertTrue(booking.userId == 3)
    }
}
