/*
 * Reads PostHog feature flags for the signed-in user. initialize sets PostHog up before the other
 * calls use it; each check except showMandatoryFacialBiometryScreen first re-identifies by the
 * e-mail stored in preferences, then reads the flag and, for two of the flags, a JSON payload
 * parsed with Gson.
 */
package com.daltavo.skedway.newapp.utils.featureflags

import android.app.Application
import android.content.Context
import com.daltavo.skedway.BuildConfig
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.newapp.utils.featureflags.payloads.FacialBiometryInfoLanguage
import com.daltavo.skedway.newapp.utils.featureflags.payloads.UseNewHomePayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.posthog.PostHog
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import java.util.Locale

/** Feature flags served by PostHog; the signed-in user's e-mail is the distinct id. */
object SkedwayFeatureFlags {

    /**
     * Flag keys as named on the PostHog side; an unknown key reads as disabled, because every
     * lookup defaults to false.
     */
    private const val USE_NEW_HOME = "use-new-home"
    private const val HAS_NFC_FEATURE = "has-nfc-feature"
    private const val SHOW_MANDATORY_FACIAL_BIOMETRY_SCREEN = "show-mandatory-facial-biometry-screen"

    fun initialize(application: Application) {
        // When the system property is set, it replaces the build's host and is prefixed with plain
        // http.
        val host = System.getProperty("skedway.local.host")?.let { "http://$it" } ?: BuildConfig.POSTHOG_HOST
        PostHogAndroid.setup(application, PostHogAndroidConfig(BuildConfig.POSTHOG_KEY, host))
        identify(application)
    }

    /** The new home is on for every company or for the user's company in the flag's payload. */
    fun useNewHome(context: Context): Boolean {
        identify(context)
        // A disabled flag is false whatever its payload; an enabled flag with no payload is also
        // false.
        if (!PostHog.isFeatureEnabled(USE_NEW_HOME, false)) return false
        val payload = PostHog.getFeatureFlagPayload(USE_NEW_HOME, null) ?: return false
        // The payload may arrive as a JSON string or as parsed data; parsed data is written back
        // to JSON so one parse path serves both.
        val json = payload as? String ?: Gson().toJson(payload)
        val newHome = Gson().fromJson(json, UseNewHomePayload::class.java) ?: return false
        // With forAll true every company passes; otherwise the stored companyId must be in
        // enabledCompanies, where a null list counts as empty.
        return newHome.forAll || SkedwayPreferences.getInstance(context).companyId in newHome.enabledCompanies.orEmpty()
    }

    fun hasNfcFeature(context: Context): Boolean {
        identify(context)
        return PostHog.isFeatureEnabled(HAS_NFC_FEATURE, false)
    }

    /**
     * Reads without identify, so it answers for whichever distinct id PostHog currently holds.
     */
    fun showMandatoryFacialBiometryScreen(): Boolean = PostHog.isFeatureEnabled(SHOW_MANDATORY_FACIAL_BIOMETRY_SCREEN, false)

    /** The face registration texts in the device's language, from the mandatory-screen flag's payload ({"en": {title, description}, ...}). */
    fun facialBiometryInfo(context: Context): FacialBiometryInfoLanguage? {
        identify(context)
        val payload = PostHog.getFeatureFlagPayload(SHOW_MANDATORY_FACIAL_BIOMETRY_SCREEN, null) ?: return null
        val json = payload as? String ?: Gson().toJson(payload)
        // A TypeToken keeps the Map's type arguments, which a class literal cannot carry.
        val type = object : TypeToken<Map<String, FacialBiometryInfoLanguage>>() {}.type
        // Keyed by the bare language code: an English device reads the "en" entry, and a language
        // missing from the payload gives null.
        return Gson().fromJson<Map<String, FacialBiometryInfoLanguage>>(json, type)?.get(Locale.getDefault().language)
    }

    private fun identify(context: Context) {
        // Without a stored e-mail, flags stay under the current distinct id; identify runs only
        // when the id differs, so repeated checks do not re-identify.
        val email = SkedwayPreferences.getInstance(context).userEmail ?: return
        if (PostHog.distinctId() != email) PostHog.identify(email)
    }
}
