package com.daltavo.skedway.ui.features.wizard

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The preferences wizard walked against the stub server, from the site to the save. */
@RunWith(RobolectricTestRunner::class)
class WizardActivityTest {

    /**
     * Reading StubSession.server starts nothing itself here; it only makes sure the server exists
     * before any test signs in.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * This is the view's top edge in window coordinates, used to compare views that sit in
     * different parents.
     */
    private fun View.windowY() = IntArray(2).also { getLocationInWindow(it) }[1]

    @Test
    fun aUserPicksThroughTheStepsAndSavesThePreferences() {
        StubSession.signIn("carla@acme.example", "carla123", 1)
        val activity = Robolectric.buildActivity(WizardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.wizard_nav_host_fragment) as NavHostFragment

        // on the named screen, waits for its list to show, clicks the items at [picks], then the button
        fun step(screen: String, list: Int, vararg picks: Int, button: Int = R.id.nextButton) {
            // This gives null unless the named screen is the primary fragment, so a wait never
            // acts on the previous step's view during navigation.
            val view = { host.childFragmentManager.primaryNavigationFragment?.takeIf { it.javaClass.simpleName == screen }?.view }
            picks.forEach { pick ->
                StubSession.await { view()?.findViewById<RecyclerView>(list)?.takeIf { it.isShown }?.also { it.scrollToPosition(pick) }?.findViewHolderForAdapterPosition(pick) }
                    .itemView.performClick()
            }
            // the button's own MaterialButton takes the click, once the step has what it needs; it sits below the list, not over it
            val next = StubSession.await { view()?.findViewById<View>(button)?.takeIf { it.isShown }?.findViewById<View>(R.id.skButton)?.takeIf { it.isEnabled } }
            // The list's bottom edge must be at or above the button's top.
            if (list != 0) assertTrue(view()!!.findViewById<View>(list).let { it.windowY() + it.height } <= next.windowY())
            next.performClick()
        }
        // Position 1 is the site stored below as siteId 11.
        step("WizardCompanyFragment", R.id.companyRecyclerView, 1) // Campinas
        step("WizardBuildingFragment", R.id.buildingRecyclerView, 0)
        step("WizardFloorDeskFragment", R.id.floorRecyclerView, 0)
        step("WizardFavoriteDeskFragment", R.id.favDeskRecyclerView, 0)
        // Positions count from Sunday, so 6 is Saturday.
        step("WizardWeekdayFragment", R.id.weekdayRecyclerView, 6) // Saturday too
        step("WizardWorkdayFragment", R.id.periodRecycler, 0) // the whole day
        step("WizardSaveFragment", 0, button = R.id.saveButton)

        val carla = StubSession.server.state.users.first { it.email == "carla@acme.example" }
        // The save reaches the server asynchronously; a cleared wizardApp shows that the save has
        // landed.
        assertTrue(StubSession.waitUntil { !carla.wizardApp })
        assertEquals(listOf(11, 110, 1100), listOf(carla.siteId, carla.buildingId, carla.floorIdDesk))
        assertEquals(setOf(530), carla.favorites)
        // Index 0 is Sunday, so the list reads Sunday off, then Monday to Saturday on.
        assertEquals(listOf(false, true, true, true, true, true, true), carla.weekdays) // Monday to Friday as seeded, and Saturday
        // The first period, the whole day, is stored as timeSlot 2.
        assertEquals(2, carla.timeSlot)
    }
}
