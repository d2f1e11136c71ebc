/*
 * Drives the main QR screen without a camera. scan builds the visible activity and calls its
 * fragment's SpaceViewModel.loadByEmail with the code, and the tests poll the views until the stub
 * server's answer is shown. The cases are a room's header with its issue chip starting the report,
 * a desk free now but booked later, a code matching no space, and a locker code with no gateway
 * token set. Before each test a user is signed in and products are fetched; after each one, Koin
 * is stopped and PostHog is closed.
 */
package com.daltavo.skedway.ui.features.qrcode

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.SpaceViewModel
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.issue.SpaceIssueReportNewActivity
import com.daltavo.skedway.ui.features.locker.LockerActivity
import com.posthog.PostHog
import kotlinx.coroutines.runBlocking
import java.time.Instant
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

/**
 * Scanning a space's QR code (getSpaceByEmail.php, listHappening.php): its header and the issue chip opening the report
 * for it; a space free now is booked from its Book button; a code no space has shows "not found". The camera is a device:
 * the scanned value is handed on as the scanner does.
 */
@RunWith(RobolectricTestRunner::class)
class MainQrCodeActivityTest {

    @Before
    fun signIn() {
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        // runBlocking waits for the suspend fetch to finish, so products are loaded before any
        // test builds the screen.
        runBlocking { GlobalContext.get().get<ProductRepository>().fetchProducts(StubSession.app.getAuthToken().orEmpty()) }
    }

    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    private fun scan(code: String): MainQrCodeActivity {
        // visible() attaches the window, so the fragment's views are laid out and can be clicked.
        val activity = Robolectric.buildActivity(MainQrCodeActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // ViewModelProvider(fragment) gives back the fragment's own SpaceViewModel, so loading
        // through it updates the model the screen observes.
        ViewModelProvider(fragment)[SpaceViewModel::class.java].loadByEmail(code, true)
        return activity
    }

    @Test
    fun theScannedRoomShowsItsHeaderAndItsIssueReport() {
        val activity = scan("room-amazonas@acme.example")
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.name_view).text.toString() == "Room Amazonas" })
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.issue_chip).visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.action_report_issue), activity.findViewById<TextView>(R.id.issue_chip).text.toString())
        activity.findViewById<View>(R.id.issue_chip).performClick()
        // The report is started for a result, so it is read from nextStartedActivityForResult.
        val report = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SpaceIssueReportNewActivity::class.java.name, report.component!!.className)
        // The space handed to the report must be the scanned room, identified by its id.
        assertEquals(510, report.getParcelableExtra<Space>("com.daltavo.skedway.EXTRA_SPACE")!!.id)
    }

    @Test
    fun aSpaceFreeNowAndBookedLaterTodayIsBookedNow() {
        StubSession.sitesAtNoon()
        val state = StubSession.server.state
        val now = Instant.now()
        // Another user books space 501 from three to four hours ahead (3 * 3600 to 4 * 3600
        // seconds), so the desk is free now but not all day.
        val later = state.book(state.users.first { it.email == "bruno@acme.example" }, listOf(501), now.plusSeconds(3 * 3600), now.plusSeconds(4 * 3600), "America/Sao_Paulo", "Later")
        val activity = scan("desk-a01@acme.example")
        val book = activity.findViewById<TextView>(R.id.book_button)
        // Name and button visibility are polled together, since they may update at different
        // times.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.name_view).text.toString() == "Desk A-01" && book.visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.action_book), book.text.toString())
        book.performClick()
        // The new booking must be the signed-in user's, include space 501, not have ended yet, and
        // start before the later booking, so it fits the free gap before it.
        assertTrue(StubSession.waitUntil { state.bookings.any { it.userId == StubSession.prefs.userId && 501 in it.spaceIds && it.end > now && it.start < later.start } })
    }

    @Test
    fun aCodeOfNoSpaceShowsNotFound() {
        val activity = scan("nobody@acme.example")
        // error_text may be absent until the error layout shows; toString on a null text gives
        // "null", which keeps the poll false.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.error_text)?.text.toString() == activity.getString(R.string.error_space_not_found) })
    }

    @Test
    fun aScannedLockerOpensItInASessionThatHasNoGatewayTokenYet() {
        // Clearing the gateway token makes the screen handle a session that has none yet.
        GlobalStates.lockeAuthToken = null
        // Unlike scan, no space is loaded here, because the locker path is entered directly
        // through the private getLocker.
        val activity = Robolectric.buildActivity(MainQrCodeActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // what the scanner does with a code that is no e-mail in a company with lockers
        MainQrCodeFragment::class.java.getDeclaredMethod("getLocker", String::class.java).apply { isAccessible = true }.invoke(fragment, "LOCKER-A-02")
        // generateSequence drains the intents started so far and stops at the first null; the
        // first one for LockerActivity ends the wait, and none keeps await polling.
        val locker = StubSession.await { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == LockerActivity::class.java.name } }
        // The scanned code must be handed on under the QRcode extra.
        assertEquals("LOCKER-A-02", locker.getStringExtra("QRcode"))
    }
}
