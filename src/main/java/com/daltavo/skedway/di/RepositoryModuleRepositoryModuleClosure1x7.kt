/*
 * Koin definition function that builds SmartBookingRepositoryImpl from the scope's SmartBookingApi
 * and the Android context, with the API first.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.SmartBookingApi
import com.daltavo.skedway.repository.impl.SmartBookingRepositoryImpl
import com.daltavo.skedway.repository.subscription.SmartBookingRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x7 :
    Function2<Scope, ParametersHolder, SmartBookingRepository> {
    /**
     * Both dependencies come from the Koin scope, and a missing SmartBookingApi definition or an
     * absent Android context makes the call throw instead of returning.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmartBookingRepository =
        SmartBookingRepositoryImpl(scope.get<SmartBookingApi>(), scope.androidContext())
}
