/*
 * Tests the my-bookings screen against stub seed data. Each test signs in and fetches the product
 * catalogue into ProductRepository, which supplies the base-type chips. It then composes the
 * reservations route and counts the listed bookings by the place text they show. A filter is shown
 * to work when the count drops. Opening is checked through the id the screen passes to its
 * callback, which the test looks up on the stub server.
 */
package com.daltavo.skedway.newapp.features.reservations

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.navigation.home.reservationsRoute
import com.daltavo.skedway.navigation.home.reservationsScreen
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.repository.subscription.ProductRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My bookings: the user's bookings to come, chips of the company's base types filtering them; a booking opens its details. */
@RunWith(RobolectricTestRunner::class)
class ReservationScreenTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun futureBookingsListFilterByBaseAndOpen() {
        StubSession.signIn()
        val app = StubSession.app
        // The base types come from the stored catalogue, which the home fetches first
        runBlocking { GlobalContext.get().get<ProductRepository>().fetchProducts(app.getAuthToken().orEmpty()) }
        // Collects each booking id the click callback receives. single later requires that exactly
        // one click reached it.
        val opened = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = reservationsRoute) { reservationsScreen(app) { opened += it } }
        }
        // Each booking shows its time and place; Ana's are all in Tower A, one of them in a meeting room
        fun listed() = compose.onAllNodesWithText("Tower A", substring = true).fetchSemanticsNodes().size
        // At least two bookings must be listed before filtering, so the later drop by one is
        // measured from a loaded list.
        assertTrue(StubSession.waitUntil { listed() >= 2 })
        val all = listed()

        // The meeting-room chip takes the one meeting-room booking out of the list, so the count
        // falls by exactly one.
        compose.onNodeWithText("Meeting room").performClick()
        assertTrue(StubSession.waitUntil { listed() == all - 1 })

        compose.onAllNodesWithText("Tower A", substring = true)[0].performClick()
        compose.waitForIdle()
        // The callback's id finds the stub booking, whose base type must be 1 once meeting rooms
        // are filtered out.
        val booking = StubSession.server.state.booking(opened.single())!!
        assertEquals(1, booking.baseType)
    }

    @Test
    fun checkInDoneFilterKeepsOnlyCheckedInBookings() {
        StubSession.signIn()
        val app = StubSession.app
        val state = StubSession.server.state
        val now = java.time.Instant.now()
        // A booking on space 530 that is checked in now. It is the only one expected under Main
        // building, next to the seeded Tower A bookings.
        state.book(state.user(1), listOf(530), now.minusSeconds(600), now.plusSeconds(3600), "America/Sao_Paulo", "Checked in").checkIn = now
        runBlocking { GlobalContext.get().get<ProductRepository>().fetchProducts(app.getAuthToken().orEmpty()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = reservationsRoute) { reservationsScreen(app) {} }
        }
        fun listed(place: String) = compose.onAllNodesWithText(place, substring = true).fetchSemanticsNodes().size
        // Before filtering, bookings in both places are listed.
        assertTrue(StubSession.waitUntil { listed("Tower A") >= 1 && listed("Main building") == 1 })

        // The toolbar's filter icon, then the status chip and the dialog's confirm icon
        compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""))[1].performClick()
        compose.onNodeWithText(app.getString(R.string.check_in_done)).performClick()
        // The second clickable node inside the dialog is taken as its confirm icon.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[1].performClick()

        // Only the checked-in booking remains; none of the Tower A ones are listed.
        assertTrue(StubSession.waitUntil { listed("Tower A") == 0 && listed("Main building") == 1 })
    }
}
