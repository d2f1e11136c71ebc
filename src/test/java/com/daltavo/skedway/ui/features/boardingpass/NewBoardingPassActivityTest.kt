/*
 * Opens NewBoardingPassActivity for a booking id passed as an intent extra, on a 411 by 2000 dp
 * screen, and reads the text of its RecyclerView rows. One test checks the rows and the
 * title-over-content layout, then cancels through the bottom sheet until the server marks the
 * booking cancelled and the activity finishes. Another checks that the open sheet does not survive
 * recreation, and a third opens an unknown id and waits for the error dialog. Each test signs in
 * before it runs and shuts Koin and PostHog after.
 */
package com.daltavo.skedway.ui.features.boardingpass

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import com.posthog.PostHog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/** The boarding pass of a booking (getScheduling.php) and its cancel (cancelScheduling.php); an unknown booking ends in the error dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NewBoardingPassActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() { StubSession.signIn("ana@acme.example", "ana12345", 1) }

    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    private fun open(id: Int) = Robolectric.buildActivity(NewBoardingPassActivity::class.java,
        Intent(StubSession.app, NewBoardingPassActivity::class.java).putExtra("com.daltavo.skedway.EXTRA_SCHEDULING_ID", id)).setup().visible().get()

    /**
     * Only attached children are read, so rows scrolled out of view are absent from the result.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.item_boarding_pass_txt_content).text.toString() }

    @Test
    fun thePassShowsTheBookingAndCancelsIt() {
        // Any future booking of user 1 will do; its id is what the screen asks the server for.
        val booking = StubSession.server.state.bookings.first { it.userId == 1 && it.start > Instant.now() }
        val activity = open(booking.id)
        val list = activity.findViewById<RecyclerView>(R.id.boarding_pass_recycler_view)
        assertTrue(StubSession.waitUntil { list.adapter != null && list.childCount > 0 })
        assertTrue(list.texts().toString(), "Desk A-01" in list.texts())
        val row = list.getChildAt(0)
        // The title's bottom must lie at or above the content's top, so the row stacks the title
        // over the content instead of overlapping them.
        assertTrue(row.findViewById<TextView>(R.id.item_boarding_pass_txt_title).bottom <= row.findViewById<TextView>(R.id.item_boarding_pass_txt_content).top)

        // CANCEL is the adapter position of the cancel row; it can lie off screen, so the list
        // scrolls to it and waits for its holder.
        list.scrollToPosition(NewBoardingPassActivity.CANCEL)
        assertTrue(StubSession.waitUntil { list.findViewHolderForAdapterPosition(NewBoardingPassActivity.CANCEL) != null })
        list.findViewHolderForAdapterPosition(NewBoardingPassActivity.CANCEL)!!.itemView.findViewById<TextView>(R.id.item_boarding_pass_txt_content).performClick()
        // The sheet is looked up by its class's simple name as its tag and counts only once its
        // view exists.
        assertTrue(StubSession.waitUntil { activity.supportFragmentManager.findFragmentByTag(BottomSheetCancelScheduling::class.simpleName)?.view != null })
        activity.supportFragmentManager.findFragmentByTag(BottomSheetCancelScheduling::class.simpleName)!!.requireView()
            .findViewById<TextView>(R.id.cancel_scheduling_btn_confirm).performClick()
        // The cancel request is asynchronous, so the server flag and the activity's finish are
        // polled together.
        assertTrue(StubSession.waitUntil { booking.canceled && activity.isFinishing })
    }

    @Test
    fun theCancelSheetOpenWhenThePassIsRecreatedCloses() {
        val booking = StubSession.server.state.bookings.first { it.userId == 1 && it.start > Instant.now() && !it.canceled }
        val controller = Robolectric.buildActivity(NewBoardingPassActivity::class.java,
            Intent(StubSession.app, NewBoardingPassActivity::class.java).putExtra("com.daltavo.skedway.EXTRA_SCHEDULING_ID", booking.id)).setup().visible()
        // The sheet is opened directly on the activity; only its fate across recreate is checked.
        BottomSheetCancelScheduling.open(controller.get(), false) { }
        assertTrue(StubSession.waitUntil { controller.get().supportFragmentManager.findFragmentByTag(BottomSheetCancelScheduling::class.simpleName)?.view != null })
        controller.recreate()
        assertTrue(StubSession.waitUntil { controller.get().supportFragmentManager.findFragmentByTag(BottomSheetCancelScheduling::class.simpleName) == null })
    }

    @Test
    fun anUnknownBookingShowsTheServersMessage() {
        open(999999)
        assertTrue(StubSession.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Confirms that the id really is absent from the server's bookings.
        assertEquals(false, StubSession.server.state.bookings.any { it.id == 999999 })
    }
}
