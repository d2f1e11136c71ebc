/*
 * Tests the QR-code centre screen against the stub server. The open helper signs in, registers a
 * Koin ViewModel factory that keeps the created QrCodeCenterViewModel, and waits for loading to
 * end before any test acts. Tests call checkQrCode on the kept ViewModel in place of a scan. They
 * then poll the UI for the resulting message and the stub's state for check-in or check-out.
 * checkedInBooking seeds a booking that is already checked in, and checkOut confirms the check-out
 * dialog. A test may alter the booking between these two calls to make the server refuse.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.navigation.home.qrCodeCenterRoute
import com.daltavo.skedway.navigation.home.qrCodeCenterScreen
import com.daltavo.skedway.testing.StubSession
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * QR-code centre: the bookings happening now; a scanned asset code checks in to the booking on that asset, an invalid
 * code shows its dialog. The camera is a device: the scanned value is
 * handed to the screen's ViewModel as the scanner does.
 */
@RunWith(RobolectricTestRunner::class)
class QrCodeCenterScreenTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by the Koin factory when the screen asks for its ViewModel; it stays null until open has
     * composed the screen.
     */
    private var viewModel: QrCodeCenterViewModel? = null

    @After
    fun tearDown() = StubSession.signOut()

    private fun open(): ComponentActivity {
        StubSession.signIn()
        // The definition stores each instance it creates in viewModel. It is loaded before
        // setContent, which is when the screen first asks for its ViewModel.
        loadKoinModules(module { viewModel { QrCodeCenterViewModel(get()).also { viewModel = it } } })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = qrCodeCenterRoute) { qrCodeCenterScreen() }
        }
        // Waits for the first load to finish and for enableNewQRCodeRead to be true, so
        // checkQrCode reaches a ready screen. The test fails here if either condition never holds
        // within 30 s.
        assertTrue(StubSession.waitUntil { viewModel?.uiState?.value?.onLoading == false && enableNewQRCodeRead })
        return activity
    }

    /**
     * This check is case-sensitive, unlike the booking test's helper.
     */
    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun scannedDeskChecksInToTheBookingHappeningThere() {
        val state = StubSession.server.state
        val ana = state.users.first { it.email == "ana@acme.example" }
        val now = Instant.now()
        // Books space 501 from five minutes ago to two hours ahead, so it is the booking happening
        // now that the scanned desk matches.
        val booking = state.book(ana, listOf(501), now.minusSeconds(300), now.plusSeconds(7200), "America/Sao_Paulo", "Focus time")
        open()
        assertTrue(shows("Focus time"))

        viewModel!!.checkQrCode("desk-a01@acme.example")

        assertTrue(shows("Check-in done at Desk A-01."))
        // The stub records a check-in time on the booking, so a non-null value shows the request
        // reached the server.
        assertNotNull(state.booking(booking.id)!!.checkIn)
    }

    /**
     * With the camera granted, the screen's camera preview gets ML Kit's barcode scanner as its analyser, ML Kit being
     * started by the manifest (its provider and registrars). No code can be read here: ML Kit runs the bundled barcode
     * model through a native Android library (libbarhopper_v3.so, built against bionic) that a JVM can't load.
     */
    @Test
    fun grantedCameraScansThroughMlKit() {
        // The grant and the provider creation come before open, so the screen composes with the
        // camera already allowed.
        StubSession.grantCameraAndStartProviders()
        val activity = open()
        // Walks the view tree level by level: each step maps a level to all its children, and
        // ifEmpty ends the sequence at the first level that has none. flatten then yields every
        // view, and single fails unless exactly one PreviewView exists.
        val preview = generateSequence(listOf<View>(activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<PreviewView>().single()
        // Reads the controller's private analyser field through reflection and requires it to hold
        // an MlKitAnalyzer.
        assertTrue(CameraController::class.java.getDeclaredField("mAnalysisAnalyzer").apply { isAccessible = true }.get(preview.controller) is MlKitAnalyzer)
    }

    @Test
    fun invalidCodeShowsItsDialog() {
        open()
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()

        // A string that is not an asset code brings up the invalid-code dialog.
        viewModel!!.checkQrCode("not a code")
        assertTrue(shows(app.getString(R.string.invalid_qr_code_message)))
        // The dialog's OK button must exist, not only its message.
        compose.onNodeWithText(app.getString(R.string.ok)).assertExists()

    }

    /**
     * Books the given space for the default user from fifteen minutes ago to two hours ahead. It
     * marks the booking checked in five minutes ago, so the booking is current and can be checked
     * out.
     */
    private fun checkedInBooking(space: Int): stubs.server.Booking {
        val state = StubSession.server.state
        val now = Instant.now()
        return state.book(state.users.first { it.email == "ana@acme.example" }, listOf(space), now.minusSeconds(900), now.plusSeconds(7200),
            "America/Sao_Paulo", "Planning").also { it.checkIn = now.minusSeconds(300) }
    }

    private fun checkOut() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(shows("Planning"))
        // Clicks the first check-out action. The confirmation message must appear before yes is
        // clicked.
        compose.onAllNodesWithText(app.getString(R.string.action_check_out)).onFirst().performClick()
        assertTrue(shows(app.getString(R.string.msg_check_out)))
        compose.onNodeWithText(app.getString(R.string.yes)).performClick()
    }

    @Test
    fun confirmedCheckOutEndsTheBookingHappeningNow() {
        val booking = checkedInBooking(520)
        open()
        checkOut()

        assertTrue(shows("Check-out done."))
        assertNotNull(booking.checkOut)
    }

    @Test
    fun refusedCheckOutShowsTheServerMessage() {
        val booking = checkedInBooking(530)
        open()
        val earlier = Instant.now().minusSeconds(60)
        // Setting checkOut after the screen has loaded makes the server reject the request, while
        // the screen still offers it.
        booking.checkOut = earlier
        checkOut()

        assertTrue(shows("You have already checked out."))
        // The earlier time is unchanged, so the refused call altered nothing.
        assertEquals(earlier, booking.checkOut)
    }
}
