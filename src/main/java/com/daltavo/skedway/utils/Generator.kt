/*
 * Renders text as a 512-by-512 QR bitmap in the given foreground and background colours.
 */
package com.daltavo.skedway.utils

import android.graphics.Bitmap
import net.glxn.qrgen.android.QRCode

object Generator {

    fun generateQrCode(text: String, foreground: Int, background: Int): Bitmap =
        QRCode.from(text).withSize(512, 512).withColor(foreground, background).bitmap()
}
