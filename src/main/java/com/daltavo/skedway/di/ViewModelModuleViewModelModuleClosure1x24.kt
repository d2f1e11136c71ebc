/*
 * Builds a CheckInCenterViewModel for a Koin scope, taking its one CheckInCenterRepository
 * dependency from that same scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.features.checkincenter.CheckInCenterViewModel
import com.daltavo.skedway.newapp.network.repository.CheckInCenterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x24 : (Scope, ParametersHolder) -> CheckInCenterViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckInCenterViewModel {
        // If no CheckInCenterRepository definition can be found, Koin's get throws and no view
        // model is created.
        return CheckInCenterViewModel(
            scope.get<CheckInCenterRepository>()
        )
    }
}
