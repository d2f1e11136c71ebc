/*
 * Builds a VehicleViewModel from the VehicleRepository that the calling Koin scope resolves.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.VehicleRepository
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x7 : (Scope, ParametersHolder) -> VehicleViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VehicleViewModel {
        // Koin's get fails with an exception when no VehicleRepository definition can be reached
        // from the scope.
        return VehicleViewModel(scope.get<VehicleRepository>())
    }
}
