/*
 * Koin definition function that builds VehicleRepositoryImpl from the scope's VehicleApi and the
 * Android context, in that argument order.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.api.VehicleApi
import com.daltavo.skedway.repository.impl.VehicleRepositoryImpl
import com.daltavo.skedway.repository.subscription.VehicleRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x6 :
    Function2<Scope, ParametersHolder, VehicleRepository> {
    /**
     * androidContext() throws if Koin was started without an Android context, so this definition
     * depends on that setup step.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VehicleRepository =
        VehicleRepositoryImpl(scope.get<VehicleApi>(), scope.androidContext())
}
