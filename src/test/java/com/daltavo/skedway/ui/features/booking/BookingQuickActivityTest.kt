/*
 * Checks quick booking of room 510 for tomorrow in the São Paulo zone. Before each test the
 * default TimeZone is set to that zone, a user is signed in and products are fetched, and after it
 * Koin is stopped and PostHog closed. open passes a slot from the given hour to one hour later and
 * a free range from 12 to 21, all as Calendars built by at(). Tests tap Book and read the newest
 * booking in the server state.
 */
package com.daltavo.skedway.ui.features.booking

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.booking.activity.BookingQuickActivity
import com.posthog.PostHog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

/** Quick booking of a scanned room for a slot of its free range (v4/saveScheduling.php); a start before the free range is refused. */
@RunWith(RobolectricTestRunner::class)
class BookingQuickActivityTest {

    private val zone = ZoneId.of("America/Sao_Paulo")
    /**
     * Computed in the constructor, which JUnit runs anew for each test.
     */
    private val tomorrow = LocalDate.now(zone).plusDays(1)

    @Before
    fun signIn() {
        // Calendar.getInstance in at() and the time pickers use the default zone, so the hours
        // they show match the zone used here.
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        // runBlocking makes the products fetch finish before any activity opens.
        runBlocking { GlobalContext.get().get<ProductRepository>().fetchProducts(StubSession.app.getAuthToken().orEmpty()) }
    }

    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    /**
     * at(14) is tomorrow at 14:00 in São Paulo as a Calendar.
     */
    private fun at(hour: Int) = Calendar.getInstance().apply { timeInMillis = tomorrow.atTime(hour, 0).atZone(zone).toInstant().toEpochMilli() }

    // What the QR screen's free card passes: the room, the slot chosen and the free range around it
    private fun open(from: Int = 14) = Robolectric.buildActivity(BookingQuickActivity::class.java, Intent(StubSession.app, BookingQuickActivity::class.java)
        .putExtra(BookingQuickActivity.EXTRA_SPACE, Space().apply { id = 510; name = "Room Amazonas"; email = "room-amazonas@acme.example"; typeId = 2; baseType = 2; capacity = 8 })
        .putExtra(BookingQuickActivity.EXTRA_START_SELECTED, at(from)).putExtra(BookingQuickActivity.EXTRA_END_SELECTED, at(from + 1))
        .putExtra(BookingQuickActivity.EXTRA_START_RANGE, at(12)).putExtra(BookingQuickActivity.EXTRA_END_RANGE, at(21))
        .putExtra(BookingQuickActivity.EXTRA_TYPE_ID, 2L)).setup().visible().get()

    @Test
    fun theSlotIsBookedAndItsIdReturned() {
        val activity = open()
        // The subject's field sits above the Book button, which shows its text
        val (field, button) = listOf(R.id.subject_edit, R.id.book_button).map { id -> IntArray(2).also { activity.findViewById<View>(id).getLocationOnScreen(it) }[1] }
        // The field's bottom edge must be at or above the button's top.
        assertTrue(field + activity.findViewById<View>(R.id.subject_edit).height <= button)
        assertEquals(activity.getString(R.string.action_book), activity.findViewById<TextView>(R.id.book_button).text.toString())
        activity.findViewById<TextView>(R.id.subject_edit).text = "Design review"
        activity.findViewById<View>(R.id.book_button).performClick()
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        val booking = StubSession.server.state.bookings.last()
        // With the default from of 14, the booking must be for room 510, carry the subject and
        // start tomorrow at 14:00.
        assertEquals(listOf(listOf(510), "Design review", tomorrow.atTime(14, 0).atZone(zone).toInstant()), listOf(booking.spaceIds, booking.subject, booking.start))
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result intent carries the new booking's id as "idNewItem".
        assertEquals(booking.id, result.resultIntent.getSerializableExtra("idNewItem"))
    }

    @Test
    fun aStartBeforeTheFreeRangeIsRefused() {
        val activity = open()
        val before = StubSession.server.state.bookings.size
        activity.findViewById<View>(R.id.star_time_edit).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(11, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        activity.findViewById<View>(R.id.book_button).performClick()
        // The refused start sets an error on the start-time field.
        assertTrue(activity.findViewById<TextView>(R.id.star_time_edit).error != null)
        StubSession.waitUntil { true }
        // The booking count must not change, so nothing reached the server.
        assertEquals(before, StubSession.server.state.bookings.size)
    }

    @Test
    fun aColleagueFoundByNameAndAGuestByEmailAreInvited() {
        // The slot runs from 16:00 to 17:00.
        val activity = open(16)
        activity.findViewById<View>(R.id.attendees_layout).performClick()
        assertTrue(StubSession.waitUntil { (activity.supportFragmentManager.findFragmentByTag("attendeeSearchDialog") as? DialogFragment)?.view != null })
        val dialog = (activity.supportFragmentManager.findFragmentByTag("attendeeSearchDialog") as DialogFragment).requireView()
        val search = dialog.findViewById<EditText>(R.id.search_edit)
        val suggestions = dialog.findViewById<RecyclerView>(R.id.suggest_recycler)
        search.setText("Diego")
        // Waits for name search results before picking the first one.
        assertTrue(StubSession.waitUntil { suggestions.childCount > 0 })
        suggestions.getChildAt(0).performClick()
        search.setText("guest@partner.example")
        // The editor's done action adds the typed address as a guest.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Taps the toolbar's first ImageButton child before the form's Book button is used.
        dialog.findViewById<Toolbar>(R.id.toolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick() }

        activity.findViewById<View>(R.id.book_button).performClick()
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        val booking = StubSession.server.state.bookings.last()
        // The order is the signed-in user first, then the colleague, then the guest.
        assertEquals(listOf("ana@acme.example", "diego@acme.example", "guest@partner.example"), booking.attendees.map { it.email })
    }
}
