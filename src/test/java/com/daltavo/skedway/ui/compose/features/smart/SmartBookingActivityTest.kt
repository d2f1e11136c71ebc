/*
 * Checks smart booking: the test computes the server's first suggestion from the shared state with
 * smartSuggestions, waits for its space name on the screen and keeps its space id. Each test
 * counts the bookings before tapping "book now" and uses drop(before) to inspect only the new
 * ones. The second test books the suggested space for another user first, so the app's request
 * meets an occupied slot.
 */
package com.daltavo.skedway.ui.compose.features.smart

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.smartSuggestions

/** Smart booking: the server's suggested desks, the first booked in one tap; a desk taken meanwhile shows the server's error. */
@RunWith(RobolectricTestRunner::class)
class SmartBookingActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = StubSession.signOut()

    private fun shows(text: String) =
        StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }

    // Opens the screen on the first suggestion the server makes; gives its space id
    private fun open(): Int {
        // sitesAtNoon is called before sign-in and before the suggestion is computed.
        StubSession.sitesAtNoon()
        StubSession.signIn()
        val state = StubSession.server.state
        // first() throws if the server makes no suggestion, which fails the test before the screen
        // opens.
        val first = state.smartSuggestions(state.user(1)!!, "", null).first()
        Robolectric.buildActivity(SmartBookingActivity::class.java).setup()
        assertTrue(shows(first["spaceName"] as String))
        // The suggestion map holds the space id as a string, so it is parsed to an Int.
        return (first["spaceId"] as String).toInt()
    }

    @Test
    fun firstSuggestionIsBookedInOneTap() {
        val space = open()
        val state = StubSession.server.state
        // Bookings already present are skipped with drop(before), so only the ones the tap created
        // are checked.
        val before = state.bookings.size
        compose.onAllNodesWithText(app.getString(R.string.action_book_now), ignoreCase = true).onFirst().performClick()

        // The booking must be for the suggested space, belong to user 1 and not be canceled.
        assertTrue(StubSession.waitUntil { state.bookings.drop(before).any { space in it.spaceIds && it.userId == 1 && !it.canceled } })
        // Ana's time slot is 1, half a day: half the site's 8-hour workday
        assertEquals(java.time.Duration.ofHours(4), state.bookings.drop(before).first { space in it.spaceIds }.let { java.time.Duration.between(it.start, it.end) })
    }

    @Test
    fun suggestionTakenMeanwhileShowsTheServerError() {
        val space = open()
        val state = StubSession.server.state
        // Recomputes the same first suggestion to get its start and end times.
        val s = state.smartSuggestions(state.user(1)!!, "", null).first()
        // The suggestion's times are the user's local time
        fun at(key: String) = java.time.LocalDateTime.parse((s[key] as String).removeSuffix("Z")).atZone(java.time.ZoneId.of("America/Sao_Paulo")).toInstant()
        // User 3 books the suggested space for exactly those times before the tap, so the app's
        // booking collides.
        state.book(state.user(3), listOf(space), at("startDate"), at("endDate"), "America/Sao_Paulo", "Taken")
        compose.onAllNodesWithText(app.getString(R.string.action_book_now), ignoreCase = true).onFirst().performClick()

        // Only the fixed part of the message is matched, because the space name varies with the
        // suggestion.
        assertTrue(shows("is already booked"))
    }
}
