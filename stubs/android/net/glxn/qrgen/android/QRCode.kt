// Stand-in for QRGen's Android QRCode builder (net.glxn.qrgen:android, not served on Maven Central):
// only the members the app calls; it draws a real QR code through ZXing core.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QRCode private constructor(private val text: String) {

    private var width = 125
    private var height = 125
    private var onColor = Color.BLACK
    private var offColor = Color.WHITE

    fun withSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

    fun withColor(onColor: Int, offColor: Int) = apply { this.onColor = onColor; this.offColor = offColor }

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { matrix[it % matrix.width, it / matrix.width].let { on -> if (on) onColor else offColor } }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        fun from(text: String) = QRCode(text)
    }
}
