/*
 * Exercises LockerActivity against the server StubSession runs, covering several cases: opening a
 * held locker, being asked to scan when none is held, booking, returning and retrying a scanned
 * locker, and how the scanner treats unknown codes. Each test signs a seeded user in and builds
 * the activity, either plainly or with the extras that scanned() passes. It then polls with
 * waitUntil until the screen or the server's locker objects match. read() hands a decoded code to
 * LockerQrCodeFragment through reflection, by calling its private result handler with a hand-built
 * ML Kit result.
 */
package com.daltavo.skedway.ui.features.locker

import android.view.View
import android.widget.TextView
import androidx.camera.mlkit.vision.MlKitAnalyzer
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.interfaces.Detector
import com.posthog.PostHog
import java.lang.reflect.Proxy
import android.content.Intent
import android.app.AlertDialog
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lockers against the stub server and its locker gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
class LockerActivityTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    /**
     * Signs out after each test so that no session carries over to the next one.
     */
    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun aUserHoldingALockerOpensIt() {
        StubSession.signIn("diego@acme.example", "diego123", 1)
        val activity = Robolectric.buildActivity(LockerActivity::class.java).setup().get()

        // The screen loads the user's locker from the server first, so the locker number appears
        // only after that request.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvLockerNumber)?.text?.toString() == "LOCKER-A-03" })
        assertEquals(activity.getString(R.string.open), activity.findViewById<TextView>(R.id.btnOpen).text.toString())
        activity.findViewById<View>(R.id.btnOpen).performClick()

        val locker = StubSession.server.state.lockers.first { it.qrCode == "LOCKER-A-03" }
        // opened counts the open requests on the server's locker, and exactly one must have
        // arrived.
        assertTrue(StubSession.waitUntil { locker.opened == 1 })
        // Opening the locker leaves the same user holding it.
        assertEquals("diego@acme.example", locker.holder)
    }

    @Test
    fun aUserWithoutALockerIsAskedToScanOne() {
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        val activity = Robolectric.buildActivity(LockerActivity::class.java).setup().get()
        // The scan layout appearing shows that the screen took the path for a user with no locker.
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.lockeQrCodeLayout) != null })
        assertEquals(activity.getString(R.string.hint_scan_qr_code), activity.findViewById<TextView>(R.id.hint_text).text.toString())
    }

    /** Ana's locker screen as the QR screen starts it after scanning a locker. */
    private fun scanned(qrCode: String, status: Int): LockerActivity {
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        // Carries the extras the QR screen passes: the origin flag, the code, a status and the
        // location text. Callers here pass 0 for a free locker and 1 for a taken one.
        val intent = Intent(StubSession.app, LockerActivity::class.java).putExtra("IS_MAIN_ORIGIN", true)
            .putExtra("QRcode", qrCode).putExtra("STATUS", status).putExtra("LOCATION", "Tower A - 1st floor")
        return Robolectric.buildActivity(LockerActivity::class.java, intent).setup().get()
    }

    @Test
    fun aScannedFreeLockerIsBookedAndReturned() {
        val activity = scanned("LOCKER-A-01", 0)
        val locker = StubSession.server.state.lockers.first { it.qrCode == "LOCKER-A-01" }

        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvStatus)?.text == activity.getString(R.string.available_now) })
        // btnBook is clicked twice. The first click moves on to the step whose layout has
        // btnReturnLocker, and the second sends the booking.
        activity.findViewById<View>(R.id.btnBook).performClick()
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.btnReturnLocker) != null })
        activity.findViewById<View>(R.id.btnBook).performClick()
        assertTrue(StubSession.waitUntil { locker.holder == "ana@acme.example" })

        // The return is clicked only once the animation layout shows, and it is then confirmed
        // through the AlertDialog.
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.animationLayout).visibility == View.VISIBLE })
        activity.findViewById<View>(R.id.btnReturnLocker).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(StubSession.waitUntil { locker.holder == null })
    }

    @Test
    fun aBookingRefusedWhileTheLockerWasTakenBooksItWhenTriedAgain() {
        val activity = scanned("LOCKER-A-01", 0)
        val locker = StubSession.server.state.lockers.first { it.qrCode == "LOCKER-A-01" }
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvStatus)?.text == activity.getString(R.string.available_now) })
        activity.findViewById<View>(R.id.btnBook).performClick()
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.btnReturnLocker) != null })

        // Another user takes the locker on the server after the screen has shown it as free, so
        // the next booking request is refused.
        locker.holder = "bruno@acme.example"
        val log = StubSession.server.state.lockerLog
        val before = log.size
        activity.findViewById<View>(R.id.btnBook).performClick()
        // One new lockerLog entry, with the progress bar no longer visible, shows that the refusal
        // came back and the screen is ready for another click.
        assertTrue(StubSession.waitUntil { log.size == before + 1 && activity.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE })
        // Freeing the locker again lets a retry from the same screen succeed.
        locker.holder = null
        activity.findViewById<View>(R.id.btnBook).performClick()
        assertTrue(StubSession.waitUntil { locker.holder == "ana@acme.example" })
    }

    /** Hands [code] to the screen's scanner as ML Kit does for a camera frame showing it (its bundled model can't read one here). */
    private fun read(activity: LockerActivity, code: String) {
        // The scanning fragment is a child of the nav host. first throws if it is not there yet,
        // which is why the caller waits for lockeQrCodeLayout first.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first { it is LockerQrCodeFragment }
        // MlKitAnalyzer.Result keys its values by detector, so the fragment's own detector must be
        // the key under which the barcodes are passed.
        val scanner = LockerQrCodeFragment::class.java.getDeclaredField("barcodeScanner").apply { isAccessible = true }.get(fragment) as Detector<*>
        // A dynamic proxy of BarcodeSource answers getDisplayValue with code and returns null for
        // every other call.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ -> code.takeIf { method.name == "getDisplayValue" } }
        // Calls the private handler directly with that result, in place of the analyzer delivering
        // it after a camera frame.
        LockerQrCodeFragment::class.java.getDeclaredMethod("handleImageAnalysisResult", MlKitAnalyzer.Result::class.java).apply { isAccessible = true }
            .invoke(fragment, MlKitAnalyzer.Result(mapOf(scanner to listOf(Barcode(source as BarcodeSource)))))
    }

    @Test
    fun anUnknownCodeLeavesTheScannerReadingTheNextOne() {
        StubSession.signIn("ana@acme.example", "ana12345", 1)
        // The camera is granted and the providers are started before the activity is built, so the
        // scan screen can set up its scanner.
        StubSession.grantCameraAndStartProviders()
        val activity = Robolectric.buildActivity(LockerActivity::class.java).setup().get()
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.lockeQrCodeLayout) != null })

        // An unknown code brings up the invalid-locker error dialog.
        read(activity, "LOCKER-Q-404")
        val dialog = StubSession.await { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(activity.getString(R.string.error_invalid_qrcode_locker), shadowOf(dialog).message)
        // After the dialog is dismissed, the valid code that is read next must still be handled,
        // which shows the scanner went on reading.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(StubSession.waitUntil { !dialog.isShowing })
        read(activity, "LOCKER-A-02")
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvLockerNumber)?.text?.toString() == "LOCKER-A-02" })
    }

    @Test
    fun aScannedTakenLockerReadsNotAvailable() {
        val activity = scanned("LOCKER-A-03", 1)

        // Once the status view exists, a taken locker must read as not available.
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvStatus) != null })
        assertEquals(activity.getString(R.string.not_available), activity.findViewById<TextView>(R.id.tvStatus).text.toString())
        // the free lockers nearby show where they are
        assertTrue(StubSession.waitUntil { activity.findViewById<TextView>(R.id.tvLocationFirstLocker).text.toString() == "Tower A - 1st floor" })
    }
}
