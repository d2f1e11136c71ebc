package com.daltavo.skedway.di

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.ui.features.SkedwayApplication
import com.daltavo.skedway.utils.SKEnvironment
import com.daltavo.skedway.utils.SKNewEnvironment

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

object SKUrl {

    fun getBaseUrl(): String {
        SkedwayApplication.getAppContext()?.let {
            return SKEnvironment.values()[SkedwayPreferences.getInstance(it).getAppEnvironment()].baseUrl
        }
        return SKEnvironment.Production.baseUrl
    }

    fun getNewBaseUrl(): String {
        SkedwayApplication.getAppContext()?.let {
            return SKNewEnvironment.values()[SkedwayPreferences.getInstance(it).getAppEnvironment()].baseUrl
        }

        return SKNewEnvironment.Production.baseUrl
    }

    fun getLockerBaseUrl(): String {
        return "https://locker.example:8880/v1/porta/"
    }

    fun getFaceWizardUrl(): String {
        SkedwayApplication.getAppContext()?.let {
            // Falls back to the production URL when the selected environment has none
            SKEnvironment.values()[SkedwayPreferences.getInstance(it).getAppEnvironment()].faceWizardUrl
                ?.let { url -> return url }
        }
        return SKEnvironment.Production.faceWizardUrl ?: ""
    }

    fun reloadModules() {
        unloadKoinModules(allModules)
        loadKoinModules(allModules)
    }
}
