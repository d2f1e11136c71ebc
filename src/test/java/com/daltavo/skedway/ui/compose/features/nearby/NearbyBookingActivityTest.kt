package com.daltavo.skedway.ui.compose.features.nearby

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.daltavo.skedway.R
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import com.daltavo.skedway.testing.StubSession
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Booking

/** Nearby booking: find a coworker, pick one of their bookings, choose a desk on its map and book it for their time. */
@RunWith(RobolectricTestRunner::class)
class NearbyBookingActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * Read on each use; strings come from the app's own resources, so they follow its locale.
     */
    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun shows(text: String) =
        StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Depth-first search of the view tree for the first WebView; null when there is none.
     */
    private fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    // Bruno's only booking, tomorrow at [hour]; the user searches him, opens it and chooses [space] on its map
    private fun openBookingForm(space: Int, hour: Int): Booking {
        StubSession.signIn()
        val state = StubSession.server.state
        val zone = ZoneId.of("America/Sao_Paulo")
        val day = LocalDate.now(zone).plusDays(1)
        // Bruno's older bookings are cancelled so that the one made below is the only one the
        // screen can offer.
        state.bookings.filter { it.userId == 2 }.forEach { it.canceled = true }
        // A one-hour booking tomorrow, in São Paulo time, starting at [hour].
        val theirs = state.book(state.user(2), listOf(504), day.atTime(hour, 0).atZone(zone).toInstant(), day.atTime(hour + 1, 0).atZone(zone).toInstant(), zone.id, "Focus")
        val activity = Robolectric.buildActivity(NearbyBookingActivity::class.java).setup().get()

        // Waits for the first text field, the search box, before typing into it.
        assertTrue(StubSession.waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() })
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Bru")
        assertTrue(shows("Bruno Lima"))
        compose.onNodeWithText("Bruno Lima").performClick()
        assertTrue(shows(app.getString(R.string.visualize)))
        // ignoreCase because the button may show the string in another case; shows() also ignores
        // case.
        compose.onNodeWithText(app.getString(R.string.visualize), ignoreCase = true).performClick()

        // The map's WebView comes with the next frames: let Compose run them while waiting
        assertTrue(StubSession.waitUntil { compose.waitForIdle(); webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null })
        val web = webView(activity.window.decorView)!!
        // The map page's "choose" link answers the result page, whose getResultJSON() gives the chosen desk
        val page = URL("${shadowOf(web).lastLoadedUrl}&pickSpace=$space").readText()
        // Robolectric's WebView has no engine and takes the loaded address as its title: load the result page's title
        web.loadUrl("Skedway WebView Map result")
        shadowOf(web).webViewClient.onPageFinished(web, "Skedway WebView Map result")
        // The text between "return " and ";}" of the result page is handed back as the script's
        // value, as evaluateJavascript would give it.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(page.substringAfter("return ").substringBefore(";}"))
        assertTrue(shows(app.getString(R.string.confirm_booking)))
        return theirs
    }

    @Test
    fun searchHistoryShowsTheCoworkersSearchedBefore() {
        StubSession.signIn()
        val db = SkedwayDatabase.getInstance(app)
        // Stored before the activity starts, so the history has an entry to show.
        runBlocking { db.coworkerDao.insertCoworker(AttendeeSearch(2, "bruno@acme.example", "Bruno Lima", null, null, System.currentTimeMillis())) }
        // Inside a transaction Room answers without leaving the main thread, as a quick query does in one start in four
        db.runInTransaction { Robolectric.buildActivity(NearbyBookingActivity::class.java).setup() }

        assertTrue(shows(app.getString(R.string.history_search)))
        assertTrue(shows("Bruno Lima"))
    }

    @Test
    fun deskNearTheCoworkerIsBookedForTheirTime() {
        val theirs = openBookingForm(530, 14)
        compose.onNodeWithText(app.getString(R.string.confirm_booking), ignoreCase = true).performScrollTo().performClick()

        val state = StubSession.server.state
        // The new booking must be user 1's, on the chosen desk, with exactly Bruno's start and
        // end.
        assertTrue(StubSession.waitUntil { state.bookings.any { 530 in it.spaceIds && it.userId == 1 && it.start == theirs.start && it.end == theirs.end } })
    }

    @Test
    fun deskTakenMeanwhileShowsTheServerError() {
        val theirs = openBookingForm(502, 16)
        val state = StubSession.server.state
        // Another user takes the same desk for the same span after the form is open, so confirming
        // meets the server's conflict.
        state.book(state.user(3), listOf(502), theirs.start, theirs.end, "America/Sao_Paulo", "Taken")
        compose.onNodeWithText(app.getString(R.string.confirm_booking), ignoreCase = true).performScrollTo().performClick()

        assertTrue(shows("Desk A-02 is already booked"))
    }
}
