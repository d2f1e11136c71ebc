/*
 * Registers with Koin one database singleton and one singleton per DAO, each DAO read from that
 * database. It then bundles this module with the network, repository, view-model and utility
 * modules into one list.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.database.SkedwayDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val databaseModule = module {
    single { SkedwayDatabase.getInstance(androidContext()) }
    single { get<SkedwayDatabase>().productTypesDao }
    single { get<SkedwayDatabase>().siteDao }
    single { get<SkedwayDatabase>().amenityDao }
    single { get<SkedwayDatabase>().buildingDao }
    single { get<SkedwayDatabase>().floorDao }
    single { get<SkedwayDatabase>().attendeeDao }
    single { get<SkedwayDatabase>().costCenterDao }
    single { get<SkedwayDatabase>().coworkerDao }
}

/**
 * Renaming the getter keeps its JVM name from clashing with the getAllModules function declared
 * below.
 */
@get:JvmName("allModules")
val allModules: List<Module> = listOf(networkModule, databaseModule, repositoryModule, viewModelModule, utilsModule)

fun getAllModules() = allModules
