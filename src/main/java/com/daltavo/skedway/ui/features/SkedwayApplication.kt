/*
 * Sets up process-wide state at startup. It stores the application context for static access,
 * forces light mode, and starts Koin with every module from getAllModules. It then registers the
 * saved user with Mixpanel and initializes feature flags. Because appContext is assigned first in
 * onCreate, anything later in the sequence can already read it.
 */
package com.daltavo.skedway.ui.features

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.di.getAllModules
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.mixpanel.android.mpmetrics.MixpanelAPI

import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class SkedwayApplication : Application() {

    companion object {
        /**
         * Assigned only in onCreate and read-only from outside, so it stays null until the
         * Application has been created.
         */
        var appContext: Context? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Applies light mode to every activity, whatever the system dark-theme setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@SkedwayApplication)
            modules(getAllModules())
        }

        setupMixpanel()

        SkedwayFeatureFlags.initialize(this)
    }

    private fun setupMixpanel() {

        val prefs = SkedwayPreferences.getInstance(this)

        val userEmail = prefs.userEmail

        // A null or blank email skips Mixpanel entirely, so no instance is created and no profile
        // is sent.
        if (userEmail.isNullOrBlank()) {
            return
        }

        val mixpanel = MixpanelAPI.getInstance(
            this,
            "YOUR_MIXPANEL_TOKEN",
            true
        )

        //identify
        prefs.userEmail?.let { mixpanel.identify(it) }

        //user profile
        val properties = JSONObject().apply {
            // Optional profile fields are added only when non-null, but Company ID is always put
            // with whatever value prefs holds.
            prefs.userEmail?.let { put("\$email", it) }
            prefs.userPictureUrl?.let { put("\$picture", it) }
            prefs.userName?.let { put("\$name", it) }
            prefs.companyName?.let { put("Company Name", it) }
            put("Company ID", prefs.companyId)
        }

        mixpanel.people.set(properties)
    }
}
