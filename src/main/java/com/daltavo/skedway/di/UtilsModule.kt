/*
 * Registers one shared instance each of a fused location client, the preferences store, a review
 * manager and DigitalIdUtils with Koin, built from the application context supplied at Koin
 * startup.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.newapp.utils.digital_id.DigitalIdUtils
import com.google.android.gms.location.LocationServices
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val utilsModule = module {

    single {
        LocationServices.getFusedLocationProviderClient(
            androidContext()
        )
    }

    single {
        SkedwayPreferences.getInstance(androidContext())
    }

    single {
        ReviewManagerFactory.create(androidContext())
    }

    single {
        // get() resolves the constructor argument by type from this container, so a matching
        // definition must be registered.
        DigitalIdUtils(get())
    }
}
