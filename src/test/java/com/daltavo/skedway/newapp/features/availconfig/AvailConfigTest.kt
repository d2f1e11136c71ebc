/*
 * Drives the sensor setup flow against the stub server. Each test signs in, composes
 * AvailConfigNavHost in a Robolectric activity, types the Wi-Fi on the settings page, and moves on
 * to the scanning and enrolment screens. No scan takes place: the tests call
 * QrCodeScanViewModel.getAsset and navigate with the values a scanner would pass on. They then
 * poll the stub server's spaces for the stored sensor. EnrollState.hasPresenceSensor is shared
 * static state, so tests that need an asset without a sensor set it to false first, and
 * StubSession.signOut runs after each test.
 */
package com.daltavo.skedway.newapp.features.availconfig

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.navigation.availconfig.AvailConfigNavHost
import com.daltavo.skedway.navigation.availconfig.navigateToAvailEnrollScreen
import com.daltavo.skedway.navigation.availconfig.navigateToQrCodeScanScreen
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.newapp.features.availconfig.enroll.EnrollState
import com.daltavo.skedway.newapp.features.availconfig.qrcodescan.QrCodeScanViewModel
import com.daltavo.skedway.newapp.theme.SkedwayTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Avail sensor setup: Wi-Fi typed, device barcode and asset QR as the scanners hand them on, then enroll on the server. */
@RunWith(RobolectricTestRunner::class)
class AvailConfigTest {
    companion object {
        /**
         * Sets skedway.local.host to the loopback address and the stub server's port, once for the
         * class and before any test starts.
         */
        @JvmStatic @BeforeClass
        fun server() { System.setProperty("skedway.local.host", "127.0.0.1:${StubSession.server.port}") }
    }

    /**
     * An empty rule launches no activity: startFlow builds its own activity and sets the content,
     * and the rule then finds that content's nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Signs out after each test so that the next signIn starts with no session.
     */
    @After
    fun tearDown() = StubSession.signOut()

    /**
     * nav is lateinit and is only assigned when setContent composes. The method therefore returns
     * a lambda instead of the controller, so callers read it later, once the composition exists.
     */
    private fun startFlow(): Pair<ComponentActivity, () -> NavHostController> {
        StubSession.signIn()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent { nav = rememberNavController(); SkedwayTheme { AvailConfigNavHost(activity, nav) } }
        return activity to { nav }
    }

    @Test
    fun typedWifiAndScannedCodesEnrollTheSensorOnTheAsset() {
        val (activity, nav) = startFlow()
        // Runs the node's click action directly instead of sending a touch gesture.
        compose.onNodeWithText(activity.getString(R.string.device_settings), ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        // Index 0 is taken as the network name and index 1 as the password, which depends on the
        // order of the editable fields on the page; the last assertion checks that the name
        // arrives as ssid.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("AcmeGuest")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("s3cret")
        compose.onNodeWithText(activity.getString(R.string.next), ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        // After Next, the barcode scan page must be on screen.
        compose.onNodeWithText(activity.getString(R.string.scan_barcode_title)).assertExists()

        // The barcode gives the serial and the asset's QR its e-mail: desk A-01 (501) already has a sensor
        val scan = QrCodeScanViewModel(GlobalContext.get().get())
        // Looks the asset up by the e-mail its QR would carry.
        scan.getAsset("desk-a01@acme.example")
        // waitUntil polls until the server's answer fills uiState.asset.
        assertTrue(StubSession.waitUntil { scan.uiState.value.asset != null })
        // The lookup is expected to set EnrollState.hasPresenceSensor, because this asset already
        // has a sensor.
        assertTrue(EnrollState.hasPresenceSensor)
        val asset = scan.uiState.value.asset!!
        // Navigation runs inside runOnIdle, so it happens on the main thread once the composition
        // has settled. The Wi-Fi, the serial, the sensor flag and the asset id go in as the
        // route's arguments.
        compose.runOnIdle { nav().navigateToAvailEnrollScreen("AcmeGuest", "s3cret", "AV-0042", asset.presenceSensor, asset.id) }

        // With a sensor already present, the reconfigure page is shown rather than a first
        // enrolment.
        compose.onNodeWithText(activity.getString(R.string.reconfigure_avail_title)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.reconfigure), ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        // The click sends the enrolment asynchronously, so space 501 on the stub is polled until a
        // sensor is stored.
        assertTrue(StubSession.waitUntil { StubSession.server.state.spaces.first { it.id == 501 }.sensor != null })
        val sensor = StubSession.server.state.spaces.first { it.id == 501 }.sensor!!
        // Comparing pairs checks both fields in one assertion, so a failure prints both values.
        assertEquals("AcmeGuest" to "AV-0042", sensor["ssid"] to sensor["serial"])
        compose.onNodeWithText(activity.getString(R.string.configuration_completed_successfully)).assertExists()
    }

    @Test
    fun aPasswordWithSlashAndHashReachesTheSensorUnchanged() {
        val (activity, nav) = startFlow()
        // Resets the shared flag, which an earlier test may have left true.
        EnrollState.hasPresenceSensor = false
        compose.onNodeWithText(activity.getString(R.string.device_settings), ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Acme-IoT")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("iot/77#b")
        compose.onNodeWithText(activity.getString(R.string.next), ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        // each scanner hands on the Wi-Fi its route gave it: barcode to asset QR, asset QR to enrolment on desk A-02 (502)
        fun arg(name: String) = nav().currentBackStackEntry!!.arguments!!.getString(name)!!
        // The Wi-Fi values are read from the route just reached rather than from literals. A '/'
        // or '#' altered by a route string would therefore show up in what the server stores.
        compose.runOnIdle { nav().navigateToQrCodeScanScreen(arg("ssidArg"), arg("passwdArg"), "AV-0043") }
        compose.runOnIdle { nav().navigateToAvailEnrollScreen(arg("ssidArg"), arg("passwdArg"), "AV-0043", false, 502) }
        // Lets the enrolment page compose and start sending.
        compose.waitForIdle()
        assertTrue(StubSession.waitUntil { StubSession.server.state.spaces.first { it.id == 502 }.sensor != null })
        val sensor = StubSession.server.state.spaces.first { it.id == 502 }.sensor!!
        assertEquals("Acme-IoT" to "iot/77#b", sensor["ssid"] to sensor["password"])
    }

    @Test
    fun unknownAssetQrShowsTheNotFoundPage() {
        // Only the view model runs here, so no activity or composition is built.
        StubSession.signIn()
        val scan = QrCodeScanViewModel(GlobalContext.get().get())
        scan.getAsset("nobody@acme.example")
        // An unknown e-mail ends in isError rather than an asset.
        assertTrue(StubSession.waitUntil { scan.uiState.value.isError })
        assertEquals(null, scan.uiState.value.asset)
    }

    @Test
    fun enrollOnAnAssetOfAnotherCompanyShowsTheServerError() {
        val (activity, nav) = startFlow()
        EnrollState.hasPresenceSensor = false
        // The id 999999 is sent as an asset outside the user's company, so the server refuses the
        // enrolment.
        compose.runOnIdle { nav().navigateToAvailEnrollScreen("AcmeGuest", "s3cret", "AV-0042", false, 999999) }
        // The server's message is shown as it comes, so the test matches its literal text.
        assertTrue(StubSession.waitUntil { compose.onAllNodesWithText("This space was not found.").fetchSemanticsNodes().isNotEmpty() })
        // The error dialog offers OK.
        compose.onNodeWithText(activity.getString(R.string.ok), ignoreCase = true).assertExists()
    }
}
