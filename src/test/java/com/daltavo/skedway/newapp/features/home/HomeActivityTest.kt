/*
 * Starts HomeActivity against the stub server for a signed-in user. It checks the activity's
 * cards, sheets and tabs through Compose nodes, started intents and the server's state. Each test
 * signs in through the local signIn, which also writes company and policy preferences, and adds
 * bookings straight into the server state with book. Server state, preferences and static flags
 * such as RefreshHomeState and enableNewQRCodeRead outlive a test, so tests cancel their bookings
 * and reset the focus periods and flags they depend on. signOut runs after each test.
 */
package com.daltavo.skedway.newapp.features.home

import android.content.Intent
import android.nfc.NdefMessage
import android.view.WindowManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import com.daltavo.skedway.R
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.ui.features.home.maxboard.BoardPostActivity
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.features.qrcodecenter.QrCodeCenterViewModel
import com.daltavo.skedway.newapp.features.qrcodecenter.enableNewQRCodeRead
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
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
        /**
         * Reading StubSession.server before the tests runs its getter once, before any activity is
         * built.
         */
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the server's current state rather than one captured when the
     * test object is built.
     */
    private val state get() = StubSession.server.state

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * commit writes the preferences synchronously, so they are in place before the activity reads
     * them. The method returns the application from StubSession.
     */
    private fun signIn(email: String, password: String, policyRead: Boolean = true) = StubSession.signIn(email, password).let { StubSession.app }.also {
        // what the sign-in stores of the company (acme: goals card, board posts); the user's acceptance of the latest policy
        SkedwayPreferences.getInstance(it).editor.putBoolean("showGoalsSummary", true).putInt(SkedwayPreferences.PREF_APP_ADDITIONAL_ELEMENT, 3)
            .putBoolean(SkedwayPreferences.PREF_USER_READ_LATEST_POLICY, policyRead).commit()
    }

    /**
     * Polls until any node contains the text as a substring and returns whether one did, so
     * callers can assert on it.
     */
    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** What the NFC reader hands the activity for a space's tag. */
    private fun tagOf(spaceEmail: String) = Intent(StubSession.app, HomeActivity::class.java).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(
        NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createMime("application/skedway-app", "itemId=$spaceEmail".toByteArray()))))

    /**
     * Books the space for the user from now until four hours on (4 × 3600 = 14400 s), with the
     * subject the tests look for. If asked, it also checks in with the space's e-mail. The booking
     * is returned so that tests can cancel it.
     */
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
        // Matched as a substring of a count shown on a card.
        assertTrue(shows("/12"))

        // onNode needs exactly one matching node, so this relies on the focus switch being the
        // only toggleable one.
        compose.onNode(isToggleable()).performClick()
        assertTrue(shows("1 hour"))
        compose.onNodeWithText("1 hour").performClick()
        // The server sets focus mode asynchronously, so the space is polled.
        assertTrue(StubSession.waitUntil { state.space(501)!!.focusUntil != null })
        state.cancel(state.users.first { it.email == "ana@acme.example" }, booking.id, null, false) // the desk is free for the next test

        compose.onNodeWithText("Welcome to Tower A").performSemanticsAction(SemanticsActions.OnClick) // below the fold
        // The board post is started through the application, so the application's shadow holds the
        // intent.
        assertEquals(BoardPostActivity::class.java.name, shadowOf(StubSession.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun nfcTagOfTheBookedDeskChecksIn() {
        val app = signIn("diego@acme.example", "diego123")
        val booking = book("diego@acme.example", 530, checkedIn = false)
        // Waits for the NFC flag to be on before the activity receives the tag intent.
        assertTrue(StubSession.waitUntil { SkedwayFeatureFlags.hasNfcFeature(app) })
        // The activity starts with the tag intent, as the NFC reader would deliver it.
        Robolectric.buildActivity(HomeActivity::class.java, tagOf("desk-c01@acme.example")).setup()

        // The booking object is the one the server keeps, so its checkIn is read as the server
        // sets it.
        assertTrue(StubSession.waitUntil { booking.checkIn != null })
        assertTrue(shows("Check-in done at Desk C-01."))
    }

    @Test
    fun nfcTagOfAFreeDeskBooksItAndChecksIn() {
        val app = signIn("diego@acme.example", "diego123")
        StubSession.sitesAtNoon()
        assertTrue(StubSession.waitUntil { SkedwayFeatureFlags.hasNfcFeature(app) })
        Robolectric.buildActivity(HomeActivity::class.java, tagOf("desk-c01@acme.example")).setup()

        // No booking exists beforehand; the tag must create one for user id 4 on space 530 alone
        // and check it in.
        assertTrue(StubSession.waitUntil { state.bookings.any { it.userId == 4 && it.spaceIds == listOf(530) && it.checkIn != null } })
        assertTrue(shows("Check-in done at Desk C-01."))
    }

    @Test
    fun focusModeRefusedAfterTheCheckOutShowsTheServerMessage() {
        signIn("ana@acme.example", "ana12345")
        val booking = book("ana@acme.example", 501, checkedIn = true)
        state.space(501)!!.focusUntil = null // the focus period the other test may have started is over
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(shows("Desk today"))

        // The check-out happens on the server after the card shows, so the app still offers the
        // switch but the server refuses focus mode.
        state.checkOut(state.users.first { it.email == "ana@acme.example" }, booking.id)
        compose.onNode(isToggleable()).performClick()
        assertTrue(shows("1 hour"))
        compose.onNodeWithText("1 hour").performClick()
        assertTrue(shows("Check in at Desk A-01 to use focus mode."))
        // The refusal leaves the space without a focus period.
        assertNull(state.space(501)!!.focusUntil)
        state.cancel(state.users.first { it.email == "ana@acme.example" }, booking.id, null, false)
    }

    @Test
    fun startUpRegistersThePushTokenThenAsksForThePolicyAndTheFacialBiometry() {
        // policyRead set to false makes the policy dialog due.
        val app = signIn("ana@acme.example", "ana12345", policyRead = false)
        StubSession.prefs.editor.putBoolean("hasFacialModule", true).putBoolean("hasFacialBiometry", false).commit() // as the sign-in stores them
        // Clears a static flag that would suppress the biometry dialog if an earlier test had left
        // it set.
        RefreshHomeState.alreadyShownFacialBiometryDialog = false
        val ana = state.users.first { it.email == "ana@acme.example" }
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        // The token stored in preferences must be the user's only push token on the server, and
        // the pending-send flag must be cleared.
        assertTrue(StubSession.waitUntil { ana.pushTokens == setOf(StubSession.prefs.firebaseToken) && !StubSession.prefs.isSendPushToken() })
        assertTrue(shows("I agree with the privacy policy"))
        compose.onNodeWithText("I have read and understood").performClick()
        // Accepting the policy must update both the server's user and the local preference.
        assertTrue(StubSession.waitUntil { ana.readPolicy && StubSession.prefs.userReadLatestPolicy })

        assertTrue(shows("Later"))
        // Start on the biometry dialog opens the face wizard in a browser, recorded as an intent
        // on the application.
        compose.onNodeWithText(app.getString(R.string.default_start)).performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith(SKUrl.faceWizardUrl))
        // Pressing start sets the biometry preference.
        assertTrue(StubSession.prefs.hasFacialBiometry)
    }

    @Test
    fun digitalIdSheetShowsTheBadgeOnlyWhileTheCompanySecretIsKnown() {
        signIn("diego@acme.example", "diego123")
        val secret = state.companies.getValue(1).secret // as the sync stores acme's secrets
        StubSession.prefs.editor.putString("companySecret", secret).putString("companyAdditionalSecret", state.companies.getValue(1).additionalSecret).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        compose.onNodeWithText("Virtual badge").performClick()
        assertTrue(shows("diego@acme.example"))
        // The infix and binds tighter than !=, so the secure bit is masked out of the window flags
        // and compared with 0. The sheet must mark the window secure.
        assertTrue(StubSession.waitUntil { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 })
        compose.onNodeWithText("Virtual badge access denied").assertDoesNotExist()

        // With the secret removed, the badge is refused.
        StubSession.prefs.editor.remove("companySecret").commit()
        assertTrue(shows("Virtual badge access denied")) // at the next refresh, 10 s on
        StubSession.prefs.editor.putString("companySecret", secret).commit()
        // Putting the secret back shows the badge again at a later refresh.
        assertTrue(StubSession.waitUntil { compose.onAllNodesWithText("Virtual badge access denied").fetchSemanticsNodes().isEmpty() })
    }

    @Test
    fun backHomeAfterABookingAsksForAReviewAtMostEveryFourMonths() {
        val app = signIn("diego@acme.example", "diego123")
        loadKoinModules(module { single<ReviewManager> { FakeReviewManager(app) } }) // the Play Store's review flow
        RefreshHomeState.checkLastReview = true // as a finished booking leaves it
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // await returns the review date once the review flow has recorded a non-zero value.
        val reviewed = StubSession.await { StubSession.prefs.lastReviewDate.takeIf { it != 0L } }
        // The activity clears the flag once it has checked for a review.
        assertFalse(RefreshHomeState.checkLastReview)

        RefreshHomeState.checkLastReview = true // the next booking, back on a home started again
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The second home clears the flag again.
        assertTrue(StubSession.waitUntil { !RefreshHomeState.checkLastReview })
        // The date is unchanged, so no second review was asked for this soon after the first.
        assertEquals(reviewed, StubSession.prefs.lastReviewDate)
    }

    @Test
    fun catalogTabOpensTheBookingOfTheChosenType() {
        val app = signIn("diego@acme.example", "diego123")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(shows("Home"))
        // The catalog tab is matched as the only clickable node with an empty content description.
        compose.onNode(hasContentDescriptionExactly("") and hasClickAction()).performClick()
        assertTrue(shows("Meeting room"))
        compose.onNodeWithText("Meeting room").performClick()
        // Lets the click start the wizard before the intent is read.
        compose.waitForIdle()
        val booking = shadowOf(app).nextStartedActivity
        assertEquals(BookingWizardActivity::class.java.name, booking.component!!.className)
        // getIntExtra returns 0 when the extra is missing, so expecting 2 also proves the extra
        // was sent.
        assertEquals(2, booking.getIntExtra("KEY_BASE_TYPE", 0))
    }

    @Test
    fun todaysBookingsShowTheEmptyDayThenTheErrorOfAnUnreachableServerUntilRefreshed() {
        val app = signIn("carla@acme.example", "carla123")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // A user with no bookings sees the empty-day text.
        assertTrue(shows(app.getString(R.string.no_events_open)))

        // The port is kept so the server can restart on the port the app's configured host points
        // to.
        val port = StubSession.server.port
        StubSession.server.stop()
        // A new activity loads while the server is down and shows the generic error.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(shows(BaseError.GenericError.print()))
        StubSession.server.start(port)
        // A booking added while the error shows must appear after the refresh.
        book("carla@acme.example", 530, checkedIn = false)
        // The first refresh action is clicked, since more than one node may carry that text.
        compose.onAllNodesWithText(app.getString(R.string.action_refresh))[0].performClick()
        assertTrue(shows("Desk today"))
    }

    @Test
    fun anotherGroupShowsItsColleaguesAndOneOpensNearby() {
        signIn("ana@acme.example", "ana12345")
        // Another user's booking makes that user appear among the colleagues.
        book("carla@acme.example", 530, checkedIn = false)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(shows("Product squad"))
        // Clicking the current group opens the groups list.
        compose.onNodeWithText("Product squad").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(shows("Lunch crew"))
        compose.onNodeWithText("Lunch crew").performClick()
        assertTrue(shows("Carla"))
        // Clicking a colleague opens the nearby booking.
        compose.onNodeWithText("Carla", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(NearbyBookingActivity::class.java.name, shadowOf(StubSession.app).nextStartedActivity.component!!.className)
        // the group chosen opens the groups list again
        compose.onNodeWithText("Lunch crew").performSemanticsAction(SemanticsActions.OnClick)
        // The list shows the first group again.
        assertTrue(shows("Product squad"))
    }

    @Test
    fun qrCodeTabReadsAgainAndRefreshesWhenBackFromAnAssetPage() {
        val app = signIn("carla@acme.example", "carla123")
        var qr: QrCodeCenterViewModel? = null
        // Replaces the view model definition, so the instance the tab gets is captured in qr.
        loadKoinModules(module { viewModel { QrCodeCenterViewModel(get()).also { qr = it } } })
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(shows(app.getString(R.string.title_qr_code)))
        compose.onNodeWithText(app.getString(R.string.title_qr_code)).performClick()
        // Each poll lets Compose idle first. Reading is ready when the view model is not loading
        // and the global enableNewQRCodeRead is on.
        val reading = { StubSession.waitUntil { compose.waitForIdle(); qr?.uiState?.value?.onLoading == false && enableNewQRCodeRead } }
        assertTrue(reading())

        qr!!.checkQrCode("room-amazonas@acme.example") // no booking of hers there: the room's page
        // The read ends on the asset page: an e-mail has been read and no navigation to a booking
        // is pending.
        assertTrue(StubSession.waitUntil { compose.waitForIdle(); qr!!.uiState.value.assetEmailRead != null && !qr!!.uiState.value.isNavigateToQrCodeBooking })
        // A booking added before going back gives the refresh something new to show.
        book("carla@acme.example", 520, checkedIn = false)
        activity.onBackPressedDispatcher.onBackPressed()

        compose.mainClock.autoAdvance = false // frames by hand from here: the tab coming back never lets Compose idle here
        // Each poll advances the clock by 100 ms. It succeeds once reading is on again and the new
        // booking is among happeningNow.
        assertTrue(StubSession.waitUntil { compose.mainClock.advanceTimeBy(100)
            enableNewQRCodeRead && qr!!.uiState.value.happeningNow.any { it.subject == "Desk today" } })
    }
}
