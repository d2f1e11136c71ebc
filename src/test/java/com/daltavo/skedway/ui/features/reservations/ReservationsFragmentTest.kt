/*
 * Checks that the reservations list narrows to the floor picked in the filter sheet. The test
 * signs in, adds two current bookings for Bruno on spaces 501 and 504, and opens MainActivity. It
 * waits for the home list, then navigates to the reservations screen and waits until both subjects
 * are listed. It then opens the FilterBottomSheet from the search field, selects site 10 and floor
 * 1001, and applies. Only the 2nd-floor booking may remain, so space 504 is expected to lie on
 * floor 1001 in the stub data.
 */
package com.daltavo.skedway.ui.features.reservations

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.home.MainActivity
import com.posthog.PostHog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Instant
import java.util.TimeZone

/** My reservations: today's bookings, narrowed by the filter sheet to one floor. */
// a screen tall enough for bruno's seeded "Desk day" and the test's two bookings, in whatever order the hour of the run gives
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class ReservationsFragmentTest {

    /**
     * With frames paused, Choreographer frame callbacks run only when Robolectric's clock
     * advances, not the moment they are posted.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() { stopKoin(); PostHog.close(); TimeZone.setDefault(null) }

    /**
     * Reads the subject of each attached child view, in on-screen order. childCount counts only
     * views laid out on screen, not adapter items, so a booking scrolled out of view would be
     * missing; the h800dp qualifier keeps all three bookings visible.
     */
    private fun RecyclerView.subjects() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.bookingTxtSubject).text.toString() }

    @Test
    fun theFilterSheetKeepsTheBookingsOfTheChosenFloor() {
        StubSession.signIn("bruno@acme.example", "bruno123", 1)
        val state = StubSession.server.state
        // The user with id 2 is the one whose bookings are created below and whose zone the device
        // clock follows.
        val bruno = state.users.first { it.id == 2 }
        TimeZone.setDefault(TimeZone.getTimeZone(bruno.timezone)) // the device's clock shows the user's day
        val now = Instant.now()
        // Each booking runs from ten minutes before now to twenty minutes after, so it is under
        // way when the list loads. The two bookings differ only in space (501 or 504) and subject,
        // which the floor filter then tells apart.
        state.book(bruno, listOf(501), now.minusSeconds(600), now.plusSeconds(1200), bruno.timezone, "Desk on the 1st floor")
        state.book(bruno, listOf(504), now.minusSeconds(600), now.plusSeconds(1200), bruno.timezone, "Desk on the 2nd floor")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home list must have rows before navigating, so MainActivity has finished its first
        // load.
        assertTrue(StubSession.waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 })

        // The search destination is entered first so the action R.id.toReservationsFragment is
        // resolved from it.
        activity.findNavController(R.id.nav_host_fragment).run { navigate(R.id.searchResourcesFragment); navigate(R.id.toReservationsFragment) }
        // A lambda rather than a value, because the reservations view does not exist until the
        // fragment is created and must be looked up again on every check.
        val list = { activity.findViewById<RecyclerView>(R.id.reservationsRecyclerView) }
        // containsAll rather than equality, because Bruno's seeded "Desk day" is also listed and
        // the order depends on the hour of the run.
        assertTrue(StubSession.waitUntil { list()?.subjects()?.containsAll(listOf("Desk on the 1st floor", "Desk on the 2nd floor")) == true })

        val search = activity.findViewById<EditText>(R.id.findReservationEditText)
        // The field shows the search hint and the list starts below it, so the field is not
        // covering the rows.
        assertTrue(search.hint == activity.getString(R.string.search) && list().top >= search.bottom)
        val t = SystemClock.uptimeMillis()
        // A single ACTION_UP is sent at x = the field's right edge, y = 1, with no ACTION_DOWN
        // before it. The following lines expect this touch to open the FilterBottomSheet.
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, search.right.toFloat(), 1f, 0))
        val sheet = { activity.supportFragmentManager.findFragmentByTag("FilterBottomSheet")?.view }
        // The sheet's sites arrive after it opens, so selecting a site waits until the site group
        // has at least one child.
        assertTrue(StubSession.waitUntil { sheet()?.findViewById<RadioGroup>(R.id.siteRadioGroup)?.childCount ?: 0 > 0 })
        // RadioGroup.check takes a view id: this selects the child whose id is 10.
        sheet()!!.findViewById<RadioGroup>(R.id.siteRadioGroup).check(10)
        val floors = { sheet()!!.findViewById<RadioGroup>(R.id.floorRadioGroup) }
        // Floor buttons appear only after a site is chosen, so the test waits for the button with
        // id 1001 before checking it.
        assertTrue(StubSession.waitUntil { floors().findViewById<RadioButton>(1001) != null })
        floors().check(1001)
        sheet()!!.findViewById<TextView>(R.id.applyButton).performClick()

        // Exact equality: after Apply, the 1st-floor desk and the seeded "Desk day" must both be
        // gone.
        assertTrue(StubSession.waitUntil { list().subjects() == listOf("Desk on the 2nd floor") })
    }
}
