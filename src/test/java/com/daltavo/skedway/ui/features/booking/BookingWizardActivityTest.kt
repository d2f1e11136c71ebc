/*
 * Drives BookingWizardActivity under Robolectric against StubSession's server, with the
 * America/Sao_Paulo zone as the default. It goes from step 1 through the list or map step to step
 * 3 and confirmation, then checks the booking the server stored. toList launches the wizard for a
 * type and a day, waits for the site, lets a test change step 1 and presses the list or map
 * button. toConfirm goes on to pick a space by name and reach step 3, and confirm presses step 3's
 * button. The server's state is shared across the class, so several tests book a day of their own.
 */
package com.daltavo.skedway.ui.features.booking

import androidx.appcompat.app.AlertDialog
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.webkit.WebResourceRequest
import android.widget.GridView
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.features.booking.fragment.BookingWizard1Fragment
import com.daltavo.skedway.ui.features.booking.fragment.BookingWizard2ListFragment
import com.daltavo.skedway.ui.features.booking.fragment.BookingWizard2MapFragment
import com.daltavo.skedway.ui.features.booking.fragment.BookingWizard3Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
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
import org.robolectric.shadows.ShadowPopupMenu
import java.net.URL
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import java.util.concurrent.Executors

/** The booking wizard: a desk for tomorrow, step 1 → the free desks → confirm (v4/saveScheduling.php); a desk taken meanwhile is refused. */
@RunWith(RobolectricTestRunner::class)
class BookingWizardActivityTest {

    /**
     * Test dates are computed in this zone, which signIn also sets as the JVM default, so the app
     * and the assertions agree on which day is tomorrow.
     */
    private val zone = ZoneId.of("America/Sao_Paulo")
    private val tomorrow = LocalDate.now(zone).plusDays(1)

    @Before
    fun signIn() {
        // The default zone is set before sign-in, so everything the app builds afterwards uses it.
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        val app = StubSession.app
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        // The types, sites, buildings and floors come from the stored catalogue, which the home fetches first
        runBlocking { GlobalContext.get().get<ProductRepository>().fetchProducts(app.getAuthToken().orEmpty()) }
    }

    @After
    fun tearDown() { StubSession.prefs.editor.remove(SkedwayPreferences.PREF_USER_TIME_SLOT).commit(); stopKoin(); PostHog.close() }

    /**
     * Looks for the current step among the NavHostFragment's child fragments. Requiring a view
     * means a step kept without its view, as a previous one can be, does not match.
     */
    private inline fun <reified T : Fragment> BookingWizardActivity.step(): T? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.fragments
            .firstOrNull { it is T && it.view != null } as T?

    private fun toList(day: LocalDate, button: Int = R.id.buttonList, typeId: Int = 1, stepOne: (BookingWizardActivity) -> Unit = {}): BookingWizardActivity {
        // The type id and the day in ISO form go in as extras, so step 1 opens already set to
        // them.
        val activity = Robolectric.buildActivity(BookingWizardActivity::class.java, Intent(StubSession.app, BookingWizardActivity::class.java)
            .putExtra(BookingWizardActivity.KeyTypeId, typeId).putExtra("KEY_DATE", day.toString())).setup().visible().get()
        // Step 1 is ready once its site field shows the site name; clicks made before that would
        // act on a screen still loading.
        assertTrue(StubSession.waitUntil { activity.step<BookingWizard1Fragment>()?.view?.findViewById<TextView>(R.id.site_edit)?.text.toString() == "São Paulo HQ" })
        // The hook runs after step 1 has loaded and before the list or map button, so it can
        // change the date, floor, attendees or recurrence.
        stepOne(activity)
        activity.step<BookingWizard1Fragment>()!!.requireView().findViewById<View>(button).performClick()
        return activity
    }

    private fun toConfirm(desk: String, day: LocalDate = tomorrow, typeId: Int = 1, stepOne: (BookingWizardActivity) -> Unit = {}): BookingWizardActivity {
        val activity = toList(day, typeId = typeId, stepOne = stepOne)

        // Before the list loads, the fragment, its view or its children can be missing; the elvis
        // turns each of those into 0, which means not ready.
        assertTrue(StubSession.waitUntil { activity.step<BookingWizard2ListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0 > 0 })
        val list = activity.step<BookingWizard2ListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name_view).text.toString() }
        // The chosen space must be offered, and Desk B-02 must not be listed for the day.
        assertTrue(names.toString(), desk in names && "Desk B-02" !in names)
        // the favorites sort, on by default, lists Ana's favorite first
        assertEquals(names.toString(), if (typeId == 1) "Desk A-01" else "Room Amazonas", names.first())
        // Clicking the row picks the space; step 3 appearing confirms the move.
        list.getChildAt(names.indexOf(desk)).performClick()
        assertTrue(StubSession.waitUntil { activity.step<BookingWizard3Fragment>() != null })
        return activity
    }

    /**
     * The confirm control is the skButton inside the nextButton view.
     */
    private fun confirm(activity: BookingWizardActivity) =
        activity.step<BookingWizard3Fragment>()!!.requireView().findViewById<View>(R.id.nextButton).findViewById<View>(R.id.skButton).performClick()

    @Test
    fun aFreeDeskIsBookedForTheDayChosen() {
        val activity = toConfirm("Desk A-01")
        // Step 3 lists its rows, the subject's field first, and the subject typed there goes with the booking
        val rows = activity.step<BookingWizard3Fragment>()!!.requireView().findViewById<RecyclerView>(R.id.finishBookingRecyclerView)
        assertTrue(StubSession.waitUntil { rows.childCount > 0 })
        // Setting the field's text directly replaces the user's typing of the subject.
        rows.getChildAt(0).findViewById<TextView>(R.id.finish_booking_edit_content).text = "Focus day"
        confirm(activity)
        val state = StubSession.server.state
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        // The newest booking on the server is taken as the one just made. Its four values are
        // compared as one list, so a failure shows them all.
        val booking = state.bookings.last()
        assertEquals(listOf(1, listOf(501), tomorrow, "Focus day"), listOf(booking.userId, booking.spaceIds, booking.start.atZone(zone).toLocalDate(), booking.subject))
    }

    @Test
    fun theSubjectAndTheDetailsTypedInStepThreeAreBookedEachUnderItsName() {
        // a day of its own: the server is shared by this class's tests, and a desk already booked that day asks first
        val activity = toConfirm("Desk A-01", tomorrow.plusDays(6))
        val rows = activity.step<BookingWizard3Fragment>()!!.requireView().findViewById<RecyclerView>(R.id.finishBookingRecyclerView)
        // the placeholder layout gives the list no layout manager yet: lay the screen's own adapter out in a column
        if (rows.layoutManager == null) rows.layoutManager = LinearLayoutManager(activity)
        // nobody invited: the attendees row says so
        rows.scrollToPosition(BookingWizard3Fragment.ATTENDEES)
        // await yields the attendees row's text once it is non-empty; with nobody invited, it must
        // equal the no_attendees string.
        assertEquals(activity.getString(R.string.no_attendees), StubSession.await { rows.findViewHolderForAdapterPosition(BookingWizard3Fragment.ATTENDEES)
            ?.itemView?.findViewById<TextView>(R.id.finish_booking_txt_content)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Scrolling back to the top lets rows 0 and 1, the subject and the details, both get bound
        // holders.
        rows.scrollToPosition(0)
        assertTrue(StubSession.waitUntil { rows.findViewHolderForAdapterPosition(1) != null })
        fun field(position: Int) = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.finish_booking_edit_content)
        field(0).text = "Sprint planning"
        field(1).text = "Bring the roadmap"
        confirm(activity)
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        val booking = StubSession.server.state.bookings.last()
        assertEquals(listOf("Sprint planning", "Bring the roadmap"), listOf(booking.subject, booking.details))
    }

    @Test
    fun theSummaryShowsAGuestByEmailAndTheSitesAddress() {
        // disk work one task at a time: the site's query, asked first, answers before the address's
        val io = Executors.newSingleThreadExecutor()
        // Only disk IO is routed to the single thread, and every other task keeps the default
        // executor. The finally block restores the default delegate and shuts the thread even when
        // an assertion fails.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() { override fun executeOnDiskIO(runnable: Runnable) = io.execute(runnable) })
        try {
            val activity = toConfirm("Room Amazonas", tomorrow.plusDays(10), typeId = 2) {
                // In step 1 the attendees search opens, an address is typed and Done is pressed,
                // then the first ImageButton found in the dialog's toolbar is clicked.
                it.step<BookingWizard1Fragment>()!!.requireView().findViewById<View>(R.id.attendees_layout).performClick()
                val dialog = StubSession.await { (it.supportFragmentManager.findFragmentByTag("attendeeSearchDialog") as? DialogFragment)?.view }
                dialog.findViewById<EditText>(R.id.search_edit).apply { setText("guest@example.com"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
                val toolbar = dialog.findViewById<ViewGroup>(R.id.toolbar)
                (0 until toolbar.childCount).map(toolbar::getChildAt).first { v -> v is ImageButton }.performClick()
            }
            val rows = activity.step<BookingWizard3Fragment>()!!.requireView().findViewById<RecyclerView>(R.id.finishBookingRecyclerView)
            if (rows.layoutManager == null) rows.layoutManager = LinearLayoutManager(activity)
            // Scrolls first because the position can lie off screen; it returns null until the
            // holder is bound, which the polling waits out.
            fun row(position: Int): String? { rows.scrollToPosition(position)
                return rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.finish_booking_txt_content)?.text?.toString() }
            // ATTENDEES and ADDRESS are adapter positions of step 3's rows, read through the same
            // scrolling helper.
            assertTrue(StubSession.waitUntil { row(BookingWizard3Fragment.ATTENDEES) == "guest@example.com" })
            assertTrue(StubSession.waitUntil { row(BookingWizard3Fragment.ADDRESS) == "Avenida Paulista" })
        } finally { ArchTaskExecutor.getInstance().setDelegate(null); io.shutdown() }
    }

    @Test
    fun aDeskTakenMeanwhileIsRefusedWithTheServersMessage() {
        // Desk A-02 is free when it is listed; the competing booking is added afterwards, so only
        // the save meets the conflict.
        val activity = toConfirm("Desk A-02")
        val state = StubSession.server.state
        val bruno = state.users.first { it.id == 2 }
        // Another user books space 502 from 06:00 to 22:00 of tomorrow in the site zone.
        state.book(bruno, listOf(502), tomorrow.atTime(6, 0).atZone(zone).toInstant(), tomorrow.atTime(22, 0).atZone(zone).toInstant(), zone.id, null)
        // The count taken before confirm shows that the refusal stored nothing.
        val before = state.bookings.size
        confirm(activity)
        // The refusal shows as a snackbar whose text must contain the server's words.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.contains("already booked") == true })
        assertEquals(before, state.bookings.size)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aDailyRecurrenceBooksEachDayUntilTheLastChosen() {
        val first = tomorrow.plusDays(3)
        val activity = toConfirm("Desk A-03", first) {
            it.step<BookingWizard1Fragment>()!!.requireView().findViewById<View>(R.id.recurrence_text).performClick()
            assertTrue(StubSession.waitUntil { (it.supportFragmentManager.findFragmentByTag("recurrenceConfigDialog") as? DialogFragment)?.view != null })
            val dialog = (it.supportFragmentManager.findFragmentByTag("recurrenceConfigDialog") as DialogFragment).requireView()
            // An interval of 1 with the end two days after the first date gives three daily
            // bookings: first, first+1 and first+2. The end is set at local noon, which is 15:00
            // UTC in this zone, so the date is the same read either way.
            dialog.findViewById<TextView>(R.id.interval_edit).text = "1"
            dialog.findViewById<CalendarView>(R.id.until_calendar).date = first.plusDays(2).atTime(12, 0).atZone(zone).toInstant().toEpochMilli()
            dialog.findViewById<View>(R.id.recurrence_save_button).performClick()
        }
        confirm(activity)
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        // The series is picked out by space 503 and user 1, and its start dates must be exactly
        // those three days in order.
        val series = StubSession.server.state.bookings.filter { it.spaceIds == listOf(503) && it.userId == 1 }
        assertEquals((0L..2L).map { first.plusDays(it) }, series.map { it.start.atZone(zone).toLocalDate() })
    }

    @Test
    fun aDayWithADeskAlreadyBookedAsksFirst() {
        // The day after tomorrow must already hold a desk booking, so pressing the list button
        // raises the question instead of moving on.
        val activity = toList(tomorrow.plusDays(1))
        assertTrue(StubSession.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.msg_has_scheduling, "Desk"), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Declining keeps the wizard on step 1, and the list step is never created.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StubSession.waitUntil { !dialog.isShowing }
        assertTrue(activity.step<BookingWizard2ListFragment>() == null && activity.step<BookingWizard1Fragment>() != null)
    }

    @Test
    fun theDayPickedIsTheDayShownAndBookedAtASiteWestOfUtc() {
        // Time slot 1 is stored before the wizard opens, so it is the slot the booking uses;
        // tearDown removes it.
        StubSession.prefs.editor.putInt(SkedwayPreferences.PREF_USER_TIME_SLOT, 1).commit()
        val day = tomorrow.plusDays(8)
        val activity = toConfirm("Desk A-01") {
            val step = it.step<BookingWizard1Fragment>()!!
            step.requireView().findViewById<View>(R.id.date_text).performClick()
            @Suppress("UNCHECKED_CAST")
            val picker = StubSession.await { (step.parentFragmentManager.findFragmentByTag("datePicker") as? MaterialDatePicker<Long>)?.view }
            // the picker opens at the wizard's day: a day of the next month is one page on, as the user turns it
            if (day.month != tomorrow.month) picker.findViewById<View>(com.google.android.material.R.id.month_navigation_next).performClick()
            // MaterialDatePicker's day cells hold UTC-midnight millis, so the target uses the UTC
            // start of the day. Local midnight in this zone is 03:00 UTC and would match no cell.
            val target = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // Collects every GridView under the picker recursively, because the month grids are
            // nested inside other views.
            fun grids(v: View): List<GridView> = (v as? GridView)?.let { g -> listOf(g) } ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { i -> grids(g.getChildAt(i)) } }.orEmpty()
            // Polls until some grid has a cell whose item equals the target, and returns that grid
            // with the cell's position.
            val (grid, position) = StubSession.await { grids(picker).firstNotNullOfOrNull { g -> (0 until g.adapter.count).firstOrNull { p -> g.adapter.getItem(p) == target }?.let { p -> g to p } } }
            grid.performItemClick(null, position, 0)
            picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            // The date field must end with the chosen day in dd/MM/yyyy, so the picker's UTC day
            // was not shifted back a day in the site zone.
            assertTrue(step.requireView().findViewById<TextView>(R.id.date_text).text.endsWith(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
        }
        confirm(activity)
        assertTrue(StubSession.waitUntil { activity.isFinishing })
        assertEquals(day, StubSession.server.state.bookings.last().start.atZone(zone).toLocalDate())
        // the half-day time slot books half the site's 8-hour workday
        assertEquals(java.time.Duration.ofHours(4), StubSession.server.state.bookings.last().let { java.time.Duration.between(it.start, it.end) })
    }

    @Test
    fun theMapStepLoadsTheStubsPageAndTheSpaceChosenThereComesBackToTheWizard() {
        val activity = toList(tomorrow.plusDays(9), R.id.buttonMap) {
            // The floor is chosen by calling the popup's listener with the "2nd floor" item, taken
            // from the latest popup Robolectric recorded.
            it.step<BookingWizard1Fragment>()!!.requireView().findViewById<View>(R.id.floor_edit).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            val floor = (0 until popup.menu.size()).map { i -> popup.menu.getItem(i) }.first { item -> item.title == "2nd floor" }
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(floor)
        }
        // The map step counts only once its space list is filled, and its WebView is then read.
        val map = StubSession.await { activity.step<BookingWizard2MapFragment>()?.takeIf { f -> f.spaceList.isNotEmpty() } }
        val web = map.mapView
        val page = StubSession.await { shadowOf(web).lastLoadedUrl }
        // The loaded page must come from the local server's port and the webview map path.
        assertTrue(page, page.startsWith("http://127.0.0.1:${StubSession.server.port}/Workspace/Workspace/webview/app/webview-map.php?"))
        // Robolectric's WebView loads no page: the test follows the page's "choose" link of Desk B-01 and the app's client reads the result
        val link = Regex("Desk B-01 - free <a href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
        val chosen = URL(URL(page), link).toString()
        // loadUrl records the link; shouldInterceptRequest is then called by hand with a
        // main-frame GET, since no real WebView navigation happens.
        web.loadUrl(chosen)
        shadowOf(web).webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(chosen)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The JSON that the chosen page holds in resultJson is read, to be handed back as the
        // page's answer.
        val result = Regex("<div id=\"resultJson\">(.*?)</div>").find(URL(chosen).readText())!!.groupValues[1]
        // Waiting for the callback shows that the app asked the page for its result; the JSON is
        // quoted, since a script result arrives as a JSON string.
        StubSession.await { shadowOf(web).lastEvaluatedJavascriptCallback }.onReceiveValue("\"$result\"")
        assertTrue(StubSession.waitUntil { activity.step<BookingWizard3Fragment>() != null })
        // The space chosen on the map must be the only one in the wizard's selection.
        assertEquals(listOf("Desk B-01"), activity.selectedSpaces.map { it.name })
    }
}
