package com.daltavo.skedway.utils

import android.util.Base64
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.ui.features.SkedwayApplication
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Encrypts with the company's AES key and IV (as the digital ID does); null until the company secrets are synced. */
object SkCryptography {

    fun encodeDigitalID(content: String): String? {
        val prefs = SkedwayPreferences.getInstance(SkedwayApplication.appContext ?: return null)
        val secret = prefs.companySecret.takeIf { !it.isNullOrBlank() } ?: return null
        val iv = prefs.companyAdditionalSecret.takeIf { !it.isNullOrBlank() } ?: return null
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret.toByteArray(), "AES"), IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }
}
