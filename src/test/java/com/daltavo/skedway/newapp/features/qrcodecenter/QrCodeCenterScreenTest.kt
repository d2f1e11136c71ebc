package com.daltavo.skedway.newapp.features.qrcodecenter

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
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
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.R
import com.daltavo.skedway.navigation.home.qrCodeCenterRoute
import com.daltavo.skedway.navigation.home.qrCodeCenterScreen
import com.daltavo.skedway.testing.StubSession
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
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
import org.robolectric.Shadows.shadowOf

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

    private var viewModel: QrCodeCenterViewModel? = null

    @After
    fun tearDown() = StubSession.signOut()

    private fun open(): ComponentActivity {
        StubSession.signIn()
        loadKoinModules(module { viewModel { QrCodeCenterViewModel(get()).also { viewModel = it } } })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = qrCodeCenterRoute) { qrCodeCenterScreen() }
        }
        assertTrue(StubSession.waitUntil { viewModel?.uiState?.value?.onLoading == false && enableNewQRCodeRead })
        return activity
    }

    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun scannedDeskChecksInToTheBookingHappeningThere() {
        val state = StubSession.server.state
        val ana = state.users.first { it.email == "ana@acme.example" }
        val now = Instant.now()
        val booking = state.book(ana, listOf(501), now.minusSeconds(300), now.plusSeconds(7200), "America/Sao_Paulo", "Focus time")
        open()
        assertTrue(shows("Focus time"))

        viewModel!!.checkQrCode("desk-a01@acme.example")

        assertTrue(shows("Check-in done at Desk A-01."))
        assertNotNull(state.booking(booking.id)!!.checkIn)
    }

    /**
     * With the camera granted, the screen's scanner comes from ML Kit as the manifest starts it (its provider and
     * registrars), and a frame with a desk's code goes through the screen's own analyser into ML Kit's barcode scanner.
     * The code read can't be seen here: ML Kit runs the bundled barcode model through a native Android library
     * (libbarhopper_v3.so, built against bionic) that a JVM can't load, so its task on the frame never ends.
     */
    @Test
    fun grantedCameraHandsItsFramesToMlKitsScanner() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Android creates the manifest's providers (ML Kit's start among them) as the process starts; Robolectric once one is resolved
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach { app.contentResolver.acquireContentProviderClient(it.authority)!!.close() }
        val activity = open()
        val preview = generateSequence(listOf<View>(activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<PreviewView>().single()
        val analyzer = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer").apply { isAccessible = true }.get(preview.controller) as MlKitAnalyzer

        // ML Kit takes the frame as its input image and starts its detection on it
        analyzer.analyze(QrFrame("desk-a01@acme.example"))
    }

    /** A camera frame as CameraX hands it to the analyser (YUV_420_888, upright) showing the QR code of [text]. */
    private class QrFrame(text: String, private val size: Int = 480) : ImageProxy {
        private val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        private fun plane(side: Int, value: (Int) -> Int) = object : Image.Plane() {
            val bytes = ByteBuffer.allocateDirect(side * side).apply { for (i in 0 until side * side) put(value(i).toByte()); rewind() }
            override fun getRowStride() = side
            override fun getPixelStride() = 1
            override fun getBuffer() = bytes
        }
        private val frame = object : Image() {
            val yuv: Array<Plane> = arrayOf(plane(size) { if (bits[it % size, it / size]) 0 else 255 }, plane(size / 2) { 128 }, plane(size / 2) { 128 })
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = yuv
            override fun close() {}
        }
        private var crop = Rect(0, 0, size, size)
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
        override fun getFormat() = frame.format
        override fun getHeight() = size
        override fun getWidth() = size
        override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
        override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, Matrix(), 0)
        override fun getImage() = frame
    }

    @Test
    fun invalidCodeShowsItsDialog() {
        open()
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()

        viewModel!!.checkQrCode("not a code")
        assertTrue(shows(app.getString(R.string.invalid_qr_code_message)))
        compose.onNodeWithText(app.getString(R.string.ok)).assertExists()

    }

    private fun checkedInBooking(space: Int): stubs.server.Booking {
        val state = StubSession.server.state
        val now = Instant.now()
        return state.book(state.users.first { it.email == "ana@acme.example" }, listOf(space), now.minusSeconds(900), now.plusSeconds(7200),
            "America/Sao_Paulo", "Planning").also { it.checkIn = now.minusSeconds(300) }
    }

    private fun checkOut() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(shows("Planning"))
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
        booking.checkOut = earlier
        checkOut()

        assertTrue(shows("You have already checked out."))
        assertEquals(earlier, booking.checkOut)
    }
}
