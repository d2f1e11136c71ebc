package com.daltavo.skedway.newapp.features.qrcodebooking

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.R
import com.daltavo.skedway.navigation.home.qrCodeBookingScreen
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The asset page of a scanned QR code: a free desk is booked for the chosen time block; a busy one shows who has it. */
@RunWith(RobolectricTestRunner::class)
class QrCodeBookingScreenTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    private fun open(assetEmail: String) {
        StubSession.signIn()
        val app = StubSession.app
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = "qrCodeBooking/$assetEmail") { qrCodeBookingScreen(app) }
        }
    }

    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun freeDeskIsBookedForTheChosenTimeBlock() {
        open("desk-c01@acme.example")
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(shows("30 min"))

        compose.onNodeWithText(app.getString(R.string.title_booking), ignoreCase = true).performClick()

        val state = StubSession.server.state
        assertTrue(StubSession.waitUntil { state.bookings.any { 530 in it.spaceIds && it.userId == 1 && it.userId == 1 && !it.canceled } })
    }

    @Test
    fun busyDeskShowsWhoHasIt() {
        val state = StubSession.server.state
        val now = java.time.Instant.now()
        state.book(state.user(2), listOf(510), now.minusSeconds(600), now.plusSeconds(3600), "America/Sao_Paulo", "Catch-up")
        open("room-amazonas@acme.example")
        assertTrue(shows("Bruno Lima"))
    }
}
