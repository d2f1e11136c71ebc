package com.daltavo.skedway.newapp.utils.digital_id

import android.util.Base64
import com.daltavo.skedway.content.SkedwayPreferences
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DigitalIdUtils(private val preferences: SkedwayPreferences) {

    private companion object {
        const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"
        const val KEY_SPEC = "AES"
    }

    /**
     *
     * Generates a digital ID encrypted with AES algorithm.
     * @return `String` Encrypted digital ID or null.
     *
     */
    fun generateEncryptedDigitalId(): String? {

        val secret = preferences.companySecret.takeIf { !it.isNullOrBlank() } ?: return null
        val ivSecret = preferences.companyAdditionalSecret.takeIf { !it.isNullOrBlank() } ?: return null
        val userId = preferences.userId.takeIf { it != 0 } ?: return null
        val companyId = preferences.companyId.takeIf { it != 0 } ?: return null
        // Expires 10 seconds from now, in epoch seconds
        val expirationDateTime = (System.currentTimeMillis() + 10000) / 1000

        val digitalId = DigitalId(userId, companyId, expirationDateTime)
        val digitalIdJson = Gson().toJson(digitalId)
        return encrypt(secret, ivSecret, digitalIdJson)
    }

    /**
     *
     * Encrypt a text using standard AES.
     * @param secret Secret key used to encrypt.
     * @param ivSecret IV used to increase security of encryption.
     * @return `String` Encrypted text.
     *
     */
    private fun encrypt(secret: String, ivSecret: String, content: String): String {
        val ivParameterSpec =  IvParameterSpec(Base64.decode(ivSecret, Base64.DEFAULT))
        val keySpec = SecretKeySpec(secret.toByteArray(), KEY_SPEC)

        val cipher =  Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)

        val encrypted = cipher.doFinal(content.toByteArray())
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }
}
