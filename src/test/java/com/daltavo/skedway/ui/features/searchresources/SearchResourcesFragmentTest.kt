/*
 * Drives the classic home's Find hub. The test hosts the nav_main graph in a plain
 * FragmentActivity, starting at the search destination, with the nearby-booking product switched
 * on. Each test opens the hub, taps a Compose card or info icon, and checks the new destination or
 * the info view. The goals test also checks the month goal held by the stub server for company 1.
 * The test looks nodes up by text or by their order among clickable nodes, so it depends on card
 * order and string resources.
 */
package com.daltavo.skedway.ui.features.searchresources

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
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

/** The Find hub of the classic home: the product cards open their screens through the main graph, the info icon the product's info. */
@RunWith(RobolectricTestRunner::class)
class SearchResourcesFragmentTest {
    /**
     * Touches StubSession.server once before any test, so the server exists before the first
     * sign-in.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    /**
     * The empty rule launches no activity; it finds the Compose content of the activity the test
     * builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Assigned in open(), so every test must call open() before using it.
     */
    private lateinit var app: Context

    @After
    fun tearDown() = StubSession.signOut()

    // The main graph as MainActivity holds it, on the Find tab; the company has nearby booking (product 35) as sign-in stores it
    private fun open(): NavController {
        StubSession.signIn()
        app = StubSession.app
        // commit() writes synchronously, so the nearby product is on before the hub reads its
        // preferences.
        SkedwayPreferences.getInstance(app).editor.putBoolean(SkedwayPreferences.PREF_PRODUCT_NEARBY_BOOKING, true).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow() attaches the host at once, so its navController exists on the next line. The
        // primary navigation fragment lets the host take back presses.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Setting the graph navigates to its start destination, so the start is switched to the
        // Find hub before the graph is assigned.
        host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { setStartDestination(R.id.searchResourcesFragment) }
        // The reservations card appearing shows the hub has rendered.
        assertTrue(shows(app.getString(R.string.product_my_reservations)))
        return host.navController
    }

    /**
     * Substring match, so a number or label inside longer text still counts.
     */
    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun goalsCardOpensThisMonthsGoals() {
        val nav = open()
        compose.onNodeWithText(app.getString(R.string.goals)).performClick()

        // The goals screen is recognised by its days-in-month label.
        assertTrue(shows(app.getString(R.string.days_in_month)))
        assertEquals(R.id.goalsFragment, nav.currentDestination?.id)
        // The month goal from the stub server's company 1 must be displayed.
        assertTrue(shows("${StubSession.server.state.companies.getValue(1).goals!!.monthGoal}"))
    }

    @Test
    fun nearbyCardOpensTheCoworkerSearch() {
        val nav = open()
        compose.onNodeWithText(app.getString(R.string.find_coworker)).performClick()

        // The nearby screen counts as open once it is the destination and one of its nodes accepts
        // text input, its search field.
        assertTrue(StubSession.waitUntil { nav.currentDestination?.id == R.id.nearbyFragment && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() })
    }

    @Test
    fun infoIconShowsTheProductAndCloseGoesBack() {
        open()
        // Cards in order (reservations, nearby, goals), each a card and its info icon
        compose.onAllNodes(hasClickAction())[5].performClick()
        // The hub's cards leave the screen while the info view shows.
        assertTrue(StubSession.waitUntil { compose.onAllNodesWithText(app.getString(R.string.product_my_reservations)).fetchSemanticsNodes().isEmpty() })
        assertTrue(shows(app.getString(R.string.goals)))

        // In the info view the first clickable node is taken as the close control; after it the
        // hub's reservations card must return.
        compose.onAllNodes(hasClickAction())[0].performClick()
        assertTrue(shows(app.getString(R.string.product_my_reservations)))
    }
}
