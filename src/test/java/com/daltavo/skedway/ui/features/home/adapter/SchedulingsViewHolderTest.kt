/*
 * Checks, with native graphics, that SchedulingsViewHolder fully restores the check-in/out button
 * when a row that showed another user's checked-in booking is bound to the signed-in user's own
 * booking. Each button is measured, laid out and drawn to a bitmap, and one pixel is compared, so
 * any styling left from the earlier bind shows up as a different colour.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.leg
import java.time.Instant

/** A home booking row that the list reuses for another booking takes that booking's look. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SchedulingsViewHolderTest {

    /**
     * All this does is read StubSession.server, once, before any of the class's tests run.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * The six callbacks do nothing, because the test only binds and draws the row.
     */
    private fun row() = SchedulingsViewHolder.create(FrameLayout(ContextThemeWrapper(StubSession.app, R.style.AppTheme)), {}, {}, {}, { _, _ -> }, {}, {})

    /** The colour the row's check-in/out button is drawn in. */
    private fun SchedulingsViewHolder.buttonFill(): Int {
        val button = itemView.findViewById<View>(R.id.btnCheckIn)
        // A fixed 160×48 measure and layout lets the button draw without a parent's layout pass.
        button.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY))
        button.layout(0, 0, 160, 48)
        val bitmap = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888)
        button.draw(Canvas(bitmap))
        // Samples x=20, y=24 (an eighth across, halfway down), which falls within the button's
        // fill and to the left of its centre.
        return bitmap.getPixel(button.width / 8, button.height / 2)
    }

    @Test
    fun aRowReusedForTheUsersOwnCheckedInBookingLooksAsAFreshOne() {
        StubSession.signIn()
        val now = Instant.now()
        fun checkedIn(userId: Int) = NewScheduling(id = 1, userId = userId, subject = "Focus", startDate = leg(now.minusSeconds(600)),
            endDate = leg(now.plusSeconds(7200)), userCheckedInDate = leg(now.minusSeconds(300)), checkIn = true)
        // fresh has been bound only once, to the user's own booking, and gives the expected look.
        val fresh = row().apply { bind(checkedIn(StubSession.prefs.userId)) }
        val reused = row().apply { bind(checkedIn(StubSession.prefs.userId + 1)) } // a colleague's booking: its check-out is shown disabled

        // Rebinding the reused row to the user's booking must undo whatever the colleague's
        // booking set.
        reused.bind(checkedIn(StubSession.prefs.userId))

        // Comparing hex strings makes a mismatch readable in the failure message.
        assertEquals(Integer.toHexString(fresh.buttonFill()), Integer.toHexString(reused.buttonFill()))
    }
}
