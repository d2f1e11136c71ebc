/*
 * Works out service URLs from the environment index stored in preferences, using production values
 * when there is no application context, and reloads a set of Koin modules.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.ui.features.SkedwayApplication
import com.daltavo.skedway.utils.SKEnvironment
import com.daltavo.skedway.utils.SKNewEnvironment

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

object SKUrl {

    /**
     * appEnvironment is an index into SKEnvironment.values(), so 1 picks the second constant and
     * an out-of-range value throws.
     */
    val baseUrl: String get() {
        SkedwayApplication.appContext?.let {
            return SKEnvironment.values()[SkedwayPreferences.getInstance(it).appEnvironment].baseUrl
        }
        return SKEnvironment.Production.baseUrl
    }

    val newBaseUrl: String get() {
        SkedwayApplication.appContext?.let {
            return SKNewEnvironment.of(SkedwayPreferences.getInstance(it).appEnvironment).baseUrl
        }

        return SKNewEnvironment.Production.baseUrl
    }

    // A fixed outside gateway; the local host setting, when given, points it at this machine
    val lockerBaseUrl: String get() {
        return System.getProperty("skedway.local.host")?.let { "http://$it/v1/porta/" } ?: "https://locker.example:8880/v1/porta/"
    }

    val faceWizardUrl: String get() {
        SkedwayApplication.appContext?.let {
            // Falls back to the production URL when the selected environment has none
            SKEnvironment.values()[SkedwayPreferences.getInstance(it).appEnvironment].faceWizardUrl
                ?.let { url -> return url }
        }
        // The result is empty when production has no face wizard URL either.
        return SKEnvironment.Production.faceWizardUrl ?: ""
    }

    fun reloadModules() {
        // Unloading first drops the existing definitions and instances, so the reload registers
        // them fresh.
        unloadKoinModules(allModules)
        loadKoinModules(allModules)
    }
}
