/*
 * Builds a Base45 QR payload: the space, user and company ids as four little-endian bytes each,
 * then a one-byte SSID length and the UTF-8 SSID. Then, if the password encoding returns a value,
 * its one-byte length and UTF-8 bytes follow. User and company ids are read from preferences on
 * each call.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import android.content.Context

import androidx.lifecycle.ViewModel

import com.daltavo.skedway.app.extension.encodeBase45
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.utils.SkCryptography

class GenerateQrCodeViewModel(context: Context) : ViewModel() {

    private val appContext: Context = context

    fun getQrCodePayload(spaceId: Int, ssid: String, password: String): String {
        val prefs = SkedwayPreferences.getInstance(appContext)

        val spaceIdBytes = getBytesFromInt(spaceId)
        val userIdBytes = getBytesFromInt(prefs.userId)
        val companyIdBytes = getBytesFromInt(prefs.companyId)

        // SSID
        val ssidBytes = ssid.toByteArray(charset = Charsets.UTF_8).toList()
        val ssidSize: Int = ssidBytes.size

        // WiFi Password
        val publicPasswordStr = SkCryptography.encodeDigitalID(password)?.let { publicPasswordStr ->
            publicPasswordStr.toByteArray(charset = Charsets.UTF_8).toList()
        }
        // This is null when encodeDigitalID returns null, so neither the length byte nor the
        // password bytes are appended and the payload ends after the SSID.
        val publicPasswordSize: Byte? = publicPasswordStr?.size?.toByte()

        val qrCodeBytes = byteArrayOf(
            *spaceIdBytes.toByteArray(),
            *userIdBytes.toByteArray(),
            *companyIdBytes.toByteArray(),
            ssidSize.toByte(),
            *ssidBytes.toByteArray(),
            *(publicPasswordSize?.let { byteArrayOf(it) } ?: byteArrayOf()),
            *(publicPasswordStr?.toByteArray() ?: byteArrayOf())
        )
        println()

        val qrCodePayload = qrCodeBytes.encodeBase45()
        return qrCodePayload
    }


    /**
     * For example, 258 (0x00000102) yields [0x02, 0x01, 0x00, 0x00], because the big-endian list
     * is reversed.
     */
    private fun getBytesFromInt(number: Int): List<Byte> {
        return mutableListOf<Byte>().also {
            it.add((number shr 24).toByte())
            it.add((number shr 16).toByte())
            it.add((number shr 8).toByte())
            it.add(number.toByte())
        }.reversed()
    }
}
