package com.daltavo.skedway.newapp.features.home

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The new home of a company with the new-home flag (Acme): its cards computed by the stub server and their actions. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server
            // The JVM's own handling of a thread's uncaught exception: Mixpanel's handler (set up by the activity) ends the
            // process when it finds none, and calls still in flight when a test ends fail as the test's accounts are reset
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val state get() = StubSession.server.state

    @After
    fun tearDown() = StubSession.signOut()

    private fun signIn(email: String, password: String) = StubSession.signIn(email, password).let { StubSession.app }.also {
        // What the sign-in's sync stores of the company (acme: goals card, board posts); a user past the start-up dialogs whose
        // push token is registered (Firebase Messaging needs Google's servers)
        SkedwayPreferences.getInstance(it).editor.putBoolean("showGoalsSummary", true).putInt(SkedwayPreferences.PREF_APP_ADDITIONAL_ELEMENT, 3)
            .putBoolean(SkedwayPreferences.PREF_USER_READ_LATEST_POLICY, true).putBoolean(SkedwayPreferences.PREF_SEND_PUSH_TOKEN, false).commit()
    }

    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun book(email: String, spaceId: Int, checkedIn: Boolean) = state.users.first { it.email == email }.let { u ->
        state.book(u, listOf(spaceId), Instant.now(), Instant.now().plusSeconds(4 * 3600), "America/Sao_Paulo", "Desk today")
            .also { if (checkedIn) state.checkIn(u, it.id, state.space(spaceId)!!.email, null, null) }
    }

    @Test
    fun cardsShowTheServerDataAndFocusModeReachesTheSensor() {
        signIn("ana@acme.example", "ana12345")
        val booking = book("ana@acme.example", 501, checkedIn = true)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(shows("Desk today"))
        assertTrue(shows("Welcome to Tower A"))
        assertTrue(shows("Product squad"))
        assertTrue(shows("Bruno"))
        assertTrue(shows("/12"))

        compose.onNode(isToggleable()).performClick()
        assertTrue(shows("1 hour"))
        compose.onNodeWithText("1 hour").performClick()
        assertTrue(StubSession.waitUntil { state.space(501)!!.focusUntil != null })
        state.cancel(state.users.first { it.email == "ana@acme.example" }, booking.id, null, false) // the desk is free for the next test
    }

    @Test
    fun nfcTagOfTheBookedDeskChecksIn() {
        val app = signIn("diego@acme.example", "diego123")
        val booking = book("diego@acme.example", 530, checkedIn = false)
        assertTrue(StubSession.waitUntil { SkedwayFeatureFlags.hasNfcFeature(app) })
        val record = NdefRecord.createMime("application/skedway-app", "itemId=desk-c01@acme.example".toByteArray())
        val tag = Intent(app, HomeActivity::class.java).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(record)))
        Robolectric.buildActivity(HomeActivity::class.java, tag).setup()

        assertTrue(StubSession.waitUntil { booking.checkIn != null })
        assertTrue(shows("Check-in done at Desk C-01."))
    }

    @Test
    fun focusModeRefusedAfterTheCheckOutShowsTheServerMessage() {
        signIn("ana@acme.example", "ana12345")
        val booking = book("ana@acme.example", 501, checkedIn = true)
        state.space(501)!!.focusUntil = null // the focus period the other test may have started is over
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(shows("Desk today"))

        state.checkOut(state.users.first { it.email == "ana@acme.example" }, booking.id)
        compose.onNode(isToggleable()).performClick()
        assertTrue(shows("1 hour"))
        compose.onNodeWithText("1 hour").performClick()
        assertTrue(shows("Check in at Desk A-01 to use focus mode."))
        assertNull(state.space(501)!!.focusUntil)
        state.cancel(state.users.first { it.email == "ana@acme.example" }, booking.id, null, false)
    }
}
