/*
 * Reads the stored user id, name and email, and fetches an auth token for the current account. It
 * also encodes bytes as Base45, renders text into a QR bitmap, and maps a numeric base type to
 * colour resource ids.
 */
package com.daltavo.skedway.app.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.utils.AccountUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

fun getId(context: Context): Int {
    return  SkedwayPreferences.getInstance(context).userId
}

fun getUserName(context: Context): String {
    // If the stored name is null, the template yields the text null instead of a null String.
    return  "${SkedwayPreferences.getInstance(context).userName}"
}

fun getEmail(context: Context): String {
    return  "${SkedwayPreferences.getInstance(context).userEmail}"
}

fun getAuthToken(context: Context): String? {
    val account = AccountUtils.getAccount(context)
    // With no account the token lookup is skipped and null is returned.
    return account?.let { AccountUtils.blockingGetAuthToken(context, it) }
}

/**
 * Both this and the top-level getAuthToken compile to a static method taking a Context, so the JVM
 * name keeps them apart.
 */
@JvmName("getAuthTokenOf")
fun Context.getAuthToken(): String? = getAuthToken(this)

@JvmName("getEmailOf")
fun Context.getEmail(): String = getEmail(this)

private const val BASE45_CHARSET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:"

/** Base45 encoding (RFC 9285), as QR codes carry it in alphanumeric mode. */
fun ByteArray.encodeBase45(): String = buildString {
    for (i in indices step 2) {
        // Masking with 0xFF maps signed bytes to 0..255, and each pair becomes one number up to
        // 65535; for example, bytes 0x41,0x42 give 65*256+66 = 16706.
        var n = if (i + 1 < size) (this@encodeBase45[i].toInt() and 0xFF) * 256 + (this@encodeBase45[i + 1].toInt() and 0xFF)
            else this@encodeBase45[i].toInt() and 0xFF
        // Digits go out least significant first: 16706 gives indices 11, 11, 8, which is BB8. A
        // trailing odd byte takes only two digits.
        repeat(if (i + 1 < size) 3 else 2) { append(BASE45_CHARSET[n % 45]); n /= 45 }
    }
}

fun generateQrcode(text: String, isAvailConfig: Boolean = false): Bitmap {
    val size = 1024
    val errorCorrectionLevel = ErrorCorrectionLevel.H
    val hintsMap: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
    hintsMap[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
    val barcodeWriter = QRCodeWriter()
    // Error correction H is the highest recovery level and makes the code denser; encode throws
    // when the text cannot be encoded.
    val bitMatrix: BitMatrix = barcodeWriter.encode(text, BarcodeFormat.QR_CODE, size, size, hintsMap)
    val width = bitMatrix.width
    val height = bitMatrix.height
    val grayColor: Int = Color.parseColor("#E2E2E2")

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    for (x in 0 until width) {
        for (y in 0 until height) {
            var color: Int
            if (bitMatrix[x, y]) {
                color = Color.BLACK
            } else {
                // isAvailConfig only swaps the white background for light gray; dark modules stay
                // black.
                color = if (isAvailConfig)
                    grayColor
                else
                    Color.WHITE
            }
            bitmap.setPixel(x, y, color)
        }
    }
    return bitmap
}

fun getColorBy(baseType: Int): Int {
    // Returns a colour resource id, not a colour value; unmatched types fall back to the mint
    // black resource.
    return when (baseType) {
        1 -> R.color.colorPrimaryDesk
        2 -> R.color.colorPrimary
        4 -> R.color.skOrange
        35 -> R.color.colorPrimaryDarkPersonal
        9996 -> R.color.colorPrimarySurvey
        9999 -> R.color.colorPrimaryLocker
        else -> R.color.color_mint_black
    }
}

fun getItemBoardingPassIconBackgroundColorBy(baseType: Int): Int {
    return when (baseType) {
        1 -> R.color.sk_color_primary_desk_background
        2 -> R.color.sk_color_primary_item_boarding_pass_icon_background
        4 -> R.color.sk_color_primary_parking_item_boarding_pass_icon_background
        else -> R.color.sk_soft_gray
    }
}
