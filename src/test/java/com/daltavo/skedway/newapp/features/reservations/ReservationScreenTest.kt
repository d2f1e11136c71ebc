package com.daltavo.skedway.newapp.features.reservations

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.navigation.home.reservationsRoute
import com.daltavo.skedway.navigation.home.reservationsScreen
import com.daltavo.skedway.newapp.StubSession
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
        val app = StubSession.signIn()
        // The base types come from the stored catalogue, which the home fetches first
        runBlocking { GlobalContext.get().get<ProductRepository>().fetchProducts(app.getAuthToken().orEmpty()) }
        val opened = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = reservationsRoute) { reservationsScreen(app) { opened += it } }
        }
        assertTrue(shows("Sprint planning"))

        compose.onNodeWithText("Meeting room").performClick()
        assertTrue(StubSession.waitUntil { compose.onAllNodesWithText("Sprint planning", substring = true).fetchSemanticsNodes().isEmpty() })

        compose.onNodeWithText("Meeting room").performClick()
        assertTrue(shows("Sprint planning"))
        compose.onNodeWithText("Sprint planning", substring = true).performClick()
        val id = StubSession.server.state.bookings.first { it.subject == "Sprint planning" }.id
        assertEquals(listOf(id), opened)
    }
}
