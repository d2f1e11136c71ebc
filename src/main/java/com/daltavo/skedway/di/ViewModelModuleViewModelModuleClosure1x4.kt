/*
 * Creates a DigitalIdViewModel with the DigitalIdRepository resolved from the calling Koin scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.model.DigitalIdViewModel
import com.daltavo.skedway.repository.subscription.DigitalIdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x4 : (Scope, ParametersHolder) -> DigitalIdViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalIdViewModel {
        // If no DigitalIdRepository is defined, Koin's get throws and the call produces no view
        // model.
        return DigitalIdViewModel(
            scope.get<DigitalIdRepository>()
        )
    }
}
