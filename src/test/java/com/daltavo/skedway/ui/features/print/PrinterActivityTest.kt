/*
 * Checks the printer screen's QR code under native graphics, so the bitmap holds real pixels. The
 * signed-in user's e-mail must decode from the image with ZXing, and the image must be laid out
 * above the view with id bottom.
 */
package com.daltavo.skedway.ui.features.print

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinterActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    /**
     * The user is signed in per test instance, before setup builds the screen.
     */
    init { StubSession.signIn("bruno@acme.example", "bruno123") }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun qrCodeCarriesTheUserEmailForThePrinter() {
        val activity = Robolectric.buildActivity(PrinterActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.qrcodeImg)
        // bottom > 0 shows the image was laid out with some height, and the second check keeps it
        // from overlapping the view below it.
        assertTrue(image.bottom > 0 && activity.findViewById<android.view.View>(R.id.bottom).top >= image.bottom)
        val bitmap: Bitmap = (activity.findViewById<ImageView>(R.id.qrcodeImg).drawable as BitmapDrawable).bitmap
        // getPixels copies ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decode throws
        // when it finds no code, which fails the test.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("bruno@acme.example", text)
    }
}
