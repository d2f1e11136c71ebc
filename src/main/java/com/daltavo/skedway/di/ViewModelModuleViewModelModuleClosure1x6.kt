/*
 * Creates a SmartBookingViewModel whose only dependency, SmartBookingRepository, is obtained from
 * the Koin scope given to invoke.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.SmartBookingRepository
import com.daltavo.skedway.ui.compose.features.smart.SmartBookingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x6 : (Scope, ParametersHolder) -> SmartBookingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmartBookingViewModel {
        // A new view model is constructed on every call; the repository instance is whatever that
        // scope's definition returns.
        return SmartBookingViewModel(scope.get<SmartBookingRepository>())
    }
}
